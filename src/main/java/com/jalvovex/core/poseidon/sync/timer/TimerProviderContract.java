/*
 * Names the Timer table's columns and builds content URIs under the TimerProvider authority.
 * TimerProvider hands BASE_CONTENT_URI and TABLE_NAME to its base class. TimerProv also inherits
 * the column names of BaseColumns and BaseCoreColumns.
 */
package com.jalvovex.core.poseidon.sync.timer;

import android.net.Uri;
import android.provider.BaseColumns;

import com.jalvovex.core.poseidon.storage.BaseCoreColumns;

public class TimerProviderContract {

    // The authority for the sync adapter's content provider
    public static final String CONTENT_AUTHORITY = "com.jalvovex.core.provider.TimerProvider";

    // URI scheme description.
    private static final String PATH_TIME_ENTRIES = "TimeEntries";

    // The content URI for the top-level authority content URI provider.
    public static final Uri BASE_CONTENT_URI = Uri.parse("content://" + CONTENT_AUTHORITY);

    // Companion class constructor
    private TimerProviderContract() {}

    /**
     * Timer table contract
     */
    public static abstract class TimerProv implements
                                          BaseColumns, BaseCoreColumns {
        /**
         * The table is named Timer, while CONTENT_URI and makeURI use the TimeEntries path, so the
         * two strings are not interchangeable.
         */
        public static final String TABLE_NAME = "Timer";

        public static final String TIMER_ID = "Timer_ID";
        /**
         * ACTIVITYID and ACTIVITY_ID, like EMPLOYEEID and EMPLOYEE_ID, differ only by the
         * underscore and name separate columns, so the exact constant matters.
         */
        public static final String ACTIVITYID = "ActivityID";
        public static final String PROJECT_ID = "Project_ID";
        public static final String EMPLOYEEID = "EmployeeID";
        public static final String EMPLOYEE_ID = "Employee_ID";
        public static final String ACTIVITY_ID = "Activity_ID"; // not ActivityId

        /**
         * The constant DISPLAYPROJECT maps to the column ProjectID, which is a different column
         * from PROJECT_ID.
         */
        public static final String DISPLAYPROJECT = "ProjectID";
        public static final String ISAPPROVED = "IsApproved";
        public static final String STATUS = "Status";
        public static final String DESCRIPTION = "Description";
        public static final String MEMO = "Memo";
        public static final String OVERTIME = "OverTime";
        public static final String BILLABLE = "Billable";
        public static final String STARTTIME = "StartTime";
        public static final String ENDTIME = "EndTime";

        public static final String pENDING_STATUS = "pending_status";
        public static final String pENDING_MESSAGE = "pending_message";
        /* The content:// style URL for this table */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon()
                                                              .appendPath(PATH_TIME_ENTRIES)
                                                              .build();
        public static Uri makeURI(String id) {
            return BASE_CONTENT_URI.buildUpon()
                                   .
                                           appendPath(PATH_TIME_ENTRIES)
                                   .appendPath(String.valueOf(id))
                                   .build();
        }
    }
}
