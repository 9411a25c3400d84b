/*
 * Holds typed references to the views of the opportunity_detail_fragment layout, together with the
 * OpportunityDetailViewModel that the layout binds to. The views are mostly text views, plus a
 * loss-reason text input, a dropdown, a button and a guideline. A caller inflates the layout or
 * binds an existing view through the static factories, then supplies the view model through
 * setViewModel, which subclasses implement; getViewModel reads back mViewModel. Convenience
 * overloads fill in DataBindingUtil.getDefaultComponent() and delegate to deprecated overloads
 * that take the component as Object; those overloads call into ViewDataBinding with the layout id.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalvovex.core.R;
import com.jalvovex.core.crm.ui.OpportunityDetailViewModel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public abstract class OpportunityDetailFragmentBinding extends ViewDataBinding {
  /**
   * Editable input for the loss reason; read it with getText(), which returns an Editable rather
   * than a String.
   */
  @NonNull
  public final TextInputEditText etDetailOpportunityLossReason;

  /**
   * An AutoCompleteTextView; its suggestions come from whatever adapter is attached to it, and
   * this class attaches none.
   */
  @NonNull
  public final AutoCompleteTextView filledExposedDropdown;

  /**
   * A ConstraintLayout Guideline positions other views and draws nothing itself, so it has no
   * content to set.
   */
  @NonNull
  public final Guideline guideline18;

  /**
   * Typed as TextInputLayout, so it takes text-field calls such as setError or setHint, not button
   * or image ones.
   */
  @NonNull
  public final TextInputLayout imageViewTimerAddPlayPauseButton;

  /**
   * The only MaterialButton in this binding; any click listener for it must be attached by the
   * caller.
   */
  @NonNull
  public final MaterialButton imageViewTimerAddPlayPauseButtons;

  /**
   * Every field from here through textViewTypeValue is a MaterialTextView, passed in at
   * construction and never reassigned.
   */
  @NonNull
  public final MaterialTextView textViewAssignedToLabel;

  @NonNull
  public final MaterialTextView textViewAssignedToValue;

  @NonNull
  public final MaterialTextView textViewCompetetionValue;

  @NonNull
  public final MaterialTextView textViewCompetionLabel;

  @NonNull
  public final MaterialTextView textViewDescriptionLabel;

  @NonNull
  public final MaterialTextView textViewDescriptionValue;

  @NonNull
  public final MaterialTextView textViewExpirationDateLabel;

  @NonNull
  public final MaterialTextView textViewExpirationDateValue;

  @NonNull
  public final MaterialTextView textViewForecastValue;

  @NonNull
  public final MaterialTextView textViewForecastValueLabel;

  @NonNull
  public final MaterialTextView textViewLeadCampaignLabel;

  @NonNull
  public final MaterialTextView textViewLeadCampaignValue;

  @NonNull
  public final MaterialTextView textViewLeadSalesGoalLabel;

  @NonNull
  public final MaterialTextView textViewLeadSalesGoalValue;

  @NonNull
  public final MaterialTextView textViewLeadStatusLabel;

  @NonNull
  public final MaterialTextView textViewLeadStatusValue;

  @NonNull
  public final MaterialTextView textViewNextStepLabel;

  @NonNull
  public final MaterialTextView textViewNextStepValue;

  @NonNull
  public final MaterialTextView textViewNoOfFollowUpsLabel;

  @NonNull
  public final MaterialTextView textViewNoOfFollowUpsValue;

  @NonNull
  public final MaterialTextView textViewNoteCountValue;

  @NonNull
  public final MaterialTextView textViewNotesCount;

  @NonNull
  public final MaterialTextView textViewOpportunityValue;

  @NonNull
  public final MaterialTextView textViewOpportunityValueLabel;

  @NonNull
  public final MaterialTextView textViewPriorityLabel;

  @NonNull
  public final MaterialTextView textViewPriorityValue;

  @NonNull
  public final MaterialTextView textViewProbabilityLabel;

  @NonNull
  public final MaterialTextView textViewProbabilityValue;

  @NonNull
  public final MaterialTextView textViewPromotionLabel;

  @NonNull
  public final MaterialTextView textViewPromotionValue;

  @NonNull
  public final MaterialTextView textViewTargetDate;

  @NonNull
  public final MaterialTextView textViewTargetDateLabel;

  @NonNull
  public final MaterialTextView textViewTypeLabel;

  @NonNull
  public final MaterialTextView textViewTypeValue;

  /**
   * The second TextInputLayout in the binding, alongside imageViewTimerAddPlayPauseButton; both
   * share a type, so mixing them up still compiles.
   */
  @NonNull
  public final TextInputLayout tlOpportunityLossReason;

  /**
   * The four tv fields are MaterialTextView views like the textView ones; the shorter prefix does
   * not mean a different type.
   */
  @NonNull
  public final MaterialTextView tvCompanyNameLeadsListItem;

  @NonNull
  public final MaterialTextView tvIndustryLeadsListItem;

  @NonNull
  public final MaterialTextView tvLeadAcronymForFirstLastName;

  @NonNull
  public final MaterialTextView tvNameLeadsListItem;

  @Bindable
  protected OpportunityDetailViewModel mViewModel;

  /**
   * Every view arrives by position, and many share the MaterialTextView type. Passing two of them
   * in swapped order still compiles but wires the wrong views. super runs first so the base
   * binding exists before any field is stored.
   */
  protected OpportunityDetailFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextInputEditText etDetailOpportunityLossReason,
      AutoCompleteTextView filledExposedDropdown, Guideline guideline18,
      TextInputLayout imageViewTimerAddPlayPauseButton,
      MaterialButton imageViewTimerAddPlayPauseButtons,
      MaterialTextView textViewAssignedToLabel, MaterialTextView textViewAssignedToValue,
      MaterialTextView textViewCompetetionValue, MaterialTextView textViewCompetionLabel,
      MaterialTextView textViewDescriptionLabel, MaterialTextView textViewDescriptionValue,
      MaterialTextView textViewExpirationDateLabel, MaterialTextView textViewExpirationDateValue,
      MaterialTextView textViewForecastValue, MaterialTextView textViewForecastValueLabel,
      MaterialTextView textViewLeadCampaignLabel, MaterialTextView textViewLeadCampaignValue,
      MaterialTextView textViewLeadSalesGoalLabel, MaterialTextView textViewLeadSalesGoalValue,
      MaterialTextView textViewLeadStatusLabel, MaterialTextView textViewLeadStatusValue,
      MaterialTextView textViewNextStepLabel, MaterialTextView textViewNextStepValue,
      MaterialTextView textViewNoOfFollowUpsLabel, MaterialTextView textViewNoOfFollowUpsValue,
      MaterialTextView textViewNoteCountValue, MaterialTextView textViewNotesCount,
      MaterialTextView textViewOpportunityValue, MaterialTextView textViewOpportunityValueLabel,
      MaterialTextView textViewPriorityLabel, MaterialTextView textViewPriorityValue,
      MaterialTextView textViewProbabilityLabel, MaterialTextView textViewProbabilityValue,
      MaterialTextView textViewPromotionLabel, MaterialTextView textViewPromotionValue,
      MaterialTextView textViewTargetDate, MaterialTextView textViewTargetDateLabel,
      MaterialTextView textViewTypeLabel, MaterialTextView textViewTypeValue,
      TextInputLayout tlOpportunityLossReason, MaterialTextView tvCompanyNameLeadsListItem,
      MaterialTextView tvIndustryLeadsListItem, MaterialTextView tvLeadAcronymForFirstLastName,
      MaterialTextView tvNameLeadsListItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etDetailOpportunityLossReason = etDetailOpportunityLossReason;
    this.filledExposedDropdown = filledExposedDropdown;
    this.guideline18 = guideline18;
    this.imageViewTimerAddPlayPauseButton = imageViewTimerAddPlayPauseButton;
    this.imageViewTimerAddPlayPauseButtons = imageViewTimerAddPlayPauseButtons;
    this.textViewAssignedToLabel = textViewAssignedToLabel;
    this.textViewAssignedToValue = textViewAssignedToValue;
    this.textViewCompetetionValue = textViewCompetetionValue;
    this.textViewCompetionLabel = textViewCompetionLabel;
    this.textViewDescriptionLabel = textViewDescriptionLabel;
    this.textViewDescriptionValue = textViewDescriptionValue;
    this.textViewExpirationDateLabel = textViewExpirationDateLabel;
    this.textViewExpirationDateValue = textViewExpirationDateValue;
    this.textViewForecastValue = textViewForecastValue;
    this.textViewForecastValueLabel = textViewForecastValueLabel;
    this.textViewLeadCampaignLabel = textViewLeadCampaignLabel;
    this.textViewLeadCampaignValue = textViewLeadCampaignValue;
    this.textViewLeadSalesGoalLabel = textViewLeadSalesGoalLabel;
    this.textViewLeadSalesGoalValue = textViewLeadSalesGoalValue;
    this.textViewLeadStatusLabel = textViewLeadStatusLabel;
    this.textViewLeadStatusValue = textViewLeadStatusValue;
    this.textViewNextStepLabel = textViewNextStepLabel;
    this.textViewNextStepValue = textViewNextStepValue;
    this.textViewNoOfFollowUpsLabel = textViewNoOfFollowUpsLabel;
    this.textViewNoOfFollowUpsValue = textViewNoOfFollowUpsValue;
    this.textViewNoteCountValue = textViewNoteCountValue;
    this.textViewNotesCount = textViewNotesCount;
    this.textViewOpportunityValue = textViewOpportunityValue;
    this.textViewOpportunityValueLabel = textViewOpportunityValueLabel;
    this.textViewPriorityLabel = textViewPriorityLabel;
    this.textViewPriorityValue = textViewPriorityValue;
    this.textViewProbabilityLabel = textViewProbabilityLabel;
    this.textViewProbabilityValue = textViewProbabilityValue;
    this.textViewPromotionLabel = textViewPromotionLabel;
    this.textViewPromotionValue = textViewPromotionValue;
    this.textViewTargetDate = textViewTargetDate;
    this.textViewTargetDateLabel = textViewTargetDateLabel;
    this.textViewTypeLabel = textViewTypeLabel;
    this.textViewTypeValue = textViewTypeValue;
    this.tlOpportunityLossReason = tlOpportunityLossReason;
    this.tvCompanyNameLeadsListItem = tvCompanyNameLeadsListItem;
    this.tvIndustryLeadsListItem = tvIndustryLeadsListItem;
    this.tvLeadAcronymForFirstLastName = tvLeadAcronymForFirstLastName;
    this.tvNameLeadsListItem = tvNameLeadsListItem;
  }

  /**
   * Subclasses decide how the view model is stored and when the layout rebinds after it changes;
   * the annotation allows null.
   */
  public abstract void setViewModel(@Nullable OpportunityDetailViewModel viewModel);

  /**
   * Returns the current mViewModel, which is null before any view model has been stored.
   */
  @Nullable
  public OpportunityDetailViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static OpportunityDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component, which is null unless one was registered with
    // DataBindingUtil, and keeps root and attachToRoot as given.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static OpportunityDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout parameters and may also be null.
    return ViewDataBinding.<OpportunityDetailFragmentBinding>inflateInternal(inflater, R.layout.opportunity_detail_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static OpportunityDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static OpportunityDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root view stays detached until the caller adds it
    // to a hierarchy.
    return ViewDataBinding.<OpportunityDetailFragmentBinding>inflateInternal(inflater, R.layout.opportunity_detail_fragment, null, false, component);
  }

  public static OpportunityDetailFragmentBinding bind(@NonNull View view) {
    // Wraps a view already inflated from opportunity_detail_fragment instead of inflating a new
    // one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static OpportunityDetailFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the general ViewDataBinding returned for this layout id to this class.
    return (OpportunityDetailFragmentBinding)bind(component, view, R.layout.opportunity_detail_fragment);
  }
}
