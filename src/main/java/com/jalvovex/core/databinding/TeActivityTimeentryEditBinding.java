/*
 * Inflates or wraps the time-entry edit screen and exposes its three floating action buttons and
 * toolbar on a CoordinatorLayout root. bind resolves the four views in order and throws naming the
 * first missing id, so every binding it returns has all four.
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

public final class TeActivityTimeentryEditBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton fab1;

  @NonNull
  public final FloatingActionButton fab2;

  @NonNull
  public final FloatingActionButton fabMenuTimeEntryEdit;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private; the only caller is bind, after the four lookups return non-null.
   */
  private TeActivityTimeentryEditBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton fab1, @NonNull FloatingActionButton fab2,
      @NonNull FloatingActionButton fabMenuTimeEntryEdit, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.fab1 = fab1;
    this.fab2 = fab2;
    this.fabMenuTimeEntryEdit = fabMenuTimeEntryEdit;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeActivityTimeentryEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeActivityTimeentryEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only to build layout params. Attaching is left to the explicit
    // step below, which fails on a null parent.
    View root = inflater.inflate(R.layout.te_activity_timeentry_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeActivityTimeentryEditBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so that a break leaves it pointing at the missing view; fab1 is
    // checked first and toolbar last.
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

      id = R.id.fabMenuTimeEntryEdit;
      FloatingActionButton fabMenuTimeEntryEdit = rootView.findViewById(id);
      if (fabMenuTimeEntryEdit == null) {
        break missingId;
      }

      // Only the toolbar id comes from com.bqecore.R; the three buttons use com.jalvovex.core.R.
      id = com.bqecore.R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Requires the root to be a CoordinatorLayout; any other type throws ClassCastException
      // here.
      return new TeActivityTimeentryEditBinding((CoordinatorLayout) rootView, fab1, fab2,
          fabMenuTimeEntryEdit, toolbar);
    }
    // Maps the numeric id back to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
