/*
 * Binds one editable phone number row: a text field, a TextInputLayout, a phone icon and a
 * communication type spinner, under a ConstraintLayout root inflated from
 * R.layout.row_item_edit_phone_number. Each inflate overload ends in bind, which searches the four
 * ids in a fixed order and returns an instance only when all are found. Otherwise bind throws
 * NullPointerException naming the first missing id.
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

public final class RowItemEditPhoneNumberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText editTextPhoneNumberEditListItemPhoneNumber;

  @NonNull
  public final ImageView imageViewPhoneNumberEditListItemPhoneIcon;

  @NonNull
  public final AppCompatSpinner spinnerCommunicationType;

  @NonNull
  public final TextInputLayout textInputLayout14;

  /**
   * Only bind calls this private constructor, so the non-null promise of the four public fields
   * rests on the checks there.
   */
  private RowItemEditPhoneNumberBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText editTextPhoneNumberEditListItemPhoneNumber,
      @NonNull ImageView imageViewPhoneNumberEditListItemPhoneIcon,
      @NonNull AppCompatSpinner spinnerCommunicationType,
      @NonNull TextInputLayout textInputLayout14) {
    this.rootView = rootView;
    this.editTextPhoneNumberEditListItemPhoneNumber = editTextPhoneNumberEditListItemPhoneNumber;
    this.imageViewPhoneNumberEditListItemPhoneIcon = imageViewPhoneNumberEditListItemPhoneIcon;
    this.spinnerCommunicationType = spinnerCommunicationType;
    this.textInputLayout14 = textInputLayout14;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowItemEditPhoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attaching; the root then has no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowItemEditPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; addView below attaches the root, and it throws if
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.row_item_edit_phone_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowItemEditPhoneNumberBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Example: if only the icon is absent, this first check passes, id is then set to
      // imageViewPhoneNumberEditListItemPhoneIcon, and the break carries that id to the message.
      id = R.id.editTextPhoneNumberEditListItemPhoneNumber;
      TextInputEditText editTextPhoneNumberEditListItemPhoneNumber = (TextInputEditText) rootView.findViewById(id);
      if (editTextPhoneNumberEditListItemPhoneNumber == null) {
        break missingId;
      }

      id = R.id.imageViewPhoneNumberEditListItemPhoneIcon;
      ImageView imageViewPhoneNumberEditListItemPhoneIcon = (ImageView) rootView.findViewById(id);
      if (imageViewPhoneNumberEditListItemPhoneIcon == null) {
        break missingId;
      }

      id = R.id.spinnerCommunicationType;
      AppCompatSpinner spinnerCommunicationType = (AppCompatSpinner) rootView.findViewById(id);
      if (spinnerCommunicationType == null) {
        break missingId;
      }

      id = R.id.textInputLayout14;
      TextInputLayout textInputLayout14 = (TextInputLayout) rootView.findViewById(id);
      if (textInputLayout14 == null) {
        break missingId;
      }

      // The root cast comes after every lookup, so a root of another type fails with
      // ClassCastException instead of the missing-view exception.
      return new RowItemEditPhoneNumberBinding((ConstraintLayout) rootView,
          editTextPhoneNumberEditListItemPhoneNumber, imageViewPhoneNumberEditListItemPhoneIcon,
          spinnerCommunicationType, textInputLayout14);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
