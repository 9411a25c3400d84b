/*
 * Fills the cheque detail views from ChequeDetailViewModel and keeps them current. The view
 * model's cheque LiveData is observed in local field slot 0. Changes set bits in mDirtyFlags: 0x1
 * when the LiveData value changes, 0x2 when a new view model is set, and 0x4 on a full
 * invalidation. Each set bit requests a rebind. executeBindings then takes and clears the flags
 * under the lock. It reads payee name, payee id, memo and display account, and writes them to four
 * TextViews. Every other view is only found and exposed, never written to.
 */
package com.jalvovex.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jalvovex.core.R;

public class ChequeDetailFragmentBindingImpl extends ChequeDetailFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout view ids to slots in the bindings array passed to the constructor. Slot 0 is the
     * root. Slots 1 to 4 are the four bound value TextViews, which mapBindings finds by their tags
     * instead of by this map.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.textViewBankAccountLabel, 5);
        sViewsWithIds.put(R.id.textViewAccountBalanceLabel, 6);
        sViewsWithIds.put(com.bqecore.R.id.textViewBalanceValue, 7);
        sViewsWithIds.put(R.id.textViewPayeeLabel, 8);
        sViewsWithIds.put(R.id.textViewNameLabel, 9);
        sViewsWithIds.put(R.id.textViewDateLabel, 10);
        sViewsWithIds.put(com.bqecore.R.id.textViewDateValue, 11);
        sViewsWithIds.put(R.id.textViewPrintingLabel, 12);
        sViewsWithIds.put(com.bqecore.R.id.cbToBePrinted, 13);
        sViewsWithIds.put(R.id.textViewAmountLabel, 14);
        sViewsWithIds.put(com.bqecore.R.id.textViewAmountValue, 15);
        sViewsWithIds.put(R.id.textViewLeadMemoLabel, 16);
        sViewsWithIds.put(com.bqecore.R.id.lineItemsHeader, 17);
        sViewsWithIds.put(R.id.customFieldContainer, 18);
        sViewsWithIds.put(com.bqecore.R.id.buttonCustomFieldEdit, 19);
        sViewsWithIds.put(R.id.frameLayoutCustomFields, 20);
        sViewsWithIds.put(com.bqecore.R.id.tabLayout, 21);
        sViewsWithIds.put(com.bqecore.R.id.rvItems, 22);
        sViewsWithIds.put(R.id.guideline18, 23);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout boundView0;
    /**
     * Dirty bits 0x1, 0x2 and 0x4, all covered by the 0x7 mask in executeBindings. The all-ones
     * start value is replaced by 0x4 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ChequeDetailFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 is the number of slots, 0 through 23, that mapBindings fills from the root view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ChequeDetailFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order. For example,
        // textViewBankAccountValue receives bindings[1], textViewPayeeValue bindings[2],
        // textViewNameValue bindings[3] and textViewLeadMemoValue bindings[4]. The 1 reserves the
        // single observed-field slot that holds the cheque LiveData.
        super(bindingComponent, root, 1
            , (com.google.android.material.textview.MaterialTextView) bindings[19]
            , (android.widget.CheckBox) bindings[13]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.FrameLayout) bindings[20]
            , (androidx.constraintlayout.widget.Guideline) bindings[23]
            , (com.google.android.material.textview.MaterialTextView) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (com.google.android.material.tabs.TabLayout) bindings[21]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[12]
            );
        this.boundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags on the root and the four bound TextViews that mapBindings used to find
        // them. This leaves the tags free for other uses once the views are mapped.
        this.boundView0.setTag(null);
        this.textViewBankAccountValue.setTag(null);
        this.textViewLeadMemoValue.setTag(null);
        this.textViewNameValue.setTag(null);
        this.textViewPayeeValue.setTag(null);
        // Links this binding to the root view so that later binding lookups on the root find this
        // instance.
        setRootTag(root);
        // Schedules the first binding pass, so the views get their texts even before a view model
        // is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwriting with 0x4 is enough, because any bit inside 0x7 makes executeBindings
                // reread every value.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // There are no included bindings, so pending work depends only on this binding's own
            // dirty bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 18 is the id of the viewModel variable
        if (18 == variableId) {
            setViewModel((com.jalvovex.core.ui.cheques.viewmodels.ChequeDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.jalvovex.core.ui.cheques.viewmodels.ChequeDetailViewModel ViewModel) {
        // The field is written before the lock is taken. executeBindings reads mViewModel once
        // into a local, so each pass sees one consistent view model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies anyone observing this binding's property 18 before the rebind is queued.
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered field; it is the cheque LiveData registered in
                // executeBindings. Returning true marks the binding for another pass.
                return onChangeViewModelCheque((androidx.lifecycle.MutableLiveData<com.jalvovex.core.ui.cheques.models.CheckDetailModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCheque(androidx.lifecycle.MutableLiveData<com.jalvovex.core.ui.cheques.models.CheckDetailModel> ViewModelCheque, int fieldId) {
        // 0 stands for a change of the whole object
        if (fieldId == 0) {
            // Bit 0x1 records that the cheque's value changed; other field ids are ignored and
            // leave the binding clean.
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
        // Taking and clearing the flags in one locked step means a change that arrives during this
        // pass sets a bit again and triggers another pass, instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelChequePayeeFullNameJavaLangObjectNullViewModelChequePayeeFullNameToString = null;
        java.lang.String viewModelChequePayeeIDJavaLangObjectNullViewModelChequePayeeIDToString = null;
        java.lang.String viewModelChequeDisplayAccountJavaLangObjectNullViewModelChequeDisplayAccountToString = null;
        com.jalvovex.core.ui.cheques.models.CheckDetailModel viewModelCheque = null;
        java.lang.String viewModelChequePayeeFullName = null;
        com.jalvovex.core.ui.cheques.viewmodels.ChequeDetailViewModel viewModel = mViewModel;
        java.lang.String viewModelChequePayeeID = null;
        androidx.lifecycle.MutableLiveData<com.jalvovex.core.ui.cheques.models.CheckDetailModel> viewModelCheque1 = null;
        java.lang.String viewModelChequePayeeFullNameJavaLangObjectNull = null;
        java.lang.String viewModelChequePayeeIDJavaLangObjectNull = null;
        java.lang.String viewModelChequeCheckMemo = null;
        java.lang.String viewModelChequeDisplayAccountJavaLangObjectNull = null;
        java.lang.String viewModelChequeCheckMemoJavaLangObjectNullViewModelChequeCheckMemoToString = null;
        java.lang.String viewModelChequeCheckMemoJavaLangObjectNull = null;
        java.lang.String viewModelChequeDisplayAccount = null;

        // Every dirty bit causes all four values to be reread, because each of them depends on
        // both the view model and its LiveData value.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.cheque
                    viewModelCheque1 = viewModel.getCheque();
                }
                // This runs even when viewModel is null. Registering null drops the observer on
                // any earlier LiveData, so a replaced view model no longer triggers rebinds.
                updateLiveDataRegistration(0, viewModelCheque1);


                // Each step in the chain is guarded. A null view model, LiveData or cheque leaves
                // the later locals null, and the TextViews are then cleared. For example, a view
                // model whose cheque holds no value yet blanks all four texts.
                if (viewModelCheque1 != null) {
                    // read viewModel.cheque.getValue()
                    viewModelCheque = viewModelCheque1.getValue();
                }


                if (viewModelCheque != null) {
                    // read viewModel.cheque.getValue().payeeFullName()
                    viewModelChequePayeeFullName = viewModelCheque.getPayeeFullName();
                    // read viewModel.cheque.getValue().payeeID()
                    viewModelChequePayeeID = viewModelCheque.getPayeeID();
                    // read viewModel.cheque.getValue().checkMemo()
                    viewModelChequeCheckMemo = viewModelCheque.getCheckMemo();
                    // read viewModel.cheque.getValue().displayAccount()
                    viewModelChequeDisplayAccount = viewModelCheque.getDisplayAccount();
                }


                // toString on a String returns that same string. The null checks only keep a null
                // field from throwing, and such a field ends up as null text.
                if (viewModelChequePayeeFullName != null) {
                    // read viewModel.cheque.getValue().payeeFullName().toString()
                    viewModelChequePayeeFullNameJavaLangObjectNull = viewModelChequePayeeFullName.toString();
                }
                if (viewModelChequePayeeID != null) {
                    // read viewModel.cheque.getValue().payeeID().toString()
                    viewModelChequePayeeIDJavaLangObjectNull = viewModelChequePayeeID.toString();
                }
                if (viewModelChequeCheckMemo != null) {
                    // read viewModel.cheque.getValue().checkMemo().toString()
                    viewModelChequeCheckMemoJavaLangObjectNull = viewModelChequeCheckMemo.toString();
                }
                if (viewModelChequeDisplayAccount != null) {
                    // read viewModel.cheque.getValue().displayAccount().toString()
                    viewModelChequeDisplayAccountJavaLangObjectNull = viewModelChequeDisplayAccount.toString();
                }
                viewModelChequePayeeFullNameJavaLangObjectNullViewModelChequePayeeFullNameToString = ((java.lang.String) viewModelChequePayeeFullNameJavaLangObjectNull);
                viewModelChequePayeeIDJavaLangObjectNullViewModelChequePayeeIDToString = ((java.lang.String) viewModelChequePayeeIDJavaLangObjectNull);
                viewModelChequeCheckMemoJavaLangObjectNullViewModelChequeCheckMemoToString = ((java.lang.String) viewModelChequeCheckMemoJavaLangObjectNull);
                viewModelChequeDisplayAccountJavaLangObjectNullViewModelChequeDisplayAccountToString = ((java.lang.String) viewModelChequeDisplayAccountJavaLangObjectNull);
        }
        // Same mask as the read block above, so texts are written only after every value has been
        // recomputed.
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewBankAccountValue, viewModelChequeDisplayAccountJavaLangObjectNullViewModelChequeDisplayAccountToString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewLeadMemoValue, viewModelChequeCheckMemoJavaLangObjectNullViewModelChequeCheckMemoToString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewNameValue, viewModelChequePayeeFullNameJavaLangObjectNullViewModelChequePayeeFullNameToString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewPayeeValue, viewModelChequePayeeIDJavaLangObjectNullViewModelChequePayeeIDToString);
        }
    }
}
