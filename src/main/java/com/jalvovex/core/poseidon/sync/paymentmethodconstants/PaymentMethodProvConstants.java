/*
 * Names the payment-method columns Text and Value, and COLS_COMPACT lists them after BaseColumns'
 * _ID as a three-column projection.
 */
package com.jalvovex.core.poseidon.sync.paymentmethodconstants;

import android.provider.BaseColumns;

/**
 * Column names for payment methods.
 */
public class PaymentMethodProvConstants implements BaseColumns {
    public static final String TEXT = "Text";
    public static final String VALUE = "Value";

    public static final String[] COLS_COMPACT = new String[]{_ID,
            TEXT,
            VALUE};
}
