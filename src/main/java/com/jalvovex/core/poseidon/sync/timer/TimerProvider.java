/*
 * Binds the shared BaseContentProvider logic to the Timer table and the TimerProvider authority by
 * supplying both names through two overrides.
 */
package com.jalvovex.core.poseidon.sync.timer;

import android.net.Uri;

import com.jalvovex.core.poseidon.sync.BaseContentProvider;

public class TimerProvider extends BaseContentProvider {

    @Override protected Uri getBaseContentUri() {
        return TimerProviderContract.BASE_CONTENT_URI;
    }

    @Override protected String getTableName() {
        return TimerProviderContract.TimerProv.TABLE_NAME;
    }
}
