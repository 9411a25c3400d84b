/*
 * Binds the dashboard list widget layout: a coordinator root holding a body, an included
 * empty-state view, a floating action button, an endless list and a swipe-refresh layout.
 * Inflation ends in bind, which checks each child in order, stops at the first missing one and
 * throws with its name. Only when all are found does the private constructor run. The included
 * empty view is not stored as a plain View but wrapped by DashboardEmptyViewBinding.bind, so
 * callers reach it through dashboardEmptyInclude.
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

public final class DashboardListWidgetBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout body;

  /**
   * Binding for the included empty-state layout, built from the view found under the
   * dashboardEmptyInclude id rather than inflated separately.
   */
  @NonNull
  public final DashboardEmptyViewBinding dashboardEmptyInclude;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final GilgameshEndlessRecyclerView recyclerViewDashBoardListWidget;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayoutDashBoardListWidget;

  private DashboardListWidgetBinding(@NonNull CoordinatorLayout rootView, @NonNull LinearLayout body,
      @NonNull DashboardEmptyViewBinding dashboardEmptyInclude, @NonNull FloatingActionButton fab,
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
  public static DashboardListWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardListWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout parameters here; attaching happens on the next
    // lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.dashboard_list_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardListWidgetBinding bind(@NonNull View rootView) {
    int id = R.id.body;
    // Each step reassigns id before its lookup, so on a break id names the failing child; for
    // example, a layout lacking the fab reports the fab's com.bqecore id even though body and the
    // include were found.
    missingId: {
      LinearLayout body = rootView.findViewById(id);
      if (body == null) {
        break missingId;
      }

      id = R.id.dashboardEmptyInclude;
      View dashboardEmptyInclude = rootView.findViewById(id);
      if (dashboardEmptyInclude == null) {
        break missingId;
      }
      // Wrapping happens only after the include view is confirmed non-null, so the nested bind
      // never receives null from here.
      DashboardEmptyViewBinding binding_dashboardEmptyInclude = DashboardEmptyViewBinding.bind(dashboardEmptyInclude);

      // fab, the list and the swipe layout use ids from com.bqecore.R, while body and the include
      // use com.jalvovex.core.R. All of them must resolve inside this layout.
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

      // The cast requires the layout root to be a CoordinatorLayout; another root class throws
      // ClassCastException.
      return new DashboardListWidgetBinding((CoordinatorLayout) rootView, body,
          binding_dashboardEmptyInclude, fab, recyclerViewDashBoardListWidget,
          swipeRefreshLayoutDashBoardListWidget);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
