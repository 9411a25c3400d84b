package com.jalvovex.core.ui.timeexpense.reviewer;

import android.graphics.drawable.Drawable;

import com.jalvovex.core.global.Enums;

/**
 * One row of a detail screen's workflow action sheet: its title and icon, and either the
 * workflow action or the billed status it applies.
 */
public class WorkFlowActionListModel {
    public String title;
    public Drawable icon;
    public Enums.WorkflowAction workflowAction;
    public Enums.BilledStatus billedStatus;

    public WorkFlowActionListModel(String title, Drawable icon, Enums.WorkflowAction workflowAction, Enums.BilledStatus billedStatus) {
        this.title = title;
        this.icon = icon;
        this.workflowAction = workflowAction;
        this.billedStatus = billedStatus;
    }
}
