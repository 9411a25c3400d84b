/*
 * Binds a LineItem's memo to etMemo in both directions, while the other views of the layout are
 * only located and passed to the base class. setModelItem or setVariable sets dirty bit 0x1 and
 * requests a rebind, invalidateAll sets the flags to 0x2, and executeBindings later reads and
 * clears those bits to choose its work. On either bit it pushes the memo into etMemo. Only on bit
 * 0x2 does it install a text watcher, whose listener copies edits back into the model. The dirty
 * flags are read and written only under the lock on this binding.
 */
package com.jalvovex.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.jalvovex.core.R;
import com.jalvovex.core.ui.generaljournal.LineItem;

public class FragmentAddGjLineItemBindingImpl extends FragmentAddGjLineItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Id-to-slot table for views found by id; slots 0 and 1, the root and etMemo, are absent
        // here and are found by tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.svAccount, 2);
        sViewsWithIds.put(R.id.tilDebitAmt, 3);
        sViewsWithIds.put(R.id.etDebit, 4);
        sViewsWithIds.put(R.id.tilCreditAmt, 5);
        sViewsWithIds.put(R.id.etCredit, 6);
        sViewsWithIds.put(R.id.svClass, 7);
        sViewsWithIds.put(R.id.svLinkedRecord, 8);
        sViewsWithIds.put(R.id.tilMemo, 9);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener etMemoandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of modelItem.memo
            java.lang.String memo = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etMemo);
            // localize variables for thread safety
            com.jalvovex.core.ui.generaljournal.LineItem modelItem = mModelItem;
            // The local copy keeps the null check and setMemo on one reference even if
            // setModelItem runs meanwhile; with a null model the edit is dropped.
            if (modelItem != null) {
                modelItem.setMemo(memo);
            }
        }
    };

    public FragmentAddGjLineItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 10 slots cover indexes 0 through 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentAddGjLineItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView) bindings[2]
            , (com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView) bindings[7]
            , (com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView) bindings[8]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            );
        // etMemo and the root were found by tag, so their tags are cleared once captured.
        this.etMemo.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x2, so the first pass both writes the memo and
        // installs the watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // This is the same id that setModelItem announces; other ids return false, and a value of
        // another type fails the cast.
        if (14 == variableId) {
            setModelItem((LineItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModelItem(@Nullable LineItem ModelItem) {
        this.mModelItem = ModelItem;
        synchronized(this) {
            // 0x1 alone refreshes etMemo without reinstalling the watcher, since 0x1 & 0x3 is
            // nonzero but 0x1 & 0x2 is zero.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base was given zero local fields, so no field change ever triggers a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing under the lock lets a setModelItem that lands during this pass set fresh bits
        // and schedule another pass, so it is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String memo = null;
        com.jalvovex.core.ui.generaljournal.LineItem modelItem = mModelItem;

        if ((dirtyFlags & 0x3L) != 0) {



                if (modelItem != null) {
                    // read LineItem.memo
                    memo = modelItem.getMemo();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etMemo, memo);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etMemo, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etMemoandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): modelItem
        flag 1 (0x2L): null
    flag mapping end*/
}
