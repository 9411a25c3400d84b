/*
 * Runs a paged payment search on the IntentService worker thread. startActionSearch puts the
 * property names, search value, page size and page number into an intent. onHandleIntent reads
 * them back, falling back to page 0 and size 25, and passes them to handleActionSearchGetPage.
 * That method adds the saved payment list filters when the preference allows, queues one
 * "Payments" request per property name on the ParallelSyncExecutor, then runs the queue. No result
 * or failure is broadcast from this class.
 */
package com.jalvovex.core.poseidon.sync.pagedsync;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.jalvovex.core.global.Enums;
import com.jalvovex.core.global.filters.PaymentFilterPref;
import com.jalvovex.core.model.apifilter.FilterItem;
import com.jalvovex.core.poseidon.sync.ParallelSyncExecutor;
import com.jalvovex.core.ui.filter.add.FilterSaveModel;
import com.jalvovex.core.ui.filter.utils.FilterUtils;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

public class PaymentSearchSyncIntentService extends IntentService {
    public PaymentSearchSyncIntentService() {
        super("PaymentSearchSyncIntentService");
    }

    /**
     * Starts this service to search payments with the given parameters. If
     * the service is already performing a task this action will be queued.
     */
    public static void startActionSearch(Context context, ArrayList<String> propertyNames, String propertyValue, int pageSize, int pageNumber) {
        Intent intent = new Intent(context, PaymentSearchSyncIntentService.class);
        intent.setAction(ACTION_GET_SEARCHED_ENTRY);
        intent.putExtra(PROPERTY_NAME, propertyNames);
        intent.putExtra(PROPERTY_VALUE, propertyValue);
        intent.putExtra(PAGE_SIZE, pageSize);
        intent.putExtra(PAGE_NUMBER, pageNumber);
        context.startService(intent);
    }

    private static final String ACTION_GET_SEARCHED_ENTRY = "com.jalvovex.core.poseidon.sync.pagedsync.action_get_searched_entry";

    private static final String PROPERTY_NAME = "com.jalvovex.core.poseidon.sync.pagedsync.extra.property_name";
    private static final String PROPERTY_VALUE = "com.jalvovex.core.poseidon.sync.pagedsync.extra.property_value";
    private static final String PAGE_SIZE = "com.jalvovex.core.poseidon.sync.pagedsync.page_size";
    private static final String PAGE_NUMBER = "com.jalvovex.core.poseidon.sync.pagedsync.page_number";

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            ArrayList<String> property_name = intent.getStringArrayListExtra(PROPERTY_NAME);
            String property_value = intent.getStringExtra(PROPERTY_VALUE);
            // Defaults apply only when an extra is missing: page number 0, page size 25.
            int page_number = intent.getIntExtra(PAGE_NUMBER, 0);
            int page_size = intent.getIntExtra(PAGE_SIZE, 25);

            handleActionSearchGetPage(property_name, property_value, page_number, page_size);
        }
    }

    /**
     * property_name must be non-null, because the loop below iterates it directly; an intent
     * without the names extra would throw there.
     */
    private void handleActionSearchGetPage(ArrayList<String> property_name, String property_value, Integer page_number, Integer page_size) {
        Boolean shouldUseFilterForLabour = PaymentFilterPref.getShouldUseFiltersForPaymentList(getApplicationContext());
        ArrayList<FilterItem> filterItemArrayList = new ArrayList<>();
        if (shouldUseFilterForLabour) {
            ArrayList<FilterSaveModel> filterSaveModelList = PaymentFilterPref.getPaymentSavedFilter(getApplicationContext(), true);
            FilterUtils filterUtils = FilterUtils.INSTANCE;
            filterItemArrayList = filterUtils.getFilterItemsForFilterTobeApplied(filterSaveModelList, false, false);
        }
        ParallelSyncExecutor parallelSyncExecutor = ParallelSyncExecutor.getInstance();

        // Queue one search request per property name, then run them together
        for (String property_name_single : property_name) {
            // Each queued request gets its own single property name and also the full name list,
            // together with the shared value, page settings, filters and A-to-Z sort order.
            parallelSyncExecutor.preSync(getApplicationContext(), "Payments", null, null, null, null, null,
                    null, page_size, page_number, property_value, property_name_single, property_name, filterItemArrayList, Enums.SortOrder.az, null);
        }
        try {
            // sync runs only after every request has been queued; interruption or execution
            // failure is just printed, so the caller receives no signal.
            parallelSyncExecutor.sync(getApplicationContext());
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
    }
}
