/*
 * Sets up a platform sync adapter for note categories and keeps the context, content resolver and
 * account manager it is given; its sync step is empty.
 */
package com.jalvovex.core.poseidon.sync.notecategory;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SyncResult;
import android.os.Bundle;

public class NoteCategorySyncAdapter extends AbstractThreadedSyncAdapter {

    private AccountManager mAccountManager;
    private Context mContext;
    ContentResolver mContentResolver;

    public NoteCategorySyncAdapter(Context context, boolean autoInitialize) {
        super(context, autoInitialize);

        mContext = context;
        mContentResolver = context.getContentResolver();
        mAccountManager = (AccountManager) getContext().getSystemService(Context.ACCOUNT_SERVICE);
    }

    /**
     * This constructor passes only autoInitialize to the superclass and sets only the content
     * resolver, leaving mContext and mAccountManager null. Sync work added later must not rely on
     * those fields when this constructor was used.
     */
    public NoteCategorySyncAdapter(Context context, boolean autoInitialize, boolean allowParallelSyncs) {
        super(context, autoInitialize);

        mContentResolver = context.getContentResolver();
    }

    @Override
    public void onPerformSync(Account account, Bundle extras, String authority, ContentProviderClient provider, SyncResult syncResult) {
        // Note categories are not synced through this adapter.
    }
}
