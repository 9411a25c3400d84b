/*
 * Holds typed references to the views of the fragment_add_credit_card layout and one bindable
 * AddCreditCardViewModel, and creates instances from that layout. Callers get an instance through
 * inflate or bind, which pass the layout resource id to ViewDataBinding so it can build the
 * concrete binding for this layout. That binding hands each view to the protected constructor. The
 * view fields then stay fixed for the life of the binding, while the model is set through
 * setVmCreditCard and read through getVmCreditCard.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvovex.core.R;
import com.jalvovex.core.ui.creditcards.AddCreditCardViewModel;
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * Abstract so the concrete binding supplies setVmCreditCard; every view field is public final and
 * assigned only in the constructor.
 */
public abstract class FragmentAddCreditCardBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guideline33;

  @NonNull
  public final MaterialTextView lblAccountsHeader;

  /**
   * Typed MaterialButton despite the lbl prefix, so callers get button methods without a cast;
   * lblAddItem below is the same.
   */
  @NonNull
  public final MaterialButton lblAddAPItem;

  @NonNull
  public final MaterialButton lblAddItem;

  @NonNull
  public final MaterialTextView lblTotal;

  @NonNull
  public final MaterialTextView lblTotalAP;

  @NonNull
  public final RadioButton rbCCPurchaseCharge;

  @NonNull
  public final RadioButton rbCreditRefund;

  @NonNull
  public final RadioGroup rgCCType;

  @NonNull
  public final RecyclerView rvCCEditAccounts;

  @NonNull
  public final RecyclerView rvCCEditItems;

  @NonNull
  public final CoreSpinnerDialogView svCCDate;

  /**
   * Prefixed sv like the spinner fields but typed TextInputLayout, so it has none of the
   * CoreSpinnerDialogView methods.
   */
  @NonNull
  public final TextInputLayout svCCEditMemo;

  @NonNull
  public final CoreSpinnerDialogView svCCPurchasedFromEdit;

  @NonNull
  public final CoreSpinnerDialogView svCreditCard;

  @NonNull
  public final TextInputEditText textViewCCEditMemo;

  @NonNull
  public final TextInputEditText textViewCCEditReferenceNum;

  @NonNull
  public final MaterialTextView textViewTotalAccountPayable;

  @NonNull
  public final MaterialTextView textViewTotalTimeExpense;

  @NonNull
  public final TextInputLayout tilCCEditReferenceNum;

  @NonNull
  public final MaterialTextView tvCCAccountBalance;

  @NonNull
  public final MaterialTextView tvCCAmount;

  @NonNull
  public final MaterialTextView tvCCItemsLabel;

  @NonNull
  public final MaterialTextView tvCCTypeLbl;

  /**
   * Protected so the concrete setter can write it; it is null until setVmCreditCard is called.
   */
  @Bindable
  protected AddCreditCardViewModel mVmCreditCard;

  /**
   * Takes the component, the inflated root, the count of observed local fields, then every view in
   * a fixed order; the caller must keep this order exactly, because many neighbouring parameters
   * share a type and a swap would still compile but point fields at the wrong views.
   */
  protected FragmentAddCreditCardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Guideline guideline33, MaterialTextView lblAccountsHeader,
      MaterialButton lblAddAPItem, MaterialButton lblAddItem, MaterialTextView lblTotal,
      MaterialTextView lblTotalAP, RadioButton rbCCPurchaseCharge, RadioButton rbCreditRefund,
      RadioGroup rgCCType, RecyclerView rvCCEditAccounts, RecyclerView rvCCEditItems,
      CoreSpinnerDialogView svCCDate, TextInputLayout svCCEditMemo,
      CoreSpinnerDialogView svCCPurchasedFromEdit, CoreSpinnerDialogView svCreditCard,
      TextInputEditText textViewCCEditMemo, TextInputEditText textViewCCEditReferenceNum,
      MaterialTextView textViewTotalAccountPayable, MaterialTextView textViewTotalTimeExpense,
      TextInputLayout tilCCEditReferenceNum, MaterialTextView tvCCAccountBalance,
      MaterialTextView tvCCAmount, MaterialTextView tvCCItemsLabel, MaterialTextView tvCCTypeLbl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline33 = guideline33;
    this.lblAccountsHeader = lblAccountsHeader;
    this.lblAddAPItem = lblAddAPItem;
    this.lblAddItem = lblAddItem;
    this.lblTotal = lblTotal;
    this.lblTotalAP = lblTotalAP;
    this.rbCCPurchaseCharge = rbCCPurchaseCharge;
    this.rbCreditRefund = rbCreditRefund;
    this.rgCCType = rgCCType;
    this.rvCCEditAccounts = rvCCEditAccounts;
    this.rvCCEditItems = rvCCEditItems;
    this.svCCDate = svCCDate;
    this.svCCEditMemo = svCCEditMemo;
    this.svCCPurchasedFromEdit = svCCPurchasedFromEdit;
    this.svCreditCard = svCreditCard;
    this.textViewCCEditMemo = textViewCCEditMemo;
    this.textViewCCEditReferenceNum = textViewCCEditReferenceNum;
    this.textViewTotalAccountPayable = textViewTotalAccountPayable;
    this.textViewTotalTimeExpense = textViewTotalTimeExpense;
    this.tilCCEditReferenceNum = tilCCEditReferenceNum;
    this.tvCCAccountBalance = tvCCAccountBalance;
    this.tvCCAmount = tvCCAmount;
    this.tvCCItemsLabel = tvCCItemsLabel;
    this.tvCCTypeLbl = tvCCTypeLbl;
  }

  /**
   * The concrete binding decides what assignment does; null is accepted to clear the model.
   */
  public abstract void setVmCreditCard(@Nullable AddCreditCardViewModel vmCreditCard);

  /**
   * Returns whatever setVmCreditCard last stored, or null if nothing was set.
   */
  @Nullable
  public AddCreditCardViewModel getVmCreditCard() {
    return mVmCreditCard;
  }

  /**
   * Uses the default component and inflates with no parent, so the returned root is not attached
   * to any view group.
   */
  @NonNull
  public static FragmentAddCreditCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null parent and attachToRoot false; the component-free overload above routes
   * here with the default component.
   */
  @NonNull
  @Deprecated
  public static FragmentAddCreditCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAddCreditCardBinding>inflateInternal(inflater, R.layout.fragment_add_credit_card, null, false, component);
  }

  /**
   * With a parent and attachToRoot false, layout params come from the parent while adding the view
   * is left to the caller.
   */
  @NonNull
  public static FragmentAddCreditCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddCreditCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAddCreditCardBinding>inflateInternal(inflater, R.layout.fragment_add_credit_card, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAddCreditCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddCreditCardBinding bind(@NonNull View view, @Nullable Object component) {
    // For a view already inflated from this layout; the layout id tells the base class which
    // binding to build for it.
    return (FragmentAddCreditCardBinding)bind(component, view, R.layout.fragment_add_credit_card);
  }
}
