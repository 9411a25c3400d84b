/*
 * Binds the vend_activity_vendor layout, whose CoordinatorLayout root serves as both rootView and
 * mainContent, to typed fields for an app bar, a ViewPager2, tabs and a toolbar. inflate builds
 * the tree and passes it to bind, which looks up four ids in order and throws with the first
 * missing one. Otherwise bind returns a binding whose fields are fixed for that tree.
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
import com.google.android.material.tabs.TabLayout;

public final class VendActivityVendorBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * Unlike the ViewPager in the received-item helper binding, this is a ViewPager2, so the
   * layout's container view must be of that class.
   */
  @NonNull
  public final ViewPager2 container;

  @NonNull
  public final CoordinatorLayout mainContent;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final Toolbar toolbar;

  private VendActivityVendorBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull ViewPager2 container,
      @NonNull CoordinatorLayout mainContent, @NonNull TabLayout tabs, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.container = container;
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
  public static VendActivityVendorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VendActivityVendorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so root stays the layout's own root. It is added to parent
    // afterwards only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.vend_activity_vendor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VendActivityVendorBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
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

      // mainContent is the root cast directly, with no id lookup, so it cannot be reported as
      // missing; a wrong root type throws ClassCastException.
      CoordinatorLayout mainContent = (CoordinatorLayout) rootView;

      // tabs and toolbar are looked up by com.bqecore.R ids, while appbar and container use
      // com.jalvovex.core.R, so the layout must declare these two from that resource set.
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

      return new VendActivityVendorBinding((CoordinatorLayout) rootView, appbar, container,
          mainContent, tabs, toolbar);
    }
    // This is reached only via break; id holds the first missing view, and getResourceName
    // converts it to its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
