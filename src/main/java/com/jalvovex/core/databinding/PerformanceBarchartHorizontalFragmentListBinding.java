/*
 * Binds a card layout that holds a bar chart, a title text view and a plain view. inflate creates
 * the layout, and bind resolves the three children by id, stopping at the first missing one. The
 * found views are then wrapped together with the card root.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.github.mikephil.charting.charts.BarChart;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class PerformanceBarchartHorizontalFragmentListBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final BarChart barChartPerformance;

  @NonNull
  public final MaterialTextView textViewPieChartTitle;

  /**
   * Typed only as View, so callers get no widget-specific methods without a cast.
   */
  @NonNull
  public final View view;

  private PerformanceBarchartHorizontalFragmentListBinding(@NonNull MaterialCardView rootView,
      @NonNull BarChart barChartPerformance, @NonNull MaterialTextView textViewPieChartTitle,
      @NonNull View view) {
    this.rootView = rootView;
    this.barChartPerformance = barChartPerformance;
    this.textViewPieChartTitle = textViewPieChartTitle;
    this.view = view;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PerformanceBarchartHorizontalFragmentListBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without container layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PerformanceBarchartHorizontalFragmentListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.performance_barchart_horizontal_fragment_list, parent, false);
    // attachToParent true with a null parent throws on this call, so callers passing true must
    // supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PerformanceBarchartHorizontalFragmentListBinding bind(@NonNull View rootView) {
    // Breaks out to report the first required view that is missing.
    int id;
    missingId: {
      // The chart id is taken from com.bqecore.R, not from this package's R, so the lookup matches
      // the id that class defines.
      id = com.bqecore.R.id.barChartPerformance;
      BarChart barChartPerformance = (BarChart) rootView.findViewById(id);
      if (barChartPerformance == null) {
        break missingId;
      }

      id = R.id.textViewPieChartTitle;
      MaterialTextView textViewPieChartTitle = (MaterialTextView) rootView.findViewById(id);
      if (textViewPieChartTitle == null) {
        break missingId;
      }

      id = R.id.view;
      // No cast here since the field is a plain View; any view type with this id is accepted.
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // Casting rootView to MaterialCardView throws ClassCastException if the layout root is some
      // other type.
      return new PerformanceBarchartHorizontalFragmentListBinding((MaterialCardView) rootView,
          barChartPerformance, textViewPieChartTitle, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
