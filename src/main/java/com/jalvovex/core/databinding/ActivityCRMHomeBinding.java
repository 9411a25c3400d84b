/*
 * Abstract binding for the CRM home layout that declares no views or variables of its own, only
 * the ways to get an instance. The inflate and bind overloads without a component argument
 * delegate to the deprecated ones, passing DataBindingUtil's default component, and those pass
 * R.layout.activity_c_r_m_home to the ViewDataBinding helpers.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalvovex.core.R;

public abstract class ActivityCRMHomeBinding extends ViewDataBinding {
  /**
   * The local field count is handed to ViewDataBinding unchanged; the subclass passes 0.
   */
  protected ActivityCRMHomeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityCRMHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static ActivityCRMHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout into the parent only when attachToRoot is true; the result is typed by
    // the generic argument.
    return ViewDataBinding.<ActivityCRMHomeBinding>inflateInternal(inflater, R.layout.activity_c_r_m_home, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCRMHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static ActivityCRMHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and attachToRoot false, so the returned root is not attached anywhere.
    return ViewDataBinding.<ActivityCRMHomeBinding>inflateInternal(inflater, R.layout.activity_c_r_m_home, null, false, component);
  }

  @NonNull
  public static ActivityCRMHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use {@link #bind(View)}
   */
  @Deprecated
  @NonNull
  public static ActivityCRMHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from this layout, casting the base result to this type.
    return (ActivityCRMHomeBinding)bind(component, view, R.layout.activity_c_r_m_home);
  }
}
