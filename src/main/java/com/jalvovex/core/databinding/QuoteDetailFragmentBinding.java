/*
 * Declares the view fields and factories for the quote detail layout, leaving the bind logic to a
 * subclass. A subclass constructor passes each located view in a fixed order, and the constructor
 * stores them in public final fields. The static inflate and bind overloads all end in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.quote_detail_fragment, and
 * the overloads without a component use DataBindingUtil.getDefaultComponent(). getViewModel reads
 * the protected mViewModel that the subclass's setViewModel is expected to set.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.jalvovex.core.R;
import com.jalvovex.core.crm.ui.QuoteDetailViewModel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;

/**
 * Callers use the public fields for direct view access and the ViewModel property for bound data;
 * the class cannot be instantiated directly.
 */
public abstract class QuoteDetailFragmentBinding extends ViewDataBinding {
    @NonNull
    public final FragmentContainerView fragmentCampaignInfoBar;
    @NonNull
    public final Guideline guideline18;
    @NonNull
    public final MaterialCheckBox selectionIsPrimary;
    @NonNull
    public final MaterialTextView textViewCreatedByLabel;
    @NonNull
    public final TextView textViewDiscountCost;
    @NonNull
    public final TextView textViewDiscountLabel;
    @NonNull
    public final TextView textViewExpensesCost;
    @NonNull
    public final TextView textViewExpensesLabel;
    @NonNull
    public final TextView textViewLeadCostValue;
    @NonNull
    public final TextView textViewLeadStatusLabel;
    @NonNull
    public final TextView textViewLeadStatusValue;
    @NonNull
    public final TextView textViewMiscellaneousCost;
    @NonNull
    public final TextView textViewMiscellaneousLabel;
    @NonNull
    public final TextView textViewOpportunityLabel;
    @NonNull
    public final TextView textViewOpportunityValue;
    @NonNull
    public final TextView textViewProjectTempValue;
    @NonNull
    public final TextView textViewProjectTemplateLabel;
    @NonNull
    public final TextView textViewProspectLabel;
    @NonNull
    public final TextView textViewProspectValue;
    @NonNull
    public final TextView textViewQuoteDateLabel;
    @NonNull
    public final TextView textViewQuoteTemplateLabel;
    @NonNull
    public final TextView textViewQuoteTemplateValue;
    @NonNull
    public final TextView textViewReferredByLabel;
    @NonNull
    public final TextView textViewReferredByValue;
    @NonNull
    public final MaterialButton textViewSectionLabel;
    @NonNull
    public final TextView textViewServicesCost;
    @NonNull
    public final TextView textViewServicesLabel;
    @NonNull
    public final TextView textViewTotalCost;
    @NonNull
    public final TextView textViewTotalCostLabel;
    @NonNull
    public final TextView tvNameQuoteCreatedByValue;
    @NonNull
    public final MaterialTextView tvNameQuoteDesc;
    @NonNull
    public final MaterialTextView tvNameQuoteName;
    @NonNull
    public final View viewBenifitFiliterSeperator;
    @NonNull
    public final View viewBenifitFiliterSeperator1;
    @Bindable
    protected QuoteDetailViewModel mViewModel;

    /**
     * Every view argument is stored unchanged. A caller must pass views in exactly this parameter
     * order, because several parameters share the TextView type and a swap would still compile.
     */
    protected QuoteDetailFragmentBinding(Object _bindingComponent, View _root,
            int _localFieldCount, FragmentContainerView fragmentCampaignInfoBar, Guideline guideline18,
            MaterialCheckBox selectionIsPrimary, MaterialTextView textViewCreatedByLabel,
            TextView textViewDiscountCost, TextView textViewDiscountLabel, TextView textViewExpensesCost,
            TextView textViewExpensesLabel, TextView textViewLeadCostValue, TextView textViewLeadStatusLabel,
            TextView textViewLeadStatusValue, TextView textViewMiscellaneousCost,
            TextView textViewMiscellaneousLabel, TextView textViewOpportunityLabel,
            TextView textViewOpportunityValue, TextView textViewProjectTempValue,
            TextView textViewProjectTemplateLabel, TextView textViewProspectLabel,
            TextView textViewProspectValue, TextView textViewQuoteDateLabel,
            TextView textViewQuoteTemplateLabel, TextView textViewQuoteTemplateValue,
            TextView textViewReferredByLabel, TextView textViewReferredByValue,
            MaterialButton textViewSectionLabel, TextView textViewServicesCost,
            TextView textViewServicesLabel, TextView textViewTotalCost, TextView textViewTotalCostLabel,
            TextView tvNameQuoteCreatedByValue, MaterialTextView tvNameQuoteDesc,
            MaterialTextView tvNameQuoteName, View viewBenifitFiliterSeperator,
            View viewBenifitFiliterSeperator1) {
        // _localFieldCount tells the base class how many observable fields the subclass will
        // register.
        super(_bindingComponent, _root, _localFieldCount);
        this.fragmentCampaignInfoBar = fragmentCampaignInfoBar;
        this.guideline18 = guideline18;
        this.selectionIsPrimary = selectionIsPrimary;
        this.textViewCreatedByLabel = textViewCreatedByLabel;
        this.textViewDiscountCost = textViewDiscountCost;
        this.textViewDiscountLabel = textViewDiscountLabel;
        this.textViewExpensesCost = textViewExpensesCost;
        this.textViewExpensesLabel = textViewExpensesLabel;
        this.textViewLeadCostValue = textViewLeadCostValue;
        this.textViewLeadStatusLabel = textViewLeadStatusLabel;
        this.textViewLeadStatusValue = textViewLeadStatusValue;
        this.textViewMiscellaneousCost = textViewMiscellaneousCost;
        this.textViewMiscellaneousLabel = textViewMiscellaneousLabel;
        this.textViewOpportunityLabel = textViewOpportunityLabel;
        this.textViewOpportunityValue = textViewOpportunityValue;
        this.textViewProjectTempValue = textViewProjectTempValue;
        this.textViewProjectTemplateLabel = textViewProjectTemplateLabel;
        this.textViewProspectLabel = textViewProspectLabel;
        this.textViewProspectValue = textViewProspectValue;
        this.textViewQuoteDateLabel = textViewQuoteDateLabel;
        this.textViewQuoteTemplateLabel = textViewQuoteTemplateLabel;
        this.textViewQuoteTemplateValue = textViewQuoteTemplateValue;
        this.textViewReferredByLabel = textViewReferredByLabel;
        this.textViewReferredByValue = textViewReferredByValue;
        this.textViewSectionLabel = textViewSectionLabel;
        this.textViewServicesCost = textViewServicesCost;
        this.textViewServicesLabel = textViewServicesLabel;
        this.textViewTotalCost = textViewTotalCost;
        this.textViewTotalCostLabel = textViewTotalCostLabel;
        this.tvNameQuoteCreatedByValue = tvNameQuoteCreatedByValue;
        this.tvNameQuoteDesc = tvNameQuoteDesc;
        this.tvNameQuoteName = tvNameQuoteName;
        this.viewBenifitFiliterSeperator = viewBenifitFiliterSeperator;
        this.viewBenifitFiliterSeperator1 = viewBenifitFiliterSeperator1;
    }

    /**
     * Implementations must also write mViewModel, or getViewModel keeps returning the old value.
     */
    public abstract void setViewModel(@Nullable QuoteDetailViewModel viewModel);

    /**
     * Returns null until a view model has been set.
     */
    @Nullable
    public QuoteDetailViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * When attachToRoot is true, the inflated layout is added to root. Otherwise root is only used
     * for layout parameters.
     */
    @NonNull
    public static QuoteDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Lets the caller supply a binding component instead of the default. A null component is
     * passed on as is.
     */
    @NonNull
    @Deprecated
    public static QuoteDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // inflateInternal inflates the quote detail layout and returns the binding built for it.
        return ViewDataBinding.inflateInternal(inflater, R.layout.quote_detail_fragment, root, attachToRoot, component);
    }

    /**
     * Inflates without a parent, so the layout root gets no parent-derived layout parameters and
     * is not attached anywhere.
     */
    @NonNull
    public static QuoteDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static QuoteDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passes a null parent with attachToRoot false, matching the single-argument overload
        // above.
        return ViewDataBinding.<QuoteDetailFragmentBinding>inflateInternal(inflater, R.layout.quote_detail_fragment, null, false, component);
    }

    /**
     * Binds an already inflated view instead of inflating a new one.
     */
    public static QuoteDetailFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static QuoteDetailFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the library which binding class to build for the view. The cast
        // assumes the view was inflated from that same layout.
        return (QuoteDetailFragmentBinding)bind(component, view, R.layout.quote_detail_fragment);
    }
}
