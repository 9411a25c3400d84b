/*
 * Downloads the earned-value data for one dashboard widget on the IntentService worker thread and
 * reports the outcome through local broadcasts. startActionGetPage packs the widget into an
 * intent. onHandleIntent then broadcasts a started action and calls handleActionGetPage. It
 * broadcasts success, with the model array when there is one, or failure, with the exception's
 * message, for each typed network error. handleActionGetPage applies the widget's saved filters
 * and posts to the widget's API only when a current account with an employee ID exists; otherwise
 * it returns null.
 */
package com.jalvovex.core.ui.dashboard.linechart.earnedvalue;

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

public class DashboardEarnedValueWidgetPageSyncIntentService extends IntentService {
    /**
     * Set on the start intent; onHandleIntent handles every intent the same way without reading
     * it.
     */
    private static final String ACTION_GET_PAGE = "com.jalvovex.core.poseidon.sync.pagedsync.action.GET_PAGE";
    /**
     * The three broadcast actions are public so the chart fragment can register for them.
     */
    public static final String BROADCAST_EARNED_VALUE_WIDGET_DOWNLOAD_FAILURE_ACTION
            = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_EARNED_VALUE_WIDGET_DOWNLOAD_FAILURE_ACTION";
    public static final String BROADCAST_EARNED_VALUE_WIDGET_DOWNLOAD_SUCCESS_ACTION
            = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_EARNED_VALUE_WIDGET_DOWNLOAD_SUCCESS_ACTION";
    public static final String BROADCAST_EARNED_VALUE_WIDGET_DOWNLOAD_STARTED_ACTION
            = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_EARNED_VALUE_WIDGET_DOWNLOAD_STARTED_ACTION";


    /**
     * IntentService gives this name to the worker thread it runs on.
     */
    public DashboardEarnedValueWidgetPageSyncIntentService() {
        super("DashboardEarnedValueWidgetPageSyncIntentService");
    }

    /**
     * Queues a request; IntentService handles queued intents one at a time, in order.
     */
    public static void startActionGetPage(Context context, Widget widget) {
        Intent intent = new Intent(context, DashboardEarnedValueWidgetPageSyncIntentService.class);
        intent.setAction(ACTION_GET_PAGE);
        intent.putExtra("com.jalvovex.core.ui.key_model", widget);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            Intent result = null;
            // Same key the fragment uses for its widget argument.
            Widget widget = intent.getParcelableExtra("com.jalvovex.core.ui.key_model");
            try {

                // Sent before the network call, so listeners hear of the start even if the call
                // then fails.
                Intent intentMessage = new Intent(BROADCAST_EARNED_VALUE_WIDGET_DOWNLOAD_STARTED_ACTION);
                LocalBroadcastManager.getInstance(this).sendBroadcast(intentMessage);
                DashboardEarnedValueModel[] dashboardEarnedValueModels = handleActionGetPage(widget);

                // Success is sent even when the call yielded null; in that case the models extra
                // is left out, which the fragment checks with hasExtra.
                result = new Intent(BROADCAST_EARNED_VALUE_WIDGET_DOWNLOAD_SUCCESS_ACTION);
                if (dashboardEarnedValueModels != null) {
                    result.putExtra("com.jalvovex.core.ui.KEY_MODELS", dashboardEarnedValueModels);
                }
                LocalBroadcastManager.getInstance(this).sendBroadcast(result);
            } catch (NotFound404Exception e) {
                result = new Intent(BROADCAST_EARNED_VALUE_WIDGET_DOWNLOAD_FAILURE_ACTION);
                result.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                LocalBroadcastManager.getInstance(this).sendBroadcast(result);
                e.printStackTrace();
            } catch (TimeoutException e) {
                result = new Intent(BROADCAST_EARNED_VALUE_WIDGET_DOWNLOAD_FAILURE_ACTION);
                result.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                LocalBroadcastManager.getInstance(this).sendBroadcast(result);
                e.printStackTrace();
            } catch (ServerException e) {
                result = new Intent(BROADCAST_EARNED_VALUE_WIDGET_DOWNLOAD_FAILURE_ACTION);
                result.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                LocalBroadcastManager.getInstance(this).sendBroadcast(result);
                e.printStackTrace();
                e.printStackTrace();
            } catch (IOGeneralException e) {
                result = new Intent(BROADCAST_EARNED_VALUE_WIDGET_DOWNLOAD_FAILURE_ACTION);
                result.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                LocalBroadcastManager.getInstance(this).sendBroadcast(result);
                e.printStackTrace();
            } catch (UnauthorizedException e) {
                result = new Intent(BROADCAST_EARNED_VALUE_WIDGET_DOWNLOAD_FAILURE_ACTION);
                result.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                LocalBroadcastManager.getInstance(this).sendBroadcast(result);
                e.printStackTrace();
            } catch (DeniedByServerException e) {
                result = new Intent(BROADCAST_EARNED_VALUE_WIDGET_DOWNLOAD_FAILURE_ACTION);
                result.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                LocalBroadcastManager.getInstance(this).sendBroadcast(result);
                e.printStackTrace();
            } catch (ExpectationFailedException e) {
                result = new Intent(BROADCAST_EARNED_VALUE_WIDGET_DOWNLOAD_FAILURE_ACTION);
                result.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                LocalBroadcastManager.getInstance(this).sendBroadcast(result);
                e.printStackTrace();
            } catch (JsonProcessingException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the parsed array, or null when there is no current account or employee ID or the
     * post returns null; network errors come out as the declared exceptions.
     */
    private DashboardEarnedValueModel[] handleActionGetPage(Widget widget) throws TimeoutException, ExpectationFailedException, DeniedByServerException, ServerException, IOGeneralException, NotFound404Exception, UnauthorizedException, JsonProcessingException {
        LocalAccountAccessor localAccountAccessor = new LocalAccountAccessor(getApplicationContext());
        ArrayList<FilterItem> items = new ArrayList<>();
        // Saved filters for this widget ID; a null or empty list keeps items empty, so the request
        // is built with no filter items.
        ArrayList<FilterSaveModel> dashboardSavedWidgetFilter = DashBoardFilterPref.getDashboardSavedWidgetFilter(getApplicationContext(), widget.getDashboardWidget_ID());
        if (dashboardSavedWidgetFilter != null && dashboardSavedWidgetFilter.size() > 0) {
            items = FilterUtils.INSTANCE.getFilterItemsForFilterTobeApplied(dashboardSavedWidgetFilter, false, true);
        }

        if (localAccountAccessor.getCurrentAccount() != null && localAccountAccessor.getCurrentAccount().getEmpId() != null) {
            // Builds the request body from the widget and its filter items.
            String parameters = CoreSyncFilterUtil.INSTANCE.buildFilterForDashboardWidget(widget, items, 1000, 0);

            // Posts to the core base URL followed by "/api/" and the widget's API path, asking for
            // the response as a DashboardEarnedValueModel array.
            Object object = new CoreNetworkUtils().post(AuthenticationUtils.INSTANCE.getCoreBaseUrl(getApplicationContext(), false)+"/api/"+widget.getWidgetApi(), getApplicationContext(), parameters, DashboardEarnedValueModel[].class,
                    "POST", false, false, null);

            // A null response is returned as null, which onHandleIntent turns into a success
            // broadcast without models.
            if (object != null) {
                return (DashboardEarnedValueModel[]) object;
            } else {
                return null;
            }
        }

        return null;
    }

}
