/*
 * Inflates or wraps the dash_documnet_list_item layout and exposes its FrameLayout root plus one
 * ShapeableImageView and three MaterialTextViews. inflate builds the view tree and delegates to
 * bind, which resolves each child by id in a fixed order. The first lookup that returns null stops
 * the sequence and becomes the error, so a holder is only ever built with all four children
 * present.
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
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public final class DashDocumnetListItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShapeableImageView imageViewDashboardDocumentList;

  @NonNull
  public final MaterialTextView textViewDashBoardDocumentName;

  @NonNull
  public final MaterialTextView tvDocDate;

  @NonNull
  public final MaterialTextView tvDocDesc;

  /**
   * Fields are assigned once here and never reassigned, so a binding always points at the view
   * tree it was bound to.
   */
  private DashDocumnetListItemBinding(@NonNull FrameLayout rootView,
      @NonNull ShapeableImageView imageViewDashboardDocumentList,
      @NonNull MaterialTextView textViewDashBoardDocumentName,
      @NonNull MaterialTextView tvDocDate, @NonNull MaterialTextView tvDocDesc) {
    this.rootView = rootView;
    this.imageViewDashboardDocumentList = imageViewDashboardDocumentList;
    this.textViewDashBoardDocumentName = textViewDashBoardDocumentName;
    this.tvDocDate = tvDocDate;
    this.tvDocDesc = tvDocDesc;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashDocumnetListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached view: with a null parent the root gets no parent-specific layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashDocumnetListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dash_documnet_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashDocumnetListItemBinding bind(@NonNull View rootView) {
    // Records the id of the first missing view for the error message.
    int id;
    // The labelled block lets each failed check jump straight to the error path below; a
    // successful pass returns from inside it, so code after the block runs only on failure.
    missingId: {
      ShapeableImageView imageViewDashboardDocumentList = rootView.findViewById(R.id.imageViewDashboardDocumentList);
      if (imageViewDashboardDocumentList == null) {
        id = R.id.imageViewDashboardDocumentList;
        break missingId;
      }
      MaterialTextView textViewDashBoardDocumentName = rootView.findViewById(R.id.textViewDashBoardDocumentName);
      if (textViewDashBoardDocumentName == null) {
        id = R.id.textViewDashBoardDocumentName;
        break missingId;
      }
      MaterialTextView tvDocDate = rootView.findViewById(R.id.tvDocDate);
      if (tvDocDate == null) {
        id = R.id.tvDocDate;
        break missingId;
      }
      MaterialTextView tvDocDesc = rootView.findViewById(R.id.tvDocDesc);
      if (tvDocDesc == null) {
        id = R.id.tvDocDesc;
        break missingId;
      }
      return new DashDocumnetListItemBinding((FrameLayout) rootView, imageViewDashboardDocumentList,
          textViewDashBoardDocumentName, tvDocDate, tvDocDesc);
    }
    // For example, if only tvDocDate is absent, the first two lookups pass, id becomes
    // R.id.tvDocDate, and the message ends in its full resource name of the form
    // package:id/tvDocDate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
