/*
 * Binds the manage_response_element_item layout: inflate builds a MaterialCardView tree and passes
 * its root to bind, which looks up four children by ID and stores them in final fields. Any absent
 * child ends bind with a NullPointerException naming that child's resource, so a binding that is
 * returned has no null field.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public final class ManageResponseElementItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Here the drag-item ID must resolve to a ShapeableImageView, while the remove-item ID needs
   * only an ImageView. A view that cannot be assigned to the field's type triggers
   * ClassCastException in bind.
   */
  @NonNull
  public final ShapeableImageView imageViewManageDashBoardDragItem;

  @NonNull
  public final ImageView imageViewManageDashBoardRemoveItem;

  @NonNull
  public final MaterialTextView textViewAddDashboardDescription;

  @NonNull
  public final MaterialTextView textViewAddDashboardElementWidget;

  private ManageResponseElementItemBinding(@NonNull MaterialCardView rootView,
      @NonNull ShapeableImageView imageViewManageDashBoardDragItem,
      @NonNull ImageView imageViewManageDashBoardRemoveItem,
      @NonNull MaterialTextView textViewAddDashboardDescription,
      @NonNull MaterialTextView textViewAddDashboardElementWidget) {
    this.rootView = rootView;
    this.imageViewManageDashBoardDragItem = imageViewManageDashBoardDragItem;
    this.imageViewManageDashBoardRemoveItem = imageViewManageDashBoardRemoveItem;
    this.textViewAddDashboardDescription = textViewAddDashboardDescription;
    this.textViewAddDashboardElementWidget = textViewAddDashboardElementWidget;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ManageResponseElementItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent decides only whether the root is added to parent after inflation. The inflater
   * always receives false, so the root gets layout parameters from parent without being attached
   * twice.
   */
  @NonNull
  public static ManageResponseElementItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.manage_response_element_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManageResponseElementItemBinding bind(@NonNull View rootView) {
    int id;
    // The checks run in this order: drag item, remove item, description, then widget text. The
    // first null breaks out with id pointing at that view's ID.
    missingId: {
      id = R.id.imageViewManageDashBoardDragItem;
      ShapeableImageView imageViewManageDashBoardDragItem = rootView.findViewById(id);
      if (imageViewManageDashBoardDragItem == null) {
        break missingId;
      }

      id = R.id.imageViewManageDashBoardRemoveItem;
      ImageView imageViewManageDashBoardRemoveItem = rootView.findViewById(id);
      if (imageViewManageDashBoardRemoveItem == null) {
        break missingId;
      }

      id = R.id.textViewAddDashboardDescription;
      MaterialTextView textViewAddDashboardDescription = rootView.findViewById(id);
      if (textViewAddDashboardDescription == null) {
        break missingId;
      }

      id = R.id.textViewAddDashboardElementWidget;
      MaterialTextView textViewAddDashboardElementWidget = rootView.findViewById(id);
      if (textViewAddDashboardElementWidget == null) {
        break missingId;
      }

      // rootView is cast after the lookups, so a root of an incompatible type shows up as
      // ClassCastException only once every child has been found.
      return new ManageResponseElementItemBinding((MaterialCardView) rootView,
          imageViewManageDashBoardDragItem, imageViewManageDashBoardRemoveItem,
          textViewAddDashboardDescription, textViewAddDashboardElementWidget);
    }
    // getResourceName expands the numeric id into its full resource name before it is appended to
    // the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
