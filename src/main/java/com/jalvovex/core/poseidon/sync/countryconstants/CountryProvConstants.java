package com.jalvovex.core.poseidon.sync.countryconstants;

import android.provider.BaseColumns;

public class CountryProvConstants implements BaseColumns{

    //those values names that are going to be found in DISPLAY values
    public static final String NAME = "Name";

    /**
     * Compact projection: the row key and the display name only.
     */
    public static final String[] COLS_COMPACT = new String[]{
            BaseColumns._ID,
            NAME
    };
}
