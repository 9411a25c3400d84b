/*
 * Binds the pto_pto_activity layout, whose CoordinatorLayout root holds an app bar, a ViewPager2
 * container, a floating action button, tabs and a toolbar. Inflation and manual wrapping both go
 * through bind, which fails fast on the first missing child, so no field is null on a built
 * instance. The fab, tabs and toolbar ids come from com.bqecore.R, while appbar and container come
 * from this module's R.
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

public final class PtoPtoActivityBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ViewPager2 container;

  @NonNull
  public final FloatingActionButton fab;

  /**
   * Same object as rootView; the root itself is also exposed under this name.
   */
  @NonNull
  public final CoordinatorLayout mainContent;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final Toolbar toolbar;

  private PtoPtoActivityBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull ViewPager2 container, @NonNull FloatingActionButton fab,
      @NonNull CoordinatorLayout mainContent, @NonNull TabLayout tabs, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.container = container;
    this.fab = fab;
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
  public static PtoPtoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PtoPtoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the returned view is the layout root. Attaching, when asked for,
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.pto_pto_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PtoPtoActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = rootView.findViewById(R.id.appbar);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.container;
      ViewPager2 container = rootView.findViewById(R.id.container);
      if (container == null) {
        break missingId;
      }

      // id is assigned from the same R class used in the lookup, so the exception names the view
      // that was actually searched for.
      id = com.bqecore.R.id.fab;
      FloatingActionButton fab = rootView.findViewById(com.bqecore.R.id.fab);
      if (fab == null) {
        break missingId;
      }

      // This cast comes after the appbar, container and fab checks. If one of those is missing,
      // that is reported before a root of the wrong type can raise ClassCastException.
      CoordinatorLayout mainContent = (CoordinatorLayout) rootView;

      id = com.bqecore.R.id.tabs;
      TabLayout tabs = rootView.findViewById(com.bqecore.R.id.tabs);
      if (tabs == null) {
        break missingId;
      }

      id = com.bqecore.R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(com.bqecore.R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      return new PtoPtoActivityBinding((CoordinatorLayout) rootView, appbar, container, fab,
          mainContent, tabs, toolbar);
    }
    // getResourceName resolves through the root's Resources, so an id from either R class becomes
    // a readable package:id/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
