/*
 * Reads and writes question type records through the content provider named by CONTENT_AUTHORITY,
 * converting between provider rows and QuestionTypeModel objects. Reads query the content resolver
 * directly and map rows with fromCursor or intoModel for one row and arrayFromCursor for many.
 * Writes are wrapped in ContentProviderOperation lists and applied with applyBatch, and a failed
 * batch is printed and reported as 0 or null instead of being thrown. intoContentValues and
 * intoModel use the same eleven columns, so a column added to one must be added to the other for a
 * record to keep it. Removing by guid first looks up the row's local _id with getSqlite_ID to
 * build the delete URI.
 */
package com.jalvovex.core.poseidon.storage.crud.hr

import android.content.ContentProviderOperation
import android.content.ContentProviderResult
import android.content.ContentValues
import android.content.Context
import android.content.OperationApplicationException
import android.database.Cursor
import android.net.Uri
import android.os.RemoteException

import com.jalvovex.core.poseidon.sync.hrreviews.QuestionTypesProviderContract.CONTENT_AUTHORITY
import com.jalvovex.core.poseidon.sync.hrreviews.QuestionTypesProviderContract.QuestionTypesProv
import com.jalvovex.core.ui.hr.models.QuestionTypeModel

object QuestionTypesCRUD {

    /**
     * Matches rows whose QUESTIONTYPE_ID equals guid and maps only the first one. Returns null
     * when the cursor is null or empty.
     */
    fun get(context: Context, guid: String): QuestionTypeModel? {
        var answer: QuestionTypeModel? = null
        val c = context.contentResolver.query(QuestionTypesProv.CONTENT_URI,
                null,
                QuestionTypesProv.QUESTIONTYPE_ID + " = ? ",
                arrayOf(guid), null)
        if (c != null && c.count > 0) {
            c.moveToFirst()
            answer = fromCursor(c, context)
            c.close()
        }

        return answer
    }
    /**
     * Same lookup as the guid version, but it matches the local _id. The id is passed as its
     * decimal string because selection arguments are strings.
     */
    fun get(context: Context, _id: Long): QuestionTypeModel? {
        var answer: QuestionTypeModel? = null
        val c = context.contentResolver.query(QuestionTypesProv.CONTENT_URI,
                null,
                QuestionTypesProv._ID + " = ? ",
                arrayOf(_id.toString()), null)
        if (c != null && c.count > 0) {
            c.moveToFirst()
            answer = fromCursor(c, context)
            c.close()
        }
        return answer
    }

    /**
     * Deletes the row for guid. The URI carries the local _id from getSqlite_ID, and the selection
     * also requires the guid to match. withExpectedCount(1) makes the batch throw
     * OperationApplicationException when a number of rows other than one is affected, and that
     * case returns 0. Otherwise it returns the delete count of the single operation.
     */
    fun remove(context: Context, guid: String): Int {
        val operations = ArrayList<ContentProviderOperation>()
        operations.add(ContentProviderOperation
                .newDelete(QuestionTypesProv.makeURI(getSqlite_ID(context, guid)))
                .withExpectedCount(1)
                .withYieldAllowed(true)
                .withSelection(QuestionTypesProv.QUESTIONTYPE_ID + " = ? ", arrayOfNulls<String>(1).apply { this[0] = guid })
                .build())
        return try {
            val results = context.contentResolver.applyBatch(CONTENT_AUTHORITY, operations)
            // results[0] belongs to the only operation in the batch. ContentProviderResult.count
            // is nullable, so a missing count reads as 0.
            results[0].count ?: 0
        } catch (e: RemoteException) {
            e.printStackTrace()
            0
        } catch (e: OperationApplicationException) {
            e.printStackTrace()
            0
        }
    }

    /**
     * Deletes every row under CONTENT_URI because no selection is given. It returns the count the
     * provider reports, or 0 when the batch throws.
     */
    fun removeAll(context: Context): Int {
        val operations = ArrayList<ContentProviderOperation>()
        operations.add(ContentProviderOperation
                .newDelete(QuestionTypesProv.CONTENT_URI)
                .withYieldAllowed(true)
                .build())
        return try {
            val results = context.contentResolver.applyBatch(CONTENT_AUTHORITY, operations)
            results[0].count ?: 0
        } catch (e: RemoteException) {
            e.printStackTrace()
            0
        } catch (e: OperationApplicationException) {
            e.printStackTrace()
            0
        }
    }
    /**
     * Returns every row, sorted by NAME in ascending order. It gives an empty list when the cursor
     * is null or has no rows.
     */
    fun getQuestionTypeModels(context: Context, guid: String?): List<QuestionTypeModel> {
        var answer: List<QuestionTypeModel> = ArrayList()
        val c = context.contentResolver.query(QuestionTypesProv.CONTENT_URI,
                null,
                null,
                null,
                QuestionTypesProv.NAME + " ASC")
        if (c != null && c.count > 0) {
            c.moveToFirst()
            answer = arrayFromCursor(c, context)
            c.close()
        }
        return answer
    }
    /**
     * The projection count(*) AS count yields one row with one column, so index 0 holds the total.
     * A null selection counts all rows, and any selection and args are passed through unchanged.
     */
    fun getCount(context: Context, selection: String?, selectionArgs: Array<String?>?): Int {
        // perform the query and get a Cursor back
        val c = context.contentResolver.query(QuestionTypesProv.CONTENT_URI,
                arrayOf("count(*) AS count"), selection, selectionArgs, null)
        // move to the first item in the cursor and pull out the count column
        c!!.moveToFirst()
        val count = c.getInt(0)
        c.close()
        return count
    }

    /**
     * Builds one insert per model and applies them all in one applyBatch call. It returns the URIs
     * of the inserted rows, or null if the batch throws.
     */
    fun insertBulk(context: Context, questionTypeModels: ArrayList<QuestionTypeModel>): ArrayList<Uri>? {
        val operations = ArrayList<ContentProviderOperation>()
        for (questionTypeModel in questionTypeModels) {
            operations.add(
                ContentProviderOperation
                    .newInsert(QuestionTypesProv.CONTENT_URI)
                    .withYieldAllowed(true)
                    .withValues(intoContentValues(questionTypeModel))
                    .build()
            )
        }
        val ret = ArrayList<Uri>()
        try {
            // Results that carry no URI are skipped, so the returned list can be shorter than the
            // input.
            context.contentResolver.applyBatch(CONTENT_AUTHORITY, operations).forEach {
                if (it.uri == null)
                    // return@forEach ends only the current lambda call, so it acts like continue.
                    return@forEach
                ret.add(it.uri)
            }
        } catch (e: RemoteException) {
            e.printStackTrace()
            return null
        } catch (e: OperationApplicationException) {
            e.printStackTrace()
            return null
        }
        return ret
    }
    /**
     * Inserts one model as a single-operation batch. It returns the new row's URI, or null when
     * the batch throws.
     */
    fun insert(context: Context, questionTypeModel: QuestionTypeModel): Uri? {
        val operations = ArrayList<ContentProviderOperation>()
        operations.add(ContentProviderOperation.newInsert(QuestionTypesProv.CONTENT_URI)
                .withYieldAllowed(true)
                .withValues(intoContentValues(questionTypeModel))
                .build())
        val results: Array<ContentProviderResult>
        try {
            results = context.contentResolver.applyBatch(CONTENT_AUTHORITY, operations)
        } catch (e: RemoteException) {
            e.printStackTrace()
            return null
        } catch (e: OperationApplicationException) {
            e.printStackTrace()
            return null
        }

        return results[0].uri
    }

    /**
     * Projects only _ID for the rows matching guid and reads the first match. It returns null when
     * there is no match or when the query gives no cursor.
     */
    fun getSqlite_ID(context: Context, guid: String?): Long? {
        context.contentResolver.query(QuestionTypesProv.CONTENT_URI,
                arrayOf(QuestionTypesProv._ID),
                QuestionTypesProv.QUESTIONTYPE_ID + " = ? ",
                arrayOf(guid), null)?.apply {
            if (moveToFirst()) {
                val answer = getLong(getColumnIndex(QuestionTypesProv._ID))
                close()
                return answer
            }
        }

        return null
    }

    /**
     * Writes all eleven model fields under the same column keys that intoModel reads back.
     */
    private fun intoContentValues(questionTypeModel: QuestionTypeModel): ContentValues {
        val values = ContentValues()
        values.put(QuestionTypesProv.CREATEDBY_ID, questionTypeModel.createdByID)
        values.put(QuestionTypesProv.CREATEDON, questionTypeModel.createdOn)
        values.put(QuestionTypesProv.DESCRIPTION, questionTypeModel.description)
        values.put(QuestionTypesProv.LASTUPDATED, questionTypeModel.lastUpdated)
        values.put(QuestionTypesProv.LASTUUPDATEDBY_ID, questionTypeModel.lastUpdatedByID)
        values.put(QuestionTypesProv.MYSTATE, questionTypeModel.myState)
        values.put(QuestionTypesProv.NAME, questionTypeModel.name)
        values.put(QuestionTypesProv.QUESTIONTYPE_ID, questionTypeModel.questionType_ID)
        values.put(QuestionTypesProv.RECORDTIMESTAMP, questionTypeModel.recordTimeStamp)
        values.put(QuestionTypesProv.RETRIEVALTIMESTAMP, questionTypeModel.retrievalTimeStamp)
        values.put(QuestionTypesProv.TYPE, questionTypeModel.type)

        return values
    }

    /**
     * Maps the row at the cursor's current position, so the caller must have moved the cursor onto
     * a row first. A null cursor gives null.
     */
    fun fromCursor(c: Cursor?, context: Context): QuestionTypeModel? {
        return if (c != null) {
            intoModel(c, context)
        } else null
    }

    /**
     * Looks up each column by name, so the cursor's projection must include all eleven columns.
     * myState and type are read as ints and the rest as strings.
     */
    private fun intoModel(c: Cursor, context: Context): QuestionTypeModel {
        val item = QuestionTypeModel()
        item.createdByID =
                c.getString(c.getColumnIndex(QuestionTypesProv.CREATEDBY_ID))
        item.createdOn =
                c.getString(c.getColumnIndex(QuestionTypesProv.CREATEDON))
        item.description =
                c.getString(c.getColumnIndex(QuestionTypesProv.DESCRIPTION))
        item.lastUpdated =
                c.getString(c.getColumnIndex(QuestionTypesProv.LASTUPDATED))
        item.lastUpdatedByID =
                c.getString(c.getColumnIndex(QuestionTypesProv.LASTUUPDATEDBY_ID))
        item.myState =
                c.getInt(c.getColumnIndex(QuestionTypesProv.MYSTATE))
        item.name =
                c.getString(c.getColumnIndex(QuestionTypesProv.NAME))
        item.questionType_ID =
                c.getString(c.getColumnIndex(QuestionTypesProv.QUESTIONTYPE_ID))
        item.recordTimeStamp =
                c.getString(c.getColumnIndex(QuestionTypesProv.RECORDTIMESTAMP))
        item.retrievalTimeStamp =
                c.getString(c.getColumnIndex(QuestionTypesProv.RETRIEVALTIMESTAMP))
        item.type =
                c.getInt(c.getColumnIndex(QuestionTypesProv.TYPE))

        return item
    }

    /**
     * Rewinds to the first row and maps one model per row until moveToNext returns false. The
     * counter i also stops the loop once max rows have been read. For example, with a count of 3
     * the loop reads three models and stops when the third moveToNext fails.
     */
    fun arrayFromCursor(c: Cursor, context: Context): List<QuestionTypeModel> {
        val answer = ArrayList<QuestionTypeModel>()
        var i: Int
        val max: Int

        c.moveToFirst()
        c.moveToFirst()
        max = c.count
        if (max > 0) {
            i = 0
            do {
                i += 1
                answer.add(intoModel(c, context))
            } while (c.moveToNext() && i < max)
        }
        // The cursor is closed here, so callers must not use it after this call.
        c.close()
        return answer
    }
}
