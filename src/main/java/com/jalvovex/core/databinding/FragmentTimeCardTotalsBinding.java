/*
 * Holds typed references to the five views of the time card totals layout: app bar, list,
 * swipe-refresh container, toolbar and period label. It also offers static factories that inflate
 * or bind that layout. No bindable variable is declared, so callers fill the views directly and
 * the class only saves view lookups. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(), and all of them resolve
 * R.layout.fragment_time_card_totals.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalvovex.core.R;
import com.google.android.material.appbar.AppBarLayout;

public abstract class FragmentTimeCardTotalsBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout3;

  @NonNull
  public final RecyclerView listRV;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvPeriodLabel;

  /**
   * Each view is stored once in a final field, and the local field count goes unchanged to the
   * base class.
   */
  protected FragmentTimeCardTotalsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout3, RecyclerView listRV, SwipeRefreshLayout swipeRefresh,
      Toolbar toolbar, TextView tvPeriodLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout3 = appBarLayout3;
    this.listRV = listRV;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
    this.tvPeriodLabel = tvPeriodLabel;
  }

  /**
   * With attachToRoot true, the inflated root is added to root; with false, root only supplies
   * layout parameters, as in LayoutInflater.
   */
  @NonNull
  public static FragmentTimeCardTotalsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTimeCardTotalsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTimeCardTotalsBinding>inflateInternal(inflater, R.layout.fragment_time_card_totals, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTimeCardTotalsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTimeCardTotalsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTimeCardTotalsBinding>inflateInternal(inflater, R.layout.fragment_time_card_totals, null, false, component);
  }

  /**
   * Expects a view inflated from this layout; the cast assumes the binding found for it is of this
   * type.
   */
  @NonNull
  public static FragmentTimeCardTotalsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTimeCardTotalsBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentTimeCardTotalsBinding)bind(component, view, R.layout.fragment_time_card_totals);
  }
}
