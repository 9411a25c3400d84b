package com.jalvovex.core.ui.authentication.util;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class GalaxyAuthenticatorService extends Service {
    // Instance field that stores the authenticator object
    private GalaxyLoginAuthenticator mAuthenticator;
    /**
     * onCreate runs before onBind, so mAuthenticator is already set when a binder is requested.
     */
    @Override
    public void onCreate() {
        // Create a new authenticator object
        mAuthenticator = new GalaxyLoginAuthenticator(this);
    }
    /*
     * When the system binds to this Service to make the RPC call
     * return the authenticator's IBinder.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return mAuthenticator.getIBinder();
    }
}
