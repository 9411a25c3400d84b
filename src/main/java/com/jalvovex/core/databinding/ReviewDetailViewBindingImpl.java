/*
 * Binds a ReviewDetailViewModel to a review detail layout by copying three LiveData values (start
 * date, due date and the review model) into text views. The mDirtyFlags bitmask links the entry
 * points: setReviewDetailViewModel and invalidateAll set flags directly, and a LiveData change
 * sets one through onFieldChange. Each of these requests a rebind, and executeBindings later takes
 * and clears the flags, re-reads only the affected LiveData and pushes the text to the views.
 * Flags 5 and 6 are set only on a local copy inside executeBindings, to choose how the score text
 * is built.
 */
package com.jalvovex.core.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jalvovex.core.R;

public class ReviewDetailViewBindingImpl extends ReviewDetailViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null because the layout is bound without any included-layout bindings.
        sIncludes = null;
        // Views with ids but no binding expressions take slots 14 to 32 of the bindings array,
        // placed by id. Slot 0 is the root and slots 1 to 13 are the bound views found by their
        // tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.infoBarReview, 14);
        sViewsWithIds.put(com.bqecore.R.id.infobarDescription1, 15);
        sViewsWithIds.put(com.bqecore.R.id.infobarDescription2, 16);
        sViewsWithIds.put(com.bqecore.R.id.infobarDescription3, 17);
        sViewsWithIds.put(R.id.guideline10, 18);
        sViewsWithIds.put(R.id.guideline11, 19);
        sViewsWithIds.put(R.id.guideline9, 20);
        sViewsWithIds.put(R.id.tvHrReviewDetailEmployee, 21);
        sViewsWithIds.put(R.id.tvHrReviewDetailTitle, 22);
        sViewsWithIds.put(R.id.tvHrReviewDetailDepartment, 23);
        sViewsWithIds.put(R.id.view01HRSalesHistoryDetail, 24);
        sViewsWithIds.put(R.id.tvHrReviewDetailStartDateLabel, 25);
        sViewsWithIds.put(R.id.tvHrReviewDetailDueDateLabel, 26);
        sViewsWithIds.put(R.id.tvHrReviewDetailReviewNameLabel, 27);
        sViewsWithIds.put(R.id.tvHrReviewDetailReviewLocationLabel, 28);
        sViewsWithIds.put(R.id.tvHrReviewDetailReviewLabel, 29);
        sViewsWithIds.put(R.id.tvHrReviewDetailReviewNotesLabel, 30);
        sViewsWithIds.put(R.id.buttonContinueReview, 31);
        sViewsWithIds.put(R.id.guidelineHrSalesHistoryDetail, 32);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * The 33 is the size of the bindings array and covers slots 0 through 32, so it must grow if
     * sViewsWithIds gains a higher slot.
     */
    public ReviewDetailViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private ReviewDetailViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the count of observable local fields, one each for startDate, dueDate and
        // reviewModel, matching registration indices 0 to 2 in executeBindings.
        super(bindingComponent, root, 3
            , (com.google.android.material.button.MaterialButton) bindings[31]
            , (androidx.constraintlayout.widget.Guideline) bindings[18]
            , (androidx.constraintlayout.widget.Guideline) bindings[19]
            , (androidx.constraintlayout.widget.Guideline) bindings[20]
            , (androidx.constraintlayout.widget.Guideline) bindings[32]
            , (com.google.android.material.card.MaterialCardView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[22]
            , (android.view.View) bindings[24]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The bound views carried binding tags so mapBindings could find them, and clearing the
        // tags here after mapping frees setTag for other use.
        this.mboundView0.setTag(null);
        this.textViewInfobar1.setTag(null);
        this.textViewInfobar2.setTag(null);
        this.textViewInfobar3.setTag(null);
        this.tv1.setTag(null);
        this.tvHRSalesHistoryDesignation.setTag(null);
        this.tvHRSalesHistoryDetailEffectiveDate.setTag(null);
        this.tvHRSalesHistoryDetailReason.setTag(null);
        this.tvHrReviewDetailDueDate.setTag(null);
        this.tvHrReviewDetailReview.setTag(null);
        this.tvHrReviewDetailReviewLocation.setTag(null);
        this.tvHrReviewDetailReviewName.setTag(null);
        this.tvHrReviewDetailReviewNotes.setTag(null);
        this.tvHrReviewDetailStartDate.setTag(null);
        // Links the root view back to this binding so later lookups from the view return this
        // instance.
        setRootTag(root);
        // Schedules the first bind so the views are filled before any variable or LiveData change
        // arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with only flag 4. That flag is inside all
                // three masks in executeBindings (0x19, 0x1a, 0x1c), so the next pass reads every
                // value again.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings has work left, and this binding has no child
            // bindings to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 16: reviewDetailViewModel
        if (16 == variableId) {
            // An object of another type fails this cast with a ClassCastException.
            setReviewDetailViewModel((com.jalvovex.core.ui.hr.reviews.viewmodels.ReviewDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setReviewDetailViewModel(@Nullable com.jalvovex.core.ui.hr.reviews.viewmodels.ReviewDetailViewModel ReviewDetailViewModel) {
        this.mReviewDetailViewModel = ReviewDetailViewModel;
        synchronized(this) {
            // Flag 3 is part of all three refresh masks, so a new view model re-reads and
            // re-registers all three LiveData fields.
            mDirtyFlags |= 0x8L;
        }
        // Informs observers of this binding that property 16 changed, before the rebind is
        // requested.
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The localFieldId values match the indices passed to updateLiveDataRegistration, so 0 is
        // startDate, 1 is dueDate and 2 is reviewModel. Any other id is not handled and returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeReviewDetailViewModelStartDate((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeReviewDetailViewModelDueDate((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeReviewDetailViewModelReviewModel((androidx.lifecycle.MutableLiveData<com.jalvovex.core.ui.hr.models.ReviewsModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeReviewDetailViewModelStartDate(androidx.lifecycle.MutableLiveData<java.lang.String> ReviewDetailViewModelStartDate, int fieldId) {
        // A LiveData change comes in with fieldId 0. Only that id sets flag 0 and returns true,
        // which asks for a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeReviewDetailViewModelDueDate(androidx.lifecycle.MutableLiveData<java.lang.String> ReviewDetailViewModelDueDate, int fieldId) {
        // Like the start date handler, but it sets flag 1 so only the due date view, plus whatever
        // else is already dirty, is refreshed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeReviewDetailViewModelReviewModel(androidx.lifecycle.MutableLiveData<com.jalvovex.core.ui.hr.models.ReviewsModel> ReviewDetailViewModelReviewModel, int fieldId) {
        // Sets flag 2, which refreshes every text view filled from the review model and the score,
        // status and percent text.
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
        // The flags are copied and cleared together under the lock, so a change that arrives while
        // the views are being set raises new flags and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean reviewDetailViewModelReviewModelDataNotNullReviewDetailViewModelReviewModelDataScoreBoolean = false;
        int androidxDatabindingViewDataBindingSafeUnboxReviewDetailViewModelReviewModelDataStatus = 0;
        androidx.lifecycle.MutableLiveData<java.lang.String> reviewDetailViewModelDueDate = null;
        java.lang.String percentString = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> reviewDetailViewModelStartDate = null;
        java.lang.Double reviewDetailViewModelReviewModelDataPercentComplete = null;
        java.lang.String reviewDetailViewModelReviewModelDataReviewerID = null;
        java.lang.String reviewDetailViewModelReviewModelDataTitle = null;
        java.lang.String reviewDetailViewModelReviewModelDataStatusString = null;
        java.lang.String infoBar1String = null;
        java.lang.String reviewDetailViewModelReviewModelDataLocation = null;
        java.lang.String reviewDetailViewModelReviewModelDataReviewName = null;
        com.jalvovex.core.ui.hr.reviews.viewmodels.ReviewDetailViewModel reviewDetailViewModel = mReviewDetailViewModel;
        java.lang.String reviewDetailViewModelReviewModelDataNotes = null;
        java.lang.String reviewDetailViewModelReviewModelDataEmployeeID = null;
        java.lang.Integer reviewDetailViewModelReviewModelDataScore = null;
        java.lang.Integer reviewDetailViewModelReviewModelDataStatus = null;
        androidx.lifecycle.MutableLiveData<com.jalvovex.core.ui.hr.models.ReviewsModel> reviewDetailViewModelReviewModel = null;
        java.lang.String reviewDetailViewModelStartDateGetValue = null;
        java.lang.String reviewDetailViewModelDueDateGetValue = null;
        java.lang.String reviewDetailViewModelReviewModelDataDepartment = null;
        com.jalvovex.core.ui.hr.models.ReviewsModel reviewDetailViewModelReviewModelGetValue = null;

        // 0x1f covers flags 0 to 4, and if none are set nothing is read and every later setText
        // block is skipped as well.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is flags 0, 3 and 4, meaning the start date changed, the view model was
            // replaced or everything was invalidated.
            if ((dirtyFlags & 0x19L) != 0) {

                    // With a null view model the LiveData stays null, getValue is skipped and the
                    // start date view receives null text.
                    if (reviewDetailViewModel != null) {
                        // read reviewDetailViewModel.startDate
                        reviewDetailViewModelStartDate = reviewDetailViewModel.getStartDate();
                    }
                    // Points local field 0 at the current LiveData (or null), so later changes to
                    // it reach onFieldChange with localFieldId 0.
                    updateLiveDataRegistration(0, reviewDetailViewModelStartDate);


                    if (reviewDetailViewModelStartDate != null) {
                        // read reviewDetailViewModel.startDate.getValue()
                        reviewDetailViewModelStartDateGetValue = reviewDetailViewModelStartDate.getValue();
                    }
            }
            // 0x1a is flags 1, 3 and 4, so the due date is re-read on its own change, a view model
            // swap or a full invalidation.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (reviewDetailViewModel != null) {
                        // read reviewDetailViewModel.dueDate
                        reviewDetailViewModelDueDate = reviewDetailViewModel.getDueDate();
                    }
                    updateLiveDataRegistration(1, reviewDetailViewModelDueDate);


                    if (reviewDetailViewModelDueDate != null) {
                        // read reviewDetailViewModel.dueDate.getValue()
                        reviewDetailViewModelDueDateGetValue = reviewDetailViewModelDueDate.getValue();
                    }
            }
            // 0x1c is flags 2, 3 and 4, and it controls every value taken from the review model.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (reviewDetailViewModel != null) {
                        // read reviewDetailViewModel.reviewModel
                        reviewDetailViewModelReviewModel = reviewDetailViewModel.getReviewModel();
                    }
                    updateLiveDataRegistration(2, reviewDetailViewModelReviewModel);


                    if (reviewDetailViewModelReviewModel != null) {
                        // read reviewDetailViewModel.reviewModel.getValue()
                        reviewDetailViewModelReviewModelGetValue = reviewDetailViewModelReviewModel.getValue();
                    }


                    // Every field is read only when the model value exists. Otherwise all of them
                    // stay null and the views are cleared.
                    if (reviewDetailViewModelReviewModelGetValue != null) {
                        // read reviewDetailViewModel.reviewModel.getValue().location
                        reviewDetailViewModelReviewModelDataLocation = reviewDetailViewModelReviewModelGetValue.getLocation();
                        // read reviewDetailViewModel.reviewModel.getValue().reviewerID
                        reviewDetailViewModelReviewModelDataReviewerID = reviewDetailViewModelReviewModelGetValue.getReviewerID();
                        // read reviewDetailViewModel.reviewModel.getValue().reviewName
                        reviewDetailViewModelReviewModelDataReviewName = reviewDetailViewModelReviewModelGetValue.getReviewName();
                        // read reviewDetailViewModel.reviewModel.getValue().employeeID
                        reviewDetailViewModelReviewModelDataEmployeeID = reviewDetailViewModelReviewModelGetValue.getEmployeeID();
                        // read reviewDetailViewModel.reviewModel.getValue().notes
                        reviewDetailViewModelReviewModelDataNotes = reviewDetailViewModelReviewModelGetValue.getNotes();
                        // read reviewDetailViewModel.reviewModel.getValue().title
                        reviewDetailViewModelReviewModelDataTitle = reviewDetailViewModelReviewModelGetValue.getTitle();
                        // read reviewDetailViewModel.reviewModel.getValue().department
                        reviewDetailViewModelReviewModelDataDepartment = reviewDetailViewModelReviewModelGetValue.getDepartment();
                        // read reviewDetailViewModel.reviewModel.getValue().status
                        reviewDetailViewModelReviewModelDataStatus = reviewDetailViewModelReviewModelGetValue.getStatus();
                        // read reviewDetailViewModel.reviewModel.getValue().score
                        reviewDetailViewModelReviewModelDataScore = reviewDetailViewModelReviewModelGetValue.getScore();
                        // read reviewDetailViewModel.reviewModel.getValue().percentComplete
                        reviewDetailViewModelReviewModelDataPercentComplete = reviewDetailViewModelReviewModelGetValue.getPercentComplete();
                    }


                    // safeUnbox turns a null status into 0, so a missing status is looked up as
                    // code 0 by fromCode below. For example, status null becomes 0 and status 3
                    // stays 3.
                    androidxDatabindingViewDataBindingSafeUnboxReviewDetailViewModelReviewModelDataStatus = androidx.databinding.ViewDataBinding.safeUnbox(reviewDetailViewModelReviewModelDataStatus);
                    if (reviewDetailViewModelReviewModelGetValue != null) {
                        // read reviewDetailViewModel.reviewModel.getValue().score != null
                        reviewDetailViewModelReviewModelDataNotNullReviewDetailViewModelReviewModelDataScoreBoolean = reviewDetailViewModelReviewModelDataScore != null;
                    }
                // These bits go into the local dirtyFlags only, and they choose the infoBar1String
                // branch: 0x40 when the score exists and 0x20 when it is null or no model is
                // present.
                if((dirtyFlags & 0x1cL) != 0) {
                    if(reviewDetailViewModelReviewModelDataNotNullReviewDetailViewModelReviewModelDataScoreBoolean) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // read reviewDetailViewModel.reviewModel.getValue().percentComplete.toString()
                    percentString = reviewDetailViewModelReviewModelDataPercentComplete != null ? reviewDetailViewModelReviewModelDataPercentComplete.toString() : null;


                    // read Enums.ReviewStatus.fromCode(reviewDetailViewModel.reviewModel.getValue().status)
                    reviewDetailViewModelReviewModelDataStatusString = com.jalvovex.core.global.Enums.ReviewStatus.fromCode(androidxDatabindingViewDataBindingSafeUnboxReviewDetailViewModelReviewModelDataStatus);
            }
        }

        // Reached only when flag 6 was set above, which guarantees the score is non-null. A score
        // of 85 gives "85 %".
        if ((dirtyFlags & 0x40L) != 0) {

                // read (reviewDetailViewModel.reviewModel.getValue().score.toString()) + (" %")
                infoBar1String = ((reviewDetailViewModelReviewModelDataScore.toString()) + (" %"));
        }

        if ((dirtyFlags & 0x1cL) != 0) {

                // With no score, or no model at all, the first info bar shows "0.0" instead of a
                // percent string.
                if (!(reviewDetailViewModelReviewModelDataNotNullReviewDetailViewModelReviewModelDataScoreBoolean)) {

                        // read "0.0"
                        infoBar1String = "0.0";
                }
        }

        // All review model views are updated together under the same mask that gated their reads.
        // The review name is written to both tvHRSalesHistoryDesignation and
        // tvHrReviewDetailReviewName.
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewInfobar1, infoBar1String);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewInfobar2, reviewDetailViewModelReviewModelDataStatusString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewInfobar3, percentString);
            this.tv1.setText(reviewDetailViewModelReviewModelDataEmployeeID);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHRSalesHistoryDesignation, reviewDetailViewModelReviewModelDataReviewName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHRSalesHistoryDetailEffectiveDate, reviewDetailViewModelReviewModelDataTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHRSalesHistoryDetailReason, reviewDetailViewModelReviewModelDataDepartment);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHrReviewDetailReview, reviewDetailViewModelReviewModelDataReviewerID);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHrReviewDetailReviewLocation, reviewDetailViewModelReviewModelDataLocation);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHrReviewDetailReviewName, reviewDetailViewModelReviewModelDataReviewName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHrReviewDetailReviewNotes, reviewDetailViewModelReviewModelDataNotes);
        }
        // The two date views are set separately from the model views, so a due date change does
        // not rewrite the other text.
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHrReviewDetailDueDate, reviewDetailViewModelDueDateGetValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHrReviewDetailStartDate, reviewDetailViewModelStartDateGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): reviewDetailViewModel.startDate
        flag 1 (0x2L): reviewDetailViewModel.dueDate
        flag 2 (0x4L): reviewDetailViewModel.reviewModel
        flag 3 (0x8L): reviewDetailViewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): !(reviewModel.data.score != null)
        flag 6 (0x40L): reviewModel.data.score != null
    flag mapping end*/
}
