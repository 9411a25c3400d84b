/*
 * Implements the lead detail binding. It maps the inflated layout's views into a 35-slot array,
 * observes the model's LeadWithDetails LiveData, and copies the lead's fields into the value
 * TextViews whenever something marks the binding dirty. Three sources set bits in mDirtyFlags,
 * each followed by a rebind request: invalidateAll sets 0x4, setLeadModel sets 0x2 and a change
 * reported by the observed LiveData sets 0x1. executeBindings later takes and clears those bits,
 * re-reads the whole chain from model to lead, and writes every bound view in one go, so a null
 * anywhere along the chain gives null text instead of an exception. Every access to mDirtyFlags
 * after construction happens inside synchronized(this).
 */
package com.jalvovex.core.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jalvovex.core.R;

public class LeadDetailFragmentBindingImpl extends LeadDetailFragmentBinding {

    /**
     * There are no included layouts, so mapBindings has no nested bindings to create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to array slots 15 to 34 for views that have ids but no bound expressions.
        // Slots 0 to 14 hold the views tagged for binding, with the root in slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textViewProjectDetailProjectDescriptionLabel3, 15);
        // Several ids resolve through an R class from another package. mapBindings fills a slot
        // only when a view in the inflated tree carries that exact id, so a mismatch leaves the
        // slot null.
        sViewsWithIds.put(com.bqecore.R.id.tvLeadAcronymForFirstLastName, 16);
        sViewsWithIds.put(com.bqecore.R.id.buttonConvertLeadToProspect, 17);
        sViewsWithIds.put(R.id.textViewLeadAddressLabel, 18);
        sViewsWithIds.put(com.bqecore.R.id.textViewLeadAddressValue, 19);
        sViewsWithIds.put(R.id.imageView13, 20);
        sViewsWithIds.put(R.id.imageView14, 21);
        sViewsWithIds.put(R.id.imageView15, 22);
        sViewsWithIds.put(com.bqecore.R.id.textViewNoOfFollowUpsLabel, 23);
        sViewsWithIds.put(R.id.textViewLeadStatusLabel, 24);
        sViewsWithIds.put(R.id.textViewAssignedToLabel, 25);
        sViewsWithIds.put(R.id.textViewReferredByLabel, 26);
        sViewsWithIds.put(R.id.textViewRegionLabel, 27);
        sViewsWithIds.put(com.bqecore.R.id.textViewNoOfEmployeesLabel, 28);
        sViewsWithIds.put(com.bqecore.R.id.textViewLeadSourceLabel, 29);
        sViewsWithIds.put(com.bqecore.R.id.textViewLeadCostLabel, 30);
        sViewsWithIds.put(com.bqecore.R.id.textViewLeadScoreLabel, 31);
        sViewsWithIds.put(R.id.textViewLeadCampaignLabel, 32);
        sViewsWithIds.put(R.id.textViewLeadMemoLabel, 33);
        // guideline18 takes the highest slot, 34, which is why mapBindings is asked for 35 slots.
        sViewsWithIds.put(R.id.guideline18, 34);
    }
    /**
     * The layout's root ConstraintLayout, kept from slot 0 because no public field exposes it.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LeadDetailFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks the view tree once through mapBindings to fill all 35 slots, then hands the filled
        // array to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    private LeadDetailFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the local field count because the binding observes exactly one LiveData, as
        // field 0. Each argument's index picks the slot mapBindings filled for that view, so if
        // the layout tags or the id table change, these indices must change with them.
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[17]
            , (androidx.constraintlayout.widget.Guideline) bindings[34]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[6]
            , (com.google.android.material.textview.MaterialTextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[4]
            , (com.google.android.material.textview.MaterialTextView) bindings[15]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[8]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            , (com.google.android.material.textview.MaterialTextView) bindings[16]
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the plain tags that mapBindings used to find the bound views in slots 0 to 14, so
        // those views no longer carry them.
        this.mboundView0.setTag(null);
        this.textViewAssignedToValue.setTag(null);
        this.textViewLeadCampaignValue.setTag(null);
        this.textViewLeadCostValue.setTag(null);
        this.textViewLeadMemoValue.setTag(null);
        this.textViewLeadScoreValue.setTag(null);
        this.textViewLeadSourceValue.setTag(null);
        this.textViewLeadStatusValue.setTag(null);
        this.textViewNoOfEmployeesValue.setTag(null);
        this.textViewNoOfFollowUpsValue.setTag(null);
        this.textViewReferredByValue.setTag(null);
        this.textViewRegionValue.setTag(null);
        this.tvCompanyNameLeadsListItem.setTag(null);
        this.tvIndustryLeadsListItem.setTag(null);
        this.tvNameLeadsListItem.setTag(null);
        // Attaches this binding to the root view, so a later lookup or bind on the same view
        // returns this object instead of mapping the tree again.
        setRootTag(root);
        // Marks everything dirty and schedules the first pass. The value views are therefore
        // filled, with nulls, even before a model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing. 0x4 alone falls inside the 0x7 mask, which is enough
                // to run every step of executeBindings, and it replaces the all-ones starting
                // value.
                mDirtyFlags = 0x4L;
        }
        // Only schedules executeBindings. The views change on a later pass or when
        // executePendingBindings is called.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 12 is the id this binding uses for the leadModel variable, the same id setLeadModel
        // notifies with. Any other id returns false, telling the caller that the variable does not
        // belong to this layout.
        if (12 == variableId) {
            // The cast throws ClassCastException if the value is neither a LeadDetailViewModel nor
            // null.
            setLeadModel((com.jalvovex.core.crm.ui.LeadDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLeadModel(@Nullable com.jalvovex.core.crm.ui.LeadDetailViewModel LeadModel) {
        // The field is written before bit 0x2 is set, so the pass that picks up that bit reads the
        // new model.
        this.mLeadModel = LeadModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells listeners on this binding that variable 12 changed, then requests a rebind through
        // the base class.
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the LiveData that executeBindings registers. No other local field is
        // registered, so any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeLeadModelLeadWithDetails((androidx.lifecycle.LiveData<com.jalvovex.core.crm.models.relations.LeadWithDetails>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLeadModelLeadWithDetails(androidx.lifecycle.LiveData<com.jalvovex.core.crm.models.relations.LeadWithDetails> LeadModelLeadWithDetails, int fieldId) {
        // fieldId 0 is the whole-value change a LiveData reports. Returning true after setting bit
        // 0x1 makes the base class request a rebind.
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
        // Reads and clears the flags in one locked step. A change that arrives during this pass
        // then sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts as null or false. When the model, its LiveData, the LiveData's value
        // or the lead is null, the reads below are skipped and the views receive null.
        java.lang.String leadModelLeadWithDetailsLeadScoreID = null;
        com.jalvovex.core.crm.ui.LeadDetailViewModel leadModel = mLeadModel;
        java.lang.String leadModelLeadWithDetailsLeadMemo = null;
        java.lang.Integer leadModelLeadWithDetailsLeadStaffStrength = null;
        java.lang.String leadModelLeadWithDetailsLeadFirstName = null;
        java.lang.Integer leadModelLeadWithDetailsLeadFollowUpCount = null;
        java.lang.Integer leadModelLeadWithDetailsLeadStatus = null;
        java.lang.String leadModelLeadWithDetailsLeadLeadSourceID = null;
        java.lang.String leadModelLeadWithDetailsLeadAssignedToID = null;
        java.lang.Integer leadModelLeadWithDetailsLeadNoteCount = null;
        java.lang.String leadModelLeadWithDetailsLeadRegionID = null;
        java.lang.String leadModelLeadWithDetailsLeadMiddleInitial = null;
        java.lang.String leadModelLeadWithDetailsLeadLastName = null;
        java.lang.String leadModelLeadWithDetailsLeadIndustryID = null;
        java.lang.String leadModelLeadWithDetailsLeadCompanyName = null;
        java.lang.String leadModelLeadWithDetailsLeadRefferedBy = null;
        java.lang.Double leadModelLeadWithDetailsLeadLeadCost = null;
        com.jalvovex.core.crm.models.relations.LeadWithDetails leadModelLeadWithDetails = null;
        androidx.lifecycle.LiveData<com.jalvovex.core.crm.models.relations.LeadWithDetails> leadModelLeadWithDetails1 = null;
        com.jalvovex.core.crm.models.LeadModel leadModelLeadWithDetailsLead = null;
        android.text.Spanned convertHtmlToText = null;
        java.lang.String stringValueOfLeadModelLeadWithDetailsLeadStaffStrength = null;
        java.lang.String stringValueOfLeadModelLeadWithDetailsLeadFollowUpCount = null;
        java.lang.String stringValueOfLeadModelLeadWithDetailsLeadNoteCount = null;
        java.lang.String stringValueOfLeadModelLeadWithDetailsLeadRegionID = null;
        java.lang.String stringValueOfLeadModelLeadWithDetailsLeadIndustryID = null;
        java.lang.String stringValueOfLeadModelLeadWithDetailsLeadCompanyName = null;
        java.lang.String stringValueOfLeadModelLeadWithDetailsLeadLeadCost = null;
        java.lang.String group1 = null;
        boolean leadModelLeadWithDetailsLeadFirstNameIsNull = false;
        boolean leadModelLeadWithDetailsLeadStatusIsNull = false;
        boolean leadModelLeadWithDetailsLeadMiddleInitialIsNull = false;
        boolean leadModelLeadWithDetailsLeadLastNameIsNull = false;
        java.lang.String leadModelLeadWithDetailsLeadFirstNameSpace = null;
        java.lang.String leadModelLeadWithDetailsLeadMiddleInitialSpace = null;
        java.lang.String leadModelLeadWithDetailsLeadLastNameSpace = null;
        java.lang.String enumsLeadStatusFromCodeLeadModelLeadWithDetailsLeadStatus = null;
        java.lang.String leadFullName = null;

        // 0x7 covers all three outside triggers: LiveData change, model set and invalidateAll. Any
        // one of them re-reads the entire lead, because the flags are not split per field.
        if ((dirtyFlags & 0x7L) != 0) {

                if (leadModel != null) {
                    // read leadModel.leadWithDetails
                    leadModelLeadWithDetails1 = leadModel.getLeadWithDetails();
                }
            // Registers the current LiveData as observed field 0 and replaces any earlier
            // registration. It runs even when the LiveData is null, which drops observation of an
            // earlier one. LiveData changes reach onFieldChange only once a lifecycle owner has
            // been set on the binding.
            updateLiveDataRegistration(0, leadModelLeadWithDetails1);

            if (leadModelLeadWithDetails1 != null) {
                // read leadModel.leadWithDetails.getValue()
                leadModelLeadWithDetails = leadModelLeadWithDetails1.getValue();
            }

            if (leadModelLeadWithDetails != null) {
                // read leadModel.leadWithDetails.getValue().Lead
                leadModelLeadWithDetailsLead = leadModelLeadWithDetails.getLead();
            }

            if (leadModelLeadWithDetailsLead != null) {
                // read leadModel.leadWithDetails.getValue().Lead.ScoreID
                leadModelLeadWithDetailsLeadScoreID = leadModelLeadWithDetailsLead.getScoreID();
                // read leadModel.leadWithDetails.getValue().Lead.Memo
                leadModelLeadWithDetailsLeadMemo = leadModelLeadWithDetailsLead.getMemo();
                // read leadModel.leadWithDetails.getValue().Lead.StaffStrength
                leadModelLeadWithDetailsLeadStaffStrength = leadModelLeadWithDetailsLead.getStaffStrength();
                // read leadModel.leadWithDetails.getValue().Lead.FirstName
                leadModelLeadWithDetailsLeadFirstName = leadModelLeadWithDetailsLead.getFirstName();
                // read leadModel.leadWithDetails.getValue().Lead.FollowUpCount
                leadModelLeadWithDetailsLeadFollowUpCount = leadModelLeadWithDetailsLead.getFollowUpCount();
                // read leadModel.leadWithDetails.getValue().Lead.Status
                leadModelLeadWithDetailsLeadStatus = leadModelLeadWithDetailsLead.getStatus();
                // read leadModel.leadWithDetails.getValue().Lead.LeadSourceID
                leadModelLeadWithDetailsLeadLeadSourceID = leadModelLeadWithDetailsLead.getLeadSourceID();
                // read leadModel.leadWithDetails.getValue().Lead.AssignedToID
                leadModelLeadWithDetailsLeadAssignedToID = leadModelLeadWithDetailsLead.getAssignedToID();
                // read leadModel.leadWithDetails.getValue().Lead.NoteCount
                leadModelLeadWithDetailsLeadNoteCount = leadModelLeadWithDetailsLead.getNoteCount();
                // read leadModel.leadWithDetails.getValue().Lead.RegionID
                leadModelLeadWithDetailsLeadRegionID = leadModelLeadWithDetailsLead.getRegionID();
                // read leadModel.leadWithDetails.getValue().Lead.MiddleInitial
                leadModelLeadWithDetailsLeadMiddleInitial = leadModelLeadWithDetailsLead.getMiddleInitial();
                // read leadModel.leadWithDetails.getValue().Lead.LastName
                leadModelLeadWithDetailsLeadLastName = leadModelLeadWithDetailsLead.getLastName();
                // read leadModel.leadWithDetails.getValue().Lead.IndustryID
                leadModelLeadWithDetailsLeadIndustryID = leadModelLeadWithDetailsLead.getIndustryID();
                // read leadModel.leadWithDetails.getValue().Lead.CompanyName
                leadModelLeadWithDetailsLeadCompanyName = leadModelLeadWithDetailsLead.getCompanyName();
                // read leadModel.leadWithDetails.getValue().Lead.RefferedBy
                leadModelLeadWithDetailsLeadRefferedBy = leadModelLeadWithDetailsLead.getRefferedBy();
                // read leadModel.leadWithDetails.getValue().Lead.LeadCost
                leadModelLeadWithDetailsLeadLeadCost = leadModelLeadWithDetailsLead.getLeadCost();
            }

                // read com.jalvovex.core.ui.uiutils.UIutils.convertHtmlToText(leadModel.leadWithDetails.getValue().Lead.Memo)
                convertHtmlToText = com.jalvovex.core.ui.uiutils.UIutils.convertHtmlToText(leadModelLeadWithDetailsLeadMemo);

            // read leadModel.leadWithDetails.getValue().Lead.FirstName==null
            leadModelLeadWithDetailsLeadFirstNameIsNull = (leadModelLeadWithDetailsLeadFirstName==null);
            // read leadModel.leadWithDetails.getValue().Lead.Status==null
            leadModelLeadWithDetailsLeadStatusIsNull = (leadModelLeadWithDetailsLeadStatus==null);
            // read leadModel.leadWithDetails.getValue().Lead.MiddleInitial==null
            leadModelLeadWithDetailsLeadMiddleInitialIsNull = (leadModelLeadWithDetailsLeadMiddleInitial==null);
            // read leadModel.leadWithDetails.getValue().Lead.LastName==null
            leadModelLeadWithDetailsLeadLastNameIsNull = (leadModelLeadWithDetailsLeadLastName==null);

            // These four blocks set branch bits in the local copy only: first name 0x400 when null
            // and 0x200 when present, status 0x100 and 0x80, middle initial 0x40 and 0x20, last
            // name 0x10 and 0x8. Each name concatenation below runs only under its present bit.
            // The outer test always passes here, because this code already sits inside the same
            // 0x7 test.
            if((dirtyFlags & 0x7L) != 0) {
                if(leadModelLeadWithDetailsLeadFirstNameIsNull) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(leadModelLeadWithDetailsLeadStatusIsNull) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(leadModelLeadWithDetailsLeadMiddleInitialIsNull) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(leadModelLeadWithDetailsLeadLastNameIsNull) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                // Boxed numbers and ids become strings through toString, and null stays null. The
                // TextView is then set to null instead of showing the word null.
                stringValueOfLeadModelLeadWithDetailsLeadStaffStrength = ((leadModelLeadWithDetailsLeadStaffStrength)!=null) ? (leadModelLeadWithDetailsLeadStaffStrength).toString() : null;
                stringValueOfLeadModelLeadWithDetailsLeadFollowUpCount = ((leadModelLeadWithDetailsLeadFollowUpCount)!=null) ? (leadModelLeadWithDetailsLeadFollowUpCount).toString() : null;
                stringValueOfLeadModelLeadWithDetailsLeadNoteCount = ((leadModelLeadWithDetailsLeadNoteCount)!=null) ? (leadModelLeadWithDetailsLeadNoteCount).toString() : null;
                stringValueOfLeadModelLeadWithDetailsLeadRegionID = ((leadModelLeadWithDetailsLeadRegionID)!=null) ? (leadModelLeadWithDetailsLeadRegionID).toString() : null;
                stringValueOfLeadModelLeadWithDetailsLeadIndustryID = ((leadModelLeadWithDetailsLeadIndustryID)!=null) ? (leadModelLeadWithDetailsLeadIndustryID).toString() : null;
                stringValueOfLeadModelLeadWithDetailsLeadCompanyName = ((leadModelLeadWithDetailsLeadCompanyName)!=null) ? (leadModelLeadWithDetailsLeadCompanyName).toString() : null;
                // Example: a LeadCost of 1250.5 becomes "1250.5" here. That string, not the
                // Double, is what the formatter below receives, together with the target view and
                // the Rate decimal-places setting.
                stringValueOfLeadModelLeadWithDetailsLeadLeadCost = ((leadModelLeadWithDetailsLeadLeadCost)!=null) ? (leadModelLeadWithDetailsLeadLeadCost).toString() : null;
                // read com.jalvovex.core.ui.hr.salary_history.Converter.stringToFormattedDouble(textViewLeadCostValue, leadModel.leadWithDetails.getValue().Lead.LeadCost, com.jalvovex.core.global.Enums.GlobalSettingDecimalPlaces.Rate, true)
                group1 = com.jalvovex.core.ui.hr.salary_history.Converter.stringToFormattedDouble(textViewLeadCostValue, stringValueOfLeadModelLeadWithDetailsLeadLeadCost, com.jalvovex.core.global.Enums.GlobalSettingDecimalPlaces.Rate, true);
        }

        // Runs only when a middle initial is present. With a null initial this variable stays null
        // and is never used, because the full-name expression substitutes an empty string.
        if ((dirtyFlags & 0x20L) != 0) {
                // read leadModel.leadWithDetails.getValue().Lead.MiddleInitial+" "
                leadModelLeadWithDetailsLeadMiddleInitialSpace = (leadModelLeadWithDetailsLeadMiddleInitial) + (" ");
        }
        // Runs only when a last name is present, for the same reason as the middle initial.
        if ((dirtyFlags & 0x8L) != 0) {
                // read leadModel.leadWithDetails.getValue().Lead.LastName+" "
                leadModelLeadWithDetailsLeadLastNameSpace = (leadModelLeadWithDetailsLeadLastName) + (" ");
        }
        // Runs under 0x7 rather than the 0x100 and 0x80 bits. The null test ahead of intValue
        // keeps a missing status from unboxing a null Integer.
        if ((dirtyFlags & 0x7L) != 0) {
                // a missing status is shown as code 0
                enumsLeadStatusFromCodeLeadModelLeadWithDetailsLeadStatus = com.jalvovex.core.global.Enums.LeadStatus.fromCode(java.lang.Integer.valueOf(leadModelLeadWithDetailsLeadStatusIsNull ? 0 : leadModelLeadWithDetailsLeadStatus.intValue()));
        }
        // Runs only when a first name is present.
        if ((dirtyFlags & 0x200L) != 0) {
                // read leadModel.leadWithDetails.getValue().Lead.FirstName+" "
                leadModelLeadWithDetailsLeadFirstNameSpace = (leadModelLeadWithDetailsLeadFirstName) + (" ");
        }

        // Example: first "Ann", middle null and last "Lee" give "Ann " + "" + "Lee " = "Ann Lee ",
        // keeping the trailing space. All three null give an empty string, not null.
        if ((dirtyFlags & 0x7L) != 0) {
                // first, middle and last name, each followed by a space, skipping missing parts
                leadFullName = ((leadModelLeadWithDetailsLeadFirstNameIsNull ? "" : leadModelLeadWithDetailsLeadFirstNameSpace) + (leadModelLeadWithDetailsLeadMiddleInitialIsNull ? "" : leadModelLeadWithDetailsLeadMiddleInitialSpace)) + (leadModelLeadWithDetailsLeadLastNameIsNull ? "" : leadModelLeadWithDetailsLeadLastNameSpace);
        }
        // All fourteen bound views are written in this single block from the values computed
        // above. The label views and the views in slots 15 to 34 are never written here.
        if ((dirtyFlags & 0x7L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewAssignedToValue, leadModelLeadWithDetailsLeadAssignedToID);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewLeadCampaignValue, stringValueOfLeadModelLeadWithDetailsLeadNoteCount);
                // group1 is the cost as returned by the Converter call, not the raw number.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewLeadCostValue, group1);
                // The memo reaches the view as the Spanned result of convertHtmlToText, not as the
                // stored string.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewLeadMemoValue, convertHtmlToText);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewLeadScoreValue, leadModelLeadWithDetailsLeadScoreID);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewLeadSourceValue, leadModelLeadWithDetailsLeadLeadSourceID);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewLeadStatusValue, enumsLeadStatusFromCodeLeadModelLeadWithDetailsLeadStatus);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewNoOfEmployeesValue, stringValueOfLeadModelLeadWithDetailsLeadStaffStrength);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewNoOfFollowUpsValue, stringValueOfLeadModelLeadWithDetailsLeadFollowUpCount);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewReferredByValue, leadModelLeadWithDetailsLeadRefferedBy);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewRegionValue, stringValueOfLeadModelLeadWithDetailsLeadRegionID);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCompanyNameLeadsListItem, stringValueOfLeadModelLeadWithDetailsLeadCompanyName);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvIndustryLeadsListItem, stringValueOfLeadModelLeadWithDetailsLeadIndustryID);
                // When any name part is present, leadFullName ends with a space.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNameLeadsListItem, leadFullName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
