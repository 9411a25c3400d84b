/*
 * Holds typed references to the views of a cheque account line-item form: a toolbar, a delete
 * button, amount and memo text inputs with their layouts, and four spinner-dialog pickers.
 * Instances come from the static inflate and bind methods, which hand
 * fragment_cheque_account_line_item to ViewDataBinding. ViewDataBinding builds the concrete
 * subclass and passes the located views into the protected constructor. The one bindable variable
 * is an AddChequeViewModel, written through the abstract setViewModel and read back with
 * getViewModel. The view fields are final and set once during construction.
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
import com.jalvovex.core.ui.cheques.viewmodels.AddChequeViewModel;
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class FragmentChequeAccountLineItemBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnDelete;

  @NonNull
  public final TextInputEditText editTextLIEditAmount;

  @NonNull
  public final TextInputEditText editTextchequeExpenseLineItemEditMemo;

  @NonNull
  public final CoreSpinnerDialogView selectionViewEditAccount;

  @NonNull
  public final CoreSpinnerDialogView selectionViewEditClass;

  @NonNull
  public final CoreSpinnerDialogView selectionViewPayee;

  @NonNull
  public final CoreSpinnerDialogView selectionViewProject;

  @NonNull
  public final TextInputLayout textInputLayoutVBLineItemEditMemo;

  @NonNull
  public final TextInputLayout tilLIEditAmount;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * This is the model last given to setViewModel and is null until then.
   */
  @Bindable
  protected AddChequeViewModel mViewModel;

  /**
   * The four CoreSpinnerDialogView parameters, and the two text inputs and their two layouts,
   * share types. Argument order alone decides which view each field gets, and a swap still
   * compiles.
   */
  protected FragmentChequeAccountLineItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton btnDelete, TextInputEditText editTextLIEditAmount,
      TextInputEditText editTextchequeExpenseLineItemEditMemo,
      CoreSpinnerDialogView selectionViewEditAccount,
      CoreSpinnerDialogView selectionViewEditClass, CoreSpinnerDialogView selectionViewPayee,
      CoreSpinnerDialogView selectionViewProject, TextInputLayout textInputLayoutVBLineItemEditMemo,
      TextInputLayout tilLIEditAmount, MaterialToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDelete = btnDelete;
    this.editTextLIEditAmount = editTextLIEditAmount;
    this.editTextchequeExpenseLineItemEditMemo = editTextchequeExpenseLineItemEditMemo;
    this.selectionViewEditAccount = selectionViewEditAccount;
    this.selectionViewEditClass = selectionViewEditClass;
    this.selectionViewPayee = selectionViewPayee;
    this.selectionViewProject = selectionViewProject;
    this.textInputLayoutVBLineItemEditMemo = textInputLayoutVBLineItemEditMemo;
    this.tilLIEditAmount = tilLIEditAmount;
    this.toolbar = toolbar;
  }

  /**
   * An implementation must store the model and schedule a rebind. Null is accepted.
   */
  public abstract void setViewModel(@Nullable AddChequeViewModel viewModel);

  /**
   * Reads the stored field only; no bind is triggered.
   */
  @Nullable
  public AddChequeViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default component. When attachToRoot is false, root only supplies layout parameters
   * and the caller attaches the returned root.
   */
  @NonNull
  public static FragmentChequeAccountLineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChequeAccountLineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends in inflateInternal with this layout resource.
    return ViewDataBinding.<FragmentChequeAccountLineItemBinding>inflateInternal(inflater, R.layout.fragment_cheque_account_line_item, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentChequeAccountLineItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and attachToRoot false.
   */
  @NonNull
  @Deprecated
  public static FragmentChequeAccountLineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentChequeAccountLineItemBinding>inflateInternal(inflater, R.layout.fragment_cheque_account_line_item, null, false, component);
  }

  /**
   * Wraps an already inflated view using the default component.
   */
  public static FragmentChequeAccountLineItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChequeAccountLineItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast depends on the view having come from fragment_cheque_account_line_item.
    return (FragmentChequeAccountLineItemBinding)bind(component, view, R.layout.fragment_cheque_account_line_item);
  }
}
