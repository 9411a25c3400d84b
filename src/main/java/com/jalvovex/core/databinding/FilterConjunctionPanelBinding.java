/*
 * Inflates the filter_conjunction_panel layout and keeps typed references to its views. Both
 * inflate overloads end in bind. bind casts the root to ConstraintLayout, then looks up an image
 * view and a text view by id, and throws a NullPointerException naming the first id it cannot
 * find. The root also serves as frameLayoutSelectionView1, so that field and getRoot return the
 * same object.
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

public final class FilterConjunctionPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout frameLayoutSelectionView1;

  @NonNull
  public final ShapeableImageView shapeableImageView4;

  @NonNull
  public final MaterialTextView textViewSelectConjunction;

  private FilterConjunctionPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout frameLayoutSelectionView1,
      @NonNull ShapeableImageView shapeableImageView4,
      @NonNull MaterialTextView textViewSelectConjunction) {
    this.rootView = rootView;
    this.frameLayoutSelectionView1 = frameLayoutSelectionView1;
    this.shapeableImageView4 = shapeableImageView4;
    this.textViewSelectConjunction = textViewSelectConjunction;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterConjunctionPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no parent to build layout params from, and the returned
    // root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterConjunctionPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the parent only supplies layout params, and the view is
    // added by hand below. attachToParent true therefore needs a non-null parent, because addView
    // is called on it.
    View root = inflater.inflate(R.layout.filter_conjunction_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterConjunctionPanelBinding bind(@NonNull View rootView) {
    // Views are looked up in order; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // This field is the root itself rather than a child lookup. A layout whose top view is not a
      // ConstraintLayout fails here with a ClassCastException, not the missing-view exception.
      ConstraintLayout frameLayoutSelectionView1 = (ConstraintLayout) rootView;

      id = R.id.shapeableImageView4;
      ShapeableImageView shapeableImageView4 = rootView.findViewById(id);
      if (shapeableImageView4 == null) {
        break missingId;
      }

      id = R.id.textViewSelectConjunction;
      MaterialTextView textViewSelectConjunction = rootView.findViewById(id);
      if (textViewSelectConjunction == null) {
        break missingId;
      }

      return new FilterConjunctionPanelBinding((ConstraintLayout) rootView,
              frameLayoutSelectionView1, shapeableImageView4, textViewSelectConjunction);
    }
    // id still holds the lookup that failed. For example, if the image is found but the text view
    // is not, id is R.id.textViewSelectConjunction, and getResourceName turns it into a
    // package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
