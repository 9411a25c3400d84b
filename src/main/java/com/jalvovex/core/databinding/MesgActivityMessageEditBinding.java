/*
 * Builds the mesg_activity_message_edit screen and exposes its views as typed fields. inflate
 * turns the layout into a view tree and hands its root to bind. bind looks up three floating
 * action buttons and a toolbar, then stores them with the root in a new instance. bind can also be
 * called alone on an already-inflated view, as long as that view is a CoordinatorLayout containing
 * all four ids.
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
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class MesgActivityMessageEditBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot(), which narrows ViewBinding's View return type
   * to CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton fab1;

  @NonNull
  public final FloatingActionButton fab2;

  @NonNull
  public final FloatingActionButton fabMenuMessageEdit;

  @NonNull
  public final Toolbar toolbar;

  private MesgActivityMessageEditBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton fab1, @NonNull FloatingActionButton fab2,
      @NonNull FloatingActionButton fabMenuMessageEdit, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.fab1 = fab1;
    this.fab2 = fab2;
    this.fabMenuMessageEdit = fabMenuMessageEdit;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MesgActivityMessageEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MesgActivityMessageEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached, so a non-null parent only supplies layout parameters
    // and the add happens just below; if attachToParent is true, parent must not be null or
    // addView throws.
    View root = inflater.inflate(R.layout.mesg_activity_message_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MesgActivityMessageEditBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.fab1;
      FloatingActionButton fab1 = rootView.findViewById(id);
      if (fab1 == null) {
        break missingId;
      }

      id = R.id.fab2;
      FloatingActionButton fab2 = rootView.findViewById(id);
      if (fab2 == null) {
        break missingId;
      }

      id = R.id.fabMenuMessageEdit;
      FloatingActionButton fabMenuMessageEdit = rootView.findViewById(id);
      if (fabMenuMessageEdit == null) {
        break missingId;
      }

      // This id comes from com.bqecore.R rather than com.jalvovex.core.R, so the layout's toolbar must
      // use that id.
      id = com.bqecore.R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast runs only after all four lookups succeed, so a missing view is reported before a
      // root of the wrong type could raise ClassCastException.
      return new MesgActivityMessageEditBinding((CoordinatorLayout) rootView, fab1, fab2,
          fabMenuMessageEdit, toolbar);
    }
    // For example, if fab1 and fab2 are found but fabMenuMessageEdit is not, id still holds
    // R.id.fabMenuMessageEdit, the toolbar is never searched, and the message carries that
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
