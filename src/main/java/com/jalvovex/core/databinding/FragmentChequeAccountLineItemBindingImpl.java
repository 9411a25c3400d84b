/*
 * Keeps a cheque expense line item's amount and memo in sync, in both directions, with two text
 * fields and the line item held in the view model's LiveData. The constructor maps the root view
 * tree into an 11-slot array, passes the views to the superclass and schedules a full bind.
 * setViewModel and LiveData value changes set dirty bits, and executeBindings consumes them under
 * the object lock. It reads the current item, pushes Amount and Memo into the fields, and after
 * invalidateAll it also installs text watchers. Those watchers run the two listeners, which write
 * edits back through setAmount and setMemo.
 */
package com.jalvovex.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.jalvovex.core.ui.cheques.models.ExpenseLineItem;
import com.jalvovex.core.ui.cheques.viewmodels.AddChequeViewModel;
import com.bqecore.R;

public class FragmentChequeAccountLineItemBindingImpl extends FragmentChequeAccountLineItemBinding  {

    /**
     * No included layouts, so mapBindings receives null for this argument.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to their slot in the bindings array; slots 3 to 10 are found by id, while
     * slots 0 to 2 hold the root and the two text fields, whose tags the constructor clears.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(com.jalvovex.core.R.id.selectionViewEditAccount, 4);
        sViewsWithIds.put(com.jalvovex.core.R.id.selectionViewEditClass, 5);
        sViewsWithIds.put(R.id.selectionViewProject, 6);
        sViewsWithIds.put(R.id.selectionViewPayee, 7);
        sViewsWithIds.put(com.jalvovex.core.R.id.tilLIEditAmount, 8);
        sViewsWithIds.put(com.jalvovex.core.R.id.textInputLayoutVBLineItemEditMemo, 9);
        sViewsWithIds.put(com.jalvovex.core.R.id.btnDelete, 10);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;
    // Inverse Binding Event Handlers
    private InverseBindingListener editTextLIEditAmountandroidTextAttrChanged = new InverseBindingListener() {
        // Called by the text watcher installed in executeBindings each time the amount field's
        // text changes.
        @Override
        public void onChange() {
            // writes the edited text back to viewModel.checkExpenseLineItem.getValue().Amount
            String amountText = TextViewBindingAdapter.getTextString(editTextLIEditAmount);
            // The view model is read once into a local so the null check and the use see the same
            // instance; a null view model, LiveData or current item drops the edit without storing
            // it.
            AddChequeViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<ExpenseLineItem> viewModelCheckExpenseLineItem = viewModel.getCheckExpenseLineItem();
                if (viewModelCheckExpenseLineItem != null) {
                    ExpenseLineItem viewModelCheckExpenseLineItemGetValue = viewModelCheckExpenseLineItem.getValue();
                    if (viewModelCheckExpenseLineItemGetValue != null) {
                        // Changes the current item in place and never calls setValue, so the
                        // LiveData itself sends no change notification for this write.
                        viewModelCheckExpenseLineItemGetValue.setAmount(amountText);
                    }
                }
            }
        }
    };
    /**
     * Mirrors the amount listener for the memo field, with the same null walk and the same
     * in-place write through setMemo.
     */
    private InverseBindingListener editTextchequeExpenseLineItemEditMemoandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the edited text back to viewModel.checkExpenseLineItem.getValue().Memo
            String memoText = TextViewBindingAdapter.getTextString(editTextchequeExpenseLineItemEditMemo);
            AddChequeViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<ExpenseLineItem> viewModelCheckExpenseLineItem = viewModel.getCheckExpenseLineItem();
                if (viewModelCheckExpenseLineItem != null) {
                    ExpenseLineItem viewModelCheckExpenseLineItemGetValue = viewModelCheckExpenseLineItem.getValue();
                    if (viewModelCheckExpenseLineItemGetValue != null) {
                        viewModelCheckExpenseLineItemGetValue.setMemo(memoText);
                    }
                }
            }
        }
    };

    /**
     * 11 slots cover indices 0 to 10, the highest slot given in sViewsWithIds.
     */
    public FragmentChequeAccountLineItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentChequeAccountLineItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields: only the checkExpenseLineItem LiveData,
        // registered as field 0. The casts must follow the superclass constructor's parameter
        // order.
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[10]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView) bindings[4]
            , (com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView) bindings[5]
            , (com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView) bindings[7]
            , (com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[3]
            );
        // Clears the view tags once the views are mapped, so they no longer carry binding markers.
        this.editTextLIEditAmount.setTag(null);
        this.editTextchequeExpenseLineItemEditMemo.setTag(null);
        this.coordinatorLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        // Links the root view to this binding so it can be found from the view later.
        setRootTag(root);
        // Sets flag 0x4 so the first executeBindings both fills the text fields and installs the
        // watchers.
        invalidateAll();
    }

    /**
     * Replaces all dirty bits with 0x4 rather than OR-ing it in; 0x4 lies inside the 0x7 mask, so
     * the next pass refreshes the text and reinstalls the watchers.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is set, that is, from the moment a change is marked until
     * executeBindings clears the flags.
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
     * Only variable id 18 is accepted. Any other id returns false and leaves the binding
     * untouched, so the caller can tell the variable was not applied.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (18 == variableId) {
            setViewModel((com.jalvovex.core.ui.cheques.viewmodels.AddChequeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the view model, marks flag 0x2, notifies observers of property 18 and schedules a
     * rebind. A null view model makes the next pass push null into both fields.
     */
    @Override
    public void setViewModel(@Nullable com.jalvovex.core.ui.cheques.viewmodels.AddChequeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    /**
     * Local field 0 is the LiveData registered in executeBindings; changes from any other id are
     * ignored and return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCheckExpenseLineItem((androidx.lifecycle.MutableLiveData<com.jalvovex.core.ui.cheques.models.ExpenseLineItem>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCheckExpenseLineItem(androidx.lifecycle.MutableLiveData<com.jalvovex.core.ui.cheques.models.ExpenseLineItem> ViewModelCheckExpenseLineItem, int fieldId) {
        // A fieldId of 0 is a change to the LiveData's value. Returning true after setting 0x1
        // makes the base class schedule a rebind.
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
        // Flags are copied and reset under the lock, so a change that arrives during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelCheckExpenseLineItemAmountChequeExpenseLineItem = null;
        java.lang.String viewModelCheckExpenseLineItemMemoChequeExpenseLineItem = null;
        androidx.lifecycle.MutableLiveData<com.jalvovex.core.ui.cheques.models.ExpenseLineItem> viewModelCheckExpenseLineItem = null;
        com.jalvovex.core.ui.cheques.models.ExpenseLineItem viewModelCheckExpenseLineItemGetValue = null;
        com.jalvovex.core.ui.cheques.viewmodels.AddChequeViewModel viewModel = mViewModel;

        // The 0x7 mask covers all three flags, so a new view model, a new LiveData value or a full
        // invalidation all re-read the whole chain.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.checkExpenseLineItem
                    viewModelCheckExpenseLineItem = viewModel.getCheckExpenseLineItem();
                }
                // Called even when the LiveData is null, so the previous LiveData stops being
                // observed when the view model changes or becomes null.
                updateLiveDataRegistration(0, viewModelCheckExpenseLineItem);


                if (viewModelCheckExpenseLineItem != null) {
                    // read viewModel.checkExpenseLineItem.getValue()
                    viewModelCheckExpenseLineItemGetValue = viewModelCheckExpenseLineItem.getValue();
                }


                // If any link in the chain is null, both strings stay null and the fields receive
                // null.
                if (viewModelCheckExpenseLineItemGetValue != null) {
                    // read viewModel.checkExpenseLineItem.getValue().Amount
                    viewModelCheckExpenseLineItemAmountChequeExpenseLineItem = viewModelCheckExpenseLineItemGetValue.getAmount();
                    // read viewModel.checkExpenseLineItem.getValue().Memo
                    viewModelCheckExpenseLineItemMemoChequeExpenseLineItem = viewModelCheckExpenseLineItemGetValue.getMemo();
                }
        }
        // For example, setViewModel leaves flags at 0x2; 0x2 & 0x7 = 0x2 updates the text, while
        // 0x2 & 0x4 = 0 skips the watcher step.
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextLIEditAmount, viewModelCheckExpenseLineItemAmountChequeExpenseLineItem);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextchequeExpenseLineItemEditMemo, viewModelCheckExpenseLineItemMemoChequeExpenseLineItem);
        }
        // Only a full invalidation reaches this step, so each text field gets its watcher once per
        // invalidateAll rather than on every value change.
        if ((dirtyFlags & 0x4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editTextLIEditAmount, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextLIEditAmountandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editTextchequeExpenseLineItemEditMemo, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextchequeExpenseLineItemEditMemoandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.checkExpenseLineItem
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
