/*
 * Downloads the country, city and state lists from the server on a background worker thread. Each
 * list is stored as JSON text in NonPersistantPrefs, and listeners are told through local
 * broadcasts. Callers use the three static start methods, each of which queues an intent carrying
 * one action string. onHandleIntent matches that action, calls the matching private fetch method,
 * stores a non-empty result, then sends the broadcast for that list. If the network call throws
 * any of the seven checked exceptions, one shared failure broadcast goes out instead, holding the
 * exception's localized message. The fetch methods share no state; each builds its own
 * CoreNetworkUtils.
 */
package com.jalvovex.core.poseidon.sync.pagedsync;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.media.DeniedByServerException;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.jalvovex.core.global.NonPersistantPrefs;
import com.jalvovex.core.global.SharedPrefs;
import com.jalvovex.core.model.CityStateModel;
import com.jalvovex.core.model.auxilary.auth.CountryInfoModel;
import com.jalvovex.core.model.exceptions.ExpectationFailedException;
import com.jalvovex.core.model.exceptions.IOGeneralException;
import com.jalvovex.core.model.exceptions.NotFound404Exception;
import com.jalvovex.core.model.exceptions.ServerException;
import com.jalvovex.core.model.exceptions.TimeoutException;
import com.jalvovex.core.model.exceptions.UnauthorizedException;
import com.jalvovex.core.poseidon.http.CoreNetworkUtils;
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils;
import com.fasterxml.jackson.databind.node.ArrayNode;

/*
 * IntentService For Fetching AddressModelAuxList Data From Servers and also put them in
 * nonpersistant storage and respond to clients with broadcast notification
 */
public class AddressModelAuxListSyncIntentService extends IntentService {

    /**
     * The action strings are private, so these three actions can only be queued through the start
     * methods below. onHandleIntent compares the incoming action against them ignoring case.
     */
    private static final String ACTION_GET_COUNTRY_LIST = "com.jalvovex.core.poseidon.sync.pagedsync.action.ACTION_GET_COUNTRY_LIST";
    private static final String ACTION_GET_CITY_LIST = "com.jalvovex.core.poseidon.sync.pagedsync.action.ACTION_GET_CITY_LIST";
    private static final String ACTION_GET_STATE_LIST = "com.jalvovex.core.poseidon.sync.pagedsync.action.ACTION_GET_STATE_LIST";
    /**
     * These are public so receivers can register for them. Each is sent when its list request
     * returns without an exception, whether or not any data was stored.
     */
    public static final String BROADCAST_ADDRESSMODELAUXLIST_COUNTRY_DOWNLOAD_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_ADDRESSMODELAUXLIST_COUNTRY_DOWNLOAD_ACTION";
    public static final String BROADCAST_ADDRESSMODELAUXLIST_STATE_DOWNLOAD_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_ADDRESSMODELAUXLIST_STATE_DOWNLOAD_ACTION";
    public static final String BROADCAST_ADDRESSMODELAUXLIST_CITY_DOWNLOAD_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_ADDRESSMODELAUXLIST_CITY_DOWNLOAD_ACTION";


    //region AddressModelAuxList Operation Handling

    /**
     * Starts this service to perform action GetAddressModelAuxList with the given parameters. If
     * the service is already performing a task this action will be queued.
     *
     * @see IntentService
     */
    public static void startActionGetCountryList(Context context) {

        // An explicit intent aimed at this service class, so only this service receives it.
        Intent intent = new Intent(context, AddressModelAuxListSyncIntentService.class);

        intent.setAction(ACTION_GET_COUNTRY_LIST);

        // startService queues the intent. IntentService handles queued intents one at a time on
        // its worker thread, so country, city and state requests started together run one after
        // another in start order, not in parallel.
        context.startService(intent);
    }

    /**
     * Same pattern as the country start method but with the city action. Completion arrives as
     * BROADCAST_ADDRESSMODELAUXLIST_CITY_DOWNLOAD_ACTION.
     */
    public static void startActionGetCityList(Context context) {

        Intent intent = new Intent(context, AddressModelAuxListSyncIntentService.class);

        intent.setAction(ACTION_GET_CITY_LIST);

        context.startService(intent);
    }

    /**
     * Same pattern again with the state action. Completion arrives as
     * BROADCAST_ADDRESSMODELAUXLIST_STATE_DOWNLOAD_ACTION.
     */
    public static void startActionGetStateList(Context context) {

        Intent intent = new Intent(context, AddressModelAuxListSyncIntentService.class);

        intent.setAction(ACTION_GET_STATE_LIST);

        context.startService(intent);
    }

    /**
     * Runs on IntentService's worker thread, not the main thread, which is why the blocking
     * network calls below can be made here. A null intent is ignored. An action matching none of
     * the three constants does nothing and sends no broadcast.
     */
    @Override
    protected void onHandleIntent(Intent intent) {

        if (intent != null) {

            final String action = intent.getAction();

            if (action.equalsIgnoreCase(ACTION_GET_COUNTRY_LIST)) {

                try {

                    // Returns null when no first host URI is saved or when the server returned
                    // nothing. If this call throws, both the store and the success broadcast below
                    // are skipped.
                    String auxListJsonFormat = handleActionGetCountryList();

                    // Only a non-null, non-empty string is written as the country list. On a null
                    // or empty result this path leaves whatever country list was stored before
                    // untouched.
                    if(auxListJsonFormat != null && !auxListJsonFormat.equalsIgnoreCase("")){

                        NonPersistantPrefs.setCountryList(auxListJsonFormat, getApplicationContext());
                    }

                    //send broadcast
                    Intent intent_Action_Download_Finished_Locally = new Intent(BROADCAST_ADDRESSMODELAUXLIST_COUNTRY_DOWNLOAD_ACTION);
                    // The success broadcast carries no extras. Receivers can only get the list
                    // itself from NonPersistantPrefs, and it may be unchanged if nothing was
                    // stored above.
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent_Action_Download_Finished_Locally);


                } catch (IOGeneralException ex) {
                    //send broadcast IO General exception
                    Intent intent_Action_Download_Finished_Locally = new Intent("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_DOWNLOAD_FAILURE");
                    // Every exception type builds the same failure action and the same
                    // result-message extra. Receivers can tell neither which list failed nor which
                    // exception type was raised; they only get the message text.
                    intent_Action_Download_Finished_Locally.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE",ex.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent_Action_Download_Finished_Locally);
                    ex.printStackTrace();

                } catch (UnauthorizedException e) {

                    //send broadcast Unathorized exception
                    Intent intent_Action_Download_Finished_Locally = new Intent("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_DOWNLOAD_FAILURE");
                    intent_Action_Download_Finished_Locally.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE",e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent_Action_Download_Finished_Locally);
                    e.printStackTrace();

                } catch (NotFound404Exception e) {
                    //send broadcast Not found exception

                    Intent intent_Action_Download_Finished_Locally = new Intent("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_DOWNLOAD_FAILURE");
                    intent_Action_Download_Finished_Locally.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE",e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent_Action_Download_Finished_Locally);
                    e.printStackTrace();

                } catch (TimeoutException e) {

                    //send broadcast time out exception
                    Intent intent_Action_Download_Finished_Locally = new Intent("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_DOWNLOAD_FAILURE");
                    intent_Action_Download_Finished_Locally.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE",e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent_Action_Download_Finished_Locally);
                    e.printStackTrace();

                } catch (ServerException e) {

                    //send broadcast Internal Server exception
                    Intent intent_Action_Download_Finished_Locally = new Intent("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_DOWNLOAD_FAILURE");
                    intent_Action_Download_Finished_Locally.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE",e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent_Action_Download_Finished_Locally);
                    e.printStackTrace();

                } catch (DeniedByServerException e) {
                    //send broadcast deny By Server Exception
                    Intent intent_Action_Download_Finished_Locally = new Intent("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_DOWNLOAD_FAILURE");
                    intent_Action_Download_Finished_Locally.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE",e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent_Action_Download_Finished_Locally);
                    e.printStackTrace();

                } catch (ExpectationFailedException e) {

                    //send broadcast Expectation Failed Exception
                    Intent intent_Action_Download_Finished_Locally = new Intent("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_DOWNLOAD_FAILURE");
                    intent_Action_Download_Finished_Locally.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE",e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent_Action_Download_Finished_Locally);
                    e.printStackTrace();

                }

            } else if (action.equalsIgnoreCase(ACTION_GET_CITY_LIST)) {

                // The city branch mirrors the country branch, but it stores through setCityList
                // and sends the city broadcast on success.
                try {

                    String auxListJsonFormat = handleActionGetCityList();

                    // As with countries, a null or empty response skips the store but still
                    // reaches the success broadcast below.
                    if(auxListJsonFormat != null && !auxListJsonFormat.equalsIgnoreCase("")){

                        NonPersistantPrefs.setCityList(auxListJsonFormat, getApplicationContext());
                    }
                    //send broadcast
                    Intent intent_Action_Download_Finished_Locally = new Intent(BROADCAST_ADDRESSMODELAUXLIST_CITY_DOWNLOAD_ACTION);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent_Action_Download_Finished_Locally);



                } catch (IOGeneralException ex) {
                    //send broadcast IO General exception
                    Intent intent_Action_Download_Finished_Locally = new Intent("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_DOWNLOAD_FAILURE");
                    intent_Action_Download_Finished_Locally.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE",ex.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent_Action_Download_Finished_Locally);
                    ex.printStackTrace();

                } catch (UnauthorizedException e) {

                    //send broadcast Unathorized exception
                    Intent intent_Action_Download_Finished_Locally = new Intent("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_DOWNLOAD_FAILURE");
                    intent_Action_Download_Finished_Locally.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE",e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent_Action_Download_Finished_Locally);
                    e.printStackTrace();

                } catch (NotFound404Exception e) {
                    //send broadcast Not found exception

                    Intent intent_Action_Download_Finished_Locally = new Intent("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_DOWNLOAD_FAILURE");
                    intent_Action_Download_Finished_Locally.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE",e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent_Action_Download_Finished_Locally);
                    e.printStackTrace();

                } catch (TimeoutException e) {

                    //send broadcast time out exception
                    Intent intent_Action_Download_Finished_Locally = new Intent("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_DOWNLOAD_FAILURE");
                    intent_Action_Download_Finished_Locally.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE",e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent_Action_Download_Finished_Locally);
                    e.printStackTrace();

                } catch (ServerException e) {

                    //send broadcast Internal Server exception
                    Intent intent_Action_Download_Finished_Locally = new Intent("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_DOWNLOAD_FAILURE");
                    intent_Action_Download_Finished_Locally.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE",e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent_Action_Download_Finished_Locally);
                    e.printStackTrace();

                } catch (DeniedByServerException e) {
                    // This catch prints the stack trace before the failure broadcast rather than
                    // after it. The broadcast content is the same as in the other catches.
                    e.printStackTrace();

                    //send broadcast deny By Server Exception
                    Intent intent_Action_Download_Finished_Locally = new Intent("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_DOWNLOAD_FAILURE");
                    intent_Action_Download_Finished_Locally.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE",e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent_Action_Download_Finished_Locally);

                } catch (ExpectationFailedException e) {
                    e.printStackTrace();

                    //send broadcast Expectation Failed Exception
                    Intent intent_Action_Download_Finished_Locally = new Intent("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_DOWNLOAD_FAILURE");
                    intent_Action_Download_Finished_Locally.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE",e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent_Action_Download_Finished_Locally);

                }
            }
            else if (action.equalsIgnoreCase(ACTION_GET_STATE_LIST)) {

                // The state branch mirrors the city branch, storing through setStateList and
                // sending the state broadcast on success.
                try {

                    String auxListJsonFormat = handleActionGetStateList();

                    // A null or empty state response leaves the stored state list as it was, and
                    // the success broadcast is still sent.
                    if(auxListJsonFormat != null && !auxListJsonFormat.equalsIgnoreCase("")){

                        NonPersistantPrefs.setStateList(auxListJsonFormat, getApplicationContext());
                    }
                    //send broadcast
                    Intent intent_Action_Download_Finished_Locally = new Intent(BROADCAST_ADDRESSMODELAUXLIST_STATE_DOWNLOAD_ACTION);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent_Action_Download_Finished_Locally);


                } catch (IOGeneralException ex) {
                    //send broadcast IO General exception
                    Intent intent_Action_Download_Finished_Locally = new Intent("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_DOWNLOAD_FAILURE");
                    intent_Action_Download_Finished_Locally.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE",ex.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent_Action_Download_Finished_Locally);
                    ex.printStackTrace();

                } catch (UnauthorizedException e) {

                    //send broadcast Unathorized exception
                    Intent intent_Action_Download_Finished_Locally = new Intent("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_DOWNLOAD_FAILURE");
                    intent_Action_Download_Finished_Locally.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE",e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent_Action_Download_Finished_Locally);
                    e.printStackTrace();

                } catch (NotFound404Exception e) {
                    //send broadcast Not found exception

                    Intent intent_Action_Download_Finished_Locally = new Intent("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_DOWNLOAD_FAILURE");
                    intent_Action_Download_Finished_Locally.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE",e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent_Action_Download_Finished_Locally);
                    e.printStackTrace();

                } catch (TimeoutException e) {

                    //send broadcast time out exception
                    Intent intent_Action_Download_Finished_Locally = new Intent("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_DOWNLOAD_FAILURE");
                    intent_Action_Download_Finished_Locally.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE",e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent_Action_Download_Finished_Locally);
                    e.printStackTrace();

                } catch (ServerException e) {

                    //send broadcast Internal Server exception
                    Intent intent_Action_Download_Finished_Locally = new Intent("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_DOWNLOAD_FAILURE");
                    intent_Action_Download_Finished_Locally.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE",e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent_Action_Download_Finished_Locally);
                    e.printStackTrace();

                } catch (DeniedByServerException e) {
                    e.printStackTrace();

                    //send broadcast deny By Server Exception
                    Intent intent_Action_Download_Finished_Locally = new Intent("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_DOWNLOAD_FAILURE");
                    intent_Action_Download_Finished_Locally.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE",e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent_Action_Download_Finished_Locally);

                } catch (ExpectationFailedException e) {
                    e.printStackTrace();

                    //send broadcast Expectation Failed Exception
                    Intent intent_Action_Download_Finished_Locally = new Intent("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_DOWNLOAD_FAILURE");
                    intent_Action_Download_Finished_Locally.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE",e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent_Action_Download_Finished_Locally);

                }
            }
        }
    }

    /**
     * Handle action GetAddressModelAux in the provided background thread with the provided
     * parameters.
     */
    private String handleActionGetCountryList() throws IOGeneralException, UnauthorizedException, NotFound404Exception, TimeoutException, ServerException, DeniedByServerException, ExpectationFailedException {
        //now call network and get that shit

        CoreNetworkUtils coreNetworkUtils = new CoreNetworkUtils();

        // Without a saved first host URI no request is made and null is returned. The caller then
        // stores nothing but still sends the country success broadcast.
        if (SharedPrefs.getHostUri1(getApplicationContext()) != null) {

            // The base URL comes from pinging the saved host URI and passing the result to
            // getHostBaseUrl, so each country fetch does that ping before the POST. The response
            // is handled as a Jackson ArrayNode.
            Object objectFromServer = (ArrayNode) (Object) coreNetworkUtils.post(
                    AuthenticationUtils.INSTANCE.getHostBaseUrl(getApplicationContext(), AuthenticationUtils.INSTANCE.pingHost(SharedPrefs.getHostUri1(getApplicationContext()))) + "/api//Country/CountryCompact/",
                    getApplicationContext(),
                    null,
                    CountryInfoModel[].class, "POST", true, false, null);

            if(objectFromServer == null){
                return null;
            }else{
                // Calling toString on an ArrayNode gives the JSON text of the array, and that text
                // is the form stored in NonPersistantPrefs.
                return String.valueOf(((ArrayNode) (Object) objectFromServer));
            }

        } else {
            return null;
        }
    }

    /**
     * Unlike the country fetch, there is no host check here. The URL is built from getCoreBaseUrl
     * with the list name CITYLIST in the query string.
     */
    private String handleActionGetCityList() throws IOGeneralException, UnauthorizedException, NotFound404Exception, TimeoutException, ServerException, DeniedByServerException, ExpectationFailedException {
        //now call network and get that shit

        CoreNetworkUtils coreNetworkUtils = new CoreNetworkUtils();

        Object objectFromServer = (ArrayNode) (Object) coreNetworkUtils.post(
                AuthenticationUtils.INSTANCE.getCoreBaseUrl(getApplicationContext(), false) + "/api//GeneralApi/GetListItems?listName=CITYLIST",
                getApplicationContext(),
                null,
                CityStateModel[].class, "POST", true, false, null);


        // A null response becomes a null return, and the caller then stores no city list.
        if(objectFromServer == null){
            return null;
        }else{
            return String.valueOf(((ArrayNode) (Object) objectFromServer));
        }
    }
    /**
     * The same request as the city fetch except for the listName query value STATELIST. The caller
     * stores the result with setStateList.
     */
    private String handleActionGetStateList() throws IOGeneralException, UnauthorizedException, NotFound404Exception, TimeoutException, ServerException, DeniedByServerException, ExpectationFailedException {
        //now call network and get that shit

        CoreNetworkUtils coreNetworkUtils = new CoreNetworkUtils();

        Object objectFromServer = (ArrayNode) (Object) coreNetworkUtils.post(
                AuthenticationUtils.INSTANCE.getCoreBaseUrl(getApplicationContext(), false) + "/api//GeneralApi/GetListItems?listName=STATELIST",
                getApplicationContext(),
                null,
                CityStateModel[].class, "POST", true, false, null);


        // A null response becomes a null return, and the caller then stores no state list.
        if(objectFromServer == null){
            return null;
        }else{
            return String.valueOf(((ArrayNode) (Object) objectFromServer));
        }
    }

    //endregion

    public AddressModelAuxListSyncIntentService() {
        // The name passed to super is used as the name of IntentService's worker thread.
        super("AddressModelAuxListSyncIntentService");
    }
}
