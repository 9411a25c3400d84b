/*
 * Shows one purchase order from a PurchaseOrderDetailViewModel by writing its entity ID, memo,
 * purchase order number, payment term ID and vendor ID, as text, into five text views. The
 * constructor maps the inflated views into a 26-slot array, passes them to the base class and
 * marks everything dirty. setViewModel and changes of the observed purchase order LiveData set
 * bits in mDirtyFlags and request a rebind. executeBindings then takes and clears those bits under
 * the lock, re-reads the whole chain from the model and writes the five texts.
 */
package com.jalvovex.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bqecore.R;

public class FragmentPurchaseorderDetailBindingImpl extends FragmentPurchaseorderDetailBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots of the bindings array. Ids cover slots 6 to 25 only; slots 0 to 5
        // hold the root and the five value views, which are found by their tags instead, and the
        // constructor clears those tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.textViewVendorLabel, 6);
        sViewsWithIds.put(R.id.textViewClientLabel, 7);
        sViewsWithIds.put(com.jalvovex.core.R.id.textViewPOLabel, 8);
        sViewsWithIds.put(com.jalvovex.core.R.id.textViewPaymentTermsLabel, 9);
        sViewsWithIds.put(com.jalvovex.core.R.id.textViewDateLabel, 10);
        sViewsWithIds.put(R.id.textViewDateValue, 11);
        sViewsWithIds.put(com.jalvovex.core.R.id.textViewDueDateLabel, 12);
        sViewsWithIds.put(R.id.textViewDueDateValue, 13);
        sViewsWithIds.put(com.jalvovex.core.R.id.textViewStatusLabel, 14);
        sViewsWithIds.put(R.id.textViewStatusValue, 15);
        sViewsWithIds.put(com.jalvovex.core.R.id.textViewAmountLabel, 16);
        sViewsWithIds.put(R.id.textViewAmountValue, 17);
        sViewsWithIds.put(com.jalvovex.core.R.id.textViewMemoLabel, 18);
        sViewsWithIds.put(com.jalvovex.core.R.id.customFieldContainer, 19);
        sViewsWithIds.put(com.jalvovex.core.R.id.textViewLeadAddressLabel, 20);
        sViewsWithIds.put(R.id.textViewLeadAddressValue, 21);
        sViewsWithIds.put(R.id.buttonCustomFieldEdit, 22);
        sViewsWithIds.put(R.id.tabLayout, 23);
        sViewsWithIds.put(R.id.rvItems, 24);
        sViewsWithIds.put(com.jalvovex.core.R.id.guideline18, 25);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentPurchaseorderDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 is the size of the bindings array, one slot for each index 0 to 25 used below;
        // mapping a view to slot 26 or higher would need this count raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private FragmentPurchaseorderDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, matching the one LiveData registered as
        // field 0 in executeBindings. Each slot is cast to the view class expected there, so a
        // different view type in the layout makes construction fail with ClassCastException.
        super(bindingComponent, root, 1
            , (com.google.android.material.textview.MaterialTextView) bindings[22]
            , (android.widget.LinearLayout) bindings[19]
            , (androidx.constraintlayout.widget.Guideline) bindings[25]
            , (androidx.recyclerview.widget.RecyclerView) bindings[24]
            , (com.google.android.material.tabs.TabLayout) bindings[23]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (com.google.android.material.textview.MaterialTextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Tags on the root and the five value views were needed only to locate them while mapping;
        // once the views are held in fields, the tags go back to null.
        this.mboundView0.setTag(null);
        this.textViewClientValue.setTag(null);
        this.textViewMemoValue.setTag(null);
        this.textViewPOValue.setTag(null);
        this.textViewPaymentTermsValue.setTag(null);
        this.textViewVendorValue.setTag(null);
        setRootTag(root);
        // The field initializer has already set mDirtyFlags to all ones; this replaces it with 0x4
        // and schedules the first executeBindings, which runs even with no view model and then
        // writes null to all five texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        if (18 == variableId) {
            setViewModel((com.jalvovex.core.ui.purchaseorder.viewModels.PurchaseOrderDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.jalvovex.core.ui.purchaseorder.viewModels.PurchaseOrderDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPurchaseOrder((androidx.lifecycle.MutableLiveData<com.jalvovex.core.ui.purchaseorder.models.PurchaseOrder>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPurchaseOrder(androidx.lifecycle.MutableLiveData<com.jalvovex.core.ui.purchaseorder.models.PurchaseOrder> ViewModelPurchaseOrder, int fieldId) {
        // Only fieldId 0 is acted on: it sets flag 0x1 and returns true, and the base class
        // requests a rebind on true. Any other fieldId returns false and leaves the flags alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step, so a change arriving during this pass
        // sets fresh bits and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelPurchaseOrderEntityIDToString = null;
        java.lang.String viewModelPurchaseOrderPaymentTermIDToString = null;
        com.jalvovex.core.ui.purchaseorder.viewModels.PurchaseOrderDetailViewModel viewModel = mViewModel;
        java.lang.String viewModelPurchaseOrderMemoToString = null;
        java.lang.String viewModelPurchaseOrderVendorIDGetValueJavaLangObjectNullviewModelPurchaseOrderVendorIDGetValueToString = null;
        androidx.lifecycle.MutableLiveData<com.jalvovex.core.ui.purchaseorder.models.PurchaseOrder> viewModelPurchaseOrder = null;
        java.lang.String viewModelPurchaseOrderPOValue = null;
        com.jalvovex.core.ui.purchaseorder.models.PurchaseOrder viewModelPurchaseOrderGetValue = null;
        java.lang.String viewModelPurchaseOrderPaymentTermIDGetValuePurchaseOrderPaymentTermID = null;
        java.lang.String viewModelPurchaseOrderEntityIDGetValuePurchaseOrderEntityID = null;
        java.lang.String viewModelPurchaseOrderPurchaseOrderNumberGetValuePurchaseOrderPurchaseOrderNumber = null;
        java.lang.String viewModelPurchaseOrderVendorIDGetValuePurchaseOrderVendorID = null;
        java.lang.String viewModelPurchaseOrderMemoGetValuePurchaseOrderMemo = null;

        // Any of the three bits leads to a full re-read; the bits are not used to narrow the work.
        // Example: a newly posted order sets 0x1, and 0x1 & 0x7 = 1, so all five values are read
        // again.
        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.purchaseOrder
                    viewModelPurchaseOrder = viewModel.getPurchaseOrder();
                }
                // Runs on every pass, even with null, so after a model swap the observer for local
                // field 0 follows the current LiveData, and null removes it.
                updateLiveDataRegistration(0, viewModelPurchaseOrder);


                if (viewModelPurchaseOrder != null) {
                    // read viewModel.purchaseOrder.getValue()
                    viewModelPurchaseOrderGetValue = viewModelPurchaseOrder.getValue();
                }


                // If the LiveData holds no order yet, none of the five getters runs and every text
                // stays null.
                if (viewModelPurchaseOrderGetValue != null) {
                    // read viewModel.purchaseOrder.getValue().entityID
                    viewModelPurchaseOrderEntityIDGetValuePurchaseOrderEntityID = viewModelPurchaseOrderGetValue.getEntityID();
                    // read viewModel.purchaseOrder.getValue().paymentTermID
                    viewModelPurchaseOrderPaymentTermIDGetValuePurchaseOrderPaymentTermID = viewModelPurchaseOrderGetValue.getPaymentTermID();
                    // read viewModel.purchaseOrder.getValue().purchaseOrderNumber
                    viewModelPurchaseOrderPurchaseOrderNumberGetValuePurchaseOrderPurchaseOrderNumber = viewModelPurchaseOrderGetValue.getPurchaseOrderNumber();
                    // read viewModel.purchaseOrder.getValue().vendorID
                    viewModelPurchaseOrderVendorIDGetValuePurchaseOrderVendorID = viewModelPurchaseOrderGetValue.getVendorID();
                    // read viewModel.purchaseOrder.getValue().memo
                    viewModelPurchaseOrderMemoGetValuePurchaseOrderMemo = viewModelPurchaseOrderGetValue.getMemo();
                }


                // Each value becomes text only when non-null, so a missing field reaches setText
                // as null rather than as the word null.
                if (viewModelPurchaseOrderEntityIDGetValuePurchaseOrderEntityID != null) {
                    // read viewModel.purchaseOrder.getValue().entityID.toString()
                    viewModelPurchaseOrderEntityIDToString = viewModelPurchaseOrderEntityIDGetValuePurchaseOrderEntityID.toString();
                }
                if (viewModelPurchaseOrderPaymentTermIDGetValuePurchaseOrderPaymentTermID != null) {
                    // read viewModel.purchaseOrder.getValue().paymentTermID.toString()
                    viewModelPurchaseOrderPaymentTermIDToString = viewModelPurchaseOrderPaymentTermIDGetValuePurchaseOrderPaymentTermID.toString();
                }
                if (viewModelPurchaseOrderPurchaseOrderNumberGetValuePurchaseOrderPurchaseOrderNumber != null) {
                    // read viewModel.purchaseOrder.getValue().purchaseOrderNumber.toString()
                    viewModelPurchaseOrderPOValue = viewModelPurchaseOrderPurchaseOrderNumberGetValuePurchaseOrderPurchaseOrderNumber.toString();
                }
                if (viewModelPurchaseOrderVendorIDGetValuePurchaseOrderVendorID != null) {
                    // read viewModel.purchaseOrder.getValue().vendorID.toString()
                    viewModelPurchaseOrderVendorIDGetValueJavaLangObjectNullviewModelPurchaseOrderVendorIDGetValueToString = viewModelPurchaseOrderVendorIDGetValuePurchaseOrderVendorID.toString();
                }
                if (viewModelPurchaseOrderMemoGetValuePurchaseOrderMemo != null) {
                    // read viewModel.purchaseOrder.getValue().memo.toString()
                    viewModelPurchaseOrderMemoToString = viewModelPurchaseOrderMemoGetValuePurchaseOrderMemo.toString();
                }
        }
        // Same mask as the read block, so views are written exactly when values were recomputed; a
        // pass with no bit set touches no view.
        if ((dirtyFlags & 0x7L) != 0) {

            // All five texts are written together, so one changed field still rewrites the other
            // four. Example: an order with memo Rush and no vendor ID puts Rush in the memo view
            // and passes null for the vendor view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewClientValue, viewModelPurchaseOrderEntityIDToString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewMemoValue, viewModelPurchaseOrderMemoToString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewPOValue, viewModelPurchaseOrderPOValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewPaymentTermsValue, viewModelPurchaseOrderPaymentTermIDToString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewVendorValue, viewModelPurchaseOrderVendorIDGetValueJavaLangObjectNullviewModelPurchaseOrderVendorIDGetValueToString);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.purchaseOrder
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
