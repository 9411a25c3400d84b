/*
 * Holds the nine views of the time card parent page as public final fields set once by the
 * protected constructor: two ConstraintLayouts, left and right images, a SwipeRefreshLayout, two
 * MaterialTextViews, a TextView and a ViewPager2. The inflate overloads hand
 * R.layout.time_card_parent_fragment to inflateInternal. They default the DataBindingComponent
 * and, in the one-argument form, use no parent. The bind overloads go through ViewDataBinding.bind
 * with the same layout id and cast the result.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.jalvovex.core.R;

import com.google.android.material.textview.MaterialTextView;

/**
 * Typed view holder for R.layout.time_card_parent_fragment. The root SwipeRefreshLayout is a field
 * too.
 */
public abstract class TimeCardParentFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintLayout14;

  @NonNull
  public final ConstraintLayout constraintLayout15;

  @NonNull
  public final ImageView imgLeft;

  @NonNull
  public final ImageView imgRight;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final MaterialTextView timeCardTotal;

  @NonNull
  public final MaterialTextView tvSortedBy;

  /**
   * A plain TextView, unlike the MaterialTextView fields around it, so only TextView methods are
   * available through it.
   */
  @NonNull
  public final TextView tvTimeLabel;

  @NonNull
  public final ViewPager2 viewPagerTimeCard;

  /**
   * A subclass passes the views it found in the inflated layout in this parameter order; swapping
   * the two ConstraintLayout arguments or the two ImageView arguments would still compile but
   * point the fields at the wrong views.
   */
  protected TimeCardParentFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout constraintLayout14,
      ConstraintLayout constraintLayout15, ImageView imgLeft, ImageView imgRight,
      SwipeRefreshLayout swipeRefresh, MaterialTextView timeCardTotal, MaterialTextView tvSortedBy,
      TextView tvTimeLabel, ViewPager2 viewPagerTimeCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout14 = constraintLayout14;
    this.constraintLayout15 = constraintLayout15;
    this.imgLeft = imgLeft;
    this.imgRight = imgRight;
    this.swipeRefresh = swipeRefresh;
    this.timeCardTotal = timeCardTotal;
    this.tvSortedBy = tvSortedBy;
    this.tvTimeLabel = tvTimeLabel;
    this.viewPagerTimeCard = viewPagerTimeCard;
  }

  @NonNull
  public static TimeCardParentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component comes from DataBindingUtil and may be null; the deprecated overload
    // takes it as an Object.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static TimeCardParentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TimeCardParentFragmentBinding>inflateInternal(inflater, R.layout.time_card_parent_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static TimeCardParentFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static TimeCardParentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is inflated with no parent and not attached, so the caller adds getRoot() to a
    // container.
    return ViewDataBinding.<TimeCardParentFragmentBinding>inflateInternal(inflater, R.layout.time_card_parent_fragment, null, false, component);
  }

  public static TimeCardParentFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static TimeCardParentFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a time_card_parent_fragment inflation for the lookup and the
    // cast to succeed.
    return (TimeCardParentFragmentBinding)bind(component, view, R.layout.time_card_parent_fragment);
  }
}
