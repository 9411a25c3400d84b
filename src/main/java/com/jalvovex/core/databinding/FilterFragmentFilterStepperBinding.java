/*
 * Binds the filter_fragment_filter_stepper layout: inflate creates the tree, and bind resolves
 * five children under the root, the two ImageViews, linearLayoutFilterField, the TextInputEditText
 * and the MaterialTextView caption, into final fields. getRoot exposes the FrameLayout root. Both
 * inflate overloads end in bind, and bind is the only caller of the private constructor, so every
 * field of an instance is non-null.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

public final class FilterFragmentFilterStepperBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageViewOptionNumberFragmentAdd;

  @NonNull
  public final ImageView imageViewOptionNumberFragmentMinus;

  @NonNull
  public final LinearLayout linearLayoutFilterField;

  @NonNull
  public final TextInputEditText numberPickerOptionFragmentNumberPicker;

  @NonNull
  public final MaterialTextView textViewOptionFragmentNumberPicker;

  /**
   * Private, so the only way to get an instance is through bind, after each argument has passed
   * its null check.
   */
  private FilterFragmentFilterStepperBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imageViewOptionNumberFragmentAdd,
      @NonNull ImageView imageViewOptionNumberFragmentMinus,
      @NonNull LinearLayout linearLayoutFilterField,
      @NonNull TextInputEditText numberPickerOptionFragmentNumberPicker,
      @NonNull MaterialTextView textViewOptionFragmentNumberPicker) {
    this.rootView = rootView;
    this.imageViewOptionNumberFragmentAdd = imageViewOptionNumberFragmentAdd;
    this.imageViewOptionNumberFragmentMinus = imageViewOptionNumberFragmentMinus;
    this.linearLayoutFilterField = linearLayoutFilterField;
    this.numberPickerOptionFragmentNumberPicker = numberPickerOptionFragmentNumberPicker;
    this.textViewOptionFragmentNumberPicker = textViewOptionFragmentNumberPicker;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterFragmentFilterStepperBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root is left detached and without
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterFragmentFilterStepperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root rather than
    // the parent; attaching is done separately below.
    View root = inflater.inflate(R.layout.filter_fragment_filter_stepper, parent, false);
    if (attachToParent) {
      // Needs a non-null parent; with attachToParent true and parent null, the addView call cannot
      // succeed.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterFragmentFilterStepperBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      // The lookups run one at a time and the first null stops the rest, so the order of these
      // blocks decides which id appears in the error when more than one is missing.
      id = R.id.imageViewOptionNumberFragmentAdd;
      ImageView imageViewOptionNumberFragmentAdd = rootView.findViewById(id);
      if (imageViewOptionNumberFragmentAdd == null) {
        break missingId;
      }

      id = R.id.imageViewOptionNumberFragmentMinus;
      ImageView imageViewOptionNumberFragmentMinus = rootView.findViewById(id);
      if (imageViewOptionNumberFragmentMinus == null) {
        break missingId;
      }

      id = R.id.linearLayoutFilterField;
      LinearLayout linearLayoutFilterField = rootView.findViewById(id);
      if (linearLayoutFilterField == null) {
        break missingId;
      }

      id = R.id.numberPickerOptionFragmentNumberPicker;
      TextInputEditText numberPickerOptionFragmentNumberPicker = rootView.findViewById(id);
      if (numberPickerOptionFragmentNumberPicker == null) {
        break missingId;
      }

      id = R.id.textViewOptionFragmentNumberPicker;
      MaterialTextView textViewOptionFragmentNumberPicker = rootView.findViewById(id);
      if (textViewOptionFragmentNumberPicker == null) {
        break missingId;
      }

      // The cast needs the layout's top view to be a FrameLayout; a different root type throws
      // ClassCastException instead of the missing-view error.
      return new FilterFragmentFilterStepperBinding((FrameLayout) rootView,
          imageViewOptionNumberFragmentAdd, imageViewOptionNumberFragmentMinus,
          linearLayoutFilterField, numberPickerOptionFragmentNumberPicker,
          textViewOptionFragmentNumberPicker);
    }
    // getResourceName turns the int id back into its name, so a missing minus button is reported
    // as package:id/imageViewOptionNumberFragmentMinus rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
