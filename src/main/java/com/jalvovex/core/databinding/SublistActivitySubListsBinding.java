/*
 * Binds the sublist_activity_sub_lists layout, a CoordinatorLayout that exposes only its toolbar.
 * Inflate builds the tree and bind finds the toolbar, casts the root and returns the binding, or
 * throws a NullPointerException that names the missing id.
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
public final class SublistActivitySubListsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * An androidx.appcompat Toolbar, not the platform android.widget.Toolbar; findViewById's generic
   * result is assigned to this type, so a view of another class under that id fails with
   * ClassCastException.
   */
  @NonNull
  public final Toolbar toolbar;

  private SublistActivitySubListsBinding(@NonNull CoordinatorLayout rootView,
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
  public static SublistActivitySubListsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SublistActivitySubListsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation keeps the returned view as the layout root; it is added to parent only
    // on request, and then parent must be non-null.
    View root = inflater.inflate(R.layout.sublist_activity_sub_lists, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SublistActivitySubListsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = com.bqecore.R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new SublistActivitySubListsBinding((CoordinatorLayout) rootView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
