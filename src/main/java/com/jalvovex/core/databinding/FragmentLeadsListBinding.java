/*
 * Exposes the views of a list screen: an app bar, toolbar, floating action button, pull-to-refresh
 * container, recycler list and two included sub-layouts. bind walks eight ids in a fixed order and
 * wraps each include in its own binding type as it goes. It constructs the object only if every
 * lookup succeeds; otherwise it throws an exception naming the first missing id. Both inflate
 * overloads end in bind, so every route yields a fully populated instance whose root is a
 * CoordinatorLayout.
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

public final class FragmentLeadsListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout3;

  @NonNull
  public final ConstraintLayout constraintLayout7;

  @NonNull
  public final FloatingActionButton fab;

  /**
   * Same name and type as the empty-state field in the inner list and quotes list bindings, so
   * code handling that include can treat all three screens alike.
   */
  @NonNull
  public final DashboardEmptyViewBinding hrSalaryEmptyInclude;

  @NonNull
  public final RecyclerView listRV;

  /**
   * Filter bar include, exposed as its binding. The inner list binding holds the same type under
   * followUpInfoBar.
   */
  @NonNull
  public final FilterInfobarBinding opportunityInfoBar;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final Toolbar toolbar;

  private FragmentLeadsListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout3, @NonNull ConstraintLayout constraintLayout7,
      @NonNull FloatingActionButton fab, @NonNull DashboardEmptyViewBinding hrSalaryEmptyInclude,
      @NonNull RecyclerView listRV, @NonNull FilterInfobarBinding opportunityInfoBar,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout3 = appBarLayout3;
    this.constraintLayout7 = constraintLayout7;
    this.fab = fab;
    this.hrSalaryEmptyInclude = hrSalaryEmptyInclude;
    this.listRV = listRV;
    this.opportunityInfoBar = opportunityInfoBar;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLeadsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLeadsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_leads_list, parent, false);
    if (attachToParent) {
      // Adds the view only after inflation has used the parent for layout parameters. The parent
      // must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLeadsListBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one leaves the block and is reported below.
    int id;
    missingId: {
      // Ids here come from another package's R class, except constraintLayout7, which uses this
      // module's R. The lookup does not depend on which class the int came from.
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
      // The include is fetched as a plain View because only its binding is kept. It is wrapped
      // right after the null check, so a missing include is reported under its own id.
      if (hrSalaryEmptyInclude == null) {
        break missingId;
      }
      DashboardEmptyViewBinding binding_hrSalaryEmptyInclude = DashboardEmptyViewBinding.bind(hrSalaryEmptyInclude);

      id = com.bqecore.R.id.listRV;
      RecyclerView listRV = rootView.findViewById(id);
      if (listRV == null) {
        break missingId;
      }

      id = com.bqecore.R.id.opportunityInfoBar;
      View opportunityInfoBar = rootView.findViewById(id);
      if (opportunityInfoBar == null) {
        break missingId;
      }
      FilterInfobarBinding binding_opportunityInfoBar = FilterInfobarBinding.bind(opportunityInfoBar);

      id = com.bqecore.R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = com.bqecore.R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The constructor receives the wrapped bindings, not the raw include views.
      return new FragmentLeadsListBinding((CoordinatorLayout) rootView, appBarLayout3,
          constraintLayout7, fab, binding_hrSalaryEmptyInclude, listRV, binding_opportunityInfoBar,
          swipeRefresh, toolbar);
    }
    // For example, if fab is missing, appBarLayout3 and constraintLayout7 were found and id holds
    // fab's id. The exception then names fab even if later children are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
