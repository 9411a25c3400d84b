/*
 * Gives typed access to the views of the add_proposal_fragment layout and to the single
 * AddProposalViewModel variable bound into it. The static inflate and bind methods create or
 * attach the layout through the library's ViewDataBinding machinery. That machinery returns the
 * concrete subclass, which fills in the view fields and implements the abstract setter for the
 * view model. Callers get an instance from inflate or bind, then call setEditModel so the layout
 * expressions have data to read.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garreno.gmspinner.CoreSpinnerView;
import com.jalvovex.core.R;
import com.jalvovex.core.crm.ui.AddProposalViewModel;
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Every view field is final and is assigned once in the constructor from views already found in
 * the inflated layout. The subclass supplies the logic that moves data between the model and these
 * views.
 */
public abstract class AddProposalFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final MaterialCheckBox cbProposal;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final TextInputEditText etProposalAmount;

  @NonNull
  public final TextInputEditText etProposalDescreption;

  @NonNull
  public final TextInputEditText etProposalName;

  @NonNull
  public final CoreSpinnerDialogView svOpportunityProp;

  @NonNull
  public final CoreSpinnerDialogView svProposalDate;

  @NonNull
  public final CoreSpinnerView svProposalStatus;

  @NonNull
  public final CoreSpinnerDialogView svProspectProp;

  @NonNull
  public final TextInputLayout tilEditProposalDescreption;

  @NonNull
  public final TextInputLayout tilEditProposalName;

  @NonNull
  public final TextInputLayout tilProposalAmount;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Held here so getEditModel can return it. Only the subclass setter assigns it, so it stays null
   * until setEditModel runs and getEditModel returns null before then.
   */
  @Bindable
  protected AddProposalViewModel mEditModel;

  /**
   * _localFieldCount tells the base class how many observable values the subclass will watch. The
   * view arguments arrive already cast from the subclass's lookup array, in the same order as the
   * fields.
   */
  protected AddProposalFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, MaterialCheckBox cbProposal, CoordinatorLayout coordinatorLayout,
      TextInputEditText etProposalAmount, TextInputEditText etProposalDescreption,
      TextInputEditText etProposalName, CoreSpinnerDialogView svOpportunityProp,
      CoreSpinnerDialogView svProposalDate, CoreSpinnerView svProposalStatus,
      CoreSpinnerDialogView svProspectProp, TextInputLayout tilEditProposalDescreption,
      TextInputLayout tilEditProposalName, TextInputLayout tilProposalAmount, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.cbProposal = cbProposal;
    this.coordinatorLayout = coordinatorLayout;
    this.etProposalAmount = etProposalAmount;
    this.etProposalDescreption = etProposalDescreption;
    this.etProposalName = etProposalName;
    this.svOpportunityProp = svOpportunityProp;
    this.svProposalDate = svProposalDate;
    this.svProposalStatus = svProposalStatus;
    this.svProspectProp = svProspectProp;
    this.tilEditProposalDescreption = tilEditProposalDescreption;
    this.tilEditProposalName = tilEditProposalName;
    this.tilProposalAmount = tilProposalAmount;
    this.toolbar = toolbar;
  }

  /**
   * The subclass stores the model, marks it as changed and schedules a rebind rather than updating
   * the views at once.
   */
  public abstract void setEditModel(@Nullable AddProposalViewModel editModel);

  @Nullable
  public AddProposalViewModel getEditModel() {
    return mEditModel;
  }

  /**
   * Supplies the library's default component. This is the usual entry point when the layout may be
   * placed in a parent view group.
   */
  @NonNull
  public static AddProposalFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static AddProposalFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Resolves the layout resource and lets the library build the binding class registered for
    // that layout.
    return ViewDataBinding.<AddProposalFragmentBinding>inflateInternal(inflater, R.layout.add_proposal_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static AddProposalFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the root view to a
    // container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static AddProposalFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AddProposalFragmentBinding>inflateInternal(inflater, R.layout.add_proposal_fragment, null, false, component);
  }

  /**
   * Attaches to a view already inflated from add_proposal_fragment instead of inflating a new one.
   */
  public static AddProposalFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @Deprecated
  public static AddProposalFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library returning the binding class registered for this layout id.
    return (AddProposalFragmentBinding)bind(component, view, R.layout.add_proposal_fragment);
  }
}
