/*
 * Implements the journal edit binding as two-way text binding between the note and remarks fields
 * and the description and remarks of the JournalModel held in the view model's journalModel
 * LiveData. Updates arrive three ways: invalidateAll, setEditModel and a LiveData change reported
 * through onFieldChange. Each sets a bit in mDirtyFlags under the object lock. executeBindings
 * takes and clears those bits, re-reads the model chain and pushes both strings into the edit
 * texts. Only on the initial pass does it also attach text watchers, whose inverse listeners copy
 * typed text back into the current JournalModel.
 */
package com.jalvovex.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.jalvovex.core.R;

public class ActivityJournalEditBindingImpl extends ActivityJournalEditBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id that is found by id to its slot in the bindings array. Slots 0 to 2
        // are absent because the root and the two edit texts carry binding tags and are located by
        // tag instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guidelineHRBenefitEligibilityEdit, 3);
        sViewsWithIds.put(com.bqecore.R.id.selectionViewJournalType, 4);
        sViewsWithIds.put(com.bqecore.R.id.selectionViewJournalDate, 5);
        sViewsWithIds.put(com.bqecore.R.id.employeeSelectionViewEmployee, 6);
        sViewsWithIds.put(com.bqecore.R.id.employeeSelectionViewReportedBy, 7);
        sViewsWithIds.put(com.bqecore.R.id.selectionViewJournalStatus, 8);
        sViewsWithIds.put(com.bqecore.R.id.tilHrJournalEditNote, 9);
        sViewsWithIds.put(R.id.tilHrJournalEditRemarks, 10);
        sViewsWithIds.put(com.bqecore.R.id.toolbar, 11);
    }
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    /**
     * Starts with every bit set, but the constructor's invalidateAll call immediately narrows it
     * to the initial-binding bit 0x4.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityJournalEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots cover index 0 for the root and indexes 1 to 11 for the views; mapBindings
        // fills them by walking the view tree.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityJournalEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, used at index 0 for the journalModel LiveData. The
        // array indexes match the slots listed in sViewsWithIds and the tagged views.
        super(bindingComponent, root, 1
            , (com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView) bindings[6]
            , (com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView) bindings[7]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView) bindings[5]
            , (com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView) bindings[8]
            , (com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            , (androidx.appcompat.widget.Toolbar) bindings[11]
            );
        // Once the tagged views have been resolved, their binding tags are cleared so the tag
        // property is free for other use.
        this.etHrJournalEditNote.setTag(null);
        this.etHrJournalEditRemarks.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first executeBindings pass, which is the pass that attaches the text
        // watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any earlier bits are replaced. The initial bit alone
                // still refreshes both fields, because executeBindings tests 0x7 for text.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means an update is scheduled that has not yet run through
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 5 is the binding id for editModel, the same id that notifyPropertyChanged uses in
        // setEditModel. Any other id leaves the binding unchanged and returns false.
        if (5 == variableId) {
            setEditModel((com.jalvovex.core.ui.hr.journals.viewmodels.JournalEditViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEditModel(@Nullable com.jalvovex.core.ui.hr.journals.viewmodels.JournalEditViewModel EditModel) {
        this.mEditModel = EditModel;
        synchronized(this) {
            // Bit 0x2 records a new model. The LiveData registration is moved to the new model's
            // journalModel during the next executeBindings, not here.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the journalModel LiveData that executeBindings registers; it is
                // the only slot this class registers, which is what the cast relies on.
                return onChangeEditModelJournalModel((androidx.lifecycle.MutableLiveData<com.jalvovex.core.ui.hr.models.JournalModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEditModelJournalModel(androidx.lifecycle.MutableLiveData<com.jalvovex.core.ui.hr.models.JournalModel> EditModelJournalModel, int fieldId) {
        // Field id 0 is what a LiveData value change reports. It sets bit 0x1 so the next pass
        // re-reads description and remarks; other ids are ignored and return false.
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
            // Copying and clearing under the lock means a change that arrives during this pass
            // sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String editModelJournalModelDescription = null;
        com.jalvovex.core.ui.hr.journals.viewmodels.JournalEditViewModel editModel = mEditModel;
        androidx.lifecycle.MutableLiveData<com.jalvovex.core.ui.hr.models.JournalModel> editModelJournalModelValue = null;
        com.jalvovex.core.ui.hr.models.JournalModel editModelJournalModel = null;
        java.lang.String editModelJournalModelRemarks = null;

        // 0x7 covers all three bits, so a new model, a LiveData change or the initial pass each
        // cause a full re-read. For example, construction followed by setEditModel leaves 0x4 |
        // 0x2 = 0x6, which passes both this test and the 0x4 test below.
        if ((dirtyFlags & 0x7L) != 0) {



                if (editModel != null) {
                    // read editModel.journalModel
                    editModelJournalModelValue = editModel.getJournalModel();
                }
                // Called even when the LiveData is null, so a replaced or cleared model drops the
                // observer on the previous LiveData. A non-null LiveData is observed from now on,
                // and its changes come back through onFieldChange.
                updateLiveDataRegistration(0, editModelJournalModelValue);


                if (editModelJournalModelValue != null) {
                    // read editModel.journalModel.getValue()
                    editModelJournalModel = editModelJournalModelValue.getValue();
                }


                // If the model, its LiveData or its current value is null, both strings stay null
                // and the edit texts are given null text.
                if (editModelJournalModel != null) {
                    // read editModel.journalModel.getValue().description
                    editModelJournalModelDescription = editModelJournalModel.getDescription();
                    // read editModel.journalModel.getValue().remarks
                    editModelJournalModelRemarks = editModelJournalModel.getRemarks();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etHrJournalEditNote, editModelJournalModelDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etHrJournalEditRemarks, editModelJournalModelRemarks);
        }
        // Bit 0x4 is set only by invalidateAll, so the watchers are attached on the initial pass
        // and again only if invalidateAll is called later. A LiveData change (bit 0x1) refreshes
        // the text without touching them.
        if ((dirtyFlags & 0x4L) != 0) {

            // Only the attribute-changed listener is supplied; the before, on and after text
            // callbacks are null. Every edit to the note therefore runs
            // etHrJournalEditNoteandroidTextAttrChanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etHrJournalEditNote, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etHrJournalEditNoteandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etHrJournalEditRemarks, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etHrJournalEditRemarksandroidTextAttrChanged);
        }
    }
    /**
     * Copies the note text into the description of the JournalModel the LiveData currently holds,
     * and does nothing if any link in the chain is null. The object is changed in place without
     * setValue, so LiveData observers are not notified of the edit.
     */
    private InverseBindingListener etHrJournalEditNoteandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of editModel.journalModel.getValue().description
            //         is editModel.journalModel.getValue().setDescription((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etHrJournalEditNote);
            // editModel.journalModel.getValue() != null
            boolean editModelJavaLangObjectNull = false;
            // editModel
            com.jalvovex.core.ui.hr.journals.viewmodels.JournalEditViewModel editModel = mEditModel;
            // editModel.journalModel.getValue()
            com.jalvovex.core.ui.hr.models.JournalModel editModelJournalModel = null;
            // editModel.journalModel
            androidx.lifecycle.MutableLiveData<com.jalvovex.core.ui.hr.models.JournalModel> editModelJournalModelValue = null;



            // The same flag is reused for each link of the chain, so a null at any step skips the
            // write.
            editModelJavaLangObjectNull = (editModel) != (null);
            if (editModelJavaLangObjectNull) {


                editModelJournalModelValue = editModel.getJournalModel();

                editModelJavaLangObjectNull = (editModelJournalModelValue) != (null);
                if (editModelJavaLangObjectNull) {


                    editModelJournalModel = editModelJournalModelValue.getValue();

                    editModelJavaLangObjectNull = (editModelJournalModel) != (null);
                    if (editModelJavaLangObjectNull) {




                        editModelJournalModel.setDescription(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };
    /**
     * Works like the note listener but writes the remarks text through setRemarks. Again no new
     * value is posted to the LiveData, so this edit does not re-run this binding.
     */
    private InverseBindingListener etHrJournalEditRemarksandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of editModel.journalModel.getValue().remarks
            //         is editModel.journalModel.getValue().setRemarks((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etHrJournalEditRemarks);
            // editModel.journalModel.getValue() != null
            boolean editModelJavaLangObjectNull = false;
            // editModel
            com.jalvovex.core.ui.hr.journals.viewmodels.JournalEditViewModel editModel = mEditModel;
            // editModel.journalModel.getValue()
            com.jalvovex.core.ui.hr.models.JournalModel editModelJournalModel = null;
            // editModel.journalModel
            androidx.lifecycle.MutableLiveData<com.jalvovex.core.ui.hr.models.JournalModel> editModelJournalModelValue = null;



            editModelJavaLangObjectNull = (editModel) != (null);
            if (editModelJavaLangObjectNull) {


                editModelJournalModelValue = editModel.getJournalModel();

                editModelJavaLangObjectNull = (editModelJournalModelValue) != (null);
                if (editModelJavaLangObjectNull) {


                    editModelJournalModel = editModelJournalModelValue.getValue();

                    editModelJavaLangObjectNull = (editModelJournalModel) != (null);
                    if (editModelJavaLangObjectNull) {




                        editModelJournalModel.setRemarks(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };
    /* flag mapping
        flag 0 (0x1L): editModel.journalModel
        flag 1 (0x2L): editModel
        flag 2 (0x4L): null (initial binding)
    flag mapping end*/
}
