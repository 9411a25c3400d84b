/*
 * Holds direct references to the views of the line item edit layout, whose root is a ScrollView,
 * so callers can reach its text fields, selection views and switch without repeated lookups. Both
 * inflate overloads build the view tree from R.layout.lineiteminvoice_content_lineitem_edit_view
 * and pass its root to bind. bind resolves all eighteen child IDs in a fixed order and calls the
 * private constructor only when every one is found. An absent view ends the lookup at the first
 * missing ID and raises a NullPointerException naming that resource. All fields are final and
 * point into the same tree that getRoot returns.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class LineiteminvoiceContentLineitemEditViewBinding implements ViewBinding {
  /**
   * Root of the bound tree. It is kept private and reached only through getRoot, which returns it
   * as a ScrollView so callers need no cast.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextInputEditText editTextLineItemInvoicesEditAmount;

  @NonNull
  public final TextInputEditText editTextLineItemInvoicesEditCostRate;

  @NonNull
  public final TextInputEditText editTextLineItemInvoicesEditDesc;

  @NonNull
  public final TextInputEditText editTextLineItemInvoicesEditPercentDone;

  @NonNull
  public final TextInputEditText editTextLineItemInvoicesEditQuantity;

  @NonNull
  public final TextInputEditText editTextLineItemInvoicesEditTaxPercent;

  /**
   * Even this Guideline is a required lookup in bind, so removing it from the layout makes bind
   * throw.
   */
  @NonNull
  public final Guideline guideline36;

  @NonNull
  public final CoreSpinnerDialogView invoiceItemSelectionViewLineItemEdit;

  @NonNull
  public final SwitchMaterial lineItemInvoiceEditType;

  @NonNull
  public final CoreSpinnerDialogView selectionViewEditInvLineClass;

  @NonNull
  public final CoreSpinnerDialogView selectionViewInvLineEditAccountExpense;

  @NonNull
  public final CoreSpinnerDialogView selectionViewInvLineEditAccountIncome;

  @NonNull
  public final TextInputLayout tilLineItemInvoicesEditAmount;

  @NonNull
  public final TextInputLayout tilLineItemInvoicesEditCostRate;

  @NonNull
  public final TextInputLayout tilLineItemInvoicesEditDesc;

  @NonNull
  public final TextInputLayout tilLineItemInvoicesEditPercentDone;

  @NonNull
  public final TextInputLayout tilLineItemInvoicesEditQuantity;

  @NonNull
  public final TextInputLayout tilLineItemInvoicesEditTaxPercent;

  /**
   * Private, so bind is the only way to create an instance, and the non-null guarantee on each
   * field rests on its checks. Many parameters share a type, so the argument order in bind must
   * match this list exactly. Swapping two TextInputEditText arguments would still compile but
   * would bind the wrong views.
   */
  private LineiteminvoiceContentLineitemEditViewBinding(@NonNull ScrollView rootView,
      @NonNull TextInputEditText editTextLineItemInvoicesEditAmount,
      @NonNull TextInputEditText editTextLineItemInvoicesEditCostRate,
      @NonNull TextInputEditText editTextLineItemInvoicesEditDesc,
      @NonNull TextInputEditText editTextLineItemInvoicesEditPercentDone,
      @NonNull TextInputEditText editTextLineItemInvoicesEditQuantity,
      @NonNull TextInputEditText editTextLineItemInvoicesEditTaxPercent,
      @NonNull Guideline guideline36,
      @NonNull CoreSpinnerDialogView invoiceItemSelectionViewLineItemEdit,
      @NonNull SwitchMaterial lineItemInvoiceEditType,
      @NonNull CoreSpinnerDialogView selectionViewEditInvLineClass,
      @NonNull CoreSpinnerDialogView selectionViewInvLineEditAccountExpense,
      @NonNull CoreSpinnerDialogView selectionViewInvLineEditAccountIncome,
      @NonNull TextInputLayout tilLineItemInvoicesEditAmount,
      @NonNull TextInputLayout tilLineItemInvoicesEditCostRate,
      @NonNull TextInputLayout tilLineItemInvoicesEditDesc,
      @NonNull TextInputLayout tilLineItemInvoicesEditPercentDone,
      @NonNull TextInputLayout tilLineItemInvoicesEditQuantity,
      @NonNull TextInputLayout tilLineItemInvoicesEditTaxPercent) {
    this.rootView = rootView;
    this.editTextLineItemInvoicesEditAmount = editTextLineItemInvoicesEditAmount;
    this.editTextLineItemInvoicesEditCostRate = editTextLineItemInvoicesEditCostRate;
    this.editTextLineItemInvoicesEditDesc = editTextLineItemInvoicesEditDesc;
    this.editTextLineItemInvoicesEditPercentDone = editTextLineItemInvoicesEditPercentDone;
    this.editTextLineItemInvoicesEditQuantity = editTextLineItemInvoicesEditQuantity;
    this.editTextLineItemInvoicesEditTaxPercent = editTextLineItemInvoicesEditTaxPercent;
    this.guideline36 = guideline36;
    this.invoiceItemSelectionViewLineItemEdit = invoiceItemSelectionViewLineItemEdit;
    this.lineItemInvoiceEditType = lineItemInvoiceEditType;
    this.selectionViewEditInvLineClass = selectionViewEditInvLineClass;
    this.selectionViewInvLineEditAccountExpense = selectionViewInvLineEditAccountExpense;
    this.selectionViewInvLineEditAccountIncome = selectionViewInvLineEditAccountIncome;
    this.tilLineItemInvoicesEditAmount = tilLineItemInvoicesEditAmount;
    this.tilLineItemInvoicesEditCostRate = tilLineItemInvoicesEditCostRate;
    this.tilLineItemInvoicesEditDesc = tilLineItemInvoicesEditDesc;
    this.tilLineItemInvoicesEditPercentDone = tilLineItemInvoicesEditPercentDone;
    this.tilLineItemInvoicesEditQuantity = tilLineItemInvoicesEditQuantity;
    this.tilLineItemInvoicesEditTaxPercent = tilLineItemInvoicesEditTaxPercent;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower ScrollView return type.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent and no attaching. The root then gets no layout params from a parent,
   * so whoever adds it to a container supplies them.
   */
  @NonNull
  public static LineiteminvoiceContentLineitemEditViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToRoot false. Any parent given is used only to build
   * layout params for the root. Attaching is done separately with addView, so the inflated root,
   * not the parent, is what reaches bind. attachToParent true needs a non-null parent, because
   * addView is called on it directly.
   */
  @NonNull
  public static LineiteminvoiceContentLineitemEditViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lineiteminvoice_content_lineitem_edit_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LineiteminvoiceContentLineitemEditViewBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up. Each step assigns it before calling findViewById, so after a
    // break it names exactly the view that was not found.
    int id;
    // Labeled block used as the failure exit: any break skips the return at the end and falls
    // through to the error path. Normal completion never reaches the code after the block, because
    // the last statement inside it returns.
    missingId: {
      id = R.id.editTextLineItemInvoicesEditAmount;
      // findViewById searches rootView and its descendants and returns null when no view has this
      // ID. The checks run in field order, so if several views are missing, only the first one in
      // this order is reported.
      TextInputEditText editTextLineItemInvoicesEditAmount = rootView.findViewById(id);
      if (editTextLineItemInvoicesEditAmount == null) {
        break missingId;
      }

      id = R.id.editTextLineItemInvoicesEditCostRate;
      TextInputEditText editTextLineItemInvoicesEditCostRate = rootView.findViewById(id);
      if (editTextLineItemInvoicesEditCostRate == null) {
        break missingId;
      }

      id = R.id.editTextLineItemInvoicesEditDesc;
      TextInputEditText editTextLineItemInvoicesEditDesc = rootView.findViewById(id);
      if (editTextLineItemInvoicesEditDesc == null) {
        break missingId;
      }

      id = R.id.editTextLineItemInvoicesEditPercentDone;
      TextInputEditText editTextLineItemInvoicesEditPercentDone = rootView.findViewById(id);
      if (editTextLineItemInvoicesEditPercentDone == null) {
        break missingId;
      }

      id = R.id.editTextLineItemInvoicesEditQuantity;
      TextInputEditText editTextLineItemInvoicesEditQuantity = rootView.findViewById(id);
      if (editTextLineItemInvoicesEditQuantity == null) {
        break missingId;
      }

      id = R.id.editTextLineItemInvoicesEditTaxPercent;
      TextInputEditText editTextLineItemInvoicesEditTaxPercent = rootView.findViewById(id);
      if (editTextLineItemInvoicesEditTaxPercent == null) {
        break missingId;
      }

      id = R.id.guideline36;
      Guideline guideline36 = rootView.findViewById(id);
      if (guideline36 == null) {
        break missingId;
      }

      // Four CoreSpinnerDialogView fields are resolved from here on. They are looked up and
      // null-checked exactly like the platform widgets.
      id = R.id.invoiceItemSelectionViewLineItemEdit;
      CoreSpinnerDialogView invoiceItemSelectionViewLineItemEdit = rootView.findViewById(id);
      if (invoiceItemSelectionViewLineItemEdit == null) {
        break missingId;
      }

      // The switch is required as well: a layout without this ID fails here, before any of the
      // selection or layout lookups that follow.
      id = R.id.lineItemInvoiceEditType;
      SwitchMaterial lineItemInvoiceEditType = rootView.findViewById(id);
      if (lineItemInvoiceEditType == null) {
        break missingId;
      }

      id = R.id.selectionViewEditInvLineClass;
      CoreSpinnerDialogView selectionViewEditInvLineClass = rootView.findViewById(id);
      if (selectionViewEditInvLineClass == null) {
        break missingId;
      }

      id = R.id.selectionViewInvLineEditAccountExpense;
      CoreSpinnerDialogView selectionViewInvLineEditAccountExpense = rootView.findViewById(id);
      if (selectionViewInvLineEditAccountExpense == null) {
        break missingId;
      }

      id = R.id.selectionViewInvLineEditAccountIncome;
      CoreSpinnerDialogView selectionViewInvLineEditAccountIncome = rootView.findViewById(id);
      if (selectionViewInvLineEditAccountIncome == null) {
        break missingId;
      }

      id = R.id.tilLineItemInvoicesEditAmount;
      TextInputLayout tilLineItemInvoicesEditAmount = rootView.findViewById(id);
      if (tilLineItemInvoicesEditAmount == null) {
        break missingId;
      }

      id = R.id.tilLineItemInvoicesEditCostRate;
      TextInputLayout tilLineItemInvoicesEditCostRate = rootView.findViewById(id);
      if (tilLineItemInvoicesEditCostRate == null) {
        break missingId;
      }

      id = R.id.tilLineItemInvoicesEditDesc;
      TextInputLayout tilLineItemInvoicesEditDesc = rootView.findViewById(id);
      if (tilLineItemInvoicesEditDesc == null) {
        break missingId;
      }

      id = R.id.tilLineItemInvoicesEditPercentDone;
      TextInputLayout tilLineItemInvoicesEditPercentDone = rootView.findViewById(id);
      if (tilLineItemInvoicesEditPercentDone == null) {
        break missingId;
      }

      id = R.id.tilLineItemInvoicesEditQuantity;
      TextInputLayout tilLineItemInvoicesEditQuantity = rootView.findViewById(id);
      if (tilLineItemInvoicesEditQuantity == null) {
        break missingId;
      }

      id = R.id.tilLineItemInvoicesEditTaxPercent;
      TextInputLayout tilLineItemInvoicesEditTaxPercent = rootView.findViewById(id);
      if (tilLineItemInvoicesEditTaxPercent == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups succeed. The cast assumes the root is a
      // ScrollView; a root of another type gives a ClassCastException instead of the missing-view
      // error.
      return new LineiteminvoiceContentLineitemEditViewBinding((ScrollView) rootView,
          editTextLineItemInvoicesEditAmount, editTextLineItemInvoicesEditCostRate,
          editTextLineItemInvoicesEditDesc, editTextLineItemInvoicesEditPercentDone,
          editTextLineItemInvoicesEditQuantity, editTextLineItemInvoicesEditTaxPercent,
          guideline36, invoiceItemSelectionViewLineItemEdit, lineItemInvoiceEditType,
          selectionViewEditInvLineClass, selectionViewInvLineEditAccountExpense,
          selectionViewInvLineEditAccountIncome, tilLineItemInvoicesEditAmount,
          tilLineItemInvoicesEditCostRate, tilLineItemInvoicesEditDesc,
          tilLineItemInvoicesEditPercentDone, tilLineItemInvoicesEditQuantity,
          tilLineItemInvoicesEditTaxPercent);
    }
    // getResourceName turns the int ID into its package:type/entry form. For example, if the
    // amount field is absent, the name ends in id/editTextLineItemInvoicesEditAmount.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout lacking a required ID therefore fails when bind runs, with a message naming the
    // view, rather than at the first use of a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
