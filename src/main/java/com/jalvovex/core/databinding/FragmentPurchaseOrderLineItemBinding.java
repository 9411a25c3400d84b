/*
 * Gives typed access to the views of the purchase-order line-item screen and holds the
 * AddPurchaseOrderViewModel they are bound to. A concrete subclass finds the views, passes them to
 * the constructor and implements setViewModel. getViewModel reads the same protected field that
 * the subclass writes. Every inflate and bind factory ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with the fragment_purchase_order_line_item layout. The overloads that take
 * no component pass DataBindingUtil.getDefaultComponent().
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
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView;
import com.jalvovex.core.ui.purchaseorder.viewModels.AddPurchaseOrderViewModel;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Abstract so that a subclass that knows where each view sits in the layout can fill the final
 * view fields, once, in the constructor.
 */
public abstract class FragmentPurchaseOrderLineItemBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnDelete;

  @NonNull
  public final TextInputEditText editTextLIEditAmount;

  @NonNull
  public final TextInputEditText editTextLIEditCostRate;

  @NonNull
  public final TextInputEditText editTextLIEditDesc;

  @NonNull
  public final TextInputEditText editTextLIEditQuantity;

  @NonNull
  public final TextInputEditText editTextVBLineItemEditMemo;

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
  public final TextInputLayout tilLIEditQuantity;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Written by the subclass's setViewModel and read back by getViewModel; null until a view model
   * is set.
   */
  @Bindable
  protected AddPurchaseOrderViewModel mViewModel;

  /**
   * Stores each view argument in the field of the same name. _localFieldCount goes to the base
   * class as the number of observable objects the subclass may register.
   */
  protected FragmentPurchaseOrderLineItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton btnDelete, TextInputEditText editTextLIEditAmount,
      TextInputEditText editTextLIEditCostRate, TextInputEditText editTextLIEditDesc,
      TextInputEditText editTextLIEditQuantity, TextInputEditText editTextVBLineItemEditMemo,
      CoreSpinnerDialogView selectionViewProject, CoreSpinnerDialogView svItemSelectionViewLineItemEdit,
      TextInputLayout textInputLayoutVBLineItemEditMemo, TextInputLayout tilLIEditAmount,
      TextInputLayout tilLIEditCostRate, TextInputLayout tilLIEditDesc,
      TextInputLayout tilLIEditQuantity, MaterialToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDelete = btnDelete;
    this.editTextLIEditAmount = editTextLIEditAmount;
    this.editTextLIEditCostRate = editTextLIEditCostRate;
    this.editTextLIEditDesc = editTextLIEditDesc;
    this.editTextLIEditQuantity = editTextLIEditQuantity;
    this.editTextVBLineItemEditMemo = editTextVBLineItemEditMemo;
    this.selectionViewProject = selectionViewProject;
    this.svItemSelectionViewLineItemEdit = svItemSelectionViewLineItemEdit;
    this.textInputLayoutVBLineItemEditMemo = textInputLayoutVBLineItemEditMemo;
    this.tilLIEditAmount = tilLIEditAmount;
    this.tilLIEditCostRate = tilLIEditCostRate;
    this.tilLIEditDesc = tilLIEditDesc;
    this.tilLIEditQuantity = tilLIEditQuantity;
    this.toolbar = toolbar;
  }

  /**
   * Abstract; the concrete binding decides how a new or null view model is applied to the views.
   */
  public abstract void setViewModel(@Nullable AddPurchaseOrderViewModel viewModel);

  @Nullable
  public AddPurchaseOrderViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the caller adds the returned
   * root view itself; with true, the inflated tree is added to root.
   */
  @NonNull
  public static FragmentPurchaseOrderLineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Hands a caller-chosen binding component, together with this layout's resource id, to
   * inflateInternal.
   */
  @NonNull
  @Deprecated
  public static FragmentPurchaseOrderLineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPurchaseOrderLineItemBinding>inflateInternal(inflater, R.layout.fragment_purchase_order_line_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root layout parameters from the XML are not applied until the
   * view is added somewhere.
   */
  @NonNull
  public static FragmentPurchaseOrderLineItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPurchaseOrderLineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPurchaseOrderLineItemBinding>inflateInternal(inflater, R.layout.fragment_purchase_order_line_item, null, false, component);
  }

  /**
   * Binds a view that was already inflated; the cast in the component overload holds only when the
   * view comes from fragment_purchase_order_line_item.
   */
  @NonNull
  public static FragmentPurchaseOrderLineItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPurchaseOrderLineItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentPurchaseOrderLineItemBinding)bind(component, view, R.layout.fragment_purchase_order_line_item);
  }
}
