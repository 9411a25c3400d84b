/*
 * Declares the typed view references and the view-model slot for the campaign detail layout, plus
 * static factories that inflate that layout or bind an existing view to it. Callers get a concrete
 * instance from inflate or bind, then hand it a CampaignDetailViewModel through setViewModel,
 * which a subclass implements. Every view field is final and set once in the constructor, so a
 * binding keeps pointing at the same widgets for its whole life.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;

import com.jalvovex.core.R;
import com.jalvovex.core.crm.ui.CampaignDetailViewModel;

// @formatter:off
public abstract class CampaignDetailFragmentBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Marked bindable so changes to it can be announced by property id. It is written only by the
     * subclass's setViewModel and read back by getViewModel and the binding pass.
     */
    @androidx.databinding.Bindable
    protected CampaignDetailViewModel mViewModel;

    /**
     * Parameter order is the contract with the subclass, which passes views by bindings-array
     * slot. Swapping two parameters of the same MaterialTextView type would still compile but
     * would wire the wrong widgets.
     */
    protected CampaignDetailFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
            , FragmentContainerView fragmentCampaignInfoBar
            , androidx.constraintlayout.widget.Guideline guideline18
            , com.google.android.material.textview.MaterialTextView textViewAssignedToLabel
            , com.google.android.material.textview.MaterialTextView textViewAssignedToValue
            , com.google.android.material.textview.MaterialTextView textViewLeadCampaignLabel
            , com.google.android.material.textview.MaterialTextView textViewLeadCampaignValue
            , com.google.android.material.textview.MaterialTextView textViewLeadCostLabel
            , com.google.android.material.textview.MaterialTextView textViewLeadCostValue
            , com.google.android.material.textview.MaterialTextView textViewLeadMemoLabel
            , com.google.android.material.textview.MaterialTextView textViewLeadMemoValue
            , com.google.android.material.textview.MaterialTextView textViewLeadScoreLabel
            , com.google.android.material.textview.MaterialTextView textViewLeadScoreValue
            , com.google.android.material.textview.MaterialTextView textViewLeadSourceLabel
            , com.google.android.material.textview.MaterialTextView textViewLeadSourceValue
            , com.google.android.material.textview.MaterialTextView textViewLeadStatusLabel
            , com.google.android.material.textview.MaterialTextView textViewLeadStatusValue
            , com.google.android.material.textview.MaterialTextView textViewNoOfEmployeesLabel
            , com.google.android.material.textview.MaterialTextView textViewNoOfEmployeesValue
            , com.google.android.material.textview.MaterialTextView textViewNoOfFollowUpsLabel
            , com.google.android.material.textview.MaterialTextView textViewNoOfFollowUpsValue
            , com.google.android.material.textview.MaterialTextView textViewReferredByLabel
            , com.google.android.material.textview.MaterialTextView textViewReferredByValue
            , com.google.android.material.textview.MaterialTextView textViewRegionLabel
            , com.google.android.material.textview.MaterialTextView textViewRegionValue
            , com.google.android.material.textview.MaterialTextView tvCompanyNameLeadsListItem
            , com.google.android.material.textview.MaterialTextView tvIndustryLeadsListItem
            , com.google.android.material.textview.MaterialTextView tvNameLeadsListItem
            ) {
        // The base class must be initialised with the local observable field count before any view
        // field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.fragmentCampaignInfoBar = fragmentCampaignInfoBar;
        this.guideline18 = guideline18;
        this.textViewAssignedToLabel = textViewAssignedToLabel;
        this.textViewAssignedToValue = textViewAssignedToValue;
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
        this.textViewReferredByLabel = textViewReferredByLabel;
        this.textViewReferredByValue = textViewReferredByValue;
        this.textViewRegionLabel = textViewRegionLabel;
        this.textViewRegionValue = textViewRegionValue;
        this.tvCompanyNameLeadsListItem = tvCompanyNameLeadsListItem;
        this.tvIndustryLeadsListItem = tvIndustryLeadsListItem;
        this.tvNameLeadsListItem = tvNameLeadsListItem;
    }
    // variable getters
    @Nullable
    public CampaignDetailViewModel getViewModel() {
        // Returns whatever was last set, or null before any setViewModel call.
        return mViewModel;
    }
    // variable setters
    public abstract void setViewModel(@Nullable CampaignDetailViewModel viewModel);

    @NonNull
    public static CampaignDetailFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Kept for callers that pass an explicit binding component. New code should use the overload
     * without it.
     */
    @Deprecated
    @NonNull
    public static CampaignDetailFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates the layout with a null parent. Layout params from the XML root therefore aren't
        // resolved against any container here.
        return androidx.databinding.ViewDataBinding.<CampaignDetailFragmentBinding>inflateInternal(inflater, R.layout.campaign_detail_fragment, null, false, bindingComponent);
    }

    @NonNull
    public static CampaignDetailFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CampaignDetailFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Same inflation as above, but the parent and attach choice are forwarded unchanged.
        return androidx.databinding.ViewDataBinding.<CampaignDetailFragmentBinding>inflateInternal(inflater, R.layout.campaign_detail_fragment, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static CampaignDetailFragmentBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CampaignDetailFragmentBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast is needed because the base bind returns a general ViewDataBinding for the given
        // layout id.
        return (CampaignDetailFragmentBinding) bind(bindingComponent, view, R.layout.campaign_detail_fragment);
    }

    /**
     * Container for a child fragment that holds the campaign info bar. This binding only exposes
     * it and does not fill it.
     */
    @NonNull
    public final FragmentContainerView fragmentCampaignInfoBar;

    /**
     * Layout guide with no content of its own, exposed only for constraint changes from code.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Guideline guideline18;

    /**
     * Static label views like this one are exposed but receive no values from the binding pass.
     */
    @NonNull
    public final com.google.android.material.textview.MaterialTextView textViewAssignedToLabel;

    /**
     * Each Value view pairs with the Label field before it. Value views are the ones the subclass
     * writes text into.
     */
    @NonNull
    public final com.google.android.material.textview.MaterialTextView textViewAssignedToValue;

    @NonNull
    public final com.google.android.material.textview.MaterialTextView textViewLeadCampaignLabel;

    @NonNull
    public final com.google.android.material.textview.MaterialTextView textViewLeadCampaignValue;

    @NonNull
    public final com.google.android.material.textview.MaterialTextView textViewLeadCostLabel;

    @NonNull
    public final com.google.android.material.textview.MaterialTextView textViewLeadCostValue;

    @NonNull
    public final com.google.android.material.textview.MaterialTextView textViewLeadMemoLabel;

    @NonNull
    public final com.google.android.material.textview.MaterialTextView textViewLeadMemoValue;

    @NonNull
    public final com.google.android.material.textview.MaterialTextView textViewLeadScoreLabel;

    @NonNull
    public final com.google.android.material.textview.MaterialTextView textViewLeadScoreValue;

    @NonNull
    public final com.google.android.material.textview.MaterialTextView textViewLeadSourceLabel;

    @NonNull
    public final com.google.android.material.textview.MaterialTextView textViewLeadSourceValue;

    @NonNull
    public final com.google.android.material.textview.MaterialTextView textViewLeadStatusLabel;

    @NonNull
    public final com.google.android.material.textview.MaterialTextView textViewLeadStatusValue;

    @NonNull
    public final com.google.android.material.textview.MaterialTextView textViewNoOfEmployeesLabel;

    @NonNull
    public final com.google.android.material.textview.MaterialTextView textViewNoOfEmployeesValue;

    @NonNull
    public final com.google.android.material.textview.MaterialTextView textViewNoOfFollowUpsLabel;

    @NonNull
    public final com.google.android.material.textview.MaterialTextView textViewNoOfFollowUpsValue;

    @NonNull
    public final com.google.android.material.textview.MaterialTextView textViewReferredByLabel;

    @NonNull
    public final com.google.android.material.textview.MaterialTextView textViewReferredByValue;

    @NonNull
    public final com.google.android.material.textview.MaterialTextView textViewRegionLabel;

    @NonNull
    public final com.google.android.material.textview.MaterialTextView textViewRegionValue;

    /**
     * These three list-item-style text views sit alongside the label/value pairs. Two of them are
     * filled by the binding pass, and the industry one is not.
     */
    @NonNull
    public final com.google.android.material.textview.MaterialTextView tvCompanyNameLeadsListItem;

    @NonNull
    public final com.google.android.material.textview.MaterialTextView tvIndustryLeadsListItem;

    /**
     * Receives text on every binding pass, so text set on it from code is overwritten on the next
     * rebind.
     */
    @NonNull
    public final com.google.android.material.textview.MaterialTextView tvNameLeadsListItem;
}
