/*
 * Keeps a CreditCardLineItem and the fragment_add_line_item views in step. Billable, amount,
 * description and memo are pushed into cbBillable, etAmount, etDesc and etMemo, and edits to the
 * checkbox, description and memo are written back to the model. setModelItem or setVariable set
 * dirty bit 0x1 and request a rebind, invalidateAll sets the flags to 0x2, and executeBindings
 * reads and clears those bits under the object lock to decide what to refresh. The three
 * InverseBindingListener fields are the write-back path and are installed only on passes where bit
 * 0x2 is set. The amount flows one way, formatted through Converter.stringToFormattedDouble, and
 * the remaining views are only located and handed to the base class.
 */
package com.jalvovex.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.jalvovex.core.ui.creditcards.CreditCardLineItem;
import com.bqecore.R;

public class FragmentAddLineItemBindingImpl extends FragmentAddLineItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Id-to-slot table for views found by id; slots 0 through 4, the root plus etDesc,
        // etAmount, cbBillable and etMemo, are absent here and are found by tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.svProject, 5);
        sViewsWithIds.put(com.jalvovex.core.R.id.svItem, 6);
        sViewsWithIds.put(com.jalvovex.core.R.id.tilDesc, 7);
        sViewsWithIds.put(com.jalvovex.core.R.id.svExpenseAccount, 8);
        sViewsWithIds.put(com.jalvovex.core.R.id.svClass, 9);
        sViewsWithIds.put(com.jalvovex.core.R.id.tilQuantity, 10);
        sViewsWithIds.put(R.id.etQuantity, 11);
        sViewsWithIds.put(com.jalvovex.core.R.id.tilCostRate, 12);
        sViewsWithIds.put(com.jalvovex.core.R.id.etCostRate, 13);
        sViewsWithIds.put(com.jalvovex.core.R.id.tilPurchaseTax, 14);
        sViewsWithIds.put(com.jalvovex.core.R.id.etPurchaseTax, 15);
        sViewsWithIds.put(com.jalvovex.core.R.id.tilAmount, 16);
        sViewsWithIds.put(com.jalvovex.core.R.id.tilMemo, 17);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public FragmentAddLineItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 18 slots cover index 0 through 17, the highest index in the table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentAddLineItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order must follow the base constructor's parameter list, which is why the slot
        // numbers jump around, e.g. etCostRate takes slot 13 while etDesc takes slot 1.
        super(bindingComponent, root, 0
            , (com.google.android.material.checkbox.MaterialCheckBox) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[13]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[15]
            , (com.google.android.material.textfield.TextInputEditText) bindings[11]
            , (com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView) bindings[9]
            , (com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView) bindings[8]
            , (com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView) bindings[6]
            , (com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[16]
            , (com.google.android.material.textfield.TextInputLayout) bindings[12]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            , (com.google.android.material.textfield.TextInputLayout) bindings[17]
            , (com.google.android.material.textfield.TextInputLayout) bindings[14]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            );
        // These five views were found by tag, so their tags are cleared once captured.
        this.cbBillable.setTag(null);
        this.etAmount.setTag(null);
        this.etDesc.setTag(null);
        this.etMemo.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x2, so the first pass both fills the views and
        // installs the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment drops a pending 0x1, which is harmless because the view update
                // tests the mask 0x3.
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
        // This is the same id that setModelItem announces; other ids return false, and a value
        // that is not a CreditCardLineItem fails the cast with ClassCastException.
        if (14 == variableId) {
            setModelItem((CreditCardLineItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModelItem(@Nullable CreditCardLineItem ModelItem) {
        this.mModelItem = ModelItem;
        synchronized(this) {
            // 0x1 alone refreshes the four views but skips reinstalling the listeners, as 0x1 &
            // 0x2 is zero.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base was given a local field count of 0, so no fields are observed and nothing here
        // triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot-and-clear under the lock means a setModelItem during this pass sets fresh bits
        // and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelItemMemo = null;
        java.lang.String etAmountKotlinStringRecordAmountToFormattedDoubleKotlinNullableDoubleBigDeci = null;
        java.lang.String modelItemDescription = null;
        boolean modelItemBillable = false;
        com.jalvovex.core.ui.creditcards.CreditCardLineItem modelItem = mModelItem;
        java.lang.String modelItemAmountToString = null;
        java.lang.Boolean modelItemBillableJavaLangObjectNull = null;
        java.lang.Double modelItemAmount = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model every read stays null, so the texts become null and safeUnbox
                // turns the null billable into false, leaving the checkbox unchecked.
                if (modelItem != null) {
                    // read modelItem.memo
                    modelItemMemo = modelItem.getMemo();
                    // read modelItem.amount
                    modelItemAmount = modelItem.getAmount();
                    // read modelItem.billable
                    modelItemBillableJavaLangObjectNull = modelItem.getBillable();
                    // read modelItem.description
                    modelItemDescription = modelItem.getDescription();
                }


                // The Double is turned into text first; for example, an amount of 12.5 becomes
                // "12.5", while a null amount leaves a null string.
                if (modelItemAmount != null) {
                    // read modelItem.amount.toString()
                    modelItemAmountToString = modelItemAmount.toString();
                }
                // read safeUnbox(modelItem.billable)
                modelItemBillable = androidx.databinding.ViewDataBinding.safeUnbox(modelItemBillableJavaLangObjectNull);


                // read Converter.stringToFormattedDouble(etAmount, modelItem.amount.toString(), Enums.GlobalSettingDecimalPlaces.Amount, true)
                etAmountKotlinStringRecordAmountToFormattedDoubleKotlinNullableDoubleBigDeci = com.jalvovex.core.ui.hr.salary_history.Converter.stringToFormattedDouble(etAmount, modelItemAmountToString, com.jalvovex.core.global.Enums.GlobalSettingDecimalPlaces.Amount, true);
        }
        // etAmount shows whatever Converter.stringToFormattedDouble returns for etAmount, that
        // string, the Amount decimal-places setting and true; the call runs even when the amount
        // is null.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cbBillable, modelItemBillable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etAmount, etAmountKotlinStringRecordAmountToFormattedDoubleKotlinNullableDoubleBigDeci);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etDesc, modelItemDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etMemo, modelItemMemo);
        }
        // Listeners are attached only on full invalidation, and etAmount gets none, so its edits
        // are not copied back by this class.
        if ((dirtyFlags & 0x2L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.cbBillable, (android.widget.CompoundButton.OnCheckedChangeListener)null, cbBillableandroidCheckedAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etDesc, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etDescandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etMemo, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etMemoandroidTextAttrChanged);
        }
    }
    // Inverse Binding Event Handlers
    private InverseBindingListener cbBillableandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of modelItem.billable
            boolean callbackArg_0 = FragmentAddLineItemBindingImpl.this.cbBillable.isChecked();
            // localize variables for thread safety
            // modelItem
            CreditCardLineItem modelItem = mModelItem;
            // modelItem != null
            boolean modelItemJavaLangObjectNull;



            // The model is read into a local once, so the null check and setBillable act on the
            // same reference even if setModelItem runs between them; with a null model the change
            // is dropped.
            modelItemJavaLangObjectNull = (modelItem) != (null);
            if (modelItemJavaLangObjectNull) {




                // The checkbox state is a primitive boolean, so the model receives true or false
                // and never null.
                modelItem.setBillable(((boolean) (callbackArg_0)));
            }
        }
    };

    private InverseBindingListener etDescandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of modelItem.description
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etDesc);
            // localize variables for thread safety
            // modelItem
            com.jalvovex.core.ui.creditcards.CreditCardLineItem modelItem = mModelItem;
            // modelItem != null
            boolean modelItemJavaLangObjectNull;



            // Same pattern for the description: the text is read from etDesc and dropped when no
            // model is set.
            modelItemJavaLangObjectNull = (modelItem) != (null);
            if (modelItemJavaLangObjectNull) {




                modelItem.setDescription(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    private InverseBindingListener etMemoandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of modelItem.memo
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etMemo);
            // localize variables for thread safety
            // modelItem
            com.jalvovex.core.ui.creditcards.CreditCardLineItem modelItem = mModelItem;
            // modelItem != null
            boolean modelItemJavaLangObjectNull;



            // The memo text from getTextString is written to the model only when a model is set.
            modelItemJavaLangObjectNull = (modelItem) != (null);
            if (modelItemJavaLangObjectNull) {




                modelItem.setMemo(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): modelItem
        flag 1 (0x2L): null
    flag mapping end*/
}
