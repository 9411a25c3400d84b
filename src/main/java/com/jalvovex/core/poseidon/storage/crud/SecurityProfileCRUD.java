/*
 * Manages security profile rows through a content provider, addressed either by the SQLite _id or
 * by the Profile_ID GUID column. Reads query the provider's content URI and turn each row into a
 * model with intoModel. Each write (insert, update, delete) wraps its operations in a list and
 * applies them as a batch against the security profile provider authority. Remote and operation
 * failures are caught and reported as null, false or 0. Removing by GUID first resolves the SQLite
 * _id through getSqlite_ID to build the row URI. intoContentValues and intoModel must agree on the
 * column names.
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

import com.jalvovex.core.model.auxilary.SecurityProfileModel;
import com.jalvovex.core.poseidon.sync.securityprofile.SecurityProfileProviderContract.SecurityProfileProv;

import java.util.ArrayList;
import java.util.Iterator;

public class SecurityProfileCRUD {

	/**
	 * Fetches data from SQLite, based upon the given SQLite ID from Model's
	 * respective Provider contract.
	 * <p>
	 * <b>Caution!</b>: SQLite ID is not the Global ID of any particular Object,
	 * like Client GUID or Proposal GUID
	 */
	public static SecurityProfileModel get(Context ctx, long _id) {
		// Matches on the SQLite _id and returns the first row, or null when no row or no cursor
		// comes back.
		Cursor cursor = ctx.getContentResolver().query(SecurityProfileProv.CONTENT_URI, null,
				"_id = ? ", new String[] { Long.toString(_id) }, null);
		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();

			SecurityProfileModel model = fromCursor(cursor);
			cursor.close();

			return model;
		} else {
			return null;
		}
	}

	/**
	 * Fetches data from SQLite, based upon the given profile GUID.
	 * 
	 * @param profile_guid
	 *            Global ID of the Security Profile
	 */
	public static SecurityProfileModel get(Context ctx, String profile_guid) {
		// Matches the Profile_ID text. If several rows share a GUID, only the first is returned.
		Cursor cursor = ctx.getContentResolver().query(SecurityProfileProv.CONTENT_URI, null,
				"Profile_ID = ? ", new String[] { profile_guid }, null);
		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();

			SecurityProfileModel model = fromCursor(cursor);
			cursor.close();

			return model;
		} else {
			return null;
		}
	}
	
	/**
	 * Get the Count of SecurityProfiles based upon the selection and selArgs
	 */
	public static int getCount(Context ctx, String sel, String[] selArgs) {
		// The count is worked out in the query itself, so the cursor holds one row with the number
		// in column 0. sel and selArgs pass through unchanged, so a null sel counts every row.
		String[] projection = new String[] { "count(*) AS count" };

		Cursor cursor = ctx.getContentResolver().query(SecurityProfileProv.CONTENT_URI, projection, sel, selArgs, null);
		cursor.moveToFirst();
		int count = cursor.getInt(0);
		cursor.close();
		return count;
	}

	
	/**
	 * Removes any particular Security Profile specified by the GUID.
	 */
	public static int remove(final Context ctx, String profile_id) {
		ArrayList<ContentProviderOperation> batch = new ArrayList<>();
		ContentProviderOperation.Builder builder = null;
		// The GUID is turned into its SQLite _id so the delete targets that row's URI. The
		// selection below also requires the matching Profile_ID.
		Uri uri = SecurityProfileProv.makeURI(SecurityProfileCRUD.getSqlite_ID(ctx, profile_id));

		// An expected count of 1 makes the batch throw OperationApplicationException when the
		// delete touches zero rows or several. The method then returns 0.
		builder = ContentProviderOperation.newDelete(uri).withExpectedCount(1);
		builder.withYieldAllowed(true);
		builder.withSelection("Profile_ID = ? ", new String[] { profile_id });

		batch.add(builder.build());

		try {
			ContentProviderResult[] result = ctx.getContentResolver().applyBatch("com.jalvovex.core.provider.SecurityProfileProvider", batch);
			// The batch holds one operation, so result[0].count is the number of rows it deleted.
			return result[0].count;

		} catch (RemoteException e) {
			e.printStackTrace();
			return 0;
		} catch (OperationApplicationException e) {
			e.printStackTrace();
			return 0;
		}

	}

	/**
	 * Removes any particular Security Profile specified by the SQLite ID.
	 * 
	 * @param profileSqliteID
	 *            (Not Global ID)
	 */
	public static int remove(final Context ctx, Long profileSqliteID) {
		ArrayList<ContentProviderOperation> batch = new ArrayList<>();
		ContentProviderOperation.Builder builder = null;
		// The SQLite id is used both in the row URI and in the _id selection.
		Uri uri = SecurityProfileProv.makeURI(profileSqliteID);

		builder = ContentProviderOperation.newDelete(uri).withExpectedCount(1);
		builder.withYieldAllowed(true);
		builder.withSelection("_id = ? ", new String[] { String.valueOf(profileSqliteID) });

		batch.add(builder.build());

		try {
			ContentProviderResult[] result = ctx.getContentResolver().applyBatch("com.jalvovex.core.provider.SecurityProfileProvider", batch);
			return result[0].count;

		} catch (RemoteException e) {
			e.printStackTrace();
			return 0;
		} catch (OperationApplicationException e) {
			e.printStackTrace();
			return 0;
		}

	}

	/**
	 * Removes all the profiles.
	 */
	public static int removeAll(final Context ctx) {
		ArrayList<ContentProviderOperation> batch = new ArrayList<>();
		ContentProviderOperation.Builder builder = null;

		// With no selection and no expected count, every row under the content URI is deleted. The
		// returned count can be any number, including 0 on an empty table.
		builder = ContentProviderOperation.newDelete(SecurityProfileProv.CONTENT_URI);
		builder.withYieldAllowed(true);

		batch.add(builder.build());

		try {
			ContentProviderResult[] result = ctx.getContentResolver().applyBatch("com.jalvovex.core.provider.SecurityProfileProvider", batch);
			return result[0].count;

		} catch (RemoteException e) {
			e.printStackTrace();
			return 0;
		} catch (OperationApplicationException e) {
			e.printStackTrace();
			return 0;
		}

	}

	/**
	 * Sets one named column to newValue on the row with the given _id. On success it returns the
	 * row URI built before the batch ran. When no single row matches, the expected count of 1
	 * makes the batch fail, and null is returned.
	 */
	public static Uri updateColumn(final Context ctx, final String colName, final Object newValue, final Long _id) {
		Uri uri = SecurityProfileProv.makeURI(_id);

		ArrayList<ContentProviderOperation> batch = new ArrayList<>();
		ContentProviderOperation.Builder builder = null;

		builder = ContentProviderOperation.newUpdate(uri).withExpectedCount(1);
		builder.withYieldAllowed(true);
		builder.withValue(colName, newValue);
		builder.withSelection("_id = ? ", new String[] { String.valueOf(_id) });

		batch.add(builder.build());

		try {
			ctx.getContentResolver().applyBatch("com.jalvovex.core.provider.SecurityProfileProvider", batch);

			return uri;
		} catch (RemoteException e) {
			e.printStackTrace();
			return null;
		} catch (OperationApplicationException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Updates the data of a SecurityProfile in the SQLite database
	 * 
	 * @param securityProfile
	 *            (with data)
	 */
	public static boolean update(final Context ctx, final SecurityProfileModel securityProfile) {
		// Fields that are null in the model would otherwise be written as nulls.
		final ContentValues vals = intoContentValues(securityProfile);

		// Null values are dropped so they don't overwrite stored columns
		Iterator<String> it = vals.keySet().iterator();
		while (it.hasNext()) {
			if (vals.get(it.next()) == null)
				it.remove();
		}

		ArrayList<ContentProviderOperation> batch = new ArrayList<>();
		ContentProviderOperation.Builder builder = null;

		// The row is matched on Profile_ID, not on _id, so the model's GUID must be set. Zero or
		// several matches make the batch throw, and false is returned.
		builder = ContentProviderOperation.newUpdate(SecurityProfileProv.CONTENT_URI).withExpectedCount(1);
		builder.withYieldAllowed(true);
		builder.withValues(vals);
		builder.withSelection("Profile_ID = ? ", new String[] { securityProfile.getProfile_ID() });

		batch.add(builder.build());

		try {
			ctx.getContentResolver().applyBatch("com.jalvovex.core.provider.SecurityProfileProvider", batch);

			// True means only that the batch applied with exactly one row updated.
			return true;
		} catch (RemoteException e) {
			e.printStackTrace();
			return false;
		} catch (OperationApplicationException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Inserts a fully created SecurityProfile into the database
	 */
	public static Uri insert(Context ctx, final SecurityProfileModel securityProfile) {
		ArrayList<ContentProviderOperation> batch = new ArrayList<>();
		ContentProviderOperation.Builder builder = null;
		// No expected count is set, so the new row's URI comes from the batch result.
		builder = ContentProviderOperation.newInsert(SecurityProfileProv.CONTENT_URI);
		builder.withYieldAllowed(true);
		builder.withValues(intoContentValues(securityProfile));

		batch.add(builder.build());

		try {
			ContentProviderResult[] results = ctx.getContentResolver().applyBatch("com.jalvovex.core.provider.SecurityProfileProvider", batch);

			return results[0].uri;
		} catch (RemoteException e) {
			e.printStackTrace();
		} catch (OperationApplicationException e) {
			e.printStackTrace();
		}

		// Both failure branches fall through to here and return null.
		return null;

	}

	/**
	 * Bulk Insert SecurityProfiles
	 * 
	 * @return The inserted URI paths arrray
	 */
	public static ArrayList<Uri> insertBulk(Context ctx, final SecurityProfileModel[] securityProfiles) {
		if (securityProfiles == null)
			return null;

		ArrayList<ContentProviderOperation> operations = new ArrayList<>();

		// One insert per model, with yielding allowed. An empty array gives an empty list of URIs.
		for (SecurityProfileModel m : securityProfiles) {
			operations.add(ContentProviderOperation.newInsert(SecurityProfileProv.CONTENT_URI).withYieldAllowed(true)
					.withValues(intoContentValues(m)).build());
		}
		try {
			ContentProviderResult[] result = ctx.getContentResolver()
					.applyBatch("com.jalvovex.core.provider.SecurityProfileProvider", operations);
			ArrayList<Uri> uris = new ArrayList<>();
			// Results follow the order of the operations, so URIs line up with the input array.
			for (ContentProviderResult contentProviderResult : result) {
				uris.add(contentProviderResult.uri);
			}
			return uris;

		} catch (RemoteException e) {
			e.printStackTrace();
			return null;
		} catch (OperationApplicationException e) {
			e.printStackTrace();
			return null;
		}

	}

	/**
	 * Fetches the SQLite version _ID of a SecurityProfile's GUID.
	 */
	public static Long getSqlite_ID(Context ctx, String profileID) {
		Cursor cursor = ctx.getContentResolver().query(SecurityProfileProv.CONTENT_URI,
				new String[] { "_id" }, "Profile_ID = ? ",
				new String[] { profileID }, null);
		// moveToFirst returns false on an empty cursor, which gives null. Only the first match's
		// _id is returned.
		if (cursor != null && cursor.moveToFirst()) {
			Long _id = cursor.getLong(cursor.getColumnIndex("_id"));
			cursor.close();
			return _id;
		} else {
			return null;
		}
	}

	private static ContentValues intoContentValues(SecurityProfileModel securityProfileModel) {
		ContentValues values = new ContentValues();

		// _id is left out, so inserts let the provider assign it and updates never change it.
		// IsSystemDefine is read back as an int by intoModel.
		values.put("Profile_ID", securityProfileModel.getProfile_ID());
		values.put("IsSystemDefine", securityProfileModel.getIsSystemDefine());
		values.put("Name", securityProfileModel.getName());

		return values;
	}

	/**
	 * Converts each and every cursor column into relevant SecurityProfile Model fields
	 */
	public static SecurityProfileModel fromCursor(Cursor c) {
		// Reads the cursor's current row. A null cursor gives null.
		return c != null ? intoModel(c) : null;
	}

	private static SecurityProfileModel intoModel(Cursor c) {
		SecurityProfileModel model = new SecurityProfileModel();
		model.set_id(c.getLong(c.getColumnIndex("_id")));

		model.setName(c.getString(c.getColumnIndex("Name")));
		model.setProfile_ID(c.getString(c.getColumnIndex("Profile_ID")));
		// Only a stored 1 gives true. Any other value gives false.
		model.setIsSystemDefine(c.getInt(c.getColumnIndex("IsSystemDefine")) == 1);

		return model;
	}


	/**
	 * Converts each and every respective cursor row into relevant Model
	 * objects.
	 */
	public static SecurityProfileModel[] arrayFromCursor(Cursor c) {
		// The array is sized from the row count. Each row is read in order, and the loop stops
		// early if moveToNext fails. An empty cursor gives a zero-length array.
		SecurityProfileModel[] models = new SecurityProfileModel[c.getCount()];

		c.moveToFirst();

		for (int i = 0; i < c.getCount(); i++) {
			models[i] = intoModel(c);

			if (!c.moveToNext()) {
				break;
			}
		}

		// The cursor is closed here, so the caller must not use it after this call.
		c.close();

		return models;
	}
}
