/*
 * Maps GroupModel objects to and from rows of the group content provider with static methods that
 * share no state between calls. Lookups query CONTENT_URI by _id, Group_ID, GroupID or entry type,
 * move to the first row and map it through fromCursor and intoModel. getAllCursor instead returns
 * an open cursor that the caller reads and closes. Writes build a ContentProviderOperation batch
 * and send it to the provider authority with applyBatch; RemoteException and
 * OperationApplicationException are reported only as a stack trace and a 0, false or null result.
 * getSqlite_ID resolves a Group_ID to the local _id that row URIs need.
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

import com.jalvovex.core.model.auxilary.GroupModel;
import com.jalvovex.core.poseidon.sync.group.GroupProviderContract;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Class to interact with the Group ContentProvider
 */
public class GroupCRUD {

    /**
     * Get the Group
     *
     * @param context
     * @param sqlite_id
     * @return an instance of GroupModel or NULL
     */
    public static GroupModel get(Context context, long sqlite_id) {

        // A null projection returns all columns, which intoModel reads by name; for both an empty
        // result and a null cursor, result stays null and no cursor is left open.
        Cursor cursor = context.getContentResolver().query(GroupProviderContract.GroupProv.CONTENT_URI, null, "_id = ? ", new String[]{Long.toString(sqlite_id)}, null);
        GroupModel result = null;

        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            result = GroupCRUD.fromCursor(cursor);
            cursor.close();
        } else if (cursor != null) {
            cursor.close();
        }
        return result;
    }

    /**
     * Get the Group whose GroupID equals the given name
     *
     * @param context
     * @param groupName
     * @return an instance of GroupModel or NULL
     */
    public static GroupModel getGroupIdForName(Context context, String groupName) {

        // Matches on the GroupID column rather than Group_ID; if several rows share the name, only
        // the first is returned.
        Cursor cursor = context.getContentResolver().query(GroupProviderContract.GroupProv.CONTENT_URI, null, "GroupID = ? ", new String[]{groupName}, null);

        GroupModel result = null;

        if (cursor != null && cursor.getCount() > 0) {

            cursor.moveToFirst();
            result = GroupCRUD.fromCursor(cursor);
            cursor.close();
        } else if (cursor != null) {
            cursor.close();
        }
        return result;

    }

    /**
     * Get the active system Group for an entry type. The isActive and isSystem
     * arguments are not used; both are always matched as true.
     *
     * @param context
     * @return an instance of GroupModel or NULL
     */
    public static GroupModel getGroupIdForDefault(Context context, Integer entryType, boolean isActive, boolean isSystem) {

        // The entry type is sent as its decimal string and compared with EntryType, while IsActive
        // and IsSystem are fixed to "1"; for entry type 3 the arguments are "3", "1", "1".
        Cursor cursor = context.getContentResolver().query(GroupProviderContract.GroupProv.CONTENT_URI, null, "EntryType = ?  AND IsActive"
                + " = ?  AND IsSystem = ? ", new String[]{String.valueOf(entryType), "1","1"}, null);

        GroupModel result = null;

        if (cursor != null && cursor.getCount() > 0) {

            cursor.moveToFirst();
            result = GroupCRUD.fromCursor(cursor);
            cursor.close();
        } else if (cursor != null) {
            cursor.close();
        }
        return result;

    }

    /**
     * Get the Group
     *
     * @param context
     * @param guid
     * @return an instance of GroupModel or NULL
     */
    public static GroupModel get(Context context, String guid) {

        // Matches on Group_ID, the same column that getSqlite_ID and remove(String) use to
        // identify a group.
        Cursor cursor = context.getContentResolver().query(GroupProviderContract.GroupProv.CONTENT_URI, null, "Group_ID = ? ", new String[]{guid}, null);
        GroupModel result = null;

        if (cursor != null && cursor.getCount() > 0) {

            cursor.moveToFirst();
            result = GroupCRUD.fromCursor(cursor);
            cursor.close();
        } else if (cursor != null) {
            cursor.close();
        }
        return result;

    }

    /**
     * Returns the cursor still open and already moved to its first row; the caller owns it and
     * must close it.
     */
    public static Cursor getAllCursor(Context context, String sortField, String sortOrder) {
        Cursor cursor = null;
        // Sorting applies only when both parts are given, joined with a space into the sort order
        // text, so "GroupID" and "ASC" give "GroupID ASC"; if either is null, no sort order is
        // passed.
        if (sortField != null && sortOrder != null)
            cursor = context.getContentResolver().query(GroupProviderContract.GroupProv.CONTENT_URI, null, null, null, sortField + " " + sortOrder);
        else
            cursor = context.getContentResolver().query(GroupProviderContract.GroupProv.CONTENT_URI, null, null, null, null);

        // On an empty result moveToFirst just returns false, and the cursor is still returned.
        if (cursor != null)
            cursor.moveToFirst();

        return cursor;
    }

    /**
     * Projects count(*), which produces exactly one row whatever the selection matches; column 0
     * holds the count, 0 when nothing matches.
     */
    public static int getCount(Context context, String selection, String[] selectionArgs) {
        Cursor cursor = context.getContentResolver().query(GroupProviderContract.GroupProv.CONTENT_URI, new String[]{"count(*) AS count"}, selection, selectionArgs, null);
        cursor.moveToFirst();
        int result = cursor.getInt(0);
        cursor.close();
        return result;
    }

    /**
     * Resolves the Group_ID to the local _id with an extra query to build the row URI, then
     * deletes with the Group_ID selection as well. withExpectedCount(1) makes applyBatch throw
     * unless exactly one row is deleted, so a group that does not exist returns 0.
     */
    public static int remove(Context context, String uid) {

        ArrayList<ContentProviderOperation> batch = new ArrayList<ContentProviderOperation>();
        batch.add(ContentProviderOperation
                .newDelete(GroupProviderContract.GroupProv.makeURI(GroupCRUD.getSqlite_ID(context, uid)))
                .withExpectedCount(1)
                .withYieldAllowed(true)
                .withSelection("Group_ID = ? ", new String[]{uid})
                .build());

        try {
            ContentProviderResult[] results = context.getContentResolver().applyBatch("com.jalvovex.core.provider.GroupProvider", batch);
            // A one-operation batch returns one result, whose count is the number of rows deleted.
            return results[0].count;
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }
        return 0;

    }

    /**
     * Deletes by local _id; if no row has that _id, the expected count fails and 0 is returned.
     */
    public static int remove(Context context, Long sqlite_id) {
        ArrayList<ContentProviderOperation> batch = new ArrayList<ContentProviderOperation>();
        batch.add(ContentProviderOperation
                .newDelete(GroupProviderContract.GroupProv.makeURI(sqlite_id))
                .withExpectedCount(1)
                .withYieldAllowed(true)
                .withSelection("_id = ? ", new String[]{String.valueOf(sqlite_id)})
                .build());

        try {
            ContentProviderResult[] results = context.getContentResolver().applyBatch("com.jalvovex.core.provider.GroupProvider", batch);
            return results[0].count;
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }
        return 0;

    }

    /**
     * No selection and no expected count, so every row is deleted and an empty table simply
     * returns 0.
     */
    public static int removeAll(Context context) {
        ArrayList<ContentProviderOperation> batch = new ArrayList<ContentProviderOperation>();
        batch.add(ContentProviderOperation
                .newDelete(GroupProviderContract.GroupProv.CONTENT_URI)
                .withYieldAllowed(true)
                .build());

        try {
            ContentProviderResult[] results = context.getContentResolver().applyBatch("com.jalvovex.core.provider.GroupProvider", batch);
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
     */
    public static Uri updateColumn(Context context, String columnName, Object newValue, Long sqliteId) {
        // The URI built here is both the update target and the value returned on success.
        Uri uri = GroupProviderContract.GroupProv.makeURI(sqliteId);
        ArrayList<ContentProviderOperation> batch = new ArrayList<ContentProviderOperation>();
        batch.add(ContentProviderOperation
                .newUpdate(uri)
                .withExpectedCount(1)
                .withYieldAllowed(true)
                .withValue(columnName, newValue)
                .withSelection("_id = ? ", new String[]{String.valueOf(sqliteId)})
                .build());

        try {
            context.getContentResolver().applyBatch("com.jalvovex.core.provider.GroupProvider", batch);
            // Reaching this line means the expected count of one was met; otherwise applyBatch
            // throws and null is returned.
            return uri;

        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Updates the group entry matching the model's Group_ID; null values are left unchanged.
     */
    public static boolean update(Context context, GroupModel groupModel) {
        // Stays false unless applyBatch completes, which with withExpectedCount(1) requires
        // exactly one row with the model's Group_ID.
        boolean isUpdated = false;

        ContentValues values = intoContentValues(groupModel);
        // Remove null values
        for (Iterator<String> i = values.keySet().iterator(); i.hasNext(); ) {
            // Null entries are dropped, so a partly filled model changes only the columns it sets;
            // this method cannot set a column back to null.
            if (values.get(i.next()) == null)
                i.remove();
        }

        ArrayList<ContentProviderOperation> batch = new ArrayList<ContentProviderOperation>();
        // The update targets the whole table and is narrowed only by the Group_ID selection, so
        // the model must carry that id.
        batch.add(ContentProviderOperation
                .newUpdate(GroupProviderContract.GroupProv.CONTENT_URI)
                .withExpectedCount(1)
                .withYieldAllowed(true)
                .withValues(values)
                .withSelection("Group_ID = ? ", new String[]{groupModel.getGroup_ID()})
                .build());

        try {
            context.getContentResolver().applyBatch("com.jalvovex.core.provider.GroupProvider", batch);
            isUpdated = true;

        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }
        return isUpdated;

    }

    /**
     * Insert a new entry in the DB
     *
     * @param context
     * @param groupModel not null, not SQLite
     * @return Uri or null (in case of error)
     */
    public static Uri insert(Context context, GroupModel groupModel) {

        ArrayList<ContentProviderOperation> batch = new ArrayList<ContentProviderOperation>();
        // Nulls are not stripped here, so unset model fields are written as null.
        batch.add(ContentProviderOperation
                .newInsert(GroupProviderContract.GroupProv.CONTENT_URI)
                .withYieldAllowed(true)
                .withValues(intoContentValues(groupModel))
                .build());

        try {
            ContentProviderResult[] results = context.getContentResolver().applyBatch("com.jalvovex.core.provider.GroupProvider", batch);
            // results[0].uri is the URI the provider returned for the new row.
            return results[0].uri;

        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Insert new Groups in the DB
     *
     * @param context
     * @param models  the models to insert
     * @return list of Uris, or null if the models are null or on error
     */
    public static ArrayList<Uri> insertBulk(Context context, List<GroupModel> models) {

        // A null list returns null without calling the provider; an empty list builds an empty
        // batch.
        if (models == null)
            return null;

        ArrayList<ContentProviderOperation> batch = new ArrayList<ContentProviderOperation>();

        // Builds one insert per model in list order, all applied in a single applyBatch call;
        // withYieldAllowed lets the provider yield its transaction between operations of a long
        // batch.
        for (GroupModel groupModel : models) {
            batch.add(ContentProviderOperation
                    .newInsert(GroupProviderContract.GroupProv.CONTENT_URI)
                    .withYieldAllowed(true)
                    .withValues(intoContentValues(groupModel))
                    .build());
        }

        try {
            ContentProviderResult[] results = context.getContentResolver().applyBatch("com.jalvovex.core.provider.GroupProvider", batch);
            ArrayList<Uri> result = new ArrayList<Uri>();
            // Results come back in operation order, so the n-th URI belongs to the n-th model in
            // the list.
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
     * This method will not catch any exceptions - run it within "try { ... } catch {}"
     */
    public static Long getSqlite_ID(Context context, String uid) {
        // Remains null when no row has the given Group_ID.
        Long result = null;
        Cursor cursor = context.getContentResolver().query(GroupProviderContract.GroupProv.CONTENT_URI, new String[]{"_id"},
                "Group_ID = ? ", new String[]{uid}, null);
        // moveToFirst is false on an empty cursor, so this single call both checks for a match and
        // positions on the first one.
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
     * @param groupModel
     * @return ContentValues with values from groupModel
     */
    private static ContentValues intoContentValues(GroupModel groupModel) {
        // _id is not written, so inserts never set it and updates never change it.
        ContentValues values = new ContentValues();
        values.put("IncludesAll", groupModel.isIncludesAll());
        values.put("EntryType", groupModel.getEntryType());
        values.put("CreatedOn", groupModel.getCreatedOn());
        values.put("CreatedBy_ID", groupModel.getCreatedBy_ID());
        values.put("LastUpdated", groupModel.getLastUpdated());
        values.put("LastUpdatedBy_ID", groupModel.getLastUpdatedBy_ID());
        values.put("RecordTimeStamp", groupModel.getRecordTimeStamp());
        values.put("MyState", groupModel.getMyState());
        values.put("RetrievalTimeStamp", groupModel.getRetrievalTimeStamp());
        values.put("Group_ID", groupModel.getGroup_ID());
        values.put("GroupID", groupModel.getGroupID());
        values.put("Description", groupModel.getDescription());
        // These fill the IsActive and IsSystem columns that getGroupIdForDefault compares against
        // "1".
        values.put("IsActive", groupModel.isActive());
        values.put("IsSystem", groupModel.isSystem());
        return values;

    }

    /**
     * Maps whichever row the cursor is currently on, so callers position it first; a null cursor
     * gives null.
     */
    public static GroupModel fromCursor(Cursor c) {
        if (c != null)
            return intoModel(c);
        else
            return null;
    }

    /**
     * Works ONLY if column names from the cursor are equal to the ones specified!
     *
     * @param cursor
     * @return mapped group model
     */
    private static GroupModel intoModel(Cursor cursor) {
        GroupModel model = new GroupModel();
        model.set_id(cursor.getLong(cursor.getColumnIndex("_id")));
        // The flag columns are read as integers and become true only when the value is exactly 1;
        // 0 or any other value gives false.
        model.setIncludesAll(cursor.getInt(cursor.getColumnIndex("IncludesAll")) == 1);
        model.setEntryType(cursor.getInt(cursor.getColumnIndex("EntryType")));
        model.setCreatedOn(cursor.getString(cursor.getColumnIndex("CreatedOn")));
        model.setCreatedBy_ID(cursor.getString(cursor.getColumnIndex("CreatedBy_ID")));
        model.setLastUpdated(cursor.getString(cursor.getColumnIndex("LastUpdated")));
        model.setLastUpdatedBy_ID(cursor.getString(cursor.getColumnIndex("LastUpdatedBy_ID")));
        model.setRecordTimeStamp(cursor.getString(cursor.getColumnIndex("RecordTimeStamp")));
        // EntryType and MyState are read with getInt without an isNull check.
        model.setMyState(cursor.getInt(cursor.getColumnIndex("MyState")));
        model.setRetrievalTimeStamp(cursor.getString(cursor.getColumnIndex("RetrievalTimeStamp")));
        model.setGroup_ID(cursor.getString(cursor.getColumnIndex("Group_ID")));
        model.setGroupID(cursor.getString(cursor.getColumnIndex("GroupID")));
        model.setDescription(cursor.getString(cursor.getColumnIndex("Description")));
        model.setIsActive(cursor.getInt(cursor.getColumnIndex("IsActive")) == 1);
        model.setIsSystem(cursor.getInt(cursor.getColumnIndex("IsSystem")) == 1);
        return model;

    }

    public static GroupModel[] arrayFromCursor(Cursor cursor) {
        // Sized from the row count, so an empty cursor gives an empty array and the loop body
        // never runs.
        GroupModel[] craftmodels = new GroupModel[cursor.getCount()];
        cursor.moveToFirst();
        for (int i = 0; i < cursor.getCount(); i++) {
            craftmodels[i] = intoModel(cursor);
            // Leaves the loop as soon as moveToNext reports that no row follows.
            if (!cursor.moveToNext())
                break;
        }
        // Closes the caller's cursor, so it cannot be read again after this call.
        cursor.close();
        return craftmodels;
    }
}
