/*
 * Requests one page of "WorkflowState" records for a given workflow ID in the background.
 * startActionGetPage packs the page size, page number and workflow ID into an intent.
 * onHandleIntent unpacks them, with defaults of page 0 and size 25, and hands them to the shared
 * ParallelSyncExecutor, first through preSync and then through sync. Interrupted and execution
 * failures are only printed, so callers get no result or error signal from this service.
 */
package com.jalvovex.core.poseidon.sync.pagedsync;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.jalvovex.core.global.Enums;
import com.jalvovex.core.poseidon.sync.ParallelSyncExecutor;

import java.util.concurrent.ExecutionException;

public class WorkFlowDetailPageSyncIntentService extends IntentService {

    private static final String ACTION_GET_PAGE = "com.jalvovex.core.poseidon.sync.pagedsync.action.GET_PAGE";
    private static final String PAGE_SIZE   = "com.jalvovex.core.poseidon.sync.pagedsync.extra.PAGE_SIZE";
    private static final String PAGE_NUMBER = "com.jalvovex.core.poseidon.sync.pagedsync.extra.PAGE_NUMBER";
    private static final String WORKFLOW_ID = "com.jalvovex.core.poseidon.sync.pagedsync.extra.WORKFLOW_ID";

    public WorkFlowDetailPageSyncIntentService() {
        super("WorkFlowDetailPageSyncIntentService");
    }

    /**
     * The page number and page size are stored as int extras, so callers must pass both
     * explicitly; the defaults in onHandleIntent apply only to intents built without them.
     */
    public static void startActionGetPage(Context context, int pageSize, int pageNumber, String workflow_ID) {

        Intent intent = new Intent(context, WorkFlowDetailPageSyncIntentService.class);
        intent.setAction(ACTION_GET_PAGE);
        intent.putExtra(PAGE_NUMBER, pageNumber);
        intent.putExtra(PAGE_SIZE, pageSize);
        intent.putExtra(WORKFLOW_ID, workflow_ID);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            int pageNumber = intent.getIntExtra(PAGE_NUMBER,0);
            // Missing extras fall back to the first page with 25 rows. A missing workflow ID stays
            // null and is passed on as is.
            int pageSize = intent.getIntExtra(PAGE_SIZE,25);
            String workFlow_iD = intent.getStringExtra(WORKFLOW_ID);
            handleActionGetPage(pageSize,pageNumber,workFlow_iD);
        }
    }

    private void handleActionGetPage(int pageSize,int pageNumber,String workFlow_ID) {

        ParallelSyncExecutor parallelSyncExecutor = ParallelSyncExecutor.getInstance();
        // preSync receives the entity name "WorkflowState", the workflow ID, the page size and
        // number, and the az sort order. It must run before sync, which then operates on the
        // executor instance obtained through getInstance.
        parallelSyncExecutor.preSync(getApplicationContext(),
                "WorkflowState",
                null,
                null,
                null,
                workFlow_ID,
                null,
                null,
                pageSize,
                pageNumber,
                null,
                null,
                null,
                null,
                Enums.SortOrder.az,
                null);
        try {
            // sync runs on the IntentService worker thread, so the next queued page request waits
            // until it returns or throws.
            parallelSyncExecutor.sync(getApplicationContext());
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
    }
}
