/*
 * Connects five text fields of the add_campaign_fragment layout in both directions to the campaign
 * held in editModel.campaignLD. executeBindings reads editModel, observes campaignLD in slot 0,
 * and writes the budgeted cost, actual cost, expected revenue and expected response as text and
 * the campaign ID into the name field. Five InverseBindingListener fields, installed as text
 * watchers on a full invalidation, write edited text back into the same campaign. Setting the
 * model or a campaignLD change only sets bits in mDirtyFlags and requests a rebind, and every set
 * or read-and-clear of those bits happens under the instance lock.
 */
package com.jalvovex.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class AddCampaignFragmentBindingImpl extends AddCampaignFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so every view lives directly in this binding's slot array.
        sIncludes = null;
        // Views without expressions are found by id and placed in slots 6 to 19; slots 0 to 5 hold
        // the root and the five bound text fields.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.jalvovex.core.R.id.app_bar_layout, 6);
        sViewsWithIds.put(com.bqecore.R.id.toolbar, 7);
        sViewsWithIds.put(com.jalvovex.core.R.id.tvCampaignAttr, 8);
        sViewsWithIds.put(com.bqecore.R.id.tilEditCampaignName, 9);
        sViewsWithIds.put(com.bqecore.R.id.svCampaignType, 10);
        sViewsWithIds.put(com.bqecore.R.id.svCampaignStartDate, 11);
        sViewsWithIds.put(com.bqecore.R.id.svCampaignEndDate, 12);
        sViewsWithIds.put(com.bqecore.R.id.svCampaignStatus, 13);
        sViewsWithIds.put(com.bqecore.R.id.tvCampaignPlanning, 14);
        sViewsWithIds.put(com.bqecore.R.id.tilCampaignExpectedRevenue, 15);
        sViewsWithIds.put(com.bqecore.R.id.tilCampaignBudgetedCost, 16);
        sViewsWithIds.put(com.jalvovex.core.R.id.tilCampaignActualCost, 17);
        sViewsWithIds.put(com.jalvovex.core.R.id.tilCampaignExpectedResponse, 18);
        sViewsWithIds.put(com.bqecore.R.id.svCampaignEmailTemplate, 19);
    }
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etCampaignActualCostandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the actual cost text changes: it walks editModel, campaignLD, its current
        // value and the campaign, stopping silently at the first null, so edits made while any
        // link is missing are dropped.
        @Override
        public void onChange() {
            // Inverse of editModel.campaignLD.campaign.actualCost
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etCampaignActualCost);
            // editModel != null
            boolean editModelJavaLangObjectNull = false;
            // editModel
            com.jalvovex.core.crm.ui.AddCampaignViewModel editModel = mEditModel;
            // editModel.campaignLD != null
            boolean editModelCampaignLDJavaLangObjectNull = false;
            // editModel.campaignLD.campaign
            com.jalvovex.core.crm.models.CampaignModel editModelCampaignLDCampaign = null;
            // editModel.campaignLD.campaign != null
            boolean editModelCampaignLDCampaignJavaLangObjectNull = false;
            // editModel.campaignLD
            androidx.lifecycle.MutableLiveData<com.jalvovex.core.crm.models.relations.CampaignWithNotes> editModelCampaignLD = null;


            editModelJavaLangObjectNull = (editModel) != (null);
            if (editModelJavaLangObjectNull) {

                editModelCampaignLD = editModel.getCampaignLD();

                editModelCampaignLDJavaLangObjectNull = (editModelCampaignLD) != (null);
                if (editModelCampaignLDJavaLangObjectNull) {

                    com.jalvovex.core.crm.models.relations.CampaignWithNotes editModelCampaignLDGetValue = editModelCampaignLD.getValue();

                    if (editModelCampaignLDGetValue != null) {

                        editModelCampaignLDCampaign = editModelCampaignLDGetValue.getCampaign();

                        editModelCampaignLDCampaignJavaLangObjectNull = (editModelCampaignLDCampaign) != (null);
                        if (editModelCampaignLDCampaignJavaLangObjectNull) {
                            com.jalvovex.core.crm.models.CampaignModel editModelCampaignLDGetValueCampaign = editModelCampaignLDGetValue.getCampaign();
                            if (editModelCampaignLDGetValueCampaign != null) {
                                // parse turns the text into a double and falls back to the
                                // campaign's current actual cost, with a null cost unboxed to 0 by
                                // safeUnbox; for example text 1500.5 stores 1500.5, while empty or
                                // non-numeric text keeps the old value.
                                editModelCampaignLDCampaign.setActualCost(parse(callbackArg_0,androidx.databinding.ViewDataBinding.safeUnbox(editModelCampaignLDGetValueCampaign.getActualCost())));
                            }
                        }
                    }
                }
            }
        }
    };
    /**
     * Same null walk and parse fallback as the actual cost listener, writing the budgeted cost.
     */
    private androidx.databinding.InverseBindingListener etCampaignBudgetedCostandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of editModel.campaignLD.campaign.budgetedCost
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etCampaignBudgetedCost);
            // editModel != null
            boolean editModelJavaLangObjectNull = false;
            // editModel
            com.jalvovex.core.crm.ui.AddCampaignViewModel editModel = mEditModel;
            // editModel.campaignLD != null
            boolean editModelCampaignLDJavaLangObjectNull = false;
            // editModel.campaignLD.campaign
            com.jalvovex.core.crm.models.CampaignModel editModelCampaignLDCampaign = null;
            // editModel.campaignLD.campaign != null
            boolean editModelCampaignLDCampaignJavaLangObjectNull = false;
            // editModel.campaignLD
            androidx.lifecycle.MutableLiveData<com.jalvovex.core.crm.models.relations.CampaignWithNotes> editModelCampaignLD = null;


            editModelJavaLangObjectNull = (editModel) != (null);
            if (editModelJavaLangObjectNull) {

                editModelCampaignLD = editModel.getCampaignLD();

                editModelCampaignLDJavaLangObjectNull = (editModelCampaignLD) != (null);
                if (editModelCampaignLDJavaLangObjectNull) {

                    com.jalvovex.core.crm.models.relations.CampaignWithNotes editModelCampaignLDGetValue = editModelCampaignLD.getValue();

                    if (editModelCampaignLDGetValue != null) {

                        editModelCampaignLDCampaign = editModelCampaignLDGetValue.getCampaign();

                        editModelCampaignLDCampaignJavaLangObjectNull = (editModelCampaignLDCampaign) != (null);
                        if (editModelCampaignLDCampaignJavaLangObjectNull) {
                            com.jalvovex.core.crm.models.CampaignModel editModelCampaignLDGetValueCampaign = editModelCampaignLDGetValue.getCampaign();
                            if (editModelCampaignLDGetValueCampaign != null) {
                                // Only the campaign object inside the LiveData's current value is
                                // changed; the LiveData gets no new value here, so this write does
                                // not by itself reach onChangeEditModelCampaignLD or cause a
                                // rebind.
                                editModelCampaignLDCampaign.setBudgetedCost(parse(callbackArg_0,androidx.databinding.ViewDataBinding.safeUnbox(editModelCampaignLDGetValueCampaign.getBudgetedCost())));
                            }
                        }
                    }
                }
            }
        }
    };
    /**
     * Writes expected response back with the same null walk and parse fallback.
     */
    private androidx.databinding.InverseBindingListener etCampaignExpectedResponseandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of editModel.campaignLD.campaign.expectedResponse
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etCampaignExpectedResponse);
            // editModel != null
            boolean editModelJavaLangObjectNull = false;
            // editModel
            com.jalvovex.core.crm.ui.AddCampaignViewModel editModel = mEditModel;
            // editModel.campaignLD != null
            boolean editModelCampaignLDJavaLangObjectNull = false;
            // editModel.campaignLD.campaign
            com.jalvovex.core.crm.models.CampaignModel editModelCampaignLDCampaign = null;
            // editModel.campaignLD.campaign != null
            boolean editModelCampaignLDCampaignJavaLangObjectNull = false;
            // editModel.campaignLD
            androidx.lifecycle.MutableLiveData<com.jalvovex.core.crm.models.relations.CampaignWithNotes> editModelCampaignLD = null;


            editModelJavaLangObjectNull = (editModel) != (null);
            if (editModelJavaLangObjectNull) {

                editModelCampaignLD = editModel.getCampaignLD();

                editModelCampaignLDJavaLangObjectNull = (editModelCampaignLD) != (null);
                if (editModelCampaignLDJavaLangObjectNull) {

                    com.jalvovex.core.crm.models.relations.CampaignWithNotes editModelCampaignLDGetValue = editModelCampaignLD.getValue();

                    if (editModelCampaignLDGetValue != null) {

                        editModelCampaignLDCampaign = editModelCampaignLDGetValue.getCampaign();

                        editModelCampaignLDCampaignJavaLangObjectNull = (editModelCampaignLDCampaign) != (null);
                        if (editModelCampaignLDCampaignJavaLangObjectNull) {
                            com.jalvovex.core.crm.models.CampaignModel editModelCampaignLDGetValueCampaign = editModelCampaignLDGetValue.getCampaign();
                            if (editModelCampaignLDGetValueCampaign != null) {
                                editModelCampaignLDCampaign.setExpectedResponse(parse(callbackArg_0,androidx.databinding.ViewDataBinding.safeUnbox(editModelCampaignLDGetValueCampaign.getExpectedResponse())));
                            }
                        }
                    }
                }
            }
        }
    };
    /**
     * Writes expected revenue back with the same null walk and parse fallback.
     */
    private androidx.databinding.InverseBindingListener etCampaignExpectedRevenueandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of editModel.campaignLD.campaign.expectedRevenue
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etCampaignExpectedRevenue);
            // editModel != null
            boolean editModelJavaLangObjectNull = false;
            // editModel
            com.jalvovex.core.crm.ui.AddCampaignViewModel editModel = mEditModel;
            // editModel.campaignLD != null
            boolean editModelCampaignLDJavaLangObjectNull = false;
            // editModel.campaignLD.campaign
            com.jalvovex.core.crm.models.CampaignModel editModelCampaignLDCampaign = null;
            // editModel.campaignLD.campaign != null
            boolean editModelCampaignLDCampaignJavaLangObjectNull = false;
            // editModel.campaignLD
            androidx.lifecycle.MutableLiveData<com.jalvovex.core.crm.models.relations.CampaignWithNotes> editModelCampaignLD = null;


            editModelJavaLangObjectNull = (editModel) != (null);
            if (editModelJavaLangObjectNull) {

                editModelCampaignLD = editModel.getCampaignLD();

                editModelCampaignLDJavaLangObjectNull = (editModelCampaignLD) != (null);
                if (editModelCampaignLDJavaLangObjectNull) {

                    com.jalvovex.core.crm.models.relations.CampaignWithNotes editModelCampaignLDGetValue = editModelCampaignLD.getValue();

                    if (editModelCampaignLDGetValue != null) {

                        editModelCampaignLDCampaign = editModelCampaignLDGetValue.getCampaign();

                        editModelCampaignLDCampaignJavaLangObjectNull = (editModelCampaignLDCampaign) != (null);
                        if (editModelCampaignLDCampaignJavaLangObjectNull) {
                            com.jalvovex.core.crm.models.CampaignModel editModelCampaignLDGetValueCampaign = editModelCampaignLDGetValue.getCampaign();
                            if (editModelCampaignLDGetValueCampaign != null) {
                                editModelCampaignLDCampaign.setExpectedRevenue(parse(callbackArg_0,androidx.databinding.ViewDataBinding.safeUnbox(editModelCampaignLDGetValueCampaign.getExpectedRevenue())));
                            }
                        }
                    }
                }
            }
        }
    };
    /**
     * Unlike the numeric listeners, stores the name field's raw text as the campaign ID with no
     * parsing, so any text, empty included, is kept.
     */
    private androidx.databinding.InverseBindingListener etCampaignNameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of editModel.campaignLD.campaign.campaignID
            //         is editModel.campaignLD.campaign.setCampaignID((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etCampaignName);
            // editModel != null
            boolean editModelJavaLangObjectNull = false;
            // editModel
            com.jalvovex.core.crm.ui.AddCampaignViewModel editModel = mEditModel;
            // editModel.campaignLD != null
            boolean editModelCampaignLDJavaLangObjectNull = false;
            // editModel.campaignLD.campaign
            com.jalvovex.core.crm.models.CampaignModel editModelCampaignLDCampaign = null;
            // editModel.campaignLD.campaign != null
            boolean editModelCampaignLDCampaignJavaLangObjectNull = false;
            // editModel.campaignLD
            androidx.lifecycle.MutableLiveData<com.jalvovex.core.crm.models.relations.CampaignWithNotes> editModelCampaignLD = null;


            editModelJavaLangObjectNull = (editModel) != (null);
            if (editModelJavaLangObjectNull) {

                editModelCampaignLD = editModel.getCampaignLD();

                editModelCampaignLDJavaLangObjectNull = (editModelCampaignLD) != (null);
                if (editModelCampaignLDJavaLangObjectNull) {

                    com.jalvovex.core.crm.models.relations.CampaignWithNotes editModelCampaignLDGetValue = editModelCampaignLD.getValue();

                    if (editModelCampaignLDGetValue != null) {

                        editModelCampaignLDCampaign = editModelCampaignLDGetValue.getCampaign();

                        editModelCampaignLDCampaignJavaLangObjectNull = (editModelCampaignLDCampaign) != (null);
                        if (editModelCampaignLDCampaignJavaLangObjectNull) {
                            editModelCampaignLDCampaign.setCampaignID(((java.lang.String) callbackArg_0));
                        }
                    }
                }
            }
        }
    };

    public AddCampaignFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 20 slots: the root and the five bound text fields at 0 to 5, and the
        // id-mapped views at 6 to 19.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private AddCampaignFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot is reserved, for campaignLD. The casts follow slot numbers, not
        // parameter order: for example, actual cost is slot 4 and the campaign name is slot 1.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[6]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView) bindings[19]
            , (com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView) bindings[12]
            , (com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView) bindings[11]
            , (com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView) bindings[13]
            , (com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView) bindings[10]
            , (com.google.android.material.textfield.TextInputLayout) bindings[17]
            , (com.google.android.material.textfield.TextInputLayout) bindings[16]
            , (com.google.android.material.textfield.TextInputLayout) bindings[18]
            , (com.google.android.material.textfield.TextInputLayout) bindings[15]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            , (androidx.appcompat.widget.Toolbar) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[14]
            );
        // Clears the tags by which mapBindings located the bound views, leaving the views' tags
        // free.
        this.etCampaignActualCost.setTag(null);
        this.etCampaignBudgetedCost.setTag(null);
        this.etCampaignExpectedResponse.setTag(null);
        this.etCampaignExpectedRevenue.setTag(null);
        this.etCampaignName.setTag(null);
        this.coordinatorLayout.setTag(null);
        setRootTag(root);
        // Sets flag 0x4, so the first pass both fills the texts and installs the text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, since 0x4 alone already passes every mask tested in
                // executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Only this binding's own flags count, since it has no included layouts.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 5: binding id of the editModel variable
        if (5 == variableId) {
            setEditModel((com.jalvovex.core.crm.ui.AddCampaignViewModel) variable);
        }
        else {
            // Unknown ids return false, so the caller can tell the variable was not taken.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setEditModel(@Nullable com.jalvovex.core.crm.ui.AddCampaignViewModel EditModel) {
        this.mEditModel = EditModel;
        synchronized(this) {
            // Flag 0x2 makes the next executeBindings re-read campaignLD and move its observer to
            // the new model's LiveData.
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of this binding's editModel property; this is separate from
        // refreshing the views.
        notifyPropertyChanged(5);
        // Only schedules executeBindings; the views and the LiveData registration change then, not
        // here.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0, the campaignLD observation, is the only one handled; any other id returns false
        // and requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeEditModelCampaignLD((androidx.lifecycle.MutableLiveData<com.jalvovex.core.crm.models.relations.CampaignWithNotes>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEditModelCampaignLD(androidx.lifecycle.MutableLiveData<com.jalvovex.core.crm.models.relations.CampaignWithNotes> EditModelCampaignLD, int fieldId) {
        switch (fieldId) {
            // field id 0: any change of the observed object
            case 0: {
                synchronized(this) {
                        // Flag 0x1 falls in the same 0x7 mask as a new model, so a new LiveData
                        // value re-reads and redraws all five fields.
                        mDirtyFlags |= 0x1L;
                }
                // Returning true tells the base class to request a rebind.
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and cleared together under the lock, so a change during this pass sets
        // bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String editModelCampaignLDCampaignActualCostString = null;
        Double editModelCampaignLDCampaignBudgetedCost = null;
        com.jalvovex.core.crm.models.CampaignModel editModelCampaignLDCampaign = null;
        java.lang.String editModelCampaignLDCampaignBudgetedCostString = null;
        com.jalvovex.core.crm.ui.AddCampaignViewModel editModel = mEditModel;
        Double editModelCampaignLDCampaignActualCost = null;
        java.lang.String editModelCampaignLDCampaignExpectedResponseString = null;
        Double editModelCampaignLDCampaignExpectedRevenue = null;
        java.lang.String editModelCampaignLDCampaignExpectedRevenueString = null;
        androidx.lifecycle.MutableLiveData<com.jalvovex.core.crm.models.relations.CampaignWithNotes> editModelCampaignLD = null;
        java.lang.String editModelCampaignLDCampaignCampaignID = null;
        com.jalvovex.core.crm.models.relations.CampaignWithNotes editModelCampaignLDGetValue = null;
        Double editModelCampaignLDCampaignExpectedResponse = null;

        // 0x7 covers all three flags, so a campaignLD value change, a new model or invalidate all
        // each re-read the whole chain.
        if ((dirtyFlags & 0x7L) != 0) {

                if (editModel != null) {
                    // read editModel.campaignLD
                    editModelCampaignLD = editModel.getCampaignLD();
                }

                // Moves the slot 0 observation to the current campaignLD and drops the previous
                // one; a null model passes null and leaves nothing observed. LiveData is observed
                // only once a lifecycle owner has been set on the binding.
                updateLiveDataRegistration(0, (androidx.lifecycle.MutableLiveData<com.jalvovex.core.crm.models.relations.CampaignWithNotes>) editModelCampaignLD);


                // Each link is read only when the one before it is non-null, so a missing link
                // leaves every later value null.
                if (editModelCampaignLD != null) {
                    // read editModel.campaignLD.getValue()
                    editModelCampaignLDGetValue = editModelCampaignLD.getValue();
                }


                if (editModelCampaignLDGetValue != null) {
                    // read editModel.campaignLD.campaign
                    editModelCampaignLDCampaign = editModelCampaignLDGetValue.getCampaign();
                }


                if (editModelCampaignLDCampaign != null) {
                    // read editModel.campaignLD.campaign.budgetedCost
                    editModelCampaignLDCampaignBudgetedCost = editModelCampaignLDCampaign.getBudgetedCost();
                    // read editModel.campaignLD.campaign.expectedRevenue
                    editModelCampaignLDCampaignExpectedRevenue = editModelCampaignLDCampaign.getExpectedRevenue();
                    // read editModel.campaignLD.campaign.campaignID
                    editModelCampaignLDCampaignCampaignID = editModelCampaignLDCampaign.getCampaignID();
                    // read editModel.campaignLD.campaign.expectedResponse
                    editModelCampaignLDCampaignExpectedResponse = editModelCampaignLDCampaign.getExpectedResponse();
                    // read editModel.campaignLD.campaign.actualCost
                    editModelCampaignLDCampaignActualCost = editModelCampaignLDCampaign.getActualCost();
                }


                // read ("") + (editModel.campaignLD.campaign.budgetedCost)
                editModelCampaignLDCampaignBudgetedCostString = ("") + (editModelCampaignLDCampaignBudgetedCost);
                // read ("") + (editModel.campaignLD.campaign.expectedRevenue)
                editModelCampaignLDCampaignExpectedRevenueString = ("") + (editModelCampaignLDCampaignExpectedRevenue);
                // read ("") + (editModel.campaignLD.campaign.expectedResponse)
                editModelCampaignLDCampaignExpectedResponseString = ("") + (editModelCampaignLDCampaignExpectedResponse);
                // read ("") + (editModel.campaignLD.campaign.actualCost)
                editModelCampaignLDCampaignActualCostString = ("") + (editModelCampaignLDCampaignActualCost);
        }
        // The numbers reach the texts by string concatenation above, so 1500.5 shows as 1500.5 and
        // a whole 2000 shows as 2000.0; the inverse listeners parse that text back.
        if ((dirtyFlags & 0x7L) != 0) {

            // setText leaves a field alone when the new text has the same contents, so a value
            // written back by a listener does not reset the text while the user types.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etCampaignActualCost, editModelCampaignLDCampaignActualCostString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etCampaignBudgetedCost, editModelCampaignLDCampaignBudgetedCostString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etCampaignExpectedResponse, editModelCampaignLDCampaignExpectedResponseString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etCampaignExpectedRevenue, editModelCampaignLDCampaignExpectedRevenueString);
            // The name field shows the campaign ID directly; a null ID leaves the field empty.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etCampaignName, editModelCampaignLDCampaignCampaignID);
        }
        // Watchers are attached only on a full invalidation, from the constructor or
        // invalidateAll, so ordinary rebinds leave them in place.
        if ((dirtyFlags & 0x4L) != 0) {

            // Only the inverse listener is given; the three null callbacks add no other hooks, and
            // the listener is called on each text change.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etCampaignActualCost, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etCampaignActualCostandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etCampaignBudgetedCost, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etCampaignBudgetedCostandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etCampaignExpectedResponse, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etCampaignExpectedResponseandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etCampaignExpectedRevenue, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etCampaignExpectedRevenueandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etCampaignName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etCampaignNameandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): editModel.campaignLD
        flag 1 (0x2L): editModel
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
