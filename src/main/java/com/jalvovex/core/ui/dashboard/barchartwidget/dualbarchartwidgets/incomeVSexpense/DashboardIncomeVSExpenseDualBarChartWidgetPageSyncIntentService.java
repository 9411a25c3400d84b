/*
 * Fetches one widget's chart rows in the background and reports the outcome through local
 * broadcasts. A caller runs startActionGetPage with a Widget, and the service thread later
 * receives it in onHandleIntent. That method announces the start, calls handleActionGetPage, then
 * announces success or failure. handleActionGetPage merges the filters saved for that widget into
 * a request body, posts it to the widget's API path and decodes the reply as an array of
 * DashboardDualBarChartAccountReceivablesModel. A success or failure broadcast is only sent after
 * the start broadcast for the same intent.
 */
package com.jalvovex.core.ui.dashboard.barchartwidget.dualbarchartwidgets.incomeVSexpense;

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
 * As an IntentService, intents are handled one at a time on a single worker thread, so a second
 * startActionGetPage call waits until the current fetch finishes.
 */
public class DashboardIncomeVSExpenseDualBarChartWidgetPageSyncIntentService extends IntentService {
    /**
     * These three public actions are the contract with receivers. They go through
     * LocalBroadcastManager, so only receivers registered with this app's local manager see them.
     */
    public static final String BROADCAST_INCOMEVSEXPENSE_DUAL_BAR_WIDGET_DOWNLOAD_STARTED_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_INCOMEVSEXPENSE_DUAL_BAR_WIDGET_DOWNLOAD_STARTED_ACTION";
    public static final String BROADCAST_INCOMEVSEXPENSE_DUAL_BAR_WIDGET_DOWNLOAD_SUCCESS_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_INCOMEVSEXPENSE_DUAL_BAR_WIDGET_DOWNLOAD_SUCCESS_ACTION";
    public static final String BROADCAST_INCOMEVSEXPENSE_DUAL_BAR_WIDGET_DOWNLOAD_FAILURE_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_INCOMEVSEXPENSE_DUAL_BAR_WIDGET_DOWNLOAD_FAILURE_ACTION";


    /**
     * Set on every intent built by startActionGetPage, but onHandleIntent never checks it, so any
     * non-null intent is treated as a page fetch.
     */
    private static final String ACTION_GET_PAGE = "com.jalvovex.core.poseidon.sync.pagedsync.action.GET_PAGE";


    public DashboardIncomeVSExpenseDualBarChartWidgetPageSyncIntentService() {
        // The name given to the superclass is used for the IntentService worker thread.
        super("DashboardIncomeVSExpenseDualBarChartWidgetPageSyncIntentService");
    }

    /**
     * Starts this service to perform action
     */
    public static void startActionGetPage(Context context, Widget widget) {
        Intent intent = new Intent(context, DashboardIncomeVSExpenseDualBarChartWidgetPageSyncIntentService.class);
        intent.setAction(ACTION_GET_PAGE);
        // The Widget travels as a Parcelable under this key, and onHandleIntent reads the same key
        // back, so both strings must change together.
        intent.putExtra("com.jalvovex.core.ui.key_model", widget);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A null intent is dropped without sending any broadcast.
        if (intent != null) {
            final Widget widget = intent.getParcelableExtra("com.jalvovex.core.ui.key_model");
            try {
                Intent checkdashboardWidgetDualBarBeforeSyncIntent = new Intent(BROADCAST_INCOMEVSEXPENSE_DUAL_BAR_WIDGET_DOWNLOAD_STARTED_ACTION);
                // The start broadcast goes out before the blocking network call, so receivers hear
                // of the request before any result arrives.
                LocalBroadcastManager.getInstance(this).sendBroadcast(checkdashboardWidgetDualBarBeforeSyncIntent);
                // Runs on the worker thread and blocks until the post returns or one of the caught
                // exceptions is thrown.
                DashboardDualBarChartAccountReceivablesModel[] result = handleActionGetPage(widget);
                Intent gotdashboardWidgetDualBarBySyncIntent = new Intent(BROADCAST_INCOMEVSEXPENSE_DUAL_BAR_WIDGET_DOWNLOAD_SUCCESS_ACTION);
                // Success is still broadcast when the result is null. Receivers must treat a
                // missing "com.jalvovex.core.ui.KEY_MODELS" extra as no rows.
                if (result != null) {
                    // Only a null result is left off. A reply of three rows attaches an array of
                    // length 3, and an empty array is still attached as length 0.
                    gotdashboardWidgetDualBarBySyncIntent.putExtra("com.jalvovex.core.ui.KEY_MODELS", result);
                }
                LocalBroadcastManager.getInstance(this).sendBroadcast(gotdashboardWidgetDualBarBySyncIntent);
            } catch (NotFound404Exception e) {
                // Every catch below builds this same failure intent. getLocalizedMessage may
                // return null, and receivers must read the message under this exact key spelling.
                Intent didntgetdashboardWidgetDualBarBeforeAnySyncIntent = new Intent(BROADCAST_INCOMEVSEXPENSE_DUAL_BAR_WIDGET_DOWNLOAD_FAILURE_ACTION);
                didntgetdashboardWidgetDualBarBeforeAnySyncIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                LocalBroadcastManager.getInstance(this).sendBroadcast(didntgetdashboardWidgetDualBarBeforeAnySyncIntent);
                e.printStackTrace();
            } catch (TimeoutException e) {
                // A timeout is reported exactly like the 404 case, with no retry.
                Intent didntgetdashboardWidgetDualBarBeforeAnySyncIntent = new Intent(BROADCAST_INCOMEVSEXPENSE_DUAL_BAR_WIDGET_DOWNLOAD_FAILURE_ACTION);
                didntgetdashboardWidgetDualBarBeforeAnySyncIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                LocalBroadcastManager.getInstance(this).sendBroadcast(didntgetdashboardWidgetDualBarBeforeAnySyncIntent);
                e.printStackTrace();
            } catch (ServerException e) {
                // Server errors take the same failure path as the other exceptions.
                Intent didntgetdashboardWidgetDualBarBeforeAnySyncIntent = new Intent(BROADCAST_INCOMEVSEXPENSE_DUAL_BAR_WIDGET_DOWNLOAD_FAILURE_ACTION);
                didntgetdashboardWidgetDualBarBeforeAnySyncIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                LocalBroadcastManager.getInstance(this).sendBroadcast(didntgetdashboardWidgetDualBarBeforeAnySyncIntent);
                e.printStackTrace();
                e.printStackTrace();
            } catch (IOGeneralException e) {
                Intent didntgetdashboardWidgetDualBarBeforeAnySyncIntent = new Intent(BROADCAST_INCOMEVSEXPENSE_DUAL_BAR_WIDGET_DOWNLOAD_FAILURE_ACTION);
                didntgetdashboardWidgetDualBarBeforeAnySyncIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                LocalBroadcastManager.getInstance(this).sendBroadcast(didntgetdashboardWidgetDualBarBeforeAnySyncIntent);
                e.printStackTrace();
            } catch (UnauthorizedException e) {
                // An unauthorized reply is only broadcast as a failure. No sign-in handling is
                // triggered from here.
                Intent didntgetdashboardWidgetDualBarBeforeAnySyncIntent = new Intent(BROADCAST_INCOMEVSEXPENSE_DUAL_BAR_WIDGET_DOWNLOAD_FAILURE_ACTION);
                didntgetdashboardWidgetDualBarBeforeAnySyncIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                LocalBroadcastManager.getInstance(this).sendBroadcast(didntgetdashboardWidgetDualBarBeforeAnySyncIntent);
                e.printStackTrace();
            } catch (DeniedByServerException e) {
                // Caught because handleActionGetPage declares it in its throws clause.
                Intent didntgetdashboardWidgetDualBarBeforeAnySyncIntent = new Intent(BROADCAST_INCOMEVSEXPENSE_DUAL_BAR_WIDGET_DOWNLOAD_FAILURE_ACTION);
                didntgetdashboardWidgetDualBarBeforeAnySyncIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                LocalBroadcastManager.getInstance(this).sendBroadcast(didntgetdashboardWidgetDualBarBeforeAnySyncIntent);
                e.printStackTrace();
            } catch (ExpectationFailedException | JsonProcessingException e) {
                // JSON decoding errors share this branch. An unchecked exception not listed in
                // these catches escapes without any failure broadcast.
                Intent didntgetdashboardWidgetDualBarBeforeAnySyncIntent = new Intent(BROADCAST_INCOMEVSEXPENSE_DUAL_BAR_WIDGET_DOWNLOAD_FAILURE_ACTION);
                didntgetdashboardWidgetDualBarBeforeAnySyncIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                LocalBroadcastManager.getInstance(this).sendBroadcast(didntgetdashboardWidgetDualBarBeforeAnySyncIntent);
                e.printStackTrace();
            }
        }
    }

    /**
     * Paging: Handle paging in crude way with limit and skip parameters in filter
     */
    private DashboardDualBarChartAccountReceivablesModel[] handleActionGetPage(Widget widget) throws TimeoutException, ExpectationFailedException, DeniedByServerException, ServerException, IOGeneralException, NotFound404Exception, UnauthorizedException, JsonProcessingException {
        LocalAccountAccessor localAccountAccessor = new LocalAccountAccessor(this.getApplicationContext());
        ArrayList<FilterItem> filterItems = new ArrayList<FilterItem>();
        // Saved filters are looked up by the widget's dashboard ID. A null or empty list leaves
        // filterItems empty, so the request carries no saved filters.
        ArrayList<FilterSaveModel> filterSaveModelList = DashBoardFilterPref.getDashboardSavedWidgetFilter(this.getApplicationContext(), widget.getDashboardWidget_ID());
        // This stays false throughout: a callee cannot reassign the caller's Boolean variable, so
        // post below always receives false.
        Boolean isFilterApplied=false;
        if (filterSaveModelList != null && filterSaveModelList.size() > 0) {
            // The trailing true is a fixed flag for the conversion, while isFilterApplied is
            // passed only as a value.
            filterItems = FilterUtils.INSTANCE.getFilterItemsForFilterTobeApplied( filterSaveModelList, isFilterApplied,true);
        }

        // Without a current account that has an employee ID, no request is made and null is
        // returned. onHandleIntent then broadcasts success with no rows attached.
        if(localAccountAccessor.getCurrentAccount() != null && localAccountAccessor.getCurrentAccount().getEmpId() != null) {
            //start filter creation
            final String jsonObj = CoreSyncFilterUtil.INSTANCE
                    .buildFilterForDashboardWidget(widget, filterItems, 1000, 0);

            // The body built above passes 1000 and 0 as the limit and skip. Exactly one post is
            // sent per intent, and nothing loops to request later pages.
            CoreNetworkUtils coreNetworkUtils = new CoreNetworkUtils();
            // The URL is the core base URL plus "/api/" plus the widget's API path; for an API
            // path of "X" it ends in "/api/X". The reply is decoded into the model array class and
            // cast back to it.
            DashboardDualBarChartAccountReceivablesModel[] dashboardWidgetDualBarChartModels = (DashboardDualBarChartAccountReceivablesModel[]) coreNetworkUtils.post(
                    AuthenticationUtils.INSTANCE.getCoreBaseUrl(this.getApplicationContext(),false) + "/api/"+widget.getWidgetApi() , this.getApplicationContext(), jsonObj, DashboardDualBarChartAccountReceivablesModel[].class, "POST",false,isFilterApplied,null);
            if (dashboardWidgetDualBarChartModels != null) {
                return dashboardWidgetDualBarChartModels;
            }
            // A null reply from post becomes null here. An empty array is returned as is by the
            // branch above.
            return null;//if no records found
        }
        // Reached only when the account check fails, so no network call was made.
        return null;
    }


}
