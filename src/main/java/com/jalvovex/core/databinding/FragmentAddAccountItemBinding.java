/*
 * Declares the typed view handles and the modelItem variable for the account line-item form, plus
 * static factories that inflate or bind that layout. Every inflate and bind overload ends at the
 * library's inflateInternal or bind with the fragment_add_account_item layout id. The overloads
 * without a component argument only fill in the default component. The view fields are final and
 * set once by the concrete subclass's constructor, while modelItem is assigned later through
 * setModelItem.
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
import com.jalvovex.core.ui.creditcards.CreditCardAccountLineItem;
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class FragmentAddAccountItemBinding extends ViewDataBinding {
  @NonNull
  public final TextInputEditText etAmount;

  @NonNull
  public final TextInputEditText etMemo;

  @NonNull
  public final CoreSpinnerDialogView selectionViewPayee;

  @NonNull
  public final CoreSpinnerDialogView selectionViewProject;

  @NonNull
  public final CoreSpinnerDialogView svAccount;

  @NonNull
  public final CoreSpinnerDialogView svClass;

  @NonNull
  public final TextInputLayout tilAmount;

  @NonNull
  public final TextInputLayout tilMemo;

  /**
   * Bindable backing field; it stays null until setModelItem runs, and getModelItem returns it as
   * is.
   */
  @Bindable
  protected CreditCardAccountLineItem mModelItem;

  /**
   * Argument order must match the concrete subclass's casts of its bindings array one for one. The
   * types alone cannot catch two swapped views of the same class, such as svAccount and svClass,
   * or etAmount and etMemo.
   */
  protected FragmentAddAccountItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextInputEditText etAmount, TextInputEditText etMemo,
      CoreSpinnerDialogView selectionViewPayee, CoreSpinnerDialogView selectionViewProject,
      CoreSpinnerDialogView svAccount, CoreSpinnerDialogView svClass,
      TextInputLayout tilAmount, TextInputLayout tilMemo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etAmount = etAmount;
    this.etMemo = etMemo;
    this.selectionViewPayee = selectionViewPayee;
    this.selectionViewProject = selectionViewProject;
    this.svAccount = svAccount;
    this.svClass = svClass;
    this.tilAmount = tilAmount;
    this.tilMemo = tilMemo;
  }

  /**
   * Implemented by the concrete subclass; null is accepted.
   */
  public abstract void setModelItem(@Nullable CreditCardAccountLineItem modelItem);

  @Nullable
  public CreditCardAccountLineItem getModelItem() {
    return mModelItem;
  }

  @NonNull
  public static FragmentAddAccountItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddAccountItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAddAccountItemBinding>inflateInternal(inflater, R.layout.fragment_add_account_item, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAddAccountItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddAccountItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached from any parent, so the caller attaches the returned root itself.
    return ViewDataBinding.<FragmentAddAccountItemBinding>inflateInternal(inflater, R.layout.fragment_add_account_item, null, false, component);
  }

  @NonNull
  public static FragmentAddAccountItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddAccountItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root view of this layout; the binding is looked up or created for it and cast to
    // this type.
    return (FragmentAddAccountItemBinding)bind(component, view, R.layout.fragment_add_account_item);
  }
}
