package com.jalvovex.core.poseidon.sync.hrreviews

import android.content.ContentResolver
import android.net.Uri
import android.provider.BaseColumns
import com.jalvovex.core.poseidon.storage.BaseCoreColumns

/**
 * Column, path and authority strings here name existing table columns and URIs, so changing one
 * changes what stored data and callers refer to.
 */
object EmployeeReviewsDetailProviderContract {

    // The authority for this content provider.
    val CONTENT_AUTHORITY = "com.jalvovex.core.provider.ReviewsDetailProvider"

    // The base content URI
    val BASE_CONTENT_URI: Uri = Uri.parse("content://" + CONTENT_AUTHORITY)

    // The path for the EmployeeDetailReviews
    private val PATH_EMPLOYEE_DETAIL_REVIEWS = "EmployeeDetailReviews"

    /**
     * Used only by CONTENT_URI_LIST and makeURI, never for the table name.
     */
    private val PATH_EMPLOYEE_DETAIL_REVIEWS_LIST = "EmployeeDetailReviewsList"

    /**
     * Only holds the companion constants; the class itself declares no members.
     */
    abstract class EmployeeDetailReviewsProv : BaseColumns, BaseCoreColumns {

        /**
         * TABLE_NAME and CONTENT_TYPE are both built from PATH_EMPLOYEE_DETAIL_REVIEWS, so
         * renaming that path also renames the table and the directory MIME type. CONTENT_ITEM_TYPE
         * is a fixed literal and does not follow it.
         */
        companion object {

            // The content URI for this table.
            val CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(PATH_EMPLOYEE_DETAIL_REVIEWS).build()

            /**
             * URIs from makeURI sit under this list path, not under CONTENT_URI.
             */
            val CONTENT_URI_LIST = BASE_CONTENT_URI.buildUpon().appendPath(PATH_EMPLOYEE_DETAIL_REVIEWS_LIST).build()

            // The mime type of a directory of items.
            val CONTENT_TYPE = ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd.basicsyncadapter." + PATH_EMPLOYEE_DETAIL_REVIEWS

            // The mime type of a single item.
            val CONTENT_ITEM_TYPE = ContentResolver.CURSOR_ITEM_BASE_TYPE + "/vnd.basicsyncadapter.EmployeeDetailReview"

            // Table name where records are stored for this content provider.
            @JvmStatic
            val TABLE_NAME = PATH_EMPLOYEE_DETAIL_REVIEWS

            /**
             * Builds a URI that points to a single EmployeeDetailReviews record.
             *
             * @param id Record's local id.
             */
            fun makeURI(id: Long?): Uri {
                return BASE_CONTENT_URI.buildUpon().appendPath(PATH_EMPLOYEE_DETAIL_REVIEWS_LIST).appendPath("" + id).build()
            }

            // Table specific columns
            // Local (primary key) – A Long
            @JvmStatic
            val _ID = "_ID"
            // Unique ID of the Employee being reviewed, this is the remote system's Id.
            @JvmStatic
            val EMPLOYEEREVIEW_ID = "EmployeeReview_ID"
            // Unique ID of the Current Review Template Detail (Section) being reviewed, this is the remote system's Id.
            @JvmStatic
            val REVIEWTEMPLATEDETAIL_ID = "ReviewTemplateDetail_ID"
            // Unique ID of the Current Employee Review Detail (Section) being reviewed.
            @JvmStatic
            val EMPLOYEEREVIEWDETAIL_ID = "EmployeeReviewDetail_ID"
            // Display Name of the Section being displayed.
            @JvmStatic
            val SECTIONNAME = "SectionName"
            // Order in which the sections are displayed.
            @JvmStatic
            val SORTORDER = "SortOrder"
            // Nullable field that should always be maintained as NULL for data consistency.
            @JvmStatic
            val COLUMN_NAME_NULLABLE = "whyIsThisIsNull"
            // Unique creation ID of the user that created this record.
            @JvmStatic
            val CREATEDBY_ID = "CreatedBy_ID"
            // Creation date of this record (mobile) or when it was copied down from the remote system.
            @JvmStatic
            val CREATEDON = "CreatedOn"
            // BQE row creation timestamp as expressed in coreroute's call back.
            @JvmStatic
            val RECORDTIMESTAMP = "RecordTimeStamp"
            // BQE row last updated by ID.
            @JvmStatic
            val LASTUPDATEDBY_ID = "LastUpdatedBy_ID"
            // Date of last update, either on the mobile device for records that originate there or from the remote system.
            @JvmStatic
            val LASTUPDATED = "LastUpdated"
            // The timestamp used attach to the core calls as a "retrievedsince" parameter.
            @JvmStatic
            val RETRIEVALTIMESTAMP = "RetrievalTimeStamp"
            // Local (common) – The processing state of this local data. True == not in need of processing. False == local change received, be sure to submit to coreroute.
            @JvmStatic
            val MYSTATE = "MyState"
        }
    }

}
