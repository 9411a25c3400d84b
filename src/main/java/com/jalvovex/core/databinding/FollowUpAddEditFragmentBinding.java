/*
 * Declares the typed view handles and the one data variable for the follow-up add/edit layout,
 * plus static factories that create a binding for it. Every factory ends in the data binding
 * library's inflateInternal or bind with this layout id, which instantiate the concrete subclass.
 * The plain overloads only supply the default component. Views are fixed once in the constructor,
 * while the editModel variable is set later through setEditModel, which the concrete subclass
 * implements to mark itself dirty and schedule a rebind.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garreno.gmspinner.CoreSpinnerView;
import com.jalvovex.core.R;
import com.jalvovex.core.crm.ui.FollowUpAddEditViewModel;
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class FollowUpAddEditFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final TextInputEditText editTextFollowUpDescription;

  @NonNull
  public final TextInputEditText editTextLeadMemo;

  @NonNull
  public final Guideline guideline21;

  @NonNull
  public final CoreSpinnerView selectionFollowUpPriority;

  @NonNull
  public final CoreSpinnerView selectionFollowUpSatus;

  @NonNull
  public final CoreSpinnerDialogView selectionViewCRMType;

  @NonNull
  public final CoreSpinnerDialogView selectionViewFollowUpAssignedTo;

  @NonNull
  public final CoreSpinnerDialogView selectionViewFollowUpRemindOn;

  @NonNull
  public final CoreSpinnerDialogView selectionViewFollowUpType;

  @NonNull
  public final CoreSpinnerDialogView selectionViewIncidentDate;

  @NonNull
  public final CoreSpinnerDialogView selectionViewLeadsCompact;

  @NonNull
  public final TextInputLayout textInputLayoutFollowUpDescription;

  @NonNull
  public final TextInputLayout textInputLayoutMemo;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Backing field for the bindable editModel variable, read by the concrete subclass during a
   * rebind; it may stay null, and then the bound description field shows no subject.
   */
  @Bindable
  protected FollowUpAddEditViewModel mEditModel;

  /**
   * Parameters arrive in the same order as the fields are declared, and the concrete subclass
   * passes views from its bindings array in exactly this order, so adding a view means changing
   * both together. Because several parameters share a type, such as the six CoreSpinnerDialogView
   * ones, a swap compiles but binds the wrong view. _localFieldCount tells the parent how many
   * observable fields the subclass will register.
   */
  protected FollowUpAddEditFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, CoordinatorLayout coordinatorLayout,
      TextInputEditText editTextFollowUpDescription, TextInputEditText editTextLeadMemo,
      Guideline guideline21, CoreSpinnerView selectionFollowUpPriority,
      CoreSpinnerView selectionFollowUpSatus, CoreSpinnerDialogView selectionViewCRMType,
      CoreSpinnerDialogView selectionViewFollowUpAssignedTo,
      CoreSpinnerDialogView selectionViewFollowUpRemindOn,
      CoreSpinnerDialogView selectionViewFollowUpType,
      CoreSpinnerDialogView selectionViewIncidentDate,
      CoreSpinnerDialogView selectionViewLeadsCompact,
      TextInputLayout textInputLayoutFollowUpDescription, TextInputLayout textInputLayoutMemo,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.editTextFollowUpDescription = editTextFollowUpDescription;
    this.editTextLeadMemo = editTextLeadMemo;
    this.guideline21 = guideline21;
    this.selectionFollowUpPriority = selectionFollowUpPriority;
    this.selectionFollowUpSatus = selectionFollowUpSatus;
    this.selectionViewCRMType = selectionViewCRMType;
    this.selectionViewFollowUpAssignedTo = selectionViewFollowUpAssignedTo;
    this.selectionViewFollowUpRemindOn = selectionViewFollowUpRemindOn;
    this.selectionViewFollowUpType = selectionViewFollowUpType;
    this.selectionViewIncidentDate = selectionViewIncidentDate;
    this.selectionViewLeadsCompact = selectionViewLeadsCompact;
    this.textInputLayoutFollowUpDescription = textInputLayoutFollowUpDescription;
    this.textInputLayoutMemo = textInputLayoutMemo;
    this.toolbar = toolbar;
  }

  /**
   * The concrete subclass stores the model, raises its dirty flag and requests a rebind; null is
   * accepted and clears what the field shows.
   */
  public abstract void setEditModel(@Nullable FollowUpAddEditViewModel editModel);

  @Nullable
  public FollowUpAddEditViewModel getEditModel() {
    return mEditModel;
  }

  @NonNull
  public static FollowUpAddEditFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the application-wide default component; attachToRoot true adds the inflated tree to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FollowUpAddEditFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout and returns the binding created for it, cast to this
    // type.
    return ViewDataBinding.<FollowUpAddEditFragmentBinding>inflateInternal(inflater, R.layout.follow_up_add_edit_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static FollowUpAddEditFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FollowUpAddEditFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a hierarchy itself.
    return ViewDataBinding.<FollowUpAddEditFragmentBinding>inflateInternal(inflater, R.layout.follow_up_add_edit_fragment, null, false, component);
  }

  @NonNull
  public static FollowUpAddEditFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FollowUpAddEditFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Expects the root view of this layout; the binding is looked up or created for it and cast to
    // this type.
    return (FollowUpAddEditFragmentBinding)bind(component, view, R.layout.follow_up_add_edit_fragment);
  }
}
