/*
 * Maps EmployeeBenefit models to and from rows of the benefit eligibility content provider, and
 * wraps the usual reads, inserts and deletes against it. Writes turn a model into ContentValues
 * with intoContentValues and send it through ContentResolver.applyBatch under CONTENT_AUTHORITY.
 * Reads query CONTENT_URI and turn cursor rows back into models with intoModel. Lookups by the
 * string key match the EMPLOYEEBENEFIT_ID column, while remove first resolves the numeric _ID
 * through getSqlite_ID to build a row URI. Failed batches in the write methods are printed and
 * reported as null or 0 instead of being thrown.
 */
package com.jalvovex.core.poseidon.storage.crud

import android.content.ContentProviderOperation
import android.content.ContentValues
import android.content.Context
import android.content.OperationApplicationException
import android.database.Cursor
import android.net.Uri
import android.os.RemoteException

import com.jalvovex.core.poseidon.sync.hr.BenefitEligibilityProviderContract
import com.jalvovex.core.ui.hr.models.EmployeeBenefit

/**
 * Holds no state of its own; each method opens and closes its own cursor or builds its own batch,
 * so calls from different contexts don't share anything here.
 */
object BenefitEligibiltyCRUD {
    // **** CONVERSION FUNCTIONS ****
    private fun intoContentValues(employeeBenefit: EmployeeBenefit): ContentValues {
        // Puts the model's nineteen fields under their contract columns, the same nineteen that
        // intoModel reads back, so a written row round-trips; _ID is left out of the values.
        val cv = ContentValues()
        cv.put(BenefitEligibilityProviderContract.BenefitEligibilityProv.EMPLOYEEBENEFIT_ID, employeeBenefit.employeeBenefit_ID)
        cv.put(BenefitEligibilityProviderContract.BenefitEligibilityProv.EMPLOYEE_ID, employeeBenefit.employee_ID)
        cv.put(BenefitEligibilityProviderContract.BenefitEligibilityProv.BENEFIT_ID, employeeBenefit.benefit_ID)
        cv.put(BenefitEligibilityProviderContract.BenefitEligibilityProv.BENEFITNAME, employeeBenefit.benefitName)
        cv.put(BenefitEligibilityProviderContract.BenefitEligibilityProv.BENEFITSUBTYPE, employeeBenefit.benefitSubType)
        cv.put(BenefitEligibilityProviderContract.BenefitEligibilityProv.BENEFITTYPE, employeeBenefit.benefitType)
        cv.put(BenefitEligibilityProviderContract.BenefitEligibilityProv.VALUE, employeeBenefit.value)
        cv.put(BenefitEligibilityProviderContract.BenefitEligibilityProv.DESCRIPTION, employeeBenefit.description)
        cv.put(BenefitEligibilityProviderContract.BenefitEligibilityProv.STARTDATE, employeeBenefit.startDate)
        cv.put(BenefitEligibilityProviderContract.BenefitEligibilityProv.ENDDATE, employeeBenefit.endDate)
        cv.put(BenefitEligibilityProviderContract.BenefitEligibilityProv.EMPLOYEEID, employeeBenefit.employeeID)
        cv.put(BenefitEligibilityProviderContract.BenefitEligibilityProv.OPENINGBALANCE, employeeBenefit.openingBalance)
        cv.put(BenefitEligibilityProviderContract.BenefitEligibilityProv.CREATEDON, employeeBenefit.createdOn)
        cv.put(BenefitEligibilityProviderContract.BenefitEligibilityProv.CREATEDBY_ID, employeeBenefit.createdBy_ID)
        cv.put(BenefitEligibilityProviderContract.BenefitEligibilityProv.LASTUPDATED, employeeBenefit.lastUpdated)
        cv.put(BenefitEligibilityProviderContract.BenefitEligibilityProv.LASTUPDATEDBY_ID, employeeBenefit.lastUpdatedBy_ID)
        cv.put(BenefitEligibilityProviderContract.BenefitEligibilityProv.RECORDTIMESTAMP, employeeBenefit.recordTimeStamp)
        cv.put(BenefitEligibilityProviderContract.BenefitEligibilityProv.MYSTATE, employeeBenefit.myState)
        cv.put(BenefitEligibilityProviderContract.BenefitEligibilityProv.RETRIEVALTIMESTAMP, employeeBenefit.retrievalTimeStamp)
        return cv
    }

    /**
     * Converts only the row the cursor currently points at, so the caller must position it first,
     * as get does with moveToFirst; a null cursor yields null instead of a model.
     */
    fun fromCursor(c: Cursor?): EmployeeBenefit? {
        return if (c != null) {
            intoModel(c)
        } else {
            null
        }
    }

    /**
     * Finds each column by name through getColumnIndex, so projection order doesn't matter, but
     * every column read here must be in the projection; the callers pass a null projection, which
     * returns all columns.
     */
    private fun intoModel(c: Cursor): EmployeeBenefit {
        val employeeBenefit = EmployeeBenefit()
        employeeBenefit.employeeBenefit_ID = c.getString(c
                .getColumnIndex(BenefitEligibilityProviderContract.BenefitEligibilityProv.EMPLOYEEBENEFIT_ID))
        employeeBenefit.employee_ID = c.getString(c
                .getColumnIndex(BenefitEligibilityProviderContract.BenefitEligibilityProv.EMPLOYEE_ID))
        employeeBenefit.benefit_ID = c.getString(c
                .getColumnIndex(BenefitEligibilityProviderContract.BenefitEligibilityProv.BENEFIT_ID))
        employeeBenefit.benefitName = c.getString(c
                .getColumnIndex(BenefitEligibilityProviderContract.BenefitEligibilityProv.BENEFITNAME))
        // Subtype and type are read as Int, matching the Int values intoContentValues stores for
        // them.
        employeeBenefit.benefitSubType = c.getInt(c
                .getColumnIndex(BenefitEligibilityProviderContract.BenefitEligibilityProv.BENEFITSUBTYPE))
        employeeBenefit.benefitType = c.getInt(c
                .getColumnIndex(BenefitEligibilityProviderContract.BenefitEligibilityProv.BENEFITTYPE))
        // The value is read as a Double, unlike the other text and integer fields.
        employeeBenefit.value = c.getDouble(c
                .getColumnIndex(BenefitEligibilityProviderContract.BenefitEligibilityProv.VALUE))

        employeeBenefit.description = c.getString(c.getColumnIndex(
                BenefitEligibilityProviderContract.BenefitEligibilityProv.DESCRIPTION))

        employeeBenefit.startDate = c.getString(c.getColumnIndex(
                BenefitEligibilityProviderContract.BenefitEligibilityProv.STARTDATE))

        employeeBenefit.endDate = c.getString(c.getColumnIndex(
                BenefitEligibilityProviderContract.BenefitEligibilityProv.ENDDATE))

        employeeBenefit.employeeID = c.getString(c.getColumnIndex(
                BenefitEligibilityProviderContract.BenefitEligibilityProv.EMPLOYEEID))

        employeeBenefit.openingBalance = c.getString(c.getColumnIndex(
                BenefitEligibilityProviderContract.BenefitEligibilityProv.OPENINGBALANCE))

        employeeBenefit.createdOn = c.getString(c.getColumnIndex(
                BenefitEligibilityProviderContract.BenefitEligibilityProv.CREATEDON))

        employeeBenefit.createdBy_ID = c.getString(c.getColumnIndex(
                BenefitEligibilityProviderContract.BenefitEligibilityProv.CREATEDBY_ID))

        employeeBenefit.lastUpdated = c.getString(c.getColumnIndex(
                BenefitEligibilityProviderContract.BenefitEligibilityProv.LASTUPDATED))

        employeeBenefit.lastUpdatedBy_ID = c.getString(c.getColumnIndex(
                BenefitEligibilityProviderContract.BenefitEligibilityProv.LASTUPDATEDBY_ID))

        employeeBenefit.recordTimeStamp = c.getString(c.getColumnIndex(
                BenefitEligibilityProviderContract.BenefitEligibilityProv.RECORDTIMESTAMP))

        // myState is the third field read as an Int; the rest apart from value are strings.
        employeeBenefit.myState = c.getInt(c.getColumnIndex(
                BenefitEligibilityProviderContract.BenefitEligibilityProv.MYSTATE))

        employeeBenefit.retrievalTimeStamp = c.getString(c.getColumnIndex(
                BenefitEligibilityProviderContract.BenefitEligibilityProv.RETRIEVALTIMESTAMP))
        return employeeBenefit
    }

    /**
     * Builds one model per row starting from the first row, then closes the cursor itself, so
     * callers must not read from it afterwards; an empty cursor gives an empty list.
     */
    fun arrayFromCursor(c: Cursor): MutableList<EmployeeBenefit> {
        val items = mutableListOf<EmployeeBenefit>()

        // i counts the models added so far, and ++i - 1 inserts at the old value of i, which
        // appends: on the first pass i goes from 0 to 1 and the model lands at index 0.
        var i = 0
        c.moveToFirst()

        c.moveToFirst()
        // The row count caps the loop, which stops when moveToNext fails or i reaches the count;
        // with 3 rows it adds indexes 0, 1 and 2, then i is 3 and the loop ends.
        val numberOfIterations = c.count

        if (numberOfIterations > 0) {
            do {
                items.add(++i - 1, intoModel(c))
            } while (c.moveToNext() && i < numberOfIterations)
        }

        c.close()

        return items
    }

    /**
     * Sends a single insert as a one-operation batch and returns the URI of the new row from the
     * first result, or null if the batch throws.
     */
    fun insert(context: Context, employeeBenefit: EmployeeBenefit): Uri? {
        val operations = mutableListOf<ContentProviderOperation>()

        operations.add(
                ContentProviderOperation.newInsert(BenefitEligibilityProviderContract.BenefitEligibilityProv.CONTENT_URI)
                        .withYieldAllowed(true)
                        .withValues(this.intoContentValues(employeeBenefit))
                        .build()
        )

        var insertedUri: Uri? = null
        try {
            // The cast holds because Kotlin's mutableListOf creates an ArrayList on the JVM, and
            // applyBatch takes an ArrayList.
            val results = context.contentResolver.applyBatch(BenefitEligibilityProviderContract.CONTENT_AUTHORITY, operations as ArrayList<ContentProviderOperation>)
            insertedUri = results[0].uri
        } catch (e: RemoteException) {
            e.printStackTrace()
        } catch (e: OperationApplicationException) {
            e.printStackTrace()
        }
        return insertedUri
    }

    /**
     * Sends one insert per model in a single batch; withYieldAllowed lets the provider yield its
     * transaction between these operations. A null list returns null at once.
     */
    fun insertBulk(context: Context, models: List<EmployeeBenefit>?): ArrayList<Uri>? {
        if (models == null) return null
        val cpo = mutableListOf<ContentProviderOperation>()
        for (item: EmployeeBenefit in models) {
            cpo.add(
                    ContentProviderOperation.newInsert(BenefitEligibilityProviderContract.BenefitEligibilityProv.CONTENT_URI)
                            .withYieldAllowed(true)
                            .withValues(this.intoContentValues(item))
                            .build()
            )
        }

        var insertedUri: ArrayList<Uri>? = arrayListOf<Uri>()

        try {
            // Only non-null result URIs are kept, so the returned list can be shorter than models;
            // any batch failure discards all of them and returns null.
            for (result in context.contentResolver.applyBatch(BenefitEligibilityProviderContract.CONTENT_AUTHORITY, cpo as ArrayList<ContentProviderOperation>)) {
                val uri = result.uri
                if (uri != null)
                    insertedUri?.add(uri)
            }
        } catch (e: RemoteException) {
            e.printStackTrace()
            return null
        } catch (e: OperationApplicationException) {
            e.printStackTrace()
            return null
        }

        return insertedUri
    }

    /**
     * Matches the string key against EMPLOYEEBENEFIT_ID and converts only the first matching row;
     * a null or empty cursor gives null.
     */
    fun get(context: Context, guid: String): EmployeeBenefit? {
        var employeeBenefit: EmployeeBenefit?
        val cursor = context.contentResolver.query(BenefitEligibilityProviderContract.BenefitEligibilityProv.CONTENT_URI,
                null,
                BenefitEligibilityProviderContract.BenefitEligibilityProv.EMPLOYEEBENEFIT_ID + " = ? ",
                arrayOf(guid),
                null)

        if (cursor != null) {
            if (cursor.count > 0) {
                cursor.moveToFirst()
                employeeBenefit = fromCursor(cursor)
                // The cursor can be closed right after conversion because intoModel has already
                // copied every value into the model's fields.
                cursor.close()
                return employeeBenefit
            }
            cursor.close()
        }

        return null
    }

    // * * * * * * * * * * * * * * * * * * * * * * * * * * * *
    // * * *       AUXILARY FUNCTIONS   * * * * * * * * * * *
    // * * * * * * * * * * * * * * * * * * * * * * * * * * * *

    /**
     * Get the count of records matching the selection argument
     */
    fun getCount(context: Context, selection: String?, selectionArgs: Array<String>?): Int {
        // Projects a single aggregate column, count(*) aliased as count, so the result has one row
        // whose column 0 holds the number of rows matching selection; a null selection counts
        // every row.
        val cursor = context.contentResolver.query(BenefitEligibilityProviderContract.BenefitEligibilityProv.CONTENT_URI, arrayOf("count(*) AS count"), selection, selectionArgs, null)
        cursor!!.moveToFirst()
        val count = cursor.getInt(0)
        cursor.close()
        return count
    }

    /**
     * Turns the string key into the provider's numeric _ID by projecting _ID alone; returns null
     * when the cursor is null or no row matches.
     */
    fun getSqlite_ID(context: Context, guid: String?): Long? {
        // Set the projection to be the id alone
        val projection = arrayOf<String>(BenefitEligibilityProviderContract.BenefitEligibilityProv._ID)
        var myID = 0L

        // Put the items in a cursor as a holding location. This method uses the projection as well as the url
        // 1st step: Look thru the database for _ID where guid = guid
        // 2nd step: Extract _ID
        val cursor = context.contentResolver.query(BenefitEligibilityProviderContract.BenefitEligibilityProv.CONTENT_URI,
                projection,
                BenefitEligibilityProviderContract.BenefitEligibilityProv.EMPLOYEEBENEFIT_ID + " = ? ",
                arrayOf(guid),
                null)
        if (cursor != null) {
            // moveToFirst returning false means no row matched, so the cursor is closed and null
            // is returned.
            if (cursor.moveToFirst()) {
                myID = cursor.getLong(cursor.getColumnIndex(BenefitEligibilityProviderContract.BenefitEligibilityProv._ID))
                cursor.close()
                return myID
            }
            cursor.close()
        }
        return null
    }


    /**
     * Returns every row whose EMPLOYEE_ID equals guid, sorted by CREATEDON ascending, or a new
     * empty list when the cursor is null or has no rows.
     */
    fun getEmployeeBenefitList(context: Context, guid: String): MutableList<EmployeeBenefit> {
        val resultsList: MutableList<EmployeeBenefit>

        val cursor = context.contentResolver.query(BenefitEligibilityProviderContract.BenefitEligibilityProv.CONTENT_URI,
                null,
                BenefitEligibilityProviderContract.BenefitEligibilityProv.EMPLOYEE_ID + " = ? ",
                arrayOf(guid),
                BenefitEligibilityProviderContract.BenefitEligibilityProv.CREATEDON + " ASC")
        if (cursor != null) {
            if (cursor.count > 0) {
                cursor.moveToFirst()
                // arrayFromCursor walks the rows from the first and closes the cursor before
                // returning.
                resultsList = arrayFromCursor(cursor)
                cursor.close()
                return resultsList
            }
            cursor.close()
        }

        return mutableListOf()
    }


    /**
     * Deletes one row by targeting the URI built from its _ID and also restricting the delete to
     * EMPLOYEEBENEFIT_ID = guid. withExpectedCount(1) makes the batch throw
     * OperationApplicationException unless exactly one row is deleted, and that exception is
     * caught here, so the method returns 0.
     */
    fun remove(context: Context, guid: String): Int {
        val operations = ArrayList<ContentProviderOperation>()
        operations.add(
                ContentProviderOperation.newDelete(BenefitEligibilityProviderContract.BenefitEligibilityProv.makeURI(getSqlite_ID(context, guid)))
                        .withExpectedCount(1)
                        .withYieldAllowed(true)
                        .withSelection(BenefitEligibilityProviderContract.BenefitEligibilityProv.EMPLOYEEBENEFIT_ID + " = ? ", arrayOf(guid))
                        .build()
        )
        try {
            val result = context.contentResolver.applyBatch(BenefitEligibilityProviderContract.CONTENT_AUTHORITY, operations)
            // The result count is nullable, so the Elvis operator turns a missing count into 0;
            // otherwise it is the number of rows deleted.
            return result[0].count ?: 0

        } catch (e: RemoteException) {
            e.printStackTrace()
        } catch (e: OperationApplicationException) {
            e.printStackTrace()
        }

        return 0
    }

    /**
     * Deletes every row under CONTENT_URI with no selection and no expected count, and returns the
     * count the provider reports, or 0 if the batch throws.
     */
    fun removeAll(context: Context): Int {
        val operations = ArrayList<ContentProviderOperation>()
        operations.add(
                ContentProviderOperation.newDelete(BenefitEligibilityProviderContract.BenefitEligibilityProv.CONTENT_URI)
                        .withYieldAllowed(true)
                        .build()
        )
        try {
            val result = context.contentResolver.applyBatch(BenefitEligibilityProviderContract.CONTENT_AUTHORITY, operations)
            // With no expected count set, deleting zero rows from an empty table does not throw
            // and returns 0.
            return result[0].count ?: 0

        } catch (e: RemoteException) {
            e.printStackTrace()
        } catch (e: OperationApplicationException) {
            e.printStackTrace()
        }

        return 0
    }

    /**
     * Works like the lookup by key but matches the numeric _ID, passed as a string argument: 42
     * becomes "42". A null or empty cursor gives null.
     */
    fun get(context: Context, _id: Long): EmployeeBenefit? {
        var employeeBenefit: EmployeeBenefit?
        val cursor = context.contentResolver.query(BenefitEligibilityProviderContract.BenefitEligibilityProv.CONTENT_URI,
                null,
                BenefitEligibilityProviderContract.BenefitEligibilityProv._ID + " = ? ",
                arrayOf(_id.toString()),
                null)

        if (cursor != null) {
            if (cursor.count > 0) {
                cursor.moveToFirst()
                // fromCursor reads the row that moveToFirst has just selected.
                employeeBenefit = fromCursor(cursor)
                cursor.close()
                return employeeBenefit
            }
            cursor.close()
        }

        return null
    }

}
