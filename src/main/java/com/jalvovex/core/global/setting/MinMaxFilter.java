package com.jalvovex.core.global.setting;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Lets a numeric field take only edits whose result stays within [min, max].
 */
public class MinMaxFilter implements InputFilter {

    private final int min;
    private final int max;

    public MinMaxFilter(int min, int max) {
        this.min = min;
        this.max = max;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
        try {
            int value = Integer.parseInt(result);
            if ((value >= min && value <= max) || canReachRange(value)) return null;
        } catch (NumberFormatException ignored) {
        }
        return "";
    }

    private boolean canReachRange(long value) {
        if (value <= 0) return false;
        long low = value;
        long high = value;
        while (low <= max) {
            if (high >= min) return true;
            low = low * 10;
            high = high * 10 + 9;
        }
        return false;
    }
}
