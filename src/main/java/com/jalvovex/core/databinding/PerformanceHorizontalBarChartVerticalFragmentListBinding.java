/*
 * Binds a layout whose root is itself a RecyclerView, so bind needs no child lookup: it checks the
 * root for null, casts it and stores it twice. getRoot and the public field return the same
 * object.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;

public final class PerformanceHorizontalBarChartVerticalFragmentListBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * Same object as rootView; both refer to the single RecyclerView at the layout root.
   */
  @NonNull
  public final RecyclerView recyclerViewHorizontalBarChartVerticalPerformance;

  private PerformanceHorizontalBarChartVerticalFragmentListBinding(
      @NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerViewHorizontalBarChartVerticalPerformance) {
    this.rootView = rootView;
    this.recyclerViewHorizontalBarChartVerticalPerformance = recyclerViewHorizontalBarChartVerticalPerformance;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static PerformanceHorizontalBarChartVerticalFragmentListBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PerformanceHorizontalBarChartVerticalFragmentListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so it returns the RecyclerView root; addView needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.performance_horizontal_bar_chart_vertical_fragment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PerformanceHorizontalBarChartVerticalFragmentListBinding bind(
      @NonNull View rootView) {
    // Unlike the lookup-based bindings, the only failure reported here is a null root, with a
    // fixed message naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root view is not a RecyclerView.
    RecyclerView recyclerViewHorizontalBarChartVerticalPerformance = (RecyclerView) rootView;

    return new PerformanceHorizontalBarChartVerticalFragmentListBinding((RecyclerView) rootView,
        recyclerViewHorizontalBarChartVerticalPerformance);
  }
}
