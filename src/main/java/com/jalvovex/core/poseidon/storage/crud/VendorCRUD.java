/*
 * Stores and loads vendor records through a content provider, turning each VendorModel into a flat
 * row of named columns and back. Reads query the vendor table by the numeric _id or by the
 * Vendor_ID string, and each row is mapped by intoModel, which also loads the vendor's addresses
 * and assigned groups with further queries through AddressCRUD and GroupToEntityCURD. Writes send
 * a batch to the vendor provider's authority. Insert, insertBulk and update then write addresses,
 * custom fields and group links through their own CRUD classes. Those follow-up writes happen only
 * after the vendor batch returns and are not part of it. The lookups at the end reload a vendor by
 * _id and pull phone numbers, email values or address strings out of its addresses.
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
import com.jalvovex.core.model.CommunicationModel;
import com.jalvovex.core.model.VendorModel;
import com.jalvovex.core.model.auxilary.AssignedGroupModel;
import com.jalvovex.core.poseidon.sync.vendor.VendorProviderContract;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Has only static methods and no fields, so every call works through the Context passed in and
 * keeps no state between calls.
 */
public class VendorCRUD
{

    /**
     * Looks up one vendor by its provider row id. Returns the first matching row as a model, or
     * null when the query gives no cursor or no rows. The row is mapped through fromCursor, which
     * also loads the vendor's addresses and groups, before the cursor is closed.
     */
    public static VendorModel get(Context mContext, long item_id)
    {
        // The id is passed as a bound selection argument rather than being joined into the
        // selection text.
        Cursor cursor = mContext.getContentResolver().query(VendorProviderContract.VendorProv.CONTENT_URI, null, "_id = ? ", new String[]{Long.toString(item_id)}, null);
        if (cursor != null && cursor.getCount() > 0)
        {
            // fromCursor reads whatever row the cursor points at, so the cursor must be moved onto
            // the first row before mapping.
            cursor.moveToFirst();
            VendorModel vendorModel = fromCursor(mContext, cursor);
            cursor.close();
            return vendorModel;
        }
        return null;
    }

    /**
     * Counts every vendor row by querying the whole table with no projection or filter and reading
     * the cursor's row count. A null cursor or an empty table gives 0.
     */
    public static int getCount(Context mContext)
    {
        int count = 0;
        Cursor cursor = mContext.getContentResolver().query(VendorProviderContract.VendorProv.CONTENT_URI, null, null, null, null);
        if (cursor != null && cursor.getCount() > 0)
        {
            cursor.moveToFirst();
            count = cursor.getCount();
            cursor.close();

        }
        return count;
    }

    /**
     * Same lookup as the _id form, but matched on the Vendor_ID column. Update relies on this form
     * to reload the stored addresses and group links after it rewrites the row.
     */
    public static VendorModel get(Context mContext, String guid)
    {
        Cursor cursor = mContext.getContentResolver().query(VendorProviderContract.VendorProv.CONTENT_URI, null, "Vendor_ID = ? ", new String[]{guid}, null);
        if (cursor != null && cursor.getCount() > 0)
        {
            cursor.moveToFirst();
            VendorModel vendorModel = fromCursor(mContext, cursor);
            cursor.close();
            return vendorModel;
        }
        return null;
    }

    /**
     * Deletes the vendor whose Vendor_ID matches and returns the row count the provider reports,
     * or 0 when the batch throws. The row URI is built from the _id that getSqlite_ID finds for
     * the same guid, and the selection repeats the Vendor_ID match.
     */
    public static int remove(Context mContext, String guid)
    {
        ArrayList<ContentProviderOperation> operationList = new ArrayList<ContentProviderOperation>();
        // With an expected count of 1, applyBatch throws OperationApplicationException when the
        // delete touches any other number of rows, including none. That lands in the catch below,
        // so a guid with no row returns 0.
        operationList.add(ContentProviderOperation.newDelete(VendorProviderContract.VendorProv.makeURI(getSqlite_ID(mContext, guid)))
                .withExpectedCount(1)
                .withYieldAllowed(true)
                .withSelection("Vendor_ID = ? ", new String[]{guid})
                .build());
        ContentProviderResult[] results;
        try
        {
            // The batch holds a single operation, so its count is always at index 0 of the
            // results.
            results = mContext.getContentResolver().applyBatch("com.jalvovex.core.provider.VendorProvider", operationList);
            return results[0].count;
        } catch (RemoteException e)
        {
            e.printStackTrace();
        } catch (OperationApplicationException e)
        {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Deletes the vendor with the given provider row id. The row URI and the _id selection name
     * the same row. The count rules are the same as the guid form: 0 is returned when no row
     * matches, because the expected count makes the batch throw.
     */
    public static int remove(Context mContext, Long item_id)
    {
        ArrayList<ContentProviderOperation> operationList = new ArrayList<ContentProviderOperation>();
        operationList.add(ContentProviderOperation.newDelete(VendorProviderContract.VendorProv.makeURI(item_id))
                .withExpectedCount(1)
                .withYieldAllowed(true)
                .withSelection("_id = ? ", new String[]{String.valueOf(item_id)})
                .build());
        ContentProviderResult[] results;
        try
        {
            results = mContext.getContentResolver().applyBatch("com.jalvovex.core.provider.VendorProvider", operationList);
            return results[0].count;
        } catch (RemoteException e)
        {
            e.printStackTrace();
        } catch (OperationApplicationException e)
        {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Calls GroupToEntityCURD.removeAll, then deletes every vendor row with one unfiltered delete.
     * Returns the provider's count, or 0 when the batch throws. No expected count is set here, so
     * deleting from an empty table succeeds with a count of 0 instead of throwing.
     */
    public static int removeAll(Context mContext)
    {
        GroupToEntityCURD.removeAll(mContext);
        ArrayList<ContentProviderOperation> operationList = new ArrayList<ContentProviderOperation>();
        operationList.add(ContentProviderOperation.newDelete(VendorProviderContract.VendorProv.CONTENT_URI)
                .withYieldAllowed(true)
                .build());
        ContentProviderResult[] results;
        try
        {
            results = mContext.getContentResolver().applyBatch("com.jalvovex.core.provider.VendorProvider", operationList);
            return results[0].count;
        } catch (RemoteException e)
        {
            e.printStackTrace();
        } catch (OperationApplicationException e)
        {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Writes one value into one named column of the row with the given _id. Returns that row's
     * URI, or null when the batch throws. Because the expected count is 1, an id that matches no
     * row makes applyBatch throw, so the caller gets null rather than a URI for a row that was not
     * changed.
     */
    public static Uri updateColumn(Context mContext, String columName, Object newTitle, Long item_id)
    {
        Uri uri = VendorProviderContract.VendorProv.makeURI(item_id);
        ArrayList<ContentProviderOperation> operationList = new ArrayList<ContentProviderOperation>();
        // The column name goes into the operation as given, so it must be one of the column names
        // used in intoContentValues for the provider to accept it.
        operationList.add(ContentProviderOperation.newUpdate(uri)
                .withExpectedCount(1)
                .withYieldAllowed(true)
                .withValue(columName, newTitle)
                .withSelection("_id = ? ", new String[]{String.valueOf(item_id)})
                .build());
        try
        {
            mContext.getContentResolver().applyBatch("com.jalvovex.core.provider.VendorProvider", operationList);
            return uri;
        } catch (RemoteException e)
        {
            e.printStackTrace();
        } catch (OperationApplicationException e)
        {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Rewrites the vendor row matched by Vendor_ID, then brings its child records in line with the
     * model. Addresses are matched by Address_ID, custom fields are cleared and reinserted, and
     * group links are matched by Group_ID. Returns true once every step has run, and false only
     * when the vendor batch throws. The child writes are separate calls, so one that changes
     * nothing does not change the result.
     */
    public static boolean update(Context mContext, VendorModel vendorModel)
    {
        // The values carry every mapped column, Vendor_ID included, so the update also writes
        // Vendor_ID back with the same value. The _id is not among them, so the row keeps its
        // provider id.
        ContentValues vals = intoContentValues(vendorModel);
        ArrayList<ContentProviderOperation> operationList = new ArrayList<ContentProviderOperation>();
        // Unlike updateColumn, this targets the table URI and finds the row only through the
        // Vendor_ID selection. The expected count of 1 makes an unknown Vendor_ID throw and return
        // false before any child record is touched.
        operationList.add(ContentProviderOperation.newUpdate(VendorProviderContract.VendorProv.CONTENT_URI)
                .withExpectedCount(1)
                .withYieldAllowed(true)
                .withValues(vals)
                .withSelection("Vendor_ID = ? ", new String[]{vendorModel.getVendor_ID()})
                .build());
        try
        {
            mContext.getContentResolver().applyBatch("com.jalvovex.core.provider.VendorProvider", operationList);
            List<AddressModel> addressModels = vendorModel.getAddresses();

            // The stored addresses are read by reloading the vendor. This runs intoModel again,
            // which fetches the addresses through AddressCRUD by this Vendor_ID, so the list
            // reflects the table before any address change below.
            List<AddressModel> existingAddress = VendorCRUD.get(mContext, vendorModel.getVendor_ID()).getAddresses();

            // The ids are gathered into a list for the contains checks below. Each check scans the
            // whole list.
            List<String> existingAddressIDS = new ArrayList<String>();
            if (existingAddress != null)
            {
                for (AddressModel addressModel : existingAddress)
                {
                    existingAddressIDS.add(addressModel.getAddress_ID());
                }

                // A null incoming list deletes every stored address. A non-null list takes the
                // branch below, which deletes each stored address that the list leaves out.
                if (addressModels == null)
                {// all existing to be deleted
                    for (String adrsID : existingAddressIDS)
                    {
                        AddressCRUD.remove(mContext, adrsID);
                    }
                }

                if (addressModels != null)
                {

                    List<String> incomingAddressIDS = new ArrayList<String>();
                    // Example: stored ids {A, B} and incoming ids {B, C}. B is updated in place
                    // and C is inserted. The pass that follows then removes A, because A is not
                    // among the incoming ids.
                    for (AddressModel addressModel : addressModels)
                    {
                        incomingAddressIDS.add(addressModel.getAddress_ID());
                        if (existingAddressIDS.contains(addressModel.getAddress_ID()))
                        {
                            AddressCRUD.update(mContext, addressModel);
                        } else
                        {
                            AddressCRUD.insert(mContext, addressModel);
                        }
                    }
                    // Stored addresses missing from the incoming list are deleted.
                    for (String adrsID : existingAddressIDS)
                    {
                        if (!incomingAddressIDS.contains(adrsID))
                        {
                            AddressCRUD.remove(mContext, adrsID);
                        }
                    }
                }
            } else
            { // There was no existing address but some to be added
                // When the stored list is null there is nothing to compare against, so a non-empty
                // incoming list is inserted in one bulk call. A null or empty incoming list does
                // nothing here.
                if (addressModels != null && !addressModels.isEmpty())
                {
                    AddressCRUD.insertBulk(mContext, addressModels);
                }
            }
            // This vendor's custom fields are cleared and then rewritten from its list.
            CustomFieldsCRUD.INSTANCE.removeAll(mContext, vendorModel.getVendor_ID());
            CustomFieldsCRUD.INSTANCE.insertBulk(mContext, vendorModel.getCustomFields());

            // The incoming group links are stamped before the comparison. Each one gets this
            // vendor's id and the vendor group type, overwriting what it held, and a missing
            // isAssigned defaults to true.
            List<AssignedGroupModel> modelList = vendorModel.getAssignedGroups();
            List<String> assignedGroupIDS = new ArrayList<String>();
            if (modelList != null && !modelList.isEmpty())
            {// Group assigned

                for (AssignedGroupModel groupToEntityModel : modelList)
                {
                    groupToEntityModel.setEntity_ID(vendorModel.getVendor_ID());
                    groupToEntityModel.setGroup_type(Enums.ModuleNames.VendorGroup.getCode());
                    if (groupToEntityModel.getIsAssigned() == null)
                        groupToEntityModel.setIsAssigned(true);

                    if (groupToEntityModel.getGroupID() == null)
                    {
                        // A link with no GroupID takes it from the group that GroupCRUD finds by
                        // the link's Group_ID.
                        groupToEntityModel.setGroupID(GroupCRUD.get(mContext, groupToEntityModel.getGroup_ID()).getGroupID());
                    }
                    // These ids are the ones the removal pass below checks stored links against.
                    assignedGroupIDS.add(groupToEntityModel.getGroup_ID());
                }

            }

            // Check if there was an assigned group earlier
            List<AssignedGroupModel> existingEmployeeAssigendGroup = VendorCRUD.get(mContext, vendorModel.getVendor_ID()).getAssignedGroups();
            // The stored links are read by reloading the vendor a second time, which fetches them
            // through GroupToEntityCURD. Since no group change has happened yet, this reflects the
            // links as they were before this update.
            List<String> existingGroupIds = new ArrayList<String>();
            if (existingEmployeeAssigendGroup != null && !existingEmployeeAssigendGroup.isEmpty())
            {

                for (AssignedGroupModel groupToEntityModel : existingEmployeeAssigendGroup)
                {
                    existingGroupIds.add(groupToEntityModel.getGroup_ID());
                }

                if (modelList != null && !modelList.isEmpty())
                {
                    for (AssignedGroupModel groupToEntityModel : modelList)
                    {

                        if (groupToEntityModel.getIsAssigned() == null)
                            groupToEntityModel.setIsAssigned(true);

                        // Example: stored groups {G1, G2} and incoming groups {G2, G3}. G3 is
                        // inserted and G2 is left as stored, even if its isAssigned differs in the
                        // model. The pass below then removes G1.
                        if (existingGroupIds.contains(groupToEntityModel.getGroup_ID()))
                        {
                            // already there

                        } else
                        {
                            // add new
                            GroupToEntityCURD.insert(mContext, groupToEntityModel);

                        }
                    }

                    // Check if something to be removed
                    for (String grpID : existingGroupIds)
                    {
                        // A stored link is removed by its group id together with this vendor's id,
                        // so links that other entities have to the same group are not named here.
                        if (!assignedGroupIDS.contains(grpID))
                        {
                            // remove it
                            GroupToEntityCURD.remove(mContext, grpID, vendorModel.getVendor_ID());
                        }
                    }

                } else
                { // no group assigned now, remove all
                    // A null or empty incoming list counts as no groups, so each stored link is
                    // removed one at a time.
                    for (String grpID : existingGroupIds)
                    {
                        GroupToEntityCURD.remove(mContext, grpID, vendorModel.getVendor_ID());
                    }
                }

            } else
            {
                // With no stored links, a non-empty incoming list is inserted in one bulk call.
                if (modelList != null && !modelList.isEmpty())
                {
                    GroupToEntityCURD.insertBulk(mContext, modelList);
                }
            }

            // Reached after all child steps. The child CRUD calls return no status that is checked
            // here, so true means only that the vendor batch succeeded.
            return true;

        } catch (RemoteException e)
        {
            e.printStackTrace();
        } catch (OperationApplicationException e)
        {
            e.printStackTrace();
        }
        return false;

    }

    /**
     * Inserts the vendor row and returns the URI the provider gives for it, or null when the batch
     * throws. Only after the row insert succeeds are addresses, group links and custom fields
     * written. This order means a failed vendor insert leaves no child records behind.
     */
    public static Uri insert(Context mContext, VendorModel vendorModel)
    {
        ArrayList<ContentProviderOperation> operationList = new ArrayList<ContentProviderOperation>();
        operationList.add(ContentProviderOperation.newInsert(VendorProviderContract.VendorProv.CONTENT_URI)
                .withYieldAllowed(true)
                .withValues(intoContentValues(vendorModel))
                .build());
        ContentProviderResult[] results;
        try
        {
            results = mContext.getContentResolver().applyBatch("com.jalvovex.core.provider.VendorProvider", operationList);
            // The address list goes to AddressCRUD.insertBulk as it is, with no null or empty
            // check here, unlike the guarded insert in update.
            AddressCRUD.insertBulk(mContext, vendorModel.getAddresses());

            List<AssignedGroupModel> modelList = vendorModel.getAssignedGroups();
            if (modelList != null && !modelList.isEmpty())
            {
                for (AssignedGroupModel groupToEntityModel : modelList)
                {
                    // Unlike update, this only fills fields that are missing. A link that already
                    // has a group type or Entity_ID keeps it.
                    if (groupToEntityModel.getGroup_type() == null)
                        groupToEntityModel.setGroup_type(Enums.ModuleNames.VendorGroup.getCode());
                    if (groupToEntityModel.getEntity_ID() == null)
                        groupToEntityModel.setEntity_ID(vendorModel.getVendor_ID());
                    if (groupToEntityModel.getIsAssigned() == null)
                        groupToEntityModel.setIsAssigned(true);

                    if (groupToEntityModel.getGroupID() == null)
                    {
                        groupToEntityModel.setGroupID(GroupCRUD.get(mContext, groupToEntityModel.getGroup_ID()).getGroupID());
                    }
                }
                // The links were filled in place, so the model's list already holds the new
                // values. The list is set back on the model before the bulk insert.
                vendorModel.setAssignedGroups(modelList);
                GroupToEntityCURD.insertBulk(mContext, modelList);
            }
            // As in update, this vendor's custom fields are cleared and then rewritten.
            CustomFieldsCRUD.INSTANCE.removeAll(mContext, vendorModel.getVendor_ID());
            CustomFieldsCRUD.INSTANCE.insertBulk(mContext, vendorModel.getCustomFields());
			
            // The single insert's result is at index 0, and its URI names the new row.
            return results[0].uri;
        } catch (RemoteException e)
        {
            e.printStackTrace();
        } catch (OperationApplicationException e)
        {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * A null list returns null. An empty list still runs an empty batch, then returns an empty
     * list.
     */
    public static ArrayList<Uri> insertBulk(Context mContext, List<VendorModel> vendorModels)
    {
        if (vendorModels == null)
            return null;

        // Stays null until the batch succeeds. Each failure path below returns null directly.
        ArrayList<Uri> uris = null;

        ArrayList<ContentProviderOperation> operationList = new ArrayList<ContentProviderOperation>();
        // One insert operation is built per model in list order. The returned URIs therefore line
        // up with vendorModels by index.
        for (VendorModel vendorModel : vendorModels)
        {
            operationList.add(ContentProviderOperation.newInsert(VendorProviderContract.VendorProv.CONTENT_URI)
                    .withYieldAllowed(true)
                    .withValues(intoContentValues(vendorModel))
                    .build());
        }

        try
        {
            ContentProviderResult[] results = mContext.getContentResolver().applyBatch("com.jalvovex.core.provider.VendorProvider", operationList);
            uris = new ArrayList<Uri>();
            // Each result's URI is added in the same order, so uris.get(i) is the row made for
            // vendorModels.get(i).
            for (ContentProviderResult result : results)
            {
                uris.add(result.uri);
            }
        } catch (RemoteException e)
        {
            e.printStackTrace();
            // When the batch throws, the method returns before the child-record pass, so no
            // addresses, custom fields or group links are written for any vendor in the list.
            return null;
        } catch (OperationApplicationException e)
        {
            e.printStackTrace();
            return null;
        }
        // Child records are written per vendor only after the whole vendor batch has succeeded.
        // Failures in these calls are not reflected in the returned URIs.
        for (VendorModel vendorModel : vendorModels)
        {
            AddressCRUD.insertBulk(mContext, vendorModel.getAddresses());
            // removing this vendor's old customfields, then saving the custom fields
            CustomFieldsCRUD.INSTANCE.removeAll(mContext, vendorModel.getVendor_ID());
            // Custom fields go through the same clear-then-insert step as in insert and update, so
            // each vendor ends up with only the fields in its own list.
            CustomFieldsCRUD.INSTANCE.insertBulk(mContext, vendorModel.getCustomFields());
            List<AssignedGroupModel> modelList = vendorModel.getAssignedGroups();
            if (modelList != null && !modelList.isEmpty())
            {
                // Links are filled with the same rules as insert: only missing group type,
                // Entity_ID, isAssigned and GroupID values are set.
                for (AssignedGroupModel groupToEntityModel : modelList)
                {
                    if (groupToEntityModel.getGroup_type() == null)
                        groupToEntityModel.setGroup_type(Enums.ModuleNames.VendorGroup.getCode());
                    if (groupToEntityModel.getEntity_ID() == null)
                        groupToEntityModel.setEntity_ID(vendorModel.getVendor_ID());
                    if (groupToEntityModel.getIsAssigned() == null)
                        groupToEntityModel.setIsAssigned(true);

                    if (groupToEntityModel.getGroupID() == null)
                    {
                        groupToEntityModel.setGroupID(GroupCRUD.get(mContext, groupToEntityModel.getGroup_ID()).getGroupID());
                    }
                }
                vendorModel.setAssignedGroups(modelList);
                GroupToEntityCURD.insertBulk(mContext, modelList);
            }

        }
        return uris;
    }

    /**
     * Returns the provider _id of the first row whose Vendor_ID matches, or null when there is no
     * cursor or no matching row. Only the _id column is projected, which is all the lookup reads.
     */
    public static Long getSqlite_ID(Context mContext, String guid)
    {
        Long sqlite_id;
        Cursor cursor = mContext.getContentResolver().query(VendorProviderContract.VendorProv.CONTENT_URI, new String[]{"_id"}, "Vendor_ID = ? ", new String[]{guid}, null);
        if (null != cursor && cursor.moveToFirst())
        {
            sqlite_id = cursor.getLong(cursor.getColumnIndex("_id"));
            cursor.close();
            return sqlite_id;
        }
        return null;
    }

    /**
     * Puts each model field under its column name. These names must match the ones intoModel
     * reads, so a new field needs an entry in both methods. The _id column is left out, so the
     * provider assigns it on insert and update never changes it.
     */
    private static ContentValues intoContentValues(VendorModel vendorModel)
    {
        ContentValues vals = new ContentValues();
        vals.put("Vendor_ID", vendorModel.getVendor_ID());
        vals.put("VendorID", vendorModel.getVendorID());
        vals.put("VendorType", vendorModel.getVendorType());
        vals.put("PaymentTerm_ID", vendorModel.getPaymentTerm_ID());
        vals.put("PaymentTermID", vendorModel.getPaymentTermID());
        vals.put("SSN", vendorModel.getSSN());
        vals.put("DateHired", vendorModel.getDateHired());
        vals.put("BillRate", vendorModel.getBillRate());
        vals.put("CostRate", vendorModel.getCostRate());
        vals.put("Memo", vendorModel.getMemo());
        vals.put("OvertimeCostRate", vendorModel.getOvertimeCostRate());
        vals.put("OvertimeBillRate", vendorModel.getOvertimeBillRate());
        vals.put("Department", vendorModel.getDepartment());
        vals.put("DateReleased", vendorModel.getDateReleased());
        vals.put("NextImpDate", vendorModel.getNextImpDate());
        vals.put("Salary", vendorModel.getSalary());
        vals.put("SalaryPayPeriod", vendorModel.getSalaryPayPeriod());
        vals.put("LocalW2ID", vendorModel.getLocalW2ID());
        vals.put("DateLastRaise", vendorModel.getDateLastRaise());
        vals.put("OtherHours1", vendorModel.getOtherHours1());
        vals.put("OtherHours2", vendorModel.getOtherHours2());
        vals.put("BankRouting", vendorModel.getBankRouting());
        vals.put("BankAccount", vendorModel.getBankAccount());
        vals.put("AutoDeposit", vendorModel.getAutoDeposit());
        vals.put("Salutation", vendorModel.getSalutation());
        vals.put("CafeteriaAmount", vendorModel.getCafeteriaAmount());
        vals.put("CafeteriaPercentage", vendorModel.getCafeteriaPercentage());
        vals.put("OtherDeduct1Amount", vendorModel.getOtherDeduct1Amount());
        vals.put("OtherDeduct1Percentage", vendorModel.getOtherDeduct1Percentage());
        vals.put("OtherDeduct2Amount", vendorModel.getOtherDeduct2Amount());
        vals.put("OtherDeduct2Percentage", vendorModel.getOtherDeduct2Percentage());
        vals.put("DeferAmount", vendorModel.getDeferAmount());
        vals.put("DeferPercentage", vendorModel.getDeferPercentage());
        vals.put("JobStatus", vendorModel.getJobStatus());
        vals.put("CompTimeAvailable", vendorModel.getCompTimeAvailable());
        vals.put("Status", vendorModel.getStatus());
        vals.put("WeeklyStandardHours", vendorModel.getWeeklyStandardHours());
        vals.put("Company", vendorModel.getCompany());
        vals.put("SecurityProfile_ID", vendorModel.getSecurityProfile_ID());
        vals.put("DailyStandardHours", vendorModel.getDailyStandardHours());
        vals.put("Role", vendorModel.getRole());
        vals.put("CompTimeHours", vendorModel.getCompTimeHours());
        vals.put("CompTimeFrequency", vendorModel.getCompTimeFrequency());
        vals.put("OverheadFactor", vendorModel.getOverheadFactor());
        vals.put("SubmitTo", vendorModel.getSubmitTo());
        vals.put("HasLinkedFiles", vendorModel.getHasLinkedFiles());
        vals.put("DefaultGroup_ID", vendorModel.getDefaultGroup_ID());
        vals.put("CurrencyMultiplier_ID", vendorModel.getCurrencyMultiplier_ID());
        vals.put("CurrencyMultiplierID", vendorModel.getCurrencyMultiplierID());
        vals.put("CurrencyName", vendorModel.getCurrencyName());
        vals.put("CreatedOn", vendorModel.getCreatedOn());
        vals.put("CreatedBy_ID", vendorModel.getCreatedBy_ID());
        vals.put("LastUpdatedBy_ID", vendorModel.getLastUpdatedBy_ID());
        vals.put("RecordTimeStamp", vendorModel.getRecordTimeStamp());
        vals.put("LastUpdated", vendorModel.getLastUpdated());
        vals.put("DefaultGroupID", vendorModel.getDefaultGroupID());
        vals.put("LoadReminder", vendorModel.getLoadReminder());
        vals.put("AutoOverTime", vendorModel.getAutoOverTime());
        vals.put("AutoApproveTimeEntry", vendorModel.getAutoApproveTimeEntry());
        vals.put("AutoApproveExpenseEntry", vendorModel.getAutoApproveExpenseEntry());
        vals.put("Gender", vendorModel.getGender());
        vals.put("Attachments", vendorModel.getAttachments());
        vals.put("BirthDate", vendorModel.getBirthDate());
        vals.put("Age", vendorModel.getAge());
        vals.put("Review1Frequency", vendorModel.getReview1Frequency());
        vals.put("Review2Frequency", vendorModel.getReview2Frequency());
        vals.put("RetrievalTimeStamp", vendorModel.getRetrievalTimeStamp());
        vals.put("MyState", vendorModel.getMyState());
        vals.put("APAccount_ID", vendorModel.getAPAccount_ID());
        vals.put("DisplayAPAccount", vendorModel.getDisplayAPAccount());
        vals.put("LastUpdatedByID", vendorModel.getLastUpdatedByID());
        vals.put("APAccountID", vendorModel.getAPAccountID());
        vals.put("AccountName", vendorModel.getAccountName());
        vals.put("SecurityProfile", vendorModel.getSecurityProfile());
        vals.put("Manager_ID", vendorModel.getManager_ID());
        vals.put("ManagerID", vendorModel.getManagerID());
        vals.put("ManagerFullName", vendorModel.getManagerFullName());
        vals.put("Title", vendorModel.getTitle());
        vals.put("IsSub", vendorModel.getIsSub());
        vals.put("Is1099Applicable", vendorModel.getIs1099Applicable());
        vals.put("FirstName", vendorModel.getFirstName());
        vals.put("LastName", vendorModel.getLastName());
        // The model's getter uses a lowercase p while the column keeps upper case. intoModel reads
        // the same column name back.
        vals.put("APClass_ID", vendorModel.getApClass_ID());
        vals.put("APClassName", vendorModel.getApClassName());
        vals.put("ExpenseAccount_ID", vendorModel.getExpenseAccount_ID());
        vals.put("ExpenseAccountID", vendorModel.getExpenseAccountID());
        vals.put("MiddleInitials", vendorModel.getMiddleInitials());
        return vals;
    }

    /**
     * Maps the cursor's current row without moving it, so the caller must position the cursor
     * first and still owns it. A null cursor gives null.
     */
    public static VendorModel fromCursor(Context mContext, Cursor cursor)
    {
        VendorModel vendorModel = null;
        if (cursor != null)
        vendorModel = intoModel(mContext, cursor);
        return vendorModel;
    }

    /**
     * Reads the current row into a new model. Integer, double and boolean columns are checked with
     * isNull first, so a SQL NULL becomes a Java null rather than 0 or false. Text columns come
     * back from getString, which gives null for NULL.
     */
    private static VendorModel intoModel(Context mContext, Cursor cursor)
    {
        VendorModel vendorModel = new VendorModel();
        vendorModel.set_id(cursor.getLong(cursor.getColumnIndex("_id")));
        vendorModel.setVendor_ID(cursor.getString(cursor.getColumnIndex("Vendor_ID")));
        vendorModel.setVendorID(cursor.getString(cursor.getColumnIndex("VendorID")));
        // The null check comes first because getInt on a NULL column would return 0, which could
        // not be told apart from a stored 0.
        vendorModel.setVendorType(cursor.isNull(cursor.getColumnIndex("VendorType")) ? null : cursor.getInt(cursor.getColumnIndex("VendorType")));
        vendorModel.setPaymentTerm_ID(cursor.getString(cursor.getColumnIndex("PaymentTerm_ID")));
        vendorModel.setPaymentTermID(cursor.getString(cursor.getColumnIndex("PaymentTermID")));
        vendorModel.setSSN(cursor.getString(cursor.getColumnIndex("SSN")));

        // Each mapped row runs two more queries, one for addresses and one for group links, both
        // keyed by the row's Vendor_ID. Mapping n vendors therefore makes 2n extra queries.
        vendorModel.setAddresses(AddressCRUD.getAllWithParentEntity_ID(mContext, cursor.getString(cursor.getColumnIndex("Vendor_ID")), true));
        vendorModel.setAssignedGroups(GroupToEntityCURD.getAllForEntity(mContext, cursor.getString(cursor.getColumnIndex("Vendor_ID"))));

        vendorModel.setDateHired(cursor.getString(cursor.getColumnIndex("DateHired")));
        vendorModel.setBillRate(cursor.isNull(cursor.getColumnIndex("BillRate")) ? null : cursor.getDouble(cursor.getColumnIndex("BillRate")));
        vendorModel.setCostRate(cursor.isNull(cursor.getColumnIndex("CostRate")) ? null : cursor.getDouble(cursor.getColumnIndex("CostRate")));
        vendorModel.setMemo(cursor.getString(cursor.getColumnIndex("Memo")));
        vendorModel.setOvertimeCostRate(cursor.isNull(cursor.getColumnIndex("OvertimeCostRate")) ? null : cursor.getDouble(cursor.getColumnIndex("OvertimeCostRate")));
        vendorModel.setOvertimeBillRate(cursor.isNull(cursor.getColumnIndex("OvertimeBillRate")) ? null : cursor.getDouble(cursor.getColumnIndex("OvertimeBillRate")));
        vendorModel.setDepartment(cursor.getString(cursor.getColumnIndex("Department")));
        vendorModel.setDateReleased(cursor.getString(cursor.getColumnIndex("DateReleased")));
        vendorModel.setNextImpDate(cursor.getString(cursor.getColumnIndex("NextImpDate")));
        vendorModel.setSalary(cursor.isNull(cursor.getColumnIndex("Salary")) ? null : cursor.getDouble(cursor.getColumnIndex("Salary")));
        vendorModel.setSalaryPayPeriod(cursor.getString(cursor.getColumnIndex("SalaryPayPeriod")));
        vendorModel.setLocalW2ID(cursor.getString(cursor.getColumnIndex("LocalW2ID")));
        vendorModel.setDateLastRaise(cursor.getString(cursor.getColumnIndex("DateLastRaise")));
        vendorModel.setOtherHours1(cursor.isNull(cursor.getColumnIndex("OtherHours1")) ? null : cursor.getDouble(cursor.getColumnIndex("OtherHours1")));
        vendorModel.setOtherHours2(cursor.isNull(cursor.getColumnIndex("OtherHours2")) ? null : cursor.getDouble(cursor.getColumnIndex("OtherHours2")));
        vendorModel.setBankRouting(cursor.getString(cursor.getColumnIndex("BankRouting")));
        vendorModel.setBankAccount(cursor.getString(cursor.getColumnIndex("BankAccount")));
        // Booleans are stored as integers. The ternaries group from the right, so NULL gives null,
        // 1 gives TRUE, and any other value gives FALSE. For example, a stored 2 reads back as
        // FALSE.
        vendorModel.setAutoDeposit(cursor.isNull(cursor.getColumnIndex("AutoDeposit")) ? null : cursor.getInt(cursor.getColumnIndex("AutoDeposit"))==1 ? Boolean.TRUE : Boolean.FALSE);
        vendorModel.setSalutation(cursor.getString(cursor.getColumnIndex("Salutation")));
        vendorModel.setCafeteriaAmount(cursor.isNull(cursor.getColumnIndex("CafeteriaAmount")) ? null : cursor.getDouble(cursor.getColumnIndex("CafeteriaAmount")));
        vendorModel.setCafeteriaPercentage(cursor.isNull(cursor.getColumnIndex("CafeteriaPercentage")) ? null : cursor.getDouble(cursor.getColumnIndex("CafeteriaPercentage")));
        vendorModel.setOtherDeduct1Amount(cursor.isNull(cursor.getColumnIndex("OtherDeduct1Amount")) ? null : cursor.getDouble(cursor.getColumnIndex("OtherDeduct1Amount")));
        vendorModel.setOtherDeduct1Percentage(cursor.isNull(cursor.getColumnIndex("OtherDeduct1Percentage")) ? null : cursor.getDouble(cursor.getColumnIndex("OtherDeduct1Percentage")));
        vendorModel.setOtherDeduct2Amount(cursor.isNull(cursor.getColumnIndex("OtherDeduct2Amount")) ? null : cursor.getDouble(cursor.getColumnIndex("OtherDeduct2Amount")));
        vendorModel.setOtherDeduct2Percentage(cursor.isNull(cursor.getColumnIndex("OtherDeduct2Percentage")) ? null : cursor.getDouble(cursor.getColumnIndex("OtherDeduct2Percentage")));
        vendorModel.setDeferAmount(cursor.isNull(cursor.getColumnIndex("DeferAmount")) ? null : cursor.getDouble(cursor.getColumnIndex("DeferAmount")));
        vendorModel.setDeferPercentage(cursor.isNull(cursor.getColumnIndex("DeferPercentage")) ? null : cursor.getDouble(cursor.getColumnIndex("DeferPercentage")));
        vendorModel.setJobStatus(cursor.isNull(cursor.getColumnIndex("JobStatus")) ? null : cursor.getInt(cursor.getColumnIndex("JobStatus")));
        vendorModel.setCompTimeAvailable(cursor.isNull(cursor.getColumnIndex("CompTimeAvailable")) ? null : cursor.getDouble(cursor.getColumnIndex("CompTimeAvailable")));
        vendorModel.setStatus(cursor.isNull(cursor.getColumnIndex("Status")) ? null : cursor.getInt(cursor.getColumnIndex("Status")));
        vendorModel.setWeeklyStandardHours(cursor.isNull(cursor.getColumnIndex("WeeklyStandardHours")) ? null : cursor.getDouble(cursor.getColumnIndex("WeeklyStandardHours")));
        vendorModel.setCompany(cursor.getString(cursor.getColumnIndex("Company")));
        vendorModel.setSecurityProfile_ID(cursor.getString(cursor.getColumnIndex("SecurityProfile_ID")));
        vendorModel.setDailyStandardHours(cursor.isNull(cursor.getColumnIndex("DailyStandardHours")) ? null : cursor.getDouble(cursor.getColumnIndex("DailyStandardHours")));
        vendorModel.setRole(cursor.isNull(cursor.getColumnIndex("Role")) ? null : cursor.getInt(cursor.getColumnIndex("Role")));
        vendorModel.setCompTimeHours(cursor.isNull(cursor.getColumnIndex("CompTimeHours")) ? null : cursor.getDouble(cursor.getColumnIndex("CompTimeHours")));
        vendorModel.setCompTimeFrequency(cursor.isNull(cursor.getColumnIndex("CompTimeFrequency")) ? null : cursor.getInt(cursor.getColumnIndex("CompTimeFrequency")));
        vendorModel.setOverheadFactor(cursor.isNull(cursor.getColumnIndex("OverheadFactor")) ? null : cursor.getDouble(cursor.getColumnIndex("OverheadFactor")));
        vendorModel.setSubmitTo(cursor.isNull(cursor.getColumnIndex("SubmitTo")) ? null : cursor.getInt(cursor.getColumnIndex("SubmitTo")));
        // HasLinkedFiles is read as an Integer, not turned into a Boolean like the flags above, so
        // the model keeps the stored number.
        vendorModel.setHasLinkedFiles(cursor.isNull(cursor.getColumnIndex("HasLinkedFiles")) ? null : cursor.getInt(cursor.getColumnIndex("HasLinkedFiles")));
        vendorModel.setDefaultGroup_ID(cursor.getString(cursor.getColumnIndex("DefaultGroup_ID")));
        vendorModel.setCurrencyMultiplier_ID(cursor.getString(cursor.getColumnIndex("CurrencyMultiplier_ID")));
        vendorModel.setCurrencyMultiplierID(cursor.getString(cursor.getColumnIndex("CurrencyMultiplierID")));
        vendorModel.setCurrencyName(cursor.getString(cursor.getColumnIndex("CurrencyName")));
        vendorModel.setCreatedOn(cursor.getString(cursor.getColumnIndex("CreatedOn")));
        vendorModel.setCreatedBy_ID(cursor.getString(cursor.getColumnIndex("CreatedBy_ID")));
        vendorModel.setLastUpdatedBy_ID(cursor.getString(cursor.getColumnIndex("LastUpdatedBy_ID")));
        vendorModel.setRecordTimeStamp(cursor.getString(cursor.getColumnIndex("RecordTimeStamp")));
        vendorModel.setLastUpdated(cursor.getString(cursor.getColumnIndex("LastUpdated")));
        vendorModel.setDefaultGroupID(cursor.getString(cursor.getColumnIndex("DefaultGroupID")));
        vendorModel.setLoadReminder(cursor.isNull(cursor.getColumnIndex("LoadReminder")) ? null : cursor.getInt(cursor.getColumnIndex("LoadReminder"))==1 ? Boolean.TRUE : Boolean.FALSE);
        vendorModel.setAutoOverTime(cursor.isNull(cursor.getColumnIndex("AutoOverTime")) ? null : cursor.getInt(cursor.getColumnIndex("AutoOverTime"))==1 ? Boolean.TRUE : Boolean.FALSE);
        vendorModel.setAutoApproveTimeEntry(cursor.isNull(cursor.getColumnIndex("AutoApproveTimeEntry")) ? null : cursor.getInt(cursor.getColumnIndex("AutoApproveTimeEntry"))==1 ? Boolean.TRUE : Boolean.FALSE);
        vendorModel.setAutoApproveExpenseEntry(cursor.isNull(cursor.getColumnIndex("AutoApproveExpenseEntry")) ? null : cursor.getInt(cursor.getColumnIndex("AutoApproveExpenseEntry"))==1 ? Boolean.TRUE : Boolean.FALSE);
        vendorModel.setGender(cursor.isNull(cursor.getColumnIndex("Gender")) ? null : cursor.getInt(cursor.getColumnIndex("Gender")));
        vendorModel.setAttachments(cursor.isNull(cursor.getColumnIndex("Attachments")) ? null : cursor.getInt(cursor.getColumnIndex("Attachments")));
        vendorModel.setBirthDate(cursor.getString(cursor.getColumnIndex("BirthDate")));
        vendorModel.setAge(cursor.isNull(cursor.getColumnIndex("Age")) ? null : cursor.getInt(cursor.getColumnIndex("Age")));
        vendorModel.setReview1Frequency(cursor.isNull(cursor.getColumnIndex("Review1Frequency")) ? null : cursor.getInt(cursor.getColumnIndex("Review1Frequency")));
        vendorModel.setReview2Frequency(cursor.isNull(cursor.getColumnIndex("Review2Frequency")) ? null : cursor.getInt(cursor.getColumnIndex("Review2Frequency")));
        vendorModel.setRetrievalTimeStamp(cursor.getString(cursor.getColumnIndex("RetrievalTimeStamp")));
        vendorModel.setMyState(cursor.isNull(cursor.getColumnIndex("MyState")) ? null : cursor.getInt(cursor.getColumnIndex("MyState")));
        vendorModel.setAPAccount_ID(cursor.getString(cursor.getColumnIndex("APAccount_ID")));
        vendorModel.setDisplayAPAccount(cursor.getString(cursor.getColumnIndex("DisplayAPAccount")));
        vendorModel.setLastUpdatedByID(cursor.getString(cursor.getColumnIndex("LastUpdatedByID")));
        vendorModel.setAPAccountID(cursor.getString(cursor.getColumnIndex("APAccountID")));
        vendorModel.setAccountName(cursor.getString(cursor.getColumnIndex("AccountName")));
        vendorModel.setSecurityProfile(cursor.getString(cursor.getColumnIndex("SecurityProfile")));
        vendorModel.setManager_ID(cursor.getString(cursor.getColumnIndex("Manager_ID")));
        vendorModel.setManagerID(cursor.getString(cursor.getColumnIndex("ManagerID")));
        vendorModel.setManagerFullName(cursor.getString(cursor.getColumnIndex("ManagerFullName")));
        vendorModel.setTitle(cursor.getString(cursor.getColumnIndex("Title")));
        vendorModel.setIsSub(cursor.isNull(cursor.getColumnIndex("IsSub")) ? null : cursor.getInt(cursor.getColumnIndex("IsSub"))==1 ? Boolean.TRUE : Boolean.FALSE);
        vendorModel.setIs1099Applicable(cursor.isNull(cursor.getColumnIndex("Is1099Applicable")) ? null : cursor.getInt(cursor.getColumnIndex("Is1099Applicable"))==1 ? Boolean.TRUE : Boolean.FALSE);
        vendorModel.setFirstName(cursor.getString(cursor.getColumnIndex("FirstName")));
        vendorModel.setLastName(cursor.getString(cursor.getColumnIndex("LastName")));
        vendorModel.setApClass_ID(cursor.getString(cursor.getColumnIndex("APClass_ID")));
        vendorModel.setApClassName(cursor.getString(cursor.getColumnIndex("APClassName")));
        vendorModel.setExpenseAccount_ID(cursor.getString(cursor.getColumnIndex("ExpenseAccount_ID")));
        vendorModel.setExpenseAccountID(cursor.getString(cursor.getColumnIndex("ExpenseAccountID")));
        vendorModel.setMiddleInitials(cursor.getString(cursor.getColumnIndex("MiddleInitials")));
        return vendorModel;
    }

    /**
     * Builds one model per row, starting from the first. The array is sized to the cursor's row
     * count, and the cursor is closed at the end, so the caller must not use it afterwards. An
     * empty cursor gives a zero-length array, since the loop never runs.
     */
    public static VendorModel[] arrayFromCursor(Context mContext, Cursor cursor)
    {
        VendorModel[] vendorModels = null;
        vendorModels = new VendorModel[cursor.getCount()];
        cursor.moveToFirst();
        for (int i = 0; i < cursor.getCount(); i++)
        {
            vendorModels[i] = intoModel(mContext, cursor);
            // Stops as soon as there is no next row. Any slot not reached would stay null, though
            // a full cursor fills every slot.
            if (!cursor.moveToNext())
                break;
        }
        cursor.close();
        return vendorModels;
    }

    /**
     * Returns the Vendor_ID of each row that the caller's selection matches, in cursor order. The
     * selection and its arguments go to the provider unchanged. No cursor or no rows gives an
     * empty list, never null.
     */
    public static ArrayList<String> getLocalGUIDSet(Context mContext, String selection, String[] selectionArgs)
    {
        ArrayList<String> guids = new ArrayList<String>();
        Cursor cursor = mContext.getContentResolver().query(VendorProviderContract.VendorProv.CONTENT_URI, new String[]{"Vendor_ID"}, selection, selectionArgs, null);

        if (cursor != null && cursor.getCount() > 0)
        {
            if (cursor.moveToFirst())
            {
                do
                {
                    guids.add(cursor.getString(cursor.getColumnIndex("Vendor_ID")));
                }
                while (cursor.moveToNext());
            }
            cursor.close();
        }
        return guids;
    }

    /**
     * Reloads the vendor by _id and gathers its Home, Mobile and Phone communications across all
     * addresses that have a value. The map is keyed by Communication_ID, so a repeated id keeps
     * the last one seen. An unknown vendor or one with no addresses gives an empty map.
     */
    public static HashMap<String, ArrayList<String>> getDialableNumbers(long item_id, Context mContext)
    {
        ArrayList<AddressModel> addressList = new ArrayList<AddressModel>();
        HashMap<String, ArrayList<String>> tempNumbers = new HashMap<String, ArrayList<String>>();
        VendorModel vendorModel = get(mContext, item_id);
        if (vendorModel != null)
        {
            List<AddressModel> addressModels = vendorModel.getAddresses();
            if (addressModels != null && !addressModels.isEmpty())
            {
                addressList.addAll(addressModels);
            }
            if (!addressList.isEmpty())
            {

                for (AddressModel adrModel : addressList)
                {
                    List<CommunicationModel> comModels = adrModel.getCommunications();
                    if (comModels != null && !comModels.isEmpty())
                    {
                        for (CommunicationModel comModel : comModels)
                        {
                            if (comModel.getCommunicationType() != null)
                            {
                                // The type is compared by its system type id against the codes of
                                // the three phone-like communication types.
                                int comType = comModel.getCommunicationType().getSystemTypeID();
                                if (comModel.getValue() != null && (comType == Enums.CommunicationType.Home.getCode() || comType == Enums.CommunicationType.Mobile.getCode() || comType == Enums.CommunicationType.Phone.getCode()))
                                {
                                    // Each entry is a two-item list. Index 0 holds the number
                                    // formatted by PhoneNumberUtils.formatNumber, and index 1
                                    // holds the communication type's description.
                                    ArrayList<String> mobileData = new ArrayList<String>(2);
                                    mobileData.add(0, PhoneNumberUtils.formatNumber(comModel.getValue()));
                                    mobileData.add(1, comModel.getCommunicationType().getDescription());
                                    tempNumbers.put(comModel.getCommunication_ID(), mobileData);
                                } // if type checking
                            }
                        }
                    }
                } // end for.
            } // end if
        }

        return tempNumbers;

    }

    /**
     * Reloads the vendor by _id and lists the value of each Email communication across its
     * addresses, in address order. Duplicate values are kept. An unknown vendor gives an empty
     * list.
     */
    public static ArrayList<String> getEmails(long item_id, Context mContext)
    {
        ArrayList<AddressModel> addressList = new ArrayList<AddressModel>();
        ArrayList<String> tempEmails = new ArrayList<String>();
        VendorModel vendorModel = get(mContext, item_id);
        if (vendorModel != null)
        {
            if (vendorModel.getAddresses() != null)
                addressList.addAll(vendorModel.getAddresses());
            if (!addressList.isEmpty())
            {

                for (AddressModel adrModel : addressList)
                {
                    List<CommunicationModel> comModels = adrModel.getCommunications();
                    if (comModels != null && !comModels.isEmpty())
                    {
                        for (CommunicationModel comModel : comModels)
                        {
                            // Communications with no type are skipped before the type id is read.
                            if (comModel.getCommunicationType() == null)
                                continue;
                            int comType = comModel.getCommunicationType().getSystemTypeID();
                            if (comModel.getValue() != null && comType == Enums.CommunicationType.Email.getCode())
                                tempEmails.add(comModel.getValue());
                        }
                    }
                } // end for.
            } // end if
        }
        return tempEmails;
    }

    /**
     * Builds one display string per address from street1, street2 and state, each followed by a
     * comma and space, and ends it with the zip. Example: street1 "1 Main St", street2 null, state
     * "CA" and zip "90001" give "1 Main St, CA, 90001".
     */
    public static ArrayList<String> getStreetAddress(long item_id, Context mContext)
    {
        ArrayList<AddressModel> addressList = new ArrayList<AddressModel>();
        ArrayList<String> tempAddress = new ArrayList<String>();
        VendorModel vendorModel = get(mContext, item_id);
        if (vendorModel != null)
        {
            if (vendorModel.getAddresses() != null)
                addressList.addAll(vendorModel.getAddresses());

            if (!addressList.isEmpty())
            {

                for (AddressModel adrModel : addressList)
                {

                    String address = "";
                    String street1 = adrModel.getStreet1();
                    // Only null parts are skipped. An empty street still adds its ", " separator.
                    if (street1 != null)
                        address = address + street1 + ", ";

                    String street2 = adrModel.getStreet2();
                    if (street2 != null)
                        address = address + street2 + ", ";

                    String state = adrModel.getState();
                    if (state != null)
                        address = address + state + ", ";

                    // only addresses with a zip code are listed
                    String zip = adrModel.getZip();
                    if (zip != null)
                        tempAddress.add(address + zip);

                } // end for.
            } // end if
        }
        // Holds one string for each address that has a zip, in address order. An unknown vendor or
        // one with no addresses gives an empty list.
        return tempAddress;
    }

}
