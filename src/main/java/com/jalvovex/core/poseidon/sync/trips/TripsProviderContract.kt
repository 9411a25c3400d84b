/*
 * Holds the strings that the trips content provider and its callers share: the authority, base and
 * path URIs, MIME types and Trips column names. TripsProvider reads TABLE_NAME and
 * BASE_CONTENT_URI from here, so editing these values changes what both the provider and its
 * clients resolve.
 */
package com.jalvovex.core.poseidon.sync.trips

import android.net.Uri
import android.provider.BaseColumns
import com.jalvovex.core.poseidon.storage.BaseCoreColumns

object TripsProviderContract {

    /**
     * The content provider authority
     */
    val CONTENT_AUTHORITY = "com.jalvovex.core.provider.TripsProvider"

    /**
     * The base of all URIs that will be used to contact the provider
     */
    val BASE_CONTENT_URI = Uri.parse("content://$CONTENT_AUTHORITY")

    /**
     * Paths (appended to base content URI for possible URI's)
     */
    private val PATH_TRIPS = "Trips"

    private val PATH_TRIPS_LIST = "TripList"







    /**
     * The class is abstract and has only companion members, so it acts as a namespace. Callers
     * read its constants through TripsProv and never create an instance.
     */
    abstract class TripsProv : BaseColumns, BaseCoreColumns {
        companion object {

            /**
             * MIME type for a set of trip rows, while CONTENT_ITEM_TYPE below is the type for a
             * single row.
             */
            val CONTENT_TYPE = "vnd.android.cursor.dir/vnd.basicsyncadapter.trips"

            val CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.basicsyncadapter.trip"
            /**
             * Matches: /Trips/
             */

            val CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(PATH_TRIPS).build()
            val CONTENT_URI_LIST = BASE_CONTENT_URI.buildUpon().appendPath(PATH_TRIPS_LIST).build()

            /**
             * Uri:
             * - BASE_CONTENT_URI/Trips/123
             * Where:
             * - id = Trips id
             */
            fun makeURI(id: Long?): Uri {
                return BASE_CONTENT_URI.buildUpon()
                        .appendPath(PATH_TRIPS)
                        .appendPath(id.toString())
                        .build()
            }

            /**
             * Constants that needs to match the column names in its Trips definition
             */

            @JvmStatic
            val TABLE_NAME = "Trips"

            @JvmStatic
            val _ID = "_ID"

            @JvmStatic
            val TRIP_ID = "Trip_ID"

            @JvmStatic
            val START_ADDRESS = "StartAddress"

            @JvmStatic
            val STOP_ADDRESS = "StopAddress"

            @JvmStatic
            val START_SHORT_ADDRESS = "StartShortAddress"

            @JvmStatic
            val STOP_SHORT_ADDRESS = "StopShortAddress"

            @JvmStatic
            val START_LAT = "StartLan"

            @JvmStatic

            val START_LON = "StartLon"

            @JvmStatic
            val STOP_LAT = "StopLat"

            @JvmStatic
            val STOP_LON = "StopLon"

            @JvmStatic
            val TRIP_TYPE = "TripType"

            @JvmStatic
            val DISTANCE = "Distance"

            @JvmStatic
            val STOP_TIME = "StopTime"

            @JvmStatic
            val START_TIME = "StartTime"

            @JvmStatic
            val TRIP_STATUS = "TripStatus"
            @JvmStatic
            val LAST_KNOWN_LON = "LastKnownLon"

            @JvmStatic
            val LAST_KNOWN_LAT = "LastKnownLat"
            @JvmStatic
            val POTENTIAL_VALUE = "PotentialValue"


            @JvmStatic
            val COLUMN_NAME_NULLABLE = "whyIsThisIsNull"
        }

    }
}
