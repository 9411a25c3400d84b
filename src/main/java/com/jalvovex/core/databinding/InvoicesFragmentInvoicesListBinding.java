/*
 * Binds R.layout.invoices_fragment_invoices_list, a FrameLayout root holding a floating action
 * button, a ListView and a SwipeRefreshLayout. Both inflate overloads end in bind, which resolves
 * the three views in a fixed order and stores them as final fields on one instance. The first
 * lookup that returns null stops the search, and bind throws a NullPointerException naming that
 * view's id.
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

public final class InvoicesFragmentInvoicesListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final ListView listViewInvoices;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayoutInvoicesList;

  private InvoicesFragmentInvoicesListBinding(@NonNull FrameLayout rootView,
      @NonNull FloatingActionButton fab, @NonNull ListView listViewInvoices,
      @NonNull SwipeRefreshLayout swipeRefreshLayoutInvoicesList) {
    this.rootView = rootView;
    this.fab = fab;
    this.listViewInvoices = listViewInvoices;
    this.swipeRefreshLayoutInvoicesList = swipeRefreshLayoutInvoicesList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvoicesFragmentInvoicesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvoicesFragmentInvoicesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only; with attachToParent true the root is added
    // below by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.invoices_fragment_invoices_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvoicesFragmentInvoicesListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Unlike the next two lookups, the fab id is read from com.bqecore.R, so the layout's button
      // has to carry that id to be found.
      id = com.bqecore.R.id.fab;
      FloatingActionButton fab = rootView.findViewById(id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.listViewInvoices;
      ListView listViewInvoices = rootView.findViewById(id);
      if (listViewInvoices == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayoutInvoicesList;
      SwipeRefreshLayout swipeRefreshLayoutInvoicesList = rootView.findViewById(id);
      if (swipeRefreshLayoutInvoicesList == null) {
        break missingId;
      }

      // Returns only after all three lookups succeed; the cast requires the layout root to be a
      // FrameLayout.
      return new InvoicesFragmentInvoicesListBinding((FrameLayout) rootView, fab, listViewInvoices,
          swipeRefreshLayoutInvoicesList);
    }
    // Example: if listViewInvoices is absent, fab is found, id is set to R.id.listViewInvoices,
    // the break skips the swipe layout lookup, and the message names listViewInvoices.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
