/*
 * Connects a prospect entry form to an AddProspectViewModel through two-way data binding.
 * executeBindings follows editModel → prospects LiveData → current value → ProspectModel and
 * copies ten of its values, including two from its AddressModel, into ten text fields. The
 * InverseBindingListener fields reverse this: as the user types, each one writes its field's text
 * back into that same ProspectModel or AddressModel. The bits in mDirtyFlags, always read and
 * written under synchronized(this), record what changed. Three calls set a bit and request a
 * rebind: setEditModel sets 0x2, a LiveData emission reaching onFieldChange sets 0x1, and
 * invalidateAll sets 0x4. executeBindings then takes and clears the bits and decides from them
 * whether to refill the text, attach the text watchers, or both.
 */
package com.jalvovex.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.jalvovex.core.R;
import com.jalvovex.core.crm.models.ProspectModel;
import com.jalvovex.core.crm.models.relations.ProspectWithDetails;
import com.jalvovex.core.crm.viewmodel.AddProspectViewModel;
import com.jalvovex.core.model.AddressModel;

/**
 * Has one bindable variable, editModel, and observes one LiveData slot. Views listed in
 * sViewsWithIds carry no binding expressions here. They are only looked up and passed to the
 * superclass constructor as references.
 */
public class AddProspectFragmentBindingImpl extends AddProspectFragmentBinding  {

    /**
     * Left null, which tells mapBindings that no included layout needs a binding of its own.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view ID that has no binding expression to its slot in the array that
        // mapBindings fills. Slots 11 to 42 match the casts in the private constructor:
        // app_bar_layout at 11 becomes the AppBarLayout argument, and toolbar at 12 becomes the
        // Toolbar argument. Slots 0 to 10 are not in this table, because the root and the ten
        // bound text fields are found by their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.app_bar_layout, 11);
        // Keys come from two resource classes, the module's R and com.bqecore.R. A SparseIntArray
        // keeps only one slot per key, so two equal IDs would let the later put overwrite the
        // earlier slot.
        sViewsWithIds.put(com.bqecore.R.id.toolbar, 12);
        sViewsWithIds.put(com.bqecore.R.id.selectionProspectType, 13);
        sViewsWithIds.put(com.bqecore.R.id.textInputLayoutProspectCompanyName, 14);
        sViewsWithIds.put(com.bqecore.R.id.textInputLayoutProspectDisplayAs, 15);
        sViewsWithIds.put(com.bqecore.R.id.textInputLayoutProspectFirstName, 16);
        sViewsWithIds.put(R.id.textInputLayoutProspectMiddleName, 17);
        sViewsWithIds.put(com.bqecore.R.id.textInputLayoutProspectLastName, 18);
        sViewsWithIds.put(R.id.frameLayoutCommunicationsContainer, 19);
        sViewsWithIds.put(R.id.textInputLayoutProspectStreet, 20);
        sViewsWithIds.put(com.bqecore.R.id.selectionViewLeadCity, 21);
        sViewsWithIds.put(com.bqecore.R.id.imageViewAddCity, 22);
        sViewsWithIds.put(com.bqecore.R.id.selectionViewLeadState, 23);
        sViewsWithIds.put(com.bqecore.R.id.imageViewAddState, 24);
        sViewsWithIds.put(com.bqecore.R.id.textInputLayoutProspectZip, 25);
        sViewsWithIds.put(com.bqecore.R.id.selectionViewLeadCountry, 26);
        sViewsWithIds.put(com.bqecore.R.id.imageViewAddCountry, 27);
        sViewsWithIds.put(com.bqecore.R.id.moreOptionsLeads, 28);
        sViewsWithIds.put(com.bqecore.R.id.moreItemsLeads, 29);
        sViewsWithIds.put(R.id.otherDetailsLeads, 30);
        sViewsWithIds.put(com.bqecore.R.id.selectionViewAssignedBy, 31);
        sViewsWithIds.put(com.bqecore.R.id.selectionViewtRefferedBy, 32);
        sViewsWithIds.put(com.bqecore.R.id.imageViewRefferedBy, 33);
        sViewsWithIds.put(R.id.textInputLayoutFedID, 34);
        sViewsWithIds.put(com.bqecore.R.id.selectionViewProspectStatus, 35);
        sViewsWithIds.put(com.bqecore.R.id.selectionViewIndustry, 36);
        sViewsWithIds.put(R.id.textInputLayoutNoOfEmployees, 37);
        sViewsWithIds.put(com.bqecore.R.id.selectionViewRegion, 38);
        sViewsWithIds.put(com.bqecore.R.id.selectionViewProspectSource, 39);
        sViewsWithIds.put(com.bqecore.R.id.selectionViewProspectScore, 40);
        sViewsWithIds.put(com.bqecore.R.id.selectionViewManager, 41);
        // Slot 42 is the highest index used, so the array size passed to mapBindings must stay at
        // least 43.
        sViewsWithIds.put(R.id.textInputLayoutMemo, 42);
    }
    // Inverse Binding Event Handlers
    private InverseBindingListener editTextFirstNameandroidTextAttrChanged = new InverseBindingListener() {
        // Runs when the first-name field's text changes, through the watcher attached in
        // executeBindings. It walks editModel, prospects, the current value and the prospect, and
        // stops silently at the first null. Text typed before a view model or prospect exists is
        // therefore dropped, not stored.
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(editTextFirstName);
            // Copies the field into a local so the null check and the later use see the same
            // model, even if setEditModel replaces it in between.
            AddProspectViewModel editModel = mEditModel;
            if (editModel != null) {
                MutableLiveData<ProspectWithDetails> prospects = editModel.getProspects();
                if (prospects != null) {
                    ProspectWithDetails value = prospects.getValue();
                    if (value != null) {
                        ProspectModel prospect = value.getProspect();
                        if (prospect != null) {
                            // Writes directly into the ProspectModel held by the LiveData. The
                            // listener never calls setValue, so typing does not itself raise bit
                            // 0x1 or schedule a rebind that would push the same text back into the
                            // field.
                            prospect.setFirstName(textString);
                        }
                    }
                }
            }
        }
    };
    /**
     * Follows the same null-guarded walk as the first-name listener and ends in setCompanyName.
     */
    private InverseBindingListener editTextProspectCompanyNameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(editTextProspectCompanyName);
            AddProspectViewModel editModel = mEditModel;
            if (editModel != null) {
                MutableLiveData<ProspectWithDetails> prospects = editModel.getProspects();
                if (prospects != null) {
                    ProspectWithDetails value = prospects.getValue();
                    if (value != null) {
                        ProspectModel prospect = value.getProspect();
                        if (prospect != null) {
                            prospect.setCompanyName(textString);
                        }
                    }
                }
            }
        }
    };
    /**
     * The field named DisplayAs writes to the model's display name. executeBindings reads
     * getDisplayName back into this same field.
     */
    private InverseBindingListener editTextProspectDisplayAsandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(editTextProspectDisplayAs);
            AddProspectViewModel editModel = mEditModel;
            if (editModel != null) {
                MutableLiveData<ProspectWithDetails> prospects = editModel.getProspects();
                if (prospects != null) {
                    ProspectWithDetails value = prospects.getValue();
                    if (value != null) {
                        ProspectModel prospect = value.getProspect();
                        if (prospect != null) {
                            prospect.setDisplayName(textString);
                        }
                    }
                }
            }
        }
    };
    /**
     * Follows the same null-guarded walk and stores the raw text as the federal ID. No format is
     * checked at this step.
     */
    private InverseBindingListener editTextProspectFedIdandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(editTextProspectFedId);
            AddProspectViewModel editModel = mEditModel;
            if (editModel != null) {
                MutableLiveData<ProspectWithDetails> prospects = editModel.getProspects();
                if (prospects != null) {
                    ProspectWithDetails value = prospects.getValue();
                    if (value != null) {
                        ProspectModel prospect = value.getProspect();
                        if (prospect != null) {
                            prospect.setFedID(textString);
                        }
                    }
                }
            }
        }
    };
    /**
     * Follows the same null-guarded walk and ends in setLastName.
     */
    private InverseBindingListener editTextProspectLastNameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(editTextProspectLastName);
            AddProspectViewModel editModel = mEditModel;
            if (editModel != null) {
                MutableLiveData<ProspectWithDetails> prospects = editModel.getProspects();
                if (prospects != null) {
                    ProspectWithDetails value = prospects.getValue();
                    if (value != null) {
                        ProspectModel prospect = value.getProspect();
                        if (prospect != null) {
                            prospect.setLastName(textString);
                        }
                    }
                }
            }
        }
    };
    /**
     * Follows the same null-guarded walk and stores the memo text unchanged.
     */
    private InverseBindingListener editTextProspectMemoandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(editTextProspectMemo);
            AddProspectViewModel editModel = mEditModel;
            if (editModel != null) {
                MutableLiveData<ProspectWithDetails> prospects = editModel.getProspects();
                if (prospects != null) {
                    ProspectWithDetails value = prospects.getValue();
                    if (value != null) {
                        ProspectModel prospect = value.getProspect();
                        if (prospect != null) {
                            prospect.setMemo(textString);
                        }
                    }
                }
            }
        }
    };
    /**
     * The middle-name field maps to setMiddleInitial, and executeBindings reads getMiddleInitial
     * back. Renaming either the view or the property means changing both places.
     */
    private InverseBindingListener editTextProspectMiddleNameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(editTextProspectMiddleName);
            AddProspectViewModel editModel = mEditModel;
            if (editModel != null) {
                MutableLiveData<ProspectWithDetails> prospects = editModel.getProspects();
                if (prospects != null) {
                    ProspectWithDetails value = prospects.getValue();
                    if (value != null) {
                        ProspectModel prospect = value.getProspect();
                        if (prospect != null) {
                            prospect.setMiddleInitial(textString);
                        }
                    }
                }
            }
        }
    };
    /**
     * The only listener that converts its text. The field shows an Integer as a string, so the
     * typed text goes through parse before it reaches setStaffStrength.
     */
    private InverseBindingListener editTextProspectNoOfEmployeesandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(editTextProspectNoOfEmployees);
            AddProspectViewModel editModel = mEditModel;
            if (editModel != null) {
                MutableLiveData<ProspectWithDetails> prospects = editModel.getProspects();
                if (prospects != null) {
                    ProspectWithDetails value = prospects.getValue();
                    if (value != null) {
                        ProspectModel prospect = value.getProspect();
                        if (prospect != null) {
                            // Reads the prospect a second time from the same value. The fallback
                            // staff strength therefore comes from the same ProspectModel being
                            // updated, and safeUnbox turns a null Integer into 0 before it is
                            // passed on.
                            ProspectModel currentProspect = value.getProspect();
                            if (currentProspect != null) {
                                // keeps the current staff strength, or 0 when none is set, when the text is not a number
                                prospect.setStaffStrength(AddProspectFragmentBindingImpl.parse(textString,
                                        androidx.databinding.ViewDataBinding.safeUnbox(currentProspect.getStaffStrength())));
                            }
                        }
                    }
                }
            }
        }
    };
    /**
     * Street and zip live on the prospect's AddressModel, not the prospect itself. If the prospect
     * has no address, the edit is dropped; this listener never creates one.
     */
    private InverseBindingListener editTextProspectStreetandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(editTextProspectStreet);
            AddProspectViewModel editModel = mEditModel;
            if (editModel != null) {
                MutableLiveData<ProspectWithDetails> prospects = editModel.getProspects();
                if (prospects != null) {
                    ProspectWithDetails value = prospects.getValue();
                    if (value != null) {
                        ProspectModel prospect = value.getProspect();
                        if (prospect != null) {
                            AddressModel address = prospect.getAddress();
                            if (address != null) {
                                // Sets street1, the same property executeBindings reads back into
                                // this field. The two directions stay symmetric.
                                address.setStreet1(textString);
                            }
                        }
                    }
                }
            }
        }
    };
    /**
     * Follows the same walk as the street listener. The zip text goes into AddressModel unchanged
     * and is dropped when the address is null.
     */
    private InverseBindingListener editTextZipandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(editTextZip);
            AddProspectViewModel editModel = mEditModel;
            if (editModel != null) {
                MutableLiveData<ProspectWithDetails> prospects = editModel.getProspects();
                if (prospects != null) {
                    ProspectWithDetails value = prospects.getValue();
                    if (value != null) {
                        ProspectModel prospect = value.getProspect();
                        if (prospect != null) {
                            AddressModel address = prospect.getAddress();
                            if (address != null) {
                                address.setZip(textString);
                            }
                        }
                    }
                }
            }
        }
    };

    /**
     * mapBindings walks the inflated root and fills an array of 43 slots. Tagged views go in by
     * their tag index and untagged views by sViewsWithIds. The filled array then goes to the
     * private constructor.
     */
    public AddProspectFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 43 is one more than the highest slot, 42. A smaller size would leave mapped views
        // outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 43, sIncludes, sViewsWithIds));
    }
    private AddProspectFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields, matching the single LiveData slot 0 used
        // by updateLiveDataRegistration and onFieldChange. Each slot is cast to the type the
        // superclass constructor expects in that position, so a view whose type disagrees with its
        // slot throws ClassCastException during inflation.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[11]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[8]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (com.google.android.material.textfield.TextInputEditText) bindings[10]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[9]
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            , (android.widget.FrameLayout) bindings[19]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[33]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
            , (com.google.android.material.textview.MaterialTextView) bindings[28]
            , (com.google.android.material.textview.MaterialTextView) bindings[30]
            , (com.garreno.gmspinner.CoreSpinnerView) bindings[13]
            , (com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView) bindings[31]
            , (com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView) bindings[36]
            , (com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView) bindings[21]
            , (com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView) bindings[26]
            , (com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView) bindings[23]
            , (com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView) bindings[41]
            , (com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView) bindings[40]
            , (com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView) bindings[39]
            , (com.garreno.gmspinner.CoreSpinnerView) bindings[35]
            , (com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView) bindings[38]
            , (com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView) bindings[32]
            , (com.google.android.material.textfield.TextInputLayout) bindings[34]
            , (com.google.android.material.textfield.TextInputLayout) bindings[42]
            , (com.google.android.material.textfield.TextInputLayout) bindings[37]
            , (com.google.android.material.textfield.TextInputLayout) bindings[14]
            , (com.google.android.material.textfield.TextInputLayout) bindings[15]
            , (com.google.android.material.textfield.TextInputLayout) bindings[16]
            , (com.google.android.material.textfield.TextInputLayout) bindings[18]
            , (com.google.android.material.textfield.TextInputLayout) bindings[17]
            , (com.google.android.material.textfield.TextInputLayout) bindings[20]
            , (com.google.android.material.textfield.TextInputLayout) bindings[25]
            , (androidx.appcompat.widget.Toolbar) bindings[12]
            );
        // Clears the tags that mapBindings used to find the bound views. setRootTag then links the
        // root view to this binding instance.
        this.coordinatorLayout.setTag(null);
        this.editTextFirstName.setTag(null);
        this.editTextProspectCompanyName.setTag(null);
        this.editTextProspectDisplayAs.setTag(null);
        this.editTextProspectFedId.setTag(null);
        this.editTextProspectLastName.setTag(null);
        this.editTextProspectMemo.setTag(null);
        this.editTextProspectMiddleName.setTag(null);
        this.editTextProspectNoOfEmployees.setTag(null);
        this.editTextProspectStreet.setTag(null);
        this.editTextZip.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit 0x4, so the first executeBindings both fills the text fields
        // and attaches the ten watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs the bit. 0x4 alone already falls within the 0x7 mask that
        // refills the text and is the bit that attaches the watchers, so any other pending bits
        // add nothing.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // Schedules executeBindings instead of running it here, so several invalidations before
        // the next pass cost one rebind.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // This layout has no child bindings, so pending work means only a non-zero mDirtyFlags. It
        // is read under the same lock its writers use.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true only for id 5, the same id setEditModel passes to notifyPropertyChanged.
        // Any other id leaves the binding unchanged and returns false, so a generic caller can
        // tell the variable does not belong to this layout.
        boolean variableSet = true;
        if (5 == variableId) {
            setEditModel((com.jalvovex.core.crm.viewmodel.AddProspectViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEditModel(@Nullable com.jalvovex.core.crm.viewmodel.AddProspectViewModel EditModel) {
        // The field is stored before the bit is set. executeBindings copies mEditModel into a
        // local, so it always sees the new model for this change. For example, setEditModel(null)
        // sets 0x2. The next pass then passes null to updateLiveDataRegistration, which stops
        // observing the old LiveData, and writes null to all ten fields.
        this.mEditModel = EditModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells anything observing this binding as an Observable that property 5 changed. The
        // rebind is only requested, so the views update on the next binding pass, not inside this
        // call.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0, the prospects LiveData, is the only local field this binding registers. Any
        // other slot returns false and schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeEditModelProspects((androidx.lifecycle.MutableLiveData<com.jalvovex.core.crm.models.relations.ProspectWithDetails>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEditModelProspects(androidx.lifecycle.MutableLiveData<com.jalvovex.core.crm.models.relations.ProspectWithDetails> EditModelProspects, int fieldId) {
        // Field id 0 is what a LiveData registration reports when its value changes. The method
        // then raises bit 0x1 and returns true, so a rebind is scheduled. Any other id is ignored.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes a snapshot of the bits and clears them in one locked step. A change that arrives
        // while the views are being updated sets fresh bits and causes another pass instead of
        // being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every read value starts as null. A break anywhere in the chain leaves the rest null, and
        // those fields are then cleared, not left with stale text.
        java.lang.Integer prospectsProspectStaffStrength = null;
        androidx.lifecycle.MutableLiveData<com.jalvovex.core.crm.models.relations.ProspectWithDetails> editModelProspects = null;
        com.jalvovex.core.model.AddressModel prospectsProspectAddress = null;
        java.lang.String prospectsProspectStaffStrengthJavaLangObjectNull = null;
        com.jalvovex.core.crm.viewmodel.AddProspectViewModel editModel = mEditModel;
        java.lang.String prospectsProspectCompanyName = null;
        java.lang.String prospectsProspectLastName = null;
        java.lang.String prospectsProspectFirstName = null;
        java.lang.String prospectsProspectMiddleInitial = null;
        java.lang.String prospectsProspectStreet1 = null;
        java.lang.String prospectsProspectZip = null;
        com.jalvovex.core.crm.models.relations.ProspectWithDetails editModelProspectsGetValue = null;
        java.lang.String prospectsProspectMemo = null;
        com.jalvovex.core.crm.models.ProspectModel prospectsProspect = null;
        java.lang.String prospectsProspectDisplayName = null;
        java.lang.String prospectsProspectFedID = null;

        // Any of the three bits causes the whole chain to be read again from editModel down. No
        // bit refreshes only part of the form.
        if ((dirtyFlags & 0x7L) != 0) {



                if (editModel != null) {
                    // read editModel.prospects
                    editModelProspects = editModel.getProspects();
                }
                // Called even when editModelProspects is null. This moves slot 0's observation to
                // the current LiveData or drops it, so a replaced view model's LiveData no longer
                // triggers rebinds. The binding observes a LiveData only while a lifecycle owner
                // is set on it.
                updateLiveDataRegistration(0, editModelProspects);


                if (editModelProspects != null) {
                    // read editModel.prospects.getValue()
                    editModelProspectsGetValue = editModelProspects.getValue();
                }


                if (editModelProspectsGetValue != null) {
                    // read editModel.prospects.getValue().getProspect()
                    prospectsProspect = editModelProspectsGetValue.getProspect();
                }


                // All nine prospect values are read together, so they come from one ProspectModel
                // at one moment. If there is no prospect, every one of them stays null.
                if (prospectsProspect != null) {
                    // read editModel.prospects.getValue().getProspect().getStaffStrength()
                    prospectsProspectStaffStrength = prospectsProspect.getStaffStrength();
                    // read editModel.prospects.getValue().getProspect().getCompanyName()
                    prospectsProspectCompanyName = prospectsProspect.getCompanyName();
                    // read editModel.prospects.getValue().getProspect().getLastName()
                    prospectsProspectLastName = prospectsProspect.getLastName();
                    // read editModel.prospects.getValue().getProspect().getFirstName()
                    prospectsProspectFirstName = prospectsProspect.getFirstName();
                    // read editModel.prospects.getValue().getProspect().getMiddleInitial()
                    prospectsProspectMiddleInitial = prospectsProspect.getMiddleInitial();
                    // read editModel.prospects.getValue().getProspect().getAddress()
                    prospectsProspectAddress = prospectsProspect.getAddress();
                    // read editModel.prospects.getValue().getProspect().getMemo()
                    prospectsProspectMemo = prospectsProspect.getMemo();
                    // read editModel.prospects.getValue().getProspect().getDisplayName()
                    prospectsProspectDisplayName = prospectsProspect.getDisplayName();
                    // read editModel.prospects.getValue().getProspect().getFedID()
                    prospectsProspectFedID = prospectsProspect.getFedID();
                }




                // read "" + editModel.prospects.getValue().getProspect().getStaffStrength()
                prospectsProspectStaffStrengthJavaLangObjectNull = prospectsProspectStaffStrength == null ? null : "" + prospectsProspectStaffStrength;


                // A prospect without an address still gets its other nine values, including staff
                // strength, filled in. Only street and zip are left null, which clears those two
                // fields.
                if (prospectsProspectAddress != null) {
                    // read editModel.prospects.getValue().getProspect().getAddress().getStreet1()
                    prospectsProspectStreet1 = prospectsProspectAddress.getStreet1();
                    // read editModel.prospects.getValue().getProspect().getAddress().getZip()
                    prospectsProspectZip = prospectsProspectAddress.getZip();
                }
        }
        // Uses the same mask as the read block, so every change rewrites all ten fields.
        // TextViewBindingAdapter.setText returns early when the new text has the same contents as
        // the field. Unchanged fields therefore keep their cursor, and a value just typed, then
        // echoed back, is not set again.
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextFirstName, prospectsProspectFirstName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextProspectCompanyName, prospectsProspectCompanyName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextProspectDisplayAs, prospectsProspectDisplayName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextProspectFedId, prospectsProspectFedID);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextProspectLastName, prospectsProspectLastName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextProspectMemo, prospectsProspectMemo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextProspectMiddleName, prospectsProspectMiddleInitial);
            // Staff strength shows as its decimal string. An Integer of 12 becomes "12", and a
            // null Integer yields null, so the field is cleared instead of showing the word null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextProspectNoOfEmployees, prospectsProspectStaffStrengthJavaLangObjectNull);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextProspectStreet, prospectsProspectStreet1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextZip, prospectsProspectZip);
        }
        // Only bit 0x4 attaches the watchers, so this happens on the first bind and after any
        // invalidateAll. A setEditModel or LiveData emission, bits 0x2 or 0x1, leaves the existing
        // watchers in place. On the first pass the text is written above before the watchers are
        // added, so the initial fill from the model does not run the inverse listeners. The three
        // null callbacks mean only the InverseBindingListener is notified of edits.
        if ((dirtyFlags & 0x4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editTextFirstName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextFirstNameandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editTextProspectCompanyName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextProspectCompanyNameandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editTextProspectDisplayAs, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextProspectDisplayAsandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editTextProspectFedId, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextProspectFedIdandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editTextProspectLastName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextProspectLastNameandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editTextProspectMemo, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextProspectMemoandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editTextProspectMiddleName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextProspectMiddleNameandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editTextProspectNoOfEmployees, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextProspectNoOfEmployeesandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editTextProspectStreet, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextProspectStreetandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editTextZip, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextZipandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): editModel.prospects
        flag 1 (0x2L): editModel
        flag 2 (0x4L): null
    flag mapping end*/
}
