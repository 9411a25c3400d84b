/*
 * Column names for a compact text and value list; COLS_COMPACT is that projection in row id, text,
 * value order.
 */
package com.jalvovex.core.poseidon.sync.startstoptimerconstants;

import android.provider.BaseColumns;

public class StartStopTimerProvConstants implements BaseColumns {

    public static final String TEXT = "Text";
    public static final String VALUE = "Value";

    public static final String[] COLS_COMPACT = {
            _ID,
            TEXT,
            VALUE
    };
}
