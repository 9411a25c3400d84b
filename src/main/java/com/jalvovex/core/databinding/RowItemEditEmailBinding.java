/*
 * Binds one editable email row: a text field, a TextInputLayout, a mail icon and a spinner for the
 * communication type, under a ConstraintLayout root inflated from R.layout.row_item_edit_email.
 * Both inflate overloads end in bind, which checks the four ids in order. It creates an instance
 * only when every id resolves, so the public fields are never null on a returned binding.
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

public final class RowItemEditEmailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText editTextEmailEditListItemEmail;

  @NonNull
  public final ImageView imageViewEmailEditListItemMailIcon;

  @NonNull
  public final AppCompatSpinner spinnerCommunicationType;

  @NonNull
  public final TextInputLayout textInputLayout23;

  private RowItemEditEmailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText editTextEmailEditListItemEmail,
      @NonNull ImageView imageViewEmailEditListItemMailIcon,
      @NonNull AppCompatSpinner spinnerCommunicationType,
      @NonNull TextInputLayout textInputLayout23) {
    this.rootView = rootView;
    this.editTextEmailEditListItemEmail = editTextEmailEditListItemEmail;
    this.imageViewEmailEditListItemMailIcon = imageViewEmailEditListItemMailIcon;
    this.spinnerCommunicationType = spinnerCommunicationType;
    this.textInputLayout23 = textInputLayout23;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowItemEditEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, leaving the root without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowItemEditEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below so the same bind call runs either way; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.row_item_edit_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowItemEditEmailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in constructor order, so a layout missing both the edit text and the spinner
      // reports editTextEmailEditListItemEmail, the first check to break.
      id = R.id.editTextEmailEditListItemEmail;
      TextInputEditText editTextEmailEditListItemEmail = (TextInputEditText) rootView.findViewById(id);
      if (editTextEmailEditListItemEmail == null) {
        break missingId;
      }

      id = R.id.imageViewEmailEditListItemMailIcon;
      ImageView imageViewEmailEditListItemMailIcon = (ImageView) rootView.findViewById(id);
      if (imageViewEmailEditListItemMailIcon == null) {
        break missingId;
      }

      // RowItemEditPhoneNumberBinding looks up this same id name, so each of the two row layouts
      // needs its own view with it.
      id = R.id.spinnerCommunicationType;
      AppCompatSpinner spinnerCommunicationType = (AppCompatSpinner) rootView.findViewById(id);
      if (spinnerCommunicationType == null) {
        break missingId;
      }

      id = R.id.textInputLayout23;
      TextInputLayout textInputLayout23 = (TextInputLayout) rootView.findViewById(id);
      if (textInputLayout23 == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed, so a root that is not a
      // ConstraintLayout fails here with ClassCastException.
      return new RowItemEditEmailBinding((ConstraintLayout) rootView, editTextEmailEditListItemEmail,
          imageViewEmailEditListItemMailIcon, spinnerCommunicationType, textInputLayout23);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
