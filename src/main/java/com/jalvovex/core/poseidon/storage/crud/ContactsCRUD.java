/*
 * Reads and writes contact rows through the contact content provider and maps them to and from
 * ContactModel objects, with one join query that goes straight to the local SQLite file. Writes
 * are wrapped as ContentProviderOperation batches, and batch failures are printed and turned into
 * 0, null or false instead of being thrown. Turning a row into a model also loads its addresses
 * from AddressCRUD, so every read pulls in address rows as well. Inserts and updates cascade the
 * same way: after the contact row is written, its addresses go through AddressCRUD and, when both
 * entity fields are set, a contact-to-entity link is added. The lookup helpers at the end reload a
 * contact by row _id and pull phone numbers, e-mail values, coordinates or street lines from its
 * addresses.
 */
package com.jalvovex.core.poseidon.storage.crud;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.database.sqlite.SQLiteQueryBuilder;
import android.location.Location;
import android.net.Uri;
import android.os.RemoteException;

import com.jalvovex.core.global.Enums;
import com.jalvovex.core.global.PhoneNumberUtils;
import com.jalvovex.core.model.AddressModel;
import com.jalvovex.core.model.CommunicationModel;
import com.jalvovex.core.model.ContactModel;
import com.jalvovex.core.poseidon.storage.GalaxyLocalDatabaseOpenHelper;
import com.jalvovex.core.poseidon.sync.contact.ContactProviderContract.ContactProv;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Manages db access for Contacts
 *
 */
public class ContactsCRUD {

    /**
     * Find a single object with the specified ID
     *
     * @param context Context where this is being called
     * @param id_     unique ID to search for
     * @return model populated with the requested object or null if none was found.
     */
    public static ContactModel get(Context context, long id_) {
        // Matches on the provider's integer row key _id, not on the Contact_ID text, and only the
        // first matching row becomes a model.
        Cursor cursor = context.getContentResolver().query(
                ContactProv.CONTENT_URI,
                null, "_id = ? ",
                new String[]{Long.toString(id_)}, null);
        // A null cursor or zero rows yields null, and the cursor has to be moved onto the first
        // row before fromCursor reads columns from it.
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            ContactModel contactModel = fromCursor(context, cursor);
            cursor.close();
            return contactModel;
        }
        return null;
    }

    /**
     * Find a single object with the specified ID
     *
     * @param context Context where this is being called
     * @param id_     unique ID to search for
     * @return model populated with the requested object or null if none was found.
     */
    public static ContactModel get(Context context, String id_) {
        // Works like the long overload but is keyed on the Contact_ID text column, which is also
        // how update and remove(String) address a contact.
        Cursor cursor = context.getContentResolver().query(
                ContactProv.CONTENT_URI,
                null, "Contact_ID = ? ",
                new String[]{id_}, null);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            ContactModel contactModel = fromCursor(context, cursor);
            cursor.close();
            return contactModel;
        }
        return null;
    }

    /**
     * Returns an open cursor over every contact row with all columns, placed on the first row when
     * one exists. The caller owns it and must close it.
     */
    public static Cursor getAllCursor(Context context, String sortBy, String sortOrder) {
        Cursor resultCursor;
        // Sorting applies only when both arguments are given. For example, sortBy "LastName" and
        // sortOrder "DESC" become the order text "LastName DESC", and a null in either one leaves
        // the provider's default order.
        if (sortBy == null || sortOrder == null) {
            resultCursor = context.getContentResolver().query(
                    ContactProv.CONTENT_URI,
                    null,
                    null,
                    null,
                    null
            );
        } else {
            resultCursor = context.getContentResolver().query(
                    ContactProv.CONTENT_URI,
                    null,
                    null,
                    null,
                    sortBy + " " + sortOrder
            );
        }
        if (resultCursor != null) {
            resultCursor.moveToFirst();
        }
        return resultCursor;
    }

    /**
     * Deletes each model by its Contact_ID and adds up the per-row counts, and null or empty input
     * returns 0. Each removal runs as its own batch, so rows removed before a failing one stay
     * removed.
     */
    public static int removeAllModels(Context context, List<ContactModel> models) {
        int numberRemoved = 0;
        if (models == null || models.size() == 0) {
            return 0;
        }
        for (ContactModel cModel : models) {
            int result = remove(context, cModel.getContact_ID());
            numberRemoved += result;
        }
        return numberRemoved;
    }

    /**
     * Loads all contacts for an entity
     *
     * @param context          Context where this is being called
     * @param parent_entity_id unique ID of the Parent
     */
    public static List<ContactModel> getAllContactsForParent(Context context, String parent_entity_id) {
        // Joins each contact to its link rows on Contact_ID = contact__id and keeps the rows whose
        // entity_id matches. A contact with two link rows for the same entity would therefore come
        // back twice.
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        // This query opens the database file directly through the open helper, with version 33,
        // rather than going through the content provider that the other methods use.
        queryBuilder.setTables(
                "Contacts INNER JOIN contact_to_entity ON Contacts.[Contact_ID] = contact_to_entity.contact__id"
        );
        // Only the Contacts columns are projected, so the rows have the same shape, including _id,
        // that intoModel reads.
        String[] projections = {"Contacts.* "};
        // arrayFromCursor reads and closes the join cursor. With no matches it yields an empty
        // array, so the caller gets an empty list.
        ContactModel[] contactModels = arrayFromCursor(context, queryBuilder.query(
                new GalaxyLocalDatabaseOpenHelper(
                        context, "GalaxyMobileDatabase.db", null,
                        33).getReadableDatabase(),
                projections,
                "contact_to_entity.[entity_id] = ? ",
                new String[]{parent_entity_id},
                null,
                null,
                null
        ));
        if(contactModels != null) {
            // Arrays.asList gives a fixed-size list backed by the array, so callers cannot add or
            // remove entries.
            return Arrays.asList(contactModels);
        }
        return null;
    }

    /**
     * Removes a single object by ID
     *
     * @param context      Context where this is being called
     * @param contactModel Contact_ID of the contact to remove from persistent store.
     * @return The number of records removed.  0 on error
     */
    public static int remove(Context context, String contactModel) {
        // Turns the Contact_ID into the row _id through getSqlite_ID to build the item URI, and
        // also limits the delete with a Contact_ID selection.
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        // withExpectedCount(1) makes applyBatch throw OperationApplicationException when the
        // delete touches anything other than exactly one row, and this method reports that case as
        // 0.
        ContentProviderOperation removeContact = ContentProviderOperation.
                newDelete(ContactProv.makeURI(getSqlite_ID(context, contactModel)))
                .withExpectedCount(1)
                .withYieldAllowed(true)
                .withSelection("Contact_ID = ? ", new String[]{contactModel})
                .build();
        operations.add(removeContact);
        try {
            // The batch holds a single operation, so result [0] carries its deleted-row count.
            return context.getContentResolver().applyBatch("com.jalvovex.core.provider.ContactProvider", operations)[0].count;
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }
        return 0;
    }


    /**
     * Deletes by the provider row _id, in both the item URI and the selection. Because exactly one
     * row is expected, it returns 1 on success and 0 when the row is missing or the batch fails.
     */
    public static int remove(Context context, Long id_) {
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        ContentProviderOperation removeContact = ContentProviderOperation.
                newDelete(ContactProv.makeURI(id_))
                .withExpectedCount(1)
                .withYieldAllowed(true)
                .withSelection("_id = ? ", new String[]{String.valueOf(id_)})
                .build();
        operations.add(removeContact);
        try {
            return context.getContentResolver().applyBatch("com.jalvovex.core.provider.ContactProvider", operations)[0].count;
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }
        return 0;
    }


    /**
     * Deletes through the table URI with no expected count, so any number of rows, including zero,
     * counts as success and that number is returned.
     */
    public static int removeAll(Context context) {
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        ContentProviderOperation removeContact = ContentProviderOperation.
                newDelete(ContactProv.CONTENT_URI)
                .withYieldAllowed(true)
                .build();
        operations.add(removeContact);
        try {
            return context.getContentResolver().applyBatch("com.jalvovex.core.provider.ContactProvider", operations)[0].count;
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Sets one column on the row with the given _id and returns that row's URI. It returns null
     * when the batch fails, including when the update does not touch exactly one row.
     */
    public static Uri updateColumn(Context context, String column, Object newValue, Long id_) {
        Uri itemUri = ContactProv.makeURI(id_);
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        ContentProviderOperation updateContact = ContentProviderOperation.
                newUpdate(itemUri)
                .withExpectedCount(1)
                .withYieldAllowed(true)
                .withValue(column, newValue)
                .withSelection("_id = ? ", new String[]{String.valueOf(id_)})
                .build();
        operations.add(updateContact);
        try {
            context.getContentResolver().applyBatch("com.jalvovex.core.provider.ContactProvider", operations);
            return itemUri;
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Writes the scalar contact columns, then reconciles the stored addresses against
     * model.getAddress(), then adds an entity link. It returns false only when the contact update
     * batch fails.
     */
    public static boolean update(Context context, ContactModel model) {
        ContentValues reqItemToContentValues = intoContentValues(model);
        // Dropping keys whose value is null leaves those columns as they are in the row instead of
        // overwriting them with null. For example, a model with only Contact_ID and FirstName set
        // updates just those two columns.
        Iterator it = reqItemToContentValues.keySet().iterator();
        while (it.hasNext()) { // parse and remove mapped null values
            String key = (String) it.next();
            if (reqItemToContentValues.get(key) == null) {
                it.remove();
            }
        }
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        // Targets the table URI with a Contact_ID selection. The expected count of one turns a
        // missing contact into OperationApplicationException, and so into false, before any
        // address work starts.
        ContentProviderOperation updateContact = ContentProviderOperation.
                newUpdate(ContactProv.CONTENT_URI)
                .withExpectedCount(1)
                .withYieldAllowed(true)
                .withValues(reqItemToContentValues)
                .withSelection("Contact_ID = ? ", new String[]{model.getContact_ID()})
                .build();
        operations.add(updateContact);
        try {
            context.getContentResolver().applyBatch("com.jalvovex.core.provider.ContactProvider", operations);
            /** ===========================================================================
             DO THE MEAT
             =========================================================================== */

            List<AddressModel> addressModelList = model.getAddress();
            // Reloads the contact that was just updated, so its address list shows what the
            // database holds now, for comparison with the incoming list.
            List<AddressModel> contactAddress = ContactsCRUD.get(context, model.getContact_ID()).getAddress();
            List<String> acsLocalDatabaseIdentity = new ArrayList<>();
            /**
             * Collect the IDs of the addresses currently stored in the db.
             */
            if (contactAddress != null) {
                for (AddressModel a : contactAddress) {
                    acsLocalDatabaseIdentity.add(a.getAddress_ID());
                }
                /**
                 * Seems we got addresses in db and at the moment, our return list is
                 * null, so we should delete them
                 */
                if (addressModelList == null) {
                    for (String add_id : acsLocalDatabaseIdentity) {
                        AddressCRUD.remove(context, add_id);
                    }
                }
                /**
                 * Lets update if you must, insert if you must too.
                 */
                if (addressModelList != null) {
                    // Each incoming address is updated when its Address_ID is already stored and
                    // inserted otherwise. Stored addresses missing from a non-null incoming list
                    // are deleted.
                    List<String> incomingIdentity = new ArrayList<>();
                    // Example: with stored addresses A and B and incoming B and C, B is updated, C
                    // is inserted and A is then deleted.
                    for (AddressModel addressModel : addressModelList) {
                        incomingIdentity.add(addressModel.getAddress_ID());
                        if (acsLocalDatabaseIdentity.contains(addressModel.getAddress_ID())) {
                            AddressCRUD.update(context, addressModel);
                        } else {
                            AddressCRUD.insert(context, addressModel);
                        }
                    }
                    for (String add_id : acsLocalDatabaseIdentity) {
                        if (!incomingIdentity.contains(add_id)) {
                            AddressCRUD.remove(context, add_id);
                        }
                    }
                }
            } else {
                /**
                 * We have no address, so we can insert if we want to
                 */
                if (addressModelList != null && !addressModelList.isEmpty()) {
                    // With nothing stored, an empty incoming list is skipped and a non-empty one
                    // is inserted in one bulk call.
                    AddressCRUD.insertBulk(context, addressModelList);
                }
            }
            /** ===========================================================================
             DONE THE MEAT
             =========================================================================== */
            if (model.Entity_ID != null && model.EntityType != null) {
                ContactToEntityCURD.insert(context, model.getContact_ID(), model.Entity_ID, model.EntityType);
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
     * Inserts the contact row, then its addresses, then the entity link, then calls
     * insertIntoSystem. It returns the new row's URI, or null for a null model or a failed contact
     * batch.
     */
    public static Uri insert(Context context, ContactModel model) {
        if (model == null) {
            return null;
        }
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        ContentProviderOperation insertContacts = ContentProviderOperation
                .newInsert(ContactProv.CONTENT_URI)
                .withYieldAllowed(true)
                .withValues(intoContentValues(model))
                .build();
        operations.add(insertContacts);
        try {
            ContentProviderResult[] results = context.getContentResolver().
                    applyBatch("com.jalvovex.core.provider.ContactProvider", operations);
            // Addresses are written only after the contact batch succeeds. If applyBatch throws,
            // none of the later steps run.
            AddressCRUD.insertBulk(context, model.getAddress());


            if (model.Entity_ID != null && model.EntityType != null) {
                ContactToEntityCURD.insert(context, model.getContact_ID(), model.Entity_ID, model.EntityType);
            }

            insertIntoSystem(context, model);

            return results[0].uri;
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * All contact rows go into one batch, so the results line up with the models by index; for
     * example, three models give three URIs in the same order. Null input or a failed batch
     * returns null, and then no addresses or links are written, because those follow-up writes run
     * only after the whole batch succeeds.
     */
    public static ArrayList<Uri> insertBulk(Context context, List<ContactModel> models) {
        if (models == null) {
            return null;
        }
        ArrayList<Uri> uriArrayList = new ArrayList<>();
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        for (ContactModel contactModel : models) {
            ContentProviderOperation insertOpt = ContentProviderOperation
                    .newInsert(ContactProv.CONTENT_URI)
                    .withYieldAllowed(true)
                    .withValues(intoContentValues(contactModel))
                    .build();
            operations.add(insertOpt);
        }
        try {
            ContentProviderResult[] results = context.getContentResolver().
                    applyBatch("com.jalvovex.core.provider.ContactProvider", operations);
            for (ContentProviderResult ppr : results) {
                uriArrayList.add(ppr.uri);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        } catch (OperationApplicationException e) {
            e.printStackTrace();
            return null;
        }

        for (ContactModel contactModel : models) {
            AddressCRUD.insertBulk(context, contactModel.getAddress());
            if (contactModel.Entity_ID != null && contactModel.EntityType != null) {
                ContactToEntityCURD.insert(context, contactModel.getContact_ID(), contactModel.Entity_ID, contactModel.EntityType);
            }

            insertIntoSystem(context, contactModel);
        }

        return uriArrayList;
    }

    private static void insertIntoSystem(Context context, ContactModel contactModel) {
    }

    /**
     * Maps model fields to column names for inserts and updates. Every column is put even when its
     * value is null, and update strips those nulls afterwards. _id is not included.
     */
    private static ContentValues intoContentValues(ContactModel model) {

        ContentValues tContentValues = new ContentValues();
        tContentValues.put("Contact_ID", model.getContact_ID());
        tContentValues.put("Company", model.getCompany());
        tContentValues.put("ContactID", model.getContactID());
        tContentValues.put("CreatedOn", model.getCreatedOn());
        tContentValues.put("CreatedBy_ID", model.getCreatedBy_ID());
        tContentValues.put("Department", model.getDepartment());
        tContentValues.put("FirstName", model.getFirstName());
        tContentValues.put("IsMainContact", model.getMainContact());
        tContentValues.put("LastName", model.getLastName());
        tContentValues.put("LastUpdated", model.getLastUpdated());
        tContentValues.put("LastUpdatedBy_ID", model.getLastUpdatedBy_ID());
        tContentValues.put("Memo", model.getMemo());
        tContentValues.put("MiddleInitials", model.getMiddleInitials());
        tContentValues.put("MyState", model.getMyState());
        tContentValues.put("RecordTimeStamp", model.getRecordTimeStamp());
        tContentValues.put("RetrievalTimeStamp", model.getRetrievalTimeStamp());
        tContentValues.put("Salutation", model.getSalutation());
        tContentValues.put("IsEmergencyContact", model.getEmergencyContact());
        tContentValues.put("Title", model.getTitle());
        tContentValues.put("Status", model.getStatus());

        return tContentValues;
    }

    /**
     * Returns the provider row _id for a Contact_ID, or null when no row matches. Only the first
     * match is read.
     */
    public static Long getSqlite_ID(Context context, String contactID) {
        Cursor cursor = context.getContentResolver().query(
                ContactProv.CONTENT_URI,
                new String[]{"_id"
                }, "Contact_ID = ? ",
                new String[]{contactID}, null);
        if (cursor != null && cursor.moveToFirst()) {
            long tID = cursor.getLong(cursor.getColumnIndex("_id"));
            cursor.close();
            return tID;
        } else {
            return null;
        }
    }

    /**
     * The cursor must already sit on a row, and a null cursor gives null rather than an exception.
     */
    public static ContactModel fromCursor(Context context, Cursor cursor) {
        return cursor != null ? intoModel(context, cursor) : null;
    }

    /**
     * Reads the current row without moving or closing the cursor, so the caller controls
     * iteration. Each model also triggers an AddressCRUD query keyed on the row's Contact_ID to
     * fill in its addresses.
     */
    private static ContactModel intoModel(Context context, Cursor cursor) {
        ContactModel contactModel = new ContactModel();
        contactModel.set_id(cursor.getLong(cursor.getColumnIndex("_id")));
        contactModel.setContact_ID(cursor.getString(cursor.getColumnIndex("Contact_ID")));
        contactModel.setCompany(cursor.getString(cursor.getColumnIndex("Company")));
        contactModel.setContactID(cursor.getString(cursor.getColumnIndex("ContactID")));
        contactModel.setCreatedOn(cursor.getString(cursor.getColumnIndex("CreatedOn")));
        contactModel.setCreatedBy_ID(cursor.getString(cursor.getColumnIndex("CreatedBy_ID")));
        contactModel.setDepartment(cursor.getString(cursor.getColumnIndex("Department")));
        contactModel.setFirstName(cursor.getString(cursor.getColumnIndex("FirstName")));
        // Both flags take three states: null when the column is NULL, true only for 1, and false
        // for any other number, such as 0 or 2.
        contactModel.setMainContact(cursor.isNull(cursor.getColumnIndex("IsMainContact")) ?
                null : cursor.getInt(cursor.getColumnIndex("IsMainContact")) == 1);
        contactModel.setEmergencyContact(cursor.isNull(cursor.getColumnIndex("IsEmergencyContact")) ?
                null : cursor.getInt(cursor.getColumnIndex("IsEmergencyContact")) == 1);
        contactModel.setLastName(cursor.getString(cursor.getColumnIndex("LastName")));
        contactModel.setLastUpdated(cursor.getString(cursor.getColumnIndex("LastUpdated")));
        contactModel.setLastUpdatedBy_ID(cursor.getString(cursor.getColumnIndex("LastUpdatedBy_ID")));
        contactModel.setMemo(cursor.getString(cursor.getColumnIndex("Memo")));
        contactModel.setMiddleInitials(cursor.getString(cursor.getColumnIndex("MiddleInitials")));
        // MyState stays null when the column is NULL instead of being read as a number.
        contactModel.setMyState(cursor.isNull(cursor.getColumnIndex("MyState")) ?
                null : cursor.getInt(cursor.getColumnIndex("MyState")));
        contactModel.setRecordTimeStamp(cursor.getString(cursor.getColumnIndex("RecordTimeStamp")));
        contactModel.setRetrievalTimeStamp(cursor.getString(cursor.getColumnIndex("RetrievalTimeStamp")));
        contactModel.setSalutation(cursor.getString(cursor.getColumnIndex("Salutation")));
        contactModel.setTitle(cursor.getString(cursor.getColumnIndex("Title")));
        contactModel.setStatus(cursor.getInt(cursor.getColumnIndex("Status")));
        contactModel.setAddress(AddressCRUD.getAllWithParentEntity_ID(context, cursor.getString(cursor.getColumnIndex("Contact_ID")), true));

        return contactModel;
    }


    /**
     * Builds one model per row, starting from the first row, and closes the cursor before
     * returning, so callers must not reuse it. An empty cursor gives a zero-length array.
     */
    public static ContactModel[] arrayFromCursor(Context myContext, Cursor cursor) {
        ContactModel[] models = new ContactModel[cursor.getCount()];
        cursor.moveToFirst();
        for (int i = 0; i < cursor.getCount(); i++) {
            models[i] = ContactsCRUD.intoModel(myContext, cursor);
            // Stops early if the cursor cannot advance, so no read happens past the last row.
            if (!cursor.moveToNext()) {
                break;
            }
        }
        cursor.close();
        return models;
    }

    /**
     * Returns the dialable numbers of the contact with the given row _id, keyed by
     * Communication_ID. Each value is a two-entry list: the formatted number, then the type
     * description. An unknown contact, or one without addresses, yields an empty map.
     */
    public static HashMap<String, ArrayList<String>> getDialableNumbers(long contactId, Context mContext) {
        ArrayList<AddressModel> addresses = new ArrayList<>();
        HashMap<String, ArrayList<String>> temp = new HashMap<>();
        ContactModel model = ContactsCRUD.get(mContext, contactId);
        if (model != null) {
            List<AddressModel> list = model.getAddress();
            if (list != null && !list.isEmpty()) {
                addresses.addAll(list);
            }
            if (!addresses.isEmpty()) {
                for (AddressModel addressModel : addresses) {
                    List<CommunicationModel> communicationModels = addressModel.getCommunications();
                    if (communicationModels != null && !communicationModels.isEmpty()) {
                        for (CommunicationModel communicationModel : communicationModels) {
                            int systemTypeID = communicationModel.getCommunicationType().getSystemTypeID();
                            if (communicationModel.getValue() != null) {
                                // Only the Home, Mobile and Phone types count, entries whose state
                                // maps to Deleted are skipped, and a null value is skipped before
                                // formatting.
                                if (systemTypeID == Enums.CommunicationType.Home.getCode() ||
                                        systemTypeID == Enums.CommunicationType.Mobile.getCode() ||
                                        systemTypeID == Enums.CommunicationType.Phone.getCode()) {
                                    if (Enums.MyState.fromCode(communicationModel.getMyState()) != Enums.MyState.Deleted) {
                                        ArrayList<String> values = new ArrayList<>(2);
                                        values.add(0, PhoneNumberUtils.formatNumber(communicationModel.getValue()));
                                        values.add(1, communicationModel.getCommunicationType().getDescription());
                                        // A repeated Communication_ID replaces the earlier entry,
                                        // since the map keeps one value per key.
                                        temp.put(communicationModel.getCommunication_ID(), values);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return temp;
    }

    /**
     * Collects the value of every Email-type communication across the contact's addresses, in
     * address order. Values are added as stored, including null.
     */
    public static ArrayList<String> getEmailAddresses(long contactId, Context mContext) {
        ArrayList<AddressModel> addresses = new ArrayList<>();
        ArrayList<String> temp = new ArrayList<>();
        ContactModel model = ContactsCRUD.get(mContext, contactId);
        if (model != null) {
            List<AddressModel> list = model.getAddress();
            if (list != null && !list.isEmpty()) {
                addresses.addAll(list);
            }
            if (!addresses.isEmpty()) {
                for (AddressModel addressModel : addresses) {
                    List<CommunicationModel> communicationModels = addressModel.getCommunications();
                    if (communicationModels != null && !communicationModels.isEmpty()) {
                        for (CommunicationModel communicationModel : communicationModels) {
                            if (communicationModel.getCommunicationType().getSystemTypeID() == Enums.CommunicationType.Email.getCode()) {
                                temp.add(communicationModel.getValue());
                            }
                        }
                    }
                }
            }
        }
        return temp;
    }

    /**
     * Builds one Location for each address that has both latitude and longitude, and skips
     * addresses missing either one. An unknown contact gives an empty list.
     */
    public static ArrayList<Location> getLocations(long contactId, Context mContext) {
        ArrayList<Location> temp = new ArrayList<>();
        ContactModel model = ContactsCRUD.get(mContext, contactId);
        if (model != null) {
            List<AddressModel> list = model.getAddress();
            if (list != null && !list.isEmpty()) {
                for (AddressModel a : list) {
                    if (a.getLongitude() != null && a.getLatitude() != null) {
                        // The provider name passed here only labels the Location. Only latitude
                        // and longitude are set on it.
                        android.location.Location d = new android.location.Location("com.jalvovex.core");
                        d.setLatitude(a.getLatitude());
                        d.setLongitude(a.getLongitude());
                        temp.add(d);
                    }
                }
            }
        }
        return temp;
    }

    /**
     * Joins Street1, Street2 and State, each followed by ", ", and then Zip. For example, Street1
     * "A", Street2 null, State "B" and Zip "C" give "A, B, C".
     */
    public static ArrayList<String> getStreetAddress(long contactId, Context mContext) {
        ArrayList<AddressModel> location = new ArrayList<>();
        ArrayList<String> temp = new ArrayList<>();
        ContactModel model = ContactsCRUD.get(mContext, contactId);
        if (model != null) {
            List<AddressModel> list = model.getAddress();
            if (list != null) {
                location.addAll(list);
            }
            if (!location.isEmpty()) {
                for (AddressModel a : location) {
                    String streetAddress = "";
                    if (a.getStreet1() != null) {
                        streetAddress = a.getStreet1();
                        streetAddress += ", ";
                    }
                    if (a.getStreet2() != null) {
                        streetAddress += a.getStreet2();
                        streetAddress += ", ";
                    }
                    if (a.getState() != null) {
                        streetAddress += a.getState();
                        streetAddress += ", ";
                    }
                    // An address is added only when Zip is set, so one without Zip is dropped even
                    // if its street parts exist.
                    if (a.getZip() != null) {
                        streetAddress += a.getZip();
                        temp.add(streetAddress);
                    }
                }
            }
        }
        return temp;
    }

}
