/*
 * Binds a CoordinatorLayout-rooted widget layout that holds a linear body, an endless-scrolling
 * list and a swipe-to-refresh container. Both inflate overloads end in bind. bind looks up the
 * three children in order and throws on the first missing id, naming it by its resource name. The
 * swipe container's id comes from com.bqecore.R, while the other two come from this module's R.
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

public final class DashboardAcountingHorizontalBarchartWidgetBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout body;

  @NonNull
  public final GilgameshEndlessRecyclerView recyclerViewDashBoardHorizontalGraphListWidget;

  @NonNull
  public final SwipeRefreshLayout swipeToRefreshHorizontalBarChart;

  private DashboardAcountingHorizontalBarchartWidgetBinding(@NonNull CoordinatorLayout rootView,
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
  public static DashboardAcountingHorizontalBarchartWidgetBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardAcountingHorizontalBarchartWidgetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout root and not the parent. The
    // root is added to the parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.dashboard_acounting_horizontal_barchart_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardAcountingHorizontalBarchartWidgetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break leaves this block with id set to the failed lookup, and the code after the block
    // reports it.
    missingId: {
      id = R.id.body;
      LinearLayout body = rootView.findViewById(id);
      if (body == null) {
        break missingId;
      }

      id = R.id.recyclerViewDashBoardHorizontalGraphListWidget;
      GilgameshEndlessRecyclerView recyclerViewDashBoardHorizontalGraphListWidget = rootView.findViewById(id);
      if (recyclerViewDashBoardHorizontalGraphListWidget == null) {
        break missingId;
      }

      // The view in the layout must carry this exact id from com.bqecore.R, or the lookup returns
      // null and the exception names this id.
      id = com.bqecore.R.id.swipeToRefreshHorizontalBarChart;
      SwipeRefreshLayout swipeToRefreshHorizontalBarChart = rootView.findViewById(id);
      if (swipeToRefreshHorizontalBarChart == null) {
        break missingId;
      }

      // Reached only when all three views were found. The cast assumes the inflated root is a
      // CoordinatorLayout, matching the type that getRoot returns.
      return new DashboardAcountingHorizontalBarchartWidgetBinding((CoordinatorLayout) rootView, body,
          recyclerViewDashBoardHorizontalGraphListWidget, swipeToRefreshHorizontalBarChart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
