/*
 * Gives typed access to the views of the expense line item edit layout so callers need not look
 * each one up by id. Either inflate overload reads the layout and passes its root to bind. Bind
 * finds six required views under that root and builds the binding with the root cast to
 * ScrollView. The first missing view ends the search and is reported by name in a
 * NullPointerException, so a returned binding has every field set.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ExpenselineitemContentExpenselineitemEditViewBinding implements ViewBinding {
  /**
   * The layout root is kept private and reached only through getRoot, which returns it typed as
   * ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextInputEditText editTextELIEditAmount;

  @NonNull
  public final TextInputEditText editTextELIEditMemo;

  @NonNull
  public final CoreSpinnerDialogView selectionViewExpenseLineItemEditAccount;

  @NonNull
  public final CoreSpinnerDialogView selectionViewExpenseLineItemEditClass;

  @NonNull
  public final TextInputLayout tilELIEditAmount;

  @NonNull
  public final TextInputLayout tilELIEditmemo;

  /**
   * The constructor is private, so instances come only from bind, after each view has been checked
   * as non-null.
   */
  private ExpenselineitemContentExpenselineitemEditViewBinding(@NonNull ScrollView rootView,
      @NonNull TextInputEditText editTextELIEditAmount,
      @NonNull TextInputEditText editTextELIEditMemo,
      @NonNull CoreSpinnerDialogView selectionViewExpenseLineItemEditAccount,
      @NonNull CoreSpinnerDialogView selectionViewExpenseLineItemEditClass,
      @NonNull TextInputLayout tilELIEditAmount, @NonNull TextInputLayout tilELIEditmemo) {
    this.rootView = rootView;
    this.editTextELIEditAmount = editTextELIEditAmount;
    this.editTextELIEditMemo = editTextELIEditMemo;
    this.selectionViewExpenseLineItemEditAccount = selectionViewExpenseLineItemEditAccount;
    this.selectionViewExpenseLineItemEditClass = selectionViewExpenseLineItemEditClass;
    this.tilELIEditAmount = tilELIEditAmount;
    this.tilELIEditmemo = tilELIEditmemo;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater builds no parent layout params for the root and nothing is
   * attached, so the caller must add getRoot() to a view tree.
   */
  @NonNull
  public static ExpenselineitemContentExpenselineitemEditViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpenselineitemContentExpenselineitemEditViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed to the inflater and the root is attached by hand below. A given
    // parent only lets the inflater build layout params for the root.
    View root = inflater.inflate(R.layout.expenselineitem_content_expenselineitem_edit_view, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true, because parent is
      // dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup first stores its id in id, so the failure path can name whichever view was absent.
   */
  @NonNull
  public static ExpenselineitemContentExpenselineitemEditViewBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves this labeled block, skipping the return and reaching the throw. For example,
    // if the memo field is absent, id still holds R.id.editTextELIEditMemo and that name is
    // reported.
    missingId: {
      id = R.id.editTextELIEditAmount;
      TextInputEditText editTextELIEditAmount = rootView.findViewById(id);
      if (editTextELIEditAmount == null) {
        break missingId;
      }

      id = R.id.editTextELIEditMemo;
      TextInputEditText editTextELIEditMemo = rootView.findViewById(id);
      if (editTextELIEditMemo == null) {
        break missingId;
      }

      id = R.id.selectionViewExpenseLineItemEditAccount;
      CoreSpinnerDialogView selectionViewExpenseLineItemEditAccount = rootView.findViewById(id);
      if (selectionViewExpenseLineItemEditAccount == null) {
        break missingId;
      }

      id = R.id.selectionViewExpenseLineItemEditClass;
      CoreSpinnerDialogView selectionViewExpenseLineItemEditClass = rootView.findViewById(id);
      if (selectionViewExpenseLineItemEditClass == null) {
        break missingId;
      }

      id = R.id.tilELIEditAmount;
      TextInputLayout tilELIEditAmount = rootView.findViewById(id);
      if (tilELIEditAmount == null) {
        break missingId;
      }

      id = R.id.tilELIEditmemo;
      TextInputLayout tilELIEditmemo = rootView.findViewById(id);
      if (tilELIEditmemo == null) {
        break missingId;
      }

      // This cast throws ClassCastException if rootView is not a ScrollView, even when all six
      // children were found.
      return new ExpenselineitemContentExpenselineitemEditViewBinding((ScrollView) rootView,
          editTextELIEditAmount, editTextELIEditMemo, selectionViewExpenseLineItemEditAccount,
          selectionViewExpenseLineItemEditClass, tilELIEditAmount, tilELIEditmemo);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
