/*
 * Plugs the dashboard workflow contract into BaseContentProvider by returning its base content URI
 * and the DashboardWorkflow table name.
 */
package com.jalvovex.core.poseidon.sync.dashboardworkflowhistory;

import android.net.Uri;

import com.jalvovex.core.poseidon.sync.BaseContentProvider;

public class DashboardWorkflowProvider extends BaseContentProvider {

    @Override
    protected Uri getBaseContentUri() {
        return DashboardWorkflowProviderContract.BASE_CONTENT_URI;
    }

    @Override
    protected String getTableName() {
        return DashboardWorkflowProviderContract.DashboardWorkflowProv.TABLE_NAME;
    }

}
