/*
 * Fetches one page of activity search results from the server in the background. A caller uses
 * startActionSearch to pack the property name and value, page size and number, property name list
 * and sort order into an intent and start the service. The platform delivers that intent to
 * onHandleIntent on the IntentService worker thread, which unpacks the extras and passes them on
 * to handleActionSearchGetPage. That method builds a filter list from the saved activity filters
 * when they are switched on, sets up the shared ParallelSyncExecutor with preSync, then runs sync.
 */
package com.jalvovex.core.poseidon.sync.pagedsync.pagedsearch;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.jalvovex.core.global.Enums;
import com.jalvovex.core.global.filters.ActivityFilterPref;
import com.jalvovex.core.model.apifilter.FilterItem;
import com.jalvovex.core.poseidon.sync.ParallelSyncExecutor;
import com.jalvovex.core.ui.filter.add.FilterSaveModel;
import com.jalvovex.core.ui.filter.utils.FilterUtils;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

/**
 * syncHelper service
 * to do searching in the backend and get the paged result from server according to the provided filter property
 * {@link IntentService}.
 */
public class ActivitySearchSyncIntentService extends IntentService {

	/**
	 * startActionSearch and onHandleIntent both use these extra keys. The property name list and
	 * sort order use literal string keys instead, so those literals must match on both sides.
	 */
	private static final String ACTION_GET_SEARCHED_ENTRY = "com.jalvovex.core.poseidon.sync.pagedsync.action_get_searched_entry";
	private static final String PROPERTY_NAME = "com.jalvovex.core.poseidon.sync.pagedsync.extra.property_name";
	private static final String PAGE_SIZE = "com.jalvovex.core.poseidon.sync.pagedsync.page_size";
	private static final String PAGE_NUMBER = "com.jalvovex.core.poseidon.sync.pagedsync.page_number";
	private static final String PROPERTY_VALUE = "com.jalvovex.core.poseidon.sync.pagedsync.extra.property_value";

	public ActivitySearchSyncIntentService() {
		// IntentService uses this name for its worker thread.
		super("ActivityPageSyncIntentService");
	}

	public static void startActionSearch(Context context, String property_name, String property_value, int page_size, int page_number, ArrayList<String> propertyNames, Enums.SortOrder sortOrder) {
		Intent intent = new Intent(context, ActivitySearchSyncIntentService.class);
		intent.setAction(ACTION_GET_SEARCHED_ENTRY);
		intent.putExtra(PROPERTY_NAME, property_name);
		intent.putExtra(PROPERTY_VALUE, property_value);
		intent.putExtra(PAGE_SIZE, page_size);
		intent.putExtra(PAGE_NUMBER, page_number);
		intent.putExtra("com.jalvovex.core.poseidon.sync.property_names", propertyNames);
		intent.putExtra("com.jalvovex.core.ui.KEY_SORT_ORDER", sortOrder);
		context.startService(intent);
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		if (intent != null) {
			final String property_name = intent.getStringExtra(PROPERTY_NAME);
			final ArrayList<String> property_names = intent.getStringArrayListExtra("com.jalvovex.core.poseidon.sync.property_names");
			final String property_value = intent.getStringExtra(PROPERTY_VALUE);
			// If the extras are absent, the page number falls back to 0 and the page size to 25.
			// startActionSearch always sets both, so these defaults matter only for intents built
			// some other way.
			final int page_number = intent.getIntExtra(PAGE_NUMBER, 0);
			final int page_size = intent.getIntExtra(PAGE_SIZE, 25);
			final Enums.SortOrder sortOrder = (Enums.SortOrder) intent.getSerializableExtra("com.jalvovex.core.ui.KEY_SORT_ORDER");

			handleActionSearchGetPage(property_name, property_value, page_number, page_size, property_names, sortOrder);
		}
	}

	/**
	 * Applies the saved activity filters when enabled and syncs the requested page.
	 */
	private void handleActionSearchGetPage(String property_name, String property_value, Integer page_number, Integer page_size, ArrayList<String> property_names, Enums.SortOrder sortOrder) {
		Boolean shouldUseFilters = ActivityFilterPref.getShouldUseFiltersForActivityList(getApplicationContext());
		// The list starts empty so that preSync gets an empty list, not null, when filters are
		// switched off.
		ArrayList<FilterItem> filterItemList = new ArrayList<>();
		if (shouldUseFilters) {
			ArrayList<FilterSaveModel> filterSaveModels = ActivityFilterPref.getActivitySavedFilter(getApplicationContext(), true);
			filterItemList = FilterUtils.getFilterItemsForFilterTobeApplied(filterSaveModels, false, false);
		}

		// preSync receives the whole request, but sync takes only a context, so the executor must
		// hold the request between the two calls. Keep them in this order.
		ParallelSyncExecutor parallelSyncExecutor = ParallelSyncExecutor.getInstance();
		parallelSyncExecutor.preSync(getApplicationContext(), "Activities", null, null, null, null, null, null
				, page_size, page_number, property_value, property_name, property_names, filterItemList, sortOrder, null);
		try {
			parallelSyncExecutor.sync(getApplicationContext());
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (ExecutionException e) {
			e.printStackTrace();
		}
	}
}
