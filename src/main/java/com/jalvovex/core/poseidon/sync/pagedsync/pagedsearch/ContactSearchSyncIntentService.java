/*
 * Fetches one page of contact search results, optionally scoped to a linked record through
 * parent_id. startActionSearch packs the search property, value, page settings, property name list
 * and parent_id into an intent. onHandleIntent unpacks them on the worker thread, and
 * handleActionSearchGetPage hands them to the shared ParallelSyncExecutor, first through preSync
 * and then through sync. Unlike the activity and client services, this one applies no saved
 * filters and always passes Enums.SortOrder.az.
 */
package com.jalvovex.core.poseidon.sync.pagedsync.pagedsearch;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.jalvovex.core.global.Enums;
import com.jalvovex.core.poseidon.sync.ParallelSyncExecutor;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

public class ContactSearchSyncIntentService extends IntentService {

	private static final String ACTION_GET_SEARCHED_ENTRY = "com.jalvovex.core.poseidon.sync.pagedsync.action_get_searched_entry";
	private static final String PROPERTY_NAME = "com.jalvovex.core.poseidon.sync.pagedsync.extra.property_name";
	private static final String PAGE_SIZE = "com.jalvovex.core.poseidon.sync.pagedsync.page_size";
	private static final String PAGE_NUMBER = "com.jalvovex.core.poseidon.sync.pagedsync.page_number";
	private static final String PROPERTY_VALUE = "com.jalvovex.core.poseidon.sync.pagedsync.extra.property_value";

	public ContactSearchSyncIntentService() {
		super("ContactPageSyncIntentService");
	}

	public static void startActionSearch(Context context, String property_name, String property_value, int page_size, int page_number, ArrayList<String> propertyNames, String parent_id) {
		Intent intent = new Intent(context, ContactSearchSyncIntentService.class);
		intent.setAction(ACTION_GET_SEARCHED_ENTRY);
		intent.putExtra(PROPERTY_NAME, property_name);
		intent.putExtra(PROPERTY_VALUE, property_value);
		intent.putExtra(PAGE_SIZE, page_size);
		intent.putExtra(PAGE_NUMBER, page_number);
		intent.putExtra("com.jalvovex.core.poseidon.sync.property_names", propertyNames);
		// parent_id travels under a literal key that onHandleIntent reads with the same string. A
		// null parent_id is read back as null.
		intent.putExtra("com.jalvovex.core.poseidon.sync.linked_record_id", parent_id);
		context.startService(intent);
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		if (intent != null) {
			final String property_name = intent.getStringExtra(PROPERTY_NAME);
			final String property_value = intent.getStringExtra(PROPERTY_VALUE);
			final String parent_id = intent.getStringExtra("com.jalvovex.core.poseidon.sync.linked_record_id");
			final ArrayList<String> property_names = intent.getStringArrayListExtra("com.jalvovex.core.poseidon.sync.property_names");
			// Absent extras default to page 0 and a page size of 25.
			final int page_number = intent.getIntExtra(PAGE_NUMBER, 0);
			final int page_size = intent.getIntExtra(PAGE_SIZE, 25);

			handleActionSearchGetPage(property_name, property_value, page_number, page_size, property_names, parent_id);
		}
	}

	private void handleActionSearchGetPage(String property_name, String property_value, Integer page_number, Integer page_size, ArrayList<String> property_names, String parent_id) {

		ParallelSyncExecutor parallelSyncExecutor = ParallelSyncExecutor.getInstance();
		// parent_id fills the fourth slot after the entity name, which the activity and client
		// services leave null. The filter list here is null, not an empty list.
		parallelSyncExecutor.preSync(getApplicationContext(), "Contacts", null, null, null, parent_id, null, null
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
