/*
 * Binds an edit form: a ScrollView holding two checkboxes, seven text input fields with seven
 * TextInputLayout wrappers, five CoreSpinnerDialogView selectors and a guideline. Callers inflate
 * or bind once and then read and write the form through the public final fields, which are the
 * view instances in the tree. bind resolves all 22 children in declaration order and throws on the
 * first missing one, so a half-built binding never exists.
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
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class LineitemContentLineitemEditViewBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. getRoot returns the ScrollView type, so callers
   * get scroll methods without casting.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each public field is assigned once in the constructor and never reassigned; changes made
   * through it act on the view that is in the tree.
   */
  @NonNull
  public final MaterialCheckBox checkBoxLIEditBillable;

  @NonNull
  public final MaterialCheckBox checkBoxLIEditExtra;

  @NonNull
  public final TextInputEditText editTextLIEditAmount;

  @NonNull
  public final TextInputEditText editTextLIEditCostRate;

  @NonNull
  public final TextInputEditText editTextLIEditDesc;

  @NonNull
  public final TextInputEditText editTextLIEditMarkUp;

  @NonNull
  public final TextInputEditText editTextLIEditPurchaseTax;

  @NonNull
  public final TextInputEditText editTextLIEditQuantity;

  @NonNull
  public final TextInputEditText editTextVBLineItemEditMemo;

  /**
   * A Guideline is a layout helper, yet bind treats it as a required view: removing it from the
   * layout makes bind throw like any other missing child.
   */
  @NonNull
  public final Guideline guideline39;

  @NonNull
  public final CoreSpinnerDialogView selectionViewEditAccountExpense;

  @NonNull
  public final CoreSpinnerDialogView selectionViewEditAccountIncome;

  @NonNull
  public final CoreSpinnerDialogView selectionViewEditClass;

  @NonNull
  public final CoreSpinnerDialogView selectionViewVendorBillEditProject;

  @NonNull
  public final TextInputLayout textInputLayoutVBLineItemEditMemo;

  @NonNull
  public final TextInputLayout tilLIEditAmount;

  @NonNull
  public final TextInputLayout tilLIEditCostRate;

  @NonNull
  public final TextInputLayout tilLIEditDesc;

  @NonNull
  public final TextInputLayout tilLIEditMarkUp;

  @NonNull
  public final TextInputLayout tilLIEditPurchaseTax;

  @NonNull
  public final TextInputLayout tilLIEditQuantity;

  /**
   * Declared last, so its lookup runs last in bind; a layout missing only this view still performs
   * all 21 earlier lookups before throwing.
   */
  @NonNull
  public final CoreSpinnerDialogView vbItemSelectionViewLineItemEdit;

  /**
   * Private; the parameter order must match the argument order in bind's return statement. Many
   * arguments share a type, so a swap would still compile but put the wrong view in a field.
   */
  private LineitemContentLineitemEditViewBinding(@NonNull ScrollView rootView,
      @NonNull MaterialCheckBox checkBoxLIEditBillable,
      @NonNull MaterialCheckBox checkBoxLIEditExtra,
      @NonNull TextInputEditText editTextLIEditAmount,
      @NonNull TextInputEditText editTextLIEditCostRate,
      @NonNull TextInputEditText editTextLIEditDesc,
      @NonNull TextInputEditText editTextLIEditMarkUp,
      @NonNull TextInputEditText editTextLIEditPurchaseTax,
      @NonNull TextInputEditText editTextLIEditQuantity,
      @NonNull TextInputEditText editTextVBLineItemEditMemo, @NonNull Guideline guideline39,
      @NonNull CoreSpinnerDialogView selectionViewEditAccountExpense,
      @NonNull CoreSpinnerDialogView selectionViewEditAccountIncome,
      @NonNull CoreSpinnerDialogView selectionViewEditClass,
      @NonNull CoreSpinnerDialogView selectionViewVendorBillEditProject,
      @NonNull TextInputLayout textInputLayoutVBLineItemEditMemo,
      @NonNull TextInputLayout tilLIEditAmount, @NonNull TextInputLayout tilLIEditCostRate,
      @NonNull TextInputLayout tilLIEditDesc, @NonNull TextInputLayout tilLIEditMarkUp,
      @NonNull TextInputLayout tilLIEditPurchaseTax, @NonNull TextInputLayout tilLIEditQuantity,
      @NonNull CoreSpinnerDialogView vbItemSelectionViewLineItemEdit) {
    this.rootView = rootView;
    this.checkBoxLIEditBillable = checkBoxLIEditBillable;
    this.checkBoxLIEditExtra = checkBoxLIEditExtra;
    this.editTextLIEditAmount = editTextLIEditAmount;
    this.editTextLIEditCostRate = editTextLIEditCostRate;
    this.editTextLIEditDesc = editTextLIEditDesc;
    this.editTextLIEditMarkUp = editTextLIEditMarkUp;
    this.editTextLIEditPurchaseTax = editTextLIEditPurchaseTax;
    this.editTextLIEditQuantity = editTextLIEditQuantity;
    this.editTextVBLineItemEditMemo = editTextVBLineItemEditMemo;
    this.guideline39 = guideline39;
    this.selectionViewEditAccountExpense = selectionViewEditAccountExpense;
    this.selectionViewEditAccountIncome = selectionViewEditAccountIncome;
    this.selectionViewEditClass = selectionViewEditClass;
    this.selectionViewVendorBillEditProject = selectionViewVendorBillEditProject;
    this.textInputLayoutVBLineItemEditMemo = textInputLayoutVBLineItemEditMemo;
    this.tilLIEditAmount = tilLIEditAmount;
    this.tilLIEditCostRate = tilLIEditCostRate;
    this.tilLIEditDesc = tilLIEditDesc;
    this.tilLIEditMarkUp = tilLIEditMarkUp;
    this.tilLIEditPurchaseTax = tilLIEditPurchaseTax;
    this.tilLIEditQuantity = tilLIEditQuantity;
    this.vbItemSelectionViewLineItemEdit = vbItemSelectionViewLineItemEdit;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LineitemContentLineitemEditViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the inflated root gets no parent layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LineitemContentLineitemEditViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is left to the explicit addView below,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.lineitem_content_lineitem_edit_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflated views go through the same checks as views passed in from elsewhere, so inflate
    // throws the same NullPointerException if the layout lacks a child.
    return bind(root);
  }

  @NonNull
  public static LineitemContentLineitemEditViewBinding bind(@NonNull View rootView) {
    // Updated before each lookup; whatever value it holds when control breaks out of the block is
    // the ID reported.
    int id;
    // Labeled block: each failed lookup jumps just past the block, skipping the remaining lookups
    // and the return, and falls into the exception code.
    missingId: {
      id = R.id.checkBoxLIEditBillable;
      // findViewById searches the root and all its descendants. The cast throws ClassCastException
      // if a view with this ID exists but is not a MaterialCheckBox.
      MaterialCheckBox checkBoxLIEditBillable = (MaterialCheckBox) rootView.findViewById(id);
      if (checkBoxLIEditBillable == null) {
        break missingId;
      }

      id = R.id.checkBoxLIEditExtra;
      MaterialCheckBox checkBoxLIEditExtra = (MaterialCheckBox) rootView.findViewById(id);
      if (checkBoxLIEditExtra == null) {
        break missingId;
      }

      id = R.id.editTextLIEditAmount;
      // Each edit text and each TextInputLayout is looked up separately by its own ID; bind does
      // not check that one contains the other.
      TextInputEditText editTextLIEditAmount = (TextInputEditText) rootView.findViewById(id);
      if (editTextLIEditAmount == null) {
        break missingId;
      }

      id = R.id.editTextLIEditCostRate;
      TextInputEditText editTextLIEditCostRate = (TextInputEditText) rootView.findViewById(id);
      if (editTextLIEditCostRate == null) {
        break missingId;
      }

      id = R.id.editTextLIEditDesc;
      TextInputEditText editTextLIEditDesc = (TextInputEditText) rootView.findViewById(id);
      if (editTextLIEditDesc == null) {
        break missingId;
      }

      id = R.id.editTextLIEditMarkUp;
      TextInputEditText editTextLIEditMarkUp = (TextInputEditText) rootView.findViewById(id);
      if (editTextLIEditMarkUp == null) {
        break missingId;
      }

      id = R.id.editTextLIEditPurchaseTax;
      TextInputEditText editTextLIEditPurchaseTax = (TextInputEditText) rootView.findViewById(id);
      if (editTextLIEditPurchaseTax == null) {
        break missingId;
      }

      id = R.id.editTextLIEditQuantity;
      TextInputEditText editTextLIEditQuantity = (TextInputEditText) rootView.findViewById(id);
      if (editTextLIEditQuantity == null) {
        break missingId;
      }

      id = R.id.editTextVBLineItemEditMemo;
      TextInputEditText editTextVBLineItemEditMemo = (TextInputEditText) rootView.findViewById(id);
      if (editTextVBLineItemEditMemo == null) {
        break missingId;
      }

      id = R.id.guideline39;
      Guideline guideline39 = (Guideline) rootView.findViewById(id);
      if (guideline39 == null) {
        break missingId;
      }

      id = R.id.selectionViewEditAccountExpense;
      // Each of the five CoreSpinnerDialogView lookups checks only ID and type, so which selector
      // lands in which field depends entirely on the IDs in the layout.
      CoreSpinnerDialogView selectionViewEditAccountExpense = (CoreSpinnerDialogView) rootView.findViewById(id);
      if (selectionViewEditAccountExpense == null) {
        break missingId;
      }

      id = R.id.selectionViewEditAccountIncome;
      CoreSpinnerDialogView selectionViewEditAccountIncome = (CoreSpinnerDialogView) rootView.findViewById(id);
      if (selectionViewEditAccountIncome == null) {
        break missingId;
      }

      id = R.id.selectionViewEditClass;
      CoreSpinnerDialogView selectionViewEditClass = (CoreSpinnerDialogView) rootView.findViewById(id);
      if (selectionViewEditClass == null) {
        break missingId;
      }

      id = R.id.selectionViewVendorBillEditProject;
      CoreSpinnerDialogView selectionViewVendorBillEditProject = (CoreSpinnerDialogView) rootView.findViewById(id);
      if (selectionViewVendorBillEditProject == null) {
        break missingId;
      }

      id = R.id.textInputLayoutVBLineItemEditMemo;
      TextInputLayout textInputLayoutVBLineItemEditMemo = (TextInputLayout) rootView.findViewById(id);
      if (textInputLayoutVBLineItemEditMemo == null) {
        break missingId;
      }

      // The TextInputLayout lookups run after all edit texts and selectors, so a missing wrapper
      // is reported only if every earlier view was found.
      id = R.id.tilLIEditAmount;
      TextInputLayout tilLIEditAmount = (TextInputLayout) rootView.findViewById(id);
      if (tilLIEditAmount == null) {
        break missingId;
      }

      id = R.id.tilLIEditCostRate;
      TextInputLayout tilLIEditCostRate = (TextInputLayout) rootView.findViewById(id);
      if (tilLIEditCostRate == null) {
        break missingId;
      }

      id = R.id.tilLIEditDesc;
      TextInputLayout tilLIEditDesc = (TextInputLayout) rootView.findViewById(id);
      if (tilLIEditDesc == null) {
        break missingId;
      }

      id = R.id.tilLIEditMarkUp;
      TextInputLayout tilLIEditMarkUp = (TextInputLayout) rootView.findViewById(id);
      if (tilLIEditMarkUp == null) {
        break missingId;
      }

      id = R.id.tilLIEditPurchaseTax;
      TextInputLayout tilLIEditPurchaseTax = (TextInputLayout) rootView.findViewById(id);
      if (tilLIEditPurchaseTax == null) {
        break missingId;
      }

      id = R.id.tilLIEditQuantity;
      TextInputLayout tilLIEditQuantity = (TextInputLayout) rootView.findViewById(id);
      if (tilLIEditQuantity == null) {
        break missingId;
      }

      id = R.id.vbItemSelectionViewLineItemEdit;
      CoreSpinnerDialogView vbItemSelectionViewLineItemEdit = (CoreSpinnerDialogView) rootView.findViewById(id);
      if (vbItemSelectionViewLineItemEdit == null) {
        break missingId;
      }

      // Reached only after all 22 lookups succeeded. rootView is cast here, so a root that is not
      // a ScrollView throws ClassCastException only after every child was found.
      return new LineitemContentLineitemEditViewBinding((ScrollView) rootView,
          checkBoxLIEditBillable, checkBoxLIEditExtra, editTextLIEditAmount, editTextLIEditCostRate,
          editTextLIEditDesc, editTextLIEditMarkUp, editTextLIEditPurchaseTax,
          editTextLIEditQuantity, editTextVBLineItemEditMemo, guideline39,
          selectionViewEditAccountExpense, selectionViewEditAccountIncome, selectionViewEditClass,
          selectionViewVendorBillEditProject, textInputLayoutVBLineItemEditMemo, tilLIEditAmount,
          tilLIEditCostRate, tilLIEditDesc, tilLIEditMarkUp, tilLIEditPurchaseTax,
          tilLIEditQuantity, vbItemSelectionViewLineItemEdit);
    }
    // Trace: a layout lacking guideline39 and tilLIEditQuantity stops at guideline39, the tenth
    // lookup, so the message names only guideline39; once it is added, the next bind names
    // tilLIEditQuantity. getResourceName returns the name as package:type/entry, so the message
    // carries the full resource name rather than the number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
