/*
 * Binds the PTO edit screen layout, a CoordinatorLayout root with one Toolbar. inflate builds the
 * tree without attaching, attaches it only when asked, and hands the root to bind, which returns a
 * binding holding the root and the toolbar.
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

public final class PtoActivityPtoEditBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  private PtoActivityPtoEditBinding(@NonNull CoordinatorLayout rootView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PtoActivityPtoEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PtoActivityPtoEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the result is the CoordinatorLayout root that bind expects.
    // Passing true for attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.pto_activity_pto_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PtoActivityPtoEditBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The toolbar id is taken from com.bqecore.R, not the imported com.jalvovex.core.R. It is the
      // only required view, so a layout lacking it fails with NullPointerException naming that id.
      id = com.bqecore.R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // A root that is not a CoordinatorLayout throws ClassCastException here, after the toolbar
      // lookup has passed.
      return new PtoActivityPtoEditBinding((CoordinatorLayout) rootView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
