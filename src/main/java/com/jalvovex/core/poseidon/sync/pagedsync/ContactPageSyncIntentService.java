/*
 * Downloads one page of contacts on the IntentService worker thread. It configures the shared
 * ParallelSyncExecutor with a page size, a page number and an optional linked record id, then runs
 * its sync. startActionGetPage packs those values into extras. onHandleIntent unpacks them with
 * defaults, broadcasts started, runs the sync and then broadcasts success or failure locally.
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
 * An {@link IntentService} that downloads one page of contacts and reports
 * the result via local broadcasts.
 */
public class ContactPageSyncIntentService extends IntentService {

    /**
     * onHandleIntent does not read the action, so any intent delivered here is handled as a page
     * download.
     */
    private static final String ACTION_GET_PAGE = "com.jalvovex.core.poseidon.sync.pagedsync.action.GET_PAGE";
    public static final String BROADCAST_CONTACT_DOWNLOAD_STARTED_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_CONTACT_DOWNLOAD_STARTED_ACTION";
    public static final String BROADCAST_CONTACT_DOWNLOAD_SUCCESS_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_CONTACT_DOWNLOAD_SUCCESS_ACTION";
    public static final String BROADCAST_CONTACT_LIST_DOWNLOAD_FAILURE_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_CONTACT_LIST_DOWNLOAD_FAILURE_ACTION";

    /**
     * Extra keys shared by startActionGetPage and onHandleIntent; both sides must use the same
     * constants.
     */
    private static final String PAGE_NUMBER = "com.jalvovex.core.poseidon.sync.pagedsync.extra.page_number";
    private static final String PAGE_SIZE = "com.jalvovex.core.poseidon.sync.pagedsync.extra.page_size";
    private static final String LINKED_RECORD_ID = "com.jalvovex.core.poseidon.sync.pagedsync.extra.linkedRecord_ID";



    public ContactPageSyncIntentService() {
        super("ContactPageSyncIntentService");
    }

    /**
     * Starts this service to download a page of contacts with the given parameters. If
     * the service is already performing a task this action will be queued.
     *
     * @see IntentService
     */
    public static void startActionGetPage(Context context, int pageSize, int pageNumber, String linkedRecord_ID) {
        Intent intent = new Intent(context, ContactPageSyncIntentService.class);
        intent.setAction(ACTION_GET_PAGE);
        intent.putExtra(PAGE_NUMBER, pageNumber);
        intent.putExtra(PAGE_SIZE, pageSize);
        // linkedRecord_ID may be null and is passed unchanged to preSync.
        intent.putExtra(LINKED_RECORD_ID, linkedRecord_ID);

        context.startService(intent);
    }



    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            // Missing extras default to page 0 with 25 items per page.
            final int pageNumber = intent.getIntExtra(PAGE_NUMBER, 0);
            final int pageSize = intent.getIntExtra(PAGE_SIZE, 25);
            final String linkedRecord_ID = intent.getStringExtra(LINKED_RECORD_ID);
                try {
                    Intent intent1 = new Intent(BROADCAST_CONTACT_DOWNLOAD_STARTED_ACTION);
                    LocalBroadcastManager.getInstance(ContactPageSyncIntentService.this)
                            .sendBroadcast(intent1);
                    handleActionGetPage(pageSize,pageNumber, linkedRecord_ID);
                    Intent intent2 = new Intent(BROADCAST_CONTACT_DOWNLOAD_SUCCESS_ACTION);
                    // Page numbers are zero-based, so pageNumber 0 is reported as Page 1
                    // downloaded.
                    intent2.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE","Page " + (pageNumber + 1) + " downloaded.");
                    LocalBroadcastManager.getInstance(ContactPageSyncIntentService.this)
                            .sendBroadcast(intent2);
                } catch (InterruptedException e) {
                    // The failure broadcast carries only the localized message; the trace was
                    // already printed in handleActionGetPage, so each failure is printed twice.
                    Intent intent1 = new Intent(BROADCAST_CONTACT_LIST_DOWNLOAD_FAILURE_ACTION);
                    intent1.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE",e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(ContactPageSyncIntentService.this)
                            .sendBroadcast(intent1);
                    e.printStackTrace();
                } catch (ExecutionException e) {
                    Intent intent1 = new Intent(BROADCAST_CONTACT_LIST_DOWNLOAD_FAILURE_ACTION);
                    intent1.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE",e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(ContactPageSyncIntentService.this)
                            .sendBroadcast(intent1);
                    e.printStackTrace();
                }
        }
    }



    private void handleActionGetPage(int pageSize, int pageNumber, String linkedRecord_ID)
            throws InterruptedException, ExecutionException {
        // getInstance returns a shared executor; preSync receives this page's parameters and is
        // called before sync on that same instance.
        ParallelSyncExecutor parallelSyncExecutor = ParallelSyncExecutor.getInstance();
        // Only the entity name Contacts, the linked record id, page size, page number and A–Z sort
        // order are set; every other argument is null.
        parallelSyncExecutor.preSync(getApplicationContext(), "Contacts",
                null, null, null, linkedRecord_ID, null, null,
                pageSize, pageNumber, null, null, null, null, Enums.SortOrder.az, null);
        // Checked exceptions from sync are printed here and rethrown, so they reach the failure
        // broadcasts in onHandleIntent.
        try {
            parallelSyncExecutor.sync(getApplicationContext());
        } catch (InterruptedException e) {
            e.printStackTrace();
            throw e;
        } catch (ExecutionException e) {
            e.printStackTrace();
            throw e;
        }
    }
}
