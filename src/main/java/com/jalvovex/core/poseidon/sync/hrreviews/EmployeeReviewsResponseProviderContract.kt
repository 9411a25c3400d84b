/*
 * Declares the constants a content provider for review responses is addressed by: an authority,
 * the base content URI, two path segments, MIME types, and the table and column names. Every URI
 * is built by appending one path segment to BASE_CONTENT_URI. CONTENT_URI uses the
 * "ReviewResponses" segment. CONTENT_URI_LIST and makeURI use the "ReviewResponsesList" segment.
 */
package com.jalvovex.core.poseidon.sync.hrreviews

import android.net.Uri
import android.provider.BaseColumns
import com.jalvovex.core.poseidon.storage.BaseCoreColumns

/** Contract class of emp reviews provider  */
object EmployeeReviewsResponseProviderContract {
    /** Content provider authority  */
    val CONTENT_AUTHORITY = "com.jalvovex.core.provider.ReviewsResponseProvider"

    /**
     * Path segment used only by CONTENT_URI.
     */
    private val PATH_REVIEWS_RESPONSES = "ReviewResponses"
    /**
     * Path segment shared by CONTENT_URI_LIST and makeURI, so changing it moves both.
     */
    private val PATH_REVIEWS_RESPONSES_LIST = "ReviewResponsesList"

    /** Base URI  */
    val BASE_CONTENT_URI = Uri.parse("content://$CONTENT_AUTHORITY")

    /**
     * Reviews response
     * **/
    abstract class ResponseProv : BaseColumns, BaseCoreColumns {
        companion object {

            /** Content types */
            val CONTENT_TYPE = "vnd.android.cursor.dir/vnd.basicsyncadapter.ReviewResponses"
            /**
             * The "dir" type describes a set of rows and this "item" type describes a single row.
             */
            val CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.basicsyncadapter.ReviewResponse"
            /**
             * Content URI
             */
            val CONTENT_URI = BASE_CONTENT_URI.buildUpon()
                    .appendPath(PATH_REVIEWS_RESPONSES)
                    .build()

            /**
             * Has the same base as makeURI but no id segment.
             */
            val CONTENT_URI_LIST = BASE_CONTENT_URI.buildUpon()
                    .appendPath(PATH_REVIEWS_RESPONSES_LIST)
                    .build()
            /** Table name  */
            @JvmStatic
            val TABLE_NAME = "ReviewResponses"

            /** Table columns  */
            @JvmStatic
            val _ID = "_ID"
            @JvmStatic
            val CREATEDBY_ID = "CreatedBy_ID"
            @JvmStatic
            val CREATEDON = "CreatedOn"
            @JvmStatic
            val DESCRIPTION = "Description"
            @JvmStatic
            val LASTUPDATED = "LastUpdated"
            @JvmStatic
            val LASTUPDATEDBY_ID = "LastUpdatedBy_ID"
            @JvmStatic
            val MYSTATE = "MyState"
            @JvmStatic
            val RECORDTIMESTAMP = "RecordTimeStamp"
            @JvmStatic
            val RESPONSETEXT = "ResponseText"
            @JvmStatic
            val RETRIEVALTIMESTAMP = "RetrievalTimeStamp"
            @JvmStatic
            val REVIEWQUESTION_ID = "ReviewQuestion_ID"
            @JvmStatic
            val REVIEWRESPONSE_ID = "ReviewResponse_ID"
            @JvmStatic
            val SCORE = "Score"
            @JvmStatic
            val SELECTED = "Selected"
            @JvmStatic
            val SORTORDER = "SortOrder"

            /** Nullable column name */
            @JvmStatic
            val COLUMN_NAME_NULLABLE = "whyIsThisIsNull"

            /**
             * Build URI with the [CONTENT_URI_LIST] path followed by the *id*
             * @param id record id; *null* is appended as "null"
             */
            fun makeURI(id: Long?): Uri {
                return BASE_CONTENT_URI.buildUpon()
                        .appendPath(PATH_REVIEWS_RESPONSES_LIST)
                        .appendPath(id.toString())
                        .build()
            }
        }
    }
}
