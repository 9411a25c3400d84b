/*
 * Base activity that hears about connectivity changes only while in the foreground. onResume
 * registers a new NetworkChangeReceiver for connectivity broadcasts and subscribes this activity
 * to the receiver's shared observable, and onPause undoes both, so subclasses get update() calls
 * and keep isOnline current.
 */
package com.jalvovex.core.ui;

import android.content.IntentFilter;

import androidx.appcompat.app.AppCompatActivity;

import com.jalvovex.core.ui.observers.NetworkChangeReceiver;

import java.util.Observer;

public abstract class InternetProximityAwareAppCompatActivity extends AppCompatActivity implements Observer {

    protected boolean isOnline = false;
    NetworkChangeReceiver networkReceiver;

    @Override
    protected void onResume() {
        super.onResume();
        networkReceiver = new NetworkChangeReceiver();
        registerReceiver(networkReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        NetworkChangeReceiver.getObservable().addObserver(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(networkReceiver);
        NetworkChangeReceiver.getObservable().deleteObserver(this);
    }
}
