/*
 * Implements the benefit eligibility detail binding. It observes five LiveData fields of the view
 * model (end date, benefit, employee benefit, description, start date) and writes their values
 * into five text views. A dirty mask records what changed: onFieldChange sets one bit per
 * LiveData, the model setter sets 0x20, and invalidateAll sets 0x40. executeBindings snapshots and
 * clears the mask, then re-reads and re-registers only the LiveData whose own bit, the model bit
 * or the all bit is set, and finally updates only the matching views. All reads and writes of the
 * mask happen under the instance lock.
 */
package com.jalvovex.core.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jalvovex.core.R;

public class HrBenefitEligibilityDetailViewBindingImpl extends HrBenefitEligibilityDetailViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only views without a binding expression are listed here, taking slots 6 to 11. Slots 0
        // to 5 hold the root and the five bound text views, which are found by the tags that the
        // constructor later clears.
        sViewsWithIds.put(R.id.tvHRBenefitEligibilityDetailStartDateLabel, 6);
        sViewsWithIds.put(R.id.tvHRBenefitEligibilityDetailEndDateLabel, 7);
        sViewsWithIds.put(R.id.tvHRBenefitEligibilityDetailDurationLabel, 8);
        sViewsWithIds.put(R.id.tvHRBenefitEligibilityDetailBenefitTypeLabel, 9);
        sViewsWithIds.put(R.id.tvHRBenefitEligibilityDetailBenefitType, 10);
        sViewsWithIds.put(R.id.guidelineHRBenefitEligibilityDetail, 11);
    }

    public HrBenefitEligibilityDetailViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the binding array size, covering slots 0 to 11 from the table and the tagged
        // views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private HrBenefitEligibilityDetailViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 reserves observer slots 0 to 4, one for each LiveData registered in executeBindings.
        // The cast order follows the slots, for example bindings[5] is the duration view and
        // bindings[0] the root swipe layout.
        super(bindingComponent, root, 5
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (com.google.android.material.textview.MaterialTextView) bindings[6]
            );
        // These six views carried the binding tags used for lookup. Resetting the tags to null
        // returns each view's tag to its default once the array is filled.
        this.swipeRefreshLayoutDetail.setTag(null);
        this.tvHRBenefitEligibilityDetail.setTag(null);
        this.tvHRBenefitEligibilityDetailDescription.setTag(null);
        this.tvHRBenefitEligibilityDetailDuration.setTag(null);
        this.tvHRBenefitEligibilityDetailEndDate.setTag(null);
        this.tvHRBenefitEligibilityDetailStartDate.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial mask with 0x40. Every read branch and view update in
        // executeBindings includes that bit, so the first pass fills all five views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
        // Only variable id 2 is accepted, and it is the same id the setter passes to
        // notifyPropertyChanged. Any other id returns false so the caller learns the variable is
        // not part of this layout. A value of the wrong type for id 2 throws ClassCastException at
        // the cast.
        if (2 == variableId) {
            setBenefitEligibilityDetailModel((com.jalvovex.core.ui.hr.benefit_eligibility.viewmodels.BenefitEligibilityDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBenefitEligibilityDetailModel(@Nullable com.jalvovex.core.ui.hr.benefit_eligibility.viewmodels.BenefitEligibilityDetailViewModel BenefitEligibilityDetailModel) {
        // Bit 0x20 appears in each branch mask (0x61, 0x62, 0x64, 0x68, 0x70), so a new model
        // makes all five LiveData be fetched again and their observers moved to the new model's
        // fields.
        this.mBenefitEligibilityDetailModel = BenefitEligibilityDetailModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 end date, 1 benefit, 2
        // employee benefit, 3 description, 4 start date. An unknown slot returns false, so no
        // rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeBenefitEligibilityDetailModelEndDate((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeBenefitEligibilityDetailModelBenefit((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeBenefitEligibilityDetailModelEmployeeBenefit((androidx.lifecycle.MutableLiveData<com.jalvovex.core.ui.hr.models.EmployeeBenefit>) object, fieldId);
            case 3 :
                return onChangeBenefitEligibilityDetailModelDesc((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeBenefitEligibilityDetailModelStartDate((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Returning true tells the base class a rebind is needed. Bit 0x1 later selects only the
     * end-date read and view. A change reported with any field id other than 0 is ignored.
     */
    private boolean onChangeBenefitEligibilityDetailModelEndDate(androidx.lifecycle.MutableLiveData<java.lang.String> BenefitEligibilityDetailModelEndDate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern as the end-date handler, with bit 0x2, which drives only the benefit read and
     * the main title view.
     */
    private boolean onChangeBenefitEligibilityDetailModelBenefit(androidx.lifecycle.MutableLiveData<java.lang.String> BenefitEligibilityDetailModelBenefit, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 reruns the employee-benefit branch, which also recomputes the formatted opening
     * balance shown in the duration view.
     */
    private boolean onChangeBenefitEligibilityDetailModelEmployeeBenefit(androidx.lifecycle.MutableLiveData<com.jalvovex.core.ui.hr.models.EmployeeBenefit> BenefitEligibilityDetailModelEmployeeBenefit, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 refreshes only the description view.
     */
    private boolean onChangeBenefitEligibilityDetailModelDesc(androidx.lifecycle.MutableLiveData<java.lang.String> BenefitEligibilityDetailModelDesc, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 refreshes only the start-date view.
     */
    private boolean onChangeBenefitEligibilityDetailModelStartDate(androidx.lifecycle.MutableLiveData<java.lang.String> BenefitEligibilityDetailModelStartDate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and zeroed in one locked step. A change that arrives while the pass
        // is running sets a fresh bit that stays for the next pass instead of being wiped by this
        // one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String benefitEligibilityDetailModelEndDateGetValue = null;
        androidx.lifecycle.MutableLiveData<com.jalvovex.core.ui.hr.models.EmployeeBenefit> benefitEligibilityDetailModelEmployeeBenefit = null;
        java.lang.String benefitEligibilityDetailModelBenefitGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> benefitEligibilityDetailModelBenefit = null;
        com.jalvovex.core.ui.hr.models.EmployeeBenefit benefitEligibilityDetailModelEmployeeBenefitGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> benefitEligibilityDetailModelEndDate = null;
        java.lang.String benefitEligibilityDetailModelStartDateGetValue = null;
        java.lang.String benefitEligibilityDetailModelOpeningBalance = null;
        java.lang.String benefitEligibilityDetailModelDescGetValue = null;
        // The model is read once into a local, so the whole pass works from one consistent
        // reference even if the setter runs meanwhile.
        com.jalvovex.core.ui.hr.benefit_eligibility.viewmodels.BenefitEligibilityDetailViewModel benefitEligibilityDetailModel = mBenefitEligibilityDetailModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> benefitEligibilityDetailModelDesc = null;
        java.lang.String converterStringToFormattedDoubleTvHRBenefitEligibilityDetailDurationBenefitEligibilityDetailModelOpeningBalanceUnitsTrue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> benefitEligibilityDetailModelStartDate = null;

        // 0x7f is the union of all seven flags, so a pass with an empty mask skips every read.
        if ((dirtyFlags & 0x7fL) != 0) {


            // Worked case: the end-date LiveData fires, so dirtyFlags is 0x1. 0x1 & 0x61 is
            // nonzero and this branch runs, while 0x1 & 0x62 is zero, so the benefit branch and
            // its view are skipped.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (benefitEligibilityDetailModel != null) {
                        // read BenefitEligibilityDetailModel.endDate
                        benefitEligibilityDetailModelEndDate = benefitEligibilityDetailModel.getEndDate();
                    }
                    // The registration runs even when the LiveData is null. A null here removes
                    // the observer left on a previous model's end date, so a replaced or cleared
                    // model stops triggering this binding.
                    updateLiveDataRegistration(0, benefitEligibilityDetailModelEndDate);

                    if (benefitEligibilityDetailModelEndDate != null) {
                        // read BenefitEligibilityDetailModel.endDate.getValue()
                        benefitEligibilityDetailModelEndDateGetValue = benefitEligibilityDetailModelEndDate.getValue();
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (benefitEligibilityDetailModel != null) {
                        // read BenefitEligibilityDetailModel.benefit
                        benefitEligibilityDetailModelBenefit = benefitEligibilityDetailModel.getBenefit();
                    }
                    updateLiveDataRegistration(1, benefitEligibilityDetailModelBenefit);

                    if (benefitEligibilityDetailModelBenefit != null) {
                        // read BenefitEligibilityDetailModel.benefit.getValue()
                        benefitEligibilityDetailModelBenefitGetValue = benefitEligibilityDetailModelBenefit.getValue();
                    }
            }
            // The duration view depends on this LiveData indirectly: it holds an EmployeeBenefit
            // object whose openingBalance is the value that gets formatted.
            if ((dirtyFlags & 0x64L) != 0) {

                    if (benefitEligibilityDetailModel != null) {
                        // read BenefitEligibilityDetailModel.employeeBenefit
                        benefitEligibilityDetailModelEmployeeBenefit = benefitEligibilityDetailModel.getEmployeeBenefit();
                    }
                    updateLiveDataRegistration(2, benefitEligibilityDetailModelEmployeeBenefit);

                    if (benefitEligibilityDetailModelEmployeeBenefit != null) {
                        // read BenefitEligibilityDetailModel.employeeBenefit.getValue()
                        benefitEligibilityDetailModelEmployeeBenefitGetValue = benefitEligibilityDetailModelEmployeeBenefit.getValue();
                    }


                    // If the model, the LiveData or its value is null, openingBalance stays null,
                    // and that null is still passed to the converter along with the duration view,
                    // the Units decimal setting and true.
                    if (benefitEligibilityDetailModelEmployeeBenefitGetValue != null) {
                        // read BenefitEligibilityDetailModel.employeeBenefit.getValue().openingBalance
                        benefitEligibilityDetailModelOpeningBalance = benefitEligibilityDetailModelEmployeeBenefitGetValue.getOpeningBalance();
                    }

                    // read Converter.stringToFormattedDouble(tvHRBenefitEligibilityDetailDuration, BenefitEligibilityDetailModel.employeeBenefit.getValue().openingBalance, Units, true)
                    converterStringToFormattedDoubleTvHRBenefitEligibilityDetailDurationBenefitEligibilityDetailModelOpeningBalanceUnitsTrue = com.jalvovex.core.ui.hr.salary_history.Converter.stringToFormattedDouble(tvHRBenefitEligibilityDetailDuration, benefitEligibilityDetailModelOpeningBalance, com.jalvovex.core.global.Enums.GlobalSettingDecimalPlaces.Units, true);
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (benefitEligibilityDetailModel != null) {
                        // read BenefitEligibilityDetailModel.desc
                        benefitEligibilityDetailModelDesc = benefitEligibilityDetailModel.getDesc();
                    }
                    updateLiveDataRegistration(3, benefitEligibilityDetailModelDesc);

                    if (benefitEligibilityDetailModelDesc != null) {
                        // read BenefitEligibilityDetailModel.desc.getValue()
                        benefitEligibilityDetailModelDescGetValue = benefitEligibilityDetailModelDesc.getValue();
                    }
            }
            if ((dirtyFlags & 0x70L) != 0) {

                    if (benefitEligibilityDetailModel != null) {
                        // read BenefitEligibilityDetailModel.startDate
                        benefitEligibilityDetailModelStartDate = benefitEligibilityDetailModel.getStartDate();
                    }
                    updateLiveDataRegistration(4, benefitEligibilityDetailModelStartDate);

                    if (benefitEligibilityDetailModelStartDate != null) {
                        // read BenefitEligibilityDetailModel.startDate.getValue()
                        benefitEligibilityDetailModelStartDateGetValue = benefitEligibilityDetailModelStartDate.getValue();
                    }
            }
        }
        // Each view update uses the same mask as its read above. A view is written only when its
        // local was actually recomputed, and otherwise the local stays null and would blank the
        // view.
        if ((dirtyFlags & 0x62L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHRBenefitEligibilityDetail, benefitEligibilityDetailModelBenefitGetValue);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHRBenefitEligibilityDetailDescription, benefitEligibilityDetailModelDescGetValue);
        }
        // The duration view receives the converter's result, not a raw LiveData string.
        if ((dirtyFlags & 0x64L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHRBenefitEligibilityDetailDuration, converterStringToFormattedDoubleTvHRBenefitEligibilityDetailDurationBenefitEligibilityDetailModelOpeningBalanceUnitsTrue);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHRBenefitEligibilityDetailEndDate, benefitEligibilityDetailModelEndDateGetValue);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHRBenefitEligibilityDetailStartDate, benefitEligibilityDetailModelStartDateGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): benefitEligibilityDetailModel.endDate
        flag 1 (0x2L): benefitEligibilityDetailModel.benefit
        flag 2 (0x4L): benefitEligibilityDetailModel.employeeBenefit
        flag 3 (0x8L): benefitEligibilityDetailModel.desc
        flag 4 (0x10L): benefitEligibilityDetailModel.startDate
        flag 5 (0x20L): benefitEligibilityDetailModel
        flag 6 (0x40L): null
    flag mapping end*/
}
