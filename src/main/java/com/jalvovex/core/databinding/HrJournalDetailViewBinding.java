/*
 * Declares the binding for the journal detail layout. It holds one final reference per view in
 * R.layout.hr_journal_detail_view and a bindable JournalDetailViewModel field, and it offers
 * static factories that inflate that layout or wrap a view tree already built from it. The
 * constructor only stores the views a subclass passes in, while storing the model and rebinding
 * are left to a subclass through the abstract setter. Some views are typed as MaterialTextView
 * rather than TextView, so code that reads these fields gets the narrower type.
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
import com.jalvovex.core.ui.hr.journals.viewmodels.JournalDetailViewModel;
import com.google.android.material.textview.MaterialTextView;

/**
 * The view field names are shared with the incident detail binding but refer to the views of the
 * journal layout.
 */
public abstract class HrJournalDetailViewBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guidelineHrSalesHistoryDetail;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayoutDetail;

  @NonNull
  public final MaterialTextView tv1;

  @NonNull
  public final MaterialTextView tvHRSalesHistoryDesignation;

  @NonNull
  public final TextView tvHRSalesHistoryDetailAnnualBonus;

  @NonNull
  public final MaterialTextView tvHRSalesHistoryDetailEffectiveDate;

  @NonNull
  public final TextView tvHRSalesHistoryDetailReason;

  @NonNull
  public final TextView tvHrIncidentDetailIncidentDateTime;

  @NonNull
  public final MaterialTextView tvHrIncidentDetailIncidentDateTimeLabel;

  @NonNull
  public final TextView tvHrIncidentDetailIncidentDueDate;

  @NonNull
  public final MaterialTextView tvHrIncidentDetailIncidentLocationLabel;

  @NonNull
  public final TextView tvHrIncidentDetailIncidentStatus;

  @NonNull
  public final TextView tvHrIncidentDetailIncidentStatusLabel;

  @NonNull
  public final MaterialTextView tvHrIncidentDetailReportedBy;

  @NonNull
  public final View view01HRSalesHistoryDetail;

  /**
   * Protected so that a subclass's setter can store into it. It is null until a view model is set,
   * and the getter returns it unchanged.
   */
  @Bindable
  protected JournalDetailViewModel mJournalDetailViewModel;

  /**
   * Views arrive in the same order as the fields are declared. _localFieldCount tells
   * ViewDataBinding how many observable sources the subclass will track.
   */
  protected HrJournalDetailViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guidelineHrSalesHistoryDetail, SwipeRefreshLayout swipeRefreshLayoutDetail,
      MaterialTextView tv1, MaterialTextView tvHRSalesHistoryDesignation,
      TextView tvHRSalesHistoryDetailAnnualBonus,
      MaterialTextView tvHRSalesHistoryDetailEffectiveDate, TextView tvHRSalesHistoryDetailReason,
      TextView tvHrIncidentDetailIncidentDateTime,
      MaterialTextView tvHrIncidentDetailIncidentDateTimeLabel,
      TextView tvHrIncidentDetailIncidentDueDate,
      MaterialTextView tvHrIncidentDetailIncidentLocationLabel,
      TextView tvHrIncidentDetailIncidentStatus, TextView tvHrIncidentDetailIncidentStatusLabel,
      MaterialTextView tvHrIncidentDetailReportedBy, View view01HRSalesHistoryDetail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guidelineHrSalesHistoryDetail = guidelineHrSalesHistoryDetail;
    this.swipeRefreshLayoutDetail = swipeRefreshLayoutDetail;
    this.tv1 = tv1;
    this.tvHRSalesHistoryDesignation = tvHRSalesHistoryDesignation;
    this.tvHRSalesHistoryDetailAnnualBonus = tvHRSalesHistoryDetailAnnualBonus;
    this.tvHRSalesHistoryDetailEffectiveDate = tvHRSalesHistoryDetailEffectiveDate;
    this.tvHRSalesHistoryDetailReason = tvHRSalesHistoryDetailReason;
    this.tvHrIncidentDetailIncidentDateTime = tvHrIncidentDetailIncidentDateTime;
    this.tvHrIncidentDetailIncidentDateTimeLabel = tvHrIncidentDetailIncidentDateTimeLabel;
    this.tvHrIncidentDetailIncidentDueDate = tvHrIncidentDetailIncidentDueDate;
    this.tvHrIncidentDetailIncidentLocationLabel = tvHrIncidentDetailIncidentLocationLabel;
    this.tvHrIncidentDetailIncidentStatus = tvHrIncidentDetailIncidentStatus;
    this.tvHrIncidentDetailIncidentStatusLabel = tvHrIncidentDetailIncidentStatusLabel;
    this.tvHrIncidentDetailReportedBy = tvHrIncidentDetailReportedBy;
    this.view01HRSalesHistoryDetail = view01HRSalesHistoryDetail;
  }

  /**
   * A subclass supplies the body. Null is accepted by the signature.
   */
  public abstract void setJournalDetailViewModel(@Nullable JournalDetailViewModel journalDetailViewModel);

  @Nullable
  public JournalDetailViewModel getJournalDetailViewModel() {
    return mJournalDetailViewModel;
  }

  @NonNull
  public static HrJournalDetailViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component to the deprecated overload that takes it as an
    // Object.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static HrJournalDetailViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the layout is added to root. With false, root only provides layout
    // parameters.
    return ViewDataBinding.<HrJournalDetailViewBinding>inflateInternal(inflater, R.layout.hr_journal_detail_view, root, attachToRoot, component);
  }

  @NonNull
  public static HrJournalDetailViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a view tree with no parent, through the overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static HrJournalDetailViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and a false attach flag mean the layout's root element gets no parent to resolve
    // its layout parameters against.
    return ViewDataBinding.<HrJournalDetailViewBinding>inflateInternal(inflater, R.layout.hr_journal_detail_view, null, false, component);
  }

  @NonNull
  public static HrJournalDetailViewBinding bind(@NonNull View view) {
    // Wraps an already inflated hr_journal_detail_view tree instead of creating new views.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static HrJournalDetailViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding the base class builds for the view, and the result is
    // narrowed to this type.
    return (HrJournalDetailViewBinding)bind(component, view, R.layout.hr_journal_detail_view);
  }
}
