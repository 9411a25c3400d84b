/*
 * Binds the budgets_budget_list_item layout: a ConstraintLayout root plus a description, an
 * employee ID text and a status text. inflate creates the layout and forwards its root to bind.
 * bind checks the three views in order and builds the holder only when all exist, otherwise
 * throwing a NullPointerException with the missing view's resource name.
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
import com.google.android.material.textview.MaterialTextView;

public final class BudgetsBudgetListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView textBudgetListitemBudgetdescription;

  @NonNull
  public final TextView textBudgetListitemEmployeeID;

  @NonNull
  public final MaterialTextView textBudgetListitemStatus;

  private BudgetsBudgetListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView textBudgetListitemBudgetdescription,
      @NonNull TextView textBudgetListitemEmployeeID,
      @NonNull MaterialTextView textBudgetListitemStatus) {
    this.rootView = rootView;
    this.textBudgetListitemBudgetdescription = textBudgetListitemBudgetdescription;
    this.textBudgetListitemEmployeeID = textBudgetListitemEmployeeID;
    this.textBudgetListitemStatus = textBudgetListitemStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BudgetsBudgetListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BudgetsBudgetListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always left to the explicit addView below, so the inflater uses the parent only
    // for layout parameters.
    View root = inflater.inflate(R.layout.budgets_budget_list_item, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with a NullPointerException before bind
      // runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BudgetsBudgetListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // If this view is missing, the break skips the later lookups, so the status view is never
      // checked.
      MaterialTextView textBudgetListitemBudgetdescription = rootView.findViewById(R.id.text_Budget_listitem_Budgetdescription);
      if (textBudgetListitemBudgetdescription == null) {
        id = R.id.text_Budget_listitem_Budgetdescription;
        break missingId;
      }
      TextView textBudgetListitemEmployeeID = rootView.findViewById(R.id.text_Budget_listitem_EmployeeID);
      if (textBudgetListitemEmployeeID == null) {
        id = R.id.text_Budget_listitem_EmployeeID;
        break missingId;
      }
      MaterialTextView textBudgetListitemStatus = rootView.findViewById(R.id.text_Budget_listitem_Status);
      if (textBudgetListitemStatus == null) {
        id = R.id.text_Budget_listitem_Status;
        break missingId;
      }
      // The root cast succeeds only for a ConstraintLayout; any other root type throws
      // ClassCastException even after all three lookups passed.
      return new BudgetsBudgetListItemBinding((ConstraintLayout) rootView,
          textBudgetListitemBudgetdescription, textBudgetListitemEmployeeID,
          textBudgetListitemStatus);
    }
    // Reached only through a break, which is what guarantees id was assigned before use.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
