/*
 * Fetches the parameter options for one report on the IntentService worker thread and announces
 * them through a local broadcast. startActionReportCustomizationOptions packs guid, model, tag and
 * mode into an Intent, and onHandleIntent unpacks them. It asks
 * handleActionGetReportCustomizationOptions for the list and broadcasts it with the same values
 * echoed back. The mode picks the endpoint, and the tag is appended to the broadcast action so
 * that only the receiver registered with that tag hears the result. Failures are only printed, so
 * they produce no broadcast.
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
import com.jalvovex.core.model.reports.customization.ReportParameterModel;
import com.jalvovex.core.poseidon.http.CoreNetworkUtils;
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils;
import com.jalvovex.core.ui.reports.ReportFragment;

import java.util.ArrayList;

public class ReportCustomizeIntentService extends IntentService {
    /**
     * Private action name; onHandleIntent does nothing for any other action, so only intents built
     * by startActionReportCustomizationOptions do work.
     */
    private static final String ACTION_GET_REPORT_CUSTOMIZAIO_OPTIONS = "com.jalvovex.core.poseidon.sync.pagedsync.action.ACTION_GET_REPORT_CUSTOMIZAIO_OPTIONS";
    /**
     * Prefix of the success action; the real action is this string plus the caller's tag, e.g. tag
     * "list" gives this constant followed by "list", and a receiver must register for that full
     * string.
     */
    public static final String BROADCAST_REPORT_CUSTOMIZATION_OPTION_DOWNLOAD_SUCCESS_ACTION = "com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_REPORT_CUSTOMIZATION_OPTION_DOWNLOAD_SUCCESS_ACTION";

    public ReportCustomizeIntentService() {
        // The string given to IntentService names its worker thread; it does not change which
        // intents are handled.
        super("ReportDetailedListIntentService");
    }

    public static void startActionReportCustomizationOptions(Context context,
                                                             String guid,
                                                             ReportGroupDetailModel model,
                                                             String tag,
                                                             ReportFragment.Mode module) {
        // Intents to this service are queued and handled one at a time, so several calls run their
        // requests in order, not in parallel.
        Intent intent = new Intent(context, ReportCustomizeIntentService.class);
        intent.setAction(ACTION_GET_REPORT_CUSTOMIZAIO_OPTIONS);
        intent.putExtra("com.jalvovex.core.ui.KEY_GUID", guid);
        // The model plays no part in the request; it is only carried through so the success
        // broadcast can hand it back.
        intent.putExtra("com.jalvovex.core.ui.key_model", model);
        intent.putExtra("com.jalvovex.core.ui.KEY_MODULE", module);
        intent.putExtra("com.jalvovex.core.ui.KEY_TAG", tag);
        context.startService(intent);
    }


    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            String guid = intent.getStringExtra("com.jalvovex.core.ui.KEY_GUID");
            ReportGroupDetailModel model = intent.getParcelableExtra("com.jalvovex.core.ui.key_model");
            ReportFragment.Mode module = (ReportFragment.Mode) intent.getSerializableExtra("com.jalvovex.core.ui.KEY_MODULE");
            String tag = intent.getStringExtra("com.jalvovex.core.ui.KEY_TAG");
            if (ACTION_GET_REPORT_CUSTOMIZAIO_OPTIONS.equals(action)) {
                try {
                    ArrayList<ReportParameterModel> modelsCustoizeOption = handleActionGetReportCustomizationOptions(guid, module);
                    // A null tag is concatenated as the text "null", so sender and receiver must
                    // use the same tag value.
                    Intent localIntent = new Intent(BROADCAST_REPORT_CUSTOMIZATION_OPTION_DOWNLOAD_SUCCESS_ACTION + tag);
                    localIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", "Downloaded");
                    localIntent.putExtra("com.jalvovex.core.ui.KEY_MODULE", module);
                    localIntent.putExtra("com.jalvovex.core.ui.KEY_GUID", guid);
                    localIntent.putExtra("com.jalvovex.core.ui.key_model", model);
                    localIntent.putExtra("com.jalvovex.core.ui.KEY_MODELS", modelsCustoizeOption);
                    // broadcasting this intent to update the UI
                    LocalBroadcastManager.getInstance(this).sendBroadcast(localIntent);
                } catch (IOGeneralException e) {
                    // Every failure type is only printed and no broadcast is sent, so a waiting
                    // receiver hears nothing for this request.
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
                    e.printStackTrace();
                } catch (ExpectationFailedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private ArrayList<ReportParameterModel> handleActionGetReportCustomizationOptions(String guid, ReportFragment.Mode module) throws IOGeneralException, UnauthorizedException, NotFound404Exception, ServerException, TimeoutException, DeniedByServerException, ExpectationFailedException {
        String url = "";
        // Only Standard mode reads report parameters by Report_ID; every other mode, null
        // included, asks the memorized-report parameter list by id.
        if (module == ReportFragment.Mode.Standard) {
            url = AuthenticationUtils.INSTANCE.getCoreBaseUrl(getApplicationContext(), false) + "/api/Report/GetReportParameters?Report_ID=" + guid;
        } else {
            url = AuthenticationUtils.INSTANCE.getCoreBaseUrl(getApplicationContext(), false) + "/api/MemorizeReport/GetMemorizedParameterList?id=" + guid;
        }

        // Issued as a GET with no body; the result is either null or an array of
        // ReportParameterModel.
        Object result = new CoreNetworkUtils().post(url, getApplicationContext(), null, ReportParameterModel[].class, "GET", false, false, null);
        ArrayList<ReportParameterModel> parameterModelArrayList = new ArrayList<>();
        // A null result leaves the list empty instead of returning null, so the success broadcast
        // always carries a list.
        if (result != null) {
            ReportParameterModel[] models = (ReportParameterModel[]) result;
            for (ReportParameterModel model : models) {
                parameterModelArrayList.add(model);
            }
        }
        return parameterModelArrayList;
    }
}
