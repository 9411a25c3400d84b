/*
 * Downloads a single expense from the server on the IntentService worker thread, stores it locally
 * and reports progress through local broadcasts. Callers queue work with startActionGet, which
 * packs a guid and a filter-mode flag into the intent. onHandleIntent reads both extras, announces
 * the start, then takes one of two paths. The direct path, handleActionGet, fetches the record by
 * id, updates the stored row and returns the model in the success broadcast. The filtered path
 * builds a filter list ending in an Expense_ID equality filter, and handleActionGetPage
 * bulk-inserts whatever the server returns.
 */
package com.jalvovex.core.poseidon.sync.pagedsync;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.media.DeniedByServerException;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.jalvovex.core.global.URLUtils;
import com.jalvovex.core.global.filters.ExpenseFilterPref;
import com.jalvovex.core.model.ExpenseModel;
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
import com.jalvovex.core.poseidon.storage.crud.ExpenseCRUD;
import com.jalvovex.core.ui.filter.add.FilterSaveModel;
import com.jalvovex.core.ui.filter.utils.FilterUtils;

import java.util.ArrayList;

public class ExpenseCodeSingleSyncIntentService extends IntentService {
    /**
     * onHandleIntent never compares against this value: every action other than the force-stop one
     * takes the download path, so this string only labels intents built by startActionGet.
     */
    private static final String ACTION_GET = "com.jalvovex.core.poseidon.sync.pagedsync.action.ACTION_GET";

    /**
     * forceStop sets this action on the intent it passes to stopService, and stopService does not
     * deliver that intent to onHandleIntent. onHandleIntent only sees this action if an intent
     * carrying it is started.
     */
    private static final String ACTION_FORCE_STOP = "com.jalvovex.core.poseidon.sync.pagedsync.action.ACTION_FORCE_STOP_SINGLE";
    /**
     * Receivers must register for these three actions through LocalBroadcastManager, because every
     * broadcast here is sent with it. It is sent at least once per handled request, before any
     * network call.
     */
    public static final String BROADCAST_SIGNLE_EXPENSE_DOWNLOAD_STARTED_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_SIGNLE_EXPENSE_DOWNLOAD_STARTED_ACTION";
    /**
     * The payload depends on the mode. The filtered path puts in the guid, and the direct path
     * puts in the fetched model. Both add the message "Downloaded.".
     */
    public static final String BROADCAST_SIGNLE_EXPENSE_DOWNLOAD_SUCCESS_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_SIGNLE_EXPENSE_DOWNLOAD_SUCCESS_ACTION";
    /**
     * Both paths use this one action for every caught failure, with the exception's localized
     * message as the only extra, so receivers cannot tell which guid failed.
     */
    public static final String BROADCAST_SIGNLE_EXPENSE_LIST_DOWNLOAD_FAILURE_ACTION = "com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_SIGNLE_EXPENSE_LIST_DOWNLOAD_FAILURE_ACTION";

    /**
     * IntentService needs this no-argument constructor, and the name given here is used for its
     * worker thread.
     */
    public ExpenseCodeSingleSyncIntentService() {
        super("ExpenseCodeSingleSyncIntentService");
    }

    /**
     * The system queues each call and handles it on the single worker thread, one intent at a time
     * in arrival order. The guid and flag travel as extras under the keys onHandleIntent reads
     * back.
     */
    public static void startActionGet(Context context, String guid, Boolean useListFilters) {
        Intent intent = new Intent(context, ExpenseCodeSingleSyncIntentService.class);
        intent.setAction(ACTION_GET);
        intent.putExtra("com.jalvovex.core.ui.KEY_GUID", guid);
        intent.putExtra("com.jalvovex.core.ui.KEY_FILTER_MODE", useListFilters);
        context.startService(intent);
    }

    /**
     * stopService asks the system to stop the service and does not pass this intent to
     * onHandleIntent.
     */
    public static void forceStop(Context context) {
        Intent intent = new Intent(context, ExpenseCodeSingleSyncIntentService.class);
        intent.setAction(ACTION_FORCE_STOP);
        context.stopService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A null intent is ignored, with no broadcast sent.
        if (intent != null) {
            String guid = null;
            boolean useFilters = false;
            // Without the extra, guid stays null and is passed unchanged to whichever fetch path
            // runs; useFilters likewise defaults to false, choosing the direct fetch.
            if(intent.hasExtra("com.jalvovex.core.ui.KEY_GUID")){
                guid = intent.getStringExtra("com.jalvovex.core.ui.KEY_GUID");
            }
            if(intent.hasExtra("com.jalvovex.core.ui.KEY_FILTER_MODE")){
                useFilters = intent.getBooleanExtra("com.jalvovex.core.ui.KEY_FILTER_MODE",false);
            }

            final String action = intent.getAction();
            // getAction must not be null here, which holds for intents built by startActionGet and
            // forceStop. The match ignores case.
            if (action.equalsIgnoreCase(ACTION_FORCE_STOP)) {
                stopSelf();
            } else {

                // This is sent before the branch. The direct path sends the same action again, so
                // receivers in that mode get two start notices.
                Intent broadcastIntent = new Intent(BROADCAST_SIGNLE_EXPENSE_DOWNLOAD_STARTED_ACTION);
                LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);

                if(useFilters){

                    // This preference decides whether the user's saved list filters narrow the
                    // fetch. When it is off, only the expense id filter is sent.
                    Boolean useFiltersforApiFetch = ExpenseFilterPref.getShouldUseFiltersForExpenseList(getApplicationContext());
                    ArrayList<FilterItem> filterItems = new ArrayList<>();
                    // When saved filters are turned off, only the expense id filter is applied.
                    {
                        // This list is read on every filtered request, but only the true branch of
                        // the next line passes it on.
                        ArrayList<FilterSaveModel> savedFilterList = ExpenseFilterPref.getExpenseSavedFilter(getApplicationContext(),true);


                        // When the preference is off, this is the fresh empty filterItems list, so
                        // after the guid filter is added the request holds exactly one filter.
                        // When it is on, the guid filter is appended to the list FilterUtils
                        // returned.
                        ArrayList<FilterItem> filterstobeApplied = useFiltersforApiFetch ? FilterUtils.getFilterItemsForFilterTobeApplied(savedFilterList,false,false) : filterItems;
                        ArrayList<String> filterGUIDs = new ArrayList<>();
                        filterGUIDs.add(guid);

                        // Restrict the saved list filters to the requested expense
                        FilterItem guidFilter = new FilterItem().withIsSibling(true).
                                withConjunction(FilterItem.Conjunction.AND).
                                withOperatorFieldStartEndValue("Expense_ID", FilterItem.Operator.EqualTo, guid, null);
                        // The guid filter goes last, after any saved filters. Its AND conjunction
                        // joins it to them, so the server should return only the requested expense
                        // if it also matches them.
                        filterstobeApplied.add(guidFilter);

                        try {
                            // Here the data only reaches local storage through the bulk insert, so
                            // the success broadcast below carries the guid but no model, and
                            // receivers must reload from the database.
                            handleActionGetPage(filterstobeApplied);

                            Intent broadcastSuccessIntent = new Intent(BROADCAST_SIGNLE_EXPENSE_DOWNLOAD_SUCCESS_ACTION);
                            broadcastSuccessIntent.putExtra("com.jalvovex.core.ui.KEY_GUID",guid);
                            broadcastSuccessIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE","Downloaded.");
                            LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastSuccessIntent);
                        } catch (NotFound404Exception e) {
                            // Every catch in this block builds the same failure broadcast.
                            // getLocalizedMessage can be null when the exception has no message,
                            // and the extra is then null. Exceptions not listed here are not
                            // caught and end the handling of this intent.
                            Intent broadcastFailedIntent = new Intent(BROADCAST_SIGNLE_EXPENSE_LIST_DOWNLOAD_FAILURE_ACTION);
                            broadcastFailedIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE",e.getLocalizedMessage());
                            LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastFailedIntent);
                            e.printStackTrace();
                        } catch (TimeoutException e) {
                            Intent broadcastFailedIntent = new Intent(BROADCAST_SIGNLE_EXPENSE_LIST_DOWNLOAD_FAILURE_ACTION);
                            broadcastFailedIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE",e.getLocalizedMessage());
                            LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastFailedIntent);
                            e.printStackTrace();
                        } catch (ServerException e) {
                            Intent broadcastFailedIntent = new Intent(BROADCAST_SIGNLE_EXPENSE_LIST_DOWNLOAD_FAILURE_ACTION);
                            broadcastFailedIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE",e.getLocalizedMessage());
                            LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastFailedIntent);
                            e.printStackTrace();
                            e.printStackTrace();
                        } catch (IOGeneralException e) {
                            Intent broadcastFailedIntent = new Intent(BROADCAST_SIGNLE_EXPENSE_LIST_DOWNLOAD_FAILURE_ACTION);
                            broadcastFailedIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE",e.getLocalizedMessage());
                            LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastFailedIntent);
                            e.printStackTrace();
                        } catch (UnauthorizedException e) {
                            Intent broadcastFailedIntent = new Intent(BROADCAST_SIGNLE_EXPENSE_LIST_DOWNLOAD_FAILURE_ACTION);
                            broadcastFailedIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE",e.getLocalizedMessage());
                            LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastFailedIntent);
                            e.printStackTrace();
                        } catch (DeniedByServerException e) {
                            Intent broadcastFailedIntent = new Intent(BROADCAST_SIGNLE_EXPENSE_LIST_DOWNLOAD_FAILURE_ACTION);
                            broadcastFailedIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE",e.getLocalizedMessage());
                            LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastFailedIntent);
                            e.printStackTrace();
                        } catch (ExpectationFailedException e) {
                            Intent broadcastFailedIntent = new Intent(BROADCAST_SIGNLE_EXPENSE_LIST_DOWNLOAD_FAILURE_ACTION);
                            broadcastFailedIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE",e.getLocalizedMessage());
                            LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastFailedIntent);
                            e.printStackTrace();
                        }
                    }
                }else {

                    try {
                        // This second start broadcast precedes the direct fetch.
                        Intent broadcastLoadingIntent = new Intent(BROADCAST_SIGNLE_EXPENSE_DOWNLOAD_STARTED_ACTION);
                        LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastLoadingIntent);
                        // handleActionGet returns null when the server call yields nothing. The
                        // success broadcast is still sent, and its model extra is then null.
                        ExpenseModel singleData = handleActionGet(guid);
                        Intent broadcastSuccessIntent = new Intent(BROADCAST_SIGNLE_EXPENSE_DOWNLOAD_SUCCESS_ACTION);
                        broadcastSuccessIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", "Downloaded.");
                        broadcastSuccessIntent.putExtra("com.jalvovex.core.ui.key_model", singleData);
                        LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastSuccessIntent);
                    } catch (NotFound404Exception e) {
                        // These catches mirror the filtered path one for one, each sending the
                        // shared failure action with only the message extra.
                        Intent broadcastFailedIntent = new Intent(BROADCAST_SIGNLE_EXPENSE_LIST_DOWNLOAD_FAILURE_ACTION);
                        broadcastFailedIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                        LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastFailedIntent);
                        e.printStackTrace();
                    } catch (TimeoutException e) {
                        Intent broadcastFailedIntent = new Intent(BROADCAST_SIGNLE_EXPENSE_LIST_DOWNLOAD_FAILURE_ACTION);
                        broadcastFailedIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                        LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastFailedIntent);
                        e.printStackTrace();
                    } catch (ServerException e) {
                        Intent broadcastFailedIntent = new Intent(BROADCAST_SIGNLE_EXPENSE_LIST_DOWNLOAD_FAILURE_ACTION);
                        broadcastFailedIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                        LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastFailedIntent);
                        e.printStackTrace();
                        e.printStackTrace();
                    } catch (IOGeneralException e) {
                        Intent broadcastFailedIntent = new Intent(BROADCAST_SIGNLE_EXPENSE_LIST_DOWNLOAD_FAILURE_ACTION);
                        broadcastFailedIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                        LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastFailedIntent);
                        e.printStackTrace();
                    } catch (UnauthorizedException e) {
                        Intent broadcastFailedIntent = new Intent(BROADCAST_SIGNLE_EXPENSE_LIST_DOWNLOAD_FAILURE_ACTION);
                        broadcastFailedIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                        LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastFailedIntent);
                        e.printStackTrace();
                    } catch (DeniedByServerException e) {
                        Intent broadcastFailedIntent = new Intent(BROADCAST_SIGNLE_EXPENSE_LIST_DOWNLOAD_FAILURE_ACTION);
                        broadcastFailedIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                        LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastFailedIntent);
                        e.printStackTrace();
                    } catch (ExpectationFailedException e) {
                        Intent broadcastFailedIntent = new Intent(BROADCAST_SIGNLE_EXPENSE_LIST_DOWNLOAD_FAILURE_ACTION);
                        broadcastFailedIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                        LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastFailedIntent);
                        e.printStackTrace();
                    }
                }
            }
        }
    }


    /**
     * The request URL is the simple Expense getter URL with entity_id appended directly, and it is
     * sent with no body and the GET method. A non-null result is cast to ExpenseModel and written
     * with ExpenseCRUD.update before it is returned. A null result skips the store and comes back
     * as null. Every checked exception from the network call propagates to onHandleIntent.
     */
    private ExpenseModel handleActionGet(String entity_id) throws TimeoutException, DeniedByServerException, ServerException, IOGeneralException, NotFound404Exception, UnauthorizedException, ExpectationFailedException {

        CoreNetworkUtils coreNetworkUtils = new CoreNetworkUtils();
        Object toBeUpdated = coreNetworkUtils.post(URLUtils.getSimpleGetURLFor("Expense", getApplicationContext()) + entity_id, getApplicationContext(), null, ExpenseModel.class, "GET", false, false, null);
        if (toBeUpdated != null) {
            ExpenseCRUD.update(getApplicationContext(), (ExpenseModel) toBeUpdated);
        }

        return  (ExpenseModel) toBeUpdated;
    }

    /**
     * Adds the filters to an ApiFilter in list order and uses its toString form as the request
     * body. A null list yields an ApiFilter with no filters added. Endpoint, result array type and
     * HTTP method all come from URLUtils for "Expense". A non-null response goes to
     * BulkCRUDS.bulkInsert and a null one stores nothing. Nothing is returned, and checked
     * exceptions propagate to the caller.
     */
    private void handleActionGetPage(ArrayList<FilterItem> filterLists) throws TimeoutException, DeniedByServerException, ServerException, IOGeneralException, NotFound404Exception, UnauthorizedException, ExpectationFailedException {

        ApiFilter apiFilter = new ApiFilter();
        if(filterLists != null) {
            for (FilterItem filterItem : filterLists) {
                apiFilter.addFilter(filterItem);
            }
        }
        String filtersString = apiFilter.toString();

        CoreNetworkUtils coreNetworkUtils = new CoreNetworkUtils();
        // Unlike handleActionGet, the method here is not fixed: URLUtils.getHTTPMethod chooses it,
        // and the serialized filters are sent as the request body.
        Object dataFetched  = coreNetworkUtils.post(URLUtils.getBulkGetterURLFor("Expense", null, getApplicationContext(), null), getApplicationContext(), filtersString, URLUtils.getArrayClassFor("Expense"), URLUtils.getHTTPMethod("Expense"), false, false, null);
        if (dataFetched != null) {
            BulkCRUDS.bulkInsert(getApplicationContext(),"Expense",dataFetched);
        }


    }
}
