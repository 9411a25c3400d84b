/*
 * Holds typed references to the views of the credit-card detail layout and to the one bindable
 * model they show, so fragment code can reach each view without a lookup. The static inflate and
 * bind methods are the entry points. Each one ends in ViewDataBinding, which builds the concrete
 * subclass for R.layout.fragment_cc_detail and passes the located views into the protected
 * constructor. A model is written through the abstract setVmCreditCard, whose implementation marks
 * the binding dirty and schedules a rebind, while getVmCreditCard only reads the stored field. The
 * view fields are final and set once during construction, so they stay fixed for the life of the
 * binding.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalvovex.core.R;
import com.jalvovex.core.ui.creditcards.CreditCardModel;
import com.google.android.material.textview.MaterialTextView;

/**
 * The constructor is protected, so instances come from the static factories below, and a subclass
 * must supply setVmCreditCard along with the base class's binding methods.
 */
public abstract class FragmentCcDetailBinding extends ViewDataBinding {
  @NonNull
  public final MaterialTextView buttonCustomFieldEdit;

  @NonNull
  public final Guideline guideline33;

  @NonNull
  public final MaterialTextView lblAccountLinesHeader;

  @NonNull
  public final MaterialTextView lblMemo;

  @NonNull
  public final MaterialTextView lblRefNum;

  @NonNull
  public final MaterialTextView lblTotal;

  @NonNull
  public final MaterialTextView lblTotalAccount;

  @NonNull
  public final MaterialTextView lineItemsHeader;

  @NonNull
  public final RecyclerView rvCCAccountItems;

  @NonNull
  public final MaterialTextView rvCCAccountLineItemTotal;

  @NonNull
  public final RecyclerView rvCCItems;

  @NonNull
  public final MaterialTextView rvCCLineItemTotal;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayoutDetail;

  @NonNull
  public final MaterialTextView textViewVBMemo;

  @NonNull
  public final MaterialTextView tvCCAmount;

  @NonNull
  public final MaterialTextView tvCCAmountBalance;

  @NonNull
  public final MaterialTextView tvCCAmountBalanceLabel;

  @NonNull
  public final MaterialTextView tvCCAmountLabel;

  @NonNull
  public final MaterialTextView tvCCDate;

  @NonNull
  public final MaterialTextView tvCCDateLabel;

  @NonNull
  public final MaterialTextView tvCCNoLabel;

  @NonNull
  public final MaterialTextView tvCCPurchasedFrom;

  @NonNull
  public final MaterialTextView tvCCPurchasedFromLabel;

  @NonNull
  public final MaterialTextView tvCCRefNum;

  @NonNull
  public final MaterialTextView tvCCType;

  @NonNull
  public final MaterialTextView tvCCTypeLabel;

  @NonNull
  public final MaterialTextView tvCCValue;

  @NonNull
  public final View view01;

  @NonNull
  public final View view03;

  @NonNull
  public final View view04;

  /**
   * This is the model last passed to setVmCreditCard and is null until then. The subclass reads it
   * when it fills the detail text views.
   */
  @Bindable
  protected CreditCardModel mVmCreditCard;

  /**
   * The parameter order must match the order in which the subclass passes its looked-up views.
   * Swapping two arguments of the same type still compiles but connects the wrong view to a field.
   * _localFieldCount is handed to the base class unchanged.
   */
  protected FragmentCcDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialTextView buttonCustomFieldEdit, Guideline guideline33,
      MaterialTextView lblAccountLinesHeader, MaterialTextView lblMemo, MaterialTextView lblRefNum,
      MaterialTextView lblTotal, MaterialTextView lblTotalAccount, MaterialTextView lineItemsHeader,
      RecyclerView rvCCAccountItems, MaterialTextView rvCCAccountLineItemTotal,
      RecyclerView rvCCItems, MaterialTextView rvCCLineItemTotal,
      SwipeRefreshLayout swipeRefreshLayoutDetail, MaterialTextView textViewVBMemo,
      MaterialTextView tvCCAmount, MaterialTextView tvCCAmountBalance,
      MaterialTextView tvCCAmountBalanceLabel, MaterialTextView tvCCAmountLabel,
      MaterialTextView tvCCDate, MaterialTextView tvCCDateLabel, MaterialTextView tvCCNoLabel,
      MaterialTextView tvCCPurchasedFrom, MaterialTextView tvCCPurchasedFromLabel,
      MaterialTextView tvCCRefNum, MaterialTextView tvCCType, MaterialTextView tvCCTypeLabel,
      MaterialTextView tvCCValue, View view01, View view03, View view04) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonCustomFieldEdit = buttonCustomFieldEdit;
    this.guideline33 = guideline33;
    this.lblAccountLinesHeader = lblAccountLinesHeader;
    this.lblMemo = lblMemo;
    this.lblRefNum = lblRefNum;
    this.lblTotal = lblTotal;
    this.lblTotalAccount = lblTotalAccount;
    this.lineItemsHeader = lineItemsHeader;
    this.rvCCAccountItems = rvCCAccountItems;
    this.rvCCAccountLineItemTotal = rvCCAccountLineItemTotal;
    this.rvCCItems = rvCCItems;
    this.rvCCLineItemTotal = rvCCLineItemTotal;
    this.swipeRefreshLayoutDetail = swipeRefreshLayoutDetail;
    this.textViewVBMemo = textViewVBMemo;
    this.tvCCAmount = tvCCAmount;
    this.tvCCAmountBalance = tvCCAmountBalance;
    this.tvCCAmountBalanceLabel = tvCCAmountBalanceLabel;
    this.tvCCAmountLabel = tvCCAmountLabel;
    this.tvCCDate = tvCCDate;
    this.tvCCDateLabel = tvCCDateLabel;
    this.tvCCNoLabel = tvCCNoLabel;
    this.tvCCPurchasedFrom = tvCCPurchasedFrom;
    this.tvCCPurchasedFromLabel = tvCCPurchasedFromLabel;
    this.tvCCRefNum = tvCCRefNum;
    this.tvCCType = tvCCType;
    this.tvCCTypeLabel = tvCCTypeLabel;
    this.tvCCValue = tvCCValue;
    this.view01 = view01;
    this.view03 = view03;
    this.view04 = view04;
  }

  /**
   * An implementation must store the model and request a rebind. Null is accepted and reaches the
   * rebind as a null model.
   */
  public abstract void setVmCreditCard(@Nullable CreditCardModel vmCreditCard);

  /**
   * Returns the stored model without triggering a bind, or null if none has been set.
   */
  @Nullable
  public CreditCardModel getVmCreditCard() {
    return mVmCreditCard;
  }

  /**
   * Uses the default binding component. When attachToRoot is false, root only supplies layout
   * parameters, and the caller must add the returned root view itself.
   */
  @NonNull
  public static FragmentCcDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate overload ends here or in the two-argument form. inflateInternal inflates
   * fragment_cc_detail and returns its binding.
   */
  @NonNull
  @Deprecated
  public static FragmentCcDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCcDetailBinding>inflateInternal(inflater, R.layout.fragment_cc_detail, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view gets no layout parameters from a container until it
   * is attached.
   */
  @NonNull
  public static FragmentCcDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCcDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCcDetailBinding>inflateInternal(inflater, R.layout.fragment_cc_detail, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from fragment_cc_detail, using the default component.
   */
  public static FragmentCcDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCcDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from this layout.
    return (FragmentCcDetailBinding)bind(component, view, R.layout.fragment_cc_detail);
  }
}
