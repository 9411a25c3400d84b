/*
 * Binds the lead-to-prospect conversion layout to a ConvertLeadToProspectViewModel in both
 * directions: executeBindings copies the view model's isCreateOpportunity LiveData and the copy
 * flags held in its optionModel LiveData into six checkboxes, and six InverseBindingListener
 * fields write checkbox changes back. Each data source is tracked by one bit in mDirtyFlags.
 * setOptionModel, the LiveData change callbacks and invalidateAll set these bits under a lock, and
 * executeBindings snapshots and clears them before reading anything. Bit masks then decide which
 * checkbox group is refreshed, and the listeners are attached only after a full invalidation.
 * Views with ids reach the bindings array through sViewsWithIds at slots 7 to 27, while slots 0 to
 * 6 hold the root and the checkboxes.
 */
package com.jalvovex.core.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import com.jalvovex.core.R;

public class ConvertLeadToProspectFragmentBindingImpl extends ConvertLeadToProspectFragmentBinding  {

    /**
     * Null because the layout has no included layouts to map, so mapBindings receives nothing for
     * them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to its slot in the bindings array that mapBindings fills; every slot must
     * stay below 28, the array size passed to mapBindings, and must match the index cast in the
     * private constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids come from both this module's R and com.bqecore.R, so each entry must name the R
        // class that declares that id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar_layout, 7);
        sViewsWithIds.put(com.bqecore.R.id.toolbar, 8);
        sViewsWithIds.put(R.id.textView28, 9);
        sViewsWithIds.put(R.id.textViewLeadsMessage, 10);
        sViewsWithIds.put(com.bqecore.R.id.opportunityCl, 11);
        sViewsWithIds.put(com.bqecore.R.id.tlOpportunityName, 12);
        sViewsWithIds.put(com.bqecore.R.id.etOpportunityName, 13);
        sViewsWithIds.put(com.bqecore.R.id.svOpportunityType, 14);
        sViewsWithIds.put(com.bqecore.R.id.svOpportunityDate, 15);
        sViewsWithIds.put(com.bqecore.R.id.svOpportunityStage, 16);
        sViewsWithIds.put(R.id.seekBarVG, 17);
        sViewsWithIds.put(com.bqecore.R.id.textToDoEditPercentComplete, 18);
        sViewsWithIds.put(com.bqecore.R.id.seekBarToDoEditPercentComplete, 19);
        sViewsWithIds.put(R.id.tlOpportunityDescription, 20);
        sViewsWithIds.put(com.bqecore.R.id.etOpportunityDescription, 21);
        sViewsWithIds.put(com.bqecore.R.id.selectionViewAssignedBy, 22);
        sViewsWithIds.put(R.id.tilOpportunityValue, 23);
        sViewsWithIds.put(com.bqecore.R.id.etOpportunityValue, 24);
        sViewsWithIds.put(R.id.tilForecastValue, 25);
        sViewsWithIds.put(com.bqecore.R.id.etForecastValue, 26);
        sViewsWithIds.put(com.bqecore.R.id.convertToProspect, 27);
    }

    /**
     * mapBindings walks the root view once and fills a 28-element array, using sViewsWithIds for
     * views with ids; the private constructor then reads views out of that array by index.
     */
    public ConvertLeadToProspectFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private ConvertLeadToProspectFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed fields, matching the two registration slots 0 and 1 used
        // by updateLiveDataRegistration; the views that follow must keep the parameter order of
        // the superclass constructor.
        super(bindingComponent, root, 2
            , (com.google.android.material.appbar.AppBarLayout) bindings[7]
            , (com.google.android.material.checkbox.MaterialCheckBox) bindings[2]
            , (com.google.android.material.checkbox.MaterialCheckBox) bindings[6]
            , (android.widget.CheckBox) bindings[5]
            , (android.widget.CheckBox) bindings[4]
            , (com.google.android.material.checkbox.MaterialCheckBox) bindings[1]
            , (com.google.android.material.checkbox.MaterialCheckBox) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[27]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (com.google.android.material.textfield.TextInputEditText) bindings[26]
            , (com.google.android.material.textfield.TextInputEditText) bindings[21]
            , (com.google.android.material.textfield.TextInputEditText) bindings[13]
            , (com.google.android.material.textfield.TextInputEditText) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.appcompat.widget.AppCompatSeekBar) bindings[19]
            , (android.widget.FrameLayout) bindings[17]
            , (com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView) bindings[22]
            , (com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView) bindings[15]
            , (com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView) bindings[16]
            , (com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView) bindings[14]
            , (com.google.android.material.textview.MaterialTextView) bindings[18]
            , (com.google.android.material.textview.MaterialTextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (com.google.android.material.textfield.TextInputLayout) bindings[25]
            , (com.google.android.material.textfield.TextInputLayout) bindings[23]
            , (com.google.android.material.textfield.TextInputLayout) bindings[20]
            , (com.google.android.material.textfield.TextInputLayout) bindings[12]
            , (androidx.appcompat.widget.Toolbar) bindings[8]
            );
        // These seven views are slots 0 to 6, the ones sViewsWithIds does not list; their tags are
        // cleared, and setRootTag then ties the root view back to this binding.
        this.checkBoxLeadsCampaigns.setTag(null);
        this.checkBoxLeadsCreateOpportunity.setTag(null);
        this.checkBoxLeadsDocuments.setTag(null);
        this.checkBoxLeadsEmails.setTag(null);
        this.checkBoxLeadsNotes.setTag(null);
        this.checkBoxLeadsToDos.setTag(null);
        this.coordinatorLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first binding pass reads the model, sets the checkboxes
        // and attaches the six listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing any pending bits and the all-ones initial
                // value; nothing is lost, because bit 0x8 alone satisfies both masks 0xd and 0xe
                // in executeBindings, so every section runs.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, including bit 3 from invalidateAll, means executeBindings still has work to
        // do.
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
        // 15 is the only variable id this binding accepts; any other id returns false so the
        // caller can tell that the layout has no such variable.
        if (15 == variableId) {
            setOptionModel((com.jalvovex.core.crm.ui.ConvertLeadToProspectViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOptionModel(@Nullable com.jalvovex.core.crm.ui.ConvertLeadToProspectViewModel OptionModel) {
        // The field is assigned before bit 0x4 is set, so the pass that the bit triggers reads the
        // new model. Example: with only 0x4 pending, 0x4 & 0xd and 0x4 & 0xe are both non-zero, so
        // both LiveData are re-read and re-registered and all six checkboxes are set, while 0x4 &
        // 0x8 is zero, so the listeners are not attached again.
        this.mOptionModel = OptionModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 for
        // isCreateOpportunity, 1 for optionModel; any other slot returns false and marks nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeOptionModelIsCreateOpportunity((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeOptionModelOptionModel((androidx.lifecycle.MutableLiveData<com.jalvovex.core.crm.models.ConvertLeadToProspectOptionModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeOptionModelIsCreateOpportunity(androidx.lifecycle.MutableLiveData<Boolean> OptionModelIsCreateOpportunity, int fieldId) {
        // Only fieldId 0 marks the binding dirty; returning true tells the base class a rebind is
        // needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOptionModelOptionModel(androidx.lifecycle.MutableLiveData<com.jalvovex.core.crm.models.ConvertLeadToProspectOptionModel> OptionModelOptionModel, int fieldId) {
        // Sets bit 0x2, which passes only the 0xe mask, so only the five copy checkboxes are
        // refreshed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshotting and clearing under the same lock the setters use means a change that
        // arrives during this pass sets fresh bits for a later pass instead of being wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // All values start null or false, so a missing model, a missing LiveData or a null
        // LiveData value leaves the matching checkboxes unchecked.
        java.lang.Boolean optionModelIsCreateOpportunityGetValue = null;
        com.jalvovex.core.crm.models.ConvertLeadToProspectOptionModel optionModelOptionModelGetValue = null;
        androidx.lifecycle.MutableLiveData<Boolean> optionModelIsCreateOpportunity = null;
        androidx.lifecycle.MutableLiveData<com.jalvovex.core.crm.models.ConvertLeadToProspectOptionModel> optionModelOptionModel = null;
        boolean optionModelCopyDocuments = false;
        boolean OptionModelIsCreateOpportunity = false;
        boolean optionModelCopyCampaign = false;
        boolean optionModelCopyEmail = false;
        boolean optionModelCopyTodo = false;
        com.jalvovex.core.crm.ui.ConvertLeadToProspectViewModel optionModel = mOptionModel;
        boolean optionModelCopyNotes = false;

        // 0xf covers all four bits; with no bit set the method does nothing.
        if ((dirtyFlags & 0xfL) != 0) {


                // 0xd is bits 0, 2 and 3. Example: a change to isCreateOpportunity sets only 0x1;
                // 0x1 & 0xd is non-zero but 0x1 & 0xe is zero, so only the create-opportunity
                // checkbox is rewritten.
                if ((dirtyFlags & 0xdL) != 0) {

                        if (optionModel != null) {
                            // read optionModel.isCreateOpportunity
                            optionModelIsCreateOpportunity = optionModel.isCreateOpportunity();
                        }
                        // Runs even when the LiveData is null, so a model swap moves the observer
                        // in slot 0 to the new LiveData or drops it.
                        updateLiveDataRegistration(0, optionModelIsCreateOpportunity);


                        if (optionModelIsCreateOpportunity != null) {
                            // read optionModel.isCreateOpportunity.getValue()
                            optionModelIsCreateOpportunityGetValue = optionModelIsCreateOpportunity.getValue();
                        }


                        // read safe_unbox(optionModel.isCreateOpportunity.getValue())
                        OptionModelIsCreateOpportunity = androidx.databinding.ViewDataBinding.safeUnbox(optionModelIsCreateOpportunityGetValue);
                }
                // 0xe is bits 1, 2 and 3: a new optionModel value, a new view model or a full
                // invalidation.
                if ((dirtyFlags & 0xeL) != 0) {

                        if (optionModel != null) {
                            // read optionModel.optionModel
                            optionModelOptionModel = optionModel.getOptionModel();
                        }
                        // Keeps slot 1 observing whichever optionModel LiveData the current view
                        // model returns.
                        updateLiveDataRegistration(1, optionModelOptionModel);


                        if (optionModelOptionModel != null) {
                            // read optionModel.optionModel.getValue()
                            optionModelOptionModelGetValue = optionModelOptionModel.getValue();
                        }


                        // When the LiveData holds null, all five copy flags stay false and their
                        // checkboxes are cleared.
                        if (optionModelOptionModelGetValue != null) {
                            // read optionModel.optionModel.getValue().copyDocuments
                            optionModelCopyDocuments = optionModelOptionModelGetValue.getCopyDocuments();
                            // read optionModel.optionModel.getValue().copyCampaign
                            optionModelCopyCampaign = optionModelOptionModelGetValue.getCopyCampaign();
                            // read optionModel.optionModel.getValue().copyEmail
                            optionModelCopyEmail = optionModelOptionModelGetValue.getCopyEmail();
                            // read optionModel.optionModel.getValue().copyTodo
                            optionModelCopyTodo = optionModelOptionModelGetValue.getCopyTodo();
                            // read optionModel.optionModel.getValue().copyNotes
                            optionModelCopyNotes = optionModelOptionModelGetValue.getCopyNotes();
                        }
                }
        }
        // Uses the same mask as the read above, so the copy checkboxes are written only in passes
        // that recomputed their values.
        if ((dirtyFlags & 0xeL) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.checkBoxLeadsCampaigns, optionModelCopyCampaign);
            CompoundButtonBindingAdapter.setChecked(this.checkBoxLeadsDocuments, optionModelCopyDocuments);
            CompoundButtonBindingAdapter.setChecked(this.checkBoxLeadsEmails, optionModelCopyEmail);
            CompoundButtonBindingAdapter.setChecked(this.checkBoxLeadsNotes, optionModelCopyNotes);
            CompoundButtonBindingAdapter.setChecked(this.checkBoxLeadsToDos, optionModelCopyTodo);
        }
        // Bit 3 is set only by invalidateAll, so listeners are attached at start-up and not on
        // each model change; this still works after a model swap because every listener reads
        // mOptionModel when it fires.
        if ((dirtyFlags & 0x8L) != 0) {

            // The null argument means no separate OnCheckedChangeListener is installed; only the
            // inverse listener is attached.
            CompoundButtonBindingAdapter.setListeners(this.checkBoxLeadsCampaigns, null, checkBoxLeadsCampaignsandroidCheckedAttrChanged);
            CompoundButtonBindingAdapter.setListeners(this.checkBoxLeadsCreateOpportunity, null, checkBoxLeadsCreateOpportunityandroidCheckedAttrChanged);
            CompoundButtonBindingAdapter.setListeners(this.checkBoxLeadsDocuments, null, checkBoxLeadsDocumentsandroidCheckedAttrChanged);
            CompoundButtonBindingAdapter.setListeners(this.checkBoxLeadsEmails, null, checkBoxLeadsEmailsandroidCheckedAttrChanged);
            CompoundButtonBindingAdapter.setListeners(this.checkBoxLeadsNotes, null, checkBoxLeadsNotesandroidCheckedAttrChanged);
            CompoundButtonBindingAdapter.setListeners(this.checkBoxLeadsToDos, null, checkBoxLeadsToDosandroidCheckedAttrChanged);
        }
        // 0x1 alone reaches this block, so a LiveData change to isCreateOpportunity does not touch
        // the five copy checkboxes.
        if ((dirtyFlags & 0xdL) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.checkBoxLeadsCreateOpportunity, OptionModelIsCreateOpportunity);
        }
    }
    // Inverse binding: writes the checkbox state back into optionModel.optionModel.getValue().copyCampaign
    private androidx.databinding.InverseBindingListener checkBoxLeadsCampaignsandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Writes the new checked state into the campaign copy flag of the object the optionModel
        // LiveData holds; any null along the chain ends the write silently, and the LiveData
        // itself is not given a new value.
        @Override
        public void onChange() {
            boolean isChecked = checkBoxLeadsCampaigns.isChecked();
            // localize variables for thread safety
            com.jalvovex.core.crm.ui.ConvertLeadToProspectViewModel OptionModel = mOptionModel;
            if (OptionModel != null) {
                androidx.lifecycle.MutableLiveData<com.jalvovex.core.crm.models.ConvertLeadToProspectOptionModel> OptionModelOptionModel = OptionModel.getOptionModel();
                if (OptionModelOptionModel != null) {
                    com.jalvovex.core.crm.models.ConvertLeadToProspectOptionModel optionModelOptionModelGetValue = OptionModelOptionModel.getValue();
                    if (optionModelOptionModelGetValue != null) {
                        optionModelOptionModelGetValue.setCopyCampaign(isChecked);
                    }
                }
            }
        }
    };
    // Inverse binding: writes the checkbox state back into optionModel.isCreateOpportunity
    private androidx.databinding.InverseBindingListener checkBoxLeadsCreateOpportunityandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Unlike the copy flags, this calls setValue, so the observer in slot 0 fires, bit 0x1
            // is set and the next pass sets the checkbox to the value it already shows; LiveData
            // requires setValue to run on the main thread.
            boolean isChecked = checkBoxLeadsCreateOpportunity.isChecked();
            // localize variables for thread safety
            com.jalvovex.core.crm.ui.ConvertLeadToProspectViewModel OptionModel = mOptionModel;
            if (OptionModel != null) {
                androidx.lifecycle.MutableLiveData<Boolean> OptionModelIsCreateOpportunity = OptionModel.isCreateOpportunity();
                if (OptionModelIsCreateOpportunity != null) {
                    OptionModelIsCreateOpportunity.setValue(((Boolean) (isChecked)));
                }
            }
        }
    };
    // Inverse binding: writes the checkbox state back into optionModel.optionModel.getValue().copyDocuments
    private androidx.databinding.InverseBindingListener checkBoxLeadsDocumentsandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Same path as the campaign listener, writing the documents copy flag in place on the
            // held object.
            boolean isChecked = checkBoxLeadsDocuments.isChecked();
            // localize variables for thread safety
            com.jalvovex.core.crm.ui.ConvertLeadToProspectViewModel OptionModel = mOptionModel;
            if (OptionModel != null) {
                androidx.lifecycle.MutableLiveData<com.jalvovex.core.crm.models.ConvertLeadToProspectOptionModel> OptionModelOptionModel = OptionModel.getOptionModel();
                if (OptionModelOptionModel != null) {
                    com.jalvovex.core.crm.models.ConvertLeadToProspectOptionModel optionModelOptionModelGetValue = OptionModelOptionModel.getValue();
                    if (optionModelOptionModelGetValue != null) {
                        optionModelOptionModelGetValue.setCopyDocuments(isChecked);
                    }
                }
            }
        }
    };
    // Inverse binding: writes the checkbox state back into optionModel.optionModel.getValue().copyEmail
    private androidx.databinding.InverseBindingListener checkBoxLeadsEmailsandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Same path as the campaign listener, writing the email copy flag in place on the held
            // object.
            boolean isChecked = checkBoxLeadsEmails.isChecked();
            // localize variables for thread safety
            com.jalvovex.core.crm.ui.ConvertLeadToProspectViewModel OptionModel = mOptionModel;
            if (OptionModel != null) {
                androidx.lifecycle.MutableLiveData<com.jalvovex.core.crm.models.ConvertLeadToProspectOptionModel> OptionModelOptionModel = OptionModel.getOptionModel();
                if (OptionModelOptionModel != null) {
                    com.jalvovex.core.crm.models.ConvertLeadToProspectOptionModel optionModelOptionModelGetValue = OptionModelOptionModel.getValue();
                    if (optionModelOptionModelGetValue != null) {
                        optionModelOptionModelGetValue.setCopyEmail(isChecked);
                    }
                }
            }
        }
    };
    // Inverse binding: writes the checkbox state back into optionModel.optionModel.getValue().copyNotes
    private androidx.databinding.InverseBindingListener checkBoxLeadsNotesandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Same path as the campaign listener, writing the notes copy flag in place on the held
            // object.
            boolean isChecked = checkBoxLeadsNotes.isChecked();
            // localize variables for thread safety
            com.jalvovex.core.crm.ui.ConvertLeadToProspectViewModel OptionModel = mOptionModel;
            if (OptionModel != null) {
                androidx.lifecycle.MutableLiveData<com.jalvovex.core.crm.models.ConvertLeadToProspectOptionModel> OptionModelOptionModel = OptionModel.getOptionModel();
                if (OptionModelOptionModel != null) {
                    com.jalvovex.core.crm.models.ConvertLeadToProspectOptionModel optionModelOptionModelGetValue = OptionModelOptionModel.getValue();
                    if (optionModelOptionModelGetValue != null) {
                        optionModelOptionModelGetValue.setCopyNotes(isChecked);
                    }
                }
            }
        }
    };
    // Inverse binding: writes the checkbox state back into optionModel.optionModel.getValue().copyTodo
    private androidx.databinding.InverseBindingListener checkBoxLeadsToDosandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Same path as the campaign listener, writing the to-do copy flag in place on the held
            // object.
            boolean isChecked = checkBoxLeadsToDos.isChecked();
            // localize variables for thread safety
            com.jalvovex.core.crm.ui.ConvertLeadToProspectViewModel OptionModel = mOptionModel;
            if (OptionModel != null) {
                androidx.lifecycle.MutableLiveData<com.jalvovex.core.crm.models.ConvertLeadToProspectOptionModel> OptionModelOptionModel = OptionModel.getOptionModel();
                if (OptionModelOptionModel != null) {
                    com.jalvovex.core.crm.models.ConvertLeadToProspectOptionModel optionModelOptionModelGetValue = OptionModelOptionModel.getValue();
                    if (optionModelOptionModelGetValue != null) {
                        optionModelOptionModelGetValue.setCopyTodo(isChecked);
                    }
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): optionModel.isCreateOpportunity
        flag 1 (0x2L): optionModel.optionModel
        flag 2 (0x4L): optionModel
        flag 3 (0x8L): null
    flag mapping end*/
}
