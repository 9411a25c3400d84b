/*
 * Holds typed references to the views of the fragment_list layout: a toolbar, a SwipeRefreshLayout
 * wrapping a RecyclerView, and an empty-state group made of a LinearLayout, an ImageView and a
 * TextView. The class also offers static inflate and bind entry points that return it. The
 * overloads without a component pass the library's default component on to their deprecated twins,
 * and every path names R.layout.fragment_list.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalvovex.core.R;

public abstract class Binding extends ViewDataBinding {
  @NonNull
  public final LinearLayout hrSalaryEmptyInclude;

  @NonNull
  public final ImageView imageViewEmptyDashboardWidget;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView textViewEmptyDashboardWidget;

  @NonNull
  public final Toolbar toolbarSelectionList;

  /**
   * A subclass supplies the views already resolved from the tree, in this parameter order.
   * _localFieldCount is handed unchanged to the base class.
   */
  protected Binding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout hrSalaryEmptyInclude, ImageView imageViewEmptyDashboardWidget,
      RecyclerView rvList, SwipeRefreshLayout swipeRefreshLayout,
      TextView textViewEmptyDashboardWidget, Toolbar toolbarSelectionList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hrSalaryEmptyInclude = hrSalaryEmptyInclude;
    this.imageViewEmptyDashboardWidget = imageViewEmptyDashboardWidget;
    this.rvList = rvList;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.textViewEmptyDashboardWidget = textViewEmptyDashboardWidget;
    this.toolbarSelectionList = toolbarSelectionList;
  }

  @NonNull
  public static Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Adds the default component and forwards to the overload that takes a component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When root is non-null it supplies layout parameters, and attachToRoot decides whether the
    // inflated tree is also added to root.
    return ViewDataBinding.<Binding>inflateInternal(inflater, R.layout.fragment_list, root, attachToRoot, component);
  }

  @NonNull
  public static Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller places the returned root
    // itself.
    return ViewDataBinding.<Binding>inflateInternal(inflater, R.layout.fragment_list, null, false, component);
  }

  public static Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Binding bind(@NonNull View view, @Nullable Object component) {
    // Casts the library's result for this layout id to this type.
    return (Binding)bind(component, view, R.layout.fragment_list);
  }
}
