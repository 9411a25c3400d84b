/*
 * Holds the note-category provider's authority and URIs, its MIME types, table and column names,
 * and COLS_LIST, the column set of the cursor the provider builds for the list URI. Two paths
 * share one authority: NoteCategories for stored rows, and NoteCategoriesList, which the provider
 * answers from the server.
 */
package com.jalvovex.core.poseidon.sync.notecategory;

import android.net.Uri;
import android.provider.BaseColumns;

import com.jalvovex.core.poseidon.storage.BaseCoreColumns;

public class NoteCategoryProviderContract {

    public static final String CONTENT_AUTHORITY = "com.jalvovex.core.provider.NoteCategoryProvider";
    public static final Uri BASE_CONTENT_URI = Uri.parse("content://" + CONTENT_AUTHORITY);
    private static final String PATH_NOTE_CATEGORIES = "NoteCategories";
    private static final String PATH_NOTE_CATEGORIES_LIST = "NoteCategoriesList";

    /**
     * Column order of the list cursor. A row built for it that gives no value for a name leaves
     * that column null.
     */
    public static final String[] COLS_LIST = {
            BaseColumns._ID,
            NoteCategoryProv.NOTECATEGORY_ID,
            NoteCategoryProv.ISACTIVE,
            NoteCategoryProv.ISSYSTEMTYPE,
            NoteCategoryProv.NAME};

    private NoteCategoryProviderContract() {

    }

    public static abstract class NoteCategoryProv implements BaseColumns, BaseCoreColumns {

        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.basicsyncadapter.notecategories";
        public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.basicsyncadapter.notecategory";

        public static final String TABLE_NAME = "NoteCategory";
        public static final String NOTECATEGORY_ID = "NoteCategory_ID";
        public static final String ISACTIVE = "isActive";
        public static final String ISSYSTEMTYPE = "isSystemType";
        public static final String NAME = "Name";

        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(PATH_NOTE_CATEGORIES).build();

        public static Uri makeURI(Long LinkedRecord_ID) {
            return BASE_CONTENT_URI.buildUpon()
                    .appendPath(PATH_NOTE_CATEGORIES)
                    .appendPath(String.valueOf(LinkedRecord_ID)).build();
        }
    }

    /**
     * Carries only the list URI. The provider compares each request's path against it to decide
     * whether to fetch from the server.
     */
    public static abstract class NoteCategoryProvList implements BaseColumns {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(PATH_NOTE_CATEGORIES_LIST).build();

    }

}
