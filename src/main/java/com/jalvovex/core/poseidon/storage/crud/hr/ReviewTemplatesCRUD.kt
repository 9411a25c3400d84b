/*
 * Reads, writes and deletes review template rows through the Android ContentResolver, against the
 * provider's CONTENT_URI and CONTENT_AUTHORITY. Single lookups query by the template GUID column
 * or by the SQLite _ID, move to the first row and map it with fromCursor and intoModel. Lists are
 * mapped with arrayFromCursor. Inserts and deletes are wrapped as ContentProviderOperation
 * batches, with models converted by intoContentValues, and sent in one applyBatch call.
 * RemoteException and OperationApplicationException are printed and turned into 0 or null, and the
 * object keeps no state between calls.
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

import com.jalvovex.core.poseidon.sync.hrreviews.ReviewTemplateProviderContract
import com.jalvovex.core.ui.hr.models.ReviewTemplateCompactModel

object ReviewTemplatesCRUD {

    /**
     * Usable as ReviewTemplatesCRUD[context, guid] through the operator; if several rows share the
     * GUID, only the first row the provider returns is mapped, and null means no cursor or no
     * match.
     */
    operator fun get(context: Context, guid: String): ReviewTemplateCompactModel? {
        val cursor =
                context.contentResolver.query(
                        ReviewTemplateProviderContract.ReviewTemplateProv.CONTENT_URI,
                        null,
                        ReviewTemplateProviderContract.ReviewTemplateProv.REVIEWTEMPLATE_ID +
                                " = ? ",
                        arrayOf(guid),
                        null
                )

        // The count check comes before moveToFirst, so an empty result returns null instead of
        // mapping a cursor with no current row.
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst()

            val item = fromCursor(cursor, context)
            cursor.close()
            return item
        }

        cursor?.close()
        return null
    }

    /**
     * Same path as the GUID lookup but keyed on the provider's row _ID, which is passed as a
     * string selection argument.
     */
    operator fun get(context: Context, _id: Long): ReviewTemplateCompactModel? {
        val cursor =
                context.contentResolver.query(
                        ReviewTemplateProviderContract.ReviewTemplateProv.CONTENT_URI,
                        null,
                        ReviewTemplateProviderContract.ReviewTemplateProv._ID + " = ? ",
                        arrayOf(_id.toString()),
                        null
                )

        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst()

            val item = fromCursor(cursor, context)
            cursor.close()
            return item
        }

        cursor?.close()
        return null
    }

    /**
     * Deletes one template by GUID and returns the number of rows removed, or 0 when the batch
     * fails.
     */
    fun remove(context: Context, guid: String): Int {
        val batch = ArrayList<ContentProviderOperation>()

        // getSqlite_ID runs its own query before the batch, so this costs two provider calls; the
        // URI carries the local row id and the selection repeats the GUID match.
        val prov1 = ContentProviderOperation.newDelete(
                ReviewTemplateProviderContract.ReviewTemplateProv.makeURI(getSqlite_ID(context, guid)))
                .withExpectedCount(1)
                .withYieldAllowed(true)
                .withSelection(ReviewTemplateProviderContract.ReviewTemplateProv.REVIEWTEMPLATE_ID + " = ? ", arrayOf(guid))
                .build()

        batch.add(prov1)

        try {
            // Only one operation is in the batch, so the result at index 0 is the delete; a null
            // count becomes 0.
            return context.contentResolver.applyBatch(ReviewTemplateProviderContract.CONTENT_AUTHORITY, batch)[0].count ?: 0
        } catch (e: RemoteException) {
            e.printStackTrace()
        } catch (e: OperationApplicationException) {
            e.printStackTrace()
        }

        return 0
    }

    /**
     * No selection and no expected count, so every row under CONTENT_URI is targeted and any
     * deleted count, including zero, is accepted.
     */
    fun removeAll(context: Context): Int {
        val batch = ArrayList<ContentProviderOperation>()

        val prov1 = ContentProviderOperation.newDelete(
                ReviewTemplateProviderContract.ReviewTemplateProv.CONTENT_URI)
                .withYieldAllowed(true)
                .build()

        batch.add(prov1)

        try {
            return context.contentResolver.applyBatch(ReviewTemplateProviderContract.CONTENT_AUTHORITY, batch)[0].count ?: 0
        } catch (e: RemoteException) {
            e.printStackTrace()
        } catch (e: OperationApplicationException) {
            e.printStackTrace()
        }

        return 0
    }

    /**
     * Returns every template sorted by TEMPLATENAME ascending, or an empty list when the query
     * yields no cursor or no rows.
     */
    fun getReviewTemplateModels(context: Context, guid: String?): List<ReviewTemplateCompactModel> {
        val cursor =
                context.contentResolver.query(
                        ReviewTemplateProviderContract.ReviewTemplateProv.CONTENT_URI,
                        null,
                        null,
                        null,
                        ReviewTemplateProviderContract.ReviewTemplateProv.TEMPLATENAME + " ASC"
                )

        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst()

            // arrayFromCursor closes the cursor it is given.
            val items = ReviewTemplatesCRUD.arrayFromCursor(cursor, context)
            cursor.close()
            return items
        }

        cursor?.close()
        return ArrayList()
    }

    /**
     * The projection asks the provider for a single count(*) column; null selection and args count
     * every row.
     */
    fun getCount(context: Context,
                 selection: String?,
                 selectionArgs: Array<String>?): Int {
        val cursor =
                context.contentResolver.query(
                        ReviewTemplateProviderContract.ReviewTemplateProv.CONTENT_URI,
                        arrayOf("count(*) AS count"),
                        selection,
                        selectionArgs,
                        null
                )

        // The cursor is asserted non-null, and the aggregate query yields one row whose first
        // column is the count.
        cursor!!.moveToFirst()
        val count = cursor.getInt(0)
        cursor.close()

        return count
    }

    /**
     * Builds one insert per model and applies them all in a single batch, returning the URIs of
     * the inserted rows, or null if the batch throws.
     */
    fun insertBulk(context: Context,
                   reviewsTemplateModels: ArrayList<ReviewTemplateCompactModel>): ArrayList<Uri>? {
        val batch = ArrayList<ContentProviderOperation>()

        // An empty input list produces an empty batch.
        for (item in reviewsTemplateModels) {
            val prov = ContentProviderOperation.newInsert(ReviewTemplateProviderContract.ReviewTemplateProv.CONTENT_URI)
                    .withYieldAllowed(true)
                    .withValues(intoContentValues(item))
                    .build()

            batch.add(prov)
        }
        val result = ArrayList<Uri>()
        try {
            val res = context.contentResolver.applyBatch(ReviewTemplateProviderContract.CONTENT_AUTHORITY, batch)

            // Results without a uri are skipped
            res.forEach { i -> result.add(i.uri ?: return@forEach) }
            // Because URI-less results are dropped, positions in this list need not match the
            // input; for example, with 3 models and a null URI for the second, the list holds 2
            // URIs.
            return result
        } catch (e: RemoteException) {
            e.printStackTrace()
        } catch (e: OperationApplicationException) {
            e.printStackTrace()
        }

        return null
    }

    /**
     * Single insert sent through a one-item batch; returns the new row's URI, or null when the
     * batch throws.
     */
    fun insert(context: Context, reviewsModel: ReviewTemplateCompactModel): Uri? {
        val batch = ArrayList<ContentProviderOperation>()

        val prov = ContentProviderOperation.newInsert(ReviewTemplateProviderContract.ReviewTemplateProv.CONTENT_URI)
                .withYieldAllowed(true)
                .withValues(intoContentValues(reviewsModel))
                .build()

        batch.add(prov)

        try {
            val result = context.contentResolver.applyBatch(ReviewTemplateProviderContract.CONTENT_AUTHORITY, batch)

            return result[0].uri
        } catch (e: RemoteException) {
            e.printStackTrace()
        } catch (e: OperationApplicationException) {
            e.printStackTrace()
        }

        return null
    }

    /**
     * Maps a template GUID to the local SQLite _ID, returning null when no row matches or the
     * cursor is null.
     */
    fun getSqlite_ID(context: Context,
                     guid: String?): Long? {
        val cursor =
                context.contentResolver.query(
                        ReviewTemplateProviderContract.ReviewTemplateProv.CONTENT_URI,
                        arrayOf(ReviewTemplateProviderContract.ReviewTemplateProv._ID),
                        ReviewTemplateProviderContract.ReviewTemplateProv.REVIEWTEMPLATE_ID +
                                " = ? ",
                        arrayOf(guid),
                        null
                )

        // moveToFirst returns false on an empty result, which covers the no-match case without a
        // separate count check.
        if (cursor != null && cursor.moveToFirst()) {
            val _id = cursor.getLong(cursor.getColumnIndex(ReviewTemplateProviderContract.ReviewTemplateProv._ID))
            cursor.close()

            return _id
        }

        cursor?.close()
        return null
    }

    /**
     * Puts the same twelve columns that intoModel reads back; _ID is not included, so the provider
     * assigns it on insert.
     */
    private fun intoContentValues(
            reviewTemplateCompactModel: ReviewTemplateCompactModel
    ): ContentValues {
        val contentValues = ContentValues()
        contentValues.put(
                ReviewTemplateProviderContract.ReviewTemplateProv.CREATEDBY_ID,
                reviewTemplateCompactModel.createdBy_ID
        )

        contentValues.put(
                ReviewTemplateProviderContract.ReviewTemplateProv.CREATEDON,
                reviewTemplateCompactModel.createdOn
        )

        contentValues.put(
                ReviewTemplateProviderContract.ReviewTemplateProv.LASTUPDATED,
                reviewTemplateCompactModel.lastUpdated
        )

        contentValues.put(
                ReviewTemplateProviderContract.ReviewTemplateProv.LASTUUPDATEDBY_ID,
                reviewTemplateCompactModel.lastUpdatedBy_ID
        )

        contentValues.put(
                ReviewTemplateProviderContract.ReviewTemplateProv.MAXSCORE,
                reviewTemplateCompactModel.maxScore
        )

        contentValues.put(
                ReviewTemplateProviderContract.ReviewTemplateProv.MYSTATE,
                reviewTemplateCompactModel.myState
        )

        contentValues.put(
                ReviewTemplateProviderContract.ReviewTemplateProv.RECORDTIMESTAMP,
                reviewTemplateCompactModel.recordTimeStamp
        )

        contentValues.put(
                ReviewTemplateProviderContract.ReviewTemplateProv.RETRIEVALTIMESTAMP,
                reviewTemplateCompactModel.retrievalTimeStamp
        )

        contentValues.put(
                ReviewTemplateProviderContract.ReviewTemplateProv.REVIEWTEMPLATE_ID,
                reviewTemplateCompactModel.reviewTemplate_ID
        )

        contentValues.put(
                ReviewTemplateProviderContract.ReviewTemplateProv.TEMPLATEDESCRIPTION,
                reviewTemplateCompactModel.templateDescription
        )

        contentValues.put(
                ReviewTemplateProviderContract.ReviewTemplateProv.TEMPLATENAME,
                reviewTemplateCompactModel.templateName
        )

        // intoModel reads this back as null for SQL NULL, true for 1 and false for any other
        // value.
        contentValues.put(
                ReviewTemplateProviderContract.ReviewTemplateProv.STATUS,
                reviewTemplateCompactModel.status
        )

        return contentValues
    }

    /**
     * Maps whichever row the cursor is on; the caller must position it first, and this method
     * neither moves nor closes it.
     */
    fun fromCursor(c: Cursor?, context: Context): ReviewTemplateCompactModel? {
        return if (c == null) {
            null
        } else intoModel(c, context)
    }

    /**
     * Columns are found by name, so projection order does not matter, but each column read here
     * must be in the projection, since getColumnIndex gives -1 for an absent one.
     */
    private fun intoModel(
            c: Cursor,
            context: Context
    ): ReviewTemplateCompactModel {
        val item = ReviewTemplateCompactModel()

        item.createdBy_ID = c.getString(
                c.getColumnIndex(
                        ReviewTemplateProviderContract.ReviewTemplateProv.CREATEDBY_ID
                )
        )

        item.createdOn = c.getString(
                c.getColumnIndex(
                        ReviewTemplateProviderContract.ReviewTemplateProv.CREATEDON
                )
        )

        item.lastUpdated = c.getString(
                c.getColumnIndex(
                        ReviewTemplateProviderContract.ReviewTemplateProv.LASTUPDATED
                )
        )

        item.lastUpdatedBy_ID = c.getString(
                c.getColumnIndex(
                        ReviewTemplateProviderContract.ReviewTemplateProv.LASTUUPDATEDBY_ID
                )
        )

        // maxScore and myState are read as ints, while the remaining fields are read as strings.
        item.maxScore = c.getInt(
                c.getColumnIndex(
                        ReviewTemplateProviderContract.ReviewTemplateProv.MAXSCORE
                )
        )

        item.myState = c.getInt(
                c.getColumnIndex(
                        ReviewTemplateProviderContract.ReviewTemplateProv.MYSTATE
                )
        )

        item.recordTimeStamp = c.getString(
                c.getColumnIndex(
                        ReviewTemplateProviderContract.ReviewTemplateProv.RECORDTIMESTAMP
                )
        )

        item.retrievalTimeStamp = c.getString(
                c.getColumnIndex(
                        ReviewTemplateProviderContract.ReviewTemplateProv.RETRIEVALTIMESTAMP
                )
        )

        item.reviewTemplate_ID = c.getString(
                c.getColumnIndex(
                        ReviewTemplateProviderContract.ReviewTemplateProv.REVIEWTEMPLATE_ID
                )
        )

        item.templateDescription = c.getString(
                c.getColumnIndex(
                        ReviewTemplateProviderContract.ReviewTemplateProv.TEMPLATEDESCRIPTION
                )
        )

        item.templateName = c.getString(
                c.getColumnIndex(
                        ReviewTemplateProviderContract.ReviewTemplateProv.TEMPLATENAME
                )
        )

        // A three-state mapping: SQL NULL gives null, 1 gives true, and any other integer such as
        // 0 or 2 gives false.
        item.status = if (c.isNull(c.getColumnIndex(ReviewTemplateProviderContract.ReviewTemplateProv.STATUS))) null else if (c.getInt(c.getColumnIndex(ReviewTemplateProviderContract.ReviewTemplateProv.STATUS)) == 1) true else false

        return item
    }

    /**
     * Rewinds to the first row regardless of where the cursor stood, maps each row in order, and
     * closes the cursor before returning.
     */
    fun arrayFromCursor(c: Cursor, context: Context): List<ReviewTemplateCompactModel> {
        val items = ArrayList<ReviewTemplateCompactModel>()
        c.moveToFirst()
        c.moveToFirst()

        val max = c.count
        // The counter caps the loop at count rows even if moveToNext keeps succeeding; with 3 rows
        // it maps rows 1 to 3, reaches 3 and stops when moveToNext returns false. An empty cursor
        // skips the loop and yields an empty list.
        if (max > 0) {
            var iterator = 0
            do {
                iterator++
                items.add(intoModel(c, context))
            } while (c.moveToNext() && iterator < max)
        }

        // The cursor is closed here, so callers must not read from it after this returns.
        c.close()

        return items
    }
}
