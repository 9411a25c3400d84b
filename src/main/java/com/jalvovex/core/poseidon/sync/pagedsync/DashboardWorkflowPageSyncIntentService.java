/*
 * Fetches the dashboard workflow widget data for the widget currently selected in shared
 * preferences, and hands it to listeners through local broadcasts. startActionGetPage queues an
 * intent with no extras. onHandleIntent reads the selected widget code, broadcasts a started
 * action and calls handleActionGetPage. That method builds a filter for the widget, posts it to
 * the DashboardWorkflow bulk URL and returns the parsed models as a list. The list travels in the
 * success broadcast; each checked failure from the request becomes a failure broadcast with a
 * short message.
 */
package com.jalvovex.core.poseidon.sync.pagedsync;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.media.DeniedByServerException;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.jalvovex.core.global.SharedPrefs;
import com.jalvovex.core.global.URLUtils;
import com.jalvovex.core.model.DashBoardWorkFlowWidgetModel;
import com.jalvovex.core.model.exceptions.ExpectationFailedException;
import com.jalvovex.core.model.exceptions.IOGeneralException;
import com.jalvovex.core.model.exceptions.NotFound404Exception;
import com.jalvovex.core.model.exceptions.ServerException;
import com.jalvovex.core.model.exceptions.TimeoutException;
import com.jalvovex.core.model.exceptions.UnauthorizedException;
import com.jalvovex.core.poseidon.http.CoreNetworkUtils;
import com.jalvovex.core.poseidon.sync.CoreSyncFilterUtil;
import com.jalvovex.core.ui.dashboard.dashboardworkflow.DashBoardWorkFlowFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Queued intents run in turn on one worker thread, so a second request waits until the current
 * post has returned.
 */
public class DashboardWorkflowPageSyncIntentService extends IntentService {

    /**
     * The success broadcast carries its data under KEY_REULT_DATA and the failure broadcast
     * carries text under KEY_REULT_MESSAGE; the started broadcast has no extras.
     */
    public static final String BROADCAST_DASH_WF_DOWNLOAD_STARTED_ACTION =
            "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_DASH_WF_DOWNLOAD_STARTED_ACTION";

    public static final String BROADCAST_DASH_WF_DOWNLOAD_SUCCESS_ACTION =
            "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_DASH_WF_DOWNLOAD_SUCCESS_ACTION";

    public static final String BROADCAST_DASHBOARD_WF_DOWNLOAD_FAILURE_ACTION =
            "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_DASHBOARD_WF_DOWNLOAD_FAILURE_ACTION";
    private static final String ACTION_GET_PAGE =
            "com.jalvovex.core.poseidon.sync.pagedsync.action.GET_PAGE";

    private static final String PAGE_NUMBER =
            "com.jalvovex.core.poseidon.sync.pagedsync.extra.page_number";
    private static final String PAGE_SIZE =
            "com.jalvovex.core.poseidon.sync.pagedsync.extra.page_size";
    private static final String LINKED_RECORD_ID =
            "com.jalvovex.core.poseidon.sync.pagedsync.extra.linkedRecord_ID";
    public static final String ENTRY_TYPE =
            "com.jalvovex.core.poseidon.sync.pagedsync.extra.entry_type";

    public DashboardWorkflowPageSyncIntentService() {
        super("DashboardWorkflowPageSyncIntentService");
    }


    /**
     * The intent carries nothing about the request. The widget selection is read from SharedPrefs
     * only when the intent is handled, so if the selection changes in between, the newer one is
     * fetched.
     */
    public static void startActionGetPage(Context context) {
        Intent intent = new Intent(context, DashboardWorkflowPageSyncIntentService.class);
        intent.setAction(ACTION_GET_PAGE);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            DashBoardWorkFlowFragment.WorkFlowWidgetType wfwidget_code = DashBoardWorkFlowFragment.WorkFlowWidgetType.fromCode(SharedPrefs.getSelectedWorkFlowWidget(
                    getApplicationContext()));

            try {
                // Started is broadcast before the request, so listeners can show progress even for
                // a request that later fails.
                Intent broadcastIntent = new Intent(BROADCAST_DASH_WF_DOWNLOAD_STARTED_ACTION);
                LocalBroadcastManager.getInstance(DashboardWorkflowPageSyncIntentService.this).sendBroadcast(broadcastIntent);
                List<DashBoardWorkFlowWidgetModel> dashBoardWorkFlowWidgetModels
                        = handleActionGetPage(wfwidget_code);

                broadcastIntent = new Intent(BROADCAST_DASH_WF_DOWNLOAD_SUCCESS_ACTION);
                // handleActionGetPage returns either an ArrayList or the list from Arrays.asList,
                // and both implement Serializable, so this cast succeeds. When the server gives
                // nothing, an empty list is sent rather than null.
                broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_DATA", (Serializable) dashBoardWorkFlowWidgetModels);
                LocalBroadcastManager.getInstance(DashboardWorkflowPageSyncIntentService.this).sendBroadcast(broadcastIntent);
            } catch (IOGeneralException e) {
                Intent broadcastIntent = new Intent(BROADCAST_DASHBOARD_WF_DOWNLOAD_FAILURE_ACTION);
                broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", "unable to process your request");
                LocalBroadcastManager.getInstance(DashboardWorkflowPageSyncIntentService.this).sendBroadcast(broadcastIntent);
                e.printStackTrace();
            } catch (TimeoutException e) {
                Intent broadcastIntent = new Intent(BROADCAST_DASHBOARD_WF_DOWNLOAD_FAILURE_ACTION);
                broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", "timeout");
                LocalBroadcastManager.getInstance(DashboardWorkflowPageSyncIntentService.this).sendBroadcast(broadcastIntent);
                e.printStackTrace();
            } catch (ServerException e) {
                Intent broadcastIntent = new Intent(BROADCAST_DASHBOARD_WF_DOWNLOAD_FAILURE_ACTION);
                broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", "server error");
                LocalBroadcastManager.getInstance(DashboardWorkflowPageSyncIntentService.this).sendBroadcast(broadcastIntent);
                e.printStackTrace();
            } catch (UnauthorizedException e) {
                Intent broadcastIntent = new Intent(BROADCAST_DASHBOARD_WF_DOWNLOAD_FAILURE_ACTION);
                broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", "unauthorized");
                LocalBroadcastManager.getInstance(DashboardWorkflowPageSyncIntentService.this).sendBroadcast(broadcastIntent);
                e.printStackTrace();
            } catch (NotFound404Exception e) {
                Intent broadcastIntent = new Intent(BROADCAST_DASHBOARD_WF_DOWNLOAD_FAILURE_ACTION);
                broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", "url not found");
                LocalBroadcastManager.getInstance(DashboardWorkflowPageSyncIntentService.this).sendBroadcast(broadcastIntent);
                e.printStackTrace();
            } catch (DeniedByServerException e) {
                Intent broadcastIntent = new Intent(BROADCAST_DASHBOARD_WF_DOWNLOAD_FAILURE_ACTION);
                broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                LocalBroadcastManager.getInstance(DashboardWorkflowPageSyncIntentService.this).sendBroadcast(broadcastIntent);
                e.printStackTrace();
            } catch (ExpectationFailedException e) {
                Intent broadcastIntent = new Intent(BROADCAST_DASHBOARD_WF_DOWNLOAD_FAILURE_ACTION);
                broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                LocalBroadcastManager.getInstance(DashboardWorkflowPageSyncIntentService.this).sendBroadcast(broadcastIntent);
                e.printStackTrace();
            }
        }
    }

    private List<DashBoardWorkFlowWidgetModel> handleActionGetPage(DashBoardWorkFlowFragment.WorkFlowWidgetType wfwidget_code)
            throws IOGeneralException, TimeoutException, ServerException, UnauthorizedException, NotFound404Exception, DeniedByServerException, ExpectationFailedException {

        // The filter text for the selected widget may be null. In that case the rename is skipped
        // and null is passed to post as the filter.
        String filter = CoreSyncFilterUtil.INSTANCE.buildFilterForDashBoardWidget(wfwidget_code);

        // The dashboard workflow endpoint expects "Filters" instead of "FilterList"
        if (filter != null) {
            // String.replace changes every occurrence, so a filter text containing FilterList in
            // two places has both renamed to Filters.
            filter = filter.replace("FilterList", "Filters");
        }
        CoreNetworkUtils coreNetworkUtils = new CoreNetworkUtils();
        // The URL, array type and HTTP method all come from URLUtils lookups keyed by
        // "DashboardWorkflow". The cast below only succeeds if that array type is
        // DashBoardWorkFlowWidgetModel[]. Both boolean flags are false and the last argument is
        // null.
        Object objects = coreNetworkUtils.post(URLUtils.getBulkGetterURLFor("DashboardWorkflow", null, getApplicationContext(), null),
                getApplicationContext(),
                filter,
                URLUtils.getArrayClassFor("DashboardWorkflow"),
                URLUtils.getHTTPMethod("DashboardWorkflow"),
                false,
                false,
                null);
        if (objects != null) {
            DashBoardWorkFlowWidgetModel[] dashBoardWidgetModel = (DashBoardWorkFlowWidgetModel[])objects;
            // Arrays.asList gives a fixed-size list backed by the array, so calling add or remove
            // on it throws UnsupportedOperationException.
            return Arrays.asList(dashBoardWidgetModel);
        } else
            return new ArrayList<>();
    }
}
