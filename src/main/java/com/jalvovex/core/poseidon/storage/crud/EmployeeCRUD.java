/*
 * Stores and loads employee records through the employee content provider, turning each
 * EmployeeModel into ContentValues and each cursor row back into a model, column by column. Each
 * write sends its employee operation through ContentResolver.applyBatch first. Only after that
 * batch returns does it call the address, custom field and group assignment helpers as separate
 * steps, so the employee row and its child records are not written as one unit. Reads rebuild the
 * model from the cursor's current row and, in the same step, query that employee's addresses and
 * group assignments by its Employee_ID GUID. Two keys are used side by side, the numeric SQLite
 * _id and the Employee_ID GUID, and getSqlite_ID maps the second to the first. The last three
 * methods load one employee by _id and walk its addresses to collect phone numbers, e-mail values
 * and one-line street addresses.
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
import com.jalvovex.core.model.EmployeeModel;
import com.jalvovex.core.model.auxilary.AssignedGroupModel;
import com.jalvovex.core.poseidon.sync.employee.EmployeeProviderContract;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds static methods only and keeps no state between calls; each method takes a Context so it
 * can reach the ContentResolver, and results go back to the caller.
 */
public class EmployeeCRUD {

    /**
     * Fetches the employeeModel for the provided ID
     *
     * @return employeeModel if the _id exists else null
     */
    public static EmployeeModel get(Context context, long _id) {
        // The lookup uses the numeric SQLite key, bound as a string argument to the "_id = ? "
        // placeholder.
        Uri queryUri = EmployeeProviderContract.EmployeeProv.CONTENT_URI;
        Cursor cursor = context.getContentResolver().query(queryUri, null, "_id = ? ",
                new String[]{Long.toString(_id)}, null);
        // query can return null, and a count of zero means no row has this _id. Both branches
        // close the cursor before returning, and the caller gets null when there is no match.
        if (null != cursor && cursor.getCount() > 0) {
            // A new cursor sits before its first row, and fromCursor reads whatever row is
            // current, so this move must come before the mapping.
            cursor.moveToFirst();
            // fromCursor also runs the address and group assignment queries for this employee, so
            // one call here issues three queries in all.
            EmployeeModel employeeModel = EmployeeCRUD.fromCursor(context, cursor);
            cursor.close();
            return employeeModel;
        } else {
            if (cursor != null) {
                cursor.close();
            }
            return null;
        }
    }

    /**
     * Looks the employee up by its Employee_ID GUID instead of the SQLite _id. It returns null
     * when the query yields null or no rows, and if several rows share the GUID only the first one
     * is mapped.
     */
    public static EmployeeModel get(Context context, String guid) {
        EmployeeModel argEmployeeModel = null;
        Uri queryUri = EmployeeProviderContract.EmployeeProv.CONTENT_URI;
        Cursor cursor = null;

        // The GUID is bound through the "?" placeholder and is not spliced into the selection
        // text.
        cursor = context.getContentResolver().query(queryUri, null, "Employee_ID = ? ", new String[]{guid}, null);
        // A null cursor and an empty cursor both leave argEmployeeModel at its initial null.
        if (cursor != null && (cursor.getCount() > 0)) {
            cursor.moveToFirst();
            argEmployeeModel = EmployeeCRUD.fromCursor(context, cursor);
            cursor.close();
        }
        return argEmployeeModel;
    }

    /**
     * Get the count of rows in the db
     *
     * @return number of rows
     */
    public static long getCount(Context context) {
        // Starts at zero, so a null or empty cursor reports 0 rows.
        long count = 0;
        // Asks for every column of every employee row, with no selection, and then counts the rows
        // of that result.
        Cursor cursor = context.getContentResolver().query(EmployeeProviderContract.EmployeeProv.CONTENT_URI, null, null, null, null);
        if (cursor != null && (cursor.getCount() > 0)) {
            cursor.moveToFirst();
            // The count is the number of rows the provider returns for the plain employee URI with
            // no filter.
            count = cursor.getCount();
            cursor.close();
        }
        return count;
    }

    /**
     * Returns a cursor over the employees, sorted when both the column and the order are given
     */
    public static Cursor getAllCursor(Context context, String[] projection, String whereClause, String[] selectionArgs, String orderByColumn, String sortBy) {
        // Builds the ORDER BY text only when both parts are present. For example, orderByColumn
        // "LastName" and sortBy "DESC" become "LastName DESC". If either part is null the result
        // comes back in the provider's default order.
        Cursor cursor = null;
        if ((orderByColumn != null)
                && (sortBy != null)) {
            // The projection, selection and selection args go to the provider unchanged, so a null
            // projection returns all columns. intoModel needs every column it reads, so a narrower
            // projection cannot be mapped with fromCursor or arrayFromCursor.
            cursor = context.getContentResolver().query(EmployeeProviderContract.EmployeeProv.CONTENT_URI,
                    projection, whereClause, selectionArgs,
                    orderByColumn + " " + sortBy);
        } else {
            cursor = context.getContentResolver().query(EmployeeProviderContract.EmployeeProv.CONTENT_URI,
                    projection, whereClause, selectionArgs,
                    null);
        }
        // The cursor comes back already on its first row. The caller owns it and must close it.
        // arrayFromCursor closes it and moves to the first row again itself.
        if (cursor != null) {
            // moveToFirst returns false on an empty cursor, and that result is ignored here, so
            // callers have to check getCount before reading.
            cursor.moveToFirst();
        }
        return cursor;
    }

    /**
     * Remove EmployeeModel for the provided GUID
     *
     * @return rowsAffected
     */
    public static int remove(Context context, String employeeGUID) {
        // The delete targets the item URI of the row's _id, found by an extra query through
        // getSqlite_ID, and it also filters on Employee_ID. Both have to name the same row for the
        // delete to succeed.
        ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
        // withExpectedCount(1) makes applyBatch throw OperationApplicationException when the
        // delete removes any count other than one. The catch below turns that into a result of 0.
        operations.add(ContentProviderOperation.newDelete(EmployeeProviderContract.EmployeeProv.makeURI(EmployeeCRUD.getSqlite_ID(context, employeeGUID)))
                .withExpectedCount(1)
                .withYieldAllowed(true)
                .withSelection("Employee_ID = ? ", new String[]{employeeGUID})
                .build());
        // Stays 0 when either exception is caught, so a 0 return covers both "nothing deleted" and
        // "the batch failed".
        int result = 0;
        try {
            // The batch has one operation, so index 0 holds its result, and count is the number of
            // rows that operation deleted.
            result = context.getContentResolver().applyBatch("com.jalvovex.core.provider.EmployeeProvider", operations)[0].count;
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Remove EmployeeModel for the provided sqliteID
     *
     * @return rowsAffected
     */
    public static int remove(Context context, Long employeeSQLiteID) {
        // Same as the GUID variant, except that the caller supplies the _id directly, so no lookup
        // query runs first. The item URI and the "_id = ? " selection both come from the same
        // value.
        ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
        operations.add(ContentProviderOperation.newDelete(EmployeeProviderContract.EmployeeProv.makeURI(employeeSQLiteID))
                .withExpectedCount(1)
                .withYieldAllowed(true)
                .withSelection("_id = ? ", new String[]{String.valueOf(employeeSQLiteID)})
                .build());
        int result = 0;
        try {
            // count is the rows deleted by the single operation. The expected count of 1 means a
            // successful batch reports 1 here.
            result = context.getContentResolver().applyBatch("com.jalvovex.core.provider.EmployeeProvider", operations)[0].count;
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Removes all employees and all group assignments
     *
     * @return rowsAffected
     */
    public static int removeAll(Context context) {
        // Clears the group assignment records first, as a call of its own outside the batch, so
        // they are gone even if the employee delete below then fails.
        GroupToEntityCURD.removeAll(context);
        ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
        // There is no expected count because the delete may remove any number of rows, zero
        // included, without the batch failing.
        operations.add(ContentProviderOperation.newDelete(EmployeeProviderContract.EmployeeProv.CONTENT_URI)
                .withYieldAllowed(true)
                .build());
        int result = 0;
        try {
            // The returned count is the number of employee rows deleted. Rows removed by
            // GroupToEntityCURD.removeAll are not included.
            result = context.getContentResolver().applyBatch("com.jalvovex.core.provider.EmployeeProvider", operations)[0].count;
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Updates a single column of the employee with the given sqlite ID
     *
     * @return uri of the employee, or null on failure
     */
    public static Uri updateColumn(Context context, String columName, Object columValue, Long employeeSQLiteID) {
        // The same _id builds both the item URI returned on success and the selection argument.
        Uri itemUri = EmployeeProviderContract.EmployeeProv.makeURI(employeeSQLiteID);
        ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
        // The expected count of 1 means a non-null return tells the caller exactly one row was
        // changed. Zero or several matches make applyBatch throw, and the method returns null.
        operations.add(ContentProviderOperation.newUpdate(itemUri)
                .withExpectedCount(1)
                .withYieldAllowed(true)
                .withValue(columName, columValue)
                .withSelection("_id = ? ", new String[]{String.valueOf(employeeSQLiteID)})
                .build());
        try {
            context.getContentResolver().applyBatch("com.jalvovex.core.provider.EmployeeProvider", operations);
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        } catch (OperationApplicationException e) {
            e.printStackTrace();
            return null;
        }
        return itemUri;
    }

    /**
     * Updates the employee together with its addresses, custom fields and assigned groups
     *
     * @return true on success else false
     */
    public static boolean update(Context context, EmployeeModel argEmployeeModel) {
        // Every mapped column is written, including null values, so a model field left null clears
        // that stored column. The _id column is not part of these values, so the row keeps its
        // key.
        ContentValues values = EmployeeCRUD.intoContentValues(argEmployeeModel);

        values.keySet();

        //Add the update as operation to the array list
        ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
        // Targets the collection URI and picks the row by the Employee_ID selection. The expected
        // count of 1 makes a missing or duplicated GUID throw, and the method then returns false
        // before touching any child records.
        operations.add(ContentProviderOperation.newUpdate(EmployeeProviderContract.EmployeeProv.CONTENT_URI)
                .withExpectedCount(1)
                .withYieldAllowed(true)
                .withValues(values)
                .withSelection("Employee_ID = ? ", new String[]{argEmployeeModel.getEmployee_ID()})
                .build());
        try {
            // Child records are handled only after this batch returns without an exception, so
            // they are never changed for an employee row that failed to update.
            context.getContentResolver().applyBatch("com.jalvovex.core.provider.EmployeeProvider", operations);

            //Update the sub objects as well if present
            //Addresses for this employee
            List<AddressModel> newAddresses = argEmployeeModel.getAddresses();
            // Reads the employee back to learn which addresses are stored under its GUID now,
            // because fromCursor loads the addresses by Employee_ID.
            EmployeeModel currentEmployeeInQuestion = EmployeeCRUD.get(context, argEmployeeModel.getEmployee_ID());
            List<AddressModel> currentAddresses = currentEmployeeInQuestion.getAddresses();
            // Holds the IDs of the addresses already stored. Each new address is checked against
            // this list to choose between update and insert.
            List<String> updatedAddresses = new ArrayList<String>();
            if (currentAddresses != null) {
                for (AddressModel address : currentAddresses) {
                    updatedAddresses.add(address.getAddress_ID());
                }
                // A null new list removes every stored address. An empty but non-null list removes
                // nothing, because stored addresses missing from the new list are never deleted.
                // Example: stored {A, B} and new [B, C] update B, insert C and leave A in place.
                if (newAddresses == null) {// remove all if this is NULL
                    for (String addressGUID : updatedAddresses) {
                        AddressCRUD.remove(context, addressGUID);
                    }
                }
                if (newAddresses != null) {
                    for (AddressModel addressModel : newAddresses) {
                        // Address_ID decides the path. An address whose ID is not stored yet is
                        // inserted as a new record.
                        if (updatedAddresses.contains(addressModel.getAddress_ID())) {
                            // existing so update it
                            AddressCRUD.update(context, addressModel);
                        } else {
                            AddressCRUD.insert(context, addressModel);
                        }
                    }
                }
            } else {//no pre existing addresses
                // With nothing stored yet, a non-empty new list is inserted in one bulk call. A
                // null or empty list writes nothing.
                if ((newAddresses != null) && (!newAddresses.isEmpty())) {
                    AddressCRUD.insertBulk(context, newAddresses);
                }
            }

            //custom fields
            CustomFieldsCRUD.INSTANCE.removeAll(context, argEmployeeModel.getEmployee_ID());
            // The employee's custom fields are replaced as a whole. Everything stored under this
            // Employee_ID is removed on the line above, and then the model's list is inserted.
            CustomFieldsCRUD.INSTANCE.insertBulk(context, argEmployeeModel.getCustomFields());

            //aux assigned groups
            List<AssignedGroupModel> assignedGroups = argEmployeeModel.getAssignedGroups();
            // The value given to isAssigned whenever the model leaves it null.
            Boolean ise = true;

            List<String> assignedGroupIDs = new ArrayList<String>();
            // First pass over the assignments. It always overwrites the entity ID with this
            // employee's GUID and the group type with the EmployeeGroup code, and fills a missing
            // isAssigned and a missing GroupID. It also records each Group_ID for the removal step
            // further down.
            if ((assignedGroups != null) && (!assignedGroups.isEmpty())) {

                for (AssignedGroupModel assignedGroupModel : assignedGroups) {
                    assignedGroupModel.setEntity_ID(argEmployeeModel.getEmployee_ID());
                    // Unlike insert and insertBulk, which fill group type and entity ID only when
                    // they are null, update always sets both.
                    assignedGroupModel.setGroup_type(Enums.ModuleNames.EmployeeGroup.getCode());
                    if (assignedGroupModel.getIsAssigned() == null) {
                        assignedGroupModel.setIsAssigned(ise);
                    }
                    if (assignedGroupModel.getGroupID() == null) {
                        // GroupCRUD.get is looked up by this assignment's Group_ID, and the
                        // GroupID value it carries is copied into the assignment.
                        assignedGroupModel.setGroupID(GroupCRUD.get(context, assignedGroupModel.getGroup_ID()).getGroupID());
                    }
                    assignedGroupIDs.add(assignedGroupModel.getGroup_ID());
                }
            }

            // Reads the employee again to get the group assignments that are stored now, because
            // fromCursor loads them through GroupToEntityCURD.getAllForEntity.
            currentEmployeeInQuestion = EmployeeCRUD.get(context, argEmployeeModel.getEmployee_ID());
            List<AssignedGroupModel> currentAssignedGroups = currentEmployeeInQuestion.getAssignedGroups();
            List<String> existingAssignedGroupIDs = new ArrayList<String>();

            // Compares stored assignments with new ones by Group_ID. Example: stored {G1, G2} and
            // new [G2, G3] insert G3 and remove G1. G2 is left untouched even if its other fields
            // changed in the model.
            if ((currentAssignedGroups != null) && (!currentAssignedGroups.isEmpty())) {
                for (AssignedGroupModel assignedGroup : currentAssignedGroups) {
                    existingAssignedGroupIDs.add(assignedGroup.getGroup_ID());
                }
                if ((assignedGroups != null) && (!assignedGroups.isEmpty())) {
                    for (AssignedGroupModel assignedGroupModel : assignedGroups) {
                        if (assignedGroupModel.getIsAssigned() == null) {
                            assignedGroupModel.setIsAssigned(ise);
                        }
                        // only groups not assigned yet are inserted
                        if (!existingAssignedGroupIDs.contains(assignedGroupModel.getGroup_ID())) {
                            GroupToEntityCURD.insert(context, assignedGroupModel);
                        }
                    }
                    //now lets remove all the entries that are part of earlier but not in current
                    for (String group_ID : existingAssignedGroupIDs) {
                        if (!assignedGroupIDs.contains(group_ID)) {
                            GroupToEntityCURD.remove(context, group_ID, argEmployeeModel.getEmployee_ID());
                        }
                    }
                } else {
                    //delete all
                    for (String group_ID : existingAssignedGroupIDs) {
                        GroupToEntityCURD.remove(context, group_ID, argEmployeeModel.getEmployee_ID());
                    }
                }

            } else { // fresh entries needs to be inserted
                // No assignments are stored yet, so the whole new list is inserted in one bulk
                // call.
                if ((assignedGroups != null) && (!assignedGroups.isEmpty())) {
                    GroupToEntityCURD.insertBulk(context, assignedGroups);
                }
            }

            // Reached once the employee batch and all the child helper calls have returned. The
            // two catch clauses below handle the checked exceptions from applyBatch.
            return true;
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Insert a new EmployeeModel into the DB
     *
     * @return Uri of the inserted EmployeeModel for success or NULL
     */
    public static Uri insert(Context context, EmployeeModel employeeModel) {
        // Builds a single insert operation with no expected count. The values do not include _id,
        // so the provider assigns the new row's key.
        ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
        operations.add(ContentProviderOperation.newInsert(EmployeeProviderContract.EmployeeProv.CONTENT_URI)
                .withYieldAllowed(true)
                .withValues(EmployeeCRUD.intoContentValues(employeeModel))
                .build());
        ContentProviderResult[] rs = null;
        try {
            // The child records below are written only after this batch returns, so a failed
            // employee insert leaves them unwritten.
            rs = context.getContentResolver().applyBatch("com.jalvovex.core.provider.EmployeeProvider", operations);

            //Perform the sub operation
            AddressCRUD.insertBulk(context, employeeModel.getAddresses());

            //custom fields
            CustomFieldsCRUD.INSTANCE.removeAll(context, employeeModel.getEmployee_ID());
            CustomFieldsCRUD.INSTANCE.insertBulk(context, employeeModel.getCustomFields());

            //aux assigned groups
            List<AssignedGroupModel> assignedGroups = employeeModel.getAssignedGroups();
            // A null or empty assignment list writes no group records.
            if ((assignedGroups != null) && (!assignedGroups.isEmpty())) {
                for (AssignedGroupModel assignedGroupModel : assignedGroups) {
                    // Each default is applied only when the field is null, so values the caller
                    // already set are kept. Missing values get the EmployeeGroup type, this
                    // employee's GUID, isAssigned true, and the GroupID looked up through
                    // GroupCRUD by Group_ID.
                    if (assignedGroupModel.getGroup_type() == null) {
                        assignedGroupModel.setGroup_type(Enums.ModuleNames.EmployeeGroup.getCode());
                    }
                    if (assignedGroupModel.getEntity_ID() == null) {
                        assignedGroupModel.setEntity_ID(employeeModel.getEmployee_ID());
                    }
                    if (assignedGroupModel.getIsAssigned() == null) {
                        assignedGroupModel.setIsAssigned(true);
                    }
                    if (assignedGroupModel.getGroupID() == null) {
                        assignedGroupModel.setGroupID(GroupCRUD.get(context, assignedGroupModel.getGroup_ID()).getGroupID());
                    }
                }
                // The assignments are changed in place in the model's own list before they are
                // stored, so the caller's model keeps the filled-in values.
                employeeModel.setAssignedGroups(assignedGroups);
                GroupToEntityCURD.insertBulk(context, assignedGroups);
            }

            // The result of the single insert operation. Its uri is the provider's URI for the new
            // row, which the caller can use to reach the assigned _id.
            return rs[0].uri;

        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }
        // Reached only when one of the two caught exceptions was thrown. The caller gets null and
        // no child records were written.
        return null;
    }

    /**
     * Bulk inserts employees
     *
     * @return Uris of the inserted rows
     */
    public static ArrayList<Uri> insertBulk(Context context, List<EmployeeModel> argEmployeeModels) {
        // A null list returns null. An empty list runs an empty batch and returns an empty list of
        // URIs.
        if (argEmployeeModels == null)
            return null;
        ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
        // All employee rows go into one batch, one insert operation per model, in list order.
        for (EmployeeModel employeeModel : argEmployeeModels) {
            operations.add(ContentProviderOperation.newInsert(EmployeeProviderContract.EmployeeProv.CONTENT_URI)
                    .withYieldAllowed(true)
                    .withValues(EmployeeCRUD.intoContentValues(employeeModel))
                    .build());
        }
        ArrayList<Uri> uris = new ArrayList<Uri>();
        Uri uri;
        ContentProviderResult[] rs = null;
        try {
            // applyBatch returns one result per operation, in the order the operations were added,
            // so uris.get(i) belongs to argEmployeeModels.get(i).
            rs = context.getContentResolver().applyBatch("com.jalvovex.core.provider.EmployeeProvider", operations);
            for (ContentProviderResult r : rs) {
                uri = r.uri;
                uris.add(uri);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            // On failure the method returns null before the child record loop runs, so no
            // addresses, custom fields or groups are written for any employee in the list.
            return null;
        } catch (OperationApplicationException e) {
            e.printStackTrace();
            return null;
        }


        // Each employee's custom fields replace only its own stored ones, so a later employee (or
        // page) does not wipe out an earlier one's.
        for (EmployeeModel employee : argEmployeeModels) {
            // Runs once per employee, after the whole employee batch has succeeded. Each child
            // write is a separate call and is not part of that batch.
            AddressCRUD.insertBulk(context, employee.getAddresses());
            CustomFieldsCRUD.INSTANCE.removeAll(context, employee.getEmployee_ID());
            CustomFieldsCRUD.INSTANCE.insertBulk(context, employee.getCustomFields());
            List<AssignedGroupModel> assignedGroups = employee.getAssignedGroups();
            if ((assignedGroups != null) && (!assignedGroups.isEmpty())) {
                // Fills in only the null fields, the same way as in insert. Missing values get the
                // EmployeeGroup type, the employee's own GUID, isAssigned true, and the GroupID
                // looked up by Group_ID.
                for (AssignedGroupModel assignedGroupModel : assignedGroups) {
                    if (assignedGroupModel.getGroup_type() == null) {
                        assignedGroupModel.setGroup_type(Enums.ModuleNames.EmployeeGroup.getCode());
                    }
                    if (assignedGroupModel.getEntity_ID() == null) {
                        assignedGroupModel.setEntity_ID(employee.getEmployee_ID());
                    }
                    if (assignedGroupModel.getIsAssigned() == null) {
                        assignedGroupModel.setIsAssigned(true);
                    }
                    if (assignedGroupModel.getGroupID() == null) {
                        assignedGroupModel.setGroupID(GroupCRUD.get(context, assignedGroupModel.getGroup_ID()).getGroupID());
                    }
                }
                employee.setAssignedGroups(assignedGroups);
                // Group assignments are inserted per employee. Existing assignments are not
                // compared or removed, unlike in update.
                GroupToEntityCURD.insertBulk(context, assignedGroups);
            }

        }
        // Holds one URI for each inserted row, in input order.
        return uris;
    }

    /**
     * Maps an Employee_ID GUID to the SQLite _id. It returns a boxed Long so that null can mean no
     * matching row or a null cursor. When the GUID repeats, the first row's _id is returned.
     */
    public static Long getSqlite_ID(Context context, String employeeGUID) {
        Uri queryUri = EmployeeProviderContract.EmployeeProv.CONTENT_URI;
        // Asks only for the _id column, because that is the only value read.
        Cursor cursor = context.getContentResolver().query(queryUri, new String[]{"_id"}, "Employee_ID = ? ", new String[]{employeeGUID}, null);
        // moveToFirst returns false on an empty cursor, so this single check covers both the
        // presence test and the positioning.
        if ((cursor != null) && (cursor.moveToFirst())) {
            long retVal = cursor.getLong(cursor.getColumnIndex("_id"));
            cursor.close();
            return retVal;
        }
        return null;

    }

    /**
     * Converts the EmployeeModel object into ContentValues
     *
     * @return ContentValues
     */
    private static ContentValues intoContentValues(EmployeeModel argEmployeeModel) {
        // These keys must match the provider's column names and the names intoModel reads back.
        // The _id column is left out so inserts get a fresh key and updates keep the existing one.
        ContentValues vals = new ContentValues();
        // Employee_ID is written along with everything else. In update it matches the value used
        // in the selection, so the key is rewritten with the same value.
        vals.put("Employee_ID", argEmployeeModel.getEmployee_ID());
        vals.put("EmployeeID", argEmployeeModel.getEmployeeID());
        vals.put("DentalAmount", argEmployeeModel.getDentalAmount());
        vals.put("DentalPercentage", argEmployeeModel.getDentalPercentage());
        vals.put("FederalAllowance", argEmployeeModel.getFederalAllowance());
        // Boolean model values go in as Boolean entries. intoModel reads them back with getInt,
        // treating 1 as true.
        vals.put("FederalTax", argEmployeeModel.getFederalTax());
        vals.put("FederalStatus", argEmployeeModel.getFederalStatus());
        vals.put("FederalSocialSecurity", argEmployeeModel.getFederalSocialSecurity());
        vals.put("FederalPension", argEmployeeModel.getFederalPension());
        vals.put("FederalMediCare", argEmployeeModel.getFederalMediCare());
        vals.put("FederalFuta", argEmployeeModel.getFederalFuta());
        vals.put("FederalExtraWithhold", argEmployeeModel.getFederalExtraWithhold());
        vals.put("FederalDeferred", argEmployeeModel.getFederalDeferred());
        vals.put("HolidayHours", argEmployeeModel.getHolidayHours());
        vals.put("MedicalPercentage", argEmployeeModel.getMedicalPercentage());
        vals.put("MedicalAmount", argEmployeeModel.getMedicalAmount());
        vals.put("StateAllowance", argEmployeeModel.getStateAllowance());
        vals.put("StateDisabilityIns", argEmployeeModel.getStateDisabilityIns());
        vals.put("StateExtraWithhold", argEmployeeModel.getStateExtraWithhold());
        vals.put("StateStatus", argEmployeeModel.getStateStatus());
        vals.put("StateUnEmploymentIns", argEmployeeModel.getStateUnEmploymentIns());
        vals.put("StateW2ID", argEmployeeModel.getStateW2ID());
        vals.put("StateWithhold", argEmployeeModel.getStateWithhold());
        vals.put("VacationHours", argEmployeeModel.getVacationHours());
        vals.put("VisionAmount", argEmployeeModel.getVisionAmount());
        vals.put("VisionPercentage", argEmployeeModel.getVisionPercentage());
        vals.put("PensionAmount", argEmployeeModel.getPensionAmount());
        vals.put("PensionPercentage", argEmployeeModel.getPensionPercentage());
        vals.put("LocalStatus", argEmployeeModel.getLocalStatus());
        vals.put("LocalAllowance", argEmployeeModel.getLocalAllowance());
        vals.put("PayItemsStateDisabilityIns", argEmployeeModel.getPayItemsStateDisabilityIns());
        vals.put("PayItemsStateMisc", argEmployeeModel.getPayItemsStateMisc());
        vals.put("PayItemsStateUnEmploymentIns", argEmployeeModel.getPayItemsStateUnEmploymentIns());
        vals.put("PayItemsStateWithhold", argEmployeeModel.getPayItemsStateWithhold());
        vals.put("SickHours", argEmployeeModel.getSickHours());
        // Null getters are stored as explicit nulls, which is why update clears columns the model
        // leaves unset.
        vals.put("SSN", argEmployeeModel.getSSN());
        vals.put("DateHired", argEmployeeModel.getDateHired());
        vals.put("BillRate", argEmployeeModel.getBillRate());
        vals.put("CostRate", argEmployeeModel.getCostRate());
        vals.put("Memo", argEmployeeModel.getMemo());
        vals.put("OvertimeCostRate", argEmployeeModel.getOvertimeCostRate());
        vals.put("OvertimeBillRate", argEmployeeModel.getOvertimeBillRate());
        vals.put("Department", argEmployeeModel.getDepartment());
        vals.put("DateReleased", argEmployeeModel.getDateReleased());
        vals.put("NextImpDate", argEmployeeModel.getNextImpDate());
        vals.put("Salary", argEmployeeModel.getSalary());
        vals.put("SalaryPayPeriod", argEmployeeModel.getSalaryPayPeriod());
        vals.put("LocalW2ID", argEmployeeModel.getLocalW2ID());
        vals.put("DateLastRaise", argEmployeeModel.getDateLastRaise());
        vals.put("OtherHours1", argEmployeeModel.getOtherHours1());
        vals.put("OtherHours2", argEmployeeModel.getOtherHours2());
        vals.put("BankRouting", argEmployeeModel.getBankRouting());
        vals.put("BankAccount", argEmployeeModel.getBankAccount());
        vals.put("AutoDeposit", argEmployeeModel.getAutoDeposit());
        vals.put("Salutation", argEmployeeModel.getSalutation());
        vals.put("CafeteriaAmount", argEmployeeModel.getCafeteriaAmount());
        vals.put("CafeteriaPercentage", argEmployeeModel.getCafeteriaPercentage());
        vals.put("OtherDeduct1Amount", argEmployeeModel.getOtherDeduct1Amount());
        vals.put("OtherDeduct1Percentage", argEmployeeModel.getOtherDeduct1Percentage());
        vals.put("OtherDeduct2Amount", argEmployeeModel.getOtherDeduct2Amount());
        vals.put("OtherDeduct2Percentage", argEmployeeModel.getOtherDeduct2Percentage());
        vals.put("DeferAmount", argEmployeeModel.getDeferAmount());
        vals.put("DeferPercentage", argEmployeeModel.getDeferPercentage());
        vals.put("JobStatus", argEmployeeModel.getJobStatus());
        vals.put("CompTimeAvailable", argEmployeeModel.getCompTimeAvailable());
        vals.put("Status", argEmployeeModel.getStatus());
        vals.put("WeeklyStandardHours", argEmployeeModel.getWeeklyStandardHours());
        vals.put("Company", argEmployeeModel.getCompany());
        vals.put("SecurityProfile_ID", argEmployeeModel.getSecurityProfile_ID());
        vals.put("DailyStandardHours", argEmployeeModel.getDailyStandardHours());
        vals.put("Role", argEmployeeModel.getRole());
        vals.put("CompTimeHours", argEmployeeModel.getCompTimeHours());
        vals.put("CompTimeFrequency", argEmployeeModel.getCompTimeFrequency());
        vals.put("OverheadFactor", argEmployeeModel.getOverheadFactor());
        vals.put("TargetUtilization", argEmployeeModel.getTargetUtilization());
        vals.put("SubmitTo", argEmployeeModel.getSubmitTo());
        vals.put("HasLinkedFiles", argEmployeeModel.getHasLinkedFiles());
        vals.put("DefaultGroup_ID", argEmployeeModel.getDefaultGroup_ID());
        vals.put("CurrencyMultiplier_ID", argEmployeeModel.getCurrencyMultiplier_ID());
        // This column is filled from getCurrencyMultiplierID here, while intoModel reads it into
        // the model's currency name.
        vals.put("CurrencyMultiplierID", argEmployeeModel.getCurrencyMultiplierID());
        vals.put("CreatedOn", argEmployeeModel.getCreatedOn());
        vals.put("CreatedBy_ID", argEmployeeModel.getCreatedBy_ID());
        vals.put("LastUpdatedBy_ID", argEmployeeModel.getLastUpdatedBy_ID());
        vals.put("RecordTimeStamp", argEmployeeModel.getRecordTimeStamp());
        vals.put("LastUpdated", argEmployeeModel.getLastUpdated());
        vals.put("DefaultGroupID", argEmployeeModel.getDefaultGroupID());
        vals.put("LoadReminder", argEmployeeModel.getLoadReminder());
        vals.put("AutoOverTime", argEmployeeModel.getAutoOverTime());
        vals.put("AutoApproveTimeEntry", argEmployeeModel.getAutoApproveTimeEntry());
        vals.put("AutoApproveExpenseEntry", argEmployeeModel.getAutoApproveExpenseEntry());
        vals.put("Gender", argEmployeeModel.getGender());
        vals.put("BirthDate", argEmployeeModel.getBirthDate());
        vals.put("Age", argEmployeeModel.getAge());
        vals.put("Review1Frequency", argEmployeeModel.getReview1Frequency());
        vals.put("Review2Frequency", argEmployeeModel.getReview2Frequency());
        vals.put("EmployeePicture", argEmployeeModel.getEmployeePicture());
        vals.put("RetrievalTimeStamp", argEmployeeModel.getRetrievalTimeStamp());
        vals.put("MyState", argEmployeeModel.getMyState());
        vals.put("Attachments", argEmployeeModel.getAttachments());
        vals.put("APAccount_ID", argEmployeeModel.getAPAccount_ID());
        vals.put("LastUpdatedByID", argEmployeeModel.getLastUpdatedByID());
        vals.put("APAccountID", argEmployeeModel.getAPAccountID());
        vals.put("AccountName", argEmployeeModel.getAccountName());
        vals.put("DisplayAPAccount", argEmployeeModel.getDisplayAPAccount());
        vals.put("SecurityProfile", argEmployeeModel.getSecurityProfile());
        vals.put("Manager_ID", argEmployeeModel.getManager_ID());
        vals.put("ManagerID", argEmployeeModel.getManagerID());
        vals.put("ManagerFullName", argEmployeeModel.getManagerFullName());
        vals.put("Title", argEmployeeModel.getTitle());
        vals.put("LastName", argEmployeeModel.getLastName());
        vals.put("MiddleInitials", argEmployeeModel.getMiddleInitials());
        vals.put("FirstName", argEmployeeModel.getFirstName());
        vals.put("IsSub", argEmployeeModel.getIsSub());
        vals.put("HasImage", argEmployeeModel.getHasImage());
        return vals;
    }

    /**
     * Constructs a employeeModel from the provided cursor
     *
     * @return employeeModel, or null if the cursor is null
     */
    public static EmployeeModel fromCursor(Context context, Cursor cursor) {
        // The cursor must already be on the row to map. This method neither moves nor closes it,
        // and a null cursor gives null.
        if (cursor == null)
            return null;
        else return intoModel(context, cursor);
    }

    /**
     * Converts the current row of the cursor into EmployeeModel
     *
     * @return EmployeeModel
     */
    private static EmployeeModel intoModel(Context context, Cursor cursor) {
        // Builds a new model from the cursor's current row. Every column named below must be in
        // the cursor's projection, because getColumnIndex returns -1 for an absent column and the
        // getters cannot read that index.
        EmployeeModel model = new EmployeeModel();

        // The SQLite key comes from _id, the one column that intoContentValues never writes.
        model.set_id(cursor.getLong(cursor.getColumnIndex("_id")));
        model.setEmployee_ID(cursor.getString(cursor.getColumnIndex("Employee_ID")));
        model.setEmployeeID(cursor.getString(cursor.getColumnIndex("EmployeeID")));
        // Checking isNull first keeps an SQL NULL as a Java null. Without it getDouble would
        // return 0 and an unset amount would read as zero.
        model.setDentalAmount(cursor.isNull(cursor.getColumnIndex("DentalAmount")) ? null : cursor.getDouble(cursor.getColumnIndex("DentalAmount")));
        model.setDentalPercentage(cursor.isNull(cursor.getColumnIndex("DentalPercentage")) ? null : cursor.getDouble(cursor.getColumnIndex("DentalPercentage")));
        // Integer columns follow the same pattern, giving null for NULL and otherwise the int
        // value.
        model.setFederalAllowance(cursor.isNull(cursor.getColumnIndex("FederalAllowance")) ? null : cursor.getInt(cursor.getColumnIndex("FederalAllowance")));
        // Boolean columns map NULL to null, 1 to true and any other integer to false. For example,
        // a stored 2 reads as false.
        model.setFederalTax(cursor.isNull(cursor.getColumnIndex("FederalTax")) ? null : (cursor.getInt(cursor.getColumnIndex("FederalTax")) == 1) ? true : false);
        // String columns are read directly, and getString returns null for an SQL NULL.
        model.setFederalStatus(cursor.getString(cursor.getColumnIndex("FederalStatus")));
        model.setFederalSocialSecurity(cursor.isNull(cursor.getColumnIndex("FederalSocialSecurity")) ? null : (cursor.getInt(cursor.getColumnIndex("FederalSocialSecurity")) == 1) ? true : false);
        model.setFederalPension(cursor.isNull(cursor.getColumnIndex("FederalPension")) ? null : (cursor.getInt(cursor.getColumnIndex("FederalPension")) == 1) ? true : false);
        model.setFederalMediCare(cursor.isNull(cursor.getColumnIndex("FederalMediCare")) ? null : (cursor.getInt(cursor.getColumnIndex("FederalMediCare")) == 1) ? true : false);
        model.setFederalFuta(cursor.isNull(cursor.getColumnIndex("FederalFuta")) ? null : (cursor.getInt(cursor.getColumnIndex("FederalFuta")) == 1) ? true : false);
        model.setFederalExtraWithhold(cursor.isNull(cursor.getColumnIndex("FederalExtraWithhold")) ? null : cursor.getDouble(cursor.getColumnIndex("FederalExtraWithhold")));
        model.setFederalDeferred(cursor.isNull(cursor.getColumnIndex("FederalDeferred")) ? null : (cursor.getInt(cursor.getColumnIndex("FederalDeferred")) == 1) ? true : false);
        model.setHolidayHours(cursor.isNull(cursor.getColumnIndex("HolidayHours")) ? null : cursor.getDouble(cursor.getColumnIndex("HolidayHours")));
        model.setMedicalPercentage(cursor.isNull(cursor.getColumnIndex("MedicalPercentage")) ? null : cursor.getDouble(cursor.getColumnIndex("MedicalPercentage")));
        model.setMedicalAmount(cursor.isNull(cursor.getColumnIndex("MedicalAmount")) ? null : cursor.getDouble(cursor.getColumnIndex("MedicalAmount")));
        model.setStateAllowance(cursor.isNull(cursor.getColumnIndex("StateAllowance")) ? null : cursor.getInt(cursor.getColumnIndex("StateAllowance")));
        model.setStateDisabilityIns(cursor.getString(cursor.getColumnIndex("StateDisabilityIns")));
        model.setStateExtraWithhold(cursor.isNull(cursor.getColumnIndex("StateExtraWithhold")) ? null : cursor.getDouble(cursor.getColumnIndex("StateExtraWithhold")));
        model.setStateStatus(cursor.getString(cursor.getColumnIndex("StateStatus")));
        model.setStateUnEmploymentIns(cursor.getString(cursor.getColumnIndex("StateUnEmploymentIns")));
        model.setStateW2ID(cursor.getString(cursor.getColumnIndex("StateW2ID")));
        model.setStateWithhold(cursor.getString(cursor.getColumnIndex("StateWithhold")));
        model.setVacationHours(cursor.isNull(cursor.getColumnIndex("VacationHours")) ? null : cursor.getDouble(cursor.getColumnIndex("VacationHours")));
        model.setVisionAmount(cursor.isNull(cursor.getColumnIndex("VisionAmount")) ? null : cursor.getDouble(cursor.getColumnIndex("VisionAmount")));
        model.setVisionPercentage(cursor.isNull(cursor.getColumnIndex("VisionPercentage")) ? null : cursor.getDouble(cursor.getColumnIndex("VisionPercentage")));
        model.setPensionAmount(cursor.isNull(cursor.getColumnIndex("PensionAmount")) ? null : cursor.getDouble(cursor.getColumnIndex("PensionAmount")));
        model.setPensionPercentage(cursor.isNull(cursor.getColumnIndex("PensionPercentage")) ? null : cursor.getDouble(cursor.getColumnIndex("PensionPercentage")));
        model.setLocalStatus(cursor.getString(cursor.getColumnIndex("LocalStatus")));
        model.setLocalAllowance(cursor.isNull(cursor.getColumnIndex("LocalAllowance")) ? null : cursor.getInt(cursor.getColumnIndex("LocalAllowance")));
        model.setPayItemsStateDisabilityIns(cursor.getString(cursor.getColumnIndex("PayItemsStateDisabilityIns")));
        model.setPayItemsStateMisc(cursor.getString(cursor.getColumnIndex("PayItemsStateMisc")));
        model.setPayItemsStateUnEmploymentIns(cursor.getString(cursor.getColumnIndex("PayItemsStateUnEmploymentIns")));
        model.setPayItemsStateWithhold(cursor.getString(cursor.getColumnIndex("PayItemsStateWithhold")));
        model.setSickHours(cursor.isNull(cursor.getColumnIndex("SickHours")) ? null : cursor.getDouble(cursor.getColumnIndex("SickHours")));
        // The SSN column is copied as text into the model, the same way as the other string
        // columns.
        model.setSSN(cursor.getString(cursor.getColumnIndex("SSN")));

        //List of Addresses
        model.setAddresses(AddressCRUD.getAllWithParentEntity_ID(context, cursor.getString(cursor.getColumnIndex("Employee_ID")), true));

        //List of AssignedGroups
        model.setAssignedGroups(GroupToEntityCURD.getAllForEntity(context, cursor.getString(cursor.getColumnIndex("Employee_ID"))));

        model.setDateHired(cursor.getString(cursor.getColumnIndex("DateHired")));
        model.setBillRate(cursor.isNull(cursor.getColumnIndex("BillRate")) ? null : cursor.getDouble(cursor.getColumnIndex("BillRate")));
        model.setCostRate(cursor.isNull(cursor.getColumnIndex("CostRate")) ? null : cursor.getDouble(cursor.getColumnIndex("CostRate")));
        model.setMemo(cursor.getString(cursor.getColumnIndex("Memo")));
        model.setOvertimeCostRate(cursor.isNull(cursor.getColumnIndex("OvertimeCostRate")) ? null : cursor.getDouble(cursor.getColumnIndex("OvertimeCostRate")));
        model.setOvertimeBillRate(cursor.isNull(cursor.getColumnIndex("OvertimeBillRate")) ? null : cursor.getDouble(cursor.getColumnIndex("OvertimeBillRate")));
        model.setDepartment(cursor.getString(cursor.getColumnIndex("Department")));
        model.setDateReleased(cursor.getString(cursor.getColumnIndex("DateReleased")));
        model.setNextImpDate(cursor.getString(cursor.getColumnIndex("NextImpDate")));
        // Salary is read as a nullable double like the other amount and rate columns.
        model.setSalary(cursor.isNull(cursor.getColumnIndex("Salary")) ? null : cursor.getDouble(cursor.getColumnIndex("Salary")));
        model.setSalaryPayPeriod(cursor.getString(cursor.getColumnIndex("SalaryPayPeriod")));
        model.setLocalW2ID(cursor.getString(cursor.getColumnIndex("LocalW2ID")));
        model.setDateLastRaise(cursor.getString(cursor.getColumnIndex("DateLastRaise")));
        model.setOtherHours1(cursor.isNull(cursor.getColumnIndex("OtherHours1")) ? null : cursor.getDouble(cursor.getColumnIndex("OtherHours1")));
        model.setOtherHours2(cursor.isNull(cursor.getColumnIndex("OtherHours2")) ? null : cursor.getDouble(cursor.getColumnIndex("OtherHours2")));
        model.setBankRouting(cursor.getString(cursor.getColumnIndex("BankRouting")));
        model.setBankAccount(cursor.getString(cursor.getColumnIndex("BankAccount")));
        model.setAutoDeposit(cursor.isNull(cursor.getColumnIndex("AutoDeposit")) ? null : (cursor.getInt(cursor.getColumnIndex("AutoDeposit")) == 1) ? true : false);
        model.setSalutation(cursor.getString(cursor.getColumnIndex("Salutation")));
        model.setCafeteriaAmount(cursor.isNull(cursor.getColumnIndex("CafeteriaAmount")) ? null : cursor.getDouble(cursor.getColumnIndex("CafeteriaAmount")));
        model.setCafeteriaPercentage(cursor.isNull(cursor.getColumnIndex("CafeteriaPercentage")) ? null : cursor.getDouble(cursor.getColumnIndex("CafeteriaPercentage")));
        model.setOtherDeduct1Amount(cursor.isNull(cursor.getColumnIndex("OtherDeduct1Amount")) ? null : cursor.getDouble(cursor.getColumnIndex("OtherDeduct1Amount")));
        model.setOtherDeduct1Percentage(cursor.isNull(cursor.getColumnIndex("OtherDeduct1Percentage")) ? null : cursor.getDouble(cursor.getColumnIndex("OtherDeduct1Percentage")));
        model.setOtherDeduct2Amount(cursor.isNull(cursor.getColumnIndex("OtherDeduct2Amount")) ? null : cursor.getDouble(cursor.getColumnIndex("OtherDeduct2Amount")));
        model.setOtherDeduct2Percentage(cursor.isNull(cursor.getColumnIndex("OtherDeduct2Percentage")) ? null : cursor.getDouble(cursor.getColumnIndex("OtherDeduct2Percentage")));
        model.setDeferAmount(cursor.isNull(cursor.getColumnIndex("DeferAmount")) ? null : cursor.getDouble(cursor.getColumnIndex("DeferAmount")));
        model.setDeferPercentage(cursor.isNull(cursor.getColumnIndex("DeferPercentage")) ? null : cursor.getDouble(cursor.getColumnIndex("DeferPercentage")));
        model.setJobStatus(cursor.isNull(cursor.getColumnIndex("JobStatus")) ? null : cursor.getInt(cursor.getColumnIndex("JobStatus")));
        model.setCompTimeAvailable(cursor.isNull(cursor.getColumnIndex("CompTimeAvailable")) ? null : cursor.getDouble(cursor.getColumnIndex("CompTimeAvailable")));
        model.setStatus(cursor.isNull(cursor.getColumnIndex("Status")) ? null : cursor.getInt(cursor.getColumnIndex("Status")));
        model.setWeeklyStandardHours(cursor.isNull(cursor.getColumnIndex("WeeklyStandardHours")) ? null : cursor.getDouble(cursor.getColumnIndex("WeeklyStandardHours")));
        model.setCompany(cursor.getString(cursor.getColumnIndex("Company")));
        model.setSecurityProfile_ID(cursor.getString(cursor.getColumnIndex("SecurityProfile_ID")));
        model.setDailyStandardHours(cursor.isNull(cursor.getColumnIndex("DailyStandardHours")) ? null : cursor.getDouble(cursor.getColumnIndex("DailyStandardHours")));
        model.setRole(cursor.isNull(cursor.getColumnIndex("Role")) ? null : cursor.getInt(cursor.getColumnIndex("Role")));
        model.setCompTimeHours(cursor.isNull(cursor.getColumnIndex("CompTimeHours")) ? null : cursor.getDouble(cursor.getColumnIndex("CompTimeHours")));
        model.setCompTimeFrequency(cursor.isNull(cursor.getColumnIndex("CompTimeFrequency")) ? null : cursor.getInt(cursor.getColumnIndex("CompTimeFrequency")));
        model.setOverheadFactor(cursor.isNull(cursor.getColumnIndex("OverheadFactor")) ? null : cursor.getDouble(cursor.getColumnIndex("OverheadFactor")));
        model.setTargetUtilization(cursor.isNull(cursor.getColumnIndex("TargetUtilization")) ? null : cursor.getDouble(cursor.getColumnIndex("TargetUtilization")));
        model.setSubmitTo(cursor.isNull(cursor.getColumnIndex("SubmitTo")) ? null : cursor.getInt(cursor.getColumnIndex("SubmitTo")));
        // HasLinkedFiles is read as a nullable integer and is not converted to a Boolean.
        model.setHasLinkedFiles(cursor.isNull(cursor.getColumnIndex("HasLinkedFiles")) ? null : cursor.getInt(cursor.getColumnIndex("HasLinkedFiles")));
        model.setDefaultGroup_ID(cursor.getString(cursor.getColumnIndex("DefaultGroup_ID")));
        model.setCurrencyMultiplier_ID(cursor.getString(cursor.getColumnIndex("CurrencyMultiplier_ID")));
        // The CurrencyMultiplierID column is stored into the model through setCurrencyName.
        model.setCurrencyName(cursor.getString(cursor.getColumnIndex("CurrencyMultiplierID")));
        model.setCreatedOn(cursor.getString(cursor.getColumnIndex("CreatedOn")));
        model.setCreatedBy_ID(cursor.getString(cursor.getColumnIndex("CreatedBy_ID")));
        model.setLastUpdatedBy_ID(cursor.getString(cursor.getColumnIndex("LastUpdatedBy_ID")));
        model.setRecordTimeStamp(cursor.getString(cursor.getColumnIndex("RecordTimeStamp")));
        model.setLastUpdated(cursor.getString(cursor.getColumnIndex("LastUpdated")));
        model.setDefaultGroupID(cursor.getString(cursor.getColumnIndex("DefaultGroupID")));
        // LoadReminder and the auto flags below use the same NULL, 1 or other-integer mapping to
        // null, true or false.
        model.setLoadReminder(cursor.isNull(cursor.getColumnIndex("LoadReminder")) ? null : (cursor.getInt(cursor.getColumnIndex("LoadReminder")) == 1) ? true : false);
        model.setAutoOverTime(cursor.isNull(cursor.getColumnIndex("AutoOverTime")) ? null : (cursor.getInt(cursor.getColumnIndex("AutoOverTime")) == 1) ? true : false);
        model.setAutoApproveTimeEntry(cursor.isNull(cursor.getColumnIndex("AutoApproveTimeEntry")) ? null : (cursor.getInt(cursor.getColumnIndex("AutoApproveTimeEntry")) == 1) ? true : false);
        model.setAutoApproveExpenseEntry(cursor.isNull(cursor.getColumnIndex("AutoApproveExpenseEntry")) ? null : (cursor.getInt(cursor.getColumnIndex("AutoApproveExpenseEntry")) == 1) ? true : false);
        model.setGender(cursor.isNull(cursor.getColumnIndex("Gender")) ? null : cursor.getInt(cursor.getColumnIndex("Gender")));
        model.setBirthDate(cursor.getString(cursor.getColumnIndex("BirthDate")));
        model.setAge(cursor.isNull(cursor.getColumnIndex("Age")) ? null : cursor.getInt(cursor.getColumnIndex("Age")));
        model.setReview1Frequency(cursor.isNull(cursor.getColumnIndex("Review1Frequency")) ? null : cursor.getInt(cursor.getColumnIndex("Review1Frequency")));
        model.setReview2Frequency(cursor.isNull(cursor.getColumnIndex("Review2Frequency")) ? null : cursor.getInt(cursor.getColumnIndex("Review2Frequency")));
        model.setEmployeePicture(cursor.getString(cursor.getColumnIndex("EmployeePicture")));

        model.setRetrievalTimeStamp(cursor.getString(cursor.getColumnIndex("RetrievalTimeStamp")));

        // MyState and Attachments are read as nullable integers.
        model.setMyState(cursor.isNull(cursor.getColumnIndex("MyState")) ? null : cursor.getInt(cursor.getColumnIndex("MyState")));
        model.setAttachments(cursor.isNull(cursor.getColumnIndex("Attachments")) ? null : cursor.getInt(cursor.getColumnIndex("Attachments")));

        model.setAPAccount_ID(cursor.getString(cursor.getColumnIndex("APAccount_ID")));

        model.setLastUpdatedByID(cursor.getString(cursor.getColumnIndex("LastUpdatedByID")));
        model.setAPAccountID(cursor.getString(cursor.getColumnIndex("APAccountID")));
        model.setAccountName(cursor.getString(cursor.getColumnIndex("AccountName")));
        model.setDisplayAPAccount(cursor.getString(cursor.getColumnIndex("DisplayAPAccount")));
        model.setSecurityProfile(cursor.getString(cursor.getColumnIndex("SecurityProfile")));
        model.setManager_ID(cursor.getString(cursor.getColumnIndex("Manager_ID")));
        model.setManagerID(cursor.getString(cursor.getColumnIndex("ManagerID")));
        model.setManagerFullName(cursor.getString(cursor.getColumnIndex("ManagerFullName")));
        model.setTitle(cursor.getString(cursor.getColumnIndex("Title")));
        model.setLastName(cursor.getString(cursor.getColumnIndex("LastName")));
        model.setMiddleInitials(cursor.getString(cursor.getColumnIndex("MiddleInitials")));
        model.setFirstName(cursor.getString(cursor.getColumnIndex("FirstName")));
        // IsSub and HasImage also use the boolean mapping, where only the value 1 reads as true.
        model.setIsSub(cursor.isNull(cursor.getColumnIndex("IsSub")) ? null : (cursor.getInt(cursor.getColumnIndex("IsSub")) == 1) ? true : false);
        model.setHasImage(cursor.isNull(cursor.getColumnIndex("HasImage")) ? null : (cursor.getInt(cursor.getColumnIndex("HasImage")) == 1) ? true : false);
        return model;
    }

    /**
     * Converts every row of the cursor into an EmployeeModel and closes the cursor
     */
    public static EmployeeModel[] arrayFromCursor(Context context, Cursor cursor) {
        // The array is sized from the row count, so an empty cursor gives a zero-length array and
        // the loop does not run. The cursor is reset to the first row whatever its position was
        // before.
        EmployeeModel[] models = new EmployeeModel[cursor.getCount()];
        cursor.moveToFirst();

        // Each pass maps the current row, so every element also triggers the address and group
        // queries in intoModel.
        for (int i = 0; i < cursor.getCount(); i++) {
            models[i] = EmployeeCRUD.intoModel(context, cursor);
            // moveToNext returns false only after the last row, so this exit and the counter limit
            // end the loop at the same point.
            if (!cursor.moveToNext())
                break;
        }
        // The cursor is closed here, so the caller must not use it after this call.
        cursor.close();
        return models;
    }

    /**
     * Returns the local GUID of all the employees added to local db
     */
    public static ArrayList<String> getLocalGUIDSet(Context context, String whereClause, String keys[]) {
        // whereClause and keys go to the query unchanged, so passing null for both returns the
        // GUID of every employee row.
        ArrayList<String> guidSet = new ArrayList<String>();
        Cursor cursor = context.getContentResolver().query(EmployeeProviderContract.EmployeeProv.CONTENT_URI,
                new String[]{"Employee_ID"}, whereClause,
                keys, null);
        // A null or empty cursor leaves the list empty.
        if (cursor != null && (cursor.getCount() > 0)) {
            if (cursor.moveToFirst()) {
                do {
                    //Add the employee GUID to the List
                    guidSet.add(cursor.getString(cursor.getColumnIndex("Employee_ID")));
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return guidSet;
    }

    /**
     * mAdapterId is used as the employee's SQLite _id. The map's key is each communication's
     * Communication_ID, and its value holds the formatted number at index 0 and the type
     * description at index 1. An unknown id gives an empty map.
     */
    public static HashMap<String, ArrayList<String>> getDialableNumbers(long mAdapterId, Context mContext) {
        ArrayList<AddressModel> addresses = new ArrayList<>();
        HashMap<String, ArrayList<String>> numbersMap = new HashMap<String, ArrayList<String>>();
        EmployeeModel employeeModel = get(mContext, mAdapterId);
        if (employeeModel != null) {
            List<AddressModel> employeeAddresses = employeeModel.getAddresses();
            // Copying the addresses into a local list means only one emptiness check is needed
            // before the loop.
            if (employeeAddresses != null && !employeeAddresses.isEmpty()) {
                addresses.addAll(employeeAddresses);
            }
            if (!addresses.isEmpty()) {
                for (AddressModel addressModel : addresses) {
                    List<CommunicationModel> communications = addressModel.getCommunications();
                    if ((communications != null) && (!communications.isEmpty())) {
                        for (CommunicationModel communication : communications) {
                            // Communications with no type are skipped, because the system type ID
                            // is needed to tell whether they hold phone numbers.
                            if (communication.getCommunicationType() != null) {
                                int communicationsTypeID = communication.getCommunicationType().getSystemTypeID();
                                // Only values whose system type ID equals the Home, Mobile or
                                // Phone code are kept, and null values are skipped.
                                if (communication.getValue() != null && (communicationsTypeID == Enums.CommunicationType.Home.getCode() || communicationsTypeID == Enums.CommunicationType.Mobile.getCode() || communicationsTypeID == Enums.CommunicationType.Phone.getCode())) {
                                    String formattedPhoneNumber = PhoneNumberUtils.formatNumber(communication.getValue());
                                    // The list has capacity 2 and is filled by position, so
                                    // callers must read the number at 0 and the description at 1.
                                    ArrayList<String> value = new ArrayList<>(2);
                                    value.add(0, formattedPhoneNumber);
                                    value.add(1, communication.getCommunicationType().getDescription());
                                    // A repeated Communication_ID replaces the earlier entry, so
                                    // the map keeps the last value seen for that key.
                                    numbersMap.put(communication.getCommunication_ID(), value);
                                }
                            }
                        }
                    }
                }
            }
        }
        return numbersMap;
    }

    /**
     * Loads the employee by SQLite _id and collects the raw values of communications whose system
     * type ID equals the Email code. Values are kept in address order and then communication
     * order, without formatting. Duplicates are kept, and an unknown id gives an empty list.
     */
    public static ArrayList<String> getEmails(long mAdapterId, Context mContext) {
        ArrayList<AddressModel> addresses = new ArrayList<>();
        ArrayList<String> eMails = new ArrayList<String>();
        EmployeeModel employeeModel = get(mContext, mAdapterId);
        if (employeeModel != null) {
            List<AddressModel> employeeAddresses = employeeModel.getAddresses();
            if (employeeAddresses != null) {
                addresses.addAll(employeeAddresses);
            }
            if (!addresses.isEmpty()) {
                for (AddressModel addressModel : addresses) {
                    List<CommunicationModel> communications = addressModel.getCommunications();
                    if ((communications != null) && (!communications.isEmpty())) {
                        for (CommunicationModel communication : communications) {
                            if (communication.getCommunicationType() != null) {
                                int communicationsTypeID = communication.getCommunicationType().getSystemTypeID();
                                // A null value is skipped even when the type matches, so every
                                // element added is non-null.
                                if (communication.getValue() != null && (communicationsTypeID == Enums.CommunicationType.Email.getCode())) {
                                    eMails.add(communication.getValue());
                                }
                            }
                        }
                    }
                }
            }
        }
        return eMails;
    }

    /**
     * Loads the employee by SQLite _id and builds one string per address, in the order the
     * addresses are stored. An unknown id or an employee with no addresses gives an empty list.
     */
    public static ArrayList<String> getStreetAddress(long mAdapterId, Context mContext) {
        ArrayList<AddressModel> addresses = new ArrayList<AddressModel>();
        ArrayList<String> streetAddress = new ArrayList<String>();
        EmployeeModel employeeModel = get(mContext, mAdapterId);
        if (employeeModel != null) {
            List<AddressModel> employeeAddresses = employeeModel.getAddresses();
            if (employeeAddresses != null) {
                addresses.addAll(employeeAddresses);
            }
            if (!addresses.isEmpty()) {
                for (AddressModel addressModel : addresses) {
                    // Joins street1, street2, state and zip, skipping null fields. Example: "12
                    // Main St", null, "CA" and "90001" give "12 Main St, CA, 90001". When zip is
                    // null the text ends with ", ", as in "12 Main St, CA, ".
                    String formattedAddress = "";
                    String street1 = addressModel.getStreet1();
                    // Only null is skipped, so an empty street1 still adds a ", " separator.
                    if (null != street1) {
                        formattedAddress += street1 + ", ";
                    }
                    String street2 = addressModel.getStreet2();
                    if (null != street2) {
                        formattedAddress += street2 + ", ";
                    }
                    String state = addressModel.getState();
                    if (null != state) {
                        formattedAddress += state + ", ";
                    }
                    String zip = addressModel.getZip();
                    if (null != zip) {
                        formattedAddress += zip;
                    }
                    // An address with all four fields null still adds an empty string, so the list
                    // has one entry for each address.
                    streetAddress.add(formattedAddress);
                }
            }
        }
        return streetAddress;
    }
}
