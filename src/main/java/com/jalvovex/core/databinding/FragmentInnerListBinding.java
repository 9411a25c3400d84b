/*
 * Gives callers typed, final references to the views of an inflated list screen, so they never
 * have to search the view tree themselves. Both inflate overloads build the view tree and pass its
 * root to bind. bind finds each required child by id, wraps the two included sub-layouts in their
 * own binding types and only then calls the private constructor. Calling bind on an existing tree
 * follows the same path. An instance is only ever created with all five children present, which is
 * why every field can be marked @NonNull.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;

public final class FragmentInnerListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout7;

  @NonNull
  public final FilterInfobarBinding followUpInfoBar;

  /**
   * Holds the binding for the included empty-state layout rather than the raw view. bind builds
   * this binding from the view it finds under this id.
   */
  @NonNull
  public final DashboardEmptyViewBinding hrSalaryEmptyInclude;

  @NonNull
  public final RecyclerView listRV;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private FragmentInnerListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout constraintLayout7, @NonNull FilterInfobarBinding followUpInfoBar,
      @NonNull DashboardEmptyViewBinding hrSalaryEmptyInclude, @NonNull RecyclerView listRV,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.constraintLayout7 = constraintLayout7;
    this.followUpInfoBar = followUpInfoBar;
    this.hrSalaryEmptyInclude = hrSalaryEmptyInclude;
    this.listRV = listRV;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInnerListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is inflated without any container's layout parameters and
    // stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInnerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout parameters. Attaching
    // happens in the step below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_inner_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInnerListBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one leaves the block and is reported below.
    int id;
    missingId: {
      id = R.id.constraintLayout7;
      ConstraintLayout constraintLayout7 = rootView.findViewById(id);
      if (constraintLayout7 == null) {
        break missingId;
      }

      // This id and the ones after it come from another package's R class, while constraintLayout7
      // uses this module's R. findViewById only sees the int value, so it works either way.
      id = com.bqecore.R.id.followUpInfoBar;
      View followUpInfoBar = rootView.findViewById(id);
      if (followUpInfoBar == null) {
        break missingId;
      }
      FilterInfobarBinding binding_followUpInfoBar = FilterInfobarBinding.bind(followUpInfoBar);

      id = com.bqecore.R.id.hrSalaryEmptyInclude;
      View hrSalaryEmptyInclude = rootView.findViewById(id);
      if (hrSalaryEmptyInclude == null) {
        break missingId;
      }
      DashboardEmptyViewBinding binding_hrSalaryEmptyInclude = DashboardEmptyViewBinding.bind(hrSalaryEmptyInclude);

      id = com.bqecore.R.id.listRV;
      RecyclerView listRV = rootView.findViewById(id);
      if (listRV == null) {
        break missingId;
      }

      id = com.bqecore.R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // The cast depends on the layout's root element being a CoordinatorLayout; any other root
      // type throws ClassCastException here.
      return new FragmentInnerListBinding((CoordinatorLayout) rootView, constraintLayout7,
          binding_followUpInfoBar, binding_hrSalaryEmptyInclude, listRV, swipeRefresh);
    }
    // id still holds the last id tried, so the message names the first missing child in lookup
    // order. For example, if listRV is absent, constraintLayout7 and both includes were found, and
    // the exception names listRV's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
