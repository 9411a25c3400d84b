/*
 * Gives typed access to the expense log screen: app bar, pager, floating button, tabs, toolbar,
 * and the CoordinatorLayout root. The inflate overloads load the layout and pass its root to bind.
 * Bind looks up five views by id and takes mainContent from the root itself. A missing view ends
 * binding with a NullPointerException that names it.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.jalvovex.core.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

public final class ExplActivityExpenseLogBinding implements ViewBinding {
  /**
   * The root is private and returned by getRoot. It is the same object as mainContent.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ViewPager2 container;

  @NonNull
  public final FloatingActionButton fabExpenseLogActivity;

  /**
   * Unlike the other fields, this is not a child found by id but the root view cast to
   * CoordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout mainContent;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final Toolbar toolbar;

  private ExplActivityExpenseLogBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull ViewPager2 container,
      @NonNull FloatingActionButton fabExpenseLogActivity,
      @NonNull CoordinatorLayout mainContent, @NonNull TabLayout tabs, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.container = container;
    this.fabExpenseLogActivity = fabExpenseLogActivity;
    this.mainContent = mainContent;
    this.tabs = tabs;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExplActivityExpenseLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExplActivityExpenseLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, with the parent only supplying layout params. Attaching, if
    // requested, happens on the next lines.
    View root = inflater.inflate(R.layout.expl_activity_expense_log, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExplActivityExpenseLogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.container;
      ViewPager2 container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.fabExpenseLogActivity;
      FloatingActionButton fabExpenseLogActivity = rootView.findViewById(id);
      if (fabExpenseLogActivity == null) {
        break missingId;
      }

      // No lookup is needed here. The root cannot be missing, but this cast throws
      // ClassCastException before the tabs lookup if the root is not a CoordinatorLayout.
      CoordinatorLayout mainContent = (CoordinatorLayout) rootView;

      // The tabs and toolbar ids come from a different R class than the other views, so the layout
      // must use ids from that resource set for both lookups to succeed.
      id = com.bqecore.R.id.tabs;
      TabLayout tabs = rootView.findViewById(id);
      if (tabs == null) {
        break missingId;
      }

      id = com.bqecore.R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as mainContent.
      return new ExplActivityExpenseLogBinding((CoordinatorLayout) rootView, appbar, container,
          fabExpenseLogActivity, mainContent, tabs, toolbar);
    }
    // The numeric id is turned into a readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
