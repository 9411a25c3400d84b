/*
 * A bar data set whose getColor override looks only at the entry index and never calls the parent,
 * so colors set on the set through the library are not used by this method. Indices 0 through 14
 * each map to a fixed RGB value, and every other index gets one shared fallback color.
 */
package com.jalvovex.core.ui.dashboard.barchartwidget.campaignroi;

import android.graphics.Color;

import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

public class MyBarDataSet extends BarDataSet {
    /**
     * The entries and the label go straight to BarDataSet unchanged.
     */
    public MyBarDataSet(List<BarEntry> yVals, String label) {
        super(yVals, label);
    }

    @Override
    public int getColor(int index) {
        switch (index){
            case 0 : return Color.rgb(14,72,94);
            case 1 : return Color.rgb(14,90,148);
            case 2 : return Color.rgb(49,137,200);
            case 3 : return Color.rgb(111,177,209);
            case 4 : return Color.rgb(95,132,150);
            case 5 : return Color.rgb(1,93,134);
            case 6 : return Color.rgb(4,127,160);
            case 7 : return Color.rgb(33,161,200);
            case 8 : return Color.rgb(77,188,208);
            case 9 : return Color.rgb(65,146,156);
            case 10 : return Color.rgb(190,199,186);
            case 11 : return Color.rgb(4,95,114);
            case 12 : return Color.rgb(0,114,125);
            case 13 : return Color.rgb(76,183,193);
            case 14 : return Color.rgb(185,214,196);

            // Any index above 14 and any negative index returns this one value, so in a set with
            // more than fifteen bars every bar past the fifteenth looks the same.
            default : return Color.rgb(249, 249, 249);
        }
    }
}
