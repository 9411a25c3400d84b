/*
 * Runs performance downloads for projects, clients, employees, campaigns and vendors on a
 * background worker thread and reports each outcome through local broadcasts. Callers use the
 * static start methods, which pack an action, an entity GUID and an optional serialized filter
 * into an explicit intent. onHandleIntent reads those extras, builds an ApiFilter item that
 * matches the GUID on the right ID field, calls one of the private fetch helpers, and broadcasts a
 * started, success or failure intent. The fetch helpers post to the core API through
 * CoreNetworkUtils, using the base URL and auth token from AuthenticationUtils. They all read the
 * shared filter field, which replaces the filter they build whenever it is non-null. Intents are
 * handled one at a time in arrival order, so the filter set by one intent stays in place for a
 * later intent that does not carry the filter extra.
 */
package com.jalvovex.core.poseidon.sync.pagedsync;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.media.DeniedByServerException;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.jalvovex.core.crm.models.CampaignPerformanceInfo;
import com.jalvovex.core.crm.models.CampaignPerformanceModel;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.global.URLUtils;
import com.jalvovex.core.model.apifilter.ApiFilter;
import com.jalvovex.core.model.apifilter.FilterItem;
import com.jalvovex.core.model.clientperformance.ClientPerformanceModel;
import com.jalvovex.core.model.employeeperformance.EmployeePerformanceModel;
import com.jalvovex.core.model.exceptions.ExpectationFailedException;
import com.jalvovex.core.model.exceptions.IOGeneralException;
import com.jalvovex.core.model.exceptions.NotFound404Exception;
import com.jalvovex.core.model.exceptions.ServerException;
import com.jalvovex.core.model.exceptions.TimeoutException;
import com.jalvovex.core.model.exceptions.UnauthorizedException;
import com.jalvovex.core.model.projectperformance.PerformanceMarginsWidget;
import com.jalvovex.core.model.projectperformance.ProjectPerformanceModel;
import com.jalvovex.core.model.vendorperformance.VendorPerformanceModel;
import com.jalvovex.core.poseidon.http.CoreNetworkUtils;
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils;

import java.util.ArrayList;

/**
 * An {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public class PerformanceIntentService extends IntentService {
    /**
     * Sent before the project, client, employee, campaign and campaign-info downloads start. The
     * margins, client-margins and vendor branches do not send it, so receivers cannot rely on it
     * coming before every success or failure.
     */
    public static final String BROADCAST_PROJECT_PERF_DOWNLOAD_STARTED_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_PROJECT_PERF_DOWNLOAD_STARTED_ACTION";
    /**
     * One success action is shared by every fetch kind. Receivers tell results apart by the
     * runtime type of the KEY_API_MODEL extra, which is absent when the helper returned null.
     */
    public static final String BROADCAST_PROJECT_PERF_DOWNLOAD_SUCCESS_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_PROJECT_PERF_DOWNLOAD_SUCCESS_ACTION";
    /**
     * The failure broadcast carries only the exception's localized message, with no GUID or
     * filter. Its string uses a different package segment from the other two broadcast actions, so
     * receivers must register for this exact value.
     */
    public static final String BROADCAST_PROJECT_PERF_DOWNLOAD_FAILURE_ACTION = "com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_PROJECT_PERF_DOWNLOAD_FAILURE_ACTION";
    /**
     * Private action strings routed by onHandleIntent. They are compared with equals, except the
     * project and force-stop actions, which are compared ignoring case.
     */
    private static final String ACTION_GET_PROJECT_PERFORMANCE = "com.jalvovex.core.poseidon.sync.pagedsync.action.ACTION_GET_PROJECT_PERFORMANCE";
    private static final String ACTION_GET_CLIENT_PERFORMANCE = "com.jalvovex.core.poseidon.sync.pagedsync.action.ACTION_GET_CLIENT_PERFORMANCE";
    private static final String ACTION_GET_EMPLOYEE_PERFORMANCE = "com.jalvovex.core.poseidon.sync.pagedsync.action.ACTION_GET_EMPLOYEE_PERFORMANCE";
    private static final String ACTION_GET_CAMPAIGN_PERFORMANCE = "com.jalvovex.core.poseidon.sync.pagedsync.action.ACTION_GET_CAMPAIGN_PERFORMANCE";
    private static final String ACTION_GET_CAMPAIGN_PERFORMANCE_INFO = "com.jalvovex.core.poseidon.sync.pagedsync.action.ACTION_GET_CAMPAIGN_PERFORMANCE_INFO";
    private static final String ACTION_GET_VENDOR_PERFORMANCE = "com.jalvovex.core.poseidon.sync.pagedsync.action.ACTION_GET_VENDOR_PERFORMANCE";
    private static final String ACTION_GET_PERFORMANCE_MARGINS = "com.jalvovex.core.poseidon.sync.pagedsync.action.ACTION_GET_PERFORMANCE_MARGINS";
    private static final String ACTION_GET_CLIENT_PERFORMANCE_MARGINS = "com.jalvovex.core.poseidon.sync.pagedsync.action.ACTION_GET_CLIENT_PERFORMANCE_MARGINS";
    /**
     * Set on the intent built by forceStop. If an intent with this action is ever started rather
     * than stopped, onHandleIntent stops the service.
     */
    private static final String ACTION_FORCE_STOP = "com.jalvovex.core.poseidon.sync.pagedsync.action.ACTION_FORCE_STOP_SINGLE";
    /**
     * Serialized filter from the most recent intent that carried the KEY_SAVED_FILTER_MODEL extra.
     * It is written on the worker thread in onHandleIntent and read by every fetch helper, which
     * sends a non-null value as the request body instead of the ApiFilter built from the GUID.
     * Passing null to a start method still stores the key, so hasExtra is true and the field is
     * reset to null. Example: after a project request with filter F, a campaign-info request,
     * which adds no filter extra, still echoes F in its success broadcast.
     */
    private String filter;


    /**
     * The name passed to IntentService is used to name its worker thread; it does not have to
     * match the class name.
     */
    public PerformanceIntentService() {
        super("ProjectPageSyncIntentService");
    }

    /**
     * Queues a project performance download for projectGUID. When filterObject is non-null it is
     * sent verbatim as the request body in place of the Project_ID filter. Passing null still adds
     * the extra key, which clears any filter left by an earlier intent.
     */
    public static void startActionGetProjectPerformance(Context context, String projectGUID, String filterObject) {
        Intent intent = new Intent(context, PerformanceIntentService.class);
        intent.setAction(ACTION_GET_PROJECT_PERFORMANCE);
        intent.putExtra(BundleKeys.KEY_GUID, projectGUID);
        intent.putExtra(BundleKeys.KEY_SAVED_FILTER_MODEL, filterObject);
        context.startService(intent);
    }

    /**
     * Queues a client performance download; despite the parameter name, projectGUID is matched
     * against Client_ID.
     */
    public static void startActionGetClientPerformance(Context context, String projectGUID, String filterObject) {
        Intent intent = new Intent(context, PerformanceIntentService.class);
        intent.setAction(ACTION_GET_CLIENT_PERFORMANCE);
        intent.putExtra(BundleKeys.KEY_GUID, projectGUID);
        intent.putExtra(BundleKeys.KEY_SAVED_FILTER_MODEL, filterObject);
        context.startService(intent);
    }

    /**
     * Queues an employee performance download. The GUID is matched against Employee_ID and the
     * result arrives as an EmployeePerformanceModel.
     */
    public static void startActionGetEmployeePerformance(Context context, String projectGUID, String filterObject) {
        Intent intent = new Intent(context, PerformanceIntentService.class);
        intent.setAction(ACTION_GET_EMPLOYEE_PERFORMANCE);
        intent.putExtra(BundleKeys.KEY_GUID, projectGUID);
        intent.putExtra(BundleKeys.KEY_SAVED_FILTER_MODEL, filterObject);
        context.startService(intent);
    }

    /**
     * Queues a campaign performance download, which makes two requests: first the campaign info by
     * GUID, then the filtered performance query.
     */
    public static void startActionGetCampaignPerformance(Context context, String projectGUID, String filterObject) {
        Intent intent = new Intent(context, PerformanceIntentService.class);
        intent.setAction(ACTION_GET_CAMPAIGN_PERFORMANCE);
        intent.putExtra(BundleKeys.KEY_GUID, projectGUID);
        intent.putExtra(BundleKeys.KEY_SAVED_FILTER_MODEL, filterObject);
        context.startService(intent);
    }

    /**
     * Queues only the campaign info request. No filter extra is added, so the filter field keeps
     * whatever the previous intent left in it, and that value is echoed in the success broadcast.
     */
    public static void startActionGetCampaignPerformanceInfo(Context context, String projectGUID) {
        Intent intent = new Intent(context, PerformanceIntentService.class);
        intent.setAction(ACTION_GET_CAMPAIGN_PERFORMANCE_INFO);
        intent.putExtra(BundleKeys.KEY_GUID, projectGUID);
        context.startService(intent);
    }

    /**
     * Queues a vendor performance download, matched on Vendor_ID; this branch sends no started
     * broadcast.
     */
    public static void startActionGetVendorPerformance(Context context, String projectGUID, String filterObject) {
        Intent intent = new Intent(context, PerformanceIntentService.class);
        intent.setAction(ACTION_GET_VENDOR_PERFORMANCE);
        intent.putExtra(BundleKeys.KEY_GUID, projectGUID);
        intent.putExtra(BundleKeys.KEY_SAVED_FILTER_MODEL, filterObject);
        context.startService(intent);
    }

    /**
     * Queues a project margins download, which is handled without a started broadcast.
     */
    public static void startActionGetPerformanceMargins(Context context, String projectGUID, String filterObject) {
        Intent intent = new Intent(context, PerformanceIntentService.class);
        intent.setAction(ACTION_GET_PERFORMANCE_MARGINS);
        intent.putExtra(BundleKeys.KEY_GUID, projectGUID);
        intent.putExtra(BundleKeys.KEY_SAVED_FILTER_MODEL, filterObject);
        context.startService(intent);
    }

    /**
     * Queues a client margins download. The result type is the clientperformance
     * PerformanceMarginsWidget, not the projectperformance one.
     */
    public static void startActionGetClientPerformanceMargins(Context context, String projectGUID, String filterObject) {
        Intent intent = new Intent(context, PerformanceIntentService.class);
        intent.setAction(ACTION_GET_CLIENT_PERFORMANCE_MARGINS);
        intent.putExtra(BundleKeys.KEY_GUID, projectGUID);
        intent.putExtra(BundleKeys.KEY_SAVED_FILTER_MODEL, filterObject);
        context.startService(intent);
    }

    /**
     * Calls Context.stopService, so the intent only identifies the service component and is never
     * delivered to onHandleIntent. IntentService then discards intents still waiting in its queue,
     * while a download that is already running continues until its network call returns.
     */
    public static void forceStop(Context context) {
        Intent intent = new Intent(context, PerformanceIntentService.class);
        intent.setAction(ACTION_FORCE_STOP);
        context.stopService(intent);
    }

    /**
     * Runs on the IntentService worker thread, one intent at a time, so blocking network calls are
     * allowed here. The GUID and filter extras are read first, then the action selects a branch.
     * Each fetch branch builds a single EqualTo filter item for its ID field, calls its helper,
     * and turns the result, or any of the seven caught exception types, into a broadcast.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        // The system can pass a null intent when it restarts the service; in that case nothing is
        // done.
        if (intent != null) {
            // Stays null when the extra is missing; the filter item and the success broadcast then
            // carry a null GUID.
            String projectGUID = null;
          if (intent.hasExtra(BundleKeys.KEY_GUID)) {
                projectGUID = intent.getStringExtra(BundleKeys.KEY_GUID);
            }
            // The field is replaced only when the key is present, which is how one intent's filter
            // carries over to the next intent that lacks the key.
            if (intent.hasExtra(BundleKeys.KEY_SAVED_FILTER_MODEL)) {
                filter = (intent.getStringExtra(BundleKeys.KEY_SAVED_FILTER_MODEL));
            }
            // stopSelf with no start id ends the service as a whole rather than just this request,
            // so intents queued behind this one are not handled.
            if (intent.getAction().equalsIgnoreCase(ACTION_FORCE_STOP)){
                {
                    stopSelf();
                }
            }
            // The project test heads an if/else-if chain that also covers margins, client,
            // employee, campaign and campaign info. Client margins and vendor are tested by
            // separate if statements after the chain; since an intent has only one action, at most
            // one branch runs.
            if (intent.getAction().equalsIgnoreCase(ACTION_GET_PROJECT_PERFORMANCE)) {
                // Signals that the download is under way before any network call is made, so a
                // listener can show progress.
                Intent downStartedIntent = new Intent(BROADCAST_PROJECT_PERF_DOWNLOAD_STARTED_ACTION);
                LocalBroadcastManager.getInstance(this).sendBroadcast(downStartedIntent);
                ArrayList<FilterItem> filterItems = new ArrayList<>();
                ArrayList<String> guids = new ArrayList<>();
                guids.add(projectGUID);
                // A sibling item joined with AND that matches Project_ID equal to the GUID, with a
                // null end value. It takes effect only when the filter field is null, because the
                // helper otherwise sends the field instead.
                filterItems.add(new FilterItem().withIsSibling(true).withConjunction(FilterItem.Conjunction.AND).withOperatorFieldStartEndValue("Project_ID", FilterItem.Operator.EqualTo, projectGUID, null));
                try {
                    // Blocks until the POST returns. If any of the caught exceptions is thrown,
                    // the success broadcast below is skipped.
                    ProjectPerformanceModel response = handleActionGetPage(filterItems);
                    // The success intent carries the GUID, the model when one was returned, a
                    // fixed message and the filter field as it stands, so a receiver can match the
                    // result to the request it made.
                    Intent intent1 = new Intent(BROADCAST_PROJECT_PERF_DOWNLOAD_SUCCESS_ACTION);
                    intent1.putExtra(BundleKeys.KEY_GUID, projectGUID);
                    if (response != null) {
                       intent1.putExtra(BundleKeys.KEY_API_MODEL, response);
                    }
                    intent1.putExtra(BundleKeys.KEY_REULT_MESSAGE, "Downloaded.");
                    intent1.putExtra(BundleKeys.KEY_SAVED_FILTER_MODEL, filter);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                } catch (NotFound404Exception e) {
                    // Every catch clause builds the same failure broadcast from the exception's
                    // localized message, which is null if the exception has no message; only the
                    // exception type differs.
                    Intent intent1 = new Intent(BROADCAST_PROJECT_PERF_DOWNLOAD_FAILURE_ACTION);
                    intent1.putExtra(BundleKeys.KEY_REULT_MESSAGE, e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                    e.printStackTrace();
                } catch (TimeoutException e) {
                    Intent intent1 = new Intent(BROADCAST_PROJECT_PERF_DOWNLOAD_FAILURE_ACTION);
                    intent1.putExtra(BundleKeys.KEY_REULT_MESSAGE, e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                    e.printStackTrace();
                } catch (ServerException e) {
                    Intent intent1 = new Intent(BROADCAST_PROJECT_PERF_DOWNLOAD_FAILURE_ACTION);
                    intent1.putExtra(BundleKeys.KEY_REULT_MESSAGE, e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                    e.printStackTrace();
                    e.printStackTrace();
                } catch (IOGeneralException e) {
                    Intent intent1 = new Intent(BROADCAST_PROJECT_PERF_DOWNLOAD_FAILURE_ACTION);
                    intent1.putExtra(BundleKeys.KEY_REULT_MESSAGE, e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                    e.printStackTrace();
                } catch (UnauthorizedException e) {
                    Intent intent1 = new Intent(BROADCAST_PROJECT_PERF_DOWNLOAD_FAILURE_ACTION);
                    intent1.putExtra(BundleKeys.KEY_REULT_MESSAGE, e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                    e.printStackTrace();
                } catch (DeniedByServerException e) {
                    // DeniedByServerException comes from android.media. It is caught because every
                    // fetch helper declares it in its throws clause.
                    Intent intent1 = new Intent(BROADCAST_PROJECT_PERF_DOWNLOAD_FAILURE_ACTION);
                    intent1.putExtra(BundleKeys.KEY_REULT_MESSAGE, e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                    e.printStackTrace();
                } catch (ExpectationFailedException e) {
                    Intent intent1 = new Intent(BROADCAST_PROJECT_PERF_DOWNLOAD_FAILURE_ACTION);
                    intent1.putExtra(BundleKeys.KEY_REULT_MESSAGE, e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                    e.printStackTrace();
                }
            } else if (ACTION_GET_PERFORMANCE_MARGINS.equals(intent.getAction())) {
                 // Project margins branch: it uses the same Project_ID filter item as the project
                 // branch, but sends no started broadcast before the request.
                 ArrayList<FilterItem> filterItems = new ArrayList<>();
                ArrayList<String> guids = new ArrayList<>();
                guids.add(projectGUID);
                filterItems.add(new FilterItem().withIsSibling(true).withConjunction(FilterItem.Conjunction.AND).withOperatorFieldStartEndValue("Project_ID", FilterItem.Operator.EqualTo, projectGUID, null));
                try {
                    // The helper sets margin types on the built filter before serializing it,
                    // which the plain project request does not do.
                    PerformanceMarginsWidget response = handleActionGetPerformanceMargins(filterItems);
                    // This uses the same success action as the project download, so a receiver
                    // listening for both must check whether KEY_API_MODEL holds a
                    // PerformanceMarginsWidget or a ProjectPerformanceModel.
                    Intent intent1 = new Intent(BROADCAST_PROJECT_PERF_DOWNLOAD_SUCCESS_ACTION);
                    intent1.putExtra(BundleKeys.KEY_GUID, projectGUID);
                    if (response != null) {
                        intent1.putExtra(BundleKeys.KEY_API_MODEL, response);
                    }
                    intent1.putExtra(BundleKeys.KEY_REULT_MESSAGE, "Downloaded.");
                    intent1.putExtra(BundleKeys.KEY_SAVED_FILTER_MODEL, filter);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                } catch (NotFound404Exception e) {
                    // Failures are reported exactly as in the project branch.
                    Intent intent1 = new Intent(BROADCAST_PROJECT_PERF_DOWNLOAD_FAILURE_ACTION);
                    intent1.putExtra(BundleKeys.KEY_REULT_MESSAGE, e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                    e.printStackTrace();
                } catch (TimeoutException e) {
                    Intent intent1 = new Intent(BROADCAST_PROJECT_PERF_DOWNLOAD_FAILURE_ACTION);
                    intent1.putExtra(BundleKeys.KEY_REULT_MESSAGE, e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                    e.printStackTrace();
                } catch (ServerException e) {
                    Intent intent1 = new Intent(BROADCAST_PROJECT_PERF_DOWNLOAD_FAILURE_ACTION);
                    intent1.putExtra(BundleKeys.KEY_REULT_MESSAGE, e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                    e.printStackTrace();
                    e.printStackTrace();
                } catch (IOGeneralException e) {
                    Intent intent1 = new Intent(BROADCAST_PROJECT_PERF_DOWNLOAD_FAILURE_ACTION);
                    intent1.putExtra(BundleKeys.KEY_REULT_MESSAGE, e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                    e.printStackTrace();
                } catch (UnauthorizedException e) {
                    Intent intent1 = new Intent(BROADCAST_PROJECT_PERF_DOWNLOAD_FAILURE_ACTION);
                    intent1.putExtra(BundleKeys.KEY_REULT_MESSAGE, e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                    e.printStackTrace();
                } catch (DeniedByServerException e) {
                    Intent intent1 = new Intent(BROADCAST_PROJECT_PERF_DOWNLOAD_FAILURE_ACTION);
                    intent1.putExtra(BundleKeys.KEY_REULT_MESSAGE, e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                    e.printStackTrace();
                } catch (ExpectationFailedException e) {
                    Intent intent1 = new Intent(BROADCAST_PROJECT_PERF_DOWNLOAD_FAILURE_ACTION);
                    intent1.putExtra(BundleKeys.KEY_REULT_MESSAGE, e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                    e.printStackTrace();
                }
            } else if (ACTION_GET_CLIENT_PERFORMANCE.equals(intent.getAction())) {
                // Client branch: same sequence as the project branch, with the GUID matched
                // against Client_ID.
                Intent downStartedIntent = new Intent(BROADCAST_PROJECT_PERF_DOWNLOAD_STARTED_ACTION);
                LocalBroadcastManager.getInstance(this).sendBroadcast(downStartedIntent);
                ArrayList<FilterItem> filterItems = new ArrayList<>();
                ArrayList<String> guids = new ArrayList<>();
                guids.add(projectGUID);
                // Only the field name differs from the project filter item; the sibling flag,
                // conjunction and operator are the same.
                filterItems.add(new FilterItem().withIsSibling(true).withConjunction(FilterItem.Conjunction.AND).withOperatorFieldStartEndValue("Client_ID", FilterItem.Operator.EqualTo, projectGUID, null));
                try {
                    // Posts to the Client performance endpoint, using the HTTP method URLUtils
                    // returns for Client.
                    ClientPerformanceModel response = handleActionGetClientPerformancePage(filterItems);
                    Intent intent1 = new Intent(BROADCAST_PROJECT_PERF_DOWNLOAD_SUCCESS_ACTION);
                    intent1.putExtra(BundleKeys.KEY_GUID, projectGUID);
                    if (response != null) {
                        intent1.putExtra(BundleKeys.KEY_API_MODEL, response);
                    }
                    intent1.putExtra(BundleKeys.KEY_REULT_MESSAGE, "Downloaded.");
                    intent1.putExtra(BundleKeys.KEY_SAVED_FILTER_MODEL, filter);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                } catch (NotFound404Exception e) {
                    // Each failure becomes the shared failure broadcast with the exception
                    // message.
                    Intent intent1 = new Intent(BROADCAST_PROJECT_PERF_DOWNLOAD_FAILURE_ACTION);
                    intent1.putExtra(BundleKeys.KEY_REULT_MESSAGE, e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                    e.printStackTrace();
                } catch (TimeoutException e) {
                    Intent intent1 = new Intent(BROADCAST_PROJECT_PERF_DOWNLOAD_FAILURE_ACTION);
                    intent1.putExtra(BundleKeys.KEY_REULT_MESSAGE, e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                    e.printStackTrace();
                } catch (ServerException e) {
                    Intent intent1 = new Intent(BROADCAST_PROJECT_PERF_DOWNLOAD_FAILURE_ACTION);
                    intent1.putExtra(BundleKeys.KEY_REULT_MESSAGE, e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                    e.printStackTrace();
                    e.printStackTrace();
                } catch (IOGeneralException e) {
                    Intent intent1 = new Intent(BROADCAST_PROJECT_PERF_DOWNLOAD_FAILURE_ACTION);
                    intent1.putExtra(BundleKeys.KEY_REULT_MESSAGE, e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                    e.printStackTrace();
                } catch (UnauthorizedException e) {
                    Intent intent1 = new Intent(BROADCAST_PROJECT_PERF_DOWNLOAD_FAILURE_ACTION);
                    intent1.putExtra(BundleKeys.KEY_REULT_MESSAGE, e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                    e.printStackTrace();
                } catch (DeniedByServerException e) {
                    Intent intent1 = new Intent(BROADCAST_PROJECT_PERF_DOWNLOAD_FAILURE_ACTION);
                    intent1.putExtra(BundleKeys.KEY_REULT_MESSAGE, e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                    e.printStackTrace();
                } catch (ExpectationFailedException e) {
                    Intent intent1 = new Intent(BROADCAST_PROJECT_PERF_DOWNLOAD_FAILURE_ACTION);
                    intent1.putExtra(BundleKeys.KEY_REULT_MESSAGE, e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                    e.printStackTrace();
                }
            } else if (ACTION_GET_EMPLOYEE_PERFORMANCE.equals(intent.getAction())) {
                // Employee branch: mirrors the client branch, using Employee_ID and
                // EmployeePerformanceModel.
                Intent downStartedIntent = new Intent(BROADCAST_PROJECT_PERF_DOWNLOAD_STARTED_ACTION);
                LocalBroadcastManager.getInstance(this).sendBroadcast(downStartedIntent);
                ArrayList<FilterItem> filterItems = new ArrayList<>();
                ArrayList<String> guids = new ArrayList<>();
                guids.add(projectGUID);
                filterItems.add(new FilterItem().withIsSibling(true).withConjunction(FilterItem.Conjunction.AND).withOperatorFieldStartEndValue("Employee_ID", FilterItem.Operator.EqualTo, projectGUID, null));
                try {
                    // The employee helper builds its URL and method from the Employee module name.
                    EmployeePerformanceModel response = handleActionGetEmployeePerformancePage(filterItems);
                    Intent intent1 = new Intent(BROADCAST_PROJECT_PERF_DOWNLOAD_SUCCESS_ACTION);
                    intent1.putExtra(BundleKeys.KEY_GUID, projectGUID);
                    if (response != null) {
                        intent1.putExtra(BundleKeys.KEY_API_MODEL, response);
                    }
                    intent1.putExtra(BundleKeys.KEY_REULT_MESSAGE, "Downloaded.");
                    intent1.putExtra(BundleKeys.KEY_SAVED_FILTER_MODEL, filter);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                } catch (NotFound404Exception e) {
                    Intent intent1 = new Intent(BROADCAST_PROJECT_PERF_DOWNLOAD_FAILURE_ACTION);
                    intent1.putExtra(BundleKeys.KEY_REULT_MESSAGE, e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                    e.printStackTrace();
                } catch (TimeoutException e) {
                    Intent intent1 = new Intent(BROADCAST_PROJECT_PERF_DOWNLOAD_FAILURE_ACTION);
                    intent1.putExtra(BundleKeys.KEY_REULT_MESSAGE, e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                    e.printStackTrace();
                } catch (ServerException e) {
                    Intent intent1 = new Intent(BROADCAST_PROJECT_PERF_DOWNLOAD_FAILURE_ACTION);
                    intent1.putExtra(BundleKeys.KEY_REULT_MESSAGE, e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                    e.printStackTrace();
                    e.printStackTrace();
                } catch (IOGeneralException e) {
                    Intent intent1 = new Intent(BROADCAST_PROJECT_PERF_DOWNLOAD_FAILURE_ACTION);
                    intent1.putExtra(BundleKeys.KEY_REULT_MESSAGE, e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                    e.printStackTrace();
                } catch (UnauthorizedException e) {
                    Intent intent1 = new Intent(BROADCAST_PROJECT_PERF_DOWNLOAD_FAILURE_ACTION);
                    intent1.putExtra(BundleKeys.KEY_REULT_MESSAGE, e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                    e.printStackTrace();
                } catch (DeniedByServerException e) {
                    Intent intent1 = new Intent(BROADCAST_PROJECT_PERF_DOWNLOAD_FAILURE_ACTION);
                    intent1.putExtra(BundleKeys.KEY_REULT_MESSAGE, e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                    e.printStackTrace();
                } catch (ExpectationFailedException e) {
                    Intent intent1 = new Intent(BROADCAST_PROJECT_PERF_DOWNLOAD_FAILURE_ACTION);
                    intent1.putExtra(BundleKeys.KEY_REULT_MESSAGE, e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                    e.printStackTrace();
                }
            } else if (ACTION_GET_CAMPAIGN_PERFORMANCE.equals(intent.getAction())) {
                // Campaign branch: a single started broadcast covers both of the requests the
                // helper makes.
                Intent downStartedIntent = new Intent(BROADCAST_PROJECT_PERF_DOWNLOAD_STARTED_ACTION);
                LocalBroadcastManager.getInstance(this).sendBroadcast(downStartedIntent);
                ArrayList<FilterItem> filterItems = new ArrayList<>();
                ArrayList<String> guids = new ArrayList<>();
                guids.add(projectGUID);
                // Campaign_ID item. The helper also sets the module ID to Campaign before
                // serializing the filter.
                filterItems.add(new FilterItem().withIsSibling(true).withConjunction(FilterItem.Conjunction.AND).withOperatorFieldStartEndValue("Campaign_ID", FilterItem.Operator.EqualTo, projectGUID, null));
                try {
                    // The GUID is passed separately because the helper first fetches campaign info
                    // by URL path. Any of these exceptions from that first call aborts the branch
                    // before the performance query is sent.
                    CampaignPerformanceModel response = handleActionGetCampaignPerformance(filterItems, projectGUID);
                    Intent intent1 = new Intent(BROADCAST_PROJECT_PERF_DOWNLOAD_SUCCESS_ACTION);
                    intent1.putExtra(BundleKeys.KEY_GUID, projectGUID);
                    // A null response means the performance query returned nothing; the info
                    // fetched first is dropped along with it.
                    if (response != null) {
                        intent1.putExtra(BundleKeys.KEY_API_MODEL, response);
                    }
                    intent1.putExtra(BundleKeys.KEY_REULT_MESSAGE, "Downloaded.");
                    intent1.putExtra(BundleKeys.KEY_SAVED_FILTER_MODEL, filter);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                } catch (NotFound404Exception e) {
                    // Failures from either of the helper's two requests land in the same catch
                    // clauses.
                    Intent intent1 = new Intent(BROADCAST_PROJECT_PERF_DOWNLOAD_FAILURE_ACTION);
                    intent1.putExtra(BundleKeys.KEY_REULT_MESSAGE, e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                    e.printStackTrace();
                } catch (TimeoutException e) {
                    Intent intent1 = new Intent(BROADCAST_PROJECT_PERF_DOWNLOAD_FAILURE_ACTION);
                    intent1.putExtra(BundleKeys.KEY_REULT_MESSAGE, e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                    e.printStackTrace();
                } catch (ServerException e) {
                    Intent intent1 = new Intent(BROADCAST_PROJECT_PERF_DOWNLOAD_FAILURE_ACTION);
                    intent1.putExtra(BundleKeys.KEY_REULT_MESSAGE, e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                    e.printStackTrace();
                    e.printStackTrace();
                } catch (IOGeneralException e) {
                    Intent intent1 = new Intent(BROADCAST_PROJECT_PERF_DOWNLOAD_FAILURE_ACTION);
                    intent1.putExtra(BundleKeys.KEY_REULT_MESSAGE, e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                    e.printStackTrace();
                } catch (UnauthorizedException e) {
                    Intent intent1 = new Intent(BROADCAST_PROJECT_PERF_DOWNLOAD_FAILURE_ACTION);
                    intent1.putExtra(BundleKeys.KEY_REULT_MESSAGE, e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                    e.printStackTrace();
                } catch (DeniedByServerException e) {
                    Intent intent1 = new Intent(BROADCAST_PROJECT_PERF_DOWNLOAD_FAILURE_ACTION);
                    intent1.putExtra(BundleKeys.KEY_REULT_MESSAGE, e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                    e.printStackTrace();
                } catch (ExpectationFailedException e) {
                    Intent intent1 = new Intent(BROADCAST_PROJECT_PERF_DOWNLOAD_FAILURE_ACTION);
                    intent1.putExtra(BundleKeys.KEY_REULT_MESSAGE, e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                    e.printStackTrace();
                }
            } else if (ACTION_GET_CAMPAIGN_PERFORMANCE_INFO.equals(intent.getAction())) {
                // Campaign info branch: no filter item is built, because the request puts the GUID
                // in the URL path.
                Intent downStartedIntent = new Intent(BROADCAST_PROJECT_PERF_DOWNLOAD_STARTED_ACTION);
                LocalBroadcastManager.getInstance(this).sendBroadcast(downStartedIntent);
                try {
                    // Calls the info fetch directly, the same method the campaign performance
                    // helper uses as its first step.
                    CampaignPerformanceInfo response = getCampaignPerformanceInfo(projectGUID);
                    Intent intent1 = new Intent(BROADCAST_PROJECT_PERF_DOWNLOAD_SUCCESS_ACTION);
                    intent1.putExtra(BundleKeys.KEY_GUID, projectGUID);
                    if (response != null) {
                        intent1.putExtra(BundleKeys.KEY_API_MODEL, response);
                    }
                    intent1.putExtra(BundleKeys.KEY_REULT_MESSAGE, "Downloaded.");
                    // The filter field is echoed even though this request sends no filter, so the
                    // value comes from an earlier intent or is null.
                    intent1.putExtra(BundleKeys.KEY_SAVED_FILTER_MODEL, filter);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                } catch (NotFound404Exception e) {
                    Intent intent1 = new Intent(BROADCAST_PROJECT_PERF_DOWNLOAD_FAILURE_ACTION);
                    intent1.putExtra(BundleKeys.KEY_REULT_MESSAGE, e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                    e.printStackTrace();
                } catch (TimeoutException e) {
                    Intent intent1 = new Intent(BROADCAST_PROJECT_PERF_DOWNLOAD_FAILURE_ACTION);
                    intent1.putExtra(BundleKeys.KEY_REULT_MESSAGE, e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                    e.printStackTrace();
                } catch (ServerException e) {
                    Intent intent1 = new Intent(BROADCAST_PROJECT_PERF_DOWNLOAD_FAILURE_ACTION);
                    intent1.putExtra(BundleKeys.KEY_REULT_MESSAGE, e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                    e.printStackTrace();
                    e.printStackTrace();
                } catch (IOGeneralException e) {
                    Intent intent1 = new Intent(BROADCAST_PROJECT_PERF_DOWNLOAD_FAILURE_ACTION);
                    intent1.putExtra(BundleKeys.KEY_REULT_MESSAGE, e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                    e.printStackTrace();
                } catch (UnauthorizedException e) {
                    Intent intent1 = new Intent(BROADCAST_PROJECT_PERF_DOWNLOAD_FAILURE_ACTION);
                    intent1.putExtra(BundleKeys.KEY_REULT_MESSAGE, e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                    e.printStackTrace();
                } catch (DeniedByServerException e) {
                    Intent intent1 = new Intent(BROADCAST_PROJECT_PERF_DOWNLOAD_FAILURE_ACTION);
                    intent1.putExtra(BundleKeys.KEY_REULT_MESSAGE, e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                    e.printStackTrace();
                } catch (ExpectationFailedException e) {
                    Intent intent1 = new Intent(BROADCAST_PROJECT_PERF_DOWNLOAD_FAILURE_ACTION);
                    intent1.putExtra(BundleKeys.KEY_REULT_MESSAGE, e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                    e.printStackTrace();
                }
            }
            // Client margins branch, tested outside the else-if chain; no started broadcast is
            // sent.
            if (ACTION_GET_CLIENT_PERFORMANCE_MARGINS.equals(intent.getAction())) {
                 ArrayList<FilterItem> filterItems = new ArrayList<>();
                ArrayList<String> guids = new ArrayList<>();
                guids.add(projectGUID);
                // Matches Client_ID like the client branch, but the helper also sets margin types.
                filterItems.add(new FilterItem().withIsSibling(true).withConjunction(FilterItem.Conjunction.AND).withOperatorFieldStartEndValue("Client_ID", FilterItem.Operator.EqualTo, projectGUID, null));
                try {
                    // Written with the full package name because this PerformanceMarginsWidget is
                    // in the clientperformance package and would clash with the imported
                    // projectperformance class.
                    com.jalvovex.core.model.clientperformance.PerformanceMarginsWidget response = handleActionGetClientPerformanceMargins(filterItems);
                    Intent intent1 = new Intent(BROADCAST_PROJECT_PERF_DOWNLOAD_SUCCESS_ACTION);
                    intent1.putExtra(BundleKeys.KEY_GUID, projectGUID);
                    if (response != null) {
                        intent1.putExtra(BundleKeys.KEY_API_MODEL, response);
                    }
                    intent1.putExtra(BundleKeys.KEY_REULT_MESSAGE, "Downloaded.");
                    intent1.putExtra(BundleKeys.KEY_SAVED_FILTER_MODEL, filter);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                } catch (NotFound404Exception e) {
                    // Failures are broadcast the same way as in every other branch.
                    Intent intent1 = new Intent(BROADCAST_PROJECT_PERF_DOWNLOAD_FAILURE_ACTION);
                    intent1.putExtra(BundleKeys.KEY_REULT_MESSAGE, e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                    e.printStackTrace();
                } catch (TimeoutException e) {
                    Intent intent1 = new Intent(BROADCAST_PROJECT_PERF_DOWNLOAD_FAILURE_ACTION);
                    intent1.putExtra(BundleKeys.KEY_REULT_MESSAGE, e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                    e.printStackTrace();
                } catch (ServerException e) {
                    Intent intent1 = new Intent(BROADCAST_PROJECT_PERF_DOWNLOAD_FAILURE_ACTION);
                    intent1.putExtra(BundleKeys.KEY_REULT_MESSAGE, e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                    e.printStackTrace();
                    e.printStackTrace();
                } catch (IOGeneralException e) {
                    Intent intent1 = new Intent(BROADCAST_PROJECT_PERF_DOWNLOAD_FAILURE_ACTION);
                    intent1.putExtra(BundleKeys.KEY_REULT_MESSAGE, e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                    e.printStackTrace();
                } catch (UnauthorizedException e) {
                    Intent intent1 = new Intent(BROADCAST_PROJECT_PERF_DOWNLOAD_FAILURE_ACTION);
                    intent1.putExtra(BundleKeys.KEY_REULT_MESSAGE, e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                    e.printStackTrace();
                } catch (DeniedByServerException e) {
                    Intent intent1 = new Intent(BROADCAST_PROJECT_PERF_DOWNLOAD_FAILURE_ACTION);
                    intent1.putExtra(BundleKeys.KEY_REULT_MESSAGE, e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                    e.printStackTrace();
                } catch (ExpectationFailedException e) {
                    Intent intent1 = new Intent(BROADCAST_PROJECT_PERF_DOWNLOAD_FAILURE_ACTION);
                    intent1.putExtra(BundleKeys.KEY_REULT_MESSAGE, e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                    e.printStackTrace();
                }
            }
            // Vendor branch: Vendor_ID filter item and no started broadcast.
            if (ACTION_GET_VENDOR_PERFORMANCE.equals(intent.getAction())) {
                ArrayList<FilterItem> filterItems = new ArrayList<>();
                ArrayList<String> guids = new ArrayList<>();
                guids.add(projectGUID);
                filterItems.add(new FilterItem().withIsSibling(true).withConjunction(FilterItem.Conjunction.AND).withOperatorFieldStartEndValue("Vendor_ID", FilterItem.Operator.EqualTo, projectGUID, null));
                try {
                      // The vendor helper also sets margin types on its built filter.
                      VendorPerformanceModel response = handleActionGetVendorPerformance(filterItems);
                    Intent intent1 = new Intent(BROADCAST_PROJECT_PERF_DOWNLOAD_SUCCESS_ACTION);
                    intent1.putExtra(BundleKeys.KEY_GUID, projectGUID);
                    if (response != null) {
                        intent1.putExtra(BundleKeys.KEY_API_MODEL, response);
                    }
                    intent1.putExtra(BundleKeys.KEY_REULT_MESSAGE, "Downloaded.");
                    intent1.putExtra(BundleKeys.KEY_SAVED_FILTER_MODEL, filter);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                } catch (NotFound404Exception e) {
                    Intent intent1 = new Intent(BROADCAST_PROJECT_PERF_DOWNLOAD_FAILURE_ACTION);
                    intent1.putExtra(BundleKeys.KEY_REULT_MESSAGE, e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                    e.printStackTrace();
                } catch (TimeoutException e) {
                    Intent intent1 = new Intent(BROADCAST_PROJECT_PERF_DOWNLOAD_FAILURE_ACTION);
                    intent1.putExtra(BundleKeys.KEY_REULT_MESSAGE, e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                    e.printStackTrace();
                } catch (ServerException e) {
                    Intent intent1 = new Intent(BROADCAST_PROJECT_PERF_DOWNLOAD_FAILURE_ACTION);
                    intent1.putExtra(BundleKeys.KEY_REULT_MESSAGE, e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                    e.printStackTrace();
                    e.printStackTrace();
                } catch (IOGeneralException e) {
                    Intent intent1 = new Intent(BROADCAST_PROJECT_PERF_DOWNLOAD_FAILURE_ACTION);
                    intent1.putExtra(BundleKeys.KEY_REULT_MESSAGE, e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                    e.printStackTrace();
                } catch (UnauthorizedException e) {
                    Intent intent1 = new Intent(BROADCAST_PROJECT_PERF_DOWNLOAD_FAILURE_ACTION);
                    intent1.putExtra(BundleKeys.KEY_REULT_MESSAGE, e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                    e.printStackTrace();
                } catch (DeniedByServerException e) {
                    Intent intent1 = new Intent(BROADCAST_PROJECT_PERF_DOWNLOAD_FAILURE_ACTION);
                    intent1.putExtra(BundleKeys.KEY_REULT_MESSAGE, e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                    e.printStackTrace();
                } catch (ExpectationFailedException e) {
                    // Last failure case; as elsewhere, the stack trace is printed after the
                    // broadcast is sent.
                    Intent intent1 = new Intent(BROADCAST_PROJECT_PERF_DOWNLOAD_FAILURE_ACTION);
                    intent1.putExtra(BundleKeys.KEY_REULT_MESSAGE, e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Adds each item from filterItems to a new ApiFilter (a null list leaves it empty), sets
     * margin types, serializes it, and posts to the Project PerformanceMargins endpoint. The body
     * is the filter field when that is non-null, otherwise the serialized ApiFilter, so a filter
     * supplied by the caller replaces the Project_ID item entirely. Returns the cast result, or
     * null when post returns null; network and HTTP errors surface as the declared exceptions.
     */
    private PerformanceMarginsWidget handleActionGetPerformanceMargins(ArrayList<FilterItem> filterItems) throws TimeoutException, ExpectationFailedException, DeniedByServerException, ServerException, IOGeneralException, NotFound404Exception, UnauthorizedException {
        ApiFilter apiFilter = new ApiFilter();
        if (filterItems != null) {

            for (FilterItem filterItem : filterItems) {
                apiFilter.addFilter(filterItem);
            }
        }
        // Applied only to the built filter, so it has no effect when the filter field supplies the
        // body.
        apiFilter.withMarginTypes(2);
        String filterString = apiFilter.toString();
        CoreNetworkUtils coreNetworkUtils = new CoreNetworkUtils();
        // The base URL comes from AuthenticationUtils with false as its flag, followed by the API
        // path for this endpoint.
        String url = AuthenticationUtils.INSTANCE.getCoreBaseUrl(getApplicationContext(), false) + "/api/" +
                "/Project//PerformanceMargins";

        // The arguments are the URL, the token if any, the body, the class the result is cast to,
        // and the HTTP method URLUtils picks for the module name. Every helper passes the trailing
        // false, false, null the same way.
        Object object = coreNetworkUtils.post(url, AuthenticationUtils.INSTANCE.getAuthTokenIfAny(getApplicationContext()), (filter != null ? filter : filterString), PerformanceMarginsWidget.class, URLUtils.getHTTPMethod("Project"), false, false, null);
        // The cast below relies on post returning an instance of the class that was passed in.
        if (object != null) {
            PerformanceMarginsWidget response = (PerformanceMarginsWidget) object;
            return response;
        }
        return null;
    }

    /**
     * Same steps as the margins helper, against the Vendor VendorPerformance endpoint with the
     * Vendor HTTP method; margin types are set here too.
     */
    private VendorPerformanceModel handleActionGetVendorPerformance(ArrayList<FilterItem> filterItems) throws TimeoutException, ExpectationFailedException, DeniedByServerException, ServerException, IOGeneralException, NotFound404Exception, UnauthorizedException {
        ApiFilter apiFilter = new ApiFilter();
        if (filterItems != null) {

            for (FilterItem filterItem : filterItems) {
                apiFilter.addFilter(filterItem);
            }
        }
        apiFilter.withMarginTypes(2);
        String filterString = apiFilter.toString();
        CoreNetworkUtils coreNetworkUtils = new CoreNetworkUtils();
        String url = AuthenticationUtils.INSTANCE.getCoreBaseUrl(getApplicationContext(), false) + "/api/" +
                "/Vendor//VendorPerformance";

        // As with every helper, a non-null filter field is sent in place of the Vendor_ID filter.
        Object object = coreNetworkUtils.post(url, AuthenticationUtils.INSTANCE.getAuthTokenIfAny(getApplicationContext()), (filter != null ? filter : filterString), VendorPerformanceModel.class, URLUtils.getHTTPMethod("Vendor"), false, false, null);
        if (object != null) {
            VendorPerformanceModel response = (VendorPerformanceModel) object;
            return response;
        }
        return null;
    }


    /**
     * Same steps as the project margins helper, against the Client PerformanceMargins endpoint,
     * and cast to the clientperformance widget type.
     */
    private com.jalvovex.core.model.clientperformance.PerformanceMarginsWidget handleActionGetClientPerformanceMargins(ArrayList<FilterItem> filterItems) throws TimeoutException, ExpectationFailedException, DeniedByServerException, ServerException, IOGeneralException, NotFound404Exception, UnauthorizedException {
        ApiFilter apiFilter = new ApiFilter();
        if (filterItems != null) {

            for (FilterItem filterItem : filterItems) {
                apiFilter.addFilter(filterItem);
            }
        }
        // Applied only when the built filter is the one sent, that is, when the filter field is
        // null.
        apiFilter.withMarginTypes(2);
        String filterString = apiFilter.toString();
        CoreNetworkUtils coreNetworkUtils = new CoreNetworkUtils();
        String url = AuthenticationUtils.INSTANCE.getCoreBaseUrl(getApplicationContext(), false) + "/api/" +
                "/Client//PerformanceMargins";

        Object object = coreNetworkUtils.post(url, AuthenticationUtils.INSTANCE.getAuthTokenIfAny(getApplicationContext()), (filter != null ? filter : filterString), com.jalvovex.core.model.clientperformance.PerformanceMarginsWidget.class, URLUtils.getHTTPMethod("Client"), false, false, null);
        if (object != null) {
            com.jalvovex.core.model.clientperformance.PerformanceMarginsWidget response = (com.jalvovex.core.model.clientperformance.PerformanceMarginsWidget) object;
            return response;
        }
        return null;
    }

    /**
     * Project performance fetch. Unlike the margin helpers it sets no margin types, so the built
     * filter holds only the given items.
     */
    private ProjectPerformanceModel handleActionGetPage(ArrayList<FilterItem> filterItems) throws TimeoutException, DeniedByServerException, ServerException, IOGeneralException, NotFound404Exception, UnauthorizedException, ExpectationFailedException {
        ApiFilter apiFilter = new ApiFilter();
        if (filterItems != null) {

            for (FilterItem filterItem : filterItems) {
                apiFilter.addFilter(filterItem);
            }
        }
        // Serialized even when the filter field will be sent instead; the result is then unused.
        String filterString = apiFilter.toString();
        CoreNetworkUtils coreNetworkUtils = new CoreNetworkUtils();
        String url = AuthenticationUtils.INSTANCE.getCoreBaseUrl(getApplicationContext(), false) + "/api/" +
                "/Project//ProjectPerformance";

        // Uses the Project HTTP method from URLUtils and casts the result to
        // ProjectPerformanceModel.
        Object object = coreNetworkUtils.post(url, AuthenticationUtils.INSTANCE.getAuthTokenIfAny(getApplicationContext()), (filter != null ? filter : filterString), ProjectPerformanceModel.class, URLUtils.getHTTPMethod("Project"), false, false, null);
        if (object != null) {
            ProjectPerformanceModel response = (ProjectPerformanceModel) object;
            return response;
        }
        return null;

    }


    /**
     * Client performance fetch: same steps as the project fetch, against the Client
     * ClientPerformance endpoint with the Client HTTP method.
     */
    private ClientPerformanceModel handleActionGetClientPerformancePage(ArrayList<FilterItem> filterItems) throws TimeoutException, DeniedByServerException, ServerException, IOGeneralException, NotFound404Exception, UnauthorizedException, ExpectationFailedException {
        ApiFilter apiFilter = new ApiFilter();
        if (filterItems != null) {

            for (FilterItem filterItem : filterItems) {
                apiFilter.addFilter(filterItem);
            }
        }
        String filterString = apiFilter.toString();
        CoreNetworkUtils coreNetworkUtils = new CoreNetworkUtils();
        String url = AuthenticationUtils.INSTANCE.getCoreBaseUrl(getApplicationContext(), false) + "/api/" +
                "/Client//ClientPerformance";

        // A non-null filter field replaces the Client_ID filter built by the caller.
        Object object = coreNetworkUtils.post(url, AuthenticationUtils.INSTANCE.getAuthTokenIfAny(getApplicationContext()), (filter != null ? filter : filterString), ClientPerformanceModel.class, URLUtils.getHTTPMethod("Client"), false, false, null);
        if (object != null) {
            ClientPerformanceModel response = (ClientPerformanceModel) object;
            return response;
        }
        return null;

    }

    /**
     * Employee performance fetch: same steps as the project fetch, against the Employee
     * EmployeePerformance endpoint with the Employee HTTP method.
     */
    private EmployeePerformanceModel handleActionGetEmployeePerformancePage(ArrayList<FilterItem> filterItems) throws TimeoutException, DeniedByServerException, ServerException, IOGeneralException, NotFound404Exception, UnauthorizedException, ExpectationFailedException {
        ApiFilter apiFilter = new ApiFilter();
        if (filterItems != null) {

            for (FilterItem filterItem : filterItems) {
                apiFilter.addFilter(filterItem);
            }
        }
        String filterString = apiFilter.toString();
        CoreNetworkUtils coreNetworkUtils = new CoreNetworkUtils();
        String url = AuthenticationUtils.INSTANCE.getCoreBaseUrl(getApplicationContext(), false) + "/api/" +
                "/Employee/EmployeePerformance";

        // The result is cast to EmployeePerformanceModel, or null is returned when post returns
        // null.
        Object object = coreNetworkUtils.post(url, AuthenticationUtils.INSTANCE.getAuthTokenIfAny(getApplicationContext()), (filter != null ? filter : filterString), EmployeePerformanceModel.class, URLUtils.getHTTPMethod("Employee"), false, false, null);
        if (object != null) {
            EmployeePerformanceModel response = (EmployeePerformanceModel) object;
            return response;
        }
        return null;

    }

    /**
     * Makes two calls in sequence: campaign info by GUID, then the filtered performance POST. An
     * exception from the first call propagates before the second is attempted. The info, which may
     * be null, is attached to the performance model; if the second call returns null, the info is
     * dropped.
     */
    private CampaignPerformanceModel handleActionGetCampaignPerformance(ArrayList<FilterItem> filterItems, String projectGUID) throws TimeoutException, DeniedByServerException, ServerException, IOGeneralException, NotFound404Exception, UnauthorizedException, ExpectationFailedException {
        final CampaignPerformanceInfo campaignPerformanceInfo = getCampaignPerformanceInfo(projectGUID);

        ApiFilter apiFilter = new ApiFilter();
        if (filterItems != null) {

            for (FilterItem filterItem : filterItems) {
                apiFilter.addFilter(filterItem);
            }
        }
        // Marks the built filter with the Campaign module; none of the other helpers set a module
        // ID.
        apiFilter.setModuleID(Enums.ModuleNames.Campaign);

        String filterString = apiFilter.toString();
        CoreNetworkUtils coreNetworkUtils = new CoreNetworkUtils();
        String url = AuthenticationUtils.INSTANCE.getCoreBaseUrl(getApplicationContext(), false) + "/api/" +
                "/Campaign/GetCampaignPerformance/";

        // Passes a literal POST as the method instead of asking URLUtils for one.
        Object object = coreNetworkUtils.post(url, AuthenticationUtils.INSTANCE.getAuthTokenIfAny(getApplicationContext()), (filter != null ? filter : filterString), CampaignPerformanceModel.class, "POST", false, false, null);
        if (object != null) {
            CampaignPerformanceModel response = (CampaignPerformanceModel) object;
            // Attaches the info fetched at the start, so receivers get both results in a single
            // model.
            response.setCampaignPerformanceInfo(campaignPerformanceInfo);

            return response;
        }
        return null;

    }

    /**
     * Fetches campaign info with the GUID appended to the URL path and no request body. String
     * concatenation turns a null GUID into the text "null" at the end of the URL. This method does
     * not read the filter field.
     */
    private CampaignPerformanceInfo getCampaignPerformanceInfo(String projectGUID) throws TimeoutException, DeniedByServerException, ServerException, IOGeneralException, NotFound404Exception, UnauthorizedException, ExpectationFailedException {

        CoreNetworkUtils coreNetworkUtils = new CoreNetworkUtils();
        String url = AuthenticationUtils.INSTANCE.getCoreBaseUrl(getApplicationContext(), false) + "/api/" +
                "/Campaign/GetCampaignPerformanceInfo/" + projectGUID;

        // Reuses CoreNetworkUtils.post, with GET as the method argument and a null body.
        Object object = coreNetworkUtils.post(url, AuthenticationUtils.INSTANCE.getAuthTokenIfAny(getApplicationContext()), null, CampaignPerformanceInfo.class, "GET", false, false, null);
        if (object != null) {
            CampaignPerformanceInfo response = (CampaignPerformanceInfo) object;

            return response;
        }
        return null;

    }

    /**
     * Extra keys shared by the start methods, onHandleIntent and the broadcasts. The class is
     * private, so receivers elsewhere must use the same literal strings to read the extras.
     */
    private class BundleKeys {
        /**
         * Holds the serialized filter, both in request intents and in success broadcasts.
         */
        public static final String KEY_SAVED_FILTER_MODEL = "com.jalvovex.core.ui.KEY_SAVED_FILTER_MODEL";
        public static final String KEY_GUID = "com.jalvovex.core.ui.KEY_GUID";
        /**
         * Holds the result model in success broadcasts; its type depends on the action that
         * produced it.
         */
        public static final String KEY_API_MODEL = "com.jalvovex.core.ui.key_model";
        /**
         * Holds "Downloaded." on success, or the exception's localized message on failure.
         */
        public static final String KEY_REULT_MESSAGE = "com.jalvovex.core.ui.KEY_REULT_MESSAGE";
    }
}
