/*
 * Binds the benefit edit screen's views to a BenefitEditViewModel in both directions. A view model
 * set through setEditBenefitModel or setVariable marks a dirty bit and requests a rebind. Three
 * LiveData holders it exposes are observed as local fields 0 to 2: the edited BenefitModel, the
 * edit mode and the benefit type. Their changes set further bits through onFieldChange.
 * executeBindings then reads and clears the bits under the lock and updates only the views whose
 * inputs changed, while six inverse listeners push typed text back into the current BenefitModel.
 */
package com.jalvovex.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.jalvovex.core.global.Enums;
import com.jalvovex.core.ui.hr.benefits.viewmodels.BenefitEditViewModel;
import com.jalvovex.core.ui.hr.models.BenefitModel;
import com.bqecore.R;

/**
 * Bit layout of mDirtyFlags: 0x1 edited-model LiveData, 0x2 edit mode, 0x4 benefit type, 0x8 view
 * model variable, 0x10 full invalidation; the masks 0x19, 0x1a and 0x1c in executeBindings each
 * combine one LiveData bit with 0x8 and 0x10.
 */
public class ActivityBenefitEditBindingImpl extends ActivityBenefitEditBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view that has an id but no binding expression to its slot in the bindings
        // array (10 to 35); slot 0 is the root and slots 1 to 9 are the expression-bound views
        // whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 10);
        sViewsWithIds.put(R.id.tilBenefitProfileName, 11);
        sViewsWithIds.put(com.jalvovex.core.R.id.spinner_benefitSubType, 12);
        sViewsWithIds.put(com.jalvovex.core.R.id.spinner_benefitPeriodUnits, 13);
        sViewsWithIds.put(com.jalvovex.core.R.id.spinner_benefitEarnedUnits, 14);
        sViewsWithIds.put(com.jalvovex.core.R.id.spinner_realizationDate, 15);
        sViewsWithIds.put(R.id.selectionViewDate, 16);
        sViewsWithIds.put(com.jalvovex.core.R.id.spinner_realizationAmount, 17);
        sViewsWithIds.put(com.jalvovex.core.R.id.spinner_benefitStatus, 18);
        sViewsWithIds.put(com.jalvovex.core.R.id.coreSpinnerDialogStartDate, 19);
        sViewsWithIds.put(com.jalvovex.core.R.id.coreSpinnerDialogEndDate, 20);
        sViewsWithIds.put(com.jalvovex.core.R.id.tilBenefitValue, 21);
        sViewsWithIds.put(com.jalvovex.core.R.id.tilBenefitMaxValue, 22);
        sViewsWithIds.put(com.jalvovex.core.R.id.spinner_resetDate, 23);
        sViewsWithIds.put(R.id.selectionViewResetDate, 24);
        sViewsWithIds.put(com.jalvovex.core.R.id.tilMaxAccured, 25);
        sViewsWithIds.put(com.jalvovex.core.R.id.tilBenefitMaxCarryAmount, 26);
        sViewsWithIds.put(R.id.cbExpireOn, 27);
        sViewsWithIds.put(R.id.spinner_expiry_on_date, 28);
        sViewsWithIds.put(R.id.selectionViewExpiryDate, 29);
        sViewsWithIds.put(com.jalvovex.core.R.id.view2, 30);
        sViewsWithIds.put(com.jalvovex.core.R.id.tilBenefitMemo, 31);
        sViewsWithIds.put(com.jalvovex.core.R.id.tvRulesLabel, 32);
        sViewsWithIds.put(R.id.rv_benefitRules, 33);
        sViewsWithIds.put(com.jalvovex.core.R.id.guideline, 34);
        sViewsWithIds.put(R.id.fab, 35);
    }
    /**
     * Root layout taken from slot 0; apart from clearing its tag, the binding never touches it.
     */
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener etBenefitMaxAccuredandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the edited text back to editBenefitModel.editViewModel.value.maxAccruedValue
            String callbackArg = TextViewBindingAdapter.getTextString(etBenefitMaxAccured);
            BenefitEditViewModel editBenefitModel = mEditBenefitModel;
            // The view model is read once into a local; if it, its LiveData or the current
            // BenefitModel is null, the typed text is dropped and nothing is stored.
            if (editBenefitModel != null) {
                MutableLiveData<BenefitModel> editViewModel = editBenefitModel.getEditViewModel();
                if (editViewModel != null) {
                    BenefitModel editViewModelValue = editViewModel.getValue();
                    if (editViewModelValue != null) {
                        // Writes into the held object in place without calling setValue, so the
                        // observer registered in slot 0 is not notified by this edit.
                        editViewModelValue.setMaxAccruedValue(callbackArg);
                    }
                }
            }
        }
    };
    /**
     * Same null-tolerant chain as the listener above; only the setter differs.
     */
    private InverseBindingListener etBenefitMaxCarryAmountandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the edited text back to editBenefitModel.editViewModel.value.maxCarryValue
            String callbackArg = TextViewBindingAdapter.getTextString(etBenefitMaxCarryAmount);
            BenefitEditViewModel editBenefitModel = mEditBenefitModel;
            if (editBenefitModel != null) {
                MutableLiveData<BenefitModel> editViewModel = editBenefitModel.getEditViewModel();
                if (editViewModel != null) {
                    BenefitModel editViewModelValue = editViewModel.getValue();
                    if (editViewModelValue != null) {
                        editViewModelValue.setMaxCarryValue(callbackArg);
                    }
                }
            }
        }
    };
    /**
     * Same null-tolerant chain; target setter is setMaxValue.
     */
    private InverseBindingListener etBenefitMaxValueandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the edited text back to editBenefitModel.editViewModel.value.maxValue
            String callbackArg = TextViewBindingAdapter.getTextString(etBenefitMaxValue);
            BenefitEditViewModel editBenefitModel = mEditBenefitModel;
            if (editBenefitModel != null) {
                MutableLiveData<BenefitModel> editViewModel = editBenefitModel.getEditViewModel();
                if (editViewModel != null) {
                    BenefitModel editViewModelValue = editViewModel.getValue();
                    if (editViewModelValue != null) {
                        editViewModelValue.setMaxValue(callbackArg);
                    }
                }
            }
        }
    };
    /**
     * Same null-tolerant chain; target setter is setMemo.
     */
    private InverseBindingListener etBenefitMemoandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the edited text back to editBenefitModel.editViewModel.value.memo
            String callbackArg = TextViewBindingAdapter.getTextString(etBenefitMemo);
            BenefitEditViewModel editBenefitModel = mEditBenefitModel;
            if (editBenefitModel != null) {
                MutableLiveData<BenefitModel> editViewModel = editBenefitModel.getEditViewModel();
                if (editViewModel != null) {
                    BenefitModel editViewModelValue = editViewModel.getValue();
                    if (editViewModelValue != null) {
                        editViewModelValue.setMemo(callbackArg);
                    }
                }
            }
        }
    };
    /**
     * Same null-tolerant chain; target setter is setBenefitName.
     */
    private InverseBindingListener etBenefitProfileNameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the edited text back to editBenefitModel.editViewModel.value.benefitName
            String callbackArg = TextViewBindingAdapter.getTextString(etBenefitProfileName);
            BenefitEditViewModel editBenefitModel = mEditBenefitModel;
            if (editBenefitModel != null) {
                MutableLiveData<BenefitModel> editViewModel = editBenefitModel.getEditViewModel();
                if (editViewModel != null) {
                    BenefitModel editViewModelValue = editViewModel.getValue();
                    if (editViewModelValue != null) {
                        editViewModelValue.setBenefitName(callbackArg);
                    }
                }
            }
        }
    };
    /**
     * Same null-tolerant chain; target setter is setValue on the model, not on the LiveData.
     */
    private InverseBindingListener etBenefitValueandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the edited text back to editBenefitModel.editViewModel.value.value
            String callbackArg = TextViewBindingAdapter.getTextString(etBenefitValue);
            BenefitEditViewModel editBenefitModel = mEditBenefitModel;
            if (editBenefitModel != null) {
                MutableLiveData<BenefitModel> editViewModel = editBenefitModel.getEditViewModel();
                if (editViewModel != null) {
                    BenefitModel editViewModelValue = editViewModel.getValue();
                    if (editViewModelValue != null) {
                        editViewModelValue.setValue(callbackArg);
                    }
                }
            }
        }
    };

    public ActivityBenefitEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Allocates 36 slots (indices 0 to 35) and lets mapBindings fill them from the view tree,
        // using sViewsWithIds for the id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    private ActivityBenefitEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the local field count, matching the LiveData slots 0 to 2 used by
        // updateLiveDataRegistration and onFieldChange; each cast relies on its slot holding that
        // view type.
        super(bindingComponent, root, 3
            , (com.google.android.material.checkbox.MaterialCheckBox) bindings[27]
            , (com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView) bindings[20]
            , (com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView) bindings[19]
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (com.google.android.material.textfield.TextInputEditText) bindings[9]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[35]
            , (androidx.constraintlayout.widget.Guideline) bindings[34]
            , (androidx.recyclerview.widget.RecyclerView) bindings[33]
            , (com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView) bindings[16]
            , (com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView) bindings[29]
            , (com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView) bindings[24]
            , (com.garreno.gmspinner.CoreSpinnerView) bindings[3]
            , (com.garreno.gmspinner.CoreSpinnerView) bindings[14]
            , (com.garreno.gmspinner.CoreSpinnerView) bindings[13]
            , (com.garreno.gmspinner.CoreSpinnerView) bindings[18]
            , (com.garreno.gmspinner.CoreSpinnerView) bindings[12]
            , (com.garreno.gmspinner.CoreSpinnerView) bindings[2]
            , (com.garreno.gmspinner.CoreSpinnerView) bindings[28]
            , (com.garreno.gmspinner.CoreSpinnerView) bindings[17]
            , (com.garreno.gmspinner.CoreSpinnerView) bindings[15]
            , (com.garreno.gmspinner.CoreSpinnerView) bindings[23]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[8]
            , (com.google.android.material.textfield.TextInputLayout) bindings[26]
            , (com.google.android.material.textfield.TextInputLayout) bindings[22]
            , (com.google.android.material.textfield.TextInputLayout) bindings[31]
            , (com.google.android.material.textfield.TextInputLayout) bindings[11]
            , (com.google.android.material.textfield.TextInputLayout) bindings[21]
            , (com.google.android.material.textfield.TextInputLayout) bindings[25]
            , (androidx.appcompat.widget.Toolbar) bindings[10]
            , (com.google.android.material.textview.MaterialTextView) bindings[32]
            , (android.view.View) bindings[30]
            );
        // Clears the tags mapBindings used to find the expression-bound views, for all ten of
        // slots 0 to 9.
        this.etBenefitMaxAccured.setTag(null);
        this.etBenefitMaxCarryAmount.setTag(null);
        this.etBenefitMaxValue.setTag(null);
        this.etBenefitMemo.setTag(null);
        this.etBenefitProfileName.setTag(null);
        this.etBenefitValue.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.spinnerBenefitAccrualMethod.setTag(null);
        this.spinnerBenefitType.setTag(null);
        this.switchPartOfCompensation.setTag(null);
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
        // Leaves only bit 0x10 set, which all three masks include, so the first pass fills every
        // view and attaches the text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the flags, since 0x10 alone reaches every section of
                // executeBindings.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one set while executeBindings is running.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 4, the same id setEditBenefitModel passes to notifyPropertyChanged, is accepted;
        // another type throws ClassCastException at the cast, and null clears the view model.
        if (4 == variableId) {
            setEditBenefitModel((BenefitEditViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEditBenefitModel(@Nullable BenefitEditViewModel EditBenefitModel) {
        // Bit 0x8 makes all three LiveData sections re-fetch and re-register their holders from
        // the new view model on the next pass.
        this.mEditBenefitModel = EditBenefitModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration; returning true tells the
        // base class to schedule a rebind, false leaves the flags alone.
        switch (localFieldId) {
            case 0 :
                return onChangeEditBenefitModelEditViewModel((androidx.lifecycle.MutableLiveData<com.jalvovex.core.ui.hr.models.BenefitModel>) object, fieldId);
            case 1 :
                return onChangeEditBenefitModelEditMode((androidx.lifecycle.MutableLiveData<com.jalvovex.core.global.Enums.EditMode>) object, fieldId);
            case 2 :
                return onChangeEditBenefitModelBenefitType((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEditBenefitModelEditViewModel(androidx.lifecycle.MutableLiveData<com.jalvovex.core.ui.hr.models.BenefitModel> EditBenefitModelEditViewModel, int fieldId) {
        // Only fieldId 0, which a LiveData change reports, marks bit 0x1; any other id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEditBenefitModelEditMode(androidx.lifecycle.MutableLiveData<com.jalvovex.core.global.Enums.EditMode> EditBenefitModelEditMode, int fieldId) {
        // Same rule as above, marking bit 0x2 for the edit mode.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEditBenefitModelBenefitType(androidx.lifecycle.MutableLiveData<java.lang.Integer> EditBenefitModelBenefitType, int fieldId) {
        // Same rule, marking bit 0x4 for the benefit type.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a change arriving during this pass sets fresh bits
        // and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each local keeps its default unless its section runs, and each is applied under the same
        // mask that computes it, so a skipped section's defaults never reach the views.
        java.lang.String editBenefitModelEditViewModelMemo = null;
        MutableLiveData<BenefitModel> editBenefitModelEditViewModel = null;
        BenefitModel editBenefitModelEditViewModelValue = null;
        MutableLiveData<Enums.EditMode> editBenefitModelEditMode = null;
        Enums.EditMode editBenefitModelEditModeValue = null;
        MutableLiveData<Integer> editBenefitModelBenefitType = null;
        java.lang.Integer editBenefitModelBenefitTypeValue = null;
        java.lang.String editBenefitModelEditViewModelMaxCarryValue = null;
        java.lang.String editBenefitModelEditViewModelValueValue = null;
        java.lang.Boolean editBenefitModelEditViewModelIsCompensation = null;
        java.lang.String editBenefitModelEditViewModelBenefitName = null;
        boolean editBenefitModelEditViewModelIsCompensationBoolean = false;
        // A local copy so the whole pass uses one view model even if setEditBenefitModel runs
        // meanwhile.
        BenefitEditViewModel mEditBenefitModel = this.mEditBenefitModel;
        boolean editBenefitModelEditModeIsNew = false;
        boolean editBenefitModelEditModeIsNewBoolean = false;
        java.lang.String editBenefitModelEditViewModelMaxValue = null;
        java.lang.String editBenefitModelEditViewModelMaxAccruedValue = null;
        boolean editBenefitModelBenefitTypeIsOne = false;
        int editBenefitModelBenefitTypeVisibility = 0;

        if ((dirtyFlags & 0x1fL) != 0) {
            // Example: a change to the edited-model LiveData sets 0x1, and 0x1 & 0x19 is nonzero
            // while 0x1 & 0x1a and 0x1 & 0x1c are zero, so only the text and switch values are
            // re-read.
            if ((dirtyFlags & 0x19L) != 0) {
                if (mEditBenefitModel != null) {
                    editBenefitModelEditViewModel = mEditBenefitModel.getEditViewModel();
                }
                // Re-registers slot 0 on the current holder, so a replaced LiveData is observed
                // instead of the old one, and a null holder leaves slot 0 unobserved.
                updateLiveDataRegistration(0, editBenefitModelEditViewModel);

                if (editBenefitModelEditViewModel != null) {
                    editBenefitModelEditViewModelValue = editBenefitModelEditViewModel.getValue();
                }

                // With no current BenefitModel every string stays null, so all six fields are
                // cleared and the switch ends unchecked.
                if (editBenefitModelEditViewModelValue != null) {
                    editBenefitModelEditViewModelMemo = editBenefitModelEditViewModelValue.getMemo();
                    editBenefitModelEditViewModelMaxCarryValue = editBenefitModelEditViewModelValue.getMaxCarryValue();
                    editBenefitModelEditViewModelValueValue = editBenefitModelEditViewModelValue.getValue();
                    editBenefitModelEditViewModelIsCompensation = editBenefitModelEditViewModelValue.isCompensation();
                    editBenefitModelEditViewModelBenefitName = editBenefitModelEditViewModelValue.getBenefitName();
                    editBenefitModelEditViewModelMaxValue = editBenefitModelEditViewModelValue.getMaxValue();
                    editBenefitModelEditViewModelMaxAccruedValue = editBenefitModelEditViewModelValue.getMaxAccruedValue();
                }

                // A null isCompensation unboxes to false.
                editBenefitModelEditViewModelIsCompensationBoolean = ViewDataBinding.safeUnbox(editBenefitModelEditViewModelIsCompensation);
            }
            // Runs for 0x2, 0x8 or 0x10; example: an edit-mode change alone sets 0x2, and 0x2 &
            // 0x1a is nonzero.
            if ((dirtyFlags & 0x1aL) != 0) {
                if (mEditBenefitModel != null) {
                    editBenefitModelEditMode = mEditBenefitModel.getEditMode();
                }
                // Slot 1 follows the current edit-mode holder; a null holder leaves slot 1
                // unobserved.
                updateLiveDataRegistration(1, editBenefitModelEditMode);

                if (editBenefitModelEditMode != null) {
                    editBenefitModelEditModeValue = editBenefitModelEditMode.getValue();
                }

                // a missing edit mode counts as code 0
                editBenefitModelEditModeIsNew = (editBenefitModelEditModeValue != null ? editBenefitModelEditModeValue.getCode() : 0) == Enums.EditMode.fromCode(Enums.EditMode.New);
                if (editBenefitModelEditModeIsNew) {
                    dirtyFlags |= 0x40L;
                }
                else {
                    dirtyFlags |= 0x20L;
                }

                // The spinners below get true only when the mode's code equals that of New.
                editBenefitModelEditModeIsNewBoolean = ViewDataBinding.safeUnbox(editBenefitModelEditModeIsNew ? Boolean.TRUE : Boolean.FALSE);
            }
            // Runs for 0x4, 0x8 or 0x10; a benefit-type change alone sets 0x4.
            if ((dirtyFlags & 0x1cL) != 0) {
                if (mEditBenefitModel != null) {
                    editBenefitModelBenefitType = mEditBenefitModel.getBenefitType();
                }
                updateLiveDataRegistration(2, editBenefitModelBenefitType);

                if (editBenefitModelBenefitType != null) {
                    editBenefitModelBenefitTypeValue = editBenefitModelBenefitType.getValue();
                }

                // A null or missing type gives false, so the switch stays visible.
                editBenefitModelBenefitTypeIsOne = editBenefitModelBenefitTypeValue == Integer.valueOf(1);
                if (editBenefitModelBenefitTypeIsOne) {
                    dirtyFlags |= 0x100L;
                }
                else {
                    dirtyFlags |= 0x80L;
                }

                // the compensation switch is hidden for benefit type 1
                editBenefitModelBenefitTypeVisibility = editBenefitModelBenefitTypeIsOne ? View.GONE : View.VISIBLE;
            }
        }
        // The library's setText skips the update when the text already matches, which keeps the
        // cursor in place while the user types and the inverse listener writes back.
        if ((dirtyFlags & 0x19L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etBenefitMaxAccured, editBenefitModelEditViewModelMaxAccruedValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etBenefitMaxCarryAmount, editBenefitModelEditViewModelMaxCarryValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etBenefitMaxValue, editBenefitModelEditViewModelMaxValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etBenefitMemo, editBenefitModelEditViewModelMemo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etBenefitProfileName, editBenefitModelEditViewModelBenefitName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etBenefitValue, editBenefitModelEditViewModelValueValue);
            // The switch is bound one way only: toggling it is not written back to the model in
            // this binding.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchPartOfCompensation, editBenefitModelEditViewModelIsCompensationBoolean);
        }
        // The six inverse listeners are fixed fields, so they are attached only on a full
        // invalidation (0x10), not on every model change.
        if ((dirtyFlags & 0x10L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etBenefitMaxAccured, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etBenefitMaxAccuredandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etBenefitMaxCarryAmount, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etBenefitMaxCarryAmountandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etBenefitMaxValue, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etBenefitMaxValueandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etBenefitMemo, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etBenefitMemoandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etBenefitProfileName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etBenefitProfileNameandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etBenefitValue, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etBenefitValueandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // Both spinners are enabled or disabled through the static setEnabled helper, from the
            // same New-mode flag.
            com.jalvovex.core.ui.hr.salary_history.viewmodels.SalaryHistoryEditViewModel.setEnabled(this.spinnerBenefitAccrualMethod, editBenefitModelEditModeIsNewBoolean);
            com.jalvovex.core.ui.hr.salary_history.viewmodels.SalaryHistoryEditViewModel.setEnabled(this.spinnerBenefitType, editBenefitModelEditModeIsNewBoolean);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // Visibility is refreshed only when the type, view model or full-invalidation bit is
            // set.
            this.switchPartOfCompensation.setVisibility(editBenefitModelBenefitTypeVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
