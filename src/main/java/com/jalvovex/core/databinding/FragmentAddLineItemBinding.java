/*
 * Declares the view fields and the CreditCardLineItem model slot for the fragment_add_line_item
 * layout, and offers static factories that inflate that layout or bind to an already inflated
 * view. The constructor only stores the views it is handed; a subclass supplies setModelItem and
 * the logic that moves values between mModelItem and these views. Each factory without a component
 * argument forwards to its counterpart with DataBindingUtil's default component. Both paths
 * therefore end in inflateInternal or bind on the same layout id.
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
import com.jalvovex.core.ui.creditcards.CreditCardLineItem;
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class FragmentAddLineItemBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCheckBox cbBillable;

  @NonNull
  public final TextInputEditText etAmount;

  @NonNull
  public final TextInputEditText etCostRate;

  @NonNull
  public final TextInputEditText etDesc;

  @NonNull
  public final TextInputEditText etMemo;

  @NonNull
  public final TextInputEditText etPurchaseTax;

  @NonNull
  public final TextInputEditText etQuantity;

  @NonNull
  public final CoreSpinnerDialogView svClass;

  @NonNull
  public final CoreSpinnerDialogView svExpenseAccount;

  @NonNull
  public final CoreSpinnerDialogView svItem;

  @NonNull
  public final CoreSpinnerDialogView svProject;

  @NonNull
  public final TextInputLayout tilAmount;

  @NonNull
  public final TextInputLayout tilCostRate;

  @NonNull
  public final TextInputLayout tilDesc;

  @NonNull
  public final TextInputLayout tilMemo;

  @NonNull
  public final TextInputLayout tilPurchaseTax;

  @NonNull
  public final TextInputLayout tilQuantity;

  @Bindable
  protected CreditCardLineItem mModelItem;

  /**
   * Each view argument is stored as-is in the same-named final field; _localFieldCount tells the
   * base how many observable fields it must track.
   */
  protected FragmentAddLineItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCheckBox cbBillable, TextInputEditText etAmount, TextInputEditText etCostRate,
      TextInputEditText etDesc, TextInputEditText etMemo, TextInputEditText etPurchaseTax,
      TextInputEditText etQuantity, CoreSpinnerDialogView svClass,
      CoreSpinnerDialogView svExpenseAccount, CoreSpinnerDialogView svItem,
      CoreSpinnerDialogView svProject, TextInputLayout tilAmount, TextInputLayout tilCostRate,
      TextInputLayout tilDesc, TextInputLayout tilMemo, TextInputLayout tilPurchaseTax,
      TextInputLayout tilQuantity) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbBillable = cbBillable;
    this.etAmount = etAmount;
    this.etCostRate = etCostRate;
    this.etDesc = etDesc;
    this.etMemo = etMemo;
    this.etPurchaseTax = etPurchaseTax;
    this.etQuantity = etQuantity;
    this.svClass = svClass;
    this.svExpenseAccount = svExpenseAccount;
    this.svItem = svItem;
    this.svProject = svProject;
    this.tilAmount = tilAmount;
    this.tilCostRate = tilCostRate;
    this.tilDesc = tilDesc;
    this.tilMemo = tilMemo;
    this.tilPurchaseTax = tilPurchaseTax;
    this.tilQuantity = tilQuantity;
  }

  /**
   * FragmentAddLineItemBindingImpl stores the model, marks it dirty and requests a rebind rather
   * than updating the views at once.
   */
  public abstract void setModelItem(@Nullable CreditCardLineItem modelItem);

  @Nullable
  public CreditCardLineItem getModelItem() {
    return mModelItem;
  }

  @NonNull
  public static FragmentAddLineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated layout is added to root, and root may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddLineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAddLineItemBinding>inflateInternal(inflater, R.layout.fragment_add_line_item, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAddLineItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddLineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the layout is inflated detached, so the caller must place the returned
    // binding's root itself.
    return ViewDataBinding.<FragmentAddLineItemBinding>inflateInternal(inflater, R.layout.fragment_add_line_item, null, false, component);
  }

  @NonNull
  public static FragmentAddLineItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddLineItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from fragment_add_line_item for the cast to this type to
    // hold.
    return (FragmentAddLineItemBinding)bind(component, view, R.layout.fragment_add_line_item);
  }
}
