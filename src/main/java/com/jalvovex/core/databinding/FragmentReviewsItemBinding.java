/*
 * Binds the fragment_reviews_item layout: a ConstraintLayout root holding five text views, four
 * typed as TextView and one as MaterialTextView. Both inflate overloads produce the tree and call
 * bind. bind looks up the five children by id in field order, breaks out at the first missing one
 * and throws with its resource name. Otherwise it builds a binding whose fields are all non-null.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentReviewsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as TextView, so any TextView subclass under this id is accepted.
   */
  @NonNull
  public final TextView textViewReviewDate;

  @NonNull
  public final MaterialTextView textViewReviewName;

  @NonNull
  public final TextView textViewReviewPercentageComplete;

  @NonNull
  public final TextView textViewReviewsStatus;

  @NonNull
  public final TextView textViewSeparator;

  /**
   * Only bind calls this, and only with views it has already found.
   */
  private FragmentReviewsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textViewReviewDate, @NonNull MaterialTextView textViewReviewName,
      @NonNull TextView textViewReviewPercentageComplete, @NonNull TextView textViewReviewsStatus,
      @NonNull TextView textViewSeparator) {
    this.rootView = rootView;
    this.textViewReviewDate = textViewReviewDate;
    this.textViewReviewName = textViewReviewName;
    this.textViewReviewPercentageComplete = textViewReviewPercentageComplete;
    this.textViewReviewsStatus = textViewReviewsStatus;
    this.textViewSeparator = textViewSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReviewsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReviewsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent but attach false keeps the returned view as this layout's root while
    // still letting the inflater build layout params from the parent.
    View root = inflater.inflate(R.layout.fragment_reviews_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReviewsItemBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // Lookups follow field order. Example: with date and name present but the percentage view
      // missing, the third check breaks and the message names textViewReviewPercentageComplete.
      id = R.id.textViewReviewDate;
      TextView textViewReviewDate = rootView.findViewById(R.id.textViewReviewDate);
      if (textViewReviewDate == null) {
        break missingId;
      }

      id = R.id.textViewReviewName;
      // This view alone must be a MaterialTextView; the assignment casts, so a plain TextView here
      // throws ClassCastException.
      MaterialTextView textViewReviewName = rootView.findViewById(R.id.textViewReviewName);
      if (textViewReviewName == null) {
        break missingId;
      }

      id = R.id.textViewReviewPercentageComplete;
      TextView textViewReviewPercentageComplete = rootView.findViewById(R.id.textViewReviewPercentageComplete);
      if (textViewReviewPercentageComplete == null) {
        break missingId;
      }

      id = R.id.textViewReviewsStatus;
      TextView textViewReviewsStatus = rootView.findViewById(R.id.textViewReviewsStatus);
      if (textViewReviewsStatus == null) {
        break missingId;
      }

      id = R.id.textViewSeparator;
      TextView textViewSeparator = rootView.findViewById(R.id.textViewSeparator);
      if (textViewSeparator == null) {
        break missingId;
      }

      // Reached once all five views are found. The cast requires a ConstraintLayout root.
      return new FragmentReviewsItemBinding((ConstraintLayout) rootView, textViewReviewDate,
          textViewReviewName, textViewReviewPercentageComplete, textViewReviewsStatus,
          textViewSeparator);
    }
    // The resource name taken from id makes the exception identify which view the layout lacked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
