/*
 * Binds the filter_row_item_selection_list_item layout: a ConstraintLayout root with one ImageView
 * and four MaterialTextViews. inflate builds the tree and passes it to bind, which checks the five
 * IDs in order. It returns a binding only if all five are found; otherwise it throws a
 * NullPointerException naming the first one that is missing.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.textview.MaterialTextView;

public final class FilterRowItemSelectionListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final MaterialTextView text1;

  @NonNull
  public final MaterialTextView text2;

  @NonNull
  public final MaterialTextView text3;

  @NonNull
  public final MaterialTextView text4;

  /**
   * Private; bind supplies five children, each already null-checked.
   */
  private FilterRowItemSelectionListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView4, @NonNull MaterialTextView text1,
      @NonNull MaterialTextView text2, @NonNull MaterialTextView text3,
      @NonNull MaterialTextView text4) {
    this.rootView = rootView;
    this.imageView4 = imageView4;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterRowItemSelectionListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * No attaching is done by the inflater; a parent only gives the root its layout params.
   * attachToParent true requires a non-null parent.
   */
  @NonNull
  public static FilterRowItemSelectionListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.filter_row_item_selection_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterRowItemSelectionListItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Lookups run in the order imageView4, then text1 through text4. If text2 and text4 are both
    // missing, id stops at R.id.text2 and text4 is never searched for.
    missingId: {
      id = R.id.imageView4;
      ImageView imageView4 = rootView.findViewById(id);
      if (imageView4 == null) {
        break missingId;
      }

      // From here on, each result is cast to MaterialTextView, so a plain TextView with one of
      // these IDs raises ClassCastException.
      id = R.id.text1;
      MaterialTextView text1 = rootView.findViewById(id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      MaterialTextView text2 = rootView.findViewById(id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.text3;
      MaterialTextView text3 = rootView.findViewById(id);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.text4;
      MaterialTextView text4 = rootView.findViewById(id);
      if (text4 == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a wrong root type is reported after,
      // not before, the ID checks.
      return new FilterRowItemSelectionListItemBinding((ConstraintLayout) rootView, imageView4,
          text1, text2, text3, text4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
