/*
 * Static helpers for a link table pairing a contact__id with an entity_id and an integer
 * entry_type, reached through a content provider. insert writes one link row in a single-operation
 * batch, and the deprecated lookup reads the first link stored for a given contact.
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

import com.jalvovex.core.poseidon.sync.contact.contacttoentity.ContactToEntityProviderContract;

import java.util.ArrayList;

public class ContactToEntityCURD {


    /**
     * Returns the new row's URI, or null if applyBatch throws; the exception is only printed.
     */
    public static Uri insert(Context context, String contact__id, String entity_id, int entry_type) {
        ContentValues values = new ContentValues();
        values.put("contact__id", contact__id);
        values.put("entity_id", entity_id);
        values.put("entry_type", entry_type);

        ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
        ops.add(ContentProviderOperation.newInsert(ContactToEntityProviderContract.ContactToEntityProv.CONTENT_URI)
                .withYieldAllowed(true)
                .withValues(values)
                .build());

        Uri result = null;
        ContentProviderResult[] results = null;
        try {
            results = context.getContentResolver().applyBatch("com.jalvovex.core.provider.ContactToEntityProvider", ops);
            result = results[0].uri;
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }

        return result;
    }

    @Deprecated
    public static String[] getEntity_IDForPost(Context context, String contact__id) {

        String[] result = null;
        // Queries BASE_CONTENT_URI and projects only entity_id and entry_type.
        Cursor cursor = context.getContentResolver().query(ContactToEntityProviderContract.BASE_CONTENT_URI,
                new String[]{"entity_id", "entry_type"},
                "contact__id = ? ",
                new String[]{contact__id},
                null);
        if (cursor != null && cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                // Packs the first match into a two-element array, entity_id then entry_type as
                // decimal text, e.g. {"abc", "2"}; null is returned when no row matches.
                result = new String[]{cursor.getString(cursor.getColumnIndex("entity_id")),
                        String.valueOf(cursor.getInt(cursor.getColumnIndex("entry_type")))};
            }
            cursor.close();
        }

        return result;
    }
}
