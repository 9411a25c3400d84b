/*
 * Reads and bulk-inserts department names through the Department content provider, keeping each
 * name in a single "Value" column. get looks up one row by its _id and returns that column.
 * insertBulk turns each SingleValueModel into one insert operation through intoContentValues and
 * applies them all in one batch.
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

import com.jalvovex.core.model.auxilary.SingleValueModel;
import com.jalvovex.core.poseidon.sync.department.DepartmentProviderContract;

import java.util.ArrayList;

public class DepartmentCRUD {

    public static String get(Context context, long id) {

        String departmentName = null;
        String selectStatement = "_id = ? ";
        String[] whereArgs = { Long.toString(id) };

        // Query the Department content provider
        Cursor cursor = context.getContentResolver().query(DepartmentProviderContract.DepartmentProv.CONTENT_URI, null, selectStatement, whereArgs, null);

        // A null cursor or an empty result skips the read, so the caller gets null; only the first
        // matching row is read.
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            departmentName = cursor.getString(cursor.getColumnIndex("Value"));
            cursor.close();
        }

        return departmentName;
    }

    public static ArrayList<Uri> insertBulk(Context context, SingleValueModel[] departmentModel){

        // If no records to insert, skip the bulk insert
        if (departmentModel == null) return null;

        ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();

        // Operations are built in array order, so the returned Uri list lines up index by index
        // with the input array.
        for (SingleValueModel departName : departmentModel) {
            ops.add(ContentProviderOperation.newInsert(DepartmentProviderContract.DepartmentProv.CONTENT_URI)
                    .withYieldAllowed(true)
                    .withValues(intoContentValues(departName))
                    .build());
        }

        try {

            ContentProviderResult[] results = context.getContentResolver().applyBatch("com.jalvovex.core.provider.DepartmentProvider", ops);

            ArrayList<Uri> uriList = new ArrayList<>();
            for (ContentProviderResult result : results) {
                uriList.add(result.uri);
            }

            return uriList;

        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }

        // Reached after either exception is printed, so a failed batch returns null, the same as a
        // null input array.
        return null;
    }







    // Helper methods

    private static ContentValues intoContentValues(SingleValueModel messageModel){
        ContentValues values = new ContentValues();
        // Only the model's value is written, under the "Value" key that get reads back.
        values.put("Value", messageModel.getValue());
        return values;
    }
}
