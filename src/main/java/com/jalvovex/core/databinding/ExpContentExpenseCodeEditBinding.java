/*
 * Exposes the views of layout exp_content_expense_code_edit as typed final fields, so callers
 * reach each input, switch, spinner and label without doing their own lookups. Both inflate
 * overloads inflate that layout without attaching it, add it to a parent only when asked, and then
 * pass the root to bind. bind looks up every field's id in a fixed order and calls the private
 * constructor only after all of them are found. The result is all or nothing: either every field
 * is non-null, or bind throws a NullPointerException naming the first id it could not find. The
 * root must be a ScrollView, because bind casts it to one.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.jalvovex.core.ui.custom.GroupDefaultSelectionView;
import com.jalvovex.core.ui.custom.GroupMultiSelectionView;
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Each field is the same view object that was found in the tree passed to bind, so changes made
 * through a field show up directly in that tree.
 */
public final class ExpContentExpenseCodeEditBinding implements ViewBinding {
  /**
   * Holds the same object that was passed to bind; it is kept private and is reachable only
   * through getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Every public field is set once in the constructor and is non-null, because bind refuses to
   * build the binding when any lookup returns null; callers can therefore use these fields without
   * null checks.
   */
  @NonNull
  public final GroupDefaultSelectionView defaultGroupSelectionViewExpenseEdit;

  @NonNull
  public final TextInputEditText editTextExpenseEditCode;

  @NonNull
  public final TextInputEditText editTextExpenseEditDescription;

  /**
   * The declared type of each field must match the class of the view that carries its id in the
   * layout. bind assigns the untyped findViewById result to a typed local, so a mismatch fails
   * there with ClassCastException instead of reaching callers.
   */
  @NonNull
  public final TextInputEditText fragmentExpenseCodeEditMemoValue;

  @NonNull
  public final TextInputEditText fragmentExpenseEditCostRateValue;

  @NonNull
  public final TextInputEditText fragmentExpenseEditMarkupValue;

  @NonNull
  public final TextInputEditText fragmentExpenseEditPurchaseTaxValue;

  @NonNull
  public final TextInputEditText fragmentExpenseEditSubcodeValue;

  /**
   * The three tax edit texts and the three textInputLayoutExpenseEditTax layouts further down are
   * looked up separately, so each of those six ids must exist in the layout on its own.
   */
  @NonNull
  public final TextInputEditText fragmentExpenseEditTax1Value;

  @NonNull
  public final TextInputEditText fragmentExpenseEditTax2Value;

  @NonNull
  public final TextInputEditText fragmentExpenseEditTax3Value;

  /**
   * These are declared as SwitchMaterial, so a view with this id that is not a SwitchMaterial or a
   * subclass of it fails the cast in bind.
   */
  @NonNull
  public final SwitchMaterial fragmentExpenseSwitchBillableValue;

  @NonNull
  public final SwitchMaterial fragmentExpenseSwitchProductValue;

  @NonNull
  public final SwitchMaterial fragmentExpenseSwitchReimbursableValue;

  /**
   * The guideline is a required lookup like all the others even though it holds no input; removing
   * it from the layout makes every bind throw.
   */
  @NonNull
  public final Guideline guideline33;

  /**
   * These labels are declared as plain TextView, so any TextView subclass in the layout with the
   * same id still binds.
   */
  @NonNull
  public final TextView lblHeaderChars;

  @NonNull
  public final TextView lblHeaderTaxes;

  @NonNull
  public final TextView lblOtherDetails;

  @NonNull
  public final TextView lblRatesHeader;

  @NonNull
  public final TextView lblStatus;

  @NonNull
  public final TextView lblType;

  @NonNull
  public final GroupMultiSelectionView multiSelectionViewExpenseEditGroups;

  /**
   * The three CoreSpinnerDialogView fields and the two AppCompatSpinner fields below are different
   * types, so swapping one kind for the other in the layout breaks bind at that lookup.
   */
  @NonNull
  public final CoreSpinnerDialogView selectionViewExpenseEditClass;

  @NonNull
  public final CoreSpinnerDialogView selectionViewExpenseEditExpenseAccount;

  @NonNull
  public final CoreSpinnerDialogView selectionViewExpenseEditIncomeAccount;

  @NonNull
  public final AppCompatSpinner spinnerExpenseCodeEditStatus;

  @NonNull
  public final AppCompatSpinner spinnerExpenseCodeEditType;

  /**
   * These TextInputLayout fields are looked up independently of their edit texts; bind does not
   * check that an edit text sits inside the layout whose name it resembles.
   */
  @NonNull
  public final TextInputLayout textInputLayoutExpenseEditCode;

  @NonNull
  public final TextInputLayout textInputLayoutExpenseEditDescription;

  @NonNull
  public final TextInputLayout textInputLayoutExpenseEditSubCode;

  @NonNull
  public final TextInputLayout textInputLayoutExpenseEditTax1;

  @NonNull
  public final TextInputLayout textInputLayoutExpenseEditTax2;

  @NonNull
  public final TextInputLayout textInputLayoutExpenseEditTax3;

  @NonNull
  public final TextInputLayout tilEditCostRate;

  @NonNull
  public final TextInputLayout tilEditMarkup;

  @NonNull
  public final TextInputLayout tilPurchaseTax;

  /**
   * The constructor is private, so bind is the only way to create an instance. The parameters
   * include ten TextInputEditText and nine TextInputLayout of the same type. Swapping two
   * same-typed arguments in the call at the end of bind would still compile but would attach the
   * wrong view to a field, so this parameter order and that call must stay in step.
   */
  private ExpContentExpenseCodeEditBinding(@NonNull ScrollView rootView,
      @NonNull GroupDefaultSelectionView defaultGroupSelectionViewExpenseEdit,
      @NonNull TextInputEditText editTextExpenseEditCode,
      @NonNull TextInputEditText editTextExpenseEditDescription,
      @NonNull TextInputEditText fragmentExpenseCodeEditMemoValue,
      @NonNull TextInputEditText fragmentExpenseEditCostRateValue,
      @NonNull TextInputEditText fragmentExpenseEditMarkupValue,
      @NonNull TextInputEditText fragmentExpenseEditPurchaseTaxValue,
      @NonNull TextInputEditText fragmentExpenseEditSubcodeValue,
      @NonNull TextInputEditText fragmentExpenseEditTax1Value,
      @NonNull TextInputEditText fragmentExpenseEditTax2Value,
      @NonNull TextInputEditText fragmentExpenseEditTax3Value,
      @NonNull SwitchMaterial fragmentExpenseSwitchBillableValue,
      @NonNull SwitchMaterial fragmentExpenseSwitchProductValue,
      @NonNull SwitchMaterial fragmentExpenseSwitchReimbursableValue,
      @NonNull Guideline guideline33, @NonNull TextView lblHeaderChars,
      @NonNull TextView lblHeaderTaxes, @NonNull TextView lblOtherDetails,
      @NonNull TextView lblRatesHeader, @NonNull TextView lblStatus, @NonNull TextView lblType,
      @NonNull GroupMultiSelectionView multiSelectionViewExpenseEditGroups,
      @NonNull CoreSpinnerDialogView selectionViewExpenseEditClass,
      @NonNull CoreSpinnerDialogView selectionViewExpenseEditExpenseAccount,
      @NonNull CoreSpinnerDialogView selectionViewExpenseEditIncomeAccount,
      @NonNull AppCompatSpinner spinnerExpenseCodeEditStatus,
      @NonNull AppCompatSpinner spinnerExpenseCodeEditType,
      @NonNull TextInputLayout textInputLayoutExpenseEditCode,
      @NonNull TextInputLayout textInputLayoutExpenseEditDescription,
      @NonNull TextInputLayout textInputLayoutExpenseEditSubCode,
      @NonNull TextInputLayout textInputLayoutExpenseEditTax1,
      @NonNull TextInputLayout textInputLayoutExpenseEditTax2,
      @NonNull TextInputLayout textInputLayoutExpenseEditTax3,
      @NonNull TextInputLayout tilEditCostRate, @NonNull TextInputLayout tilEditMarkup,
      @NonNull TextInputLayout tilPurchaseTax) {
    // There are no checks here: bind has already ensured that every value is non-null, and the
    // @NonNull marks are annotations only, with no runtime check.
    this.rootView = rootView;
    this.defaultGroupSelectionViewExpenseEdit = defaultGroupSelectionViewExpenseEdit;
    this.editTextExpenseEditCode = editTextExpenseEditCode;
    this.editTextExpenseEditDescription = editTextExpenseEditDescription;
    this.fragmentExpenseCodeEditMemoValue = fragmentExpenseCodeEditMemoValue;
    this.fragmentExpenseEditCostRateValue = fragmentExpenseEditCostRateValue;
    this.fragmentExpenseEditMarkupValue = fragmentExpenseEditMarkupValue;
    this.fragmentExpenseEditPurchaseTaxValue = fragmentExpenseEditPurchaseTaxValue;
    this.fragmentExpenseEditSubcodeValue = fragmentExpenseEditSubcodeValue;
    this.fragmentExpenseEditTax1Value = fragmentExpenseEditTax1Value;
    this.fragmentExpenseEditTax2Value = fragmentExpenseEditTax2Value;
    this.fragmentExpenseEditTax3Value = fragmentExpenseEditTax3Value;
    this.fragmentExpenseSwitchBillableValue = fragmentExpenseSwitchBillableValue;
    this.fragmentExpenseSwitchProductValue = fragmentExpenseSwitchProductValue;
    this.fragmentExpenseSwitchReimbursableValue = fragmentExpenseSwitchReimbursableValue;
    this.guideline33 = guideline33;
    this.lblHeaderChars = lblHeaderChars;
    this.lblHeaderTaxes = lblHeaderTaxes;
    this.lblOtherDetails = lblOtherDetails;
    this.lblRatesHeader = lblRatesHeader;
    this.lblStatus = lblStatus;
    this.lblType = lblType;
    this.multiSelectionViewExpenseEditGroups = multiSelectionViewExpenseEditGroups;
    this.selectionViewExpenseEditClass = selectionViewExpenseEditClass;
    this.selectionViewExpenseEditExpenseAccount = selectionViewExpenseEditExpenseAccount;
    this.selectionViewExpenseEditIncomeAccount = selectionViewExpenseEditIncomeAccount;
    this.spinnerExpenseCodeEditStatus = spinnerExpenseCodeEditStatus;
    this.spinnerExpenseCodeEditType = spinnerExpenseCodeEditType;
    this.textInputLayoutExpenseEditCode = textInputLayoutExpenseEditCode;
    this.textInputLayoutExpenseEditDescription = textInputLayoutExpenseEditDescription;
    this.textInputLayoutExpenseEditSubCode = textInputLayoutExpenseEditSubCode;
    this.textInputLayoutExpenseEditTax1 = textInputLayoutExpenseEditTax1;
    this.textInputLayoutExpenseEditTax2 = textInputLayoutExpenseEditTax2;
    this.textInputLayoutExpenseEditTax3 = textInputLayoutExpenseEditTax3;
    this.tilEditCostRate = tilEditCostRate;
    this.tilEditMarkup = tilEditMarkup;
    this.tilPurchaseTax = tilPurchaseTax;
  }

  /**
   * Narrows the ViewBinding return type to ScrollView and returns the root that was given to bind.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no ViewGroup to build layout params from, so the root's own
   * layout_ attributes are dropped.
   */
  @NonNull
  public static ExpContentExpenseCodeEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpContentExpenseCodeEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: with true, the inflater would return the parent instead
    // of the inflated view, and bind needs the layout's own root. When a parent is given, it still
    // supplies layout params for the root.
    View root = inflater.inflate(R.layout.exp_content_expense_code_edit, parent, false);
    // When attachToParent is true, a parent is required; the root is appended as its last child
    // only after inflation has finished.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both paths end in bind, so a layout that lacks an id fails the same way whether it was
    // inflated here or elsewhere.
    return bind(root);
  }

  /**
   * Accepts a view that was already inflated from this layout. Each lookup searches that view and
   * its descendants, and the view itself must be a ScrollView for the final cast to succeed.
   */
  @NonNull
  public static ExpContentExpenseCodeEditBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets each failed lookup jump straight to the error code below, with id
    // still holding the id that was just tried. The only way out of the block without a break is
    // the return at its end, so the code after the block runs only on failure.
    missingId: {
      // id is set before each lookup rather than after it, so that a break leaves it naming the
      // view that was missing.
      id = R.id.defaultGroupSelectionViewExpenseEdit;
      GroupDefaultSelectionView defaultGroupSelectionViewExpenseEdit = rootView.findViewById(id);
      if (defaultGroupSelectionViewExpenseEdit == null) {
        break missingId;
      }

      id = R.id.editTextExpenseEditCode;
      TextInputEditText editTextExpenseEditCode = rootView.findViewById(id);
      if (editTextExpenseEditCode == null) {
        break missingId;
      }

      id = R.id.editTextExpenseEditDescription;
      TextInputEditText editTextExpenseEditDescription = rootView.findViewById(id);
      if (editTextExpenseEditDescription == null) {
        break missingId;
      }

      // From here through the switches, the ids use underscore names while the fields use
      // camelCase; for example, fragment_expense_edit_tax1_value maps to
      // fragmentExpenseEditTax1Value. Renaming one of these ids in the layout changes the R.id
      // constant this code refers to.
      id = R.id.fragment_expense_code_edit_memo_value;
      TextInputEditText fragmentExpenseCodeEditMemoValue = rootView.findViewById(id);
      if (fragmentExpenseCodeEditMemoValue == null) {
        break missingId;
      }

      id = R.id.fragment_expense_edit_cost_rate_value;
      TextInputEditText fragmentExpenseEditCostRateValue = rootView.findViewById(id);
      if (fragmentExpenseEditCostRateValue == null) {
        break missingId;
      }

      id = R.id.fragment_expense_edit_markup_value;
      TextInputEditText fragmentExpenseEditMarkupValue = rootView.findViewById(id);
      if (fragmentExpenseEditMarkupValue == null) {
        break missingId;
      }

      id = R.id.fragment_expense_edit_purchase_tax_value;
      TextInputEditText fragmentExpenseEditPurchaseTaxValue = rootView.findViewById(id);
      if (fragmentExpenseEditPurchaseTaxValue == null) {
        break missingId;
      }

      id = R.id.fragment_expense_edit_subcode_value;
      TextInputEditText fragmentExpenseEditSubcodeValue = rootView.findViewById(id);
      if (fragmentExpenseEditSubcodeValue == null) {
        break missingId;
      }

      id = R.id.fragment_expense_edit_tax1_value;
      TextInputEditText fragmentExpenseEditTax1Value = rootView.findViewById(id);
      if (fragmentExpenseEditTax1Value == null) {
        break missingId;
      }

      id = R.id.fragment_expense_edit_tax2_value;
      TextInputEditText fragmentExpenseEditTax2Value = rootView.findViewById(id);
      if (fragmentExpenseEditTax2Value == null) {
        break missingId;
      }

      id = R.id.fragment_expense_edit_tax3_value;
      TextInputEditText fragmentExpenseEditTax3Value = rootView.findViewById(id);
      if (fragmentExpenseEditTax3Value == null) {
        break missingId;
      }

      id = R.id.fragment_expense_switch_billable_value;
      SwitchMaterial fragmentExpenseSwitchBillableValue = rootView.findViewById(id);
      if (fragmentExpenseSwitchBillableValue == null) {
        break missingId;
      }

      id = R.id.fragment_expense_switch_product_value;
      SwitchMaterial fragmentExpenseSwitchProductValue = rootView.findViewById(id);
      if (fragmentExpenseSwitchProductValue == null) {
        break missingId;
      }

      id = R.id.fragment_expense_switch_reimbursable_value;
      SwitchMaterial fragmentExpenseSwitchReimbursableValue = rootView.findViewById(id);
      if (fragmentExpenseSwitchReimbursableValue == null) {
        break missingId;
      }

      id = R.id.guideline33;
      Guideline guideline33 = rootView.findViewById(id);
      if (guideline33 == null) {
        break missingId;
      }

      id = R.id.lblHeaderChars;
      TextView lblHeaderChars = rootView.findViewById(id);
      if (lblHeaderChars == null) {
        break missingId;
      }

      id = R.id.lblHeaderTaxes;
      TextView lblHeaderTaxes = rootView.findViewById(id);
      if (lblHeaderTaxes == null) {
        break missingId;
      }

      id = R.id.lblOtherDetails;
      TextView lblOtherDetails = rootView.findViewById(id);
      if (lblOtherDetails == null) {
        break missingId;
      }

      id = R.id.lblRatesHeader;
      TextView lblRatesHeader = rootView.findViewById(id);
      if (lblRatesHeader == null) {
        break missingId;
      }

      // Lookups run in this fixed order, so when several ids are absent the error names the
      // earliest one. For example, if both lblStatus and tilMarkup are missing, the message names
      // lblStatus because its lookup comes first.
      id = R.id.lblStatus;
      TextView lblStatus = rootView.findViewById(id);
      if (lblStatus == null) {
        break missingId;
      }

      id = R.id.lblType;
      TextView lblType = rootView.findViewById(id);
      if (lblType == null) {
        break missingId;
      }

      id = R.id.multiSelectionViewExpenseEditGroups;
      GroupMultiSelectionView multiSelectionViewExpenseEditGroups = rootView.findViewById(id);
      if (multiSelectionViewExpenseEditGroups == null) {
        break missingId;
      }

      id = R.id.selectionViewExpenseEditClass;
      CoreSpinnerDialogView selectionViewExpenseEditClass = rootView.findViewById(id);
      if (selectionViewExpenseEditClass == null) {
        break missingId;
      }

      id = R.id.selectionViewExpenseEditExpenseAccount;
      CoreSpinnerDialogView selectionViewExpenseEditExpenseAccount = rootView.findViewById(id);
      if (selectionViewExpenseEditExpenseAccount == null) {
        break missingId;
      }

      id = R.id.selectionViewExpenseEditIncomeAccount;
      CoreSpinnerDialogView selectionViewExpenseEditIncomeAccount = rootView.findViewById(id);
      if (selectionViewExpenseEditIncomeAccount == null) {
        break missingId;
      }

      id = R.id.spinnerExpenseCodeEditStatus;
      AppCompatSpinner spinnerExpenseCodeEditStatus = rootView.findViewById(id);
      if (spinnerExpenseCodeEditStatus == null) {
        break missingId;
      }

      id = R.id.spinnerExpenseCodeEditType;
      AppCompatSpinner spinnerExpenseCodeEditType = rootView.findViewById(id);
      if (spinnerExpenseCodeEditType == null) {
        break missingId;
      }

      id = R.id.textInputLayoutExpenseEditCode;
      TextInputLayout textInputLayoutExpenseEditCode = rootView.findViewById(id);
      if (textInputLayoutExpenseEditCode == null) {
        break missingId;
      }

      id = R.id.textInputLayoutExpenseEditDescription;
      TextInputLayout textInputLayoutExpenseEditDescription = rootView.findViewById(id);
      if (textInputLayoutExpenseEditDescription == null) {
        break missingId;
      }

      id = R.id.textInputLayoutExpenseEditSubCode;
      TextInputLayout textInputLayoutExpenseEditSubCode = rootView.findViewById(id);
      if (textInputLayoutExpenseEditSubCode == null) {
        break missingId;
      }

      id = R.id.textInputLayoutExpenseEditTax1;
      TextInputLayout textInputLayoutExpenseEditTax1 = rootView.findViewById(id);
      if (textInputLayoutExpenseEditTax1 == null) {
        break missingId;
      }

      id = R.id.textInputLayoutExpenseEditTax2;
      TextInputLayout textInputLayoutExpenseEditTax2 = rootView.findViewById(id);
      if (textInputLayoutExpenseEditTax2 == null) {
        break missingId;
      }

      id = R.id.textInputLayoutExpenseEditTax3;
      TextInputLayout textInputLayoutExpenseEditTax3 = rootView.findViewById(id);
      if (textInputLayoutExpenseEditTax3 == null) {
        break missingId;
      }

      id = R.id.tilEditCostRate;
      TextInputLayout tilEditCostRate = rootView.findViewById(id);
      if (tilEditCostRate == null) {
        break missingId;
      }

      id = R.id.tilEditMarkup;
      TextInputLayout tilEditMarkup = rootView.findViewById(id);
      if (tilEditMarkup == null) {
        break missingId;
      }

      // This is the last lookup; getting past it means every field found a non-null view.
      id = R.id.tilPurchaseTax;
      TextInputLayout tilPurchaseTax = rootView.findViewById(id);
      if (tilPurchaseTax == null) {
        break missingId;
      }

      // No earlier step checks the root's type, so a root that is not a ScrollView throws
      // ClassCastException here even when every lookup succeeded. The arguments follow the
      // constructor's parameter order exactly.
      return new ExpContentExpenseCodeEditBinding((ScrollView) rootView,
          defaultGroupSelectionViewExpenseEdit, editTextExpenseEditCode,
          editTextExpenseEditDescription, fragmentExpenseCodeEditMemoValue,
          fragmentExpenseEditCostRateValue, fragmentExpenseEditMarkupValue,
          fragmentExpenseEditPurchaseTaxValue, fragmentExpenseEditSubcodeValue,
          fragmentExpenseEditTax1Value, fragmentExpenseEditTax2Value, fragmentExpenseEditTax3Value,
          fragmentExpenseSwitchBillableValue, fragmentExpenseSwitchProductValue,
          fragmentExpenseSwitchReimbursableValue, guideline33, lblHeaderChars, lblHeaderTaxes,
          lblOtherDetails, lblRatesHeader, lblStatus, lblType, multiSelectionViewExpenseEditGroups,
          selectionViewExpenseEditClass, selectionViewExpenseEditExpenseAccount,
          selectionViewExpenseEditIncomeAccount, spinnerExpenseCodeEditStatus,
          spinnerExpenseCodeEditType, textInputLayoutExpenseEditCode,
          textInputLayoutExpenseEditDescription, textInputLayoutExpenseEditSubCode,
          textInputLayoutExpenseEditTax1, textInputLayoutExpenseEditTax2,
          textInputLayoutExpenseEditTax3, tilEditCostRate, tilEditMarkup, tilPurchaseTax);
    }
    // getResourceName returns the full name in package:type/entry form, so the message ends in id/
    // followed by the missing id's name, for example id/lblStatus. This local can reuse the
    // label's name because Java keeps labels and variables in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps the all-or-nothing rule: a caller never holds
    // a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
