/*
 * Binds a layout rooted at a CoordinatorLayout to its app bar, ViewPager2, floating action button,
 * tab strip and toolbar. inflate builds the tree and calls bind, which resolves each view by id in
 * order. bind throws a NullPointerException naming the first id it cannot find; otherwise it
 * passes every reference to the private constructor. The root doubles as getRoot's value and the
 * mainContent field.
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

public final class ActivActivityActivityBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ViewPager2 container;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final CoordinatorLayout mainContent;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final Toolbar toolbar;

  private ActivActivityActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull ViewPager2 container, @NonNull FloatingActionButton fab,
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
  public static ActivActivityActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivActivityActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflated root, not parent, is returned; attaching is done
    // below and needs parent to be non-null.
    View root = inflater.inflate(R.layout.activ_activity_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivActivityActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookup order decides which id a failure names: a layout missing both appbar and toolbar
      // reports appbar.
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

      // fab, tabs and toolbar take their ids from com.bqecore.R rather than com.jalvovex.core.R. Those
      // ids must exist in that R class and be the ones this layout actually uses, or bind reports
      // them as missing.
      id = com.bqecore.R.id.fab;
      FloatingActionButton fab = rootView.findViewById(com.bqecore.R.id.fab);
      if (fab == null) {
        break missingId;
      }

      // mainContent is the root itself, cast without a lookup, so a root of another class throws
      // ClassCastException here instead of reporting a missing id.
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

      // Argument order must match the constructor's parameters; every reference has already passed
      // its null check.
      return new ActivActivityActivityBinding((CoordinatorLayout) rootView, appbar, container, fab,
          mainContent, tabs, toolbar);
    }
    // The message carries the resource name, not the numeric id, so ids from either package are
    // reported readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
