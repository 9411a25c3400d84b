/*
 * Holds the fixed names for the address provider: its authority, the base and collection URIs, the
 * MIME types, a builder for single-row URIs, and the column names of the Addresses table. Callers
 * build URIs and projections from these constants instead of repeating the strings.
 * AddressProvider reads BASE_CONTENT_URI and TABLE_NAME from here.
 */
package com.jalvovex.core.poseidon.sync.address;

import android.net.Uri;
import android.provider.BaseColumns;

import com.jalvovex.core.poseidon.storage.BaseCoreColumns;

/**
 * Data contract for {@link AddressProvider}
 */
public class AddressProviderContract {
    /**
     * The private constructor stops instantiation, because the class only carries static
     * constants.
     */
    private AddressProviderContract() {
    }

    public static final String CONTENT_AUTHORITY = "com.jalvovex.core.provider.AddressProvider";

    private static final String PATH_ADDRESSES = "Addresses";

    // base content URI for databases
    public static final Uri BASE_CONTENT_URI = Uri.parse("content://" + CONTENT_AUTHORITY);

    /**
     * Implementing BaseColumns adds the standard _ID and _COUNT names, so rows here can be
     * addressed by _ID like any other provider table.
     */
    public static abstract class AddressProv implements BaseColumns, BaseCoreColumns {

        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(PATH_ADDRESSES).build();

        public static final String CONTENT_TYPE =
                "vnd.android.cursor.dir/vnd.basicsyncadapter.addresses";
        public static final String CONTENT_ITEM_TYPE =
                "vnd.android.cursor.item/vnd.basicsyncadapter.address";

        /**
         * Appends the id as one more path segment, so makeURI(7L) gives .../Addresses/7. A null id
         * goes through String.valueOf(Object) and becomes the segment "null".
         */
        public static Uri makeURI(Long id){
            return BASE_CONTENT_URI.buildUpon().appendPath(PATH_ADDRESSES).appendPath(String.valueOf(id)).build();
        }

        /**
         * This is a separate constant from PATH_ADDRESSES even though both hold "Addresses", so
         * changing one does not change the other.
         */
        public static final String TABLE_NAME = "Addresses";
        public static final String ADDRESS_ID = "Address_ID";
        public static final String ENTITY_ID = "Entity_ID";
        public static final String ENTRYTYPE = "EntryType";
        public static final String SORTORDER = "SortOrder";
        public static final String ISDEFAULT = "IsDefault";
        public static final String ISBILLINGADDRESS = "IsBillingAddress";
        public static final String ISMAILINGADDRESS = "IsMailingAddress";
        public static final String ADDRESSNAME = "AddressName";
        public static final String STREET1 = "Street1";
        public static final String STREET2 = "Street2";
        public static final String CITY = "City";
        public static final String STATE = "State";
        public static final String ZIP = "Zip";
        public static final String COUNTRY = "Country";
        public static final String LATITUDE = "Latitude";
        public static final String LONGITUDE = "Longitude";


    }
}
