/*
 * Holds typed references to the views of the activity_question_edit layout, among them a question
 * text field, a delete button and two selectors, plus a bindable QuestionEditViewModel kept in
 * mEditModel. setEditModel is left abstract for the concrete binding. getEditModel returns
 * whatever was last stored there, or null before any model is set. Static factories inflate the
 * layout or wrap an existing view, using DataBindingUtil.getDefaultComponent() as the default
 * component. They delegate to Object-taking overloads that pass the layout id to ViewDataBinding.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garreno.gmspinner.CoreSpinnerView;
import com.jalvovex.core.R;
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView;
import com.jalvovex.core.ui.hr.reviews.viewmodels.QuestionEditViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class ActivityQuestionEditBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout2;

  @NonNull
  public final MaterialButton buttonDeleteQuestion;

  @NonNull
  public final TextInputEditText etQuestionTextEdit;

  @NonNull
  public final CoreSpinnerDialogView selectionViewQuestionType;

  @NonNull
  public final CoreSpinnerView svReviewer;

  @NonNull
  public final TextInputLayout tilQuestionText;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Bindable, so the binding can report changes to it under its own id. getEditModel returns it as
   * stored, and it is null until setEditModel stores a model.
   */
  @Bindable
  protected QuestionEditViewModel mEditModel;

  /**
   * Stores each view supplied by the concrete binding in a final field, so these references stay
   * fixed for the life of the binding.
   */
  protected ActivityQuestionEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout2, MaterialButton buttonDeleteQuestion,
      TextInputEditText etQuestionTextEdit,
      CoreSpinnerDialogView selectionViewQuestionType, CoreSpinnerView svReviewer,
      TextInputLayout tilQuestionText, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout2 = appBarLayout2;
    this.buttonDeleteQuestion = buttonDeleteQuestion;
    this.etQuestionTextEdit = etQuestionTextEdit;
    this.selectionViewQuestionType = selectionViewQuestionType;
    this.svReviewer = svReviewer;
    this.tilQuestionText = tilQuestionText;
    this.toolbar = toolbar;
  }

  /**
   * Left to the concrete binding. getEditModel only reads mEditModel, so an implementation must
   * store the model there for the getter to return it.
   */
  public abstract void setEditModel(@Nullable QuestionEditViewModel editModel);

  @Nullable
  public QuestionEditViewModel getEditModel() {
    return mEditModel;
  }

  @NonNull
  public static ActivityQuestionEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the returned root is detached and the caller must attach it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityQuestionEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ActivityQuestionEditBinding>inflateInternal(inflater, R.layout.activity_question_edit, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityQuestionEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; otherwise root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityQuestionEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ActivityQuestionEditBinding>inflateInternal(inflater, R.layout.activity_question_edit, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityQuestionEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityQuestionEditBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The layout id tells ViewDataBinding which binding to build for the view, and the result is
    // cast to this type.
    return (ActivityQuestionEditBinding)bind(bindingComponent, view, R.layout.activity_question_edit);
  }
}
