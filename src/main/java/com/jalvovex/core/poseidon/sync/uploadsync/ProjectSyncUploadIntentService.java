/*
 * Pushes project creates, edits and batch deletes to the server in the background and reports each
 * outcome to the app through local broadcasts. The static start helpers pack a ProjectModel or a
 * batch-delete list into an Intent, and onHandleIntent runs on the IntentService worker thread and
 * branches on the action. Each branch calls one handler and turns its result, or each exception
 * that branch catches, into a broadcast carrying a message or an error object. Insert posts the
 * model, links its assigned groups to the returned project id and stores the server copy locally.
 * Update fetches the current server JSON, saves it locally when its LastUpdated differs, overlays
 * the fields in PROJECT_ELEMENTS_TOUCHED_IN_UI from the local model, PUTs the merged tree, then
 * updates groups and the local row.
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
import com.jalvovex.core.model.ProjectModel;
import com.jalvovex.core.model.auxilary.AssignedGroupModel;
import com.jalvovex.core.model.exceptions.ExpectationFailedException;
import com.jalvovex.core.model.exceptions.IOGeneralException;
import com.jalvovex.core.model.exceptions.NotFound404Exception;
import com.jalvovex.core.model.exceptions.ServerException;
import com.jalvovex.core.model.exceptions.TimeoutException;
import com.jalvovex.core.model.exceptions.UnauthorizedException;
import com.jalvovex.core.poseidon.http.CoreNetworkUtils;
import com.jalvovex.core.poseidon.storage.crud.GroupToEntityCURD;
import com.jalvovex.core.poseidon.storage.crud.ProjectCRUD;
import com.jalvovex.core.poseidon.sync.GroupedEntityAbstractUploadHelper;
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils;
import com.jalvovex.core.ui.project.edit.ProjectEditActivity;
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

public class ProjectSyncUploadIntentService extends IntentService {

    /**
     * Action strings written by the start helpers and matched case-insensitively in
     * onHandleIntent; a new action needs both a helper and a branch there.
     */
    private static final String ACTION_NEW = "com.jalvovex.core.poseidon.sync.uploadsync.ACTION_NEW";
    private static final String ACTION_UPDATE = "com.jalvovex.core.poseidon.sync.uploadsync.ACTION_UPDATE";
    private static final String ACTION_DELETE = "com.jalvovex.core.poseidon.sync.uploadsync.ACTION_DELETE";
    private static final String ACTION_BATCH_DELETE = "com.jalvovex.core.poseidon.sync.uploadsync.ACTION_BATCH_DELETE";


    /**
     * Broadcast actions sent through LocalBroadcastManager, so only receivers registered in this
     * app process with these exact strings see them, including the batch-delete ones that carry a
     * different package prefix.
     */
    public static final String BROADCAST_PROJECT_INSERT_SUCCESS = "com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_PROJECT_INSERT_SUCCESS";
    public static final String BROADCAST_PROJECT_UPDATE_SUCCESS = "com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_PROJECT_UPDATE_SUCCESS";
    public static final String BROADCAST_PROJECT_INSERT_UPDATE_FAILURE = "com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_PROJECT_INSERT_UPDATE_FAILURE";
    public static final String BROADCAST_PROJECT_DOWNLOAD_FAILURE_ACTION = "com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_PROJECT_DOWNLOAD_FAILURE_ACTION";
    public static final String BROADCAST_PROJECT_BATCH_DELETE_UI = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_PROJECT_BATCH_DELETE_UI";
    public static final String BROADCAST_PROJECT_BATCH_DELETE_STARTED_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_PROJECT_BATCH_DELETE_STARTED_ACTION";
    public static final String BROADCAST_PROJECT_BATCH_DELETE_SUCCESS_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_PROJECT_BATCH_DELETE_SUCCESS_ACTION";
    /**
     * Sent only from the update branch, and only for a ServerException that reaches it, carrying
     * the exception itself as the error extra instead of a message string.
     */
    public static final String BROADCAST_PROJECT_UPDATE_SERVER_EXCEPTION = "com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_PROJECT_UPDATE_SERVER_EXCEPTION";

    /**
     * Top-level JSON property names whose values are taken from the local model and written over
     * the server copy before an update is PUT; any property not named here keeps its server value.
     * Repeated names such as Status or Name just redo the same replacement, and names like Street1
     * or City are replaced only at the top level of the tree, not inside nested objects.
     */
    ArrayList<String> PROJECT_ELEMENTS_TOUCHED_IN_UI = new ArrayList<>(Arrays.asList(
            "ProjectID",
            "Code",
            "Name",
            "ContractType",
            "ContractAmount",
            "ClientID",
            "CompletedOn",
            "Client_ID",
            "Manager_ID",
            "ManagerFullName",
            "Principal_ID",
            "PrincipalID",
            "Originator_ID",
            "OriginatorID",
            "FeeSchedule_ID",
            "FeeScheduleID",
            "Status",
            "RecurringBillAmount",
            "RecurringFrequency",
            "FixedFee",
            "FixedFeePercentage",
            "Status",
            "StartDate",
            "DueDate",
            "Memo",
            "MyState",
            "MainServiceTax",
            "MainExpenseTax",
            "DefaultGroup_ID",
            "DefaultGroupID",
            "PaymentTermID",
            "PaymentTerm_ID",
            "CurrencyMultiplier_ID",
            "CurrencyMultiplierID",
            "ClassName",
            "Class_ID",
            "Budget_ID",
            "BudgetID",
            "Estimate_ID",
            "EstimateID",
            "Address",
            "UserPrompts",
            "BillingContact_ID"
            , "BillingContactID"
            , "ProjectType"
            , "Description"
            , "ARAccount_ID"
            , "DisplayARAccount"
            , "IncomeAccount_ID"
            , "DisplayIncomeAccount"
            , "TrustAccount_ID"
            , "DisplayTrustAccount"
            , "ExpenseAccount_ID"
            , "DisplayExpenseAccount"
            , "LiabilityAccount_ID"
            , "DisplayLiabilityAccount"
            , "PercentComplete"
            , "SendInvoiceToContact"
            , "ContractLaborAmount"
            , "ContractExpAmount"
            , "CustomFields", "Parent_ID", "Class_ID", "Name", "Street1", "Street2", "State", "Zip", "Country", "City", "TermsTable_ID", "Name", "CurrencyMultiplier_ID", "Country", "PaymentService_ID", "PaymentServices"));

    /**
     * The worker thread name passed to IntentService.
     */
    public ProjectSyncUploadIntentService() {
        super("ProjectSyncUploadIntentService");
    }


    /**
     * The model is put under the same extra key that onHandleIntent reads back, so both strings
     * must stay identical for the branch to receive it.
     */
    public static void startActionInsert(Context context, ProjectModel projectModel, ProjectEditActivity from) {
        Intent intent = new Intent(context, ProjectSyncUploadIntentService.class);
        intent.setAction(ACTION_NEW);
        intent.putExtra("com.jalvovex.core.ui.key_model", projectModel);
        context.startService(intent);
    }


    /**
     * Same packing as insert but with the update action; onHandleIntent does not forward a GUID to
     * the update success broadcast.
     */
    public static void startActionUpdate(Context context, ProjectModel projectModel, ProjectEditActivity from) {
        Intent intent = new Intent(context, ProjectSyncUploadIntentService.class);
        intent.setAction(ACTION_UPDATE);
        intent.putExtra("com.jalvovex.core.ui.key_model", projectModel);
        context.startService(intent);
    }


    /**
     * The batch list goes under its own extra key, separate from the single-model key, so one
     * Intent never needs both.
     */
    public static void startActionBatchDelete(Context context, DeleteBatchEntityListModel tobedeletedModels) {
        Intent intent = new Intent(context, ProjectSyncUploadIntentService.class);
        intent.setAction(ACTION_BATCH_DELETE);
        intent.putExtra("com.jalvovex.core.ui.KEY_BATCH_DELETE_MODEL", tobedeletedModels);
        context.startService(intent);
    }


    /**
     * IntentService delivers intents one at a time on a single worker thread, so an insert, update
     * and batch delete queued together run in order and never overlap.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            // Both extras are read whatever the action; the one the start helper did not set comes
            // back null and is simply not used by that branch.
            final ProjectModel projectModel = intent.getParcelableExtra("com.jalvovex.core.ui.key_model");
            final DeleteBatchEntityListModel batchDeleteModel = intent.getParcelableExtra("com.jalvovex.core.ui.KEY_BATCH_DELETE_MODEL");
            intent.getStringExtra("com.jalvovex.core.ui.KEY_GUID");
            // The action must be non-null, which holds for intents built by the start helpers
            // above.
            final String action = intent.getAction();

            if (action.equalsIgnoreCase(ACTION_NEW)) {
                Intent localIntent;
                try {
                    // Success is broadcast only when handleActionInsert returns without throwing,
                    // which means the server returned a project and the local insert ran.
                    handleActionInsert(projectModel);
                    localIntent = new Intent(BROADCAST_PROJECT_INSERT_SUCCESS);
                    localIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", getResources().getString(R.string.save_success_message));
                    // The GUID extra is the project id of the model that was sent, not of the copy
                    // returned by the server.
                    localIntent.putExtra("com.jalvovex.core.ui.KEY_GUID", projectModel.getProject_ID());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(localIntent);
                } catch (IOGeneralException e) {
                    e.printStackTrace();
                    localIntent = new Intent(BROADCAST_PROJECT_INSERT_UPDATE_FAILURE);
                    localIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(localIntent);
                } catch (UnauthorizedException e) {
                    e.printStackTrace();
                    localIntent = new Intent(BROADCAST_PROJECT_INSERT_UPDATE_FAILURE);
                    localIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(localIntent);
                } catch (NotFound404Exception e) {
                    e.printStackTrace();
                    localIntent = new Intent(BROADCAST_PROJECT_INSERT_UPDATE_FAILURE);
                    localIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(localIntent);
                } catch (ServerException e) {
                    e.printStackTrace();
                    localIntent = new Intent(BROADCAST_PROJECT_INSERT_UPDATE_FAILURE);
                    localIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(localIntent);
                } catch (TimeoutException e) {
                    e.printStackTrace();
                    localIntent = new Intent(BROADCAST_PROJECT_INSERT_UPDATE_FAILURE);
                    localIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(localIntent);
                } catch (DeniedByServerException e) {
                    e.printStackTrace();
                    localIntent = new Intent(BROADCAST_PROJECT_INSERT_UPDATE_FAILURE);
                    localIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(localIntent);
                } catch (ExpectationFailedException e) {
                    e.printStackTrace();
                    localIntent = new Intent(BROADCAST_PROJECT_INSERT_UPDATE_FAILURE);
                    localIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(localIntent);
                }

            } else if (action.equalsIgnoreCase(ACTION_UPDATE)) {
                Intent localIntent;
                try {
                    // handleActionUpdate declares Exception, so the final catch below also covers
                    // JSON conversion failures, DeniedByServerException and
                    // ExpectationFailedException.
                    handleActionUpdate(projectModel);
                    localIntent = new Intent(BROADCAST_PROJECT_UPDATE_SUCCESS);
                    localIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", getResources().getString(R.string.update_success_message));
                    LocalBroadcastManager.getInstance(this).sendBroadcast(localIntent);
                } catch (IOGeneralException e) {
                    e.printStackTrace();
                    localIntent = new Intent(BROADCAST_PROJECT_INSERT_UPDATE_FAILURE);
                    localIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(localIntent);
                } catch (UnauthorizedException e) {
                    e.printStackTrace();
                    localIntent = new Intent(BROADCAST_PROJECT_INSERT_UPDATE_FAILURE);
                    localIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(localIntent);
                } catch (NotFound404Exception e) {
                    e.printStackTrace();
                    localIntent = new Intent(BROADCAST_PROJECT_INSERT_UPDATE_FAILURE);
                    localIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(localIntent);
                } catch (ServerException e) {
                    // A ServerException reaches here from the GET with any type, but from the PUT
                    // only when its type starts with user; other PUT server errors arrive as
                    // IOGeneralException and get the plain failure broadcast.
                    e.printStackTrace();
                    localIntent = new Intent(BROADCAST_PROJECT_UPDATE_SERVER_EXCEPTION);
                    // The exception object itself is put into the Intent as a Serializable so the
                    // receiver can read its details.
                    localIntent.putExtra("com.jalvovex.core.ui.KEY_ERROR_MODEL", (Serializable) e);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(localIntent);
                } catch (TimeoutException e) {
                    e.printStackTrace();
                    localIntent = new Intent(BROADCAST_PROJECT_INSERT_UPDATE_FAILURE);
                    localIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(localIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                    localIntent = new Intent(BROADCAST_PROJECT_INSERT_UPDATE_FAILURE);
                    localIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(ProjectSyncUploadIntentService.this).sendBroadcast(localIntent);
                }

            } else if (action.equalsIgnoreCase(ACTION_BATCH_DELETE)) {
                try {

                    // The started broadcast goes out before the network call so listeners can
                    // react while the request is still running.
                    Intent localIntentStarted = new Intent(BROADCAST_PROJECT_BATCH_DELETE_STARTED_ACTION);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(localIntentStarted);

                    final List<DeleteBatchEntitiesResponseModel> responseModels = handleActionBatchDelete(batchDeleteModel);

                    Intent localIntent = new Intent(BROADCAST_PROJECT_BATCH_DELETE_SUCCESS_ACTION);
                    // responseModels is the list returned by the handler and is null when the
                    // server returned nothing; a list made with Arrays.asList is Serializable,
                    // which the cast relies on.
                    localIntent.putExtra("com.jalvovex.core.ui.KEY_MODELS", (Serializable) responseModels);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(localIntent);

                } catch (NotFound404Exception e) {
                    // Failures in the batch branch, except ServerException, are reported under the
                    // download-failure action with the localized message.
                    Intent localIntent = new Intent(BROADCAST_PROJECT_DOWNLOAD_FAILURE_ACTION);
                    localIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(localIntent);
                    e.printStackTrace();
                } catch (TimeoutException e) {
                    Intent localIntent = new Intent(BROADCAST_PROJECT_DOWNLOAD_FAILURE_ACTION);
                    localIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(localIntent);
                    e.printStackTrace();
                } catch (ServerException e) {
                    // For a server error the original batch model is sent back together with the
                    // exception, so the receiver knows which deletion attempt failed.
                    Intent localIntent = new Intent(BROADCAST_PROJECT_BATCH_DELETE_UI);
                    localIntent.putExtra("com.jalvovex.core.ui.key_model", batchDeleteModel);
                    localIntent.putExtra("com.jalvovex.core.ui.KEY_ERROR_MODEL", (Serializable) e);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(localIntent);
                    e.printStackTrace();
                } catch (IOGeneralException e) {
                    Intent localIntent = new Intent(BROADCAST_PROJECT_DOWNLOAD_FAILURE_ACTION);
                    localIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(localIntent);
                    e.printStackTrace();
                } catch (UnauthorizedException e) {
                    Intent localIntent = new Intent(BROADCAST_PROJECT_DOWNLOAD_FAILURE_ACTION);
                    localIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(localIntent);
                    e.printStackTrace();
                } catch (DeniedByServerException e) {
                    Intent localIntent = new Intent(BROADCAST_PROJECT_DOWNLOAD_FAILURE_ACTION);
                    localIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(localIntent);
                    e.printStackTrace();
                } catch (ExpectationFailedException e) {
                    Intent localIntent = new Intent(BROADCAST_PROJECT_DOWNLOAD_FAILURE_ACTION);
                    localIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(localIntent);
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Serializes the batch model to JSON, sends it with the PUT method to the batch-delete URL
     * built for Project, and returns the server's results as a fixed-size list, or null when no
     * response object came back.
     */
    private List<DeleteBatchEntitiesResponseModel> handleActionBatchDelete(DeleteBatchEntityListModel toBeDeletedModel) throws
            IOGeneralException, UnauthorizedException, NotFound404Exception, ServerException, TimeoutException, DeniedByServerException, ExpectationFailedException {
        // A default ObjectMapper is used here, so null fields of the batch model are written out
        // as JSON nulls, unlike the insert path.
        final ObjectMapper mapper = new ObjectMapper();
        String postString = "";

        // If serialization fails the exception is only printed and postString stays empty, and
        // that empty body is still sent.
        try {
            postString = mapper.writeValueAsString(toBeDeletedModel);
        } catch (IOException e) {
            e.printStackTrace();
        }
        CoreNetworkUtils networkUtils = new CoreNetworkUtils();
        String batchDeleteUrl = URLUtils.getBatchDeleteUrl("Project", getApplicationContext());
        // The response type given is an array class, so a non-null result is a
        // DeleteBatchEntitiesResponseModel array, which the cast below depends on.
        final Object deletedResponseModel = networkUtils.post(batchDeleteUrl, AuthenticationUtils.getAuthTokenIfAny(getApplicationContext()), postString, DeleteBatchEntitiesResponseModel[].class, "PUT", false, false, null);
        if (deletedResponseModel != null) {
            return Arrays.asList((DeleteBatchEntitiesResponseModel[]) deletedResponseModel);
        }
        return null;
    }


    /**
     * Posts a new project, then assigns each of its groups on the server using the project id the
     * server returned, and finally stores the server's copy in the local database.
     */
    private void handleActionInsert(ProjectModel newModel) throws ServerException, TimeoutException, NotFound404Exception, IOGeneralException, UnauthorizedException, DeniedByServerException, ExpectationFailedException {
        final ObjectMapper mapper = new ObjectMapper();
        // NON_NULL inclusion leaves fields that are null on the model out of the posted JSON
        // entirely.
        mapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
        // If serialization fails the exception is only printed and a null body is passed to the
        // post call.
        String postString = null;

        try {
            postString = mapper.writeValueAsString(newModel);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
        CoreNetworkUtils networkUtils = new CoreNetworkUtils();
        final String url = AuthenticationUtils.getCoreBaseUrl(getApplicationContext(), false) + "/api//Project/PostDetailProject";
        // The result is treated as a ProjectModel and holds the server's version of the new
        // project, including the project id used for group links below.
        final Object deletedResponseModel = networkUtils.post(url, AuthenticationUtils.getAuthTokenIfAny(getApplicationContext()), postString, ProjectModel.class, "POST", false, false, null);

        // Throwing here stops the whole insert, so no groups are assigned and nothing is saved
        // locally when the server returns no project.
        if (deletedResponseModel == null) {
            throw new IOGeneralException("Project was not returned by server");
        }
        //handle assigned groups here
        List<AssignedGroupModel> assignedGroups = newModel.getAssignedGroups();
        // A null or empty group list skips group handling, and the server copy is stored without
        // groups set from the local model.
        if (assignedGroups != null && !assignedGroups.isEmpty()) {
            for (AssignedGroupModel assignedGroup : assignedGroups) {
                Object response = null;
                try {
                    // Each group's entity id is set to the server-returned project id before
                    // assigning, so the link points at the project as the server knows it.
                    assignedGroup.setEntity_ID(((ProjectModel) deletedResponseModel).getProject_ID());
                    response = GroupedEntityAbstractUploadHelper.assignGroup(assignedGroup, AuthenticationUtils.getAuthTokenIfAny(getApplicationContext()), getApplicationContext());
                } catch (IOGeneralException e) {
                    // These catches rethrow fresh exceptions built from the message only, so the
                    // insert branch of onHandleIntent still sees the same type; ServerException is
                    // rethrown as the original object.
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

                // A null reply from assignGroup means the group was not linked, so the local
                // group-to-project row for that pair is removed.
                if (response == null) {
                    GroupToEntityCURD.remove(getApplicationContext(), assignedGroup.getGroup_ID(), assignedGroup.getEntity_ID());
                }
            }
            ((ProjectModel) deletedResponseModel).setAssignedGroups(assignedGroups);
        }

        // If the new project is a phase, its root project is loaded from the local store and
        // flagged as having children before the phase itself is inserted; a root not found locally
        // is skipped.
        final ProjectModel insertedProject = (ProjectModel) deletedResponseModel;
        if (insertedProject != null && insertedProject.getIsPhase()) {
            ProjectModel rootProject = ProjectCRUD.get(getApplicationContext(), insertedProject.getRootProject_ID());
            if (rootProject != null) {
                rootProject.setHasChild(true);
                ProjectCRUD.update(getApplicationContext(), rootProject);
            }
        }
        // The stored row is the server's copy with the assigned groups set on it above, not the
        // model that was sent.
        ProjectCRUD.insert(getApplicationContext(), insertedProject);
    }

    /**
     * Updates a project by merging local edits onto the current server JSON, so fields outside the
     * touched list are not overwritten with stale local values.
     */
    private void handleActionUpdate(ProjectModel modelToUpdate) throws Exception {
        final ObjectMapper mapper = new ObjectMapper();
        Object responseModel;
        Object deletedResponseModel;
        try {
            CoreNetworkUtils networkUtils = new CoreNetworkUtils();
            final String url = AuthenticationUtils.getCoreBaseUrl(getApplicationContext(), false) + "/api//Project/GetProject/" + modelToUpdate.getProject_ID();
            // The result of this GET is used as a Jackson JsonNode tree below, which keeps every
            // property the server sent, including ones ProjectModel may not map.
            responseModel = networkUtils.post(url, AuthenticationUtils.getAuthTokenIfAny(getApplicationContext()), null, ProjectModel.class, "GET", true, false, null);
        } catch (IOGeneralException e) {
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

        // A missing server copy is reported as the project having been deleted on the server, and
        // no PUT is attempted.
        if (responseModel == null) {
            throw new IOGeneralException("Project has been deleted on server");
        } else {

            final JsonNode jsonNodeBeforeUpdate = (JsonNode) responseModel;
            // The LastUpdated comparison runs only when the server value is present and is a JSON
            // string; otherwise the local save of the server copy is skipped.
            final JsonNode updatedNodeMayBeChangedOnServerJSON = jsonNodeBeforeUpdate.get("LastUpdated");
            if (updatedNodeMayBeChangedOnServerJSON != null && updatedNodeMayBeChangedOnServerJSON.isTextual()) {
                final String serverVersionMayBeModifiedString = updatedNodeMayBeChangedOnServerJSON.asText();

                // Example: local LastUpdated "A" and server "B" differ, so the server tree is
                // converted to a ProjectModel and written to the local database before the merge;
                // equal values skip that write.
                if (serverVersionMayBeModifiedString != null && !modelToUpdate.getLastUpdated().equals(serverVersionMayBeModifiedString)) {
                    // This means local and server version differ from each other & that there is something stored on server that can be merged with local db.

                    // Convert the server version into a Project Model
                    ProjectModel serverVersionMayBeModifiedModel = null;
                    try {
                        // A conversion failure is rethrown as a plain Exception, which the update
                        // branch reports through its generic failure broadcast.
                        serverVersionMayBeModifiedModel = mapper.treeToValue(jsonNodeBeforeUpdate, ProjectModel.class);
                    } catch (JsonProcessingException jpe) {
                        jpe.printStackTrace();
                        throw new Exception(jpe.getMessage());
                    }

                    // Saving server version locally
                    ProjectCRUD.update(getApplicationContext(), serverVersionMayBeModifiedModel);
                }

            }

            // The local model is turned into a tree so its values can be copied field by field
            // onto the server tree.
            final JsonNode jsonUINode = mapper.valueToTree(modelToUpdate);

            // For each listed name the server tree's value is replaced in place with the local
            // one; when the local tree lacks that name, Jackson's replace stores a JSON null
            // there.
            for (String name : PROJECT_ELEMENTS_TOUCHED_IN_UI) {
                ((ObjectNode) jsonNodeBeforeUpdate).replace(name, ((ObjectNode) jsonUINode).get(name));
            }

            String updateString = null;
            try {
                // The merged server tree, not the local model, is what gets sent, so server-only
                // properties go back unchanged.
                updateString = mapper.writeValueAsString(jsonNodeBeforeUpdate);
            } catch (JsonProcessingException e) {
                e.printStackTrace();
                throw new Exception(e.getMessage());
            }

            try {
                CoreNetworkUtils networkUtils = new CoreNetworkUtils();
                final String url = AuthenticationUtils.getCoreBaseUrl(getApplicationContext(), false) + "/api//Project/PutProject/";
                // The PUT response is used as a ProjectModel and becomes the version saved locally
                // at the end.
                deletedResponseModel = networkUtils.post(url, AuthenticationUtils.getAuthTokenIfAny(getApplicationContext()), updateString, ProjectModel.class, "PUT", false, false, null);
            } catch (IOGeneralException e) {
                throw new IOGeneralException(e.getMessage());
            } catch (UnauthorizedException e) {
                throw new UnauthorizedException(e.getMessage());
            } catch (NotFound404Exception e) {
                throw new NotFound404Exception(e.getMessage());
            } catch (ServerException e) {
                // Only server errors whose type starts with user, in any letter case, keep their
                // ServerException type so the UI can show them with the error object; all others
                // become IOGeneralException.
                if (e.getType().toLowerCase().startsWith("user")) {
                    throw e;
                } else {
                    throw new IOGeneralException(e.getMessage());
                }
            } catch (TimeoutException e) {
                throw new TimeoutException(e.getMessage());
            }

            // A null PUT response is reported as a deletion on the server and leaves the local row
            // as it was after the optional server-copy save.
            if (deletedResponseModel == null) {
                throw new IOGeneralException("Project has been deleted on server");
            } else {

                boolean areGroupsUpdated = false;
                List<AssignedGroupModel> assignedGroupModels = null;
                try {
                    // Groups are sent using the local model's assigned groups and project id,
                    // after the project itself was accepted by the server.
                    assignedGroupModels = GroupedEntityAbstractUploadHelper.putEntityGroups(Enums.ModuleNames.ProjectGroup, modelToUpdate.getAssignedGroups(), modelToUpdate.getProject_ID(), AuthenticationUtils.getAuthTokenIfAny(getApplicationContext()), getApplicationContext());
                    // This flag is set only when putEntityGroups returns without throwing, even if
                    // the list it returns is null.
                    areGroupsUpdated = true;
                } catch (IOGeneralException e) {
                    // groups are left as returned by the server
                } catch (UnauthorizedException e) {
                    // groups are left as returned by the server
                } catch (NotFound404Exception e) {
                    // groups are left as returned by the server
                } catch (ServerException e) {
                    // groups are left as returned by the server
                } catch (TimeoutException e) {
                    // groups are left as returned by the server
                } catch (Exception e) {
                    // Any other failure is only printed, so a group update problem never stops the
                    // local save below.
                    e.printStackTrace();
                }

                // The PUT response carries no assigned groups, so the groups from the group update are set on it when that update succeeded.
                if (areGroupsUpdated) {
                    ((ProjectModel) deletedResponseModel).setAssignedGroups(assignedGroupModels);
                }
                // The local row is overwritten with the server's PUT response, with the groups
                // attached only when the group update succeeded.
                ProjectCRUD.update(getApplicationContext(), ((ProjectModel) deletedResponseModel));

            }
        }
    }
}
