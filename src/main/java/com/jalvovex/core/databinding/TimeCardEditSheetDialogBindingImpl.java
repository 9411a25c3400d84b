/*
 * Connects the views of the time card edit sheet layout to the fields of
 * TimeCardEditSheetDialogBinding. mapBindings walks the root and fills a twelve-slot array using
 * the static id table. The private constructor casts the slots into the superclass arguments and
 * keeps the CoordinatorLayout root itself. With no variables or observable fields, a rebind only
 * resets the dirty flag.
 */
package com.jalvovex.core.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jalvovex.core.R;

/**
 * Holds the views of the time card edit sheet. The layout declares no variables, so nothing is
 * written into the views.
 */
public class TimeCardEditSheetDialogBindingImpl extends TimeCardEditSheetDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root, so the ids take 1 to 11; btnMore in slot 10 and btnSave in slot 11
        // become the first two view arguments of the super call.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.timeCardSheet, 1);
        sViewsWithIds.put(R.id.tvDateTimeCardEditSheet, 2);
        sViewsWithIds.put(R.id.imageViewNextTimeCardEdit, 3);
        sViewsWithIds.put(R.id.tvProjectTimeCardEditSheet, 4);
        sViewsWithIds.put(R.id.tvActivityTimeCardEditSheet, 5);
        sViewsWithIds.put(R.id.etHrs, 6);
        sViewsWithIds.put(R.id.editTextTimeCardEditMemo, 7);
        sViewsWithIds.put(R.id.tvUploadStatusTimeCardEditSheet, 8);
        sViewsWithIds.put(R.id.savePanelTimeCardEdit, 9);
        sViewsWithIds.put(R.id.btnMore, 10);
        sViewsWithIds.put(R.id.btnSave, 11);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public TimeCardEditSheetDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the array length: one root slot plus eleven ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private TimeCardEditSheetDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument 0 is the count of observable local fields, in line with onFieldChange,
        // which never reacts.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[10]
            , (com.google.android.material.button.MaterialButton) bindings[11]
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (com.google.android.material.textview.MaterialTextView) bindings[5]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            , (com.google.android.material.textview.MaterialTextView) bindings[8]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // invalidateAll sets flag 0x1 and asks for a rebind, so hasPendingBindings is true until
        // executeBindings clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // Returns true for any id and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
