/*
 * Holds typed references to the views of the add_lead_fragment layout, together with an
 * AddLeadViewModel slot that layout expressions can read. Callers get an instance through the
 * static inflate or bind factories, which create the layout or attach to an existing view and hand
 * the found views to the constructor. The concrete subclass implements setEditModel. That call is
 * how a view model reaches the layout.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.jalvovex.core.crm.ui.AddLeadViewModel;
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * Abstract base for the add-lead screen's binding. The views are exposed as public final fields so
 * a fragment can reach each input, spinner and header directly. Each field is set exactly once, in
 * the constructor, and never reassigned.
 */
public abstract class AddLeadFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final TextInputEditText editTextLeadCompanyName;

  @NonNull
  public final TextInputEditText editTextLeadCost;

  @NonNull
  public final TextInputEditText editTextLeadDisplayAs;

  @NonNull
  public final TextInputEditText editTextLeadLastName;

  @NonNull
  public final TextInputEditText editTextLeadMemo;

  @NonNull
  public final TextInputEditText editTextLeadMiddleName;

  @NonNull
  public final TextInputEditText editTextLeadName;

  @NonNull
  public final TextInputEditText editTextLeadNoOfEmployees;

  @NonNull
  public final TextInputEditText editTextLeadStreet;

  @NonNull
  public final TextInputEditText editTextLeadZip;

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
  public final TextView otherDetailsLeads;

  @NonNull
  public final CoreSpinnerView selectionLeadType;

  @NonNull
  public final CoreSpinnerDialogView selectionViewAssignedBy;

  @NonNull
  public final CoreSpinnerDialogView selectionViewLeadCity;

  @NonNull
  public final CoreSpinnerDialogView selectionViewLeadCountry;

  @NonNull
  public final CoreSpinnerDialogView selectionViewLeadIndustry;

  @NonNull
  public final CoreSpinnerDialogView selectionViewLeadRegion;

  @NonNull
  public final CoreSpinnerDialogView selectionViewLeadScore;

  @NonNull
  public final CoreSpinnerDialogView selectionViewLeadSource;

  @NonNull
  public final CoreSpinnerDialogView selectionViewLeadState;

  @NonNull
  public final CoreSpinnerView selectionViewLeadStatus;

  @NonNull
  public final CoreSpinnerDialogView selectionViewtRefferedBy;

  @NonNull
  public final TextInputLayout textInputLayoutLeadCompanyName;

  @NonNull
  public final TextInputLayout textInputLayoutLeadCost;

  @NonNull
  public final TextInputLayout textInputLayoutLeadDisplayAs;

  @NonNull
  public final TextInputLayout textInputLayoutLeadLastName;

  @NonNull
  public final TextInputLayout textInputLayoutLeadMiddleName;

  @NonNull
  public final TextInputLayout textInputLayoutLeadName;

  @NonNull
  public final TextInputLayout textInputLayoutLeadStreet;

  @NonNull
  public final TextInputLayout textInputLayoutLeadZip;

  @NonNull
  public final TextInputLayout textInputLayoutMemo;

  @NonNull
  public final TextInputLayout textInputLayoutNoOfEmployees;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected AddLeadViewModel mEditModel;

  protected AddLeadFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, CoordinatorLayout coordinatorLayout,
      TextInputEditText editTextLeadCompanyName, TextInputEditText editTextLeadCost,
      TextInputEditText editTextLeadDisplayAs, TextInputEditText editTextLeadLastName,
      TextInputEditText editTextLeadMemo, TextInputEditText editTextLeadMiddleName,
      TextInputEditText editTextLeadName, TextInputEditText editTextLeadNoOfEmployees,
      TextInputEditText editTextLeadStreet, TextInputEditText editTextLeadZip,
      FrameLayout frameLayoutCommunicationsContainer, ImageView imageViewAddCity,
      ImageView imageViewAddCountry, ImageView imageViewAddState, ImageView imageViewRefferedBy,
      ConstraintLayout moreItemsLeads, MaterialTextView moreOptionsLeads,
      TextView otherDetailsLeads, CoreSpinnerView selectionLeadType,
      CoreSpinnerDialogView selectionViewAssignedBy, CoreSpinnerDialogView selectionViewLeadCity,
      CoreSpinnerDialogView selectionViewLeadCountry,
      CoreSpinnerDialogView selectionViewLeadIndustry,
      CoreSpinnerDialogView selectionViewLeadRegion, CoreSpinnerDialogView selectionViewLeadScore,
      CoreSpinnerDialogView selectionViewLeadSource, CoreSpinnerDialogView selectionViewLeadState,
      CoreSpinnerView selectionViewLeadStatus, CoreSpinnerDialogView selectionViewtRefferedBy,
      TextInputLayout textInputLayoutLeadCompanyName, TextInputLayout textInputLayoutLeadCost,
      TextInputLayout textInputLayoutLeadDisplayAs, TextInputLayout textInputLayoutLeadLastName,
      TextInputLayout textInputLayoutLeadMiddleName, TextInputLayout textInputLayoutLeadName,
      TextInputLayout textInputLayoutLeadStreet, TextInputLayout textInputLayoutLeadZip,
      TextInputLayout textInputLayoutMemo, TextInputLayout textInputLayoutNoOfEmployees,
      Toolbar toolbar) {
    // The Java language requires the super call first. It hands the binding component, the root
    // view and _localFieldCount to ViewDataBinding. _localFieldCount sets how many observable
    // local fields the base class tracks for this layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.editTextLeadCompanyName = editTextLeadCompanyName;
    this.editTextLeadCost = editTextLeadCost;
    this.editTextLeadDisplayAs = editTextLeadDisplayAs;
    this.editTextLeadLastName = editTextLeadLastName;
    this.editTextLeadMemo = editTextLeadMemo;
    this.editTextLeadMiddleName = editTextLeadMiddleName;
    this.editTextLeadName = editTextLeadName;
    this.editTextLeadNoOfEmployees = editTextLeadNoOfEmployees;
    this.editTextLeadStreet = editTextLeadStreet;
    this.editTextLeadZip = editTextLeadZip;
    this.frameLayoutCommunicationsContainer = frameLayoutCommunicationsContainer;
    this.imageViewAddCity = imageViewAddCity;
    this.imageViewAddCountry = imageViewAddCountry;
    this.imageViewAddState = imageViewAddState;
    this.imageViewRefferedBy = imageViewRefferedBy;
    this.moreItemsLeads = moreItemsLeads;
    this.moreOptionsLeads = moreOptionsLeads;
    this.otherDetailsLeads = otherDetailsLeads;
    this.selectionLeadType = selectionLeadType;
    this.selectionViewAssignedBy = selectionViewAssignedBy;
    this.selectionViewLeadCity = selectionViewLeadCity;
    this.selectionViewLeadCountry = selectionViewLeadCountry;
    this.selectionViewLeadIndustry = selectionViewLeadIndustry;
    this.selectionViewLeadRegion = selectionViewLeadRegion;
    this.selectionViewLeadScore = selectionViewLeadScore;
    this.selectionViewLeadSource = selectionViewLeadSource;
    this.selectionViewLeadState = selectionViewLeadState;
    this.selectionViewLeadStatus = selectionViewLeadStatus;
    this.selectionViewtRefferedBy = selectionViewtRefferedBy;
    this.textInputLayoutLeadCompanyName = textInputLayoutLeadCompanyName;
    this.textInputLayoutLeadCost = textInputLayoutLeadCost;
    this.textInputLayoutLeadDisplayAs = textInputLayoutLeadDisplayAs;
    this.textInputLayoutLeadLastName = textInputLayoutLeadLastName;
    this.textInputLayoutLeadMiddleName = textInputLayoutLeadMiddleName;
    this.textInputLayoutLeadName = textInputLayoutLeadName;
    this.textInputLayoutLeadStreet = textInputLayoutLeadStreet;
    this.textInputLayoutLeadZip = textInputLayoutLeadZip;
    this.textInputLayoutMemo = textInputLayoutMemo;
    this.textInputLayoutNoOfEmployees = textInputLayoutNoOfEmployees;
    this.toolbar = toolbar;
  }

  /**
   * Implemented by the subclass. It is the way to supply or clear the view model. Passing null is
   * allowed by the annotation.
   */
  public abstract void setEditModel(@Nullable AddLeadViewModel editModel);

  /**
   * Returns mEditModel as it currently stands, so it yields null until a model has been set.
   */
  @Nullable
  public AddLeadViewModel getEditModel() {
    return mEditModel;
  }

  /**
   * Inflates the layout using whatever DataBindingUtil currently holds as its default component.
   * It otherwise behaves like the four-argument overload. Passing root lets the layout's root
   * parameters be resolved against that parent. attachToRoot decides whether the new view is also
   * added to it.
   */
  @NonNull
  public static AddLeadFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Performs the actual inflation of R.layout.add_lead_fragment through
   * ViewDataBinding.inflateInternal, with an explicit binding component. It is deprecated in
   * favour of the overload that picks the default component, and the other inflate overloads in
   * this class route through it or its two-argument sibling.
   */
  @NonNull
  @Deprecated
  public static AddLeadFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AddLeadFragmentBinding>inflateInternal(inflater, R.layout.add_lead_fragment, root, attachToRoot, component);
  }

  /**
   * Convenience form for inflating without a parent. It forwards the default component to the
   * two-argument overload.
   */
  @NonNull
  public static AddLeadFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddLeadFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false for attachment. The returned view is therefore detached, and
    // the caller must add it to a hierarchy itself. With no parent, layout parameters declared on
    // the layout's root element are not resolved here.
    return ViewDataBinding.<AddLeadFragmentBinding>inflateInternal(inflater, R.layout.add_lead_fragment, null, false, component);
  }

  /**
   * Wraps a view that was already inflated, for example by the fragment framework, instead of
   * inflating a new one. It uses DataBindingUtil's default component.
   */
  public static AddLeadFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AddLeadFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding's static bind with this layout's id and casts the result. The
    // view passed in is expected to be the root of an add_lead_fragment layout, since the layout
    // id given here is fixed.
    return (AddLeadFragmentBinding)bind(component, view, R.layout.add_lead_fragment);
  }
}
