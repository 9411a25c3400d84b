/*
 * Both inflate overloads read the fragment_salary_history_item_list layout and pass its root to
 * bind. bind looks up a floating button, an included empty-state view, a
 * GilgameshEndlessRecyclerView2 and a SwipeRefreshLayout by id, in that order. The included view
 * is wrapped in its own DashboardEmptyViewBinding before the last two lookups run. The constructor
 * is reached only after all four lookups succeed, and getRoot exposes the root as a
 * CoordinatorLayout.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.jalvovex.core.ui.custom.endlessscroll.GilgameshEndlessRecyclerView2;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * A view binding class for the layout file {@code fragment_salary_history_item_list.xml}.
 * The purpose of this class is to provide easy access to the views in the layout file.
 * It also includes a reference to the root view of the layout file.
 */
public final class FragmentSalaryHistoryItemListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton fab;

  /**
   * Holds the binding that DashboardEmptyViewBinding.bind made from the view found under the
   * hrSalaryEmptyInclude id, rather than that view itself.
   */
  @NonNull
  public final DashboardEmptyViewBinding hrSalaryEmptyInclude;

  @NonNull
  public final GilgameshEndlessRecyclerView2 rvSalaryHistory;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayoutDashBoardListWidget;

  private FragmentSalaryHistoryItemListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton fab,
      @NonNull DashboardEmptyViewBinding hrSalaryEmptyInclude,
      @NonNull GilgameshEndlessRecyclerView2 rvSalaryHistory,
      @NonNull SwipeRefreshLayout swipeRefreshLayoutDashBoardListWidget) {
    this.rootView = rootView;
    this.fab = fab;
    this.hrSalaryEmptyInclude = hrSalaryEmptyInclude;
    this.rvSalaryHistory = rvSalaryHistory;
    this.swipeRefreshLayoutDashBoardListWidget = swipeRefreshLayoutDashBoardListWidget;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSalaryHistoryItemListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSalaryHistoryItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView below rather than by the inflater, so passing true with
    // a null parent ends in NullPointerException.
    View root = inflater.inflate(R.layout.fragment_salary_history_item_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSalaryHistoryItemListBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; a break leaves it naming the first view that came
    // back null, and that is the view the exception reports. For example, a layout without
    // rvSalaryHistory fails with that name even if the swipe layout is also missing.
    int id;
    missingId: {
      // The ids for fab, the include and the refresh layout come from com.bqecore.R, while
      // rvSalaryHistory comes from com.jalvovex.core.R. The inflated layout must carry ids from both
      // tables.
      id = com.bqecore.R.id.fab;
      FloatingActionButton fab = (FloatingActionButton) rootView.findViewById(id);
      if (fab == null) {
        break missingId;
      }

      id = com.bqecore.R.id.hrSalaryEmptyInclude;
      View hrSalaryEmptyInclude = rootView.findViewById(id);
      if (hrSalaryEmptyInclude == null) {
        break missingId;
      }
      // Runs right after the include is found and before rvSalaryHistory is looked up, so any
      // exception thrown inside this call surfaces ahead of a missing-view error for the remaining
      // two ids.
      DashboardEmptyViewBinding binding_hrSalaryEmptyInclude = DashboardEmptyViewBinding.bind(hrSalaryEmptyInclude);

      id = R.id.rvSalaryHistory;
      GilgameshEndlessRecyclerView2 rvSalaryHistory = (GilgameshEndlessRecyclerView2) rootView.findViewById(id);
      if (rvSalaryHistory == null) {
        break missingId;
      }

      id = com.bqecore.R.id.swipeRefreshLayoutDashBoardListWidget;
      SwipeRefreshLayout swipeRefreshLayoutDashBoardListWidget = (SwipeRefreshLayout) rootView.findViewById(id);
      if (swipeRefreshLayoutDashBoardListWidget == null) {
        break missingId;
      }

      // The root cast happens last, so a layout whose root is not a CoordinatorLayout passes every
      // lookup and then fails with ClassCastException.
      return new FragmentSalaryHistoryItemListBinding((CoordinatorLayout) rootView, fab,
          binding_hrSalaryEmptyInclude, rvSalaryHistory, swipeRefreshLayoutDashBoardListWidget);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
