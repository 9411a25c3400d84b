/*
 * Holds the views of a calendar screen's layout without binding any data to them. The static table
 * tells the view-mapping pass which id-bearing views go to which slot of the bindings array, and
 * the constructor hands those slots to the parent class. With no variables and no observed fields,
 * a rebind only clears the dirty flag.
 */
package com.jalvovex.core.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.bqecore.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class EventsContainerFragmentBindingImpl extends EventsContainerFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers here must match the casts in the private constructor. Slot 0 is the root
        // and slot 1 is found through its layout tag, so neither appears in this table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.frameLayoutMainCalendar, 2);
        sViewsWithIds.put(com.jalvovex.core.R.id.viewPagerTimeEntryLists, 3);
        sViewsWithIds.put(com.jalvovex.core.R.id.constraintLayout14, 4);
        sViewsWithIds.put(com.jalvovex.core.R.id.imgLeft, 5);
        sViewsWithIds.put(com.jalvovex.core.R.id.tvTimeLabel, 6);
        sViewsWithIds.put(com.jalvovex.core.R.id.imgRight, 7);
        sViewsWithIds.put(R.id.fab, 8);
    }
    // views
    @NonNull
    private final CoordinatorLayout mboundView0;

    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll narrows it to the single 0x1 flag.
     */
    private long mDirtyFlags = -1L;

    public EventsContainerFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns a 9-slot array, one slot per index used
        // in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private EventsContainerFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[4]
            , (FloatingActionButton) bindings[8]
            , (FrameLayout) bindings[2]
            , (ImageView) bindings[5]
            , (ImageView) bindings[7]
            , (FrameLayout) bindings[1]
            , (TextView) bindings[6]
            , (ViewPager2) bindings[3]
            );
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        // Clears the layout tags that the mapping pass read, so these views carry no leftover
        // binding markers; setRootTag then links the root view to this binding.
        this.mboundView0.setTag(null);
        this.securityCalendar.setTag(null);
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist here, so the id and value are ignored and true is returned for any
        // id.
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
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
