/*
 * Holds typed references to the views of the add-cheque layout and the AddChequeViewModel bound to
 * it, and offers static entry points that either inflate that layout or attach to a view already
 * inflated from it. Each inflate or bind overload funnels into ViewDataBinding's internal inflate
 * or bind with the fragment_add_cheque layout id, using the default binding component when none is
 * passed. Subclasses supply setEditModel, which must store the model in mEditModel and schedule a
 * rebind; getEditModel just reads that field back. View fields are final and set once in the
 * constructor, so they stay fixed for the life of the binding.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvovex.core.R;
import com.jalvovex.core.ui.cheques.viewmodels.AddChequeViewModel;
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Abstract so that the concrete binding decides how model changes reach the views; callers hold
 * this type and get instances only through inflate or bind.
 */
public abstract class FragmentAddChequeBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton buttonAdd;

  @NonNull
  public final MaterialCheckBox cbTobePrinted;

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
  public final RecyclerView rvItems;

  @NonNull
  public final CoreSpinnerDialogView selectionDate;

  @NonNull
  public final CoreSpinnerDialogView selectionViewBankAccount;

  @NonNull
  public final CoreSpinnerDialogView selectionViewCity;

  @NonNull
  public final CoreSpinnerDialogView selectionViewCountry;

  @NonNull
  public final CoreSpinnerDialogView selectionViewPayee;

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
  public final TextView textViewBalance;

  @NonNull
  public final TextInputEditText textViewChequeNo;

  @NonNull
  public final TextInputEditText textViewName;

  @NonNull
  public final TextInputEditText textViewVBEditMemo;

  @NonNull
  public final TextInputLayout tilChequeNo;

  @NonNull
  public final TextInputLayout tilName;

  @NonNull
  public final TextInputLayout tilVBEditMemo;

  @Bindable
  protected AddChequeViewModel mEditModel;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass tracks (the
   * implementation passes 1, for the cheque LiveData); the view arguments come from the layout's
   * mapped views and are stored unchanged.
   */
  protected FragmentAddChequeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton buttonAdd, MaterialCheckBox cbTobePrinted, TextInputEditText editTextLeadZip,
      TextInputEditText editTextStreet, ImageView imageViewAddCity, ImageView imageViewAddCountry,
      ImageView imageViewAddState, RecyclerView rvItems, CoreSpinnerDialogView selectionDate,
      CoreSpinnerDialogView selectionViewBankAccount, CoreSpinnerDialogView selectionViewCity,
      CoreSpinnerDialogView selectionViewCountry, CoreSpinnerDialogView selectionViewPayee,
      CoreSpinnerDialogView selectionViewState, TabLayout tabLayout,
      TextInputLayout textInputLayoutLeadZip, TextInputLayout textInputLayoutStreet,
      TextView textViewAmount, TextView textViewBalance, TextInputEditText textViewChequeNo,
      TextInputEditText textViewName, TextInputEditText textViewVBEditMemo,
      TextInputLayout tilChequeNo, TextInputLayout tilName, TextInputLayout tilVBEditMemo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonAdd = buttonAdd;
    this.cbTobePrinted = cbTobePrinted;
    this.editTextLeadZip = editTextLeadZip;
    this.editTextStreet = editTextStreet;
    this.imageViewAddCity = imageViewAddCity;
    this.imageViewAddCountry = imageViewAddCountry;
    this.imageViewAddState = imageViewAddState;
    this.rvItems = rvItems;
    this.selectionDate = selectionDate;
    this.selectionViewBankAccount = selectionViewBankAccount;
    this.selectionViewCity = selectionViewCity;
    this.selectionViewCountry = selectionViewCountry;
    this.selectionViewPayee = selectionViewPayee;
    this.selectionViewState = selectionViewState;
    this.tabLayout = tabLayout;
    this.textInputLayoutLeadZip = textInputLayoutLeadZip;
    this.textInputLayoutStreet = textInputLayoutStreet;
    this.textViewAmount = textViewAmount;
    this.textViewBalance = textViewBalance;
    this.textViewChequeNo = textViewChequeNo;
    this.textViewName = textViewName;
    this.textViewVBEditMemo = textViewVBEditMemo;
    this.tilChequeNo = tilChequeNo;
    this.tilName = tilName;
    this.tilVBEditMemo = tilVBEditMemo;
  }

  /**
   * Implementations must store the model and request a rebind; in the implementation shown,
   * passing null clears the bound text fields on the next binding pass because every value read
   * from the model becomes null.
   */
  public abstract void setEditModel(@Nullable AddChequeViewModel editModel);

  @Nullable
  public AddChequeViewModel getEditModel() {
    return mEditModel;
  }

  /**
   * attachToRoot follows LayoutInflater rules: when true the inflated tree is added to root,
   * otherwise root only supplies layout parameters and may be null.
   */
  @NonNull
  public static FragmentAddChequeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * component may be null; it is handed through to the base class together with the fixed
   * fragment_add_cheque layout id.
   */
  @Deprecated
  @NonNull
  public static FragmentAddChequeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_add_cheque, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root view
   * to a hierarchy itself.
   */
  @NonNull
  public static FragmentAddChequeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAddChequeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAddChequeBinding>inflateInternal(inflater, R.layout.fragment_add_cheque, null, false, component);
  }

  /**
   * Meant for a view already inflated from fragment_add_cheque; the result of the base bind is
   * cast to this type, so a view from another layout cannot be used.
   */
  public static FragmentAddChequeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAddChequeBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentAddChequeBinding)bind(component, view, R.layout.fragment_add_cheque);
  }
}
