/*
 * Keeps two text fields of a benefit-eligibility edit screen in step with the EmployeeBenefit held
 * in the LiveData of a BenefitEligibilityEditViewModel, in both directions. The constructor
 * collects the layout's views into an array, passes them to the base binding, and calls
 * invalidateAll so that the first pass binds everything. setEditModel or a change to the observed
 * LiveData sets bits in mDirtyFlags and requests a rebind. executeBindings then takes those bits,
 * reads the benefit again, and writes its description and opening balance into the fields. Text
 * the user types flows back through the two InverseBindingListeners into whatever benefit object
 * is current at that moment.
 */
package com.jalvovex.core.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.jalvovex.core.ui.hr.salary_history.Converter;
import com.bqecore.R;

public class ActivityHrBenefitEligibilityContentEditBindingImpl extends ActivityHrBenefitEligibilityContentEditBinding  {

    /**
     * No included layouts are used, so the null table is passed to mapBindings as it stands.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array (slots 3 to 9). Slots 0 to 2 are not
        // listed here; they hold the root and the two edit texts whose tags the constructor later
        // clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.selectionViewBenefit, 4);
        sViewsWithIds.put(com.jalvovex.core.R.id.tilHrBenefitEligibilityEditSickTime, 5);
        sViewsWithIds.put(R.id.startDateHRHrBenefitEligibilitySickTime, 6);
        sViewsWithIds.put(R.id.endDateHRHrBenefitEligibilitySickTime, 7);
        sViewsWithIds.put(com.jalvovex.core.R.id.tilHrBenefitEligibilityAccumulatedHours, 8);
        sViewsWithIds.put(com.jalvovex.core.R.id.guidelineHRBenefitEligibilityEdit, 9);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    /**
     * Starts with every bit set; the constructor's invalidateAll soon replaces it with 0x4. Bit
     * 0x1 means the observed LiveData changed, 0x2 means the view model was replaced, and 0x4
     * means full invalidation.
     */
    private long mDirtyFlags = -1L;

    public ActivityHrBenefitEligibilityContentEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 10 is one more than the highest slot, 9, used in sViewsWithIds, so every mapped
        // view has a place in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityHrBenefitEligibilityContentEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, id 0, for the employeeBenefit LiveData. The casts
        // must follow the base constructor's parameter order, not the slot order: the end-date
        // view in slot 7 comes first.
        super(bindingComponent, root, 1
            , (com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView) bindings[7]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView) bindings[4]
            , (com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            );
        // mapBindings has already found these views, so their tags are reset to null once the
        // views are in their fields.
        this.etHrBenefitEligibilityEditAccumulatedHours.setTag(null);
        this.etHrBenefitEligibilityEditSickTime.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings both fills the texts and installs
        // the text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Uses plain assignment, not OR, so any earlier bits are replaced by 0x4. That bit
                // alone passes both the 0x7 mask and the 0x4 mask in executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending; this binding has no child bindings to ask.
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
        // Only variable id 5 (editModel) is accepted. Any other id returns false so the caller
        // knows nothing was set.
        if (5 == variableId) {
            setEditModel((com.jalvovex.core.ui.hr.benefit_eligibility.viewmodels.BenefitEligibilityEditViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setEditModel(@Nullable com.jalvovex.core.ui.hr.benefit_eligibility.viewmodels.BenefitEligibilityEditViewModel EditModel) {
        // The field is written before the dirty bit is set, so a rebind triggered by the bit
        // already sees the new model.
        this.mEditModel = EditModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of this binding's editModel property about the change, then schedules a
        // rebind that will read the new bit 0x2.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only one registered, through updateLiveDataRegistration(0, ...) in
        // executeBindings; any other slot is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeEditModelEmployeeBenefit((androidx.lifecycle.MutableLiveData<com.jalvovex.core.ui.hr.models.EmployeeBenefit>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEditModelEmployeeBenefit(androidx.lifecycle.MutableLiveData<com.jalvovex.core.ui.hr.models.EmployeeBenefit> EditModelEmployeeBenefit, int fieldId) {
        // Only fieldId 0 sets bit 0x1. Returning true tells the base class that the change matters
        // and a rebind is needed.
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
        // The flags are copied and cleared under the lock, so a change that arrives during this
        // pass sets fresh bits and leads to another pass rather than being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxEditModelEmployeeBenefitGetValueDescription = null;
        java.lang.String openingBalance = null;
        com.jalvovex.core.ui.hr.benefit_eligibility.viewmodels.BenefitEligibilityEditViewModel EditModel = mEditModel;
        androidx.lifecycle.MutableLiveData<com.jalvovex.core.ui.hr.models.EmployeeBenefit> EditModelEmployeeBenefit = null;
        com.jalvovex.core.ui.hr.models.EmployeeBenefit androidxDatabindingViewDataBindingSafeUnboxEditModelEmployeeBenefitGetValue = null;

        // The 0x7 mask covers all three bits, so any kind of change reads the whole chain model →
        // LiveData → benefit again.
        if ((dirtyFlags & 0x7L) != 0) {



                // Each step of the chain may be null. For example, a null model leaves the
                // LiveData, the benefit and both strings null, and the fields are then given null
                // text.
                if (EditModel != null) {
                    // read EditModel.employeeBenefit
                    EditModelEmployeeBenefit = EditModel.getEmployeeBenefit();
                }
                // Moves the observer in slot 0 to the current LiveData, even when that is null, so
                // a model that was replaced stops sending changes through its old LiveData.
                updateLiveDataRegistration(0, EditModelEmployeeBenefit);


                if (EditModelEmployeeBenefit != null) {
                    // read EditModel.employeeBenefit.getValue()
                    androidxDatabindingViewDataBindingSafeUnboxEditModelEmployeeBenefitGetValue = EditModelEmployeeBenefit.getValue();
                }


                if (androidxDatabindingViewDataBindingSafeUnboxEditModelEmployeeBenefitGetValue != null) {
                    // read EditModel.employeeBenefit.getValue().description
                    androidxDatabindingViewDataBindingSafeUnboxEditModelEmployeeBenefitGetValueDescription = androidxDatabindingViewDataBindingSafeUnboxEditModelEmployeeBenefitGetValue.getDescription();
                    // read EditModel.employeeBenefit.getValue().openingbalance
                    openingBalance = androidxDatabindingViewDataBindingSafeUnboxEditModelEmployeeBenefitGetValue.getOpeningBalance();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            // The opening balance goes into the accumulated-hours field through Converter.setValue
            // with the Units decimal-place setting; the matching listener reads it back with
            // Converter.getValue.
            com.jalvovex.core.ui.hr.salary_history.Converter.setValue(this.etHrBenefitEligibilityEditAccumulatedHours, openingBalance, com.jalvovex.core.global.Enums.GlobalSettingDecimalPlaces.Units);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etHrBenefitEligibilityEditSickTime, androidxDatabindingViewDataBindingSafeUnboxEditModelEmployeeBenefitGetValueDescription);
        }
        // Watchers are attached only when bit 0x4 is set, which means at construction or after
        // invalidateAll. A plain data change updates the text without attaching them again.
        if ((dirtyFlags & 0x4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etHrBenefitEligibilityEditAccumulatedHours, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etHrBenefitEligibilityEditAccumulatedHoursandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etHrBenefitEligibilityEditSickTime, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etHrBenefitEligibilityEditSickTimeandroidTextAttrChanged);
        }
    }
    /**
     * This field is assigned right after the base constructor returns, so it is already set when
     * the constructor's invalidateAll leads to executeBindings attaching it.
     */
    private InverseBindingListener etHrBenefitEligibilityEditAccumulatedHoursandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of EditModel.employeeBenefit.getValue().openingbalance
            String openingBalance = Converter.getValue(etHrBenefitEligibilityEditAccumulatedHours);
            // localize variables for thread safety
            // EditModel.employeeBenefit
            androidx.lifecycle.MutableLiveData<com.jalvovex.core.ui.hr.models.EmployeeBenefit> EditModelEmployeeBenefit = null;
            // EditModel.employeeBenefit.getValue()
            com.jalvovex.core.ui.hr.models.EmployeeBenefit androidxDatabindingViewDataBindingSafeUnboxEditModelEmployeeBenefitGetValue = null;
            // EditModel != null
            boolean EditModelJavaLangObjectNull = false;
            // EditModel.employeeBenefit.getValue() != null
            boolean androidxDatabindingViewDataBindingSafeUnboxEditModelEmployeeBenefitGetValueJavaLangObjectNull = false;
            // EditModel
            com.jalvovex.core.ui.hr.benefit_eligibility.viewmodels.BenefitEligibilityEditViewModel EditModel = mEditModel;
            // EditModel.employeeBenefit != null
            boolean EditModelEmployeeBenefitJavaLangObjectNull = false;



            // The typed value is stored only if the model, its LiveData and the current benefit
            // are all non-null; otherwise the edit is dropped.
            EditModelJavaLangObjectNull = (EditModel) != (null);
            if (EditModelJavaLangObjectNull) {


                EditModelEmployeeBenefit = EditModel.getEmployeeBenefit();

                EditModelEmployeeBenefitJavaLangObjectNull = (EditModelEmployeeBenefit) != (null);
                if (EditModelEmployeeBenefitJavaLangObjectNull) {


                    androidxDatabindingViewDataBindingSafeUnboxEditModelEmployeeBenefitGetValue = EditModelEmployeeBenefit.getValue();

                    androidxDatabindingViewDataBindingSafeUnboxEditModelEmployeeBenefitGetValueJavaLangObjectNull = (androidxDatabindingViewDataBindingSafeUnboxEditModelEmployeeBenefitGetValue) != (null);
                    if (androidxDatabindingViewDataBindingSafeUnboxEditModelEmployeeBenefitGetValueJavaLangObjectNull) {




                        // Changes the benefit object in place without calling setValue on the
                        // LiveData, so LiveData observers, this binding among them, get no notice
                        // of the edit.
                        androidxDatabindingViewDataBindingSafeUnboxEditModelEmployeeBenefitGetValue.setOpeningBalance(((String) (openingBalance)));
                    }
                }
            }
        }
    };
    /**
     * Same pattern for the description field: it reads the plain text string of
     * etHrBenefitEligibilityEditSickTime and writes it into the current benefit.
     */
    private InverseBindingListener etHrBenefitEligibilityEditSickTimeandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of EditModel.employeeBenefit.getValue().description
            String androidxDatabindingViewDataBindingSafeUnboxEditModelEmployeeBenefitGetValueDescription = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etHrBenefitEligibilityEditSickTime);
            // localize variables for thread safety
            // EditModel.employeeBenefit
            androidx.lifecycle.MutableLiveData<com.jalvovex.core.ui.hr.models.EmployeeBenefit> EditModelEmployeeBenefit = null;
            // EditModel.employeeBenefit != null
            boolean EditModelEmployeeBenefitJavaLangObjectNull = false;
            // EditModel.employeeBenefit.getValue()
            com.jalvovex.core.ui.hr.models.EmployeeBenefit androidxDatabindingViewDataBindingSafeUnboxEditModelEmployeeBenefitGetValue = null;
            // EditModel
            com.jalvovex.core.ui.hr.benefit_eligibility.viewmodels.BenefitEligibilityEditViewModel EditModel = mEditModel;
            // EditModel != null
            boolean EditModelJavaLangObjectNull = false;
            // EditModel.employeeBenefit.getValue() != null
            boolean androidxDatabindingViewDataBindingSafeUnboxEditModelEmployeeBenefitGetValueJavaLangObjectNull = false;



            // If any link in the chain is null, the typed description is discarded.
            EditModelJavaLangObjectNull = (EditModel) != (null);
            if (EditModelJavaLangObjectNull) {


                EditModelEmployeeBenefit = EditModel.getEmployeeBenefit();

                EditModelEmployeeBenefitJavaLangObjectNull = (EditModelEmployeeBenefit) != (null);
                if (EditModelEmployeeBenefitJavaLangObjectNull) {


                    androidxDatabindingViewDataBindingSafeUnboxEditModelEmployeeBenefitGetValue = EditModelEmployeeBenefit.getValue();

                    androidxDatabindingViewDataBindingSafeUnboxEditModelEmployeeBenefitGetValueJavaLangObjectNull = (androidxDatabindingViewDataBindingSafeUnboxEditModelEmployeeBenefitGetValue) != (null);
                    if (androidxDatabindingViewDataBindingSafeUnboxEditModelEmployeeBenefitGetValueJavaLangObjectNull) {




                        // The description is set on the benefit object directly, so the LiveData
                        // does not emit and the field is not written again.
                        androidxDatabindingViewDataBindingSafeUnboxEditModelEmployeeBenefitGetValue.setDescription(((String) (androidxDatabindingViewDataBindingSafeUnboxEditModelEmployeeBenefitGetValueDescription)));
                    }
                }
            }
        }
    };
}
//  flag mapping
//      flag 0 (0x1L): EditModel.employeeBenefit
//      flag 1 (0x2L): EditModel
//      flag 2 (0x4L): null
//    flag mapping end
