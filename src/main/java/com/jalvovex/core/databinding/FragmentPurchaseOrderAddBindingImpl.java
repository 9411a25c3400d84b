/*
 * Concrete binding for the add-purchase-order layout. It finds six views by ID, plus the root
 * LinearLayout, and hands them to the base class. It observes no fields, and setViewModel only
 * stores the view model. As a result, executeBindings just clears the pending flags without
 * touching any view.
 */
package com.jalvovex.core.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bqecore.R;

public class FragmentPurchaseOrderAddBindingImpl extends FragmentPurchaseOrderAddBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view ID to its slot in the bindings array; slot 0 is the root, making seven
        // slots in all, as passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.selectionViewVendor, 1);
        sViewsWithIds.put(R.id.selectionViewShipTo, 2);
        sViewsWithIds.put(R.id.selectionViewAddressType, 3);
        sViewsWithIds.put(R.id.selectionViewCreateFrom, 4);
        sViewsWithIds.put(R.id.selectionViewBudget, 5);
        sViewsWithIds.put(com.jalvovex.core.R.id.button_create, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentPurchaseOrderAddBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentPurchaseOrderAddBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable local fields: nothing is watched for changes, which is why onFieldChange
        // returns false.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[6]
            , (com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView) bindings[3]
            , (com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView) bindings[5]
            , (com.garreno.gmspinner.CoreSpinnerView) bindings[4]
            , (com.garreno.gmspinner.CoreSpinnerView) bindings[2]
            , (com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full invalidation, and hasPendingBindings stays true until
                // executeBindings clears it.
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
        // 18 is the view model variable id; other ids return false to show the variable is not
        // used by this layout.
        if (18 == variableId) {
            setViewModel((com.jalvovex.core.ui.purchaseorder.viewModels.AddPurchaseOrderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.jalvovex.core.ui.purchaseorder.viewModels.AddPurchaseOrderViewModel ViewModel) {
        // Only stores the view model: no dirty bit is set and no rebind is requested. getViewModel
        // sees the new value at once, but no view changes.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the only work. It ends the pending state left by the all-ones
        // initial value or by invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
