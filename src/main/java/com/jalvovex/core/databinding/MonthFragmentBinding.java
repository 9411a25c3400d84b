/*
 * Holds the three views of the month layout, a LinearLayout and two RecyclerViews, and offers the
 * usual inflate and bind entry points. All of them end in ViewDataBinding with
 * R.layout.month_fragment. It declares no model variable, so the code that inflates it must fill
 * the lists itself, for example by setting adapters on the exposed RecyclerViews.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvovex.core.R;

public abstract class MonthFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout linearLayoutTimeCardWeekHolder;

  @NonNull
  public final RecyclerView recyclerViewMonthViewWeek;

  @NonNull
  public final RecyclerView rvCalendarMonth;

  /**
   * Only stores the views that the concrete subclass resolved; nothing here binds data.
   */
  protected MonthFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout linearLayoutTimeCardWeekHolder, RecyclerView recyclerViewMonthViewWeek,
      RecyclerView rvCalendarMonth) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearLayoutTimeCardWeekHolder = linearLayoutTimeCardWeekHolder;
    this.recyclerViewMonthViewWeek = recyclerViewMonthViewWeek;
    this.rvCalendarMonth = rvCalendarMonth;
  }

  @NonNull
  public static MonthFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Unlike the lead detail binding, root may be null in this overload, in which case the view is
    // inflated without a parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MonthFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MonthFragmentBinding>inflateInternal(inflater, R.layout.month_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static MonthFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MonthFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and never attaches the new view.
    return ViewDataBinding.<MonthFragmentBinding>inflateInternal(inflater, R.layout.month_fragment, null, false, component);
  }

  @NonNull
  public static MonthFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MonthFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view inflated from month_fragment instead of inflating a new one. The cast
    // holds because the layout id selects this binding's subclass.
    return (MonthFragmentBinding)bind(component, view, R.layout.month_fragment);
  }
}
