/*
 * Binds one employee benefit record from a view model's LiveData onto a detail screen, filling in
 * text and deciding which rows to show. Setting the view model or a change to its benefit LiveData
 * sets bits in a dirty-flag word and asks for a rebind. executeBindings then takes and clears
 * those bits under a lock, reads the current BenefitModel, turns its codes and dates into display
 * strings, and writes every bound view in one pass. The view model's getEmployeeBenefit LiveData
 * is the only observed field, watched under local field id 0.
 */
package com.jalvovex.core.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.jalvovex.core.R;
import com.jalvovex.core.global.DateUtils;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.ui.hr.benefits.viewmodels.BenefitDetailViewModel;
import com.jalvovex.core.ui.hr.models.BenefitModel;

/**
 * Each time any input is dirty, every bound view is rewritten from the current model, so the
 * screen always reflects the latest benefit value as a whole.
 */
public class HrBenefitsDetailViewBindingImpl extends HrBenefitsDetailViewBinding {

    /**
     * No included layouts, so mapBindings resolves every view from this layout's own hierarchy.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array for views that carry an id but no binding
     * expression; views with expressions fill slots 0 to 37, so these ids take 38 to 49.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Each slot number must match the cast at that index in the private constructor; moving
        // one without the other hands the base class a view of the wrong kind or the wrong view.
        sViewsWithIds.put(R.id.swipeRefreshLayoutDetail, 38);
        sViewsWithIds.put(R.id.tvHRBenefitDetailBenefitTypeLabel, 39);
        sViewsWithIds.put(R.id.view1, 40);
        sViewsWithIds.put(R.id.tvHRBenefitDetailAccuralMethodLabel, 41);
        sViewsWithIds.put(R.id.tvHRBenefitStatusLabel, 42);
        sViewsWithIds.put(com.bqecore.R.id.tvHRBenefitDetailRealizationDateHeader, 43);
        sViewsWithIds.put(com.bqecore.R.id.tvHRBenefitDetailResetDateLabel, 44);
        sViewsWithIds.put(com.bqecore.R.id.tvHRBenefitDetailExpiryDateLabel, 45);
        sViewsWithIds.put(R.id.view2, 46);
        sViewsWithIds.put(R.id.tvRulesLabel, 47);
        sViewsWithIds.put(com.bqecore.R.id.rv_benefitRules, 48);
        sViewsWithIds.put(R.id.guidelineHRBenefitUsageDetail, 49);
    }
    /**
     * The root CoordinatorLayout, found at bindings slot 0.
     */
    @NonNull
    private final CoordinatorLayout mboundView0;

    /**
     * 50 is the size of the bindings array, covering slots 0 to 49 used by the casts below.
     */
    public HrBenefitsDetailViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 50, sIncludes, sViewsWithIds));
    }
    /**
     * The 1 passed to super is the number of observable fields this binding tracks, matching the
     * single LiveData registered under local id 0 in executeBindings.
     */
    private HrBenefitsDetailViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.Guideline) bindings[49]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[34]
            , (androidx.recyclerview.widget.RecyclerView) bindings[48]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[38]
            , (com.google.android.material.textview.MaterialTextView) bindings[11]
            , (com.google.android.material.textview.MaterialTextView) bindings[41]
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[39]
            , (com.google.android.material.textview.MaterialTextView) bindings[13]
            , (com.google.android.material.textview.MaterialTextView) bindings[8]
            , (com.google.android.material.textview.MaterialTextView) bindings[7]
            , (com.google.android.material.textview.MaterialTextView) bindings[45]
            , (com.google.android.material.textview.MaterialTextView) bindings[33]
            , (com.google.android.material.textview.MaterialTextView) bindings[31]
            , (com.google.android.material.textview.MaterialTextView) bindings[32]
            , (com.google.android.material.textview.MaterialTextView) bindings[20]
            , (com.google.android.material.textview.MaterialTextView) bindings[19]
            , (com.google.android.material.textview.MaterialTextView) bindings[21]
            , (com.google.android.material.textview.MaterialTextView) bindings[22]
            , (com.google.android.material.textview.MaterialTextView) bindings[18]
            , (com.google.android.material.textview.MaterialTextView) bindings[17]
            , (com.google.android.material.textview.MaterialTextView) bindings[36]
            , (com.google.android.material.textview.MaterialTextView) bindings[26]
            , (com.google.android.material.textview.MaterialTextView) bindings[27]
            , (com.google.android.material.textview.MaterialTextView) bindings[25]
            , (com.google.android.material.textview.MaterialTextView) bindings[43]
            , (com.google.android.material.textview.MaterialTextView) bindings[30]
            , (com.google.android.material.textview.MaterialTextView) bindings[24]
            , (com.google.android.material.textview.MaterialTextView) bindings[23]
            , (com.google.android.material.textview.MaterialTextView) bindings[28]
            , (com.google.android.material.textview.MaterialTextView) bindings[44]
            , (com.google.android.material.textview.MaterialTextView) bindings[29]
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            , (com.google.android.material.textview.MaterialTextView) bindings[6]
            , (com.google.android.material.textview.MaterialTextView) bindings[5]
            , (com.google.android.material.textview.MaterialTextView) bindings[16]
            , (com.google.android.material.textview.MaterialTextView) bindings[15]
            , (com.google.android.material.textview.MaterialTextView) bindings[10]
            , (com.google.android.material.textview.MaterialTextView) bindings[9]
            , (com.google.android.material.textview.MaterialTextView) bindings[12]
            , (com.google.android.material.textview.MaterialTextView) bindings[42]
            , (com.google.android.material.textview.MaterialTextView) bindings[35]
            , (com.google.android.material.textview.MaterialTextView) bindings[37]
            , (com.google.android.material.textview.MaterialTextView) bindings[14]
            , (com.google.android.material.textview.MaterialTextView) bindings[47]
            , (android.view.View) bindings[40]
            , (android.view.View) bindings[46]
            );
        // Clearing the tags that mapBindings used to locate bound views frees the tag slot on each
        // view and keeps it from being matched again.
        this.ivCompensationCheckBox.setTag(null);
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvHRBenefitDetailAccuralMethod.setTag(null);
        this.tvHRBenefitDetailBenefitNmae.setTag(null);
        this.tvHRBenefitDetailBenefitType.setTag(null);
        this.tvHRBenefitDetailEarnedUnitsLabel.setTag(null);
        this.tvHRBenefitDetailEndDate.setTag(null);
        this.tvHRBenefitDetailEndDateLabel.setTag(null);
        this.tvHRBenefitDetailExpiryDateVal.setTag(null);
        this.tvHRBenefitDetailExpiryOnHeader.setTag(null);
        this.tvHRBenefitDetailExpiryOnValue.setTag(null);
        this.tvHRBenefitDetailMaxAccured.setTag(null);
        this.tvHRBenefitDetailMaxAccuredHeader.setTag(null);
        this.tvHRBenefitDetailMaxCarryAmountLabel.setTag(null);
        this.tvHRBenefitDetailMaxCarryAmountValue.setTag(null);
        this.tvHRBenefitDetailMaxValue.setTag(null);
        this.tvHRBenefitDetailMaxValueLabel.setTag(null);
        this.tvHRBenefitDetailMemoLabel.setTag(null);
        this.tvHRBenefitDetailRealizationAmountHeader.setTag(null);
        this.tvHRBenefitDetailRealizationAmountValue.setTag(null);
        this.tvHRBenefitDetailRealizationDate.setTag(null);
        this.tvHRBenefitDetailRealizationDateVal.setTag(null);
        this.tvHRBenefitDetailRealizationDateValue.setTag(null);
        this.tvHRBenefitDetailRealizationHeader.setTag(null);
        this.tvHRBenefitDetailResetDateHeader.setTag(null);
        this.tvHRBenefitDetailResetDateValue.setTag(null);
        this.tvHRBenefitDetailStartDate.setTag(null);
        this.tvHRBenefitDetailStartDateLabel.setTag(null);
        this.tvHRBenefitDetailSubtype.setTag(null);
        this.tvHRBenefitDetailSubtypeLabel.setTag(null);
        this.tvHRBenefitDetailValue.setTag(null);
        this.tvHRBenefitDetailValueLabel.setTag(null);
        this.tvHRBenefitPeriodUnit.setTag(null);
        this.tvHRBenefitPeriodUnitsLabel.setTag(null);
        this.tvHRBenefitStatus.setTag(null);
        this.tvHRBenefitUsageDetailCompensation.setTag(null);
        this.tvHRBenefitUsageDetailMemo.setTag(null);
        this.tvHRBenefitUsageDetailTotalTimeOff.setTag(null);
        // Attaches this binding to the root view so the binding can later be found from that view.
        setRootTag(root);
        // Forces a full first bind; without it the views would stay empty until the view model is
        // set.
        invalidateAll();
    }

    /**
     * Sets only bit 0x4, which no setter or observer uses, so executeBindings sees a nonzero value
     * under mask 0x7 and recomputes everything.
     */
    @Override
    public void invalidateAll() {
        // The lock is shared with executeBindings, so a flag set here is either seen by the
        // current pass or left for the next one, never lost.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // Schedules executeBindings instead of running it now, so several invalidations in a row
        // collapse into one pass.
        requestRebind();
    }

    /**
     * Returns true while any dirty bit remains, including the all-ones starting value of
     * mDirtyFlags before the first bind.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Generic entry point used when the variable is set by id instead of through the typed setter.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the same id this class passes to notifyPropertyChanged for the view model; any
        // other id returns false so the caller knows this layout has no such variable.
        if (1 == variableId) {
            setBenefitDetailViewModel((com.jalvovex.core.ui.hr.benefits.viewmodels.BenefitDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Accepts null; executeBindings then finds no LiveData, unregisters the old observer and binds
     * every view from a null model.
     */
    @Override
    public void setBenefitDetailViewModel(@Nullable com.jalvovex.core.ui.hr.benefits.viewmodels.BenefitDetailViewModel BenefitDetailViewModel) {
        this.mBenefitDetailViewModel = BenefitDetailViewModel;
        synchronized(this) {
            // Bit 0x2 marks the view model itself as changed, so the next pass fetches its
            // employee benefit LiveData again.
            mDirtyFlags |= 0x2L;
        }
        // Tells listeners on this binding that variable 1 changed, before the rebind is queued.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Called when a registered observable changes; localFieldId is the slot given to
     * updateLiveDataRegistration, and only slot 0 exists here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // A true return tells the base class to request a rebind; false means nothing here
                // needs updating.
                return onChangeBenefitDetailViewModelEmployeeBenefit((androidx.lifecycle.MutableLiveData<com.jalvovex.core.ui.hr.models.BenefitModel>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the whole-value change signal, marks the benefit as dirty with bit 0x1;
     * other field ids are ignored.
     */
    private boolean onChangeBenefitDetailViewModelEmployeeBenefit(androidx.lifecycle.MutableLiveData<com.jalvovex.core.ui.hr.models.BenefitModel> BenefitDetailViewModelEmployeeBenefit, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs on the rebind request; it reads the model, computes all texts and visibilities into
     * locals, then applies them to the views.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a copy and clears the shared flags under the lock, so a change that arrives during
        // the views' update sets fresh bits and triggers another pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so the whole pass uses one view model even if the setter runs
        // meanwhile.
        BenefitDetailViewModel benefitDetailViewModel = mBenefitDetailViewModel;
        BenefitModel employeeBenefit = null;
        Integer accrualMethodCode = null;
        String benefitTypeText = null;
        Drawable compensationDrawable = null;
        String maxAccruedValue = null;
        String accrualMethodText = null;
        String benefitName = null;
        String endDateText = null;
        String carryOnExpireTypeText = null;
        String accrualUnitText = null;
        String memo = null;
        String statusText = null;
        String startDateText = null;
        String resetTypeText = null;
        String realizationTypeText = null;
        String realizationDateText = null;
        String realizationAmountTypeText = null;
        String maxValue = null;
        String maxCarryValue = null;
        String benefitSubTypeText = null;
        String periodUnitsLabel = null;
        String value = null;
        boolean isAccrual = false;
        boolean isCarryOnExpireTypeThree = false;
        boolean isBenefitTypeTwo = false;
        int benefitTypeTwoVisibility = 0;
        int benefitTypeOneVisibility = 0;
        int realizationAmountVisibility = 0;
        int subtypeVisibility = 0;

        // Mask 0x7 covers the benefit LiveData (0x1), the view model (0x2) and invalidateAll
        // (0x4); if none is set, nothing is computed or written.
        if ((dirtyFlags & 0x7L) != 0) {
            MutableLiveData<BenefitModel> employeeBenefitLiveData = null;
            if (benefitDetailViewModel != null) {
                employeeBenefitLiveData = benefitDetailViewModel.getEmployeeBenefit();
            }
            // Moves the slot-0 observer onto the current LiveData, dropping any earlier one; a
            // null argument just unregisters, so a new view model never leaves the old LiveData
            // observed.
            updateLiveDataRegistration(0, employeeBenefitLiveData);
            if (employeeBenefitLiveData != null) {
                employeeBenefit = employeeBenefitLiveData.getValue();
            }

            Boolean compensation = null;
            Integer realizationAmountType = null;
            Integer resetType = null;
            Integer benefitSubType = null;
            Integer realizationType = null;
            Integer status = null;
            Integer accrualUnit = null;
            String endDate = null;
            String realizationDate = null;
            Integer carryOnExpireType = null;
            String startDate = null;
            Integer benefitType = null;
            // With no model, every field below stays null and the codes unbox to 0, so the views
            // are still written, with placeholder results.
            if (employeeBenefit != null) {
                memo = employeeBenefit.getMemo();
                compensation = employeeBenefit.isCompensation();
                maxValue = employeeBenefit.getMaxValue();
                endDate = employeeBenefit.getEndDate();
                realizationAmountType = employeeBenefit.getRealizationAmountType();
                resetType = employeeBenefit.getResetType();
                maxAccruedValue = employeeBenefit.getMaxAccruedValue();
                benefitSubType = employeeBenefit.getBenefitSubType();
                benefitName = employeeBenefit.getBenefitName();
                realizationType = employeeBenefit.getRealizationType();
                realizationDate = employeeBenefit.getRealizationDate();
                carryOnExpireType = employeeBenefit.getCarryOnExpireType();
                status = employeeBenefit.getStatus();
                accrualUnit = employeeBenefit.getAccrualUnit();
                value = employeeBenefit.getValue();
                startDate = employeeBenefit.getStartDate();
                benefitType = employeeBenefit.getBenefitType();
                maxCarryValue = employeeBenefit.getMaxCarryValue();
                accrualMethodCode = employeeBenefit.getAccrualMethod();
            }

            // A null compensation flag counts as false, so the clear icon is shown.
            boolean isCompensation = compensation == Boolean.TRUE;
            // Dates are formatted against the root view's Context, so the output follows that
            // Context's locale and settings.
            endDateText = DateUtils.parseAndFormatAsShortDate(endDate, getRoot().getContext());
            // safeUnbox turns a null Integer into 0, so a missing code is looked up as code 0 in
            // its Enums table instead of throwing.
            int realizationAmountTypeCode = ViewDataBinding.safeUnbox(realizationAmountType);
            int resetTypeCode = ViewDataBinding.safeUnbox(resetType);
            int benefitSubTypeCode = ViewDataBinding.safeUnbox(benefitSubType);
            int realizationTypeCode = ViewDataBinding.safeUnbox(realizationType);
            boolean isRealizationTypeThree = realizationType == Integer.valueOf(3);
            realizationDateText = DateUtils.parseAndFormatAsShortDate(realizationDate, getRoot().getContext());
            int carryOnExpireTypeCode = ViewDataBinding.safeUnbox(carryOnExpireType);
            isCarryOnExpireTypeThree = carryOnExpireType == Integer.valueOf(3);
            int statusCode = ViewDataBinding.safeUnbox(status);
            int accrualUnitCode = ViewDataBinding.safeUnbox(accrualUnit);
            startDateText = DateUtils.parseAndFormatAsShortDate(startDate, getRoot().getContext());
            boolean isBenefitTypeOne = benefitType == Integer.valueOf(1);
            int benefitTypeCode = ViewDataBinding.safeUnbox(benefitType);
            isBenefitTypeTwo = benefitType == Integer.valueOf(2);
            int accrualMethodValue = ViewDataBinding.safeUnbox(accrualMethodCode);

            // Mark which dependent expressions need to be evaluated below
            dirtyFlags |= isCompensation ? 0x40000L : 0x20000L;
            // The bits set in this run of checks record which branch each condition took, so the
            // lazy lookups further down compute only the variant that will be shown.
            if ((dirtyFlags & 0x7L) != 0) {
                dirtyFlags |= isRealizationTypeThree ? 0x4000000L : 0x2000000L;
            }
            if ((dirtyFlags & 0x7L) != 0) {
                // Type 3 picks the month-day format for both carry-on expire and reset dates (bits
                // 0x40 and 0x100000); any other value picks the short date format (0x20 and
                // 0x80000).
                if (isCarryOnExpireTypeThree) {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100000L;
                }
                else {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80000L;
                }
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (isBenefitTypeOne) {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x1000L;
                }
                else {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x800L;
                }
            }
            if ((dirtyFlags & 0x7L) != 0) {
                // When the benefit is not type 2, bit 0x80 is set, and it later enables the
                // accrual method check.
                if (isBenefitTypeTwo) {
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x400L;
                    dirtyFlags |= 0x1000000L;
                }
                else {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x800000L;
                }
            }

            // The drawable is loaded from the image view's own Context so it matches that view's
            // theme.
            if (isCompensation) {
                compensationDrawable = AppCompatResources.getDrawable(ivCompensationCheckBox.getContext(), R.drawable.ic_check_black_24dp);
            }
            else {
                compensationDrawable = AppCompatResources.getDrawable(ivCompensationCheckBox.getContext(), R.drawable.ic_clear_black_24dp);
            }
            realizationAmountTypeText = Enums.RealizationAmountType.fromCode(realizationAmountTypeCode);
            // The reset type code is looked up in the same CarryOnExpireType table used for the
            // carry-on expire type code.
            resetTypeText = Enums.CarryOnExpireType.fromCode(resetTypeCode);
            benefitSubTypeText = Enums.BenefitSubType.fromCode(benefitSubTypeCode);
            realizationTypeText = Enums.RealizationType.fromCode(realizationTypeCode);
            // The realization amount row appears only when the realization type is 3 and is
            // removed from layout otherwise.
            realizationAmountVisibility = isRealizationTypeThree ? android.view.View.VISIBLE : android.view.View.GONE;
            carryOnExpireTypeText = Enums.CarryOnExpireType.fromCode(carryOnExpireTypeCode);
            statusText = Enums.BenefitStatus.fromCode(statusCode);
            accrualUnitText = Enums.EarnedUnits.fromCode(accrualUnitCode);
            // The label text depends only on the type: type 1 gives "Benefit period Units", any
            // other type, including a null one, gives "Period".
            periodUnitsLabel = isBenefitTypeOne ? "Benefit period Units" : "Period";
            // Type 1 sets GONE on start date, end date, value, max value, memo and compensation
            // views; every other type shows them.
            benefitTypeOneVisibility = isBenefitTypeOne ? android.view.View.GONE : android.view.View.VISIBLE;
            Enums.BenefitType benefitTypeEnum = Enums.BenefitType.enumFromCode(benefitTypeCode);
            benefitTypeText = Enums.BenefitType.fromCode(benefitTypeCode);
            // Type 2 sets GONE on the expiry, max accrued, max carry, realization and reset rows;
            // every other type shows them.
            benefitTypeTwoVisibility = isBenefitTypeTwo ? android.view.View.GONE : android.view.View.VISIBLE;
            // The subtype row uses INVISIBLE rather than GONE for type 2, so it still takes up
            // space and nearby views keep their place.
            subtypeVisibility = isBenefitTypeTwo ? android.view.View.INVISIBLE : android.view.View.VISIBLE;
            accrualMethodText = Enums.AccrualMethod.fromCode(accrualMethodValue);
            // Decides between usage unit and period for the period unit text, by comparing the
            // enum looked up from the type code, not the raw number.
            isAccrual = benefitTypeEnum == Enums.BenefitType.accrual;

            // Accrual benefits get bit 0x10000 (usage unit lookup); all others get 0x8000 (period
            // lookup).
            if ((dirtyFlags & 0x7L) != 0) {
                if (isAccrual) {
                    dirtyFlags |= 0x10000L;
                }
                else {
                    dirtyFlags |= 0x8000L;
                }
            }
        }

        // Checked only when bit 0x80 is set, that is when the benefit is not type 2; for type 2
        // the answer does not matter, since hideEarnedUnits is already true.
        boolean isAccrualMethodOne = (dirtyFlags & 0x80L) != 0 && accrualMethodCode == Integer.valueOf(1);

        String periodText = null;
        // The period code is read straight from the model here, as it is needed only for
        // non-accrual benefits.
        if ((dirtyFlags & 0x8000L) != 0) {
            periodText = Enums.PeriodUnits.fromCode(ViewDataBinding.safeUnbox(employeeBenefit != null ? employeeBenefit.getPeriod() : null));
        }

        String resetDateShortText = null;
        String resetDateMonthDayText = null;
        // Bits 0x80000 and 0x100000 are never both set in one pass, so the reset date is formatted
        // just once, in the format chosen by the carry-on expire type.
        if ((dirtyFlags & 0x180000L) != 0) {
            String resetDate = null;
            if (employeeBenefit != null) {
                resetDate = employeeBenefit.getResetDate();
            }
            if ((dirtyFlags & 0x80000L) != 0) {
                resetDateShortText = DateUtils.parseAndFormatAsShortDate(resetDate, getRoot().getContext());
            }
            if ((dirtyFlags & 0x100000L) != 0) {
                // For carry-on expire type 3 the reset date is shown as month and day only, with
                // no year.
                resetDateMonthDayText = DateUtils.printAsCoreFormattedStringMM_DD(resetDate);
            }
        }

        String carryOnExpireDateMonthDayText = null;
        String carryOnExpireDateShortText = null;
        // Works like the reset date block: bit 0x40 gives the month-day text, 0x20 the short date,
        // chosen by the same type-3 test.
        if ((dirtyFlags & 0x60L) != 0) {
            String carryOnExpireDate = null;
            if (employeeBenefit != null) {
                carryOnExpireDate = employeeBenefit.getCarryOnExpireDate();
            }
            if ((dirtyFlags & 0x40L) != 0) {
                carryOnExpireDateMonthDayText = DateUtils.printAsCoreFormattedStringMM_DD(carryOnExpireDate);
            }
            if ((dirtyFlags & 0x20L) != 0) {
                carryOnExpireDateShortText = DateUtils.parseAndFormatAsShortDate(carryOnExpireDate, getRoot().getContext());
            }
        }

        String usageUnitText = null;
        // Usage unit codes go through the PeriodUnits table, like the period codes above.
        if ((dirtyFlags & 0x10000L) != 0) {
            usageUnitText = Enums.PeriodUnits.fromCode(ViewDataBinding.safeUnbox(employeeBenefit != null ? employeeBenefit.getUsageUnit() : null));
        }

        String expiryDateText = null;
        String resetDateText = null;
        String periodUnitText = null;
        int totalTimeOffVisibility = 0;
        int earnedUnitsLabelVisibility = 0;
        // These picks combine the lazily built strings; the variant not chosen stays null and is
        // never shown.
        if ((dirtyFlags & 0x7L) != 0) {
            // Example: carry-on expire type 3 sets bit 0x40, so carryOnExpireDateMonthDayText was
            // built and is used here; any other type uses the short date text.
            expiryDateText = isCarryOnExpireTypeThree ? carryOnExpireDateMonthDayText : carryOnExpireDateShortText;
            // Earned units are hidden for type 2 benefits, or for any other benefit whose accrual
            // method code is 1.
            boolean hideEarnedUnits = isBenefitTypeTwo || isAccrualMethodOne;
            periodUnitText = isAccrual ? usageUnitText : periodText;
            resetDateText = isCarryOnExpireTypeThree ? resetDateMonthDayText : resetDateShortText;
            if (hideEarnedUnits) {
                dirtyFlags |= 0x4000L;
                dirtyFlags |= 0x400000L;
            }
            else {
                dirtyFlags |= 0x2000L;
                dirtyFlags |= 0x200000L;
            }
            // The value becomes INVISIBLE while its label becomes GONE, so the label frees its
            // space and the value's slot stays in the layout.
            totalTimeOffVisibility = hideEarnedUnits ? android.view.View.INVISIBLE : android.view.View.VISIBLE;
            earnedUnitsLabelVisibility = hideEarnedUnits ? android.view.View.GONE : android.view.View.VISIBLE;
        }

        // All views are written together under the same 0x7 test used for the computations, so a
        // pass that skips one skips the other, and stale locals are never applied.
        if ((dirtyFlags & 0x7L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.ivCompensationCheckBox, compensationDrawable);
            // The compensation icon follows the type-1 rule, so a type 1 benefit hides it whether
            // compensation is true or false.
            this.ivCompensationCheckBox.setVisibility(benefitTypeOneVisibility);
            TextViewBindingAdapter.setText(this.tvHRBenefitDetailAccuralMethod, accrualMethodText);
            TextViewBindingAdapter.setText(this.tvHRBenefitDetailBenefitNmae, benefitName);
            TextViewBindingAdapter.setText(this.tvHRBenefitDetailBenefitType, benefitTypeText);
            this.tvHRBenefitDetailEarnedUnitsLabel.setVisibility(earnedUnitsLabelVisibility);
            TextViewBindingAdapter.setText(this.tvHRBenefitDetailEndDate, endDateText);
            this.tvHRBenefitDetailEndDate.setVisibility(benefitTypeOneVisibility);
            this.tvHRBenefitDetailEndDateLabel.setVisibility(benefitTypeOneVisibility);
            TextViewBindingAdapter.setText(this.tvHRBenefitDetailExpiryDateVal, expiryDateText);
            this.tvHRBenefitDetailExpiryOnHeader.setVisibility(benefitTypeTwoVisibility);
            TextViewBindingAdapter.setText(this.tvHRBenefitDetailExpiryOnValue, carryOnExpireTypeText);
            this.tvHRBenefitDetailExpiryOnValue.setVisibility(benefitTypeTwoVisibility);
            TextViewBindingAdapter.setText(this.tvHRBenefitDetailMaxAccured, maxAccruedValue);
            this.tvHRBenefitDetailMaxAccured.setVisibility(benefitTypeTwoVisibility);
            this.tvHRBenefitDetailMaxAccuredHeader.setVisibility(benefitTypeTwoVisibility);
            this.tvHRBenefitDetailMaxCarryAmountLabel.setVisibility(benefitTypeTwoVisibility);
            TextViewBindingAdapter.setText(this.tvHRBenefitDetailMaxCarryAmountValue, maxCarryValue);
            this.tvHRBenefitDetailMaxCarryAmountValue.setVisibility(benefitTypeTwoVisibility);
            TextViewBindingAdapter.setText(this.tvHRBenefitDetailMaxValue, maxValue);
            this.tvHRBenefitDetailMaxValue.setVisibility(benefitTypeOneVisibility);
            this.tvHRBenefitDetailMaxValueLabel.setVisibility(benefitTypeOneVisibility);
            this.tvHRBenefitDetailMemoLabel.setVisibility(benefitTypeOneVisibility);
            this.tvHRBenefitDetailRealizationAmountHeader.setVisibility(realizationAmountVisibility);
            TextViewBindingAdapter.setText(this.tvHRBenefitDetailRealizationAmountValue, realizationAmountTypeText);
            this.tvHRBenefitDetailRealizationAmountValue.setVisibility(realizationAmountVisibility);
            TextViewBindingAdapter.setText(this.tvHRBenefitDetailRealizationDate, realizationDateText);
            // The view named RealizationDateVal receives the reset date text, in the format chosen
            // by the carry-on expire type.
            TextViewBindingAdapter.setText(this.tvHRBenefitDetailRealizationDateVal, resetDateText);
            // The view named RealizationDateValue receives the realization type text and follows
            // the type-2 visibility rule.
            TextViewBindingAdapter.setText(this.tvHRBenefitDetailRealizationDateValue, realizationTypeText);
            this.tvHRBenefitDetailRealizationDateValue.setVisibility(benefitTypeTwoVisibility);
            this.tvHRBenefitDetailRealizationHeader.setVisibility(benefitTypeTwoVisibility);
            this.tvHRBenefitDetailResetDateHeader.setVisibility(benefitTypeTwoVisibility);
            TextViewBindingAdapter.setText(this.tvHRBenefitDetailResetDateValue, resetTypeText);
            this.tvHRBenefitDetailResetDateValue.setVisibility(benefitTypeTwoVisibility);
            TextViewBindingAdapter.setText(this.tvHRBenefitDetailStartDate, startDateText);
            this.tvHRBenefitDetailStartDate.setVisibility(benefitTypeOneVisibility);
            this.tvHRBenefitDetailStartDateLabel.setVisibility(benefitTypeOneVisibility);
            TextViewBindingAdapter.setText(this.tvHRBenefitDetailSubtype, benefitSubTypeText);
            this.tvHRBenefitDetailSubtype.setVisibility(subtypeVisibility);
            this.tvHRBenefitDetailSubtypeLabel.setVisibility(subtypeVisibility);
            TextViewBindingAdapter.setText(this.tvHRBenefitDetailValue, value);
            this.tvHRBenefitDetailValue.setVisibility(benefitTypeOneVisibility);
            this.tvHRBenefitDetailValueLabel.setVisibility(benefitTypeOneVisibility);
            // Shows the usage unit for accrual benefits and the period for all others, as picked
            // above.
            TextViewBindingAdapter.setText(this.tvHRBenefitPeriodUnit, periodUnitText);
            TextViewBindingAdapter.setText(this.tvHRBenefitPeriodUnitsLabel, periodUnitsLabel);
            TextViewBindingAdapter.setText(this.tvHRBenefitStatus, statusText);
            this.tvHRBenefitUsageDetailCompensation.setVisibility(benefitTypeOneVisibility);
            TextViewBindingAdapter.setText(this.tvHRBenefitUsageDetailMemo, memo);
            this.tvHRBenefitUsageDetailMemo.setVisibility(benefitTypeOneVisibility);
            // The earned-units value shows the accrual unit text and uses the INVISIBLE rule from
            // hideEarnedUnits.
            TextViewBindingAdapter.setText(this.tvHRBenefitUsageDetailTotalTimeOff, accrualUnitText);
            this.tvHRBenefitUsageDetailTotalTimeOff.setVisibility(totalTimeOffVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): benefitDetailViewModel.employeeBenefit
        flag 1 (0x2L): benefitDetailViewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
