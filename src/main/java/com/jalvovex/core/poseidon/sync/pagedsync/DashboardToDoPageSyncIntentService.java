/*
 * Downloads one page of dashboard to-do tasks in the background and reports progress through local
 * broadcasts. startActionGetPage packs page size, page number, linked record ID and entry type
 * into an explicit intent, and onHandleIntent unpacks them later on the IntentService worker
 * thread. It broadcasts a started action, runs handleActionGetPage, then broadcasts success or
 * failure. handleActionGetPage calls preSync and then sync on the same ParallelSyncExecutor
 * object, so the page described to preSync is set up before sync runs.
 */
package com.jalvovex.core.poseidon.sync.pagedsync;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.jalvovex.core.global.Enums;
import com.jalvovex.core.poseidon.sync.ParallelSyncExecutor;

import java.util.concurrent.ExecutionException;

/**
 * Requests are handled one at a time in arrival order, because IntentService queues intents for a
 * single worker thread.
 */
public class DashboardToDoPageSyncIntentService extends IntentService {

    /**
     * These actions are sent through LocalBroadcastManager, so only receivers registered with it
     * inside this app's process see them.
     */
    public static final String BROADCAST_TODO_DOWNLOAD_STARTED_ACTION =
            "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_TODO_DOWNLOAD_STARTED_ACTION";

    public static final String BROADCAST_TODO_DOWNLOAD_SUCCESS_ACTION =
            "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_TODO_DOWNLOAD_SUCCESS_ACTION";

    public static final String BROADCAST_TODO_LIST_DOWNLOAD_FAILURE_ACTION =
            "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_TODO_LIST_DOWNLOAD_FAILURE_ACTION";
    /**
     * These action and extra keys use the same strings as DashboardWorkflowPageSyncIntentService;
     * each intent is explicitly addressed to its own service class, so that service is the one
     * that receives it.
     */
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
    public static final String FILTERITEM =
            "com.jalvovex.core.poseidon.sync.pagedsync.extra.FilterItem";

    public DashboardToDoPageSyncIntentService() {
        super("DashboardToDoPageSyncIntentService");
    }

    /**
     * Starts this service to download a page of dashboard to-do tasks with the
     * given parameters. If the service is already performing a task this action
     * will be queued.
     *
     * @see IntentService
     */
    public static void startActionGetPage(Context context, int page_size,
                                          int page_number,
                                          String linkedRecordId,
                                          int entryType) {
        Intent intent = new Intent(context, DashboardToDoPageSyncIntentService.class);
        intent.setAction(ACTION_GET_PAGE);
        intent.putExtra(PAGE_NUMBER, page_number);
        intent.putExtra(PAGE_SIZE, page_size);
        intent.putExtra(LINKED_RECORD_ID, linkedRecordId);
        intent.putExtra(ENTRY_TYPE, entryType);
        // startService only queues the intent and returns; the download happens later, and its
        // outcome reaches callers only as broadcasts.
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
                // If an extra is absent, these defaults apply: page 0, size 25, entry type -1999.
                // linkedRecordId becomes null in that case, since getStringExtra takes no default.
                int page_number = intent.getIntExtra(PAGE_NUMBER, 0);
                int page_size = intent.getIntExtra(PAGE_SIZE, 25);
                int entry_type = intent.getIntExtra(ENTRY_TYPE, -1999);
                String linkedRecordId = intent.getStringExtra(LINKED_RECORD_ID);
                try {
                    // The started broadcast goes out before any sync work, so listeners receive it
                    // even when the download then fails.
                    Intent broadcastIntent = new Intent(BROADCAST_TODO_DOWNLOAD_STARTED_ACTION);
                    LocalBroadcastManager.getInstance(DashboardToDoPageSyncIntentService.this).sendBroadcast(broadcastIntent);
                    // Failures inside sync() are rethrown by handleActionGetPage and reach the
                    // failure branches below, so no success broadcast follows them.
                    handleActionGetPage(page_size,
                            page_number,
                            linkedRecordId,
                            entry_type);

                    broadcastIntent = new Intent(BROADCAST_TODO_DOWNLOAD_SUCCESS_ACTION);
                    // Page numbers are zero-based here but shown one-based, so page_number 0
                    // produces the message "Page 1 downloaded.". Receivers must read the text
                    // under this exact key string.
                    broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", "Page " + (page_number + 1) + " downloaded.");
                    LocalBroadcastManager.getInstance(DashboardToDoPageSyncIntentService.this).sendBroadcast(broadcastIntent);
                } catch (InterruptedException e) {
                    // getLocalizedMessage can return null, in which case the failure broadcast
                    // carries a null message.
                    Intent broadcastIntent = new Intent(BROADCAST_TODO_LIST_DOWNLOAD_FAILURE_ACTION);
                    broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(DashboardToDoPageSyncIntentService.this).sendBroadcast(broadcastIntent);
                    e.printStackTrace();
                } catch (ExecutionException e) {
                    Intent broadcastIntent = new Intent(BROADCAST_TODO_LIST_DOWNLOAD_FAILURE_ACTION);
                    broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(DashboardToDoPageSyncIntentService.this).sendBroadcast(broadcastIntent);
                    e.printStackTrace();
                }
        }
    }

    /**
     * Handles the get page action on the service's worker thread with the
     * provided parameters.
     */
    private void handleActionGetPage(int page_size,
                                     int page_number,
                                     String linkedRecordId,
                                     int entryType) throws InterruptedException, ExecutionException {
        // preSync is given the entity name "DashboardToDoTasks", the linked record, entry type,
        // page size and number, and the az sort order; every other argument is null.
        ParallelSyncExecutor parallelSyncExecutor = ParallelSyncExecutor.getInstance();
        parallelSyncExecutor.preSync(this.getApplicationContext(),
                "DashboardToDoTasks",
                null,
                null,
                null,
                linkedRecordId,
                entryType,
                null,
                page_size,
                page_number,
                null,null,null,null,Enums.SortOrder.az,null);

        // Each exception is printed here and printed again in onHandleIntent, so one failure
        // yields two stack traces.
        try {
            parallelSyncExecutor.sync(this.getApplicationContext());
        } catch (InterruptedException e) {
            e.printStackTrace();
            throw e;
        } catch (ExecutionException e) {
            e.printStackTrace();
            throw e;
        }
    }
}
