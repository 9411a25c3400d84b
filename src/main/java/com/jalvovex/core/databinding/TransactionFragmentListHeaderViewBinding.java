package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.textview.MaterialTextView;

/**
 * A view binding class that provides direct access to the transaction_fragment_list_header_view layout and its views.
 */
public final class TransactionFragmentListHeaderViewBinding implements ViewBinding {
  /**
   * The root view of the transaction_fragment_list_header_view layout.
   */
  @NonNull
  private final MaterialTextView rootView;

  /**
   * The {@code tvTransactionListHeader} view.
   */
  @NonNull
  public final MaterialTextView tvTransactionListHeader;

  /**
   * The layout root is the header text view itself, so both fields always hold the same object.
   */
  private TransactionFragmentListHeaderViewBinding(@NonNull MaterialTextView rootView,
      @NonNull MaterialTextView tvTransactionListHeader) {
    this.rootView = rootView;
    this.tvTransactionListHeader = tvTransactionListHeader;
  }

  @Override
  @NonNull
  public MaterialTextView getRoot() {
    return rootView;
  }

  /**
   * Inflates a new view hierarchy from the specified layout resource.
   */
  @NonNull
  public static TransactionFragmentListHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new view hierarchy from the specified layout resource.
   */
  @NonNull
  public static TransactionFragmentListHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so that bind receives the text view root and not the parent.
    // A null parent with attachToParent true throws NullPointerException on addView.
    View root = inflater.inflate(R.layout.transaction_fragment_list_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the views of the given root {@link View}.
   */
  @NonNull
  public static TransactionFragmentListHeaderViewBinding bind(@NonNull View rootView) {
    // No findViewById call is made, so a null root would otherwise slip past. The check makes it
    // fail here by name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is cast rather than looked up by id. A root that is not a MaterialTextView throws
    // ClassCastException, and no missing-view error can occur.
    MaterialTextView tvTransactionListHeader = (MaterialTextView) rootView;

    return new TransactionFragmentListHeaderViewBinding((MaterialTextView) rootView,
        tvTransactionListHeader);
  }
}
