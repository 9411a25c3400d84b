/*
 * Holds the views of the fragment_po_receive layout along with a bindable
 * PurchaseOrderDetailViewModel variable. The views include text views, a text input and its
 * layout, a CoreSpinnerDialogView, a RecyclerView and a guideline. A subclass passes every view to
 * the protected constructor and implements setViewModel. getViewModel only reads back the
 * mViewModel field that the subclass writes. The static inflate and bind overloads all resolve
 * R.layout.fragment_po_receive through ViewDataBinding. The non-deprecated ones use
 * DataBindingUtil.getDefaultComponent() as the component.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvovex.core.R;
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView;
import com.jalvovex.core.ui.purchaseorder.viewModels.PurchaseOrderDetailViewModel;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public abstract class FragmentPoReceiveBinding extends ViewDataBinding {
  /**
   * Like every view field below, this is final, marked non-null and assigned once in the
   * constructor, so it never changes for the life of the binding.
   */
  @NonNull
  public final TextInputEditText etRefNo;

  @NonNull
  public final Guideline guideline18;

  /**
   * This class attaches no adapter or layout manager to the list; callers must set them before
   * items can appear.
   */
  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final CoreSpinnerDialogView svDateReceived;

  @NonNull
  public final MaterialTextView textViewAmountLabel;

  @NonNull
  public final MaterialTextView textViewAmountValue;

  @NonNull
  public final MaterialTextView textViewDateLabel;

  @NonNull
  public final MaterialTextView textViewDateValue;

  @NonNull
  public final MaterialTextView textViewDueDateLabel;

  @NonNull
  public final MaterialTextView textViewDueDateValue;

  @NonNull
  public final MaterialTextView textViewPOLabel;

  @NonNull
  public final MaterialTextView textViewPOValue;

  @NonNull
  public final MaterialTextView textViewPaymentTermsLabel;

  @NonNull
  public final MaterialTextView textViewPaymentTermsValue;

  @NonNull
  public final MaterialTextView textViewStatusLabel;

  @NonNull
  public final MaterialTextView textViewStatusValue;

  @NonNull
  public final MaterialTextView textViewVendorLabel;

  @NonNull
  public final MaterialTextView textViewVendorValue;

  @NonNull
  public final TextInputLayout tilRefNo;

  @NonNull
  public final MaterialTextView tvActionBy;

  @NonNull
  public final MaterialTextView tvActionByLbl;

  @NonNull
  public final MaterialTextView tvAddress;

  @NonNull
  public final MaterialTextView tvAddressLbl;

  @NonNull
  public final MaterialTextView tvItemLbl;

  @NonNull
  public final MaterialTextView tvShipTo;

  @NonNull
  public final MaterialTextView tvShipToLbl;

  @Bindable
  protected PurchaseOrderDetailViewModel mViewModel;

  /**
   * Most parameters share the MaterialTextView type, so swapping two arguments still compiles but
   * wires a field to the wrong view; the order must match the subclass call exactly.
   */
  protected FragmentPoReceiveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText etRefNo, Guideline guideline18, RecyclerView rvItems,
      CoreSpinnerDialogView svDateReceived, MaterialTextView textViewAmountLabel,
      MaterialTextView textViewAmountValue, MaterialTextView textViewDateLabel,
      MaterialTextView textViewDateValue, MaterialTextView textViewDueDateLabel,
      MaterialTextView textViewDueDateValue, MaterialTextView textViewPOLabel,
      MaterialTextView textViewPOValue, MaterialTextView textViewPaymentTermsLabel,
      MaterialTextView textViewPaymentTermsValue, MaterialTextView textViewStatusLabel,
      MaterialTextView textViewStatusValue, MaterialTextView textViewVendorLabel,
      MaterialTextView textViewVendorValue, TextInputLayout tilRefNo, MaterialTextView tvActionBy,
      MaterialTextView tvActionByLbl, MaterialTextView tvAddress, MaterialTextView tvAddressLbl,
      MaterialTextView tvItemLbl, MaterialTextView tvShipTo, MaterialTextView tvShipToLbl) {
    // Java requires the super call first; every field assignment after it only stores the given
    // reference and does no lookup or null check.
    super(_bindingComponent, _root, _localFieldCount);
    this.etRefNo = etRefNo;
    this.guideline18 = guideline18;
    this.rvItems = rvItems;
    this.svDateReceived = svDateReceived;
    this.textViewAmountLabel = textViewAmountLabel;
    this.textViewAmountValue = textViewAmountValue;
    this.textViewDateLabel = textViewDateLabel;
    this.textViewDateValue = textViewDateValue;
    this.textViewDueDateLabel = textViewDueDateLabel;
    this.textViewDueDateValue = textViewDueDateValue;
    this.textViewPOLabel = textViewPOLabel;
    this.textViewPOValue = textViewPOValue;
    this.textViewPaymentTermsLabel = textViewPaymentTermsLabel;
    this.textViewPaymentTermsValue = textViewPaymentTermsValue;
    this.textViewStatusLabel = textViewStatusLabel;
    this.textViewStatusValue = textViewStatusValue;
    this.textViewVendorLabel = textViewVendorLabel;
    this.textViewVendorValue = textViewVendorValue;
    this.tilRefNo = tilRefNo;
    this.tvActionBy = tvActionBy;
    this.tvActionByLbl = tvActionByLbl;
    this.tvAddress = tvAddress;
    this.tvAddressLbl = tvAddressLbl;
    this.tvItemLbl = tvItemLbl;
    this.tvShipTo = tvShipTo;
    this.tvShipToLbl = tvShipToLbl;
  }

  /**
   * How the model is stored and how a rebind is triggered is left to the subclass; passing null is
   * allowed by the annotation.
   */
  public abstract void setViewModel(@Nullable PurchaseOrderDetailViewModel viewModel);

  @Nullable
  public PurchaseOrderDetailViewModel getViewModel() {
    // Returns null before any setViewModel call or after null was set, so callers must check
    // before use.
    return mViewModel;
  }

  @NonNull
  public static FragmentPoReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Routes to the deprecated four-argument overload with the current default component;
    // attachToRoot decides whether the inflated layout is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentPoReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_po_receive and returns the binding type linked to that
    // layout, which is then used as FragmentPoReceiveBinding.
    return ViewDataBinding.<FragmentPoReceiveBinding>inflateInternal(inflater, R.layout.fragment_po_receive, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPoReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attach, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentPoReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root receives no layout parameters from a container until the caller
    // adds it somewhere.
    return ViewDataBinding.<FragmentPoReceiveBinding>inflateInternal(inflater, R.layout.fragment_po_receive, null, false, component);
  }

  public static FragmentPoReceiveBinding bind(@NonNull View view) {
    // Use this for a view that was already inflated from fragment_po_receive, rather than
    // inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentPoReceiveBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a fragment_po_receive layout, because bind
    // chooses the binding type from that layout id.
    return (FragmentPoReceiveBinding)bind(component, view, R.layout.fragment_po_receive);
  }
}
