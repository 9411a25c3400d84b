/*
 * Binds a review-editing layout to a ReviewEditViewModel. It watches the model's reviewsModel
 * LiveData and writes score, status and percent-complete text into three infobar text views.
 * Setting the model, a LiveData change or invalidateAll each sets a bit in mDirtyFlags and
 * requests a rebind. executeBindings then takes and clears those bits, re-reads the model chain
 * and pushes the three texts. Bits 0x1, 0x2 and 0x4 trigger that work, while 0x8 and 0x10 exist
 * only inside one executeBindings pass, to choose the score branch.
 */
package com.jalvovex.core.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jalvovex.core.R;

public class ActivityReviewEditBindingImpl extends ActivityReviewEditBinding  {

    /**
     * There are no included layouts, so this null is passed straight through to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view IDs to their slots in the bindings array. Slots 0 to 3 (the root and the three
        // infobar text views) have no entry here, and slot 13 is the highest, which is why
        // mapBindings is sized 14.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout2, 4);
        sViewsWithIds.put(com.bqecore.R.id.toolbar, 5);
        sViewsWithIds.put(R.id.infoBarReview, 6);
        sViewsWithIds.put(com.bqecore.R.id.infobarDescription1, 7);
        sViewsWithIds.put(com.bqecore.R.id.infobarDescription2, 8);
        sViewsWithIds.put(com.bqecore.R.id.infobarDescription3, 9);
        sViewsWithIds.put(R.id.guideline10, 10);
        sViewsWithIds.put(R.id.guideline11, 11);
        sViewsWithIds.put(R.id.guideline9, 12);
        sViewsWithIds.put(R.id.reviews_recycler_view, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ActivityReviewEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Builds a 14-slot array (indices 0 to 13) holding the layout's views, which the private
        // constructor then casts to their concrete types.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityReviewEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots. The only one, slot 0, holds the reviewsModel
        // LiveData registered in executeBindings. Each index cast here must match the view type
        // placed in that slot, or construction fails with a ClassCastException.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (com.google.android.material.card.MaterialCardView) bindings[6]
            , (com.google.android.material.textview.MaterialTextView) bindings[7]
            , (com.google.android.material.textview.MaterialTextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags on the root and on the bound text views after lookup; setRootTag then
        // associates this binding with the root view.
        this.rootLayout.setTag(null);
        this.textViewInfobar1.setTag(null);
        this.textViewInfobar2.setTag(null);
        this.textViewInfobar3.setTag(null);
        setRootTag(root);
        // Runs last, so the first rebind is requested only after every view field is assigned. It
        // replaces the all-ones initial flags with 0x4.
        invalidateAll();
    }

    /**
     * Overwrites the flags with the single full-refresh bit rather than OR-ing it in. 0x4 alone
     * falls under the 0x7 mask, so every text is refreshed.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any bit still set means a rebind is owed; executeBindings sets the word back to 0.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 6 is accepted, the same id setEditReviewModel passes to
     * notifyPropertyChanged. Any other id returns false without touching state, and a value of the
     * wrong class throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (6 == variableId) {
            setEditReviewModel((com.jalvovex.core.ui.hr.reviews.viewmodels.ReviewEditViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model before setting bit 0x2, so the next executeBindings reads the new
     * reference. A null model gives "0.0" for the score, fromCode(0) for the status and null for
     * the percent text.
     */
    @Override
    public void setEditReviewModel(@Nullable com.jalvovex.core.ui.hr.reviews.viewmodels.ReviewEditViewModel EditReviewModel) {
        this.mEditReviewModel = EditReviewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    /**
     * Slot 0 is the only observed field; changes on any other slot are ignored and report false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEditReviewModelReviewsModel((androidx.lifecycle.MutableLiveData<com.jalvovex.core.ui.hr.models.ReviewsModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEditReviewModelReviewsModel(androidx.lifecycle.MutableLiveData<com.jalvovex.core.ui.hr.models.ReviewsModel> EditReviewModelReviewsModel, int fieldId) {
        // Only fieldId 0 sets bit 0x1 and reports a change; other field ids leave the flags
        // untouched.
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
        // Copies and zeroes the flags under one lock. A change that arrives during binding
        // therefore sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.jalvovex.core.ui.hr.reviews.viewmodels.ReviewEditViewModel editReviewModel = mEditReviewModel;
        androidx.lifecycle.MutableLiveData<com.jalvovex.core.ui.hr.models.ReviewsModel> editReviewModelReviewsModel = null;
        com.jalvovex.core.ui.hr.models.ReviewsModel editReviewModelReviewsModelValue = null;
        java.lang.Integer editReviewModelReviewsModelStatus = null;
        java.lang.Double editReviewModelReviewsModelPercentComplete = null;
        java.lang.Integer editReviewModelReviewsModelScore = null;
        boolean editReviewModelReviewsModelScoreJavaLangObjectNull = false;
        java.lang.String editReviewModelReviewsModelStatusText = null;
        java.lang.String editReviewModelReviewsModelPercentCompleteToString = null;
        java.lang.String editReviewModelReviewsModelScoreText = null;
        java.lang.String textViewInfobar1Text = null;

        // The model chain is read only when bit 0x1, 0x2 or 0x4 is set; otherwise all three texts
        // keep their current values.
        if ((dirtyFlags & 0x7L) != 0) {



                if (editReviewModel != null) {
                    // read editReviewModel.reviewsModel
                    editReviewModelReviewsModel = editReviewModel.getReviewsModel();
                }
                // Called even when the LiveData is null, so slot 0's observer follows the current
                // LiveData or is released when there is none.
                updateLiveDataRegistration(0, editReviewModelReviewsModel);


                if (editReviewModelReviewsModel != null) {
                    // read editReviewModel.reviewsModel.getValue()
                    editReviewModelReviewsModelValue = editReviewModelReviewsModel.getValue();
                }


                // A null value leaves status, percent and score null. safeUnbox below then turns
                // the null status into 0, so fromCode still runs, with 0, instead of throwing.
                if (editReviewModelReviewsModelValue != null) {
                    // read editReviewModel.reviewsModel.getValue().status
                    editReviewModelReviewsModelStatus = editReviewModelReviewsModelValue.getStatus();
                    // read editReviewModel.reviewsModel.getValue().percentComplete
                    editReviewModelReviewsModelPercentComplete = editReviewModelReviewsModelValue.getPercentComplete();
                    // read editReviewModel.reviewsModel.getValue().score
                    editReviewModelReviewsModelScore = editReviewModelReviewsModelValue.getScore();
                }


                // read Enums.ReviewStatus.fromCode(editReviewModel.reviewsModel.getValue().status)
                editReviewModelReviewsModelStatusText = com.jalvovex.core.global.Enums.ReviewStatus.fromCode(androidx.databinding.ViewDataBinding.safeUnbox(editReviewModelReviewsModelStatus));


                // read editReviewModel.reviewsModel.getValue().score != null
                editReviewModelReviewsModelScoreJavaLangObjectNull = (editReviewModelReviewsModelScore != null);
                // Records the score branch in the local copy only: 0x10 when a score exists, 0x8
                // when it is null. These bits are never written back to mDirtyFlags.
                if((dirtyFlags & 0x7L) != 0) {
                    if(editReviewModelReviewsModelScoreJavaLangObjectNull) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }

                if(editReviewModelReviewsModelPercentComplete != null){
                    // read editReviewModel.reviewsModel.getValue().percentComplete.toString()
                    editReviewModelReviewsModelPercentCompleteToString = editReviewModelReviewsModelPercentComplete.toString();
                }
        }

        // Builds the percent-suffixed text only on the non-null branch; a score of 85 yields "85
        // %".
        if ((dirtyFlags & 0x10L) != 0) {
                java.lang.String editReviewModelReviewsModelScoreToString = null;

                    if (editReviewModelReviewsModelScore != null) {
                        // read editReviewModel.reviewsModel.getValue().score.toString()
                        editReviewModelReviewsModelScoreToString = editReviewModelReviewsModelScore.toString();
                    }


                // read (editReviewModel.reviewsModel.getValue().score.toString()) + " %"
                editReviewModelReviewsModelScoreText = (editReviewModelReviewsModelScoreToString) + (" %");
        }

        // With no score the first infobar shows "0.0"; otherwise it shows the text built above,
        // such as "85 %".
        if ((dirtyFlags & 0x7L) != 0) {

                // read (editReviewModel.reviewsModel.getValue().score != null) ? score + " %" : "0.0"
                textViewInfobar1Text = editReviewModelReviewsModelScoreJavaLangObjectNull ? editReviewModelReviewsModelScoreText : "0.0";
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // A null percentComplete passes null to the third text view; a value of 42.5 appears
            // as "42.5" through Double.toString.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewInfobar1, textViewInfobar1Text);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewInfobar2, editReviewModelReviewsModelStatusText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewInfobar3, editReviewModelReviewsModelPercentCompleteToString);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): editReviewModel.reviewsModel
        flag 1 (0x2L): editReviewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): editReviewModel.reviewsModel.getValue().score == null
        flag 4 (0x10L): editReviewModel.reviewsModel.getValue().score != null
    flag mapping end*/
}
