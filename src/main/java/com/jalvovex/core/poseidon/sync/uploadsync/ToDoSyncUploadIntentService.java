package com.jalvovex.core.poseidon.sync.uploadsync;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.media.DeniedByServerException;
import android.os.Parcelable;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.jalvovex.core.global.LocalAccountAccessor;
import com.jalvovex.core.global.URLUtils;
import com.jalvovex.core.global.Utils;
import com.jalvovex.core.model.DeleteBatchEntitiesResponseModel;
import com.jalvovex.core.model.DeleteBatchEntityListModel;
import com.jalvovex.core.model.ToDoModel;
import com.jalvovex.core.model.TodoTEDialog;
import com.jalvovex.core.model.UserPromtModel;
import com.jalvovex.core.model.auxilary.auth.LocalCoreAccount;
import com.jalvovex.core.model.exceptions.ExpectationFailedException;
import com.jalvovex.core.model.exceptions.IOGeneralException;
import com.jalvovex.core.model.exceptions.NotFound404Exception;
import com.jalvovex.core.model.exceptions.ServerException;
import com.jalvovex.core.model.exceptions.TimeoutException;
import com.jalvovex.core.model.exceptions.UnauthorizedException;
import com.jalvovex.core.poseidon.http.CoreNetworkUtils;
import com.jalvovex.core.poseidon.storage.crud.ToDoCRUD;
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * IntentService runs onHandleIntent off the main thread and processes queued Intents one after
 * another, which is why the handlers below can make blocking network calls directly and never need
 * to guard shared state against parallel runs.
 */
public class ToDoSyncUploadIntentService extends IntentService {


    // need only upate these database fields.
    ArrayList<String> TODO_ELEMENTS_TOUCHED_IN_UI =
            new ArrayList<String>(Arrays.asList("Notes",
                    "AssignedTo_ID",
                    "AssignedToID",
                    "PercentComplete",
                    "Priority",
                    "StartDate",
                    "EndDate",
                    "Status",
                    "Subject",
                    "LinkedRecord_ID",
                    "EntryType",
                    "RemindOn",
                    "DateCompleted",
                    "AssignedToType"));

    /**
     * The name passed to the superclass names the worker thread that IntentService creates for
     * this service.
     */
    public ToDoSyncUploadIntentService() {
        super("ToDoSyncUploadIntentService");
    }

    /**
     * onHandleIntent matches the received action against these strings with equalsIgnoreCase, and
     * an action that matches none of its branches is ignored without any broadcast.
     */
    private static final String ACTION_NEW = "com.jalvovex.core.poseidon.sync.uploadsync.ACTION_NEW";

    private static final String ACTION_DELETE = "com.jalvovex.core.poseidon.sync.uploadsync.ACTION_DELETE";

    private static final String ACTION_UPDATE = "com.jalvovex.core.poseidon.sync.uploadsync.ACTION_UPDATE";

    private static final String DASHBOARD_TODO = "com.jalvovex.core.poseidon.sync.uploadsync.DASHBOARD_TODO";

    private static final String ACTION_SHOWTE_DIALOG = "com.jalvovex.core.poseidon.sync.uploadsync.ACTION_SHOWTE_DIALOG";

    private static final String ACTION_REMEMBER_CHOICE = "com.jalvovex.core.poseidon.sync.uploadsync.ACTION_REMEMBER_CHOICE";


    private static final String ACTION_BATCH_DELETE = "com.jalvovex.core.poseidon.sync.uploadsync.ACTION_BATCH_DELETE";


    private static final String KEY_GUID = "com.jalvovex.core.poseidon.sync.uploadsync.KEY_GUID";
    /**
     * Every broadcast goes through LocalBroadcastManager, so only receivers registered inside this
     * app process see it; failure broadcasts carry the exception's localized message under the
     * KEY_REULT_MESSAGE extra.
     */
    public static final String BROADCAST_TODO_INSERT_SUCCESS_ACTION = "com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_TODO_INSERT_SUCCESS_ACTION";
    public static final String BROADCAST_TODO_INSERT_FAILURE_ACTION = "com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_TODO_INSERT_FAILURE_ACTION";
    public static final String BROADCAST_TODO_INSERT_STARTED_ACTION = "com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_TODO_INSERT_STARTED_ACTION";
    public static final String BROADCAST_TODO_UPDATE_SUCCESS_ACTION = "com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_TODO_UPDATE_SUCCESS_ACTION";
    public static final String BROADCAST_TODO_UPDATE_FAILURE_ACTION = "com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_TODO_UPDATE_FAILURE_ACTION";
    /**
     * onHandleIntent sends this action from the batch-delete branch, for every caught failure
     * except ServerException and DeniedByServerException.
     */
    public static final String BROADCAST_TODO_DOWNLOAD_FAILURE_ACTION = "com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_TODO_DOWNLOAD_FAILURE_ACTION";
    public static final String BROADCAST_TODO_UPDATE_STARTED_ACTION = "com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_TODO_UPDATE_STARTED_ACTION";
    /**
     * Sent by the TE dialog branch for every caught failure except DeniedByServerException, which
     * is only printed.
     */
    public static final String BROADCAST_TE_DIALOG_DOWNLOAD_FAILURE_ACTION = "com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_TE_DIALOG_DOWNLOAD_FAILURE_ACTION";
    public static final String BROADCAST_TE_DIALOG_DOWNLOAD_SUCCESS_ACTION = "com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_TE_DIALOG_DOWNLOAD_SUCCESS_ACTION";


    /**
     * constants for batch delete
     */
    public static final String BROADCAST_TODO_BATCH_DELETE_SUCCESS_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_TODO_BATCH_DELETE_SUCCESS_ACTION";
    /**
     * These batch-delete actions use a different package prefix from the other broadcasts, so
     * receivers must register with these exact strings.
     */
    public static final String BROADCAST_TODO_BATCH_DELETE_STARTED_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_TODO_BATCH_DELETE_STARTED_ACTION";

    /**
     * Sent instead of a failure action when a batch delete throws ServerException; it carries both
     * the original request model and the exception object so the receiver has the request and the
     * error together.
     */
    public static final String BROADCAST_TODO_BATCH_DELETE_UI = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_TODO_BATCH_DELETE_UI";

    /**
     * Starts this service to insert the given model on the server.
     *
     * @param context
     * @param insertModel
     */
    public static void startActionInsert(Context context, ToDoModel insertModel) {
        Intent intent = new Intent(context, ToDoSyncUploadIntentService.class);
        intent.setAction(ACTION_NEW);
        intent.putExtra("com.jalvovex.core.ui.key_model", (Parcelable) insertModel);
        context.startService(intent);
    }

    /**
     * Starts this service to perform action Update with the given parameters. If
     * the service is already performing a task this action will be queued.
     *
     * @see IntentService
     */
    public static void startActionUpdate(Context context, ToDoModel updateModel) {
        // Uses the same key_model extra as insert; if an insert is still running, this update
        // waits in the IntentService queue until it finishes.
        Intent intent = new Intent(context, ToDoSyncUploadIntentService.class);
        intent.setAction(ACTION_UPDATE);
        intent.putExtra("com.jalvovex.core.ui.key_model", (Parcelable) updateModel);
        context.startService(intent);
    }

    /**
     * Starts this service to perform action Showing
     * if Te dialog should be shown or not.
     *
     * @see IntentService
     */
    public static void startActionShowTEDialog(Context context) {
        // Carries no extras, because the handler builds its request from the current local
        // account.
        Intent intent = new Intent(context, ToDoSyncUploadIntentService.class);
        intent.setAction(ACTION_SHOWTE_DIALOG);
        context.startService(intent);
    }

    /**
     * Rembmber the user's choice for TE dialog
     * if Te dialog should be shown or not.
     *
     * @see IntentService
     */
    public static void rememberChoice(Context context, Boolean rememberValue) {
        // onHandleIntent reads this extra with getBooleanExtra and a default of false, so an
        // Intent that lacks it is treated as false.
        Intent intent = new Intent(context, ToDoSyncUploadIntentService.class);
        intent.putExtra("com.jalvovex.core.ui.KEY_BOOLEAN", rememberValue);
        intent.setAction(ACTION_REMEMBER_CHOICE);
        context.startService(intent);
    }


    /**
     * Starts this service to delete the given to-dos in one batch call.
     */
    public static void startActionBatchDelete(Context context, DeleteBatchEntityListModel tobedeletedModels) {
        Intent intent = new Intent(context, ToDoSyncUploadIntentService.class);
        intent.setAction(ACTION_BATCH_DELETE);
        // onHandleIntent reads this model back with getParcelableExtra, so the list model must
        // travel as a Parcelable for the batch-delete branch to receive it.
        intent.putExtra("com.jalvovex.core.ui.KEY_BATCH_DELETE_MODEL", tobedeletedModels);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // IntentService can deliver a null Intent, for example when the system restarts the
        // service, and in that case nothing runs.
        if (intent != null) {
            // All extras are read before the action is checked, so each branch sees null or false
            // for any extra its starter did not set.
            Boolean rememberChoice = intent.getBooleanExtra("com.jalvovex.core.ui.KEY_BOOLEAN", false);
            DeleteBatchEntityListModel batchDeleteModel = intent.getParcelableExtra("com.jalvovex.core.ui.KEY_BATCH_DELETE_MODEL");
            ToDoModel toDoModel = intent.getParcelableExtra("com.jalvovex.core.ui.key_model");
            intent.getStringExtra(KEY_GUID);
            // Each starter in this class sets an action before calling startService, and the
            // equalsIgnoreCase calls below depend on that action being present.
            final String action = intent.getAction();
            // The STARTED broadcast goes out before the network call, and SUCCESS only after
            // handleActionInsert has posted the task and stored the reply locally. The home screen
            // widgets refresh only on success. Each checked exception the handler declares leads
            // to a FAILURE broadcast with its message.
            if (action.equalsIgnoreCase(ACTION_NEW)) {
                try {
                    // Listeners can show progress as soon as this arrives, because the slow server
                    // call has not started yet.
                    Intent insertStartBroadcast = new Intent(BROADCAST_TODO_INSERT_STARTED_ACTION);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(insertStartBroadcast);
                    handleActionInsert(toDoModel);
                    Intent broadcastintent = new Intent(BROADCAST_TODO_INSERT_SUCCESS_ACTION);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastintent);
                    // The widget refresh runs after the local insert, so the widgets read the row
                    // that handleActionInsert just stored.
                    Utils.INSTANCE.updateHomeScreenToDoWidgets(getApplicationContext());
                } catch (ServerException e) {
                    // The failure catches below all send the same action with the exception's
                    // localized message, so receivers handle every failure type in one place.
                    Intent insertFailureBroadcast = new Intent(BROADCAST_TODO_INSERT_FAILURE_ACTION);
                    insertFailureBroadcast.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(insertFailureBroadcast);
                } catch (TimeoutException e) {
                    Intent insertFailureBroadcast = new Intent(BROADCAST_TODO_INSERT_FAILURE_ACTION);
                    insertFailureBroadcast.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(insertFailureBroadcast);
                } catch (IOGeneralException ioe) {
                    Intent insertFailureBroadcast = new Intent(BROADCAST_TODO_INSERT_FAILURE_ACTION);
                    insertFailureBroadcast.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", ioe.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(insertFailureBroadcast);
                } catch (UnauthorizedException e) {
                    Intent insertFailureBroadcast = new Intent(BROADCAST_TODO_INSERT_FAILURE_ACTION);
                    insertFailureBroadcast.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(insertFailureBroadcast);
                } catch (NotFound404Exception e) {
                    Intent insertFailureBroadcast = new Intent(BROADCAST_TODO_INSERT_FAILURE_ACTION);
                    insertFailureBroadcast.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(insertFailureBroadcast);

                } catch (DeniedByServerException e) {
                    Intent insertFailureBroadcast = new Intent(BROADCAST_TODO_INSERT_FAILURE_ACTION);
                    insertFailureBroadcast.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(insertFailureBroadcast);

                } catch (ExpectationFailedException e) {
                    Intent insertFailureBroadcast = new Intent(BROADCAST_TODO_INSERT_FAILURE_ACTION);
                    insertFailureBroadcast.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(insertFailureBroadcast);
                }
            } else if (action.equalsIgnoreCase(ACTION_UPDATE)) {
                try {
                    Intent updateStartBroadcast = new Intent(BROADCAST_TODO_UPDATE_STARTED_ACTION);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(updateStartBroadcast);
                    // The returned model is the server's reply to the PUT, and it has already been
                    // written to local storage by the time it comes back.
                    ToDoModel updatableModel = handleActionUpdate(toDoModel);
                    Intent broadcastintent = new Intent(BROADCAST_TODO_UPDATE_SUCCESS_ACTION);
                    // The key_model extra is added only when the handler returns a model, so
                    // receivers must expect the SUCCESS broadcast without it.
                    if (updatableModel != null) {
                        broadcastintent.putExtra("com.jalvovex.core.ui.key_model", (Parcelable) updatableModel);
                    }
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastintent);
                    Utils.INSTANCE.updateHomeScreenToDoWidgets(getApplicationContext());
                } catch (ServerException se) {
                    Intent updateFailureBroadcast = new Intent(BROADCAST_TODO_UPDATE_FAILURE_ACTION);
                    updateFailureBroadcast.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", se.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(updateFailureBroadcast);
                    // Stack traces are printed after broadcasting, so the UI is told about the
                    // failure before the log output.
                    se.printStackTrace();
                } catch (TimeoutException se) {
                    Intent updateFailureBroadcast = new Intent(BROADCAST_TODO_UPDATE_FAILURE_ACTION);
                    updateFailureBroadcast.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", se.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(updateFailureBroadcast);
                    se.printStackTrace();
                } catch (IOGeneralException ioe) {
                    Intent updateFailureBroadcast = new Intent(BROADCAST_TODO_UPDATE_FAILURE_ACTION);
                    updateFailureBroadcast.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", ioe.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(updateFailureBroadcast);
                    ioe.printStackTrace();
                } catch (UnauthorizedException uae) {
                    Intent updateFailureBroadcast = new Intent(BROADCAST_TODO_UPDATE_FAILURE_ACTION);
                    updateFailureBroadcast.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", uae.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(updateFailureBroadcast);
                    uae.printStackTrace();
                } catch (NotFound404Exception e) {
                    Intent updateFailureBroadcast = new Intent(BROADCAST_TODO_UPDATE_FAILURE_ACTION);
                    updateFailureBroadcast.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(updateFailureBroadcast);
                    e.printStackTrace();
                } catch (Exception e) {
                    Intent updateFailureBroadcast = new Intent(BROADCAST_TODO_UPDATE_FAILURE_ACTION);
                    updateFailureBroadcast.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(updateFailureBroadcast);
                    e.printStackTrace();
                }
            } else if (action.equalsIgnoreCase(ACTION_BATCH_DELETE)) {
                try {
                    Intent batchDeleteBroadcast = new Intent(BROADCAST_TODO_BATCH_DELETE_STARTED_ACTION);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(batchDeleteBroadcast);
                    List<DeleteBatchEntitiesResponseModel> responseModels = handleActionBatchDelete(batchDeleteModel);
                    Intent broadcastintent = new Intent(BROADCAST_TODO_BATCH_DELETE_SUCCESS_ACTION);
                    // The list from Arrays.asList is passed as Serializable; when the handler
                    // returns null, the extra is stored as null.
                    broadcastintent.putExtra("com.jalvovex.core.ui.KEY_MODELS", (Serializable) responseModels);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastintent);
                    Utils.INSTANCE.updateHomeScreenToDoWidgets(getApplicationContext());
                } catch (NotFound404Exception e) {
                    Intent downloadFailureBroadcast = new Intent(BROADCAST_TODO_DOWNLOAD_FAILURE_ACTION);
                    downloadFailureBroadcast.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(downloadFailureBroadcast);
                    e.printStackTrace();
                } catch (TimeoutException te) {
                    Intent downloadFailureBroadcast = new Intent(BROADCAST_TODO_DOWNLOAD_FAILURE_ACTION);
                    downloadFailureBroadcast.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", te.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(downloadFailureBroadcast);
                    te.printStackTrace();
                } catch (ServerException se) {
                    // Unlike the other catches, this one forwards the request model and the
                    // exception itself rather than just a message, so the receiver can inspect the
                    // server error against the entities it tried to delete.
                    Intent downloadFailureBroadcast = new Intent(BROADCAST_TODO_BATCH_DELETE_UI);
                    downloadFailureBroadcast.putExtra("com.jalvovex.core.ui.key_model", batchDeleteModel);
                    downloadFailureBroadcast.putExtra("com.jalvovex.core.ui.KEY_ERROR_MODEL", (Serializable) se);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(downloadFailureBroadcast);
                    se.printStackTrace();
                } catch (IOGeneralException ioe) {
                    Intent downloadFailureBroadcast = new Intent(BROADCAST_TODO_DOWNLOAD_FAILURE_ACTION);
                    downloadFailureBroadcast.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", ioe.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(downloadFailureBroadcast);
                    ioe.printStackTrace();
                } catch (UnauthorizedException uae) {
                    Intent downloadFailureBroadcast = new Intent(BROADCAST_TODO_DOWNLOAD_FAILURE_ACTION);
                    downloadFailureBroadcast.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", uae.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(downloadFailureBroadcast);
                    uae.printStackTrace();
                } catch (DeniedByServerException dse) {
                    // Only printed; no broadcast follows, so no receiver hears about this outcome.
                    dse.printStackTrace();
                } catch (ExpectationFailedException efe) {
                    Intent downloadFailureBroadcast = new Intent(BROADCAST_TODO_DOWNLOAD_FAILURE_ACTION);
                    downloadFailureBroadcast.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", efe.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(downloadFailureBroadcast);
                    efe.printStackTrace();
                }

            } else if (action.equalsIgnoreCase(ACTION_SHOWTE_DIALOG)) {
                // The success broadcast is sent with whatever handleActionGetTEDialog returns,
                // including null when the server sent no body.
                TodoTEDialog teDialog = null;

                try {
                    teDialog = handleActionGetTEDialog();

                    Intent downloadTEDialogSuccessBroadcast = new Intent(BROADCAST_TE_DIALOG_DOWNLOAD_SUCCESS_ACTION);
                    downloadTEDialogSuccessBroadcast.putExtra("com.jalvovex.core.ui.key_model", teDialog);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(downloadTEDialogSuccessBroadcast);


                } catch (NotFound404Exception e) {
                    Intent downloadFailureBroadcast = new Intent(BROADCAST_TE_DIALOG_DOWNLOAD_FAILURE_ACTION);
                    downloadFailureBroadcast.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(downloadFailureBroadcast);
                    e.printStackTrace();
                } catch (TimeoutException te) {
                    Intent downloadFailureBroadcast = new Intent(BROADCAST_TE_DIALOG_DOWNLOAD_FAILURE_ACTION);
                    downloadFailureBroadcast.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", te.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(downloadFailureBroadcast);
                    te.printStackTrace();
                } catch (ServerException se) {
                    Intent downloadFailureBroadcast = new Intent(BROADCAST_TE_DIALOG_DOWNLOAD_FAILURE_ACTION);
                    downloadFailureBroadcast.putExtra("com.jalvovex.core.ui.key_model", batchDeleteModel);
                    downloadFailureBroadcast.putExtra("com.jalvovex.core.ui.KEY_ERROR_MODEL", (Serializable) se);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(downloadFailureBroadcast);
                    se.printStackTrace();
                } catch (IOGeneralException ioe) {
                    Intent downloadFailureBroadcast = new Intent(BROADCAST_TE_DIALOG_DOWNLOAD_FAILURE_ACTION);
                    downloadFailureBroadcast.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", ioe.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(downloadFailureBroadcast);
                    ioe.printStackTrace();
                } catch (UnauthorizedException uae) {
                    Intent downloadFailureBroadcast = new Intent(BROADCAST_TE_DIALOG_DOWNLOAD_FAILURE_ACTION);
                    downloadFailureBroadcast.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", uae.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(downloadFailureBroadcast);
                    uae.printStackTrace();
                } catch (DeniedByServerException dse) {
                    dse.printStackTrace();
                } catch (ExpectationFailedException efe) {
                    Intent downloadFailureBroadcast = new Intent(BROADCAST_TE_DIALOG_DOWNLOAD_FAILURE_ACTION);
                    downloadFailureBroadcast.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", efe.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(downloadFailureBroadcast);
                    efe.printStackTrace();
                } catch (Exception e) {
                    Intent downloadFailureBroadcast = new Intent(BROADCAST_TE_DIALOG_DOWNLOAD_FAILURE_ACTION);
                    downloadFailureBroadcast.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(downloadFailureBroadcast);
                    e.printStackTrace();
                }
            } else if (action.equalsIgnoreCase(ACTION_REMEMBER_CHOICE)) {
                try {
                    // The choice always comes from getBooleanExtra, so it is never null when the
                    // handler unboxes it. This branch sends no broadcast on success or failure,
                    // and errors are only printed.
                    handleRemeberTEDialog(rememberChoice);
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }

        }
    }

    private List<DeleteBatchEntitiesResponseModel> handleActionBatchDelete(DeleteBatchEntityListModel toBeDeletedModel) throws IOGeneralException, UnauthorizedException, NotFound404Exception, ServerException, TimeoutException, DeniedByServerException, ExpectationFailedException {
        ObjectMapper mapper = new ObjectMapper();
        String jsonStr = "";
        try {
            // A serialization failure is only printed and the network call below still runs.
            jsonStr = mapper.writeValueAsString(toBeDeletedModel);
        } catch (IOException e) {
            e.printStackTrace();
        }

        CoreNetworkUtils coreNetworkUtils = new CoreNetworkUtils();
        // The response class argument tells CoreNetworkUtils what to parse the body into, and the
        // result is cast back to that array type.
        DeleteBatchEntitiesResponseModel[] resultModels = (DeleteBatchEntitiesResponseModel[]) coreNetworkUtils.post(URLUtils.getBatchDeleteUrl("ToDoTasks", getApplicationContext()), AuthenticationUtils.getAuthTokenIfAny(getApplicationContext()), jsonStr, DeleteBatchEntitiesResponseModel[].class, "PUT", false, false, null);
        if (resultModels != null) {

            // Arrays.asList wraps the array in a fixed-size list backed by it, so callers cannot
            // add or remove elements.
            return Arrays.asList(resultModels);
        } else {
            return null;
        }
    }

    private void handleActionInsert(ToDoModel model) throws ServerException, TimeoutException, NotFound404Exception, IOGeneralException, UnauthorizedException, DeniedByServerException, ExpectationFailedException {


        ObjectMapper mapper = new ObjectMapper();
        // NON_NULL leaves unset model fields out of the JSON body instead of sending them as
        // explicit nulls.
        mapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
        String genratedJson = null;
        try {
            // A serialization failure is only printed, and the POST still runs with the initial
            // null body.
            genratedJson = mapper.writeValueAsString(model);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
        CoreNetworkUtils coreNetworkUtils = new CoreNetworkUtils();
        ToDoModel tmpModel = (ToDoModel) coreNetworkUtils.post(AuthenticationUtils.getCoreBaseUrl(getApplicationContext(), false) + "/api/" + "/ToDoTask/PostToDoTask/", AuthenticationUtils.getAuthTokenIfAny(getApplicationContext()), genratedJson, ToDoModel.class, "POST", false, false, null);
        // call database update
        ToDoCRUD.insert(getApplicationContext(), tmpModel);


    }

    /**
     * Fetches the server copy of the task, copies the UI-edited fields onto it and PUTs it back.
     */
    private ToDoModel handleActionUpdate(ToDoModel model) throws Exception {

        ObjectMapper mapper = new ObjectMapper();
        CoreNetworkUtils coreNetworkUtils = null;
        JsonNode serverTodoObject = null;
        ToDoModel tmpModel = null;
        try {
            coreNetworkUtils = new CoreNetworkUtils();
            serverTodoObject = (JsonNode) (Object) coreNetworkUtils.post(AuthenticationUtils.getCoreBaseUrl(getApplicationContext(), false) + "/api/" + "/ToDoTask/GetToDoTask/" + model.getToDoTask_ID(), AuthenticationUtils.getAuthTokenIfAny(getApplicationContext()), null, ToDoModel.class, "GET", true, false, null);
        } catch (IOGeneralException e) {
            throw new IOGeneralException(e.getMessage());
        } catch (UnauthorizedException e) {
            throw new UnauthorizedException(e.getMessage());
        } catch (NotFound404Exception s) {
            throw new NotFound404Exception(s.getMessage());
        } catch (ServerException e) {
            throw e;
        } catch (TimeoutException e) {
            throw new TimeoutException(e.getMessage());
        }
        // An empty GET reply is treated as the task no longer existing on the server, and
        // onHandleIntent turns the resulting IOGeneralException into an update failure broadcast.
        if (serverTodoObject == null) {
            throw new IOGeneralException(" ToDo task has been deleted on server");

        }
        JsonNode ToDoObject = (JsonNode) serverTodoObject;
        // The comparison runs only when LastUpdated is present and is a JSON string. For example,
        // if the local model holds "A" and the server holds "B", the server copy is written to the
        // local row before the local edits are pushed.
        JsonNode idxnew = ToDoObject.get("LastUpdated");
        if (idxnew != null && idxnew.isTextual()) {
            String updatedDAte = idxnew.asText();
            if (updatedDAte != null && !model.getLastUpdated().equals(updatedDAte)) {
                //local database is having a different updated date
                //update the local database
                // this will not happen normally ,ie if the sync is well maintained
                try {
                    tmpModel = mapper.treeToValue(ToDoObject, ToDoModel.class);
                } catch (JsonProcessingException e) {
                    e.printStackTrace();
                    throw new Exception(e.getMessage());
                }
                // call database update
                ToDoCRUD.update(getApplicationContext(), tmpModel);
            }
        }
        // we will push the new changes from the Client.
        JsonNode updateObject = mapper.valueToTree(model);
        String jsonStr = "";
        // Fields outside the list keep their server values, so the PUT can change only the 14
        // fields the UI edits. The cast requires the server reply to be a JSON object, not an
        // array.
        for (String elem : TODO_ELEMENTS_TOUCHED_IN_UI) {
            ((ObjectNode) serverTodoObject).replace(elem, updateObject.get(elem));
        }
        try {
            // The merged server tree, not the local model, becomes the PUT body, so server-only
            // fields travel back unchanged.
            jsonStr = mapper.writeValueAsString(serverTodoObject);

        } catch (JsonProcessingException e) {
            e.printStackTrace();
            throw new Exception(e.getMessage());
        }

        try {
            coreNetworkUtils = new CoreNetworkUtils();
            tmpModel = (ToDoModel) coreNetworkUtils.post(AuthenticationUtils.getCoreBaseUrl(getApplicationContext(), false) + "/api/" + "/ToDoTask/PutToDoTask/", AuthenticationUtils.getAuthTokenIfAny(getApplicationContext()), jsonStr, ToDoModel.class, "PUT", false, false, null);
        } catch (IOGeneralException e) {
            throw new IOGeneralException(e.getMessage());
        } catch (UnauthorizedException e) {
            throw new UnauthorizedException(e.getMessage());
        } catch (NotFound404Exception s) {
            throw new NotFound404Exception(s.getMessage());
        } catch (ServerException e) {
            throw e;
        } catch (TimeoutException e) {
            throw new TimeoutException(e.getMessage());
        }
        // An empty PUT reply is treated like the empty GET reply: the local row is left as it was
        // and the update is reported as a failure.
        if (tmpModel == null) {
            throw new IOGeneralException("ToDo task  has been deleted on server");
        }


        // call database update
        ToDoCRUD.update(getApplicationContext(), tmpModel);

        if (ToDoObject != null) {

            return tmpModel;
        } else {
            return null;
        }
    }


    /**
     * Fetches the user's stored TE prompt preference for the ToDo module.
     */

    private TodoTEDialog handleActionGetTEDialog() throws Exception {
        // The current account provides the employee id that the preference key is built from.
        LocalAccountAccessor localAccountAccessor = new LocalAccountAccessor(getApplicationContext());
        LocalCoreAccount account = localAccountAccessor.getCurrentAccount();

        ObjectMapper mapper = new ObjectMapper();
        CoreNetworkUtils coreNetworkUtils = null;
        TodoTEDialog serverTEObject = null;
        try {
            coreNetworkUtils = new CoreNetworkUtils();
            serverTEObject = (TodoTEDialog) coreNetworkUtils.post(AuthenticationUtils.getCoreBaseUrl(getApplicationContext(), false) + "/api/" + "/KeyValue/" + "GetKeyValue?id=" + "USERPROMPT_PREFERENCE_" + account.getEmpId() + "_" + "ToDo", AuthenticationUtils.getAuthTokenIfAny(getApplicationContext()), null, TodoTEDialog.class, "GET", false, false, null);
        } catch (IOGeneralException e) {
            throw new IOGeneralException(e.getMessage());
        } catch (UnauthorizedException e) {
            throw new UnauthorizedException(e.getMessage());
        } catch (NotFound404Exception s) {
            throw new NotFound404Exception(s.getMessage());
        } catch (ServerException e) {
            throw e;
        } catch (TimeoutException e) {
            throw new TimeoutException(e.getMessage());
        }
        // A missing reply is returned as null, and onHandleIntent still sends the success
        // broadcast with that null.
        if (serverTEObject != null) {
            return (TodoTEDialog) serverTEObject;

        } else {

            return null;
        }
    }


    /**
     * Stores the user's TE dialog choice on the server.
     *
     * @param rememberTEDialogChoice
     */

    private void handleRemeberTEDialog(Boolean rememberTEDialogChoice) throws Exception {


        ObjectMapper mapper = new ObjectMapper();

        // The preference value is always set to "0"; only the button option depends on the choice,
        // with true sending "1" and false sending "2".
        UserPromtModel userPromtModel = new UserPromtModel();
        userPromtModel.setUserPromptPrefernce("0");
        if (rememberTEDialogChoice) {
            userPromtModel.setUserButtonOption("1");
        } else {
            userPromtModel.setUserButtonOption("2");

        }
        String genratedJson = "";
        try {
            // A serialization error is swallowed without output, and the POST below still runs
            // with the initial body.
            genratedJson = mapper.writeValueAsString(userPromtModel);
        } catch (JsonProcessingException e) {
        }
        try {
            CoreNetworkUtils coreNetworkUtils = new CoreNetworkUtils();
            coreNetworkUtils.post(AuthenticationUtils.getCoreBaseUrl(getApplicationContext(), false) + "/api/" + "/KeyValue/PostUserPromptPreference", AuthenticationUtils.getAuthTokenIfAny(getApplicationContext()), genratedJson, TodoTEDialog.class, "POST", false, false, null);
        } catch (IOGeneralException e) {
            throw new IOGeneralException(e.getMessage());
        } catch (UnauthorizedException e) {
            throw new UnauthorizedException(e.getMessage());
        } catch (NotFound404Exception s) {
            throw new NotFound404Exception(s.getMessage());
        } catch (ServerException e) {
            throw e;
        } catch (TimeoutException e) {
            throw new TimeoutException(e.getMessage());
        }
    }
}
