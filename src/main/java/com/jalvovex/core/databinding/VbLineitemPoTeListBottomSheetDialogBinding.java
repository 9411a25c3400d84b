/*
 * Binds the vb_lineitem_po_te_list_bottom_sheet_dialog layout to final typed fields: a
 * CoordinatorLayout root with a CardView, a ViewPager, a ConstraintLayout and a TabLayout beneath
 * it. inflate builds the tree and passes the root to bind, which resolves the four required ids in
 * order. bind then either returns the binding or throws with the first id that is missing.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.jalvovex.core.R;
import com.google.android.material.tabs.TabLayout;

public final class VbLineitemPoTeListBottomSheetDialogBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CardView bottomSheetPoChoiceDialog;

  /**
   * This is typed as the older ViewPager, so the layout must declare that class under container; a
   * ViewPager2 there would fail the cast in bind.
   */
  @NonNull
  public final ViewPager container;

  @NonNull
  public final ConstraintLayout dashboardContentContainer;

  @NonNull
  public final TabLayout tabs;

  private VbLineitemPoTeListBottomSheetDialogBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CardView bottomSheetPoChoiceDialog, @NonNull ViewPager container,
      @NonNull ConstraintLayout dashboardContentContainer, @NonNull TabLayout tabs) {
    this.rootView = rootView;
    this.bottomSheetPoChoiceDialog = bottomSheetPoChoiceDialog;
    this.container = container;
    this.dashboardContentContainer = dashboardContentContainer;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VbLineitemPoTeListBottomSheetDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VbLineitemPoTeListBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated CoordinatorLayout, not parent, is returned and
    // handed to bind.
    View root = inflater.inflate(R.layout.vb_lineitem_po_te_list_bottom_sheet_dialog, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VbLineitemPoTeListBottomSheetDialogBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      // Each lookup first records its id, so the break below carries the resource of the view just
      // searched for.
      id = R.id.bottomSheetPoChoiceDialog;
      CardView bottomSheetPoChoiceDialog = rootView.findViewById(R.id.bottomSheetPoChoiceDialog);
      if (bottomSheetPoChoiceDialog == null) {
        break missingId;
      }

      id = R.id.container;
      ViewPager container = rootView.findViewById(R.id.container);
      if (container == null) {
        break missingId;
      }

      id = R.id.dashboard_content_container;
      ConstraintLayout dashboardContentContainer = rootView.findViewById(R.id.dashboard_content_container);
      if (dashboardContentContainer == null) {
        break missingId;
      }

      // tabs resolves through com.bqecore.R, unlike the other ids here, which come from
      // com.jalvovex.core.R.
      id = com.bqecore.R.id.tabs;
      TabLayout tabs = rootView.findViewById(com.bqecore.R.id.tabs);
      if (tabs == null) {
        break missingId;
      }

      // The root is cast here after all four lookups pass, so a non-CoordinatorLayout root throws
      // ClassCastException rather than the missing-view error.
      return new VbLineitemPoTeListBottomSheetDialogBinding((CoordinatorLayout) rootView,
          bottomSheetPoChoiceDialog, container, dashboardContentContainer, tabs);
    }
    // This is reached only via break; the message contains the missing view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
