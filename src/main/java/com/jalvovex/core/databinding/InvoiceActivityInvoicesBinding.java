/*
 * Binds the invoice list screen, a CoordinatorLayout holding an app bar, tabs, a toolbar, a
 * ViewPager2 and a floating action button. bind resolves five children by id in declaration order
 * and stops at the first missing one, throwing NullPointerException with its resource name.
 * mainContent is the root itself rather than a child. This class only stores references and does
 * not connect the tabs to the pager.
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

public final class InvoiceActivityInvoicesBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ViewPager2 container;

  @NonNull
  public final FloatingActionButton fab;

  /**
   * Same object as rootView, held under a second name for the root.
   */
  @NonNull
  public final CoordinatorLayout mainContent;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final Toolbar toolbar;

  private InvoiceActivityInvoicesBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull ViewPager2 container,
      @NonNull FloatingActionButton fab, @NonNull CoordinatorLayout mainContent,
      @NonNull TabLayout tabs, @NonNull Toolbar toolbar) {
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
  public static InvoiceActivityInvoicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvoiceActivityInvoicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns this layout's root instead of parent.
    View root = inflater.inflate(R.layout.invoice_activity_invoices, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvoiceActivityInvoicesBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // Each lookup sets id first. If appbar exists but container does not, the block breaks with id
    // equal to the container id, and fab, tabs and toolbar are never searched.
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

      id = com.bqecore.R.id.fab;
      FloatingActionButton fab = rootView.findViewById(com.bqecore.R.id.fab);
      if (fab == null) {
        break missingId;
      }

      // This step does no lookup and does not change id. A root of another type throws
      // ClassCastException here, before tabs is checked.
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

      return new InvoiceActivityInvoicesBinding((CoordinatorLayout) rootView, appbar, container, fab,
          mainContent, tabs, toolbar);
    }
    // Turns the stored int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
