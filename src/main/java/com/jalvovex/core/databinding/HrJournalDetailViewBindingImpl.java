/*
 * Keeps the journal detail screen's text views in step with a journal view model. The view model
 * arrives through setVariable or setJournalDetailViewModel, and executeBindings reads its
 * journalModel and journalDate LiveData and writes their strings into the views. A long of dirty
 * bits records what has changed, so a rebind only touches the views fed by changed sources. The
 * two LiveData objects are watched under local field ids 0 and 1. Their change callbacks come back
 * through onFieldChange, which sets the matching bit before executeBindings runs again.
 */
package com.jalvovex.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalvovex.core.R;

public class HrJournalDetailViewBindingImpl extends HrJournalDetailViewBinding {

    /**
     * Null because the layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout view ids to slots in the bindings array, filling slots 8 to 14 by view id;
        // the lower slots are filled some other way by mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvHrIncidentDetailReportedBy, 8);
        sViewsWithIds.put(R.id.tvHrIncidentDetailIncidentLocationLabel, 9);
        sViewsWithIds.put(R.id.view01HRSalesHistoryDetail, 10);
        sViewsWithIds.put(R.id.tvHrIncidentDetailIncidentDateTimeLabel, 11);
        sViewsWithIds.put(R.id.tvHrIncidentDetailIncidentDueDate, 12);
        sViewsWithIds.put(R.id.tvHrIncidentDetailIncidentStatusLabel, 13);
        sViewsWithIds.put(R.id.guidelineHrSalesHistoryDetail, 14);
    }

    // umbrella constructor
    public HrJournalDetailViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
                                          @NonNull View root) {
        // 15 is the size of the bindings array, one slot per view the layout exposes, indexed 0 to
        // 14 as the private constructor reads them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    // internal constructor
    private HrJournalDetailViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the local field count, matching the two LiveData sources registered under ids 0
        // and 1 in executeBindings. Each bindings slot is cast to the view type its field expects,
        // so the slot order must agree with sViewsWithIds and the layout.
        super(bindingComponent, root, 2
                , (androidx.constraintlayout.widget.Guideline) bindings[14]
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
                , (com.google.android.material.textview.MaterialTextView) bindings[2]
                , (com.google.android.material.textview.MaterialTextView) bindings[1]
                , (android.widget.TextView) bindings[6]
                , (com.google.android.material.textview.MaterialTextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (com.google.android.material.textview.MaterialTextView) bindings[11]
                , (android.widget.TextView) bindings[12]
                , (com.google.android.material.textview.MaterialTextView) bindings[9]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[13]
                , (com.google.android.material.textview.MaterialTextView) bindings[8]
                , (android.view.View) bindings[10]
                );
        // Clears the tag of each bound view once the view is held in its field.
        this.swipeRefreshLayoutDetail.setTag(null);
        this.tv1.setTag(null);
        this.tvHRSalesHistoryDesignation.setTag(null);
        this.tvHRSalesHistoryDetailAnnualBonus.setTag(null);
        this.tvHRSalesHistoryDetailEffectiveDate.setTag(null);
        this.tvHRSalesHistoryDetailReason.setTag(null);
        this.tvHrIncidentDetailIncidentDateTime.setTag(null);
        this.tvHrIncidentDetailIncidentStatus.setTag(null);
        // Links the root view to this binding so later lookups on that view return this instance.
        setRootTag(root);
        // Sets the full-refresh bit so the first bind fills every view, even before any view model
        // is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing loses no work, because 0x8 passes both masks in
                // executeBindings and so refreshes every view whatever bits were pending.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the startup 0x8, means executeBindings still has views to
            // update.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 11 is the only variable id this binding accepts; any other id is ignored and returns
        // false, so the caller knows the value was not taken.
        if (11 == variableId) {
            setJournalDetailViewModel((com.jalvovex.core.ui.hr.journals.viewmodels.JournalDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setJournalDetailViewModel(@Nullable com.jalvovex.core.ui.hr.journals.viewmodels.JournalDetailViewModel JournalDetailViewModel) {
        // The field is written before the bit is set, and executeBindings reads the field only
        // after taking the flags, so a pass run for bit 0x4 sees this value.
        this.mJournalDetailViewModel = JournalDetailViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Uses the same id 11 that setVariable accepts, so observers of that property hear of the
        // new view model.
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id is the slot passed to updateLiveDataRegistration: 0 for journalModel,
        // 1 for journalDate. Other ids return false and cause no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeJournalDetailViewModelJournalModel((androidx.lifecycle.MutableLiveData<com.jalvovex.core.ui.hr.models.JournalModel>) object, fieldId);
            case 1 :
                return onChangeJournalDetailViewModelJournalDate((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeJournalDetailViewModelJournalModel(androidx.lifecycle.MutableLiveData<com.jalvovex.core.ui.hr.models.JournalModel> JournalDetailViewModelJournalModel, int fieldId) {
        // Only a whole-object change of the LiveData marks bit 0x1; any other field id is ignored
        // and returns false.
        if (fieldId == com.jalvovex.core.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeJournalDetailViewModelJournalDate(androidx.lifecycle.MutableLiveData<java.lang.String> JournalDetailViewModelJournalDate, int fieldId) {
        // Works like the journalModel handler but marks bit 0x2, so only the date view is
        // refreshed.
        if (fieldId == com.jalvovex.core.BR._all) {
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
        // Flags are copied and cleared under the lock, so a change that lands while views are
        // being written sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String journalModelStatusName = null;
        java.lang.String journalModelEmployeeId = null;
        java.lang.String journalModelJournalTypeName = null;
        java.lang.String journalModelReportedByID = null;
        androidx.lifecycle.MutableLiveData<com.jalvovex.core.ui.hr.models.JournalModel> journalDetailViewModelJournalModel = null;
        com.jalvovex.core.ui.hr.models.JournalModel journalDetailViewModelJournalModelGetValue = null;
        java.lang.String journalModelRemarks = null;
        com.jalvovex.core.ui.hr.journals.viewmodels.JournalDetailViewModel journalDetailViewModel = mJournalDetailViewModel;
        java.lang.String journalModelDescription = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> journalDetailViewModelJournalDate = null;
        java.lang.String journalDetailViewModelJournalDateGetValue = null;

        // 0xf covers all four bits; with none set, every local stays null and neither write block
        // runs.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is bits 0x1, 0x4 and 0x8, meaning a new journalModel value, a new view model or
            // a full refresh. For example, if only journalDate changed, dirtyFlags is 0x2 and 0x2
            // & 0xd is 0, so the six journal fields are neither reread nor rewritten.
            if ((dirtyFlags & 0xdL) != 0) {

                if (journalDetailViewModel != null) {
                    // read journalDetailViewModel.journalModel
                    journalDetailViewModelJournalModel = journalDetailViewModel.getJournalModel();
                }
                // Runs even when the LiveData is null, so after a view model swap the observer in
                // slot 0 follows the new source.
                updateLiveDataRegistration(0, journalDetailViewModelJournalModel);


                if (journalDetailViewModelJournalModel != null) {
                    // read journalDetailViewModel.journalModel.getValue()
                    journalDetailViewModelJournalModelGetValue = journalDetailViewModelJournalModel.getValue();
                }


                // A null view model, LiveData or value leaves all six strings null, so the views
                // below are set to null text rather than keeping old values.
                if (journalDetailViewModelJournalModelGetValue != null) {
                    // read journalDetailViewModel.journalModel.getValue().statusName
                    journalModelStatusName = journalDetailViewModelJournalModelGetValue.getStatusName();
                    // read journalDetailViewModel.journalModel.getValue().employeeId
                    journalModelEmployeeId = journalDetailViewModelJournalModelGetValue.getEmployeeId();
                    // read journalDetailViewModel.journalModel.getValue().journalTypeName
                    journalModelJournalTypeName = journalDetailViewModelJournalModelGetValue.getJournalTypeName();
                    // read journalDetailViewModel.journalModel.getValue().reportedByID
                    journalModelReportedByID = journalDetailViewModelJournalModelGetValue.getReportedByID();
                    // read journalDetailViewModel.journalModel.getValue().remarks
                    journalModelRemarks = journalDetailViewModelJournalModelGetValue.getRemarks();
                    // read journalDetailViewModel.journalModel.getValue().description
                    journalModelDescription = journalDetailViewModelJournalModelGetValue.getDescription();
                }
            }
            // 0xe is bits 0x2, 0x4 and 0x8; with only 0x1 set, 0x1 & 0xe is 0, so the date
            // LiveData is neither re-registered nor read.
            if ((dirtyFlags & 0xeL) != 0) {



                    if (journalDetailViewModel != null) {
                        // read journalDetailViewModel.journalDate
                        journalDetailViewModelJournalDate = journalDetailViewModel.getJournalDate();
                    }
                    updateLiveDataRegistration(1, journalDetailViewModelJournalDate);


                    if (journalDetailViewModelJournalDate != null) {
                        // read journalDetailViewModel.journalDate.getValue()
                        journalDetailViewModelJournalDateGetValue = journalDetailViewModelJournalDate.getValue();
                    }
            }
        }
        // Writes happen outside the lock, after all reads, and use the same 0xd mask, so views are
        // written exactly when their values were recomputed.
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tv1, journalModelDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHRSalesHistoryDesignation, journalModelJournalTypeName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHRSalesHistoryDetailAnnualBonus, journalModelStatusName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHRSalesHistoryDetailEffectiveDate, journalModelEmployeeId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHRSalesHistoryDetailReason, journalModelReportedByID);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHrIncidentDetailIncidentStatus, journalModelRemarks);
        }
        // Uses the same mask as the read block, so the date view gets either the current value or
        // null.
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHrIncidentDetailIncidentDateTime, journalDetailViewModelJournalDateGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): journalDetailViewModel.journalModel
        flag 1 (0x2L): journalDetailViewModel.journalDate
        flag 2 (0x4L): journalDetailViewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
