package com.jalvovex.core.poseidon.sync.contact;

import android.content.ContentResolver;
import android.net.Uri;
import android.provider.BaseColumns;

import com.jalvovex.core.poseidon.storage.BaseCoreColumns;

/**
 * Provider contract for contacts.
 */
public class ContactProviderContract {


    /**
     * The authority for the sync adapter's content provider
     */
    public static final String CONTENT_AUTHORITY = "com.jalvovex.core.provider.ContactProvider";
    /**
     * Path segments into the provider.
     */
    private static final String PATH_CONTACTS = "Contacts";
    /**
     * This path has no local table; ContactProvider answers it with a server request.
     */
    private static final String PATH_CONTACT_LIST = "ContactList";
    /**
     * Fixed column layout of the ContactList cursor. Rows are filled by these names, so a rename
     * here must match the provider's row building.
     */
    public static final String[] COLS_LIST = {
            ContactListProv._ID,
            ContactListProv.CONTACT_ID,
            ContactListProv.CONTACTID,
            ContactListProv.COMPANY,
            ContactListProv.FIRST_NAME,
            ContactListProv.LAST_NAME,
            ContactListProv.MIDDLE_INTIAL,
    };
    /**
     * An object oriented URI into the provider.
     */
    public static final Uri BASE_CONTENT_URI = Uri.parse("content://" + CONTENT_AUTHORITY);

    /**
     * Holds constants only and is never instantiated.
     */
    private ContactProviderContract() {
    }

    /**
     * Column definition for contacts.
     */
    public static abstract class ContactProv implements BaseColumns, BaseCoreColumns {
        /**
         * Table base information
         */
        public static final String TABLE_NAME = PATH_CONTACTS;
        /**
         * Column definitions
         */
        public static final String CONTACT_ID = "Contact_ID";
        /**
         * These local column names differ from ContactListProv, for example MiddleInitials here
         * versus MiddleInitial there, so the two sets cannot be swapped.
         */
        public static final String FIRSTNAME = "FirstName";
        public static final String LASTNAME = "LastName";
        public static final String MIDDLEINITIALS = "MiddleInitials";
        public static final String COMPANY = "Company";
        public static final String TITLE = "Title";
        public static final String DEPARTMENT = "Department";
        public static final String SALUTATION = "Salutation";
        public static final String ISMAINCONTACT = "IsMainContact";
        public static final String MEMO = "Memo";
        public static final String ISEMERGENCYCONTACT = "IsEmergencyContact";
        public static final String ADDRESS = "Address";
        public static final String STATUS = "Status";
        public static final String ENTITY_TYPE = "EntityType";

        /**
         * Contact_ID and ContactID are separate columns; the list query fills both from different
         * model fields.
         */
        public static final String ENTITY_ID = "Entity_ID";
        public static final String CONTACTID = "ContactID";

        /**
         * The content URI for this table.
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI
                .buildUpon()
                .appendPath(TABLE_NAME)
                .build();

        /**
         * URI for a single entry.
         */
        public static Uri makeURI(Long ID) {
            return BASE_CONTENT_URI.buildUpon().appendPath(TABLE_NAME).appendPath(String.valueOf(ID)).build();
        }

        /**
         * When multiple entries are returned at once, the MIME type is ContentResolver.CURSOR_DIR_BASE_TYPE.
         */
        public static final String CONTENT_TYPE = ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd.basicsyncadapter.contacts";
        /**
         * When a single entry is returned, the MIME type is ContentResolver.CURSOR_ITEM_BASE_TYPE.
         */
        public static final String CONTENT_ITEM_TYPE = ContentResolver.CURSOR_ITEM_BASE_TYPE + "/vnd.basicsyncadapter.contact";

    }

    /**
     * Column definition for the contact list.
     */
    public static abstract class ContactListProv implements BaseColumns {
        /**
         * These names label the server-backed list cursor only and are not tied to the local
         * Contacts table.
         */
        public static final String CONTACT_ID = "Contact_ID";
        public static final String CONTACTID = "ContactID";
        public static final String COMPANY = "Company";
        public static final String FIRST_NAME = "FirstName";
        public static final String LAST_NAME = "LastName";
        public static final String MIDDLE_INTIAL = "MiddleInitial";
        /**
         * The content URI for this table.
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI
                .buildUpon()
                .appendPath(PATH_CONTACT_LIST)
                .build();
    }
}
