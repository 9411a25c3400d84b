/*
 * A sync adapter that keeps the context, its content resolver and the account manager from
 * construction, while onPerformSync has an empty body, so each sync run returns at once without
 * reading the provider or changing syncResult.
 */
package com.jalvovex.core.poseidon.sync.customlabels;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SyncResult;
import android.os.Bundle;

public class CustomLabelsSyncAdapter extends AbstractThreadedSyncAdapter {
    private Context mContext;
    ContentResolver mContentResolver;
    private AccountManager mAccountManager;

    public CustomLabelsSyncAdapter(Context context, boolean autoInitialize) {
        super(context, autoInitialize);
        mContext = context;
        mContentResolver = context.getContentResolver();
        // getContext() returns the context handed to super, the same one kept in mContext.
        mAccountManager = (AccountManager) getContext().getSystemService(Context.ACCOUNT_SERVICE);
    }

    @Override
    public void onPerformSync(Account account, Bundle extras, String authority, ContentProviderClient provider, SyncResult syncResult) {

    }

}
