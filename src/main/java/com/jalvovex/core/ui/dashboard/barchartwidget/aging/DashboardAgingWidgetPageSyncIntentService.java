/*
 * Fetches one dashboard widget's aging data on an IntentService worker thread and reports the
 * result through local broadcasts that AgingBarChartFragment listens for. startActionGetPage
 * queues a request carrying the widget. onHandleIntent announces the start, calls
 * handleActionGetPage, and then broadcasts either success, with the models when any came back, or
 * failure, with the exception's message. handleActionGetPage applies the widget's saved filters,
 * posts them to the widget's API and casts the reply to a model array. Requests run one at a time,
 * in the order they arrive.
 */
package com.jalvovex.core.ui.dashboard.barchartwidget.aging;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.media.DeniedByServerException;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.jalvovex.core.global.LocalAccountAccessor;
import com.jalvovex.core.model.apifilter.FilterItem;
import com.jalvovex.core.model.dashboard.Widget;
import com.jalvovex.core.model.exceptions.ExpectationFailedException;
import com.jalvovex.core.model.exceptions.IOGeneralException;
import com.jalvovex.core.model.exceptions.NotFound404Exception;
import com.jalvovex.core.model.exceptions.ServerException;
import com.jalvovex.core.model.exceptions.TimeoutException;
import com.jalvovex.core.model.exceptions.UnauthorizedException;
import com.jalvovex.core.poseidon.http.CoreNetworkUtils;
import com.jalvovex.core.poseidon.sync.CoreSyncFilterUtil;
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils;
import com.jalvovex.core.ui.dashboard.filters.DashBoardFilterPref;
import com.jalvovex.core.ui.filter.add.FilterSaveModel;
import com.jalvovex.core.ui.filter.utils.FilterUtils;
import com.fasterxml.jackson.core.JsonProcessingException;

import java.util.ArrayList;

/**
 * An {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public class DashboardAgingWidgetPageSyncIntentService extends IntentService {

    /**
     * These action strings are repeated literally in the fragment's intent filter and receiver, so
     * both sides must change together.
     */
    public static final String BROADCAST_AGING_BAR_WIDGET_DOWNLOAD_STARTED_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_AGING_BAR_WIDGET_DOWNLOAD_STARTED_ACTION";
    public static final String BROADCAST_AGING_BAR_WIDGET_DOWNLOAD_FAILURE_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_AGING_BAR_WIDGET_DOWNLOAD_FAILURE_ACTION";
    public static final String BROADCAST_AGING_BAR_WIDGET_DOWNLOAD_SUCCESS_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_AGING_BAR_WIDGET_DOWNLOAD_SUCCESS_ACTION";

    private static final String ACTION_GET_PAGE = "com.jalvovex.core.poseidon.sync.pagedsync.action.GET_PAGE";

    public DashboardAgingWidgetPageSyncIntentService() {
        super("DashboardAgingWidgetPageSyncIntentService");
    }
    /**
     * Starts this service to load the aging data of the given widget. If
     * the service is already performing a task this action will be queued.
     *
     * @see IntentService
     */
    public static void startActionGetPage(Context context, Widget widget) {
        Intent intent = new Intent(context, DashboardAgingWidgetPageSyncIntentService.class);
        intent.setAction(ACTION_GET_PAGE);
        // Uses the same key as the fragment's arguments; onHandleIntent reads the widget back from
        // it.
        intent.putExtra("com.jalvovex.core.ui.key_model", widget);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // IntentService can pass a null intent, and such a call does nothing.
        if (intent != null) {
            DashboardAgingCashFlowModel[] dashboardAgingCashFlowModels = null;
            Widget widget = intent.getParcelableExtra("com.jalvovex.core.ui.key_model");
            try {
                Intent dashboardAgingWidgetBroadcastMessage = new Intent(BROADCAST_AGING_BAR_WIDGET_DOWNLOAD_STARTED_ACTION);
                // Sent before the network call so the fragment shows its spinner for the whole
                // download.
                LocalBroadcastManager.getInstance(this).sendBroadcast(dashboardAgingWidgetBroadcastMessage);
                dashboardAgingCashFlowModels = handleActionGetPage(widget);

                Intent resultBroadcastMessage = new Intent(BROADCAST_AGING_BAR_WIDGET_DOWNLOAD_SUCCESS_ACTION);
                // Success is broadcast even when no data came back. In that case the models extra
                // is left out, and the fragment only stops its spinner.
                if (dashboardAgingCashFlowModels != null) {
                    resultBroadcastMessage.putExtra("com.jalvovex.core.ui.KEY_MODELS", dashboardAgingCashFlowModels);
                }
                LocalBroadcastManager.getInstance(this).sendBroadcast(resultBroadcastMessage);
            } catch (NotFound404Exception e) {
                Intent broadcastMessage = new Intent(DashboardAgingWidgetPageSyncIntentService.BROADCAST_AGING_BAR_WIDGET_DOWNLOAD_FAILURE_ACTION);
                broadcastMessage.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastMessage);
                e.printStackTrace();
            } catch (TimeoutException e) {
                Intent broadcastMessage = new Intent(DashboardAgingWidgetPageSyncIntentService.BROADCAST_AGING_BAR_WIDGET_DOWNLOAD_FAILURE_ACTION);
                broadcastMessage.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastMessage);
                e.printStackTrace();
            } catch (ServerException e) {
                Intent broadcastMessage = new Intent(DashboardAgingWidgetPageSyncIntentService.BROADCAST_AGING_BAR_WIDGET_DOWNLOAD_FAILURE_ACTION);
                broadcastMessage.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastMessage);
                e.printStackTrace();
                e.printStackTrace();
            } catch (IOGeneralException e) {
                Intent broadcastMessage = new Intent(DashboardAgingWidgetPageSyncIntentService.BROADCAST_AGING_BAR_WIDGET_DOWNLOAD_FAILURE_ACTION);
                broadcastMessage.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastMessage);
                e.printStackTrace();
            } catch (UnauthorizedException e) {
                Intent broadcastMessage = new Intent(DashboardAgingWidgetPageSyncIntentService.BROADCAST_AGING_BAR_WIDGET_DOWNLOAD_FAILURE_ACTION);
                broadcastMessage.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastMessage);
                e.printStackTrace();
            } catch (DeniedByServerException e) {
                Intent broadcastMessage = new Intent(DashboardAgingWidgetPageSyncIntentService.BROADCAST_AGING_BAR_WIDGET_DOWNLOAD_FAILURE_ACTION);
                broadcastMessage.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastMessage);
                e.printStackTrace();
            } catch (ExpectationFailedException | JsonProcessingException e) {
                Intent broadcastMessage = new Intent(DashboardAgingWidgetPageSyncIntentService.BROADCAST_AGING_BAR_WIDGET_DOWNLOAD_FAILURE_ACTION);
                broadcastMessage.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastMessage);
                e.printStackTrace();
            }
        }
    }

    /**
     * Fetches the aging data of the given widget on the service's worker thread.
     */
    private DashboardAgingCashFlowModel[] handleActionGetPage(Widget widget) throws TimeoutException,
            ExpectationFailedException, DeniedByServerException, ServerException, IOGeneralException, NotFound404Exception, UnauthorizedException, JsonProcessingException {
        DashboardAgingCashFlowModel[] dashboardAgingCashFlowModels;
        LocalAccountAccessor localAccountAccessor = new LocalAccountAccessor(getApplicationContext());
        // Starts empty, so a widget with no saved filters is still requested, just with no filter
        // items.
        ArrayList<FilterItem> filterItemsToBeAppliedOnAPI = new ArrayList<>();
        // Saved filters are looked up by the widget's dashboard id, so each widget keeps its own
        // filters.
        ArrayList<FilterSaveModel> filterSaveModels = DashBoardFilterPref.getDashboardSavedWidgetFilter(getApplicationContext(), widget.getDashboardWidget_ID());
        if (filterSaveModels != null && filterSaveModels.size() > 0) {
            filterItemsToBeAppliedOnAPI = FilterUtils.INSTANCE.getFilterItemsForFilterTobeApplied(filterSaveModels, false,true);
        }
        // Without a current account and employee id no request is made and null is returned, which
        // onHandleIntent broadcasts as a success with no data.
        if (localAccountAccessor.getCurrentAccount() != null && localAccountAccessor.getCurrentAccount().getEmpId() != null) {
            String postBody = CoreSyncFilterUtil.INSTANCE.buildFilterForDashboardWidget(widget, filterItemsToBeAppliedOnAPI, 1000, 0);
            final CoreNetworkUtils networkUtils = new CoreNetworkUtils();
            // The URL is the core base URL, then "/api/", then the widget's own API path. The
            // reply is parsed as a model array, and any exception from the call propagates to
            // onHandleIntent.
            Object genericObject = networkUtils.post(AuthenticationUtils.INSTANCE.getCoreBaseUrl(this.getApplicationContext(),false) + "/api/" + widget.getWidgetApi(), this.getApplicationContext(), postBody, DashboardAgingCashFlowModel[].class, "POST", false, false, null);
            // A null reply falls through to the null return below.
            if (genericObject != null) {
                dashboardAgingCashFlowModels = (DashboardAgingCashFlowModel[]) genericObject;
                return dashboardAgingCashFlowModels;
            }
        }
        return null;
    }

}
