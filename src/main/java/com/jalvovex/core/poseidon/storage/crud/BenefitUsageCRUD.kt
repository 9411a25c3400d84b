/*
 * Maps EmployeeBenefitUsage models to and from rows of the benefit-usage content provider, and
 * wraps the provider calls that read, insert, count and delete those rows. Writes turn a model
 * into ContentValues with intoContentValues and send it through ContentResolver.applyBatch on
 * CONTENT_AUTHORITY. Reads query BenefitUsageProv.CONTENT_URI and turn each cursor row back into a
 * model with intoModel. Rows are found either by the provider's numeric _ID or by the string
 * EMPLOYEEBENEFITUSAGE_ID, and remove first resolves the latter to the former through
 * getSqlite_ID. A RemoteException or OperationApplicationException from a batch is printed and
 * returned as null or 0 rather than thrown.
 */
package com.jalvovex.core.poseidon.storage.crud

import android.content.ContentProviderOperation
import android.content.ContentProviderResult
import android.content.ContentValues
import android.content.Context
import android.content.OperationApplicationException
import android.database.Cursor
import android.net.Uri
import android.os.RemoteException
import com.jalvovex.core.poseidon.sync.hr.BenefitUsabilityProviderContract.BenefitUsageProv
import com.jalvovex.core.poseidon.sync.hr.BenefitUsabilityProviderContract.CONTENT_AUTHORITY
import com.jalvovex.core.ui.hr.models.EmployeeBenefitUsage

/**
 * Holds no state of its own; every method works through the contentResolver of the Context it is
 * given, so the methods can be called in any order.
 */
object BenefitUsageCRUD {
    /**
     * Reads only the row the cursor currently points at, so the caller must position it first, as
     * get does with moveToFirst. A null cursor gives null, and the cursor is left open for the
     * caller to close.
     */
    fun fromCursor(c: Cursor?): EmployeeBenefitUsage? {
        return if (c != null) {
            intoModel(c)
        } else {
            null
        }
    }

    /**
     * Uses a one-operation batch so that a single insert takes the same applyBatch path as
     * insertBulk. The returned value is the URI the provider reports for the new row, or null if
     * the batch throws.
     */
    fun insert(context: Context, employeeBenefitusage: EmployeeBenefitUsage): Uri? {
        val operations: MutableList<ContentProviderOperation> = ArrayList()
        operations.add(
            ContentProviderOperation.newInsert(BenefitUsageProv.CONTENT_URI)
                .withYieldAllowed(true).withValues(intoContentValues(employeeBenefitusage))
                .build()
        )
        return try {
            // The cast holds because operations was created as an ArrayList. applyBatch returns
            // one result per operation, so index 0 is the only result here.
            context.contentResolver.applyBatch(CONTENT_AUTHORITY, operations as ArrayList<ContentProviderOperation>)[0].uri
        } catch (e: RemoteException) {
            e.printStackTrace()
            null
        } catch (e: OperationApplicationException) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Deletes the row with the given guid. The target URI is built from the numeric id that
     * getSqlite_ID finds, and the selection then narrows the delete to that same guid.
     * withExpectedCount(1) makes applyBatch throw OperationApplicationException when the provider
     * reports any count other than 1, and that exception lands in the catch below, which returns
     * 0.
     */
    fun remove(context: Context, guid: String): Int {
        val operations: MutableList<ContentProviderOperation> = ArrayList()
        operations.add(
            ContentProviderOperation.newDelete(BenefitUsageProv.makeURI(getSqlite_ID(context, guid)))
                .withExpectedCount(1).withYieldAllowed(true)
                .withSelection(BenefitUsageProv.EMPLOYEEBENEFITUSAGE_ID + " = ? ", arrayOf(guid))
                .build()
        )
        return try {
            // count on a ContentProviderResult is nullable, so ?: 0 turns a missing count into 0.
            // A successful single delete yields 1.
            context.contentResolver.applyBatch(CONTENT_AUTHORITY, operations as ArrayList<ContentProviderOperation>)[0].count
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
     * Deletes every row under CONTENT_URI with no selection and no expected count, so whatever
     * number the provider reports, including 0, is returned unchanged.
     */
    fun removeAll(context: Context): Int {
        val operations: MutableList<ContentProviderOperation> = ArrayList()
        operations.add(
            ContentProviderOperation.newDelete(BenefitUsageProv.CONTENT_URI)
                .withYieldAllowed(true).build()
        )
        return try {
            context.contentResolver.applyBatch(CONTENT_AUTHORITY, operations as ArrayList<ContentProviderOperation>)[0].count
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
     * Matches on the provider's numeric _ID, which is passed as a string selection argument. Only
     * the first row is mapped. The result is null when the query gives no cursor or no rows.
     */
    fun get(context: Context, _id: Long): EmployeeBenefitUsage? {
        var employeeBenefitUsage: EmployeeBenefitUsage? = null
        val select: String = BenefitUsageProv._ID + " = ? "
        val args = arrayOf(_id.toString())
        val c = context.contentResolver.query(BenefitUsageProv.CONTENT_URI, null, select, args, null)
        if (c != null && c.count > 0) {
            c.moveToFirst()
            employeeBenefitUsage = fromCursor(c)
            c.close()
        }
        return employeeBenefitUsage
    }


    /**
     * Works like the _ID lookup but matches EMPLOYEEBENEFITUSAGE_ID. If several rows share the
     * guid, only the first one in provider order is returned.
     */
    fun get(context: Context, guid: String): EmployeeBenefitUsage? {
        var employeeBenefitUsage: EmployeeBenefitUsage? = null
        val select: String = BenefitUsageProv.EMPLOYEEBENEFITUSAGE_ID + " = ? "
        val args = arrayOf(guid)
        val c = context.contentResolver.query(BenefitUsageProv.CONTENT_URI, null, select, args, null)
        if (c != null && c.count > 0) {
            c.moveToFirst()
            employeeBenefitUsage = fromCursor(c)
            c.close()
        }
        return employeeBenefitUsage
    }

    /**
     * Collects every row whose EMPLOYEE_ID equals guid, sorted by CREATEDON ascending, which the
     * provider applies. When nothing matches, the result is an empty list, not null.
     */
    fun getEmployeeBenefitUsageList(context: Context, guid: String): List<EmployeeBenefitUsage> {
        var employeeBenefitUsage: List<EmployeeBenefitUsage> = ArrayList()
        val select: String = BenefitUsageProv.EMPLOYEE_ID + " = ? "
        val args = arrayOf(guid)
        val sort: String = BenefitUsageProv.CREATEDON + " ASC"
        val c = context.contentResolver.query(BenefitUsageProv.CONTENT_URI, null, select, args, sort)
        if (c != null && c.count > 0) {
            c.moveToFirst()
            // arrayFromCursor closes c itself before returning.
            employeeBenefitUsage = arrayFromCursor(c)
            c.close()
        }
        return employeeBenefitUsage
    }

    /**
     * Projects only _ID so that a guid resolves to the provider's numeric row id. The result is
     * null when no row matches or the query returns no cursor. moveToFirst both moves the cursor
     * onto the first row and checks that a row exists.
     */
    fun getSqlite_ID(context: Context, guid: String?): Long? {
        var sqlite_id: Long? = null
        val select: String = BenefitUsageProv.EMPLOYEEBENEFITUSAGE_ID + " = ? "
        val args = arrayOf(guid)
        val c = context.contentResolver.query(
            BenefitUsageProv.CONTENT_URI,
            arrayOf(BenefitUsageProv._ID),
            select,
            args,
            null
        )
        if (c != null && c.moveToFirst()) {
            val idX: Int = c.getColumnIndex(BenefitUsageProv._ID)
            sqlite_id = c.getLong(idX)
            c.close()
        }
        return sqlite_id
    }

    /**
     * Puts one value per model field. The column keys here mirror the ones intoModel reads back,
     * so adding a field means changing both methods. The provider's own _ID is never put, which
     * leaves it to the provider to assign.
     */
    private fun intoContentValues(employeeBenefitusage: EmployeeBenefitUsage): ContentValues {
        val values = ContentValues()
        values.put(
            BenefitUsageProv.EMPLOYEEBENEFITUSAGE_ID,
            employeeBenefitusage.employeeBenefitUsage_ID
        )
        values.put(BenefitUsageProv.EMPLOYEE_ID, employeeBenefitusage.employee_ID)
        values.put(BenefitUsageProv.EMPLOYEEID, employeeBenefitusage.employeeID)
        values.put(BenefitUsageProv.STARTDATE, employeeBenefitusage.startDate)
        values.put(BenefitUsageProv.ENDDATE, employeeBenefitusage.endDate)
        values.put(BenefitUsageProv.DESCRIPTION, employeeBenefitusage.description)
        values.put(BenefitUsageProv.TIMEOFF, employeeBenefitusage.timeOff)
        values.put(BenefitUsageProv.BENEFIT_ID, employeeBenefitusage.benefit_ID)
        values.put(BenefitUsageProv.BENEFITNAME, employeeBenefitusage.benefitName)
        values.put(BenefitUsageProv.BENEFITSUBTYPE, employeeBenefitusage.benefitSubType)
        values.put(BenefitUsageProv.NOTES, employeeBenefitusage.notes)
        values.put(BenefitUsageProv.APPROVEDBYID, employeeBenefitusage.approvedByID)
        values.put(BenefitUsageProv.APPROVEDBY_ID, employeeBenefitusage.approvedBy_ID)
        values.put(
            BenefitUsageProv.EMPLOYEEBENEFIT_ID,
            employeeBenefitusage.employeeBenefit_ID
        )
        values.put(BenefitUsageProv.CREATEDON, employeeBenefitusage.createdOn)
        values.put(BenefitUsageProv.CREATEDBY_ID, employeeBenefitusage.createdBy_ID)
        values.put(BenefitUsageProv.LASTUPDATED, employeeBenefitusage.lastUpdated)
        values.put(BenefitUsageProv.LASTUPDATEDBY_ID, employeeBenefitusage.lastUpdatedBy_ID)
        values.put(BenefitUsageProv.RECORDTIMESTAMP, employeeBenefitusage.recordTimeStamp)
        values.put(BenefitUsageProv.MYSTATE, employeeBenefitusage.myState)
        values.put(BenefitUsageProv.RETRIEVALTIMESTAMP, employeeBenefitusage.retrievalTimeStamp)
        return values
    }

    /**
     * Looks up every column by name with getColumnIndex, so the cursor must come from a query with
     * a null projection (all columns), as get and getEmployeeBenefitUsageList use. If a projection
     * leaves a column out, getColumnIndex returns -1 for it.
     */
    private fun intoModel(c: Cursor): EmployeeBenefitUsage {
        val employeeBenefitUsage = EmployeeBenefitUsage()
        employeeBenefitUsage.employeeBenefitUsage_ID =
            c.getString(c.getColumnIndex(BenefitUsageProv.EMPLOYEEBENEFITUSAGE_ID))
        employeeBenefitUsage.employee_ID = c.getString(c.getColumnIndex(BenefitUsageProv.EMPLOYEE_ID))
        employeeBenefitUsage.employeeID = c.getString(c.getColumnIndex(BenefitUsageProv.EMPLOYEEID))
        employeeBenefitUsage.startDate = c.getString(c.getColumnIndex(BenefitUsageProv.STARTDATE))
        employeeBenefitUsage.endDate = c.getString(c.getColumnIndex(BenefitUsageProv.ENDDATE))
        employeeBenefitUsage.description = c.getString(c.getColumnIndex(BenefitUsageProv.DESCRIPTION))
        employeeBenefitUsage.timeOff = c.getString(c.getColumnIndex(BenefitUsageProv.TIMEOFF))
        employeeBenefitUsage.benefit_ID = c.getString(c.getColumnIndex(BenefitUsageProv.BENEFIT_ID))
        employeeBenefitUsage.benefitName = c.getString(c.getColumnIndex(BenefitUsageProv.BENEFITNAME))
        // benefitSubType is read as an Int, as myState is further down. Every other field is read
        // as a String.
        employeeBenefitUsage.benefitSubType =
            c.getInt(c.getColumnIndex(BenefitUsageProv.BENEFITSUBTYPE))
        employeeBenefitUsage.notes = c.getString(c.getColumnIndex(BenefitUsageProv.NOTES))
        employeeBenefitUsage.approvedByID =
            c.getString(c.getColumnIndex(BenefitUsageProv.APPROVEDBYID))
        employeeBenefitUsage.approvedBy_ID =
            c.getString(c.getColumnIndex(BenefitUsageProv.APPROVEDBY_ID))
        employeeBenefitUsage.employeeBenefit_ID =
            c.getString(c.getColumnIndex(BenefitUsageProv.EMPLOYEEBENEFIT_ID))
        employeeBenefitUsage.createdOn = c.getString(c.getColumnIndex(BenefitUsageProv.CREATEDON))
        employeeBenefitUsage.createdBy_ID =
            c.getString(c.getColumnIndex(BenefitUsageProv.CREATEDBY_ID))
        employeeBenefitUsage.lastUpdated =
            c.getString(c.getColumnIndex(BenefitUsageProv.LASTUPDATED))
        employeeBenefitUsage.lastUpdatedBy_ID =
            c.getString(c.getColumnIndex(BenefitUsageProv.LASTUPDATEDBY_ID))
        employeeBenefitUsage.recordTimeStamp =
            c.getString(c.getColumnIndex(BenefitUsageProv.RECORDTIMESTAMP))
        employeeBenefitUsage.myState = c.getInt(c.getColumnIndex(BenefitUsageProv.MYSTATE))
        employeeBenefitUsage.retrievalTimeStamp =
            c.getString(c.getColumnIndex(BenefitUsageProv.RETRIEVALTIMESTAMP))
        return employeeBenefitUsage
    }

    /**
     * Maps rows from the first onward into a list and then closes the cursor, so the caller must
     * not use it afterwards. The counter i ends the loop after count rows even if moveToNext keeps
     * returning true. For a 3-row cursor, i reaches 3 after the third row is added and the loop
     * stops. A cursor with no rows gives an empty list.
     */
    fun arrayFromCursor(c: Cursor): List<EmployeeBenefitUsage> {
        val array: MutableList<EmployeeBenefitUsage> = ArrayList()
        c.moveToFirst()
        var i = 0
        c.moveToFirst()
        val rowCount: Int = c.count
        if (rowCount > 0) {
            do {
                i++
                array.add(intoModel(c))
            } while (c.moveToNext() && i < rowCount)
        }
        c.close()
        return array
    }

    /**
     * Sends all inserts in one applyBatch call, so they reach the provider together. Whether they
     * commit as a unit depends on the provider. The result is null for a null list or when the
     * batch throws. An empty models list sends an empty batch and returns an empty list.
     */
    fun insertBulk(
        context: Context,
        models: List<EmployeeBenefitUsage>?
    ): ArrayList<Uri>? {
        if (models == null) {
            return null
        }
        val operations: MutableList<ContentProviderOperation> = ArrayList()
        for (model in models) {
            operations.add(
                ContentProviderOperation.newInsert(BenefitUsageProv.CONTENT_URI)
                    .withYieldAllowed(true).withValues(intoContentValues(model))
                    .build()
            )
        }
        val snapshots: MutableList<Uri> = ArrayList()
        try {
            val results: Array<ContentProviderResult> = context.contentResolver.applyBatch(CONTENT_AUTHORITY, operations as ArrayList<ContentProviderOperation>)
            for (result in results) {
                // Results without a URI are skipped, so the returned list can be shorter than
                // models and does not line up with it index by index.
                if (result.uri == null) {
                    continue
                }
                snapshots.add(result.uri)
            }
        } catch (e: RemoteException) {
            e.printStackTrace()
            return null
        } catch (e: OperationApplicationException) {
            e.printStackTrace()
            return null
        }
        // The cast holds because snapshots was created as an ArrayList.
        return snapshots as ArrayList<Uri>
    }

    /**
     * Asks the provider for a single aggregate column through the projection "count(*) AS count".
     * selection and selectionArgs are passed straight through, so null for both counts every row.
     */
    fun getCount(context: Context, selection: String?, selectionArgs: Array<String>?): Int {
        val c = context.contentResolver.query(
            BenefitUsageProv.CONTENT_URI,
            arrayOf("count(*) AS count"),
            selection,
            selectionArgs,
            null
        )
        c!!.moveToFirst()
        // Index 0 is used because the aggregate is the only column in the projection.
        val count: Int = c.getInt(0)
        c.close()
        return count
    }
}
