/*
 * Reads and writes workflow state rows through the WorkflowStateProvider content provider,
 * converting between rows and WorkflowStateModel objects. Lookups query CONTENT_URI by _id,
 * Workflow_ID or linked_entity_id and map each cursor row through fromCursor and intoModel. Writes
 * build a list of ContentProviderOperation objects and send it in one applyBatch call to the
 * provider authority. intoContentValues and intoContentValuesWorkFlowHistory build the column maps
 * for inserts and updates; the second takes the linked entity id and type from its arguments
 * instead of from the item. A RemoteException or OperationApplicationException from a batch is
 * printed and turned into a 0, false or null result.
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

import com.jalvovex.core.model.auxilary.WorkflowDetail;
import com.jalvovex.core.model.auxilary.workflow.WorkflowStateModel;
import com.jalvovex.core.poseidon.sync.reviewer.workflowstate.WorkflowStateProviderContract;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Stateless helper: every member is static and works through the ContentResolver of the Context it
 * is given.
 */
public class WorkflowStateCRUD {

    /**
     * Fetches the row whose local _id equals the argument, with the id passed as a string
     * selection argument. Returns the first row mapped by fromCursor, or null when the query gives
     * no cursor or no rows.
     */
    public static WorkflowStateModel get(Context context, long _id) {
        Cursor cursor = context.getContentResolver().query(WorkflowStateProviderContract.WorkflowStateProv.CONTENT_URI,
                null,
                "_id = ? ",
                new String[] {Long.toString(_id)},
                null);

        // Checking getCount before moveToFirst keeps fromCursor from reading an empty cursor.
        if(cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            WorkflowStateModel c = fromCursor(cursor);
            cursor.close();
            return c;
        } else
            return null;
    }

    /**
     * Works like the lookup by _id but matches the Workflow_ID column against guid. If several
     * rows share that Workflow_ID, only the first one in provider order is returned.
     */
    public static WorkflowStateModel get(Context context, String guid) {
        Cursor cursor = context.getContentResolver().query(WorkflowStateProviderContract.WorkflowStateProv.CONTENT_URI,
                null,
                "Workflow_ID = ? ",
                new String[] {guid},
                null);

        if(cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            WorkflowStateModel c = fromCursor(cursor);
            cursor.close();
            return c;
        } else
            return null;
    }

    /**
     * Deletes the row for guid. getSqlite_ID first resolves the guid to a local _id to build the
     * row URI, so that lookup query runs before the batch is applied.
     */
    public static int remove(Context context, String guid) {
        ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();

        // withExpectedCount(1) makes applyBatch throw OperationApplicationException unless exactly
        // one row is deleted, so this method returns either 1 or 0. The row URI comes from a
        // Workflow_ID lookup, and the selection matches Workflow_ID against the same guid.
        ops.add(ContentProviderOperation
                .newDelete(WorkflowStateProviderContract.WorkflowStateProv.makeURI(getSqlite_ID(context, guid)))
                .withExpectedCount(1)
                .withYieldAllowed(true)
                .withSelection("Workflow_ID = ? ", new String[] {guid})
                .build());

        try {
            // The batch holds a single operation, so results has one entry, and its count is the
            // number of deleted rows.
            ContentProviderResult[] results = context.getContentResolver().applyBatch("com.jalvovex.core.provider.WorkflowStateProvider", ops);
            return results[0].count;
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }

        return 0;
    }
    
    /**
     * Deletes every row at CONTENT_URI with no selection and no expected count. Any number of
     * deleted rows, zero included, counts as success. Returns the provider's count, or 0 when the
     * batch throws.
     */
    public static int removeAll(Context context) {
        ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
        
        ops.add(ContentProviderOperation
                .newDelete(WorkflowStateProviderContract.WorkflowStateProv.CONTENT_URI)
                .withYieldAllowed(true)
                .build());
        
        try {
            ContentProviderResult[] results = context.getContentResolver().applyBatch("com.jalvovex.core.provider.WorkflowStateProvider", ops);
            return results[0].count;
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }

        return 0;
    }
    
    /**
     * Deletes by local _id. The row URI and the "_id = ?" selection both use the same id; for
     * example, id 42 gives makeURI(42) with the argument "42". With the expected count of 1, a row
     * that is missing makes the batch throw, and the method returns 0.
     */
    public static int remove(Context context, Long _id) {
        ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();

        ops.add(ContentProviderOperation
                .newDelete(WorkflowStateProviderContract.WorkflowStateProv.makeURI(_id))
                .withExpectedCount(1)
                .withYieldAllowed(true)
                .withSelection("_id = ? ",new String[]{String.valueOf(_id)})
                .build());

        try {
            ContentProviderResult[] results = context.getContentResolver().applyBatch("com.jalvovex.core.provider.WorkflowStateProvider", ops);
            return results[0].count;
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * Updates the row matching the model's Workflow_ID, writing only the model's non-null fields.
     * Returns true only if applyBatch completes. Because of withExpectedCount(1), zero matches or
     * several matches throw OperationApplicationException, and the method returns false.
     */
    public static boolean update(Context context, WorkflowStateModel workflowStateModel, String parentEntityId, int entityType) {
        ContentValues values = intoContentValues(workflowStateModel);
        
        // remove all pairs which value is null
        Iterator<String> iter = values.keySet().iterator();
        while (iter.hasNext()) {
            String key = iter.next();
            if(values.get(key) == null) {
                iter.remove();
            }
        }

        ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();

        // The update targets CONTENT_URI with a Workflow_ID selection, not a row URI, so the row
        // is matched by guid alone.
        ops.add(ContentProviderOperation
                .newUpdate(WorkflowStateProviderContract.WorkflowStateProv.CONTENT_URI)
                .withExpectedCount(1)
                .withYieldAllowed(true)
                .withValues(values)
                .withSelection("Workflow_ID = ? ", new String[]{workflowStateModel.getWorkflow_ID()})
                .build());

        try {
            context.getContentResolver().applyBatch("com.jalvovex.core.provider.WorkflowStateProvider", ops);
            return true;
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Inserts one model with all of its fields, null values included, and returns the new row's
     * URI from the provider. Returns null if the batch throws.
     */
    public static Uri insert(Context context, WorkflowStateModel workflowStateModel) {
        ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();

        ops.add(ContentProviderOperation
                .newInsert(WorkflowStateProviderContract.WorkflowStateProv.CONTENT_URI)
                .withYieldAllowed(true)
                .withValues(intoContentValues(workflowStateModel))
                .build());

        try {
            ContentProviderResult[] results = context.getContentResolver().applyBatch("com.jalvovex.core.provider.WorkflowStateProvider", ops);
            return results[0].uri;
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Inserts all models in one batch and returns their URIs in input order, since applyBatch
     * gives one result per operation in the same order. A null array returns null without touching
     * the provider.
     */
    public static ArrayList<Uri> insertBulk(Context context, WorkflowStateModel[] workflowStateModels) {
        if(workflowStateModels == null){
            return null;
        }
        ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();

        for(WorkflowStateModel workflowStateModel : workflowStateModels) {
            ops.add(ContentProviderOperation
                    .newInsert(WorkflowStateProviderContract.WorkflowStateProv.CONTENT_URI)
                    .withYieldAllowed(true)
                    .withValues(intoContentValues(workflowStateModel))
                    .build());
        }

        try {
            ContentProviderResult[] results = context.getContentResolver().applyBatch("com.jalvovex.core.provider.WorkflowStateProvider", ops);
            ArrayList<Uri> uris = new ArrayList<Uri>();
            // Each insert result carries the URI of its new row, so the list lines up index for
            // index with workflowStateModels.
            for (ContentProviderResult r : results) {
                uris.add(r.uri);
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
     * Works like insertBulk but for WorkflowDetail items. Each item is stamped with parentEntityId
     * as linked_entity_id and entityType as entity_type, so getAllForEntity can find the rows by
     * that id. entityType must be non-null, because it is unboxed to int when passed to
     * intoContentValuesWorkFlowHistory.
     */
    public static ArrayList<Uri> insertBulkWorkFlowHistory(Context context, List<WorkflowDetail> workflowStateModels, String parentEntityId, Integer entityType) {
        if(workflowStateModels == null){
            return null;
        }
        ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
        for(WorkflowDetail  workflowStateModel : workflowStateModels) {
            ops.add(ContentProviderOperation
                    .newInsert(WorkflowStateProviderContract.WorkflowStateProv.CONTENT_URI)
                    .withYieldAllowed(true)
                    .withValues(intoContentValuesWorkFlowHistory(workflowStateModel,parentEntityId,entityType))
                    .build());
        }

        try {
            ContentProviderResult[] results = context.getContentResolver().applyBatch("com.jalvovex.core.provider.WorkflowStateProvider", ops);
            ArrayList<Uri> uris = new ArrayList<Uri>();
            for (ContentProviderResult r : results) {
                uris.add(r.uri);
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
     * Returns the local _id of the first row whose Workflow_ID equals guid, reading only the _id
     * column. Returns null when no row matches.
     */
    public static Long getSqlite_ID(Context context, String guid) {
        Cursor cursor = context.getContentResolver().query(WorkflowStateProviderContract.WorkflowStateProv.CONTENT_URI,
                new String[] {"_id"},
                "Workflow_ID = ? ",
                new String[] {guid},
                null);

        long id;
        // moveToFirst returns false on an empty cursor, so this one condition covers both a
        // missing cursor and a query with no rows.
        if(cursor != null && cursor.moveToFirst()) {
            id = cursor.getLong(cursor.getColumnIndex("_id"));
            cursor.close();
            return id;
        }
        return null;
    }

    /**
     * Maps every model field to its column. A getter that returns null still produces an entry
     * with a null value: insert stores it as NULL, and update strips it before writing.
     */
    private static ContentValues intoContentValues(WorkflowStateModel workflowStateModel) {
        ContentValues values = new ContentValues();
        values.put("WorkflowAction", workflowStateModel.getWorkflowAction());
        values.put("WorkflowType", workflowStateModel.getWorkflowType());
        values.put("SentTo_ID", workflowStateModel.getSentTo_ID());
        values.put("SentTo", workflowStateModel.getSentTo());
        values.put("Notes", workflowStateModel.getNotes());
        values.put("EventDate", workflowStateModel.getEventDate());
        values.put("SubmitToOption", workflowStateModel.getSubmitToOption());
        values.put("Workflow_ID", workflowStateModel.getWorkflow_ID());
        values.put("CreatedOn", workflowStateModel.getCreatedOn());
        values.put("CreatedBy_ID", workflowStateModel.getCreatedBy_ID());
        values.put("LastUpdated", workflowStateModel.getLastUpdated());
        values.put("LastUpdatedBy_ID", workflowStateModel.getLastUpdatedBy_ID());
        values.put("RecordTimeStamp", workflowStateModel.getRecordTimeStamp());
        values.put("MyState", workflowStateModel.getMyState());
        values.put("RetrievalTimeStamp", workflowStateModel.getRetrievalTimeStamp());
        values.put("linked_entity_id", workflowStateModel.getLinked_entity_id());
        values.put("entity_type", workflowStateModel.getEntity_type());
        return values;
    }

    /**
     * Builds the same column map as intoContentValues but leaves SubmitToOption out.
     * linked_entity_id and entity_type come from the arguments, so every item in one history batch
     * gets the same parent and type.
     */
    private static ContentValues intoContentValuesWorkFlowHistory(WorkflowDetail workflowStateModel, String parentRecordId, int entityType ) {
        ContentValues values = new ContentValues();
        values.put("WorkflowAction", workflowStateModel.getWorkflowAction());
        values.put("WorkflowType", workflowStateModel.getWorkflowType());
        values.put("SentTo_ID", workflowStateModel.getSentTo_ID());
        values.put("SentTo", workflowStateModel.getSentTo());
        values.put("Notes", workflowStateModel.getNotes());
        values.put("EventDate", workflowStateModel.getEventDate());
        values.put("Workflow_ID", workflowStateModel.getWorkflow_ID());
        values.put("CreatedOn", workflowStateModel.getCreatedOn());
        values.put("CreatedBy_ID", workflowStateModel.getCreatedBy_ID());
        values.put("LastUpdated", workflowStateModel.getLastUpdated());
        values.put("LastUpdatedBy_ID", workflowStateModel.getLastUpdatedBy_ID());
        values.put("RecordTimeStamp", workflowStateModel.getRecordTimeStamp());
        values.put("MyState", workflowStateModel.getMyState());
        values.put("RetrievalTimeStamp", workflowStateModel.getRetrievalTimeStamp());
        values.put("linked_entity_id", parentRecordId);
        values.put("entity_type", entityType);
        return values;
    }

    /**
     * Maps the cursor's current row, so the caller must position the cursor first. A null cursor
     * gives null.
     */
    public static WorkflowStateModel fromCursor(Cursor c) {
        if(c != null)
            return intoModel(c);
        else
            return null;
    }

    /**
     * Reads every column by name, so the cursor must come from a query with a full projection;
     * getColumnIndex returns -1 for a missing column. Each integer column is checked with isNull
     * first, so SQL NULL becomes a null Integer instead of whatever getInt returns for NULL, which
     * is implementation-defined. _id is read with getLong and has no null check.
     */
    private static WorkflowStateModel intoModel(Cursor c) {
        WorkflowStateModel workflowStateModel = new WorkflowStateModel();
        workflowStateModel.set_id(c.getLong(c.getColumnIndex("_id")));
        workflowStateModel.setWorkflowAction(c.isNull(c.getColumnIndex("WorkflowAction")) ? null : c.getInt(c.getColumnIndex("WorkflowAction")));
        workflowStateModel.setWorkflowType(c.isNull(c.getColumnIndex("WorkflowType")) ? null : c.getInt(c.getColumnIndex("WorkflowType")));
        workflowStateModel.setSentTo_ID(c.getString(c.getColumnIndex("SentTo_ID")));
        workflowStateModel.setSentTo(c.getString(c.getColumnIndex("SentTo")));
        workflowStateModel.setNotes(c.getString(c.getColumnIndex("Notes")));
        workflowStateModel.setEventDate(c.getString(c.getColumnIndex("EventDate")));
        workflowStateModel.setSubmitToOption(c.isNull(c.getColumnIndex("SubmitToOption")) ? null : c.getInt(c.getColumnIndex("SubmitToOption")));
        workflowStateModel.setWorkflow_ID(c.getString(c.getColumnIndex("Workflow_ID")));
        workflowStateModel.setCreatedOn(c.getString(c.getColumnIndex("CreatedOn")));
        workflowStateModel.setCreatedBy_ID(c.getString(c.getColumnIndex("CreatedBy_ID")));
        workflowStateModel.setLastUpdated(c.getString(c.getColumnIndex("LastUpdated")));
        workflowStateModel.setLastUpdatedBy_ID(c.getString(c.getColumnIndex("LastUpdatedBy_ID")));
        workflowStateModel.setRecordTimeStamp(c.getString(c.getColumnIndex("RecordTimeStamp")));
        workflowStateModel.setMyState(c.isNull(c.getColumnIndex("MyState")) ? null : c.getInt(c.getColumnIndex("MyState")));
        workflowStateModel.setRetrievalTimeStamp(c.getString(c.getColumnIndex("RetrievalTimeStamp")));
        workflowStateModel.setLinked_entity_id(c.getString(c.getColumnIndex("linked_entity_id")));
        workflowStateModel.setEntity_type(c.isNull(c.getColumnIndex("entity_type")) ? null : c.getInt(c.getColumnIndex("entity_type")));
        return workflowStateModel;
    }

    /**
     * Builds one model per row, starting from the first, in an array sized by getCount. With 3
     * rows, i runs through 0, 1 and 2 filling v, then the third moveToNext returns false and the
     * loop breaks. The method closes the cursor itself, so the caller must not read from it
     * afterwards.
     */
    public static WorkflowStateModel[] arrayFromCursor(Cursor c) {
        WorkflowStateModel[] v = new WorkflowStateModel[c.getCount()];
        c.moveToFirst();
        for(int i = 0; i < c.getCount(); i++) {
            v[i] = intoModel(c);
            if(!c.moveToNext())
                break;
        }
        c.close();
        return v;
    }

    /**
     * Returns every row linked to the given entity id, sorted by LastUpdated in descending order.
     * Returns null when the query gives no cursor or no rows.
     */
    public static WorkflowStateModel[] getAllForEntity(Context context, String linked_entity_id) {
        Cursor cursor = context.getContentResolver().query(WorkflowStateProviderContract.WorkflowStateProv.CONTENT_URI,
                null,
                "linked_entity_id = ? ",
                new String[] {linked_entity_id},
                "LastUpdated DESC");

        if(cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            // arrayFromCursor reads from the first row and closes the cursor once it has built the
            // array.
            WorkflowStateModel[] workflowStateModels = arrayFromCursor(cursor);
            cursor.close();
            return workflowStateModels;
        } else
            return null;
    }
}
