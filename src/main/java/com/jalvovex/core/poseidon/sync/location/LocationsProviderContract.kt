package com.jalvovex.core.poseidon.sync.location

import android.net.Uri
import android.provider.BaseColumns
import com.jalvovex.core.poseidon.storage.BaseCoreColumns

/**
 * Basic Core Location data contract.
 */
object LocationsProviderContract {
    /**
     * Content authority for this provider.
     */
    val CONTENT_AUTHORITY = "com.jalvovex.core.provider.LocationsProvider"

    /**
     * Base URI.
     */
    val BASE_CONTENT_URI = Uri.parse("content://$CONTENT_AUTHORITY")

    /**
     * Path component for "entry"-type resources..
     */
    private val PATH_LOCATIONS = "Locations"
    /**
     * Separate path, so list requests are told apart from the per-location URIs under "Locations".
     */
    private val PATH_LOCATIONS_LIST = "LocationList"

    /**
     * Columns supported by "entries" records.
     */
    internal abstract class LocationProv : BaseColumns, BaseCoreColumns {
        companion object {
            /**
             * MIME type for lists of entries.
             */
            val CONTENT_TYPE = "vnd.android.cursor.dir/vnd.basicsyncadapter.locations"
            /**
             * MIME type for individual entries.
             */
            val CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.basicsyncadapter.location"
            /**
             * URI for all Locations data
             * This URI is use for getting all Locations from the provider
             */
            val CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(PATH_LOCATIONS).build()

            val CONTENT_URI_LIST = BASE_CONTENT_URI.buildUpon().appendPath(PATH_LOCATIONS_LIST).build()

            /**
             * The id is appended as text: makeURI(5) gives .../Locations/5, and a null id gives
             * .../Locations/null.
             */
            fun makeURI(id: Long?): Uri {
                return BASE_CONTENT_URI.buildUpon().appendPath(PATH_LOCATIONS).appendPath("$id").build()
            }

            /**
             * Table name where records are stored for "Locations" resources.
             */
            @JvmStatic
            val TABLE_NAME = "Locations"
            /**
             * Static getters as well, so Java callers can read the column names without going
             * through Companion.
             */
            @JvmStatic
            val _ID = "_ID"
            @JvmStatic
            val LOCATION_ID = "Location_ID"
            @JvmStatic
            val LOG_TIME = "Log_time"
            @JvmStatic
            val LAT = "Lat"
            @JvmStatic
            val LON = "Lon"
            @JvmStatic
            val TRIP_ID = "Trip_ID"
            @JvmStatic
            val COLUMN_NAME_NULLABLE = "whyIsThisIsNull"
        }
    }
}
