/*
 * Gives typed access to a sales velocity dashboard widget whose root is a CoordinatorLayout,
 * holding a body container, a nested binding for an included empty-state layout, a scrolling list,
 * a legend list and a swipe-to-refresh wrapper. Both inflate overloads lead into bind, which
 * resolves the five children in declaration order and throws on the first one that is absent.
 * Three of those ids come from a second resource class, so the layout must use those ids for the
 * list, the legends and the refresh wrapper.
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

public final class DashboardSalesVelocityWidgetBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout body;

  /**
   * Built by binding the included view rather than by direct lookup, so its children are reached
   * through this nested binding.
   */
  @NonNull
  public final DashboardEmptyViewBinding dashboardEmptyInclude;

  @NonNull
  public final GilgameshEndlessRecyclerView recyclerViewDashBoardListWidget;

  @NonNull
  public final RecyclerView rvLegends;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayoutDashBoardListWidget;

  private DashboardSalesVelocityWidgetBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout body, @NonNull DashboardEmptyViewBinding dashboardEmptyInclude,
      @NonNull GilgameshEndlessRecyclerView recyclerViewDashBoardListWidget,
      @NonNull RecyclerView rvLegends, @NonNull SwipeRefreshLayout swipeRefreshLayoutDashBoardListWidget) {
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
  public static DashboardSalesVelocityWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the root is returned standalone, for example to be placed in a
    // container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardSalesVelocityWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is always detached so that attaching happens only through addView below; a null
    // parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.dashboard_sales_velocity_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardSalesVelocityWidgetBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so if body and the include are found but rvLegends is not,
    // id is that view's id when the block exits and the message names it.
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
      // The nested binding is created before the later lookups, so any failure inside
      // DashboardEmptyViewBinding.bind surfaces before a missing list or refresh layout is
      // checked.
      DashboardEmptyViewBinding binding_dashboardEmptyInclude = DashboardEmptyViewBinding.bind(dashboardEmptyInclude);

      id = com.bqecore.R.id.recyclerViewDashBoardListWidget;
      // The result is cast to the custom list type on assignment, so a view of a different class
      // under this id throws ClassCastException instead of reaching the null check.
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

      // The cast requires the passed root to be a CoordinatorLayout; otherwise ClassCastException
      // follows after every lookup has passed.
      return new DashboardSalesVelocityWidgetBinding((CoordinatorLayout) rootView, body,
          binding_dashboardEmptyInclude, recyclerViewDashBoardListWidget, rvLegends,
          swipeRefreshLayoutDashBoardListWidget);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
