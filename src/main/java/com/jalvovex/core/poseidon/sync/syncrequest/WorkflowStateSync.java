/*
 * Asks Android to run the sync adapter for the workflow-state provider authority at once, passing
 * the given guid as an upload extra.
 */
package com.jalvovex.core.poseidon.sync.syncrequest;

import android.accounts.Account;
import android.content.ContentResolver;
import android.content.Context;
import android.os.Bundle;

import com.jalvovex.core.ui.authentication.util.AuthenticationUtils;

public class WorkflowStateSync {

    public static void requestUpload(String guid, Context context) {
        Bundle extras = new Bundle();

        // A null guid makes the call a no-op, because no extras are built and no sync is
        // requested.
        if (guid != null) {
            extras.putString("guid_upload", guid);
            extras.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true); //force sync
            extras.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true); //sync immediately
            extras.putBoolean(ContentResolver.SYNC_EXTRAS_DO_NOT_RETRY, false);
            extras.putBoolean("deletions_override", true);
            extras.putBoolean(ContentResolver.SYNC_EXTRAS_UPLOAD, true);

            // With no account there is nothing to sync against, so the request is dropped without
            // any error.
            Account account = AuthenticationUtils.INSTANCE.getAnyAccountOrNot(context);
            if (account != null) {
                ContentResolver.requestSync(account, "com.jalvovex.core.provider.WorkflowStateProvider", extras);
            }
        }
    }

}
