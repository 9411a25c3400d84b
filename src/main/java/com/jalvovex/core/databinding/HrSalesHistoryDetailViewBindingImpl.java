/*
 * Binds a salary-history detail screen to a SalaryHistoryDetailViewModel by copying ten LiveData
 * values from the model into text views. Each LiveData is observed under a local field id from 0
 * to 9, and a change to one of them sets the matching bit in a shared long of dirty flags. Bit 10
 * marks a newly set model and bit 11 marks a full invalidation. requestRebind schedules
 * executeBindings, which takes and clears the flags under a lock, re-reads only the LiveData whose
 * bits are set, re-registers their observers and writes the values into the views. The single
 * salaryHistoryModel value feeds five views: three info-bar fields, the title and the notes.
 */
package com.jalvovex.core.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.jalvovex.core.R;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.ui.hr.models.SalaryHistoryModel;
import com.jalvovex.core.ui.hr.salary_history.Converter;
import com.jalvovex.core.ui.hr.salary_history.viewmodels.SalaryHistoryDetailViewModel;

/**
 * Keeps one piece of state of its own, mDirtyFlags. The view references and the model it binds are
 * held in superclass fields, which the private constructor fills.
 */
public class HrSalesHistoryDetailViewBindingImpl extends HrSalesHistoryDetailViewBinding  {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to binding-array slots 15 to 33 for views that have an id but no bound
     * expression. Slots 0 to 14 are the views found through their binding tags. Each slot number
     * must match the cast at the same index in the private constructor.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.infoBarSalaryHistory, 15);
        // These three ids come from a different R class than the other ids. They must still
        // resolve inside the layout being bound, or the slots stay null.
        sViewsWithIds.put(com.bqecore.R.id.infobarDescription1, 16);
        sViewsWithIds.put(com.bqecore.R.id.infobarDescription2, 17);
        sViewsWithIds.put(com.bqecore.R.id.infobarDescription3, 18);
        sViewsWithIds.put(R.id.guideline10, 19);
        sViewsWithIds.put(R.id.guideline11, 20);
        sViewsWithIds.put(R.id.guideline9, 21);
        sViewsWithIds.put(R.id.tvHRSalesHistoryDetailEffectiveDateLabel, 22);
        sViewsWithIds.put(R.id.tvHRSalesHistoryDetailReasonLabel, 23);
        sViewsWithIds.put(R.id.tvHRSalesHistoryDetailPeriodLabel, 24);
        sViewsWithIds.put(R.id.tvHRSalesHistoryDetailAnnualBaseSalaryLabel, 25);
        sViewsWithIds.put(R.id.tvHRSalesHistoryDetailAnnualBonusLabel, 26);
        sViewsWithIds.put(R.id.tvHRSalesHistoryDetailAnnualMiscAmountLabel, 27);
        sViewsWithIds.put(R.id.tvHRSalesHistoryDetailAnnualCostOfBenefitsLabel, 28);
        sViewsWithIds.put(R.id.tvHRSalesHistoryDetailAnnualGrossSalaryLabel, 29);
        sViewsWithIds.put(R.id.tvHRSalesHistoryDetailCommisionLabel, 30);
        sViewsWithIds.put(R.id.tvHRSalesHistoryDetailNotesLabel, 31);
        sViewsWithIds.put(R.id.view01HRSalesHistoryDetail, 32);
        sViewsWithIds.put(R.id.guidelineHrSalesHistoryDetail, 33);
    }

    /**
     * The 34 is the size of the bindings array, with one slot for each index from 0 to 33 used by
     * sViewsWithIds and the tagged views.
     */
    public HrSalesHistoryDetailViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    /**
     * bindings[i] holds the view for slot i. The order of the arguments must follow the superclass
     * constructor's parameters, and each cast must match the real view type in the layout, or
     * inflation throws ClassCastException.
     */
    private HrSalesHistoryDetailViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 10 tells the base class how many observable local fields to track. It matches the
        // ids 0 to 9 handled by onFieldChange and passed to updateLiveDataRegistration.
        super(bindingComponent, root, 10
            , (androidx.constraintlayout.widget.Guideline) bindings[19]
            , (androidx.constraintlayout.widget.Guideline) bindings[20]
            , (androidx.constraintlayout.widget.Guideline) bindings[21]
            , (androidx.constraintlayout.widget.Guideline) bindings[33]
            , (com.google.android.material.card.MaterialCardView) bindings[15]
            , (com.google.android.material.textview.MaterialTextView) bindings[16]
            , (com.google.android.material.textview.MaterialTextView) bindings[17]
            , (com.google.android.material.textview.MaterialTextView) bindings[18]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[30]
            , (com.google.android.material.textview.MaterialTextView) bindings[5]
            , (com.google.android.material.textview.MaterialTextView) bindings[22]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[23]
            , (android.view.View) bindings[32]
            );
        // Views that were located by binding tag have that tag cleared once they are mapped, which
        // leaves setTag free for other uses on those views.
        this.swipeRefreshLayoutDetail.setTag(null);
        this.textViewInfobar1.setTag(null);
        this.textViewInfobar2.setTag(null);
        this.textViewInfobar3.setTag(null);
        this.tvHRSalesHistoryDesignation.setTag(null);
        this.tvHRSalesHistoryDetailAnnualBaseSalary.setTag(null);
        this.tvHRSalesHistoryDetailAnnualBonus.setTag(null);
        this.tvHRSalesHistoryDetailAnnualCostOfBenefits.setTag(null);
        this.tvHRSalesHistoryDetailAnnualGrossSalary.setTag(null);
        this.tvHRSalesHistoryDetailAnnualMiscAmount.setTag(null);
        this.tvHRSalesHistoryDetailCommision.setTag(null);
        this.tvHRSalesHistoryDetailEffectiveDate.setTag(null);
        this.tvHRSalesHistoryDetailNotes.setTag(null);
        this.tvHRSalesHistoryDetailPeriod.setTag(null);
        this.tvHRSalesHistoryDetailReason.setTag(null);
        // Links the root view to this binding so that the binding can be looked up again from the
        // view.
        setRootTag(root);
        // Marks everything dirty and schedules the first pass, so the views are written once, with
        // null values, even before any model is set.
        invalidateAll();
    }

    /**
     * Assigns the flags instead of ORing into them, which discards any pending bits. Nothing is
     * lost, because 0x800 is part of every mask in executeBindings, so every view is rebound. This
     * also replaces the all-ones starting value of mDirtyFlags.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    /**
     * Returns true while any bit, including a single LiveData bit, is still waiting for
     * executeBindings. The read takes the same lock that every writer of mDirtyFlags takes.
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
     * Only variable id 17 is accepted, and it goes to setSalaryDetailModel. Any other id returns
     * false, telling the caller the variable does not belong to this layout. Passing an object of
     * another type under id 17 throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (17 == variableId) {
            setSalaryDetailModel((SalaryHistoryDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model and sets bit 0x400, which is part of all ten masks. The next pass therefore
     * re-reads every LiveData from the new model and moves all ten observers onto it. Passing null
     * clears every bound text and unregisters all ten observers.
     */
    @Override
    public void setSalaryDetailModel(SalaryHistoryDetailViewModel SalaryDetailModel) {
        this.mSalaryDetailModel = SalaryDetailModel;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        // Tells anything observing this binding's variable that it changed. requestRebind then
        // schedules executeBindings instead of running it right away.
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    /**
     * Called when a LiveData registered under localFieldId changes. Each case casts to the type
     * registered for that id in executeBindings, so the case numbers and the ids passed to
     * updateLiveDataRegistration must stay paired. Returning true asks the base class to schedule
     * a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSalaryDetailModelAnnualCostBenefits((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeSalaryDetailModelReason((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeSalaryDetailModelSalaryHistoryModel((androidx.lifecycle.MutableLiveData<com.jalvovex.core.ui.hr.models.SalaryHistoryModel>) object, fieldId);
            case 3 :
                return onChangeSalaryDetailModelAnnualMiscAmount((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeSalaryDetailModelPayPeriod((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeSalaryDetailModelAnnualGrossSalary((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeSalaryDetailModelEffectiveDate((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeSalaryDetailModelAnnualBaseSalary((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeSalaryDetailModelAnnualBonus((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeSalaryDetailModelCommision((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        // Ids outside 0 to 9 mark nothing dirty, and returning false schedules no rebind.
        return false;
    }
    /**
     * Each handler ORs in the bit 1 shifted left by its local id. For example, a commission change
     * (id 9) sets 0x200, and only the mask 0xe00 contains that bit, so only the commission view is
     * rewritten. Only fieldId 0, which a LiveData change reports, is accepted; any other fieldId
     * returns false.
     */
    private boolean onChangeSalaryDetailModelAnnualCostBenefits(androidx.lifecycle.MutableLiveData<java.lang.String> SalaryDetailModelAnnualCostBenefits, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSalaryDetailModelReason(androidx.lifecycle.MutableLiveData<java.lang.String> SalaryDetailModelReason, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 reruns the largest block in executeBindings: it reads five model fields, makes two
     * Converter calls and looks up the pay period.
     */
    private boolean onChangeSalaryDetailModelSalaryHistoryModel(androidx.lifecycle.MutableLiveData<com.jalvovex.core.ui.hr.models.SalaryHistoryModel> SalaryDetailModelSalaryHistoryModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSalaryDetailModelAnnualMiscAmount(androidx.lifecycle.MutableLiveData<java.lang.String> SalaryDetailModelAnnualMiscAmount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSalaryDetailModelPayPeriod(androidx.lifecycle.MutableLiveData<java.lang.String> SalaryDetailModelPayPeriod, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSalaryDetailModelAnnualGrossSalary(androidx.lifecycle.MutableLiveData<java.lang.String> SalaryDetailModelAnnualGrossSalary, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSalaryDetailModelEffectiveDate(androidx.lifecycle.MutableLiveData<java.lang.String> SalaryDetailModelEffectiveDate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSalaryDetailModelAnnualBaseSalary(androidx.lifecycle.MutableLiveData<java.lang.String> SalaryDetailModelAnnualBaseSalary, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSalaryDetailModelAnnualBonus(androidx.lifecycle.MutableLiveData<java.lang.String> SalaryDetailModelAnnualBonus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSalaryDetailModelCommision(androidx.lifecycle.MutableLiveData<java.lang.String> SalaryDetailModelCommision, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock means a change that arrives while the views are
        // being written sets fresh bits in mDirtyFlags and triggers another pass. It is not erased
        // by a clear at the end.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once into a local, so a single pass works against one model even if
        // setSalaryDetailModel runs while it is in progress.
        SalaryHistoryDetailViewModel salaryDetailModel = mSalaryDetailModel;
        MutableLiveData<String> salaryDetailModelAnnualCostBenefits = null;
        MutableLiveData<String> salaryDetailModelReason = null;
        MutableLiveData<SalaryHistoryModel> salaryDetailModelSalaryHistoryModel = null;
        MutableLiveData<String> salaryDetailModelAnnualMiscAmount = null;
        MutableLiveData<String> salaryDetailModelPayPeriod = null;
        MutableLiveData<String> salaryDetailModelAnnualGrossSalary = null;
        MutableLiveData<String> salaryDetailModelEffectiveDate = null;
        MutableLiveData<String> salaryDetailModelAnnualBaseSalary = null;
        MutableLiveData<String> salaryDetailModelAnnualBonus = null;
        MutableLiveData<String> salaryDetailModelCommision = null;
        String salaryDetailModelAnnualCostBenefitsGetValue = null;
        String salaryDetailModelReasonGetValue = null;
        SalaryHistoryModel salaryDetailModelSalaryHistoryModelGetValue = null;
        String salaryDetailModelAnnualMiscAmountGetValue = null;
        String salaryDetailModelPayPeriodGetValue = null;
        String salaryDetailModelAnnualGrossSalaryGetValue = null;
        String salaryDetailModelEffectiveDateGetValue = null;
        String salaryDetailModelAnnualBaseSalaryGetValue = null;
        String salaryDetailModelAnnualBonusGetValue = null;
        String salaryDetailModelCommisionGetValue = null;
        String salaryHistoryModelGrossSalaryChange = null;
        String salaryHistoryModelBaseSalaryChange = null;
        Integer salaryHistoryModelPayPeriod = null;
        String salaryHistoryModelDescription = null;
        String salaryHistoryModelTitle = null;
        String grossSalaryChangeFormatted = null;
        String baseSalaryChangeFormatted = null;
        boolean salaryHistoryModelPayPeriodNull = false;
        Enums.DateFrequency payPeriodFrequency = null;
        String payPeriodFrequencyToString = null;

        // 0xfff covers bits 0 to 11, which are the LiveData, model and invalidate bits. Bits 12
        // and 13 are set only on the local copy, further down.
        if ((dirtyFlags & 0xfffL) != 0) {

            // Each mask is one LiveData bit plus 0x400 and 0x800. For the cost of benefits that is
            // 0x800|0x400|0x1 = 0xc01, so this block runs on a full invalidation, a new model, or
            // a change to that one LiveData.
            if ((dirtyFlags & 0xc01L) != 0) {

                    if (salaryDetailModel != null) {
                        // read salaryDetailModel.annualCostBenefits
                        salaryDetailModelAnnualCostBenefits = salaryDetailModel.getAnnualCostBenefits();
                    }
                    // Registers under id 0 even when the LiveData is null. With a null model this
                    // drops the observer on the previous model's LiveData; with a new model it
                    // moves the observer across. Either way, old objects stop triggering rebinds.
                    updateLiveDataRegistration(0, salaryDetailModelAnnualCostBenefits);

                    // getValue can still return null before the LiveData holds a value. In that
                    // case the view receives null text.
                    if (salaryDetailModelAnnualCostBenefits != null) {
                        // read salaryDetailModel.annualCostBenefits.getValue()
                        salaryDetailModelAnnualCostBenefitsGetValue = salaryDetailModelAnnualCostBenefits.getValue();
                    }
            }
            if ((dirtyFlags & 0xc02L) != 0) {

                    if (salaryDetailModel != null) {
                        // read salaryDetailModel.reason
                        salaryDetailModelReason = salaryDetailModel.getReason();
                    }
                    updateLiveDataRegistration(1, salaryDetailModelReason);

                    if (salaryDetailModelReason != null) {
                        // read salaryDetailModel.reason.getValue()
                        salaryDetailModelReasonGetValue = salaryDetailModelReason.getValue();
                    }
            }
            if ((dirtyFlags & 0xc04L) != 0) {

                    if (salaryDetailModel != null) {
                        // read salaryDetailModel.salaryHistoryModel
                        salaryDetailModelSalaryHistoryModel = salaryDetailModel.getSalaryHistoryModel();
                    }
                    updateLiveDataRegistration(2, salaryDetailModelSalaryHistoryModel);

                    if (salaryDetailModelSalaryHistoryModel != null) {
                        // read salaryDetailModel.salaryHistoryModel.getValue()
                        salaryDetailModelSalaryHistoryModelGetValue = salaryDetailModelSalaryHistoryModel.getValue();
                    }

                    // When the LiveData holds no SalaryHistoryModel, all five derived values stay
                    // null. The pay period then takes the null path below, and both change strings
                    // reach Converter as null.
                    if (salaryDetailModelSalaryHistoryModelGetValue != null) {
                        salaryHistoryModelGrossSalaryChange = salaryDetailModelSalaryHistoryModelGetValue.getGrossSalaryChange();
                        salaryHistoryModelBaseSalaryChange = salaryDetailModelSalaryHistoryModelGetValue.getBaseSalaryChange();
                        salaryHistoryModelPayPeriod = salaryDetailModelSalaryHistoryModelGetValue.getPayPeriod();
                        salaryHistoryModelDescription = salaryDetailModelSalaryHistoryModelGetValue.getDescription();
                        salaryHistoryModelTitle = salaryDetailModelSalaryHistoryModelGetValue.getTitle();
                    }

                    // The info-bar view is passed along with the raw string. The returned string
                    // is kept and written to that same view later in this pass.
                    grossSalaryChangeFormatted = Converter.stringToFormattedDouble(this.textViewInfobar3, salaryHistoryModelGrossSalaryChange, Enums.GlobalSettingDecimalPlaces.Units, true);
                    baseSalaryChangeFormatted = Converter.stringToFormattedDouble(this.textViewInfobar2, salaryHistoryModelBaseSalaryChange, Enums.GlobalSettingDecimalPlaces.Units, true);
                    // Computed once so that the lookup below can choose code 0 without unboxing a
                    // null Integer, which would throw NullPointerException.
                    salaryHistoryModelPayPeriodNull = (salaryHistoryModelPayPeriod) == (null);
                    // Repeats the enclosing test. Bits 0x1000 and 0x2000 record on the local copy
                    // which way the pay-period check went.
                    if((dirtyFlags & 0xc04L) != 0) {
                        if(salaryHistoryModelPayPeriodNull) {
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                        }
                    }
            }
            // Follows the same pattern as the other single-value blocks, with mask 0x800|0x400|0x8
            // = 0xc08 for the misc amount.
            if ((dirtyFlags & 0xc08L) != 0) {

                    if (salaryDetailModel != null) {
                        // read salaryDetailModel.annualMiscAmount
                        salaryDetailModelAnnualMiscAmount = salaryDetailModel.getAnnualMiscAmount();
                    }
                    updateLiveDataRegistration(3, salaryDetailModelAnnualMiscAmount);

                    if (salaryDetailModelAnnualMiscAmount != null) {
                        // read salaryDetailModel.annualMiscAmount.getValue()
                        salaryDetailModelAnnualMiscAmountGetValue = salaryDetailModelAnnualMiscAmount.getValue();
                    }
            }
            if ((dirtyFlags & 0xc10L) != 0) {

                    if (salaryDetailModel != null) {
                        // read salaryDetailModel.payPeriod
                        salaryDetailModelPayPeriod = salaryDetailModel.getPayPeriod();
                    }
                    updateLiveDataRegistration(4, salaryDetailModelPayPeriod);

                    if (salaryDetailModelPayPeriod != null) {
                        // read salaryDetailModel.payPeriod.getValue()
                        salaryDetailModelPayPeriodGetValue = salaryDetailModelPayPeriod.getValue();
                    }
            }
            if ((dirtyFlags & 0xc20L) != 0) {

                    if (salaryDetailModel != null) {
                        // read salaryDetailModel.annualGrossSalary
                        salaryDetailModelAnnualGrossSalary = salaryDetailModel.getAnnualGrossSalary();
                    }
                    updateLiveDataRegistration(5, salaryDetailModelAnnualGrossSalary);

                    if (salaryDetailModelAnnualGrossSalary != null) {
                        // read salaryDetailModel.annualGrossSalary.getValue()
                        salaryDetailModelAnnualGrossSalaryGetValue = salaryDetailModelAnnualGrossSalary.getValue();
                    }
            }
            if ((dirtyFlags & 0xc40L) != 0) {

                    if (salaryDetailModel != null) {
                        // read salaryDetailModel.effectiveDate
                        salaryDetailModelEffectiveDate = salaryDetailModel.getEffectiveDate();
                    }
                    updateLiveDataRegistration(6, salaryDetailModelEffectiveDate);

                    if (salaryDetailModelEffectiveDate != null) {
                        // read salaryDetailModel.effectiveDate.getValue()
                        salaryDetailModelEffectiveDateGetValue = salaryDetailModelEffectiveDate.getValue();
                    }
            }
            if ((dirtyFlags & 0xc80L) != 0) {

                    if (salaryDetailModel != null) {
                        // read salaryDetailModel.annualBaseSalary
                        salaryDetailModelAnnualBaseSalary = salaryDetailModel.getAnnualBaseSalary();
                    }
                    updateLiveDataRegistration(7, salaryDetailModelAnnualBaseSalary);

                    if (salaryDetailModelAnnualBaseSalary != null) {
                        // read salaryDetailModel.annualBaseSalary.getValue()
                        salaryDetailModelAnnualBaseSalaryGetValue = salaryDetailModelAnnualBaseSalary.getValue();
                    }
            }
            // The annual-bonus mask is 0x800|0x400|0x100 = 0xd00.
            if ((dirtyFlags & 0xd00L) != 0) {

                    if (salaryDetailModel != null) {
                        // read salaryDetailModel.annualBonus
                        salaryDetailModelAnnualBonus = salaryDetailModel.getAnnualBonus();
                    }
                    updateLiveDataRegistration(8, salaryDetailModelAnnualBonus);

                    if (salaryDetailModelAnnualBonus != null) {
                        // read salaryDetailModel.annualBonus.getValue()
                        salaryDetailModelAnnualBonusGetValue = salaryDetailModelAnnualBonus.getValue();
                    }
            }
            // The commission mask is 0x800|0x400|0x200 = 0xe00, and the observer is registered
            // under id 9.
            if ((dirtyFlags & 0xe00L) != 0) {

                    if (salaryDetailModel != null) {
                        // read salaryDetailModel.commision
                        salaryDetailModelCommision = salaryDetailModel.getCommision();
                    }
                    updateLiveDataRegistration(9, salaryDetailModelCommision);

                    if (salaryDetailModelCommision != null) {
                        // read salaryDetailModel.commision.getValue()
                        salaryDetailModelCommisionGetValue = salaryDetailModelCommision.getValue();
                    }
            }
        }
        // Uses the same 0xc04 mask as the salaryHistoryModel block, so
        // salaryHistoryModelPayPeriodNull is already set for this pass. For example, a pay period
        // of 4 looks up fromCode(4).
        if ((dirtyFlags & 0xc04L) != 0) {
            // a missing pay period falls back to code 0
            payPeriodFrequency = Enums.DateFrequency.fromCode(salaryHistoryModelPayPeriodNull ? 0 : salaryHistoryModelPayPeriod.intValue());
            // fromCode can yield null for an unmatched code. The first info-bar view then receives
            // null text instead of the pass throwing.
            if (payPeriodFrequency != null) {
                payPeriodFrequencyToString = payPeriodFrequency.toString();
            }
        }

        // All writes come after all reads, so every view in a pass reflects the same snapshot. The
        // five views fed by salaryHistoryModel are written together under 0xc04.
        if ((dirtyFlags & 0xc04L) != 0) {
            // TextViewBindingAdapter.setText leaves the view alone when the new text equals what
            // it already shows, so repeated full rebinds do not reset views whose text is
            // unchanged.
            TextViewBindingAdapter.setText(this.textViewInfobar1, payPeriodFrequencyToString);
            TextViewBindingAdapter.setText(this.textViewInfobar2, baseSalaryChangeFormatted);
            TextViewBindingAdapter.setText(this.textViewInfobar3, grossSalaryChangeFormatted);
            TextViewBindingAdapter.setText(this.tvHRSalesHistoryDesignation, salaryHistoryModelTitle);
            TextViewBindingAdapter.setText(this.tvHRSalesHistoryDetailNotes, salaryHistoryModelDescription);
        }
        // Each remaining view is written only when the mask of its own read block matched. If a
        // write used a different mask from its read, it could push a local that is still null into
        // the view.
        if ((dirtyFlags & 0xc80L) != 0) {
            TextViewBindingAdapter.setText(this.tvHRSalesHistoryDetailAnnualBaseSalary, salaryDetailModelAnnualBaseSalaryGetValue);
        }
        if ((dirtyFlags & 0xd00L) != 0) {
            TextViewBindingAdapter.setText(this.tvHRSalesHistoryDetailAnnualBonus, salaryDetailModelAnnualBonusGetValue);
        }
        if ((dirtyFlags & 0xc01L) != 0) {
            TextViewBindingAdapter.setText(this.tvHRSalesHistoryDetailAnnualCostOfBenefits, salaryDetailModelAnnualCostBenefitsGetValue);
        }
        if ((dirtyFlags & 0xc20L) != 0) {
            TextViewBindingAdapter.setText(this.tvHRSalesHistoryDetailAnnualGrossSalary, salaryDetailModelAnnualGrossSalaryGetValue);
        }
        if ((dirtyFlags & 0xc08L) != 0) {
            TextViewBindingAdapter.setText(this.tvHRSalesHistoryDetailAnnualMiscAmount, salaryDetailModelAnnualMiscAmountGetValue);
        }
        // Shares 0xe00 with the commission read block, so a commission change alone rewrites this
        // one view.
        if ((dirtyFlags & 0xe00L) != 0) {
            TextViewBindingAdapter.setText(this.tvHRSalesHistoryDetailCommision, salaryDetailModelCommisionGetValue);
        }
        if ((dirtyFlags & 0xc40L) != 0) {
            TextViewBindingAdapter.setText(this.tvHRSalesHistoryDetailEffectiveDate, salaryDetailModelEffectiveDateGetValue);
        }
        // The pay-period text view shows the view model's own string. It is separate from the
        // pay-period code looked up for the first info-bar view.
        if ((dirtyFlags & 0xc10L) != 0) {
            TextViewBindingAdapter.setText(this.tvHRSalesHistoryDetailPeriod, salaryDetailModelPayPeriodGetValue);
        }
        // The reason view is written under 0xc02, the same mask used when the reason LiveData was
        // read.
        if ((dirtyFlags & 0xc02L) != 0) {
            TextViewBindingAdapter.setText(this.tvHRSalesHistoryDetailReason, salaryDetailModelReasonGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): salaryDetailModel.annualCostBenefits
        flag 1 (0x2L): salaryDetailModel.reason
        flag 2 (0x4L): salaryDetailModel.salaryHistoryModel
        flag 3 (0x8L): salaryDetailModel.annualMiscAmount
        flag 4 (0x10L): salaryDetailModel.payPeriod
        flag 5 (0x20L): salaryDetailModel.annualGrossSalary
        flag 6 (0x40L): salaryDetailModel.effectiveDate
        flag 7 (0x80L): salaryDetailModel.annualBaseSalary
        flag 8 (0x100L): salaryDetailModel.annualBonus
        flag 9 (0x200L): salaryDetailModel.commision
        flag 10 (0x400L): salaryDetailModel
        flag 11 (0x800L): invalidate all
        flag 12 (0x1000L): salaryHistoryModel payPeriod != null
        flag 13 (0x2000L): salaryHistoryModel payPeriod == null
    flag mapping end*/
}
