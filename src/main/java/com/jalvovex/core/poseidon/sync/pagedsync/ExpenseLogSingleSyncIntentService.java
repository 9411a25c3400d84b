/*
 * Downloads expense log records from the server on a background worker, writes them to local
 * storage and reports progress through local broadcasts. Callers use the static starters, which
 * pack an action and extras into an intent; IntentService then hands each intent to onHandleIntent
 * one at a time, and that method picks a path by action. A single id is fetched in one of two
 * ways. It uses a direct GET, or, when the caller asks for filter mode and the list-filter
 * preference is on, a bulk request that joins the saved filters with an id match. A list of ids
 * goes out as one bulk request; that path stores results but sends no broadcasts.
 */
package com.jalvovex.core.poseidon.sync.pagedsync;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.media.DeniedByServerException;
import android.os.Parcelable;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.jalvovex.core.global.URLUtils;
import com.jalvovex.core.global.filters.ExpenseLogFilterPref;
import com.jalvovex.core.model.ExpenseLogModel;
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
import com.jalvovex.core.poseidon.storage.crud.ExpenseLogCRUD;
import com.jalvovex.core.ui.filter.add.FilterSaveModel;
import com.jalvovex.core.ui.filter.utils.FilterUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Work runs on the IntentService worker thread, so the blocking network calls below hold that
 * thread, not the UI, and a new intent waits until the previous one finishes.
 */
public class ExpenseLogSingleSyncIntentService extends IntentService {

    /**
     * Private action names shared only by the static starters and onHandleIntent; any action other
     * than force stop and multiple get falls through to the single-get path.
     */
    private static final String ACTION_GET = "com.jalvovex.core.poseidon.sync.pagedsync.action.ACTION_GET";
    private static final String ACTION_MULTIPLE_GET = "com.jalvovex.core.poseidon.sync.pagedsync.action.ACTION_MULTIPLE_GET";
    private static final String ACTION_FORCE_STOP = "com.jalvovex.core.poseidon.sync.pagedsync.action.ACTION_FORCE_STOP_SINGLE";


    /**
     * Public actions that receivers register for with LocalBroadcastManager. Started and success
     * share one prefix, but the failure action uses a different package prefix, so receivers must
     * match each string exactly.
     */
    public static final String BROADCAST_SIGNLE_EXPENSELOG_DOWNLOAD_STARTED_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_SIGNLE_EXPENSELOG_DOWNLOAD_STARTED_ACTION";
    public static final String BROADCAST_SIGNLE_EXPENSELOG_DOWNLOAD_SUCCESS_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_SIGNLE_EXPENSELOG_DOWNLOAD_SUCCESS_ACTION";
    public static final String BROADCAST_SIGNLE_EXPENSELOG_LIST_DOWNLOAD_FAILURE_ACTION = "com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_SIGNLE_EXPENSELOG_LIST_DOWNLOAD_FAILURE_ACTION";


    /**
     * The name passed to the superclass labels the worker thread that IntentService creates.
     */
    public ExpenseLogSingleSyncIntentService() {
        super("ExpenseLogSingleSyncIntentService");
    }

    /**
     * Starts this service to download a single expense log. If
     * the service is already performing a task this action will be queued.
     *
     * @see IntentService
     */
    public static void startActionGet(Context context, String entity_id, Boolean useFilterMode) {
        // The GUID and filter flag travel as extras under the shared UI keys that onHandleIntent
        // reads back. useFilterMode takes effect only when the list-filter preference is also on.
        Intent intent = new Intent(context, ExpenseLogSingleSyncIntentService.class);
        intent.setAction(ACTION_GET);
        intent.putExtra("com.jalvovex.core.ui.KEY_GUID", entity_id);
        intent.putExtra("com.jalvovex.core.ui.KEY_FILTER_MODE", useFilterMode);
        context.startService(intent);
    }


    /**
     * Queues one bulk download for several ids under KEY_GUIDS. The filter flag is stored too, but
     * the multiple-get path does not read it.
     */
    public static void startActionMultipleGet(Context context, ArrayList<String> guids, Boolean useFilterMode) {
        Intent intent = new Intent(context, ExpenseLogSingleSyncIntentService.class);
        intent.setAction(ACTION_MULTIPLE_GET);
        intent.putStringArrayListExtra("com.jalvovex.core.ui.KEY_GUIDS", guids);
        intent.putExtra("com.jalvovex.core.ui.KEY_FILTER_MODE", useFilterMode);
        context.startService(intent);
    }

    /**
     * stopService asks the system to stop the service instead of queuing this intent; separately,
     * onHandleIntent calls stopSelf when an intent with this action reaches it.
     */
    public static void forceStop(Context context) {
        Intent intent = new Intent(context, ExpenseLogSingleSyncIntentService.class);
        intent.setAction(ACTION_FORCE_STOP);
        context.stopService(intent);
    }

    /**
     * All three extras are read up front whatever the action, so each keeps its default of null or
     * false when absent. Force stop, multiple get and the single get are then chosen in that order
     * by a case-insensitive action match.
     */
    @Override
    protected void onHandleIntent(Intent intent) {


        if (intent != null) {
            ArrayList<String> guids = null;
            String entity_id = null;
            Boolean useListFilters = false;

            if (intent.hasExtra("com.jalvovex.core.ui.KEY_GUIDS"))
                guids = intent.getStringArrayListExtra("com.jalvovex.core.ui.KEY_GUIDS");
            if (intent.hasExtra("com.jalvovex.core.ui.KEY_GUID"))
                entity_id = intent.getStringExtra("com.jalvovex.core.ui.KEY_GUID");

            if (intent.hasExtra("com.jalvovex.core.ui.KEY_FILTER_MODE"))
                useListFilters = intent.getBooleanExtra("com.jalvovex.core.ui.KEY_FILTER_MODE", false);

            if (intent.getAction().equalsIgnoreCase(ACTION_FORCE_STOP))
                this.stopSelf();
            else if (intent.getAction().equalsIgnoreCase(ACTION_MULTIPLE_GET)) {
                // Errors from the bulk download are only printed. Unlike the single-get paths,
                // this path sends no started, success or failure broadcast, so receivers hear
                // nothing about this request.
                try {
                    handleActionMultipleGet(guids);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                //send broadcast that download has started
                Intent intent_s = new Intent(BROADCAST_SIGNLE_EXPENSELOG_DOWNLOAD_STARTED_ACTION);
                // Sent before the filter-mode decision, so receivers see a started broadcast on
                // both single-get paths.
                LocalBroadcastManager.getInstance(ExpenseLogSingleSyncIntentService.this).sendBroadcast(intent_s);

                // When filter mode is requested but list filters are switched off in preferences,
                // the record is fetched by id as in the unfiltered path.
                Boolean isFilterMode = ExpenseLogFilterPref.getShouldUseFiltersForELList(getApplicationContext());
                // Example: startActionGet(ctx, id, true) with the preference on takes the filtered
                // bulk path below. The same call with the preference off, or any call passing
                // false, takes the direct GET in the else branch.
                if (useListFilters && isFilterMode) {

                    ArrayList<FilterItem> filterItems = new ArrayList<FilterItem>();

                    if (isFilterMode) {
                        // Saved list filters, narrowed down to the requested expense log.
                        ArrayList<FilterSaveModel> filterSaveModels = ExpenseLogFilterPref.getELSavedFilter(getApplicationContext(), true);
                        filterItems = FilterUtils.getFilterItemsForFilterTobeApplied(filterSaveModels, false, false);

                        ArrayList<String> guidsForChangedData = new ArrayList<String>();
                        guidsForChangedData.add(entity_id);

                        // The id condition is appended after the saved filters as a sibling joined
                        // with AND, so the request asks for this id only within what the saved
                        // filters already match. Results are stored by bulk insert, not by update.
                        filterItems.add(new FilterItem().withIsSibling(true).withConjunction(FilterItem.Conjunction.AND).withOperatorFieldStartEndValue("ExpenseLog_ID", FilterItem.Operator.EqualTo, entity_id, null));
                        try {
                            handleActionGetPage(filterItems);
                            // This success broadcast carries the GUID and the fixed message but no
                            // model, since handleActionGetPage returns nothing; the record itself
                            // is reachable only through what bulkInsert stored.
                            Intent intent_s1 = new Intent(BROADCAST_SIGNLE_EXPENSELOG_DOWNLOAD_SUCCESS_ACTION);
                            intent_s1.putExtra("com.jalvovex.core.ui.KEY_GUID", entity_id);
                            intent_s1.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", "Downloaded.");
                            LocalBroadcastManager.getInstance(ExpenseLogSingleSyncIntentService.this).sendBroadcast(intent_s1);
                        } catch (NotFound404Exception e) {
                            // Each listed checked exception is handled the same way: a failure
                            // broadcast with the exception's localized message and no GUID, then a
                            // printed stack trace. Unchecked exceptions are not caught here and
                            // leave onHandleIntent.
                            Intent intent_err = new Intent(BROADCAST_SIGNLE_EXPENSELOG_LIST_DOWNLOAD_FAILURE_ACTION);
                            intent_err.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                            LocalBroadcastManager.getInstance(ExpenseLogSingleSyncIntentService.this).sendBroadcast(intent_err);
                            e.printStackTrace();
                        } catch (TimeoutException e) {
                            Intent intent_err = new Intent(BROADCAST_SIGNLE_EXPENSELOG_LIST_DOWNLOAD_FAILURE_ACTION);
                            intent_err.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                            LocalBroadcastManager.getInstance(ExpenseLogSingleSyncIntentService.this).sendBroadcast(intent_err);
                            e.printStackTrace();
                        } catch (ServerException e) {
                            Intent intent_err = new Intent(BROADCAST_SIGNLE_EXPENSELOG_LIST_DOWNLOAD_FAILURE_ACTION);
                            intent_err.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                            LocalBroadcastManager.getInstance(ExpenseLogSingleSyncIntentService.this).sendBroadcast(intent_err);
                            e.printStackTrace();
                            e.printStackTrace();
                        } catch (IOGeneralException e) {
                            Intent intent_err = new Intent(BROADCAST_SIGNLE_EXPENSELOG_LIST_DOWNLOAD_FAILURE_ACTION);
                            intent_err.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                            LocalBroadcastManager.getInstance(ExpenseLogSingleSyncIntentService.this).sendBroadcast(intent_err);
                            e.printStackTrace();
                        } catch (UnauthorizedException e) {
                            Intent intent_err = new Intent(BROADCAST_SIGNLE_EXPENSELOG_LIST_DOWNLOAD_FAILURE_ACTION);
                            intent_err.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                            LocalBroadcastManager.getInstance(ExpenseLogSingleSyncIntentService.this).sendBroadcast(intent_err);
                            e.printStackTrace();
                        } catch (DeniedByServerException e) {
                            Intent intent_err = new Intent(BROADCAST_SIGNLE_EXPENSELOG_LIST_DOWNLOAD_FAILURE_ACTION);
                            intent_err.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                            LocalBroadcastManager.getInstance(ExpenseLogSingleSyncIntentService.this).sendBroadcast(intent_err);
                            e.printStackTrace();
                        } catch (ExpectationFailedException e) {
                            Intent intent_err = new Intent(BROADCAST_SIGNLE_EXPENSELOG_LIST_DOWNLOAD_FAILURE_ACTION);
                            intent_err.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                            LocalBroadcastManager.getInstance(ExpenseLogSingleSyncIntentService.this).sendBroadcast(intent_err);
                            e.printStackTrace();
                        }
                    }

                } else {
                    ExpenseLogModel expenseLogModel = null;
                    try {
                        //send broadcast that download has started
                        intent_s = new Intent(BROADCAST_SIGNLE_EXPENSELOG_DOWNLOAD_STARTED_ACTION);
                        LocalBroadcastManager.getInstance(ExpenseLogSingleSyncIntentService.this).sendBroadcast(intent_s);


                        // handleActionGet both stores and returns the record. If the server gives
                        // back no object, nothing is stored and the success broadcast below still
                        // goes out, with a null model.
                        expenseLogModel = handleActionGet(entity_id);
                        Intent intent_s1 = new Intent(BROADCAST_SIGNLE_EXPENSELOG_DOWNLOAD_SUCCESS_ACTION);
                        intent_s1.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", "Downloaded.");
                        // Unlike the filtered path, this success broadcast carries the downloaded
                        // model under key_model, cast to Parcelable for the extra, and carries no
                        // GUID.
                        intent_s1.putExtra("com.jalvovex.core.ui.key_model", (Parcelable) expenseLogModel);
                        LocalBroadcastManager.getInstance(ExpenseLogSingleSyncIntentService.this).sendBroadcast(intent_s1);
                    } catch (NotFound404Exception e) {
                        // Failure handling matches the filtered path: a message-only failure
                        // broadcast, then a stack trace.
                        Intent intent_err = new Intent(BROADCAST_SIGNLE_EXPENSELOG_LIST_DOWNLOAD_FAILURE_ACTION);
                        intent_err.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                        LocalBroadcastManager.getInstance(ExpenseLogSingleSyncIntentService.this).sendBroadcast(intent_err);
                        e.printStackTrace();
                    } catch (TimeoutException e) {
                        Intent intent_err = new Intent(BROADCAST_SIGNLE_EXPENSELOG_LIST_DOWNLOAD_FAILURE_ACTION);
                        intent_err.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                        LocalBroadcastManager.getInstance(ExpenseLogSingleSyncIntentService.this).sendBroadcast(intent_err);
                        e.printStackTrace();
                    } catch (ServerException e) {
                        Intent intent_err = new Intent(BROADCAST_SIGNLE_EXPENSELOG_LIST_DOWNLOAD_FAILURE_ACTION);
                        intent_err.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                        LocalBroadcastManager.getInstance(ExpenseLogSingleSyncIntentService.this).sendBroadcast(intent_err);
                        e.printStackTrace();
                        e.printStackTrace();
                    } catch (IOGeneralException e) {
                        Intent intent_err = new Intent(BROADCAST_SIGNLE_EXPENSELOG_LIST_DOWNLOAD_FAILURE_ACTION);
                        intent_err.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                        LocalBroadcastManager.getInstance(ExpenseLogSingleSyncIntentService.this).sendBroadcast(intent_err);
                        e.printStackTrace();
                    } catch (UnauthorizedException e) {
                        Intent intent_err = new Intent(BROADCAST_SIGNLE_EXPENSELOG_LIST_DOWNLOAD_FAILURE_ACTION);
                        intent_err.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                        LocalBroadcastManager.getInstance(ExpenseLogSingleSyncIntentService.this).sendBroadcast(intent_err);
                        e.printStackTrace();
                    } catch (DeniedByServerException e) {
                        Intent intent_err = new Intent(BROADCAST_SIGNLE_EXPENSELOG_LIST_DOWNLOAD_FAILURE_ACTION);
                        intent_err.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                        LocalBroadcastManager.getInstance(ExpenseLogSingleSyncIntentService.this).sendBroadcast(intent_err);
                        e.printStackTrace();
                    } catch (ExpectationFailedException e) {
                        Intent intent_err = new Intent(BROADCAST_SIGNLE_EXPENSELOG_LIST_DOWNLOAD_FAILURE_ACTION);
                        intent_err.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                        LocalBroadcastManager.getInstance(ExpenseLogSingleSyncIntentService.this).sendBroadcast(intent_err);
                        e.printStackTrace();
                    }


                }
            }
        }
    }

    /**
     * Downloads the expense logs with the given ids and stores them locally.
     *
     * @throws ExpectationFailedException
     * @throws UnauthorizedException
     * @throws NotFound404Exception
     * @throws IOGeneralException
     */
    private List<ExpenseLogModel> handleActionMultipleGet(ArrayList<String> entity_ids) throws TimeoutException, ExpectationFailedException, DeniedByServerException, ServerException, IOGeneralException, NotFound404Exception, UnauthorizedException {

        // All ids go into one In condition on ExpenseLog_ID, so a list of three ids makes a single
        // request, not three. The filter's string form becomes the request body.
        FilterItem filterItem = new FilterItem().withIsSibling(true).withConjunction(FilterItem.Conjunction.AND).withOperatorFieldStartEndValueAndDiscreetValues("ExpenseLog_ID", FilterItem.Operator.In, entity_ids);

        ApiFilter apiFilter = new ApiFilter();
        apiFilter.addFilter(filterItem);

        String filterString = apiFilter.toString();

        CoreNetworkUtils coreNetworkUtils = new CoreNetworkUtils();
        // The URL, response array class and HTTP method all come from URLUtils for the ExpenseLog
        // entity, so the method is whatever that helper returns rather than being fixed here.
        Object responseObject = coreNetworkUtils.post(URLUtils.getBulkGetterURLFor("ExpenseLog", null, getApplicationContext(), null), getApplicationContext(), filterString, URLUtils.getArrayClassFor("ExpenseLog"), URLUtils.getHTTPMethod("ExpenseLog"), false, false, null);

        if (responseObject != null) {
            // A null response skips storage without error; a non-null one is handed whole to bulk
            // insert under the ExpenseLog entity name.
            BulkCRUDS.bulkInsert(getApplicationContext(), "ExpenseLog", responseObject);
        }


        // Always returns null. onHandleIntent ignores the value, and the records are reachable
        // only through local storage.
        return null;
    }

    private ExpenseLogModel handleActionGet(String entity_id) throws TimeoutException, DeniedByServerException, ServerException, IOGeneralException, NotFound404Exception, UnauthorizedException, ExpectationFailedException {
        CoreNetworkUtils coreNetworkUtils = new CoreNetworkUtils();
        // The id is joined directly onto the simple GET URL with no separator added here. The
        // request sends no body, uses GET, and parses the response as one ExpenseLogModel.
        Object responseObject = coreNetworkUtils.post(URLUtils.getSimpleGetURLFor("ExpenseLog", getApplicationContext()) + entity_id, getApplicationContext(), null, ExpenseLogModel.class, "GET", false, false, null);

        if (responseObject != null) {
            // A single record goes through update, while both bulk paths insert. A null response
            // leaves storage untouched and the method returns null.
            ExpenseLogCRUD.update(getApplicationContext(), (ExpenseLogModel) responseObject);
        }


        return (ExpenseLogModel) responseObject;
    }

    private void handleActionGetPage(ArrayList<FilterItem> filterItems) throws TimeoutException, DeniedByServerException, ServerException, IOGeneralException, NotFound404Exception, UnauthorizedException, ExpectationFailedException {
        // A null list yields an ApiFilter with no conditions. Otherwise items are added in list
        // order, which on the filtered single-get path puts the saved filters before the id
        // condition.
        ApiFilter apiFilter = new ApiFilter();

        if (filterItems != null) {

            Iterator<FilterItem> itemIterator = filterItems.iterator();

            while (itemIterator.hasNext()) {

                FilterItem fi = itemIterator.next();

                apiFilter.addFilter(fi);


            }
        }


        String filterString = apiFilter.toString();

        CoreNetworkUtils coreNetworkUtils = new CoreNetworkUtils();
        // Uses the same bulk request and storage step as handleActionMultipleGet; only the filter
        // string sent as the body differs.
        Object responseObject = coreNetworkUtils.post(URLUtils.getBulkGetterURLFor("ExpenseLog", null, getApplicationContext(), null), getApplicationContext(), filterString, URLUtils.getArrayClassFor("ExpenseLog"), URLUtils.getHTTPMethod("ExpenseLog"), false, false, null);

        if (responseObject != null) {
            BulkCRUDS.bulkInsert(getApplicationContext(), "ExpenseLog", responseObject);
        }
    }

}
