/*
 * Binds the comm_edit_fragment_item layout to typed fields: an email TextInputEditText,
 * tilEmailEditListItemEmail, an icon image, a remove image and a communication type spinner, all
 * under a ConstraintLayout root. Instances come only from bind, which both inflate overloads call
 * after inflation, so every field refers to a view found under that root.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class CommEditFragmentItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText editTextEmailEditListItemEmail;

  @NonNull
  public final ImageView imageViewCommEditListItemIcon;

  @NonNull
  public final ImageView imageViewEmailEditListItemRemove;

  @NonNull
  public final AppCompatSpinner spinnerCommunicationType;

  @NonNull
  public final TextInputLayout tilEmailEditListItemEmail;

  private CommEditFragmentItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText editTextEmailEditListItemEmail,
      @NonNull ImageView imageViewCommEditListItemIcon,
      @NonNull ImageView imageViewEmailEditListItemRemove,
      @NonNull AppCompatSpinner spinnerCommunicationType,
      @NonNull TextInputLayout tilEmailEditListItemEmail) {
    this.rootView = rootView;
    this.editTextEmailEditListItemEmail = editTextEmailEditListItemEmail;
    this.imageViewCommEditListItemIcon = imageViewCommEditListItemIcon;
    this.imageViewEmailEditListItemRemove = imageViewEmailEditListItemRemove;
    this.spinnerCommunicationType = spinnerCommunicationType;
    this.tilEmailEditListItemEmail = tilEmailEditListItemEmail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommEditFragmentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is created detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommEditFragmentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false makes the inflater return the layout root itself, which is what bind must
    // receive, while a given parent still shapes its layout params.
    View root = inflater.inflate(R.layout.comm_edit_fragment_item, parent, false);
    // A null parent with attachToParent true throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds all five IDs; findViewById checks rootView itself as well
   * as its descendants.
   */
  @NonNull
  public static CommEditFragmentItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups stop at the first null, leaving id on the missing view. If both images are found but
    // spinnerCommunicationType is not, id is R.id.spinnerCommunicationType and
    // tilEmailEditListItemEmail is never looked up.
    missingId: {
      id = R.id.editTextEmailEditListItemEmail;
      TextInputEditText editTextEmailEditListItemEmail = rootView.findViewById(id);
      if (editTextEmailEditListItemEmail == null) {
        break missingId;
      }

      id = R.id.imageViewCommEditListItemIcon;
      ImageView imageViewCommEditListItemIcon = rootView.findViewById(id);
      if (imageViewCommEditListItemIcon == null) {
        break missingId;
      }

      id = R.id.imageViewEmailEditListItemRemove;
      ImageView imageViewEmailEditListItemRemove = rootView.findViewById(id);
      if (imageViewEmailEditListItemRemove == null) {
        break missingId;
      }

      id = R.id.spinnerCommunicationType;
      AppCompatSpinner spinnerCommunicationType = rootView.findViewById(id);
      if (spinnerCommunicationType == null) {
        break missingId;
      }

      id = R.id.tilEmailEditListItemEmail;
      TextInputLayout tilEmailEditListItemEmail = rootView.findViewById(id);
      if (tilEmailEditListItemEmail == null) {
        break missingId;
      }

      // This is reached only with all five views present; the ConstraintLayout cast throws
      // ClassCastException for any other root type.
      return new CommEditFragmentItemBinding((ConstraintLayout) rootView,
          editTextEmailEditListItemEmail, imageViewCommEditListItemIcon,
          imageViewEmailEditListItemRemove, spinnerCommunicationType, tilEmailEditListItemEmail);
    }
    // The ID is resolved to its package:type/entry resource name so the error names the view
    // instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
