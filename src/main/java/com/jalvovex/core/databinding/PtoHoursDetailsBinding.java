/*
 * Binds the pto_hours_details layout, whose root is a BottomSheetLayout. The root is exposed both
 * through getRoot and through the bottomsheet field, and one child FrameLayout is looked up by id.
 * A missing container makes bind throw.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.jalvovex.core.ui.dashboard.custom.BottomSheetLayout;

public final class PtoHoursDetailsBinding implements ViewBinding {
  @NonNull
  private final com.jalvovex.core.ui.dashboard.custom.BottomSheetLayout rootView;

  /**
   * Holds the same object as rootView, because bind casts the root itself rather than searching
   * for a child with this name.
   */
  @NonNull
  public final com.jalvovex.core.ui.dashboard.custom.BottomSheetLayout bottomsheet;

  @NonNull
  public final FrameLayout dashboardContentContainer;

  private PtoHoursDetailsBinding(
      @NonNull com.jalvovex.core.ui.dashboard.custom.BottomSheetLayout rootView,
      @NonNull com.jalvovex.core.ui.dashboard.custom.BottomSheetLayout bottomsheet,
      @NonNull FrameLayout dashboardContentContainer) {
    this.rootView = rootView;
    this.bottomsheet = bottomsheet;
    this.dashboardContentContainer = dashboardContentContainer;
  }

  @Override
  @NonNull
  public com.jalvovex.core.ui.dashboard.custom.BottomSheetLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PtoHoursDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PtoHoursDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and attached only by the explicit addView; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.pto_hours_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PtoHoursDetailsBinding bind(@NonNull View rootView) {
    // The root view itself is the bottom sheet; only the content container is looked up.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a BottomSheetLayout fails
      // immediately with ClassCastException, before the missing-view check.
      com.jalvovex.core.ui.dashboard.custom.BottomSheetLayout bottomsheet = (com.jalvovex.core.ui.dashboard.custom.BottomSheetLayout) rootView;

      id = R.id.dashboard_content_container;
      FrameLayout dashboardContentContainer = rootView.findViewById(id);
      if (dashboardContentContainer == null) {
        break missingId;
      }

      return new PtoHoursDetailsBinding((com.jalvovex.core.ui.dashboard.custom.BottomSheetLayout) rootView, bottomsheet,
          dashboardContentContainer);
    }
    // Only the container lookup can break out of the block, so id is always
    // R.id.dashboard_content_container when this line runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
