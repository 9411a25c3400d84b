/*
 * Binds the dash_fragment_workflow_widget_list layout: a LinearLayout root with an included
 * empty-state block, a GilgameshEndlessRecyclerView, a horizontal quick-filter RecyclerView and a
 * SwipeRefreshLayout. inflate creates the views and calls bind, which looks each child up by id in
 * order. The included block is not kept as a plain view but handed to
 * DashboardEmptyViewBinding.bind, so callers get a nested binding for its children. The first
 * lookup that returns null ends binding with an exception naming that id.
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
import com.jalvovex.core.ui.custom.endlessscroll.GilgameshEndlessRecyclerView;

public final class DashFragmentWorkflowWidgetListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding built from the view found at the dashboardEmptyInclude id.
   */
  @NonNull
  public final DashboardEmptyViewBinding dashboardEmptyInclude;

  @NonNull
  public final GilgameshEndlessRecyclerView recyclerViewDashBoardListWidget;

  @NonNull
  public final RecyclerView recyclerViewHorizontalQuickFilter;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayoutDashBoardWidget;

  private DashFragmentWorkflowWidgetListBinding(@NonNull LinearLayout rootView,
      @NonNull DashboardEmptyViewBinding dashboardEmptyInclude,
      @NonNull GilgameshEndlessRecyclerView recyclerViewDashBoardListWidget,
      @NonNull RecyclerView recyclerViewHorizontalQuickFilter,
      @NonNull SwipeRefreshLayout swipeRefreshLayoutDashBoardWidget) {
    this.rootView = rootView;
    this.dashboardEmptyInclude = dashboardEmptyInclude;
    this.recyclerViewDashBoardListWidget = recyclerViewDashBoardListWidget;
    this.recyclerViewHorizontalQuickFilter = recyclerViewHorizontalQuickFilter;
    this.swipeRefreshLayoutDashBoardWidget = swipeRefreshLayoutDashBoardWidget;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashFragmentWorkflowWidgetListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashFragmentWorkflowWidgetListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dash_fragment_workflow_widget_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashFragmentWorkflowWidgetListBinding bind(@NonNull View rootView) {
    // Records the id of the first missing view for the error message.
    int id;
    missingId: {
      // Looked up as a plain View because the include is wrapped by its own binding rather than
      // used directly.
      View dashboardEmptyInclude = rootView.findViewById(R.id.dashboardEmptyInclude);
      if (dashboardEmptyInclude == null) {
        id = R.id.dashboardEmptyInclude;
        break missingId;
      }
      // Runs before the remaining lookups, so any exception this call raises escapes bind ahead of
      // the checks on the three views below.
      DashboardEmptyViewBinding binding_dashboardEmptyInclude = DashboardEmptyViewBinding.bind(dashboardEmptyInclude);
      // This id comes from com.bqecore.R, not com.jalvovex.core.R. A missing view is reported under
      // that id.
      GilgameshEndlessRecyclerView recyclerViewDashBoardListWidget = rootView.findViewById(com.bqecore.R.id.recyclerViewDashBoardListWidget);
      if (recyclerViewDashBoardListWidget == null) {
        id = com.bqecore.R.id.recyclerViewDashBoardListWidget;
        break missingId;
      }
      // A plain RecyclerView, unlike the list above, which must be a GilgameshEndlessRecyclerView
      // or the assignment throws ClassCastException.
      RecyclerView recyclerViewHorizontalQuickFilter = rootView.findViewById(R.id.recyclerViewHorizontalQuickFilter);
      if (recyclerViewHorizontalQuickFilter == null) {
        id = R.id.recyclerViewHorizontalQuickFilter;
        break missingId;
      }
      SwipeRefreshLayout swipeRefreshLayoutDashBoardWidget = rootView.findViewById(R.id.swipeRefreshLayoutDashBoardWidget);
      if (swipeRefreshLayoutDashBoardWidget == null) {
        id = R.id.swipeRefreshLayoutDashBoardWidget;
        break missingId;
      }
      // Passes the nested binding, not the raw include view, into the constructor.
      return new DashFragmentWorkflowWidgetListBinding((LinearLayout) rootView,
          binding_dashboardEmptyInclude, recyclerViewDashBoardListWidget,
          recyclerViewHorizontalQuickFilter, swipeRefreshLayoutDashBoardWidget);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if the include is present but recyclerViewHorizontalQuickFilter is missing, the
    // nested binding and the GilgameshEndlessRecyclerView are already resolved and are then
    // discarded when this throws.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
