/*
 * Runs dashboard write operations against the core server on a background worker: save a new
 * dashboard, update one, delete one, and replace a dashboard's widget list. Callers use the static
 * start methods, which pack an action name and extras into an Intent. onHandleIntent unpacks the
 * Intent and sends a started local broadcast. It then calls the matching handle method, asks
 * DashboardDownloadIntentService to reload dashboards, and sends a success broadcast. Handle
 * methods throw typed exceptions, which onHandleIntent turns into that action's failure broadcast
 * carrying the message text. Update and widget edits first GET the server copy as a JSON tree,
 * patch it, and PUT the whole tree back, so server fields the client does not edit are sent back
 * with the server's values.
 */
package com.jalvovex.core.ui.dashboard.dashboardmanagement.services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.media.DeniedByServerException;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.jalvovex.core.global.Enums;
import com.jalvovex.core.global.LocalAccountAccessor;
import com.jalvovex.core.model.dashboard.DashBoardWidgetTemplateModel;
import com.jalvovex.core.model.dashboard.Widget;
import com.jalvovex.core.model.exceptions.ExpectationFailedException;
import com.jalvovex.core.model.exceptions.IOGeneralException;
import com.jalvovex.core.model.exceptions.NotFound404Exception;
import com.jalvovex.core.model.exceptions.ServerException;
import com.jalvovex.core.model.exceptions.TimeoutException;
import com.jalvovex.core.model.exceptions.UnauthorizedException;
import com.jalvovex.core.poseidon.http.CoreNetworkUtils;
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * IntentService queues incoming start intents and handles them one at a time on a single worker
 * thread, so within this service one request's GET and PUT finish before the next request begins.
 */
public class DashboardUploadIntentService extends IntentService {

    /**
     * Private action names that the static start methods below set on their Intents;
     * onHandleIntent chooses its branch by string equality against them, and an unmatched action
     * does nothing.
     */
    private static final String ACTION_SAVE_DASHBOARD = "com.jalvovex.core.poseidon.sync.pagedsync.action.ACTION_SAVE_DASHBOARD";
    private static final String ACTION_UPDATE_DASHBOARD = "com.jalvovex.core.poseidon.sync.pagedsync.action.ACTION_UPDATE_DASHBOARD";
    private static final String ACTION_ADD_REMOVE_WIDGETS = "com.jalvovex.core.poseidon.sync.pagedsync.action.ACTION_ADD_REMOVE_WIDGETS";
    private static final String ACTION_DELETE_DASHBOARD = "com.jalvovex.core.poseidon.sync.pagedsync.action.ACTION_DELETE_DASHBOARD";

    /**
     * Public broadcast actions, one started/success/failure triple per operation: ADD_NEW for
     * save, MANAGE for update, DELETE for delete and ADD_REMOVE for widget edits. They are sent
     * through LocalBroadcastManager, so only receivers registered in this app process get them.
     */
    public static final String BROADCAST_ADD_NEW_DASHBOARD_DOWNLOAD_STARTED_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.action.BROADCAST_ADD_NEW_DASHBOARD_DOWNLOAD_STARTED_ACTION";
    public static final String BROADCAST_ADD_NEW_DASHBOARD_DOWNLOAD_SUCCESS_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.action.BROADCAST_ADD_NEW_DASHBOARD_DOWNLOAD_SUCCESS_ACTION";
    public static final String BROADCAST_ADD_NEW_DASHBOARD_DOWNLOAD_FAILURE_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.action.BROADCAST_ADD_NEW_DASHBOARD_DOWNLOAD_FAILURE_ACTION";

    public static final String BROADCAST_MANAGE_DASHBOARD_DOWNLOAD_STARTED_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.action.BROADCAST_MANAGE_DASHBOARD_DOWNLOAD_STARTED_ACTION";
    public static final String BROADCAST_MANAGE_DASHBOARD_DOWNLOAD_SUCCESS_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.action.BROADCAST_MANAGE_DASHBOARD_DOWNLOAD_SUCCESS_ACTION";
    public static final String BROADCAST_MANAGE_DASHBOARD_DOWNLOAD_FAILURE_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.action.BROADCAST_MANAGE_DASHBOARD_DOWNLOAD_FAILURE_ACTION";

    public static final String BROADCAST_DELETE_DASHBOARD_STARTED_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.action.BROADCAST_DELETE_DASHBOARD_STARTED_ACTION";
    public static final String BROADCAST_DELETE_DASHBOARD_SUCCESS_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.action.BROADCAST_DELETE_DASHBOARD_SUCCESS_ACTION";
    public static final String BROADCAST_DELETE_DASHBOARD_FAILURE_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.action.BROADCAST_DELETE_DASHBOARD_FAILURE_ACTION";

    public static final String BROADCAST_ADD_REMOVE_DASHBOARD_DOWNLOAD_STARTED_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.action.BROADCAST_ADD_REMOVE_DASHBOARD_DOWNLOAD_STARTED_ACTION";
    public static final String BROADCAST_ADD_REMOVE_DASHBOARD_DOWNLOAD_SUCCESS_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.action.BROADCAST_ADD_REMOVE_DASHBOARD_DOWNLOAD_SUCCESS_ACTION";
    public static final String BROADCAST_ADD_REMOVE_DASHBOARD_DOWNLOAD_FAILURE_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.action.BROADCAST_ADD_REMOVE_DASHBOARD_DOWNLOAD_FAILURE_ACTION";



    // Fields copied from the local model onto the server copy before it is sent back
    ArrayList<String> DASHBOARD_ELEMENTS_TOUCHED_IN_UI;

    public DashboardUploadIntentService() {
        // The name passed to the IntentService constructor labels its worker thread.
        super("DashboardDownloadIntentService");

        // The JSON property names that handleActionUpdateDashboard copies from the local model's
        // tree onto the server's tree. They are looked up by name in both trees, so they must
        // match the serialized property names exactly, including case. The list is built once per
        // service instance.
        DASHBOARD_ELEMENTS_TOUCHED_IN_UI = new ArrayList<>(Arrays.asList("Widgets", "IsDefault", "Name", "IsShared", "OwnerShip"));
    }

    /**
     * Queues the save of a new dashboard; the model travels as an extra under the key_model key,
     * which onHandleIntent reads back with getParcelableExtra.
     */
    public static void startActionSaveDashboard(Context context, DashBoardWidgetTemplateModel model) {
        Intent intent = new Intent(context, DashboardUploadIntentService.class);
        intent.setAction(ACTION_SAVE_DASHBOARD);
        intent.putExtra("com.jalvovex.core.ui.key_model", model);
        context.startService(intent);
    }


    /**
     * Queues an update using the same key_model extra as the save path, because onHandleIntent
     * reads that extra once, before it chooses a branch.
     */
    public static void startActionDashboardUpdate(Context context, DashBoardWidgetTemplateModel model) {
        Intent intent = new Intent(context, DashboardUploadIntentService.class);
        intent.setAction(ACTION_UPDATE_DASHBOARD);
        intent.putExtra("com.jalvovex.core.ui.key_model", model);
        context.startService(intent);
    }

    /**
     * Queues a delete by dashboard ID alone under KEY_GUID; no model is attached, so the model
     * onHandleIntent reads is null for this action.
     */
    public static void startActionDashboardDelete(Context context, String dashBoard_Id) {
        Intent intent = new Intent(context, DashboardUploadIntentService.class);
        intent.setAction(ACTION_DELETE_DASHBOARD);
        intent.putExtra("com.jalvovex.core.ui.KEY_GUID", dashBoard_Id);
        context.startService(intent);
    }


    /**
     * Queues replacement of a dashboard's widget list; the list goes under KEY_MODELS and the
     * target dashboard's ID under KEY_GUID.
     */
    public static void startActionAddRemoveWidgets(Context context, ArrayList<Widget> models, String dashBoard_Id) {
        Intent intent = new Intent(context, DashboardUploadIntentService.class);
        intent.setAction(ACTION_ADD_REMOVE_WIDGETS);
        intent.putExtra("com.jalvovex.core.ui.KEY_MODELS", models);
        intent.putExtra("com.jalvovex.core.ui.KEY_GUID", dashBoard_Id);
        context.startService(intent);
    }



    /**
     * Runs on the worker thread. Every branch keeps the same order: started broadcast, handler,
     * reload request, success broadcast. If the handler throws, the reload and success steps are
     * skipped, and a catch sends that action's failure broadcast with the exception's localized
     * message under KEY_REULT_MESSAGE.
     */
    @Override
    protected void onHandleIntent(Intent intent) {

        // IntentService documents that the intent may be null when the service is restarted after
        // its process was killed; such a call does nothing here.
        if (intent != null) {
            final String action = intent.getAction();
            // Read for every action before the branch; it holds a value only for save and update,
            // whose start methods attach a model.
            final DashBoardWidgetTemplateModel model = intent.getParcelableExtra("com.jalvovex.core.ui.key_model");
            if (ACTION_SAVE_DASHBOARD.equals(action)) {
                try {
                    Intent broadcastIntent;
                    broadcastIntent = new Intent(BROADCAST_ADD_NEW_DASHBOARD_DOWNLOAD_STARTED_ACTION);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);
                    handleActionSaveDashboard(model);
                    // The reload is requested only after the handler returned without throwing,
                    // and it is requested before the success broadcast goes out.
                    DashboardDownloadIntentService.Companion.startActionGetDashboardsWithWidgets(getApplicationContext(), true);
                    broadcastIntent = new Intent(BROADCAST_ADD_NEW_DASHBOARD_DOWNLOAD_SUCCESS_ACTION);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);
                } catch (NotFound404Exception e) {
                    Intent broadcastIntent;
                    broadcastIntent = new Intent(BROADCAST_ADD_NEW_DASHBOARD_DOWNLOAD_FAILURE_ACTION);
                    broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);
                    e.printStackTrace();
                } catch (TimeoutException e) {
                    Intent broadcastIntent;
                    broadcastIntent = new Intent(BROADCAST_ADD_NEW_DASHBOARD_DOWNLOAD_FAILURE_ACTION);
                    broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);
                    e.printStackTrace();
                } catch (ServerException e) {
                    Intent broadcastIntent;
                    broadcastIntent = new Intent(BROADCAST_ADD_NEW_DASHBOARD_DOWNLOAD_FAILURE_ACTION);
                    broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    // ServerException failures in save, delete and widget edits also carry
                    // KEY_MODULE set to the Dashboard module name; the other exception types send
                    // only the message.
                    broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_MODULE", Enums.ModuleNames.Dashboard.name());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);
                    e.printStackTrace();
                } catch (IOGeneralException e) {
                    Intent broadcastIntent;
                    broadcastIntent = new Intent(BROADCAST_ADD_NEW_DASHBOARD_DOWNLOAD_FAILURE_ACTION);
                    broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);
                    e.printStackTrace();
                } catch (UnauthorizedException e) {
                    Intent broadcastIntent;
                    broadcastIntent = new Intent(BROADCAST_ADD_NEW_DASHBOARD_DOWNLOAD_FAILURE_ACTION);
                    broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);
                    e.printStackTrace();
                } catch (DeniedByServerException e) {
                    Intent broadcastIntent;
                    broadcastIntent = new Intent(BROADCAST_ADD_NEW_DASHBOARD_DOWNLOAD_FAILURE_ACTION);
                    broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);
                    e.printStackTrace();
                } catch (ExpectationFailedException e) {
                    Intent broadcastIntent;
                    broadcastIntent = new Intent(BROADCAST_ADD_NEW_DASHBOARD_DOWNLOAD_FAILURE_ACTION);
                    broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (ACTION_UPDATE_DASHBOARD.equals(action)) {
                try {
                    Intent broadcastIntent;
                    broadcastIntent = new Intent(BROADCAST_MANAGE_DASHBOARD_DOWNLOAD_STARTED_ACTION);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);
                    // Fetches the server copy, overlays the locally edited fields and PUTs the
                    // result; a ServerException here may carry the extra shared-dashboard line
                    // added by the handler.
                    handleActionUpdateDashboard(model);
                    DashboardDownloadIntentService.Companion.startActionGetDashboardsWithWidgets(getApplicationContext(), true);
                    broadcastIntent = new Intent(BROADCAST_MANAGE_DASHBOARD_DOWNLOAD_SUCCESS_ACTION);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);
                } catch (NotFound404Exception e) {
                    Intent broadcastIntent;
                    broadcastIntent = new Intent(BROADCAST_MANAGE_DASHBOARD_DOWNLOAD_FAILURE_ACTION);
                    broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);
                    e.printStackTrace();
                } catch (TimeoutException e) {
                    Intent broadcastIntent;
                    broadcastIntent = new Intent(BROADCAST_MANAGE_DASHBOARD_DOWNLOAD_FAILURE_ACTION);
                    broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);
                    e.printStackTrace();
                } catch (ServerException e) {
                    // A ServerException whose message contains the lowercase word permission goes
                    // to the general exception broadcast with the module name, instead of the
                    // manage failure broadcast, and is not printed. The match is case-sensitive,
                    // so a message containing Permission falls to the else branch.
                    if (e.getLocalizedMessage().contains("permission")){
                        Intent broadcastIntent;
                        broadcastIntent = new Intent("com.jalvovex.core.ui.dashboard.BROADCAST_GENERAL_EXCEPTION");
                        broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                        broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_MODULE", Enums.ModuleNames.Dashboard.name());
                        LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);
                    } else {
                        Intent broadcastIntent;
                        broadcastIntent = new Intent(BROADCAST_MANAGE_DASHBOARD_DOWNLOAD_FAILURE_ACTION);
                        broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                        // Only this failure path adds the dashboard ID under KEY_GUID, taken from
                        // the model read at the top of onHandleIntent.
                        broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_GUID", model.getDashboard_ID());
                        LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);
                        e.printStackTrace();
                    }
                } catch (IOGeneralException e) {
                    Intent broadcastIntent;
                    broadcastIntent = new Intent(BROADCAST_MANAGE_DASHBOARD_DOWNLOAD_FAILURE_ACTION);
                    broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);
                    e.printStackTrace();
                } catch (UnauthorizedException e) {
                    Intent broadcastIntent;
                    broadcastIntent = new Intent(BROADCAST_MANAGE_DASHBOARD_DOWNLOAD_FAILURE_ACTION);
                    broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);
                    e.printStackTrace();
                } catch (DeniedByServerException e) {
                    Intent broadcastIntent;
                    broadcastIntent = new Intent(BROADCAST_MANAGE_DASHBOARD_DOWNLOAD_FAILURE_ACTION);
                    broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);
                    e.printStackTrace();
                } catch (ExpectationFailedException e) {
                    Intent broadcastIntent;
                    broadcastIntent = new Intent(BROADCAST_MANAGE_DASHBOARD_DOWNLOAD_FAILURE_ACTION);
                    broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);
                    e.printStackTrace();
                } catch (Exception e) {
                    // As in the save branch, other exceptions are only printed and end the update
                    // without a failure broadcast.
                    e.printStackTrace();
                }
            } else if (ACTION_DELETE_DASHBOARD.equals(action)) {
                try {
                    // The ID is read inside the try, so a failure after the started broadcast is
                    // still routed to the delete failure broadcasts.
                    String guid = intent.getStringExtra("com.jalvovex.core.ui.KEY_GUID");
                    Intent broadcastIntent;
                    broadcastIntent = new Intent(BROADCAST_DELETE_DASHBOARD_STARTED_ACTION);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);
                    // The delete handler passes any exception from the network call straight
                    // through, so the catches below see the original exception types.
                    handleActionDeleteDashboard(guid);
                    DashboardDownloadIntentService.Companion.startActionGetDashboardsWithWidgets(getApplicationContext(), true);
                    broadcastIntent = new Intent(BROADCAST_DELETE_DASHBOARD_SUCCESS_ACTION);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);
                } catch (NotFound404Exception e) {
                    Intent broadcastIntent;
                    broadcastIntent = new Intent(BROADCAST_DELETE_DASHBOARD_FAILURE_ACTION);
                    broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);
                    e.printStackTrace();
                } catch (TimeoutException e) {
                    Intent broadcastIntent;
                    broadcastIntent = new Intent(BROADCAST_DELETE_DASHBOARD_FAILURE_ACTION);
                    broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);
                    e.printStackTrace();
                } catch (ServerException e) {
                    Intent broadcastIntent;
                    broadcastIntent = new Intent(BROADCAST_DELETE_DASHBOARD_FAILURE_ACTION);
                    broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_MODULE", Enums.ModuleNames.Dashboard.name());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);
                    e.printStackTrace();
                } catch (IOGeneralException e) {
                    Intent broadcastIntent;
                    broadcastIntent = new Intent(BROADCAST_DELETE_DASHBOARD_FAILURE_ACTION);
                    broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);
                    e.printStackTrace();
                } catch (UnauthorizedException e) {
                    Intent broadcastIntent;
                    broadcastIntent = new Intent(BROADCAST_DELETE_DASHBOARD_FAILURE_ACTION);
                    broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);
                    e.printStackTrace();
                } catch (DeniedByServerException e) {
                    Intent broadcastIntent;
                    broadcastIntent = new Intent(BROADCAST_DELETE_DASHBOARD_FAILURE_ACTION);
                    broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);
                    e.printStackTrace();
                } catch (ExpectationFailedException e) {
                    Intent broadcastIntent;
                    broadcastIntent = new Intent(BROADCAST_DELETE_DASHBOARD_FAILURE_ACTION);
                    broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);
                    e.printStackTrace();
                } catch (Exception e) {
                    // Other exceptions end the delete with a stack trace only and no broadcast.
                    e.printStackTrace();
                }
            } else if (ACTION_ADD_REMOVE_WIDGETS.equals(action)) {
                try {
                    // The widget list and dashboard ID come from this intent's own extras; the
                    // model read at the top of onHandleIntent is not used on this path.
                    ArrayList<Widget> models = intent.getParcelableArrayListExtra("com.jalvovex.core.ui.KEY_MODELS");
                    String dashboard_Id = intent.getStringExtra("com.jalvovex.core.ui.KEY_GUID");
                    Intent broadcastIntent;
                    broadcastIntent = new Intent(BROADCAST_ADD_REMOVE_DASHBOARD_DOWNLOAD_STARTED_ACTION);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);
                    // The 9-widget limit is enforced inside this call, so a rejected edit arrives
                    // as an IOGeneralException and is sent on the add/remove failure broadcast
                    // with the limit message.
                    handleUpdateWidgetsForDashboard(models, dashboard_Id);
                    DashboardDownloadIntentService.Companion.startActionGetDashboardsWithWidgets(getApplicationContext(), true);
                    broadcastIntent = new Intent(BROADCAST_ADD_REMOVE_DASHBOARD_DOWNLOAD_SUCCESS_ACTION);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);
                } catch (NotFound404Exception e) {
                    Intent broadcastIntent;
                    broadcastIntent = new Intent(BROADCAST_ADD_REMOVE_DASHBOARD_DOWNLOAD_FAILURE_ACTION);
                    broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);
                    e.printStackTrace();
                } catch (TimeoutException e) {
                    Intent broadcastIntent;
                    broadcastIntent = new Intent(BROADCAST_ADD_REMOVE_DASHBOARD_DOWNLOAD_FAILURE_ACTION);
                    broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);
                    e.printStackTrace();
                } catch (ServerException e) {
                    Intent broadcastIntent;
                    broadcastIntent = new Intent(BROADCAST_ADD_REMOVE_DASHBOARD_DOWNLOAD_FAILURE_ACTION);
                    broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_MODULE", Enums.ModuleNames.Dashboard.name());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);
                    e.printStackTrace();
                }  catch (IOGeneralException e) {
                    Intent broadcastIntent;
                    broadcastIntent = new Intent(BROADCAST_ADD_REMOVE_DASHBOARD_DOWNLOAD_FAILURE_ACTION);
                    broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);
                    e.printStackTrace();
                } catch (UnauthorizedException e) {
                    Intent broadcastIntent;
                    broadcastIntent = new Intent(BROADCAST_ADD_REMOVE_DASHBOARD_DOWNLOAD_FAILURE_ACTION);
                    broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);
                    e.printStackTrace();
                } catch (DeniedByServerException e) {
                    Intent broadcastIntent;
                    broadcastIntent = new Intent(BROADCAST_ADD_REMOVE_DASHBOARD_DOWNLOAD_FAILURE_ACTION);
                    broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);
                    e.printStackTrace();
                } catch (ExpectationFailedException e) {
                    Intent broadcastIntent;
                    broadcastIntent = new Intent(BROADCAST_ADD_REMOVE_DASHBOARD_DOWNLOAD_FAILURE_ACTION);
                    broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Serializes the model with null fields left out and POSTs it to the save endpoint. The
     * response is not inspected, so success means only that the post call returned without
     * throwing. If serialization fails, the error is printed and the post still goes out, with
     * responseString null.
     */
    private void handleActionSaveDashboard(DashBoardWidgetTemplateModel model) throws Exception {
        String responseString = null;

        ObjectMapper objectMapper = new ObjectMapper();
        // NON_NULL keeps unset model fields out of the request body instead of sending them as
        // JSON null.
        objectMapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);

        try {
            responseString = objectMapper.writeValueAsString(model);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }

        try {
            new CoreNetworkUtils().post(
                    AuthenticationUtils.INSTANCE.getCoreBaseUrl(getApplicationContext(), false) + "/api//Dashboard/PostDashboard/",
                    getApplicationContext(),
                    responseString,
                    DashBoardWidgetTemplateModel.class,
                    "POST",
                    false,
                    false,
                    null);
        } catch (IOGeneralException ex) {
            // Each caught exception is rebuilt from its message, or from getDetail for
            // ServerException, so only that text reaches the failure broadcast in onHandleIntent.
            // Other exception types pass through unchanged.
            throw new IOGeneralException(ex.getMessage());
        } catch (UnauthorizedException e) {
            throw new UnauthorizedException(e.getMessage());
        } catch (NotFound404Exception ex) {
            throw new NotFound404Exception(ex.getMessage());
        } catch (ServerException ex) {
            throw new ServerException(ex.getDetail());
        } catch (TimeoutException ex) {
            throw new TimeoutException(ex.getMessage());
        }
    }


    /**
     * Read-modify-write against the server. It GETs the dashboard as a JSON tree, replaces the
     * five UI-edited fields with the local model's values, and PUTs the whole tree back. The GET
     * must come first: the PUT body is the server's tree, so any field outside the list keeps its
     * server value.
     */
    private void handleActionUpdateDashboard(DashBoardWidgetTemplateModel model) throws Exception {
        ObjectMapper objectMapper = new ObjectMapper();

        // The GET result is cast to JsonNode so it can be patched field by field below; the patch
        // loop then casts it to ObjectNode, so the server must return a JSON object.
        JsonNode getResponse = (JsonNode) (Object) new CoreNetworkUtils().post(
                AuthenticationUtils.INSTANCE.getCoreBaseUrl(getApplicationContext(), false) + "/api//Dashboard/GetDashboard/"+model.getDashboard_ID(),
                getApplicationContext(),
                null,
                DashBoardWidgetTemplateModel.class,
                "GET",
                true,
                false,
                null);
        // A null GET result is reported as a deleted dashboard, and the method stops before any
        // PUT is sent.
        if (getResponse == null){
            throw new IOGeneralException("Dashboard has been deleted on server");
        }

        // LastUpdated is compared only when the server sends it as a JSON string. In that case the
        // model's own LastUpdated must be non-null, because equals is called on it.
        JsonNode lastUpdated = getResponse.get("LastUpdated");
        if (lastUpdated != null && lastUpdated.isTextual()) {
            String str = lastUpdated.asText();
            if (str != null && !model.getLastUpdated().equals(str)) {
                try {
                    DashBoardWidgetTemplateModel temp = objectMapper.treeToValue(getResponse, DashBoardWidgetTemplateModel.class);
                } catch (JsonProcessingException e) {
                    e.printStackTrace();
                    throw new Exception(e.getMessage());
                }
            }
        }

        // Overwrite the server copy with the fields edited locally
        JsonNode newModelNode = objectMapper.valueToTree(model);
        // For each listed name, the server tree's value is replaced by the local tree's. For
        // example, after the loop, Name and Widgets hold the device's values, while a field such
        // as LastUpdated, which is not in the list, keeps the value the server returned.
        for (String element : DASHBOARD_ELEMENTS_TOUCHED_IN_UI) {
            ((ObjectNode)getResponse).replace(element, ((ObjectNode)newModelNode).get(element));
        }

        String responseString = null;
        try {
            // Serialization failure here becomes a plain Exception, which onHandleIntent only
            // prints, without a failure broadcast.
            responseString = objectMapper.writeValueAsString(getResponse);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
            throw new Exception(e.getMessage());
        }

        Object putResponse = null;
        try {
            putResponse = new CoreNetworkUtils().post(
                    AuthenticationUtils.INSTANCE.getCoreBaseUrl(getApplicationContext(), false) + "/api//Dashboard/PutDashboard/",
                    getApplicationContext(),
                    responseString,
                    DashBoardWidgetTemplateModel.class,
                    "PUT",
                    false,
                    false,
                    null);
        } catch (IOGeneralException ex) {
            throw new IOGeneralException(ex.getMessage());
        } catch (UnauthorizedException e) {
            throw new UnauthorizedException(e.getMessage());
        } catch (NotFound404Exception ex) {
            throw new NotFound404Exception(ex.getMessage());
        } catch (ServerException ex) {
            // The signed-in account's EmpId is needed only to build the error text. When the
            // dashboard is shared and its User_ID differs from that EmpId, ignoring case, the
            // server detail gets an extra line saying filters do not persist. For example, User_ID
            // E17 with signed-in EmpId e17 counts as the same user, so no line is added.
            String logInEmpID = new LocalAccountAccessor(getApplicationContext()).getCurrentAccount().getEmpId();
            if (model.getIsShared() && !model.getUser_ID().equalsIgnoreCase(logInEmpID)){
                throw new ServerException(ex.getDetail()+"\nFilters do not persist when dashboard is created by another user.");
            } else {
                throw new ServerException(ex.getDetail());
            }
        } catch (TimeoutException ex) {
            throw new TimeoutException(ex.getMessage());
        }
        // A PUT that returns null is treated the same way as a missing dashboard, with the same
        // message used after a null GET.
        if (putResponse == null){
            throw new IOGeneralException("Dashboard has been deleted on server");
        }
    }

    /**
     * Sends a DELETE to the dashboard's URL with the ID appended. The result is ignored, and
     * nothing is caught, so any exception from the call reaches onHandleIntent with its original
     * type.
     */
    private void handleActionDeleteDashboard(String dashBoardId) throws Exception {
        ObjectMapper objectMapper = new ObjectMapper();

        new CoreNetworkUtils().post(
                AuthenticationUtils.INSTANCE.getCoreBaseUrl(getApplicationContext(), false) + "/api//Dashboard/DeleteDashboard/" + dashBoardId,
                getApplicationContext(),
                null,
                DashBoardWidgetTemplateModel.class,
                "DELETE",
                false,
                false,
                null);
    }

    /**
     * Replaces a dashboard's widget list on the server. It GETs the dashboard tree, puts the
     * passed widgets in place of its Widgets field, checks the 9-widget limit, and then PUTs the
     * tree through updateDashboard. Everything except Widgets is sent back exactly as the server
     * returned it.
     */
    private void handleUpdateWidgetsForDashboard(List<Widget> models, String dashBoardId) throws Exception {
        // NON_NULL applies to both the widget list conversion and the final serialization, so null
        // fields are dropped from the request body.
        ObjectMapper objectMapper = new ObjectMapper().setSerializationInclusion(JsonInclude.Include.NON_NULL);
        JsonNode dashBoardResponse = (JsonNode) (Object) new CoreNetworkUtils().post(
                AuthenticationUtils.INSTANCE.getCoreBaseUrl(getApplicationContext(), false) + "/api//Dashboard/GetDashboard/"+dashBoardId,
                getApplicationContext(),
                null,
                DashBoardWidgetTemplateModel.class,
                "GET",
                true,
                false,
                null);
        // A null GET result stops the edit before the limit check or any PUT.
        if (dashBoardResponse == null){
            throw new IOGeneralException("Dashboard has been deleted on server");
        }

        // The passed widgets become the JSON array that will stand in for the server's list.
        ArrayNode widgetsNodeInitial = objectMapper.valueToTree(models);
        // A typed copy of the server dashboard, made by writing the tree out and reading it back.
        // It is taken before Widgets is replaced below, so getWidgets in the limit check counts
        // the server's widgets, not the passed ones.
        DashBoardWidgetTemplateModel dashBoardResponseModel = objectMapper.readValue(objectMapper.writeValueAsString(dashBoardResponse),DashBoardWidgetTemplateModel.class);
        ObjectNode dashBoardModelNode = (ObjectNode) dashBoardResponse;
        // After remove and set, Widgets holds exactly the passed list; the server's previous
        // widgets are not merged into the body that is sent.
        dashBoardModelNode.remove("Widgets");
        dashBoardModelNode.set("Widgets",widgetsNodeInitial);

        String responseString = null;

        try {

            // A JSON failure here becomes a plain Exception, which onHandleIntent only prints.
            responseString = objectMapper.writeValueAsString(dashBoardResponse);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
            throw new Exception(e.getMessage());
        }

        // Limit check. When the server already has widgets, the server count plus the passed count
        // must be at most 9: 6 on the server plus 4 passed is 10 and throws, while 5 plus 4 is 9
        // and the PUT goes ahead. When the server has none or a null list, only the passed count
        // is checked, so 9 passes and 10 throws.
        if (dashBoardResponseModel.getWidgets()!=null && dashBoardResponseModel.getWidgets().size()>0){
            if (dashBoardResponseModel.getWidgets().size()+models.size()>9){
                throw new IOGeneralException("You can't add more than 9 widgets.");
            } else {
                updateDashboard(responseString);
            }
        } else {
            if (models.size()>9){
                throw new IOGeneralException("You can't add more than 9 widgets.");
            } else {
                updateDashboard(responseString);
            }
        }
    }

    /**
     * PUTs an already serialized dashboard body and maps the results onto the exception types that
     * onHandleIntent routes to failure broadcasts.
     */
    private void updateDashboard(String responseString) throws DeniedByServerException, ExpectationFailedException, IOGeneralException, UnauthorizedException, NotFound404Exception, ServerException, TimeoutException {
        try {
           Object putResponse = new CoreNetworkUtils().post(
                    AuthenticationUtils.INSTANCE.getCoreBaseUrl(getApplicationContext(), false) + "/api//Dashboard/PutDashboard/",
                    getApplicationContext(),
                    responseString,
                    DashBoardWidgetTemplateModel.class,
                    "PUT",
                    false,false,null);
           // This IOGeneralException is thrown inside the try, so the IOGeneralException catch
           // just below catches it and rethrows it with the same message. Callers therefore see a
           // null PUT result as an IOGeneralException saying the dashboard was deleted.
           if (putResponse == null){
               throw new IOGeneralException("Dashboard has been deleted on server");
           }
        } catch (IOGeneralException ex) {
            // As in the other handlers, each exception is rebuilt from its message, or from
            // getDetail for ServerException. Exception types without a catch here pass through
            // unchanged.
            throw new IOGeneralException(ex.getMessage());
        } catch (UnauthorizedException e) {
            throw new UnauthorizedException(e.getMessage());
        } catch (NotFound404Exception ex) {
            throw new NotFound404Exception(ex.getMessage());
        } catch (ServerException ex) {
            throw new ServerException(ex.getDetail());
        } catch (TimeoutException ex) {
            throw new TimeoutException(ex.getMessage());
        }
    }
}
