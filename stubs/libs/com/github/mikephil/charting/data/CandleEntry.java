// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by any registry), written for this app's calls.
package com.github.mikephil.charting.data;

/** A candle value; the app only checks for it in its marker and reads the high. */
public class CandleEntry extends Entry {
    private final float mHigh;

    public CandleEntry(float x, float high, float low, float open, float close) {
        super(x, (high + low) / 2f);
        mHigh = high;
    }

    public float getHigh() {
        return mHigh;
    }
}
