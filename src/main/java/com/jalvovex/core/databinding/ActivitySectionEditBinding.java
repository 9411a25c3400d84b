/*
 * Holds typed references to the views of the review template section editor: the title field, the
 * questions list, the empty-state placeholder and the add and delete buttons. It also carries the
 * TemplateSectionEditViewModel bound to them. The inflate and bind methods route through
 * ViewDataBinding with R.layout.activity_section_edit. ActivitySectionEditBindingImpl supplies the
 * views to the constructor and keeps the title field in step with the model.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvovex.core.R;
import com.jalvovex.core.ui.hr.reviews.viewmodels.TemplateSectionEditViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * Abstract so that ActivitySectionEditBindingImpl can add the model wiring. All view fields are
 * final and set once, so a binding is tied to one view tree.
 */
public abstract class ActivitySectionEditBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout2;

  @NonNull
  public final MaterialButton buttonAddExistingQuestion;

  @NonNull
  public final MaterialButton buttonAddQuestionScratch;

  @NonNull
  public final MaterialButton buttonDeleteSection;

  @NonNull
  public final MaterialCardView buttonsLayout;

  /**
   * Placeholder group holding the empty-state image and text.
   */
  @NonNull
  public final ConstraintLayout emptyView;

  @NonNull
  public final TextInputEditText etSectionEditTitle;

  @NonNull
  public final ImageView imageViewEmptyDashboardWidget;

  @NonNull
  public final RecyclerView questionsRecyclerView;

  @NonNull
  public final MaterialTextView textViewEmptyDashboardWidget;

  @NonNull
  public final MaterialTextView textViewHeadingReviewDetailItem;

  @NonNull
  public final TextInputLayout tilSectionEditTitle;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Plain View with no more specific type, typed exactly as the layout declares it.
   */
  @NonNull
  public final View view;

  /**
   * Model most recently given to setEditSectionModel. ActivitySectionEditBindingImpl reads it on
   * each rebind and in the title's inverse listener, so it may be null.
   */
  @Bindable
  protected TemplateSectionEditViewModel mEditSectionModel;

  /**
   * Argument order is fixed and must match the casts made by ActivitySectionEditBindingImpl.
   * _localFieldCount is the number of observable fields it tracks.
   */
  protected ActivitySectionEditBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBarLayout2, MaterialButton buttonAddExistingQuestion,
      MaterialButton buttonAddQuestionScratch, MaterialButton buttonDeleteSection,
      MaterialCardView buttonsLayout, ConstraintLayout emptyView,
      TextInputEditText etSectionEditTitle, ImageView imageViewEmptyDashboardWidget,
      RecyclerView questionsRecyclerView, MaterialTextView textViewEmptyDashboardWidget,
      MaterialTextView textViewHeadingReviewDetailItem, TextInputLayout tilSectionEditTitle,
      Toolbar toolbar, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout2 = appBarLayout2;
    this.buttonAddExistingQuestion = buttonAddExistingQuestion;
    this.buttonAddQuestionScratch = buttonAddQuestionScratch;
    this.buttonDeleteSection = buttonDeleteSection;
    this.buttonsLayout = buttonsLayout;
    this.emptyView = emptyView;
    this.etSectionEditTitle = etSectionEditTitle;
    this.imageViewEmptyDashboardWidget = imageViewEmptyDashboardWidget;
    this.questionsRecyclerView = questionsRecyclerView;
    this.textViewEmptyDashboardWidget = textViewEmptyDashboardWidget;
    this.textViewHeadingReviewDetailItem = textViewHeadingReviewDetailItem;
    this.tilSectionEditTitle = tilSectionEditTitle;
    this.toolbar = toolbar;
    this.view = view;
  }

  /**
   * Implemented in ActivitySectionEditBindingImpl, which stores the model, marks it dirty and
   * requests a rebind.
   */
  public abstract void setEditSectionModel(@Nullable TemplateSectionEditViewModel editSectionModel);

  @Nullable
  public TemplateSectionEditViewModel getEditSectionModel() {
    return mEditSectionModel;
  }

  /**
   * Preferred overload because it supplies the default component. attachToRoot decides whether the
   * layout is added to root or root only supplies layout parameters.
   */
  @NonNull
  public static ActivitySectionEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySectionEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySectionEditBinding>inflateInternal(inflater, R.layout.activity_section_edit, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller must attach the returned root,
   * for example through setContentView.
   */
  @NonNull
  public static ActivitySectionEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySectionEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySectionEditBinding>inflateInternal(inflater, R.layout.activity_section_edit, null, false, component);
  }

  /**
   * Wraps an already inflated activity_section_edit view with the default component.
   */
  public static ActivitySectionEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the base-class result. The layout id selects which binding class is built for the view.
   */
  @Deprecated
  public static ActivitySectionEditBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySectionEditBinding)bind(component, view, R.layout.activity_section_edit);
  }
}
