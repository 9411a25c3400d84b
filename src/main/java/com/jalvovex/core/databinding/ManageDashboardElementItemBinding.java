/*
 * Wraps the manage_dashboard_element_item layout, whose MaterialCardView root holds four child
 * views that are exposed as final fields. inflate creates the tree and calls bind. bind finds the
 * four children by ID, throws NullPointerException with the resource name of the first one
 * missing, and finally casts the root to MaterialCardView.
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

public final class ManageDashboardElementItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * This field is declared as ShapeableImageView, so the view with this ID must be that class or a
   * subclass. The generic result of findViewById is cast to it at the assignment in bind.
   */
  @NonNull
  public final ShapeableImageView imageViewLeftAddDashboardElement;

  @NonNull
  public final ImageView imageViewManageDashBoardDragItem;

  @NonNull
  public final ImageView imageViewManageDashBoardRemoveItem;

  @NonNull
  public final MaterialTextView textViewAddDashboardElementWidget;

  private ManageDashboardElementItemBinding(@NonNull MaterialCardView rootView,
      @NonNull ShapeableImageView imageViewLeftAddDashboardElement,
      @NonNull ImageView imageViewManageDashBoardDragItem,
      @NonNull ImageView imageViewManageDashBoardRemoveItem,
      @NonNull MaterialTextView textViewAddDashboardElementWidget) {
    this.rootView = rootView;
    this.imageViewLeftAddDashboardElement = imageViewLeftAddDashboardElement;
    this.imageViewManageDashBoardDragItem = imageViewManageDashBoardDragItem;
    this.imageViewManageDashBoardRemoveItem = imageViewManageDashBoardRemoveItem;
    this.textViewAddDashboardElementWidget = textViewAddDashboardElementWidget;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ManageDashboardElementItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout parameters during inflation. The root is attached by addView
   * afterwards, and only when attachToParent is true, so parent may be null only when that flag is
   * false.
   */
  @NonNull
  public static ManageDashboardElementItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.manage_dashboard_element_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManageDashboardElementItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from imageViewLeftAddDashboardElement to textViewAddDashboardElementWidget. id
    // is set before each one, so a break here leaves the failing ID for the message below.
    missingId: {
      id = R.id.imageViewLeftAddDashboardElement;
      ShapeableImageView imageViewLeftAddDashboardElement = rootView.findViewById(id);
      if (imageViewLeftAddDashboardElement == null) {
        break missingId;
      }

      id = R.id.imageViewManageDashBoardDragItem;
      ImageView imageViewManageDashBoardDragItem = rootView.findViewById(id);
      if (imageViewManageDashBoardDragItem == null) {
        break missingId;
      }

      id = R.id.imageViewManageDashBoardRemoveItem;
      ImageView imageViewManageDashBoardRemoveItem = rootView.findViewById(id);
      if (imageViewManageDashBoardRemoveItem == null) {
        break missingId;
      }

      id = R.id.textViewAddDashboardElementWidget;
      MaterialTextView textViewAddDashboardElementWidget = rootView.findViewById(id);
      if (textViewAddDashboardElementWidget == null) {
        break missingId;
      }

      // The root is cast only here, after all four lookups succeed. A root that is not a
      // MaterialCardView therefore throws ClassCastException rather than the missing-view error.
      return new ManageDashboardElementItemBinding((MaterialCardView) rootView,
          imageViewLeftAddDashboardElement, imageViewManageDashBoardDragItem,
          imageViewManageDashBoardRemoveItem, textViewAddDashboardElementWidget);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
