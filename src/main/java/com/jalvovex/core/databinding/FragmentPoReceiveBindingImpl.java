/*
 * Binds a purchase-order detail view model to a receive screen. It looks up 27 views, keeps the
 * view model, watches the view model's purchase-order LiveData, and writes formatted order fields
 * into eight text views. Setting the view model, a LiveData change or invalidateAll each set a bit
 * in mDirtyFlags and request a rebind. executeBindings takes and clears those bits under the lock,
 * rereads the order, and sets further bits to choose which address part to show. Each read of
 * mDirtyFlags, and each write after construction, happens inside synchronized(this).
 */
package com.jalvovex.core.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jalvovex.core.global.DateUtils;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.ui.hr.salary_history.Converter;
import com.bqecore.R;

public class FragmentPoReceiveBindingImpl extends FragmentPoReceiveBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view IDs to slots 9 to 26 of the bindings array. Slots 1 to 8 are not listed, so
        // mapBindings fills them from the views the layout tags for binding expressions; slot 0 is
        // the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textViewVendorLabel, 9);
        sViewsWithIds.put(com.jalvovex.core.R.id.tvShipToLbl, 10);
        sViewsWithIds.put(com.jalvovex.core.R.id.tvShipTo, 11);
        sViewsWithIds.put(com.jalvovex.core.R.id.textViewPOLabel, 12);
        sViewsWithIds.put(com.jalvovex.core.R.id.textViewPaymentTermsLabel, 13);
        sViewsWithIds.put(com.jalvovex.core.R.id.textViewDateLabel, 14);
        sViewsWithIds.put(com.jalvovex.core.R.id.textViewDueDateLabel, 15);
        sViewsWithIds.put(com.jalvovex.core.R.id.textViewStatusLabel, 16);
        sViewsWithIds.put(com.jalvovex.core.R.id.textViewAmountLabel, 17);
        sViewsWithIds.put(com.jalvovex.core.R.id.tvAddressLbl, 18);
        sViewsWithIds.put(com.jalvovex.core.R.id.tvActionByLbl, 19);
        sViewsWithIds.put(com.jalvovex.core.R.id.tvActionBy, 20);
        sViewsWithIds.put(com.jalvovex.core.R.id.svDateReceived, 21);
        sViewsWithIds.put(com.jalvovex.core.R.id.tilRefNo, 22);
        sViewsWithIds.put(com.jalvovex.core.R.id.etRefNo, 23);
        sViewsWithIds.put(com.jalvovex.core.R.id.tvItemLbl, 24);
        sViewsWithIds.put(R.id.rvItems, 25);
        sViewsWithIds.put(com.jalvovex.core.R.id.guideline18, 26);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentPoReceiveBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns a 27-slot array covering indices 0 to
        // 26, the same indices the map above and the private constructor use.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private FragmentPoReceiveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, and its only slot 0 is the purchase-order
        // LiveData registered in executeBindings. Each cast pairs a bindings slot with a view
        // parameter of the base constructor, so the argument order must match that constructor.
        super(bindingComponent, root, 1
            , (com.google.android.material.textfield.TextInputEditText) bindings[23]
            , (androidx.constraintlayout.widget.Guideline) bindings[26]
            , (androidx.recyclerview.widget.RecyclerView) bindings[25]
            , (com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView) bindings[21]
            , (com.google.android.material.textview.MaterialTextView) bindings[17]
            , (com.google.android.material.textview.MaterialTextView) bindings[7]
            , (com.google.android.material.textview.MaterialTextView) bindings[14]
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            , (com.google.android.material.textview.MaterialTextView) bindings[15]
            , (com.google.android.material.textview.MaterialTextView) bindings[5]
            , (com.google.android.material.textview.MaterialTextView) bindings[12]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[13]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            , (com.google.android.material.textview.MaterialTextView) bindings[16]
            , (com.google.android.material.textview.MaterialTextView) bindings[6]
            , (com.google.android.material.textview.MaterialTextView) bindings[9]
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[22]
            , (com.google.android.material.textview.MaterialTextView) bindings[20]
            , (com.google.android.material.textview.MaterialTextView) bindings[19]
            , (com.google.android.material.textview.MaterialTextView) bindings[8]
            , (com.google.android.material.textview.MaterialTextView) bindings[18]
            , (com.google.android.material.textview.MaterialTextView) bindings[24]
            , (com.google.android.material.textview.MaterialTextView) bindings[11]
            , (com.google.android.material.textview.MaterialTextView) bindings[10]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags on the root and on the eight value views that mapBindings located
        // through their binding tags.
        this.mboundView0.setTag(null);
        this.textViewAmountValue.setTag(null);
        this.textViewDateValue.setTag(null);
        this.textViewDueDateValue.setTag(null);
        this.textViewPOValue.setTag(null);
        this.textViewPaymentTermsValue.setTag(null);
        this.textViewStatusValue.setTag(null);
        this.textViewVendorValue.setTag(null);
        this.tvAddress.setTag(null);
        // setRootTag links the root view back to this binding, and invalidateAll then queues the
        // first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 marks a full invalidation and replaces any bits already pending. Because
                // it lies inside mask 0x7, executeBindings recomputes every view.
                mDirtyFlags = 0x4L;
        }
        // requestRebind schedules executeBindings rather than running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts, including the all-ones start value of mDirtyFlags, which
            // holds until the constructor's invalidateAll narrows it to 0x4.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 18 is the id this binding uses for its view model variable. Any other id is ignored and
        // reported by returning false, so the caller learns the variable is not part of this
        // layout.
        if (18 == variableId) {
            setViewModel((com.jalvovex.core.ui.purchaseorder.viewModels.PurchaseOrderDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.jalvovex.core.ui.purchaseorder.viewModels.PurchaseOrderDetailViewModel ViewModel) {
        // Bit 0x2 marks a new view model. notifyPropertyChanged(18) informs observers of the view
        // model property, and requestRebind schedules the pass that registers the new model's
        // LiveData.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the purchase-order LiveData; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPurchaseOrder((androidx.lifecycle.MutableLiveData<com.jalvovex.core.ui.purchaseorder.models.PurchaseOrder>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPurchaseOrder(androidx.lifecycle.MutableLiveData<com.jalvovex.core.ui.purchaseorder.models.PurchaseOrder> ViewModelPurchaseOrder, int fieldId) {
        // fieldId 0 means the LiveData value as a whole changed, and bit 0x1 makes the next pass
        // reread the order. Returning true lets the framework request a rebind.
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
        // The flags are copied and cleared under the lock, so a change arriving while this pass
        // runs sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.jalvovex.core.ui.purchaseorder.viewModels.PurchaseOrderDetailViewModel viewModel = mViewModel;
        // Every local starts as null or false. With no view model, no LiveData or no order value,
        // the order fields stay null and the status becomes Inactive.
        androidx.lifecycle.MutableLiveData<com.jalvovex.core.ui.purchaseorder.models.PurchaseOrder> viewModelPurchaseOrder = null;
        com.jalvovex.core.ui.purchaseorder.models.PurchaseOrder viewModelPurchaseOrderValue = null;
        com.jalvovex.core.model.AddressModel viewModelPurchaseOrderAddress = null;
        java.lang.Double viewModelPurchaseOrderAmount = null;
        java.lang.String viewModelPurchaseOrderDueDate = null;
        java.lang.String viewModelPurchaseOrderDate = null;
        java.lang.String viewModelPurchaseOrderPurchaseOrderNumber = null;
        java.lang.String viewModelPurchaseOrderVendorID = null;
        java.lang.String viewModelPurchaseOrderPaymentTermID = null;
        java.lang.Boolean viewModelPurchaseOrderIsActive = null;
        boolean isActive = false;
        java.lang.String dueDateFormatted = null;
        java.lang.String dateFormatted = null;
        java.lang.String amountText = null;
        java.lang.String amountFormatted = null;
        java.lang.String purchaseOrderNumberText = null;
        java.lang.String vendorIDText = null;
        java.lang.String paymentTermIDText = null;
        java.lang.String statusText = null;
        java.lang.String addressStreet1 = null;
        java.lang.String addressStreet2 = null;
        java.lang.String addressCity = null;
        java.lang.String addressState = null;
        java.lang.String addressCountry = null;
        java.lang.String addressZip = null;
        boolean hasStreet1 = false;
        boolean street2Check = false;
        boolean cityCheck = false;
        boolean stateCheck = false;
        boolean countryCheck = false;
        boolean zipCheck = false;
        java.lang.String addressFallback = null;
        java.lang.String addressText = null;

        // Mask 0x7 covers a LiveData change (0x1), a new view model (0x2) and a full invalidation
        // (0x4); any of them causes the whole order to be reread.
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                // read viewModel.getPurchaseOrder()
                viewModelPurchaseOrder = viewModel.getPurchaseOrder();
            }
            // Registers slot 0 on the LiveData the view model now holds, replacing the earlier
            // registration. Later order changes arrive through onFieldChange with local field 0.
            updateLiveDataRegistration(0, viewModelPurchaseOrder);

            if (viewModelPurchaseOrder != null) {
                // read viewModel.purchaseOrder.getValue()
                viewModelPurchaseOrderValue = viewModelPurchaseOrder.getValue();
            }

            if (viewModelPurchaseOrderValue != null) {
                viewModelPurchaseOrderDueDate = viewModelPurchaseOrderValue.getDueDate();
                viewModelPurchaseOrderAmount = viewModelPurchaseOrderValue.getAmount();
                viewModelPurchaseOrderPurchaseOrderNumber = viewModelPurchaseOrderValue.getPurchaseOrderNumber();
                viewModelPurchaseOrderVendorID = viewModelPurchaseOrderValue.getVendorID();
                viewModelPurchaseOrderAddress = viewModelPurchaseOrderValue.getAddress();
                viewModelPurchaseOrderPaymentTermID = viewModelPurchaseOrderValue.getPaymentTermID();
                viewModelPurchaseOrderDate = viewModelPurchaseOrderValue.getDate();
                viewModelPurchaseOrderIsActive = viewModelPurchaseOrderValue.getIsActive();
            }

            // Both dates are formatted by DateUtils using the root view's context, and DateUtils
            // also receives null when the order or the date is absent.
            dueDateFormatted = DateUtils.parseAndFormatAsShortDate(viewModelPurchaseOrderDueDate, getRoot().getContext());
            dateFormatted = DateUtils.parseAndFormatAsShortDate(viewModelPurchaseOrderDate, getRoot().getContext());
            // safeUnbox turns a null IsActive into false, so a missing flag shows as Inactive.
            isActive = ViewDataBinding.safeUnbox(viewModelPurchaseOrderIsActive);
            if (viewModelPurchaseOrderAmount != null) {
                amountText = viewModelPurchaseOrderAmount.toString();
            }
            if (viewModelPurchaseOrderPurchaseOrderNumber != null) {
                purchaseOrderNumberText = viewModelPurchaseOrderPurchaseOrderNumber.toString();
            }
            if (viewModelPurchaseOrderVendorID != null) {
                vendorIDText = viewModelPurchaseOrderVendorID.toString();
            }
            if (viewModelPurchaseOrderAddress != null) {
                // read viewModel.purchaseOrder.value.address.Street1
                addressStreet1 = viewModelPurchaseOrderAddress.getStreet1();
            }
            if (viewModelPurchaseOrderPaymentTermID != null) {
                paymentTermIDText = viewModelPurchaseOrderPaymentTermID.toString();
            }
            // The amount first becomes text through Double.toString (for example, 1234.5 gives
            // "1234.5"). Converter then reformats it using the Amount decimal-places setting, with
            // the amount view passed along.
            amountFormatted = Converter.stringToFormattedDouble(textViewAmountValue, amountText, Enums.GlobalSettingDecimalPlaces.Amount, true);
            // Street1 is the first choice for the address, and whether it is present decides which
            // of the two branch bits below is set.
            hasStreet1 = addressStreet1 != null;
            if ((dirtyFlags & 0x7L) != 0) {
                // Bits 0x10 and 0x8 record which side of the status choice was taken; they sit
                // alongside the bits that drive the address steps.
                if (isActive) {
                    dirtyFlags |= 0x10L;
                }
                else {
                    dirtyFlags |= 0x8L;
                }
            }
            if ((dirtyFlags & 0x7L) != 0) {
                // 0x1000 means Street1 is shown. 0x800 means Street1 is absent and opens the
                // Street2 step.
                if (hasStreet1) {
                    dirtyFlags |= 0x1000L;
                }
                else {
                    dirtyFlags |= 0x800L;
                }
            }
            statusText = isActive ? "Active" : "Inactive";
        }
        // Each address step rereads the order, re-registers slot 0, fetches one address part and
        // sets one of two bits: the higher bit picks that part, and the lower bit opens the next
        // step. The order is Street2 (0x40/0x20), City (0x10000/0x8000), State (0x400/0x200),
        // Country (0x4000/0x2000) and Zip (0x100/0x80).
        if ((dirtyFlags & 0x800L) != 0) {
            if (viewModel != null) {
                viewModelPurchaseOrder = viewModel.getPurchaseOrder();
            }
            updateLiveDataRegistration(0, viewModelPurchaseOrder);
            if (viewModelPurchaseOrder != null) {
                viewModelPurchaseOrderValue = viewModelPurchaseOrder.getValue();
            }
            if (viewModelPurchaseOrderValue != null) {
                viewModelPurchaseOrderAddress = viewModelPurchaseOrderValue.getAddress();
            }
            if (viewModelPurchaseOrderAddress != null) {
                // read viewModel.purchaseOrder.value.address.Street2
                addressStreet2 = viewModelPurchaseOrderAddress.getStreet2();
            }
            // read (" ") + (Street2) != (null), which always holds
            street2Check = (" " + addressStreet2) != null;
            // 0x40 selects Street2 for the address, and 0x20 opens the City step.
            if ((dirtyFlags & 0x800L) != 0) {
                if (street2Check) {
                    dirtyFlags |= 0x40L;
                }
                else {
                    dirtyFlags |= 0x20L;
                }
            }
        }
        if ((dirtyFlags & 0x20L) != 0) {
            if (viewModel != null) {
                viewModelPurchaseOrder = viewModel.getPurchaseOrder();
            }
            updateLiveDataRegistration(0, viewModelPurchaseOrder);
            if (viewModelPurchaseOrder != null) {
                viewModelPurchaseOrderValue = viewModelPurchaseOrder.getValue();
            }
            if (viewModelPurchaseOrderValue != null) {
                viewModelPurchaseOrderAddress = viewModelPurchaseOrderValue.getAddress();
            }
            if (viewModelPurchaseOrderAddress != null) {
                // read viewModel.purchaseOrder.value.address.City
                addressCity = viewModelPurchaseOrderAddress.getCity();
            }
            cityCheck = (" " + addressCity) != null;
            if ((dirtyFlags & 0x20L) != 0) {
                // 0x10000 selects City, and 0x8000 opens the State step.
                if (cityCheck) {
                    dirtyFlags |= 0x10000L;
                }
                else {
                    dirtyFlags |= 0x8000L;
                }
            }
        }
        if ((dirtyFlags & 0x8000L) != 0) {
            if (viewModel != null) {
                viewModelPurchaseOrder = viewModel.getPurchaseOrder();
            }
            updateLiveDataRegistration(0, viewModelPurchaseOrder);
            if (viewModelPurchaseOrder != null) {
                viewModelPurchaseOrderValue = viewModelPurchaseOrder.getValue();
            }
            if (viewModelPurchaseOrderValue != null) {
                viewModelPurchaseOrderAddress = viewModelPurchaseOrderValue.getAddress();
            }
            if (viewModelPurchaseOrderAddress != null) {
                // read viewModel.purchaseOrder.value.address.State
                addressState = viewModelPurchaseOrderAddress.getState();
            }
            stateCheck = (" " + addressState) != null;
            if ((dirtyFlags & 0x8000L) != 0) {
                // 0x400 selects State, and 0x200 opens the Country step.
                if (stateCheck) {
                    dirtyFlags |= 0x400L;
                }
                else {
                    dirtyFlags |= 0x200L;
                }
            }
        }
        if ((dirtyFlags & 0x200L) != 0) {
            if (viewModel != null) {
                viewModelPurchaseOrder = viewModel.getPurchaseOrder();
            }
            updateLiveDataRegistration(0, viewModelPurchaseOrder);
            if (viewModelPurchaseOrder != null) {
                viewModelPurchaseOrderValue = viewModelPurchaseOrder.getValue();
            }
            if (viewModelPurchaseOrderValue != null) {
                viewModelPurchaseOrderAddress = viewModelPurchaseOrderValue.getAddress();
            }
            if (viewModelPurchaseOrderAddress != null) {
                // read viewModel.purchaseOrder.value.address.Country
                addressCountry = viewModelPurchaseOrderAddress.getCountry();
            }
            countryCheck = (" " + addressCountry) != null;
            if ((dirtyFlags & 0x200L) != 0) {
                // 0x4000 selects Country, and 0x2000 opens the Zip step.
                if (countryCheck) {
                    dirtyFlags |= 0x4000L;
                }
                else {
                    dirtyFlags |= 0x2000L;
                }
            }
        }
        if ((dirtyFlags & 0x2000L) != 0) {
            if (viewModel != null) {
                viewModelPurchaseOrder = viewModel.getPurchaseOrder();
            }
            updateLiveDataRegistration(0, viewModelPurchaseOrder);
            if (viewModelPurchaseOrder != null) {
                viewModelPurchaseOrderValue = viewModelPurchaseOrder.getValue();
            }
            if (viewModelPurchaseOrderValue != null) {
                viewModelPurchaseOrderAddress = viewModelPurchaseOrderValue.getAddress();
            }
            if (viewModelPurchaseOrderAddress != null) {
                // read viewModel.purchaseOrder.value.address.Zip
                addressZip = viewModelPurchaseOrderAddress.getZip();
            }
            zipCheck = (" " + addressZip) != null;
            if ((dirtyFlags & 0x2000L) != 0) {
                // 0x100 keeps Zip as it is, and 0x80 records that its check failed.
                if (zipCheck) {
                    dirtyFlags |= 0x100L;
                }
                else {
                    dirtyFlags |= 0x80L;
                }
            }
        }
        // address text falls back from Street1 through Street2, City, State, Country and Zip
        if ((dirtyFlags & 0x2000L) != 0) {
            // The fallback is resolved from the innermost step outward. Zip becomes empty text if
            // its check failed, Country or Zip fills the value, and then State and City override
            // it when their checks hold.
            if (!zipCheck) {
                addressZip = "";
            }
        }
        if ((dirtyFlags & 0x200L) != 0) {
            addressFallback = countryCheck ? addressCountry : addressZip;
        }
        // When bit 0x8000 is clear, the fallback is reset to null, dropping any Country or Zip
        // value. Bit 0x20 below applies the same reset.
        if ((dirtyFlags & 0x8000L) != 0) {
            if (stateCheck) {
                addressFallback = addressState;
            }
        }
        else {
            addressFallback = null;
        }
        if ((dirtyFlags & 0x20L) != 0) {
            if (cityCheck) {
                addressFallback = addressCity;
            }
        }
        else {
            addressFallback = null;
        }
        // Street1 wins when present. Otherwise, with bit 0x800 set, Street2 is used if its check
        // holds, else the fallback. Example: Street1 null and Street2 "Suite 4" set 0x800, then
        // 0x40, so the address view shows "Suite 4".
        if ((dirtyFlags & 0x7L) != 0) {
            if (hasStreet1) {
                addressText = addressStreet1;
            }
            else if ((dirtyFlags & 0x800L) != 0) {
                addressText = street2Check ? addressStreet2 : addressFallback;
            }
        }

        // All eight value views are written together, and only on a pass where at least one of
        // bits 0x7 was set.
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewAmountValue, amountFormatted);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewDateValue, dateFormatted);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewDueDateValue, dueDateFormatted);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewPOValue, purchaseOrderNumberText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewPaymentTermsValue, paymentTermIDText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewStatusValue, statusText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewVendorValue, vendorIDText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAddress, addressText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
