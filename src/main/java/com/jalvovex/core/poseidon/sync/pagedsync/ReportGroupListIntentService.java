/*
 * Downloads report-group lists on the IntentService worker thread and reports the results to
 * in-process listeners through LocalBroadcastManager. Callers start it with
 * startActionFetchReportGroupList, which puts the requested ReportFragment.Mode into the intent.
 * onHandleIntent reads that mode back, calls one of two download helpers and broadcasts the
 * returned list under a success action chosen by the mode. Both helpers build a URL from
 * AuthenticationUtils' base URL, take a filter from CoreSyncFilterUtil, POST it through a new
 * CoreNetworkUtils and wrap the returned array as a list. Exceptions thrown by the helpers are not
 * passed on; onHandleIntent turns each one into a failure broadcast.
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
import com.jalvovex.core.model.reports.ReportGroupModel;
import com.jalvovex.core.poseidon.http.CoreNetworkUtils;
import com.jalvovex.core.poseidon.sync.CoreSyncFilterUtil;
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils;
import com.jalvovex.core.ui.reports.ReportFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * An {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 **/
public class ReportGroupListIntentService extends IntentService {
    // ---- Results/Status ---- //
    public static final String BROADCAST_STANDARD_REPORT_GROUP_DOWNLOAD_SUCCESS_ACTION =
            "com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_STANDARD_REPORT_GROUP_DOWNLOAD_SUCCESS_ACTION";
    public static final String BROADCAST_CUSTOM_REPORT_GROUP_DOWNLOAD_SUCCESS_ACTION =
            "com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_CUSTOM_REPORT_GROUP_DOWNLOAD_SUCCESS_ACTION";
    public static final String BROADCAST_MEMORIZED_REPORT_GROUP_DOWNLOAD_SUCCESS_ACTION =
            "com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_MEMORIZED_REPORT_GROUP_DOWNLOAD_SUCCESS_ACTION";
    /**
     * Sent for the Favorites mode; its extended-data extra holds a list of ReportGroupDetailModel
     * rather than ReportGroupModel.
     */
    public static final String BROADCAST_FAV_REPORT_GROUP_DOWNLOAD_SUCCESS_ACTION =
            "com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_FAV_REPORT_GROUP_DOWNLOAD_SUCCESS_ACTION";
    public static final String BROADCAST_FAVORITES_REPORT_GROUP_DOWNLOAD_SUCCESS_ACTION =
            "com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_FAVORITES_REPORT_GROUP_DOWNLOAD_SUCCESS_ACTION";
    public static final String BROADCAST_RECENT_REPORT_GROUP_DOWNLOAD_SUCCESS_ACTION =
            "com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_RECENT_REPORT_GROUP_DOWNLOAD_SUCCESS_ACTION";
    public static final String BROADCAST_MEMORIZED_REPORT_GROUP_BATCH_DELETE_SUCCESS_ACTION =
            "com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_MEMORIZED_REPORT_GROUP_BATCH_DELETE_SUCCESS_ACTION";
    public static final String BROADCAST_MEMORIZED_REPORT_GROUP_BATCH_DELETE_STARTED_ACTION =
            "com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_MEMORIZED_REPORT_GROUP_BATCH_DELETE_STARTED_ACTION";


    // ---- Local Actions ---- //
    private static final String ACTION_GET_GROUP_LIST =
            "com.jalvovex.core.poseidon.sync.pagedsync.action.ACTION_GET_GROUP_LIST";

    /**
     * The name passed to super labels the worker thread that IntentService creates; queued intents
     * are handled on it one after another.
     */
    public ReportGroupListIntentService() {
        super("ReportGroupListIntentService");
    }

    /**
     * Handles action FetchGetREportGroupList in the provided background thread with the provided
     * parameters.
     */
    public static void startActionFetchReportGroupList(Context context, ReportFragment.Mode module) {
        // The mode travels as a Serializable extra under the same key that onHandleIntent reads.
        // startService queues the intent, so a call made while a download is running is handled
        // after that download finishes.
        Intent intent = new Intent(context, ReportGroupListIntentService.class);
        intent.setAction(ACTION_GET_GROUP_LIST);
        intent.putExtra("com.jalvovex.core.ui.KEY_MODULE", module);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            ReportFragment.Mode type = (ReportFragment.Mode) intent.getSerializableExtra("com.jalvovex.core.ui.KEY_MODULE");

            // Only the group-list action is handled; an intent with any other action finishes
            // without sending a broadcast.
            if ( ACTION_GET_GROUP_LIST.equals(action)) {
                try {
                    // Each case runs its download and its broadcast inside one try block. If the
                    // helper throws, the success broadcast for that case is skipped and control
                    // goes to the matching catch.
                    switch (type) {
                        case Standard:
                            // server call
                            List<ReportGroupModel> reportGroupList = handleActionReportGroupListDownload(type);
                            // return response
                            Intent localIntent = new Intent(BROADCAST_STANDARD_REPORT_GROUP_DOWNLOAD_SUCCESS_ACTION);
                            // The message and the list use keys that the failure broadcasts below
                            // also use. The list is cast to Serializable, which the list from
                            // Arrays.asList satisfies, and it is null when the helper got no array
                            // back.
                            localIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", "Standard Report Group List Downloaded");
                            localIntent.putExtra("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_SUCCESS_EXTENDED_DATA", (Serializable) reportGroupList);
                            LocalBroadcastManager.getInstance(this).sendBroadcast(localIntent);
                            break;
                        // Same flow as Standard; the helper picks the custom-report filter for
                        // this mode.
                        case CustomReport:
                            // server call
                            reportGroupList = handleActionReportGroupListDownload(type);
                            // return response
                            localIntent = new Intent(BROADCAST_CUSTOM_REPORT_GROUP_DOWNLOAD_SUCCESS_ACTION);
                            localIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", "Custom Report Group List Downloaded");
                            localIntent.putExtra("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_SUCCESS_EXTENDED_DATA", (Serializable) reportGroupList);
                            LocalBroadcastManager.getInstance(this).sendBroadcast(localIntent);
                            break;
                        // Memorized posts to its own endpoint, and the helper sets no filter for
                        // it, so the request body is the empty filter string.
                        case Memorized:
                            // server call
                            reportGroupList = handleActionReportGroupListDownload(type);
                            // return response
                            localIntent = new Intent(BROADCAST_MEMORIZED_REPORT_GROUP_DOWNLOAD_SUCCESS_ACTION);
                            localIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", "Memorized Report Group List Downloaded");
                            localIntent.putExtra("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_SUCCESS_EXTENDED_DATA", (Serializable) reportGroupList);
                            LocalBroadcastManager.getInstance(this).sendBroadcast(localIntent);
                            break;

                        // Favorites uses the second helper because its endpoint returns report
                        // details rather than groups. The empty ArrayList created first is
                        // replaced by whatever the helper returns.
                        case Favorites:
                            // server call
                            List<ReportGroupDetailModel> favReportList = new ArrayList<>();
                            favReportList = handleActionFavReportGroupListDownload(type);
                            // return response
                            localIntent = new Intent(BROADCAST_FAV_REPORT_GROUP_DOWNLOAD_SUCCESS_ACTION);
                            localIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", "Favorite Reports List Downloaded");
                            localIntent.putExtra("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_SUCCESS_EXTENDED_DATA", (Serializable) favReportList);
                            LocalBroadcastManager.getInstance(this).sendBroadcast(localIntent);
                            break;
                        // Any other mode finishes the intent without a broadcast.
                        default:
                            break;
                    }
                } catch (IOGeneralException ex) {
                    // Each network failure sends the same failure action with a different message
                    // prefix and puts the exception message under the key that success broadcasts
                    // use for the list. Receivers must therefore check the action before casting
                    // that extra.
                    Intent localIntent = new Intent("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_DOWNLOAD_FAILURE");
                    localIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", "Failed to download");
                    localIntent.putExtra("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_SUCCESS_EXTENDED_DATA", ex.getMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(localIntent);
                    ex.printStackTrace();
                } catch (UnauthorizedException e) {
                    e.printStackTrace();
                    Intent localIntent = new Intent("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_DOWNLOAD_FAILURE");
                    localIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", "un-auth: Failed to download");
                    localIntent.putExtra("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_SUCCESS_EXTENDED_DATA", e.getMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(localIntent);
                } catch (NotFound404Exception e) {
                    e.printStackTrace();
                    Intent localIntent = new Intent("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_DOWNLOAD_FAILURE");
                    localIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", "url not found: Failed to download");
                    localIntent.putExtra("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_SUCCESS_EXTENDED_DATA", e.getMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(localIntent);
                } catch (ServerException e) {
                    e.printStackTrace();
                    Intent localIntent = new Intent("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_DOWNLOAD_FAILURE");
                    localIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", "servere exception: Failed to download");
                    localIntent.putExtra("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_SUCCESS_EXTENDED_DATA", e.getMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(localIntent);
                } catch (TimeoutException e) {
                    e.printStackTrace();
                    Intent localIntent = new Intent("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_DOWNLOAD_FAILURE");
                    localIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", "timeout: Failed to download");
                    localIntent.putExtra("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_SUCCESS_EXTENDED_DATA", e.getMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(localIntent);
                } catch (DeniedByServerException deniedByServerException) {
                    // A server denial goes to a dashboard-level action instead of the
                    // download-failure action, and this broadcast carries no extras.
                    deniedByServerException.printStackTrace();
                    Intent localIntent = new Intent("com.jalvovex.core.ui.dashboard.BROADCAST_DENIED_BY_SERVER_EXCEPTION_REPORTS");
                    LocalBroadcastManager.getInstance(this).sendBroadcast(localIntent);
                } catch (ExpectationFailedException expectationFailedException) {
                    // The localized message is forwarded so the dashboard receiver can show it.
                    // Unlike the other cases, no stack trace is printed.
                    Intent localIntent = new Intent("com.jalvovex.core.ui.dashboard.BROADCAST_PASSWORD_INVALID_EXCEPTION");
                    localIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", expectationFailedException.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(localIntent);
                }
            }

        }
    }
/*
* This method takes care of getting download String response from the server and parsing to the
* apt model
* */
    private List<ReportGroupModel> handleActionReportGroupListDownload(ReportFragment.Mode type) throws IOGeneralException, UnauthorizedException, NotFound404Exception, ServerException, TimeoutException, DeniedByServerException, ExpectationFailedException {
        // server call
        String url= "";
        String filter="";
        // Standard and CustomReport share one endpoint and differ only in their filter. Memorized
        // switches the endpoint and keeps the empty filter. Any other mode leaves url empty when
        // the post is made.
        switch (type) {
            case Standard:
                url = AuthenticationUtils.getCoreBaseUrl(getApplicationContext(), false) + "/api/Report/GetReportGroups";
                filter= CoreSyncFilterUtil.INSTANCE.buildFilterForStandardReports();
                break;
            case CustomReport:
                url = AuthenticationUtils.getCoreBaseUrl(getApplicationContext(), false) + "/api/Report/GetReportGroups";
                filter= CoreSyncFilterUtil.INSTANCE.buildFilterForCustomReports();
                break;
            case Memorized:
                url = AuthenticationUtils.getCoreBaseUrl(getApplicationContext(), false) + "/api/MemorizeReport/GetMemorizedReportGroups";
                break;
            default:
                break;
        }
        CoreNetworkUtils coreNetworkUtils = new CoreNetworkUtils();
        // The result is cast to the array class passed as the response type, so it must stay in
        // step with the ReportGroupModel[].class argument.
        ReportGroupModel[] restGroupReportResults = (ReportGroupModel[]) coreNetworkUtils.post (url, getApplicationContext(), filter, ReportGroupModel[].class, "POST", false, false, null);
        // A null response gives null, not an empty list, and onHandleIntent broadcasts it as it
        // is. Arrays.asList returns a fixed-size list backed by the array.
        if (restGroupReportResults != null) {
            return Arrays.asList(restGroupReportResults);
        }
        return null;
    }

    private List<ReportGroupDetailModel> handleActionFavReportGroupListDownload(ReportFragment.Mode type) throws IOGeneralException, UnauthorizedException, NotFound404Exception, ServerException, TimeoutException, DeniedByServerException, ExpectationFailedException {
        // server call
        String url= AuthenticationUtils.getCoreBaseUrl(getApplicationContext(), false) + "/api/MemorizeReport/Reports";
        String filter=  CoreSyncFilterUtil.INSTANCE.buildFilterForFavReports();

        CoreNetworkUtils coreNetworkUtils = new CoreNetworkUtils();
        ReportGroupDetailModel[] restGroupReportResults = (ReportGroupDetailModel[]) coreNetworkUtils.post (url, getApplicationContext(), filter, ReportGroupDetailModel[].class, "POST", false, false, null);
        // Same null handling as the group helper: a null response gives null rather than an empty
        // list.
        if (restGroupReportResults != null) {
            return Arrays.asList(restGroupReportResults);
        }
        return null;
    }
}
