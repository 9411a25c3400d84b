/*
 * Downloads pages of the project list on the IntentService worker thread, one queued intent at a
 * time, and reports progress through local broadcasts. The static starters put the page number,
 * page size, sort order and either a show-progress flag or a total page count into an Intent.
 * onHandleIntent reads these back, loads the saved project filters when the filter preference is
 * on, and passes everything to handleActionGetPage, which sets up the shared ParallelSyncExecutor
 * with preSync and then runs sync. A static flag, set on each GET_PAGE or GET_PAGES intent,
 * chooses between single-page broadcasts and broadcasts for page 0 and the last page of a
 * multi-page run.
 */
package com.jalvovex.core.poseidon.sync.pagedsync;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.media.DeniedByServerException;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.jalvovex.core.global.Enums;
import com.jalvovex.core.global.filters.ProjectFilterPref;
import com.jalvovex.core.model.apifilter.FilterItem;
import com.jalvovex.core.model.exceptions.ExpectationFailedException;
import com.jalvovex.core.poseidon.sync.ParallelSyncExecutor;
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils;
import com.jalvovex.core.ui.filter.add.FilterSaveModel;
import com.jalvovex.core.ui.filter.utils.FilterUtils;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

/**
 * Helper service that allows developers to fetch individual pages for projects.
 * The service also sends broadcasts on monitoring page download progress when "show
 * progress" is enabled.
 */
public class ProjectPageSyncIntentService extends IntentService {

    /**
     * Intent actions read by onHandleIntent with equalsIgnoreCase; an intent with any other action
     * leaves the static mode flag as the previous intent set it.
     */
    private static final String ACTION_GET_PAGE = "com.jalvovex.core.poseidon.sync.pagedsync.action.GET_PAGE";
    private static final String ACTION_GET_PAGES = "com.jalvovex.core.poseidon.sync.pagedsync.action.GET_PAGES";

    private static final String ACTION_FORCE_STOP = "com.jalvovex.core.poseidon.sync.pagedsync.action.ACTION_FORCE_STOP";

    /**
     * Extra keys shared by the starter methods and onHandleIntent; PAGE_SIZE and TOTAL_PAGES are
     * written as long and read back as long before being cast to int.
     */
    private static final String PAGE_NUMBER = "com.jalvovex.core.poseidon.sync.pagedsync.extra.PAGE_NUMBER";

    private static final String SHOW_PROGRESS = "com.jalvovex.core.poseidon.sync.pagedsync.extra.SHOW_PROGRESS";
    private static final String PAGE_SIZE = "com.jalvovex.core.poseidon.sync.pagedsync.extra.PAGE_SIZE";
    private static final String TOTAL_PAGES = "com.jalvovex.core.poseidon.sync.pagedsync.extra.TOTAL_PAGES";



    /**Broadcast actions*/
    /* Define the broadcast we'll send after the start action */
    public static final String BROADCAST_PROJECT_DOWNLOAD_STARTED_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_PROJECT_DOWNLOAD_STARTED_ACTION";
    /**
     * Receivers must register for these exact constant strings, since the failure action uses a
     * different package prefix from the other two.
     */
    public static final String BROADCAST_PROJECT_DOWNLOAD_SUCCESS_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_PROJECT_DOWNLOAD_SUCCESS_ACTION";
    public static final String BROADCAST_PROJECT_LIST_DOWNLOAD_FAILURE_ACTION = "com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_PROJECT_LIST_DOWNLOAD_FAILURE_ACTION";



    /**
     * Static, so it keeps its value across queued intents and is read again in the later broadcast
     * checks of the same onHandleIntent call.
     */
    private static boolean showProgressForMultiplePages;

    public ProjectPageSyncIntentService() {
        super("ProjectPageSyncIntentService");
    }

    /**
     * Starts this service to perform action GET_PAGE with the given parameters. If
     * the service is already performing a task this action will be queued.
     *
     * @see IntentService
     */
    public static void startActionGetPage(Context context, long pageSizeArgument, int pageNumberArgument, Boolean showProgressArgument, Enums.SortOrder sortOrderArgument) {
        Intent intent = new Intent(context, ProjectPageSyncIntentService.class);
        intent.setAction(ACTION_GET_PAGE);
        intent.putExtra(PAGE_NUMBER, pageNumberArgument);
        intent.putExtra(SHOW_PROGRESS, showProgressArgument);
        intent.putExtra(PAGE_SIZE, pageSizeArgument);
        // The sort order travels as a Serializable extra and is cast back to Enums.SortOrder in
        // onHandleIntent; if this key is absent, that cast yields null.
        intent.putExtra("com.jalvovex.core.ui.KEY_SORT_ORDER", sortOrderArgument);
        context.startService(intent);
    }

    /**
     * Meant to be called once per page of a run; only page 0 sends the start broadcast, and only
     * page totalNumberOfPagesArgument - 1 sends the success broadcast.
     */
    public static void startActionGetPages(Context context, long pageSizeArgument, int pageNumberArgument, long totalNumberOfPagesArgument, Enums.SortOrder sortOrderArgument) {
        Intent intent = new Intent(context, ProjectPageSyncIntentService.class);
        intent.setAction(ACTION_GET_PAGES);
        intent.putExtra(PAGE_NUMBER, pageNumberArgument);
        intent.putExtra(TOTAL_PAGES, totalNumberOfPagesArgument);
        intent.putExtra(PAGE_SIZE, pageSizeArgument);
        intent.putExtra("com.jalvovex.core.ui.KEY_SORT_ORDER", sortOrderArgument);
        context.startService(intent);
    }
    /**
     * stopService ends the service, so no further queued page intents are handled after it stops.
     */
    public static void forceStop(Context context){
        context.stopService(new Intent(context, ProjectPageSyncIntentService.class));
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Stays true when the action matches neither GET_PAGE nor GET_PAGES; the mode flag then
        // still holds the value from the previous intent.
        Boolean showProgress = true;
        if (intent != null) {
            // Determine if progress should be shown
            if(intent.getAction().equalsIgnoreCase(ACTION_GET_PAGE)){
                // Single-page mode: broadcasts are sent only if the caller asked for progress, and
                // the extra defaults to false when it is missing.
                showProgressForMultiplePages = false;
                showProgress = intent.getBooleanExtra(SHOW_PROGRESS, false);
            }else if(intent.getAction().equalsIgnoreCase(ACTION_GET_PAGES)){
                // Multi-page mode always reports progress, but only at the first and last page.
                showProgressForMultiplePages = true;
                showProgress = true;
            }

            // Check what filter to apply
            Boolean shouldApplyFilters = ProjectFilterPref.getShouldUseFiltersForProjectList(getApplicationContext());
            ArrayList<FilterItem>   filterItems = new ArrayList<>();
            Enums.SortOrder         sortOrder = null;
            // With filters disabled, an empty filter list goes to preSync, so the page is
            // requested without filtering.
            if (shouldApplyFilters) {
                ArrayList<FilterSaveModel> filterSaveModels = ProjectFilterPref.getProjectSavedFilter(this.getApplicationContext(), true);
                filterItems = FilterUtils.getFilterItemsForFilterTobeApplied(filterSaveModels, false, false);
            }

            // Collect argument values and start downloading page
            int pageNumber = intent.getIntExtra(PAGE_NUMBER, 0);
            // A GET_PAGE intent carries no TOTAL_PAGES, so this defaults to 1; the value is only
            // used in multi-page mode.
            int totalPages = (int) intent.getLongExtra(TOTAL_PAGES, 1);
            // The page size falls back to 25 when the extra is absent.
            int pageSize = (int) intent.getLongExtra(PAGE_SIZE, 25);
            sortOrder = (Enums.SortOrder)intent.getSerializableExtra("com.jalvovex.core.ui.KEY_SORT_ORDER");
            try {
                // If directly was called for multiple pages or show progress is enabled then
                // send a broadcast
                if (showProgressForMultiplePages && pageNumber == 0) {
                    Intent broadcastIntent = new Intent(BROADCAST_PROJECT_DOWNLOAD_STARTED_ACTION);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);
                }else if (!showProgressForMultiplePages && showProgress) {
                    Intent broadcastIntent = new Intent(BROADCAST_PROJECT_DOWNLOAD_STARTED_ACTION);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);
                }

                // In multi-page mode, success is signalled only after the last page. TOTAL_PAGES
                // holds the number of pages, numbered from 0, so with 3 pages it fires after page
                // 2.
                handleActionGetPage(pageSize, pageNumber, filterItems, sortOrder);

                // If directly was called for a single page or last page was downloaded
                if(showProgressForMultiplePages && pageNumber == totalPages - 1){
                    Intent broadcastIntent = new Intent(BROADCAST_PROJECT_DOWNLOAD_SUCCESS_ACTION);
                    // The message numbers pages from 1 for display, while pageNumber starts at 0.
                    broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", "Page "+(pageNumber+1)+" downloaded.");
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);

                }else if(!showProgressForMultiplePages && showProgress){
                    Intent broadcastIntent = new Intent(BROADCAST_PROJECT_DOWNLOAD_SUCCESS_ACTION);
                    broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", "Page "+(pageNumber+1)+" downloaded.");
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);
                }
            } catch (InterruptedException e) {

                // Only an interrupted or failed execution reaches here; errors that sync returns
                // in its list do not, and the success broadcast may still be sent for them.
                Intent broadcastIntent = new Intent(BROADCAST_PROJECT_LIST_DOWNLOAD_FAILURE_ACTION);
                broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);

                e.printStackTrace();
            } catch (ExecutionException e) {
                Intent broadcastIntent = new Intent(BROADCAST_PROJECT_LIST_DOWNLOAD_FAILURE_ACTION);
                broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);
                e.printStackTrace();
            }
        }
    }

    /**
     * Handle action GET_PAGE in the provided background thread with the provided
     * parameters.
     */
    private void handleActionGetPage(int pageSize, int pageNumber, ArrayList<FilterItem> filterItemsToBeApplied, Enums.SortOrder sortOrder) throws InterruptedException, ExecutionException {
        // The return value is not used here; the call is made before preSync and sync.
        AuthenticationUtils.getAuthTokenIfAny(this.getApplicationContext());
        ParallelSyncExecutor   executor = ParallelSyncExecutor.getInstance();
        // Configures the singleton executor for the "Project" module with only the page size, page
        // number, filters and sort order set, so preSync must run before sync on the same
        // instance.
        executor.preSync(this.getApplicationContext(), "Project", null, null, null, null, null, null, pageSize, pageNumber, null, null, null, filterItemsToBeApplied, sortOrder, null);
        // Interrupted and execution failures of sync itself are logged here and rethrown, so they
        // reach the failure broadcast in onHandleIntent.
        try {
            // The result is treated as a list whose first element signals the outcome; an empty
            // message in that element means no error to report.
            ArrayList<Exception> exceptionArrayList = executor.sync(this.getApplicationContext());
            // String.equalsIgnoreCase returns false for a null argument, so a first exception with
            // a null message is also handled as an error here.
            if (!"".equalsIgnoreCase(exceptionArrayList.get(0).getMessage())) {
                // Checked in order: a DeniedByServerException gets its own project broadcast
                // without a message, an ExpectationFailedException is reported as an invalid
                // password, and any other exception falls through to the general broadcast.
                if (exceptionArrayList.get(0) instanceof DeniedByServerException){
                    Intent intent = new Intent("com.jalvovex.core.ui.dashboard.BROADCAST_DENIED_BY_SERVER_EXCEPTION_PROJECT");
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                }else if(exceptionArrayList.get(0) instanceof ExpectationFailedException){
                    Intent intent = new Intent("com.jalvovex.core.ui.dashboard.BROADCAST_PASSWORD_INVALID_EXCEPTION");
                    intent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", exceptionArrayList.get(0).getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                }else {
                    Intent intent = new Intent("com.jalvovex.core.ui.dashboard.BROADCAST_GENERAL_EXCEPTION");
                    intent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", exceptionArrayList.get(0).getLocalizedMessage());
                    // The module name lets a shared receiver of the general broadcast tell that
                    // the project sync raised the error.
                    intent.putExtra("com.jalvovex.core.ui.KEY_MODULE", Enums.ModuleNames.Project.name());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                }
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
            throw e;
        } catch (ExecutionException e) {
            e.printStackTrace();
            throw e;
        }
    }
}
