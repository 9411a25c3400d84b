/*
 * Binds the fragment_reviews_item_list layout: a CoordinatorLayout root with a MaterialCheckBox, a
 * divider View, a FloatingActionButton, an included layout, a GilgameshEndlessRecyclerView2 and a
 * SwipeRefreshLayout. inflate builds the tree and hands its root to bind. bind resolves the six
 * ids in field order, three from this module's R and three from com.bqecore.R, and wraps the
 * included layout in its own DashboardEmptyViewBinding. It constructs the binding only when every
 * lookup succeeds and otherwise throws with the first missing id's name.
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
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentReviewsItemListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialCheckBox cbxSelectAll;

  @NonNull
  public final View dividerSelectAll;

  @NonNull
  public final FloatingActionButton fab;

  /**
   * Holds the binding of the included layout, not the included view itself, so its children are
   * reached through this object.
   */
  @NonNull
  public final DashboardEmptyViewBinding hrSalaryEmptyInclude;

  @NonNull
  public final GilgameshEndlessRecyclerView2 rvReviews;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayoutDashBoardListWidget;

  /**
   * Private and called only from bind, after all six views are found and the include has been
   * wrapped.
   */
  private FragmentReviewsItemListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialCheckBox cbxSelectAll, @NonNull View dividerSelectAll,
      @NonNull FloatingActionButton fab, @NonNull DashboardEmptyViewBinding hrSalaryEmptyInclude,
      @NonNull GilgameshEndlessRecyclerView2 rvReviews,
      @NonNull SwipeRefreshLayout swipeRefreshLayoutDashBoardListWidget) {
    this.rootView = rootView;
    this.cbxSelectAll = cbxSelectAll;
    this.dividerSelectAll = dividerSelectAll;
    this.fab = fab;
    this.hrSalaryEmptyInclude = hrSalaryEmptyInclude;
    this.rvReviews = rvReviews;
    this.swipeRefreshLayoutDashBoardListWidget = swipeRefreshLayoutDashBoardListWidget;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReviewsItemListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReviewsItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind receives this layout's root. Attaching is a separate addView step
    // that needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_reviews_item_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReviewsItemListBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.cbxSelectAll;
      MaterialCheckBox cbxSelectAll = rootView.findViewById(R.id.cbxSelectAll);
      if (cbxSelectAll == null) {
        break missingId;
      }

      id = R.id.dividerSelectAll;
      View dividerSelectAll = rootView.findViewById(R.id.dividerSelectAll);
      if (dividerSelectAll == null) {
        break missingId;
      }

      id = com.bqecore.R.id.fab;
      FloatingActionButton fab = rootView.findViewById(com.bqecore.R.id.fab);
      if (fab == null) {
        break missingId;
      }

      id = com.bqecore.R.id.hrSalaryEmptyInclude;
      // Looked up as plain View and null-checked before DashboardEmptyViewBinding.bind, so that
      // call never receives null here. Any exception it throws propagates past the missing-id
      // message.
      View hrSalaryEmptyInclude = rootView.findViewById(com.bqecore.R.id.hrSalaryEmptyInclude);
      if (hrSalaryEmptyInclude == null) {
        break missingId;
      }
      DashboardEmptyViewBinding binding_hrSalaryEmptyInclude = DashboardEmptyViewBinding.bind(hrSalaryEmptyInclude);

      // If the include is present but rv_Reviews is missing, the included binding already built is
      // dropped when the exception is thrown.
      id = R.id.rv_Reviews;
      GilgameshEndlessRecyclerView2 rvReviews = rootView.findViewById(R.id.rv_Reviews);
      if (rvReviews == null) {
        break missingId;
      }

      id = com.bqecore.R.id.swipeRefreshLayoutDashBoardListWidget;
      SwipeRefreshLayout swipeRefreshLayoutDashBoardListWidget = rootView.findViewById(com.bqecore.R.id.swipeRefreshLayoutDashBoardListWidget);
      if (swipeRefreshLayoutDashBoardListWidget == null) {
        break missingId;
      }

      // Runs only when all six lookups pass. The cast assumes the root is a CoordinatorLayout.
      return new FragmentReviewsItemListBinding((CoordinatorLayout) rootView, cbxSelectAll,
          dividerSelectAll, fab, binding_hrSalaryEmptyInclude, rvReviews,
          swipeRefreshLayoutDashBoardListWidget);
    }
    // Names the failed id for the message. For the three com.bqecore.R ids it resolves the id
    // stored from that class.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
