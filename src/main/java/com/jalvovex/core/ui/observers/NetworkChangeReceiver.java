/*
 * Turns system connectivity broadcasts into a single connected or not-connected flag and
 * republishes it through a nested singleton Observable. The flag starts false and becomes true
 * only if the broadcast reports a CONNECTED network state or the project's own internet check
 * succeeds. Listeners register on getObservable() and receive the flag as a Boolean in update.
 */
package com.jalvovex.core.ui.observers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.jalvovex.core.global.Utils;

import java.util.Observable;

public class NetworkChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {

        boolean isConnected = false;
        // A true no-connectivity extra skips reading the network info entirely, leaving
        // isConnected false.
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
        // The non-short-circuit OR means the Utils check runs on every broadcast; for example, a
        // DISCONNECTED broadcast with Utils reporting internet still sends true.
        getObservable().updateNetworkStatus(isConnected | Utils.isInternetAvailablity(context));
    }

    // Returns the background receiver observers
    public static NetworkObservers getObservable() {
        return NetworkObservers.getInstance();
    }

    /**
     * Used by NetworkChangeReceiver to notify observers about network change.
     */
    public static class NetworkObservers extends Observable {
        private static NetworkObservers instance = new NetworkObservers();

        private NetworkObservers() {
        }

        public static NetworkObservers getInstance() {
            if (instance == null) {
                instance = new NetworkObservers();
            }
            return instance;
        }

        /**
         * The primitive result is boxed to Boolean here, which is the type observers receive as
         * the update argument.
         */
        public void updateNetworkStatus(Boolean connected) {
            synchronized (this) {
                setChanged();
                notifyObservers(connected);
            }
        }
    }
}
