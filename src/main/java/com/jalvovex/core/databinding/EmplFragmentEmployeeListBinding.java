/*
 * Wraps the empl_fragment_employee_list layout, exposing its list view, swipe-to-refresh container
 * and floating action button under a FrameLayout root. Both inflate paths end in bind, which finds
 * the three required children in order and throws naming the first one absent.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class EmplFragmentEmployeeListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ListView employeeList;

  /**
   * Located by id anywhere below the root, so bind does not depend on whether the list sits inside
   * this container.
   */
  @NonNull
  public final SwipeRefreshLayout employeeSwipeToRefreshList;

  @NonNull
  public final FloatingActionButton fab;

  private EmplFragmentEmployeeListBinding(@NonNull FrameLayout rootView,
      @NonNull ListView employeeList, @NonNull SwipeRefreshLayout employeeSwipeToRefreshList,
      @NonNull FloatingActionButton fab) {
    this.rootView = rootView;
    this.employeeList = employeeList;
    this.employeeSwipeToRefreshList = employeeSwipeToRefreshList;
    this.fab = fab;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmplFragmentEmployeeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmplFragmentEmployeeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent lends layout params only; attaching happens below and requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.empl_fragment_employee_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmplFragmentEmployeeListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.employee_list;
      ListView employeeList = rootView.findViewById(id);
      if (employeeList == null) {
        break missingId;
      }

      id = R.id.employee_swipe_to_refresh_list;
      SwipeRefreshLayout employeeSwipeToRefreshList = rootView.findViewById(id);
      if (employeeSwipeToRefreshList == null) {
        break missingId;
      }

      // The fab id is read from another package's R class, so the layout's button must use that id
      // rather than one from this module's R.
      id = com.bqecore.R.id.fab;
      FloatingActionButton fab = rootView.findViewById(id);
      if (fab == null) {
        break missingId;
      }

      return new EmplFragmentEmployeeListBinding((FrameLayout) rootView, employeeList,
          employeeSwipeToRefreshList, fab);
    }
    // For example, when the refresh container is missing, the list lookup succeeded, id holds the
    // refresh container id, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
