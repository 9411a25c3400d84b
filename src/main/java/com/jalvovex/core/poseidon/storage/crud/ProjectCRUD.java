/*
 * Maps project rows held by a content provider to ProjectModel objects and back, and keeps each
 * project's addresses, group assignments, custom fields and payment services in step with the row.
 * Reads go through ContentResolver.query and then intoModel, which also pulls the child records
 * from the other CRUD helpers by the row's Project_ID. Writes build ContentProviderOperation
 * batches and apply them with applyBatch against the project provider authority; the child records
 * are written afterwards by separate helper calls, outside that batch. Rows are addressed either
 * by the SQLite _id or by the Project_ID GUID string, and getSqlite_ID turns a GUID into an _id.
 * Provider errors are printed, and the method then returns null, 0 or false instead of throwing.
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
import com.jalvovex.core.model.AddressModel;
import com.jalvovex.core.model.ProjectModel;
import com.jalvovex.core.model.auxilary.AssignedGroupModel;
import com.jalvovex.core.poseidon.sync.project.ProjectProviderContract;

import java.util.ArrayList;
import java.util.List;

/**
 * A class to provide simplified operations on the Project table
 */
public class ProjectCRUD {

    /**
     * Looks up one project by its SQLite row id and builds the full model, child lists included,
     * from the first matching row. When nothing matches, or the query returns a null cursor, the
     * result is null. The selection names the column as Project._ID, qualified with the table
     * name, while the GUID lookup below matches Project_ID.
     */
    public static ProjectModel get(Context context, long _id){
        ContentResolver contentResolver = context.getContentResolver();
        Cursor c = contentResolver.query(
                ProjectProviderContract.ProjectProv.CONTENT_URI
                , null //projection
                , "Project._ID = ? " //selection
                , new String[]{Long.toString(_id)} // selection args
                , null //sort order
        );
        ProjectModel model;
        // The count check keeps moveToFirst and fromCursor from running on an empty result.
        // fromCursor reads whatever row the cursor is on, so it has to be positioned first.
        if(c != null && c.getCount() > 0){
            c.moveToFirst();
            model = fromCursor(context, c);
            c.close();
            return model;
        }
        return null;
    }

    /**
     * Counts project rows by querying the whole table with no selection and reading the size of
     * the returned cursor. A null or empty cursor gives 0. Every row is fetched only to be
     * counted, so the cost of this call grows with the table.
     */
    public static int getCount(Context context){
        ContentResolver contentResolver = context.getContentResolver();
        Cursor c = contentResolver.query(
                ProjectProviderContract.ProjectProv.CONTENT_URI
                , null //projection
                , null //selection
                , null // selection args
                , null //sort order
        );
        int count = 0;
        if(c != null && c.getCount() > 0){
            c.moveToFirst();
            count = c.getCount();
            c.close();
        }
        return count;
    }

    /**
     * Looks up a project by its Project_ID GUID and builds the model the same way as the _id
     * overload, returning null when no row matches. update calls this overload to reload the
     * stored project while it reconciles the child lists.
     */
    public static ProjectModel get(Context context, String  guid){
        ContentResolver contentResolver = context.getContentResolver();
        Cursor c = contentResolver.query(
                ProjectProviderContract.ProjectProv.CONTENT_URI
                , null //projection
                , "Project_ID = ? " //selection
                , new String[]{guid} // selection args
                , null //sort order
        );
        ProjectModel model;
        if(c != null && c.getCount() > 0){
            c.moveToFirst();
            model = fromCursor(context, c);
            c.close();
            return model;
        }
        return null;
    }

    /**
     * Deletes one project by GUID and returns the number of rows deleted, or 0 on failure.
     * getSqlite_ID first turns the GUID into a row id to build the item URI, and the selection
     * matches the GUID again. With withExpectedCount(1), applyBatch throws
     * OperationApplicationException if any number of rows other than one is affected. That
     * exception is caught here, so the method then returns 0.
     */
    public static int remove(Context context, String guid) {

        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        // The row id comes from a separate query that runs before the batch is built. Only the
        // project row is targeted, and no address, group or payment rows are removed here.
        operations.add(ContentProviderOperation.newDelete(
                ProjectProviderContract.ProjectProv.makeURI(getSqlite_ID(context, guid)))
                .withExpectedCount(1)
                .withYieldAllowed(true)
                .withSelection("Project_ID = ? "
                        , new String[]{guid})
                .build());
        try {
            // The batch holds exactly one operation, so result[0] holds its affected-row count.
            ContentProviderResult[] result = context.getContentResolver().applyBatch("com.jalvovex.core.provider.ProjectProvider", operations);
            return result[0].count;
        } catch (RemoteException r) {
            r.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Deletes one project by its SQLite row id and returns the affected-row count. The row is
     * matched both through the item URI and through an _id selection. The result is 0 when the
     * provider call fails or when the delete does not hit exactly one row. Only the project row is
     * deleted; no child records are touched by this method.
     */
    public static int remove(Context context, Long _id) {
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        operations.add(ContentProviderOperation.newDelete(
                ProjectProviderContract.ProjectProv.makeURI(_id))
                .withExpectedCount(1)
                .withYieldAllowed(true)
                .withSelection("_id = ? "
                        , new String[]{String.valueOf(_id)})
                .build());
        try {
            ContentProviderResult[] result = context.getContentResolver().applyBatch("com.jalvovex.core.provider.ProjectProvider", operations);
            return result[0].count;
        } catch (RemoteException r) {
            r.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Clears every project row, after first asking GroupToEntityCURD to remove all group
     * assignments. The delete sets no expected count, so any number of rows, zero included, is
     * accepted. The method returns that number, or 0 on failure.
     */
    public static int removeAll(Context context) {
        // Also delete all group assignments.
        GroupToEntityCURD.removeAll(context);

        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        // A delete on the collection URI with no selection targets the whole table.
        operations.add(ContentProviderOperation.newDelete(
                ProjectProviderContract.ProjectProv.CONTENT_URI)
                .withYieldAllowed(true)
                .build());
        try {
            ContentProviderResult[] result = context.getContentResolver().applyBatch("com.jalvovex.core.provider.ProjectProvider", operations);
              return result[0].count;

        } catch (RemoteException r) {
            r.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     *  Remove all phases for a project.
     */
    public static int removeAllPhases(Context context, String projectGUID) {
        // Deletes, in one operation, every row whose RootProject_ID equals the given GUID. The
        // root project's own row is deleted too only if its RootProject_ID holds its own GUID. No
        // expected count is set, so a project with no such rows simply returns 0. String.valueOf
        // turns a null GUID into the text "null", which is then matched as a literal value.
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        operations.add(ContentProviderOperation.newDelete(
                ProjectProviderContract.ProjectProv.CONTENT_URI)
                .withYieldAllowed(true)
                .withSelection("RootProject_ID = ? "
                        , new String[]{String.valueOf(projectGUID)})
                .build());
        try {
            ContentProviderResult[] result = context.getContentResolver().applyBatch("com.jalvovex.core.provider.ProjectProvider", operations);
            return result[0].count;

        } catch (RemoteException r) {
            r.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Writes a single column of the row found by _id and returns that row's item URI, or null when
     * the provider call fails. The value must be a type the operation builder accepts (String, the
     * boxed numbers, Boolean, byte[]) or null; other types are rejected by the builder before the
     * try block is reached.
     */
    public static Uri updateColumn(Context context, String columName, Object value, Long _id){
        Uri uri = ProjectProviderContract.ProjectProv.makeURI(_id);
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        operations.add(ContentProviderOperation.newUpdate(uri)
                .withExpectedCount(1)
                .withYieldAllowed(true)
                .withValue(columName, value)
                .withSelection("_id = ? ", new String[]{String.valueOf(_id)})
                .build()
        );
        try {
            context.getContentResolver().applyBatch("com.jalvovex.core.provider.ProjectProvider", operations);
            // The URI is returned once applyBatch completes. Because of withExpectedCount(1), a
            // count other than one would already have thrown and returned null from a catch block.
            return uri;
        } catch (RemoteException r) {
            r.printStackTrace();
            return null;
        } catch (OperationApplicationException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Rewrites the project row matched by Project_ID with every mapped column, then brings the
     * child records in line with the model. Addresses and group assignments are compared by id;
     * custom fields and payment services are deleted and inserted again. Returns true once the
     * whole sequence runs, and false if applyBatch throws. The child writes are separate calls,
     * not part of the project batch.
     */
    public static boolean update(Context context, ProjectModel model) {
        // intoContentValues leaves out _id, so the updated row keeps its SQLite id.
        ContentValues values = intoContentValues(model);
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        operations.add(ContentProviderOperation.newUpdate(ProjectProviderContract.ProjectProv.CONTENT_URI)
                .withExpectedCount(1)
                .withYieldAllowed(true)
                .withValues(values)
                .withSelection("Project_ID = ? ", new String[]{model.getProject_ID()})
                .build());
        try {
            // The row update runs first. If it throws, control jumps to the catch blocks and none
            // of the child writes below run.
            context.getContentResolver().applyBatch("com.jalvovex.core.provider.ProjectProvider", operations);

            // add or update addresses
            List<AddressModel> oldAddModels = get(context, model.getProject_ID()).getAddress();
            // The stored address list was loaded just above by reloading the project with get,
            // which fills it through AddressCRUD by Project_ID. This new list is the one the
            // caller put on the model.
            List<AddressModel> newAddModels = model.getAddress();
            // addIdSet collects the stored Address_IDs so that each incoming address can be sorted
            // into update or insert by a contains check.
            List<String> addIdSet = new ArrayList<>();
            if (oldAddModels != null) {
                for (AddressModel oldModel : oldAddModels) {
                    addIdSet.add(oldModel.getAddress_ID());
                }
                // A null incoming list removes every stored address. An empty list goes to the
                // else branch, where the loop does nothing, so no address is removed.
                if (newAddModels == null) {
                    for (String id : addIdSet) {
                        AddressCRUD.remove(context, id);
                    }
                }else {
                    // Example: stored ids A and B, incoming B and C. B is updated and C is
                    // inserted; A is neither updated nor removed in this branch, so it stays
                    // stored.
                    for (AddressModel newModel : newAddModels) {
                        if (addIdSet.contains(newModel.getAddress_ID())) {
                            AddressCRUD.update(context, newModel);
                        } else {
                            AddressCRUD.insert(context, newModel);
                        }
                    }
                }
            } else {
                // With no stored addresses, a non-empty incoming list is inserted in one bulk
                // call.
                if (newAddModels != null && !newAddModels.isEmpty()){
                    AddressCRUD.insertBulk(context, newAddModels);
                }
            }

            // add or update assigned groups
            List<AssignedGroupModel> newGroupModels = model.getAssignedGroups();
            // groupIdSets gathers the Group_IDs of the incoming assignments. After the insert loop
            // it is used to find stored assignments that were dropped.
            List<String> groupIdSets = new ArrayList<>();
            if(newGroupModels!= null && !newGroupModels.isEmpty()){
                for(AssignedGroupModel groupItem :  newGroupModels){
                    // Entity_ID and group type are overwritten here even when already set. insert
                    // and insertBulk fill them only when they are null.
                    groupItem.setEntity_ID(model.getProject_ID());
                    groupItem.setGroup_type(Enums.ModuleNames.ProjectGroup.getCode());
                    if(groupItem.getIsAssigned() == null) groupItem.setIsAssigned(true);
                    // If an assignment lacks GroupID, the group record is looked up by Group_ID
                    // through GroupCRUD, and its GroupID is copied onto the assignment.
                    if (groupItem.getGroupID() == null) groupItem.setGroupID(GroupCRUD.get(context, groupItem.getGroup_ID()).getGroupID());
                    groupIdSets.add(groupItem.getGroup_ID());
                }
            }
            // The project is reloaded again to read the stored assignments. No group writes have
            // run yet in this call, so this list holds the assignments as they were before the
            // update.
            List<AssignedGroupModel> oldGroupModels  = get(context, model.getProject_ID()).getAssignedGroups();
            List<String> oldGroupIdSets = new ArrayList<>();
            if(oldGroupModels != null && !oldGroupModels.isEmpty()) {
                for (AssignedGroupModel oldGroupModel: oldGroupModels){
                    oldGroupIdSets.add(oldGroupModel.getGroup_ID());
                }
                // Example: stored G1 and G2, incoming G2 and G3. G3 is inserted, G2 is skipped
                // because it already exists, and G1 is removed because it is not in groupIdSets.
                if(newGroupModels!= null && !newGroupModels.isEmpty()) {
                    for (AssignedGroupModel groupModel : newGroupModels) {
                        if(groupModel.getIsAssigned() == null) groupModel.setIsAssigned(true);
                        if (oldGroupIdSets.contains(groupModel.getGroup_ID())) {
                            // An assignment that already exists is left exactly as stored. Changes
                            // to its other fields, such as IsAssigned, are not written by this
                            // path.
                            continue;
                        }
                        GroupToEntityCURD.insert(context, groupModel);
                    }
                    for(String oldGroupId: oldGroupIdSets){
                        if(!groupIdSets.contains(oldGroupId)){
                            GroupToEntityCURD.remove(context, oldGroupId, model.getProject_ID());
                        }
                    }
                }else {
                    // A null or empty incoming list removes every stored assignment for this
                    // project.
                    for(String oldGroupId: oldGroupIdSets){
                        GroupToEntityCURD.remove(context, oldGroupId, model.getProject_ID());
                    }
                }
            }else {
                // With nothing stored, all incoming assignments go in through one bulk insert.
                if(newGroupModels!= null && !newGroupModels.isEmpty()) {
                    GroupToEntityCURD.insertBulk(context, newGroupModels);
                }
            }

            // replace custom fields
            CustomFieldsCRUD.INSTANCE.removeAll(context, model.getProject_ID());
            // Custom fields are replaced as a whole: all rows for this Project_ID are cleared just
            // above, then the model's list is inserted. Entries missing from the model are
            // therefore gone afterwards.
            CustomFieldsCRUD.INSTANCE.insertBulk(context, model.getCustomFields());
            // replace payment services
            EPaymentCRUD.removeAll(context, model.getProject_ID());
            // Payment services are replaced the same way, under this Project_ID only.
            EPaymentCRUD.INSTANCE.insertBulk(context, model.getPaymentServices());

            // The return values of the child helpers are not checked. True only means that no
            // RemoteException or OperationApplicationException escaped.
            return true;
        } catch (RemoteException r) {
            r.printStackTrace();
            return false;
        } catch (OperationApplicationException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Inserts the project row, then its addresses, group assignments, custom fields and payment
     * services. Returns the new row's URI from the batch result, or null if the provider call
     * fails. Custom fields and payment services for this Project_ID are cleared before they are
     * inserted. Calling insert for a GUID that already has such rows therefore replaces them
     * instead of adding duplicates.
     */
    public static Uri insert(Context context, ProjectModel model) {
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        operations.add(ContentProviderOperation.newInsert(ProjectProviderContract.ProjectProv.CONTENT_URI)
                .withYieldAllowed(true)
                .withValues(intoContentValues(model))
                .build());
        try {
            // The project row is written first. If the batch throws, none of the child records
            // below are created.
            ContentProviderResult[] result = context.getContentResolver().applyBatch("com.jalvovex.core.provider.ProjectProvider", operations);

            // insert addresses here
            AddressCRUD.insertBulk(context, model.getAddress());

            List<AssignedGroupModel> groupModels = model.getAssignedGroups();
            // insert assigned groups here
            if(groupModels !=null && !groupModels.isEmpty()) {
                // Each field here is filled only when it is null, so an Entity_ID or group type
                // supplied by the caller is kept. Assignments with no GroupID take it from the
                // GroupCRUD record found by Group_ID.
                for (AssignedGroupModel groupModel : groupModels) {
                    // fill in group_type, Entity_ID, isAssigned and GroupID if missing
                    if (groupModel.getGroup_type() == null) {
                        groupModel.setGroup_type(Enums.ModuleNames.ProjectGroup.getCode());
                    }

                    if (groupModel.getEntity_ID() == null) {
                        groupModel.setEntity_ID(model.getProject_ID());
                    }

                    if (groupModel.getIsAssigned() == null) {
                        groupModel.setIsAssigned(true);
                    }

                    if (groupModel.getGroupID() == null) {
                        groupModel.setGroupID(GroupCRUD.get(context, groupModel.getGroup_ID()).getGroupID());
                    }
                }
                // The list with the filled-in defaults is stored back on the model, so the caller
                // can see the values that were applied.
                model.setAssignedGroups(groupModels);

                GroupToEntityCURD.insertBulk(context, groupModels);
            }

            // insert customFields list here
            CustomFieldsCRUD.INSTANCE.removeAll(context, model.getProject_ID());
            CustomFieldsCRUD.INSTANCE.insertBulk(context, model.getCustomFields());
            // insert payment services here
            EPaymentCRUD.removeAll(context, model.getProject_ID());
            EPaymentCRUD.INSTANCE.insertBulk(context, model.getPaymentServices());

            // result[0] belongs to the single insert operation, and its uri is what the provider
            // returned for the new row.
            return result[0].uri;
        } catch (RemoteException r) {
            r.printStackTrace();
            return null;
        } catch (OperationApplicationException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Inserts many projects in two passes. The first pass writes each model's custom fields,
     * addresses, payment services and group assignments. The second inserts all project rows in
     * one batch and returns their URIs in input order. A null list returns null, and an empty list
     * runs an empty batch and returns an empty list. If the batch fails the method returns null,
     * but the child records from the first pass are already written.
     */
    public static ArrayList<Uri> insertBulk(Context context, List<ProjectModel> models) {
        if (models == null) return null;

        // Here the child records go in before any project row exists, the reverse of the order
        // insert uses. Custom fields and payment services are cleared per Project_ID before being
        // inserted, as in insert.
        for(ProjectModel model : models) {
            // insert customFields list here
            CustomFieldsCRUD.INSTANCE.removeAll(context, model.getProject_ID());
            CustomFieldsCRUD.INSTANCE.insertBulk(context, model.getCustomFields());

            AddressCRUD.insertBulk(context, model.getAddress());

            // insert payment services here
            EPaymentCRUD.removeAll(context, model.getProject_ID());
            EPaymentCRUD.INSTANCE.insertBulk(context, model.getPaymentServices());

            // insert assignedGroupsList here
            List<AssignedGroupModel>  groupModels = model.getAssignedGroups();
            // Missing group_type, Entity_ID, IsAssigned and GroupID values are filled the same way
            // as in insert, only when they are null.
            if(groupModels !=null && !groupModels.isEmpty()) {
                for (AssignedGroupModel groupModel : groupModels) {
                    // fill in group_type, Entity_ID, isAssigned and GroupID if missing
                    if (groupModel.getGroup_type() == null) {
                        groupModel.setGroup_type(Enums.ModuleNames.ProjectGroup.getCode());
                    }

                    if (groupModel.getEntity_ID() == null) {
                        groupModel.setEntity_ID(model.getProject_ID());
                    }

                    if (groupModel.getIsAssigned() == null) {
                        groupModel.setIsAssigned(true);
                    }

                    if (groupModel.getGroupID() == null) {
                        groupModel.setGroupID(GroupCRUD.get(context, groupModel.getGroup_ID()).getGroupID());
                    }
                }
                model.setAssignedGroups(groupModels);

                GroupToEntityCURD.insertBulk(context, groupModels);
            }
        }

        // Builds one insert operation per model, in list order, so results[i] corresponds to
        // models.get(i).
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        for(ProjectModel model : models) {
            operations.add(ContentProviderOperation.newInsert(ProjectProviderContract.ProjectProv.CONTENT_URI)
                    .withYieldAllowed(true)
                    .withValues(intoContentValues(model))
                    .build());
        }
        ArrayList<Uri> result = new ArrayList<>();
        try {
            ContentProviderResult[] results = context.getContentResolver().applyBatch("com.jalvovex.core.provider.ProjectProvider", operations);

            // Each ContentProviderResult of an insert carries the new row's URI, and the URIs are
            // collected in batch order.
            for(ContentProviderResult item:results){
                result.add(item.uri);
            }
            return result;
        } catch (RemoteException r) {
            r.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Turns a Project_ID GUID into the SQLite _id by querying only the _id column and reading the
     * first row. Returns null when no row matches or the cursor is null; the boxed Long lets
     * callers tell that case apart from a real id.
     */
    public static Long getSqlite_ID(Context context, String GUID){
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = resolver.query(ProjectProviderContract.ProjectProv.CONTENT_URI, new String[]{"_id"}
                ,"Project_ID = ? " , new String[]{GUID}, null);
        if(cursor!= null && cursor.moveToFirst()){
            // getColumnIndex finds _id because the projection asked for exactly that column.
            long result = cursor.getLong(cursor.getColumnIndex("_id"));
            cursor.close();
            return result;
        }
        return null;
    }

    /**
     * Copies the model's scalar fields into ContentValues keyed by column name, for update, insert
     * and insertBulk. _id is not put, so update leaves the row id unchanged. The child lists are
     * not columns here; their own helpers write them. Every key must match a column name that
     * intoModel reads back; a rename has to be made in both places.
     */
    private static ContentValues intoContentValues(ProjectModel model){
        ContentValues values = new ContentValues();
        values.put("Code", model.getCode());
        values.put("Phase", model.getPhase());
        values.put("PrincipalID", model.getPrincipalID());
        values.put("OriginatorID", model.getOriginatorID());
        values.put("InvoiceFileName", model.getInvoiceFileName());
        values.put("StatementFileName", model.getStatementFileName());
        values.put("ManualInvoiceFileName", model.getManualInvoiceFileName());
        values.put("Cost", model.getCost());
        values.put("Memo", model.getMemo());
        values.put("Budget_ID", model.getBudget_ID());
        values.put("IntrestRate", model.getIntrestRate());
        values.put("GraceDays", model.getGraceDays());
        values.put("BillingScheduleDetail_ID", model.getBillingScheduleDetail_ID());
        values.put("StartDate", model.getStartDate());
        values.put("FeeSchedule_ID", model.getFeeSchedule_ID());
        values.put("RecurringFrequency", model.getRecurringFrequency());
        values.put("RecurringBillAmount", model.getRecurringBillAmount());
        values.put("MainServiceTax", model.getMainServiceTax());
        values.put("MainExpenseTax", model.getMainExpenseTax());
        values.put("IsJointInvoice", model.getIsJointInvoice());
        values.put("SendInvoiceAsAttachment", model.getSendInvoiceAsAttachment());
        values.put("ClientContact_ID", model.getClientContact_ID());
        values.put("ProfileCode", model.getProfileCode());
        values.put("JointInvoiceName", model.getJointInvoiceName());
        values.put("PercentComplete", model.getPercentComplete());
        values.put("PhasePercent", model.getPhasePercent());
        values.put("IsPhase", model.getIsPhase());
        // The column name and the getter differ: the model's description is stored as
        // PhaseDescription, and intoModel reads it back into setDescription.
        values.put("PhaseDescription", model.getDescription());
        values.put("PurchaseOrderNumber", model.getPurchaseOrderNumber());
        values.put("ServiceAmount", model.getServiceAmount());
        values.put("ExpenseAmount", model.getExpenseAmount());
        values.put("DueDate", model.getDueDate());
        values.put("SendInvoiceToContact", model.getSendInvoiceToContact());
        values.put("ProjectConSettlementPercent", model.getProjectConSettlementPercent());
        values.put("ContractExpAmount", model.getContractExpAmount());
        values.put("ContractLaborAmount", model.getContractLaborAmount());
        values.put("ProjectRecurrExpFlag", model.getProjectRecurrExpFlag());
        values.put("SeparatePhaseInvoice", model.getSeparatePhaseInvoice());
        values.put("ProjectRetainApply", model.getProjectRetainApply());
        values.put("PaymentTerm_ID", model.getPaymentTerm_ID());
        values.put("CurrencyMultiplier_ID", model.getCurrencyMultiplier_ID());
        values.put("Estimate_ID", model.getEstimate_ID());
        values.put("MessageOnInvoice", model.getMessageOnInvoice());
        values.put("UseCustomInvoiceNumber", model.getUseCustomInvoiceNumber());
        values.put("InvoicePrefix", model.getInvoicePrefix());
        values.put("InvoiceNumber", model.getInvoiceNumber());
        values.put("InvoiceSuffix", model.getInvoiceSuffix());
        values.put("RetainagePercent", model.getRetainagePercent());
        values.put("MaxRetainageAmtount", model.getMaxRetainageAmtount());
        values.put("FixedFee", model.getFixedFee());
        values.put("FixedFeePercentage", model.getFixedFeePercentage());
        values.put("DefaultGroup_ID", model.getDefaultGroup_ID());
        values.put("MinimumRetainer", model.getMinimumRetainer());
        values.put("PhaseOrder", model.getPhaseOrder());
        values.put("UseBudgetComparison", model.getUseBudgetComparison());
        values.put("CreatedOn", model.getCreatedOn());
        values.put("CreatedBy_ID", model.getCreatedBy_ID());
        values.put("LastUpdatedBy_ID", model.getLastUpdatedBy_ID());
        values.put("RecordTimeStamp", model.getRecordTimeStamp());
        values.put("LastUpdated", model.getLastUpdated());
        values.put("RetrievalTimeStamp", model.getRetrievalTimeStamp());
        values.put("UseClientAddress", model.getUseClientAddress());
        values.put("IncomeAccount_ID", model.getIncomeAccount_ID());
        values.put("TrustAccount_ID", model.getTrustAccount_ID());
        values.put("DisplayIncomeAccount", model.getDisplayIncomeAccount());
        values.put("DisplayTrustAccount", model.getDisplayTrustAccount());
        values.put("ExpenseAccount_ID", model.getExpenseAccount_ID());
        values.put("DisplayExpenseAccount", model.getDisplayExpenseAccount());
        values.put("ARAccount_ID", model.getARAccount_ID());
        values.put("DisplayARAccount", model.getDisplayARAccount());
        values.put("LiabilityAccount_ID", model.getLiabilityAccount_ID());
        values.put("DisplayLiabilityAccount", model.getDisplayLiabilityAccount());
        values.put("Class_ID", model.getClass_ID());
        values.put("ClassName", model.getClassName());
        values.put("BudgetID", model.getBudgetID());
        values.put("FeeScheduleID", model.getFeeScheduleID());
        values.put("Principal_ID", model.getPrincipal_ID());
        values.put("Originator_ID", model.getOriginator_ID());
        values.put("EstimateID", model.getEstimateID());
        values.put("CurrencyMultiplierID", model.getCurrencyMultiplierID());
        values.put("PaymentTermID", model.getPaymentTermID());
        values.put("DefaultGroupID", model.getDefaultGroupID());
        values.put("MyState", model.getMyState());
        values.put("Attachments", model.getAttachments());
        values.put("Client_ID", model.getClient_ID());
        values.put("ClientID", model.getClientID());
        values.put("CompletedOn", model.getCompletedOn());
        values.put("Manager_ID", model.getManager_ID());
        values.put("ManagerFullName", model.getManagerFullName());
        values.put("ContractType", model.getContractType());
        values.put("ContractAmount", model.getContractAmount());
        values.put("Status", model.getStatus());
        values.put("ProjectID", model.getProjectID());
        values.put("Project_ID", model.getProject_ID());
        values.put("HasChild", model.getHasChild());
        values.put("ProjectType", model.getProjectType());
        values.put("RootProject_ID", model.getRootProject_ID());
        values.put("DisplayRootProject", model.getDisplayRootProject());
        values.put("DisplayProject", model.getDisplayProject());
        values.put("ProjectLevel", model.getProjectLevel());
        values.put("IsParent", model.getIsParent());
        values.put("Name", model.getName());
        values.put("BillingContact_ID", model.getBillingContact_ID());
        values.put("BillingContactID", model.getBillingContactID());
        values.put("Parent_ID", model.getParent_ID());
        values.put("DisplayParentID", model.getDisplayParentID());
        // The key IsPaymentServiceAvailble is spelled the same way in intoModel, which reads it
        // back with a null check.
        values.put("IsPaymentServiceAvailble", model.getPaymentServiceAvailble());
        values.put("PaymentService_ID", model.getPaymentService_ID());
        values.put("PaymentServiceName", model.getPaymentServiceName());

        return values;
    }

    /**
     * Builds a model from the cursor's current row and returns null for a null cursor. The caller
     * positions the cursor beforehand and closes it afterwards.
     */
    public static ProjectModel fromCursor(Context context, Cursor cursor) {
        if(cursor != null){
            return intoModel(context, cursor);
        }

        return null;
    }

    /**
     * Reads each mapped column of the current row by name. Partway through, it loads the project's
     * addresses, group assignments and payment services from their own tables using this row's
     * Project_ID, so every row read costs extra queries. Custom fields are not loaded here. Every
     * column named must be in the cursor, so the callers query with a null projection.
     */
    private static ProjectModel intoModel(Context context, Cursor cursor){
        ProjectModel model = new ProjectModel();
        model.set_id(cursor.getLong(cursor.getColumnIndex("_id")));
        model.setCode(cursor.getString(cursor.getColumnIndex("Code")));
        model.setPhase(cursor.getString(cursor.getColumnIndex("Phase")));
        model.setPrincipalID(cursor.getString(cursor.getColumnIndex("PrincipalID")));
        model.setOriginatorID(cursor.getString(cursor.getColumnIndex("OriginatorID")));
        model.setInvoiceFileName(cursor.getString(cursor.getColumnIndex("InvoiceFileName")));
        model.setStatementFileName(cursor.getString(cursor.getColumnIndex("StatementFileName")));
        model.setManualInvoiceFileName(cursor.getString(cursor.getColumnIndex("ManualInvoiceFileName")));
        model.setCost(cursor.getDouble(cursor.getColumnIndex("Cost")));
        model.setMemo(cursor.getString(cursor.getColumnIndex("Memo")));
        model.setBudget_ID(cursor.getString(cursor.getColumnIndex("Budget_ID")));
        model.setIntrestRate(cursor.getDouble(cursor.getColumnIndex("IntrestRate")));
        model.setGraceDays(cursor.getInt(cursor.getColumnIndex("GraceDays")));
        model.setBillingScheduleDetail_ID(cursor.getString(cursor.getColumnIndex("BillingScheduleDetail_ID")));
        model.setStartDate(cursor.getString(cursor.getColumnIndex("StartDate")));
        model.setFeeSchedule_ID(cursor.getString(cursor.getColumnIndex("FeeSchedule_ID")));
        model.setRecurringFrequency(cursor.getInt(cursor.getColumnIndex("RecurringFrequency")));
        model.setRecurringBillAmount(cursor.getDouble(cursor.getColumnIndex("RecurringBillAmount")));
        model.setMainServiceTax(cursor.getDouble(cursor.getColumnIndex("MainServiceTax")));
        model.setMainExpenseTax(cursor.getDouble(cursor.getColumnIndex("MainExpenseTax")));
        // Integer flags become booleans by comparing with 1. A stored 1 gives true; 0, 2 or NULL
        // (which getInt reads as 0) give false.
        model.setIsJointInvoice(cursor.getInt(cursor.getColumnIndex("IsJointInvoice")) == 1 ? true:false);
        model.setSendInvoiceAsAttachment(cursor.getInt(cursor.getColumnIndex("SendInvoiceAsAttachment")) == 1 ? true:false);
        model.setClientContact_ID(cursor.getString(cursor.getColumnIndex("ClientContact_ID")));
        model.setProfileCode(cursor.getString(cursor.getColumnIndex("ProfileCode")));
        model.setJointInvoiceName(cursor.getString(cursor.getColumnIndex("JointInvoiceName")));
        model.setPercentComplete(cursor.getDouble(cursor.getColumnIndex("PercentComplete")));
        model.setPhasePercent(cursor.getDouble(cursor.getColumnIndex("PhasePercent")));
        model.setIsPhase(cursor.getInt(cursor.getColumnIndex("IsPhase")) == 1 ? true:false);
        model.setDescription(cursor.getString(cursor.getColumnIndex("PhaseDescription")));

        /**
         *  Now get Address object from other table
         */
        model.setAddress(AddressCRUD.getAllWithParentEntity_ID(context, cursor.getString
                (cursor.getColumnIndex("Project_ID")), true));

        // Group assignments are loaded by the same Project_ID. update relies on this list to find
        // which assignments already exist.
        model.setAssignedGroups(GroupToEntityCURD.getAllForEntity(context, cursor.getString
                (cursor.getColumnIndex("Project_ID"))));

        // Payment services are loaded per Project_ID here, matching the Project_ID that update and
        // insert use when they clear and reinsert them.
        model.setPaymentServices(EPaymentCRUD.getAllForEntity(context, cursor.getString
                (cursor.getColumnIndex("Project_ID"))));


        model.setPurchaseOrderNumber(cursor.getString(cursor.getColumnIndex("PurchaseOrderNumber")));
        model.setServiceAmount(cursor.getDouble(cursor.getColumnIndex("ServiceAmount")));
        model.setExpenseAmount(cursor.getDouble(cursor.getColumnIndex("ExpenseAmount")));
        model.setDueDate(cursor.getString(cursor.getColumnIndex("DueDate")));
        model.setSendInvoiceToContact(cursor.getInt(cursor.getColumnIndex("SendInvoiceToContact")) == 1 ? true:false);
        model.setProjectConSettlementPercent(cursor.getDouble(cursor.getColumnIndex("ProjectConSettlementPercent")));
        model.setContractExpAmount(cursor.getDouble(cursor.getColumnIndex("ContractExpAmount")));
        model.setContractLaborAmount(cursor.getDouble(cursor.getColumnIndex("ContractLaborAmount")));
        model.setProjectRecurrExpFlag(cursor.getInt(cursor.getColumnIndex("ProjectRecurrExpFlag")));
        model.setSeparatePhaseInvoice(cursor.getInt(cursor.getColumnIndex("SeparatePhaseInvoice")) == 1 ? true:false);
        model.setProjectRetainApply(cursor.getInt(cursor.getColumnIndex("ProjectRetainApply")));
        model.setPaymentTerm_ID(cursor.getString(cursor.getColumnIndex("PaymentTerm_ID")));
        model.setCurrencyMultiplier_ID(cursor.getString(cursor.getColumnIndex("CurrencyMultiplier_ID")));
        model.setEstimate_ID(cursor.getString(cursor.getColumnIndex("Estimate_ID")));
        model.setMessageOnInvoice(cursor.getString(cursor.getColumnIndex("MessageOnInvoice")));
        model.setUseCustomInvoiceNumber(cursor.getInt(cursor.getColumnIndex("UseCustomInvoiceNumber")) == 1 ? true:false);
        model.setInvoicePrefix(cursor.getString(cursor.getColumnIndex("InvoicePrefix")));
        model.setInvoiceNumber(cursor.getString(cursor.getColumnIndex("InvoiceNumber")));
        model.setInvoiceSuffix(cursor.getString(cursor.getColumnIndex("InvoiceSuffix")));
        model.setRetainagePercent(cursor.getDouble(cursor.getColumnIndex("RetainagePercent")));
        model.setMaxRetainageAmtount(cursor.getDouble(cursor.getColumnIndex("MaxRetainageAmtount")));
        model.setFixedFee(cursor.getDouble(cursor.getColumnIndex("FixedFee")));
        model.setFixedFeePercentage(cursor.getDouble(cursor.getColumnIndex("FixedFeePercentage")));
        model.setDefaultGroup_ID(cursor.getString(cursor.getColumnIndex("DefaultGroup_ID")));
        model.setMinimumRetainer(cursor.getDouble(cursor.getColumnIndex("MinimumRetainer")));
        model.setUseBudgetComparison(cursor.getInt(cursor.getColumnIndex("UseBudgetComparison")) == 1 ? true:false);
        model.setPhaseOrder(cursor.getInt(cursor.getColumnIndex("PhaseOrder")));
        model.setCreatedOn(cursor.getString(cursor.getColumnIndex("CreatedOn")));
        model.setCreatedBy_ID(cursor.getString(cursor.getColumnIndex("CreatedBy_ID")));
        model.setLastUpdatedBy_ID(cursor.getString(cursor.getColumnIndex("LastUpdatedBy_ID")));
        model.setRecordTimeStamp(cursor.getString(cursor.getColumnIndex("RecordTimeStamp")));
        model.setLastUpdated(cursor.getString(cursor.getColumnIndex("LastUpdated")));
        model.setRetrievalTimeStamp(cursor.getString(cursor.getColumnIndex("RetrievalTimeStamp")));
        model.setUseClientAddress(cursor.getInt(cursor.getColumnIndex("UseClientAddress")) == 1 ? true:false);
        model.setIncomeAccount_ID(cursor.getString(cursor.getColumnIndex("IncomeAccount_ID")));
        model.setTrustAccount_ID(cursor.getString(cursor.getColumnIndex("TrustAccount_ID")));
        model.setDisplayIncomeAccount(cursor.getString(cursor.getColumnIndex("DisplayIncomeAccount")));
        model.setDisplayTrustAccount(cursor.getString(cursor.getColumnIndex("DisplayTrustAccount")));
        model.setExpenseAccount_ID(cursor.getString(cursor.getColumnIndex("ExpenseAccount_ID")));
        model.setDisplayExpenseAccount(cursor.getString(cursor.getColumnIndex("DisplayExpenseAccount")));
        model.setARAccount_ID(cursor.getString(cursor.getColumnIndex("ARAccount_ID")));
        model.setDisplayARAccount(cursor.getString(cursor.getColumnIndex("DisplayARAccount")));
        model.setLiabilityAccount_ID(cursor.getString(cursor.getColumnIndex("LiabilityAccount_ID")));
        model.setDisplayLiabilityAccount(cursor.getString(cursor.getColumnIndex("DisplayLiabilityAccount")));
        model.setClass_ID(cursor.getString(cursor.getColumnIndex("Class_ID")));
        model.setClassName(cursor.getString(cursor.getColumnIndex("ClassName")));
        model.setBudgetID(cursor.getString(cursor.getColumnIndex("BudgetID")));
        model.setFeeScheduleID(cursor.getString(cursor.getColumnIndex("FeeScheduleID")));
        model.setPrincipal_ID(cursor.getString(cursor.getColumnIndex("Principal_ID")));
        model.setOriginator_ID(cursor.getString(cursor.getColumnIndex("Originator_ID")));
        model.setEstimateID(cursor.getString(cursor.getColumnIndex("EstimateID")));
        model.setCurrencyMultiplierID(cursor.getString(cursor.getColumnIndex("CurrencyMultiplierID")));
        model.setPaymentTermID(cursor.getString(cursor.getColumnIndex("PaymentTermID")));
        model.setDefaultGroupID(cursor.getString(cursor.getColumnIndex("DefaultGroupID")));
        model.setMyState(cursor.getInt(cursor.getColumnIndex("MyState")));
        // isNull is checked first so that a NULL Attachments value stays null instead of being
        // read as 0.
        model.setAttachments(cursor.isNull(cursor.getColumnIndex("Attachments")) ? null : cursor.getInt(cursor.getColumnIndex("Attachments")));
        model.setClient_ID(cursor.getString(cursor.getColumnIndex("Client_ID")));
        model.setClientID(cursor.getString(cursor.getColumnIndex("ClientID")));
        model.setCompletedOn(cursor.getString(cursor.getColumnIndex("CompletedOn")));
        model.setManager_ID(cursor.getString(cursor.getColumnIndex("Manager_ID")));
        model.setManagerFullName(cursor.getString(cursor.getColumnIndex("ManagerFullName")));
        model.setContractType(cursor.getInt(cursor.getColumnIndex("ContractType")));
        model.setContractAmount(cursor.getString(cursor.getColumnIndex("ContractAmount")));
        // Status follows the same rule: NULL stays null, and any stored integer is kept as is.
        model.setStatus(cursor.isNull(cursor.getColumnIndex("Status")) ? null : cursor.getInt(cursor.getColumnIndex("Status")));
        model.setProject_ID(cursor.getString(cursor.getColumnIndex("Project_ID")));
        model.setHasChild(cursor.getInt(cursor.getColumnIndex("HasChild")) == 1 ? true:false);
        model.setProjectType(cursor.getInt(cursor.getColumnIndex("ProjectType")));
        model.setRootProject_ID(cursor.getString(cursor.getColumnIndex("RootProject_ID")));
        model.setDisplayRootProject(cursor.getString(cursor.getColumnIndex("DisplayRootProject")));
        model.setDisplayProject(cursor.getString(cursor.getColumnIndex("DisplayProject")));
        model.setProjectLevel(cursor.getInt(cursor.getColumnIndex("ProjectLevel")));
        model.setProjectID(cursor.getString(cursor.getColumnIndex("ProjectID")));
        model.setName(cursor.getString(cursor.getColumnIndex("Name")));
        model.setIsParent(cursor.getInt(cursor.getColumnIndex("IsParent")) == 1 ? true:false);
        model.setBillingContact_ID(cursor.getString(cursor.getColumnIndex("BillingContact_ID")));
        model.setBillingContactID(cursor.getString(cursor.getColumnIndex("BillingContactID")));
        model.setParent_ID(cursor.getString(cursor.getColumnIndex("Parent_ID")));
        model.setDisplayParentID(cursor.getString(cursor.getColumnIndex("DisplayParentID")));
        model.setPaymentService_ID(cursor.getString(cursor.getColumnIndex("PaymentService_ID")));
        model.setPaymentServiceName(cursor.getString(cursor.getColumnIndex("PaymentServiceName")));
        // Three cases: NULL stays null, 1 gives true, and any other value gives false.
        model.setPaymentServiceAvailble(cursor.isNull(cursor.getColumnIndex("IsPaymentServiceAvailble")) ? null :
                cursor.getInt(cursor.getColumnIndex("IsPaymentServiceAvailble")) == 1 ? true : false);
        return model;
    }

    /**
     * Converts every row of the cursor into an array sized by getCount, starting from the first
     * row, and closes the cursor at the end. An empty cursor gives an empty array. Each element is
     * built by intoModel, so each row also triggers the child-record queries.
     */
    public static ProjectModel[] arrayFromCursor(Context context, Cursor cursor) {
        ProjectModel[] result = new ProjectModel[cursor.getCount()];
        cursor.moveToFirst();
        for (int i = 0; i < cursor.getCount(); i++) {
            result[i] = intoModel(context, cursor);
            // The loop stops when moveToNext fails, so it never reads past the last row.
            if(!cursor.moveToNext()) break;
        }
        // The cursor passed in is closed here, so callers must not read from it afterwards.
        cursor.close();
        return result;
    }

    /**
     * Lists the Project_ID of every row matching the caller's selection and arguments, in cursor
     * order; a null selection matches all rows. An empty list is returned when nothing matches or
     * the cursor is null; the result itself is never null.
     */
    public static ArrayList<String> getLocalGUIDSet(Context context, String selection, String[] selectionArgs) {
        ArrayList<String> GUIDs = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(ProjectProviderContract.ProjectProv.CONTENT_URI,
                new String[]{"Project_ID"}, selection, selectionArgs, null);
        if (cursor != null && cursor.getCount() > 0) {
            if (cursor.moveToFirst())
                do {
                    GUIDs.add(cursor.getString(cursor.getColumnIndex("Project_ID")));
                } while (cursor.moveToNext());

            cursor.close();
        }
        return GUIDs;
    }

    /**
     * Returns the rows whose Parent_ID equals the given GUID, sorted by PhaseOrder ascending, or
     * null when there are none. getAllPhasesForProject matches on RootProject_ID instead and
     * applies no sort order.
     */
    public static ProjectModel[] getImmediatePhasesForProject(Context mContext, String parentGuid) {
        ContentResolver contentResolver = mContext.getContentResolver();
        Cursor c = contentResolver.query(
                ProjectProviderContract.ProjectProv.CONTENT_URI
                , null //projection
                , "Parent_ID = ? " //selection
                , new String[]{parentGuid} // selection args
                , "PhaseOrder" //sort order
        );
        ProjectModel[] result;
        if(c != null && c.getCount() > 0){
            c.moveToFirst();
            // arrayFromCursor moves back to the first row itself and also closes the cursor.
            result = arrayFromCursor(mContext, c);
            c.close();
            return result;
        }
        return null;
    }

    /**
     * Returns every row whose RootProject_ID equals the given GUID, in the provider's default
     * order, or null when none match. removeAllPhases deletes with this same selection.
     */
    public static ProjectModel[] getAllPhasesForProject(Context mContext, String rootGuid) {
        ContentResolver contentResolver = mContext.getContentResolver();
        Cursor c = contentResolver.query(
                ProjectProviderContract.ProjectProv.CONTENT_URI
                , null //projection
                , "RootProject_ID = ? " //selection
                , new String[]{rootGuid} // selection args
                , null //sort order
        );
        ProjectModel[] result;
        if(c != null && c.getCount() > 0){
            c.moveToFirst();
            result = arrayFromCursor(mContext, c);
            c.close();
            return result;
        }
        return null;
    }
}
