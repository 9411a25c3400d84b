/*
 * Binds one contact row of the contact_picker_view_row_item_contact layout: a ConstraintLayout
 * root holding an image and three text views. inflate passes the inflated row to bind, which finds
 * each child by ID and throws an error naming the first absent one. When every child is found,
 * bind wraps them through the private constructor. An adapter can keep the returned instance with
 * the row view and reuse its fields instead of searching the tree again for each item.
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

public final class ContactPickerViewRowItemContactBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind's cast requires the layout root to stay a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as ShapeableImageView, so its shape appearance can be changed from code without a cast.
   */
  @NonNull
  public final ShapeableImageView shapeableImageView2;

  @NonNull
  public final MaterialTextView textViewContactListItemFirstName;

  @NonNull
  public final MaterialTextView textViewContactListItemLastName;

  @NonNull
  public final MaterialTextView textViewEmployeeListItemDotSep;

  /**
   * Private and only stores references, so every field holds a view that bind actually found.
   */
  private ContactPickerViewRowItemContactBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView shapeableImageView2,
      @NonNull MaterialTextView textViewContactListItemFirstName,
      @NonNull MaterialTextView textViewContactListItemLastName,
      @NonNull MaterialTextView textViewEmployeeListItemDotSep) {
    this.rootView = rootView;
    this.shapeableImageView2 = shapeableImageView2;
    this.textViewContactListItemFirstName = textViewContactListItemFirstName;
    this.textViewContactListItemLastName = textViewContactListItemLastName;
    this.textViewEmployeeListItemDotSep = textViewEmployeeListItemDotSep;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a row with no parent. For list rows, the three-argument form with attachToParent false
   * lets the row take the list's layout params while the list adds the row itself.
   */
  @NonNull
  public static ContactPickerViewRowItemContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactPickerViewRowItemContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets the parent shape the row's layout params; attaching below
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.contact_picker_view_row_item_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactPickerViewRowItemContactBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // A break leaves the block with id still naming the failed lookup. For example, if the
    // last-name view is missing, id equals R.id.textViewContactListItemLastName at the throw.
    missingId: {
      id = R.id.shapeableImageView2;
      ShapeableImageView shapeableImageView2 = rootView.findViewById(id);
      if (shapeableImageView2 == null) {
        break missingId;
      }

      id = R.id.textViewContactListItemFirstName;
      MaterialTextView textViewContactListItemFirstName = rootView.findViewById(id);
      if (textViewContactListItemFirstName == null) {
        break missingId;
      }

      id = R.id.textViewContactListItemLastName;
      MaterialTextView textViewContactListItemLastName = rootView.findViewById(id);
      if (textViewContactListItemLastName == null) {
        break missingId;
      }

      id = R.id.textViewEmployeeListItemDotSep;
      MaterialTextView textViewEmployeeListItemDotSep = rootView.findViewById(id);
      if (textViewEmployeeListItemDotSep == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the row root is not a ConstraintLayout.
      return new ContactPickerViewRowItemContactBinding((ConstraintLayout) rootView,
          shapeableImageView2, textViewContactListItemFirstName, textViewContactListItemLastName,
          textViewEmployeeListItemDotSep);
    }
    // getResourceName gives the readable package:id/name form of the failed ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
