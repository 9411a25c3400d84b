/*
 * Concrete binding for the won-project layout. It locates every view once, then copies five values
 * from a WonProjectModel into text fields. A static table maps view ids to slots in the array that
 * mapBindings fills, and the private constructor passes those slots to the parent in its field
 * order. setModel and invalidateAll set bits in mDirtyFlags under the object lock and ask for a
 * rebind. executeBindings later takes and clears those bits and, if any are set, rewrites all five
 * fields. No model properties are observed, so changes made to the model in place appear only
 * after setModel or invalidateAll runs again.
 */
package com.jalvovex.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jalvovex.core.R;

public class WonProjectFragmentBindingImpl extends WonProjectFragmentBinding  {

    /**
     * Null because the layout has no included layouts, so mapBindings creates no nested bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a resource id to the index in the bindings array where mapBindings stores that view.
     * Indexes 0 to 5 are absent because those views are the root and the bound text fields, which
     * mapBindings finds by their binding tags instead.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.app_bar_layout, 6);
        // Some ids come from another module's R class. The lookup only needs each id to match a
        // view in the inflated tree.
        sViewsWithIds.put(com.bqecore.R.id.toolbar, 7);
        sViewsWithIds.put(R.id.etWonProject, 8);
        sViewsWithIds.put(com.bqecore.R.id.tilWonProjectID, 9);
        sViewsWithIds.put(com.bqecore.R.id.etlWonProjectID, 10);
        sViewsWithIds.put(R.id.tilWonProjectName, 11);
        sViewsWithIds.put(R.id.tilWonClient, 12);
        sViewsWithIds.put(com.bqecore.R.id.svWonManager, 13);
        sViewsWithIds.put(com.bqecore.R.id.svWonContactType, 14);
        sViewsWithIds.put(R.id.frameLayoutWonSplitAmt, 15);
        sViewsWithIds.put(R.id.textInputLayoutProjectEditContractAmount, 16);
        sViewsWithIds.put(com.bqecore.R.id.tvsplitContractAmt, 17);
        sViewsWithIds.put(com.bqecore.R.id.vgSplitAmts, 18);
        sViewsWithIds.put(R.id.tilContractServiceAmt, 19);
        sViewsWithIds.put(R.id.tilContractExpenseAmt, 20);
        sViewsWithIds.put(com.bqecore.R.id.cellProjectEditFixedFee, 21);
        sViewsWithIds.put(R.id.textInputLayoutProjectEditFixedFee, 22);
        sViewsWithIds.put(com.bqecore.R.id.editTextProjectEditFixedFee, 23);
        sViewsWithIds.put(com.bqecore.R.id.cellProjectEditFixedFeePercentage, 24);
        sViewsWithIds.put(R.id.textInputLayoutProjectEditFixedFeePercentage, 25);
        sViewsWithIds.put(com.bqecore.R.id.editTextProjectEditFixedFeePercentage, 26);
        sViewsWithIds.put(com.bqecore.R.id.cellProjectEditRecuring, 27);
        sViewsWithIds.put(R.id.textInputLayoutProjectEditRecurringAmount, 28);
        sViewsWithIds.put(com.bqecore.R.id.editTextProjectEditRecurringAmount, 29);
        sViewsWithIds.put(com.bqecore.R.id.cellProjectEditFrequency, 30);
        sViewsWithIds.put(com.bqecore.R.id.spinnerProjectEditFrequency, 31);
        sViewsWithIds.put(com.bqecore.R.id.svWonStatus, 32);
        sViewsWithIds.put(com.bqecore.R.id.cbWonProjectClient, 33);
        sViewsWithIds.put(com.bqecore.R.id.cbWonProjectBudget, 34);
        sViewsWithIds.put(com.bqecore.R.id.cbWonProjectMerge, 35);
        sViewsWithIds.put(com.bqecore.R.id.clTimerMain, 36);
        sViewsWithIds.put(com.bqecore.R.id.btnMarkAsWon, 37);
        sViewsWithIds.put(com.bqecore.R.id.btnCancelWon, 38);
    }

    /**
     * The 39 slots cover indexes 0 through 38, so the count must stay one more than the highest
     * index used in the table and the casts.
     */
    public WonProjectFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast picks its slot through the table above. For example, btnCancelWon's id maps to 38
     * and btnMarkAsWon's id maps to 37, so bindings[38] comes before bindings[37] to match the
     * parent's parameter order. Slot 0 is the root CoordinatorLayout.
     */
    private WonProjectFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable fields, which matches onFieldChange never reporting a change.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[6]
            , (com.google.android.material.button.MaterialButton) bindings[38]
            , (com.google.android.material.button.MaterialButton) bindings[37]
            , (com.google.android.material.checkbox.MaterialCheckBox) bindings[34]
            , (com.google.android.material.checkbox.MaterialCheckBox) bindings[33]
            , (com.google.android.material.checkbox.MaterialCheckBox) bindings[35]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[36]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[23]
            , (com.google.android.material.textfield.TextInputEditText) bindings[26]
            , (com.google.android.material.textfield.TextInputEditText) bindings[29]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textview.MaterialTextView) bindings[8]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[10]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (android.widget.FrameLayout) bindings[15]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[31]
            , (com.garreno.gmspinner.CoreSpinnerView) bindings[14]
            , (com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView) bindings[13]
            , (com.garreno.gmspinner.CoreSpinnerView) bindings[32]
            , (com.google.android.material.textfield.TextInputLayout) bindings[16]
            , (com.google.android.material.textfield.TextInputLayout) bindings[22]
            , (com.google.android.material.textfield.TextInputLayout) bindings[25]
            , (com.google.android.material.textfield.TextInputLayout) bindings[28]
            , (com.google.android.material.textfield.TextInputLayout) bindings[20]
            , (com.google.android.material.textfield.TextInputLayout) bindings[19]
            , (com.google.android.material.textfield.TextInputLayout) bindings[12]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            , (com.google.android.material.textfield.TextInputLayout) bindings[11]
            , (androidx.appcompat.widget.Toolbar) bindings[7]
            , (com.google.android.material.textview.MaterialTextView) bindings[17]
            , (android.widget.LinearLayout) bindings[18]
            );
        // Clears the binding tags that mapBindings used to find the root and the five bound text
        // fields, leaving those tags free for other use.
        this.coordinatorLayout.setTag(null);
        this.editTextProjectEditContractAmount.setTag(null);
        this.etContractExpenseAmt.setTag(null);
        this.etContractServiceAmt.setTag(null);
        this.etlWonClient.setTag(null);
        this.etlWonProjectName.setTag(null);
        // Stores this binding on the root view, so a later lookup from the view, such as
        // DataBindingUtil.getBinding, returns it.
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x2 and schedules the first bind, so the five
        // fields are written once even if setModel is never called.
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
        // True from a setModel or invalidateAll until the next executeBindings clears the flags.
        // There are no child bindings to consult.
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
        // 13 is the binding id of the "model" variable
        if (13 == variableId) {
            setModel((com.jalvovex.core.crm.models.WonProjectModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.jalvovex.core.crm.models.WonProjectModel Model) {
        // Stores the model before setting bit 0x1. executeBindings reads mModel only after taking
        // the flags, so it sees this model.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of property 13, then schedules a rebind. Two setModel calls before
        // that rebind produce a single write that uses the later model.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelProspectID = null;
        com.jalvovex.core.crm.models.WonProjectModel model = mModel;
        java.lang.Double modelExpenseAmount = null;
        java.lang.String modelProjectName = null;
        java.lang.Double modelServiceAmount = null;
        java.lang.Double modelContractAmount = null;
        // Amounts are Double and are turned into text by concatenation, which uses
        // Double.toString. Large values switch to exponent form: 10000000.0 becomes "1.0E7".
        java.lang.String modelValueOfModelServiceAmount = null;
        java.lang.String modelValueOfModelContractAmount = null;
        java.lang.String modelValueOfModelExpenseAmount = null;

        // Either flag triggers a full rewrite. With a null model or null amounts, the amount
        // fields are left empty; an amount of 1500.0 shows as "1500.0".
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null model the five locals stay null.
                if (model != null) {
                    // read model.prospectID
                    modelProspectID = model.getProspectID();
                    // read model.serviceAmount
                    modelServiceAmount = model.getServiceAmount();
                    // read model.contractAmount
                    modelContractAmount = model.getContractAmount();
                    // read model.projectName
                    modelProjectName = model.getProjectName();
                    // read model.expenseAmount
                    modelExpenseAmount = model.getExpenseAmount();
                }

                // read "" + model.serviceAmount
                modelValueOfModelServiceAmount = modelServiceAmount == null ? null : "" + modelServiceAmount;
                // read "" + model.contractAmount
                modelValueOfModelContractAmount = modelContractAmount == null ? null : "" + modelContractAmount;
                // read "" + model.expenseAmount
                modelValueOfModelExpenseAmount = modelExpenseAmount == null ? null : "" + modelExpenseAmount;
        }
        // Same mask as the block above, so the writes happen exactly when the values were
        // computed. The setText adapter skips a field whose current content already equals the new
        // text.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextProjectEditContractAmount, modelValueOfModelContractAmount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etContractExpenseAmt, modelValueOfModelExpenseAmount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etContractServiceAmt, modelValueOfModelServiceAmount);
            // The client field shows the model's prospect ID.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etlWonClient, modelProspectID);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etlWonProjectName, modelProjectName);
        }
    }
    /**
     * Starts with every bit set, so the binding reports pending work from the start. The
     * constructor replaces this with 0x2 before any outside call can run.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
