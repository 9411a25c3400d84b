/*
 * Keeps the text views of the prospect detail layout in step with the prospect held by a
 * ProspectDetailViewModel. The constructor maps the view tree into a 33-slot array, hands the
 * slots to the superclass fields, and calls invalidateAll to queue a first bind. setViewModel and
 * onFieldChange only raise bits in mDirtyFlags and request a rebind. executeBindings later takes
 * and clears those bits under the object lock, re-observes the view model's prospectWithDetails
 * LiveData, derives every display string from its prospect, and writes all thirteen value views in
 * one pass. mDirtyFlags, guarded by synchronized(this), and mViewModel are the state these calls
 * share.
 */
package com.jalvovex.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalvovex.core.R;

/**
 * Supplies the concrete view wiring and bind logic for ProspectDetailFragmentBinding, filling the
 * public view fields declared by that superclass.
 */
public class ProspectDetailFragmentBindingImpl extends ProspectDetailFragmentBinding  {

    /**
     * Null because the layout contributes no included sub-layouts, so mapBindings has no include
     * slots to fill.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists views that carry an id but no bound expression, with their slot in the bindings array;
     * slots 0 to 13 are filled from the root and the tagged value views instead.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each slot number here must stay below the array size of 33 passed to mapBindings; the
        // largest used is 32, for guideline18.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.textViewProjectDetailProjectDescriptionLabel3, 14);
        sViewsWithIds.put(com.bqecore.R.id.tvLeadAcronymForFirstLastName, 15);
        sViewsWithIds.put(R.id.imageViewTimerAddOpportunity, 16);
        sViewsWithIds.put(R.id.textViewLeadAddressLabel, 17);
        sViewsWithIds.put(com.bqecore.R.id.textViewLeadAddressValue, 18);
        sViewsWithIds.put(R.id.imageView13, 19);
        sViewsWithIds.put(R.id.imageView14, 20);
        sViewsWithIds.put(R.id.imageView15, 21);
        sViewsWithIds.put(com.bqecore.R.id.textViewNoOfFollowUpsLabel, 22);
        sViewsWithIds.put(R.id.textViewLeadStatusLabel, 23);
        sViewsWithIds.put(R.id.textViewAssignedToLabel, 24);
        sViewsWithIds.put(R.id.textViewReferredByLabel, 25);
        sViewsWithIds.put(R.id.textViewRegionLabel, 26);
        sViewsWithIds.put(com.bqecore.R.id.textViewNoOfEmployeesLabel, 27);
        sViewsWithIds.put(com.bqecore.R.id.textViewLeadSourceLabel, 28);
        sViewsWithIds.put(com.bqecore.R.id.textViewLeadScoreLabel, 29);
        sViewsWithIds.put(R.id.textViewLeadCampaignLabel, 30);
        sViewsWithIds.put(R.id.textViewLeadMemoLabel, 31);
        sViewsWithIds.put(R.id.guideline18, 32);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * mapBindings walks the view tree under root and returns an Object array of 33 entries,
     * indexed 0 to 32, which the private constructor unpacks.
     */
    public ProspectDetailFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    /**
     * Runs only through the public constructor, which supplies the already mapped bindings array.
     */
    private ProspectDetailFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The literal 1 is the count of observable local fields, and only slot 0 (the
        // prospectWithDetails LiveData) is used. The casts must follow the superclass parameter
        // order, not slot order; for example, slot 24 (assigned-to label) comes before slot 6
        // (assigned-to value).
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.Guideline) bindings[32]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[21]
            , (com.google.android.material.button.MaterialButton) bindings[16]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[6]
            , (com.google.android.material.textview.MaterialTextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[8]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            , (com.google.android.material.textview.MaterialTextView) bindings[15]
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            );
        // Slot 0 always holds the layout root, which is not a superclass field and is kept here.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags that marked these views for the mapping step, so the views no longer
        // carry them once they are in the array.
        this.rootLayout.setTag(null);
        this.textViewAssignedToValue.setTag(null);
        this.textViewLeadCampaignValue.setTag(null);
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
        // Stores this binding on the root view so the data binding library can find the binding
        // again from that view.
        setRootTag(root);
        // Queues a first bind so every value view is written, with empty text if no view model is
        // set yet, before any data arrives.
        invalidateAll();
    }

    /**
     * Overwrites rather than ORs the flags with 0x4, a bit tied to no variable. It lies inside the
     * 0x7 mask, so the next executeBindings recomputes and rewrites every view.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Any set bit counts as pending. This layout has no included child bindings, so no child state
     * needs checking.
     */
    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock that executeBindings uses when it clears them.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 18 is accepted, and it is routed to setViewModel. Any other id leaves the
     * binding unchanged and returns false so the caller can tell the variable does not belong to
     * this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (18 == variableId) {
            setViewModel((com.jalvovex.core.crm.ui.ProspectDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Null is allowed. The next bind then unregisters the LiveData and clears every value view.
     */
    @Override
    public void setViewModel(@Nullable com.jalvovex.core.crm.ui.ProspectDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 is inside the 0x7 mask, so a new view model makes executeBindings re-read
            // prospectWithDetails and re-register the LiveData in slot 0.
            mDirtyFlags |= 0x2L;
        }
        // Tells property observers of this binding that the viewModel property, id 18, changed.
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    /**
     * Local field 0 is the LiveData registered by updateLiveDataRegistration(0, ...) in
     * executeBindings. Other field ids are not used by this layout and report no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelProspectWithDetails((androidx.lifecycle.LiveData<com.jalvovex.core.crm.models.relations.ProspectWithDetails>) object, fieldId);
        }
        return false;
    }
    /**
     * A fieldId of 0 means the whole LiveData value changed. Returning true lets the base class
     * schedule a rebind, and any other fieldId is ignored.
     */
    private boolean onChangeViewModelProspectWithDetails(androidx.lifecycle.LiveData<com.jalvovex.core.crm.models.relations.ProspectWithDetails> ViewModelProspectWithDetails, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 alone is enough, because every view is rewritten whenever any bit in
                    // 0x7 is set.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs the bind pass. It reads the prospect once, turns optional values into strings, builds
     * the full name from the present name parts, and then writes every value view.
     */
    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so a change raised during this pass lands in
        // a fresh mDirtyFlags and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelProspectAssignedToID = null;
        com.jalvovex.core.crm.ui.ProspectDetailViewModel viewModel = mViewModel;
        java.lang.String viewModelProspectFullName = null;
        com.jalvovex.core.crm.models.ProspectModel viewModelProspect = null;
        java.lang.String viewModelProspectFollowUpCountToString = null;
        com.jalvovex.core.global.Enums.ClientStatus viewModelProspectStatusFromCode = null;
        java.lang.String viewModelProspectStatusFromCodeToString = null;
        androidx.lifecycle.LiveData<com.jalvovex.core.crm.models.relations.ProspectWithDetails> viewModelProspectWithDetails = null;
        java.lang.String viewModelProspectIndustryIDToString = null;
        android.text.Spanned viewModelProspectMemoPlainTextConvertHtmlToText = null;
        java.lang.String viewModelProspectNoteCountToString = null;
        com.jalvovex.core.crm.models.relations.ProspectWithDetails viewModelProspectWithDetailsGetValue = null;
        java.lang.String viewModelProspectFirstName = null;
        java.lang.Integer viewModelProspectStatus = null;
        java.lang.String viewModelProspectProspectSourceID = null;
        java.lang.Integer viewModelProspectStaffStrength = null;
        java.lang.String viewModelProspectStaffStrengthToString = null;
        java.lang.String viewModelProspectRegionIDToString = null;
        java.lang.String viewModelProspectScoreID = null;
        java.lang.String viewModelProspectRefferedBy = null;
        java.lang.String viewModelProspectLastName = null;
        java.lang.String viewModelProspectCompanyNameToString = null;
        java.lang.String viewModelProspectMiddleInitial = null;
        java.lang.String viewModelProspectIndustryID = null;
        java.lang.String viewModelProspectMemoPlainText = null;
        boolean viewModelProspectLastNameNull = false;
        java.lang.String viewModelProspectRegionID = null;
        java.lang.Integer viewModelProspectFollowUpCount = null;
        boolean viewModelProspectStatusNull = false;
        boolean viewModelProspectMiddleInitialNull = false;
        java.lang.String viewModelProspectLastName2Space = null;
        boolean viewModelProspectFirstNameNull = false;
        java.lang.String viewModelProspectMiddleInitial2Space = null;
        java.lang.String viewModelProspectFirstName2Space = null;
        java.lang.String viewModelProspectCompanyName = null;
        java.lang.Integer viewModelProspectNoteCount = null;

        // 0x7 covers flags 0, 1 and 2, so a LiveData change, a new view model or invalidateAll all
        // lead to the same full recomputation.
        if ((dirtyFlags & 0x7L) != 0) {

                    // read viewModel.prospectWithDetails
                    viewModelProspectWithDetails = viewModel != null ? viewModel.getProspectWithDetails() : null;
                    // Re-registers local slot 0 on each pass. If the view model or its LiveData
                    // changed, the observer moves to the new object. A null LiveData leaves the
                    // slot unobserved.
                    updateLiveDataRegistration(0, viewModelProspectWithDetails);
                    // read viewModel.prospectWithDetails.getValue()
                    viewModelProspectWithDetailsGetValue = viewModelProspectWithDetails != null ? viewModelProspectWithDetails.getValue() : null;
                    // read viewModel.prospectWithDetails.getValue().getProspect()
                    viewModelProspect = viewModelProspectWithDetailsGetValue != null ? viewModelProspectWithDetailsGetValue.getProspect() : null;

                        // With no view model, no LiveData value or no prospect, every field below
                        // stays null, and each bound view is then set to null text.
                        if (viewModelProspect != null) {
                            // read viewModel.prospectWithDetails.getValue().getProspect().getAssignedToID()
                            viewModelProspectAssignedToID = viewModelProspect.getAssignedToID();
                            // read viewModel.prospectWithDetails.getValue().getProspect().followUpCount
                            viewModelProspectFollowUpCount = viewModelProspect.getFollowUpCount();
                            // read viewModel.prospectWithDetails.getValue().getProspect().getLastName()
                            viewModelProspectLastName = viewModelProspect.getLastName();
                            // read viewModel.prospectWithDetails.getValue().getProspect().status
                            viewModelProspectStatus = viewModelProspect.getStatus();
                            // read viewModel.prospectWithDetails.getValue().getProspect().getIndustryID()
                            viewModelProspectIndustryID = viewModelProspect.getIndustryID();
                            // read viewModel.prospectWithDetails.getValue().getProspect().memoPlainText
                            viewModelProspectMemoPlainText = viewModelProspect.getMemoPlainText();
                            // read viewModel.prospectWithDetails.getValue().getProspect().noteCount
                            viewModelProspectNoteCount = viewModelProspect.getNoteCount();
                            // read viewModel.prospectWithDetails.getValue().getProspect().getMiddleInitial()
                            viewModelProspectMiddleInitial = viewModelProspect.getMiddleInitial();
                            // read viewModel.prospectWithDetails.getValue().getProspect().getFirstName()
                            viewModelProspectFirstName = viewModelProspect.getFirstName();
                            // read viewModel.prospectWithDetails.getValue().getProspect().prospectSourceID
                            viewModelProspectProspectSourceID = viewModelProspect.getProspectSourceID();
                            // read viewModel.prospectWithDetails.getValue().getProspect().staffStrength
                            viewModelProspectStaffStrength = viewModelProspect.getStaffStrength();
                            // read viewModel.prospectWithDetails.getValue().getProspect().getScoreID()
                            viewModelProspectScoreID = viewModelProspect.getScoreID();
                            // read viewModel.prospectWithDetails.getValue().getProspect().getRefferedBy()
                            viewModelProspectRefferedBy = viewModelProspect.getRefferedBy();
                            // read viewModel.prospectWithDetails.getValue().getProspect().getRegionID()
                            viewModelProspectRegionID = viewModelProspect.getRegionID();
                            // read viewModel.prospectWithDetails.getValue().getProspect().companyName
                            viewModelProspectCompanyName = viewModelProspect.getCompanyName();
                        }


                    // A null Integer keeps its string null, so the view is cleared rather than
                    // showing the text "null".
                    if (viewModelProspectFollowUpCount != null) {
                        // read viewModel.prospectWithDetails.getValue().getProspect().followUpCount.toString()
                        viewModelProspectFollowUpCountToString = viewModelProspectFollowUpCount.toString();
                    }
                    // read viewModel.prospectWithDetails.getValue().getProspect().getLastName() == null
                    viewModelProspectLastNameNull = (viewModelProspectLastName) == (null);
                    // read viewModel.prospectWithDetails.getValue().getProspect().status == null
                    viewModelProspectStatusNull = (viewModelProspectStatus) == (null);
                    // read UIutils.convertHtmlToText(viewModel.prospectWithDetails.getValue().getProspect().memoPlainText)
                    viewModelProspectMemoPlainTextConvertHtmlToText = com.jalvovex.core.ui.uiutils.UIutils.convertHtmlToText(viewModelProspectMemoPlainText);
                    // read viewModel.prospectWithDetails.getValue().getProspect().getMiddleInitial() == null
                    viewModelProspectMiddleInitialNull = (viewModelProspectMiddleInitial) == (null);
                    // read viewModel.prospectWithDetails.getValue().getProspect().getFirstName() == null
                    viewModelProspectFirstNameNull = (viewModelProspectFirstName) == (null);

                // These four blocks record each null test as one bit of a pair (0x8/0x10,
                // 0x20/0x40, 0x80/0x100, 0x200/0x400). Exactly one bit of each pair is set, and
                // the bits steer the string steps below so only present parts are concatenated.
                if((dirtyFlags & 0x7L) != 0) {

                        if(viewModelProspectLastNameNull) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                }

                if((dirtyFlags & 0x7L) != 0) {

                        if(viewModelProspectStatusNull) {
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                        }
                }

                if((dirtyFlags & 0x7L) != 0) {

                        if(viewModelProspectMiddleInitialNull) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                }

                if((dirtyFlags & 0x7L) != 0) {

                        if(viewModelProspectFirstNameNull) {
                                dirtyFlags |= 0x10L;
                        }
                        else {
                                dirtyFlags |= 0x8L;
                        }
                }

                    // Same null guard as the counts: toString is only called on a present id, so
                    // an absent id leaves the view empty.
                    if(viewModelProspectIndustryID != null) {
                        // read viewModel.prospectWithDetails.getValue().getProspect().getIndustryID().toString()
                        viewModelProspectIndustryIDToString = viewModelProspectIndustryID.toString();
                    }
                    if(viewModelProspectNoteCount != null) {
                        // read viewModel.prospectWithDetails.getValue().getProspect().noteCount.toString()
                        viewModelProspectNoteCountToString = viewModelProspectNoteCount.toString();
                    }
                    if(viewModelProspectStaffStrength != null) {
                        // read viewModel.prospectWithDetails.getValue().getProspect().staffStrength.toString()
                        viewModelProspectStaffStrengthToString = viewModelProspectStaffStrength.toString();
                    }
                    if(viewModelProspectRegionID != null) {
                        // read viewModel.prospectWithDetails.getValue().getProspect().getRegionID().toString()
                        viewModelProspectRegionIDToString = viewModelProspectRegionID.toString();
                    }
                    // A missing company name leaves the company view with null text.
                    if(viewModelProspectCompanyName != null) {
                        // read viewModel.prospectWithDetails.getValue().getProspect().companyName.toString()
                        viewModelProspectCompanyNameToString = viewModelProspectCompanyName.toString();
                    }
        }
        // batch finished

        if ((dirtyFlags & 0x8L) != 0) {
            // read viewModel.prospectWithDetails.getValue().getProspect().getFirstName()+" "
            viewModelProspectFirstName2Space = viewModelProspectFirstName + " ";
        }
        // With first name "Ann", middle initial null and last name "Lee", the set bits are 0x8,
        // 0x40 and 0x80. Only the first and last parts get a trailing space, so the full name
        // becomes "Ann Lee " with a trailing space. With every part null, it becomes "".
        if ((dirtyFlags & 0x20L) != 0) {
            // read viewModel.prospectWithDetails.getValue().getProspect().getMiddleInitial()+" "
            viewModelProspectMiddleInitial2Space = viewModelProspectMiddleInitial + " ";
        }
        if ((dirtyFlags & 0x80L) != 0) {
            // read viewModel.prospectWithDetails.getValue().getProspect().getLastName()+" "
            viewModelProspectLastName2Space = viewModelProspectLastName + " ";
        }

        // A null status is passed to fromCode as code 0. For example, status 3 becomes
        // fromCode(3). If fromCode returns null, the status text stays null and the view is
        // cleared.
        if ((dirtyFlags & 0x7L) != 0) {

                // read Enums.ClientStatus.fromCode(viewModel.prospectWithDetails.getValue().getProspect().status == null ? 0 : viewModel.prospectWithDetails.getValue().getProspect().status)
                viewModelProspectStatusFromCode = com.jalvovex.core.global.Enums.ClientStatus.fromCode((viewModelProspectStatusNull) ? 0 : viewModelProspectStatus.intValue());
                // The status view shows the enum constant's toString result, not the numeric code.
                if (viewModelProspectStatusFromCode != null) {
                    // read Enums.ClientStatus.fromCode(...).toString()
                    viewModelProspectStatusFromCodeToString = viewModelProspectStatusFromCode.toString();
                }

                // read first name, middle initial and last name, each followed by a space, skipping missing parts
                viewModelProspectFullName = ((viewModelProspectFirstNameNull) ? "" : viewModelProspectFirstName2Space)+((viewModelProspectMiddleInitialNull) ? "" : viewModelProspectMiddleInitial2Space)+((viewModelProspectLastNameNull) ? "" : viewModelProspectLastName2Space);
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewAssignedToValue, viewModelProspectAssignedToID);
            // The view named textViewLeadCampaignValue receives the prospect's noteCount string.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewLeadCampaignValue, viewModelProspectNoteCountToString);
            // The memo view gets the Spanned from convertHtmlToText, so any spans the conversion
            // produces are kept on screen.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewLeadMemoValue, viewModelProspectMemoPlainTextConvertHtmlToText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewLeadScoreValue, viewModelProspectScoreID);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewLeadSourceValue, viewModelProspectProspectSourceID);
            // Shows the status text derived from fromCode, or clears the view when no constant was
            // found.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewLeadStatusValue, viewModelProspectStatusFromCodeToString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewNoOfEmployeesValue, viewModelProspectStaffStrengthToString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewNoOfFollowUpsValue, viewModelProspectFollowUpCountToString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewReferredByValue, viewModelProspectRefferedBy);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewRegionValue, viewModelProspectRegionIDToString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCompanyNameLeadsListItem, viewModelProspectCompanyNameToString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvIndustryLeadsListItem, viewModelProspectIndustryIDToString);
            // Receives the concatenated full name, which keeps the trailing space after its last
            // present part.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNameLeadsListItem, viewModelProspectFullName);
        }
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.prospectWithDetails
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): viewModel.prospectWithDetails.getValue().getProspect().getFirstName() != null
        flag 4 (0x10L): viewModel.prospectWithDetails.getValue().getProspect().getFirstName() == null
        flag 5 (0x20L): viewModel.prospectWithDetails.getValue().getProspect().getMiddleInitial() != null
        flag 6 (0x40L): viewModel.prospectWithDetails.getValue().getProspect().getMiddleInitial() == null
        flag 7 (0x80L): viewModel.prospectWithDetails.getValue().getProspect().getLastName() != null
        flag 8 (0x100L): viewModel.prospectWithDetails.getValue().getProspect().getLastName() == null
        flag 9 (0x200L): viewModel.prospectWithDetails.getValue().getProspect().status != null
        flag 10 (0x400L): viewModel.prospectWithDetails.getValue().getProspect().status == null
    flag mapping end*/
}
