/*
 * Declares the abstract binding for the prospect detail layout. It holds final references to the
 * layout's views, which a subclass constructor passes in a fixed order, and the bindable
 * mViewModel that the abstract setViewModel is meant to fill. The static inflate and bind methods
 * hand R.layout.prospect_detail_fragment to ViewDataBinding.inflateInternal or bind, and use
 * DataBindingUtil's default component unless a caller passes one.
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
import com.jalvovex.core.crm.ui.ProspectDetailViewModel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * This type only stores the views and the model field. Rebinding and setViewModel come from a
 * subclass.
 */
public abstract class ProspectDetailFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guideline18;

  @NonNull
  public final ImageView imageView13;

  @NonNull
  public final ImageView imageView14;

  @NonNull
  public final ImageView imageView15;

  @NonNull
  public final MaterialButton imageViewTimerAddOpportunity;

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
  public final TextView textViewProjectDetailProjectDescriptionLabel3;

  @NonNull
  public final TextView textViewReferredByLabel;

  @NonNull
  public final TextView textViewReferredByValue;

  @NonNull
  public final TextView textViewRegionLabel;

  @NonNull
  public final TextView textViewRegionValue;

  @NonNull
  public final MaterialTextView tvCompanyNameLeadsListItem;

  @NonNull
  public final MaterialTextView tvIndustryLeadsListItem;

  @NonNull
  public final MaterialTextView tvLeadAcronymForFirstLastName;

  @NonNull
  public final MaterialTextView tvNameLeadsListItem;

  /**
   * This field is read by getViewModel and written by whichever subclass implements setViewModel.
   * It stays null until then.
   */
  @Bindable
  protected ProspectDetailViewModel mViewModel;

  /**
   * The subclass must pass the views in exactly this parameter order. _localFieldCount goes to
   * ViewDataBinding as the number of observed fields.
   */
  protected ProspectDetailFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideline18, ImageView imageView13, ImageView imageView14, ImageView imageView15,
      MaterialButton imageViewTimerAddOpportunity, TextView textViewAssignedToLabel,
      TextView textViewAssignedToValue, MaterialTextView textViewLeadAddressLabel,
      TextView textViewLeadAddressValue, TextView textViewLeadCampaignLabel,
      TextView textViewLeadCampaignValue, TextView textViewLeadMemoLabel,
      TextView textViewLeadMemoValue, TextView textViewLeadScoreLabel,
      TextView textViewLeadScoreValue, TextView textViewLeadSourceLabel,
      TextView textViewLeadSourceValue, TextView textViewLeadStatusLabel,
      TextView textViewLeadStatusValue, TextView textViewNoOfEmployeesLabel,
      TextView textViewNoOfEmployeesValue, TextView textViewNoOfFollowUpsLabel,
      TextView textViewNoOfFollowUpsValue, TextView textViewProjectDetailProjectDescriptionLabel3,
      TextView textViewReferredByLabel, TextView textViewReferredByValue, TextView textViewRegionLabel,
      TextView textViewRegionValue, MaterialTextView tvCompanyNameLeadsListItem,
      MaterialTextView tvIndustryLeadsListItem, MaterialTextView tvLeadAcronymForFirstLastName,
      MaterialTextView tvNameLeadsListItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline18 = guideline18;
    this.imageView13 = imageView13;
    this.imageView14 = imageView14;
    this.imageView15 = imageView15;
    this.imageViewTimerAddOpportunity = imageViewTimerAddOpportunity;
    this.textViewAssignedToLabel = textViewAssignedToLabel;
    this.textViewAssignedToValue = textViewAssignedToValue;
    this.textViewLeadAddressLabel = textViewLeadAddressLabel;
    this.textViewLeadAddressValue = textViewLeadAddressValue;
    this.textViewLeadCampaignLabel = textViewLeadCampaignLabel;
    this.textViewLeadCampaignValue = textViewLeadCampaignValue;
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
   * getViewModel returns only what the implementation of this method stores in mViewModel.
   */
  public abstract void setViewModel(@Nullable ProspectDetailViewModel viewModel);

  @Nullable
  public ProspectDetailViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * This uses the default component. With attachToRoot true, the inflated layout is added to root.
   */
  @NonNull
  public static ProspectDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component parameter is typed as Object, and this overload is marked deprecated in favour
   * of the default-component form.
   */
  @NonNull
  @Deprecated
  public static ProspectDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ProspectDetailFragmentBinding>inflateInternal(inflater, R.layout.prospect_detail_fragment, root, attachToRoot, component);
  }

  /**
   * No parent is given, so root is null and attachToRoot is false. The inflated view gets no
   * layout params from a parent and is not attached.
   */
  @NonNull
  public static ProspectDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProspectDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ProspectDetailFragmentBinding>inflateInternal(inflater, R.layout.prospect_detail_fragment, null, false, component);
  }

  /**
   * Binds a view that is already inflated from this layout, using the default component, and
   * returns the result cast to this type.
   */
  public static ProspectDetailFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProspectDetailFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (ProspectDetailFragmentBinding)bind(component, view, R.layout.prospect_detail_fragment);
  }
}
