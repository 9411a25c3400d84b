/*
 * Binds the submit_activity_submit layout, a CoordinatorLayout root with a toolbar. bind locates
 * the toolbar through an id from com.bqecore.R, casts the root and returns the binding, or throws
 * a NullPointerException naming the id it could not find.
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

/**
 * This class contains a group of ids that you can access instead of
 * searching for them manually.
 */
public final class SubmitActivitySubmitBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  private SubmitActivitySubmitBinding(@NonNull CoordinatorLayout rootView,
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
  public static SubmitActivitySubmitBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: with no parent, the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubmitActivitySubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so bind receives the layout root; the manual addView runs only
    // when attachToParent is true and needs a non-null parent.
    View root = inflater.inflate(R.layout.submit_activity_submit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubmitActivitySubmitBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = com.bqecore.R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new SubmitActivitySubmitBinding((CoordinatorLayout) rootView, toolbar);
    }
    // Converts the failed id to its resource name so the message identifies which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
