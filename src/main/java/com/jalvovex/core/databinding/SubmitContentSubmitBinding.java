/*
 * Inflates or wraps the submit form layout and hands out typed references to its two checkboxes,
 * memo field, resource container, submit-to and submit-type pickers, and root scroll view. Callers
 * enter through one of the inflate overloads or through bind on a view they already hold. Both
 * inflate paths end in bind, which resolves every view by id before the private constructor stores
 * them. A binding therefore exists only when every listed view was found, and its final fields
 * never change afterwards.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;

public final class SubmitContentSubmitBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, whose return type is narrowed from View to ScrollView so
   * callers need no cast.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialCheckBox checkBoxSubmitEditDigitalSigning;

  @NonNull
  public final MaterialCheckBox chkShowVendor;

  @NonNull
  public final TextInputEditText editTextSubmitEditMemo;

  @NonNull
  public final FrameLayout frameLayoutSubmitActivitySubmitResourceContainer;

  @NonNull
  public final CoreSpinnerDialogView selectionViewSubmitEditSubmitTo;

  @NonNull
  public final AppCompatSpinner spinnerSubmitEditSubmitTo;

  @NonNull
  public final AppCompatSpinner spinnerSubmitEditSubmitType;

  @NonNull
  public final LinearLayout spinnerSubmitTypeLl;

  @NonNull
  public final TextView textViewSubmitType;

  /**
   * Private, so bind is the only way in; it calls this only after every lookup returned non-null,
   * which is what lets each field carry NonNull.
   */
  private SubmitContentSubmitBinding(@NonNull ScrollView rootView,
      @NonNull MaterialCheckBox checkBoxSubmitEditDigitalSigning,
      @NonNull MaterialCheckBox chkShowVendor, @NonNull TextInputEditText editTextSubmitEditMemo,
      @NonNull FrameLayout frameLayoutSubmitActivitySubmitResourceContainer,
      @NonNull CoreSpinnerDialogView selectionViewSubmitEditSubmitTo,
      @NonNull AppCompatSpinner spinnerSubmitEditSubmitTo,
      @NonNull AppCompatSpinner spinnerSubmitEditSubmitType,
      @NonNull LinearLayout spinnerSubmitTypeLl, @NonNull TextView textViewSubmitType) {
    this.rootView = rootView;
    this.checkBoxSubmitEditDigitalSigning = checkBoxSubmitEditDigitalSigning;
    this.chkShowVendor = chkShowVendor;
    this.editTextSubmitEditMemo = editTextSubmitEditMemo;
    this.frameLayoutSubmitActivitySubmitResourceContainer = frameLayoutSubmitActivitySubmitResourceContainer;
    this.selectionViewSubmitEditSubmitTo = selectionViewSubmitEditSubmitTo;
    this.spinnerSubmitEditSubmitTo = spinnerSubmitEditSubmitTo;
    this.spinnerSubmitEditSubmitType = spinnerSubmitEditSubmitType;
    this.spinnerSubmitTypeLl = spinnerSubmitTypeLl;
    this.textViewSubmitType = textViewSubmitType;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attach, so the root gets no layout params from a
   * parent.
   */
  @NonNull
  public static SubmitContentSubmitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubmitContentSubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // done by hand below instead of by the inflater. With attachToParent true and a null parent,
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.submit_content_submit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubmitContentSubmitBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it still holds the id that failed. The
    // lookups run in field order, so with two views missing, for example the digital-signing
    // checkbox and the memo field, the checkbox is the one reported.
    int id;
    missingId: {
      id = R.id.checkBoxSubmitEditDigitalSigning;
      MaterialCheckBox checkBoxSubmitEditDigitalSigning = rootView.findViewById(id);
      if (checkBoxSubmitEditDigitalSigning == null) {
        break missingId;
      }

      id = R.id.chkShowVendor;
      MaterialCheckBox chkShowVendor = rootView.findViewById(id);
      if (chkShowVendor == null) {
        break missingId;
      }

      id = R.id.editTextSubmitEditMemo;
      TextInputEditText editTextSubmitEditMemo = rootView.findViewById(id);
      if (editTextSubmitEditMemo == null) {
        break missingId;
      }

      id = R.id.frameLayoutSubmitActivitySubmitResourceContainer;
      FrameLayout frameLayoutSubmitActivitySubmitResourceContainer = rootView.findViewById(id);
      if (frameLayoutSubmitActivitySubmitResourceContainer == null) {
        break missingId;
      }

      id = R.id.selectionViewSubmitEditSubmitTo;
      CoreSpinnerDialogView selectionViewSubmitEditSubmitTo = rootView.findViewById(id);
      if (selectionViewSubmitEditSubmitTo == null) {
        break missingId;
      }

      id = R.id.spinnerSubmitEditSubmitTo;
      AppCompatSpinner spinnerSubmitEditSubmitTo = rootView.findViewById(id);
      if (spinnerSubmitEditSubmitTo == null) {
        break missingId;
      }

      id = R.id.spinnerSubmitEditSubmitType;
      AppCompatSpinner spinnerSubmitEditSubmitType = rootView.findViewById(id);
      if (spinnerSubmitEditSubmitType == null) {
        break missingId;
      }

      id = R.id.spinnerSubmitTypeLl;
      LinearLayout spinnerSubmitTypeLl = rootView.findViewById(id);
      if (spinnerSubmitTypeLl == null) {
        break missingId;
      }

      id = R.id.textViewSubmitType;
      TextView textViewSubmitType = rootView.findViewById(id);
      if (textViewSubmitType == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ScrollView; any other root type throws
      // ClassCastException here even though every child was found.
      return new SubmitContentSubmitBinding((ScrollView) rootView, checkBoxSubmitEditDigitalSigning,
          chkShowVendor, editTextSubmitEditMemo, frameLayoutSubmitActivitySubmitResourceContainer,
          selectionViewSubmitEditSubmitTo, spinnerSubmitEditSubmitTo, spinnerSubmitEditSubmitType,
          spinnerSubmitTypeLl, textViewSubmitType);
    }
    // Turns the failing numeric id into its full resource name, so the message names the view
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
