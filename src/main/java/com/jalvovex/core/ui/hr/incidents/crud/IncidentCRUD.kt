/*
 * Reads and writes incident rows through the Android ContentResolver, using the URIs and column
 * names from IncidentProviderContract, and converts between those rows and IncidentModel objects.
 * Writes build a list of ContentProviderOperation and send it through applyBatch; RemoteException
 * and OperationApplicationException are printed and turned into 0 or null rather than thrown.
 * Reads query CONTENT_URI with a selection on the incident GUID, the row _ID or the employee
 * column. The cursor then goes to fromCursor or arrayFromCursor, and both map the current row
 * through intoModel. remove first calls getSqlite_ID to turn a GUID into the row ID its delete URI
 * needs.
 */
package com.jalvovex.core.ui.hr.incidents.crud

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri

import com.jalvovex.core.ui.hr.incidents.crud.IncidentProviderContract.IncidentProv
import com.jalvovex.core.ui.hr.incidents.crud.IncidentProviderContract.IncidentProv.Companion.CREATEDBY_ID
import com.jalvovex.core.ui.hr.incidents.crud.IncidentProviderContract.IncidentProv.Companion.CREATEDON
import com.jalvovex.core.ui.hr.incidents.crud.IncidentProviderContract.IncidentProv.Companion.DESCRIPTION
import com.jalvovex.core.ui.hr.incidents.crud.IncidentProviderContract.IncidentProv.Companion.EMPLOYEEID
import com.jalvovex.core.ui.hr.incidents.crud.IncidentProviderContract.IncidentProv.Companion.EMPLOYEEINCIDENT_ID
import com.jalvovex.core.ui.hr.incidents.crud.IncidentProviderContract.IncidentProv.Companion.EMPLOYEE_ID
import com.jalvovex.core.ui.hr.incidents.crud.IncidentProviderContract.IncidentProv.Companion.INCIDENTDATE
import com.jalvovex.core.ui.hr.incidents.crud.IncidentProviderContract.IncidentProv.Companion.INCIDENTTIME
import com.jalvovex.core.ui.hr.incidents.crud.IncidentProviderContract.IncidentProv.Companion.INCIDENTTYPE_ID
import com.jalvovex.core.ui.hr.incidents.crud.IncidentProviderContract.IncidentProv.Companion.ISEXTERNAL
import com.jalvovex.core.ui.hr.incidents.crud.IncidentProviderContract.IncidentProv.Companion.ISOPEN
import com.jalvovex.core.ui.hr.incidents.crud.IncidentProviderContract.IncidentProv.Companion.LASTUPDATED
import com.jalvovex.core.ui.hr.incidents.crud.IncidentProviderContract.IncidentProv.Companion.LASTUPDATEDBY_ID
import com.jalvovex.core.ui.hr.incidents.crud.IncidentProviderContract.IncidentProv.Companion.LOCATION
import com.jalvovex.core.ui.hr.incidents.crud.IncidentProviderContract.IncidentProv.Companion.MYSTATE
import com.jalvovex.core.ui.hr.incidents.crud.IncidentProviderContract.IncidentProv.Companion.RECORDTIMESTAMP
import com.jalvovex.core.ui.hr.incidents.crud.IncidentProviderContract.IncidentProv.Companion.REPORTEDBY
import com.jalvovex.core.ui.hr.incidents.crud.IncidentProviderContract.IncidentProv.Companion.REPORTEDBY_ID
import com.jalvovex.core.ui.hr.incidents.crud.IncidentProviderContract.IncidentProv.Companion.RETRIEVALTIMESTAMP
import com.jalvovex.core.ui.hr.incidents.crud.IncidentProviderContract.IncidentProv.Companion.TYPENAME
import com.jalvovex.core.ui.hr.models.IncidentModel

import java.util.ArrayList

/**
 * Stateless singleton: every method takes the Context whose contentResolver it uses.
 */
object IncidentCRUD {

    /**
     * Looks up one incident by its EmployeeIncident_ID GUID; if several rows match, only the first
     * is mapped, and null means the cursor was null or empty.
     */
    fun get(context: Context, guid: String): IncidentModel? {
        val c = context.contentResolver.query(IncidentProv.CONTENT_URI, null, "$EMPLOYEEINCIDENT_ID = ? ", arrayOf(guid), null)
        if (c != null && c.count > 0) {
            // A fresh cursor sits before the first row, and intoModel reads whatever row is
            // current, so this move must come first.
            c.moveToFirst()
            val m = IncidentCRUD.fromCursor(c, context)
            c.close()
            return m
        }
        return null
    }

    /**
     * Same lookup keyed on the local _ID column instead; the Long goes in as a string argument,
     * e.g. 42 becomes "42".
     */
    fun get(context: Context, _id: Long): IncidentModel? {
        val c = context.contentResolver.query(IncidentProv.CONTENT_URI, null, "${IncidentProv._ID} = ? ", arrayOf(_id.toString()), null)
        if (c != null && c.count > 0) {
            c.moveToFirst()
            val m = IncidentCRUD.fromCursor(c, context)
            c.close()
            return m
        }
        return null
    }

    /**
     * Deletes the incident with the given GUID and returns the row count the provider reports, or
     * 0 when the batch fails.
     */
    fun remove(context: Context, guid: String): Int {

        val ops = java.util.ArrayList<android.content.ContentProviderOperation>()

        // The delete targets the list URI carrying the row ID, so getSqlite_ID runs its own query
        // before the batch. withExpectedCount(1) makes applyBatch throw
        // OperationApplicationException, which is caught below as 0, if the reported count is not
        // exactly one.
        ops.add(android.content.ContentProviderOperation.newDelete(IncidentProviderContract.IncidentProv.makeURI(getSqlite_ID(context, guid)))
                .withExpectedCount(1)
                .withYieldAllowed(true)
                .withSelection("${IncidentProv.EMPLOYEEINCIDENT_ID} = ? ", arrayOf(guid))
                .build()
        )

        try {
            val res = context.contentResolver.applyBatch(IncidentProviderContract.CONTENT_AUTHORITY, ops)
            // ContentProviderResult.count is a nullable Int, so a result without a count yields 0.
            return res[0].count ?: 0
        } catch (e: android.os.RemoteException) {
            e.printStackTrace()
            return 0
        } catch (e: android.content.OperationApplicationException) {
            e.printStackTrace()
            return 0
        }
    }

    /**
     * Deletes every row reachable through CONTENT_URI with no selection and returns the reported
     * count, or 0 on failure.
     */
    fun removeAll(context: Context): Int {

        val ops = java.util.ArrayList<android.content.ContentProviderOperation>()

        ops.add(android.content.ContentProviderOperation.newDelete(IncidentProviderContract.IncidentProv.CONTENT_URI)
                .withYieldAllowed(true)
                .build()
        )

        try {
            val res = context.contentResolver.applyBatch(IncidentProviderContract.CONTENT_AUTHORITY, ops)
            return res[0].count ?: 0
        } catch (e: android.os.RemoteException) {
            e.printStackTrace()
            return 0
        } catch (e: android.content.OperationApplicationException) {
            e.printStackTrace()
            return 0
        }
    }

    /**
     * Returns one employee's incidents ordered by IncidentDate ascending; an empty guid drops the
     * filter and returns all incidents in that order.
     */
    fun getIncidentModels(context: Context, guid: String): List<IncidentModel> {

        var where: String? = null
        var args: Array<String>? = null

        // With guid "", where and args stay null, so the query has no WHERE clause.
        if (guid != "") {
            where = "$EMPLOYEE_ID = ? "
            args = arrayOf(guid)
        }

        val c = context.contentResolver.query(IncidentProv.CONTENT_URI, null, where, args, "$INCIDENTDATE ASC")

        if (c != null && c.count > 0) {
            c.moveToFirst()
            val models = arrayFromCursor(c, context)
            c.close()
            return models

        } else {
            // Returns an empty list rather than null when nothing matched, so callers can iterate
            // without a check.
            return ArrayList<IncidentModel>()
        }
    }

    /**
     * Counts rows for a caller-supplied selection by projecting count(*); the single result row is
     * read from column 0.
     */
    fun getCount(context: Context, selection: String?, selectionArgs: Array<String>?): Int {
        val c = context.contentResolver.query(IncidentProv.CONTENT_URI, arrayOf("count(*) AS count"), selection, selectionArgs, null)!!
        c.moveToFirst()
        val count = c.getInt(0)
        c.close()
        return count
    }

    /**
     * Inserts all models in one applyBatch call and returns the URIs the provider gave back for
     * the new rows; a null list or a failed batch returns null.
     */
    fun insertBulk(context: Context, im: ArrayList<IncidentModel>?): ArrayList<Uri>? {

        if (im == null) return null

        val valueCollection = ArrayList<android.content.ContentProviderOperation>()

        for (m in im) {
            // withYieldAllowed lets the provider yield its transaction between operations of a
            // long batch.
            valueCollection.add(android.content.ContentProviderOperation
                    .newInsert(IncidentProv.CONTENT_URI)
                    .withYieldAllowed(true)
                    .withValues(IncidentCRUD.intoContentValues(m)).build())
        }

        val newIds = ArrayList<Uri>()

        try {
            val res = context.contentResolver.applyBatch(IncidentProviderContract.CONTENT_AUTHORITY, valueCollection)

            // Results without a URI are skipped, so the returned list can be shorter than im and
            // its positions need not line up with it.
            for (r in res) {
                if (r.uri != null) {
                    newIds.add(r.uri!!)
                }
            }

            return newIds
        } catch (e: android.os.RemoteException) {
            e.printStackTrace()
            return null
        } catch (e: android.content.OperationApplicationException) {
            e.printStackTrace()
            return null
        }

    }

    /**
     * Inserts one model and returns the URI of the new row from the first batch result, or null if
     * the batch failed.
     */
    fun insert(context: Context, IncidentModel: IncidentModel): Uri? {

        val ops = java.util.ArrayList<android.content.ContentProviderOperation>()

        ops.add(android.content.ContentProviderOperation.newInsert(IncidentProv.CONTENT_URI)
                .withYieldAllowed(true)
                .withValues(intoContentValues(IncidentModel)).build())
        try {
            val res = context.contentResolver.applyBatch(IncidentProviderContract.CONTENT_AUTHORITY, ops)
            return res.get(0).uri

        } catch (e: android.os.RemoteException) {
            e.printStackTrace()
            return null
        } catch (e: android.content.OperationApplicationException) {
            e.printStackTrace()
            return null
        }

    }

    /**
     * Maps a GUID to the provider's local _ID by projecting only that column; returns null when
     * the cursor is null or no row matches.
     */
    fun getSqlite_ID(context: Context, guid: String?): Long? {

        val lastSelection = "$EMPLOYEEINCIDENT_ID = ? "
        val lastArgs = arrayOf(guid)

        val cursor = context.contentResolver.query(IncidentProv.CONTENT_URI, arrayOf(IncidentProv._ID), lastSelection, lastArgs, null)

        if (cursor != null && cursor.moveToFirst()) {
            val id = cursor.getLong(cursor.getColumnIndex(IncidentProv._ID))
            cursor.close()
            return id
        }

        return null
    }

    /**
     * Copies the model's fields into ContentValues keyed by the contract's column names. It is the
     * write-side mirror of intoModel, so a column added to one needs adding to the other.
     */
    private fun intoContentValues(incident: IncidentModel): ContentValues {
        val contentValue = ContentValues()
        contentValue.put(EMPLOYEEINCIDENT_ID, incident.employeeIncident_ID)
        contentValue.put(CREATEDBY_ID, incident.createdBy_ID)
        contentValue.put(CREATEDON, incident.createdOn)
        contentValue.put(DESCRIPTION, incident.description)
        contentValue.put(EMPLOYEE_ID, incident.employee_ID)
        contentValue.put(EMPLOYEEID, incident.employeeID)
        contentValue.put(EMPLOYEEINCIDENT_ID, incident.employeeIncident_ID)
        contentValue.put(INCIDENTDATE, incident.incidentDate)
        contentValue.put(INCIDENTTIME, incident.incidentTime)
        contentValue.put(INCIDENTTYPE_ID, incident.incidentType_ID)
        contentValue.put(ISEXTERNAL, incident.isExternal)
        contentValue.put(ISOPEN, incident.isOpen)
        contentValue.put(LASTUPDATED, incident.lastUpdated)
        contentValue.put(LASTUPDATEDBY_ID, incident.lastUpdatedBy_ID)
        contentValue.put(LOCATION, incident.location)
        contentValue.put(MYSTATE, incident.myState)
        contentValue.put(RECORDTIMESTAMP, incident.recordTimeStamp)
        contentValue.put(REPORTEDBY, incident.reportedBy)
        contentValue.put(REPORTEDBY_ID, incident.reportedBy_ID)
        contentValue.put(RETRIEVALTIMESTAMP, incident.retrievalTimeStamp)
        contentValue.put(TYPENAME, incident.typeName)
        return contentValue
    }

    /**
     * Maps the cursor's current row to a model, or returns null for a null cursor; the caller must
     * already have positioned the cursor on a row.
     */
    fun fromCursor(c: Cursor?, context: Context) : IncidentModel? {
        if (c == null) {
            return null
        } else {
            return intoModel(c, context)
        }
    }



    /**
     * Each column is found by name through getColumnIndex, so the cursor must carry all of these
     * columns; the get methods query with a null projection, which returns every column.
     */
    private fun intoModel(c: Cursor, context: Context): IncidentModel {
        val incidentModel: IncidentModel?
        incidentModel = IncidentModel()

        incidentModel.employeeIncident_ID = c.getString(c.getColumnIndex(EMPLOYEEINCIDENT_ID))
        incidentModel.createdBy_ID = c.getString(c.getColumnIndex(CREATEDBY_ID))
        incidentModel.createdOn = c.getString(c.getColumnIndex(CREATEDON))
        incidentModel.description = c.getString(c.getColumnIndex(DESCRIPTION))
        incidentModel.employee_ID = c.getString(c.getColumnIndex(EMPLOYEE_ID))
        incidentModel.employeeID = c.getString(c.getColumnIndex(EMPLOYEEID))
        incidentModel.employeeIncident_ID = c.getString(c.getColumnIndex(EMPLOYEEINCIDENT_ID))
        incidentModel.incidentDate = c.getString(c.getColumnIndex(INCIDENTDATE))
        incidentModel.incidentTime = c.getString(c.getColumnIndex(INCIDENTTIME))
        incidentModel.incidentType_ID = c.getString(c.getColumnIndex(INCIDENTTYPE_ID))
        // A null column gives a null flag; otherwise only the integer 1 counts as true, so 0 and 2
        // both give false.
        incidentModel.isExternal = if (c.isNull(c.getColumnIndex(ISEXTERNAL))) null else c.getInt(c.getColumnIndex(ISEXTERNAL)) == 1
        incidentModel.isOpen = if (c.isNull(c.getColumnIndex(ISOPEN))) null else c.getInt(c.getColumnIndex(ISOPEN)) == 1
        incidentModel.lastUpdated = c.getString(c.getColumnIndex(LASTUPDATED))
        incidentModel.lastUpdatedBy_ID = c.getString(c.getColumnIndex(LASTUPDATEDBY_ID))
        incidentModel.location = c.getString(c.getColumnIndex(LOCATION))
        // MyState has no null check, unlike the two flags above.
        incidentModel.myState = c.getInt(c.getColumnIndex(MYSTATE))
        incidentModel.recordTimeStamp = c.getString(c.getColumnIndex(RECORDTIMESTAMP))
        incidentModel.reportedBy = c.getString(c.getColumnIndex(REPORTEDBY))
        incidentModel.reportedBy_ID = c.getString(c.getColumnIndex(REPORTEDBY_ID))
        incidentModel.retrievalTimeStamp = c.getString(c.getColumnIndex(RETRIEVALTIMESTAMP))
        incidentModel.typeName = c.getString(c.getColumnIndex(TYPENAME))

        return incidentModel
    }

    /**
     * Collects one model per row starting from the first, then closes the cursor, so the caller
     * must not read it afterwards.
     */
    fun arrayFromCursor(c: Cursor, context: Context): List<IncidentModel> {
        val incidents = ArrayList<IncidentModel>()
        c.moveToFirst()
        c.moveToFirst()
        var i = 0
        val size = c.count

        if (size > 0) {
            // i caps the loop at count rows: for a 3-row cursor, i reaches 3 on the third pass,
            // moveToNext returns false, and exactly 3 models are added.
            do {
                i++
                incidents.add(IncidentCRUD.intoModel(c, context))
            } while (c.moveToNext() && i < size)
        }

        c.close()
        return incidents
    }
}
