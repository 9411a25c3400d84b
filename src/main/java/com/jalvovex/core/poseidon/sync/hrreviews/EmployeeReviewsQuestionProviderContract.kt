package com.jalvovex.core.poseidon.sync.hrreviews

import android.content.ContentResolver
import android.net.Uri
import android.provider.BaseColumns
import com.jalvovex.core.poseidon.storage.BaseCoreColumns

/**
 * This contract follows the detail contract's layout under its own authority. Its
 * EMPLOYEEREVIEWDETAIL_ID has the same column name as the detail table's column, which is what
 * ties a question to its section.
 */
object EmployeeReviewsQuestionProviderContract {

    // The authority for this content provider.
    val CONTENT_AUTHORITY = "com.jalvovex.core.provider.ReviewsQuestionProvider"

    // The base content URI
    val BASE_CONTENT_URI: Uri = Uri.parse("content://" + CONTENT_AUTHORITY)


    // The path for the ReviewQuestions
    private val PATH_REVIEWS_QUESTIONS = "ReviewQuestions"

    /**
     * Used only by CONTENT_URI_LIST and makeURI. TABLE_NAME and CONTENT_TYPE use
     * PATH_REVIEWS_QUESTIONS, so renaming that path renames the table.
     */
    private val PATH_REVIEWS_QUESTIONS_LIST = "ReviewQuestionsList"

    /**
     * Only holds the companion constants; the class itself declares no members.
     */
    abstract class QuestionProv : BaseColumns, BaseCoreColumns {

        companion object {

        // The content URI for this table.
        val CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(PATH_REVIEWS_QUESTIONS).build()

        /**
         * URIs from makeURI sit under this list path, not under CONTENT_URI.
         */
        val CONTENT_URI_LIST = BASE_CONTENT_URI.buildUpon().appendPath(PATH_REVIEWS_QUESTIONS_LIST).build()

        // The mime type of a directory of items.
        val CONTENT_TYPE = ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd.basicsyncadapter." + PATH_REVIEWS_QUESTIONS

        // The mime type of a single item.
        val CONTENT_ITEM_TYPE = ContentResolver.CURSOR_ITEM_BASE_TYPE + "/vnd.basicsyncadapter.ReviewQuestion"

        // Table name where records are stored for this content provider.
        @JvmStatic
        val TABLE_NAME = PATH_REVIEWS_QUESTIONS

        /**
         * Builds a URI that points to a question by id
         */
        fun makeURI(id: Long?): Uri {
            return BASE_CONTENT_URI.buildUpon().appendPath(PATH_REVIEWS_QUESTIONS_LIST).appendPath("" + id).build()
        }

        // Table specific columns
        // Local (primary key) – A Long
        @JvmStatic
        val _ID = "_ID"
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
        // This is a key/lookup/ID field which is used to associate this question with the corresponding section in the Employee Review (Employee Detail). UI Display label: "EmployeeReviewDetail_ID"
        @JvmStatic
        val EMPLOYEEREVIEWDETAIL_ID = "EmployeeReviewDetail_ID"
        // This field is a key/lookup/ID field which is used to associate this question with the corresponding question in the Review Template Detail of the Review Template.
        @JvmStatic
        val REVIEWQUESTION_ID = "ReviewQuestion_ID"
        // This field defines the type of a review question type e.g., Manager Question, or the Employee Question.
        @JvmStatic
        val TYPE = "Type"
        // This field holds the text of the question.
        @JvmStatic
        val QUESTIONTEXT = "QuestionText"
        // This field is used to hold the answer to a question.
        @JvmStatic
        val ANSWER = "Answer"
        // This field is for a (textual) memo.
        @JvmStatic
        val MEMO = "Memo"
        // This field is used to order the questions in the default display order.
        @JvmStatic
        val SORTORDER = "SortOrder"
        // This is a Boolean field used to mark (True is marked) where the reviewer permissions are set to Read-Only.
        @JvmStatic
        val REVIEWER_ASSIGNED = "ReviewerAssigned"
        // This is a Boolean field used to mark (True is marked) where the reviewee permissions are set to Read-Only.
        @JvmStatic
        val REVIEWEE_ASSIGNED = "RevieweeAssigned"
        // All user permissions are set to read-only, regardless of the assigned values for reviewer or reviewee (see above). This field is Set to True if enabled.
        @JvmStatic
        val READ_ONLY = "readonly"

        /**
         * This is the same column name as COLUMN_NAME_NULLABLE in the detail contract, which that
         * contract says is kept NULL.
         */
        @JvmStatic
        val COLUMN_NAME_NULLABLE = "whyIsThisIsNull"

    }
    }

}
