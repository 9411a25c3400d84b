/*
 * Binds the filter_fragment_filter_range_option layout, whose root is a LinearLayout, to seven
 * typed view fields. The inflate overloads create the view tree and route its root to bind, and
 * bind can also be called on a view inflated elsewhere. bind looks up each id in turn and calls
 * the private constructor only when all seven are present; otherwise it throws, so a returned
 * binding never has a null field.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.textview.MaterialTextView;

public final class FilterFragmentFilterRangeOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The guideline and the two inner LinearLayouts are looked up and checked like the text views,
   * so removing any of them from the layout makes bind throw even if no caller reads the field.
   */
  @NonNull
  public final Guideline guideline34;

  @NonNull
  public final ImageView imageViewFilterRangeOption;

  @NonNull
  public final LinearLayout linearLayout10;

  @NonNull
  public final LinearLayout linearLayout13;

  @NonNull
  public final MaterialTextView textViewFilterOptionCaption;

  @NonNull
  public final MaterialTextView textViewFilterRangeOptionFrom;

  @NonNull
  public final MaterialTextView textViewFilterRangeOptionTo;

  private FilterFragmentFilterRangeOptionBinding(@NonNull LinearLayout rootView,
      @NonNull Guideline guideline34, @NonNull ImageView imageViewFilterRangeOption,
      @NonNull LinearLayout linearLayout10, @NonNull LinearLayout linearLayout13,
      @NonNull MaterialTextView textViewFilterOptionCaption,
      @NonNull MaterialTextView textViewFilterRangeOptionFrom,
      @NonNull MaterialTextView textViewFilterRangeOptionTo) {
    this.rootView = rootView;
    this.guideline34 = guideline34;
    this.imageViewFilterRangeOption = imageViewFilterRangeOption;
    this.linearLayout10 = linearLayout10;
    this.linearLayout13 = linearLayout13;
    this.textViewFilterOptionCaption = textViewFilterOptionCaption;
    this.textViewFilterRangeOptionFrom = textViewFilterRangeOptionFrom;
    this.textViewFilterRangeOptionTo = textViewFilterRangeOptionTo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root is built without container layout params and is not attached
   * to anything.
   */
  @NonNull
  public static FilterFragmentFilterRangeOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterFragmentFilterRangeOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view by hand keeps the return value the inflated root
    // itself. The inflater's own attach mode would return the parent instead. With attachToParent
    // true, a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.filter_fragment_filter_range_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterFragmentFilterRangeOptionBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // A lookup that returns null jumps straight past the constructor call, leaving id set to that
    // view's id; the checks stop at the first gap, so with guideline34 missing none of the later
    // ids are looked up.
    missingId: {
      id = R.id.guideline34;
      Guideline guideline34 = rootView.findViewById(id);
      if (guideline34 == null) {
        break missingId;
      }

      id = R.id.imageViewFilterRangeOption;
      ImageView imageViewFilterRangeOption = rootView.findViewById(id);
      if (imageViewFilterRangeOption == null) {
        break missingId;
      }

      id = R.id.linearLayout10;
      LinearLayout linearLayout10 = rootView.findViewById(id);
      if (linearLayout10 == null) {
        break missingId;
      }

      id = R.id.linearLayout13;
      LinearLayout linearLayout13 = rootView.findViewById(id);
      if (linearLayout13 == null) {
        break missingId;
      }

      id = R.id.textViewFilterOptionCaption;
      MaterialTextView textViewFilterOptionCaption = rootView.findViewById(id);
      if (textViewFilterOptionCaption == null) {
        break missingId;
      }

      id = R.id.textViewFilterRangeOptionFrom;
      MaterialTextView textViewFilterRangeOptionFrom = rootView.findViewById(id);
      if (textViewFilterRangeOptionFrom == null) {
        break missingId;
      }

      id = R.id.textViewFilterRangeOptionTo;
      MaterialTextView textViewFilterRangeOptionTo = rootView.findViewById(id);
      if (textViewFilterRangeOptionTo == null) {
        break missingId;
      }

      // The root must be a LinearLayout; a view of another type passed to bind fails this cast
      // with ClassCastException once every child lookup has succeeded.
      return new FilterFragmentFilterRangeOptionBinding((LinearLayout) rootView, guideline34,
          imageViewFilterRangeOption, linearLayout10, linearLayout13, textViewFilterOptionCaption,
          textViewFilterRangeOptionFrom, textViewFilterRangeOptionTo);
    }
    // getResourceName turns the stored id into its readable package:id/entry form, for example
    // ending in id/linearLayout13 when that container is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
