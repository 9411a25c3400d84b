/*
 * Declares a single callback that receives the BottomSheetLayout it concerns.
 */
package com.jalvovex.core.ui.dashboard.custom;

public interface OnSheetDismissedListener {
    void onDismissed(BottomSheetLayout bottomSheet);
}
