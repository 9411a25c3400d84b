/*
 * Fetches the data behind one time-performance dashboard widget on a background thread and reports
 * progress through local broadcasts. startActionGetPage places the Widget in an intent and starts
 * the service. onHandleIntent reads it back, sends a started broadcast and then calls
 * handleActionGetPage, which loads the widget's saved filters, builds a JSON query and posts it to
 * the widget's API. The outcome goes out as either a success broadcast, optionally holding the
 * model, or a failure broadcast holding the exception message.
 */
package com.jalvovex.core.ui.dashboard.piechartwidget.services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.media.DeniedByServerException;
import android.os.Parcelable;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.jalvovex.core.global.LocalAccountAccessor;
import com.jalvovex.core.model.apifilter.FilterItem;
import com.jalvovex.core.model.dashboard.DashboardTimePerformanceModel;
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

public class DashboardTimePerformanceWidgetPageSyncIntentService extends IntentService {
    // Local action constants
    private static final String ACTION_GET_PAGE = "com.jalvovex.core.poseidon.sync.pagedsync.action.GET_PAGE";

    // Broadcast action constants
    public static final String BROADCAST_TIME_PERFORMANCE_WIDGET_DOWNLOAD_SUCCESS_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_TIME_PERFORMANCE_WIDGET_DOWNLOAD_SUCCESS_ACTION";
    /**
     * Sent by every catch in onHandleIntent, with the exception's localized message under
     * KEY_REULT_MESSAGE; that value is null when the exception carries no message.
     */
    public static final String BROADCAST_TIME_PERFORMANCE_WIDGET_DOWNLOAD_FAILURE_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_TIME_PERFORMANCE_WIDGET_DOWNLOAD_FAILURE_ACTION";
    /**
     * Broadcast first for each handled intent, before the request, so receivers get it ahead of
     * the success or failure broadcast for the same fetch.
     */
    public static final String BROADCAST_TIME_PERFORMANCE_WIDGET_DOWNLOAD_STARTED_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_TIME_PERFORMANCE_WIDGET_DOWNLOAD_STARTED_ACTION";

    /**
     * The string given to IntentService names its worker thread; the platform creates the service
     * through this no-argument constructor.
     */
    public DashboardTimePerformanceWidgetPageSyncIntentService() {
        super("DashboardTimePerformanceWidgetPageSyncIntentService");
    }

    /**
     * Starts this service to fetch the data of the given widget. If
     * the service is already performing a task this action will be queued.
     *
     * @see IntentService
     */
    public static void startActionGetPage(Context context, Widget widget) {
        // The intent names this class explicitly, and the widget is stored under the same extra
        // key that onHandleIntent reads.
        Intent intent = new Intent(context, DashboardTimePerformanceWidgetPageSyncIntentService.class);
        // The action is set but never checked in onHandleIntent, so any intent reaching this
        // service is treated as a page fetch.
        intent.setAction(ACTION_GET_PAGE);
        intent.putExtra("com.jalvovex.core.ui.key_model", widget);
        // Intents are queued by IntentService and processed one after another on a single worker
        // thread, so fetches for several widgets never overlap.
        context.startService(intent);
    }

    /**
     * Executes on the worker thread, which is why the blocking post in handleActionGetPage can run
     * here directly.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        // With a null intent, nothing is broadcast, not even the started action.
        if (intent != null) {
            Widget widget = intent.getParcelableExtra("com.jalvovex.core.ui.key_model");
            try {
                Intent startIntent = new Intent(BROADCAST_TIME_PERFORMANCE_WIDGET_DOWNLOAD_STARTED_ACTION);
                LocalBroadcastManager.getInstance(DashboardTimePerformanceWidgetPageSyncIntentService.this).sendBroadcast(startIntent);
                // A null result, from a missing account or employee id or a null response, still
                // leads to the success broadcast below, but without the KEY_MODELS extra, so
                // receivers must cope with its absence.
                DashboardTimePerformanceModel timePerformanceModel = handleActionGetPage(widget);
                Intent broadcastIntent = new Intent(BROADCAST_TIME_PERFORMANCE_WIDGET_DOWNLOAD_SUCCESS_ACTION);
                if (timePerformanceModel != null)
                    broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_MODELS", (Parcelable) timePerformanceModel);
                LocalBroadcastManager.getInstance(DashboardTimePerformanceWidgetPageSyncIntentService.this).sendBroadcast(broadcastIntent);
            } catch (NotFound404Exception e) {
                // All checked exceptions from handleActionGetPage are handled alike: a failure
                // broadcast with the message, then the stack trace is printed. Unchecked
                // exceptions escape this block and send no failure broadcast.
                Intent broadcastIntent = new Intent(BROADCAST_TIME_PERFORMANCE_WIDGET_DOWNLOAD_FAILURE_ACTION);
                broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                LocalBroadcastManager.getInstance(DashboardTimePerformanceWidgetPageSyncIntentService.this).sendBroadcast(broadcastIntent);
                e.printStackTrace();
            } catch (TimeoutException e) {
                Intent broadcastIntent = new Intent(BROADCAST_TIME_PERFORMANCE_WIDGET_DOWNLOAD_FAILURE_ACTION);
                broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                LocalBroadcastManager.getInstance(DashboardTimePerformanceWidgetPageSyncIntentService.this).sendBroadcast(broadcastIntent);
                e.printStackTrace();
            } catch (ServerException e) {
                Intent broadcastIntent = new Intent(BROADCAST_TIME_PERFORMANCE_WIDGET_DOWNLOAD_FAILURE_ACTION);
                broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                LocalBroadcastManager.getInstance(DashboardTimePerformanceWidgetPageSyncIntentService.this).sendBroadcast(broadcastIntent);
                e.printStackTrace();
                e.printStackTrace();
            } catch (IOGeneralException e) {
                Intent broadcastIntent = new Intent(BROADCAST_TIME_PERFORMANCE_WIDGET_DOWNLOAD_FAILURE_ACTION);
                broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                LocalBroadcastManager.getInstance(DashboardTimePerformanceWidgetPageSyncIntentService.this).sendBroadcast(broadcastIntent);
                e.printStackTrace();
            } catch (UnauthorizedException e) {
                Intent broadcastIntent = new Intent(BROADCAST_TIME_PERFORMANCE_WIDGET_DOWNLOAD_FAILURE_ACTION);
                broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                LocalBroadcastManager.getInstance(DashboardTimePerformanceWidgetPageSyncIntentService.this).sendBroadcast(broadcastIntent);
                e.printStackTrace();
            } catch (DeniedByServerException e) {
                Intent broadcastIntent = new Intent(BROADCAST_TIME_PERFORMANCE_WIDGET_DOWNLOAD_FAILURE_ACTION);
                broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                LocalBroadcastManager.getInstance(DashboardTimePerformanceWidgetPageSyncIntentService.this).sendBroadcast(broadcastIntent);
                e.printStackTrace();
            } catch (ExpectationFailedException e) {
                Intent broadcastIntent = new Intent(BROADCAST_TIME_PERFORMANCE_WIDGET_DOWNLOAD_FAILURE_ACTION);
                broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                LocalBroadcastManager.getInstance(DashboardTimePerformanceWidgetPageSyncIntentService.this).sendBroadcast(broadcastIntent);
                e.printStackTrace();
            } catch (JsonProcessingException e) {
                Intent broadcastIntent = new Intent(BROADCAST_TIME_PERFORMANCE_WIDGET_DOWNLOAD_FAILURE_ACTION);
                broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                LocalBroadcastManager.getInstance(DashboardTimePerformanceWidgetPageSyncIntentService.this).sendBroadcast(broadcastIntent);
                e.printStackTrace();
            }
        }
    }

    /**
     * Loads the widget's saved filters, requires a signed-in account with an employee id, then
     * posts the built query and returns the deserialized model or null. Every checked exception
     * thrown by the post passes straight up to onHandleIntent.
     */
    private DashboardTimePerformanceModel handleActionGetPage(Widget widget) throws TimeoutException, ExpectationFailedException, DeniedByServerException, ServerException, IOGeneralException, NotFound404Exception, UnauthorizedException, JsonProcessingException {
        final LocalAccountAccessor localAccountAccessor = new LocalAccountAccessor(getApplicationContext());

        ArrayList<FilterItem> filterItems = new ArrayList<>();
        // Filters are stored per dashboard widget id, so each widget's query uses only its own
        // saved filters.
        ArrayList<FilterSaveModel> filterModel = DashBoardFilterPref.getDashboardSavedWidgetFilter(getApplicationContext(), widget.getDashboardWidget_ID());

        // A null or empty saved list leaves filterItems as the empty list above, and the query
        // then carries no extra filters.
        if (filterModel != null && filterModel.size() > 0) {
            filterItems = FilterUtils.INSTANCE.getFilterItemsForFilterTobeApplied(filterModel, Boolean.FALSE, true);
        }

        // When there is no current account or it lacks an employee id, the request is skipped and
        // null is returned.
        if ((localAccountAccessor.getCurrentAccount() != null) && (localAccountAccessor.getCurrentAccount().getEmpId() != null)) {
            String jsonQueryString = CoreSyncFilterUtil.INSTANCE.buildFilterForDashboardWidget(widget, filterItems, 1000, 0);

            CoreNetworkUtils coreNetworkUtils = new CoreNetworkUtils();
            // The endpoint is the core base URL plus "/api/" plus the widget's API path, e.g. API
            // value Y gives base + "/api/Y". The response is requested as
            // DashboardTimePerformanceModel, which the cast below relies on.
            Object obj = coreNetworkUtils.post(AuthenticationUtils.INSTANCE.getCoreBaseUrl(getApplicationContext(), false)
                    + "/api/" + widget.getWidgetApi(), getApplicationContext(), jsonQueryString, DashboardTimePerformanceModel.class, "POST", false, false, null);
            // A null response also reaches the final null return, which onHandleIntent reports as
            // a success with no model attached.
            if (obj != null)
                return (DashboardTimePerformanceModel) obj;
        }
        return null;
    }
}
