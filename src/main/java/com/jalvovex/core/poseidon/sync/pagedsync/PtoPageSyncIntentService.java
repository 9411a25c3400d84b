/*
 * Downloads personal-time-off records a page at a time on a background worker, either as a single
 * page or as one step of a numbered run of pages, and reports progress through in-process
 * broadcasts. The two starters pack the page number, page size, total pages or progress flag, and
 * an optional ApiFilter into explicit intents. onHandleIntent chooses the filter items, decides
 * from the action whether STARTED and SUCCESS fire, and calls handleActionGetPage. That method
 * configures and runs the shared ParallelSyncExecutor and turns the first reported exception into
 * dashboard broadcasts.
 */
package com.jalvovex.core.poseidon.sync.pagedsync;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.media.DeniedByServerException;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.jalvovex.core.global.Enums;
import com.jalvovex.core.global.filters.PtoFilterPref;
import com.jalvovex.core.model.apifilter.ApiFilter;
import com.jalvovex.core.model.apifilter.FilterItem;
import com.jalvovex.core.model.exceptions.ExpectationFailedException;
import com.jalvovex.core.poseidon.sync.ParallelSyncExecutor;
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils;
import com.jalvovex.core.ui.filter.add.FilterSaveModel;
import com.jalvovex.core.ui.filter.utils.FilterUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * An {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public class PtoPageSyncIntentService extends IntentService {

    /**
     * ProjectStructurePerProjectSyncIntentService uses the same string; because each intent names
     * its target class explicitly, the two services stay apart.
     */
    private static final String ACTION_GET_PAGE = "com.jalvovex.core.poseidon.sync.pagedsync.action.GET_PAGE";
    private static final String ACTION_GET_PAGES = "com.jalvovex.core.poseidon.sync.pagedsync.action.GET_PAGES";
    private static final String ACTION_FORCE_STOP = "com.jalvovex.core.poseidon.sync.pagedsync.action.ACTION_FORCE_STOP";


    public static final String BROADCAST_PTO_DOWNLOAD_STARTED_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_PTO_DOWNLOAD_STARTED_ACTION";
    public static final String BROADCAST_PTO_DOWNLOAD_SUCCESS_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_PTO_DOWNLOAD_SUCCESS_ACTION";
    /**
     * This action uses a different package prefix from the other two, so receivers should register
     * with the constant rather than rebuild the string.
     */
    public static final String BROADCAST_PTO_DOWNLOAD_FAILURE_ACTION = "com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_PTO_DOWNLOAD_FAILURE";

    /**
     * These extra keys are shared by the starters and onHandleIntent. Page size and total pages
     * are written as long and read with getLongExtra, while the page number is an int.
     */
    private static final String PAGE_NUMBER = "com.jalvovex.core.poseidon.sync.pagedsync.extra.page_number";
    private static final String PAGE_SIZE = "com.jalvovex.core.poseidon.sync.pagedsync.extra.page_size";
    private static final String TOTAL_PAGES = "com.jalvovex.core.poseidon.sync.pagedsync.extra.TOTAL_PAGES";
    private static final String SHOW_PROGRESS = "com.jalvovex.core.poseidon.sync.pagedsync.extra.SHOW_PROGRESS";

    /**
     * This flag is kept on the instance, not per intent. Intents are handled one by one on one
     * worker, so an intent whose action is neither GET_PAGE nor GET_PAGES keeps the value set by
     * the previous intent.
     */
    private boolean showProgressForMultiplePages = false;

    public PtoPageSyncIntentService() {
        super("PtoPageSyncIntentService");
    }

    /**
     * Starts this service to perform action Fetch Page. If
     * the service is already performing a task this action will be queued.
     *
     * @see IntentService
     */
    public static void startActionGetPage(Context context, long pageSize, int pageNumber, Boolean showProgress, ApiFilter reminderFilterObject) {
        Intent intent = new Intent(context, PtoPageSyncIntentService.class);
        intent.setAction(ACTION_GET_PAGE);
        // onHandleIntent reads this flag with a default of false.
        intent.putExtra(SHOW_PROGRESS, showProgress);
        intent.putExtra(PAGE_NUMBER, pageNumber);
        intent.putExtra(PAGE_SIZE, pageSize);
        intent.putExtra("com.jalvovex.core.ui.key_model", reminderFilterObject);

        context.startService(intent);
    }
    public static void startActionGetPages(Context context, long pageSize, int pageNumber, long totalNumberOfPages, ApiFilter reminderFilterObject) {
        Intent intent = new Intent(context, PtoPageSyncIntentService.class);
        intent.setAction(ACTION_GET_PAGES);
        intent.putExtra(PAGE_NUMBER, pageNumber);
        intent.putExtra(TOTAL_PAGES, totalNumberOfPages);
        intent.putExtra(PAGE_SIZE, pageSize);
        intent.putExtra("com.jalvovex.core.ui.key_model", reminderFilterObject);
        context.startService(intent);
    }
    public static void forceStop(Context context) {
        Intent intent = new Intent(context, PtoPageSyncIntentService.class);

        // Stops the service through the system, so no intent reaches onHandleIntent for this
        // request.
        context.stopService(intent);
    }
    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {

            // The extra is null when the starter passed no filter, and that null selects the saved
            // global filters below.
            ApiFilter apiFilter = intent.getParcelableExtra("com.jalvovex.core.ui.key_model");

            // GET_PAGE overwrites this value. In the GET_PAGES path the multi-page branch is
            // taken, so the value is not consulted there.
            boolean showProgress=true;

            if(intent.getAction().equalsIgnoreCase(ACTION_FORCE_STOP)) {
                stopSelf();
            }
            else if(intent.getAction().equalsIgnoreCase(ACTION_GET_PAGE)) {
                showProgressForMultiplePages = false;
                showProgress=intent.getBooleanExtra(SHOW_PROGRESS, false);
            }
            else {
                if(intent.getAction().equalsIgnoreCase(ACTION_GET_PAGES))
                    showProgressForMultiplePages = true;
            }

            //global filters are applied only if apiFilter is null
            Boolean shouldApplyGlobalFilters = PtoFilterPref.getShouldUseFiltersForPtoList(getApplicationContext());

            ArrayList<FilterItem> filterItems = new ArrayList<>();
            ArrayList<FilterSaveModel> savedFilter = new ArrayList<>();
            boolean nullApplied=false;

            if(apiFilter!=null) {
                // The cast requires ApiFilter to hold an ArrayList. nullApplied records that a
                // caller-supplied filter was used and is passed on as isTemporaryFilterApplied.
                filterItems = (ArrayList<FilterItem>)apiFilter.getFilterItemList();
                nullApplied=true;
            }
            else {
                if(shouldApplyGlobalFilters) {
                    //get saved filters (if any)

                    savedFilter = PtoFilterPref.getPtoSavedFilter(getApplicationContext(), true);
                    // Reached only when no ApiFilter came with the intent and the preference is
                    // on; otherwise filterItems stays an empty list.
                    filterItems = FilterUtils.INSTANCE.getFilterItemsForFilterTobeApplied(savedFilter, false, false);

                }
            }

            int pagenumber = intent.getIntExtra(PAGE_NUMBER, 0);
            // Both long extras are narrowed to int, so their values must fit in an int. A missing
            // page size defaults to 25 and missing total pages to 1.
            int totalpages = (int)intent.getLongExtra(TOTAL_PAGES, 1);
            long pagesize = (int)intent.getLongExtra(PAGE_SIZE, 25);

            try {
                //start
                if(showProgressForMultiplePages) {
                    // In a run of pages STARTED fires only for page 0. For example, pages 0 to 3
                    // give one STARTED on page 0 and one SUCCESS on page 3.
                    if(pagenumber==0) {
                        //start
                        Intent brstart = new Intent(BROADCAST_PTO_DOWNLOAD_STARTED_ACTION);
                        LocalBroadcastManager.getInstance(this).sendBroadcast(brstart);
                    }
                }
                else {
                    // A single page broadcasts STARTED and SUCCESS only when the caller asked for
                    // progress.
                    if(showProgress) {
                        Intent brstart = new Intent(BROADCAST_PTO_DOWNLOAD_STARTED_ACTION);
                        LocalBroadcastManager.getInstance(this).sendBroadcast(brstart);
                    }
                }


                // Narrowing back to int loses nothing, because pagesize already came from an int.
                handleActionGetPage((int)pagesize, pagenumber, filterItems, nullApplied);

                //broadcast message success
                if(showProgressForMultiplePages) {
                    // TOTAL_PAGES holds the number of pages, numbered from 0. Example: with 4
                    // pages SUCCESS fires only for page 3; with the default 1, only page 0 matches.
                    if(pagenumber==totalpages-1) {
                        Intent brsuccess = new Intent(BROADCAST_PTO_DOWNLOAD_SUCCESS_ACTION);
                        brsuccess.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", "Page " + (pagenumber + 1) + " downloaded.");
                        LocalBroadcastManager.getInstance(this).sendBroadcast(brsuccess);
                    }
                }
                else {
                    if(showProgress) {
                        Intent brsuccess = new Intent(BROADCAST_PTO_DOWNLOAD_SUCCESS_ACTION);
                        brsuccess.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", "Page " + (pagenumber + 1) + " downloaded.");
                        LocalBroadcastManager.getInstance(this).sendBroadcast(brsuccess);
                    }
                }

            } catch (InterruptedException e) {
                //broadcast message Failure
                Intent brfailure = new Intent(BROADCAST_PTO_DOWNLOAD_FAILURE_ACTION);

                // FAILURE is sent for whichever page fails, in both modes and whatever the
                // progress flags. Only these two exception types are caught.
                brfailure.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());

                LocalBroadcastManager.getInstance(this).sendBroadcast(brfailure);

                e.printStackTrace();
            } catch (ExecutionException e) {
                //broadcast message Failure
                Intent brfailure = new Intent(BROADCAST_PTO_DOWNLOAD_FAILURE_ACTION);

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
    private void handleActionGetPage(int pageSize, int pagenumber, ArrayList<FilterItem> fillter, boolean isTemporaryFilterApplied) throws InterruptedException, ExecutionException {
        // The return value is discarded.
        AuthenticationUtils.getAuthTokenIfAny(getApplicationContext());

        //get the data based on filter, sorting etc...

        ParallelSyncExecutor parallelSyncExecutor = ParallelSyncExecutor.getInstance();
        // sync receives only the context, so the page size, page number, filter items and az sort
        // order reach it through this earlier call on the same singleton.
        parallelSyncExecutor.preSync(getApplicationContext(), "PTORequest", null, null, null, null, null, null, pageSize, pagenumber, null, null, null, fillter, Enums.SortOrder.az, null);

        try {
            // The next line assumes sync returns a list whose first element is a non-null
            // Exception. An empty list or a null first element throws there, and neither is among
            // the two types caught below.
            List<?> exceptionsThrown = parallelSyncExecutor.sync(getApplicationContext());
            //send update to dashboard to update his UI
            Exception dashExceptionThrown = (Exception) exceptionsThrown.get(0);

            // An empty message means no error; a null message counts as an error.
            if(! "".equalsIgnoreCase(dashExceptionThrown.getMessage())) {

                // Each dashboard broadcast is only a notice. The method still returns normally, so
                // onHandleIntent goes on to send SUCCESS whenever its progress conditions hold.
                if(dashExceptionThrown instanceof DeniedByServerException) {
                    Intent brfailure = new Intent("com.jalvovex.core.ui.dashboard.BROADCAST_DENIED_BY_SERVER_EXCEPTION_PTO");
                    LocalBroadcastManager.getInstance(this).sendBroadcast(brfailure);
                }
                else if (dashExceptionThrown instanceof ExpectationFailedException) {

                    Intent brfailure = new Intent("com.jalvovex.core.ui.dashboard.BROADCAST_PASSWORD_INVALID_EXCEPTION");
                    brfailure.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", dashExceptionThrown.getLocalizedMessage());


                    LocalBroadcastManager.getInstance(this).sendBroadcast(brfailure);
                }
                else {

                    // This broadcast is tagged with the PersonalTimeOff module name, unlike the
                    // two before it.
                    Intent brfailure = new Intent("com.jalvovex.core.ui.dashboard.BROADCAST_GENERAL_EXCEPTION");
                    brfailure.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", dashExceptionThrown.getLocalizedMessage());
                    brfailure.putExtra("com.jalvovex.core.ui.KEY_MODULE", Enums.ModuleNames.PersonalTimeOff.name());

                    LocalBroadcastManager.getInstance(this).sendBroadcast(brfailure);
                }
            }

        } catch (InterruptedException e) {
            e.printStackTrace();
            // The exception is rethrown after printing so that onHandleIntent sends the FAILURE
            // broadcast.
            throw e;
        } catch (ExecutionException e) {
            e.printStackTrace();
            throw e;
        }

    }


}
