/*
 * Binds a proposal detail screen to a ProposalDetailViewModel by following vm, its
 * proposalLiveDate LiveData, the LiveData's value and that value's proposal, and turning each
 * proposal field into display text. The constructor collects 29 views by index through
 * mapBindings, clears their tags and calls invalidateAll so the first pass runs with everything
 * dirty. setVm and onFieldChange only set bits in mDirtyFlags and ask for a rebind.
 * executeBindings then copies and clears those bits under the lock, computes every value with
 * null-tolerant reads, and writes the results to thirteen views. The LiveData is registered again
 * on each pass, so the binding follows the vm when it hands out a different LiveData.
 */
package com.jalvovex.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jalvovex.core.R;
import com.jalvovex.core.crm.ui.ProposalDetailViewModel;

/**
 * The superclass holds the view fields and mVm; this subclass supplies the dirty-bit handling and
 * the rebinding logic, and hands the views to the superclass in a fixed argument order.
 */
public class ProposalDetailFragmentBindingImpl extends ProposalDetailFragmentBinding  {

    /**
     * There are no included layouts, so mapBindings has no nested bindings to expand.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that take no bound value to slots 14 through 28 of the bindings array.
     * Slots 0 through 13 hold the root and the views that receive values, whose tags the
     * constructor clears.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cvProposalDetail, 14);
        sViewsWithIds.put(com.bqecore.R.id.lblWorkflowStatus, 15);
        sViewsWithIds.put(R.id.proposalNameLbl, 16);
        sViewsWithIds.put(com.bqecore.R.id.textViewNoOfFollowUpsLabel, 17);
        sViewsWithIds.put(R.id.textViewLeadStatusLabel, 18);
        sViewsWithIds.put(com.bqecore.R.id.tvPropspectLbl, 19);
        sViewsWithIds.put(com.bqecore.R.id.tvOpportunityLbl, 20);
        sViewsWithIds.put(R.id.tvProposalAmtLbl, 21);
        sViewsWithIds.put(R.id.tvProposalDateLbl, 22);
        sViewsWithIds.put(R.id.tvProposalCreatedOnLbl, 23);
        sViewsWithIds.put(R.id.tvProposalCreatedByLbl, 24);
        sViewsWithIds.put(R.id.tvProposalLastedOnLbl, 25);
        sViewsWithIds.put(R.id.tvProposalLastedByLbl, 26);
        sViewsWithIds.put(R.id.tvProposalDescriptionLbl, 27);
        // guideline18 takes slot 28, the highest index used, which is why mapBindings is asked for
        // 29 slots.
        sViewsWithIds.put(R.id.guideline18, 28);
    }
    /**
     * The root ConstraintLayout sits in slot 0 and is kept here because the superclass has no
     * field for it.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ProposalDetailFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 29 is one past the highest slot index, 28, used both in sViewsWithIds and in the casts
        // of the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private ProposalDetailFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields and matches the single LiveData registered
        // under id 0 in executeBindings. The casts must follow the superclass parameter order: a
        // swap between two TextViews would compile and silently put text in the wrong view, and a
        // swap between types would throw ClassCastException.
        super(bindingComponent, root, 1
            , (com.google.android.material.checkbox.MaterialCheckBox) bindings[13]
            , (com.google.android.material.card.MaterialCardView) bindings[14]
            , (androidx.constraintlayout.widget.Guideline) bindings[28]
            , (com.google.android.material.textview.MaterialTextView) bindings[15]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[19]
            );
        // Each view that receives a bound value, and the root, has its tag reset to null once the
        // views have been located.
        this.cbProposalPrimary.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.proposalName.setTag(null);
        this.textViewLeadStatusValue.setTag(null);
        this.textViewNoOfFollowUpsValue.setTag(null);
        this.tvOpportunity.setTag(null);
        this.tvProposalAmt.setTag(null);
        this.tvProposalCreatedBy.setTag(null);
        this.tvProposalCreatedOn.setTag(null);
        this.tvProposalDate.setTag(null);
        this.tvProposalDescription.setTag(null);
        this.tvProposalLastedBy.setTag(null);
        this.tvProposalLastedOn.setTag(null);
        this.tvPropspect.setTag(null);
        // Records this binding on the root view before the first rebind is requested.
        setRootTag(root);
        // This sets the 0x4 bit so that the first executeBindings pass computes and writes every
        // value.
        invalidateAll();
    }

    /**
     * This assigns 0x4 rather than OR-ing it in. executeBindings treats any of 0x1, 0x2 or 0x4 as
     * a full rebind, so dropping the other bits loses nothing.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * A rebind is pending whenever any bit is set. The read uses the same lock as every writer of
     * mDirtyFlags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 21, the id that setVm notifies, is accepted. Any other id returns false and
     * changes nothing. A value of the wrong type makes the cast throw ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (21 == variableId) {
            setVm((ProposalDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable ProposalDetailViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmProposalLiveDate((androidx.lifecycle.MutableLiveData<com.jalvovex.core.crm.models.relations.ProposalWithNotesAndWorkFlows>) object, fieldId);
        }
        return false;
    }
    /**
     * A fieldId 0 event from the LiveData sets 0x1 and returns true, which reports the change as
     * relevant. Other field ids are ignored.
     */
    private boolean onChangeVmProposalLiveDate(androidx.lifecycle.MutableLiveData<com.jalvovex.core.crm.models.relations.ProposalWithNotesAndWorkFlows> VmProposalLiveDate, int fieldId) {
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
        // The bits are copied and cleared under the lock. A change that arrives during the pass
        // sets fresh bits and leads to another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean vmProposalLiveDateProposalPrimary = null;
        com.jalvovex.core.crm.ui.ProposalDetailViewModel vm = mVm;
        com.jalvovex.core.crm.models.ProposalModel vmProposalLiveDateProposal = null;
        java.lang.Double vmProposalLiveDateProposalAmount = null;
        java.lang.String valueofVmProposalLiveDateProposalAmount = null;
        java.lang.String vmProposalLiveDateProposalDescription = null;
        androidx.lifecycle.MutableLiveData<com.jalvovex.core.crm.models.relations.ProposalWithNotesAndWorkFlows> vmProposalLiveDate = null;
        boolean vmProposalLiveDateProposalPrimaryJavaLangBooleanFalseBooleanFalse = false;
        com.jalvovex.core.crm.models.relations.ProposalWithNotesAndWorkFlows vmProposalLiveDateValue = null;
        java.lang.String vmProposalLiveDateProposalDateToString = null;
        java.lang.Integer vmProposalLiveDateProposalStatus = null;
        java.lang.Integer vmProposalLiveDateProposalFollowUpCount = null;
        java.lang.String vmProposalLiveDateProposalLastUpdatedByID = null;
        java.lang.String valueofVmProposalLiveDateProposalLastUpdatedOn = null;
        java.lang.String valueofVmProposalLiveDateProposalDateToString = null;
        java.lang.String valueofVmProposalLiveDateProposalFollowUpCount = null;
        java.lang.String valueofVmProposalLiveDateProposalCreatedOn = null;
        java.lang.String valueofVmProposalLiveDateProposalID = null;
        java.lang.String vmProposalLiveDateProposalProspectID = null;
        java.lang.String vmProposalLiveDateProposalID = null;
        java.lang.String vmProposalLiveDateProposalCreatedOn = null;
        java.lang.String vmProposalLiveDateProposalLastUpdatedOn = null;
        java.lang.String vmProposalLiveDateProposalCreatedByID = null;
        java.lang.String vmProposalLiveDateProposalOpportunityID = null;
        boolean vmProposalLiveDateProposalStatusNull = false;
        android.text.Spanned descriptionText = null;
        java.lang.String tvProposalDateToString = null;
        java.lang.String createdOn = null;
        java.lang.String lastedOn = null;
        java.lang.String amountText = null;
        int vmProposalLiveDateProposalStatusIntValue = 0;
        com.jalvovex.core.global.Enums.ClientStatus enumStatus = null;
        java.lang.String statusText = null;

        // Any of the three causes (0x1 LiveData changed, 0x2 vm replaced, 0x4 invalidateAll)
        // recomputes every value. There is no per-field partial update.
        if ((dirtyFlags & 0x7L) != 0) {



                if (vm != null) {
                    // read vm.proposalLiveDate
                    vmProposalLiveDate = vm.getProposalLiveDate();
                }
                // This runs even when vmProposalLiveDate is null, and it runs before the value is
                // read, so an old LiveData stops being observed and a new one is picked up.
                updateLiveDataRegistration(0, vmProposalLiveDate);


                if (vmProposalLiveDate != null) {
                    // read vm.proposalLiveDate.getValue()
                    vmProposalLiveDateValue = vmProposalLiveDate.getValue();
                }


                if (vmProposalLiveDateValue != null) {
                    // read vm.proposalLiveDate.getValue().getProposal()
                    vmProposalLiveDateProposal = vmProposalLiveDateValue.getProposal();
                }


                // The proposal fields are read only when a proposal exists. Otherwise every one of
                // them stays null, and so does each string derived from it.
                if (vmProposalLiveDateProposal != null) {
                    // read vm.proposalLiveDate.getValue().getProposal().isPrimary()
                    vmProposalLiveDateProposalPrimary = vmProposalLiveDateProposal.isPrimary();
                    // read vm.proposalLiveDate.getValue().getProposal().getProspectID()
                    vmProposalLiveDateProposalProspectID = vmProposalLiveDateProposal.getProspectID();
                    // read vm.proposalLiveDate.getValue().getProposal().getStatus()
                    vmProposalLiveDateProposalStatus = vmProposalLiveDateProposal.getStatus();
                    // read vm.proposalLiveDate.getValue().getProposal().getProposalDate()
                    vmProposalLiveDateProposalDateToString = vmProposalLiveDateProposal.getProposalDate();
                    // read vm.proposalLiveDate.getValue().getProposal().getLastUpdatedByID()
                    vmProposalLiveDateProposalLastUpdatedByID = vmProposalLiveDateProposal.getLastUpdatedByID();
                    // read vm.proposalLiveDate.getValue().getProposal().getProposalID()
                    vmProposalLiveDateProposalID = vmProposalLiveDateProposal.getProposalID();
                    // read vm.proposalLiveDate.getValue().getProposal().getFollowUpCount()
                    vmProposalLiveDateProposalFollowUpCount = vmProposalLiveDateProposal.getFollowUpCount();
                    // read vm.proposalLiveDate.getValue().getProposal().getDescription()
                    vmProposalLiveDateProposalDescription = vmProposalLiveDateProposal.getDescription();
                    // read vm.proposalLiveDate.getValue().getProposal().getCreatedOn()
                    vmProposalLiveDateProposalCreatedOn = vmProposalLiveDateProposal.getCreatedOn();
                    // read vm.proposalLiveDate.getValue().getProposal().getLastUpdated()
                    vmProposalLiveDateProposalLastUpdatedOn = vmProposalLiveDateProposal.getLastUpdated();
                    // read vm.proposalLiveDate.getValue().getProposal().getAmount()
                    vmProposalLiveDateProposalAmount = vmProposalLiveDateProposal.getAmount();
                    // read vm.proposalLiveDate.getValue().getProposal().getCreatedByID()
                    vmProposalLiveDateProposalCreatedByID = vmProposalLiveDateProposal.getCreatedByID();
                    // read vm.proposalLiveDate.getValue().getProposal().getOpportunityID()
                    vmProposalLiveDateProposalOpportunityID = vmProposalLiveDateProposal.getOpportunityID();
                }


                // read ((vm.proposalLiveDate.getValue().getProposal().getStatus()) == (null))
                vmProposalLiveDateProposalStatusNull = ((vmProposalLiveDateProposalStatus) == (null));
            // A null Boolean is skipped, which leaves the primitive false, so a missing proposal
            // or flag shows an unchecked box.
            if (vmProposalLiveDateProposalPrimary != null) {
                // read safeUnbox(vm.proposalLiveDate.getValue().getProposal().isPrimary())
                vmProposalLiveDateProposalPrimaryJavaLangBooleanFalseBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(vmProposalLiveDateProposalPrimary);
            }
            // The null check records either 0x10 (status null) or 0x8 (status present) in the
            // local copy, and the next step uses that bit to decide whether to read the status or
            // use 0. Example: with no proposal, the status is null, 0x10 is set, the status
            // becomes 0 and the label shows fromCode(0).
            if((dirtyFlags & 0x7L) != 0) {
                if(vmProposalLiveDateProposalStatusNull) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // Each toString below is guarded, so a null source passes null on to the
                // formatters instead of throwing.
                if (vmProposalLiveDateProposalDateToString != null) {
                    // read vm.proposalLiveDate.getValue().getProposal().getProposalDate().toString()
                    valueofVmProposalLiveDateProposalDateToString = vmProposalLiveDateProposalDateToString.toString();
                }
                if (vmProposalLiveDateProposalID != null) {
                    // read vm.proposalLiveDate.getValue().getProposal().getProposalID().toString()
                    valueofVmProposalLiveDateProposalID = vmProposalLiveDateProposalID.toString();
                }
                if (vmProposalLiveDateProposalFollowUpCount != null) {
                    // read vm.proposalLiveDate.getValue().getProposal().getFollowUpCount().toString()
                    valueofVmProposalLiveDateProposalFollowUpCount = vmProposalLiveDateProposalFollowUpCount.toString();
                }
                if (vmProposalLiveDateProposalCreatedOn != null) {
                    // read vm.proposalLiveDate.getValue().getProposal().getCreatedOn().toString()
                    valueofVmProposalLiveDateProposalCreatedOn = vmProposalLiveDateProposalCreatedOn.toString();
                }
                if (vmProposalLiveDateProposalLastUpdatedOn != null) {
                    // read vm.proposalLiveDate.getValue().getProposal().getLastUpdated().toString()
                    valueofVmProposalLiveDateProposalLastUpdatedOn = vmProposalLiveDateProposalLastUpdatedOn.toString();
                }
                // The amount string is passed to Converter.stringToFormattedDouble together with
                // tvProposalAmt, the Amount decimal-places setting and true. The description goes
                // through UIutils.convertHtmlToText to become a Spanned, and the proposal date,
                // created-on and last-updated strings go through
                // DateUtils.parseAndFormatAsMediumDate with the root view's context.
                if (vmProposalLiveDateProposalAmount != null) {
                    // read vm.proposalLiveDate.getValue().getProposal().getAmount().toString()
                    valueofVmProposalLiveDateProposalAmount = vmProposalLiveDateProposalAmount.toString();
                }


                // read com.jalvovex.core.ui.uiutils.UIutils.convertHtmlToText(vm.proposalLiveDate.getValue().getProposal().getDescription())
                descriptionText = com.jalvovex.core.ui.uiutils.UIutils.convertHtmlToText(vmProposalLiveDateProposalDescription);
                // read com.jalvovex.core.global.DateUtils.parseAndFormatAsMediumDate(vm.proposalLiveDate.getValue().getProposal().getProposalDate().toString(), getRoot().getContext())
                tvProposalDateToString = com.jalvovex.core.global.DateUtils.parseAndFormatAsMediumDate(valueofVmProposalLiveDateProposalDateToString, getRoot().getContext());
                // read com.jalvovex.core.global.DateUtils.parseAndFormatAsMediumDate(vm.proposalLiveDate.getValue().getProposal().getCreatedOn().toString(), getRoot().getContext())
                createdOn = com.jalvovex.core.global.DateUtils.parseAndFormatAsMediumDate(valueofVmProposalLiveDateProposalCreatedOn, getRoot().getContext());
                // read com.jalvovex.core.global.DateUtils.parseAndFormatAsMediumDate(vm.proposalLiveDate.getValue().getProposal().getLastUpdated().toString(), getRoot().getContext())
                lastedOn = com.jalvovex.core.global.DateUtils.parseAndFormatAsMediumDate(valueofVmProposalLiveDateProposalLastUpdatedOn, getRoot().getContext());
                // read com.jalvovex.core.ui.hr.salary_history.Converter.stringToFormattedDouble(tvProposalAmt, vm.proposalLiveDate.getValue().getProposal().getAmount().toString(), com.jalvovex.core.global.Enums.GlobalSettingDecimalPlaces.Amount, true)
                amountText = com.jalvovex.core.ui.hr.salary_history.Converter.stringToFormattedDouble(tvProposalAmt, valueofVmProposalLiveDateProposalAmount, com.jalvovex.core.global.Enums.GlobalSettingDecimalPlaces.Amount, true);
        }
        // With 0x8 the status is read again from the proposal. With 0x10 it is replaced by Integer
        // 0.
        if ((dirtyFlags & 0x8L) != 0) {

                // The status was non-null when checked, which means the proposal existed, so
                // reading from it here does not dereference null.
                if (!vmProposalLiveDateProposalStatusNull) {




                        // read vm.proposalLiveDate.getValue().getProposal().getStatus()
                        vmProposalLiveDateProposalStatus = vmProposalLiveDateProposal.getStatus();
            }
        }
        else if ((dirtyFlags & 0x10L) != 0) {
                // read 0 as Integer
                vmProposalLiveDateProposalStatus = 0;
        }
        // intValue cannot meet a null here: the earlier step set either 0x8 or 0x10 whenever a
        // rebind bit was present, so the status is either the proposal's value or 0.
        if ((dirtyFlags & 0x7L) != 0) {

                // read vm.proposalLiveDate.getValue().getProposal().getStatus().intValue()
                vmProposalLiveDateProposalStatusIntValue = vmProposalLiveDateProposalStatus.intValue();
                // read com.jalvovex.core.global.Enums.ClientStatus.fromCode(vm.proposalLiveDate.getValue().getProposal().getStatus().intValue())
                enumStatus = com.jalvovex.core.global.Enums.ClientStatus.fromCode(vmProposalLiveDateProposalStatusIntValue);
                // fromCode may return null, and in that case statusText stays null and the status
                // view gets null text.
                if (enumStatus != null) {
                    // read com.jalvovex.core.global.Enums.ClientStatus.fromCode(vm.proposalLiveDate.getValue().getProposal().getStatus().intValue()).name()
                    statusText = enumStatus.name();
                }
        }

        // All thirteen bound views are written together on any rebind cause, using the values
        // computed above.
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cbProposalPrimary, vmProposalLiveDateProposalPrimaryJavaLangBooleanFalseBooleanFalse);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.proposalName, valueofVmProposalLiveDateProposalID);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewLeadStatusValue, statusText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewNoOfFollowUpsValue, valueofVmProposalLiveDateProposalFollowUpCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvOpportunity, vmProposalLiveDateProposalOpportunityID);
            // amountText was computed with tvProposalAmt itself passed to the converter before
            // being set here.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvProposalAmt, amountText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvProposalCreatedBy, vmProposalLiveDateProposalCreatedByID);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvProposalCreatedOn, createdOn);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvProposalDate, tvProposalDateToString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvProposalDescription, descriptionText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvProposalLastedBy, vmProposalLiveDateProposalLastUpdatedByID);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvProposalLastedOn, lastedOn);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPropspect, vmProposalLiveDateProposalProspectID);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
