/*
 * Answers AccountManager requests for this account type. addAccount does not create an account; it
 * returns a bundle that holds an intent to the sign-in screen under KEY_INTENT, and the intent
 * carries the flag adding_new_galaxy_account. Every other operation returns null, including
 * getAuthToken and hasFeatures.
 */
package com.jalvovex.core.ui.authentication.util;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.jalvovex.core.ui.authentication.AuthenticationHomeActivity;

/**
 * The authenticator of the "sync.core" account, bound through GalaxyAuthenticatorService. Adding
 * an account from the system opens the sign-in screen, which makes the account itself.
 */
public class GalaxyLoginAuthenticator extends AbstractAccountAuthenticator {

    /**
     * This context is kept only to build the sign-in intent in addAccount.
     */
    private final Context mContext;

    public GalaxyLoginAuthenticator(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public Bundle addAccount(AccountAuthenticatorResponse response, String accountType, String authTokenType,
                             String[] requiredFeatures, Bundle options) {
        Intent intent = new Intent(mContext, AuthenticationHomeActivity.class);
        intent.putExtra("adding_new_galaxy_account", true);
        Bundle bundle = new Bundle();
        // KEY_INTENT tells the account manager to start this activity for the caller. The
        // requested account type, token type, features and options are not read.
        bundle.putParcelable(AccountManager.KEY_INTENT, intent);
        return bundle;
    }

    @Override
    public Bundle editProperties(AccountAuthenticatorResponse response, String accountType) {
        return null;
    }

    @Override
    public Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account, Bundle options) {
        return null;
    }

    @Override
    public Bundle getAuthToken(AccountAuthenticatorResponse response, Account account, String authTokenType,
                               Bundle options) {
        return null;
    }

    @Override
    public String getAuthTokenLabel(String authTokenType) {
        return null;
    }

    @Override
    public Bundle updateCredentials(AccountAuthenticatorResponse response, Account account, String authTokenType,
                                    Bundle options) {
        return null;
    }

    @Override
    public Bundle hasFeatures(AccountAuthenticatorResponse response, Account account, String[] features) {
        return null;
    }
}
