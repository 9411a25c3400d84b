/*
 * Binds the filter_fragment_filter_single_textoption layout to a LinearLayout root, a
 * TextInputEditText, an image view and a label. inflate builds the views from that layout and
 * hands the root to bind, which looks up the three children by id. bind constructs the binding
 * only when all are found, and otherwise throws naming the first missing id.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.textfield.TextInputEditText;

public final class FilterFragmentFilterSingleTextoptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText editTextFilterSingleTextOptionValue;

  @NonNull
  public final ImageView imageViewFilterSingleEnumOption;

  /**
   * Declared as a plain TextView, so any TextView or subclass under this id satisfies the lookup.
   */
  @NonNull
  public final TextView textViewFilterSingleTextOptionLabel;

  /**
   * Only bind calls this, after each of the three lookups returned a view.
   */
  private FilterFragmentFilterSingleTextoptionBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText editTextFilterSingleTextOptionValue,
      @NonNull ImageView imageViewFilterSingleEnumOption,
      @NonNull TextView textViewFilterSingleTextOptionLabel) {
    this.rootView = rootView;
    this.editTextFilterSingleTextOptionValue = editTextFilterSingleTextOptionValue;
    this.imageViewFilterSingleEnumOption = imageViewFilterSingleEnumOption;
    this.textViewFilterSingleTextOptionLabel = textViewFilterSingleTextOptionLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterFragmentFilterSingleTextoptionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterFragmentFilterSingleTextoptionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the root's layout params; the root is attached afterwards, and only
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.filter_fragment_filter_single_textoption, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterFragmentFilterSingleTextoptionBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // If the edit text is missing, the search stops at once and the exception names
    // editTextFilterSingleTextOptionValue, whatever the state of the other two views.
    missingId: {
      id = R.id.editTextFilterSingleTextOptionValue;
      TextInputEditText editTextFilterSingleTextOptionValue = rootView.findViewById(id);
      if (editTextFilterSingleTextOptionValue == null) {
        break missingId;
      }

      id = R.id.imageViewFilterSingleEnumOption;
      ImageView imageViewFilterSingleEnumOption = rootView.findViewById(id);
      if (imageViewFilterSingleEnumOption == null) {
        break missingId;
      }

      id = R.id.textViewFilterSingleTextOptionLabel;
      TextView textViewFilterSingleTextOptionLabel = rootView.findViewById(id);
      if (textViewFilterSingleTextOptionLabel == null) {
        break missingId;
      }

      // The view passed to bind must be a LinearLayout, or this cast throws ClassCastException.
      return new FilterFragmentFilterSingleTextoptionBinding((LinearLayout) rootView,
          editTextFilterSingleTextOptionValue, imageViewFilterSingleEnumOption,
          textViewFilterSingleTextOptionLabel);
    }
    // Yields a message like Missing required view with ID:
    // package:id/textViewFilterSingleTextOptionLabel when the label is the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
