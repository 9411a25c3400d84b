/*
 * Holds typed references to the views of the dashboard_current_opportunities_widget layout, so
 * callers do not need their own lookups. Both inflate paths build the view tree and pass its root
 * to bind. bind looks up each required child by id in a fixed order and builds the holder only if
 * every one is found; otherwise it throws, naming the first id it could not find. The nested
 * empty-state layout is wrapped in its own DashboardEmptyViewBinding, so bind also checks the
 * children of that include.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.jalvovex.core.ui.custom.endlessscroll.GilgameshEndlessRecyclerView;

public final class DashboardCurrentOpportunitiesWidgetBinding implements ViewBinding {
  /**
   * Returned by getRoot, and set from the view passed to bind after that view is cast to
   * CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout body;

  /**
   * A holder for the included empty-state layout, not a plain view; its fields reach the views
   * inside the include.
   */
  @NonNull
  public final DashboardEmptyViewBinding dashboardEmptyInclude;

  @NonNull
  public final GilgameshEndlessRecyclerView recyclerViewDashBoardListWidget;

  @NonNull
  public final RecyclerView rvLegends;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayoutDashBoardListWidget;

  private DashboardCurrentOpportunitiesWidgetBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout body, @NonNull DashboardEmptyViewBinding dashboardEmptyInclude,
      @NonNull GilgameshEndlessRecyclerView recyclerViewDashBoardListWidget,
      @NonNull RecyclerView rvLegends,
      @NonNull SwipeRefreshLayout swipeRefreshLayoutDashBoardListWidget) {
    this.rootView = rootView;
    this.body = body;
    this.dashboardEmptyInclude = dashboardEmptyInclude;
    this.recyclerViewDashBoardListWidget = recyclerViewDashBoardListWidget;
    this.rvLegends = rvLegends;
    this.swipeRefreshLayoutDashBoardListWidget = swipeRefreshLayoutDashBoardListWidget;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardCurrentOpportunitiesWidgetBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater with attach set to false, so it only supplies layout params.
   * The view is added here only when attachToParent is true, so parent must be non-null in that
   * case.
   */
  @NonNull
  public static DashboardCurrentOpportunitiesWidgetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dashboard_current_opportunities_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardCurrentOpportunitiesWidgetBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.body;
      LinearLayout body = rootView.findViewById(id);
      if (body == null) {
        break missingId;
      }

      id = R.id.dashboardEmptyInclude;
      View dashboardEmptyInclude = rootView.findViewById(id);
      if (dashboardEmptyInclude == null) {
        break missingId;
      }
      // A missing view inside the include makes DashboardEmptyViewBinding.bind throw with that
      // inner view's id, before any id after this point is checked. The included root must also
      // pass that method's FrameLayout cast.
      DashboardEmptyViewBinding binding_dashboardEmptyInclude = DashboardEmptyViewBinding.bind(dashboardEmptyInclude);

      // These ids come from com.bqecore.R, not from this module's R. findViewById matches on the
      // int value, so the lookup succeeds only when the view in the layout carries that same
      // value.
      id = com.bqecore.R.id.recyclerViewDashBoardListWidget;
      GilgameshEndlessRecyclerView recyclerViewDashBoardListWidget = rootView.findViewById(id);
      if (recyclerViewDashBoardListWidget == null) {
        break missingId;
      }

      id = com.bqecore.R.id.rvLegends;
      RecyclerView rvLegends = rootView.findViewById(id);
      if (rvLegends == null) {
        break missingId;
      }

      id = com.bqecore.R.id.swipeRefreshLayoutDashBoardListWidget;
      SwipeRefreshLayout swipeRefreshLayoutDashBoardListWidget = rootView.findViewById(id);
      if (swipeRefreshLayoutDashBoardListWidget == null) {
        break missingId;
      }

      // The root is cast only after every lookup has passed, so a missing view is reported before
      // a root of the wrong type can raise ClassCastException.
      return new DashboardCurrentOpportunitiesWidgetBinding((CoordinatorLayout) rootView, body,
          binding_dashboardEmptyInclude, recyclerViewDashBoardListWidget, rvLegends,
          swipeRefreshLayoutDashBoardListWidget);
    }
    // Reached only through break, with id still holding the failed lookup. For example, if body
    // and rvLegends are both absent, the message names body because body is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
