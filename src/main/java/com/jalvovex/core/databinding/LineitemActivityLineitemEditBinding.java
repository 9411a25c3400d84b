/*
 * Binds an edit screen layout whose root is a CoordinatorLayout and whose only required child is a
 * toolbar. inflate builds the tree, optionally attaches it to the given parent and always ends in
 * bind, which throws if no toolbar is found.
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

public final class LineitemActivityLineitemEditBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  private LineitemActivityLineitemEditBinding(@NonNull CoordinatorLayout rootView,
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
  public static LineitemActivityLineitemEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LineitemActivityLineitemEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lineitem_activity_lineitem_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LineitemActivityLineitemEditBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The toolbar ID comes from a different R class than the layout. findViewById searches the
      // whole subtree, so the toolbar may sit at any depth.
      id = com.bqecore.R.id.toolbar;
      Toolbar toolbar = (Toolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new LineitemActivityLineitemEditBinding((CoordinatorLayout) rootView, toolbar);
    }
    // Reached only when the toolbar lookup failed, so the message always names the toolbar's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
