/*
 * Gives typed access to the payment screen layout: an app bar, a toolbar and tabs, a view pager, a
 * floating action button, and the coordinator root, also exposed as mainContent. The inflate
 * overloads build the tree and pass its root to bind. bind runs its lookups in a fixed order and
 * throws naming the first id it cannot find; only a complete set reaches the constructor.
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
import androidx.viewpager.widget.ViewPager;

import com.jalvovex.core.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

public final class PaymentActivityPaymentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ViewPager container;

  @NonNull
  public final FloatingActionButton fab;

  /**
   * Same object as rootView; bind assigns both from one cast of the root.
   */
  @NonNull
  public final CoordinatorLayout mainContent;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final Toolbar toolbar;

  private PaymentActivityPaymentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull ViewPager container, @NonNull FloatingActionButton fab,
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
  public static PaymentActivityPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentActivityPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false returns the coordinator root for bind; addView needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.payment_activity_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentActivityPaymentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each search so that a break leaves it naming the view just looked for.
      id = R.id.appbar;
      AppBarLayout appbar = rootView.findViewById(R.id.appbar);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.container;
      ViewPager container = rootView.findViewById(R.id.container);
      if (container == null) {
        break missingId;
      }

      // The fab, tabs and toolbar ids come from com.bqecore.R, while appbar and container come
      // from com.jalvovex.core.R.
      id = com.bqecore.R.id.fab;
      FloatingActionButton fab = rootView.findViewById(com.bqecore.R.id.fab);
      if (fab == null) {
        break missingId;
      }

      // This cast sits between two lookups but does no search and leaves id at the fab id. A root
      // that is not a CoordinatorLayout throws ClassCastException here, after appbar, container
      // and fab were found.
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

      return new PaymentActivityPaymentBinding((CoordinatorLayout) rootView, appbar, container, fab,
          mainContent, tabs, toolbar);
    }
    // If only toolbar is missing, id holds com.bqecore.R.id.toolbar and its resource name ends the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
