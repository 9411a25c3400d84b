/*
 * Reads and writes EntityPaymentService rows through the content resolver, using
 * EPaymentProviderContract URIs for queries and the provider authority string for batched writes.
 * Lookups select by _id, EntityPaymentService_ID or Entity_ID and turn the first row, or every
 * row, into a model through intoModel. Writes are built as ContentProviderOperation lists and run
 * with applyBatch. Deletes by guid or entity id first resolve the row's _id with getSqlite_ID or
 * getSqlite_IDByEntityID, so that lookup must find a row before the delete runs. RemoteException
 * and OperationApplicationException from applyBatch are caught, printed and turned into 0, false
 * or null.
 */
package com.jalvovex.core.poseidon.storage.crud

import android.content.ContentProviderOperation
import android.content.ContentValues
import android.content.Context
import android.content.OperationApplicationException
import android.database.Cursor
import android.net.Uri
import android.os.RemoteException

import com.jalvovex.core.model.EntityPaymentService
import com.jalvovex.core.poseidon.sync.payment.EPaymentProviderContract

/**
 * Holds no fields, so every method works only on its arguments and the provider, and each query
 * opens and closes its own cursor.
 */
object EPaymentCRUD {
    /**
     * Finds the row whose _id matches and maps only its first row; returns null when the cursor is
     * null or empty.
     */
    operator fun get(
        context: Context,
        _id: Long
    ): EntityPaymentService? {

        var ent: EntityPaymentService? = null

        val c = context.contentResolver.query(
            EPaymentProviderContract.EPaymentProv.CONTENT_URI,
            null,
            "_id = ? ",
            arrayOf(_id.toString()),
            null
        )
        // The count check guards the read, because mapping an empty cursor after moveToFirst would
        // throw instead of returning null.
        if (c != null && c.count > 0) {
            //extract data from cursor
            c.moveToFirst()
            ent = fromCursor(context, c)
        }
        c?.close()

        return ent

    }

    /**
     * Loads every row with every column only to read Cursor.count, so a null or empty cursor gives
     * 0; moveToFirst does not change the count.
     */
    fun getCount(
        context: Context
    ): Int {
        var count = 0
        val c = context.contentResolver.query(
            EPaymentProviderContract.EPaymentProv.CONTENT_URI,
            null,
            null,
            null,
            null
        )
        if (c != null && c.count > 0) {
            //extract data from cursor
            c.moveToFirst()
            count = c.count
        }
        c?.close()

        return count

    }

    /**
     * Same as the _id lookup but matches the EntityPaymentService_ID column, returning the first
     * match or null.
     */
    operator fun get(
        context: Context,
        guid: String
    ): EntityPaymentService? {

        var ent: EntityPaymentService? = null
        val c = context.contentResolver.query(
            EPaymentProviderContract.EPaymentProv.CONTENT_URI,
            null,
            "EntityPaymentService_ID = ? ",
            arrayOf(guid),
            null
        )
        if (c != null && c.count > 0) {
            //extract data from cursor
            c.moveToFirst()
            ent = fromCursor(context, c)
        }
        c?.close()

        return ent
    }

    /**
     * The _id lookup runs outside the try, so a guid with no row throws NullPointerException from
     * the !! instead of returning 0.
     */
    fun remove(
        context: Context,
        guid: String
    ): Int {
        val ops = ArrayList<ContentProviderOperation>()
        // Both the row URI and the selection narrow the delete; withExpectedCount(1) makes
        // applyBatch throw OperationApplicationException unless exactly one row is deleted, and
        // that case returns 0 below.
        ops.add(
            ContentProviderOperation.newDelete(
            EPaymentProviderContract.EPaymentProv.makeURI(getSqlite_ID(context, guid)!!))
                .withExpectedCount(1)
                .withYieldAllowed(true)
                .withSelection("EntityPaymentService_ID = ? ", arrayOf(guid))
                .build()
        )

        try {
            val results = context.contentResolver.applyBatch("com.jalvovex.core.provider.EPaymentProvider", ops)
            // The result count is nullable, so a missing count is reported as 0 rather than
            // failing.
            return results[0].count ?: 0

        } catch (e: RemoteException) {
            e.printStackTrace()
        } catch (e: OperationApplicationException) {
            e.printStackTrace()
        }
        return 0
    }

    /**
     * Deletes by parent Entity_ID; a null guid or an entity with no row throws
     * NullPointerException from the !! before the batch, since only applyBatch errors are caught.
     */
    fun removeByEntityID(context: Context, guid: String?): Int {
        val ops = ArrayList<ContentProviderOperation>()
        ops.add(
            ContentProviderOperation.newDelete(
            EPaymentProviderContract.EPaymentProv.makeURI(getSqlite_IDByEntityID(context, guid!!)!!))
                .withExpectedCount(1)
                .withYieldAllowed(true)
                .withSelection("Entity_ID = ? ", arrayOf(guid))
                .build()
        )

        try {
            val results = context.contentResolver.applyBatch("com.jalvovex.core.provider.EPaymentProvider", ops)
            return results[0].count ?: 0

        } catch (e: RemoteException) {
            e.printStackTrace()
        } catch (e: OperationApplicationException) {
            e.printStackTrace()
        }
        return 0
    }

    /**
     * No lookup is needed here because the caller already has the _id, so an unknown _id reaches
     * the provider and fails the expected count, returning 0.
     */
    fun remove(
        context: Context,
        _id: Long
    ): Int {
        val ops = ArrayList<ContentProviderOperation>()
        ops.add(
            ContentProviderOperation.newDelete(
            EPaymentProviderContract.EPaymentProv.makeURI(_id))
                .withExpectedCount(1)
                .withYieldAllowed(true)
                .withSelection("_id = ? ", arrayOf(_id.toString()))
                .build()
        )

        try {
            val results = context.contentResolver.applyBatch("com.jalvovex.core.provider.EPaymentProvider", ops)
            return results[0].count ?: 0

        } catch (e: RemoteException) {
            e.printStackTrace()
        } catch (e: OperationApplicationException) {
            e.printStackTrace()
        }
        return 0
    }

    /**
     * Removes all payment services, optionally only those of one parent entity. This has no
     * expected count, so an empty table is not an error and simply returns 0 rows deleted.
     */
    @JvmStatic
    @JvmOverloads
    fun removeAll(context: Context, entity_ID: String? = null): Int {
        // JvmOverloads also gives Java callers removeAll(context), and JvmStatic exposes both as
        // static methods.
        val ops = ArrayList<ContentProviderOperation>()
        val delete = ContentProviderOperation.newDelete(EPaymentProviderContract.EPaymentProv.CONTENT_URI)
            .withYieldAllowed(true)
        if (entity_ID != null) delete.withSelection("Entity_ID = ? ", arrayOf(entity_ID))
        ops.add(delete.build())

        try {
            val results = context.contentResolver.applyBatch("com.jalvovex.core.provider.EPaymentProvider", ops)
            return results[0].count ?: 0
        } catch (e: RemoteException) {
            e.printStackTrace()
        } catch (e: OperationApplicationException) {
            e.printStackTrace()
        }

        return 0
    }

    /**
     * Sets one column on the row with this _id and returns that row's URI; the URI is built before
     * the update, but withExpectedCount(1) means it is only returned when exactly one row changed.
     */
    fun updateColumn(
        context: Context,
        columnName: String,
        newValue: Any?,
        _id: Long
    ): Uri? {

        var uri: Uri? = EPaymentProviderContract.EPaymentProv.makeURI(_id)

        val ops = ArrayList<ContentProviderOperation>()
        ops.add(
            ContentProviderOperation.newUpdate(uri)
                .withExpectedCount(1)
                .withYieldAllowed(true)
                .withValue(columnName, newValue)
                .withSelection("_id = ? ", arrayOf(_id.toString()))
                .build()
        )

        try {
            context.contentResolver.applyBatch("com.jalvovex.core.provider.EPaymentProvider", ops)
        } catch (e: RemoteException) {
            e.printStackTrace()
            // Clearing the URI is how callers learn that the update failed.
            uri = null
        } catch (e: OperationApplicationException) {
            e.printStackTrace()
            uri = null
        }

        return uri

    }

    /**
     * Overwrites every mapped column of the row matching the model's EntityPaymentService_ID;
     * returns true only when applyBatch succeeds, which with the expected count means exactly one
     * row was updated.
     */
    fun update(context: Context, entityPaymentService: EntityPaymentService): Boolean {
        val cv = intoContentValues(entityPaymentService)
        val ops = ArrayList<ContentProviderOperation>()
        ops.add(
            ContentProviderOperation.newUpdate(EPaymentProviderContract.EPaymentProv.CONTENT_URI)
                .withExpectedCount(1)
                .withYieldAllowed(true)
                .withValues(cv)
                .withSelection("EntityPaymentService_ID = ? ", arrayOf(entityPaymentService.entityPaymentService_ID))
                .build()
        )
        try {
            context.contentResolver.applyBatch("com.jalvovex.core.provider.EPaymentProvider", ops)
            return true
        } catch (remoteException: RemoteException) {
            remoteException.printStackTrace()
        } catch (e: OperationApplicationException) {
            e.printStackTrace()
        }

        return false
    }

    /**
     * Adds one row with no expected count and returns the URI the provider reports for it, or null
     * when applyBatch throws.
     */
    fun insert(context: Context, EntityPaymentService: EntityPaymentService): Uri? {

        val ops = ArrayList<ContentProviderOperation>()
        ops.add(
            ContentProviderOperation.newInsert(EPaymentProviderContract.EPaymentProv.CONTENT_URI)
                .withYieldAllowed(true)
                .withValues(intoContentValues(EntityPaymentService))
                .build()
        )

        var uri: Uri? = null
        try {
            val results = context.contentResolver.applyBatch("com.jalvovex.core.provider.EPaymentProvider", ops)
            uri = results[0].uri

        } catch (e: RemoteException) {
            e.printStackTrace()
            uri = null
        } catch (e: OperationApplicationException) {
            e.printStackTrace()
            uri = null
        }

        return uri
    }

    /**
     * A null list sends a change notification on CONTENT_URI with syncToNetwork false and returns
     * null; an empty list runs an empty batch and returns an empty list.
     */
    fun insertBulk(context: Context, entityPaymentServices: MutableList<EntityPaymentService>?): ArrayList<Uri>? {
        if (entityPaymentServices == null) {
            context.contentResolver.notifyChange(EPaymentProviderContract.EPaymentProv.CONTENT_URI, null, false)
            return null
        }
        val ops = ArrayList<ContentProviderOperation>()

        // One insert per model, all applied in a single applyBatch call.
        for (jee in entityPaymentServices) {
            ops.add(
                ContentProviderOperation.newInsert(EPaymentProviderContract.EPaymentProv.CONTENT_URI)
                    .withYieldAllowed(true)
                    .withValues(intoContentValues(jee))
                    .build()
            )
        }

        var re: ArrayList<Uri>? = null
        try {
            val results = context.contentResolver.applyBatch("com.jalvovex.core.provider.EPaymentProvider", ops)
            re = ArrayList()
            for (result in results) {
                // Results without a URI are skipped, so the returned list can be shorter than the
                // input and its positions need not match the input order.
                val u = result.uri ?: continue
                re.add(u)
            }
        } catch (e: RemoteException) {
            e.printStackTrace()
            re = null
        } catch (e: OperationApplicationException) {
            e.printStackTrace()
            re = null
        }

        return re
    }


    /**
     * Projects only _id and takes the first row; moveToFirst returns false on an empty cursor,
     * which leaves the result null.
     */
    fun getSqlite_ID(context: Context, guid: String): Long? {
        var ent: Long? = null
        val c = context.contentResolver.query(
            EPaymentProviderContract.EPaymentProv.CONTENT_URI,
            arrayOf("_id"),
            "EntityPaymentService_ID = ? ",
            arrayOf(guid),
            null
        )
        if (c != null && c.moveToFirst()) {
            ent = c.getLong(c.getColumnIndex("_id"))
        }
        c?.close()

        return ent
    }

    /**
     * Same as getSqlite_ID but keyed on Entity_ID; when several rows share one parent, the first
     * row the provider returns wins.
     */
    fun getSqlite_IDByEntityID(context: Context, guid: String): Long? {
        var ent: Long? = null
        val c = context.contentResolver.query(
            EPaymentProviderContract.EPaymentProv.CONTENT_URI,
            arrayOf("_id"),
            "Entity_ID = ? ",
            arrayOf(guid),
            null
        )

        if (c != null && c.moveToFirst()) {
            ent = c.getLong(c.getColumnIndex("_id"))
        }
        c?.close()

        return ent
    }

    /**
     * Returns just the first payment service of the parent entity; getAllForEntity returns all of
     * them.
     */
    fun getEPayAccountsWithParentEntity_ID(context: Context, parentEntity_ID: String): EntityPaymentService? {

        var ent: EntityPaymentService? = null
        val c = context.contentResolver.query(
            EPaymentProviderContract.EPaymentProv.CONTENT_URI,
            null,
            "Entity_ID = ? ",
            arrayOf(parentEntity_ID),
            null
        )
        if (c != null && c.count > 0) {
            //extract data from cursor
            c.moveToFirst()
            ent = fromCursor(context, c)
        }
        c?.close()

        return ent

    }


    /**
     * Returns null rather than an empty list when the entity has no rows.
     */
    @JvmStatic
    fun getAllForEntity(context: Context, entity_ID: String): List<EntityPaymentService?>? {

        var ent: List<EntityPaymentService?>? = null
        val c = context.contentResolver.query(
            EPaymentProviderContract.EPaymentProv.CONTENT_URI,
            null,
            "Entity_ID = ? ",
            arrayOf(entity_ID),
            null
        )
        if (c != null && c.count > 0) {
            //extract data from cursor
            c.moveToFirst()
            // arrayFromCursor closes the cursor itself, so the close below is a second close.
            ent = arrayFromCursor(context, c).toList()
        }
        c?.close()

        return ent

    }

    /**
     * Maps every model field except _id, so an insert leaves _id to the provider and an update
     * never changes it; intoModel reads the same column names, so a new column must be added to
     * both.
     */
    private fun intoContentValues(s: EntityPaymentService): ContentValues {
        val cv = ContentValues()
        cv.put(
            "EntityPaymentService_ID",
            s.entityPaymentService_ID
        )
        cv.put(
            "EntityType",
            s.entityType
        )
        cv.put(
            "Entity_ID",
            s.entity_ID
        )
        cv.put(
            "Method",
            s.method
        )
        cv.put(
            "PaymentServiceID",
            s.paymentServiceID
        )
        cv.put(
            "PaymentService_ID",
            s.paymentService_ID
        )

        cv.put("CreatedBy_ID", s.createdBy_ID)
        cv.put("CreatedOn", s.createdOn)
        cv.put("LastUpdated", s.lastUpdated)
        cv.put("LastUpdatedBy_ID", s.lastUpdatedBy_ID)
        cv.put("MyState", s.myState)
        cv.put("RecordTimeStamp", s.recordTimeStamp)
        cv.put("RetrievalTimeStamp", s.retrievalTimeStamp)

        return cv
    }

    /**
     * Maps the row at the cursor's current position without moving or closing it; null only when
     * the cursor itself is null.
     */
    fun fromCursor(context: Context, c: Cursor?): EntityPaymentService? {
        return if (c != null) intoModel(context, c) else null
    }

    /**
     * Reads each column by name, so it depends on the cursor having been queried with all columns,
     * as the null projections above do.
     */
    private fun intoModel(context: Context, c: Cursor): EntityPaymentService {
        val s = EntityPaymentService()

        s._id = c.getLong(c.getColumnIndex("_id"))
        s.entityPaymentService_ID =
            c.getString(c.getColumnIndex("EntityPaymentService_ID"))
        // Integer columns check isNull first, because getInt on NULL returns 0; a NULL Method
        // therefore becomes null rather than 0.
        s.entityType =
            if (c.isNull(c.getColumnIndex("EntityType")))
                null
            else
                c.getInt(c.getColumnIndex("EntityType"))
        s.entity_ID = c.getString(c.getColumnIndex("Entity_ID"))
        s.method =
            if (c.isNull(c.getColumnIndex("Method")))
                null
            else
                c.getInt(c.getColumnIndex("Method"))
        s.paymentServiceID =
            c.getString(c.getColumnIndex("PaymentServiceID"))
        s.paymentService_ID =
            c.getString(c.getColumnIndex("PaymentService_ID"))

        s.createdBy_ID =
            c.getString(c.getColumnIndex("CreatedBy_ID"))
        s.createdOn =
            c.getString(c.getColumnIndex("CreatedOn"))
        s.lastUpdated =
            c.getString(c.getColumnIndex("LastUpdated"))
        s.lastUpdatedBy_ID =
            c.getString(c.getColumnIndex("LastUpdatedBy_ID"))
        s.myState =
            if (c.isNull(c.getColumnIndex("MyState")))
                null
            else
                c.getInt(c.getColumnIndex("MyState"))
        s.recordTimeStamp =
            c.getString(c.getColumnIndex("RecordTimeStamp"))
        s.retrievalTimeStamp =
            c.getString(c.getColumnIndex("RetrievalTimeStamp"))

        return s
    }

    /**
     * Sizes the array to the row count, rewinds to the first row and fills one model per row, then
     * closes the cursor, so callers must not use it afterward.
     */
    fun arrayFromCursor(context: Context, c: Cursor): Array<EntityPaymentService?> {
        val resultArray = arrayOfNulls<EntityPaymentService>(c.count)
        c.moveToFirst()
        val count = c.count
        var index = 0
        if (count > 0) {
            // With 3 rows the loop fills indexes 0, 1 and 2 and stops when moveToNext returns
            // false; the index bound also stops it at count, and an empty cursor skips the loop
            // and yields an empty array.
            do {
                resultArray[index++] = intoModel(context, c)
            } while (c.moveToNext() && index < count)
        }
        c.close()
        return resultArray
    }
}
