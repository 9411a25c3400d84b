/*
 * Binds the custom_time_selection_view_layout: a LinearLayout root with a TextInputLayout and a
 * TextInputEditText, both required. inflate creates the root, and bind resolves the two children
 * by ID in order, returning a binding only when both exist.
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

public final class CustomTimeSelectionViewLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextInputLayout, while CustomSelectionViewLayoutBinding binds the same ID name as an
   * AppCompatTextView. The two bindings therefore expose different types under the same field
   * name.
   */
  @NonNull
  public final TextInputLayout textViewSelectionViewHint;

  @NonNull
  public final TextInputEditText textViewSelectionViewTextValue;

  private CustomTimeSelectionViewLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputLayout textViewSelectionViewHint,
      @NonNull TextInputEditText textViewSelectionViewTextValue) {
    this.rootView = rootView;
    this.textViewSelectionViewHint = textViewSelectionViewHint;
    this.textViewSelectionViewTextValue = textViewSelectionViewTextValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomTimeSelectionViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomTimeSelectionViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is done below by addView and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.custom_time_selection_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomTimeSelectionViewLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break reports the first missing ID. The TextInputLayout is
    // checked before the TextInputEditText.
    missingId: {
      id = R.id.textViewSelectionViewHint;
      TextInputLayout textViewSelectionViewHint = (TextInputLayout) rootView.findViewById(id);
      if (textViewSelectionViewHint == null) {
        break missingId;
      }

      id = R.id.textViewSelectionViewTextValue;
      TextInputEditText textViewSelectionViewTextValue = (TextInputEditText) rootView.findViewById(id);
      if (textViewSelectionViewTextValue == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after both children are found, so a wrong root type
      // surfaces as ClassCastException.
      return new CustomTimeSelectionViewLayoutBinding((LinearLayout) rootView,
          textViewSelectionViewHint, textViewSelectionViewTextValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
