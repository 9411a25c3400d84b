/*
 * Stores NotificationModel rows through the notification content provider. A row is identified
 * either by the string GUID in Notification_ID or by the SQLite _id. Each write builds
 * ContentProviderOperations and runs them with applyBatch; RemoteException and
 * OperationApplicationException are printed and mapped to 0, null or false. intoContentValues and
 * intoModel are the two mapping directions: entities are kept as one comma-joined text column and
 * split back into a list on read. Reads query CONTENT_URI and convert the current cursor row
 * through fromCursor.
 */
package com.jalvovex.core.poseidon.storage.crud

import android.content.ContentProviderOperation
import android.content.ContentValues
import android.content.Context
import android.content.OperationApplicationException
import android.database.Cursor
import android.net.Uri
import android.os.RemoteException

import com.jalvovex.core.global.Enums
import com.jalvovex.core.model.NotificationModel
import com.jalvovex.core.poseidon.sync.notification.NotificationProviderContract.NotificationProv

import java.util.ArrayList

object NotificationsCRUD {

    /**
     * Looks up a row by GUID. When several rows match, only the first is converted. Returns null
     * when the cursor is null or empty.
     */
    fun get(context: Context, guid: String): NotificationModel? {
        var notification: NotificationModel? = null

        val c = context.contentResolver.query(NotificationProv.CONTENT_URI, null, "Notification_ID = ? ", arrayOf(guid), null)

        if (c != null && c.count > 0) {
            c.moveToFirst()
            notification = NotificationsCRUD.fromCursor(context, c)
            c.close()
        }

        return notification
    }

    /**
     * Works like the GUID lookup but matches the SQLite _id, which is passed as a string selection
     * argument.
     */
    fun get(context: Context, _id: Long): NotificationModel? {
        var notification: NotificationModel? = null

        val c = context.contentResolver.query(NotificationProv.CONTENT_URI, null, "_id = ? ", arrayOf(_id.toString()), null)

        if (c != null && c.count > 0) {
            c.moveToFirst()
            notification = NotificationsCRUD.fromCursor(context, c)
            c.close()
        }

        return notification
    }

    /**
     * Resolves the GUID to its _id first, so the delete targets that row's URI, and also restricts
     * the delete by Notification_ID. withExpectedCount(1) makes the batch throw
     * OperationApplicationException when the delete count is not exactly 1. In that case the
     * method returns 0.
     */
    fun remove(context: Context, guid: String): Int {

        val ops = ArrayList<ContentProviderOperation>()

        ops.add(ContentProviderOperation
                .newDelete(NotificationProv.makeURI(getSqlite_ID(context, guid)))
                .withExpectedCount(1)
                .withYieldAllowed(true)
                .withSelection("Notification_ID = ? ", arrayOf(guid))
                .build())

        try {
            val result = context.contentResolver.applyBatch("com.jalvovex.core.provider.NotificationProvider", ops)
            return if (result[0].count != null) result[0].count else 0
        } catch (e: RemoteException) {
            e.printStackTrace()
        } catch (e: OperationApplicationException) {
            e.printStackTrace()
        }

        return 0
    }

    /**
     * Deletes all notification rows. Returns the reported count, or 0 when the count is null or
     * the batch throws.
     */
    fun removeAll(context: Context): Int {
        val ops = ArrayList<ContentProviderOperation>()
        //removing all the notifications
        ops.add(ContentProviderOperation
                .newDelete(NotificationProv.CONTENT_URI)
                .withYieldAllowed(true)
                .build())
        try {
            val result = context.contentResolver.applyBatch("com.jalvovex.core.provider.NotificationProvider", ops)
            return if (result[0].count != null) result[0].count else 0
        } catch (e: RemoteException) {
            e.printStackTrace()
        } catch (e: OperationApplicationException) {
            e.printStackTrace()
        }

        return 0
    }

    /**
     * Sets one column on the row with the given _id and returns that row's URI. newValue goes
     * through withValue, so it must be a type ContentValues accepts. Because the expected count is
     * 1, a missing row makes the batch throw, and then the method returns null.
     */
    fun updateColumn(context: Context, columName: String, newValue: Any, _id: Long?): Uri? {

        val uri = NotificationProv.makeURI(_id)

        val ops = ArrayList<ContentProviderOperation>()

        ops.add(ContentProviderOperation
                .newUpdate(uri)
                .withExpectedCount(1)
                .withYieldAllowed(true)
                .withValue(columName, newValue)
                .withSelection("_id = ? ", arrayOf(_id.toString()))
                .build())

        try {
            context.contentResolver.applyBatch("com.jalvovex.core.provider.NotificationProvider", ops)
            return uri
        } catch (e: RemoteException) {
            e.printStackTrace()
        } catch (e: OperationApplicationException) {
            e.printStackTrace()
        }

        return null
    }

    /**
     * Writes only the non-null fields of the model to the row whose Notification_ID matches, so a
     * null field keeps its stored value. Returns true when the batch applies. Returns false when
     * it throws, which includes the case where not exactly one row was updated.
     */
    fun update(context: Context, notificationModel: NotificationModel): Boolean {

        val cv = intoContentValues(notificationModel)

        // drop keys whose value is null so they are not overwritten
        val entries = cv.keySet().iterator()
        // Keys are removed through Iterator.remove because removing from the set while looping
        // over it would raise ConcurrentModificationException.
        while (entries.hasNext()) {
            val key = entries.next()

            if (cv.get(key) == null) {
                entries.remove()
            }
        }

        val ops = ArrayList<ContentProviderOperation>()

        ops.add(ContentProviderOperation
                .newUpdate(NotificationProv.CONTENT_URI)
                .withExpectedCount(1)
                .withYieldAllowed(true)
                .withValues(cv)
                .withSelection("Notification_ID = ? ", arrayOf(notificationModel.notification_ID))
                .build())

        try {
            context.contentResolver.applyBatch("com.jalvovex.core.provider.NotificationProvider", ops)

            return true
        } catch (e: RemoteException) {
            e.printStackTrace()
        } catch (e: OperationApplicationException) {
            e.printStackTrace()
        }

        return false
    }

    /**
     * Inserts all columns, nulls included. Returns the new row's URI, or null on failure.
     */
    fun insert(context: Context, notificationModel: NotificationModel): Uri? {
        val ops = ArrayList<ContentProviderOperation>()
        ops.add(ContentProviderOperation
                .newInsert(NotificationProv.CONTENT_URI)
                .withYieldAllowed(true)
                .withValues(intoContentValues(notificationModel))
                .build())
        try {
            val result = context.contentResolver.applyBatch("com.jalvovex.core.provider.NotificationProvider", ops)
            return result[0].uri
        } catch (e: RemoteException) {
            e.printStackTrace()
        } catch (e: OperationApplicationException) {
            e.printStackTrace()
        }

        return null
    }

    /**
     * Inserts every model in one batch and returns the URIs the provider reported. Null URIs are
     * skipped, so the returned list can be shorter than the input. A null input list returns null,
     * as does a batch that throws. An empty input list sends an empty batch.
     */
    fun insertBulk(context: Context, notificationModels: List<NotificationModel>?): ArrayList<Uri>? {

        if (notificationModels == null)
            return null

        val ops = ArrayList<ContentProviderOperation>()

        for (notification in notificationModels) {
            ops.add(ContentProviderOperation
                    .newInsert(NotificationProv.CONTENT_URI)
                    .withYieldAllowed(true)
                    .withValues(intoContentValues(notification))
                    .build())
        }

        try {
            val result = context.contentResolver.applyBatch("com.jalvovex.core.provider.NotificationProvider", ops)

            val uris = ArrayList<Uri>()

            for (res in result) {
                val u = res.uri ?: continue
                uris.add(u)
            }

            return uris
        } catch (e: RemoteException) {
            e.printStackTrace()
        } catch (e: OperationApplicationException) {
            e.printStackTrace()
        }

        return null
    }

    /**
     * Returns the _id of the first row carrying this GUID, or null when the cursor is null or no
     * row matches.
     */
    fun getSqlite_ID(context: Context, guid: String): Long? {
        val c = context.contentResolver.query(NotificationProv.CONTENT_URI, arrayOf("_id"), "Notification_ID = ? ", arrayOf(guid), null)

        if (c != null && c.moveToFirst()) {
            val sqlite_id = c.getLong(c.getColumnIndex("_id"))
            c.close()
            return sqlite_id
        }
        return null
    }

    /**
     * Maps the model to provider columns. For a Payment entry type the message column gets
     * stringValue; for any other type, or a null type, it gets notificationMessage.
     */
    private fun intoContentValues(notification: NotificationModel): ContentValues {

        val cv = ContentValues()

        cv.put("Notification_ID", notification.notification_ID)
        cv.put("NotifyUpon", notification.notifyUpon)

        if (notification.entryType == null || notification.entryType != Enums.ModuleNames.Payment.code) {
            cv.put("NotificationMessage", notification.notificationMessage)
        } else {
            cv.put("NotificationMessage", notification.stringValue)
        }

        cv.put("Entity_ID", notification.entity_ID)
        cv.put("EntryType", notification.entryType)
        cv.put("Status", notification.status)
        cv.put("MyState", notification.myState)
        cv.put("ActionBy_ID", notification.actionBy_ID)
        cv.put("ActionByID", notification.actionByID)
        cv.put("ActionDate", notification.actionDate)
        cv.put("EntryID", notification.entryID)
        cv.put("ActionDateFriendly", notification.actionDateFriendly)

        // Entities are joined with a comma after each item, so [a, b] becomes "a,b,". A null list
        // is stored as an empty string.
        var ebtitiesTxt: String? = ""
        val entites = notification.entities
        if (entites != null) {
            for (e in entites)
                ebtitiesTxt += e + ","
        }
        cv.put("Entities", ebtitiesTxt)

        cv.put("EntityAmount", notification.entityAmount)
        cv.put("Entry_ID", notification.entry_ID)
        cv.put("HasDetails", notification.hasDetails)

        return cv
    }

    fun fromCursor(context: Context, c: Cursor?): NotificationModel? {
        return if (c != null) {
            intoModel(c)
        } else null
    }

    /**
     * Builds the model from the cursor's current row. Nullable integer columns are checked with
     * isNull first, so a NULL cell becomes null instead of a number.
     */
    private fun intoModel(c: Cursor): NotificationModel {

        val notification = NotificationModel()

        notification._id = c.getLong(c.getColumnIndex("_id"))
        notification.notifyUpon = (if (c.isNull(c.getColumnIndex("NotifyUpon"))) null else c.getInt(c.getColumnIndex("NotifyUpon")))

        notification.entryType = (if (c.isNull(c.getColumnIndex("EntryType"))) null else c.getInt(c.getColumnIndex("EntryType")))

        // For Payment entries the NotificationMessage column holds the stored stringValue.
        if (notification.entryType == null || notification.entryType != Enums.ModuleNames.Payment.code) {
            notification.notificationMessage = c.getString(c.getColumnIndex("NotificationMessage"))
        } else {
            notification.notificationMessage = c.getString(c.getColumnIndex("NotificationMessage"))
        }

        notification.notification_ID = c.getString(c.getColumnIndex("Notification_ID"))
        notification.entity_ID = c.getString(c.getColumnIndex("Entity_ID"))

        notification.status = (if (c.isNull(c.getColumnIndex("Status"))) null else c.getInt(c.getColumnIndex("Status")))

        notification.myState = (if (c.isNull(c.getColumnIndex("MyState"))) null else c.getInt(c.getColumnIndex("MyState")))

        notification.actionBy_ID = c.getString(c.getColumnIndex("ActionBy_ID"))
        notification.actionByID = c.getString(c.getColumnIndex("ActionByID"))
        notification.actionDate = c.getString(c.getColumnIndex("ActionDate"))
        notification.entryID = c.getString(c.getColumnIndex("EntryID"))
        notification.actionDateFriendly = c.getString(c.getColumnIndex("ActionDateFriendly"))

        var ebtitiesTxt = ""
        val entities = notification.entities
        if (entities != null) {
            for (e in entities)
                ebtitiesTxt += e + ","
        }
        // Reverses the join done in intoContentValues. For example, "a,b," loses its trailing
        // comma and splits into [a, b]. An empty string gives an empty list.
        val ebtities = c.getString(c.getColumnIndex("Entities"))
        notification.entities = if (ebtities != "") ebtities?.removeSuffix(",")?.split(",") as ArrayList<String>
        else ArrayList()

        notification.entityAmount = c.getString(c.getColumnIndex("EntityAmount"))
        notification.entry_ID = c.getString(c.getColumnIndex("Entry_ID"))
        // HasDetails is true only when the column holds exactly 1. NULL or any other value gives
        // false.
        notification.hasDetails = !c.isNull(c.getColumnIndex("HasDetails")) && c.getInt(c.getColumnIndex("HasDetails")) == 1

        return notification
    }

    /**
     * Collects the Notification_ID of every row that matches the caller's selection; a null
     * selection returns the IDs of all rows. Duplicates are kept. An empty or null cursor gives an
     * empty list.
     */
    fun getLocalGUIDSet(context: Context, selection: String?, selectionArgs: Array<String>?): ArrayList<String> {
        val resultSet = ArrayList<String>()
        val localNotifications_IDCursor = context.contentResolver.query(NotificationProv.CONTENT_URI, arrayOf("Notification_ID"), selection, selectionArgs, null)

        if (localNotifications_IDCursor != null && localNotifications_IDCursor.count > 0) {
            if (localNotifications_IDCursor.moveToFirst()) {
                do {
                    val notification_ID = localNotifications_IDCursor.getString(localNotifications_IDCursor.getColumnIndex("Notification_ID"))
                    resultSet.add(notification_ID)
                } while (localNotifications_IDCursor.moveToNext())
            }
            localNotifications_IDCursor.close()
        }
        return resultSet
    }

}
