/*
 * Declares the two view fields and the view-model slot for the security question layout, plus
 * static factories that inflate or bind it. Every overload ends in ViewDataBinding.inflateInternal
 * or bind with R.layout.fragment_security_question, and the overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). A subclass supplies setViewModel and writes mViewModel,
 * which getViewModel returns.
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
import com.jalvovex.core.ui.authentication.viewmodels.SecurityQuestionsViewModel;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

public abstract class FragmentSecurityQuestionBinding extends ViewDataBinding {
  @NonNull
  public final TextInputEditText editTextAnswer;

  @NonNull
  public final MaterialTextView textView1;

  /**
   * Holds the last model given to setViewModel; it is null until one is set.
   */
  @Bindable
  protected SecurityQuestionsViewModel mViewModel;

  /**
   * _localFieldCount sizes the base class's table of observed fields; both views are stored once
   * in final fields and never reassigned.
   */
  protected FragmentSecurityQuestionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText editTextAnswer, MaterialTextView textView1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editTextAnswer = editTextAnswer;
    this.textView1 = textView1;
  }

  public abstract void setViewModel(@Nullable SecurityQuestionsViewModel viewModel);

  @Nullable
  public SecurityQuestionsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSecurityQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSecurityQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSecurityQuestionBinding>inflateInternal(inflater, R.layout.fragment_security_question, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root view
   * to a hierarchy itself.
   */
  @NonNull
  public static FragmentSecurityQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSecurityQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSecurityQuestionBinding>inflateInternal(inflater, R.layout.fragment_security_question, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  @NonNull
  public static FragmentSecurityQuestionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSecurityQuestionBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSecurityQuestionBinding)bind(component, view, R.layout.fragment_security_question);
  }
}
