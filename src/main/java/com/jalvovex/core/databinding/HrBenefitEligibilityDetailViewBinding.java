/*
 * Declares the binding contract for the benefit eligibility detail screen. It holds twelve view
 * references from hr_benefit_eligibility_detail_view, one bindable view-model slot, and factories
 * that inflate or bind that layout. The concrete setter stores the model in
 * mBenefitEligibilityDetailModel and triggers a rebind, and the getter here reads that field back.
 * Creation runs from the static inflate or bind methods into ViewDataBinding, which builds the
 * concrete binding for the layout id and passes the located views to the protected constructor.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalvovex.core.R;
import com.jalvovex.core.ui.hr.benefit_eligibility.viewmodels.BenefitEligibilityDetailViewModel;
import com.google.android.material.textview.MaterialTextView;

@SuppressWarnings("unchecked")
public abstract class HrBenefitEligibilityDetailViewBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guidelineHRBenefitEligibilityDetail;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayoutDetail;

  @NonNull
  public final MaterialTextView tvHRBenefitEligibilityDetail;

  @NonNull
  public final TextView tvHRBenefitEligibilityDetailBenefitType;

  @NonNull
  public final TextView tvHRBenefitEligibilityDetailBenefitTypeLabel;

  @NonNull
  public final MaterialTextView tvHRBenefitEligibilityDetailDescription;

  @NonNull
  public final TextView tvHRBenefitEligibilityDetailDuration;

  @NonNull
  public final TextView tvHRBenefitEligibilityDetailDurationLabel;

  @NonNull
  public final TextView tvHRBenefitEligibilityDetailEndDate;

  @NonNull
  public final TextView tvHRBenefitEligibilityDetailEndDateLabel;

  @NonNull
  public final TextView tvHRBenefitEligibilityDetailStartDate;

  @NonNull
  public final MaterialTextView tvHRBenefitEligibilityDetailStartDateLabel;

  @Bindable
  protected BenefitEligibilityDetailViewModel mBenefitEligibilityDetailModel;

  /**
   * Views arrive already located and cast. Several parameters share the TextView type, so the
   * argument order must match the subclass's slot mapping, because a swap would still compile and
   * would bind text to the wrong view.
   */
  protected HrBenefitEligibilityDetailViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Guideline guidelineHRBenefitEligibilityDetail,
      SwipeRefreshLayout swipeRefreshLayoutDetail,
      MaterialTextView tvHRBenefitEligibilityDetail,
      TextView tvHRBenefitEligibilityDetailBenefitType,
      TextView tvHRBenefitEligibilityDetailBenefitTypeLabel,
      MaterialTextView tvHRBenefitEligibilityDetailDescription,
      TextView tvHRBenefitEligibilityDetailDuration,
      TextView tvHRBenefitEligibilityDetailDurationLabel,
      TextView tvHRBenefitEligibilityDetailEndDate,
      TextView tvHRBenefitEligibilityDetailEndDateLabel,
      TextView tvHRBenefitEligibilityDetailStartDate,
      MaterialTextView tvHRBenefitEligibilityDetailStartDateLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guidelineHRBenefitEligibilityDetail = guidelineHRBenefitEligibilityDetail;
    this.swipeRefreshLayoutDetail = swipeRefreshLayoutDetail;
    this.tvHRBenefitEligibilityDetail = tvHRBenefitEligibilityDetail;
    this.tvHRBenefitEligibilityDetailBenefitType = tvHRBenefitEligibilityDetailBenefitType;
    this.tvHRBenefitEligibilityDetailBenefitTypeLabel = tvHRBenefitEligibilityDetailBenefitTypeLabel;
    this.tvHRBenefitEligibilityDetailDescription = tvHRBenefitEligibilityDetailDescription;
    this.tvHRBenefitEligibilityDetailDuration = tvHRBenefitEligibilityDetailDuration;
    this.tvHRBenefitEligibilityDetailDurationLabel = tvHRBenefitEligibilityDetailDurationLabel;
    this.tvHRBenefitEligibilityDetailEndDate = tvHRBenefitEligibilityDetailEndDate;
    this.tvHRBenefitEligibilityDetailEndDateLabel = tvHRBenefitEligibilityDetailEndDateLabel;
    this.tvHRBenefitEligibilityDetailStartDate = tvHRBenefitEligibilityDetailStartDate;
    this.tvHRBenefitEligibilityDetailStartDateLabel = tvHRBenefitEligibilityDetailStartDateLabel;
  }

  /**
   * The implementation in this document stores the argument, sets the model's dirty bit and
   * requests a rebind. A null argument is accepted and passed through to every bound expression.
   */
  public abstract void setBenefitEligibilityDetailModel(
      @Nullable BenefitEligibilityDetailViewModel BenefitEligibilityDetailModel);

  @Nullable
  public BenefitEligibilityDetailViewModel getBenefitEligibilityDetailModel() {
    // Reads the field directly, so it returns the latest setter argument even before the pending
    // rebind has run.
    return mBenefitEligibilityDetailModel;
  }

  @NonNull
  public static HrBenefitEligibilityDetailViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HrBenefitEligibilityDetailViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which concrete binding the base class builds. The returned object is
    // cast unchecked, which is why the class suppresses unchecked warnings.
    return ViewDataBinding.<HrBenefitEligibilityDetailViewBinding>inflateInternal(inflater, R.layout.hr_benefit_eligibility_detail_view, root, attachToRoot, component);
  }

  @NonNull
  public static HrBenefitEligibilityDetailViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HrBenefitEligibilityDetailViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HrBenefitEligibilityDetailViewBinding>inflateInternal(inflater, R.layout.hr_benefit_eligibility_detail_view, null, false, component);
  }

  public static HrBenefitEligibilityDetailViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HrBenefitEligibilityDetailViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view must be the root of this layout, otherwise the cast to this binding type fails.
    return (HrBenefitEligibilityDetailViewBinding)bind(component, view, R.layout.hr_benefit_eligibility_detail_view);
  }
}
