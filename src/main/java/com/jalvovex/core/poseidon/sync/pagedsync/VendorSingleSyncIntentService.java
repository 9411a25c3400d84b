/*
 * Fetches one vendor from the server in the background and reports the outcome through local
 * broadcasts. startActionGet queues an intent carrying the vendor GUID and a mode flag, and
 * onHandleIntent reads both on the IntentService worker thread. When the flag is true it runs a
 * filtered bulk query through handleActionGetPage, which combines the saved vendor list filters
 * with a Vendor_ID match; otherwise it runs a direct GET by GUID through handleActionGet. Both
 * paths write the response to local storage before the success broadcast goes out. Each of the
 * seven declared checked exceptions becomes a failure broadcast carrying its localized message.
 */
package com.jalvovex.core.poseidon.sync.pagedsync;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.media.DeniedByServerException;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.jalvovex.core.global.URLUtils;
import com.jalvovex.core.global.filters.VendorFilterPref;
import com.jalvovex.core.model.VendorModel;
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
import com.jalvovex.core.poseidon.storage.crud.VendorCRUD;
import com.jalvovex.core.ui.filter.add.FilterSaveModel;
import com.jalvovex.core.ui.filter.utils.FilterUtils;

import java.util.ArrayList;

public class VendorSingleSyncIntentService extends IntentService {

    /**
     * onHandleIntent never compares against ACTION_GET: it checks only for ACTION_FORCE_STOP and
     * treats every other action as a fetch.
     */
    private static final String ACTION_GET = "com.jalvovex.core.poseidon.sync.pagedsync.action.ACTION_GET";
    private static final String ACTION_FORCE_STOP = "com.jalvovex.core.poseidon.sync.pagedsync.action.ACTION_FORCE_STOP_SINGLE";

    /**
     * These go through LocalBroadcastManager, so only receivers registered in this app process get
     * them. Started is sent before any network call, success after the response is stored, and
     * failure when a checked exception is caught.
     */
    public static final String BROADCAST_SIGNLE_VENDOR_DOWNLOAD_STARTED_ACTION   = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_SIGNLE_VENDOR_DOWNLOAD_STARTED_ACTION";
    public static final String BROADCAST_SIGNLE_VENDOR_DOWNLOAD_SUCCESS_ACTION   = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_SIGNLE_VENDOR_DOWNLOAD_SUCCESS_ACTION";
    public static final String BROADCAST_SIGNLE_VENDOR_LIST_DOWNLOAD_FAILURE_ACTION = "com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_SIGNLE_VENDOR_LIST_DOWNLOAD_FAILURE_ACTION";

    public VendorSingleSyncIntentService() {
        super("VendorSingleSyncIntentService");
    }

    /**
     * action to notify service to fetch remote data.
     * @param context
     * @param GUID - The model GUID.
     * @param resetFilter - Flag whether to use saved filters on Vendor List Page.
     */
    public static void startActionGet(Context context, String GUID, Boolean resetFilter) {
        Intent intent = new Intent(context, VendorSingleSyncIntentService.class);
        intent.setAction(ACTION_GET);
        intent.putExtra("com.jalvovex.core.ui.KEY_GUID", GUID);
        // Stored as a boolean extra: true selects the filtered bulk path in onHandleIntent and
        // false selects the direct GET by GUID.
        intent.putExtra("com.jalvovex.core.ui.KEY_FILTER_MODE", resetFilter);
        // IntentService queues intents and handles them one at a time on its worker thread, so
        // repeated calls for different vendors run in sequence, not in parallel.
        context.startService(intent);
    }

    /**
     * force stop intent service
     * @param context
     */
    public static void forceStop(Context context){
        // This stops the service through stopService. The ACTION_FORCE_STOP check in
        // onHandleIntent only acts on intents that arrive through startService.
        Intent intent = new Intent(context, VendorSingleSyncIntentService.class);
        intent.setAction(ACTION_FORCE_STOP);
        context.stopService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        if (intent != null) {

            String GUID = null;
            // When an extra is missing, GUID stays null and the mode stays false, so the intent
            // falls through to the direct GET path.
            Boolean resetFilter  = false;

            if(intent.hasExtra("com.jalvovex.core.ui.KEY_GUID")) {
                GUID = intent.getStringExtra("com.jalvovex.core.ui.KEY_GUID");
            }

            if(intent.hasExtra("com.jalvovex.core.ui.KEY_FILTER_MODE")) {
                resetFilter = intent.getBooleanExtra("com.jalvovex.core.ui.KEY_FILTER_MODE",false);
            }

            final String action = intent.getAction();
            // A force-stop intent ends the service before the started broadcast, so receivers get
            // no started, success or failure event for it.
            if(action.equalsIgnoreCase(ACTION_FORCE_STOP)) {
                stopSelf();
                return;
            }

            // This started broadcast is sent for both paths, before the mode flag is checked.
            Intent Si = new Intent(BROADCAST_SIGNLE_VENDOR_DOWNLOAD_STARTED_ACTION);
            LocalBroadcastManager.getInstance(VendorSingleSyncIntentService.this).sendBroadcast(Si);

            if(resetFilter) {

                // The preference is read again for every intent, so a change in it affects the
                // next fetch.
                boolean isVendorListFilter = VendorFilterPref.getShouldUseFiltersForVendorList(getApplicationContext());

                ArrayList<FilterSaveModel> vendorFilter = new ArrayList<>();
                // When list filters are switched off, the request carries only the vendor ID
                // filter below.
                if(isVendorListFilter) {
                    vendorFilter = VendorFilterPref.getVendorSavedFilter(getApplicationContext(),true);
                }
                {
                    FilterUtils utils = FilterUtils.INSTANCE;
                    // The saved filters become FilterItems here, and the Vendor_ID condition is
                    // then appended to whatever list this returns.
                    ArrayList<FilterItem> filteritems = utils.getFilterItemsForFilterTobeApplied(vendorFilter,false,false);
                    ArrayList<String> selectedVendor = new ArrayList<>();
                    selectedVendor.add(GUID);

                    // The GUID match is joined with AND, so the query returns the vendor only if
                    // it also passes the saved filters. For example, with a saved filter on status
                    // Active, the request asks for status Active AND Vendor_ID equal to the GUID,
                    // and it comes back empty if that vendor is inactive.
                    filteritems.add(new FilterItem()
                            .withIsSibling(true)
                            .withConjunction(FilterItem.Conjunction.AND)
                            .withOperatorFieldStartEndValue("Vendor_ID",
                                    FilterItem.Operator.EqualTo, GUID,
                                    null)
                    );
                    // The success broadcast is reached only when handleActionGetPage returns
                    // without throwing. An unchecked exception is not caught here and produces no
                    // failure broadcast.
                    try {
                        handleActionGetPage(filteritems);

                        Intent si = new Intent(BROADCAST_SIGNLE_VENDOR_DOWNLOAD_SUCCESS_ACTION);
                        // The filtered path reports the GUID but no model, because
                        // handleActionGetPage bulk-inserts the results without returning them.
                        si.putExtra("com.jalvovex.core.ui.KEY_GUID",GUID);
                        si.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE","Downloaded.");
                        LocalBroadcastManager.getInstance(VendorSingleSyncIntentService.this).sendBroadcast(si);

                    } catch (NotFound404Exception e) {
                        // Every catch sends the same failure broadcast with the exception's
                        // localized message. Unlike the success broadcast, it carries no GUID.
                        Intent si = new Intent(BROADCAST_SIGNLE_VENDOR_LIST_DOWNLOAD_FAILURE_ACTION);
                        si.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE",e.getLocalizedMessage());
                        LocalBroadcastManager.getInstance(VendorSingleSyncIntentService.this).sendBroadcast(si);
                        e.printStackTrace();
                    } catch (TimeoutException e) {
                        Intent si = new Intent(BROADCAST_SIGNLE_VENDOR_LIST_DOWNLOAD_FAILURE_ACTION);
                        si.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE",e.getLocalizedMessage());
                        LocalBroadcastManager.getInstance(VendorSingleSyncIntentService.this).sendBroadcast(si);
                        e.printStackTrace();
                    } catch (ServerException e) {
                        Intent si = new Intent(BROADCAST_SIGNLE_VENDOR_LIST_DOWNLOAD_FAILURE_ACTION);
                        si.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE",e.getLocalizedMessage());
                        LocalBroadcastManager.getInstance(VendorSingleSyncIntentService.this).sendBroadcast(si);
                        e.printStackTrace();
                        e.printStackTrace();
                    } catch (IOGeneralException e) {
                        Intent si = new Intent(BROADCAST_SIGNLE_VENDOR_LIST_DOWNLOAD_FAILURE_ACTION);
                        si.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE",e.getLocalizedMessage());
                        LocalBroadcastManager.getInstance(VendorSingleSyncIntentService.this).sendBroadcast(si);
                        e.printStackTrace();
                    } catch (UnauthorizedException e) {
                        Intent si = new Intent(BROADCAST_SIGNLE_VENDOR_LIST_DOWNLOAD_FAILURE_ACTION);
                        si.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE",e.getLocalizedMessage());
                        LocalBroadcastManager.getInstance(VendorSingleSyncIntentService.this).sendBroadcast(si);
                        e.printStackTrace();
                    } catch (DeniedByServerException e) {
                        Intent si = new Intent(BROADCAST_SIGNLE_VENDOR_LIST_DOWNLOAD_FAILURE_ACTION);
                        si.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE",e.getLocalizedMessage());
                        LocalBroadcastManager.getInstance(VendorSingleSyncIntentService.this).sendBroadcast(si);
                        e.printStackTrace();
                    } catch (ExpectationFailedException e) {
                        Intent si = new Intent(BROADCAST_SIGNLE_VENDOR_LIST_DOWNLOAD_FAILURE_ACTION);
                        si.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE",e.getLocalizedMessage());
                        LocalBroadcastManager.getInstance(VendorSingleSyncIntentService.this).sendBroadcast(si);
                        e.printStackTrace();
                    }
                }



            } else {
                try {

                    // This path sends a second started broadcast after the one sent before the
                    // mode check, so receivers see two started events for a direct fetch.
                    Intent sii = new Intent(BROADCAST_SIGNLE_VENDOR_DOWNLOAD_STARTED_ACTION);
                    LocalBroadcastManager.getInstance(VendorSingleSyncIntentService.this).sendBroadcast(sii);

                    // The result can be null when the server returns nothing. The success
                    // broadcast is still sent in that case, with a null model extra.
                    VendorModel vendorModel = handleActionGet(GUID);

                    Intent si = new Intent(BROADCAST_SIGNLE_VENDOR_DOWNLOAD_SUCCESS_ACTION);
                    si.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE","Downloaded.");
                    // Unlike the filtered path, this success broadcast carries the fetched model
                    // and no GUID extra.
                    si.putExtra("com.jalvovex.core.ui.key_model",vendorModel);
                    LocalBroadcastManager.getInstance(VendorSingleSyncIntentService.this).sendBroadcast(si);

                } catch (NotFound404Exception e) {
                    // The failure handling is the same as in the filtered path: one broadcast with
                    // the localized message, then a stack trace.
                    Intent si = new Intent(BROADCAST_SIGNLE_VENDOR_LIST_DOWNLOAD_FAILURE_ACTION);
                    si.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE",e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(VendorSingleSyncIntentService.this).sendBroadcast(si);
                    e.printStackTrace();
                } catch (TimeoutException e) {
                    Intent si = new Intent(BROADCAST_SIGNLE_VENDOR_LIST_DOWNLOAD_FAILURE_ACTION);
                    si.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE",e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(VendorSingleSyncIntentService.this).sendBroadcast(si);
                    e.printStackTrace();
                } catch (ServerException e) {
                    Intent si = new Intent(BROADCAST_SIGNLE_VENDOR_LIST_DOWNLOAD_FAILURE_ACTION);
                    si.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE",e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(VendorSingleSyncIntentService.this).sendBroadcast(si);
                    e.printStackTrace();
                    e.printStackTrace();
                } catch (IOGeneralException e) {
                    Intent si = new Intent(BROADCAST_SIGNLE_VENDOR_LIST_DOWNLOAD_FAILURE_ACTION);
                    si.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE",e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(VendorSingleSyncIntentService.this).sendBroadcast(si);
                    e.printStackTrace();
                } catch (UnauthorizedException e) {
                    Intent si = new Intent(BROADCAST_SIGNLE_VENDOR_LIST_DOWNLOAD_FAILURE_ACTION);
                    si.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE",e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(VendorSingleSyncIntentService.this).sendBroadcast(si);
                    e.printStackTrace();
                } catch (DeniedByServerException e) {
                    Intent si = new Intent(BROADCAST_SIGNLE_VENDOR_LIST_DOWNLOAD_FAILURE_ACTION);
                    si.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE",e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(VendorSingleSyncIntentService.this).sendBroadcast(si);
                    e.printStackTrace();
                } catch (ExpectationFailedException e) {
                    Intent si = new Intent(BROADCAST_SIGNLE_VENDOR_LIST_DOWNLOAD_FAILURE_ACTION);
                    si.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE",e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(VendorSingleSyncIntentService.this).sendBroadcast(si);
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Handle download and persistent for 'Vendor' locally.
     * @param GUID
     */
    private VendorModel handleActionGet(String GUID) throws TimeoutException, DeniedByServerException, ServerException, IOGeneralException, NotFound404Exception, UnauthorizedException, ExpectationFailedException {
        // A new CoreNetworkUtils is created on every call, so no network state is kept between
        // fetches.
        CoreNetworkUtils coreNetworkUtils = new CoreNetworkUtils();
        // The GUID is appended directly to the Vendor simple-getter URL. The call sends no body,
        // uses method GET and asks for the response to be parsed as a single VendorModel.
        Object object = coreNetworkUtils.post(URLUtils.getSimpleGetURLFor("Vendor",getApplicationContext())+GUID,
                getApplicationContext(),
                null,
                VendorModel.class,
                "GET",
                false,false,
                null);
        // The response is stored only when it is non-null. A null is returned to onHandleIntent
        // unchanged and reaches the success broadcast as the model.
        if(object != null) {
            VendorCRUD.update(getApplicationContext(),(VendorModel)object);
        }
        return (VendorModel) object;
    }

    /**
     * Handle download and persistent
     */
    private void handleActionGetPage(ArrayList<FilterItem> filterItems) throws TimeoutException, DeniedByServerException, ServerException, IOGeneralException, NotFound404Exception, UnauthorizedException, ExpectationFailedException {
        // The ApiFilter collects the items in list order, so the Vendor_ID condition appended by
        // onHandleIntent comes after the saved filters.
        ApiFilter filter = new ApiFilter();

        // A null list adds no conditions, and the request then carries an empty filter.
        if(filterItems != null) {
            for (FilterItem item : filterItems) {
                filter.addFilter(item);
            }
        }

        // The filter's toString output is sent as the request body of the bulk query.
        String filterString =  filter.toString();

        CoreNetworkUtils coreNetworkUtils = new CoreNetworkUtils();
        // The URL, the expected array response class and the HTTP method all come from URLUtils
        // for the "Vendor" entity, not from fixed values in this class.
        Object object = coreNetworkUtils.post(URLUtils.getBulkGetterURLFor("Vendor",null,getApplicationContext(),null),
                getApplicationContext(),
                filterString,
                URLUtils.getArrayClassFor("Vendor"),
                URLUtils.getHTTPMethod("Vendor"),
                false,false,
                null);
        // The whole response is handed to BulkCRUDS, which receives it as an Object under the
        // "Vendor" entity name.
        if(object != null) {
            BulkCRUDS.bulkInsert(getApplicationContext(),"Vendor",object);
        }
    }
}
