/*
 * Declares the authority, content URIs, MIME types and column names for employee review data;
 * ReviewsProvider reads TABLE_NAME and BASE_CONTENT_URI from it. The outer object fixes the
 * authority and two path segments. The nested companion derives a single-path URI, a list URI and
 * per-id list URIs from them, and names the Reviews table and its columns. The layout matches
 * ReviewTemplateProviderContract, and the ReviewTemplate_ID column name appears in both.
 */
package com.jalvovex.core.poseidon.sync.hrreviews

import android.net.Uri
import android.provider.BaseColumns
import com.jalvovex.core.poseidon.storage.BaseCoreColumns

object ReviewsProviderContract {
    // The authority for the sync adapter's content provider
    val CONTENT_AUTHORITY: String = "com.jalvovex.core.provider.ReviewsProvider"
    // Base URI of the content provider, built from the authority
    val BASE_CONTENT_URI: Uri = Uri.parse("content://$CONTENT_AUTHORITY")
    private val PATH_REVIEWS = "Reviews"
    private val PATH_REVIEWS_LIST = "ReviewsList"

    abstract class ReviewsProv : BaseColumns, BaseCoreColumns {

        companion object {
            val CONTENT_TYPE: String = "vnd.android.cursor.dir/vnd.basicsyncadapter.Reviews"
            val CONTENT_ITEM_TYPE: String = "vnd.android.cursor.item/vnd.basicsyncadapter.Review"
            val CONTENT_URI: Uri = BASE_CONTENT_URI.buildUpon().appendPath(PATH_REVIEWS).build()
            val CONTENT_URI_LIST: Uri = BASE_CONTENT_URI.buildUpon().appendPath(PATH_REVIEWS_LIST).build()
            @JvmStatic val TABLE_NAME = "Reviews"
            @JvmStatic val _ID = "_ID"
            @JvmStatic val CREATEDBY_ID = "CreatedBy_ID"
            @JvmStatic val CREATEDON = "CreatedOn"
            @JvmStatic val DEPARTMENT = "Department"
            @JvmStatic val DUEDATE = "DueDate"
            @JvmStatic val EMPLOYEE_ID = "Employee_ID"
            @JvmStatic val EMPLOYEEID = "EmployeeID"
            @JvmStatic val EMPLOYEEREVIEW_ID = "EmployeeReview_ID"
            @JvmStatic val LASTUPDATED = "LastUpdated"
            @JvmStatic val LASTUUPDATEDBY_ID = "LastUpdatedBy_ID"
            @JvmStatic val LOCATION = "Location"
            @JvmStatic val MYSTATE = "MyState"
            @JvmStatic val NOTES = "Notes"
            @JvmStatic val PERCENTCOMPLETE = "PercentComplete"
            @JvmStatic val RECORDTIMESTAMP = "RecordTimeStamp"
            @JvmStatic val RETRIEVALTIMESTAMP = "RetrievalTimeStamp"
            @JvmStatic val REVIEWDATE = "ReviewDate"
            @JvmStatic val REVIEWNAME = "ReviewName"
            @JvmStatic val REVIEWTEMPLATE_ID = "ReviewTemplate_ID"
            @JvmStatic val REVIEWER_ID = "Reviewer_ID"
            @JvmStatic val REVIEWERID = "ReviewerID"
            @JvmStatic val SCORE = "Score"
            @JvmStatic val STATUS = "Status"
            @JvmStatic val TITLE = "Title"
            @JvmStatic val COLUMN_NAME_NULLABLE = "whyIsThisIsNull"
            fun makeURI(id: Long?): Uri {
                return BASE_CONTENT_URI.buildUpon().appendPath(PATH_REVIEWS_LIST).appendPath(id.toString()).build()
            }

        }
    }
}
