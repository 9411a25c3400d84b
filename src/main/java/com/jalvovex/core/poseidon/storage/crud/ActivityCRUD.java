/*
 * Reads and writes activity rows through the content resolver, converting between ActivityModel
 * objects and provider columns, and keeps each activity's group links and custom fields in step
 * with it. Every write is sent as a batch to the provider authority named in each call. The
 * activity row is written first, and only after that batch succeeds are custom fields replaced and
 * group links inserted or removed through the group-to-entity and custom-field helpers. Reads
 * query by the local integer _id or by the Activity_ID string, and each model built also carries
 * its assigned groups, fetched by Activity_ID. A batch failure is printed and turned into a 0,
 * null or false return rather than thrown.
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
import com.jalvovex.core.model.ActivityModel;
import com.jalvovex.core.model.auxilary.AssignedGroupModel;
import com.jalvovex.core.poseidon.sync.activity.ActivityProviderContract;

import java.util.ArrayList;
import java.util.List;

/**
 * All members are static, so the provider data is the only state shared between calls.
 */
public class ActivityCRUD {
    /**
     * Looks up one activity by its local SQLite primary key; returns null when the query gives no
     * cursor or no rows, otherwise builds the model from the first row.
     */
    public static ActivityModel get(Context context, long _id) {
        ActivityModel instance = null;
        // The key is bound as a string selection argument, so _id 42 is passed as "42".
        Cursor c = context.getContentResolver().query(ActivityProviderContract.ActivityProv.CONTENT_URI, null, "_id = ? ", new String[]{Long.toString(_id)}, null);
        if (c != null && c.getCount() > 0) {
            c.moveToFirst();
            instance = fromCursor(context, c);
            c.close();
        }
        return instance;
    }

    /**
     * Counts all activity rows by querying the whole table with no projection or filter; a null or
     * empty cursor gives 0.
     */
    public static int getCount(Context context){
        Cursor c = context.getContentResolver().query(ActivityProviderContract.ActivityProv.CONTENT_URI, null, null, null, null);
        int length = 0;
        if(c != null && c.getCount() > 0){
            c.moveToFirst();
            length = c.getCount();
            c.close();
        }
        return length;
    }

    /**
     * Looks up an activity by its Activity_ID string; if several rows held the same value, only
     * the first row returned would be used.
     */
    public static ActivityModel get(Context context, String guid) {
        ActivityModel instance = null;
        Cursor c = context.getContentResolver().query(ActivityProviderContract.ActivityProv.CONTENT_URI, null,
                "Activity_ID = ? ", new String[]{guid}, null);
        if (c != null && c.getCount() > 0) {
            c.moveToFirst();
            instance = fromCursor(context, c);
            c.close();
        }
        return instance;
    }

    public static int remove(Context context, String guid) {
        ArrayList<ContentProviderOperation> deleteOperation = new ArrayList<>();
        // The row URI is built from the local _id that getSqlite_ID finds for this guid, and the
        // selection repeats the guid, so the row has to match both. withExpectedCount(1) makes
        // applyBatch throw OperationApplicationException unless exactly one row is deleted, and
        // the catch below turns that into a return of 0.
        deleteOperation.add(ContentProviderOperation.newDelete(ActivityProviderContract.ActivityProv.makeURI(getSqlite_ID(context, guid))) //retrieve sqlite primary key
                .withExpectedCount(1)
                .withYieldAllowed(true)
                .withSelection("Activity_ID = ? ", new String[]{guid})
                .build());
        try {
            // applyBatch returns one result per operation in order, so index 0 is this delete's
            // result and its count is the number of rows removed.
            return context.getContentResolver().applyBatch("com.jalvovex.core.provider.ActivityProvider", deleteOperation)[0].count;
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Deletes by local _id, with the selection naming the same key the URI carries; returns 1 on
     * success and 0 when no single row matched or the call failed.
     */
    public static int remove(Context context, Long _id) {
        ArrayList<ContentProviderOperation> deleteOperation = new ArrayList<>();
        deleteOperation.add(ContentProviderOperation.newDelete(ActivityProviderContract.ActivityProv.makeURI(_id))
                .withExpectedCount(1)
                .withYieldAllowed(true)
                .withSelection("_id = ? ", new String[]{String.valueOf(_id)})
                .build());
        try {
            return context.getContentResolver().applyBatch("com.jalvovex.core.provider.ActivityProvider", deleteOperation)[0].count;
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Clears every activity row with one unfiltered delete and returns how many rows went, or 0 on
     * failure. Without an expected count, any number of deleted rows, zero included, is accepted.
     */
    public static int removeAll(Context context) {
        // remove all related group assignments first
        GroupToEntityCURD.removeAll(context);
        ArrayList<ContentProviderOperation> deleteOperation = new ArrayList<>();
        deleteOperation.add(ContentProviderOperation.newDelete(ActivityProviderContract.ActivityProv.CONTENT_URI)
                .withYieldAllowed(true)
                .build());
        try {
            return context.getContentResolver().applyBatch("com.jalvovex.core.provider.ActivityProvider", deleteOperation)[0].count;
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Sets one column on the row with the given _id and returns that row's URI on success. The URI
     * is built before the batch runs, so it names the requested row rather than coming from a
     * provider result. With an expected count of 1, a missing row makes the batch throw and the
     * method returns null.
     */
    public static Uri updateColumn(Context context, String key, Object value, Long _id) {
        Uri rowUri = ActivityProviderContract.ActivityProv.makeURI(_id);
        ArrayList<ContentProviderOperation> operationList = new ArrayList<>();
        operationList.add(ContentProviderOperation.newUpdate(rowUri)
                .withExpectedCount(1)
                .withYieldAllowed(true)
                .withValue(key, value)
                .withSelection("_id = ? ", new String[]{String.valueOf(_id)})
                .build());
        try {
            context.getContentResolver().applyBatch("com.jalvovex.core.provider.ActivityProvider", operationList);
            return rowUri;
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Writes every model column to the row matching its Activity_ID, then reconciles group links
     * and replaces custom fields; returns true only when no RemoteException or
     * OperationApplicationException escaped. Because the expected count is 1, an update that
     * touches no row throws and returns false before any group or custom-field work starts.
     */
    public static boolean update(Context context, ActivityModel activityModel) {
        ContentValues updateValues = intoContentValues(activityModel);
        ArrayList<ContentProviderOperation> operationList = new ArrayList<>();
        operationList.add(ContentProviderOperation.newUpdate(ActivityProviderContract.ActivityProv.CONTENT_URI)
                .withExpectedCount(1)
                .withYieldAllowed(true)
                .withValues(updateValues)
                .withSelection("Activity_ID = ? ", new String[]{activityModel.getActivity_ID()})
                .build());
        try {
            context.getContentResolver().applyBatch("com.jalvovex.core.provider.ActivityProvider", operationList);
            // Each incoming group is stamped with this activity's id and the activity group type,
            // gets isAssigned defaulted to true, and gets a missing GroupID filled from the local
            // group table; _ids collects the incoming Group_ID values for the comparison below.
            List<AssignedGroupModel> groupModels = activityModel.getAssignedGroups();
            List<String> _ids = new ArrayList<>();
            if(groupModels != null && !groupModels.isEmpty()){
                for(AssignedGroupModel model: groupModels){
                    model.setEntity_ID(activityModel.getActivity_ID());
                    model.setGroup_type(Enums.ModuleNames.ActivityGroup.getCode());
                    if(model.getIsAssigned() == null){
                        model.setIsAssigned(true);
                    }
                    if(model.getGroupID() == null){
                        // resolve groupID from the local group table
                        model.setGroupID(GroupCRUD.get(context, model.getGroup_ID()).getGroupID());
                    }
                    _ids.add(model.getGroup_ID());
                }
            }

            // Re-reads the activity to learn which links are stored now. intoModel loads assigned
            // groups from the link table, so this list reflects stored links, not the incoming
            // ones. Example: stored {A, B}, incoming {B, C}: C is inserted, A is removed, B is
            // left alone.
            List<AssignedGroupModel> existingGroups = get(context, activityModel.getActivity_ID()).getAssignedGroups();
            List<String> existingIds = new ArrayList<>();
            if (existingGroups != null && !existingGroups.isEmpty()) {
                for (AssignedGroupModel model : existingGroups) {
                    existingIds.add(model.getGroup_ID());
                }
                if(groupModels != null && !groupModels.isEmpty()) {
                    for (AssignedGroupModel model : groupModels) {
                        if(model.getIsAssigned() == null){
                            model.setIsAssigned(true);
                        }
                        // Only groups not already linked are inserted, so an unchanged group is
                        // never written twice.
                        if (!existingIds.contains(model.getGroup_ID())) {
                            GroupToEntityCURD.insert(context, model);
                        }
                    }
                    // Any stored link whose Group_ID is absent from the incoming list is deleted
                    // for this activity.
                    for (String id : existingIds) {
                        if (!_ids.contains(id)) {
                            GroupToEntityCURD.remove(context, id, activityModel.getActivity_ID());
                        }
                    }
                }else{
                    // With a null or empty incoming list, every stored link is removed, so saving
                    // a model with no groups clears all its assignments.
                    for(String id : existingIds){
                        GroupToEntityCURD.remove(context, id, activityModel.getActivity_ID());
                    }
                }
            } else {
                // No stored links exist, so the whole incoming list is inserted in one bulk call.
                if (groupModels != null && !groupModels.isEmpty()) {
                    GroupToEntityCURD.insertBulk(context, groupModels);
                }
            }
            //SECTION- custom field assignment
            CustomFieldsCRUD.INSTANCE.removeAll(context, activityModel.getActivity_ID());
            // Custom fields are replaced wholesale: everything stored for this Activity_ID is
            // removed first, then the model's list is inserted.
            CustomFieldsCRUD.INSTANCE.insertBulk(context, activityModel.getCustomFields());
            //SECTION END

            return true;
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Inserts one activity row, then replaces its custom fields and inserts its group links;
     * returns the URI the provider gives for the new row, or null if the batch throws. The
     * custom-field and group writes run as separate calls after the batch, not inside it.
     */
    public static Uri insert(Context context, ActivityModel activityModel) {
        ArrayList<ContentProviderOperation> operationList = new ArrayList<>();
        operationList.add(
                ContentProviderOperation.newInsert(ActivityProviderContract.ActivityProv.CONTENT_URI)
                        .withYieldAllowed(true)
                        .withValues(intoContentValues(activityModel))
                        .build()
        );
        try {
            // The custom-field removal that follows clears any fields already stored under this
            // Activity_ID before the model's own list is written.
            ContentProviderResult[] insertResult = context.getContentResolver().applyBatch("com.jalvovex.core.provider.ActivityProvider", operationList);
            //SECTION- custom field assignment
            CustomFieldsCRUD.INSTANCE.removeAll(context, activityModel.getActivity_ID());
            CustomFieldsCRUD.INSTANCE.insertBulk(context, activityModel.getCustomFields());
            //SECTION END
            //SECTION - GroupToEntity
            List<AssignedGroupModel> groupModels = activityModel.getAssignedGroups();
            // Unlike update, each default here is filled only when the field is null, so a
            // caller-supplied group type, entity id or assignment flag is kept.
            if (groupModels != null && !groupModels.isEmpty()) {
                for(AssignedGroupModel model : groupModels){
                    if(model.getGroup_type() == null){
                        model.setGroup_type(Enums.ModuleNames.ActivityGroup.getCode());
                    }
                    if(model.getEntity_ID() == null){
                        model.setEntity_ID(activityModel.getActivity_ID());
                    }
                    if(model.getIsAssigned() == null){
                        model.setIsAssigned(true);
                    }
                    // resolve groupID from the local group table
                    if(model.getGroupID() == null){
                        model.setGroupID(GroupCRUD.get(context, model.getGroup_ID()).getGroupID());
                    }
                }
                // The same list, now completed, is set back on the model so the caller sees the
                // filled-in fields.
                activityModel.setAssignedGroups(groupModels);
                GroupToEntityCURD.insertBulk(context, groupModels);
            }
            //SECTION END
            return insertResult[0].uri;
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Inserts all models as one batch of inserts, then replaces custom fields and inserts group
     * links model by model; returns the new row URIs. A null list notifies observers of the
     * activity URI and returns null. A failed batch returns null before any custom-field or group
     * write happens.
     */
    public static ArrayList<Uri> insertBulk(Context context, List<ActivityModel> activityModelList) {
        if (activityModelList != null) {
            ArrayList<ContentProviderOperation> operationList = new ArrayList<>();
            for (ActivityModel activityModel : activityModelList) {
                operationList.add(ContentProviderOperation.newInsert(ActivityProviderContract.ActivityProv.CONTENT_URI)
                        .withYieldAllowed(true)
                        .withValues(intoContentValues(activityModel))
                        .build());
            }
            ArrayList<Uri> insertResults = new ArrayList<>();
            try {
                ContentProviderResult[] insertResult = context.getContentResolver().applyBatch("com.jalvovex.core.provider.ActivityProvider", operationList);
                // Results come back in operation order, so insertResults.get(i) belongs to
                // activityModelList.get(i).
                for( ContentProviderResult result: insertResult){
                    insertResults.add(result.uri);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
                return null;
            } catch (OperationApplicationException e) {
                e.printStackTrace();
                return null;
            }
            //SECTION- custom field assignment
            for (ActivityModel model: activityModelList) {
                // These per-model writes run one call at a time after the batch, so every model's
                // custom fields and links are written only once all rows are in.
                CustomFieldsCRUD.INSTANCE.removeAll(context, model.getActivity_ID());
                CustomFieldsCRUD.INSTANCE.insertBulk(context, model.getCustomFields());
            //SECTION END
            //SECTION- GroupToEntity
                List<AssignedGroupModel> groupModels = model.getAssignedGroups();
                if (groupModels != null && !groupModels.isEmpty()){
                    // Defaults are applied only to null fields, the same way as single insert,
                    // with entity id taken from the owning model.
                    for(AssignedGroupModel assignedGroupModel : groupModels){
                        if(assignedGroupModel.getGroup_type() == null){
                            assignedGroupModel.setGroup_type(Enums.ModuleNames.ActivityGroup.getCode());
                        }
                        if(assignedGroupModel.getEntity_ID() == null){
                            assignedGroupModel.setEntity_ID(model.getActivity_ID());
                        }
                        if(assignedGroupModel.getIsAssigned() == null){
                            assignedGroupModel.setIsAssigned(true);
                        }
                        // resolve groupID from the local group table
                        if(assignedGroupModel.getGroupID() == null){
                            assignedGroupModel.setGroupID(GroupCRUD.get(context, assignedGroupModel.getGroup_ID()).getGroupID());
                        }
                    }
                    // The completed list is set back on its model, so the caller's models show the
                    // filled-in group fields.
                    model.setAssignedGroups(groupModels);
                    GroupToEntityCURD.insertBulk(context, groupModels);
                }
            //SECTION END
            }
            return insertResults;
        } else {
            // The change is announced with syncToNetwork false, so observers are told without
            // asking for a network sync.
            context.getContentResolver().notifyChange(ActivityProviderContract.ActivityProv.CONTENT_URI, null, false);
            return null;
        }
    }

    /**
     * Maps an Activity_ID to its local _id, projecting only that column; returns null when no row
     * matches. remove(Context, String) uses this to build the row URI.
     */
    public static Long getSqlite_ID(Context context, String guid) {
        Cursor c = context.getContentResolver().query(
                ActivityProviderContract.ActivityProv.CONTENT_URI,
                new String[]{"_id"},
                "Activity_ID = ? ",
                new String[]{guid},
                null
        );
        // moveToFirst returns false for an empty cursor, so no match falls through to the null
        // return.
        if(c != null && c.moveToFirst()){
            Long ret = c.getLong(c.getColumnIndex("_id"));
            c.close();
            return ret;
        }
        return null;
    }

    /**
     * Copies each model field to the column of the same name; _id is not included, so the provider
     * assigns it on insert and update leaves it as it is. A null field is put as NULL, so update
     * overwrites a stored value with NULL for any field the model leaves unset.
     */
    private static ContentValues intoContentValues(ActivityModel activityModel) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("Activity_ID", activityModel.getActivity_ID());
        contentValues.put("ActivityID", activityModel.getActivityID());
        contentValues.put("Billable", activityModel.getBillable());
        contentValues.put("BillRate", activityModel.getBillRate());
        contentValues.put("Code", activityModel.getCode());
        contentValues.put("CostRate", activityModel.getCostRate());
        contentValues.put("CreatedBy_ID", activityModel.getCreatedBy_ID());
        contentValues.put("CreatedOn", activityModel.getCreatedOn());
        contentValues.put("DefaultGroup_ID", activityModel.getDefaultGroup_ID());
        contentValues.put("DefaultGroupID", activityModel.getDefaultGroupID());
        contentValues.put("Description", activityModel.getDescription());
        contentValues.put("ExpenseAccount_ID", activityModel.getExpenseAccount_ID());
        contentValues.put("IncomeAccount_ID", activityModel.getIncomeAccount_ID());
        contentValues.put("DisplayIncomeAccount", activityModel.getDisplayIncomeAccount());
        contentValues.put("DisplayExpenseAccount", activityModel.getDisplayExpenseAccount());
        contentValues.put("IsActive", activityModel.getIsActive());
        contentValues.put("LastUpdated", activityModel.getLastUpdated());
        contentValues.put("LastUpdatedBy_ID", activityModel.getLastUpdatedBy_ID());
        contentValues.put("Memo", activityModel.getMemo());
        contentValues.put("MinimumHours", activityModel.getMinimumHours());
        contentValues.put("MyState", activityModel.getMyState());
        contentValues.put("Attachments", activityModel.getAttachments());
        contentValues.put("NoMST", activityModel.getNoMST());
        contentValues.put("RecordTimeStamp", activityModel.getRecordTimeStamp());
        contentValues.put("RetrievalTimeStamp", activityModel.getRetrievalTimeStamp());
        contentValues.put("Sub", activityModel.getSub());
        contentValues.put("Tax1", activityModel.getTax1());
        contentValues.put("Tax2", activityModel.getTax2());
        contentValues.put("Tax3", activityModel.getTax3());
        contentValues.put("OverTimeBillRate", activityModel.getOverTimeBillRate());
        contentValues.put("Xtra", activityModel.getXtra());
        contentValues.put("Class_ID", activityModel.getClass_ID());
        contentValues.put("ClassID", activityModel.getClassID());
        return contentValues;
    }

    /**
     * The cursor must already sit on a row; this neither moves nor closes it, and a null cursor
     * gives null.
     */
    public static ActivityModel fromCursor(Context context, Cursor c) {
        return c != null ? intoModel(context, c) : null;
    }

    /**
     * Reads the row at the cursor's current position. Nullable numeric columns are checked with
     * isNull so NULL stays null instead of becoming 0. Flag columns become true only for 1:
     * Billable 1 gives true, 0 gives false, NULL gives null. String columns are read directly, and
     * BillRate, CostRate and OverTimeBillRate are kept as strings.
     */
    private static ActivityModel intoModel(Context context, Cursor c) {
        ActivityModel activityModel = new ActivityModel();
        activityModel.set_id(c.getLong(c.getColumnIndex("_id")));
        activityModel.setActivity_ID(c.getString(c.getColumnIndex("Activity_ID")));
        activityModel.setActivityID(c.getString(c.getColumnIndex("ActivityID")));
        activityModel.setBillable(c.isNull(c.getColumnIndex("Billable"))?null:c.getInt(c.getColumnIndex("Billable"))==1);
        activityModel.setCode(c.getString(c.getColumnIndex("Code")));
        activityModel.setBillRate(c.isNull(c.getColumnIndex("BillRate")) ? null : c.getString(c.getColumnIndex("BillRate")));
        activityModel.setCostRate(c.isNull(c.getColumnIndex("CostRate")) ? null : c.getString(c.getColumnIndex("CostRate")));
        activityModel.setCreatedBy_ID(c.getString(c.getColumnIndex("CreatedBy_ID")));
        activityModel.setCreatedOn(c.getString(c.getColumnIndex("CreatedOn")));
        activityModel.setDefaultGroup_ID(c.getString(c.getColumnIndex("DefaultGroup_ID")));
        activityModel.setDefaultGroupID(c.getString(c.getColumnIndex("DefaultGroupID")));
        activityModel.setDescription(c.getString(c.getColumnIndex("Description")));
        activityModel.setExpenseAccount_ID(c.getString(c.getColumnIndex("ExpenseAccount_ID")));
        activityModel.setIncomeAccount_ID(c.getString(c.getColumnIndex("IncomeAccount_ID")));
        activityModel.setDisplayIncomeAccount(c.getString(c.getColumnIndex("DisplayIncomeAccount")));
        activityModel.setDisplayExpenseAccount(c.getString(c.getColumnIndex("DisplayExpenseAccount")));
        activityModel.setIsActive(c.isNull(c.getColumnIndex("IsActive"))? null : c.getInt(c.getColumnIndex("IsActive"))==1);
        activityModel.setLastUpdated(c.getString(c.getColumnIndex("LastUpdated")));
        activityModel.setLastUpdatedBy_ID(c.getString(c.getColumnIndex("LastUpdatedBy_ID")));
        activityModel.setMemo(c.getString(c.getColumnIndex("Memo")));
        activityModel.setMinimumHours(c.isNull(c.getColumnIndex("MinimumHours"))?null:c.getDouble(c.getColumnIndex("MinimumHours")));
        activityModel.setMyState(c.isNull(c.getColumnIndex("MyState")) ? null : c.getInt(c.getColumnIndex("MyState")));
        activityModel.setAttachments(c.isNull(c.getColumnIndex("Attachments"))? null : c.getInt(c.getColumnIndex("Attachments")));
        activityModel.setNoMST(c.isNull(c.getColumnIndex("NoMST")) ? null : c.getInt(c.getColumnIndex("NoMST")) == 1);
        activityModel.setRecordTimeStamp(c.getString(c.getColumnIndex("RecordTimeStamp")));
        activityModel.setRetrievalTimeStamp(c.getString(c.getColumnIndex("RetrievalTimeStamp")));
        activityModel.setSub(c.getString(c.getColumnIndex("Sub")));
        activityModel.setTax3(c.isNull(c.getColumnIndex("Tax3"))?null:c.getDouble(c.getColumnIndex("Tax3")));
        activityModel.setTax2(c.isNull(c.getColumnIndex("Tax2"))?null:c.getDouble(c.getColumnIndex("Tax2")));
        activityModel.setTax1(c.isNull(c.getColumnIndex("Tax1"))?null:c.getDouble(c.getColumnIndex("Tax1")));
        activityModel.setOverTimeBillRate(c.isNull(c.getColumnIndex("OverTimeBillRate")) ? null : c.getString(c.getColumnIndex("OverTimeBillRate")));
        activityModel.setXtra(c.isNull(c.getColumnIndex("Xtra")) ? null : c.getInt(c.getColumnIndex("Xtra")) == 1);
        activityModel.setClassID(c.getString(c.getColumnIndex("ClassID")));
        activityModel.setClass_ID(c.getString(c.getColumnIndex("Class_ID")));
        // Each model built runs a further link query keyed by Activity_ID, so building N models
        // costs N extra queries.
        activityModel.setAssignedGroups(GroupToEntityCURD.getAllForEntity(context, c.getString(c.getColumnIndex("Activity_ID"))));
        return activityModel;
    }

    /**
     * Turns every row into a model in cursor order and then closes the cursor, so callers must not
     * reuse it. The array is sized to the row count, and an empty cursor gives an empty array
     * because the loop never runs.
     */
    public static ActivityModel[] arrayFromCursor(Context context, Cursor c) {
        ActivityModel[] activityModelList = new ActivityModel[c.getCount()];
        c.moveToFirst();
        for (int i = 0; i < c.getCount(); i++) {
            activityModelList[i] = intoModel(context, c);
            // moveToNext returns false after the last row, which ends the loop at the same point
            // as the count check.
            if (!c.moveToNext())
                break;
        }
        c.close();
        return activityModelList;
    }
}
