/*
 * Reads and bulk-inserts title rows in the title content provider, where each row carries a single
 * Value column. get returns one row's Value by numeric row id, and insertBulk turns each
 * SingleValueModel into a row through intoContentValues, all within one batch.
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
import com.jalvovex.core.poseidon.sync.title.TitleProviderContract;

import java.util.ArrayList;

public class TitleCRUD {

    public static String get(Context context, long id) {
        String title = null;
        Cursor cursor = context.getContentResolver().query(
                TitleProviderContract.TitleProv.CONTENT_URI,
                null,
                "_id = ? ",
                new String[] { Long.toString(id) }, null);

        // Returns the Value of the row with this _id, or null when no row matches; the cursor is
        // closed on both paths.
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            title = cursor.getString(cursor.getColumnIndex("Value"));
            cursor.close();
            return title;
        }

        if (cursor != null) {
            cursor.close();
        }
        return null;
    }

    public static ArrayList<Uri> insertBulk(Context context, SingleValueModel[] modelList) {
        if (modelList == null) {
            return null;
        }

        // Create ops array for batch insertion
        ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
        // One insert per model, so the batch yields one result per model, in the same order.
        for (SingleValueModel model : modelList) {
            ops.add(ContentProviderOperation
                            .newInsert(TitleProviderContract.TitleProv.CONTENT_URI)
                            .withYieldAllowed(true)
                            .withValues(TitleCRUD.intoContentValues(model)).build()
            );
        }

        ArrayList<Uri> uris = new ArrayList<Uri>();
        try {
            ContentProviderResult[] result = context.getContentResolver()
                    .applyBatch("com.jalvovex.core.provider.TitleProvider", ops);

            // Collects each new row's URI; on RemoteException or OperationApplicationException the
            // method returns null rather than a partial list.
            for(ContentProviderResult res : result) {
                uris.add(res.uri);
            }

            return uris;
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }

        return null;
    }

    private static ContentValues intoContentValues(SingleValueModel model) {
        // Only Value is written; the provider supplies the row id that get later looks up.
        ContentValues values = new ContentValues();
        values.put("Value", model.getValue());
        return values;
    }
}
