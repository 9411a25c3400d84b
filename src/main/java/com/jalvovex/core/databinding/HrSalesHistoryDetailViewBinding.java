/*
 * Declares the typed view holder for the hr_sales_history_detail_view layout. It has one final
 * field per exposed view, each filled once by the constructor, plus a bindable
 * SalaryHistoryDetailViewModel that subclasses accept through an abstract setter. Callers get an
 * instance either by inflating that layout through an inflate overload or by wrapping an already
 * inflated view with bind. The overloads without a component argument pass DataBindingUtil's
 * default component to the deprecated overloads, which do the work. How the view model's values
 * reach the views is left to a subclass through setSalaryDetailModel.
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
import com.jalvovex.core.ui.hr.salary_history.viewmodels.SalaryHistoryDetailViewModel;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Abstract because setSalaryDetailModel has no body here; callers obtain instances through the
 * static inflate and bind methods.
 */
public abstract class HrSalesHistoryDetailViewBinding extends ViewDataBinding {
  /**
   * A Guideline is an invisible ConstraintLayout anchor; exposing it lets code adjust constraints
   * at run time.
   */
  @NonNull
  public final Guideline guideline10;

  @NonNull
  public final Guideline guideline11;

  @NonNull
  public final Guideline guideline9;

  @NonNull
  public final Guideline guidelineHrSalesHistoryDetail;

  @NonNull
  public final MaterialCardView infoBarSalaryHistory;

  @NonNull
  public final MaterialTextView infobarDescription1;

  @NonNull
  public final MaterialTextView infobarDescription2;

  @NonNull
  public final MaterialTextView infobarDescription3;

  /**
   * SwipeRefreshLayout shows the pull-to-refresh spinner around its content; nothing here sets a
   * refresh listener, so refresh handling is left to callers.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayoutDetail;

  @NonNull
  public final MaterialTextView textViewInfobar1;

  @NonNull
  public final MaterialTextView textViewInfobar2;

  @NonNull
  public final MaterialTextView textViewInfobar3;

  @NonNull
  public final MaterialTextView tvHRSalesHistoryDesignation;

  /**
   * Most detail rows come as a value view paired with a matching Label view. Adding a row
   * therefore needs a field, a constructor parameter and an assignment for each of the two.
   */
  @NonNull
  public final TextView tvHRSalesHistoryDetailAnnualBaseSalary;

  @NonNull
  public final TextView tvHRSalesHistoryDetailAnnualBaseSalaryLabel;

  @NonNull
  public final TextView tvHRSalesHistoryDetailAnnualBonus;

  @NonNull
  public final TextView tvHRSalesHistoryDetailAnnualBonusLabel;

  @NonNull
  public final TextView tvHRSalesHistoryDetailAnnualCostOfBenefits;

  @NonNull
  public final TextView tvHRSalesHistoryDetailAnnualCostOfBenefitsLabel;

  @NonNull
  public final TextView tvHRSalesHistoryDetailAnnualGrossSalary;

  @NonNull
  public final TextView tvHRSalesHistoryDetailAnnualGrossSalaryLabel;

  @NonNull
  public final TextView tvHRSalesHistoryDetailAnnualMiscAmount;

  @NonNull
  public final TextView tvHRSalesHistoryDetailAnnualMiscAmountLabel;

  @NonNull
  public final TextView tvHRSalesHistoryDetailCommision;

  @NonNull
  public final TextView tvHRSalesHistoryDetailCommisionLabel;

  @NonNull
  public final MaterialTextView tvHRSalesHistoryDetailEffectiveDate;

  @NonNull
  public final MaterialTextView tvHRSalesHistoryDetailEffectiveDateLabel;

  @NonNull
  public final TextView tvHRSalesHistoryDetailNotes;

  @NonNull
  public final TextView tvHRSalesHistoryDetailNotesLabel;

  @NonNull
  public final TextView tvHRSalesHistoryDetailPeriod;

  @NonNull
  public final TextView tvHRSalesHistoryDetailPeriodLabel;

  @NonNull
  public final TextView tvHRSalesHistoryDetailReason;

  @NonNull
  public final TextView tvHRSalesHistoryDetailReasonLabel;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View view01HRSalesHistoryDetail;

  @Bindable
  protected SalaryHistoryDetailViewModel mSalaryDetailModel;

  /**
   * Each argument is stored unchanged in its same-named final field. _localFieldCount goes to
   * ViewDataBinding and sets how many observable sources a subclass may register. Subclasses must
   * pass their views in this parameter order.
   */
  protected HrSalesHistoryDetailViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Guideline guideline10, Guideline guideline11, Guideline guideline9,
      Guideline guidelineHrSalesHistoryDetail, MaterialCardView infoBarSalaryHistory,
      MaterialTextView infobarDescription1, MaterialTextView infobarDescription2,
      MaterialTextView infobarDescription3, SwipeRefreshLayout swipeRefreshLayoutDetail,
      MaterialTextView textViewInfobar1, MaterialTextView textViewInfobar2,
      MaterialTextView textViewInfobar3, MaterialTextView tvHRSalesHistoryDesignation,
      TextView tvHRSalesHistoryDetailAnnualBaseSalary,
      TextView tvHRSalesHistoryDetailAnnualBaseSalaryLabel,
      TextView tvHRSalesHistoryDetailAnnualBonus,
      TextView tvHRSalesHistoryDetailAnnualBonusLabel,
      TextView tvHRSalesHistoryDetailAnnualCostOfBenefits,
      TextView tvHRSalesHistoryDetailAnnualCostOfBenefitsLabel,
      TextView tvHRSalesHistoryDetailAnnualGrossSalary,
      TextView tvHRSalesHistoryDetailAnnualGrossSalaryLabel,
      TextView tvHRSalesHistoryDetailAnnualMiscAmount,
      TextView tvHRSalesHistoryDetailAnnualMiscAmountLabel,
      TextView tvHRSalesHistoryDetailCommision, TextView tvHRSalesHistoryDetailCommisionLabel,
      MaterialTextView tvHRSalesHistoryDetailEffectiveDate,
      MaterialTextView tvHRSalesHistoryDetailEffectiveDateLabel,
      TextView tvHRSalesHistoryDetailNotes, TextView tvHRSalesHistoryDetailNotesLabel,
      TextView tvHRSalesHistoryDetailPeriod, TextView tvHRSalesHistoryDetailPeriodLabel,
      TextView tvHRSalesHistoryDetailReason, TextView tvHRSalesHistoryDetailReasonLabel,
      View view01HRSalesHistoryDetail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline10 = guideline10;
    this.guideline11 = guideline11;
    this.guideline9 = guideline9;
    this.guidelineHrSalesHistoryDetail = guidelineHrSalesHistoryDetail;
    this.infoBarSalaryHistory = infoBarSalaryHistory;
    this.infobarDescription1 = infobarDescription1;
    this.infobarDescription2 = infobarDescription2;
    this.infobarDescription3 = infobarDescription3;
    this.swipeRefreshLayoutDetail = swipeRefreshLayoutDetail;
    this.textViewInfobar1 = textViewInfobar1;
    this.textViewInfobar2 = textViewInfobar2;
    this.textViewInfobar3 = textViewInfobar3;
    this.tvHRSalesHistoryDesignation = tvHRSalesHistoryDesignation;
    this.tvHRSalesHistoryDetailAnnualBaseSalary = tvHRSalesHistoryDetailAnnualBaseSalary;
    this.tvHRSalesHistoryDetailAnnualBaseSalaryLabel = tvHRSalesHistoryDetailAnnualBaseSalaryLabel;
    this.tvHRSalesHistoryDetailAnnualBonus = tvHRSalesHistoryDetailAnnualBonus;
    this.tvHRSalesHistoryDetailAnnualBonusLabel = tvHRSalesHistoryDetailAnnualBonusLabel;
    this.tvHRSalesHistoryDetailAnnualCostOfBenefits = tvHRSalesHistoryDetailAnnualCostOfBenefits;
    this.tvHRSalesHistoryDetailAnnualCostOfBenefitsLabel = tvHRSalesHistoryDetailAnnualCostOfBenefitsLabel;
    this.tvHRSalesHistoryDetailAnnualGrossSalary = tvHRSalesHistoryDetailAnnualGrossSalary;
    this.tvHRSalesHistoryDetailAnnualGrossSalaryLabel = tvHRSalesHistoryDetailAnnualGrossSalaryLabel;
    this.tvHRSalesHistoryDetailAnnualMiscAmount = tvHRSalesHistoryDetailAnnualMiscAmount;
    this.tvHRSalesHistoryDetailAnnualMiscAmountLabel = tvHRSalesHistoryDetailAnnualMiscAmountLabel;
    this.tvHRSalesHistoryDetailCommision = tvHRSalesHistoryDetailCommision;
    this.tvHRSalesHistoryDetailCommisionLabel = tvHRSalesHistoryDetailCommisionLabel;
    this.tvHRSalesHistoryDetailEffectiveDate = tvHRSalesHistoryDetailEffectiveDate;
    this.tvHRSalesHistoryDetailEffectiveDateLabel = tvHRSalesHistoryDetailEffectiveDateLabel;
    this.tvHRSalesHistoryDetailNotes = tvHRSalesHistoryDetailNotes;
    this.tvHRSalesHistoryDetailNotesLabel = tvHRSalesHistoryDetailNotesLabel;
    this.tvHRSalesHistoryDetailPeriod = tvHRSalesHistoryDetailPeriod;
    this.tvHRSalesHistoryDetailPeriodLabel = tvHRSalesHistoryDetailPeriodLabel;
    this.tvHRSalesHistoryDetailReason = tvHRSalesHistoryDetailReason;
    this.tvHRSalesHistoryDetailReasonLabel = tvHRSalesHistoryDetailReasonLabel;
    this.view01HRSalesHistoryDetail = view01HRSalesHistoryDetail;
  }

  /**
   * Left abstract so the subclass can store the model, mark its own state dirty and request a
   * rebind; null is accepted.
   */
  public abstract void setSalaryDetailModel(@Nullable SalaryHistoryDetailViewModel SalaryDetailModel);

  @Nullable
  public SalaryHistoryDetailViewModel getSalaryDetailModel() {
    // Returns whatever a subclass last stored, or null before any view model is set.
    return mSalaryDetailModel;
  }

  @NonNull
  public static HrSalesHistoryDetailViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated overload with DataBindingUtil's default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HrSalesHistoryDetailViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the hr_sales_history_detail_view layout and returns its binding. With attachToRoot
    // true the new view is added to root; otherwise root, which may be null, only supplies layout
    // parameters.
    return ViewDataBinding.<HrSalesHistoryDetailViewBinding>inflateInternal(inflater, R.layout.hr_sales_history_detail_view, root, attachToRoot, component);
  }

  @NonNull
  public static HrSalesHistoryDetailViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Suits a view that will be placed later: no parent is used, so the layout's root parameters
    // wait until the view is added to one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HrSalesHistoryDetailViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Makes the same call as the four-argument overload, with a null parent and attachToRoot
    // false.
    return ViewDataBinding.<HrSalesHistoryDetailViewBinding>inflateInternal(inflater, R.layout.hr_sales_history_detail_view, null, false, component);
  }

  public static HrSalesHistoryDetailViewBinding bind(@NonNull View view) {
    // Wraps a view that already exists, such as one inflated elsewhere, instead of inflating a new
    // one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HrSalesHistoryDetailViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding class to build for the view, and the cast
    // assumes that class is this type.
    return (HrSalesHistoryDetailViewBinding)bind(component, view, R.layout.hr_sales_history_detail_view);
  }
}
