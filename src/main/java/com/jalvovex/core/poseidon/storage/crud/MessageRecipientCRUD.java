/*
 * Stores and reads message recipients through the content provider behind MessageRecipientProv,
 * each row holding a message_id, a Text and a Value. Single rows and lists are inserted with
 * applyBatch against the named provider authority, with exceptions caught and turned into a null
 * result. Reads query CONTENT_URI and map rows with intoModel, either one at a time through
 * fromCursor or into an array through arrayFromCursor.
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

import com.jalvovex.core.model.auxilary.MessageRecipientModel;
import com.jalvovex.core.poseidon.sync.messaging.recipient.MessageRecipientProviderContract.MessageRecipientProv;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")

public class MessageRecipientCRUD {

    /**
     * Returns the row with the given local _id, or null when the cursor is null or empty.
     */
    public static MessageRecipientModel get(Context context, long _id) {
        Cursor c = context.getContentResolver().query(MessageRecipientProv.CONTENT_URI, //Table
                null, //Columns
                "_id = ? ",//WHERE
                new String[]{Long.toString(_id)}, //WHERE ARGS
                null);
        if (c != null && c.getCount() > 0) {
            c.moveToFirst();

            MessageRecipientModel modelTemp = fromCursor(c);
            c.close();
            return modelTemp;
        }

        return null;
    }

    /**
     * Inserts one recipient and returns the new row's URI, or null when the batch throws.
     */
    public static Uri insert(Context context, MessageRecipientModel messageRecipientModel) {

        ArrayList<ContentProviderOperation> cpo = new ArrayList<>();
        cpo.add(ContentProviderOperation.newInsert(MessageRecipientProv.CONTENT_URI)
                .withYieldAllowed(true)
                .withValues(intoContentValues(messageRecipientModel))
                .build());
        try {
            ContentProviderResult[] opResult = context.getContentResolver().applyBatch("com.jalvovex.core.provider.MessageRecipientProvider", cpo);
            return opResult[0].uri;
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Inserts all recipients in a single batch and returns their URIs in input order, since
     * results match operation order; returns null for a null list or a failed batch.
     */
    public static ArrayList<Uri> insertBulk(Context context, List<MessageRecipientModel> mMessageRecipientModel) {

        if (mMessageRecipientModel == null) {
            return null;
        }

        ArrayList<ContentProviderOperation> cpo = new ArrayList<>();

        for (MessageRecipientModel MRModel : mMessageRecipientModel) {
            cpo.add(ContentProviderOperation.newInsert(MessageRecipientProv.CONTENT_URI)
                    .withYieldAllowed(true)
                    .withValues(intoContentValues(MRModel))
                    .build());
        }
        try {
            ContentProviderResult[] opResult = context.getContentResolver()
                    .applyBatch("com.jalvovex.core.provider.MessageRecipientProvider", cpo);

            // Extract the uris of the new records
            ArrayList<Uri> newUris = new ArrayList<>();
            for(ContentProviderResult res : opResult){
                newUris.add(res.uri);
            }

            return newUris;
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Only the three data columns are written; the provider assigns _id.
     */
    private static ContentValues intoContentValues(MessageRecipientModel messageModelSingle) {
        ContentValues values = new ContentValues();
        values.put("message_id", messageModelSingle.getMessage_id());
        values.put("Text", messageModelSingle.getText());
        values.put("Value", messageModelSingle.getValue());

        return values;
    }

    public static MessageRecipientModel fromCursor(Cursor cursorInfo) {
        if (cursorInfo != null) {
            return intoModel(cursorInfo);
        }
        return null;
    }

    /**
     * Reads the cursor's current row, including _id, without moving the cursor.
     */
    private static MessageRecipientModel intoModel(Cursor c) {
        MessageRecipientModel model = new MessageRecipientModel();
        model.set_id(c.getLong(c.getColumnIndex("_id")));
        model.setText(c.getString(c.getColumnIndex("Text")));
        model.setValue(c.getString(c.getColumnIndex("Value")));
        model.setMessage_id(c.getString(c.getColumnIndex("message_id")));

        return model;
    }

    /**
     * Sizes the array from getCount, rewinds to the first row and fills one slot per row, stopping
     * early if moveToNext fails. The cursor is closed here.
     */
    public static MessageRecipientModel[] arrayFromCursor(Cursor cursor) {
        MessageRecipientModel[] newArray = new MessageRecipientModel[cursor.getCount()];

        // Fill the array with all the data
        cursor.moveToFirst();
        for (int i = 0; i < cursor.getCount(); i++ ) {
            newArray[i] = intoModel(cursor);
            if (!cursor.moveToNext())
                break;
        }
        cursor.close();

        return newArray;
    }

    /**
     * Returns every recipient whose message_id matches, or null rather than an empty array when
     * there are none.
     */
    public static MessageRecipientModel[] getAllForMessage(Context context, String Message_ID) {

        Cursor c = context.getContentResolver().query(MessageRecipientProv.CONTENT_URI, //Table
                null, //Columns
                "message_id = ? ", //WHERE
                new String[]{Message_ID}, //WHERE ARGS
                null);

        if (c != null && c.getCount() > 0) {
            c.moveToFirst();

            MessageRecipientModel[] array = arrayFromCursor(c);
            c.close();
            return array;

        }
        return null;
    }

}
