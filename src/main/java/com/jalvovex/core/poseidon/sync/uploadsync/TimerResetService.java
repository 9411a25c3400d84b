/*
 * Sends a batch of timer-reset models to the server on a background worker thread and reports the
 * outcome through local broadcasts. Callers go through startActionBatchTimerReset, which puts the
 * model in the intent and stores the caller's context in a static field. onHandleIntent then
 * broadcasts a started action, runs the POST in handleActionBatchReset and broadcasts success or
 * failure. The static context is read while the request URL is built, so it must be set before the
 * intent is handled.
 */
package com.jalvovex.core.poseidon.sync.uploadsync;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.media.DeniedByServerException;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.jalvovex.core.model.EntityListModel;
import com.jalvovex.core.model.exceptions.ExpectationFailedException;
import com.jalvovex.core.model.exceptions.IOGeneralException;
import com.jalvovex.core.model.exceptions.NotFound404Exception;
import com.jalvovex.core.model.exceptions.ServerException;
import com.jalvovex.core.model.exceptions.TimeoutException;
import com.jalvovex.core.model.exceptions.UnauthorizedException;
import com.jalvovex.core.poseidon.http.CoreNetworkUtils;
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

public class TimerResetService extends IntentService {

    /**
     * Sent through LocalBroadcastManager, so only receivers registered in this app's process get
     * these actions.
     */
    public static final String BROADCAST_TIMER_RESET_SUCCESS_ACTION = "com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_TIMER_RESET_SUCCESS_ACTION";
    public static final String BROADCAST_TIMER_RESET_FAILURE_ACTION = "com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_TIMER_RESET_FAILURE_ACTION";
    public static final String BROADCAST_TIMER_RESET_STARTED = "com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_TIMER_RESET_STARTED";


    /**
     * onHandleIntent does nothing for intents whose action is not this one.
     */
    public static final String ACTION_BATCH_RESET = "com.jalvovex.core.poseidon.sync.uploadsync.ACTION_BATCH_RESET";
    /**
     * Written by startActionBatchTimerReset and read by handleActionBatchReset to get the base
     * URL; each start call overwrites it with the latest caller's context.
     */
    public static Context context1;


    public TimerResetService() {
        super("TimerResetService");
    }


    /**
     * Packs the model under the extra key that onHandleIntent reads back, records the context, and
     * queues the intent; the work runs later on the service's worker thread.
     */
    public static void startActionBatchTimerReset(Context context, EntityListModel toberesetedModels) {
        Intent intent = new Intent(context, TimerResetService.class);
        intent.setAction(ACTION_BATCH_RESET);
        intent.putExtra("com.jalvovex.core.ui.KEY_BATCH_RESET_TIMER_MODEL", toberesetedModels);
        context1 = context;
        context.startService(intent);
    }


    @Override
    protected void onHandleIntent(Intent intent) {
        // IntentService can hand over a null intent, which is skipped with no broadcast.
        if (intent != null) {
            final String action = intent.getAction();
            EntityListModel modelToReset = intent.getParcelableExtra("com.jalvovex.core.ui.KEY_BATCH_RESET_TIMER_MODEL");
            // The action match ignores case.
            if (action.equalsIgnoreCase(ACTION_BATCH_RESET)) {
                try {
                    // Sent before the network call, so receivers always see it ahead of the
                    // success or failure broadcast.
                    Intent statIntent = new Intent(BROADCAST_TIMER_RESET_STARTED);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(statIntent);
                    List<EntityListModel> list = handleActionBatchReset(modelToReset);

                    // A null list means the post gave back no array. An empty array still counts
                    // as success, because it becomes an empty, non-null list.
                    if (list != null) {
                        Intent s = new Intent(BROADCAST_TIMER_RESET_SUCCESS_ACTION);
                        LocalBroadcastManager.getInstance(this).sendBroadcast(s);
                    } else {
                        Intent s = new Intent(BROADCAST_TIMER_RESET_FAILURE_ACTION);
                        LocalBroadcastManager.getInstance(this).sendBroadcast(s);
                    }
                } catch (NotFound404Exception e) {
                    Intent s = new Intent(BROADCAST_TIMER_RESET_FAILURE_ACTION);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(s);
                    e.printStackTrace();
                } catch (TimeoutException e) {
                    Intent s = new Intent(BROADCAST_TIMER_RESET_FAILURE_ACTION);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(s);
                    e.printStackTrace();
                } catch (ServerException e) {
                    Intent s = new Intent(BROADCAST_TIMER_RESET_FAILURE_ACTION);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(s);
                    e.printStackTrace();
                } catch (IOGeneralException e) {
                    Intent s = new Intent(BROADCAST_TIMER_RESET_FAILURE_ACTION);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(s);
                    e.printStackTrace();
                } catch (UnauthorizedException e) {
                    Intent s = new Intent(BROADCAST_TIMER_RESET_FAILURE_ACTION);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(s);
                    e.printStackTrace();
                } catch (DeniedByServerException e) {
                    Intent s = new Intent(BROADCAST_TIMER_RESET_FAILURE_ACTION);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(s);
                    e.printStackTrace();
                } catch (ExpectationFailedException e) {
                    Intent s = new Intent(BROADCAST_TIMER_RESET_FAILURE_ACTION);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(s);
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Serializes the model to JSON, posts it, and wraps the returned array in a list, or returns
     * null when the post yields nothing.
     */
    private List<EntityListModel> handleActionBatchReset(EntityListModel modelsToReset)
            throws TimeoutException, ExpectationFailedException, DeniedByServerException,
            ServerException, IOGeneralException, NotFound404Exception, UnauthorizedException {

        ObjectMapper objectMapper = new ObjectMapper();
        String body = "";
        // If serialization throws, the stack trace is printed and the request is still sent with
        // the initial body.
        try {
            body = objectMapper.writeValueAsString(modelsToReset);
        } catch (IOException e) {
            e.printStackTrace();
        }
        CoreNetworkUtils utils = new CoreNetworkUtils();

        // The base URL comes from the static context, while the auth token uses the application
        // context. The result is cast to the array type passed as the response class.
        EntityListModel[] list = (EntityListModel[]) utils.post(AuthenticationUtils.getCoreBaseUrl(context1, false) + "/api/" + "/Timer" + "/PostTimerBatch/",
                AuthenticationUtils.getAuthTokenIfAny(getApplicationContext()), body, EntityListModel[].class, "POST", false, false,null );
        if (list != null) {
            // Arrays.asList returns a fixed-size view over the array, so callers cannot add or
            // remove items.
            return Arrays.asList(list);
        }
        return null;

    }
}
