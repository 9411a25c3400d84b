/*
 * Gives typed access to the error_msg text view and progress bar of the item_network_state layout.
 * Static factories either inflate that layout or bind a view already inflated from it. The
 * three-argument inflate, the one-argument inflate and the one-argument bind each fill in
 * DataBindingUtil.getDefaultComponent() and pass it to a deprecated overload that takes the
 * component as Object; those overloads do the work through ViewDataBinding. Because the class is
 * abstract and its constructor protected, callers obtain instances only through these factories.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalvovex.core.R;
import com.google.android.material.textview.MaterialTextView;

public abstract class NetworkItemBinding extends ViewDataBinding {
  @NonNull
  public final MaterialTextView errorMsg;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Hands the component, root and observed-field count to ViewDataBinding first, then stores the
   * two views, which are final and never change for the life of the binding.
   */
  protected NetworkItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialTextView errorMsg, ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorMsg = errorMsg;
    this.progressBar = progressBar;
  }

  @NonNull
  public static NetworkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static NetworkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.item_network_state; with attachToRoot true the new view is added to root,
    // otherwise root only supplies layout parameters.
    return ViewDataBinding.<NetworkItemBinding>inflateInternal(inflater, R.layout.item_network_state, root, attachToRoot, component);
  }

  @NonNull
  public static NetworkItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static NetworkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<NetworkItemBinding>inflateInternal(inflater, R.layout.item_network_state, null, false, component);
  }

  public static NetworkItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static NetworkItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (NetworkItemBinding)bind(component, view, R.layout.item_network_state);
  }
}
