/*
 * Declares typed references to the four views of the timecard sort bottom sheet layout, including
 * a RecyclerView and a MaterialCardView, along with static methods that create a binding by
 * inflating that layout or by wrapping an existing view. The protected constructor stores each
 * view once, and a concrete subclass must supply them. Each non-deprecated entry point adds
 * DataBindingUtil's default component before forwarding to its deprecated counterpart.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvovex.core.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public abstract class TimecardSortBottomsheetBinding extends ViewDataBinding {
  @NonNull
  public final MaterialTextView lblTCSort;

  @NonNull
  public final RecyclerView rvSort;

  @NonNull
  public final MaterialCardView timeCardSheet;

  @NonNull
  public final View view;

  /**
   * The order of the view parameters matches the field order, and a subclass must pass the views
   * in that same order.
   */
  protected TimecardSortBottomsheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialTextView lblTCSort, RecyclerView rvSort,
      MaterialCardView timeCardSheet, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lblTCSort = lblTCSort;
    this.rvSort = rvSort;
    this.timeCardSheet = timeCardSheet;
    this.view = view;
  }

  @NonNull
  public static TimecardSortBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree joins root immediately. With false the caller must
    // add the returned root itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static TimecardSortBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal receives the timecard_sort_bottomsheet layout id, so the binding returned is
    // for that layout only.
    return ViewDataBinding.<TimecardSortBottomsheetBinding>inflateInternal(inflater, R.layout.timecard_sort_bottomsheet, root, attachToRoot, component);
  }

  @NonNull
  public static TimecardSortBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static TimecardSortBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent is used, so no container layout parameters are applied to the root.
    return ViewDataBinding.<TimecardSortBottomsheetBinding>inflateInternal(inflater, R.layout.timecard_sort_bottomsheet, null, false, component);
  }

  public static TimecardSortBottomsheetBinding bind(@NonNull View view) {
    // Unlike the inflate methods, this has no @NonNull annotation on its result.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static TimecardSortBottomsheetBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view must be the root of the timecard_sort_bottomsheet layout for the cast to this class to
    // hold.
    return (TimecardSortBottomsheetBinding)bind(component, view, R.layout.timecard_sort_bottomsheet);
  }
}
