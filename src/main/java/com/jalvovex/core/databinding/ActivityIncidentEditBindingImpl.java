/*
 * Binds the description field of an incident edit screen both ways to the IncidentModel held in
 * the LiveData of an IncidentEditViewModel. The constructor gathers 19 views by slot, passes them
 * to the abstract binding, and calls invalidateAll. setEditModel and changes to the observed
 * LiveData set bits in mDirtyFlags and request a rebind. executeBindings takes those bits, reads
 * the model chain and writes the description text, and attaches the text watcher only on a full
 * invalidation. Text the user types returns through one InverseBindingListener, which writes it
 * into the current IncidentModel.
 */
package com.jalvovex.core.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.jalvovex.core.R;

public class ActivityIncidentEditBindingImpl extends ActivityIncidentEditBinding  {

    /**
     * No included layouts, so a null table is passed to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives slots 2 to 18 to views found by id; ids come from two different R classes. Slots 0
        // and 1 (the root and the description edit text) are not listed; they are the views whose
        // tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guidelineHRBenefitEligibilityEdit, 2);
        sViewsWithIds.put(R.id.selectionViewIncidentType, 3);
        sViewsWithIds.put(com.bqecore.R.id.employeeSelectionViewReportedBy, 4);
        sViewsWithIds.put(com.bqecore.R.id.employeeSelectionViewEmployee, 5);
        sViewsWithIds.put(R.id.textInputLayoutLocation, 6);
        sViewsWithIds.put(com.bqecore.R.id.editTextLocation, 7);
        sViewsWithIds.put(R.id.selectionViewIncidentDate, 8);
        sViewsWithIds.put(com.bqecore.R.id.timePickerSettingStartDate, 9);
        sViewsWithIds.put(com.bqecore.R.id.tilHrBenefitUsageEditDescription, 10);
        sViewsWithIds.put(com.bqecore.R.id.flexStatus, 11);
        sViewsWithIds.put(com.bqecore.R.id.incidentStatusGroup, 12);
        sViewsWithIds.put(com.bqecore.R.id.incidentStatusOpen, 13);
        sViewsWithIds.put(com.bqecore.R.id.incidentStatusClosed, 14);
        sViewsWithIds.put(com.bqecore.R.id.incidentWorkRelatedGroup, 15);
        sViewsWithIds.put(com.bqecore.R.id.workRelatedYes, 16);
        sViewsWithIds.put(com.bqecore.R.id.workRelatedNo, 17);
        sViewsWithIds.put(com.bqecore.R.id.toolbar, 18);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    /**
     * Starts fully set until the constructor's invalidateAll makes it 0x4. Bit 0x1 means the
     * incidentModel LiveData changed, 0x2 means a new model was set, and 0x4 means full
     * invalidation.
     */
    private long mDirtyFlags = -1L;

    public ActivityIncidentEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 slots cover indices 0 through 18, the highest one used above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityIncidentEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot (id 0) is reserved for the incidentModel LiveData. The casts follow
        // the base constructor's parameter order, so for example slot 7 (the location field) comes
        // first and slot 1 fourth.
        super(bindingComponent, root, 1
            , (android.widget.AutoCompleteTextView) bindings[7]
            , (com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView) bindings[5]
            , (com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (com.google.android.flexbox.FlexboxLayout) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (com.google.android.material.radiobutton.MaterialRadioButton) bindings[14]
            , (android.widget.RadioGroup) bindings[12]
            , (com.google.android.material.radiobutton.MaterialRadioButton) bindings[13]
            , (android.widget.RadioGroup) bindings[15]
            , (com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView) bindings[8]
            , (com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            , (com.jalvovex.core.ui.custom.CustomTimePickerView) bindings[9]
            , (androidx.appcompat.widget.Toolbar) bindings[18]
            , (com.google.android.material.radiobutton.MaterialRadioButton) bindings[17]
            , (com.google.android.material.radiobutton.MaterialRadioButton) bindings[16]
            );
        // Once mapping has located the description field and the root, their tags are set back to
        // null.
        this.etHrIncidentEditDescription.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Ensures the first pass writes the description and attaches its text watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces any other bits with 0x4, which passes both masks
                // tested in executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 5 is recognised; for any other id this returns false and leaves the
        // binding unchanged.
        if (5 == variableId) {
            setEditModel((com.jalvovex.core.ui.hr.incidents.viewmodels.IncidentEditViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setEditModel(@Nullable com.jalvovex.core.ui.hr.incidents.viewmodels.IncidentEditViewModel EditModel) {
        this.mEditModel = EditModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Reports the editModel property change to observers of this binding before the rebind is
        // scheduled.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the incidentModel LiveData registered in executeBindings; other slots are
        // ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeEditModelIncidentModel((androidx.lifecycle.MutableLiveData<com.jalvovex.core.ui.hr.models.IncidentModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEditModelIncidentModel(androidx.lifecycle.MutableLiveData<com.jalvovex.core.ui.hr.models.IncidentModel> EditModelIncidentModel, int fieldId) {
        // Only fieldId 0 marks bit 0x1. Returning true makes the base class schedule a rebind.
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
        // The flags are copied and cleared inside the lock, so changes made during the pass set
        // new bits rather than being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxEditModelIncidentModelGetValueDescription = null;
        com.jalvovex.core.ui.hr.incidents.viewmodels.IncidentEditViewModel EditModel = mEditModel;
        androidx.lifecycle.MutableLiveData<com.jalvovex.core.ui.hr.models.IncidentModel> EditModelIncidentModel = null;
        com.jalvovex.core.ui.hr.models.IncidentModel androidxDatabindingViewDataBindingSafeUnboxEditModelIncidentModelGetValue = null;

        // Any of the three bits leads to a full read of model → LiveData → IncidentModel →
        // description.
        if ((dirtyFlags & 0x7L) != 0) {



                // A null model or null LiveData leaves the description null, and the field is then
                // set to null text.
                if (EditModel != null) {
                    // read EditModel.incidentModel
                    EditModelIncidentModel = EditModel.getIncidentModel();
                }
                // Moves the observer in slot 0 to the current LiveData, or removes it when there
                // is none, so an old model's LiveData no longer triggers passes.
                updateLiveDataRegistration(0, EditModelIncidentModel);


                if (EditModelIncidentModel != null) {
                    // read EditModel.incidentModel.getValue()
                    androidxDatabindingViewDataBindingSafeUnboxEditModelIncidentModelGetValue = EditModelIncidentModel.getValue();
                }


                if (androidxDatabindingViewDataBindingSafeUnboxEditModelIncidentModelGetValue != null) {
                    // read EditModel.incidentModel.getValue().description
                    androidxDatabindingViewDataBindingSafeUnboxEditModelIncidentModelGetValueDescription = androidxDatabindingViewDataBindingSafeUnboxEditModelIncidentModelGetValue.getDescription();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            // Writes the description whenever any tracked bit is set.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etHrIncidentEditDescription, androidxDatabindingViewDataBindingSafeUnboxEditModelIncidentModelGetValueDescription);
        }
        // The watcher is attached only on full invalidation, so a data change does not attach it
        // again.
        if ((dirtyFlags & 0x4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etHrIncidentEditDescription, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etHrIncidentEditDescriptionandroidTextAttrChanged);
        }
    }
    /**
     * Assigned right after the base constructor returns, so it already exists when executeBindings
     * first attaches it.
     */
    private InverseBindingListener etHrIncidentEditDescriptionandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of EditModel.incidentModel.getValue().description
            String androidxDatabindingViewDataBindingSafeUnboxEditModelIncidentModelGetValueDescription = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etHrIncidentEditDescription);
            // localize variables for thread safety
            // EditModel.incidentModel != null
            boolean EditModelIncidentModelJavaLangObjectNull = false;
            // EditModel.incidentModel
            androidx.lifecycle.MutableLiveData<com.jalvovex.core.ui.hr.models.IncidentModel> EditModelIncidentModel = null;
            // EditModel
            com.jalvovex.core.ui.hr.incidents.viewmodels.IncidentEditViewModel EditModel = mEditModel;
            // EditModel.incidentModel.getValue()
            com.jalvovex.core.ui.hr.models.IncidentModel androidxDatabindingViewDataBindingSafeUnboxEditModelIncidentModelGetValue = null;
            // EditModel != null
            boolean EditModelJavaLangObjectNull = false;
            // EditModel.incidentModel.getValue() != null
            boolean androidxDatabindingViewDataBindingSafeUnboxEditModelIncidentModelGetValueJavaLangObjectNull = false;



            // The text is stored only when the model, its LiveData and the current IncidentModel
            // are all non-null; otherwise the edit is discarded.
            EditModelJavaLangObjectNull = (EditModel) != (null);
            if (EditModelJavaLangObjectNull) {


                EditModelIncidentModel = EditModel.getIncidentModel();

                EditModelIncidentModelJavaLangObjectNull = (EditModelIncidentModel) != (null);
                if (EditModelIncidentModelJavaLangObjectNull) {


                    androidxDatabindingViewDataBindingSafeUnboxEditModelIncidentModelGetValue = EditModelIncidentModel.getValue();

                    androidxDatabindingViewDataBindingSafeUnboxEditModelIncidentModelGetValueJavaLangObjectNull = (androidxDatabindingViewDataBindingSafeUnboxEditModelIncidentModelGetValue) != (null);
                    if (androidxDatabindingViewDataBindingSafeUnboxEditModelIncidentModelGetValueJavaLangObjectNull) {




                        // Changes the IncidentModel in place; LiveData.setValue is not called, so
                        // LiveData observers, this binding among them, get no notice and the field
                        // is not written again.
                        androidxDatabindingViewDataBindingSafeUnboxEditModelIncidentModelGetValue.setDescription(((String) (androidxDatabindingViewDataBindingSafeUnboxEditModelIncidentModelGetValueDescription)));
                    }
                }
            }
        }
    };
}
//  flag mapping
//      flag 0 (0x1L): EditModel.incidentModel
//      flag 1 (0x2L): EditModel
//      flag 2 (0x4L): null
//    flag mapping end
