/*
 * Holds typed references to the views of the salary history edit layout, along with the
 * SalaryHistoryEditViewModel bound to it, so callers read fields instead of looking views up. The
 * static inflate and bind methods pass R.layout.activity_salary_history_edit to ViewDataBinding.
 * Because the class is abstract, ViewDataBinding returns a concrete subclass, which hands the
 * located views to the protected constructor. That subclass implements setEditSalaryModel and the
 * wiring from model to views. This class only keeps the current model in mEditSalaryModel so that
 * getEditSalaryModel can return it.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garreno.gmspinner.CoreSpinnerView;
import com.jalvovex.core.R;
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView;
import com.jalvovex.core.ui.hr.salary_history.viewmodels.SalaryHistoryEditViewModel;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * Every view field is final and is assigned once in the constructor, so an instance stays tied to
 * one inflated view tree for its whole life.
 */
public abstract class ActivitySalaryHistoryEditBinding extends ViewDataBinding {
  @NonNull
  public final TextInputEditText editTextNote;

  @NonNull
  public final AutoCompleteTextView editTextTitle;

  @NonNull
  public final Guideline guideline10;

  @NonNull
  public final Guideline guideline11;

  @NonNull
  public final Guideline guideline9;

  @NonNull
  public final Guideline guidelinecenter;

  @NonNull
  public final MaterialCardView infoBarSalaryHistory;

  @NonNull
  public final MaterialTextView infobarDescription1;

  @NonNull
  public final TextView infobarDescription2;

  @NonNull
  public final MaterialTextView infobarDescription3;

  /**
   * Effective-date picker built on the app's own spinner dialog view rather than a plain text
   * field.
   */
  @NonNull
  public final CoreSpinnerDialogView selectionViewEffectiveDate;

  @NonNull
  public final CoreSpinnerView spinnerPeriod;

  @NonNull
  public final CoreSpinnerView spinnerReason;

  @NonNull
  public final TextInputLayout textInptLayoutTitle;

  @NonNull
  public final TextInputLayout textInputLayoutEmployeeBaseSalary;

  @NonNull
  public final TextInputLayout textInputLayoutEmployeeBenefitCost;

  @NonNull
  public final TextInputLayout textInputLayoutEmployeeBonus;

  @NonNull
  public final TextInputLayout textInputLayoutEmployeeCommission;

  @NonNull
  public final TextInputLayout textInputLayoutEmployeeGrossSalary;

  @NonNull
  public final TextInputLayout textInputLayoutEmployeeMiscAmount;

  @NonNull
  public final TextInputLayout textInputLayoutEmployeeSalaryNote;

  @NonNull
  public final TextInputEditText textViewEmployeeBaseSalary;

  @NonNull
  public final TextInputEditText textViewEmployeeBenefitCost;

  @NonNull
  public final TextInputEditText textViewEmployeeBonus;

  @NonNull
  public final TextInputEditText textViewEmployeeCommission;

  @NonNull
  public final TextInputEditText textViewEmployeeGrossSalary;

  @NonNull
  public final TextInputEditText textViewEmployeeMiscAmount;

  @NonNull
  public final MaterialTextView textViewInfobar1;

  @NonNull
  public final TextView textViewInfobar2;

  @NonNull
  public final MaterialTextView textViewInfobar3;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected SalaryHistoryEditViewModel mEditSalaryModel;

  /**
   * Receives views already found in the inflated tree, in a fixed argument order that the subclass
   * must match. _localFieldCount tells the base class how many observable fields the subclass will
   * track.
   */
  protected ActivitySalaryHistoryEditBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextInputEditText editTextNote, AutoCompleteTextView editTextTitle,
      Guideline guideline10, Guideline guideline11, Guideline guideline9, Guideline guidelinecenter,
      MaterialCardView infoBarSalaryHistory, MaterialTextView infobarDescription1,
      TextView infobarDescription2, MaterialTextView infobarDescription3,
      CoreSpinnerDialogView selectionViewEffectiveDate, CoreSpinnerView spinnerPeriod,
      CoreSpinnerView spinnerReason, TextInputLayout textInptLayoutTitle,
      TextInputLayout textInputLayoutEmployeeBaseSalary,
      TextInputLayout textInputLayoutEmployeeBenefitCost,
      TextInputLayout textInputLayoutEmployeeBonus,
      TextInputLayout textInputLayoutEmployeeCommission,
      TextInputLayout textInputLayoutEmployeeGrossSalary,
      TextInputLayout textInputLayoutEmployeeMiscAmount,
      TextInputLayout textInputLayoutEmployeeSalaryNote,
      TextInputEditText textViewEmployeeBaseSalary, TextInputEditText textViewEmployeeBenefitCost,
      TextInputEditText textViewEmployeeBonus, TextInputEditText textViewEmployeeCommission,
      TextInputEditText textViewEmployeeGrossSalary, TextInputEditText textViewEmployeeMiscAmount,
      MaterialTextView textViewInfobar1, TextView textViewInfobar2,
      MaterialTextView textViewInfobar3, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editTextNote = editTextNote;
    this.editTextTitle = editTextTitle;
    this.guideline10 = guideline10;
    this.guideline11 = guideline11;
    this.guideline9 = guideline9;
    this.guidelinecenter = guidelinecenter;
    this.infoBarSalaryHistory = infoBarSalaryHistory;
    this.infobarDescription1 = infobarDescription1;
    this.infobarDescription2 = infobarDescription2;
    this.infobarDescription3 = infobarDescription3;
    this.selectionViewEffectiveDate = selectionViewEffectiveDate;
    this.spinnerPeriod = spinnerPeriod;
    this.spinnerReason = spinnerReason;
    this.textInptLayoutTitle = textInptLayoutTitle;
    this.textInputLayoutEmployeeBaseSalary = textInputLayoutEmployeeBaseSalary;
    this.textInputLayoutEmployeeBenefitCost = textInputLayoutEmployeeBenefitCost;
    this.textInputLayoutEmployeeBonus = textInputLayoutEmployeeBonus;
    this.textInputLayoutEmployeeCommission = textInputLayoutEmployeeCommission;
    this.textInputLayoutEmployeeGrossSalary = textInputLayoutEmployeeGrossSalary;
    this.textInputLayoutEmployeeMiscAmount = textInputLayoutEmployeeMiscAmount;
    this.textInputLayoutEmployeeSalaryNote = textInputLayoutEmployeeSalaryNote;
    this.textViewEmployeeBaseSalary = textViewEmployeeBaseSalary;
    this.textViewEmployeeBenefitCost = textViewEmployeeBenefitCost;
    this.textViewEmployeeBonus = textViewEmployeeBonus;
    this.textViewEmployeeCommission = textViewEmployeeCommission;
    this.textViewEmployeeGrossSalary = textViewEmployeeGrossSalary;
    this.textViewEmployeeMiscAmount = textViewEmployeeMiscAmount;
    this.textViewInfobar1 = textViewInfobar1;
    this.textViewInfobar2 = textViewInfobar2;
    this.textViewInfobar3 = textViewInfobar3;
    this.toolbar = toolbar;
  }

  /**
   * Implemented by the concrete subclass. getEditSalaryModel returns whatever value that
   * implementation leaves in mEditSalaryModel.
   */
  public abstract void setEditSalaryModel(@Nullable SalaryHistoryEditViewModel editSalaryModel);

  @Nullable
  public SalaryHistoryEditViewModel getEditSalaryModel() {
    return mEditSalaryModel;
  }

  /**
   * Preferred overload because it supplies the default component. With attachToRoot true the
   * inflated layout is added to root; with false, root only provides layout parameters.
   */
  @NonNull
  public static ActivitySalaryHistoryEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Does the real inflation of activity_salary_history_edit. component is an optional
   * DataBindingComponent, and this overload is deprecated in favour of the one that passes the
   * default.
   */
  @NonNull
  @Deprecated
  public static ActivitySalaryHistoryEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySalaryHistoryEditBinding>inflateInternal(inflater, R.layout.activity_salary_history_edit, root, attachToRoot, component);
  }

  /**
   * Suited to activity content that has no parent: the layout is inflated with a null root and
   * attachToRoot false. The caller must then install the returned root itself, for example with
   * setContentView(binding.getRoot()).
   */
  @NonNull
  public static ActivitySalaryHistoryEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySalaryHistoryEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySalaryHistoryEditBinding>inflateInternal(inflater, R.layout.activity_salary_history_edit, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from this layout instead of inflating a new one, using
   * the default component.
   */
  public static ActivitySalaryHistoryEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The base-class result is cast to this type. The layout id passed here tells ViewDataBinding
   * which binding class to build for the view.
   */
  @Deprecated
  public static ActivitySalaryHistoryEditBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySalaryHistoryEditBinding)bind(component, view, R.layout.activity_salary_history_edit);
  }
}
