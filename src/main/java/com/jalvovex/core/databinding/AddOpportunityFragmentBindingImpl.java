/*
 * Keeps three text fields of the opportunity form in two-way sync with the opportunity held by
 * AddOpportunityViewModel. From model to view, setEditModel, a change in the observed opportunity
 * LiveData, or invalidateAll each set a bit in mDirtyFlags and request a rebind. executeBindings
 * then takes and clears those bits, walks editModel.opportunity.value.opportunity with a null
 * check at each step, and writes the description, loss reason and opportunityID into the three
 * fields. From view to model, text watchers installed when the 0x4 bit is set call the three
 * InverseBindingListener fields, which walk the same chain and write the edited text back through
 * the OpportunityModel setters. After its initial value, mDirtyFlags is read and written only
 * inside synchronized(this).
 */
package com.jalvovex.core.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.jalvovex.core.R;
import com.jalvovex.core.crm.models.OpportunityModel;
import com.jalvovex.core.crm.models.relations.OpportunityWithDetails;
import com.jalvovex.core.crm.ui.AddOpportunityViewModel;

/**
 * Concrete binding for add_opportunity_fragment. The bits in mDirtyFlags mean: 0x1 for the
 * opportunity LiveData, 0x2 for the editModel variable and 0x4 for a full invalidation. The field
 * starts at -1 with every bit set, until the constructor's invalidateAll replaces it.
 */
public class AddOpportunityFragmentBindingImpl extends AddOpportunityFragmentBinding {

    /**
     * The layout has no included layouts to map, so this stays null.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array that mapBindings fills. Slots 0 to 3
        // are not listed; the constructor reads them as the root and the three text fields that
        // carry binding expressions.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar_layout, 4);
        // The ids come from two different R classes; each entry still just pairs one id with one
        // slot index.
        sViewsWithIds.put(com.bqecore.R.id.toolbar, 5);
        sViewsWithIds.put(com.bqecore.R.id.tlOpportunityName, 6);
        sViewsWithIds.put(com.bqecore.R.id.svProspect, 7);
        sViewsWithIds.put(com.bqecore.R.id.svOpportunityType, 8);
        sViewsWithIds.put(com.bqecore.R.id.svOpportunityDate, 9);
        sViewsWithIds.put(com.bqecore.R.id.svOpportunityStage, 10);
        sViewsWithIds.put(com.bqecore.R.id.tlOpportunityLossReason, 11);
        sViewsWithIds.put(R.id.seekBarVG, 12);
        sViewsWithIds.put(com.bqecore.R.id.textToDoEditPercentComplete, 13);
        sViewsWithIds.put(com.bqecore.R.id.seekBarToDoEditPercentComplete, 14);
        sViewsWithIds.put(R.id.tlOpportunityDescription, 15);
        sViewsWithIds.put(com.bqecore.R.id.moreOptionsLeads, 16);
        sViewsWithIds.put(com.bqecore.R.id.moreItemsLeads, 17);
        sViewsWithIds.put(R.id.otherDetailsLeads, 18);
        sViewsWithIds.put(com.bqecore.R.id.selectionViewAssignedBy, 19);
        sViewsWithIds.put(R.id.tilOpportunityValue, 20);
        sViewsWithIds.put(com.bqecore.R.id.etOpportunityValue, 21);
        sViewsWithIds.put(R.id.tilForecastValue, 22);
        sViewsWithIds.put(com.bqecore.R.id.etForecastValue, 23);
        sViewsWithIds.put(com.bqecore.R.id.svExpirationDate, 24);
        sViewsWithIds.put(com.bqecore.R.id.svSalesGoal, 25);
        sViewsWithIds.put(com.bqecore.R.id.svOpportunityStatus, 26);
        sViewsWithIds.put(com.bqecore.R.id.svOpportunityCampaign, 27);
        sViewsWithIds.put(com.bqecore.R.id.svOpportunityCompitition, 28);
        sViewsWithIds.put(com.bqecore.R.id.coreSpinnerDialogProject, 29);
        sViewsWithIds.put(com.bqecore.R.id.projectUnLink, 30);
    }
    // Inverse Binding Event Handlers
    private InverseBindingListener etOpportunityDescriptionandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of editModel.opportunity.opportunity.description
            //         is editModel.opportunity.opportunity.description = callbackArg_0
            String callbackArg_0 = TextViewBindingAdapter.getTextString(etOpportunityDescription);
            // Reads mEditModel once into a local, so the null check and the later use see the same
            // model.
            AddOpportunityViewModel editModel = mEditModel;
            if (editModel != null) {
                // Any link in the chain may be null; if one is, the typed text is dropped and
                // nothing is written.
                MutableLiveData<OpportunityWithDetails> editModelOpportunity = editModel.getOpportunity();
                if (editModelOpportunity != null) {
                    OpportunityWithDetails editModelOpportunityValue = editModelOpportunity.getValue();
                    if (editModelOpportunityValue != null) {
                        OpportunityModel editModelOpportunityOpportunity = editModelOpportunityValue.getOpportunity();
                        // The write goes straight into the OpportunityModel held by the LiveData.
                        // No new value is posted, so this edit neither marks mDirtyFlags nor
                        // causes the field to be set again.
                        if (editModelOpportunityOpportunity != null) {
                            // write editModel.opportunity.opportunity.description
                            editModelOpportunityOpportunity.setDescription(callbackArg_0);
                        }
                    }
                }
            }
        }
    };
    private InverseBindingListener etOpportunityLossReasonandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of editModel.opportunity.opportunity.lossReason
            //         is editModel.opportunity.opportunity.lossReason = callbackArg_0
            String callbackArg_0 = TextViewBindingAdapter.getTextString(etOpportunityLossReason);
            // Same walk as the description listener, ending in setLossReason.
            AddOpportunityViewModel editModel = mEditModel;
            if (editModel != null) {
                MutableLiveData<OpportunityWithDetails> editModelOpportunity = editModel.getOpportunity();
                if (editModelOpportunity != null) {
                    OpportunityWithDetails editModelOpportunityValue = editModelOpportunity.getValue();
                    if (editModelOpportunityValue != null) {
                        OpportunityModel editModelOpportunityOpportunity = editModelOpportunityValue.getOpportunity();
                        if (editModelOpportunityOpportunity != null) {
                            // write editModel.opportunity.opportunity.lossReason
                            editModelOpportunityOpportunity.setLossReason(callbackArg_0);
                        }
                    }
                }
            }
        }
    };
    private InverseBindingListener etOpportunityNameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of editModel.opportunity.opportunity.opportunityID
            //         is editModel.opportunity.opportunity.opportunityID = callbackArg_0
            String callbackArg_0 = TextViewBindingAdapter.getTextString(etOpportunityName);
            // Same walk as the other two listeners, ending in setOpportunityID.
            AddOpportunityViewModel editModel = mEditModel;
            if (editModel != null) {
                MutableLiveData<OpportunityWithDetails> editModelOpportunity = editModel.getOpportunity();
                if (editModelOpportunity != null) {
                    OpportunityWithDetails editModelOpportunityValue = editModelOpportunity.getValue();
                    if (editModelOpportunityValue != null) {
                        OpportunityModel editModelOpportunityOpportunity = editModelOpportunityValue.getOpportunity();
                        // The name field's text is stored as the opportunityID, which matches
                        // executeBindings filling this field from getOpportunityID.
                        if (editModelOpportunityOpportunity != null) {
                            // write editModel.opportunity.opportunity.opportunityID
                            editModelOpportunityOpportunity.setOpportunityID(callbackArg_0);
                        }
                    }
                }
            }
        }
    };
    // End Inverse Binding Event Handlers

    private long mDirtyFlags = -1L;

    /**
     * Asks mapBindings for 31 slots, indices 0 to 30 (30 is the highest index in sViewsWithIds),
     * taken from the root, then hands the filled array to the private constructor.
     */
    public AddOpportunityFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private AddOpportunityFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed fields: slot 0, which executeBindings and onFieldChange
        // use for the opportunity LiveData. Each cast picks a slot from bindings; for example,
        // slot 1 is etOpportunityName, slot 2 the loss reason field and slot 3 the description
        // field.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[4]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView) bindings[29]
            , (android.widget.EditText) bindings[23]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (com.google.android.material.textview.MaterialTextView) bindings[16]
            , (com.google.android.material.textview.MaterialTextView) bindings[18]
            , (com.google.android.material.textview.MaterialTextView) bindings[30]
            , (androidx.appcompat.widget.AppCompatSeekBar) bindings[14]
            , (android.widget.FrameLayout) bindings[12]
            , (com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView) bindings[19]
            , (com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView) bindings[24]
            , (com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView) bindings[27]
            , (com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView) bindings[28]
            , (com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView) bindings[9]
            , (com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView) bindings[10]
            , (com.garreno.gmspinner.CoreSpinnerView) bindings[26]
            , (com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView) bindings[8]
            , (com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView) bindings[7]
            , (com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView) bindings[25]
            , (com.google.android.material.textview.MaterialTextView) bindings[13]
            , (com.google.android.material.textfield.TextInputLayout) bindings[22]
            , (com.google.android.material.textfield.TextInputLayout) bindings[20]
            , (com.google.android.material.textfield.TextInputLayout) bindings[15]
            , (com.google.android.material.textfield.TextInputLayout) bindings[11]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            );
        // Clears the tags on the root and the three bound views, which mapBindings used to find
        // them, so those tags hold nothing after binding.
        this.coordinatorLayout.setTag(null);
        this.etOpportunityDescription.setTag(null);
        this.etOpportunityLossReason.setTag(null);
        this.etOpportunityName.setTag(null);
        // Stores this binding on the root view so that a later bind on the same view can find it.
        setRootTag(root);
        // Replaces the initial -1 flags with 0x4, so the first executeBindings both fills the text
        // and installs the watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns exactly 0x4 rather than OR-ing it in; 0x4 alone passes both the 0x7 test and the
        // 0x4 test in executeBindings, so every step runs again.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit not yet consumed means a rebind is still owed; executeBindings resets the
            // flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 5 is the id of the editModel variable
        if (5 == variableId) {
            setEditModel((com.jalvovex.core.crm.ui.AddOpportunityViewModel) variable);
        }
        else {
            // Any other id is reported as unknown to this layout by returning false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEditModel(@Nullable AddOpportunityViewModel EditModel) {
        // The field is written before the 0x2 bit is set. notifyPropertyChanged(5) informs
        // listeners of the editModel property, and the rebind then reads the opportunity from the
        // new model and moves the LiveData observer to it.
        this.mEditModel = EditModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is observed; any other local field id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeEditModelOpportunity((androidx.lifecycle.MutableLiveData<com.jalvovex.core.crm.models.relations.OpportunityWithDetails>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEditModelOpportunity(androidx.lifecycle.MutableLiveData<com.jalvovex.core.crm.models.relations.OpportunityWithDetails> EditModelOpportunity, int fieldId) {
        // 0 means the whole object changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // Any other field id leaves the flags unchanged.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes the pending bits and zeroes them in one locked step, so a change that arrives
        // during this pass sets fresh bits and leads to another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String editModelOpportunityOpportunityDescription = null;
        java.lang.String editModelOpportunityOpportunityLossReason = null;
        com.jalvovex.core.crm.models.relations.OpportunityWithDetails editModelOpportunityValue = null;
        com.jalvovex.core.crm.models.OpportunityModel editModelOpportunityOpportunity = null;
        androidx.lifecycle.MutableLiveData<com.jalvovex.core.crm.models.relations.OpportunityWithDetails> editModelOpportunity = null;
        // Reads mEditModel once; every lookup below uses this snapshot.
        com.jalvovex.core.crm.ui.AddOpportunityViewModel editModel = mEditModel;
        java.lang.String editModelOpportunityOpportunityOpportunityID = null;

        // 0x7 covers all three bits, so a model swap, a LiveData change or a full invalidation
        // each recompute the text. For example, flags of 0x1 give 0x1 & 0x7 = 1, which enters
        // here.
        if ((dirtyFlags & 0x7L) != 0) {



                // read editModel.opportunity
                editModelOpportunity = (editModel != null) ? editModel.getOpportunity() : null;
                // Points observer slot 0 at the current LiveData, or clears it when the model or
                // its LiveData is null, so that later value changes on that LiveData reach
                // onFieldChange.
                updateLiveDataRegistration(0, editModelOpportunity);


                // read editModel.opportunity.getValue()
                editModelOpportunityValue = (editModelOpportunity != null) ? editModelOpportunity.getValue() : null;

                // If the LiveData holds no value, or the value holds no OpportunityModel, the
                // three strings stay null.
                if (editModelOpportunityValue != null) {
                    // read editModel.opportunity.opportunity
                    editModelOpportunityOpportunity = editModelOpportunityValue.getOpportunity();
                }

                if (editModelOpportunityOpportunity != null) {
                    // read editModel.opportunity.opportunity.description
                    editModelOpportunityOpportunityDescription = editModelOpportunityOpportunity.getDescription();
                    // read editModel.opportunity.opportunity.lossReason
                    editModelOpportunityOpportunityLossReason = editModelOpportunityOpportunity.getLossReason();
                    // read editModel.opportunity.opportunity.opportunityID
                    editModelOpportunityOpportunityOpportunityID = editModelOpportunityOpportunity.getOpportunityID();
                }
        }
        // Uses the same mask, so the fields are written even when the chain was broken; in that
        // case they receive null.
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etOpportunityDescription, editModelOpportunityOpportunityDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etOpportunityLossReason, editModelOpportunityOpportunityLossReason);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etOpportunityName, editModelOpportunityOpportunityOpportunityID);
        }
        // Only a full invalidation gets here. For flags of 0x1 or 0x2, the test & 0x4 gives 0, so
        // the watchers are installed once per invalidateAll rather than on every model change.
        if ((dirtyFlags & 0x4L) != 0) {

            // The inverse listener is passed as the last argument, and the before, on and after
            // text callbacks are all null, so no other callbacks run on each edit.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etOpportunityDescription, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etOpportunityDescriptionandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etOpportunityLossReason, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etOpportunityLossReasonandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etOpportunityName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etOpportunityNameandroidTextAttrChanged);
        }
    }
}
