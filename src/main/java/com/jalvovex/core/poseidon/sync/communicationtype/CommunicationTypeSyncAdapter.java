package com.jalvovex.core.poseidon.sync.communicationtype;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SyncResult;
import android.os.Bundle;

/**
 * Sync Adapter Class that Extends the AbstractThreadedSyncAdapter.
 * For Communication Types
 */
public class CommunicationTypeSyncAdapter extends AbstractThreadedSyncAdapter {

    private AccountManager mAccountManager;

    /**
     * Used to write to our local store.
     */
    ContentResolver mContentResolver;
    private Context mContext;

    /**
     * Constructor. Obtains handle to content resolver for later use.
     */
    public CommunicationTypeSyncAdapter(Context context, boolean autoInitialize) {
        // Hands autoInitialize to the framework base class, which acts on it.
        super(context, autoInitialize);
        mContext = context;
        mContentResolver = context.getContentResolver();
        // getContext() returns the context passed to super, so this account manager and
        // mContentResolver come from the same context as mContext.
        mAccountManager = (AccountManager) getContext().getSystemService(getContext().ACCOUNT_SERVICE);
    }

    @Override
    public void onPerformSync(Account account, Bundle extras, String authority,
                              ContentProviderClient provider, SyncResult syncResult) {
    }
}
