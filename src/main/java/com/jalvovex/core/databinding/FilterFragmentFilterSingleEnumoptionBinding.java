/*
 * Binds the filter_fragment_filter_single_enumoption layout to a LinearLayout root plus four
 * children: a FrameLayout, an image view and two text views. inflate builds the views from that
 * layout and passes the root to bind, which is also usable on a view inflated elsewhere. bind
 * looks up the four ids in order and either returns a fully populated binding or throws for the
 * first id it cannot find.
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
import com.google.android.material.textview.MaterialTextView;

public final class FilterFragmentFilterSingleEnumoptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The FrameLayout is required like the others, so a layout lacking this id cannot be bound at
   * all.
   */
  @NonNull
  public final FrameLayout fLFilterSingleEnumOption;

  @NonNull
  public final ImageView imageViewFilterSingleEnumOption;

  @NonNull
  public final MaterialTextView textViewFilterSingleEnumOption;

  /**
   * The second-line text view is checked last, so it is reported only when the three earlier views
   * are all present.
   */
  @NonNull
  public final MaterialTextView textViewFilterSingleEnumOptionSecondLine;

  /**
   * Called solely from bind after all four lookups succeeded.
   */
  private FilterFragmentFilterSingleEnumoptionBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fLFilterSingleEnumOption,
      @NonNull ImageView imageViewFilterSingleEnumOption,
      @NonNull MaterialTextView textViewFilterSingleEnumOption,
      @NonNull MaterialTextView textViewFilterSingleEnumOptionSecondLine) {
    this.rootView = rootView;
    this.fLFilterSingleEnumOption = fLFilterSingleEnumOption;
    this.imageViewFilterSingleEnumOption = imageViewFilterSingleEnumOption;
    this.textViewFilterSingleEnumOption = textViewFilterSingleEnumOption;
    this.textViewFilterSingleEnumOptionSecondLine = textViewFilterSingleEnumOptionSecondLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterFragmentFilterSingleEnumoptionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, the root's own layout params from the layout are not applied, because
    // there is no container to create them for.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterFragmentFilterSingleEnumoptionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params only. Adding it to the parent happens
    // separately, and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.filter_fragment_filter_single_enumoption, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterFragmentFilterSingleEnumoptionBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Any null result breaks out of this block, skipping the return and falling through to the
    // exception with id still naming that view.
    missingId: {
      id = R.id.fLFilterSingleEnumOption;
      FrameLayout fLFilterSingleEnumOption = rootView.findViewById(id);
      if (fLFilterSingleEnumOption == null) {
        break missingId;
      }

      id = R.id.imageViewFilterSingleEnumOption;
      ImageView imageViewFilterSingleEnumOption = rootView.findViewById(id);
      if (imageViewFilterSingleEnumOption == null) {
        break missingId;
      }

      id = R.id.textViewFilterSingleEnumOption;
      MaterialTextView textViewFilterSingleEnumOption = rootView.findViewById(id);
      if (textViewFilterSingleEnumOption == null) {
        break missingId;
      }

      id = R.id.textViewFilterSingleEnumOptionSecondLine;
      MaterialTextView textViewFilterSingleEnumOptionSecondLine = rootView.findViewById(id);
      if (textViewFilterSingleEnumOptionSecondLine == null) {
        break missingId;
      }

      // Throws ClassCastException if the view given to bind is not a LinearLayout.
      return new FilterFragmentFilterSingleEnumoptionBinding((LinearLayout) rootView,
          fLFilterSingleEnumOption, imageViewFilterSingleEnumOption, textViewFilterSingleEnumOption,
          textViewFilterSingleEnumOptionSecondLine);
    }
    // For a missing fLFilterSingleEnumOption the message reads Missing required view with ID:
    // followed by its full name, in the form package:id/fLFilterSingleEnumOption.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
