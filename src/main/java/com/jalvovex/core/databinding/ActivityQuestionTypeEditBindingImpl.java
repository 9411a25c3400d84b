/*
 * Connects the question type edit layout to its view model, keeping the name field in two-way sync
 * with the name of the question type model held in a LiveData. The other views are only located
 * and exposed, and nothing else in the layout is bound. Setting the model and LiveData updates
 * each set a dirty bit under the binding's lock and request a rebind. executeBindings walks the
 * model chain, updates the name text and moves the single LiveData observer. Edits to the name
 * field flow back through the inverse listener into the current model object.
 */
package com.jalvovex.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jalvovex.core.ui.hr.models.QuestionTypeModel;
import com.jalvovex.core.ui.hr.reviews.viewmodels.QuestionTypeEditViewModel;
import com.bqecore.R;

public class ActivityQuestionTypeEditBindingImpl extends ActivityQuestionTypeEditBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slots 2 to 9 come from these ids. Slot 0, the root layout, and slot 1, the name field,
        // are tagged views found without an id entry, which is why mapBindings is given 10 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.tilHrQuestionTypeEditName, 3);
        sViewsWithIds.put(R.id.flexStatus, 4);
        sViewsWithIds.put(R.id.questionTypeGroup, 5);
        sViewsWithIds.put(R.id.rbFixedResponse, 6);
        sViewsWithIds.put(R.id.rbFreeFormResponse, 7);
        sViewsWithIds.put(R.id.buttonAddResponse, 8);
        sViewsWithIds.put(R.id.rvResponses, 9);
    }

    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    // Inverse Binding Event Handlers

    private androidx.databinding.InverseBindingListener etHrQuestionTypeEditNameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Fires on text changes once executeBindings has attached the watcher, and copies the name
        // field into the question type model currently held by the LiveData.
        @Override
        public void onChange() {
            // Inverse of editModel.questionTypeModel.name
            String editModelQuestionTypeModelName = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etHrQuestionTypeEditName);
            // editModel.questionTypeModel.getValue() != null
            boolean editModelQuestionTypeModelJavaLangObjectNull = false;
            // editModel
            com.jalvovex.core.ui.hr.reviews.viewmodels.QuestionTypeEditViewModel editModel = mEditModel;
            // editModel != null
            boolean editModelJavaLangObjectNull = false;
            // editModel.questionTypeModel != null
            boolean editModelQuestionTypeModelJavaLangObjectNull_1 = false;
            // questionTypeModel
            androidx.lifecycle.MutableLiveData<com.jalvovex.core.ui.hr.models.QuestionTypeModel> questionTypeModel = null;
            // questionTypeModel.getValue()
            com.jalvovex.core.ui.hr.models.QuestionTypeModel questionTypeModelValue = null;


            // Every step has a null check. With no edit model, no LiveData, or a LiveData holding
            // null, the typed name is not stored in any model and stays only in the field.
            editModelJavaLangObjectNull = (editModel) != (null);
            if (editModelJavaLangObjectNull) {


                questionTypeModel = editModel.getQuestionTypeModel();

                editModelQuestionTypeModelJavaLangObjectNull_1 = (questionTypeModel) != (null);
                if (editModelQuestionTypeModelJavaLangObjectNull_1) {


                    questionTypeModelValue = questionTypeModel.getValue();

                    editModelQuestionTypeModelJavaLangObjectNull = (questionTypeModelValue) != (null);
                    if (editModelQuestionTypeModelJavaLangObjectNull) {




                        // The value is changed in place rather than posted again, so the LiveData
                        // does not fire and this binding does not rebind because of its own edit.
                        questionTypeModelValue.setName(((java.lang.String) (editModelQuestionTypeModelName)));
                    }
                }
            }
        }
    };
    // End Of Inverse Binding Event Handlers

    public ActivityQuestionTypeEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityQuestionTypeEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is reserved for the question type LiveData. Each cast must match the
        // view type found in that slot of the layout.
        super(bindingComponent, root, 1
                , (com.google.android.material.button.MaterialButton) bindings[8]
                , (com.google.android.material.textfield.TextInputEditText) bindings[1]
                , (com.google.android.flexbox.FlexboxLayout) bindings[4]
                , (android.widget.RadioGroup) bindings[5]
                , (com.google.android.material.radiobutton.MaterialRadioButton) bindings[6]
                , (com.google.android.material.radiobutton.MaterialRadioButton) bindings[7]
                , (androidx.recyclerview.widget.RecyclerView) bindings[9]
                , (com.google.android.material.textfield.TextInputLayout) bindings[3]
                , (androidx.appcompat.widget.Toolbar) bindings[2]
                );
        // Resetting the tags that marked these views for binding frees the tag slot once the views
        // are located.
        this.etHrQuestionTypeEditName.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues the first full bind, which sets the name and attaches the watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit: it passes both the 0x7 text check and the 0x4
                // watcher check in executeBindings.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 5 is the id that setEditModel also passes to notifyPropertyChanged. Any other id is
        // refused with false.
        if (5 == variableId) {
            setEditModel((QuestionTypeEditViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEditModel(@Nullable QuestionTypeEditViewModel EditModel) {
        this.mEditModel = EditModel;
        synchronized(this) {
            // Bit 1 makes the next pass read the name from the new model and move the LiveData
            // registration to the new model's LiveData.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only observable that executeBindings registers. Every other id
        // reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeEditModelQuestionTypeModel((androidx.lifecycle.MutableLiveData<com.jalvovex.core.ui.hr.models.QuestionTypeModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEditModelQuestionTypeModel(androidx.lifecycle.MutableLiveData<com.jalvovex.core.ui.hr.models.QuestionTypeModel> EditModelQuestionTypeModel, int fieldId) {
        // Only fieldId 0, a whole-object change such as a new LiveData value, marks bit 0 and asks
        // for a rebind.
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
        // The flags are taken and cleared atomically, so updates made while binding runs are kept
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        QuestionTypeModel editModelQuestionTypeModel = null;
        java.lang.String editModelQuestionTypeModelName = null;
        com.jalvovex.core.ui.hr.reviews.viewmodels.QuestionTypeEditViewModel editModel = mEditModel;
        androidx.lifecycle.MutableLiveData<com.jalvovex.core.ui.hr.models.QuestionTypeModel> editModelQuestionTypeModelJavaLangObjectNull = null;

        if ((dirtyFlags & 0x7L) != 0) {



                // For example, a model whose LiveData holds a model named "Scale" gives the text
                // "Scale". If the LiveData later holds null, the next pass sets null and clears
                // the field.
                if (editModel != null) {
                    // read editModel.questionTypeModel
                    editModelQuestionTypeModelJavaLangObjectNull = editModel.getQuestionTypeModel();
                }
            // Passing null when the model or its LiveData is missing drops the previous observer,
            // so a replaced model's LiveData no longer triggers rebinds.
            updateLiveDataRegistration(0, editModelQuestionTypeModelJavaLangObjectNull);


                if (editModelQuestionTypeModelJavaLangObjectNull != null) {
                    // read editModel.questionTypeModel.getValue()
                    editModelQuestionTypeModel = editModelQuestionTypeModelJavaLangObjectNull.getValue();
                }


                if (editModelQuestionTypeModel != null) {
                    // read editModel.questionTypeModel.name
                    editModelQuestionTypeModelName = editModelQuestionTypeModel.getName();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            // A null name clears the field. The adapter skips the update when the text is
            // unchanged, so typed text written back does not move the cursor.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etHrQuestionTypeEditName, editModelQuestionTypeModelName);
        }
        // The text watcher is attached only on a full refresh, which keeps later passes from
        // stacking listeners.
        if ((dirtyFlags & 0x4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etHrQuestionTypeEditName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etHrQuestionTypeEditNameandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): editModel.questionTypeModel
        flag 1 (0x2L): editModel
        flag 2 (0x4L): null
    flag mapping end*/
}
