/*
 * Gives typed access to the views of the show_hide_from_screen layout: an image, a label and the
 * ConstraintLayout holding them. Both inflate overloads build the tree and pass its root to bind,
 * which finds each child by id, casts the root and returns a binding whose fields are final; if a
 * child is missing, bind throws instead of returning a partial object.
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

/**
 * This class contains a group of ids that you can access instead of
 * searching for them manually.
 */
public final class ShowHideFromScreenBinding implements ViewBinding {
  /**
   * Set once in the constructor and returned by getRoot; bind casts the incoming view to
   * ConstraintLayout, so a root of another type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView11;

  @NonNull
  public final MaterialTextView lblSettingsTE;

  @NonNull
  public final ConstraintLayout llSettingsEL;

  private ShowHideFromScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView11, @NonNull MaterialTextView lblSettingsTE,
      @NonNull ConstraintLayout llSettingsEL) {
    this.rootView = rootView;
    this.imageView11 = imageView11;
    this.lblSettingsTE = lblSettingsTE;
    this.llSettingsEL = llSettingsEL;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowHideFromScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowHideFromScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so parent only supplies layout params, then adds the view itself when
    // asked; attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.show_hide_from_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowHideFromScreenBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so on break it still holds the id that was not found, and
    // getResourceName turns it into a readable name for the exception.
    missingId: {
      id = R.id.imageView11;
      ImageView imageView11 = rootView.findViewById(id);
      if (imageView11 == null) {
        break missingId;
      }

      id = com.bqecore.R.id.lblSettingsTE;
      MaterialTextView lblSettingsTE = rootView.findViewById(id);
      if (lblSettingsTE == null) {
        break missingId;
      }

      ConstraintLayout llSettingsEL = (ConstraintLayout) rootView;

      return new ShowHideFromScreenBinding((ConstraintLayout) rootView, imageView11, lblSettingsTE,
          llSettingsEL);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
