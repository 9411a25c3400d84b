/*
 * Binds the proj_selection_list_item_project layout to typed fields: a ConstraintLayout root
 * holding a nested ConstraintLayout, a ShapeableImageView and three MaterialTextViews. The
 * one-argument inflate delegates to the three-argument one, which inflates the layout and passes
 * the new root to bind. bind also works on a view inflated elsewhere, and it either returns an
 * instance with every field set or throws, so a returned binding never holds a null view.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public final class ProjSelectionListItemProjectBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which is how the ViewBinding interface exposes the
   * top-level view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout12;

  @NonNull
  public final ShapeableImageView imageViewProjectPicker;

  @NonNull
  public final MaterialTextView textViewProjectSelectionClientValue;

  @NonNull
  public final MaterialTextView textViewProjectSelectionListItemDisplay;

  @NonNull
  public final MaterialTextView textViewSuggested;

  /**
   * Private so that instances come only from bind, after every child view has been found.
   */
  private ProjSelectionListItemProjectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout12,
      @NonNull ShapeableImageView imageViewProjectPicker,
      @NonNull MaterialTextView textViewProjectSelectionClientValue,
      @NonNull MaterialTextView textViewProjectSelectionListItemDisplay,
      @NonNull MaterialTextView textViewSuggested) {
    this.rootView = rootView;
    this.constraintLayout12 = constraintLayout12;
    this.imageViewProjectPicker = imageViewProjectPicker;
    this.textViewProjectSelectionClientValue = textViewProjectSelectionClientValue;
    this.textViewProjectSelectionListItemDisplay = textViewProjectSelectionListItemDisplay;
    this.textViewSuggested = textViewSuggested;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProjSelectionListItemProjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProjSelectionListItemProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets it supply layout params without adding the root, and
    // makes inflate return the inflated root rather than the parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.proj_selection_list_item_project, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProjSelectionListItemProjectBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    // The first null lookup breaks out of this labeled block, skipping the constructor and every
    // later lookup. For example, if constraintLayout12 is found but imageViewProjectPicker is not,
    // the block exits with id still set to R.id.imageViewProjectPicker, so that view is the one
    // reported.
    missingId: {
      id = R.id.constraintLayout12;
      ConstraintLayout constraintLayout12 = rootView.findViewById(id);
      if (constraintLayout12 == null) {
        break missingId;
      }

      id = R.id.imageViewProjectPicker;
      ShapeableImageView imageViewProjectPicker = rootView.findViewById(id);
      if (imageViewProjectPicker == null) {
        break missingId;
      }

      id = R.id.textViewProjectSelectionClientValue;
      MaterialTextView textViewProjectSelectionClientValue = rootView.findViewById(id);
      if (textViewProjectSelectionClientValue == null) {
        break missingId;
      }

      id = R.id.textViewProjectSelectionListItemDisplay;
      MaterialTextView textViewProjectSelectionListItemDisplay = rootView.findViewById(id);
      if (textViewProjectSelectionListItemDisplay == null) {
        break missingId;
      }

      id = R.id.textViewSuggested;
      MaterialTextView textViewSuggested = rootView.findViewById(id);
      if (textViewSuggested == null) {
        break missingId;
      }

      // The layout's top-level view must be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ProjSelectionListItemProjectBinding((ConstraintLayout) rootView,
          constraintLayout12, imageViewProjectPicker, textViewProjectSelectionClientValue,
          textViewProjectSelectionListItemDisplay, textViewSuggested);
    }
    // getResourceName gives the full package:type/entry name, so the message ends in a readable id
    // such as id/imageViewProjectPicker rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
