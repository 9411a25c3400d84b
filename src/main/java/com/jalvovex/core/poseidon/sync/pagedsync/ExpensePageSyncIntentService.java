/*
 * Downloads one page of expense data per intent on the IntentService worker thread and reports
 * progress through LocalBroadcastManager. Callers queue work with startActionGetPage or
 * startActionGetPages. onHandleIntent reads the extras and builds the saved filter list when
 * filters are switched on. It then hands everything to handleActionGetPage, which drives the
 * shared ParallelSyncExecutor. Started and success broadcasts depend on the action and on the
 * static showProgressForMultiplePages flag, so a multi-page run announces its start only on page 0
 * and its success only on the last page.
 */
package com.jalvovex.core.poseidon.sync.pagedsync;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.media.DeniedByServerException;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.jalvovex.core.global.Enums;
import com.jalvovex.core.global.filters.ExpenseFilterPref;
import com.jalvovex.core.model.apifilter.FilterItem;
import com.jalvovex.core.model.exceptions.ExpectationFailedException;
import com.jalvovex.core.poseidon.sync.ParallelSyncExecutor;
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils;
import com.jalvovex.core.ui.filter.add.FilterSaveModel;
import com.jalvovex.core.ui.filter.utils.FilterUtils;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

/**
 * An {@link IntentService} subclass that downloads pages of expense data on a background thread.
 */
public class ExpensePageSyncIntentService extends IntentService {

    /**
     * Only GET_PAGE and GET_PAGES are matched in onHandleIntent, and the comparison ignores case.
     */
    private static final String ACTION_GET_PAGES = "com.jalvovex.core.poseidon.sync.pagedsync.action.GET_PAGES";
    private static final String ACTION_GET_PAGE = "com.jalvovex.core.poseidon.sync.pagedsync.action.GET_PAGE";
    private static final String ACTION_FORCE_STOP = "com.jalvovex.core.poseidon.sync.pagedsync.action.ACTION_FORCE_STOP";

    /**
     * These actions are public so receivers can register for them with LocalBroadcastManager; the
     * success and failure broadcasts carry their text under the result-message key.
     */
    public static final String BROADCAST_EXPENSECODE_LIST_DOWNLOAD_FAILURE_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_EXPENSECODE_DOWNLOAD_FAILURE";
    public static final String BROADCAST_EXPENSECODE_DOWNLOAD_STARTED_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_EXPENSECODE_DOWNLOAD_STARTED_ACTION";
    public static final String BROADCAST_EXPENSECODE_DOWNLOAD_SUCCESS_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_EXPENSECODE_DOWNLOAD_SUCCESS_ACTION";

    /**
     * Page size and total pages are written as long values and read back with getLongExtra, then
     * narrowed to int.
     */
    private static final String PAGE_NUMBER = "com.jalvovex.core.poseidon.sync.pagedsync.extra.page_number";
    private static final String SHOW_PROGRESS = "com.jalvovex.core.poseidon.sync.pagedsync.extra.SHOW_PROGRESS";
    private static final String TOTAL_PAGES = "com.jalvovex.core.poseidon.sync.pagedsync.extra.TOTAL_PAGES";
    private static final String PAGE_SIZE = "com.jalvovex.core.poseidon.sync.pagedsync.extra.page_size";

    /**
     * This flag is static, so it outlives a single intent: each GET_PAGE intent clears it, each
     * GET_PAGES intent sets it, and the broadcast choice in onHandleIntent reads it.
     */
    private static boolean showProgressForMultiplePages=false;

    public ExpensePageSyncIntentService() {
        super("ExpensePageSyncIntentService");
    }

    /**
     * Starts this service to perform action SyncPage with the given parameters. If
     * the service is already performing a task this action will be queued.
     */
    public static void startActionGetPage(Context context, long pageSize, int pageNumber, Boolean showProgress, Enums.SortOrder sortOrder) {
        // TOTAL_PAGES is not written here, because onHandleIntent compares against it only in
        // GET_PAGES mode.
        Intent intent = new Intent(context, ExpensePageSyncIntentService.class);
        intent.setAction(ACTION_GET_PAGE);
        intent.putExtra(PAGE_NUMBER, pageNumber);
        intent.putExtra(SHOW_PROGRESS, showProgress);
        intent.putExtra(PAGE_SIZE, pageSize);
        intent.putExtra("com.jalvovex.core.ui.KEY_SORT_ORDER",sortOrder);
        context.startService(intent);
    }


    /**
     * Starts this service to perform action SyncPages with the given parameters. If
     * the service is already performing a task this action will be queued.
     */
    public static void startActionGetPages(Context context, long pageSize, int pageNumber, long totalNumberOfPages, Enums.SortOrder sortOrder) {
        // One call is needed per page, and onHandleIntent compares pageNumber with
        // totalNumberOfPages - 1. Example: for 3 pages, calls with 0, 1 and 2 send a started
        // broadcast on 0 and a success broadcast on 2, with nothing on 1.
        Intent intent = new Intent(context, ExpensePageSyncIntentService.class);
        intent.setAction(ACTION_GET_PAGES);
        intent.putExtra(PAGE_NUMBER, pageNumber);
        intent.putExtra(TOTAL_PAGES, totalNumberOfPages);
        intent.putExtra(PAGE_SIZE, pageSize);
        intent.putExtra("com.jalvovex.core.ui.KEY_SORT_ORDER",sortOrder);
        context.startService(intent);
    }

    /**
     * Calling this method force stops the currently running page fetch routine
     * @param context
     */
    public static void forceStop(Context context){
        Intent intent = new Intent(context, ExpensePageSyncIntentService.class);
        context.stopService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {

            // The default of true only takes effect when the action is neither GET_PAGE nor
            // GET_PAGES; in that case showProgressForMultiplePages keeps its value from the
            // previous intent.
            boolean showProgreess = true; // default

            if (intent.getAction().equalsIgnoreCase(ACTION_GET_PAGE)) {
                showProgressForMultiplePages = false;
                // A missing SHOW_PROGRESS reads as false, so a single page requested without it
                // sends neither a started nor a success broadcast.
                showProgreess = intent.getBooleanExtra(SHOW_PROGRESS, false);
            }else if (intent.getAction().equalsIgnoreCase(ACTION_GET_PAGES)) {
                showProgressForMultiplePages = true;
            }

            // When filters are off, the list stays empty rather than null, so the executor always
            // receives a list.
            Boolean useFilters = ExpenseFilterPref.getShouldUseFiltersForExpenseList(this.getApplicationContext());
            ArrayList<FilterItem> filterItemsList = new ArrayList<>();
            if (useFilters) {
                ArrayList<FilterSaveModel> groupedFilterList =
                        ExpenseFilterPref.getExpenseSavedFilter(this.getApplicationContext(), true);
                filterItemsList = FilterUtils.getFilterItemsForFilterTobeApplied(groupedFilterList,false,false);
            }

            // When an extra is missing, the defaults are page 0, one page in total and 25 items
            // per page. A sortOrder that was never set comes back null and is passed on as is.
            int currentPageNumber = intent.getIntExtra(PAGE_NUMBER, 0);
            int totalNumberOfPages = (int) intent.getLongExtra(TOTAL_PAGES, 1);
            int pageSize = (int) intent.getLongExtra(PAGE_SIZE, 25);
            Enums.SortOrder sortOrder = (Enums.SortOrder) intent.getSerializableExtra("com.jalvovex.core.ui.KEY_SORT_ORDER");

            try {

                // GET_PAGES announces a start only for page 0, while GET_PAGE announces one
                // whenever showProgress was true.
                if (showProgressForMultiplePages && currentPageNumber == 0) {
                    Intent broadcastIntent = new Intent(ExpensePageSyncIntentService.BROADCAST_EXPENSECODE_DOWNLOAD_STARTED_ACTION);
                    LocalBroadcastManager.getInstance(ExpensePageSyncIntentService.this).sendBroadcast(broadcastIntent);
                } else if (!showProgressForMultiplePages && showProgreess) {
                    Intent broadcastIntent = new Intent(ExpensePageSyncIntentService.BROADCAST_EXPENSECODE_DOWNLOAD_STARTED_ACTION);
                    LocalBroadcastManager.getInstance(ExpensePageSyncIntentService.this).sendBroadcast(broadcastIntent);
                }

                // Errors that the executor returns in its result list are broadcast inside
                // handleActionGetPage without throwing, so the success broadcast below can still
                // follow them. Only InterruptedException and ExecutionException reach the catch
                // blocks.
                handleActionGetPage(pageSize, currentPageNumber, filterItemsList,sortOrder);

                // TOTAL_PAGES holds the number of pages, numbered from 0, so the last page ends
                // the run. For example, with 4 pages success is broadcast after page 3 ("Page 4
                // downloaded.").
                if (showProgressForMultiplePages && (currentPageNumber == totalNumberOfPages - 1)) {
                    Intent broadcastIntent = new Intent(ExpensePageSyncIntentService.BROADCAST_EXPENSECODE_DOWNLOAD_SUCCESS_ACTION);
                    broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", "Page " + (currentPageNumber+1)+ " downloaded.");
                    LocalBroadcastManager.getInstance(ExpensePageSyncIntentService.this).sendBroadcast(broadcastIntent);
                } else if (!showProgressForMultiplePages && showProgreess) {
                    Intent broadcastIntent = new Intent(ExpensePageSyncIntentService.BROADCAST_EXPENSECODE_DOWNLOAD_SUCCESS_ACTION);
                    broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", "Page " + (currentPageNumber +1)+ " downloaded.");
                    LocalBroadcastManager.getInstance(ExpensePageSyncIntentService.this).sendBroadcast(broadcastIntent);
                }

            } catch (InterruptedException e) {
                // A sync that is interrupted or fails in execution ends this page with the failure
                // broadcast carrying the exception's message; no success broadcast follows for
                // that page.
                Intent broadcastIntent = new Intent(ExpensePageSyncIntentService.BROADCAST_EXPENSECODE_LIST_DOWNLOAD_FAILURE_ACTION);
                broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                LocalBroadcastManager.getInstance(ExpensePageSyncIntentService.this).sendBroadcast(broadcastIntent);
                e.printStackTrace();
            } catch (ExecutionException e) {
                Intent broadcastIntent = new Intent(ExpensePageSyncIntentService.BROADCAST_EXPENSECODE_LIST_DOWNLOAD_FAILURE_ACTION);
                broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                LocalBroadcastManager.getInstance(ExpensePageSyncIntentService.this).sendBroadcast(broadcastIntent);
                e.printStackTrace();
            }
        }
    }

    /**
     * Handle action SyncPage in the provided background thread with the provided
     * parameters.
     */
    private void handleActionGetPage(int pageSize, int currentPageNumber, ArrayList<FilterItem> filterItemsList, Enums.SortOrder sortOrder) throws InterruptedException, ExecutionException {
        // The auth token is looked up before the sync is configured, and its return value is not
        // used here.
        AuthenticationUtils.getAuthTokenIfAny(this.getApplicationContext());
        ParallelSyncExecutor parallelSyncExecutor = ParallelSyncExecutor.getInstance();
        // preSync receives the Expense module, page size, page number, filters and sort order,
        // with every other argument null, before sync is called on the same singleton instance.
        parallelSyncExecutor.preSync(this.getApplicationContext(),
                "Expense", null, null, null, null
                , null, null, pageSize, currentPageNumber, null, null, null, filterItemsList,sortOrder,null);
        try {
            // The first element of the list that sync returns is cast to Exception. A message
            // equal to the empty string, ignoring case, means no error. Any other message is
            // routed by type. DeniedByServerException sends its own broadcast with no text.
            // ExpectationFailedException sends the password-invalid broadcast with the message.
            // Anything else sends the general broadcast tagged with the ExpenseCode module.
            Exception e = (Exception) parallelSyncExecutor.sync(this.getApplicationContext()).get(0);
            if(!"".equalsIgnoreCase(e.getMessage())){

                if(e instanceof DeniedByServerException){
                    Intent broadcastIntent = new Intent("com.jalvovex.core.ui.dashboard.BROADCAST_DENIED_BY_SERVER_EXCEPTION_EXPENSECODE");
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);
                }else if(e instanceof ExpectationFailedException){
                    Intent broadcastIntent = new Intent("com.jalvovex.core.ui.dashboard.BROADCAST_PASSWORD_INVALID_EXCEPTION");
                    broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);
                }else {
                    Intent broadcastIntent = new Intent("com.jalvovex.core.ui.dashboard.BROADCAST_GENERAL_EXCEPTION");
                    broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_MODULE", Enums.ModuleNames.ExpenseCode.name());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);
                }
            }
        } catch (InterruptedException e) {

            // Both exceptions are logged and rethrown unchanged so that onHandleIntent can send
            // the list download failure broadcast.
            e.printStackTrace();
            throw e;
        } catch (ExecutionException e) {

            e.printStackTrace();
            throw e;
        }
    }

    public interface PageFetchedListener {
        void pageFetchSuccess(String message);
        void onPageFetchError(String error);
    }

}
