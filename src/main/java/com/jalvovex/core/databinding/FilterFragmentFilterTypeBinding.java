/*
 * Binds the filter_fragment_filter_type layout, whose root is a LinearLayout rather than a
 * FrameLayout like most of its neighbours. inflate builds the tree and hands it to bind, which
 * resolves filterTypeContainer, frameLayoutSelectionView, imageView17 and
 * textViewSelectSingleOrSelection under the root and keeps them in final fields; getRoot returns
 * the LinearLayout. The constructor is private and reached only from bind after all four lookups
 * succeed.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.textview.MaterialTextView;

public final class FilterFragmentFilterTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout filterTypeContainer;

  /**
   * Typed as ConstraintLayout although the name says frame layout; the type, not the name, decides
   * what the lookup in bind accepts.
   */
  @NonNull
  public final ConstraintLayout frameLayoutSelectionView;

  @NonNull
  public final ImageView imageView17;

  @NonNull
  public final MaterialTextView textViewSelectSingleOrSelection;

  /**
   * Private, so each binding comes from bind with every child already checked for null.
   */
  private FilterFragmentFilterTypeBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout filterTypeContainer,
      @NonNull ConstraintLayout frameLayoutSelectionView, @NonNull ImageView imageView17,
      @NonNull MaterialTextView textViewSelectSingleOrSelection) {
    this.rootView = rootView;
    this.filterTypeContainer = filterTypeContainer;
    this.frameLayoutSelectionView = frameLayoutSelectionView;
    this.imageView17 = imageView17;
    this.textViewSelectSingleOrSelection = textViewSelectSingleOrSelection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterFragmentFilterTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is created detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterFragmentFilterTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the LinearLayout root itself; the parent only supplies layout
    // params, and the attach below is optional and needs a non-null parent.
    View root = inflater.inflate(R.layout.filter_fragment_filter_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterFragmentFilterTypeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      // The first absent child ends the checks, so when several are missing only the earliest in
      // this order is reported.
      id = R.id.filterTypeContainer;
      FrameLayout filterTypeContainer = rootView.findViewById(id);
      if (filterTypeContainer == null) {
        break missingId;
      }

      id = R.id.frameLayoutSelectionView;
      // findViewById's result is assigned to ConstraintLayout, so a view with this id of another
      // type fails with ClassCastException rather than the missing-view error.
      ConstraintLayout frameLayoutSelectionView = rootView.findViewById(id);
      if (frameLayoutSelectionView == null) {
        break missingId;
      }

      id = R.id.imageView17;
      ImageView imageView17 = rootView.findViewById(id);
      if (imageView17 == null) {
        break missingId;
      }

      id = R.id.textViewSelectSingleOrSelection;
      MaterialTextView textViewSelectSingleOrSelection = rootView.findViewById(id);
      if (textViewSelectSingleOrSelection == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a layout with another top view type throws
      // ClassCastException here.
      return new FilterFragmentFilterTypeBinding((LinearLayout) rootView, filterTypeContainer,
          frameLayoutSelectionView, imageView17, textViewSelectSingleOrSelection);
    }
    // The id is turned back into a name of the form package:id/imageView17 for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
