/*
 * Holds typed references to every view of the activity_benefit_edit layout: date pickers, text
 * inputs with their layouts, spinners, a checkbox, a switch, a rules list, a toolbar and a
 * floating action button. It also holds the bindable BenefitEditViewModel that the layout's
 * expressions read from. Callers get an instance in one of two ways: the inflate overloads build a
 * new view tree from the layout, and the bind overloads wrap a view tree that already exists. All
 * of these funnel into ViewDataBinding with the same layout id. After that, the caller passes the
 * view model through setEditBenefitModel so the bound views can reflect it.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garreno.gmspinner.CoreSpinnerView;
import com.jalvovex.core.R;
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView;
import com.jalvovex.core.ui.hr.benefits.viewmodels.BenefitEditViewModel;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * Abstract because the way a model is pushed into the views lives in a concrete subclass's
 * setEditBenefitModel. Instances only come from the static factories below, never from direct
 * construction.
 */
public abstract class ActivityBenefitEditBinding extends ViewDataBinding {
  /**
   * Each view field is final and assigned exactly once in the constructor, so a reference stays
   * valid for the life of this binding and never needs a null check.
   */
  @NonNull
  public final MaterialCheckBox cbExpireOn;

  @NonNull
  public final CoreSpinnerDialogView coreSpinnerDialogEndDate;

  @NonNull
  public final CoreSpinnerDialogView coreSpinnerDialogStartDate;

  @NonNull
  public final TextInputEditText etBenefitMaxAccured;

  @NonNull
  public final TextInputEditText etBenefitMaxCarryAmount;

  @NonNull
  public final TextInputEditText etBenefitMaxValue;

  @NonNull
  public final TextInputEditText etBenefitMemo;

  @NonNull
  public final TextInputEditText etBenefitProfileName;

  @NonNull
  public final TextInputEditText etBenefitValue;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final RecyclerView rvBenefitRules;

  @NonNull
  public final CoreSpinnerDialogView selectionViewDate;

  @NonNull
  public final CoreSpinnerDialogView selectionViewExpiryDate;

  @NonNull
  public final CoreSpinnerDialogView selectionViewResetDate;

  @NonNull
  public final CoreSpinnerView spinnerBenefitAccrualMethod;

  @NonNull
  public final CoreSpinnerView spinnerBenefitEarnedUnits;

  @NonNull
  public final CoreSpinnerView spinnerBenefitPeriodUnits;

  @NonNull
  public final CoreSpinnerView spinnerBenefitStatus;

  @NonNull
  public final CoreSpinnerView spinnerBenefitSubType;

  @NonNull
  public final CoreSpinnerView spinnerBenefitType;

  @NonNull
  public final CoreSpinnerView spinnerExpiryOnDate;

  @NonNull
  public final CoreSpinnerView spinnerRealizationAmount;

  @NonNull
  public final CoreSpinnerView spinnerRealizationDate;

  @NonNull
  public final CoreSpinnerView spinnerResetDate;

  @NonNull
  public final SwitchMaterial switchPartOfCompensation;

  @NonNull
  public final TextInputLayout tilBenefitMaxCarryAmount;

  @NonNull
  public final TextInputLayout tilBenefitMaxValue;

  @NonNull
  public final TextInputLayout tilBenefitMemo;

  @NonNull
  public final TextInputLayout tilBenefitProfileName;

  @NonNull
  public final TextInputLayout tilBenefitValue;

  @NonNull
  public final TextInputLayout tilMaxAccured;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final MaterialTextView tvRulesLabel;

  /**
   * Plain View type with no more specific widget class, so callers only get generic View
   * operations on it.
   */
  @NonNull
  public final View view2;

  @Bindable
  protected BenefitEditViewModel mEditBenefitModel;

  /**
   * Receives the views already resolved from the layout, in a fixed parameter order. Swapping two
   * arguments of the same type, such as two CoreSpinnerView, would still compile but would wire
   * the wrong widget to the field.
   */
  protected ActivityBenefitEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCheckBox cbExpireOn, CoreSpinnerDialogView coreSpinnerDialogEndDate,
      CoreSpinnerDialogView coreSpinnerDialogStartDate, TextInputEditText etBenefitMaxAccured,
      TextInputEditText etBenefitMaxCarryAmount, TextInputEditText etBenefitMaxValue,
      TextInputEditText etBenefitMemo, TextInputEditText etBenefitProfileName,
      TextInputEditText etBenefitValue, FloatingActionButton fab, Guideline guideline,
      RecyclerView rvBenefitRules, CoreSpinnerDialogView selectionViewDate,
      CoreSpinnerDialogView selectionViewExpiryDate, CoreSpinnerDialogView selectionViewResetDate,
      CoreSpinnerView spinnerBenefitAccrualMethod, CoreSpinnerView spinnerBenefitEarnedUnits,
      CoreSpinnerView spinnerBenefitPeriodUnits, CoreSpinnerView spinnerBenefitStatus,
      CoreSpinnerView spinnerBenefitSubType, CoreSpinnerView spinnerBenefitType,
      CoreSpinnerView spinnerExpiryOnDate, CoreSpinnerView spinnerRealizationAmount,
      CoreSpinnerView spinnerRealizationDate, CoreSpinnerView spinnerResetDate,
      SwitchMaterial switchPartOfCompensation, TextInputLayout tilBenefitMaxCarryAmount,
      TextInputLayout tilBenefitMaxValue, TextInputLayout tilBenefitMemo,
      TextInputLayout tilBenefitProfileName, TextInputLayout tilBenefitValue,
      TextInputLayout tilMaxAccured, Toolbar toolbar, MaterialTextView tvRulesLabel, View view2) {
    // The superclass must be set up first, with the binding component, the root view and the count
    // of observed local fields, before any view field is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.cbExpireOn = cbExpireOn;
    this.coreSpinnerDialogEndDate = coreSpinnerDialogEndDate;
    this.coreSpinnerDialogStartDate = coreSpinnerDialogStartDate;
    this.etBenefitMaxAccured = etBenefitMaxAccured;
    this.etBenefitMaxCarryAmount = etBenefitMaxCarryAmount;
    this.etBenefitMaxValue = etBenefitMaxValue;
    this.etBenefitMemo = etBenefitMemo;
    this.etBenefitProfileName = etBenefitProfileName;
    this.etBenefitValue = etBenefitValue;
    this.fab = fab;
    this.guideline = guideline;
    this.rvBenefitRules = rvBenefitRules;
    this.selectionViewDate = selectionViewDate;
    this.selectionViewExpiryDate = selectionViewExpiryDate;
    this.selectionViewResetDate = selectionViewResetDate;
    this.spinnerBenefitAccrualMethod = spinnerBenefitAccrualMethod;
    this.spinnerBenefitEarnedUnits = spinnerBenefitEarnedUnits;
    this.spinnerBenefitPeriodUnits = spinnerBenefitPeriodUnits;
    this.spinnerBenefitStatus = spinnerBenefitStatus;
    this.spinnerBenefitSubType = spinnerBenefitSubType;
    this.spinnerBenefitType = spinnerBenefitType;
    this.spinnerExpiryOnDate = spinnerExpiryOnDate;
    this.spinnerRealizationAmount = spinnerRealizationAmount;
    this.spinnerRealizationDate = spinnerRealizationDate;
    this.spinnerResetDate = spinnerResetDate;
    this.switchPartOfCompensation = switchPartOfCompensation;
    this.tilBenefitMaxCarryAmount = tilBenefitMaxCarryAmount;
    this.tilBenefitMaxValue = tilBenefitMaxValue;
    this.tilBenefitMemo = tilBenefitMemo;
    this.tilBenefitProfileName = tilBenefitProfileName;
    this.tilBenefitValue = tilBenefitValue;
    this.tilMaxAccured = tilMaxAccured;
    this.toolbar = toolbar;
    this.tvRulesLabel = tvRulesLabel;
    this.view2 = view2;
  }

  /**
   * Returns null if no model has been set yet, so callers reading it early must handle the null.
   */
  @Nullable
  public BenefitEditViewModel getEditBenefitModel() {
    return mEditBenefitModel;
  }

  /**
   * The subclass stores the model into mEditBenefitModel and schedules the bound views to refresh.
   * Passing null clears the model.
   */
  public abstract void setEditBenefitModel(@Nullable BenefitEditViewModel editBenefitModel);

  /**
   * Uses the app-wide default binding component and passes the call on to the four-argument
   * overload.
   */
  @NonNull
  public static ActivityBenefitEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.activity_benefit_edit. With attachToRoot true, the new tree is added to
   * root. With false, root only supplies layout parameters, and the caller adds the returned root
   * view itself.
   */
  @NonNull
  @Deprecated
  public static ActivityBenefitEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBenefitEditBinding>inflateInternal(inflater, R.layout.activity_benefit_edit, root, attachToRoot, component);
  }

  /**
   * For building the view tree with no parent, for example in an activity's setContentView. Layout
   * parameters from a parent are not applied.
   */
  @NonNull
  public static ActivityBenefitEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBenefitEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root together with false for attachToRoot makes the result a detached tree, matching
    // the single-argument inflate above.
    return ViewDataBinding.<ActivityBenefitEditBinding>inflateInternal(inflater, R.layout.activity_benefit_edit, null, false, component);
  }

  /**
   * Wraps a view tree that already exists, using the default component, instead of inflating a new
   * one.
   */
  @NonNull
  public static ActivityBenefitEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBenefitEditBinding bind(@NonNull View view, @Nullable Object component) {
    // The shared ViewDataBinding bind returns the base type, so the cast narrows it to this
    // binding. The view is expected to be the root of a tree built from this same layout id.
    return (ActivityBenefitEditBinding)bind(component, view, R.layout.activity_benefit_edit);
  }
}
