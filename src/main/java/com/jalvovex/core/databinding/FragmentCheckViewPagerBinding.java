/*
 * Holds typed references to the five views of the check view-pager layout: a root coordinator, an
 * inner constraint layout, a tab strip, a floating action button and a ViewPager2. Instances come
 * from the static inflate and bind methods, which hand the layout resource to ViewDataBinding.
 * ViewDataBinding builds the concrete subclass and passes the located views into the protected
 * constructor. No bindable variable is declared, so fragment code connects the tabs, pages and
 * button itself.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.jalvovex.core.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

public abstract class FragmentCheckViewPagerBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintLayout8;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * The argument order must match the order in which the subclass passes its looked-up views. The
   * fields are final and set once here.
   */
  protected FragmentCheckViewPagerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout constraintLayout8,
      CoordinatorLayout coordinatorLayout, FloatingActionButton fab, TabLayout tabs,
      ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout8 = constraintLayout8;
    this.coordinatorLayout = coordinatorLayout;
    this.fab = fab;
    this.tabs = tabs;
    this.viewPager = viewPager;
  }

  /**
   * Uses the default component. When attachToRoot is false, root only supplies layout parameters.
   */
  @NonNull
  public static FragmentCheckViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCheckViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends in inflateInternal with fragment_check_view_pager.
    return ViewDataBinding.<FragmentCheckViewPagerBinding>inflateInternal(inflater, R.layout.fragment_check_view_pager, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching.
   */
  @NonNull
  public static FragmentCheckViewPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCheckViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCheckViewPagerBinding>inflateInternal(inflater, R.layout.fragment_check_view_pager, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_check_view_pager, using the default component.
   */
  public static FragmentCheckViewPagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCheckViewPagerBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentCheckViewPagerBinding)bind(component, view, R.layout.fragment_check_view_pager);
  }
}
