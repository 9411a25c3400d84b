// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by any registry), written for this app's calls.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

/**
 * Turns values into label text. Subclasses override getFormattedValue(float); the charts ask
 * getFormattedValue(value, entry, dataSetIndex, viewPortHandler) for data values and
 * getAxisLabel(value, axis) for axis labels, both of which end there unless overridden.
 */
public abstract class ValueFormatter {
    /** Used where no formatter was set. */
    public static final ValueFormatter DEFAULT = new ValueFormatter() {
        private final DecimalFormat mFormat = new DecimalFormat("###,###,##0.##");

        @Override
        public String getFormattedValue(float value) {
            return mFormat.format(value);
        }
    };

    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }

    /** Data value label. viewPortHandler is always null in this stand-in. */
    @Deprecated
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        return getFormattedValue(value);
    }

    public String getAxisLabel(float value, AxisBase axis) {
        return getFormattedValue(value);
    }
}
