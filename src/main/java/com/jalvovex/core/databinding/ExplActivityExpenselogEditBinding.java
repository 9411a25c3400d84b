/*
 * Gives typed access to the expense log edit screen's three floating action buttons and toolbar,
 * under a CoordinatorLayout root. Inflate loads the layout and calls bind. Bind looks up each view
 * by id and returns a binding only when all four are present. Otherwise it throws a
 * NullPointerException naming the first missing view.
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

public final class ExplActivityExpenselogEditBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton fab1;

  @NonNull
  public final FloatingActionButton fab2;

  @NonNull
  public final FloatingActionButton fabMenuTimeEntryEdit;

  /**
   * This toolbar's id is taken from a different R class than the three buttons, so bind searches
   * for that id.
   */
  @NonNull
  public final Toolbar toolbar;

  private ExplActivityExpenselogEditBinding(@NonNull CoordinatorLayout rootView,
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
  public static ExplActivityExpenselogEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExplActivityExpenselogEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; attaching is done below only when asked.
    View root = inflater.inflate(R.layout.expl_activity_expenselog_edit, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExplActivityExpenselogEditBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the constructor call and reaches the throw after
    // it.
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

      // The toolbar lookup uses the other R class's id, unlike the three buttons above.
      id = com.bqecore.R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout root is not a CoordinatorLayout.
      return new ExplActivityExpenselogEditBinding((CoordinatorLayout) rootView, fab1, fab2,
          fabMenuTimeEntryEdit, toolbar);
    }
    // The failing id is converted to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
