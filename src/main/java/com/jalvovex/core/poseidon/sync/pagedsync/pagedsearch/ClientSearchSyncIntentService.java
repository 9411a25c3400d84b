/*
 * Fetches one page of client search results from the server on the IntentService worker thread.
 * startActionSearch puts the property name and value, page size and number, property name list and
 * sort order into an intent and starts the service. onHandleIntent reads them back and calls
 * handleActionSearchGetPage. That method turns the saved client filters into filter items when the
 * client filter preference is on. It then sets up the singleton ParallelSyncExecutor for "Client"
 * through preSync and runs it with sync.
 */
package com.jalvovex.core.poseidon.sync.pagedsync.pagedsearch;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.jalvovex.core.global.Enums;
import com.jalvovex.core.global.filters.ClientFilterPref;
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
public class ClientSearchSyncIntentService extends IntentService {

	/**
	 * These keys are read and written only within this class. The property name list and sort
	 * order use inline literals that must be kept identical in startActionSearch and
	 * onHandleIntent.
	 */
	private static final String ACTION_GET_SEARCHED_ENTRY = "com.jalvovex.core.poseidon.sync.pagedsync.action_get_searched_entry";
	private static final String PROPERTY_NAME = "com.jalvovex.core.poseidon.sync.pagedsync.extra.property_name";
	private static final String PAGE_SIZE = "com.jalvovex.core.poseidon.sync.pagedsync.page_size";
	private static final String PAGE_NUMBER = "com.jalvovex.core.poseidon.sync.pagedsync.page_number";
	private static final String PROPERTY_VALUE = "com.jalvovex.core.poseidon.sync.pagedsync.extra.property_value";

	public ClientSearchSyncIntentService() {
		// This string names the IntentService worker thread.
		super("ClientPageSyncIntentService");
	}

	public static void startActionSearch(Context context, String property_name, String property_value, int page_size, int page_number, ArrayList<String> propertyNames, Enums.SortOrder sortOrder) {
		Intent intent = new Intent(context, ClientSearchSyncIntentService.class);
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
			// Missing extras give page 0 with 25 entries per page.
			final int page_number = intent.getIntExtra(PAGE_NUMBER, 0);
			int page_size = intent.getIntExtra(PAGE_SIZE, 25);
			Enums.SortOrder sortOrder = (Enums.SortOrder) intent.getSerializableExtra("com.jalvovex.core.ui.KEY_SORT_ORDER");

			handleActionSearchGetPage(property_name, property_value, page_number, page_size, property_names, sortOrder);
		}
	}

	/**
	 * Applies the saved client filters when enabled and syncs the requested page.
	 */
	private void handleActionSearchGetPage(String property_name, String property_value, Integer page_number, Integer page_size, ArrayList<String> property_names, Enums.SortOrder sortOrder) {

		Boolean shouldUseFilters = ClientFilterPref.getShouldUseFiltersForClientList(getApplicationContext());
		// This list stays empty unless client filters are enabled, so preSync always gets a
		// non-null list.
		ArrayList<FilterItem> filterItemList = new ArrayList<>();
		if (shouldUseFilters) {
			ArrayList<FilterSaveModel> filterSaveModels = ClientFilterPref.getClientSavedFilter(getApplicationContext(), true);
			filterItemList = FilterUtils.getFilterItemsForFilterTobeApplied(filterSaveModels, false, false);
		}

		ParallelSyncExecutor parallelSyncExecutor = ParallelSyncExecutor.getInstance();
		// Six nulls follow the entity name, then the page size comes before the page number.
		// preSync stores this request on the executor, and sync, which takes only a context, runs
		// it afterwards.
		parallelSyncExecutor.preSync(getApplicationContext(), "Client", null, null, null, null, null, null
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
