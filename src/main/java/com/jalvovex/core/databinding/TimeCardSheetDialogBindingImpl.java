/*
 * Binds the time card sheet dialog layout. Its CoordinatorLayout root is kept privately, while
 * fourteen views found by id fill the public fields of the parent class. The public constructor
 * builds a fifteen-slot array with mapBindings from the id-to-slot table. The private constructor
 * casts each slot to its view type, clears the root's tag and marks the binding dirty. The layout
 * has no variables and no observed fields, so a rebind only resets the dirty flag.
 */
package com.jalvovex.core.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jalvovex.core.R;

public class TimeCardSheetDialogBindingImpl extends TimeCardSheetDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots run from 1 to 14 with no gaps. Slot 0 is the root, which is why mapBindings below
        // is asked for 15 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.timeCardSheet, 1);
        sViewsWithIds.put(R.id.textView, 2);
        sViewsWithIds.put(R.id.imgTimeCardClose, 3);
        sViewsWithIds.put(R.id.space, 4);
        sViewsWithIds.put(R.id.viewTC, 5);
        // Some ids come from com.bqecore.R rather than com.jalvovex.core.R. Only the slot number
        // matters, and the constructor relies on it.
        sViewsWithIds.put(com.bqecore.R.id.svProject, 6);
        sViewsWithIds.put(com.bqecore.R.id.svActivity, 7);
        sViewsWithIds.put(com.bqecore.R.id.svDate, 8);
        sViewsWithIds.put(R.id.textInputLayoutTimeCardEditMemo, 9);
        sViewsWithIds.put(com.bqecore.R.id.editTextTimeCardEditMemo, 10);
        sViewsWithIds.put(R.id.tilHrs, 11);
        sViewsWithIds.put(com.bqecore.R.id.etHrs, 12);
        sViewsWithIds.put(R.id.btnMore, 13);
        sViewsWithIds.put(R.id.btnSave, 14);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public TimeCardSheetDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 15 here must equal the highest slot in the table plus one, or the casts below would
        // index past the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private TimeCardSheetDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not slot order: svActivity is slot 7,
        // svDate is slot 8 and svProject is slot 6. Any change to a number in the table above must
        // be matched in the corresponding cast here.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[13]
            , (com.google.android.material.button.MaterialButton) bindings[14]
            , (com.google.android.material.textfield.TextInputEditText) bindings[10]
            , (com.google.android.material.textfield.TextInputEditText) bindings[12]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[3]
            , (android.widget.Space) bindings[4]
            , (com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView) bindings[7]
            , (com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView) bindings[8]
            , (com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[11]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.view.View) bindings[5]
            );
        // The root is not one of the parent's public fields, so it is kept here. Its tag is
        // cleared after mapping so that setRootTag can claim the root for this binding.
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with the single flag this layout defines, then
                // asks the library to schedule a rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag counts as pending. Because only executeBindings writes 0, this
            // returns true from construction until the first rebind.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // The layout declares no variable ids, so the method returns true for any id and
            // stores nothing.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No values flow into views here, so the rebind's only work is to clear the flag that
            // hasPendingBindings reads.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
