/*
 * Keeps a cheque line-item edit form in step with the CheckItem held in the view model's checkItem
 * LiveData, in both directions. Values flow out in executeBindings, which reads the item's fields
 * and writes them into the billable checkbox and six text fields, formatting the amount first.
 * Edits flow back through six inverse listeners that copy checkbox state or field text into that
 * same CheckItem. A long of dirty bits, guarded by synchronizing on this, records what changed:
 * setViewModel, LiveData change notices and invalidateAll each set a bit and ask for a rebind. The
 * constructor ends with invalidateAll, so the first pass also installs the listeners.
 */
package com.jalvovex.core.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bqecore.R;

public class FragmentChequeLineItemBindingImpl extends FragmentChequeLineItemBinding  {

    /**
     * Null, so mapBindings is given no included layouts to bind for this layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 8 through 19 of the bindings array. Slot 0 is the root
     * CoordinatorLayout, and slots 1 through 7 are the views whose tags the constructor clears, so
     * every slot from 0 to 19 is filled.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 8);
        sViewsWithIds.put(R.id.selectionViewProject, 9);
        sViewsWithIds.put(com.jalvovex.core.R.id.svItemSelectionViewLineItemEdit, 10);
        sViewsWithIds.put(com.jalvovex.core.R.id.tilLIEditDesc, 11);
        sViewsWithIds.put(com.jalvovex.core.R.id.selectionViewEditAccountExpense, 12);
        sViewsWithIds.put(com.jalvovex.core.R.id.selectionViewEditClass, 13);
        sViewsWithIds.put(com.jalvovex.core.R.id.tilLIEditQuantity, 14);
        sViewsWithIds.put(com.jalvovex.core.R.id.tilLIEditCostRate, 15);
        sViewsWithIds.put(com.jalvovex.core.R.id.tilLIEditPurchaseTax, 16);
        sViewsWithIds.put(com.jalvovex.core.R.id.tilLIEditAmount, 17);
        sViewsWithIds.put(com.jalvovex.core.R.id.textInputLayoutVBLineItemEditMemo, 18);
        sViewsWithIds.put(com.jalvovex.core.R.id.btnDelete, 19);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener checkBoxLIEditBillableandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.checkItem.billable
            //         is viewModel.checkItem.getValue().setBillable((boolean) callbackArg_0)
            boolean callbackArg_0 = checkBoxLIEditBillable.isChecked();
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.jalvovex.core.ui.cheques.viewmodels.AddChequeViewModel viewModel = mViewModel;
            // viewModel.checkItem != null
            boolean viewModelCheckItemJavaLangObjectNull = false;
            // viewModel.checkItem.getValue() != null
            boolean viewModelCheckItemValueJavaLangObjectNull = false;

            // mViewModel is read once into a local above, so a setViewModel call on another thread
            // cannot swap the object between this check and its use.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                androidx.lifecycle.MutableLiveData<com.jalvovex.core.ui.cheques.models.CheckItem> viewModelCheckItem = viewModel.getCheckItem();
                viewModelCheckItemJavaLangObjectNull = (viewModelCheckItem) != (null);
                if (viewModelCheckItemJavaLangObjectNull) {
                    com.jalvovex.core.ui.cheques.models.CheckItem viewModelCheckItemValue = viewModelCheckItem.getValue();
                    viewModelCheckItemValueJavaLangObjectNull = (viewModelCheckItemValue) != (null);
                    if (viewModelCheckItemValueJavaLangObjectNull) {
                        // The CheckItem is changed in place and setValue is not called on the
                        // LiveData here, so this write does not by itself set dirty bit 0x1 or
                        // start a rebind of the form.
                        viewModelCheckItemValue.setBillable((boolean)(callbackArg_0));
                    }
                }
            }
        }
    };
    /**
     * Same pattern as the checkbox listener, but reads the cost field's text as a String through
     * TextViewBindingAdapter.getTextString and stores it with setCost; no number parsing happens
     * here, so the text is stored exactly as typed.
     */
    private androidx.databinding.InverseBindingListener editTextLIEditCostRateandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.checkItem.cost
            //         is viewModel.checkItem.getValue().setCost((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editTextLIEditCostRate);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.jalvovex.core.ui.cheques.viewmodels.AddChequeViewModel viewModel = mViewModel;
            // viewModel.checkItem != null
            boolean viewModelCheckItemJavaLangObjectNull = false;
            // viewModel.checkItem.getValue() != null
            boolean viewModelCheckItemValueJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                androidx.lifecycle.MutableLiveData<com.jalvovex.core.ui.cheques.models.CheckItem> viewModelCheckItem = viewModel.getCheckItem();
                viewModelCheckItemJavaLangObjectNull = (viewModelCheckItem) != (null);
                if (viewModelCheckItemJavaLangObjectNull) {
                    com.jalvovex.core.ui.cheques.models.CheckItem viewModelCheckItemValue = viewModelCheckItem.getValue();
                    viewModelCheckItemValueJavaLangObjectNull = (viewModelCheckItemValue) != (null);
                    if (viewModelCheckItemValueJavaLangObjectNull) {
                        viewModelCheckItemValue.setCost((java.lang.String)(callbackArg_0));
                    }
                }
            }
        }
    };
    /**
     * Copies the description field's text into CheckItem.description through the same null-checked
     * chain as the other listeners.
     */
    private androidx.databinding.InverseBindingListener editTextLIEditDescandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.checkItem.description
            //         is viewModel.checkItem.getValue().setDescription((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editTextLIEditDesc);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.jalvovex.core.ui.cheques.viewmodels.AddChequeViewModel viewModel = mViewModel;
            // viewModel.checkItem != null
            boolean viewModelCheckItemJavaLangObjectNull = false;
            // viewModel.checkItem.getValue() != null
            boolean viewModelCheckItemValueJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                androidx.lifecycle.MutableLiveData<com.jalvovex.core.ui.cheques.models.CheckItem> viewModelCheckItem = viewModel.getCheckItem();
                viewModelCheckItemJavaLangObjectNull = (viewModelCheckItem) != (null);
                if (viewModelCheckItemJavaLangObjectNull) {
                    com.jalvovex.core.ui.cheques.models.CheckItem viewModelCheckItemValue = viewModelCheckItem.getValue();
                    viewModelCheckItemValueJavaLangObjectNull = (viewModelCheckItemValue) != (null);
                    if (viewModelCheckItemValueJavaLangObjectNull) {
                        viewModelCheckItemValue.setDescription((java.lang.String)(callbackArg_0));
                    }
                }
            }
        }
    };
    /**
     * Copies the purchase tax field's text, unparsed, into CheckItem.purchaseTaxRate.
     */
    private androidx.databinding.InverseBindingListener editTextLIEditPurchaseTaxandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.checkItem.purchaseTaxRate
            //         is viewModel.checkItem.getValue().setPurchaseTaxRate((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editTextLIEditPurchaseTax);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.jalvovex.core.ui.cheques.viewmodels.AddChequeViewModel viewModel = mViewModel;
            // viewModel.checkItem != null
            boolean viewModelCheckItemJavaLangObjectNull = false;
            // viewModel.checkItem.getValue() != null
            boolean viewModelCheckItemValueJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                androidx.lifecycle.MutableLiveData<com.jalvovex.core.ui.cheques.models.CheckItem> viewModelCheckItem = viewModel.getCheckItem();
                viewModelCheckItemJavaLangObjectNull = (viewModelCheckItem) != (null);
                if (viewModelCheckItemJavaLangObjectNull) {
                    com.jalvovex.core.ui.cheques.models.CheckItem viewModelCheckItemValue = viewModelCheckItem.getValue();
                    viewModelCheckItemValueJavaLangObjectNull = (viewModelCheckItemValue) != (null);
                    if (viewModelCheckItemValueJavaLangObjectNull) {
                        viewModelCheckItemValue.setPurchaseTaxRate((java.lang.String)(callbackArg_0));
                    }
                }
            }
        }
    };
    /**
     * Copies the quantity field's text, unparsed, into CheckItem.quantity; it stays a String in
     * the model.
     */
    private androidx.databinding.InverseBindingListener editTextLIEditQuantityandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.checkItem.quantity
            //         is viewModel.checkItem.getValue().setQuantity((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editTextLIEditQuantity);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.jalvovex.core.ui.cheques.viewmodels.AddChequeViewModel viewModel = mViewModel;
            // viewModel.checkItem != null
            boolean viewModelCheckItemJavaLangObjectNull = false;
            // viewModel.checkItem.getValue() != null
            boolean viewModelCheckItemValueJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                androidx.lifecycle.MutableLiveData<com.jalvovex.core.ui.cheques.models.CheckItem> viewModelCheckItem = viewModel.getCheckItem();
                viewModelCheckItemJavaLangObjectNull = (viewModelCheckItem) != (null);
                if (viewModelCheckItemJavaLangObjectNull) {
                    com.jalvovex.core.ui.cheques.models.CheckItem viewModelCheckItemValue = viewModelCheckItem.getValue();
                    viewModelCheckItemValueJavaLangObjectNull = (viewModelCheckItemValue) != (null);
                    if (viewModelCheckItemValueJavaLangObjectNull) {
                        viewModelCheckItemValue.setQuantity((java.lang.String)(callbackArg_0));
                    }
                }
            }
        }
    };
    /**
     * Copies the memo field's text into CheckItem.memo through the same null-checked chain.
     */
    private androidx.databinding.InverseBindingListener editTextVBLineItemEditMemoandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.checkItem.memo
            //         is viewModel.checkItem.getValue().setMemo((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editTextVBLineItemEditMemo);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.jalvovex.core.ui.cheques.viewmodels.AddChequeViewModel viewModel = mViewModel;
            // viewModel.checkItem != null
            boolean viewModelCheckItemJavaLangObjectNull = false;
            // viewModel.checkItem.getValue() != null
            boolean viewModelCheckItemValueJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                androidx.lifecycle.MutableLiveData<com.jalvovex.core.ui.cheques.models.CheckItem> viewModelCheckItem = viewModel.getCheckItem();
                viewModelCheckItemJavaLangObjectNull = (viewModelCheckItem) != (null);
                if (viewModelCheckItemJavaLangObjectNull) {
                    com.jalvovex.core.ui.cheques.models.CheckItem viewModelCheckItemValue = viewModelCheckItem.getValue();
                    viewModelCheckItemValueJavaLangObjectNull = (viewModelCheckItemValue) != (null);
                    if (viewModelCheckItemValueJavaLangObjectNull) {
                        viewModelCheckItemValue.setMemo((java.lang.String)(callbackArg_0));
                    }
                }
            }
        }
    };
    /**
     * Dirty bits: 0x1 means the checkItem LiveData reported a change, 0x2 means the view model was
     * replaced, and 0x4 means a full invalidation. It starts with every bit set, and the
     * constructor's call to invalidateAll narrows it to 0x4.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the view tree under root and fills a 20-slot array, using sViewsWithIds
     * for slots 8 to 19 and layout tags for the rest.
     */
    public FragmentChequeLineItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    /**
     * The 1 passed to super is the count of observed local fields: slot 0 holds the checkItem
     * LiveData. The casts must follow the parent constructor's parameter order. A wrong index
     * hands a field the wrong view or throws ClassCastException.
     */
    private FragmentChequeLineItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[19]
            , (com.google.android.material.checkbox.MaterialCheckBox) bindings[6]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            , (com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView) bindings[12]
            , (com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView) bindings[13]
            , (com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView) bindings[9]
            , (com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView) bindings[10]
            , (com.google.android.material.textfield.TextInputLayout) bindings[18]
            , (com.google.android.material.textfield.TextInputLayout) bindings[17]
            , (com.google.android.material.textfield.TextInputLayout) bindings[15]
            , (com.google.android.material.textfield.TextInputLayout) bindings[11]
            , (com.google.android.material.textfield.TextInputLayout) bindings[16]
            , (com.google.android.material.textfield.TextInputLayout) bindings[14]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[8]
            );
        // Clears the layout tags that were used to find these bound views, so no leftover tag
        // remains on them after mapping.
        this.checkBoxLIEditBillable.setTag(null);
        this.editTextLIEditAmount.setTag(null);
        this.editTextLIEditCostRate.setTag(null);
        this.editTextLIEditDesc.setTag(null);
        this.editTextLIEditPurchaseTax.setTag(null);
        this.editTextLIEditQuantity.setTag(null);
        this.editTextVBLineItemEditMemo.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // Sets bit 0x4 for the first pass, so executeBindings both fills the fields and installs
        // the inverse listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Dropping bits 0x1 and 0x2 loses nothing, because 0x4
                // alone passes the 0x7 test that rereads every value and also passes the listener
                // test.
                mDirtyFlags = 0x4L;
        }
        // Schedules executeBindings instead of running it now, so several changes made together
        // are applied in one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still owed. The read is done under the same lock that
            // the setters use.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 18, the view model, is accepted. Any other id leaves the binding
        // unchanged and returns false, so the caller can tell that the variable does not belong to
        // this layout.
        if (18 == variableId) {
            setViewModel((com.jalvovex.core.ui.cheques.viewmodels.AddChequeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.jalvovex.core.ui.cheques.viewmodels.AddChequeViewModel ViewModel) {
        // No null check here. With a null view model, executeBindings finds no LiveData and no
        // CheckItem, so every text field is set to null and the checkbox to false.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 passes the 0x7 test, so every value is reread. It fails the 0x4 test, so the
            // existing listeners are kept; they read mViewModel when they fire, so they follow the
            // new model anyway.
            mDirtyFlags |= 0x2L;
        }
        // Tells any callbacks registered on this binding that property 18 changed, before the
        // rebind is requested.
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only one this binding observes, so any other id returns false and
        // causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCheckItem((androidx.lifecycle.MutableLiveData<com.jalvovex.core.ui.cheques.models.CheckItem>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCheckItem(androidx.lifecycle.MutableLiveData<com.jalvovex.core.ui.cheques.models.CheckItem> ViewModelCheckItem, int fieldId) {
        // 0 is the "all properties" field id
        if (fieldId == 0) {
            // A whole-object change, such as a new value posted to the LiveData, sets bit 0x1.
            // Returning true lets the base class request a rebind.
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // Per-property change ids are ignored, because this binding rereads the whole CheckItem on
        // every pass anyway.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the pending bits and clears them under the lock. A change that arrives while
        // binding sets fresh bits, which leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelCheckItemCheckItemPurchaseTaxRate = null;
        java.lang.String viewModelCheckItemCheckItemMemo = null;
        java.lang.String viewModelCheckItemCheckItemDescription = null;
        java.lang.String viewModelCheckItemCheckItemCost = null;
        java.lang.String viewModelCheckItemCheckItemAmount = null;
        java.lang.String viewModelCheckItemCheckItemAmount1 = null;
        com.jalvovex.core.ui.cheques.viewmodels.AddChequeViewModel viewModel = mViewModel;
        java.lang.String viewModelCheckItemCheckItemQuantity = null;
        java.lang.String viewModelCheckItemCheckItemCost1 = null;
        java.lang.Boolean viewModelCheckItemCheckItemBillable = null;
        boolean viewModelCheckItemCheckItemBillable1 = false;
        com.jalvovex.core.ui.cheques.models.CheckItem viewModelCheckItemCheckItem = null;
        java.lang.String viewModelCheckItemCheckItemPurchaseTaxRate1 = null;
        androidx.lifecycle.MutableLiveData<com.jalvovex.core.ui.cheques.models.CheckItem> viewModelCheckItem = null;
        java.lang.String viewModelCheckItemCheckItemMemo1 = null;
        java.lang.String viewModelCheckItemCheckItemDescription1 = null;
        java.lang.String viewModelCheckItemCheckItemAmount2 = null;
        java.lang.String viewModelCheckItemCheckItemQuantity1 = null;

        // Any of the three bits leads to rereading every field. There is no per-field update; for
        // example, with bit 0x1 alone, all seven views are still rewritten.
        if ((dirtyFlags & 0x7L) != 0) {

            if (viewModel != null) {
                // read viewModel.checkItem
                viewModelCheckItem = viewModel.getCheckItem();
            }
            // Points the slot-0 observer at the current LiveData, or removes it when the LiveData
            // is null. After a view model swap, change notices therefore come only from the new
            // model's LiveData.
            updateLiveDataRegistration(0, viewModelCheckItem);


            if (viewModelCheckItem != null) {
                // read viewModel.checkItem.getValue()
                viewModelCheckItemCheckItem = viewModelCheckItem.getValue();
            }


            // When the LiveData holds no CheckItem, every local stays null or false, so the pass
            // clears all the views rather than leaving old values shown.
            if (viewModelCheckItemCheckItem != null) {
                // read viewModel.checkItem.checkItem.purchaseTaxRate
                viewModelCheckItemCheckItemPurchaseTaxRate1 = viewModelCheckItemCheckItem.getPurchaseTaxRate();
                // read viewModel.checkItem.checkItem.memo
                viewModelCheckItemCheckItemMemo1 = viewModelCheckItemCheckItem.getMemo();
                // read viewModel.checkItem.checkItem.description
                viewModelCheckItemCheckItemDescription1 = viewModelCheckItemCheckItem.getDescription();
                // read viewModel.checkItem.checkItem.cost
                viewModelCheckItemCheckItemCost1 = viewModelCheckItemCheckItem.getCost();
                // read viewModel.checkItem.checkItem.amount
                viewModelCheckItemCheckItemAmount2 = viewModelCheckItemCheckItem.getAmount();
                // read viewModel.checkItem.checkItem.quantity
                viewModelCheckItemCheckItemQuantity1 = viewModelCheckItemCheckItem.getQuantity();
                // read viewModel.checkItem.checkItem.billable
                viewModelCheckItemCheckItemBillable = viewModelCheckItemCheckItem.getBillable();
            }


            // read viewModel.checkItem.checkItem.purchaseTaxRate
            viewModelCheckItemCheckItemPurchaseTaxRate = viewModelCheckItemCheckItemPurchaseTaxRate1;
            // read viewModel.checkItem.checkItem.memo
            viewModelCheckItemCheckItemMemo = viewModelCheckItemCheckItemMemo1;
            // read viewModel.checkItem.checkItem.description
            viewModelCheckItemCheckItemDescription = viewModelCheckItemCheckItemDescription1;
            // read viewModel.checkItem.checkItem.cost
            viewModelCheckItemCheckItemCost = viewModelCheckItemCheckItemCost1;
            // read viewModel.checkItem.checkItem.amount
            viewModelCheckItemCheckItemAmount = viewModelCheckItemCheckItemAmount2;
            // read Converter.stringToFormattedDouble(editTextLIEditAmount, viewModel.checkItem.checkItem.amount, com.jalvovex.core.global.Enums.GlobalSettingDecimalPlaces.Amount, true)
            viewModelCheckItemCheckItemAmount1 = com.jalvovex.core.ui.hr.salary_history.Converter.stringToFormattedDouble(this.editTextLIEditAmount, viewModelCheckItemCheckItemAmount, com.jalvovex.core.global.Enums.GlobalSettingDecimalPlaces.Amount, true);
            // read viewModel.checkItem.checkItem.quantity
            viewModelCheckItemCheckItemQuantity = viewModelCheckItemCheckItemQuantity1;
            // read viewModel.checkItem.checkItem.billable
            viewModelCheckItemCheckItemBillable1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCheckItemCheckItemBillable);
        }
        // Uses the same 0x7 mask as the read block above, so values computed there are always
        // written here in the same pass.
        if ((dirtyFlags & 0x7L) != 0) {

            // safeUnbox turns a null billable into false, so a missing value shows as unchecked.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBoxLIEditBillable, viewModelCheckItemCheckItemBillable1);
            // The amount shown is the result of Converter.stringToFormattedDouble, given this
            // view, the raw amount and the Amount decimal-places setting. No inverse listener
            // exists for this field, so this binding writes nothing back from it.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextLIEditAmount, viewModelCheckItemCheckItemAmount1);
            // TextViewBindingAdapter.setText skips the write when the text already matches. That
            // stops a value just copied back by an inverse listener from being written again and
            // starting the cycle over.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextLIEditCostRate, viewModelCheckItemCheckItemCost);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextLIEditDesc, viewModelCheckItemCheckItemDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextLIEditPurchaseTax, viewModelCheckItemCheckItemPurchaseTaxRate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextLIEditQuantity, viewModelCheckItemCheckItemQuantity);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextVBLineItemEditMemo, viewModelCheckItemCheckItemMemo);
        }
        // Listeners are installed only on a pass carrying 0x4, which comes from the constructor or
        // invalidateAll. Passes caused only by 0x1 or 0x2 keep the listeners already in place.
        if ((dirtyFlags & 0x4L) != 0) {

            // A null OnCheckedChangeListener means the inverse listener is the only callback this
            // binding puts on the checkbox.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkBoxLIEditBillable, (android.widget.CompoundButton.OnCheckedChangeListener)null, this.checkBoxLIEditBillableandroidCheckedAttrChanged);
            // The before, on and after text callbacks are all null, so the only work done on each
            // edit is the inverse listener that copies the text into the CheckItem.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editTextLIEditCostRate, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextLIEditCostRateandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editTextLIEditDesc, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextLIEditDescandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editTextLIEditPurchaseTax, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextLIEditPurchaseTaxandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editTextLIEditQuantity, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextLIEditQuantityandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editTextVBLineItemEditMemo, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextVBLineItemEditMemoandroidTextAttrChanged);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.checkItem
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
