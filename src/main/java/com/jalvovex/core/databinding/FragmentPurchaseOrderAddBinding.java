/*
 * Declares the typed view references and the view-model slot for the add-purchase-order layout. It
 * also provides static methods that inflate that layout, or bind an existing view of it, and
 * return this binding type. Subclasses supply setViewModel, and every view field is final, set
 * once in the constructor.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garreno.gmspinner.CoreSpinnerView;
import com.jalvovex.core.R;
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView;
import com.jalvovex.core.ui.purchaseorder.viewModels.AddPurchaseOrderViewModel;

public abstract class FragmentPurchaseOrderAddBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonCreate;

  @NonNull
  public final CoreSpinnerDialogView selectionViewAddressType;

  @NonNull
  public final CoreSpinnerDialogView selectionViewBudget;

  @NonNull
  public final CoreSpinnerView selectionViewCreateFrom;

  @NonNull
  public final CoreSpinnerView selectionViewShipTo;

  @NonNull
  public final CoreSpinnerDialogView selectionViewVendor;

  @Bindable
  protected AddPurchaseOrderViewModel mViewModel;

  protected FragmentPurchaseOrderAddBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonCreate, CoreSpinnerDialogView selectionViewAddressType,
      CoreSpinnerDialogView selectionViewBudget, CoreSpinnerView selectionViewCreateFrom,
      CoreSpinnerView selectionViewShipTo, CoreSpinnerDialogView selectionViewVendor) {
    // _localFieldCount is the number of observable fields the subclass will register. The views
    // are stored in the order given, so callers must pass them in exactly this order.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonCreate = buttonCreate;
    this.selectionViewAddressType = selectionViewAddressType;
    this.selectionViewBudget = selectionViewBudget;
    this.selectionViewCreateFrom = selectionViewCreateFrom;
    this.selectionViewShipTo = selectionViewShipTo;
    this.selectionViewVendor = selectionViewVendor;
  }

  public abstract void setViewModel(@Nullable AddPurchaseOrderViewModel viewModel);

  @Nullable
  public AddPurchaseOrderViewModel getViewModel() {
    // Returns mViewModel, which stays null until a subclass stores a view model.
    return mViewModel;
  }

  @NonNull
  public static FragmentPurchaseOrderAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's process-wide default component. With attachToRoot false, root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPurchaseOrderAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_purchase_order_add and returns its binding cast to this
    // type.
    return ViewDataBinding.<FragmentPurchaseOrderAddBinding>inflateInternal(inflater, R.layout.fragment_purchase_order_add, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPurchaseOrderAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root view is not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPurchaseOrderAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPurchaseOrderAddBinding>inflateInternal(inflater, R.layout.fragment_purchase_order_add, null, false, component);
  }

  public static FragmentPurchaseOrderAddBinding bind(@NonNull View view) {
    // Binds using the default component; the view must be the root of fragment_purchase_order_add
    // for the cast in the next method to hold.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPurchaseOrderAddBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentPurchaseOrderAddBinding)bind(component, view, R.layout.fragment_purchase_order_add);
  }
}
