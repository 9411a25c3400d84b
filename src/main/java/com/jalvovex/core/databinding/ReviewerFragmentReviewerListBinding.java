/*
 * Binds the reviewer_fragment_reviewer_list layout, whose root must be a CoordinatorLayout, and
 * exposes its single required child. The inflate methods build the tree and defer to bind, which
 * either finds relativeLayoutTemp and builds the binding or throws naming that ID.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;

public final class ReviewerFragmentReviewerListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RelativeLayout relativeLayoutTemp;

  private ReviewerFragmentReviewerListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RelativeLayout relativeLayoutTemp) {
    this.rootView = rootView;
    this.relativeLayoutTemp = relativeLayoutTemp;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewerFragmentReviewerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReviewerFragmentReviewerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind expects, not the
    // parent.
    View root = inflater.inflate(R.layout.reviewer_fragment_reviewer_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewerFragmentReviewerListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.relativeLayoutTemp;
      RelativeLayout relativeLayoutTemp = rootView.findViewById(id);
      if (relativeLayoutTemp == null) {
        break missingId;
      }

      // Here the root is cast only after the child lookup, so a missing child is reported even
      // when the root has the wrong type.
      return new ReviewerFragmentReviewerListBinding((CoordinatorLayout) rootView,
          relativeLayoutTemp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing view as a NullPointerException with its resource name appended.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
