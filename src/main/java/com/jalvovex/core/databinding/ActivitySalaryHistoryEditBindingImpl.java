/*
 * Binds the views of a salary history edit screen to a SalaryHistoryEditViewModel in both
 * directions. The constructor finds 33 views under the inflated root. executeBindings then pushes
 * view-model values into those views whenever bits in mDirtyFlags show that a source has changed.
 * Each of the six LiveData sources, the view-model reference and an invalidate-all request owns
 * one bit. LiveData changes arrive through onFieldChange, which sets bits so the base class can
 * schedule a rebind. The text-attribute listeners carry edits the other way, writing view text
 * back onto the current SalaryHistoryModel. Every access to mDirtyFlags happens under the instance
 * lock, and executeBindings snapshots and clears the flags before it works.
 */
package com.jalvovex.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bqecore.R;

/**
 * Holds the listeners and dirty-bit bookkeeping for one inflated layout; the view fields
 * themselves are declared in ActivitySalaryHistoryEditBinding and filled through the super
 * constructor call.
 */
public class ActivitySalaryHistoryEditBindingImpl extends ActivitySalaryHistoryEditBinding  {

    /**
     * Null because the layout has no included layouts that need their own binding objects; it is
     * passed to mapBindings as is.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view resource id to its slot in the bindings array built by mapBindings. Only slots
     * 14 to 32 are found this way; the views that carry bound expressions (slots 0 to 13) are
     * located by their layout tags, which the constructor clears afterwards.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // R here is the imported com.bqecore.R, while most entries use com.jalvovex.core.R. Each
        // id must match the id in the inflated layout for its slot to be filled, and the slot
        // numbers must agree with the indices the constructor casts.
        sViewsWithIds.put(R.id.toolbar, 14);
        sViewsWithIds.put(com.jalvovex.core.R.id.infoBarSalaryHistory, 15);
        sViewsWithIds.put(R.id.infobarDescription1, 16);
        sViewsWithIds.put(R.id.infobarDescription2, 17);
        sViewsWithIds.put(R.id.infobarDescription3, 18);
        sViewsWithIds.put(com.jalvovex.core.R.id.guideline10, 19);
        sViewsWithIds.put(com.jalvovex.core.R.id.guideline11, 20);
        sViewsWithIds.put(com.jalvovex.core.R.id.guideline9, 21);
        sViewsWithIds.put(com.jalvovex.core.R.id.guidelinecenter, 22);
        sViewsWithIds.put(com.jalvovex.core.R.id.spinnerReason, 23);
        sViewsWithIds.put(com.jalvovex.core.R.id.selectionViewEffectiveDate, 24);
        sViewsWithIds.put(com.jalvovex.core.R.id.textInptLayoutTitle, 25);
        sViewsWithIds.put(com.jalvovex.core.R.id.textInputLayoutEmployeeSalaryNote, 26);
        sViewsWithIds.put(com.jalvovex.core.R.id.textInputLayoutEmployeeGrossSalary, 27);
        sViewsWithIds.put(R.id.textInputLayoutEmployeeBaseSalary, 28);
        sViewsWithIds.put(com.jalvovex.core.R.id.textInputLayoutEmployeeCommission, 29);
        sViewsWithIds.put(com.jalvovex.core.R.id.textInputLayoutEmployeeBonus, 30);
        sViewsWithIds.put(com.jalvovex.core.R.id.textInputLayoutEmployeeMiscAmount, 31);
        sViewsWithIds.put(com.jalvovex.core.R.id.textInputLayoutEmployeeBenefitCost, 32);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;
    /**
     * Its refreshing spinner follows viewModel.isRefreshing; executeBindings updates it under mask
     * 0xc4.
     */
    @NonNull
    private final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout;
    // listeners
    private com.jalvovex.core.databinding.ActivitySalaryHistoryEditBindingImpl.OnTextChangedImpl mEditSalaryModelOnTitleTextChanged;
    /**
     * Carries note edits back to the model. It reads the text with getTextString, then walks
     * viewModel, its salaryHistoryModel LiveData and that LiveData's current value. If any link is
     * null the edit is silently dropped. It mutates the held SalaryHistoryModel in place and never
     * sets the LiveData, so this path does not raise dirty bit 0.
     */
    private androidx.databinding.InverseBindingListener editTextNoteandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.salaryHistoryModel.description
            //         is viewModel.salaryHistoryModel.setDescription((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editTextNote);
            // localize variables for thread safety
            // viewModel.salaryHistoryModel
            androidx.lifecycle.MutableLiveData<com.jalvovex.core.ui.hr.models.SalaryHistoryModel> viewModelSalaryHistoryModel = null;
            // viewModel != null
            boolean viewModelSalaryHistoryModelJavaLangObjectNull = false;
            // viewModel
            com.jalvovex.core.ui.hr.salary_history.viewmodels.SalaryHistoryEditViewModel viewModel = mEditSalaryModel;
            // viewModel.salaryHistoryModel != null
            boolean viewModelSalaryHistoryModelJavaLangObjectNull_1 = false;
            // viewModel.salaryHistoryModel.getValue()
            com.jalvovex.core.ui.hr.models.SalaryHistoryModel viewModelSalaryHistoryModelGetValue = null;
            // viewModel.salaryHistoryModel.getValue() != null
            boolean viewModelSalaryHistoryModelDescriptionJavaLangObjectNull = false;



            // The view-model is read from mEditSalaryModel each time the listener fires, so the
            // same listener instance keeps working after setEditSalaryModel swaps the view-model.
            viewModelSalaryHistoryModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelSalaryHistoryModelJavaLangObjectNull) {


                // Fetched fresh on every callback, so a LiveData that was replaced since the last
                // rebind is still the one written to.
                viewModelSalaryHistoryModel = viewModel.getSalaryHistoryModel();

                viewModelSalaryHistoryModelJavaLangObjectNull_1 = (viewModelSalaryHistoryModel) != (null);
                if (viewModelSalaryHistoryModelJavaLangObjectNull_1) {


                    viewModelSalaryHistoryModelGetValue = viewModelSalaryHistoryModel.getValue();

                    viewModelSalaryHistoryModelDescriptionJavaLangObjectNull = (viewModelSalaryHistoryModelGetValue) != (null);
                    if (viewModelSalaryHistoryModelDescriptionJavaLangObjectNull) {




                        // Writes onto the object currently held by the LiveData; a model posted
                        // later will not carry this text unless the view fires again.
                        viewModelSalaryHistoryModelGetValue.setDescription(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };
    /**
     * Same write-back chain as the note listener, but targeting the title. editTextTitle also has
     * an OnTextChanged callback that forwards to the view-model; both are attached in one
     * setTextWatcher call under mask 0xc0.
     */
    private androidx.databinding.InverseBindingListener editTextTitleandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.salaryHistoryModel.title
            //         is viewModel.salaryHistoryModel.setTitle((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editTextTitle);
            // localize variables for thread safety
            // viewModel.salaryHistoryModel
            androidx.lifecycle.MutableLiveData<com.jalvovex.core.ui.hr.models.SalaryHistoryModel> viewModelSalaryHistoryModel = null;
            // viewModel != null
            boolean viewModelSalaryHistoryModelJavaLangObjectNull = false;
            // viewModel
            com.jalvovex.core.ui.hr.salary_history.viewmodels.SalaryHistoryEditViewModel viewModel = mEditSalaryModel;
            // viewModel.salaryHistoryModel != null
            boolean viewModelSalaryHistoryModelJavaLangObjectNull_1 = false;
            // viewModel.salaryHistoryModel.getValue()
            com.jalvovex.core.ui.hr.models.SalaryHistoryModel viewModelSalaryHistoryModelGetValue = null;
            // viewModel.salaryHistoryModel.getValue() != null
            boolean viewModelSalaryHistoryModelTitleJavaLangObjectNull = false;



            // A null view-model means no model exists to receive the text, so the edit is dropped
            // without error.
            viewModelSalaryHistoryModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelSalaryHistoryModelJavaLangObjectNull) {


                viewModelSalaryHistoryModel = viewModel.getSalaryHistoryModel();

                viewModelSalaryHistoryModelJavaLangObjectNull_1 = (viewModelSalaryHistoryModel) != (null);
                if (viewModelSalaryHistoryModelJavaLangObjectNull_1) {


                    viewModelSalaryHistoryModelGetValue = viewModelSalaryHistoryModel.getValue();

                    viewModelSalaryHistoryModelTitleJavaLangObjectNull = (viewModelSalaryHistoryModelGetValue) != (null);
                    if (viewModelSalaryHistoryModelTitleJavaLangObjectNull) {




                        // As with the note, the LiveData is not reassigned, so the title drawable
                        // chosen in executeBindings is recomputed only when another bit 0, 6 or 7
                        // change triggers a rebind.
                        viewModelSalaryHistoryModelGetValue.setTitle(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };
    /**
     * Unlike the note and title, the stored string comes from Converter.getValue on the view
     * rather than the raw text. The model therefore receives whatever that converter returns,
     * which can differ from the characters shown on screen.
     */
    private androidx.databinding.InverseBindingListener textViewEmployeeBaseSalaryandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.salaryHistoryModel.baseSalary
            //         is viewModel.salaryHistoryModel.setBaseSalary(com.jalvovex.core.ui.hr.salary_history.Converter.getValue(textViewEmployeeBaseSalary))
            java.lang.String callbackArg_0 = com.jalvovex.core.ui.hr.salary_history.Converter.getValue(textViewEmployeeBaseSalary);
            // localize variables for thread safety
            // viewModel.salaryHistoryModel
            androidx.lifecycle.MutableLiveData<com.jalvovex.core.ui.hr.models.SalaryHistoryModel> viewModelSalaryHistoryModel = null;
            // viewModel != null
            boolean viewModelSalaryHistoryModelJavaLangObjectNull = false;
            // viewModel
            com.jalvovex.core.ui.hr.salary_history.viewmodels.SalaryHistoryEditViewModel viewModel = mEditSalaryModel;
            // viewModel.salaryHistoryModel != null
            boolean viewModelSalaryHistoryModelJavaLangObjectNull_1 = false;
            // viewModel.salaryHistoryModel.getValue()
            com.jalvovex.core.ui.hr.models.SalaryHistoryModel viewModelSalaryHistoryModelGetValue = null;



            // The chain of null checks matches the note listener; any missing link drops the edit.
            viewModelSalaryHistoryModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelSalaryHistoryModelJavaLangObjectNull) {


                viewModelSalaryHistoryModel = viewModel.getSalaryHistoryModel();

                viewModelSalaryHistoryModelJavaLangObjectNull_1 = (viewModelSalaryHistoryModel) != (null);
                if (viewModelSalaryHistoryModelJavaLangObjectNull_1) {


                    viewModelSalaryHistoryModelGetValue = viewModelSalaryHistoryModel.getValue();

                    if ((viewModelSalaryHistoryModelGetValue) != (null)) {




                        // Sets the base salary on the live model object only;
                        // viewModel.baseSalaryChange, which feeds textViewInfobar2, is a separate
                        // LiveData and is not touched here.
                        viewModelSalaryHistoryModelGetValue.setBaseSalary(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };
    /**
     * Benefit cost write-back, through the same Converter.getValue read and null-check chain as
     * the base salary.
     */
    private androidx.databinding.InverseBindingListener textViewEmployeeBenefitCostandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.salaryHistoryModel.benefitCost
            //         is viewModel.salaryHistoryModel.setBenefitCost(com.jalvovex.core.ui.hr.salary_history.Converter.getValue(textViewEmployeeBenefitCost))
            java.lang.String callbackArg_0 = com.jalvovex.core.ui.hr.salary_history.Converter.getValue(textViewEmployeeBenefitCost);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelSalaryHistoryModelJavaLangObjectNull = false;
            // viewModel.salaryHistoryModel.getValue()
            com.jalvovex.core.ui.hr.models.SalaryHistoryModel viewModelSalaryHistoryModelGetValue = null;
            // viewModel
            com.jalvovex.core.ui.hr.salary_history.viewmodels.SalaryHistoryEditViewModel viewModel = mEditSalaryModel;
            // viewModel.salaryHistoryModel != null
            boolean viewModelSalaryHistoryModelJavaLangObjectNull_1 = false;
            // viewModel.salaryHistoryModel
            androidx.lifecycle.MutableLiveData<com.jalvovex.core.ui.hr.models.SalaryHistoryModel> viewModelSalaryHistoryModel = null;



            viewModelSalaryHistoryModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelSalaryHistoryModelJavaLangObjectNull) {


                viewModelSalaryHistoryModel = viewModel.getSalaryHistoryModel();

                viewModelSalaryHistoryModelJavaLangObjectNull_1 = (viewModelSalaryHistoryModel) != (null);
                if (viewModelSalaryHistoryModelJavaLangObjectNull_1) {


                    viewModelSalaryHistoryModelGetValue = viewModelSalaryHistoryModel.getValue();

                    if ((viewModelSalaryHistoryModelGetValue) != (null)) {




                        // Only the model field changes; the displayed text is rewritten from the
                        // model only on a later rebind with a 0xc1 bit set.
                        viewModelSalaryHistoryModelGetValue.setBenefitCost(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };
    /**
     * Bonus write-back, through the same Converter.getValue read and null-check chain as the base
     * salary.
     */
    private androidx.databinding.InverseBindingListener textViewEmployeeBonusandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.salaryHistoryModel.bonus
            //         is viewModel.salaryHistoryModel.setBonus(com.jalvovex.core.ui.hr.salary_history.Converter.getValue(textViewEmployeeBonus))
            java.lang.String callbackArg_0 = com.jalvovex.core.ui.hr.salary_history.Converter.getValue(textViewEmployeeBonus);
            // localize variables for thread safety
            // viewModel.salaryHistoryModel
            androidx.lifecycle.MutableLiveData<com.jalvovex.core.ui.hr.models.SalaryHistoryModel> viewModelSalaryHistoryModel = null;
            // viewModel != null
            boolean viewModelSalaryHistoryModelJavaLangObjectNull = false;
            // viewModel.salaryHistoryModel != null
            boolean viewModelSalaryHistoryModelJavaLangObjectNull_1 = false;
            // viewModel
            com.jalvovex.core.ui.hr.salary_history.viewmodels.SalaryHistoryEditViewModel viewModel = mEditSalaryModel;
            // viewModel.salaryHistoryModel.getValue()
            com.jalvovex.core.ui.hr.models.SalaryHistoryModel viewModelSalaryHistoryModelGetValue = null;



            viewModelSalaryHistoryModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelSalaryHistoryModelJavaLangObjectNull) {


                viewModelSalaryHistoryModel = viewModel.getSalaryHistoryModel();

                viewModelSalaryHistoryModelJavaLangObjectNull_1 = (viewModelSalaryHistoryModel) != (null);
                if (viewModelSalaryHistoryModelJavaLangObjectNull_1) {


                    viewModelSalaryHistoryModelGetValue = viewModelSalaryHistoryModel.getValue();

                    if ((viewModelSalaryHistoryModelGetValue) != (null)) {




                        viewModelSalaryHistoryModelGetValue.setBonus(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };
    /**
     * Commission write-back, through the same Converter.getValue read and null-check chain as the
     * base salary.
     */
    private androidx.databinding.InverseBindingListener textViewEmployeeCommissionandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.salaryHistoryModel.commission
            //         is viewModel.salaryHistoryModel.setCommission(com.jalvovex.core.ui.hr.salary_history.Converter.getValue(textViewEmployeeCommission))
            java.lang.String callbackArg_0 = com.jalvovex.core.ui.hr.salary_history.Converter.getValue(textViewEmployeeCommission);
            // localize variables for thread safety
            // viewModel.salaryHistoryModel
            androidx.lifecycle.MutableLiveData<com.jalvovex.core.ui.hr.models.SalaryHistoryModel> viewModelSalaryHistoryModel = null;
            // viewModel != null
            boolean viewModelSalaryHistoryModelJavaLangObjectNull = false;
            // viewModel.salaryHistoryModel.getValue()
            com.jalvovex.core.ui.hr.models.SalaryHistoryModel viewModelSalaryHistoryModelGetValue = null;
            // viewModel.salaryHistoryModel != null
            boolean viewModelSalaryHistoryModelJavaLangObjectNull_1 = false;
            // viewModel
            com.jalvovex.core.ui.hr.salary_history.viewmodels.SalaryHistoryEditViewModel viewModel = mEditSalaryModel;



            viewModelSalaryHistoryModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelSalaryHistoryModelJavaLangObjectNull) {


                viewModelSalaryHistoryModel = viewModel.getSalaryHistoryModel();

                viewModelSalaryHistoryModelJavaLangObjectNull_1 = (viewModelSalaryHistoryModel) != (null);
                if (viewModelSalaryHistoryModelJavaLangObjectNull_1) {


                    viewModelSalaryHistoryModelGetValue = viewModelSalaryHistoryModel.getValue();

                    if ((viewModelSalaryHistoryModelGetValue) != (null)) {




                        viewModelSalaryHistoryModelGetValue.setCommission(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };
    /**
     * Gross salary write-back. It updates only the model field, not viewModel.grossSalaryChange,
     * which feeds textViewInfobar3.
     */
    private androidx.databinding.InverseBindingListener textViewEmployeeGrossSalaryandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.salaryHistoryModel.grossSalary
            //         is viewModel.salaryHistoryModel.setGrossSalary(com.jalvovex.core.ui.hr.salary_history.Converter.getValue(textViewEmployeeGrossSalary))
            java.lang.String callbackArg_0 = com.jalvovex.core.ui.hr.salary_history.Converter.getValue(textViewEmployeeGrossSalary);
            // localize variables for thread safety
            // viewModel.salaryHistoryModel
            androidx.lifecycle.MutableLiveData<com.jalvovex.core.ui.hr.models.SalaryHistoryModel> viewModelSalaryHistoryModel = null;
            // viewModel != null
            boolean viewModelSalaryHistoryModelJavaLangObjectNull = false;
            // viewModel
            com.jalvovex.core.ui.hr.salary_history.viewmodels.SalaryHistoryEditViewModel viewModel = mEditSalaryModel;
            // viewModel.salaryHistoryModel != null
            boolean viewModelSalaryHistoryModelJavaLangObjectNull_1 = false;
            // viewModel.salaryHistoryModel.getValue()
            com.jalvovex.core.ui.hr.models.SalaryHistoryModel viewModelSalaryHistoryModelGetValue = null;



            viewModelSalaryHistoryModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelSalaryHistoryModelJavaLangObjectNull) {


                viewModelSalaryHistoryModel = viewModel.getSalaryHistoryModel();

                viewModelSalaryHistoryModelJavaLangObjectNull_1 = (viewModelSalaryHistoryModel) != (null);
                if (viewModelSalaryHistoryModelJavaLangObjectNull_1) {


                    viewModelSalaryHistoryModelGetValue = viewModelSalaryHistoryModel.getValue();

                    if ((viewModelSalaryHistoryModelGetValue) != (null)) {




                        viewModelSalaryHistoryModelGetValue.setGrossSalary(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };
    /**
     * Miscellaneous amount write-back, through the same Converter.getValue read and null-check
     * chain as the other amount fields.
     */
    private androidx.databinding.InverseBindingListener textViewEmployeeMiscAmountandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.salaryHistoryModel.miscAmount
            //         is viewModel.salaryHistoryModel.setMiscAmount(com.jalvovex.core.ui.hr.salary_history.Converter.getValue(textViewEmployeeMiscAmount))
            java.lang.String callbackArg_0 = com.jalvovex.core.ui.hr.salary_history.Converter.getValue(textViewEmployeeMiscAmount);
            // localize variables for thread safety
            // viewModel
            com.jalvovex.core.ui.hr.salary_history.viewmodels.SalaryHistoryEditViewModel viewModel = mEditSalaryModel;
            // viewModel != null
            boolean viewModelSalaryHistoryModelJavaLangObjectNull = false;
            // viewModel.salaryHistoryModel != null
            boolean viewModelSalaryHistoryModelJavaLangObjectNull_1 = false;
            // viewModel.salaryHistoryModel
            androidx.lifecycle.MutableLiveData<com.jalvovex.core.ui.hr.models.SalaryHistoryModel> viewModelSalaryHistoryModel = null;
            // viewModel.salaryHistoryModel.getValue()
            com.jalvovex.core.ui.hr.models.SalaryHistoryModel viewModelSalaryHistoryModelGetValue = null;



            viewModelSalaryHistoryModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelSalaryHistoryModelJavaLangObjectNull) {


                viewModelSalaryHistoryModel = viewModel.getSalaryHistoryModel();

                viewModelSalaryHistoryModelJavaLangObjectNull_1 = (viewModelSalaryHistoryModel) != (null);
                if (viewModelSalaryHistoryModelJavaLangObjectNull_1) {


                    viewModelSalaryHistoryModelGetValue = viewModelSalaryHistoryModel.getValue();

                    if ((viewModelSalaryHistoryModelGetValue) != (null)) {




                        viewModelSalaryHistoryModelGetValue.setMiscAmount(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };

    /**
     * Entry point used after inflation; it collects the views into an array and passes them to the
     * private constructor.
     */
    public ActivitySalaryHistoryEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 33 is the slot count, covering indices 0 through 32: the tagged views in 0 to 13 plus
        // the id-mapped views in 14 to 32.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the filled bindings array; each index used below must match the slot assigned by
     * tag or by sViewsWithIds.
     */
    private ActivitySalaryHistoryEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observable local fields, one for each of the LiveData
        // registrations 0 to 5 made in executeBindings and dispatched in onFieldChange.
        super(bindingComponent, root, 6
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            , (android.widget.AutoCompleteTextView) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[19]
            , (androidx.constraintlayout.widget.Guideline) bindings[20]
            , (androidx.constraintlayout.widget.Guideline) bindings[21]
            , (androidx.constraintlayout.widget.Guideline) bindings[22]
            , (com.google.android.material.card.MaterialCardView) bindings[15]
            , (com.google.android.material.textview.MaterialTextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (com.google.android.material.textview.MaterialTextView) bindings[18]
            , (com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView) bindings[24]
            , (com.garreno.gmspinner.CoreSpinnerView) bindings[5]
            , (com.garreno.gmspinner.CoreSpinnerView) bindings[23]
            , (com.google.android.material.textfield.TextInputLayout) bindings[25]
            , (com.google.android.material.textfield.TextInputLayout) bindings[28]
            , (com.google.android.material.textfield.TextInputLayout) bindings[32]
            , (com.google.android.material.textfield.TextInputLayout) bindings[30]
            , (com.google.android.material.textfield.TextInputLayout) bindings[29]
            , (com.google.android.material.textfield.TextInputLayout) bindings[27]
            , (com.google.android.material.textfield.TextInputLayout) bindings[31]
            , (com.google.android.material.textfield.TextInputLayout) bindings[26]
            , (com.google.android.material.textfield.TextInputEditText) bindings[9]
            , (com.google.android.material.textfield.TextInputEditText) bindings[13]
            , (com.google.android.material.textfield.TextInputEditText) bindings[11]
            , (com.google.android.material.textfield.TextInputEditText) bindings[10]
            , (com.google.android.material.textfield.TextInputEditText) bindings[8]
            , (com.google.android.material.textfield.TextInputEditText) bindings[12]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[14]
            );
        // Clears the tags that mapBindings used to find the bound views, so the views carry no
        // binding tag once the binding is built.
        this.editTextNote.setTag(null);
        this.editTextTitle.setTag(null);
        // The root-level views have no field in the base class, so they are kept here and taken
        // from slots 0 and 1.
        this.coordinatorLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.swipeRefreshLayout = (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1];
        this.swipeRefreshLayout.setTag(null);
        this.spinnerPeriod.setTag(null);
        this.textViewEmployeeBaseSalary.setTag(null);
        this.textViewEmployeeBenefitCost.setTag(null);
        this.textViewEmployeeBonus.setTag(null);
        this.textViewEmployeeCommission.setTag(null);
        this.textViewEmployeeGrossSalary.setTag(null);
        this.textViewEmployeeMiscAmount.setTag(null);
        this.textViewInfobar1.setTag(null);
        this.textViewInfobar2.setTag(null);
        this.textViewInfobar3.setTag(null);
        // Tags the root so the binding can later be found from the root view.
        setRootTag(root);
        // Sets bit 7 so the first executeBindings installs every text watcher and fills every
        // view.
        invalidateAll();
    }

    /**
     * Assigns 0x80 instead of OR-ing it in; no other bit is lost by this, because bit 7 appears in
     * every mask that executeBindings tests.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // For example, with dirtyFlags = 0x80, every test such as (0x80 & 0xc1) != 0 or
                // (0x80 & 0xe0) != 0 passes, so the whole screen is rebound.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    /**
     * Reports true while any bit is still set, that is, between a change notification and the
     * executeBindings call that clears the flags.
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
     * Accepts only variable id 8, which the existing comment names editSalaryModel. Any other id
     * returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 8: editSalaryModel
        if (8 == variableId) {
            // The cast throws ClassCastException if the caller passes an object of another type
            // for id 8.
            setEditSalaryModel((com.jalvovex.core.ui.hr.salary_history.viewmodels.SalaryHistoryEditViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Replaces the view-model and marks bit 6. Every section mask except the 0x80-only
     * text-watcher block includes 0x40, so all LiveData are re-registered against the new
     * view-model and every view is refreshed.
     */
    @Override
    public void setEditSalaryModel(@Nullable com.jalvovex.core.ui.hr.salary_history.viewmodels.SalaryHistoryEditViewModel EditSalaryModel) {
        // Stored before the flags are set, so a rebind triggered by the flag already sees the new
        // view-model; the inverse listeners also read this field directly.
        this.mEditSalaryModel = EditSalaryModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        // Notifies observers of this binding that property 8 changed, then asks for a rebind.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    /**
     * Called by the base class when a registered LiveData emits. localFieldId is the slot passed
     * to updateLiveDataRegistration, and the cases map slots 0 to 5 to dirty bits 0x1 to 0x20. A
     * true return tells the base class to request a rebind; unknown slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the salaryHistoryModel LiveData, which drives the note, the title and
                // all six amount fields.
                return onChangeEditSalaryModelSalaryHistoryModel((androidx.lifecycle.MutableLiveData<com.jalvovex.core.ui.hr.models.SalaryHistoryModel>) object, fieldId);
            case 1 :
                return onChangeEditSalaryModelGrossSalaryChange((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeEditSalaryModelIsRefreshing((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeEditSalaryModelPayPeriod((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeEditSalaryModelEditMode((androidx.lifecycle.MutableLiveData<com.jalvovex.core.global.Enums.EditMode>) object, fieldId);
            case 5 :
                return onChangeEditSalaryModelBaseSalaryChange((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 denotes a change of the whole value, the only kind a LiveData reports here. Any
     * other fieldId is ignored and returns false, so no rebind follows.
     */
    private boolean onChangeEditSalaryModelSalaryHistoryModel(androidx.lifecycle.MutableLiveData<com.jalvovex.core.ui.hr.models.SalaryHistoryModel> EditSalaryModelSalaryHistoryModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x2 so the next rebind recomputes only the gross-change infobar text, since only
     * mask 0xc2 checks this bit.
     */
    private boolean onChangeEditSalaryModelGrossSalaryChange(androidx.lifecycle.MutableLiveData<java.lang.String> EditSalaryModelGrossSalaryChange, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x4, which drives only the swipe-refresh state through mask 0xc4.
     */
    private boolean onChangeEditSalaryModelIsRefreshing(androidx.lifecycle.MutableLiveData<java.lang.Boolean> EditSalaryModelIsRefreshing, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x8, which drives only textViewInfobar1 through mask 0xc8.
     */
    private boolean onChangeEditSalaryModelPayPeriod(androidx.lifecycle.MutableLiveData<java.lang.String> EditSalaryModelPayPeriod, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x10, which drives the enabled state of spinnerPeriod through mask 0xd0.
     */
    private boolean onChangeEditSalaryModelEditMode(androidx.lifecycle.MutableLiveData<com.jalvovex.core.global.Enums.EditMode> EditSalaryModelEditMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x20, which drives only textViewInfobar2 through mask 0xe0.
     */
    private boolean onChangeEditSalaryModelBaseSalaryChange(androidx.lifecycle.MutableLiveData<java.lang.String> EditSalaryModelBaseSalaryChange, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs in two phases. First it reads and derives values for each dirty source, registering
     * LiveData observers as it goes. Then it writes to the views under the same masks. Each mask
     * is one source bit OR-ed with 0xc0, so a view-model swap or an invalidate-all reruns every
     * section.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking the flags and zeroing them under the lock means a change arriving during this
        // pass sets fresh bits and schedules another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.salaryHistoryModel
        androidx.lifecycle.MutableLiveData<com.jalvovex.core.ui.hr.models.SalaryHistoryModel> viewModelSalaryHistoryModel = null;
        // viewModel.editMode.getValue() is New ? true : false
        boolean viewModelEditModeGetValueComBqeCoreGlobalEnumsEditModeNewTrueFalse = false;
        // viewModel.editMode.getValue() is New
        boolean viewModelEditModeGetValueComBqeCoreGlobalEnumsEditModeNew = false;
        // viewModel.baseSalaryChange
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelBaseSalaryChange = null;
        // viewModel.salaryHistoryModel.title == null || viewModel.salaryHistoryModel.title.isEmpty()
        boolean salaryHistoryModelTitleEmpty = false;
        // viewModel.salaryHistoryModel.title == null
        boolean salaryHistoryModelTitleJavaLangObjectNull = false;
        // viewModel.grossSalaryChange.getValue()
        java.lang.String viewModelGrossSalaryChangeGetValue = null;
        // viewModel.baseSalaryChange.getValue()
        java.lang.String viewModelBaseSalaryChangeGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPayPeriod = null;
        java.lang.String viewModelBaseSalaryChangeGetValueParseJavaLangDouble2dDouble = null;
        androidx.lifecycle.MutableLiveData<com.jalvovex.core.global.Enums.EditMode> viewModelEditMode = null;
        // viewModel.salaryHistoryModel.miscAmount
        java.lang.String viewModelSalaryHistoryModelMiscAmount = null;
        // viewModel
        com.jalvovex.core.ui.hr.salary_history.viewmodels.SalaryHistoryEditViewModel viewModel = mEditSalaryModel;
        android.graphics.drawable.Drawable viewModelSalaryHistoryModelTitleJavaLangObjectNullViewModelSalaryHistoryModelTitleIsEmptyIsEmptyViewEditTextTitleContextGetDrawableR_drawable_ic_keyboard_arrow_down_black_24dpViewEditTextTitleContextGetDrawableR_drawable_ic_remove_circle_outline_black_24dp = null;
        // viewModel.grossSalaryChange
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelGrossSalaryChange = null;
        // viewModel.salaryHistoryModel.benefitCost
        java.lang.String viewModelSalaryHistoryModelBenefitCost = null;
        java.lang.String viewModelGrossSalaryChangeGetValueParseJavaLangDouble = null;
        com.jalvovex.core.global.Enums.EditMode viewModelEditModeGetValue = null;
        java.lang.String viewModelPayPeriodGetValue = null;
        // viewModel.salaryHistoryModel.description
        java.lang.String viewModelSalaryHistoryModelDescription = null;
        com.jalvovex.core.databinding.ActivitySalaryHistoryEditBindingImpl.OnTextChangedImpl viewModelSalaryHistoryModelTitleAndroidTextTextWatcherAfterTextChangedSalaryHistoryEditViewModelOnTitleTextChangedAndroidxDatabindingRuntimeCharSequenceIntIntIntViewModelEditModeAndroidTextTextWatcherNull = null;
        // viewModel.salaryHistoryModel.title
        java.lang.String viewModelSalaryHistoryModelTitle = null;
        // viewModel.salaryHistoryModel
        com.jalvovex.core.ui.hr.models.SalaryHistoryModel viewModelSalaryHistoryModelGetValue = null;
        boolean isRefreshing = false;
        // viewModel.isRefreshing.getValue()
        java.lang.Boolean viewModelIsRefreshingGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsRefreshing = null;
        // viewModel.salaryHistoryModel.bonus
        java.lang.String viewModelSalaryHistoryModelBonus = null;
        // viewModel.salaryHistoryModel.baseSalary
        java.lang.String viewModelSalaryHistoryModelBaseSalary = null;
        // viewModel.salaryHistoryModel.grossSalary
        java.lang.String viewModelSalaryHistoryModelGrossSalary = null;
        // viewModel.salaryHistoryModel.commission
        java.lang.String viewModelSalaryHistoryModelCommission = null;

        // 0xff covers bits 0 to 7; when none are set, the read phase is skipped and the write
        // phase finds nothing to do either.
        if ((dirtyFlags & 0xffL) != 0) {


            // 0xc1 is bit 0 (salaryHistoryModel) plus 0x40 (view-model) plus 0x80 (invalidate
            // all). For example, a new model posted to the LiveData gives dirtyFlags = 0x1, and
            // 0x1 & 0xc1 = 0x1, so this block runs while the other sections do not.
            if ((dirtyFlags & 0xc1L) != 0) {

                    // read viewModel.salaryHistoryModel
                    viewModelSalaryHistoryModel = ((viewModel != null) ? viewModel.getSalaryHistoryModel() : null);

                    // Observes the LiveData in slot 0 and drops any earlier LiveData in that slot;
                    // passing null just removes the observer, so a null view-model leaves nothing
                    // observed here.
                    updateLiveDataRegistration(0, viewModelSalaryHistoryModel);


                    if (viewModelSalaryHistoryModel != null) {
                        // read viewModel.salaryHistoryModel.getValue()
                        viewModelSalaryHistoryModelGetValue = viewModelSalaryHistoryModel.getValue();
                    }


                    // With no model, every field string stays null and the title counts as empty,
                    // so the views are cleared and the title shows the arrow-down icon.
                    if (viewModelSalaryHistoryModelGetValue != null) {
                        // read viewModel.salaryHistoryModel.miscAmount
                        viewModelSalaryHistoryModelMiscAmount = viewModelSalaryHistoryModelGetValue.getMiscAmount();
                        // read viewModel.salaryHistoryModel.description
                        viewModelSalaryHistoryModelDescription = viewModelSalaryHistoryModelGetValue.getDescription();
                        // read viewModel.salaryHistoryModel.baseSalary
                        viewModelSalaryHistoryModelBaseSalary = viewModelSalaryHistoryModelGetValue.getBaseSalary();
                        // read viewModel.salaryHistoryModel.grossSalary
                        viewModelSalaryHistoryModelGrossSalary = viewModelSalaryHistoryModelGetValue.getGrossSalary();
                        // read viewModel.salaryHistoryModel.benefitCost
                        viewModelSalaryHistoryModelBenefitCost = viewModelSalaryHistoryModelGetValue.getBenefitCost();
                        // read viewModel.salaryHistoryModel.title
                        viewModelSalaryHistoryModelTitle = viewModelSalaryHistoryModelGetValue.getTitle();
                        // read viewModel.salaryHistoryModel.bonus
                        viewModelSalaryHistoryModelBonus = viewModelSalaryHistoryModelGetValue.getBonus();
                        // read viewModel.salaryHistoryModel.commission
                        viewModelSalaryHistoryModelCommission = viewModelSalaryHistoryModelGetValue.getCommission();
                    }


                    // read viewModel.salaryHistoryModel.title == null
                    salaryHistoryModelTitleJavaLangObjectNull = (viewModelSalaryHistoryModelTitle) == (null);
                    // read (viewModel.salaryHistoryModel.title != null ? viewModel.salaryHistoryModel.title.isEmpty() : false) | viewModel.salaryHistoryModel.title == null
                    salaryHistoryModelTitleEmpty = ((((viewModelSalaryHistoryModelTitle) != null) ? viewModelSalaryHistoryModelTitle.isEmpty() : false) | salaryHistoryModelTitleJavaLangObjectNull);
                // Records the branch taken in bits 0x200 and 0x100 of the local copy only,
                // following the flag mapping; mDirtyFlags is not changed.
                if((dirtyFlags & 0xc1L) != 0) {
                    if(salaryHistoryModelTitleEmpty) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read title empty ? @drawable/ic_keyboard_arrow_down_black_24dp : @drawable/ic_remove_circle_outline_black_24dp
                    viewModelSalaryHistoryModelTitleJavaLangObjectNullViewModelSalaryHistoryModelTitleIsEmptyIsEmptyViewEditTextTitleContextGetDrawableR_drawable_ic_keyboard_arrow_down_black_24dpViewEditTextTitleContextGetDrawableR_drawable_ic_remove_circle_outline_black_24dp = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.editTextTitle.getContext(), ((salaryHistoryModelTitleEmpty) ? (com.jalvovex.core.R.drawable.ic_keyboard_arrow_down_black_24dp) : (com.jalvovex.core.R.drawable.ic_remove_circle_outline_black_24dp)));
            }
            // 0xc2 adds bit 1. The gross change string is formatted against textViewInfobar3 with
            // Units decimal places and a true flag, and the result is kept as a String for
            // setText.
            if ((dirtyFlags & 0xc2L) != 0) {

                    // read viewModel.grossSalaryChange
                    viewModelGrossSalaryChange = ((viewModel != null) ? viewModel.get_grossSalaryChange() : null);

                    updateLiveDataRegistration(1, viewModelGrossSalaryChange);


                    if (viewModelGrossSalaryChange != null) {
                        // read viewModel.grossSalaryChange.getValue()
                        viewModelGrossSalaryChangeGetValue = viewModelGrossSalaryChange.getValue();
                    }


                    // read Converter.stringToFormattedDouble(textViewInfobar3,viewModel.grossSalaryChange.getValue(),com.jalvovex.core.global.Enums.GlobalSettingDecimalPlaces.Units,true)
                    viewModelGrossSalaryChangeGetValueParseJavaLangDouble = com.jalvovex.core.ui.hr.salary_history.Converter.stringToFormattedDouble(this.textViewInfobar3,viewModelGrossSalaryChangeGetValue,com.jalvovex.core.global.Enums.GlobalSettingDecimalPlaces.Units,true);
            }
            // 0xc4 adds bit 2. safeUnbox turns a null Boolean, from a missing view-model, LiveData
            // or value, into false, so the refresh indicator is turned off.
            if ((dirtyFlags & 0xc4L) != 0) {

                    // read viewModel.isRefreshing
                    viewModelIsRefreshing = ((viewModel != null) ? viewModel.isRefreshing() : null);

                    updateLiveDataRegistration(2, viewModelIsRefreshing);


                    if (viewModelIsRefreshing != null) {
                        // read viewModel.isRefreshing.getValue()
                        viewModelIsRefreshingGetValue = viewModelIsRefreshing.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isRefreshing.getValue())
                    isRefreshing = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsRefreshingGetValue);
            }
            // 0xc8 adds bit 3. The pay period string is shown unformatted in textViewInfobar1; it
            // stays null when the view-model or value is missing.
            if ((dirtyFlags & 0xc8L) != 0) {

                    // read viewModel.payPeriod
                    viewModelPayPeriod = ((viewModel != null) ? viewModel.get_payPeriod() : null);

                    updateLiveDataRegistration(3, viewModelPayPeriod);


                    if (viewModelPayPeriod != null) {
                        // read viewModel.payPeriod.getValue()
                        viewModelPayPeriodGetValue = viewModelPayPeriod.getValue();
                    }
            }

            // The OnTextChangedImpl instance is created once and then reused, with only its target
            // updated. With a null view-model the local stays null, so the title watcher is
            // installed with no OnTextChanged callback.
            if ((dirtyFlags & 0xc0L) != 0) {

                    // read viewModel != null
                    viewModelJavaLangObjectNull = (viewModel) != (null);
                if(viewModelJavaLangObjectNull) {




                    viewModelSalaryHistoryModelTitleAndroidTextTextWatcherAfterTextChangedSalaryHistoryEditViewModelOnTitleTextChangedAndroidxDatabindingRuntimeCharSequenceIntIntIntViewModelEditModeAndroidTextTextWatcherNull = (((mEditSalaryModelOnTitleTextChanged == null) ? (mEditSalaryModelOnTitleTextChanged = new com.jalvovex.core.databinding.ActivitySalaryHistoryEditBindingImpl.OnTextChangedImpl()) : mEditSalaryModelOnTitleTextChanged).setValue(viewModel));
                }
            }
            // 0xd0 adds bit 4. A null editMode value contributes code 0 to the comparison with the
            // result of fromCode(New), so the outcome for a missing mode depends on what fromCode
            // returns.
            if ((dirtyFlags & 0xd0L) != 0) {

                    // read viewModel.editMode
                    viewModelEditMode = ((viewModel != null) ? viewModel.getEditMode() : null);

                    updateLiveDataRegistration(4, viewModelEditMode);


                    if (viewModelEditMode != null) {
                        // read viewModel.editMode.getValue()
                        viewModelEditModeGetValue = viewModelEditMode.getValue();
                    }


                    // read (viewModel.editMode.getValue() != null ? viewModel.editMode.getValue().getCode() : 0) == Enums.EditMode.fromCode(Enums.EditMode.New)
                    viewModelEditModeGetValueComBqeCoreGlobalEnumsEditModeNew = ((((viewModelEditModeGetValue) != (null)) ? viewModelEditModeGetValue.getCode() : 0) == (com.jalvovex.core.global.Enums.EditMode.fromCode(com.jalvovex.core.global.Enums.EditMode.New)));
                // Like the title bits, 0x800 and 0x400 record the editMode branch only in the
                // local copy.
                if((dirtyFlags & 0xd0L) != 0) {
                    if(viewModelEditModeGetValueComBqeCoreGlobalEnumsEditModeNew) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                    // read viewModel.editMode.getValue() is New ? true : false
                    viewModelEditModeGetValueComBqeCoreGlobalEnumsEditModeNewTrueFalse = ((viewModelEditModeGetValueComBqeCoreGlobalEnumsEditModeNew) ? (true) : (false));
            }
            // 0xe0 adds bit 5. The base-salary change is formatted against textViewInfobar2 in the
            // same way as the gross change.
            if ((dirtyFlags & 0xe0L) != 0) {

                    // read viewModel.baseSalaryChange
                    viewModelBaseSalaryChange = ((viewModel != null) ? viewModel.get_baseSalaryChange() : null);

                    updateLiveDataRegistration(5, viewModelBaseSalaryChange);


                    if (viewModelBaseSalaryChange != null) {
                        // read viewModel.baseSalaryChange.getValue()
                        viewModelBaseSalaryChangeGetValue = viewModelBaseSalaryChange.getValue();
                    }


                    // read Converter.stringToFormattedDouble(textViewInfobar2,viewModel.baseSalaryChange.getValue(),com.jalvovex.core.global.Enums.GlobalSettingDecimalPlaces.Units,true)
                    viewModelBaseSalaryChangeGetValueParseJavaLangDouble2dDouble = com.jalvovex.core.ui.hr.salary_history.Converter.stringToFormattedDouble(this.textViewInfobar2,viewModelBaseSalaryChangeGetValue,com.jalvovex.core.global.Enums.GlobalSettingDecimalPlaces.Units,true);
            }
        }
        // batch finished
        if ((dirtyFlags & 0xc1L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextNote, viewModelSalaryHistoryModelDescription);
            // The drawable was chosen from the same title value being set on the next line, so the
            // icon and the text come from one snapshot of the model.
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableRight(this.editTextTitle, viewModelSalaryHistoryModelTitleJavaLangObjectNullViewModelSalaryHistoryModelTitleIsEmptyIsEmptyViewEditTextTitleContextGetDrawableR_drawable_ic_keyboard_arrow_down_black_24dpViewEditTextTitleContextGetDrawableR_drawable_ic_remove_circle_outline_black_24dp);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextTitle, viewModelSalaryHistoryModelTitle);
            // Every amount field is written with Rate decimal places, whereas the two change
            // infobars use Units; Converter.setValue also receives a null amount when the model is
            // missing.
            com.jalvovex.core.ui.hr.salary_history.Converter.setValue(this.textViewEmployeeBaseSalary, viewModelSalaryHistoryModelBaseSalary, com.jalvovex.core.global.Enums.GlobalSettingDecimalPlaces.Rate);
            com.jalvovex.core.ui.hr.salary_history.Converter.setValue(this.textViewEmployeeBenefitCost, viewModelSalaryHistoryModelBenefitCost, com.jalvovex.core.global.Enums.GlobalSettingDecimalPlaces.Rate);
            com.jalvovex.core.ui.hr.salary_history.Converter.setValue(this.textViewEmployeeBonus, viewModelSalaryHistoryModelBonus, com.jalvovex.core.global.Enums.GlobalSettingDecimalPlaces.Rate);
            com.jalvovex.core.ui.hr.salary_history.Converter.setValue(this.textViewEmployeeCommission, viewModelSalaryHistoryModelCommission, com.jalvovex.core.global.Enums.GlobalSettingDecimalPlaces.Rate);
            com.jalvovex.core.ui.hr.salary_history.Converter.setValue(this.textViewEmployeeGrossSalary, viewModelSalaryHistoryModelGrossSalary, com.jalvovex.core.global.Enums.GlobalSettingDecimalPlaces.Rate);
            com.jalvovex.core.ui.hr.salary_history.Converter.setValue(this.textViewEmployeeMiscAmount, viewModelSalaryHistoryModelMiscAmount, com.jalvovex.core.global.Enums.GlobalSettingDecimalPlaces.Rate);
        }
        // Runs only on invalidate-all, which includes construction. These listeners read
        // mEditSalaryModel when they fire, so a view-model swap (bit 6 alone) does not need to
        // reinstall them.
        if ((dirtyFlags & 0x80L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editTextNote, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextNoteandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.textViewEmployeeBaseSalary, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textViewEmployeeBaseSalaryandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.textViewEmployeeBenefitCost, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textViewEmployeeBenefitCostandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.textViewEmployeeBonus, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textViewEmployeeBonusandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.textViewEmployeeCommission, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textViewEmployeeCommissionandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.textViewEmployeeGrossSalary, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textViewEmployeeGrossSalaryandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.textViewEmployeeMiscAmount, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textViewEmployeeMiscAmountandroidTextAttrChanged);
        }
        // Unlike the other watchers, the title watcher is reinstalled on every view-model change,
        // because its OnTextChanged callback holds the view-model that was captured in
        // executeBindings.
        if ((dirtyFlags & 0xc0L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editTextTitle, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, viewModelSalaryHistoryModelTitleAndroidTextTextWatcherAfterTextChangedSalaryHistoryEditViewModelOnTitleTextChangedAndroidxDatabindingRuntimeCharSequenceIntIntIntViewModelEditModeAndroidTextTextWatcherNull, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextTitleandroidTextAttrChanged);
        }
        // Applies the unboxed flag; false here also covers the case where the view-model or value
        // is missing.
        if ((dirtyFlags & 0xc4L) != 0) {
            // api target 1

            this.swipeRefreshLayout.setRefreshing(isRefreshing);
        }
        // spinnerPeriod is enabled only when the mode comparison above is true; otherwise the
        // view-model's static setEnabled receives false.
        if ((dirtyFlags & 0xd0L) != 0) {
            // api target 1

            com.jalvovex.core.ui.hr.salary_history.viewmodels.SalaryHistoryEditViewModel.setEnabled(this.spinnerPeriod, viewModelEditModeGetValueComBqeCoreGlobalEnumsEditModeNewTrueFalse);
        }
        // Sets the raw pay period text; a null value is passed straight to setText.
        if ((dirtyFlags & 0xc8L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewInfobar1, viewModelPayPeriodGetValue);
        }
        // Shows the formatted base-salary change computed earlier in the same pass.
        if ((dirtyFlags & 0xe0L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewInfobar2, viewModelBaseSalaryChangeGetValueParseJavaLangDouble2dDouble);
        }
        // Shows the formatted gross-salary change computed earlier in the same pass.
        if ((dirtyFlags & 0xc2L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewInfobar3, viewModelGrossSalaryChangeGetValueParseJavaLangDouble);
        }
    }
    // Listener Stub Implementations
    public static class OnTextChangedImpl implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        /**
         * Forwards title text changes to the view-model passed to setValue; executeBindings keeps
         * one cached instance and retargets it whenever the view-model changes.
         */
        private com.jalvovex.core.ui.hr.salary_history.viewmodels.SalaryHistoryEditViewModel value;
        /**
         * Returns null instead of this when value is null, so a caller that installs the result
         * never attaches a callback that would dereference a null view-model.
         */
        public OnTextChangedImpl setValue(com.jalvovex.core.ui.hr.salary_history.viewmodels.SalaryHistoryEditViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onTextChanged(java.lang.CharSequence arg0, int arg1, int arg2, int arg3) {
            // Passes all four arguments through unchanged; value is non-null whenever this
            // instance has been installed, because setValue returns null otherwise.
            value.onTitleTextChanged(arg0, arg1, arg2, arg3);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): editSalaryModel.salaryHistoryModel
        flag 1 (0x2L): editSalaryModel.grossSalaryChange
        flag 2 (0x4L): editSalaryModel.isRefreshing
        flag 3 (0x8L): editSalaryModel.payPeriod
        flag 4 (0x10L): editSalaryModel.editMode
        flag 5 (0x20L): editSalaryModel.baseSalaryChange
        flag 6 (0x40L): editSalaryModel
        flag 7 (0x80L): invalidate all
        flag 8 (0x100L): title not empty
        flag 9 (0x200L): title null or empty
        flag 10 (0x400L): editMode not New
        flag 11 (0x800L): editMode New
    flag mapping end*/
}
