/*
 * Reads, writes and deletes employee review detail rows through the content provider at
 * CONTENT_AUTHORITY, converting between cursor rows, ContentValues and EmployeeReviewDetail
 * models. Reads map each row with intoModel: fromCursor maps a single row and arrayFromCursor maps
 * a list. Writes go through intoContentValues and applyBatch, with one operation per row.
 * insertBulk marks models Dirty, inserts them, and only afterwards passes each detail's review
 * questions to ReviewQuestionsCRUD. Batch failures from RemoteException or
 * OperationApplicationException are printed and reported as 0 or null rather than thrown.
 */
package com.jalvovex.core.poseidon.storage.crud.hr

import android.content.ContentProviderOperation
import android.content.ContentValues
import android.content.Context
import android.content.OperationApplicationException
import android.database.Cursor
import android.net.Uri
import android.os.RemoteException
import com.jalvovex.core.global.Enums
import com.jalvovex.core.poseidon.sync.hrreviews.EmployeeReviewsDetailProviderContract
import com.jalvovex.core.poseidon.sync.hrreviews.EmployeeReviewsDetailProviderContract.CONTENT_AUTHORITY
import com.jalvovex.core.poseidon.sync.hrreviews.EmployeeReviewsDetailProviderContract.EmployeeDetailReviewsProv
import com.jalvovex.core.ui.hr.models.EmployeeReviewDetail

object ReviewDetailsCRUD {

    /**
     * Matches on EMPLOYEEREVIEW_ID, the parent review's guid, not the detail's own id. When
     * several details share that review, only the first row the provider returns is mapped. A null
     * or empty cursor gives null.
     */
    fun get(context: Context, guid: String): EmployeeReviewDetail? {
        val resolver = context.contentResolver
        val c = resolver.query(
            EmployeeDetailReviewsProv.CONTENT_URI, null,
            EmployeeDetailReviewsProv.EMPLOYEEREVIEW_ID + " = ? ", arrayOf(guid), null
        )
        return if (c != null && c.count > 0) {
            // A fresh cursor sits before its first row, and intoModel reads whatever row is
            // current, so this move must come first.
            c.moveToFirst()
            val employeeReviewDetail = fromCursor(c, context)
            c.close()

            employeeReviewDetail
        } else {
            null
        }
    }

    /**
     * Being an operator lets callers write ReviewDetailsCRUD[context, id]. The local _ID is passed
     * as a string because selection arguments are strings, so 42L is sent as "42".
     */
    operator fun get(con: Context, _id: Long): EmployeeReviewDetail? {
        val resolver = con.contentResolver
        val c = resolver.query(
            EmployeeDetailReviewsProv.CONTENT_URI, null,
            EmployeeDetailReviewsProv._ID + " = ? ", arrayOf(_id.toString()), null
        )
        return if (c != null && c.count > 0) {
            c.moveToFirst()
            val employeeReviewDetail = this.fromCursor(c, con)
            c.close()

            employeeReviewDetail
        } else {
            null
        }
    }

    /**
     * Deletes every detail row of one review and returns the deleted count, or 0 if the batch
     * throws. Only detail rows are deleted here; ReviewQuestionsCRUD is not called.
     */
    fun removeAllForEntity(con: Context, guid: String): Int {
        val operations = ArrayList<ContentProviderOperation>()
        operations.add(
            ContentProviderOperation.newDelete(EmployeeDetailReviewsProv.CONTENT_URI).withYieldAllowed(true)
                .withSelection(EmployeeDetailReviewsProv.EMPLOYEEREVIEW_ID + " = ? ", arrayOf(guid)).build()
        )
        var returnInt = 0
        try {
            // The batch holds one operation, so index 0 is its result. ContentProviderResult.count
            // is a nullable Int, hence the fallback to 0.
            returnInt = con.contentResolver.applyBatch(
                CONTENT_AUTHORITY, operations
            )[0].count ?: 0
        } catch (e: RemoteException) {
            e.printStackTrace()
        } catch (e: OperationApplicationException) {
            e.printStackTrace()
        }

        return returnInt
    }

    /**
     * With no selection, the delete covers every row at CONTENT_URI.
     */
    fun removeAll(con: Context): Int {
        val operations = ArrayList<ContentProviderOperation>()
        operations.add(
            ContentProviderOperation.newDelete(EmployeeDetailReviewsProv.CONTENT_URI).withYieldAllowed(true).build()
        )
        var returnInt = 0
        try {
            returnInt =
                con.contentResolver.applyBatch(CONTENT_AUTHORITY, operations)[0].count
                    ?: 0
        } catch (e: RemoteException) {
            e.printStackTrace()
        } catch (e: OperationApplicationException) {
            e.printStackTrace()
        }

        return returnInt
    }

    /**
     * Returns all details of one review, or an empty list when nothing matches. The sort order
     * argument is null, so rows come in whatever order the provider applies.
     */
    fun getReviewDetails(context: Context, guid: String): List<EmployeeReviewDetail> {
        val resolver = context.contentResolver
        val c = resolver.query(
            EmployeeDetailReviewsProv.CONTENT_URI, null,
            EmployeeDetailReviewsProv.EMPLOYEEREVIEW_ID + " = ? ", arrayOf(guid), null
        )
        return if (c != null && c.count > 0) {
            c.moveToFirst()
            // arrayFromCursor moves to the first row again itself and closes the cursor when done.
            val ret = this.arrayFromCursor(c, context)
            c.close()
            ret
        } else {
            ArrayList()
        }
    }

    /**
     * The projection makes the provider return one row with a single count column. A null
     * selection counts every row; passing EMPLOYEEREVIEW_ID + " = ? " with one guid counts that
     * review's details. A null cursor makes the !! throw a NullPointerException.
     */
    fun getCount(con: Context, selection: String?, selectionArgs: Array<String>?): Int {
        val cur = con.contentResolver.query(
            EmployeeDetailReviewsProv.CONTENT_URI, arrayOf("count(*) AS count"),
            selection, selectionArgs, null
        )
        cur!!.moveToFirst()
        val i = cur.getInt(0)
        cur.close()
        return i
    }

    /**
     * Every model's myState is overwritten with the Dirty code before conversion, which also
     * changes the caller's objects. Inserted row URIs are returned, with null URIs skipped, so the
     * list can be shorter than the input. An empty input runs an empty batch and returns an empty
     * list. The method returns null when the batch throws.
     */
    fun insertBulk(con: Context, reviewDetails: List<EmployeeReviewDetail> ): ArrayList<Uri>? {
        val operations = ArrayList<ContentProviderOperation>()

        for (employeeReviewDetail in reviewDetails) {
            employeeReviewDetail.myState = Enums.MyState.getCode(Enums.MyState.Dirty)
            operations.add(
                ContentProviderOperation.newInsert(EmployeeDetailReviewsProv.CONTENT_URI)
                    .withYieldAllowed(true).withValues(intoContentValues(employeeReviewDetail)).build()
            )
        }
        val returnUris = ArrayList<Uri>()
        try {
            val cpResults = con.contentResolver.applyBatch(
                CONTENT_AUTHORITY, operations
            )
            for (result in cpResults) {
                if (result.uri == null) {
                    continue
                }
                returnUris.add(result.uri)
            }
        } catch (e: RemoteException) {
            e.printStackTrace()
            return null
        } catch (e: OperationApplicationException) {
            e.printStackTrace()
            return null
        }

        // Add Review Question Details.
        for (principal in reviewDetails) {
            // Questions are inserted only after the detail batch has succeeded; if it throws, the
            // method has already returned null. Null entries are filtered out, and
            // ReviewQuestionsCRUD's result is ignored.
            val questions = principal.reviewQuestions
            if (questions != null && questions.isNotEmpty()) {
                ReviewQuestionsCRUD.insertBulk(con, questions.filterNotNull())
            }
        }
        return returnUris

    }

    /**
     * Unlike insertBulk, this method stores myState exactly as the model holds it and does not
     * insert the model's review questions.
     */
    fun insert(con: Context, employeeReviewDetail: EmployeeReviewDetail): Uri? {
        val operations = ArrayList<ContentProviderOperation>()
        operations.add(
            ContentProviderOperation.newInsert(EmployeeDetailReviewsProv.CONTENT_URI).withYieldAllowed(true)
                .withValues(intoContentValues(employeeReviewDetail)).build()
        )
        var returnUri: Uri? = null
        try {
            val cpResults = con.contentResolver.applyBatch(CONTENT_AUTHORITY, operations)
            // One operation was queued, so index 0 carries the new row's URI.
            returnUri = cpResults[0].uri
        } catch (e: RemoteException) {
            e.printStackTrace()
        } catch (e: OperationApplicationException) {
            e.printStackTrace()
        }

        return returnUri // return null will tell you insert failed.
    }

    /**
     * Matches on EMPLOYEEREVIEWDETAIL_ID, the detail's own guid, whereas get(context, guid)
     * matches the parent review id. Returns the local _ID of the first match, or null when there
     * is none.
     */
    fun getSqlite_ID(con: Context, guid: String?): Long? {
        var cid: Long? = null
        val cur = con.contentResolver.query(
            EmployeeDetailReviewsProv.CONTENT_URI,
            arrayOf(EmployeeDetailReviewsProv._ID),
            EmployeeReviewsDetailProviderContract.EmployeeDetailReviewsProv.EMPLOYEEREVIEWDETAIL_ID + " = ? ",
            arrayOf(guid), null
        )
        if (cur != null && cur.moveToFirst()) {
            cid =
                cur.getLong(cur.getColumnIndex(EmployeeDetailReviewsProv._ID))
            cur.close()
        }
        return cid
    }

    /**
     * Sets the same twelve columns that intoModel reads, so a stored row maps back field for
     * field. _ID is never put here, so the provider assigns it on insert.
     */
    private fun intoContentValues(employeeReviewDetail: EmployeeReviewDetail): ContentValues {
        val cv = ContentValues()

        cv.put(EmployeeReviewsDetailProviderContract.EmployeeDetailReviewsProv.CREATEDBY_ID, employeeReviewDetail.createdBy_ID)
        cv.put(EmployeeReviewsDetailProviderContract.EmployeeDetailReviewsProv.CREATEDON, employeeReviewDetail.createdOn)
        cv.put(EmployeeReviewsDetailProviderContract.EmployeeDetailReviewsProv.EMPLOYEEREVIEWDETAIL_ID, employeeReviewDetail.employeeReviewDetail_ID)
        cv.put(EmployeeReviewsDetailProviderContract.EmployeeDetailReviewsProv.EMPLOYEEREVIEW_ID, employeeReviewDetail.employeeReview_ID)
        cv.put(EmployeeReviewsDetailProviderContract.EmployeeDetailReviewsProv.LASTUPDATED, employeeReviewDetail.lastUpdated)
        cv.put(EmployeeReviewsDetailProviderContract.EmployeeDetailReviewsProv.LASTUPDATEDBY_ID, employeeReviewDetail.lastUpdatedBy_ID)
        cv.put(EmployeeReviewsDetailProviderContract.EmployeeDetailReviewsProv.MYSTATE, employeeReviewDetail.myState)
        cv.put(EmployeeReviewsDetailProviderContract.EmployeeDetailReviewsProv.RECORDTIMESTAMP, employeeReviewDetail.recordTimeStamp)
        cv.put(EmployeeReviewsDetailProviderContract.EmployeeDetailReviewsProv.RETRIEVALTIMESTAMP, employeeReviewDetail.retrievalTimeStamp)
        cv.put(EmployeeReviewsDetailProviderContract.EmployeeDetailReviewsProv.REVIEWTEMPLATEDETAIL_ID, employeeReviewDetail.reviewTemplateDetail_ID)
        cv.put(EmployeeReviewsDetailProviderContract.EmployeeDetailReviewsProv.SECTIONNAME, employeeReviewDetail.sectionName)
        cv.put(EmployeeReviewsDetailProviderContract.EmployeeDetailReviewsProv.SORTORDER, employeeReviewDetail.sortOrder)

        return cv
    }

    /**
     * Maps only the row the cursor is currently on, so callers must position it first. A null
     * cursor gives null.
     */
    fun fromCursor(cursor: Cursor?, context: Context): EmployeeReviewDetail? {
        return if (cursor != null) {
            intoModel(cursor, context)
        } else null
    }

    /**
     * myState and sortOrder are read as Int; every other column is read as a String. The context
     * parameter is not read.
     */
    private fun intoModel(cursor: Cursor, context: Context): EmployeeReviewDetail {

        val employeeReviewDetail = EmployeeReviewDetail()

        employeeReviewDetail.createdBy_ID = cursor.getString(cursor.getColumnIndex(EmployeeReviewsDetailProviderContract.EmployeeDetailReviewsProv.CREATEDBY_ID))
        employeeReviewDetail.createdOn = cursor.getString(cursor.getColumnIndex(EmployeeReviewsDetailProviderContract.EmployeeDetailReviewsProv.CREATEDON))
        employeeReviewDetail.employeeReviewDetail_ID = cursor.getString(cursor.getColumnIndex(EmployeeReviewsDetailProviderContract.EmployeeDetailReviewsProv.EMPLOYEEREVIEWDETAIL_ID))
        employeeReviewDetail.employeeReview_ID = cursor.getString(cursor.getColumnIndex(EmployeeReviewsDetailProviderContract.EmployeeDetailReviewsProv.EMPLOYEEREVIEW_ID))
        employeeReviewDetail.lastUpdated = cursor.getString(cursor.getColumnIndex(EmployeeReviewsDetailProviderContract.EmployeeDetailReviewsProv.LASTUPDATED))
        employeeReviewDetail.lastUpdatedBy_ID = cursor.getString(cursor.getColumnIndex(EmployeeReviewsDetailProviderContract.EmployeeDetailReviewsProv.LASTUPDATEDBY_ID))
        // This is the integer code that insertBulk writes via Enums.MyState.getCode.
        employeeReviewDetail.myState = cursor.getInt(cursor.getColumnIndex(EmployeeReviewsDetailProviderContract.EmployeeDetailReviewsProv.MYSTATE))
        employeeReviewDetail.recordTimeStamp = cursor.getString(cursor.getColumnIndex(EmployeeReviewsDetailProviderContract.EmployeeDetailReviewsProv.RECORDTIMESTAMP))
        employeeReviewDetail.retrievalTimeStamp = cursor.getString(cursor.getColumnIndex(EmployeeReviewsDetailProviderContract.EmployeeDetailReviewsProv.RETRIEVALTIMESTAMP))
        employeeReviewDetail.reviewTemplateDetail_ID = cursor.getString(cursor.getColumnIndex(EmployeeReviewsDetailProviderContract.EmployeeDetailReviewsProv.REVIEWTEMPLATEDETAIL_ID))
        employeeReviewDetail.sectionName = cursor.getString(cursor.getColumnIndex(EmployeeReviewsDetailProviderContract.EmployeeDetailReviewsProv.SECTIONNAME))
        employeeReviewDetail.sortOrder = cursor.getInt(cursor.getColumnIndex(EmployeeReviewsDetailProviderContract.EmployeeDetailReviewsProv.SORTORDER))

        return employeeReviewDetail
    }

    /**
     * Closes the cursor it is given, so callers must not use that cursor afterwards.
     */
    fun arrayFromCursor(cursor: Cursor, context: Context): List<EmployeeReviewDetail> {
        val employeeReviewDetails = ArrayList<EmployeeReviewDetail>()
        cursor.moveToFirst()
        val c = cursor
        c.moveToFirst()
        val clen = c.count
        // The check stops an empty cursor from entering the do-while, which would otherwise read a
        // row that does not exist.
        if (clen > 0) {
            var countr = 0
            // countr caps the loop at the cursor's count. With a count of 3, rows 1 to 3 are read,
            // and the loop stops once countr reaches 3 or moveToNext returns false.
            do {
                countr++
                employeeReviewDetails.add(intoModel(c, context))
            } while (c.moveToNext() && countr < clen)
        }
        c.close()
        return employeeReviewDetails
    }
}
