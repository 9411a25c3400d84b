/*
 * Pushes locally changed timers to the server when a connectivity broadcast reports the network as
 * connected. It decides connectivity from the broadcast alone, with no extra internet check. On
 * connect it loads every stored timer and, based on each timer's state code, starts a post, put or
 * delete action on the timer sync service, passing only the timer id. Timers in any other state,
 * or with no state, are left alone, so only New, Dirty and Deleted records generate work.
 */
package com.jalvovex.core.ui.observers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.jalvovex.core.global.Enums;
import com.jalvovex.core.model.TimerModel;
import com.jalvovex.core.poseidon.storage.crud.TimerCRUD;
import com.jalvovex.core.poseidon.sync.pagedsync.TimerPageSyncIntentService;

import java.util.List;

public class NetworkChangeReceiverForUploadingOfflineTimer extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {

        boolean isConnected = false;
        boolean noConnectivity =
                intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
        if (!noConnectivity) {
            NetworkInfo networkInfo = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
            if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                isConnected = true;
            } else if (networkInfo.getState() == NetworkInfo.State.DISCONNECTED) {
                isConnected = false;
            } else if (networkInfo.getState() == NetworkInfo.State.SUSPENDED) {
                isConnected = false;
            }
        }
        // Disconnected or suspended broadcasts do nothing here; queued changes wait for a later
        // connected broadcast.
        if (isConnected) {
            // Passing null for both filter arguments fetches the unfiltered timer list; a null or
            // empty result skips the loop.
            List<TimerModel> timers = TimerCRUD.getAllTimers(context, null, null);
            if (timers != null && timers.size() != 0) {
                for (TimerModel timerModel : timers) {
                    try {
                        // The state is compared as a code, so each branch converts the enum
                        // constant with getCode before calling equals.
                        if (timerModel.getMyState() != null) {
			                if (timerModel.getMyState().equals(Enums.MyState.getCode(Enums.MyState.New))) {
			                    TimerPageSyncIntentService.startActionPostTimer(context, timerModel.getTimer_ID());
			                } else if (timerModel.getMyState().equals(Enums.MyState.getCode(Enums.MyState.Dirty))) {
			                    TimerPageSyncIntentService.startActionPutTimer(context, timerModel.getTimer_ID());
			                } else if (timerModel.getMyState().equals(Enums.MyState.getCode(Enums.MyState.Deleted))) {
			                    TimerPageSyncIntentService.startActionDeleteTimer(context, timerModel.getTimer_ID());
			                }
			            }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

    }

}
