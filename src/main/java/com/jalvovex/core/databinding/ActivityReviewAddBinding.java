/*
 * Holds typed references to the views of the activity_review_add layout and the ReviewAddViewModel
 * bound to them, and offers static factories that either inflate that layout or bind a view
 * already inflated from it. Each overload without a component argument fetches DataBindingUtil's
 * default component and forwards to the overload that takes one. That overload hands the layout id
 * to ViewDataBinding. A concrete subclass supplies setEditModel and the logic that moves model
 * values into the views, and callers set the model after inflation so the views can be filled.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalvovex.core.R;
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView;
import com.jalvovex.core.ui.hr.reviews.viewmodels.ReviewAddViewModel;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Abstract so a concrete subclass decides how model changes reach the views. The view fields below
 * are final and assigned once in the constructor, so they point at the same views for the
 * binding's whole life.
 */
public abstract class ActivityReviewAddBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatAutoCompleteTextView editTextLocation;

  @NonNull
  public final CoreSpinnerDialogView employeeSelectionViewEmployee;

  @NonNull
  public final CoreSpinnerDialogView employeeSelectionViewReviewedBy;

  @NonNull
  public final TextInputEditText etHrEditReviewName;

  @NonNull
  public final TextInputEditText etHrJournalEditNote;

  @NonNull
  public final Guideline guidelineHRBenefitEligibilityEdit;

  @NonNull
  public final CoreSpinnerDialogView selectionViewReviewDueDate;

  @NonNull
  public final CoreSpinnerDialogView selectionViewReviewStartDate;

  @NonNull
  public final CoreSpinnerDialogView selectionViewReviewTemplate;

  @NonNull
  public final TextInputLayout textInputLayoutLocation;

  @NonNull
  public final TextInputLayout tilHrJournalEditNote;

  @NonNull
  public final TextInputLayout tilHrReviewName;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The bound model stays null until setEditModel is called, so getEditModel returns null before
   * then.
   */
  @Bindable
  protected ReviewAddViewModel mEditModel;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields the subclass will track. The
   * views are stored by parameter position, so a subclass must pass them in exactly this order or
   * fields will hold the wrong views.
   */
  protected ActivityReviewAddBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatAutoCompleteTextView editTextLocation,
      CoreSpinnerDialogView employeeSelectionViewEmployee,
      CoreSpinnerDialogView employeeSelectionViewReviewedBy, TextInputEditText etHrEditReviewName,
      TextInputEditText etHrJournalEditNote, Guideline guidelineHRBenefitEligibilityEdit,
      CoreSpinnerDialogView selectionViewReviewDueDate,
      CoreSpinnerDialogView selectionViewReviewStartDate,
      CoreSpinnerDialogView selectionViewReviewTemplate, TextInputLayout textInputLayoutLocation,
      TextInputLayout tilHrJournalEditNote, TextInputLayout tilHrReviewName, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editTextLocation = editTextLocation;
    this.employeeSelectionViewEmployee = employeeSelectionViewEmployee;
    this.employeeSelectionViewReviewedBy = employeeSelectionViewReviewedBy;
    this.etHrEditReviewName = etHrEditReviewName;
    this.etHrJournalEditNote = etHrJournalEditNote;
    this.guidelineHRBenefitEligibilityEdit = guidelineHRBenefitEligibilityEdit;
    this.selectionViewReviewDueDate = selectionViewReviewDueDate;
    this.selectionViewReviewStartDate = selectionViewReviewStartDate;
    this.selectionViewReviewTemplate = selectionViewReviewTemplate;
    this.textInputLayoutLocation = textInputLayoutLocation;
    this.tilHrJournalEditNote = tilHrJournalEditNote;
    this.tilHrReviewName = tilHrReviewName;
    this.toolbar = toolbar;
  }

  public abstract void setEditModel(@Nullable ReviewAddViewModel editModel);

  @Nullable
  public ReviewAddViewModel getEditModel() {
    return mEditModel;
  }

  /**
   * Inflates with no parent, so the returned root gets no layout parameters from a container until
   * it is added to one.
   */
  @NonNull
  public static ActivityReviewAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityReviewAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the inflated hierarchy is added to root. With false, root only supplies
   * layout parameters, following LayoutInflater's contract.
   */
  @NonNull
  @Deprecated
  public static ActivityReviewAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityReviewAddBinding>inflateInternal(inflater, R.layout.activity_review_add, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityReviewAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityReviewAddBinding>inflateInternal(inflater, R.layout.activity_review_add, null, false, component);
  }

  /**
   * Binds a view that was already inflated rather than inflating a new one. The result is cast to
   * this type, so the view must come from activity_review_add.
   */
  public static ActivityReviewAddBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReviewAddBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityReviewAddBinding)bind(component, view, R.layout.activity_review_add);
  }
}
