/*
 * Declares the binding for the incident detail layout. It holds one final reference per view in
 * R.layout.hr_incident_detail_view and a bindable IncidentDetailViewModel field, and it offers
 * static factories that either inflate that layout or wrap a view tree already built from it. The
 * constructor only stores the views a subclass passes in. Storing the model and rebinding are left
 * to the concrete subclass. Each factory without a component argument passes
 * DataBindingUtil.getDefaultComponent() to its Object-typed overload, which calls
 * ViewDataBinding.inflateInternal or bind with the same layout id.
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
import com.jalvovex.core.ui.hr.incidents.viewmodels.IncidentDetailViewModel;
import com.google.android.material.textview.MaterialTextView;

/**
 * Every view field is final and assigned once in the constructor, so a binding instance always
 * refers to the views of the one layout it was created from.
 */
public abstract class HrIncidentDetailViewBinding extends ViewDataBinding {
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
  public final TextView tvHRSalesHistoryDetailEffectiveDate;

  @NonNull
  public final TextView tvHRSalesHistoryDetailReason;

  @NonNull
  public final TextView tvHrIncidentDetailIncidentDateTime;

  @NonNull
  public final TextView tvHrIncidentDetailIncidentDateTimeLabel;

  @NonNull
  public final TextView tvHrIncidentDetailIncidentDueDate;

  @NonNull
  public final TextView tvHrIncidentDetailIncidentLocationLabel;

  @NonNull
  public final TextView tvHrIncidentDetailIncidentStatus;

  @NonNull
  public final TextView tvHrIncidentDetailIncidentStatusLabel;

  @NonNull
  public final MaterialTextView tvHrIncidentDetailReportedBy;

  @NonNull
  public final TextView tvHrIncidentDetailWorkRelation;

  @NonNull
  public final TextView tvHrIncidentDetailWorkRelationValue;

  @NonNull
  public final View view01HRSalesHistoryDetail;

  /**
   * Protected so that the concrete subclass's setter can store into it. It is null until a view
   * model is set, and getIncidentDetailViewModel returns it as is.
   */
  @Bindable
  protected IncidentDetailViewModel mIncidentDetailViewModel;

  /**
   * Subclasses pass the views in the same order as the fields. _localFieldCount goes to
   * ViewDataBinding as the number of observable sources the subclass will register.
   */
  protected HrIncidentDetailViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guidelineHrSalesHistoryDetail, SwipeRefreshLayout swipeRefreshLayoutDetail,
      MaterialTextView tv1, MaterialTextView tvHRSalesHistoryDesignation,
      TextView tvHRSalesHistoryDetailAnnualBonus, TextView tvHRSalesHistoryDetailEffectiveDate,
      TextView tvHRSalesHistoryDetailReason, TextView tvHrIncidentDetailIncidentDateTime,
      TextView tvHrIncidentDetailIncidentDateTimeLabel, TextView tvHrIncidentDetailIncidentDueDate,
      TextView tvHrIncidentDetailIncidentLocationLabel, TextView tvHrIncidentDetailIncidentStatus,
      TextView tvHrIncidentDetailIncidentStatusLabel,
      MaterialTextView tvHrIncidentDetailReportedBy, TextView tvHrIncidentDetailWorkRelation,
      TextView tvHrIncidentDetailWorkRelationValue, View view01HRSalesHistoryDetail) {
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
    this.tvHrIncidentDetailWorkRelation = tvHrIncidentDetailWorkRelation;
    this.tvHrIncidentDetailWorkRelationValue = tvHrIncidentDetailWorkRelationValue;
    this.view01HRSalesHistoryDetail = view01HRSalesHistoryDetail;
  }

  /**
   * The concrete subclass stores the model, marks it dirty and schedules a rebind. Null is
   * accepted.
   */
  public abstract void setIncidentDetailViewModel(@Nullable IncidentDetailViewModel incidentDetailViewModel);

  @Nullable
  public IncidentDetailViewModel getIncidentDetailViewModel() {
    return mIncidentDetailViewModel;
  }

  @NonNull
  public static HrIncidentDetailViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is the argument the deprecated overload
    // otherwise has to be given explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static HrIncidentDetailViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root. With false, root only supplies
    // layout parameters, as with LayoutInflater.
    return ViewDataBinding.<HrIncidentDetailViewBinding>inflateInternal(inflater, R.layout.hr_incident_detail_view, root, attachToRoot, component);
  }

  @NonNull
  public static HrIncidentDetailViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static HrIncidentDetailViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and a false attach flag give a detached view tree. Layout parameters declared on
    // the layout's root element are therefore not resolved against any parent.
    return ViewDataBinding.<HrIncidentDetailViewBinding>inflateInternal(inflater, R.layout.hr_incident_detail_view, null, false, component);
  }

  @NonNull
  public static HrIncidentDetailViewBinding bind(@NonNull View view) {
    // Wraps a view tree that was already inflated from hr_incident_detail_view instead of
    // inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static HrIncidentDetailViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base class which binding to build for this view, and the result is
    // then narrowed to this type.
    return (HrIncidentDetailViewBinding)bind(component, view, R.layout.hr_incident_detail_view);
  }
}
