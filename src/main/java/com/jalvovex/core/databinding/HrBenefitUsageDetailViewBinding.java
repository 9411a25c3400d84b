/*
 * Provides the typed handle for the hr_benefit_usage_detail_view layout: a final field for each
 * view the binding holds, plus a bindable slot for the detail view model. All the static inflate
 * and bind factories end in ViewDataBinding.inflateInternal or bind with this layout id, and the
 * layout id selects the binding subclass that is built. Callers then pass a model through
 * setBenefitUsageDetailViewModel, and the subclass copies the model's values into the text views
 * on the next rebind.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalvovex.core.R;
import com.jalvovex.core.ui.hr.benefit_usage.viewmodels.BenefitUsageDetailViewModel;
import com.google.android.material.textview.MaterialTextView;

/**
 * Leaves setBenefitUsageDetailViewModel abstract. The subclass supplies that setter together with
 * change tracking and the text updates; this class only holds the view references and the factory
 * entry points.
 */
public abstract class HrBenefitUsageDetailViewBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guidelineHRBenefitUsageDetail;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayoutDetail;

  @NonNull
  public final MaterialTextView tvHRBenefitUsageDetail;

  @NonNull
  public final MaterialTextView tvHRBenefitUsageDetailApprovedBy;

  @NonNull
  public final MaterialTextView tvHRBenefitUsageDetailApprovedByLabel;

  @NonNull
  public final MaterialTextView tvHRBenefitUsageDetailDescription;

  @NonNull
  public final MaterialTextView tvHRBenefitUsageDetailEndDate;

  @NonNull
  public final MaterialTextView tvHRBenefitUsageDetailEndDateLabel;

  @NonNull
  public final MaterialTextView tvHRBenefitUsageDetailNotes;

  @NonNull
  public final MaterialTextView tvHRBenefitUsageDetailNotesLabel;

  @NonNull
  public final MaterialTextView tvHRBenefitUsageDetailStartDate;

  @NonNull
  public final MaterialTextView tvHRBenefitUsageDetailStartDateLabel;

  @NonNull
  public final MaterialTextView tvHRBenefitUsageDetailTotalTimeOff;

  @NonNull
  public final MaterialTextView tvHRBenefitUsageDetailTotalTimeOffLabel;

  @NonNull
  public final View view03HRBenefitUsageDetail;

  /**
   * The subclass reads this at each rebind. Null is allowed: with no model, every bound text view
   * receives null text.
   */
  @Bindable
  protected BenefitUsageDetailViewModel mBenefitUsageDetailViewModel;

  /**
   * Stores views that were already found in the inflated hierarchy. _localFieldCount tells the
   * base class how many observable slots to keep; the subclass passes 3, one for each LiveData it
   * watches.
   */
  protected HrBenefitUsageDetailViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guidelineHRBenefitUsageDetail, SwipeRefreshLayout swipeRefreshLayoutDetail,
      MaterialTextView tvHRBenefitUsageDetail, MaterialTextView tvHRBenefitUsageDetailApprovedBy,
      MaterialTextView tvHRBenefitUsageDetailApprovedByLabel,
      MaterialTextView tvHRBenefitUsageDetailDescription,
      MaterialTextView tvHRBenefitUsageDetailEndDate,
      MaterialTextView tvHRBenefitUsageDetailEndDateLabel,
      MaterialTextView tvHRBenefitUsageDetailNotes,
      MaterialTextView tvHRBenefitUsageDetailNotesLabel,
      MaterialTextView tvHRBenefitUsageDetailStartDate,
      MaterialTextView tvHRBenefitUsageDetailStartDateLabel,
      MaterialTextView tvHRBenefitUsageDetailTotalTimeOff,
      MaterialTextView tvHRBenefitUsageDetailTotalTimeOffLabel,
      View view03HRBenefitUsageDetail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guidelineHRBenefitUsageDetail = guidelineHRBenefitUsageDetail;
    this.swipeRefreshLayoutDetail = swipeRefreshLayoutDetail;
    this.tvHRBenefitUsageDetail = tvHRBenefitUsageDetail;
    this.tvHRBenefitUsageDetailApprovedBy = tvHRBenefitUsageDetailApprovedBy;
    this.tvHRBenefitUsageDetailApprovedByLabel = tvHRBenefitUsageDetailApprovedByLabel;
    this.tvHRBenefitUsageDetailDescription = tvHRBenefitUsageDetailDescription;
    this.tvHRBenefitUsageDetailEndDate = tvHRBenefitUsageDetailEndDate;
    this.tvHRBenefitUsageDetailEndDateLabel = tvHRBenefitUsageDetailEndDateLabel;
    this.tvHRBenefitUsageDetailNotes = tvHRBenefitUsageDetailNotes;
    this.tvHRBenefitUsageDetailNotesLabel = tvHRBenefitUsageDetailNotesLabel;
    this.tvHRBenefitUsageDetailStartDate = tvHRBenefitUsageDetailStartDate;
    this.tvHRBenefitUsageDetailStartDateLabel = tvHRBenefitUsageDetailStartDateLabel;
    this.tvHRBenefitUsageDetailTotalTimeOff = tvHRBenefitUsageDetailTotalTimeOff;
    this.tvHRBenefitUsageDetailTotalTimeOffLabel = tvHRBenefitUsageDetailTotalTimeOffLabel;
    this.view03HRBenefitUsageDetail = view03HRBenefitUsageDetail;
  }

  /**
   * Implementations store the model, mark it dirty and schedule a rebind rather than updating the
   * views at once.
   */
  public abstract void setBenefitUsageDetailViewModel(
      @Nullable BenefitUsageDetailViewModel benefitUsageDetailViewModel);

  @Nullable
  public BenefitUsageDetailViewModel getBenefitUsageDetailViewModel() {
    return mBenefitUsageDetailViewModel;
  }

  /**
   * Uses the default binding component. With attachToRoot false, root only supplies layout
   * parameters, and the returned root view is not yet added to it.
   */
  @NonNull
  public static HrBenefitUsageDetailViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HrBenefitUsageDetailViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and builds the binding in one step. The layout id decides which binding
    // class is created.
    return ViewDataBinding.<HrBenefitUsageDetailViewBinding>inflateInternal(inflater, R.layout.hr_benefit_usage_detail_view, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root has no parent layout parameters until it is added to a
   * container.
   */
  @NonNull
  public static HrBenefitUsageDetailViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HrBenefitUsageDetailViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so this matches the three-argument inflate called with no
    // parent.
    return ViewDataBinding.<HrBenefitUsageDetailViewBinding>inflateInternal(inflater, R.layout.hr_benefit_usage_detail_view, null, false, component);
  }

  /**
   * Expects the root view of this layout and wraps it with the default component; nothing is
   * inflated here.
   */
  public static HrBenefitUsageDetailViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HrBenefitUsageDetailViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up or creates the binding for this layout id and casts the result to this type.
    return (HrBenefitUsageDetailViewBinding)bind(component, view, R.layout.hr_benefit_usage_detail_view);
  }
}
