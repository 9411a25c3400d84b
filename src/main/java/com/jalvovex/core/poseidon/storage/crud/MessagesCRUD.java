/*
 * Reads and writes message rows through the message content provider, converting between
 * MessageModel objects and provider rows. Every write builds a list of ContentProviderOperation
 * entries and sends it with applyBatch to the provider authority; reads query CONTENT_URI and turn
 * rows into models via fromCursor and intoModel, which also loads each message's recipients from
 * MessageRecipientCRUD. After a successful insert or update, the recipient list is stored through
 * MessageRecipientCRUD, each recipient stamped with the message's Message_ID. Provider failures
 * from applyBatch are caught, printed, and reported as 0, false or null instead of being thrown.
 */
package com.jalvovex.core.poseidon.storage.crud;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;

import com.jalvovex.core.global.Enums;
import com.jalvovex.core.model.MessageModel;
import com.jalvovex.core.model.auxilary.MessageRecipientModel;
import com.jalvovex.core.poseidon.sync.messaging.MessageProviderContract;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * All members are static and share no state; each call takes a fresh ContentResolver from the
 * given Context.
 */
public class MessagesCRUD {
    // SELECT operations

    public static MessageModel get(Context ctx, String _MessageID) {
        // Looks up a message by its Message_ID and maps the first matching row to a model, or
        // returns null when the query yields no cursor or no rows.
        ContentResolver resolver = ctx.getContentResolver();
        MessageModel model = null;
        Cursor c = resolver.query(
                MessageProviderContract.MessageProv.CONTENT_URI,
                null,
                "Message_ID = ? ",
                new String[]{_MessageID},
                null
        );
        // The count check comes before moveToFirst so fromCursor is never handed a cursor with no
        // current row.
        if ((c != null) && (c.getCount() > 0)) {
            c.moveToFirst();
            model = MessagesCRUD.fromCursor(ctx, c);
            c.close();
        }
        return model;
    }

    /**
     * Same lookup keyed on the local SQLite _id instead; the long goes in as a string selection
     * argument, so 42 becomes "42".
     */
    public static MessageModel get(Context ctx, long _id) {
        ContentResolver resolver = ctx.getContentResolver();
        MessageModel model = null;
        Cursor c = resolver.query(
                MessageProviderContract.MessageProv.CONTENT_URI,
                null,
                "_id = ? ",
                new String[]{Long.toString(_id)},
                null
        );
        if ((c != null) && (c.getCount() > 0)) {
            c.moveToFirst();
            model = MessagesCRUD.fromCursor(ctx, c);
            c.close();
        }
        return model;
    }

    // DELETE operations

    public static int remove(Context ctx, String _MessageID) {
        // Deletes one message by Message_ID: the URI is built from the row's local _id, looked up
        // first through getSqlite_ID, and the selection narrows the delete again on Message_ID.
        ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
        // withExpectedCount(1) makes the batch throw OperationApplicationException if the delete
        // touches any count other than one row, which is caught below and yields 0.
        ops.add(
                ContentProviderOperation.newDelete(
                        MessageProviderContract.MessageProv.makeURI(getSqlite_ID(ctx, _MessageID))
                )
                        .withExpectedCount(1)
                        .withYieldAllowed(true)
                        .withSelection("Message_ID = ? ", new String[]{_MessageID})
                        .build()
        );
        int affectedRows = 0;
        try {
            // The batch has one operation, so result[0] carries its affected row count.
            ContentProviderResult[] result = ctx.getContentResolver().applyBatch("com.jalvovex.core.provider.MessageProvider", ops);
            affectedRows = result[0].count;
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }
        return affectedRows;
    }

    /**
     * Deletes the messages of one list type; the switch sets at most one of the three flags, and a
     * list type not matched by a case leaves all of them false.
     */
    public static int removeAllInCategory(Context ctx, Enums.MessageListType listType) {
        ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();

        Boolean storeinbox = false;
        Boolean storesent = false;
        Boolean storetrash = false;

        switch (listType) {
            case Inbox:
                storeinbox = true;
                break;
            case Sent:
                storesent = true;
                break;
            case Trash:
                storetrash = true;
                break;
        }

        // No expected count here, because the number of rows in a category is open.
        ContentProviderOperation.Builder builder = ContentProviderOperation.newDelete(
                MessageProviderContract.MessageProv.CONTENT_URI)
                .withYieldAllowed(true);

        // The selection is a bare column name, so rows are matched where that store column is
        // truthy, for example Inbox gives the selection "store_inbox"; withSelection replaces any
        // earlier selection, and only one of these three calls can run.
        if (storeinbox) {
            builder.withSelection("store_inbox", null);
        }

        if (storesent) {
            builder.withSelection("store_sent", null);
        }

        if (storetrash) {
            builder.withSelection("store_trash", null);
        }

        ops.add(builder.build());

        int affectedRows = 0;
        try {
            ContentProviderResult[] result = ctx.getContentResolver().applyBatch("com.jalvovex.core.provider.MessageProvider", ops);
            // The count is what the provider reports for this single delete, or 0 if the batch
            // failed.
            affectedRows = result[0].count;
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }
        return affectedRows;
    }

    /**
     * Issues a delete on CONTENT_URI with no selection or expected count and returns the
     * provider's row count, or 0 on failure.
     */
    public static int removeAll(Context ctx) {
        ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
        ops.add(
                ContentProviderOperation.newDelete(
                        MessageProviderContract.MessageProv.CONTENT_URI
                )
                        .withYieldAllowed(true)
                        .build()
        );
        int affectedRows = 0;
        try {
            ContentProviderResult[] result = ctx.getContentResolver().applyBatch("com.jalvovex.core.provider.MessageProvider", ops);
            affectedRows = result[0].count;
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }
        return affectedRows;
    }

    // UPDATE operations
    public static Uri updateColumn(Context ctx, String colName, Object value, Long sqlite_id) {
        // Sets one column on one row addressed by local _id; the row URI is returned on success
        // and null when the batch fails.
        Uri resultUri = MessageProviderContract.MessageProv.makeURI(sqlite_id);
        ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
        // The value is passed as a plain Object to withValue, so it has to be a type ContentValues
        // accepts; the expected count of 1 turns a missing row into a failure and a null result.
        ops.add(
                ContentProviderOperation.newUpdate(resultUri)
                        .withExpectedCount(1)
                        .withYieldAllowed(true)
                        .withValue(colName, value)
                        .withSelection("_id = ? ", new String[]{String.valueOf(sqlite_id)})
                        .build()
        );
        try {
            ctx.getContentResolver().applyBatch("com.jalvovex.core.provider.MessageProvider", ops);
        } catch (RemoteException e) {
            e.printStackTrace();
            resultUri = null;
        } catch (OperationApplicationException e) {
            e.printStackTrace();
            resultUri = null;
        }
        return resultUri;
    }

    public static boolean update(Context ctx, MessageModel _model) {
        ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
        ContentValues values = MessagesCRUD.intoContentValues(_model);
        // Null entries are stripped so the update writes only the fields the model holds; a null
        // field leaves the stored column as it is instead of clearing it, and removing through the
        // key-set iterator drops the key from values itself.
        Iterator<String> itr = values.keySet().iterator();
        while (itr.hasNext()) {
            Object value = values.get(itr.next());
            if (value == null) {
                itr.remove();
            }
        }
        ops.add(
                ContentProviderOperation.newUpdate(
                        MessageProviderContract.MessageProv.CONTENT_URI
                )
                        .withExpectedCount(1)
                        .withYieldAllowed(true)
                        .withValues(values)
                        .withSelection("Message_ID = ? ", new String[]{_model.getMessage_ID()})
                        .build()
        );
        boolean flag = false;
        try {
            ctx.getContentResolver().applyBatch("com.jalvovex.core.provider.MessageProvider", ops);
            // The result becomes true once the message row is updated; recipients are written
            // after this, each stamped with the message's Message_ID so they link back to it.
            flag = true;

            // insert messageTo list

            if (_model.getMessageToList() != null) {
                List<MessageRecipientModel> messageToList = _model.getMessageToList();

                for (MessageRecipientModel messageTo : messageToList) {
                    messageTo.setMessage_id(_model.getMessage_ID());
                    MessageRecipientCRUD.insert(ctx, messageTo);

                }
            }

            // End insert messageTo list

        } catch (RemoteException e) {
            e.printStackTrace();
            flag = false;
        } catch (OperationApplicationException e) {
            e.printStackTrace();
            flag = false;
        }
        return flag;
    }

    // INSERT operations
    public static Uri insert(Context ctx, MessageModel _model) {
        // Inserts one message and then its recipients, returning the URI the provider gives the
        // new row, or null on failure.
        Uri resultUri;
        ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
        ops.add(
                ContentProviderOperation.newInsert(
                        MessageProviderContract.MessageProv.CONTENT_URI
                )
                        .withYieldAllowed(true)
                        .withValues(MessagesCRUD.intoContentValues(_model))
                        .build()
        );

        try {
            ContentProviderResult[] result = ctx.getContentResolver().applyBatch("com.jalvovex.core.provider.MessageProvider", ops);
            // With a single insert in the batch, result[0].uri is the new row's URI.
            resultUri = result[0].uri;


            // insert messageTo list

            if (_model.getMessageToList() != null) {
                List<MessageRecipientModel> messageToList = _model.getMessageToList();

                for (MessageRecipientModel messageTo : messageToList) {
                    // Recipients are linked by Message_ID, not the new local _id, matching the key
                    // intoModel uses when it loads them back.
                    messageTo.setMessage_id(_model.getMessage_ID());
                    MessageRecipientCRUD.insert(ctx, messageTo);

                }
            }

            // End insert messageTo list

        } catch (RemoteException e) {
            e.printStackTrace();
            resultUri = null;
        } catch (OperationApplicationException e) {
            e.printStackTrace();
            resultUri = null;
        }
        return resultUri;
    }

    /**
     * Inserts all models in one batch and then their recipients; a null list returns null before
     * anything is written.
     */
    public static ArrayList<Uri> insertBulk(Context ctx, List<MessageModel> _list) {
        // return null if list is null
        if (_list == null) return null;


        ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
        // One insert per model in list order, so result[i] belongs to _list.get(i) and the
        // returned URIs follow the input order.
        for (MessageModel _model : _list) {
            ops.add(
                    ContentProviderOperation.newInsert(
                            MessageProviderContract.MessageProv.CONTENT_URI
                    )
                            .withYieldAllowed(true)
                            .withValues(MessagesCRUD.intoContentValues(_model))
                            .build()
            );
        }
        ArrayList<Uri> _insertedUriList = new ArrayList<Uri>();
        try {
            ContentProviderResult[] result = ctx.getContentResolver().applyBatch("com.jalvovex.core.provider.MessageProvider", ops);
            for (ContentProviderResult res : result) {
                _insertedUriList.add(res.uri);
            }

            // insert messageTo list


            for (MessageModel msgModel : _list) {


                if (msgModel.getMessageToList() != null) {
                    List<MessageRecipientModel> messageToList = msgModel.getMessageToList();

                    for (MessageRecipientModel messageTo : messageToList) {
                        messageTo.setMessage_id(msgModel.getMessage_ID());
                        MessageRecipientCRUD.insert(ctx, messageTo);

                    }
                }
            }

            // End insert messageTo list


        } catch (RemoteException e) {
            e.printStackTrace();
            // Null marks failure, which callers can tell apart from an empty list.
            _insertedUriList = null;
        } catch (OperationApplicationException e) {
            e.printStackTrace();
            _insertedUriList = null;
        }
        return _insertedUriList;
    }

    // Helper stuff
    public static Long getSqlite_ID(Context ctx, String _MessageID) {
        // Resolves a Message_ID to the local _id, projecting only that column; null comes back
        // when no row matches, and remove uses this to build its row URI.
        ContentResolver resolver = ctx.getContentResolver();
        Long id = null;
        Cursor c = resolver.query(
                MessageProviderContract.MessageProv.CONTENT_URI,
                new String[]{"_id"},
                "Message_ID = ? ",
                new String[]{_MessageID},
                null
        );
        // moveToFirst returns false on an empty cursor, so no separate count check is needed here.
        if ((c != null) && c.moveToFirst()) {
            int idColIndex = c.getColumnIndex("_id");
            id = c.getLong(idColIndex);
            c.close();
        }
        return id;
    }

    private static ContentValues intoContentValues(MessageModel _model) {
        // Puts every model field under its column name, nulls included, so insert writes explicit
        // nulls while update strips them first.
        ContentValues values = new ContentValues();
        values.put("CreatedOn", _model.getCreatedOn());
        values.put("CreatedBy_ID", _model.getCreatedBy_ID());
        values.put("LastUpdated", _model.getLastUpdated());
        values.put("LastUpdatedBy_ID", _model.getLastUpdatedBy_ID());
        values.put("RecordTimeStamp", _model.getRecordTimeStamp());
        values.put("MyState", _model.getMyState());
        values.put("RetrievalTimeStamp", _model.getRetrievalTimeStamp());
        values.put("STATUS", _model.getStatus() );
        values.put("Message_ID", _model.getMessage_ID());
        values.put("MessageDate", _model.getMessageDate());
        values.put("MessageFrom_ID", _model.getMessageFrom_ID());
        values.put("MessageFromID", _model.getMessageFromID());
        values.put("Subject", _model.getSubject());
        values.put("NoOfAttachments", _model.getNoOfAttachments());
        values.put("MessageBody", _model.getMessageBody());
        values.put("TrashType", _model.getTrashType());
        // The three store flags go in as Boolean values; intoModel reads them back by comparing
        // the stored integer with 1.
        values.put("store_inbox", _model.getStoreinbox());
        values.put("store_sent", _model.getStoresent());
        values.put("store_trash", _model.getStoretrash());
        return values;
    }

    public static MessageModel fromCursor(Context ctx,Cursor c) {
        // A null cursor gives null; otherwise the cursor must already sit on a row.
        return (c != null) ? MessagesCRUD.intoModel(ctx,c) : null;
    }

    // populate messageto from the helper table

    private static MessageModel intoModel(Context ctx, Cursor c) {
        // Each column is found by name through getColumnIndex, so the cursor has to include every
        // one of these columns, as the get methods' null projection does by returning all columns.
        MessageModel _model = new MessageModel();
        int idColIndex;

        idColIndex = c.getColumnIndex("_id");
        _model.set_id(c.getLong(idColIndex));
        idColIndex = c.getColumnIndex("CreatedOn");
        _model.setCreatedOn(c.getString(idColIndex));
        idColIndex = c.getColumnIndex("CreatedBy_ID");
        _model.setCreatedBy_ID(c.getString(idColIndex));
        idColIndex = c.getColumnIndex("LastUpdated");
        _model.setLastUpdated(c.getString(idColIndex));
        idColIndex = c.getColumnIndex("LastUpdatedBy_ID");
        _model.setLastUpdatedBy_ID(c.getString(idColIndex));
        idColIndex = c.getColumnIndex("RecordTimeStamp");
        _model.setRecordTimeStamp(c.getString(idColIndex));
        idColIndex = c.getColumnIndex("MyState");
        // The isNull check keeps SQL NULL as null in the nullable Integer field instead of the 0
        // getInt would give.
        _model.setMyState(
                c.isNull(idColIndex) ? null : c.getInt(idColIndex));
        idColIndex = c.getColumnIndex("RetrievalTimeStamp");
        _model.setRetrievalTimeStamp(c.getString(idColIndex));
        idColIndex = c.getColumnIndex("STATUS");
        _model.setStatus(
                c.isNull(idColIndex) ? null : c.getInt(idColIndex));
        idColIndex = c.getColumnIndex("Message_ID");
        _model.setMessage_ID(c.getString(idColIndex));
        idColIndex = c.getColumnIndex("MessageDate");
        _model.setMessageDate(c.getString(idColIndex));
        idColIndex = c.getColumnIndex("MessageFrom_ID");
        _model.setMessageFrom_ID(c.getString(idColIndex));
        idColIndex = c.getColumnIndex("MessageFromID");
        _model.setMessageFromID(c.getString(idColIndex));
        idColIndex = c.getColumnIndex("TrashType");
        _model.setTrashType(c.getInt(idColIndex));
        idColIndex = c.getColumnIndex("MessageBody");
        _model.setMessageBody(c.getString(idColIndex));

        // Recipients come from a second query keyed by this row's Message_ID, so each mapped row
        // costs one extra provider query.
        MessageRecipientModel[] messageRecipientModels = MessageRecipientCRUD.getAllForMessage(ctx,c.getString(c.getColumnIndex("Message_ID")));

        if (messageRecipientModels != null) {

            // Arrays.asList returns a fixed-size list backed by the array, so later attempts to
            // add to or remove from the model's recipient list throw
            // UnsupportedOperationException.
            _model.setMessageToList(Arrays.asList(messageRecipientModels));


        }

        // End populate messageto


        idColIndex = c.getColumnIndex("Subject");
        _model.setSubject(c.getString(idColIndex));
        idColIndex = c.getColumnIndex("NoOfAttachments");
        _model.setNoOfAttachments(
                c.isNull(idColIndex) ? null : c.getInt(idColIndex));
        idColIndex = c.getColumnIndex("store_inbox");
        // NULL stays null, 1 becomes true and any other integer, such as 0, becomes false; the
        // same rule applies to the sent and trash flags below.
        _model.setStoreinbox(c.isNull(idColIndex) ? null : (c.getInt(idColIndex) == 1));

        idColIndex = c.getColumnIndex("store_sent");
        _model.setStoresent(c.isNull(idColIndex) ? null : (c.getInt(idColIndex) == 1));

        idColIndex = c.getColumnIndex("store_trash");
        _model.setStoretrash(c.isNull(idColIndex) ? null : (c.getInt(idColIndex) == 1));

        return _model;
    }
    /**
     * Collects the Message_ID of every row matching the caller's raw selection, in cursor order;
     * the placeholders in _selection must line up with _selectionArgs, and an empty list comes
     * back when nothing matches or the query returns no cursor.
     */
    public static ArrayList<String> getLocalGUIDSet(Context ctx, String _selection, String[] _selectionArgs) {
        ArrayList<String> localGUIDs = new ArrayList<String>();
        ContentResolver resolver = ctx.getContentResolver();
        Cursor c = resolver.query(
                MessageProviderContract.MessageProv.CONTENT_URI,
                new String[]{"Message_ID"},
                _selection,
                _selectionArgs,
                null
        );
        if ((c != null) && (c.getCount() > 0)) {
            // The do-while reads the first row before calling moveToNext, so a single-row result
            // still adds one entry.
            if (c.moveToFirst()) {
                do {
                    localGUIDs.add(c.getString(c.getColumnIndex("Message_ID")));
                } while (c.moveToNext());
            }
            c.close();
        }
        return localGUIDs;
    }
}
