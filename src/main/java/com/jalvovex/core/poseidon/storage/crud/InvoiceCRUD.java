/*
 * Persists invoices through a content provider and rebuilds BaseInvoiceModel objects from its
 * rows, keeping each invoice's workflow states and payment services in step through
 * WorkflowStateCRUD and EPaymentCRUD, both keyed by Invoice_ID. A row is addressed either by the
 * local _id or by the Invoice_ID string, and getSqlite_ID converts the second into the first.
 * Writes apply batches to the InvoiceProvider authority, writing the invoice row first and then
 * the linked child records. When RemoteException or OperationApplicationException is thrown, the
 * trace is printed and the method returns null, 0 or false. Loading a row through intoModel runs
 * two further lookups for that invoice's workflow states and payment services.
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

import com.jalvovex.core.model.auxilary.workflow.WorkflowStateModel;
import com.jalvovex.core.model.compact.ProjectCompactModel;
import com.jalvovex.core.model.invoice.BaseInvoiceModel;
import com.jalvovex.core.poseidon.sync.invoice.InvoiceProviderContract;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class InvoiceCRUD {

    /**
     * Looks up by the local _id column and builds the model from the first row, returning null
     * when no row matches.
     */
    public static BaseInvoiceModel get(Context context, long sqlite_id) {
        Uri uri = InvoiceProviderContract.InvoiceProv.CONTENT_URI;
        Cursor cursor = context.getContentResolver().query(uri, null, "_id = ? ", new String[]{Long.toString(sqlite_id)}, null);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            BaseInvoiceModel baseInvoiceModel = fromCursor(context, cursor);
            cursor.close();
            return baseInvoiceModel;
        }
        return null;
    }

    /**
     * Looks up by Invoice_ID. If several rows share the id, only the first one returned is used.
     */
    public static BaseInvoiceModel get(Context context, String guid) {
        Uri uri = InvoiceProviderContract.InvoiceProv.CONTENT_URI;
        Cursor cursor = context.getContentResolver().query(uri, null, "Invoice_ID = ? ", new String[]{guid}, null);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            BaseInvoiceModel baseInvoiceModel = fromCursor(context, cursor);
            cursor.close();
            return baseInvoiceModel;
        }
        return null;
    }


    /**
     * Queries every row and column only to read getCount(). A null or empty cursor leaves the
     * result at 0.
     */
    public static int getCount(Context context) {
        Uri uri = InvoiceProviderContract.InvoiceProv.CONTENT_URI;
        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
        int i = 0;
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            i = cursor.getCount();
            cursor.close();
        }
        return i;
    }

    /**
     * Resolves the local _id first so the delete targets the item URI, and also filters on
     * Invoice_ID. withExpectedCount(1) turns any other delete count into a caught
     * OperationApplicationException, which returns 0. Linked workflow states and payment services
     * are not removed here.
     */
    public static int remove(Context c, String guid) {
        ArrayList<ContentProviderOperation> operation = new ArrayList<>();
        operation.add(
                ContentProviderOperation.newDelete(
                        InvoiceProviderContract.InvoiceProv
                                .makeURI(
                                        getSqlite_ID(c, guid)
                                )
                )
                        .withExpectedCount(1)
                        .withYieldAllowed(true)
                        .withSelection("Invoice_ID = ? ", new String[]{guid})
                        .build()
        );

        try {
            ContentProviderResult[] result = c.getContentResolver().applyBatch("com.jalvovex.core.provider.InvoiceProvider", operation);
            return result[0].count;
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * Deletes all invoice rows with no expected count and returns how many were deleted, or 0 on
     * failure. Child records are left in place.
     */
    public static int removeAll(Context c) {
        ArrayList<ContentProviderOperation> operation = new ArrayList<>();
        operation.add(
                ContentProviderOperation.newDelete(InvoiceProviderContract.InvoiceProv.CONTENT_URI)
                        .withYieldAllowed(true)
                        .build()
        );

        try {
            ContentProviderResult[] result = c.getContentResolver().applyBatch("com.jalvovex.core.provider.InvoiceProvider", operation);
            return result[0].count;
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * Deletes one row by its local _id through both the item URI and a matching selection. Any
     * count other than 1 throws inside applyBatch and this method returns 0.
     */
    public static int remove(Context c, Long sqlite_id) {
        ArrayList<ContentProviderOperation> operation = new ArrayList<>();
        operation.add(
                ContentProviderOperation.newDelete(InvoiceProviderContract.InvoiceProv.makeURI(sqlite_id))
                        .withExpectedCount(1)
                        .withYieldAllowed(true)
                        .withSelection("_id = ? ", new String[]{String.valueOf(sqlite_id)})
                        .build()
        );

        try {
            ContentProviderResult[] result = c.getContentResolver().applyBatch("com.jalvovex.core.provider.InvoiceProvider", operation);
            return result[0].count;
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * Sets one column on the row with this _id. newValue goes through withValue, so it must be a
     * type ContentValues accepts. Because withExpectedCount(1) throws when the update count
     * differs, a non-null return means exactly one row changed.
     */
    public static Uri updateColumn(Context context, String columName, Object newValue, Long _id) {
        Uri uri = InvoiceProviderContract.InvoiceProv.makeURI(_id);
        ArrayList<ContentProviderOperation> operation = new ArrayList<>();
        operation.add(
                ContentProviderOperation.newUpdate(uri)
                        .withExpectedCount(1)
                        .withYieldAllowed(true)
                        .withValue(columName, newValue)
                        .withSelection("_id = ? ", new String[]{String.valueOf(_id)})
                        .build()
        );

        try {
            context.getContentResolver().applyBatch("com.jalvovex.core.provider.InvoiceProvider", operation);
            return uri;
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Updates the row matched by Invoice_ID, then replaces that invoice's payment services.
     * Workflow states are not touched by an update. Returns true only after the update batch
     * succeeds. If the update matches any number of rows other than one, it is reported as a
     * failure and the children are left unchanged.
     */
    public static boolean update(Context c, BaseInvoiceModel newModel) {
        ContentValues cv = intoContentValues(newModel);

        // Null values are dropped so that they don't overwrite stored columns
        Iterator<String> iterator = cv.keySet().iterator();
        // Removal goes through the iterator so it writes through to cv's key set without a
        // ConcurrentModificationException.
        while (iterator.hasNext()) {
            if (cv.get(iterator.next()) == null) {
                iterator.remove();
            }
        }

        ArrayList<ContentProviderOperation> batchOperation = new ArrayList<>();
        batchOperation.add(ContentProviderOperation
                .newUpdate(InvoiceProviderContract.InvoiceProv.CONTENT_URI)
                .withExpectedCount(1)
                .withYieldAllowed(true)
                .withValues(cv)
                .withSelection("Invoice_ID = ? ", new String[]{newModel.getInvoice_ID()})
                .build());
        try {
            c.getContentResolver().applyBatch("com.jalvovex.core.provider.InvoiceProvider", batchOperation);
            // Clears the stored payment services before inserting the model's current list, so
            // services dropped from the model do not remain attached to this invoice.
            EPaymentCRUD.removeAll(c, newModel.getInvoice_ID());
            EPaymentCRUD.INSTANCE.insertBulk(c, newModel.getPaymentServices());
            return true;
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Unlike update, null fields are written as NULL because nothing is filtered out. After the
     * row is inserted, each workflow state is linked to this invoice and inserted, and then the
     * payment services are replaced. Returns the new row's URI, or null if the invoice batch
     * fails.
     */
    public static Uri insert(Context c, BaseInvoiceModel newModel) {
        ArrayList<ContentProviderOperation> batchOperation = new ArrayList<>();
        batchOperation.add(ContentProviderOperation
                .newInsert(InvoiceProviderContract.InvoiceProv.CONTENT_URI)
                .withYieldAllowed(true)
                .withValues(intoContentValues(newModel))
                .build());
        try {
            ContentProviderResult[] results = c.getContentResolver().applyBatch("com.jalvovex.core.provider.InvoiceProvider", batchOperation);
            List<WorkflowStateModel> wfs = newModel.getWorkflowState();
            if (wfs != null) {
                for (WorkflowStateModel workflowStateModel : wfs) {
                    // Sets the link on the caller's own WorkflowStateModel objects, so intoModel
                    // can later find them via getAllForEntity with this Invoice_ID.
                    workflowStateModel.setLinked_entity_id(newModel.getInvoice_ID());
                    WorkflowStateCRUD.insert(c, workflowStateModel);
                }
            }

            EPaymentCRUD.removeAll(c, newModel.getInvoice_ID());
            EPaymentCRUD.INSTANCE.insertBulk(c, newModel.getPaymentServices());
            return results[0].uri;
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Inserts all invoice rows in one batch. Child records are written only if that whole batch
     * succeeds, and a failure returns null with no children written. A null list returns null.
     */
    public static ArrayList<Uri> insertBulk(Context c, List<BaseInvoiceModel> list) {

        if (list == null) {
            return null;
        }

        ArrayList<ContentProviderOperation> batchOperation = new ArrayList<>();
        for (BaseInvoiceModel model : list) {
            batchOperation.add(ContentProviderOperation
                    .newInsert(InvoiceProviderContract.InvoiceProv.CONTENT_URI)
                    .withYieldAllowed(true)
                    .withValues(intoContentValues(model))
                    .build());
        }
        ArrayList<Uri> uris = new ArrayList<>();
        try {
            ContentProviderResult[] results = c.getContentResolver().applyBatch("com.jalvovex.core.provider.InvoiceProvider", batchOperation);
            for (ContentProviderResult result : results) {
                uris.add(result.uri);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        } catch (OperationApplicationException e) {
            e.printStackTrace();
            return null;
        }

        // Second pass over the same list. For each invoice it replaces payment services first and
        // then inserts workflow states, which is the reverse of the order insert uses.
        for (BaseInvoiceModel invoiceModel : list) {
            EPaymentCRUD.removeAll(c, invoiceModel.getInvoice_ID());
            EPaymentCRUD.INSTANCE.insertBulk(c, invoiceModel.getPaymentServices());

            List<WorkflowStateModel> wfs = invoiceModel.getWorkflowState();
            if (wfs != null) {
                for (WorkflowStateModel workflowStateModel : wfs) {
                    workflowStateModel.setLinked_entity_id(invoiceModel.getInvoice_ID());
                    WorkflowStateCRUD.insert(c, workflowStateModel);
                }
            }
        }

        return uris;
    }

    /**
     * Returns a boxed Long so a missing Invoice_ID can be reported as null. Only the first
     * matching row's _id is read.
     */
    public static Long getSqlite_ID(Context c, String guid) {
        Uri uri = InvoiceProviderContract.InvoiceProv.CONTENT_URI;
        Cursor cursor = c.getContentResolver().query(uri, new String[]{"_id"}, "Invoice_ID = ? ", new String[]{guid}, null);
        if (cursor != null && cursor.moveToFirst()) {
            long sqlite_id = cursor.getLong(cursor.getColumnIndex("_id"));
            cursor.close();
            return sqlite_id;
        }
        return null;
    }

    /**
     * Maps model fields to column names. Only DisplayProject is chosen conditionally, and every
     * other key is always present even when its value is null.
     */
    private static ContentValues intoContentValues(BaseInvoiceModel newModel) {
        ContentValues cv = new ContentValues();
        cv.put("Invoice_ID", newModel.getInvoice_ID());
        cv.put("AmountPaid", newModel.getAmountPaid());
        cv.put("Balance", newModel.getBalance());
        cv.put("InvoiceAmount", newModel.getInvoiceAmount());
        cv.put("InvoiceNumber", newModel.getInvoiceNumber());
        cv.put("IsJointInvoice", newModel.getIsJointInvoice());
        cv.put("Attachments", newModel.getAttachments());
        cv.put("IsManualInvoice", newModel.getIsManualInvoice());
        cv.put("InvoiceDate", newModel.getInvoiceDate());
        cv.put("IsDraft", newModel.getIsDraft());
        cv.put("CreatedOn", newModel.getCreatedOn());
        cv.put("RecordTimeStamp", newModel.getRecordTimeStamp());
        cv.put("LastUpdated", newModel.getLastUpdated());
        cv.put("Discount", newModel.getDiscount());
        cv.put("RetrievalTimeStamp", newModel.getRetrievalTimeStamp());
        cv.put("MyState", newModel.getMyState());
        cv.put("EPaymentStatus", newModel.getePaymentStatus());
        cv.put("DueDate", newModel.getDueDate());
        cv.put("Project_ID", newModel.getProject_ID());
        // Split or joint invoices take the display project from the project marked for display
        if ((newModel.isSplitInvoice || newModel.isJointInvoice) && !newModel.isVoidInvoice) {
            Iterable<ProjectCompactModel> projectCompactModels = newModel.getInvoiceProjects();
            for (ProjectCompactModel projectCompactModel : projectCompactModels) {
                if (projectCompactModel.useForDisplay) {
                    cv.put("DisplayProject", projectCompactModel.getDisplayProject());
                    break;
                }
            }
        } else {
            cv.put("DisplayProject", newModel.getDisplayProject());
        }

        cv.put("IsVoidInvoice", newModel.getIsVoidInvoice());
        cv.put("IsSplitInvoice", newModel.getIsSplitInvoice());
        cv.put("ContractType", newModel.getContractType());
        cv.put("CreatedBy_ID", newModel.getCreatedBy_ID());
        cv.put("LastUpdatedBy_ID", newModel.getLastUpdatedBy_ID());
        cv.put("IsPaymentServiceAvailble", newModel.getPaymentServiceAvailble());
        cv.put("PaymentService_ID", newModel.getPaymentService_ID());
        cv.put("PaymentServiceName", newModel.getPaymentServiceName());
        return cv;
    }


    /**
     * A null cursor yields null. Otherwise the cursor must already be positioned on a row.
     */
    public static BaseInvoiceModel fromCursor(Context context, Cursor c) {
        return c != null ? intoModel(context, c) : null;
    }

    /**
     * Stored booleans map 1 to true and any other non-null value to false. Each nullable numeric
     * column is tested with isNull first so that NULL stays null instead of becoming 0 through
     * getInt or getDouble. Workflow states and payment services come from separate queries keyed
     * by this row's Invoice_ID.
     */
    private static BaseInvoiceModel intoModel(Context context, Cursor c) {
        BaseInvoiceModel newModel = new BaseInvoiceModel();
        newModel.set_id(c.getLong(c.getColumnIndex("_id")));
        newModel.setInvoice_ID(c.getString(c.getColumnIndex("Invoice_ID")));
        Double amuntPaid = c.isNull(c.getColumnIndex("AmountPaid")) ? null : c.getDouble(c.getColumnIndex("AmountPaid"));
        newModel.setAmountPaid(amuntPaid);
        Double balance = c.isNull(c.getColumnIndex("Balance")) ? null : c.getDouble(c.getColumnIndex("Balance"));
        newModel.setBalance(balance);
        Double baseAmount = c.isNull(c.getColumnIndex("InvoiceAmount")) ? null : c.getDouble(c.getColumnIndex("InvoiceAmount"));
        newModel.setInvoiceAmount(baseAmount);
        newModel.setInvoiceNumber(c.getString(c.getColumnIndex("InvoiceNumber")));
        Boolean isJoint = c.isNull(c.getColumnIndex("IsJointInvoice")) ? null : c.getInt(c.getColumnIndex("IsJointInvoice")) == 1;
        newModel.setIsJointInvoice(isJoint);
        Boolean isManual = c.isNull(c.getColumnIndex("IsManualInvoice")) ? null : c.getInt(c.getColumnIndex("IsManualInvoice")) == 1;
        newModel.setIsManualInvoice(isManual);
        newModel.setInvoiceDate(c.getString(c.getColumnIndex("InvoiceDate")));
        Boolean isDraft = c.isNull(c.getColumnIndex("IsDraft")) ? null : c.getInt(c.getColumnIndex("IsDraft")) == 1;
        newModel.setIsDraft(isDraft);
        newModel.setCreatedOn(c.getString(c.getColumnIndex("CreatedOn")));
        newModel.setRecordTimeStamp(c.getString(c.getColumnIndex("RecordTimeStamp")));
        newModel.setLastUpdated(c.getString(c.getColumnIndex("LastUpdated")));
        Double discount = c.isNull(c.getColumnIndex("Discount")) ? null : c.getDouble(c.getColumnIndex("Discount"));
        newModel.setDiscount(discount);
        newModel.setRetrievalTimeStamp(c.getString(c.getColumnIndex("RetrievalTimeStamp")));
        Integer myState = c.isNull(c.getColumnIndex("MyState")) ? null : c.getInt(c.getColumnIndex("MyState"));
        newModel.setMyState(myState);
        Integer ePaymentStatus = c.isNull(c.getColumnIndex("EPaymentStatus")) ? null : c.getInt(c.getColumnIndex("EPaymentStatus"));
        newModel.setePaymentStatus(ePaymentStatus);
        newModel.setDueDate(c.getString(c.getColumnIndex("DueDate")));
        newModel.setProject_ID(c.getString(c.getColumnIndex("Project_ID")));
        newModel.setDisplayProject(c.getString(c.getColumnIndex("DisplayProject")));
        Boolean isVoid = c.isNull(c.getColumnIndex("IsVoidInvoice")) ? null : c.getInt(c.getColumnIndex("IsVoidInvoice")) == 1;
        newModel.setIsVoidInvoice(isVoid);
        Boolean isSplit = c.isNull(c.getColumnIndex("IsSplitInvoice")) ? null : c.getInt(c.getColumnIndex("IsSplitInvoice")) == 1;
        newModel.setIsSplitInvoice(isSplit);
        Integer contractTyep = c.isNull(c.getColumnIndex("ContractType")) ? null :
                c.getInt(c.getColumnIndex("ContractType"));
        newModel.setContractType(contractTyep);
        Integer attachments = c.isNull(c.getColumnIndex("Attachments")) ? null :
                c.getInt(c.getColumnIndex("Attachments"));
        newModel.setAttachments(attachments);
        newModel.setCreatedBy_ID(c.getString(c.getColumnIndex("CreatedBy_ID")));
        newModel.setLastUpdatedBy_ID(c.getString(c.getColumnIndex("LastUpdatedBy_ID")));
        WorkflowStateModel[] workflowStateModels = WorkflowStateCRUD.getAllForEntity(context, c.getString(c.getColumnIndex("Invoice_ID")));
        // When no workflow states are found, setWorkflowState is skipped and the model keeps its
        // default value.
        if (workflowStateModels != null) {
            newModel.setWorkflowState(Arrays.asList(workflowStateModels));
        }
        newModel.setPaymentServices(EPaymentCRUD.getAllForEntity(context, c.getString(c.getColumnIndex("Invoice_ID"))));
        newModel.setPaymentService_ID(c.getString(c.getColumnIndex("PaymentService_ID")));
        newModel.setPaymentServiceName(c.getString(c.getColumnIndex("PaymentServiceName")));
        Boolean isPay = c.isNull(c.getColumnIndex("IsPaymentServiceAvailble")) ? null : c.getInt(c.getColumnIndex("IsPaymentServiceAvailble")) == 1;
        newModel.setPaymentServiceAvailble(isPay);
        return newModel;
    }

    /**
     * Reads rows from the first one up to getCount(), stopping early if moveToNext fails, and
     * closes the cursor before returning. An empty cursor yields an empty list. Each row triggers
     * the two child lookups done in intoModel.
     */
    public static List<BaseInvoiceModel> arrayFromCursor(Context context, Cursor c) {
        List<BaseInvoiceModel> searchModelList = new ArrayList<>();

        c.moveToFirst();
        c.moveToFirst();
        for (int i = 0; i < c.getCount(); i++) {
            searchModelList.add(intoModel(context, c));
            if (!c.moveToNext())
                break;
        }
        c.close();
        return searchModelList;
    }

}
