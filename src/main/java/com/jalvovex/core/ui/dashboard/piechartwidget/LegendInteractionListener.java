/*
 * Receives text from a touched legend row: a value, a newline, then a label.
 */
package com.jalvovex.core.ui.dashboard.piechartwidget;

public interface LegendInteractionListener {
    public void onLegendItemClicked(String value);
}
