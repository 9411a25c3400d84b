/*
 * Declares the views of R.layout.activity_hr_benefit_eligibility_content_edit and the edit-model
 * variable its layout expressions read. The model sits in the @Bindable field mEditModel, is
 * supplied through the abstract setEditModel and read back through getEditModel. Static factories
 * inflate the layout or bind an existing view of it, and the overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent().
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalvovex.core.R;
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView;
import com.jalvovex.core.ui.hr.benefit_eligibility.viewmodels.BenefitEligibilityEditViewModel;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class ActivityHrBenefitEligibilityContentEditBinding extends ViewDataBinding {
  @NonNull
  public final CoreSpinnerDialogView endDateHRHrBenefitEligibilitySickTime;

  @NonNull
  public final TextInputEditText etHrBenefitEligibilityEditAccumulatedHours;

  @NonNull
  public final TextInputEditText etHrBenefitEligibilityEditSickTime;

  @NonNull
  public final Guideline guidelineHRBenefitEligibilityEdit;

  @NonNull
  public final CoreSpinnerDialogView selectionViewBenefit;

  @NonNull
  public final CoreSpinnerDialogView startDateHRHrBenefitEligibilitySickTime;

  @NonNull
  public final TextInputLayout tilHrBenefitEligibilityAccumulatedHours;

  @NonNull
  public final TextInputLayout tilHrBenefitEligibilityEditSickTime;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected BenefitEligibilityEditViewModel mEditModel;

  /**
   * Stores each view handed in by the subclass; the local field count tells ViewDataBinding how
   * many observable fields the subclass tracks.
   */
  protected ActivityHrBenefitEligibilityContentEditBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CoreSpinnerDialogView endDateHRHrBenefitEligibilitySickTime,
      TextInputEditText etHrBenefitEligibilityEditAccumulatedHours,
      TextInputEditText etHrBenefitEligibilityEditSickTime, Guideline guidelineHRBenefitEligibilityEdit,
      CoreSpinnerDialogView selectionViewBenefit,
      CoreSpinnerDialogView startDateHRHrBenefitEligibilitySickTime,
      TextInputLayout tilHrBenefitEligibilityAccumulatedHours,
      TextInputLayout tilHrBenefitEligibilityEditSickTime, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.endDateHRHrBenefitEligibilitySickTime = endDateHRHrBenefitEligibilitySickTime;
    this.etHrBenefitEligibilityEditAccumulatedHours = etHrBenefitEligibilityEditAccumulatedHours;
    this.etHrBenefitEligibilityEditSickTime = etHrBenefitEligibilityEditSickTime;
    this.guidelineHRBenefitEligibilityEdit = guidelineHRBenefitEligibilityEdit;
    this.selectionViewBenefit = selectionViewBenefit;
    this.startDateHRHrBenefitEligibilitySickTime = startDateHRHrBenefitEligibilitySickTime;
    this.tilHrBenefitEligibilityAccumulatedHours = tilHrBenefitEligibilityAccumulatedHours;
    this.tilHrBenefitEligibilityEditSickTime = tilHrBenefitEligibilityEditSickTime;
    this.toolbar = toolbar;
  }

  /**
   * Abstract, so the concrete binding decides how a new model leads to rebinding; the annotation
   * allows null.
   */
  public abstract void setEditModel(@Nullable BenefitEligibilityEditViewModel EditModel);

  @Nullable
  public BenefitEligibilityEditViewModel getEditModel() {
    return mEditModel;
  }

  @NonNull
  public static ActivityHrBenefitEligibilityContentEditBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHrBenefitEligibilityContentEditBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // attachToRoot true adds the inflated view to root, while false uses root only for layout
    // parameters.
    return ViewDataBinding.<ActivityHrBenefitEligibilityContentEditBinding>inflateInternal(inflater, R.layout.activity_hr_benefit_eligibility_content_edit, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHrBenefitEligibilityContentEditBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHrBenefitEligibilityContentEditBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the model must still be set on the
    // returned binding.
    return ViewDataBinding.<ActivityHrBenefitEligibilityContentEditBinding>inflateInternal(inflater, R.layout.activity_hr_benefit_eligibility_content_edit, null, false, component);
  }

  public static ActivityHrBenefitEligibilityContentEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHrBenefitEligibilityContentEditBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view already inflated from this layout; the cast relies on the view's layout
    // matching this binding type.
    return (ActivityHrBenefitEligibilityContentEditBinding)bind(component, view, R.layout.activity_hr_benefit_eligibility_content_edit);
  }
}
