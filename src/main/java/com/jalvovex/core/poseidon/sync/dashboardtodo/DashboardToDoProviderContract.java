/*
 * Gathers the constants that address dashboard to-do rows: provider authority, base and collection
 * URIs, MIME types, column names and table name. The collection path DashboardToDos differs from
 * the table name DashboardToDoTasks, so URIs and SQL use separate strings; DashboardToDoProvider
 * reads the base URI and table name from here.
 */
package com.jalvovex.core.poseidon.sync.dashboardtodo;

import android.content.ContentResolver;
import android.net.Uri;
import android.provider.BaseColumns;

import com.jalvovex.core.poseidon.storage.BaseCoreColumns;

public class DashboardToDoProviderContract {
    public static final String CONTENT_AUTHORITY = "com.jalvovex.core.provider.DashboardToDoProvider";

    public static final Uri BASE_CONTENT_URI = Uri.parse("content://" + CONTENT_AUTHORITY);

    private static final String PATH_DASHBOARD_TODOS = "DashboardToDos";

    private DashboardToDoProviderContract() {
    }

    public static abstract class DashboardToDoProv implements BaseColumns, BaseCoreColumns {

        // URI
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(PATH_DASHBOARD_TODOS).build();
        public static final String CONTENT_TYPE = ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd.basicsyncadapter.todo";
        public static final String CONTENT_ITEM_TYPE = ContentResolver.CURSOR_ITEM_BASE_TYPE + "/vnd.basicsyncadapter.todo";

        // Columns unique to this model
        public static final String LINKEDRECORD_ID = "LinkedRecord_ID";
        /**
         * OWNERID and OWNER_ID below are two distinct column names, as are ASSIGNEDTO_ID and
         * ASSIGNEDTOID, differing only by the underscore.
         */
        public static final String OWNERID = "OwnerID";
        public static final String RECORDID = "RecordID";
        public static final String TODOTASK_ID = "ToDoTask_ID";
        public static final String ENTRYTYPE = "EntryType";
        public static final String ENTRYTYPEVALUE = "EntryTypeValue";
        public static final String NOTES = "Notes";
        public static final String ASSIGNEDTO_ID = "AssignedTo_ID";
        public static final String ASSIGNEDTOID = "AssignedToID";
        public static final String PRIORITY = "Priority";
        public static final String STATUS = "Status";
        public static final String SUBJECT = "Subject";
        public static final String TASKNUMBER = "TaskNumber";
        public static final String PERCENTCOMPLETE = "PercentComplete";
        public static final String STARTDATE = "StartDate";
        public static final String DATECOMPLETED = "DateCompleted";
        public static final String ENDDATE = "EndDate";
        public static final String SAVETODOASTIMEENTRYIFPERCENTCOMPLETEISCHANGED = "SaveToDoAsTimeEntryIfPercentCompleteIsChanged";
        public static final String ISREMINDERON = "IsReminderOn";
        public static final String REMINDON = "RemindOn";
        public static final String OWNER_ID = "Owner_ID";
        /**
         * These two constants keep their lower-case leading p; the column names they hold are
         * pending_message and pending_status.
         */
        public static final String pENDING_MESSAGE = "pending_message";
        public static final String pENDING_STATUS = "pending_status";

        // DB table
        public static final String TABLE_NAME = "DashboardToDoTasks";

        /**
         * Builds a single-row URI, e.g. id 12 gives .../DashboardToDos/12; a null id yields the
         * segment null.
         */
        public static Uri makeURI(Long id) {
            return BASE_CONTENT_URI.buildUpon().appendPath(PATH_DASHBOARD_TODOS).appendPath(String.valueOf(id)).build();
        }


    }
}
