package com.jalvovex.core.ui.timeexpense;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;

/**
 * A device hands its sticky connectivity broadcast to a newly registered receiver later, on the main thread, so a
 * screen that registers its receiver and then its network observer hears it. Robolectric hands it over inside
 * registerReceiver, before the observer is added; this delivers it the device's way once the screen is up.
 */
public final class Connectivity {
    private Connectivity() {}

    public static void deliver(Application app) {
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NETWORK_INFO,
                app.getSystemService(ConnectivityManager.class).getActiveNetworkInfo()));
    }
}
