/*
 * Keeps a queue of pending uploads in a content provider and keeps each queued entity's
 * pending_status and pending_message columns in step with it. Reads query the provider by local
 * _id or by guid and turn rows into UploadModel objects through intoModel. Each write or delete
 * goes through applyBatch with a single operation. Inserting an upload marks the matching entity
 * row as pending, setting the "message" column copies the text onto that entity, and removing one
 * upload clears both entity columns first. The entity is found by switching on the upload's
 * entity_table_name, which picks one of the per-entity CRUD helpers.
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
import com.jalvovex.core.model.auxilary.UploadModel;
import com.jalvovex.core.poseidon.sync.uploader.UploadProviderContract;

import java.util.ArrayList;

import org.joda.time.DateTime;

/**
 * All members are static and every provider call goes through the Context passed in, so the class
 * keeps no state between calls.
 */
public class UploaderCURD
{

    //Get Methods

    public static UploadModel get(Context context, long _upload_id)
    {
        // A null projection returns every column, which intoModel needs because it looks each
        // column up by name.
        Cursor result = context.getContentResolver().query(UploadProviderContract.UploadProv.CONTENT_URI, null,
                "_id" + " = ? ",
                new String[]{Long.toString(_upload_id)}, null);
        // Only the first matching row becomes a model; null is returned when the query gives no
        // cursor or no rows.
        if (result != null && result.getCount() > 0)
        {
            result.moveToFirst();
            UploadModel resultModel = fromCursor(result);
            result.close();
            return resultModel;
        }
        else
        {
            return null;
        }
    }

    public static UploadModel get(Context context, String uploadId)
    {
        // Matches on guid instead of _id with no sort order, so if several uploads share a guid,
        // the row the provider returns first is used.
        Cursor result = context.getContentResolver().query(UploadProviderContract.UploadProv.CONTENT_URI, null,
                "guid" + " = ? ",
                new String[]{uploadId}, null);
        if (result != null && result.getCount() > 0)
        {
            result.moveToFirst();
            UploadModel resultModel = fromCursor(result);
            result.close();
            return resultModel;
        }
        else
        {
            return null;
        }
    }


    /**
     * Returns an open cursor over all uploads, already moved to its first row; the caller must
     * close it. Both orderColumn and order must be non-null to sort, e.g. "timestamp" and "DESC"
     * give the sort clause "timestamp DESC"; if either is null the provider's default order
     * applies.
     */
    public static Cursor getAllCursor(Context context, String orderColumn, String order)
    {
        Cursor cursor;
        if (orderColumn != null && order != null)
        {
            cursor = context.getContentResolver().query(UploadProviderContract.UploadProv.CONTENT_URI, null,
                    null, null,
                    orderColumn + " " + order);
        }
        else
        {
            cursor = context.getContentResolver().query(UploadProviderContract.UploadProv.CONTENT_URI, null,
                    null, null,
                    null);

        }
        // moveToFirst returns false on an empty cursor and leaves it before the first row; the
        // cursor is returned either way.
        if (cursor != null)
        {
            cursor.moveToFirst();
        }
        return cursor;
    }

    /**
     * Counts uploads matching an optional where clause whose ? placeholders are filled from
     * selectionArgs; passing null for both counts every row. The projection asks for a single
     * count(*) column, so the result is one row holding the total.
     */
    public static int getCount(Context context, String where, String[] selectionArgs)
    {
        Cursor cursor = context.getContentResolver().query(UploadProviderContract.UploadProv.CONTENT_URI,
                new String[]{"count(*) AS count"},
                where,
                selectionArgs,
                null);
        cursor.moveToFirst();
        // count(*) yields one row, so column 0 is read without checking moveToFirst's result.
        int count = cursor.getInt(0);
        cursor.close();
        return count;
    }


    // Remove/Delete Methods
    public static int remove(Context context, String uploadId)
    {
        // Pending flags on the entity are cleared before the upload row is deleted.
        // getEntryForUpload sorts by timestamp, so with duplicate guids the entity table name
        // comes from the first entry in that order.
        UploadModel upload = UploaderCURD.getEntryForUpload(context, uploadId);
        if (upload != null)
        {
            removePendingFlagAndMsg(upload.getEntityTableName(), uploadId, context);
        }

        ArrayList<ContentProviderOperation> deleteOperation = new ArrayList<ContentProviderOperation>();
        // The delete targets the row URI built from the _id found by guid and also filters on
        // guid. withExpectedCount(1) makes applyBatch throw OperationApplicationException unless
        // exactly one row is deleted, and that case returns 0.
        deleteOperation.add(ContentProviderOperation
                .newDelete(UploadProviderContract.UploadProv.makeURI(getSqlite_ID(context, uploadId)))
                .withExpectedCount(1)
                .withYieldAllowed(true)
                .
                        withSelection("guid = ? ", new String[]{uploadId})
                .build());
        try
        {
            // applyBatch returns one result per operation, so index 0 holds the delete's row
            // count.
            return context.getContentResolver().applyBatch("com.jalvovex.core.provider.UploadProvider", deleteOperation)[0].count;
        }
        catch (RemoteException e)
        {
            // Both failure kinds are logged and reported as zero rows deleted, the same value as
            // when nothing matched.
            e.printStackTrace();
            return 0;
        }
        catch (OperationApplicationException e)
        {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Deletes every upload row in one operation and returns how many went, 0 on an empty table or
     * failure. It sets no expected count and does not touch any entity's pending columns.
     */
    public static int removeAll(Context context)
    {
        ArrayList<ContentProviderOperation> deleteOperation = new ArrayList<ContentProviderOperation>();
        deleteOperation.add(ContentProviderOperation
                .newDelete(UploadProviderContract.UploadProv.CONTENT_URI)
                .withYieldAllowed(true)
                .build());
        try
        {
            return context.getContentResolver().applyBatch("com.jalvovex.core.provider.UploadProvider", deleteOperation)[0].count;
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
            return 0;
        }
        catch (OperationApplicationException e)
        {
            e.printStackTrace();
            return 0;
        }
    }


    /**
     * Sets pending_status and pending_message to null on the entity row whose guid matches,
     * choosing the CRUD helper by entity table name. A name not listed matches no case and nothing
     * changes. A row is only updated when the _id lookup by guid finds one.
     */
    private static void removePendingFlagAndMsg(String entityName, String guid, Context context)
    {
        Long res;
        switch (entityName)
        {
            case "Activities":
                res = ActivityCRUD.getSqlite_ID(context, guid);
                if (res != null)
                {
                    ActivityCRUD.updateColumn(context, "pending_status", null, res);
                    ActivityCRUD.updateColumn(context, "pending_message", null, res);
                }
                break;
            case "Client":
                res = ClientCRUD.getSqlite_ID(context, guid);
                if (res != null)
                {
                    ClientCRUD.updateColumn(context, "pending_status", null, res);
                    ClientCRUD.updateColumn(context, "pending_message", null, res);
                }
                break;
            case "Employee":
                res = EmployeeCRUD.getSqlite_ID(context, guid);
                if (res != null)
                {
                    EmployeeCRUD.updateColumn(context, "pending_status", null, res);
                    EmployeeCRUD.updateColumn(context, "pending_message", null, res);
                }
                break;
            case "Expense":
                res = ExpenseCRUD.getSqlite_ID(context, guid);
                if (res != null)
                {
                    ExpenseCRUD.updateColumn(context, "pending_status", null, res);
                    ExpenseCRUD.updateColumn(context, "pending_message", null, res);
                }
                break;
            case "ExpenseLog":
                res = ExpenseLogCRUD.getSqlite_ID(context, guid);
                if (res != null)
                {
                    ExpenseLogCRUD.updateColumn(context, "pending_status", null, res);
                    ExpenseLogCRUD.updateColumn(context, "pending_message", null, res);
                }
                break;
            // Timer has no body of its own and falls through, so Timer entries are cleared through
            // ReviewerCRUD just like Reviewer.
            case "Timer":
            case "Reviewer":
                res = ReviewerCRUD.getSqlite_ID(context, guid);
                if (res != null)
                {
                    ReviewerCRUD.updateColumn(context, "pending_status", null, res);
                    ReviewerCRUD.updateColumn(context, "pending_message", null, res);
                }
                break;
            case "Notes":
                res = NoteCRUD.getSqlite_ID(context, guid);
                if (res != null)
                {
                    NoteCRUD.updateColumn(context, "pending_status", null, res);
                    NoteCRUD.updateColumn(context, "pending_message", null, res);
                }
                break;
            case "PTORequest":
                res = PTORequestCRUD.getSqlite_ID(context, guid);
                if (res != null)
                {
                    PTORequestCRUD.updateColumn(context, "pending_status", null, res);
                    PTORequestCRUD.updateColumn(context, "pending_message", null, res);
                }
                break;
            case "Project":
                res = ProjectCRUD.getSqlite_ID(context, guid);
                if (res != null)
                {
                    ProjectCRUD.updateColumn(context, "pending_status", null, res);
                    ProjectCRUD.updateColumn(context, "pending_message", null, res);
                }
                break;
            case "ToDoTasks":
                res = ToDoCRUD.getSqlite_ID(context, guid);
                if (res != null)
                {
                    ToDoCRUD.updateColumn(context, "pending_status", null, res);
                    ToDoCRUD.updateColumn(context, "pending_message", null, res);
                }
                break;
            case "TimeEntry":
                res = TimeEntryCRUD.getSqlite_ID(context, guid);
                if (res != null)
                {
                    TimeEntryCRUD.updateColumn(context, "pending_status", null, res);
                    TimeEntryCRUD.updateColumn(context, "pending_message", null, res);
                }
                break;
            case "Messages":
                res = MessagesCRUD.getSqlite_ID(context, guid);
                if (res != null)
                {
                    MessagesCRUD.updateColumn(context, "pending_status", null, res);
                    MessagesCRUD.updateColumn(context, "pending_message", null, res);
                }
                break;
            case "Vendor":
                res = VendorCRUD.getSqlite_ID(context, guid);
                if (res != null)
                {
                    VendorCRUD.updateColumn(context, "pending_status", null, res);
                    VendorCRUD.updateColumn(context, "pending_message", null, res);
                }
                break;
        }
    }

    /**
     * Marks the entity row with the given guid as pending. The operation name picks the status,
     * whose code goes into pending_status, and message goes into pending_message. For example,
     * operation "PUT" on a "Client" entry stores UpdatePending's code and the message on the
     * Client row found by guid.
     */
    private static void updatePendingFlagAndMsg(String entityName, String guid, Context context, String message, String operation)
    {
        Enums.PendingStatus status = null;
        // Only POST, PUT and DELETE set a status; any other operation leaves status null.
        switch (operation)
        {
            case "POST":
                status = Enums.PendingStatus.PostPending;
                break;
            case "PUT":
                status = Enums.PendingStatus.UpdatePending;
                break;
            case "DELETE":
                status = Enums.PendingStatus.DeletionPending;
                break;
        }
        Long res;
        switch (entityName)
        {
            case "Activities":
                res = ActivityCRUD.getSqlite_ID(context, guid);
                if (res != null)
                {
                    // message is written as given and may be null, as insertOrUpdate passes it.
                    ActivityCRUD.updateColumn(context, "pending_status", status.getCode(), res);
                    ActivityCRUD.updateColumn(context, "pending_message", message, res);
                }
                break;
            case "Client":
                res = ClientCRUD.getSqlite_ID(context, guid);
                if (res != null)
                {
                    ClientCRUD.updateColumn(context, "pending_status", status.getCode(), res);
                    ClientCRUD.updateColumn(context, "pending_message", message, res);
                }
                break;
            case "Employee":
                res = EmployeeCRUD.getSqlite_ID(context, guid);
                if (res != null)
                {
                    EmployeeCRUD.updateColumn(context, "pending_status", status.getCode(), res);
                    EmployeeCRUD.updateColumn(context, "pending_message", message, res);
                }
                break;
            case "Expense":
                res = ExpenseCRUD.getSqlite_ID(context, guid);
                if (res != null)
                {
                    ExpenseCRUD.updateColumn(context, "pending_status", status.getCode(), res);
                    ExpenseCRUD.updateColumn(context, "pending_message", message, res);
                }
                break;
            case "ExpenseLog":
                res = ExpenseLogCRUD.getSqlite_ID(context, guid);
                if (res != null)
                {
                    ExpenseLogCRUD.updateColumn(context, "pending_status", status.getCode(), res);
                    ExpenseLogCRUD.updateColumn(context, "pending_message", message, res);
                }
                break;
            // As in removePendingFlagAndMsg, Timer falls through to the Reviewer branch.
            case "Timer":
            case "Reviewer":
                res = ReviewerCRUD.getSqlite_ID(context, guid);
                if (res != null)
                {
                    ReviewerCRUD.updateColumn(context, "pending_status", status.getCode(), res);
                    ReviewerCRUD.updateColumn(context, "pending_message", message, res);
                }
                break;
            case "Notes":
                res = NoteCRUD.getSqlite_ID(context, guid);
                if (res != null)
                {
                    NoteCRUD.updateColumn(context, "pending_status", status.getCode(), res);
                    NoteCRUD.updateColumn(context, "pending_message", message, res);
                }
                break;
            case "PTORequest":
                res = PTORequestCRUD.getSqlite_ID(context, guid);
                if (res != null)
                {
                    PTORequestCRUD.updateColumn(context, "pending_status", status.getCode(), res);
                    PTORequestCRUD.updateColumn(context, "pending_message", message, res);
                }
                break;
            case "Project":
                res = ProjectCRUD.getSqlite_ID(context, guid);
                if (res != null)
                {
                    ProjectCRUD.updateColumn(context, "pending_status", status.getCode(), res);
                    ProjectCRUD.updateColumn(context, "pending_message", message, res);
                }
                break;
            case "ToDoTasks":
                res = ToDoCRUD.getSqlite_ID(context, guid);
                if (res != null)
                {
                    ToDoCRUD.updateColumn(context, "pending_status", status.getCode(), res);
                    ToDoCRUD.updateColumn(context, "pending_message", message, res);
                }
                break;
            case "TimeEntry":
                res = TimeEntryCRUD.getSqlite_ID(context, guid);
                if (res != null)
                {
                    TimeEntryCRUD.updateColumn(context, "pending_status", status.getCode(), res);
                    TimeEntryCRUD.updateColumn(context, "pending_message", message, res);
                }
                break;
            case "Messages":
                res = MessagesCRUD.getSqlite_ID(context, guid);
                if (res != null)
                {
                    MessagesCRUD.updateColumn(context, "pending_status", status.getCode(), res);
                    MessagesCRUD.updateColumn(context, "pending_message", message, res);
                }
                break;
            case "Vendor":
                res = VendorCRUD.getSqlite_ID(context, guid);
                if (res != null)
                {
                    VendorCRUD.updateColumn(context, "pending_status", status.getCode(), res);
                    VendorCRUD.updateColumn(context, "pending_message", message, res);
                }
                break;
        }
    }

    /**
     * Works like the guid-based remove but starts from the local _id. It reads the upload to learn
     * its entity table name and guid, clears that entity's pending columns, then deletes the row
     * by URI plus _id selection.
     */
    public static int remove(Context context, Long _upload_id)
    {
        UploadModel upload = UploaderCURD.get(context, _upload_id.longValue());
        removePendingFlagAndMsg(upload.getEntityTableName(), upload.getGuid(), context);

        ArrayList<ContentProviderOperation> deleteOperation = new ArrayList<>();
        // withExpectedCount(1) turns a delete that hits no row or several rows into
        // OperationApplicationException, reported as 0.
        deleteOperation.add(ContentProviderOperation
                .newDelete(UploadProviderContract.UploadProv.makeURI(_upload_id))
                .withExpectedCount(1)
                .withYieldAllowed(true)
                .
                        withSelection("_id" + " = ? ", new String[]{String.valueOf(_upload_id)})
                .build());
        try
        {
            return context.getContentResolver().applyBatch("com.jalvovex.core.provider.UploadProvider",
                    deleteOperation)[0].count;
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
            return 0;
        }
        catch (OperationApplicationException e)
        {
            e.printStackTrace();
            return 0;
        }
    }


    //Update Methods
    public static Uri updateColumn(Context context, String table_name, Object value, Long _upload_id)
    {
        // Writes value into the column named by table_name on the upload row with this _id. It
        // returns the row URI on success and null on failure. The upload is read first because a
        // change to "message" is also copied onto the entity: pending_message gets the new text
        // and pending_status is reset from the upload's stored operation.
        UploadModel tempContent = UploaderCURD.get(context, _upload_id.longValue());
        if (table_name.equals("message"))
        {
            // value is cast to String here, so it must be a String or null when the column is
            // "message".
            updatePendingFlagAndMsg(tempContent.getEntityTableName(), tempContent.getGuid(), context, (String) value, tempContent.getOperation());
        }
        Uri URI = UploadProviderContract.UploadProv.makeURI(_upload_id);
        ArrayList<ContentProviderOperation> updateOperation = new ArrayList<>();
        // Expected count 1 makes the batch fail unless exactly one row with this _id is updated.
        updateOperation.add(ContentProviderOperation.
                newUpdate(URI)
                .withExpectedCount(1)
                .withYieldAllowed(true)
                .withValue(table_name, value)
                .withSelection("_id" + " = ? ", new String[]{String.valueOf(_upload_id)})
                .build());
        try
        {
            context.getContentResolver().applyBatch("com.jalvovex.core.provider.UploadProvider",
                    updateOperation);
            // The URI returned is the one built before the update, not one taken from the
            // provider's result.
            return URI;
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
            return null;
        }
        catch (OperationApplicationException e)
        {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Issues only an insert of the row built by intoContentValues, then marks the entity row
     * pending for the upload's operation with a null message, so any earlier pending_message is
     * cleared. Returns the new row's URI, or null on failure.
     */
    public static Uri insertOrUpdate(Context context, UploadModel uploadModel)
    {
        ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
        operations.add(ContentProviderOperation.newInsert(UploadProviderContract.UploadProv.CONTENT_URI)
                .withYieldAllowed(true)
                .
                        withValues(intoContentValues(uploadModel))
                .build());
        try
        {

            ContentProviderResult[] res = context.getContentResolver().applyBatch("com.jalvovex.core.provider.UploadProvider", operations);
            // Runs only after applyBatch returns, so a failed insert leaves the entity's pending
            // columns unchanged.
            updatePendingFlagAndMsg(uploadModel.getEntityTableName(), uploadModel.getGuid(), context, null, uploadModel.getOperation());
            return res[0].uri;
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
            return null;
        }
        catch (OperationApplicationException e)
        {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Looks up the local _id of the first upload with this guid, asking only for the _id column.
     * Returns null when the cursor is null or empty, since moveToFirst is false for an empty
     * cursor.
     */
    public static Long getSqlite_ID(Context context, String uploadId)
    {
        Cursor result = context.getContentResolver().query(UploadProviderContract.UploadProv.CONTENT_URI,
                new String[]{"_id"},
                "guid" + " = ? ",
                new String[]{uploadId}, null);
        if (result != null && result.moveToFirst())
        {
            long _id = result.getLong(result.getColumnIndex("_id"));
            result.close();
            return _id;
        }
        else
        {
            return null;
        }
    }

    /**
     * Maps a model onto the provider's column names. No _id is put, so the insert carries no _id
     * value.
     */
    private static ContentValues intoContentValues(UploadModel uploadModel)
    {
        ContentValues content = new ContentValues();
        content.put("entity_table_name", uploadModel.getEntityTableName());
        content.put("guid", uploadModel.getGuid());
        content.put("message", uploadModel.getMessage());
        content.put("operation", uploadModel.getOperation());
        // The timestamp is stored as the decimal string of its epoch milliseconds. For example,
        // getMillis() of 1500 is stored as "1500". A null timestamp would throw here, so the model
        // must carry one.
        content.put("timestamp", String.valueOf(uploadModel.getTimeStamp().getMillis()));
        return content;
    }

    /**
     * Converts the cursor's current row without moving it and returns null for a null cursor; the
     * caller still owns and closes the cursor.
     */
    public static UploadModel fromCursor(Cursor cursor)
    {
        UploadModel model = cursor != null ? intoModel(cursor) : null;
        return model;
    }

    /**
     * Reads each column by name, so the cursor must include _id, guid, message, timestamp,
     * entity_table_name and operation.
     */
    private static UploadModel intoModel(Cursor cursor)
    {
        UploadModel upload = new UploadModel();
        // Null _id and timestamp become null fields. Timestamp text such as "1500" becomes new
        // DateTime(1500L), the reverse of intoContentValues.
        upload.set_id(cursor.isNull(cursor.getColumnIndex("_id")) ?
                null : cursor.getLong(cursor.getColumnIndex("_id")));
        upload.setGuid(cursor.getString(cursor.getColumnIndex("guid")));
        upload.setMessage(cursor.getString(cursor.getColumnIndex("message")));
        upload.setTimeStamp(cursor.isNull(cursor.getColumnIndex("timestamp")) ? null
                : new DateTime(Long.valueOf(cursor.getString(cursor.getColumnIndex("timestamp")))));
        upload.setEntityTableName(cursor.getString(cursor.getColumnIndex("entity_table_name")));
        upload.setOperation(cursor.getString(cursor.getColumnIndex("operation")));
        return upload;
    }

    /**
     * Reads every row into an array and then closes the cursor, so the caller must not use it
     * afterwards. The array is sized from getCount before the loop, and an empty cursor gives a
     * zero-length array.
     */
    public static UploadModel[] arrayFromCursor(Cursor cursor)
    {
        cursor.moveToFirst();
        UploadModel[] models = new UploadModel[cursor.getCount()];
        for (int i = 0; i < cursor.getCount(); i++)
        {
            models[i] = intoModel(cursor);
            // Stopping when moveToNext fails keeps intoModel from reading past the last row.
            if (!cursor.moveToNext())
            {
                break;
            }
        }
        cursor.close();
        return models;
    }


    /**
     * Like the guid-based get, but matching rows are sorted by the timestamp column with no
     * direction given, and the first row in that order is returned. Returns null when nothing
     * matches.
     */
    public static UploadModel getEntryForUpload(Context context, String uploadId)
    {
        Cursor result = context.getContentResolver().query(UploadProviderContract.UploadProv.CONTENT_URI, null,
                "guid" + " = ? ",
                new String[]{uploadId}, "timestamp");
        if (result != null && result.getCount() > 0)
        {

            result.getCount();
            result.moveToFirst();
            UploadModel resultModel = fromCursor(result);
            result.close();
            return resultModel;
        }
        else
        {
            return null;
        }
    }


}
