/*
 * Holds typed references to the checkbox and the two text views of the item_group_team_member
 * layout. It also provides static factories that either inflate that layout or attach to a view
 * already inflated from it. The overloads without a component argument fetch the default component
 * from DataBindingUtil and delegate to the Deprecated overloads that take one. Those overloads let
 * ViewDataBinding build the concrete binding for the layout id and return it cast to this type.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalvovex.core.R;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;

@SuppressWarnings("unchecked")
public abstract class GroupEmployeeVendorItemBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCheckBox checkbox;

  @NonNull
  public final MaterialTextView textViewGroupDesc;

  @NonNull
  public final TextView textViewGroupName;

  /**
   * _localFieldCount tells the base class how many observable fields a subclass tracks. The three
   * views are assigned once here and are final afterwards.
   */
  protected GroupEmployeeVendorItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCheckBox checkbox, MaterialTextView textViewGroupDesc, TextView textViewGroupName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkbox = checkbox;
    this.textViewGroupDesc = textViewGroupDesc;
    this.textViewGroupName = textViewGroupName;
  }

  @NonNull
  public static GroupEmployeeVendorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GroupEmployeeVendorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot keep LayoutInflater's usual meaning: root supplies layout params and
    // is the parent only when attachToRoot is true.
    return ViewDataBinding.<GroupEmployeeVendorItemBinding>inflateInternal(inflater, R.layout.item_group_team_member, root, attachToRoot, component);
  }

  @NonNull
  public static GroupEmployeeVendorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GroupEmployeeVendorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the returned binding's root view is not attached to any ViewGroup.
    return ViewDataBinding.<GroupEmployeeVendorItemBinding>inflateInternal(inflater, R.layout.item_group_team_member, null, false, component);
  }

  public static GroupEmployeeVendorItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GroupEmployeeVendorItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only when view is the root of an item_group_team_member inflation, because
    // the layout id selects which binding the base class creates.
    return (GroupEmployeeVendorItemBinding)bind(component, view, R.layout.item_group_team_member);
  }
}
