/*
 * Gives typed access to the views of the purchase-order detail screen and holds the
 * PurchaseOrderDetailViewModel they are bound to. Those views are paired label and value text
 * views, a LinearLayout container and a MaterialTextView for custom fields, a TabLayout, a
 * RecyclerView and a Guideline. A concrete subclass finds the views, passes them to the
 * constructor and implements setViewModel, and getViewModel reads the field that the subclass
 * writes. Every inflate and bind factory ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with the fragment_purchaseorder_detail layout. The overloads that take no
 * component pass DataBindingUtil.getDefaultComponent().
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvovex.core.R;
import com.jalvovex.core.ui.purchaseorder.viewModels.PurchaseOrderDetailViewModel;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * Abstract so that a subclass that knows where each view sits in the layout can fill the final
 * view fields once.
 */
public abstract class FragmentPurchaseorderDetailBinding extends ViewDataBinding {
  @NonNull
  public final MaterialTextView buttonCustomFieldEdit;

  @NonNull
  public final LinearLayout customFieldContainer;

  @NonNull
  public final Guideline guideline18;

  /**
   * No adapter or layout manager is set here; the RecyclerView is only exposed for callers to
   * configure.
   */
  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView textViewAmountLabel;

  @NonNull
  public final TextView textViewAmountValue;

  @NonNull
  public final TextView textViewClientLabel;

  @NonNull
  public final TextView textViewClientValue;

  @NonNull
  public final TextView textViewDateLabel;

  @NonNull
  public final TextView textViewDateValue;

  @NonNull
  public final TextView textViewDueDateLabel;

  @NonNull
  public final TextView textViewDueDateValue;

  @NonNull
  public final MaterialTextView textViewLeadAddressLabel;

  @NonNull
  public final TextView textViewLeadAddressValue;

  @NonNull
  public final TextView textViewMemoLabel;

  @NonNull
  public final TextView textViewMemoValue;

  @NonNull
  public final TextView textViewPOLabel;

  @NonNull
  public final TextView textViewPOValue;

  @NonNull
  public final TextView textViewPaymentTermsLabel;

  @NonNull
  public final TextView textViewPaymentTermsValue;

  @NonNull
  public final TextView textViewStatusLabel;

  @NonNull
  public final TextView textViewStatusValue;

  @NonNull
  public final TextView textViewVendorLabel;

  @NonNull
  public final TextView textViewVendorValue;

  /**
   * Written by the subclass's setViewModel and read back by getViewModel; stays null until a view
   * model is set.
   */
  @Bindable
  protected PurchaseOrderDetailViewModel mViewModel;

  /**
   * Stores each view argument in the field of the same name. _localFieldCount goes to the base
   * class as the number of observable objects the subclass may register.
   */
  protected FragmentPurchaseorderDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialTextView buttonCustomFieldEdit,
      LinearLayout customFieldContainer, Guideline guideline18, RecyclerView rvItems,
      TabLayout tabLayout, TextView textViewAmountLabel, TextView textViewAmountValue,
      TextView textViewClientLabel, TextView textViewClientValue, TextView textViewDateLabel,
      TextView textViewDateValue, TextView textViewDueDateLabel, TextView textViewDueDateValue,
      MaterialTextView textViewLeadAddressLabel, TextView textViewLeadAddressValue,
      TextView textViewMemoLabel, TextView textViewMemoValue, TextView textViewPOLabel,
      TextView textViewPOValue, TextView textViewPaymentTermsLabel,
      TextView textViewPaymentTermsValue, TextView textViewStatusLabel, TextView textViewStatusValue,
      TextView textViewVendorLabel, TextView textViewVendorValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonCustomFieldEdit = buttonCustomFieldEdit;
    this.customFieldContainer = customFieldContainer;
    this.guideline18 = guideline18;
    this.rvItems = rvItems;
    this.tabLayout = tabLayout;
    this.textViewAmountLabel = textViewAmountLabel;
    this.textViewAmountValue = textViewAmountValue;
    this.textViewClientLabel = textViewClientLabel;
    this.textViewClientValue = textViewClientValue;
    this.textViewDateLabel = textViewDateLabel;
    this.textViewDateValue = textViewDateValue;
    this.textViewDueDateLabel = textViewDueDateLabel;
    this.textViewDueDateValue = textViewDueDateValue;
    this.textViewLeadAddressLabel = textViewLeadAddressLabel;
    this.textViewLeadAddressValue = textViewLeadAddressValue;
    this.textViewMemoLabel = textViewMemoLabel;
    this.textViewMemoValue = textViewMemoValue;
    this.textViewPOLabel = textViewPOLabel;
    this.textViewPOValue = textViewPOValue;
    this.textViewPaymentTermsLabel = textViewPaymentTermsLabel;
    this.textViewPaymentTermsValue = textViewPaymentTermsValue;
    this.textViewStatusLabel = textViewStatusLabel;
    this.textViewStatusValue = textViewStatusValue;
    this.textViewVendorLabel = textViewVendorLabel;
    this.textViewVendorValue = textViewVendorValue;
  }

  /**
   * Abstract; the concrete binding decides how a new or null view model is applied to these views.
   */
  public abstract void setViewModel(@Nullable PurchaseOrderDetailViewModel viewModel);

  @Nullable
  public PurchaseOrderDetailViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the caller adds the returned
   * root view itself; with true, the tree is added to root.
   */
  @NonNull
  public static FragmentPurchaseorderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Hands a caller-chosen binding component, together with this layout's resource id, to
   * inflateInternal.
   */
  @NonNull
  @Deprecated
  public static FragmentPurchaseorderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPurchaseorderDetailBinding>inflateInternal(inflater, R.layout.fragment_purchaseorder_detail, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root layout parameters from the XML are not applied until the
   * view is added somewhere.
   */
  @NonNull
  public static FragmentPurchaseorderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPurchaseorderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPurchaseorderDetailBinding>inflateInternal(inflater, R.layout.fragment_purchaseorder_detail, null, false, component);
  }

  /**
   * Binds a view that was already inflated and delegates to the component overload with the
   * default component.
   */
  @NonNull
  public static FragmentPurchaseorderDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPurchaseorderDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view comes from fragment_purchaseorder_detail, because the base
    // bind looks the binding up by that layout id.
    return (FragmentPurchaseorderDetailBinding)bind(component, view, R.layout.fragment_purchaseorder_detail);
  }
}
