/*
 * Keeps the line-item edit fields of a purchase order in step with the item held in the view
 * model's purchaseOrderItem LiveData, in both directions. Going forward, executeBindings walks
 * viewModel, then purchaseOrderItem, then its value, and writes rate, units, description, memo and
 * a formatted amount into the edit texts. Going back, four InverseBindingListeners are attached as
 * text watchers during a pass that carries flag 0x4; they copy edited text into the same item
 * through its setters. mDirtyFlags, guarded by this object's lock, records what changed:
 * setViewModel, a LiveData change and invalidateAll each set a bit and request a rebind, and
 * executeBindings consumes the bits.
 */
package com.jalvovex.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.jalvovex.core.global.Enums;
import com.jalvovex.core.ui.hr.salary_history.Converter;
import com.jalvovex.core.ui.purchaseorder.models.PurchaseOrderItem;
import com.jalvovex.core.ui.purchaseorder.viewModels.AddPurchaseOrderViewModel;
import com.bqecore.R;

public class FragmentPurchaseOrderLineItemBindingImpl extends FragmentPurchaseOrderLineItemBinding {

    /**
     * The layout has no included layouts, so mapBindings needs only the id table below.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array. Slots 6 to 14 are found by id; slot 0, the
     * root, and slots 1 to 5, the five edit texts, are found by their binding tags, which is why
     * the constructor clears those tags afterwards.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.selectionViewProject, 7);
        sViewsWithIds.put(com.jalvovex.core.R.id.svItemSelectionViewLineItemEdit, 8);
        sViewsWithIds.put(com.jalvovex.core.R.id.tilLIEditDesc, 9);
        sViewsWithIds.put(com.jalvovex.core.R.id.tilLIEditQuantity, 10);
        sViewsWithIds.put(com.jalvovex.core.R.id.tilLIEditCostRate, 11);
        sViewsWithIds.put(com.jalvovex.core.R.id.tilLIEditAmount, 12);
        sViewsWithIds.put(com.jalvovex.core.R.id.textInputLayoutVBLineItemEditMemo, 13);
        sViewsWithIds.put(com.jalvovex.core.R.id.btnDelete, 14);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener editTextLIEditCostRateandroidTextAttrChanged = new InverseBindingListener() {
        // Copies the cost-rate text into the item's rate on each text change.
        @Override
        public void onChange() {
            // Inverse of viewModel.purchaseOrderItem.value.rate
            //         is viewModel.purchaseOrderItem.value.setRate(double)
            // localize variables for thread safety
            // viewModel
            AddPurchaseOrderViewModel viewModel = mViewModel;
            // viewModel.purchaseOrderItem
            MutableLiveData<PurchaseOrderItem> viewModelPurchaseOrderItem = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.purchaseOrderItem.getValue()
            PurchaseOrderItem viewModelPurchaseOrderItemGetValue = null;
            // viewModel.purchaseOrderItem != null
            boolean viewModelPurchaseOrderItemJavaLangObjectNull = false;
            // viewModel.purchaseOrderItem.getValue() != null
            boolean viewModelPurchaseOrderItemGetValueJavaLangObjectNull = false;
            // editTextLIEditCostRate.text
            java.lang.String editTextLIEditCostRateTextviewGetTextString = null;

            // The text is read first; the view model chain is then walked again on every change,
            // because the LiveData may now hold a different item than it held at the last binding
            // pass.
            editTextLIEditCostRateTextviewGetTextString = TextViewBindingAdapter.getTextString(editTextLIEditCostRate);
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                // read viewModel.purchaseOrderItem
                viewModelPurchaseOrderItem = viewModel.getPurchaseOrderItem();
                viewModelPurchaseOrderItemJavaLangObjectNull = (viewModelPurchaseOrderItem) != (null);
                if (viewModelPurchaseOrderItemJavaLangObjectNull) {
                    // read viewModel.purchaseOrderItem.getValue()
                    viewModelPurchaseOrderItemGetValue = viewModelPurchaseOrderItem.getValue();
                    viewModelPurchaseOrderItemGetValueJavaLangObjectNull = (viewModelPurchaseOrderItemGetValue) != (null);
                    // safeUnbox turns a null rate into 0.0, so an item with no rate falls back to
                    // 0.0. The item is changed in place and purchaseOrderItem gets no new value,
                    // so this write neither sets flag 0x1 nor triggers a rebind.
                    if (viewModelPurchaseOrderItemGetValueJavaLangObjectNull) {
                        // Keeps the current rate when the text is not a number.
                        viewModelPurchaseOrderItemGetValue.setRate(parse(editTextLIEditCostRateTextviewGetTextString, androidx.databinding.ViewDataBinding.safeUnbox(viewModelPurchaseOrderItemGetValue.getRate())));
                    }
                }
            }
        }
    };
    private InverseBindingListener editTextLIEditDescandroidTextAttrChanged = new InverseBindingListener() {
        // Unlike rate and units, description text is stored exactly as typed, with no parsing; an
        // emptied field stores the empty string from getTextString.
        @Override
        public void onChange() {
            // Inverse of viewModel.purchaseOrderItem.value.description
            //         is viewModel.purchaseOrderItem.value.setDescription(String)
            java.lang.String viewModelPurchaseOrderItemDescription = null;
            // localize variables for thread safety
            // viewModel.purchaseOrderItem
            MutableLiveData<PurchaseOrderItem> viewModelPurchaseOrderItem = null;
            // viewModel.purchaseOrderItem.getValue()
            PurchaseOrderItem viewModelPurchaseOrderItemGetValue = null;
            // viewModel.purchaseOrderItem.getValue() != null
            boolean viewModelPurchaseOrderItemGetValueJavaLangObjectNull1 = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.purchaseOrderItem != null
            boolean viewModelPurchaseOrderItemJavaLangObjectNull = false;
            // editTextLIEditDesc.text
            java.lang.String editTextLIEditDescTextviewGetTextString = null;
            // viewModel
            AddPurchaseOrderViewModel viewModel = mViewModel;

            editTextLIEditDescTextviewGetTextString = TextViewBindingAdapter.getTextString(editTextLIEditDesc);
            // from editTextLIEditDesc.text
            viewModelPurchaseOrderItemDescription = editTextLIEditDescTextviewGetTextString;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                // read viewModel.purchaseOrderItem
                viewModelPurchaseOrderItem = viewModel.getPurchaseOrderItem();
                viewModelPurchaseOrderItemJavaLangObjectNull = (viewModelPurchaseOrderItem) != (null);
                if (viewModelPurchaseOrderItemJavaLangObjectNull) {
                    // read viewModel.purchaseOrderItem.getValue()
                    viewModelPurchaseOrderItemGetValue = viewModelPurchaseOrderItem.getValue();
                    viewModelPurchaseOrderItemGetValueJavaLangObjectNull1 = (viewModelPurchaseOrderItemGetValue) != (null);
                    if (viewModelPurchaseOrderItemGetValueJavaLangObjectNull1) {
                        // Reached only when viewModel, its LiveData and the held item are all
                        // non-null; any missing link drops the edit silently.
                        viewModelPurchaseOrderItemGetValue.setDescription(viewModelPurchaseOrderItemDescription);
                    }
                }
            }
        }
    };
    private InverseBindingListener editTextLIEditQuantityandroidTextAttrChanged = new InverseBindingListener() {
        // Feeds the quantity field into the item's units, with the same null walk and the same
        // parse fallback as the rate listener.
        @Override
        public void onChange() {
            // Inverse of viewModel.purchaseOrderItem.value.units
            //         is viewModel.purchaseOrderItem.value.setUnits(double)
            // localize variables for thread safety
            // viewModel
            AddPurchaseOrderViewModel viewModel = mViewModel;
            // viewModel.purchaseOrderItem
            MutableLiveData<PurchaseOrderItem> viewModelPurchaseOrderItem = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.purchaseOrderItem.getValue()
            PurchaseOrderItem viewModelPurchaseOrderItemGetValue = null;
            // viewModel.purchaseOrderItem != null
            boolean viewModelPurchaseOrderItemJavaLangObjectNull = false;
            // viewModel.purchaseOrderItem.getValue() != null
            boolean viewModelPurchaseOrderItemGetValueJavaLangObjectNull = false;
            // editTextLIEditQuantity.text
            java.lang.String editTextLIEditQuantityTextviewGetTextString = null;

            editTextLIEditQuantityTextviewGetTextString = TextViewBindingAdapter.getTextString(editTextLIEditQuantity);
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                // read viewModel.purchaseOrderItem
                viewModelPurchaseOrderItem = viewModel.getPurchaseOrderItem();
                viewModelPurchaseOrderItemJavaLangObjectNull = (viewModelPurchaseOrderItem) != (null);
                if (viewModelPurchaseOrderItemJavaLangObjectNull) {
                    // read viewModel.purchaseOrderItem.getValue()
                    viewModelPurchaseOrderItemGetValue = viewModelPurchaseOrderItem.getValue();
                    viewModelPurchaseOrderItemGetValueJavaLangObjectNull = (viewModelPurchaseOrderItemGetValue) != (null);
                    if (viewModelPurchaseOrderItemGetValueJavaLangObjectNull) {
                        // Keeps the current units when the text is not a number.
                        viewModelPurchaseOrderItemGetValue.setUnits(parse(editTextLIEditQuantityTextviewGetTextString, androidx.databinding.ViewDataBinding.safeUnbox(viewModelPurchaseOrderItemGetValue.getUnits())));
                    }
                }
            }
        }
    };
    private InverseBindingListener editTextVBLineItemEditMemoandroidTextAttrChanged = new InverseBindingListener() {
        // Copies the memo text verbatim into the item, in the same way as the description
        // listener.
        @Override
        public void onChange() {
            // Inverse of viewModel.purchaseOrderItem.value.memo
            //         is viewModel.purchaseOrderItem.value.setMemo(String)
            java.lang.String viewModelPurchaseOrderItemMemo = null;
            // localize variables for thread safety
            // viewModel.purchaseOrderItem
            MutableLiveData<PurchaseOrderItem> viewModelPurchaseOrderItem = null;
            // viewModel
            AddPurchaseOrderViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.purchaseOrderItem != null
            boolean viewModelPurchaseOrderItemJavaLangObjectNull = false;
            // viewModel.purchaseOrderItem.getValue()
            PurchaseOrderItem viewModelPurchaseOrderItemGetValue = null;
            // viewModel.purchaseOrderItem.getValue() != null
            boolean viewModelPurchaseOrderItemGetValueJavaLangObjectNull = false;
            // editTextVBLineItemEditMemo.text
            java.lang.String editTextVBLineItemEditMemoTextviewGetTextString = null;

            editTextVBLineItemEditMemoTextviewGetTextString = TextViewBindingAdapter.getTextString(editTextVBLineItemEditMemo);
            // from editTextVBLineItemEditMemo.text
            viewModelPurchaseOrderItemMemo = editTextVBLineItemEditMemoTextviewGetTextString;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                // read viewModel.purchaseOrderItem
                viewModelPurchaseOrderItem = viewModel.getPurchaseOrderItem();
                viewModelPurchaseOrderItemJavaLangObjectNull = (viewModelPurchaseOrderItem) != (null);
                if (viewModelPurchaseOrderItemJavaLangObjectNull) {
                    // read viewModel.purchaseOrderItem.getValue()
                    viewModelPurchaseOrderItemGetValue = viewModelPurchaseOrderItem.getValue();
                    viewModelPurchaseOrderItemGetValueJavaLangObjectNull = (viewModelPurchaseOrderItemGetValue) != (null);
                    if (viewModelPurchaseOrderItemGetValueJavaLangObjectNull) {
                        // The edited item stays in the LiveData as the same object; no new value
                        // is posted.
                        viewModelPurchaseOrderItemGetValue.setMemo(viewModelPurchaseOrderItemMemo);
                    }
                }
            }
        }
    };

    // General variables.
    private long mDirtyFlags = -1;

    /**
     * Collects the layout's 15 views, slots 0 to 14, with mapBindings, and hands the array to the
     * private constructor.
     */
    public FragmentPurchaseOrderLineItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentPurchaseOrderLineItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the local field count because purchaseOrderItem is the only observed object,
        // registered as field 0 in executeBindings. Each array index matches its slot in
        // sViewsWithIds or its binding tag.
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[14]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView) bindings[7]
            , (com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView) bindings[8]
            , (com.google.android.material.textfield.TextInputLayout) bindings[13]
            , (com.google.android.material.textfield.TextInputLayout) bindings[12]
            , (com.google.android.material.textfield.TextInputLayout) bindings[11]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[6]
            );
        // The binding tags are only needed while mapBindings runs, so they are cleared once the
        // views are found.
        this.editTextLIEditAmount.setTag(null);
        this.editTextLIEditCostRate.setTag(null);
        this.editTextLIEditDesc.setTag(null);
        this.editTextLIEditQuantity.setTag(null);
        this.editTextVBLineItemEditMemo.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links the root view to this binding, so a later binding lookup on that view returns this
        // object.
        setRootTag(root);
        // Replaces the initial flag value of -1 with 0x4, so the first pass fills every field and
        // attaches the four text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x4 alone satisfies both the 0x7 mask and the watcher
                // check in executeBindings, so all values are refreshed and the watchers are
                // attached again.
                mDirtyFlags = 0x4L;
        }
        // Schedules executeBindings instead of running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still owed; this includes the initial value -1 that the
            // field holds before invalidateAll runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any other id, so the caller can tell that the variable does not belong
        // to this layout.
        boolean variableSet = true;
        // 18 is the id of the viewModel variable
        if (18 == variableId) {
            setViewModel((com.jalvovex.core.ui.purchaseorder.viewModels.AddPurchaseOrderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.jalvovex.core.ui.purchaseorder.viewModels.AddPurchaseOrderViewModel ViewModel) {
        // The field is set before the flag, so a pass started by requestRebind reads the new view
        // model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 marks the view model as changed; the next pass re-reads purchaseOrderItem
            // and moves the LiveData registration to it.
            mDirtyFlags |= 0x2L;
        }
        // Tells listeners on this binding that the bindable viewModel property changed.
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the purchaseOrderItem LiveData registered through
            // updateLiveDataRegistration(0, …) in executeBindings.
            case 0 :
                return onChangeViewModelPurchaseOrderItem((androidx.lifecycle.MutableLiveData<com.jalvovex.core.ui.purchaseorder.models.PurchaseOrderItem>) object, fieldId);
        }
        // An unknown local field reports no change, so no rebind is requested.
        return false;
    }
    private boolean onChangeViewModelPurchaseOrderItem(androidx.lifecycle.MutableLiveData<com.jalvovex.core.ui.purchaseorder.models.PurchaseOrderItem> ViewModelPurchaseOrderItem, int fieldId) {
        // LiveData changes arrive with fieldId BR._all. Only that id sets flag 0x1, and returning
        // true asks the base class to schedule a rebind.
        if (fieldId == com.jalvovex.core.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are read and cleared under the lock, so a change made while this pass runs
        // sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field com.jalvovex.core.ui.purchaseorder.viewModels.AddPurchaseOrderViewModel viewModel
        AddPurchaseOrderViewModel viewModel = mViewModel;
        // viewModel.purchaseOrderItem
        MutableLiveData<PurchaseOrderItem> viewModelPurchaseOrderItem = null;
        // viewModel.purchaseOrderItem.getValue()
        PurchaseOrderItem viewModelPurchaseOrderItemGetValue = null;
        java.lang.Double viewModelPurchaseOrderItemRate = null;
        java.lang.Double viewModelPurchaseOrderItemUnits = null;
        java.lang.Double viewModelPurchaseOrderItemAmount = null;
        java.lang.String viewModelPurchaseOrderItemDescription = null;
        java.lang.String viewModelPurchaseOrderItemMemo = null;
        java.lang.String stringViewModelPurchaseOrderItemRate = null;
        java.lang.String stringViewModelPurchaseOrderItemUnits = null;
        java.lang.String formattedViewModelPurchaseOrderItemAmount = null;

        // Mask 0x7 covers all three flags, so a new view model, a new item value or invalidateAll
        // each re-read the whole chain. For example, after setViewModel the flags are 0x2, and 0x2
        // & 0x7 = 0x2, so values are refreshed; the watcher check 0x2 & 0x4 = 0, so watchers are
        // left as they are.
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                // read viewModel.purchaseOrderItem
                viewModelPurchaseOrderItem = viewModel.getPurchaseOrderItem();
            }
            // Called even when the LiveData is null. When the view model goes away or the LiveData
            // changes, the old registration is dropped, so changes to the old LiveData no longer
            // dirty this binding.
            updateLiveDataRegistration(0, viewModelPurchaseOrderItem);

            if (viewModelPurchaseOrderItem != null) {
                // read viewModel.purchaseOrderItem.getValue()
                viewModelPurchaseOrderItemGetValue = viewModelPurchaseOrderItem.getValue();
            }

            // With no view model, LiveData or item, all five values stay null.
            if (viewModelPurchaseOrderItemGetValue != null) {
                viewModelPurchaseOrderItemRate = viewModelPurchaseOrderItemGetValue.getRate();
                viewModelPurchaseOrderItemDescription = viewModelPurchaseOrderItemGetValue.getDescription();
                viewModelPurchaseOrderItemMemo = viewModelPurchaseOrderItemGetValue.getMemo();
                viewModelPurchaseOrderItemUnits = viewModelPurchaseOrderItemGetValue.getUnits();
                viewModelPurchaseOrderItemAmount = viewModelPurchaseOrderItemGetValue.getAmount();
            }

            // String concatenation turns each Double into text; for example, a rate of 12.5 gives
            // "12.5".
            stringViewModelPurchaseOrderItemRate = "" + viewModelPurchaseOrderItemRate;
            stringViewModelPurchaseOrderItemUnits = "" + viewModelPurchaseOrderItemUnits;
            java.lang.String stringViewModelPurchaseOrderItemAmount = "" + viewModelPurchaseOrderItemAmount;
            // Only the amount goes through Converter.stringToFormattedDouble, using the Amount
            // decimal-places setting; rate and units are shown unformatted.
            formattedViewModelPurchaseOrderItemAmount = Converter.stringToFormattedDouble(this.editTextLIEditAmount, stringViewModelPurchaseOrderItemAmount, Enums.GlobalSettingDecimalPlaces.Amount, true);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The amount field is written here but has no inverse listener, so edits to it are
            // never copied back into the item.
            TextViewBindingAdapter.setText(this.editTextLIEditAmount, formattedViewModelPurchaseOrderItemAmount);
            TextViewBindingAdapter.setText(this.editTextLIEditCostRate, stringViewModelPurchaseOrderItemRate);
            TextViewBindingAdapter.setText(this.editTextLIEditDesc, viewModelPurchaseOrderItemDescription);
            TextViewBindingAdapter.setText(this.editTextLIEditQuantity, stringViewModelPurchaseOrderItemUnits);
            TextViewBindingAdapter.setText(this.editTextVBLineItemEditMemo, viewModelPurchaseOrderItemMemo);
        }
        // Watchers are attached only on passes that carry 0x4, which only invalidateAll sets, so
        // they are not replaced on every value change.
        if ((dirtyFlags & 0x4L) != 0) {
            // The before, on and after callbacks are null, so only the inverse listener is wired;
            // every text change then runs the matching onChange above.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editTextLIEditCostRate, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextLIEditCostRateandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editTextLIEditDesc, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextLIEditDescandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editTextLIEditQuantity, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextLIEditQuantityandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editTextVBLineItemEditMemo, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextVBLineItemEditMemoandroidTextAttrChanged);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.purchaseOrderItem
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
