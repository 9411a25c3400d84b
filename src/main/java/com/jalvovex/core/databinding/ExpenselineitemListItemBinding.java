/*
 * Gives typed access to the four text views of one expense line item row, under a ConstraintLayout
 * root. The inflate overloads read the layout and delegate to bind. Bind checks the views in a
 * fixed order and either returns a fully populated binding or throws a NullPointerException naming
 * the first view it could not find.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;

public final class ExpenselineitemListItemBinding implements ViewBinding {
  /**
   * The root is held privately and returned typed as ConstraintLayout by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textViewExpenseLineItemAccountID;

  @NonNull
  public final TextView textViewExpenseLineItemAmount;

  @NonNull
  public final TextView textViewExpenseLineItemCurrencySymbol2;

  @NonNull
  public final TextView textViewExpenseLineItemMemo;

  /**
   * Bind calls this only after all four text views were found, so no field is ever null.
   */
  private ExpenselineitemListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textViewExpenseLineItemAccountID,
      @NonNull TextView textViewExpenseLineItemAmount,
      @NonNull TextView textViewExpenseLineItemCurrencySymbol2,
      @NonNull TextView textViewExpenseLineItemMemo) {
    this.rootView = rootView;
    this.textViewExpenseLineItemAccountID = textViewExpenseLineItemAccountID;
    this.textViewExpenseLineItemAmount = textViewExpenseLineItemAmount;
    this.textViewExpenseLineItemCurrencySymbol2 = textViewExpenseLineItemCurrencySymbol2;
    this.textViewExpenseLineItemMemo = textViewExpenseLineItemMemo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The root is inflated without a parent and left detached; the caller decides where it goes.
   */
  @NonNull
  public static ExpenselineitemListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpenselineitemListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. The parent, if any, only shapes the root's layout
    // params.
    View root = inflater.inflate(R.layout.expenselineitem_list_item, parent, false);
    if (attachToParent) {
      // Passing true with a null parent fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpenselineitemListItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block to the throw, with id holding the id just
    // searched for.
    missingId: {
      id = R.id.textViewExpenseLineItemAccountID;
      TextView textViewExpenseLineItemAccountID = rootView.findViewById(id);
      if (textViewExpenseLineItemAccountID == null) {
        break missingId;
      }

      id = R.id.textViewExpenseLineItemAmount;
      TextView textViewExpenseLineItemAmount = rootView.findViewById(id);
      if (textViewExpenseLineItemAmount == null) {
        break missingId;
      }

      id = R.id.textViewExpenseLineItemCurrencySymbol2;
      TextView textViewExpenseLineItemCurrencySymbol2 = rootView.findViewById(id);
      if (textViewExpenseLineItemCurrencySymbol2 == null) {
        break missingId;
      }

      id = R.id.textViewExpenseLineItemMemo;
      TextView textViewExpenseLineItemMemo = rootView.findViewById(id);
      if (textViewExpenseLineItemMemo == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ExpenselineitemListItemBinding((ConstraintLayout) rootView,
          textViewExpenseLineItemAccountID, textViewExpenseLineItemAmount,
          textViewExpenseLineItemCurrencySymbol2, textViewExpenseLineItemMemo);
    }
    // The missing id is resolved to its resource name so the message names the view, not a raw
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
