/*
 * Defines the authority, content URIs, MIME types and column names for the image table, which
 * ImageProvider uses for its table name and base URI. Each URI is built by appending a path to the
 * base content URI. TABLE_NAME reuses the "Images" path string, so the table and the single-item
 * path share one name.
 */
package com.jalvovex.core.ui.hr

import android.net.Uri
import android.provider.BaseColumns
import com.jalvovex.core.poseidon.storage.BaseCoreColumns

object ImageProviderContract {
    val CONTENT_AUTHORITY = "com.jalvovex.core.provider.ImageProvider"

    val BASE_CONTENT_URI : Uri = Uri.parse("content://$CONTENT_AUTHORITY")

    private val PATH_IMAGES = "Images"
    private val PATH_IMAGE_LIST = "ImageList"

    abstract class ImageProv : BaseColumns, BaseCoreColumns {

        companion object {
            val CONTENT_TYPE: String ="vnd.android.cursor.dir/vnd." + "basicsyncadapter" + ".images"

            val CONTENT_ITEM_TYPE:String="vnd.android.cursor.item/vnd." + "basicsyncadapter" + ".image"

            /**
             * The base URI with one "Images" segment appended; makeURI adds an id after this same
             * segment.
             */
            val CONTENT_URI: Uri = BASE_CONTENT_URI.buildUpon().appendPath(PATH_IMAGES).build()

            val CONTENT_URI_LIST: Uri = BASE_CONTENT_URI.buildUpon().appendPath(PATH_IMAGE_LIST).build()

            @JvmStatic val TABLE_NAME: String = PATH_IMAGES
            @JvmStatic val _ID: String = "_ID"

            @JvmStatic val Image_ID: String = "Image_ID"
            @JvmStatic val Entity_ID: String = "Entity_ID"
            @JvmStatic val Picture: String = "Picture"
            @JvmStatic val CreatedOn: String = "CreatedOn"
            @JvmStatic val LastUpdatedBy_ID: String = "LastUpdatedBy_ID"
            @JvmStatic val RecordTimeStamp: String = "RecordTimeStamp"
            @JvmStatic val LastUpdated: String = "LastUpdated"
            @JvmStatic val RetrievalTimeStamp: String = "RetrievalTimeStamp"
            @JvmStatic val MyState: String = "MyState"
            @JvmStatic val CreatedBy_ID: String = "CreatedBy_ID"


            /**
             * Appends the id as a further path segment, so id 42 gives the base URI plus
             * /Images/42. A null id becomes the segment "null", because toString on a null Long?
             * returns that text.
             */
            fun makeURI(id: Long?): Uri {
                return BASE_CONTENT_URI.buildUpon().appendPath(PATH_IMAGES).appendPath(id.toString()).build()
            }
        }
    }
}
