package com.jalvovex.core.poseidon.sync.syncrequest;

import android.accounts.Account;
import android.content.ContentResolver;
import android.content.Context;
import android.os.Bundle;

import com.jalvovex.core.poseidon.sync.auxilary.AuxListsConstants;
import com.jalvovex.core.poseidon.sync.auxilary.AuxSyncAdapter;
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils;

public class AuxListsSync {

    /**
     * Asks the framework for a manual, expedited sync of one auxiliary list; AuxSyncAdapter reads
     * the list from KEY_AUX_LIST_TYPE. It does nothing when no account is signed in.
     */
    public static void callSync(Context context, AuxSyncAdapter.AuxList list) {
        Bundle extras = new Bundle();
        extras.putInt(AuxSyncAdapter.KEY_AUX_LIST_TYPE, list.getCode());
        extras.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
        extras.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true);
        Account account = AuthenticationUtils.INSTANCE.getAnyAccountOrNot(context);
        if (account != null) {
            ContentResolver.requestSync(account, AuxListsConstants.CONTENT_AUTHORITY, extras);
        }
    }
}
