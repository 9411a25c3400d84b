/*
 * Reads and writes client records through the client content provider, converting between
 * ClientModel objects and provider rows. Every write is sent through applyBatch with a list of
 * ContentProviderOperation. Every read queries the client content URI and builds models in
 * intoModel, which also loads the client's address, group links and payment services through other
 * CRUD helpers keyed by Client_ID. Insert and update first write the client row, then the address,
 * group links, custom fields and payment services; none of those related writes starts unless the
 * client batch succeeded. A client has two keys, the local SQLite _id and the string Client_ID,
 * and getSqlite_ID maps the second to the first.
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
import com.jalvovex.core.global.PhoneNumberUtils;
import com.jalvovex.core.model.AddressModel;
import com.jalvovex.core.model.ClientModel;
import com.jalvovex.core.model.CommunicationModel;
import com.jalvovex.core.model.auxilary.AssignedGroupModel;
import com.jalvovex.core.poseidon.sync.client.ClientProviderContract;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Has no fields and every member is static, so each call opens its own query or batch and keeps no
 * state between calls.
 */
public class ClientCRUD {

    /**
     * Queries the CP for a record with  _id equal to param
     * @return null or ClientModel
     */
    public static ClientModel get(Context context, long _id){
        // The id is bound as a string selection argument. When no row matches, or the provider
        // returns a null cursor, the result is null.
        ClientModel model;
        Cursor dbCursor = context.getContentResolver().query(
                ClientProviderContract.ClientProv.CONTENT_URI,
                null,
                "_id = ? ",
                new String[]{Long.toString(_id)},
                null);
        if (dbCursor != null && dbCursor.getCount() > 0){
            // If several rows match, only the first is converted. fromCursor also triggers the
            // nested address, group and payment-service lookups for that row.
            dbCursor.moveToFirst();
            model = ClientCRUD.fromCursor(context, dbCursor);
            dbCursor.close();
            return model;
        }
        return null;
    }

    /**
     * Queries the CP for a record with  Client_ID equal to param
     * @return null or ClientModel
     */
    public static ClientModel get(Context context, String clientID){
        // Works like the _id overload but matches on the string Client_ID. This is the lookup that
        // update uses to re-read a client after writing it.
        ClientModel model;
        Cursor dbCursor = context.getContentResolver().query(
                ClientProviderContract.ClientProv.CONTENT_URI,
                null,
                "Client_ID = ? ",
                new String[]{clientID},
                null);
        if (dbCursor != null && dbCursor.getCount() > 0){
            dbCursor.moveToFirst();
            model = ClientCRUD.fromCursor(context, dbCursor);
            dbCursor.close();
            return model;
        }
        return null;
    }

    public static int remove(Context context, String clientID) {
        ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
        // The Client_ID is first resolved to its _id, so the delete is aimed at the row URI and
        // also filters on Client_ID. Because of withExpectedCount(1), applyBatch throws
        // OperationApplicationException unless exactly one row is deleted, and that case returns
        // 0.
        ops.add(ContentProviderOperation.newDelete(
                ClientProviderContract.ClientProv.makeURI(
                        ClientCRUD.getSqlite_ID(context, clientID)))
                .withExpectedCount(1)
                .withYieldAllowed(true)
                .withSelection("Client_ID = ? ", new String[]{clientID})
                .build());
        try {
            ContentProviderResult[] results = context.getContentResolver().applyBatch("com.jalvovex.core.provider.ClientProvider", ops);
            // The single delete is the only result, so on success its count is 1.
            return results[0].count;
        } catch (RemoteException e) {
            e.printStackTrace();
            return 0;
        } catch (OperationApplicationException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static int remove(Context context, Long _id) {
        ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
        // The delete targets the row URI and also selects on the same _id. With expected count 1,
        // a missing row makes the batch throw, so this method returns 0 instead of reporting a
        // zero count.
        ops.add(ContentProviderOperation.newDelete(
                ClientProviderContract.ClientProv.makeURI(_id))
                .withExpectedCount(1)
                .withYieldAllowed(true)
                .withSelection("_id = ? ", new String[]{String.valueOf(_id)})
                .build());
        try {
            ContentProviderResult[] results = context.getContentResolver().applyBatch("com.jalvovex.core.provider.ClientProvider", ops);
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
     * Runs GroupToEntityCURD.removeAll before any client row is deleted. The delete then uses the
     * base URI with no selection and no expected count, so it succeeds whatever the number of
     * rows, including zero.
     */
    public static int removeAll(Context context) {
        GroupToEntityCURD.removeAll(context);
        ArrayList<ContentProviderOperation> ops = new ArrayList<>();
        ops.add(ContentProviderOperation.newDelete(
                ClientProviderContract.ClientProv.CONTENT_URI)
                .withYieldAllowed(true)
                .build());
        try {
            ContentProviderResult[] results = context.getContentResolver().applyBatch("com.jalvovex.core.provider.ClientProvider", ops);
            // The count covers only the client rows the provider reported as deleted. Links
            // removed by the call at the top of the method are not included.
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
     * Sets one column on one row through withValue. The value must therefore be a type that
     * ContentValues can hold, such as a String, a boxed number, a Boolean, a byte array or null.
     */
    public static Uri updateColumn(Context context, String columnNAme, Object value, Long _id) {
        Uri resultUri = ClientProviderContract.ClientProv.makeURI(_id);
        ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
        ops.add(ContentProviderOperation.newUpdate(resultUri)
                .withExpectedCount(1)
                .withYieldAllowed(true)
                .withValue(columnNAme, value)
                .withSelection("_id = ? ", new String[]{String.valueOf(_id)})
                .build());
        try {
            context.getContentResolver().applyBatch("com.jalvovex.core.provider.ClientProvider", ops);
            // The URI was built before the batch ran. It is returned whenever applyBatch does not
            // throw, and with expected count 1 that means exactly one row matched the _id.
            return resultUri;
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        } catch (OperationApplicationException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static boolean update(Context context, ClientModel model) {
        // Every scalar column from the model is written, nulls included, so a field left null on
        // the model clears the stored value.
        ContentValues contentValues = ClientCRUD.intoContentValues(model);
        contentValues.keySet();
        ArrayList<ContentProviderOperation> ops = new ArrayList<>();
        // The update uses the base URI and selects by Client_ID. Expected count 1 makes a missing
        // client, or two rows sharing a Client_ID, throw, and the method then returns false before
        // any related data is touched.
        ops.add(ContentProviderOperation.newUpdate(
                ClientProviderContract.ClientProv.CONTENT_URI)
                .withExpectedCount(1)
                .withYieldAllowed(true)
                .withValues(contentValues)
                .withSelection("Client_ID = ? ", new String[]{model.getClient_ID()})
                .build());
        try {
            context.getContentResolver().applyBatch("com.jalvovex.core.provider.ClientProvider", ops);

            AddressModel address = model.getAddress();
            // The client is read again after its row was updated, to see whether an address is
            // already stored. With none stored, the model's address is inserted; otherwise the
            // stored one is updated.
            if (address != null) {
                ClientModel cl  = ClientCRUD.get(context, model.getClient_ID());
                if (cl.getAddress() == null)
                    AddressCRUD.insert(context, address);
                else
                    AddressCRUD.update(context, address);
            }

            // Incoming group links are normalized in place before they are compared. Each link
            // always gets this client as its entity and the client group type, isAssigned defaults
            // to true, and a missing GroupID is copied from the group record. assignedGUIDs
            // collects their Group_IDs for the removal pass.
            List<AssignedGroupModel> newGrps = model.getAssignedGroups();
            List<String> assignedGUIDs = new ArrayList<>();
            if (newGrps != null && !newGrps.isEmpty()) {
                for (AssignedGroupModel g : newGrps) {
                    g.setEntity_ID(model.getClient_ID());
                    g.setGroup_type(Enums.ModuleNames.ClientGroup.getCode());
                    if (g.getIsAssigned() == null)
                        g.setIsAssigned(true);
                    if (g.getGroupID() == null)
                        g.setGroupID(GroupCRUD.get(context, g.getGroup_ID()).getGroupID());
                    assignedGUIDs.add(g.getGroup_ID());
                }
            }
            //check group assignments
            List<AssignedGroupModel> oldGrps = ClientCRUD.get(context, model.getClient_ID()).getAssignedGroups();
            // oldGrps comes from a fresh read of the stored links, so the comparison below is
            // between what is stored and the incoming list, matched by Group_ID.
            List<String> oldAssigned = new ArrayList<>();
            if (oldGrps != null && !oldGrps.isEmpty()) {
                for (AssignedGroupModel gr : oldGrps) {
                    oldAssigned.add(gr.getGroup_ID());
                }

                // Example: stored {A, B} and incoming {B, C} inserts a link for C, removes A, and
                // leaves B untouched. If there are no incoming groups, every stored link is
                // removed. If nothing is stored, the whole incoming list is inserted in one bulk
                // call.
                if (newGrps != null && !newGrps.isEmpty()) {
                    for (AssignedGroupModel group : newGrps) {
                        if (group.getIsAssigned() == null)
                            group.setIsAssigned(true);

                        if (oldAssigned.contains(group.getGroup_ID()))
                            continue;
                        GroupToEntityCURD.insert(context, group);
                    }
                    for (String entry : oldAssigned) {
                        if (assignedGUIDs.contains(entry))
                            continue;
                        GroupToEntityCURD.remove(context, entry, model.getClient_ID());
                    }
                }
                else {
                    for (String entry : oldAssigned) {
                        GroupToEntityCURD.remove(context, entry, model.getClient_ID());
                    }
                }
            }
            else if (newGrps != null && !newGrps.isEmpty()) {
                GroupToEntityCURD.insertBulk(context, newGrps);
            }

            //custom fields
            CustomFieldsCRUD.INSTANCE.removeAll(context, model.getClient_ID());
            // Only this client's fields are cleared. It must run before insertBulk, or the set
            // just written would be cleared.
            CustomFieldsCRUD.INSTANCE.insertBulk(context, model.getCustomFields());

            //payment service
            EPaymentCRUD.removeAll(context, model.getClient_ID());
            // Payment services are replaced in the same way as custom fields. The stored set for
            // this Client_ID is removed first, then the model's list is inserted.
            EPaymentCRUD.INSTANCE.insertBulk(context, model.getPaymentServices());

            // The related writes return nothing that is checked here. true therefore means only
            // that the client batch succeeded and nothing after it threw one of the two caught
            // exceptions.
            return true;
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }
        // Reached when a RemoteException or OperationApplicationException is caught. A failed
        // client batch throws before any related write starts.
        return false;
    }

    /**
     * Inserts the client row, then its address, group links, custom fields and payment services.
     * It returns the new row's URI from the batch result.
     */
    public static Uri insert(Context context, ClientModel model) {
        ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
        ops.add(ContentProviderOperation.newInsert(
                ClientProviderContract.ClientProv.CONTENT_URI)
                .withYieldAllowed(true)
                .withValues(ClientCRUD.intoContentValues(model))
                .build());
        try {
            ContentProviderResult[] results = context.getContentResolver().applyBatch("com.jalvovex.core.provider.ClientProvider", ops);

            //address
            AddressCRUD.insert(context, model.getAddress());

            // Group links are normalized as in update, except that Group_type and Entity_ID are
            // filled only when null. Values already set on a link are kept.
            List<AssignedGroupModel> grpOfClients = model.getAssignedGroups();
            if (grpOfClients != null && !grpOfClients.isEmpty()) {
                for (AssignedGroupModel g: grpOfClients) {
                    if (g.getGroup_type() == null)
                        g.setGroup_type(Enums.ModuleNames.ClientGroup.getCode());
                    if (g.getEntity_ID() == null)
                        g.setEntity_ID(model.getClient_ID());
                    if (g.getIsAssigned() == null)
                        g.setIsAssigned(true);
                    if (g.getGroupID() == null)
                        g.setGroupID(GroupCRUD.get(context, g.getGroup_ID()).getGroupID());
                }
                model.setAssignedGroups(grpOfClients);
                GroupToEntityCURD.insertBulk(context, grpOfClients);
            }

            //custom fields
            CustomFieldsCRUD.INSTANCE.removeAll(context, model.getClient_ID());
            // Custom fields and payment services for this Client_ID are cleared before the model's
            // lists are inserted. Inserting a Client_ID that already exists therefore leaves no
            // stale related rows behind.
            CustomFieldsCRUD.INSTANCE.insertBulk(context, model.getCustomFields());

            //payment service
            EPaymentCRUD.removeAll(context, model.getClient_ID());
            EPaymentCRUD.INSTANCE.insertBulk(context, model.getPaymentServices());

            // The single operation's result holds the URI the provider returned for the inserted
            // row.
            return results[0].uri;
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * All client rows go in one batch, and the returned URIs follow the order of models. A null
     * list returns null. A failed batch returns null before any related record is written. An
     * empty list gives an empty batch and an empty result.
     */
    public static ArrayList<Uri> insertBulk(Context context, List<ClientModel> models) {
        if (models == null) return null;
        ArrayList<ContentProviderOperation> ops = new ArrayList<>();
        // One insert is added per model, in list order. Every row is written in one applyBatch
        // call, so a failure throws before the related-data loop below starts.
        for (ClientModel model : models) {
            ops.add(ContentProviderOperation.newInsert(ClientProviderContract.ClientProv.CONTENT_URI)
                    .withYieldAllowed(true)
                    .withValues(ClientCRUD.intoContentValues(model))
                    .build());
        }
        ArrayList<Uri> resultantURIs = new ArrayList<>();
        try {
            ContentProviderResult[] results = context.getContentResolver().applyBatch("com.jalvovex.core.provider.ClientProvider", ops);
            // Each result's uri is appended in order, so index i of the returned list belongs to
            // models.get(i).
            for (ContentProviderResult ur :results) {
                resultantURIs.add(ur.uri);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        } catch (OperationApplicationException e) {
            e.printStackTrace();
            return null;
        }

        //custom fields
        // Each client's own custom fields and payment services replace what was stored for it;
        // other clients' (and an earlier page's) are kept.
        for (ClientModel cl : models) {
            CustomFieldsCRUD.INSTANCE.removeAll(context, cl.getClient_ID());
            CustomFieldsCRUD.INSTANCE.insertBulk(context, cl.getCustomFields());

            //address
            AddressCRUD.insert(context, cl.getAddress());

            //payment service
            EPaymentCRUD.removeAll(context, cl.getClient_ID());
            EPaymentCRUD.INSTANCE.insertBulk(context, cl.getPaymentServices());

            // Applies the same group-link normalization as insert, one client at a time, with that
            // client's Client_ID as the default entity.
            List<AssignedGroupModel> grpOfClients = cl.getAssignedGroups();
            if (grpOfClients != null && !grpOfClients.isEmpty()) {
                for (AssignedGroupModel g: grpOfClients) {
                    if (g.getGroup_type() == null)
                        g.setGroup_type(Enums.ModuleNames.ClientGroup.getCode());
                    if (g.getEntity_ID() == null)
                        g.setEntity_ID(cl.getClient_ID());
                    if (g.getIsAssigned() == null)
                        g.setIsAssigned(true);
                    if (g.getGroupID() == null)
                        g.setGroupID(GroupCRUD.get(context, g.getGroup_ID()).getGroupID());

                }
                cl.setAssignedGroups(grpOfClients);
                GroupToEntityCURD.insertBulk(context, grpOfClients);
            }
        }
        // The list holds only the client row URIs. Addresses, links, custom fields and payment
        // services written in the loop have no entry.
        return resultantURIs;
    }

    /**
     * Maps a Client_ID to the local _id using a one-column projection. It returns null when no row
     * matches or the cursor is null, and if several rows match, the first one wins.
     */
    public static Long getSqlite_ID(Context context, String guid) {
        Cursor cursor = context.getContentResolver().query(
                ClientProviderContract.ClientProv.CONTENT_URI,
                new String[]{"_id"},
                "Client_ID = ? ",
                new String[]{guid},
                null);
        if (cursor != null && cursor.moveToFirst()) {
            Long sql_id = cursor.getLong(cursor.getColumnIndex("_id"));
            cursor.close();
            return sql_id;
        }
        else {
            return null;
        }
    }

    /**
     * Copies every persisted scalar field under its column name. _id is left out, so the provider
     * assigns it on insert and an update never rewrites it. Address, group links, custom fields
     * and payment services are not columns here and are written by the other CRUD helpers.
     */
    private static ContentValues intoContentValues(ClientModel in) {
        ContentValues values = new ContentValues();
        values.put("Client_ID", in.getClient_ID());
        values.put("ClientID", in.getClientID());
        values.put("FederalID", in.getFederalID());
        values.put("Company", in.getCompany());
        values.put("Memo", in.getMemo());
        values.put("ClientSince", in.getClientSince());
        values.put("MainServiceTax", in.getMainServiceTax());
        values.put("MainExpenseTax", in.getMainExpenseTax());
        values.put("DefaultToJointInvoice", in.getDefaultToJointInvoice());
        values.put("InvoiceAsEmail", in.getInvoiceAsEmail());
        values.put("IsPaymentServiceAvailble", in.getPaymentServiceAvailble());
        values.put("PaymentService_ID", in.getPaymentService_ID());
        values.put("PaymentServiceName", in.getPaymentServiceName());
        values.put("Status", in.getStatus());
        values.put("Employee_ID", in.getEmployee_ID());
        values.put("UseAddr", in.getUseAddr());
        values.put("TermsTable_ID", in.getTermsTable_ID());
        values.put("CurrencyMultiplier_ID", in.getCurrencyMultiplier_ID());
        values.put("ExemptItemTax", in.getExemptItemTax());
        values.put("MessageOnInvoice", in.getMessageOnInvoice());
        values.put("MstExcludesServiceTax", in.getMstExcludesServiceTax());
        values.put("MetExcludesExpenseTax", in.getMetExcludesExpenseTax());
        values.put("HasLinkedFiles", in.getHasLinkedFiles());
        values.put("FeeSchedule_ID", in.getFeeSchedule_ID());
        values.put("DefaultGroup_ID", in.getDefaultGroup_ID());
        values.put("CreatedOn", in.getCreatedOn());
        values.put("RecordTimeStamp", in.getRecordTimeStamp());
        values.put("LastUpdated", in.getLastUpdated());
        values.put("DefaultGroupID", in.getDefaultGroupID());
        values.put("ManagerFullName", in.getManagerFullName());
        values.put("ManagerID", in.getManagerID());
        values.put("ClientType", in.getClientType());
        values.put("TermsTableID", in.getTermsTableID());
        values.put("CurrencyMultiplierID", in.getCurrencyMultiplierID());
        values.put("FeeScheduleID", in.getFeeScheduleID());
        values.put("AmountDue", in.getAmountDue());
        values.put("Attachments", in.getAttachments());
        values.put("RetrievalTimeStamp", in.getRetrievalTimeStamp());
        values.put("MyState", in.getMyState());
        values.put("CreatedBy_ID", in.getCreatedBy_ID());
        values.put("LastUpdatedBy_ID", in.getLastUpdatedBy_ID());
        values.put("LastUpdatedByID", in.getLastUpdatedByID());
        values.put("FirstName", in.getFirstName());
        values.put("LastName", in.getLastName());
        values.put("MiddleIntial", in.getMiddleIntial());
        return values;
    }

    /**
     * Converts the row the cursor is currently on. The caller must already have moved the cursor
     * to a valid row, and the cursor is not closed here.
     */
    public static ClientModel fromCursor(Context context, Cursor dbCursor) {
        return (dbCursor != null) ? intoModel(context, dbCursor) : null;
    }

    /**
     * Columns stored as 0/1 integers become Boolean by comparing with 1, so 2 would read as false.
     * The isNull checks keep a SQL NULL as a null field rather than 0 or false.
     */
    private static ClientModel intoModel(Context context, Cursor dbCursor){
        ClientModel model = new ClientModel();
        model.set_id(Long.valueOf(dbCursor.getLong(dbCursor.getColumnIndex("_id"))));
        model.setClient_ID(dbCursor.getString(dbCursor.getColumnIndex("Client_ID")));
        model.setClientID(dbCursor.getString(dbCursor.getColumnIndex("ClientID")));
        model.setFederalID(dbCursor.getString(dbCursor.getColumnIndex("FederalID")));
        model.setCompany(dbCursor.getString(dbCursor.getColumnIndex("Company")));
        model.setMemo(dbCursor.getString(dbCursor.getColumnIndex("Memo")));
        model.setPaymentService_ID(dbCursor.getString(dbCursor.getColumnIndex("PaymentService_ID")));
        model.setPaymentServiceName(dbCursor.getString(dbCursor.getColumnIndex("PaymentServiceName")));
        model.setPaymentServiceAvailble(dbCursor.isNull(dbCursor.getColumnIndex("IsPaymentServiceAvailble")) ? null : dbCursor.getInt(dbCursor.getColumnIndex("IsPaymentServiceAvailble")) == 1);
        model.setClientSince(dbCursor.getString(dbCursor.getColumnIndex("ClientSince")));
        model.setMainServiceTax(dbCursor.isNull(dbCursor.getColumnIndex("MainServiceTax")) ? null : Double.valueOf(dbCursor.getDouble(dbCursor.getColumnIndex("MainServiceTax"))));
        model.setMainExpenseTax(dbCursor.isNull(dbCursor.getColumnIndex("MainExpenseTax")) ? null : Double.valueOf(dbCursor.getDouble(dbCursor.getColumnIndex("MainExpenseTax"))));
        model.setDefaultToJointInvoice(dbCursor.isNull(dbCursor.getColumnIndex("DefaultToJointInvoice")) ? null : dbCursor.getInt(dbCursor.getColumnIndex("DefaultToJointInvoice")) == 1);
        model.setInvoiceAsEmail(dbCursor.isNull(dbCursor.getColumnIndex("InvoiceAsEmail")) ? null :dbCursor.getInt(dbCursor.getColumnIndex("InvoiceAsEmail")) == 1);
        // Status, UseAddr, HasLinkedFiles, Attachments and MyState stay as nullable Integers
        // instead of being turned into Booleans.
        model.setStatus(dbCursor.isNull(dbCursor.getColumnIndex("Status")) ? null : dbCursor.getInt(dbCursor.getColumnIndex("Status")));
        model.setEmployee_ID(dbCursor.getString(dbCursor.getColumnIndex("Employee_ID")));
        model.setUseAddr(dbCursor.isNull(dbCursor.getColumnIndex("UseAddr")) ? null : dbCursor.getInt(dbCursor.getColumnIndex("UseAddr")));
        model.setTermsTable_ID(dbCursor.getString(dbCursor.getColumnIndex("TermsTable_ID")));
        model.setCurrencyMultiplier_ID(dbCursor.getString(dbCursor.getColumnIndex("CurrencyMultiplier_ID")));
        model.setExemptItemTax(dbCursor.isNull(dbCursor.getColumnIndex("ExemptItemTax")) ? null : dbCursor.getInt(dbCursor.getColumnIndex("ExemptItemTax")) == 1);
        model.setMessageOnInvoice(dbCursor.getString(dbCursor.getColumnIndex("MessageOnInvoice")));
        model.setMstExcludesServiceTax(dbCursor.isNull(dbCursor.getColumnIndex("MstExcludesServiceTax")) ? null : dbCursor.getInt(dbCursor.getColumnIndex("MstExcludesServiceTax")) == 1);
        model.setMetExcludesExpenseTax(dbCursor.isNull(dbCursor.getColumnIndex("MetExcludesExpenseTax")) ? null : dbCursor.getInt(dbCursor.getColumnIndex("MetExcludesExpenseTax")) == 1);
        model.setHasLinkedFiles(dbCursor.isNull(dbCursor.getColumnIndex("HasLinkedFiles")) ? null : dbCursor.getInt(dbCursor.getColumnIndex("HasLinkedFiles")));
        model.setFeeSchedule_ID(dbCursor.getString(dbCursor.getColumnIndex("FeeSchedule_ID")));
        model.setDefaultGroup_ID(dbCursor.getString(dbCursor.getColumnIndex("DefaultGroup_ID")));
        model.setCreatedOn(dbCursor.getString(dbCursor.getColumnIndex("CreatedOn")));
        model.setRecordTimeStamp(dbCursor.getString(dbCursor.getColumnIndex("RecordTimeStamp")));
        model.setLastUpdated(dbCursor.getString(dbCursor.getColumnIndex("LastUpdated")));
        model.setDefaultGroupID(dbCursor.getString(dbCursor.getColumnIndex("DefaultGroupID")));
        model.setManagerFullName(dbCursor.getString(dbCursor.getColumnIndex("ManagerFullName")));
        model.setManagerID(dbCursor.getString(dbCursor.getColumnIndex("ManagerID")));
        // ClientType has no isNull check, so a NULL stored there is read through getInt, which
        // gives 0 for NULL on a SQLite cursor.
        model.setClientType(dbCursor.getInt(dbCursor.getColumnIndex("ClientType")));
        model.setTermsTableID(dbCursor.getString(dbCursor.getColumnIndex("TermsTableID")));
        model.setCurrencyMultiplierID(dbCursor.getString(dbCursor.getColumnIndex("CurrencyMultiplierID")));
        model.setFeeScheduleID(dbCursor.getString(dbCursor.getColumnIndex("FeeScheduleID")));
        model.setAmountDue(dbCursor.isNull(dbCursor.getColumnIndex("AmountDue")) ? null : dbCursor.getDouble(dbCursor.getColumnIndex("AmountDue")));
        model.setAttachments(dbCursor.isNull(dbCursor.getColumnIndex("Attachments")) ? null : dbCursor.getInt(dbCursor.getColumnIndex("Attachments")));
        model.setRetrievalTimeStamp(dbCursor.getString(dbCursor.getColumnIndex("RetrievalTimeStamp")));
        model.setMyState(dbCursor.isNull(dbCursor.getColumnIndex("MyState")) ? null : dbCursor.getInt(dbCursor.getColumnIndex("MyState")));

        //get address, assigned groups and services accordingly
        AddressModel address = AddressCRUD.getAddressWithParentEntity_ID(context, dbCursor.getString(dbCursor.getColumnIndex("Client_ID")));
        // Along with the address lookup above and the payment-service lookup below, every
        // converted row makes three further CRUD calls keyed by its Client_ID. A 50-row cursor
        // converted by arrayFromCursor makes 150 such calls.
        List<AssignedGroupModel> assignedGroups = GroupToEntityCURD.getAllForEntity(context, dbCursor.getString(dbCursor.getColumnIndex("Client_ID")));

        model.setAssignedGroups(assignedGroups);
        model.setPaymentServices(EPaymentCRUD.getAllForEntity(context, dbCursor.getString(dbCursor.getColumnIndex("Client_ID"))));
        model.setAddress(address);
        model.setCreatedBy_ID(dbCursor.getString(dbCursor.getColumnIndex("CreatedBy_ID")));
        model.setLastUpdatedBy_ID(dbCursor.getString(dbCursor.getColumnIndex("LastUpdatedBy_ID")));
        model.setLastUpdatedByID(dbCursor.getString(dbCursor.getColumnIndex("LastUpdatedByID")));
        model.setFirstName(dbCursor.getString(dbCursor.getColumnIndex("FirstName")));
        model.setLastName(dbCursor.getString(dbCursor.getColumnIndex("LastName")));
        model.setMiddleIntial(dbCursor.getString(dbCursor.getColumnIndex("MiddleIntial")));
        return model;
    }

    /**
     * Fills an array sized by getCount, starting at the first row, and stops early if moveToNext
     * fails. An empty cursor gives an empty array. The cursor is closed here, so the caller must
     * not use it afterwards.
     */
    public static ClientModel[] arrayFromCursor(Context context, Cursor dbCursor) {
        int length = dbCursor.getCount();
        ClientModel[] list = new ClientModel[length];
        dbCursor.moveToFirst();
        for(int i = 0; i < dbCursor.getCount(); i++){
            ClientModel app = intoModel(context, dbCursor);
            list[i] = app;
            if(!dbCursor.moveToNext())break;
        }
        dbCursor.close();
        return list;
    }

    /**
     * Returns the Client_ID of each row matching the caller's selection, in the order the provider
     * gives them. A null selection matches all rows. The result is an empty list, never null, when
     * nothing matches or the cursor is null, and any duplicates are kept.
     */
    public static ArrayList<String> getLocalGUIDSet(Context context, String selection, String[] selectionArgs) {
        ArrayList<String> guidSet = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(ClientProviderContract.ClientProv.CONTENT_URI,
                new String[]{"Client_ID"},
                selection,
                selectionArgs,
                null);
        if (cursor != null && cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                do {
                    guidSet.add(cursor.getString(cursor.getColumnIndex("Client_ID")));
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return guidSet;
    }

    /**
     * Looks the client up by its _id, not by Client_ID. It returns an empty map when the client,
     * its address or its communications are missing.
     */
    public static HashMap<String, ArrayList<String>> getDialableNumbers(long clientID, Context mContext) {
        HashMap<String, ArrayList<String>> collection = new HashMap<>();
        ClientModel model = ClientCRUD.get(mContext, clientID);
        if (model != null) {
            AddressModel address = model.getAddress();
            if (address != null) {
                List<CommunicationModel> communications = address.getCommunications();
                if (communications != null && !communications.isEmpty()) {
                    for (CommunicationModel comm : communications) {
                        // Entries with no type are skipped before getSystemTypeID is called on
                        // that type.
                        if (comm.getCommunicationType() == null)
                            continue;
                        int commuType = comm.getCommunicationType().getSystemTypeID();
                        // Only Home, Mobile and Phone entries that have a value are collected.
                        // Other communication types are ignored.
                        if (comm.getValue() != null && (commuType == Enums.CommunicationType.Home.getCode()
                                || commuType == Enums.CommunicationType.Mobile.getCode()
                                || commuType == Enums.CommunicationType.Phone.getCode())) {
                            // Each entry is a two-element list: index 0 holds the formatted number
                            // and index 1 the type description.
                            ArrayList<String> list = new ArrayList<String>(2);
                            list.add(0, PhoneNumberUtils.formatNumber(comm.getValue()));
                            list.add(1, comm.getCommunicationType().getDescription());
                            // Entries are keyed by Communication_ID, so a repeated ID keeps only
                            // the last matching entry.
                            collection.put(comm.getCommunication_ID(), list);
                        }
                    }
                }
            }
        }
        return collection;
    }

    /**
     * Counts clients by querying every row with all columns and reading the cursor's row count.
     * The result is 0 when the cursor is null or empty.
     */
    public static long getCount(Context context) {
        long l = 0;
        Cursor dbCursor = context.getContentResolver().query(
                ClientProviderContract.ClientProv.CONTENT_URI,
                null,
                null,
                null,
                null);
        if (dbCursor != null && dbCursor.getCount() > 0) {
            dbCursor.moveToFirst();
            l = dbCursor.getCount();
            dbCursor.close();
        }
        return l;
    }

}
