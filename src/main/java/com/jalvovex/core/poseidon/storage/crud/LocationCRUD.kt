/*
 * Reads and writes trip location points through the location content provider, mapping each row to
 * and from LocationModel with all five columns (location id, log time, latitude, longitude and
 * trip id). Each write sends a single operation with applyBatch on the contract's authority.
 * RemoteException and OperationApplicationException are printed and turned into a 0 or null
 * result. Reads query by trip id ordered by log time, then hand the cursor to arrayFromCursor,
 * which converts the rows and closes the cursor.
 */
package com.jalvovex.core.poseidon.storage.crud

import android.content.ContentProviderOperation
import android.content.ContentValues
import android.content.Context
import android.content.OperationApplicationException
import android.database.Cursor
import android.net.Uri
import android.os.RemoteException

import com.jalvovex.core.poseidon.sync.location.LocationsProviderContract
import com.jalvovex.core.poseidon.sync.location.LocationsProviderContract.LocationProv
import com.jalvovex.core.ui.movement.LocationModel

import java.util.ArrayList

object LocationCRUD {

    /**
     * Returns the trip's points in ascending LOG_TIME order, since the sort clause gives no
     * direction and SQL defaults to ascending. A null cursor or zero rows gives an empty list.
     * Otherwise arrayFromCursor has already closed the cursor before the close call that follows
     * it.
     */
    fun getLocationWavePointsforTrip(context: Context, trip_id: String?) : List<LocationModel> {
        val locWavePoints = context.contentResolver.query(LocationProv.CONTENT_URI, null, LocationProv.TRIP_ID+" = ? ", arrayOf(trip_id), LocationProv.LOG_TIME)

        if (locWavePoints != null && locWavePoints.count > 0) {
            locWavePoints.moveToFirst()
            val locations = arrayFromCursor(locWavePoints, context)
            locWavePoints.close()
            return locations
        }
        return ArrayList()
    }

    /**
     * Deletes every row under CONTENT_URI in one batch. Returns the count the provider reports, or
     * 0 when that count is null or the batch throws.
     */
    fun removeAll(context: Context): Int {
        val ops = ArrayList<ContentProviderOperation>()
        //removing all the Locations
        ops.add(ContentProviderOperation
                .newDelete(LocationProv.CONTENT_URI)
                .withYieldAllowed(true)
                .build())
        try {
            val result = context.contentResolver.applyBatch(LocationsProviderContract.CONTENT_AUTHORITY, ops)
            return if (result[0].count != null) result[0].count else 0
        } catch (e: RemoteException) {
            e.printStackTrace()
        } catch (e: OperationApplicationException) {
            e.printStackTrace()
        }

        return 0
    }

    /**
     * Returns the new row's URI from the single batch result, or null if the provider throws.
     */
    fun insert(context: Context, locationModel: LocationModel): Uri? {
        val uri: Uri
        val ops = ArrayList<ContentProviderOperation>()

        ops.add(ContentProviderOperation
                .newInsert(LocationProv.CONTENT_URI)
                .withYieldAllowed(true)
                .withValues(intoContentValues(locationModel))
                .build())

        try {
            val result = context.contentResolver.applyBatch(LocationsProviderContract.CONTENT_AUTHORITY, ops)
            uri = result[0].uri
            return uri
        } catch (e: RemoteException) {
            e.printStackTrace()
        } catch (e: OperationApplicationException) {
            e.printStackTrace()
        }

        return null
    }

    private fun intoContentValues(location: LocationModel): ContentValues {
        val cv = ContentValues()
        cv.put(LocationProv.LOCATION_ID, location.location_ID)
        cv.put(LocationProv.LOG_TIME, location.log_time)
        cv.put(LocationProv.LAT, location.lat)
        cv.put(LocationProv.LON, location.lon)
        cv.put(LocationProv.TRIP_ID, location.trip_ID)

        return cv
    }

    /**
     * Every column is read as a string, so latitude and longitude come back as text. The cursor
     * must carry all five columns, because each one is looked up by name.
     */
    private fun intoModel(c: Cursor): LocationModel {
        return LocationModel(c.getString(c.getColumnIndex(LocationProv.LOCATION_ID)),
                c.getString(c.getColumnIndex(LocationProv.LOG_TIME)),
                c.getString(c.getColumnIndex(LocationProv.LAT)),
                c.getString(c.getColumnIndex(LocationProv.LON)),
                c.getString(c.getColumnIndex(LocationProv.TRIP_ID))
        )
    }

    /**
     * Starts converting at the first row. The counter i stops the loop after count rows even if
     * moveToNext kept returning true. The cursor is closed here, so callers must not use it
     * afterwards.
     */
    fun arrayFromCursor(c: Cursor, context: Context): List<LocationModel> {
        val resultArray = ArrayList<LocationModel>()
        c.moveToFirst()
        c.moveToFirst()

        val S = c.count
        if (S > 0) {
            var i = 0
            do {
                i++
                resultArray.add(intoModel(c))
            } while (c.moveToNext() && i < S)
        }

        c.close()

        return resultArray
    }

}
