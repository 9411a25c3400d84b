/*
 * Binds the layout exp_fragment_expense_codes_list, whose FrameLayout root holds a ListView, a
 * SwipeRefreshLayout and a floating action button. inflate builds the tree and passes its root to
 * bind. bind finds the three children by id, in that order, and constructs the binding only if all
 * three exist. Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ExpFragmentExpenseCodesListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ListView expenseCodesList;

  @NonNull
  public final SwipeRefreshLayout expenseSwipeToRefershLayout;

  @NonNull
  public final FloatingActionButton fab;

  private ExpFragmentExpenseCodesListBinding(@NonNull FrameLayout rootView,
      @NonNull ListView expenseCodesList,
      @NonNull SwipeRefreshLayout expenseSwipeToRefershLayout, @NonNull FloatingActionButton fab) {
    this.rootView = rootView;
    this.expenseCodesList = expenseCodesList;
    this.expenseSwipeToRefershLayout = expenseSwipeToRefershLayout;
    this.fab = fab;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpFragmentExpenseCodesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpFragmentExpenseCodesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated root is returned, with parent only lending layout
    // parameters before any addView. If attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.exp_fragment_expense_codes_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpFragmentExpenseCodesListBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.expense_codes_list;
      ListView expenseCodesList = rootView.findViewById(id);
      if (expenseCodesList == null) {
        break missingId;
      }

      id = R.id.expense_swipe_to_refersh_layout;
      SwipeRefreshLayout expenseSwipeToRefershLayout = rootView.findViewById(id);
      if (expenseSwipeToRefershLayout == null) {
        break missingId;
      }

      // This id comes from com.bqecore.R rather than com.jalvovex.core.R. The button in the layout must
      // carry that id or it is reported as missing.
      id = com.bqecore.R.id.fab;
      FloatingActionButton fab = rootView.findViewById(id);
      if (fab == null) {
        break missingId;
      }

      // The FrameLayout cast happens only after all three lookups succeed. So if the root is of
      // another type, a ClassCastException is thrown instead of the missing-view error.
      return new ExpFragmentExpenseCodesListBinding((FrameLayout) rootView, expenseCodesList,
          expenseSwipeToRefershLayout, fab);
    }
    // Names the id held when the block was left. Example: if only the button is absent, the fab id
    // from com.bqecore.R is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
