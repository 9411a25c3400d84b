/*
 * Binds the contact list screen's layout, fragment_contact_list, to six view fields. These are a
 * swipe-to-refresh container, the list RecyclerView, an empty-state group with its image and text,
 * and a floating action button. The class holds no bindable data; callers inflate or bind it and
 * then drive those views themselves, for example by giving rvList an adapter and switching the
 * empty-state group.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalvovex.core.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;

public abstract class ContactsBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton fab;

  /**
   * A LinearLayout that holds imageViewEmptyDashboardWidget and textViewEmptyDashboardWidget,
   * judging by the slot order in the subclass.
   */
  @NonNull
  public final LinearLayout hrSalaryEmptyInclude;

  @NonNull
  public final ImageView imageViewEmptyDashboardWidget;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final MaterialTextView textViewEmptyDashboardWidget;

  /**
   * Stores the views resolved by the subclass. _localFieldCount is 0 there, because this screen
   * observes nothing.
   */
  protected ContactsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton fab, LinearLayout hrSalaryEmptyInclude,
      ImageView imageViewEmptyDashboardWidget, RecyclerView rvList,
      SwipeRefreshLayout swipeRefreshLayout, MaterialTextView textViewEmptyDashboardWidget) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fab = fab;
    this.hrSalaryEmptyInclude = hrSalaryEmptyInclude;
    this.imageViewEmptyDashboardWidget = imageViewEmptyDashboardWidget;
    this.rvList = rvList;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.textViewEmptyDashboardWidget = textViewEmptyDashboardWidget;
  }

  @NonNull
  public static ContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. attachToRoot decides whether the screen view is added to
    // root or only takes its layout parameters from it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContactsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Builds the screen view and its binding from R.layout.fragment_contact_list.
    return ViewDataBinding.<ContactsBinding>inflateInternal(inflater, R.layout.fragment_contact_list, root, attachToRoot, component);
  }

  @NonNull
  public static ContactsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters are not resolved against a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false; the returned view stays detached until the caller adds it, for
    // example by returning it as a fragment's view.
    return ViewDataBinding.<ContactsBinding>inflateInternal(inflater, R.layout.fragment_contact_list, null, false, component);
  }

  @NonNull
  public static ContactsBinding bind(@NonNull View view) {
    // Wraps a view already inflated from fragment_contact_list, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContactsBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the result of the base bind call for this layout id to ContactsBinding.
    return (ContactsBinding)bind(component, view, R.layout.fragment_contact_list);
  }
}
