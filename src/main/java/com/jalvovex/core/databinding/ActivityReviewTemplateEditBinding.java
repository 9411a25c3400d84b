/*
 * Declares the view references and the bound ReviewTemplateEditViewModel for the
 * activity_review_template_edit layout, plus static inflate and bind entry points that return a
 * binding for that layout. Subclasses receive every view already resolved through the constructor
 * and must implement setEditReviewTemplateModel. The inflate and bind variants without a component
 * argument forward to the variants that take one, passing DataBindingUtil.getDefaultComponent().
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalvovex.core.R;

public abstract class ActivityReviewTemplateEditBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.appbar.AppBarLayout appBarLayout2;

  @NonNull
  public final com.google.android.material.button.MaterialButton buttonAddSection;

  @NonNull
  public final com.google.android.material.button.MaterialButton buttonDeleteTemplate;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final com.google.android.material.card.MaterialCardView cardViewReviewTemplateButtonLayout;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout emptyView;

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText etReviewTemplateEditTemplateDescription;

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText etReviewTemplateEditTemplateName;

  @NonNull
  public final android.widget.ImageView imageViewEmptyDashboardWidget;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout lLReviewTemplateEditViews;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView reviewsRecyclerView;

  @NonNull
  public final com.garreno.gmspinner.CoreSpinnerView spinnerRTStatus;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView textViewEmptyDashboardWidget;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout tilReviewTemplateEditTemplateName;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout tilTemplateEditTemplateDescription;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  @Bindable
  protected com.jalvovex.core.ui.hr.reviews.viewmodels.ReviewTemplateEditViewModel mEditReviewTemplateModel;

  /**
   * Takes the count of observable slots plus the views in a fixed order. The count goes to the
   * ViewDataBinding constructor before any field is stored, and a subclass that passes views out
   * of order assigns them to the wrong fields.
   */
  protected ActivityReviewTemplateEditBinding(Object _bindingComponent, View _root,
      int _localFieldCount, com.google.android.material.appbar.AppBarLayout appBarLayout2,
      com.google.android.material.button.MaterialButton buttonAddSection,
      com.google.android.material.button.MaterialButton buttonDeleteTemplate,
      LinearLayout buttonsLayout,
      com.google.android.material.card.MaterialCardView cardViewReviewTemplateButtonLayout,
      androidx.constraintlayout.widget.ConstraintLayout emptyView,
      com.google.android.material.textfield.TextInputEditText etReviewTemplateEditTemplateDescription,
      com.google.android.material.textfield.TextInputEditText etReviewTemplateEditTemplateName,
      android.widget.ImageView imageViewEmptyDashboardWidget,
      androidx.constraintlayout.widget.ConstraintLayout lLReviewTemplateEditViews,
      androidx.recyclerview.widget.RecyclerView reviewsRecyclerView,
      com.garreno.gmspinner.CoreSpinnerView spinnerRTStatus,
      com.google.android.material.textview.MaterialTextView textViewEmptyDashboardWidget,
      com.google.android.material.textfield.TextInputLayout tilReviewTemplateEditTemplateName,
      com.google.android.material.textfield.TextInputLayout tilTemplateEditTemplateDescription,
      androidx.appcompat.widget.Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout2 = appBarLayout2;
    this.buttonAddSection = buttonAddSection;
    this.buttonDeleteTemplate = buttonDeleteTemplate;
    this.buttonsLayout = buttonsLayout;
    this.cardViewReviewTemplateButtonLayout = cardViewReviewTemplateButtonLayout;
    this.emptyView = emptyView;
    this.etReviewTemplateEditTemplateDescription = etReviewTemplateEditTemplateDescription;
    this.etReviewTemplateEditTemplateName = etReviewTemplateEditTemplateName;
    this.imageViewEmptyDashboardWidget = imageViewEmptyDashboardWidget;
    this.lLReviewTemplateEditViews = lLReviewTemplateEditViews;
    this.reviewsRecyclerView = reviewsRecyclerView;
    this.spinnerRTStatus = spinnerRTStatus;
    this.textViewEmptyDashboardWidget = textViewEmptyDashboardWidget;
    this.tilReviewTemplateEditTemplateName = tilReviewTemplateEditTemplateName;
    this.tilTemplateEditTemplateDescription = tilTemplateEditTemplateDescription;
    this.toolbar = toolbar;
  }

  public abstract void setEditReviewTemplateModel(
      @Nullable com.jalvovex.core.ui.hr.reviews.viewmodels.ReviewTemplateEditViewModel editReviewTemplateModel);

  /**
   * Returns whatever the last setter call stored, which may be null.
   */
  @Nullable
  public com.jalvovex.core.ui.hr.reviews.viewmodels.ReviewTemplateEditViewModel getEditReviewTemplateModel(
      ) {
    return mEditReviewTemplateModel;
  }

  /**
   * Forwards to the four-argument overload, adding the default binding component.
   */
  @NonNull
  public static ActivityReviewTemplateEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the fixed layout resource under the given parent and builds its binding; the
   * component may be null.
   */
  @NonNull
  @Deprecated
  public static ActivityReviewTemplateEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityReviewTemplateEditBinding>inflateInternal(inflater, R.layout.activity_review_template_edit, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, through the two-argument overload and the
   * default component.
   */
  @NonNull
  public static ActivityReviewTemplateEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReviewTemplateEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root view is not attached to any view group.
    return ViewDataBinding.<ActivityReviewTemplateEditBinding>inflateInternal(inflater, R.layout.activity_review_template_edit, null, false, component);
  }

  /**
   * Wraps a view that is already inflated from this layout, using the default component.
   */
  @NonNull
  public static ActivityReviewTemplateEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReviewTemplateEditBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the library which binding class to build; the cast assumes the view
    // really comes from activity_review_template_edit.
    return (ActivityReviewTemplateEditBinding)bind(component, view, R.layout.activity_review_template_edit);
  }
}
