/*
 * Holds typed references to the six text views of a transaction list row whose root is a
 * ConstraintLayout. Instances come from inflate, which inflates the row layout and passes the root
 * to bind, or from bind called on a root inflated elsewhere. bind resolves all six children once
 * and otherwise throws a NullPointerException naming the first one it cannot find. A returned
 * binding therefore always has every field set.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.textview.MaterialTextView;

/**
 * A view binding class that provides direct access to the transaction_list_item layout and its views.
 */
public final class TransactionListItemBinding implements ViewBinding {
  /**
   * The root view of the transaction_list_item layout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The {@code lblDot} view.
   */
  @NonNull
  public final MaterialTextView lblDot;

  /**
   * The {@code textViewTransactionDetailAmount} view.
   */
  @NonNull
  public final MaterialTextView textViewTransactionDetailAmount;

  /**
   * The {@code textViewTransactionDetailDate} view.
   */
  @NonNull
  public final MaterialTextView textViewTransactionDetailDate;

  /**
   * The {@code textViewTransactionDetailDisplayProject} view.
   */
  @NonNull
  public final MaterialTextView textViewTransactionDetailDisplayProject;

  /**
   * The {@code textViewTransactionDetailNumber} view.
   */
  @NonNull
  public final MaterialTextView textViewTransactionDetailNumber;

  /**
   * The {@code textViewTransactionDetailStatus} view.
   */
  @NonNull
  public final MaterialTextView textViewTransactionDetailStatus;

  /**
   * Private, so bind is the only way in, and bind calls it only after all six lookups succeeded.
   */
  private TransactionListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView lblDot, @NonNull MaterialTextView textViewTransactionDetailAmount,
      @NonNull MaterialTextView textViewTransactionDetailDate,
      @NonNull MaterialTextView textViewTransactionDetailDisplayProject,
      @NonNull MaterialTextView textViewTransactionDetailNumber,
      @NonNull MaterialTextView textViewTransactionDetailStatus) {
    this.rootView = rootView;
    this.lblDot = lblDot;
    this.textViewTransactionDetailAmount = textViewTransactionDetailAmount;
    this.textViewTransactionDetailDate = textViewTransactionDetailDate;
    this.textViewTransactionDetailDisplayProject = textViewTransactionDetailDisplayProject;
    this.textViewTransactionDetailNumber = textViewTransactionDetailNumber;
    this.textViewTransactionDetailStatus = textViewTransactionDetailStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new view hierarchy from the specified layout resource.
   */
  @NonNull
  public static TransactionListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent, so any layout attributes of the row root that need a
    // parent's layout params are ignored.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new view hierarchy from the specified layout resource.
   */
  @NonNull
  public static TransactionListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; the inflater does not attach.
    View root = inflater.inflate(R.layout.transaction_list_item, parent, false);
    // Attaching here instead of in the inflater keeps the row itself as the returned view. A null
    // parent with attachToParent true makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the views of the given root {@link View}.
   */
  @NonNull
  public static TransactionListItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path, with id holding
    // the id that failed. Because the lookups run in this fixed order, with lblDot and the status
    // view both missing only lblDot is named.
    missingId: {
      id = R.id.lblDot;
      // findViewById searches the root and its descendants. The assignment casts the result to
      // MaterialTextView, so a view with this id but of another type throws ClassCastException
      // before the null check.
      MaterialTextView lblDot = rootView.findViewById(id);
      if (lblDot == null) {
        break missingId;
      }

      id = R.id.textViewTransactionDetailAmount;
      MaterialTextView textViewTransactionDetailAmount = rootView.findViewById(id);
      if (textViewTransactionDetailAmount == null) {
        break missingId;
      }

      id = R.id.textViewTransactionDetailDate;
      MaterialTextView textViewTransactionDetailDate = rootView.findViewById(id);
      if (textViewTransactionDetailDate == null) {
        break missingId;
      }

      id = R.id.textViewTransactionDetailDisplayProject;
      MaterialTextView textViewTransactionDetailDisplayProject = rootView.findViewById(id);
      if (textViewTransactionDetailDisplayProject == null) {
        break missingId;
      }

      id = R.id.textViewTransactionDetailNumber;
      MaterialTextView textViewTransactionDetailNumber = rootView.findViewById(id);
      if (textViewTransactionDetailNumber == null) {
        break missingId;
      }

      id = R.id.textViewTransactionDetailStatus;
      MaterialTextView textViewTransactionDetailStatus = rootView.findViewById(id);
      if (textViewTransactionDetailStatus == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type throws ClassCastException even
      // when all six children exist.
      return new TransactionListItemBinding((ConstraintLayout) rootView, lblDot,
          textViewTransactionDetailAmount, textViewTransactionDetailDate,
          textViewTransactionDetailDisplayProject, textViewTransactionDetailNumber,
          textViewTransactionDetailStatus);
    }
    // Reached only through a break. id still holds the failed lookup, and getResourceName renders
    // it as package:type/entry text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
