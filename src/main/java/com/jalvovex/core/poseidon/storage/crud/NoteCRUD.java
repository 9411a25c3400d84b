/*
 * Reads and writes note rows through the content resolver and converts between NoteModel and the
 * note provider's columns. The lookups query the provider's content URI and turn the first row
 * into a model through fromCursor and intoModel. Each write builds one operation, or one per model
 * in insertBulk, and runs it through applyBatch against the note provider's authority. Single-row
 * deletes and updates require exactly one affected row, so any other count throws and is reported
 * as 0, null or false. Before inserting, insertBulk fills placeholder tokens in each note's Notes1
 * text. The class holds no state, so calls can come in any order.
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

import com.jalvovex.core.model.auxilary.NoteModel;
import com.jalvovex.core.model.auxilary.NotePlaceHolder;
import com.jalvovex.core.model.auxilary.PlaceHolderType;
import com.jalvovex.core.poseidon.sync.note.NoteProviderContract;
import com.jalvovex.core.ui.notes.NotesListFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class NoteCRUD {
    /**
     * Looks up a note by its local row key and builds the model from the first matching row.
     * Returns null when the query gives no cursor or no rows.
     */
    public static NoteModel get(final Context context, final long _id){
        NoteModel model = null;
        Uri item = NoteProviderContract.NoteProv.CONTENT_URI;
        Cursor cursor = context.getContentResolver().query(item, null, "_id = ? ", new String[]{Long.toString(_id)}, null);
        if (cursor != null && cursor.getCount() > 0){
            cursor.moveToFirst();
            model = NoteCRUD.fromCursor(cursor);
            cursor.close();
        }

        return model;
    }
    /**
     * Works like the _id lookup but keys on the Note_ID column. When several rows share a Note_ID,
     * only the first one the cursor yields is returned.
     */
    public static NoteModel get(final Context context, final String Note_ID){
        NoteModel model = null;
        Uri item = NoteProviderContract.NoteProv.CONTENT_URI;
        String where = "Note_ID = ? ";
        Cursor cursor = context.getContentResolver().query(item, null, where, new String[]{Note_ID}, null);
        if (cursor != null && cursor.getCount() > 0){
            cursor.moveToFirst();
            model = NoteCRUD.fromCursor(cursor);
            cursor.close();
        }

        return model;
    }

    /**
     * Deletes the note whose Note_ID matches. It first resolves the local _id with getSqlite_ID to
     * build the item URI, and it still filters by Note_ID in the selection. Returns the provider's
     * deleted-row count, or 0 when the batch throws.
     */
    public static int remove(final Context context, final String Note_ID){

        ArrayList<ContentProviderOperation> listOperations = new ArrayList<>();

        Long _id = getSqlite_ID(context, Note_ID);
        Uri item = NoteProviderContract.NoteProv.makeURI(_id);

        // withExpectedCount(1) makes applyBatch throw OperationApplicationException unless exactly
        // one row is deleted. For example, a Note_ID that matches no rows throws, the exception is
        // caught below, and the method returns 0 instead of a real count.
        listOperations.add(ContentProviderOperation.newDelete(item)
                .withExpectedCount(1)
                .withYieldAllowed(true)
                .withSelection("Note_ID = ? ", new String[]{Note_ID})
                .build());

        int affectedRows = 0;
        try {
            // applyBatch returns one result per operation in list order. Index 0 is the only
            // delete here, so its count is the number of rows removed.
            affectedRows = context.getContentResolver().applyBatch("com.jalvovex.core.provider.NoteProvider", listOperations)[0].count;
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }

        return affectedRows;

    }
    /**
     * Deletes by local row key under the same expected-count rule. The result is 1 on success and
     * 0 otherwise.
     */
    public static int remove(final Context context, final Long _id){

        ArrayList<ContentProviderOperation> listOperations = new ArrayList<>();

        Uri item = NoteProviderContract.NoteProv.makeURI(_id);

        listOperations.add(ContentProviderOperation.newDelete(item)
                .withExpectedCount(1)
                .withYieldAllowed(true)
                .withSelection("_id = ? ", new String[]{String.valueOf(_id)})
                .build());

        int affectedRows = 0;
        try {
            affectedRows = context.getContentResolver().applyBatch("com.jalvovex.core.provider.NoteProvider", listOperations)[0].count;
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }

        return affectedRows;

    }
    /**
     * Deletes every note row in one operation. No expected count is set, so any number of rows,
     * none included, is accepted and returned as the count.
     */
    public static int removeAll(final Context context){

        ArrayList<ContentProviderOperation> listOperations = new ArrayList<>();

        Uri item = NoteProviderContract.NoteProv.CONTENT_URI;

        listOperations.add(ContentProviderOperation.newDelete(item)
                .withYieldAllowed(true)
                .build());

        int affectedRows = 0;
        try {
            affectedRows = context.getContentResolver().applyBatch("com.jalvovex.core.provider.NoteProvider", listOperations)[0].count;
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }

        return affectedRows;

    }
    /**
     * Writes one value into a single named column of the row with this _id. Returns the item URI
     * when exactly one row was updated, and null when the provider throws or the count is not one.
     */
    public static Uri updateColumn(final Context context, final String columName, final Object newValue, final Long _id) {
        Uri item = NoteProviderContract.NoteProv.makeURI(_id);

        ArrayList<ContentProviderOperation> listOperations = new ArrayList<>();

        listOperations.add(ContentProviderOperation.newUpdate(item)
                .withExpectedCount(1)
                .withYieldAllowed(true)
                .withValue(columName, newValue)
                .withSelection("_id = ? ", new String[]{String.valueOf(_id)})
                .build());

        try {
            context.getContentResolver().applyBatch("com.jalvovex.core.provider.NoteProvider", listOperations);
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        } catch (OperationApplicationException e) {
            e.printStackTrace();
            return null;
        }

        return item;
    }
    /**
     * Updates the row matched by the model's Note_ID, writing only the model's non-null fields.
     * Returns true when exactly one row changed. Returns false on a remote failure or when zero or
     * several rows match, because the expected count of one turns those cases into
     * OperationApplicationException.
     */
    public static boolean update(final Context context, final NoteModel noteModel) {

        ContentValues values = intoContentValues(noteModel);

        /* remove null values */
        Iterator<String> it = values.keySet().iterator();
        // Dropping null entries lets a partly filled model leave those columns as they are instead
        // of setting them to NULL. For example, a model with only Note_ID and Notes1 set writes
        // just those two columns. The iterator's remove deletes the key from values itself.
        while (it.hasNext()) {
            String key = it.next();

            if (values.get(key) == null) {
                it.remove();
            }
        }

        Uri item = NoteProviderContract.NoteProv.CONTENT_URI;

        ArrayList<ContentProviderOperation> listOperations = new ArrayList<>();

        listOperations.add(ContentProviderOperation.newUpdate(item)
                .withExpectedCount(1)
                .withYieldAllowed(true)
                .withValues(values)
				.withSelection("Note_ID = ? ", new String[]{noteModel.getNote_ID()})
                .build());

        try {
            context.getContentResolver().applyBatch("com.jalvovex.core.provider.NoteProvider", listOperations);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        } catch (OperationApplicationException e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }
    /**
     * Inserts every mapped column, nulls included. Returns the URI the provider reports for the
     * new row, or null when the batch throws.
     */
    public static Uri insert(final Context context, final NoteModel noteModel){

        Uri item = NoteProviderContract.NoteProv.CONTENT_URI;

        ArrayList<ContentProviderOperation> listOperations = new ArrayList<>();

        listOperations.add(ContentProviderOperation.newInsert(item)
                .withYieldAllowed(true)
                .withValues(intoContentValues(noteModel))
                .build());

        Uri itemUri = null;
        try {
            ContentProviderResult[] operations = context.getContentResolver().applyBatch("com.jalvovex.core.provider.NoteProvider", listOperations);
            itemUri = operations[0].uri;
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }

        return itemUri;
    }
    /**
     * Fills placeholder tokens in each note's Notes1 text, then inserts all notes in one batch.
     * Returns the inserted URIs in input order, or null for a null list or a failed batch. The
     * filled text is written back into the caller's models through setNotes1.
     */
    public static ArrayList<Uri> insertBulk(final Context context, final List<NoteModel> noteModels) {

        if (noteModels == null) return null;

        Uri item = NoteProviderContract.NoteProv.CONTENT_URI;
        ArrayList<ContentProviderOperation> listOperations = new ArrayList<>();
        for (NoteModel noteModel : noteModels) {
            if (noteModel.notePlaceHolders != null && noteModel.notePlaceHolders.size() > 0) {
                for (NotePlaceHolder placeHolder : noteModel.notePlaceHolders) {
                    // The stored placeholder type is used as an ordinal into
                    // PlaceHolderType.values(), so a number outside that range throws
                    // ArrayIndexOutOfBoundsException. Any constant other than the three cases
                    // below leaves Notes1 unchanged.
                    switch (PlaceHolderType.values()[placeHolder.getPlaceHolderType()]) {
                        // String.replace swaps every occurrence of the login-user token for the
                        // placeholder's value, used as given.
                        case String:
                            noteModel.setNotes1(noteModel.getNotes1().replace("[LOGIN_USER_ID]", placeHolder.getValue()));
                            break;
                        // The value is formatted through fetchNotesDate, and the placeholder's own
                        // text picks the token. Text containing the from-date token fills that
                        // token; otherwise text containing the to-date token fills that one. Text
                        // containing both fills only the from-date token.
                        case Date:
                            String date = NotesListFragment.Companion.fetchNotesDate(placeHolder.getValue(), context);
                            if (placeHolder.getText().contains("[42_FROM_DATE]")) {
                                noteModel.setNotes1(noteModel.getNotes1().replace("[42_FROM_DATE]", date));
                            } else if (placeHolder.getText().contains("[42_TO_DATE]")) {
                                noteModel.setNotes1(noteModel.getNotes1().replace("[42_TO_DATE]", date));
                            }
                            break;
                        // Fills the note-date token with the value formatted by the same
                        // fetchNotesDate call.
                        case DateTime:
                            String datetime = NotesListFragment.Companion.fetchNotesDate(placeHolder.getValue(), context);
                            noteModel.setNotes1(noteModel.getNotes1().replace("[42_NOTE_DATE]", datetime));
                            break;
                    }
                }
            }
            // Operations are added in input order, so batch result i belongs to model i.
            listOperations.add(ContentProviderOperation.newInsert(item)
                    .withYieldAllowed(true)
                    .withValues(intoContentValues(noteModel))
                    .build());
        }

        try {
            ContentProviderResult[] operations = context.getContentResolver().applyBatch("com.jalvovex.core.provider.NoteProvider", listOperations);
            ArrayList<Uri> uris = new ArrayList<>();
            for (ContentProviderResult operation : operations) {
                uris.add(operation.uri);
            }

            return uris;
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Resolves a Note_ID to the provider's local _id, projecting only the _id column. Returns the
     * first match, or null when nothing matches or no cursor comes back.
     */
    public static Long getSqlite_ID(final Context context, final String Note_ID){
        Long id = null;
        Uri uri = NoteProviderContract.NoteProv.CONTENT_URI;
        String where = "Note_ID = ? ";
        Cursor cursor = context.getContentResolver().query(uri, new String [] {"_id"}, where, new String[]{Note_ID}, null);

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                id = cursor.getLong(cursor.getColumnIndex("_id"));
                cursor.close();
            }
        }

        return id;
    }

    /**
     * Maps model getters onto columns of the same names. _id and HasLinkedFiles are not included,
     * so inserts and updates built from these values do not set them. Null getters stay as null
     * entries; update strips them and insert keeps them.
     */
    private static ContentValues intoContentValues(final NoteModel noteModel){
        ContentValues values = new ContentValues();
        values.put("Note_ID", noteModel.getNote_ID());
        values.put("EntryType", noteModel.getEntryType());
        values.put("NoteDate", noteModel.getNoteDate());
        values.put("RecordedBy_ID", noteModel.getRecordedBy_ID());
        values.put("ReportedBy_ID", noteModel.getReportedBy_ID());
        values.put("Notes1", noteModel.getNotes1());
        values.put("Notes2", noteModel.getNotes2());
        values.put("NoteStatus_ID", noteModel.getNoteStatus_ID());
        values.put("LinkedRecord_ID", noteModel.getLinkedRecord_ID());
        values.put("NoteCategory_ID", noteModel.getNoteCategory_ID());
        values.put("Owner_ID", noteModel.getOwner_ID());
        values.put("OwnerID", noteModel.getOwnerID());
        values.put("OwnerTypeLabel", noteModel.getOwnerTypeLabel());
        values.put("RecordedByID", noteModel.getRecordedByID());
        values.put("ReportedByID", noteModel.getReportedByID());
        values.put("NoteCategoryID", noteModel.getNoteCategoryID());
        values.put("CreatedOn", noteModel.getCreatedOn());
        values.put("CreatedBy_ID", noteModel.getCreatedBy_ID());
        values.put("LastUpdated", noteModel.getLastUpdated());
        values.put("LastUpdatedBy_ID", noteModel.getLastUpdatedBy_ID());
        values.put("RecordTimeStamp", noteModel.getRecordTimeStamp());
        values.put("MyState", noteModel.getMyState());
        values.put("RetrievalTimeStamp", noteModel.getRetrievalTimeStamp());
        return values;
    }

    /**
     * Builds a model from the cursor's current row without moving or closing the cursor. A null
     * cursor yields null. The caller must first place the cursor on a row, as get does with
     * moveToFirst.
     */
    public static NoteModel fromCursor(final Cursor c) {
        NoteModel model = null;
        if (c != null){
            model = intoModel(c);
        }
        return model;
    }

    /**
     * Reads each column by name, so the cursor's projection must include every column named here.
     * Nullable integers are checked with isNull first, so a NULL column gives null rather than a
     * number. HasLinkedFiles becomes TRUE for 1, FALSE for any other number, and null for NULL.
     */
    private static NoteModel intoModel(final Cursor c) {
        NoteModel noteModel = new NoteModel();
        noteModel.set_id(c.getLong(c.getColumnIndex("_id")));
        noteModel.setNote_ID(c.getString(c.getColumnIndex("Note_ID")));
        noteModel.setEntryType(c.isNull(c.getColumnIndex("EntryType")) ? null : c.getInt(c.getColumnIndex("EntryType")));
        noteModel.setNoteDate(c.getString(c.getColumnIndex("NoteDate")));
        noteModel.setRecordedBy_ID(c.getString(c.getColumnIndex("RecordedBy_ID")));
        noteModel.setReportedBy_ID(c.getString(c.getColumnIndex("ReportedBy_ID")));
        noteModel.setNotes1(c.getString(c.getColumnIndex("Notes1")));
        noteModel.setNotes2(c.getString(c.getColumnIndex("Notes2")));
        noteModel.setNoteStatus_ID(c.getString(c.getColumnIndex("NoteStatus_ID")));
        noteModel.setLinkedRecord_ID(c.getString(c.getColumnIndex("LinkedRecord_ID")));
        noteModel.setHasLinkedFiles(c.isNull(c.getColumnIndex("HasLinkedFiles")) ? null : (c.getInt(c.getColumnIndex("HasLinkedFiles")) == 1) ? Boolean.TRUE : Boolean.FALSE);
        noteModel.setNoteCategory_ID(c.getString(c.getColumnIndex("NoteCategory_ID")));
        noteModel.setOwner_ID(c.getString(c.getColumnIndex("Owner_ID")));
        noteModel.setOwnerID(c.getString(c.getColumnIndex("OwnerID")));
        noteModel.setOwnerTypeLabel(c.getString(c.getColumnIndex("OwnerTypeLabel")));
        noteModel.setRecordedByID(c.getString(c.getColumnIndex("RecordedByID")));
        noteModel.setReportedByID(c.getString(c.getColumnIndex("ReportedByID")));
        noteModel.setNoteCategoryID(c.getString(c.getColumnIndex("NoteCategoryID")));
        noteModel.setCreatedOn(c.getString(c.getColumnIndex("CreatedOn")));
        noteModel.setCreatedBy_ID(c.getString(c.getColumnIndex("CreatedBy_ID")));
        noteModel.setLastUpdated(c.getString(c.getColumnIndex("LastUpdated")));
        noteModel.setLastUpdatedBy_ID(c.getString(c.getColumnIndex("LastUpdatedBy_ID")));
        noteModel.setRecordTimeStamp(c.getString(c.getColumnIndex("RecordTimeStamp")));
        noteModel.setMyState(c.isNull(c.getColumnIndex("MyState")) ? null : c.getInt(c.getColumnIndex("MyState")));
        noteModel.setRetrievalTimeStamp(c.getString(c.getColumnIndex("RetrievalTimeStamp")));
        return noteModel;
    }

    /**
     * Converts every row into an array in cursor order, then closes the cursor, so the caller must
     * not use the cursor afterwards. An empty cursor yields a zero-length array. The moveToNext
     * check ends the loop early if the cursor runs out before getCount rows.
     */
    public static NoteModel[] arrayFromCursor(final Cursor c) {
        NoteModel[] models = new NoteModel[c.getCount()];
        c.moveToFirst();
        for (int idx=0; idx<c.getCount(); idx++){
            models[idx] = intoModel(c);
            if (!c.moveToNext()){
                break;
            }
        }
        c.close();
        return models;
    }
}
