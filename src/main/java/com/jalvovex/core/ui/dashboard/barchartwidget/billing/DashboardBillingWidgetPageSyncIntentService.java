/*
 * Downloads billing bar-chart models for one dashboard widget on the IntentService worker thread
 * and reports progress through local broadcasts. startActionGetPage puts the widget into an
 * intent, and onHandleIntent broadcasts a started action, calls handleActionGetPage, then
 * broadcasts success with the models or failure with the exception's localized message.
 * handleActionGetPage turns the widget's saved filters into filter items, builds a query string
 * and posts it to the widget's API path. IntentService handles queued intents one at a time, so
 * overlapping requests run in sequence.
 */
package com.jalvovex.core.ui.dashboard.barchartwidget.billing;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.media.DeniedByServerException;
import android.os.Parcelable;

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

public class DashboardBillingWidgetPageSyncIntentService extends IntentService {
    // IntentService can perform, e.g. ACTION_GET_PAGE
    private static final String ACTION_GET_PAGE = "com.jalvovex.core.poseidon.sync.pagedsync.action.GET_PAGE";

    /**
     * These strings must match the actions BillingBarChartFragment registers for, or its receiver
     * never sees the broadcasts.
     */
    public static final String BROADCAST_BILLING_BAR_WIDGET_DOWNLOAD_STARTED_ACTION="com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_BILLING_BAR_WIDGET_DOWNLOAD_STARTED_ACTION";
    public static final String BROADCAST_BILLING_BAR_WIDGET_DOWNLOAD_SUCCESS_ACTION="com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_BILLING_BAR_WIDGET_DOWNLOAD_SUCCESS_ACTION";
    public static final String BROADCAST_BILLING_BAR_WIDGET_DOWNLOAD_FAILURE_ACTION="com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_BILLING_BAR_WIDGET_DOWNLOAD_FAILURE_ACTION";

    public DashboardBillingWidgetPageSyncIntentService() {
        // Names the worker thread IntentService creates.
        super("DashboardBillingWidgetPageSyncIntentService");
    }

    /**
     * Starts the Billing Bar Widget Dashboard Pagesync.
     *
     */
    public static void startActionGetPage(Context context,Widget widget) {
        Intent intent = new Intent(context, DashboardBillingWidgetPageSyncIntentService.class);
        intent.setAction(ACTION_GET_PAGE);
        // Stored as a Parcelable so onHandleIntent can read it back with getParcelableExtra under
        // the same key.
        intent.putExtra("com.jalvovex.core.ui.key_model", (Parcelable) widget);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A null intent does nothing, and no broadcast is sent.
        if (intent != null) {
            final Widget widget=intent.getParcelableExtra("com.jalvovex.core.ui.key_model");
            try {
                // Sent before the network call so the fragment shows its spinner while the request
                // runs.
                Intent startIntent = new Intent(BROADCAST_BILLING_BAR_WIDGET_DOWNLOAD_STARTED_ACTION);
                LocalBroadcastManager.getInstance(DashboardBillingWidgetPageSyncIntentService.this).sendBroadcast(startIntent);
                DashboardAgingCashFlowModel[] dashboardBillingModels = handleActionGetPage(widget);
                Intent loadedIntent = new Intent(BROADCAST_BILLING_BAR_WIDGET_DOWNLOAD_SUCCESS_ACTION);
                // A null result still produces a success broadcast, only without the models extra.
                if (dashboardBillingModels!=null){
                    loadedIntent.putExtra("com.jalvovex.core.ui.KEY_MODELS", dashboardBillingModels);
                }
                LocalBroadcastManager.getInstance(DashboardBillingWidgetPageSyncIntentService.this).sendBroadcast(loadedIntent);
            } catch (NotFound404Exception e) {
                Intent startIntent = new Intent(BROADCAST_BILLING_BAR_WIDGET_DOWNLOAD_FAILURE_ACTION);
                startIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                LocalBroadcastManager.getInstance(DashboardBillingWidgetPageSyncIntentService.this).sendBroadcast(startIntent);
                e.printStackTrace();
            } catch (TimeoutException e) {
                Intent startIntent = new Intent(BROADCAST_BILLING_BAR_WIDGET_DOWNLOAD_FAILURE_ACTION);
                startIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                LocalBroadcastManager.getInstance(DashboardBillingWidgetPageSyncIntentService.this).sendBroadcast(startIntent);
                e.printStackTrace();
            } catch (ServerException e) {
                Intent startIntent = new Intent(BROADCAST_BILLING_BAR_WIDGET_DOWNLOAD_FAILURE_ACTION);
                startIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                LocalBroadcastManager.getInstance(DashboardBillingWidgetPageSyncIntentService.this).sendBroadcast(startIntent);
                e.printStackTrace();
                e.printStackTrace();
            } catch (IOGeneralException e) {
                Intent startIntent = new Intent(BROADCAST_BILLING_BAR_WIDGET_DOWNLOAD_FAILURE_ACTION);
                startIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                LocalBroadcastManager.getInstance(DashboardBillingWidgetPageSyncIntentService.this).sendBroadcast(startIntent);
                e.printStackTrace();
            } catch (UnauthorizedException e) {
                Intent startIntent = new Intent(BROADCAST_BILLING_BAR_WIDGET_DOWNLOAD_FAILURE_ACTION);
                startIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                LocalBroadcastManager.getInstance(DashboardBillingWidgetPageSyncIntentService.this).sendBroadcast(startIntent);
                e.printStackTrace();
            } catch (DeniedByServerException e) {
                Intent startIntent = new Intent(BROADCAST_BILLING_BAR_WIDGET_DOWNLOAD_FAILURE_ACTION);
                startIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                LocalBroadcastManager.getInstance(DashboardBillingWidgetPageSyncIntentService.this).sendBroadcast(startIntent);
                e.printStackTrace();
            } catch (ExpectationFailedException | JsonProcessingException e) {
                Intent startIntent = new Intent(BROADCAST_BILLING_BAR_WIDGET_DOWNLOAD_FAILURE_ACTION);
                startIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                LocalBroadcastManager.getInstance(DashboardBillingWidgetPageSyncIntentService.this).sendBroadcast(startIntent);
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the parsed model array, or null when there is no current account with an employee id
     * or the post returns null; request failures surface as the declared exceptions.
     */
    private DashboardAgingCashFlowModel[] handleActionGetPage(Widget widget) throws TimeoutException, ExpectationFailedException, DeniedByServerException, ServerException, IOGeneralException, NotFound404Exception, UnauthorizedException, JsonProcessingException {
        LocalAccountAccessor localAccountAccessor=new LocalAccountAccessor(getApplicationContext());
        ArrayList<FilterItem> filterItems = new ArrayList<>();
        // Saved filters are looked up per widget id; when none are saved, the empty filterItems
        // list is passed on.
        ArrayList<FilterSaveModel> filterSaveModels=DashBoardFilterPref.getDashboardSavedWidgetFilter(getApplicationContext(),widget.getDashboardWidget_ID());

        if(filterSaveModels!=null && filterSaveModels.size()>0){
            filterItems=FilterUtils.getFilterItemsForFilterTobeApplied(filterSaveModels,false,true);
        }
        // Without a current account that has an employee id no request is made, and null is
        // returned.
        if(localAccountAccessor.getCurrentAccount()!=null && localAccountAccessor.getCurrentAccount().getEmpId() !=null) {
            // Builds the query with the arguments 1000 and 0; only this one request is made and no
            // further pages are fetched.
            String pagedQueryFilter = CoreSyncFilterUtil.INSTANCE.buildFilterForDashboardWidget(widget, filterItems, 1000, 0);
            CoreNetworkUtils coreNetworkUtils = new CoreNetworkUtils();
            // The URL is the core base URL, then "/api/", then the widget's API path, and the
            // response is parsed as a DashboardAgingCashFlowModel array.
            Object response = coreNetworkUtils.post(AuthenticationUtils.getCoreBaseUrl(getApplicationContext(), false) + "/api/" + widget.getWidgetApi(), getApplicationContext(), pagedQueryFilter, DashboardAgingCashFlowModel[].class, "POST", false, false, null);
            if (response != null) {
                DashboardAgingCashFlowModel[] dashboardBillingModels = (DashboardAgingCashFlowModel[]) response;
                return dashboardBillingModels;
            }
        }
        return null;
    }
}
