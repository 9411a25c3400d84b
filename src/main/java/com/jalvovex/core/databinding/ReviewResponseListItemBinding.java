/*
 * Binds the review_response_list_item layout, a ConstraintLayout root holding an image for the
 * checked state and a MaterialTextView for the response text. inflate inflates detached,
 * optionally attaches the view to the parent, and calls bind. bind finds the image and then the
 * text by id and throws NullPointerException naming the first one missing.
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

public final class ReviewResponseListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewResponseCheckedState;

  @NonNull
  public final MaterialTextView tvReviewQuestionResponse;

  private ReviewResponseListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewResponseCheckedState,
      @NonNull MaterialTextView tvReviewQuestionResponse) {
    this.rootView = rootView;
    this.imageViewResponseCheckedState = imageViewResponseCheckedState;
    this.tvReviewQuestionResponse = tvReviewQuestionResponse;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewResponseListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReviewResponseListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the result is this item's root. attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.review_response_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewResponseListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The image is checked first, so if both views are missing the error names the image's id.
      id = R.id.imageViewResponseCheckedState;
      ImageView imageViewResponseCheckedState = (ImageView) rootView.findViewById(id);
      if (imageViewResponseCheckedState == null) {
        break missingId;
      }

      id = R.id.tvReviewQuestionResponse;
      // The view with this id must be a MaterialTextView, not just a TextView. Otherwise the cast
      // throws ClassCastException rather than the missing-view error.
      MaterialTextView tvReviewQuestionResponse = (MaterialTextView) rootView.findViewById(id);
      if (tvReviewQuestionResponse == null) {
        break missingId;
      }

      // The root itself is cast to ConstraintLayout here, after both children are found.
      return new ReviewResponseListItemBinding((ConstraintLayout) rootView,
          imageViewResponseCheckedState, tvReviewQuestionResponse);
    }
    // id still holds the lookup that failed, and its resource name goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
