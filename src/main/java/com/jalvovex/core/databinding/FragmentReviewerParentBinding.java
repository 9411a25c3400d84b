/*
 * Binds the fragment_reviewer_parent layout: a ConstraintLayout root holding a
 * BottomNavigationView and a FrameLayout. inflate creates the tree and passes it to bind, which
 * finds both children by id and fails with a NullPointerException naming the first one missing. A
 * returned binding always holds both views.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class FragmentReviewerParentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView navigationView;

  @NonNull
  public final FrameLayout reviewsContentContainer;

  /**
   * Private, so instances come only from bind after both lookups succeed.
   */
  private FragmentReviewerParentBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationView navigationView,
      @NonNull FrameLayout reviewsContentContainer) {
    this.rootView = rootView;
    this.navigationView = navigationView;
    this.reviewsContentContainer = reviewsContentContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReviewerParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReviewerParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the layout root is returned. A non-null parent is required
    // when attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_reviewer_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReviewerParentBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // The navigation view is checked first. If both children are missing, the message names
      // navigationView.
      id = R.id.navigationView;
      BottomNavigationView navigationView = rootView.findViewById(R.id.navigationView);
      if (navigationView == null) {
        break missingId;
      }

      id = R.id.reviews_content_container;
      FrameLayout reviewsContentContainer = rootView.findViewById(R.id.reviews_content_container);
      if (reviewsContentContainer == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout; otherwise the cast throws ClassCastException.
      return new FragmentReviewerParentBinding((ConstraintLayout) rootView, navigationView,
          reviewsContentContainer);
    }
    // getResourceName turns the stored id into a readable entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
