/*
 * Fetches a dashboard widget's cash-flow data off the main thread and reports the outcome through
 * local broadcasts. startActionGetPage queues an intent carrying the widget, and onHandleIntent
 * sends STARTED and then calls handleActionGetPage. It ends with SUCCESS, which carries the result
 * array only when there is one, or with FAILURE carrying the exception's message.
 * handleActionGetPage turns the widget's saved filters into a filter string and posts it to the
 * widget's API path, but only when a current account with an employee ID exists.
 */
package com.jalvovex.core.ui.dashboard.barchartwidget.cashflow;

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
import com.jalvovex.core.ui.dashboard.barchartwidget.aging.DashboardAgingCashFlowModel;
import com.jalvovex.core.ui.dashboard.filters.DashBoardFilterPref;
import com.jalvovex.core.ui.filter.add.FilterSaveModel;
import com.jalvovex.core.ui.filter.utils.FilterUtils;
import com.fasterxml.jackson.core.JsonProcessingException;

import java.util.ArrayList;

/**
 * An {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public class DashboardCashFlowWidgetPageSyncIntentService extends IntentService {
    /**
     * startActionGetPage sets this action on the intent, but onHandleIntent does not branch on it.
     */
    private static final String ACTION_GET_PAGE = "com.jalvovex.core.poseidon.sync.pagedsync.action.GET_PAGE";

    /**
     * These three actions are sent only through LocalBroadcastManager, so they reach receivers
     * inside this app, such as the cash-flow fragment.
     */
    public static final String BROADCAST_CASH_FLOW_BAR_WIDGET_DOWNLOAD_SUCCESS_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_CASH_FLOW_BAR_WIDGET_DOWNLOAD_SUCCESS_ACTION";
    public static final String BROADCAST_CASH_FLOW_BAR_WIDGET_DOWNLOAD_FAILURE_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_CASH_FLOW_BAR_WIDGET_DOWNLOAD_FAILURE_ACTION";
    public static final String BROADCAST_CASH_FLOW_BAR_WIDGET_DOWNLOAD_STARTED_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_CASH_FLOW_BAR_WIDGET_DOWNLOAD_STARTED_ACTION";

    /**
     * Starts this service to perform action GetPage with the given parameters.
     */
    public static void startActionGetPage(Context context, Widget widget) {
        Intent intent = new Intent(context, DashboardCashFlowWidgetPageSyncIntentService.class);
        intent.setAction(ACTION_GET_PAGE);
        intent.putExtra("com.jalvovex.core.ui.key_model", widget);
        // IntentService queues each start and handles the intents one at a time on its worker
        // thread, so repeated refreshes run one after another.
        context.startService(intent);
    }

    public DashboardCashFlowWidgetPageSyncIntentService() {
        // The name given to the parent is used for the worker thread.
        super("DashboardCashFlowWidgetPageSyncIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A null intent is ignored, and no broadcast is sent for it.
        if (intent != null) {
            Widget widget = intent.getParcelableExtra("com.jalvovex.core.ui.key_model");
            try {
                // STARTED goes out before the network call so the receiver can show the spinner
                // while the request runs.
                Intent startIntent = new Intent(BROADCAST_CASH_FLOW_BAR_WIDGET_DOWNLOAD_STARTED_ACTION);
                LocalBroadcastManager.getInstance(this).sendBroadcast(startIntent);
                final DashboardAgingCashFlowModel [] dashboardAgingCashFlowModels = handleActionGetPage(widget);
                Intent finishIntent = new Intent(BROADCAST_CASH_FLOW_BAR_WIDGET_DOWNLOAD_SUCCESS_ACTION);
                // A null result, either because there is no account or employee ID or because the
                // response is null, still sends SUCCESS, but without the KEY_MODELS extra.
                if(dashboardAgingCashFlowModels != null) {
                    finishIntent.putExtra("com.jalvovex.core.ui.KEY_MODELS", dashboardAgingCashFlowModels);
                }
                LocalBroadcastManager.getInstance(this).sendBroadcast(finishIntent);
            } catch (NotFound404Exception e) {
                Intent finishIntent = new Intent(BROADCAST_CASH_FLOW_BAR_WIDGET_DOWNLOAD_FAILURE_ACTION);
                finishIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                LocalBroadcastManager.getInstance(this).sendBroadcast(finishIntent);
                e.printStackTrace();
            } catch (TimeoutException e) {
                Intent finishIntent = new Intent(BROADCAST_CASH_FLOW_BAR_WIDGET_DOWNLOAD_FAILURE_ACTION);
                finishIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                LocalBroadcastManager.getInstance(this).sendBroadcast(finishIntent);
                e.printStackTrace();
            } catch (ServerException e) {
                Intent finishIntent = new Intent(BROADCAST_CASH_FLOW_BAR_WIDGET_DOWNLOAD_FAILURE_ACTION);
                finishIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                LocalBroadcastManager.getInstance(this).sendBroadcast(finishIntent);
                e.printStackTrace();
                e.printStackTrace();
            } catch (IOGeneralException e) {
                Intent finishIntent = new Intent(BROADCAST_CASH_FLOW_BAR_WIDGET_DOWNLOAD_FAILURE_ACTION);
                finishIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                LocalBroadcastManager.getInstance(this).sendBroadcast(finishIntent);
                e.printStackTrace();
            } catch (UnauthorizedException e) {
                Intent finishIntent = new Intent(BROADCAST_CASH_FLOW_BAR_WIDGET_DOWNLOAD_FAILURE_ACTION);
                finishIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                LocalBroadcastManager.getInstance(this).sendBroadcast(finishIntent);
                e.printStackTrace();
            } catch (DeniedByServerException e) {
                Intent finishIntent = new Intent(BROADCAST_CASH_FLOW_BAR_WIDGET_DOWNLOAD_FAILURE_ACTION);
                finishIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                LocalBroadcastManager.getInstance(this).sendBroadcast(finishIntent);
                e.printStackTrace();
            } catch (ExpectationFailedException | JsonProcessingException e) {
                Intent finishIntent = new Intent(BROADCAST_CASH_FLOW_BAR_WIDGET_DOWNLOAD_FAILURE_ACTION);
                finishIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                LocalBroadcastManager.getInstance(this).sendBroadcast(finishIntent);
                e.printStackTrace();
            }
        }
    }

    private DashboardAgingCashFlowModel [] handleActionGetPage(Widget widget) throws TimeoutException, ExpectationFailedException, DeniedByServerException, ServerException, IOGeneralException, NotFound404Exception, UnauthorizedException, JsonProcessingException {
        LocalAccountAccessor localAccountAccessor = new LocalAccountAccessor(getApplicationContext());
        ArrayList<FilterItem> apiFilterItemList = new ArrayList<>();
        // Saved filters are looked up by widget ID and converted only when the list is non-empty.
        // Otherwise an empty list, not null, goes to the filter builder.
        ArrayList<FilterSaveModel> appliedDashboardFilterSaveModels = DashBoardFilterPref.getDashboardSavedWidgetFilter(getApplicationContext(), widget.getDashboardWidget_ID());
        if (appliedDashboardFilterSaveModels != null && appliedDashboardFilterSaveModels.size() > 0) {
            apiFilterItemList = FilterUtils.INSTANCE.getFilterItemsForFilterTobeApplied(appliedDashboardFilterSaveModels, false, true);
        }

        // Without a current account that has an employee ID, the method returns null and makes no
        // network call.
        if (localAccountAccessor.getCurrentAccount() != null
                && localAccountAccessor.getCurrentAccount().getEmpId() != null) {
            // The filter string built from the widget and the filter items becomes the POST body.
            String filterString = CoreSyncFilterUtil.INSTANCE.buildFilterForDashboardWidget(widget, apiFilterItemList, 1000, 0);

            CoreNetworkUtils coreNetworkUtils = new CoreNetworkUtils();
            // The URL is the core base URL plus "/api/" plus the widget's API path; a widget API
            // of "cashflow" gives base + "/api/cashflow". The response is read as an array of
            // cash-flow models.
            DashboardAgingCashFlowModel [] dashboardHoursWidgetModels = coreNetworkUtils.post(AuthenticationUtils.INSTANCE.getCoreBaseUrl(getApplicationContext(), false) + "/api/" + widget.getWidgetApi(),
                    getApplicationContext(), filterString, DashboardAgingCashFlowModel [].class, "POST", false, false, null);
            // When the response is null, control falls through to the final return, and the caller
            // gets null.
            if (dashboardHoursWidgetModels != null) {
                return dashboardHoursWidgetModels;
            }
        }
        return null;
    }
}
