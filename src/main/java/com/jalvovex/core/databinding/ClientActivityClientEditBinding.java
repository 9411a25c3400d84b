/*
 * Binds client_activity_client_edit, whose only required child is a toolbar under a
 * CoordinatorLayout root. inflate creates the layout and calls bind, which wraps root and toolbar
 * or throws a NullPointerException naming the toolbar ID.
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

public final class ClientActivityClientEditBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  private ClientActivityClientEditBinding(@NonNull CoordinatorLayout rootView,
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
  public static ClientActivityClientEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClientActivityClientEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached: the parent, if any, gives layout parameters, and the flag below decides
    // attaching, which needs a non-null parent.
    View root = inflater.inflate(R.layout.client_activity_client_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClientActivityClientEditBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Uses the toolbar ID from another package's R class, so the layout must give the toolbar
      // that same ID.
      Toolbar toolbar = rootView.findViewById(com.bqecore.R.id.toolbar);
      if (toolbar == null) {
        id = com.bqecore.R.id.toolbar;
        break missingId;
      }
      // ClassCastException follows if the root is anything other than a CoordinatorLayout.
      return new ClientActivityClientEditBinding((CoordinatorLayout) rootView, toolbar);
    }
    // Reached only through the break, with id holding the toolbar's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
