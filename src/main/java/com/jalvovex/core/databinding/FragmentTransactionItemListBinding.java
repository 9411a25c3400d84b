/*
 * Binds the views of the fragment_transaction_item_list layout to typed fields, so callers reach
 * each view without their own findViewById lookups. Either inflate overload creates the layout and
 * passes its root to bind. bind looks up nine required child views in a fixed order and hands
 * them, with the root cast to CoordinatorLayout, to the private constructor. The result holds only
 * final references captured at bind time. A layout lacking any required id makes bind throw
 * instead of returning a partly filled binding.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;

public final class FragmentTransactionItemListBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, whose return type narrows ViewBinding's View to
   * CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout invoiceTransactionItem;

  /**
   * Looked up under com.bqecore.R.id.list rather than this module's R class, so the layout's view
   * must carry that id.
   */
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayoutTransactionList;

  @NonNull
  public final TextView textViewTransactionDetailAmount;

  @NonNull
  public final TextView textViewTransactionDetailDate;

  @NonNull
  public final TextView textViewTransactionDetailDisplayProject;

  @NonNull
  public final TextView textViewTransactionDetailNumber;

  @NonNull
  public final TextView textViewTransactionDetailShowInvoice;

  @NonNull
  public final TextView textViewTransactionDetailStatus;

  private FragmentTransactionItemListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout invoiceTransactionItem, @NonNull RecyclerView list,
      @NonNull SwipeRefreshLayout swipeRefreshLayoutTransactionList,
      @NonNull TextView textViewTransactionDetailAmount,
      @NonNull TextView textViewTransactionDetailDate,
      @NonNull TextView textViewTransactionDetailDisplayProject,
      @NonNull TextView textViewTransactionDetailNumber,
      @NonNull TextView textViewTransactionDetailShowInvoice,
      @NonNull TextView textViewTransactionDetailStatus) {
    this.rootView = rootView;
    this.invoiceTransactionItem = invoiceTransactionItem;
    this.list = list;
    this.swipeRefreshLayoutTransactionList = swipeRefreshLayoutTransactionList;
    this.textViewTransactionDetailAmount = textViewTransactionDetailAmount;
    this.textViewTransactionDetailDate = textViewTransactionDetailDate;
    this.textViewTransactionDetailDisplayProject = textViewTransactionDetailDisplayProject;
    this.textViewTransactionDetailNumber = textViewTransactionDetailNumber;
    this.textViewTransactionDetailShowInvoice = textViewTransactionDetailShowInvoice;
    this.textViewTransactionDetailStatus = textViewTransactionDetailStatus;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTransactionItemListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a parent and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTransactionItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent,
    // which is what bind needs. The parent, when given, still supplies layout params for the root,
    // and attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_transaction_item_list, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTransactionItemListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before its lookup, so a break out of this block leaves id naming the
    // first view that was not found. Example: if textViewTransactionDetailDate is absent, the
    // first three lookups succeed, id is set to R.id.textViewTransactionDetailDate, the null check
    // breaks, and the message names that id.
    missingId: {
      id = R.id.invoice_transaction_item;
      // findViewById searches rootView and its descendants, and the generic result is cast to the
      // declared type on assignment. A view of a different class under this id therefore throws
      // ClassCastException rather than returning null.
      FrameLayout invoiceTransactionItem = rootView.findViewById(R.id.invoice_transaction_item);
      if (invoiceTransactionItem == null) {
        break missingId;
      }

      id = com.bqecore.R.id.list;
      RecyclerView list = rootView.findViewById(com.bqecore.R.id.list);
      if (list == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayoutTransactionList;
      SwipeRefreshLayout swipeRefreshLayoutTransactionList = rootView.findViewById(R.id.swipeRefreshLayoutTransactionList);
      if (swipeRefreshLayoutTransactionList == null) {
        break missingId;
      }

      id = R.id.textViewTransactionDetailAmount;
      TextView textViewTransactionDetailAmount = rootView.findViewById(R.id.textViewTransactionDetailAmount);
      if (textViewTransactionDetailAmount == null) {
        break missingId;
      }

      id = R.id.textViewTransactionDetailDate;
      TextView textViewTransactionDetailDate = rootView.findViewById(R.id.textViewTransactionDetailDate);
      if (textViewTransactionDetailDate == null) {
        break missingId;
      }

      id = R.id.textViewTransactionDetailDisplayProject;
      TextView textViewTransactionDetailDisplayProject = rootView.findViewById(R.id.textViewTransactionDetailDisplayProject);
      if (textViewTransactionDetailDisplayProject == null) {
        break missingId;
      }

      id = R.id.textViewTransactionDetailNumber;
      TextView textViewTransactionDetailNumber = rootView.findViewById(R.id.textViewTransactionDetailNumber);
      if (textViewTransactionDetailNumber == null) {
        break missingId;
      }

      id = R.id.textViewTransactionDetailShowInvoice;
      TextView textViewTransactionDetailShowInvoice = rootView.findViewById(R.id.textViewTransactionDetailShowInvoice);
      if (textViewTransactionDetailShowInvoice == null) {
        break missingId;
      }

      id = R.id.textViewTransactionDetailStatus;
      TextView textViewTransactionDetailStatus = rootView.findViewById(R.id.textViewTransactionDetailStatus);
      if (textViewTransactionDetailStatus == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a CoordinatorLayout.
      return new FragmentTransactionItemListBinding((CoordinatorLayout) rootView,
          invoiceTransactionItem, list, swipeRefreshLayoutTransactionList,
          textViewTransactionDetailAmount, textViewTransactionDetailDate,
          textViewTransactionDetailDisplayProject, textViewTransactionDetailNumber,
          textViewTransactionDetailShowInvoice, textViewTransactionDetailStatus);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message. Only
    // the first missing view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
