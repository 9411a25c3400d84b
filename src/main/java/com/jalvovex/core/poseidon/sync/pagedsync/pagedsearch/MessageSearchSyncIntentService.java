/*
 * Runs message searches on the IntentService worker thread, one queued intent at a time.
 * startActionSearch packs the search text, property names, paging and an integer message list type
 * into extras; onHandleIntent reads them back with defaults for anything missing.
 * handleActionSearchGetPage converts the list type with MessageListType.fromCode, then configures
 * the shared ParallelSyncExecutor for "Messages" with preSync and runs it with sync. No saved
 * filters are applied and the sort order is fixed to az.
 */
package com.jalvovex.core.poseidon.sync.pagedsync.pagedsearch;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.jalvovex.core.global.Enums;
import com.jalvovex.core.poseidon.sync.ParallelSyncExecutor;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

public class MessageSearchSyncIntentService extends IntentService {

    private static final String ACTION_GET_SEARCHED_ENTRY = "com.jalvovex.core.poseidon.sync.pagedsync.action_get_searched_entry";
    /**
     * Key for the integer list-type code, which only this search service sends.
     */
    private static final String MESSAGE_LIST_TYPE = "com.jalvovex.core.poseidon.sync.pagedsync.extra.message_list_type";
    private static final String PROPERTY_NAME = "com.jalvovex.core.poseidon.sync.pagedsync.extra.property_name";
    private static final String PROPERTY_VALUE = "com.jalvovex.core.poseidon.sync.pagedsync.extra.property_value";
    private static final String PAGE_SIZE = "com.jalvovex.core.poseidon.sync.pagedsync.page_size";
    private static final String PAGE_NUMBER = "com.jalvovex.core.poseidon.sync.pagedsync.page_number";



    public MessageSearchSyncIntentService() {
        super("MessagesPageSyncIntentService");
    }

    /**
     * messageListType travels as a plain int and is converted to the enum only when the intent is
     * handled.
     */
    public static void startActionSearch(Context context, String property_name, String property_value, int page_size, int page_number, ArrayList<String> selectionsArrayList, int messageListType) {
        Intent intent = new Intent(context, MessageSearchSyncIntentService.class);
        intent.setAction(ACTION_GET_SEARCHED_ENTRY);
        intent.putExtra(PROPERTY_NAME, property_name);
        intent.putExtra(PROPERTY_VALUE, property_value);
        intent.putExtra(PAGE_SIZE, page_size);
        intent.putExtra(PAGE_NUMBER, page_number);
        intent.putExtra("com.jalvovex.core.poseidon.sync.property_names", selectionsArrayList);
        intent.putExtra(MESSAGE_LIST_TYPE, messageListType);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            String property_name = intent.getStringExtra(PROPERTY_NAME);
            ArrayList<String> propertyNamesList = intent.getStringArrayListExtra("com.jalvovex.core.poseidon.sync.property_names");
            String property_value = intent.getStringExtra(PROPERTY_VALUE);
            // Page 0 and size 25 apply only when the extras are missing.
            int pageNumber = intent.getIntExtra(PAGE_NUMBER, 0);
            int pageSize = intent.getIntExtra(PAGE_SIZE, 25);
            // -1999 is what fromCode receives when the list-type extra is absent;
            // startActionSearch always sets it.
            int messageListType = intent.getIntExtra(MESSAGE_LIST_TYPE, -1999);
            handleActionSearchGetPage(property_name, property_value, pageNumber, pageSize, propertyNamesList, messageListType);
        }
    }

    /**
     * Handle action in the provided background thread with the provided
     * parameters.
     */
    private void handleActionSearchGetPage(String property_name, String property_value, Integer page_number,
                                           Integer page_size, ArrayList<String> propertyNames, int messageListType) {
        ParallelSyncExecutor syncExecutor = ParallelSyncExecutor.getInstance();
        // No filter list is passed here, unlike the other search services, and the sort is always
        // az; preSync must come before sync on the same singleton.
        syncExecutor.preSync(getApplicationContext(), "Messages", null,
                null, null, null, null, com.jalvovex.core.global.Enums.MessageListType.fromCode(messageListType), page_size,page_number, property_value, property_name, propertyNames, null, Enums.SortOrder.az,null);
        try {
            // InterruptedException and ExecutionException are only printed, so callers get no
            // failure signal.
            syncExecutor.sync(getApplicationContext());
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }

    }
}
