/*
 * Binds fragment_add_credit_card: 24 view ids map to slots 1 to 24, one walk of the inflated tree
 * fills a 25-slot array, and each slot is cast into the parent's typed fields. A dirty-flag word
 * guarded by synchronized(this) is set by invalidateAll, read by hasPendingBindings and cleared by
 * executeBindings, which writes to no view. The model is stored by setVmCreditCard or through
 * setVariable, and none of its fields is observed.
 */
package com.jalvovex.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalvovex.core.R;

public class FragmentAddCreditCardBindingImpl extends FragmentAddCreditCardBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.svCreditCard, 1);
        sViewsWithIds.put(R.id.tvCCAccountBalance, 2);
        sViewsWithIds.put(R.id.svCCPurchasedFromEdit, 3);
        sViewsWithIds.put(R.id.tvCCTypeLbl, 4);
        sViewsWithIds.put(R.id.rgCCType, 5);
        sViewsWithIds.put(R.id.rbCCPurchaseCharge, 6);
        sViewsWithIds.put(R.id.rbCreditRefund, 7);
        sViewsWithIds.put(R.id.svCCDate, 8);
        sViewsWithIds.put(R.id.tvCCAmount, 9);
        sViewsWithIds.put(R.id.guideline33, 10);
        sViewsWithIds.put(R.id.svCCEditMemo, 11);
        sViewsWithIds.put(R.id.textViewCCEditMemo, 12);
        sViewsWithIds.put(R.id.tilCCEditReferenceNum, 13);
        sViewsWithIds.put(R.id.textViewCCEditReferenceNum, 14);
        sViewsWithIds.put(R.id.tvCCItemsLabel, 15);
        sViewsWithIds.put(R.id.rvCCEditItems, 16);
        sViewsWithIds.put(R.id.lblTotal, 17);
        sViewsWithIds.put(R.id.textViewTotalTimeExpense, 18);
        sViewsWithIds.put(R.id.lblAddItem, 19);
        sViewsWithIds.put(R.id.lblAccountsHeader, 20);
        sViewsWithIds.put(R.id.rvCCEditAccounts, 21);
        sViewsWithIds.put(R.id.lblTotalAP, 22);
        sViewsWithIds.put(R.id.textViewTotalAccountPayable, 23);
        sViewsWithIds.put(R.id.lblAddAPItem, 24);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = -1L;

    public FragmentAddCreditCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 slots: the root at index 0 plus the highest id slot, 24.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private FragmentAddCreditCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast reads the slot assigned in sViewsWithIds, in the parent's parameter order,
        // e.g. guideline33 from slot 10 and svCreditCard from slot 1; the leading 0 is the
        // observed-field count.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (com.google.android.material.textview.MaterialTextView) bindings[20]
            , (com.google.android.material.button.MaterialButton) bindings[24]
            , (com.google.android.material.button.MaterialButton) bindings[19]
            , (com.google.android.material.textview.MaterialTextView) bindings[17]
            , (com.google.android.material.textview.MaterialTextView) bindings[22]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.RadioGroup) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView) bindings[8]
            , (com.google.android.material.textfield.TextInputLayout) bindings[11]
            , (com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView) bindings[3]
            , (com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView) bindings[1]
            , (com.google.android.material.textfield.TextInputEditText) bindings[12]
            , (com.google.android.material.textfield.TextInputEditText) bindings[14]
            , (com.google.android.material.textview.MaterialTextView) bindings[23]
            , (com.google.android.material.textview.MaterialTextView) bindings[18]
            , (com.google.android.material.textfield.TextInputLayout) bindings[13]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[9]
            , (com.google.android.material.textview.MaterialTextView) bindings[15]
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // The root's plain tag is cleared, then setRootTag records this binding on the root so a
        // later bind on the same view can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the binding dirty, so hasPendingBindings is true right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The write is locked so it cannot interleave with the clear in executeBindings;
        // requestRebind runs after the lock is released.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the initial -1L.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 22 is accepted, and its object is cast to AddCreditCardViewModel; for any other
        // id nothing is stored and false is returned.
        if (22 == variableId) {
            setVmCreditCard((com.jalvovex.core.ui.creditcards.AddCreditCardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVmCreditCard(@Nullable com.jalvovex.core.ui.creditcards.AddCreditCardViewModel VmCreditCard) {
        // Stores only; nothing is marked dirty and no rebind is requested.
        this.mVmCreditCard = VmCreditCard;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since the constructor declared zero observed local fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears every flag; hasPendingBindings then stays false until invalidateAll runs
            // again.
            mDirtyFlags = 0;
        }
    }
}
