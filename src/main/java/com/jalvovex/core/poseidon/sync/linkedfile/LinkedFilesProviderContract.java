/*
 * Holds the constants that clients and the linked-file provider share: its authority, its base and
 * table URIs, MIME types for a list and for a single row, and the column names of the LinkedFiles
 * table. makeURI addresses one row by appending an id to the table path. The constructor is
 * private and the inner class abstract, so neither is created directly.
 */
package com.jalvovex.core.poseidon.sync.linkedfile;

import android.net.Uri;
import android.provider.BaseColumns;

import com.jalvovex.core.poseidon.storage.BaseCoreColumns;

public class LinkedFilesProviderContract {
    /**
     * BASE_CONTENT_URI is built from this authority string, so changing it changes every URI in
     * this class.
     */
    public static final String CONTENT_AUTHORITY = "com.jalvovex.core.provider.LinkedFileProvider";
    public static final String CONTENT_AUTHORITY_FILE_PROVIDER = "com.bqecore.provider";
    public static final Uri BASE_CONTENT_URI = Uri.parse("content://" + CONTENT_AUTHORITY);
    private static final String PATH_LINKEDFILES = "LinkedFiles";

    private LinkedFilesProviderContract() {

    }

    /**
     * These names sit beside _ID and _COUNT from BaseColumns and the names that BaseCoreColumns
     * declares.
     */
    public static abstract class LinkedFileProv implements BaseColumns, BaseCoreColumns {

        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.basicsyncadapter.linkedfiles";
        public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.basicsyncadapter.linkedfile";

        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(PATH_LINKEDFILES).build();

        // Table name
        public static final String TABLE_NAME = "LinkedFiles";//portion of the database where the data is going to be stored
        public static final String LINKEDFILE_ID = "LinkedFile_ID";
        public static final String FILENAME = "FileName";
        public static final String LINKEDRECORD_ID = "LinkedRecord_ID";
        public static final String ACCESSTOKEN = "AccessToken";
        public static final String CLOUDSTORAGEID = "CloudStorageID";
        public static final String CONFIDENCELEVEL = "ConfidenceLevel";
        public static final String SOURCE = "Source";
        public static final String FILEURL = "FileURL";
        public static final String LENGTH = "Length";
        public static final String STORAGETYPE = "StorageType";
        public static final String MIMETYPE = "MIMEtype";
        public static final String OVERWRITELINKEDFILE = "OverwriteLinkedFile";
        public static final String LOGIN_ID = "Login_ID";

        public static final String LASTUPDATEDBYFULLNAME = "LastUpdatedByFullName";
        public static final String FILEDATA = "FileData";
        public static final String DESCRIPTION = "Description";
        public static final String OCRTEXT = "OCRText";
        public static final String SHAREABLELINK = "ShareableLink";
        public static final String LINKEDRECORDID = "LinkedRecordID";
        public static final String CREATEDBYFULLNAME = "CreatedByFullName";
        public static final String ENTRY_TYPE_LABEL = "EntryTypeLabel";
        public static final String TITLE = "Title";
        public static final String ENTRYTYPE = "EntryType";
        public static final String ISSYSTEM = "IsSystem";
        public static final String _DATA = "fpath_data";
        public static final String ATTACHMENT_DATE = "AttachmentDate";

        public static final String pENDING_MESSAGE = "pending_message";
        public static final String pENDING_STATUS = "pending_status";

        // Builds a URI that points to a specific Linkedfile by its Linkedfile id.
        public static Uri makeURI(Long LinkedFile_ID) {
            return BASE_CONTENT_URI.buildUpon().appendPath(PATH_LINKEDFILES).appendPath(String.valueOf(LinkedFile_ID)).build();
        }
    }
}
