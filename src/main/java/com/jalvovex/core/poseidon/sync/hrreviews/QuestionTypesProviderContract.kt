/*
 * Declares the constants a content provider for question types is addressed by: an authority, the
 * base content URI, two path segments, MIME types, and the table and column names. Each URI is
 * made by appending a path segment to BASE_CONTENT_URI. QuestionTypesProvider reads TABLE_NAME and
 * BASE_CONTENT_URI from this object.
 */
package com.jalvovex.core.poseidon.sync.hrreviews

import android.net.Uri
import android.provider.BaseColumns
import com.jalvovex.core.poseidon.storage.BaseCoreColumns

/** Contract class of question types provider  */
object QuestionTypesProviderContract {
    /** Content provider authority  */
    val CONTENT_AUTHORITY = "com.jalvovex.core.provider.QuestionTypesProvider"

    /**
     * Path segment used only by CONTENT_URI.
     */
    private val PATH_QUESTION_TYPES = "QuestionTypes"
    /**
     * Path segment shared by CONTENT_URI_LIST and makeURI, so renaming it changes both.
     */
    private val PATH_QUESTIONTYPES_LIST = "QuestionTypesList"

    /** Base URI  */
    val BASE_CONTENT_URI = Uri.parse("content://$CONTENT_AUTHORITY")

    /**
     * Question Types
     * **/
    abstract class QuestionTypesProv : BaseColumns, BaseCoreColumns {
        companion object {

            /** Content types */
            val CONTENT_TYPE = "vnd.android.cursor.dir/vnd.basicsyncadapter.QuestionTypes"
            /**
             * The "dir" type above describes a set of rows and this "item" type describes one row.
             */
            val CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.basicsyncadapter.QuestionType"

            /**
             * Content URI
             */
            val CONTENT_URI = BASE_CONTENT_URI.buildUpon()
                    .appendPath(PATH_QUESTION_TYPES)
                    .build()

            /**
             * Has the same base as makeURI, without the trailing id segment.
             */
            val CONTENT_URI_LIST = BASE_CONTENT_URI.buildUpon()
                    .appendPath(PATH_QUESTIONTYPES_LIST)
                    .build()
            /** Table name  */
            @JvmStatic
            val TABLE_NAME = "QuestionTypes"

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
            val LASTUUPDATEDBY_ID = "LastUpdatedBy_ID"
            @JvmStatic
            val MYSTATE = "MyState"
            @JvmStatic
            val NAME = "Name"
            @JvmStatic
            val QUESTIONTYPE_ID = "QuestionType_ID"
            @JvmStatic
            val RECORDTIMESTAMP = "RecordTimeStamp"
            @JvmStatic
            val RETRIEVALTIMESTAMP = "RetrievalTimeStamp"
            @JvmStatic
            val TYPE = "Type"

            /** Nullable column name */
            @JvmStatic
            val COLUMN_NAME_NULLABLE = "whyIsThisIsNull"

            /**
             * Build URI with the [CONTENT_URI_LIST] path followed by the *id*
             * @param id record id; *null* is appended as "null"
             */
            fun makeURI(id: Long?): Uri {
                return BASE_CONTENT_URI.buildUpon()
                        .appendPath(PATH_QUESTIONTYPES_LIST)
                        .appendPath(id.toString())
                        .build()
            }
        }
    }


}
