/*
 * Binds a bar-chart widget: a BarChart from the charting library, an empty-state LinearLayout and
 * a SwipeRefreshLayout, all under a ConstraintLayout root. The inflate overloads end in bind. bind
 * looks up the chart, then the empty view, then the swipe container, and throws on the first id it
 * cannot find. The first two ids come from com.bqecore.R and the third from this module's R.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.github.mikephil.charting.charts.BarChart;

public final class DashboardBarchartWidgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BarChart barChartPerformance;

  /**
   * bind requires this view to exist, but nothing here decides when it is shown.
   */
  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final SwipeRefreshLayout swipeListView;

  private DashboardBarchartWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull BarChart barChartPerformance, @NonNull LinearLayout emptyView,
      @NonNull SwipeRefreshLayout swipeListView) {
    this.rootView = rootView;
    this.barChartPerformance = barChartPerformance;
    this.emptyView = emptyView;
    this.swipeListView = swipeListView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardBarchartWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardBarchartWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dashboard_barchart_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardBarchartWidgetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The lookup order decides which missing id is reported. If both the chart and the empty view
    // are absent, only the chart's id appears in the message.
    missingId: {
      id = com.bqecore.R.id.barChartPerformance;
      BarChart barChartPerformance = rootView.findViewById(id);
      if (barChartPerformance == null) {
        break missingId;
      }

      id = com.bqecore.R.id.emptyView;
      LinearLayout emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.swipeListView;
      SwipeRefreshLayout swipeListView = rootView.findViewById(id);
      if (swipeListView == null) {
        break missingId;
      }

      // Reached only when all three views were found. The cast requires the root to be a
      // ConstraintLayout.
      return new DashboardBarchartWidgetBinding((ConstraintLayout) rootView, barChartPerformance,
          emptyView, swipeListView);
    }
    // id still holds the failed lookup's value, which may come from either R class.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
