/*
 * Fetches one page of messages on a background worker thread and reports the outcome through local
 * broadcasts. startActionGetPage puts the page size, page number and list type code into an
 * intent. onHandleIntent reads them back with defaults, sends a started broadcast, runs
 * handleActionGetPage, and then sends a success or a failure broadcast. handleActionGetPage
 * empties the message store, configures the shared ParallelSyncExecutor with preSync, runs sync,
 * and sends one of three dashboard broadcasts when the first element of the sync result carries an
 * error.
 */
package com.jalvovex.core.poseidon.sync.pagedsync;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.media.DeniedByServerException;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.jalvovex.core.global.Enums;
import com.jalvovex.core.model.exceptions.ExpectationFailedException;
import com.jalvovex.core.poseidon.storage.crud.MessagesCRUD;
import com.jalvovex.core.poseidon.sync.ParallelSyncExecutor;

import java.util.concurrent.ExecutionException;

public class MessagesPageSyncIntentService extends IntentService {

    public static final String BROADCAST_MESSAGE_LIST_DOWNLOAD_FAILURE_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_MESSAGE_LIST_DOWNLOAD_FAILURE_ACTION";
    public static final String BROADCAST_MESSAGE_LIST_DOWNLOAD_SUCCESS_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_MESSAGE_LIST_DOWNLOAD_SUCCESS_ACTION";
    public static final String BROADCAST_MESSAGE_LIST_DOWNLOAD_STARTED_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_MESSAGE_LIST_DOWNLOAD_STARTED_ACTION";
    private static final String ACTION_GET_PAGE = "com.jalvovex.core.poseidon.sync.pagedsync.action.GET_PAGE";
    private static final String PAGE_SIZE = "com.jalvovex.core.poseidon.sync.pagedsync.extra.page_size";
    private static final String PAGE_NUMBER = "com.jalvovex.core.poseidon.sync.pagedsync.extra.page_number";
    private static final String MESSAGE_LIST_TYPE = "com.jalvovex.core.poseidon.sync.pagedsync.extra.message_list_type";


    public MessagesPageSyncIntentService() {
        super("MessagesPageSyncIntentService");
    }

    /**
     * Starts this service to download one page of messages. If
     * the service is already performing a task this action will be queued.
     *
     * @see IntentService
     */
    public static void startActionGetPage(Context context, int pageSize, int pageNumber, int messageListTypeCode) {
        Intent intent = new Intent(context, MessagesPageSyncIntentService.class);
        intent.setAction(ACTION_GET_PAGE);
        intent.putExtra(PAGE_NUMBER, pageNumber);
        intent.putExtra(PAGE_SIZE, pageSize);
        intent.putExtra(MESSAGE_LIST_TYPE, messageListTypeCode);
        context.startService(intent);
    }


    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {

            // When extras are missing, the page number defaults to 0, the page size to 25, and the
            // list type code to -1999, which is passed on unchanged to MessageListType.fromCode.
            final int pageNumber = intent.getIntExtra(PAGE_NUMBER,0);
            final int pageSize = intent.getIntExtra(PAGE_SIZE,25);
            final int messageListTypeCode = intent.getIntExtra(MESSAGE_LIST_TYPE,-1999);

            try {
                Intent startIntent = new Intent(BROADCAST_MESSAGE_LIST_DOWNLOAD_STARTED_ACTION);
                LocalBroadcastManager.getInstance(this).sendBroadcast(startIntent);

                // Only InterruptedException and ExecutionException rethrown from here become a
                // failure broadcast. Errors the sync reports in its result do not throw, so the
                // success broadcast below is still sent after them.
                handleActionGetPage(pageSize,pageNumber,messageListTypeCode);

                Intent doneIntent = new Intent(BROADCAST_MESSAGE_LIST_DOWNLOAD_SUCCESS_ACTION);
                // The message shows a one-based page number: a pageNumber of 0 yields Page 1.
                doneIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE","/*Page " + (pageNumber+1) + " downloaded.*/");
                LocalBroadcastManager.getInstance(this).sendBroadcast(doneIntent);
            } catch (InterruptedException e) {

                Intent broadcastIntent = new Intent(BROADCAST_MESSAGE_LIST_DOWNLOAD_FAILURE_ACTION);
                // Unlike the linked file download service, the failure text goes under the
                // KEY_REULT_MESSAGE key.
                broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);

                e.printStackTrace();
            } catch (ExecutionException e) {

                Intent broadcastIntent = new Intent(BROADCAST_MESSAGE_LIST_DOWNLOAD_FAILURE_ACTION);
                broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);

                e.printStackTrace();
            }

        }
    }

    /**
     * Clears stored messages, syncs the requested page and broadcasts any
     * error reported by the sync.
     */
    private void handleActionGetPage(int pageSize, int pageNumber, int messageListTypeCode) throws InterruptedException, ExecutionException {

        // Every page request first removes all stored messages, so nothing from earlier pages is
        // left when the sync runs.
        MessagesCRUD.removeAll(getApplicationContext());


        // A single shared executor instance: preSync is called on it first with the module name,
        // list type, page size, page number and ascending sort order, and only then is sync run on
        // it.
        ParallelSyncExecutor ps = ParallelSyncExecutor.getInstance();
        Enums.MessageListType messageListType = Enums.MessageListType.fromCode(messageListTypeCode);
        ps.preSync(getApplicationContext(),"Messages",
                null,null,null,null,
                null,
                messageListType,
                pageSize,pageNumber,null,null,null,null, Enums.SortOrder.az, null
        );

        Exception exception = null;
        try {

            // The first element of the sync result is read as an Exception. An empty message means
            // no error; any other message, or none, is routed by exception type below.
            exception = (Exception) ps.sync(getApplicationContext()).get(0);
            if(!"".equalsIgnoreCase(exception.getMessage())) {

                // Routing by type: DeniedByServerException sends the denied-by-server broadcast
                // with no message; ExpectationFailedException sends the password-invalid broadcast
                // with the message; any other exception sends the general broadcast with the
                // message and the module name.
                if (exception instanceof DeniedByServerException) {
                    Intent exceptionintent = new Intent("com.jalvovex.core.ui.dashboard.BROADCAST_DENIED_BY_SERVER_EXCEPTION_MESSAGE");
                    LocalBroadcastManager.getInstance(this).sendBroadcast(exceptionintent);

                } else if (exception instanceof ExpectationFailedException) {
                    Intent exceptionintent = new Intent("com.jalvovex.core.ui.dashboard.BROADCAST_PASSWORD_INVALID_EXCEPTION");
                    exceptionintent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE",exception.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(exceptionintent);

                } else {

                    Intent exceptionintent = new Intent("com.jalvovex.core.ui.dashboard.BROADCAST_GENERAL_EXCEPTION");
                    exceptionintent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE",exception.getLocalizedMessage());
                    // Tags the general error with the Message module name.
                    exceptionintent.putExtra("com.jalvovex.core.ui.KEY_MODULE", Enums.ModuleNames.Message.name());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(exceptionintent);

                }
            }

        } catch (InterruptedException e) {
            // Printed and then rethrown, so onHandleIntent sends the failure broadcast instead of
            // the success one.
            e.printStackTrace();
            throw e;
        } catch (ExecutionException e) {
            e.printStackTrace();
            throw e;
        }



    }
}
