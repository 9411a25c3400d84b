/*
 * Declares final references to five views of R.layout.fragment_act_exp_list and static factories
 * that inflate that layout or bind an existing view of it. Every factory ends in inflateInternal
 * or bind with that layout id. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalvovex.core.R;
import com.google.android.material.textview.MaterialTextView;

public abstract class ActivityExpenseBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout hrSalaryEmptyInclude;

  @NonNull
  public final ImageView imageViewEmptyDashboardWidget;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final MaterialTextView textViewEmptyDashboardWidget;

  /**
   * Protected, so only a subclass supplies the views; the local field count goes to
   * ViewDataBinding unchanged.
   */
  protected ActivityExpenseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout hrSalaryEmptyInclude, ImageView imageViewEmptyDashboardWidget,
      RecyclerView rvList, SwipeRefreshLayout swipeRefreshLayout,
      MaterialTextView textViewEmptyDashboardWidget) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hrSalaryEmptyInclude = hrSalaryEmptyInclude;
    this.imageViewEmptyDashboardWidget = imageViewEmptyDashboardWidget;
    this.rvList = rvList;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.textViewEmptyDashboardWidget = textViewEmptyDashboardWidget;
  }

  @NonNull
  public static ActivityExpenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated view to root, while false uses root only for layout
    // parameters, following LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityExpenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityExpenseBinding>inflateInternal(inflater, R.layout.fragment_act_exp_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityExpenseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityExpenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<ActivityExpenseBinding>inflateInternal(inflater, R.layout.fragment_act_exp_list, null, false, component);
  }

  public static ActivityExpenseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityExpenseBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from R.layout.fragment_act_exp_list; the cast relies on the
    // view coming from that layout.
    return (ActivityExpenseBinding)bind(component, view, R.layout.fragment_act_exp_list);
  }
}
