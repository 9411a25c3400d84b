/*
 * Downloads one message model by GUID on a background thread and reports the outcome through
 * in-process broadcasts. startActionFetch queues an explicit intent carrying the GUID, and
 * IntentService runs onHandleIntent for each queued intent in turn. onHandleIntent announces the
 * start, calls handleActionFetchModel, and then broadcasts either the model or an error message.
 * Receivers register for the three public action strings and tell success from failure by action
 * alone, since the two carry different extras.
 */
package com.jalvovex.core.ui.detailedfetchservice;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.media.DeniedByServerException;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.jalvovex.core.model.MessageModel;
import com.jalvovex.core.model.exceptions.IOGeneralException;
import com.jalvovex.core.model.exceptions.NotFound404Exception;
import com.jalvovex.core.model.exceptions.ServerException;
import com.jalvovex.core.model.exceptions.TimeoutException;
import com.jalvovex.core.model.exceptions.UnauthorizedException;
import com.jalvovex.core.poseidon.sync.CoreSync;

public class MessageDetailedModelFetchService extends IntentService {


    private static final String ACTION_FETCH = "com.jalvovex.core.ui.detailedfetchservice.action.ACTION_FETCH";
    /**
     * Sent with no extras before the fetch begins, so a listener can show progress before any
     * result arrives.
     */
    public static final String BROADCAST_MESSAGE_DOWNLOAD_STARTED_ACTION =
            "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_MESSAGE_DOWNLOAD_STARTED_ACTION";
    /**
     * Carries the fetched MessageModel under the KEY_REULT_DATA extra.
     */
    public static final String BROADCAST_MESSAGE_DOWNLOAD_SUCCESS_ACTION =
            "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_MESSAGE_DOWNLOAD_SUCCESS_ACTION";
    /**
     * Carries the exception's localized message under the KEY_REULT_MESSAGE extra; that message
     * may be null if the exception was built without one.
     */
    public static final String BROADCAST_MESSAGE_DOWNLOAD_FAILURE_ACTION =
            "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_MESSAGE_DOWNLOAD_FAILURE_ACTION";

    public MessageDetailedModelFetchService() {
        super("MessageDetailedModelFetchService");
    }

    public static void startActionFetch(Context context, String message_ID) {
        Intent intent = new Intent(context, MessageDetailedModelFetchService.class);
        intent.setAction(ACTION_FETCH);
        intent.putExtra("com.jalvovex.core.ui.KEY_GUID", message_ID);
        // Several calls queue several intents, and the worker handles them one at a time in
        // arrival order, so each GUID gets its own STARTED broadcast followed by its own result.
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            if (ACTION_FETCH.equals(action)) {
                String messageGuid = intent.getStringExtra("com.jalvovex.core.ui.KEY_GUID");
                try {
                    // LocalBroadcastManager delivers only to receivers registered in this process.
                    Intent intent1 =new Intent(BROADCAST_MESSAGE_DOWNLOAD_STARTED_ACTION);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                    Object result = handleActionFetchModel(messageGuid);
                    Intent successIntent = new Intent(BROADCAST_MESSAGE_DOWNLOAD_SUCCESS_ACTION);
                    // The result is cast to MessageModel before it is attached, so fetchModel must
                    // return that type when asked for "Messages".
                    successIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_DATA", (MessageModel) result);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(successIntent);
                }
                catch (IOGeneralException e) {
                    e.printStackTrace();
                    Intent errorIntent = new Intent(BROADCAST_MESSAGE_DOWNLOAD_FAILURE_ACTION);
                    errorIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(errorIntent);

                } catch (TimeoutException e) {
                    e.printStackTrace();
                    Intent errorIntent = new Intent(BROADCAST_MESSAGE_DOWNLOAD_FAILURE_ACTION);
                    errorIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(errorIntent);
                } catch (ServerException e) {
                    e.printStackTrace();
                    Intent errorIntent = new Intent(BROADCAST_MESSAGE_DOWNLOAD_FAILURE_ACTION);
                    errorIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(errorIntent);
                } catch (UnauthorizedException e) {
                    e.printStackTrace();
                    Intent errorIntent = new Intent(BROADCAST_MESSAGE_DOWNLOAD_FAILURE_ACTION);
                    errorIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(errorIntent);
                } catch (NotFound404Exception e) {
                    e.printStackTrace();
                    Intent errorIntent = new Intent(BROADCAST_MESSAGE_DOWNLOAD_FAILURE_ACTION);
                    errorIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(errorIntent);
                } catch (DeniedByServerException e) {
                    e.printStackTrace();
                    Intent errorIntent = new Intent(BROADCAST_MESSAGE_DOWNLOAD_FAILURE_ACTION);
                    errorIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(errorIntent);
                }
            }
        }
    }

    private Object handleActionFetchModel(String message_ID) throws IOGeneralException, TimeoutException, ServerException, UnauthorizedException, NotFound404Exception, DeniedByServerException {

        // Passes the fixed name "Messages" and the GUID unchanged to CoreSync.fetchModel,
        // including null if the intent lacked the KEY_GUID extra.
        return CoreSync.fetchModel(getApplicationContext(), "Messages",message_ID);
    }
}
