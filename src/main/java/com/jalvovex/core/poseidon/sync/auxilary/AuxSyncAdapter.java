/*
 * A threaded sync adapter for auxiliary lists. The constructor caches the context, the content
 * resolver and the account manager. onPerformSync then checks the sync extras for an integer list
 * code under KEY_AUX_LIST_TYPE and maps it to an AuxList value through fromCode. When the key is
 * absent, it writes a log line.
 */
package com.jalvovex.core.poseidon.sync.auxilary;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SyncResult;
import android.os.Bundle;
import android.util.Log;

/**
 * Sync adapter for auxiliary lists. List-specific syncing is not implemented yet.
 */
public class AuxSyncAdapter extends AbstractThreadedSyncAdapter {
    /**
     * Callers put the list's AuxList code under this key, as an int, in the sync extras.
     */
    public static final String KEY_AUX_LIST_TYPE = "list_type";


    public enum AuxList {
        Role(0),
        DepartmentList(1),
        TitleList(2);

        private int code = 0;

        AuxList(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }

        /**
         * Any unrecognised code falls back to Role. For example, fromCode(5) returns Role, the
         * same as fromCode(0), so the result alone cannot tell a bad code from a real Role
         * request.
         */
        public static AuxList fromCode(int code) {
            switch (code) {
                case 0:
                    return Role;
                case 2:
                    return TitleList;
                case 1:
                    return DepartmentList;
            }
            return Role;
        }
    }

    private Context mContext;
    /**
     * Content resolver, for performing database operations.
     */
    ContentResolver mContentResolver;
    private AccountManager mAccountManager;

    /**
     * Constructor. Obtains handle to content resolver for later use.
     */
    public AuxSyncAdapter(Context context, boolean autoInitialize) {
        super(context, autoInitialize);
        mContext = context;
        mContentResolver = context.getContentResolver();
        // getContext() returns the same context that was handed to super, so this is the account
        // service of the caller's context.
        mAccountManager = (AccountManager) getContext().getSystemService(
                Context.ACCOUNT_SERVICE);
    }

    @Override
    public void onPerformSync(Account account, Bundle extras, String authority,
                              ContentProviderClient provider, SyncResult syncResult) {
        mAccountManager.peekAuthToken(account, "SYNC_TOKEN");

        if (extras.containsKey(KEY_AUX_LIST_TYPE)) {
            // Bundle.getInt returns 0 when the stored value is not an int, so a wrongly typed
            // extra ends up as Role.
            int listCode = extras.getInt(KEY_AUX_LIST_TYPE);
            AuxList li = AuxList.fromCode(listCode);
            switch (li) {
                case TitleList:
                case Role:
                case DepartmentList:
                default:
                    break;
            }
        } else {
            Log.i("MINE", "TODO pending... Synced Aux lists general..  ");
        }

    }
}
