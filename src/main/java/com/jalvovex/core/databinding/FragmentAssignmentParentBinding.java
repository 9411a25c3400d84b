/*
 * Binds the fragment_assignment_parent layout, a ConstraintLayout holding a bottom navigation view
 * and a FrameLayout container. inflate creates the view tree and calls bind. bind resolves both
 * children by id, throws if either is missing, and then wraps them with the root.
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

public final class FragmentAssignmentParentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView navigationView;

  @NonNull
  public final FrameLayout reviewsContentContainer;

  private FragmentAssignmentParentBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentAssignmentParentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAssignmentParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then calling addView keeps the return value the layout root.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_assignment_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAssignmentParentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so if both views are missing the exception names navigationView.
      id = R.id.navigationView;
      BottomNavigationView navigationView = rootView.findViewById(id);
      if (navigationView == null) {
        break missingId;
      }

      id = R.id.reviews_content_container;
      FrameLayout reviewsContentContainer = rootView.findViewById(id);
      if (reviewsContentContainer == null) {
        break missingId;
      }

      return new FragmentAssignmentParentBinding((ConstraintLayout) rootView, navigationView,
          reviewsContentContainer);
    }
    // id still holds the last value assigned before the break, which is the missing view's id. Its
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
