/*
 * Binds the filterr_activity_filter_chooser layout: a CoordinatorLayout root with one Toolbar.
 * inflate builds the tree and bind returns the binding, or throws a NullPointerException naming
 * the toolbar ID when no view carries it.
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

public final class FilterrActivityFilterChooserBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * An androidx.appcompat Toolbar, so the view found in bind must be of that class, or the
   * assignment throws ClassCastException.
   */
  @NonNull
  public final Toolbar toolbar;

  private FilterrActivityFilterChooserBinding(@NonNull CoordinatorLayout rootView,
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
  public static FilterrActivityFilterChooserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only shapes the root's layout params. With attachToParent true, a null parent fails
   * at addView.
   */
  @NonNull
  public static FilterrActivityFilterChooserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.filterr_activity_filter_chooser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterrActivityFilterChooserBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      // The ID comes from com.bqecore.R, not com.jalvovex.core.R.
      id = com.bqecore.R.id.toolbar;
      // The only lookup, so the toolbar ID is the only one the error can name.
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast follows the lookup; a root that is not a CoordinatorLayout throws
      // ClassCastException only when the toolbar exists.
      return new FilterrActivityFilterChooserBinding((CoordinatorLayout) rootView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
