/*
 * Runs a queued background service that sends vendor bill inserts, updates and batch deletes to
 * the server, writes the server's answer into local storage through VendorBillCRUD, and reports
 * each outcome as a local broadcast. The static start methods pack a model into an explicit Intent
 * with a private action, and onHandleIntent dispatches on that action to one of three handle
 * methods, each building a JSON body with Jackson and calling CoreNetworkUtils.post. An update is
 * a fetch, merge and put: the current server copy is loaded, only the fields listed in
 * VENDOR_BILL_ELEMENTS_TOUCHED_IN_UI are overwritten from the local model, and the merged tree is
 * sent back. Receivers must register for the public broadcast action strings exactly as written,
 * since they are the only channel through which results reach callers.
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
import com.jalvovex.core.model.exceptions.ExpectationFailedException;
import com.jalvovex.core.model.exceptions.IOGeneralException;
import com.jalvovex.core.model.exceptions.NotFound404Exception;
import com.jalvovex.core.model.exceptions.ServerException;
import com.jalvovex.core.model.exceptions.TimeoutException;
import com.jalvovex.core.model.exceptions.UnauthorizedException;
import com.jalvovex.core.model.vendorbill.VendorBillModel;
import com.jalvovex.core.poseidon.http.CoreNetworkUtils;
import com.jalvovex.core.poseidon.storage.crud.VendorBillCRUD;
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
 * An {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public class VendorBillSyncUploadIntentService extends IntentService {

    /**
     * Sent after a successful insert with a localized success message and, when the server
     * returned a bill, that bill's id under the GUID key.
     */
    public static final String BROADCAST_VENDORBILL_INSERT_SUCCESS = "com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_VENDORBILL_INSERT_SUCCESS";
    /**
     * Sent for batch delete failures other than ServerException, carrying the exception's
     * localized message.
     */
    public static final String BROADCAST_VENDORBILL_DOWNLOAD_FAILURE_ACTION = "com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_VENDORBILL_DOWNLOAD_FAILURE_ACTION";
    public static final String BROADCAST_VENDORBILL_UPDATE_SUCCESS = "com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_VENDORBILL_UPDATE_SUCCESS";
    /**
     * Shared by the insert and update paths for every failure they catch, so a receiver cannot
     * tell from the action alone which operation failed.
     */
    public static final String BROADCAST_VENDORBILL_UPDATE_FAILURE = "com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_VENDORBILL_UPDATE_FAILURE";

    /**
     * These three batch delete actions use the pagedsync prefix in their string, unlike the upload
     * actions above, so receivers must match this exact text.
     */
    public static final String BROADCAST_VENDORBILL_BATCH_DELETE_STARTED_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_VENDORBILL_BATCH_DELETE_STARTED_ACTION";
    /**
     * Sent instead of the generic failure when the batch delete hits a ServerException; it carries
     * the original batch model and the exception object itself.
     */
    public static final String BROADCAST_VENDORBILL_BATCH_DELETE_UI = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_VENDORBILL_BATCH_DELETE_UI";
    /**
     * Carries the server's per-entity delete results under the KEY_MODELS extra; the list is null
     * when the server returned no body.
     */
    public static final String BROADCAST_VENDORBILL_BATCH_DELETE_SUCCESS_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_VENDORBILL_BATCH_DELETE_SUCCESS_ACTION";


    /**
     * Private actions, set only by the static start methods; onHandleIntent compares them with the
     * incoming action ignoring case.
     */
    private static final String ACTION_NEW = "com.jalvovex.core.poseidon.sync.uploadsync.ACTION_NEW";
    private static final String ACTION_UPDATE = "com.jalvovex.core.poseidon.sync.uploadsync.ACTION_UPDATE";
    private static final String ACTION_BATCH_DELETE = "com.jalvovex.core.poseidon.sync.uploadsync.ACTION_BATCH_DELETE";
    private static final String ACTION_DELETE = "com.jalvovex.core.poseidon.sync.uploadsync.ACTION_DELETE";

    /**
     * JSON property names that an update copies from the local model onto the server copy; every
     * other property keeps the server's value. A field that becomes editable in the UI must be
     * added here under the exact key Jackson produces for VendorBillModel, otherwise the edit is
     * silently replaced by the server value on the next update.
     */
    ArrayList<String> VENDOR_BILL_ELEMENTS_TOUCHED_IN_UI = new ArrayList<>(Arrays.asList(
            "Vendor_ID",
            "VendorID",
            "Number",
            "DueDate",
            "Date",
            "APAccount_ID",
            "TermsTable_ID",
            "Memo",
            "ExpenseLineItems",
            "LineItems",
            "GraceDays",
            "ReferenceNumber"


    ));

    /**
     * The name is handed to IntentService, which uses it for its worker thread.
     */
    public VendorBillSyncUploadIntentService() {
        super("VendorBillSyncUploadIntentService");
    }

    /**
     * Starts this service to perform action Insert with the given parameters.
     * If the service is already performing a task this action will be queued.
     *
     * @see IntentService
     */
    public static void startActionInsert(Context context, VendorBillModel insertModel) {

        // The explicit Intent targets this service, and startService queues it behind any intent
        // still being handled.
        Intent intent = new Intent(context, VendorBillSyncUploadIntentService.class);
        intent.setAction(ACTION_NEW);
        // Insert and update share this extra key, which is why onHandleIntent can read a single
        // VendorBillModel for both actions.
        intent.putExtra("com.jalvovex.core.ui.key_model", insertModel);
        context.startService(intent);

    }

    /**
     * Starts this service to perform action Update with the given parameters.
     * If the service is already performing a task this action will be queued.
     *
     * @see IntentService
     */
    public static void startActionUpdate(Context context, VendorBillModel updateModel) {
        Intent intent = new Intent(context, VendorBillSyncUploadIntentService.class);
        intent.setAction(ACTION_UPDATE);
        // Same key as insert, so the parcelled model arrives under one name whatever the action.
        intent.putExtra("com.jalvovex.core.ui.key_model", updateModel);
        context.startService(intent);
    }

    /**
     * Starts this service to perform action Batch Delete with the given parameters.
     * If the service is already performing a task this action will be queued.
     *
     * @see IntentService
     */
    public static void startActionBatchDelete(Context context, DeleteBatchEntityListModel tobedeletedModels) {
        Intent intent = new Intent(context, VendorBillSyncUploadIntentService.class);
        intent.setAction(ACTION_BATCH_DELETE);
        // Batch deletes use their own key; onHandleIntent reads it into a separate variable, which
        // stays null for insert and update intents.
        intent.putExtra("com.jalvovex.core.ui.KEY_BATCH_DELETE_MODEL", tobedeletedModels);
        context.startService(intent);
    }

    /**
     * IntentService calls this on its single worker thread, one intent at a time, so inserts,
     * updates and deletes sent to this service never run concurrently with each other.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            // Both extras are read before the action is known; whichever one the sender did not
            // put is null.
            VendorBillModel vendorBillModel = intent.getParcelableExtra("com.jalvovex.core.ui.key_model");
            DeleteBatchEntityListModel batchDeleteModel = intent.getParcelableExtra("com.jalvovex.core.ui.KEY_BATCH_DELETE_MODEL");
            intent.getStringExtra("com.jalvovex.core.ui.KEY_GUID");
            final String action = intent.getAction();
            // Insert path: the server's returned bill decides whether an id goes into the success
            // broadcast.
            if (action.equalsIgnoreCase(ACTION_NEW)) {
                try {
                    VendorBillModel newVendorBillFromServer = handleActionInsert(vendorBillModel);
                    Intent successIntent = new Intent(BROADCAST_VENDORBILL_INSERT_SUCCESS);
                    successIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", getResources().getString(R.string.save_success_message));
                    // handleActionInsert returns null when the server sent no body, in which case
                    // the success broadcast goes out without an id.
                    if (newVendorBillFromServer != null) {
                        successIntent.putExtra("com.jalvovex.core.ui.KEY_GUID", newVendorBillFromServer.getVendorBill_ID());
                    }
                    LocalBroadcastManager.getInstance(this).sendBroadcast(successIntent);
                } catch (IOGeneralException e) {
                    e.printStackTrace();
                    Intent errorIntent = new Intent(BROADCAST_VENDORBILL_UPDATE_FAILURE);
                    errorIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(errorIntent);
                } catch (UnauthorizedException e) {
                    e.printStackTrace();
                    Intent errorIntent = new Intent(BROADCAST_VENDORBILL_UPDATE_FAILURE);
                    errorIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(errorIntent);
                } catch (NotFound404Exception e) {
                    e.printStackTrace();
                    Intent errorIntent = new Intent(BROADCAST_VENDORBILL_UPDATE_FAILURE);
                    errorIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(errorIntent);
                } catch (ServerException e) {
                    e.printStackTrace();
                    Intent errorIntent = new Intent(BROADCAST_VENDORBILL_UPDATE_FAILURE);
                    errorIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(errorIntent);
                } catch (TimeoutException e) {
                    e.printStackTrace();
                    Intent errorIntent = new Intent(BROADCAST_VENDORBILL_UPDATE_FAILURE);
                    errorIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(errorIntent);
                } catch (DeniedByServerException e) {
                    e.printStackTrace();
                    Intent errorIntent = new Intent(BROADCAST_VENDORBILL_UPDATE_FAILURE);
                    errorIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(errorIntent);
                } catch (ExpectationFailedException e) {
                    e.printStackTrace();
                    Intent errorIntent = new Intent(BROADCAST_VENDORBILL_UPDATE_FAILURE);
                    errorIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(errorIntent);
                }
            } else if (action.equalsIgnoreCase(ACTION_UPDATE)) {
                // Update path: success is reported only after the merged bill has been PUT and
                // stored locally.
                try {
                    handleActionUpdate(vendorBillModel);
                    Intent successIntent = new Intent(BROADCAST_VENDORBILL_UPDATE_SUCCESS);
                    successIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", getResources().getString(R.string.update_success_message));
                    LocalBroadcastManager.getInstance(this).sendBroadcast(successIntent);
                } catch (IOGeneralException e) {
                    e.printStackTrace();
                    Intent errorIntent = new Intent(BROADCAST_VENDORBILL_UPDATE_FAILURE);
                    errorIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(errorIntent);
                } catch (UnauthorizedException e) {
                    e.printStackTrace();
                    Intent errorIntent = new Intent(BROADCAST_VENDORBILL_UPDATE_FAILURE);
                    errorIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(errorIntent);
                } catch (NotFound404Exception e) {
                    e.printStackTrace();
                    Intent errorIntent = new Intent(BROADCAST_VENDORBILL_UPDATE_FAILURE);
                    errorIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(errorIntent);
                } catch (ServerException e) {
                    e.printStackTrace();
                    Intent errorIntent = new Intent(BROADCAST_VENDORBILL_UPDATE_FAILURE);
                    errorIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(errorIntent);
                } catch (TimeoutException e) {
                    e.printStackTrace();
                    Intent errorIntent = new Intent(BROADCAST_VENDORBILL_UPDATE_FAILURE);
                    errorIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(errorIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                    Intent errorIntent = new Intent(BROADCAST_VENDORBILL_UPDATE_FAILURE);
                    errorIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(errorIntent);
                }
            } else if (action.equalsIgnoreCase(ACTION_BATCH_DELETE)) {
                try {
                    // Announced before the network call so receivers hear about the delete before
                    // any result or failure arrives.
                    Intent stratedIntent = new Intent(BROADCAST_VENDORBILL_BATCH_DELETE_STARTED_ACTION);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(stratedIntent);
                    List<DeleteBatchEntitiesResponseModel> responseModels = handleActionBatchDelete(batchDeleteModel);
                    Intent successIntent = new Intent(BROADCAST_VENDORBILL_BATCH_DELETE_SUCCESS_ACTION);
                    // The list from Arrays.asList is Serializable, which this cast relies on to
                    // fit the list into the intent.
                    successIntent.putExtra("com.jalvovex.core.ui.KEY_MODELS", (Serializable) responseModels);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(successIntent);
                } catch (NotFound404Exception e) {
                    // Not-found, timeout, I/O, authorization, denied and expectation failures all
                    // produce the same failure broadcast with a message only.
                    Intent authIntent = new Intent(BROADCAST_VENDORBILL_DOWNLOAD_FAILURE_ACTION);
                    authIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(authIntent);
                    e.printStackTrace();

                } catch (TimeoutException e) {
                    Intent authIntent = new Intent(BROADCAST_VENDORBILL_DOWNLOAD_FAILURE_ACTION);
                    authIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(authIntent);
                    e.printStackTrace();

                } catch (ServerException e) {
                    // A ServerException gets its own UI broadcast that hands back the original
                    // batch model and the exception, which a Throwable allows as a Serializable
                    // extra.
                    Intent authIntent = new Intent(BROADCAST_VENDORBILL_BATCH_DELETE_UI);
                    authIntent.putExtra("com.jalvovex.core.ui.key_model", batchDeleteModel);
                    authIntent.putExtra("com.jalvovex.core.ui.KEY_ERROR_MODEL", (Serializable) e);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(authIntent);
                    e.printStackTrace();

                } catch (IOGeneralException e) {
                    Intent authIntent = new Intent(BROADCAST_VENDORBILL_DOWNLOAD_FAILURE_ACTION);
                    authIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(authIntent);
                    e.printStackTrace();

                } catch (UnauthorizedException e) {
                    Intent authIntent = new Intent(BROADCAST_VENDORBILL_DOWNLOAD_FAILURE_ACTION);
                    authIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(authIntent);
                    e.printStackTrace();

                } catch (DeniedByServerException e) {
                    Intent authIntent = new Intent(BROADCAST_VENDORBILL_DOWNLOAD_FAILURE_ACTION);
                    authIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(authIntent);
                    e.printStackTrace();

                } catch (ExpectationFailedException e) {
                    Intent authIntent = new Intent(BROADCAST_VENDORBILL_DOWNLOAD_FAILURE_ACTION);
                    authIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(authIntent);
                    e.printStackTrace();

                }
            }


        }
    }


    /**
     * Handle action Insert in the provided background thread with the provided
     * parameters.
     */
    private VendorBillModel handleActionInsert(VendorBillModel vendorBillModel) throws ServerException, TimeoutException, NotFound404Exception, IOGeneralException, UnauthorizedException, DeniedByServerException, ExpectationFailedException {


        // NON_NULL leaves unset model fields out of the POST body instead of sending them as JSON
        // nulls.
        ObjectMapper insertObjectMapper = new ObjectMapper();
        insertObjectMapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
        String vendorBillInsertString = null;

        try {
            // If serialization fails the stack trace is printed and the body passed to post stays
            // null.
            vendorBillInsertString = insertObjectMapper.writeValueAsString(vendorBillModel);

        } catch (JsonProcessingException e) {
            e.printStackTrace();

        }

        VendorBillModel newVendorBillFromServerModel = null;

        CoreNetworkUtils networkUtils = new CoreNetworkUtils();

        // The response is deserialized as a VendorBillModel; the two false flags and null last
        // argument are the same ones the PUT calls use.
        Object object = networkUtils.post(AuthenticationUtils.getCoreBaseUrl(getApplicationContext(), false) + "/api//VendorBill/PostVendorBill/", AuthenticationUtils.getAuthTokenIfAny(getApplicationContext()), vendorBillInsertString, VendorBillModel.class, "POST", false, false, null);
        if (object != null) {
            newVendorBillFromServerModel = (VendorBillModel) object;
            // The local row is written from the server's returned bill, not from the input model,
            // so locally stored data reflects what the server assigned.
            VendorBillCRUD.insert(getApplicationContext(), newVendorBillFromServerModel);

        }

        // Null when the server returned nothing; onHandleIntent then omits the id from the success
        // broadcast.
        return newVendorBillFromServerModel;

    }

    /**
     * Handle action Update in the provided background thread with the provided
     * parameters.
     */
    private void handleActionUpdate(VendorBillModel vendorBillModel) throws Exception {
        // The template holds the server copy as a mutable JSON tree; the local edits are applied
        // onto it, not the other way round.
        JsonNode vendorBillTemplate = null;
        ObjectNode mobileModelJsonNode = null;
        ObjectMapper objectMapper = new ObjectMapper();
        Object vendorBill = null;

        try {
            CoreNetworkUtils networkUtils = new CoreNetworkUtils();

            // GET with the bill id in the path and no body; unlike the other calls it passes true
            // as the sixth argument, and the result is later cast to JsonNode, so this call must
            // return a tree.
            vendorBill = networkUtils.post(AuthenticationUtils.getCoreBaseUrl(getApplicationContext(), false) + "/api/VendorBill/GetVendorBill/" + vendorBillModel.getVendorBill_ID()
                    , AuthenticationUtils.getAuthTokenIfAny(getApplicationContext()), null, VendorBillModel.class, "GET", true, false, null);

        } catch (IOGeneralException e) {
            // Each catch rethrows a new exception of the same type built from the message only
            // (detail for ServerException), so the original stack trace is dropped;
            // DeniedByServerException and ExpectationFailedException are not caught and propagate
            // as thrown.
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
        // A null result is reported as an IOGeneralException, which onHandleIntent turns into an
        // update failure carrying this message.
        if (vendorBill == null) {
            throw new IOGeneralException("VendorBill has been deleted on server");
        }
        vendorBillTemplate = (JsonNode) vendorBill;

        // When the server copy changed since it was loaded, store the server copy locally first
        JsonNode lastUpdateValue = vendorBillTemplate.get("LastUpdated");
        // Concurrency check: the server's textual LastUpdated is compared with the local model's;
        // when the property is missing or not text the check is skipped.
        if (lastUpdateValue != null) {
            if (lastUpdateValue.isTextual()) {
                String lastUpdated = lastUpdateValue.asText();
                if (lastUpdated != null) {
                    // Example: the local model was loaded with LastUpdated "A" while the server
                    // now holds "B"; the server copy is converted to a model and written locally,
                    // then the merge and PUT continue regardless.
                    if (!(vendorBillModel.getLastUpdated().equals(lastUpdated))) {
                        VendorBillModel challengerJoinedModel = null;
                        try {
                            challengerJoinedModel = objectMapper.treeToValue(vendorBillTemplate, VendorBillModel.class);
                        } catch (JsonProcessingException e) {
                            e.printStackTrace();
                            throw new Exception(e.getMessage());
                        }
                        // This local write is replaced again by the PUT result at the end when the
                        // PUT succeeds.
                        VendorBillCRUD.update(getApplicationContext(), challengerJoinedModel);
                    }
                }
            }
        }

        // Overwrite only the fields edited in the UI on top of the server copy
        mobileModelJsonNode = (ObjectNode) objectMapper.valueToTree(vendorBillModel);
        // Every listed field takes the local value even if unchanged; for example, the local Memo
        // replaces the server's Memo, while LastUpdated, which is not listed, keeps the server's
        // value in the PUT body.
        for (String field : VENDOR_BILL_ELEMENTS_TOUCHED_IN_UI) {
            ((ObjectNode) vendorBillTemplate).replace(field, mobileModelJsonNode.get(field));
        }


        String vendorBillUpdateString = null;

        try {
            // The merged server tree is serialized rather than the local model, so properties the
            // UI never touches are sent back exactly as the server returned them.
            vendorBillUpdateString = objectMapper.writeValueAsString(vendorBillTemplate);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
            throw new Exception(e.getMessage());

        }
        VendorBillModel synchedVendorBillModel = null;
        Object synchedJobObject = null;
        try {
            CoreNetworkUtils networkUtils = new CoreNetworkUtils();

            // PUT of the merged tree; the response is deserialized into a VendorBillModel.
            synchedJobObject = networkUtils.post(AuthenticationUtils.getCoreBaseUrl(getApplicationContext(), false) + "/api//VendorBill/PutVendorBill/", AuthenticationUtils.getAuthTokenIfAny(getApplicationContext()), vendorBillUpdateString, VendorBillModel.class, "PUT", false, false, null);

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
        // A null PUT result is treated the same as a missing bill; otherwise the server's returned
        // copy overwrites the local row.
        if (synchedJobObject == null) {
            throw new IOGeneralException("Vendor Bill has been deleted on server");
        } else {
            synchedVendorBillModel = (VendorBillModel) synchedJobObject;
            VendorBillCRUD.update(getApplicationContext(), synchedVendorBillModel);

        }

    }

    /**
     * Sends the whole delete list in one PUT to the batch URL that URLUtils builds for VendorBills
     * and returns the server's per-entity results; nothing is removed from local storage here.
     */
    private List<DeleteBatchEntitiesResponseModel> handleActionBatchDelete(DeleteBatchEntityListModel models) throws IOGeneralException, UnauthorizedException, NotFound404Exception, ServerException, TimeoutException, DeniedByServerException, ExpectationFailedException {
        List<DeleteBatchEntitiesResponseModel> responseModels = null;
        ObjectMapper batchDeleteMapper = new ObjectMapper();
        String batchDeleteJsonString = "";
        try {
            // Catching IOException also covers JsonProcessingException, so a serialization failure
            // is only printed and the request still goes out with the initial body.
            batchDeleteJsonString = batchDeleteMapper.writeValueAsString(models);
        } catch (IOException e) {
            e.printStackTrace();
        }
        CoreNetworkUtils networkUtils = new CoreNetworkUtils();
        // The response type is an array class, so the server is expected to answer with a JSON
        // array of results.
        Object response = networkUtils.post(URLUtils.getBatchDeleteUrl("VendorBills", getApplicationContext()), AuthenticationUtils.getAuthTokenIfAny(getApplicationContext()), batchDeleteJsonString, DeleteBatchEntitiesResponseModel[].class, "PUT", false, false, null);
        if (response != null) {
            // Arrays.asList gives a fixed-size list backed by the array; receivers that try to add
            // to or remove from it will get an exception.
            responseModels = Arrays.asList((DeleteBatchEntitiesResponseModel[]) response);
        }

        // Null when the server sent no body; the success broadcast then carries a null list.
        return responseModels;
    }

}
