/*
 * Holds typed references to the views of the add_prospect_fragment layout and to the
 * AddProspectViewModel bound to it. Callers get an instance from one of the static inflate
 * methods, which inflate the layout, or from bind, which wraps a view that is already inflated.
 * Each of these ends in ViewDataBinding with the layout id R.layout.add_prospect_fragment and a
 * binding component, which is DataBindingUtil.getDefaultComponent() unless the caller passes one.
 * The constructor receives every view already resolved and keeps it in a final field, so each view
 * is looked up once per binding. The view model sits in mEditModel; it is written through the
 * abstract setEditModel, which a concrete subclass supplies, and read back through getEditModel.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garreno.gmspinner.CoreSpinnerView;
import com.jalvovex.core.R;
import com.jalvovex.core.crm.viewmodel.AddProspectViewModel;
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * Abstract, so code never constructs it directly; the static inflate and bind methods return an
 * instance of a concrete subclass as this type.
 */
public abstract class AddProspectFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final TextInputEditText editTextFirstName;

  @NonNull
  public final TextInputEditText editTextProspectCompanyName;

  @NonNull
  public final TextInputEditText editTextProspectDisplayAs;

  @NonNull
  public final TextInputEditText editTextProspectFedId;

  @NonNull
  public final TextInputEditText editTextProspectLastName;

  @NonNull
  public final TextInputEditText editTextProspectMemo;

  @NonNull
  public final TextInputEditText editTextProspectMiddleName;

  @NonNull
  public final TextInputEditText editTextProspectNoOfEmployees;

  @NonNull
  public final TextInputEditText editTextProspectStreet;

  @NonNull
  public final TextInputEditText editTextZip;

  @NonNull
  public final FrameLayout frameLayoutCommunicationsContainer;

  @NonNull
  public final ImageView imageViewAddCity;

  @NonNull
  public final ImageView imageViewAddCountry;

  @NonNull
  public final ImageView imageViewAddState;

  @NonNull
  public final ImageView imageViewRefferedBy;

  @NonNull
  public final ConstraintLayout moreItemsLeads;

  @NonNull
  public final MaterialTextView moreOptionsLeads;

  @NonNull
  public final MaterialTextView otherDetailsLeads;

  /**
   * This field and selectionViewProspectStatus are CoreSpinnerView, while the other selection
   * fields are CoreSpinnerDialogView, so code that handles all the pickers has to allow for two
   * view types.
   */
  @NonNull
  public final CoreSpinnerView selectionProspectType;

  @NonNull
  public final CoreSpinnerDialogView selectionViewAssignedBy;

  @NonNull
  public final CoreSpinnerDialogView selectionViewIndustry;

  @NonNull
  public final CoreSpinnerDialogView selectionViewLeadCity;

  @NonNull
  public final CoreSpinnerDialogView selectionViewLeadCountry;

  @NonNull
  public final CoreSpinnerDialogView selectionViewLeadState;

  @NonNull
  public final CoreSpinnerDialogView selectionViewManager;

  @NonNull
  public final CoreSpinnerDialogView selectionViewProspectScore;

  @NonNull
  public final CoreSpinnerDialogView selectionViewProspectSource;

  @NonNull
  public final CoreSpinnerView selectionViewProspectStatus;

  @NonNull
  public final CoreSpinnerDialogView selectionViewRegion;

  @NonNull
  public final CoreSpinnerDialogView selectionViewtRefferedBy;

  @NonNull
  public final TextInputLayout textInputLayoutFedID;

  @NonNull
  public final TextInputLayout textInputLayoutMemo;

  @NonNull
  public final TextInputLayout textInputLayoutNoOfEmployees;

  @NonNull
  public final TextInputLayout textInputLayoutProspectCompanyName;

  @NonNull
  public final TextInputLayout textInputLayoutProspectDisplayAs;

  @NonNull
  public final TextInputLayout textInputLayoutProspectFirstName;

  @NonNull
  public final TextInputLayout textInputLayoutProspectLastName;

  @NonNull
  public final TextInputLayout textInputLayoutProspectMiddleName;

  @NonNull
  public final TextInputLayout textInputLayoutProspectStreet;

  @NonNull
  public final TextInputLayout textInputLayoutProspectZip;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The view model last passed to setEditModel. It is protected so the subclass's setEditModel can
   * store it, and it stays null until that method is called.
   */
  @Bindable
  protected AddProspectViewModel mEditModel;

  /**
   * Stores the views in fields and has no other effect. The argument order must match the field
   * order exactly, because neighbouring parameters share a type and a swap would still compile
   * while pointing fields at the wrong views.
   */
  protected AddProspectFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, CoordinatorLayout coordinatorLayout,
      TextInputEditText editTextFirstName, TextInputEditText editTextProspectCompanyName,
      TextInputEditText editTextProspectDisplayAs, TextInputEditText editTextProspectFedId,
      TextInputEditText editTextProspectLastName, TextInputEditText editTextProspectMemo,
      TextInputEditText editTextProspectMiddleName, TextInputEditText editTextProspectNoOfEmployees,
      TextInputEditText editTextProspectStreet, TextInputEditText editTextZip,
      FrameLayout frameLayoutCommunicationsContainer, ImageView imageViewAddCity,
      ImageView imageViewAddCountry, ImageView imageViewAddState, ImageView imageViewRefferedBy,
      ConstraintLayout moreItemsLeads, MaterialTextView moreOptionsLeads,
      MaterialTextView otherDetailsLeads, CoreSpinnerView selectionProspectType,
      CoreSpinnerDialogView selectionViewAssignedBy, CoreSpinnerDialogView selectionViewIndustry,
      CoreSpinnerDialogView selectionViewLeadCity, CoreSpinnerDialogView selectionViewLeadCountry,
      CoreSpinnerDialogView selectionViewLeadState, CoreSpinnerDialogView selectionViewManager,
      CoreSpinnerDialogView selectionViewProspectScore,
      CoreSpinnerDialogView selectionViewProspectSource,
      CoreSpinnerView selectionViewProspectStatus, CoreSpinnerDialogView selectionViewRegion,
      CoreSpinnerDialogView selectionViewtRefferedBy, TextInputLayout textInputLayoutFedID,
      TextInputLayout textInputLayoutMemo, TextInputLayout textInputLayoutNoOfEmployees,
      TextInputLayout textInputLayoutProspectCompanyName,
      TextInputLayout textInputLayoutProspectDisplayAs,
      TextInputLayout textInputLayoutProspectFirstName,
      TextInputLayout textInputLayoutProspectLastName,
      TextInputLayout textInputLayoutProspectMiddleName,
      TextInputLayout textInputLayoutProspectStreet, TextInputLayout textInputLayoutProspectZip,
      Toolbar toolbar) {
    // The superclass is given the component, the root view and the local field count before any
    // field is assigned, as the language requires.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.editTextFirstName = editTextFirstName;
    this.editTextProspectCompanyName = editTextProspectCompanyName;
    this.editTextProspectDisplayAs = editTextProspectDisplayAs;
    this.editTextProspectFedId = editTextProspectFedId;
    this.editTextProspectLastName = editTextProspectLastName;
    this.editTextProspectMemo = editTextProspectMemo;
    this.editTextProspectMiddleName = editTextProspectMiddleName;
    this.editTextProspectNoOfEmployees = editTextProspectNoOfEmployees;
    this.editTextProspectStreet = editTextProspectStreet;
    this.editTextZip = editTextZip;
    this.frameLayoutCommunicationsContainer = frameLayoutCommunicationsContainer;
    this.imageViewAddCity = imageViewAddCity;
    this.imageViewAddCountry = imageViewAddCountry;
    this.imageViewAddState = imageViewAddState;
    this.imageViewRefferedBy = imageViewRefferedBy;
    this.moreItemsLeads = moreItemsLeads;
    this.moreOptionsLeads = moreOptionsLeads;
    this.otherDetailsLeads = otherDetailsLeads;
    this.selectionProspectType = selectionProspectType;
    this.selectionViewAssignedBy = selectionViewAssignedBy;
    this.selectionViewIndustry = selectionViewIndustry;
    this.selectionViewLeadCity = selectionViewLeadCity;
    this.selectionViewLeadCountry = selectionViewLeadCountry;
    this.selectionViewLeadState = selectionViewLeadState;
    this.selectionViewManager = selectionViewManager;
    this.selectionViewProspectScore = selectionViewProspectScore;
    this.selectionViewProspectSource = selectionViewProspectSource;
    this.selectionViewProspectStatus = selectionViewProspectStatus;
    this.selectionViewRegion = selectionViewRegion;
    this.selectionViewtRefferedBy = selectionViewtRefferedBy;
    this.textInputLayoutFedID = textInputLayoutFedID;
    this.textInputLayoutMemo = textInputLayoutMemo;
    this.textInputLayoutNoOfEmployees = textInputLayoutNoOfEmployees;
    this.textInputLayoutProspectCompanyName = textInputLayoutProspectCompanyName;
    this.textInputLayoutProspectDisplayAs = textInputLayoutProspectDisplayAs;
    this.textInputLayoutProspectFirstName = textInputLayoutProspectFirstName;
    this.textInputLayoutProspectLastName = textInputLayoutProspectLastName;
    this.textInputLayoutProspectMiddleName = textInputLayoutProspectMiddleName;
    this.textInputLayoutProspectStreet = textInputLayoutProspectStreet;
    this.textInputLayoutProspectZip = textInputLayoutProspectZip;
    this.toolbar = toolbar;
  }

  /**
   * The subclass decides how storing a new model updates the views; null is accepted.
   */
  public abstract void setEditModel(@Nullable AddProspectViewModel editModel);

  @Nullable
  public AddProspectViewModel getEditModel() {
    // Returns the model as stored, with no copy, or null when none has been set yet.
    return mEditModel;
  }

  /**
   * Inflates the layout under the default component. If attachToRoot is true the new hierarchy is
   * added to root; if it is false, root only supplies layout parameters.
   */
  @NonNull
  public static AddProspectFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the arguments on unchanged, adding only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the three-argument inflate, but with a component the caller chooses, which may be
   * null.
   */
  @NonNull
  @Deprecated
  public static AddProspectFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed, so this binding is always built over add_prospect_fragment whatever
    // the caller passes.
    return ViewDataBinding.<AddProspectFragmentBinding>inflateInternal(inflater, R.layout.add_prospect_fragment, root, attachToRoot, component);
  }

  /**
   * For when there is no parent: the layout is inflated with no root and is not attached, so the
   * caller has to place the returned root view itself.
   */
  @NonNull
  public static AddProspectFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component, as the three-argument inflate does.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddProspectFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false, so no parent layout parameters apply to the root view.
    return ViewDataBinding.<AddProspectFragmentBinding>inflateInternal(inflater, R.layout.add_prospect_fragment, null, false, component);
  }

  /**
   * Wraps a view that was inflated from add_prospect_fragment elsewhere, without inflating it
   * again, and uses the default component.
   */
  public static AddProspectFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AddProspectFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding's bind takes the component first and returns the base type, so the result is
    // cast to this class for callers.
    return (AddProspectFragmentBinding)bind(component, view, R.layout.add_prospect_fragment);
  }
}
