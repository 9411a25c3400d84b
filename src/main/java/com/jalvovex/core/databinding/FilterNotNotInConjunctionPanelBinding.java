/*
 * Binds the filter_not_not_in_conjunction_panel layout. Its ConstraintLayout root is exposed
 * twice, through getRoot and as frameLayoutSelectionView2, alongside an ImageView and a
 * MaterialTextView. bind casts the root before it looks up the two children, so a wrong root type
 * fails before any ID is checked.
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

public final class FilterNotNotInConjunctionPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView: bind fills it from the root itself, not from a lookup.
   */
  @NonNull
  public final ConstraintLayout frameLayoutSelectionView2;

  @NonNull
  public final ImageView imageView18;

  @NonNull
  public final MaterialTextView textViewSelectConjunctionNotNotIn;

  /**
   * Private; both the first and second arguments come from the same root view in bind.
   */
  private FilterNotNotInConjunctionPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout frameLayoutSelectionView2, @NonNull ImageView imageView18,
      @NonNull MaterialTextView textViewSelectConjunctionNotNotIn) {
    this.rootView = rootView;
    this.frameLayoutSelectionView2 = frameLayoutSelectionView2;
    this.imageView18 = imageView18;
    this.textViewSelectConjunctionNotNotIn = textViewSelectConjunctionNotNotIn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterNotNotInConjunctionPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Parent only supplies layout params to the inflater; attachToParent true needs a non-null
   * parent for addView.
   */
  @NonNull
  public static FilterNotNotInConjunctionPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.filter_not_not_in_conjunction_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterNotNotInConjunctionPanelBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      // No lookup and no id assignment here, because the root is the view itself. This step can
      // never break out; a root that is not a ConstraintLayout throws ClassCastException
      // immediately.
      ConstraintLayout frameLayoutSelectionView2 = (ConstraintLayout) rootView;

      // id is first assigned here, so the error message can only ever name one of these two
      // children.
      id = R.id.imageView18;
      ImageView imageView18 = rootView.findViewById(id);
      if (imageView18 == null) {
        break missingId;
      }

      id = R.id.textViewSelectConjunctionNotNotIn;
      MaterialTextView textViewSelectConjunctionNotNotIn = rootView.findViewById(id);
      if (textViewSelectConjunctionNotNotIn == null) {
        break missingId;
      }

      // rootView is cast a second time, so the first two arguments refer to the same view.
      return new FilterNotNotInConjunctionPanelBinding((ConstraintLayout) rootView,
          frameLayoutSelectionView2, imageView18, textViewSelectConjunctionNotNotIn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
