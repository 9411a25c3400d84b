/*
 * Binds the dashboard manage bottom sheet layout, whose root is a MaterialCardView, to typed
 * fields for its recycler view, four text views and a plain view. Inflation passes the root to
 * bind, which takes the root itself as the sheet and then looks up the other six children one
 * after another. The first one not found aborts with an exception naming its id. Both rootView and
 * dashboardManageBottomSheet end up referring to the same card object.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class DashboardManageBottomSheetBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Always the same card object that getRoot returns, since bind fills both from rootView.
   */
  @NonNull
  public final MaterialCardView dashboardManageBottomSheet;

  @NonNull
  public final RecyclerView dashboardManageRecyclerView;

  @NonNull
  public final MaterialTextView tvDash01;

  @NonNull
  public final MaterialTextView tvDash02;

  @NonNull
  public final MaterialTextView tvDash3;

  @NonNull
  public final MaterialTextView tvDash5;

  @NonNull
  public final View viewDash4;

  private DashboardManageBottomSheetBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView dashboardManageBottomSheet,
      @NonNull RecyclerView dashboardManageRecyclerView, @NonNull MaterialTextView tvDash01,
      @NonNull MaterialTextView tvDash02, @NonNull MaterialTextView tvDash3,
      @NonNull MaterialTextView tvDash5, @NonNull View viewDash4) {
    this.rootView = rootView;
    this.dashboardManageBottomSheet = dashboardManageBottomSheet;
    this.dashboardManageRecyclerView = dashboardManageRecyclerView;
    this.tvDash01 = tvDash01;
    this.tvDash02 = tvDash02;
    this.tvDash3 = tvDash3;
    this.tvDash5 = tvDash5;
    this.viewDash4 = viewDash4;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardManageBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardManageBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation; when attachToParent is true the parent, which must then be
    // non-null, receives the root on the next line.
    View root = inflater.inflate(R.layout.dashboard_manage_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Casts the root to the card first, so a wrong root type fails with ClassCastException before
   * any child lookup; children are then checked in field order.
   */
  @NonNull
  public static DashboardManageBottomSheetBinding bind(@NonNull View rootView) {
    // The root card is itself the bottom sheet view.
    MaterialCardView dashboardManageBottomSheet = (MaterialCardView) rootView;

    int id = R.id.dashboardManageRecyclerView;
    // id tracks the lookup in progress; for example, if tvDash3 is absent, the three earlier
    // lookups succeed and the exception names tvDash3.
    missingId: {
      RecyclerView dashboardManageRecyclerView = rootView.findViewById(id);
      if (dashboardManageRecyclerView == null) {
        break missingId;
      }

      id = R.id.tvDash01;
      MaterialTextView tvDash01 = rootView.findViewById(id);
      if (tvDash01 == null) {
        break missingId;
      }

      id = R.id.tvDash02;
      MaterialTextView tvDash02 = rootView.findViewById(id);
      if (tvDash02 == null) {
        break missingId;
      }

      id = R.id.tvDash3;
      MaterialTextView tvDash3 = rootView.findViewById(id);
      if (tvDash3 == null) {
        break missingId;
      }

      id = R.id.tvDash5;
      MaterialTextView tvDash5 = rootView.findViewById(id);
      if (tvDash5 == null) {
        break missingId;
      }

      id = R.id.viewDash4;
      // viewDash4 is fetched as a plain View, so any view class under this id satisfies the
      // lookup.
      View viewDash4 = rootView.findViewById(id);
      if (viewDash4 == null) {
        break missingId;
      }

      return new DashboardManageBottomSheetBinding((MaterialCardView) rootView,
          dashboardManageBottomSheet, dashboardManageRecyclerView, tvDash01, tvDash02, tvDash3, tvDash5,
          viewDash4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
