/*
 * Fills the campaign detail screen from a CampaignDetailViewModel. Its LiveData holds a
 * CampaignWithNotes, and the campaign fields read from it become text on eleven value views.
 * setViewModel, invalidateAll and LiveData changes each set a bit in mDirtyFlags and ask for a
 * rebind. executeBindings later snapshots those bits, walks the viewModel → LiveData → value →
 * campaign chain with a null check at each step, and writes the results. The LiveData is watched
 * through observable slot 0, so a new value arrives via onFieldChange and triggers the same pass.
 */
package com.jalvovex.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;

import com.jalvovex.core.R;
import com.jalvovex.core.crm.ui.CampaignDetailViewModel;

// @formatter:off
public class CampaignDetailFragmentBindingImpl extends CampaignDetailFragmentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so no include slots are reserved in the bindings array.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views without expressions are found by id into slots 12 to 27. Some ids come from
        // another module's R class, but only the slot number decides where each view lands.
        sViewsWithIds.put(R.id.fragmentCampaignInfoBar, 12);
        sViewsWithIds.put(com.bqecore.R.id.tvIndustryLeadsListItem, 13);
        sViewsWithIds.put(com.bqecore.R.id.textViewNoOfFollowUpsLabel, 14);
        sViewsWithIds.put(R.id.textViewLeadStatusLabel, 15);
        sViewsWithIds.put(R.id.textViewAssignedToLabel, 16);
        sViewsWithIds.put(R.id.textViewReferredByLabel, 17);
        sViewsWithIds.put(R.id.textViewRegionLabel, 18);
        sViewsWithIds.put(com.bqecore.R.id.textViewNoOfEmployeesLabel, 19);
        sViewsWithIds.put(com.bqecore.R.id.textViewLeadSourceLabel, 20);
        sViewsWithIds.put(com.bqecore.R.id.textViewLeadCostLabel, 21);
        sViewsWithIds.put(com.bqecore.R.id.textViewLeadCostValue, 22);
        sViewsWithIds.put(com.bqecore.R.id.textViewLeadScoreLabel, 23);
        sViewsWithIds.put(R.id.textViewLeadCampaignLabel, 24);
        sViewsWithIds.put(R.id.textViewLeadMemoLabel, 25);
        sViewsWithIds.put(R.id.textViewLeadMemoValue, 26);
        sViewsWithIds.put(R.id.guideline18, 27);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public CampaignDetailFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 28 slots: 0 to 11 hold the root and the eleven text views written in executeBindings,
        // and 12 to 27 hold the ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private CampaignDetailFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observable slot 0 for the campaign LiveData. Each
        // bindings index must line up with the matching parent parameter, for example bindings[16]
        // becomes textViewAssignedToLabel and bindings[5] becomes textViewAssignedToValue.
        super(bindingComponent, root, 1
            , (FragmentContainerView) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[27]
            , (com.google.android.material.textview.MaterialTextView) bindings[16]
            , (com.google.android.material.textview.MaterialTextView) bindings[5]
            , (com.google.android.material.textview.MaterialTextView) bindings[24]
            , (com.google.android.material.textview.MaterialTextView) bindings[11]
            , (com.google.android.material.textview.MaterialTextView) bindings[21]
            , (com.google.android.material.textview.MaterialTextView) bindings[22]
            , (com.google.android.material.textview.MaterialTextView) bindings[25]
            , (com.google.android.material.textview.MaterialTextView) bindings[26]
            , (com.google.android.material.textview.MaterialTextView) bindings[23]
            , (com.google.android.material.textview.MaterialTextView) bindings[10]
            , (com.google.android.material.textview.MaterialTextView) bindings[20]
            , (com.google.android.material.textview.MaterialTextView) bindings[9]
            , (com.google.android.material.textview.MaterialTextView) bindings[15]
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            , (com.google.android.material.textview.MaterialTextView) bindings[19]
            , (com.google.android.material.textview.MaterialTextView) bindings[8]
            , (com.google.android.material.textview.MaterialTextView) bindings[14]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            , (com.google.android.material.textview.MaterialTextView) bindings[17]
            , (com.google.android.material.textview.MaterialTextView) bindings[6]
            , (com.google.android.material.textview.MaterialTextView) bindings[18]
            , (com.google.android.material.textview.MaterialTextView) bindings[7]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[13]
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            );
        // The root ConstraintLayout at slot 0 is kept privately because the parent class exposes
        // no field for it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags that marked the root and each expression view for mapping, so the views
        // no longer carry them.
        this.mboundView0.setTag(null);
        this.textViewAssignedToValue.setTag(null);
        this.textViewLeadCampaignValue.setTag(null);
        this.textViewLeadScoreValue.setTag(null);
        this.textViewLeadSourceValue.setTag(null);
        this.textViewLeadStatusValue.setTag(null);
        this.textViewNoOfEmployeesValue.setTag(null);
        this.textViewNoOfFollowUpsValue.setTag(null);
        this.textViewReferredByValue.setTag(null);
        this.textViewRegionValue.setTag(null);
        this.tvCompanyNameLeadsListItem.setTag(null);
        this.tvNameLeadsListItem.setTag(null);
        setRootTag(root);
        // Sets the 0x4 bit so the first executeBindings passes its 0x7 check even if no view model
        // is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing is enough: any single bit inside 0x7 already makes
                // executeBindings re-read and rewrite everything.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The check runs under the same lock as the writers, so a flag set on another thread
            // is seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 18 is the same id that setViewModel announces. Any other id returns false, telling the
        // caller this layout has no such variable.
        if (18 == variableId) {
            setViewModel((CampaignDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable CampaignDetailViewModel ViewModel) {
        // The field is stored before the flag is set, so the next pass reads the new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 marks a model change. OR keeps any pending LiveData bit instead of dropping
            // it.
            mDirtyFlags |= 0x2L;
        }
        // Tells listeners on this binding's bindable properties that the view model slot changed.
        notifyPropertyChanged(18);
        // Only schedules the pass, so several calls in a row collapse into one executeBindings.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is ever registered, so any other local field id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCampaignWithDetails((androidx.lifecycle.MutableLiveData<com.jalvovex.core.crm.models.relations.CampaignWithNotes>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCampaignWithDetails(androidx.lifecycle.MutableLiveData<com.jalvovex.core.crm.models.relations.CampaignWithNotes> ViewModelCampaignWithDetails, int fieldId) {
        // A field id of 0 stands for the LiveData's own value change. Returning true tells the
        // base class a rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change arriving mid-pass sets
            // fresh bits and gets its own later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelCampaignWithDetailsDefaultEmailTemplateIDViewModelCampaignWithDetailsCampaignLeadSourceId = null;
        java.lang.Integer viewModelCampaignWithDetailsCampaignFollowUpCount = null;
        java.lang.String viewModelCampaignWithDetailsCampaignCreatedByID = null;
        java.lang.Double viewModelCampaignWithDetailsCampaignBudgetedCost = null;
        java.lang.String viewModelCampaignWithDetailsCampaignID = null;
        java.lang.Double viewModelCampaignWithDetailsCampaignActualCost = null;
        java.lang.String viewModelCampaignWithDetailsCampaignCampaignStatusID = null;
        java.lang.String viewModelCampaignWithDetailsCampaignLastUpdatedByID = null;
        java.lang.Double viewModelCampaignWithDetailsCampaignExpectedResponse = null;
        java.lang.String viewModelCampaignWithDetailsCampaignCampaignTypeID = null;
        java.lang.Double viewModelCampaignWithDetailsCampaignExpectedRevenue = null;
        com.jalvovex.core.crm.ui.CampaignDetailViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<com.jalvovex.core.crm.models.relations.CampaignWithNotes> viewModelCampaignWithDetails = null;
        com.jalvovex.core.crm.models.relations.CampaignWithNotes viewModelCampaignWithDetailsValue = null;
        com.jalvovex.core.crm.models.CampaignModel viewModelCampaignWithDetailsCampaign = null;

        // The mask covers all three bits. For example, setViewModel alone leaves 0x2, and 0x2 &
        // 0x7 = 2, so the full read runs.
        long dirtyFlagsAny = dirtyFlags & 0x7L;
        if (dirtyFlagsAny != 0) {



                if (viewModel != null) {
                    // read viewModel.campaignWithDetails
                    viewModelCampaignWithDetails = viewModel.getCampaignWithDetails();
                }
                // Re-points slot 0 at the current LiveData, or drops the observer when it is null,
                // so a swapped model stops reporting the old data.
                updateLiveDataRegistration(0, viewModelCampaignWithDetails);


                // A LiveData with no value yet returns null here, which leaves every derived value
                // null.
                if (viewModelCampaignWithDetails != null) {
                    // read viewModel.campaignWithDetails.getValue()
                    viewModelCampaignWithDetailsValue = viewModelCampaignWithDetails.getValue();
                }


                // A CampaignWithNotes without a campaign also leaves all eleven values null.
                if (viewModelCampaignWithDetailsValue != null) {
                    // read viewModel.campaignWithDetails.getValue().getCampaign()
                    viewModelCampaignWithDetailsCampaign = viewModelCampaignWithDetailsValue.getCampaign();
                }


                // All eleven getters run only when the campaign exists. A null at any link in the
                // chain skips them together.
                if (viewModelCampaignWithDetailsCampaign != null) {
                    // read viewModel.campaignWithDetails.getValue().getCampaign().getDefaultEmailTemplateID()
                    viewModelCampaignWithDetailsDefaultEmailTemplateIDViewModelCampaignWithDetailsCampaignLeadSourceId = viewModelCampaignWithDetailsCampaign.getDefaultEmailTemplateID();
                    // read viewModel.campaignWithDetails.getValue().getCampaign().getFollowUpCount()
                    viewModelCampaignWithDetailsCampaignFollowUpCount = viewModelCampaignWithDetailsCampaign.getFollowUpCount();
                    // read viewModel.campaignWithDetails.getValue().getCampaign().getCreatedByID()
                    viewModelCampaignWithDetailsCampaignCreatedByID = viewModelCampaignWithDetailsCampaign.getCreatedByID();
                    // read viewModel.campaignWithDetails.getValue().getCampaign().getBudgetedCost()
                    viewModelCampaignWithDetailsCampaignBudgetedCost = viewModelCampaignWithDetailsCampaign.getBudgetedCost();
                    // read viewModel.campaignWithDetails.getValue().getCampaign().getCampaignID()
                    viewModelCampaignWithDetailsCampaignID = viewModelCampaignWithDetailsCampaign.getCampaignID();
                    // read viewModel.campaignWithDetails.getValue().getCampaign().getActualCost()
                    viewModelCampaignWithDetailsCampaignActualCost = viewModelCampaignWithDetailsCampaign.getActualCost();
                    // read viewModel.campaignWithDetails.getValue().getCampaign().getCampaignStatusID()
                    viewModelCampaignWithDetailsCampaignCampaignStatusID = viewModelCampaignWithDetailsCampaign.getCampaignStatusID();
                    // read viewModel.campaignWithDetails.getValue().getCampaign().getLastUpdatedByID()
                    viewModelCampaignWithDetailsCampaignLastUpdatedByID = viewModelCampaignWithDetailsCampaign.getLastUpdatedByID();
                    // read viewModel.campaignWithDetails.getValue().getCampaign().getExpectedResponse()
                    viewModelCampaignWithDetailsCampaignExpectedResponse = viewModelCampaignWithDetailsCampaign.getExpectedResponse();
                    // read viewModel.campaignWithDetails.getValue().getCampaign().getCampaignTypeID()
                    viewModelCampaignWithDetailsCampaignCampaignTypeID = viewModelCampaignWithDetailsCampaign.getCampaignTypeID();
                    // read viewModel.campaignWithDetails.getValue().getCampaign().getExpectedRevenue()
                    viewModelCampaignWithDetailsCampaignExpectedRevenue = viewModelCampaignWithDetailsCampaign.getExpectedRevenue();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // Uses the same mask as the read, so views are only written after a read. Null values
            // become null text, clearing stale content. Numbers pass through toString, so a Double
            // of 250.0 shows as "250.0" and an Integer of 3 as "3".
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewAssignedToValue, (viewModelCampaignWithDetailsCampaignBudgetedCost != null ? viewModelCampaignWithDetailsCampaignBudgetedCost.toString() : null));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewLeadCampaignValue, (viewModelCampaignWithDetailsCampaignLastUpdatedByID != null ? viewModelCampaignWithDetailsCampaignLastUpdatedByID.toString() : null));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewLeadScoreValue, (viewModelCampaignWithDetailsCampaignCreatedByID != null ? viewModelCampaignWithDetailsCampaignCreatedByID.toString() : null));
            // String values go straight to the view without conversion.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewLeadSourceValue, viewModelCampaignWithDetailsDefaultEmailTemplateIDViewModelCampaignWithDetailsCampaignLeadSourceId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewLeadStatusValue, viewModelCampaignWithDetailsCampaignCampaignStatusID);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewNoOfEmployeesValue, (viewModelCampaignWithDetailsCampaignExpectedResponse != null ? viewModelCampaignWithDetailsCampaignExpectedResponse.toString() : null));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewNoOfFollowUpsValue, (viewModelCampaignWithDetailsCampaignFollowUpCount != null ? viewModelCampaignWithDetailsCampaignFollowUpCount.toString() : null));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewReferredByValue, (viewModelCampaignWithDetailsCampaignExpectedRevenue != null ? viewModelCampaignWithDetailsCampaignExpectedRevenue.toString() : null));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewRegionValue, (viewModelCampaignWithDetailsCampaignActualCost != null ? viewModelCampaignWithDetailsCampaignActualCost.toString() : null));
            // Like the line below, this writes to a list-item-style view rather than to one of the
            // label/value pairs.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCompanyNameLeadsListItem, viewModelCampaignWithDetailsCampaignCampaignTypeID);
            // This is the last view written. Views in slots 12 to 27 are never touched by the
            // binding pass.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNameLeadsListItem, viewModelCampaignWithDetailsCampaignID);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.campaignWithDetails
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
