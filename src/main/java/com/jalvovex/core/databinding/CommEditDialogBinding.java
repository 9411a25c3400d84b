/*
 * Binds the comm_edit_dialog layout to typed fields: cancel and save buttons, a TextInputEditText
 * for the value, an AppCompatSpinner for the type and textInputLayout18, all under a
 * ConstraintLayout root. Both inflate overloads delegate to bind, which either returns an instance
 * with all five views found or throws. The class only holds references to the views and adds no
 * behavior of its own.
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
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class CommEditDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonCancelCommDial;

  @NonNull
  public final MaterialButton buttonSaveCommDial;

  @NonNull
  public final TextInputEditText editTextCommunicationValue;

  @NonNull
  public final AppCompatSpinner spinnerCommunicationType;

  @NonNull
  public final TextInputLayout textInputLayout18;

  private CommEditDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonCancelCommDial, @NonNull MaterialButton buttonSaveCommDial,
      @NonNull TextInputEditText editTextCommunicationValue,
      @NonNull AppCompatSpinner spinnerCommunicationType,
      @NonNull TextInputLayout textInputLayout18) {
    this.rootView = rootView;
    this.buttonCancelCommDial = buttonCancelCommDial;
    this.buttonSaveCommDial = buttonSaveCommDial;
    this.editTextCommunicationValue = editTextCommunicationValue;
    this.spinnerCommunicationType = spinnerCommunicationType;
    this.textInputLayout18 = textInputLayout18;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommEditDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommEditDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the layout root, and a given parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.comm_edit_dialog, parent, false);
    // addView on a null parent throws, so attachToParent true needs a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommEditDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The five lookups run in field order and stop at the first null, with id naming the missing
    // view. With both buttons found but no editTextCommunicationValue, id is
    // R.id.editTextCommunicationValue and the spinner and textInputLayout18 are never searched.
    missingId: {
      id = R.id.buttonCancelCommDial;
      MaterialButton buttonCancelCommDial = rootView.findViewById(id);
      if (buttonCancelCommDial == null) {
        break missingId;
      }

      id = R.id.buttonSaveCommDial;
      MaterialButton buttonSaveCommDial = rootView.findViewById(id);
      if (buttonSaveCommDial == null) {
        break missingId;
      }

      id = R.id.editTextCommunicationValue;
      TextInputEditText editTextCommunicationValue = rootView.findViewById(id);
      if (editTextCommunicationValue == null) {
        break missingId;
      }

      id = R.id.spinnerCommunicationType;
      AppCompatSpinner spinnerCommunicationType = rootView.findViewById(id);
      if (spinnerCommunicationType == null) {
        break missingId;
      }

      id = R.id.textInputLayout18;
      TextInputLayout textInputLayout18 = rootView.findViewById(id);
      if (textInputLayout18 == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other type throws
      // ClassCastException.
      return new CommEditDialogBinding((ConstraintLayout) rootView, buttonCancelCommDial,
          buttonSaveCommDial, editTextCommunicationValue, spinnerCommunicationType,
          textInputLayout18);
    }
    // The resource name, not the raw integer, goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
