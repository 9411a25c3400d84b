/*
 * Maps salary history rows in a content provider to and from SalaryHistoryModel objects, and wraps
 * the reads, counts, inserts and deletes against that provider. Reads query
 * SalaryHistoryProv.CONTENT_URI and pass the cursor to fromCursor or arrayFromCursor, and both of
 * those use intoModel to copy each column of the current row. Writes build
 * ContentProviderOperation batches, with intoContentValues supplying the columns for inserts, and
 * apply them through the resolver under CONTENT_AUTHORITY. When a batch fails with RemoteException
 * or OperationApplicationException, the stack trace is printed and the method returns 0 or null
 * instead of throwing. The object holds no fields, so calls share no state.
 */
package com.jalvovex.core.poseidon.storage.crud

import android.content.ContentProviderOperation
import android.content.ContentValues
import android.content.Context
import android.content.OperationApplicationException
import android.database.Cursor
import android.net.Uri
import android.os.RemoteException

import com.jalvovex.core.poseidon.sync.hr.SalaryHistoryProviderContract
import com.jalvovex.core.poseidon.sync.hr.SalaryHistoryProviderContract.CONTENT_AUTHORITY
import com.jalvovex.core.poseidon.sync.hr.SalaryHistoryProviderContract.SalaryHistoryProv
import com.jalvovex.core.ui.hr.models.SalaryHistoryModel

object SalaryHistoryCRUD {
    /**
     * Looks up a row by its EMPLOYEESALARYHISTORY_ID and returns the first match. It returns null
     * when the resolver gives no cursor or the cursor has no rows, and the cursor is closed on
     * both paths.
     */
    fun get(context: Context, guid: String): SalaryHistoryModel? {
        val c = context.contentResolver.query(
            SalaryHistoryProv.CONTENT_URI,
            null,
            SalaryHistoryProv.EMPLOYEESALARYHISTORY_ID + " = ? ", arrayOf(guid),
            null
        )
        return if (c != null && c.count > 0) {
            // A fresh cursor sits before its first row, and fromCursor reads whatever row the
            // cursor is on, so it has to be moved first.
            c.moveToFirst()
            val s = fromCursor(c, context)
            c.close()
            s
        } else {
            c?.close()
            null
        }
    }

    /**
     * Does the same lookup keyed on the provider's numeric _ID. Selection arguments are strings,
     * so 42L is passed as "42". Because this is an operator get, it can also be called as
     * SalaryHistoryCRUD[context, 42L].
     */
    operator fun get(context: Context, _id: Long): SalaryHistoryModel? {
        val c = context.contentResolver.query(
            SalaryHistoryProv.CONTENT_URI,
            null,
            SalaryHistoryProv._ID + " = ? ", arrayOf("" + _id),
            null
        )
        return if (c != null && c.count > 0) {
            c.moveToFirst()
            val r = fromCursor(c, context)
            c.close()
            r
        } else {
            c?.close()
            null
        }
    }

    /**
     * Deletes one row by guid. The target URI is built from the _ID that getSqlite_ID finds for
     * that guid, and the selection repeats the guid. withExpectedCount(1) makes the batch raise
     * OperationApplicationException when the deleted count is not exactly 1, and that case is
     * caught here, so the method returns 0.
     */
    fun remove(context: Context, guid: String): Int {
        val opsDelete = ArrayList<ContentProviderOperation>()
        opsDelete.add(
            ContentProviderOperation.newDelete(
                SalaryHistoryProv.makeURI(
                    getSqlite_ID(
                        context,
                        guid
                    )
                )
            )
                .withExpectedCount(1)
                .withYieldAllowed(true)
                .withSelection(SalaryHistoryProv.EMPLOYEESALARYHISTORY_ID + " = ? ", arrayOf(guid))
                .build()
        )

        var n = 0
        try {
            val results =
                context.contentResolver.applyBatch(SalaryHistoryProviderContract.CONTENT_AUTHORITY, opsDelete)
            // Only one operation is in the batch, so results[0] holds its count, and a null count
            // is reported as 0.
            n = if (results[0].count != null) results[0].count!! else 0
        } catch (e: RemoteException) {
            e.printStackTrace()
        } catch (e: OperationApplicationException) {
            e.printStackTrace()
        }
        return n
    }

    /**
     * Deletes every row, or only one employee's rows when its id is given. Returns the deleted
     * count, or 0 if the batch fails.
     */
    fun removeAll(context: Context, employee_ID: String? = null): Int {
        val opsDeleteAll = ArrayList<ContentProviderOperation>()
        val delete = ContentProviderOperation.newDelete(SalaryHistoryProv.CONTENT_URI)
            .withYieldAllowed(true)
        // Builder methods return the same builder, so the selection set here without keeping the
        // return value still applies when delete.build() runs below.
        if (employee_ID != null) delete.withSelection(SalaryHistoryProv.EMPLOYEE_ID + " = ? ", arrayOf(employee_ID))
        opsDeleteAll.add(delete.build())
        var n = 0
        try {
            val results =
                context.contentResolver.applyBatch(SalaryHistoryProviderContract.CONTENT_AUTHORITY, opsDeleteAll)
            n = if (results[0].count != null) results[0].count!! else 0
        } catch (e: RemoteException) {
            e.printStackTrace()
        } catch (e: OperationApplicationException) {
            e.printStackTrace()
        }

        return n
    }

    /**
     * Returns every row whose EMPLOYEE_ID matches guid, or an empty mutable list when there are
     * none.
     */
    fun getSalaryHistory(context: Context, guid: String): MutableList<SalaryHistoryModel> {
        // return salary history in ascending order of effective date
        val c = context.contentResolver.query(
            SalaryHistoryProv.CONTENT_URI,
            null,
            SalaryHistoryProv.EMPLOYEE_ID + " = ? ", arrayOf(guid),
            SalaryHistoryProv.EFFECTIVEDATE + " ASC"
        )
        return if (c != null && c.count > 0) {
            c.moveToFirst()
            // arrayFromCursor rewinds the cursor itself and closes it before returning, so the
            // close below runs on a cursor that is already closed.
            val s = arrayFromCursor(c, context)
            c.close()
            s
        }
        else{
            c?.close()
            ArrayList()
        }

    }

    /**
     * The projection count(*) AS count gives a single row with a single column, so getInt(0) reads
     * the total. Passing a null selection counts every row. The !! means this method expects the
     * resolver to return a cursor.
     */
    fun getCount(context: Context, selection: String?, selectionArgs: Array<String>?): Int {
        val c = context.contentResolver.query(SalaryHistoryProv.CONTENT_URI, arrayOf("count(*) AS count"),
            selection, selectionArgs, null)

        c!!.moveToFirst()
        val n = c.getInt(0)
        c.close()
        return n
    }

    /**
     * Puts one insert operation per model into a single batch. Results without a URI are skipped,
     * so the returned list can be shorter than the input. If the batch throws, the method returns
     * null instead of a partial list.
     */
    fun insertBulk(context: Context, salaryHistoryModels: MutableList<SalaryHistoryModel>): ArrayList<Uri>? {
        val ops = ArrayList<ContentProviderOperation>()
        for (s in salaryHistoryModels) {
            ops.add(
                ContentProviderOperation.newInsert(SalaryHistoryProv.CONTENT_URI)
                    .withYieldAllowed(true)
                    .withValues(intoContentValues(s))
                    .build()
            )
        }

        val uris = ArrayList<Uri>()
        try {
            val r = context.contentResolver.applyBatch(CONTENT_AUTHORITY, ops)
            for (pr in r) {
                val uri = pr.uri ?: continue
                uris.add(uri)
            }
        } catch (e: RemoteException) {
            e.printStackTrace()
            return null
        } catch (e: OperationApplicationException) {
            e.printStackTrace()
            return null
        }

        return uris
    }

    /**
     * Inserts one model in a one-operation batch and returns the URI from that single result, or
     * null if the batch throws.
     */
    fun insert(context: Context, salaryHistoryModel: SalaryHistoryModel): Uri? {
        val ops = ArrayList<ContentProviderOperation>()
        ops.add(
            ContentProviderOperation.newInsert(SalaryHistoryProv.CONTENT_URI)
                .withYieldAllowed(true)
                .withValues(intoContentValues(salaryHistoryModel))
                .build()
        )

        return try {
            val r = context.contentResolver.applyBatch(CONTENT_AUTHORITY, ops)
            r[0].uri
        } catch (e: RemoteException) {
            e.printStackTrace()
            null
        } catch (e: OperationApplicationException) {
            e.printStackTrace()
            null
        }

    }

    /**
     * Projects only _ID and reads it from the first matching row. moveToFirst returns false on an
     * empty cursor, so no match gives null.
     */
    fun getSqlite_ID(context: Context, guid: String?): Long? {
        val c = context.contentResolver.query(
            SalaryHistoryProv.CONTENT_URI,
            arrayOf(SalaryHistoryProv._ID),
            SalaryHistoryProv.EMPLOYEESALARYHISTORY_ID + " = ? ",
            arrayOf(guid),
            null
        )
        if (c != null && c.moveToFirst()) {
            val id = c.getLong(c.getColumnIndex(SalaryHistoryProv._ID))
            c.close()
            return id
        }
        c?.close()
        return null
    }

    /**
     * Writes the same 22 columns that intoModel reads back, so a model survives an insert and a
     * read unchanged. _ID is not written here.
     */
    private fun intoContentValues(salaryHistoryModel: SalaryHistoryModel): ContentValues {
        val contentValues = ContentValues()
        contentValues.put(SalaryHistoryProv.EMPLOYEESALARYHISTORY_ID, salaryHistoryModel.employeeSalaryHistoryID)

        contentValues.put(SalaryHistoryProv.EMPLOYEE_ID, salaryHistoryModel.employeeID)

        contentValues.put(SalaryHistoryProv.EFFECTIVEDATE, salaryHistoryModel.effectiveDate)

        contentValues.put(SalaryHistoryProv.TITLE, salaryHistoryModel.title)

        contentValues.put(SalaryHistoryProv.DESCRIPTION, salaryHistoryModel.description)

        contentValues.put(SalaryHistoryProv.REASON, salaryHistoryModel.reason)

        contentValues.put(SalaryHistoryProv.PAYPERIOD, salaryHistoryModel.payPeriod)

        contentValues.put(SalaryHistoryProv.BASESALARY, salaryHistoryModel.baseSalary)

        contentValues.put(SalaryHistoryProv.COMMISSION, salaryHistoryModel.commission)

        contentValues.put(SalaryHistoryProv.BONUS, salaryHistoryModel.bonus)

        contentValues.put(SalaryHistoryProv.BENEFITCOST, salaryHistoryModel.benefitCost)

        contentValues.put(SalaryHistoryProv.MISCAMOUNT, salaryHistoryModel.miscAmount)

        contentValues.put(SalaryHistoryProv.GROSSSALARY, salaryHistoryModel.grossSalary)

        contentValues.put(SalaryHistoryProv.GROSSSALARYCHANGE, salaryHistoryModel.grossSalaryChange)

        contentValues.put(SalaryHistoryProv.BASESALARYCHANGE, salaryHistoryModel.baseSalaryChange)

        contentValues.put(SalaryHistoryProv.CREATEDON, salaryHistoryModel.createdOn)

        contentValues.put(SalaryHistoryProv.CREATEDBY_ID, salaryHistoryModel.createdByID)

        contentValues.put(SalaryHistoryProv.LASTUPDATED, salaryHistoryModel.lastUpdated)

        contentValues.put(SalaryHistoryProv.LASTUPDATEDBY_ID, salaryHistoryModel.lastUpdatedByID)

        contentValues.put(SalaryHistoryProv.RECORDTIMESTAMP, salaryHistoryModel.recordTimeStamp)

        contentValues.put(SalaryHistoryProv.MYSTATE, salaryHistoryModel.myState)

        contentValues.put(SalaryHistoryProv.RETRIEVALTIMESTAMP, salaryHistoryModel.retrievalTimeStamp)

        return contentValues
    }

    /**
     * Reads only the row the cursor is currently on, so the caller must position the cursor first.
     * A null cursor gives null.
     */
    fun fromCursor(c: Cursor?, context: Context): SalaryHistoryModel?{
        return c?.let { intoModel(it) }
    }


    /**
     * REASON, PAYPERIOD and MYSTATE are read as ints and every other column as a string, matching
     * the value types intoContentValues puts for them.
     */
    private fun intoModel(c: Cursor): SalaryHistoryModel {
        val salaryHistoryModel = SalaryHistoryModel()
        salaryHistoryModel.employeeSalaryHistoryID = c.getString(c.getColumnIndex(SalaryHistoryProv.EMPLOYEESALARYHISTORY_ID))
        salaryHistoryModel.employeeID = c.getString(c.getColumnIndex(SalaryHistoryProv.EMPLOYEE_ID))
        salaryHistoryModel.effectiveDate = c.getString(c.getColumnIndex(SalaryHistoryProv.EFFECTIVEDATE))
        salaryHistoryModel.title = c.getString(c.getColumnIndex(SalaryHistoryProv.TITLE))
        salaryHistoryModel.description = c.getString(c.getColumnIndex(SalaryHistoryProv.DESCRIPTION))
        salaryHistoryModel.reason = c.getInt(c.getColumnIndex(SalaryHistoryProv.REASON))
        salaryHistoryModel.payPeriod = c.getInt(c.getColumnIndex(SalaryHistoryProv.PAYPERIOD))
        salaryHistoryModel.baseSalary = c.getString(c.getColumnIndex(SalaryHistoryProv.BASESALARY))
        salaryHistoryModel.commission = c.getString(c.getColumnIndex(SalaryHistoryProv.COMMISSION))
        salaryHistoryModel.bonus = c.getString(c.getColumnIndex(SalaryHistoryProv.BONUS))
        salaryHistoryModel.benefitCost = c.getString(c.getColumnIndex(SalaryHistoryProv.BENEFITCOST))
        salaryHistoryModel.miscAmount = c.getString(c.getColumnIndex(SalaryHistoryProv.MISCAMOUNT))
        salaryHistoryModel.grossSalary = c.getString(c.getColumnIndex(SalaryHistoryProv.GROSSSALARY))
        salaryHistoryModel.grossSalaryChange = c.getString(c.getColumnIndex(SalaryHistoryProv.GROSSSALARYCHANGE))
        salaryHistoryModel.baseSalaryChange = c.getString(c.getColumnIndex(SalaryHistoryProv.BASESALARYCHANGE))
        salaryHistoryModel.createdOn = c.getString(c.getColumnIndex(SalaryHistoryProv.CREATEDON))
        salaryHistoryModel.createdByID = c.getString(c.getColumnIndex(SalaryHistoryProv.CREATEDBY_ID))
        salaryHistoryModel.lastUpdated = c.getString(c.getColumnIndex(SalaryHistoryProv.LASTUPDATED))
        salaryHistoryModel.lastUpdatedByID = c.getString(c.getColumnIndex(SalaryHistoryProv.LASTUPDATEDBY_ID))
        salaryHistoryModel.recordTimeStamp = c.getString(c.getColumnIndex(SalaryHistoryProv.RECORDTIMESTAMP))
        salaryHistoryModel.myState = c.getInt(c.getColumnIndex(SalaryHistoryProv.MYSTATE))
        salaryHistoryModel.retrievalTimeStamp = c.getString(c.getColumnIndex(SalaryHistoryProv.RETRIEVALTIMESTAMP))
        return salaryHistoryModel
    }

    /**
     * Rewinds to the first row and builds one model per row. The loop stops when moveToNext fails
     * or x reaches count; for count 3, x goes 1, 2, 3 and the loop ends after the third row.
     */
    fun arrayFromCursor(c: Cursor, context: Context): MutableList<SalaryHistoryModel>{
        val departments = ArrayList<SalaryHistoryModel>()

        c.moveToFirst()
        var x = 0
        c.moveToFirst()
        val size = c.count
        if (size > 0) {
            do {
                x += 1
                // intoModel reads the current row, so each pass adds the row that the previous
                // moveToNext landed on.
                departments.add(intoModel(c))
            } while (c.moveToNext() && x < size)
        }
        // The cursor belongs to the caller but is closed here, so callers must not read it after
        // this method returns.
        c.close()
        return departments
    }
}
