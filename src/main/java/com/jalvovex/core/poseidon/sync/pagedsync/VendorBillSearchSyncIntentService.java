/*
 * Searches vendor bills for one value across several properties. startActionSearch queues an
 * intent with the property names, the value, the page and an optional filter; onHandleIntent
 * unpacks these and passes them to handleActionSearchGetPage. That method picks the caller's
 * ApiFilter items, or the saved vendor-bill filters when the preference is on, then calls preSync
 * on the shared executor once per property name before a single sync. No broadcasts are sent, and
 * checked exceptions from sync are only printed.
 */
package com.jalvovex.core.poseidon.sync.pagedsync;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.jalvovex.core.global.Enums;
import com.jalvovex.core.global.filters.VendorBillFilterPref;
import com.jalvovex.core.model.apifilter.ApiFilter;
import com.jalvovex.core.model.apifilter.FilterItem;
import com.jalvovex.core.poseidon.sync.ParallelSyncExecutor;
import com.jalvovex.core.ui.filter.add.FilterSaveModel;
import com.jalvovex.core.ui.filter.utils.FilterUtils;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

/**
 * An {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public class VendorBillSearchSyncIntentService extends IntentService {

    /**
     * The page keys here lack the ".extra." segment used by the page services, so these extras are
     * read only by this service.
     */
    private static final String ACTION_GET_SEARCHED_ENTRY = "com.jalvovex.core.poseidon.sync.pagedsync.action_get_searched_entry";
    private static final String PAGE_SIZE = "com.jalvovex.core.poseidon.sync.pagedsync.page_size";
    private static final String PAGE_NUMBER = "com.jalvovex.core.poseidon.sync.pagedsync.page_number";
    private static final String PROPERTY_NAME = "com.jalvovex.core.poseidon.sync.pagedsync.extra.property_name";
    private static final String PROPERTY_VALUE = "com.jalvovex.core.poseidon.sync.pagedsync.extra.property_value";

    public VendorBillSearchSyncIntentService() {
        // The name only labels the worker thread.
        super("VendorBillPageSyncIntentService");
    }

    /**
     * Starts this service to search vendor bills for the given value in each of the given properties.
     * If the service is already performing a task this action will be queued.
     *
     * @see IntentService
     */
    public static void startActionSearch(Context context, ArrayList<String> propertyNames,
                                         String propertyValue, int pageSize, int page_number, ApiFilter reminderFilterObject) {
        Intent intent = new Intent(context, VendorBillSearchSyncIntentService.class);
        intent.setAction(ACTION_GET_SEARCHED_ENTRY);
        // The list is read back with getStringArrayListExtra in onHandleIntent.
        intent.putExtra(PROPERTY_NAME, propertyNames);
        intent.putExtra(PROPERTY_VALUE, propertyValue);
        intent.putExtra(PAGE_SIZE, pageSize);
        intent.putExtra(PAGE_NUMBER, page_number);
        intent.putExtra("com.jalvovex.core.ui.key_model", reminderFilterObject);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            final ApiFilter reminderFilterObject = intent.getParcelableExtra("com.jalvovex.core.ui.key_model");

            ArrayList<String> propertyNames = intent.getStringArrayListExtra(PROPERTY_NAME);
            String propertyValue = intent.getStringExtra(PROPERTY_VALUE);
            int page_number = intent.getIntExtra(PAGE_NUMBER, 0);
            // Fallbacks of page 0 and size 25 apply only when an extra is missing;
            // startActionSearch always sets both.
            int pageSize = intent.getIntExtra(PAGE_SIZE, 25);

            handleActionSearchGetPage(propertyNames, propertyValue, page_number, pageSize, reminderFilterObject);
        }
    }

    private void handleActionSearchGetPage(ArrayList<String> propertyNames, String propertyValue,
                                           Integer pageNumber, Integer pageSize, ApiFilter reminderFilterObject) {
        // Same order as the vendor bill page service: the caller's ApiFilter items first,
        // otherwise saved filters when enabled, otherwise an empty list.
        ArrayList<FilterItem> filterItems = new ArrayList<>();
        Boolean shouldUseFiltersForVendorBillList = VendorBillFilterPref.getShouldUseFiltersForVendorBillList(getApplicationContext());

        if (reminderFilterObject!=null)
            filterItems = (ArrayList<FilterItem>) reminderFilterObject.getFilterItemList();
        else if (shouldUseFiltersForVendorBillList){
            ArrayList<FilterSaveModel> filterSaveModelsList = VendorBillFilterPref.getVendorBillSavedFilter(getApplicationContext(),true);
            filterItems = FilterUtils.INSTANCE.getFilterItemsForFilterTobeApplied(filterSaveModelsList, false,false);
        }

        ParallelSyncExecutor executor = ParallelSyncExecutor.getInstance();
        // Each property gets its own preSync with the same value, page and filters. Example: names
        // "name" and "number" with value "42" give two preSync calls and then one sync. An empty
        // list makes no preSync calls, but sync still runs.
        for (String propertyName : propertyNames) {
            executor.preSync(getApplicationContext(), "VendorBills", null, null, null, null, null, null, pageSize, pageNumber, propertyValue, propertyName,
                null, filterItems, Enums.SortOrder.az, null);
        }
        try {
            // The list returned by sync is not read, and both exceptions are printed without a
            // broadcast.
            executor.sync(getApplicationContext());
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
    }
}
