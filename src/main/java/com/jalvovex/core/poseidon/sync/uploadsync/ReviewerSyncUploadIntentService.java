/*
 * Sends a batch reviewer status update on the IntentService worker thread and reports the outcome
 * by local broadcast rather than by callback. startActionUpdateReviewerEntries saves the caller's
 * Context in a static field and queues an intent carrying the parcelable batch. onHandleIntent
 * serializes the batch, PUTs it, and on a non-null reply broadcasts the per-entry response list.
 * Each listed failure broadcasts the failure action with the exception message. The base URL is
 * resolved from the saved Context, so that field must be set before the intent is handled.
 */
package com.jalvovex.core.poseidon.sync.uploadsync;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.media.DeniedByServerException;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.jalvovex.core.model.DeleteBatchEntitiesResponseModel;
import com.jalvovex.core.model.ReviewerStatusUpdateModel;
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
import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

/**
 * An {@link IntentService} subclass that uploads batch reviewer status updates
 * on a separate handler thread and reports the result via local broadcasts.
 */
public class ReviewerSyncUploadIntentService extends IntentService {

    /**
     * onHandleIntent acts only on this action, and an intent with any other action does nothing.
     */
    public static final String ACTION_BATCH_REVIEWER_STATUS_UPDATE = "com.jalvovex.core.poseidon.sync.uploadsync.ACTION_BATCH_REVIEWER_STATUS_UPDATE";

    public static final String KEY_BATCH_TO_BE_UPDATED_MODELS = "com.jalvovex.core.poseidon.sync.uploadsync.KEY_BATCH_TO_BE_UPDATED_MODELS";

    /**
     * Receivers register for these actions through LocalBroadcastManager, which delivers only
     * within this app's process.
     */
    public static final String BROADCAST_UPDATED_SUCESSFULLY = "com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_SUCESSFULLY_UPDATED";

    public static final String BROADCAST_UPDATED_FAILURE = "com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_UPDATED_FAILURE";

    /**
     * Holds the Context from the latest start call and is read on the worker thread to build the
     * base URL, while the auth token comes from this service's application context.
     */
    private static Context savedContext;

    public ReviewerSyncUploadIntentService() {
        super("ReviewerSyncUploadIntentService");
    }

    /**
     * Starts this service to update the status of the given reviewer entries.
     * If the service is already performing a task this action will be queued.
     *
     * @see IntentService
     */
    public static void startActionUpdateReviewerEntries(Context context, ReviewerStatusUpdateModel tobeUpdatedModels) {
        Intent intent = new Intent(context, ReviewerSyncUploadIntentService.class);
        intent.setAction(ACTION_BATCH_REVIEWER_STATUS_UPDATE);
        intent.putExtra(KEY_BATCH_TO_BE_UPDATED_MODELS, tobeUpdatedModels);
        // Saved before startService so it is already set when the queued intent runs.
        savedContext = context;
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            // The batch is read before the action check and is unused for any other action.
            ReviewerStatusUpdateModel model = intent.getParcelableExtra(KEY_BATCH_TO_BE_UPDATED_MODELS);
            if (action.equalsIgnoreCase(ACTION_BATCH_REVIEWER_STATUS_UPDATE)) {
                try {
                    List<DeleteBatchEntitiesResponseModel> sucessModels = handleActionUpdateStatus(model);
                    // A null list, from a null server reply, sends no broadcast at all, neither
                    // success nor failure.
                    if (sucessModels != null) {
                        Intent localIntentSuccess = new Intent(BROADCAST_UPDATED_SUCESSFULLY);
                        // The list from Arrays.asList is Serializable. Receivers read it under the
                        // key "com.jalvovex.core.ui.KEY_MODELS".
                        localIntentSuccess.putExtra("com.jalvovex.core.ui.KEY_MODELS", (Serializable) sucessModels);
                        LocalBroadcastManager.getInstance(this).sendBroadcast(localIntentSuccess);

                        int updatedRowsCount = sucessModels.size();
                    }
                } catch (NotFound404Exception exc) {
                    // Every listed failure sends the same failure action. The message goes under
                    // "com.jalvovex.core.ui.KEY_REULT_MESSAGE", and receivers must use that exact
                    // spelling.
                    Intent localIntentFailure = new Intent(BROADCAST_UPDATED_FAILURE);
                    localIntentFailure.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", exc.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(localIntentFailure);
                    exc.printStackTrace();
                } catch (TimeoutException exc) {
                    Intent localIntentFailure = new Intent(BROADCAST_UPDATED_FAILURE);
                    localIntentFailure.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", exc.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(localIntentFailure);
                    exc.printStackTrace();
                } catch (ServerException exc) {
                    Intent localIntentFailure = new Intent(BROADCAST_UPDATED_FAILURE);
                    localIntentFailure.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", exc.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(localIntentFailure);
                    exc.printStackTrace();
                } catch (IOGeneralException exc) {
                    Intent localIntentFailure = new Intent(BROADCAST_UPDATED_FAILURE);
                    localIntentFailure.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", exc.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(localIntentFailure);
                    exc.printStackTrace();
                } catch (UnauthorizedException exc) {
                    Intent localIntentFailure = new Intent(BROADCAST_UPDATED_FAILURE);
                    localIntentFailure.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", exc.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(localIntentFailure);
                    exc.printStackTrace();
                } catch (DeniedByServerException exc) {
                    Intent localIntentFailure = new Intent(BROADCAST_UPDATED_FAILURE);
                    localIntentFailure.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", exc.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(localIntentFailure);
                    exc.printStackTrace();
                } catch (ExpectationFailedException exc) {
                    Intent localIntentFailure = new Intent(BROADCAST_UPDATED_FAILURE);
                    localIntentFailure.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", exc.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(localIntentFailure);
                    exc.printStackTrace();
                }
            }
        }
    }

    private List<DeleteBatchEntitiesResponseModel> handleActionUpdateStatus(ReviewerStatusUpdateModel model) throws
            TimeoutException, ExpectationFailedException, DeniedByServerException, ServerException, IOGeneralException,
            NotFound404Exception, UnauthorizedException {

        ObjectMapper objectMapper = new ObjectMapper();
        // The body starts empty, so a serialization failure, which is only logged, sends an empty
        // body with the PUT.
        String jsonRequestModel = "";
        try {
            jsonRequestModel = objectMapper.writeValueAsString(model);
        } catch (IOException e) {
            e.printStackTrace();
        }

        CoreNetworkUtils networkUtils = new CoreNetworkUtils();
        String baseUri = AuthenticationUtils.INSTANCE.getCoreBaseUrl(savedContext, false);
        String dashboardsUrl = baseUri + "/api/Reviewer/BatchUpdateEntries";
        // PUT to the batch endpoint, with the reply requested as an array of per-entry response
        // models.
        Object resultInstance = networkUtils.post(
                dashboardsUrl,
                AuthenticationUtils.INSTANCE.getAuthTokenIfAny(this.getApplicationContext()),
                jsonRequestModel,
                DeleteBatchEntitiesResponseModel[].class,
                "PUT", false, false, null);

        if (resultInstance != null) {
            DeleteBatchEntitiesResponseModel[] resultArrayInstance = (DeleteBatchEntitiesResponseModel[]) resultInstance;
            // Arrays.asList gives a fixed-size list backed by the array. A zero-length array
            // yields an empty list, and the success broadcast is still sent.
            return Arrays.asList(resultArrayInstance);
        }
        // Returning null tells onHandleIntent to send no broadcast.
        return null;
    }
}
