/*
 * Stores, reads and deletes timer rows through the timer content provider, and moves a timer
 * between running, paused and stopped states. The state methods call updateColumn once per column,
 * each as its own batch, and read the row back with get where they need the stored times. insert,
 * insertBulk, update, remove and resume end in manageNotifications. It recounts running timers
 * from the provider and compares the count with the static prevRunningTimers to decide whether to
 * refresh or cancel the timer notification. Rows map to TimerModel through intoContentValues and
 * intoModel, which pair each model field with the same column.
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

import com.jalvovex.core.global.DateUtils;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.model.TimerModel;
import com.jalvovex.core.poseidon.sync.timer.TimerProviderContract;
import com.jalvovex.core.ui.timeexpense.timer.TimerNotification;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.joda.time.DateTime;

public class TimerCRUD {
	/**
	 * Columns that update writes even when the model holds null, so a timer's times and status can
	 * be cleared; any other null field is dropped and the stored value stays in place.
	 */
	public final static ArrayList<String> COLUMS_UPDATE_EVEN_NULL = new ArrayList<String>(
			Arrays.asList(new String[] { "StartTime",
					"EndTime", "Status" }));

	// ================ public methods to manage timer states
	// ========================================================================
	public static void pause(Context mContext, String itemId) {
		// Marks the timer paused and stamps the pause moment as EndTime, so resume can later take
		// EndTime minus StartTime as the time already tracked.
		TimerCRUD.updateColumn(mContext, "Status",
				Enums.TimerStatus.Pause.getCode(), itemId);
		TimerCRUD.updateColumn(mContext, "EndTime",
				DateUtils.printAsCoreFormattedStringForTimer(new DateTime()),
				itemId);
		// Cancels the notification directly rather than recounting through manageNotifications.
		TimerNotification.cancel(mContext);
	}

	public static void stop(Context mContext, String itemId) {
		// Status is written first, and the row is then re-read so the EndTime check below sees
		// what is stored now.
		TimerCRUD.updateColumn(mContext, "Status",
				Enums.TimerStatus.Stop.getCode(), itemId);

		TimerModel updatedModel = TimerCRUD.get(mContext, itemId);
		DateTime dt = new DateTime();
		String endTime = "";
		// A running timer has no EndTime, so the stop moment becomes EndTime; a paused timer keeps
		// its pause time, so paused time does not count. If no row matches, endTime stays the
		// empty string and that is what gets written.
		if (updatedModel != null) {
			if (updatedModel.getEndTime() == null) {
				dt = new DateTime();
				endTime = DateUtils.printAsCoreFormattedStringForTimer(dt);
			} else {
				dt = DateTime.parse(updatedModel.getEndTime());
				endTime = dt.toString();
				// DateTime.toString gives the ISO form with milliseconds and zone offset; cutting
				// at 19 characters keeps only yyyy-MM-ddTHH:mm:ss, so a tail such as ".123+02:00"
				// is dropped.
				if (endTime != null && endTime.length() > 19) {
					endTime = endTime.substring(0, 19);
				}
			}
		}

		TimerCRUD.updateColumn(mContext, "EndTime", endTime,
				itemId);
		TimerNotification.cancel(mContext);
	}

	public static void resume(Context mContext, String itemId) {
		TimerModel currModel = TimerCRUD.get(mContext, itemId);
		// StartTime is shifted only when both times exist; a timer without an EndTime just gets
		// Running status.
		if (currModel.getStartTime() != null && currModel.getEndTime() != null) {
			DateTime newStartTime = new DateTime();
			DateTime currEndTime = DateUtils.tryToParseCoreFormattedDate(currModel
					.getEndTime());
			DateTime currStartTime = DateUtils.tryToParseCoreFormattedDate(currModel
					.getStartTime());
			// Moves StartTime forward so the time already tracked carries over and the paused span
			// is left out: start 10:00, paused at 10:30 (30 min tracked), resumed at 11:00 gives a
			// new start of 10:30, so now minus start again reads 30 min.
			newStartTime = new DateTime(newStartTime.getMillis()
					- (currEndTime.getMillis() - currStartTime.getMillis()));

			TimerCRUD.updateColumn(mContext, "StartTime",
					DateUtils.printAsCoreFormattedStringForTimer(newStartTime),
					itemId);
		}

		TimerCRUD.updateColumn(mContext, "Status",
				Enums.TimerStatus.Running.getCode(), itemId);

		// EndTime is cleared because a running timer has none; stop relies on this null to pick
		// the current time.
		TimerCRUD.updateColumn(mContext, "EndTime", null, itemId);

		// Runs after Status is set to Running, so the recount includes this timer.
		manageNotifications(mContext);
	}

	// ================ public methods to STORE DATA
	// ========================================================================
	public static TimerModel get(Context context, String guid) {
		// Looks up by the Timer_ID string and returns the first matching row as a model, or null
		// when nothing matches.
		Cursor cursor = context.getContentResolver().query(
				TimerProviderContract.TimerProv.CONTENT_URI, null,
				"Timer_ID = ? ", new String[] { guid }, null);

		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			TimerModel model = fromCursor(cursor);
			cursor.close();
			return model;
		}

		return null;
	}

	public static TimerModel get(Context context, long _id) {
		// Same lookup as the other get, but keyed by the provider's numeric _id row id.
		Cursor cursor = context.getContentResolver().query(
				TimerProviderContract.TimerProv.CONTENT_URI, null,
				"_id = ? ",
				new String[] { Long.toString(_id) }, null);

		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			TimerModel model = fromCursor(cursor);
			cursor.close();
			return model;
		}

		return null;
	}

	public static Cursor getAllCursor(Context context, String sortIn,
			String order) {
		Cursor cursor;
		// The sort clause is built only when both parts are given, e.g. "StartTime" and "DESC"
		// give "StartTime DESC"; otherwise the provider's default order applies.
		if (sortIn != null && order != null) {
			cursor = context.getContentResolver().query(
					TimerProviderContract.TimerProv.CONTENT_URI, null, null,
					null, sortIn + " " + order);
		} else {
			cursor = context.getContentResolver().query(
					TimerProviderContract.TimerProv.CONTENT_URI, null, null,
					null, null);
		}

		// The returned cursor is already on its first row and left open; the caller must close it.
		if (cursor != null) {
			cursor.moveToFirst();
		}

		return cursor;
	}

	public static List<TimerModel> getAllTimers(Context context, String sortIn,
			String order) {
		TimerModel[] modelArray = null;
		Cursor cursor = getAllCursor(context, null, null);
		if (cursor != null) {
			modelArray = arrayFromCursor(cursor);
		}
		// Returns null only when the query gave no cursor; an empty table gives an empty,
		// fixed-size list backed by the array.
		if (modelArray != null) {
			return Arrays.asList(modelArray);
		} else {
			return null;
		}
	}

	public static TimerModel[] arrayFromCursor(Cursor cursor) {
		TimerModel[] modelArray = new TimerModel[cursor.getCount()];
		cursor.moveToFirst();
		int i = 0;
		// Each pass fills the slot for the current row, and i advances only when another row
		// exists: with three rows, slots 0 to 2 are filled and the loop breaks after the third;
		// with no rows nothing is read.
		while (i < cursor.getCount()) {
			modelArray[i] = intoModel(cursor);
			if (cursor.moveToNext()) {
				i++;
			} else {
				break;
			}
		}
		// Closes the caller's cursor, so the cursor cannot be used after this call.
		cursor.close();

		return modelArray;
	}

	public static int remove(Context context, String guid) {
		ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();

		// Deletes the one row with this Timer_ID. withExpectedCount(1) makes applyBatch throw
		// OperationApplicationException when the count differs, so zero or several matches end in
		// a return of 0.
		ops.add(ContentProviderOperation
				.newDelete(TimerProviderContract.TimerProv.makeURI(guid))
				.withExpectedCount(1)
				.withYieldAllowed(true)
				.withSelection("Timer_ID = ? ",
						new String[] { guid }).build());

		try {
			ContentProviderResult[] result = context.getContentResolver()
					.applyBatch("com.jalvovex.core.provider.TimerProvider", ops);
			// Cancels the current notification, then lets manageNotifications recount running
			// timers against prevRunningTimers.
			TimerNotification.cancel(context);
			TimerCRUD.manageNotifications(context);
			// result[0] is the single delete's outcome; its count is the number of rows removed.
			return result[0].count;
		} catch (RemoteException e) {
			e.printStackTrace();
		} catch (OperationApplicationException e) {
			e.printStackTrace();
		}

		return 0;
	}

	public static int removeAll(Context context) {
		ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();

		// No selection and no expected count, so every timer row is removed and any number of
		// deleted rows is accepted.
		ops.add(ContentProviderOperation
				.newDelete(TimerProviderContract.TimerProv.CONTENT_URI)
				.withYieldAllowed(true).build());

		try {
			ContentProviderResult[] result = context.getContentResolver()
					.applyBatch("com.jalvovex.core.provider.TimerProvider", ops);
			TimerNotification.cancelAll(context);
			return result[0].count;
		} catch (RemoteException e) {
			e.printStackTrace();
		} catch (OperationApplicationException e) {
			e.printStackTrace();
		}

		return 0;
	}

	public static int removeTimersOfOtherUsers(Context context, String emp_id) {
		ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();

		// Keeps only the rows whose CreatedBy_ID equals emp_id and deletes the rest; returns how
		// many were deleted, or 0 when the batch throws.
		ops.add(ContentProviderOperation
				.newDelete(TimerProviderContract.TimerProv.CONTENT_URI)
				.withYieldAllowed(true)
				.withSelection("CreatedBy_ID != ? ",
						new String[] { emp_id }).build());
		try {
			ContentProviderResult[] result = context.getContentResolver()
					.applyBatch("com.jalvovex.core.provider.TimerProvider", ops);
			TimerNotification.cancelAll(context);
			return result[0].count;
		} catch (RemoteException e) {
			e.printStackTrace();
		} catch (OperationApplicationException e) {
			e.printStackTrace();
		}
		return 0;
	}

	public static Uri updateColumn(Context context, String columName,
			Object newValue, String _id) {
		// _id here is the Timer_ID string, used both in the item URI and in the selection.
		Uri uri = TimerProviderContract.TimerProv.makeURI(_id);
		ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();

		// Writes one column of one row; newValue may be null to clear the column, as resume does
		// with EndTime. The expected count of 1 turns a missing row into an exception, so the
		// caller gets null instead of the URI.
		ops.add(ContentProviderOperation.newUpdate(uri).withExpectedCount(1)
				.withYieldAllowed(true).withValue(columName, newValue)
				.withSelection("Timer_ID = ? ",
						new String[] { String.valueOf(_id) }).build());

		try {
			context.getContentResolver().applyBatch(
					"com.jalvovex.core.provider.TimerProvider", ops);
			return uri;
		} catch (RemoteException e) {
			e.printStackTrace();
		} catch (OperationApplicationException e) {
			e.printStackTrace();
		}

		return null;
	}

	public static boolean update(Context context, TimerModel model) {
		ContentValues updateValues;
		updateValues = intoContentValues(model);

		// Get any columns that are null and remove from the contentvalues unles
		// in the
		// allow null list
		Iterator<String> it = updateValues.keySet().iterator();
		// Drops null fields so a partly filled model does not erase stored data, except the three
		// columns in COLUMS_UPDATE_EVEN_NULL: a model with null Memo and null EndTime keeps the
		// stored Memo but clears EndTime.
		while (it.hasNext()) {
			String key = it.next().toString();
			if (!TimerCRUD.COLUMS_UPDATE_EVEN_NULL.contains(key)) {
				if (updateValues.get(key) == null) {
					it.remove();
				}
			}
		}
		ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
		// Matches on the model's Timer_ID; the model's _id is not among the values and plays no
		// part.
		ops.add(ContentProviderOperation
				.newUpdate(TimerProviderContract.TimerProv.CONTENT_URI)
				.withExpectedCount(1)
				.withYieldAllowed(true)
				.withValues(updateValues)
				.withSelection("Timer_ID = ? ",
						new String[] { model.getTimer_ID() }).build());
		try {
			context.getContentResolver().applyBatch(
					"com.jalvovex.core.provider.TimerProvider", ops);

			// A timer flagged as deleted loses its notification before the recount.
			if (model.getMyState() == Enums.MyState.getCode(Enums.MyState.Deleted)) {
				TimerNotification.cancel(context);
			}

			TimerCRUD.manageNotifications(context);
			return true;
		} catch (RemoteException e) {
			e.printStackTrace();
		} catch (OperationApplicationException e) {
			e.printStackTrace();
		}

		return false;
	}

	public static Uri insert(Context context, TimerModel model) {
		ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
		// Unlike update, this writes every field, nulls included; result[0].uri points at the new
		// row.
		ops.add(ContentProviderOperation
				.newInsert(TimerProviderContract.TimerProv.CONTENT_URI)
				.withYieldAllowed(true)
				.withValues(TimerCRUD.intoContentValues(model)).build());

		try {
			ContentProviderResult[] result = context.getContentResolver()
					.applyBatch("com.jalvovex.core.provider.TimerProvider", ops);
			TimerCRUD.manageNotifications(context);
			return result[0].uri;

		} catch (RemoteException e) {
			e.printStackTrace();
		} catch (OperationApplicationException e) {
			e.printStackTrace();
		}

		return null;
	}

	public static ArrayList<Uri> insertBulk(Context context,
			List<TimerModel> modelList) {
		// A null list returns null; otherwise all inserts go in one batch, and the returned URIs
		// follow the list order.
		if (modelList == null) {
			return null;
		}

		ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
		for (TimerModel model : modelList) {
			ops.add(ContentProviderOperation
					.newInsert(TimerProviderContract.TimerProv.CONTENT_URI)
					.withYieldAllowed(true)
					.withValues(TimerCRUD.intoContentValues(model)).build());
		}

		ArrayList<Uri> uris = new ArrayList<Uri>();
		try {
			ContentProviderResult[] result = context.getContentResolver()
					.applyBatch("com.jalvovex.core.provider.TimerProvider", ops);

			for (ContentProviderResult res : result) {
				uris.add(res.uri);
			}
			TimerCRUD.manageNotifications(context);
			return uris;
		} catch (RemoteException e) {
			e.printStackTrace();
		} catch (OperationApplicationException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static Long getSqlite_ID(Context context, String guid) {
		Cursor cursor = context.getContentResolver().query(
				TimerProviderContract.TimerProv.CONTENT_URI,
				new String[] { "_id" },
				"Timer_ID = ? ", new String[] { guid }, null);

		// Reads only the _id column and returns the numeric row id for this Timer_ID, or null when
		// no row matches.
		if (cursor != null && cursor.moveToFirst()) {
			long id = cursor.getLong(cursor
					.getColumnIndex("_id"));
			cursor.close();
			return id;
		}

		return null;
	}

	private static ContentValues intoContentValues(TimerModel model) {
		// The model's _id is left out, so inserts get a row id from the provider and updates never
		// change it. ProjectID holds the display project, matching intoModel, which reads
		// ProjectID back into setDisplayProject.
		ContentValues values = new ContentValues();
		values.put("Timer_ID", model.getTimer_ID());
		values.put("Activity_ID", model.getActivity_ID());
		values.put("ActivityID", model.getActivityID());
		values.put("OverTime", model.getOverTime());
		values.put("Billable", model.getBillable());
		values.put("StartTime", model.getStartTime());
		values.put("EndTime", model.getEndTime());
		values.put("Description", model.getDescription());
		values.put("Status", model.getStatus());
		values.put("IsApproved", model.getIsApproved());
		values.put("EmployeeID", model.getEmployeeID());
		values.put("Employee_ID", model.getEmployee_ID());
		values.put("ProjectID", model.getDisplayProject());
		values.put("Project_ID", model.getProject_ID());
		values.put("CreatedOn", model.getCreatedOn());
		values.put("CreatedBy_ID", model.getCreatedBy_ID());
		values.put("LastUpdated", model.getLastUpdated());
		values.put("LastUpdatedBy_ID",
				model.getLastUpdatedBy_ID());
		values.put("RecordTimeStamp",
				model.getRecordTimeStamp());
		values.put("MyState", model.getMyState());
		values.put("Memo", model.getMemo());

		return values;
	}

	public static TimerModel fromCursor(Cursor cursor) {
		// Reads whatever row the cursor is on, so the caller must position it first, e.g. with
		// moveToFirst.
		if (cursor != null) {
			return intoModel(cursor);
		}
		return null;
	}

	private static TimerModel intoModel(Cursor cursor) {
		TimerModel model = new TimerModel();
		model.set_id(cursor.getLong(cursor
				.getColumnIndex("_id")));
		model.setTimer_ID(cursor.getString(cursor
				.getColumnIndex("Timer_ID")));
		model.setActivity_ID(cursor.getString(cursor
				.getColumnIndex("Activity_ID")));
		model.setActivityID(cursor.getString(cursor
				.getColumnIndex("ActivityID")));
		model.setStartTime(cursor.getString(cursor
				.getColumnIndex("StartTime")));
		model.setEndTime(cursor.getString(cursor
				.getColumnIndex("EndTime")));
		model.setDescription(cursor.getString(cursor
				.getColumnIndex("Description")));
		model.setMemo(cursor.getString(cursor
				.getColumnIndex("Memo")));
		// Integer and boolean columns are checked with isNull first, so a NULL stays null in the
		// model instead of becoming 0 or false.
		model.setStatus((cursor.isNull(cursor
				.getColumnIndex("Status"))) ? null : cursor
				.getInt(cursor.getColumnIndex("Status")));
		// Booleans are stored as integers: 1 reads as true, and any other non-null value, such as
		// 0 or 2, reads as false.
		model.setIsApproved((cursor.isNull(cursor
				.getColumnIndex("IsApproved"))) ? null
				: (cursor.getInt(cursor
						.getColumnIndex("IsApproved")) == 1) ? true
						: false);
		model.setOverTime((cursor.isNull(cursor
				.getColumnIndex("OverTime"))) ? null : (cursor
				.getInt(cursor.getColumnIndex("OverTime")) == 1) ? true
				: false);
		model.setBillable((cursor.isNull(cursor
				.getColumnIndex("Billable"))) ? null : (cursor
				.getInt(cursor.getColumnIndex("Billable")) == 1) ? true
				: false);
		model.setEmployeeID(cursor.getString(cursor
				.getColumnIndex("EmployeeID")));
		model.setEmployee_ID(cursor.getString(cursor
				.getColumnIndex("Employee_ID")));
		model.setDisplayProject(cursor.getString(cursor
				.getColumnIndex("ProjectID")));
		model.setProject_ID(cursor.getString(cursor
				.getColumnIndex("Project_ID")));
		model.setCreatedOn(cursor.getString(cursor
				.getColumnIndex("CreatedOn")));
		model.setCreatedBy_ID(cursor.getString(cursor
				.getColumnIndex("CreatedBy_ID")));
		model.setLastUpdated(cursor.getString(cursor
				.getColumnIndex("LastUpdated")));
		model.setLastUpdatedBy_ID(cursor.getString(cursor
				.getColumnIndex("LastUpdatedBy_ID")));
		model.setRecordTimeStamp(cursor.getString(cursor
				.getColumnIndex("RecordTimeStamp")));
		model.setMyState((cursor.isNull(cursor
				.getColumnIndex("MyState"))) ? null : Integer
				.valueOf(cursor.getInt(cursor
						.getColumnIndex("MyState"))));
		return model;
	}

	public static ArrayList<String> getLocalGUIDSet(Context context,
			String selection, String[] selectionArgs) {
		ArrayList<String> localGUIDArray = new ArrayList<String>();
		// Runs the caller's selection and returns the Timer_ID of each matching row; the list is
		// empty, never null, when nothing matches.
		Cursor cursor = context.getContentResolver().query(
				TimerProviderContract.TimerProv.CONTENT_URI,
				new String[] { "Timer_ID" }, selection,
				selectionArgs, null);

		if (cursor != null) {
			if (cursor.getCount() > 0) {
				if (cursor.moveToFirst()) {
					do {
						localGUIDArray.add(cursor.getString(cursor
								.getColumnIndex("Timer_ID")));
					} while (cursor.moveToNext());
				}
				cursor.close();
			}
		}
		return localGUIDArray;
	}

	/**
	 * Number of running, non-deleted timers found by the last manageNotifications call; being
	 * static, it persists across calls in the process and is what the next count is compared with.
	 */
	public static int prevRunningTimers;

	private static void manageNotifications(Context mContext) {
		// Starts empty, so a null or empty timer list counts as zero running timers.
		List<TimerModel> runningTimers = new ArrayList<TimerModel>();
		List<TimerModel> timerList = TimerCRUD.getAllTimers(mContext, null,
				null);
		if (timerList != null && timerList.size() > 0) {
			runningTimers = new ArrayList<TimerModel>();
			for (TimerModel timer : timerList) {
				// A timer counts as running when its Status is the Running code and its MyState is
				// not the Deleted code.
				if (timer.getStatus() == Enums.TimerStatus.Running.getCode()
						&& timer.getMyState() != Enums.MyState
								.getCode(Enums.MyState.Deleted)) {
					runningTimers.add(timer);
				}
			}
			// The notification is refreshed only when the count changes: previous 1 and now 2
			// notifies with 2, while previous 2 and now 2 does nothing.
			if (runningTimers.size() > prevRunningTimers) {
				// Add timer
				TimerNotification.notify(mContext, runningTimers.size());
			} else if (runningTimers.size() < prevRunningTimers) {
				// Remove timer
				TimerNotification.notify(mContext, runningTimers.size());
			} else if (runningTimers.size() == 0) {
				// No running timers, cancel all
				TimerNotification.cancelAll(mContext);
			}
		}

		// A zero count always cancels all notifications, including after a notify with 0: previous
		// 1 and now 0 calls notify(0) and then cancelAll.
		if (runningTimers.size() <= 0) {
			TimerNotification.cancelAll(mContext);
		}
		// Saved as the baseline for the next comparison.
		prevRunningTimers = runningTimers.size();
	}
}
