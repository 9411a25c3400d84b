/*
 * Fetches the structure of one project from the server on a background worker and stores the
 * returned projects locally, reporting progress through in-process broadcasts. startActionGetPage
 * puts the project GUID into an explicit intent. onHandleIntent reads it back, sends STARTED, runs
 * handleActionGetPage and then sends SUCCESS, or FAILURE with the exception message for any of the
 * nine caught exception types. handleActionGetPage can turn the saved project-list filters into
 * filter items, builds a JSON payload from them and the GUID, posts it and bulk-inserts the
 * response.
 */
package com.jalvovex.core.poseidon.sync.pagedsync;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.media.DeniedByServerException;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.jalvovex.core.global.URLUtils;
import com.jalvovex.core.global.filters.ProjectFilterPref;
import com.jalvovex.core.model.ProjectModel;
import com.jalvovex.core.model.apifilter.FilterItem;
import com.jalvovex.core.model.exceptions.ExpectationFailedException;
import com.jalvovex.core.model.exceptions.IOGeneralException;
import com.jalvovex.core.model.exceptions.NotFound404Exception;
import com.jalvovex.core.model.exceptions.ServerException;
import com.jalvovex.core.model.exceptions.TimeoutException;
import com.jalvovex.core.model.exceptions.UnauthorizedException;
import com.jalvovex.core.poseidon.http.CoreNetworkUtils;
import com.jalvovex.core.poseidon.storage.crud.ProjectCRUD;
import com.jalvovex.core.poseidon.sync.CoreSyncFilterUtil;
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils;
import com.jalvovex.core.ui.filter.add.FilterSaveModel;
import com.jalvovex.core.ui.filter.utils.FilterUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.ExecutionException;

/**
 * IntentService queues start requests and handles them one at a time on a single worker thread, so
 * two project syncs never run inside this service at once.
 */
public class ProjectStructurePerProjectSyncIntentService extends IntentService{

    /**
     * startActionGetPage sets this action, but onHandleIntent never reads it, so every delivered
     * intent runs the fetch. PtoPageSyncIntentService uses the same string; because each intent
     * names its target class, it reaches only its own service.
     */
    private static final String ACTION_GET_PAGE = "com.jalvovex.core.poseidon.sync.pagedsync.action.GET_PAGE";

    /**
     * These actions go out through LocalBroadcastManager, so only receivers registered with it in
     * this process hear them. STARTED is followed by one SUCCESS or FAILURE, unless an exception
     * outside the caught types escapes.
     */
    public static final String BROADCAST_PROJECT_STRUCTURE_DOWNLOAD_STARTED_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_PROJECT_STRUCTURE_DOWNLOAD_STARTED_ACTION";
    public static final String BROADCAST_PROJECT_STRUCTURE_DOWNLOAD_SUCCESS_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_PROJECT_STRUCTURE_DOWNLOAD_SUCCESS_ACTION";
    public static final String BROADCAST_PROJECT_STRUCTURE_DOWNLOAD_FAILURE_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_PROJECT_STRUCTURE_DOWNLOAD_FAILURE_ACTION";

    public ProjectStructurePerProjectSyncIntentService() {
        // IntentService uses this name for its worker thread.
        super("ProjectStructurePerProjectSyncIntentService");
    }

    /**
     * Starts this service to perform action Fetch Page. If
     * the service is already performing a task this action will be queued.
     *
     * @see IntentService
     */
    public static void startActionGetPage(Context context, String project_id) {
        Intent intent = new Intent(context, ProjectStructurePerProjectSyncIntentService.class);
        intent.setAction(ACTION_GET_PAGE);
        // This key literal must match the one read in onHandleIntent; if the two drift apart, the
        // service receives a null GUID.
        intent.putExtra("com.jalvovex.core.ui.KEY_GUID", project_id);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            // A missing extra yields null, which is passed unchanged into the payload builder.
            final String project_guid = intent.getStringExtra("com.jalvovex.core.ui.KEY_GUID");
            try {
                //start
                Intent brstart = new Intent(BROADCAST_PROJECT_STRUCTURE_DOWNLOAD_STARTED_ACTION);
                // It is sent before any network work, so listeners learn of the attempt even if
                // the call later fails.
                LocalBroadcastManager.getInstance(this).sendBroadcast(brstart);

                handleActionGetPage(project_guid);

                //broadcast message success
                Intent brsuccess = new Intent(BROADCAST_PROJECT_STRUCTURE_DOWNLOAD_SUCCESS_ACTION);

                // This line is reached only when handleActionGetPage returned without throwing.
                // That includes a null server response, where nothing was stored.
                LocalBroadcastManager.getInstance(this).sendBroadcast(brsuccess);

            } catch (InterruptedException e) {
                //broadcast message Failure
                Intent brfailure = new Intent(BROADCAST_PROJECT_STRUCTURE_DOWNLOAD_FAILURE_ACTION);
                // Every catch block sends the same FAILURE broadcast. getLocalizedMessage may
                // return null, so receivers must cope with a missing text. The exception is
                // printed, not rethrown, so the worker moves on to the next queued intent.
                brfailure.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                LocalBroadcastManager.getInstance(this).sendBroadcast(brfailure);

                e.printStackTrace();
            } catch (ExecutionException e) {
                //broadcast message Failure
                Intent brfailure = new Intent(BROADCAST_PROJECT_STRUCTURE_DOWNLOAD_FAILURE_ACTION);
                brfailure.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                LocalBroadcastManager.getInstance(this).sendBroadcast(brfailure);

                e.printStackTrace();
            } catch (TimeoutException e) {
                //broadcast message Failure
                Intent brfailure = new Intent(BROADCAST_PROJECT_STRUCTURE_DOWNLOAD_FAILURE_ACTION);
                brfailure.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                LocalBroadcastManager.getInstance(this).sendBroadcast(brfailure);

                e.printStackTrace();
            } catch (IOGeneralException e) {
                //broadcast message Failure
                Intent brfailure = new Intent(BROADCAST_PROJECT_STRUCTURE_DOWNLOAD_FAILURE_ACTION);
                brfailure.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                LocalBroadcastManager.getInstance(this).sendBroadcast(brfailure);

                e.printStackTrace();
            } catch (DeniedByServerException e) {
                //broadcast message Failure
                Intent brfailure = new Intent(BROADCAST_PROJECT_STRUCTURE_DOWNLOAD_FAILURE_ACTION);
                brfailure.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                LocalBroadcastManager.getInstance(this).sendBroadcast(brfailure);

                e.printStackTrace();
            } catch (ServerException e) {
                //broadcast message Failure
                Intent brfailure = new Intent(BROADCAST_PROJECT_STRUCTURE_DOWNLOAD_FAILURE_ACTION);
                brfailure.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                LocalBroadcastManager.getInstance(this).sendBroadcast(brfailure);

                e.printStackTrace();
            } catch (ExpectationFailedException e) {
                //broadcast message Failure
                Intent brfailure = new Intent(BROADCAST_PROJECT_STRUCTURE_DOWNLOAD_FAILURE_ACTION);
                brfailure.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                LocalBroadcastManager.getInstance(this).sendBroadcast(brfailure);

                e.printStackTrace();
            } catch (NotFound404Exception e) {
                //broadcast message Failure
                Intent brfailure = new Intent(BROADCAST_PROJECT_STRUCTURE_DOWNLOAD_FAILURE_ACTION);
                brfailure.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                LocalBroadcastManager.getInstance(this).sendBroadcast(brfailure);

                e.printStackTrace();
            } catch (UnauthorizedException e) {
                //broadcast message Failure
                Intent brfailure = new Intent(BROADCAST_PROJECT_STRUCTURE_DOWNLOAD_FAILURE_ACTION);
                brfailure.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                LocalBroadcastManager.getInstance(this).sendBroadcast(brfailure);

                e.printStackTrace();
            }
        }
    }

    /**
     * Handle action Fetch Page in the provided background thread with the provided
     * parameters.
     */
    private void handleActionGetPage(String project_guid) throws InterruptedException, ExecutionException, TimeoutException, ExpectationFailedException, DeniedByServerException, ServerException, IOGeneralException, NotFound404Exception, UnauthorizedException {
        //Get project list with basic details
        // api call with filter
        //api call to add filter details

        CoreNetworkUtils coreNetworkUtils = new CoreNetworkUtils();


        //step 1
        ArrayList<FilterItem> filterItems = new ArrayList<>();
        // Both lists start empty, so when filtering is off the payload is built with no filter
        // items rather than with null.
        ArrayList<FilterSaveModel> savedFilter = new ArrayList<>();

        //get saved filters (if any)
        if(ProjectFilterPref.getShouldUseFiltersForProjectList(getApplicationContext())) {
             // The saved models are loaded only to be converted on the next line; they are not
             // sent themselves.
             savedFilter = ProjectFilterPref.getProjectSavedFilter(getApplicationContext(), true);
            filterItems = FilterUtils.INSTANCE.getFilterItemsForFilterTobeApplied(savedFilter, false, false);
        }

        // Combines the GUID and the possibly empty filter items into the JSON body of the POST.
        String jsonpayload = CoreSyncFilterUtil.INSTANCE.buildFilterForProjectStructure(project_guid, filterItems);

        // The return value is discarded.
        AuthenticationUtils.getAuthTokenIfAny(getApplicationContext());
        String nextPageUrl = AuthenticationUtils.getCoreBaseUrl(getApplicationContext(), false) + "/api/" + "/Project/Projects/";
        // The response array class and the HTTP method are both looked up with the key "Project".
        // The result is cast to ProjectModel[], so a different returned type raises a
        // ClassCastException that no catch block in onHandleIntent handles.
        ProjectModel[] networkResponse = (ProjectModel[])coreNetworkUtils.post(nextPageUrl, getApplicationContext(), jsonpayload, URLUtils.getArrayClassFor("Project"), URLUtils.getHTTPMethod("Project"), false, false, null);


        // A null response stores nothing. An empty array still reaches insertBulk as an empty
        // list, and Arrays.asList wraps the array without copying it.
        if(networkResponse!=null)
          ProjectCRUD.insertBulk(getApplicationContext(), Arrays.asList(networkResponse));

    }
}
