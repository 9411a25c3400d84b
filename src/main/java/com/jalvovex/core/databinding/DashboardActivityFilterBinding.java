/*
 * Binds a filter screen made of an app bar, a toolbar and a FrameLayout container, all under a
 * CoordinatorLayout root. The inflate overloads feed bind, which looks up three children by id and
 * throws on the first one missing. mainContent is not looked up: it is the root itself, so
 * mainContent and getRoot return the same object. The toolbar's id comes from com.bqecore.R rather
 * than this module's R.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public final class DashboardActivityFilterBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final FrameLayout dashBoardFilterContainer;

  /**
   * Holds the same object as rootView, because bind assigns the root to both.
   */
  @NonNull
  public final CoordinatorLayout mainContent;

  @NonNull
  public final MaterialToolbar toolbar;

  private DashboardActivityFilterBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull FrameLayout dashBoardFilterContainer,
      @NonNull CoordinatorLayout mainContent, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.dashBoardFilterContainer = dashBoardFilterContainer;
    this.mainContent = mainContent;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardActivityFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardActivityFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the layout root is returned; attaching is done below only on request.
    View root = inflater.inflate(R.layout.dashboard_activity_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardActivityFilterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in order appbar, container, toolbar, and the first null one is the one reported.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.dashBoardFilterContainer;
      FrameLayout dashBoardFilterContainer = rootView.findViewById(id);
      if (dashBoardFilterContainer == null) {
        break missingId;
      }

      // No lookup or null check is done here. If the root is not a CoordinatorLayout, this cast
      // fails with ClassCastException before the toolbar is looked up.
      CoordinatorLayout mainContent = (CoordinatorLayout) rootView;

      // Uses the toolbar id from com.bqecore.R. A missing toolbar still reaches the error code
      // with this id.
      id = com.bqecore.R.id.toolbar;
      MaterialToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new DashboardActivityFilterBinding((CoordinatorLayout) rootView, appbar,
          dashBoardFilterContainer, mainContent, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
