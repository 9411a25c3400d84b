/*
 * Declares the authority, content URIs, MIME types and column names for review template data. The
 * outer object fixes the authority and two path segments. The nested companion combines them into
 * a single-path URI, a list URI and per-id list URIs, and names the table and its columns for
 * queries and inserts.
 */
package com.jalvovex.core.poseidon.sync.hrreviews

import android.net.Uri
import android.provider.BaseColumns
import com.jalvovex.core.poseidon.storage.BaseCoreColumns

object ReviewTemplateProviderContract {
    // The authority for the sync adapter's content provider
    val CONTENT_AUTHORITY: String = "com.jalvovex.core.provider.ReviewTemplateProvider"
    // Base URI of the content provider, built from the authority
    val BASE_CONTENT_URI: Uri = Uri.parse("content://$CONTENT_AUTHORITY")
    private val PATH_REVIEW_TEMPLATE = "ReviewTemplate"
    private val PATH_REVIEW_TEMPLATE_LIST = "ReviewTemplateList"

    abstract class ReviewTemplateProv : BaseColumns, BaseCoreColumns {

        companion object {
            /**
             * MIME types follow Android's cursor convention: the dir type describes a set of rows,
             * the item type a single row.
             */
            val CONTENT_TYPE: String = "vnd.android.cursor.dir/vnd.basicsyncadapter.ReviewTemplates"
            val CONTENT_ITEM_TYPE: String = "vnd.android.cursor.item/vnd.basicsyncadapter.ReviewTemplate"
            val CONTENT_URI: Uri = BASE_CONTENT_URI.buildUpon().appendPath(PATH_REVIEW_TEMPLATE).build()
            val CONTENT_URI_LIST: Uri = BASE_CONTENT_URI.buildUpon().appendPath(PATH_REVIEW_TEMPLATE_LIST).build()
            @JvmStatic val TABLE_NAME = "ReviewTemplates"
            @JvmStatic val _ID = "_ID"
            @JvmStatic val CREATEDBY_ID = "CreatedBy_ID"
            @JvmStatic val CREATEDON = "CreatedOn"
            @JvmStatic val LASTUPDATED = "LastUpdated"
            @JvmStatic val LASTUUPDATEDBY_ID = "LastUpdatedBy_ID"
            @JvmStatic val MAXSCORE = "MaxScore"
            @JvmStatic val MYSTATE = "MyState"
            @JvmStatic val RECORDTIMESTAMP = "RecordTimeStamp"
            @JvmStatic val RETRIEVALTIMESTAMP = "RetrievalTimeStamp"
            @JvmStatic val REVIEWTEMPLATE_ID = "ReviewTemplate_ID"
            @JvmStatic val TEMPLATEDESCRIPTION = "TemplateDescription"
            @JvmStatic val TEMPLATENAME = "TemplateName"
            @JvmStatic val COLUMN_NAME_NULLABLE = "whyIsThisIsNull"
            @JvmStatic val STATUS = "Status"
            fun makeURI(id: Long?): Uri {
                return BASE_CONTENT_URI.buildUpon().appendPath(PATH_REVIEW_TEMPLATE_LIST).appendPath(id.toString()).build()
            }

        }
    }
}
