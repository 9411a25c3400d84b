/*
 * Declares the typed binding for the activity_incident_edit layout. It keeps every view that has
 * an id as a public final field, along with the IncidentEditViewModel that the layout binds to.
 * Its static inflate and bind methods go through ViewDataBinding and DataBindingUtil using that
 * layout resource, and return an instance of a concrete subclass that supplies setEditModel and
 * the actual binding work. The protected constructor only receives views that a subclass has
 * already found and cast.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalvovex.core.R;
import com.jalvovex.core.ui.custom.CustomTimePickerView;
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView;
import com.jalvovex.core.ui.hr.incidents.viewmodels.IncidentEditViewModel;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Callers code against this abstract type; the subclass decides how the views are found and how
 * the model reaches them.
 */
public abstract class ActivityIncidentEditBinding extends ViewDataBinding {
  @NonNull
  public final AutoCompleteTextView editTextLocation;

  @NonNull
  public final CoreSpinnerDialogView employeeSelectionViewEmployee;

  @NonNull
  public final CoreSpinnerDialogView employeeSelectionViewReportedBy;

  @NonNull
  public final TextInputEditText etHrIncidentEditDescription;

  @NonNull
  public final FlexboxLayout flexStatus;

  @NonNull
  public final Guideline guidelineHRBenefitEligibilityEdit;

  @NonNull
  public final MaterialRadioButton incidentStatusClosed;

  @NonNull
  public final RadioGroup incidentStatusGroup;

  @NonNull
  public final MaterialRadioButton incidentStatusOpen;

  @NonNull
  public final RadioGroup incidentWorkRelatedGroup;

  @NonNull
  public final CoreSpinnerDialogView selectionViewIncidentDate;

  @NonNull
  public final CoreSpinnerDialogView selectionViewIncidentType;

  @NonNull
  public final TextInputLayout textInputLayoutLocation;

  @NonNull
  public final TextInputLayout tilHrBenefitUsageEditDescription;

  @NonNull
  public final CustomTimePickerView timePickerSettingStartDate;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final MaterialRadioButton workRelatedNo;

  @NonNull
  public final MaterialRadioButton workRelatedYes;

  @Bindable
  protected IncidentEditViewModel mEditModel;

  /**
   * _localFieldCount is passed to the base class and sets how many observable fields the binding
   * can watch. Every view argument is stored unchanged, and the subclass must pass them in exactly
   * this order.
   */
  protected ActivityIncidentEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AutoCompleteTextView editTextLocation, CoreSpinnerDialogView employeeSelectionViewEmployee,
      CoreSpinnerDialogView employeeSelectionViewReportedBy,
      TextInputEditText etHrIncidentEditDescription, FlexboxLayout flexStatus,
      Guideline guidelineHRBenefitEligibilityEdit, MaterialRadioButton incidentStatusClosed,
      RadioGroup incidentStatusGroup, MaterialRadioButton incidentStatusOpen,
      RadioGroup incidentWorkRelatedGroup, CoreSpinnerDialogView selectionViewIncidentDate,
      CoreSpinnerDialogView selectionViewIncidentType, TextInputLayout textInputLayoutLocation,
      TextInputLayout tilHrBenefitUsageEditDescription,
      CustomTimePickerView timePickerSettingStartDate, Toolbar toolbar,
      MaterialRadioButton workRelatedNo, MaterialRadioButton workRelatedYes) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editTextLocation = editTextLocation;
    this.employeeSelectionViewEmployee = employeeSelectionViewEmployee;
    this.employeeSelectionViewReportedBy = employeeSelectionViewReportedBy;
    this.etHrIncidentEditDescription = etHrIncidentEditDescription;
    this.flexStatus = flexStatus;
    this.guidelineHRBenefitEligibilityEdit = guidelineHRBenefitEligibilityEdit;
    this.incidentStatusClosed = incidentStatusClosed;
    this.incidentStatusGroup = incidentStatusGroup;
    this.incidentStatusOpen = incidentStatusOpen;
    this.incidentWorkRelatedGroup = incidentWorkRelatedGroup;
    this.selectionViewIncidentDate = selectionViewIncidentDate;
    this.selectionViewIncidentType = selectionViewIncidentType;
    this.textInputLayoutLocation = textInputLayoutLocation;
    this.tilHrBenefitUsageEditDescription = tilHrBenefitUsageEditDescription;
    this.timePickerSettingStartDate = timePickerSettingStartDate;
    this.toolbar = toolbar;
    this.workRelatedNo = workRelatedNo;
    this.workRelatedYes = workRelatedYes;
  }

  /**
   * Subclasses store the model, mark the binding dirty and schedule a rebind; this getter only
   * returns what was stored.
   */
  public abstract void setEditModel(@Nullable IncidentEditViewModel EditModel);

  @Nullable
  public IncidentEditViewModel getEditModel() {
    return mEditModel;
  }

  @NonNull
  public static ActivityIncidentEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the app-wide default DataBindingComponent, so callers do not supply one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIncidentEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching. The layout's root view therefore has no
    // parent LayoutParams until the caller adds it somewhere.
    return ViewDataBinding.<ActivityIncidentEditBinding>inflateInternal(inflater, R.layout.activity_incident_edit, null, false, component);
  }

  @NonNull
  public static ActivityIncidentEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the parent-aware overload below, with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIncidentEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing a parent lets inflation use that parent's LayoutParams; attachToRoot decides whether
    // the view is also added to it.
    return ViewDataBinding.<ActivityIncidentEditBinding>inflateInternal(inflater, R.layout.activity_incident_edit, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityIncidentEditBinding bind(@NonNull View view) {
    // Binds a view that was already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIncidentEditBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind is given the activity_incident_edit layout id, and its result is cast to this
    // type.
    return (ActivityIncidentEditBinding)bind(component, view, R.layout.activity_incident_edit);
  }
}
