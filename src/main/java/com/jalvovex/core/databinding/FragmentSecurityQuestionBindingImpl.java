/*
 * Binds the security question layout to a SecurityQuestionsViewModel in both directions. The
 * question of the list entry at index 1 is shown in both the answer field and the label, and text
 * changes in either view are written back into that entry through setQuestion. setViewModel and
 * the observed question-list LiveData set bits in mDirtyFlags; executeBindings clears them,
 * re-reads the chain, sets both texts and, only on the full-refresh bit, attaches the two text
 * watchers. Every step of the read and write paths checks for null and for a list of at least two
 * items.
 */
package com.jalvovex.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentSecurityQuestionBindingImpl extends FragmentSecurityQuestionBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is looked up by id; all three views are located by tag during mapping.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener editTextAnswerandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs on every text change. Each link of viewModel.securityQuestions.value[1] is
            // null-checked, so a missing model, LiveData, list or entry drops the edit without
            // error, as does a list of fewer than two items.
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editTextAnswer);
            // localize variables for thread safety
            // viewModel.securityQuestions.value[1]
            com.jalvovex.core.ui.authentication.model.SecurityQuestionModel viewModelSecurityQuestionsValue1 = null;
            // viewModel
            com.jalvovex.core.ui.authentication.viewmodels.SecurityQuestionsViewModel viewModel = mViewModel;
            // viewModel.securityQuestions
            androidx.lifecycle.MutableLiveData<java.util.List<com.jalvovex.core.ui.authentication.model.SecurityQuestionModel>> viewModelSecurityQuestions = null;
            // viewModel.securityQuestions.value
            java.util.List<com.jalvovex.core.ui.authentication.model.SecurityQuestionModel> viewModelSecurityQuestionsValue = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelSecurityQuestions = viewModel.getSecurityQuestions();

                viewModelJavaLangObjectNull = (viewModelSecurityQuestions) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModelSecurityQuestionsValue = viewModelSecurityQuestions.getValue();

                    viewModelJavaLangObjectNull = (viewModelSecurityQuestionsValue) != (null) && viewModelSecurityQuestionsValue.size() > 1;
                    if (viewModelJavaLangObjectNull) {


                        // Index 1 is fixed, so the first entry is never touched, and the size() >
                        // 1 test rules out IndexOutOfBoundsException.
                        viewModelSecurityQuestionsValue1 = viewModelSecurityQuestionsValue.get(1);

                        viewModelJavaLangObjectNull = (viewModelSecurityQuestionsValue1) != (null);
                        if (viewModelJavaLangObjectNull) {




                            viewModelSecurityQuestionsValue1.setQuestion(((java.lang.String) (callbackArg_0)));
                        }
                    }
                }
            }
        }
    };
    /**
     * Follows the same null chain and writes to the same entry as the answer listener, reading
     * textView1 instead. Neither listener sets a dirty flag or requests a rebind, so after a write
     * the other view keeps its old text until the next executeBindings.
     */
    private androidx.databinding.InverseBindingListener textView1androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(textView1);
            // localize variables for thread safety
            // viewModel.securityQuestions.value[1]
            com.jalvovex.core.ui.authentication.model.SecurityQuestionModel viewModelSecurityQuestionsValue1 = null;
            // viewModel
            com.jalvovex.core.ui.authentication.viewmodels.SecurityQuestionsViewModel viewModel = mViewModel;
            // viewModel.securityQuestions.value
            java.util.List<com.jalvovex.core.ui.authentication.model.SecurityQuestionModel> viewModelSecurityQuestionsValue = null;
            // viewModel.securityQuestions
            androidx.lifecycle.MutableLiveData<java.util.List<com.jalvovex.core.ui.authentication.model.SecurityQuestionModel>> viewModelSecurityQuestions = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelSecurityQuestions = viewModel.getSecurityQuestions();

                viewModelJavaLangObjectNull = (viewModelSecurityQuestions) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModelSecurityQuestionsValue = viewModelSecurityQuestions.getValue();

                    viewModelJavaLangObjectNull = (viewModelSecurityQuestionsValue) != (null) && viewModelSecurityQuestionsValue.size() > 1;
                    if (viewModelJavaLangObjectNull) {


                        viewModelSecurityQuestionsValue1 = viewModelSecurityQuestionsValue.get(1);

                        viewModelJavaLangObjectNull = (viewModelSecurityQuestionsValue1) != (null);
                        if (viewModelJavaLangObjectNull) {




                            viewModelSecurityQuestionsValue1.setQuestion(((java.lang.String) (callbackArg_0)));
                        }
                    }
                }
            }
        }
    };

    public FragmentSecurityQuestionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root at 0, textView1 at 1 and editTextAnswer at 2, all found by tag
        // because sViewsWithIds is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentSecurityQuestionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field: the question-list LiveData, registered as field 0.
        super(bindingComponent, root, 1
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            );
        // These tags served only to locate the views while mapping and are cleared once the fields
        // hold them.
        this.editTextAnswer.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView1.setTag(null);
        setRootTag(root);
        // Starting from flag 0x4 makes the first pass both set the texts and attach the watchers.
        invalidateAll();
    }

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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (18 == variableId) {
            setViewModel((com.jalvovex.core.ui.authentication.viewmodels.SecurityQuestionsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.jalvovex.core.ui.authentication.viewmodels.SecurityQuestionsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSecurityQuestions((androidx.lifecycle.MutableLiveData<java.util.List<com.jalvovex.core.ui.authentication.model.SecurityQuestionModel>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSecurityQuestions(androidx.lifecycle.MutableLiveData<java.util.List<com.jalvovex.core.ui.authentication.model.SecurityQuestionModel>> ViewModelSecurityQuestions, int fieldId) {
        // Only fieldId 0 sets flag 0x1 and returns true, which makes the base class request a
        // rebind; other ids are ignored.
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
        // Copies and clears the flags in one locked step so a change during this pass gets its own
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelSecurityQuestionsValue1Question = null;
        java.util.List<com.jalvovex.core.ui.authentication.model.SecurityQuestionModel> viewModelSecurityQuestionsValue = null;
        com.jalvovex.core.ui.authentication.viewmodels.SecurityQuestionsViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.util.List<com.jalvovex.core.ui.authentication.model.SecurityQuestionModel>> viewModelSecurityQuestions = null;
        com.jalvovex.core.ui.authentication.model.SecurityQuestionModel viewModelSecurityQuestionsValue1 = null;

        // Any of the three bits triggers the full re-read of the chain.
        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.securityQuestions
                    viewModelSecurityQuestions = viewModel.getSecurityQuestions();
                }
                // Runs on every pass, even with null, so the observer for field 0 always follows
                // the current model's LiveData.
                updateLiveDataRegistration(0, viewModelSecurityQuestions);


                if (viewModelSecurityQuestions != null) {
                    // read viewModel.securityQuestions.getValue()
                    viewModelSecurityQuestionsValue = viewModelSecurityQuestions.getValue();
                }


                // An empty or one-item list leaves the question null, so both views show blank text.
                if (viewModelSecurityQuestionsValue != null && viewModelSecurityQuestionsValue.size() > 1) {
                    // read viewModel.securityQuestions.getValue()[1]
                    viewModelSecurityQuestionsValue1 = viewModelSecurityQuestionsValue.get(1);
                }


                // An entry whose question is null also leaves both views with null text.
                if (viewModelSecurityQuestionsValue1 != null) {
                    // read viewModel.securityQuestions.getValue()[1].question
                    viewModelSecurityQuestionsValue1Question = viewModelSecurityQuestionsValue1.getQuestion();
                }
        }
        // Both views get the same string. Example: a list of three entries whose second question
        // is Q puts Q in both editTextAnswer and textView1.
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextAnswer, viewModelSecurityQuestionsValue1Question);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView1, viewModelSecurityQuestionsValue1Question);
        }
        // Runs only on 0x4, that is at construction and after invalidateAll. The watchers are
        // attached after the texts are set, so the first pass's setText calls do not fire them. On
        // later passes, a setText that changes the text fires the watchers, which write the same
        // string back into the entry.
        if ((dirtyFlags & 0x4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editTextAnswer, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextAnswerandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.textView1, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textView1androidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.securityQuestions
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
