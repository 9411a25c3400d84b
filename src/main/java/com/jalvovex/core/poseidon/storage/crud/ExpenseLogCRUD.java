/*
 * Moves expense-log records between an Android content provider and ExpenseLogModel objects. Reads
 * query the provider and map each row through fromCursor or intoModel, which also loads the row's
 * workflow states from WorkflowStateCRUD. Writes wrap a single insert, update or delete, or in
 * insertBulk one insert per model, in ContentProviderOperation batches sent to the provider's
 * authority, with intoContentValues supplying the columns. Custom fields in CustomFieldsCRUD are
 * replaced next to inserts and updates, and insertBulk stores workflow states once its batch
 * succeeds. Batch exceptions are printed and become a 0, null or false result instead of
 * propagating.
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

import com.jalvovex.core.model.ExpenseLogModel;
import com.jalvovex.core.model.auxilary.workflow.WorkflowStateModel;
import com.jalvovex.core.poseidon.sync.expenselog.ExpenseLogProviderContract;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stateless helpers that address a row in one of two ways: by the provider's numeric _id or by the
 * ExpenseLog_ID string column.
 */
public class ExpenseLogCRUD {

    /**
     * Sentinel string that getSum returns in place of a number when the matched rows use more than
     * one currency multiplier.
     */
    public static final String CLEAR_FIELD = "com.jalvovex.core.poseidon.storage.crud";
    /**
     * Looks up by the numeric _id column and maps only the first row of the cursor. Returns null
     * when the query yields no cursor or no rows.
     */
    public static ExpenseLogModel get(final Context cxt, long _id) {
        final ContentResolver cr = cxt.getContentResolver();
        Cursor c = cr.query(ExpenseLogProviderContract.ExpenseLogProv.CONTENT_URI, null,
                "_id" + " = ? ",
                new String[]{Long.toString(_id)}, null);
        if (c != null && c.getCount() > 0) {
            c.moveToFirst();
            ExpenseLogModel data = fromCursor(cxt, c);
            c.close();
            return data;
        }
        // Reached on an empty or null cursor. The close still runs so that an empty cursor is not
        // leaked.
        if (c != null) c.close();
        return null;
    }

    /**
     * Returns the row with the largest LastUpdated value, or null when the table is empty. For
     * example, with three rows sorted A, B, C in ascending LastUpdated order, moveToLast lands on
     * C.
     */
    public static ExpenseLogModel getLastSavedRecord(final Context cxt) {
        final ContentResolver cr = cxt.getContentResolver();
        Cursor c = cr.query(ExpenseLogProviderContract.ExpenseLogProv.CONTENT_URI, null, null, null, "LastUpdated" + " Asc");
        if (c != null && c.getCount() > 0) {
            c.moveToLast();
            ExpenseLogModel data = fromCursor(cxt, c);
            c.close();
            return data;
        }
        if (c != null) c.close();
        return null;
    }


    /**
     * Looks up by the ExpenseLog_ID string. If several rows share that ID, only the first one the
     * provider returns is mapped.
     */
    public static ExpenseLogModel get(final Context cxt, String ID) {
        final ContentResolver cr = cxt.getContentResolver();
        Cursor c = cr.query(ExpenseLogProviderContract.ExpenseLogProv.CONTENT_URI, null,
                "ExpenseLog_ID" + " = ? ",
                new String[]{ID}, null);
        if (c != null && c.getCount() > 0) {
            c.moveToFirst();
            ExpenseLogModel model = fromCursor(cxt, c);
            c.close();
            return model;
        }
        if (c != null) c.close();
        return null;
    }

    /**
     * Asks the provider for a single count(*) column under the caller's selection and arguments. A
     * null selection counts every row.
     */
    public static int getCount(final Context cxt, String selection, String[] selectionArgs) {
        final ContentResolver cr = cxt.getContentResolver();
        Cursor c = cr.query(ExpenseLogProviderContract.ExpenseLogProv.CONTENT_URI,
                new String[]{"count(*) AS count"}, selection, selectionArgs, null);
        // An aggregate query returns one row, so moving to the first row and reading column 0
        // yields the count, which is 0 when nothing matches.
        c.moveToFirst();
        int count = c.getInt(0);
        c.close();
        return count;
    }

    /**
     * Resolves the numeric _id first so the delete can target that row's URI. The selection on
     * ExpenseLog_ID is also applied to the delete.
     */
    public static int remove(final Context cxt, String expenseLog_ID) {
        final ArrayList<ContentProviderOperation> ops = new ArrayList<>();
        // withExpectedCount(1) makes applyBatch throw OperationApplicationException unless exactly
        // one row is deleted, so zero or duplicate matches end in the catch below.
        ops.add(ContentProviderOperation.newDelete(ExpenseLogProviderContract.ExpenseLogProv.
                makeURI(ExpenseLogCRUD.getSqlite_ID(cxt, expenseLog_ID))).withExpectedCount(1).withYieldAllowed(true).withSelection("ExpenseLog_ID" + " = ? ",
                new String[]{expenseLog_ID}) .build());
        try {
            // The batch holds one operation, so element 0 carries the number of rows deleted.
            return cxt.getContentResolver().applyBatch("com.jalvovex.core.provider.ExpenseLogProvider", ops)[0].count;
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }
        // Returned both when the provider call fails and when the expected-count check rejects the
        // delete.
        return 0;
    }

    /**
     * Deletes by numeric _id through that row's URI and a matching _id selection. Returns 1 on
     * success and 0 when the row is missing or the batch fails.
     */
    public static int remove(final Context cxt, Long _id) {
        final ArrayList<ContentProviderOperation> ops = new ArrayList<>();
        ops.add(ContentProviderOperation.newDelete(ExpenseLogProviderContract.ExpenseLogProv.makeURI(_id)).withExpectedCount(1).withYieldAllowed(true).withSelection("_id" + " = ? ",
                new String[]{String.valueOf(_id)})
                .build());
        try {
            return cxt.getContentResolver().applyBatch("com.jalvovex.core.provider.ExpenseLogProvider", ops)[0].count;
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }
        return 0;

    }

    /**
     * Deletes every row in the table. No expected count is set, so an empty table returns 0
     * without an exception.
     */
    public static int removeAll(Context cxt) {
        final ArrayList<ContentProviderOperation> ops = new ArrayList<>();
        ops.add(ContentProviderOperation.newDelete(ExpenseLogProviderContract.ExpenseLogProv.CONTENT_URI).withYieldAllowed(true).build());
        try {
            return cxt.getContentResolver().applyBatch("com.jalvovex.core.provider.ExpenseLogProvider", ops)[0].count;
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }
        return 0;
    }


    /**
     * Writes one column on the row with the given _id. The value passes as an Object to withValue,
     * so its runtime type decides how it is stored.
     */
    public static Uri updateColumn(Context cxt, String column, Object value, Long _id) {
        Uri item = ExpenseLogProviderContract.ExpenseLogProv.makeURI(_id);
        final ArrayList<ContentProviderOperation> ops = new ArrayList<>();
        ops.add(ContentProviderOperation
                .newUpdate(item)
                .withExpectedCount(1)
                .withYieldAllowed(true)
                .withValue(column, value)
                .withSelection("_id" + " = ? ", new String[]{String.valueOf(_id)})
                .build());
        try {
            cxt.getContentResolver().applyBatch("com.jalvovex.core.provider.ExpenseLogProvider", ops);
            // The returned URI is built from _id before the batch runs, not taken from the result.
            // A null return means the update threw or did not touch exactly one row.
            return item;
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * This entry's custom fields are cleared and refilled from this model before the row is
     * updated. Those writes are separate from the batch, so they remain even when the update fails
     * and false is returned.
     */
    public static boolean update(final Context cxt, ExpenseLogModel expenseLogModel) {
        // The values are built from the model before the custom-field writes run.
        // intoContentValues does not include _id, so the update leaves the row's numeric key
        // unchanged.
        ContentValues cv = intoContentValues(expenseLogModel);
        // Removing all of the entry's custom fields before inserting the model's list keeps
        // earlier fields from piling up next to the new ones.
        CustomFieldsCRUD.INSTANCE.removeAll(cxt, expenseLogModel.getExpenseLog_ID());
        CustomFieldsCRUD.INSTANCE.insertBulk(cxt, expenseLogModel.getCustomFields());
        cv.keySet();

        final ArrayList<ContentProviderOperation> ops = new ArrayList<>();
        // Matches on ExpenseLog_ID against the table URI. The expected count of 1 turns a missing
        // or duplicated ID into an exception, which makes the method return false.
        ops.add(ContentProviderOperation.newUpdate(ExpenseLogProviderContract.ExpenseLogProv.CONTENT_URI).withExpectedCount(1).withYieldAllowed(true).withValues(cv).withSelection("ExpenseLog_ID" + " = ? ", new String[]{expenseLogModel.getExpenseLog_ID()})
                .build());
        try {
            cxt.getContentResolver().applyBatch("com.jalvovex.core.provider.ExpenseLogProvider", ops);
            return true;
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * This entry's custom fields are replaced only after the insert succeeds. The returned URI is
     * the one the provider assigned to the new row, or null if the batch threw.
     */
    public static Uri insert(final Context cxt, ExpenseLogModel expenseLogModel) {
        ContentProviderResult[] res = null;
        final ArrayList<ContentProviderOperation> ops = new ArrayList<>();
        // The provider assigns _id, since intoContentValues never supplies it.
        ops.add(ContentProviderOperation.newInsert(ExpenseLogProviderContract.ExpenseLogProv.CONTENT_URI).withYieldAllowed(true).withValues(intoContentValues(expenseLogModel)).build());
        try {
            res = cxt.getContentResolver().applyBatch("com.jalvovex.core.provider.ExpenseLogProvider", ops);
            expenseLogModel.getWorkflowState();
            CustomFieldsCRUD.INSTANCE.removeAll(cxt, expenseLogModel.getExpenseLog_ID());
            CustomFieldsCRUD.INSTANCE.insertBulk(cxt, expenseLogModel.getCustomFields());
            // Reached only after applyBatch returns, so a failed insert leaves the stored custom
            // fields untouched.
            return res[0].uri;

        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }
        return  null;
    }

    /**
     * A null list returns null before anything is cleared. Otherwise each model's custom fields
     * replace its own stored ones, ahead of the batch. If the batch fails, those custom-field
     * writes stay in place.
     */
    public static ArrayList<Uri> insertBulk(final Context cxt, List<ExpenseLogModel> expenseLogModels) {
        // All row inserts go into one batch, and the result list holds the provider's URIs in the
        // same order as the input models. An empty list produces an empty batch.
        ContentProviderResult[] res = null;
        ArrayList<Uri> inserts = new ArrayList<>();
        if (expenseLogModels == null) return null;
        final ArrayList<ContentProviderOperation> ops = new ArrayList<>();
        for (ExpenseLogModel expenseLogModel : expenseLogModels) {
            CustomFieldsCRUD.INSTANCE.removeAll(cxt, expenseLogModel.getExpenseLog_ID());
            CustomFieldsCRUD.INSTANCE.insertBulk(cxt, expenseLogModel.getCustomFields());
            // Each model adds one insert operation, so the batch has exactly as many operations as
            // the list has models.
            ops.add(ContentProviderOperation.newInsert(ExpenseLogProviderContract.ExpenseLogProv.CONTENT_URI).withYieldAllowed(true).withValues(intoContentValues(expenseLogModel)).build());
        }
        try {
            // A failure at any point returns null and skips the workflow-state step below,
            // although custom fields written in the loop above remain.
            res = cxt.getContentResolver().applyBatch("com.jalvovex.core.provider.ExpenseLogProvider", ops);
            for (ContentProviderResult p : res) {
                inserts.add(p.uri);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        } catch (OperationApplicationException e) {
            e.printStackTrace();
            return null;
        }

        // Runs only after every insert has succeeded. Each workflow state is linked to its model's
        // ExpenseLog_ID and then stored one call at a time outside the batch.
        for (ExpenseLogModel model : expenseLogModels) {
            List<WorkflowStateModel> workflowStateModels = model.getWorkflowState();
            if (workflowStateModels != null && workflowStateModels.size() > 0) {
                for (WorkflowStateModel workflowStateModel : workflowStateModels) {
                    // Sets the link on the caller's own WorkflowStateModel objects, so callers see
                    // the new linked id after this returns.
                    workflowStateModel.setLinked_entity_id(model.getExpenseLog_ID());
                    WorkflowStateCRUD.insert(cxt, workflowStateModel);
                }
            }
        }

        return inserts;
    }

    /**
     * Maps an ExpenseLog_ID to the provider's numeric _id and takes the first match. Returns null
     * when nothing matches, and remove(String) uses the result to build its delete URI.
     */
    public static Long getSqlite_ID(final Context cxt, String expenseLog_ID) {
        final ContentResolver cr = cxt.getContentResolver();
        Cursor c = cr.query(ExpenseLogProviderContract.ExpenseLogProv.CONTENT_URI, new String[]{"_id"},
                "ExpenseLog_ID" + " = ? ",
                new String[]{expenseLog_ID}, null);
        if (c != null && c.moveToFirst()) {
            Long sqlite_id = c.getLong(c.getColumnIndex("_id"));
            c.close();
            return sqlite_id;
        }
        if (c != null) c.close();
        return null;
    }

    /**
     * Builds provider values from every model field except _id. The keys are the same column names
     * that intoModel reads back and that the queries filter on, so renaming a key means changing
     * it in all of those places.
     */
    private static ContentValues intoContentValues(ExpenseLogModel e) {
        ContentValues cv = new ContentValues();
        cv.put("ExpenseLog_ID",e.getExpenseLog_ID());
        cv.put("Expense_ID",e.getExpense_ID());
        cv.put("ExpenseID",e.getExpenseID());
        cv.put("CostAmount",e.getCostAmount());
        cv.put("Markup",e.getMarkup());
        cv.put("ChargeAmount",e.getChargeAmount());
        cv.put("Units",e.getUnits());
        cv.put("Reimbursable",e.getReimbursable());
        cv.put("IsProduct",e.getIsProduct());
        cv.put("Paid",e.getPaid());
        cv.put("PaidDate",e.getPaidDate());
        cv.put("ExpenseType",e.getExpenseType());
        cv.put("PurchaseTaxRate",e.getPurchaseTaxRate());
        cv.put("CurrencyMultiplier_ID",e.getCurrencyMultiplier_ID());
        cv.put("CurrencyMultiplierID",e.getCurrencyMultiplierID());
        cv.put("ForeignCost",e.getForeignCost());
        cv.put("ForeignCostAmount",e.getForeignCostAmount());
        cv.put("ForeignAmount",e.getForeignAmount());
        cv.put("Class_ID",e.getClass_ID());
        cv.put("Accounting_ID",e.getAccounting_ID());
        cv.put("TimeStamp",e.getTimeStamp());
        cv.put("Date",e.getDate());
        cv.put("EntryType",e.getEntryType());
        cv.put("Attachments",e.getAttachments());
        cv.put("CostRate",e.getCostRate());
        cv.put("Invoice_ID",e.getInvoice_ID());
        cv.put("Transaction_ID",e.getTransaction_ID());
        cv.put("ApprovedBy_ID",e.getApprovedBy_ID());
        cv.put("BillingReview_ID",e.getBillingReview_ID());
        cv.put("Classification",e.getClassification());
        cv.put("StopAtControl",e.getStopAtControl());
        cv.put("Entity_ID",e.getEntity_ID());
        cv.put("EntityType",e.getEntityType());
        cv.put("Flag1",e.getFlag1());
        cv.put("Flag2",e.getFlag2());
        cv.put("Flag3",e.getFlag3());
        cv.put("Tax1",e.getTax1());
        cv.put("Tax2",e.getTax2());
        cv.put("Tax3",e.getTax3());
        cv.put("TaxFlag",e.getTaxFlag());
        cv.put("Memo",e.getMemo());
        cv.put("ExtraFlag",e.getExtraFlag());
        cv.put("WriteUpDownFactor",e.getWriteUpDownFactor());
        cv.put("HasLinkedFiles",e.getHasLinkedFiles());
        cv.put("IncomeAccount_ID",e.getIncomeAccount_ID());
        cv.put("ExpenseAccount_ID",e.getExpenseAccount_ID());
        cv.put("Culture",e.getCulture());
        cv.put("MemoExists",e.getMemoExists());
        cv.put("VendorBill_ID",e.getVendorBill_ID());
        cv.put("VBNumber",e.getVBNumber());
        cv.put("IncomeAccount",e.getIncomeAccount());
        cv.put("ExpenseAccount",e.getExpenseAccount());
        cv.put("ClassName",e.getClassName());
        cv.put("InvoiceNumber",e.getInvoiceNumber());
        cv.put("Billable",e.getBillable());
        cv.put("BillStatus",e.getBillStatus());
        cv.put("Employee_ID",e.getEmployee_ID());
        cv.put("Project_ID",e.getProject_ID());
        cv.put("ProjectName",e.getProjectName());
        cv.put("DisplayProject",e.getDisplayProject());
        cv.put("EmployeeID",e.getEmployeeID());
        cv.put("Description",e.getDescription());
        cv.put("IsApproved",e.getIsApproved());
        cv.put("CreatedOn",e.getCreatedOn());
        cv.put("CreatedBy_ID",e.getCreatedBy_ID());
        cv.put("LastUpdated",e.getLastUpdated());
        cv.put("LastUpdatedBy_ID",e.getLastUpdatedBy_ID());
        cv.put("RecordTimeStamp",e.getRecordTimeStamp());
        cv.put("MyState",e.getMyState());
        cv.put("RetrievalTimeStamp",e.getRetrievalTimeStamp());
        cv.put("DisplayCreditCardAccountID",e.getDisplayCreditCardAccountID());
        cv.put("CreditCardAccount_ID",e.getCreditCardAccount_ID());
        // The model's bulk workflow-state ID is stored under this column, which
        // getAllWithBulkWorkFlowState_ID filters on.
        cv.put("bulk_workflow_state_update_id",e.getBulkWorkFlowState_ID());
        cv.put("CurrencyName",e.getCurrencyName());
        cv.put("ClientID", e.getClientID());
        return cv;
    }

    /**
     * Maps the row the cursor currently points at. The caller positions the cursor, and this
     * method neither moves nor closes it.
     */
    public static ExpenseLogModel fromCursor(Context cxt, Cursor c) {
        return c != null ? intoModel(cxt, c) : null;
    }

    /**
     * Reads each column by name from the current row. Numeric columns return null when the
     * database value is NULL instead of the cursor's default.
     */
    private static ExpenseLogModel intoModel(Context cxt, Cursor c) {
        ExpenseLogModel e = new ExpenseLogModel();
        e.set_id(c.getLong(c.getColumnIndex("_id")));
        e.setExpenseLog_ID(c.getString(c.getColumnIndex("ExpenseLog_ID")));
        e.setExpense_ID(c.getString(c.getColumnIndex("Expense_ID")));
        e.setDisplayCreditCardAccountID(c.getString(c.getColumnIndex("DisplayCreditCardAccountID")));
        e.setCreditCardAccount_ID(c.getString(c.getColumnIndex("CreditCardAccount_ID")));
        e.setCulture(c.getString(c.getColumnIndex("Culture")));
        e.setExpenseID(c.getString(c.getColumnIndex("ExpenseID")));
        // Wrapper-typed fields get the isNull check so that a missing value stays null rather than
        // turning into 0.
        e.setCostAmount(c.isNull(c.getColumnIndex("CostAmount")) ? null : c.getDouble(c.getColumnIndex("CostAmount")));
        e.setMarkup(c.isNull(c.getColumnIndex("Markup")) ? null : c.getDouble(c.getColumnIndex("Markup")));
        e.setChargeAmount(c.isNull(c.getColumnIndex("ChargeAmount")) ? null : c.getDouble(c.getColumnIndex("ChargeAmount")));
        e.setUnits(c.isNull(c.getColumnIndex("Units")) ? null : c.getDouble(c.getColumnIndex("Units")));
        // Boolean columns are stored as integers. 1 maps to true, any other non-null number maps
        // to false, and NULL maps to null, so 0 and 2 both read back as false.
        e.setReimbursable(c.isNull(c.getColumnIndex("Reimbursable")) ? null : c.getInt(c.getColumnIndex("Reimbursable"))==1 ? true: false);
        e.setIsProduct(c.isNull(c.getColumnIndex("IsProduct")) ? null : c.getInt(c.getColumnIndex("IsProduct"))==1 ? true: false);
        e.setPaid(c.isNull(c.getColumnIndex("Paid")) ? null : c.getInt(c.getColumnIndex("Paid"))==1 ? true: false);
        e.setPaidDate(c.getString(c.getColumnIndex("PaidDate")));
        e.setExpenseType(c.isNull(c.getColumnIndex("ExpenseType")) ? null : c.getInt(c.getColumnIndex("ExpenseType")));
        e.setPurchaseTaxRate(c.isNull(c.getColumnIndex("PurchaseTaxRate")) ? null : c.getDouble(c.getColumnIndex("PurchaseTaxRate")));
        e.setCurrencyMultiplier_ID(c.getString(c.getColumnIndex("CurrencyMultiplier_ID")));
        e.setCurrencyMultiplierID(c.isNull(c.getColumnIndex("CurrencyMultiplierID")) ? null : c.getDouble(c.getColumnIndex("CurrencyMultiplierID")));
        e.setForeignCost(c.isNull(c.getColumnIndex("ForeignCost")) ? null : c.getDouble(c.getColumnIndex("ForeignCost")));
        e.setForeignCostAmount(c.isNull(c.getColumnIndex("ForeignCostAmount")) ? null : c.getDouble(c.getColumnIndex("ForeignCostAmount")));
        e.setForeignAmount(c.isNull(c.getColumnIndex("ForeignAmount")) ? null : c.getDouble(c.getColumnIndex("ForeignAmount")));
        e.setClass_ID(c.getString(c.getColumnIndex("Class_ID")));
        e.setAccounting_ID(c.getString(c.getColumnIndex("Accounting_ID")));
        e.setTimeStamp(c.getString(c.getColumnIndex("TimeStamp")));
        e.setDate(c.getString(c.getColumnIndex("Date")));
        e.setEntryType(c.isNull(c.getColumnIndex("EntryType")) ? null : c.getInt(c.getColumnIndex("EntryType")));
        e.setAttachments(c.isNull(c.getColumnIndex("Attachments")) ? null : c.getInt(c.getColumnIndex("Attachments")));
        e.setCostRate(c.isNull(c.getColumnIndex("CostRate")) ? null : c.getDouble(c.getColumnIndex("CostRate")));
        e.setInvoice_ID(c.getString(c.getColumnIndex("Invoice_ID")));
        e.setTransaction_ID(c.getString(c.getColumnIndex("Transaction_ID")));
        e.setApprovedBy_ID(c.getString(c.getColumnIndex("ApprovedBy_ID")));
        e.setBillingReview_ID(c.getString(c.getColumnIndex("BillingReview_ID")));
        e.setClassification(c.getString(c.getColumnIndex("Classification")));
        e.setStopAtControl(c.isNull(c.getColumnIndex("StopAtControl")) ? null : c.getInt(c.getColumnIndex("StopAtControl"))==1 ? true: false);
        e.setEntity_ID(c.getString(c.getColumnIndex("Entity_ID")));
        e.setEntityType(c.isNull(c.getColumnIndex("EntityType")) ? null : c.getInt(c.getColumnIndex("EntityType")));
        e.setFlag1(c.isNull(c.getColumnIndex("Flag1")) ? null : c.getInt(c.getColumnIndex("Flag1"))==1 ? true: false);
        e.setFlag2(c.isNull(c.getColumnIndex("Flag2")) ? null : c.getInt(c.getColumnIndex("Flag2"))==1 ? true: false);
        e.setFlag3(c.isNull(c.getColumnIndex("Flag3")) ? null : c.getInt(c.getColumnIndex("Flag3"))==1 ? true: false);
        e.setTax1(c.isNull(c.getColumnIndex("Tax1")) ? null : c.getDouble(c.getColumnIndex("Tax1")));
        e.setTax2(c.isNull(c.getColumnIndex("Tax2")) ? null : c.getDouble(c.getColumnIndex("Tax2")));
        e.setTax3(c.isNull(c.getColumnIndex("Tax3")) ? null : c.getDouble(c.getColumnIndex("Tax3")));
        e.setTaxFlag(c.isNull(c.getColumnIndex("TaxFlag")) ? null : c.getInt(c.getColumnIndex("TaxFlag"))==1 ? true: false);
        e.setMemo(c.getString(c.getColumnIndex("Memo")));
        e.setExtraFlag(c.isNull(c.getColumnIndex("ExtraFlag")) ? null : c.getInt(c.getColumnIndex("ExtraFlag"))==1 ? true: false);
        e.setWriteUpDownFactor(c.isNull(c.getColumnIndex("WriteUpDownFactor")) ? null : c.getDouble(c.getColumnIndex("WriteUpDownFactor")));
        e.setHasLinkedFiles(c.isNull(c.getColumnIndex("HasLinkedFiles")) ? null : c.getInt(c.getColumnIndex("HasLinkedFiles"))==1 ? true: false);
        e.setIncomeAccount_ID(c.getString(c.getColumnIndex("IncomeAccount_ID")));
        e.setExpenseAccount_ID(c.getString(c.getColumnIndex("ExpenseAccount_ID")));
        e.setMemoExists(c.isNull(c.getColumnIndex("MemoExists")) ? null : c.getInt(c.getColumnIndex("MemoExists"))==1 ? true: false);
        e.setVendorBill_ID(c.getString(c.getColumnIndex("VendorBill_ID")));
        e.setVBNumber(c.getString(c.getColumnIndex("VBNumber")));
        e.setIncomeAccount(c.getString(c.getColumnIndex("IncomeAccount")));
        e.setExpenseAccount(c.getString(c.getColumnIndex("ExpenseAccount")));
        e.setClassName(c.getString(c.getColumnIndex("ClassName")));
        e.setInvoiceNumber(c.getString(c.getColumnIndex("InvoiceNumber")));
        e.setBillable(c.isNull(c.getColumnIndex("Billable")) ? null : c.getInt(c.getColumnIndex("Billable"))==1 ? true: false);
        e.setBillStatus(c.getInt(c.getColumnIndex("BillStatus")));
        e.setEmployee_ID(c.getString(c.getColumnIndex("Employee_ID")));
        e.setProject_ID(c.getString(c.getColumnIndex("Project_ID")));
        e.setProjectName(c.getString(c.getColumnIndex("ProjectName")));
        e.setDisplayProject(c.getString(c.getColumnIndex("DisplayProject")));
        e.setEmployeeID(c.getString(c.getColumnIndex("EmployeeID")));
        e.setDescription(c.getString(c.getColumnIndex("Description")));
        e.setIsApproved(c.isNull(c.getColumnIndex("IsApproved")) ? null : c.getInt(c.getColumnIndex("IsApproved"))==1 ? true: false);
        e.setCreatedOn(c.getString(c.getColumnIndex("CreatedOn")));
        e.setCreatedBy_ID(c.getString(c.getColumnIndex("CreatedBy_ID")));
        e.setLastUpdated(c.getString(c.getColumnIndex("LastUpdated")));
        e.setLastUpdatedBy_ID(c.getString(c.getColumnIndex("LastUpdatedBy_ID")));
        e.setRecordTimeStamp(c.getString(c.getColumnIndex("RecordTimeStamp")));
        e.setMyState(c.isNull(c.getColumnIndex("MyState")) ? null : c.getInt(c.getColumnIndex("MyState")));
        e.setRetrievalTimeStamp(c.getString(c.getColumnIndex("RetrievalTimeStamp")));
        e.setBulkWorkFlowState_ID(c.getString(c.getColumnIndex("bulk_workflow_state_update_id")));
        e.setCurrencyName(c.getString(c.getColumnIndex("CurrencyName")));
        e.setClientID(c.getString(c.getColumnIndex("ClientID")));
        // Each mapped row triggers one extra workflow-state query keyed by its ExpenseLog_ID. If
        // that query returns null, the model keeps its default workflow state.
        WorkflowStateModel[] wso = WorkflowStateCRUD.getAllForEntity(cxt, c.getString(c.getColumnIndex("ExpenseLog_ID")));
        if(wso != null) {
            e.setWorkflowState(Arrays.asList(wso));
        }

        return e;
    }

    /**
     * Maps every row starting from the first and then closes the cursor it was given, so callers
     * must not use that cursor afterwards. An empty cursor yields an empty list.
     */
    public static List<ExpenseLogModel> arrayFromCursor(Context cxt, Cursor c) {
        List<ExpenseLogModel> models = new ArrayList<>();
        c.moveToFirst();
        c.moveToFirst();
        // The loop runs at most getCount times and leaves early once moveToNext reports no further
        // row.
        for (int i = 0; i < c.getCount(); i++) {
            ExpenseLogModel model = intoModel(cxt, c);
            models.add(model);
            if (!c.moveToNext()) break;
        }
        c.close();
        return models;
    }

    /**
     * Adds up one column across the rows that match the selection, but only when those rows use at
     * most one currency multiplier. Otherwise it returns the CLEAR_FIELD sentinel.
     */
    public static String getSum(Context cxt, String columnName, String selection, String[] selectionArgs) {
        Cursor c1 = cxt.getContentResolver().query(ExpenseLogProviderContract.ExpenseLogProv.CONTENT_URI, new String[] { columnName, "CurrencyMultiplier_ID" }, selection, selectionArgs, null);
        c1.moveToFirst();
        boolean isCombined = true;

        // The caller's selection is embedded in this where clause and joined with AND to a
        // not-null test on the currency column, using the same arguments. Rows with no currency
        // therefore don't count as a separate currency.
        Cursor c2 = cxt.getContentResolver().query(ExpenseLogProviderContract.ExpenseLogProv.CONTENT_URI, new String[] { "DISTINCT " + "CurrencyMultiplier_ID" }, " " + selection + " AND " + "CurrencyMultiplier_ID" + " NOT null", selectionArgs, null);

        c2.moveToFirst();
        // Zero or one distinct currency counts as combined. For example, rows in currencies X and
        // Y give a count of 2, so the method returns CLEAR_FIELD.
        isCombined = c2.getCount() > 1 ? false : true;
        c2.close();

        // More than one currency: the amounts cannot be summed together
        if (!isCombined) {
            c1.close();
            return CLEAR_FIELD;
        }
        // Rewinds to the first row. On an empty result isAfterLast is already true, so the sum
        // stays 0 and the method returns "0.0".
        c1.moveToFirst();
        double sum = 0;
        // Every matched row adds its value. For example, amounts 10.5 and 4.5 in one currency give
        // a sum of 15.0, returned as "15.0".
        while (!c1.isAfterLast()) {
            sum += c1.getDouble(c1.getColumnIndex(columnName));
            c1.moveToNext();
        }
        c1.close();
        return String.valueOf(sum);
    }

    /**
     * Returns every row tagged with the given bulk workflow-state ID, each mapped with its
     * workflow states. Returns null rather than an empty list when nothing matches.
     */
    public static List<ExpenseLogModel> getAllWithBulkWorkFlowState_ID(final Context cxt, String BulkWorkFlowState_ID) {
        final ContentResolver cr = cxt.getContentResolver();
        Cursor c = cr.query(ExpenseLogProviderContract.ExpenseLogProv.CONTENT_URI, null,
                "bulk_workflow_state_update_id" + " = ? ",
                new String[]{BulkWorkFlowState_ID}, null);
        // Only a non-empty cursor reaches arrayFromCursor, which closes the cursor itself.
        if (c != null && c.getCount() > 0) {
            c.moveToFirst();
            List<ExpenseLogModel> array = arrayFromCursor(cxt, c);
            c.close();
            return array;
        }
        if (c != null) c.close();
        return null;
    }

}
