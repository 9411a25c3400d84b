/*
 * Holds every view of the fragment_cheque_line_item layout as a final field, together with a
 * bindable AddChequeViewModel. Its static factories either inflate that layout or wrap an existing
 * view, through ViewDataBinding's inflateInternal and bind with the layout id. A subclass supplies
 * setViewModel and the binding logic; the base class only stores the views and exposes the model.
 * The overloads without a component argument pass DataBindingUtil's default component.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalvovex.core.R;
import com.jalvovex.core.ui.cheques.viewmodels.AddChequeViewModel;
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Every view field is assigned exactly once in the constructor and is marked non-null.
 */
public abstract class FragmentChequeLineItemBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnDelete;

  @NonNull
  public final MaterialCheckBox checkBoxLIEditBillable;

  @NonNull
  public final TextInputEditText editTextLIEditAmount;

  @NonNull
  public final TextInputEditText editTextLIEditCostRate;

  @NonNull
  public final TextInputEditText editTextLIEditDesc;

  @NonNull
  public final TextInputEditText editTextLIEditPurchaseTax;

  @NonNull
  public final TextInputEditText editTextLIEditQuantity;

  @NonNull
  public final TextInputEditText editTextVBLineItemEditMemo;

  @NonNull
  public final CoreSpinnerDialogView selectionViewEditAccountExpense;

  @NonNull
  public final CoreSpinnerDialogView selectionViewEditClass;

  @NonNull
  public final CoreSpinnerDialogView selectionViewProject;

  @NonNull
  public final CoreSpinnerDialogView svItemSelectionViewLineItemEdit;

  @NonNull
  public final TextInputLayout textInputLayoutVBLineItemEditMemo;

  @NonNull
  public final TextInputLayout tilLIEditAmount;

  @NonNull
  public final TextInputLayout tilLIEditCostRate;

  @NonNull
  public final TextInputLayout tilLIEditDesc;

  @NonNull
  public final TextInputLayout tilLIEditPurchaseTax;

  @NonNull
  public final TextInputLayout tilLIEditQuantity;

  @NonNull
  public final MaterialToolbar toolbar;

  @Bindable
  protected AddChequeViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observables a subclass may register. A subclass
   * must pass the views in exactly this parameter order, or fields end up holding the wrong views.
   */
  protected FragmentChequeLineItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnDelete, MaterialCheckBox checkBoxLIEditBillable,
      TextInputEditText editTextLIEditAmount, TextInputEditText editTextLIEditCostRate,
      TextInputEditText editTextLIEditDesc, TextInputEditText editTextLIEditPurchaseTax,
      TextInputEditText editTextLIEditQuantity, TextInputEditText editTextVBLineItemEditMemo,
      CoreSpinnerDialogView selectionViewEditAccountExpense,
      CoreSpinnerDialogView selectionViewEditClass, CoreSpinnerDialogView selectionViewProject,
      CoreSpinnerDialogView svItemSelectionViewLineItemEdit,
      TextInputLayout textInputLayoutVBLineItemEditMemo, TextInputLayout tilLIEditAmount,
      TextInputLayout tilLIEditCostRate, TextInputLayout tilLIEditDesc,
      TextInputLayout tilLIEditPurchaseTax, TextInputLayout tilLIEditQuantity,
      MaterialToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDelete = btnDelete;
    this.checkBoxLIEditBillable = checkBoxLIEditBillable;
    this.editTextLIEditAmount = editTextLIEditAmount;
    this.editTextLIEditCostRate = editTextLIEditCostRate;
    this.editTextLIEditDesc = editTextLIEditDesc;
    this.editTextLIEditPurchaseTax = editTextLIEditPurchaseTax;
    this.editTextLIEditQuantity = editTextLIEditQuantity;
    this.editTextVBLineItemEditMemo = editTextVBLineItemEditMemo;
    this.selectionViewEditAccountExpense = selectionViewEditAccountExpense;
    this.selectionViewEditClass = selectionViewEditClass;
    this.selectionViewProject = selectionViewProject;
    this.svItemSelectionViewLineItemEdit = svItemSelectionViewLineItemEdit;
    this.textInputLayoutVBLineItemEditMemo = textInputLayoutVBLineItemEditMemo;
    this.tilLIEditAmount = tilLIEditAmount;
    this.tilLIEditCostRate = tilLIEditCostRate;
    this.tilLIEditDesc = tilLIEditDesc;
    this.tilLIEditPurchaseTax = tilLIEditPurchaseTax;
    this.tilLIEditQuantity = tilLIEditQuantity;
    this.toolbar = toolbar;
  }

  /**
   * An implementation is expected to store the model in mViewModel and schedule a rebind so the
   * views reflect it.
   */
  public abstract void setViewModel(@Nullable AddChequeViewModel viewModel);

  /**
   * Returns the last model set, or null before setViewModel has run.
   */
  @Nullable
  public AddChequeViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * The parent supplies layout params; with attachToParent true, the inflated root is also added
   * to that parent.
   */
  @NonNull
  public static FragmentChequeLineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is typed as Object and is passed unchanged to inflateInternal together with this
   * layout's id.
   */
  @Deprecated
  @NonNull
  public static FragmentChequeLineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentChequeLineItemBinding>inflateInternal(inflater, R.layout.fragment_cheque_line_item, parent, attachToParent, component);
  }

  /**
   * Inflates without a parent, so the root is not attached and has no parent layout params.
   */
  @NonNull
  public static FragmentChequeLineItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentChequeLineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentChequeLineItemBinding>inflateInternal(inflater, R.layout.fragment_cheque_line_item, null, false, component);
  }

  /**
   * Wraps a view that has already been inflated; the view is expected to be the root of
   * fragment_cheque_line_item.
   */
  @NonNull
  public static FragmentChequeLineItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentChequeLineItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding created for this layout id is of this type.
    return (FragmentChequeLineItemBinding)bind(component, view, R.layout.fragment_cheque_line_item);
  }
}
