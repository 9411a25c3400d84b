/*
 * Binds the text views of an opportunity detail screen to an OpportunityDetailViewModel. The
 * constructor pulls every view out of the inflated root into fixed array slots. executeBindings
 * copies fields of the opportunity held in the view model's LiveData into those views. Work
 * arrives three ways, each setting a bit in mDirtyFlags under a lock and then asking for a rebind:
 * invalidateAll, setViewModel, and the LiveData observer through onFieldChange. Each pass
 * snapshots and clears the flags, walks the null-guarded chain from view model to LiveData to
 * value to opportunity, and rewrites every text view, re-registering the LiveData in local field
 * slot 0 as it goes.
 */
package com.jalvovex.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bqecore.R;

/**
 * Concrete binding for the layout; it keeps only the root ConstraintLayout itself, and every other
 * view is handed up to the superclass constructor.
 */
public class OpportunityDetailFragmentBindingImpl extends OpportunityDetailFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included sub-layouts, so mapBindings has nothing extra to expand.
        sIncludes = null;
        // Maps view ids to slots 18 to 44 of the bindings array; slots 0 to 17 hold the root and
        // the views whose text is bound.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvLeadAcronymForFirstLastName, 18);
        sViewsWithIds.put(R.id.tvIndustryLeadsListItem, 19);
        sViewsWithIds.put(com.jalvovex.core.R.id.imageViewTimerAddPlayPauseButton, 20);
        sViewsWithIds.put(R.id.filled_exposed_dropdown, 21);
        sViewsWithIds.put(R.id.tlOpportunityLossReason, 22);
        sViewsWithIds.put(R.id.etDetailOpportunityLossReason, 23);
        sViewsWithIds.put(com.jalvovex.core.R.id.imageViewTimerAddPlayPauseButtons, 24);
        sViewsWithIds.put(R.id.textViewNoOfFollowUpsLabel, 25);
        sViewsWithIds.put(com.jalvovex.core.R.id.textViewTargetDateLabel, 26);
        sViewsWithIds.put(R.id.textViewTargetDate, 27);
        sViewsWithIds.put(com.jalvovex.core.R.id.textViewTypeLabel, 28);
        sViewsWithIds.put(com.jalvovex.core.R.id.textViewProbabilityLabel, 29);
        sViewsWithIds.put(com.jalvovex.core.R.id.textViewPriorityLabel, 30);
        sViewsWithIds.put(com.jalvovex.core.R.id.textViewDescriptionLabel, 31);
        sViewsWithIds.put(com.jalvovex.core.R.id.textViewAssignedToLabel, 32);
        sViewsWithIds.put(com.jalvovex.core.R.id.textViewOpportunityValueLabel, 33);
        sViewsWithIds.put(com.jalvovex.core.R.id.textViewForecastValueLabel, 34);
        sViewsWithIds.put(com.jalvovex.core.R.id.textViewExpirationDateLabel, 35);
        sViewsWithIds.put(R.id.textViewExpirationDateValue, 36);
        sViewsWithIds.put(com.jalvovex.core.R.id.textViewLeadSalesGoalLabel, 37);
        sViewsWithIds.put(com.jalvovex.core.R.id.textViewLeadStatusLabel, 38);
        sViewsWithIds.put(com.jalvovex.core.R.id.textViewPromotionLabel, 39);
        sViewsWithIds.put(com.jalvovex.core.R.id.textViewLeadCampaignLabel, 40);
        sViewsWithIds.put(com.jalvovex.core.R.id.textViewCompetionLabel, 41);
        sViewsWithIds.put(com.jalvovex.core.R.id.textViewNextStepLabel, 42);
        sViewsWithIds.put(com.jalvovex.core.R.id.textViewNotesCount, 43);
        sViewsWithIds.put(com.jalvovex.core.R.id.guideline18, 44);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout constraintLayout;

    /**
     * Bit set of pending work: 0x1 means the observed LiveData changed, 0x2 a new view model was
     * set, 0x4 a full invalidate. Starting at -1 (all bits set) keeps hasPendingBindings true
     * until the constructor's invalidateAll replaces it with 0x4.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root and returns a 45-element array covering slots 0 to 44, which the
     * private constructor then casts into typed views.
     */
    public OpportunityDetailFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 45, sIncludes, sViewsWithIds));
    }
    /**
     * Called only by the public constructor, with the array that mapBindings filled.
     */
    private OpportunityDetailFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes a local field count of 1, the single LiveData slot, and each view cast from its
        // fixed slot; every slot must hold a view of the cast type or the cast throws
        // ClassCastException.
        super(bindingComponent, root, 1
            , (com.google.android.material.textfield.TextInputEditText) bindings[23]
            , (android.widget.AutoCompleteTextView) bindings[21]
            , (androidx.constraintlayout.widget.Guideline) bindings[44]
            , (com.google.android.material.textfield.TextInputLayout) bindings[20]
            , (com.google.android.material.button.MaterialButton) bindings[24]
            , (com.google.android.material.textview.MaterialTextView) bindings[32]
            , (com.google.android.material.textview.MaterialTextView) bindings[8]
            , (com.google.android.material.textview.MaterialTextView) bindings[15]
            , (com.google.android.material.textview.MaterialTextView) bindings[41]
            , (com.google.android.material.textview.MaterialTextView) bindings[31]
            , (com.google.android.material.textview.MaterialTextView) bindings[7]
            , (com.google.android.material.textview.MaterialTextView) bindings[35]
            , (com.google.android.material.textview.MaterialTextView) bindings[36]
            , (com.google.android.material.textview.MaterialTextView) bindings[10]
            , (com.google.android.material.textview.MaterialTextView) bindings[34]
            , (com.google.android.material.textview.MaterialTextView) bindings[40]
            , (com.google.android.material.textview.MaterialTextView) bindings[14]
            , (com.google.android.material.textview.MaterialTextView) bindings[37]
            , (com.google.android.material.textview.MaterialTextView) bindings[11]
            , (com.google.android.material.textview.MaterialTextView) bindings[38]
            , (com.google.android.material.textview.MaterialTextView) bindings[12]
            , (com.google.android.material.textview.MaterialTextView) bindings[42]
            , (com.google.android.material.textview.MaterialTextView) bindings[16]
            , (com.google.android.material.textview.MaterialTextView) bindings[25]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            , (com.google.android.material.textview.MaterialTextView) bindings[17]
            , (com.google.android.material.textview.MaterialTextView) bindings[43]
            , (com.google.android.material.textview.MaterialTextView) bindings[9]
            , (com.google.android.material.textview.MaterialTextView) bindings[33]
            , (com.google.android.material.textview.MaterialTextView) bindings[30]
            , (com.google.android.material.textview.MaterialTextView) bindings[6]
            , (com.google.android.material.textview.MaterialTextView) bindings[29]
            , (com.google.android.material.textview.MaterialTextView) bindings[5]
            , (com.google.android.material.textview.MaterialTextView) bindings[39]
            , (com.google.android.material.textview.MaterialTextView) bindings[13]
            , (com.google.android.material.textview.MaterialTextView) bindings[27]
            , (com.google.android.material.textview.MaterialTextView) bindings[26]
            , (com.google.android.material.textview.MaterialTextView) bindings[28]
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[22]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[19]
            , (com.google.android.material.textview.MaterialTextView) bindings[18]
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            );
        // Slot 0 is the layout root.
        this.constraintLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The bound views carry layout tags that mapBindings uses to find them; once the views are
        // held in fields those tags are cleared, here for the root and the 17 text views that
        // follow.
        this.constraintLayout.setTag(null);
        this.textViewAssignedToValue.setTag(null);
        this.textViewCompetetionValue.setTag(null);
        this.textViewDescriptionValue.setTag(null);
        this.textViewForecastValue.setTag(null);
        this.textViewLeadCampaignValue.setTag(null);
        this.textViewLeadSalesGoalValue.setTag(null);
        this.textViewLeadStatusValue.setTag(null);
        this.textViewNextStepValue.setTag(null);
        this.textViewNoOfFollowUpsValue.setTag(null);
        this.textViewNoteCountValue.setTag(null);
        this.textViewOpportunityValue.setTag(null);
        this.textViewPriorityValue.setTag(null);
        this.textViewProbabilityValue.setTag(null);
        this.textViewPromotionValue.setTag(null);
        this.textViewTypeValue.setTag(null);
        this.tvCompanyNameLeadsListItem.setTag(null);
        this.tvNameLeadsListItem.setTag(null);
        // Links the root view back to this binding so the binding can be looked up from the view.
        setRootTag(root);
        // Schedules the first pass with flag 0x4, so every text view is written even before any
        // view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so other pending bits are dropped. That is harmless
                // because 0x4 alone passes the 0x7 check that makes executeBindings redo
                // everything.
                mDirtyFlags = 0x4L;
        }
        // Several requestRebind calls made before the pass runs lead to a single executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock the writers use, so a bit set on another thread is seen; any
        // nonzero value counts as pending.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Generic setter keyed by variable id. Only id 18 is accepted and routed to setViewModel,
        // with the value cast to OpportunityDetailViewModel, and a different type throws
        // ClassCastException. Any other id leaves the binding untouched and returns false.
        boolean variableSet = true;
        if (18 == variableId) {
            setViewModel((com.jalvovex.core.crm.ui.OpportunityDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.jalvovex.core.crm.ui.OpportunityDetailViewModel ViewModel) {
        // The view model is stored before bit 0x2 is raised, so the next executeBindings reads the
        // new one. Passing null is allowed, and the next pass then drops the LiveData
        // registration.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Uses the same id 18 that setVariable accepts, so observers of this binding hear about
        // the new view model.
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed local field, registered by updateLiveDataRegistration(0,
        // ...) in executeBindings; any other slot returns false and triggers nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelOpportunityWithNotes((androidx.lifecycle.LiveData<com.jalvovex.core.crm.models.relations.OpportunityWithNotes>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelOpportunityWithNotes(androidx.lifecycle.LiveData<com.jalvovex.core.crm.models.relations.OpportunityWithNotes> ViewModelOpportunityWithNotes, int fieldId) {
        // Only fieldId 0 is acted on. It marks bit 0x1, and returning true tells the base class
        // the binding is now dirty so a rebind follows.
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
        // Copies and zeroes the flags inside the lock, so a change that lands while views are
        // being written sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every value starts null, and the status-null flag starts false. When any link in the
        // chain is missing, the views receive these defaults.
        java.lang.String viewModelOpportunityAssignedToID = null;
        java.lang.Integer viewModelOpportunityNoteCountGetValue = null;
        java.lang.Double viewModelOpportunityProbabilityGetValue = null;
        java.lang.String viewModelOpportunityNoteCountGetValueToString = null;
        java.lang.String textViewForecastValueForecastValueToStringConverterStringToFormattedDoubleTextViewForecastValueToStringViewModelOpportunityForecastAmtToStringGlobalSettingDecimalPlacesRateTrue = null;
        com.jalvovex.core.global.Enums.ClientStatus clientStatus = null;
        java.lang.String clientStatusToString = null;
        java.lang.String viewModelOpportunityOpportunityTypeIDGetValue = null;
        java.lang.String viewModelOpportunityPromotionIDGetValue = null;
        java.lang.String viewModelOpportunityNextStepGetValue = null;
        java.lang.String viewModelOpportunityMOPriorityIDGetValue = null;
        java.lang.String viewModelOpportunityForecastAmtToString = null;
        java.lang.String viewModelOpportunityOpportunityIDToString = null;
        java.lang.String viewModelOpportunityProspectIDToString = null;
        java.lang.Integer viewModelOpportunityFollowUpCountGetValue = null;
        java.lang.String viewModelOpportunityCampaignIDGetValue = null;
        java.lang.Integer viewModelOpportunityStatusGetValue = null;
        java.lang.Double viewModelOpportunityOpportunityValueGetValue = null;
        java.lang.Double viewModelOpportunityForecastAmtGetValue = null;
        java.lang.String viewModelOpportunityFollowUpCountGetValueToString = null;
        java.lang.String viewModelOpportunityOpportunityValueToString = null;
        java.lang.String viewModelOpportunityCompetitionIDGetValue = null;
        com.jalvovex.core.crm.ui.OpportunityDetailViewModel viewModel = mViewModel;
        java.lang.String viewModelOpportunitySalesGoalIDGetValue = null;
        java.lang.String viewModelOpportunityDescriptionGetValue = null;
        java.lang.String viewModelOpportunityOpportunityIDGetValue = null;
        java.lang.String viewModelOpportunityProspectIDGetValue = null;
        com.jalvovex.core.crm.models.OpportunityModel viewModelOpportunity = null;
        java.lang.String viewModelOpportunityProbabilityGetValueToString = null;
        androidx.lifecycle.LiveData<com.jalvovex.core.crm.models.relations.OpportunityWithNotes> viewModelOpportunityWithNotes = null;
        boolean viewModelOpportunityStatusGetValueNull = false;
        com.jalvovex.core.crm.models.relations.OpportunityWithNotes viewModelOpportunityWithNotesGetValue = null;

        // The mask 0x7 covers all three input bits, so any change (LiveData value, new view model
        // or invalidate) recomputes every field; there is no per-field tracking.
        if ((dirtyFlags & 0x7L) != 0) {



                // A null view model leaves the LiveData null.
                if (viewModel != null) {
                    // read viewModel.opportunityWithNotes
                    viewModelOpportunityWithNotes = viewModel.getOpportunityWithNotes();
                }
                // Runs even with null. Slot 0 is re-pointed at the current LiveData, so after
                // setViewModel swaps models the old LiveData no longer drives this binding.
                updateLiveDataRegistration(0, viewModelOpportunityWithNotes);


                // getValue returns whatever the LiveData holds now; if that is null, the rest of
                // the chain stays null.
                if (viewModelOpportunityWithNotes != null) {
                    // read viewModel.opportunityWithNotes.getValue()
                    viewModelOpportunityWithNotesGetValue = viewModelOpportunityWithNotes.getValue();
                }


                // Only the opportunity part of OpportunityWithNotes is read; the note count shown
                // comes from the opportunity's own noteCount field.
                if (viewModelOpportunityWithNotesGetValue != null) {
                    // read viewModel.opportunityWithNotes.getValue().opportunity
                    viewModelOpportunity = viewModelOpportunityWithNotesGetValue.getOpportunity();
                }


                // All displayed fields are read here. The boxed Integer and Double results can
                // each be null and are converted separately below.
                if (viewModelOpportunity != null) {
                    // read viewModel.opportunityWithNotes.getValue().opportunity.opportunityTypeID
                    viewModelOpportunityOpportunityTypeIDGetValue = viewModelOpportunity.getOpportunityTypeID();
                    // read viewModel.opportunityWithNotes.getValue().opportunity.assignedToID
                    viewModelOpportunityAssignedToID = viewModelOpportunity.getAssignedToID();
                    // read viewModel.opportunityWithNotes.getValue().opportunity.salesGoalID
                    viewModelOpportunitySalesGoalIDGetValue = viewModelOpportunity.getSalesGoalID();
                    // read viewModel.opportunityWithNotes.getValue().opportunity.description
                    viewModelOpportunityDescriptionGetValue = viewModelOpportunity.getDescription();
                    // read viewModel.opportunityWithNotes.getValue().opportunity.competitionID
                    viewModelOpportunityCompetitionIDGetValue = viewModelOpportunity.getCompetitionID();
                    // read viewModel.opportunityWithNotes.getValue().opportunity.campaignID
                    viewModelOpportunityCampaignIDGetValue = viewModelOpportunity.getCampaignID();
                    // read viewModel.opportunityWithNotes.getValue().opportunity.probability
                    viewModelOpportunityProbabilityGetValue = viewModelOpportunity.getProbability();
                    // read viewModel.opportunityWithNotes.getValue().opportunity.noteCount
                    viewModelOpportunityNoteCountGetValue = viewModelOpportunity.getNoteCount();
                    // read viewModel.opportunityWithNotes.getValue().opportunity.priorityID
                    viewModelOpportunityMOPriorityIDGetValue = viewModelOpportunity.getPriorityID();
                    // read viewModel.opportunityWithNotes.getValue().opportunity.opportunityID
                    viewModelOpportunityOpportunityIDGetValue = viewModelOpportunity.getOpportunityID();
                    // read viewModel.opportunityWithNotes.getValue().opportunity.forecastAmt
                    viewModelOpportunityForecastAmtGetValue = viewModelOpportunity.getForecastAmt();
                    // read viewModel.opportunityWithNotes.getValue().opportunity.prospectID
                    viewModelOpportunityProspectIDGetValue = viewModelOpportunity.getProspectID();
                    // read viewModel.opportunityWithNotes.getValue().opportunity.promotionID
                    viewModelOpportunityPromotionIDGetValue = viewModelOpportunity.getPromotionID();
                    // read viewModel.opportunityWithNotes.getValue().opportunity.nextStep
                    viewModelOpportunityNextStepGetValue = viewModelOpportunity.getNextStep();
                    // read viewModel.opportunityWithNotes.getValue().opportunity.opportunityValue
                    viewModelOpportunityOpportunityValueGetValue = viewModelOpportunity.getOpportunityValue();
                    // read viewModel.opportunityWithNotes.getValue().opportunity.followUpCount
                    viewModelOpportunityFollowUpCountGetValue = viewModelOpportunity.getFollowUpCount();
                    // read viewModel.opportunityWithNotes.getValue().opportunity.status
                    viewModelOpportunityStatusGetValue = viewModelOpportunity.getStatus();
                }


                // Numbers are shown with plain toString and no formatting: a probability of 75.0
                // shows as "75.0" and a note count of 5 as "5".
                if (viewModelOpportunityProbabilityGetValue != null) {
                    // read viewModel.opportunityWithNotes.getValue().opportunity.probability.toString()
                    viewModelOpportunityProbabilityGetValueToString = viewModelOpportunityProbabilityGetValue.toString();
                }
                if (viewModelOpportunityNoteCountGetValue != null) {
                    // read viewModel.opportunityWithNotes.getValue().opportunity.noteCount.toString()
                    viewModelOpportunityNoteCountGetValueToString = viewModelOpportunityNoteCountGetValue.toString();
                }
                // opportunityID and prospectID are already Strings, so toString passes the same
                // text through when it is non-null.
                if (viewModelOpportunityOpportunityIDGetValue != null) {
                    // read viewModel.opportunityWithNotes.getValue().opportunity.opportunityID.toString()
                    viewModelOpportunityOpportunityIDToString = viewModelOpportunityOpportunityIDGetValue.toString();
                }
                // This string goes to Converter.stringToFormattedDouble together with the forecast
                // text view, the Rate decimal-places setting and true. The converter is called
                // even when the string stays null.
                if (viewModelOpportunityForecastAmtGetValue != null) {
                    // read viewModel.opportunityWithNotes.getValue().opportunity.forecastAmt.toString()
                    viewModelOpportunityForecastAmtToString = viewModelOpportunityForecastAmtGetValue.toString();
                }
                if (viewModelOpportunityProspectIDGetValue != null) {
                    // read viewModel.opportunityWithNotes.getValue().opportunity.prospectID.toString()
                    viewModelOpportunityProspectIDToString = viewModelOpportunityProspectIDGetValue.toString();
                }
                if (viewModelOpportunityOpportunityValueGetValue != null) {
                    // read viewModel.opportunityWithNotes.getValue().opportunity.opportunityValue.toString()
                    viewModelOpportunityOpportunityValueToString = viewModelOpportunityOpportunityValueGetValue.toString();
                }
                if (viewModelOpportunityFollowUpCountGetValue != null) {
                    // read viewModel.opportunityWithNotes.getValue().opportunity.followUpCount.toString()
                    viewModelOpportunityFollowUpCountGetValueToString = viewModelOpportunityFollowUpCountGetValue.toString();
                }
                // read viewModel.opportunityWithNotes.getValue().opportunity.status == null
                viewModelOpportunityStatusGetValueNull = viewModelOpportunityStatusGetValue == null;
            if ((dirtyFlags & 0x7L) != 0) {
                if(viewModelOpportunityStatusGetValueNull) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read Converter.stringToFormattedDouble(textViewForecastValue, viewModel.opportunityWithNotes.getValue().opportunity.forecastAmt.toString(), GlobalSettingDecimalPlaces.Rate, true)
                textViewForecastValueForecastValueToStringConverterStringToFormattedDoubleTextViewForecastValueToStringViewModelOpportunityForecastAmtToStringGlobalSettingDecimalPlacesRateTrue = com.jalvovex.core.ui.hr.salary_history.Converter.stringToFormattedDouble(textViewForecastValue, viewModelOpportunityForecastAmtToString, com.jalvovex.core.global.Enums.GlobalSettingDecimalPlaces.Rate, true);
        }

        // Status code to label: a null status is treated as code 0, for example null becomes
        // fromCode(0) and 2 becomes fromCode(2). The null flag computed above guards the unboxing,
        // which would otherwise throw NullPointerException.
        if ((dirtyFlags & 0x7L) != 0) {



                // read com.jalvovex.core.global.Enums.ClientStatus.fromCode(status != null ? status : 0)
                clientStatus = com.jalvovex.core.global.Enums.ClientStatus.fromCode(viewModelOpportunityStatusGetValueNull ? 0 : viewModelOpportunityStatusGetValue.intValue());


                // If fromCode yields null, the status view gets null text.
                if (clientStatus != null) {
                    // read com.jalvovex.core.global.Enums.ClientStatus.fromCode(status).toString()
                    clientStatusToString = clientStatus.toString();
                }
        }
        // Writes all 17 bound views in one block. TextViewBindingAdapter.setText skips the update
        // when the new text equals the current one, so unchanged fields cost little.
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewAssignedToValue, viewModelOpportunityAssignedToID);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewCompetetionValue, viewModelOpportunityCompetitionIDGetValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewDescriptionValue, viewModelOpportunityDescriptionGetValue);
            // The forecast view shows the converter's formatted text, unlike opportunity value and
            // probability, which show raw toString output.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewForecastValue, textViewForecastValueForecastValueToStringConverterStringToFormattedDoubleTextViewForecastValueToStringViewModelOpportunityForecastAmtToStringGlobalSettingDecimalPlacesRateTrue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewLeadCampaignValue, viewModelOpportunityCampaignIDGetValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewLeadSalesGoalValue, viewModelOpportunitySalesGoalIDGetValue);
            // Shows the ClientStatus label rather than the raw status code.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewLeadStatusValue, clientStatusToString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewNextStepValue, viewModelOpportunityNextStepGetValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewNoOfFollowUpsValue, viewModelOpportunityFollowUpCountGetValueToString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewNoteCountValue, viewModelOpportunityNoteCountGetValueToString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewOpportunityValue, viewModelOpportunityOpportunityValueToString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewPriorityValue, viewModelOpportunityMOPriorityIDGetValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewProbabilityValue, viewModelOpportunityProbabilityGetValueToString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewPromotionValue, viewModelOpportunityPromotionIDGetValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewTypeValue, viewModelOpportunityOpportunityTypeIDGetValue);
            // The company-name view shows prospectID and the name view shows opportunityID, both
            // as raw ID strings.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCompanyNameLeadsListItem, viewModelOpportunityProspectIDToString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNameLeadsListItem, viewModelOpportunityOpportunityIDToString);
        }
    }
}
