/*
 * Exposes the views of one contact list row, inflated from the item_contact layout. There are four
 * public view fields: a checkbox, first and last name texts, and an entry type text. There is no
 * bindable variable, so callers set the row's contents directly through these fields after inflate
 * or bind.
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

public abstract class ContactItemBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCheckBox checkbox;

  @NonNull
  public final MaterialTextView textViewContactListItemFirstName;

  @NonNull
  public final MaterialTextView textViewContactListItemLastName;

  @NonNull
  public final TextView textViewEntryType;

  /**
   * Keeps the view references found by the subclass. The subclass passes 0 for _localFieldCount,
   * because this row observes no fields.
   */
  protected ContactItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCheckBox checkbox, MaterialTextView textViewContactListItemFirstName,
      MaterialTextView textViewContactListItemLastName, TextView textViewEntryType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkbox = checkbox;
    this.textViewContactListItemFirstName = textViewContactListItemFirstName;
    this.textViewContactListItemLastName = textViewContactListItemLastName;
    this.textViewEntryType = textViewEntryType;
  }

  /**
   * Inflates item_contact with the default component. Row adapters usually pass their parent with
   * attachToRoot false, so the row gets the parent's layout parameters without being added to it.
   */
  @NonNull
  public static ContactItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContactItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Builds the row view and its binding object from R.layout.item_contact.
    return ViewDataBinding.<ContactItemBinding>inflateInternal(inflater, R.layout.item_contact, root, attachToRoot, component);
  }

  @NonNull
  public static ContactItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the row's root layout parameters are not resolved against a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContactItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null root and false leave the new row view detached.
    return ViewDataBinding.<ContactItemBinding>inflateInternal(inflater, R.layout.item_contact, null, false, component);
  }

  @NonNull
  public static ContactItemBinding bind(@NonNull View view) {
    // Wraps an existing row view that was inflated from item_contact.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContactItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the ViewDataBinding returned for the item_contact layout id to this type.
    return (ContactItemBinding)bind(component, view, R.layout.item_contact);
  }
}
