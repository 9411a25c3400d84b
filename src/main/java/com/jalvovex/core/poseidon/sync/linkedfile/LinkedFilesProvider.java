/*
 * Serves linked-file rows through the shared base provider, which is given this table and base
 * URI, and also opens the file behind a row's URI.
 */
package com.jalvovex.core.poseidon.sync.linkedfile;

import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.jalvovex.core.poseidon.sync.BaseContentProvider;

import java.io.FileNotFoundException;

public class LinkedFilesProvider extends BaseContentProvider {

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // openFileHelper queries this provider for the URI, expects exactly one row, and opens the
        // path in that row's _data column with the given mode; no row or several rows give
        // FileNotFoundException.
        return openFileHelper(uri, mode);
    }


    @Override
    protected Uri getBaseContentUri() {
        return LinkedFilesProviderContract.BASE_CONTENT_URI;
    }

    @Override
    protected String getTableName() {
        return LinkedFilesProviderContract.LinkedFileProv.TABLE_NAME;
    }
}
