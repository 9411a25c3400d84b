/*
 * Keeps five text fields of the add-cheque screen in two-way sync with the cheque held in the view
 * model's LiveData. Setting the model, or a change of the cheque LiveData, sets bits in
 * mDirtyFlags and requests a rebind. executeBindings later takes and clears the flags, reads the
 * cheque through a chain of null checks and pushes payee name, cheque number, memo, street and zip
 * into the fields. The five inverse listeners run the other way, copying text the user types back
 * into the current cheque or its address. Every read or write of the flags happens inside
 * synchronized (this), so setting and clearing bits cannot interleave.
 */
package com.jalvovex.core.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.jalvovex.core.model.AddressModel;
import com.jalvovex.core.ui.cheques.models.CheckDetailModel;
import com.jalvovex.core.ui.cheques.viewmodels.AddChequeViewModel;
import com.bqecore.R;

/**
 * Only one variable (the edit model, id 5) and one observed field (the cheque LiveData, local
 * field 0) are tracked by this binding.
 */
public class FragmentAddChequeBindingImpl extends FragmentAddChequeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps view ids to slots of the array that mapBindings fills; slots 0 to 5 are absent
        // because the root and the five bound text fields are found by their tags instead, which
        // is why the constructor clears those tags afterwards.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.selectionViewBankAccount, 6);
        sViewsWithIds.put(R.id.textViewBalance, 7);
        sViewsWithIds.put(R.id.selectionViewPayee, 8);
        sViewsWithIds.put(com.jalvovex.core.R.id.tilName, 9);
        sViewsWithIds.put(R.id.selectionDate, 10);
        sViewsWithIds.put(R.id.cbTobePrinted, 11);
        sViewsWithIds.put(R.id.tilChequeNo, 12);
        sViewsWithIds.put(com.jalvovex.core.R.id.tilVBEditMemo, 13);
        sViewsWithIds.put(com.jalvovex.core.R.id.textInputLayoutStreet, 14);
        sViewsWithIds.put(R.id.selectionViewCity, 15);
        sViewsWithIds.put(R.id.imageViewAddCity, 16);
        sViewsWithIds.put(R.id.selectionViewState, 17);
        sViewsWithIds.put(R.id.imageViewAddState, 18);
        sViewsWithIds.put(R.id.textInputLayoutLeadZip, 19);
        sViewsWithIds.put(R.id.selectionViewCountry, 20);
        sViewsWithIds.put(R.id.imageViewAddCountry, 21);
        sViewsWithIds.put(com.jalvovex.core.R.id.textViewAmount, 22);
        sViewsWithIds.put(R.id.tabLayout, 23);
        sViewsWithIds.put(R.id.rvItems, 24);
        sViewsWithIds.put(com.jalvovex.core.R.id.buttonAdd, 25);
    }
    // views
    @NonNull
    private final CoordinatorLayout coordinatorLayout;
    // Inverse Binding Event Handlers
    private InverseBindingListener editTextLeadZipandroidTextAttrChanged = new InverseBindingListener() {
        // Runs on each text change of the zip field; every link of the chain is checked, so typing
        // before a model, cheque or address exists is dropped instead of throwing. It writes into
        // the existing objects and never calls setValue, so LiveData observers are not told about
        // the edit.
        @Override
        public void onChange() {
            // writes back to editModel.cheque.getValue().getAddress().setZip()
            String zip = TextViewBindingAdapter.getTextString(editTextLeadZip);
            // mEditModel is read once into a local so the whole chain works on one model even if
            // setEditModel replaces it meanwhile.
            AddChequeViewModel editModel = mEditModel;
            if (editModel != null) {
                MutableLiveData<CheckDetailModel> cheque = editModel.getCheque();
                if (cheque != null) {
                    CheckDetailModel chequeValue = cheque.getValue();
                    if (chequeValue != null) {
                        AddressModel address = chequeValue.getAddress();
                        if (address != null) {
                            address.setZip(zip);
                        }
                    }
                }
            }
        }
    };
    private InverseBindingListener editTextStreetandroidTextAttrChanged = new InverseBindingListener() {
        // Same guarded chain as the zip listener, storing the street field's text as street1 of
        // the cheque's address.
        @Override
        public void onChange() {
            // writes back to editModel.cheque.getValue().getAddress().setStreet1()
            String street1 = TextViewBindingAdapter.getTextString(editTextStreet);
            AddChequeViewModel editModel = mEditModel;
            if (editModel != null) {
                MutableLiveData<CheckDetailModel> cheque = editModel.getCheque();
                if (cheque != null) {
                    CheckDetailModel chequeValue = cheque.getValue();
                    if (chequeValue != null) {
                        AddressModel address = chequeValue.getAddress();
                        if (address != null) {
                            address.setStreet1(street1);
                        }
                    }
                }
            }
        }
    };
    private InverseBindingListener textViewChequeNoandroidTextAttrChanged = new InverseBindingListener() {
        // Cheque number lives on the cheque itself, not its address, so only the model, the
        // LiveData and its value need to be non-null here.
        @Override
        public void onChange() {
            // writes back to editModel.cheque.getValue().setCheckNumber()
            String checkNumber = TextViewBindingAdapter.getTextString(textViewChequeNo);
            AddChequeViewModel editModel = mEditModel;
            if (editModel != null) {
                MutableLiveData<CheckDetailModel> cheque = editModel.getCheque();
                if (cheque != null) {
                    CheckDetailModel chequeValue = cheque.getValue();
                    if (chequeValue != null) {
                        chequeValue.setCheckNumber(checkNumber);
                    }
                }
            }
        }
    };
    private InverseBindingListener textViewNameandroidTextAttrChanged = new InverseBindingListener() {
        // Writes the name field's text as the payee full name, with the same three null checks as
        // the cheque number listener.
        @Override
        public void onChange() {
            // writes back to editModel.cheque.getValue().setPayeeFullName()
            String payeeFullName = TextViewBindingAdapter.getTextString(textViewName);
            AddChequeViewModel editModel = mEditModel;
            if (editModel != null) {
                MutableLiveData<CheckDetailModel> cheque = editModel.getCheque();
                if (cheque != null) {
                    CheckDetailModel chequeValue = cheque.getValue();
                    if (chequeValue != null) {
                        chequeValue.setPayeeFullName(payeeFullName);
                    }
                }
            }
        }
    };
    private InverseBindingListener textViewVBEditMemoandroidTextAttrChanged = new InverseBindingListener() {
        // Writes the memo field's text as the cheque memo; nothing happens while the model, the
        // LiveData or its value is null.
        @Override
        public void onChange() {
            // writes back to editModel.cheque.getValue().setCheckMemo()
            String checkMemo = TextViewBindingAdapter.getTextString(textViewVBEditMemo);
            AddChequeViewModel editModel = mEditModel;
            if (editModel != null) {
                MutableLiveData<CheckDetailModel> cheque = editModel.getCheque();
                if (cheque != null) {
                    CheckDetailModel chequeValue = cheque.getValue();
                    if (chequeValue != null) {
                        chequeValue.setCheckMemo(checkMemo);
                    }
                }
            }
        }
    };

    /**
     * mapBindings walks the view tree and fills an array of 26 slots: 0 for the root, 1 to 5 for
     * the tagged text fields, 6 to 25 from sViewsWithIds; the size must exceed the largest index,
     * so a new mapped view means raising 26.
     */
    public FragmentAddChequeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }

    private FragmentAddChequeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the count of observable fields, matching the single local field id 0 used for the
        // cheque LiveData; each bindings index must line up with the order of the base
        // constructor's parameters, e.g. slot 25 is the add button and slot 1 the name field.
        super(bindingComponent, root, 1
                , (com.google.android.material.button.MaterialButton) bindings[25]
                , (com.google.android.material.checkbox.MaterialCheckBox) bindings[11]
                , (com.google.android.material.textfield.TextInputEditText) bindings[5]
                , (com.google.android.material.textfield.TextInputEditText) bindings[4]
                , (android.widget.ImageView) bindings[16]
                , (android.widget.ImageView) bindings[21]
                , (android.widget.ImageView) bindings[18]
                , (androidx.recyclerview.widget.RecyclerView) bindings[24]
                , (com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView) bindings[10]
                , (com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView) bindings[6]
                , (com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView) bindings[15]
                , (com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView) bindings[20]
                , (com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView) bindings[8]
                , (com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView) bindings[17]
                , (com.google.android.material.tabs.TabLayout) bindings[23]
                , (com.google.android.material.textfield.TextInputLayout) bindings[19]
                , (com.google.android.material.textfield.TextInputLayout) bindings[14]
                , (android.widget.TextView) bindings[22]
                , (android.widget.TextView) bindings[7]
                , (com.google.android.material.textfield.TextInputEditText) bindings[2]
                , (com.google.android.material.textfield.TextInputEditText) bindings[1]
                , (com.google.android.material.textfield.TextInputEditText) bindings[3]
                , (com.google.android.material.textfield.TextInputLayout) bindings[12]
                , (com.google.android.material.textfield.TextInputLayout) bindings[9]
                , (com.google.android.material.textfield.TextInputLayout) bindings[13]
        );
        // Clears the tags that mapBindings used to locate these views, leaving the tag free for
        // other code.
        this.editTextLeadZip.setTag(null);
        this.editTextStreet.setTag(null);
        this.coordinatorLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.textViewChequeNo.setTag(null);
        this.textViewName.setTag(null);
        this.textViewVBEditMemo.setTag(null);
        // Records this binding on the root view so the base class can find the binding from that
        // view later.
        setRootTag(root);
        // Schedules the first pass with the full flag set, so the initial executeBindings both
        // fills the text and installs the watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs flag 2 (0x4); since executeBindings tests 0x7 for text and
            // 0x4 for watchers, this one bit triggers a complete pass.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means a rebind is due; the starting value of all ones also counts as
            // pending before the constructor's invalidateAll runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 5 is the only variable id this binding accepts; any other id returns false so the caller
        // can tell the variable was not applied.
        if (5 == variableId) {
            setEditModel((com.jalvovex.core.ui.cheques.viewmodels.AddChequeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEditModel(@Nullable AddChequeViewModel EditModel) {
        // The field is assigned before the flag is raised, so the rebind that follows reads the
        // new model; flag 1 (0x2) refreshes the text values but leaves the watchers as they are.
        this.mEditModel = EditModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the slot registered for the cheque LiveData in executeBindings; any
        // other id is ignored and reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeEditModelCheque((MutableLiveData<CheckDetailModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEditModelCheque(MutableLiveData<CheckDetailModel> EditModelCheque, int fieldId) {
        // A change of the LiveData's value arrives as fieldId 0 and marks flag 0 (0x1); returning
        // true tells the base class a rebind is needed.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared inside the lock, so a change that lands during this pass
        // sets fresh bits and causes another rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String androidTextCheckDetailModelGetPayeeFullName = null;
        com.jalvovex.core.model.AddressModel editModelCheque = null;
        java.lang.String androidTextCheckDetailModelGetCheckNumber = null;
        java.lang.String androidTextAddressModelGetZip = null;
        java.lang.String androidTextAddressModelGetStreet1 = null;
        java.lang.String androidTextCheckDetailModelGetCheckMemo = null;
        MutableLiveData<CheckDetailModel> editModelCheque1 = null;
        com.jalvovex.core.ui.cheques.viewmodels.AddChequeViewModel editModel = mEditModel;
        com.jalvovex.core.ui.cheques.models.CheckDetailModel editModelChequeGetValue = null;

        // 0x7 covers all three flags, so any change reloads every value: a cheque update sets 0x1,
        // 0x1 & 0x7 is non-zero, and all five fields are refreshed.
        if ((dirtyFlags & 0x7L) != 0) {



                if (editModel != null) {
                    // read editModel.cheque
                    editModelCheque1 = editModel.getCheque();
                }
                // Runs even when the LiveData is null, so a cheque observed through an earlier
                // model stops being observed once the model is replaced or cleared.
                updateLiveDataRegistration(0, editModelCheque1);


                if (editModelCheque1 != null) {
                    // read editModel.cheque.getValue()
                    editModelChequeGetValue = editModelCheque1.getValue();
                }


                // If the cheque value is null, all five strings stay null and each field is later
                // set with null.
                if (editModelChequeGetValue != null) {
                    // read editModel.cheque.getValue().getPayeeFullName()
                    androidTextCheckDetailModelGetPayeeFullName = editModelChequeGetValue.getPayeeFullName();
                    // read editModel.cheque.getValue().getAddress()
                    editModelCheque = editModelChequeGetValue.getAddress();
                    // read editModel.cheque.getValue().getCheckNumber()
                    androidTextCheckDetailModelGetCheckNumber = editModelChequeGetValue.getCheckNumber();
                    // read editModel.cheque.getValue().getCheckMemo()
                    androidTextCheckDetailModelGetCheckMemo = editModelChequeGetValue.getCheckMemo();
                }


                // editModelCheque holds the cheque's address here; a cheque without an address
                // leaves zip and street null while name, number and memo still bind.
                if (editModelCheque != null) {
                    // read editModel.cheque.getValue().getAddress().getZip()
                    androidTextAddressModelGetZip = editModelCheque.getZip();
                    // read editModel.cheque.getValue().getAddress().getStreet1()
                    androidTextAddressModelGetStreet1 = editModelCheque.getStreet1();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // TextViewBindingAdapter.setText returns early when the text is unchanged, which keeps
            // the cursor in place and stops an inverse listener's write from bouncing back into
            // the field.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextLeadZip, androidTextAddressModelGetZip);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextStreet, androidTextAddressModelGetStreet1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewChequeNo, androidTextCheckDetailModelGetCheckNumber);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewName, androidTextCheckDetailModelGetPayeeFullName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewVBEditMemo, androidTextCheckDetailModelGetCheckMemo);
        }
        // Watchers are installed only when flag 2 is set, that is after invalidateAll; a new model
        // alone does not replace them, since the listeners read mEditModel each time they run.
        if ((dirtyFlags & 0x4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editTextLeadZip, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextLeadZipandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editTextStreet, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextStreetandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.textViewChequeNo, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textViewChequeNoandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.textViewName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textViewNameandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.textViewVBEditMemo, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textViewVBEditMemoandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): editModel.cheque
        flag 1 (0x2L): editModel
        flag 2 (0x4L): null
    flag mapping end*/
}
