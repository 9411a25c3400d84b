/*
 * Runs expense searches on the IntentService worker thread, one queued intent at a time.
 * startActionSearch packs the search text, property names, paging and sort order into extras and
 * queues the intent; onHandleIntent reads them back and handleActionSearchGetPage adds any saved
 * expense filters. It then configures the shared ParallelSyncExecutor for the "Expense" entity
 * with preSync and runs it with sync, in that order. Nothing is returned or broadcast from here;
 * errors are only printed.
 */
package com.jalvovex.core.poseidon.sync.pagedsync.pagedsearch;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.jalvovex.core.global.Enums;
import com.jalvovex.core.global.filters.ExpenseFilterPref;
import com.jalvovex.core.model.apifilter.FilterItem;
import com.jalvovex.core.poseidon.sync.ParallelSyncExecutor;
import com.jalvovex.core.ui.filter.add.FilterSaveModel;
import com.jalvovex.core.ui.filter.utils.FilterUtils;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

public class ExpenseSearchSyncIntentService extends IntentService {

    /**
     * These keys match the other search services' strings; only the explicit target class keeps
     * their intents apart.
     */
    private static final String ACTION_GET_SEARCHED_ENTRY = "com.jalvovex.core.poseidon.sync.pagedsync.action_get_searched_entry";
    private static final String PROPERTY_NAME = "com.jalvovex.core.poseidon.sync.pagedsync.extra.property_name";
    private static final String PROPERTY_VALUE = "com.jalvovex.core.poseidon.sync.pagedsync.extra.property_value";
    private static final String PAGE_SIZE = "com.jalvovex.core.poseidon.sync.pagedsync.page_size";
    private static final String PAGE_NUMBER = "com.jalvovex.core.poseidon.sync.pagedsync.page_number";


    public ExpenseSearchSyncIntentService() {
        // The name passed to IntentService names the worker thread.
        super("ExpensePageSyncIntentService");
    }


    /**
     * Queues one search page request; the work runs later on the worker thread, one intent at a
     * time.
     */
    public static void startActionSearch(Context context, String property_name, String property_value,  int page_size, int page_number, ArrayList<String> selectionsArrayList, Enums.SortOrder sortOrder) {
        Intent intent = new Intent(context, ExpenseSearchSyncIntentService.class);
        intent.setAction(ACTION_GET_SEARCHED_ENTRY);
        intent.putExtra(PROPERTY_NAME, property_name);
        intent.putExtra(PROPERTY_VALUE, property_value);
        intent.putExtra(PAGE_SIZE, page_size);
        intent.putExtra(PAGE_NUMBER, page_number);
        intent.putExtra("com.jalvovex.core.poseidon.sync.property_names", selectionsArrayList);
        intent.putExtra("com.jalvovex.core.ui.KEY_SORT_ORDER",sortOrder);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A null intent is ignored; the action is not checked, so any intent reaching this service
        // runs a search.
        if (intent != null) {
            String property_name = intent.getStringExtra(PROPERTY_NAME);
            ArrayList<String> propertyNamesList = intent.getStringArrayListExtra("com.jalvovex.core.poseidon.sync.property_names");
            String property_value = intent.getStringExtra(PROPERTY_VALUE);
            // The page defaults to 0 and the size to 25 only when an extra is missing, which
            // startActionSearch never leaves out.
            int pageNumber = intent.getIntExtra(PAGE_NUMBER, 0);
            int pageSize = intent.getIntExtra(PAGE_SIZE, 25);
            Enums.SortOrder sortOrder = (Enums.SortOrder) intent.getSerializableExtra("com.jalvovex.core.ui.KEY_SORT_ORDER");
            handleActionSearchGetPage(property_name,property_value, pageNumber, pageSize, propertyNamesList, sortOrder);
        }
    }

    /**
     * Handle action in the provided background thread with the provided
     * parameters.
     */
    private void handleActionSearchGetPage(String property_name, String property_value, Integer page_number, Integer page_size, ArrayList<String> propertyNames, Enums.SortOrder sortOrder) {
        Boolean shouldShowFilteredData = ExpenseFilterPref.getShouldUseFiltersForExpenseList(getApplicationContext());
        // Stays empty, not null, when saved filters are switched off.
        ArrayList<FilterItem> additionalFilters = new ArrayList<>();
        if(shouldShowFilteredData){
            ArrayList<FilterSaveModel> filterItemArrayList = ExpenseFilterPref.getExpenseSavedFilter(getApplicationContext(),true);
            // Saved expense filters are converted into the FilterItem list that preSync takes.
            additionalFilters = FilterUtils.INSTANCE.getFilterItemsForFilterTobeApplied(filterItemArrayList, false, false);
        }
        ParallelSyncExecutor syncExecutor = ParallelSyncExecutor.getInstance();
        // The null slots are options this search does not use; preSync must be called before sync
        // on the same singleton.
        syncExecutor.preSync(getApplicationContext(), "Expense", null, null, null, null, null, null, page_size, page_number, property_value, property_name, propertyNames, additionalFilters, sortOrder,null);
        try {
            // InterruptedException and ExecutionException are only printed, so the caller gets no
            // failure signal.
            syncExecutor.sync(getApplicationContext());
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }

    }
}
