/*
 * Fetches one page of time entries from the server on a background thread and reports the outcome
 * to the app through local broadcasts. Static helpers pack the page number, page size and date
 * range into intent extras and start the service. onHandleIntent reads the saved filters if the
 * filter preference is on, unpacks the extras with defaults and passes everything to
 * handleActionGetPage. That method configures the shared ParallelSyncExecutor singleton with
 * preSync, then calls sync, and chooses a broadcast from the first exception returned.
 */
package com.jalvovex.core.poseidon.sync.pagedsync;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.media.DeniedByServerException;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.jalvovex.core.global.Enums;
import com.jalvovex.core.global.filters.TimeEntryFilterPref;
import com.jalvovex.core.model.apifilter.FilterItem;
import com.jalvovex.core.model.exceptions.ExpectationFailedException;
import com.jalvovex.core.poseidon.sync.ParallelSyncExecutor;
import com.jalvovex.core.ui.filter.add.FilterSaveModel;
import com.jalvovex.core.ui.filter.utils.FilterUtils;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

import org.joda.time.DateTime;

/**
 * As an IntentService, it queues incoming intents and handles them one at a time, in arrival
 * order, on a single worker thread.
 */
public class TimeEntryPageSyncIntentService extends IntentService {
    private static final String ACTION_GET_PAGE = "com.jalvovex.core.poseidon.sync.pagedsync.action.GET_PAGE";
    private static final String ACTION_GET_PAGES = "com.jalvovex.core.poseidon.sync.pagedsync.action.GET_PAGES";
    private static final String ACTION_FORCE_STOP = "com.jalvovex.core.poseidon.sync.pagedsync.action.ACTION_FORCE_STOP";
    /**
     * Static, so the value set by the latest handled action is shared by every instance of the
     * service.
     */
    private static boolean showProgressForMultiplePages;
    private static final String PAGE_SIZE = "com.jalvovex.core.poseidon.sync.pagedsync.extra.page_size";
    public static final String START_DATE = "com.jalvovex.core.poseidon.sync.pagedsync.extra.start_date";
    public static final String END_DATE = "com.jalvovex.core.poseidon.sync.pagedsync.extra.end_date";
    private static final String PAGE_NUMBER = "com.jalvovex.core.poseidon.sync.pagedsync.extra.page_number";
    private static final String TOTAL_PAGES = "com.jalvovex.core.poseidon.sync.pagedsync.extra.TOTAL_PAGES";
    /**
     * Public action names so receivers elsewhere can register for the start, success and error
     * outcomes.
     */
    public static final String BROADCAST_SERVER_REFRESH_STARTED_TIMEENTRY = "com.jalvovex.core.ui.dashboard.BROADCAST_SERVER_REFRESH_STARTED_TIMEENTRY";
    public static final String BROADCAST_SERVER_REFRESH_RESPONSED_TIMEENTRY = "com.jalvovex.core.ui.dashboard.BROADCAST_SERVER_REFRESH_RESPONSED_TIMEENTRY";
    public static final String BROADCAST_SERVER_REFRESH_ERROR_TIMEENTRY = "com.jalvovex.core.ui.dashboard.BROADCAST_SERVER_REFRESH_ERROR_TIMEENTRY";


    /**
     * DateTime values travel as Serializable extras and are read back with getSerializableExtra.
     * The page size goes in as a long and is narrowed to int when handled.
     */
    public static void startActionGetPage(Context context, long pageSize, DateTime startDate, DateTime endDate, int pageNumber, Boolean showProgressForMultiplePages) {
        Intent intent = new Intent(context, TimeEntryPageSyncIntentService.class);
        intent.setAction(ACTION_GET_PAGE);
        intent.putExtra(PAGE_NUMBER, pageNumber);
        intent.putExtra(PAGE_SIZE, pageSize);
        intent.putExtra(START_DATE, startDate);
        intent.putExtra(END_DATE, endDate);
        context.startService(intent);
    }

    /**
     * The starting page number is stored under the same PAGE_NUMBER key that the single-page
     * helper uses, so both actions read it the same way.
     */
    public static void startActionGetPages(Context context, long pageSize, int fromPageNo, long totalPages, DateTime startDate, DateTime endDate) {
        Intent intent = new Intent(context, TimeEntryPageSyncIntentService.class);
        intent.setAction(ACTION_GET_PAGES);
        intent.putExtra(PAGE_NUMBER, fromPageNo);
        intent.putExtra(PAGE_SIZE, pageSize);
        intent.putExtra(TOTAL_PAGES, totalPages);
        intent.putExtra(START_DATE, startDate);
        intent.putExtra(END_DATE, endDate);
        context.startService(intent);
    }

    /**
     * Passes stopService an intent that names this service, with the force-stop action set on it.
     */
    public static void forceStop(Context context) {
        Intent intent = new Intent(context, TimeEntryPageSyncIntentService.class);
        intent.setAction(ACTION_FORCE_STOP);
        context.stopService(intent);
    }

    /**
     * IntentService uses this name for its worker thread.
     */
    public TimeEntryPageSyncIntentService() {
        super("TimeEntryPageSyncIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            // Actions are compared without regard to case.
            if (intent.getAction().equalsIgnoreCase(ACTION_FORCE_STOP)) {
                stopSelf();
            } else if (intent.getAction().equalsIgnoreCase(ACTION_GET_PAGE)) {
                this.showProgressForMultiplePages = false;
            } else if (intent.getAction().equalsIgnoreCase(ACTION_GET_PAGES)) {
                this.showProgressForMultiplePages = true;
            }

            // When the preference is off, filterItems stays an empty list rather than null.
            Boolean shouldUseFilters = TimeEntryFilterPref.getShouldUseFiltersForTEList(getApplicationContext());
            ArrayList<FilterItem> filterItems = new ArrayList<>();
            if (shouldUseFilters) {
                ArrayList<FilterSaveModel> list = TimeEntryFilterPref.getTESavedFilter(getApplicationContext(), true);
                filterItems = FilterUtils.INSTANCE.getFilterItemsForFilterTobeApplied(list, false, false);
            }



            // If an extra is missing, the page number is 0, the page size is 25 and the total
            // pages is 1, while missing dates come back as null.
            int pageNumber = intent.getIntExtra(PAGE_NUMBER, 0);
            // The long extra is cast to int, so a size above Integer.MAX_VALUE would wrap around.
            int pageSize = (int) intent.getLongExtra(PAGE_SIZE, 25);
            DateTime startDate = (DateTime) intent.getSerializableExtra(START_DATE);
            DateTime endDate = (DateTime) intent.getSerializableExtra(END_DATE);
            long totalPages = intent.getLongExtra(TOTAL_PAGES, 1);
            handleActionGetPage(pageSize, pageNumber, startDate, endDate, filterItems);

        }
    }

    /**
     * Syncs one page of time entries and broadcasts the outcome.
     */
    private void handleActionGetPage(int pageSize, int pageNumber, DateTime startDate, DateTime endDate, ArrayList<FilterItem> filterItems) {


        // The started broadcast goes out before any network work, so listeners can show progress
        // while the sync runs.
        Intent localintent = new Intent(BROADCAST_SERVER_REFRESH_STARTED_TIMEENTRY);

        LocalBroadcastManager.getInstance(this).sendBroadcast(localintent);

        // The executor is a singleton, and preSync stores the module, date range, paging, filters
        // and sort order before sync runs with them.
        ParallelSyncExecutor exc = ParallelSyncExecutor.getInstance();
        exc.preSync(getApplicationContext(), Enums.ModuleNames.TimeEntry.name(), null, startDate, endDate, null, null, null, pageSize, pageNumber, null, null, null, filterItems, Enums.SortOrder.az, null);
        try {
            // sync returns a list of exceptions, and only the first one decides the outcome.
            ArrayList<Exception> exception = exc.sync(getApplicationContext());
            Exception ex=null;
            if(exception.size()>0)
                ex=exception.get(0);
            // An exception whose message is the empty string is treated as success. An exception
            // with a null message still counts as an error, because "".equalsIgnoreCase(null) is
            // false.
            if (ex != null && !"".equalsIgnoreCase(ex.getMessage())) {
                if (ex instanceof DeniedByServerException) {
                    // This broadcast carries no extras.
                    Intent respopnseintent = new Intent("com.jalvovex.core.ui.dashboard.BROADCAST_DENIED_BY_SERVER_EXCEPTION_TIMEENTRY");
                    LocalBroadcastManager.getInstance(this).sendBroadcast(respopnseintent);
                } else if (ex instanceof ExpectationFailedException) {
                    // Only the localized message is sent with this broadcast.
                    Intent failmsgIntent = new Intent("com.jalvovex.core.ui.dashboard.BROADCAST_PASSWORD_INVALID_EXCEPTION");
                    failmsgIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", ex.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(failmsgIntent);
                } else {
                    // Any other exception sends two broadcasts: a time-entry error with the
                    // message and date range, then a general exception broadcast tagged with the
                    // TimeEntry module name.
                    Intent localintentserverfailed = new Intent(BROADCAST_SERVER_REFRESH_ERROR_TIMEENTRY);
                    localintentserverfailed.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", ex.getMessage());
                    localintentserverfailed.putExtra("com.jalvovex.core.ui.KEY_STARTDATE", startDate);
                    localintentserverfailed.putExtra("com.jalvovex.core.ui.KEY_ENDDATE", endDate);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(localintentserverfailed);

                    Intent failmsgIntent = new Intent("com.jalvovex.core.ui.dashboard.BROADCAST_GENERAL_EXCEPTION");
                    failmsgIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", ex.getLocalizedMessage());
                    failmsgIntent.putExtra("com.jalvovex.core.ui.KEY_MODULE", Enums.ModuleNames.TimeEntry.name());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(failmsgIntent);
                }
            } else {
                // On success, the broadcast carries an empty message plus the same start and end
                // dates that were requested.
                Intent localintentservergot = new Intent(BROADCAST_SERVER_REFRESH_RESPONSED_TIMEENTRY);
                localintentservergot.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", "");
                localintentservergot.putExtra("com.jalvovex.core.ui.KEY_STARTDATE", startDate);
                localintentservergot.putExtra("com.jalvovex.core.ui.KEY_ENDDATE", endDate);
                LocalBroadcastManager.getInstance(this).sendBroadcast(localintentservergot);
            }
        } catch (InterruptedException | ExecutionException e) {
            e.printStackTrace();
            Intent errorIntent = new Intent(BROADCAST_SERVER_REFRESH_ERROR_TIMEENTRY);
            errorIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.toString());
            errorIntent.putExtra("com.jalvovex.core.ui.KEY_STARTDATE", startDate);
            errorIntent.putExtra("com.jalvovex.core.ui.KEY_ENDDATE", endDate);
            LocalBroadcastManager.getInstance(this).sendBroadcast(errorIntent);
            this.stopSelf();
        }
    }

}
