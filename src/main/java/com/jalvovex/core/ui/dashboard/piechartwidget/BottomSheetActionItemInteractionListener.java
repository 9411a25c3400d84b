/*
 * Callback for a tap on a workflow action in a bottom sheet; it receives the chosen action's
 * model.
 */
package com.jalvovex.core.ui.dashboard.piechartwidget;

import com.jalvovex.core.ui.timeexpense.reviewer.WorkFlowActionListModel;

public interface BottomSheetActionItemInteractionListener {
    public void onBottomSheetActionItemInteractionClick(WorkFlowActionListModel workFlowActionListModel);
}
