package com.jalvovex.core.poseidon.sync.todo;

import android.content.ContentResolver;
import android.net.Uri;
import android.provider.BaseColumns;

import com.jalvovex.core.poseidon.storage.BaseCoreColumns;

/**
 * Field and table name constants for todo entries
 */
public class ToDoProviderContract {

    // The authority for the sync adapter's content provider
    public static final String CONTENT_AUTHORITY = "com.jalvovex.core.provider.ToDoProvider";

    // URI scheme description.
    private static final String PATH_TODOS = "ToDos";

    // The content URI for the top-level authority content URI provider.
    public static final Uri BASE_CONTENT_URI = Uri.parse("content://" + CONTENT_AUTHORITY);

    // Empty companion class constructor
    private ToDoProviderContract() {
    }

    /**
     * ToDo table contract
     */
    public static abstract class ToDoProv implements
                                          BaseColumns, BaseCoreColumns{
        public static final String TABLE_NAME = "ToDoTasks";
        public static final String TODOTASK_ID = "ToDoTask_ID";
        public static final String ASSIGNEDTOTYPE = "AssignedToType";
        /**
         * ASSIGNEDTOID and ASSIGNEDTO_ID, like OWNERID and OWNER_ID, differ only by the underscore
         * and are separate column names, so swapping them targets the wrong column.
         */
        public static final String ASSIGNEDTOID = "AssignedToID";
        public static final String ASSIGNEDTO_ID = "AssignedTo_ID";
        public static final String LINKEDRECORD_ID = "LinkedRecord_ID";
        public static final String LASTUPDATEDBYID = "LastUpdatedByID";
        public static final String OWNERID = "OwnerID";
        public static final String OWNER_ID = "Owner_ID";
        public static final String TASKNUMBER = "TaskNumber";

        public static final String SUBJECT = "Subject";
        public static final String ENDDATE = "EndDate";
        public static final String DATECOMPLETED = "DateCompleted";
        public static final String PRIORITY = "Priority";
        public static final String STATUS = "Status";
        public static final String PERCENTCOMPLETE = "PercentComplete";
        public static final String NOTES = "Notes";
        public static final String RECORDID = "RecordID";
        public static final String REMINDON = "RemindOn";
        public static final String ISREMINDERON = "IsReminderOn";
        public static final String STARTDATE = "StartDate";
        public static final String ENTRYTYPE = "EntryType";
        public static final String ENTRY_TYPE_LABEL = "EntryTypeLabel";
        public static final String COMPLETED_BY = "CompletedBy";
        /**
         * The constant holds the full column name verbatim, so any schema or query that uses it
         * must match this exact spelling.
         */
        public static final String SAVETODOASTIMEENTRYIFPERCENTCOMPLETEISCHANGED = "SaveToDoAsTimeEntryIfPercentCompleteIsChanged";

        /* The content:// style URL for this table */
        public static final Uri CONTENT_URI =
                BASE_CONTENT_URI.buildUpon().appendPath(PATH_TODOS).build();

        /* The MIME type of DIRECTORY */
        public static final String CONTENT_TYPE =
                ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd.basicsyncadapter.todo";

        /* The MIME type of a single item. */
        public static final String CONTENT_ITEM_TYPE =
                ContentResolver.CURSOR_ITEM_BASE_TYPE + "/vnd.basicsyncadapter.todo";

        /**
         * These two pending column strings match the Timer contract's pending columns character
         * for character.
         */
        public static final String pENDING_STATUS = "pending_status";
        public static final String pENDING_MESSAGE = "pending_message";
        public static Uri makeURI(Long id) {
            return BASE_CONTENT_URI.buildUpon()
                    .appendPath(PATH_TODOS)
                    .appendPath(String.valueOf(id))
                    .build();
        }
    }
}
