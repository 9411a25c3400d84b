/*
 * Gathers the constants that address dashboard workflow rows: provider authority, base and
 * collection URIs, MIME types, column names and table name. Here the collection path and the table
 * name are both DashboardWorkflow; DashboardWorkflowProvider reads the base URI and table name
 * from here, and the private constructor blocks instantiation.
 */
package com.jalvovex.core.poseidon.sync.dashboardworkflowhistory;

import android.content.ContentResolver;
import android.net.Uri;
import android.provider.BaseColumns;

import com.jalvovex.core.poseidon.storage.BaseCoreColumns;

public class DashboardWorkflowProviderContract {
    public static final String CONTENT_AUTHORITY = "com.jalvovex.core.provider.DashboardWorkflowProvider";

    public static final Uri BASE_CONTENT_URI = Uri.parse("content://" + CONTENT_AUTHORITY);

    private static final String PATH_DASHBOARD_WORKFLOW = "DashboardWorkflow";

    private DashboardWorkflowProviderContract() {
    }

    public static abstract class DashboardWorkflowProv implements BaseColumns, BaseCoreColumns {

        // URI
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(PATH_DASHBOARD_WORKFLOW).build();
        /**
         * Dir and item MIME types share the workflow suffix and differ only in their base prefix.
         */
        public static final String CONTENT_TYPE = ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd.basicsyncadapter.workflow";
        public static final String CONTENT_ITEM_TYPE = ContentResolver.CURSOR_ITEM_BASE_TYPE + "/vnd.basicsyncadapter.workflow";

        // Columns unique to this model
        public static final String WORKFLOW_ID = "Workflow_ID";
        public static final String ENTITYTYPE = "EntityType";
        public static final String WORKFLOWDETAILS = "WorkflowDetails";
        public static final String CREATEDON = "CreatedOn";
        public static final String ACTIONBY = "ActionBy";
        public static final String LASTUPDATED = "LastUpdated";
        public static final String WORKFLOWTYPE = "WorkflowType";
        public static final String RECORDTIMESTAMP = "RecordTimeStamp";
        public static final String RETRIEVALTIMESTAMP = "RetrievalTimeStamp";
        public static final String WORKFLOWACTION = "WorkflowAction";
        public static final String MYSTATE = "MyState";
        public static final String APPID = "APPID";
        /**
         * Same column name, Entity_ID, as the custom-fields contract uses.
         */
        public static final String ENTITY_ID = "Entity_ID";
        /**
         * SENTTO and SENTTO_ID, like ACTIONBY and ACTIONBY_ID, are separate columns with separate
         * names.
         */
        public static final String SENTTO = "SentTo";
        public static final String SENTTO_ID = "SentTo_ID";
        public static final String ACTIONBY_ID = "ActionBy_ID";
        public static final String LASTUPDATEDBY_ID = "LastUpdatedBy_ID";
        public static final String CREATEDBY_ID = "CreatedBy_ID";

        // DB table
        public static final String TABLE_NAME = "DashboardWorkflow";

        /**
         * Builds a single-row URI, e.g. id 3 gives .../DashboardWorkflow/3; a null id yields the
         * segment null.
         */
        public static Uri makeURI(Long id) {
            return BASE_CONTENT_URI.buildUpon().appendPath(PATH_DASHBOARD_WORKFLOW).appendPath(String.valueOf(id)).build();
        }
    }
}
