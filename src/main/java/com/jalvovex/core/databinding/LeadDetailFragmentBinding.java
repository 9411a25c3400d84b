/*
 * Gives typed references to the views of the lead detail layout and to the LeadDetailViewModel
 * that the layout reads, so a fragment can inflate or attach the layout and then hand it a model.
 * Each static inflate and bind method ends in ViewDataBinding, which inflates or locates
 * R.layout.lead_detail_fragment and returns the subclass built for that layout. The constructor
 * only copies view references that the subclass has already resolved. Setting the model goes
 * through the abstract setLeadModel, whose implementation stores the model in mLeadModel and
 * schedules a rebind, while getLeadModel reads that field back.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalvovex.core.R;
import com.jalvovex.core.crm.ui.LeadDetailViewModel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * Abstract so that the layout-specific subclass supplies setLeadModel and the binding pass, while
 * callers can hold this type alone.
 */
public abstract class LeadDetailFragmentBinding extends ViewDataBinding {
  /**
   * No listener is set on this button in this class, so any click behavior must be attached by the
   * code that inflates the layout.
   */
  @NonNull
  public final MaterialButton buttonConvertLeadToProspect;

  @NonNull
  public final Guideline guideline18;

  @NonNull
  public final ImageView imageView13;

  @NonNull
  public final ImageView imageView14;

  @NonNull
  public final ImageView imageView15;

  /**
   * The fields come in label and value pairs. In the subclass only the value views get text from
   * the model, and the label views keep whatever text the layout gives them.
   */
  @NonNull
  public final TextView textViewAssignedToLabel;

  @NonNull
  public final TextView textViewAssignedToValue;

  @NonNull
  public final MaterialTextView textViewLeadAddressLabel;

  @NonNull
  public final TextView textViewLeadAddressValue;

  @NonNull
  public final TextView textViewLeadCampaignLabel;

  @NonNull
  public final TextView textViewLeadCampaignValue;

  @NonNull
  public final TextView textViewLeadCostLabel;

  @NonNull
  public final TextView textViewLeadCostValue;

  @NonNull
  public final TextView textViewLeadMemoLabel;

  @NonNull
  public final TextView textViewLeadMemoValue;

  @NonNull
  public final TextView textViewLeadScoreLabel;

  @NonNull
  public final TextView textViewLeadScoreValue;

  @NonNull
  public final TextView textViewLeadSourceLabel;

  @NonNull
  public final TextView textViewLeadSourceValue;

  @NonNull
  public final TextView textViewLeadStatusLabel;

  @NonNull
  public final TextView textViewLeadStatusValue;

  @NonNull
  public final TextView textViewNoOfEmployeesLabel;

  @NonNull
  public final TextView textViewNoOfEmployeesValue;

  @NonNull
  public final TextView textViewNoOfFollowUpsLabel;

  @NonNull
  public final TextView textViewNoOfFollowUpsValue;

  @NonNull
  public final MaterialTextView textViewProjectDetailProjectDescriptionLabel3;

  @NonNull
  public final TextView textViewReferredByLabel;

  @NonNull
  public final TextView textViewReferredByValue;

  @NonNull
  public final TextView textViewRegionLabel;

  @NonNull
  public final TextView textViewRegionValue;

  /**
   * tvCompanyNameLeadsListItem, tvIndustryLeadsListItem and tvNameLeadsListItem receive the
   * company, industry and full name from the model in the subclass. tvLeadAcronymForFirstLastName
   * gets no bound value there.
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
  protected LeadDetailViewModel mLeadModel;

  /**
   * Receives views that the subclass has already cast from its mapped bindings array, and stores
   * them. _localFieldCount sizes the table of observed fields, and the subclass passes 1 for its
   * single LiveData.
   */
  protected LeadDetailFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton buttonConvertLeadToProspect, Guideline guideline18, ImageView imageView13,
      ImageView imageView14, ImageView imageView15, TextView textViewAssignedToLabel,
      TextView textViewAssignedToValue, MaterialTextView textViewLeadAddressLabel,
      TextView textViewLeadAddressValue, TextView textViewLeadCampaignLabel,
      TextView textViewLeadCampaignValue, TextView textViewLeadCostLabel, TextView textViewLeadCostValue,
      TextView textViewLeadMemoLabel, TextView textViewLeadMemoValue, TextView textViewLeadScoreLabel,
      TextView textViewLeadScoreValue, TextView textViewLeadSourceLabel,
      TextView textViewLeadSourceValue, TextView textViewLeadStatusLabel,
      TextView textViewLeadStatusValue, TextView textViewNoOfEmployeesLabel,
      TextView textViewNoOfEmployeesValue, TextView textViewNoOfFollowUpsLabel,
      TextView textViewNoOfFollowUpsValue,
      MaterialTextView textViewProjectDetailProjectDescriptionLabel3,
      TextView textViewReferredByLabel, TextView textViewReferredByValue, TextView textViewRegionLabel,
      TextView textViewRegionValue, MaterialTextView tvCompanyNameLeadsListItem,
      MaterialTextView tvIndustryLeadsListItem, MaterialTextView tvLeadAcronymForFirstLastName,
      MaterialTextView tvNameLeadsListItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonConvertLeadToProspect = buttonConvertLeadToProspect;
    this.guideline18 = guideline18;
    this.imageView13 = imageView13;
    this.imageView14 = imageView14;
    this.imageView15 = imageView15;
    this.textViewAssignedToLabel = textViewAssignedToLabel;
    this.textViewAssignedToValue = textViewAssignedToValue;
    this.textViewLeadAddressLabel = textViewLeadAddressLabel;
    this.textViewLeadAddressValue = textViewLeadAddressValue;
    this.textViewLeadCampaignLabel = textViewLeadCampaignLabel;
    this.textViewLeadCampaignValue = textViewLeadCampaignValue;
    this.textViewLeadCostLabel = textViewLeadCostLabel;
    this.textViewLeadCostValue = textViewLeadCostValue;
    this.textViewLeadMemoLabel = textViewLeadMemoLabel;
    this.textViewLeadMemoValue = textViewLeadMemoValue;
    this.textViewLeadScoreLabel = textViewLeadScoreLabel;
    this.textViewLeadScoreValue = textViewLeadScoreValue;
    this.textViewLeadSourceLabel = textViewLeadSourceLabel;
    this.textViewLeadSourceValue = textViewLeadSourceValue;
    this.textViewLeadStatusLabel = textViewLeadStatusLabel;
    this.textViewLeadStatusValue = textViewLeadStatusValue;
    this.textViewNoOfEmployeesLabel = textViewNoOfEmployeesLabel;
    this.textViewNoOfEmployeesValue = textViewNoOfEmployeesValue;
    this.textViewNoOfFollowUpsLabel = textViewNoOfFollowUpsLabel;
    this.textViewNoOfFollowUpsValue = textViewNoOfFollowUpsValue;
    this.textViewProjectDetailProjectDescriptionLabel3 = textViewProjectDetailProjectDescriptionLabel3;
    this.textViewReferredByLabel = textViewReferredByLabel;
    this.textViewReferredByValue = textViewReferredByValue;
    this.textViewRegionLabel = textViewRegionLabel;
    this.textViewRegionValue = textViewRegionValue;
    this.tvCompanyNameLeadsListItem = tvCompanyNameLeadsListItem;
    this.tvIndustryLeadsListItem = tvIndustryLeadsListItem;
    this.tvLeadAcronymForFirstLastName = tvLeadAcronymForFirstLastName;
    this.tvNameLeadsListItem = tvNameLeadsListItem;
  }

  /**
   * Implementations store the model and request a rebind, so the views change on a later binding
   * pass, not during this call.
   */
  public abstract void setLeadModel(@Nullable LeadDetailViewModel leadModel);

  @Nullable
  public LeadDetailViewModel getLeadModel() {
    // Returns the last value passed to setLeadModel, or null if none has been passed.
    return mLeadModel;
  }

  @NonNull
  public static LeadDetailFragmentBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. root must be non-null in this overload, and attachToRoot
    // decides whether the new view is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LeadDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // ViewDataBinding inflates the layout id and builds the binding object for it. root also
    // serves as the parent whose layout parameters the inflated root view uses.
    return ViewDataBinding.<LeadDetailFragmentBinding>inflateInternal(inflater, R.layout.lead_detail_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static LeadDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the new view is not attached to anything and its layout
    // parameters are not resolved against a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LeadDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LeadDetailFragmentBinding>inflateInternal(inflater, R.layout.lead_detail_fragment, null, false, component);
  }

  @NonNull
  public static LeadDetailFragmentBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LeadDetailFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the layout id passed here selects this binding's subclass.
    return (LeadDetailFragmentBinding)bind(component, view, R.layout.lead_detail_fragment);
  }
}
