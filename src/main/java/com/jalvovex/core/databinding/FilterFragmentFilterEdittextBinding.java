/*
 * Inflates filter_fragment_filter_edittext and binds a FrameLayout root with a TextInputEditText,
 * a LinearLayout and a TextInputLayout. bind looks the three up by id in that order and stops at
 * the first null, throwing a NullPointerException with that id's resource name. Only a complete
 * set leads to the root cast and the construction, so every public field of a returned binding is
 * set.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FilterFragmentFilterEdittextBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextInputEditText editTextOptionEdit;

  @NonNull
  public final LinearLayout linearLayoutFilterField;

  @NonNull
  public final TextInputLayout textInputLayoutActivityEditCode;

  private FilterFragmentFilterEdittextBinding(@NonNull FrameLayout rootView,
      @NonNull TextInputEditText editTextOptionEdit,
      @NonNull LinearLayout linearLayoutFilterField,
      @NonNull TextInputLayout textInputLayoutActivityEditCode) {
    this.rootView = rootView;
    this.editTextOptionEdit = editTextOptionEdit;
    this.linearLayoutFilterField = linearLayoutFilterField;
    this.textInputLayoutActivityEditCode = textInputLayoutActivityEditCode;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterFragmentFilterEdittextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterFragmentFilterEdittextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, with parent used for layout params only. The optional addView that
    // follows requires parent to be non-null.
    View root = inflater.inflate(R.layout.filter_fragment_filter_edittext, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterFragmentFilterEdittextBinding bind(@NonNull View rootView) {
    // Views are looked up in order; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // The edit text is looked up before its surrounding containers. If the edit text and a
      // container are both missing, the edit text's id is the one reported.
      id = R.id.editTextOptionEdit;
      TextInputEditText editTextOptionEdit = rootView.findViewById(id);
      if (editTextOptionEdit == null) {
        break missingId;
      }

      // This LinearLayout is a child found by id, unlike the LinearLayout roots elsewhere that are
      // taken from the root cast.
      id = R.id.linearLayoutFilterField;
      LinearLayout linearLayoutFilterField = rootView.findViewById(id);
      if (linearLayoutFilterField == null) {
        break missingId;
      }

      id = R.id.textInputLayoutActivityEditCode;
      TextInputLayout textInputLayoutActivityEditCode = rootView.findViewById(id);
      if (textInputLayoutActivityEditCode == null) {
        break missingId;
      }

      // The FrameLayout cast of the root is the last possible failure, and it happens only after
      // all three children are found.
      return new FilterFragmentFilterEdittextBinding((FrameLayout) rootView, editTextOptionEdit,
              linearLayoutFilterField, textInputLayoutActivityEditCode);
    }
    // The message names whichever of the three ids was assigned last before the break, resolved
    // through getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
