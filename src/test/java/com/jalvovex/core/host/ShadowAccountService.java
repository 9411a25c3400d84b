package com.jalvovex.core.host;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.accounts.IAccountAuthenticator;
import android.accounts.IAccountAuthenticatorResponse;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAccountManager;

import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The device's account service for the one call Robolectric's AccountManager has no service behind:
 * updateCredentials binds, on the main thread, the manifest's authenticator service (action android.accounts.AccountAuthenticator)
 * and hands the call to its authenticator, as the system does; the future holds the authenticator's answer, or
 * stays pending while the authenticator answers none.
 */
@Implements(AccountManager.class)
public class ShadowAccountService extends ShadowAccountManager {

    @Implementation
    protected AccountManagerFuture<Bundle> updateCredentials(Account account, String authTokenType, Bundle options,
            Activity activity, AccountManagerCallback<Bundle> callback, Handler handler) {
        Bundle[] answer = new Bundle[1];
        new Handler(Looper.getMainLooper()).post(() -> { // the system binds services on the app's main thread
            Application app = RuntimeEnvironment.getApplication();
            Intent bind = new Intent("android.accounts.AccountAuthenticator").setPackage(app.getPackageName());
            ResolveInfo service = app.getPackageManager().queryIntentServices(bind, 0).get(0);
            try {
                Class<? extends android.app.Service> cls = Class.forName(service.serviceInfo.name).asSubclass(android.app.Service.class);
                shadowOf(app).grantPermissions(Manifest.permission.ACCOUNT_MANAGER); // the system's own identity
                IAccountAuthenticator authenticator = IAccountAuthenticator.Stub.asInterface(
                        Robolectric.buildService(cls, bind).create().get().onBind(bind));
                authenticator.updateCredentials(new IAccountAuthenticatorResponse.Stub() {
                    @Override public void onResult(Bundle value) { answer[0] = value; }
                    @Override public void onRequestContinued() { }
                    @Override public void onError(int errorCode, String errorMessage) { answer[0] = new Bundle(); }
                }, account, authTokenType, options);
            } catch (ClassNotFoundException | RemoteException e) {
                throw new IllegalStateException(e);
            }
        });
        return new AccountManagerFuture<Bundle>() {
            @Override public boolean cancel(boolean mayInterruptIfRunning) { return false; }
            @Override public boolean isCancelled() { return false; }
            @Override public boolean isDone() { return answer[0] != null; }
            @Override public Bundle getResult() { return answer[0]; }
            @Override public Bundle getResult(long timeout, TimeUnit unit) { return answer[0]; }
        };
    }
}
