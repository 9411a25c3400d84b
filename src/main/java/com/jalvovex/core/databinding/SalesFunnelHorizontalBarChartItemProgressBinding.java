/*
 * Gives typed access to the six children of a horizontal bar chart item layout: a frame, a
 * guideline, a progress bar and three text views. inflate builds the layout, and bind looks each
 * child up by id, returning a binding only when all six are present. The lookups run in the order
 * the fields are declared, so for a layout missing several views the error names the first of them
 * in that order.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;

public final class SalesFunnelHorizontalBarChartItemProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * A Guideline is a ConstraintLayout helper view, so bind finds it by id like any other child.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ProgressBar progressBarHBC;

  @NonNull
  public final TextView tvHeader1;

  @NonNull
  public final TextView tvHeader2;

  @NonNull
  public final TextView tvOpportunityCount;

  private SalesFunnelHorizontalBarChartItemProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameLayout, @NonNull Guideline guideline,
      @NonNull ProgressBar progressBarHBC, @NonNull TextView tvHeader1, @NonNull TextView tvHeader2,
      @NonNull TextView tvOpportunityCount) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.guideline = guideline;
    this.progressBarHBC = progressBarHBC;
    this.tvHeader1 = tvHeader1;
    this.tvHeader2 = tvHeader2;
    this.tvOpportunityCount = tvOpportunityCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SalesFunnelHorizontalBarChartItemProgressBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SalesFunnelHorizontalBarChartItemProgressBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Builds the view without attaching it, so addView below is the only place the root joins the
    // parent.
    View root = inflater.inflate(R.layout.sales_funnel_horizontal_bar_chart_item_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SalesFunnelHorizontalBarChartItemProgressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first; if absent, none of the later five lookups run.
      id = R.id.frameLayout;
      FrameLayout frameLayout = rootView.findViewById(id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.progressBarHBC;
      ProgressBar progressBarHBC = rootView.findViewById(id);
      if (progressBarHBC == null) {
        break missingId;
      }

      id = R.id.tvHeader1;
      TextView tvHeader1 = rootView.findViewById(id);
      if (tvHeader1 == null) {
        break missingId;
      }

      id = R.id.tvHeader2;
      TextView tvHeader2 = rootView.findViewById(id);
      if (tvHeader2 == null) {
        break missingId;
      }

      id = R.id.tvOpportunityCount;
      TextView tvOpportunityCount = rootView.findViewById(id);
      if (tvOpportunityCount == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws a
      // ClassCastException here even when all six children were found.
      return new SalesFunnelHorizontalBarChartItemProgressBinding((ConstraintLayout) rootView,
          frameLayout, guideline, progressBarHBC, tvHeader1, tvHeader2, tvOpportunityCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
