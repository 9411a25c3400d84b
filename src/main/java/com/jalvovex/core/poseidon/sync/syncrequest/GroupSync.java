package com.jalvovex.core.poseidon.sync.syncrequest;

import android.accounts.Account;
import android.content.ContentResolver;
import android.content.Context;
import android.os.Bundle;

import com.jalvovex.core.poseidon.sync.group.GroupProviderContract;
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils;

public class GroupSync {

    /**
     * Asks the framework for a manual, expedited sync of the GroupProvider authority. It does
     * nothing when no account is signed in.
     */
    public static void callSync(Context context) {
        Bundle extras = new Bundle();
        extras.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
        extras.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true);
        Account account = AuthenticationUtils.INSTANCE.getAnyAccountOrNot(context);
        if (account != null) {
            ContentResolver.requestSync(account, GroupProviderContract.CONTENT_AUTHORITY, extras);
        }
    }
}
