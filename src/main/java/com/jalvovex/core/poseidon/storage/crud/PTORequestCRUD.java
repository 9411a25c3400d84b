/*
 * Reads, counts, inserts, updates and deletes PTO request rows held behind a content provider, and
 * converts them to and from PTORequestModel objects. Reads query the provider's content URI, and
 * intoModel turns the cursor's current row into a model, loading that row's workflow states by its
 * PTORequests_ID. Writes build ContentProviderOperation lists and send them in one applyBatch call
 * to the provider authority, with intoContentValues giving the column values. After a successful
 * insert or update, each attached workflow state is stored with the request's PTORequests_ID as
 * its linked entity id. Rows are found either by the local _id key or by the PTORequests_ID
 * string.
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

import com.jalvovex.core.model.PTORequestModel;
import com.jalvovex.core.model.auxilary.workflow.WorkflowStateModel;
import com.jalvovex.core.poseidon.sync.ptorequest.PTORequestProviderContract;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Module: Database CRUD(Create, Read, Update, Delete) Class
 * Description: This class is for PTO requests table CRUD operations
 *
 */
public class PTORequestCRUD {

    /**
     * Looks up one request by its local _id primary key, binding the id as a string argument.
     * Returns null when the query gives no cursor or no row matches; otherwise it converts the
     * first row and closes the cursor.
     */
    public static PTORequestModel get(Context ctx, long _id) {

        // The placeholder keeps the value out of the SQL text; the id is passed separately in the
        // selection arguments.
        String selection = "_id = ? ";

        Cursor c = ctx.getContentResolver().query(
                PTORequestProviderContract.PTORequestProv.CONTENT_URI, null, selection,
                new String[]{Long.toString(_id)}, null);
        PTORequestModel materialModel = null;
        if (c != null && c.getCount() > 0) {
            c.moveToFirst();
            materialModel = PTORequestCRUD.fromCursor(ctx, c);
            c.close();
        }
        return materialModel;
    }

    /**
     * Looks up one request by its PTORequests_ID string. If several rows share that id, only the
     * first row the provider returns is converted.
     */
    public static PTORequestModel get(Context ctx, String unique_id) {

        String selection = "PTORequests_ID = ? ";

        Cursor c = ctx.getContentResolver().query(
                PTORequestProviderContract.PTORequestProv.CONTENT_URI, null, selection,
                new String[]{unique_id}, null);
        PTORequestModel materialModel = null;
        if (c != null && c.getCount() > 0) {
            c.moveToFirst();
            materialModel = PTORequestCRUD.fromCursor(ctx, c);
            c.close();
        }
        return materialModel;
    }

    /**
     * Returns an open cursor over every row, moved to its first row; the caller owns it and must
     * close it.
     */
    public static Cursor getAllCursor(Context ctx, String sortField, String sortOrder) {

        Cursor c;
        // The sort clause is the field and the direction joined by a space, so "StartDate" and
        // "DESC" give "StartDate DESC". If either part is null, no sort order is passed and the
        // provider's default order applies.
        if (sortField != null && sortOrder != null)
            c = ctx.getContentResolver().query(
                    PTORequestProviderContract.PTORequestProv.CONTENT_URI, null, null, null,
                    new StringBuilder().append(sortField).append(" ").append(sortOrder).toString());
        else
            c = ctx.getContentResolver().query(
                    PTORequestProviderContract.PTORequestProv.CONTENT_URI, null, null, null, null);
        if (c != null)
            c.moveToFirst();

        return c;
    }

    /**
     * Counts the rows that match a caller-supplied selection, with null selection and arguments
     * counting all rows.
     */
    public static int getCount(Context ctx, String selection, String[] selectionArgs) {

        // The aggregate projection makes the provider return a single row with a single column,
        // which getInt(0) reads as the count.
        String projection[] = {
                "count(*) AS count"
        };

        Cursor c = ctx.getContentResolver().query(
                PTORequestProviderContract.PTORequestProv.CONTENT_URI, projection, selection,
                selectionArgs, null);
        c.moveToFirst();
        int count = c.getInt(0);
        c.close();
        return count;
    }

    /**
     * Counts by fetching every column of every row and taking the cursor's row count. Returns 0
     * when the query gives no cursor or an empty one.
     */
    public static long getCount(Context ctx) {
        Cursor c = ctx.getContentResolver().query(
                PTORequestProviderContract.PTORequestProv.CONTENT_URI, null, null, null, null);
        long count = 0;
        if (c != null && c.getCount() > 0) {
            c.moveToFirst();
            count = c.getCount();
            c.close();
        }
        return count;
    }

    /**
     * Remove a single PTORequest from the database by supplying its GUID (PTORequests_ID)
     */
    public static int remove(Context ctx, String parse_id) {

        int rowsDeleted = 0;
        ContentProviderResult[] results;
        ArrayList<ContentProviderOperation> opList = new ArrayList<ContentProviderOperation>();

        // The delete URI uses the _id found through getSqlite_ID, and the selection also narrows
        // it by PTORequests_ID. With expected count 1, a delete that touches any other number of
        // rows makes applyBatch throw OperationApplicationException, which is caught, so the
        // method then returns 0.
        opList.add(ContentProviderOperation
                .newDelete(
                        PTORequestProviderContract.PTORequestProv.makeURI(getSqlite_ID(ctx,
                                parse_id))).withExpectedCount(1).withYieldAllowed(true)
                .withSelection("PTORequests_ID = ? ",
                        new String[]{parse_id}).build());
        try {
            results = ctx.getContentResolver().applyBatch(
                    "com.jalvovex.core.provider.PTORequestProvider", opList);
            // applyBatch returns one result per operation in order; the single delete's result
            // holds the number of rows removed.
            rowsDeleted = results[0].count;

        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }
        return rowsDeleted;
    }

    /**
     * Remove a single PTORequest from the database by supplying its SQLITE_ID primary key
     */
    public static int remove(Context ctx, Long sqlite_id) {
        // Deletes by local _id, using the same URI-plus-selection pattern and expected count of 1
        // as the PTORequests_ID variant. Returns 0 if the batch throws.
        int rowsDeleted = 0;
        ContentProviderResult[] results;
        ArrayList<ContentProviderOperation> opList = new ArrayList<ContentProviderOperation>();

        opList.add(ContentProviderOperation
                .newDelete(PTORequestProviderContract.PTORequestProv.makeURI(sqlite_id))
                .withExpectedCount(1).withYieldAllowed(true)
                .withSelection("_id = ? ",
                        new String[]{String.valueOf(sqlite_id)}).build());
        try {
            results = ctx.getContentResolver().applyBatch(
                    "com.jalvovex.core.provider.PTORequestProvider", opList);
            rowsDeleted = results[0].count;

        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }
        return rowsDeleted;
    }

    /**
     * Deletes every row under the content URI in one operation. It has no selection and no
     * expected count, so any number of deleted rows is accepted. Returns how many rows were
     * removed, or 0 if the batch throws.
     */
    public static int removeAll(Context ctx) {

        int rowsDeleted = 0;
        ContentProviderResult[] results;
        ArrayList<ContentProviderOperation> opList = new ArrayList<ContentProviderOperation>();

        opList.add(ContentProviderOperation
                .newDelete(PTORequestProviderContract.PTORequestProv.CONTENT_URI)
                .withYieldAllowed(true).build());

        try {
            results = ctx.getContentResolver().applyBatch(
                    "com.jalvovex.core.provider.PTORequestProvider", opList);
            rowsDeleted = results[0].count;

        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }
        return rowsDeleted;
    }

    /**
     * Writes one value into one column of the row with this _id. Returns that row's URI on success
     * and null if the batch throws, including when the update does not touch exactly one row.
     */
    public static Uri updateColumn(Context ctx, String column, Object contents, Long sqlite_id) {

        Uri uri;
        uri = PTORequestProviderContract.PTORequestProv.makeURI(sqlite_id);
        ArrayList<ContentProviderOperation> opList = new ArrayList<ContentProviderOperation>();
        opList.add(ContentProviderOperation.newUpdate(uri).withExpectedCount(1)
                .withYieldAllowed(true).withValue(column, contents)
                .withSelection("_id = ? ",
                        new String[]{String.valueOf(sqlite_id)}).build());
        try {
            ctx.getContentResolver()
                    .applyBatch("com.jalvovex.core.provider.PTORequestProvider", opList);
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        } catch (OperationApplicationException e) {
            e.printStackTrace();
            return null;
        }
        return uri;
    }

    /**
     * Updates the request that has the model's PTORequests_ID, then adds its workflow states.
     * Returns true once the batch succeeds, and false if it throws.
     */
    public static boolean update(Context ctx, PTORequestModel ptoRequestModel) {
        ContentValues contentValues = intoContentValues(ptoRequestModel);

        // Null values are dropped so the update leaves those columns as they are instead of
        // writing NULL into them. Removing through the key-set iterator avoids the
        // ConcurrentModificationException that a for-each loop would raise.
        for (Iterator<String> i = contentValues.keySet().iterator(); i.hasNext(); ) {
            if (contentValues.get(i.next()) == null) {
                i.remove();
            }
        }

        ArrayList<ContentProviderOperation> opList = new ArrayList<ContentProviderOperation>();
        // The row is matched by PTORequests_ID, not by _id. With expected count 1, finding no row
        // or several rows makes the batch throw, so false is returned and no workflow states are
        // written.
        opList.add(ContentProviderOperation
                .newUpdate(PTORequestProviderContract.PTORequestProv.CONTENT_URI)
                .withExpectedCount(1).withYieldAllowed(true).withValues(contentValues)
                .withSelection("PTORequests_ID = ? ",
                        new String[]{ptoRequestModel.getPTORequests_ID()}).build());
        try {
            ctx.getContentResolver().applyBatch(
                    "com.jalvovex.core.provider.PTORequestProvider", opList);
            // Workflow states are written only after the update batch succeeds. Each is stamped
            // with the request's PTORequests_ID before it is inserted. The true result reflects
            // the request update, not each workflow insert.
            List<WorkflowStateModel> workflowStates = ptoRequestModel.getWorkflowState();
            if (workflowStates != null) {
                for (WorkflowStateModel workflowState : workflowStates) {
                    workflowState.setLinked_entity_id(ptoRequestModel.getPTORequests_ID());
                    WorkflowStateCRUD.insert(ctx, workflowState);
                }
            }
            return true;
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Inserts one request with every mapped column, nulls included, and returns the new row's URI
     * from the batch result. If the batch throws, null is returned and no workflow states are
     * written.
     */
    public static Uri insert(Context ctx, PTORequestModel ptoRequestModel) {

        ContentProviderResult[] results;
        ArrayList<ContentProviderOperation> opList = new ArrayList<ContentProviderOperation>();

        opList.add(ContentProviderOperation
                .newInsert(PTORequestProviderContract.PTORequestProv.CONTENT_URI)
                .withYieldAllowed(true).withValues(intoContentValues(ptoRequestModel)).build());
        try {
            results = ctx.getContentResolver().applyBatch(
                    "com.jalvovex.core.provider.PTORequestProvider", opList);
            List<WorkflowStateModel> workflowStates = ptoRequestModel.getWorkflowState();
            if (workflowStates != null) {
                for (WorkflowStateModel workflowState : workflowStates) {
                    workflowState.setLinked_entity_id(ptoRequestModel.getPTORequests_ID());
                    WorkflowStateCRUD.insert(ctx, workflowState);
                }
            }
            return results[0].uri;

        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Inserts all given requests as one batch, one insert operation per model. A null list gives
     * null.
     */
    public static ArrayList<Uri> insertBulk(Context ctx, List<PTORequestModel> ptoRequestModels) {

        ContentProviderResult[] results;

        if (ptoRequestModels == null)
            return null;

        ArrayList<ContentProviderOperation> opList = new ArrayList<ContentProviderOperation>();

        for (PTORequestModel ptoRequestModel : ptoRequestModels) {
            opList.add(ContentProviderOperation
                    .newInsert(PTORequestProviderContract.PTORequestProv.CONTENT_URI)
                    .withYieldAllowed(true).withValues(intoContentValues(ptoRequestModel)).build());
        }

        // The URIs are collected in batch order, which matches the order of the input list.
        ArrayList<Uri> uris = new ArrayList<Uri>();

        try {
            results = ctx.getContentResolver().applyBatch(
                    "com.jalvovex.core.provider.PTORequestProvider", opList);
            for (ContentProviderResult result : results) {
                uris.add(result.uri);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            // A failed batch returns null before any workflow state is stored for any model.
            return null;
        } catch (OperationApplicationException e) {
            e.printStackTrace();
            return null;
        }
        // Workflow states are stored only after the whole batch has succeeded. They go model by
        // model in list order, each linked to its own request's PTORequests_ID.
        for (PTORequestModel ptoRequestModel : ptoRequestModels) {
            List<WorkflowStateModel> workflowStates = ptoRequestModel.getWorkflowState();
            if (workflowStates != null) {
                for (WorkflowStateModel workflowState : workflowStates) {
                    workflowState.setLinked_entity_id(ptoRequestModel.getPTORequests_ID());
                    WorkflowStateCRUD.insert(ctx, workflowState);
                }
            }
        }
        return uris;
    }

    /**
     * Retrieve primary key (SQLITE_ID) of record by supplying its GUID (PTORequests_ID)
     *
     * @return SQLITE_ID
     */
    public static Long getSqlite_ID(Context ctx, String parse_id) {

        // Stays null when there is no cursor or no row has this PTORequests_ID. Callers such as
        // remove pass that null on into makeURI.
        Long uid = null;
        String selection = "PTORequests_ID = ? ";

        // Only the _id column is projected, because that key is all this method returns.
        Cursor c = ctx.getContentResolver().query(
                PTORequestProviderContract.PTORequestProv.CONTENT_URI,
                new String[]{"_id"}, selection,
                new String[]{parse_id}, null);
        if (c != null) {
            if (c.moveToFirst()) {
                uid = c.getLong(c
                        .getColumnIndex("_id"));
                c.close();
            }
        }

        return uid;
    }

    /**
     * Copies each model field into the column of the same name, including null values. _id is not
     * written, so an insert leaves the key to the database, and update keeps its own row match.
     * Employee_ID and EmployeeID are separate columns, each filled from its own getter.
     */
    private static ContentValues intoContentValues(PTORequestModel pto) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("CreatedOn",
                pto.getCreatedOn());
        contentValues.put("CreatedBy_ID",
                pto.getCreatedBy_ID());
        contentValues.put("LastUpdated",
                pto.getLastUpdated());
        contentValues.put("LastUpdatedBy_ID",
                pto.getLastUpdatedBy_ID());
        contentValues.put("RecordTimeStamp",
                pto.getRecordTimeStamp());
        contentValues.put("MyState", pto.getMyState());
        contentValues.put("RetrievalTimeStamp",
                pto.getRetrievalTimeStamp());
        contentValues.put("PaidHours",
                pto.getPaidHours());
        contentValues.put("Attachments",
                pto.getAttachments());
        contentValues.put("UnPaidHours",
                pto.getUnPaidHours());
        contentValues.put("CompTimeHours",
                pto.getCompTimeHours());
        contentValues.put("SubmitTo_ID",
                pto.getSubmitTo_ID());
        contentValues.put("AdminMemo",
                pto.getAdminMemo());
        contentValues.put("HasLinkedFiles",
                pto.getHasLinkedFiles());
        contentValues.put("PTORequests_ID",
                pto.getPTORequests_ID());
        contentValues.put("DateRequested",
                pto.getDateRequested());
        contentValues.put("Employee_ID",
                pto.getEmployee_ID());
        contentValues.put("StartDate",
                pto.getStartDate());
        contentValues
                .put("EndDate", pto.getEndDate());
        contentValues.put("RequestMemo",
                pto.getRequestMemo());
        contentValues.put("TotalHours",
                pto.getTotalHours());
        contentValues.put("EmployeeID",
                pto.getEmployeeID());

        return contentValues;
    }

    /**
     * Converts the row the cursor is already on, without moving or closing the cursor, and returns
     * null for a null cursor.
     */
    public static PTORequestModel fromCursor(Context ctx, Cursor c) {

        if (c != null) {
            PTORequestModel pto = intoModel(ctx, c);
            return pto;
        }
        return null;

    }

    /**
     * Builds a model from the current row, reading each column by name. Integer and double columns
     * are checked with isNull first, because a SQLite cursor reads NULL as 0; this lets the model
     * keep null for missing numbers.
     */
    private static PTORequestModel intoModel(Context ctx, Cursor c) {
        PTORequestModel pto = new PTORequestModel();
        pto.set_id(c.getLong(c.getColumnIndex("_id")));
        pto.setCreatedOn(c.getString(c
                .getColumnIndex("CreatedOn")));
        pto.setCreatedBy_ID(c.getString(c
                .getColumnIndex("CreatedBy_ID")));
        pto.setLastUpdated(c.getString(c
                .getColumnIndex("LastUpdated")));
        pto.setLastUpdatedBy_ID(c.getString(c
                .getColumnIndex("LastUpdatedBy_ID")));
        pto.setRecordTimeStamp(c.getString(c
                .getColumnIndex("RecordTimeStamp")));
        pto.setMyState(c.isNull(c
                .getColumnIndex("MyState")) ? null : c
                .getInt(c.getColumnIndex("MyState")));
        pto.setAttachments(c.isNull(c
                .getColumnIndex("Attachments")) ? null
                : c.getInt(c
                        .getColumnIndex("Attachments")));
        pto.setRetrievalTimeStamp(c.getString(c
                .getColumnIndex("RetrievalTimeStamp")));
        pto.setPaidHours(c.isNull(c
                .getColumnIndex("PaidHours")) ? null
                : c.getDouble(c
                        .getColumnIndex("PaidHours")));
        pto.setUnPaidHours(c.isNull(c
                .getColumnIndex("UnPaidHours")) ? null
                : c.getDouble(c
                        .getColumnIndex("UnPaidHours")));
        pto.setCompTimeHours(c.isNull(c
                .getColumnIndex("CompTimeHours")) ? null
                : c.getDouble(c
                        .getColumnIndex("CompTimeHours")));
        pto.setSubmitTo_ID(c.getString(c
                .getColumnIndex("SubmitTo_ID")));
        pto.setAdminMemo(c.getString(c
                .getColumnIndex("AdminMemo")));
        pto.setHasLinkedFiles(c
                .isNull(c
                        .getColumnIndex("HasLinkedFiles")) ? null
                : c.getInt(c
                        .getColumnIndex("HasLinkedFiles")));
        pto.setPTORequests_ID(c.getString(c
                .getColumnIndex("PTORequests_ID")));
        pto.setDateRequested(c.getString(c
                .getColumnIndex("DateRequested")));
        pto.setEmployee_ID(c.getString(c
                .getColumnIndex("Employee_ID")));
        pto.setStartDate(c.getString(c
                .getColumnIndex("StartDate")));
        pto.setEndDate(c.getString(c
                .getColumnIndex("EndDate")));
        pto.setRequestMemo(c.getString(c
                .getColumnIndex("RequestMemo")));
        pto.setTotalHours(c.isNull(c
                .getColumnIndex("TotalHours")) ? null
                : c.getDouble(c
                        .getColumnIndex("TotalHours")));
        pto.setEmployeeID(c.getString(c
                .getColumnIndex("EmployeeID")));

        // Each converted row triggers a separate workflow-state query keyed by its PTORequests_ID.
        // When that query gives null, the model's workflow state is left unset. Arrays.asList
        // gives a fixed-size list backed by the returned array.
        WorkflowStateModel[] workflowStates = WorkflowStateCRUD.getAllForEntity(ctx,
                c.getString(c
                        .getColumnIndex("PTORequests_ID")));

        if (workflowStates != null) {
            pto.setWorkflowState(Arrays.asList(workflowStates));
        }
        return pto;
    }

    /**
     * Converts every row of the cursor into an array of models and then closes the cursor, so the
     * caller cannot use it afterwards.
     */
    public static PTORequestModel[] arrayFromCursor(Context ctx, Cursor c) {

        // The array is sized to the row count, so an empty cursor gives a zero-length array and
        // the loop never runs.
        PTORequestModel[] expenses = new PTORequestModel[c.getCount()];
        c.moveToFirst();
        for (int i = 0; i < c.getCount(); ++i) {

            expenses[i] = intoModel(ctx, c);
            // With 3 rows, rows 0, 1 and 2 are read. After row 2, moveToNext fails and the loop
            // breaks, so each row is read once and each slot is filled.
            if (!c.moveToNext())
                break;
        }
        c.close();
        return expenses;

    }

}
