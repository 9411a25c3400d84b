/*
 * Gives typed access to the expense log list fragment's floating action button and a
 * RelativeLayout, under a CoordinatorLayout root. The inflate overloads load the layout and
 * delegate to bind. Bind returns a binding only when both children exist, and otherwise throws a
 * NullPointerException naming the first one not found.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ExplFragmentExpenseLogListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton fab;

  /**
   * This field is found by id under the root and checked non-null like the button.
   */
  @NonNull
  public final RelativeLayout relativeLayoutTemp;

  private ExplFragmentExpenseLogListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton fab, @NonNull RelativeLayout relativeLayoutTemp) {
    this.rootView = rootView;
    this.fab = fab;
    this.relativeLayoutTemp = relativeLayoutTemp;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExplFragmentExpenseLogListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExplFragmentExpenseLogListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching, whatever parent is passed.
    View root = inflater.inflate(R.layout.expl_fragment_expense_log_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExplFragmentExpenseLogListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The fab's id comes from a different R class than relativeLayoutTemp's, so the layout must
      // carry that id.
      id = com.bqecore.R.id.fab;
      FloatingActionButton fab = rootView.findViewById(id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.relativeLayoutTemp;
      RelativeLayout relativeLayoutTemp = rootView.findViewById(id);
      if (relativeLayoutTemp == null) {
        break missingId;
      }

      // This cast throws ClassCastException when the root is not a CoordinatorLayout.
      return new ExplFragmentExpenseLogListBinding((CoordinatorLayout) rootView, fab,
          relativeLayoutTemp);
    }
    // The id that failed is turned into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
