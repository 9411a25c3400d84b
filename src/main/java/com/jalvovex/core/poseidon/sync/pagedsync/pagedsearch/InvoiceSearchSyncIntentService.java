/*
 * Runs invoice searches on the IntentService worker thread, one queued intent at a time.
 * startActionSearch packs the search text, property names, paging and an optional ApiFilter into
 * extras; onHandleIntent reads them back and handleActionSearchGetPage chooses which filters to
 * apply. A passed ApiFilter takes precedence over the saved invoice filters, which are used only
 * when no ApiFilter came and the filter preference is on. The request then goes to the shared
 * ParallelSyncExecutor for the "Invoices" entity through preSync followed by sync, always sorted
 * az.
 */
package com.jalvovex.core.poseidon.sync.pagedsync.pagedsearch;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.jalvovex.core.global.Enums;
import com.jalvovex.core.global.filters.InvoiceFilterPref;
import com.jalvovex.core.model.apifilter.ApiFilter;
import com.jalvovex.core.model.apifilter.FilterItem;
import com.jalvovex.core.poseidon.sync.ParallelSyncExecutor;
import com.jalvovex.core.ui.filter.add.FilterSaveModel;
import com.jalvovex.core.ui.filter.utils.FilterUtils;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

public class InvoiceSearchSyncIntentService extends IntentService {

    /**
     * These keys are the same strings the other search services use; the explicit target class
     * keeps their intents apart.
     */
    private static final String ACTION_GET_SEARCHED_ENTRY = "com.jalvovex.core.poseidon.sync.pagedsync.action_get_searched_entry";
    private static final String PROPERTY_NAME = "com.jalvovex.core.poseidon.sync.pagedsync.extra.property_name";
    private static final String PROPERTY_VALUE = "com.jalvovex.core.poseidon.sync.pagedsync.extra.property_value";
    private static final String PAGE_SIZE = "com.jalvovex.core.poseidon.sync.pagedsync.page_size";
    private static final String PAGE_NUMBER = "com.jalvovex.core.poseidon.sync.pagedsync.page_number";


    public InvoiceSearchSyncIntentService() {
        super("InvoicePageSyncIntentService");
    }


    /**
     * Unlike the other search starters this one takes no sort order; reminderModelObj is an
     * optional ApiFilter sent as a Parcelable extra, and it replaces any saved filters when
     * present.
     */
    public static void startActionSearch(Context context, String property_name, String property_value, int page_size, int page_number, ArrayList<String> selectionsArrayList, ApiFilter reminderModelObj) {
        Intent intent = new Intent(context, InvoiceSearchSyncIntentService.class);
        intent.setAction(ACTION_GET_SEARCHED_ENTRY);
        intent.putExtra(PROPERTY_NAME, property_name);
        intent.putExtra("com.jalvovex.core.poseidon.sync.property_names", selectionsArrayList);
        intent.putExtra(PROPERTY_VALUE, property_value);
        intent.putExtra(PAGE_SIZE, page_size);
        intent.putExtra(PAGE_NUMBER, page_number);
        intent.putExtra("com.jalvovex.core.ui.key_model", reminderModelObj);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            // Null when the starter was given no filter, which sends the handler to the
            // saved-filter path.
            ApiFilter apiFilter = intent.getParcelableExtra("com.jalvovex.core.ui.key_model");
            String property_name = intent.getStringExtra(PROPERTY_NAME);
            ArrayList<String> propertyNamesList = intent.getStringArrayListExtra("com.jalvovex.core.poseidon.sync.property_names");
            String property_value = intent.getStringExtra(PROPERTY_VALUE);
            int pageNumber = intent.getIntExtra(PAGE_NUMBER, 0);
            // Page 0 and size 25 are used only when those extras are missing.
            int pageSize = intent.getIntExtra(PAGE_SIZE, 25);
            handleActionSearchGetPage(property_name, property_value, pageNumber, pageSize, propertyNamesList, apiFilter);
        }
    }

    /**
     * Handle action in the provided background thread with the provided
     * parameters.
     */
    private void handleActionSearchGetPage(String property_name, String property_value, Integer page_number, Integer page_size, ArrayList<String> propertyNames, ApiFilter apiFilter) {
        Boolean shouldShowFilteredData = InvoiceFilterPref.getShouldUseFiltersForInvoiceList(getApplicationContext());
        ArrayList<FilterItem> additionalFilters = new ArrayList<>();
        // A passed ApiFilter wins even if the saved-filter preference is on; the cast requires its
        // filter list to be an ArrayList.
        if (apiFilter!=null){
            additionalFilters = (ArrayList<FilterItem>) apiFilter.getFilterItemList();
        }
        else if (shouldShowFilteredData) {
            ArrayList<FilterSaveModel> filterItemArrayList = InvoiceFilterPref.getInvoiceSavedFilter(getApplicationContext(), true);
            additionalFilters = FilterUtils.INSTANCE.getFilterItemsForFilterTobeApplied(filterItemArrayList, false, false);
        }
        ParallelSyncExecutor syncExecutor = ParallelSyncExecutor.getInstance();
        // Sort order is fixed to az for invoice searches; preSync must precede sync on the shared
        // singleton.
        syncExecutor.preSync(getApplicationContext(), "Invoices", null, null, null, null, null, null, page_size, page_number, property_value, property_name, propertyNames, additionalFilters, Enums.SortOrder.az,null);
        try {
            // Failures from sync are only printed, so the caller gets no result or error back.
            syncExecutor.sync(getApplicationContext());
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }

    }
}
