/*
 * Binds fragment_add_gj: ten view ids map to slots 1 to 10, one walk of the inflated tree fills an
 * 11-slot array, and each slot is cast into the parent's typed fields. A dirty-flag word under
 * synchronized(this) is set by invalidateAll, read by hasPendingBindings and cleared by
 * executeBindings, which updates no view. The model is stored by setVmGJ or by setVariable with id
 * 23, and none of its fields is observed.
 */
package com.jalvovex.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalvovex.core.R;

public class FragmentAddGjBindingImpl extends FragmentAddGjBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is left for the root, so the ids take slots 1 upward.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.svEntryType, 1);
        sViewsWithIds.put(R.id.tilEntryNo, 2);
        sViewsWithIds.put(R.id.etEntryNo, 3);
        sViewsWithIds.put(R.id.svGJDate, 4);
        sViewsWithIds.put(R.id.guideline33, 5);
        sViewsWithIds.put(R.id.tvCCItemsLabel, 6);
        sViewsWithIds.put(R.id.rvCCEditItems, 7);
        sViewsWithIds.put(R.id.lblTotal, 8);
        sViewsWithIds.put(R.id.textViewTotalTimeExpense, 9);
        sViewsWithIds.put(R.id.lblAddItem, 10);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = -1L;

    public FragmentAddGjBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: the root at index 0 plus the highest id slot, 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentAddGjBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots follow sViewsWithIds, e.g. etEntryNo from slot 3 and svEntryType from slot 1; the
        // leading 0 is the observed-field count.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (com.google.android.material.button.MaterialButton) bindings[10]
            , (com.google.android.material.textview.MaterialTextView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (com.garreno.gmspinner.CoreSpinnerView) bindings[1]
            , (com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView) bindings[4]
            , (com.google.android.material.textview.MaterialTextView) bindings[9]
            , (com.google.android.material.textfield.TextInputLayout) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[6]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Clears the root's plain tag, then setRootTag records this binding on the root so a later
        // bind on the same view finds it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Locked so it cannot interleave with the clear in executeBindings.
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
        // Any id other than 23 returns false without storing anything.
        if (23 == variableId) {
            setVmGJ((com.jalvovex.core.ui.generaljournal.AddGeneralJournalViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVmGJ(@Nullable com.jalvovex.core.ui.generaljournal.AddGeneralJournalViewModel VmGJ) {
        // Stores only; nothing is marked dirty and no rebind is requested.
        this.mVmGJ = VmGJ;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // After this, hasPendingBindings is false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
}
