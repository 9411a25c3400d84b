/*
 * Stores and reads rows that link groups to entities through a content provider, converting
 * between AssignedGroupModel objects and ContentValues with the columns Group_ID, GroupID,
 * Description, Entity_ID, IsAssigned and group_type. Each write builds a batch of
 * ContentProviderOperations and applies it with ContentResolver.applyBatch, then returns either
 * the inserted row URIs or the affected row count. When applyBatch throws RemoteException or
 * OperationApplicationException, the stack trace is printed and the method returns null or 0
 * instead of rethrowing. Reads filter on Entity_ID and map each cursor row through intoModel.
 * Every method is static and the class keeps no state.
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

import com.jalvovex.core.model.auxilary.AssignedGroupModel;
import com.jalvovex.core.poseidon.sync.group.groupttoentity.GroupToEntityProviderContract;

import java.util.ArrayList;
import java.util.List;

public class GroupToEntityCURD {

    /**
     * Builds the six column values inline, using the same keys as intoContentValues, and applies a
     * one-operation batch. results[0] is that single insert's result, so its uri is the new row's
     * URI, and a failed batch yields null.
     */
    public static Uri insert(Context context, AssignedGroupModel model) {

        ContentValues cv = new ContentValues();
        cv.put("Group_ID", model.getGroup_ID());
        cv.put("GroupID", model.getGroupID());
        cv.put("Description", model.getDescription());
        cv.put("Entity_ID", model.getEntity_ID());
        cv.put("IsAssigned", model.getIsAssigned());
        cv.put("group_type", model.getGroup_type());

        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        operations.add(ContentProviderOperation
                .newInsert(GroupToEntityProviderContract.GroupToEntityProv.CONTENT_URI)
                .withYieldAllowed(true)
                .withValues(cv)
                .build());
        try {
            // applyBatch routes the operations by this authority string, so it must name the
            // provider that serves CONTENT_URI or the batch cannot be delivered.
            ContentProviderResult[] results = context.getContentResolver().applyBatch("com.jalvovex.core.provider.GroupToEntityProvider", operations);
            return results[0].uri;
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * A null list returns null, while an empty list still sends an empty batch. Every model
     * becomes its own insert in one batch, and a failure returns null with no partial URI list.
     */
    public static ArrayList<Uri> insertBulk(Context context, List<AssignedGroupModel> groupList) {
        if(groupList == null){
            return null;
        }
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();

        for (AssignedGroupModel model : groupList) {
            operations.add(ContentProviderOperation
                    .newInsert(GroupToEntityProviderContract.GroupToEntityProv.CONTENT_URI)
                    .withYieldAllowed(true)
                    .withValues(intoContentValues(model))
                    .build());
        }

        try {
            ContentProviderResult[] results = context.getContentResolver().applyBatch("com.jalvovex.core.provider.GroupToEntityProvider", operations);
            ArrayList<Uri> uris = new ArrayList<>();
            // applyBatch returns results in operation order, so uris.get(i) is the row created for
            // groupList.get(i).
            for (ContentProviderResult result : results) {
                uris.add(result.uri);
            }
            return uris;
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Deletes the row matching both the group id and the entity id. withExpectedCount(1) makes
     * applyBatch throw OperationApplicationException when the provider deletes any other number of
     * rows, and that exception is caught here. A result of 0 therefore covers no match, several
     * matches, and transport failure alike.
     */
    public static int remove(Context context, String toBeDeletedGroup_id, String entity_id) {
        ArrayList<ContentProviderOperation> operation = new ArrayList<>();
        operation.add(ContentProviderOperation
                .newDelete(GroupToEntityProviderContract.GroupToEntityProv.CONTENT_URI)
                .withExpectedCount(1)
                .withYieldAllowed(true)
                .withSelection("Group_ID = ? AND Entity_ID = ? ", new String[]{toBeDeletedGroup_id, entity_id})

                .build());

        try {
            ContentProviderResult[] result = context.getContentResolver().applyBatch("com.jalvovex.core.provider.GroupToEntityProvider", operation);
            return result[0].count;
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * Supplies the same six columns that insert builds inline. insertBulk uses it for each model.
     */
    private static ContentValues intoContentValues(AssignedGroupModel model) {
        ContentValues cv = new ContentValues();
        cv.put("Entity_ID", model.getEntity_ID());
        cv.put("group_type", model.getGroup_type());
        cv.put("Group_ID", model.getGroup_ID());
        cv.put("GroupID", model.getGroupID());
        cv.put("Description", model.getDescription());
        cv.put("IsAssigned", model.getIsAssigned());
        return cv;
    }

    /**
     * Returns null, not an empty list, when the cursor is null or has no rows. Callers must handle
     * null as "no groups".
     */
    public static List<AssignedGroupModel> getAllForEntity(Context context, String entity_id) {
        Uri uri = GroupToEntityProviderContract.GroupToEntityProv.CONTENT_URI;
        Cursor cursor = context.getContentResolver().query(uri,null, "Entity_ID = ? ", new String[]{entity_id}, null);
        if(cursor != null && cursor.getCount() > 0){
            cursor.moveToFirst();

            // arrayFromCursor closes the cursor itself after reading it.
            List<AssignedGroupModel> groupModels = arrayFromCursor(cursor);
            cursor.close();
            return groupModels;
        }else {
            if(cursor != null){
                cursor.close();
            }
            return null;
        }
    }

    /**
     * Rewinds to the first row and reads at most getCount() rows, stopping early if moveToNext
     * fails. It closes the cursor, so the caller must not use it afterwards. An empty cursor
     * yields an empty list.
     */
    public static List<AssignedGroupModel> arrayFromCursor(Cursor c) {
        List<AssignedGroupModel> groupModelList = new ArrayList<>(c.getCount());
        c.moveToFirst();
        for (int i = 0; i < c.getCount(); i++) {
            groupModelList.add(i, intoModel(c));
            if(!c.moveToNext()){
                break;
            }
        }
        c.close();
        return groupModelList;
    }

    /**
     * Deletes every row because the operation has no selection. There is no expected count, so
     * deleting zero rows is not an error and returns 0, the same value returned on failure.
     */
    public static int removeAll(Context context) {
        ArrayList<ContentProviderOperation> operation = new ArrayList<>();
        operation.add(ContentProviderOperation
                .newDelete(GroupToEntityProviderContract.GroupToEntityProv.CONTENT_URI)
                .withYieldAllowed(true)
                .build());

        try {
            ContentProviderResult[] result = context.getContentResolver().applyBatch("com.jalvovex.core.provider.GroupToEntityProvider", operation);
            return result[0].count;
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Reads the current cursor row only. IsAssigned is stored as an integer: 1 maps to true, any
     * other non-null value maps to false (for example 0 or 2 gives false), and SQL NULL stays
     * null. group_type is checked with isNull first because getInt would turn NULL into 0.
     */
    private static AssignedGroupModel intoModel(Cursor c) {
        AssignedGroupModel model = new AssignedGroupModel();
        model.setEntity_ID(c.getString(c.getColumnIndex("Entity_ID")));
        model.setDescription(c.getString(c.getColumnIndex("Description")));
        model.setGroup_ID(c.getString(c.getColumnIndex("Group_ID")));
        model.setGroupID(c.getString(c.getColumnIndex("GroupID")));
        Boolean isAssigned = c.isNull(c.getColumnIndex("IsAssigned")) ? null : c.getInt(c.getColumnIndex("IsAssigned")) == 1 ? true : false;
        model.setIsAssigned(isAssigned);
        Integer gtype = c.isNull(c.getColumnIndex("group_type")) ? null : c.getInt(c.getColumnIndex("group_type"));
        model.setGroup_type(gtype);
        return model;
    }

}
