/*
 * Binds the question edit screen so that a question text field stays in two-way sync with the
 * question text of the review section detail held in a LiveData on the edit model. Setting the
 * model, or a new value in that LiveData, sets a dirty bit and asks for a rebind. executeBindings
 * then reads the model chain while skipping nulls, refreshes the text and moves the single
 * LiveData observer to the current LiveData. Typing in the field runs the inverse listener, which
 * writes the text back into the current section detail object. The dirty bits are shared state,
 * guarded by synchronizing on the binding.
 */
package com.jalvovex.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityQuestionEditBindingImpl extends ActivityQuestionEditBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Maps each view resource id to its slot in the bindings array that mapBindings fills.
        // Slot 0 is the root layout and slot 1 is the question field, which are found through
        // their binding tags rather than by id, so the ids here start at slot 2.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.jalvovex.core.R.id.appBarLayout2, 2);
        sViewsWithIds.put(com.bqecore.R.id.toolbar, 3);
        sViewsWithIds.put(com.jalvovex.core.R.id.svReviewer, 4);
        sViewsWithIds.put(com.bqecore.R.id.tilQuestionText, 5);
        sViewsWithIds.put(com.bqecore.R.id.selectionViewQuestionType, 6);
        sViewsWithIds.put(com.bqecore.R.id.buttonDeleteQuestion, 7);
    }

    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    // Inverse Binding Event Handlers

    private androidx.databinding.InverseBindingListener etQuestionTextEditandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs after each text change in the question field once executeBindings has attached the
        // watcher, and copies the field's text into the section detail currently held by the
        // LiveData.
        @Override
        public void onChange() {
            // Inverse of editModel.reviewSectionDetail.questionText
            String editModelReviewSectionDetailQuestionText = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etQuestionTextEdit);
            // editModel.reviewSectionDetail.getValue() != null
            boolean editModelReviewSectionDetailJavaLangObjectNull = false;
            // editModel
            com.jalvovex.core.ui.hr.reviews.viewmodels.QuestionEditViewModel editModel = mEditModel;
            // editModel != null
            boolean editModelJavaLangObjectNull = false;
            // editModel.reviewSectionDetail != null
            boolean editModelReviewSectionDetailJavaLangObjectNull_1 = false;
            // reviewSectionDetail
            androidx.lifecycle.MutableLiveData<com.jalvovex.core.ui.hr.models.ReviewSectionDetail> reviewSectionDetail = null;
            // reviewSectionDetail.getValue()
            com.jalvovex.core.ui.hr.models.ReviewSectionDetail reviewSectionDetailValue = null;


            // Each link is checked before the next is read. For example, with a model whose
            // LiveData holds null, the write is skipped and the typed text stays only in the view.
            editModelJavaLangObjectNull = (editModel) != (null);
            if (editModelJavaLangObjectNull) {


                reviewSectionDetail = editModel.getReviewSectionDetail();

                editModelReviewSectionDetailJavaLangObjectNull_1 = (reviewSectionDetail) != (null);
                if (editModelReviewSectionDetailJavaLangObjectNull_1) {


                    reviewSectionDetailValue = reviewSectionDetail.getValue();

                    editModelReviewSectionDetailJavaLangObjectNull = (reviewSectionDetailValue) != (null);
                    if (editModelReviewSectionDetailJavaLangObjectNull) {




                        // The held object is changed in place and setValue is not called, so
                        // LiveData observers, this binding included, are not told and no rebind
                        // follows from the user's own typing.
                        reviewSectionDetailValue.setQuestionText(((java.lang.String) (editModelReviewSectionDetailQuestionText)));
                    }
                }
            }
        }
    };
    // End Of Inverse Binding Event Handlers

    public ActivityQuestionEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are eight slots: the root, the question field and the six id-mapped views. The
        // array is handed to the private constructor so the super call can cast and assign each
        // view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityQuestionEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed field, local field 0, for the section detail LiveData that
        // executeBindings registers.
        super(bindingComponent, root, 1
                , (com.google.android.material.appbar.AppBarLayout) bindings[2]
                , (com.google.android.material.button.MaterialButton) bindings[7]
                , (com.google.android.material.textfield.TextInputEditText) bindings[1]
                , (com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView) bindings[6]
                , (com.garreno.gmspinner.CoreSpinnerView) bindings[4]
                , (com.google.android.material.textfield.TextInputLayout) bindings[5]
                , (androidx.appcompat.widget.Toolbar) bindings[3]
                );
        // Clearing the binding tags on the two tagged views frees their tag slot once they have
        // been located.
        this.etQuestionTextEdit.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Associates the root view with this binding so that the binding can later be looked up
        // from the view.
        setRootTag(root);
        // Queues the first full bind, which sets the text and attaches the text watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 2 is set, yet it acts as a full refresh, because the text update tests
                // the 0x7 mask and the watcher install tests 0x4 alone.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a bind is still owed. The constructor leaves 0x4 here until
            // the first executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 5 is handled, the same id that setEditModel announces through
        // notifyPropertyChanged. Any other id returns false, so the caller knows it was not taken.
        if (5 == variableId) {
            setEditModel((com.jalvovex.core.ui.hr.reviews.viewmodels.QuestionEditViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEditModel(@Nullable com.jalvovex.core.ui.hr.reviews.viewmodels.QuestionEditViewModel EditModel) {
        this.mEditModel = EditModel;
        synchronized(this) {
            // Bit 1 alone is enough to refresh the text and move the LiveData registration, since
            // executeBindings tests the 0x7 mask. It does not attach the watcher a second time.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the LiveData registered by updateLiveDataRegistration(0, ...) in
        // executeBindings. No other id is registered, so any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeEditModelReviewSectionDetail((androidx.lifecycle.MutableLiveData<com.jalvovex.core.ui.hr.models.ReviewSectionDetail>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEditModelReviewSectionDetail(androidx.lifecycle.MutableLiveData<com.jalvovex.core.ui.hr.models.ReviewSectionDetail> EditModelReviewSectionDetail, int fieldId) {
        // Field id 0 stands for a change of the whole observed object, here a new value posted to
        // the LiveData. Returning true tells the base class that a rebind is needed.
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
        // The flags are copied and reset under the lock, so a change that arrives during binding
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String editModelReviewSectionDetailQuestionText = null;
        com.jalvovex.core.ui.hr.models.ReviewSectionDetail editModelReviewSectionDetail = null;
        com.jalvovex.core.ui.hr.reviews.viewmodels.QuestionEditViewModel editModel = mEditModel;
        androidx.lifecycle.MutableLiveData<com.jalvovex.core.ui.hr.models.ReviewSectionDetail> editModelReviewSectionDetailJavaLangObjectNull = null;

        if ((dirtyFlags & 0x7L) != 0) {



                // The read chain runs from the model to its LiveData, then to the value and then
                // to the question text, and stops at the first null. With no model, the text stays
                // null and the field is cleared.
                if (editModel != null) {
                    // read editModel.reviewSectionDetail
                    editModelReviewSectionDetailJavaLangObjectNull = editModel.getReviewSectionDetail();
                }
            // This is called even with null, so that when the model is replaced the old LiveData
            // stops being observed and the new one, if any, is observed under local field 0.
            updateLiveDataRegistration(0, editModelReviewSectionDetailJavaLangObjectNull);


                if (editModelReviewSectionDetailJavaLangObjectNull != null) {
                    // read editModel.reviewSectionDetail.getValue()
                    editModelReviewSectionDetail = editModelReviewSectionDetailJavaLangObjectNull.getValue();
                }


                if (editModelReviewSectionDetail != null) {
                    // read editModel.reviewSectionDetail.questionText
                    editModelReviewSectionDetailQuestionText = editModelReviewSectionDetail.getQuestionText();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            // TextViewBindingAdapter.setText leaves the view alone when the text already matches,
            // so writing the typed text back does not reset the cursor.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etQuestionTextEdit, editModelReviewSectionDetailQuestionText);
        }
        // The watcher is attached only on a full invalidation, so a new model or a LiveData change
        // does not add another listener.
        if ((dirtyFlags & 0x4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etQuestionTextEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etQuestionTextEditandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): editModel.reviewSectionDetail
        flag 1 (0x2L): editModel
        flag 2 (0x4L): null
    flag mapping end*/
}
