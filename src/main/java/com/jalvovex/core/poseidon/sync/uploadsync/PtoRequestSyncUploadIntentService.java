/*
 * Sends local PTO request changes to the server on the IntentService worker thread and reports
 * each outcome as a local broadcast. The static start methods put an action and a payload (a
 * model, a guid or a batch list) into an Intent and start the service; onHandleIntent dispatches
 * on the action to a handler. Each handler calls CoreNetworkUtils.post with an HTTP verb and
 * copies the server's result into local storage through PTORequestCRUD. Update works as
 * read-merge-write: it fetches the server record, refreshes the local copy when LastUpdated
 * differs, overlays the UI-edited fields on the server JSON and sends it with PUT. The static
 * mContext and listener are shared by all queued requests, so each handler uses whatever the most
 * recent start call stored there.
 */
package com.jalvovex.core.poseidon.sync.uploadsync;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.media.DeniedByServerException;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.jalvovex.core.R;
import com.jalvovex.core.global.URLUtils;
import com.jalvovex.core.model.DeleteBatchEntitiesResponseModel;
import com.jalvovex.core.model.DeleteBatchEntityListModel;
import com.jalvovex.core.model.PTORequestModel;
import com.jalvovex.core.model.exceptions.ExpectationFailedException;
import com.jalvovex.core.model.exceptions.IOGeneralException;
import com.jalvovex.core.model.exceptions.NotFound404Exception;
import com.jalvovex.core.model.exceptions.ServerException;
import com.jalvovex.core.model.exceptions.TimeoutException;
import com.jalvovex.core.model.exceptions.UnauthorizedException;
import com.jalvovex.core.poseidon.http.CoreNetworkUtils;
import com.jalvovex.core.poseidon.storage.crud.PTORequestCRUD;
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils;
import com.jalvovex.core.ui.pto.PtoListFragment;
import com.jalvovex.core.ui.pto.detail.PtoDetailViewFragment;
import com.jalvovex.core.ui.pto.edit.PtoEditActivity;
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
 * An {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public class PtoRequestSyncUploadIntentService extends IntentService {
    /**
     * Action strings that onHandleIntent compares case-insensitively to choose a handler; an
     * intent with any other action falls through every branch and does nothing.
     */
    private static final String ACTION_NEW = "com.jalvovex.core.poseidon.sync.uploadsync.ACTION_NEW";
    private static final String ACTION_UPDATE = "com.jalvovex.core.poseidon.sync.uploadsync.ACTION_UPDATE";
    private static final String ACTION_DELETE = "com.jalvovex.core.poseidon.sync.uploadsync.ACTION_DELETE";
    private static final String ACTION_BATCH_DELETE = "com.jalvovex.core.poseidon.sync.uploadsync.ACTION_BATCH_DELETE";

    /**
     * Sent after a successful insert; it carries KEY_GUID with the server's ID when the response
     * was non-null, and sometimes a save message.
     */
    public static final String BROADCAST_PTO_INSERT_SUCCESS =
            "com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_PTO_INSERT_SUCCESS";
    /**
     * Failure broadcast shared by the insert and update paths, with the exception's localized
     * message under KEY_REULT_MESSAGE.
     */
    public static final String BROADCAST_PTO_UPDATE_FAILURE =
            "com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_PTO_UPDATE_FAILURE";
    /**
     * Sent in place of the failure broadcast when insert or update throws ServerException; the
     * exception itself travels under KEY_ERROR_MODEL.
     */
    public static final String BROADCAST_PTO_UPDATE_SERVER_EXCEPTION =
            "com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_PTO_UPDATE_SERVER_EXCEPTION";
    public static final String BROADCAST_PTO_UPDATE_SUCCESS =
            "com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_PTO_UPDATE_SUCCESS";
    /**
     * Failure broadcast for single and batch delete errors other than ServerException, carrying
     * the localized message.
     */
    public static final String BROADCAST_PTO_DOWNLOAD_FAILURE_ACTION =
            "com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_PTO_DOWNLOAD_FAILURE";

    /**
     * Delete-phase broadcasts: STARTED goes out before the network call, SUCCESS after it returns
     * without throwing, and UI on a ServerException. Their strings use a pagedsync prefix, so
     * receivers must register with these constants rather than rebuild the strings.
     */
    public static final String BROADCAST_PTO_BATCH_DELETE_UI = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_PTO_BATCH_DELETE_UI";
    public static final String BROADCAST_PTO_BATCH_DELETE_STARTED_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_PTO_BATCH_DELETE_STARTED_ACTION";
    public static final String BROADCAST_PTO_BATCH_DELETE_SUCCESS_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_PTO_BATCH_DELETE_SUCCESS_ACTION";


    /**
     * Extra key for the PTORequestModel parcelable in the start Intent; the batch-delete
     * server-error reply also uses it.
     */
    private static final String KEY_MODEL = "com.jalvovex.core.poseidon.sync.uploadsync.KEY_MODEL";


    /**
     * Written by the start methods on the caller's thread and read later by the handlers on the
     * worker thread. Each field holds only the last value written, not one value per queued
     * request.
     */
    private static Context mContext;
    static OnUploadListener listener;

    /**
     * The system needs a no-arg constructor to create the service; the string names its worker
     * thread.
     */
    public PtoRequestSyncUploadIntentService() {
        super("PtoRequestSyncUploadIntentService");
    }


    /**
     * Stores the context that handleActionInsert uses for its network call and local insert. The
     * listener is left as it was, because the insert path reports only through broadcasts.
     */
    public static void startActionInsert(Context context, PTORequestModel model) {
        mContext = context;
        Intent intent = new Intent(context, PtoRequestSyncUploadIntentService.class);
        intent.setAction(ACTION_NEW);
        intent.putExtra(KEY_MODEL, model);
        context.startService(intent);
    }

    /**
     * Registers the edit activity as listener so handleActionUpdate can pass network error
     * messages to it directly, on top of the broadcasts from onHandleIntent.
     */
    public static void startActionUpdate(Context context, PTORequestModel model, PtoEditActivity act) {
        mContext = context;
        listener = act;
        Intent intent = new Intent(context, PtoRequestSyncUploadIntentService.class);
        intent.setAction(ACTION_UPDATE);
        intent.putExtra(KEY_MODEL, model);
        context.startService(intent);
    }

    /**
     * The list fragment takes precedence when both are given. If both are null the listener
     * becomes null, and handleActionDelete then skips its success callback.
     */
    public static void startActionDelete(Context context, String guid, PtoListFragment actOne, PtoDetailViewFragment actTwo) {
        mContext = context;
        listener = actOne != null ? actOne : actTwo;
        Intent intent = new Intent(context, PtoRequestSyncUploadIntentService.class);
        intent.setAction(ACTION_DELETE);
        intent.putExtra(KEY_GUID, guid);
        context.startService(intent);
    }

    /**
     * Runs on the worker thread, one intent at a time in arrival order. Every action branch ends
     * in a local broadcast, so receivers learn the outcome without a reference to the service.
     */
    @Override
    protected void onHandleIntent(Intent intent) {

        if (intent != null) {
            // All three extras are read whatever the action; an extra the matching start method
            // did not put comes back null.
            final DeleteBatchEntityListModel tobedeletedModels = intent.getParcelableExtra(KEY_BATCH_DELETE_MODEL);
            final PTORequestModel model = intent.getParcelableExtra(KEY_MODEL);
            final String guid = intent.getStringExtra(KEY_GUID);

            final String action = intent.getAction();
            if (action.equalsIgnoreCase(ACTION_NEW)) {
                try {
                    final PTORequestModel resultModel = handleActionInsert(model);
                    Intent responseIntent = new Intent(BROADCAST_PTO_INSERT_SUCCESS);
                    // The save message is added only when the model has at least one user prompt
                    // and the first prompt's selection is not 2. For example, a selection of 1
                    // adds the message, while a selection of 2 or an empty prompt list sends the
                    // broadcast without it.
                    if (null != model && model.userPrompts != null && model.userPrompts.size() != 0 && model.userPrompts.get(0).getUserSelection().intValue() != 2)
                    {
                        responseIntent.putExtra(KEY_REULT_MESSAGE,getResources().getString(R.string.save_success_message));
                    }
                    // resultModel is null when the server returned no body; the success broadcast
                    // is still sent, but without KEY_GUID.
                    if (null != resultModel) {
                        responseIntent.putExtra(KEY_GUID,resultModel.getPTORequests_ID());
                    }

                    LocalBroadcastManager.getInstance(this).sendBroadcast(responseIntent);
                } catch (IOGeneralException e) {
                    e.printStackTrace();
                    Intent intentONFailure = new Intent(BROADCAST_PTO_UPDATE_FAILURE);
                    intentONFailure.putExtra(KEY_REULT_MESSAGE, e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intentONFailure);
                } catch (UnauthorizedException e) {
                    e.printStackTrace();
                    Intent intentONFailure = new Intent(BROADCAST_PTO_UPDATE_FAILURE);
                    intentONFailure.putExtra(KEY_REULT_MESSAGE, e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intentONFailure);
                } catch (NotFound404Exception e) {
                    e.printStackTrace();
                    Intent intentONFailure = new Intent(BROADCAST_PTO_UPDATE_FAILURE);
                    intentONFailure.putExtra(KEY_REULT_MESSAGE, e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intentONFailure);
                } catch (ServerException e) {
                    e.printStackTrace();
                    Intent intentOnServerException = new Intent(BROADCAST_PTO_UPDATE_SERVER_EXCEPTION);
                    // The whole ServerException is sent as a Serializable extra, so the receiver
                    // can read its fields and not only a message string.
                    intentOnServerException.putExtra(KEY_ERROR_MODEL, (java.io.Serializable) e);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intentOnServerException);
                } catch (TimeoutException e) {
                    e.printStackTrace();
                    Intent intentOnTimeOut = new Intent(BROADCAST_PTO_UPDATE_FAILURE);
                    intentOnTimeOut.putExtra(KEY_REULT_MESSAGE, e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intentOnTimeOut);
                } catch (DeniedByServerException e) {
                    e.printStackTrace();
                    Intent intentOnTimeOut = new Intent(BROADCAST_PTO_UPDATE_FAILURE);
                    intentOnTimeOut.putExtra(KEY_REULT_MESSAGE, e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intentOnTimeOut);
                } catch (ExpectationFailedException e) {
                    e.printStackTrace();
                    Intent intentOnTimeOut = new Intent(BROADCAST_PTO_UPDATE_FAILURE);
                    intentOnTimeOut.putExtra(KEY_REULT_MESSAGE, e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intentOnTimeOut);
                }

            } else if (action.equalsIgnoreCase(ACTION_UPDATE)) {
                try {
                    // handleActionUpdate itself throws IOGeneralException when the GET or the PUT
                    // yields no model, so reaching the next line means the server's reply was
                    // stored locally.
                    handleActionUpdate(model);
                    // Sending success message on handleActionUpdate
                    Intent intentOnSuccess = new Intent(BROADCAST_PTO_UPDATE_SUCCESS);
                    intentOnSuccess.putExtra(KEY_REULT_MESSAGE, getResources().getString(R.string.update_success_message));
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intentOnSuccess);
                } catch (IOGeneralException e) {
                    e.printStackTrace();
                    Intent intentONFailure = new Intent(BROADCAST_PTO_UPDATE_FAILURE);
                    intentONFailure.putExtra(KEY_REULT_MESSAGE, e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intentONFailure);
                } catch (UnauthorizedException e) {
                    e.printStackTrace();
                    Intent intentONFailure = new Intent(BROADCAST_PTO_UPDATE_FAILURE);
                    intentONFailure.putExtra(KEY_REULT_MESSAGE, e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intentONFailure);
                } catch (NotFound404Exception e) {
                    e.printStackTrace();
                    Intent intentONFailure = new Intent(BROADCAST_PTO_UPDATE_FAILURE);
                    intentONFailure.putExtra(KEY_REULT_MESSAGE, e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intentONFailure);
                } catch (ServerException e) {
                    e.printStackTrace();
                    Intent intentOnServerException = new Intent(BROADCAST_PTO_UPDATE_SERVER_EXCEPTION);
                    intentOnServerException.putExtra(KEY_ERROR_MODEL, (java.io.Serializable) e);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intentOnServerException);
                } catch (TimeoutException e) {
                    e.printStackTrace();
                    Intent intentOnTimeOut = new Intent(BROADCAST_PTO_UPDATE_FAILURE);
                    intentOnTimeOut.putExtra(KEY_REULT_MESSAGE, e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intentOnTimeOut);
                } catch (Exception e) {
                    e.printStackTrace();
                    Intent intentONFailure = new Intent(BROADCAST_PTO_UPDATE_FAILURE);
                    intentONFailure.putExtra(KEY_REULT_MESSAGE, e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intentONFailure);
                }
            } else if (action.equalsIgnoreCase(ACTION_DELETE)) {
                try {
                    // STARTED is broadcast before the network call, so the UI can show progress;
                    // it is sent even when the delete then fails.
                    Intent intentBeforeDeletion = new Intent(PtoRequestSyncUploadIntentService.BROADCAST_PTO_BATCH_DELETE_STARTED_ACTION);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intentBeforeDeletion);
                    // SUCCESS follows whenever handleActionDelete returns without throwing,
                    // whether or not it removed the local row.
                    handleActionDelete(guid);
                    Intent intentDeletionSuccess = new Intent(PtoRequestSyncUploadIntentService.BROADCAST_PTO_BATCH_DELETE_SUCCESS_ACTION);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intentDeletionSuccess);
                } catch (NotFound404Exception e) {
                    // Delete errors reuse the download-failure broadcast with the localized
                    // message.
                    Intent downLoadFailure = new Intent(BROADCAST_PTO_DOWNLOAD_FAILURE_ACTION);
                    downLoadFailure.putExtra(KEY_REULT_MESSAGE, e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(downLoadFailure);
                    e.printStackTrace();
                } catch (TimeoutException e) {
                    Intent downLoadFailure = new Intent(BROADCAST_PTO_DOWNLOAD_FAILURE_ACTION);
                    downLoadFailure.putExtra(KEY_REULT_MESSAGE, e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(downLoadFailure);
                    e.printStackTrace();
                } catch (ServerException e) {
                    // A ServerException goes to the BATCH_DELETE_UI channel instead, carrying the
                    // exception object.
                    Intent intentOnServerException = new Intent(PtoRequestSyncUploadIntentService.BROADCAST_PTO_BATCH_DELETE_UI);
                    intentOnServerException.putExtra(KEY_ERROR_MODEL, (java.io.Serializable) e);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intentOnServerException);
                    e.printStackTrace();
                } catch (IOGeneralException e) {
                    Intent downLoadFailure = new Intent(BROADCAST_PTO_DOWNLOAD_FAILURE_ACTION);
                    downLoadFailure.putExtra(KEY_REULT_MESSAGE, e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(downLoadFailure);
                    e.printStackTrace();
                } catch (UnauthorizedException e) {
                    Intent downLoadFailure = new Intent(BROADCAST_PTO_DOWNLOAD_FAILURE_ACTION);
                    downLoadFailure.putExtra(KEY_REULT_MESSAGE, e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(downLoadFailure);
                    e.printStackTrace();
                } catch (DeniedByServerException e) {
                    Intent downLoadFailure = new Intent(BROADCAST_PTO_DOWNLOAD_FAILURE_ACTION);
                    downLoadFailure.putExtra(KEY_REULT_MESSAGE, e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(downLoadFailure);
                    e.printStackTrace();
                } catch (ExpectationFailedException e) {
                    Intent downLoadFailure = new Intent(BROADCAST_PTO_DOWNLOAD_FAILURE_ACTION);
                    downLoadFailure.putExtra(KEY_REULT_MESSAGE, e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(downLoadFailure);
                    e.printStackTrace();
                }

            } else if (action.equalsIgnoreCase(ACTION_BATCH_DELETE)) {
                try {
                    Intent intentBeforeDeletion = new Intent(PtoRequestSyncUploadIntentService.BROADCAST_PTO_BATCH_DELETE_STARTED_ACTION);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intentBeforeDeletion);
                    // responseModels is null when the server returned no body, and it is put into
                    // the success broadcast as it is. Arrays.asList yields a serializable List, so
                    // the cast holds.
                    List<DeleteBatchEntitiesResponseModel> responseModels = handleActionBatchDelete(tobedeletedModels);
                    Intent intentDeletionSuccess = new Intent(PtoRequestSyncUploadIntentService.BROADCAST_PTO_BATCH_DELETE_SUCCESS_ACTION);
                    intentDeletionSuccess.putExtra(KEY_MODELS, (Serializable) responseModels);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intentDeletionSuccess);
                } catch (NotFound404Exception e) {
                    Intent downLoadFailure = new Intent(BROADCAST_PTO_DOWNLOAD_FAILURE_ACTION);
                    downLoadFailure.putExtra(KEY_REULT_MESSAGE, e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(downLoadFailure);
                    e.printStackTrace();
                } catch (TimeoutException e) {
                    Intent downLoadFailure = new Intent(BROADCAST_PTO_DOWNLOAD_FAILURE_ACTION);
                    downLoadFailure.putExtra(KEY_REULT_MESSAGE, e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(downLoadFailure);
                    e.printStackTrace();
                } catch (ServerException e) {
                    Intent intentOnServerException = new Intent(PtoRequestSyncUploadIntentService.BROADCAST_PTO_BATCH_DELETE_UI);
                    intentOnServerException.putExtra(KEY_MODEL, model);
                    intentOnServerException.putExtra(KEY_ERROR_MODEL, (java.io.Serializable) e);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intentOnServerException);
                    e.printStackTrace();
                } catch (IOGeneralException e) {
                    Intent downLoadFailure = new Intent(BROADCAST_PTO_DOWNLOAD_FAILURE_ACTION);
                    downLoadFailure.putExtra(KEY_REULT_MESSAGE, e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(downLoadFailure);
                    e.printStackTrace();
                } catch (UnauthorizedException e) {
                    Intent downLoadFailure = new Intent(BROADCAST_PTO_DOWNLOAD_FAILURE_ACTION);
                    downLoadFailure.putExtra(KEY_REULT_MESSAGE, e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(downLoadFailure);
                    e.printStackTrace();
                } catch (DeniedByServerException e) {
                    Intent downLoadFailure = new Intent(BROADCAST_PTO_DOWNLOAD_FAILURE_ACTION);
                    downLoadFailure.putExtra(KEY_REULT_MESSAGE, e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(downLoadFailure);
                    e.printStackTrace();
                } catch (ExpectationFailedException e) {
                    Intent downLoadFailure = new Intent(BROADCAST_PTO_DOWNLOAD_FAILURE_ACTION);
                    downLoadFailure.putExtra(KEY_REULT_MESSAGE, e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(downLoadFailure);
                    e.printStackTrace();
                }
            }

        }
    }

    //======================================Private Calls==========================================


    private static final String KEY_GUID = "com.jalvovex.core.ui.KEY_GUID";
    /**
     * Reply extra keys shared with the broadcast receivers; KEY_GUID also carries the guid in the
     * single-delete request.
     */
    private static final String KEY_ERROR_MODEL = "com.jalvovex.core.ui.KEY_ERROR_MODEL";
    private static final String KEY_REULT_MESSAGE = "com.jalvovex.core.ui.KEY_REULT_MESSAGE";
    private static final String KEY_MODELS = "com.jalvovex.core.ui.KEY_MODELS";
    private static final String KEY_BATCH_DELETE_MODEL = "com.jalvovex.core.ui.KEY_BATCH_DELETE_MODEL";

    /**
     * Unlike the other start methods, this one leaves the static mContext and listener unchanged;
     * the batch path uses getApplicationContext and reports only through broadcasts. The parameter
     * named mContext hides the static field inside this method.
     */
    public static void startActionBatchDelete(Context mContext, DeleteBatchEntityListModel tobedeletedModels) {
        Intent intent = new Intent(mContext, PtoRequestSyncUploadIntentService.class);
        intent.setAction(ACTION_BATCH_DELETE);
        intent.putExtra(KEY_BATCH_DELETE_MODEL, tobedeletedModels);
        mContext.startService(intent);

    }

    /**
     * Serializes the whole batch with default ObjectMapper settings, so null fields are included,
     * and sends it as one PUT to the batch-delete URL for "PTORequest". The server's array
     * response is wrapped by Arrays.asList into a fixed-size list backed by that array.
     */
    private List<DeleteBatchEntitiesResponseModel> handleActionBatchDelete(DeleteBatchEntityListModel tobedeletedModels) throws TimeoutException, ExpectationFailedException, DeniedByServerException, ServerException, IOGeneralException, NotFound404Exception, UnauthorizedException {
            List<DeleteBatchEntitiesResponseModel> entitiesResponseModelList = null;
            CoreNetworkUtils networkUtils = new CoreNetworkUtils();
            ObjectMapper mapper = new ObjectMapper();
            String json = "";
            try {
                // A serialization failure is only logged, and the request still goes out with
                // json's initial value.
                json = mapper.writeValueAsString(tobedeletedModels);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Here the second argument is the auth token from AuthenticationUtils, where the other
            // handlers pass mContext in the same position.
            Object responseModels = networkUtils.post(URLUtils.getBatchDeleteUrl("PTORequest", getApplicationContext()), AuthenticationUtils.getAuthTokenIfAny(getApplicationContext()), json, DeleteBatchEntitiesResponseModel[].class, "PUT", false, false, null);

            // A null response leaves the returned list null, and the caller broadcasts that null
            // list.
            if (null != responseModels) {
                DeleteBatchEntitiesResponseModel[] temp = (DeleteBatchEntitiesResponseModel[]) responseModels;
                entitiesResponseModelList = Arrays.asList(temp);
            }
            return entitiesResponseModelList;
    }

    /**
     * Posts the model as JSON to PostPTORequest. On a non-null response it stores the server's
     * copy locally and returns it, so the caller can broadcast the server ID. It returns null and
     * leaves local storage untouched when the response is null.
     */
    private PTORequestModel handleActionInsert(PTORequestModel model) throws ServerException, TimeoutException, NotFound404Exception, IOGeneralException, UnauthorizedException, DeniedByServerException, ExpectationFailedException {

            CoreNetworkUtils networkUtils = new CoreNetworkUtils();
            String url = AuthenticationUtils.getCoreBaseUrl(getApplicationContext(), false) + "/api//PTO/PostPTORequest/";
            ObjectMapper mapper = new ObjectMapper();
            // NON_NULL drops unset properties from the body. For example, a model whose AdminMemo
            // is null sends no AdminMemo key at all.
            mapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
            String json = null;
            try {
                json = mapper.writeValueAsString(model);
            } catch (JsonProcessingException e) {
                e.printStackTrace();
            }
            Object obj = networkUtils.post(url, mContext, json, PTORequestModel.class, "POST", false, false, null);
            if (null != obj) {
                PTORequestModel ptoresRequestModel = (PTORequestModel) obj;
                // The server response is stored, not the input model, so the local row gets the ID
                // and field values the server returned.
                PTORequestCRUD.insert(PtoRequestSyncUploadIntentService.mContext, ptoresRequestModel);
                return ptoresRequestModel;
            } else {
                return null;
            }
    }

    /*
    * Using the technique of Last Updated
    * */

    ArrayList<String> PTO_ELEMENTS_TOUCHED_IN_UI =
            new ArrayList<>(Arrays.asList("PTORequests_ID", "StartDate",
                    "EndDate", "PaidHours", "UnPaidHours", "CompTimeHours", "TotalHours", "RequestMemo",
                "EmployeeID", "AdminMemo", "Employee_ID",
                    "LastUpdated"));

    /**
     * Network errors from the four caught types go to the listener and leave the result null. The
     * null then becomes an IOGeneralException, so onHandleIntent sends a failure broadcast as
     * well; any other exception propagates unchanged.
     */
    private void handleActionUpdate(PTORequestModel model) throws Exception {
        Object res = null;
        ObjectMapper mapper = new ObjectMapper();
        try {
            // The result is cast to JsonNode below, so this GET yields the raw JSON tree of the
            // server record and not a mapped model.
            res = new CoreNetworkUtils().post(AuthenticationUtils.getCoreBaseUrl(getApplicationContext(), false) + "/api//PTO/GetItem/" + model.getPTORequests_ID(), mContext, null, PTORequestModel.class, "GET", true, false, null);
        } catch (IOGeneralException e) {
            e.printStackTrace();
            // listener receives the message here, while res stays null and the check below throws.
            listener.onUploadErrorOccurred(e.getMessage());
        } catch (TimeoutException e) {
            e.printStackTrace();
            listener.onUploadErrorOccurred(e.getMessage());
        } catch (UnauthorizedException e) {
            e.printStackTrace();
            listener.onUploadErrorOccurred(e.getMessage());
        } catch (NotFound404Exception e) {
            e.printStackTrace();
            listener.onUploadErrorOccurred(e.getMessage());
        }
        if (null == res) {
            throw new IOGeneralException("PTO request has been deleted on server");
        }
        JsonNode node = (JsonNode) res;
        // PTO model received
        JsonNode lastUpdatedtNode = node.get("LastUpdated");
        // Only a textual LastUpdated is compared; a missing or non-text value skips the local
        // refresh and goes straight to the merge.
        if (null != lastUpdatedtNode && lastUpdatedtNode.isTextual()) {
            String dataBaseLastUpdatedtime = lastUpdatedtNode.asText();
            if (null != dataBaseLastUpdatedtime) {
                // The comparison is exact string equality, so two timestamps that differ only in
                // format still count as different. A difference means the server copy replaces the
                // local row before the merge.
                if (!model.getLastUpdated().equals(dataBaseLastUpdatedtime)) {
                    PTORequestModel localData;
                    try {
                        // A conversion failure is rethrown as a plain Exception with the same
                        // message, which the catch-all in onHandleIntent turns into a failure
                        // broadcast.
                        localData = mapper.treeToValue(node, PTORequestModel.class);
                    } catch (JsonProcessingException e) {
                        e.printStackTrace();
                        throw new Exception(e.getMessage());
                    }
                    PTORequestCRUD.update(mContext, localData);
                }
            }
        }
        // Copying the fields edited in the UI onto the server node
        JsonNode uiNode = mapper.valueToTree(model);
        // For each listed tag, the server node's value is replaced by the model's, and fields not
        // in the list keep the server's values. LastUpdated is in the list, so the PUT carries the
        // model's timestamp. The cast requires the server's JSON to be an object.
        for (String tag : PTO_ELEMENTS_TOUCHED_IN_UI) {
            ((ObjectNode) node).replace(tag, uiNode.get(tag));
        }
        String json;
        try {
            // The merged node is serialized, not the model, so server fields the UI never edits
            // are sent back unchanged.
            json = mapper.writeValueAsString(node);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
            throw new Exception(e.getMessage());
        }
        PTORequestModel ptoRequestModel = null;
        CoreNetworkUtils networkUtils = new CoreNetworkUtils();
        String url = AuthenticationUtils.getCoreBaseUrl(getApplicationContext(), false) + "/api//PTO/PutPTORequest/";
        try {
            // Same handling as the GET: the listed errors go to the listener and leave
            // ptoRequestModel null, which then raises IOGeneralException.
            ptoRequestModel = (PTORequestModel) networkUtils.post(url, mContext, json, PTORequestModel.class, "PUT", false, false, null);
        } catch (IOGeneralException e) {
            e.printStackTrace();
            listener.onUploadErrorOccurred(e.getMessage());
        } catch (TimeoutException e) {
            e.printStackTrace();
            listener.onUploadErrorOccurred(e.getMessage());
        } catch (UnauthorizedException e) {
            e.printStackTrace();
            listener.onUploadErrorOccurred(e.getMessage());
        } catch (NotFound404Exception e) {
            e.printStackTrace();
            listener.onUploadErrorOccurred(e.getMessage());
        }
        if (null == ptoRequestModel) {
            throw new IOGeneralException("PTO Request has been deleted on server");
        } else {
            // Overwrites the local row with the server's reply, so local data matches what the
            // server returned, including its LastUpdated.
            PTORequestCRUD.update(mContext, ptoRequestModel);
        }
    }

    /**
     * Sends DELETE for the guid to the URL built by URLUtils.makeDeleteUrl. A null response counts
     * as success: the listener, if set, is told, and the local row is removed. A non-null response
     * leaves storage and listener untouched, yet onHandleIntent still broadcasts success because
     * nothing was thrown.
     */
    private void handleActionDelete(String guid) throws IOGeneralException, UnauthorizedException, NotFound404Exception, ServerException, TimeoutException, DeniedByServerException, ExpectationFailedException {
            CoreNetworkUtils networkUtils = new CoreNetworkUtils();
            String url = URLUtils.makeDeleteUrl("PTORequest", guid, getApplicationContext());
            Object obj = networkUtils.post(url, mContext, null, Object.class, "DELETE", false, false, null);
            if (null == obj) {
                // listener is null when startActionDelete received two null fragments, or when no
                // start method has set it yet.
                if (null != listener) {
                    listener.onUploadSuccessOccurred("Deleted Successfully");
                }
                PTORequestCRUD.remove(mContext, guid);
            }
    }

    /**
     * Implemented by the UI classes passed to startActionUpdate and startActionDelete. The service
     * calls it on its worker thread, so an implementation must move to the main thread before it
     * touches views.
     */
    public interface OnUploadListener {
        /**
         * Called by handleActionDelete after a null DELETE response, with a fixed message.
         */
        void onUploadSuccessOccurred(String message);

        /**
         * Called by handleActionUpdate with the exception's message when its GET or PUT fails with
         * one of the four caught exception types.
         */
        void onUploadErrorOccurred(String message);
    }
}
