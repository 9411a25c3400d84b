/*
 * Binds the contact row layout to typed view references. inflate builds the tree from
 * contact_row_item_contact and always finishes in bind, which looks up six child views by ID and
 * stores them with the ConstraintLayout root in one immutable object. bind can also wrap a tree
 * inflated elsewhere. If a required child is absent, bind stops at the first missing ID and throws
 * a NullPointerException naming it, so a returned object has every public field non-null.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ContactRowItemContactBinding implements ViewBinding {
  /**
   * Reachable only through getRoot, which returns the same ConstraintLayout that bind received.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewContactListItemCall;

  @NonNull
  public final ImageView imageViewEmployeeListItemPendingErrorIndicator;

  @NonNull
  public final ImageView imageViewEmployeeListItemPendingIndicator;

  @NonNull
  public final ShapeableImageView shapeableImageView3;

  @NonNull
  public final TextView textViewContactListItemFirstName;

  @NonNull
  public final TextView textViewContactListItemLastName;

  /**
   * Private, so instances come only from bind, after all six lookups have succeeded.
   */
  private ContactRowItemContactBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewContactListItemCall,
      @NonNull ImageView imageViewEmployeeListItemPendingErrorIndicator,
      @NonNull ImageView imageViewEmployeeListItemPendingIndicator,
      @NonNull ShapeableImageView shapeableImageView3,
      @NonNull TextView textViewContactListItemFirstName,
      @NonNull TextView textViewContactListItemLastName) {
    this.rootView = rootView;
    this.imageViewContactListItemCall = imageViewContactListItemCall;
    this.imageViewEmployeeListItemPendingErrorIndicator = imageViewEmployeeListItemPendingErrorIndicator;
    this.imageViewEmployeeListItemPendingIndicator = imageViewEmployeeListItemPendingIndicator;
    this.shapeableImageView3 = shapeableImageView3;
    this.textViewContactListItemFirstName = textViewContactListItemFirstName;
    this.textViewContactListItemLastName = textViewContactListItemLastName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactRowItemContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is returned unattached and gets no layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactRowItemContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater give the root layout params built
    // from parent, while addView below does the attaching. parent must be non-null when
    // attachToParent is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.contact_row_item_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a failed lookup throws with the root already inside parent.
    return bind(root);
  }

  @NonNull
  public static ContactRowItemContactBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before calling findViewById, so breaking out of this labeled block
    // leaves id holding the first ID that was not found. For example, if the first four views are
    // found and textViewContactListItemFirstName is absent, id holds
    // R.id.textViewContactListItemFirstName and the last lookup never runs.
    missingId: {
      id = R.id.imageViewContactListItemCall;
      ImageView imageViewContactListItemCall = rootView.findViewById(id);
      if (imageViewContactListItemCall == null) {
        break missingId;
      }

      id = R.id.imageViewEmployeeListItemPendingErrorIndicator;
      ImageView imageViewEmployeeListItemPendingErrorIndicator = rootView.findViewById(id);
      if (imageViewEmployeeListItemPendingErrorIndicator == null) {
        break missingId;
      }

      id = R.id.imageViewEmployeeListItemPendingIndicator;
      ImageView imageViewEmployeeListItemPendingIndicator = rootView.findViewById(id);
      if (imageViewEmployeeListItemPendingIndicator == null) {
        break missingId;
      }

      id = R.id.shapeableImageView3;
      ShapeableImageView shapeableImageView3 = rootView.findViewById(id);
      if (shapeableImageView3 == null) {
        break missingId;
      }

      id = R.id.textViewContactListItemFirstName;
      TextView textViewContactListItemFirstName = rootView.findViewById(id);
      if (textViewContactListItemFirstName == null) {
        break missingId;
      }

      id = R.id.textViewContactListItemLastName;
      TextView textViewContactListItemLastName = rootView.findViewById(id);
      if (textViewContactListItemLastName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, even when all
      // six children were found.
      return new ContactRowItemContactBinding((ConstraintLayout) rootView,
          imageViewContactListItemCall, imageViewEmployeeListItemPendingErrorIndicator,
          imageViewEmployeeListItemPendingIndicator, shapeableImageView3,
          textViewContactListItemFirstName, textViewContactListItemLastName);
    }
    // getResourceName turns the int ID into its full package:type/name form through rootView's
    // resources, for use in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
