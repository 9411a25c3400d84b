/*
 * Fetches one vendor bill on the IntentService worker thread, either as a single model returned to
 * receivers or through a filtered bulk query whose results are written to local storage.
 * startActionGet packs the bill ID and a filter-mode flag into an intent, and onHandleIntent reads
 * them back, sends a started broadcast and picks a path from the flag. The direct path calls
 * handleActionGet and puts the returned model in the success broadcast. The filtered path builds
 * filter items, hands them to handleActionGetPage, which posts them and bulk-inserts the response.
 * Every outcome is reported through LocalBroadcastManager, so only receivers in this process hear
 * it.
 */
package com.jalvovex.core.ui.vendorbill.detailedfetchservice;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.media.DeniedByServerException;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.jalvovex.core.global.URLUtils;
import com.jalvovex.core.global.filters.VendorBillFilterPref;
import com.jalvovex.core.model.apifilter.ApiFilter;
import com.jalvovex.core.model.apifilter.FilterItem;
import com.jalvovex.core.model.exceptions.IOGeneralException;
import com.jalvovex.core.model.exceptions.NotFound404Exception;
import com.jalvovex.core.model.exceptions.ServerException;
import com.jalvovex.core.model.exceptions.TimeoutException;
import com.jalvovex.core.model.exceptions.UnauthorizedException;
import com.jalvovex.core.model.vendorbill.VendorBillModel;
import com.jalvovex.core.poseidon.http.CoreNetworkUtils;
import com.jalvovex.core.poseidon.storage.BulkCRUDS;
import com.jalvovex.core.poseidon.sync.CoreSync;
import com.jalvovex.core.ui.filter.add.FilterSaveModel;
import com.jalvovex.core.ui.filter.utils.FilterUtils;

import java.util.ArrayList;
import java.util.Iterator;

public class VendorBillSingleSyncIntentService extends IntentService {
    /**
     * The only action startActionGet sets; onHandleIntent treats any action other than
     * ACTION_FORCE_STOP as a fetch.
     */
    private static final String ACTION_FETCH = "com.jalvovex.core.ui.detailedfetchservice.action.ACTION_FETCH";
    /**
     * Compared in onHandleIntent, but forceStop does not send this action; it calls stopService
     * instead.
     */
    private static final String ACTION_FORCE_STOP = "com.jalvovex.core.poseidon.sync.pagedsync.action.ACTION_FORCE_STOP_SINGLE";

    /**
     * Receivers must register with LocalBroadcastManager, since every broadcast here goes through
     * it rather than the system-wide broadcast.
     */
    public static final String BROADCAST_SINGLE_VENDORBILL_DOWNLOAD_STARTED_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_SINGLE_VENDORBILL_DOWNLOAD_STARTED_ACTION";
    public static final String BROADCAST_SINGLE_VENDORBILL_DOWNLOAD_SUCCESS_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_SINGLE_VENDORBILL_DOWNLOAD_SUCCESS_ACTION";
    /**
     * Both fetch paths send this action for every caught failure, with the exception's localized
     * message but without the bill ID.
     */
    public static final String BROADCAST_SINGLE_VENDORBILL_LIST_DOWNLOAD_FAILURE_ACTION = "com.jalvovex.core.poseidon.sync.detailedfetchservice.BROADCAST_SINGLE_VENDORBILL_LIST_DOWNLOAD_FAILURE_ACTION";


    static VendorBillDetailedFetchListener listener;

    /**
     * IntentService needs a no-argument constructor so the system can create the service; the
     * string names its worker thread.
     */
    public VendorBillSingleSyncIntentService() {
        super("VendorBillSingleSyncIntentService");
    }

    /**
     * Intents are queued and handled one at a time on the worker thread. With useListFilters true
     * the result is stored locally and the success broadcast carries only the ID; with false the
     * success broadcast carries the fetched model itself.
     */
    public static void startActionGet(Context context, String vendorBill_ID, boolean useListFilters) {
        Intent intent = new Intent(context, VendorBillSingleSyncIntentService.class);
        intent.setAction(ACTION_FETCH);
        intent.putExtra("com.jalvovex.core.ui.KEY_GUID", vendorBill_ID);
        intent.putExtra("com.jalvovex.core.ui.KEY_FILTER_MODE", useListFilters);
        context.startService(intent);
    }

    /**
     * Uses stopService rather than queuing an intent, so the request is handled on the main thread
     * and does not wait behind fetches already queued on the worker thread.
     */
    public static void forceStop(Context context) {
        Intent intent = new Intent(context, VendorBillSingleSyncIntentService.class);
        context.stopService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            String guid = null;

            // If the extra is missing, guid stays null and that null is passed to the ID filter or
            // to the model fetch.
            if (intent.hasExtra("com.jalvovex.core.ui.KEY_GUID"))
                guid = intent.getStringExtra("com.jalvovex.core.ui.KEY_GUID");

            // Defaults to false, so an intent without the flag takes the direct single-model path.
            Boolean simpleOrSmart = false;
            if (intent.hasExtra("com.jalvovex.core.ui.KEY_FILTER_MODE"))
                simpleOrSmart = intent.getBooleanExtra("com.jalvovex.core.ui.KEY_FILTER_MODE", false);

            final String action = intent.getAction();
            if (action.equalsIgnoreCase(ACTION_FORCE_STOP)) {
                stopSelf();
            } else {

                // Sent before the path is chosen, so receivers learn a fetch began even when it
                // fails immediately.
                Intent intentBraodCastDownloadStarted = new Intent(BROADCAST_SINGLE_VENDORBILL_DOWNLOAD_STARTED_ACTION);
                LocalBroadcastManager.getInstance(this).sendBroadcast(intentBraodCastDownloadStarted);

                if (simpleOrSmart) {
                    // This preference decides whether the user's saved list filters are merged
                    // with the ID filter or the ID filter is sent on its own.
                    Boolean shouldUseSavedFilters = VendorBillFilterPref.getShouldUseFiltersForVendorBillList(getApplicationContext());
                    ArrayList<FilterSaveModel> savedFilterList = new ArrayList<>();
                    // When saved filters are turned off, only the ID filter below is sent.
                    {
                        ArrayList<FilterItem> itemsForAPI = new ArrayList<>();
                        if (shouldUseSavedFilters) {
                            savedFilterList = VendorBillFilterPref.getVendorBillSavedFilter(getApplicationContext(), true);
                            // Turns the saved filter models into API filter items; with filters
                            // off, itemsForAPI stays empty until the ID filter is added.
                            itemsForAPI = FilterUtils.INSTANCE.getFilterItemsForFilterTobeApplied(savedFilterList, false, false);
                        }

                        ArrayList<String> ids = new ArrayList<>();
                        ids.add(guid);

                        // Restrict the saved list filters to the requested vendor bill
                        FilterItem filterItem = new FilterItem()
                                .withIsSibling(true)
                                .withConjunction(FilterItem.Conjunction.AND)
                                .withOperatorFieldStartEndValue("VendorBill_ID",
                                        FilterItem.Operator.EqualTo,
                                        guid,
                                        null);
                        // The ID filter is appended last and joined with AND as a sibling, so the
                        // query asks for this bill only if it also meets the saved filters. With
                        // two saved filters the list holds three items, the ID filter being third.
                        itemsForAPI.add(filterItem);

                        try {
                            handleActionGetPage(itemsForAPI);
                            // The success broadcast carries the ID but no model, because the
                            // fetched records were written to local storage by handleActionGetPage
                            // and receivers read them from there.
                            Intent intentBraodcast = new Intent(BROADCAST_SINGLE_VENDORBILL_DOWNLOAD_SUCCESS_ACTION);
                            intentBraodcast.putExtra("com.jalvovex.core.ui.KEY_GUID", guid);
                            intentBraodcast.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", "Downloaded.");
                            LocalBroadcastManager.getInstance(VendorBillSingleSyncIntentService.this).sendBroadcast(intentBraodcast);

                        } catch (NotFound404Exception e) {
                            // Each catch block builds the same failure broadcast; only the caught
                            // exception type differs.
                            Intent intentBraodcast = new Intent(BROADCAST_SINGLE_VENDORBILL_LIST_DOWNLOAD_FAILURE_ACTION);
                            intentBraodcast.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                            LocalBroadcastManager.getInstance(this).sendBroadcast(intentBraodcast);
                            e.printStackTrace();
                        } catch (com.jalvovex.core.model.exceptions.TimeoutException e) {
                            Intent intentBraodcast = new Intent(BROADCAST_SINGLE_VENDORBILL_LIST_DOWNLOAD_FAILURE_ACTION);
                            intentBraodcast.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                            LocalBroadcastManager.getInstance(this).sendBroadcast(intentBraodcast);
                            e.printStackTrace();
                        } catch (ServerException e) {
                            Intent intentBraodcast = new Intent(BROADCAST_SINGLE_VENDORBILL_LIST_DOWNLOAD_FAILURE_ACTION);
                            intentBraodcast.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                            LocalBroadcastManager.getInstance(this).sendBroadcast(intentBraodcast);
                            e.printStackTrace();
                            e.printStackTrace();
                        } catch (IOGeneralException e) {
                            Intent intentBraodcast = new Intent(BROADCAST_SINGLE_VENDORBILL_LIST_DOWNLOAD_FAILURE_ACTION);
                            intentBraodcast.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                            LocalBroadcastManager.getInstance(this).sendBroadcast(intentBraodcast);
                            e.printStackTrace();
                        } catch (UnauthorizedException e) {
                            Intent intentBraodcast = new Intent(BROADCAST_SINGLE_VENDORBILL_LIST_DOWNLOAD_FAILURE_ACTION);
                            intentBraodcast.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                            LocalBroadcastManager.getInstance(this).sendBroadcast(intentBraodcast);
                            e.printStackTrace();
                        } catch (DeniedByServerException e) {
                            Intent intentBraodcast = new Intent(BROADCAST_SINGLE_VENDORBILL_LIST_DOWNLOAD_FAILURE_ACTION);
                            intentBraodcast.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                            LocalBroadcastManager.getInstance(this).sendBroadcast(intentBraodcast);
                            e.printStackTrace();
                        } catch (com.jalvovex.core.model.exceptions.ExpectationFailedException e) {
                            // Only the filtered path catches this, because only
                            // handleActionGetPage declares it.
                            Intent intentBraodcast = new Intent(BROADCAST_SINGLE_VENDORBILL_LIST_DOWNLOAD_FAILURE_ACTION);
                            intentBraodcast.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                            LocalBroadcastManager.getInstance(this).sendBroadcast(intentBraodcast);
                            e.printStackTrace();
                        }
                    }

                } else {
                    try {
                        // The started broadcast at the top of onHandleIntent has already gone out,
                        // so receivers on this path get two started events.
                        Intent intentBraodCastDownloadStarted1 = new Intent(BROADCAST_SINGLE_VENDORBILL_DOWNLOAD_STARTED_ACTION);
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intentBraodCastDownloadStarted1);
                        // Blocks until CoreSync returns the bill for this ID; the result is cast
                        // to VendorBillModel.
                        final VendorBillModel model = handleActionGet(guid);

                        Intent intentBraodcast = new Intent(BROADCAST_SINGLE_VENDORBILL_DOWNLOAD_SUCCESS_ACTION);
                        intentBraodcast.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", "Downloaded.");
                        // The model travels inside the broadcast, so this call compiles only
                        // because VendorBillModel matches one of the Intent putExtra overloads.
                        intentBraodcast.putExtra("com.jalvovex.core.ui.key_model", model);
                        LocalBroadcastManager.getInstance(VendorBillSingleSyncIntentService.this).sendBroadcast(intentBraodcast);

                    } catch (NotFound404Exception e) {
                        Intent intentBraodcast = new Intent(BROADCAST_SINGLE_VENDORBILL_LIST_DOWNLOAD_FAILURE_ACTION);
                        intentBraodcast.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intentBraodcast);
                        e.printStackTrace();
                    } catch (com.jalvovex.core.model.exceptions.TimeoutException e) {
                        Intent intentBraodcast = new Intent(BROADCAST_SINGLE_VENDORBILL_LIST_DOWNLOAD_FAILURE_ACTION);
                        intentBraodcast.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intentBraodcast);
                        e.printStackTrace();
                    } catch (ServerException e) {
                        Intent intentBraodcast = new Intent(BROADCAST_SINGLE_VENDORBILL_LIST_DOWNLOAD_FAILURE_ACTION);
                        intentBraodcast.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intentBraodcast);
                        e.printStackTrace();
                        e.printStackTrace();
                    } catch (IOGeneralException e) {
                        Intent intentBraodcast = new Intent(BROADCAST_SINGLE_VENDORBILL_LIST_DOWNLOAD_FAILURE_ACTION);
                        intentBraodcast.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intentBraodcast);
                        e.printStackTrace();
                    } catch (UnauthorizedException e) {
                        Intent intentBraodcast = new Intent(BROADCAST_SINGLE_VENDORBILL_LIST_DOWNLOAD_FAILURE_ACTION);
                        intentBraodcast.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intentBraodcast);
                        e.printStackTrace();
                    } catch (DeniedByServerException e) {
                        Intent intentBraodcast = new Intent(BROADCAST_SINGLE_VENDORBILL_LIST_DOWNLOAD_FAILURE_ACTION);
                        intentBraodcast.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intentBraodcast);
                        e.printStackTrace();
                    }

                }
            }
        }
    }


    /**
     * Delegates to CoreSync using the resource name "VendorBills" and the given ID, passing its
     * checked exceptions up to onHandleIntent.
     */
    private VendorBillModel handleActionGet(String guid) throws IOGeneralException, TimeoutException, ServerException, UnauthorizedException, NotFound404Exception, DeniedByServerException {
        return (VendorBillModel) CoreSync.fetchModel(getApplicationContext(), "VendorBills", guid);
    }


    /**
     * Copies the items into an ApiFilter in list order, sends its string form as the request body
     * to the bulk getter URL for "VendorBills" with that resource's configured HTTP method and
     * array class, then stores the parsed result. A null list yields an empty filter.
     */
    private void handleActionGetPage(ArrayList<FilterItem> filterItems) throws TimeoutException, DeniedByServerException, ServerException, IOGeneralException, NotFound404Exception, UnauthorizedException, com.jalvovex.core.model.exceptions.ExpectationFailedException {
        ApiFilter filter = new ApiFilter();
        if(filterItems!=null){
            Iterator<FilterItem> filterIterator = filterItems.iterator();
            while (filterIterator.hasNext()) {
                FilterItem fItem = filterIterator.next();
                filter.addFilter(fItem);
            }
        }
        // The filter's toString output is the exact body posted to the server, so any change to
        // ApiFilter's string form changes the request.
        final String filterAsString = filter.toString();
        CoreNetworkUtils utils = new CoreNetworkUtils();
        Object obj = utils.post(URLUtils.getBulkGetterURLFor("VendorBills", null, getApplicationContext(), null), getApplicationContext(), filterAsString, URLUtils.getArrayClassFor("VendorBills"), URLUtils.getHTTPMethod("VendorBills"), false, false, null);
        // A null response stores nothing and raises no error, so onHandleIntent still sends a
        // success broadcast in that case.
        if(obj != null)
            BulkCRUDS.bulkInsert(getApplicationContext(), "VendorBills", obj);
    }

    /**
     * Callback contract pairing a success that receives the fetched model with a failure that
     * receives a message.
     */
    public interface VendorBillDetailedFetchListener {
        void freshDetailedVendorBillSuccess(VendorBillModel model);
        void freshDetailedVendorBillFailed(String message);
    }
}
