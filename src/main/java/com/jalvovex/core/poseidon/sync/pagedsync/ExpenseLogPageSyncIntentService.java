/*
 * Fetches one page of Expense Log records from the server in the background and reports the result
 * through local broadcasts. The static starters pack page number, page size and a date range into
 * an Intent. onHandleIntent runs on the IntentService worker thread: it unpacks those extras,
 * builds filter items from the saved Expense Log filters when the preference asks for them, and
 * calls handleActionGetPage. That method announces the start, configures the shared
 * ParallelSyncExecutor with preSync, then calls sync and picks which broadcasts to send from the
 * first exception it returns.
 */
package com.jalvovex.core.poseidon.sync.pagedsync;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.media.DeniedByServerException;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.jalvovex.core.global.Enums;
import com.jalvovex.core.global.filters.ExpenseLogFilterPref;
import com.jalvovex.core.model.apifilter.FilterItem;
import com.jalvovex.core.model.exceptions.ExpectationFailedException;
import com.jalvovex.core.poseidon.sync.ParallelSyncExecutor;
import com.jalvovex.core.ui.filter.add.FilterSaveModel;
import com.jalvovex.core.ui.filter.utils.FilterUtils;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

import org.joda.time.DateTime;

public class ExpenseLogPageSyncIntentService extends IntentService {
    public static final String START_DATE = "com.jalvovex.core.poseidon.sync.pagedsync.extra.start_date";
    public static final String END_DATE = "com.jalvovex.core.poseidon.sync.pagedsync.extra.end_date";
    private static final String PAGE_SIZE = "com.jalvovex.core.poseidon.sync.pagedsync.extra.page_size";
    private static final String PAGE_NUMBER = "com.jalvovex.core.poseidon.sync.pagedsync.extra.page_number";
    public static final String BROADCAST_SERVER_REFRESH_STARTED_EL = "com.jalvovex.core.ui.dashboard.BROADCAST_SERVER_REFRESH_STARTED_EL";
    public static final String BROADCAST_SERVER_REFRESH_RESPONSED_EL = "com.jalvovex.core.ui.dashboard.BROADCAST_SERVER_REFRESH_RESPONSED_EL";
    public static final String BROADCAST_SERVER_REFRESH_ERROR_EL = "com.jalvovex.core.ui.dashboard.BROADCAST_SERVER_REFRESH_ERROR_EL";
    private static final String ACTION_GET_PAGE = "com.jalvovex.core.poseidon.sync.pagedsync.action.GET_PAGE";
    private static final String ACTION_GET_PAGES = "com.jalvovex.core.poseidon.sync.pagedsync.action.GET_PAGES";
    private static final String ACTION_FORCE_STOP = "com.jalvovex.core.poseidon.sync.pagedsync.action.ACTION_FORCE_STOP";
    private static final String TOTAL_PAGES = "com.jalvovex.core.poseidon.sync.pagedsync.extra.TOTAL_PAGES";
    private static boolean showProgressForMultiplePages = false;

    public ExpenseLogPageSyncIntentService() {
        super("ExpenseLogPageSyncIntentService");
    }

    /**
     * Queues a single-page request. The dates travel as Serializable extras and are cast back to
     * DateTime in onHandleIntent.
     */
    public static void startActionGetPage(Context context, long pageSize, DateTime startDate, DateTime endDate, int pageNumber, Boolean showProgress) {
        Intent intent = new Intent(context, ExpenseLogPageSyncIntentService.class);
        intent.setAction(ACTION_GET_PAGE);
        intent.putExtra(PAGE_NUMBER, pageNumber);
        intent.putExtra(PAGE_SIZE, pageSize);
        intent.putExtra(START_DATE, startDate);
        intent.putExtra(END_DATE, endDate);
        context.startService(intent);
    }

    /**
     * Takes the same extras as startActionGetPage, plus the total page count, under the multi-page
     * action.
     */
    public static void startActionGetPages(Context context, long pageSize, int pageNumber, long totalNumberOfPages, DateTime startDate, DateTime endDate) {
        Intent intent = new Intent(context, ExpenseLogPageSyncIntentService.class);
        intent.setAction(ACTION_GET_PAGES);
        intent.putExtra(PAGE_NUMBER, pageNumber);
        intent.putExtra(PAGE_SIZE, pageSize);
        intent.putExtra(TOTAL_PAGES, totalNumberOfPages);
        intent.putExtra(START_DATE, startDate);
        intent.putExtra(END_DATE, endDate);

        context.startService(intent);
    }

    /**
     * stopService stops the running service directly, so this intent and its action are not
     * delivered to onHandleIntent.
     */
    public static void forceStop(Context context) {
        Intent intent = new Intent(context, ExpenseLogPageSyncIntentService.class);
        intent.setAction(ACTION_FORCE_STOP);
        context.stopService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A null intent is ignored, so no sync or broadcast happens for it.
        if (intent != null) {
            if (intent.getAction().equalsIgnoreCase(ACTION_FORCE_STOP)) {
                stopSelf();
            } else if (intent.getAction().equalsIgnoreCase(ACTION_GET_PAGE)) {
                showProgressForMultiplePages = false;
            } else if (intent.getAction().equalsIgnoreCase(ACTION_GET_PAGES)) {
                showProgressForMultiplePages = true;
            }

            // Filters are read from preferences on each request, so the latest saved filters
            // apply. filterItems starts as an empty list, so with filtering off the sync gets no
            // filter items rather than null.
            Boolean shouldUseFiltersForWIPList = ExpenseLogFilterPref.getShouldUseFiltersForELList(getApplicationContext());
            ArrayList<FilterItem> filterItems = new ArrayList<FilterItem>();
            if (shouldUseFiltersForWIPList) {
                ArrayList<FilterSaveModel> wipFilters = ExpenseLogFilterPref.getELSavedFilter(getApplicationContext(), true);
                filterItems = FilterUtils.INSTANCE.getFilterItemsForFilterTobeApplied(wipFilters, false, false);
            }

            // Missing extras fall back to page 0 and size 25, and missing dates become null. The
            // long page size is narrowed to int for the executor, so 25L becomes 25.
            int pageNumber = intent.getIntExtra(PAGE_NUMBER, 0);
            long pageSize = intent.getLongExtra(PAGE_SIZE, 25L);
            DateTime startDate = (DateTime) intent.getSerializableExtra(START_DATE);
            DateTime endDate = (DateTime) intent.getSerializableExtra(END_DATE);
            handleActionGetPage((int) pageSize, pageNumber, startDate, endDate, filterItems);
        }
    }


    /*
     * Runs the Expense Log sync for one page and broadcasts the outcome.
     */
    private void handleActionGetPage(int pageSize, int pageNumber, DateTime startDate, DateTime endDate,ArrayList<FilterItem> filterItems) {

        // The start broadcast goes out before any sync work, so listeners see a refresh begin even
        // when the sync then fails.
        Intent startRefresh = new Intent(BROADCAST_SERVER_REFRESH_STARTED_EL);
        LocalBroadcastManager.getInstance(this).sendBroadcast(startRefresh);
        // The executor is a singleton. preSync is called first with the module name, range, page,
        // filters and A–Z sort, and sync is then called with only the context.
        ParallelSyncExecutor executor = ParallelSyncExecutor.getInstance();
        executor.preSync(getApplicationContext(), "ExpenseLog", null, startDate, endDate, null, null, null, pageSize, pageNumber, null, null, null, filterItems, Enums.SortOrder.az, null);
        try {
            ArrayList<Exception> result = executor.sync(getApplicationContext());
            Exception exception = null;
            // Only the first exception in the list decides the outcome. An empty list leaves
            // exception null, which counts as success.
            if (result.size() > 0) {
                exception = result.get(0);
            }

            // An exception whose message is empty is also treated as success. A null message fails
            // this test and goes to the error branches.
            if (exception == null || "".equalsIgnoreCase(exception.getMessage())) {
                Intent i = new Intent(BROADCAST_SERVER_REFRESH_RESPONSED_EL);
                i.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", "");
                // The date range is echoed back so receivers can tell which requested range this
                // response belongs to.
                i.putExtra("com.jalvovex.core.ui.KEY_STARTDATE", startDate);
                i.putExtra("com.jalvovex.core.ui.KEY_ENDDATE", endDate);
                LocalBroadcastManager.getInstance(this).sendBroadcast(i);
            } else {
                // A DeniedByServerException gets its own broadcast, which carries no extras.
                if(exception instanceof DeniedByServerException){
                    Intent deniedExceptionIntent = new Intent("com.jalvovex.core.ui.dashboard.BROADCAST_DENIED_BY_SERVER_EXCEPTION_EXPENSELOG");
                    LocalBroadcastManager.getInstance(this).sendBroadcast(deniedExceptionIntent);
                }
                else if (exception instanceof ExpectationFailedException)
                {
                    // An ExpectationFailedException is reported as an invalid-password broadcast
                    // carrying the exception's localized message.
                    Intent i = new Intent("com.jalvovex.core.ui.dashboard.BROADCAST_PASSWORD_INVALID_EXCEPTION");
                    i.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", exception.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(i);
                }
                else{

                    // Any other exception produces two broadcasts: the Expense Log error with its
                    // date range, and a general exception tagged with the ExpenseLog module name.
                    Intent i = new Intent(BROADCAST_SERVER_REFRESH_ERROR_EL);
                    i.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", exception.getMessage());
                    i.putExtra("com.jalvovex.core.ui.KEY_STARTDATE", startDate);
                    i.putExtra("com.jalvovex.core.ui.KEY_ENDDATE", endDate);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(i);
                    Intent generalException = new Intent("com.jalvovex.core.ui.dashboard.BROADCAST_GENERAL_EXCEPTION");
                    generalException.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", exception.getLocalizedMessage());
                    generalException.putExtra("com.jalvovex.core.ui.KEY_MODULE", Enums.ModuleNames.ExpenseLog.name());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(generalException);
                }
            }
        } catch (InterruptedException | ExecutionException e) {
            // An interrupted or failed sync is reported as an Expense Log error whose message is
            // e.toString(), for example the exception class name followed by its message. The
            // service then calls stopSelf.
            e.printStackTrace();
            Intent errorIntent = new Intent(BROADCAST_SERVER_REFRESH_ERROR_EL);
            errorIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.toString());
            errorIntent.putExtra("com.jalvovex.core.ui.KEY_STARTDATE", startDate);
            errorIntent.putExtra("com.jalvovex.core.ui.KEY_ENDDATE", endDate);
            LocalBroadcastManager.getInstance(this).sendBroadcast(errorIntent);
            stopSelf();
        }
    }
}
