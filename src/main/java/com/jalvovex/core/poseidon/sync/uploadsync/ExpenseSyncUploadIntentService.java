/*
 * Uploads expense changes to a remote API on a background worker and reports each outcome by local
 * broadcast. Static starters pack an ExpenseModel or a batch-delete list into an Intent,
 * onHandleIntent dispatches on the action, and each handler does the HTTP calls and local-store
 * writes before the dispatcher broadcasts success or failure. Insert posts the model, assigns its
 * groups to the server-issued ID and stores the returned expense. Update fetches the server copy
 * as a JSON tree, overlays only the UI-editable fields, PUTs the merged tree, replaces the groups
 * and updates the local row. Batch delete sends the serialized list and hands back the server's
 * per-entity responses.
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
import com.jalvovex.core.model.ExpenseModel;
import com.jalvovex.core.model.auxilary.AssignedGroupModel;
import com.jalvovex.core.model.exceptions.ExpectationFailedException;
import com.jalvovex.core.model.exceptions.IOGeneralException;
import com.jalvovex.core.model.exceptions.NotFound404Exception;
import com.jalvovex.core.model.exceptions.ServerException;
import com.jalvovex.core.model.exceptions.TimeoutException;
import com.jalvovex.core.model.exceptions.UnauthorizedException;
import com.jalvovex.core.poseidon.http.CoreNetworkUtils;
import com.jalvovex.core.poseidon.storage.crud.ExpenseCRUD;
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
import java.util.Iterator;
import java.util.List;

/**
 * IntentService queues incoming intents and handles them one at a time on a single worker thread,
 * so an insert and a later update for the same expense run in the order they were started.
 */
public class ExpenseSyncUploadIntentService extends IntentService {

    /**
     * onHandleIntent compares these with equalsIgnoreCase; an action that matches no branch there
     * is dropped without any broadcast.
     */
    private static final String ACTION_NEW = "com.jalvovex.core.poseidon.sync.uploadsync.ACTION_NEW";
    private static final String ACTION_UPDATE = "com.jalvovex.core.poseidon.sync.uploadsync.ACTION_UPDATE";
    private static final String ACTION_DELETE = "com.jalvovex.core.poseidon.sync.uploadsync.ACTION_DELETE";

    private static final String ACTION_BATCH_DELETE = "com.jalvovex.core.poseidon.sync.uploadsync.ACTION_BATCH_DELETE";

    /**
     * Carries the Parcelable ExpenseModel for insert and update, and is reused on the batch-delete
     * server-error broadcast to send the original delete list back.
     */
    private static final String KEY_MODEL = "com.jalvovex.core.poseidon.sync.uploadsync.KEY_MODEL";
    /**
     * On an insert success broadcast this extra holds the Expense_ID the server returned.
     */
    private static final String KEY_GUID = "com.jalvovex.core.poseidon.sync.uploadsync.KEY_GUID";

    /**
     * Batch-delete broadcasts: STARTED goes out before the request, SUCCESS carries the response
     * list under KEY_MODELS, and BATCH_DELETE_UI is sent only for a ServerException.
     */
    public static final String BROADCAST_EXPENSE_BATCH_DELETE_SUCCESS_ACTION="com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_EXPENSE_BATCH_DELETE_SUCCESS_ACTION";
    public static final String BROADCAST_EXPENSE_BATCH_DELETE_STARTED_ACTION="com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_EXPENSE_BATCH_DELETE_STARTED_ACTION";
    public static final String BROADCAST_EXPENSE_BATCH_DELETE_UI="com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_EXPENSE_BATCH_DELETE_UI";



    /**
     * Insert success has its own action and update success another, but both share
     * INSERT_UPDATE_FAILURE; the EXPENSECODE failure action is what every other batch-delete error
     * is reported under.
     */
    public static final String BROADCAST_EXPENSE_INSERT_SUCCESS = "com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_EXPENSE_INSERT_SUCCESS";
    public static final String BROADCAST_EXPENSE_INSERT_UPDATE_SUCCESS = "com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_EXPENSE_INSERT_UPDATE_SUCCESS";
    public static final String BROADCAST_EXPENSE_INSERT_UPDATE_FAILURE = "com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_EXPENSE_INSERT_UPDATE_FAILURE";
    public static final String BROADCAST_EXPENSECODE_DOWNLOAD_FAILURE_ACTION = "com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_EXPENSECODE_DOWNLOAD_FAILURE_ACTION";



    /**
     * JSON property names copied from the local model onto the server copy during update; every
     * field not named here keeps the value the server returned, LastUpdated included.
     */
    ArrayList<String> EXPENSE_ELEMENTS_TOUCHED_IN_UI = new ArrayList<String>(Arrays.asList("Description", "Code",
            "Sub", "CostRate", "Markup", "PurchaseTaxRate", "Tax1", "Tax2",
            "Tax3", "Billable", "Reimbursable", "IsProduct",
            "DefaultGroup_ID", "DefaultGroupID", "Class_ID", "ClassID",
            "IncomeAccount_ID", "DisplayIncomeAccount", "ExpenseAccount_ID",
            "DisplayExpenseAccount", "Type", "IsActive", "Tax1", "Tax2", "Tax3", "Memo", "CustomFields"));

    /**
     * The name given to the superclass is used for the worker thread.
     */
    public ExpenseSyncUploadIntentService() {
        super("ExpenseSyncUploadIntentService");
    }


    /**
     * Returns at once; the result arrives later as BROADCAST_EXPENSE_INSERT_SUCCESS or
     * BROADCAST_EXPENSE_INSERT_UPDATE_FAILURE.
     */
    public static void startActionInsert(Context context, ExpenseModel insertModel) {
        Intent intent = new Intent(context, ExpenseSyncUploadIntentService.class);
        intent.setAction(ACTION_NEW);
        intent.putExtra(KEY_MODEL, insertModel);
        context.startService(intent);
    }

    /**
     * Returns at once; the result arrives as BROADCAST_EXPENSE_INSERT_UPDATE_SUCCESS or the shared
     * failure broadcast.
     */
    public static void startActionUpdate(Context context, ExpenseModel updateModel) {
        Intent intent = new Intent(context, ExpenseSyncUploadIntentService.class);
        intent.setAction(ACTION_UPDATE);
        intent.putExtra(KEY_MODEL, updateModel);
        context.startService(intent);
    }

    /**
     * The list is stored under a literal key that onHandleIntent reads back with the same literal,
     * so the two strings must stay identical.
     */
    public static void startActionBatchDelete(Context context, DeleteBatchEntityListModel tobedeletedModels) {
        Intent intent = new Intent(context, ExpenseSyncUploadIntentService.class);
        intent.setAction(ACTION_BATCH_DELETE);
        intent.putExtra("com.jalvovex.core.ui.KEY_BATCH_DELETE_MODEL", tobedeletedModels);
        context.startService(intent);
    }


    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            ExpenseModel expenseModel = intent.getParcelableExtra(KEY_MODEL);
            DeleteBatchEntityListModel deleteBatchEntityListModel=intent.getParcelableExtra("com.jalvovex.core.ui.KEY_BATCH_DELETE_MODEL");
            final String _id = intent.getStringExtra(KEY_GUID);
            final String action = intent.getAction();
            if (action.equalsIgnoreCase(ACTION_NEW)) {
                try {
                    // If the server returned no model, handleActionInsert gives null; the success
                    // broadcast is still sent, just without the KEY_GUID extra.
                    final ExpenseModel model = handleActionInsert(expenseModel);
                    Intent broadcastIntent = new Intent(BROADCAST_EXPENSE_INSERT_SUCCESS);
                    broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", getResources().getString(R.string.save_success_message));
                    if (model != null)
                        broadcastIntent.putExtra(KEY_GUID, model.getExpense_ID());
                    LocalBroadcastManager.getInstance(ExpenseSyncUploadIntentService.this).sendBroadcast(broadcastIntent);
                } catch (IOGeneralException |
                        UnauthorizedException |
                        NotFound404Exception |
                        ServerException |
                        TimeoutException |
                        DeniedByServerException |
                        ExpectationFailedException e) {
                    e.printStackTrace();
                    Intent errorBroadcast = new Intent(BROADCAST_EXPENSE_INSERT_UPDATE_FAILURE);
                    errorBroadcast.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(ExpenseSyncUploadIntentService.this).sendBroadcast(errorBroadcast);
                }
            } else if (action.equalsIgnoreCase(ACTION_UPDATE)) {
                try {
                    // The catch list ends with Exception, so JSON merge errors that
                    // handleActionUpdate wraps as a plain Exception also become a failure
                    // broadcast.
                    handleActionUpdate(expenseModel);
                    Intent broadcastIntent = new Intent(BROADCAST_EXPENSE_INSERT_UPDATE_SUCCESS);
                    broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", getResources().getString(R.string.update_success_message));
                    LocalBroadcastManager.getInstance(ExpenseSyncUploadIntentService.this).sendBroadcast(broadcastIntent);

                } catch (IOGeneralException e) {
                    e.printStackTrace();
                    Intent errorBroadcast = new Intent(BROADCAST_EXPENSE_INSERT_UPDATE_FAILURE);
                    errorBroadcast.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(ExpenseSyncUploadIntentService.this).sendBroadcast(errorBroadcast);
                } catch (UnauthorizedException e) {
                    e.printStackTrace();
                    Intent errorBroadcast = new Intent(BROADCAST_EXPENSE_INSERT_UPDATE_FAILURE);
                    errorBroadcast.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(ExpenseSyncUploadIntentService.this).sendBroadcast(errorBroadcast);
                } catch (NotFound404Exception e) {
                    e.printStackTrace();
                    Intent errorBroadcast = new Intent(BROADCAST_EXPENSE_INSERT_UPDATE_FAILURE);
                    errorBroadcast.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(ExpenseSyncUploadIntentService.this).sendBroadcast(errorBroadcast);
                } catch (ServerException e) {
                    e.printStackTrace();
                    Intent errorBroadcast = new Intent(BROADCAST_EXPENSE_INSERT_UPDATE_FAILURE);
                    errorBroadcast.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(ExpenseSyncUploadIntentService.this).sendBroadcast(errorBroadcast);
                } catch (TimeoutException e) {
                    e.printStackTrace();
                    Intent errorBroadcast = new Intent(BROADCAST_EXPENSE_INSERT_UPDATE_FAILURE);
                    errorBroadcast.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(ExpenseSyncUploadIntentService.this).sendBroadcast(errorBroadcast);
                } catch (Exception e) {
                    e.printStackTrace();
                    Intent errorBroadcast = new Intent(BROADCAST_EXPENSE_INSERT_UPDATE_FAILURE);
                    errorBroadcast.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(ExpenseSyncUploadIntentService.this).sendBroadcast(errorBroadcast);
                }

            } else if (action.equalsIgnoreCase(ACTION_BATCH_DELETE)){

                try{
                    // Sent before the network call so a receiver can show progress even when the
                    // request then fails.
                    Intent startingintet=new Intent(BROADCAST_EXPENSE_BATCH_DELETE_STARTED_ACTION);
                    LocalBroadcastManager.getInstance(ExpenseSyncUploadIntentService.this).sendBroadcast(startingintet);
                    // The returned list may be null when the server response held no body array;
                    // it is passed on as a null extra.
                    final List<DeleteBatchEntitiesResponseModel> toBeDeletedIds=handleActionBatchDelete(deleteBatchEntityListModel);
                    final Intent deleteSuccessIntentBroad=new Intent(BROADCAST_EXPENSE_BATCH_DELETE_SUCCESS_ACTION);
                    // The list from Arrays.asList is Serializable, which this cast and the extra
                    // rely on.
                    deleteSuccessIntentBroad.putExtra("com.jalvovex.core.ui.KEY_MODELS",(Serializable)toBeDeletedIds);
                    LocalBroadcastManager.getInstance(ExpenseSyncUploadIntentService.this).sendBroadcast(deleteSuccessIntentBroad);

                } catch (NotFound404Exception err){

                    // NotFound, timeout, IO, unauthorized, denied and expectation-failed errors
                    // are all reported the same way, as a message under the EXPENSECODE failure
                    // action.
                    final Intent errorIntent=new Intent(BROADCAST_EXPENSECODE_DOWNLOAD_FAILURE_ACTION);
                    errorIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE",err.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(ExpenseSyncUploadIntentService.this).sendBroadcast(errorIntent);
                    err.printStackTrace();

                } catch (TimeoutException err) {

                    final Intent errorIntent=new Intent(BROADCAST_EXPENSECODE_DOWNLOAD_FAILURE_ACTION);
                    errorIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE",err.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(ExpenseSyncUploadIntentService.this).sendBroadcast(errorIntent);
                    err.printStackTrace();

                } catch (ServerException err) {

                    // A server error is reported differently: the original delete list and the
                    // exception object itself, which is Serializable as every Throwable is, go to
                    // the UI action so the receiver can inspect the details and the affected
                    // entities.
                    final Intent errorIntent=new Intent(BROADCAST_EXPENSE_BATCH_DELETE_UI);
                    errorIntent.putExtra(KEY_MODEL,deleteBatchEntityListModel);
                    errorIntent.putExtra("com.jalvovex.core.ui.KEY_ERROR_MODEL",(Serializable)err);
                    LocalBroadcastManager.getInstance(ExpenseSyncUploadIntentService.this).sendBroadcast(errorIntent);
                    err.printStackTrace();

                } catch (IOGeneralException err) {

                    final Intent errorIntent=new Intent(BROADCAST_EXPENSECODE_DOWNLOAD_FAILURE_ACTION);
                    errorIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE",err.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(ExpenseSyncUploadIntentService.this).sendBroadcast(errorIntent);
                    err.printStackTrace();

                } catch (UnauthorizedException err) {

                    final Intent errorIntent=new Intent(BROADCAST_EXPENSECODE_DOWNLOAD_FAILURE_ACTION);
                    errorIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE",err.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(ExpenseSyncUploadIntentService.this).sendBroadcast(errorIntent);
                    err.printStackTrace();

                } catch (DeniedByServerException err) {

                    err.printStackTrace();
                    final Intent errorIntent=new Intent(BROADCAST_EXPENSECODE_DOWNLOAD_FAILURE_ACTION);
                    errorIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE",err.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(ExpenseSyncUploadIntentService.this).sendBroadcast(errorIntent);


                } catch (ExpectationFailedException err) {

                    err.printStackTrace();
                    final Intent errorIntent=new Intent(BROADCAST_EXPENSECODE_DOWNLOAD_FAILURE_ACTION);
                    errorIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE",err.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(ExpenseSyncUploadIntentService.this).sendBroadcast(errorIntent);

                }

            }

        }

    }

    /**
     * Serializes the whole delete list to JSON and sends it in one request. The server answers
     * with an array of per-entity responses, which is returned as a list.
     */
    private List<DeleteBatchEntitiesResponseModel> handleActionBatchDelete(DeleteBatchEntityListModel toBeDeletedModel) throws IOGeneralException, UnauthorizedException, NotFound404Exception, ServerException, TimeoutException, DeniedByServerException, ExpectationFailedException {
        DeleteBatchEntitiesResponseModel [] model=null;
        String requestJson=null;
        ObjectMapper mapper=new ObjectMapper();


        // If serialization fails, the request still goes out with an empty string as its body.
        try {
          requestJson= mapper.writeValueAsString(toBeDeletedModel);
         } catch (IOException e) {
            e.printStackTrace();
          requestJson="";
         }

        final CoreNetworkUtils coreNetworkUtils= new CoreNetworkUtils();
        // The batch-delete endpoint is built from the entity name "Expense" by URLUtils.
        String baseurl= URLUtils.getBatchDeleteUrl("Expense",getApplicationContext());
       String token=AuthenticationUtils.INSTANCE.getAuthTokenIfAny(getApplicationContext());


        // The post helper is given "PUT" as the method and the array class, so the response is
        // read as an array of responses.
        model = (DeleteBatchEntitiesResponseModel[]) coreNetworkUtils.post(baseurl,
                            token, requestJson, DeleteBatchEntitiesResponseModel[].class
                            , "PUT", false, false, null);


         // Wraps the array in a fixed-size list view; a null response gives null rather than an
         // empty list.
         return (model!=null)? Arrays.asList(model):null;



    }


    /**
     * Posts a new expense, and when the server returns it, assigns each requested group to the
     * server-issued Expense_ID. The returned expense, with those groups attached, is then stored
     * locally. Returns that stored model, or null when the server returned nothing.
     */
    private ExpenseModel handleActionInsert(ExpenseModel expenseModel)
            throws ServerException, TimeoutException, NotFound404Exception, IOGeneralException, UnauthorizedException, DeniedByServerException, ExpectationFailedException {

        ObjectMapper mapper = new ObjectMapper();
        // NON_NULL leaves null fields out of the JSON, so unset properties are not sent at all.
        mapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
        String payload = null;
        // A serialization failure is only logged; payload then stays null and the request is still
        // made.
        try {
            payload = mapper.writeValueAsString(expenseModel);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
        CoreNetworkUtils network = new CoreNetworkUtils();
        ExpenseModel model = (ExpenseModel) network.post(
                AuthenticationUtils.INSTANCE.getCoreBaseUrl(getApplicationContext(),false) + "/api//Expense/PostExpense/",
                AuthenticationUtils.INSTANCE.getAuthTokenIfAny(getApplicationContext()), payload, ExpenseModel.class,
                "POST", false, false, null);

        //Storing groups here if they exist
        List<AssignedGroupModel> groups = expenseModel.getAssignedGroups();
        // Groups can only be linked once the server has issued an ID, so nothing is assigned when
        // the response is null or there are no groups.
        if (model != null && groups != null && !groups.isEmpty()) { //Only in this case can we add to the groups

            for (Iterator<AssignedGroupModel> it = groups.iterator();
                 it.hasNext();
            ) {

                AssignedGroupModel groupModel = null;
                try {
                    groupModel = it.next();
                    // Each group is pointed at the server-issued ID before assignment; the same
                    // mutated objects are later attached to the stored model.
                    groupModel.setEntity_ID(model.getExpense_ID());
                    Object object = GroupedEntityAbstractUploadHelper.
                            assignGroup(groupModel,
                                    AuthenticationUtils.INSTANCE.getAuthTokenIfAny(getApplicationContext()),
                                    getApplicationContext());
                    // A null result from assignGroup removes the local group-to-entity link for
                    // that group and expense pair.
                    if (object == null)
                        GroupToEntityCURD.remove(getApplicationContext(),
                                groupModel.getGroup_ID(),
                                groupModel.getEntity_ID());

                } catch (IOGeneralException e) {
                    // Any of these errors ends the loop, so later groups are not assigned and the
                    // expense is not inserted locally.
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
            // Attaches the caller's group list, now carrying the server ID, to the server's model
            // before the local insert.
            model.setAssignedGroups(groups);
        }
        if (model != null) {
            // The local row is written only from the server's response, never from the unsent
            // input model.
            ExpenseCRUD.insert(getApplicationContext(), model);
            return model;
        }

        return null;


    }

    /**
     * Merges the local edits onto the server's current copy, so fields the UI cannot change keep
     * their server values. The merged tree is sent with PUT, the groups are replaced, and the
     * local row is overwritten with the server's answer. Every step throws on failure, leaving the
     * dispatcher to report it.
     */
    private void handleActionUpdate(ExpenseModel expenseModel) throws Exception {

        ObjectMapper mapper = new ObjectMapper();
        JsonNode model;
        try {
            // GETs the current server record for this Expense_ID and uses the result as a Jackson
            // tree; this call passes true in the flag where the other calls pass false.
            model = (JsonNode) (Object) new CoreNetworkUtils().post(
                    AuthenticationUtils.INSTANCE.getCoreBaseUrl(getApplicationContext(),false) + "/api//Expense/GetExpense/" + expenseModel.getExpense_ID(),
                    AuthenticationUtils.INSTANCE.getAuthTokenIfAny(getApplicationContext()), null, ExpenseModel.class,
                    "GET", true, false, null);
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
        } catch (DeniedByServerException e) {
            throw new DeniedByServerException(e.getMessage());
        }
        // A missing server record is reported as an IOGeneralException, which the dispatcher turns
        // into a failure broadcast.
        if (model == null)
            throw new IOGeneralException("Expense has been deleted on server");

        // Only a textual LastUpdated is compared. For example, local "T1" against server "T2"
        // converts the server tree to a model and writes it locally before the merge, so the local
        // row matches the server even if the PUT later fails.
        if (model.get("LastUpdated") != null && model.get("LastUpdated").isTextual()) {
            String lastUpdated = model.get("LastUpdated").asText();
            if (lastUpdated != null && !expenseModel.getLastUpdated().equals(lastUpdated)) {
                ExpenseModel newer;
                try {
                    newer = mapper.treeToValue(model, ExpenseModel.class);
                } catch (JsonProcessingException e) {
                    e.printStackTrace();
                    throw new Exception(e.getMessage());
                }
                ExpenseCRUD.update(getApplicationContext(), newer);

            }
        }

        // This mapper keeps nulls, so a field that is null locally replaces the server value with
        // JSON null. For example, a server copy with Description "Old" and Memo "x" merged with
        // local Description "New" and a null Memo sends Description "New" and Memo null.
        JsonNode newPayloadModel = mapper.valueToTree(expenseModel);
        for (String element : EXPENSE_ELEMENTS_TOUCHED_IN_UI) {
            ((ObjectNode) model).replace(element, ((ObjectNode) newPayloadModel).get(element));
        }

        String payload = null;

        try {
            // A serialization failure is wrapped as a generic Exception, which reaches the
            // dispatcher's final catch.
            payload = mapper.writeValueAsString(model);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
            throw new Exception(e.getMessage());
        }


        ExpenseModel expenseReturn;
        try {
            // Sends the merged tree, with the server's own LastUpdated kept, as the update body.
            expenseReturn = (ExpenseModel) new CoreNetworkUtils().post(
                    AuthenticationUtils.INSTANCE.getCoreBaseUrl(getApplicationContext(),false) + "/api//Expense/PutExpense/",
                    AuthenticationUtils.INSTANCE.getAuthTokenIfAny(getApplicationContext()), payload, ExpenseModel.class,
                    "PUT", false, false, null);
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
        } catch (DeniedByServerException e) {
            throw new DeniedByServerException(e.getMessage());
        }
        // A null PUT response is treated the same way as a missing server record.
        if (expenseReturn == null)
            throw new IOGeneralException("Expense has been deleted on server");

        List<AssignedGroupModel> groups;
        try {
            // Replaces the server-side groups with the local model's list, keyed by the local
            // Expense_ID; the result is the group list stored locally.
            groups = GroupedEntityAbstractUploadHelper.
                    putEntityGroups(Enums.ModuleNames.ExpenseGroup,
                            expenseModel.getAssignedGroups(),
                            expenseModel.getExpense_ID()
                            ,
                            AuthenticationUtils.INSTANCE.getAuthTokenIfAny(getApplicationContext()),
                            getApplicationContext());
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
        } catch (DeniedByServerException e) {
            throw new DeniedByServerException(e.getMessage());
        }

        // The local row is overwritten with the PUT response plus the returned groups, replacing
        // any refresh written earlier from the GET.
        expenseReturn.setAssignedGroups(groups);
        ExpenseCRUD.update(getApplicationContext(), expenseReturn);

    }

}
