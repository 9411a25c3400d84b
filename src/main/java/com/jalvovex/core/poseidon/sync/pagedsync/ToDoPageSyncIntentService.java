/*
 * Downloads one page of to-do tasks in the background and reports the outcome through local
 * broadcasts. startActionGetPage packs the paging, linked record, entry type and filter arguments
 * into an Intent; onHandleIntent later unpacks them on the service's worker thread, broadcasts a
 * started action, runs handleActionGetPage, then broadcasts success. handleActionGetPage merges
 * the caller's filter items with the saved to-do filters when the preference enables them. It then
 * hands everything to the shared ParallelSyncExecutor through preSync followed by sync. Any
 * exception on that path ends in a failure broadcast carrying the exception's localized message.
 */
package com.jalvovex.core.poseidon.sync.pagedsync;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.jalvovex.core.global.Enums;
import com.jalvovex.core.global.filters.ToDoFilterPref;
import com.jalvovex.core.model.apifilter.ApiFilter;
import com.jalvovex.core.model.apifilter.FilterItem;
import com.jalvovex.core.poseidon.sync.ParallelSyncExecutor;
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils;
import com.jalvovex.core.ui.filter.add.FilterSaveModel;
import com.jalvovex.core.ui.filter.periodfilter.PeriodFilterModel;
import com.jalvovex.core.ui.filter.utils.FilterUtils;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

public class ToDoPageSyncIntentService extends IntentService {
    /**
     * Intent action and extra keys; startActionGetPage writes each extra and onHandleIntent reads
     * it back under the same key.
     */
    private static final String ACTION_GET_PAGE = "com.jalvovex.core.poseidon.sync.pagedsync.action.GET_PAGE";
    private static final String PAGE_SIZE = "com.jalvovex.core.poseidon.sync.pagedsync.extra.page_size";
    private static final String PAGE_NUMBER = "com.jalvovex.core.poseidon.sync.pagedsync.extra.page_number";
    private static final String LINKED_RECORD_ID = "com.jalvovex.core.poseidon.sync.pagedsync.extra.linkedRecord_ID";
    public static final String ENTRY_TYPE = "com.jalvovex.core.poseidon.sync.pagedsync.extra.entry_type";

    public ToDoPageSyncIntentService() {
        super("ToDoPageSyncIntentService");
    }

    /**
     * Returns as soon as the intent is queued, because IntentService handles intents one at a time
     * on its own worker thread. The two filter models may be null; they are read back with
     * getParcelableExtra.
     */
    public static void startActionGetPage(Context context, int pageSize,
                                          int page_number, String linkedRecord_ID, int entryType, ApiFilter reminderFilterObject, PeriodFilterModel periodFilterModel) {
        Intent intent = new Intent(context, ToDoPageSyncIntentService.class);
        intent.setAction(ACTION_GET_PAGE);
        intent.putExtra(PAGE_NUMBER, page_number);
        intent.putExtra(PAGE_SIZE, pageSize);
        intent.putExtra(LINKED_RECORD_ID, linkedRecord_ID);
        intent.putExtra(ENTRY_TYPE, entryType);
        intent.putExtra("com.jalvovex.core.ui.key_model", reminderFilterObject);
        intent.putExtra("com.jalvovex.core.ui.KEY_PERIOD_MODEL", periodFilterModel);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            final ApiFilter reminderFilterObject = intent.getParcelableExtra("com.jalvovex.core.ui.key_model");
            int pageNumber = intent.getIntExtra(PAGE_NUMBER, 0);
            int pageSize = intent.getIntExtra(PAGE_SIZE, 25);
            // startActionGetPage always sets these extras, so the fallbacks of page 0, size 25 and
            // entry type -1999 apply only to intents built some other way.
            int entryType = intent.getIntExtra(ENTRY_TYPE, -1999);
            String recordId = intent.getStringExtra(LINKED_RECORD_ID);
            PeriodFilterModel periodFilterModel = intent.getParcelableExtra("com.jalvovex.core.ui.KEY_PERIOD_MODEL");
            try{
                // Started goes out before the download and success only after handleActionGetPage
                // returns normally, so a listener sees either started then success, or started
                // then failure.
                Intent sendIntent = new Intent("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_TODO_DOWNLOAD_STARTED_ACTION");
                LocalBroadcastManager.getInstance(this).sendBroadcast(sendIntent);
                handleActionGetPage(pageSize, pageNumber, recordId, entryType, reminderFilterObject, periodFilterModel);
                Intent sendIntent1 = new Intent("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_TODO_DOWNLOAD_SUCCESS_ACTION");
                LocalBroadcastManager.getInstance(this).sendBroadcast(sendIntent1);
            }catch (Exception e){
                // Catches every exception, including the RuntimeExceptions that wrap sync's
                // InterruptedException and ExecutionException. The message extra is null when the
                // exception has no message.
                Intent sendIntent = new Intent("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_TODO_LIST_DOWNLOAD_FAILURE_ACTION");
                sendIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                LocalBroadcastManager.getInstance(this).sendBroadcast(sendIntent);
                e.printStackTrace();
                e.printStackTrace();
            }
        }
    }

    private void handleActionGetPage(int pageSize, int page_number, String linkedRecord_ID, int entryType, ApiFilter reminderFilterObject , PeriodFilterModel periodFilterModel) {
        ParallelSyncExecutor executor;

        ArrayList<FilterItem> filterItems = null;
        // Starts from the caller's filter items, if any. The cast needs getFilterItemList to
        // return an ArrayList at runtime.
        if (reminderFilterObject!=null)
            filterItems = (ArrayList<FilterItem>) reminderFilterObject.getFilterItemList();

        Boolean shouldUseFiltersForTodoList = ToDoFilterPref.getShouldUseFiltersForToDosList(getApplicationContext());
        // Saved to-do filters are appended after the caller's items. With no ApiFilter, a new list
        // holds only the saved ones. Example: 2 items from the ApiFilter plus 3 saved filter items
        // give a list of 5.
        if (shouldUseFiltersForTodoList){
            ArrayList<FilterSaveModel> filterSaveModelsList = ToDoFilterPref.getToDosSavedFilter(getApplicationContext(),true);
            ArrayList<FilterItem> filterItemsFromPrefs = FilterUtils.INSTANCE.getFilterItemsForFilterTobeApplied(filterSaveModelsList, false,false);
            if(filterItems==null) filterItems = new ArrayList<>();
            filterItems.addAll(filterItemsFromPrefs);
        }


        AuthenticationUtils.INSTANCE.getAuthTokenIfAny(getApplicationContext());
        executor = ParallelSyncExecutor.getInstance();
        executor.preSync(getApplicationContext(), "ToDoTasks", null, null, null, linkedRecord_ID,entryType,null, pageSize, page_number,null,null,null,filterItems, Enums.SortOrder.az,periodFilterModel);
        // These two exceptions are rethrown here. onHandleIntent therefore broadcasts failure
        // when they occur.
        try {
            executor.sync(getApplicationContext());
        } catch (InterruptedException e) {
            // Catching InterruptedException clears the thread's interrupt flag, so it is set again
            // before the exception is wrapped and rethrown.
            Thread.currentThread().interrupt();
            throw new RuntimeException(e.getLocalizedMessage(), e);
        } catch (ExecutionException e) {
            throw new RuntimeException(e.getLocalizedMessage(), e);
        }
    }
}
