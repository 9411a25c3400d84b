/*
 * Concrete binding for event_item with no variables and no observed fields. The static table
 * assigns slots 1 to 11 to the id-bearing views, the root SwipeRevealLayout takes slot 0, and the
 * constructor passes all twelve views to EventItemBinding. Because nothing is bound,
 * executeBindings only clears the flag that invalidateAll sets. hasPendingBindings therefore turns
 * false after that first pass.
 */
package com.jalvovex.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jalvovex.core.R;

public class EventItemBindingImpl extends EventItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id gets the slot its view occupies in the array cast in the constructor, leaving
        // slot 0 for the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.back, 1);
        sViewsWithIds.put(R.id.textViewEventListItemCreate, 2);
        sViewsWithIds.put(R.id.textViewEventListItemDelete, 3);
        sViewsWithIds.put(R.id.containerEventItem, 4);
        sViewsWithIds.put(R.id.tvEventName, 5);
        sViewsWithIds.put(R.id.tvProjectEvent, 6);
        sViewsWithIds.put(R.id.tvDescriptionEvent, 7);
        sViewsWithIds.put(R.id.tvStartEvent, 8);
        sViewsWithIds.put(R.id.eventDotSeperator, 9);
        sViewsWithIds.put(R.id.tvEndEvent, 10);
        sViewsWithIds.put(R.id.imageViewEventRepeat, 11);
    }

    /**
     * Starts with all bits set; the constructor's call to invalidateAll replaces this with 0x1.
     */
    private long mDirtyFlags = -1L;
    public EventItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots cover indexes 0 to 11, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private EventItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means this binding registers no observers.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (com.google.android.material.textview.MaterialTextView) bindings[9]
            , (android.widget.ImageView) bindings[11]
            , (com.chauthai.swipereveallayout.SwipeRevealLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (com.google.android.material.textview.MaterialTextView) bindings[7]
            , (com.google.android.material.textview.MaterialTextView) bindings[10]
            , (com.google.android.material.textview.MaterialTextView) bindings[5]
            , (com.google.android.material.textview.MaterialTextView) bindings[6]
            , (com.google.android.material.textview.MaterialTextView) bindings[8]
            );
        // Clears the root's layout tag after mapBindings has read it.
        this.swipeToLeftLayout.setTag(null);
        setRootTag(root);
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

    /**
     * Returns true for every id without storing the value or requesting a rebind.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * The empty switch matches no id, so every change report returns false and triggers no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * No view depends on data, so a pass only resets the flags. After the reset,
     * hasPendingBindings reports false.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
