/*
 * Binds the cheque detail screen's layout to Java fields and a cheque view model. The abstract
 * class holds one final reference per view that has an id, plus the bindable view model. Its
 * static inflate and bind methods create or attach a binding for the cheque_detail_fragment
 * layout, and the concrete subclass does the actual view lookup and text updates. Callers inflate
 * or bind first, then call setViewModel so the view model's cheque data can reach the value
 * TextViews.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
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
import com.jalvovex.core.ui.cheques.viewmodels.ChequeDetailViewModel;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * Holds one view field per id in the layout. Subclasses must implement setViewModel and do the
 * work of copying view model data into the views.
 */
public abstract class ChequeDetailFragmentBinding extends ViewDataBinding {
  @NonNull
  public final MaterialTextView buttonCustomFieldEdit;

  @NonNull
  public final CheckBox cbToBePrinted;

  @NonNull
  public final LinearLayout customFieldContainer;

  @NonNull
  public final FrameLayout frameLayoutCustomFields;

  @NonNull
  public final Guideline guideline18;

  @NonNull
  public final MaterialTextView lineItemsHeader;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView textViewAccountBalanceLabel;

  @NonNull
  public final TextView textViewAmountLabel;

  @NonNull
  public final TextView textViewAmountValue;

  @NonNull
  public final TextView textViewBalanceValue;

  @NonNull
  public final TextView textViewBankAccountLabel;

  @NonNull
  public final TextView textViewBankAccountValue;

  @NonNull
  public final TextView textViewDateLabel;

  @NonNull
  public final TextView textViewDateValue;

  @NonNull
  public final TextView textViewLeadMemoLabel;

  @NonNull
  public final TextView textViewLeadMemoValue;

  @NonNull
  public final TextView textViewNameLabel;

  @NonNull
  public final TextView textViewNameValue;

  @NonNull
  public final TextView textViewPayeeLabel;

  @NonNull
  public final TextView textViewPayeeValue;

  @NonNull
  public final TextView textViewPrintingLabel;

  /**
   * Bindable slot for the screen's view model. It is null until setViewModel is called, and
   * getViewModel returns it unchanged.
   */
  @Bindable
  protected ChequeDetailViewModel mViewModel;

  /**
   * Stores each view reference the subclass found in the inflated hierarchy. _localFieldCount goes
   * to ViewDataBinding and sets how many observable fields the subclass can track; the subclass
   * passes 1 for its single LiveData.
   */
  protected ChequeDetailFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialTextView buttonCustomFieldEdit, CheckBox cbToBePrinted,
      LinearLayout customFieldContainer, FrameLayout frameLayoutCustomFields,
      Guideline guideline18, MaterialTextView lineItemsHeader, RecyclerView rvItems,
      TabLayout tabLayout, TextView textViewAccountBalanceLabel, TextView textViewAmountLabel,
      TextView textViewAmountValue, TextView textViewBalanceValue, TextView textViewBankAccountLabel,
      TextView textViewBankAccountValue, TextView textViewDateLabel, TextView textViewDateValue,
      TextView textViewLeadMemoLabel, TextView textViewLeadMemoValue, TextView textViewNameLabel,
      TextView textViewNameValue, TextView textViewPayeeLabel, TextView textViewPayeeValue,
      TextView textViewPrintingLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonCustomFieldEdit = buttonCustomFieldEdit;
    this.cbToBePrinted = cbToBePrinted;
    this.customFieldContainer = customFieldContainer;
    this.frameLayoutCustomFields = frameLayoutCustomFields;
    this.guideline18 = guideline18;
    this.lineItemsHeader = lineItemsHeader;
    this.rvItems = rvItems;
    this.tabLayout = tabLayout;
    this.textViewAccountBalanceLabel = textViewAccountBalanceLabel;
    this.textViewAmountLabel = textViewAmountLabel;
    this.textViewAmountValue = textViewAmountValue;
    this.textViewBalanceValue = textViewBalanceValue;
    this.textViewBankAccountLabel = textViewBankAccountLabel;
    this.textViewBankAccountValue = textViewBankAccountValue;
    this.textViewDateLabel = textViewDateLabel;
    this.textViewDateValue = textViewDateValue;
    this.textViewLeadMemoLabel = textViewLeadMemoLabel;
    this.textViewLeadMemoValue = textViewLeadMemoValue;
    this.textViewNameLabel = textViewNameLabel;
    this.textViewNameValue = textViewNameValue;
    this.textViewPayeeLabel = textViewPayeeLabel;
    this.textViewPayeeValue = textViewPayeeValue;
    this.textViewPrintingLabel = textViewPrintingLabel;
  }

  /**
   * The implementation records the view model, marks the binding dirty and schedules a rebind;
   * passing null makes every bound text null on the next pass.
   */
  public abstract void setViewModel(@Nullable ChequeDetailViewModel viewModel);

  @Nullable
  public ChequeDetailViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates the cheque detail layout with the default binding component. attachToRoot decides
   * whether the new view is added to root or only takes its layout parameters from it.
   */
  @NonNull
  public static ChequeDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChequeDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.cheque_detail_fragment through ViewDataBinding, which builds the view tree
    // and the matching binding object.
    return ViewDataBinding.<ChequeDetailFragmentBinding>inflateInternal(inflater, R.layout.cheque_detail_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root element's layout parameters are not resolved against any
   * container.
   */
  @NonNull
  public static ChequeDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChequeDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the returned view stays detached until the caller adds it
    // somewhere.
    return ViewDataBinding.<ChequeDetailFragmentBinding>inflateInternal(inflater, R.layout.cheque_detail_fragment, null, false, component);
  }

  /**
   * Attaches a binding to a view that was already inflated from cheque_detail_fragment, using the
   * default component.
   */
  @NonNull
  public static ChequeDetailFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChequeDetailFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind call returns a ViewDataBinding for the layout id; the cast narrows it to this
    // type.
    return (ChequeDetailFragmentBinding)bind(component, view, R.layout.cheque_detail_fragment);
  }
}
