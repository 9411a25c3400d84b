/*
 * Keeps typed references to the dashboard_donut_fragment layout: a container, a pie chart, a
 * legend list and a swipe-refresh wrapper. inflate builds the tree and passes its root to bind.
 * bind checks the four ids in the order they are declared, then either builds the holder or
 * throws, naming the first id it did not find.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.github.mikephil.charting.charts.PieChart;

public final class DashboardDonutFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout donutWidgetContainer;

  /**
   * findViewById is generic, so if this id resolves to a view that is not a PieChart, the
   * assignment in bind fails with ClassCastException rather than returning null.
   */
  @NonNull
  public final PieChart pieChartPerformance;

  @NonNull
  public final RecyclerView recyclerViewPieChartLegends;

  @NonNull
  public final SwipeRefreshLayout swipeListView;

  private DashboardDonutFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout donutWidgetContainer, @NonNull PieChart pieChartPerformance,
      @NonNull RecyclerView recyclerViewPieChartLegends,
      @NonNull SwipeRefreshLayout swipeListView) {
    this.rootView = rootView;
    this.donutWidgetContainer = donutWidgetContainer;
    this.pieChartPerformance = pieChartPerformance;
    this.recyclerViewPieChartLegends = recyclerViewPieChartLegends;
    this.swipeListView = swipeListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached.
   */
  @NonNull
  public static DashboardDonutFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardDonutFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. If it were true, LayoutInflater would return the parent instead
    // of the inflated root, and bind needs the root itself.
    View root = inflater.inflate(R.layout.dashboard_donut_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardDonutFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // The labelled block lets each failed lookup jump straight to the error path, with id still
    // holding the value that was searched for.
    missingId: {
      id = R.id.donutWidgetContainer;
      LinearLayout donutWidgetContainer = rootView.findViewById(id);
      if (donutWidgetContainer == null) {
        break missingId;
      }

      id = R.id.pieChartPerformance;
      PieChart pieChartPerformance = rootView.findViewById(id);
      if (pieChartPerformance == null) {
        break missingId;
      }

      id = R.id.recyclerViewPieChartLegends;
      RecyclerView recyclerViewPieChartLegends = rootView.findViewById(id);
      if (recyclerViewPieChartLegends == null) {
        break missingId;
      }

      id = R.id.swipeListView;
      SwipeRefreshLayout swipeListView = rootView.findViewById(id);
      if (swipeListView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all four lookups have succeeded.
      return new DashboardDonutFragmentBinding((LinearLayout) rootView, donutWidgetContainer,
          pieChartPerformance, recyclerViewPieChartLegends, swipeListView);
    }
    // getResourceName turns the int id into a readable name of the form package:type/entry for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
