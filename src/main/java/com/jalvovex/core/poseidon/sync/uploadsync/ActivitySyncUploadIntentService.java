/*
 * Pushes local activity changes to the server on the IntentService worker thread and reports each
 * outcome through local broadcasts. The static start methods pack an ActivityModel or a
 * batch-delete list into an intent. onHandleIntent picks a handler by the intent's action and
 * turns its return value or exception into a success or failure broadcast. An insert posts the
 * model, links its groups to the server-assigned ID and stores the server's reply locally. An
 * update fetches the server copy, overlays only the UI-editable fields from the local model, sends
 * the merged JSON back, then syncs groups and the local store; a batch delete sends the whole list
 * in one PUT and returns the per-entity results.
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
import com.jalvovex.core.model.ActivityModel;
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
import com.jalvovex.core.poseidon.storage.crud.ActivityCRUD;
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
 * IntentService handles queued intents one at a time on one background thread, so the blocking
 * network calls below never run on the main thread and two uploads never overlap.
 */
public class ActivitySyncUploadIntentService extends IntentService {
    /**
     * Each action string selects one branch in onHandleIntent, where it is compared ignoring case;
     * an action with no matching branch does no work and sends no broadcast.
     */
    private static final String ACTION_NEW =
            "com.jalvovex.core.poseidon.sync.uploadsync.ACTION_NEW";
    private static final String ACTION_UPDATE =
            "com.jalvovex.core.poseidon.sync.uploadsync.ACTION_UPDATE";
    private static final String ACTION_DELETE =
            "com.jalvovex.core.poseidon.sync.uploadsync.ACTION_DELETE";

    private static final String ACTION_BATCH_DELETE =
            "com.jalvovex.core.poseidon.sync.uploadsync.ACTION_BATCH_DELETE";

    /**
     * Extra key for the parcelable ActivityModel; insert and update read it back, and the
     * batch-delete server-error broadcast reuses the same key.
     */
    private static final String KEY_MODEL = "com.jalvovex.core.poseidon.sync.uploadsync.KEY_MODEL";
    private static final String KEY_TO_BE_DELETED_GUIDS = "com.jalvovex.core.poseidon.sync.uploadsync.KEY_TO_BE_DELETED_GUIDS";

    /**
     * Insert success carries the result message and, when the server replied with a model, the new
     * activity's server ID under the GUID key.
     */
    public static final String BROADCAST_ACTIVITY_INSERT_SUCCESS =
            "com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_ACTIVITY_INSERT_SUCCESS";
    /**
     * Update success carries only the result message.
     */
    public static final String BROADCAST_ACTIVITY_UPDATE_SUCCESS =
            "com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_ACTIVITY_UPDATE_SUCCESS";
    /**
     * Batch-delete failures other than a ServerException are reported under this action with the
     * exception's message.
     */
    public static final String BROADCAST_ACTIVITY_DOWNLOAD_FAILURE_ACTION = "com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_ACTIVITY_DOWNLOAD_FAILURE";
    /**
     * Insert and update share this failure action, so a receiver cannot tell from the action alone
     * which of the two failed.
     */
    public static final String BROADCAST_ACTIVITY_INSERT_UPDATE_FAILURE =
            "com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_ACTIVITY_INSERT_UPDATE_FAILURE";

    /**
     * Batch-delete broadcasts: started goes out before the network call, success carries the
     * result list, and the UI action is used only for a ServerException.
     */
    public static final String BROADCAST_ACTIVITY_BATCH_DELETE_SUCCESS_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_ACTIVITY_BATCH_DELETE_SUCCESS_ACTION";
    public static final String BROADCAST_ACTIVITY_BATCH_DELETE_STARTED_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_ACTIVITY_BATCH_DELETE_STARTED_ACTION";
    public static final String BROADCAST_ACTIVITY_BATCH_DELETE_UI = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_ACTIVITY_BATCH_DELETE_UI";


    /**
     * JSON property names that an update copies from the local model onto the server's copy; every
     * other property keeps the server's value. Names must match the JSON names Jackson produces
     * for ActivityModel, because Jackson's ObjectNode.replace stores JSON null when the local tree
     * has no such property.
     */
    ArrayList<String> ACTIVITY_ELEMENTS_TOUCHED_IN_UI = new ArrayList<>(Arrays.asList(
            "Description",
            "Code",
            "Sub",
            "CostRate",
            "BillRate",
            "OverTimeBillRate",
            "Tax1",
            "Tax2",
            "Tax3",
            "Billable",
            "DefaultGroup_ID",
            "DefaultGroupID",
            "Class_ID",
            "ClassID",
            "IncomeAccount_ID",
            "DisplayIncomeAccount",
            "DisplayExpenseAccount",
            "ExpenseAccount_ID",
            "MinimumHours",
            "Memo",
            "IsActive",
            "CustomFields"
    ));


    /**
     * The name passed to super names the IntentService worker thread.
     */
    public ActivitySyncUploadIntentService() {
        super("ActivitySyncUploadIntentService");

    }


    /**
     * Queues an insert; the model travels as a parcelable extra and is read back with
     * getParcelableExtra, so it must carry everything the POST and group assignment need after
     * parcelling.
     */
    public static void startActionInsert(Context context, ActivityModel model) {
        Intent intent = new Intent(context, ActivitySyncUploadIntentService.class);
        intent.setAction(ACTION_NEW);
        intent.putExtra(KEY_MODEL, model);

        context.startService(intent);
    }


    /**
     * Queues an update; the model's Activity_ID selects the server record and its LastUpdated is
     * compared with the server copy, so both must be set.
     */
    public static void startActionUpdate(Context context, ActivityModel model) {
        Intent intent = new Intent(context, ActivitySyncUploadIntentService.class);
        intent.setAction(ACTION_UPDATE);
        intent.putExtra(KEY_MODEL, model);

        context.startService(intent);
    }


    /**
     * The batch-delete extra key is a literal repeated in onHandleIntent; both places must change
     * together or the handler reads null.
     */
    public static void startActionBatchDelete(Context context, DeleteBatchEntityListModel models) {
        Intent intent = new Intent(context, ActivitySyncUploadIntentService.class);
        intent.setAction(ACTION_BATCH_DELETE);
        intent.putExtra("com.jalvovex.core.ui.KEY_BATCH_DELETE_MODEL", models);
        context.startService(intent);
    }


    /**
     * Runs on the worker thread; a null intent is ignored without any broadcast.
     */
    @Override
    protected void onHandleIntent(Intent intent) {

        if (intent != null) {

            // Every extra is read regardless of action; extras the start method did not set come
            // back null.
            ActivityModel model = intent.getParcelableExtra(KEY_MODEL);
            final String guid = intent.getStringExtra("com.jalvovex.core.ui.KEY_GUID");

            final DeleteBatchEntityListModel models = intent.getParcelableExtra("com.jalvovex.core.ui.KEY_BATCH_DELETE_MODEL");

            final ArrayList<String> to_be_deleted_guids = intent.getStringArrayListExtra(KEY_TO_BE_DELETED_GUIDS);

            final String action = intent.getAction();
            // Dispatch compares the action with equalsIgnoreCase on the intent's action, so the
            // intent must carry one of the action strings above.
            if (action.equalsIgnoreCase(ACTION_NEW)) {

                // response stays null when the POST returns nothing; the success broadcast is
                // still sent, only without the GUID extra.
                ActivityModel response = null;
                try {
                    response = handleActionInsert(model);

                    //send successful broadcast
                    Intent intentBroadcast = new Intent(BROADCAST_ACTIVITY_INSERT_SUCCESS);
                    // Receivers read the message under this exact key string, which every
                    // broadcast in this class reuses.
                    intentBroadcast.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", getResources().getString(R.string.save_success_message));
                    if (response != null) intentBroadcast.putExtra("com.jalvovex.core.ui.KEY_GUID", response.getActivity_ID());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intentBroadcast);


                } catch (IOGeneralException e) {
                    // Each checked failure of the insert produces the same failure broadcast with
                    // the exception's localized message; exceptions outside these types are not
                    // caught in this branch.
                    e.printStackTrace();
                    Intent intentBroadcast = new Intent(BROADCAST_ACTIVITY_INSERT_UPDATE_FAILURE);
                    intentBroadcast.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intentBroadcast);

                } catch (UnauthorizedException e) {
                    e.printStackTrace();
                    Intent intentBroadcast = new Intent(BROADCAST_ACTIVITY_INSERT_UPDATE_FAILURE);
                    intentBroadcast.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intentBroadcast);
                } catch (NotFound404Exception e) {
                    e.printStackTrace();
                    Intent intentBroadcast = new Intent(BROADCAST_ACTIVITY_INSERT_UPDATE_FAILURE);
                    intentBroadcast.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intentBroadcast);
                } catch (ServerException e) {
                    e.printStackTrace();
                    Intent intentBroadcast = new Intent(BROADCAST_ACTIVITY_INSERT_UPDATE_FAILURE);
                    intentBroadcast.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intentBroadcast);
                } catch (TimeoutException e) {
                    e.printStackTrace();
                    Intent intentBroadcast = new Intent(BROADCAST_ACTIVITY_INSERT_UPDATE_FAILURE);
                    intentBroadcast.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intentBroadcast);
                } catch (DeniedByServerException e) {
                    e.printStackTrace();
                    Intent intentBroadcast = new Intent(BROADCAST_ACTIVITY_INSERT_UPDATE_FAILURE);
                    intentBroadcast.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intentBroadcast);
                } catch (ExpectationFailedException e) {
                    e.printStackTrace();
                    Intent intentBroadcast = new Intent(BROADCAST_ACTIVITY_INSERT_UPDATE_FAILURE);
                    intentBroadcast.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intentBroadcast);
                }

            } else if (action.equalsIgnoreCase(ACTION_UPDATE)) {
                try {
                    // Unlike insert, this branch sends no GUID, because the activity keeps the ID
                    // it already had.
                    handleActionUpdate(model);
                    //send successful broadcast
                    Intent intentBroadcast = new Intent(BROADCAST_ACTIVITY_UPDATE_SUCCESS);
                    intentBroadcast.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", getResources().getString(R.string.update_success_message));
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intentBroadcast);
                } catch (IOGeneralException e) {
                    e.printStackTrace();
                    Intent intentBroadcast = new Intent(BROADCAST_ACTIVITY_INSERT_UPDATE_FAILURE);
                    intentBroadcast.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intentBroadcast);

                } catch (UnauthorizedException e) {
                    e.printStackTrace();
                    Intent intentBroadcast = new Intent(BROADCAST_ACTIVITY_INSERT_UPDATE_FAILURE);
                    intentBroadcast.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intentBroadcast);
                } catch (NotFound404Exception e) {
                    e.printStackTrace();
                    Intent intentBroadcast = new Intent(BROADCAST_ACTIVITY_INSERT_UPDATE_FAILURE);
                    intentBroadcast.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intentBroadcast);
                } catch (ServerException e) {
                    e.printStackTrace();
                    Intent intentBroadcast = new Intent(BROADCAST_ACTIVITY_INSERT_UPDATE_FAILURE);
                    intentBroadcast.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intentBroadcast);
                } catch (TimeoutException e) {
                    e.printStackTrace();
                    Intent intentBroadcast = new Intent(BROADCAST_ACTIVITY_INSERT_UPDATE_FAILURE);
                    intentBroadcast.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intentBroadcast);
                } catch (Exception e) {
                    // The catch-all also turns the plain Exception thrown for JSON failures, and
                    // any runtime error inside the handler, into the shared failure broadcast.
                    e.printStackTrace();
                    Intent intentBroadcast = new Intent(BROADCAST_ACTIVITY_INSERT_UPDATE_FAILURE);
                    intentBroadcast.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intentBroadcast);
                }

            } else if (action.equalsIgnoreCase(ACTION_BATCH_DELETE)) {
                try {
                    // Sent before the PUT, so receivers hear that the delete began before any
                    // result or failure arrives.
                    Intent intentBroadcast = new Intent(BROADCAST_ACTIVITY_BATCH_DELETE_STARTED_ACTION);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intentBroadcast);

                    List<DeleteBatchEntitiesResponseModel> list = handleActionBatchDelete(models);

                    //send successful broadcast
                    Intent intentBroadcastSuccess = new Intent(BROADCAST_ACTIVITY_BATCH_DELETE_SUCCESS_ACTION);
                    // The cast selects the Serializable overload of putExtra; the list from
                    // Arrays.asList is serializable, and the extra is null when the server
                    // returned nothing.
                    intentBroadcastSuccess.putExtra("com.jalvovex.core.ui.KEY_MODELS", (Serializable) list);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intentBroadcastSuccess);

                } catch (NotFound404Exception e) {
                    // Most batch-delete failures use the download-failure action with only a
                    // message string; ServerException is handled differently below.
                    Intent intentBroadcast = new Intent(BROADCAST_ACTIVITY_DOWNLOAD_FAILURE_ACTION);
                    intentBroadcast.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intentBroadcast);

                    e.printStackTrace();
                } catch (TimeoutException e) {
                    Intent intentBroadcast = new Intent(BROADCAST_ACTIVITY_DOWNLOAD_FAILURE_ACTION);
                    intentBroadcast.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intentBroadcast);

                    e.printStackTrace();
                } catch (ServerException e) {
                    // A server error goes to the UI action with the exception object itself under
                    // the error-model key, so the receiver gets the whole exception rather than
                    // just its message.
                    Intent intentBroadcast = new Intent(BROADCAST_ACTIVITY_BATCH_DELETE_UI);
                    intentBroadcast.putExtra(KEY_MODEL, model);
                    intentBroadcast.putExtra("com.jalvovex.core.ui.KEY_ERROR_MODEL", (Serializable) e);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intentBroadcast);

                    e.printStackTrace();
                } catch (IOGeneralException e) {
                    Intent intentBroadcast = new Intent(BROADCAST_ACTIVITY_DOWNLOAD_FAILURE_ACTION);
                    intentBroadcast.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intentBroadcast);
                    e.printStackTrace();

                } catch (UnauthorizedException e) {
                    Intent intentBroadcast = new Intent(BROADCAST_ACTIVITY_DOWNLOAD_FAILURE_ACTION);
                    intentBroadcast.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intentBroadcast);

                    e.printStackTrace();
                } catch (DeniedByServerException e) {
                    Intent intentBroadcast = new Intent(BROADCAST_ACTIVITY_DOWNLOAD_FAILURE_ACTION);
                    intentBroadcast.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intentBroadcast);

                    e.printStackTrace();
                } catch (ExpectationFailedException e) {
                    Intent intentBroadcast = new Intent(BROADCAST_ACTIVITY_DOWNLOAD_FAILURE_ACTION);
                    intentBroadcast.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intentBroadcast);

                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Posts the model, assigns each of its groups to the server's new ID, stores the reply locally
     * and returns it; returns null when the server sends no reply.
     */
    private ActivityModel handleActionInsert(ActivityModel model) throws ServerException, TimeoutException, NotFound404Exception, IOGeneralException, UnauthorizedException, DeniedByServerException, ExpectationFailedException {
        ObjectMapper objectMapper = new ObjectMapper();
        // NON_NULL omits null fields from the POST body, so the server receives only the
        // properties the model actually has set.
        objectMapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
        String param = null;
        try {
            String json = objectMapper.writeValueAsString(model);
            param =json;
        } catch (JsonProcessingException e) {
            // On a serialization error the stack trace is only printed and param stays null, and
            // that null is passed to post as the body.
            e.printStackTrace();
        }

        CoreNetworkUtils coreNetworkUtils = new CoreNetworkUtils();
        // The reply is cast to ActivityModel and must carry the server-assigned Activity_ID; a
        // null reply skips group assignment and local storage.
        Object object = coreNetworkUtils.post(AuthenticationUtils.INSTANCE.getCoreBaseUrl(getApplicationContext(), false) + "/api//Activity/PostActivity", getApplicationContext(), param, ActivityModel.class, "POST", false, false, null);

        List<AssignedGroupModel> assignedGroupModels =model.getAssignedGroups();

        // Groups are handled only after a successful POST, because each link needs the ID the
        // server just assigned.
        if (object != null && assignedGroupModels != null && !assignedGroupModels.isEmpty()) {
            // The same group objects, now holding the server ID, are attached to the reply
            // afterwards, including those whose assignment returned null and whose local link was
            // removed.
            for (AssignedGroupModel grp: assignedGroupModels) {

                AuthenticationUtils instance = AuthenticationUtils.INSTANCE;

                Object obj;
                try{
                    // Overwrites the group's entity ID with the server ID, replacing whatever ID
                    // the client model held, so both assignGroup and the local removal below use
                    // the server ID.
                    grp.setEntity_ID(((ActivityModel) object).getActivity_ID());
                    obj= GroupedEntityAbstractUploadHelper.assignGroup(grp, instance.getAuthTokenIfAny(getApplicationContext()), getApplicationContext());
                } catch (IOGeneralException e) {
                    // Each failure is rethrown as a new exception of the same type carrying only
                    // the message; any such throw leaves the loop before ActivityCRUD.insert runs,
                    // so nothing is stored locally for this insert.
                    throw new IOGeneralException(e.getMessage());
                } catch (UnauthorizedException e) {
                    throw new UnauthorizedException(e.getMessage());
                } catch (NotFound404Exception e) {
                    throw new NotFound404Exception(e.getMessage());
                } catch (ServerException e) {
                    throw new ServerException(e.getMessage());
                } catch (TimeoutException e) {
                    throw new TimeoutException(e.getMessage());
                }
                // drop the local link when the server did not accept the group assignment
                if (obj == null) {
                    GroupToEntityCURD.remove(getApplicationContext(),grp.getGroup_ID(),grp.getEntity_ID());
                }

            }
            ((ActivityModel) object).setAssignedGroups(assignedGroupModels);

        }

        if (object != null) {
            // The local row is written from the server's reply, not from the submitted model, so
            // server-set fields such as the ID are what gets stored.
            ActivityCRUD.insert(getApplicationContext(), (ActivityModel) object);
            return (ActivityModel) object;

        }
        return null;
    }

    /**
     * Merges the user's edits onto the server's current copy, sends it with PUT, syncs groups and
     * writes the result locally; any failure is thrown to onHandleIntent.
     */
    private void handleActionUpdate(ActivityModel model) throws Exception {

        ObjectMapper objectMapper = new ObjectMapper();

        JsonNode storedModel = null;

        CoreNetworkUtils coreNetworkUtils = new CoreNetworkUtils();
        // The GET reply is later cast to JsonNode, so this call must return the raw JSON tree
        // rather than a mapped ActivityModel; a null reply is reported as the activity being
        // deleted on the server.
        Object object = coreNetworkUtils.post(AuthenticationUtils.INSTANCE.getCoreBaseUrl(getApplicationContext(), false) + "/api//Activity/GetActivity/" + model.getActivity_ID(), getApplicationContext(), null, ActivityModel.class, "GET", true, false, null);
        if (object == null) {
            throw new IOGeneralException("Activity has been deleted on server");
        }
        storedModel = (JsonNode) object;
        // LastUpdated is compared only when the server copy has it as a JSON string; a missing or
        // non-text value skips the refresh.
        JsonNode lastUpdatedItem = storedModel.get("LastUpdated");
        if (lastUpdatedItem != null) {
            if (lastUpdatedItem.isTextual()) {
                String lastUpdatedDate = lastUpdatedItem.asText();
                // Example: local LastUpdated "A" and server "B" differ, so the server copy
                // replaces the local row first; the merge and PUT below still run afterwards.
                if (lastUpdatedDate != null && !model.getLastUpdated().equals(lastUpdatedDate)) {
                    // the server holds a different version of the activity, store it locally
                    ActivityModel newerVersionModel = null;
                    try {
                        newerVersionModel = objectMapper.treeToValue(storedModel, ActivityModel.class);
                    } catch (JsonProcessingException e) {
                        e.printStackTrace();
                        // Mapping failures are rethrown as a plain Exception, which only the
                        // update branch's catch-all reports.
                        throw new Exception(e.getMessage());
                    }
                    // Keeps the local store in step with the server's newer copy even if the PUT
                    // below later fails.
                    ActivityCRUD.update(getApplicationContext(), newerVersionModel);

                }

            }
        }

        JsonNode touchedNode = null;
        JsonNode toBeRemovedNode = null;

// get the node and values that user touched in UI

        touchedNode = objectMapper.valueToTree(model);

        // Copies each listed property from the local model onto the server tree in place. Example:
        // server Memo "x", Code "C1", LastUpdated "T2" and local Memo "y" give a body with Memo
        // "y", Code taken from local, and LastUpdated "T2" from the server.
        for (String elementInTheModel :
                ACTIVITY_ELEMENTS_TOUCHED_IN_UI) {
            toBeRemovedNode = storedModel;
            // The cast requires the server reply to be a JSON object; toBeRemovedNode is only
            // another reference to storedModel, so the edits land in storedModel.
            ObjectNode elementInStore =((ObjectNode) toBeRemovedNode);
            elementInStore.replace(elementInTheModel,touchedNode.get(elementInTheModel));
        }

        String paramString = null;
        try {
            // The merged tree is what gets sent, so properties outside the list go back exactly as
            // the server returned them.
            String json = objectMapper.writeValueAsString(storedModel);
            paramString =json;
        } catch (JsonProcessingException e) {
            e.printStackTrace();
            throw new Exception(e.getMessage());
        }

        Object object1;
        try {
            // The PUT body carries the ID inside the JSON; the URL has none appended.
            object1 = new CoreNetworkUtils().post(AuthenticationUtils.INSTANCE.getCoreBaseUrl(getApplicationContext(), false) + "/api//Activity/PutActivity/", getApplicationContext(), paramString, ActivityModel.class, "PUT", false, false, null);
        } catch (IOGeneralException e) {
            throw new IOGeneralException(e.getMessage());
        } catch (UnauthorizedException e) {
            throw new UnauthorizedException(e.getMessage());
        } catch (NotFound404Exception e) {
            throw new NotFound404Exception(e.getMessage());
        } catch (ServerException e) {
            // ServerException is rebuilt from getDetail rather than getMessage, so the message the
            // UI shows is the server's detail text.
            throw new ServerException(e.getDetail());
        } catch (TimeoutException e) {
            throw new TimeoutException(e.getMessage());
        }
        // A null PUT reply is treated like a deleted record and aborts before groups or local
        // storage are touched.
        if (object1 == null) {
            throw new IOGeneralException("Activity has been deleted on server");
        }

        List<AssignedGroupModel> assignedGroupModels = null;
        try {
            // Groups are synced only after the activity PUT succeeds; a failure here leaves the
            // server activity updated while the local row is not.
            assignedGroupModels = GroupedEntityAbstractUploadHelper.putEntityGroups(Enums.ModuleNames.ActivityGroup, model.getAssignedGroups(), model.getActivity_ID(), AuthenticationUtils.INSTANCE.getAuthTokenIfAny(getApplicationContext()), getApplicationContext());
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

        ((ActivityModel) object1).setAssignedGroups(assignedGroupModels);
        // The local row is replaced with the PUT reply plus the group list returned by
        // putEntityGroups.
        ActivityCRUD.update(getApplicationContext(), (ActivityModel) object1);

    }


    /**
     * Sends every entity in the batch in one PUT and returns the server's per-entity results, or
     * null when the reply is empty.
     */
    private List<DeleteBatchEntitiesResponseModel> handleActionBatchDelete(DeleteBatchEntityListModel models) throws IOGeneralException, UnauthorizedException, NotFound404Exception, ServerException, TimeoutException, DeniedByServerException, ExpectationFailedException {
        String param =null;

        ObjectMapper objectMapper = new ObjectMapper();
        try {
            // JsonProcessingException is an IOException, so any serialization failure is caught
            // here.
            param =objectMapper.writeValueAsString(models);

        } catch (IOException e) {
            e.printStackTrace();
            // On failure the body falls back to an empty string and the request is still sent
            // instead of aborting.
            param = "";
        }

        // The module name "Activities" selects the batch-delete endpoint for this entity type.
        String url = URLUtils.getBatchDeleteUrl("Activities", getApplicationContext());

         // The reply is parsed as an array, one DeleteBatchEntitiesResponseModel per entity, and
         // the call's checked exceptions pass straight to onHandleIntent.
         Object object = new CoreNetworkUtils().post(url, getApplicationContext(), param, DeleteBatchEntitiesResponseModel[].class, "PUT", false, false, null);

        if (object != null) {
            // Arrays.asList gives a fixed-size list backed by the array, so receivers cannot add
            // to or remove from it.
            return Arrays.asList((DeleteBatchEntitiesResponseModel[])object);
        }

        return null;
    }


}
