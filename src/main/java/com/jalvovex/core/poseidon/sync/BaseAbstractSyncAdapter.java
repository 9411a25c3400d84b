/*
 * Base for the app's threaded sync adapters: it looks up the account manager and a local broadcast
 * manager once, for subclasses to use, and defines bundle keys they share for sync extras.
 */
package com.jalvovex.core.poseidon.sync;

import android.accounts.AccountManager;
import android.content.AbstractThreadedSyncAdapter;
import android.content.Context;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Base class for the sync adapters.
 *
 */
public abstract class BaseAbstractSyncAdapter extends AbstractThreadedSyncAdapter {
    public static final String KEY_GUID = "guid";
    public static final String KEY_GUID_UPLOAD = "guid_upload";
    public static final String KEY_ENTRY_TYPE = "key_entry_type";
    public static final String KEY_FIRSTIME = "key_first_time";
    public static final String KEY_INVOICE_ID = "invoice_id";
    protected AccountManager accountManager;
    protected LocalBroadcastManager broadcastManager;

    public BaseAbstractSyncAdapter(Context context, boolean autoInitialize) {
        super(context, autoInitialize);
        // getContext() is only available once the super constructor has stored the context, so
        // this lookup has to come after it.
        accountManager = (AccountManager) getContext().getSystemService(Context.ACCOUNT_SERVICE);
        broadcastManager = LocalBroadcastManager.getInstance(context);
    }
}
