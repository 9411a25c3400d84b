/*
 * Types the activity_edit_hr_benefit_usage layout with twelve view references: four spinner dialog
 * views, three text inputs, three text input layouts, a guideline and a toolbar. It also declares
 * a bindable BenefitUsageEditViewModel whose setter is abstract and left to the concrete subclass.
 * The constructor stores each view exactly once. The static factories resolve everything against
 * R.layout.activity_edit_hr_benefit_usage through ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind, adding the default component when none is passed.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView;
import com.jalvovex.core.ui.hr.benefit_usage.viewmodels.BenefitUsageEditViewModel;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

@SuppressWarnings("unchecked")
public abstract class ActivityEditHrBenefitUsageBinding extends ViewDataBinding {
    /**
     * Four fields share the type CoreSpinnerDialogView, so only the constructor's parameter order
     * decides which view ends up in which of them.
     */
    @NonNull
    public final CoreSpinnerDialogView employeeSelectionViewApprovedBy;

    @NonNull
    public final CoreSpinnerDialogView endDateHrBenefitUsage;

    /**
     * Unlike the notes and total-time-off fields, this one is typed as a plain EditText rather
     * than a TextInputEditText, so only EditText methods are available on it without a cast.
     */
    @NonNull
    public final EditText etHrBenefitUsageEditDescription;

    @NonNull
    public final TextInputEditText etHrBenefitUsageNotes;

    @NonNull
    public final TextInputEditText etHrBenefitUsageTotalTimeOff;

    /**
     * A ConstraintLayout Guideline draws nothing and only positions other views, so holding a
     * reference allows its position to be changed from code.
     */
    @NonNull
    public final Guideline guidelineHRBenefitEligibilityEdit;

    @NonNull
    public final CoreSpinnerDialogView selectionViewBenefit;

    @NonNull
    public final CoreSpinnerDialogView startDateHrBenefitUsage;

    /**
     * Three TextInputLayout fields follow; like the spinner views, they are told apart only by
     * constructor argument position.
     */
    @NonNull
    public final TextInputLayout tilHrBenefitUsageEditDescription;

    @NonNull
    public final TextInputLayout tilHrBenefitUsageNotes;

    @NonNull
    public final TextInputLayout tilHrBenefitUsageTotalTimeOff;

    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    /**
     * Null until the subclass's setEditModel stores a model; getEditModel returns it unchanged.
     */
    @Bindable
    protected BenefitUsageEditViewModel mEditModel;

    /**
     * Several parameters share a type, so a caller that swaps two of them still compiles but wires
     * views into the wrong fields. The argument order must match the field assignments below.
     */
    protected ActivityEditHrBenefitUsageBinding(Object _bindingComponent, View _root,
            int _localFieldCount, CoreSpinnerDialogView employeeSelectionViewApprovedBy,
            CoreSpinnerDialogView endDateHrBenefitUsage, EditText etHrBenefitUsageEditDescription,
            TextInputEditText etHrBenefitUsageNotes, TextInputEditText etHrBenefitUsageTotalTimeOff,
            Guideline guidelineHRBenefitEligibilityEdit, CoreSpinnerDialogView selectionViewBenefit,
            CoreSpinnerDialogView startDateHrBenefitUsage,
            TextInputLayout tilHrBenefitUsageEditDescription,
            TextInputLayout tilHrBenefitUsageNotes, TextInputLayout tilHrBenefitUsageTotalTimeOff,
            androidx.appcompat.widget.Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.employeeSelectionViewApprovedBy = employeeSelectionViewApprovedBy;
        this.endDateHrBenefitUsage = endDateHrBenefitUsage;
        this.etHrBenefitUsageEditDescription = etHrBenefitUsageEditDescription;
        this.etHrBenefitUsageNotes = etHrBenefitUsageNotes;
        this.etHrBenefitUsageTotalTimeOff = etHrBenefitUsageTotalTimeOff;
        this.guidelineHRBenefitEligibilityEdit = guidelineHRBenefitEligibilityEdit;
        this.selectionViewBenefit = selectionViewBenefit;
        this.startDateHrBenefitUsage = startDateHrBenefitUsage;
        this.tilHrBenefitUsageEditDescription = tilHrBenefitUsageEditDescription;
        this.tilHrBenefitUsageNotes = tilHrBenefitUsageNotes;
        this.tilHrBenefitUsageTotalTimeOff = tilHrBenefitUsageTotalTimeOff;
        this.toolbar = toolbar;
    }

    /**
     * Abstract so the concrete binding can record the new model and schedule a rebind; null is
     * permitted.
     */
    public abstract void setEditModel(@Nullable BenefitUsageEditViewModel editModel);

    @Nullable
    public BenefitUsageEditViewModel getEditModel() {
        return mEditModel;
    }

    @NonNull
    public static ActivityEditHrBenefitUsageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component; root and attachToRoot keep their LayoutInflater meaning.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
    * This method receives DataBindingComponent instance as type Object instead of
    * type DataBindingComponent.
    */
    @NonNull
    @Deprecated
    public static ActivityEditHrBenefitUsageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id is the only link between this factory and activity_edit_hr_benefit_usage,
        // and the explicit type argument types the result.
        return ViewDataBinding.<ActivityEditHrBenefitUsageBinding>inflateInternal(inflater, com.jalvovex.core.R.layout.activity_edit_hr_benefit_usage, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityEditHrBenefitUsageBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form that uses no parent and the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
    * This method receives DataBindingComponent instance as type Object instead of
    * type DataBindingComponent.
    */
    @NonNull
    @Deprecated
    public static ActivityEditHrBenefitUsageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent and attachToRoot false leave the returned root detached from any
        // hierarchy.
        return ViewDataBinding.<ActivityEditHrBenefitUsageBinding>inflateInternal(inflater, com.jalvovex.core.R.layout.activity_edit_hr_benefit_usage, null, false, component);
    }

    @NonNull
    public static ActivityEditHrBenefitUsageBinding bind(@NonNull View view) {
        // Binds to views already inflated from this layout rather than creating new ones.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
    * This method receives DataBindingComponent instance as type Object instead of
    * type DataBindingComponent.
    */
    @NonNull
    @Deprecated
    public static ActivityEditHrBenefitUsageBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast holds only if the component-based bind yields a subclass of this type, so view
        // should be the root of an activity_edit_hr_benefit_usage layout.
        return (ActivityEditHrBenefitUsageBinding)bind(component, view, com.jalvovex.core.R.layout.activity_edit_hr_benefit_usage);
    }
}
