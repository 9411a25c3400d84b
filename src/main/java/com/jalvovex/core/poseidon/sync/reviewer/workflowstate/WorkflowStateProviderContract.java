package com.jalvovex.core.poseidon.sync.reviewer.workflowstate;

import android.content.ContentResolver;
import android.net.Uri;
import android.provider.BaseColumns;

import com.jalvovex.core.poseidon.storage.BaseCoreColumns;

/**
 * Define the contract between the WorkflowState provider and any client.
 * WorkflowState = Workflow entries.
 */

public class WorkflowStateProviderContract {

    /**
     * The "authority" is a registered identifier for content providers. A good practice is
     * to use a reverse-domain-name style.
     */
    public static final String CONTENT_AUTHORITY = "com.jalvovex.core.provider.WorkflowStateProvider";
    /**
     * Must match the authority this provider is registered under in the manifest.
     */
    public static final Uri BASE_CONTENT_URI = Uri.parse("content://" + CONTENT_AUTHORITY);

    /**
     * A simple convenience definition for each segment of the path component in a WorkflowState's
     * URI.
     */
    private static final String PATH_WORKFLOW_STATES = "WorkflowStates";
    /**
     * WorkflowStateProvider.query matches this path exactly and fetches from the server instead of
     * the table.
     */
    private static final String PATH_WORKFLOW_STATES_HISTORY_LIST = "WorkflowStatesHistory";

    // these are the columns that we will have in the cursor that we will use to show on the UI
    // they should align with what we pass to the cursor as items are looped through to add rows
    public static final String[] COLS_LIST = new String[] {BaseColumns._ID, WorkflowStateProv.EVENTDATE,
            WorkflowStateProv.WORKFLOWACTION, WorkflowStateProv.WORKFLOWDETAIL_ID, WorkflowStateProv.SENTTO,
            WorkflowStateProv.ACTIONBY, WorkflowStateProv.NOTES};

    private WorkflowStateProviderContract() {
    } //Prevent instantiation



    /**
     * The table uses every column here, but the list cursor carries only the subset named in
     * COLS_LIST.
     */
    public static abstract class WorkflowStateProv implements BaseColumns, BaseCoreColumns {

        /**
         * Define database table name
         **/
        public static final String TABLE_NAME = "WorkflowState";

        /**
         * Define the content URI (Android URI string for the content)
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(PATH_WORKFLOW_STATES).build();

        /**
         * Define the content URI list
         * this one is a more complete list used for workflows history lists
         * */
        public static final Uri CONTENT_URI_LIST = BASE_CONTENT_URI.buildUpon().appendPath(PATH_WORKFLOW_STATES_HISTORY_LIST).build();

        /*
         * These define the MIME types for the content provider.  Note that if there are multiple result rows,
         * the MIME type provided begins with "vnd.cursor.dir". When there is a single result,
         * the MIME type starts with "vnd.cursor.item"
        */

        public static final String CONTENT_TYPE =
                ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd.basicsyncadapter.workflowstates";
        public static final String CONTENT_ITEM_TYPE =
                ContentResolver.CURSOR_ITEM_BASE_TYPE + "/vnd.basicsyncadapter.workflowstate";

        /**
         * Define database table column names
         **/
        public static final String EVENTDATE = "EventDate";
        public static final String WORKFLOWTYPE = "WorkflowType";
        public static final String WORKFLOW_ID = "Workflow_ID";
        public static final String WORKFLOWDETAIL_ID = "WorkflowDetail_ID";
        public static final String WORKFLOWACTION = "WorkflowAction";
        public static final String SENTTO_ID = "SentTo_ID";
        public static final String SUBMITTOOPTION = "SubmitToOption";
        /**
         * Spelled with a lowercase first letter, unlike its neighbours. This exact string is the
         * column name in COLS_LIST and in the list cursor.
         */
        public static final String ACTIONBY = "actionBy";
        public static final String SENTTO = "SentTo";
        public static final String NOTES = "Notes";

        public static final String eNTITY_TYPE = "entity_type";
        public static final String lINKED_ENTITY_ID = "linked_entity_id";

        public static Uri makeURI(Long id) {
            return BASE_CONTENT_URI.buildUpon().appendPath(PATH_WORKFLOW_STATES).appendPath(String.valueOf(id)).build();
        }


    }


}
