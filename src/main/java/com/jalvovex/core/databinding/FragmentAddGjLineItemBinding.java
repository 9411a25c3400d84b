/*
 * Holds typed references to the nine views of the fragment_add_gj_line_item layout and one
 * bindable LineItem. The static inflate and bind methods pass R.layout.fragment_add_gj_line_item
 * to ViewDataBinding, which creates the concrete binding. The protected constructor stores each
 * view once. The item is set through setModelItem and read through getModelItem.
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
import com.jalvovex.core.ui.generaljournal.LineItem;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class FragmentAddGjLineItemBinding extends ViewDataBinding {
  /**
   * Three TextInputEditText fields come first, then three CoreSpinnerDialogView fields, then three
   * TextInputLayout fields, the same order the constructor takes them in.
   */
  @NonNull
  public final TextInputEditText etCredit;

  @NonNull
  public final TextInputEditText etDebit;

  @NonNull
  public final TextInputEditText etMemo;

  @NonNull
  public final CoreSpinnerDialogView svAccount;

  @NonNull
  public final CoreSpinnerDialogView svClass;

  @NonNull
  public final CoreSpinnerDialogView svLinkedRecord;

  @NonNull
  public final TextInputLayout tilCreditAmt;

  @NonNull
  public final TextInputLayout tilDebitAmt;

  @NonNull
  public final TextInputLayout tilMemo;

  /**
   * Protected so the concrete setter can write it; null until setModelItem runs.
   */
  @Bindable
  protected LineItem mModelItem;

  /**
   * Each group of three shares one type, so a swap within a group compiles but points fields at
   * the wrong views; the caller must keep this order.
   */
  protected FragmentAddGjLineItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText etCredit, TextInputEditText etDebit, TextInputEditText etMemo,
      CoreSpinnerDialogView svAccount, CoreSpinnerDialogView svClass,
      CoreSpinnerDialogView svLinkedRecord, TextInputLayout tilCreditAmt,
      TextInputLayout tilDebitAmt, TextInputLayout tilMemo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etCredit = etCredit;
    this.etDebit = etDebit;
    this.etMemo = etMemo;
    this.svAccount = svAccount;
    this.svClass = svClass;
    this.svLinkedRecord = svLinkedRecord;
    this.tilCreditAmt = tilCreditAmt;
    this.tilDebitAmt = tilDebitAmt;
    this.tilMemo = tilMemo;
  }

  /**
   * The concrete binding decides what assignment does; null is accepted.
   */
  public abstract void setModelItem(@Nullable LineItem modelItem);

  @Nullable
  public LineItem getModelItem() {
    return mModelItem;
  }

  @NonNull
  public static FragmentAddGjLineItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddGjLineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAddGjLineItemBinding>inflateInternal(inflater, R.layout.fragment_add_gj_line_item, null, false, component);
  }

  @NonNull
  public static FragmentAddGjLineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddGjLineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAddGjLineItemBinding>inflateInternal(inflater, R.layout.fragment_add_gj_line_item, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAddGjLineItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddGjLineItemBinding bind(@NonNull View view, @Nullable Object component) {
    // For a view already inflated from fragment_add_gj_line_item; the layout id tells the base
    // class which binding to build.
    return (FragmentAddGjLineItemBinding)bind(component, view, R.layout.fragment_add_gj_line_item);
  }
}
