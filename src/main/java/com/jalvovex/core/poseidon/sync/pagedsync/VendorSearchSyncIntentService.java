/*
 * Runs one page of a vendor search on an IntentService worker thread. startActionSearch packs the
 * search property, value, page position, list of properties to search and sort order into an
 * intent, and onHandleIntent reads them back. handleActionSearchGetPage adds saved vendor filter
 * items when that preference is on, then configures the shared ParallelSyncExecutor and runs the
 * sync. Unlike the page service, it sends no broadcasts: the sync result is not read, and thrown
 * exceptions are only printed.
 */
package com.jalvovex.core.poseidon.sync.pagedsync;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.jalvovex.core.global.Enums;
import com.jalvovex.core.global.filters.VendorFilterPref;
import com.jalvovex.core.model.apifilter.FilterItem;
import com.jalvovex.core.poseidon.sync.ParallelSyncExecutor;
import com.jalvovex.core.ui.filter.add.FilterSaveModel;
import com.jalvovex.core.ui.filter.utils.FilterUtils;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

public class VendorSearchSyncIntentService extends IntentService {
    private static final String ACTION_GET_SEARCHED_ENTRY = "com.jalvovex.core.poseidon.sync.pagedsync.action_get_searched_entry";

    /**
     * These extra keys differ from those of VendorPageSyncIntentService, so an intent is only read
     * correctly when it is built by startActionSearch.
     */
    private static final String PAGE_SIZE = "com.jalvovex.core.poseidon.sync.pagedsync.page_size";
    private static final String PAGE_NUMBER = "com.jalvovex.core.poseidon.sync.pagedsync.page_number";
    private static final String PROPERTY_NAME = "com.jalvovex.core.poseidon.sync.pagedsync.extra.property_name";
    private static final String PROPERTY_VALUE = "com.jalvovex.core.poseidon.sync.pagedsync.extra.property_value";

    public VendorSearchSyncIntentService() {
        super("VendorPageSyncIntentService");
    }

    public static void startActionSearch(Context context, String propertyName,
                                         String propertyValue, int pageSize, int pageNumber,
                                         ArrayList<String> propertyNames, Enums.SortOrder sortOrder) {
        Intent intent = new Intent(context,
                VendorSearchSyncIntentService.class);
        intent.setAction(ACTION_GET_SEARCHED_ENTRY);

        intent.putExtra(PROPERTY_NAME, propertyName);
        intent.putExtra(PROPERTY_VALUE, propertyValue);
        // pageSize and pageNumber are stored as int and read with getIntExtra; missing values fall
        // back to 25 and page 0.
        intent.putExtra(PAGE_SIZE, pageSize);
        intent.putExtra(PAGE_NUMBER, pageNumber);
        // The property list travels as a string ArrayList extra and is read back with
        // getStringArrayListExtra; a null list stays null.
        intent.putExtra("com.jalvovex.core.poseidon.sync.property_names", propertyNames);
        intent.putExtra("com.jalvovex.core.ui.KEY_SORT_ORDER", sortOrder);

        context.startService(intent);

    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {

            String propertyName = intent.getStringExtra(PROPERTY_NAME);
            ArrayList<String> stringsToSearchProp;
            stringsToSearchProp = intent
                    .getStringArrayListExtra("com.jalvovex.core.poseidon.sync.property_names");
            String propertyValue = intent.getStringExtra(PROPERTY_VALUE);
            int pageNumber = intent.getIntExtra(PAGE_NUMBER, 0);
            int pageSize = intent.getIntExtra(PAGE_SIZE, 25);
            Enums.SortOrder sortOrder = (Enums.SortOrder) intent.getSerializableExtra("com.jalvovex.core.ui.KEY_SORT_ORDER");

            handleActionSearchGetPage(propertyName, propertyValue, pageNumber, pageSize,
                    stringsToSearchProp, sortOrder);
        }
    }

    /**
     * Downloads one page of vendors matching the search.
     *
     * @param propertyName    property name to search
     * @param propertyValue   property value for property to be searched
     * @param pageNumber      page number to fetch
     * @param pageSize        size of the page to fetch
     * @param propertyToQuery name of properties in the entity to search in.
     */
    private void handleActionSearchGetPage(String propertyName,
                                           String propertyValue, Integer pageNumber, Integer pageSize,
                                           ArrayList<String> propertyToQuery, Enums.SortOrder sortOrder) {

        // This is the same filter lookup as in the page service; with the preference off, the
        // executor receives an empty list.
        Boolean shouldUseFiltersForVendorList = VendorFilterPref.getShouldUseFiltersForVendorList(getApplicationContext());
        ArrayList<FilterSaveModel> filterListToApply;
        ArrayList<FilterItem> filterItems = new ArrayList<FilterItem>();
        if (shouldUseFiltersForVendorList) {
            filterListToApply = VendorFilterPref.getVendorSavedFilter(getApplicationContext(), true);
            filterItems = FilterUtils.getFilterItemsForFilterTobeApplied(filterListToApply,false,false);
        }

        ParallelSyncExecutor parallelSyncExecutor = ParallelSyncExecutor
                .getInstance();

        // The search value, property name and property list fill the slots that the plain page
        // download leaves null; the entity, paging, filters and sort order are passed the same
        // way.
        parallelSyncExecutor.preSync(getApplicationContext(),
                "Vendor", null, null, null, null, null,
                null, pageSize, pageNumber, propertyValue, propertyName,
                propertyToQuery, filterItems, sortOrder,
                null);
        try {

            // The returned result is ignored, so errors reported through it reach no receiver, and
            // the intent finishes either way.
            parallelSyncExecutor.sync(getApplicationContext());
        } catch (InterruptedException e) {

            // Interruption and execution failures are printed and swallowed, so a failed search
            // ends without any broadcast.
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
    }

}
