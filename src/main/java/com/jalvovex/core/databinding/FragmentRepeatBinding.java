/*
 * Binds a screen rooted in a CoordinatorLayout that holds a toolbar and an included content
 * layout. The include is found under the id eventEdit and kept as a RepeatContentBinding. inflate
 * delegates to bind, which requires both children before constructing the object.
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

public final class FragmentRepeatBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Holds the included layout's binding rather than its root view.
   */
  @NonNull
  public final RepeatContentBinding eventEdit;

  @NonNull
  public final Toolbar toolbar;

  private FragmentRepeatBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RepeatContentBinding eventEdit, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.eventEdit = eventEdit;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRepeatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRepeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_repeat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRepeatBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one leaves the block and is reported below.
    int id;
    missingId: {
      // eventEdit comes from this module's R class and toolbar from another package's R class.
      id = R.id.eventEdit;
      View eventEdit = rootView.findViewById(id);
      if (eventEdit == null) {
        break missingId;
      }
      // Wrapping happens before the toolbar lookup. If the toolbar is then missing, the exception
      // is thrown and this binding is dropped.
      RepeatContentBinding binding_eventEdit = RepeatContentBinding.bind(eventEdit);

      id = com.bqecore.R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentRepeatBinding((CoordinatorLayout) rootView, binding_eventEdit, toolbar);
    }
    // id identifies whichever of the two lookups failed. eventEdit is checked first, so it is
    // reported if both are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
