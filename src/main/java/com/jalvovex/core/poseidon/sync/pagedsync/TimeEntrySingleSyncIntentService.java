/*
 * Downloads time entries from the server on a background worker thread, stores them locally, and
 * reports progress to the app through local broadcasts. Callers use the static starters to queue
 * an intent that carries either one GUID or a list of GUIDs, plus a flag saying whether the saved
 * list filters apply. onHandleIntent reads those extras and routes to one of three private
 * fetchers. A single GUID without filters is fetched directly by ID and written with
 * TimeEntryCRUD. A single GUID with filters, or a list of GUIDs, becomes filter items that
 * ApiFilter serializes; the result is posted to the bulk getter URL and bulk inserted.
 */
package com.jalvovex.core.poseidon.sync.pagedsync;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.media.DeniedByServerException;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.jalvovex.core.global.URLUtils;
import com.jalvovex.core.global.filters.TimeEntryFilterPref;
import com.jalvovex.core.model.TimeEntryModel;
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
import com.jalvovex.core.poseidon.storage.crud.TimeEntryCRUD;
import com.jalvovex.core.ui.filter.add.FilterSaveModel;
import com.jalvovex.core.ui.filter.utils.FilterUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * As an IntentService, queued intents are handled one at a time on a worker thread. A multiple GET
 * and a single GET therefore never run at the same time inside this service, and each blocking
 * network call runs off the main thread.
 */
public class TimeEntrySingleSyncIntentService extends IntentService {
    /**
     * onHandleIntent compares the intent action with these action strings case-insensitively, so
     * the senders below and the handler must use the same constants.
     */
    private static final String ACTION_GET = "com.jalvovex.core.poseidon.sync.pagedsync.action.ACTION_GET";
    private static final String ACTION_MULTIPLE_GET = "com.jalvovex.core.poseidon.sync.pagedsync.action.ACTION_MULTIPLE_GET";
    private static final String ACTION_FORCE_STOP = "com.jalvovex.core.poseidon.sync.pagedsync.action.ACTION_FORCE_STOP_SINGLE";


    /**
     * Receivers register for these exact strings with LocalBroadcastManager, so changing any value
     * also changes what existing receivers hear.
     */
    public final static String BROADCAST_SIGNLE_TIMEENTRY_DOWNLOAD_STARTED_ACTION
            = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_SIGNLE_TIMEENTRY_DOWNLOAD_STARTED_ACTION";

    public final static String BROADCAST_SIGNLE_TIMEENTRY_DOWNLOAD_SUCCESS_ACTION
            = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_SIGNLE_TIMEENTRY_DOWNLOAD_SUCCESS_ACTION";

    /**
     * This failure action's string has a different package path from the two constants above it;
     * receivers must use the constant itself, not a string built from that pattern.
     */
    public final static String BROADCAST_SIGNLE_TIMEENTRY_LIST_DOWNLOAD_FAILURE_ACTION
            = "com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_SIGNLE_TIMEENTRY_LIST_DOWNLOAD_FAILURE_ACTION";


    /**
     * IntentService uses the name passed to super to label its worker thread.
     */
    public TimeEntrySingleSyncIntentService() {
        super("TimeEntrySingleSyncIntentService");
    }


    /**
     * The extra keys written here are the same literals that onHandleIntent reads back, so a key
     * changed in one place must change in the other. useListFilters set to true sends the request
     * down the saved-filter path instead of the direct fetch by ID.
     */
    public static void startActionGet(Context context, String guid,Boolean useListFilters) {
        Intent intent = new Intent(context, TimeEntrySingleSyncIntentService.class);
        intent.setAction(ACTION_GET);
        intent.putExtra("com.jalvovex.core.ui.KEY_GUID",guid);
        intent.putExtra("com.jalvovex.core.ui.KEY_FILTER_MODE",useListFilters);
        context.startService(intent);
    }

    /**
     * Queues a single intent for the whole GUID list, which handleActionMultipleGet fetches with
     * one request. The filter-mode extra is written, but the multiple-GET branch does not read it.
     */
    public static void startActionMultipleGet(Context context, ArrayList<String> guids,Boolean useListFilters) {
        Intent intent = new Intent(context, TimeEntrySingleSyncIntentService.class);
        intent.setAction(ACTION_MULTIPLE_GET);
        intent.putStringArrayListExtra("com.jalvovex.core.ui.KEY_GUIDS",guids);
        intent.putExtra("com.jalvovex.core.ui.KEY_FILTER_MODE",useListFilters);
        context.startService(intent);
    }

    /**
     * Stops the service with stopService rather than queueing an intent, so the intent's action is
     * not passed to onHandleIntent through this call.
     */
    public static void forceStop(Context context) {
        Intent intent = new Intent(context, TimeEntrySingleSyncIntentService.class);
        intent.setAction(ACTION_FORCE_STOP);
        context.stopService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            // If an extra is absent, these defaults stand: no GUID, no GUID list, and filter mode
            // off.
            String guidParam = null;
            ArrayList<String> guids = null ;
            Boolean useFilterMode = false;

            //checking for GUID.
            if(intent.hasExtra("com.jalvovex.core.ui.KEY_GUID")){
                guidParam = intent.getStringExtra("com.jalvovex.core.ui.KEY_GUID");
            }

            if(intent.hasExtra("com.jalvovex.core.ui.KEY_GUIDS")){
                guids = intent.getStringArrayListExtra("com.jalvovex.core.ui.KEY_GUIDS");
            }

            //check for filter mode
            if(intent.hasExtra("com.jalvovex.core.ui.KEY_FILTER_MODE")){
                useFilterMode = intent.getBooleanExtra("com.jalvovex.core.ui.KEY_FILTER_MODE",false);
            }


            // The force-stop action ends the service through stopSelf, and this intent does no
            // other work.
            if (intent.getAction().equalsIgnoreCase(ACTION_FORCE_STOP)) {
                stopSelf();
            }else if(!intent.getAction().equalsIgnoreCase(ACTION_FORCE_STOP)) {

                // On the multiple-GET path, any exception is only printed, and no started, success
                // or failure broadcast is sent.
                if (intent.getAction().equalsIgnoreCase(ACTION_MULTIPLE_GET)) {
                    try {
                        handleActionMultipleGet(guids);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else {
                    Intent intent1;
                    // The started broadcast goes out before the filter-mode check, so receivers
                    // get it even when filter mode is on and the list-filter preference turns out
                    // to be off.
                    intent1 = new Intent(BROADCAST_SIGNLE_TIMEENTRY_DOWNLOAD_STARTED_ACTION);
                    LocalBroadcastManager.getInstance(TimeEntrySingleSyncIntentService.this).sendBroadcast(intent1);
                    if(useFilterMode){
                        // When this preference is false, the intent ends here with no fetch and no
                        // success or failure broadcast, only the started broadcast sent above.
                        Boolean shouldUseFiltres = TimeEntryFilterPref.getShouldUseFiltersForTEList(getApplicationContext());
                        ArrayList<FilterItem> filterItems = new ArrayList<>();
                        if(shouldUseFiltres){

                            ArrayList<FilterSaveModel> selectedFilters =
                                    TimeEntryFilterPref.getTESavedFilter(getApplicationContext(),true);

                            FilterUtils filterUtils = FilterUtils.INSTANCE;
                            // The saved filters are converted into API filter items first. The ID
                            // filter is then appended as a sibling joined with AND, so the bulk
                            // query asks for the entry with this GUID under the saved filters as
                            // well. For example, with one saved filter the list holds two items:
                            // that filter and TimeEntry_ID EqualTo the GUID.
                            filterItems = FilterUtils.getFilterItemsForFilterTobeApplied(selectedFilters,false,false);
                            ArrayList<String> entityGuid = new ArrayList<>();
                            entityGuid.add(guidParam);

                            filterItems.add(new FilterItem()
                                    .withIsSibling(true)
                                    .withConjunction(FilterItem.Conjunction.AND)
                                    .withOperatorFieldStartEndValue("TimeEntry_ID",
                                            FilterItem.Operator.EqualTo, guidParam, null));


                            try {

                                // handleActionGetPage writes any returned entries to local storage
                                // itself. The success broadcast after it carries the GUID and a
                                // message but no model, so receivers on this path must read the
                                // entry from storage.
                                handleActionGetPage(filterItems);

                                intent1 = new Intent(BROADCAST_SIGNLE_TIMEENTRY_DOWNLOAD_SUCCESS_ACTION);
                                intent1.putExtra("com.jalvovex.core.ui.KEY_GUID",guidParam);
                                intent1.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", "Downloaded.");

                                LocalBroadcastManager.getInstance(TimeEntrySingleSyncIntentService.this)
                                        .sendBroadcast(intent1);

                            } catch (NotFound404Exception e) {

                                // Every catch block in this chain sends the same failure broadcast
                                // with the exception's localized message and no GUID, so a
                                // receiver cannot tell from the broadcast alone which entry
                                // failed.
                                intent1 = new Intent(BROADCAST_SIGNLE_TIMEENTRY_LIST_DOWNLOAD_FAILURE_ACTION);
                                intent1.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                                LocalBroadcastManager.getInstance(TimeEntrySingleSyncIntentService.this)
                                        .sendBroadcast(intent1);

                                e.printStackTrace();

                            } catch (TimeoutException e) {

                                intent1 = new Intent(BROADCAST_SIGNLE_TIMEENTRY_LIST_DOWNLOAD_FAILURE_ACTION);
                                intent1.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                                LocalBroadcastManager.getInstance(TimeEntrySingleSyncIntentService.this)
                                        .sendBroadcast(intent1);

                                e.printStackTrace();

                            } catch (ServerException e) {

                                intent1 = new Intent(BROADCAST_SIGNLE_TIMEENTRY_LIST_DOWNLOAD_FAILURE_ACTION);
                                intent1.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                                LocalBroadcastManager.getInstance(TimeEntrySingleSyncIntentService.this)
                                        .sendBroadcast(intent1);

                                e.printStackTrace();

                                e.printStackTrace();

                            } catch (IOGeneralException e) {

                                intent1 = new Intent(BROADCAST_SIGNLE_TIMEENTRY_LIST_DOWNLOAD_FAILURE_ACTION);
                                intent1.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                                LocalBroadcastManager.getInstance(TimeEntrySingleSyncIntentService.this)
                                        .sendBroadcast(intent1);

                                e.printStackTrace();

                            } catch (UnauthorizedException e) {

                                intent1 = new Intent(BROADCAST_SIGNLE_TIMEENTRY_LIST_DOWNLOAD_FAILURE_ACTION);
                                intent1.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                                LocalBroadcastManager.getInstance(TimeEntrySingleSyncIntentService.this)
                                        .sendBroadcast(intent1);

                                e.printStackTrace();

                            } catch (DeniedByServerException e) {

                                intent1 = new Intent(BROADCAST_SIGNLE_TIMEENTRY_LIST_DOWNLOAD_FAILURE_ACTION);
                                intent1.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                                LocalBroadcastManager.getInstance(TimeEntrySingleSyncIntentService.this)
                                        .sendBroadcast(intent1);

                                e.printStackTrace();

                            } catch (ExpectationFailedException e) {

                                intent1 = new Intent(BROADCAST_SIGNLE_TIMEENTRY_LIST_DOWNLOAD_FAILURE_ACTION);
                                intent1.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                                LocalBroadcastManager.getInstance(TimeEntrySingleSyncIntentService.this)
                                        .sendBroadcast(intent1);

                                e.printStackTrace();

                            }
                        }
                    }else{
                        try{
                            Intent intent2;
                            // This branch sends the started broadcast a second time, after the one
                            // above, so receivers on the direct-fetch path see it twice before
                            // success or failure.
                            intent2 = new Intent(BROADCAST_SIGNLE_TIMEENTRY_DOWNLOAD_STARTED_ACTION);
                            LocalBroadcastManager.getInstance(TimeEntrySingleSyncIntentService.this).sendBroadcast(intent2);
                            // handleActionGet returns null when the server gives no model. In that
                            // case the success broadcast is still sent, carrying a null model
                            // under the model key and, unlike the filter path, no GUID.
                            TimeEntryModel timeEntryModel = handleActionGet(guidParam);
                            intent1 = new Intent(BROADCAST_SIGNLE_TIMEENTRY_DOWNLOAD_SUCCESS_ACTION);
                            intent1.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", "Downloaded.");
                            intent1.putExtra("com.jalvovex.core.ui.key_model",timeEntryModel);

                            LocalBroadcastManager.getInstance(TimeEntrySingleSyncIntentService.this)
                                    .sendBroadcast(intent1);

                        }catch (NotFound404Exception e) {

                            Intent intent2;
                            // The failure broadcasts on this path match those of the filter path:
                            // the failure action plus the localized exception message, with no
                            // GUID or model.
                            intent2 = new Intent(BROADCAST_SIGNLE_TIMEENTRY_LIST_DOWNLOAD_FAILURE_ACTION);
                            intent2.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE",e.getLocalizedMessage());
                            LocalBroadcastManager.getInstance(TimeEntrySingleSyncIntentService.this).sendBroadcast(intent2);

                            e.printStackTrace();

                        } catch (TimeoutException e) {

                            Intent intent2;
                            intent2 = new Intent(BROADCAST_SIGNLE_TIMEENTRY_LIST_DOWNLOAD_FAILURE_ACTION);
                            intent2.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                            LocalBroadcastManager.getInstance(TimeEntrySingleSyncIntentService.this).sendBroadcast(intent2);

                            e.printStackTrace();

                        } catch (ServerException e) {

                            Intent intent2;
                            intent2 = new Intent(BROADCAST_SIGNLE_TIMEENTRY_LIST_DOWNLOAD_FAILURE_ACTION);
                            intent2.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                            LocalBroadcastManager.getInstance(TimeEntrySingleSyncIntentService.this).sendBroadcast(intent2);

                            e.printStackTrace();

                            e.printStackTrace();

                        } catch (IOGeneralException e) {

                            Intent intent2;
                            intent2 = new Intent(BROADCAST_SIGNLE_TIMEENTRY_LIST_DOWNLOAD_FAILURE_ACTION);
                            intent2.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                            LocalBroadcastManager.getInstance(TimeEntrySingleSyncIntentService.this).sendBroadcast(intent2);

                            e.printStackTrace();

                        } catch (UnauthorizedException e) {

                            Intent intent2;
                            intent2 = new Intent(BROADCAST_SIGNLE_TIMEENTRY_LIST_DOWNLOAD_FAILURE_ACTION);
                            intent2.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                            LocalBroadcastManager.getInstance(TimeEntrySingleSyncIntentService.this).sendBroadcast(intent2);

                            e.printStackTrace();

                        }  catch (DeniedByServerException e) {

                            Intent intent2;
                            intent2 = new Intent(BROADCAST_SIGNLE_TIMEENTRY_LIST_DOWNLOAD_FAILURE_ACTION);
                            intent2.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                            LocalBroadcastManager.getInstance(TimeEntrySingleSyncIntentService.this).sendBroadcast(intent2);

                            e.printStackTrace();

                        } catch (ExpectationFailedException e) {

                            Intent intent2;
                            intent2 = new Intent(BROADCAST_SIGNLE_TIMEENTRY_LIST_DOWNLOAD_FAILURE_ACTION);
                            intent2.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                            LocalBroadcastManager.getInstance(TimeEntrySingleSyncIntentService.this).sendBroadcast(intent2);

                            e.printStackTrace();

                        }
                    }
                }
            }
        }
    }


    /**
     * Builds one In filter on TimeEntry_ID that holds every requested GUID. For example, guids [a,
     * b, c] becomes the single item TimeEntry_ID In [a, b, c], so the whole list is fetched in one
     * request rather than one request per GUID. Checked exceptions from the network call propagate
     * to the caller, which only prints them.
     */
    private List<TimeEntryModel> handleActionMultipleGet(ArrayList<String> guids) throws
            TimeoutException, ExpectationFailedException, DeniedByServerException, ServerException,
            IOGeneralException, NotFound404Exception, UnauthorizedException {

        FilterItem guidFilter = new FilterItem()
                .withIsSibling(true)
                .withConjunction(FilterItem.Conjunction.AND)
                .withOperatorFieldStartEndValueAndDiscreetValues(
                        "TimeEntry_ID",
                        FilterItem.Operator.In,
                        guids);

        //Create API filter and add filter item to it. And then call ToString to get JSON string out of it.
        ApiFilter api = new ApiFilter();
        api.addFilter(guidFilter);
        String body = api.toString();

        // A new CoreNetworkUtils is created for each call, so nothing from a previous request is
        // shared through this object.
        CoreNetworkUtils networkUtils = new CoreNetworkUtils();

        // The response is parsed into the TimeEntry array class that URLUtils supplies. The HTTP
        // method also comes from URLUtils for the TimeEntry entity rather than being fixed here,
        // even though the method is named post.
        Object timeEntries = networkUtils.post(

                URLUtils.getBulkGetterURLFor("TimeEntry",null,getApplicationContext(),null)
                ,
                getApplicationContext(),
                body,
                URLUtils.getArrayClassFor("TimeEntry"),
                URLUtils.getHTTPMethod("TimeEntry"), false, false, null

        );

        // A null response skips the storage write, so an empty or missing result leaves existing
        // local entries untouched.
        if (timeEntries != null) {
            BulkCRUDS.bulkInsert(getApplicationContext(), "TimeEntry", timeEntries);
        }

        // The method always returns null; the fetched entries reach the app only through the bulk
        // insert above, and the single caller ignores the return value.
        return null;
    }

    /**
     * Fetches one entry by appending entity_id directly to the simple GET URL for TimeEntry, with
     * no separator added here. It sends no body with the GET method and casts the parsed response
     * to TimeEntryModel.
     */
    private TimeEntryModel handleActionGet(String entity_id) throws TimeoutException, DeniedByServerException, ServerException,
            IOGeneralException, NotFound404Exception, UnauthorizedException, ExpectationFailedException {
        CoreNetworkUtils networkUtils = new CoreNetworkUtils();
        TimeEntryModel model = (TimeEntryModel) networkUtils.post(
                URLUtils.getSimpleGetURLFor("TimeEntry", getApplicationContext())+ entity_id,
                getApplicationContext(),
                null,
                TimeEntryModel.class,
                "GET", false, false, null);
        if (model != null) {
            // Only a non-null model is written, and it goes through TimeEntryCRUD.update instead
            // of the bulk insert used by the two filtered paths.
            TimeEntryCRUD.update(getApplicationContext(), model);
        }

        // The same model instance that was stored is returned, and the caller puts it into the
        // success broadcast.
        return model;
    }

    /**
     * Posts an ApiFilter built from every given item to the bulk getter and stores the result. A
     * null list adds no filters, so an empty ApiFilter body is still posted.
     */
    private void handleActionGetPage(ArrayList<FilterItem> filtersObject) throws

            TimeoutException, DeniedByServerException, ServerException, IOGeneralException,
            NotFound404Exception, UnauthorizedException, ExpectationFailedException {

        ApiFilter api = new ApiFilter();
        if (filtersObject != null) {
            // Items are added in list order, so the ID filter appended by onHandleIntent comes
            // after the saved filters in the request body.
            for (FilterItem filter : filtersObject) {
                api.addFilter(filter);
            }
        }

        String body = api.toString();
        CoreNetworkUtils networkUtils = new CoreNetworkUtils();

        // This uses the same endpoint, response class and HTTP method lookup as
        // handleActionMultipleGet; the two methods differ only in how the filter body is built.
        Object timeEntries = networkUtils.post(
                URLUtils.getBulkGetterURLFor("TimeEntry", null,getApplicationContext(), null),
                getApplicationContext(),
                body,
                URLUtils.getArrayClassFor("TimeEntry"),
                URLUtils.getHTTPMethod("TimeEntry"),
                false, false, null);
        // As in the multiple-GET path, a null response writes nothing, and the caller still sends
        // its success broadcast because no exception was thrown.
        if (timeEntries != null) {
            BulkCRUDS.bulkInsert(getApplicationContext(), "TimeEntry", timeEntries);
        }


    }
}
