/*
 * Runs vendor page downloads on an IntentService worker thread and reports progress through
 * in-process local broadcasts. Callers queue work with startActionGetPage or startActionGetPages.
 * onHandleIntent reads the page extras and builds filter items from the saved vendor filters when
 * that preference is on. It then calls handleActionGetPage, which configures and runs the shared
 * ParallelSyncExecutor for the Vendor entity. Start and success broadcasts bracket each
 * single-page request, or a whole multi-page run, and the static showProgressForMultiplePages flag
 * chooses the mode; sync errors become typed broadcasts and interrupted or failed execution
 * becomes a failure broadcast.
 */
package com.jalvovex.core.poseidon.sync.pagedsync;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.media.DeniedByServerException;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.jalvovex.core.global.Enums;
import com.jalvovex.core.global.filters.VendorFilterPref;
import com.jalvovex.core.model.apifilter.FilterItem;
import com.jalvovex.core.model.exceptions.ExpectationFailedException;
import com.jalvovex.core.poseidon.sync.ParallelSyncExecutor;
import com.jalvovex.core.ui.filter.add.FilterSaveModel;
import com.jalvovex.core.ui.filter.utils.FilterUtils;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

public class VendorPageSyncIntentService extends IntentService {
    /**
     * The action strings select the branch taken in onHandleIntent, where they are compared
     * ignoring case.
     */
    private static final String ACTION_GET_PAGE = "com.jalvovex.core.poseidon.sync.pagedsync.action.GET_PAGE";
    private static final String ACTION_GET_PAGES = "com.jalvovex.core.poseidon.sync.pagedsync.action.GET_PAGES";
    private static final String ACTION_FORCE_STOP = "com.jalvovex.core.poseidon.sync.pagedsync.action.ACTION_FORCE_STOP";

    /**
     * These extra keys are shared by the start helpers and onHandleIntent; both sides must use the
     * same constant, or the reader falls back to its default value.
     */
    private static final String PAGE_SIZE = "com.jalvovex.core.poseidon.sync.pagedsync.extra.page_size";
    private static final String PAGE_NUMBER = "com.jalvovex.core.poseidon.sync.pagedsync.extra.page_number";
    private static final String TOTAL_PAGES = "com.jalvovex.core.poseidon.sync.pagedsync.extra.TOTAL_PAGES";
    private static final String SHOW_PROGRESS = "com.jalvovex.core.poseidon.sync.pagedsync.extra.SHOW_PROGRESS";
    /**
     * Static, so it outlives a single intent: each single-page request sets it to false and each
     * multi-page request sets it to true. Any other action, including force stop, leaves it
     * unchanged and sees the value left by the previous intent.
     */
    private static boolean showProgressForMultiplePages;

    /**
     * Public action names for local broadcasts; receivers register for these to follow a
     * download's start, success and failure.
     */
    public static final String BROADCAST_VENDOR_DOWNLOAD_STARTED_ACTION =
            "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_VENDOR_DOWNLOAD_STARTED_ACTION";
    public static final String BROADCAST_VENDOR_DOWNLOAD_SUCCESS_ACTION =
            "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_VENDOR_DOWNLOAD_SUCCESS_ACTION";
    public static final String BROADCAST_VENDOR_LIST_DOWNLOAD_FAILURE_ACTION =
            "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_VENDOR_DOWNLOAD_FAILURE";

    public VendorPageSyncIntentService() {
        super("VendorPageSyncIntentService");
    }

    /**
     * Starts this service to download a single page of vendors. If
     * the service is already performing a task this action will be queued.
     *
     * @see IntentService
     */
    public static void startActionGetPage(Context context, long pageSize,
                                          int pageNumber, Boolean showProgress,
                                          Enums.SortOrder sortOrder) {
        Intent intent = new Intent(context,
                VendorPageSyncIntentService.class);
        intent.setAction(ACTION_GET_PAGE);

        // No TOTAL_PAGES extra is set here, so onHandleIntent reads its default of 1, which is
        // only consulted in multi-page mode.
        intent.putExtra(PAGE_NUMBER, pageNumber);
        intent.putExtra(SHOW_PROGRESS, showProgress);
        intent.putExtra(PAGE_SIZE, pageSize);
        // The sort order travels as a Serializable extra and is cast back to Enums.SortOrder on
        // the worker thread; a null sortOrder is read back as null.
        intent.putExtra("com.jalvovex.core.ui.KEY_SORT_ORDER", sortOrder);
        // IntentService handles queued intents one at a time on its worker thread, so pages
        // requested back to back are downloaded in the order they were started.
        context.startService(intent);
    }

    /**
     * Starts this service to download one page of a multi-page vendor download. If
     * the service is already performing a task this action will be queued.
     *
     * @see IntentService
     */
    public static void startActionGetPages(Context context, long pageSize,
                                           int pageNumber, long totalNumberOfPages, Enums.SortOrder sortOrder) {
        Intent intent = new Intent(context,
                VendorPageSyncIntentService.class);
        intent.setAction(ACTION_GET_PAGES);

        // Callers start one intent per page, and each intent carries the total so the service can
        // tell the first page (0) and the last page (total - 1) apart.
        intent.putExtra(PAGE_NUMBER, pageNumber);
        intent.putExtra(TOTAL_PAGES, totalNumberOfPages);
        intent.putExtra(PAGE_SIZE, pageSize);
        intent.putExtra("com.jalvovex.core.ui.KEY_SORT_ORDER", sortOrder);
        context.startService(intent);

    }

    /**
     * Stops the service directly with stopService instead of sending an action through the intent
     * queue.
     */
    public static void forceStop(Context context) {
        Intent intent = new Intent(context,
                VendorPageSyncIntentService.class);
        context.stopService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            // In single-page mode, showProgress decides whether start and success broadcasts are
            // sent; in multi-page mode, the page's position decides instead.
            boolean showProgress = false;
            if (intent.getAction().equalsIgnoreCase(ACTION_FORCE_STOP)) {
                // The method does not return after stopSelf, so the filter lookup and page sync
                // below still run for this intent.
                stopSelf();
                showProgress = true;

            } else if (intent.getAction().equalsIgnoreCase(ACTION_GET_PAGE)) {
                showProgressForMultiplePages = false;
                // Single-page callers choose whether progress is shown, and a missing extra means
                // no start or success broadcast; failure broadcasts are sent either way.
                showProgress = intent.getBooleanExtra(SHOW_PROGRESS, false);
            } else {
                // Any action that is neither force stop nor single page lands here and always
                // shows progress, but only GET_PAGES turns on multi-page mode.
                if (intent.getAction().equalsIgnoreCase(ACTION_GET_PAGES)) {
                    showProgressForMultiplePages = true;
                }
                showProgress = true;
            }

            // Filters come from the saved vendor filter preference; when it is off, an empty list
            // is passed to the executor.
            Boolean shouldUseFiltersForVendorList = VendorFilterPref.getShouldUseFiltersForVendorList(getApplicationContext());
            ArrayList<FilterItem> filterItems = new ArrayList<>();
            if (shouldUseFiltersForVendorList) {
                ArrayList<FilterSaveModel> filterListToApply = VendorFilterPref.getVendorSavedFilter(getApplicationContext(), true);
                filterItems = FilterUtils.getFilterItemsForFilterTobeApplied(filterListToApply,false,false);
            }

            final int pageNumber = intent.getIntExtra(PAGE_NUMBER, 0);
            // Missing extras fall back to page 0, one total page and 25 items per page, and the
            // long extras are narrowed to int.
            final int totalPages = (int) intent.getLongExtra(TOTAL_PAGES, 1);
            final int pageSize = (int) intent.getLongExtra(PAGE_SIZE, 25);
            Enums.SortOrder sortOrder = (Enums.SortOrder) intent.getSerializableExtra("com.jalvovex.core.ui.KEY_SORT_ORDER");

            try {
                // In a multi-page download, only the first page announces the start
                if (showProgressForMultiplePages && pageNumber == 0) {
                    Intent localIntent = new Intent(BROADCAST_VENDOR_DOWNLOAD_STARTED_ACTION);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(localIntent);
                } else if (!showProgressForMultiplePages && showProgress) {
                    Intent localIntent = new Intent(BROADCAST_VENDOR_DOWNLOAD_STARTED_ACTION);

                    LocalBroadcastManager.getInstance(this).sendBroadcast(localIntent);
                }

                // This call returns normally even when the sync reports an error through its
                // result, so the success broadcast below still follows any typed error broadcast.
                handleActionGetPage(pageSize, pageNumber, filterItems, sortOrder);
                // In a multi-page download, only the last page announces success
                if (showProgressForMultiplePages && pageNumber == totalPages - 1) {
                    // With totalPages 3, pages 0, 1 and 2 run as separate intents: page 0 sends
                    // the start broadcast, page 2 sends success with "Page 3 downloaded.", and
                    // page 1 sends neither.
                    Intent localIntent = new Intent(BROADCAST_VENDOR_DOWNLOAD_SUCCESS_ACTION);
                    localIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", "Page " + (pageNumber + 1) + " downloaded.");

                    LocalBroadcastManager.getInstance(this).sendBroadcast(
                            localIntent);

                } else if (!showProgressForMultiplePages && showProgress) {
                    Intent localIntent = new Intent(BROADCAST_VENDOR_DOWNLOAD_SUCCESS_ACTION);
                    localIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", "Page " + (pageNumber + 1) + " downloaded.");

                    LocalBroadcastManager.getInstance(this).sendBroadcast(
                            localIntent);
                }
            } catch (InterruptedException e) {

                // The failure broadcast is sent regardless of showProgress or the page's position
                // and carries the exception's localized message; a failed last page never sends
                // the success broadcast.
                Intent localIntent = new Intent(BROADCAST_VENDOR_LIST_DOWNLOAD_FAILURE_ACTION);
                localIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                LocalBroadcastManager.getInstance(this).sendBroadcast(
                        localIntent);
                e.printStackTrace();
            } catch (ExecutionException e) {

                Intent localIntent = new Intent(BROADCAST_VENDOR_LIST_DOWNLOAD_FAILURE_ACTION);
                localIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                LocalBroadcastManager.getInstance(this).sendBroadcast(
                        localIntent);
                e.printStackTrace();
            }
        }
    }

    /**
     * Downloads one page of vendors and broadcasts any error reported by the sync.
     *
     * @param pageNumber
     * @param pageSize
     * @param filterItems
     */
    private void handleActionGetPage(final int pageSize, final int pageNumber, ArrayList<FilterItem> filterItems,
                                     Enums.SortOrder sortOrder)
            throws InterruptedException, ExecutionException {
        // preSync configures the shared executor and sync runs that configuration, so the two
        // calls must stay in this order.
        ParallelSyncExecutor parallelSyncExecutor = ParallelSyncExecutor
                .getInstance();

        // Only the entity name, page size and number, filter items and sort order are passed; the
        // search value and property slots that the search service fills are null here.
        parallelSyncExecutor.preSync(getApplicationContext(),
                "Vendor", null, null, null, null, null,
                null, pageSize, pageNumber, null, null, null, filterItems, sortOrder, null);

        try {
            // Element 0 of the sync result is cast to Exception and read as the outcome of the
            // vendor sync.
            Exception exception = (Exception) parallelSyncExecutor.sync(getApplicationContext()).get(0);

            // A non-empty message, or a null one (since equalsIgnoreCase(null) is false), sends
            // the error to one of three dashboard broadcasts chosen by exception type.
            if (!"".equalsIgnoreCase(exception.getMessage())) {

                if (exception instanceof DeniedByServerException) {
                    // The denied-by-server broadcast carries no message, while the password and
                    // general broadcasts carry the localized message.
                    Intent localIntent = new Intent("com.jalvovex.core.ui.dashboard.BROADCAST_DENIED_BY_SERVER_EXCEPTION_VENDOR");

                    LocalBroadcastManager.getInstance(this).sendBroadcast(
                            localIntent);
                } else if (exception instanceof ExpectationFailedException) {
                    Intent localIntent = new Intent("com.jalvovex.core.ui.dashboard.BROADCAST_PASSWORD_INVALID_EXCEPTION");
                    localIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", exception.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(
                            localIntent);

                } else {

                    Intent localIntent = new Intent("com.jalvovex.core.ui.dashboard.BROADCAST_GENERAL_EXCEPTION");
                    localIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", exception.getLocalizedMessage());
                    // General errors are tagged with the Client module name.
                    localIntent.putExtra("com.jalvovex.core.ui.KEY_MODULE", Enums.ModuleNames.Client.name());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(
                            localIntent);
                }
            }
        } catch (InterruptedException e) {
            // Checked exceptions are rethrown as new instances that carry only the message, and
            // onHandleIntent turns them into the failure broadcast.
            InterruptedException logEx = new InterruptedException(e.getMessage());
            throw logEx;
        } catch (ExecutionException e) {
            ExecutionException logEx = new ExecutionException(new Throwable(e.getLocalizedMessage()));
            throw logEx;
        }

    }

    /**
     * A callback pair for reporting a fetched page's outcome as a message string.
     */
    public interface PageFetchedListener {
        public void pageFetchSuccess(String message);

        public void onPageFetchError(String message);
    }
}
