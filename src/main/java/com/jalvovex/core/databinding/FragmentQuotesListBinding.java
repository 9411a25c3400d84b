/*
 * Gives typed access to a list screen rooted in a CoordinatorLayout. It holds an app bar, toolbar,
 * floating action button, swipe-to-refresh list, period text view and an included empty-state
 * layout. Its fields match the leads list binding, except that textViewPeriod takes the place of
 * the filter info bar include. bind looks up eight children in a fixed order, wraps the include in
 * its binding, and builds the instance only when nothing is missing. inflate always ends in bind.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentQuotesListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout3;

  @NonNull
  public final ConstraintLayout constraintLayout7;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final DashboardEmptyViewBinding hrSalaryEmptyInclude;

  @NonNull
  public final RecyclerView listRV;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * A plain text view rather than an include, resolved by an id from another package's R class.
   */
  @NonNull
  public final MaterialTextView textViewPeriod;

  @NonNull
  public final Toolbar toolbar;

  private FragmentQuotesListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout3, @NonNull ConstraintLayout constraintLayout7,
      @NonNull FloatingActionButton fab, @NonNull DashboardEmptyViewBinding hrSalaryEmptyInclude,
      @NonNull RecyclerView listRV, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull MaterialTextView textViewPeriod, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout3 = appBarLayout3;
    this.constraintLayout7 = constraintLayout7;
    this.fab = fab;
    this.hrSalaryEmptyInclude = hrSalaryEmptyInclude;
    this.listRV = listRV;
    this.swipeRefresh = swipeRefresh;
    this.textViewPeriod = textViewPeriod;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuotesListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root has no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuotesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached. The addView below attaches it only when asked, and a non-null
    // parent is required in that case.
    View root = inflater.inflate(R.layout.fragment_quotes_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuotesListBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one leaves the block and is reported below.
    int id;
    missingId: {
      // Only constraintLayout7 uses this module's R; the other seven ids come from another
      // package's R class. The first absent child in this sequence is the one reported.
      id = com.bqecore.R.id.appBarLayout3;
      AppBarLayout appBarLayout3 = rootView.findViewById(id);
      if (appBarLayout3 == null) {
        break missingId;
      }

      id = R.id.constraintLayout7;
      ConstraintLayout constraintLayout7 = rootView.findViewById(id);
      if (constraintLayout7 == null) {
        break missingId;
      }

      id = com.bqecore.R.id.fab;
      FloatingActionButton fab = rootView.findViewById(id);
      if (fab == null) {
        break missingId;
      }

      id = com.bqecore.R.id.hrSalaryEmptyInclude;
      View hrSalaryEmptyInclude = rootView.findViewById(id);
      if (hrSalaryEmptyInclude == null) {
        break missingId;
      }
      // The include is wrapped right after its lookup, before the remaining children are searched.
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

      id = com.bqecore.R.id.textViewPeriod;
      MaterialTextView textViewPeriod = rootView.findViewById(id);
      if (textViewPeriod == null) {
        break missingId;
      }

      id = com.bqecore.R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentQuotesListBinding((CoordinatorLayout) rootView, appBarLayout3,
          constraintLayout7, fab, binding_hrSalaryEmptyInclude, listRV, swipeRefresh, textViewPeriod,
          toolbar);
    }
    // For example, with textViewPeriod and toolbar both absent, the block is left at
    // textViewPeriod, so only that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
