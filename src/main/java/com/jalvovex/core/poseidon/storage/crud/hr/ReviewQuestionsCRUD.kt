/*
 * Reads, counts, inserts and deletes review question rows through the Android content resolver,
 * using the question provider's content URI for queries and batched ContentProviderOperations
 * under its authority for writes. Rows become ReviewQuestion models through intoModel, which
 * fromCursor and arrayFromCursor wrap, and models become rows through intoContentValues, so those
 * two must stay column-for-column in step. Lookups by guid in get and getReviewQuestions match the
 * EMPLOYEEREVIEWDETAIL_ID column, while remove and getSqlite_ID match REVIEWQUESTION_ID.
 * insertBulk writes the questions first and only then each question's responses through
 * ReviewResponseCRUD. Failures from applyBatch are printed and reported as 0 or null rather than
 * thrown.
 */
package com.jalvovex.core.poseidon.storage.crud.hr

import android.content.ContentProviderOperation
import android.content.ContentValues
import android.content.Context
import android.content.OperationApplicationException
import android.database.Cursor
import android.net.Uri
import android.os.RemoteException
import com.jalvovex.core.global.Enums.MyState
import com.jalvovex.core.poseidon.sync.hrreviews.EmployeeReviewsQuestionProviderContract
import com.jalvovex.core.poseidon.sync.hrreviews.EmployeeReviewsQuestionProviderContract.QuestionProv
import com.jalvovex.core.ui.hr.models.ReviewQuestion

object ReviewQuestionsCRUD {

    /**
     * Filters on EMPLOYEEREVIEWDETAIL_ID, not REVIEWQUESTION_ID, so when several questions share
     * one review detail only the first row the provider returns is mapped; the result is null when
     * the query yields no cursor or no rows.
     */
    fun get(context: Context, guid: String): ReviewQuestion? {
        context.contentResolver.query(
                QuestionProv.CONTENT_URI,
                null,
                "${QuestionProv.EMPLOYEEREVIEWDETAIL_ID} = ? ",
                arrayOf(guid),
                null
        )?.apply {
            return if (count > 0) {
                // A fresh cursor sits before the first row, and fromCursor reads only the current
                // row, so this move must come first.
                moveToFirst()
                val reviewQuestion = fromCursor(this, context)
                close()
                reviewQuestion
            } else {
                null
            }
        }
        return null
    }

    /**
     * Works like the guid overload but matches the provider's local _ID, passed as its decimal
     * string, so 42 is bound to the ? placeholder as "42".
     */
    fun get(context: Context, _id: Long): ReviewQuestion? {
        context.contentResolver.query(
                QuestionProv.CONTENT_URI,
                null,
                "${QuestionProv._ID} = ? ",
                arrayOf(_id.toString()),
                null
        )?.apply {
            return if (count > 0) {
                moveToFirst()
                val reviewQuestion = fromCursor(this, context)
                close()
                reviewQuestion
            } else {
                null
            }
        }
        return null
    }

    /**
     * Builds a one-operation batch whose delete targets the row URI made from the local _ID that
     * getSqlite_ID finds for the guid, and also carries a REVIEWQUESTION_ID selection.
     * withExpectedCount(1) makes applyBatch throw OperationApplicationException when the provider
     * reports any other count, and that exception is turned into a result of 0.
     */
    fun remove(context: Context, guid: String): Int {
        val operations = arrayListOf<ContentProviderOperation>()

        // Remove the row with QuestionProv.REVIEWQUESTION_ID matching the 'guid'
        ContentProviderOperation.newDelete(QuestionProv.makeURI(getSqlite_ID(context, guid)))
                .withExpectedCount(1)
                .withYieldAllowed(true)
                .withSelection("${QuestionProv.REVIEWQUESTION_ID} = ? ", arrayOf(guid))
                .build()?.apply {
                    operations.add(this)
                }

        return try {
            // Index 0 is the result of the single queued delete; a null count becomes 0.
            context.contentResolver.applyBatch(EmployeeReviewsQuestionProviderContract.CONTENT_AUTHORITY, operations)[0].count
                    ?: 0
        } catch (e: RemoteException) {
            e.printStackTrace()
            0
        } catch (e: OperationApplicationException) {
            e.printStackTrace()
            0
        }

    }

    /**
     * Deletes every row under CONTENT_URI with no selection and no expected count, so it succeeds
     * with any number of rows and returns the count the provider reports, for example 0 on an
     * empty table.
     */
    fun removeAll(context: Context): Int {
        val operations = arrayListOf<ContentProviderOperation>()

        // Remove all QuestionProv rows
        ContentProviderOperation.newDelete(QuestionProv.CONTENT_URI)
                .withYieldAllowed(true)
                .build()?.apply {
                    operations.add(this)
                }

        return try {
            context.contentResolver.applyBatch(EmployeeReviewsQuestionProviderContract.CONTENT_AUTHORITY, operations)[0].count
                    ?: 0
        } catch (e: RemoteException) {
            e.printStackTrace()
            0
        } catch (e: OperationApplicationException) {
            e.printStackTrace()
            0
        }
    }

    /**
     * Returns all questions sharing the review detail guid, in the provider's default order since
     * no sort order is passed; an empty list stands for both a missing cursor and no matches.
     */
    fun getReviewQuestions(context: Context, guid: String): List<ReviewQuestion> {
        context.contentResolver.query(
                QuestionProv.CONTENT_URI,
                null,
                "${QuestionProv.EMPLOYEEREVIEWDETAIL_ID} = ? ",
                arrayOf(guid),
                null
        )?.apply {
            return if (count > 0) {
                moveToFirst()
                // arrayFromCursor walks every row from the first and closes the cursor itself.
                arrayFromCursor(this, context).apply {
                    close()
                }
            } else {
                listOf()
            }
        }
        return listOf()
    }

    /**
     * Projects count(*) so the provider returns one row with one integer column, read at index 0;
     * selection and selectionArgs pass straight through, and null for both counts every row. The
     * !! throws NullPointerException if the provider returns no cursor.
     */
    fun getCount(context: Context, selection: String?, selectionArgs: Array<String>?): Int {
        context.contentResolver.query(
                QuestionProv.CONTENT_URI,
                arrayOf("count(*) AS count"),
                selection,
                selectionArgs,
                null)!!.apply {
            moveToFirst()
            val count = getInt(0)
            close()
            return count
        }
    }

    fun insertBulk(context: Context, reviewQuestions: List<ReviewQuestion>): ArrayList<Uri>? {
        val operations = arrayListOf<ContentProviderOperation>()
        // Add all QuestionProv insertions to batch operations
        for (reviewQuestion in reviewQuestions) {
            // The Dirty code is written onto the caller's objects before conversion, so both the
            // stored rows and the passed-in models carry it afterwards.
            reviewQuestion.myState = MyState.getCode(MyState.Dirty)
            ContentProviderOperation.newInsert(QuestionProv.CONTENT_URI)
                    .withYieldAllowed(true)
                    .withValues(intoContentValues(reviewQuestion))
                    .build()?.apply {
                        operations.add(this)
                    }
        }
        // Holds each non-null result URI in batch order; if the batch throws, null is returned
        // before any responses are written.
        val uriList = arrayListOf<Uri>()
        try {
            context.contentResolver.applyBatch(EmployeeReviewsQuestionProviderContract.CONTENT_AUTHORITY, operations).forEach {
                it?.uri?.let { uri -> uriList.add(uri) }
            }
        } catch (e: RemoteException) {
            e.printStackTrace()
            return null
        } catch (e: OperationApplicationException) {
            e.printStackTrace()
            return null
        }
        // insert responses
        for (reviewQuestion in reviewQuestions) {
            reviewQuestion.reviewResponses?.let {
                if (it.isNotEmpty()) {
                    for (ele in it) {
                        ReviewResponseCRUD.insert(context, ele!!)
                    }
                }
            }
        }
        return uriList
    }

    /**
     * Unlike insertBulk, this leaves myState as the caller set it and does not write
     * reviewResponses; the result is the new row URI, or null on a batch failure.
     */
    fun insert(context: Context, reviewQuestion: ReviewQuestion): Uri? {
        val operations = arrayListOf<ContentProviderOperation>()
        // Add the QuestionProv insertion to batch operations
        ContentProviderOperation.newInsert(QuestionProv.CONTENT_URI)
                .withYieldAllowed(true)
                .withValues(intoContentValues(reviewQuestion))
                .build()?.apply {
                    operations.add(this)
                }
        return try {
            context.contentResolver.applyBatch(EmployeeReviewsQuestionProviderContract.CONTENT_AUTHORITY, operations)[0].uri
        } catch (e: RemoteException) {
            e.printStackTrace()
            null
        } catch (e: OperationApplicationException) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Projects only the _ID column for the row whose REVIEWQUESTION_ID equals guid; if several
     * rows match, the first one returned wins, and null means no cursor or no row.
     */
    fun getSqlite_ID(context: Context, guid: String?): Long? {
        val returnedValue: Long?
        val cursor = context.contentResolver.query(
                QuestionProv.CONTENT_URI,
                arrayOf(
                        QuestionProv._ID
                ),
                QuestionProv.REVIEWQUESTION_ID + " = ? ",
                arrayOf(guid),
                null
        )
        returnedValue = if (cursor != null && cursor.moveToFirst()) {
            val id = cursor.getLong(cursor.getColumnIndex(QuestionProv._ID))
            cursor.close()
            id
        } else {
            null
        }
        return returnedValue
    }


    /**
     * Every key put here needs a matching read in intoModel, or that value will not survive a
     * write and read back. The three Boolean? fields are put as they are, and intoModel turns a
     * stored true back into true by testing the integer against 1.
     */
    private fun intoContentValues(reviewQuestion: ReviewQuestion): ContentValues {
        val values = ContentValues()
        values.put(QuestionProv.ANSWER, reviewQuestion.answer)
        values.put(QuestionProv.CREATEDBY_ID, reviewQuestion.createdBy_ID)
        values.put(QuestionProv.CREATEDON, reviewQuestion.createdOn)
        values.put(QuestionProv.EMPLOYEEREVIEWDETAIL_ID, reviewQuestion.employeeReviewDetail_ID)
        values.put(QuestionProv.LASTUPDATED, reviewQuestion.lastUpdated)
        values.put(QuestionProv.LASTUPDATEDBY_ID, reviewQuestion.lastUpdatedBy_ID)
        values.put(QuestionProv.MEMO, reviewQuestion.memo)
        values.put(QuestionProv.MYSTATE, reviewQuestion.myState)
        values.put(QuestionProv.QUESTIONTEXT, reviewQuestion.questionText)
        values.put(QuestionProv.RECORDTIMESTAMP, reviewQuestion.recordTimeStamp)
        values.put(QuestionProv.RETRIEVALTIMESTAMP, reviewQuestion.retrievalTimeStamp)
        values.put(QuestionProv.REVIEWQUESTION_ID, reviewQuestion.reviewQuestion_ID)
        values.put(QuestionProv.SORTORDER, reviewQuestion.sortOrder)
        values.put(QuestionProv.TYPE, reviewQuestion.type)
        values.put(QuestionProv.REVIEWER_ASSIGNED, reviewQuestion.reviewerAssigned)
        values.put(QuestionProv.REVIEWEE_ASSIGNED, reviewQuestion.revieweeAssigned)
        values.put(QuestionProv.READ_ONLY, reviewQuestion.readonly)
        return values
    }

    /**
     * Returns the created [ReviewQuestion] instance from the specified [Cursor]
     */
    fun fromCursor(c: Cursor?, context: Context): ReviewQuestion? {
        // A null cursor gives null; otherwise the row the cursor currently sits on is read, so
        // callers must position it first.
        return c?.let {
            intoModel(it, context)
        }
    }

    /**
     * Returns the created [ReviewQuestion] instance from the specified [Cursor]
     */
    private fun intoModel(c: Cursor, context: Context): ReviewQuestion {
        // Columns are found by name with getColumnIndex, so the query must project all of them;
        // the queries in this object pass a null projection, which returns every column.
        val reviewQuestion = ReviewQuestion()
        reviewQuestion.answer = c.getString(c.getColumnIndex(QuestionProv.ANSWER))
        reviewQuestion.createdBy_ID = c.getString(c.getColumnIndex(QuestionProv.CREATEDBY_ID))
        reviewQuestion.createdOn = c.getString(c.getColumnIndex(QuestionProv.CREATEDON))
        reviewQuestion.employeeReviewDetail_ID = c.getString(c.getColumnIndex(QuestionProv.EMPLOYEEREVIEWDETAIL_ID))
        reviewQuestion.lastUpdated = c.getString(c.getColumnIndex(QuestionProv.LASTUPDATED))
        reviewQuestion.lastUpdatedBy_ID = c.getString(c.getColumnIndex(QuestionProv.LASTUPDATEDBY_ID))
        reviewQuestion.memo = c.getString(c.getColumnIndex(QuestionProv.MEMO))
        reviewQuestion.myState = c.getInt(c.getColumnIndex(QuestionProv.MYSTATE))
        reviewQuestion.questionText = c.getString(c.getColumnIndex(QuestionProv.QUESTIONTEXT))
        reviewQuestion.recordTimeStamp = c.getString(c.getColumnIndex(QuestionProv.RECORDTIMESTAMP))
        reviewQuestion.retrievalTimeStamp = c.getString(c.getColumnIndex(QuestionProv.RETRIEVALTIMESTAMP))
        reviewQuestion.reviewQuestion_ID = c.getString(c.getColumnIndex(QuestionProv.REVIEWQUESTION_ID))
        reviewQuestion.sortOrder = c.getInt(c.getColumnIndex(QuestionProv.SORTORDER))
        reviewQuestion.type = c.getInt(c.getColumnIndex(QuestionProv.TYPE))
        // Tri-state read: SQL NULL becomes null, 1 becomes true, and any other integer, for
        // example 0 or 2, becomes false.
        reviewQuestion.reviewerAssigned = when {
            c.isNull(c.getColumnIndex(QuestionProv.REVIEWER_ASSIGNED)) -> null
            c.getInt(c.getColumnIndex(QuestionProv.REVIEWER_ASSIGNED)) == 1 -> true
            else -> false
        }
        reviewQuestion.revieweeAssigned = when {
            c.isNull(c.getColumnIndex(QuestionProv.REVIEWEE_ASSIGNED)) -> null
            c.getInt(c.getColumnIndex(QuestionProv.REVIEWEE_ASSIGNED)) == 1 -> true
            else -> false
        }
        reviewQuestion.readonly = when {
            c.isNull(c.getColumnIndex(QuestionProv.READ_ONLY)) -> null
            c.getInt(c.getColumnIndex(QuestionProv.READ_ONLY)) == 1 -> true
            else -> false
        }
        return reviewQuestion
    }

    /**
     * Returns the created [ReviewQuestion] list instance from the specified [Cursor]
     */
    fun arrayFromCursor(c: Cursor, context: Context): List<ReviewQuestion> {
        // Reads every row from the first onward and then closes the cursor, so callers must not
        // use it afterwards; an empty cursor gives an empty list.
        val models = arrayListOf<ReviewQuestion>()
        c.moveToFirst()

        c.moveToFirst()

        val length = c.count

        if (length > 0) {
            var index = 0
            do {
                models.add(intoModel(c, context))
                index++
            } while (c.moveToNext() && (index < length))
        }

        c.close()
        return models
    }
}
