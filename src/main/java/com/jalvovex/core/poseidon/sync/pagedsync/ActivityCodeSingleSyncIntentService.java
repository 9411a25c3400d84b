/*
 * Downloads one activity on the IntentService worker thread, saves it locally and reports progress
 * through local broadcasts. startActionGet queues an intent whose extras carry the activity id and
 * a filter-mode flag. onHandleIntent reads these extras and sends a started broadcast. In filter
 * mode it combines the saved activity filters with an Activity_ID equality item and calls
 * handleActionGetPage, which posts the filter payload to the bulk URL and bulk-inserts the result.
 * Otherwise handleActionGet fetches the activity by an id-suffixed URL and updates the stored
 * record. Each listed server or IO exception is turned into a failure broadcast that carries the
 * exception message.
 */
package com.jalvovex.core.poseidon.sync.pagedsync;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.media.DeniedByServerException;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.jalvovex.core.global.URLUtils;
import com.jalvovex.core.global.filters.ActivityFilterPref;
import com.jalvovex.core.model.ActivityModel;
import com.jalvovex.core.model.apifilter.ApiFilter;
import com.jalvovex.core.model.apifilter.FilterItem;
import com.jalvovex.core.model.exceptions.ExpectationFailedException;
import com.jalvovex.core.model.exceptions.IOGeneralException;
import com.jalvovex.core.model.exceptions.NotFound404Exception;
import com.jalvovex.core.model.exceptions.ServerException;
import com.jalvovex.core.model.exceptions.TimeoutException;
import com.jalvovex.core.model.exceptions.UnauthorizedException;
import com.jalvovex.core.poseidon.http.CoreNetworkUtils;
import com.jalvovex.core.poseidon.storage.BulkCRUDS;
import com.jalvovex.core.poseidon.storage.crud.ActivityCRUD;
import com.jalvovex.core.ui.filter.add.FilterSaveModel;
import com.jalvovex.core.ui.filter.utils.FilterUtils;

import java.util.ArrayList;

public class ActivityCodeSingleSyncIntentService extends IntentService {
    /**
     * Receivers must register these exact action strings. The failure action uses a different
     * package prefix from the other two actions.
     */
    public static final String BROADCAST_SIGNLE_ACTIVITY_DOWNLOAD_SUCCESS_ACTION =
            "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_SIGNLE_ACTIVITY_DOWNLOAD_SUCCESS_ACTION";
    public static final String BROADCAST_SIGNLE_ACTIVITY_LIST_DOWNLOAD_FAILURE_ACTION =
            "com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_SIGNLE_ACTIVITY_LIST_DOWNLOAD_FAILURE_ACTION";
    public static final String BROADCAST_SIGNLE_ACTIVITY_DOWNLOAD_STARTED_ACTION =
            "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_SIGNLE_ACTIVITY_DOWNLOAD_STARTED_ACTION";

    private static final String ACTION_GET = "com.jalvovex.core.poseidon.sync.pagedsync.action.ACTION_GET";
    private static final String ACTION_FORCE_STOP = "com.jalvovex.core.poseidon.sync.pagedsync.action.ACTION_FORCE_STOP_SINGLE";

    /**
     * IntentService uses the name passed to super for its worker thread.
     */
    public ActivityCodeSingleSyncIntentService() {
        super("ActivityCodeSingleSyncIntentService");
    }

    /**
     * Starts this service to perform action GET with the given parameters. If
     * the service is already performing a task this action will be queued.
     *
     * @see IntentService
     */
    public static void startActionGet(Context context, String activity_id, Boolean isFilterMode) {
        // The extra keys set here must match the keys read in onHandleIntent, or the id and flag
        // arrive as null and false.
        Intent intent = new Intent(context, ActivityCodeSingleSyncIntentService.class);
        intent.setAction(ACTION_GET);
        intent.putExtra("com.jalvovex.core.ui.KEY_GUID", activity_id);
        intent.putExtra("com.jalvovex.core.ui.KEY_FILTER_MODE", isFilterMode);
        context.startService(intent);
    }

    public static void forceStop(Context context) {
        // Asks the system to stop the service directly instead of queuing an ACTION_FORCE_STOP
        // intent.
        Intent intent = new Intent(context, ActivityCodeSingleSyncIntentService.class);
        context.stopService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            String guid = null;
            if (intent.hasExtra("com.jalvovex.core.ui.KEY_GUID")) {
                guid = intent.getStringExtra("com.jalvovex.core.ui.KEY_GUID");
            }
            // Stays false when the extra is absent, and getBooleanExtra also falls back to false.
            Boolean isFilterMode = false;
            if (intent.hasExtra("com.jalvovex.core.ui.KEY_FILTER_MODE")) {
                isFilterMode = intent.getBooleanExtra("com.jalvovex.core.ui.KEY_FILTER_MODE", false);
            }
            final String action = intent.getAction();
            // An intent carrying ACTION_FORCE_STOP stops the service instead of downloading.
            if (action.equalsIgnoreCase(ACTION_FORCE_STOP)) {
                stopSelf();
            } else {
                // Download started Broadcast.
                Intent startIntent = new Intent(BROADCAST_SIGNLE_ACTIVITY_DOWNLOAD_STARTED_ACTION);
                // The started broadcast goes out before either download path runs.
                LocalBroadcastManager.getInstance(this).sendBroadcast(startIntent);
                if (isFilterMode) {
                    // The filtered download runs only when this preference is true.
                    Boolean shouldUseFiltersForActivityList = ActivityFilterPref.getShouldUseFiltersForActivityList(getApplicationContext());
                    ArrayList<String> activityIDs = null;
                    if (shouldUseFiltersForActivityList) {
                        ArrayList<FilterSaveModel> filters = ActivityFilterPref.getActivitySavedFilter(getApplicationContext(), true);
                        ArrayList<FilterItem> filterList = FilterUtils.INSTANCE.getFilterItemsForFilterTobeApplied(filters, false, false);

                        activityIDs = new ArrayList<>();
                        activityIDs.add(guid);

                        FilterItem filterItemSibling = null;
                        // The sibling item, joined with AND, is appended after the saved filters
                        // and restricts the query to Activity_ID equal to the requested guid. For
                        // example, saved filters [status] become [status, Activity_ID = guid].
                        filterItemSibling = new FilterItem().withIsSibling(true).withConjunction(FilterItem.Conjunction.AND).withOperatorFieldStartEndValue("Activity_ID", FilterItem.Operator.EqualTo, guid, null);

                        filterList.add(filterItemSibling);

                        try {
                            // The success broadcast is reached only if the call returns without
                            // throwing. It carries the guid but no model, because the rows are
                            // stored through bulk insert.
                            handleActionGetPage(filterList);

                            Intent bcastIntent = new Intent(BROADCAST_SIGNLE_ACTIVITY_DOWNLOAD_SUCCESS_ACTION);
                            bcastIntent.putExtra("com.jalvovex.core.ui.KEY_GUID", guid);
                            bcastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", "Downloaded.");
                            LocalBroadcastManager.getInstance(this).sendBroadcast(bcastIntent);

                        } catch (NotFound404Exception | TimeoutException | ServerException | IOGeneralException | UnauthorizedException | DeniedByServerException | ExpectationFailedException e) {
                            // getLocalizedMessage can return null, so receivers may get a null
                            // result message.
                            Intent bcastIntent = new Intent(BROADCAST_SIGNLE_ACTIVITY_LIST_DOWNLOAD_FAILURE_ACTION);
                            bcastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                            LocalBroadcastManager.getInstance(this).sendBroadcast(bcastIntent);
                            e.printStackTrace();
                        }
                    }
                } else {
                    try {
                        Intent bcastIntent = new Intent(BROADCAST_SIGNLE_ACTIVITY_DOWNLOAD_STARTED_ACTION);
                        LocalBroadcastManager.getInstance(this).sendBroadcast(bcastIntent);

                        // The model may be null when the server returns nothing, and the success
                        // broadcast is still sent with that value under key_model.
                        ActivityModel activityModel = handleActionGet(guid);

                        Intent bcastIntent2 = new Intent(BROADCAST_SIGNLE_ACTIVITY_DOWNLOAD_SUCCESS_ACTION);
                        bcastIntent2.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", "Downloaded.");
                        bcastIntent2.putExtra("com.jalvovex.core.ui.key_model", activityModel);
                        LocalBroadcastManager.getInstance(this).sendBroadcast(bcastIntent2);
                    } catch (NotFound404Exception | TimeoutException | ServerException | IOGeneralException | UnauthorizedException | DeniedByServerException | ExpectationFailedException e) {
                        Intent bcastIntent = new Intent(BROADCAST_SIGNLE_ACTIVITY_LIST_DOWNLOAD_FAILURE_ACTION);
                        bcastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                        LocalBroadcastManager.getInstance(this).sendBroadcast(bcastIntent);
                        e.printStackTrace();
                    }
                }
            }
        }
    }


	/*
     * Handle action GET in the provided
	 * background thread with the provided parameters.
	 */

    private ActivityModel handleActionGet(String activity_id) throws TimeoutException, DeniedByServerException, ServerException, IOGeneralException, NotFound404Exception, UnauthorizedException, ExpectationFailedException {
        ActivityModel requestedObject = null;
        CoreNetworkUtils networkUtils = new CoreNetworkUtils();

        // The id is concatenated with no separator added here, so the URL returned for
        // "Activities" must already end where the id belongs.
        String endpointPathURL = URLUtils.getSimpleGetURLFor("Activities", getApplicationContext());
        endpointPathURL += activity_id;
        // Uses the shared post helper with method "GET" and a null payload, and casts the response
        // to ActivityModel.
        requestedObject = (ActivityModel) networkUtils.post(endpointPathURL,
                getApplicationContext(), null, ActivityModel.class,
                "GET", false, false, null);

        // Only a non-null response is written to local storage.
        if (requestedObject != null) {
            ActivityCRUD.update(getApplicationContext(), requestedObject);
        }

        return requestedObject;
    }

    /*
     * Handle paged GET of activities matching the given filters
     * in the provided background thread.
     */
    private void handleActionGetPage(ArrayList<FilterItem> filterList) throws TimeoutException, DeniedByServerException, ServerException, IOGeneralException, NotFound404Exception, UnauthorizedException, ExpectationFailedException {

        // This name is later passed to bulkInsert so the rows go to the matching local table.
        String className = "Activities";
        /*
         * build apifilter
         */

        String payload = null;

        ApiFilter filter;

        filter = new ApiFilter();


        // A null list adds no filters, and the payload is then the serialisation of an empty
        // ApiFilter.
        if (filterList != null) {
            for (FilterItem item : filterList) {
                filter.addFilter(item);
            }
        }


        // The request body is whatever ApiFilter.toString produces from the accumulated items.
        payload = filter.toString();

        CoreNetworkUtils networkUtils = new CoreNetworkUtils();
        // Unlike handleActionGet, the response type and HTTP method here both come from URLUtils
        // for "Activities" instead of being fixed.
        String bulkGetURL = URLUtils.getBulkGetterURLFor("Activities", null, getApplicationContext(), null);
        Object requestedObjectList = networkUtils.post(bulkGetURL,
                getApplicationContext(), payload, URLUtils.getArrayClassFor("Activities"),
                URLUtils.getHTTPMethod("Activities"), false, false, null);

        // A non-null response, typed by getArrayClassFor, is inserted as a batch under the
        // "Activities" class name.
        if (requestedObjectList != null) {
            BulkCRUDS.bulkInsert(getApplicationContext(), className, requestedObjectList);
        }

    }
}
