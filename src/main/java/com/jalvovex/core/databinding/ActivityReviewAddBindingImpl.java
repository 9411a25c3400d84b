/*
 * Wires the review add screen to ReviewAddViewModel in both directions: model to views through
 * executeBindings, and views to model through two InverseBindingListeners on the name and notes
 * fields. Pending work is kept as bits in mDirtyFlags. invalidateAll, setEditModel and
 * onFieldChange set those bits; onFieldChange runs when the observed reviewsModel LiveData emits.
 * executeBindings consumes the bits after the ViewDataBinding base schedules it via requestRebind.
 * The LiveData is local field 0 and is re-registered on every pass, so the binding observes
 * whichever model is current.
 */
package com.jalvovex.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bqecore.R;

public class ActivityReviewAddBindingImpl extends ActivityReviewAddBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the layout ids of views that have no binding expressions to their slots 4 to 13 in the
     * bindings array. Slots 0 to 3 go to the root and the three bound text fields, which
     * mapBindings finds through the binding tags placed on views that carry expressions.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(com.jalvovex.core.R.id.guidelineHRBenefitEligibilityEdit, 5);
        sViewsWithIds.put(R.id.tilHrReviewName, 6);
        sViewsWithIds.put(R.id.selectionViewReviewTemplate, 7);
        sViewsWithIds.put(R.id.employeeSelectionViewEmployee, 8);
        sViewsWithIds.put(R.id.employeeSelectionViewReviewedBy, 9);
        sViewsWithIds.put(com.jalvovex.core.R.id.textInputLayoutLocation, 10);
        sViewsWithIds.put(R.id.selectionViewReviewStartDate, 11);
        sViewsWithIds.put(R.id.selectionViewReviewDueDate, 12);
        sViewsWithIds.put(R.id.tilHrJournalEditNote, 13);
    }
    /**
     * The root CoordinatorLayout, taken from slot 0.
     */
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etHrEditReviewNameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the review name field's text changes: it reads the current text and writes it
        // into the object held by the model's reviewsModel LiveData. Each link (editModel,
        // reviewsModel and its value) is checked, and if any is null the typed text is dropped
        // without error. Text typed before a model with a value is set is therefore not stored.
        @Override
        public void onChange() {
            // Inverse of editModel.reviewsModel.reviewName
            //         is editModel.reviewsModel.setReviewName((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etHrEditReviewName);
            // localize variables for thread safety
            // com.jalvovex.core.ui.hr.reviews.viewmodels.ReviewAddViewModel editModel
            com.jalvovex.core.ui.hr.reviews.viewmodels.ReviewAddViewModel editModel = mEditModel;
            // com.jalvovex.core.ui.hr.reviews.viewmodels.ReviewAddViewModel.getReviewsModel()
            androidx.lifecycle.MutableLiveData<com.jalvovex.core.ui.hr.models.ReviewsModel> editModelReviewsModel = null;
            // com.jalvovex.core.ui.hr.models.ReviewsModel
            com.jalvovex.core.ui.hr.models.ReviewsModel editModelReviewsModelGetValue = null;
            // editModel != null
            boolean editModelJavaLangObjectNull = false;
            // editModel.reviewsModel != null
            boolean editModelReviewsModelJavaLangObjectNull = false;



            editModelJavaLangObjectNull = (editModel) != (null);
            if (editModelJavaLangObjectNull) {


                editModelReviewsModel = editModel.getReviewsModel();

                editModelReviewsModelJavaLangObjectNull = (editModelReviewsModel) != (null);
                if (editModelReviewsModelJavaLangObjectNull) {




                    editModelReviewsModelGetValue = editModelReviewsModel.getValue();

                    if (editModelReviewsModelGetValue != null) {
                        editModelReviewsModelGetValue.setReviewName(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener etHrJournalEditNoteandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Follows the same chain as the name listener but stores the notes field's text through
        // setNotes. A null model, LiveData or value discards the text.
        @Override
        public void onChange() {
            // Inverse of editModel.reviewsModel.notes
            //         is editModel.reviewsModel.setNotes((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etHrJournalEditNote);
            // localize variables for thread safety
            // com.jalvovex.core.ui.hr.reviews.viewmodels.ReviewAddViewModel editModel
            com.jalvovex.core.ui.hr.reviews.viewmodels.ReviewAddViewModel editModel = mEditModel;
            // editModel.reviewsModel != null
            boolean editModelReviewsModelJavaLangObjectNull = false;
            // com.jalvovex.core.ui.hr.reviews.viewmodels.ReviewAddViewModel.getReviewsModel()
            androidx.lifecycle.MutableLiveData<com.jalvovex.core.ui.hr.models.ReviewsModel> editModelReviewsModel = null;
            // com.jalvovex.core.ui.hr.models.ReviewsModel
            com.jalvovex.core.ui.hr.models.ReviewsModel editModelReviewsModelGetValue = null;
            // editModel != null
            boolean editModelJavaLangObjectNull = false;



            editModelJavaLangObjectNull = (editModel) != (null);
            if (editModelJavaLangObjectNull) {




                editModelReviewsModel = editModel.getReviewsModel();

                editModelReviewsModelJavaLangObjectNull = (editModelReviewsModel) != (null);
                if (editModelReviewsModelJavaLangObjectNull) {




                    editModelReviewsModelGetValue = editModelReviewsModel.getValue();

                    if (editModelReviewsModelGetValue != null) {
                        editModelReviewsModelGetValue.setNotes(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };
    // Multiple object invalidation flag Handler
    // mDirtyFlags
    private long mDirtyFlags = -1L;
    
    /**
     * Has mapBindings walk the hierarchy into 14 slots: four tagged views plus the ten ids in
     * sViewsWithIds.
     */
    public ActivityReviewAddBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to the view type the layout declares and passes the views in the parent's
     * parameter order. For example, slot 1 becomes etHrEditReviewName, slot 2 editTextLocation and
     * slot 3 etHrJournalEditNote. The count 1 reserves a single observable field, the reviewsModel
     * LiveData.
     */
    private ActivityReviewAddBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatAutoCompleteTextView) bindings[2]
            , (com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView) bindings[8]
            , (com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView) bindings[9]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView) bindings[12]
            , (com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView) bindings[11]
            , (com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView) bindings[7]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            , (com.google.android.material.textfield.TextInputLayout) bindings[13]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            );
        // Clears the binding tags that let mapBindings locate these views, so the tags stay on the
        // views only for the lookup.
        this.editTextLocation.setTag(null);
        this.etHrEditReviewName.setTag(null);
        this.etHrJournalEditNote.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag stores this binding on the root so later lookups of the binding for that view
        // find it. invalidateAll then schedules the first full pass.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces any pending bits with exactly 0x4. Since 0x4 falls inside both the 0x7 mask and the
     * 0x4 mask in executeBindings, the next pass refreshes the text and the location icon and also
     * installs the text watchers.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Reports pending work whenever any bit is set, including the all-ones value mDirtyFlags
     * starts with.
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
     * Variable id 5 is editModel. Any other id leaves state unchanged and returns false so the
     * caller can tell the layout has no such variable. A value that is not a ReviewAddViewModel
     * fails the cast and throws.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 5 is the id of the editModel variable
        if (5 == variableId) {
            setEditModel((com.jalvovex.core.ui.hr.reviews.viewmodels.ReviewAddViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model before setting bit 0x2, so a pass that runs after requestRebind reads the
     * new model. Bit 0x2 is inside the 0x7 mask but not 0x4, so name, notes and the location icon
     * are refreshed while the existing text watchers are left in place. Passing null leads the
     * next pass to show empty name and notes and the arrow icon.
     */
    @Override
    public void setEditModel(@Nullable com.jalvovex.core.ui.hr.reviews.viewmodels.ReviewAddViewModel EditModel) {
        this.mEditModel = EditModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    /**
     * Local field 0 is the only observed field, the reviewsModel LiveData registered in
     * executeBindings. Any other id returns false, meaning no rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEditModelReviewsModel((androidx.lifecycle.MutableLiveData<com.jalvovex.core.ui.hr.models.ReviewsModel>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 signals that the LiveData emitted a new value. Setting bit 0x1 and returning true
     * makes the base class schedule a rebind; other field ids are ignored.
     */
    private boolean onChangeEditModelReviewsModel(androidx.lifecycle.MutableLiveData<com.jalvovex.core.ui.hr.models.ReviewsModel> EditModelReviewsModel, int fieldId) {
        // 0 stands for a change of the whole object
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Takes a snapshot of the dirty bits and zeroes them under the lock. A change that arrives
     * while this pass runs then sets fresh bits and triggers another pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String editModelReviewsModelLocation = null;
        java.lang.String editModelReviewsModelNotes = null;
        java.lang.String editModelReviewsModelReviewName = null;
        com.jalvovex.core.ui.hr.reviews.viewmodels.ReviewAddViewModel editModel = mEditModel;
        com.jalvovex.core.ui.hr.models.ReviewsModel editModelReviewsModelGetValue = null;
        boolean editModelReviewsModelLocationJavaLangObjectNull = false;
        androidx.lifecycle.MutableLiveData<com.jalvovex.core.ui.hr.models.ReviewsModel> editModelReviewsModel = null;
        android.graphics.drawable.Drawable editTextLocationAndroidDrawableKeyboardArrowDownBlackDr = null;
        int editTextLocationDrawableRes = 0;
        android.content.Context editTextLocationContext = null;

        // Any of bits 0x1, 0x2 or 0x4 means the LiveData value, the model, or everything may have
        // changed, so the whole chain is read again.
        if ((dirtyFlags & 0x7L) != 0) {
                if (editModel != null) {
                    // read editModel.reviewsModel
                    editModelReviewsModel = editModel.getReviewsModel();
                }
            // Registers this binding as observer of the current LiveData in slot 0, replacing any
            // earlier registration. With a null model, null is passed and the slot is cleared, so
            // a replaced model's LiveData no longer triggers rebinds.
            updateLiveDataRegistration(0, editModelReviewsModel);


            if (editModelReviewsModel != null) {
                // read editModel.reviewsModel.getValue()
                editModelReviewsModelGetValue = editModelReviewsModel.getValue();
            }
            // When the model, the LiveData or its value is null, location, notes and name all stay
            // null.
            if (editModelReviewsModelGetValue != null) {
                // read editModel.reviewsModel.location
                editModelReviewsModelLocation = editModelReviewsModelGetValue.getLocation();
                // read editModel.reviewsModel.notes
                editModelReviewsModelNotes = editModelReviewsModelGetValue.getNotes();
                // read editModel.reviewsModel.reviewName
                editModelReviewsModelReviewName = editModelReviewsModelGetValue.getReviewName();
            }


            // read editModel.reviewsModel.location != null
            editModelReviewsModelLocationJavaLangObjectNull = (editModelReviewsModelLocation) != (null);


                // Bit 0x10 marks a non-null location and 0x8 a null one, following the flag
                // mapping at the end of the class. These bits are set only on the local copy of
                // the flags.
                if((dirtyFlags & 0x7L) != 0) {
                    if(editModelReviewsModelLocationJavaLangObjectNull) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }



                    // read editModel.reviewsModel.location != null ? @drawable/ic_remove_circle_outline_black_24dp : @drawable/ic_keyboard_arrow_down_black_24dp
                    editTextLocationDrawableRes = (editModelReviewsModelLocationJavaLangObjectNull) ? (com.jalvovex.core.R.drawable.ic_remove_circle_outline_black_24dp) : (com.jalvovex.core.R.drawable.ic_keyboard_arrow_down_black_24dp);
                    // Only whether location is null picks the icon. A location such as "Main
                    // office" selects ic_remove_circle_outline_black_24dp, and a null location
                    // selects ic_keyboard_arrow_down_black_24dp. AppCompatResources loads it with
                    // the field's own context so theme attributes and vector drawables resolve.
                    editTextLocationContext = editTextLocation.getContext();
                    editTextLocationAndroidDrawableKeyboardArrowDownBlackDr = androidx.appcompat.content.res.AppCompatResources.getDrawable(editTextLocationContext, editTextLocationDrawableRes);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Sets the icon as the right drawable of the location field and pushes name and notes
            // into their fields. Location itself only picks the icon and is not written as text.
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableRight(this.editTextLocation, editTextLocationAndroidDrawableKeyboardArrowDownBlackDr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etHrEditReviewName, editModelReviewsModelReviewName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etHrJournalEditNote, editModelReviewsModelNotes);
        }
        // Text watchers are attached only when bit 0x4 is set, and only invalidateAll sets that
        // bit. They are therefore installed on the first pass and on later full invalidations, but
        // not when only the model or its LiveData changes.
        if ((dirtyFlags & 0x4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etHrEditReviewName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etHrEditReviewNameandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etHrJournalEditNote, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etHrJournalEditNoteandroidTextAttrChanged);
        }
    }
    /* flag mapping
        flag 0 (0x1L): editModel.reviewsModel
        flag 1 (0x2L): editModel
        flag 2 (0x4L): null
        flag 3 (0x8L): editModel.reviewsModel.location == null
        flag 4 (0x10L): editModel.reviewsModel.location != null
    flag mapping end*/
}
