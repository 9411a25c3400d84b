/*
 * Downloads the list of reports for one report group or search and announces it through a local
 * broadcast whose action depends on the report mode. startActionStandardReportDetail queues an
 * Intent carrying an id and a ReportFragment.Mode. onHandleIntent unpacks these on the
 * IntentService worker thread, calls handleActionGetStanddardReports and broadcasts the list. That
 * method maps the mode's ordinal to an endpoint and a CoreSyncFilterUtil filter, then POSTs the
 * filter. Two failure types become dashboard broadcasts; the others are only printed.
 */
package com.jalvovex.core.poseidon.sync.pagedsync;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.media.DeniedByServerException;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.jalvovex.core.model.exceptions.ExpectationFailedException;
import com.jalvovex.core.model.exceptions.IOGeneralException;
import com.jalvovex.core.model.exceptions.NotFound404Exception;
import com.jalvovex.core.model.exceptions.ServerException;
import com.jalvovex.core.model.exceptions.TimeoutException;
import com.jalvovex.core.model.exceptions.UnauthorizedException;
import com.jalvovex.core.model.reports.ReportGroupDetailModel;
import com.jalvovex.core.poseidon.http.CoreNetworkUtils;
import com.jalvovex.core.poseidon.sync.CoreSyncFilterUtil;
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils;
import com.jalvovex.core.ui.reports.ReportFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ReportDetailedListIntentService extends IntentService {

    /**
     * Private action; onHandleIntent does nothing for intents with any other action.
     */
    private static final String ACTION_GET_REPORT_GROUP_DETAIL_LIST = "com.jalvovex.core.poseidon.sync.pagedsync.action.ACTION_GET_REPORT_GROUP_DETAIL_LIST";
    /**
     * Success action for the Standard, CustomReport, SearchStandardReport and SearchCustomReport
     * modes, and for any mode the switch in onHandleIntent does not list.
     */
    public static final String BROADCAST_REPORT_DETAIL_LIST_DOWNLOAD_SUCCESS_ACTION = "com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_REPORT_DETAIL_LIST_DOWNLOAD_SUCCESS_ACTION";
    /**
     * Success action for the Memorized and SearchMemorizedReport modes.
     */
    public static final String BROADCAST_REPORT_DETAIL_MEMORIZED_LIST_DOWNLOAD_SUCCESS_ACTION = "com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_REPORT_DETAIL_MEMORIZED_LIST_DOWNLOAD_SUCCESS_ACTION";
    /**
     * Holds the broadcast being built and is replaced for each handled intent; intents are handled
     * one at a time on one worker thread, so builds do not overlap.
     */
    private Intent localIntent;

    public ReportDetailedListIntentService() {
        super("ReportDetailedListIntentService");
    }

    /**
     * Only id and mode are sent; with no tag, every receiver registered for the chosen action gets
     * each result.
     */
    public static void startActionStandardReportDetail(Context context, String item_id, ReportFragment.Mode module) {
        Intent intent = new Intent(context, ReportDetailedListIntentService.class);
        intent.setAction(ACTION_GET_REPORT_GROUP_DETAIL_LIST);
        intent.putExtra("com.jalvovex.core.ui.KEY_GUID", item_id);
        intent.putExtra("com.jalvovex.core.ui.KEY_MODULE", module);
        context.startService(intent);
    }


    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            String item_id = intent.getStringExtra("com.jalvovex.core.ui.KEY_GUID");
            // The mode must be present: a null mode makes the handler's ordinal() call throw
            // NullPointerException, which none of the catch clauses below handle.
            ReportFragment.Mode module = (ReportFragment.Mode) intent.getSerializableExtra("com.jalvovex.core.ui.KEY_MODULE");

            if (ACTION_GET_REPORT_GROUP_DETAIL_LIST.equals(action)) {
                try {
                    List<Object> list = handleActionGetStanddardReports(item_id, module);
                    // A null from the handler becomes an empty list, so receivers always find a
                    // non-null list in the extra.
                    if (list == null)
                        list = new ArrayList<>(0);

                    localIntent = new Intent(BROADCAST_REPORT_DETAIL_LIST_DOWNLOAD_SUCCESS_ACTION);
                    switch (module) {
                        case Memorized:
                            localIntent = new Intent(BROADCAST_REPORT_DETAIL_MEMORIZED_LIST_DOWNLOAD_SUCCESS_ACTION);
                            break;
                        case Standard:
                            localIntent = new Intent(BROADCAST_REPORT_DETAIL_LIST_DOWNLOAD_SUCCESS_ACTION);
                            break;
                        case CustomReport:
                            localIntent = new Intent(BROADCAST_REPORT_DETAIL_LIST_DOWNLOAD_SUCCESS_ACTION);
                            break;
                        case SearchMemorizedReport:
                            localIntent = new Intent(BROADCAST_REPORT_DETAIL_MEMORIZED_LIST_DOWNLOAD_SUCCESS_ACTION);
                            break;
                        case SearchStandardReport:
                            localIntent = new Intent(BROADCAST_REPORT_DETAIL_LIST_DOWNLOAD_SUCCESS_ACTION);
                            break;
                        case SearchCustomReport:
                            localIntent = new Intent(BROADCAST_REPORT_DETAIL_LIST_DOWNLOAD_SUCCESS_ACTION);
                            break;
                    }

                    localIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", "Downloaded");
                    localIntent.putExtra("com.jalvovex.core.ui.KEY_MODULE", module);
                    // The cast selects the Serializable overload of putExtra; both lists that
                    // reach here, the empty ArrayList and the Arrays.asList view, are
                    // serializable.
                    localIntent.putExtra("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_SUCCESS_EXTENDED_DATA", (Serializable) list);
                    // broadcasting this intent to update the UI
                    LocalBroadcastManager.getInstance(this).sendBroadcast(localIntent);
                } catch (IOGeneralException e) {
                    // These failures are only printed and no broadcast is sent, so the receiver is
                    // not told the request ended.
                    e.printStackTrace();
                } catch (UnauthorizedException e) {
                    e.printStackTrace();
                } catch (NotFound404Exception e) {
                    e.printStackTrace();
                } catch (ServerException e) {
                    e.printStackTrace();
                } catch (TimeoutException e) {
                    e.printStackTrace();
                } catch (DeniedByServerException e) {
                    // This failure is reported to the dashboard with the exception's message; the
                    // intent carries no module or list.
                    Intent errorIntent = new Intent("com.jalvovex.core.ui.dashboard.BROADCAST_DENIED_BY_SERVER_EXCEPTION_REPORTS");
                    errorIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    // broadcasting this intent to update the UI
                    LocalBroadcastManager.getInstance(this).sendBroadcast(errorIntent);
                } catch (ExpectationFailedException e) {
                    // An ExpectationFailedException is broadcast as the invalid-password action
                    // with its message.
                    Intent errorIntent = new Intent("com.jalvovex.core.ui.dashboard.BROADCAST_PASSWORD_INVALID_EXCEPTION");
                    errorIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    // broadcasting this intent to update the UI
                    LocalBroadcastManager.getInstance(this).sendBroadcast(errorIntent);
                }
            }
        }
    }

    private List<Object> handleActionGetStanddardReports(String item_id, ReportFragment.Mode module) throws IOGeneralException, UnauthorizedException, NotFound404Exception, ServerException, TimeoutException, DeniedByServerException, ExpectationFailedException {
        String url = "";
        String filter = "";
        // cases are ReportFragment.Mode ordinals
        switch (module.ordinal()) {
            // Ordinals 9, 0, 5 and 6 use GetReports with different filters; 5 and 6 share one
            // builder and differ only in its boolean flag. An ordinal with no case keeps url and
            // filter at their initial values.
            case 9:
                url = AuthenticationUtils.INSTANCE.getCoreBaseUrl(getApplicationContext(), false) + "/api/Report/GetReports";
                filter = CoreSyncFilterUtil.INSTANCE.buildFilterForCustomReportDetails(item_id);
                break;
            case 0:
                url = AuthenticationUtils.INSTANCE.getCoreBaseUrl(getApplicationContext(), false) + "/api/Report/GetReports";
                filter = CoreSyncFilterUtil.INSTANCE.buildFilterForStandardReportDetails(item_id);
                break;
            case 5:
                url = AuthenticationUtils.INSTANCE.getCoreBaseUrl(getApplicationContext(), false) + "/api/Report/GetReports";
                filter = CoreSyncFilterUtil.INSTANCE.buildFilterSearchReportDetails(item_id, true);
                break;
            case 6:
                url = AuthenticationUtils.INSTANCE.getCoreBaseUrl(getApplicationContext(), false) + "/api/Report/GetReports";
                filter = CoreSyncFilterUtil.INSTANCE.buildFilterSearchReportDetails(item_id, false);
                break;
            // Ordinals 7, 8 and 1 use the memorized-report endpoint, each with its own filter
            // builder.
            case 7:
                url = AuthenticationUtils.INSTANCE.getCoreBaseUrl(getApplicationContext(), false) + "/api/MemorizeReport/Reports";
                filter = CoreSyncFilterUtil.INSTANCE.buildFilterSearchMemorizedReportDetails(item_id);
                break;
            case 8:
                url = AuthenticationUtils.INSTANCE.getCoreBaseUrl(getApplicationContext(), false) + "/api/MemorizeReport/Reports";
                filter = CoreSyncFilterUtil.INSTANCE.buildFilterSearchFavoriteReportDetails(item_id);
                break;
            case 1:
                url = AuthenticationUtils.INSTANCE.getCoreBaseUrl(getApplicationContext(), false) + "/api/MemorizeReport/Reports";
                filter = CoreSyncFilterUtil.INSTANCE.buildFilterForMemorizedReportDetails(item_id);
                break;
        }


        // Sends the filter string as a POST body and gets back either null or an array of
        // ReportGroupDetailModel.
        Object result = new CoreNetworkUtils().post(url, getApplicationContext(),
                filter, ReportGroupDetailModel[].class, "POST", false
                , false, null);
        if (result != null) {
            ReportGroupDetailModel[] models = (ReportGroupDetailModel[]) result;

            // Arrays.asList wraps the array in a fixed-size list; the cast to Object[] makes the
            // result a List<Object>.
            return Arrays.asList((Object[]) models);
        }

        // Null means the request gave no result; onHandleIntent replaces it with an empty list.
        return null;
    }

}
