/*
 * Binds the review_activity_detail layout, whose root is a CoordinatorLayout, and exposes only its
 * toolbar as a typed field. inflate inflates detached, optionally attaches the view to the parent,
 * and passes the root to bind. bind throws NullPointerException naming the toolbar id if that view
 * is absent.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;

public final class ReviewActivityDetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  private ReviewActivityDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewActivityDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReviewActivityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is kept unattached during inflation so bind gets this layout's root. Attaching
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.review_activity_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewActivityDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The toolbar id comes from a separate R class rather than this module's, so the layout must
      // carry that same id value for the lookup to succeed.
      id = com.bqecore.R.id.toolbar;
      Toolbar toolbar = (Toolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast only once the toolbar is found. A root that is not a CoordinatorLayout
      // throws ClassCastException.
      return new ReviewActivityDetailBinding((CoordinatorLayout) rootView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
