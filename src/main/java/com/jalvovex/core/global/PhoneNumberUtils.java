package com.jalvovex.core.global;

import java.util.Locale;

/**
 * Phone number display formatting.
 */
public class PhoneNumberUtils {

    /** The number formatted for the device's country, or the number as given when it can't be formatted. */
    public static String formatNumber(String number) {
        if (number == null) return null;
        String formatted = android.telephony.PhoneNumberUtils.formatNumber(number, Locale.getDefault().getCountry());
        return formatted != null ? formatted : number;
    }
}
