/*
 * Binds the section editor's title field both ways to the section name held in the view model's
 * reviewTemplateDetail LiveData. The constructor maps the layout's views into a 15-slot array,
 * passes them to the parent, and calls invalidateAll. That way the first executeBindings both sets
 * the text and installs the text watcher. Updates arrive through setEditSectionModel, which sets
 * flag 0x2, and through the LiveData observer via onFieldChange, which sets 0x1. Each marks
 * mDirtyFlags under the instance lock and requests a rebind. executeBindings reads and clears the
 * flags together before pushing the section name into the field, and typed edits flow back through
 * the inverse listener.
 */
package com.jalvovex.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jalvovex.core.R;

public class ActivitySectionEditBindingImpl extends ActivitySectionEditBinding  {

    /**
     * Null because this layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is the root and slot 1 is the
     * title field; the title field is absent here because it is found by its binding tag, not by
     * its id.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout2, 2);
        sViewsWithIds.put(com.bqecore.R.id.toolbar, 3);
        sViewsWithIds.put(com.bqecore.R.id.tilSectionEditTitle, 4);
        sViewsWithIds.put(R.id.textViewHeadingReviewDetailItem, 5);
        sViewsWithIds.put(R.id.view, 6);
        sViewsWithIds.put(R.id.questions_recycler_view, 7);
        sViewsWithIds.put(com.bqecore.R.id.emptyView, 8);
        sViewsWithIds.put(com.bqecore.R.id.imageViewEmptyDashboardWidget, 9);
        sViewsWithIds.put(com.bqecore.R.id.textViewEmptyDashboardWidget, 10);
        sViewsWithIds.put(R.id.buttonsLayout, 11);
        sViewsWithIds.put(com.bqecore.R.id.buttonAddQuestionScratch, 12);
        sViewsWithIds.put(com.bqecore.R.id.buttonAddExistingQuestion, 13);
        sViewsWithIds.put(com.bqecore.R.id.buttonDeleteSection, 14);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    // Inverse Binding Event Handlers
    // writes the edited title back into editSectionModel.reviewTemplateDetail.getValue().sectionName
    private androidx.databinding.InverseBindingListener etSectionEditTitleandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Reads the current text, then walks model, LiveData and value, and drops the edit if any
        // link is null. The name is set on the held object in place without setValue, so LiveData
        // observers get no change event from typing.
        @Override
        public void onChange() {
            java.lang.String textString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etSectionEditTitle);
            com.jalvovex.core.ui.hr.reviews.viewmodels.TemplateSectionEditViewModel editSectionModel = mEditSectionModel;

            if (editSectionModel != null) {
                androidx.lifecycle.MutableLiveData<com.jalvovex.core.ui.hr.models.ReviewTemplateDetail> editSectionModelReviewTemplateDetail = editSectionModel.getReviewTemplateDetail();

                if (editSectionModelReviewTemplateDetail != null) {
                    com.jalvovex.core.ui.hr.models.ReviewTemplateDetail editSectionModelReviewTemplateDetailValue = editSectionModelReviewTemplateDetail.getValue();

                    if (editSectionModelReviewTemplateDetailValue != null) {
                        editSectionModelReviewTemplateDetailValue.setSectionName(textString);
                    }
                }
            }
        }
    };

    /**
     * 15 is the slot count, 0 through 14: the root, the tagged title field and the 13 id-mapped
     * views.
     */
    public ActivitySectionEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivitySectionEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 covers the one observed field, the reviewTemplateDetail
        // LiveData, with local id 0. The casts follow the constructor's parameter order, not slot
        // order; for example, slot 13 becomes buttonAddExistingQuestion and slot 12 becomes
        // buttonAddQuestionScratch.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[13]
            , (com.google.android.material.button.MaterialButton) bindings[12]
            , (com.google.android.material.button.MaterialButton) bindings[14]
            , (com.google.android.material.card.MaterialCardView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (android.widget.ImageView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (com.google.android.material.textview.MaterialTextView) bindings[10]
            , (com.google.android.material.textview.MaterialTextView) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            , (android.view.View) bindings[6]
            );
        // Tags used for lookup are cleared once their views are found, and setRootTag then links
        // the root view to this binding.
        this.etSectionEditTitle.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x4, replacing the all-ones starting value. 0x4 falls inside the 0x7
                // text mask and is also the only flag that installs the text watcher.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any remaining flag means executeBindings still has views to update.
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
        if (9 == variableId) {
            setEditSectionModel((com.jalvovex.core.ui.hr.reviews.viewmodels.TemplateSectionEditViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model before marking it dirty so the next executeBindings reads the new value.
     * requestRebind schedules the binding; it does not run it immediately.
     */
    public void setEditSectionModel(@Nullable com.jalvovex.core.ui.hr.reviews.viewmodels.TemplateSectionEditViewModel EditSectionModel) {
        this.mEditSectionModel = EditSectionModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEditSectionModelReviewTemplateDetail((androidx.lifecycle.MutableLiveData<com.jalvovex.core.ui.hr.models.ReviewTemplateDetail>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEditSectionModelReviewTemplateDetail(androidx.lifecycle.MutableLiveData<com.jalvovex.core.ui.hr.models.ReviewTemplateDetail> EditSectionModelReviewTemplateDetail, int fieldId) {
        // fieldId 0 means the LiveData's whole value changed. Returning true asks the base class
        // to rebind.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String editSectionModelReviewTemplateDetailSectionName = null;
        com.jalvovex.core.ui.hr.models.ReviewTemplateDetail editSectionModelReviewTemplateDetailValue = null;
        androidx.lifecycle.MutableLiveData<com.jalvovex.core.ui.hr.models.ReviewTemplateDetail> editSectionModelReviewTemplateDetail = null;
        com.jalvovex.core.ui.hr.reviews.viewmodels.TemplateSectionEditViewModel editSectionModel = mEditSectionModel;

        if ((dirtyFlags & 0x7L) != 0) {



                if (editSectionModel != null) {
                    // read editSectionModel.reviewTemplateDetail
                    editSectionModelReviewTemplateDetail = editSectionModel.getReviewTemplateDetail();
                }
                // Moves the observer to whichever LiveData the current model holds, or drops it
                // when the model or LiveData is null. This way, swapping models also swaps what is
                // observed.
                updateLiveDataRegistration(0, editSectionModelReviewTemplateDetail);


                if (editSectionModelReviewTemplateDetail != null) {
                    // read editSectionModel.reviewTemplateDetail.getValue()
                    editSectionModelReviewTemplateDetailValue = editSectionModelReviewTemplateDetail.getValue();
                }


                if (editSectionModelReviewTemplateDetailValue != null) {
                    // read editSectionModel.reviewTemplateDetail.getValue().sectionName
                    editSectionModelReviewTemplateDetailSectionName = editSectionModelReviewTemplateDetailValue.getSectionName();
                }
        }
        // Any of the three flags re-pushes the text. The section name stays null when any link in
        // the chain is null.
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etSectionEditTitle, editSectionModelReviewTemplateDetailSectionName);
        }
        // Only invalidateAll sets 0x4. For example, after setEditSectionModel the flags are 0x2:
        // 0x2 & 0x7 is nonzero so the text is rebound, but 0x2 & 0x4 is 0 so the watcher is not
        // attached again.
        if ((dirtyFlags & 0x4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etSectionEditTitle, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etSectionEditTitleandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): editSectionModel.reviewTemplateDetail
        flag 1 (0x2L): editSectionModel
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
