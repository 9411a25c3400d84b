/*
 * Binds the dash_content_dash_board layout, whose root is itself a BottomSheetLayout holding the
 * update buttons, the update card, a content container and a LinearLayout. bind casts the root to
 * the bottom sheet before any lookup, then finds the five children by ID. It passes the root twice
 * to the constructor, so getRoot() and bottomsheet return the same object.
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
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.jalvovex.core.ui.dashboard.custom.BottomSheetLayout;
import com.google.android.material.card.MaterialCardView;

public final class DashContentDashBoardBinding implements ViewBinding {
  @NonNull
  private final BottomSheetLayout rootView;

  @NonNull
  public final BottomSheetLayout bottomsheet;

  @NonNull
  public final ImageView btnCancelUpdate;

  @NonNull
  public final ImageView btnUpdateApp;

  @NonNull
  public final MaterialCardView cardUpdateApp;

  @NonNull
  public final FrameLayout dashboardContentContainer;

  @NonNull
  public final LinearLayout vgDashboard;

  private DashContentDashBoardBinding(@NonNull BottomSheetLayout rootView,
      @NonNull BottomSheetLayout bottomsheet, @NonNull ImageView btnCancelUpdate,
      @NonNull ImageView btnUpdateApp, @NonNull MaterialCardView cardUpdateApp,
      @NonNull FrameLayout dashboardContentContainer, @NonNull LinearLayout vgDashboard) {
    this.rootView = rootView;
    this.bottomsheet = bottomsheet;
    this.btnCancelUpdate = btnCancelUpdate;
    this.btnUpdateApp = btnUpdateApp;
    this.cardUpdateApp = cardUpdateApp;
    this.dashboardContentContainer = dashboardContentContainer;
    this.vgDashboard = vgDashboard;
  }

  @Override
  @NonNull
  public BottomSheetLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashContentDashBoardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashContentDashBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params at inflation. addView below attaches when asked and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dash_content_dash_board, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashContentDashBoardBinding bind(@NonNull View rootView) {
    int id;
    // The root cast runs before id is first assigned, so a root that is not a BottomSheetLayout
    // throws ClassCastException instead of a missing-view error. Java accepts reading id after the
    // block because every break follows an assignment to it.
    missingId: {
      // The root view itself is the bottom sheet.
      BottomSheetLayout bottomsheet = (BottomSheetLayout) rootView;

      // From here each lookup sets id first, so a break names the first missing child, checked in
      // field order.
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

      // This uses the same dashboard_content_container ID as DashAppBarDashBoardBinding, with
      // underscores unlike the field name.
      id = R.id.dashboard_content_container;
      FrameLayout dashboardContentContainer = (FrameLayout) rootView.findViewById(id);
      if (dashboardContentContainer == null) {
        break missingId;
      }

      id = R.id.vgDashboard;
      LinearLayout vgDashboard = (LinearLayout) rootView.findViewById(id);
      if (vgDashboard == null) {
        break missingId;
      }

      return new DashContentDashBoardBinding(bottomsheet, bottomsheet, btnCancelUpdate,
          btnUpdateApp, cardUpdateApp, dashboardContentContainer, vgDashboard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
