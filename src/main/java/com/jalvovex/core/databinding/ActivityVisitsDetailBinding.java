/*
 * Holds the toolbar and the binding of an included visit detail layout for the visit detail
 * screen, together with the VisitModel bound to it. The inflate and bind methods pass
 * R.layout.activity_visits_detail to ViewDataBinding, which builds the concrete subclass that
 * wires the model to the views.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalvovex.core.R;
import com.jalvovex.core.ui.movement.visits.VisitModel;

public abstract class ActivityVisitsDetailBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar toolbar;

  /**
   * Binding of an included layout, typed as VisitDetailBinding, so its views are reached through
   * this field rather than directly on this class.
   */
  @NonNull
  public final VisitDetailBinding visitDetail;

  /**
   * Visit last given to setVisit. It stays null until one is set.
   */
  @Bindable
  protected VisitModel mVisit;

  protected ActivityVisitsDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar toolbar, VisitDetailBinding visitDetail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.visitDetail = visitDetail;
  }

  /**
   * Implemented by the concrete subclass. getVisit returns what that implementation stores in
   * mVisit.
   */
  public abstract void setVisit(@Nullable VisitModel visit);

  @Nullable
  public VisitModel getVisit() {
    return mVisit;
  }

  @NonNull
  public static ActivityVisitsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that does the actual inflation. The other inflate overloads route here or
   * to its two-argument twin with the default component.
   */
  @NonNull
  @Deprecated
  public static ActivityVisitsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityVisitsDetailBinding>inflateInternal(inflater, R.layout.activity_visits_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVisitsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVisitsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityVisitsDetailBinding>inflateInternal(inflater, R.layout.activity_visits_detail, null, false, component);
  }

  /**
   * Wraps an already inflated activity_visits_detail view using the default component.
   */
  public static ActivityVisitsDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVisitsDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityVisitsDetailBinding)bind(component, view, R.layout.activity_visits_detail);
  }
}
