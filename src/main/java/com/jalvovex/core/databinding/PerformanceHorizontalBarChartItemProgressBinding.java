/*
 * Binds a horizontal bar chart row with a LinearLayout root: an outer container, three group
 * containers, a progress bar, a header label and three label/value text view pairs. inflate
 * creates the layout, and bind looks up each of the twelve children by id in a fixed sequence,
 * leaving at the first one that is missing and throwing with its resource name. On success all
 * twelve, with the root, are stored in final public fields, so callers reach them without further
 * lookups.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.textview.MaterialTextView;

public final class PerformanceHorizontalBarChartItemProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Outer container, distinct from the root even though both are LinearLayouts.
   */
  @NonNull
  public final LinearLayout llhorizontalBarChartContainer;

  @NonNull
  public final LinearLayout llhorizontalBarChartContainerGp1;

  @NonNull
  public final LinearLayout llhorizontalBarChartContainerGp2;

  @NonNull
  public final LinearLayout llhorizontalBarChartContainerGp3;

  @NonNull
  public final ProgressBar progressBarHBC;

  @NonNull
  public final MaterialTextView textViewHBCHeaderLabel;

  @NonNull
  public final MaterialTextView textViewHBCLabel1;

  @NonNull
  public final MaterialTextView textViewHBCLabel2;

  @NonNull
  public final MaterialTextView textViewHBCLabel3;

  @NonNull
  public final MaterialTextView textViewHBCValue1;

  @NonNull
  public final MaterialTextView textViewHBCValue2;

  @NonNull
  public final MaterialTextView textViewHBCValue3;

  /**
   * Takes views already checked non-null by bind; being private, it is reached only through bind.
   */
  private PerformanceHorizontalBarChartItemProgressBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llhorizontalBarChartContainer,
      @NonNull LinearLayout llhorizontalBarChartContainerGp1,
      @NonNull LinearLayout llhorizontalBarChartContainerGp2,
      @NonNull LinearLayout llhorizontalBarChartContainerGp3, @NonNull ProgressBar progressBarHBC,
      @NonNull MaterialTextView textViewHBCHeaderLabel,
      @NonNull MaterialTextView textViewHBCLabel1, @NonNull MaterialTextView textViewHBCLabel2,
      @NonNull MaterialTextView textViewHBCLabel3, @NonNull MaterialTextView textViewHBCValue1,
      @NonNull MaterialTextView textViewHBCValue2, @NonNull MaterialTextView textViewHBCValue3) {
    this.rootView = rootView;
    this.llhorizontalBarChartContainer = llhorizontalBarChartContainer;
    this.llhorizontalBarChartContainerGp1 = llhorizontalBarChartContainerGp1;
    this.llhorizontalBarChartContainerGp2 = llhorizontalBarChartContainerGp2;
    this.llhorizontalBarChartContainerGp3 = llhorizontalBarChartContainerGp3;
    this.progressBarHBC = progressBarHBC;
    this.textViewHBCHeaderLabel = textViewHBCHeaderLabel;
    this.textViewHBCLabel1 = textViewHBCLabel1;
    this.textViewHBCLabel2 = textViewHBCLabel2;
    this.textViewHBCLabel3 = textViewHBCLabel3;
    this.textViewHBCValue1 = textViewHBCValue1;
    this.textViewHBCValue2 = textViewHBCValue2;
    this.textViewHBCValue3 = textViewHBCValue3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PerformanceHorizontalBarChartItemProgressBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout params are applied and the root stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PerformanceHorizontalBarChartItemProgressBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the row root itself. When attaching is
    // requested, addView does it, and the parent must not be null.
    View root = inflater.inflate(R.layout.performance_horizontal_bar_chart_item_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PerformanceHorizontalBarChartItemProgressBinding bind(@NonNull View rootView) {
    // Breaks out to report the first required view that is missing.
    int id;
    missingId: {
      // Only this first id comes from com.bqecore.R; every other id in this method comes from this
      // package's R.
      id = com.bqecore.R.id.llhorizontalBarChartContainer;
      LinearLayout llhorizontalBarChartContainer = (LinearLayout) rootView.findViewById(id);
      if (llhorizontalBarChartContainer == null) {
        break missingId;
      }

      // Each group container is checked in number order, so if Gp2 and Gp3 are both missing the
      // error names Gp2.
      id = R.id.llhorizontalBarChartContainerGp1;
      LinearLayout llhorizontalBarChartContainerGp1 = (LinearLayout) rootView.findViewById(id);
      if (llhorizontalBarChartContainerGp1 == null) {
        break missingId;
      }

      id = R.id.llhorizontalBarChartContainerGp2;
      LinearLayout llhorizontalBarChartContainerGp2 = (LinearLayout) rootView.findViewById(id);
      if (llhorizontalBarChartContainerGp2 == null) {
        break missingId;
      }

      id = R.id.llhorizontalBarChartContainerGp3;
      LinearLayout llhorizontalBarChartContainerGp3 = (LinearLayout) rootView.findViewById(id);
      if (llhorizontalBarChartContainerGp3 == null) {
        break missingId;
      }

      // A view of another type under this id throws ClassCastException here rather than the
      // missing-view error.
      id = R.id.progressBarHBC;
      ProgressBar progressBarHBC = (ProgressBar) rootView.findViewById(id);
      if (progressBarHBC == null) {
        break missingId;
      }

      id = R.id.textViewHBCHeaderLabel;
      MaterialTextView textViewHBCHeaderLabel = (MaterialTextView) rootView.findViewById(id);
      if (textViewHBCHeaderLabel == null) {
        break missingId;
      }

      // Labels 1 to 3 are all looked up before any value, so a missing label is reported ahead of
      // a missing value.
      id = R.id.textViewHBCLabel1;
      MaterialTextView textViewHBCLabel1 = (MaterialTextView) rootView.findViewById(id);
      if (textViewHBCLabel1 == null) {
        break missingId;
      }

      id = R.id.textViewHBCLabel2;
      MaterialTextView textViewHBCLabel2 = (MaterialTextView) rootView.findViewById(id);
      if (textViewHBCLabel2 == null) {
        break missingId;
      }

      id = R.id.textViewHBCLabel3;
      MaterialTextView textViewHBCLabel3 = (MaterialTextView) rootView.findViewById(id);
      if (textViewHBCLabel3 == null) {
        break missingId;
      }

      id = R.id.textViewHBCValue1;
      MaterialTextView textViewHBCValue1 = (MaterialTextView) rootView.findViewById(id);
      if (textViewHBCValue1 == null) {
        break missingId;
      }

      id = R.id.textViewHBCValue2;
      MaterialTextView textViewHBCValue2 = (MaterialTextView) rootView.findViewById(id);
      if (textViewHBCValue2 == null) {
        break missingId;
      }

      // This is the twelfth and final lookup; passing it means the constructor receives no null
      // view.
      id = R.id.textViewHBCValue3;
      MaterialTextView textViewHBCValue3 = (MaterialTextView) rootView.findViewById(id);
      if (textViewHBCValue3 == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with another root type fails here even after
      // every child was found.
      return new PerformanceHorizontalBarChartItemProgressBinding((LinearLayout) rootView,
          llhorizontalBarChartContainer, llhorizontalBarChartContainerGp1,
          llhorizontalBarChartContainerGp2, llhorizontalBarChartContainerGp3, progressBarHBC,
          textViewHBCHeaderLabel, textViewHBCLabel1, textViewHBCLabel2, textViewHBCLabel3,
          textViewHBCValue1, textViewHBCValue2, textViewHBCValue3);
    }
    // Reached only by a break; id then names the child whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
