/*
 * Wraps the notes edit screen's root CoordinatorLayout and gives typed access to its toolbar and
 * to a nested binding for the included note editor. Both inflate overloads end in bind, which can
 * also wrap a root that is already inflated; bind looks up every required child and throws on the
 * first one it cannot find.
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
import com.google.android.material.appbar.MaterialToolbar;

public final class DashboardNotesContainerEditActivityBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Nested binding built from the view with id include, so that view's own children are reached
   * through it.
   */
  @NonNull
  public final DashboardNoteEditActivityBinding include;

  @NonNull
  public final MaterialToolbar toolbar;

  private DashboardNotesContainerEditActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull DashboardNoteEditActivityBinding include, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.include = include;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardNotesContainerEditActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardNotesContainerEditActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout params, but false keeps it detached;
    // attaching happens below only when asked, and a true flag with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.dashboard_notes_container_edit_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardNotesContainerEditActivityBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it holds the id of the first view that was
    // not found.
    missingId: {
      id = R.id.include;
      View include = rootView.findViewById(id);
      if (include == null) {
        break missingId;
      }
      DashboardNoteEditActivityBinding binding_include = DashboardNoteEditActivityBinding.bind(include);

      // This toolbar id comes from a second resource class, not this module's R.
      id = com.bqecore.R.id.toolbar;
      MaterialToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new DashboardNotesContainerEditActivityBinding((CoordinatorLayout) rootView,
          binding_include, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
