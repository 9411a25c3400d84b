/*
 * Runs a single-client download on the IntentService worker thread in one of two modes, chosen by
 * a boolean extra. In direct mode the client is fetched by guid from a single-record URL and
 * written through ClientCRUD. In filter mode, the saved client-list filters (when enabled) plus a
 * Client_ID equality condition are sent as a request body to the bulk client URL, and the response
 * is bulk-inserted. Results go out only as local broadcasts: a started action, then a success
 * action or a failure action carrying the exception's localized message. startActionGet builds the
 * intent the worker reads, while forceStop goes through stopService.
 */
package com.jalvovex.core.poseidon.sync.pagedsync;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.media.DeniedByServerException;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.jalvovex.core.global.URLUtils;
import com.jalvovex.core.global.filters.ClientFilterPref;
import com.jalvovex.core.model.ClientModel;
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
import com.jalvovex.core.poseidon.storage.crud.ClientCRUD;
import com.jalvovex.core.ui.filter.add.FilterSaveModel;
import com.jalvovex.core.ui.filter.utils.FilterUtils;

import java.util.ArrayList;

/**
 * An {@link IntentService} that downloads a single client, either directly or
 * through the client list filters, and reports the result via local broadcasts.
 */
public class ClientSingleSyncIntentService extends IntentService {

    /**
     * Action set by startActionGet; onHandleIntent handles any action other than ACTION_FORCE_STOP
     * as a download, so this value is never compared directly.
     */
    private static final String ACTION_GET = "com.jalvovex.core.poseidon.sync.pagedsync.action.ACTION_GET";

    /**
     * Action on the intent built by forceStop; onHandleIntent calls stopSelf when it receives an
     * intent with this action, compared case-insensitively.
     */
    private static final String ACTION_FORCE_STOP = "com.jalvovex.core.poseidon.sync.pagedsync.action.ACTION_FORCE_STOP_SINGLE";

    /**
     * Sent before any network work on both paths, with no extras.
     */
    public static final String BROADCAST_SIGNLE_CLIENT_DOWNLOAD_STARTED_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_SIGNLE_CLIENT_DOWNLOAD_STARTED_ACTION";

    /**
     * On the filter path this action carries the guid and a message; on the direct path it carries
     * the message and the downloaded model.
     */
    public static final String BROADCAST_SIGNLE_CLIENT_DOWNLOAD_SUCCESS_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_SIGNLE_CLIENT_DOWNLOAD_SUCCESS_ACTION";

    /**
     * Failure action for every caught exception on both paths, with the localized message as its
     * only extra; its package segment differs from the other two actions, so receivers must
     * register this exact string.
     */
    public static final String BROADCAST_SIGNLE_CLIENT_LIST_DOWNLOAD_FAILURE_ACTION = "com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_SIGNLE_CLIENT_LIST_DOWNLOAD_FAILURE_ACTION";


    /**
     * IntentService uses the name passed to super to name its worker thread.
     */
    public ClientSingleSyncIntentService() {
        super("ClientSingleSyncIntentService");
    }

    /**
     * Starts this service to download the client with the given guid. If
     * the service is already performing a task this action will be queued.
     *
     * @see IntentService
     */
    public static void startActionGet(Context context, String guid, Boolean useListFilters) {
        Intent intent = new Intent(context, ClientSingleSyncIntentService.class);
        intent.setAction(ACTION_GET);
        // This guid key is also the one the filter-path success broadcast uses to echo the guid
        // back.
        intent.putExtra("com.jalvovex.core.ui.KEY_GUID", guid);
        // Read back in onHandleIntent with false as default; true selects the filter-based bulk
        // download.
        intent.putExtra("com.jalvovex.core.ui.KEY_FILTER_MODE", useListFilters);
        context.startService(intent);
    }

    public static void forceStop(Context context){
        // stopService asks the system to stop the service directly; the intent only identifies the
        // service component.
        Intent intent = new Intent(context, ClientSingleSyncIntentService.class);
        intent.setAction(ACTION_FORCE_STOP);
        context.stopService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Intents are handled one at a time on the single worker thread; a null intent is ignored.
        if (intent != null) {
            String guid = null;
            if(intent.hasExtra("com.jalvovex.core.ui.KEY_GUID"))
                guid = intent.getStringExtra("com.jalvovex.core.ui.KEY_GUID");
            // Both extras are optional: a missing guid stays null and a missing mode falls back to
            // the direct download.
            Boolean useFilterMode = false;
            if(intent.hasExtra("com.jalvovex.core.ui.KEY_FILTER_MODE"))
                useFilterMode = intent.getBooleanExtra("com.jalvovex.core.ui.KEY_FILTER_MODE",false);
            final String action = intent.getAction();
            if (action.equalsIgnoreCase(ACTION_FORCE_STOP)) {
                stopSelf();
            } else {
                // Started is broadcast before the mode check, so both paths announce it before any
                // network call.
                Intent startedIntent = new Intent(BROADCAST_SIGNLE_CLIENT_DOWNLOAD_STARTED_ACTION);
                LocalBroadcastManager.getInstance(ClientSingleSyncIntentService.this)
                        .sendBroadcast(startedIntent);

                if(useFilterMode){
                    // Read on every intent, so a change to this preference applies to the next
                    // queued download.
                    Boolean applyFilterInListView = ClientFilterPref.getShouldUseFiltersForClientList(
                            getApplicationContext());
                    // Starts empty so that, when list filters are disabled, the request holds only
                    // the Client_ID condition added below.
                    ArrayList<FilterItem> list = new ArrayList<>();

                    // The saved list filters are applied only when list filters are enabled in
                    // ClientFilterPref.
                    {

                        // Saved filters are loaded whether or not the preference is on; the flag
                        // only decides whether they are converted.
                        ArrayList<FilterSaveModel> filterModels = ClientFilterPref
                                .getClientSavedFilter(getApplicationContext(), true);

                        if (applyFilterInListView)
                            list = FilterUtils.INSTANCE.getFilterItemsForFilterTobeApplied(filterModels, false,false);
                        ArrayList<String> linkedIds = new ArrayList<>();
                        linkedIds.add(guid);

                        // Restrict the saved list filters to the requested client.
                        list.add(new FilterItem().withIsSibling(true)
                                .withConjunction(FilterItem.Conjunction.AND)
                                .withOperatorFieldStartEndValue("Client_ID",
                                        FilterItem.Operator.EqualTo,
                                        guid, null));

                        try {
                            // A checked failure here skips the success broadcast and lands in one
                            // of the catch blocks below.
                            handleActionGetPage(list);
                            Intent downloadSucessIntent = new Intent(BROADCAST_SIGNLE_CLIENT_DOWNLOAD_SUCCESS_ACTION);
                            // Only this path echoes the guid back, because handleActionGetPage
                            // returns nothing that identifies the downloaded client.
                            downloadSucessIntent.putExtra("com.jalvovex.core.ui.KEY_GUID",guid);
                            downloadSucessIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE","Downloaded.");
                            LocalBroadcastManager.getInstance(ClientSingleSyncIntentService.this)
                                    .sendBroadcast(downloadSucessIntent);
                        } catch (NotFound404Exception e) {
                            // Each catch below sends the same failure broadcast with the
                            // exception's localized message and no guid; only the exception type
                            // differs, and exceptions not listed here are not caught.
                            Intent downloadFailedIntent = new Intent(BROADCAST_SIGNLE_CLIENT_LIST_DOWNLOAD_FAILURE_ACTION);
                            downloadFailedIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE",e.getLocalizedMessage());
                            LocalBroadcastManager.getInstance(ClientSingleSyncIntentService.this)
                                    .sendBroadcast(downloadFailedIntent);
                            e.printStackTrace();
                        } catch (TimeoutException e) {
                            Intent downloadFailedIntent = new Intent(BROADCAST_SIGNLE_CLIENT_LIST_DOWNLOAD_FAILURE_ACTION);
                            downloadFailedIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE",e.getLocalizedMessage());
                            LocalBroadcastManager.getInstance(ClientSingleSyncIntentService.this)
                                    .sendBroadcast(downloadFailedIntent);
                            e.printStackTrace();
                        } catch (ServerException e) {
                            Intent downloadFailedIntent = new Intent(BROADCAST_SIGNLE_CLIENT_LIST_DOWNLOAD_FAILURE_ACTION);
                            downloadFailedIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE",e.getLocalizedMessage());
                            LocalBroadcastManager.getInstance(ClientSingleSyncIntentService.this)
                                    .sendBroadcast(downloadFailedIntent);
                            e.printStackTrace();
                            e.printStackTrace();
                        } catch (IOGeneralException e) {
                            Intent downloadFailedIntent = new Intent(BROADCAST_SIGNLE_CLIENT_LIST_DOWNLOAD_FAILURE_ACTION);
                            downloadFailedIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE",e.getLocalizedMessage());
                            LocalBroadcastManager.getInstance(ClientSingleSyncIntentService.this)
                                    .sendBroadcast(downloadFailedIntent);
                            e.printStackTrace();
                        } catch (UnauthorizedException e) {
                            Intent downloadFailedIntent = new Intent(BROADCAST_SIGNLE_CLIENT_LIST_DOWNLOAD_FAILURE_ACTION);
                            downloadFailedIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE",e.getLocalizedMessage());
                            LocalBroadcastManager.getInstance(ClientSingleSyncIntentService.this)
                                    .sendBroadcast(downloadFailedIntent);
                            e.printStackTrace();
                        } catch (DeniedByServerException e) {
                            Intent downloadFailedIntent = new Intent(BROADCAST_SIGNLE_CLIENT_LIST_DOWNLOAD_FAILURE_ACTION);
                            downloadFailedIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE",e.getLocalizedMessage());
                            LocalBroadcastManager.getInstance(ClientSingleSyncIntentService.this)
                                    .sendBroadcast(downloadFailedIntent);
                            e.printStackTrace();
                        } catch (ExpectationFailedException e) {
                            Intent downloadFailedIntent = new Intent(BROADCAST_SIGNLE_CLIENT_LIST_DOWNLOAD_FAILURE_ACTION);
                            downloadFailedIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE",e.getLocalizedMessage());
                            LocalBroadcastManager.getInstance(ClientSingleSyncIntentService.this)
                                    .sendBroadcast(downloadFailedIntent);
                            e.printStackTrace();
                        }
                    }


                }else {
                    try {
                        Intent startedIntent1 = new Intent(BROADCAST_SIGNLE_CLIENT_DOWNLOAD_STARTED_ACTION);
                        LocalBroadcastManager.getInstance(ClientSingleSyncIntentService.this)
                                .sendBroadcast(startedIntent1);
                        // A null result is not treated as failure: success is still broadcast,
                        // with a null model extra.
                        ClientModel clientModel = handleActionGet(guid);
                        Intent intent2 = new Intent(BROADCAST_SIGNLE_CLIENT_DOWNLOAD_SUCCESS_ACTION);
                        intent2.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", "Downloaded.");
                        // Unlike the filter path, the model travels in the broadcast and the guid
                        // does not.
                        intent2.putExtra("com.jalvovex.core.ui.key_model",clientModel);
                        LocalBroadcastManager.getInstance(ClientSingleSyncIntentService.this)
                                .sendBroadcast(intent2);
                    } catch (NotFound404Exception e) {
                        // Same failure handling as the filter path: one failure broadcast per
                        // caught type, with the message only.
                        Intent intent1 = new Intent(BROADCAST_SIGNLE_CLIENT_LIST_DOWNLOAD_FAILURE_ACTION);
                        intent1.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE",e.getLocalizedMessage());
                        LocalBroadcastManager.getInstance(ClientSingleSyncIntentService.this)
                                .sendBroadcast(intent1);
                        e.printStackTrace();
                    } catch (TimeoutException e) {
                        Intent intent1 = new Intent(BROADCAST_SIGNLE_CLIENT_LIST_DOWNLOAD_FAILURE_ACTION);
                        intent1.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE",e.getLocalizedMessage());
                        LocalBroadcastManager.getInstance(ClientSingleSyncIntentService.this)
                                .sendBroadcast(intent1);
                        e.printStackTrace();
                    } catch (ServerException e) {
                        Intent intent1 = new Intent(BROADCAST_SIGNLE_CLIENT_LIST_DOWNLOAD_FAILURE_ACTION);
                        intent1.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE",e.getLocalizedMessage());
                        LocalBroadcastManager.getInstance(ClientSingleSyncIntentService.this)
                                .sendBroadcast(intent1);
                        e.printStackTrace();
                        e.printStackTrace();
                    } catch (IOGeneralException e) {
                        Intent intent1 = new Intent(BROADCAST_SIGNLE_CLIENT_LIST_DOWNLOAD_FAILURE_ACTION);
                        intent1.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE",e.getLocalizedMessage());
                        LocalBroadcastManager.getInstance(ClientSingleSyncIntentService.this)
                                .sendBroadcast(intent1);
                        e.printStackTrace();
                    } catch (UnauthorizedException e) {
                        Intent intent1 = new Intent(BROADCAST_SIGNLE_CLIENT_LIST_DOWNLOAD_FAILURE_ACTION);
                        intent1.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE",e.getLocalizedMessage());
                        LocalBroadcastManager.getInstance(ClientSingleSyncIntentService.this)
                                .sendBroadcast(intent1);
                        e.printStackTrace();
                    } catch (DeniedByServerException e) {
                        Intent intent1 = new Intent(BROADCAST_SIGNLE_CLIENT_LIST_DOWNLOAD_FAILURE_ACTION);
                        intent1.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE",e.getLocalizedMessage());
                        LocalBroadcastManager.getInstance(ClientSingleSyncIntentService.this)
                                .sendBroadcast(intent1);
                        e.printStackTrace();
                    } catch (ExpectationFailedException e) {
                        Intent intent1 = new Intent(BROADCAST_SIGNLE_CLIENT_LIST_DOWNLOAD_FAILURE_ACTION);
                        intent1.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE",e.getLocalizedMessage());
                        LocalBroadcastManager.getInstance(ClientSingleSyncIntentService.this)
                                .sendBroadcast(intent1);
                        e.printStackTrace();
                    }
                }
            }
        }
    }



    /**
     * Fetches one client by guid, stores it locally when present and returns it, passing any
     * declared network exception to the caller.
     */
    private ClientModel handleActionGet(String guid)
            throws TimeoutException, DeniedByServerException,
            ServerException, IOGeneralException,
            NotFound404Exception, UnauthorizedException,
            ExpectationFailedException {
        CoreNetworkUtils coreNetworkUtils = new CoreNetworkUtils();

        // The guid is concatenated straight onto the base URL from URLUtils, with no separator or
        // encoding added here; a null guid becomes the text null.
        String singleNetworkUrl = URLUtils.getSimpleGetURLFor("Client", getApplicationContext()) + guid;
        // Sent with method GET, a null body and ClientModel as the response type, then cast, since
        // post returns a plain Object.
        ClientModel clientModel = (ClientModel) coreNetworkUtils.post(singleNetworkUrl, getApplicationContext(),
                null, ClientModel.class, "GET", false, false, null);
        // Only a non-null response is written through ClientCRUD.update; the null case is still
        // returned to the caller.
        if(clientModel != null)
            ClientCRUD.update(getApplicationContext(),clientModel);
       return clientModel;

    }

    /**
     * Sends all filter items as one request to the bulk client endpoint and bulk-inserts the
     * response; it returns nothing, so failure reaches the caller only through the declared
     * exceptions.
     */
    private void handleActionGetPage(ArrayList<FilterItem> filterItems)
            throws TimeoutException, DeniedByServerException,
            ServerException, IOGeneralException,NotFound404Exception,
            UnauthorizedException, ExpectationFailedException {
        ApiFilter apiFilter = new ApiFilter();
        // A null list produces an empty ApiFilter rather than an error; onHandleIntent always
        // passes a non-null list.
        if(filterItems != null){
            for (FilterItem item : filterItems) {
                apiFilter.addFilter(item);
            }
        }

        // The filter's string form becomes the request body for the bulk request.
        String filterJsonString = apiFilter.toString();
        String bulkNetworkUrl  = URLUtils.getBulkGetterURLFor("Client", null, getApplicationContext(), null);
        CoreNetworkUtils coreNetworkUtils = new CoreNetworkUtils();
        // The response class and HTTP method both come from URLUtils for Client, so this request's
        // verb is not fixed as it is in handleActionGet.
        Object downloadedPage = coreNetworkUtils.post(bulkNetworkUrl, getApplicationContext(),
                filterJsonString, URLUtils.getArrayClassFor("Client"), URLUtils.getHTTPMethod("Client"),
                false, false, null);
        // An empty (null) response skips the insert without throwing, so the caller still
        // broadcasts success.
        if (downloadedPage != null){
            BulkCRUDS.bulkInsert(getApplicationContext(), "Client", downloadedPage);
        }
    }

}
