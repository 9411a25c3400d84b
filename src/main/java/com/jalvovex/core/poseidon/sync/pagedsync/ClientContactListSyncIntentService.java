/*
 * Fetches one contact model for a given parent identifier on IntentService's worker thread and
 * hands it to listeners in a local broadcast. startActionGetClientContactList puts the identifier
 * into the intent as an extra. onHandleIntent reads it back, runs a GET request through
 * CoreNetworkUtils, and sends the resulting model, which may be null, in the success broadcast. If
 * the request throws any of the seven checked exceptions, a shared failure broadcast carrying the
 * exception's localized message goes out instead. Nothing is cached, so the broadcast is the only
 * way the result leaves this service.
 */
package com.jalvovex.core.poseidon.sync.pagedsync;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.media.DeniedByServerException;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.jalvovex.core.model.ContactModel;
import com.jalvovex.core.model.exceptions.ExpectationFailedException;
import com.jalvovex.core.model.exceptions.IOGeneralException;
import com.jalvovex.core.model.exceptions.NotFound404Exception;
import com.jalvovex.core.model.exceptions.ServerException;
import com.jalvovex.core.model.exceptions.TimeoutException;
import com.jalvovex.core.model.exceptions.UnauthorizedException;
import com.jalvovex.core.poseidon.http.CoreNetworkUtils;
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils;

public class ClientContactListSyncIntentService extends IntentService {

    private static final String ACTION_GET_CLIENT_CONTACT_LIST = "com.jalvovex.core.poseidon.sync.pagedsync.action.ACTION_GET_CLIENT_CONTACT_LIST";

    /**
     * This is public so receivers can register for it. The contact model rides in the extra keyed
     * com.jalvovex.core.ui.key_model.
     */
    public static final String BROADCAST_CLIENT_CONTACT_DOWNLOAD_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_CLIENT_CONTACT_DOWNLOAD_ACTION";

    //region ClientContactList Operation Handling

    /**
     * Starts this service to perform action GetClientContactList with the given parameters. If
     * the service is already performing a task this action will be queued.
     *
     * @see IntentService
     */
    public static void startActionGetClientContactList(Context context, String parengGuid) {

        Intent intent = new Intent(context, ClientContactListSyncIntentService.class);
        intent.setAction(ACTION_GET_CLIENT_CONTACT_LIST);
        // The identifier travels as an extra under this key, and onHandleIntent reads it with the
        // same literal, so the two strings must stay identical.
        intent.putExtra("com.jalvovex.core.ui.key_parent_guid",parengGuid);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        if (intent != null) {

            final String action = intent.getAction();
            // This is read before the action is checked. If the extra is missing, the value here
            // is null.
            String parengGuid = intent.getStringExtra("com.jalvovex.core.ui.key_parent_guid");

            if (action.equalsIgnoreCase(ACTION_GET_CLIENT_CONTACT_LIST)) {

                try {

                    // This call returns null when the server returns nothing. That null is still
                    // put into the success broadcast, so receivers must handle a missing model.
                    ContactModel contactModel = handleActionGetClientContactList(parengGuid);
                    //send broadcast
                    Intent intent_Action_Download_Finished_Locally = new Intent(BROADCAST_CLIENT_CONTACT_DOWNLOAD_ACTION);
                    // ContactModel is handed to putExtra as an object, so it reaches receivers
                    // through the intent's extras rather than through shared storage.
                    intent_Action_Download_Finished_Locally.putExtra("com.jalvovex.core.ui.key_model",contactModel);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent_Action_Download_Finished_Locally);

                } catch (IOGeneralException ex) {
                    //send broadcast IO General exception
                    Intent intent_Action_Download_Finished_Locally = new Intent("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_DOWNLOAD_FAILURE");
                    // Each exception type sends the same failure action and message key used by
                    // the address list service. Receivers of that action cannot tell which service
                    // or request failed.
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

            }
        }
    }

    /**
     * Handle action GetClientContactList in the provided background thread with the provided
     * parameters.
     */
    private ContactModel handleActionGetClientContactList(String parentGuid) throws IOGeneralException, UnauthorizedException, NotFound404Exception, TimeoutException, ServerException, DeniedByServerException, ExpectationFailedException {
        //now call network and get that shit

        CoreNetworkUtils coreNetworkUtils = new CoreNetworkUtils();

        // parentGuid is appended to the query as is, so a null value appears as the text null in
        // the URL. This request passes GET, unlike the POST calls in the address list service, and
        // its boolean arguments also differ from those calls.
        Object objectFromServer = coreNetworkUtils.post(
                AuthenticationUtils.INSTANCE.getCoreBaseUrl(getApplicationContext(), false) + "/api//Contact/GetNewClientContact?id1=" + parentGuid,
                getApplicationContext(),
                null,
                ContactModel.class, "GET", false, false,null);

        if(objectFromServer == null){
            return null;
        }else{
            // The response is cast directly to ContactModel, the same class passed to post above.
            return (ContactModel)(ContactModel) objectFromServer;
        }
    }


    //endregion

    public ClientContactListSyncIntentService() {
        // The name passed to super is used as the name of IntentService's worker thread.
        super("ClientContactListSyncIntentService");
    }
}
