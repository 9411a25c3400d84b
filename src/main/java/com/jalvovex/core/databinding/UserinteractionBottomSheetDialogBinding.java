package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.card.MaterialCardView;

/**
 * A view binding class that provides direct access to the userinteraction_bottom_sheet_dialog layout and its views.
 */
public final class UserinteractionBottomSheetDialogBinding implements ViewBinding {
  /**
   * The root view of the userinteraction_bottom_sheet_dialog layout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The {@code cardViewBottomSheetUserInteraction} view.
   */
  @NonNull
  public final MaterialCardView cardViewBottomSheetUserInteraction;

  /**
   * Holds the coordinator root and the card that bind has already found.
   */
  private UserinteractionBottomSheetDialogBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialCardView cardViewBottomSheetUserInteraction) {
    this.rootView = rootView;
    this.cardViewBottomSheetUserInteraction = cardViewBottomSheetUserInteraction;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new view hierarchy from the specified layout resource.
   */
  @NonNull
  public static UserinteractionBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new view hierarchy from the specified layout resource.
   */
  @NonNull
  public static UserinteractionBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached, because attaching during inflate would return the
    // parent rather than the coordinator root.
    View root = inflater.inflate(R.layout.userinteraction_bottom_sheet_dialog, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the views of the given root {@link View}.
   */
  @NonNull
  public static UserinteractionBottomSheetDialogBinding bind(@NonNull View rootView) {
    // Only one view is required, so a failure always names the card's id.
    int id;
    missingId: {
      id = R.id.cardViewBottomSheetUserInteraction;
      // A view with this id that is not a MaterialCardView throws ClassCastException here instead
      // of the missing-view error.
      MaterialCardView cardViewBottomSheetUserInteraction = rootView.findViewById(id);
      if (cardViewBottomSheetUserInteraction == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a CoordinatorLayout.
      return new UserinteractionBottomSheetDialogBinding((CoordinatorLayout) rootView,
          cardViewBottomSheetUserInteraction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
