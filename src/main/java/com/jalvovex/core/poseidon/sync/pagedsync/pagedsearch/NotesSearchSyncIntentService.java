package com.jalvovex.core.poseidon.sync.pagedsync.pagedsearch;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.jalvovex.core.global.Enums;
import com.jalvovex.core.poseidon.sync.ParallelSyncExecutor;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

/**
 * An {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public class NotesSearchSyncIntentService extends IntentService {
    /**
     * onHandleIntent never checks this action, so every intent delivered here runs a search.
     */
    private static final String ACTION_GET_SEARCHED_ENTRY =
			"com.jalvovex.core.poseidon.sync.pagedsync.action_get_searched_entry";

    /**
     * The other search services use the same extra keys. Each intent names its target class, so
     * the keys do not collide.
     */
    private static final String PROPERTY_NAME =
			"com.jalvovex.core.poseidon.sync.pagedsync.extra.property_name";
	private static final String PROPERTY_VALUE =
			"com.jalvovex.core.poseidon.sync.pagedsync.extra.property_value";
	private static final String PAGE_SIZE =
			"com.jalvovex.core.poseidon.sync.pagedsync.page_size";
	private static final String PAGE_NUMBER=
			"com.jalvovex.core.poseidon.sync.pagedsync.page_number";

	/**
	 * The name passed to super names the worker thread. Queued intents run one at a time on that
	 * thread, in arrival order.
	 */
	public NotesSearchSyncIntentService() {
        super("NotesPageSyncIntentService");
    }

    /**
     * Starts this service to search notes with the given parameters. If
     * the service is already performing a task this action will be queued.
     *
     * @see IntentService
     */
    public static void startActionSearch(Context context, String propertyName, String propertyValue, int pageSize, int pageNumber, ArrayList<String> selectedFields, String parent_id) {
        Intent intent = new Intent(context, NotesSearchSyncIntentService.class);
        intent.setAction(ACTION_GET_SEARCHED_ENTRY);
        intent.putExtra(PROPERTY_NAME, propertyName);
        intent.putExtra(PROPERTY_VALUE, propertyValue);
		intent.putExtra(PAGE_SIZE, pageSize);
		intent.putExtra(PAGE_NUMBER, pageNumber);
		intent.putExtra("com.jalvovex.core.poseidon.sync.property_names", selectedFields);
        intent.putExtra("com.jalvovex.core.poseidon.sync.linked_record_id", parent_id);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // The platform may hand in a null intent, and then nothing is synced.
        if (intent != null) {
            String property_name = intent.getStringExtra(PROPERTY_NAME);
			String property_value = intent.getStringExtra(PROPERTY_VALUE);
			String parent_id = intent.getStringExtra("com.jalvovex.core.poseidon.sync.linked_record_id");
            ArrayList<String> selectedFields = intent.getStringArrayListExtra("com.jalvovex.core.poseidon.sync.property_names");
			// The defaults of page 0 and size 25 apply only when an extra is absent.
			// startActionSearch always sets both.
			int page_number = intent.getIntExtra(PAGE_NUMBER, 0);
			int page_size = intent.getIntExtra(PAGE_SIZE, 25);
            handleActionSearchGetPage(property_name, property_value, page_number, page_size, selectedFields, parent_id);
        }
    }

    /**
     * Handle the search action in the provided background thread with the provided
     * parameters.
     */
    private void handleActionSearchGetPage(String property_name, String property_value, Integer page_number, Integer page_size, ArrayList<String> selectedFields, String parent_id) {
		// Get the parallel sync executor and set params
		ParallelSyncExecutor parallelSyncExecutor = ParallelSyncExecutor.getInstance();
		// preSync stores the request on the executor and sync reads it back, so preSync must stay
		// first. Notes always use A–Z order and no filter list.
		parallelSyncExecutor.preSync(getApplicationContext(),"Notes"
				,null,null
				,null,parent_id,null
				,null,page_size
				,page_number,property_value
				,property_name,selectedFields
				,null, Enums.SortOrder.az,
                null);
		try {
			// Should pick the preset data automatically.
			parallelSyncExecutor.sync(getApplicationContext());

		} catch (InterruptedException e) {
			// Failures are only printed. The intent still counts as handled and the caller gets no
			// signal.
			e.printStackTrace();
		} catch (ExecutionException e) {
			e.printStackTrace();
		}
    }
}
