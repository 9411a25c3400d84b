/*
 * Holds typed references to seven child views inside the LinearLayout root of the list_sheet_view
 * layout. Callers get an instance from inflate, which creates the view tree and forwards its root
 * to bind, or call bind directly for a tree inflated elsewhere. bind resolves the children in
 * declaration order and stops with a NullPointerException naming the first ID it cannot find. A
 * binding that is returned therefore has every field set.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;

public final class ListSheetViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView dashboardManageRecyclerView;

  @NonNull
  public final SwitchMaterial dashboardPublicSwitch;

  @NonNull
  public final ProgressBar progressDashboardAccess;

  @NonNull
  public final MaterialTextView textViewAddNewDashboard;

  @NonNull
  public final MaterialTextView textViewCustomiseDashboard;

  @NonNull
  public final MaterialTextView textviewAddDashboardElement;

  @NonNull
  public final LinearLayout viewGroupInUseDashboard;

  private ListSheetViewBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView dashboardManageRecyclerView,
      @NonNull SwitchMaterial dashboardPublicSwitch, @NonNull ProgressBar progressDashboardAccess,
      @NonNull MaterialTextView textViewAddNewDashboard,
      @NonNull MaterialTextView textViewCustomiseDashboard,
      @NonNull MaterialTextView textviewAddDashboardElement,
      @NonNull LinearLayout viewGroupInUseDashboard) {
    this.rootView = rootView;
    this.dashboardManageRecyclerView = dashboardManageRecyclerView;
    this.dashboardPublicSwitch = dashboardPublicSwitch;
    this.progressDashboardAccess = progressDashboardAccess;
    this.textViewAddNewDashboard = textViewAddNewDashboard;
    this.textViewCustomiseDashboard = textViewCustomiseDashboard;
    this.textviewAddDashboardElement = textviewAddDashboardElement;
    this.viewGroupInUseDashboard = viewGroupInUseDashboard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListSheetViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is false, the returned root has layout parameters taken from parent (if
   * one is given) but is not yet added to it, so the caller must add it. Passing true requires a
   * non-null parent.
   */
  @NonNull
  public static ListSheetViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_sheet_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout, but this is checked only by the cast at the end. A root of
   * another type that has all seven IDs passes every lookup and then throws ClassCastException.
   */
  @NonNull
  public static ListSheetViewBinding bind(@NonNull View rootView) {
    int id;
    // Each step records the ID before looking it up. A null result breaks out of the labelled
    // block with that ID still in id and skips the remaining lookups.
    missingId: {
      id = R.id.dashboardManageRecyclerView;
      RecyclerView dashboardManageRecyclerView = rootView.findViewById(id);
      if (dashboardManageRecyclerView == null) {
        break missingId;
      }

      id = R.id.dashboardPublicSwitch;
      SwitchMaterial dashboardPublicSwitch = rootView.findViewById(id);
      if (dashboardPublicSwitch == null) {
        break missingId;
      }

      id = R.id.progressDashboardAccess;
      ProgressBar progressDashboardAccess = rootView.findViewById(id);
      if (progressDashboardAccess == null) {
        break missingId;
      }

      id = R.id.textViewAddNewDashboard;
      MaterialTextView textViewAddNewDashboard = rootView.findViewById(id);
      if (textViewAddNewDashboard == null) {
        break missingId;
      }

      id = R.id.textViewCustomiseDashboard;
      MaterialTextView textViewCustomiseDashboard = rootView.findViewById(id);
      if (textViewCustomiseDashboard == null) {
        break missingId;
      }

      id = R.id.textviewAddDashboardElement;
      MaterialTextView textviewAddDashboardElement = rootView.findViewById(id);
      if (textviewAddDashboardElement == null) {
        break missingId;
      }

      id = R.id.viewGroupInUseDashboard;
      LinearLayout viewGroupInUseDashboard = rootView.findViewById(id);
      if (viewGroupInUseDashboard == null) {
        break missingId;
      }

      return new ListSheetViewBinding((LinearLayout) rootView, dashboardManageRecyclerView,
          dashboardPublicSwitch, progressDashboardAccess, textViewAddNewDashboard,
          textViewCustomiseDashboard, textviewAddDashboardElement, viewGroupInUseDashboard);
    }
    // This is reached only through a break, so id is the ID of the first missing view, and
    // getResourceName renders it as its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
