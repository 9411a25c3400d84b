/*
 * Shares the note provider's authority, URIs, MIME types, table name and column names between
 * clients and the provider. COLS_LIST is a four-column projection of row id, note text, date and
 * category id. makeURI addresses a single note by its id. The private constructor leaves the class
 * as a namespace only.
 */
package com.jalvovex.core.poseidon.sync.note;

import android.net.Uri;
import android.provider.BaseColumns;

import com.jalvovex.core.poseidon.storage.BaseCoreColumns;

public class NoteProviderContract {

    public static final String CONTENT_AUTHORITY = "com.jalvovex.core.provider.NoteProvider";
    public static final Uri BASE_CONTENT_URI = Uri.parse("content://" + CONTENT_AUTHORITY);
    private static final String PATH_NOTES = "Notes";

    /**
     * When this array is used as a projection, its order becomes the column order of the returned
     * cursor: _ID, Notes1, NoteDate, NoteCategoryID.
     */
    public static final String[] COLS_LIST = {BaseColumns._ID,
            NoteProv.NOTES1,
            NoteProv.NOTEDATE,
            NoteProv.NOTECATEGORYID};


    private NoteProviderContract() {

    }

    public static abstract class NoteProv implements BaseColumns, BaseCoreColumns {

        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.basicsyncadapter.notes";
        public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.basicsyncadapter.note";

        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(PATH_NOTES).build();

        // Table name
        //portion of the database where the data is going to be stored
        public static final String TABLE_NAME = "Notes";

        public static final String NOTE_ID = "Note_ID";

        public static final String LINKEDRECORD_ID = "LinkedRecord_ID";

        public static final String OWNER_ID = "Owner_ID";
        public static final String OWNERTYPE = "OwnerType";
        public static final String OWNERID = "OwnerID";

        public static final String NOTEDATE = "NoteDate";
        public static final String NOTES1 = "Notes1";
        public static final String NOTES2 = "Notes2";
        //Category  start

        public static final String NOTECATEGORYID ="NoteCategoryID" ;
        /**
         * NoteCategory_ID differs from NoteCategoryID above only by the underscore. They are two
         * distinct column names, and COLS_LIST uses the one without it.
         */
        public static final String NOTECATEGORY_ID = "NoteCategory_ID";

        //Category  end

        public static final String HASLINKEDFILES = "HasLinkedFiles";
        public static final String ENTRYTYPE = "EntryType";
        public static final String OWNER_TYPE_LABEL = "OwnerTypeLabel";

        //status start
        public static final String NOTESTATUSID = "NoteStatusID";
        /**
         * NoteStatusID and NoteStatus_ID follow the same pattern as the category pair: they are
         * separate names, as are the ReportedBy and RecordedBy pairs below.
         */
        public static final String NOTESTATUS_ID = "NoteStatus_ID";
        //status end

        public static final String REPORTEDBYID = "ReportedByID";
        public static final String REPORTEDBY_ID = "ReportedBy_ID";
        public static final String RECORDEDBYID = "RecordedByID";
        public static final String RECORDEDBY_ID = "RecordedBy_ID";

        public static final String pENDING_MESSAGE = "pending_message";
        public static final String pENDING_STATUS = "pending_status";

        // Builds a URI that points to a specific note by its id.
        public static Uri makeURI(Long LinkedRecord_ID) {
            return BASE_CONTENT_URI.buildUpon()
                    .appendPath(PATH_NOTES)
                    .appendPath(String.valueOf(LinkedRecord_ID)).build();
        }
    }
}
