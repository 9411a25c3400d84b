/*
 * Binds R.layout.invoices_fragment_split_list, whose root must be a CoordinatorLayout holding a
 * RecyclerView and a SwipeRefreshLayout. inflate creates the view tree and hands it to bind, which
 * looks up both views in order, casts the root and builds the binding. A missing view ends in a
 * NullPointerException that names its id.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;

public final class InvoicesFragmentSplitListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewInvoiceSplits;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshParentInvoice;

  private InvoicesFragmentSplitListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView recyclerViewInvoiceSplits,
      @NonNull SwipeRefreshLayout swipeRefreshParentInvoice) {
    this.rootView = rootView;
    this.recyclerViewInvoiceSplits = recyclerViewInvoiceSplits;
    this.swipeRefreshParentInvoice = swipeRefreshParentInvoice;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvoicesFragmentSplitListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvoicesFragmentSplitListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so attaching stays under attachToParent; passing true with a null parent
    // makes the addView call throw.
    View root = inflater.inflate(R.layout.invoices_fragment_split_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvoicesFragmentSplitListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // findViewById searches the root and all its descendants, so a matching id anywhere in the
      // tree satisfies the lookup.
      id = R.id.recyclerViewInvoiceSplits;
      RecyclerView recyclerViewInvoiceSplits = rootView.findViewById(id);
      if (recyclerViewInvoiceSplits == null) {
        break missingId;
      }

      id = R.id.swipeRefreshParentInvoice;
      SwipeRefreshLayout swipeRefreshParentInvoice = rootView.findViewById(id);
      if (swipeRefreshParentInvoice == null) {
        break missingId;
      }

      return new InvoicesFragmentSplitListBinding((CoordinatorLayout) rootView,
          recyclerViewInvoiceSplits, swipeRefreshParentInvoice);
    }
    // Only reachable through a break; id then holds whichever of the two ids failed first, e.g.
    // R.id.swipeRefreshParentInvoice when only the swipe layout is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
