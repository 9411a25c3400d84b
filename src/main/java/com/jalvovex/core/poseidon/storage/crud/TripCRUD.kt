/*
 * Reads and writes trip rows through the Android content resolver, converting between TripModel
 * objects and the provider's columns. Lookups query the trips content URI by trip id, numeric row
 * _ID or status, then build models from the cursor with intoModel, one row at a time or through
 * arrayFromCursor for many rows. Every write wraps a single kind of ContentProviderOperation in a
 * batch applied to the provider authority. When the batch throws RemoteException or
 * OperationApplicationException, the write prints the stack trace and returns 0, null or false
 * instead of rethrowing. intoContentValues and intoModel mirror each other, so a column added to
 * one must be added to the other.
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
import com.jalvovex.core.global.NonPersistantPrefs
import com.jalvovex.core.poseidon.sync.trips.TripsProviderContract
import com.jalvovex.core.poseidon.sync.trips.TripsProviderContract.TripsProv as TripsProvider
import com.jalvovex.core.poseidon.sync.trips.TripsProviderContract.TripsProv.Companion.STOP_TIME
import com.jalvovex.core.poseidon.sync.trips.TripsProviderContract.TripsProv.Companion.TRIP_TYPE
import com.jalvovex.core.poseidon.sync.trips.TripsProviderContract.TripsProv.Companion.makeURI
import com.jalvovex.core.ui.movement.TransitionEnums
import com.jalvovex.core.ui.movement.TripModel
import com.jalvovex.core.ui.movement.TripsInfoModel
import java.util.Locale

/**
 * Holds no state of its own; every method reaches the provider through the content resolver of the
 * Context it is given.
 */
object TripCRUD {


    /**
     * Finds a trip by its TRIP_ID string and can be called as TripCRUD[context, guid]. If several
     * rows match, only the first row the provider returns is read. Returns null when the query
     * gives no cursor or no rows.
     */
    operator fun get(context: Context, guid: String?): TripModel? {
        val cur: Cursor? = context.contentResolver
            .query(TripsProviderContract.TripsProv.CONTENT_URI, null, TripsProvider.TRIP_ID + " = ? ", arrayOf(guid), null)

        if (cur != null && cur.count > 0) {
            cur.moveToFirst()
            val tripModel = fromCursor(cur, context)
            cur.close()
            return tripModel
        }

        return null
    }

    /**
     * Returns the first trip whose TRIP_STATUS equals tripStatus, or null when none match. No sort
     * order is given, so when several trips share that status the provider decides which one comes
     * back.
     */
    fun getStartedTrip(context: Context, tripStatus: String): TripModel? {
        val cur: Cursor? = context.contentResolver
            .query(TripsProviderContract.TripsProv.CONTENT_URI, null, TripsProvider.TRIP_STATUS + " = ? ", arrayOf(tripStatus), null)

        if (cur != null && cur.count > 0) {
            cur.moveToFirst()
            val dayModel = fromCursor(cur, context)
            cur.close()
            return dayModel
        }

        return null
    }

    /**
     * Fetches the trips whose TRIP_ID is in _ids, in the order the provider returns them rather
     * than the order of _ids. For ids a, b and c the selection becomes TRIP_ID IN (?,?,?) with the
     * three ids bound. Returns null rather than an empty list when nothing matches, so callers
     * must handle both.
     */
    fun getSelectedItems(context: Context, _ids: Array<String>?): ArrayList<TripModel>? {
        val tripList = ArrayList<TripModel>()
        // One bound placeholder per id
        val cur: Cursor? = context.contentResolver
            .query(TripsProviderContract.TripsProv.CONTENT_URI, null, TripsProvider.TRIP_ID + " IN (" + _ids?.joinToString(",") { "?" } + ')', _ids, null)

        return if (cur != null && cur.count > 0) {
            cur.moveToFirst()

            while (!cur.isAfterLast) {

                // fromCursor returns null only for a null cursor, and cur is non-null in this
                // branch, so the !! always holds here.
                val tripModel = fromCursor(cur, context)!!
                tripList.add(tripModel)
                cur.moveToNext()
            }

            cur.close()
            tripList
        } else {
            null
        }
    }


    /**
     * Returns all trips in ascending START_TIME order, or an empty list when there are none.
     */
    fun getTrips(context: Context): List<TripModel> {

        val cur: Cursor? = context.contentResolver
            .query(TripsProviderContract.TripsProv.CONTENT_URI, null, null, null, TripsProvider.START_TIME)

        if (cur != null && cur.count > 0) {
            cur.moveToFirst()
            val dayList = arrayFromCursor(cur, context)
            cur.close()
            return dayList
        }

        return ArrayList()

    }

    /**
     * Lists trips whose STOP_TIME is at or after startDate and before endDate, newest start first.
     * For _all, the type test is negated so every trip except archived ones is included. Any other
     * type must match its code exactly. For _all the selection reads STOP_TIME >= ? AND STOP_TIME
     * < ? AND TRIP_TYPE != ?, with the archived code bound last.
     */
    fun getTripsForFilter(context: Context, startDate: String, endDate: String, tripType: Enums.TripTypes): List<TripModel> {
        val selArgs = when (tripType) {
            Enums.TripTypes._all -> arrayOf(startDate, endDate, Enums.TripTypes._archived.code.toString())
            else -> arrayOf(startDate, endDate, tripType.code.toString())
        }

        val where = when (tripType) {
            Enums.TripTypes._all -> STOP_TIME + " >=  ?  AND " + STOP_TIME + " < ? AND " + TRIP_TYPE + " != ?"
            else -> STOP_TIME + " >=  ?  AND " + STOP_TIME + " < ? AND " + TRIP_TYPE + " = ?"
        }

        val cur = context.contentResolver.query(
            TripsProviderContract.TripsProv.CONTENT_URI, null, where, selArgs, TripsProvider.START_TIME + " DESC"
        )

        if (cur != null && cur.count > 0) {
            cur.moveToFirst()
            val tripList = arrayFromCursor(cur, context)
            cur.close()
            // Trips whose distance is an empty string are dropped; getTotalMilesTripsValue applies
            // the same filter, so its counts agree with this list.
            return tripList.filter { t -> t.distance != "" }
        }

        return ArrayList()
    }

    /**
     * Totals distance, value and trip count over the same selection that getTripsForFilter uses.
     * Each trip's distance is divided by the unit divider and multiplied by the rate from
     * NonPersistantPrefs trip settings. For example, a 16093.44 m trip adds 10.0 to totalMiles
     * when inMiles is true and 16.09344 when it is false, and adds that figure times the rate to
     * totalValue. When nothing matches, all three totals are zero.
     */
    fun getTotalMilesTripsValue(context: Context, startDate: String, endDate: String, inMiles: Boolean, tripType: Enums.TripTypes): TripsInfoModel {
        var totalMiles = 0.0
        var totalValue = 0.0
        var totalTrips = 0
        val selArgs = when (tripType) {
            Enums.TripTypes._all -> arrayOf(startDate, endDate, Enums.TripTypes._archived.code.toString())
            else -> arrayOf(startDate, endDate, tripType.code.toString())
        }
        val where = when (tripType) {
            Enums.TripTypes._all -> STOP_TIME + " >=  ?  AND " + STOP_TIME + " < ? AND " + TRIP_TYPE + " != ?"
            else -> STOP_TIME + " >=  ?  AND " + STOP_TIME + " < ? AND " + TRIP_TYPE + " = ?"
        }

        val cur = context.contentResolver.query(
            TripsProviderContract.TripsProv.CONTENT_URI, null, where, selArgs, TripsProvider.START_TIME
        )

        if (cur != null && cur.count > 0) {
            cur.moveToFirst()
            val tripList = arrayFromCursor(cur, context).filter { t -> t.distance != "" }
            // Distance is stored in meters
            val divider = if (inMiles) 1609.344 else 1000.0

            val tripSettings = NonPersistantPrefs.getTripSettings(context)
            tripList.forEach { trip ->
                totalMiles += trip.distance!!.toDouble() / divider
                // Each remaining distance must parse as a Double; a non-numeric, non-empty string
                // throws NumberFormatException out of this method.
                totalValue += (trip.distance!!.toDouble() / divider) * tripSettings.rate
                totalTrips++
            }
            cur.close()
        }

        return TripsInfoModel(totalMiles, totalValue, totalTrips)

    }

    /**
     * Looks up a trip by the provider's numeric _ID key rather than the TRIP_ID string, binding
     * the Long as decimal text.
     */
    operator fun get(context: Context, _id: Long): TripModel? {

        val cur: Cursor? = context.contentResolver
            .query(TripsProviderContract.TripsProv.CONTENT_URI, null, TripsProvider._ID + " = ? ", arrayOf(_id.toString()), null)

        if (cur != null && cur.count > 0) {
            cur.moveToFirst()
            val tripModel = fromCursor(cur, context)
            cur.close()
            return tripModel
        }

        return null
    }

    /**
     * Projects count(*) so the cursor holds one row whose first column is the number of matching
     * rows. A null selection counts every trip.
     */
    fun getCount(context: Context, selection: String?, selectionArgs: Array<String>?): Int {
        val cur = context.contentResolver
            .query(TripsProviderContract.TripsProv.CONTENT_URI, arrayOf("count(*) AS count"), selection, selectionArgs, null)
        // If the provider returns no cursor, this call throws instead of returning 0.
        cur!!.moveToFirst()
        val count = cur.getInt(0)
        cur.close()
        return count
    }




    /**
     * Deletes one trip by TRIP_ID. The target URI is built from the _ID that getSqlite_ID finds,
     * and the TRIP_ID selection is applied on top of it. withExpectedCount(1) makes the batch
     * throw OperationApplicationException unless exactly one row is deleted; that exception is
     * caught and reported as 0, so a success returns 1.
     */
    fun remove(context: Context, guid: String?): Int {
        val ops = ArrayList<ContentProviderOperation>()
        ops.add(ContentProviderOperation.newDelete(makeURI(getSqlite_ID(context, guid)))
            .withExpectedCount(1).withYieldAllowed(true)
            .withSelection(TripsProvider.TRIP_ID + " = ? ", arrayOf(guid)).build())

        return try {
            val res = context.contentResolver.applyBatch(TripsProviderContract.CONTENT_AUTHORITY, ops)
            res[0].count ?: 0
        } catch (re: RemoteException) {
            re.printStackTrace()
            0
        } catch (e: OperationApplicationException) {
            e.printStackTrace()
            0
        }

    }

    /**
     * Same single-row delete as the guid overload, but both the URI and the selection are keyed on
     * _ID. A count mismatch or a provider failure returns 0.
     */
    fun remove(context: Context, _id: Long?): Int {
        val ops = ArrayList<ContentProviderOperation>()
        ops.add(ContentProviderOperation.newDelete(makeURI(_id))
            .withExpectedCount(1).withYieldAllowed(true)
            .withSelection(TripsProvider._ID + " = ? ", arrayOf(_id.toString())).build())

        return try {
            val res = context.contentResolver.applyBatch(TripsProviderContract.CONTENT_AUTHORITY, ops)
            res[0].count ?: 0
        } catch (re: RemoteException) {
            re.printStackTrace()
            0
        } catch (e: OperationApplicationException) {
            e.printStackTrace()
            0
        }

    }

    /**
     * Deletes every trip still marked TRIP_STARTED, matched by the enum's name string. No expected
     * count is set, so zero or many deletions both succeed. Returns the number removed, or 0 on
     * failure.
     */
    fun removeAllOrphanEntries(context: Context): Int {
        val ops = ArrayList<ContentProviderOperation>()
        ops.add(ContentProviderOperation.newDelete(TripsProviderContract.TripsProv.CONTENT_URI)
            .withYieldAllowed(true)
            .withSelection(TripsProvider.TRIP_STATUS + " = ? ", arrayOf(TransitionEnums.TripState.TRIP_STARTED.name)).build())

        return try {
            val res = context.contentResolver.applyBatch(TripsProviderContract.CONTENT_AUTHORITY, ops)
            res[0].count ?: 0
        } catch (re: RemoteException) {
            re.printStackTrace()
            0
        } catch (e: OperationApplicationException) {
            e.printStackTrace()
            0
        }

    }

    /**
     * Sets a single column on the row with the given _ID and returns that row's URI. Returns null
     * when the batch throws, which includes the case where the update does not touch exactly one
     * row.
     */
    fun updateColumn(context: Context, columName: String, newValue: Any, _id: Long?): Uri? {
        val uri = makeURI(_id)
        val batch = ArrayList<ContentProviderOperation>()

        batch.add(ContentProviderOperation.newUpdate(uri)
            .withExpectedCount(1).withYieldAllowed(true)
            .withValue(columName, newValue)
            .withSelection(TripsProvider._ID + " = ? ", arrayOf(_id.toString())).build())

        try {
            context.contentResolver.applyBatch(TripsProviderContract.CONTENT_AUTHORITY, batch)

        } catch (re: RemoteException) {
            re.printStackTrace()
            return null
        } catch (e: OperationApplicationException) {
            e.printStackTrace()
            return null
        }

        return uri

    }

    /**
     * Rewrites every mapped column of the row whose TRIP_ID equals model.trip_ID, using the full
     * ContentValues from intoContentValues, so null model fields are written as nulls. Because of
     * the expected count of 1, it returns false when no row or more than one row matches.
     */
    fun update(context: Context, model: TripModel): Boolean {

        val contentValues = intoContentValues(model)

        val batch = ArrayList<ContentProviderOperation>()

        batch.add(ContentProviderOperation.newUpdate(TripsProviderContract.TripsProv.CONTENT_URI)
            .withExpectedCount(1).withYieldAllowed(true)
            .withValues(contentValues)
            .withSelection(TripsProvider.TRIP_ID + " = ? ", arrayOf(model.trip_ID)).build())

        return try {
            context.contentResolver.applyBatch(TripsProviderContract.CONTENT_AUTHORITY, batch)
            true
        } catch (re: RemoteException) {
            re.printStackTrace()
            false
        } catch (e: OperationApplicationException) {
            e.printStackTrace()
            false
        }

    }

    /**
     * Inserts one trip and returns the row URI reported by the provider, or null when the batch
     * throws.
     */
    fun insert(context: Context, tripModel: TripModel): Uri? {
        val batch = ArrayList<ContentProviderOperation>()

        batch.add(ContentProviderOperation.newInsert(TripsProviderContract.TripsProv.CONTENT_URI)
            .withYieldAllowed(true).withValues(intoContentValues(tripModel)).build())
        try {
            val results = context.contentResolver.applyBatch(TripsProviderContract.CONTENT_AUTHORITY, batch)
            return results[0].uri

        } catch (re: RemoteException) {
            re.printStackTrace()
            return null
        } catch (e: OperationApplicationException) {
            e.printStackTrace()
            return null
        }

    }

    /**
     * Builds one insert per model and applies them all in a single batch. The returned URIs follow
     * list order, and results without a URI are skipped. An empty list applies an empty batch and
     * returns an empty list.
     */
    fun insertBulk(context: Context, list: List<TripModel>): ArrayList<Uri>? {
        val batch = ArrayList<ContentProviderOperation>()
        list.forEach {
            batch.add(ContentProviderOperation.newInsert(TripsProviderContract.TripsProv.CONTENT_URI).withYieldAllowed(true).withValues(intoContentValues(it)).build())
        }

        val uriList = ArrayList<Uri>()

        try {
            val results = context.contentResolver.applyBatch(TripsProviderContract.CONTENT_AUTHORITY, batch)
            results?.forEach {
                if(it?.uri != null){uriList.add(it.uri)}
            }
            return uriList

        } catch (re: RemoteException) {
            re.printStackTrace()
            return null
        } catch (e: OperationApplicationException) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * Translates a TRIP_ID into the provider's numeric _ID, projecting only that column. Returns
     * null when the cursor is null or has no rows. remove(context, guid) relies on this to build
     * its delete URI.
     */
    fun getSqlite_ID(context: Context, guid: String?): Long? {
        val curParent = context.contentResolver.query(TripsProviderContract.TripsProv.CONTENT_URI, arrayOf(TripsProvider._ID), TripsProvider.TRIP_ID + " = ? ", arrayOf(guid), null)

        if (curParent != null && curParent.moveToFirst()) {
            val sqlite_ID = curParent.getLong(curParent.getColumnIndex(TripsProvider._ID))
            curParent.close()
            return sqlite_ID
        }
        return null
    }

    /**
     * Maps each TripModel field to the column that intoModel reads back. POTENTIAL_VALUE is put
     * twice: the raw string first, then the formatted replacement, so only the formatted value
     * reaches the provider.
     */
    private fun intoContentValues(model: TripModel): ContentValues {
        val values = ContentValues()

        values.put(TripsProvider.TRIP_ID, model.trip_ID)
        values.put(TripsProvider.START_ADDRESS, model.startAddress)
        values.put(TripsProvider.STOP_ADDRESS, model.stopAddress)
        values.put(TripsProvider.START_SHORT_ADDRESS, model.shortStartAddress)
        values.put(TripsProvider.STOP_SHORT_ADDRESS, model.shortStopAddress)
        values.put(TripsProvider.START_LAT, model.startLat)
        values.put(TripsProvider.START_LON, model.startLon)
        values.put(TripsProvider.STOP_LAT, model.stopLat)
        values.put(TripsProvider.STOP_LON, model.stopLon)
        values.put(TripsProvider.TRIP_TYPE, model.tripType)
        values.put(TripsProvider.DISTANCE, model.distance)
        values.put(TripsProvider.STOP_TIME, model.stopTime)
        values.put(TripsProvider.START_TIME, model.startTime)
        values.put(TripsProvider.TRIP_STATUS, model.tripStatus)
        values.put(TripsProvider.LAST_KNOWN_LAT, model.lastKnownLat)
        values.put(TripsProvider.LAST_KNOWN_LON, model.lastKnownLon)
        values.put(TripsProvider.POTENTIAL_VALUE, model.potentialValue)

        // A null or unparsable potentialValue falls back to 0.0 and is stored as 0.00. For
        // example, 3.14159 is stored as 3.14 and 7 as 7.00. Locale.US keeps the decimal separator
        // a dot regardless of the device locale.
        val potentialValue = try {
            model.potentialValue!!.toDouble()
        } catch (e: Exception) {
            e.printStackTrace()
            0.0
        }

        // Stored potential value is overwritten with a two-decimal representation
        values.put(TripsProvider.POTENTIAL_VALUE, String.format(Locale.US, "%.2f", potentialValue))

        return values
    }

    /**
     * Reads the row the cursor is currently on, so the caller must position it first. It leaves
     * the cursor open and returns null only when the cursor itself is null.
     */
    fun fromCursor(cur: Cursor?, context: Context): TripModel? {
        return if (cur != null) {
            intoModel(cur, context)
        } else null

    }

    /**
     * The first fifteen values are passed by position, so their order must match TripModel's
     * constructor parameters. In that order TRIP_STATUS sits between STOP_TIME and START_TIME. The
     * two short addresses are passed by name.
     */
    private fun intoModel(cur: Cursor, context: Context): TripModel {

        val dayModel = TripModel(
            cur.getString(cur.getColumnIndex(TripsProvider.TRIP_ID))
            , cur.getString(cur.getColumnIndex(TripsProvider.START_ADDRESS))
            , cur.getString(cur.getColumnIndex(TripsProvider.STOP_ADDRESS))
            , cur.getString(cur.getColumnIndex(TripsProvider.START_LAT))
            , cur.getString(cur.getColumnIndex(TripsProvider.START_LON))
            , cur.getString(cur.getColumnIndex(TripsProvider.STOP_LAT))
            , cur.getString(cur.getColumnIndex(TripsProvider.STOP_LON))
            , cur.getString(cur.getColumnIndex(TripsProvider.TRIP_TYPE))
            , cur.getString(cur.getColumnIndex(TripsProvider.DISTANCE))
            , cur.getString(cur.getColumnIndex(TripsProvider.STOP_TIME))
            , cur.getString(cur.getColumnIndex(TripsProvider.TRIP_STATUS))
            , cur.getString(cur.getColumnIndex(TripsProvider.START_TIME))
            , cur.getString(cur.getColumnIndex(TripsProvider.LAST_KNOWN_LAT))
            , cur.getString(cur.getColumnIndex(TripsProvider.LAST_KNOWN_LON))
            , cur.getString(cur.getColumnIndex(TripsProvider.POTENTIAL_VALUE))
            , shortStartAddress = cur.getString(cur.getColumnIndex(TripsProvider.START_SHORT_ADDRESS))
            , shortStopAddress = cur.getString(cur.getColumnIndex(TripsProvider.STOP_SHORT_ADDRESS)))

        return dayModel
    }

    /**
     * Converts every row into a TripModel, starting from the first row whatever the cursor's
     * current position. The loop stops when moveToNext fails or index reaches the row count, so at
     * most count rows are read. An empty cursor yields an empty list. The cursor is closed before
     * returning, so callers cannot read from it afterwards.
     */
    fun arrayFromCursor(c: Cursor, context: Context): List<TripModel> {

        val tripList = ArrayList<TripModel>()

        c.moveToFirst()

        c.moveToFirst()
        val usersNum = c.count
        if (usersNum > 0) {
            var index = 0

            do {
                index++

                val tripModel = intoModel(c, context)

                tripList.add(tripModel)


            } while (c.moveToNext() && index < usersNum)
        }
        c.close()

        return tripList
    }

}
