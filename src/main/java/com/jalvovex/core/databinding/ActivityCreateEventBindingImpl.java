/*
 * Connects the activity-level CreateEventViewModel to the binding of the included
 * content_create_event layout. setEditModel stores the model and sets bit 0x2. executeBindings
 * passes the model to eventEdit.setEditModel when bit 0x2 or the invalidate bit 0x4 is set, then
 * always runs the nested binding through executeBindingsOn. invalidateAll, hasPendingBindings and
 * setLifecycleOwner each also reach eventEdit, so the two bindings rebind and follow the lifecycle
 * as one unit. A change reported for local field 0 sets bit 0x1.
 */
package com.jalvovex.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityCreateEventBindingImpl extends ActivityCreateEventBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Three slots in all. setIncludes on slot 0 records that the root holds one include,
        // content_create_event, whose binding goes into slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"content_create_event"},
            new int[] {1},
            new int[] {com.jalvovex.core.R.layout.content_create_event});
        sViewsWithIds = new android.util.SparseIntArray();
        // The toolbar is found by id and placed in slot 2, while the root occupies slot 0.
        sViewsWithIds.put(com.bqecore.R.id.toolbar, 2);
    }
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public ActivityCreateEventBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityCreateEventBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, index 0, is reserved for the included binding, which is why
        // onFieldChange only handles localFieldId 0.
        super(bindingComponent, root, 1
            , (com.jalvovex.core.databinding.ContentCreateEventBinding) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            );
        // Registers eventEdit as a child of this binding before the first rebind is requested
        // below.
        setContainedBinding(this.eventEdit);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // Invalidating the child as well makes its own views refresh on the next pass, not just
        // receive the model again.
        eventEdit.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Even when this binding is clean, it still reports pending work if the included binding
        // has unbound changes.
        if (eventEdit.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 5 is the only accepted id; any other returns false without changing state.
        if (5 == variableId) {
            setEditModel((com.jalvovex.core.ui.timeexpense.timeentry.calendar.eventlist.CreateEventViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEditModel(@Nullable com.jalvovex.core.ui.timeexpense.timeentry.calendar.eventlist.CreateEventViewModel EditModel) {
        this.mEditModel = EditModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding uses the same lifecycle owner as this one.
        eventEdit.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEventEdit((com.jalvovex.core.databinding.ContentCreateEventBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEventEdit(com.jalvovex.core.databinding.ContentCreateEventBinding EventEdit, int fieldId) {
        switch (fieldId) {
            // field id 0 stands for a change of the whole included binding
            case 0: {
                synchronized(this) {
                        // Bit 0x1 lies outside mask 0x6 in executeBindings, so a child-only change
                        // does not send the model again; it only leads to another
                        // executeBindingsOn.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.jalvovex.core.ui.timeexpense.timeentry.calendar.eventlist.CreateEventViewModel editModel = mEditModel;

        // For example, after setEditModel the flags are 0x2, and 0x2 & 0x6 is 0x2, so the model is
        // pushed. Flags of 0x1 give 0, so the push is skipped.
        if ((dirtyFlags & 0x6L) != 0) {

            this.eventEdit.setEditModel(editModel);
        }
        // Runs outside the mask check, so on every pass the included binding applies its own
        // pending changes.
        executeBindingsOn(eventEdit);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): eventEdit
        flag 1 (0x2L): editModel
        flag 2 (0x4L): null
    flag mapping end*/
}
