/*
 * Reads and writes role rows through a content provider, turning each row into a RolesModel and
 * each model back into column values. The lookups query by SQLite _id or by the Value text, move
 * to the first matching row and convert it with fromCursor, which passes the row to intoModel.
 * insertBulk builds one insert per model from intoContentValues and applies them all as a single
 * batch. Role codes and their Value strings are translated by Enums in both directions, so
 * getByInt and getCodeBy_id only find a row when that mapping matches the stored Value text.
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

import com.jalvovex.core.global.Enums;
import com.jalvovex.core.model.auxilary.RolesModel;
import com.jalvovex.core.poseidon.sync.role.RoleProviderContract.RoleProv;

import java.util.ArrayList;

public class RolesCRUD {

	/**
	 * Get Role data by SQLite _id (null if not exist)
	 * 
	 * @param role_id _id
	 */
	public static RolesModel get(Context ctx, long role_id) {
		// The id is bound to the placeholder as a string. Only the first matching row is read.
		// Null comes back when the query gives no cursor or an empty one.
		Cursor cursor = ctx.getContentResolver().query(RoleProv.CONTENT_URI, null, "_id = ? ", new String[] { Long.toString(role_id) },
				null);
		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();

			RolesModel model = fromCursor(cursor);
			cursor.close();

			return model;
		} else {
			return null;
		}

	}

	/**
	 * Get Role data from role code
	 * 
	 * @param role role code
	 */
	public static RolesModel getByInt(Context ctx, int role) {
		// The int code is first turned into its role string, because rows are matched on the Value
		// column text rather than on a numeric column.
		String roleStr = Enums.getRoleStringForCode(role, ctx);
		Cursor cursor = ctx.getContentResolver().query(RoleProv.CONTENT_URI, null, "Value = ? ", new String[] { roleStr }, null);
		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();

			RolesModel model = fromCursor(cursor);
			cursor.close();

			return model;
		} else {
			return null;
		}

	}

	/**
	 * Get the role code from SQLite _id
	 * 
	 * @return role integer (== -1 if not exist)
	 */
	public static int getCodeBy_id(Context ctx, long _id) {
		Cursor cursor = ctx.getContentResolver().query(RoleProv.CONTENT_URI, null, "_id = ? ", new String[] { String.valueOf(_id) }, null);
		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();

			RolesModel model = fromCursor(cursor);
			cursor.close();

			// The stored Value text is mapped back to its int code, so a row whose Value Enums
			// does not know gives whatever Enums returns for it.
			return Enums.getRoleCodeForString(model.getValue());
		} else {
			return -1;
		}
	}

	/**
	 * Bulk Insert
	 * 
	 * @return ArrayList<inserted URIs>
	 */
	public static ArrayList<Uri> insertBulk(Context ctx, RolesModel[] roleModel) {

		if (roleModel == null)
			return null;

		ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();

		for (RolesModel m : roleModel) {
			// Each model becomes one insert, and yielding is allowed between them. An empty array
			// gives an empty batch and an empty result list.
			ops.add(ContentProviderOperation.newInsert(RoleProv.CONTENT_URI).withYieldAllowed(true).withValues(intoContentValues(m)).build());
		}

		try {
			ContentProviderResult[] res = ctx.getContentResolver().applyBatch("com.jalvovex.core.provider.RoleProvider", ops);
			ArrayList<Uri> result = new ArrayList<Uri>();

			// applyBatch returns one result per operation in batch order, so the URI at index i
			// belongs to roleModel[i].
			for (ContentProviderResult contentProviderResult : res) {
				result.add(contentProviderResult.uri);
			}

			return result;
		} catch (RemoteException e) {
			// A failed batch returns null, the same as a null input array, so callers can't tell
			// these two cases apart by the result.
			e.printStackTrace();
			return null;
		} catch (OperationApplicationException e) {
			e.printStackTrace();
			return null;
		}

	}

	private static ContentValues intoContentValues(RolesModel roleModel) {
		// These column names must match the ones intoModel reads. _id is not written, so the
		// provider assigns it on insert.
		ContentValues values = new ContentValues();

		values.put("Selected", roleModel.getSelected());
		values.put("Value", roleModel.getValue());
		values.put("Text", roleModel.getText());

		return values;
	}

	/**
	 * Converts each and every cursor column into relevant Role Model fields
	 */
	public static RolesModel fromCursor(Cursor c) {
		// Reads whatever row the cursor is positioned on, so the caller must move it first. A null
		// cursor gives null.
		return c != null ? intoModel(c) : null;
	}

	private static RolesModel intoModel(Cursor c) {
		RolesModel model = new RolesModel();

		model.set_id(c.getLong(c.getColumnIndex("_id")));
		// Selected is read as a string. "1" or "true", in any case, gives true; null or any other
		// text gives false.
		String selected = c.getString(c.getColumnIndex("Selected"));
		model.setSelected(Boolean.valueOf("1".equals(selected) || Boolean.parseBoolean(selected)));
		model.setValue(c.getString(c.getColumnIndex("Value")));
		model.setText(c.getString(c.getColumnIndex("Text")));

		return model;

	}
}
