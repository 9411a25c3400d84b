/*
 * Sends message create, update, single-delete and batch-delete requests to the server from an
 * IntentService worker thread, and mirrors each server result into local storage through
 * MessagesCRUD. The static start methods pack an action and its extras into an Intent, and
 * onHandleIntent reads them back and dispatches on the action. Insert and update report to a
 * static OnUploadListener that the start methods set. Single and batch delete post
 * LocalBroadcastManager broadcasts for started, success and failure, and single delete also calls
 * the listener on success. Because the listener is one static field, the most recent start call
 * decides who hears later results, and startActionStop clears it.
 */
package com.jalvovex.core.poseidon.sync.uploadsync;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.media.DeniedByServerException;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.jalvovex.core.global.Enums;
import com.jalvovex.core.global.URLUtils;
import com.jalvovex.core.model.DeleteBatchEntitiesResponseModel;
import com.jalvovex.core.model.MessageDeleteModel;
import com.jalvovex.core.model.MessageModel;
import com.jalvovex.core.model.exceptions.ExpectationFailedException;
import com.jalvovex.core.model.exceptions.IOGeneralException;
import com.jalvovex.core.model.exceptions.NotFound404Exception;
import com.jalvovex.core.model.exceptions.ServerException;
import com.jalvovex.core.model.exceptions.TimeoutException;
import com.jalvovex.core.model.exceptions.UnauthorizedException;
import com.jalvovex.core.poseidon.http.CoreNetworkUtils;
import com.jalvovex.core.poseidon.storage.crud.MessagesCRUD;
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils;
import com.jalvovex.core.ui.messages.MessageListFragment;
import com.jalvovex.core.ui.messages.detail.MessagesDetailActivity;
import com.jalvovex.core.ui.messages.edit.MessageEditActivity;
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

public class MessagesSyncUploadIntentService extends IntentService {
    /**
     * Private action strings that route each queued Intent to its branch in onHandleIntent.
     */
    private static final String ACTION_NEW = "com.jalvovex.core.poseidon.sync.uploadsync.ACTION_NEW";
    private static final String ACTION_UPDATE = "com.jalvovex.core.poseidon.sync.uploadsync.ACTION_UPDATE";
    private static final String ACTION_DELETE = "com.jalvovex.core.poseidon.sync.uploadsync.ACTION_DELETE";
    /**
     * Public broadcast actions for a single-message delete; receivers register for these exact
     * strings, so changing a value breaks every receiver.
     */
    public static final String BROADCAST_MESSAGE_LIST_DELETE_STARTED_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_MESSAGE_LIST_DELETE_STARTED_ACTION";
    public static final String BROADCAST_MESSAGE_LIST_DELETE_SUCCESS_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_MESSAGE_LIST_DELETE_SUCCESS_ACTION";
    public static final String BROADCAST_MESSAGE_LIST_DELETE_FAILURE_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_MESSAGE_LIST_DELETE_FAILURE_ACTION";

    /**
     * Public broadcast actions for a batch delete; the failure action uses a different package
     * prefix from started and success, so receivers must match each string exactly.
     */
    private static final String ACTION_BATCH_DELETE = "com.jalvovex.core.poseidon.sync.uploadsync.ACTION_BATCH_DELETE";
    public static final String BROADCAST_MESSAGE_BATCH_DELETE_STARTED_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_MESSAGE_BATCH_DELETE_STARTED_ACTION";
    public static final String BROADCAST_MESSAGE_BATCH_DELETE_SUCCESS_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_MESSAGE_BATCH_DELETE_SUCCESS_ACTION";
    public static final String BROADCAST_MESSAGE_BATCH_DELETE_FAILURE_ACTION = "com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_MESSAGE_BATCH_DELETE_FAILURE_ACTION";

    /**
     * Extra keys: KEY_MODEL carries the parcelled MessageModel, and MESSAGEDELETEMODEL carries the
     * list for a batch delete.
     */
    private static final String KEY_MODEL = "com.jalvovex.core.poseidon.sync.uploadsync.KEY_MODEL";
    private static final String MESSAGEDELETEMODEL = "com.jalvovex.core.poseidon.sync.uploadsync.MESSAGE_DELETE_MODEL";

    /**
     * Static, so it is shared by every service instance and every queued Intent; startActionInsert
     * and startActionDelete overwrite it, and startActionBatchDelete leaves it as it is.
     */
    static OnUploadListener listener;
    /**
     * JSON field names that handleActionUpdate copies from the local model onto the server's copy
     * before the PUT; all other fields keep the server's values.
     */
    ArrayList<String> MESSAGES_ELEMENTS_TOUCHED_IN_UI = new ArrayList<>(Arrays.asList("MessageBody","Message_ID",
            "MessageDate","MessageFromID","MessageFrom_ID","Subject","NoOfAttachments","STATUS","CreatedOn",
            "CreatedBy_ID","LastUpdated","LastUpdatedBy_ID", "RecordTimeStamp","MyState"));

    public MessagesSyncUploadIntentService() {
        super("MessagesSyncUploadIntentService");
    }

    /**
     * Uses the edit activity as listener when it is non-null, otherwise the detail activity; the
     * cast throws ClassCastException if the chosen object does not implement OnUploadListener.
     */
    public static void startActionInsert(Context context, MessageModel messageModel,
                                         MessageEditActivity addEditContactsActivity,
                                         MessagesDetailActivity contactDetailActivity) {


        if (addEditContactsActivity != null)
            listener = (OnUploadListener) addEditContactsActivity;
        else
            listener = (OnUploadListener) contactDetailActivity;

        Intent intent = new Intent(context, MessagesSyncUploadIntentService.class);
        intent.setAction(ACTION_NEW);
        intent.putExtra(KEY_MODEL, messageModel);
        context.startService(intent);
    }

    /**
     * The list fragment takes priority over the detail activity as listener; guids goes as one
     * string, listType as a Serializable, and the model is parcelled so the handler can change its
     * store flags after the server delete.
     */
    public static void startActionDelete(Context context, MessageModel model,
                                         String guids, MessageListFragment activistFragment,
                                         MessagesDetailActivity contactDetailActivity,
                                         Enums.MessageListType listType) {
        if (activistFragment != null)
            listener = (OnUploadListener) activistFragment;
        else
            listener = (OnUploadListener) contactDetailActivity;
        Intent intent = new Intent(context, MessagesSyncUploadIntentService.class);
        intent.setAction(ACTION_DELETE);
        intent.putExtra("com.jalvovex.core.ui.KEY_GUIDS", guids);
        intent.putExtra("com.jalvovex.core.ui.KEY_MODULE", (java.io.Serializable) listType);
        intent.putExtra(KEY_MODEL, model);
        context.startService(intent);
    }

    /**
     * Does not touch the listener, so a batch delete reports only through broadcasts; the list is
     * put in a Bundle as a Serializable under MESSAGEDELETEMODEL.
     */
    public static void startActionBatchDelete(Context context, List<MessageDeleteModel> tobedeletedModels) {
        Intent intent = new Intent(context, MessagesSyncUploadIntentService.class);
        intent.setAction(ACTION_BATCH_DELETE);
        Bundle bundle = new Bundle();
        bundle.putSerializable(MESSAGEDELETEMODEL, (java.io.Serializable) tobedeletedModels);
        intent.putExtras(bundle);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Every extra is read up front whatever the action; getParcelableExtra, getStringExtra and
        // getSerializableExtra return null for a key the Intent lacks.
        if (intent != null) {
            MessageModel messageModel = null;
            if (intent.hasExtra(KEY_MODEL)) {
                messageModel = intent.getParcelableExtra(KEY_MODEL);
            }
            ArrayList<MessageDeleteModel> messageBatchDeleteModels = intent.getExtras().getParcelableArrayList(MESSAGEDELETEMODEL);
            String guids = intent.getStringExtra("com.jalvovex.core.ui.KEY_GUIDS");
            Enums.MessageListType listType = (Enums.MessageListType) intent.getSerializableExtra("com.jalvovex.core.ui.KEY_MODULE");


            // Actions are compared ignoring case, and any action that is not insert, update or
            // batch delete falls into the final branch and is handled as a single delete.
            final String action = intent.getAction();
            // The success text is sent only after handleActionInsert returns, which means after
            // the server POST and the local insert have both finished; each checked failure is
            // logged and its localized message goes to the listener.
            if (action.equalsIgnoreCase(ACTION_NEW)) {
                try {
                    handleActionInsert(messageModel);
                    if (listener != null) {
                        listener.onUploadSuccessOccurred("Message Sent");

                    }
                } catch (IOGeneralException e) {
                    e.printStackTrace();

                    if (listener != null)
                        listener.onUploadErrorOccurred(e.getLocalizedMessage());

                } catch (UnauthorizedException e) {
                    e.printStackTrace();

                    if (listener != null)
                        listener.onUploadErrorOccurred(e.getLocalizedMessage());

                } catch (NotFound404Exception e) {
                    e.printStackTrace();

                    if (listener != null)
                        listener.onUploadErrorOccurred(e.getLocalizedMessage());

                } catch (ServerException e) {
                    e.printStackTrace();

                    if (listener != null)
                        listener.onUploadErrorOccurred(e.getLocalizedMessage());

                } catch (TimeoutException e) {
                    e.printStackTrace();

                    if (listener != null)
                        listener.onUploadErrorOccurred(e.getLocalizedMessage());

                }catch (DeniedByServerException e) {
                    e.printStackTrace();

                    if (listener != null)
                        listener.onUploadErrorOccurred(e.getLocalizedMessage());

                }catch (ExpectationFailedException e) {
                    e.printStackTrace();

                    if (listener != null)
                        listener.onUploadErrorOccurred(e.getLocalizedMessage());

                }

            } else if (action.equalsIgnoreCase(ACTION_UPDATE)) {
                try {
                    handleActionUpdate(messageModel);
                    if (listener != null) {
                        listener.onUploadSuccessOccurred("Updated Successfully");

                    }
                } catch (IOGeneralException e) {
                    e.printStackTrace();

                    if (listener != null)
                        listener.onUploadErrorOccurred(e.getLocalizedMessage());

                } catch (UnauthorizedException e) {
                    e.printStackTrace();

                    if (listener != null)
                        listener.onUploadErrorOccurred(e.getLocalizedMessage());

                } catch (NotFound404Exception e) {
                    e.printStackTrace();
                    if (listener != null)
                        listener.onUploadErrorOccurred(e.getLocalizedMessage());
                } catch (ServerException e) {
                    e.printStackTrace();
                    if (listener != null)
                        listener.onUploadErrorOccurred(e.getLocalizedMessage());
                } catch (TimeoutException e) {
                    e.printStackTrace();
                    if (listener != null)
                        listener.onUploadErrorOccurred(e.getLocalizedMessage());
                } catch(Exception e){
                    e.printStackTrace();
                    if (listener != null)
                        listener.onUploadErrorOccurred(e.getLocalizedMessage());
                }

            } else if (action.equalsIgnoreCase(ACTION_BATCH_DELETE)) {
                try {
                    // The started broadcast goes out before the network call so receivers can show
                    // progress; the success broadcast carries the server message that
                    // handleActionBatchDelete returns.
                    Intent message_intent = new Intent(BROADCAST_MESSAGE_BATCH_DELETE_STARTED_ACTION);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(message_intent);
                    String deletedMessage=handleActionBatchDelete(messageBatchDeleteModels);
                    Intent batchDelete_intent = new Intent(BROADCAST_MESSAGE_BATCH_DELETE_SUCCESS_ACTION);
                    batchDelete_intent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE",deletedMessage);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(batchDelete_intent);
                }catch (NotFound404Exception e) {
                    Intent batchDelete_failure_intent= new Intent(BROADCAST_MESSAGE_BATCH_DELETE_FAILURE_ACTION);
                    batchDelete_failure_intent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE",e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(batchDelete_failure_intent);
                    e.printStackTrace();
                } catch (TimeoutException e) {
                    Intent batchDelete_failure_intent= new Intent(BROADCAST_MESSAGE_BATCH_DELETE_FAILURE_ACTION);
                    batchDelete_failure_intent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE",e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(batchDelete_failure_intent);
                    e.printStackTrace();
                } catch (ServerException e) {
                    // Unlike the other failures, this one carries no result message; it sends the
                    // model extra (null unless the Intent had KEY_MODEL, which the batch start
                    // method never adds) and the exception itself as a Serializable error extra.
                    Intent batchDelete_failure_intent= new Intent(BROADCAST_MESSAGE_BATCH_DELETE_FAILURE_ACTION);
                    batchDelete_failure_intent.putExtra(KEY_MODEL, messageModel);
                    batchDelete_failure_intent.putExtra("com.jalvovex.core.ui.KEY_ERROR_MODEL", (java.io.Serializable) e);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(batchDelete_failure_intent);
                    e.printStackTrace();
                } catch (IOGeneralException e) {
                    Intent batchDelete_failure_intent= new Intent(BROADCAST_MESSAGE_BATCH_DELETE_FAILURE_ACTION);
                    batchDelete_failure_intent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE",e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(batchDelete_failure_intent);
                    e.printStackTrace();
                } catch (UnauthorizedException e) {
                    Intent batchDelete_failure_intent= new Intent(BROADCAST_MESSAGE_BATCH_DELETE_FAILURE_ACTION);
                    batchDelete_failure_intent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE",e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(batchDelete_failure_intent);
                    e.printStackTrace();
                } catch (DeniedByServerException e) {
                    Intent batchDelete_failure_intent= new Intent(BROADCAST_MESSAGE_BATCH_DELETE_FAILURE_ACTION);
                    batchDelete_failure_intent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE",e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(batchDelete_failure_intent);
                    e.printStackTrace();
                } catch (ExpectationFailedException e){
                    Intent batchDelete_failure_intent= new Intent(BROADCAST_MESSAGE_BATCH_DELETE_FAILURE_ACTION);
                    batchDelete_failure_intent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE",e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(batchDelete_failure_intent);
                    e.printStackTrace();
                }
            }  else {
                try {
                    // Single delete: started broadcast first, then the server call, then a local
                    // change and a success broadcast only when the call returned null.
                    Intent message_intent = new Intent(BROADCAST_MESSAGE_LIST_DELETE_STARTED_ACTION);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(message_intent);
                    // A null result counts as success; any non-null result is treated as a failure
                    // and answered with a fixed retry message instead of server detail.
                    Object error = handleActionDelete(guids, listType);
                    if(error==null){
                        // Inbox and Sent only clear the matching store flag and update the local
                        // row, Trash removes the row by guids, and other types leave local storage
                        // unchanged; listType must be non-null, since both this switch and
                        // handleActionDelete dereference it.
                        switch(listType){
                            case Inbox:
                                messageModel.setStoreinbox(false);
                                MessagesCRUD.update(getApplicationContext(),messageModel);
                                break;
                            case Sent:
                                messageModel.setStoresent(false);
                                MessagesCRUD.update(getApplicationContext(),messageModel);
                                break;
                            case Trash:
                                MessagesCRUD.remove(getApplicationContext(),guids);
                                break;
                            default:
                                break;
                        }
                        // The success broadcast is sent after the local update or removal, so a
                        // receiver that reloads from MessagesCRUD sees the new state.
                        Intent message_intent_1 = new Intent(BROADCAST_MESSAGE_LIST_DELETE_SUCCESS_ACTION);
                        LocalBroadcastManager.getInstance(this).sendBroadcast(message_intent_1);
                    }else{
                        Intent temp = new Intent(BROADCAST_MESSAGE_LIST_DELETE_FAILURE_ACTION);
                        temp.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", "Failed to delete. Please try again later.");
                        LocalBroadcastManager.getInstance(this).sendBroadcast(temp);}

                    // The listener gets "Deleted Successfully" only when the result above was null.
                    if (listener != null && error == null)
                        listener.onUploadSuccessOccurred("Deleted Successfully");

                } catch (NotFound404Exception e) {
                    Intent temp = new Intent(BROADCAST_MESSAGE_LIST_DELETE_FAILURE_ACTION);
                    temp.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(temp);
                    e.printStackTrace();
                } catch (TimeoutException e) {
                    Intent temp = new Intent(BROADCAST_MESSAGE_LIST_DELETE_FAILURE_ACTION);
                    temp.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(temp);
                    e.printStackTrace();
                } catch (ServerException e) {
                    // A ServerException reports getDetail() instead of the localized message,
                    // unlike the other failure cases.
                    Intent temp = new Intent(BROADCAST_MESSAGE_LIST_DELETE_FAILURE_ACTION);
                    temp.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getDetail());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(temp);
                    e.printStackTrace();
                } catch (IOGeneralException e) {
                    Intent temp = new Intent(BROADCAST_MESSAGE_LIST_DELETE_FAILURE_ACTION);
                    temp.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(temp);
                    e.printStackTrace();
                } catch (UnauthorizedException e) {
                    Intent temp = new Intent(BROADCAST_MESSAGE_LIST_DELETE_FAILURE_ACTION);
                    temp.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(temp);
                    e.printStackTrace();
                }catch (DeniedByServerException e) {
                    Intent temp = new Intent(BROADCAST_MESSAGE_LIST_DELETE_FAILURE_ACTION);
                    temp.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(temp);
                    e.printStackTrace();
                } catch (ExpectationFailedException e) {
                    Intent temp = new Intent(BROADCAST_MESSAGE_LIST_DELETE_FAILURE_ACTION);
                    temp.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(temp);
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Only clears the static listener so later results are not delivered to it; work already
     * queued still runs and still sends its broadcasts.
     */
    public static void startActionStop() {
        listener = null;
    }


    /**
     * POSTs the message and stores the server's reply as a new local row; the result is cast to
     * MessageModel, so a reply of another type throws ClassCastException before anything is
     * inserted.
     */
    private void handleActionInsert(MessageModel messageModel) throws ServerException, TimeoutException, NotFound404Exception, IOGeneralException, UnauthorizedException, DeniedByServerException, ExpectationFailedException {
        ObjectMapper mapper = new ObjectMapper();
        // NON_NULL leaves null fields out of the request body; if serialization fails, bodyJson
        // stays null and the POST is still made.
        mapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
        String bodyJson = null;
        try {
            bodyJson = mapper.writeValueAsString(messageModel);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }

        CoreNetworkUtils networkUtils = new CoreNetworkUtils();
        String url = AuthenticationUtils.INSTANCE.getCoreBaseUrl(getApplicationContext(), false) + "/api//Message/SendMessage/";
        Object addContactsResult = networkUtils.post(
                url, AuthenticationUtils.INSTANCE.getAuthTokenIfAny(getApplicationContext()), bodyJson, MessageModel.class, "POST", false, false, null
        );
        MessagesCRUD.insert(getApplicationContext(),(MessageModel) addContactsResult);
    }
    /**
     * Optimistic merge: GET the current server copy, refresh the local row if the server's
     * LastUpdated differs, overlay the UI-touched fields from the local model onto the server
     * JSON, PUT it, then store the PUT reply locally.
     */
    private void handleActionUpdate(MessageModel messageModel) throws Exception {
        ObjectMapper mapper = new ObjectMapper();
        Object serverResponse=null;
        try {
            CoreNetworkUtils coreNetworkUtils = new CoreNetworkUtils();
            String url = AuthenticationUtils.INSTANCE.getCoreBaseUrl(getApplicationContext(), false) + "/api//Message/GetMessage/" + messageModel.getMessage_ID();
            serverResponse = coreNetworkUtils.post(
                    url,
                    AuthenticationUtils.INSTANCE.getAuthTokenIfAny(getApplicationContext()),
                    null, MessageModel.class, "GET", true, false, null
            );
        } catch (IOGeneralException e) {
            // Each catch rethrows a new exception of the same type built only from the message
            // (detail for ServerException), so the original stack trace is not carried to
            // onHandleIntent.
            throw new IOGeneralException(e.getMessage());
        } catch (UnauthorizedException e) {
            throw new UnauthorizedException(e.getMessage());
        } catch (NotFound404Exception e) {
            throw new NotFound404Exception(e.getMessage());
        } catch (ServerException e) {
            throw new ServerException(e.getDetail());
        } catch (TimeoutException e) {
            throw new TimeoutException(e.getMessage());
        }
        {
            // A null GET result is taken to mean the record no longer exists on the server, and
            // the update stops before any PUT.
            if (serverResponse == null) {
                throw new IOGeneralException("Activity has been deleted on server");
            }

            // The response is used as a JSON tree so fields can be replaced by name; this cast
            // succeeds only when post returns a JsonNode.
            JsonNode node = (JsonNode) serverResponse;

            // Compare LastUpdated values
            JsonNode lastUpdatedNode = node.get("LastUpdated");
            // Only a textual LastUpdated triggers the refresh; a missing or non-text value skips
            // it, and the local model must have LastUpdated set or the equals call below throws.
            if (lastUpdatedNode != null && lastUpdatedNode.isTextual()) {
                String lastUpdated = lastUpdatedNode.asText();

                if (lastUpdated != null) {
                    // Example: server LastUpdated is A and the local model holds B, so the local
                    // row is overwritten with the server version; LastUpdated is also in the
                    // touched list, so the PUT body then carries B again.
                    if (!messageModel.getLastUpdated().equals(lastUpdated)) {
                        MessageModel serverModelDateUpdatedValue;
                        try {
                            serverModelDateUpdatedValue = mapper.treeToValue(node, MessageModel.class);
                        } catch (JsonProcessingException e) {
                            e.printStackTrace();
                            throw new Exception(e.getMessage());
                        }
                        // update server response in local message database
                        MessagesCRUD.update(getApplicationContext(), serverModelDateUpdatedValue);
                    }
                }

            }
            // update only those fields in server response which are touched in the UI
            JsonNode messageModelNode = mapper.valueToTree(messageModel);
            // Overwrites each listed field on the server node with the local value; the casts
            // require both trees to be JSON objects.
            for (String touchedElement : MESSAGES_ELEMENTS_TOUCHED_IN_UI) {
                ((ObjectNode) node).replace(touchedElement, ((ObjectNode) messageModelNode).get(touchedElement));
            }

            String putActivityModelBodyJson = null;
            try {
                // Serializes the merged server node, not the local model, so fields outside the
                // touched list go back exactly as the server sent them.
                putActivityModelBodyJson = mapper.writeValueAsString(node);
            } catch (JsonProcessingException e) {
                e.printStackTrace();
                throw new Exception(e.getMessage());
            }

            Object putResult = null;
            try {
                CoreNetworkUtils coreNetworkUtils = new CoreNetworkUtils();
                String url = AuthenticationUtils.INSTANCE.getCoreBaseUrl(getApplicationContext(), false) + "/api//Activity/PutActivity/";
                putResult = coreNetworkUtils.post(
                        url,
                        AuthenticationUtils.INSTANCE.getAuthTokenIfAny(getApplicationContext()),
                        putActivityModelBodyJson, MessageModel.class, "PUT", false, false, null
                );
            } catch (IOGeneralException e) {
                throw new IOGeneralException(e.getMessage());
            } catch (UnauthorizedException e) {
                throw new UnauthorizedException(e.getMessage());
            } catch (NotFound404Exception e) {
                throw new NotFound404Exception(e.getMessage());
            } catch (ServerException e) {
                throw new ServerException(e.getDetail());
            } catch (TimeoutException e) {
                throw new TimeoutException(e.getMessage());
            }

            // A null PUT reply is reported the same way as a null GET, and the local row is left
            // as it was before the PUT.
            if (putResult == null) {
                throw new IOGeneralException("Activity has been deleted on server");
            }
            // store the PUT response in the local database
            MessagesCRUD.update(getApplicationContext(), (MessageModel) putResult);
        }
    }
    /**
     * Builds one MessageDeleteModel from the guids string and the list type's code and sends it as
     * a one-element JSON array, the same shape the batch delete sends; the raw response is
     * returned unchanged so the caller can treat null as success.
     */
    private Object handleActionDelete(String guids, Enums.MessageListType listType) throws IOGeneralException, UnauthorizedException, NotFound404Exception, ServerException, TimeoutException, DeniedByServerException, ExpectationFailedException {
        MessageDeleteModel model=new MessageDeleteModel();
        model.setMessage_ID(guids);
        model.setMessageType(listType.getCode());

        CoreNetworkUtils coreNetworkUtils = new CoreNetworkUtils();
        ObjectMapper mapper = new ObjectMapper();
        String bodyJson = "";
        try {
            // The brackets turn one object into an array, e.g. {...} becomes [{...}]; if
            // serialization throws, the assignment never runs and the body stays the empty string.
            bodyJson = "["+mapper.writeValueAsString(model)+"]";
        } catch (IOException e) {
            e.printStackTrace();
        }
        String deleteURL = URLUtils.makeDeleteUrlForMessages("Messages", null,getApplicationContext());
        Object result = coreNetworkUtils.post(
                deleteURL, AuthenticationUtils.INSTANCE.getAuthTokenIfAny(getApplicationContext()), bodyJson, Object.class, "POST", false, false, null
        );

        return result;
    }

    /**
     * Sends the whole list as one JSON array; the parsed DeleteBatchEntitiesResponseModel[] reply
     * is discarded, and the returned text is read from the same CoreNetworkUtils instance after
     * post, so that instance must be the one that made the call.
     */
    private String handleActionBatchDelete(List<MessageDeleteModel> toBeDeletedModel) throws IOGeneralException, UnauthorizedException, NotFound404Exception, ServerException, TimeoutException, DeniedByServerException, ExpectationFailedException {

        ObjectMapper mapper = new ObjectMapper();
        String bodyJson = "";
        try {
            // On a serialization failure the body stays the empty string and the POST is still
            // sent.
            bodyJson = mapper.writeValueAsString(toBeDeletedModel);
        } catch (IOException e) {
            e.printStackTrace();
        }

        CoreNetworkUtils coreNetworkUtils = new CoreNetworkUtils();
        String url=URLUtils.getBatchDeleteUrl("Messages",getApplicationContext());
        coreNetworkUtils.post(
                url, AuthenticationUtils.INSTANCE.getAuthTokenIfAny(getApplicationContext()), bodyJson, DeleteBatchEntitiesResponseModel[].class, "POST", false, false, null
        );

        return coreNetworkUtils.xBQEAPIMessage;

    }

    /**
     * Both callbacks run on the IntentService worker thread inside onHandleIntent, not on the main
     * thread, and they are called only while the static listener is non-null.
     */
    public interface OnUploadListener {
        /**
         * @param msg message describing the successfully completed operation.
         */
        void onUploadSuccessOccurred(String msg);

        /**
         * @param error if crud operation processing error occurred, will return error message.
         */
        void onUploadErrorOccurred(String error);
    }

}
