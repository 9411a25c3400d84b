/*
 * Uploads client records that were created, edited or batch-deleted on the device to the server,
 * and reports each outcome to the app through local broadcasts. Callers use the static start
 * methods, which pack an action and a parcelable model into an Intent; onHandleIntent reads both
 * extras, picks a handler by action, and turns the handler's result or exception into a broadcast.
 * An insert posts the client, assigns each of its groups to the new id, then stores the server's
 * copy locally. An update fetches the server copy, refreshes the local row when LastUpdated
 * differs, overlays the UI-editable fields, puts the merged JSON, syncs groups and saves the
 * response locally. A batch delete sends the id list and returns the server's per-entity results.
 */
package com.jalvovex.core.poseidon.sync.uploadsync;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.media.DeniedByServerException;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.jalvovex.core.R;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.global.URLUtils;
import com.jalvovex.core.model.ClientModel;
import com.jalvovex.core.model.DeleteBatchEntitiesResponseModel;
import com.jalvovex.core.model.DeleteBatchEntityListModel;
import com.jalvovex.core.model.auxilary.AssignedGroupModel;
import com.jalvovex.core.model.exceptions.ExpectationFailedException;
import com.jalvovex.core.model.exceptions.IOGeneralException;
import com.jalvovex.core.model.exceptions.NotFound404Exception;
import com.jalvovex.core.model.exceptions.ServerException;
import com.jalvovex.core.model.exceptions.TimeoutException;
import com.jalvovex.core.model.exceptions.UnauthorizedException;
import com.jalvovex.core.poseidon.http.CoreNetworkUtils;
import com.jalvovex.core.poseidon.storage.crud.ClientCRUD;
import com.jalvovex.core.poseidon.storage.crud.GroupToEntityCURD;
import com.jalvovex.core.poseidon.sync.GroupedEntityAbstractUploadHelper;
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
 * Requests run on the single worker thread that IntentService provides, so queued intents are
 * handled one after another and never overlap. Results reach listeners only through
 * LocalBroadcastManager, which delivers within this app process.
 */
public class ClientSyncUploadIntentService extends IntentService {
    /**
     * Each start method sets exactly one of these action strings, and onHandleIntent matches them
     * case-insensitively to choose the handler.
     */
    private static final String ACTION_NEW = "com.jalvovex.core.poseidon.sync.uploadsync.ACTION_NEW";
    private static final String ACTION_UPDATE = "com.jalvovex.core.poseidon.sync.uploadsync.ACTION_UPDATE";
    private static final String ACTION_BATCH_DELETE = "com.jalvovex.core.poseidon.sync.uploadsync.ACTION_BATCH_DELETE";
    private static final String ACTION_DELETE = "com.jalvovex.core.poseidon.sync.uploadsync.ACTION_DELETE";
    /**
     * Extra key for the ClientModel parcel on insert and update. The batch-delete server-error
     * broadcast reuses it to carry the original DeleteBatchEntityListModel.
     */
    private static final String KEY_MODEL = "com.jalvovex.core.poseidon.sync.uploadsync.KEY_MODEL";
    /**
     * Both the insert and update paths send this failure broadcast, with the exception's localized
     * message under the result-message key.
     */
    public static final String BROADCAST_CLIENT_UPDATE_FAILURE = "com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_CLIENT_UPDATE_FAILURE";
    public static final String BROADCAST_CLIENT_INSERT_SUCCESS = "com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_CLIENT_INSERT_SUCCESS";
    /**
     * Only the update path sends this, when a ServerException escapes, and it attaches the
     * exception itself under the error-model key instead of a message.
     */
    public static final String BROADCAST_CLIENT_UPDATE_SERVER_EXCEPTION = "com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_CLIENT_UPDATE_SERVER_EXCEPTION";
    public static final String BROADCAST_CLIENT_UPDATE_SUCCESS = "com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_CLIENT_UPDATE_SUCCESS";
    /**
     * Every batch-delete failure except ServerException is reported under this action, with the
     * exception's localized message.
     */
    public static final String BROADCAST_CLIENT_DOWNLOAD_FAILURE_ACTION = "com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_CLIENT_DOWNLOAD_FAILURE";
    /**
     * Sent before the batch-delete request goes out, so receivers know the work started even if
     * the call then fails.
     */
    public static final String BROADCAST_CLIENT_BATCH_DELETE_STARTED_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_CLIENT_BATCH_DELETE_STARTED_ACTION";
    public static final String BROADCAST_CLIENT_BATCH_DELETE_SUCCESS_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_CLIENT_BATCH_DELETE_SUCCESS_ACTION";
    /**
     * Sent when a batch delete fails with ServerException. It carries both the request model and
     * the exception, so the receiver has the ids that were sent.
     */
    public static final String BROADCAST_CLIENT_BATCH_DELETE_UI = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_CLIENT_BATCH_DELETE_UI";

    /**
     * The name passed to super labels the worker thread that IntentService creates.
     */
    public ClientSyncUploadIntentService() {
        super("ClientSyncUploadIntentService");
    }

    /**new client online insert*/
    public static void startActionInsert(Context context, ClientModel model) {
        // Targets this class explicitly and queues the request. onHandleIntent later reads
        // KEY_MODEL and routes it on ACTION_NEW to handleActionInsert.
        Intent intent = new Intent(context, ClientSyncUploadIntentService.class);
        intent.setAction(ACTION_NEW);
        intent.putExtra(KEY_MODEL,model);
        context.startService(intent);
    }

    /**edit client on online company*/
    public static void startActionUpdate(Context context, ClientModel model) {
        // Packs the model the same way as the insert starter, but ACTION_UPDATE makes
        // onHandleIntent run the fetch-merge-put flow in handleActionUpdate.
        Intent intent = new Intent(context, ClientSyncUploadIntentService.class);
        intent.setAction(ACTION_UPDATE);
        intent.putExtra(KEY_MODEL,model);
        context.startService(intent);
    }

    /**
     * JSON property names that handleActionUpdate copies from the local model onto the server's
     * copy before the PUT; every other property keeps the server's value. The list is public and
     * mutable, so changing it changes which fields an edit can overwrite. Some values are listed
     * under two spellings, such as "ClientID" and "Client_ID", and each spelling is copied on its
     * own.
     */
    public static final ArrayList<String> CLIENT_ELEMENTS_TOUCHED_IN_UI;

    static {
        CLIENT_ELEMENTS_TOUCHED_IN_UI = new ArrayList<>(Arrays.asList("Company", "ClientID", "Client_ID",
                "Employee_ID", "ManagerFullName",
                "ManagerID", "ClientSince", "Status", "FederalID", "DefaultGroup_ID",
                "DefaultGroupID", "Memo", "FirstName", "LastName", "MiddleIntial", "Address",
                "UserPrompts", "FeeSchedule_ID", "FeeScheduleID", "TermsTable_ID", "TermsTableID",
                "MainServiceTax", "MainExpenseTax", "MstExcludesServiceTax", "MetExcludesExpenseTax",
                "ExemptItemTax", "CurrencyMultiplier_ID", "CurrencyMultiplierID", "ClientType",
                "InvoiceAsEmail", "DefaultToJointInvoice", "CustomFields", "PaymentService_ID", "PaymentServices"));
    }

    /**
     * The batch model goes under its own literal key, not KEY_MODEL, and onHandleIntent reads it
     * back with that same literal.
     */
    public static void startActionBatchDelete(Context context, DeleteBatchEntityListModel tobedeletedModels) {
        Intent intent = new Intent(context, ClientSyncUploadIntentService.class);
        intent.setAction(ACTION_BATCH_DELETE);
        intent.putExtra("com.jalvovex.core.ui.KEY_BATCH_DELETE_MODEL",tobedeletedModels);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Both extras are read whatever the action. Only the one that matches the action is
        // expected to be set, so the other comes back null.
        if (intent != null) {
            ClientModel model = intent.getParcelableExtra(KEY_MODEL);
            DeleteBatchEntityListModel tobedeletedModel = intent.getParcelableExtra("com.jalvovex.core.ui.KEY_BATCH_DELETE_MODEL");
            final String action = intent.getAction();
            // On success this sends the insert-success broadcast with a localized message and,
            // when the handler returned a model, the server-assigned Client_ID under the GUID key.
            // A null result from the handler still counts as success, but the broadcast then has
            // no id.
            if (action.equalsIgnoreCase(ACTION_NEW)) {

                try{
                    ClientModel savedClient =   handleActionInsert(model);
                    Intent broadcastIntent = new Intent(ClientSyncUploadIntentService.BROADCAST_CLIENT_INSERT_SUCCESS);
                    broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE",getResources().getString(R.string.save_success_message));
                    if (savedClient != null){
                        broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_GUID",savedClient.getClient_ID());
                    }
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);
                } catch(IOGeneralException e) {
                    // Every checked exception from the insert leads to the same update-failure
                    // broadcast with the exception's localized message, so receivers cannot tell
                    // the causes apart by action.
                    e.printStackTrace();
                    Intent broadcastIntent = new Intent(ClientSyncUploadIntentService.BROADCAST_CLIENT_UPDATE_FAILURE);
                    broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE",e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);
                }catch (UnauthorizedException e){
                    e.printStackTrace();
                    Intent broadcastIntent = new Intent(ClientSyncUploadIntentService.BROADCAST_CLIENT_UPDATE_FAILURE);
                    broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE",e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);
                }catch (NotFound404Exception e){
                    e.printStackTrace();
                    Intent broadcastIntent = new Intent(ClientSyncUploadIntentService.BROADCAST_CLIENT_UPDATE_FAILURE);
                    broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE",e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);
                }catch (ServerException e){
                    e.printStackTrace();
                    Intent broadcastIntent = new Intent(ClientSyncUploadIntentService.BROADCAST_CLIENT_UPDATE_FAILURE);
                    broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE",e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);
                }catch (TimeoutException e){
                    e.printStackTrace();
                    Intent broadcastIntent = new Intent(ClientSyncUploadIntentService.BROADCAST_CLIENT_UPDATE_FAILURE);
                    broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE",e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);
                } catch (DeniedByServerException e){
                    e.printStackTrace();
                    Intent broadcastIntent = new Intent(ClientSyncUploadIntentService.BROADCAST_CLIENT_UPDATE_FAILURE);
                    broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE",e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);
                } catch (ExpectationFailedException e){
                    e.printStackTrace();
                    Intent broadcastIntent = new Intent(ClientSyncUploadIntentService.BROADCAST_CLIENT_UPDATE_FAILURE);
                    broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE",e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);
                }
            } else if (action.equalsIgnoreCase(ACTION_UPDATE)){
                // Unlike the insert path, a ServerException here gets its own broadcast that
                // carries the exception. A final catch of Exception turns any other error,
                // including JSON failures that handleActionUpdate rethrows, into the failure
                // broadcast.
                try {
                    handleActionUpdate(model);
                    Intent broadcastIntent = new Intent(ClientSyncUploadIntentService.BROADCAST_CLIENT_UPDATE_SUCCESS);
                    broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE",getResources().getString(R.string.update_success_message));
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);
                } catch(IOGeneralException e) {
                    e.printStackTrace();
                    Intent broadcastIntent = new Intent(ClientSyncUploadIntentService.BROADCAST_CLIENT_UPDATE_FAILURE);
                    broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE",e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);
                }catch (UnauthorizedException e){
                    e.printStackTrace();
                    Intent broadcastIntent = new Intent(ClientSyncUploadIntentService.BROADCAST_CLIENT_UPDATE_FAILURE);
                    broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE",e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);
                }catch (NotFound404Exception e){
                    e.printStackTrace();
                    Intent broadcastIntent = new Intent(ClientSyncUploadIntentService.BROADCAST_CLIENT_UPDATE_FAILURE);
                    broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE",e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);
                }catch (ServerException e){
                    e.printStackTrace();
                    // The exception object is attached as a Serializable extra, so the receiver
                    // can read the detail it holds. The cast depends on ServerException
                    // implementing Serializable.
                    Intent broadcastIntent = new Intent(ClientSyncUploadIntentService.BROADCAST_CLIENT_UPDATE_SERVER_EXCEPTION);
                    broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_ERROR_MODEL", (Serializable) e);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);
                }catch (TimeoutException e){
                    e.printStackTrace();
                    Intent broadcastIntent = new Intent(ClientSyncUploadIntentService.BROADCAST_CLIENT_UPDATE_FAILURE);
                    broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE",e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);
                } catch (Exception e){
                    e.printStackTrace();
                    Intent broadcastIntent = new Intent(ClientSyncUploadIntentService.BROADCAST_CLIENT_UPDATE_FAILURE);
                    broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE",e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);
                }
            }
            else if (action.equalsIgnoreCase(ACTION_BATCH_DELETE)){
                // The started broadcast goes out first, then the server call. On success the
                // per-entity response list is attached, and that list is null when the server
                // returned nothing.
                try{
                    Intent broadcastIntent = new Intent(BROADCAST_CLIENT_BATCH_DELETE_STARTED_ACTION);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);
                    List<DeleteBatchEntitiesResponseModel> responseList =handleActionBatchDelete(tobedeletedModel);
                    broadcastIntent = new Intent(BROADCAST_CLIENT_BATCH_DELETE_SUCCESS_ACTION);
                    broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_MODELS", (Serializable) responseList);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);
                }catch (NotFound404Exception e){
                    Intent broadcastIntent = new Intent(ClientSyncUploadIntentService.BROADCAST_CLIENT_DOWNLOAD_FAILURE_ACTION);
                    broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE",e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);
                    e.printStackTrace();
                }catch (TimeoutException e) {
                    Intent broadcastIntent = new Intent(ClientSyncUploadIntentService.BROADCAST_CLIENT_DOWNLOAD_FAILURE_ACTION);
                    broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);
                    e.printStackTrace();
                }catch (ServerException  e) {
                    Intent broadcastIntent = new Intent(BROADCAST_CLIENT_BATCH_DELETE_UI);
                    broadcastIntent.putExtra(KEY_MODEL, tobedeletedModel);
                    broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_ERROR_MODEL", (Serializable) e);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);
                    e.printStackTrace();
                }catch (IOGeneralException e) {
                    Intent broadcastIntent = new Intent(ClientSyncUploadIntentService.BROADCAST_CLIENT_DOWNLOAD_FAILURE_ACTION);
                    broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);
                    e.printStackTrace();
                }catch (UnauthorizedException e) {
                    Intent broadcastIntent = new Intent(ClientSyncUploadIntentService.BROADCAST_CLIENT_DOWNLOAD_FAILURE_ACTION);
                    broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);
                    e.printStackTrace();
                }catch (DeniedByServerException e){
                    Intent broadcastIntent = new Intent(ClientSyncUploadIntentService.BROADCAST_CLIENT_DOWNLOAD_FAILURE_ACTION);
                    broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE",e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);
                    e.printStackTrace();
                } catch (ExpectationFailedException e){
                    Intent broadcastIntent = new Intent(ClientSyncUploadIntentService.BROADCAST_CLIENT_DOWNLOAD_FAILURE_ACTION);
                    broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE",e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Posts the client, then assigns each group only if the server returned a saved model and the
     * client had at least one assigned group. Any exception from the POST or from a group
     * assignment propagates before ClientCRUD.insert runs, so nothing is stored locally for that
     * attempt. Returns the saved model after inserting it locally, or null when the POST returned
     * null.
     */
    private ClientModel handleActionInsert(ClientModel client) throws ServerException, TimeoutException, NotFound404Exception, IOGeneralException, UnauthorizedException, DeniedByServerException, ExpectationFailedException{
        ObjectMapper objectMapper =  new  ObjectMapper();
        // NON_NULL keeps unset ClientModel properties out of the posted body instead of sending
        // them as JSON null.
        objectMapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
        String clientJSON = null;
        try {
            clientJSON = objectMapper.writeValueAsString(client);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
        CoreNetworkUtils coreNetworkUtils = new CoreNetworkUtils();
        // The response is cast to ClientModel, the response class passed in. A null response skips
        // both the group loop and the local insert.
        ClientModel savedclientModel =(ClientModel) coreNetworkUtils.post(AuthenticationUtils.INSTANCE.getCoreBaseUrl(getApplicationContext(),false) + "/api/" + "/Client/PostClient/", AuthenticationUtils.INSTANCE.getAuthTokenIfAny(getApplicationContext()), clientJSON, ClientModel.class, "POST", false, false,null);
        if (savedclientModel != null && client.getAssignedGroups() != null &&
                !client.getAssignedGroups().isEmpty()){
            List<AssignedGroupModel> models = client.getAssignedGroups();
            // Groups are linked one at a time. For example, with three groups where the second
            // throws a checked exception, the first stays assigned on the server, the third is
            // never sent, and the method throws.
            for (AssignedGroupModel groupModel : models){
                // Entity_ID is set from the server's saved copy, so each link points at the id the
                // server returned rather than at whatever the local model held.
                groupModel.setEntity_ID(savedclientModel.getClient_ID());
                AssignedGroupModel groupModelSavedOnServer;
                try{
                    groupModelSavedOnServer = (AssignedGroupModel) GroupedEntityAbstractUploadHelper
                            .assignGroup(groupModel,AuthenticationUtils.INSTANCE
                                    .getAuthTokenIfAny(getApplicationContext()),getApplicationContext());
                }catch (IOGeneralException e){
                    // Most failures are rethrown as a new exception of the same type that holds
                    // only the message, which drops the original stack trace. ServerException is
                    // rethrown unchanged.
                    throw new IOGeneralException(e.getMessage());
                }catch (UnauthorizedException e){
                    throw new UnauthorizedException(e.getMessage());
                }catch (NotFound404Exception e){
                    throw new NotFound404Exception(e.getMessage());
                }catch (ServerException e){
                    throw e;
                }catch (TimeoutException e){
                    throw new TimeoutException(e.getMessage());
                }
                // A null result means the server did not save this link, so the matching
                // group-to-entity row is removed locally by group id and the new client id, and
                // the loop moves on to the next group.
                if (groupModelSavedOnServer == null){
                    //delete local group
                    GroupToEntityCURD.remove(getApplicationContext(),groupModel.getGroup_ID(),groupModel.getEntity_ID());
                }
            }
            // The list attached here is the one passed in, now with Entity_ID set on each entry,
            // including any entry whose assignment returned null.
            savedclientModel.setAssignedGroups(models);
        }
        if(savedclientModel != null){
            // The local row is written only after the server accepted the client and every group
            // call in the loop returned without throwing.
            ClientCRUD.insert(getApplicationContext(), savedclientModel);
            return savedclientModel;
        } else
            return null;
    }

    //check lastUpdated against the server copy before upload
    private void handleActionUpdate(ClientModel clientModel) throws Exception{


        /*
         * Fetch the current server copy of the client before updating it.
         */
        ObjectMapper mapper =  new ObjectMapper();
        // The GET goes through the same post helper, with method "GET" and no body.
        Object clientResponse;
        try{
            CoreNetworkUtils coreNetworkUtils = new CoreNetworkUtils();
            clientResponse =  coreNetworkUtils.post(AuthenticationUtils.INSTANCE.getCoreBaseUrl(getApplicationContext(),false) + "/api/" + "/Client/GetClient/"+ clientModel.getClient_ID(), AuthenticationUtils.INSTANCE.getAuthTokenIfAny(getApplicationContext()),null,ClientModel.class,"GET", true, false,null);
        }catch (IOGeneralException e){
            throw new IOGeneralException(e.getMessage());
        }catch (UnauthorizedException e){
            throw new UnauthorizedException(e.getMessage());
        }catch (NotFound404Exception e){
            throw new NotFound404Exception(e.getMessage());
        }catch (ServerException e){
            throw new ServerException(e.getDetail());
        }catch (TimeoutException e){
            throw new TimeoutException(e.getMessage());
        }

        // The exception is thrown before any local write, so the local row stays as it was.
        if(clientResponse == null)
            /*
             * No server copy was returned, so the client is treated as deleted on the server.
             * */
            throw new IOGeneralException("Client has been deleted on server");

        // The GET result is used as a raw Jackson tree. The merge below edits this tree in place
        // and it becomes the PUT body, so properties the UI does not edit are sent back exactly as
        // the server returned them.
        JsonNode clientJsonNodeServer = (JsonNode) clientResponse;

        String server_lastupdated;

        JsonNode jsonNode_server_lastupdated = clientJsonNodeServer.get("LastUpdated");
        // The refresh runs only when LastUpdated is present as a JSON string. A missing, null or
        // numeric value skips it and goes straight to the merge.
        if (jsonNode_server_lastupdated !=null && jsonNode_server_lastupdated.isTextual()){
            server_lastupdated = jsonNode_server_lastupdated.asText();
            // For example, if the local LastUpdated is "x" and the server's is "y", the server
            // copy is mapped to ClientModel and written to the local store before the upload.
            // Equal stamps leave the local row untouched at this point.
            if (server_lastupdated != null && !clientModel.getLastUpdated().equals(server_lastupdated)) {
                /*
                 * The server copy differs from the cached one:
                 * update the cached client model with the one received from server.
                 */
                ClientModel clientModelFromServer ;
                try {
                    clientModelFromServer =  mapper.treeToValue(clientJsonNodeServer , ClientModel.class);
                } catch (JsonProcessingException e) {
                    e.printStackTrace();
                    throw new Exception(e.getMessage());
                }
                // This local write happens before the PUT, so if the PUT later fails the local
                // store keeps the server's version rather than the user's edit.
                ClientCRUD.update(getApplicationContext(), clientModelFromServer);
            }
        }


        String clientModelRelavantJson;
        // This mapper is built without the insert path's NON_NULL setting, and the local model is
        // turned into a tree so its properties can be copied by name.
        JsonNode generic =  mapper.valueToTree(clientModel); //translate the impacted data to json node
        // For each listed name, the local value replaces the server's value in the tree. A name
        // missing from the local tree makes get return null, and that null is what replace
        // receives.
        for (String path : CLIENT_ELEMENTS_TOUCHED_IN_UI){
            ( (ObjectNode)clientJsonNodeServer ).replace(path,( (ObjectNode)generic ).get(path)); //overwrite the fields editable in the UI with the local values
        }

        try {
            // Serialization failures are rethrown as a plain Exception, which onHandleIntent
            // reports through its final catch as an update failure.
            clientModelRelavantJson =  mapper.writeValueAsString( clientJsonNodeServer );
        } catch (JsonProcessingException e) {
            e.printStackTrace();
            throw new Exception(e.getMessage());
        }

        /*first update entity on remote-server and then in-device*/
        Object putClientResponse ;
        try {
            CoreNetworkUtils coreNetworkUtils = new CoreNetworkUtils();
            // The merged server tree is the PUT body, so only the listed fields come from local
            // data and all other fields are the server's own.
            putClientResponse = coreNetworkUtils.post(AuthenticationUtils.INSTANCE.getCoreBaseUrl(getApplicationContext(), false) + "/api/" + "/Client/PutClient/", AuthenticationUtils.INSTANCE.getAuthTokenIfAny(getApplicationContext())  , clientModelRelavantJson, ClientModel.class, "PUT",false, false, null);
        }catch (IOGeneralException e){
            throw new IOGeneralException(e.getMessage());
        }catch (UnauthorizedException e){
            throw new UnauthorizedException(e.getMessage());
        }catch (NotFound404Exception e){
            throw new NotFound404Exception(e.getMessage());
        }catch (ServerException e){
            // A ServerException that has a detail is rebuilt from that detail alone.
            if (e.getDetail() != null ) {
                throw new ServerException(e.getDetail());
            } else {
                /*
                 * Detail is null: the original exception is passed on unchanged
                 * and must be handled in the receiver of this exception.
                 */
                throw e;
            }
        } catch (TimeoutException e) {
            throw new TimeoutException(e.getMessage());
        }
        // A null PUT result is reported like a missing client, before any group sync or local
        // write, so the local row is not overwritten by this step.
        if(putClientResponse == null)
            throw new IOGeneralException("Client has been deleted on server");

        List<AssignedGroupModel> assignedGroupModelList;
        try {
            // Groups are synced only after the client PUT succeeds. The full local group list and
            // client id are passed in, and the returned list replaces the groups on the server's
            // response model.
            assignedGroupModelList = GroupedEntityAbstractUploadHelper.putEntityGroups(Enums.ModuleNames.ClientGroup,clientModel.getAssignedGroups(),clientModel.getClient_ID()
                    , AuthenticationUtils.INSTANCE.getAuthTokenIfAny(getApplicationContext())
                    ,getApplicationContext());
        }catch (IOGeneralException e){
            throw new IOGeneralException(e.getMessage());
        }catch (UnauthorizedException e){
            throw new UnauthorizedException(e.getMessage());
        }catch (NotFound404Exception e){
            throw new NotFound404Exception(e.getMessage());
        }catch (ServerException e){
            throw new ServerException(e.getDetail());
        }catch (TimeoutException e){
            throw new TimeoutException(e.getMessage());
        }

        ((ClientModel) putClientResponse).setAssignedGroups(assignedGroupModelList);
        // The local row is replaced last by the server's PUT response with the synced groups, so
        // the device keeps the server's view, including fields outside the UI list.
        ClientCRUD.update(getApplicationContext(), (ClientModel) putClientResponse);
    }

    /**
     * Serializes the id list, sends it with PUT to the batch-delete URL that URLUtils builds for
     * "Client", and expects an array of per-entity results back.
     */
    private List<DeleteBatchEntitiesResponseModel> handleActionBatchDelete(DeleteBatchEntityListModel deleteBatchEntityListModel)throws IOGeneralException, UnauthorizedException,
            NotFound404Exception, ServerException, TimeoutException, DeniedByServerException, ExpectationFailedException{
        ObjectMapper objectMapper =  new  ObjectMapper();
        String toBeDeletedjson = "";
        try {
            toBeDeletedjson = objectMapper.writeValueAsString(deleteBatchEntityListModel);
        } catch (IOException e) {
            e.printStackTrace();
        }

        CoreNetworkUtils coreNetworkUtils = new CoreNetworkUtils();
        Object response = coreNetworkUtils.post(URLUtils.getBatchDeleteUrl("Client",getApplicationContext())  , AuthenticationUtils.INSTANCE.getAuthTokenIfAny(getApplicationContext()), toBeDeletedjson, DeleteBatchEntitiesResponseModel[].class,"PUT", false,false,null);
        // For example, a response array of two results becomes a two-element list. Arrays.asList
        // wraps the array as a fixed-size list, so items cannot be added or removed. A null
        // response returns null, and the caller then broadcasts success with a null list.
        if (response != null){
            List<DeleteBatchEntitiesResponseModel> list = Arrays.asList(
                    (DeleteBatchEntitiesResponseModel[])response);
            return list;
        } else
            return null;
    }

}
