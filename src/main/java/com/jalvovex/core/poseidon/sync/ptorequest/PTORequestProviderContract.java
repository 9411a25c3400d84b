package com.jalvovex.core.poseidon.sync.ptorequest;

import android.content.ContentResolver;
import android.net.Uri;
import android.provider.BaseColumns;

import com.jalvovex.core.poseidon.storage.BaseCoreColumns;

/**
 * Define the contract between the PTORequest provider and any client.
 * PTORequest = PTO request article.
 */

public class PTORequestProviderContract {

    /**
     * The "authority" is a registered identifier for content providers. A good practice is
     * to use a reverse-domain-name style.
     */
    public static final String CONTENT_AUTHORITY = "com.jalvovex.core.provider.PTORequestProvider";
    /**
     * Must match the authority this provider is registered under in the manifest, or content
     * resolver calls on these URIs find no provider.
     */
    public static final Uri BASE_CONTENT_URI = Uri.parse("content://" + CONTENT_AUTHORITY);

    /**
     * A simple convenience definition for each segment of the path component in a PTORequest's
     * URI.
     */
    private static final String PATH_PTO_REQUESTS = "PTORequests";

    private PTORequestProviderContract() {} //Prevent instantiation



    /**
     * Column names here are the exact strings stored and read. EMPLOYEE_ID and EMPLOYEEID are two
     * separate columns, so a client must pick the one it means by its exact name.
     */
    public static abstract class PTORequestProv implements BaseColumns, BaseCoreColumns {

        /** Define database table name **/
        public static final String TABLE_NAME = "PTORequest";

        /** Define the content URI (Android URI string for the content) */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(PATH_PTO_REQUESTS).build();

        /*
         * These define the MIME types for the content provider.  Note that if there are multiple result rows,
         * the MIME type provided begins with "vnd.cursor.dir". When there is a single result,
         * the MIME type starts with "vnd.cursor.item"
        */

        public static final String CONTENT_TYPE =
                ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd.basicsyncadapter.ptorequests";
        /**
         * Single-row URIs built by makeURI carry this type, and CONTENT_URI carries CONTENT_TYPE.
         */
        public static final String CONTENT_ITEM_TYPE =
                ContentResolver.CURSOR_ITEM_BASE_TYPE + "/vnd.basicsyncadapter.ptorequest";

        /** Define database table column names **/
        public static final String DATEREQUESTED = "DateRequested";
        public static final String EMPLOYEE_ID = "Employee_ID";
        public static final String EMPLOYEEID = "EmployeeID";
        public static final String STARTDATE = "StartDate";
        public static final String ENDDATE = "EndDate";
        public static final String TOTALHOURS = "TotalHours";
        public static final String PAIDHOURS = "PaidHours";
        public static final String UNPAIDHOURS = "UnPaidHours";
        public static final String COMPTIMEHOURS = "CompTimeHours";
        public static final String REQUESTMEMO = "RequestMemo";
        public static final String ADMINMEMO = "AdminMemo";
        public static final String SUBMITTO_ID = "SubmitTo_ID";
        public static final String PTOREQUESTS_ID = "PTORequests_ID";
        public static final String ATTACHMENTS = "Attachments";
        public static final String HASLINKEDFILES = "HasLinkedFiles";
        public static final String WORKFLOWSTATE = "WorkflowState";

        /** Define status and message columns **/
        public static final String pENDING_STATUS = "pending_status";
        /**
         * The status and message columns use lowercase snake_case names, unlike the server-named
         * columns above, so the constant must be used rather than a guessed spelling.
         */
        public static final String pENDING_MESSAGE = "pending_message";

        public static Uri makeURI(Long id) {
            return BASE_CONTENT_URI.buildUpon().appendPath(PATH_PTO_REQUESTS).appendPath(String.valueOf(id)).build();
        }


    }


}
