/*
 * Connects the hr_benefits_detail_view layout to code: it holds one final reference per view in
 * that layout, plus a bindable BenefitDetailViewModel slot. Callers get an instance from the
 * inflate overloads, which build the views from the layout, or from the bind overloads, which wrap
 * a view hierarchy that already exists. Each overload without a component argument passes
 * DataBindingUtil.getDefaultComponent() and forwards to the overload that takes one. The view
 * model goes in through the abstract setter and is read back through the getter, both working on
 * mBenefitDetailViewModel.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalvovex.core.R;
import com.jalvovex.core.ui.hr.benefits.viewmodels.BenefitDetailViewModel;
import com.google.android.material.textview.MaterialTextView;

/**
 * Abstract, so a concrete subclass must supply setBenefitDetailViewModel. The static factories
 * return instances typed as this class, so callers never name that subclass.
 */
public abstract class HrBenefitsDetailViewBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guidelineHRBenefitUsageDetail;

  @NonNull
  public final AppCompatImageView ivCompensationCheckBox;

  /**
   * This class sets no adapter or layout manager on the rule list. Whoever owns the binding must
   * attach them before any rows can show.
   */
  @NonNull
  public final RecyclerView rvBenefitRules;

  /**
   * No refresh listener is attached here. Pull-to-refresh does nothing useful until a caller
   * registers a listener and later clears the refreshing state.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayoutDetail;

  @NonNull
  public final MaterialTextView tvHRBenefitDetailAccuralMethod;

  @NonNull
  public final MaterialTextView tvHRBenefitDetailAccuralMethodLabel;

  @NonNull
  public final MaterialTextView tvHRBenefitDetailBenefitNmae;

  @NonNull
  public final MaterialTextView tvHRBenefitDetailBenefitType;

  @NonNull
  public final MaterialTextView tvHRBenefitDetailBenefitTypeLabel;

  @NonNull
  public final MaterialTextView tvHRBenefitDetailEarnedUnitsLabel;

  @NonNull
  public final MaterialTextView tvHRBenefitDetailEndDate;

  @NonNull
  public final MaterialTextView tvHRBenefitDetailEndDateLabel;

  @NonNull
  public final MaterialTextView tvHRBenefitDetailExpiryDateLabel;

  @NonNull
  public final MaterialTextView tvHRBenefitDetailExpiryDateVal;

  @NonNull
  public final MaterialTextView tvHRBenefitDetailExpiryOnHeader;

  @NonNull
  public final MaterialTextView tvHRBenefitDetailExpiryOnValue;

  @NonNull
  public final MaterialTextView tvHRBenefitDetailMaxAccured;

  @NonNull
  public final MaterialTextView tvHRBenefitDetailMaxAccuredHeader;

  @NonNull
  public final MaterialTextView tvHRBenefitDetailMaxCarryAmountLabel;

  @NonNull
  public final MaterialTextView tvHRBenefitDetailMaxCarryAmountValue;

  @NonNull
  public final MaterialTextView tvHRBenefitDetailMaxValue;

  @NonNull
  public final MaterialTextView tvHRBenefitDetailMaxValueLabel;

  @NonNull
  public final MaterialTextView tvHRBenefitDetailMemoLabel;

  @NonNull
  public final MaterialTextView tvHRBenefitDetailRealizationAmountHeader;

  @NonNull
  public final MaterialTextView tvHRBenefitDetailRealizationAmountValue;

  @NonNull
  public final MaterialTextView tvHRBenefitDetailRealizationDate;

  @NonNull
  public final MaterialTextView tvHRBenefitDetailRealizationDateHeader;

  @NonNull
  public final MaterialTextView tvHRBenefitDetailRealizationDateVal;

  @NonNull
  public final MaterialTextView tvHRBenefitDetailRealizationDateValue;

  @NonNull
  public final MaterialTextView tvHRBenefitDetailRealizationHeader;

  @NonNull
  public final MaterialTextView tvHRBenefitDetailResetDateHeader;

  @NonNull
  public final MaterialTextView tvHRBenefitDetailResetDateLabel;

  @NonNull
  public final MaterialTextView tvHRBenefitDetailResetDateValue;

  @NonNull
  public final MaterialTextView tvHRBenefitDetailStartDate;

  @NonNull
  public final MaterialTextView tvHRBenefitDetailStartDateLabel;

  @NonNull
  public final MaterialTextView tvHRBenefitDetailSubtype;

  @NonNull
  public final MaterialTextView tvHRBenefitDetailSubtypeLabel;

  @NonNull
  public final MaterialTextView tvHRBenefitDetailValue;

  @NonNull
  public final MaterialTextView tvHRBenefitDetailValueLabel;

  @NonNull
  public final MaterialTextView tvHRBenefitPeriodUnit;

  @NonNull
  public final MaterialTextView tvHRBenefitPeriodUnitsLabel;

  @NonNull
  public final MaterialTextView tvHRBenefitStatus;

  @NonNull
  public final MaterialTextView tvHRBenefitStatusLabel;

  @NonNull
  public final MaterialTextView tvHRBenefitUsageDetailCompensation;

  @NonNull
  public final MaterialTextView tvHRBenefitUsageDetailMemo;

  @NonNull
  public final MaterialTextView tvHRBenefitUsageDetailTotalTimeOff;

  @NonNull
  public final MaterialTextView tvRulesLabel;

  /**
   * Typed as plain View rather than a widget subclass, so only View methods are available on it
   * without a cast.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  /**
   * Null until the setter is first called. The subclass setter writes it, and
   * getBenefitDetailViewModel reads it. Being protected, it is visible to the subclass that
   * implements the setter.
   */
  @Bindable
  protected BenefitDetailViewModel mBenefitDetailViewModel;

  /**
   * Arguments are matched to fields by position. Most parameters share the MaterialTextView type,
   * so swapping two of them still compiles but wires the wrong view to the wrong field. The
   * argument order must therefore stay in step with the field assignments below.
   */
  protected HrBenefitsDetailViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guidelineHRBenefitUsageDetail, AppCompatImageView ivCompensationCheckBox,
      RecyclerView rvBenefitRules, SwipeRefreshLayout swipeRefreshLayoutDetail,
      MaterialTextView tvHRBenefitDetailAccuralMethod,
      MaterialTextView tvHRBenefitDetailAccuralMethodLabel,
      MaterialTextView tvHRBenefitDetailBenefitNmae, MaterialTextView tvHRBenefitDetailBenefitType,
      MaterialTextView tvHRBenefitDetailBenefitTypeLabel,
      MaterialTextView tvHRBenefitDetailEarnedUnitsLabel,
      MaterialTextView tvHRBenefitDetailEndDate, MaterialTextView tvHRBenefitDetailEndDateLabel,
      MaterialTextView tvHRBenefitDetailExpiryDateLabel,
      MaterialTextView tvHRBenefitDetailExpiryDateVal,
      MaterialTextView tvHRBenefitDetailExpiryOnHeader,
      MaterialTextView tvHRBenefitDetailExpiryOnValue,
      MaterialTextView tvHRBenefitDetailMaxAccured,
      MaterialTextView tvHRBenefitDetailMaxAccuredHeader,
      MaterialTextView tvHRBenefitDetailMaxCarryAmountLabel,
      MaterialTextView tvHRBenefitDetailMaxCarryAmountValue,
      MaterialTextView tvHRBenefitDetailMaxValue, MaterialTextView tvHRBenefitDetailMaxValueLabel,
      MaterialTextView tvHRBenefitDetailMemoLabel,
      MaterialTextView tvHRBenefitDetailRealizationAmountHeader,
      MaterialTextView tvHRBenefitDetailRealizationAmountValue,
      MaterialTextView tvHRBenefitDetailRealizationDate,
      MaterialTextView tvHRBenefitDetailRealizationDateHeader,
      MaterialTextView tvHRBenefitDetailRealizationDateVal,
      MaterialTextView tvHRBenefitDetailRealizationDateValue,
      MaterialTextView tvHRBenefitDetailRealizationHeader,
      MaterialTextView tvHRBenefitDetailResetDateHeader,
      MaterialTextView tvHRBenefitDetailResetDateLabel,
      MaterialTextView tvHRBenefitDetailResetDateValue,
      MaterialTextView tvHRBenefitDetailStartDate,
      MaterialTextView tvHRBenefitDetailStartDateLabel,
      MaterialTextView tvHRBenefitDetailSubtype, MaterialTextView tvHRBenefitDetailSubtypeLabel,
      MaterialTextView tvHRBenefitDetailValue, MaterialTextView tvHRBenefitDetailValueLabel,
      MaterialTextView tvHRBenefitPeriodUnit, MaterialTextView tvHRBenefitPeriodUnitsLabel,
      MaterialTextView tvHRBenefitStatus, MaterialTextView tvHRBenefitStatusLabel,
      MaterialTextView tvHRBenefitUsageDetailCompensation,
      MaterialTextView tvHRBenefitUsageDetailMemo,
      MaterialTextView tvHRBenefitUsageDetailTotalTimeOff, MaterialTextView tvRulesLabel, View view1,
      View view2) {
    // Java requires the super call first. The binding component, the root view and the local field
    // count go to ViewDataBinding unchanged, and that class keeps them.
    super(_bindingComponent, _root, _localFieldCount);
    // Plain reference copies with no null checks. The @NonNull contract on the fields depends on
    // the caller passing real views.
    this.guidelineHRBenefitUsageDetail = guidelineHRBenefitUsageDetail;
    this.ivCompensationCheckBox = ivCompensationCheckBox;
    this.rvBenefitRules = rvBenefitRules;
    this.swipeRefreshLayoutDetail = swipeRefreshLayoutDetail;
    this.tvHRBenefitDetailAccuralMethod = tvHRBenefitDetailAccuralMethod;
    this.tvHRBenefitDetailAccuralMethodLabel = tvHRBenefitDetailAccuralMethodLabel;
    this.tvHRBenefitDetailBenefitNmae = tvHRBenefitDetailBenefitNmae;
    this.tvHRBenefitDetailBenefitType = tvHRBenefitDetailBenefitType;
    this.tvHRBenefitDetailBenefitTypeLabel = tvHRBenefitDetailBenefitTypeLabel;
    this.tvHRBenefitDetailEarnedUnitsLabel = tvHRBenefitDetailEarnedUnitsLabel;
    this.tvHRBenefitDetailEndDate = tvHRBenefitDetailEndDate;
    this.tvHRBenefitDetailEndDateLabel = tvHRBenefitDetailEndDateLabel;
    this.tvHRBenefitDetailExpiryDateLabel = tvHRBenefitDetailExpiryDateLabel;
    this.tvHRBenefitDetailExpiryDateVal = tvHRBenefitDetailExpiryDateVal;
    this.tvHRBenefitDetailExpiryOnHeader = tvHRBenefitDetailExpiryOnHeader;
    this.tvHRBenefitDetailExpiryOnValue = tvHRBenefitDetailExpiryOnValue;
    this.tvHRBenefitDetailMaxAccured = tvHRBenefitDetailMaxAccured;
    this.tvHRBenefitDetailMaxAccuredHeader = tvHRBenefitDetailMaxAccuredHeader;
    this.tvHRBenefitDetailMaxCarryAmountLabel = tvHRBenefitDetailMaxCarryAmountLabel;
    this.tvHRBenefitDetailMaxCarryAmountValue = tvHRBenefitDetailMaxCarryAmountValue;
    this.tvHRBenefitDetailMaxValue = tvHRBenefitDetailMaxValue;
    this.tvHRBenefitDetailMaxValueLabel = tvHRBenefitDetailMaxValueLabel;
    this.tvHRBenefitDetailMemoLabel = tvHRBenefitDetailMemoLabel;
    this.tvHRBenefitDetailRealizationAmountHeader = tvHRBenefitDetailRealizationAmountHeader;
    this.tvHRBenefitDetailRealizationAmountValue = tvHRBenefitDetailRealizationAmountValue;
    this.tvHRBenefitDetailRealizationDate = tvHRBenefitDetailRealizationDate;
    this.tvHRBenefitDetailRealizationDateHeader = tvHRBenefitDetailRealizationDateHeader;
    this.tvHRBenefitDetailRealizationDateVal = tvHRBenefitDetailRealizationDateVal;
    this.tvHRBenefitDetailRealizationDateValue = tvHRBenefitDetailRealizationDateValue;
    this.tvHRBenefitDetailRealizationHeader = tvHRBenefitDetailRealizationHeader;
    this.tvHRBenefitDetailResetDateHeader = tvHRBenefitDetailResetDateHeader;
    this.tvHRBenefitDetailResetDateLabel = tvHRBenefitDetailResetDateLabel;
    this.tvHRBenefitDetailResetDateValue = tvHRBenefitDetailResetDateValue;
    this.tvHRBenefitDetailStartDate = tvHRBenefitDetailStartDate;
    this.tvHRBenefitDetailStartDateLabel = tvHRBenefitDetailStartDateLabel;
    this.tvHRBenefitDetailSubtype = tvHRBenefitDetailSubtype;
    this.tvHRBenefitDetailSubtypeLabel = tvHRBenefitDetailSubtypeLabel;
    this.tvHRBenefitDetailValue = tvHRBenefitDetailValue;
    this.tvHRBenefitDetailValueLabel = tvHRBenefitDetailValueLabel;
    this.tvHRBenefitPeriodUnit = tvHRBenefitPeriodUnit;
    this.tvHRBenefitPeriodUnitsLabel = tvHRBenefitPeriodUnitsLabel;
    this.tvHRBenefitStatus = tvHRBenefitStatus;
    this.tvHRBenefitStatusLabel = tvHRBenefitStatusLabel;
    this.tvHRBenefitUsageDetailCompensation = tvHRBenefitUsageDetailCompensation;
    this.tvHRBenefitUsageDetailMemo = tvHRBenefitUsageDetailMemo;
    this.tvHRBenefitUsageDetailTotalTimeOff = tvHRBenefitUsageDetailTotalTimeOff;
    this.tvRulesLabel = tvRulesLabel;
    this.view1 = view1;
    this.view2 = view2;
  }

  /**
   * Accepts null, which clears the stored model. What else a call triggers is up to the
   * implementing subclass, since this declaration has no body.
   */
  public abstract void setBenefitDetailViewModel(@Nullable BenefitDetailViewModel benefitDetailViewModel);

  @Nullable
  public BenefitDetailViewModel getBenefitDetailViewModel() {
    return mBenefitDetailViewModel;
  }

  @NonNull
  public static HrBenefitsDetailViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HrBenefitsDetailViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated. It is the four-argument form that the non-deprecated overload above
   * forwards to.
   */
  @NonNull
  @Deprecated
  public static HrBenefitsDetailViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here. The layout id is fixed, so the result is always built from
    // hr_benefits_detail_view whatever the caller passes.
    return ViewDataBinding.<HrBenefitsDetailViewBinding>inflateInternal(inflater, R.layout.hr_benefits_detail_view, root, attachToRoot, component);
  }

  /**
   * Marked deprecated. It is the target of the single-argument inflate.
   */
  @NonNull
  @Deprecated
  public static HrBenefitsDetailViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with root fixed to null and attachToRoot fixed to false. For
    // example, inflate(inflater) reaches this with the default component and yields a detached
    // root.
    return ViewDataBinding.<HrBenefitsDetailViewBinding>inflateInternal(inflater, R.layout.hr_benefits_detail_view, null, false, component);
  }

  /**
   * For a view that is already inflated, such as one a fragment obtained elsewhere. The view is
   * expected to be the root of hr_benefits_detail_view, because that layout id is what gets passed
   * on.
   */
  public static HrBenefitsDetailViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated. It is the target of the single-argument bind.
   */
  @Deprecated
  public static HrBenefitsDetailViewBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind is declared to return a general ViewDataBinding, so the cast narrows it
    // to this type. The layout id given here names which binding is expected for the view.
    return (HrBenefitsDetailViewBinding)bind(component, view, R.layout.hr_benefits_detail_view);
  }
}
