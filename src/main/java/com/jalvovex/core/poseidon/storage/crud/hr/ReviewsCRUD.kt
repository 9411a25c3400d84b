/*
 * Reads and writes employee review rows through the app's reviews content provider and converts
 * between provider rows and ReviewsModel objects. Queries return cursors that fromCursor,
 * intoModel or arrayFromCursor turn into models, while inserts and deletes go through
 * ContentResolver.applyBatch with a single operation or one operation per model. intoContentValues
 * and intoModel are the two halves of the column mapping, so a column added to one must also be
 * added to the other. Review details attached to a model are written by ReviewDetailsCRUD only
 * after the review batch has been applied, not as part of that batch.
 */
package com.jalvovex.core.poseidon.storage.crud.hr

import android.content.ContentProviderOperation
import android.content.ContentValues
import android.content.Context
import android.content.OperationApplicationException
import android.database.Cursor
import android.net.Uri
import android.os.RemoteException

import com.jalvovex.core.poseidon.sync.hrreviews.ReviewsProviderContract
import com.jalvovex.core.poseidon.sync.hrreviews.ReviewsProviderContract.ReviewsProv
import com.jalvovex.core.ui.hr.models.ReviewsModel

object ReviewsCRUD {

    /**
     * Looks up one review by its EMPLOYEEREVIEW_ID and returns the first matching row as a model,
     * or null when the query yields no cursor or no rows.
     */
    fun get(context: Context, guid: String): ReviewsModel?
    {
        val cursor: Cursor? = context.contentResolver
                .query(
                        ReviewsProv.CONTENT_URI, // The content URI of the reviews table
                        null, // return all columns
                        ReviewsProv.EMPLOYEEREVIEW_ID + " = ? ",
                        arrayOf(guid), // selection args
                        null) // default sort order
        if (cursor != null) {
            if(cursor.count > 0) {
                // intoModel reads the current row and does not move the cursor, so it must be
                // positioned on the first row before conversion.
                cursor.moveToFirst()
                val l = fromCursor(cursor, context)
                cursor.close()
                return l
            }
        }
        return null
    }
    /**
     * Same lookup as the guid overload but keyed on the provider's local _ID, so a row id of 42 is
     * passed as the selection argument "42".
     */
    fun get(context: Context, _id: Long): ReviewsModel?
    {
        val cursor: Cursor? = context.contentResolver
                .query(
                        ReviewsProv.CONTENT_URI, // The content URI of the reviews table
                        null, // return all columns
                        ReviewsProv._ID + " = ? ",
                        arrayOf("" + _id), // selection args
                        null) // default sort order
        if (cursor != null) {
            if(cursor.count > 0) {
                cursor.moveToFirst()
                val l = fromCursor(cursor, context)
                cursor.close()
                return l
            }
        }
        return null
    }
    /**
     * Deletes the single review whose EMPLOYEEREVIEW_ID equals guid and returns the number of rows
     * deleted, or 0 when the batch fails.
     */
    fun remove(context: Context, guid: String): Int
    {
        val ops = ArrayList<ContentProviderOperation>()

        // The item URI comes from getSqlite_ID, and the selection on the guid further restricts
        // the delete. withExpectedCount(1) makes applyBatch throw OperationApplicationException
        // unless exactly one row is deleted; for example, 0 or 2 deleted rows land in the catch
        // below and the method returns 0.
        ops.add(ContentProviderOperation.newDelete(ReviewsProv.makeURI(getSqlite_ID(context, guid))).withExpectedCount(1).withYieldAllowed(true).withSelection(
                ReviewsProv.EMPLOYEEREVIEW_ID + " = ? ", arrayOf(guid)).build())

        try
        {
            val localResults = context.contentResolver.applyBatch(ReviewsProviderContract.CONTENT_AUTHORITY, ops)
            // The single operation's result is at index 0. A null count is reported as 0.
            return localResults[0].count ?: 0
        }
        catch (e: RemoteException) {
            e.printStackTrace()
        }
        catch (e: OperationApplicationException) {
            e.printStackTrace()
        }

        return 0
    }
    /**
     * Deletes every row behind the reviews content URI in one batch and returns the provider's
     * deleted count, or 0 on failure. Only the reviews table is targeted here; review detail rows
     * are not touched by this call.
     */
    fun removeAll(context: Context): Int
    {
        val ops = ArrayList<ContentProviderOperation>()

        ops.add(ContentProviderOperation.newDelete(ReviewsProv.CONTENT_URI).withYieldAllowed(true).build())

        try
        {
            val localResults = context.contentResolver.applyBatch(ReviewsProviderContract.CONTENT_AUTHORITY, ops)
            return localResults[0].count ?: 0
        }
        catch (e: RemoteException) {
            e.printStackTrace()
        }
        catch (e: OperationApplicationException) {
            e.printStackTrace()
        }

        return 0
    }
    /**
     * Returns the reviews for one employee, matched on EMPLOYEE_ID, or all reviews when guid is
     * null, empty or only whitespace (for example "  "), in both cases sorted by REVIEWDATE
     * ascending. The result is never null: a missing cursor or zero rows gives an empty list.
     */
    fun getReviewModels(context: Context, guid: String?): List<ReviewsModel>
    {
        val cursor: Cursor? = when {
            guid.isNullOrBlank() -> {
                context.contentResolver
                        .query(
                                ReviewsProv.CONTENT_URI, // The content URI of the reviews table
                                null, // return all columns
                                null, // selection columns
                                null, // selection args
                                ReviewsProv.REVIEWDATE + " ASC") // sort by review date
            }
            else -> {
                context.contentResolver
                        .query(
                                ReviewsProv.CONTENT_URI, // The content URI of the reviews table
                                null, // return all columns
                                ReviewsProv.EMPLOYEE_ID + " = ? ", // selection columns
                                arrayOf(guid), // selection args
                                ReviewsProv.REVIEWDATE + " ASC") // sort by review date
            }
        }

        if (cursor != null) {
            if(cursor.count > 0) {
                cursor.moveToFirst()
                // arrayFromCursor closes the cursor itself after reading every row.
                val c: List<ReviewsModel> = arrayFromCursor(cursor, context)
                cursor.close()
                return c
            }
        }

        return ArrayList<ReviewsModel>()
    }
    /**
     * Counts rows matching an optional raw selection; passing null for both selection and
     * selectionArgs counts the whole table.
     */
    fun getCount(context: Context, selection: String?,
                 selectionArgs: Array<String>?): Int {
        // The projection asks the provider for a single aggregate column, so the result has
        // exactly one row and the count is read from column 0. The !! means a provider that
        // returns no cursor makes this throw instead of returning 0.
        val cursor: Cursor = context.contentResolver.query(
                ReviewsProv.CONTENT_URI,
                arrayOf("count(*) AS count"),
                selection,
                selectionArgs,
                null)!!
        cursor.moveToFirst()
        val i = cursor.getInt(0)
        cursor.close()
        return i
    }
    /**
     * Inserts all given reviews in one batch, then their details, and returns the URIs of the
     * inserted review rows, or null if the batch fails. An empty input list applies an empty batch
     * and returns an empty list.
     */
    fun insertBulk(context: Context, reviewsModels: ArrayList<ReviewsModel>): ArrayList<Uri>? {
        val ops = ArrayList<ContentProviderOperation>()
        for (reviewsModel in reviewsModels) {
            // Each model gets its own insert operation in list order; yielding lets the provider
            // break its transaction between operations during long batches.
            ops.add(ContentProviderOperation
                    .newInsert(ReviewsProviderContract.ReviewsProv.CONTENT_URI)
                    .withYieldAllowed(true)
                    .withValues(intoContentValues(reviewsModel))
                    .build())
        }
        try
        {
            val localResults = context.contentResolver.applyBatch(ReviewsProviderContract.CONTENT_AUTHORITY, ops)
            val uris =  ArrayList<Uri>()

            // Only non-null result URIs are collected, so the returned list can be shorter than
            // the input and its positions then need not line up with reviewsModels.
            for(res in localResults) {
                if (res != null) {
                    val uri = res.uri
                    if (uri != null)
                        uris.add(uri)
                }
            }
            // Details are inserted model by model through ReviewDetailsCRUD after the review batch
            // has been applied; a model whose detail list is null or empty is skipped.
            for(model in reviewsModels)
            {
                if(model.employeeReviewDetails != null)
                {
                    if(model.employeeReviewDetails != null && model.employeeReviewDetails!!.isNotEmpty())
                        ReviewDetailsCRUD.insertBulk(context, model.employeeReviewDetails!!)
                }
            }

            return uris
        }
        catch (e: RemoteException) {
            e.printStackTrace()
        }
        catch (e: OperationApplicationException) {
            e.printStackTrace()
        }

        return null
    }
    /**
     * Inserts one review and its non-empty details, returning the new review's URI from result 0,
     * or null when the review batch throws.
     */
    fun insert(context: Context, reviewsModel: ReviewsModel): Uri? {
        val ops = ArrayList<ContentProviderOperation>()

        ops.add(ContentProviderOperation
                .newInsert(ReviewsProv.CONTENT_URI)
                .withYieldAllowed(true)
                .withValues(intoContentValues(reviewsModel))
                .build())

        try
        {
            val localResults = context.contentResolver.applyBatch(ReviewsProviderContract.CONTENT_AUTHORITY, ops)
            if(reviewsModel.employeeReviewDetails != null)
            {
                if(reviewsModel.employeeReviewDetails != null && reviewsModel.employeeReviewDetails!!.isNotEmpty())
                    ReviewDetailsCRUD.insertBulk(context, reviewsModel.employeeReviewDetails!!)
            }
            return localResults[0].uri
        }
        catch (e: RemoteException) {
            e.printStackTrace()
        }
        catch (e: OperationApplicationException) {
            e.printStackTrace()
        }

        return null

    }
    /**
     * Resolves an EMPLOYEEREVIEW_ID to the provider's local _ID, projecting only that column. It
     * returns the first match's id, or null when there is no cursor or no matching row.
     */
    fun getSqlite_ID(context: Context, guid: String?): Long? {
        val cursor: Cursor? = context.contentResolver
                .query(
                        ReviewsProviderContract.ReviewsProv.CONTENT_URI, // The content URI of the reviews table
                        arrayOf(ReviewsProviderContract.ReviewsProv._ID), // projection
                        ReviewsProviderContract.ReviewsProv.EMPLOYEEREVIEW_ID + " = ? ", // selection columns
                        arrayOf(guid), // selection args
                        null) // default sort order
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                val l = cursor.getLong(cursor.getColumnIndex(ReviewsProv._ID))
                cursor.close()
                return l
            }
        }
        return null
    }

    /**
     * Builds the insert values from every scalar model field. _ID is not set, so the provider
     * assigns it, and employeeReviewDetails is not stored in this row.
     */
    private fun intoContentValues(reviewsModel: ReviewsModel): ContentValues {
        val values = ContentValues()

        values.put(ReviewsProviderContract.ReviewsProv.EMPLOYEEREVIEW_ID, reviewsModel.employeeReview_ID)
        values.put(ReviewsProviderContract.ReviewsProv.CREATEDBY_ID, reviewsModel.createdBy_ID)
        values.put(ReviewsProviderContract.ReviewsProv.CREATEDON, reviewsModel.createdOn)
        values.put(ReviewsProviderContract.ReviewsProv.DEPARTMENT, reviewsModel.department)
        values.put(ReviewsProviderContract.ReviewsProv.DUEDATE, reviewsModel.dueDate)
        values.put(ReviewsProviderContract.ReviewsProv.EMPLOYEE_ID, reviewsModel.employee_ID)
        values.put(ReviewsProviderContract.ReviewsProv.EMPLOYEEID, reviewsModel.employeeID)
        values.put(ReviewsProviderContract.ReviewsProv.LASTUPDATED, reviewsModel.lastUpdated)
        values.put(ReviewsProviderContract.ReviewsProv.LASTUUPDATEDBY_ID, reviewsModel.lastUpdatedByID)
        values.put(ReviewsProviderContract.ReviewsProv.LOCATION, reviewsModel.location)
        values.put(ReviewsProviderContract.ReviewsProv.MYSTATE, reviewsModel.myState)
        values.put(ReviewsProviderContract.ReviewsProv.NOTES, reviewsModel.notes)
        values.put(ReviewsProviderContract.ReviewsProv.PERCENTCOMPLETE, reviewsModel.percentComplete)
        values.put(ReviewsProviderContract.ReviewsProv.RECORDTIMESTAMP, reviewsModel.recordTimeStamp)
        values.put(ReviewsProviderContract.ReviewsProv.RETRIEVALTIMESTAMP, reviewsModel.retrievalTimeStamp)
        values.put(ReviewsProviderContract.ReviewsProv.REVIEWDATE, reviewsModel.reviewDate)
        values.put(ReviewsProviderContract.ReviewsProv.REVIEWNAME, reviewsModel.reviewName)
        values.put(ReviewsProviderContract.ReviewsProv.REVIEWTEMPLATE_ID, reviewsModel.reviewTemplate_ID)
        values.put(ReviewsProviderContract.ReviewsProv.REVIEWER_ID, reviewsModel.reviewer_ID)
        values.put(ReviewsProviderContract.ReviewsProv.REVIEWERID, reviewsModel.reviewerID)
        values.put(ReviewsProviderContract.ReviewsProv.SCORE, reviewsModel.score)
        values.put(ReviewsProviderContract.ReviewsProv.STATUS, reviewsModel.status)
        values.put(ReviewsProviderContract.ReviewsProv.TITLE, reviewsModel.title)
        return values
    }
    /**
     * Converts the cursor's current row, or returns null for a null cursor; the caller keeps
     * ownership of the cursor and must position it first.
     */
    fun fromCursor(c: Cursor?, context: Context): ReviewsModel? {
        return if(c != null)
            intoModel(c, context)
        else
            null
    }
    /**
     * Reads each column by name from the current row, using getInt for myState, score and status,
     * getDouble for percentComplete and getString for the rest. This relies on the query having
     * returned all columns, as the queries in this object do with a null projection.
     */
    private fun intoModel(c: Cursor, context: Context): ReviewsModel {
        val r = ReviewsModel()
        r.employeeReview_ID = c.getString(c.getColumnIndex(ReviewsProviderContract.ReviewsProv.EMPLOYEEREVIEW_ID))
        r.createdBy_ID = c.getString(c.getColumnIndex(ReviewsProviderContract.ReviewsProv.CREATEDBY_ID))
        r.createdOn = c.getString(c.getColumnIndex(ReviewsProviderContract.ReviewsProv.CREATEDON))
        r.title = c.getString(c.getColumnIndex(ReviewsProviderContract.ReviewsProv.TITLE))
        r.department = c.getString(c.getColumnIndex(ReviewsProviderContract.ReviewsProv.DEPARTMENT))
        r.dueDate = c.getString(c.getColumnIndex(ReviewsProviderContract.ReviewsProv.DUEDATE))
        r.employee_ID = c.getString(c.getColumnIndex(ReviewsProviderContract.ReviewsProv.EMPLOYEE_ID))
        r.employeeID = c.getString(c.getColumnIndex(ReviewsProviderContract.ReviewsProv.EMPLOYEEID))
        r.lastUpdated = c.getString(c.getColumnIndex(ReviewsProviderContract.ReviewsProv.LASTUPDATED))
        r.lastUpdatedByID = c.getString(c.getColumnIndex(ReviewsProviderContract.ReviewsProv.LASTUUPDATEDBY_ID))
        r.location = c.getString(c.getColumnIndex(ReviewsProviderContract.ReviewsProv.LOCATION))
        r.myState = c.getInt(c.getColumnIndex(ReviewsProviderContract.ReviewsProv.MYSTATE))
        r.notes = c.getString(c.getColumnIndex(ReviewsProviderContract.ReviewsProv.NOTES))
        r.percentComplete = c.getDouble(c.getColumnIndex(ReviewsProviderContract.ReviewsProv.PERCENTCOMPLETE))
        r.recordTimeStamp = c.getString(c.getColumnIndex(ReviewsProviderContract.ReviewsProv.RECORDTIMESTAMP))
        r.retrievalTimeStamp = c.getString(c.getColumnIndex(ReviewsProviderContract.ReviewsProv.RETRIEVALTIMESTAMP))
        r.reviewDate = c.getString(c.getColumnIndex(ReviewsProviderContract.ReviewsProv.REVIEWDATE))
        r.reviewName = c.getString(c.getColumnIndex(ReviewsProviderContract.ReviewsProv.REVIEWNAME))
        r.reviewTemplate_ID = c.getString(c.getColumnIndex(ReviewsProviderContract.ReviewsProv.REVIEWTEMPLATE_ID))
        r.reviewer_ID = c.getString(c.getColumnIndex(ReviewsProviderContract.ReviewsProv.REVIEWER_ID))
        r.reviewerID = c.getString(c.getColumnIndex(ReviewsProviderContract.ReviewsProv.REVIEWERID))
        r.score = c.getInt(c.getColumnIndex(ReviewsProviderContract.ReviewsProv.SCORE))
        r.status = c.getInt(c.getColumnIndex(ReviewsProviderContract.ReviewsProv.STATUS))
        r.title = c.getString(c.getColumnIndex(ReviewsProviderContract.ReviewsProv.TITLE))

        return r
    }
    /**
     * Converts every row from the first onward into a model and closes the cursor before
     * returning, so the cursor is unusable afterwards.
     */
    fun arrayFromCursor(c: Cursor, context: Context): List<ReviewsModel> {
        val collection = ArrayList<ReviewsModel>()
        c.moveToFirst()
        var count = 0
        c.moveToFirst()
        val size = c.count

        if (size > 0) {
            // The loop ends when moveToNext fails or when count reaches the row count. With 3
            // rows, count goes 1, 2, 3 and the loop stops after the third model is added.
            do {
                count++

                collection.add(intoModel(c, context))

            } while (c.moveToNext() && count < size)
        }
        c.close()
        return collection
    }
}
