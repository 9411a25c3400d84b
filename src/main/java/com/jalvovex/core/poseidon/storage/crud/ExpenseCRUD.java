/*
 * Reads and writes expense rows through the Android ContentResolver, turning an ExpenseModel into
 * a row with intoContentValues and a row back into a model with intoModel. Each write is sent
 * through applyBatch to the expense provider, as one operation or as one batch of operations.
 * After the expense row is written, insert, insertBulk and update also replace its custom fields
 * through CustomFieldsCRUD and write its group links through GroupToEntityCURD. Reads load an
 * expense's group links while converting its row, so every model returned by get or
 * arrayFromCursor carries its assigned groups. Rows are found either by the local SQLite _id or by
 * the Expense_ID string, and getSqlite_ID maps the second to the first.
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
import com.jalvovex.core.model.ExpenseModel;
import com.jalvovex.core.model.auxilary.AssignedGroupModel;
import com.jalvovex.core.poseidon.sync.expensecode.ExpenseProviderContract;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static helpers and no state; the Context is used to reach the ContentResolver and is
 * passed on to the group and custom field helpers.
 */
public class ExpenseCRUD {

    /**
     * Looks up one expense by its local SQLite _id and maps only the first row; returns null when
     * the query gives no cursor or no rows.
     */
    public static ExpenseModel get(Context context, long id){
        final Cursor cursor = context.getContentResolver().query(
                ExpenseProviderContract.ExpenseProv.CONTENT_URI, null, "_id = ? ",
                new String[] { Long.toString(id) }, null);
        // The row count is checked before moveToFirst, so an empty result returns null instead of
        // reading from a cursor that is not on a row.
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            ExpenseModel expenseModel = fromCursor(context, cursor);
            cursor.close();
            return expenseModel;
        }
        return null;
    }

    /**
     * Counts the expense rows by querying every row and reading the cursor's row count; returns 0
     * when the query gives no cursor or no rows.
     */
    public static long getCount(Context context) {
        final Cursor cursor = context.getContentResolver().query(ExpenseProviderContract.ExpenseProv.CONTENT_URI, null,null, null, null);
        long count = 0;
        if(cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            count = cursor.getCount();
            cursor.close();
        }
        return count;
    }


    /**
     * Same lookup as the _id overload, but matches the Expense_ID column against the given string;
     * if several rows share it, only the first row returned is mapped.
     */
    public static ExpenseModel get(final Context context, final String expanse_ID){
        final Cursor cursor = context.getContentResolver().query(ExpenseProviderContract.ExpenseProv.CONTENT_URI, null,
                "Expense_ID = ? ", new String[] { expanse_ID }, null);
        if(cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            ExpenseModel expenseModel = fromCursor(context, cursor);
            cursor.close();
            return expenseModel;
        }
        return null;
    }

    /**
     * Delete expense by GUID
     */
    public static int remove(final Context context, final String guid) {
        // Resolves the _id for the GUID so the delete can use the per-row URI; the operation also
        // carries an Expense_ID selection for the same GUID.
        Long sqliteID = getSqlite_ID(context,guid);
        final ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        // withExpectedCount(1) makes applyBatch throw OperationApplicationException when the
        // delete affects any number of rows other than one; that exception is caught below and
        // reported as 0.
        operations.add(ContentProviderOperation.newDelete(ExpenseProviderContract.ExpenseProv.makeURI(sqliteID))
                .withExpectedCount(1)
                .withYieldAllowed(true)
                .withSelection("Expense_ID = ? ", new String[] { guid })
                .build());
        try {
            ContentProviderResult[] results = context.getContentResolver().applyBatch("com.jalvovex.core.provider.ExpenseProvider", operations);
            // The batch holds a single operation, so results[0] is the number of rows this delete
            // removed.
            return results[0].count;
        } catch (RemoteException e) {
            e.printStackTrace();
            return 0;
        } catch (OperationApplicationException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Delete expense by SQlite ID
     */
    public static int remove(final Context context, final Long sqliteID) {
        // Deletes by local _id, which is given both in the row URI and as an _id selection;
        // returns the affected count, or 0 when the count check or the provider call fails.
        final ArrayList<ContentProviderOperation> operations = new ArrayList<>();

        operations.add(ContentProviderOperation.newDelete(ExpenseProviderContract.ExpenseProv.makeURI(sqliteID))
                .withExpectedCount(1)
                .withYieldAllowed(true)
                .withSelection("_id = ? ", new String[] { String.valueOf(sqliteID) })
                .build());
        try {
            final ContentProviderResult[] results = context.getContentResolver().applyBatch("com.jalvovex.core.provider.ExpenseProvider", operations);
            return  results[0].count;
        } catch (RemoteException e) {
            e.printStackTrace();
            return 0;
        } catch (OperationApplicationException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static int removeAll(final Context context) {
        // Group links are cleared through GroupToEntityCURD before the expense rows are deleted.
        GroupToEntityCURD.removeAll(context);
        final ArrayList<ContentProviderOperation> operations = new ArrayList<>();

        // The delete-all has no expected count, so an empty table returns 0 instead of throwing.
        operations.add(ContentProviderOperation.newDelete(ExpenseProviderContract.ExpenseProv.CONTENT_URI)
                .withYieldAllowed(true)
                .build());
        try {
            final ContentProviderResult[] results = context.getContentResolver().applyBatch("com.jalvovex.core.provider.ExpenseProvider", operations);
            return  results[0].count;
        } catch (RemoteException e) {
            e.printStackTrace();
            return 0;
        } catch (OperationApplicationException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Sets one column on the row with the given _id and returns that row's URI, or null when the
     * row count is not exactly one or the provider call fails. newValue is passed to withValue, so
     * it must be a type that a ContentValues can hold.
     */
    public static Uri updateColumn(final Context context, final String columName, final Object newValue, final Long sqliteID) {
        final Uri resourceUri = ExpenseProviderContract.ExpenseProv.makeURI(sqliteID);
        final ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        operations.add(ContentProviderOperation.newUpdate(resourceUri)
                .withExpectedCount(1)
                .withYieldAllowed(true)
                .withValue(columName, newValue)
                .withSelection("_id = ? ", new String[] { String.valueOf(sqliteID) })
                .build());
        try {
            context.getContentResolver().applyBatch("com.jalvovex.core.provider.ExpenseProvider", operations);
            return resourceUri;
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        } catch (OperationApplicationException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Update expense
     */
    public static boolean update(final Context context, final ExpenseModel expanse) {
        // Values are built from the whole model, so every mapped column is overwritten, including
        // columns whose getters return null.
        ContentValues values = intoContentValues(expanse);
        values.keySet();
        final ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        // The row is matched by Expense_ID with an expected count of one; a missing or repeated
        // GUID makes applyBatch throw, which returns false before any group or custom field is
        // touched.
        operations.add(ContentProviderOperation.newUpdate(ExpenseProviderContract.ExpenseProv.CONTENT_URI)
                .withExpectedCount(1)
                .withYieldAllowed(true)
                .withValues(values)
                .withSelection("Expense_ID = ? ", new String[] { expanse.getExpense_ID() })
                .build());
        try {
            context.getContentResolver().applyBatch("com.jalvovex.core.provider.ExpenseProvider", operations);
            Boolean iAssigned = true;
            List<AssignedGroupModel> groups = expanse.getAssignedGroups();
            List<String> new_group_Ids = new ArrayList<>();
            // The first pass ties each incoming group to this expense and the expense group type,
            // sets IsAssigned to true when it is unset, and fills GroupID from GroupCRUD by
            // Group_ID when it is unset; every Group_ID is collected for the comparison below.
            if(groups != null && !groups.isEmpty()) {
                for (AssignedGroupModel g : groups) {
                    g.setEntity_ID(expanse.getExpense_ID());
                    g.setGroup_type(Enums.ModuleNames.ExpenseGroup.getCode());
                    if(g.getIsAssigned() == null){
                        g.setIsAssigned(iAssigned);
                    }
                    if(g.getGroupID() == null){
                        g.setGroupID(GroupCRUD.get(context, g.getGroup_ID()).getGroupID());
                    }
                    new_group_Ids.add(g.getGroup_ID());
                }
            }

            // Reloads the stored expense to read its current group links, which are the baseline
            // that the incoming groups are compared against.
            ExpenseModel expenseModel = ExpenseCRUD.get(context, expanse.getExpense_ID());
            List<AssignedGroupModel> existedGroups = expenseModel.getAssignedGroups();
            List<String> existed_group_Ids = new ArrayList<>();
            // Comparison example: stored links {A, B} and incoming groups {B, C} insert C, skip B
            // because it is already linked, and remove A.
            if(existedGroups != null && !existedGroups.isEmpty()) {
                for (AssignedGroupModel g : existedGroups) {
                    existed_group_Ids.add(g.getGroup_ID());
                }

                if(groups != null && !groups.isEmpty()) {
                    for (AssignedGroupModel g : groups) {
                        if (g.getIsAssigned() == null) {
                            g.setIsAssigned(iAssigned);
                        }
                        // A group that is already linked is not inserted again, so its stored link
                        // keeps its fields.
                        if(existed_group_Ids.contains(g.getGroup_ID())){
                            continue;
                        }
                        GroupToEntityCURD.insert(context, g);
                    }
                    //delete all groups relations which are not included in new group_Ids
                    for (String existed_id : existed_group_Ids){
                        if(! new_group_Ids.contains(existed_id)){
                            GroupToEntityCURD.remove(context, existed_id, expanse.getExpense_ID());
                        }
                    }
                }else{
                    // When there are no incoming groups, every stored link of this expense is
                    // removed.
                    for (String existed_id : existed_group_Ids){
                        GroupToEntityCURD.remove(context, existed_id, expanse.getExpense_ID());
                    }
                }

            }else if(groups != null && !groups.isEmpty()){
                // With no stored links there is nothing to compare, so all incoming groups are
                // inserted in one bulk call.
                GroupToEntityCURD.insertBulk(context, groups);
            }

            //customFields CRUD
            CustomFieldsCRUD customFieldsCRUD = CustomFieldsCRUD.INSTANCE;
            // Removal runs before the insert so the freshly inserted custom fields are not wiped.
            // Only this expense's custom fields are removed.
            customFieldsCRUD.removeAll(context, expanse.getExpense_ID());
            customFieldsCRUD.insertBulk(context, expanse.getCustomFields());

            // True means the row batch succeeded; the return values of the group and custom field
            // calls above are not checked.
            return true;
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        } catch (OperationApplicationException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Insert expense
     */
    public static Uri insert(final Context context, final ExpenseModel expanse) {
        final ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        // The insert has no expected count; the provider assigns the new row's _id, since
        // intoContentValues does not set it.
        operations.add(ContentProviderOperation.newInsert(ExpenseProviderContract.ExpenseProv.CONTENT_URI)
                .withYieldAllowed(true)
                .withValues(intoContentValues(expanse))
                .build());
        try {

            final ContentProviderResult[] results = context.getContentResolver().applyBatch("com.jalvovex.core.provider.ExpenseProvider", operations);
            //customFields CRUD
            CustomFieldsCRUD customFieldsCRUD = CustomFieldsCRUD.INSTANCE;
            // Clearing before inserting means an Expense_ID that already has custom fields ends up
            // with only the fields held by the model.
            customFieldsCRUD.removeAll(context, expanse.getExpense_ID());
            customFieldsCRUD.insertBulk(context, expanse.getCustomFields());
            List<AssignedGroupModel> groups = expanse.getAssignedGroups();
            if(groups != null && !groups.isEmpty()) {
                for (AssignedGroupModel g : groups) {
                    // Unlike update, which always sets the entity and group type, insert fills
                    // each default only when the field is unset.
                    if(g.getGroup_type() == null){
                        g.setGroup_type(Enums.ModuleNames.ExpenseGroup.getCode());
                    }
                    if(g.getEntity_ID() == null){
                        g.setEntity_ID(expanse.getExpense_ID());
                    }
                    if(g.getIsAssigned() == null){
                        g.setIsAssigned(true);
                    }
                    if(g.getGroupID() == null){
                        g.setGroupID(GroupCRUD.get(context, g.getGroup_ID()).getGroupID());
                    }
                }
                // The same list, with its defaults now filled in, is set back on the model before
                // the links are written.
                expanse.setAssignedGroups(groups);
                GroupToEntityCURD.insertBulk(context, groups);
            }

            // The first and only result holds the URI of the inserted expense row.
            return  results[0].uri;
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        } catch (OperationApplicationException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Insert expenses in bulk
     */
    public static ArrayList<Uri> insertBulk(final Context context, List<ExpenseModel> expanses) {
        // A null list returns null and writes nothing.
        if(expanses == null) {
            return null;
        }
        final ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        // One insert is built per model and all are applied in one batch, so the returned URIs
        // follow the order of the input list.
        for (final ExpenseModel expenseModel : expanses) {
            operations.add(ContentProviderOperation.newInsert(ExpenseProviderContract.ExpenseProv.CONTENT_URI)
                    .withYieldAllowed(true)
                    .withValues(intoContentValues(expenseModel))
                    .build());

        }

        ArrayList<Uri> uriList = new ArrayList<>();
        try {
            final ContentProviderResult[] results = context.getContentResolver().applyBatch("com.jalvovex.core.provider.ExpenseProvider", operations);
            for (ContentProviderResult r : results) {
                uriList.add(r.uri);
            }

        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        } catch (OperationApplicationException e) {
            e.printStackTrace();
            return null;
        }
        //Each expense's custom fields replace its stored ones, then its groups are inserted
        CustomFieldsCRUD customFieldsCRUD = CustomFieldsCRUD.INSTANCE;
        // Only this expense's custom fields are cleared, so the other expenses' (and an earlier
        // page's) are kept.
        for (final ExpenseModel e : expanses) {
            // Custom fields are replaced and groups are written one expense at a time, after all
            // expense rows are in.
            customFieldsCRUD.removeAll(context, e.getExpense_ID());
            customFieldsCRUD.insertBulk(context, e.getCustomFields());
            List<AssignedGroupModel> groups = e.getAssignedGroups();
            if(groups != null && !groups.isEmpty()) {
                for (AssignedGroupModel g : groups) {
                    if (g.getGroup_type() == null) {
                        g.setGroup_type(Enums.ModuleNames.ExpenseGroup.getCode());
                    }
                    if (g.getEntity_ID() == null) {
                        g.setEntity_ID(e.getExpense_ID());
                    }
                    if(g.getIsAssigned() == null){
                        g.setIsAssigned(true);
                    }
                    // Each group without a GroupID costs one GroupCRUD lookup by its Group_ID.
                    if (g.getGroupID() == null) {
                        g.setGroupID(GroupCRUD.get(context, g.getGroup_ID()).getGroupID());
                    }
                }
                e.setAssignedGroups(groups);
                GroupToEntityCURD.insertBulk(context, groups);
            }
        }

        // Holds one URI per inserted row, in input order.
        return uriList;
    }

    /**
     * Maps an Expense_ID to its _id by asking only for the _id column; returns null when no row
     * matches. The result of moveToFirst is used instead of a row count check.
     */
    public static Long getSqlite_ID(final Context context, String guid){
        String selection = "Expense_ID = ? ";
        final Cursor cursor = context.getContentResolver().query(ExpenseProviderContract.ExpenseProv.CONTENT_URI, new String[]{"_id"}, selection, new String[]{guid}, null);
        if (cursor != null && cursor.moveToFirst()) {
            long id = cursor.getLong(cursor.getColumnIndex("_id"));
            cursor.close();
            return  id;
        }
        return null;
    }


    /**
     * Maps each persisted column from the model; _id is never put, so an update through these
     * values leaves the row's _id unchanged. Boxed getters that return null are stored as SQL
     * NULL.
     */
    private static ContentValues intoContentValues(ExpenseModel model){
        ContentValues values = new ContentValues();
        values.put("Tax2", model.getTax2());
        values.put("Tax3", model.getTax3());
        values.put("Reimbursable", model.getReimbursable());
        values.put("Memo", model.getMemo());
        values.put("IsActive", model.getIsActive());
        values.put("IsProduct", model.getIsProduct());
        values.put("Type", model.getType());
        values.put("IncomeAccount_ID", model.getIncomeAccount_ID());
        values.put("ExpenseAccount_ID", model.getExpenseAccount_ID());
        values.put("Class_ID", model.getClass_ID());
        values.put("PurchaseTaxRate", model.getPurchaseTaxRate());
        values.put("DefaultGroup_ID", model.getDefaultGroup_ID());
        values.put("DefaultGroupID", model.getDefaultGroupID());
        values.put("NOMET", model.getNOMET());
        values.put("CreatedOn", model.getCreatedOn());
        values.put("CreatedBy_ID", model.getCreatedBy_ID());
        values.put("LastUpdatedBy_ID", model.getLastUpdatedBy_ID());
        values.put("RecordTimeStamp", model.getRecordTimeStamp());
        values.put("LastUpdated", model.getLastUpdated());
        values.put("MyState", model.getMyState());
        values.put("Attachments", model.getAttachments());
        values.put("RetrievalTimeStamp", model.getRetrievalTimeStamp());
        values.put("DisplayIncomeAccount", model.getDisplayIncomeAccount());
        values.put("DisplayExpenseAccount", model.getDisplayExpenseAccount());
        values.put("Code", model.getCode());
        values.put("Sub", model.getSub());
        values.put("CostRate", model.getCostRate());
        values.put("Markup", model.getMarkup());
        values.put("Tax1", model.getTax1());
        values.put("ClassID", model.getClassID());
        values.put("Expense_ID", model.getExpense_ID());
        values.put("ExpenseID", model.getExpenseID());
        values.put("Description", model.getDescription());
        values.put("Billable", model.getBillable());
        return values;
    }

    /**
     * Maps the row the cursor is on, or returns null for a null cursor; it neither moves nor
     * closes the cursor.
     */
    public static ExpenseModel fromCursor(final Context context, final Cursor cursor) {
        ExpenseModel model = null;
        if (cursor != null) {
            model = intoModel(context, cursor);
        }
        return model;
    }

    private static ExpenseModel intoModel(final Context context, final Cursor cursor){
        ExpenseModel expanse = new ExpenseModel();
        // Column indexes are looked up by name, so the cursor must contain every column named
        // here.
        expanse.set_id(cursor.getLong(cursor.getColumnIndex("_id")));
        // Nullable numeric columns are checked with isNull first, so SQL NULL stays null in the
        // model instead of becoming 0.
        expanse.setTax2(cursor.isNull(cursor.getColumnIndex("Tax2")) ? null : cursor.getDouble(cursor.getColumnIndex("Tax2")));
        expanse.setTax3(cursor.isNull(cursor.getColumnIndex("Tax3")) ? null : cursor.getDouble(cursor.getColumnIndex("Tax3")));
        // Boolean columns are stored as integers: 1 maps to true, any other value such as 0 or 2
        // maps to false, and NULL stays null.
        expanse.setReimbursable(cursor.isNull(cursor.getColumnIndex("Reimbursable")) ? null : cursor.getInt(cursor.getColumnIndex("Reimbursable")) == 1 ? true:false);
        expanse.setMemo(cursor.getString(cursor.getColumnIndex("Memo")));
        expanse.setIsActive(cursor.isNull(cursor.getColumnIndex("IsActive")) ? null : cursor.getInt(cursor.getColumnIndex("IsActive")) == 1 ? true:false);
        expanse.setIsProduct(cursor.isNull(cursor.getColumnIndex("IsProduct")) ? null : cursor.getInt(cursor.getColumnIndex("IsProduct")) == 1 ? true:false);
        expanse.setType(cursor.isNull(cursor.getColumnIndex("Type")) ? null : cursor.getInt(cursor.getColumnIndex("Type")));
        expanse.setIncomeAccount_ID(cursor.getString(cursor.getColumnIndex("IncomeAccount_ID")));
        expanse.setExpenseAccount_ID(cursor.getString(cursor.getColumnIndex("ExpenseAccount_ID")));
        expanse.setClass_ID(cursor.getString(cursor.getColumnIndex("Class_ID")));
        expanse.setPurchaseTaxRate(cursor.isNull(cursor.getColumnIndex("PurchaseTaxRate")) ? null : cursor.getDouble(cursor.getColumnIndex("PurchaseTaxRate")));
        expanse.setDefaultGroup_ID(cursor.getString(cursor.getColumnIndex("DefaultGroup_ID")));
        expanse.setDefaultGroupID(cursor.getString(cursor.getColumnIndex("DefaultGroupID")));
        expanse.setNOMET(cursor.isNull(cursor.getColumnIndex("NOMET")) ? null : cursor.getInt(cursor.getColumnIndex("NOMET")) == 1 ? true:false);
        expanse.setCreatedOn(cursor.getString(cursor.getColumnIndex("CreatedOn")));
        expanse.setCreatedBy_ID(cursor.getString(cursor.getColumnIndex("CreatedBy_ID")));
        expanse.setLastUpdatedBy_ID(cursor.getString(cursor.getColumnIndex("LastUpdatedBy_ID")));
        expanse.setRecordTimeStamp(cursor.getString(cursor.getColumnIndex("RecordTimeStamp")));
        expanse.setLastUpdated(cursor.getString(cursor.getColumnIndex("LastUpdated")));
        expanse.setMyState(cursor.isNull(cursor.getColumnIndex("MyState")) ? null : cursor.getInt(cursor.getColumnIndex("MyState")));
        expanse.setAttachments(cursor.isNull(cursor.getColumnIndex("Attachments")) ? null : cursor.getInt(cursor.getColumnIndex("Attachments")));
        expanse.setRetrievalTimeStamp(cursor.getString(cursor.getColumnIndex("RetrievalTimeStamp")));
        expanse.setDisplayIncomeAccount(cursor.getString(cursor.getColumnIndex("DisplayIncomeAccount")));
        expanse.setDisplayExpenseAccount(cursor.getString(cursor.getColumnIndex("DisplayExpenseAccount")));
        expanse.setCode(cursor.getString(cursor.getColumnIndex("Code")));
        expanse.setSub(cursor.getString(cursor.getColumnIndex("Sub")));
        // CostRate is read with getString, so the model gets the column's value as text.
        expanse.setCostRate(cursor.isNull(cursor.getColumnIndex("CostRate")) ? null : cursor.getString(cursor.getColumnIndex("CostRate")));
        expanse.setMarkup(cursor.isNull(cursor.getColumnIndex("Markup")) ? null : cursor.getDouble(cursor.getColumnIndex("Markup")));
        expanse.setTax1(cursor.isNull(cursor.getColumnIndex("Tax1")) ? null : cursor.getDouble(cursor.getColumnIndex("Tax1")));
        expanse.setClassID(cursor.getString(cursor.getColumnIndex("ClassID")));
        expanse.setExpense_ID(cursor.getString(cursor.getColumnIndex("Expense_ID")));
        expanse.setExpenseID(cursor.getString(cursor.getColumnIndex("ExpenseID")));
        expanse.setDescription(cursor.getString(cursor.getColumnIndex("Description")));
        expanse.setBillable(cursor.isNull(cursor.getColumnIndex("Billable")) ? null : cursor.getInt(cursor.getColumnIndex("Billable")) == 1 ? true:false);
        // Each mapped row starts a further query through GroupToEntityCURD keyed by its
        // Expense_ID, so mapping N rows makes N extra queries.
        expanse.setAssignedGroups(GroupToEntityCURD.getAllForEntity(context, cursor.getString(cursor.getColumnIndex("Expense_ID"))));

        return expanse;
    }

    /**
     * Parse array of expense
     */
    public static ExpenseModel[] arrayFromCursor(final Context context, final Cursor cursor) {
        // The array is sized from the row count and filled from the first row until moveToNext
        // fails; with 3 rows it fills indexes 0, 1 and 2 and then breaks, and an empty cursor
        // gives an empty array. The cursor is closed afterwards, so the caller must not use it
        // again.
        ExpenseModel[] models = new ExpenseModel[cursor.getCount()];
        cursor.moveToFirst();
        for (int i = 0; i < cursor.getCount(); i++) {
            models[i] = intoModel(context, cursor);
            if(!cursor.moveToNext()) break;
        }
        cursor.close();
        return models;
    }

}
