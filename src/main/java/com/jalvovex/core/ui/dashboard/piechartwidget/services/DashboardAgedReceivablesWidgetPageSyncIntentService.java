/*
 * Fetches the data behind one aged-receivables dashboard widget on a background thread and reports
 * progress through local broadcasts. startActionGetPage packs the Widget into an intent and starts
 * the service. onHandleIntent unpacks it, sends a started broadcast and then calls
 * handleActionGetPage, which reads the widget's saved filters, builds a JSON query and posts it to
 * the widget's API. The result is announced with either a success broadcast, which may carry the
 * model, or a failure broadcast carrying the exception message.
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
import com.jalvovex.core.model.dashboard.DashboardAgedReceivableModel;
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

public class DashboardAgedReceivablesWidgetPageSyncIntentService extends IntentService {
    // Local action constants
    private static final String ACTION_GET_PAGE = "com.jalvovex.core.poseidon.sync.pagedsync.action.GET_PAGE";

    // Broadcast action constants
    public static final String BROADCAST_AGED_RECEIVABLES_WIDGET_DOWNLOAD_SUCCESS_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_AGED_RECEIVABLES_WIDGET_DOWNLOAD_SUCCESS_ACTION";
    /**
     * Sent from every catch in onHandleIntent, with the exception's localized message under the
     * KEY_REULT_MESSAGE extra; that message can be null if the exception has none.
     */
    public static final String BROADCAST_AGED_RECEIVABLES_WIDGET_DOWNLOAD_FAILURE_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_AGED_RECEIVABLES_WIDGET_DOWNLOAD_FAILURE_ACTION";
    /**
     * Sent at the start of each handled intent, before any network work, so a receiver always sees
     * it ahead of the matching success or failure broadcast.
     */
    public static final String BROADCAST_AGED_RECEIVABLES_WIDGET_DOWNLOAD_STARTED_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_AGED_RECEIVABLES_WIDGET_DOWNLOAD_STARTED_ACTION";

    /**
     * The name passed to IntentService is used for its worker thread; the no-argument constructor
     * is what the platform calls when it instantiates the service.
     */
    public DashboardAgedReceivablesWidgetPageSyncIntentService() {
        super("DashboardAgedReceivablesWidgetPageSyncIntentService");
    }

    /**
     * Starts this service to fetch the data of the given widget. If
     * the service is already performing a task this action will be queued.
     *
     * @see IntentService
     */
    public static void startActionGetPage(Context context, Widget widget) {
        // An explicit intent targets this class directly, and the widget extra key used here must
        // match the key read back in onHandleIntent.
        Intent intent = new Intent(context, DashboardAgedReceivablesWidgetPageSyncIntentService.class);
        // onHandleIntent does not branch on the action, so every intent this service receives is
        // handled as a page fetch.
        intent.setAction(ACTION_GET_PAGE);
        intent.putExtra("com.jalvovex.core.ui.key_model", widget);
        // IntentService queues each started intent and handles them one at a time on its worker
        // thread, so repeated calls for several widgets run in order, not in parallel.
        context.startService(intent);
    }

    /**
     * Runs on the IntentService worker thread, so the blocking network call inside
     * handleActionGetPage does not touch the main thread.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        // A null intent produces no broadcast at all, not even the started one.
        if (intent != null) {
            Widget widget = intent.getParcelableExtra("com.jalvovex.core.ui.key_model");
            try {
                Intent startIntent = new Intent(BROADCAST_AGED_RECEIVABLES_WIDGET_DOWNLOAD_STARTED_ACTION);
                LocalBroadcastManager.getInstance(DashboardAgedReceivablesWidgetPageSyncIntentService.this).sendBroadcast(startIntent);

                // Returns null when there is no current account or employee id, or when the post
                // yields null; the success broadcast below is still sent in that case, just
                // without the KEY_MODELS extra, so receivers must allow for it missing.
                DashboardAgedReceivableModel dashboardAgedReceivableModel = handleActionGetPage(widget);
                Intent broadcastIntent = new Intent(BROADCAST_AGED_RECEIVABLES_WIDGET_DOWNLOAD_SUCCESS_ACTION);
                if (dashboardAgedReceivableModel != null)
                    broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_MODELS", (Parcelable) dashboardAgedReceivableModel);
                LocalBroadcastManager.getInstance(DashboardAgedReceivablesWidgetPageSyncIntentService.this).sendBroadcast(broadcastIntent);

            } catch (NotFound404Exception e) {
                // Each checked exception from handleActionGetPage gets the same handling: one
                // failure broadcast with the message, then a logged stack trace. Unchecked
                // exceptions are not caught here and produce no failure broadcast.
                Intent broadcastIntent = new Intent(BROADCAST_AGED_RECEIVABLES_WIDGET_DOWNLOAD_FAILURE_ACTION);
                broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                LocalBroadcastManager.getInstance(DashboardAgedReceivablesWidgetPageSyncIntentService.this).sendBroadcast(broadcastIntent);
                e.printStackTrace();
            } catch (TimeoutException e) {
                Intent broadcastIntent = new Intent(BROADCAST_AGED_RECEIVABLES_WIDGET_DOWNLOAD_FAILURE_ACTION);
                broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                LocalBroadcastManager.getInstance(DashboardAgedReceivablesWidgetPageSyncIntentService.this).sendBroadcast(broadcastIntent);
                e.printStackTrace();
            } catch (ServerException e) {
                Intent broadcastIntent = new Intent(BROADCAST_AGED_RECEIVABLES_WIDGET_DOWNLOAD_FAILURE_ACTION);
                broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                LocalBroadcastManager.getInstance(DashboardAgedReceivablesWidgetPageSyncIntentService.this).sendBroadcast(broadcastIntent);
                e.printStackTrace();
                e.printStackTrace();
            } catch (IOGeneralException e) {
                Intent broadcastIntent = new Intent(BROADCAST_AGED_RECEIVABLES_WIDGET_DOWNLOAD_FAILURE_ACTION);
                broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                LocalBroadcastManager.getInstance(DashboardAgedReceivablesWidgetPageSyncIntentService.this).sendBroadcast(broadcastIntent);
                e.printStackTrace();
            } catch (UnauthorizedException e) {
                Intent broadcastIntent = new Intent(BROADCAST_AGED_RECEIVABLES_WIDGET_DOWNLOAD_FAILURE_ACTION);
                broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                LocalBroadcastManager.getInstance(DashboardAgedReceivablesWidgetPageSyncIntentService.this).sendBroadcast(broadcastIntent);
                e.printStackTrace();
            } catch (DeniedByServerException e) {
                Intent broadcastIntent = new Intent(BROADCAST_AGED_RECEIVABLES_WIDGET_DOWNLOAD_FAILURE_ACTION);
                broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                LocalBroadcastManager.getInstance(DashboardAgedReceivablesWidgetPageSyncIntentService.this).sendBroadcast(broadcastIntent);
                e.printStackTrace();
            } catch (ExpectationFailedException e) {
                Intent broadcastIntent = new Intent(BROADCAST_AGED_RECEIVABLES_WIDGET_DOWNLOAD_FAILURE_ACTION);
                broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                LocalBroadcastManager.getInstance(DashboardAgedReceivablesWidgetPageSyncIntentService.this).sendBroadcast(broadcastIntent);
                e.printStackTrace();
            } catch (JsonProcessingException e) {
                Intent broadcastIntent = new Intent(BROADCAST_AGED_RECEIVABLES_WIDGET_DOWNLOAD_FAILURE_ACTION);
                broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                LocalBroadcastManager.getInstance(DashboardAgedReceivablesWidgetPageSyncIntentService.this).sendBroadcast(broadcastIntent);
                e.printStackTrace();
            }
        }
    }

    /**
     * Gathers the widget's saved filters, checks for a signed-in account with an employee id, then
     * posts the built query and returns the deserialized model or null. Every checked exception
     * from the network call passes straight up to onHandleIntent.
     */
    private DashboardAgedReceivableModel handleActionGetPage(Widget widget) throws TimeoutException, ExpectationFailedException, DeniedByServerException, ServerException, IOGeneralException, NotFound404Exception, UnauthorizedException, JsonProcessingException {
        final LocalAccountAccessor localAccountAccessor = new LocalAccountAccessor(getApplicationContext());

        ArrayList<FilterItem> filterItems = new ArrayList<>();
        // Saved filters are looked up by the widget's dashboard id, so each widget carries its own
        // filter set.
        ArrayList<FilterSaveModel> filterModel = DashBoardFilterPref.getDashboardSavedWidgetFilter(getApplicationContext(), widget.getDashboardWidget_ID());

        // When nothing is saved (null or empty list), filterItems stays the empty list created
        // above and the query is built with no extra filters.
        if (filterModel != null && filterModel.size() > 0) {
            filterItems = FilterUtils.INSTANCE.getFilterItemsForFilterTobeApplied(filterModel, Boolean.FALSE, true);
        }

        // Without a current account that has an employee id, no request is made and the method
        // falls through to return null.
        if ((localAccountAccessor.getCurrentAccount() != null) && (localAccountAccessor.getCurrentAccount().getEmpId() != null)) {
            String jsonQueryString = CoreSyncFilterUtil.INSTANCE.buildFilterForDashboardWidget(widget, filterItems, 1000, 0);

            CoreNetworkUtils coreNetworkUtils = new CoreNetworkUtils();
            // The URL is the core base URL followed by "/api/" and the widget's API path; for a
            // widget API value X it becomes base + "/api/X". The response is asked for as
            // DashboardAgedReceivableModel, which is why the cast below is made.
            Object obj = coreNetworkUtils.post(AuthenticationUtils.INSTANCE.getCoreBaseUrl(getApplicationContext(), false)
                    + "/api/" + widget.getWidgetApi(), getApplicationContext(), jsonQueryString, DashboardAgedReceivableModel.class, "POST", false, false, null);
            // A null response also ends in the null return, which the caller reports as a success
            // without a model.
            if (obj != null)
                return (DashboardAgedReceivableModel) obj;
        }
        return null;
    }
}
