/*
 * Holds the authority, URIs, MIME types and column names that IncidentCRUD and IncidentProvider
 * share for incident rows. Both URI constants add one path segment to BASE_CONTENT_URI, and
 * makeURI adds a row ID below the list path. The column names are plain strings, so they must
 * match the table's schema exactly.
 */
package com.jalvovex.core.ui.hr.incidents.crud

import android.content.ContentResolver
import android.net.Uri
import android.provider.BaseColumns

import com.jalvovex.core.poseidon.storage.BaseCoreColumns

/**
 * Defines the contract between the [ContentProvider] and it's users.
 */
object IncidentProviderContract {

    /**
     * Content provider authority.
     */
    val CONTENT_AUTHORITY = "com.jalvovex.core.provider.IncidentProvider"

    /**
     * Base URI.
     */
    val BASE_CONTENT_URI = Uri.parse("content://" + CONTENT_AUTHORITY)

    /**
     * Path component for incident resources.
     */
    private val PATH_INCIDENT = "Incident"

    /**
     * Path segment under which makeURI places single-row URIs.
     */
    private val PATH_INCIDENT_LIST = "IncidentList"

    /**
     * Columns supported by incident records.
     */
    abstract class IncidentProv : BaseColumns, BaseCoreColumns {

        /**
         * The constants live in the companion object, so callers write IncidentProv.X and never
         * need an instance of the abstract class.
         */
        companion object {
            const val TABLE_NAME = "Incident"

            /**
             * IncidentCRUD's references to IncidentProv._ID resolve to this constant, so its ID
             * queries use this spelling.
             */
            const val _ID = "_ID"
            const val ATTACHMENTS  = "Attachments"
            const val CREATEDBY_ID  = "CreatedBy_ID"
            const val CREATEDON  = "CreatedOn"
            const val DESCRIPTION  = "Description"
            const val EMPLOYEEID  = "EmployeeID"
            const val EMPLOYEEINCIDENT_ID  = "EmployeeIncident_ID"
            const val EMPLOYEE_ID  = "Employee_ID"
            const val INCIDENTDATE  = "IncidentDate"
            const val INCIDENTTIME  = "IncidentTime"
            const val INCIDENTTYPE_ID  = "IncidentType_ID"
            const val ISEXTERNAL  = "IsExternal"
            const val ISOPEN  = "IsOpen"
            const val LASTUPDATED  = "LastUpdated"
            const val LASTUPDATEDBY_ID  = "LastUpdatedBy_ID"
            const val LOCATION  = "Location"
            const val MYSTATE  = "MyState"
            const val RECORDTIMESTAMP  = "RecordTimeStamp"
            const val REPORTEDBY  = "ReportedBy"
            const val REPORTEDBY_ID  = "ReportedBy_ID"
            const val RETRIEVALTIMESTAMP = "RetrievalTimeStamp"
            const val TYPENAME = "TypeName"

            /**
             * MIME type for lists of incidents.
             */
            val CONTENT_TYPE = ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd.basicsyncadapter.Incident"

            /**
             * MIME type for individual incidents.
             */
            val CONTENT_ITEM_TYPE = ContentResolver.CURSOR_ITEM_BASE_TYPE + "/vnd.basicsyncadapter.Incident"

            /**
             * Fully qualified URI for incident resources.
             */
            val CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(PATH_INCIDENT).build()

            /**
             * Fully qualified URI for incident list resources.
             */
            val CONTENT_URI_LIST = BASE_CONTENT_URI.buildUpon().appendPath(PATH_INCIDENT_LIST).build()


            /**
             * Builds base/IncidentList/<id>, e.g. id 7 gives a last segment of 7; a null id is
             * appended through toString() as the text null.
             */
            fun makeURI(id: Long?): Uri {
                return BASE_CONTENT_URI.buildUpon().appendPath(PATH_INCIDENT_LIST).appendPath(id.toString()).build()
            }
        }
    }
}
