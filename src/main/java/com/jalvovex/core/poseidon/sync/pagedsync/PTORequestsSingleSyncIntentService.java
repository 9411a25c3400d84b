/*
 * Downloads one PTO request on the IntentService worker thread and reports the outcome through
 * local broadcasts. startActionGet puts a guid and a filter-mode flag into an intent, and
 * onHandleIntent reads them back and announces the start. With filter mode on, it builds a filter
 * list of any saved PTO list filters plus an ID condition, and handleActionGetPage posts it to the
 * bulk getter and bulk-inserts the rows. With filter mode off, handleActionGet fetches the record
 * by guid and updates it in local storage. Each caught failure becomes a failure broadcast that
 * carries the exception's localized message.
 */
package com.jalvovex.core.poseidon.sync.pagedsync;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.media.DeniedByServerException;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.jalvovex.core.global.URLUtils;
import com.jalvovex.core.global.filters.PtoFilterPref;
import com.jalvovex.core.model.PTORequestModel;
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
import com.jalvovex.core.poseidon.storage.crud.PTORequestCRUD;
import com.jalvovex.core.ui.filter.add.FilterSaveModel;
import com.jalvovex.core.ui.filter.utils.FilterUtils;

import java.util.ArrayList;

/**
 * An {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public class PTORequestsSingleSyncIntentService extends IntentService {
    /**
     * Action set by startActionGet; onHandleIntent treats any action that does not match the
     * force-stop string, ignoring case, as a download.
     */
    private static final String ACTION_GET = "com.jalvovex.core.poseidon.sync.pagedsync.action.ACTION_GET";

    /**
     * Local broadcast sent before any network work, so listeners can show progress before the
     * download result arrives.
     */
    public static final String BROADCAST_SIGNLE_PTO_DOWNLOAD_STARTED_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_SIGNLE_PTO_DOWNLOAD_STARTED_ACTION";
    /**
     * Success broadcast with "Downloaded." under the result-message key; the filter path also adds
     * the guid, the direct path adds the fetched model instead.
     */
    public static final String BROADCAST_SIGNLE_PTO_DOWNLOAD_SUCCESS_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_SIGNLE_PTO_DOWNLOAD_SUCCESS_ACTION";
    /**
     * Failure broadcast whose result-message extra is the caught exception's localized message,
     * which may be null; it carries no guid.
     */
    public static final String BROADCAST_SIGNLE_PTO_LIST_DOWNLOAD_FAILURE_ACTION = "com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_SIGNLE_PTO_LIST_DOWNLOAD_FAILURE_ACTION";
    /**
     * Action placed on the intent handed to stopService, and also checked in onHandleIntent, where
     * it leads to stopSelf.
     */
    private static final String ACTION_FORCE_STOP = "com.jalvovex.core.poseidon.sync.pagedsync.action.ACTION_FORCE_STOP_SINGLE";

    /**
     * IntentService needs a no-argument constructor for the system to create it; the name passed
     * up labels its worker thread.
     */
    public PTORequestsSingleSyncIntentService() {
        super("PTORequestsSingleSyncIntentService");
    }

    /**
     * Starts this service to download a single PTO request with the given guid. If
     * the service is already performing a task this action will be queued.
     */
    public static void startActionGet(Context context, String guid, Boolean useListFilters) {
        // The guid and flag go under the same extra keys onHandleIntent reads, so the key strings
        // in both places must stay identical.
        Intent intent = new Intent(context, PTORequestsSingleSyncIntentService.class);
        intent.setAction(ACTION_GET);
        intent.putExtra("com.jalvovex.core.ui.KEY_GUID", guid);
        intent.putExtra("com.jalvovex.core.ui.KEY_FILTER_MODE", useListFilters);
        // startService delivers the intent to onHandleIntent on the worker thread, after any
        // intents already queued.
        context.startService(intent);
    }

    /**
     * Stops this service
     */
    public static void forceStop(Context context) {
        Intent intent = new Intent(context, PTORequestsSingleSyncIntentService.class);
        intent.setAction(ACTION_FORCE_STOP);
        context.stopService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A null intent does nothing; no broadcast of any kind is sent.
        if (intent != null) {
            // Defaults when extras are absent: a null guid and the direct (unfiltered) download
            // path.
            String guid = null;
            Boolean isFilterModeEnabled = false;
            if (intent.hasExtra("com.jalvovex.core.ui.KEY_GUID")) {
                guid = intent.getStringExtra("com.jalvovex.core.ui.KEY_GUID");
            }
            if (intent.hasExtra("com.jalvovex.core.ui.KEY_FILTER_MODE")) {
                isFilterModeEnabled = intent.getBooleanExtra("com.jalvovex.core.ui.KEY_FILTER_MODE", false);
            }

            // Only the force-stop action ends the service here; every other action falls through
            // to a download.
            if (intent.getAction().equalsIgnoreCase(ACTION_FORCE_STOP)) {
                this.stopSelf();
            } else {
                Intent intent4 = new Intent(BROADCAST_SIGNLE_PTO_DOWNLOAD_STARTED_ACTION);
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent4);
                if (isFilterModeEnabled) {
                    // The preference decides whether the saved list filters are merged in; when it
                    // is false, the list stays empty until the ID condition is added.
                    Boolean shouldUseFilterForLabour = PtoFilterPref.getShouldUseFiltersForPtoList(getApplicationContext());
                    ArrayList<FilterItem> filterItemArrayList = new ArrayList<>();
                    // When list filters are switched off, only the ID condition is sent.
                    {
                        if (shouldUseFilterForLabour) {
                            ArrayList<FilterSaveModel> filterSaveModelList = PtoFilterPref.getPtoSavedFilter(getApplicationContext(), true);
                            FilterUtils filterUtils = FilterUtils.INSTANCE;
                            // Converts the stored filter models into FilterItem conditions,
                            // replacing the empty list created above.
                            filterItemArrayList = filterUtils.getFilterItemsForFilterTobeApplied(filterSaveModelList, false, false);
                        }
                        ArrayList<String> entityPropertyNameList = new ArrayList<>();
                        entityPropertyNameList.add(guid);
                        // Restrict the saved list filters to the requested PTO request
                        FilterItem filterItem = new FilterItem().withIsSibling(true).withConjunction(FilterItem.Conjunction.AND).withOperatorFieldStartEndValue("PTORequests_ID", FilterItem.Operator.EqualTo, guid, null);
                        filterItemArrayList.add(filterItem);
                        try {
                            // handleActionGetPage throws on failure, so the success broadcast
                            // below is reached only after the request completed and any non-null
                            // result was bulk-inserted.
                            handleActionGetPage(filterItemArrayList);
                            Intent intent3 = new Intent(BROADCAST_SIGNLE_PTO_DOWNLOAD_SUCCESS_ACTION);
                            // The success broadcast here holds the guid but no model, because the
                            // rows go into local storage instead of being returned.
                            intent3.putExtra("com.jalvovex.core.ui.KEY_GUID", guid);
                            intent3.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", "Downloaded.");
                            LocalBroadcastManager.getInstance(this).sendBroadcast(intent3);
                        } catch (NotFound404Exception e) {
                            // Each catch below sends the same failure broadcast; only these seven
                            // checked types are caught, so a runtime exception escapes with no
                            // failure broadcast.
                            Intent intent2 = new Intent(BROADCAST_SIGNLE_PTO_LIST_DOWNLOAD_FAILURE_ACTION);
                            intent2.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                            LocalBroadcastManager.getInstance(this).sendBroadcast(intent2);
                            e.printStackTrace();
                        } catch (TimeoutException e) {
                            Intent intent2 = new Intent(BROADCAST_SIGNLE_PTO_LIST_DOWNLOAD_FAILURE_ACTION);
                            intent2.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                            LocalBroadcastManager.getInstance(this).sendBroadcast(intent2);
                            e.printStackTrace();
                        } catch (ServerException e) {
                            Intent intent2 = new Intent(BROADCAST_SIGNLE_PTO_LIST_DOWNLOAD_FAILURE_ACTION);
                            intent2.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                            LocalBroadcastManager.getInstance(this).sendBroadcast(intent2);
                            e.printStackTrace();
                            e.printStackTrace();
                        } catch (IOGeneralException e) {
                            Intent intent2 = new Intent(BROADCAST_SIGNLE_PTO_LIST_DOWNLOAD_FAILURE_ACTION);
                            intent2.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                            LocalBroadcastManager.getInstance(this).sendBroadcast(intent2);
                            e.printStackTrace();
                        } catch (UnauthorizedException e) {
                            Intent intent2 = new Intent(BROADCAST_SIGNLE_PTO_LIST_DOWNLOAD_FAILURE_ACTION);
                            intent2.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                            LocalBroadcastManager.getInstance(this).sendBroadcast(intent2);
                            e.printStackTrace();
                        } catch (DeniedByServerException e) {
                            Intent intent2 = new Intent(BROADCAST_SIGNLE_PTO_LIST_DOWNLOAD_FAILURE_ACTION);
                            intent2.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                            LocalBroadcastManager.getInstance(this).sendBroadcast(intent2);
                            e.printStackTrace();
                        } catch (ExpectationFailedException e) {
                            Intent intent2 = new Intent(BROADCAST_SIGNLE_PTO_LIST_DOWNLOAD_FAILURE_ACTION);
                            intent2.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                            LocalBroadcastManager.getInstance(this).sendBroadcast(intent2);
                            e.printStackTrace();
                        }
                    }

                } else {
                    // Direct path: a single GET by guid with no saved filters applied.
                    try {
                        Intent intent2 = new Intent(BROADCAST_SIGNLE_PTO_DOWNLOAD_STARTED_ACTION);
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intent2);

                        // handleActionGet returns null when the network call yields nothing; the
                        // success broadcast below is still sent, with a null model.
                        PTORequestModel model = handleActionGet(guid);
                        Intent intent3 = new Intent(BROADCAST_SIGNLE_PTO_DOWNLOAD_SUCCESS_ACTION);
                        intent3.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", "Downloaded.");
                        intent3.putExtra("com.jalvovex.core.ui.key_model", model);
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intent3);
                    } catch (NotFound404Exception e) {
                        // Failure handling matches the filter path: same broadcast action,
                        // localized message only.
                        Intent intent2 = new Intent(BROADCAST_SIGNLE_PTO_LIST_DOWNLOAD_FAILURE_ACTION);
                        intent2.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intent2);
                        e.printStackTrace();
                    } catch (TimeoutException e) {
                        Intent intent2 = new Intent(BROADCAST_SIGNLE_PTO_LIST_DOWNLOAD_FAILURE_ACTION);
                        intent2.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intent2);
                        e.printStackTrace();
                    } catch (ServerException e) {
                        Intent intent2 = new Intent(BROADCAST_SIGNLE_PTO_LIST_DOWNLOAD_FAILURE_ACTION);
                        intent2.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intent2);
                        e.printStackTrace();
                        e.printStackTrace();
                    } catch (IOGeneralException e) {
                        Intent intent2 = new Intent(BROADCAST_SIGNLE_PTO_LIST_DOWNLOAD_FAILURE_ACTION);
                        intent2.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intent2);
                        e.printStackTrace();
                    } catch (UnauthorizedException e) {
                        Intent intent2 = new Intent(BROADCAST_SIGNLE_PTO_LIST_DOWNLOAD_FAILURE_ACTION);
                        intent2.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intent2);
                        e.printStackTrace();
                    } catch (DeniedByServerException e) {
                        Intent intent2 = new Intent(BROADCAST_SIGNLE_PTO_LIST_DOWNLOAD_FAILURE_ACTION);
                        intent2.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intent2);
                        e.printStackTrace();
                    } catch (ExpectationFailedException e) {
                        Intent intent2 = new Intent(BROADCAST_SIGNLE_PTO_LIST_DOWNLOAD_FAILURE_ACTION);
                        intent2.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intent2);
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Downloads the PTO request with the given guid and stores it locally.
     */
    private PTORequestModel handleActionGet(String taskGuid) throws TimeoutException, DeniedByServerException, ServerException, IOGeneralException, NotFound404Exception, UnauthorizedException, ExpectationFailedException {
        // Builds the URL by appending the guid straight onto the simple-get URL for "PTORequest"
        // with no separator added; a null guid is appended as the text "null".
        CoreNetworkUtils networkUtils = new CoreNetworkUtils();

        Class clazz = PTORequestModel.class;
        String urlToGet = com.jalvovex.core.global.URLUtils.getSimpleGetURLFor("PTORequest", getApplicationContext()) + taskGuid;

        // Issues a GET with a null body, asking for the response to be read as a PTORequestModel;
        // failures surface as the checked exceptions declared above.
        Object result = networkUtils.post(urlToGet, getApplicationContext(), null, clazz, "GET", false, false, null);

        // Only a non-null result is written through PTORequestCRUD.update; a null result is
        // returned to the caller unchanged.
        if (result != null) {
            PTORequestCRUD.update(getApplicationContext(), (PTORequestModel) result);
        }
        return (PTORequestModel) result;
    }

    /**
     * Copies each FilterItem into an ApiFilter in list order; a null list produces a filter with
     * no conditions.
     */
    private void handleActionGetPage(ArrayList<FilterItem> filterItemArrayList) throws TimeoutException, DeniedByServerException, ServerException, IOGeneralException, NotFound404Exception, UnauthorizedException, ExpectationFailedException {
        ApiFilter apiFilter = new ApiFilter();
        if (filterItemArrayList != null) {
            for (FilterItem item : filterItemArrayList) {
                apiFilter.addFilter(item);
            }
        }
        // The ApiFilter's string form becomes the request body sent to the bulk getter URL.
        String priperty_value = apiFilter.toString();
        CoreNetworkUtils networkUtils = new CoreNetworkUtils();
        // The result class and HTTP method are looked up for "PTORequest" rather than fixed here,
        // so they follow whatever URLUtils returns for that entity.
        Object result = networkUtils.post(com.jalvovex.core.global.URLUtils.getBulkGetterURLFor("PTORequest", null, getApplicationContext(), null), getApplicationContext(), priperty_value,
                com.jalvovex.core.global.URLUtils.getArrayClassFor("PTORequest"),
                com.jalvovex.core.global.URLUtils.getHTTPMethod("PTORequest"), false, false, null);
        // A non-null result is bulk-inserted into local storage; nothing is returned, so callers
        // learn of success only through the absence of an exception.
        if (result != null) {
            BulkCRUDS.bulkInsert(getApplicationContext(), "PTORequest", result);
        }
    }
}
