/*
 * Binds R.layout.pie_chart_legend_recycler_view_item, a ConstraintLayout row, to three child
 * references. All three are typed as plain View, so bind checks only that each ID exists, never
 * the widget type. Callers must cast before using any text-specific methods. The inflate overloads
 * feed bind, which returns a full binding or throws NullPointerException with the missing ID's
 * name.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;

public final class PieChartLegendRecyclerViewItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as View, so the layout can use any widget type here without breaking binding.
   */
  @NonNull
  public final View textViewDashboardLegendColor;

  @NonNull
  public final View textViewDashboardLegendLabel;

  @NonNull
  public final View textViewDashboardLegendValue;

  private PieChartLegendRecyclerViewItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View textViewDashboardLegendColor, @NonNull View textViewDashboardLegendLabel,
      @NonNull View textViewDashboardLegendValue) {
    this.rootView = rootView;
    this.textViewDashboardLegendColor = textViewDashboardLegendColor;
    this.textViewDashboardLegendLabel = textViewDashboardLegendLabel;
    this.textViewDashboardLegendValue = textViewDashboardLegendValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PieChartLegendRecyclerViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PieChartLegendRecyclerViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the row layout params that match that
    // container. Attachment is left to the caller or to the branch below.
    View root = inflater.inflate(R.layout.pie_chart_legend_recycler_view_item, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PieChartLegendRecyclerViewItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.textViewDashboardLegendColor;
      // No cast follows findViewById, so the only failure this step can produce is the
      // missing-view one.
      View textViewDashboardLegendColor = rootView.findViewById(id);
      if (textViewDashboardLegendColor == null) {
        break missingId;
      }

      id = R.id.textViewDashboardLegendLabel;
      View textViewDashboardLegendLabel = rootView.findViewById(id);
      if (textViewDashboardLegendLabel == null) {
        break missingId;
      }

      id = R.id.textViewDashboardLegendValue;
      View textViewDashboardLegendValue = rootView.findViewById(id);
      if (textViewDashboardLegendValue == null) {
        break missingId;
      }

      // Reached only once all three lookups succeed; the root cast is unchecked.
      return new PieChartLegendRecyclerViewItemBinding((ConstraintLayout) rootView,
          textViewDashboardLegendColor, textViewDashboardLegendLabel, textViewDashboardLegendValue);
    }
    // Turns the failed ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
