/*
 * Concrete binding for fragment_pdf_view, which declares no variables. The static sViewsWithIds
 * table maps each view id to a slot in the Object array that mapBindings fills. The private
 * constructor then passes those slots to the superclass. mDirtyFlags drives the rebind cycle:
 * invalidateAll sets it and requests a rebind, and executeBindings clears it, so
 * hasPendingBindings reports true only in between.
 */
package com.jalvovex.core.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jalvovex.core.R;

public class FragmentPdfViewBindingImpl extends FragmentPdfViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is held for the root LinearLayout, and ids take slots 1 to 4; for example,
        // R.id.next maps to 4, so bindings[4] becomes the next button.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.photoViewSinglePagePdf, 1);
        sViewsWithIds.put(R.id.previous, 2);
        sViewsWithIds.put(R.id.guideline46, 3);
        sViewsWithIds.put(R.id.next, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentPdfViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 5 must equal the highest slot index plus one, or reading bindings[4]
        // would fail.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentPdfViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable is watched; the casts follow the superclass
        // parameter order: guideline, next, image view, previous.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (com.github.chrisbanes.photoview.PhotoView) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag on the root LinearLayout before setRootTag(root) ties the root to this
        // binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Without this call the flags would keep their all-ones start value and no first rebind
        // would be requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flags are read and written only while holding this object's lock, so invalidateAll,
        // hasPendingBindings and executeBindings see consistent values.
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
        // There are no layout variables, so every id and value are ignored and true is returned.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to evaluate; executing bindings only marks the binding clean.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
