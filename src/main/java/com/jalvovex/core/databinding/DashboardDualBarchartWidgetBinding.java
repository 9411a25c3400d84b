/*
 * Binds the dashboard_dual_barchart_widget layout and exposes its combined chart and the
 * swipe-refresh layout around it. inflate creates the views, then bind looks up the two ids, chart
 * first, and either returns a holder or throws, naming the view that is missing.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.github.mikephil.charting.charts.CombinedChart;

public final class DashboardDualBarchartWidgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A chart view from the MPAndroidChart library; if the id points at any other view type, the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CombinedChart dualBarChartPerformance;

  @NonNull
  public final SwipeRefreshLayout swipeListView;

  private DashboardDualBarchartWidgetBinding(@NonNull LinearLayout rootView,
      @NonNull CombinedChart dualBarChartPerformance, @NonNull SwipeRefreshLayout swipeListView) {
    this.rootView = rootView;
    this.dualBarChartPerformance = dualBarChartPerformance;
    this.swipeListView = swipeListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardDualBarchartWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardDualBarchartWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is handled separately so that bind
    // receives the inflated root.
    View root = inflater.inflate(R.layout.dashboard_dual_barchart_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardDualBarchartWidgetBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.dualBarChartPerformance;
      CombinedChart dualBarChartPerformance = rootView.findViewById(id);
      if (dualBarChartPerformance == null) {
        break missingId;
      }

      // For example, a layout that holds the chart but no swipeListView passes the first check,
      // fails here, and the exception names swipeListView.
      id = R.id.swipeListView;
      SwipeRefreshLayout swipeListView = rootView.findViewById(id);
      if (swipeListView == null) {
        break missingId;
      }

      // The root cast to LinearLayout runs only once both views have been found.
      return new DashboardDualBarchartWidgetBinding((LinearLayout) rootView, dualBarChartPerformance,
          swipeListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
