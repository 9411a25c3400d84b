package com.jalvovex.core.poseidon.sync.contact.contacttoentity;

import android.content.ContentResolver;
import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Contract for the ContactToEntityProvider, which links contacts to entities.
 */
public class ContactToEntityProviderContract {

    /**
     * The authority must match the one the provider is declared with, or content resolvers cannot
     * route these Uris. Every Uri below is built from it.
     */
    public static final String CONTENT_AUTHORITY = "com.jalvovex.core.provider.ContactToEntityProvider";
    public static final Uri BASE_CONTENT_URI = Uri.parse("content://" + CONTENT_AUTHORITY);
    /**
     * Kept private so callers go through CONTENT_URI, which ends in /ContactToEntity.
     */
    private static final String PATH_CONTACT_TO_ENTITY = "ContactToEntity";

    /**
     * Holds constants only and is never instantiated.
     */
    private ContactToEntityProviderContract() {
    }

    /**
     * Table name, column names and Uris of the contact to entity bridge table.
     */
    public static abstract class ContactToEntityProv implements BaseColumns {

        /**
         * The SQL table name for the inner SQLite Database
         */
        public static final String TABLE_NAME = "contact_to_entity";

        /**
         * The type of the entry in the contact to entities bridge table
         */
        public static final String ENTRY_TYPE = "entry_type";

        /**
         * The row id in the contact object model
         */
        public static final String CONTACT_ID = "contact__id";

        /**
         * The row id in the entity object model
         */
        public static final String ENTITY_ID = "entity_id";

        /**
         * This is here only so that a place is provided when creation the Content Provider
         */
        public static final String COLUMN_NAME_NULLABLE = "whyIsThisIsNull";

        /**
         * The mimetype for all the entries
         */
        public static final String CONTENT_TYPE =
                ContentResolver.CURSOR_DIR_BASE_TYPE +
                        "/vnd.basicsyncadapter.contacttoentities";
        /**
         * The mimetype for a single entry.
         */
        public static final String CONTENT_ITEM_TYPE =
                ContentResolver.CURSOR_ITEM_BASE_TYPE +
                        "/vnd.basicsyncadapter.contacttoentity";

        /**
         * Fully qualified contentUri for the contact to entity rows.
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(PATH_CONTACT_TO_ENTITY).build();


    }
}
