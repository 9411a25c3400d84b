/*
 * Fetches the unbilled-time chart data for one dashboard widget on a background IntentService
 * thread and reports the outcome through local broadcasts. startActionGetPage queues a request
 * with the widget as an extra. onHandleIntent sends a started broadcast, calls
 * handleActionGetPage, and then sends a success broadcast with the model array if any arrived, or
 * a failure broadcast with the exception message. handleActionGetPage builds a filter from the
 * widget's saved dashboard filters and posts it to the widget's API path.
 */
package com.jalvovex.core.ui.dashboard.barchartwidget.unbilledtime;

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
 * Core UI
 * API SYNC class for Dashboard unbilled time bar chart widget
 */
public class DashboardUnbilledTimeWidgetPageSyncIntentService extends IntentService
{

    /**
     * Set on every request, but onHandleIntent never checks it, so any intent that reaches this
     * service is handled as a page fetch.
     */
    private static final String ACTION_GET_PAGE = "com.jalvovex.core.poseidon.sync.pagedsync.action.GET_PAGE";

    /**
     * UnbilledTimeBarChartFragment registers for these three actions to drive its spinner, chart
     * and error snackbar.
     */
    public static final String BROADCAST_UNBILLED_TIME_BAR_WIDGET_DOWNLOAD_STARTED_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_UNBILLED_TIME_BAR_WIDGET_DOWNLOAD_STARTED_ACTION";
    public static final String BROADCAST_UNBILLED_TIME_BAR_WIDGET_DOWNLOAD_SUCCESS_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_UNBILLED_TIME_BAR_WIDGET_DOWNLOAD_SUCCESS_ACTION";
    public static final String BROADCAST_UNBILLED_TIME_BAR_WIDGET_DOWNLOAD_FAILURE_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_UNBILLED_TIME_BAR_WIDGET_DOWNLOAD_FAILURE_ACTION";

    public DashboardUnbilledTimeWidgetPageSyncIntentService()
    {
        super("DashboardUnbilledTimeWidgetPageSyncIntentService");
    }

    /**
     * Entry point for callers; IntentService runs queued requests one at a time off the main
     * thread. The widget travels as a parcelable under the key the handler reads back.
     */
    public static void startActionGetPage(Context context, Widget widget)
    {
        Intent intent = new Intent(context, DashboardUnbilledTimeWidgetPageSyncIntentService.class);
        intent.setAction(ACTION_GET_PAGE);
        intent.putExtra("com.jalvovex.core.ui.key_model", widget);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent)
    {
        // A null intent sends no broadcast at all, not even the started one.
        if (intent != null)
        {
            Widget widget = intent.getParcelableExtra("com.jalvovex.core.ui.key_model");

            try
            {
                // Started goes out before the network call so listeners can show progress. Every
                // path below then sends either a success or a failure broadcast.
                Intent actionStartedIntent = new Intent(BROADCAST_UNBILLED_TIME_BAR_WIDGET_DOWNLOAD_STARTED_ACTION);
                // Sends the actionStartedIntent using LocalBroadcastManager
                LocalBroadcastManager.getInstance(this).sendBroadcast(actionStartedIntent);
                // May return null when there is no current account or employee id, or when the
                // post gives back nothing.
                DashboardUnbilledTimeModel[] result = handleActionGetPage(widget);

                Intent newIntent = new Intent(BROADCAST_UNBILLED_TIME_BAR_WIDGET_DOWNLOAD_SUCCESS_ACTION);

                // A null result still counts as success, but without the KEY_MODELS extra. The
                // fragment then only stops its spinner and keeps the chart it already shows.
                if (result != null)
                {
                    newIntent.putExtra("com.jalvovex.core.ui.KEY_MODELS", result);
                }
                // Sends the newIntent using LocalBroadcastManager
                LocalBroadcastManager.getInstance(this).sendBroadcast(newIntent);
            }
            catch (NotFound404Exception e)
            {
                // Each catch below does the same thing: it broadcasts FAILURE with the exception's
                // localized message under KEY_REULT_MESSAGE. The fragment shows that message in a
                // snackbar.
                Intent newIntent = new Intent(BROADCAST_UNBILLED_TIME_BAR_WIDGET_DOWNLOAD_FAILURE_ACTION);

                newIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                // Sends the newIntent using LocalBroadcastManager
                LocalBroadcastManager.getInstance(this).sendBroadcast(newIntent);
                e.printStackTrace();
            }
            catch (TimeoutException e)
            {
                Intent newIntent = new Intent(BROADCAST_UNBILLED_TIME_BAR_WIDGET_DOWNLOAD_FAILURE_ACTION);

                newIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                // Sends the newIntent using LocalBroadcastManager
                LocalBroadcastManager.getInstance(this).sendBroadcast(newIntent);
                e.printStackTrace();
            }
            catch (ServerException e)
            {
                Intent newIntent = new Intent(BROADCAST_UNBILLED_TIME_BAR_WIDGET_DOWNLOAD_FAILURE_ACTION);

                newIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                // Sends the newIntent using LocalBroadcastManager
                LocalBroadcastManager.getInstance(this).sendBroadcast(newIntent);
                e.printStackTrace();
                e.printStackTrace();
            }
            catch (IOGeneralException e)
            {
                Intent newIntent = new Intent(BROADCAST_UNBILLED_TIME_BAR_WIDGET_DOWNLOAD_FAILURE_ACTION);

                newIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                // Sends the newIntent using LocalBroadcastManager
                LocalBroadcastManager.getInstance(this).sendBroadcast(newIntent);
                e.printStackTrace();
            }
            catch (UnauthorizedException e)
            {
                Intent newIntent = new Intent(BROADCAST_UNBILLED_TIME_BAR_WIDGET_DOWNLOAD_FAILURE_ACTION);

                newIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                // Sends the newIntent using LocalBroadcastManager
                LocalBroadcastManager.getInstance(this).sendBroadcast(newIntent);
                e.printStackTrace();
            }
            catch (DeniedByServerException e)
            {
                Intent newIntent = new Intent(BROADCAST_UNBILLED_TIME_BAR_WIDGET_DOWNLOAD_FAILURE_ACTION);

                newIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                // Sends the newIntent using LocalBroadcastManager
                LocalBroadcastManager.getInstance(this).sendBroadcast(newIntent);
                e.printStackTrace();
            }
            catch (ExpectationFailedException e)
            {
                Intent newIntent = new Intent(BROADCAST_UNBILLED_TIME_BAR_WIDGET_DOWNLOAD_FAILURE_ACTION);

                newIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                // Sends the newIntent using LocalBroadcastManager
                LocalBroadcastManager.getInstance(this).sendBroadcast(newIntent);
                e.printStackTrace();
            }
            catch (JsonProcessingException e)
            {
                Intent newIntent = new Intent(BROADCAST_UNBILLED_TIME_BAR_WIDGET_DOWNLOAD_FAILURE_ACTION);

                newIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                LocalBroadcastManager.getInstance(this).sendBroadcast(newIntent);
                e.printStackTrace();
            }
        }
    }

    /**
     * Turns the widget's saved filters into filter items, builds the request body, and posts it
     * while a current account with an employee id exists. It returns the parsed array, or null.
     * All checked failures from the network layer and JSON parsing pass up to onHandleIntent.
     */
    private DashboardUnbilledTimeModel[] handleActionGetPage(Widget widget) throws TimeoutException, ExpectationFailedException, DeniedByServerException, ServerException, IOGeneralException, NotFound404Exception, UnauthorizedException, JsonProcessingException
    {
        final LocalAccountAccessor localAccountAccessor = new LocalAccountAccessor(getApplicationContext());
        ArrayList<FilterItem> filterItemArrayList = new ArrayList<>();

        // Saved filters are looked up by the widget's dashboard widget id, so each widget keeps
        // its own filter set.
        ArrayList<FilterSaveModel> filterSaveModels = DashBoardFilterPref.getDashboardSavedWidgetFilter(getApplicationContext(), widget.getDashboardWidget_ID());

        // With no saved filters, or a null result, the list stays empty and the request goes out
        // unfiltered.
        if (filterSaveModels != null && !filterSaveModels.isEmpty())
        {
            filterItemArrayList = FilterUtils.getFilterItemsForFilterTobeApplied(filterSaveModels,false,true);
        }

        // Without a current account or employee id, no request is made and null is returned.
        if (localAccountAccessor.getCurrentAccount() != null && localAccountAccessor.getCurrentAccount().getEmpId() != null)
        {
            String filter = CoreSyncFilterUtil.INSTANCE.buildFilterForDashboardWidget(widget, filterItemArrayList, 1000, 0);
            CoreNetworkUtils coreNetworkUtils = new CoreNetworkUtils();
            // The URL is the core base URL plus "/api/" plus the widget's API path. For example,
            // an API value "X" posts to base + "/api/X". The response class passed here is why the
            // cast below is expected to hold.
            Object response = coreNetworkUtils.post(AuthenticationUtils.getCoreBaseUrl(getApplicationContext(), false) + "/api/" + widget.getWidgetApi(), getApplicationContext(), filter, DashboardUnbilledTimeModel[].class, "POST", false, false, null);

            if (response != null)
            {
                return (DashboardUnbilledTimeModel[]) response;
            }
        }

        return null;
    }
}
