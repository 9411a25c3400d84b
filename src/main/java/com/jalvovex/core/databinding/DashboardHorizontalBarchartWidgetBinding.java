/*
 * Wraps the dashboard horizontal bar chart layout in an object holding typed references to its
 * root coordinator, body, endless list and swipe-refresh views. Either inflate overload builds the
 * view tree and passes its root to bind. bind looks up each required child by id and only then
 * calls the private constructor, so every instance holds non-null views. A missing child stops
 * construction with an exception naming that child's resource id.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.jalvovex.core.ui.custom.endlessscroll.GilgameshEndlessRecyclerView;

public final class DashboardHorizontalBarchartWidgetBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout body;

  @NonNull
  public final GilgameshEndlessRecyclerView recyclerViewDashBoardHorizontalGraphListWidget;

  @NonNull
  public final SwipeRefreshLayout swipeToRefreshHorizontalBarChart;

  private DashboardHorizontalBarchartWidgetBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout body,
      @NonNull GilgameshEndlessRecyclerView recyclerViewDashBoardHorizontalGraphListWidget,
      @NonNull SwipeRefreshLayout swipeToRefreshHorizontalBarChart) {
    this.rootView = rootView;
    this.body = body;
    this.recyclerViewDashBoardHorizontalGraphListWidget = recyclerViewDashBoardHorizontalGraphListWidget;
    this.swipeToRefreshHorizontalBarChart = swipeToRefreshHorizontalBarChart;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardHorizontalBarchartWidgetBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardHorizontalBarchartWidgetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only supplies layout parameters; attaching is
    // done by hand below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dashboard_horizontal_barchart_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardHorizontalBarchartWidgetBinding bind(@NonNull View rootView) {
    int id = R.id.body;
    // id always holds the id of the lookup in progress, so breaking out of this block leaves it on
    // the first child that was not found, and the message below names that view.
    missingId: {
      LinearLayout body = rootView.findViewById(id);
      if (body == null) {
        break missingId;
      }

      id = R.id.recyclerViewDashBoardHorizontalGraphListWidget;
      GilgameshEndlessRecyclerView recyclerViewDashBoardHorizontalGraphListWidget = rootView.findViewById(id);
      if (recyclerViewDashBoardHorizontalGraphListWidget == null) {
        break missingId;
      }

      // This id comes from com.bqecore.R rather than this module's R, yet the view must still sit
      // under rootView for the lookup to succeed.
      id = com.bqecore.R.id.swipeToRefreshHorizontalBarChart;
      SwipeRefreshLayout swipeToRefreshHorizontalBarChart = rootView.findViewById(id);
      if (swipeToRefreshHorizontalBarChart == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a CoordinatorLayout; any other root type fails with
      // ClassCastException here, after all three children were found.
      return new DashboardHorizontalBarchartWidgetBinding((CoordinatorLayout) rootView, body,
          recyclerViewDashBoardHorizontalGraphListWidget, swipeToRefreshHorizontalBarChart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
