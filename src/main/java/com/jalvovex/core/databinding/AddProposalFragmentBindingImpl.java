/*
 * Implements the proposal form binding: it finds the form's views, copies proposal fields from the
 * view model into them, and writes edits in three text fields back into the proposal. State lives
 * in mDirtyFlags, where bit 0x1 marks an emission from the observed proposal LiveData, 0x2 marks a
 * new view model and 0x4 marks a full refresh. Setters and change callbacks only set bits and
 * request a rebind, and executeBindings later clears the bits under the lock and refreshes the
 * views. The three inverse listeners are attached during a full refresh, and each walks a
 * null-checked chain from the view model to the proposal model before writing.
 */
package com.jalvovex.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import com.jalvovex.core.R;

public class AddProposalFragmentBindingImpl extends AddProposalFragmentBinding {

    /**
     * There are no included sub-layouts, so the view lookup uses only the id map below together
     * with the layout's own markers.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to fixed slots in the bindings array. Slots 0 to 4 are not listed here;
        // they hold the views that carry binding expressions, whose tags are cleared in the
        // constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.app_bar_layout, 5);
        sViewsWithIds.put(com.bqecore.R.id.toolbar, 6);
        sViewsWithIds.put(com.bqecore.R.id.tilEditProposalName, 7);
        sViewsWithIds.put(com.bqecore.R.id.tilEditProposalDescreption, 8);
        sViewsWithIds.put(com.bqecore.R.id.svProspectProp, 9);
        sViewsWithIds.put(com.bqecore.R.id.svOpportunityProp, 10);
        sViewsWithIds.put(com.bqecore.R.id.tilProposalAmount, 11);
        sViewsWithIds.put(com.bqecore.R.id.svProposalDate, 12);
        sViewsWithIds.put(com.bqecore.R.id.svProposalStatus, 13);
    }

    public AddProposalFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Scans the root view into an array of 14 slots, one for each slot number used below, then
        // hands the array to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private AddProposalFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the local field count because exactly one observed value, proposalLD, is
        // tracked under local id 0. Each slot is cast to the type of the field it fills; for
        // example, slot 0 is the root coordinator layout and slot 1 is etProposalName.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[5]
            , (com.google.android.material.checkbox.MaterialCheckBox) bindings[4]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView) bindings[10]
            , (com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView) bindings[12]
            , (com.garreno.gmspinner.CoreSpinnerView) bindings[13]
            , (com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView) bindings[9]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            , (com.google.android.material.textfield.TextInputLayout) bindings[11]
            , (androidx.appcompat.widget.Toolbar) bindings[6]
            );
        // Clears the tags that marked these views during the scan. setRootTag then links the root
        // view to this binding instance.
        this.cbProposal.setTag(null);
        this.coordinatorLayout.setTag(null);
        this.etProposalAmount.setTag(null);
        this.etProposalDescreption.setTag(null);
        this.etProposalName.setTag(null);
        setRootTag(root);
        // Field initializers, including mDirtyFlags and the three listeners, have already run at
        // this point. This call therefore replaces the all-ones start value with 0x4 and schedules
        // the first full binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns exactly 0x4 instead of OR-ing it in, which drops any pending bits,
                // because a full refresh re-reads everything those bits would.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, even 0x4 on its own.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than 5, so the caller can tell that the variable does not
        // belong to this layout.
        boolean variableSet = true;
        // 5 is the id of the editModel variable
        if (5 == variableId) {
            setEditModel((com.jalvovex.core.crm.ui.AddProposalViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEditModel(@Nullable com.jalvovex.core.crm.ui.AddProposalViewModel EditModel) {
        // The field is written before the lock is taken and 0x2 is set afterward. executeBindings
        // reads mEditModel again when it runs, so it uses whichever model is current at that time.
        this.mEditModel = EditModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of property id 5, the same id that setVariable accepts, then asks for
        // a rebind that will see bit 0x2.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the proposal LiveData registered in executeBindings, is observed
        // here. Any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeEditModelProposalLD((androidx.lifecycle.MutableLiveData<com.jalvovex.core.crm.models.relations.ProposalWithNotesAndWorkFlows>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEditModelProposalLD(androidx.lifecycle.MutableLiveData<com.jalvovex.core.crm.models.relations.ProposalWithNotesAndWorkFlows> EditModelProposalLD, int fieldId) {
        // A LiveData emission arrives with field id 0. Setting 0x1 and returning true tells the
        // base class to schedule a rebind.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared in one locked step. A change that arrives while the
        // views update then sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The locals start as null and false, and the views receive those defaults whenever any
        // link in the chain from the model to the proposal is null.
        java.lang.String editModelProposalLDGetValueProposalGetAmountFromEtProposalAmount = null;
        java.lang.Double localEditModelProposalLDGetValueProposalGetAmount = null;
        java.lang.String editModelProposalLDGetValueProposalGetDescreption = null;
        boolean editModelProposalLDGetValueProposalIsPrimary = false;
        androidx.lifecycle.MutableLiveData<com.jalvovex.core.crm.models.relations.ProposalWithNotesAndWorkFlows> editModelProposalLD = null;
        com.jalvovex.core.crm.ui.AddProposalViewModel editModel = mEditModel;
        com.jalvovex.core.crm.models.ProposalModel editModelProposalLDGetValueProposal = null;
        com.jalvovex.core.crm.models.relations.ProposalWithNotesAndWorkFlows editModelProposalLDGetValue = null;
        java.lang.String editModelProposalLDGetValueProposalGetProposalID = null;

        // Mask 0x7 covers all three bits, so a new model, a LiveData emission or a full refresh
        // each re-read the whole chain. Example: after setEditModel only 0x2 is set; 0x2 & 0x7 is
        // 2, which is nonzero, so values are copied.
        if ((dirtyFlags & 0x7L) != 0) {



                if (editModel != null) {
                    // read editModel.proposalLD
                    editModelProposalLD = editModel.getProposalLD();
                }
                // This runs even when editModel is null, in which case it passes null. The
                // registration under local id 0 then follows the current model's LiveData rather
                // than one left over from a previous model.
                updateLiveDataRegistration(0, editModelProposalLD);


                if (editModelProposalLD != null) {
                    // read editModel.proposalLD.getValue()
                    editModelProposalLDGetValue = editModelProposalLD.getValue();
                }


                if (editModelProposalLDGetValue != null) {
                    // read editModel.proposalLD.getValue().getProposal()
                    editModelProposalLDGetValueProposal = editModelProposalLDGetValue.getProposal();
                }


                // All four proposal values are read only when the proposal exists. safeUnbox turns
                // a null isPrimary into false, which leaves the checkbox unchecked.
                if (editModelProposalLDGetValueProposal != null) {
                    // read editModel.proposalLD.getValue().getProposal().getAmount()
                    localEditModelProposalLDGetValueProposalGetAmount = editModelProposalLDGetValueProposal.getAmount();
                    // read editModel.proposalLD.getValue().getProposal().getDescription()
                    editModelProposalLDGetValueProposalGetDescreption = editModelProposalLDGetValueProposal.getDescription();
                    // read editModel.proposalLD.getValue().getProposal().getProposalID()
                    editModelProposalLDGetValueProposalGetProposalID = editModelProposalLDGetValueProposal.getProposalID();
                    // read editModel.proposalLD.getValue().getProposal().isPrimary()
                    editModelProposalLDGetValueProposalIsPrimary = ViewDataBinding.safeUnbox(editModelProposalLDGetValueProposal.isPrimary());
                }


                // read (editModel.proposalLD.getValue().getProposal().getAmount()) + ("")
                editModelProposalLDGetValueProposalGetAmountFromEtProposalAmount = (localEditModelProposalLDGetValueProposalGetAmount) + ("");
        }
        // Pushes the values into the views. The amount appears as the Double's string form, so
        // 1250.5 shows as "1250.5", and etProposalName shows the proposal ID.
        if ((dirtyFlags & 0x7L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.cbProposal, editModelProposalLDGetValueProposalIsPrimary);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etProposalAmount, editModelProposalLDGetValueProposalGetAmountFromEtProposalAmount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etProposalDescreption, editModelProposalLDGetValueProposalGetDescreption);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etProposalName, editModelProposalLDGetValueProposalGetProposalID);
        }
        // The watchers are wired only on a full refresh, because the listeners are fixed fields.
        // When only 0x1 or 0x2 is set, 0x2 & 0x4 is 0 and this block is skipped.
        if ((dirtyFlags & 0x4L) != 0) {

            // Only the last argument is filled: it is the inverse listener that runs when the user
            // changes the text. The before, on and after callbacks are null.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etProposalAmount, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etProposalAmountandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etProposalDescreption, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etProposalDescreptionandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etProposalName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etProposalNameandroidTextAttrChanged);
        }
    }
    // Inverse binding listeners
    private InverseBindingListener etProposalAmountandroidTextAttrChanged = new InverseBindingListener() {
        // Reads the text first, then walks mEditModel, proposalLD, its value and the proposal. It
        // stops at the first null without error, so an edit made before a model with a loaded
        // proposal is bound is dropped.
        @Override
        public void onChange() {
            // Writes the edited amount back to the proposal
            String proposaletProposalAmountandroidTextAttrChanged = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etProposalAmount);
            // editModel != null
            boolean editModelJavaLangObjectNull = false;
            // editModel
            com.jalvovex.core.crm.ui.AddProposalViewModel editModel = mEditModel;
            // editModel.proposalLD
            androidx.lifecycle.MutableLiveData<com.jalvovex.core.crm.models.relations.ProposalWithNotesAndWorkFlows> editModelProposalLD = null;
            // editModel.proposalLD.value != null
            boolean editModelProposalLDValueJavaLangObjectNull = false;
            // editModel.proposalLD != null
            boolean editModelProposalLDJavaLangObjectNull = false;
            // editModel.proposalLD.value.proposal
            com.jalvovex.core.crm.models.ProposalModel editModelProposalLDValueProposal = null;
            // editModel.proposalLD.value.proposal != null
            boolean editModelProposalLDValueProposalJavaLangObjectNull = false;
            // editModel.proposalLD.value
            com.jalvovex.core.crm.models.relations.ProposalWithNotesAndWorkFlows editModelProposalLDValue = null;


                editModel = mEditModel;

                editModelJavaLangObjectNull = (mEditModel) != (null);
                if (editModelJavaLangObjectNull) {


                    editModelProposalLD = editModel.getProposalLD();

                    editModelProposalLDJavaLangObjectNull = (editModelProposalLD) != (null);
                    if (editModelProposalLDJavaLangObjectNull) {


                        editModelProposalLDValue = editModelProposalLD.getValue();

                        editModelProposalLDValueJavaLangObjectNull = (editModelProposalLDValue) != (null);
                        if (editModelProposalLDValueJavaLangObjectNull) {


                            editModelProposalLDValueProposal = editModelProposalLDValue.getProposal();

                            editModelProposalLDValueProposalJavaLangObjectNull = (editModelProposalLDValueProposal) != (null);
                            // Example: the text "42.5" stores 42.5, while the text "abc" with a
                            // current amount of 10.0 keeps 10.0. Only the proposal object changes;
                            // proposalLD gets no new value, so this write does not set bit 0x1.
                            if (editModelProposalLDValueProposalJavaLangObjectNull) {




                                // falls back to the current amount, or 0 when none is set, when the text is not a number
                                editModelProposalLDValueProposal.setAmount(ViewDataBinding.parse(proposaletProposalAmountandroidTextAttrChanged, ViewDataBinding.safeUnbox(editModelProposalLDValueProposal.getAmount())));
                            }
                        }
                    }
                }
        }
    };
    /**
     * Follows the same null-checked chain as the amount listener. The description text is stored
     * as typed, so an emptied field stores an empty string rather than null.
     */
    private InverseBindingListener etProposalDescreptionandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the edited description back to the proposal
            String proposaletProposalDescreptionandroidTextAttrChanged = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etProposalDescreption);
            // editModel != null
            boolean editModelJavaLangObjectNull = false;
            // editModel
            com.jalvovex.core.crm.ui.AddProposalViewModel editModel = mEditModel;
            // editModel.proposalLD
            androidx.lifecycle.MutableLiveData<com.jalvovex.core.crm.models.relations.ProposalWithNotesAndWorkFlows> editModelProposalLD = null;
            // editModel.proposalLD.value != null
            boolean editModelProposalLDValueJavaLangObjectNull = false;
            // editModel.proposalLD != null
            boolean editModelProposalLDJavaLangObjectNull = false;
            // editModel.proposalLD.value.proposal
            com.jalvovex.core.crm.models.ProposalModel editModelProposalLDValueProposal = null;
            // editModel.proposalLD.value.proposal != null
            boolean editModelProposalLDValueProposalJavaLangObjectNull = false;
            // editModel.proposalLD.value
            com.jalvovex.core.crm.models.relations.ProposalWithNotesAndWorkFlows editModelProposalLDValue = null;


            // If any link is null, the proposal is left untouched and the edit is lost.
            editModelJavaLangObjectNull = (mEditModel) != (null);
            if (editModelJavaLangObjectNull) {


                editModel = mEditModel;

                editModelProposalLD = editModel.getProposalLD();

                editModelProposalLDJavaLangObjectNull = (editModelProposalLD) != (null);
                if (editModelProposalLDJavaLangObjectNull) {


                    editModelProposalLDValue = editModelProposalLD.getValue();

                    editModelProposalLDValueJavaLangObjectNull = (editModelProposalLDValue) != (null);
                    if (editModelProposalLDValueJavaLangObjectNull) {


                        editModelProposalLDValueProposal = editModelProposalLDValue.getProposal();

                        editModelProposalLDValueProposalJavaLangObjectNull = (editModelProposalLDValueProposal) != (null);
                        if (editModelProposalLDValueProposalJavaLangObjectNull) {




                            // Writes into the proposal object only. proposalLD is not given a new
                            // value, so this edit does not trigger a rebind of the other views.
                            editModelProposalLDValueProposal.setDescription(((java.lang.String) (proposaletProposalDescreptionandroidTextAttrChanged)));
                        }
                    }
                }
            }
        }
    };
    /**
     * Copies the text of etProposalName into the proposal ID. This is the reverse of
     * executeBindings, which fills this field from getProposalID.
     */
    private InverseBindingListener etProposalNameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the edited proposal id back to the proposal
            String proposaletProposalNameandroidTextAttrChanged = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etProposalName);
            // editModel != null
            boolean editModelJavaLangObjectNull = false;
            // editModel
            com.jalvovex.core.crm.ui.AddProposalViewModel editModel = mEditModel;
            // editModel.proposalLD
            androidx.lifecycle.MutableLiveData<com.jalvovex.core.crm.models.relations.ProposalWithNotesAndWorkFlows> editModelProposalLD = null;
            // editModel.proposalLD.value != null
            boolean editModelProposalLDValueJavaLangObjectNull = false;
            // editModel.proposalLD != null
            boolean editModelProposalLDJavaLangObjectNull = false;
            // editModel.proposalLD.value.proposal
            com.jalvovex.core.crm.models.ProposalModel editModelProposalLDValueProposal = null;
            // editModel.proposalLD.value.proposal != null
            boolean editModelProposalLDValueProposalJavaLangObjectNull = false;
            // editModel.proposalLD.value
            com.jalvovex.core.crm.models.relations.ProposalWithNotesAndWorkFlows editModelProposalLDValue = null;


            editModelJavaLangObjectNull = (mEditModel) != (null);
            if (editModelJavaLangObjectNull) {


                editModel = mEditModel;

                editModelProposalLD = editModel.getProposalLD();

                editModelProposalLDJavaLangObjectNull = (editModelProposalLD) != (null);
                if (editModelProposalLDJavaLangObjectNull) {


                    editModelProposalLDValue = editModelProposalLD.getValue();

                    editModelProposalLDValueJavaLangObjectNull = (editModelProposalLDValue) != (null);
                    if (editModelProposalLDValueJavaLangObjectNull) {


                        editModelProposalLDValueProposal = editModelProposalLDValue.getProposal();

                        editModelProposalLDValueProposalJavaLangObjectNull = (editModelProposalLDValueProposal) != (null);
                        if (editModelProposalLDValueProposalJavaLangObjectNull) {




                            // Like the other two listeners, this changes the model without
                            // notifying proposalLD observers.
                            editModelProposalLDValueProposal.setProposalID(((java.lang.String) (proposaletProposalNameandroidTextAttrChanged)));
                        }
                    }
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
