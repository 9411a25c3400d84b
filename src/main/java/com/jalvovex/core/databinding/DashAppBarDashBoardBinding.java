/*
 * Binds the dash_app_bar_dash_board layout: a CoordinatorLayout root with nine required children.
 * These include a bottom sheet, two update buttons and an update card, a toolbar icon, a content
 * container, a toolbar and a LinearLayout. The inflate overloads create the root and hand it to
 * bind, which checks each child by ID in field order and builds the binding only when all nine are
 * found. One ID comes from a second R class, so this binding depends on resources from two
 * packages.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.jalvovex.core.ui.dashboard.custom.BottomSheetLayout;
import com.google.android.material.card.MaterialCardView;

public final class DashAppBarDashBoardBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final BottomSheetLayout bottomsheet;

  @NonNull
  public final ImageView btnCancelUpdate;

  @NonNull
  public final ImageView btnUpdateApp;

  @NonNull
  public final MaterialCardView cardUpdateApp;

  @NonNull
  public final ImageView dashToolBarIcon;

  @NonNull
  public final FrameLayout dashboardContentContainer;

  @NonNull
  public final ImageView imageViewDashboardBottomsheetUp;

  /**
   * The type is androidx.appcompat.widget.Toolbar, not the platform android.widget.Toolbar.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout vgDashboard;

  private DashAppBarDashBoardBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BottomSheetLayout bottomsheet, @NonNull ImageView btnCancelUpdate,
      @NonNull ImageView btnUpdateApp, @NonNull MaterialCardView cardUpdateApp,
      @NonNull ImageView dashToolBarIcon, @NonNull FrameLayout dashboardContentContainer,
      @NonNull ImageView imageViewDashboardBottomsheetUp, @NonNull Toolbar toolbar,
      @NonNull LinearLayout vgDashboard) {
    this.rootView = rootView;
    this.bottomsheet = bottomsheet;
    this.btnCancelUpdate = btnCancelUpdate;
    this.btnUpdateApp = btnUpdateApp;
    this.cardUpdateApp = cardUpdateApp;
    this.dashToolBarIcon = dashToolBarIcon;
    this.dashboardContentContainer = dashboardContentContainer;
    this.imageViewDashboardBottomsheetUp = imageViewDashboardBottomsheetUp;
    this.toolbar = toolbar;
    this.vgDashboard = vgDashboard;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashAppBarDashBoardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashAppBarDashBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, so the parent only provides layout params. addView below attaches, and
    // it requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dash_app_bar_dash_board, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashAppBarDashBoardBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every lookup, so a break names the first of the nine views not found.
    // Views after that one are not searched.
    missingId: {
      id = R.id.bottomsheet;
      BottomSheetLayout bottomsheet = (BottomSheetLayout) rootView.findViewById(id);
      if (bottomsheet == null) {
        break missingId;
      }

      id = R.id.btnCancelUpdate;
      ImageView btnCancelUpdate = (ImageView) rootView.findViewById(id);
      if (btnCancelUpdate == null) {
        break missingId;
      }

      id = R.id.btnUpdateApp;
      ImageView btnUpdateApp = (ImageView) rootView.findViewById(id);
      if (btnUpdateApp == null) {
        break missingId;
      }

      id = R.id.cardUpdateApp;
      MaterialCardView cardUpdateApp = (MaterialCardView) rootView.findViewById(id);
      if (cardUpdateApp == null) {
        break missingId;
      }

      id = R.id.dashToolBarIcon;
      ImageView dashToolBarIcon = (ImageView) rootView.findViewById(id);
      if (dashToolBarIcon == null) {
        break missingId;
      }

      // The resource ID is dashboard_content_container, with underscores, unlike the camel-case
      // field name.
      id = R.id.dashboard_content_container;
      FrameLayout dashboardContentContainer = (FrameLayout) rootView.findViewById(id);
      if (dashboardContentContainer == null) {
        break missingId;
      }

      id = R.id.imageViewDashboardBottomsheetUp;
      ImageView imageViewDashboardBottomsheetUp = (ImageView) rootView.findViewById(id);
      if (imageViewDashboardBottomsheetUp == null) {
        break missingId;
      }

      // This ID comes from com.bqecore.R, not com.jalvovex.core.R like the others. Renaming or removing
      // the toolbar ID there breaks this lookup.
      id = com.bqecore.R.id.toolbar;
      // The cast fails with ClassCastException if the view with this ID is not an
      // androidx.appcompat Toolbar.
      Toolbar toolbar = (Toolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.vgDashboard;
      LinearLayout vgDashboard = (LinearLayout) rootView.findViewById(id);
      if (vgDashboard == null) {
        break missingId;
      }

      // The root is cast only after all nine lookups succeed. A root that is not a
      // CoordinatorLayout therefore shows up as ClassCastException rather than a missing-view
      // error.
      return new DashAppBarDashBoardBinding((CoordinatorLayout) rootView, bottomsheet,
          btnCancelUpdate, btnUpdateApp, cardUpdateApp, dashToolBarIcon, dashboardContentContainer,
          imageViewDashboardBottomsheetUp, toolbar, vgDashboard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
