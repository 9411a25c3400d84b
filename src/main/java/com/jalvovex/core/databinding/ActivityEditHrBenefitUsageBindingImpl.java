/*
 * Keeps the benefit-usage edit screen's description, notes and total-time-off fields in step with
 * the EmployeeBenefitUsage held in the edit model's LiveData, in both directions. executeBindings
 * pushes the model's values into the three fields. Three InverseBindingListener objects, attached
 * as text watchers, copy each edit back onto the model object. Rebinding is driven by bits in
 * mDirtyFlags: setEditModel, a LiveData change reported through onFieldChange, and invalidateAll
 * each set bits and request a rebind, and executeBindings reads and clears them under the same
 * lock.
 */
package com.jalvovex.core.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.jalvovex.core.global.Enums;
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView;
import com.jalvovex.core.ui.hr.benefit_usage.viewmodels.BenefitUsageEditViewModel;
import com.jalvovex.core.ui.hr.models.EmployeeBenefitUsage;
import com.jalvovex.core.ui.hr.salary_history.Converter;
import com.bqecore.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Concrete binding whose abstract parent declares the public view fields and mEditModel used here;
 * this class adds the dirty-flag bookkeeping and the two-way text bindings.
 */
@SuppressWarnings("all")
public class ActivityEditHrBenefitUsageBindingImpl extends ActivityEditHrBenefitUsageBinding  {

    /**
     * Null because this layout has no included layouts for mapBindings to bind.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array that mapBindings fills: slots 4 to 12 hold
     * views with no binding expression, and slots 0 to 3 hold the root and the three bound text
     * fields, as the constructor's casts show.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(com.jalvovex.core.R.id.guidelineHRBenefitEligibilityEdit, 5);
        sViewsWithIds.put(R.id.selectionViewBenefit, 6);
        sViewsWithIds.put(com.jalvovex.core.R.id.employeeSelectionViewApprovedBy, 7);
        sViewsWithIds.put(com.jalvovex.core.R.id.startDateHrBenefitUsage, 8);
        sViewsWithIds.put(com.jalvovex.core.R.id.endDateHrBenefitUsage, 9);
        sViewsWithIds.put(R.id.tilHrBenefitUsageEditDescription, 10);
        sViewsWithIds.put(com.jalvovex.core.R.id.tilHrBenefitUsageNotes, 11);
        sViewsWithIds.put(R.id.tilHrBenefitUsageTotalTimeOff, 12);
    }
    // views
    private final CoordinatorLayout coordinatorLayout;
    // listeners
    private InverseBindingListener etHrBenefitUsageEditDescriptionandroidTextAttrChanged = new InverseBindingListener() {
        // Reads the field's current text and stores it as the usage's description, but only when
        // the edit model, its LiveData and the LiveData's value are all non-null; otherwise the
        // typed text is dropped. It changes the held object in place and never calls setValue, so
        // observers of the LiveData are not notified of the edit.
        @Override
        public void onChange() {
            // Inverse of editModel.employeeBenefitUsageModel.description
            String etHrBenefitUsageEditDescriptionandroidTextAttr = TextViewBindingAdapter.getTextString(etHrBenefitUsageEditDescription);
            // editModel.employeeBenefitUsageModel.getValue()
            EmployeeBenefitUsage employeeBenefitUsageModelGetValue = null;
            // editModel != null
            boolean editModelJavaLangObjectNull = false;
            // editModel
            BenefitUsageEditViewModel editModel = mEditModel;
            // editModel.employeeBenefitUsageModel != null
            boolean editModelEmployeeBenefitUsageModelJavaLangObjectNull = false;
            // editModel.employeeBenefitUsageModel
            MutableLiveData<EmployeeBenefitUsage> editModelEmployeeBenefitUsageModel = null;
            // editModel.employeeBenefitUsageModel.getValue() != null
            boolean editModelEmployeeBenefitUsageModelGetValueJavaLangObjectNull = false;
            // editModel != null
            editModelJavaLangObjectNull = (editModel) != (null);
            // editModel != null
            if (editModelJavaLangObjectNull) {


                // editModel.employeeBenefitUsageModel
                editModelEmployeeBenefitUsageModel = editModel.getEmployeeBenefitUsageModel();
                // editModel.employeeBenefitUsageModel != null
                editModelEmployeeBenefitUsageModelJavaLangObjectNull = (editModelEmployeeBenefitUsageModel) != (null);
                // editModel.employeeBenefitUsageModel != null
                if (editModelEmployeeBenefitUsageModelJavaLangObjectNull) {


                    // editModel.employeeBenefitUsageModel.getValue()
                    employeeBenefitUsageModelGetValue = editModelEmployeeBenefitUsageModel.getValue();
                    // editModel.employeeBenefitUsageModel.getValue() != null
                    editModelEmployeeBenefitUsageModelGetValueJavaLangObjectNull = (employeeBenefitUsageModelGetValue) != (null);
                    // editModel.employeeBenefitUsageModel.getValue() != null
                    if (editModelEmployeeBenefitUsageModelGetValueJavaLangObjectNull) {


                        // editModel.employeeBenefitUsageModel.getValue().description = etHrBenefitUsageEditDescriptionandroidTextAttr
                        employeeBenefitUsageModelGetValue.setDescription(((java.lang.String) (etHrBenefitUsageEditDescriptionandroidTextAttr)));
                    }
                }
            }
        }
    };
    /**
     * Same null-guarded write-back as the description listener, applied to the notes field through
     * setNotes.
     */
    private InverseBindingListener etHrBenefitUsageNotesandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of editModel.employeeBenefitUsageModel.notes
            String etHrBenefitUsageNotesandroidTextAttr = TextViewBindingAdapter.getTextString(etHrBenefitUsageNotes);
            // editModel.employeeBenefitUsageModel.getValue()
            EmployeeBenefitUsage employeeBenefitUsageModelGetValue = null;
            // editModel != null
            boolean editModelJavaLangObjectNull = false;
            // editModel
            BenefitUsageEditViewModel editModel = mEditModel;
            // editModel.employeeBenefitUsageModel != null
            boolean editModelEmployeeBenefitUsageModelJavaLangObjectNull = false;
            // editModel.employeeBenefitUsageModel
            MutableLiveData<EmployeeBenefitUsage> editModelEmployeeBenefitUsageModel = null;
            // editModel.employeeBenefitUsageModel.getValue() != null
            boolean editModelEmployeeBenefitUsageModelGetValueJavaLangObjectNull = false;

            // editModel != null
            editModelJavaLangObjectNull = (editModel) != (null);
            // editModel != null
            if (editModelJavaLangObjectNull) {


                // editModel.employeeBenefitUsageModel
                editModelEmployeeBenefitUsageModel = editModel.getEmployeeBenefitUsageModel();
                // editModel.employeeBenefitUsageModel != null
                editModelEmployeeBenefitUsageModelJavaLangObjectNull = (editModelEmployeeBenefitUsageModel) != (null);
                // editModel.employeeBenefitUsageModel != null
                if (editModelEmployeeBenefitUsageModelJavaLangObjectNull) {


                    // editModel.employeeBenefitUsageModel.getValue()
                    employeeBenefitUsageModelGetValue = editModelEmployeeBenefitUsageModel.getValue();
                    // editModel.employeeBenefitUsageModel.getValue() != null
                    editModelEmployeeBenefitUsageModelGetValueJavaLangObjectNull = (employeeBenefitUsageModelGetValue) != (null);
                    // editModel.employeeBenefitUsageModel.getValue() != null
                    if (editModelEmployeeBenefitUsageModelGetValueJavaLangObjectNull) {


                        // editModel.employeeBenefitUsageModel.getValue().notes = etHrBenefitUsageNotesandroidTextAttr
                        employeeBenefitUsageModelGetValue.setNotes(((java.lang.String) (etHrBenefitUsageNotesandroidTextAttr)));
                    }
                }
            }
        }
    };
    /**
     * Same pattern for total time off, except the text is read through Converter.getValue rather
     * than as the plain text string, pairing with the Converter.setValue call that fills this
     * field.
     */
    private InverseBindingListener etHrBenefitUsageTotalTimeOffandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of editModel.employeeBenefitUsageModel.timeOff
            String etHrBenefitUsageTotalTimeOffandroidTextAttr = Converter.getValue(etHrBenefitUsageTotalTimeOff);
            // editModel.employeeBenefitUsageModel.getValue()
            EmployeeBenefitUsage employeeBenefitUsageModelGetValue = null;
            // editModel != null
            boolean editModelJavaLangObjectNull = false;
            // editModel
            BenefitUsageEditViewModel editModel = mEditModel;
            // editModel.employeeBenefitUsageModel != null
            boolean editModelEmployeeBenefitUsageModelJavaLangObjectNull = false;
            // editModel.employeeBenefitUsageModel
            MutableLiveData<EmployeeBenefitUsage> editModelEmployeeBenefitUsageModel = null;
            // editModel.employeeBenefitUsageModel.getValue() != null
            boolean editModelEmployeeBenefitUsageModelGetValueJavaLangObjectNull = false;

            // editModel != null
            editModelJavaLangObjectNull = (editModel) != (null);
            // editModel != null
            if (editModelJavaLangObjectNull) {


                // editModel.employeeBenefitUsageModel
                editModelEmployeeBenefitUsageModel = editModel.getEmployeeBenefitUsageModel();
                // editModel.employeeBenefitUsageModel != null
                editModelEmployeeBenefitUsageModelJavaLangObjectNull = (editModelEmployeeBenefitUsageModel) != (null);
                // editModel.employeeBenefitUsageModel != null
                if (editModelEmployeeBenefitUsageModelJavaLangObjectNull) {


                    // editModel.employeeBenefitUsageModel.getValue()
                    employeeBenefitUsageModelGetValue = editModelEmployeeBenefitUsageModel.getValue();
                    // editModel.employeeBenefitUsageModel.getValue() != null
                    editModelEmployeeBenefitUsageModelGetValueJavaLangObjectNull = (employeeBenefitUsageModelGetValue) != (null);
                    // editModel.employeeBenefitUsageModel.getValue() != null
                    if (editModelEmployeeBenefitUsageModelGetValueJavaLangObjectNull) {


                        // editModel.employeeBenefitUsageModel.getValue().timeOff = etHrBenefitUsageTotalTimeOffandroidTextAttr
                        employeeBenefitUsageModelGetValue.setTimeOff(((java.lang.String) (etHrBenefitUsageTotalTimeOffandroidTextAttr)));
                    }
                }
            }
        }
    };

    /**
     * Pending-change bits: 0x1 means the observed LiveData reported a change, 0x2 means a new edit
     * model was set, and 0x4 means a full rebind. Starting at -1 sets every bit until the
     * constructor's invalidateAll replaces the value with 0x4.
     */
    private long mDirtyFlags = -1L;

    /**
     * Collects the 13 views of the inflated root into an array, with sViewsWithIds placing slots 4
     * to 12, and hands the array to the private constructor.
     */
    public ActivityEditHrBenefitUsageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityEditHrBenefitUsageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the count of observed local fields, the single slot 0 later used for the
        // edit model's LiveData, then the views taken from their array slots in the parent's
        // parameter order.
        super(bindingComponent, root, 1
            , (CoreSpinnerDialogView) bindings[7]
            , (CoreSpinnerDialogView) bindings[9]
            , (EditText) bindings[1]
            , (TextInputEditText) bindings[2]
            , (TextInputEditText) bindings[3]
            , (Guideline) bindings[5]
            , (CoreSpinnerDialogView) bindings[6]
            , (CoreSpinnerDialogView) bindings[8]
            , (TextInputLayout) bindings[10]
            , (TextInputLayout) bindings[11]
            , (TextInputLayout) bindings[12]
            , (Toolbar) bindings[4]
            );
        // Clears the tags of the three bound fields and of the root layout once they have been
        // captured in fields.
        this.etHrBenefitUsageEditDescription.setTag(null);
        this.etHrBenefitUsageNotes.setTag(null);
        this.etHrBenefitUsageTotalTimeOff.setTag(null);
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        // Ties this binding to the root view so it can be found again from that view.
        setRootTag(root);
        // Schedules the first binding pass, which fills the three fields and attaches the text
        // watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x4 alone makes executeBindings refresh every field and
                // attach the watchers, so any other pending bit would add nothing.
                mDirtyFlags = 0x4L;
        }
        // requestRebind queues executeBindings instead of running it at once, so several
        // invalidations in a row can share one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether from invalidateAll, setEditModel or a LiveData change, counts
            // as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 5 is the variable id this binding handles, the same id setEditModel passes to
        // notifyPropertyChanged; any other id is left unset and false is returned.
        if (5 == variableId) {
            setEditModel((BenefitUsageEditViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEditModel(@Nullable BenefitUsageEditViewModel EditModel) {
        // The field is written before the flag, so the next pass reads the new model; a null model
        // is allowed and leads to null text in all three fields on that pass.
        this.mEditModel = EditModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the LiveData registered in executeBindings and the only observed
            // field, so any other id returns false and triggers no rebind.
            case 0 :
                return onChangeEditModelEmployeeBenefitUsageModel((MutableLiveData<EmployeeBenefitUsage>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEditModelEmployeeBenefitUsageModel(MutableLiveData<EmployeeBenefitUsage> EditModelEmployeeBenefitUsageModel, int fieldId) {
        // Only fieldId 0, a change of the LiveData as a whole, marks bit 0x1; returning true tells
        // the base class to request a rebind.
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
        // Takes and clears the flags under the lock, so a change arriving while the views are
        // being updated sets fresh bits and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field names
        java.lang.String editModelEmployeeBenefitUsageModelTimeOff = null;
        java.lang.String editModelEmployeeBenefitUsageModelDescription = null;
        // model
        BenefitUsageEditViewModel editModel = mEditModel;
        java.lang.String editModelEmployeeBenefitUsageModelNotes = null;
        // editModel.employeeBenefitUsageModel.getValue()
        EmployeeBenefitUsage editModelEmployeeBenefitUsageModelGetValue = null;
        // editModel.employeeBenefitUsageModel
        MutableLiveData<EmployeeBenefitUsage> editModelEmployeeBenefitUsageModel = null;
        // editModel.employeeBenefitUsageModel.getValue() != null
        boolean editModelEmployeeBenefitUsageModelGetValueJavaLangObjectNull = false;

        // Any of the three bits requires the model values to be read. For example, a LiveData
        // change alone leaves dirtyFlags at 0x1, and 0x1 & 0x7 is nonzero, so this block runs.
        if ((dirtyFlags & 0x7L) != 0) {


            // editModel != null
            boolean editModelJavaLangObjectNull = (editModel) != (null);
            if (editModelJavaLangObjectNull) {


                editModelEmployeeBenefitUsageModel = editModel.getEmployeeBenefitUsageModel();
            }
            // Runs even when the model is null. Registering null drops the observer on any earlier
            // LiveData, and a LiveData returned by a replacement model is observed in its place.
            updateLiveDataRegistration(0, editModelEmployeeBenefitUsageModel);

            // editModel.employeeBenefitUsageModel != null
            boolean editModelEmployeeBenefitUsageModelJavaLangObjectNull = (editModelEmployeeBenefitUsageModel) != (null);
            if (editModelEmployeeBenefitUsageModelJavaLangObjectNull) {


                // editModel.employeeBenefitUsageModel.getValue()
                editModelEmployeeBenefitUsageModelGetValue = editModelEmployeeBenefitUsageModel.getValue();
            }

            // editModel.employeeBenefitUsageModel.getValue() != null
            editModelEmployeeBenefitUsageModelGetValueJavaLangObjectNull = (editModelEmployeeBenefitUsageModelGetValue) != (null);
            // If the model, its LiveData or the held value is null, the three strings stay null
            // and the fields are given null text below.
            if (editModelEmployeeBenefitUsageModelGetValueJavaLangObjectNull) {


                // editModel.employeeBenefitUsageModel.getValue().timeOff
                editModelEmployeeBenefitUsageModelTimeOff = editModelEmployeeBenefitUsageModelGetValue.getTimeOff();
                // editModel.employeeBenefitUsageModel.getValue().description
                editModelEmployeeBenefitUsageModelDescription = editModelEmployeeBenefitUsageModelGetValue.getDescription();
                // editModel.employeeBenefitUsageModel.getValue().notes
                editModelEmployeeBenefitUsageModelNotes = editModelEmployeeBenefitUsageModelGetValue.getNotes();
            }
        }
        // Uses the same mask as the read above, so the fields are written exactly when fresh
        // values were just read.
        if ((dirtyFlags & 0x7L) != 0) {

            TextViewBindingAdapter.setText(this.etHrBenefitUsageEditDescription, editModelEmployeeBenefitUsageModelDescription);
            TextViewBindingAdapter.setText(this.etHrBenefitUsageNotes, editModelEmployeeBenefitUsageModelNotes);
            // Time off is written through Converter with the Units decimal-places setting rather
            // than plain setText, so its display follows that setting.
            Converter.setValue(this.etHrBenefitUsageTotalTimeOff, editModelEmployeeBenefitUsageModelTimeOff, Enums.GlobalSettingDecimalPlaces.Units);
        }
        // Only bit 0x4 attaches the watchers, which happens on the pass after construction or
        // after invalidateAll. With dirtyFlags 0x1 from a LiveData change, 0x1 & 0x4 is 0, so the
        // watchers are left as they are.
        if ((dirtyFlags & 0x4L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.etHrBenefitUsageEditDescription, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etHrBenefitUsageEditDescriptionandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etHrBenefitUsageNotes, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etHrBenefitUsageNotesandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etHrBenefitUsageTotalTimeOff, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etHrBenefitUsageTotalTimeOffandroidTextAttrChanged);
        }
    }
}
