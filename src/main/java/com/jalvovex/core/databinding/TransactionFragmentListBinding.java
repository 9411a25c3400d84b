/*
 * Wraps the transaction list layout, whose root is a LinearLayout, and keeps typed references to
 * its card, list view, swipe-refresh container and header text. Callers obtain an instance from
 * either inflate overload, which inflates the layout resource and hands the root to bind. They can
 * also call bind directly on a root inflated elsewhere. bind looks each child up once, and the
 * fields are final, so the references never change after construction.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.textview.MaterialTextView;

/**
 * A view binding class that provides direct access to the transaction_fragment_list layout and its views.
 */
public final class TransactionFragmentListBinding implements ViewBinding {
  /**
   * The root view of the transaction_fragment_list layout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The {@code cardViewTransactionListItem} view.
   */
  @NonNull
  public final CardView cardViewTransactionListItem;

  /**
   * The {@code listViewSelectionList} view.
   */
  @NonNull
  public final ListView listViewSelectionList;

  /**
   * The {@code swipeRefreshLayoutSelection} view.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayoutSelection;

  /**
   * The {@code tvTransactionListHeader} view.
   */
  @NonNull
  public final MaterialTextView tvTransactionListHeader;

  /**
   * Only bind reaches this constructor, and only after all four lookups returned non-null.
   */
  private TransactionFragmentListBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardViewTransactionListItem, @NonNull ListView listViewSelectionList,
      @NonNull SwipeRefreshLayout swipeRefreshLayoutSelection,
      @NonNull MaterialTextView tvTransactionListHeader) {
    this.rootView = rootView;
    this.cardViewTransactionListItem = cardViewTransactionListItem;
    this.listViewSelectionList = listViewSelectionList;
    this.swipeRefreshLayoutSelection = swipeRefreshLayoutSelection;
    this.tvTransactionListHeader = tvTransactionListHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new view hierarchy from the specified layout resource.
   */
  @NonNull
  public static TransactionFragmentListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes that need a parent's layout params
    // are not applied.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new view hierarchy from the specified layout resource.
   */
  @NonNull
  public static TransactionFragmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from the
    // parent, yet still return the inflated root rather than the parent. Attaching is then done by
    // hand, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.transaction_fragment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the views of the given root {@link View}.
   */
  @NonNull
  public static TransactionFragmentListBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still set to that view's id, so only the
    // first missing view in this order is reported. For example, if both the list and the header
    // are absent, the message names the list.
    missingId: {
      id = R.id.cardViewTransactionListItem;
      CardView cardViewTransactionListItem = rootView.findViewById(id);
      if (cardViewTransactionListItem == null) {
        break missingId;
      }

      id = R.id.listViewSelectionList;
      ListView listViewSelectionList = rootView.findViewById(id);
      if (listViewSelectionList == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayoutSelection;
      SwipeRefreshLayout swipeRefreshLayoutSelection = rootView.findViewById(id);
      if (swipeRefreshLayoutSelection == null) {
        break missingId;
      }

      id = R.id.tvTransactionListHeader;
      MaterialTextView tvTransactionListHeader = rootView.findViewById(id);
      if (tvTransactionListHeader == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new TransactionFragmentListBinding((LinearLayout) rootView,
          cardViewTransactionListItem, listViewSelectionList, swipeRefreshLayoutSelection,
          tvTransactionListHeader);
    }
    // getResourceName turns the failed id into package:type/entry text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
