/*
 * Binds the communication_contact_method_item layout to a TextInputEditText and an
 * AppCompatSpinner under a ConstraintLayout root. Instances are built only in bind, which both
 * inflate overloads call, so neither field is null.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.textfield.TextInputEditText;

public final class CommunicationContactMethodItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText editTextPhoneNumberEditListItemPhoneNumber;

  @NonNull
  public final AppCompatSpinner spinnerCommunicationType;

  private CommunicationContactMethodItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText editTextPhoneNumberEditListItemPhoneNumber,
      @NonNull AppCompatSpinner spinnerCommunicationType) {
    this.rootView = rootView;
    this.editTextPhoneNumberEditListItemPhoneNumber = editTextPhoneNumberEditListItemPhoneNumber;
    this.spinnerCommunicationType = spinnerCommunicationType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommunicationContactMethodItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no container layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommunicationContactMethodItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false makes the inflater return the layout root itself, which bind then checks.
    View root = inflater.inflate(R.layout.communication_contact_method_item, parent, false);
    // attachToParent true requires a non-null parent for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunicationContactMethodItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The edit text is looked up first; if it is absent, id keeps its ID, the spinner lookup is
    // skipped and only that ID is reported.
    missingId: {
      id = R.id.editTextPhoneNumberEditListItemPhoneNumber;
      TextInputEditText editTextPhoneNumberEditListItemPhoneNumber = rootView.findViewById(id);
      if (editTextPhoneNumberEditListItemPhoneNumber == null) {
        break missingId;
      }

      id = R.id.spinnerCommunicationType;
      // findViewById's result is cast to the declared type, so a view with this ID that is not an
      // AppCompatSpinner throws ClassCastException.
      AppCompatSpinner spinnerCommunicationType = rootView.findViewById(id);
      if (spinnerCommunicationType == null) {
        break missingId;
      }

      // Both views were found here, but the ConstraintLayout cast still throws ClassCastException
      // for another root type.
      return new CommunicationContactMethodItemBinding((ConstraintLayout) rootView,
          editTextPhoneNumberEditListItemPhoneNumber, spinnerCommunicationType);
    }
    // Resolves the ID to its package:type/entry name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
