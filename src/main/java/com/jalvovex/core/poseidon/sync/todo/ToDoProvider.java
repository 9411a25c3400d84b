package com.jalvovex.core.poseidon.sync.todo;

import android.net.Uri;

import com.jalvovex.core.poseidon.sync.BaseContentProvider;

/**
 * Todo entries
 */
public class ToDoProvider extends BaseContentProvider {

    @Override protected Uri getBaseContentUri() {
        return ToDoProviderContract.BASE_CONTENT_URI;
    }

    @Override protected String getTableName() {
        return ToDoProviderContract.ToDoProv.TABLE_NAME;
    }

}
