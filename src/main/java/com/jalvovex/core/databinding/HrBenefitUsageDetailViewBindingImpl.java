/*
 * Implements the detail binding: it keeps a bitmask of what changed, observes three LiveData
 * values of the view model, and on each rebind copies their current values into seven text views.
 * Setting the model, or a change in any observed LiveData, ORs a bit into mDirtyFlags and requests
 * a rebind. executeBindings then takes and clears the mask under the lock and reruns only the
 * blocks whose bits are set. Each block also moves its observer onto whatever LiveData the current
 * model returns, so replacing the model drops the old subscriptions. The label, divider and
 * guideline views are located but never written.
 */
package com.jalvovex.core.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jalvovex.core.R;

public class HrBenefitUsageDetailViewBindingImpl extends HrBenefitUsageDetailViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the resource ids of views that carry no binding tag to their slot in the 15-entry
     * bindings array. Slots 8 to 14 are filled this way; slots 0 to 7 come from tags on the root
     * and on the seven bound text views.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvHRBenefitUsageDetailStartDateLabel, 8);
        sViewsWithIds.put(R.id.tvHRBenefitUsageDetailEndDateLabel, 9);
        sViewsWithIds.put(R.id.tvHRBenefitUsageDetailApprovedByLabel, 10);
        sViewsWithIds.put(R.id.tvHRBenefitUsageDetailTotalTimeOffLabel, 11);
        sViewsWithIds.put(R.id.tvHRBenefitUsageDetailNotesLabel, 12);
        sViewsWithIds.put(R.id.view03HRBenefitUsageDetail, 13);
        sViewsWithIds.put(R.id.guidelineHRBenefitUsageDetail, 14);
    }

    /**
     * Bits: 0x1 end date, 0x2 employee benefit, 0x4 start date, 0x8 model replaced, 0x10 full
     * refresh. The field starts at -1 (all bits set), so hasPendingBindings is true until the
     * constructor's invalidateAll resets it to 0x10.
     */
    private long mDirtyFlags = -1L;

    public HrBenefitUsageDetailViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and fills all 15 slots, by tag for the bound views and
        // by sViewsWithIds for the rest.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private HrBenefitUsageDetailViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 3 reserves local field ids 0 to 2, which onFieldChange and
        // updateLiveDataRegistration use. The casts follow the slot numbers: for example, slot 0
        // is the root refresh layout and slot 14 the guideline.
        super(bindingComponent, root, 3
                ,(androidx.constraintlayout.widget.Guideline) bindings[14]
                ,(androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
                ,(com.google.android.material.textview.MaterialTextView) bindings[1]
                ,(com.google.android.material.textview.MaterialTextView) bindings[5]
                ,(com.google.android.material.textview.MaterialTextView) bindings[10]
                ,(com.google.android.material.textview.MaterialTextView) bindings[2]
                ,(com.google.android.material.textview.MaterialTextView) bindings[4]
                ,(com.google.android.material.textview.MaterialTextView) bindings[9]
                ,(com.google.android.material.textview.MaterialTextView) bindings[7]
                ,(com.google.android.material.textview.MaterialTextView) bindings[12]
                ,(com.google.android.material.textview.MaterialTextView) bindings[3]
                ,(com.google.android.material.textview.MaterialTextView) bindings[8]
                ,(com.google.android.material.textview.MaterialTextView) bindings[6]
                ,(com.google.android.material.textview.MaterialTextView) bindings[11]
                ,(android.view.View) bindings[13]
                );
        // Clears the tags that mapBindings matched on. setRootTag then links the root view back to
        // this binding so it can be found from the view later.
        this.swipeRefreshLayoutDetail.setTag(null);
        this.tvHRBenefitUsageDetail.setTag(null);
        this.tvHRBenefitUsageDetailApprovedBy.setTag(null);
        this.tvHRBenefitUsageDetailDescription.setTag(null);
        this.tvHRBenefitUsageDetailEndDate.setTag(null);
        this.tvHRBenefitUsageDetailNotes.setTag(null);
        this.tvHRBenefitUsageDetailStartDate.setTag(null);
        this.tvHRBenefitUsageDetailTotalTimeOff.setTag(null);
        setRootTag(root);
        // Forces the first executeBindings to fill every bound view, even before any model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x10 lies inside all three masks (0x19, 0x1a, 0x1c), so
                // it alone reruns every block.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one from a LiveData change that has not yet
            // been applied.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 3, the view model, is accepted. Any other id returns false so the
        // caller knows this layout has no such variable.
        if (3 == variableId) {
            setBenefitUsageDetailViewModel((com.jalvovex.core.ui.hr.benefit_usage.viewmodels.BenefitUsageDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBenefitUsageDetailViewModel(@Nullable com.jalvovex.core.ui.hr.benefit_usage.viewmodels.BenefitUsageDetailViewModel BenefitUsageDetailViewModel) {
        // Bit 0x8 makes all three blocks re-read the new model and re-register its LiveData.
        // Example: after this call the flags hold 0x8, and 0x8 & 0x19, 0x8 & 0x1a and 0x8 & 0x1c
        // are all nonzero.
        this.mBenefitUsageDetailViewModel = BenefitUsageDetailViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Notifies listeners of the bindable property with the same id 3 before the rebind is
        // scheduled.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 end date, 1 employee
        // benefit, 2 start date. Returning true records the change so a rebind follows; an unknown
        // slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeBenefitUsageDetailViewModelEndDate((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeBenefitUsageDetailViewModelEmployeeBenefit((androidx.lifecycle.MutableLiveData<com.jalvovex.core.ui.hr.models.EmployeeBenefitUsage>) object, fieldId);
            case 2 :
                return onChangeBenefitUsageDetailViewModelStartDate((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBenefitUsageDetailViewModelEndDate(androidx.lifecycle.MutableLiveData<java.lang.String> BenefitUsageDetailViewModelEndDate, int fieldId) {
        // fieldId 0 means the LiveData value as a whole changed. Only then is 0x1 set, which
        // reruns the end date block.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBenefitUsageDetailViewModelEmployeeBenefit(androidx.lifecycle.MutableLiveData<com.jalvovex.core.ui.hr.models.EmployeeBenefitUsage> BenefitUsageDetailViewModelEmployeeBenefit, int fieldId) {
        // Bit 0x2 reruns the block that reads all five benefit fields and sets their views.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBenefitUsageDetailViewModelStartDate(androidx.lifecycle.MutableLiveData<java.lang.String> BenefitUsageDetailViewModelStartDate, int fieldId) {
        // Bit 0x4 reruns only the start date block.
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
        // The mask is copied and cleared in one locked step. A change that arrives while views are
        // being set therefore marks a new pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String benefitUsageDetailViewModelEmployeeBenefitTimeOff = null;
        java.lang.String benefitUsageDetailViewModelEndDateValue = null;
        java.lang.String benefitUsageDetailViewModelStartDateValue = null;
        com.jalvovex.core.ui.hr.benefit_usage.viewmodels.BenefitUsageDetailViewModel benefitUsageDetailViewModel = mBenefitUsageDetailViewModel;
        java.lang.String benefitUsageDetailViewModelEmployeeBenefitBenefitName = null;
        java.lang.String benefitUsageDetailViewModelEmployeeBenefitNotes = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> benefitUsageDetailViewModelEndDate = null;
        java.lang.String benefitUsageDetailViewModelEmployeeBenefitDescription = null;
        java.lang.String benefitUsageDetailViewModelEmployeeBenefitApprovedByID = null;
        com.jalvovex.core.ui.hr.models.EmployeeBenefitUsage benefitUsageDetailViewModelEmployeeBenefitValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> benefitUsageDetailViewModelStartDate = null;
        androidx.lifecycle.MutableLiveData<com.jalvovex.core.ui.hr.models.EmployeeBenefitUsage> benefitUsageDetailViewModelEmployeeBenefit = null;
        java.lang.String benefitUsageDetailViewModelEmployeeBenefitTimeOff_tvHRBenefitUsageDetailTotalTimeOff = null;

        // 0x1f covers all five bits; when none is set, no value is read and no view changes.
        if ((dirtyFlags & 0x1fL) != 0) {


            // Runs on a full refresh, a new model or an end date change. A null model leaves the
            // LiveData null, which removes the slot-0 observer, and the end date text becomes
            // null.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (benefitUsageDetailViewModel != null) {
                        // read benefitUsageDetailViewModel.endDate
                        benefitUsageDetailViewModelEndDate = benefitUsageDetailViewModel.getEndDate();
                    }
                    // Registration comes before the value read, so later changes to this LiveData
                    // reach onFieldChange as slot 0.
                    updateLiveDataRegistration(0, benefitUsageDetailViewModelEndDate);


                    if (benefitUsageDetailViewModelEndDate != null) {
                        // read benefitUsageDetailViewModel.endDate.getValue()
                        benefitUsageDetailViewModelEndDateValue = benefitUsageDetailViewModelEndDate.getValue();
                    }
            }
            // Runs for 0x10, 0x8 or 0x2. All five benefit fields come from one
            // EmployeeBenefitUsage value, so any change to that LiveData refreshes the five views
            // together. The time-off string is passed to Converter.stringToFormattedDouble with
            // the time-off view, Units and true, even when the string is null.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (benefitUsageDetailViewModel != null) {
                        // read benefitUsageDetailViewModel.employeeBenefit
                        benefitUsageDetailViewModelEmployeeBenefit = benefitUsageDetailViewModel.getEmployeeBenefit();
                    }
                    updateLiveDataRegistration(1, benefitUsageDetailViewModelEmployeeBenefit);


                    if (benefitUsageDetailViewModelEmployeeBenefit != null) {
                        // read benefitUsageDetailViewModel.employeeBenefit.getValue()
                        benefitUsageDetailViewModelEmployeeBenefitValue = benefitUsageDetailViewModelEmployeeBenefit.getValue();
                    }


                    // If the model, the LiveData or its value is null, every field stays null and
                    // the views get null text.
                    if (benefitUsageDetailViewModelEmployeeBenefitValue != null) {
                        // read benefitUsageDetailViewModel.employeeBenefit.getValue().benefitName
                        benefitUsageDetailViewModelEmployeeBenefitBenefitName = benefitUsageDetailViewModelEmployeeBenefitValue.getBenefitName();
                        // read benefitUsageDetailViewModel.employeeBenefit.getValue().notes
                        benefitUsageDetailViewModelEmployeeBenefitNotes = benefitUsageDetailViewModelEmployeeBenefitValue.getNotes();
                        // read benefitUsageDetailViewModel.employeeBenefit.getValue().description
                        benefitUsageDetailViewModelEmployeeBenefitDescription = benefitUsageDetailViewModelEmployeeBenefitValue.getDescription();
                        // read benefitUsageDetailViewModel.employeeBenefit.getValue().timeOff
                        benefitUsageDetailViewModelEmployeeBenefitTimeOff = benefitUsageDetailViewModelEmployeeBenefitValue.getTimeOff();
                        // read benefitUsageDetailViewModel.employeeBenefit.getValue().approvedByID
                        benefitUsageDetailViewModelEmployeeBenefitApprovedByID = benefitUsageDetailViewModelEmployeeBenefitValue.getApprovedByID();
                    }


                        // read com.jalvovex.core.ui.hr.salary_history.Converter.stringToFormattedDouble(tvHRBenefitUsageDetailTotalTimeOff,benefitUsageDetailViewModelEmployeeBenefitTimeOff,com.jalvovex.core.global.Enums.GlobalSettingDecimalPlaces.Units,true)
                        benefitUsageDetailViewModelEmployeeBenefitTimeOff_tvHRBenefitUsageDetailTotalTimeOff = com.jalvovex.core.ui.hr.salary_history.Converter.stringToFormattedDouble(this.tvHRBenefitUsageDetailTotalTimeOff, benefitUsageDetailViewModelEmployeeBenefitTimeOff, com.jalvovex.core.global.Enums.GlobalSettingDecimalPlaces.Units, true);
            }
            // Same pattern for the start date: slot 2, bit 0x4.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (benefitUsageDetailViewModel != null) {
                        // read benefitUsageDetailViewModel.startDate
                        benefitUsageDetailViewModelStartDate = benefitUsageDetailViewModel.getStartDate();
                    }
                    updateLiveDataRegistration(2, benefitUsageDetailViewModelStartDate);


                    if (benefitUsageDetailViewModelStartDate != null) {
                        // read benefitUsageDetailViewModel.startDate.getValue()
                        benefitUsageDetailViewModelStartDateValue = benefitUsageDetailViewModelStartDate.getValue();
                    }
            }
        }
        // View writes follow all reads and use the same masks. Example: a start date change alone
        // gives flags 0x4, which matches only 0x1c, so only the start date text is set.
        if ((dirtyFlags & 0x1aL) != 0) {

            // The label views are never written; only these five views depend on bit 0x2.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHRBenefitUsageDetail, benefitUsageDetailViewModelEmployeeBenefitBenefitName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHRBenefitUsageDetailApprovedBy, benefitUsageDetailViewModelEmployeeBenefitApprovedByID);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHRBenefitUsageDetailDescription, benefitUsageDetailViewModelEmployeeBenefitDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHRBenefitUsageDetailNotes, benefitUsageDetailViewModelEmployeeBenefitNotes);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHRBenefitUsageDetailTotalTimeOff, benefitUsageDetailViewModelEmployeeBenefitTimeOff_tvHRBenefitUsageDetailTotalTimeOff);
        }
        // Bits 0x10, 0x8 or 0x1 select this write, matching the end date read block.
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHRBenefitUsageDetailEndDate, benefitUsageDetailViewModelEndDateValue);
        }
        // Bits 0x10, 0x8 or 0x4 select this write, matching the start date read block.
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHRBenefitUsageDetailStartDate, benefitUsageDetailViewModelStartDateValue);
        }
    }
}
