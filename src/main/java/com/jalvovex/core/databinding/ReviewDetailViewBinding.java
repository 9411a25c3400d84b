/*
 * Defines the typed view holder for the review_detail_view layout: thirty-two public views, set
 * once through the protected constructor, plus a bindable ReviewDetailViewModel that a subclass
 * stores through setReviewDetailViewModel. The static inflate and bind methods are the entry
 * points; the overloads without a component fill in DataBindingUtil's default one and forward to
 * the deprecated overloads, which call into ViewDataBinding with this layout's id. Callers read
 * views straight from the fields and the model from getReviewDetailViewModel.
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

import com.jalvovex.core.R;
import com.jalvovex.core.ui.hr.reviews.viewmodels.ReviewDetailViewModel;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * Typed view holder for R.layout.review_detail_view, bound to a ReviewDetailViewModel.
 */
public abstract class ReviewDetailViewBinding extends ViewDataBinding {
  /**
   * Each view field is final and assigned once in the constructor, so the same view objects are
   * kept for the binding's whole life.
   */
  @NonNull
  public final MaterialButton buttonContinueReview;

  /**
   * The four Guideline fields are ConstraintLayout guides, exposed like the other views.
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
  public final MaterialCardView infoBarReview;

  @NonNull
  public final TextView infobarDescription1;

  @NonNull
  public final TextView infobarDescription2;

  @NonNull
  public final TextView infobarDescription3;

  @NonNull
  public final TextView textViewInfobar1;

  @NonNull
  public final TextView textViewInfobar2;

  @NonNull
  public final TextView textViewInfobar3;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvHRSalesHistoryDesignation;

  @NonNull
  public final TextView tvHRSalesHistoryDetailEffectiveDate;

  @NonNull
  public final TextView tvHRSalesHistoryDetailReason;

  @NonNull
  public final TextView tvHrReviewDetailDepartment;

  @NonNull
  public final TextView tvHrReviewDetailDueDate;

  @NonNull
  public final TextView tvHrReviewDetailDueDateLabel;

  @NonNull
  public final TextView tvHrReviewDetailEmployee;

  @NonNull
  public final TextView tvHrReviewDetailReview;

  @NonNull
  public final TextView tvHrReviewDetailReviewLabel;

  @NonNull
  public final TextView tvHrReviewDetailReviewLocation;

  @NonNull
  public final TextView tvHrReviewDetailReviewLocationLabel;

  @NonNull
  public final TextView tvHrReviewDetailReviewName;

  @NonNull
  public final TextView tvHrReviewDetailReviewNameLabel;

  @NonNull
  public final TextView tvHrReviewDetailReviewNotes;

  @NonNull
  public final TextView tvHrReviewDetailReviewNotesLabel;

  @NonNull
  public final TextView tvHrReviewDetailStartDate;

  @NonNull
  public final TextView tvHrReviewDetailStartDateLabel;

  @NonNull
  public final TextView tvHrReviewDetailTitle;

  /**
   * Typed only as View, so callers get no widget-specific methods without a cast.
   */
  @NonNull
  public final View view01HRSalesHistoryDetail;

  /**
   * Starts null and is read by getReviewDetailViewModel; this class never writes it, leaving that
   * to subclasses through setReviewDetailViewModel.
   */
  @Bindable
  protected ReviewDetailViewModel mReviewDetailViewModel;

  /**
   * Views must be passed in exactly this parameter order; since many are TextView, swapping two
   * still works at runtime but puts each view in the wrong field. _localFieldCount goes to
   * ViewDataBinding as the number of observed fields.
   */
  protected ReviewDetailViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton buttonContinueReview, Guideline guideline10, Guideline guideline11,
      Guideline guideline9, Guideline guidelineHrSalesHistoryDetail,
      MaterialCardView infoBarReview, TextView infobarDescription1, TextView infobarDescription2,
      TextView infobarDescription3, TextView textViewInfobar1, TextView textViewInfobar2,
      TextView textViewInfobar3, TextView tv1, TextView tvHRSalesHistoryDesignation,
      TextView tvHRSalesHistoryDetailEffectiveDate, TextView tvHRSalesHistoryDetailReason,
      TextView tvHrReviewDetailDepartment, TextView tvHrReviewDetailDueDate,
      TextView tvHrReviewDetailDueDateLabel, TextView tvHrReviewDetailEmployee,
      TextView tvHrReviewDetailReview, TextView tvHrReviewDetailReviewLabel,
      TextView tvHrReviewDetailReviewLocation, TextView tvHrReviewDetailReviewLocationLabel,
      TextView tvHrReviewDetailReviewName, TextView tvHrReviewDetailReviewNameLabel,
      TextView tvHrReviewDetailReviewNotes, TextView tvHrReviewDetailReviewNotesLabel,
      TextView tvHrReviewDetailStartDate, TextView tvHrReviewDetailStartDateLabel,
      TextView tvHrReviewDetailTitle, View view01HRSalesHistoryDetail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonContinueReview = buttonContinueReview;
    this.guideline10 = guideline10;
    this.guideline11 = guideline11;
    this.guideline9 = guideline9;
    this.guidelineHrSalesHistoryDetail = guidelineHrSalesHistoryDetail;
    this.infoBarReview = infoBarReview;
    this.infobarDescription1 = infobarDescription1;
    this.infobarDescription2 = infobarDescription2;
    this.infobarDescription3 = infobarDescription3;
    this.textViewInfobar1 = textViewInfobar1;
    this.textViewInfobar2 = textViewInfobar2;
    this.textViewInfobar3 = textViewInfobar3;
    this.tv1 = tv1;
    this.tvHRSalesHistoryDesignation = tvHRSalesHistoryDesignation;
    this.tvHRSalesHistoryDetailEffectiveDate = tvHRSalesHistoryDetailEffectiveDate;
    this.tvHRSalesHistoryDetailReason = tvHRSalesHistoryDetailReason;
    this.tvHrReviewDetailDepartment = tvHrReviewDetailDepartment;
    this.tvHrReviewDetailDueDate = tvHrReviewDetailDueDate;
    this.tvHrReviewDetailDueDateLabel = tvHrReviewDetailDueDateLabel;
    this.tvHrReviewDetailEmployee = tvHrReviewDetailEmployee;
    this.tvHrReviewDetailReview = tvHrReviewDetailReview;
    this.tvHrReviewDetailReviewLabel = tvHrReviewDetailReviewLabel;
    this.tvHrReviewDetailReviewLocation = tvHrReviewDetailReviewLocation;
    this.tvHrReviewDetailReviewLocationLabel = tvHrReviewDetailReviewLocationLabel;
    this.tvHrReviewDetailReviewName = tvHrReviewDetailReviewName;
    this.tvHrReviewDetailReviewNameLabel = tvHrReviewDetailReviewNameLabel;
    this.tvHrReviewDetailReviewNotes = tvHrReviewDetailReviewNotes;
    this.tvHrReviewDetailReviewNotesLabel = tvHrReviewDetailReviewNotesLabel;
    this.tvHrReviewDetailStartDate = tvHrReviewDetailStartDate;
    this.tvHrReviewDetailStartDateLabel = tvHrReviewDetailStartDateLabel;
    this.tvHrReviewDetailTitle = tvHrReviewDetailTitle;
    this.view01HRSalesHistoryDetail = view01HRSalesHistoryDetail;
  }

  /**
   * Declared without a body; an implementing subclass decides how the model, which may be null, is
   * stored and applied.
   */
  public abstract void setReviewDetailViewModel(@Nullable ReviewDetailViewModel reviewDetailViewModel);

  @Nullable
  public ReviewDetailViewModel getReviewDetailViewModel() {
    // Returns null until a model has been stored in the field.
    return mReviewDetailViewModel;
  }

  @NonNull
  public static ReviewDetailViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component; attachToRoot true adds the inflated view
    // to root, while false only uses root for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ReviewDetailViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.review_detail_view through ViewDataBinding and returns the binding typed
    // as this class.
    return ViewDataBinding.<ReviewDetailViewBinding>inflateInternal(inflater, R.layout.review_detail_view, root, attachToRoot, component);
  }

  @NonNull
  public static ReviewDetailViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the four-argument form with no parent and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ReviewDetailViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false attachToRoot give a view with no parent, so the caller must add
    // binding.getRoot() to a hierarchy itself.
    return ViewDataBinding.<ReviewDetailViewBinding>inflateInternal(inflater, R.layout.review_detail_view, null, false, component);
  }

  public static ReviewDetailViewBinding bind(@NonNull View view) {
    // Binds an existing view using DataBindingUtil's default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ReviewDetailViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes this layout's id to ViewDataBinding.bind and casts the result to this class.
    return (ReviewDetailViewBinding)bind(component, view, R.layout.review_detail_view);
  }
}
