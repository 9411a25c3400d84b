/*
 * Binds the project status list widget layout: a CoordinatorLayout root holding a body
 * LinearLayout, an included empty-state view, a floating action button, a SwipeRefreshLayout and a
 * GilgameshEndlessRecyclerView. inflate produces the tree, and bind resolves the views in a fixed
 * order. The included layout is wrapped in its own DashboardEmptyViewBinding, so callers reach its
 * children through that nested object. Any missing view ends in a NullPointerException naming its
 * id, so a returned binding always has every field set.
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
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ProjectstatusListWidgetBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout body;

  /**
   * Holds a nested binding rather than a raw view, and the included layout's own views are reached
   * through it.
   */
  @NonNull
  public final DashboardEmptyViewBinding dashboardEmptyInclude;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final GilgameshEndlessRecyclerView recyclerViewDashBoardListWidget;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayoutDashBoardListWidget;

  private ProjectstatusListWidgetBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout body, @NonNull DashboardEmptyViewBinding dashboardEmptyInclude,
      @NonNull FloatingActionButton fab,
      @NonNull GilgameshEndlessRecyclerView recyclerViewDashBoardListWidget,
      @NonNull SwipeRefreshLayout swipeRefreshLayoutDashBoardListWidget) {
    this.rootView = rootView;
    this.body = body;
    this.dashboardEmptyInclude = dashboardEmptyInclude;
    this.fab = fab;
    this.recyclerViewDashBoardListWidget = recyclerViewDashBoardListWidget;
    this.swipeRefreshLayoutDashBoardListWidget = swipeRefreshLayoutDashBoardListWidget;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProjectstatusListWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProjectstatusListWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the return value the CoordinatorLayout itself, which bind
    // needs. When attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.projectstatus_list_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProjectstatusListWidgetBinding bind(@NonNull View rootView) {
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
      // The include's root is handed to DashboardEmptyViewBinding.bind. A view missing inside the
      // included layout is therefore reported by that call, before the remaining ids here are
      // checked.
      DashboardEmptyViewBinding binding_dashboardEmptyInclude = DashboardEmptyViewBinding.bind(dashboardEmptyInclude);

      // These three ids come from com.bqecore.R rather than the imported com.jalvovex.core.R. A lookup
      // matches only if the layout's id carries the same integer value.
      id = com.bqecore.R.id.fab;
      FloatingActionButton fab = rootView.findViewById(id);
      if (fab == null) {
        break missingId;
      }

      id = com.bqecore.R.id.recyclerViewDashBoardListWidget;
      GilgameshEndlessRecyclerView recyclerViewDashBoardListWidget = rootView.findViewById(id);
      if (recyclerViewDashBoardListWidget == null) {
        break missingId;
      }

      id = com.bqecore.R.id.swipeRefreshLayoutDashBoardListWidget;
      SwipeRefreshLayout swipeRefreshLayoutDashBoardListWidget = rootView.findViewById(id);
      if (swipeRefreshLayoutDashBoardListWidget == null) {
        break missingId;
      }

      return new ProjectstatusListWidgetBinding((CoordinatorLayout) rootView, body,
          binding_dashboardEmptyInclude, fab, recyclerViewDashBoardListWidget,
          swipeRefreshLayoutDashBoardListWidget);
    }
    // Reached only by a break. id holds the resource id whose lookup just returned null, and
    // getResourceName turns it into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
