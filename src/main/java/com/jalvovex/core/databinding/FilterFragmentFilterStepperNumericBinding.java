/*
 * Binds the filter_fragment_filter_stepper_numeric layout, which holds the same five stepper
 * children as the plain stepper plus a CoreSpinnerView named operatorTypeSpinner. inflate builds
 * the tree and passes it to bind, which resolves all six children under the root and stores them
 * in final fields, and getRoot returns the FrameLayout root. bind alone calls the private
 * constructor, and only after all six lookups succeed, so a half-filled binding cannot be created.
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

import com.garreno.gmspinner.CoreSpinnerView;
import com.jalvovex.core.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

public final class FilterFragmentFilterStepperNumericBinding implements ViewBinding {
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
  public final CoreSpinnerView operatorTypeSpinner;

  @NonNull
  public final MaterialTextView textViewOptionFragmentNumberPicker;

  /**
   * Private, so bind is the only path in and each argument reaching it has already been
   * null-checked.
   */
  private FilterFragmentFilterStepperNumericBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imageViewOptionNumberFragmentAdd,
      @NonNull ImageView imageViewOptionNumberFragmentMinus,
      @NonNull LinearLayout linearLayoutFilterField,
      @NonNull TextInputEditText numberPickerOptionFragmentNumberPicker,
      @NonNull CoreSpinnerView operatorTypeSpinner,
      @NonNull MaterialTextView textViewOptionFragmentNumberPicker) {
    this.rootView = rootView;
    this.imageViewOptionNumberFragmentAdd = imageViewOptionNumberFragmentAdd;
    this.imageViewOptionNumberFragmentMinus = imageViewOptionNumberFragmentMinus;
    this.linearLayoutFilterField = linearLayoutFilterField;
    this.numberPickerOptionFragmentNumberPicker = numberPickerOptionFragmentNumberPicker;
    this.operatorTypeSpinner = operatorTypeSpinner;
    this.textViewOptionFragmentNumberPicker = textViewOptionFragmentNumberPicker;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterFragmentFilterStepperNumericBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attach leave the root detached and without layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterFragmentFilterStepperNumericBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns this layout's own root and only borrows the
    // parent for layout params; the attach below is optional.
    View root = inflater.inflate(R.layout.filter_fragment_filter_stepper_numeric, parent, false);
    if (attachToParent) {
      // parent must be non-null here; attachToParent true with a null parent cannot be added.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterFragmentFilterStepperNumericBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      // Checks stop at the first absent child, so their order fixes which id the error names when
      // several are missing.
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

      // The resource id is operator_type_spinner, not the field's camel-case name, so the lookup
      // and any error message use that name; renaming the field does not change what is looked up.
      id = R.id.operator_type_spinner;
      CoreSpinnerView operatorTypeSpinner = rootView.findViewById(id);
      if (operatorTypeSpinner == null) {
        break missingId;
      }

      id = R.id.textViewOptionFragmentNumberPicker;
      MaterialTextView textViewOptionFragmentNumberPicker = rootView.findViewById(id);
      if (textViewOptionFragmentNumberPicker == null) {
        break missingId;
      }

      // The root is cast to FrameLayout; a layout whose top view is another type throws
      // ClassCastException here.
      return new FilterFragmentFilterStepperNumericBinding((FrameLayout) rootView,
          imageViewOptionNumberFragmentAdd, imageViewOptionNumberFragmentMinus,
          linearLayoutFilterField, numberPickerOptionFragmentNumberPicker, operatorTypeSpinner,
          textViewOptionFragmentNumberPicker);
    }
    // The id is turned back into its name, so a missing spinner is reported as
    // package:id/operator_type_spinner.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
