/*
 * Gives typed access to the two views of the calendar_parent_fragment layout, a SwipeRefreshLayout
 * and a ViewPager2, through static inflate and bind methods. Each overload without a component
 * passes the library's default component to its deprecated twin, and every path names the same
 * layout id.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.jalvovex.core.R;

public abstract class CalendarParentFragmentBinding extends ViewDataBinding {
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final ViewPager2 viewPagerTimeCard;

  /**
   * A subclass passes in both views already found in the tree. _localFieldCount goes to the base
   * class unchanged.
   */
  protected CalendarParentFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SwipeRefreshLayout swipeRefresh, ViewPager2 viewPagerTimeCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.swipeRefresh = swipeRefresh;
    this.viewPagerTimeCard = viewPagerTimeCard;
  }

  @NonNull
  public static CalendarParentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CalendarParentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is non-null it provides layout parameters, and attachToRoot decides whether the
    // inflated tree is also added to it.
    return ViewDataBinding.<CalendarParentFragmentBinding>inflateInternal(inflater, R.layout.calendar_parent_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static CalendarParentFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CalendarParentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the returned root to a
    // container.
    return ViewDataBinding.<CalendarParentFragmentBinding>inflateInternal(inflater, R.layout.calendar_parent_fragment, null, false, component);
  }

  public static CalendarParentFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CalendarParentFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the library's base binding for calendar_parent_fragment to this type.
    return (CalendarParentFragmentBinding)bind(component, view, R.layout.calendar_parent_fragment);
  }
}
