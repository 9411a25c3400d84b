/*
 * Downloads employee records one page at a time on the IntentService worker thread and reports
 * progress through local broadcasts. Callers queue work with the static start methods. These pack
 * the page number, page size, sort order and either a progress flag or a total page count into an
 * intent. onHandleIntent reads these back, builds the saved employee filters when filtering is on,
 * and passes everything to handleActionGetPage, which drives ParallelSyncExecutor. The static
 * showProgressForMultiplePages flag persists across intents, so a multi-page run sends one started
 * broadcast at page 0 and one success broadcast at its last page.
 */
package com.jalvovex.core.poseidon.sync.pagedsync;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.media.DeniedByServerException;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.jalvovex.core.global.Enums;
import com.jalvovex.core.global.filters.EmployeeFilterPref;
import com.jalvovex.core.model.apifilter.FilterItem;
import com.jalvovex.core.model.exceptions.ExpectationFailedException;
import com.jalvovex.core.poseidon.sync.ParallelSyncExecutor;
import com.jalvovex.core.ui.filter.add.FilterSaveModel;
import com.jalvovex.core.ui.filter.utils.FilterUtils;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

/**
 * An {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public class EmployeePageSyncIntentService extends IntentService {
    public static final String BROADCAST_EMPLOYEE_DOWNLOAD_STARTED_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_EMPLOYEE_DOWNLOAD_STARTED_ACTION";
    public static final String BROADCAST_EMPLOYEE_DOWNLOAD_SUCCESS_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_EMPLOYEE_DOWNLOAD_SUCCESS_ACTION";
    public static final String BROADCAST_EMPLOYEE_LIST_DOWNLOAD_FAILURE_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_EMPLOYEE_LIST_DOWNLOAD_FAILURE";

    private static final String ACTION_GET_PAGE = "com.jalvovex.core.poseidon.sync.pagedsync.action.GET_PAGE";
    private static final String ACTION_GET_PAGES = "com.jalvovex.core.poseidon.sync.pagedsync.action.GET_PAGES";
    private static final String ACTION_FORCE_STOP = "com.jalvovex.core.poseidon.sync.pagedsync.action.ACTION_FORCE_STOP";

    private static final String SHOW_PROGRESS = "com.jalvovex.core.poseidon.sync.pagedsync.extra.SHOW_PROGRESS";
    private static final String PAGE_NUMBER = "com.jalvovex.core.poseidon.sync.pagedsync.extra.page_number";
    private static final String PAGE_SIZE = "com.jalvovex.core.poseidon.sync.pagedsync.extra.page_size";
    private static final String TOTAL_PAGES = "com.jalvovex.core.poseidon.sync.pagedsync.extra.TOTAL_PAGES";
    /**
     * Shared by every intent this class handles. A GET_PAGES intent sets it to true and a GET_PAGE
     * intent sets it to false; any other action leaves it unchanged, so the separate per-page
     * GET_PAGES intents stay in multi-page reporting mode.
     */
    private static boolean showProgressForMultiplePages;


    public EmployeePageSyncIntentService() {
        super("EmployeePageSyncIntentService");
    }

    /**
     * Queues a single-page download. pageSize is stored as a long and read back as an int, and
     * showProgress decides whether this page sends its own started and success broadcasts.
     */
    public static void startActionGetPage(Context context, long pageSize, int pageNumber, Boolean showProgress, Enums.SortOrder sortOrder) {
        Intent intent = new Intent(context, EmployeePageSyncIntentService.class);
        intent.setAction(ACTION_GET_PAGE);
        intent.putExtra(PAGE_NUMBER, pageNumber);
        intent.putExtra(SHOW_PROGRESS, showProgress);
        intent.putExtra(PAGE_SIZE, pageSize);
        intent.putExtra("com.jalvovex.core.ui.KEY_SORT_ORDER", sortOrder);
        context.startService(intent);
    }

    /**
     * Queues one page of a multi-page download, one intent per page from 0 up to
     * totalNumberOfPages - 1. IntentService handles queued intents one after another, so the
     * started and success broadcasts can bracket the whole run.
     */
    public static void startActionGetPages(Context context, long pageSize, int pageNumber, long totalNumberOfPages, Enums.SortOrder sortOrder) {
        Intent intent = new Intent(context, EmployeePageSyncIntentService.class);
        intent.setAction(ACTION_GET_PAGES);
        intent.putExtra(PAGE_NUMBER, pageNumber);
        intent.putExtra(TOTAL_PAGES, totalNumberOfPages);
        intent.putExtra(PAGE_SIZE, pageSize);
        intent.putExtra("com.jalvovex.core.ui.KEY_SORT_ORDER", sortOrder);
        context.startService(intent);
    }

    /**
     * Stops the service with stopService rather than delivering an intent, so onHandleIntent does
     * not run for this request.
     */
    public static void forceStop(Context context) {
        Intent intent = new Intent(context, EmployeePageSyncIntentService.class);
        context.stopService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            boolean showProgress = false;
            if (action.equalsIgnoreCase(ACTION_FORCE_STOP)) {
                showProgress = true;
                stopSelf();
            } else if (action.equalsIgnoreCase(ACTION_GET_PAGE)) {
                showProgressForMultiplePages = false;
                showProgress = intent.getBooleanExtra(SHOW_PROGRESS, false);
            } else {
                if (action.equalsIgnoreCase(ACTION_GET_PAGES)) {
                    showProgressForMultiplePages = true;
                }
                showProgress = true;
            }
            Boolean shouldUseFiltersForEmployeeList = EmployeeFilterPref.getShouldUseFiltersForEmployeeList(getApplicationContext());
            // With filtering off the list stays empty rather than null, so preSync always receives
            // a list.
            ArrayList<FilterItem> filterItems = new ArrayList<>();

            if (shouldUseFiltersForEmployeeList) {
                // Get all filter values for employee list module
                ArrayList<FilterSaveModel> filterValuesForEmployeeList = EmployeeFilterPref.getEmployeeSavedFilter(getApplicationContext(), true);
                filterItems = FilterUtils.getFilterItemsForFilterTobeApplied(filterValuesForEmployeeList, false, false);
            }
            // Missing extras fall back to page 0, one page in total and 25 rows per page, and the
            // long extras are narrowed to int. A GET_PAGE intent carries no TOTAL_PAGES, so its
            // total is 1.
            int pageNumber = intent.getIntExtra(PAGE_NUMBER, 0);
            int totalNumberOfPages = (int) intent.getLongExtra(TOTAL_PAGES, 1);
            int pageSize = (int) intent.getLongExtra(PAGE_SIZE, 25);
            Enums.SortOrder sortOrder = (Enums.SortOrder) intent.getSerializableExtra("com.jalvovex.core.ui.KEY_SORT_ORDER");
            try {
                // In a four-page run only the page 0 intent sends started here, and pages 1 to 3
                // send nothing. A single page sends started only when its showProgress is true.
                if (showProgressForMultiplePages && pageNumber == 0) {
                    Intent employeeDownloadStartedIntent = new Intent(BROADCAST_EMPLOYEE_DOWNLOAD_STARTED_ACTION);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(employeeDownloadStartedIntent);
                } else if (!showProgressForMultiplePages && showProgress) {
                    Intent employeeDownloadStartedIntent = new Intent(BROADCAST_EMPLOYEE_DOWNLOAD_STARTED_ACTION);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(employeeDownloadStartedIntent);
                }
                handleActionGetPage(pageSize, pageNumber, filterItems, sortOrder);
                // A multi-page run reports success only once, after its last page. TOTAL_PAGES
                // holds the number of pages, numbered from 0, so with 4 pages that is page 3, and
                // the message reads "Page 4 downloaded."
                if (showProgressForMultiplePages && pageNumber == totalNumberOfPages - 1) {
                    Intent employeeDownloadSuccessIntent = new Intent(BROADCAST_EMPLOYEE_DOWNLOAD_SUCCESS_ACTION);
                    employeeDownloadSuccessIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", "Page " + (pageNumber + 1) + " downloaded.");
                    LocalBroadcastManager.getInstance(this).sendBroadcast(employeeDownloadSuccessIntent);
                } else if (!showProgressForMultiplePages && showProgress) {
                    Intent employeeDownloadSuccessIntent = new Intent(BROADCAST_EMPLOYEE_DOWNLOAD_SUCCESS_ACTION);
                    employeeDownloadSuccessIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", "Page " + (pageNumber + 1) + " downloaded.");
                    LocalBroadcastManager.getInstance(this).sendBroadcast(employeeDownloadSuccessIntent);
                }
            } catch (InterruptedException | ExecutionException e) {
                Intent employeeDownloadFailedIntent = new Intent(BROADCAST_EMPLOYEE_LIST_DOWNLOAD_FAILURE_ACTION);
                employeeDownloadFailedIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                LocalBroadcastManager.getInstance(this).sendBroadcast(employeeDownloadFailedIntent);
                e.printStackTrace();
            }
        }
    }

    /**
     * Handle action GET_PAGE in the provided background thread with the provided
     * parameters.
     */
    private void handleActionGetPage(int pageSize, int pageNumber, ArrayList<FilterItem> filterItemsForTimeCardList, Enums.SortOrder sortOrder) throws InterruptedException, ExecutionException {
        ParallelSyncExecutor executor = ParallelSyncExecutor.getInstance();
        executor.preSync(getApplicationContext(),
                "Employee",
                null,
                null,
                null,
                null,
                null,
                null,
                pageSize,
                pageNumber,
                null, null,
                null,
                filterItemsForTimeCardList, sortOrder, null);
        try {
            // The first list element is cast to Exception, and an empty message means there was no
            // error. A null message does not equal the empty string, so it is treated as an error.
            Exception e = (Exception) executor.sync(getApplicationContext()).get(0);
            if (!"".equalsIgnoreCase(e.getMessage())) {
                // DeniedByServerException is broadcast with no message, and
                // ExpectationFailedException goes to the password-invalid broadcast with its
                // message. Anything else goes to the general broadcast, tagged with the Employee
                // module name.
                if (e instanceof DeniedByServerException) {
                    Intent broadcastIntent = new Intent("com.jalvovex.core.ui.dashboard.BROADCAST_DENIED_BY_SERVER_EXCEPTION_EMPLOYEE");
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);
                } else if (e instanceof ExpectationFailedException) {
                    Intent broadcastIntent = new Intent("com.jalvovex.core.ui.dashboard.BROADCAST_PASSWORD_INVALID_EXCEPTION");
                    broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);
                } else {
                    Intent broadcastIntent = new Intent("com.jalvovex.core.ui.dashboard.BROADCAST_GENERAL_EXCEPTION");
                    broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_MODULE", Enums.ModuleNames.Employee.name());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);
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

    /**
     * Callback contract with one method for a fetched page's success message and one for an error
     * message.
     */
    public interface PageFetchedListener {
        void pageFetchSuccess(String message);

        void onPageFetchError(String message);
    }
}
