/*
 * Holds the authority, URIs, MIME types, table name and column names that JournalProvider and
 * JournalCRUD share for journal rows.
 */
package com.jalvovex.core.ui.hr.journals.crud

import android.net.Uri
import android.provider.BaseColumns
import com.jalvovex.core.poseidon.storage.BaseCoreColumns

object JournalProviderContract {
    val CONTENT_AUTHORITY = "com.jalvovex.core.provider.JournalProvider"
    val BASE_CONTENT_URI = Uri.parse("content://$CONTENT_AUTHORITY")
    private val PATH_JOURNAL_LIST = "JournalList"
    private val PATH_JOURNAL = "Journal"

    abstract class JournalProv : BaseColumns, BaseCoreColumns {

        companion object {
            /**
             * CONTENT_URI ends in /Journal and is the URI JournalCRUD queries, inserts into and
             * deletes from. CONTENT_URI_LIST ends in /JournalList, the same path segment makeURI
             * uses for single rows.
             */
            val CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(PATH_JOURNAL).build()
            val CONTENT_URI_LIST = BASE_CONTENT_URI.buildUpon().appendPath(PATH_JOURNAL_LIST).build()
            /**
             * Directory and single-item MIME types, following the vnd.android.cursor.dir and
             * vnd.android.cursor.item conventions.
             */
            val CONTENT_TYPE = "vnd.android.cursor.dir/vnd.basicsyncadapter.$PATH_JOURNAL"
            val CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.basicsyncadapter.$PATH_JOURNAL"
            const val TABLE_NAME = "Journal"
            /**
             * JournalCRUD's converters look these names up directly, so changing one here changes
             * the column it reads and writes. ATTACHMENTS is declared, but JournalCRUD never reads
             * or writes it.
             */
            const val _ID = "_ID"
            const val JOURNAL_ID = "Journal_ID"
            const val CREATEDBY_ID = "CreatedBy_ID"
            const val CREATEDON = "CreatedOn"
            const val DESCRIPTION = "Description"
            const val EMPLOYEE_ID = "Employee_ID"
            const val EMPLOYEEID = "EmployeeID"
            const val JOURNALSTATUS_ID = "JournalStatus_ID"
            const val JOURNALTYPE_ID = "JournalType_ID"
            const val JOURNALTYPENAME = "JournalTypeName"
            const val RECORDDATE = "RecordDate"
            const val REMARKS = "Remarks"
            const val STATUSNAME = "StatusName"
            const val LASTUPDATED = "LastUpdated"
            const val LASTUPDATEDBY_ID = "LastUpdatedBy_ID"
            const val MYSTATE = "MyState"
            const val RECORDTIMESTAMP = "RecordTimeStamp"
            const val RETRIEVALTIMESTAMP = "RetrievalTimeStamp"
            const val REPORTEDBY_ID = "ReportedBy_ID"
            const val REPORTEDBYID = "ReportedByID"
            const val ATTACHMENTS = "Attachments"

            /**
             * Builds the base URI plus /JournalList/ and the id, so id 7 ends in /JournalList/7;
             * remove passes in the _ID returned by getSqlite_ID.
             */
            fun makeURI(id: Long?): Uri {
                return BASE_CONTENT_URI.buildUpon().appendPath(PATH_JOURNAL_LIST)
                        .appendPath(id.toString()).build()
            }
        }

    }

}
