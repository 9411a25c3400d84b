/*
 * Binds a review-template editing layout to a ReviewTemplateEditViewModel in both directions.
 * Template name and description from the model's reviewTemplateModel LiveData are written into two
 * text inputs. User edits flow back into that same ReviewTemplateCompactModel through two
 * InverseBindingListener fields. Setting the model, LiveData changes and invalidateAll set dirty
 * bits and request a rebind. executeBindings consumes the bits, re-reads the chain and sets the
 * texts, and on the full-refresh bit 0x4 it also installs the text watchers. The remaining views
 * are only resolved and exposed, not bound.
 */
package com.jalvovex.core.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jalvovex.core.R;

public class ActivityReviewTemplateEditBindingImpl extends ActivityReviewTemplateEditBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 3 to 16 are found by view ID. Slots 0 to 2 (the root and the two edit texts) have
        // no entry here, and 16 is the highest index, which is why the array size is 17.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout2, 3);
        sViewsWithIds.put(com.bqecore.R.id.toolbar, 4);
        sViewsWithIds.put(R.id.lLReviewTemplateEditViews, 5);
        sViewsWithIds.put(com.bqecore.R.id.tilReviewTemplateEditTemplateName, 6);
        sViewsWithIds.put(com.bqecore.R.id.tilTemplateEditTemplateDescription, 7);
        sViewsWithIds.put(com.bqecore.R.id.spinnerRTStatus, 8);
        sViewsWithIds.put(R.id.reviews_recycler_view, 9);
        sViewsWithIds.put(com.bqecore.R.id.emptyView, 10);
        sViewsWithIds.put(com.bqecore.R.id.imageViewEmptyDashboardWidget, 11);
        sViewsWithIds.put(com.bqecore.R.id.textViewEmptyDashboardWidget, 12);
        sViewsWithIds.put(R.id.cardViewReviewTemplateButtonLayout, 13);
        sViewsWithIds.put(R.id.buttonsLayout, 14);
        sViewsWithIds.put(com.bqecore.R.id.buttonAddSection, 15);
        sViewsWithIds.put(com.bqecore.R.id.buttonDeleteTemplate, 16);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etReviewTemplateEditTemplateDescriptionandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of editReviewTemplateModel.reviewTemplateModel.getTemplateDescription()
            //         is editReviewTemplateModel.reviewTemplateModel.setTemplateDescription((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etReviewTemplateEditTemplateDescription);
            // localize variables for thread safety
            // editReviewTemplateModel != null
            boolean editReviewTemplateModelJavaLangObjectNull = false;
            // editReviewTemplateModel.reviewTemplateModel
            androidx.lifecycle.MutableLiveData<com.jalvovex.core.ui.hr.models.ReviewTemplateCompactModel> editReviewTemplateModelReviewTemplateModel = null;
            // editReviewTemplateModel.reviewTemplateModel != null
            boolean editReviewTemplateModelReviewTemplateModelJavaLangObjectNull = false;
            // editReviewTemplateModel
            com.jalvovex.core.ui.hr.reviews.viewmodels.ReviewTemplateEditViewModel editReviewTemplateModel = mEditReviewTemplateModel;
            // editReviewTemplateModel.reviewTemplateModel.getValue()
            com.jalvovex.core.ui.hr.models.ReviewTemplateCompactModel editReviewTemplateModelReviewTemplateModelValue = null;
            // editReviewTemplateModel.reviewTemplateModel.getValue() != null
            boolean editReviewTemplateModelReviewTemplateModelValueJavaLangObjectNull = false;



            // Walks the chain one link at a time, stopping at the first null, so a missing model
            // or value never throws here.
            editReviewTemplateModelJavaLangObjectNull = (editReviewTemplateModel) != (null);
            if (editReviewTemplateModelJavaLangObjectNull) {


                editReviewTemplateModelReviewTemplateModel = editReviewTemplateModel.getReviewTemplateModel();

                editReviewTemplateModelReviewTemplateModelJavaLangObjectNull = (editReviewTemplateModelReviewTemplateModel) != (null);
                if (editReviewTemplateModelReviewTemplateModelJavaLangObjectNull) {




                    editReviewTemplateModelReviewTemplateModelValue = editReviewTemplateModelReviewTemplateModel.getValue();

                    editReviewTemplateModelReviewTemplateModelValueJavaLangObjectNull = (editReviewTemplateModelReviewTemplateModelValue) != (null);
                    if (editReviewTemplateModelReviewTemplateModelValueJavaLangObjectNull) {




                        // Writes into the object the LiveData already holds; this code itself does
                        // not call setValue on the LiveData.
                        editReviewTemplateModelReviewTemplateModelValue.setTemplateDescription(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };
    /**
     * Same walk as the description listener, but for the name input and setTemplateName. Text
     * typed while no model or value is present is not stored anywhere.
     */
    private androidx.databinding.InverseBindingListener etReviewTemplateEditTemplateNameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of editReviewTemplateModel.reviewTemplateModel.getTemplateName()
            //         is editReviewTemplateModel.reviewTemplateModel.setTemplateName((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etReviewTemplateEditTemplateName);
            // localize variables for thread safety
            // editReviewTemplateModel.reviewTemplateModel.getValue()
            com.jalvovex.core.ui.hr.models.ReviewTemplateCompactModel editReviewTemplateModelReviewTemplateModelValue = null;
            // editReviewTemplateModel != null
            boolean editReviewTemplateModelJavaLangObjectNull = false;
            // editReviewTemplateModel.reviewTemplateModel != null
            boolean editReviewTemplateModelReviewTemplateModelJavaLangObjectNull = false;
            // editReviewTemplateModel
            com.jalvovex.core.ui.hr.reviews.viewmodels.ReviewTemplateEditViewModel editReviewTemplateModel = mEditReviewTemplateModel;
            // editReviewTemplateModel.reviewTemplateModel
            androidx.lifecycle.MutableLiveData<com.jalvovex.core.ui.hr.models.ReviewTemplateCompactModel> editReviewTemplateModelReviewTemplateModel = null;
            // editReviewTemplateModel.reviewTemplateModel.getValue() != null
            boolean editReviewTemplateModelReviewTemplateModelValueJavaLangObjectNull = false;



            editReviewTemplateModelJavaLangObjectNull = (editReviewTemplateModel) != (null);
            if (editReviewTemplateModelJavaLangObjectNull) {


                editReviewTemplateModelReviewTemplateModel = editReviewTemplateModel.getReviewTemplateModel();

                editReviewTemplateModelReviewTemplateModelJavaLangObjectNull = (editReviewTemplateModelReviewTemplateModel) != (null);
                if (editReviewTemplateModelReviewTemplateModelJavaLangObjectNull) {




                    editReviewTemplateModelReviewTemplateModelValue = editReviewTemplateModelReviewTemplateModel.getValue();

                    editReviewTemplateModelReviewTemplateModelValueJavaLangObjectNull = (editReviewTemplateModelReviewTemplateModelValue) != (null);
                    if (editReviewTemplateModelReviewTemplateModelValueJavaLangObjectNull) {




                        editReviewTemplateModelReviewTemplateModelValue.setTemplateName(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };

    public ActivityReviewTemplateEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Sizes the array to 17 for indices 0 to 16 and fills it from the root before the private
        // constructor casts each entry.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityReviewTemplateEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, slot 0, holds the reviewTemplateModel LiveData. Arguments follow
        // the superclass constructor's order, so slot 2 becomes the description field and slot 1
        // the name field.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[15]
            , (com.google.android.material.button.MaterialButton) bindings[16]
            , (android.widget.LinearLayout) bindings[14]
            , (com.google.android.material.card.MaterialCardView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (android.widget.ImageView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (com.garreno.gmspinner.CoreSpinnerView) bindings[8]
            , (com.google.android.material.textview.MaterialTextView) bindings[12]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            );
        // Clears the tags on both edit texts and the root after lookup; setRootTag then associates
        // this binding with the root view.
        this.etReviewTemplateEditTemplateDescription.setTag(null);
        this.etReviewTemplateEditTemplateName.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs last, so the first rebind, which also installs the watchers, happens only after
        // every field exists. The listener fields are already initialized by this point, because
        // instance initializers run right after the superclass constructor.
        invalidateAll();
    }

    /**
     * Sets the flags to exactly 0x4. That bit both refreshes the texts (0x7 mask) and reinstalls
     * the watchers (0x4 test).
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
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 7 is accepted, the id setEditReviewTemplateModel announces. Other ids
     * return false and leave the binding unchanged.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (7 == variableId) {
            setEditReviewTemplateModel((com.jalvovex.core.ui.hr.reviews.viewmodels.ReviewTemplateEditViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Setting a new model, or null, sets bit 0x2 only. The texts refresh, but the watchers stay as
     * installed, because only 0x4 reinstalls them; a null model leaves both inputs with null text.
     */
    @Override
    public void setEditReviewTemplateModel(@Nullable com.jalvovex.core.ui.hr.reviews.viewmodels.ReviewTemplateEditViewModel EditReviewTemplateModel) {
        this.mEditReviewTemplateModel = EditReviewTemplateModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    /**
     * Only slot 0 is observed; any other slot reports no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEditReviewTemplateModelReviewTemplateModel((androidx.lifecycle.MutableLiveData<com.jalvovex.core.ui.hr.models.ReviewTemplateCompactModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEditReviewTemplateModelReviewTemplateModel(androidx.lifecycle.MutableLiveData<com.jalvovex.core.ui.hr.models.ReviewTemplateCompactModel> EditReviewTemplateModelReviewTemplateModel, int fieldId) {
        // fieldId 0 sets bit 0x1, so the next pass re-reads name and description from the
        // LiveData's current value.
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
        // Snapshot and reset happen under one lock, so flags set during this pass trigger a later
        // pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String editReviewTemplateModelReviewTemplateModelTemplateDescription = null;
        com.jalvovex.core.ui.hr.reviews.viewmodels.ReviewTemplateEditViewModel editReviewTemplateModel = mEditReviewTemplateModel;
        java.lang.String editReviewTemplateModelReviewTemplateModelTemplateName = null;
        androidx.lifecycle.MutableLiveData<com.jalvovex.core.ui.hr.models.ReviewTemplateCompactModel> editReviewTemplateModelReviewTemplateModel = null;
        com.jalvovex.core.ui.hr.models.ReviewTemplateCompactModel editReviewTemplateModelReviewTemplateModelValue = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (editReviewTemplateModel != null) {
                    // read editReviewTemplateModel.reviewTemplateModel
                    editReviewTemplateModelReviewTemplateModel = editReviewTemplateModel.getReviewTemplateModel();
                }
                // Re-registers slot 0 on every refresh. Swapping models moves the observer to the
                // new LiveData, or releases it when the model or LiveData is null.
                updateLiveDataRegistration(0, editReviewTemplateModelReviewTemplateModel);


                if (editReviewTemplateModelReviewTemplateModel != null) {
                    // read editReviewTemplateModel.reviewTemplateModel.getValue()
                    editReviewTemplateModelReviewTemplateModelValue = editReviewTemplateModelReviewTemplateModel.getValue();
                }


                // A null value leaves both strings null, and the setText calls below then clear
                // both inputs.
                if (editReviewTemplateModelReviewTemplateModelValue != null) {
                    // read editReviewTemplateModel.reviewTemplateModel.getValue().getTemplateDescription()
                    editReviewTemplateModelReviewTemplateModelTemplateDescription = editReviewTemplateModelReviewTemplateModelValue.getTemplateDescription();
                    // read editReviewTemplateModel.reviewTemplateModel.getValue().getTemplateName()
                    editReviewTemplateModelReviewTemplateModelTemplateName = editReviewTemplateModelReviewTemplateModelValue.getTemplateName();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Both texts are pushed whenever bit 0x1, 0x2 or 0x4 is set. For example, a value with
            // name "Annual" and a null description shows "Annual" and an empty description.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etReviewTemplateEditTemplateDescription, editReviewTemplateModelReviewTemplateModelTemplateDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etReviewTemplateEditTemplateName, editReviewTemplateModelReviewTemplateModelTemplateName);
        }
        // Only the full-refresh bit installs the watchers. They are attached at construction and
        // after each invalidateAll, not on every model or value change.
        if ((dirtyFlags & 0x4L) != 0) {

            // Only the inverse listener is supplied and the before, on and after callbacks are
            // null, so each text change just runs the matching listener above.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etReviewTemplateEditTemplateDescription, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etReviewTemplateEditTemplateDescriptionandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etReviewTemplateEditTemplateName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etReviewTemplateEditTemplateNameandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): editReviewTemplateModel.reviewTemplateModel
        flag 1 (0x2L): editReviewTemplateModel
        flag 2 (0x4L): null
    flag mapping end*/
}
