/*
 * Binds the report_standard_group_list layout, whose root is a SwipeRefreshLayout, to typed final
 * fields. Both inflate overloads inflate the layout without attaching it, optionally add it to the
 * parent, and then hand the root to bind. bind looks up each required child by id in a fixed order
 * and throws on the first one it cannot find. The root is reachable both through getRoot and as
 * swipeToRefreshStandardReports, so the two name the same view.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;

public final class ReportStandardGroupListBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final DashboardEmptyViewBinding dashboardEmptyInclude;

  @NonNull
  public final FrameLayout dashboardListContainer;

  @NonNull
  public final RecyclerView recyclerViewStandardReportsGroupList;

  @NonNull
  public final SwipeRefreshLayout swipeToRefreshStandardReports;

  private ReportStandardGroupListBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull DashboardEmptyViewBinding dashboardEmptyInclude,
      @NonNull FrameLayout dashboardListContainer,
      @NonNull RecyclerView recyclerViewStandardReportsGroupList,
      @NonNull SwipeRefreshLayout swipeToRefreshStandardReports) {
    this.rootView = rootView;
    this.dashboardEmptyInclude = dashboardEmptyInclude;
    this.dashboardListContainer = dashboardListContainer;
    this.recyclerViewStandardReportsGroupList = recyclerViewStandardReportsGroupList;
    this.swipeToRefreshStandardReports = swipeToRefreshStandardReports;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportStandardGroupListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportStandardGroupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false means bind always receives this layout's own root rather
    // than the parent, which only supplies layout params here. If attachToParent is true, parent
    // must be non-null or addView throws.
    View root = inflater.inflate(R.layout.report_standard_group_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportStandardGroupListBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup break out while id still holds the id that
    // failed, so the error below names exactly that view. A full pass returns from inside the
    // block.
    missingId: {
      id = R.id.dashboardEmptyInclude;
      View dashboardEmptyInclude = rootView.findViewById(id);
      if (dashboardEmptyInclude == null) {
        break missingId;
      }
      // The included layout's root is wrapped in its own binding, so its children are reached
      // through dashboardEmptyInclude and not through fields of this class.
      DashboardEmptyViewBinding binding_dashboardEmptyInclude = DashboardEmptyViewBinding.bind(dashboardEmptyInclude);

      id = R.id.dashboardListContainer;
      FrameLayout dashboardListContainer = (FrameLayout) rootView.findViewById(id);
      if (dashboardListContainer == null) {
        break missingId;
      }

      id = R.id.recyclerViewStandardReportsGroupList;
      RecyclerView recyclerViewStandardReportsGroupList = (RecyclerView) rootView.findViewById(id);
      if (recyclerViewStandardReportsGroupList == null) {
        break missingId;
      }

      // No lookup is done for the swipe layout because the root itself is cast. A root of another
      // type fails here with ClassCastException rather than with the missing-view error.
      SwipeRefreshLayout swipeToRefreshStandardReports = (SwipeRefreshLayout) rootView;

      return new ReportStandardGroupListBinding((SwipeRefreshLayout) rootView,
          binding_dashboardEmptyInclude, dashboardListContainer, recyclerViewStandardReportsGroupList,
          swipeToRefreshStandardReports);
    }
    // Reached only after a break. getResourceName turns the numeric id into its resource name so
    // the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
