/*
 * Wires the account line-item layout's views into the parent binding without any data expressions.
 * The static table maps each id-bearing view to a slot of the bindings array, and the constructor
 * passes those slots to the parent in its parameter order. modelItem can be set and read, but no
 * view depends on it, so setting it schedules nothing and a rebind only clears the 0x2
 * invalidation flag.
 */
package com.jalvovex.core.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jalvovex.core.R;
import com.jalvovex.core.ui.creditcards.CreditCardAccountLineItem;
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class FragmentAddAccountItemBindingImpl extends FragmentAddAccountItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot indices match the casts in the private constructor: R.id.etAmount maps to 3, and
        // bindings[3] becomes etAmount. Slot 0 is the ScrollView root, found without this table.
        sViewsWithIds.put(R.id.svAccount, 1);
        sViewsWithIds.put(R.id.tilAmount, 2);
        sViewsWithIds.put(R.id.etAmount, 3);
        sViewsWithIds.put(R.id.svClass, 4);
        sViewsWithIds.put(com.bqecore.R.id.selectionViewProject, 5);
        sViewsWithIds.put(com.bqecore.R.id.selectionViewPayee, 6);
        sViewsWithIds.put(R.id.tilMemo, 7);
        sViewsWithIds.put(R.id.etMemo, 8);
    }
    // views
    @NonNull
    private final ScrollView mboundView0;

    /**
     * All bits stay set until invalidateAll in the constructor replaces them with 0x2, the only
     * flag this binding uses.
     */
    private long mDirtyFlags = -1L;

    public FragmentAddAccountItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentAddAccountItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextInputEditText) bindings[3]
            , (TextInputEditText) bindings[8]
            , (CoreSpinnerDialogView) bindings[6]
            , (CoreSpinnerDialogView) bindings[5]
            , (CoreSpinnerDialogView) bindings[1]
            , (CoreSpinnerDialogView) bindings[4]
            , (TextInputLayout) bindings[2]
            , (TextInputLayout) bindings[7]
            );
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
        // 14 is the id for modelItem; other ids return false, so the caller knows the variable
        // does not belong to this layout.
        if (14 == variableId) {
            setModelItem((CreditCardAccountLineItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModelItem(@Nullable CreditCardAccountLineItem ModelItem) {
        // Only stores the reference and requests no rebind; executeBindings reads nothing from it.
        this.mModelItem = ModelItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no view expressions, the pass just clears the flags, so hasPendingBindings returns
        // false afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 1 (0x2L): null
    flag mapping end*/
}
