/*
 * Routes note reads and writes through the shared base provider, pointing it at the note
 * contract's base URI and the Notes table.
 */
package com.jalvovex.core.poseidon.sync.note;

import android.net.Uri;

import com.jalvovex.core.poseidon.sync.BaseContentProvider;

public class NoteProvider extends BaseContentProvider {

    @Override
    protected Uri getBaseContentUri() {
        return NoteProviderContract.BASE_CONTENT_URI;
    }

    @Override
    protected String getTableName() {
        return NoteProviderContract.NoteProv.TABLE_NAME;
    }
}
