/*
 * Binds the reviewer_bottom_sheet layout: a CoordinatorLayout root holding a MaterialCardView and
 * a RecyclerView. inflate inflates detached, optionally adds the view to the parent, and calls
 * bind. bind finds the card and then the list by id and throws NullPointerException naming the
 * first one missing.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.card.MaterialCardView;

public final class ReviewerBottomSheetBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialCardView bottomSheet;

  @NonNull
  public final RecyclerView workflowItemsRecyclerView;

  private ReviewerBottomSheetBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialCardView bottomSheet,
      @NonNull RecyclerView workflowItemsRecyclerView) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.workflowItemsRecyclerView = workflowItemsRecyclerView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewerBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReviewerBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned root as this layout's own. Attaching
    // afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.reviewer_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewerBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The resource id is bottom_sheet while the field is bottomSheet. A renamed id in the layout
      // must be matched on this line; the field name does not need to change.
      id = R.id.bottom_sheet;
      MaterialCardView bottomSheet = (MaterialCardView) rootView.findViewById(id);
      if (bottomSheet == null) {
        break missingId;
      }

      // The list is looked up only after the card is found, so a layout missing both reports the
      // card.
      id = R.id.workflow_items_recyclerView;
      RecyclerView workflowItemsRecyclerView = (RecyclerView) rootView.findViewById(id);
      if (workflowItemsRecyclerView == null) {
        break missingId;
      }

      // The root cast comes last. A root of another type throws ClassCastException here even
      // though both children were found.
      return new ReviewerBottomSheetBinding((CoordinatorLayout) rootView, bottomSheet,
          workflowItemsRecyclerView);
    }
    // The message uses the resource name of the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
