/*
 * Uploads a batch workflow update to the server on IntentService's worker thread and reports the
 * outcome to the app through local broadcasts. Callers start it with startActionInsert, which
 * packs the model into an intent. onHandleIntent then sends a started broadcast, runs the upload
 * in handleActionInsert, and sends either a success broadcast carrying the server's response list
 * or one of two failure broadcasts. handleActionInsert serializes the model to JSON, picks an
 * endpoint from the model's entity type and posts it with the current auth token.
 */
package com.jalvovex.core.poseidon.sync.uploadsync;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.media.DeniedByServerException;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.jalvovex.core.global.Enums;
import com.jalvovex.core.model.auxilary.workflow.WorkFlowBatchUpdateResponseModel;
import com.jalvovex.core.model.auxilary.workflow.WorkflowBatchUpdateModel;
import com.jalvovex.core.model.exceptions.ExpectationFailedException;
import com.jalvovex.core.model.exceptions.IOGeneralException;
import com.jalvovex.core.model.exceptions.NotFound404Exception;
import com.jalvovex.core.model.exceptions.ServerException;
import com.jalvovex.core.model.exceptions.TimeoutException;
import com.jalvovex.core.model.exceptions.UnauthorizedException;
import com.jalvovex.core.poseidon.http.CoreNetworkUtils;
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

/**
 * IntentService queues intents and hands them to onHandleIntent one at a time on a single
 * background thread, so uploads started in a burst run one after another rather than in parallel.
 */
public class WorkFlowSyncUploadIntentService extends IntentService
{

    /**
     * Public so receivers can register for them through LocalBroadcastManager; the service sends
     * one started action and then exactly one of the other three per ACTION_NEW intent.
     */
    public static final String BROADCAST_WORKFLOW_SUCCESS_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_WORKFLOW_SUCCESS_ACTION";
    public static final String BROADCAST_WORKFLOW_STARTED_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_WORKFLOW_STARTED_ACTION";
    public static final String BROADCAST_WORKFLOW_FAILURE_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_WORKFLOW_FAILURE_ACTION";
    public static final String BROADCAST_WORKFLOW_UPDATE_SERVER_EXCEPTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_WORKFLOW_UPDATE_SERVER_EXCEPTION";


    /**
     * Private keys for the request intent; only startActionInsert writes them, so callers must go
     * through that method for onHandleIntent to find the model.
     */
    private static final String ACTION_NEW = "com.jalvovex.core.poseidon.sync.uploadsync.ACTION_NEW";
    private static final String KEY_MODEL = "com.jalvovex.core.poseidon.sync.uploadsync.KEY_MODEL";
    private static final String KEY_GUID = "com.jalvovex.core.poseidon.sync.uploadsync.KEY_GUID";

    /**
     * Extra keys on the outgoing broadcasts: KEY_MODELS carries the success list,
     * KEY_REULT_MESSAGE the failure text, and KEY_ERROR_MODEL the ServerException itself.
     */
    private static final String KEY_MODELS = "com.jalvovex.core.ui.KEY_MODELS";
    private static final String KEY_REULT_MESSAGE = "com.jalvovex.core.ui.KEY_REULT_MESSAGE";
    private static final String KEY_ERROR_MODEL = "com.jalvovex.core.ui.KEY_ERROR_MODEL";

    public WorkFlowSyncUploadIntentService() {
        super("WorkFlowSyncUploadIntentService");
    }

    /**
     * Builds an explicit intent to this service, so the model must be Parcelable to travel as an
     * extra; the work happens later on the service thread, not in this call.
     */
    public static void startActionInsert(Context context, WorkflowBatchUpdateModel model) {
        Intent intent = new Intent(context, WorkFlowSyncUploadIntentService.class);
        intent.setAction(ACTION_NEW);
        intent.putExtra(KEY_MODEL, model);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A null intent is skipped. Only ACTION_NEW is handled, and any other action is ignored
        // without sending a broadcast.
        if (intent != null) {
            final WorkflowBatchUpdateModel model = intent.getParcelableExtra(KEY_MODEL);
            final String guid = intent.getStringExtra(KEY_GUID);
            final String action = intent.getAction();
            if (action.equalsIgnoreCase(ACTION_NEW)) {
                try {
                    // The started broadcast goes out before the network call, so listeners can
                    // show progress even when the upload then fails.
                    Intent startedIntent = new Intent(BROADCAST_WORKFLOW_STARTED_ACTION);
                    LocalBroadcastManager.getInstance(WorkFlowSyncUploadIntentService.this).sendBroadcast(startedIntent);

                    List<WorkFlowBatchUpdateResponseModel> response = handleActionInsert(model);

                    Intent successIntent = new Intent(BROADCAST_WORKFLOW_SUCCESS_ACTION);
                    // If the post returned null, handleActionInsert returns null, and this success
                    // broadcast still goes out with a null KEY_MODELS extra, so receivers must
                    // handle an absent list.
                    successIntent.putExtra(KEY_MODELS, (Serializable) response);
                    LocalBroadcastManager.getInstance(WorkFlowSyncUploadIntentService.this).sendBroadcast(successIntent);


                } catch (IOGeneralException e) {
                    // Every checked failure except ServerException takes this same shape: a
                    // FAILURE action with only the exception's localized message under
                    // KEY_REULT_MESSAGE.
                    Intent failure = new Intent(BROADCAST_WORKFLOW_FAILURE_ACTION);
                    failure.putExtra(KEY_REULT_MESSAGE, e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(WorkFlowSyncUploadIntentService.this).sendBroadcast(failure);
                    e.printStackTrace();
                } catch (UnauthorizedException e) {
                    Intent failure = new Intent(BROADCAST_WORKFLOW_FAILURE_ACTION);
                    failure.putExtra(KEY_REULT_MESSAGE, e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(WorkFlowSyncUploadIntentService.this).sendBroadcast(failure);
                    e.printStackTrace();
                } catch (NotFound404Exception e) {
                    Intent failure = new Intent(BROADCAST_WORKFLOW_FAILURE_ACTION);
                    failure.putExtra(KEY_REULT_MESSAGE, e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(WorkFlowSyncUploadIntentService.this).sendBroadcast(failure);
                    e.printStackTrace();
                } catch (ServerException e) {
                    e.printStackTrace();
                    // ServerException gets its own action and ships the whole exception object.
                    // The Serializable cast always succeeds because every Throwable is
                    // Serializable, so receivers can read its details rather than just a message.
                    Intent failure = new Intent(BROADCAST_WORKFLOW_UPDATE_SERVER_EXCEPTION);
                    failure.putExtra(KEY_ERROR_MODEL, (Serializable) e);
                    LocalBroadcastManager.getInstance(WorkFlowSyncUploadIntentService.this).sendBroadcast(failure);
                } catch (TimeoutException e) {
                    Intent failure = new Intent(BROADCAST_WORKFLOW_FAILURE_ACTION);
                    failure.putExtra(KEY_REULT_MESSAGE, e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(WorkFlowSyncUploadIntentService.this).sendBroadcast(failure);
                    e.printStackTrace();
                } catch (DeniedByServerException e) {
                    Intent failure = new Intent(BROADCAST_WORKFLOW_FAILURE_ACTION);
                    failure.putExtra(KEY_REULT_MESSAGE, e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(WorkFlowSyncUploadIntentService.this).sendBroadcast(failure);
                    e.printStackTrace();
                } catch (ExpectationFailedException e) {
                    Intent failure = new Intent(BROADCAST_WORKFLOW_FAILURE_ACTION);
                    failure.putExtra(KEY_REULT_MESSAGE, e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(WorkFlowSyncUploadIntentService.this).sendBroadcast(failure);
                    e.printStackTrace();
                }

            }
        }
    }


    /**
     * Serializes the model, chooses the endpoint, posts through CoreNetworkUtils and returns the
     * response as a list backed by the returned array. Every network exception is passed up to
     * onHandleIntent, which turns it into a broadcast.
     */
    private List<WorkFlowBatchUpdateResponseModel> handleActionInsert(WorkflowBatchUpdateModel model)
            throws ServerException,
            TimeoutException,
            NotFound404Exception,
            IOGeneralException,
            UnauthorizedException,
            DeniedByServerException,
            ExpectationFailedException {

        ObjectMapper objectMapper = new ObjectMapper();
        // NON_NULL leaves null fields out of the JSON body entirely instead of sending them as
        // explicit nulls.
        objectMapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
        WorkFlowBatchUpdateResponseModel[] responseModel = null;

        final Integer moduleType = model.getEntityType();

        String postData = null;
        try {
            postData = objectMapper.writeValueAsString(model);
        } catch (JsonProcessingException e) {
            // On a serialization error only the stack trace is printed, and postData stays null
            // when it is passed to post below.
            e.printStackTrace();
        }

        CoreNetworkUtils coreNetworkUtils = new CoreNetworkUtils();
        String url;
        // Entity types equal to the Reviewer or Dashboard module code go to the
        // PutBatchWorkflowWithEntryType endpoint; for example, a Dashboard batch takes that
        // branch, while any other module code uses PutBatchWorkflow.
        if(moduleType == Enums.ModuleNames.Reviewer.getCode() || moduleType == Enums.ModuleNames.Dashboard.getCode()){
            url = AuthenticationUtils.INSTANCE.getCoreBaseUrl(getApplicationContext(),false) + "/api/"+"/WorkFlow/PutBatchWorkflowWithEntryType/";
        }
        else {
            url = AuthenticationUtils.INSTANCE.getCoreBaseUrl(getApplicationContext(),false) + "/api/"+"/WorkFlow/PutBatchWorkflow/";
        }
        Object response = coreNetworkUtils.post(url,
                AuthenticationUtils.INSTANCE.getAuthTokenIfAny(getApplicationContext()),
                postData,
                WorkFlowBatchUpdateResponseModel[].class,
                "POST",
                false,
                false,
                null);

        // post returns an Object that is cast to the array class requested above. Arrays.asList
        // wraps that array in a fixed-size list, so callers cannot add or remove entries.
        if (response != null) {
            responseModel = (WorkFlowBatchUpdateResponseModel[]) response;
            return Arrays.asList(responseModel);
        }
        return null;
    }

}
