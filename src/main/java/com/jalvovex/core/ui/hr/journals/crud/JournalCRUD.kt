/*
 * Reads, writes and deletes journal rows through the content resolver, converting between
 * JournalModel and provider rows with the column names and URIs from JournalProviderContract.
 * Lookups query CONTENT_URI and pass the cursor to fromCursor or arrayFromCursor, and both of
 * those build models through intoModel. Inserts and deletes go to CONTENT_AUTHORITY through
 * applyBatch, with one batch per call. RemoteException and OperationApplicationException are
 * printed and then turned into a zero count or a null result. remove first calls getSqlite_ID to
 * turn the Journal_ID string into the row's _ID for the delete URI.
 */
package com.jalvovex.core.ui.hr.journals.crud

import android.content.ContentProviderOperation
import android.content.ContentProviderResult
import android.content.ContentValues
import android.content.Context
import android.content.OperationApplicationException
import android.database.Cursor
import android.net.Uri
import android.os.RemoteException
import com.jalvovex.core.ui.hr.models.JournalModel

object JournalCRUD {
	// region get
	fun get(context: Context, guid: String): JournalModel? {
		// Matches on the Journal_ID text column, and only the first matching row is converted, so
		// any further duplicates are ignored.
		val result = context.contentResolver.query(JournalProviderContract.JournalProv.CONTENT_URI, null, "${JournalProviderContract.JournalProv.JOURNAL_ID} = ? ", arrayOf(guid), null)
		var model: JournalModel? = null
		// A null cursor, or one with no rows, leaves model null, so callers get null for an
		// unknown id.
		if (result != null && result.count > 0) {
			result.moveToFirst()
			model = fromCursor(result, context)
			result.close()
		}
		return model
	}

	fun get(context: Context, _id: Long): JournalModel? {
		// Same lookup as the guid overload, but on the numeric _ID column; the Long is passed as a
		// string argument, so 42 becomes "42".
		val result = context.contentResolver.query(JournalProviderContract.JournalProv.CONTENT_URI, null, "${JournalProviderContract.JournalProv._ID} = ? ", arrayOf("$_id"), null)
		var model: JournalModel? = null
		if (result != null && result.count > 0) {
			result.moveToFirst()
			model = fromCursor(result, context)
			result.close()
		}
		return model
	}
	// endregion

	// region remove

	fun remove(context: Context, guid: String): Int {
		// Stays 0 when the batch throws, so a failure looks the same as nothing deleted.
		var count = 0
		val operations = java.util.ArrayList<ContentProviderOperation>()
		// The URI carries the _ID that getSqlite_ID found, and the selection also pins Journal_ID.
		// withExpectedCount(1) makes the batch throw OperationApplicationException when any number
		// of rows other than one is affected; that exception is caught below and the method
		// returns 0.
		operations.add(ContentProviderOperation
				.newDelete(JournalProviderContract.JournalProv.makeURI(getSqlite_ID(context, guid)))
				.withExpectedCount(1)
				.withYieldAllowed(true)
				.withSelection("${JournalProviderContract.JournalProv.JOURNAL_ID} = ? ", arrayOf(guid))
				.build())

		try {
			val results = context.contentResolver.applyBatch(JournalProviderContract.CONTENT_AUTHORITY, operations)
			// The batch holds a single operation, so its result is at index 0, and a null count
			// becomes 0.
			count = results!![0].count ?: 0
		} catch (e: RemoteException) {
			e.printStackTrace()
		} catch (e: OperationApplicationException) {
			e.printStackTrace()
		}

		return count
	}

	fun removeAll(context: Context): Int {
		var count = 0
		val operations = java.util.ArrayList<ContentProviderOperation>()
		// No selection is given, so every row under CONTENT_URI is deleted. No expected count is
		// set, so deleting zero rows is not an error.
		operations.add(ContentProviderOperation
				.newDelete(JournalProviderContract.JournalProv.CONTENT_URI)
				.withYieldAllowed(true)
				.build())

		try {
			val results = context.contentResolver.applyBatch(JournalProviderContract.CONTENT_AUTHORITY, operations)
			count = results!![0].count ?: 0
		} catch (e: RemoteException) {
			e.printStackTrace()
		} catch (e: OperationApplicationException) {
			e.printStackTrace()
		}

		return count
	}
	// endregion

	// region get List
	fun getJournalModels(context: Context, guid: String): List<JournalModel> {
		var selection: String? = null
		var arguments: Array<String>? = null
		// An empty guid leaves selection and arguments null, which returns every journal.
		// Otherwise rows are filtered by Employee_ID, not by Journal_ID.
		if (guid != "") {
			arguments = arrayOf(guid)
			selection = "${JournalProviderContract.JournalProv.EMPLOYEE_ID} = ? "
		}

		// Rows come back sorted by LastUpdated in ascending order.
		val result = context.contentResolver.query(JournalProviderContract.JournalProv.CONTENT_URI, null, selection, arguments, "${JournalProviderContract.JournalProv.LASTUPDATED} ASC")
		// When nothing matches, the method returns an empty list, not null.
		var array: List<JournalModel> = java.util.ArrayList()
		if (result != null && result.count > 0) {
			result.moveToFirst()
			array = arrayFromCursor(result, context)
			result.close()
		}

		return array
	}

	fun getCount(context: Context, selection: String?, selectionArgs: Array<String>?): Int {
		// Projects a single count(*) column aliased count, so column 0 of the one result row holds
		// the number of rows that match; passing null for both selection and selectionArgs counts
		// every row.
		val cursor = context.contentResolver.query(JournalProviderContract.JournalProv.CONTENT_URI, arrayOf("count(*) AS count"), selection, selectionArgs, null)
		cursor!!.moveToFirst()
		val count: Int = cursor.getInt(0)
		cursor.close()
		return count
	}
	// endregion

	// region Bulk Post and Insert
	fun insertBulk(context: Context, im: java.util.ArrayList<JournalModel>?): java.util.ArrayList<Uri>? {
		// A null list returns null before any provider call is made.
		if (im == null) return null

		val batch = java.util.ArrayList<ContentProviderOperation>()
		// Each model becomes one insert, and all inserts go in a single batch in list order.
		for (model in im) {
			val builder = ContentProviderOperation.newInsert(JournalProviderContract.JournalProv.CONTENT_URI)
					.withYieldAllowed(true)
			batch.add(builder.withValues(intoContentValues(model)).build())
		}

		var results: Array<ContentProviderResult>? = null
		val newUri: java.util.ArrayList<Uri>? = java.util.ArrayList()

		try {
			results = context.contentResolver.applyBatch(JournalProviderContract.CONTENT_AUTHORITY, batch)
			// Results without a URI are skipped, so the returned list can be shorter than the
			// input, and its positions need not line up with the input models.
			for (result in results!!) {
				if (result.uri == null) continue
				newUri?.add(result.uri!!)
			}
		} catch (e: RemoteException) {
			e.printStackTrace()
			// Any batch failure returns null rather than a partial list.
			return null
		} catch (e: OperationApplicationException) {
			e.printStackTrace()
			return null
		}

		return newUri
	}

	/**
	 * Single-model form of insertBulk. It returns the new row's URI from the only batch result, or
	 * null if the batch throws.
	 */
	fun insert(context: Context, jm: JournalModel): Uri? {
		val batch = java.util.ArrayList<ContentProviderOperation>()
		batch.add(ContentProviderOperation.newInsert(JournalProviderContract.JournalProv.CONTENT_URI)
				.withYieldAllowed(true)
				.withValues(intoContentValues(jm))
				.build())

		var results: Array<ContentProviderResult>? = null

		try {
			results = context.contentResolver.applyBatch(JournalProviderContract.CONTENT_AUTHORITY, batch)
		} catch (e: RemoteException) {
			e.printStackTrace()
			return null
		} catch (e: OperationApplicationException) {
			e.printStackTrace()
			return null
		}

		return results!![0].uri

	}
	// endregion

	fun getSqlite_ID(context: Context, guid: String?): Long? {
		// Projects only _ID and matches on Journal_ID. It returns null when no row matches, and
		// the first row's _ID when several match.
		val result = context.contentResolver.query(JournalProviderContract.JournalProv.CONTENT_URI, arrayOf(JournalProviderContract.JournalProv._ID), "${JournalProviderContract.JournalProv.JOURNAL_ID} = ? ", arrayOf(guid), null)
		var _id: Long? = null
		if (result != null && result.moveToFirst()) {
			_id = result.getLong(result.getColumnIndex(JournalProviderContract.JournalProv._ID))
			result.close()
		}
		return _id
	}

	//region Convertors
	private fun intoContentValues(jm: JournalModel): ContentValues {
		// Writes all nineteen model fields under their contract column names; _ID and ATTACHMENTS
		// are not written.
		return ContentValues().apply {
			put(JournalProviderContract.JournalProv.JOURNAL_ID, jm.journal_ID)
			put(JournalProviderContract.JournalProv.CREATEDBY_ID, jm.createdBy_ID)
			put(JournalProviderContract.JournalProv.CREATEDON, jm.createdOn)
			put(JournalProviderContract.JournalProv.DESCRIPTION, jm.description)
			put(JournalProviderContract.JournalProv.EMPLOYEE_ID, jm.employee_ID)
			put(JournalProviderContract.JournalProv.EMPLOYEEID, jm.employeeId)
			put(JournalProviderContract.JournalProv.JOURNALSTATUS_ID, jm.journalStatus_ID)
			put(JournalProviderContract.JournalProv.JOURNALTYPE_ID, jm.journalType_ID)
			put(JournalProviderContract.JournalProv.JOURNALTYPENAME, jm.journalTypeName)
			put(JournalProviderContract.JournalProv.RECORDDATE, jm.recordDate)
			put(JournalProviderContract.JournalProv.REMARKS, jm.remarks)
			put(JournalProviderContract.JournalProv.STATUSNAME, jm.statusName)
			put(JournalProviderContract.JournalProv.LASTUPDATED, jm.lastUpdated)
			put(JournalProviderContract.JournalProv.LASTUPDATEDBY_ID, jm.lastUpdatedBy_ID)
			put(JournalProviderContract.JournalProv.MYSTATE, jm.myState)
			put(JournalProviderContract.JournalProv.RECORDTIMESTAMP, jm.recordTimeStamp)
			put(JournalProviderContract.JournalProv.RETRIEVALTIMESTAMP, jm.retrievalTimeStamp)
			put(JournalProviderContract.JournalProv.REPORTEDBY_ID, jm.reportedBy_ID)
			put(JournalProviderContract.JournalProv.REPORTEDBYID, jm.reportedByID)
		}
	}

	fun fromCursor(c: Cursor?, context: Context): JournalModel? {
		// A null cursor gives null. Otherwise the row the cursor currently points at is read, so
		// the caller must first move the cursor onto a row.
		return if (c != null) intoModel(c, context) else null
	}

	private fun intoModel(c: Cursor, context: Context): JournalModel {
		return JournalModel().apply {
			// Each column is found by name with getColumnIndex, so column order does not matter,
			// but every column read here must be present in the cursor; the get methods pass a
			// null projection to request all columns.
			journal_ID = c.getString(c.getColumnIndex(JournalProviderContract.JournalProv.JOURNAL_ID))
			createdBy_ID = c.getString(c.getColumnIndex(JournalProviderContract.JournalProv.CREATEDBY_ID))
			createdOn = c.getString(c.getColumnIndex(JournalProviderContract.JournalProv.CREATEDON))
			description = c.getString(c.getColumnIndex(JournalProviderContract.JournalProv.DESCRIPTION))
			employee_ID = c.getString(c.getColumnIndex(JournalProviderContract.JournalProv.EMPLOYEE_ID))
			employeeId = c.getString(c.getColumnIndex(JournalProviderContract.JournalProv.EMPLOYEEID))
			journalStatus_ID = c.getString(c.getColumnIndex(JournalProviderContract.JournalProv.JOURNALSTATUS_ID))
			journalType_ID = c.getString(c.getColumnIndex(JournalProviderContract.JournalProv.JOURNALTYPE_ID))
			journalTypeName = c.getString(c.getColumnIndex(JournalProviderContract.JournalProv.JOURNALTYPENAME))
			recordDate = c.getString(c.getColumnIndex(JournalProviderContract.JournalProv.RECORDDATE))
			remarks = c.getString(c.getColumnIndex(JournalProviderContract.JournalProv.REMARKS))
			statusName = c.getString(c.getColumnIndex(JournalProviderContract.JournalProv.STATUSNAME))
			lastUpdated = c.getString(c.getColumnIndex(JournalProviderContract.JournalProv.LASTUPDATED))
			lastUpdatedBy_ID = c.getString(c.getColumnIndex(JournalProviderContract.JournalProv.LASTUPDATEDBY_ID))
			// MyState is read as an Int; every other field is read as a String.
			myState = c.getInt(c.getColumnIndex(JournalProviderContract.JournalProv.MYSTATE))
			recordTimeStamp = c.getString(c.getColumnIndex(JournalProviderContract.JournalProv.RECORDTIMESTAMP))
			retrievalTimeStamp = c.getString(c.getColumnIndex(JournalProviderContract.JournalProv.RETRIEVALTIMESTAMP))
			reportedBy_ID = c.getString(c.getColumnIndex(JournalProviderContract.JournalProv.REPORTEDBY_ID))
			reportedByID = c.getString(c.getColumnIndex(JournalProviderContract.JournalProv.REPORTEDBYID))
		}
	}

	fun arrayFromCursor(c: Cursor, context: Context): List<JournalModel> {
		val itemList: MutableList<JournalModel> = java.util.ArrayList<JournalModel>()
		// Rewinds to the first row wherever the caller left the cursor, so every row gets
		// converted.
		c.moveToFirst()
		c.moveToFirst()
		val count = c.count
		if (count > 0) {
			var i = 0
			// The loop stops when moveToNext finds no more rows or after count rows, so a 3-row
			// cursor yields exactly 3 models.
			do {
				itemList.add(intoModel(c, context))
				++i
			} while (c.moveToNext() && i < count)
		}
		// The cursor is closed here, so the caller must not read from it afterwards.
		c.close()
		return itemList
	}
	// endregion

}
