/*
 * Downloads vendor bills one page per intent and tells listeners about progress and errors through
 * local broadcasts. startActionGetPage queues a single page with its own progress flag.
 * startActionGetPages queues one page out of numberOfPages; for such pages only page 0 sends the
 * started broadcast and only the last page sends success. onHandleIntent picks the mode from the
 * action, resolves the filter items and calls handleActionGetPage. That method runs preSync and
 * sync on the shared ParallelSyncExecutor and turns the first exception in the result into a
 * dashboard broadcast. The mode is kept in the instance field showProgressForMultiplePages, which
 * is set for each intent.
 */
package com.jalvovex.core.poseidon.sync.pagedsync;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.media.DeniedByServerException;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.jalvovex.core.global.Enums;
import com.jalvovex.core.global.filters.VendorBillFilterPref;
import com.jalvovex.core.model.apifilter.ApiFilter;
import com.jalvovex.core.model.apifilter.FilterItem;
import com.jalvovex.core.model.exceptions.ExpectationFailedException;
import com.jalvovex.core.poseidon.sync.ParallelSyncExecutor;
import com.jalvovex.core.ui.filter.add.FilterSaveModel;
import com.jalvovex.core.ui.filter.utils.FilterUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class VendorBillPageSyncIntentService extends IntentService {
    /**
     * Set for every GET_PAGE or GET_PAGES intent. For any other action it keeps the value left by
     * the previous intent this instance handled.
     */
    private boolean showProgressForMultiplePages = false;

    public VendorBillPageSyncIntentService() {
        super("VendorBillPageSyncIntentService");
    }

    /**
     * Public broadcast actions for listeners; success and failure put their text under the
     * KEY_REULT_MESSAGE extra.
     */
    public static final String BROADCAST_VENDORBILL_DOWNLOAD_STARTED_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_VENDORBILL_DOWNLOAD_STARTED_ACTION";
    public static final String BROADCAST_VENDORBILL_DOWNLOAD_SUCCESS_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_VENDORBILL_DOWNLOAD_SUCCESS_ACTION";
    public static final String BROADCAST_VENDORBILL_LIST_DOWNLOAD_FAILURE_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_VENDORBILL_LIST_DOWNLOAD_FAILURE_ACTION";
    private static final String ACTION_GET_PAGES = "com.jalvovex.core.poseidon.sync.pagedsync.action.GET_PAGES";
    private static final String ACTION_GET_PAGE = "com.jalvovex.core.poseidon.sync.pagedsync.action.GET_PAGE";
    private static final String ACTION_FORCE_STOP = "com.jalvovex.core.poseidon.sync.pagedsync.action.ACTION_FORCE_STOP";
    private static final String PAGE_SIZE = "com.jalvovex.core.poseidon.sync.pagedsync.extra.page_size";
    private static final String PAGE_NUMBER = "com.jalvovex.core.poseidon.sync.pagedsync.extra.page_number";
    private static final String TOTAL_PAGES = "com.jalvovex.core.poseidon.sync.pagedsync.extra.TOTAL_PAGES";
    private static final String SHOW_PROGRESS = "com.jalvovex.core.poseidon.sync.pagedsync.extra.SHOW_PROGRESS";

    /**
     * pageSize and numberOfPages are stored as long extras and the page number as an int.
     * onHandleIntent reads each with the matching getter, because a getter of the wrong type
     * returns its default.
     */
    public static void startActionGetPages(Context context, long pageSize,
                                         int page_number, long numberOfPages, ApiFilter reminderFilterObject) {
        Intent intent = new Intent(context, VendorBillPageSyncIntentService.class);
        intent.setAction(ACTION_GET_PAGES);
        intent.putExtra(PAGE_NUMBER, page_number);
        intent.putExtra(TOTAL_PAGES, numberOfPages);
        intent.putExtra(PAGE_SIZE, pageSize);
        intent.putExtra("com.jalvovex.core.ui.key_model", reminderFilterObject);
        context.startService(intent);
    }

    /**
     * TOTAL_PAGES is not set here, so onHandleIntent falls back to 1 total page for this action.
     */
    public static void startActionGetPage(Context context, long pageSize,
                                         int page_number, Boolean showProgress, ApiFilter reminderFilterObject) {
        Intent intent = new Intent(context, VendorBillPageSyncIntentService.class);
        intent.setAction(ACTION_GET_PAGE);
        intent.putExtra(PAGE_NUMBER, page_number);
        intent.putExtra(SHOW_PROGRESS, showProgress);
        intent.putExtra(PAGE_SIZE, pageSize);
        intent.putExtra("com.jalvovex.core.ui.key_model", reminderFilterObject);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            // Only consulted in single-page mode: every broadcast branch checks
            // showProgressForMultiplePages before it.
            boolean showProgress = true;

            final ApiFilter reminderFilterObject = intent.getParcelableExtra("com.jalvovex.core.ui.key_model");

            if(intent.getAction().equalsIgnoreCase(ACTION_FORCE_STOP)){
                stopSelf();
            }else if(intent.getAction().equalsIgnoreCase(ACTION_GET_PAGE)){
                showProgressForMultiplePages = false;
                showProgress = intent.getBooleanExtra(SHOW_PROGRESS, false);
            }else {
                if (intent.getAction().equalsIgnoreCase(ACTION_GET_PAGES)){
                    showProgressForMultiplePages = true;
                }
            }

            Boolean shouldUseFiltersForVendorBillList = VendorBillFilterPref.getShouldUseFiltersForVendorBillList(getApplicationContext());
            ArrayList<FilterItem> filterItems = new ArrayList<>();

            // The caller's ApiFilter wins outright: saved filters are used only when no ApiFilter
            // was passed and the preference is on. Unlike the to-do service, the two are never
            // merged. If neither applies, an empty list is passed on, not null.
            if (reminderFilterObject!=null)
                filterItems = (ArrayList<FilterItem>) reminderFilterObject.getFilterItemList();
            else if (shouldUseFiltersForVendorBillList){
                ArrayList<FilterSaveModel> filterSaveModelsList = VendorBillFilterPref.getVendorBillSavedFilter(getApplicationContext(),true);
                filterItems = FilterUtils.INSTANCE.getFilterItemsForFilterTobeApplied(filterSaveModelsList, false,false);
            }

            int pageNumber = intent.getIntExtra(PAGE_NUMBER, 0);
            // The long extra is narrowed to int. The fallback of 1 makes page 0 count as the last
            // page.
            int totalPages = (int) intent.getLongExtra(TOTAL_PAGES, 1);
            long pageSize = intent.getLongExtra(PAGE_SIZE, 25);
            try{
                // Example: a GET_PAGES run of 4 pages sends started only for page 0. A GET_PAGE
                // intent sends it only when its progress flag is true.
                if (showProgressForMultiplePages && pageNumber == 0){
                    Intent sendIntent = new Intent(BROADCAST_VENDORBILL_DOWNLOAD_STARTED_ACTION);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(sendIntent);
                }else if (!showProgressForMultiplePages&& showProgress){
                    Intent sendIntent = new Intent(BROADCAST_VENDORBILL_DOWNLOAD_STARTED_ACTION);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(sendIntent);
                }
                // The long page size is narrowed to int for preSync.
                handleActionGetPage((int)pageSize, pageNumber, filterItems);

                // The last page, totalPages - 1, sends success. For example, with 4 pages success
                // is sent after page 3 and not after the others.
                if (showProgressForMultiplePages && pageNumber == totalPages - 1){
                    Intent sendIntent = new Intent(BROADCAST_VENDORBILL_DOWNLOAD_SUCCESS_ACTION);
                    sendIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE","Page "+(pageNumber+1) + " downloaded.");
                    LocalBroadcastManager.getInstance(this).sendBroadcast(sendIntent);
                }else if (!showProgressForMultiplePages&& showProgress){
                    Intent sendIntent = new Intent(BROADCAST_VENDORBILL_DOWNLOAD_SUCCESS_ACTION);
                    sendIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE","Page "+(pageNumber+1) + " downloaded.");
                    LocalBroadcastManager.getInstance(this).sendBroadcast(sendIntent);
                }
            } catch (InterruptedException e) {
                Intent sendIntent = new Intent(BROADCAST_VENDORBILL_LIST_DOWNLOAD_FAILURE_ACTION);
                sendIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE",e.getLocalizedMessage());
                LocalBroadcastManager.getInstance(this).sendBroadcast(sendIntent);
                e.printStackTrace();
            } catch (ExecutionException e) {
                Intent sendIntent = new Intent(BROADCAST_VENDORBILL_LIST_DOWNLOAD_FAILURE_ACTION);
                sendIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE",e.getLocalizedMessage());
                LocalBroadcastManager.getInstance(this).sendBroadcast(sendIntent);
                e.printStackTrace();
            }
        }
    }

    /**
     * Throws only when sync does. Errors reported inside sync's returned list are broadcast here
     * and the method returns normally, so onHandleIntent can still send its success broadcast for
     * that page.
     */
    private void handleActionGetPage(int pageSize, int page_number, ArrayList<FilterItem> filterItems) throws InterruptedException, ExecutionException{
        ParallelSyncExecutor executor = ParallelSyncExecutor.getInstance();
        // Module "VendorBills" with page size, page number, filter items and a-z sort; every other
        // argument is null.
        executor.preSync(getApplicationContext(), "VendorBills", null, null, null, null, null, null, pageSize, page_number, null, null,null,filterItems, Enums.SortOrder.az, null);
        try {
            List<?> exceptionsList = executor.sync(getApplicationContext());
            // Only the first element of the returned list is inspected, and it is cast to
            // Exception.
            Exception exception = (Exception) exceptionsList.get(0);
            // An empty message means the sync went through without an error.
            if (!"".equalsIgnoreCase(exception.getMessage())){
                // DeniedByServerException gets a vendor-bill denied broadcast with no message.
                // ExpectationFailedException gets the password-invalid broadcast with its message.
                // Any other exception gets the general broadcast with its message and the
                // VendorBill module name.
                if (exception instanceof DeniedByServerException) {
                    Intent intent = new Intent("com.jalvovex.core.ui.dashboard.BROADCAST_DENIED_BY_SERVER_EXCEPTION_VENDORBILL");
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                }else if (exception instanceof ExpectationFailedException) {
                    Intent intent = new Intent("com.jalvovex.core.ui.dashboard.BROADCAST_PASSWORD_INVALID_EXCEPTION");
                    intent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE",exception.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                }else{
                    Intent intent = new Intent("com.jalvovex.core.ui.dashboard.BROADCAST_GENERAL_EXCEPTION");
                    intent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE",exception.getLocalizedMessage());
                    intent.putExtra("com.jalvovex.core.ui.KEY_MODULE", Enums.ModuleNames.VendorBill.name());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                }
            }
        } catch (InterruptedException e) {
            // Only the message is carried over, so the rethrown exceptions keep neither the
            // original cause nor its stack trace. The ExecutionException wraps a new Throwable
            // that holds just the localized message.
            throw new InterruptedException(e.getMessage());
        } catch (ExecutionException e) {
            throw new ExecutionException(new Throwable(e.getLocalizedMessage()));
        }
    }
}
