/*
 * Maps review response records between ReviewResponse model objects and rows of the responses
 * table behind EmployeeReviewsResponseProviderContract, working through the app's ContentResolver.
 * Reads query the provider, position the cursor, and turn rows into models through fromCursor or
 * arrayFromCursor, both of which delegate to intoModel. Writes turn models into ContentValues with
 * intoContentValues and send them to applyBatch as one or more operations. RemoteException and
 * OperationApplicationException from the provider are printed and mapped to a neutral result of 0,
 * false or null. REVIEWRESPONSE_ID is the key for remove, update and getSqlite_ID, while the guid
 * reads filter by REVIEWQUESTION_ID.
 */
package com.jalvovex.core.poseidon.storage.crud.hr

import android.content.ContentProviderOperation
import android.content.ContentValues
import android.content.Context
import android.content.OperationApplicationException
import android.database.Cursor
import android.net.Uri
import android.os.RemoteException
import com.jalvovex.core.poseidon.sync.hrreviews.EmployeeReviewsResponseProviderContract
import com.jalvovex.core.ui.hr.models.ReviewResponse

/**
 * Holds no state of its own. Each call opens and closes its own cursor or builds its own batch, so
 * the members can be called in any order.
 */
object ReviewResponseCRUD {
    /**
     * Returns the first row whose REVIEWQUESTION_ID equals guid, or null when there is no cursor
     * or no row. No sort order is passed, so with several matches the provider's order decides
     * which row comes back.
     */
    fun get(context: Context, guid: String): ReviewResponse? {
        val cr = context.contentResolver
        val cursor = cr.query(EmployeeReviewsResponseProviderContract.ResponseProv.CONTENT_URI,
                null,
                EmployeeReviewsResponseProviderContract.ResponseProv.REVIEWQUESTION_ID +" = ? ",
                arrayOf(guid), null)
        // The count check runs before moveToFirst, so an empty result never reaches fromCursor.
        // The cursor is closed on both branches.
        if (cursor!= null && cursor.count > 0){
            cursor.moveToFirst()
            val r = fromCursor(cursor, context)
            cursor.close()
            return r
        } else{
            cursor?.close()
            return null
        }
    }
    /**
     * Works like the guid overload but matches the provider's _ID column, passing the id as text.
     * For example, 42L becomes the argument "42".
     */
    fun get(context: Context, _id: Long): ReviewResponse? {
        val cr = context.contentResolver
        val cursor = cr.query(EmployeeReviewsResponseProviderContract.ResponseProv.CONTENT_URI,
                null,
                EmployeeReviewsResponseProviderContract.ResponseProv._ID +" = ? ",
                arrayOf(_id.toString()), null)
        if (cursor!= null && cursor.count > 0){
            cursor.moveToFirst()
            val r = fromCursor(cursor, context)
            cursor.close()
            return r
        } else{
            cursor?.close()
            return null
        }
    }
    /**
     * The row id is looked up by guid before the batch is built. The delete is also filtered by
     * REVIEWRESPONSE_ID with the same guid.
     */
    fun remove(context: Context, guid: String): Int{
        // withExpectedCount(1) makes applyBatch throw OperationApplicationException when the
        // delete touches anything other than one row. In that case a match of 0 or 2 rows returns
        // 0 below, not the real count.
        val batch = java.util.ArrayList<ContentProviderOperation>()
        batch.add(ContentProviderOperation
                .newDelete(EmployeeReviewsResponseProviderContract.ResponseProv.makeURI(getSqlite_ID(context, guid)))
                .withExpectedCount(1)
                .withYieldAllowed(true)
                .withSelection(EmployeeReviewsResponseProviderContract.ResponseProv.REVIEWRESPONSE_ID + " = ? ", arrayOf(guid))
                .build())
        try {
            val r = context.contentResolver.applyBatch(EmployeeReviewsResponseProviderContract.CONTENT_AUTHORITY, batch)
            // The batch holds one operation, so index 0 holds its affected-row count. A null
            // result or a null count also yields 0.
            return r.get(0)?.count ?: 0
        } catch (e: RemoteException) {
            e.printStackTrace()
            return 0
        } catch (e: OperationApplicationException) {
            e.printStackTrace()
            return 0
        }
    }
    /**
     * Issues a delete on the table URI with no selection and no expected count. An empty table
     * therefore returns 0 rather than raising an exception.
     */
    fun removeAll(context: Context): Int{
        val batch = java.util.ArrayList<ContentProviderOperation>()
        batch.add(ContentProviderOperation
            .newDelete(EmployeeReviewsResponseProviderContract.ResponseProv.CONTENT_URI)
            .withYieldAllowed(true)
            .build())
        try {
            val r = context.contentResolver.applyBatch(EmployeeReviewsResponseProviderContract.CONTENT_AUTHORITY, batch)
            return r.get(0)?.count ?: 0
        } catch (e: RemoteException) {
            e.printStackTrace()
            return 0
        } catch (e: OperationApplicationException) {
            e.printStackTrace()
            return 0
        }
    }
    /**
     * Writes every column from intoContentValues, including REVIEWRESPONSE_ID itself, onto the row
     * whose REVIEWRESPONSE_ID equals the model's reviewResponse_ID.
     */
    fun update(context: Context, reviewResponse: ReviewResponse): Boolean{
        val newValues = intoContentValues(reviewResponse)
        val batch = java.util.ArrayList<ContentProviderOperation>()
        // Because of withExpectedCount(1), true means exactly one row was updated. No match, or
        // more than one, raises OperationApplicationException and yields false.
        batch.add(ContentProviderOperation
                .newUpdate(EmployeeReviewsResponseProviderContract.ResponseProv.CONTENT_URI)
                .withExpectedCount(1)
                .withYieldAllowed(true)
                .withValues(newValues)
                .withSelection(EmployeeReviewsResponseProviderContract.ResponseProv.REVIEWRESPONSE_ID + " = ? ", arrayOf(reviewResponse.reviewResponse_ID))
                .build())
        try {
            context.contentResolver.applyBatch(EmployeeReviewsResponseProviderContract.CONTENT_AUTHORITY, batch)
            return true
        } catch (e: RemoteException) {
            e.printStackTrace()
            return false
        } catch (e: OperationApplicationException) {
            e.printStackTrace()
            return false
        }
    }
    /**
     * Lists all rows for one REVIEWQUESTION_ID via arrayFromCursor. A missing cursor or an empty
     * result gives an empty list rather than null.
     */
    fun getReviewResponses(context: Context, guid: String): List<ReviewResponse> {
        val cr = context.contentResolver
        val cursor = cr.query(EmployeeReviewsResponseProviderContract.ResponseProv.CONTENT_URI,
                null,
                EmployeeReviewsResponseProviderContract.ResponseProv.REVIEWQUESTION_ID +" = ? ",
                arrayOf(guid), null)
        if (cursor!= null && cursor.count > 0){
            cursor.moveToFirst()
            val r = arrayFromCursor(cursor, context)
            cursor.close()
            return r
        } else{
            cursor?.close()
            return ArrayList()
        }
    }
    /**
     * Adds the condition SELECTED = "1" to the getReviewResponses filter. A row stored with the
     * value 1 is also the one intoModel reads back as true.
     */
    fun getPreviousSelectedResponses(context: Context, guid: String): List<ReviewResponse> {
        val cr = context.contentResolver
        val cursor = cr.query(EmployeeReviewsResponseProviderContract.ResponseProv.CONTENT_URI,
                null,
                EmployeeReviewsResponseProviderContract.ResponseProv.REVIEWQUESTION_ID + " = ? " + " AND " +
                        EmployeeReviewsResponseProviderContract.ResponseProv.SELECTED + " = ?",
                arrayOf(guid, "1"), null)
        if (cursor!= null && cursor.count > 0){
            cursor.moveToFirst()
            val r = arrayFromCursor(cursor, context)
            cursor.close()
            return r
        } else{
            cursor?.close()
            return ArrayList()
        }
    }
    /**
     * Counts matching rows by requesting the single projection "count(*) AS count"; null selection
     * and args count the whole table. The !! throws NullPointerException if the resolver returns
     * no cursor. moveToFirst must run before column 0 can be read.
     */
    fun getCount(context: Context,  selection: String?, selectionArgs: Array<String>?): Int {
        val cursor = context.contentResolver.query(
                EmployeeReviewsResponseProviderContract.ResponseProv.CONTENT_URI,
                arrayOf("count(*) AS count"),
                selection,
                selectionArgs,
                null)!!
        cursor.moveToFirst()
        val r = cursor.getInt(0)
        cursor.close()
        return r
    }
    /**
     * Builds one insert per model and applies them all in one batch. An empty input list gives an
     * empty batch and an empty result list.
     */
    fun insertBulk(context: Context, reviewResponses: List<ReviewResponse>): java.util.ArrayList<Uri>? {
        val cpo = java.util.ArrayList<ContentProviderOperation>()
        for (reviewResponse in reviewResponses){
            cpo.add(ContentProviderOperation
                    .newInsert(EmployeeReviewsResponseProviderContract.ResponseProv.CONTENT_URI)
                    .withYieldAllowed(true)
                    .withValues(intoContentValues(reviewResponse))
                    .build())
        }
        val resultUris = java.util.ArrayList<Uri>()
        try {
            val r = context.contentResolver.applyBatch(EmployeeReviewsResponseProviderContract.CONTENT_AUTHORITY, cpo)
            // Only non-null URIs are kept. The returned list can therefore be shorter than the
            // input, and its positions need not line up with the input models.
            for (operationResult in r){
                val uri = operationResult.uri
                if (uri != null){
                    resultUris.add(uri)
                }
            }
            return resultUris
        } catch (e: RemoteException) {
            e.printStackTrace()
            return null
        } catch (e: OperationApplicationException) {
            e.printStackTrace()
            return null
        }
    }
    /**
     * Runs a one-operation insert batch and returns the new row's URI from the first result, or
     * null when the provider throws.
     */
    fun insert(context: Context, reviewResponse: ReviewResponse): Uri? {
        val cpo = java.util.ArrayList<ContentProviderOperation>()
        cpo.add(ContentProviderOperation
                .newInsert(EmployeeReviewsResponseProviderContract.ResponseProv.CONTENT_URI)
                .withYieldAllowed(true)
                .withValues(intoContentValues(reviewResponse))
                .build())
        try {
            val r = context.contentResolver.applyBatch(EmployeeReviewsResponseProviderContract.CONTENT_AUTHORITY, cpo)
            return r[0].uri
        } catch (e: RemoteException) {
            e.printStackTrace()
            return null
        } catch (e: OperationApplicationException) {
            e.printStackTrace()
            return null
        }
    }
    /**
     * Looks up the provider _ID of the first row whose REVIEWRESPONSE_ID equals guid, returning
     * null when nothing matches. remove uses this value to build its delete URI.
     */
    fun getSqlite_ID(context: Context, guid: String?): Long? {
        val cr = context.contentResolver
        val cursor = cr.query(EmployeeReviewsResponseProviderContract.ResponseProv.CONTENT_URI,
                arrayOf(EmployeeReviewsResponseProviderContract.ResponseProv._ID),
                EmployeeReviewsResponseProviderContract.ResponseProv.REVIEWRESPONSE_ID + " = ? ",
                arrayOf(guid), null)
        // moveToFirst both positions the cursor and reports whether any row exists, so no separate
        // count check is needed here.
        if (cursor != null && cursor.moveToFirst()){
            val r = cursor.getLong(cursor.getColumnIndex(EmployeeReviewsResponseProviderContract.ResponseProv._ID))
            cursor.close()
            return r
        } else{
            cursor?.close()
            return null
        }
    }
    /**
     * Copies all fourteen model fields into their columns. intoModel reads the same columns back,
     * so a column added here must also be read there for the record to round-trip.
     */
    private fun intoContentValues(reviewResponse: ReviewResponse):ContentValues{
        val newValues = ContentValues()
        newValues.put(EmployeeReviewsResponseProviderContract.ResponseProv.CREATEDBY_ID, reviewResponse.createdBy_ID)
        newValues.put(EmployeeReviewsResponseProviderContract.ResponseProv.CREATEDON, reviewResponse.createdOn)
        newValues.put(EmployeeReviewsResponseProviderContract.ResponseProv.DESCRIPTION, reviewResponse.description)
        newValues.put(EmployeeReviewsResponseProviderContract.ResponseProv.LASTUPDATED, reviewResponse.lastUpdated)
        newValues.put(EmployeeReviewsResponseProviderContract.ResponseProv.LASTUPDATEDBY_ID, reviewResponse.lastUpdatedBy_ID)
        newValues.put(EmployeeReviewsResponseProviderContract.ResponseProv.MYSTATE, reviewResponse.myState)
        newValues.put(EmployeeReviewsResponseProviderContract.ResponseProv.RECORDTIMESTAMP, reviewResponse.recordTimeStamp)
        newValues.put(EmployeeReviewsResponseProviderContract.ResponseProv.RESPONSETEXT, reviewResponse.responseText)
        newValues.put(EmployeeReviewsResponseProviderContract.ResponseProv.RETRIEVALTIMESTAMP, reviewResponse.retrievalTimeStamp)
        newValues.put(EmployeeReviewsResponseProviderContract.ResponseProv.REVIEWQUESTION_ID, reviewResponse.reviewQuestion_ID)
        newValues.put(EmployeeReviewsResponseProviderContract.ResponseProv.REVIEWRESPONSE_ID, reviewResponse.reviewResponse_ID)
        newValues.put(EmployeeReviewsResponseProviderContract.ResponseProv.SCORE, reviewResponse.score)
        newValues.put(EmployeeReviewsResponseProviderContract.ResponseProv.SORTORDER, reviewResponse.sortOrder)
        // SELECTED is written from the model's nullable value. intoModel turns the stored value
        // back into null, true or false.
        newValues.put(EmployeeReviewsResponseProviderContract.ResponseProv.SELECTED,reviewResponse.selected)
        return newValues
    }
    /**
     * Reads whichever row the cursor is on, so callers must move it to a row first. A null cursor
     * yields null rather than an exception.
     */
    fun fromCursor(c: Cursor?, context: Context): ReviewResponse? {
        return if (c != null) {
            intoModel(c, context)
        } else {
            null
        }
    }
    /**
     * Reads values from the current row by column name, so the projection must contain every
     * column used here. The queries in this object pass a null projection, which returns all
     * columns.
     */
    private fun intoModel(c: Cursor, context: Context): ReviewResponse {
        val reviewResponse = ReviewResponse()
        reviewResponse.createdBy_ID = c.getString(c.getColumnIndex(EmployeeReviewsResponseProviderContract.ResponseProv.CREATEDBY_ID))
        reviewResponse.createdOn = c.getString(c.getColumnIndex(EmployeeReviewsResponseProviderContract.ResponseProv.CREATEDON))
        reviewResponse.description = c.getString(c.getColumnIndex(EmployeeReviewsResponseProviderContract.ResponseProv.DESCRIPTION))
        reviewResponse.lastUpdated = c.getString(c.getColumnIndex(EmployeeReviewsResponseProviderContract.ResponseProv.LASTUPDATED))
        reviewResponse.lastUpdatedBy_ID = c.getString(c.getColumnIndex(EmployeeReviewsResponseProviderContract.ResponseProv.LASTUPDATEDBY_ID))
        reviewResponse.myState = c.getInt(c.getColumnIndex(EmployeeReviewsResponseProviderContract.ResponseProv.MYSTATE))
        reviewResponse.recordTimeStamp = c.getString(c.getColumnIndex(EmployeeReviewsResponseProviderContract.ResponseProv.RECORDTIMESTAMP))
        reviewResponse.responseText = c.getString(c.getColumnIndex(EmployeeReviewsResponseProviderContract.ResponseProv.RESPONSETEXT))
        reviewResponse.retrievalTimeStamp = c.getString(c.getColumnIndex(EmployeeReviewsResponseProviderContract.ResponseProv.RETRIEVALTIMESTAMP))
        reviewResponse.reviewQuestion_ID = c.getString(c.getColumnIndex(EmployeeReviewsResponseProviderContract.ResponseProv.REVIEWQUESTION_ID))
        reviewResponse.reviewResponse_ID = c.getString(c.getColumnIndex(EmployeeReviewsResponseProviderContract.ResponseProv.REVIEWRESPONSE_ID))
        reviewResponse.score = c.getInt(c.getColumnIndex(EmployeeReviewsResponseProviderContract.ResponseProv.SCORE))
        reviewResponse.sortOrder = c.getInt(c.getColumnIndex(EmployeeReviewsResponseProviderContract.ResponseProv.SORTORDER))
        // Yields one of three states: SQL NULL stays null, the value 1 becomes true, and any other
        // integer, for example 0 or 2, becomes false.
        reviewResponse.selected = if (c.isNull(c.getColumnIndex(EmployeeReviewsResponseProviderContract.ResponseProv.SELECTED))){
            null
        }else{
            c.getInt(c.getColumnIndex(EmployeeReviewsResponseProviderContract.ResponseProv.SELECTED)) == 1
        }
        return reviewResponse
    }
    /**
     * Walks from the first row, converting each row with intoModel, and closes the cursor before
     * returning. The caller must not read from the cursor afterward.
     */
    fun arrayFromCursor(c: Cursor, context: Context): List<ReviewResponse> {
        val returnList = ArrayList<ReviewResponse>()
        c.moveToFirst()
        c.moveToFirst()
        val count = c.count
        if (count > 0) {
            var i = 0
            while (true){
                // The loop ends when moveToNext finds no further row or when i reaches count,
                // whichever comes first. For example, with count 3 it adds rows one, two and
                // three, then breaks after the third.
                i++
                returnList.add(intoModel(c, context))
                if (!c.moveToNext() ||  i >= count) break
            }
        }
        c.close()
        return returnList
    }
}
