/*
 * Binds the client_row_item_client_selection_list layout to typed fields: a ConstraintLayout root,
 * one ShapeableImageView held as emplsetextview, and two text views. Every inflate path ends in
 * bind, the only place an instance is created, so no field is ever null.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public final class ClientRowItemClientSelectionListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView emplsetextview;

  @NonNull
  public final MaterialTextView textViewClientSelectionListItemCompany;

  @NonNull
  public final MaterialTextView textViewClientSelectionListItemID;

  private ClientRowItemClientSelectionListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView emplsetextview,
      @NonNull MaterialTextView textViewClientSelectionListItemCompany,
      @NonNull MaterialTextView textViewClientSelectionListItemID) {
    this.rootView = rootView;
    this.emplsetextview = emplsetextview;
    this.textViewClientSelectionListItemCompany = textViewClientSelectionListItemCompany;
    this.textViewClientSelectionListItemID = textViewClientSelectionListItemID;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClientRowItemClientSelectionListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClientRowItemClientSelectionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the layout root that bind expects, not the parent.
    View root = inflater.inflate(R.layout.client_row_item_client_selection_list, parent, false);
    // A non-null parent is required when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClientRowItemClientSelectionListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before searching, and the first null result breaks out of
    // the block, leaving id on that view. If emplsetextview is present but the company text view
    // is not, id is R.id.textViewClientSelectionListItemCompany and the lookup of
    // textViewClientSelectionListItemID never runs.
    missingId: {
      id = R.id.emplsetextview;
      ShapeableImageView emplsetextview = rootView.findViewById(id);
      if (emplsetextview == null) {
        break missingId;
      }

      id = R.id.textViewClientSelectionListItemCompany;
      MaterialTextView textViewClientSelectionListItemCompany = rootView.findViewById(id);
      if (textViewClientSelectionListItemCompany == null) {
        break missingId;
      }

      id = R.id.textViewClientSelectionListItemID;
      MaterialTextView textViewClientSelectionListItemID = rootView.findViewById(id);
      if (textViewClientSelectionListItemID == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is not a ConstraintLayout.
      return new ClientRowItemClientSelectionListBinding((ConstraintLayout) rootView, emplsetextview,
          textViewClientSelectionListItemCompany, textViewClientSelectionListItemID);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
