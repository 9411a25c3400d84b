/*
 * Binds a layout whose CoordinatorLayout root holds a toolbar found by id and an included
 * visit_detail layout with its own binding. setVisit stores the model and sets a dirty bit.
 * executeBindings later hands the model to the included binding and runs that binding's pending
 * work. invalidateAll, hasPendingBindings and setLifecycleOwner forward to the included binding so
 * the two stay in step.
 */
package com.jalvovex.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityVisitsDetailBindingImpl extends ActivityVisitsDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to the three binding slots; records that slot 0, the root, contains the
        // visit_detail include, which mapBindings places in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"visit_detail"},
            new int[] {1},
            new int[] {com.jalvovex.core.R.layout.visit_detail});
        // The toolbar has no expression, so it is located by its id and stored in slot 2.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.bqecore.R.id.toolbar, 2);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public ActivityVisitsDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and fills a three-element array: 0 root, 1 included
        // binding, 2 toolbar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityVisitsDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (com.jalvovex.core.databinding.VisitDetailBinding) bindings[1]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the included binding, so its changes arrive through onFieldChange as local
        // field 0 and set flag 0x1.
        setContainedBinding(this.visitDetail);
        setRootTag(root);
        // Replaces the all-ones starting flags with 0x4, so the first executeBindings pushes the
        // visit into the include.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // Forwarded so the included layout also rebinds all of its own values on the next pass.
        visitDetail.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts too, since executeBindings runs it through
        // executeBindingsOn.
        if (visitDetail.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 19: binding id of the visit variable
        if (19 == variableId) {
            setVisit((com.jalvovex.core.ui.movement.visits.VisitModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVisit(@Nullable com.jalvovex.core.ui.movement.visits.VisitModel Visit) {
        this.mVisit = Visit;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        // Only schedules executeBindings; the visit reaches the include then, not here.
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        visitDetail.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVisitDetail((com.jalvovex.core.databinding.VisitDetailBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVisitDetail(com.jalvovex.core.databinding.VisitDetailBinding VisitDetail, int fieldId) {
        switch (fieldId) {
            // field id 0: any change of the observed object
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared together under the lock, so a change arriving during
            // the pass sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.jalvovex.core.ui.movement.visits.VisitModel visit = mVisit;
        // 0x6 covers a new visit (0x2) or invalidate all (0x4); a change reported only by the
        // include (0x1) skips this and only runs the include's bindings below.
        if ((dirtyFlags & 0x6L) != 0) {
            visitDetail.setVisitDetail(visit);
        }
        executeBindingsOn(visitDetail);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): visitDetail
        flag 1 (0x2L): visit
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
