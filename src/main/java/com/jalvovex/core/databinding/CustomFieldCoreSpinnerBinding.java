/*
 * Binds custom_field_core_spinner, a LinearLayout root that holds an AutoCompleteTextView inside a
 * TextInputLayout. inflate creates the tree and hands it to bind. bind looks up the text field and
 * then its layout, throws with the first missing id, and otherwise returns a binding whose
 * linearLayoutSpinner field is the root.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds references to the views of the custom field spinner layout.
 */
@SuppressWarnings("FieldCanBeLocal")
public final class CustomFieldCoreSpinnerBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final AutoCompleteTextView etCustomValueCaptionValue;

  /**
   * Holds the same view as rootView, because bind stores the root here instead of looking up a
   * child.
   */
  public final LinearLayout linearLayoutSpinner;

  public final TextInputLayout tilCustomValueCaptionValue;

  private CustomFieldCoreSpinnerBinding(LinearLayout rootView,
      AutoCompleteTextView etCustomValueCaptionValue,
      LinearLayout linearLayoutSpinner,
      TextInputLayout tilCustomValueCaptionValue) {
    this.rootView = rootView;
    this.etCustomValueCaptionValue = etCustomValueCaptionValue;
    this.linearLayoutSpinner = linearLayoutSpinner;
    this.tilCustomValueCaptionValue = tilCustomValueCaptionValue;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static CustomFieldCoreSpinnerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches, so the returned view is the layout root. A true attachToParent
   * adds that root to parent, and a null parent then throws NullPointerException.
   */
  public static CustomFieldCoreSpinnerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, @SuppressWarnings("SameParameterValue") boolean attachToParent) {
    @SuppressWarnings("UnnecessaryLocalVariable")
    View root = inflater.inflate(R.layout.custom_field_core_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A null rootView throws NullPointerException at the first findViewById call, since this
   * overload has no explicit null check.
   */
  public static CustomFieldCoreSpinnerBinding bind(View rootView) {
    // Remembers the id of the first missing view so it can be reported.
    int id;
    missingId: {
      id = R.id.etCustomValueCaptionValue;
      AutoCompleteTextView etCustomValueCaptionValue = rootView.findViewById(id);
      if (etCustomValueCaptionValue == null) {
        break missingId;
      }

      // No lookup is needed because the root is reused. A root that is not a LinearLayout throws
      // ClassCastException here, before the text input layout is checked.
      LinearLayout linearLayoutSpinner = (LinearLayout) rootView;

      id = R.id.tilCustomValueCaptionValue;
      TextInputLayout tilCustomValueCaptionValue = rootView.findViewById(id);
      if (tilCustomValueCaptionValue == null) {
        break missingId;
      }

      return new CustomFieldCoreSpinnerBinding((LinearLayout) rootView, etCustomValueCaptionValue,
          linearLayoutSpinner, tilCustomValueCaptionValue);
    }
    // If both children are missing, only etCustomValueCaptionValue is reported, because the first
    // break skips the second lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
