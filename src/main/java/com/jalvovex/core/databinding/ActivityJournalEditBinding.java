/*
 * Holds typed references to the views of the activity_journal_edit layout and a bindable
 * JournalEditViewModel. Its static factories either inflate that layout or attach to a view that
 * is already inflated. Each factory without a component argument supplies
 * DataBindingUtil.getDefaultComponent() and delegates to its Object-taking overload, which passes
 * the layout id to ViewDataBinding. The concrete subclass finds the view fields in the inflated
 * tree and implements setEditModel, storing the model in mEditModel. getEditModel reads that same
 * field back, so it returns null until a model is set.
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

import com.jalvovex.core.R;
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView;
import com.jalvovex.core.ui.hr.journals.viewmodels.JournalEditViewModel;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class ActivityJournalEditBinding extends ViewDataBinding {
  @NonNull
  public final CoreSpinnerDialogView employeeSelectionViewEmployee;

  @NonNull
  public final CoreSpinnerDialogView employeeSelectionViewReportedBy;

  @NonNull
  public final TextInputEditText etHrJournalEditNote;

  @NonNull
  public final TextInputEditText etHrJournalEditRemarks;

  @NonNull
  public final Guideline guidelineHRBenefitEligibilityEdit;

  @NonNull
  public final CoreSpinnerDialogView selectionViewJournalDate;

  @NonNull
  public final CoreSpinnerDialogView selectionViewJournalStatus;

  @NonNull
  public final CoreSpinnerDialogView selectionViewJournalType;

  @NonNull
  public final TextInputLayout tilHrJournalEditNote;

  @NonNull
  public final TextInputLayout tilHrJournalEditRemarks;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Bindable, so assigning a model through setEditModel raises a property change under its binding
   * id. While it is null, the note and remarks fields are given null text on each rebind.
   */
  @Bindable
  protected JournalEditViewModel mEditModel;

  /**
   * Receives views the subclass has already looked up in the inflated tree. _localFieldCount is
   * the number of observable slots the superclass reserves; the journal implementation passes 1,
   * for the model's journal LiveData.
   */
  protected ActivityJournalEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CoreSpinnerDialogView employeeSelectionViewEmployee,
      CoreSpinnerDialogView employeeSelectionViewReportedBy, TextInputEditText etHrJournalEditNote,
      TextInputEditText etHrJournalEditRemarks, Guideline guidelineHRBenefitEligibilityEdit,
      CoreSpinnerDialogView selectionViewJournalDate,
      CoreSpinnerDialogView selectionViewJournalStatus,
      CoreSpinnerDialogView selectionViewJournalType, TextInputLayout tilHrJournalEditNote,
      TextInputLayout tilHrJournalEditRemarks, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.employeeSelectionViewEmployee = employeeSelectionViewEmployee;
    this.employeeSelectionViewReportedBy = employeeSelectionViewReportedBy;
    this.etHrJournalEditNote = etHrJournalEditNote;
    this.etHrJournalEditRemarks = etHrJournalEditRemarks;
    this.guidelineHRBenefitEligibilityEdit = guidelineHRBenefitEligibilityEdit;
    this.selectionViewJournalDate = selectionViewJournalDate;
    this.selectionViewJournalStatus = selectionViewJournalStatus;
    this.selectionViewJournalType = selectionViewJournalType;
    this.tilHrJournalEditNote = tilHrJournalEditNote;
    this.tilHrJournalEditRemarks = tilHrJournalEditRemarks;
    this.toolbar = toolbar;
  }

  /**
   * The implementation stores the model, sets its dirty bit and schedules a rebind, so the view
   * text follows the new model on the next binding pass.
   */
  public abstract void setEditModel(@Nullable JournalEditViewModel editModel);

  @Nullable
  public JournalEditViewModel getEditModel() {
    return mEditModel;
  }

  @NonNull
  public static ActivityJournalEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root has no container layout params and the
    // caller must attach it, for example through setContentView.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityJournalEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // The null root and false attach flag match the parameterless overload; inflateInternal
    // inflates the layout by id and returns its binding typed as this class.
    return ViewDataBinding.<ActivityJournalEditBinding>inflateInternal(inflater, R.layout.activity_journal_edit, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityJournalEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated tree is added to root; when it is false, root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityJournalEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ActivityJournalEditBinding>inflateInternal(inflater, R.layout.activity_journal_edit, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityJournalEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityJournalEditBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Wraps a view that was already inflated from activity_journal_edit; the layout id tells
    // ViewDataBinding which binding to build, and the result is cast to this type.
    return (ActivityJournalEditBinding)bind(bindingComponent, view, R.layout.activity_journal_edit);
  }
}
