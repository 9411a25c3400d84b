/*
 * Reads and writes communication records through a content provider, converting between
 * CommunicationModel objects and provider rows. Lookups query CONTENT_URI by _id, Communication_ID
 * or Address_ID and build models through intoModel, which also loads each row's linked
 * communication type with a further query through CommunicationTypeCRUD. Writes each build a
 * ContentProviderOperation batch for the provider authority. Insert paths store the linked type
 * after the communication row is written. The update path writes communication_type_ID in a second
 * batch, keyed by the _id that getSqlite_ID resolves.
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
import com.jalvovex.core.model.CommunicationModel;
import com.jalvovex.core.model.CommunicationTypeModel;
import com.jalvovex.core.poseidon.sync.communication.CommunicationProviderContract;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Static helpers that map CommunicationModel to rows of the communication content provider. Every
 * write goes through applyBatch on the "com.jalvovex.core.provider.CommunicationProvider" authority,
 * and failures are logged and turned into 0, null or false.
 */
public class CommunicationCRUD {

    /**
     * Looks up a row by its SQLite _id and maps the first match; returns null when the query
     * yields no cursor or no rows.
     */
    public static CommunicationModel get(Context context, long _id)
    {
        Cursor c = context.getContentResolver().query(CommunicationProviderContract.CommunicationProv.CONTENT_URI, null, "_id = ? ", new String[] { Long.toString(_id) }, null);

        if (c != null && c.getCount() > 0) {
            c.moveToFirst();
            CommunicationModel model = fromCursor(context, c);
            c.close();
            return model;
        }

        return null;
    }

    /**
     * Same as the _id lookup but matches the Communication_ID column; if several rows share the
     * value, only the first in cursor order is mapped.
     */
    public static CommunicationModel get(Context context, String communication_ID)
    {
        Cursor c = context.getContentResolver().query(CommunicationProviderContract.CommunicationProv.CONTENT_URI, null, "Communication_ID = ? ", new String[] { communication_ID }, null);

        if (c != null && c.getCount() > 0) {
            c.moveToFirst();
            CommunicationModel model = fromCursor(context, c);
            c.close();
            return model;
        }
        return null;
    }

    /**
     * The projection is a single count(*) aggregate, so the cursor holds one row and column index
     * 0 is the number of rows matching the caller's selection.
     */
    public static int getCount(Context context, String where, String[] whereArgs)
    {
        Cursor c = context.getContentResolver().query(CommunicationProviderContract.CommunicationProv.CONTENT_URI, new String[] { "count(*) AS count" }, where, whereArgs, null);
        c.moveToFirst();
        int retVal = c.getInt(0);
        c.close();
        return retVal;
    }

    /**
     * Deletes the row with this Communication_ID: the item URI is built from the _id that
     * getSqlite_ID resolves first, and the selection narrows it again by Communication_ID. With
     * withExpectedCount(1), a delete matching zero or several rows makes applyBatch throw
     * OperationApplicationException, so the method returns 0 instead of a count.
     */
    public static int remove(Context context, String communication_ID)
    {
        ArrayList<ContentProviderOperation> batch = new ArrayList<ContentProviderOperation>();
        batch.add(
                ContentProviderOperation
                        .newDelete(CommunicationProviderContract.CommunicationProv.makeURI(getSqlite_ID(context, communication_ID)))
                        .withExpectedCount(1)
                        .withYieldAllowed(true)
                        .withSelection("Communication_ID = ? ", new String[] { communication_ID })
                        .build()
        );
        try {
            ContentProviderResult[] results = context.getContentResolver().applyBatch("com.jalvovex.core.provider.CommunicationProvider", batch);
            // The batch holds one operation, so results[0] is its result and count is the number
            // of deleted rows.
            return results[0].count;
        } catch (RemoteException e1) {
            e1.printStackTrace();
        } catch (OperationApplicationException e1) {
            e1.printStackTrace();
        }
        return 0;
    }

    /**
     * Same delete as the Communication_ID variant but keyed by _id directly, so no lookup query
     * runs first.
     */
    public static int remove(Context context, Long _id)
    {
        ArrayList<ContentProviderOperation> batch = new ArrayList<ContentProviderOperation>();
        batch.add(
                ContentProviderOperation
                        .newDelete(CommunicationProviderContract.CommunicationProv.makeURI(_id))
                        .withExpectedCount(1)
                        .withYieldAllowed(true)
                        .withSelection("_id = ? ", new String[] { String.valueOf(_id) })
                        .build()
        );
        try {
            ContentProviderResult[] results = context.getContentResolver().applyBatch("com.jalvovex.core.provider.CommunicationProvider", batch);
            return results[0].count;
        } catch (RemoteException e1) {
            e1.printStackTrace();
        } catch (OperationApplicationException e1) {
            e1.printStackTrace();
        }
        return 0;
    }

    /**
     * Deletes against the collection URI with no selection and no expected count, so any number of
     * rows, including zero, counts as success and that number is returned.
     */
    public static int removeAll(Context context)
    {
        ArrayList<ContentProviderOperation> batch = new ArrayList<ContentProviderOperation>();
        batch.add(
                ContentProviderOperation
                        .newDelete(CommunicationProviderContract.CommunicationProv.CONTENT_URI)
                        .withYieldAllowed(true)
                        .build());
        try {
            ContentProviderResult[] results = context.getContentResolver().applyBatch("com.jalvovex.core.provider.CommunicationProvider", batch);
            return results[0].count;
        } catch (RemoteException e1) {
            e1.printStackTrace();
        } catch (OperationApplicationException e1) {
            e1.printStackTrace();
        }
        return 0;
    }

    /**
     * Sets one column of the row with the given _id to val and returns that row's URI on success.
     * The expected count of one makes an update that touches no row or several rows fail, and the
     * method then returns null.
     */
    public static Uri updateColumn(Context context, String column, Object val, Long id)
    {
        Uri result = null;
        Uri where = CommunicationProviderContract.CommunicationProv.makeURI(id);
        ArrayList<ContentProviderOperation> batch = new ArrayList<ContentProviderOperation>();
        batch.add(
                ContentProviderOperation
                        .newUpdate(where)
                        .withExpectedCount(1)
                        .withYieldAllowed(true)
                        .withValue(column, val)
                        .withSelection("_id = ? ", new String[] { String.valueOf(id) })
                        .build()
        );
        try {
            context.getContentResolver().applyBatch("com.jalvovex.core.provider.CommunicationProvider", batch);
            // The batch result is not read; reaching this line means the expected count matched,
            // so the item URI is the result.
            result = where;
        } catch (RemoteException e1) {
            e1.printStackTrace();
        } catch (OperationApplicationException e1) {
            e1.printStackTrace();
        }
        return result;
    }

    /**
     * Updates the row whose Communication_ID matches the model and returns true once that main
     * batch applies.
     */
    public static boolean update(Context context, CommunicationModel model)
    {
        boolean result = false;
        ContentValues v = intoContentValues(model);
        // Only non-null values are written, so missing fields keep their stored values
        Iterator<String> itr = v.keySet().iterator();
        // Removing through the iterator keeps the key-set iteration valid. For example, a model
        // with a null Extension loses that key, so the stored Extension is left as it was.
        while(itr.hasNext())
        {
            if(v.get(itr.next()) == null)
                itr.remove();
        }
        // The update targets the collection URI, so the row is chosen only by the Communication_ID
        // selection below.
        Uri where = CommunicationProviderContract.CommunicationProv.CONTENT_URI;
        ArrayList<ContentProviderOperation> batch = new ArrayList<ContentProviderOperation>();
        batch.add(
                ContentProviderOperation
                        .newUpdate(where)
                        .withExpectedCount(1)
                        .withYieldAllowed(true)
                        .withValues(v)
                        .withSelection("Communication_ID = ? ", new String[] { model.getCommunication_ID() })
                        .build());
        try {
            context.getContentResolver().applyBatch("com.jalvovex.core.provider.CommunicationProvider", batch);
            result = true;


            // After the main update, the stored row is read back through get. Unlike insert,
            // update does not copy the type's ID into the model beforehand, so the second batch
            // below is what stores the incoming type's ID in communication_type_ID.
            CommunicationTypeModel Communication_type_ModelIncoming = model.getCommunicationType();
            CommunicationTypeModel Communication_type_ModelExisting = CommunicationCRUD.get(context, model.getCommunication_ID()).getCommunicationType();

            if (Communication_type_ModelIncoming != null && Communication_type_ModelExisting != null)
            {
                Communication_type_ModelIncoming.getCommunicationType_ID();
                Communication_type_ModelExisting.getCommunicationType_ID();
            }

            // The result of updateColumn is not checked, so result stays true whatever this second
            // write returns.
            if (Communication_type_ModelIncoming != null)
                CommunicationCRUD.updateColumn(context,
                        "communication_type_ID",
                        Communication_type_ModelIncoming.getCommunicationType_ID(),
                        CommunicationCRUD.getSqlite_ID(context, model.getCommunication_ID()));

        }
        catch (RemoteException e1) {
            e1.printStackTrace();
        } catch (OperationApplicationException e1) {
            e1.printStackTrace();
        }
        return result;
    }

    /**
     * Inserts a new row for the model and returns the URI the provider reports. A null model
     * returns null without touching the provider.
     */
    public static Uri insert(Context context, CommunicationModel model)
    {
        if(model == null)
        {
            return null;
        }
        Uri result = null;

        CommunicationTypeModel Communication_type_Model = model.getCommunicationType();

        // Copying the type's ID into the model before intoContentValues gives the inserted row its
        // communication_type_ID; this changes the caller's model object.
        if (Communication_type_Model != null)
            model.setCommunication_type_ID(Communication_type_Model.getCommunicationType_ID());

        ArrayList<ContentProviderOperation> batch = new ArrayList<ContentProviderOperation>();
        batch.add(
                ContentProviderOperation
                        .newInsert(CommunicationProviderContract.CommunicationProv.CONTENT_URI)
                        .withYieldAllowed(true)
                        .withValues(intoContentValues(model))
                        .build());
        try {
            ContentProviderResult[] results = context.getContentResolver().applyBatch("com.jalvovex.core.provider.CommunicationProvider", batch);
            // One insert operation, so results[0].uri is the new row's URI.
            result = results[0].uri;

            // The type is stored through CommunicationTypeCRUD only after the communication batch
            // succeeded, in a separate call outside that batch.
            if (Communication_type_Model != null)
                CommunicationTypeCRUD.insert(context, Communication_type_Model);
        } catch (RemoteException e1) {
            e1.printStackTrace();
        } catch (OperationApplicationException e1) {
            e1.printStackTrace();
        }



        return result;
    }

    /**
     * Inserts many models in one batch and returns the URIs in batch order. Models whose type is
     * null are skipped, so the list can be shorter than models: three models where the second has
     * no type give two operations and two URIs, for the first and third.
     */
    public static ArrayList<Uri> insertBulk(Context context, List<CommunicationModel> models)
    {
        if(models == null)
        {
            return null;
        }

        ArrayList<ContentProviderOperation> batch = new ArrayList<ContentProviderOperation>();

        for (CommunicationModel model: models)
        {
            CommunicationTypeModel Communication_type_Model = model.getCommunicationType();
            if(model.getCommunicationType() == null)
                continue;

            model.setCommunication_type_ID(Communication_type_Model.getCommunicationType_ID());

            batch.add(
                    ContentProviderOperation
                            .newInsert(CommunicationProviderContract.CommunicationProv.CONTENT_URI)
                            .withYieldAllowed(true)
                            .withValues(intoContentValues(model))
                            .build());
        }

        ArrayList<Uri> uris = new ArrayList<Uri>();

        ContentProviderResult[] result;

        try {
            // All inserts go through one applyBatch call. On either exception the method returns
            // null and the second pass that stores types never runs.
            result = context.getContentResolver().applyBatch("com.jalvovex.core.provider.CommunicationProvider", batch);
            for (ContentProviderResult contentProviderResult : result)
            {
                uris.add(contentProviderResult.uri);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        } catch (OperationApplicationException e) {
            e.printStackTrace();
            return null;
        }

        // Runs only after the batch applied and stores each typed model's type through
        // CommunicationTypeCRUD. It calls insert once per model, so models sharing one type object
        // call it repeatedly.
        for (CommunicationModel model: models)
        {
            CommunicationTypeModel Communication_type_Model = model.getCommunicationType();

            if(model.getCommunicationType() == null)
                continue;

            model.setCommunication_type_ID(Communication_type_Model.getCommunicationType_ID());

            CommunicationTypeCRUD.insert(context, Communication_type_Model);

        }

        return uris;
    }

    /**
     * Resolves a Communication_ID to the SQLite _id of the first matching row, or null when
     * nothing matches or no cursor comes back. The cursor is closed on both paths.
     */
    public static Long getSqlite_ID(Context context, String communication_ID)
    {
        Cursor c = context.getContentResolver().query(CommunicationProviderContract.CommunicationProv.CONTENT_URI,  new String[] {"_id"}, "Communication_ID = ? ", new String[] { communication_ID }, null);
        if(c != null && c.moveToFirst())
        {
            Long id = c.getLong(c.getColumnIndex("_id"));
            c.close();
            return id;
        }
        if (c != null)
            c.close();
        return null;
    }

    /**
     * Maps every model field to its column name, nulls included. This is why update strips null
     * entries afterwards, so that it does not blank stored values.
     */
    private static ContentValues intoContentValues(CommunicationModel model) {

        ContentValues values = new ContentValues();

        values.put("Communication_ID", model.getCommunication_ID());
        values.put("CreatedBy_ID", model.getCreatedBy_ID());
        values.put("CreatedOn", model.getCreatedOn());
        values.put("Address_ID", model.getAddress_ID());
        values.put("LastUpdated", model.getLastUpdated());
        values.put("LastUpdatedBy_ID", model.getLastUpdatedBy_ID());
        values.put("MyState", Integer.valueOf(model.getMyState()));
        values.put("Extension", model.getExtension());
        values.put("RecordTimeStamp", model.getRecordTimeStamp());
        values.put("RetrievalTimeStamp", model.getRetrievalTimeStamp());
        values.put("SortOrder", Integer.valueOf(model.getSortOrder()));
        values.put("Value", model.getValue());
        values.put("communication_type_ID", model.getCommunication_type_ID());

        return values;
    }

    /**
     * A null cursor gives null; otherwise the row the cursor currently points at is read, so
     * callers must position it first, as get does with moveToFirst.
     */
    public static CommunicationModel fromCursor(Context mContext, Cursor c)
    {
        CommunicationModel model = null;
        if(c != null)
        {
            model = intoModel(mContext, c);
        }
        return model;
    }

    /**
     * Reads each column by name from the current row.
     */
    private static CommunicationModel intoModel(Context mContext, Cursor c)
    {
        CommunicationModel model = new CommunicationModel();

        model.set_id(c.getLong(c.getColumnIndex("_id")));
        model.setCommunication_ID(c.getString(c.getColumnIndex("Communication_ID")));
        model.setCreatedBy_ID(c.getString(c.getColumnIndex("CreatedBy_ID")));
        model.setCreatedOn(c.getString(c.getColumnIndex("CreatedOn")));
        model.setAddress_ID(c.getString(c.getColumnIndex("Address_ID")));
        model.setLastUpdated(c.getString(c.getColumnIndex("LastUpdated")));
        model.setLastUpdatedBy_ID(c.getString(c.getColumnIndex("LastUpdatedBy_ID")));
        // isNull is checked first so that a SQL NULL in MyState, and likewise in SortOrder below,
        // reaches the model as null and not as the 0 that getInt would return.
        model.setMyState((c.isNull(c.getColumnIndex("MyState")))? null : c.getInt(c.getColumnIndex("MyState")));
        model.setExtension(c.getString(c.getColumnIndex("Extension")));
        model.setRecordTimeStamp(c.getString(c.getColumnIndex("RecordTimeStamp")));
        model.setRetrievalTimeStamp(c.getString(c.getColumnIndex("RetrievalTimeStamp")));
        model.setValue(c.getString(c.getColumnIndex("Value")));
        model.setSortOrder((c.isNull(c.getColumnIndex("SortOrder")))? null : c.getInt(c.getColumnIndex("SortOrder")));
        model.setCommunication_type_ID(c.getString(c.getColumnIndex("communication_type_ID")));
        // Each mapped row triggers another query, to load its type by communication_type_ID
        // through CommunicationTypeCRUD.
        model.setCommunicationType(CommunicationTypeCRUD.get(mContext, model.getCommunication_type_ID()));

        return model;
    }

    /**
     * Converts the rows from the first onward into models. The loop is bounded by getCount and
     * also stops when moveToNext fails. An empty cursor gives an empty list, and the cursor stays
     * open for the caller to close.
     */
    public static List<CommunicationModel> arrayFromCursor(Context mContext, Cursor c)
    {
        List<CommunicationModel> models = new ArrayList<CommunicationModel>();
        c.moveToFirst();

        for (int i = 0; i < c.getCount() ; ++i)
        {
            models.add(intoModel(mContext, c));
            if(!c.moveToNext()) {break;}
        }

        return models;
    }

    /**
     * Returns the models with this Address_ID, or null rather than an empty list when nothing
     * matches. When ShowEverything is false, rows whose MyState equals the Deleted code are
     * excluded. That code is placed into the SQL as a quoted literal, while address_ID goes in as
     * a bound argument.
     */
    public static List<CommunicationModel> getAllByAddress_ID(Context context, String address_ID, Boolean ShowEverything)
    {
        Cursor c = null;
        if (ShowEverything)
            c = context.getContentResolver().query(CommunicationProviderContract.CommunicationProv.CONTENT_URI, null, "Address_ID = ? ", new String[] { address_ID }, null);
        else
            c = context.getContentResolver().query(CommunicationProviderContract.CommunicationProv.CONTENT_URI, null, "Address_ID = ? AND MyState <> \"" + Enums.MyState.getCode(Enums.MyState.Deleted) + "\"", new String[] { address_ID }, null);

        if (c != null && c.getCount() > 0)
        {
            c.moveToFirst();
            List<CommunicationModel> models = arrayFromCursor(context, c);
            c.close();
            return models;
        }

        if (c != null)
            c.close();
        return null;
    }
}
