/*
 * Uploads employee changes to the server and mirrors the results into local storage, one request
 * at a time on the IntentService worker thread. Callers use the static start helpers, which
 * package an EmployeeModel or a DeleteBatchEntityListModel into an Intent under a fixed action.
 * onHandleIntent picks the branch by that action and calls the matching handleAction method, which
 * does the HTTP work through CoreNetworkUtils and the local writes through the CRUD classes. It
 * then reports the outcome through LocalBroadcastManager using the BROADCAST constants. Typed
 * exceptions from the handlers decide which failure broadcast and which extras are sent.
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
import com.jalvovex.core.model.DeleteBatchEntitiesResponseModel;
import com.jalvovex.core.model.DeleteBatchEntityListModel;
import com.jalvovex.core.model.EmployeeModel;
import com.jalvovex.core.model.VendorModel;
import com.jalvovex.core.model.auxilary.AssignedGroupModel;
import com.jalvovex.core.model.exceptions.ExpectationFailedException;
import com.jalvovex.core.model.exceptions.IOGeneralException;
import com.jalvovex.core.model.exceptions.NotFound404Exception;
import com.jalvovex.core.model.exceptions.ServerException;
import com.jalvovex.core.model.exceptions.TimeoutException;
import com.jalvovex.core.model.exceptions.UnauthorizedException;
import com.jalvovex.core.poseidon.http.CoreNetworkUtils;
import com.jalvovex.core.poseidon.storage.crud.EmployeeCRUD;
import com.jalvovex.core.poseidon.storage.crud.GroupToEntityCURD;
import com.jalvovex.core.poseidon.storage.crud.VendorCRUD;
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
 * Handles employee upload requests (insert, update, batch delete and
 * conversion to vendor) on a separate handler thread.
 */
public class EmployeeSyncUploadIntentService extends IntentService {
    /**
     * Private action names that the start helpers set and onHandleIntent matches with
     * equalsIgnoreCase, so they only need to agree within this class.
     */
    private static final String ACTION_NEW = "com.jalvovex.core.poseidon.sync.uploadsync.ACTION_NEW";
    private static final String ACTION_UPDATE = "com.jalvovex.core.poseidon.sync.uploadsync.ACTION_UPDATE";
    private static final String ACTION_DELETE = "com.jalvovex.core.poseidon.sync.uploadsync.ACTION_DELETE";
    private static final String ACTION_BATCH_DELETE = "com.jalvovex.core.poseidon.sync.uploadsync.ACTION_BATCH_DELETE";
    private static final String ACTION_CONVERT_TO_VENDOR = "com.jalvovex.core.poseidon.sync.uploadsync.ACTION_CONVERT_TO_VENDOR";

    /**
     * Public broadcast actions that receivers register for through LocalBroadcastManager. Result
     * text travels under the "KEY_REULT_MESSAGE" extra, and a ServerException travels under
     * "KEY_ERROR_MODEL", so listeners must use those exact key strings.
     */
    public static final String BROADCAST_EMPLOYEE_INSERT_SUCCESS = "com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_EMPLOYEE_INSERT_SUCCESS";
    public static final String BROADCAST_EMPLOYEE_UPDATE_SUCCESS = "com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_EMPLOYEE_UPDATE_SUCCESS";
    public static final String BROADCAST_EMPLOYEE_UPDATE_FAILURE = "com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_EMPLOYEE_UPDATE_FAILURE";
    public static final String BROADCAST_EMPLOYEE_UPDATE_SERVER_EXCEPTION = "com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_EMPLOYEE_UPDATE_SERVER_EXCEPTION";
    public static final String BROADCAST_EMPLOYEE_DOWNLOAD_FAILURE_ACTION = "com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_EMPLOYEE_DOWNLOAD_FAILURE";


    /**
     * Broadcasts for the batch delete and employee-to-vendor flows. These include STARTED actions,
     * sent before the network call so the UI can show progress, and prompt actions, which carry
     * the original request back for the user to decide on.
     */
    public static final String BROADCAST_EMPLOYEE_BATCH_DELETE_STARTED_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_EMPLOYEE_BATCH_DELETE_STARTED_ACTION";
    public static final String BROADCAST_EMPLOYEE_BATCH_DELETE_SUCCESS_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_EMPLOYEE_BATCH_DELETE_SUCCESS_ACTION";
    public static final String BROADCAST_EMPLOYEE_BATCH_DELETE_UI = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_EMPLOYEE_BATCH_DELETE_UI";
    public static final String BROADCAST_EMPLOYEE_TO_VENDOR_USER_PROMPT = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_EMPLOYEE_TO_VENDOR_USER_PROMPT";
    public static final String BROADCAST_EMPLOYEE_TO_VENDOR_CONVERSION_STARTED = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_EMPLOYEE_TO_VENDOR_CONVERSION_STARTED";
    public static final String BROADCAST_EMPLOYEE_TO_VENDOR_CONVERSION_SUCCESS = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_EMPLOYEE_TO_VENDOR_CONVERSION_SUCCESS";
    public static final String BROADCAST_EMPLOYEE_TO_VENDOR_CONVERSION_FAILED = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_EMPLOYEE_TO_VENDOR_CONVERSION_FAILED";


    /**
     * The name is passed to IntentService, which uses it for its single worker thread. Queued
     * intents are handled one after another, never in parallel.
     */
    public EmployeeSyncUploadIntentService() {
        super("EmployeeSyncUploadIntentService");
    }

    /**
     * Queues an insert. The model is put in as a Parcelable extra under "key_model", the same key
     * onHandleIntent reads back for the insert, update and convert actions.
     */
    public static void startActionInsert(Context context, EmployeeModel insertModel) {
        Intent intent = new Intent(context, EmployeeSyncUploadIntentService.class);
        intent.setAction(ACTION_NEW);
        intent.putExtra("com.jalvovex.core.ui.key_model", insertModel);
        context.startService(intent);
    }

    /**
     * Queues a conversion of an existing employee into a vendor. It reuses the "key_model" extra,
     * so the handler gets the full EmployeeModel, assigned groups included.
     */
    public static void startActionConvertToVendor(Context context, EmployeeModel insertModel) {
        Intent intent = new Intent(context, EmployeeSyncUploadIntentService.class);
        intent.setAction(ACTION_CONVERT_TO_VENDOR);
        intent.putExtra("com.jalvovex.core.ui.key_model", insertModel);
        context.startService(intent);
    }

    /**
     * Queues an update. The handler fetches the server copy first, so the model needs a valid
     * Employee_ID and LastUpdated value.
     */
    public static void startActionUpdate(Context context, EmployeeModel updateModel) {
        Intent intent = new Intent(context, EmployeeSyncUploadIntentService.class);
        intent.setAction(ACTION_UPDATE);
        intent.putExtra("com.jalvovex.core.ui.key_model", updateModel);
        context.startService(intent);
    }

    /**
     * Queues a batch delete. The list model travels under its own "KEY_BATCH_DELETE_MODEL" extra,
     * separate from the employee model key.
     */
    public static void startActionBatchDelete(Context context, DeleteBatchEntityListModel tobedeletedModels) {
        Intent intent = new Intent(context, EmployeeSyncUploadIntentService.class);
        intent.setAction(ACTION_BATCH_DELETE);
        intent.putExtra("com.jalvovex.core.ui.KEY_BATCH_DELETE_MODEL", tobedeletedModels);
        context.startService(intent);
    }

    /**
     * Runs on the worker thread. Each branch calls one handler and then sends exactly one terminal
     * broadcast, either success or failure. The batch delete and convert branches also send a
     * STARTED broadcast first. Exceptions never leave this method because every branch catches
     * them and turns them into broadcasts.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            // Both extras are read for every action. Only the one that matches the action was put
            // in by the start helpers, so the other one is null.
            EmployeeModel model = intent.getParcelableExtra("com.jalvovex.core.ui.key_model");
            DeleteBatchEntityListModel bacthDeleteModel = intent.getParcelableExtra("com.jalvovex.core.ui.KEY_BATCH_DELETE_MODEL");
            final String action = intent.getAction();
            // Insert branch. Every failure type, including ServerException, is reported on
            // BROADCAST_EMPLOYEE_UPDATE_FAILURE with the exception's localized message, so insert
            // and update failures share one receiver action.
            if (action.equalsIgnoreCase(ACTION_NEW)) {
                try {
                    EmployeeModel response = handleActionInsert(model);
                    Intent intent2 = new Intent(BROADCAST_EMPLOYEE_INSERT_SUCCESS);
                    intent2.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", getResources().getString(R.string.save_success_message));
                    // The handler returns null when the POST produced no model. In that case the
                    // success broadcast still goes out, just without the KEY_GUID extra.
                    if (response != null) {
                        intent2.putExtra("com.jalvovex.core.ui.KEY_GUID", response.getEmployee_ID());
                    }
                    LocalBroadcastManager.getInstance(EmployeeSyncUploadIntentService.this).sendBroadcast(intent2);
                } catch (IOGeneralException e) {
                    e.printStackTrace();
                    Intent intent2 = new Intent(BROADCAST_EMPLOYEE_UPDATE_FAILURE);
                    intent2.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(EmployeeSyncUploadIntentService.this).sendBroadcast(intent2);
                } catch (UnauthorizedException e) {
                    e.printStackTrace();
                    Intent intent2 = new Intent(BROADCAST_EMPLOYEE_UPDATE_FAILURE);
                    intent2.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(EmployeeSyncUploadIntentService.this).sendBroadcast(intent2);

                } catch (NotFound404Exception e) {
                    e.printStackTrace();
                    Intent intent2 = new Intent(BROADCAST_EMPLOYEE_UPDATE_FAILURE);
                    intent2.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(EmployeeSyncUploadIntentService.this).sendBroadcast(intent2);

                } catch (ServerException e) {
                    e.printStackTrace();
                    Intent intent2 = new Intent(BROADCAST_EMPLOYEE_UPDATE_FAILURE);
                    intent2.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(EmployeeSyncUploadIntentService.this).sendBroadcast(intent2);

                } catch (TimeoutException e) {
                    e.printStackTrace();
                    Intent intent2 = new Intent(BROADCAST_EMPLOYEE_UPDATE_FAILURE);
                    intent2.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(EmployeeSyncUploadIntentService.this).sendBroadcast(intent2);

                } catch (DeniedByServerException e) {
                    e.printStackTrace();
                    Intent intent2 = new Intent(BROADCAST_EMPLOYEE_UPDATE_FAILURE);
                    intent2.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(EmployeeSyncUploadIntentService.this).sendBroadcast(intent2);

                } catch (ExpectationFailedException e) {
                    e.printStackTrace();
                    Intent intent2 = new Intent(BROADCAST_EMPLOYEE_UPDATE_FAILURE);
                    intent2.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(EmployeeSyncUploadIntentService.this).sendBroadcast(intent2);

                }

            } else if (action.equalsIgnoreCase(ACTION_UPDATE)) {
                // Update branch. A ServerException gets its own action carrying the exception
                // object itself. The trailing catch of Exception covers the generic exceptions
                // that handleActionUpdate throws for JSON failures and for anything else it
                // declares.
                try {
                    handleActionUpdate(model);
                    Intent intent2 = new Intent(BROADCAST_EMPLOYEE_UPDATE_SUCCESS);
                    intent2.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", getResources().getString(R.string.update_success_message));
                    LocalBroadcastManager.getInstance(EmployeeSyncUploadIntentService.this).sendBroadcast(intent2);
                } catch (IOGeneralException e) {
                    e.printStackTrace();
                    Intent intent2 = new Intent(BROADCAST_EMPLOYEE_UPDATE_FAILURE);
                    intent2.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(EmployeeSyncUploadIntentService.this).sendBroadcast(intent2);
                } catch (UnauthorizedException e) {
                    e.printStackTrace();
                    Intent intent2 = new Intent(BROADCAST_EMPLOYEE_UPDATE_FAILURE);
                    intent2.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(EmployeeSyncUploadIntentService.this).sendBroadcast(intent2);

                } catch (NotFound404Exception e) {
                    e.printStackTrace();
                    Intent intent2 = new Intent(BROADCAST_EMPLOYEE_UPDATE_FAILURE);
                    intent2.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(EmployeeSyncUploadIntentService.this).sendBroadcast(intent2);

                } catch (ServerException e) {
                    e.printStackTrace();
                    // The exception is sent as a Serializable extra, which Throwable always is.
                    // This lets the receiver read the server's detail instead of a plain message
                    // string.
                    Intent intent2 = new Intent(BROADCAST_EMPLOYEE_UPDATE_SERVER_EXCEPTION);
                    intent2.putExtra("com.jalvovex.core.ui.KEY_ERROR_MODEL", (java.io.Serializable) e);
                    LocalBroadcastManager.getInstance(EmployeeSyncUploadIntentService.this).sendBroadcast(intent2);

                } catch (TimeoutException e) {
                    e.printStackTrace();
                    Intent intent2 = new Intent(BROADCAST_EMPLOYEE_UPDATE_FAILURE);
                    intent2.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(EmployeeSyncUploadIntentService.this).sendBroadcast(intent2);
                } catch (Exception e) {
                    e.printStackTrace();
                    Intent intent2 = new Intent(BROADCAST_EMPLOYEE_UPDATE_FAILURE);
                    intent2.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(EmployeeSyncUploadIntentService.this).sendBroadcast(intent2);
                }

            } else if (action.equalsIgnoreCase(ACTION_BATCH_DELETE)) {
                try {
                    // Sent before any network work, so listeners see STARTED even when the delete
                    // later fails.
                    Intent intent2 = new Intent(BROADCAST_EMPLOYEE_BATCH_DELETE_STARTED_ACTION);
                    LocalBroadcastManager.getInstance(EmployeeSyncUploadIntentService.this).sendBroadcast(intent2);
                    List<DeleteBatchEntitiesResponseModel> response = handleActionBatchDelete(bacthDeleteModel);

                    Intent intent3 = new Intent(BROADCAST_EMPLOYEE_BATCH_DELETE_SUCCESS_ACTION);
                    // The handler returns the result of Arrays.asList, which is Serializable, or
                    // null when the server returned nothing. Either value can be put in as a
                    // Serializable extra under "KEY_MODELS".
                    intent3.putExtra("com.jalvovex.core.ui.KEY_MODELS", (Serializable) response);
                    LocalBroadcastManager.getInstance(EmployeeSyncUploadIntentService.this).sendBroadcast(intent3);

                } catch (NotFound404Exception e) {
                    // Batch delete failures, apart from ServerException, are reported on the
                    // DOWNLOAD_FAILURE action with the localized message.
                    Intent intent2 = new Intent(BROADCAST_EMPLOYEE_DOWNLOAD_FAILURE_ACTION);
                    intent2.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(EmployeeSyncUploadIntentService.this).sendBroadcast(intent2);
                    e.printStackTrace();
                } catch (TimeoutException e) {
                    Intent intent2 = new Intent(BROADCAST_EMPLOYEE_DOWNLOAD_FAILURE_ACTION);
                    intent2.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(EmployeeSyncUploadIntentService.this).sendBroadcast(intent2);
                    e.printStackTrace();
                } catch (ServerException e) {
                    // On a ServerException the original delete request goes back to the UI
                    // together with the exception. A listener therefore has everything it needs to
                    // show the error and re-issue the same batch.
                    Intent intent2 = new Intent(BROADCAST_EMPLOYEE_BATCH_DELETE_UI);
                    intent2.putExtra("com.jalvovex.core.ui.key_model", bacthDeleteModel);
                    intent2.putExtra("com.jalvovex.core.ui.KEY_ERROR_MODEL", (java.io.Serializable) e);
                    LocalBroadcastManager.getInstance(EmployeeSyncUploadIntentService.this).sendBroadcast(intent2);
                    e.printStackTrace();
                } catch (IOGeneralException e) {
                    Intent intent2 = new Intent(BROADCAST_EMPLOYEE_DOWNLOAD_FAILURE_ACTION);
                    intent2.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(EmployeeSyncUploadIntentService.this).sendBroadcast(intent2);
                    e.printStackTrace();
                } catch (UnauthorizedException e) {
                    Intent intent2 = new Intent(BROADCAST_EMPLOYEE_DOWNLOAD_FAILURE_ACTION);
                    intent2.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(EmployeeSyncUploadIntentService.this).sendBroadcast(intent2);
                    e.printStackTrace();
                } catch (DeniedByServerException e) {
                    Intent intent2 = new Intent(BROADCAST_EMPLOYEE_DOWNLOAD_FAILURE_ACTION);
                    intent2.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(EmployeeSyncUploadIntentService.this).sendBroadcast(intent2);
                    e.printStackTrace();
                } catch (ExpectationFailedException e) {
                    Intent intent2 = new Intent(BROADCAST_EMPLOYEE_DOWNLOAD_FAILURE_ACTION);
                    intent2.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(EmployeeSyncUploadIntentService.this).sendBroadcast(intent2);
                    e.printStackTrace();
                }
            } else if (action.equalsIgnoreCase(ACTION_CONVERT_TO_VENDOR)) {
                try {
                    // Announces that the conversion has begun. This is sent before the POST, so it
                    // precedes either the success or the failure or prompt broadcast.
                    Intent intent1 = new Intent(BROADCAST_EMPLOYEE_TO_VENDOR_CONVERSION_STARTED);
                    LocalBroadcastManager.getInstance(EmployeeSyncUploadIntentService.this).sendBroadcast(intent1);

                    handleActionConverToVendor(model);

                    Intent intent2 = new Intent(BROADCAST_EMPLOYEE_TO_VENDOR_CONVERSION_SUCCESS);
                    // The success text reuses the update success string resource, not a
                    // conversion-specific one.
                    intent2.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", getResources().getString(R.string.update_success_message));
                    LocalBroadcastManager.getInstance(EmployeeSyncUploadIntentService.this).sendBroadcast(intent2);
                } catch (IOGeneralException e) {
                    e.printStackTrace();
                    Intent intent2 = new Intent(BROADCAST_EMPLOYEE_TO_VENDOR_CONVERSION_FAILED);
                    intent2.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(EmployeeSyncUploadIntentService.this).sendBroadcast(intent2);
                } catch (UnauthorizedException e) {
                    e.printStackTrace();
                    Intent intent2 = new Intent(BROADCAST_EMPLOYEE_TO_VENDOR_CONVERSION_FAILED);
                    intent2.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(EmployeeSyncUploadIntentService.this).sendBroadcast(intent2);

                } catch (NotFound404Exception e) {
                    e.printStackTrace();
                    Intent intent2 = new Intent(BROADCAST_EMPLOYEE_TO_VENDOR_CONVERSION_FAILED);
                    intent2.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(EmployeeSyncUploadIntentService.this).sendBroadcast(intent2);

                } catch (ServerException e) {
                    // A ServerException during conversion does not end in CONVERSION_FAILED.
                    // Instead it sends a user prompt carrying the original employee model and the
                    // exception, so the UI can ask the user and start the conversion again.
                    Intent intent2 = new Intent(BROADCAST_EMPLOYEE_TO_VENDOR_USER_PROMPT);
                    intent2.putExtra("com.jalvovex.core.ui.key_model", model);
                    intent2.putExtra("com.jalvovex.core.ui.KEY_ERROR_MODEL", (java.io.Serializable) e);
                    LocalBroadcastManager.getInstance(EmployeeSyncUploadIntentService.this).sendBroadcast(intent2);
                    e.printStackTrace();
                } catch (TimeoutException e) {
                    e.printStackTrace();
                    Intent intent2 = new Intent(BROADCAST_EMPLOYEE_TO_VENDOR_CONVERSION_FAILED);
                    intent2.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(EmployeeSyncUploadIntentService.this).sendBroadcast(intent2);

                } catch (Exception e) {
                    // Catches DeniedByServerException, ExpectationFailedException and any runtime
                    // failure in the conversion handler, reporting them as a plain conversion
                    // failure.
                    e.printStackTrace();
                    Intent intent2 = new Intent(BROADCAST_EMPLOYEE_TO_VENDOR_CONVERSION_FAILED);
                    intent2.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(EmployeeSyncUploadIntentService.this).sendBroadcast(intent2);
                }
            }
        }
    }

    /**
     * Serializes the whole delete list model to JSON and sends it as a PUT to the employee
     * batch-delete URL. It expects an array of per-entity responses back. Exceptions from the
     * network layer propagate unchanged to onHandleIntent, which maps them to broadcasts.
     */
    private List<DeleteBatchEntitiesResponseModel> handleActionBatchDelete(DeleteBatchEntityListModel toBeDeletedModel)
            throws IOGeneralException, UnauthorizedException, NotFound404Exception, ServerException, TimeoutException, DeniedByServerException, ExpectationFailedException {
        List<DeleteBatchEntitiesResponseModel> response = null;
        ObjectMapper objectMapper = new ObjectMapper();
        // Starts as an empty string, so if serialization fails, the IOException is only printed
        // and the request is still sent with that empty body.
        String json = "";
        try {
            json = objectMapper.writeValueAsString(toBeDeletedModel);
        } catch (IOException e) {
            e.printStackTrace();
        }
        CoreNetworkUtils coreNetworkUtils = new CoreNetworkUtils();
        String api = URLUtils.getBatchDeleteUrl("Employee", getApplicationContext());
        // The response class is the array type, so the network helper yields a
        // DeleteBatchEntitiesResponseModel array, or null when there is no result.
        Object result = coreNetworkUtils.post(api, AuthenticationUtils.INSTANCE.getAuthTokenIfAny(getApplicationContext()), json, DeleteBatchEntitiesResponseModel[].class, "PUT", false,false,null);
        if (result != null) {
            // Wraps the array without copying. For example, a three-element array becomes a
            // fixed-size list of those same three objects.
            response = Arrays.asList((DeleteBatchEntitiesResponseModel[]) result);
        }
        return response;
    }


    /**
     * POSTs the new employee, then assigns each of its groups to the server-generated ID, and
     * finally stores the server's returned model locally. The method returns the stored model, or
     * null when the POST gave no result, in which case nothing is stored and no groups are
     * assigned.
     */
    private EmployeeModel handleActionInsert(EmployeeModel model)
            throws ServerException, TimeoutException, NotFound404Exception, IOGeneralException, UnauthorizedException, DeniedByServerException, ExpectationFailedException {
        Object response = null;
        ObjectMapper objectMapper = new ObjectMapper();
        // NON_NULL leaves unset model properties out of the JSON entirely, so the server sees only
        // the fields that were filled in.
        objectMapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
        String json = null;
        try {
            json = objectMapper.writeValueAsString(model);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
        CoreNetworkUtils coreNetworkUtils = new CoreNetworkUtils();
        // Endpoint path is appended to the core base URL from AuthenticationUtils, so the host
        // changes with the signed-in account's configuration.
        String api = AuthenticationUtils.INSTANCE.getCoreBaseUrl(getApplicationContext(), false) + "/api//Employee/PostEmployee/";
        response = coreNetworkUtils.post(api, AuthenticationUtils.INSTANCE.getAuthTokenIfAny(getApplicationContext()), json, EmployeeModel.class, "POST", false,false,null);
        List<AssignedGroupModel> assignedGroups = model.getAssignedGroups();
        // Group assignment needs the ID the server generated, so it only runs after a successful
        // POST and only when the model carries at least one group.
        if (response != null && assignedGroups != null && !assignedGroups.isEmpty()) {
            for (AssignedGroupModel t : assignedGroups) {
                Object temResponse = null;
                try {
                    // Overwrites each group's Entity_ID with the server's Employee_ID before
                    // assigning. The same objects are later set on the response model, so the
                    // stored copy carries the new ID.
                    t.setEntity_ID(((EmployeeModel) response).getEmployee_ID());
                    temResponse = GroupedEntityAbstractUploadHelper.assignGroup(t, AuthenticationUtils.INSTANCE.getAuthTokenIfAny(getApplicationContext()), getApplicationContext());
                } catch (IOGeneralException e) {
                    // Network failures are rethrown as new instances that carry only the message.
                    // They abort the loop and skip the local insert, even though the employee
                    // already exists on the server.
                    throw new IOGeneralException(e.getMessage());
                } catch (UnauthorizedException e) {
                    throw new UnauthorizedException(e.getMessage());
                } catch (NotFound404Exception e) {
                    throw new NotFound404Exception(e.getMessage());
                } catch (ServerException e) {
                    // A ServerException on one group is only printed. The loop continues,
                    // temResponse stays null and that group's local link is removed below.
                    e.printStackTrace();
                } catch (TimeoutException e) {
                    throw new TimeoutException(e.getMessage());
                }
                // Drop the local group link when the server did not accept the assignment
                if (temResponse == null) {
                    GroupToEntityCURD.remove(getApplicationContext(), t.getGroup_ID(), t.getEntity_ID());
                }
            }
            ((EmployeeModel) response).setAssignedGroups(assignedGroups);
        }
        // Only the server's returned model is written locally, never the submitted one. This way
        // the local row holds server-assigned values such as the ID.
        if (response != null) {
            EmployeeCRUD.insert(getApplicationContext(), (EmployeeModel) response);
            return (EmployeeModel) response;
        }

        return null;
    }

    /**
     * Mirrors handleActionInsert, but POSTs the employee to the conversion endpoint and expects a
     * VendorModel back. Groups are re-pointed at the new Vendor_ID and the result is inserted into
     * vendor storage. The return value is the stored vendor, or null when the POST yields nothing.
     * onHandleIntent ignores this value and only relies on the method completing without an
     * exception.
     */
    private VendorModel handleActionConverToVendor(EmployeeModel model)
            throws ServerException, TimeoutException, NotFound404Exception, IOGeneralException, UnauthorizedException, DeniedByServerException, ExpectationFailedException {

        Object response = null;
        ObjectMapper objectMapper = new ObjectMapper();
        objectMapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
        String json = null;
        try {
            json = objectMapper.writeValueAsString(model);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
        CoreNetworkUtils coreNetworkUtils = new CoreNetworkUtils();
        // Same base-URL construction as the insert path. Only the endpoint differs, and it returns
        // a vendor rather than an employee.
        String api = AuthenticationUtils.INSTANCE.getCoreBaseUrl(getApplicationContext(), false) + "/api//Employee/ConvertEmployeeIntoVendor/";
        response = coreNetworkUtils.post(api, AuthenticationUtils.INSTANCE.getAuthTokenIfAny(getApplicationContext()), json, VendorModel.class, "POST", false,false,null);
        List<AssignedGroupModel> assignedGroups = model.getAssignedGroups();
        if (assignedGroups != null && !assignedGroups.isEmpty()) {
            for (AssignedGroupModel t : assignedGroups) {
                Object temResponse = null;
                try {
                    // Groups are re-keyed to the vendor's ID, not the employee's, so after
                    // conversion the assignments attach to the new vendor entity.
                    t.setEntity_ID(((VendorModel) response).getVendor_ID());
                    temResponse = GroupedEntityAbstractUploadHelper.assignGroup(t, AuthenticationUtils.INSTANCE.getAuthTokenIfAny(getApplicationContext()), getApplicationContext());
                } catch (IOGeneralException e) {
                    throw new IOGeneralException(e.getMessage());
                } catch (UnauthorizedException e) {
                    throw new UnauthorizedException(e.getMessage());
                } catch (NotFound404Exception e) {
                    throw new NotFound404Exception(e.getMessage());
                } catch (ServerException e) {
                    // As in the insert path, a ServerException for one group is printed and
                    // skipped, and its local link is then removed because temResponse is null.
                    e.printStackTrace();
                } catch (TimeoutException e) {
                    throw new TimeoutException(e.getMessage());
                }
                // Drop the local group link when the server did not accept the assignment
                if (temResponse == null) {
                    GroupToEntityCURD.remove(getApplicationContext(), t.getGroup_ID(), t.getEntity_ID());
                }
            }
            ((VendorModel) response).setAssignedGroups(assignedGroups);
        }
        if (response != null) {
            // The converted entity is written through VendorCRUD. No employee row is touched here.
            VendorCRUD.insert(getApplicationContext(), (VendorModel) response);
            return (VendorModel) response;
        }

        return null;
    }

    /**
     * Names of the JSON properties that the update flow copies from the submitted model onto the
     * server's current entity. Any property not listed keeps the server's value in the PUT body.
     * "Addresses" appears twice, and because replace only overwrites, the second pass writes the
     * same value again.
     */
    ArrayList<String> EMPLOYEE_ELEMENTS_TOUCHED_IN_UI = new ArrayList<String>(Arrays.asList(
            "FirstName",
            "LastName",
            "EmployeeID",
            "Employee_ID",
            "Title",
            "Department",
            "Manager_ID",
            "ManagerID",
            "ManagerFullName",
            "SecurityProfile_ID",
            "SecurityProfile",
            "Role",
            "BirthDate",
            "DateHired",
            "Gender",
            "Status",
            "BillRate",
            "CostRate",
            "DefaultGroup_ID",
            "DefaultGroupID",
            "Memo",
            "CurrencyMultiplierID",
            "CurrencyMultiplier_ID",
            "Addresses",
            "AutoApproveTimeEntry",
            "AutoApproveExpenseEntry",
            "OvertimeBillRate",
            "OvertimeCostRate",
            "SubmitTo",
            "APAccountID",
            "APAccount_ID",
            "DisplayAPAccount",
            "UserPrompts",
            "Addresses",
            "CustomFields",
            "OverheadFactor",
            "TargetUtilization",
            "DailyStandardHours",
            "WeeklyStandardHours",
            "AutoOverTime",
            "CompTimeFrequency",
            "CompTimeHours",
            "VacationHours",
            "SickHours",
            "HolidayHours"
    ));

    /**
     * Performs an optimistic merge-update. It GETs the latest server copy and refreshes local
     * storage if the server's LastUpdated differs. It then overlays only the UI-editable
     * properties onto the server JSON, PUTs that JSON, syncs group assignments and stores the PUT
     * result locally. A null from either the GET or the PUT is treated as the employee having been
     * deleted on the server.
     */
    private void handleActionUpdate(EmployeeModel model)
            throws Exception {

        Object getResponse = null;
        Object response = null;
        ObjectMapper objectMapper = new ObjectMapper();
        try {
            // The employee ID goes straight into the path. For example, an ID of "E1" requests
            // ".../GetEmployee/E1".
            String api = AuthenticationUtils.INSTANCE.getCoreBaseUrl(getApplicationContext(), false) + "/api//Employee/GetEmployee/" + model.getEmployee_ID();
            CoreNetworkUtils coreNetworkUtils = new CoreNetworkUtils();
            // With these arguments, the result is used below as a JsonNode tree rather than as an
            // EmployeeModel, so properties the model does not map can survive into the PUT.
            getResponse = coreNetworkUtils.post(api, AuthenticationUtils.INSTANCE.getAuthTokenIfAny(getApplicationContext()), null, EmployeeModel.class, "GET", true, false, null);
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

        // A missing server copy ends the update before any local write. The message reaches the UI
        // through the UPDATE_FAILURE broadcast.
        if (getResponse == null) {
            throw new IOGeneralException("Employee has been deleted on server");
        }

        // Refresh the local copy when the server holds a newer version
        JsonNode latesEntityOnServer = (JsonNode) getResponse;
        // The refresh step runs only when LastUpdated exists and is a JSON string. A missing,
        // numeric or null property skips straight to the merge.
        JsonNode serverLastUpdated = latesEntityOnServer.get("LastUpdated");
        String serverLastUpdatedValue = null;
        if (serverLastUpdated != null) {
            if (serverLastUpdated.isTextual()) {
                serverLastUpdatedValue = serverLastUpdated.asText();
                if (serverLastUpdatedValue != null) {
                    // Compares the raw strings, so any textual difference triggers the refresh.
                    // For example, a local value "v1" against a server value "v2" refreshes, while
                    // "v2" against "v2" does not.
                    if (!model.getLastUpdated().equals(serverLastUpdatedValue)) {

                        EmployeeModel latestOnServer;
                        try {
                            latestOnServer = objectMapper.treeToValue(latesEntityOnServer, EmployeeModel.class);
                        } catch (JsonProcessingException e) {
                            e.printStackTrace();
                            throw new Exception(e.getMessage());
                        }
                        // Local storage takes the server version before the PUT is attempted. If
                        // the PUT then fails, the local row stays at this server copy.
                        EmployeeCRUD.update(getApplicationContext(), latestOnServer);
                    }
                }
            }
        }

        // Overlay only the fields editable in the UI onto the server's entity
        JsonNode finalModel = objectMapper.valueToTree(model);
        // Each listed name on the server tree is replaced by the model's value. A name that is
        // absent from the model's tree is written as JSON null, because Jackson's replace turns a
        // null node into NullNode. For example, if the server has Title "Lead" and the model has
        // "Senior", the body carries "Senior".
        for (String elements : EMPLOYEE_ELEMENTS_TOUCHED_IN_UI) {
            ((ObjectNode) latesEntityOnServer).replace(elements, ((ObjectNode) finalModel).get(elements));
        }
        String json;
        try {
            // Serializes the merged server tree, not the model. As a result, properties outside
            // the list are sent back exactly as the server returned them.
            json = objectMapper.writeValueAsString(latesEntityOnServer);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
            throw new Exception(e.getMessage());
        }
        try {
            // PUT of the merged entity. Errors are rethrown with just their message, so
            // onHandleIntent can map each one to a broadcast.
            String api = AuthenticationUtils.INSTANCE.getCoreBaseUrl(getApplicationContext(), false) + "/api//Employee/PutEmployee/";
            CoreNetworkUtils coreNetworkUtils = new CoreNetworkUtils();
            response = coreNetworkUtils.post(api, AuthenticationUtils.INSTANCE.getAuthTokenIfAny(getApplicationContext()), json, EmployeeModel.class, "PUT", false, false, null);
        } catch (IOGeneralException e) {
            throw new IOGeneralException(e.getMessage());
        } catch (UnauthorizedException e) {
            throw new UnauthorizedException(e.getMessage());
        } catch (NotFound404Exception e) {
            throw new NotFound404Exception(e.getMessage());
        } catch (ServerException e) {
            // The server's detail text is preferred when present. Otherwise the original exception
            // is rethrown unchanged, so the receiver still gets an error object.
            if (e.getDetail() != null) {
                throw new ServerException(e.getDetail());
            } else {
                throw e;
            }
        } catch (TimeoutException e) {
            throw new TimeoutException(e.getMessage());
        }
        // Group syncing and the local write happen only after the PUT returned a model.
        if (response != null) {
            List<AssignedGroupModel> assignedGroups = null;
            try {
                Enums.ModuleNames moduleName = Enums.ModuleNames.EmployeeGroup;
                assignedGroups = model.getAssignedGroups();
                // Sends the model's group list for the EmployeeGroup module and keeps whatever
                // list the helper returns. That returned list, not the submitted one, is what gets
                // stored on the response.
                assignedGroups = GroupedEntityAbstractUploadHelper.putEntityGroups(moduleName, assignedGroups, model.getEmployee_ID(), AuthenticationUtils.INSTANCE.getAuthTokenIfAny(getApplicationContext()), getApplicationContext());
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
            ((EmployeeModel) response).setAssignedGroups(assignedGroups);
            // The final local row is the PUT response plus the synced groups, which replaces the
            // refreshed copy written earlier.
            EmployeeCRUD.update(getApplicationContext(), (EmployeeModel) response);
        } else {
            // A null PUT result is reported with the same deleted-on-server message as a null GET,
            // so callers cannot tell the two cases apart.
            throw new IOGeneralException("Employee has been deleted on server");
        }

    }
}
