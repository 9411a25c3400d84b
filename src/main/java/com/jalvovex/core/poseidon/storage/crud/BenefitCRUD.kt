/*
 * Maps BenefitModel objects to and from rows of a content provider table and wraps the provider's
 * insert, lookup, count and delete calls. Writes turn a model into ContentValues with
 * intoContentValues and run them as a ContentProviderOperation batch against the provider
 * authority. Reads query CONTENT_URI and turn rows back into models with intoModel, through
 * fromCursor for one row or arrayFromCursor for all rows. The column names are literal strings on
 * both paths, so the two must be kept in step. Batch failures are printed and returned as null or
 * 0 instead of being thrown, and nothing is kept between calls.
 */
package com.jalvovex.core.poseidon.storage.crud

import android.content.ContentProviderOperation
import android.content.ContentValues
import android.content.Context
import android.content.OperationApplicationException
import android.database.Cursor
import android.net.Uri
import android.os.RemoteException
import android.provider.BaseColumns
import com.jalvovex.core.poseidon.sync.benefits.BenefitProviderContract
import com.jalvovex.core.ui.hr.models.BenefitModel

object BenefitCRUD {
    /**
     * Puts every model field under its column name, using the same key set that intoModel reads
     * back, so adding a column means changing both methods. The two Boolean fields are stored
     * through ContentValues' Boolean overload, and intoModel reads them back as integers compared
     * with 1.
     */
    private fun intoContentValues(benefitModel: BenefitModel): ContentValues {
        val contentValues = ContentValues()
        contentValues.put("AccrualMethod", benefitModel.accrualMethod)
        contentValues.put("AccrualUnit", benefitModel.accrualUnit)
        contentValues.put("Benefit_ID", benefitModel.benefit_ID)
        contentValues.put("BenefitName", benefitModel.benefitName)
        contentValues.put("BenefitSubType", benefitModel.benefitSubType)
        contentValues.put("BenefitType", benefitModel.benefitType)
        contentValues.put("CreatedBy_ID", benefitModel.createdBy_ID)
        contentValues.put("CreatedOn", benefitModel.createdOn)
        contentValues.put(
            "FrontLoad",
            benefitModel.frontLoad
        )
        contentValues.put(
            "IsCompensation",
            benefitModel.isCompensation
        )
        contentValues.put("LastUpdated", benefitModel.lastUpdated)
        contentValues.put("LastUpdatedBy_ID", benefitModel.lastUpdatedBy_ID)
        contentValues.put("MaxValue", benefitModel.maxValue)
        contentValues.put("Memo", benefitModel.memo)
        contentValues.put("MemoPlainText", benefitModel.memoPlainText)
        contentValues.put("MyState", benefitModel.myState)
        contentValues.put("Period", benefitModel.period)
        contentValues.put("RecordTimeStamp", benefitModel.recordTimeStamp)
        contentValues.put(
            "RetrievalTimeStamp",
            benefitModel.retrievalTimeStamp
        )
        contentValues.put("StartDate", benefitModel.startDate)
        contentValues.put("EndDate", benefitModel.endDate)
        contentValues.put("Status", benefitModel.status)
        contentValues.put("UsageUnit", benefitModel.usageUnit)
        contentValues.put("Value", benefitModel.value)
        return contentValues
    }

    /**
     * Reads whatever row the cursor is positioned on, so the caller must move it to a valid row
     * first. A null cursor gives null instead of throwing.
     */
    fun fromCursor(c: Cursor?): BenefitModel? {
        return if (c == null) null else intoModel(c)
    }

    /**
     * Looks up each column by name. getColumnIndex returns -1 for a column the cursor lacks, and
     * the getter then fails, so the query must return every column, as the null projections in
     * this object do.
     */
    private fun intoModel(c: Cursor): BenefitModel {
        val benefitModel = BenefitModel()
        benefitModel.accrualMethod = c.getInt(c.getColumnIndex("AccrualMethod"))
        benefitModel.accrualUnit = c.getInt(c.getColumnIndex("AccrualUnit"))
        benefitModel.benefit_ID = c.getString(c.getColumnIndex("Benefit_ID"))
        benefitModel.benefitName = c.getString(c.getColumnIndex("BenefitName"))
        benefitModel.benefitSubType = c.getInt(c.getColumnIndex("BenefitSubType"))
        benefitModel.benefitType = c.getInt(c.getColumnIndex("BenefitType"))
        benefitModel.createdBy_ID = c.getString(
            c.getColumnIndex(
                "CreatedBy_ID"
            )
        )
        benefitModel.createdOn = c.getString(c.getColumnIndex("CreatedOn"))
        // Any stored value other than 1 becomes false, for both this flag and FrontLoad below.
        benefitModel.isCompensation = benefitModel.run { c.getInt(c.getColumnIndex("IsCompensation")) == 1 }
        benefitModel.frontLoad = (c.getInt(c.getColumnIndex("FrontLoad")) == 1)
        benefitModel.lastUpdated = c.getString(
            c.getColumnIndex(
                "LastUpdated"
            )
        )
        benefitModel.lastUpdatedBy_ID = c.getString(
            c.getColumnIndex(
                "LastUpdatedBy_ID"
            )
        )
        benefitModel.maxValue = c.getString(c.getColumnIndex("MaxValue"))
        benefitModel.memo = c.getString(c.getColumnIndex("Memo"))
        benefitModel.memoPlainText = c.getString(c.getColumnIndex("MemoPlainText"))
        benefitModel.myState = c.getInt(c.getColumnIndex("MyState"))
        benefitModel.period = c.getInt(c.getColumnIndex("Period"))
        benefitModel.recordTimeStamp = c.getString(
            c.getColumnIndex(
                "RecordTimeStamp"
            )
        )
        benefitModel.retrievalTimeStamp = c.getString(
            c.getColumnIndex(
                "RetrievalTimeStamp"
            )
        )
        benefitModel.startDate = c.getString(c.getColumnIndex("StartDate"))
        benefitModel.endDate = c.getString(c.getColumnIndex("EndDate"))
        benefitModel.status = c.getInt(c.getColumnIndex("Status"))
        benefitModel.usageUnit = c.getInt(c.getColumnIndex("UsageUnit"))
        benefitModel.value = c.getString(c.getColumnIndex("Value"))
        return benefitModel
    }

    /**
     * Runs a single-insert batch and returns the new row's URI from the first result, or null if
     * the batch throws.
     */
    fun insert(context: Context, benefitModel: BenefitModel): Uri? {
        var uri: Uri? = null
        val contentProviderOperations = ArrayList<ContentProviderOperation>()
        contentProviderOperations.add(
            ContentProviderOperation.newInsert(BenefitProviderContract.BenefitProv.CONTENT_URI)
                .withYieldAllowed(true)
                .withValues(intoContentValues(benefitModel))
                .build()
        )
        try {
            // This authority string must name the provider that owns CONTENT_URI, and the same
            // literal is repeated in every batch call below.
            val results = context.contentResolver.applyBatch(
                "com.jalvovex.core.provider.BenefitProvider",
                contentProviderOperations
            )
            uri = results[0].uri
        } catch (e: RemoteException) {
            e.printStackTrace()
        } catch (e: OperationApplicationException) {
            e.printStackTrace()
        }
        return uri
    }

    /**
     * Selects by the local primary key and returns the first matching row, or null when there is
     * none.
     */
    operator fun get(context: Context, _id: Long): BenefitModel? {
        var returnEmployeeModel: BenefitModel? = null
        val cursor = context.contentResolver.query(
            BenefitProviderContract.BenefitProv.CONTENT_URI, null,
            BaseColumns._ID + " = ? ",
            arrayOf(_id.toString()), null
        )
        if (cursor != null && cursor.count > 0) {
            // A fresh cursor sits before the first row, and fromCursor reads the current position,
            // so this move is required.
            cursor.moveToFirst()
            returnEmployeeModel = fromCursor(cursor)
            cursor.close()
        }
        return returnEmployeeModel
    }

    /**
     * Benefit_ID is not guaranteed to be unique here, so only the first row in the provider's
     * default order is returned.
     */
    operator fun get(context: Context, guid: String): BenefitModel? {
        var returnBenefitModel: BenefitModel? = null
        val cursor = context.contentResolver.query(
            BenefitProviderContract.BenefitProv.CONTENT_URI, null,
            "Benefit_ID = ? ",
            arrayOf(guid), null
        )
        if (cursor != null && cursor.count > 0) {
            cursor.moveToFirst()
            returnBenefitModel = fromCursor(cursor)
            cursor.close()
        }
        return returnBenefitModel
    }

    /**
     * The count(*) projection makes the provider return one aggregate row. For example, selection
     * "Status = ?" with args ["1"] gives the number of rows whose Status is 1, and a null
     * selection counts every row. A null cursor makes the !! throw a NullPointerException.
     */
    fun getCount(context: Context, selection: String?, selectionArgs: Array<String?>?): Int {
        val projection = arrayOf("count(*) AS count")
        val cursor = context.contentResolver.query(
            BenefitProviderContract.BenefitProv.CONTENT_URI, projection, selection, selectionArgs, null
        )
        cursor!!.moveToFirst()
        val count = cursor.getInt(0)
        cursor.close()
        return count
    }

    /**
     * Resolves a Benefit_ID to the local _ID, or returns null when the cursor is null or has no
     * row.
     */
    fun getSqlite_ID(context: Context, guid: String?): Long? {
        val cursor = context.contentResolver.query(
            BenefitProviderContract.BenefitProv.CONTENT_URI, arrayOf(BaseColumns._ID),
            "Benefit_ID = ? ",
            arrayOf(guid), null
        )
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                val id = cursor.getLong(cursor.getColumnIndex(BaseColumns._ID))
                cursor.close()
                return id
            }
        }
        return null
    }

    /**
     * A delete on the base URI with no selection removes every row the provider matches for that
     * URI. It returns the affected count, or 0 on failure.
     */
    fun removeAll(context: Context): Int? {
        val contentProviderOperations = ArrayList<ContentProviderOperation>()
        contentProviderOperations.add(
            ContentProviderOperation
                .newDelete(BenefitProviderContract.BenefitProv.CONTENT_URI)
                .withYieldAllowed(true)
                .build()
        )
        return try {
            val results = context.contentResolver.applyBatch(
                "com.jalvovex.core.provider.BenefitProvider",
                contentProviderOperations
            )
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
     * Builds the item URI from the _ID found by getSqlite_ID, and also restricts the delete by
     * Benefit_ID. withExpectedCount(1) makes applyBatch throw OperationApplicationException when
     * the delete affects anything other than exactly one row, so both a missing row and a
     * duplicate come back as 0.
     */
    fun remove(context: Context, guid: String): Int? {
        val contentProviderOperations = ArrayList<ContentProviderOperation>()
        contentProviderOperations.add(
            ContentProviderOperation
                .newDelete(BenefitProviderContract.BenefitProv.makeURI(getSqlite_ID(context, guid)))
                .withExpectedCount(1)
                .withYieldAllowed(true)
                .withSelection(
                    "Benefit_ID = ? ", arrayOf(guid)
                )
                .build()
        )
        return try {
            val results = context.contentResolver.applyBatch(
                "com.jalvovex.core.provider.BenefitProvider",
                contentProviderOperations
            )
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
     * Converts every row starting from the first. The counter caps the loop at c.count rows: with
     * 3 rows, i goes 1, 2, 3, and after the third row i < 3 is false, so the loop stops. An empty
     * cursor gives an empty list. The cursor is always closed here, so the callers' later close()
     * calls repeat it.
     */
    fun arrayFromCursor(c: Cursor): List<BenefitModel> {
        val models = ArrayList<BenefitModel>()
        c.moveToFirst()
        c.moveToFirst()
        var i = 0
        if (c.count > 0) {
            do {
                i++
                val model = intoModel(c)
                models.add(model)
            } while (c.moveToNext() && (i < c.count))
        }
        c.close()
        return models
    }

    /**
     * Returns every row with the given Benefit_ID, sorted by the CreatedOn column ascending, which
     * compares the stored values rather than parsed dates.
     */
    fun getBenefitModel(context: Context, guid: String): List<BenefitModel> {
        var returnBenefitModelList: List<BenefitModel> = ArrayList<BenefitModel>()
        val cursor = context.contentResolver.query(
            BenefitProviderContract.BenefitProv.CONTENT_URI, null,
            "Benefit_ID = ? ",
            arrayOf(guid),
            "CreatedOn ASC"
        )
        if (cursor != null && cursor.count > 0) {
            cursor.moveToFirst()
            returnBenefitModelList = arrayFromCursor(cursor)
            cursor.close()
        }
        return returnBenefitModelList
    }

    /**
     * Queries with no selection, so the result is every row in the table, sorted by CreatedOn
     * ascending.
     */
    fun getBenefitModelList(context: Context, guid: String): List<BenefitModel> {
        var returnBenefitModelList: List<BenefitModel> = ArrayList<BenefitModel>()
        val cursor = context.contentResolver.query(
            BenefitProviderContract.BenefitProv.CONTENT_URI,
            null, null, null,
            "CreatedOn ASC"
        )
        if (cursor != null && cursor.count > 0) {
            cursor.moveToFirst()
            returnBenefitModelList = arrayFromCursor(cursor)
            cursor.close()
        }
        return returnBenefitModelList
    }

    /**
     * Builds one insert operation per model and applies them all in a single batch. A null list
     * gives null, and an empty list gives an empty batch and an empty result.
     */
    fun insertBulk(context: Context, uploadBenefitModelList: List<BenefitModel>?): ArrayList<Uri>? {
        if (uploadBenefitModelList == null) return null
        val contentProviderOperations = ArrayList<ContentProviderOperation>()
        for (benefitModel in uploadBenefitModelList) {
            contentProviderOperations.add(
                ContentProviderOperation.newInsert(BenefitProviderContract.BenefitProv.CONTENT_URI)
                    .withYieldAllowed(true)
                    .withValues(intoContentValues(benefitModel))
                    .build()
            )
        }
        val uris = ArrayList<Uri>()
        try {
            val results = context.contentResolver.applyBatch(
                "com.jalvovex.core.provider.BenefitProvider",
                contentProviderOperations
            )
            // Results come back in operation order, so the URIs follow the input order. Any null
            // URI is skipped, which can make the list shorter than the input.
            for (result in results) {
                val uri = result.uri
                uri?.let { uris.add(it) }
            }
            return uris
        } catch (e: RemoteException) {
            e.printStackTrace()
        } catch (e: OperationApplicationException) {
            e.printStackTrace()
        }
        // Reached only when applyBatch threw, so null here means the batch failed, while an empty
        // list means nothing was inserted.
        return null
    }
}
