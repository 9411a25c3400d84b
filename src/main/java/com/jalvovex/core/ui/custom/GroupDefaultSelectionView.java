/*
 * Single-choice group field that, when tapped, opens a group list dialog for one entry type, or
 * shows a snackbar when the user may not read groups. The entry type comes from an XML attribute
 * and picks which security module on DashBoard.securityModuleModel supplies the read and update
 * flags, and this lookup runs once, during construction. The update flag is passed on to the
 * dialog, and the view registers itself to receive the chosen group.
 */
package com.jalvovex.core.ui.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.jalvovex.core.R;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.model.security.Module;
import com.jalvovex.core.ui.custom.selectiondialog.GroupDefaultSelectionListDialogFragment;
import com.jalvovex.core.ui.dashboard.DashBoard;
import com.google.android.material.snackbar.Snackbar;

public class GroupDefaultSelectionView extends SpinnerStyledSelectionView {

    /**
     * Both flags default to true and keep that value when the entry type matches none of the six
     * group kinds or the matching module is null.
     */
    private Boolean allowGroupRead = true;
    private Boolean allowGroupUpdate = true;

    private Integer entryType;
    private Module securityModule;

    public GroupDefaultSelectionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs, context);
    }

    private void init(@Nullable AttributeSet attrs, Context context) {
        // Reads attribute 0 of the GroupMultiSelectionView styleable, giving -1 when it is absent.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.GroupMultiSelectionView, 0, 0);
        try {
            entryType = typedArray.getInteger(0, -1);
            checkSecurity(entryType);
        } finally {
            typedArray.recycle();
        }
    }

    private void checkSecurity(Integer filterByEntryType) {

        // The six checks run in turn with no early exit, but each tests a different module name,
        // so at most one matches. The short-circuit && means DashBoard.securityModuleModel is
        // dereferenced only after the name matches.
        if (Enums.ModuleNames.fromCode(filterByEntryType) == Enums.ModuleNames.EmployeeGroup && DashBoard.securityModuleModel.getEmployeeSecurityModule() != null) {
            securityModule = DashBoard.securityModuleModel.getEmployeeSecurityModule();
            allowGroupRead = securityModule.getAllow_Employee_Group_Read().getIsAccessible();
            allowGroupUpdate = securityModule.getAllow_Employee_Group_Update().getIsAccessible();
        }
        if (Enums.ModuleNames.fromCode(filterByEntryType) == Enums.ModuleNames.ClientGroup && DashBoard.securityModuleModel.getClientSecurityModule() != null) {
            securityModule = DashBoard.securityModuleModel.getClientSecurityModule();
            allowGroupRead = securityModule.getAllow_Client_Group_Read().getIsAccessible();
            allowGroupUpdate = securityModule.getAllow_Client_Group_Update().getIsAccessible();
        }
        if (Enums.ModuleNames.fromCode(filterByEntryType) == Enums.ModuleNames.ProjectGroup && DashBoard.securityModuleModel.getProjectSecurityModule() != null) {
            securityModule = DashBoard.securityModuleModel.getProjectSecurityModule();
            allowGroupRead = securityModule.getAllow_Project_Group_Read().getIsAccessible();
            allowGroupUpdate = securityModule.getAllow_Project_Group_Update().getIsAccessible();
        }
        if (Enums.ModuleNames.fromCode(filterByEntryType) == Enums.ModuleNames.VendorGroup && DashBoard.securityModuleModel.getVendorSecurityModule() != null) {
            securityModule = DashBoard.securityModuleModel.getVendorSecurityModule();
            allowGroupRead = securityModule.getAllow_Vendor_Group_Read().getIsAccessible();
            allowGroupUpdate = securityModule.getAllow_Vendor_Group_Update().getIsAccessible();
        }
        if (Enums.ModuleNames.fromCode(filterByEntryType) == Enums.ModuleNames.ActivityGroup && DashBoard.securityModuleModel.getActivitySecurityModule() != null) {
            securityModule = DashBoard.securityModuleModel.getActivitySecurityModule();
            allowGroupRead = securityModule.getAllow_Activity_Group_Read().getIsAccessible();
            allowGroupUpdate = securityModule.getAllow_Activity_Group_Update().getIsAccessible();
        }
        if (Enums.ModuleNames.fromCode(filterByEntryType) == Enums.ModuleNames.ExpenseGroup && DashBoard.securityModuleModel.getExpenseSecurityModule() != null) {
            securityModule = DashBoard.securityModuleModel.getExpenseSecurityModule();
            allowGroupRead = securityModule.getAllow_Expense_Group_Read().getIsAccessible();
            allowGroupUpdate = securityModule.getAllow_Expense_Group_Update().getIsAccessible();
        }

    }

    @Override
    protected void setDefaultHint() {
        tvHintLabel.setText("Default Group");
        tvDisplayText.setHint("Default Group");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // The flags read at construction decide this, so later changes to the security model do
        // not reach an existing view.
        if (allowGroupRead) {
            // listTitle comes from the parent class; the context must be an AppCompatActivity, or
            // the cast throws.
            GroupDefaultSelectionListDialogFragment fragmentInstance = GroupDefaultSelectionListDialogFragment.newInstance(listTitle, allowGroupUpdate, Enums.ModuleNames.fromCode(entryType));
            fragmentInstance.show(((AppCompatActivity) getContext()).getSupportFragmentManager(), "GroupDefaultSelectionListDialogFragment");
            // Setting the listener after show() still comes before any choice, because the dialog
            // cannot take input until this main-thread call returns.
            fragmentInstance.setOnEntityChoosedListenerListener(this);
        } else {
            Snackbar.make(this, "You don't have enough permission to read Group list.", Snackbar.LENGTH_LONG).show();
        }


    }
}
