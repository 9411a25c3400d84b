/*
 * Reads and writes Budget rows through the budget content provider, converting between BudgetModel
 * objects and provider rows. Lookups query the ContentResolver and map rows with fromCursor and
 * intoModel. Every write builds a ContentProviderOperation batch and sends it to the provider
 * registered under a fixed authority. Rows are addressed either by the local _id or by the
 * Budget_ID text key, and getSqlite_ID turns the key into the _id for deletes. Remote and
 * operation-application failures from a batch are printed and returned as 0, false or null rather
 * than thrown.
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

import com.jalvovex.core.model.BudgetModel;
import com.jalvovex.core.poseidon.sync.budget.BudgetProviderContract.BudgetProv;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Model[Budget] - SQLite3 Database Operation Class
 */
public class BudgetCRUD{

    /**
     * Looks up one row by its local _id. Returns null when the cursor is null or has no rows;
     * otherwise it maps the first row and closes the cursor.
     */
    public static BudgetModel get(Context context, long sqLite_Id){
        Cursor c = context.getContentResolver().query(BudgetProv.CONTENT_URI,
                null, "_id = ? ", new String[] { Long.toString(sqLite_Id) }, null);

        if(c != null && c.getCount() > 0) {
            c.moveToFirst();
            BudgetModel _obj = fromCursor(c);
            c.close();
            return _obj;
        } else {
            return null;
        }
    }

    /**
     * Same lookup keyed by the Budget_ID text column. If several rows share that key, only the
     * first row the provider returns is mapped.
     */
    public static BudgetModel get(Context ctx, String GUID){
        Cursor c = ctx.getContentResolver()
                .query(BudgetProv.CONTENT_URI,
                        null, "Budget_ID = ? ", new String[] { GUID }, null);

        if(c != null && c.getCount() > 0) {
            c.moveToFirst();
            BudgetModel _obj = fromCursor(c);
            c.close();
            return _obj;
        } else {
            return null;
        }
    }

    /**
     * Deletes by Budget_ID. It first resolves the _id with getSqlite_ID so the delete can target
     * the row URI, and it also restricts the selection to the Budget_ID. withExpectedCount(1)
     * makes the batch throw when zero or more than one row would be deleted; that lands in the
     * catch blocks and yields 0, so the result is 1 on success and 0 otherwise.
     */
    public static int remove(Context context, String GUID){
        ArrayList<ContentProviderOperation> operations
                = new ArrayList<ContentProviderOperation>();
        operations.add(ContentProviderOperation.newDelete(BudgetProv.makeURI(BudgetCRUD.getSqlite_ID(context, GUID)))
                .withExpectedCount(1)
                .withYieldAllowed(true)
                .withSelection("Budget_ID = ? ", new String[] {GUID})
                .build());
        // The batch goes to the provider registered under this authority, and its single result
        // carries the number of deleted rows.
        try{
            return context.getContentResolver().applyBatch("com.jalvovex.core.provider.BudgetProvider",
                    operations)[0].count;
        }catch(RemoteException e){
            e.printStackTrace();
        }catch(OperationApplicationException e){
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Deletes by local _id, selecting the same id on the row URI. As with the Budget_ID variant,
     * any count other than one ends in 0.
     */
    public static int remove(Context context, Long sqLite_Id){
        ArrayList<ContentProviderOperation> operations
                = new ArrayList<ContentProviderOperation>();
        operations.add(ContentProviderOperation.newDelete(BudgetProv.makeURI(sqLite_Id))
                .withExpectedCount(1)
                .withYieldAllowed(true)
                .withSelection("_id = ? ", new String[] { String.valueOf(sqLite_Id) })
                .build());
        try{
            return context.getContentResolver().applyBatch("com.jalvovex.core.provider.BudgetProvider",
                    operations)[0].count;
        }catch(RemoteException e){
            e.printStackTrace();
        }catch(OperationApplicationException e){
            e.printStackTrace();
        }
        return 0;
    }


    /**
     * No expected count is set, so deleting from an empty table is a normal result of 0 rather
     * than an error. The return value is however many rows the provider reports removed.
     */
    public static int removeAll(Context context){
        ArrayList<ContentProviderOperation> operations
                = new ArrayList<ContentProviderOperation>();
        operations.add(ContentProviderOperation.newDelete(BudgetProv.CONTENT_URI)
                .withYieldAllowed(true)
                .build());
        try{
            return context.getContentResolver().applyBatch("com.jalvovex.core.provider.BudgetProvider",
                    operations)[0].count;
        }catch(RemoteException e){
            e.printStackTrace();
        }catch(OperationApplicationException e){
            e.printStackTrace();
        }
        return 0;
    }


    /**
     * Sets a single column on the row with the given _id. The URI is built before the batch runs
     * and is returned only when exactly one row was updated; a missing row makes
     * withExpectedCount(1) throw, and the method returns null. Unlike update, a null columnValue
     * is passed through as-is, so this path can clear a column.
     */
    public static Uri updateColumn(Context context, String columnName, Object columnValue, Long sqLite_Id){
        Uri resultUri = BudgetProv.makeURI(sqLite_Id);
        ArrayList<ContentProviderOperation> operations
                = new ArrayList<ContentProviderOperation>();
        operations.add(ContentProviderOperation.newUpdate(resultUri)
                .withExpectedCount(1)
                .withYieldAllowed(true)
                .withValue(columnName, columnValue)
                .withSelection("_id = ? ", new String[] { String.valueOf(sqLite_Id) })
                .build());
        try{
            context.getContentResolver().applyBatch("com.jalvovex.core.provider.BudgetProvider", operations);
            return resultUri;
        }catch(RemoteException e){
            e.printStackTrace();
        }catch(OperationApplicationException e){
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Writes every non-null field of budget onto the row whose Budget_ID matches. The result is
     * false when the batch fails, including when zero or several rows match.
     */
    public static boolean update(Context context, BudgetModel budget){
        ContentValues values = intoContentValues(budget);
        // drop null values so they do not overwrite existing columns
        for(Iterator<String> iterator = values.keySet().iterator(); iterator.hasNext();)
        {
            String key = iterator.next();
            if(values.get(key) == null){
                // Removing through the iterator, rather than through values, keeps the key-set
                // iteration valid and avoids a ConcurrentModificationException.
                iterator.remove();
            }
        }
        ArrayList<ContentProviderOperation> operations
                = new ArrayList<ContentProviderOperation>();
        // The update targets the collection URI and relies on the Budget_ID selection alone.
        // budget.getBudget_ID() must therefore be set; the model's _id is not consulted.
        operations.add(ContentProviderOperation.newUpdate(BudgetProv.CONTENT_URI)
                .withExpectedCount(1)
                .withYieldAllowed(true)
                .withValues(values)
                .withSelection("Budget_ID = ? ", new String[] { budget.getBudget_ID() })
                .build());
        try{
            context.getContentResolver().applyBatch("com.jalvovex.core.provider.BudgetProvider", operations);
            return true;
        }catch(RemoteException e){
            e.printStackTrace();
        }catch(OperationApplicationException e){
            e.printStackTrace();
        }
        return false;
    }


    /**
     * Inserts every mapped field, nulls included, and returns the URI the provider reports for the
     * new row. Returns null if the batch fails.
     */
    public static Uri insert(Context context, BudgetModel budget){
        ArrayList<ContentProviderOperation> operations
                = new ArrayList<ContentProviderOperation>();
        operations.add(ContentProviderOperation.newInsert(BudgetProv.CONTENT_URI)
                .withYieldAllowed(true)
                .withValues(intoContentValues(budget))
                .build());
        try{
            return context.getContentResolver().applyBatch("com.jalvovex.core.provider.BudgetProvider",
                    operations)[0].uri;
        }catch(RemoteException e){
            e.printStackTrace();
        }catch(OperationApplicationException e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Inserts all models in one batch and returns their row URIs in the same order as the input
     * list. Null or empty input returns null without touching the provider. A failed batch also
     * returns null rather than a partial list.
     */
    public static ArrayList<Uri> insertBulk(Context context, List<BudgetModel> budgetModels) {
        if (budgetModels == null) return null;
        if (budgetModels.isEmpty()) return null;

        ArrayList<ContentProviderOperation> operations
                = new ArrayList<ContentProviderOperation>();

        for (BudgetModel _budget : budgetModels) {
            // withYieldAllowed lets the provider yield its transaction between operations, so a
            // long batch does not hold the database for the whole run.
            operations.add(ContentProviderOperation.newInsert(BudgetProv.CONTENT_URI)
                    .withYieldAllowed(true)
                    .withValues(intoContentValues(_budget))
                    .build());
        }

        try {
                ContentProviderResult[] rest = context.getContentResolver().applyBatch("com.jalvovex.core.provider.BudgetProvider", operations);
                ArrayList<Uri> uris = new ArrayList<Uri>();
            for (ContentProviderResult result : rest) {
                    uris.add(result.uri);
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
     * Resolves a Budget_ID to the local _id by querying only the _id column. Returns null when no
     * row matches or the cursor is null; with duplicate keys, the first row's _id is used.
     */
    public static Long getSqlite_ID(Context context, String GUID){
        Cursor c = context.getContentResolver()
                .query(BudgetProv.CONTENT_URI,
                        new String[] { "_id" }, "Budget_ID = ? ", new String[] { GUID }, null);

        if(c != null && c.moveToFirst()){
            long id = c.getLong(c.getColumnIndex("_id"));    //id column
            c.close();
            return id;
        }
        return null;
    }


    /**
     * Maps each model field to its column name. Getters that return null become null entries,
     * which update strips and insert stores. _id is never put here, so neither insert nor update
     * sets it from the model.
     */
    private static ContentValues intoContentValues(BudgetModel budget){
        ContentValues values = new ContentValues();
        values.put("Budget_ID", budget.getBudget_ID());
        values.put("BudgetID", budget.getBudgetID());
        values.put("MiscellaneousAmount", budget.getMiscellaneousAmount());
        values.put("HasLinkedFiles", budget.getHasLinkedFiles());
        values.put("Employee_ID", budget.getEmployee_ID());
        values.put("Status", budget.getStatus());
        values.put("FeeSchedule_ID", budget.getFeeSchedule_ID());
        values.put("FeeScheduleID", budget.getFeeScheduleID());
        values.put("EmployeeID", budget.getEmployeeID());
        values.put("AssignedToProject", budget.getAssignedToProject());
        values.put("AssignedToNumberOfProjects", budget.getAssignedToNumberOfProjects());
        values.put("GroupDescription", budget.getGroupDescription());
        values.put("IsEstimate", budget.getIsEstimate());
        values.put("CreatedOn", budget.getCreatedOn());
        values.put("CreatedBy_ID", budget.getCreatedBy_ID());
        values.put("LastUpdated", budget.getLastUpdated());
        values.put("LastUpdatedBy_ID", budget.getLastUpdatedBy_ID());
        values.put("RecordTimeStamp", budget.getRecordTimeStamp());
        values.put("MyState", budget.getMyState());
        values.put("RetrievalTimeStamp", budget.getRetrievalTimeStamp());

        return values;
    }


    /**
     * Maps the cursor's current row. The caller must position the cursor first; neither this
     * method nor intoModel moves or closes it.
     */
    public static BudgetModel fromCursor(Cursor cursor){
        return cursor != null ? intoModel(cursor) : null;
    }

    /**
     * Nullable numeric and flag columns are checked with isNull first, so SQL NULL becomes a Java
     * null instead of 0. Flags are stored as integers: 1 reads as TRUE, and any other non-null
     * value, such as 0 or 2, reads as FALSE. Text columns use getString, which returns null for
     * NULL.
     */
    private static BudgetModel intoModel(Cursor c){
        BudgetModel budget = new BudgetModel();
        budget.set_id(c.getLong(c.getColumnIndex("_id")));
        budget.setBudget_ID(c.getString(c.getColumnIndex("Budget_ID")));
        budget.setBudgetID(c.getString(c.getColumnIndex("BudgetID")));
        budget.setMiscellaneousAmount(c.isNull(c.getColumnIndex("MiscellaneousAmount")) ? null : c.getDouble(c.getColumnIndex("MiscellaneousAmount")));
        budget.setHasLinkedFiles(c.isNull(c.getColumnIndex("HasLinkedFiles")) ? null : c.getInt(c.getColumnIndex("HasLinkedFiles")) == 1 ? Boolean.TRUE : Boolean.FALSE);        // valid rows are TRUE | FALSE
        budget.setEmployee_ID(c.getString(c.getColumnIndex("Employee_ID")));
        budget.setStatus(c.isNull(c.getColumnIndex("Status")) ? null : c.getInt(c.getColumnIndex("Status")));
        budget.setFeeSchedule_ID(c.getString(c.getColumnIndex("FeeSchedule_ID")));
        budget.setFeeScheduleID(c.getString(c.getColumnIndex("FeeScheduleID")));
        budget.setEmployeeID(c.getString(c.getColumnIndex("EmployeeID")));
        budget.setAssignedToProject(c.getString(c.getColumnIndex("AssignedToProject")));
        budget.setAssignedToNumberOfProjects(c.isNull(c.getColumnIndex("AssignedToNumberOfProjects")) ? null : c.getInt(c.getColumnIndex("AssignedToNumberOfProjects")));
        budget.setGroupDescription(c.getString(c.getColumnIndex("GroupDescription")));
        budget.setIsEstimate(c.isNull(c.getColumnIndex("IsEstimate")) ? null : c.getInt(c.getColumnIndex("IsEstimate")) == 1 ? Boolean.TRUE : Boolean.FALSE);        // valid rows are TRUE | FALSE
        budget.setCreatedOn(c.getString(c.getColumnIndex("CreatedOn")));
        budget.setCreatedBy_ID(c.getString(c.getColumnIndex("CreatedBy_ID")));
        budget.setLastUpdated(c.getString(c.getColumnIndex("LastUpdated")));
        budget.setLastUpdatedBy_ID(c.getString(c.getColumnIndex("LastUpdatedBy_ID")));
        budget.setRecordTimeStamp(c.getString(c.getColumnIndex("RecordTimeStamp")));
        budget.setMyState(c.isNull(c.getColumnIndex("MyState")) ? null : c.getInt(c.getColumnIndex("MyState")));
        budget.setRetrievalTimeStamp(c.getString(c.getColumnIndex("RetrievalTimeStamp")));

        return budget;
    }

    /**
     * Converts every row of c into an array and then closes c, so c must be non-null and the
     * caller must not use it afterwards. The array is sized from getCount, and an empty cursor
     * gives a zero-length array without entering the loop. The break stops after the last row:
     * with 3 rows it maps rows 0, 1 and 2 and exits when moveToNext fails.
     */
    public static BudgetModel[] arrayFromCursor(Cursor c){
        BudgetModel[] allBudgets = new BudgetModel[c.getCount()];
        c.moveToFirst();
        BudgetModel newBudget;
        for (int i = 0; i < c.getCount(); i++) {
            newBudget = intoModel(c);
            allBudgets[i] = newBudget;
            if(!c.moveToNext()){
                break;
            }
        }
        c.close();
        return allBudgets;
    }

}
