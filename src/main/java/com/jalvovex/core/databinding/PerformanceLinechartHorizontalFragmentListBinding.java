/*
 * Binds R.layout.performance_linechart_horizontal_fragment_list, a card wrapping a LineChart, a
 * title view and a plain view, to typed fields. Inflating routes through bind, which resolves
 * three children by ID and takes a fourth reference, parentCard, from the root itself. The result
 * is either a complete binding or a NullPointerException naming the first missing ID.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class PerformanceLinechartHorizontalFragmentListBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final LineChart lineChartPerformance;

  /**
   * Same object as the one getRoot returns, since bind casts the root for both.
   */
  @NonNull
  public final MaterialCardView parentCard;

  /**
   * Typed MaterialTextView, so a plain TextView under R.id.textViewPieChartTitle fails bind's
   * cast.
   */
  @NonNull
  public final MaterialTextView textViewPieChartTitle;

  @NonNull
  public final View view;

  private PerformanceLinechartHorizontalFragmentListBinding(
      @NonNull MaterialCardView rootView, @NonNull LineChart lineChartPerformance,
      @NonNull MaterialCardView parentCard,
      @NonNull MaterialTextView textViewPieChartTitle, @NonNull View view) {
    this.rootView = rootView;
    this.lineChartPerformance = lineChartPerformance;
    this.parentCard = parentCard;
    this.textViewPieChartTitle = textViewPieChartTitle;
    this.view = view;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PerformanceLinechartHorizontalFragmentListBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PerformanceLinechartHorizontalFragmentListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching happens below, so bind receives the card root.
    View root = inflater.inflate(R.layout.performance_linechart_horizontal_fragment_list, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PerformanceLinechartHorizontalFragmentListBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.lineChartPerformance;
      LineChart lineChartPerformance = (LineChart) rootView.findViewById(id);
      if (lineChartPerformance == null) {
        break missingId;
      }

      // No ID lookup or null check here: the root is the card itself, so this step cannot take the
      // missing-view path. The cast still throws ClassCastException for a root that is not a card.
      MaterialCardView parentCard = (MaterialCardView) rootView;

      id = R.id.textViewPieChartTitle;
      MaterialTextView textViewPieChartTitle = (MaterialTextView) rootView.findViewById(id);
      if (textViewPieChartTitle == null) {
        break missingId;
      }

      // Plain View, so any widget with this ID is accepted without a cast.
      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      return new PerformanceLinechartHorizontalFragmentListBinding((MaterialCardView) rootView,
          lineChartPerformance, parentCard, textViewPieChartTitle, view);
    }
    // Reports the last ID tried. A layout with the chart but no title reports the name of
    // R.id.textViewPieChartTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
