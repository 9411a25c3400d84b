/*
 * Gives typed access to one page of the expense log list: the list view, its swipe-to-refresh
 * wrapper, and a summary area with a text view for the summed amount, all under a RelativeLayout
 * root. Inflate loads the page layout and passes its root to bind. Bind checks four views in turn
 * and returns a binding only when all are present. A missing view raises a NullPointerException
 * naming it.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;

public final class ExplFragmentExpenseLogListPageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The list view is found by id anywhere under the root, not only among direct children, since
   * findViewById searches the whole subtree.
   */
  @NonNull
  public final ListView listViewExpenseLogListPage;

  @NonNull
  public final RelativeLayout relativeLayoutExpenseLogChargeSum;

  /**
   * This is checked in bind like every other view, so it is non-null on any returned binding.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayoutExpenseLogListPage;

  @NonNull
  public final TextView textViewExpenseLogListCostAmountSum;

  private ExplFragmentExpenseLogListPageBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView listViewExpenseLogListPage,
      @NonNull RelativeLayout relativeLayoutExpenseLogChargeSum,
      @NonNull SwipeRefreshLayout swipeRefreshLayoutExpenseLogListPage,
      @NonNull TextView textViewExpenseLogListCostAmountSum) {
    this.rootView = rootView;
    this.listViewExpenseLogListPage = listViewExpenseLogListPage;
    this.relativeLayoutExpenseLogChargeSum = relativeLayoutExpenseLogChargeSum;
    this.swipeRefreshLayoutExpenseLogListPage = swipeRefreshLayoutExpenseLogListPage;
    this.textViewExpenseLogListCostAmountSum = textViewExpenseLogListCostAmountSum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExplFragmentExpenseLogListPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExplFragmentExpenseLogListPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The page is inflated detached. The parent, if given, only provides layout params for the
    // root.
    View root = inflater.inflate(R.layout.expl_fragment_expense_log_list_page, parent, false);
    if (attachToParent) {
      // This line runs only when attachToParent is true, and it then needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExplFragmentExpenseLogListPageBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks to the throw with id still set. For example, if only the sum text
    // view is absent, the first three lookups pass and R.id.textViewExpenseLogListCostAmountSum is
    // named.
    missingId: {
      id = R.id.listViewExpenseLogListPage;
      ListView listViewExpenseLogListPage = rootView.findViewById(id);
      if (listViewExpenseLogListPage == null) {
        break missingId;
      }

      id = R.id.relativeLayoutExpenseLogChargeSum;
      RelativeLayout relativeLayoutExpenseLogChargeSum = rootView.findViewById(id);
      if (relativeLayoutExpenseLogChargeSum == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayoutExpenseLogListPage;
      SwipeRefreshLayout swipeRefreshLayoutExpenseLogListPage = rootView.findViewById(id);
      if (swipeRefreshLayoutExpenseLogListPage == null) {
        break missingId;
      }

      id = R.id.textViewExpenseLogListCostAmountSum;
      TextView textViewExpenseLogListCostAmountSum = rootView.findViewById(id);
      if (textViewExpenseLogListCostAmountSum == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout, or this cast throws ClassCastException after all
      // four lookups have succeeded.
      return new ExplFragmentExpenseLogListPageBinding((RelativeLayout) rootView,
          listViewExpenseLogListPage, relativeLayoutExpenseLogChargeSum,
          swipeRefreshLayoutExpenseLogListPage, textViewExpenseLogListCostAmountSum);
    }
    // getResourceName makes the error message show the view's resource name rather than its
    // integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
