// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by any registry), written for this app's calls.
package com.github.mikephil.charting.utils;

/** The chart's drawing area; here only a type for formatter signatures (this stand-in passes null). */
public class ViewPortHandler {
}
