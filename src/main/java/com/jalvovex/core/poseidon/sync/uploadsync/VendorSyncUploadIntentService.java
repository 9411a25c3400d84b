/*
 * Uploads vendor changes to the server on the IntentService worker thread and mirrors the results
 * into local storage. Static starters put a VendorModel or a batch-delete list into an Intent with
 * an action string. onHandleIntent picks a handler by that action, and the handler calls the
 * server through CoreNetworkUtils and then writes the result through VendorCRUD or EmployeeCRUD.
 * Each outcome is reported with a LocalBroadcastManager broadcast, so screens learn the result
 * only by registering for these action strings. Update downloads the server copy, copies the
 * UI-edited fields onto it and puts it back. IntentService handles one intent at a time, so queued
 * requests run in arrival order.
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
import com.jalvovex.core.ui.vendor.edit.VendorEditActivity;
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
public class VendorSyncUploadIntentService extends IntentService {
    /**
     * Private action strings that the starters set and onHandleIntent matches case-insensitively.
     * KEY_MODEL is used both for the incoming vendor extra and for the vendor or delete list
     * attached to outgoing server-error broadcasts.
     */
    private static final String ACTION_NEW = "com.jalvovex.core.poseidon.sync.uploadsync.ACTION_NEW";
    private static final String ACTION_VENDOR_TO_EMPLOYEE = "com.jalvovex.core.poseidon.sync.uploadsync.ACTION_VENDOR_TO_EMPLOYEE";
    private static final String ACTION_UPDATE = "com.jalvovex.core.poseidon.sync.uploadsync.ACTION_UPDATE";
    private static final String ACTION_BATCH_DELETE = "com.jalvovex.core.poseidon.sync.uploadsync.ACTION_BATCH_DELETE";
    private static final String ACTION_DELETE = "com.jalvovex.core.poseidon.sync.uploadsync.ACTION_DELETE";
    private static final String KEY_MODEL = "com.jalvovex.core.poseidon.sync.uploadsync.KEY_MODEL";
    /**
     * Public broadcast actions that receivers register for by exact string. Some of them carry a
     * different package segment in their text; that segment is part of the string a receiver must
     * match, so change sender and receivers together.
     */
    public static final String BROADCAST_VENDOR_INSERT_SUCCESS = "com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_VENDOR_INSERT_SUCCESS";
    public static final String BROADCAST_VENDOR_TO_EMPLOYEE_USER_PROMPT = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_VENDOR_TO_EMPLOYEE_USER_PROMPT";
    public static final String BROADCAST_VENDOR_TO_EMPLOYEE_CONVERSION_STARTED = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_VENDOR_TO_EMPLOYEE_CONVERSION_STARTED";
    public static final String BROADCAST_VENDORTO_EMPLOYEE_CONVERSION_SUCCESS = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_VENDORTO_EMPLOYEE_CONVERSION_SUCCESS";
    public static final String BROADCAST_VENDOR_TO_EMPLOYEE_CONVERSION_FAILED = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_VENDOR_TO_EMPLOYEE_CONVERSION_FAILED";
    public static final String BROADCAST_VENDOR_UPDATE_SUCCESS = "com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_VENDOR_UPDATE_SUCCESS";
    public static final String BROADCAST_VENDOR_UPDATE_FAILURE = "com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_VENDOR_UPDATE_FAILURE";
    public static final String BROADCAST_VENDOR_DOWNLOAD_FAILURE_ACTION = "com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_VENDOR_DOWNLOAD_FAILURE";
    public static final String BROADCAST_VENDOR_BATCH_DELETE_STARTED_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_VENDOR_BATCH_DELETE_STARTED_ACTION";
    public static final String BROADCAST_VENDOR_BATCH_DELETE_SUCCESS_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_VENDOR_BATCH_DELETE_SUCCESS_ACTION";
    public static final String BROADCAST_VENDOR_BATCH_DELETE_UI = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_VENDOR_BATCH_DELETE_UI";
    public static final String BROADCAST_VENDOR_UPDATE_SERVER_EXCEPTION = "com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_VENDOR_UPDATE_SERVER_EXCEPTION";
    /**
     * Top-level JSON property names that update copies from the locally edited model onto the
     * freshly downloaded server tree. Any property not listed keeps the server's value in the PUT
     * body. The names must match what VendorModel serializes to, because a listed name absent from
     * the local tree is read as null and Jackson's ObjectNode.replace stores that as JSON null.
     */
    private static final ArrayList<String> VENDOR_ELEMENTS_TOUCHED_IN_UI = new ArrayList<>(Arrays.asList(
            "Company",
            "VendorType",
            "VendorID",
            "FirstName",
            "LastName",
            "Title",
            "Department",
            "Manager_ID",
            "ManagerID",
            "ManagerFullName",
            "SecurityProfile_ID",
            "SecurityProfile",
            "Role",
            "Gender",
            "Status",
            "BillRate",
            "CostRate",
            "DefaultGroup_ID",
            "DefaultGroupID",
            "Memo",
            "DateHired",
            "OvertimeBillRate",
            "OvertimeCostRate",
            "SubmitTo",
            "APAccountID",
            "APAccount_ID",
            "DisplayAPAccount",
            "AutoApproveExpenseEntry",
            "AutoApproveTimeEntry",
            "CurrencyMultiplier_ID",
            "CurrencyName",
            "PaymentTerm_ID",
            "PaymentTermID",
            "CustomFields",
            "Addresses",
            "APClass_ID",
            "ExpenseAccount_ID",
            "Is1099Applicable",
            "UserPrompts"
    ));

    /**
     * The name passed to IntentService labels the single worker thread on which every
     * onHandleIntent call runs.
     */
    public VendorSyncUploadIntentService() {
        super("VendorSyncUploadIntentService");
    }

    /**
     * Starts this service to perform action Insert with the given parameters. If
     * the service is already performing a task this action will be queued.
     *
     * @see IntentService
     */
    public static void startActionInsert(Context context, VendorModel model, VendorEditActivity act) {
        // The vendor travels as a Parcelable extra under KEY_MODEL. onHandleIntent reads it back
        // under the same key. The activity parameter is not placed in the Intent.
        Intent intent = new Intent(context, VendorSyncUploadIntentService.class);
        intent.setAction(ACTION_NEW);
        intent.putExtra(KEY_MODEL, model);
        context.startService(intent);
    }

    /**
     * Starts this service to convert the given vendor into an employee. If
     * the service is already performing a task this action will be queued.
     *
     * @see IntentService
     */
    public static void startActionConvertToEmployee(Context context, VendorModel model) {
        // Same packaging as insert but with the conversion action. The caller learns the result
        // only through the conversion broadcasts, not through a return value.
        Intent intent = new Intent(context, VendorSyncUploadIntentService.class);
        intent.setAction(ACTION_VENDOR_TO_EMPLOYEE);
        intent.putExtra(KEY_MODEL, model);
        context.startService(intent);
    }
    /**
     * Starts this service to perform action Update with the given parameters. If
     * the service is already performing a task this action will be queued.
     *
     * @see IntentService
     */
    public static void startActionUpdate(Context context, VendorModel model, VendorEditActivity act) {
        // Update uses the same KEY_MODEL extra. handleActionUpdate later reads this model's
        // Vendor_ID, LastUpdated, assigned groups and the UI-touched fields.
        Intent intent = new Intent(context, VendorSyncUploadIntentService.class);
        intent.setAction(ACTION_UPDATE);
        intent.putExtra(KEY_MODEL, model);
        context.startService(intent);
    }

    /**
     * Starts this service to perform action BatchDelete with the given parameters. If
     * the service is already performing a task this action will be queued.
     *
     * @see IntentService
     */
    public static void startActionBatchDelete(Context context, DeleteBatchEntityListModel tobedeletedModels) {
        // The delete list uses a literal key instead of KEY_MODEL. onHandleIntent reads the same
        // literal, so the two strings must change together.
        Intent intent = new Intent(context, VendorSyncUploadIntentService.class);
        intent.setAction(ACTION_BATCH_DELETE);
        intent.putExtra("com.jalvovex.core.ui.KEY_BATCH_DELETE_MODEL", tobedeletedModels);
        context.startService(intent);
    }

    /**
     * Runs on the worker thread, so the blocking network and storage calls in the handlers are
     * allowed here. Each branch sends a started and/or result broadcast and does not rethrow
     * checked failures.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        // A null intent does nothing and sends no broadcast.
        if (intent != null) {
            // Both extras are read whatever the action. The one the starter did not put comes back
            // null, and each branch uses only its own.
            final VendorModel vendorModel = intent.getParcelableExtra(KEY_MODEL);
            final DeleteBatchEntityListModel deleteModels = intent.getParcelableExtra("com.jalvovex.core.ui.KEY_BATCH_DELETE_MODEL");
            final String action = intent.getAction();
            // An action matching none of the four branches falls through and sends no broadcast at
            // all.
            if (action.equalsIgnoreCase(ACTION_NEW)) {
                try {
                    // On insert success the message comes from resources. The new vendor's ID is
                    // attached only when the server returned a body; when the result is null,
                    // success is still broadcast, but without the GUID extra.
                    VendorModel model = handleActionInsert(vendorModel);
                    Intent broadcastIntent = new Intent(VendorSyncUploadIntentService.BROADCAST_VENDOR_INSERT_SUCCESS);
                    broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", getResources().getString(R.string.save_success_message));
                    if (model != null) {
                        broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_GUID", model.getVendor_ID());
                    }
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);
                } catch (IOGeneralException e) {
                    e.printStackTrace();
                    Intent broadcastIntent = new Intent(VendorSyncUploadIntentService.BROADCAST_VENDOR_UPDATE_FAILURE);
                    broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);
                } catch (UnauthorizedException e) {
                    e.printStackTrace();
                    Intent broadcastIntent = new Intent(VendorSyncUploadIntentService.BROADCAST_VENDOR_UPDATE_FAILURE);
                    broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);
                } catch (NotFound404Exception e) {
                    e.printStackTrace();
                    Intent broadcastIntent = new Intent(VendorSyncUploadIntentService.BROADCAST_VENDOR_UPDATE_FAILURE);
                    broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);
                } catch (ServerException e) {
                    e.printStackTrace();
                    Intent broadcastIntent = new Intent(VendorSyncUploadIntentService.BROADCAST_VENDOR_UPDATE_FAILURE);
                    broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);
                } catch (TimeoutException e) {
                    e.printStackTrace();
                    Intent broadcastIntent = new Intent(VendorSyncUploadIntentService.BROADCAST_VENDOR_UPDATE_FAILURE);
                    broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);
                } catch (DeniedByServerException e) {
                    e.printStackTrace();
                    Intent broadcastIntent = new Intent(VendorSyncUploadIntentService.BROADCAST_VENDOR_UPDATE_FAILURE);
                    broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);
                } catch (ExpectationFailedException e) {
                    e.printStackTrace();
                    Intent broadcastIntent = new Intent(VendorSyncUploadIntentService.BROADCAST_VENDOR_UPDATE_FAILURE);
                    broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);
                }
            } else if (action.equalsIgnoreCase(ACTION_UPDATE)) {
                try {
                    // The update path has no started broadcast; only the success or failure result
                    // is sent after handleActionUpdate returns or throws.
                    VendorSyncUploadIntentService.this.handleActionUpdate(vendorModel);
                    Intent broadcastIntent = new Intent(VendorSyncUploadIntentService.BROADCAST_VENDOR_UPDATE_SUCCESS);
                    broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", getResources().getString(R.string.update_success_message));
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);
                } catch (IOGeneralException e) {
                    e.printStackTrace();
                    Intent broadcastIntent = new Intent(VendorSyncUploadIntentService.BROADCAST_VENDOR_UPDATE_FAILURE);
                    broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);
                } catch (UnauthorizedException e) {
                    e.printStackTrace();
                    Intent broadcastIntent = new Intent(VendorSyncUploadIntentService.BROADCAST_VENDOR_UPDATE_FAILURE);
                    broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);
                } catch (NotFound404Exception e) {
                    e.printStackTrace();
                    Intent broadcastIntent = new Intent(VendorSyncUploadIntentService.BROADCAST_VENDOR_UPDATE_FAILURE);
                    broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);
                } catch (ServerException e) {
                    // A ServerException during update is not turned into text. The exception
                    // object itself is shipped under KEY_ERROR_MODEL on its own action. The
                    // Serializable cast always succeeds because every Throwable is Serializable.
                    e.printStackTrace();
                    Intent broadcastIntent = new Intent(VendorSyncUploadIntentService.BROADCAST_VENDOR_UPDATE_SERVER_EXCEPTION);
                    broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_ERROR_MODEL", (java.io.Serializable) e);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);
                } catch (TimeoutException e) {
                    e.printStackTrace();
                    Intent broadcastIntent = new Intent(VendorSyncUploadIntentService.BROADCAST_VENDOR_UPDATE_FAILURE);
                    broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                    Intent broadcastIntent = new Intent(VendorSyncUploadIntentService.BROADCAST_VENDOR_UPDATE_FAILURE);
                    broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);
                }
            } else if (action.equalsIgnoreCase(ACTION_BATCH_DELETE)) {
                try {
                    // The started broadcast goes out before the network call so receivers know a
                    // delete is in flight. On success, the server's per-entity responses are
                    // attached as a Serializable list; that list is null when the server returned
                    // no body.
                    Intent intentStarted = new Intent(VendorSyncUploadIntentService.BROADCAST_VENDOR_BATCH_DELETE_STARTED_ACTION);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intentStarted);
                    List<DeleteBatchEntitiesResponseModel> responseModels = handleActionBatchDelete(deleteModels);
                    Intent intentSuccess = new Intent(VendorSyncUploadIntentService.BROADCAST_VENDOR_BATCH_DELETE_SUCCESS_ACTION);
                    intentSuccess.putExtra("com.jalvovex.core.ui.KEY_MODELS", (Serializable) responseModels);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intentSuccess);
                } catch (NotFound404Exception e) {
                    // Batch-delete failures other than ServerException are reported on the
                    // download-failure action with the localized message, not on an update-failure
                    // action.
                    Intent broadcastIntent = new Intent(VendorSyncUploadIntentService.BROADCAST_VENDOR_DOWNLOAD_FAILURE_ACTION);
                    broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);
                    e.printStackTrace();
                } catch (TimeoutException e) {
                    Intent broadcastIntent = new Intent(VendorSyncUploadIntentService.BROADCAST_VENDOR_DOWNLOAD_FAILURE_ACTION);
                    broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);
                    e.printStackTrace();
                } catch (ServerException e) {
                    // A ServerException sends the original delete list under KEY_MODEL together
                    // with the exception object, so the receiver has both the request and the
                    // server's error.
                    Intent broadcastIntent = new Intent(VendorSyncUploadIntentService.BROADCAST_VENDOR_BATCH_DELETE_UI);
                    broadcastIntent.putExtra(VendorSyncUploadIntentService.KEY_MODEL, deleteModels);
                    broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_ERROR_MODEL", (java.io.Serializable) e);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);
                    e.printStackTrace();
                } catch (IOGeneralException e) {
                    Intent broadcastIntent = new Intent(VendorSyncUploadIntentService.BROADCAST_VENDOR_DOWNLOAD_FAILURE_ACTION);
                    broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);
                    e.printStackTrace();

                } catch (UnauthorizedException e) {
                    Intent broadcastIntent = new Intent(VendorSyncUploadIntentService.BROADCAST_VENDOR_DOWNLOAD_FAILURE_ACTION);
                    broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);
                    e.printStackTrace();
                } catch (DeniedByServerException e) {
                    Intent broadcastIntent = new Intent(VendorSyncUploadIntentService.BROADCAST_VENDOR_DOWNLOAD_FAILURE_ACTION);
                    broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);
                    e.printStackTrace();
                } catch (ExpectationFailedException e) {
                    Intent broadcastIntent = new Intent(VendorSyncUploadIntentService.BROADCAST_VENDOR_DOWNLOAD_FAILURE_ACTION);
                    broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);
                    e.printStackTrace();
                }
            } else {
                // Conversion announces its start, then success or failure. A ServerException
                // instead triggers the user-prompt broadcast carrying the vendor and the error
                // object.
                if (action.equalsIgnoreCase(ACTION_VENDOR_TO_EMPLOYEE)) {
                    try {
                        Intent intentStarted = new Intent(VendorSyncUploadIntentService.BROADCAST_VENDOR_TO_EMPLOYEE_CONVERSION_STARTED);
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intentStarted);
                        handleActionConverToEmployee(vendorModel);
                        Intent intentSuccess = new Intent(VendorSyncUploadIntentService.BROADCAST_VENDORTO_EMPLOYEE_CONVERSION_SUCCESS);
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intentSuccess);
                    } catch (IOGeneralException e) {
                        e.printStackTrace();
                        Intent broadcastIntent = new Intent(VendorSyncUploadIntentService.BROADCAST_VENDOR_TO_EMPLOYEE_CONVERSION_FAILED);
                        broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                        LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);
                    } catch (UnauthorizedException e) {
                        e.printStackTrace();
                        Intent broadcastIntent = new Intent(VendorSyncUploadIntentService.BROADCAST_VENDOR_TO_EMPLOYEE_CONVERSION_FAILED);
                        broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                        LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);
                    } catch (NotFound404Exception e) {
                        e.printStackTrace();
                        Intent broadcastIntent = new Intent(VendorSyncUploadIntentService.BROADCAST_VENDOR_TO_EMPLOYEE_CONVERSION_FAILED);
                        broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                        LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);
                    } catch (ServerException e) {
                        Intent broadcastIntent = new Intent(VendorSyncUploadIntentService.BROADCAST_VENDOR_TO_EMPLOYEE_USER_PROMPT);
                        broadcastIntent.putExtra(VendorSyncUploadIntentService.KEY_MODEL, vendorModel);
                        broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_ERROR_MODEL", (java.io.Serializable) e);
                        LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);
                        e.printStackTrace();
                    } catch (TimeoutException e) {
                        e.printStackTrace();
                        Intent broadcastIntent = new Intent(VendorSyncUploadIntentService.BROADCAST_VENDOR_TO_EMPLOYEE_CONVERSION_FAILED);
                        broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                        LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);
                    } catch (DeniedByServerException e) {
                        e.printStackTrace();
                        Intent broadcastIntent = new Intent(VendorSyncUploadIntentService.BROADCAST_VENDOR_TO_EMPLOYEE_CONVERSION_FAILED);
                        broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                        LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);
                    } catch (ExpectationFailedException e) {
                        e.printStackTrace();
                        Intent broadcastIntent = new Intent(VendorSyncUploadIntentService.BROADCAST_VENDOR_TO_EMPLOYEE_CONVERSION_FAILED);
                        broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                        LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);
                    }
                }
            }
        }
    }

    /**
     * Serializes the delete list with a default mapper, so null fields are included, unlike in
     * insert. If serialization throws, json stays an empty string and the request is still sent.
     */
    private List<DeleteBatchEntitiesResponseModel> handleActionBatchDelete(DeleteBatchEntityListModel toBeDeletedModel) throws
            IOGeneralException, UnauthorizedException, NotFound404Exception,
            ServerException, TimeoutException, DeniedByServerException, ExpectationFailedException {
        ObjectMapper mapper = new ObjectMapper();
        String json = "";
        try {
            json = mapper.writeValueAsString(toBeDeletedModel);
        } catch (IOException e) {
            e.printStackTrace();
        }
        CoreNetworkUtils networkUtils = new CoreNetworkUtils();
        List<DeleteBatchEntitiesResponseModel> responseModels;
        DeleteBatchEntitiesResponseModel[] responseModelArray;
        // URLUtils builds the batch-delete endpoint for the "Vendor" entity. The request goes
        // through networkUtils.post with "PUT" as the method, and the body is parsed into an array
        // of per-entity response models.
        String url = URLUtils.getBatchDeleteUrl("Vendor", getApplicationContext());
        responseModelArray = (DeleteBatchEntitiesResponseModel[]) networkUtils.post(url,
                AuthenticationUtils.getAuthTokenIfAny(getApplicationContext()), json,
                DeleteBatchEntitiesResponseModel[].class, "PUT", false, false, null);
        // A null array returns null. Otherwise Arrays.asList wraps the array in a fixed-size list
        // backed by it, which is Serializable for the success broadcast.
        if (responseModelArray != null) {
            responseModels = Arrays.asList(responseModelArray);
            return responseModels;
        } else {
            return null;
        }
    }

    /**
     * Inserts the vendor on the server, links its groups to the new server ID, and then stores the
     * server's copy locally. NON_NULL drops null properties from the POST body. If serialization
     * fails, json stays null and the request is still sent.
     */
    private VendorModel handleActionInsert(VendorModel model) throws
            ServerException, TimeoutException, NotFound404Exception,
            IOGeneralException, UnauthorizedException, DeniedByServerException, ExpectationFailedException {
        ObjectMapper mapper = new ObjectMapper();
        mapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
        String json = null;
        try {
            json = mapper.writeValueAsString(model);
        } catch (JsonProcessingException e1) {
            e1.printStackTrace();
        }
        CoreNetworkUtils networkUtils = new CoreNetworkUtils();
        VendorModel responseModel;

        String urlPrefix = AuthenticationUtils.INSTANCE.getCoreBaseUrl(getApplicationContext(), false);
        String url = urlPrefix + "/api//Vendor/PostVendor/";
        // The server's reply, parsed as a VendorModel, is the source of the Vendor_ID used for
        // group links and of the row stored locally.
        responseModel = (VendorModel) networkUtils.post(url,
                AuthenticationUtils.INSTANCE.getAuthTokenIfAny(getApplicationContext()),
                json,
                VendorModel.class,
                "POST", false, false, null);
        // Groups come from the submitted model, because they are assigned in separate calls after
        // the vendor exists. The loop runs only when the server returned a vendor and the list is
        // non-empty.
        List<AssignedGroupModel> groupModels = model.getAssignedGroups();
        if (responseModel != null && groupModels != null && !groupModels.isEmpty()) {
            for (AssignedGroupModel group : groupModels) {
                try {
                    // Overwrites each group's entity ID in place with the server-assigned vendor
                    // ID. The same group objects are later attached to responseModel, so the
                    // stored links point at the server ID.
                    group.setEntity_ID(responseModel.getVendor_ID());
                    // assignGroup sends one link per call. A null result means the server did not
                    // return the link; the branch below then removes the local link using the
                    // group ID and the new entity ID.
                    Object node1 = GroupedEntityAbstractUploadHelper.assignGroup(group, AuthenticationUtils.INSTANCE.getAuthTokenIfAny(getApplicationContext()), getApplicationContext());
                    // Drop the local group link when the server did not accept it
                    if (node1 == null) {
                        GroupToEntityCURD.remove(getApplicationContext(), group.getGroup_ID(), group.getEntity_ID());
                    }
                } catch (IOGeneralException e) {
                    // Each caught exception is rethrown as a new instance of the same type
                    // carrying only the message, so the original stack trace is lost.
                    // ServerException is rethrown unchanged to keep its detail. Any failure stops
                    // the loop: later groups are not sent, and the vendor the server already
                    // created is not stored locally.
                    throw new IOGeneralException(e.getMessage());
                } catch (UnauthorizedException e) {
                    throw new UnauthorizedException(e.getMessage());
                } catch (NotFound404Exception e) {
                    throw new NotFound404Exception(e.getMessage());
                } catch (ServerException e) {
                    throw e;
                } catch (TimeoutException e) {
                    throw new TimeoutException(e.getMessage());
                }
            }
            // Attaches the submitted groups, with entity IDs rewritten, so VendorCRUD.insert
            // stores them with the vendor.
            responseModel.setAssignedGroups(groupModels);
        }
        if (responseModel != null) {
            // The local insert happens only after the server accepted the vendor and every group
            // call returned without throwing.
            VendorCRUD.insert(getApplicationContext(), responseModel);
            return responseModel;
        } else {
            return null;
        }
    }

    /**
     * Merges local edits into the current server copy instead of sending the local model as a
     * whole. Fetch the server tree, refresh the local row if the server is newer, copy the UI
     * fields, PUT the merged tree, sync groups, and store the server's answer. Each network stage
     * rewraps failures as the types onHandleIntent catches.
     */
    private void handleActionUpdate(VendorModel model) throws Exception {
        ObjectMapper mapper = new ObjectMapper();
        JsonNode onServerNode = null;
        try {
            CoreNetworkUtils networkUtils = new CoreNetworkUtils();
            String urlPrefix = AuthenticationUtils.INSTANCE.getCoreBaseUrl(getApplicationContext(), false);
            String url = urlPrefix + "/api//Vendor/GetVendor/" + model.getVendor_ID();
            // A GET with no body to the vendor's own URL. The result is handled as a Jackson tree,
            // so fields VendorModel does not model survive into the PUT body.
            onServerNode = (JsonNode) (Object) networkUtils.post(url,
                    AuthenticationUtils.INSTANCE.getAuthTokenIfAny(getApplicationContext()),
                    null,
                    VendorModel.class, "GET", true, false, null);
        } catch (IOGeneralException e) {
            throw new IOGeneralException(e.getMessage());
        } catch (UnauthorizedException e) {
            throw new UnauthorizedException(e.getMessage());
        } catch (NotFound404Exception e) {
            throw new NotFound404Exception(e.getMessage());
        } catch (ServerException e) {
            // The rewrapped ServerException keeps only getDetail(), not the original object.
            throw new ServerException(e.getDetail());
        } catch (TimeoutException e) {
            throw new TimeoutException(e.getMessage());
        }

        // A missing server copy is reported as the vendor having been deleted, and nothing is
        // uploaded.
        if (onServerNode == null) {
            throw new IOGeneralException("Vendor has been deleted on server");
        }
        // Only a textual LastUpdated is compared. When it differs from the local model's value,
        // the server version is first written to the local row. For example, local "A" against
        // server "B" replaces the stored row with the server's data before the merge; equal values
        // skip this.
        JsonNode serverLastUpdated = onServerNode.get("LastUpdated");
        String serverLastUpdatedTime = null;
        if (serverLastUpdated != null) {
            if (serverLastUpdated.isTextual()) {
                serverLastUpdatedTime = serverLastUpdated.asText();
            }
            if (serverLastUpdatedTime != null && !model.getLastUpdated().equals(serverLastUpdatedTime)) {
                VendorModel v = null;
                try {
                    v = mapper.treeToValue(onServerNode, VendorModel.class);
                } catch (JsonProcessingException e) {
                    e.printStackTrace();
                    throw new Exception(e.getMessage());
                }
                VendorCRUD.update(getApplicationContext(), v);
            }
        }
        // Overlay the fields edited in the UI onto the server copy
        JsonNode cleanTouchedInUI = mapper.valueToTree(model);
        // Example: local Memo "new" and server Memo "old" put "new" into the body. A server field
        // not in the list, such as LastUpdated, keeps its server value, so the PUT carries the
        // timestamp just fetched.
        for (String fieldName : VENDOR_ELEMENTS_TOUCHED_IN_UI) {
            ((ObjectNode) onServerNode).replace(fieldName, ((ObjectNode) cleanTouchedInUI).get(fieldName));
        }
        String json = null;
        try {
            // Serialization errors of the merged tree become a plain Exception, which
            // onHandleIntent reports through its generic catch.
            json = mapper.writeValueAsString(onServerNode);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
            throw new Exception(e.getMessage());
        }
        VendorModel responseModel = null;
        try {
            CoreNetworkUtils networkUtils = new CoreNetworkUtils();
            String urlPrefix = AuthenticationUtils.INSTANCE.getCoreBaseUrl(getApplicationContext(), false);
            String url = urlPrefix + "/api//Vendor/PutVendor/";
            // The merged tree is sent with "PUT"; the reply, parsed as a VendorModel, becomes the
            // row stored locally.
            responseModel = (VendorModel) networkUtils.post(url,
                    AuthenticationUtils.INSTANCE.getAuthTokenIfAny(getApplicationContext()),
                    json,
                    VendorModel.class,
                    "PUT", false, false, null);
        } catch (IOGeneralException e) {
            throw new IOGeneralException(e.getMessage());
        } catch (UnauthorizedException e) {
            throw new UnauthorizedException(e.getMessage());
        } catch (NotFound404Exception e) {
            throw new NotFound404Exception(e.getMessage());
        } catch (ServerException e) {
            // Keeps the server's detail when present by rewrapping it; otherwise rethrows the
            // original exception so no information is dropped.
            if (e.getDetail() != null) {
                throw new ServerException(e.getDetail());
            } else {
                throw e;
            }
        } catch (TimeoutException e) {
            throw new TimeoutException(e.getMessage());
        }

        // A null PUT reply is treated like a deleted vendor, and the group sync and local update
        // are skipped.
        if (responseModel == null) {
            throw new IOGeneralException("Vendor has been deleted on server");
        }
        List<AssignedGroupModel> groupModels = null;
        try {
            // Sends the locally chosen groups for the VendorGroup module under the vendor's ID.
            // The list returned by the server replaces the groups on the response before saving.
            groupModels = GroupedEntityAbstractUploadHelper.putEntityGroups(Enums.ModuleNames.VendorGroup, model.getAssignedGroups(), model.getVendor_ID(), AuthenticationUtils.INSTANCE.getAuthTokenIfAny(getApplicationContext()), getApplicationContext());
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
        responseModel.setAssignedGroups(groupModels);
        // The local row is overwritten from the server's reply only after the PUT and the group
        // sync have both succeeded.
        VendorCRUD.update(getApplicationContext(), responseModel);
    }

    /**
     * Posts the vendor, with null properties omitted, to the conversion endpoint, and inserts the
     * returned employee locally. The local vendor row is not changed here. A null reply skips the
     * insert, yet onHandleIntent still broadcasts success, because it ignores the return value.
     */
    private EmployeeModel handleActionConverToEmployee(VendorModel model) throws ServerException, TimeoutException, NotFound404Exception, IOGeneralException, UnauthorizedException, DeniedByServerException, ExpectationFailedException {
        ObjectMapper mapper = new ObjectMapper();
        mapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
        String json = null;
        try {
            json = mapper.writeValueAsString(model);
        } catch (JsonProcessingException e1) {
            e1.printStackTrace();
        }
        CoreNetworkUtils networkUtils = new CoreNetworkUtils();
        EmployeeModel responseModel;

        String urlPrefix = AuthenticationUtils.INSTANCE.getCoreBaseUrl(getApplicationContext(), false);
        String url = urlPrefix + "/api//Vendor/ConvertVendorIntoEmployee/";
        responseModel = (EmployeeModel) networkUtils.post(url,
                AuthenticationUtils.INSTANCE.getAuthTokenIfAny(getApplicationContext()),
                json,
                EmployeeModel.class,
                "POST", false, false, null);
        if (responseModel != null) {
            EmployeeCRUD.insert(getApplicationContext(), responseModel);
            return responseModel;
        } else {
            return null;
        }

    }
}
