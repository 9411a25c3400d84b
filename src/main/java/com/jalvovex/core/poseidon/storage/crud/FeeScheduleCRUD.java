/*
 * Maps FeeScheduleModel objects to and from rows of the fee schedule content provider using static
 * methods, so calls share nothing except the provider itself. Reads query CONTENT_URI, move to the
 * first row and hand the cursor to fromCursor, which delegates to intoModel to copy each column.
 * Each write builds a ContentProviderOperation batch and sends it to the provider authority with
 * applyBatch. RemoteException and OperationApplicationException end up only as a printed stack
 * trace and a 0, false or null result. Rows are addressed by the local _id or by the
 * FeeSchedule_ID string, and getSqlite_ID converts the second into the first.
 */
package com.jalvovex.core.poseidon.storage.crud;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;

import com.jalvovex.core.model.auxilary.FeeScheduleModel;
import com.jalvovex.core.poseidon.sync.feeschedule.FeeScheduleProviderContract;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Class to interact with the FeeSchedule ContentProvider
 */
public class FeeScheduleCRUD {

	/**
	 * Get the FeeScheduleObject
	 * 
	 * @param context
	 * @param sqlite_id
	 * @return an instance of FeeScheduleModel or NULL
	 */
	public static FeeScheduleModel get(Context context, long sqlite_id) {

		// A null projection returns every column, which intoModel needs because it looks up each
		// column by name.
		Cursor mCursor = context.getContentResolver().query(FeeScheduleProviderContract.FeeScheduleProv.CONTENT_URI, null, "_id = ? ", new String[] { Long.toString(sqlite_id) }, null);
		// The else branch covers both an empty result and a null cursor, so neither path leaves a
		// cursor open.
		if (mCursor != null && mCursor.getCount() > 0) {

			mCursor.moveToFirst();
			// Only the first row is mapped; any further rows in the result are ignored.
			FeeScheduleModel s = FeeScheduleCRUD.fromCursor(mCursor);
			mCursor.close();
			return s;
		} else {
			if (mCursor != null)
				mCursor.close();
			return null;
		}

	}
	
    /**
     * Get the FeeScheduleObject
     *
     * @param context
     * @param feeScheduleID
     * @return an instance of FeeScheduleModel or NULL
     */
    public static FeeScheduleModel get(Context context, String feeScheduleID) {

        // Same lookup as the _id overload, but matched on the FeeSchedule_ID string column; if
        // several rows share that value, only the first one the provider returns is mapped.
        Cursor mCursor = context.getContentResolver().query(FeeScheduleProviderContract.FeeScheduleProv.CONTENT_URI, null, "FeeSchedule_ID = ? ", new String[] { feeScheduleID }, null);
        if (mCursor != null && mCursor.getCount() > 0) {
            mCursor.moveToFirst();
            FeeScheduleModel s = FeeScheduleCRUD.fromCursor(mCursor);
            mCursor.close();
            return s;
        } else {
            if (mCursor != null)
                mCursor.close();
            return null;
        }

    }

	/**
	 * Counts rows matching any selection by projecting count(*), which yields exactly one row; a
	 * null selection counts the whole table. Column 0 of that row holds the count, so three
	 * matching rows give 3.
	 */
	public static int getCount(Context context, String selection, String[] selectionArgs) {
		Cursor cursor = context.getContentResolver().query(FeeScheduleProviderContract.FeeScheduleProv.CONTENT_URI, new String[] { "count(*) AS count" }, selection, selectionArgs, null);
		cursor.moveToFirst();
		int result = cursor.getInt(0);
		cursor.close();
		return result;
	}

	/**
	 * Deletes by FeeSchedule_ID. The string is first resolved to the local _id with a separate
	 * query so the row URI can be built, and the delete also carries the FeeSchedule_ID selection.
	 * withExpectedCount(1) makes applyBatch throw OperationApplicationException unless exactly one
	 * row is deleted, so a missing id yields 0.
	 */
	public static int remove(Context context, String feescheduleID) {

		ArrayList<ContentProviderOperation> batch = new ArrayList<ContentProviderOperation>();

		batch.add(ContentProviderOperation
				.newDelete(FeeScheduleProviderContract.FeeScheduleProv.makeURI(FeeScheduleCRUD.getSqlite_ID(context, feescheduleID)))
				.withExpectedCount(1)
				.withYieldAllowed(true)
				.withSelection("FeeSchedule_ID = ? ",
						new String[] { feescheduleID }).build());
		ContentProviderResult[] results;

		try {
			results = context.getContentResolver().applyBatch("com.jalvovex.core.provider.FeeScheduleProvider", batch);
			// The batch holds one operation, so results[0] is its only result; its count is the
			// number of rows deleted, 1 on success.
			return results[0].count;

		} catch (RemoteException e) {
			e.printStackTrace();
		} catch (OperationApplicationException e) {
			e.printStackTrace();
		}
		return 0;

	}

	/**
	 * Deletes one row by local _id, given both in the URI and in the selection; any count other
	 * than one raises OperationApplicationException and the method returns 0.
	 */
	public static int remove(Context context, Long sqlite_ID) {

		ArrayList<ContentProviderOperation> batch = new ArrayList<ContentProviderOperation>();

		batch.add(ContentProviderOperation.newDelete(FeeScheduleProviderContract.FeeScheduleProv.makeURI(sqlite_ID)).withExpectedCount(1)
				.withYieldAllowed(true).withSelection("_id = ? ", new String[] { String.valueOf(sqlite_ID) }).build());
		ContentProviderResult[] results;

		try {
			results = context.getContentResolver().applyBatch("com.jalvovex.core.provider.FeeScheduleProvider", batch);

			return results[0].count;
		} catch (RemoteException e) {
			e.printStackTrace();
		} catch (OperationApplicationException e) {
			e.printStackTrace();
		}
		return 0;

	}

	/**
	 * Targets CONTENT_URI with no selection and no expected count, so every row is deleted and an
	 * empty table is not an error.
	 */
	public static int removeAll(Context context) {

		ArrayList<ContentProviderOperation> batch = new ArrayList<ContentProviderOperation>();

		batch.add(ContentProviderOperation.newDelete(FeeScheduleProviderContract.FeeScheduleProv.CONTENT_URI).withYieldAllowed(true).build());
		ContentProviderResult[] results;

		try {
			results = context.getContentResolver().applyBatch("com.jalvovex.core.provider.FeeScheduleProvider", batch);

			return results[0].count;
		} catch (RemoteException e) {
			e.printStackTrace();
		} catch (OperationApplicationException e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * Updates one particular column of a certain entry.
	 * 
	 */
	public static Uri updateColumn(Context context, String columnName, Object newValue, Long sqliteId) {

		// The same row URI is used for the update and returned to the caller on success.
		Uri uri = FeeScheduleProviderContract.FeeScheduleProv.makeURI(sqliteId);

		ArrayList<ContentProviderOperation> batch = new ArrayList<ContentProviderOperation>();
		// withValue writes a single column; with an expected count of one, an _id that matches no
		// row makes applyBatch throw, and the method then returns null.
		batch.add(ContentProviderOperation.newUpdate(uri).withExpectedCount(1).withYieldAllowed(true)
				.withValue(columnName, newValue)
				.withSelection("_id = ? ", new String[] { String.valueOf(sqliteId) }).build());

		try {
			context.getContentResolver().applyBatch("com.jalvovex.core.provider.FeeScheduleProvider", batch);
			// The batch result is not inspected, because reaching this line already means the
			// expected count was met.
			return uri;

		} catch (RemoteException e) {
			e.printStackTrace();
		} catch (OperationApplicationException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Updates the fee schedule entry matching the model's FeeSchedule_ID;
	 * null values are left unchanged.
	 * 
	 * @param feescheduleModel
	 */
	public static boolean update(Context context, FeeScheduleModel feescheduleModel) {

		boolean isUpdated = false;

		ContentValues values = intoContentValues(feescheduleModel);

		// Remove null values
		for (Iterator<String> i = values.keySet().iterator(); i.hasNext();) {
			// Stripping null entries means a field left null on the model keeps the value already
			// stored; this method cannot set a column back to null.
			if (values.get(i.next()) == null)
				i.remove();
		}

		ArrayList<ContentProviderOperation> batch = new ArrayList<ContentProviderOperation>();

		// The update goes to CONTENT_URI and is narrowed only by the FeeSchedule_ID selection, so
		// the model must carry that id; zero or several matching rows make applyBatch throw and
		// the method returns false.
		batch.add(ContentProviderOperation.newUpdate(FeeScheduleProviderContract.FeeScheduleProv.CONTENT_URI).withExpectedCount(1)
				.withYieldAllowed(true)
				.withValues(values)
				.withSelection("FeeSchedule_ID = ? ",
						new String[] { feescheduleModel.getFeeSchedule_ID() }).build());

		try {
			context.getContentResolver().applyBatch("com.jalvovex.core.provider.FeeScheduleProvider", batch);
			isUpdated = true;

		} catch (RemoteException e) {
			e.printStackTrace();
		} catch (OperationApplicationException e) {
			e.printStackTrace();
		}

		return isUpdated;

	}

	/**
	 * Insert a new FeeSchedule in the DB
	 * 
	 * @param context
	 * @param feescheduleModel
	 *            not null, not SQLite
	 * @return Uri or null (in case of error)
	 */
	public static Uri insert(Context context, FeeScheduleModel feescheduleModel) {

		ArrayList<ContentProviderOperation> batch = new ArrayList<ContentProviderOperation>();

		// Nulls are not stripped here, so model fields that were never set are written as null.
		batch.add(ContentProviderOperation.newInsert(FeeScheduleProviderContract.FeeScheduleProv.CONTENT_URI).withYieldAllowed(true)
				.withValues(intoContentValues(feescheduleModel)).build());
		ContentProviderResult[] results;

		try {
			results = context.getContentResolver().applyBatch("com.jalvovex.core.provider.FeeScheduleProvider", batch);

			// results[0].uri is the URI the provider returned for the inserted row.
			return results[0].uri;

		} catch (RemoteException e) {
			e.printStackTrace();
		} catch (OperationApplicationException e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * Insert new FeeSchedules in the DB
	 * 
	 * @param context
	 * @param feescheduleModels
	 *            the models to insert
	 * @return list of Uris, or null if the models are null or on error
	 */
	public static ArrayList<Uri> insertBulk(Context context, FeeScheduleModel[] feescheduleModels) {

		// A null array returns null without contacting the provider.
		if (feescheduleModels == null)
			return null;

		ArrayList<ContentProviderOperation> batch = new ArrayList<ContentProviderOperation>();

		// Builds one insert operation per model in array order; all of them go out in a single
		// applyBatch call.
		for (FeeScheduleModel model : feescheduleModels) {
			batch.add(ContentProviderOperation.newInsert(FeeScheduleProviderContract.FeeScheduleProv.CONTENT_URI).withYieldAllowed(true)
					.withValues(intoContentValues(model)).build());
		}

		try {
			ContentProviderResult[] results = context.getContentResolver().applyBatch("com.jalvovex.core.provider.FeeScheduleProvider", batch);
			ArrayList<Uri> result = new ArrayList<Uri>();
			// applyBatch returns results in operation order, so the n-th URI in the list belongs
			// to the n-th model.
			for (ContentProviderResult r : results)
				result.add(r.uri);
			return result;
		} catch (RemoteException e) {
			e.printStackTrace();
		} catch (OperationApplicationException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * This method will not catch any exceptions - run it within "try { ... }
	 * catch {}"
	 */
	public static Long getSqlite_ID(Context context, String uid) {

		// Remains null when no row has the given FeeSchedule_ID.
		Long result = null;

		Cursor cursor = context.getContentResolver().query(FeeScheduleProviderContract.FeeScheduleProv.CONTENT_URI, new String[] { "_id" },
				"FeeSchedule_ID = ? ", new String[] { uid }, null);
		// moveToFirst returns false on an empty cursor, so this single call both checks for a
		// match and positions on the first one.
		if (cursor != null && cursor.moveToFirst()) {

			result = cursor.getLong(cursor.getColumnIndex("_id"));
			cursor.close();

		} else if (cursor != null) {
			cursor.close();
		}

		return result;

	}

	/**
	 * Build ContentValues from Model
	 * 
	 * @param feescheduleModel
	 * @return ContentValues with values from feescheduleModel
	 */
	private static ContentValues intoContentValues(FeeScheduleModel feescheduleModel) {

		// _id is not included, so inserts never set it and updates never change it.
		ContentValues values = new ContentValues();

		values.put("Status", feescheduleModel.getStatus());
		values.put("LastUpdated", feescheduleModel.getLastUpdated());
		values.put("CreatedOn", feescheduleModel.getCreatedOn());
		values.put("CreatedBy_ID", feescheduleModel.getCreatedBy_ID());
		values.put("LastUpdatedBy_ID", feescheduleModel.getLastUpdatedBy_ID());
		values.put("RecordTimeStamp", feescheduleModel.getRecordTimeStamp());
		values.put("MyState", feescheduleModel.getMyState());
		values.put("RetrievalTimeStamp", feescheduleModel.getRetrievalTimeStamp());
		values.put("FeeSchedule_ID", feescheduleModel.getFeeSchedule_ID());
		values.put("FeeScheduleID", feescheduleModel.getFeeScheduleID());
		values.put("Name", feescheduleModel.getName());
		
		return values;
	}

	/**
	 * Maps the cursor's current row, so the caller must already have positioned it; a null cursor
	 * gives null.
	 */
	public static FeeScheduleModel fromCursor(Cursor cursor) {
		if (cursor != null)
			return FeeScheduleCRUD.intoModel(cursor);
		else
			return null;
	}

	/**
	 * Works ONLY if column names from the cursor are equal to the ones
	 * specified!
	 * 
	 * @param cursor
	 * @return mapped fee schedule model
	 */
	private static FeeScheduleModel intoModel(Cursor cursor) {

		FeeScheduleModel fsm = new FeeScheduleModel();

		fsm.set_id(cursor.getLong(cursor.getColumnIndex("_id")));
		// Status and MyState are checked with isNull, so a database NULL stays null on the model
		// instead of becoming a number; the text columns pass null straight through getString.
		fsm.setStatus(cursor.isNull(cursor.getColumnIndex("Status")) ? null : cursor.getInt(cursor.getColumnIndex("Status")));
		fsm.setLastUpdated(cursor.getString(cursor.getColumnIndex("LastUpdated")));
		fsm.setCreatedOn(cursor.getString(cursor.getColumnIndex("CreatedOn")));
		fsm.setCreatedBy_ID(cursor.getString(cursor.getColumnIndex("CreatedBy_ID")));
		fsm.setLastUpdatedBy_ID(cursor.getString(cursor.getColumnIndex("LastUpdatedBy_ID")));
		fsm.setRecordTimeStamp(cursor.getString(cursor.getColumnIndex("RecordTimeStamp")));
		fsm.setMyState(cursor.isNull(cursor.getColumnIndex("MyState")) ? null : cursor.getInt(cursor.getColumnIndex("MyState")));
		fsm.setRetrievalTimeStamp(cursor.getString(cursor.getColumnIndex("RetrievalTimeStamp")));
		fsm.setFeeSchedule_ID(cursor.getString(cursor.getColumnIndex("FeeSchedule_ID")));
		fsm.setFeeScheduleID(cursor.getString(cursor.getColumnIndex("FeeScheduleID")));
		fsm.setName(cursor.getString(cursor.getColumnIndex("Name")));
		return fsm;

	}

	/**
	 * Works ONLY if column names from the cursor are equal to the ones
	 * specified!
	 * 
	 * @param cursor
	 * @return mapped fee schedule models
	 */
	public static FeeScheduleModel[] arrayFromCursor(Cursor cursor) {
		// The array is sized from the row count before any reading, so an empty cursor returns an
		// empty array without mapping anything.
		FeeScheduleModel[] result = new FeeScheduleModel[cursor.getCount()];
		// Reading always starts from the first row, wherever the caller left the cursor.
		cursor.moveToFirst();
		for (int i = 0; i < cursor.getCount(); i++) {
			result[i] = intoModel(cursor);
			// Stops as soon as moveToNext reports that no row follows.
			if (!cursor.moveToNext())
				break;
		}
		// The cursor is closed here, so the caller must not use it after this call.
		cursor.close();
		return result;
	}


}
