/*
 * Gives typed, non-null references to the three children of the dashboard_accounting_widget layout
 * under its CoordinatorLayout root. Callers inflate through either inflate overload or pass an
 * existing root to bind. bind finds every child or throws, so an instance never holds a null view.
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

public final class DashboardAccountingWidgetBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout body;

  @NonNull
  public final RecyclerView rvAccountingWidgets;

  @NonNull
  public final SwipeRefreshLayout swipeToRefreshHorizontalBarChart;

  private DashboardAccountingWidgetBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout body, @NonNull RecyclerView rvAccountingWidgets,
      @NonNull SwipeRefreshLayout swipeToRefreshHorizontalBarChart) {
    this.rootView = rootView;
    this.body = body;
    this.rvAccountingWidgets = rvAccountingWidgets;
    this.swipeToRefreshHorizontalBarChart = swipeToRefreshHorizontalBarChart;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardAccountingWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller places getRoot() in a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardAccountingWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root; a non-null parent only
    // sets its layout params.
    View root = inflater.inflate(R.layout.dashboard_accounting_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardAccountingWidgetBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so a break leaves it on the first child that was not
    // found.
    missingId: {
      id = R.id.body;
      LinearLayout body = rootView.findViewById(id);
      if (body == null) {
        break missingId;
      }

      id = R.id.rvAccountingWidgets;
      RecyclerView rvAccountingWidgets = rootView.findViewById(id);
      if (rvAccountingWidgets == null) {
        break missingId;
      }

      // This id is taken from com.bqecore.R, unlike the other two lookups.
      id = com.bqecore.R.id.swipeToRefreshHorizontalBarChart;
      SwipeRefreshLayout swipeToRefreshHorizontalBarChart = rootView.findViewById(id);
      if (swipeToRefreshHorizontalBarChart == null) {
        break missingId;
      }

      return new DashboardAccountingWidgetBinding((CoordinatorLayout) rootView, body,
          rvAccountingWidgets, swipeToRefreshHorizontalBarChart);
    }
    // Reached only by a break; the NullPointerException carries the missing view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
