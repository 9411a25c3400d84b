/*
 * Plugs the dashboard to-do contract into BaseContentProvider by returning its base content URI
 * and the DashboardToDoTasks table name.
 */
package com.jalvovex.core.poseidon.sync.dashboardtodo;

import android.net.Uri;

import com.jalvovex.core.poseidon.sync.BaseContentProvider;

public class DashboardToDoProvider extends BaseContentProvider {

    @Override
    protected Uri getBaseContentUri() {
        return DashboardToDoProviderContract.BASE_CONTENT_URI;
    }

    @Override
    protected String getTableName() {
        return DashboardToDoProviderContract.DashboardToDoProv.TABLE_NAME;
    }
}
