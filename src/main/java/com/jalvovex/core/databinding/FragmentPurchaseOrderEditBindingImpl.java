/*
 * Implements the purchase order edit binding: it locates the layout's views, pushes fields of the
 * view model's current PurchaseOrder into six text views, and copies user edits from four editable
 * fields back into that PurchaseOrder. Pending work is tracked in mDirtyFlags, a bit set guarded
 * by synchronizing on this. setViewModel, LiveData change callbacks and invalidateAll set bits,
 * and executeBindings takes and clears them. Each rebind walks viewModel, its purchaseOrder
 * LiveData, the current value and its address, stopping at the first null. It then registers the
 * LiveData for change callbacks and writes the text. Text watchers are attached only while a full
 * invalidation is pending, not on ordinary data changes.
 */
package com.jalvovex.core.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.jalvovex.core.model.AddressModel;
import com.jalvovex.core.ui.purchaseorder.models.PurchaseOrder;
import com.jalvovex.core.ui.purchaseorder.viewModels.AddPurchaseOrderViewModel;
import com.bqecore.R;

public class FragmentPurchaseOrderEditBindingImpl extends FragmentPurchaseOrderEditBinding  {

    /**
     * This layout has no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array for views found by id; slots 7 to 31 are filled
     * here, and slots 0 to 6 hold the root and the six data-bound views that are found by their
     * binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textViewVendorLabel, 7);
        sViewsWithIds.put(R.id.textViewClientLabel, 8);
        sViewsWithIds.put(com.jalvovex.core.R.id.textViewShipToLabel, 9);
        sViewsWithIds.put(R.id.textViewShipToValue, 10);
        sViewsWithIds.put(com.jalvovex.core.R.id.textViewStatus, 11);
        sViewsWithIds.put(R.id.rgStatus, 12);
        sViewsWithIds.put(com.jalvovex.core.R.id.rbActive, 13);
        sViewsWithIds.put(com.jalvovex.core.R.id.rbInactive, 14);
        sViewsWithIds.put(com.jalvovex.core.R.id.tilPo, 15);
        sViewsWithIds.put(R.id.selectionDate, 16);
        sViewsWithIds.put(R.id.selectionDueDate, 17);
        sViewsWithIds.put(R.id.selectionViewPaymentTerms, 18);
        sViewsWithIds.put(com.jalvovex.core.R.id.tilVBEditMemo, 19);
        sViewsWithIds.put(com.jalvovex.core.R.id.textInputLayoutStreet, 20);
        sViewsWithIds.put(R.id.selectionViewCity, 21);
        sViewsWithIds.put(R.id.imageViewAddCity, 22);
        sViewsWithIds.put(R.id.selectionViewState, 23);
        sViewsWithIds.put(R.id.imageViewAddState, 24);
        sViewsWithIds.put(R.id.textInputLayoutLeadZip, 25);
        sViewsWithIds.put(R.id.selectionViewCountry, 26);
        sViewsWithIds.put(R.id.imageViewAddCountry, 27);
        sViewsWithIds.put(com.jalvovex.core.R.id.textViewAmount, 28);
        sViewsWithIds.put(R.id.tabLayout, 29);
        sViewsWithIds.put(R.id.rvItems, 30);
        sViewsWithIds.put(com.jalvovex.core.R.id.buttonAdd, 31);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener editTextLeadZipandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.purchaseOrder.getValue().address.zip
            java.lang.String text = TextViewBindingAdapter.getTextString(editTextLeadZip);
            // Edits are written only when every link from the view model to the address is
            // non-null, so text typed before a view model or order exists is dropped. The
            // PurchaseOrder is changed in place and no new value is posted to the LiveData, so
            // this write alone neither sets flag 0x1 nor triggers a rebind.
            AddPurchaseOrderViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<PurchaseOrder> viewModelPurchaseOrder = viewModel.getPurchaseOrder();
                if (viewModelPurchaseOrder != null) {
                    PurchaseOrder viewModelPurchaseOrderGetValue = viewModelPurchaseOrder.getValue();
                    if (viewModelPurchaseOrderGetValue != null) {
                        AddressModel viewModelPurchaseOrderValueGetAddress = viewModelPurchaseOrderGetValue.getAddress();
                        if (viewModelPurchaseOrderValueGetAddress != null) {
                            viewModelPurchaseOrderValueGetAddress.setZip(text);
                        }
                    }
                }
            }
        }
    };
    /**
     * Same null-guarded walk as the zip listener, but it stores the field's text as the address's
     * first street line.
     */
    private InverseBindingListener editTextStreetandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.purchaseOrder.getValue().address.street1
            java.lang.String text = TextViewBindingAdapter.getTextString(editTextStreet);
            AddPurchaseOrderViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<PurchaseOrder> viewModelPurchaseOrder = viewModel.getPurchaseOrder();
                if (viewModelPurchaseOrder != null) {
                    PurchaseOrder viewModelPurchaseOrderGetValue = viewModelPurchaseOrder.getValue();
                    if (viewModelPurchaseOrderGetValue != null) {
                        AddressModel viewModelPurchaseOrderValueGetAddress = viewModelPurchaseOrderGetValue.getAddress();
                        if (viewModelPurchaseOrderValueGetAddress != null) {
                            viewModelPurchaseOrderValueGetAddress.setStreet1(text);
                        }
                    }
                }
            }
        }
    };
    /**
     * Walks only to the current PurchaseOrder, since the number lives on the order itself, and
     * writes the text there in place.
     */
    private InverseBindingListener textViewNameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.purchaseOrder.getValue().purchaseOrderNumber
            java.lang.String text = TextViewBindingAdapter.getTextString(textViewName);
            AddPurchaseOrderViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<PurchaseOrder> viewModelPurchaseOrder = viewModel.getPurchaseOrder();
                if (viewModelPurchaseOrder != null) {
                    PurchaseOrder viewModelPurchaseOrderGetValue = viewModelPurchaseOrder.getValue();
                    if (viewModelPurchaseOrderGetValue != null) {
                        viewModelPurchaseOrderGetValue.setPurchaseOrderNumber(text);
                    }
                }
            }
        }
    };
    /**
     * Writes the memo field's text onto the current PurchaseOrder in place; nothing is written
     * when the view model, LiveData or its value is null.
     */
    private InverseBindingListener textViewVBEditMemoandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.purchaseOrder.getValue().memo
            java.lang.String text = TextViewBindingAdapter.getTextString(textViewVBEditMemo);
            AddPurchaseOrderViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<PurchaseOrder> viewModelPurchaseOrder = viewModel.getPurchaseOrder();
                if (viewModelPurchaseOrder != null) {
                    PurchaseOrder viewModelPurchaseOrderGetValue = viewModelPurchaseOrder.getValue();
                    if (viewModelPurchaseOrderGetValue != null) {
                        viewModelPurchaseOrderGetValue.setMemo(text);
                    }
                }
            }
        }
    };

    /**
     * mapBindings scans the root into 32 slots, enough for the highest index, 31, used by
     * sViewsWithIds and by the constructor below.
     */
    public FragmentPurchaseOrderEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private FragmentPurchaseOrderEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the local field count because only one observable is tracked: the
        // purchaseOrder LiveData at local field id 0. Each cast reads the slot for its view, e.g.
        // buttonAdd from slot 31 via its id, and textViewVendorValue from slot 1 via its binding
        // tag.
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[31]
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[24]
            , (com.google.android.material.radiobutton.MaterialRadioButton) bindings[13]
            , (com.google.android.material.radiobutton.MaterialRadioButton) bindings[14]
            , (android.widget.RadioGroup) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[30]
            , (com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView) bindings[16]
            , (com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView) bindings[17]
            , (com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView) bindings[21]
            , (com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView) bindings[26]
            , (com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView) bindings[18]
            , (com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView) bindings[23]
            , (com.google.android.material.tabs.TabLayout) bindings[29]
            , (com.google.android.material.textfield.TextInputLayout) bindings[25]
            , (com.google.android.material.textfield.TextInputLayout) bindings[20]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[15]
            , (com.google.android.material.textfield.TextInputLayout) bindings[19]
            );
        // Clears the binding tags on the six data-bound views and, below, on the root, now that
        // mapBindings has located them.
        this.editTextLeadZip.setTag(null);
        this.editTextStreet.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textViewClientValue.setTag(null);
        this.textViewName.setTag(null);
        this.textViewVBEditMemo.setTag(null);
        this.textViewVendorValue.setTag(null);
        // Stores this binding on the root view so it can be retrieved from that view, then forces
        // the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, so the initial all-ones value becomes 0x4. That one
                // bit covers both passes in executeBindings: 0x4 & 0x7 is non-zero, so the texts
                // are written, and 0x4 & 0x4 is non-zero, so the watchers are installed.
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
        // Accepts only variable id 18, which is forwarded to setViewModel; any other id leaves
        // state untouched and returns false, so the caller knows this layout has no such variable.
        if (18 == variableId) {
            setViewModel((com.jalvovex.core.ui.purchaseorder.viewModels.AddPurchaseOrderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.jalvovex.core.ui.purchaseorder.viewModels.AddPurchaseOrderViewModel ViewModel) {
        // The field is written before the flag is set, so the scheduled pass reads the new model.
        // notifyPropertyChanged(18) informs observers of this binding. Flag 0x2 then makes the
        // next pass re-register the new model's LiveData and refresh all six texts, but 0x2 & 0x4
        // is zero, so the watchers are not reinstalled.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field id 0 is the only slot, holding the purchaseOrder LiveData registered in
        // executeBindings; returning true asks the base class to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPurchaseOrder((androidx.lifecycle.MutableLiveData<com.jalvovex.core.ui.purchaseorder.models.PurchaseOrder>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPurchaseOrder(androidx.lifecycle.MutableLiveData<com.jalvovex.core.ui.purchaseorder.models.PurchaseOrder> ViewModelPurchaseOrder, int fieldId) {
        // Only field id 0 sets flag 0x1; any other id returns false, and no rebind follows.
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
        // Takes and clears the flags under the lock, so a change arriving during this pass sets
        // fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every value starts as null, so a null anywhere in the chain leaves the dependent texts
        // null.
        java.lang.String viewModelPurchaseOrderEntityIDToString = null;
        com.jalvovex.core.ui.purchaseorder.viewModels.AddPurchaseOrderViewModel viewModel = mViewModel;
        java.lang.String viewModelPurchaseOrderAddressZip = null;
        java.lang.String viewModelPurchaseOrderPurchaseOrderNumber = null;
        com.jalvovex.core.ui.purchaseorder.models.PurchaseOrder viewModelPurchaseOrderGetValue = null;
        java.lang.String viewModelPurchaseOrderVendorID = null;
        androidx.lifecycle.MutableLiveData<com.jalvovex.core.ui.purchaseorder.models.PurchaseOrder> viewModelPurchaseOrder = null;
        com.jalvovex.core.model.AddressModel viewModelPurchaseOrderValueGetAddress = null;
        java.lang.String viewModelPurchaseOrderAddressStreet1 = null;
        java.lang.String viewModelPurchaseOrderVendorIDToString = null;
        java.lang.String viewModelPurchaseOrderEntityID = null;
        java.lang.String viewModelPurchaseOrderMemo = null;

        // Any of bits 0x1, 0x2 or 0x4 re-reads the whole chain. For example, a LiveData change
        // sets 0x1, and 0x1 & 0x7 = 0x1, so all six texts are recomputed.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.purchaseOrder
                    viewModelPurchaseOrder = viewModel.getPurchaseOrder();
                }
                // Called even when the LiveData is null, so the listener on a previously
                // registered LiveData is dropped and only the current one drives flag 0x1 under
                // local field id 0.
                updateLiveDataRegistration(0, viewModelPurchaseOrder);

                if (viewModelPurchaseOrder != null) {
                    // read viewModel.purchaseOrder.getValue()
                    viewModelPurchaseOrderGetValue = viewModelPurchaseOrder.getValue();
                }

                if (viewModelPurchaseOrderGetValue != null) {
                    // read viewModel.purchaseOrder.getValue().getEntityID()
                    viewModelPurchaseOrderEntityID = viewModelPurchaseOrderGetValue.getEntityID();
                    // read viewModel.purchaseOrder.getValue().getPurchaseOrderNumber()
                    viewModelPurchaseOrderPurchaseOrderNumber = viewModelPurchaseOrderGetValue.getPurchaseOrderNumber();
                    // read viewModel.purchaseOrder.getValue().getVendorID()
                    viewModelPurchaseOrderVendorID = viewModelPurchaseOrderGetValue.getVendorID();
                    // read viewModel.purchaseOrder.getValue().getMemo()
                    viewModelPurchaseOrderMemo = viewModelPurchaseOrderGetValue.getMemo();
                    // read viewModel.purchaseOrder.getValue().getAddress()
                    viewModelPurchaseOrderValueGetAddress = viewModelPurchaseOrderGetValue.getAddress();
                }

                // Each ID is converted with toString only when present; a missing ID leaves its
                // text null.
                if (viewModelPurchaseOrderEntityID != null) {
                    // read viewModel.purchaseOrder.getValue().getEntityID().toString()
                    viewModelPurchaseOrderEntityIDToString = viewModelPurchaseOrderEntityID.toString();
                }
                if (viewModelPurchaseOrderVendorID != null) {
                    // read viewModel.purchaseOrder.getValue().getVendorID().toString()
                    viewModelPurchaseOrderVendorIDToString = viewModelPurchaseOrderVendorID.toString();
                }

                // Without an address, both the street and zip texts stay null.
                if (viewModelPurchaseOrderValueGetAddress != null) {
                    // read viewModel.purchaseOrder.getValue().getAddress().getStreet1()
                    viewModelPurchaseOrderAddressStreet1 = viewModelPurchaseOrderValueGetAddress.getStreet1();
                    // read viewModel.purchaseOrder.getValue().getAddress().getZip()
                    viewModelPurchaseOrderAddressZip = viewModelPurchaseOrderValueGetAddress.getZip();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // TextViewBindingAdapter.setText leaves a view alone when its contents already match,
            // which keeps the cursor in place when a user's own edit comes back through a rebind.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextLeadZip, viewModelPurchaseOrderAddressZip);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextStreet, viewModelPurchaseOrderAddressStreet1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewClientValue, viewModelPurchaseOrderEntityIDToString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewName, viewModelPurchaseOrderPurchaseOrderNumber);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewVBEditMemo, viewModelPurchaseOrderMemo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewVendorValue, viewModelPurchaseOrderVendorIDToString);
        }
        // Only flag 0x4, set by invalidateAll, installs the inverse listeners. With null before,
        // on and after callbacks, each watcher's only job is to call its listener after a text
        // change, which copies the text into the model.
        if ((dirtyFlags & 0x4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editTextLeadZip, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextLeadZipandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editTextStreet, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextStreetandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.textViewName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textViewNameandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.textViewVBEditMemo, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textViewVBEditMemoandroidTextAttrChanged);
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
