/*
 * Declares the authority, URIs, MIME types and column names shared by FeeScheduleProvider and its
 * callers. CONTENT_URI is the base URI plus the FeeSchedules path, and the provider matches it by
 * path to trigger a remote search. COLS_LIST fixes the columns and their order in the cursor the
 * provider returns.
 */
package com.jalvovex.core.poseidon.sync.feeschedule;

import android.content.ContentResolver;
import android.net.Uri;
import android.provider.BaseColumns;

import com.jalvovex.core.poseidon.storage.BaseCoreColumns;

public class FeeScheduleProviderContract {

    public static final String CONTENT_AUTHORITY = "com.jalvovex.core.provider.FeeScheduleProvider";
    public static final Uri BASE_CONTENT_URI = Uri.parse("content://" + CONTENT_AUTHORITY);

    /**
     * Column order here sets the index each column gets in the provider's cursor. STATUS is
     * declared below but is not in this list, so provider rows never carry it.
     */
    public static final String[] COLS_LIST = new String[]{
            FeeScheduleProviderContract.FeeScheduleProv._ID,
            FeeScheduleProviderContract.FeeScheduleProv.FEESCHEDULE_ID,
            FeeScheduleProviderContract.FeeScheduleProv.FEESCHEDULEID,
            FeeScheduleProviderContract.FeeScheduleProv.NAME,
    };

    private static final String PATH_FEESCHEDULES = "FeeSchedules";

    /**
     * Private constructor: the class only holds constants and the nested column class.
     */
    private FeeScheduleProviderContract() { }

    public static abstract class FeeScheduleProv implements BaseColumns, BaseCoreColumns {
        /* MIME type for lists of fee schedules. */
        public static final String CONTENT_TYPE =
                ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd.basicsyncadapter.feeschedules";
        /* MIME type for individual fee schedules. */
        public static final String CONTENT_ITEM_TYPE =
                ContentResolver.CURSOR_ITEM_BASE_TYPE + "/vnd.basicsyncadapter.feeschedule";

        public static final Uri CONTENT_URI =
                BASE_CONTENT_URI.buildUpon().appendPath(PATH_FEESCHEDULES).build();

        public static final String TABLE_NAME = "FeeSchedules";

        public static final String FEESCHEDULE_ID = "FeeSchedule_ID";
        public static final String FEESCHEDULEID = "FeeScheduleID";
        public static final String NAME = "Name";
        public static final String STATUS = "Status";

        public static Uri makeURI(Long id) {
            return BASE_CONTENT_URI.buildUpon().appendPath(PATH_FEESCHEDULES).appendPath(String.valueOf(id)).build();
        }
    }
}
