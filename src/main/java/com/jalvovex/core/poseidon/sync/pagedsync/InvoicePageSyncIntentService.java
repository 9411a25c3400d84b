/*
 * Runs invoice downloads on the worker thread of an IntentService and reports each outcome through
 * LocalBroadcastManager. The static start methods pack a page number, page size, total page count,
 * progress flag or invoice id into an Intent, and the intent's action selects the work.
 * onHandleIntent unpacks these intents one at a time. List pages go through handleActionGetPage,
 * which configures the shared ParallelSyncExecutor with preSync and then calls sync on it. Split
 * requests go through handleActionGetSplitInvoicesPage, which makes one call through
 * CoreNetworkUtils. The showProgressForMultiplePages field carries the current intent's mode from
 * the action check to the broadcast checks that follow it.
 */
package com.jalvovex.core.poseidon.sync.pagedsync;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.media.DeniedByServerException;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.jalvovex.core.global.Enums;
import com.jalvovex.core.global.filters.InvoiceFilterPref;
import com.jalvovex.core.model.apifilter.ApiFilter;
import com.jalvovex.core.model.apifilter.FilterItem;
import com.jalvovex.core.model.exceptions.ExpectationFailedException;
import com.jalvovex.core.model.exceptions.IOGeneralException;
import com.jalvovex.core.model.exceptions.NotFound404Exception;
import com.jalvovex.core.model.exceptions.ServerException;
import com.jalvovex.core.model.exceptions.TimeoutException;
import com.jalvovex.core.model.exceptions.UnauthorizedException;
import com.jalvovex.core.model.invoice.BaseInvoiceModel;
import com.jalvovex.core.poseidon.http.CoreNetworkUtils;
import com.jalvovex.core.poseidon.sync.ParallelSyncExecutor;
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils;
import com.jalvovex.core.ui.filter.add.FilterSaveModel;
import com.jalvovex.core.ui.filter.utils.FilterUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.ExecutionException;

/**
 * An {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public class InvoicePageSyncIntentService extends IntentService {
    /**
     * onHandleIntent compares these action strings with equalsIgnoreCase, and each of the three
     * start methods sets exactly one of them.
     */
    private static final String ACTION_GET_PAGE = "com.jalvovex.core.poseidon.sync.pagedsync.action.GET_PAGE";
    private static final String ACTION_GET_PAGES = "com.jalvovex.core.poseidon.sync.pagedsync.action.GET_PAGES";
    private static final String ACTION_GET_SPLIT_INVOICES = "com.jalvovex.core.poseidon.sync.pagedsync.action.ACTION_GET_SPLIT_INVOICES";

    /**
     * onHandleIntent answers this action by calling stopSelf, while forceStop stops the service
     * through Context.stopService without queueing any intent.
     */
    private static final String ACTION_FORCE_STOP = "com.jalvovex.core.poseidon.sync.pagedsync.action.ACTION_FORCE_STOP";

    /**
     * PAGE_SIZE and TOTAL_PAGES are stored as long and read back with getLongExtra, while
     * PAGE_NUMBER is stored as int.
     */
    private static final String PAGE_SIZE = "com.jalvovex.core.poseidon.sync.pagedsync.extra.page_size";
    private static final String SHOW_PROGRESS = "com.jalvovex.core.poseidon.sync.pagedsync.extra.SHOW_PROGRESS";

    private static final String PAGE_NUMBER = "com.jalvovex.core.poseidon.sync.pagedsync.extra.page_number";
    private static final String TOTAL_PAGES = "com.jalvovex.core.poseidon.sync.pagedsync.extra.TOTAL_PAGES";

    /**
     * These are the list download broadcasts: started, success carrying a KEY_REULT_MESSAGE text,
     * and failure carrying the exception's localized message.
     */
    public static final String BROADCAST_INVOICE_DOWNLOAD_STARTED_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_INVOICE_DOWNLOAD_STARTED_ACTION";
    public static final String BROADCAST_INVOICE_DOWNLOAD_SUCCESS_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_INVOICE_DOWNLOAD_SUCCESS_ACTION";
    public static final String BROADCAST_INVOICE_LIST_DOWNLOAD_FAILURE_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_INVOICE_LIST_DOWNLOAD_FAILURE";

    /**
     * These are the split download broadcasts. DELETED_ALREADY is sent when the split call returns
     * null instead of an array.
     */
    public static final String BROADCAST_INVOICE_SPLIT_DOWNLOAD_STARTED_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_INVOICE_SPLIT_DOWNLOAD_STARTED_ACTION";
    public static final String BROADCAST_INVOICE_SPLIT_DOWNLOAD_SUCCESS_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_INVOICE_SPLIT_DOWNLOAD_SUCCESS_ACTION";
    public static final String BROADCAST_INVOICE_SPLIT_DELETED_ALREADY = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_INVOICE_SPLIT_DELETED_ALREADY";
    public static final String BROADCAST_INVOICE_SPLIT_DOWNLOAD_FAILURE_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_INVOICE_SPLIT_DOWNLOAD_FAILURE_ACTION";

    //a flag to know when downloading multiple pages and when just a single page
    private boolean showProgressForMultiplePages = false;

    /**
     * IntentService takes a name through super, which it uses to name its background worker
     * thread.
     */
    public InvoicePageSyncIntentService() {
        super("InvoicePageSyncIntentService");
    }

    /**
     * Starts this service to perform action GetPage with the given parameters. If the service is
     * already performing a task this action will be queued.
     *
     * @see IntentService
     */
    public static void startActionGetPage(Context context, long pageSize, int pageNumber, Boolean showProgress,ApiFilter reminderFilterObject) {
        // The explicit component class sends the intent to this service. All extras travel in one
        // Bundle, so onHandleIntent can read them back with the typed getters.
        Intent intent = new Intent(context, InvoicePageSyncIntentService.class);
        intent.setAction(ACTION_GET_PAGE);

        Bundle bundle = new Bundle();

        //region set the page number
        bundle.putInt(PAGE_NUMBER, pageNumber);
        //endregion

        //region set the show progress attribute
        bundle.putBoolean(SHOW_PROGRESS, showProgress);
        //endregion

        //region set the page size
        bundle.putLong(PAGE_SIZE, pageSize);
        //endregion

        //region set filter item
        bundle.putParcelable("com.jalvovex.core.ui.key_model", reminderFilterObject);
        //endregion

        intent.putExtras(bundle);

        // startService queues the intent, and IntentService handles it after any earlier queued
        // intents on its single worker thread.
        context.startService(intent);
    }

    /**
     * Starts this service to perform action get multiple pages
     * If the service is already performing a task this action will be queued.
     *
     * @see IntentService
     */
    public static void startActionGetPages(Context context, long pageSize, int pageNumber, long totalNumberOfPages, ApiFilter reminderFilterObject) {
        // No SHOW_PROGRESS extra is set here. In multi-page mode the started broadcast fires only
        // for page 0 and the success broadcast only for page totalNumberOfPages - 1, so a run of
        // calls produces one of each only if it covers both pages.
        Intent intent = new Intent(context, InvoicePageSyncIntentService.class);
        intent.setAction(ACTION_GET_PAGES);

        Bundle bundle = new Bundle();

        //region set the request pagenumber
        bundle.putInt(PAGE_NUMBER, pageNumber);
        //endregion

        //region setting the total number of pages
        bundle.putLong(TOTAL_PAGES, totalNumberOfPages);
        //endregion

        //region set the page size
        bundle.putLong(PAGE_SIZE, pageSize);
        //endregion

        //region set filter item
        bundle.putParcelable("com.jalvovex.core.ui.key_model", reminderFilterObject);
        //endregion

        intent.putExtras(bundle);
        context.startService(intent);
    }

    /**
     * Queues a request for the splits of one invoice. The id travels under KEY_GUID and ends up as
     * the last segment of the request URL.
     */
    public static void startActionGetSplitInvoices(Context context, String invoice_ID) {
        Intent intent = new Intent(context, InvoicePageSyncIntentService.class);
        intent.setAction(ACTION_GET_SPLIT_INVOICES);
        Bundle bundle = new Bundle();
        bundle.putString("com.jalvovex.core.ui.KEY_GUID", invoice_ID);
        intent.putExtras(bundle);
        context.startService(intent);
    }

    /**
     * Stops the service through Context.stopService rather than by queueing an intent, so the stop
     * does not wait behind intents already in the queue.
     */
    public static void forceStop(Context context) {
        Intent intent = new Intent(context, InvoicePageSyncIntentService.class);
        context.stopService(intent);
    }

    /**
     * Runs on the worker thread once for each queued intent. It first works out the mode and the
     * filter list, then branches on the action. A split request fetches and broadcasts the splits,
     * and any other action downloads one page of invoices with started, success and failure
     * broadcasts around it.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {

            // The filter extra is read for every action. When the caller passed one, it takes
            // priority over the saved filters chosen below.
            ApiFilter filterObject = (ApiFilter) intent.getParcelableExtra("com.jalvovex.core.ui.key_model");
            // This defaults to true and is overwritten only for ACTION_GET_PAGE, where a missing
            // SHOW_PROGRESS extra gives false. For ACTION_GET_PAGES it is never read, because the
            // multi-page check comes first in each condition.
            Boolean showProgress = true;

            if (intent.getAction().equalsIgnoreCase(ACTION_FORCE_STOP)) {
                stopSelf();

            } else if (intent.getAction().equalsIgnoreCase(ACTION_GET_PAGE)) {
                // The field is reset on every single-page request because the service instance,
                // and so the field, persists across queued intents.
                showProgressForMultiplePages = false;
                showProgress = intent.getBooleanExtra(SHOW_PROGRESS,false);

            } else if (intent.getAction().equalsIgnoreCase(ACTION_GET_PAGES)) {
                // In multi-page mode the started and success broadcasts depend on the page
                // position rather than on showProgress.
                showProgressForMultiplePages = true;
            }

            //region check using filters and adding wherecondition to the request
            Boolean usingFiltersFromFiltersActivity = InvoiceFilterPref.getShouldUseFiltersForInvoiceList(getApplicationContext());

            ArrayList<FilterItem> selctedInvoiceFilterItems = null;

            // Filters are chosen in this order: the items of the passed ApiFilter, then the saved
            // invoice filters when the preference says to use them, and otherwise a new empty list
            // rather than null.
            if(filterObject !=null){
                selctedInvoiceFilterItems = (ArrayList<FilterItem>) filterObject.getFilterItemList();
            } else if (usingFiltersFromFiltersActivity) {
                // FilterUtils converts the saved filter models into FilterItem entries before they
                // are sent with the page request.
                ArrayList<FilterSaveModel> invoiceFilters = InvoiceFilterPref.getInvoiceSavedFilter(getApplicationContext(),true);
                selctedInvoiceFilterItems = FilterUtils.INSTANCE.getFilterItemsForFilterTobeApplied(invoiceFilters, false,false);
            }else{
                //reset the filter items
                selctedInvoiceFilterItems = new ArrayList<FilterItem>();
            }

            //endregion

            //for the split screen
            if (intent.getAction().equalsIgnoreCase(ACTION_GET_SPLIT_INVOICES)) {
                String invoid_ID = intent.getStringExtra("com.jalvovex.core.ui.KEY_GUID");
                try {
                    // The started broadcast goes out before the network call, so listeners hear of
                    // the download while it is still in progress.
                    Intent startDownload = new Intent(BROADCAST_INVOICE_SPLIT_DOWNLOAD_STARTED_ACTION);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(startDownload);
                    // The split request runs here on the worker thread. Each of the nine checked
                    // exceptions it declares lands in one of the catch blocks below.
                    BaseInvoiceModel[] invoices = handleActionGetSplitInvoicesPage(invoid_ID);
                    // A null result is reported with its own DELETED_ALREADY broadcast, kept
                    // separate from the failure broadcast.
                    if (invoices != null) {
                        Intent intent1 = new Intent(BROADCAST_INVOICE_SPLIT_DOWNLOAD_SUCCESS_ACTION);
                        Bundle bundle2 = new Bundle();
                        // The array is copied into an ArrayList, a type that declares
                        // Serializable, so it can go into the Bundle through putSerializable under
                        // KEY_MODELS.
                        ArrayList<BaseInvoiceModel> arrayList = new ArrayList<>(Arrays.asList(invoices));
                        bundle2.putSerializable("com.jalvovex.core.ui.KEY_MODELS", arrayList);
                        intent1.putExtras(bundle2);
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                    } else {
                        Intent intent1 = new Intent(BROADCAST_INVOICE_SPLIT_DELETED_ALREADY);
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                    }

                } catch (InterruptedException e) {
                    // Each catch below sends the same failure broadcast with the exception's
                    // localized message, which may be null, then prints the stack trace.
                    // Exceptions outside these nine types are not caught here.
                    Intent intent1 = new Intent(BROADCAST_INVOICE_SPLIT_DOWNLOAD_FAILURE_ACTION);
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    intent1.putExtras(bundle2);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                    e.printStackTrace();
                } catch (ExecutionException e) {
                    Intent intent1 = new Intent(BROADCAST_INVOICE_SPLIT_DOWNLOAD_FAILURE_ACTION);
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    intent1.putExtras(bundle2);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                    e.printStackTrace();
                } catch (ExpectationFailedException e) {
                    Intent intent1 = new Intent(BROADCAST_INVOICE_SPLIT_DOWNLOAD_FAILURE_ACTION);
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    intent1.putExtras(bundle2);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                    e.printStackTrace();
                } catch (ServerException e) {
                    Intent intent1 = new Intent(BROADCAST_INVOICE_SPLIT_DOWNLOAD_FAILURE_ACTION);
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    intent1.putExtras(bundle2);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                    e.printStackTrace();
                } catch (TimeoutException e) {
                    Intent intent1 = new Intent(BROADCAST_INVOICE_SPLIT_DOWNLOAD_FAILURE_ACTION);
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    intent1.putExtras(bundle2);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                    e.printStackTrace();
                } catch (IOGeneralException e) {
                    Intent intent1 = new Intent(BROADCAST_INVOICE_SPLIT_DOWNLOAD_FAILURE_ACTION);
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    intent1.putExtras(bundle2);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                    e.printStackTrace();
                } catch (NotFound404Exception e) {
                    Intent intent1 = new Intent(BROADCAST_INVOICE_SPLIT_DOWNLOAD_FAILURE_ACTION);
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    intent1.putExtras(bundle2);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                    e.printStackTrace();
                } catch (UnauthorizedException e) {
                    Intent intent1 = new Intent(BROADCAST_INVOICE_SPLIT_DOWNLOAD_FAILURE_ACTION);
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    intent1.putExtras(bundle2);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                    e.printStackTrace();
                } catch (DeniedByServerException e) {
                    Intent intent1 = new Intent(BROADCAST_INVOICE_SPLIT_DOWNLOAD_FAILURE_ACTION);
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    intent1.putExtras(bundle2);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                    e.printStackTrace();
                }


            } else {
                //get the intent data and pass it on
                int requestPageNumber = intent.getIntExtra(PAGE_NUMBER, 0);
                // TOTAL_PAGES defaults to 1 and is narrowed from long to int. It is used only in
                // multi-page mode, where page 0 of 1 counts as both the first and the last page.
                int totalNumberOfPages = (int) intent.getLongExtra(TOTAL_PAGES, 1);

                // A missing PAGE_SIZE extra falls back to a page size of 25.
                long requestPageSize = intent.getLongExtra(PAGE_SIZE, 25);
                try {
                    // preSync takes an int, so the long extra is narrowed here, and values within
                    // int range pass through unchanged.
                    int finalRequestPageSize = (int) requestPageSize;


                    //region send the broadcast for the start of download - crudely checking for these two flags and sending this broadcast accordingly
                    if (showProgressForMultiplePages && requestPageNumber == 0) {
                        // Multi-page runs announce the start only once, on page 0.
                        Intent startDownload = new Intent(BROADCAST_INVOICE_DOWNLOAD_STARTED_ACTION);
                        LocalBroadcastManager.getInstance(this).sendBroadcast(startDownload);
                    } else if (!showProgressForMultiplePages && showProgress) {
                        // Single-page requests announce the start only when the caller asked for
                        // progress.
                        Intent startDownload = new Intent(BROADCAST_INVOICE_DOWNLOAD_STARTED_ACTION);
                        LocalBroadcastManager.getInstance(this).sendBroadcast(startDownload);
                    }
                    //endregion


                    handleActionGetPage(finalRequestPageSize, requestPageNumber,selctedInvoiceFilterItems);


                    //region broadcast when download is done - This is for either showProgressForMultiplePages or showProgress
                    if (showProgressForMultiplePages && requestPageNumber == totalNumberOfPages - 1) {
                        // Reached only on the last page. TOTAL_PAGES holds the number of pages,
                        // numbered from 0, so with 4 pages the success broadcast follows page 3
                        // and earlier pages stay silent.
                        Intent intent1 = new Intent(BROADCAST_INVOICE_DOWNLOAD_SUCCESS_ACTION);
                        Bundle bundle2 = new Bundle();
                        // The message counts pages from 1, so requestPageNumber 0 is reported as
                        // "Page 1 downloaded."
                        bundle2.putString("com.jalvovex.core.ui.KEY_REULT_MESSAGE", "Page " + (requestPageNumber + 1) + " downloaded.");
                        intent1.putExtras(bundle2);
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);

                    } else if (!showProgressForMultiplePages && showProgress) {
                        // Single-page success mirrors the started check above, so a request
                        // without progress sends neither the started nor the success broadcast.
                        Intent intent1 = new Intent(BROADCAST_INVOICE_DOWNLOAD_SUCCESS_ACTION);
                        Bundle bundle2 = new Bundle();
                        bundle2.putString("com.jalvovex.core.ui.KEY_REULT_MESSAGE", "Page " + (requestPageNumber + 1) + " downloaded.");
                        intent1.putExtras(bundle2);
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);

                    }
                    //endregion


                } catch (InterruptedException e) {
                    // Only these two exception types reach this block, rethrown by
                    // handleActionGetPage. Errors carried inside the sync result are broadcast
                    // there instead and are not thrown, so the success broadcast above still
                    // follows them.
                    Intent intent1 = new Intent(BROADCAST_INVOICE_LIST_DOWNLOAD_FAILURE_ACTION);
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    intent1.putExtras(bundle2);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                    e.printStackTrace();
                } catch (ExecutionException e) {
                    Intent intent1 = new Intent(BROADCAST_INVOICE_LIST_DOWNLOAD_FAILURE_ACTION);
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    intent1.putExtras(bundle2);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Handle the request to Get a specific page of JSON data for the Invoice module
     * This runs on the worker thread of the Service
     */
    private void handleActionGetPage(int requestPageSize, int requestPageNumber, ArrayList<FilterItem> selctedInvoiceFilterItems) throws InterruptedException, ExecutionException {

        // Initialize the settings for the json download

        ParallelSyncExecutor psx = ParallelSyncExecutor.getInstance();
        // preSync configures the singleton executor for the Invoices module with this page size,
        // page number, filter list and an a-z sort order, and the remaining arguments are passed
        // as null. sync is then called right after on the same instance.
        psx.preSync(getApplicationContext(), "Invoices", null, null, null, null, null, null, requestPageSize, requestPageNumber, null, null, null, selctedInvoiceFilterItems, Enums.SortOrder.az,null);

        //this is only single request, hence the .get(0) below will work
        try {
            // The first entry of the sync result is treated as the outcome of this one request and
            // cast to Exception.
            Exception e = (Exception) psx.sync(getApplicationContext()).get(0);
            // Only a message equal to the empty string, compared ignoring case, skips the
            // broadcasts. A null message does not equal it, so it is still reported.
            if (!"".equalsIgnoreCase(e.getMessage())) {
                // DeniedByServerException gets its own dashboard broadcast, which carries no
                // extras.
                if (e instanceof DeniedByServerException) {
                    Intent intent = new Intent("com.jalvovex.core.ui.dashboard.BROADCAST_DENIED_BY_SERVER_EXCEPTION_INVOICES");
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                } else if (e instanceof ExpectationFailedException) {
                    // ExpectationFailedException is sent on the password-invalid action, together
                    // with its localized message.
                    Intent intent = new Intent("com.jalvovex.core.ui.dashboard.BROADCAST_PASSWORD_INVALID_EXCEPTION");
                    Bundle bundle = new Bundle();
                    bundle.putString("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    intent.putExtras(bundle);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                } else {
                    // Any other exception goes out as a general exception broadcast, tagged with
                    // the Invoice module name under KEY_MODULE.
                    Intent intent = new Intent("com.jalvovex.core.ui.dashboard.BROADCAST_GENERAL_EXCEPTION");
                    Bundle bundle = new Bundle();
                    bundle.putString("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    bundle.putString("com.jalvovex.core.ui.KEY_MODULE", Enums.ModuleNames.Invoice.name());
                    intent.putExtras(bundle);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                }
            }
        } catch (InterruptedException e) {
            // The exception is printed and rethrown, so onHandleIntent sends the list failure
            // broadcast.
            e.printStackTrace();
            throw e;

        } catch (ExecutionException e) {
            e.printStackTrace();
            throw e;
        }

    }



    /**
     * Fetches the splits of the given invoice.
     */
    //region Get invoice splits
    private BaseInvoiceModel[] handleActionGetSplitInvoicesPage(String invoice_ID) throws InterruptedException, ExecutionException, TimeoutException, ExpectationFailedException, DeniedByServerException, ServerException, IOGeneralException, NotFound404Exception, UnauthorizedException {
        // A new CoreNetworkUtils is created on each call, so nothing from it is kept between split
        // requests.
        CoreNetworkUtils networkUtils = new CoreNetworkUtils();
        // The URL joins the core base URL, then "/api/", then "/InvoiceReview/GetInvoiceSplits/",
        // then the invoice id. The response is read as an array of BaseInvoiceModel, with "GET"
        // passed as the method argument.
        BaseInvoiceModel[] invoices = (BaseInvoiceModel[]) networkUtils.post(AuthenticationUtils.INSTANCE.getCoreBaseUrl(getApplicationContext(), false) + "/api/" + "/InvoiceReview/GetInvoiceSplits/" + invoice_ID, getApplicationContext(), null, BaseInvoiceModel[].class, "GET", false, false, null);
        // A null result passes straight back to onHandleIntent, which answers it with the
        // DELETED_ALREADY broadcast.
        if (invoices != null) {
            return invoices;
        } else {
            return null;
        }
    }
//endregion


}
