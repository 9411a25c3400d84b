/*
 * Declares the typed view holder for the purchase order edit layout: one final reference per view
 * that carries an id, plus the AddPurchaseOrderViewModel variable that the layout's expressions
 * read. Callers get an instance through the static inflate or bind factories. These hand the fixed
 * layout resource to ViewDataBinding and return the concrete subclass it creates, which in this
 * document is FragmentPurchaseOrderEditBindingImpl. The view fields are fixed at construction. The
 * view model is assigned later through setViewModel, and the subclass implements that method so an
 * assignment schedules a rebind.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvovex.core.R;
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView;
import com.jalvovex.core.ui.purchaseorder.viewModels.AddPurchaseOrderViewModel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Abstract so that locating views and running the bindings stay in the subclass, while fragment
 * code sees only the typed views and the variable.
 */
public abstract class FragmentPurchaseOrderEditBinding extends ViewDataBinding {
  /**
   * Each view field below is assigned once in the constructor and never reassigned; the subclass
   * passes them in from the array of views it found in the inflated hierarchy.
   */
  @NonNull
  public final MaterialButton buttonAdd;

  @NonNull
  public final TextInputEditText editTextLeadZip;

  @NonNull
  public final TextInputEditText editTextStreet;

  @NonNull
  public final ImageView imageViewAddCity;

  @NonNull
  public final ImageView imageViewAddCountry;

  @NonNull
  public final ImageView imageViewAddState;

  @NonNull
  public final MaterialRadioButton rbActive;

  @NonNull
  public final MaterialRadioButton rbInactive;

  @NonNull
  public final RadioGroup rgStatus;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final CoreSpinnerDialogView selectionDate;

  @NonNull
  public final CoreSpinnerDialogView selectionDueDate;

  @NonNull
  public final CoreSpinnerDialogView selectionViewCity;

  @NonNull
  public final CoreSpinnerDialogView selectionViewCountry;

  @NonNull
  public final CoreSpinnerDialogView selectionViewPaymentTerms;

  @NonNull
  public final CoreSpinnerDialogView selectionViewState;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextInputLayout textInputLayoutLeadZip;

  @NonNull
  public final TextInputLayout textInputLayoutStreet;

  @NonNull
  public final TextView textViewAmount;

  @NonNull
  public final TextView textViewClientLabel;

  @NonNull
  public final TextView textViewClientValue;

  /**
   * Typed as an editable TextInputEditText; the subclass binds its text both ways with the
   * purchase order number.
   */
  @NonNull
  public final TextInputEditText textViewName;

  @NonNull
  public final TextView textViewShipToLabel;

  @NonNull
  public final TextView textViewShipToValue;

  @NonNull
  public final TextView textViewStatus;

  /**
   * Also editable; the subclass binds it both ways with the purchase order memo.
   */
  @NonNull
  public final TextInputEditText textViewVBEditMemo;

  @NonNull
  public final TextView textViewVendorLabel;

  @NonNull
  public final TextView textViewVendorValue;

  @NonNull
  public final TextInputLayout tilPo;

  @NonNull
  public final TextInputLayout tilVBEditMemo;

  /**
   * Holds the value last passed to setViewModel and is null until then; the subclass reads it in
   * executeBindings and in each inverse text listener.
   */
  @Bindable
  protected AddPurchaseOrderViewModel mViewModel;

  /**
   * Forwards the root view and the count of observed fields to ViewDataBinding, then stores each
   * view; the subclass passes 1 because it observes a single LiveData.
   */
  protected FragmentPurchaseOrderEditBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton buttonAdd, TextInputEditText editTextLeadZip,
      TextInputEditText editTextStreet, ImageView imageViewAddCity, ImageView imageViewAddCountry,
      ImageView imageViewAddState, MaterialRadioButton rbActive, MaterialRadioButton rbInactive,
      RadioGroup rgStatus, RecyclerView rvItems, CoreSpinnerDialogView selectionDate,
      CoreSpinnerDialogView selectionDueDate, CoreSpinnerDialogView selectionViewCity,
      CoreSpinnerDialogView selectionViewCountry, CoreSpinnerDialogView selectionViewPaymentTerms,
      CoreSpinnerDialogView selectionViewState, TabLayout tabLayout,
      TextInputLayout textInputLayoutLeadZip, TextInputLayout textInputLayoutStreet,
      TextView textViewAmount, TextView textViewClientLabel, TextView textViewClientValue,
      TextInputEditText textViewName, TextView textViewShipToLabel, TextView textViewShipToValue,
      TextView textViewStatus, TextInputEditText textViewVBEditMemo, TextView textViewVendorLabel,
      TextView textViewVendorValue, TextInputLayout tilPo, TextInputLayout tilVBEditMemo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonAdd = buttonAdd;
    this.editTextLeadZip = editTextLeadZip;
    this.editTextStreet = editTextStreet;
    this.imageViewAddCity = imageViewAddCity;
    this.imageViewAddCountry = imageViewAddCountry;
    this.imageViewAddState = imageViewAddState;
    this.rbActive = rbActive;
    this.rbInactive = rbInactive;
    this.rgStatus = rgStatus;
    this.rvItems = rvItems;
    this.selectionDate = selectionDate;
    this.selectionDueDate = selectionDueDate;
    this.selectionViewCity = selectionViewCity;
    this.selectionViewCountry = selectionViewCountry;
    this.selectionViewPaymentTerms = selectionViewPaymentTerms;
    this.selectionViewState = selectionViewState;
    this.tabLayout = tabLayout;
    this.textInputLayoutLeadZip = textInputLayoutLeadZip;
    this.textInputLayoutStreet = textInputLayoutStreet;
    this.textViewAmount = textViewAmount;
    this.textViewClientLabel = textViewClientLabel;
    this.textViewClientValue = textViewClientValue;
    this.textViewName = textViewName;
    this.textViewShipToLabel = textViewShipToLabel;
    this.textViewShipToValue = textViewShipToValue;
    this.textViewStatus = textViewStatus;
    this.textViewVBEditMemo = textViewVBEditMemo;
    this.textViewVendorLabel = textViewVendorLabel;
    this.textViewVendorValue = textViewVendorValue;
    this.tilPo = tilPo;
    this.tilVBEditMemo = tilVBEditMemo;
  }

  /**
   * The subclass stores the value in mViewModel, marks it dirty and requests a rebind; assigning
   * null makes the next pass write null into every bound text view.
   */
  public abstract void setViewModel(@Nullable AddPurchaseOrderViewModel viewModel);

  /**
   * Returns whatever was last assigned, without starting any binding work.
   */
  @Nullable
  public AddPurchaseOrderViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default component set on DataBindingUtil; when attachToRoot is true the inflated
   * layout is added to root.
   */
  @NonNull
  public static FragmentPurchaseOrderEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the fixed layout resource through inflateInternal with an explicit component and
   * returns the binding created for that layout.
   */
  @Deprecated
  @NonNull
  public static FragmentPurchaseOrderEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPurchaseOrderEditBinding>inflateInternal(inflater, R.layout.fragment_purchase_order_edit, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add getRoot() to a view
   * hierarchy itself.
   */
  @NonNull
  public static FragmentPurchaseOrderEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the overload above, but with an explicit component in place of the default.
   */
  @Deprecated
  @NonNull
  public static FragmentPurchaseOrderEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPurchaseOrderEditBinding>inflateInternal(inflater, R.layout.fragment_purchase_order_edit, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout instead of inflating a new one, using the
   * default component.
   */
  public static FragmentPurchaseOrderEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPurchaseOrderEditBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from the purchase order edit layout.
    return (FragmentPurchaseOrderEditBinding)bind(component, view, R.layout.fragment_purchase_order_edit);
  }
}
