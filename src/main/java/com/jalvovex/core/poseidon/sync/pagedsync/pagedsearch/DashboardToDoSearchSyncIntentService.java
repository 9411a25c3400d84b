/*
 * Runs a paged search for "DashboardToDoTasks" on the IntentService worker thread. onHandleIntent
 * reads the same extras under the same keys as the contact search service: property name and
 * value, linked record id, property name list, page number and page size.
 * handleActionSearchGetPage sets up the shared ParallelSyncExecutor with preSync and then runs it
 * with sync. No saved filters are applied, and the sort order is always Enums.SortOrder.az.
 */
package com.jalvovex.core.poseidon.sync.pagedsync.pagedsearch;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.jalvovex.core.global.Enums;
import com.jalvovex.core.poseidon.sync.ParallelSyncExecutor;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

public class DashboardToDoSearchSyncIntentService extends IntentService {

	private static final String ACTION_GET_SEARCHED_ENTRY = "com.jalvovex.core.poseidon.sync.pagedsync.action_get_searched_entry";
	private static final String PROPERTY_NAME = "com.jalvovex.core.poseidon.sync.pagedsync.extra.property_name";
	private static final String PAGE_SIZE = "com.jalvovex.core.poseidon.sync.pagedsync.page_size";
	private static final String PAGE_NUMBER = "com.jalvovex.core.poseidon.sync.pagedsync.page_number";
	private static final String PROPERTY_VALUE = "com.jalvovex.core.poseidon.sync.pagedsync.extra.property_value";


	public DashboardToDoSearchSyncIntentService() {
		super("ToDoPageSyncIntentService");
	}

	public static void startActionSearch(Context context, String property_name, String property_value, int page_size, int page_number, ArrayList<String> propertyNames, String parent_id) {}


	@Override
	protected void onHandleIntent(Intent intent) {
		if (intent != null) {
			final String property_name = intent.getStringExtra(PROPERTY_NAME);
			final String property_value = intent.getStringExtra(PROPERTY_VALUE);
			final String parent_id = intent.getStringExtra("com.jalvovex.core.poseidon.sync.linked_record_id");
			final ArrayList<String> property_names = intent.getStringArrayListExtra("com.jalvovex.core.poseidon.sync.property_names");
			final int page_number = intent.getIntExtra(PAGE_NUMBER, 0);
			// If the extras are absent, the search asks for page 0 with 25 entries.
			final int page_size = intent.getIntExtra(PAGE_SIZE, 25);

			handleActionSearchGetPage(property_name, property_value, page_number, page_size, property_names, parent_id);
		}
	}

	private void handleActionSearchGetPage(String property_name, String property_value, Integer page_number, Integer page_size, ArrayList<String> property_names, String parent_id) {

		ParallelSyncExecutor parallelSyncExecutor = ParallelSyncExecutor.getInstance();
		// parent_id goes into the fourth slot after the entity name and the filter list is null.
		// preSync must come before sync, because sync receives only the context and relies on the
		// request that preSync stored.
		parallelSyncExecutor.preSync(getApplicationContext(), "DashboardToDoTasks", null, null, null, parent_id, null, null
				, page_size, page_number, property_value, property_name, property_names, null, Enums.SortOrder.az, null);
		try {
			parallelSyncExecutor.sync(getApplicationContext());
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (ExecutionException e) {
			e.printStackTrace();
		}
	}
}
