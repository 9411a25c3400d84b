/*
 * Binds the custom_field_text_type layout. It inflates or accepts a LinearLayout root, then finds
 * the TextInputLayout and TextInputEditText children by ID. Both inflate overloads lead into bind,
 * so an instance exists only after every required view has been found.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class CustomFieldTextTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText customFieldTextType;

  @NonNull
  public final TextInputLayout textInputLayoutActivityEditSubCode;

  private CustomFieldTextTypeBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText customFieldTextType,
      @NonNull TextInputLayout textInputLayoutActivityEditSubCode) {
    this.rootView = rootView;
    this.customFieldTextType = customFieldTextType;
    this.textInputLayoutActivityEditSubCode = textInputLayoutActivityEditSubCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomFieldTextTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomFieldTextTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the parent only supplies layout params. Any attaching happens
    // below, and it throws if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.custom_field_text_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomFieldTextTypeBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the first missing view. The
    // code after the block turns that ID into a resource name for the NullPointerException
    // message.
    missingId: {
      id = R.id.customFieldTextType;
      TextInputEditText customFieldTextType = (TextInputEditText) rootView.findViewById(id);
      if (customFieldTextType == null) {
        break missingId;
      }

      id = R.id.textInputLayoutActivityEditSubCode;
      TextInputLayout textInputLayoutActivityEditSubCode = (TextInputLayout) rootView.findViewById(id);
      if (textInputLayoutActivityEditSubCode == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout; this is
      // reached only after both lookups succeed.
      return new CustomFieldTextTypeBinding((LinearLayout) rootView, customFieldTextType,
          textInputLayoutActivityEditSubCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
