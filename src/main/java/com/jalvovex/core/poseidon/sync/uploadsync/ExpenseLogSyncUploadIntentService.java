/*
 * Uploads expense log changes to the server and reports each outcome back to the app. Callers use
 * the static start methods, which pack a model into an intent with one of four handled actions.
 * onHandleIntent reads the extras, picks a private handler by action, and turns the handler's
 * result or checked exception into a broadcast. Each handler serializes its model with Jackson and
 * sends it through a new CoreNetworkUtils. Inserts and updates then write the entry the server
 * returns to ExpenseLogCRUD when shouldSaveLocally accepts its employee. Copy-paste needs
 * startActionCopyPaste to run first, because its handler builds the URL from the static context
 * that method stores.
 */
package com.jalvovex.core.poseidon.sync.uploadsync;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.media.DeniedByServerException;
import android.os.Parcelable;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.jalvovex.core.global.Enums;
import com.jalvovex.core.global.URLUtils;
import com.jalvovex.core.global.analytics.AnalyticUtils;
import com.jalvovex.core.global.filters.ExpenseLogEntryDetailFilterPref;
import com.jalvovex.core.model.DeleteBatchEntitiesResponseModel;
import com.jalvovex.core.model.DeleteBatchEntityListModel;
import com.jalvovex.core.model.ExpenseLogModel;
import com.jalvovex.core.model.Notification;
import com.jalvovex.core.model.ReviewerStatusUpdateModel;
import com.jalvovex.core.model.XNotificationModel;
import com.jalvovex.core.model.exceptions.ExpectationFailedException;
import com.jalvovex.core.model.exceptions.IOGeneralException;
import com.jalvovex.core.model.exceptions.NotFound404Exception;
import com.jalvovex.core.model.exceptions.ServerException;
import com.jalvovex.core.model.exceptions.TimeoutException;
import com.jalvovex.core.model.exceptions.UnauthorizedException;
import com.jalvovex.core.poseidon.http.CoreNetworkUtils;
import com.jalvovex.core.poseidon.storage.crud.ExpenseLogCRUD;
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils;
import com.jalvovex.core.ui.filter.add.FilterSaveModel;
import com.jalvovex.core.ui.filter.add.filtertype.SelectedFilterIdsModel;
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
 * IntentService runs each intent in turn on one worker thread. Outcomes reach the UI only through
 * local broadcasts on the actions declared below, with the message under
 * "com.jalvovex.core.ui.KEY_REULT_MESSAGE", a key receivers must spell identically.
 */
public class ExpenseLogSyncUploadIntentService extends IntentService {

    /**
     * Failure action for batch delete and copy-paste, sent with the exception's localized message
     * for every caught type except ServerException, which goes to
     * BROADCAST_EXPENSELOG_BATCH_DELETE_UI instead.
     */
    public static final String BROADCAST_EXPENSELOG_DOWNLOAD_FAILURE_ACTION = "com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_EXPENSELOG_DOWNLOAD_FAILURE";
    /**
     * Sent when an insert or update handler throws; the message extra is the exception's localized
     * message, which may be null.
     */
    public static final String BROADCAST_EXPENSE_LOG_INSERT_UPDATE_FAILURE = "com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_EXPENSE_LOG_INSERT_UPDATE_FAILURE";
    /**
     * Sent when an insert or update handler returns null; the message extra is either "Saved
     * Successfully" or "Updated Successfully".
     */
    public static final String BROADCAST_EXPENSE_LOG_INSERT_UPDATE_SUCCESS = "com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_EXPENSE_LOG_INSERT_UPDATE_SUCCESS";
    /**
     * Sent when a handler returns a non-null message, which for updates is the text of the first
     * server notification attached to the PUT response.
     */
    public static final String BROADCAST_EXPENSE_LOG_NOTIFICATION = "com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_EXPENSE_LOG_NOTIFICATION";
    /**
     * Carries the copy-paste result list under "com.jalvovex.core.ui.KEY_MODELS"; the list is null
     * when the server returned no array.
     */
    public final static String BROADCAST_EXPENSELOG_COPYPASTE_SUCCESS_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_EXPENSELOG_COPYPASTE_SUCCESS_ACTION";
    /**
     * Sent before the copy-paste request starts, with no extras, so receivers can show progress
     * while the network call blocks the worker.
     */
    public final static String BROADCAST_EXPENSELOG_COPYPASTE_STARTED_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_EXPENSELOG_COPYPASTE_STARTED_ACTION";
    /**
     * Carries the batch-delete result list under "com.jalvovex.core.ui.KEY_MODELS", the same key
     * the copy-paste success uses.
     */
    public final static String BROADCAST_EXPENSELOG_BATCH_DELETE_SUCCESS_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_EXPENSELOG_BATCH_DELETE_SUCCESS_ACTION";
    /**
     * Sent before the batch-delete request starts, with no extras.
     */
    public final static String BROADCAST_EXPENSELOG_BATCH_DELETE_STARTED_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_EXPENSELOG_BATCH_DELETE_STARTED_ACTION";
    /**
     * Sent on ServerException by both batch delete and copy-paste. KEY_MODEL then holds either a
     * DeleteBatchEntityListModel or a ReviewerStatusUpdateModel, so a receiver must check which
     * type it got.
     */
    public final static String BROADCAST_EXPENSELOG_BATCH_DELETE_UI= "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_EXPENSELOG_BATCH_DELETE_UI";
    /**
     * Public so that other code can read the copy-paste model; startActionCopyPaste writes it and
     * onHandleIntent reads it under this same key.
     */
    public static final String KEY_BATCH_COPY_MODEL = "com.jalvovex.core.ui.KEY_BATCH_COPY_MODEL";

    /**
     * Action strings are set only by the static starters and compared in onHandleIntent with
     * equalsIgnoreCase.
     */
    private static final String ACTION_NEW = "com.jalvovex.core.poseidon.sync.uploadsync.ACTION_NEW";
    private static final String ACTION_UPDATE = "com.jalvovex.core.poseidon.sync.uploadsync.ACTION_UPDATE";
    private static final String ACTION_DELETE = "com.jalvovex.core.poseidon.sync.uploadsync.ACTION_DELETE";
    private static final String ACTION_BATCH_DELETE = "com.jalvovex.core.poseidon.sync.uploadsync.ACTION_BATCH_DELETE";
    /**
     * Holds the ExpenseLogModel for insert and update intents; it is reused as the model key in
     * BATCH_DELETE_UI broadcasts.
     */
    private static final String KEY_MODEL = "com.jalvovex.core.poseidon.sync.uploadsync.KEY_MODEL";
    private static final String KEY_GUID = "com.jalvovex.core.poseidon.sync.uploadsync.KEY_GUID";
    private static final String ACTION_COPY_PASTE = "com.jalvovex.core.poseidon.sync.uploadsync.ACTION_COPY_PASTE";
    /**
     * Written only by startActionCopyPaste and read only by handleActionCopyPaste. Intents are
     * queued, so a second copy-paste start replaces the stored context, and the handler reads
     * whichever context was stored last when it finally runs.
     */
    private static Context copyPasteContext = null;

    /**
     * The name passed to IntentService is used for its worker thread.
     */
    public ExpenseLogSyncUploadIntentService() {
        super("ExpenseLogSyncUploadIntentService");
    }


    /**
     * Logs an analytics event, then queues an ACTION_NEW intent; the network work happens later on
     * the worker thread, not in this call.
     */
    public static void startActionInsert(Context context, ExpenseLogModel insertModel) {
        AnalyticUtils.INSTANCE.logEvent("create update expense entry", "core_record", Enums.ModuleNames.ExpenseLog.name(), context);
        Intent intent = new Intent(context, ExpenseLogSyncUploadIntentService.class);
        intent.setAction(ACTION_NEW);
        // The cast requires ExpenseLogModel to be Parcelable at runtime; otherwise this throws
        // ClassCastException in the caller before the service starts.
        intent.putExtra(KEY_MODEL, (Parcelable) insertModel);
        context.startService(intent);
    }



    /**
     * Same as startActionInsert but queues ACTION_UPDATE, and it logs the identical analytics
     * event name.
     */
    public static void startActionUpdate(Context context, ExpenseLogModel updateModel) {
        AnalyticUtils.INSTANCE.logEvent("create update expense entry","core_record",Enums.ModuleNames.ExpenseLog.name(),context);
        Intent intent = new Intent(context, ExpenseLogSyncUploadIntentService.class);
        intent.setAction(ACTION_UPDATE);
        intent.putExtra(KEY_MODEL, (Parcelable) updateModel);
        context.startService(intent);
    }

    /**
     * No analytics here. The literal extra key must match the one read in onHandleIntent, or the
     * handler receives a null model.
     */
    public static void startActionBatchDelete(Context context, DeleteBatchEntityListModel tobedeletedModels) {
        Intent intent = new Intent(context, ExpenseLogSyncUploadIntentService.class);
        intent.setAction(ACTION_BATCH_DELETE);
        intent.putExtra("com.jalvovex.core.ui.KEY_BATCH_DELETE_MODEL", tobedeletedModels);
        context.startService(intent);
    }


    /**
     * Stores the caller's context statically before starting, because handleActionCopyPaste takes
     * its base URL from that context rather than from the service.
     */
    public static void startActionCopyPaste(Context context, ReviewerStatusUpdateModel tobecopied) {
        copyPasteContext = context;
        Intent intent = new Intent(context, ExpenseLogSyncUploadIntentService.class);
        intent.setAction(ACTION_COPY_PASTE);
        intent.putExtra(KEY_BATCH_COPY_MODEL, tobecopied);
        context.startService(intent);
    }


    /**
     * Runs on the worker thread for each queued intent. Every outcome of the four actions is
     * reported only by broadcast; nothing is returned to the caller that started the service.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        // IntentService can deliver a null intent when the service is restarted; such a call does
        // nothing.
        if (intent != null) {
            // All three extras are read whatever the action, so the two that do not belong to this
            // action are simply null.
            final ExpenseLogModel expenseLogModel =intent.getParcelableExtra(KEY_MODEL);
            final DeleteBatchEntityListModel batchDeleteModel = intent.getParcelableExtra("com.jalvovex.core.ui.KEY_BATCH_DELETE_MODEL");
            final ReviewerStatusUpdateModel copyModel = intent.getParcelableExtra(KEY_BATCH_COPY_MODEL);
            intent.getStringExtra(KEY_GUID);
            final String action = intent.getAction();
            // Insert path: one POST, then a success, notification or failure broadcast.
            if (action.equalsIgnoreCase(ACTION_NEW)) {
                try {
                    // A server notification on the POST reaches this branch as an
                    // IOGeneralException carrying the notification text, so it is broadcast as a
                    // failure.
                    String msg = handleActionInsert(expenseLogModel);
                    if (msg != null) {
                        Intent broadcastIntent = new Intent(BROADCAST_EXPENSE_LOG_NOTIFICATION);
                        broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", msg);
                        LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);
                    } else {
                        Intent broadcastIntent = new Intent(BROADCAST_EXPENSE_LOG_INSERT_UPDATE_SUCCESS);
                        broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", "Saved Successfully");
                        LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);
                    }
                } catch (IOGeneralException e) {
                    // Every checked exception type gets the same failure broadcast here. Only the
                    // listed types are caught, so runtime exceptions from the handler propagate
                    // out of onHandleIntent.
                    e.printStackTrace();
                    Intent broadcastIntent = new Intent(BROADCAST_EXPENSE_LOG_INSERT_UPDATE_FAILURE);
                    broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);
                } catch (UnauthorizedException e) {
                    e.printStackTrace();
                    Intent broadcastIntent = new Intent(BROADCAST_EXPENSE_LOG_INSERT_UPDATE_FAILURE);
                    broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);
                } catch (NotFound404Exception e) {
                    e.printStackTrace();
                    Intent broadcastIntent = new Intent(BROADCAST_EXPENSE_LOG_INSERT_UPDATE_FAILURE);
                    broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);
                } catch (ServerException e) {
                    e.printStackTrace();
                    Intent broadcastIntent = new Intent(BROADCAST_EXPENSE_LOG_INSERT_UPDATE_FAILURE);
                    broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);
                } catch (TimeoutException e) {
                    e.printStackTrace();
                    Intent broadcastIntent = new Intent(BROADCAST_EXPENSE_LOG_INSERT_UPDATE_FAILURE);
                    broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);
                }catch (DeniedByServerException e) {
                    e.printStackTrace();
                    Intent broadcastIntent = new Intent(BROADCAST_EXPENSE_LOG_INSERT_UPDATE_FAILURE);
                    broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);
                } catch (ExpectationFailedException e) {
                    e.printStackTrace();
                    Intent broadcastIntent = new Intent(BROADCAST_EXPENSE_LOG_INSERT_UPDATE_FAILURE);
                    broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);
                }
            } else if (action.equalsIgnoreCase(ACTION_UPDATE)) {
                try {
                    // Returns the first server notification text, which is sent as a NOTIFICATION
                    // broadcast, or null for a plain success.
                    String msg = handleActionUpdate(expenseLogModel);
                    if (msg != null) {
                        Intent broadcastIntent = new Intent(BROADCAST_EXPENSE_LOG_NOTIFICATION);
                        broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", msg);
                        LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);
                    } else {
                        Intent broadcastIntent = new Intent(BROADCAST_EXPENSE_LOG_INSERT_UPDATE_SUCCESS);
                        broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", "Updated Successfully");
                        LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);
                    }
                } catch (IOGeneralException e) {
                    e.printStackTrace();
                    Intent broadcastIntent = new Intent(BROADCAST_EXPENSE_LOG_INSERT_UPDATE_FAILURE);
                    broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);
                } catch (UnauthorizedException e) {
                    e.printStackTrace();
                    Intent broadcastIntent = new Intent(BROADCAST_EXPENSE_LOG_INSERT_UPDATE_FAILURE);
                    broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);
                } catch (NotFound404Exception e) {
                    e.printStackTrace();
                    Intent broadcastIntent = new Intent(BROADCAST_EXPENSE_LOG_INSERT_UPDATE_FAILURE);
                    broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);
                } catch (ServerException e) {
                    e.printStackTrace();
                    Intent broadcastIntent = new Intent(BROADCAST_EXPENSE_LOG_INSERT_UPDATE_FAILURE);
                    broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);
                } catch (TimeoutException e) {
                    e.printStackTrace();
                    Intent broadcastIntent = new Intent(BROADCAST_EXPENSE_LOG_INSERT_UPDATE_FAILURE);
                    broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                    Intent broadcastIntent = new Intent(BROADCAST_EXPENSE_LOG_INSERT_UPDATE_FAILURE);
                    broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);
                }
            } else if (action.equalsIgnoreCase(ACTION_BATCH_DELETE)){
                try {
                    // Sent before the blocking request, so a progress UI sees the start even if
                    // the call later fails.
                    Intent intentProgress = new Intent(BROADCAST_EXPENSELOG_BATCH_DELETE_STARTED_ACTION);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intentProgress);
                     List<DeleteBatchEntitiesResponseModel> list = handleActionBatchDelete(batchDeleteModel);
                     Intent broadcastIntent = new Intent(BROADCAST_EXPENSELOG_BATCH_DELETE_SUCCESS_ACTION);
                     // Arrays.asList returns a serializable list; a null result is put as a null
                     // extra.
                     broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_MODELS", (Serializable) list);
                     LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);
                } catch (final NotFound404Exception e) {
                    Intent intent1 = new Intent(BROADCAST_EXPENSELOG_DOWNLOAD_FAILURE_ACTION);
                    intent1.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                    e.printStackTrace();
                } catch (TimeoutException e){
                    Intent intent1 = new Intent(BROADCAST_EXPENSELOG_DOWNLOAD_FAILURE_ACTION);
                    intent1.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                    e.printStackTrace();
                } catch (ServerException e){
                    Intent intent1 = new Intent(BROADCAST_EXPENSELOG_BATCH_DELETE_UI);
                    intent1.putExtra(KEY_MODEL, batchDeleteModel);
                    // Any Throwable is Serializable, so this cast always succeeds.
                    intent1.putExtra("com.jalvovex.core.ui.KEY_ERROR_MODEL", (Serializable) e);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                    e.printStackTrace();
                } catch (IOGeneralException e){
                    Intent intent1 = new Intent(BROADCAST_EXPENSELOG_DOWNLOAD_FAILURE_ACTION);
                    intent1.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                    e.printStackTrace();
                } catch (UnauthorizedException e){
                    Intent intent1 = new Intent(BROADCAST_EXPENSELOG_DOWNLOAD_FAILURE_ACTION);
                    intent1.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                    e.printStackTrace();
                } catch (DeniedByServerException e){
                    Intent intent1 = new Intent(BROADCAST_EXPENSELOG_DOWNLOAD_FAILURE_ACTION);
                    intent1.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                    e.printStackTrace();
                } catch (ExpectationFailedException e){
                    Intent intent1 = new Intent(BROADCAST_EXPENSELOG_DOWNLOAD_FAILURE_ACTION);
                    intent1.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                    e.printStackTrace();
                }
                }else if(action.equalsIgnoreCase(ACTION_COPY_PASTE)){
                try {
                    Intent intentProgress = new Intent(BROADCAST_EXPENSELOG_COPYPASTE_STARTED_ACTION);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intentProgress);
                    List<DeleteBatchEntitiesResponseModel> list = handleActionCopyPaste(copyModel);
                    Intent broadcastIntent = new Intent(BROADCAST_EXPENSELOG_COPYPASTE_SUCCESS_ACTION);
                    broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_MODELS", (Serializable) list);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);
                } catch (final NotFound404Exception e) {
                    Intent intent1 = new Intent(BROADCAST_EXPENSELOG_DOWNLOAD_FAILURE_ACTION);
                    intent1.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                    e.printStackTrace();
                } catch (TimeoutException e){
                    Intent intent1 = new Intent(BROADCAST_EXPENSELOG_DOWNLOAD_FAILURE_ACTION);
                    intent1.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                    e.printStackTrace();
                } catch (ServerException e){
                    Intent intent1 = new Intent(BROADCAST_EXPENSELOG_BATCH_DELETE_UI);
                    // Here KEY_MODEL carries the ReviewerStatusUpdateModel rather than the
                    // batch-delete model.
                    intent1.putExtra(KEY_MODEL, copyModel);
                    intent1.putExtra("com.jalvovex.core.ui.KEY_ERROR_MODEL", (Serializable) e);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                    e.printStackTrace();
                } catch (IOGeneralException e){
                    Intent intent1 = new Intent(BROADCAST_EXPENSELOG_DOWNLOAD_FAILURE_ACTION);
                    intent1.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                    e.printStackTrace();
                } catch (UnauthorizedException e){
                    Intent intent1 = new Intent(BROADCAST_EXPENSELOG_DOWNLOAD_FAILURE_ACTION);
                    intent1.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                    e.printStackTrace();
                } catch (DeniedByServerException e){
                    Intent intent1 = new Intent(BROADCAST_EXPENSELOG_DOWNLOAD_FAILURE_ACTION);
                    intent1.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                    e.printStackTrace();
                } catch (ExpectationFailedException e){
                    Intent intent1 = new Intent(BROADCAST_EXPENSELOG_DOWNLOAD_FAILURE_ACTION);
                    intent1.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                    e.printStackTrace();
                }
                }
        }
    }

    /**
     * Serializes the copy request, POSTs it, and returns the server's per-entity responses as a
     * list, or null when the server returns none.
     */
    private List<DeleteBatchEntitiesResponseModel> handleActionCopyPaste(ReviewerStatusUpdateModel tobecopiedModel)
            throws TimeoutException, ExpectationFailedException, DeniedByServerException,
            ServerException, IOGeneralException, NotFound404Exception, UnauthorizedException {
        String jsonInString = "";
        final ObjectMapper mapper = new ObjectMapper();
        // NON_NULL leaves null fields out of the body entirely, instead of sending them as JSON
        // null.
        mapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
        try {
            jsonInString = mapper.writeValueAsString(tobecopiedModel);
        } catch (IOException e) {
            e.printStackTrace();
        }
        final CoreNetworkUtils coreNetworkUtils = new CoreNetworkUtils();
        // The base URL comes from the static copyPasteContext, while the token comes from the
        // application context.
        final DeleteBatchEntitiesResponseModel[] tobeDownloadedModels = (DeleteBatchEntitiesResponseModel[]) coreNetworkUtils.post(AuthenticationUtils.getCoreBaseUrl(copyPasteContext, false) + "/api//ExpenseLog/PostCopyPasteExpenseLog/", AuthenticationUtils.getAuthTokenIfAny(getApplicationContext()), jsonInString, DeleteBatchEntitiesResponseModel[].class, "POST",false,false,null);
        // Arrays.asList wraps the array in a fixed-size list, so callers cannot add to or remove
        // from it.
        return tobeDownloadedModels == null? null : Arrays.asList(tobeDownloadedModels);
    }


    /**
     * PUTs the serialized delete list to the module's batch-delete URL. No NON_NULL setting is
     * made here, so null fields use the ObjectMapper default. If serialization fails, the empty
     * initial string is sent.
     */
    private List<DeleteBatchEntitiesResponseModel> handleActionBatchDelete(DeleteBatchEntityListModel toBeDeletedModel) throws  IOGeneralException, UnauthorizedException, NotFound404Exception, ServerException, TimeoutException, DeniedByServerException, ExpectationFailedException {
        String jsonInString = "";
        final ObjectMapper mapper = new ObjectMapper();
        // now use the mapper object to convert our model to JSON string
        try {
            jsonInString = mapper.writeValueAsString(toBeDeletedModel);
        } catch (IOException e) {
            e.printStackTrace();
        }
        final CoreNetworkUtils coreNetworkUtils = new CoreNetworkUtils();
        final DeleteBatchEntitiesResponseModel[] tobeDownloadedModels = (DeleteBatchEntitiesResponseModel[]) coreNetworkUtils.post(URLUtils.getBatchDeleteUrl(Enums.ModuleNames.ExpenseLog.name(), getApplicationContext()), AuthenticationUtils.getAuthTokenIfAny(getApplicationContext()), jsonInString, DeleteBatchEntitiesResponseModel[].class, "PUT",false,false,null);
        return tobeDownloadedModels == null? null :  Arrays.asList(tobeDownloadedModels);
    }



    /**
     * POSTs the new entry and stores the server's copy locally when shouldSaveLocally allows it.
     * It returns null or throws; a server notification is turned into an IOGeneralException.
     */
    private String handleActionInsert(ExpenseLogModel model) throws ServerException, TimeoutException, NotFound404Exception,
            IOGeneralException, UnauthorizedException, DeniedByServerException, ExpectationFailedException {
        String jsonInString = null;
        final ObjectMapper mapper = new ObjectMapper();
        mapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
        // then use the mapper to convert the expense log model to JSON string
        try {
            // If serialization fails, jsonInString stays null and is passed to post as is.
            jsonInString = mapper.writeValueAsString(model);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
        final CoreNetworkUtils coreNetworkUtils = new CoreNetworkUtils();
        // The response is the server's version of the created entry, which may carry
        // server-assigned values, so that version is stored rather than the input model.
        final ExpenseLogModel expenseLogModel = (ExpenseLogModel) coreNetworkUtils.post(AuthenticationUtils.getCoreBaseUrl(getApplicationContext(), false) + "/api//ExpenseLog/PostExpenseLog/", AuthenticationUtils.getAuthTokenIfAny(getApplicationContext()), jsonInString, ExpenseLogModel.class, "POST",false,false,null);
        // A null response skips local storage but still reaches the notification check below.
        if(expenseLogModel != null){
            if(shouldSaveLocally(expenseLogModel.getEmployee_ID(), getApplicationContext())){
                ExpenseLogCRUD.insert(getApplicationContext(), expenseLogModel);
            }
        }
        // Notifications are read from the same CoreNetworkUtils instance that made the POST. Only
        // the first notification of the first model is used.
        List<XNotificationModel> xNotificationModels = coreNetworkUtils.xNotificationModels;
        if (xNotificationModels != null && xNotificationModels.size() !=0 && xNotificationModels.get(0) != null) {
            List<Notification> notifications = xNotificationModels.get(0).getNotifications();
            if(notifications != null && notifications.size() !=0 && notifications.get(0) != null) {
                Notification notification = notifications.get(0);
                String message = notification.getMessage();
                // The throw comes after the local insert, so the entry is kept locally even though
                // the caller broadcasts a failure.
                throw new IOGeneralException(message);
            }
        }
        return null;
    }



     /**
      * Decides whether an entry for resourceID belongs in local storage. With list filters on, the
      * ID must be selected in a filter named "Resource"; otherwise it must equal the logged-in
      * employee ID. Example: filters on, Resource selects B only; then B gives true and the
      * logged-in user C gives false. With filters off, resourceID must not be null, since
      * equalsIgnoreCase is called on it.
      */
     public static boolean shouldSaveLocally(String resourceID, Context context){
         if (ExpenseLogEntryDetailFilterPref.getShouldUseFiltersForELDList(context)) {
             for (FilterSaveModel filterSaveModes : ExpenseLogEntryDetailFilterPref.getELDSavedFilter(context, true)) {
                 // Filter names and GUIDs are compared ignoring case. Filters with any other name
                 // are skipped entirely, even if they hold the same GUID.
                 if (filterSaveModes.getFilterOptionsModel().getFilterName().equalsIgnoreCase("Resource")) {
                     for (SelectedFilterIdsModel filterIdsModel : filterSaveModes.getSelectedModelIds()) {
                         if (filterIdsModel.getGuid().equalsIgnoreCase(resourceID)) {
                             return true;
                         }
                     }
                 }
             }
             // Reached when filters are on but no Resource filter selects the ID, including when
             // no Resource filter exists.
             return false;
         } else {
             // Save only the entries of the logged-in employee.
             return resourceID.equalsIgnoreCase(AuthenticationUtils.INSTANCE.getLoggedInEmployeeID(context));
         }
     }

     /**
      * JSON property names that handleActionUpdate copies from the local model onto the server
      * copy before the PUT. Names must match the JSON names Jackson produces for ExpenseLogModel.
      * Any field not listed, such as LastUpdated, is sent as the server had it. A name listed
      * twice is simply replaced twice with the same value.
      */
     ArrayList<String> EXPENSELOG_UPLOAD_HELPER_ELEMENTS_TOUCHED_IN_UI = new ArrayList<String>(Arrays.asList(
          "Description",
          "Classification",
          "Employee_ID",
          "Project_ID",
          "ProjectName",
          "Expense_ID",
          "ExpenseID",
          "Description",
          "CostRate",
          "ChargeAmount",
          "ForeignAmount",
          "ForeignCost",
          "ForeignCostAmount",
          "Units",
          "Date",
          "Billable",
          "Reimbursable",
          "ExtraFlag",
          "Tax1",
          "Tax2",
          "Tax3",
          "Markup",
          "PurchaseTaxRate",
          "DisplayCreditCardAccountID",
          "CreditCardAccount_ID",
          "UpdatedField",
          "CustomFields",
          "Memo",
          "IncomeAccount_ID",
          "ExpenseAccount_ID",
          "CurrencyMultiplier_ID",
          "CurrencyMultiplierID",
          "UpdateMemo",
          "Paid",
          "Class_ID",
          "PaidDate",
          "WorkflowState",
          "MarkupIsAmount",
          "PurchaseTaxIsAmount"));

    /**
     * Fetches the server copy as a JSON tree and refreshes local storage if the server's
     * LastUpdated differs. It then overlays the UI-editable fields from the model and PUTs the
     * merged tree. It returns the first server notification text, or null.
     */
    private String handleActionUpdate(ExpenseLogModel model) throws Exception {
        String jsonInString1 = null;
        final ObjectMapper mapperGet = new ObjectMapper();
        // first get the entry from server
        JsonNode expenseLogModelWRTServerVersion = null;
        try {
            final CoreNetworkUtils coreNetworkUtilsForMergeAndUpdate = new CoreNetworkUtils();
            // The returned value is cast to JsonNode, so this GET must yield a tree rather than an
            // ExpenseLogModel despite the class argument; the merge below also needs it to be an
            // ObjectNode.
            expenseLogModelWRTServerVersion = (JsonNode) (Object) coreNetworkUtilsForMergeAndUpdate.post(AuthenticationUtils.getCoreBaseUrl(getApplicationContext(), false) + "/api//ExpenseLog/GetExpenseLog/" + model.getExpenseLog_ID(), AuthenticationUtils.getAuthTokenIfAny(getApplicationContext()), null, ExpenseLogModel.class, "GET", true,false,null);
        }catch (final IOGeneralException e) {
            throw new IOGeneralException(e.getMessage());
        } catch (final UnauthorizedException e) {
            throw new UnauthorizedException(e.getMessage());
        } catch (final NotFound404Exception e) {
            throw new NotFound404Exception(e.getMessage());
        } catch (final ServerException e) {
            // ServerException is rebuilt from getDetail here, while the PUT's catch below uses
            // getMessage.
            throw new ServerException(e.getDetail());
        } catch (final TimeoutException e) {
            throw new TimeoutException(e.getMessage());
        } catch (final DeniedByServerException e) {
            throw new DeniedByServerException(e.getMessage());
        }

        // A null GET result is reported as a deletion on the server, and the PUT is never
        // attempted.
        if(expenseLogModelWRTServerVersion == null){
            throw new IOGeneralException("ExpenseLog Entry has been deleted on server");
        }

        ExpenseLogModel notifyetModelIfAny = null;
        // The local copy is refreshed only when LastUpdated is present as a text node and differs
        // exactly from the model's value; otherwise the merge goes ahead without a local update.
        JsonNode serverLastUpdatedNode = expenseLogModelWRTServerVersion.get("LastUpdated");
        if(serverLastUpdatedNode != null && serverLastUpdatedNode.isTextual()){
            String newLU = serverLastUpdatedNode.asText();
            if(newLU != null){
                if(!model.getLastUpdated().equals(newLU)) {
                    // if the last updated time has been changed on server update it on client too.
                    try {
                        // Converts the whole server tree to a model before the merge, so local
                        // storage gets the server state, not the user's edits.
                        notifyetModelIfAny = mapperGet.treeToValue(expenseLogModelWRTServerVersion, ExpenseLogModel.class);
                    } catch (JsonProcessingException e) {
                        e.printStackTrace();
                        throw new Exception(e.getMessage());
                    }
                    if(shouldSaveLocally(notifyetModelIfAny.getEmployee_ID(), getApplicationContext())) {
                        ExpenseLogCRUD.update(getApplicationContext(), notifyetModelIfAny);
                    }
                }
            }
        }

        final ObjectMapper mapperUpdate = new ObjectMapper();
        // Without NON_NULL, null model fields become NullNode entries, so a listed field the user
        // left null overwrites the server value with JSON null. Example: server Memo "a", Units 2,
        // LastUpdated T2; local Memo "b", Units 3, LastUpdated T1; the merged body sends Memo "b",
        // Units 3, LastUpdated T2.
        JsonNode localverion = mapperUpdate.valueToTree(model);
        // now merge the server version with user touched elements. update the server version

        for(String element : EXPENSELOG_UPLOAD_HELPER_ELEMENTS_TOUCHED_IN_UI ){
            ((ObjectNode)expenseLogModelWRTServerVersion).replace(element,((ObjectNode) localverion).get(element));
        }

        try {
            // Serializes the merged server tree, not the local model, so fields outside the list
            // keep their server values.
            jsonInString1 = mapperUpdate.writeValueAsString(expenseLogModelWRTServerVersion);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
            throw new Exception(e.getMessage());
        }
         ExpenseLogModel updatedModel = null;
        // A fresh CoreNetworkUtils is used, so the notifications read below come from the PUT and
        // not from the earlier GET.
        final CoreNetworkUtils coreNetworkUtilsForMergeAndUpdate1 = new CoreNetworkUtils();
        try {
            // The PUT response is the server's saved entry, which replaces the local copy below
            // when shouldSaveLocally allows it.
            updatedModel = (ExpenseLogModel) coreNetworkUtilsForMergeAndUpdate1.post(AuthenticationUtils.getCoreBaseUrl(getApplicationContext(), false) + "/api//ExpenseLog/PutExpenseLog/", AuthenticationUtils.getAuthTokenIfAny(getApplicationContext()), jsonInString1, ExpenseLogModel.class, "PUT",false,false,null);
        }catch (final IOGeneralException e) {
            throw new IOGeneralException(e.getMessage());
        } catch (final UnauthorizedException e) {
            throw new UnauthorizedException(e.getMessage());
        } catch (final NotFound404Exception e) {
            throw new NotFound404Exception(e.getMessage());
        } catch (final ServerException e) {
            // Unlike the GET's handler, this one rebuilds ServerException from getMessage.
            throw new ServerException(e.getMessage());
        } catch (final TimeoutException e) {
            throw new TimeoutException(e.getMessage());
        } catch (final DeniedByServerException e) {
            throw new DeniedByServerException(e.getMessage());
        }

        // A null PUT result is reported as a deletion, and no local update happens.
        if(updatedModel == null){
            throw new IOGeneralException("ExpenseLog has been deleted on server");
        } else {
            if(shouldSaveLocally(updatedModel.getEmployee_ID(), getApplicationContext())) {
                ExpenseLogCRUD.update(getApplicationContext(), updatedModel);
            }
        }
        // Returned text makes onHandleIntent send a NOTIFICATION broadcast instead of a success.
        // The local update above has already happened by then.
        List<XNotificationModel> xNotificationModels = coreNetworkUtilsForMergeAndUpdate1.xNotificationModels;
        if (xNotificationModels != null && xNotificationModels.size() !=0 && xNotificationModels.get(0) != null) {
            List<Notification> notifications = xNotificationModels.get(0).getNotifications();
             if(notifications != null && notifications.size() !=0 && notifications.get(0) != null) {
                 Notification notification = notifications.get(0);
                 String message = notification.getMessage();
                 return message;
             }
         }
            // Null tells onHandleIntent to broadcast "Updated Successfully".
            return null;
    }
}
