/*
 * Callback telling a listener that the current selection should be cleared.
 */
package com.jalvovex.core.ui.dashboard;

public interface OnClearSelection {
    void onClearSelection();
}
