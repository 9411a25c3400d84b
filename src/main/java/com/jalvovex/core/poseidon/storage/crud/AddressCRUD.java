/*
 * Converts address rows of a content provider to AddressModel objects and back, and keeps each
 * address's communication records in step through CommunicationCRUD. Reads query the provider's
 * content URI and turn each row into a model with intoModel, which also loads that address's
 * communications. Writes build one ContentProviderOperation, or a list of them, and apply it with
 * applyBatch on the provider authority; a RemoteException or OperationApplicationException is
 * printed and turned into 0, null or false. Inserts and updates write the address row first and
 * then its communications in separate CommunicationCRUD calls. Formatting helpers build multi-line
 * address text with a configurable ZIP mask and pull phone numbers and emails out of an address's
 * communications.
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
import com.jalvovex.core.global.Utils;
import com.jalvovex.core.global.customlabels.LabelStore;
import com.jalvovex.core.model.AddressModel;
import com.jalvovex.core.model.CommunicationModel;
import com.jalvovex.core.poseidon.sync.address.AddressProviderContract;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * All members are static and the class holds no state, so every call works only through the
 * Context's ContentResolver.
 */
public class AddressCRUD {

    /**
     * Looks up a row by its SQLite row id, converts the first match with fromCursor and closes the
     * cursor; it returns null when the query gives no cursor or no rows.
     */
    public static AddressModel get(Context context, long _id){
        Cursor c = context.getContentResolver().query(AddressProviderContract.AddressProv.CONTENT_URI, null,
                "_id = ? ",
                new String[]{Long.toString(_id)}, null);
        // The row id is unique, so at most one row can match and only the first one is read.
        if(c!=null && c.getCount() > 0) {
            c.moveToFirst();
            AddressModel address = fromCursor(context, c);
            c.close();
            return address;
        }
        return null;
    }

    /**
     * Same lookup as the row-id version, but matches on the Address_ID column and reads only the
     * first matching row.
     */
    public static AddressModel get(Context context, String address_ID){
        Cursor c = context.getContentResolver().query(AddressProviderContract.AddressProv.CONTENT_URI, null,
                "Address_ID = ? ",
                new String[]{address_ID}, null);
        if(c!=null && c.getCount() > 0) {
            c.moveToFirst();
            AddressModel address = fromCursor(context, c);
            c.close();
            return address;
        }
        return null;
    }

    /**
     * Runs a count(*) projection with the caller's selection, so the cursor holds one row with one
     * column; a null selection counts every address row.
     */
    public static int getCount(Context context, String selection, String[] selectionArgs) {
        Cursor c = context.getContentResolver().query(AddressProviderContract.AddressProv.CONTENT_URI, new String[]{"count(*) AS count"}, selection, selectionArgs,null);
        c.moveToFirst();
        int count = c.getInt(0);
        c.close();
        return count;
    }

    /**
     * Deletes the single row with the given Address_ID and returns the provider's deleted-row
     * count, or 0 when the batch fails.
     */
    public static int remove(Context context, String address_ID){

        ArrayList<ContentProviderOperation> batch = new ArrayList<ContentProviderOperation>();
        // withExpectedCount(1) makes applyBatch throw OperationApplicationException when the
        // delete affects any number of rows other than one, so deleting a missing ID ends in the
        // catch branch and returns 0.
        batch.add(ContentProviderOperation.newDelete(AddressProviderContract.AddressProv.CONTENT_URI)
                .withExpectedCount(1)
                .withYieldAllowed(true)
                .withSelection("Address_ID = ? ",
                        new String[]{address_ID})
                .build());
        try {
            ContentProviderResult[] results = context.getContentResolver()
                    .applyBatch("com.jalvovex.core.provider.AddressProvider", batch);
            // The batch holds one operation, so results[0] is the result of that delete.
            return results[0].count;

        } catch (RemoteException e1) {
            e1.printStackTrace();
            return 0;
        } catch (OperationApplicationException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Deletes every address owned by the given Entity_ID; with no expected count, zero or many
     * matching rows are both accepted, and the return value is how many were removed.
     */
    public static int removeForEntityID(Context context, String entity_ID){

        ArrayList<ContentProviderOperation> batch = new ArrayList<ContentProviderOperation>();
        batch.add(ContentProviderOperation.newDelete(AddressProviderContract.AddressProv.CONTENT_URI)
                .withYieldAllowed(true)
                .withSelection("Entity_ID = ? ",
                        new String[]{entity_ID})
                .build());
        try {
            ContentProviderResult[] results = context.getContentResolver()
                    .applyBatch("com.jalvovex.core.provider.AddressProvider", batch);
            return results[0].count;

        } catch (RemoteException e1) {
            e1.printStackTrace();
            return 0;
        } catch (OperationApplicationException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Deletes one row by SQLite row id, addressing it both through the row URI from makeURI and an
     * _id selection; it returns the deleted count, or 0 on failure.
     */
    public static int remove(Context context, Long sqlite_rowID){
        ArrayList<ContentProviderOperation> batch = new ArrayList<ContentProviderOperation>();
        // As with the Address_ID delete, the expected count of one turns a delete of zero rows
        // into OperationApplicationException and a 0 return.
        batch.add(ContentProviderOperation.newDelete(AddressProviderContract.AddressProv.makeURI(sqlite_rowID))
                .withExpectedCount(1)
                .withYieldAllowed(true).withSelection("_id = ? ", new String[]{String.valueOf(sqlite_rowID)})
                .build());
        try {
            ContentProviderResult[] results = context.getContentResolver()
                    .applyBatch("com.jalvovex.core.provider.AddressProvider", batch);
            return results[0].count;

        } catch (RemoteException e1) {
            e1.printStackTrace();
            return 0;
        } catch (OperationApplicationException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Writes one value into one column of the row with the given row id; newVal is passed as is to
     * withValue, so its type decides how the provider stores it.
     */
    public static Uri updateColumn(Context context, String column, Object newVal, Long sqliteRowID){
        Uri uri = AddressProviderContract.AddressProv.makeURI(sqliteRowID);
        ArrayList<ContentProviderOperation> batch = new ArrayList<ContentProviderOperation>();
        batch.add(ContentProviderOperation.newUpdate(uri)
                .withExpectedCount(1)
                .withYieldAllowed(true)
                .withValue(column, newVal)
                .withSelection("_id" + " = ? ",
                        new String[]{String.valueOf(sqliteRowID)}).build());
        try {
            context.getContentResolver().applyBatch(
                    "com.jalvovex.core.provider.AddressProvider", batch);
            // On success the row URI is returned, not a count, so a null return is the only sign
            // of failure.
            return uri;

        } catch (RemoteException e1) {
            e1.printStackTrace();
            return null;
        } catch (OperationApplicationException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Updates the address row whose Address_ID matches the model, then reconciles its
     * communications with what is stored; it returns true unless the address batch throws.
     */
    public static boolean update(Context context, AddressModel addressModel){

        ContentValues vals = intoContentValues(addressModel);

        // remove null values
        Iterator<String> itr = vals.keySet().iterator(); // this is the key-set of the CV
        // Dropping null entries means a null model field leaves its column as stored, so update
        // cannot clear a column to null; use updateColumn for that.
        while (itr.hasNext())
            if (vals.get(itr.next())==null) // the key's value is null
                itr.remove(); // remove it, so it is not applied

        ArrayList<ContentProviderOperation> batch = new ArrayList<ContentProviderOperation>();
        // The expected count of one makes the update fail, returning false before any
        // communication work, when no row or more than one row has this Address_ID.
        batch.add(ContentProviderOperation.newUpdate(AddressProviderContract.AddressProv.CONTENT_URI)
                .withExpectedCount(1)
                .withYieldAllowed(true)
                .withValues(vals)
                .withSelection("Address_ID = ? ",
                        new String[]{addressModel.getAddress_ID()}).build());
        try {
            context.getContentResolver()
                    .applyBatch("com.jalvovex.core.provider.AddressProvider", batch);

            // Updating the communications
            List<CommunicationModel> communications = addressModel.getCommunications();
            // The address is read back from the database because intoModel loads its stored
            // communications; their IDs decide below whether each incoming communication is
            // updated or inserted.
            AddressModel freshAddress = AddressCRUD.get(context, addressModel.getAddress_ID());
            List<CommunicationModel> existingComms = freshAddress.getCommunications();
            List<String> commIDs = new ArrayList<>();

            // A null stored list means nothing is stored for this address, so the else branch only
            // inserts the incoming communications in one bulk call, skipping an empty list.
            if (existingComms!=null) {
                for (CommunicationModel comm:existingComms) {
                    commIDs.add(comm.getCommunication_ID());
                }

                // A null incoming list removes every stored communication one by one by its ID.
                if (communications==null ) {
                    // remove all existing ones
                    for (String id: commIDs) {
                        CommunicationCRUD.remove(context, id);
                    }
                }

                // Each incoming communication whose ID is already stored is updated and any other
                // is inserted; stored communications missing from a non-null incoming list are
                // left in place.
                if (communications!=null) {
                    for (CommunicationModel comm:communications) {
                        if (commIDs.contains(comm.getCommunication_ID())) {
                            // update
                            CommunicationCRUD.update(context, comm);
                        } else {
                            // insert
                            CommunicationCRUD.insert(context, comm);
                        }
                    }
                }

            } else {
                // not in db
                if (communications!= null && !communications.isEmpty()) {
                    // insert
                    CommunicationCRUD.insertBulk(context, communications);
                }
            }
            // True is returned once the address batch has succeeded; the communication calls give
            // no result that is checked here.
            return true;

        } catch (RemoteException e1) {
            e1.printStackTrace();
            return false;
        } catch (OperationApplicationException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Inserts one address row and then all its communications; a null address returns null without
     * touching the provider, and success returns the URI the provider gives for the new row.
     */
    public static Uri insert(Context context, AddressModel address){
        if(address==null)
            return null;

        ArrayList<ContentProviderOperation> batch = new ArrayList<ContentProviderOperation>();
        // No expected count is set, since an insert yields a URI rather than an affected-row
        // count.
        batch.add(ContentProviderOperation.newInsert(AddressProviderContract.AddressProv.CONTENT_URI)
                .withYieldAllowed(true)
                .withValues(intoContentValues(address))
                .build());
        try {
            ContentProviderResult[] results = context.getContentResolver()
                    .applyBatch("com.jalvovex.core.provider.AddressProvider", batch);

            // insert communications into db
            CommunicationCRUD.insertBulk(context, address.getCommunications());

            // The communications are inserted before this return but only after the address batch
            // succeeded; a failed batch returns null with none inserted.
            return results[0].uri;

        } catch (RemoteException e1) {
            e1.printStackTrace();
            return null;
        } catch (OperationApplicationException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Inserts all addresses in one batch, so the returned URIs are in the same order as the input
     * list; an empty list gives an empty batch and an empty URI list.
     */
    public static ArrayList<Uri> insertBulk(Context context, List<AddressModel> addresses){
        if(addresses==null)
            return null;

        if(addresses==null) return null;

        ArrayList<ContentProviderOperation> batch = new ArrayList<ContentProviderOperation>();
        // Each address becomes one insert operation, so results line up one to one with addresses.
        for(AddressModel address:addresses)
            batch.add(ContentProviderOperation.newInsert(AddressProviderContract.AddressProv.CONTENT_URI)
                    .withYieldAllowed(true)
                    .withValues(intoContentValues(address))
                    .build());

        ArrayList<Uri> uris = new ArrayList<>();

        try {
            ContentProviderResult[] results = context.getContentResolver()
                    .applyBatch("com.jalvovex.core.provider.AddressProvider", batch);
            // On success every address has a result, so the URI list has as many entries as the
            // input list.
            for (ContentProviderResult result:results)
                uris.add(result.uri);

        } catch (RemoteException e1) {
            e1.printStackTrace();
            return null;
        } catch (OperationApplicationException e) {
            e.printStackTrace();
            return null;
        }

        // Communications are inserted only after the whole address batch succeeded, one bulk call
        // per address.
        for(AddressModel address:addresses)
            CommunicationCRUD.insertBulk(context, address.getCommunications());

        return uris;

    }

    /**
     * Returns the SQLite _id of the first row with the given Address_ID, or null when no row
     * matches.
     */
    public static Long getSqlite_ID(Context context, String address_ID){
        Cursor cursor = context.getContentResolver().query(AddressProviderContract.AddressProv.CONTENT_URI, null,
                "Address_ID = ? ",
                new String[]{address_ID}, null);

        if (cursor != null && cursor.moveToFirst()) {
            long sqlite_RowID = cursor.getLong(cursor.getColumnIndex("_id"));
            cursor.close();
            return sqlite_RowID;
        }
        return null;
    }

    /**
     * Copies every model field into ContentValues under its column name; null fields are kept as
     * null entries, which update strips out before applying.
     */
    private static ContentValues intoContentValues (AddressModel addressModel) {
        ContentValues cv = new ContentValues();
        cv.put("Address_ID", addressModel.getAddress_ID());
        cv.put("AddressName", addressModel.getAddressName());
        // Boolean fields go in as Boolean values, and intoModel reads them back as integers where
        // 1 means true.
        cv.put("IsMailingAddress", addressModel.isIsMailingAddress());
        cv.put("IsBillingAddress", addressModel.isIsBillingAddress());
        cv.put("IsDefault", addressModel.getIsDefault());
        cv.put("Street1", addressModel.getStreet1());
        cv.put("Street2", addressModel.getStreet2());
        cv.put("City", addressModel.getCity());
        cv.put("State", addressModel.getState());
        cv.put("Country", addressModel.getCountry());
        cv.put("Zip", addressModel.getZip());
        cv.put("Entity_ID", addressModel.getEntity_ID());
        cv.put("EntryType", addressModel.getEntryType());
        cv.put("Latitude", addressModel.getLatitude());
        cv.put("Longitude", addressModel.getLongitude());
        cv.put("SortOrder", addressModel.getSortOrder());
        cv.put("CreatedOn", addressModel.getCreatedOn());
        cv.put("CreatedBy_ID", addressModel.getCreatedBy_ID());
        cv.put("LastUpdated", addressModel.getLastUpdated());
        cv.put("LastUpdatedBy_ID", addressModel.getLastUpdatedBy_ID());
        cv.put("RecordTimeStamp", addressModel.getRecordTimeStamp());
        cv.put("MyState", addressModel.getMyState());
        cv.put("RetrievalTimeStamp", addressModel.getRetrievalTimeStamp());
        return cv;
    }

    /**
     * Converts the row the cursor is on; the caller must position the cursor first, and a null
     * cursor gives null.
     */
    public static AddressModel fromCursor(Context context, Cursor c){
        AddressModel result = null;
        if(c != null){
            result = intoModel(context, c);
        }
        return result;
    }

    /**
     * Builds a model from the current cursor row and then runs one more query per address through
     * CommunicationCRUD.getAllByAddress_ID to attach its communications, so converting many rows
     * costs one extra query each.
     */
    private static AddressModel intoModel(Context context, Cursor cursor) {
        AddressModel addressModel = new AddressModel();
        addressModel.setAddress_ID(cursor.getString(cursor.getColumnIndex("Address_ID")));
        addressModel.setAddressName(cursor.getString(cursor.getColumnIndex("AddressName")));
        // Boolean columns map three ways: SQL NULL gives null, 1 gives true, and any other integer
        // gives false.
        addressModel.setIsMailingAddress(cursor.isNull(cursor.getColumnIndex("IsMailingAddress")) ? null : cursor.getInt(cursor.getColumnIndex("IsMailingAddress"))==1);
        addressModel.setIsBillingAddress(cursor.isNull(cursor.getColumnIndex("IsBillingAddress")) ? null : cursor.getInt(cursor.getColumnIndex("IsBillingAddress"))==1);
        addressModel.setIsDefault(cursor.isNull(cursor.getColumnIndex("IsDefault")) ? null : cursor.getInt(cursor.getColumnIndex("IsDefault"))==1);
        addressModel.setStreet1(cursor.getString(cursor.getColumnIndex("Street1")));
        addressModel.setStreet2(cursor.getString(cursor.getColumnIndex("Street2")));
        addressModel.setCity(cursor.getString(cursor.getColumnIndex("City")));
        addressModel.setState(cursor.getString(cursor.getColumnIndex("State")));
        addressModel.setCountry(cursor.getString(cursor.getColumnIndex("Country")));
        addressModel.setZip(cursor.getString(cursor.getColumnIndex("Zip")));
        addressModel.setEntity_ID(cursor.getString(cursor.getColumnIndex("Entity_ID")));
        // Numeric columns are checked with isNull first so that a missing value stays null instead
        // of becoming 0 or 0.0.
        addressModel.setEntryType(cursor.isNull(cursor.getColumnIndex("EntryType")) ? null : cursor.getInt(cursor.getColumnIndex("EntryType")));
        addressModel.setLatitude(cursor.isNull(cursor.getColumnIndex("Latitude")) ? null : cursor.getDouble(cursor.getColumnIndex("Latitude")));
        addressModel.setLongitude(cursor.isNull(cursor.getColumnIndex("Longitude")) ? null : cursor.getDouble(cursor.getColumnIndex("Longitude")));
        addressModel.setSortOrder(cursor.isNull(cursor.getColumnIndex("SortOrder")) ? null : cursor.getInt(cursor.getColumnIndex("SortOrder")));

        // audit trail related columns
        addressModel.setCreatedOn(cursor.getString(cursor.getColumnIndex("CreatedOn")));
        addressModel.setCreatedBy_ID(cursor.getString(cursor.getColumnIndex("CreatedBy_ID")));
        addressModel.setLastUpdated(cursor.getString(cursor.getColumnIndex("LastUpdated")));
        addressModel.setLastUpdatedBy_ID(cursor.getString(cursor.getColumnIndex("LastUpdatedBy_ID")));
        addressModel.setRecordTimeStamp(cursor.getString(cursor.getColumnIndex("RecordTimeStamp")));
        addressModel.setMyState(cursor.isNull(cursor.getColumnIndex("MyState")) ? null : cursor.getInt(cursor.getColumnIndex("MyState")));
        addressModel.setRetrievalTimeStamp(cursor.getString(cursor.getColumnIndex("RetrievalTimeStamp")));

        // inserting communications that come with the data from db
        addressModel.setCommunications(CommunicationCRUD.getAllByAddress_ID(context, cursor.getString(cursor.getColumnIndex("Address_ID")), true));

        return addressModel;
    }

    /**
     * Converts every row from the first to a list and closes the cursor, so the caller must not
     * use it afterwards.
     */
    public static List<AddressModel> arrayFromCursor(Context context, Cursor cursor){
        List<AddressModel> list= new ArrayList<AddressModel>(cursor.getCount());
        cursor.moveToFirst();
        // The loop runs getCount times and also stops early if moveToNext fails; an empty cursor
        // skips it and returns an empty list.
        for(int i = 0; i < cursor.getCount(); i++){
            list.add(i, intoModel(context, cursor));
            if(!cursor.moveToNext())
                break;
        }
        // The cursor is closed here even though the caller opened it, so ownership passes to this
        // method.
        cursor.close();
        return list;
    }
    /**
     * Collects the Address_ID of each row matching the caller's selection, in cursor order; no
     * match or a null cursor gives an empty list, never null.
     */
    public static ArrayList<String> getLocalGUIDSet(Context context, String selection, String[] selectionArgs){
        ArrayList<String> localGUIDs = new ArrayList<>();
        Cursor c =context.getContentResolver().query(AddressProviderContract.AddressProv.CONTENT_URI, new String[]{"Address_ID"}, selection, selectionArgs, null);
        if (c!=null && c.getCount()>0) {
            if(c.moveToFirst()) {
                do {
                    localGUIDs.add(c.getString(c.getColumnIndex("Address_ID")));
                }while (c.moveToNext());
            }
            c.close();
        }
        return localGUIDs;
    }

    /**
     * Returns the addresses of an entity, or null (not an empty list) when entity_ID is null or no
     * rows match.
     */
    public static List<AddressModel> getAllWithParentEntity_ID(Context context, String entity_ID, boolean WithDeleted){
        Cursor c = null;
        List<AddressModel> addresses = null;
        if (entity_ID!=null) {
            // When WithDeleted is false, rows whose MyState equals the code for Deleted are
            // filtered out in the query itself.
            if (WithDeleted)
                c=  context.getContentResolver().query(AddressProviderContract.AddressProv.CONTENT_URI, null, "Entity_ID = ? ", new String[]{entity_ID}, null);
            else
                c=  context.getContentResolver().query(AddressProviderContract.AddressProv.CONTENT_URI, null, "Entity_ID = ? AND MyState <> \"" + Enums.MyState.getCode(Enums.MyState.Deleted) + "\"", new String[]{entity_ID}, null);

            // arrayFromCursor rewinds the cursor and closes it itself, so the list it returns is
            // complete before this method continues.
            if(c!=null && c.getCount() > 0){
                c.moveToFirst();
                addresses = AddressCRUD.arrayFromCursor(context, c);
                c.close();
            }
        }

        return addresses;
    }

    /**
     * Builds address text as Street1, Street2, then City, ZIP and State on one line, then Country;
     * null parts are skipped with their separators. For example Street1 "1 Elm Road", City
     * "Lakeview", ZIP "12345" with mask "none", State "CA" and Country "US" give "1 Elm
     * Road\nLakeview 12345 CA\nUS". A null address returns an empty string.
     */
    public static String getFormattedAddressString(AddressModel address, Context mContex) {
        String formattedAddress = "";
        if(address != null){
            StringBuilder addressBuilder = new StringBuilder("");
            // Each part carries its own trailing newline or space, so a null part adds nothing at
            // all.
            addressBuilder.append(address.getStreet1() == null ? "" : address.getStreet1()+"\n");
            addressBuilder.append(address.getStreet2() == null ? "" : address.getStreet2()+"\n");
            addressBuilder.append(address.getCity() == null ? "" : address.getCity()+" ");
            // The ZIP mask comes from the label store entry for "Zip" in the communications
            // module; the value "none", in any case, means no mask is applied.
            LabelStore store=new LabelStore(mContex);
            String  mask=store.getMaskFor(Enums.ModuleNames.communications,"Zip");
            // The raw mask is converted through Utils.getMask unless it is "none".
            if (!mask.equalsIgnoreCase("none"))
                mask=Utils.getMask(mask);
            // The mask is applied only to a non-empty ZIP; a null or empty ZIP, or a "none" mask,
            // falls through to the plain else branch.
            if(address.getZip()!=null && !address.getZip().equalsIgnoreCase("") && !mask.equalsIgnoreCase("none")){
                int zipcodelen=address.getZip().length();
                // Mask length counts only its alphanumerics with each # counted as one; for
                // "##-##" the # become 9 to give "99-99", which strips to "9999", length 4, so a
                // ZIP of length 4 is masked directly.
                int masklen=mask.replaceAll("#","9").replaceAll("[^a-zA-Z0-9]", "").length();
                if(zipcodelen==masklen){
                    StringBuilder phonebuilder=applymask(address.getZip(),mask);
                    addressBuilder.append(phonebuilder==null?"":phonebuilder+" ");
                }else{
                    // When the lengths differ, the mask is first cut down by applyCustomMask and
                    // that shorter mask is applied.
                    StringBuilder maskbuilder=applyCustomMask(address.getZip(),mask);
                    StringBuilder phonebuilder=applymask(address.getZip(),maskbuilder.toString());
                    addressBuilder.append(phonebuilder==null?"":phonebuilder+" ");
                }
            }else  addressBuilder.append(address.getZip() == null ? "" : address.getZip()+" ");
            addressBuilder.append(address.getState() == null ? "":address.getState()+"\n");
            // A null country appends formattedAddress, which is still the empty string at this
            // point.
            addressBuilder.append(address.getCountry() != null ? address.getCountry():formattedAddress);
            formattedAddress = addressBuilder.toString();
        }
        return formattedAddress;
    }
    /**
     * Returns the shortest prefix of the mask whose count of digits and plus signs equals the
     * number's length, or the whole mask if no prefix reaches it. For number "123" and mask
     * "12-345", after '1','2','-','3' the count is 3, so it returns "12-3".
     */
    private static StringBuilder applyCustomMask(String number,String mask) {
        StringBuilder builder=new StringBuilder();
        for(int i=0;i<mask.length();i++){
            builder .append(mask.charAt(i));
            // The test rebuilds the string and strips it on every character, counting only 0-9 and
            // '+'; # and separators are not counted.
            if(builder.toString().replaceAll("[^0-9\\+]", "").length()==number.length()) break;
        }
        return builder;
    }
    /**
     * Replaces each # in the mask with the next character of the number and copies every other
     * mask character as is. For "1234" and "##-##" this gives "12-34".
     */
    private static StringBuilder applymask(String number, String mask) {
        StringBuilder builder=new StringBuilder();
        int n=0;
        for(int i=0;i<mask.length();i++){
            if(mask.charAt(i)=='#'){
                try {
                    builder.append(number.charAt(n));
                    n=n+1;
                }catch (Exception e){
                    break;
                }
            }else {
                builder.append(mask.charAt(i));
            }
        }
        return builder;
    }
    /**
     * Maps each communication ID to a two-item list holding the formatted phone number and the
     * type's description; a null address or no communications gives an empty map.
     */
    public static HashMap<String, ArrayList<String>> getDialableNumbers(AddressModel addressModel){
        HashMap<String,ArrayList<String>> dialables=new HashMap<>();
        if(addressModel!=null) {
            List<CommunicationModel> communicationModels = addressModel.getCommunications();
            if (communicationModels != null && !communicationModels.isEmpty()) {
                for (CommunicationModel communication : communicationModels) {
                    // Communications in the Deleted state are skipped, as are those with no
                    // communication type.
                    if (communication.getMyState() != Enums.MyState.getCode(Enums.MyState.Deleted)) {
                        if (communication.getCommunicationType()!=null) {
                            int ct=communication.getCommunicationType().getSystemTypeID();
                            // Only Home, Mobile and Phone types with a non-null value count as
                            // dialable.
                            if (communication.getValue()!=null && (ct==Enums.CommunicationType.Home.getCode() || ct==Enums.CommunicationType.Mobile.getCode() || ct==Enums.CommunicationType.Phone.getCode())) {
                                ArrayList<String> valueAndDesc=new ArrayList<>(2);
                                valueAndDesc.add(0, PhoneNumberUtils.formatNumber(communication.getValue()));
                                valueAndDesc.add(1, communication.getCommunicationType().getDescription());
                                // The map is keyed by communication ID, so two entries with the
                                // same ID keep only the later one.
                                dialables.put(communication.getCommunication_ID(),valueAndDesc);
                            }
                        }
                    }
                }

            }
        }
        return dialables;
    }
    /**
     * Same walk as getDialableNumbers, but keeps Email-type values unformatted, keyed by
     * communication ID with the type description as the second item.
     */
    public static HashMap<String, ArrayList<String>> getEmails(AddressModel addressModel){
        HashMap<String,ArrayList<String>> emails=new HashMap<>();
        if(addressModel!=null) {
            List<CommunicationModel> communicationModels = addressModel.getCommunications();
            if (communicationModels != null && !communicationModels.isEmpty()) {
                for (CommunicationModel communication : communicationModels) {
                    if (communication.getMyState() != Enums.MyState.getCode(Enums.MyState.Deleted)) {
                        if (communication.getCommunicationType()!=null) {
                            int ct=communication.getCommunicationType().getSystemTypeID();
                            // Entries with a null value or any type other than Email are skipped.
                            if (communication.getValue()!=null && ct== Enums.CommunicationType.Email.getCode()) {
                                ArrayList<String> valueAndDesc=new ArrayList<>(2);
                                valueAndDesc.add(0,communication.getValue());
                                valueAndDesc.add(1,communication.getCommunicationType().getDescription());
                                emails.put(communication.getCommunication_ID(),valueAndDesc);
                            }
                        }
                    }
                }
            }
        }
        return emails;
    }
    /**
     * Returns only the first address row for the entity, even when it owns several; null when
     * there are none.
     */
    public static AddressModel getAddressWithParentEntity_ID(Context context, String entity_ID){
        Cursor c=  context.getContentResolver().query(AddressProviderContract.AddressProv.CONTENT_URI, null,
                "Entity_ID = ? ",
                new String[]{entity_ID}, null);

        if(c!=null && c.getCount() > 0) {
            c.moveToFirst();
            AddressModel address = fromCursor(context, c);
            c.close();
            return address;
        }
        return null;
    }

    /**
     * Deletes every address row, since the operation has no selection, and returns how many were
     * removed, or 0 on failure; communication rows are not touched here.
     */
    public static int removeAll(Context context){
        ArrayList<ContentProviderOperation> batch = new ArrayList<ContentProviderOperation>();
        batch.add(ContentProviderOperation.newDelete(AddressProviderContract.AddressProv.CONTENT_URI)
                .withYieldAllowed(true).build());

        try {
            ContentProviderResult[] results = context.getContentResolver()
                    .applyBatch("com.jalvovex.core.provider.AddressProvider", batch);
            return results[0].count;

        } catch (RemoteException e1) {
            e1.printStackTrace();
            return 0;
        } catch (OperationApplicationException e) {
            e.printStackTrace();
            return 0;
        }
    }

}
