/*
 * Binds the fragment_review_details_item layout, whose root is a MaterialCardView holding a
 * MaterialTextView heading and a RecyclerView. Either inflate overload builds the view tree and
 * delegates to bind. bind requires both children and throws a NullPointerException naming the
 * first id it cannot find.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentReviewDetailsItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final RecyclerView rvReviewQuestions;

  @NonNull
  public final MaterialTextView textViewHeadingReviewDetailItem;

  /**
   * Only bind calls this, after both children are found, so neither public field is ever null.
   */
  private FragmentReviewDetailsItemBinding(@NonNull MaterialCardView rootView,
      @NonNull RecyclerView rvReviewQuestions,
      @NonNull MaterialTextView textViewHeadingReviewDetailItem) {
    this.rootView = rootView;
    this.rvReviewQuestions = rvReviewQuestions;
    this.textViewHeadingReviewDetailItem = textViewHeadingReviewDetailItem;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReviewDetailsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReviewDetailsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with the parent used only for layout params. addView then attaches it
    // when asked, and a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.fragment_review_details_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReviewDetailsItemBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // Lookups run in field order, so when both views are absent the error names
      // rvReviewQuestions, not the heading.
      id = R.id.rvReviewQuestions;
      RecyclerView rvReviewQuestions = rootView.findViewById(R.id.rvReviewQuestions);
      if (rvReviewQuestions == null) {
        break missingId;
      }

      id = R.id.textViewHeadingReviewDetailItem;
      MaterialTextView textViewHeadingReviewDetailItem = rootView.findViewById(R.id.textViewHeadingReviewDetailItem);
      if (textViewHeadingReviewDetailItem == null) {
        break missingId;
      }

      // The root must be a MaterialCardView; any other root type makes this cast throw
      // ClassCastException after both lookups have passed.
      return new FragmentReviewDetailsItemBinding((MaterialCardView) rootView, rvReviewQuestions,
          textViewHeadingReviewDetailItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
