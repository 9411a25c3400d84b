/*
 * Binds a TeamMemberModel to the classification field. setModel stores the model, sets dirty bit
 * 0x1, notifies property 13 and requests a rebind; executeBindings later reads getClassification()
 * into editTextClassification. invalidateAll sets bit 0x2, and the constructor calls it, so the
 * first binding pass runs even before any model is set. Apart from its initializer, every read and
 * write of mDirtyFlags happens under the instance lock.
 */
package com.jalvovex.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalvovex.core.R;

public class ActivityClassificationBindingImpl extends ActivityClassificationBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array. Slots 0 and 1, the root layout and the
        // classification field, are absent here; mapBindings fills them from the views' binding
        // tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout4, 2);
        sViewsWithIds.put(com.bqecore.R.id.toolbar, 3);
        sViewsWithIds.put(R.id.textInptLayoutClassification, 4);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityClassificationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, indices 0 to 4, one more than the highest index used in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityClassificationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are passed because this binding observes nothing, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (android.widget.AutoCompleteTextView) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            );
        // The two views located by tag have their tags cleared once they are held in fields.
        this.editTextClassification.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial value of mDirtyFlags with 0x2 and requests the first
        // rebind.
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
        // 13 is the only id accepted; any other id leaves the binding untouched and returns false,
        // so the caller can tell the variable does not belong here.
        if (13 == variableId) {
            setModel((com.jalvovex.core.ui.project.assignment.models.TeamMemberModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.jalvovex.core.ui.project.assignment.models.TeamMemberModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // The bit is set under the lock before notifying, so a pass triggered by the
            // notification or the rebind request already sees the model as dirty.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags in one locked step; a setModel that arrives during this
            // pass sets its bit again and leads to another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelClassification = null;
        com.jalvovex.core.ui.project.assignment.models.TeamMemberModel model = mModel;

        // Mask 0x3 covers the model bit and the invalidate bit. After setModel alone the flags are
        // 0x1, and after construction they are 0x2; either value gives a nonzero result.
        if ((dirtyFlags & 0x3L) != 0) {

                // With no model, modelClassification stays null, and that null is still written to
                // the field below.
                if (model != null) {
                    // read model.classification
                    modelClassification = model.getClassification();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextClassification, modelClassification);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
