/*
 * Wraps the reviewer_activity_te_reviewer_detail layout, exposing only its CoordinatorLayout root
 * through getRoot. bind looks up no children, so the only ways it can fail are a null root or a
 * root of another type.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;

public final class ReviewerActivityTeReviewerDetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  private ReviewerActivityTeReviewerDetailBinding(@NonNull CoordinatorLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewerActivityTeReviewerDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReviewerActivityTeReviewerDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.reviewer_activity_te_reviewer_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewerActivityTeReviewerDetailBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-id path. A null root is rejected here with a
    // NullPointerException whose message is just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a CoordinatorLayout throws ClassCastException at this cast.
    return new ReviewerActivityTeReviewerDetailBinding((CoordinatorLayout) rootView);
  }
}
