/*
 * Binds the add-lead form's ten text fields to the lead held in the view model's leads LiveData,
 * in both directions. Model-to-view runs in executeBindings: setEditModel or a change in the
 * LiveData raises a bit in mDirtyFlags and requests a rebind. The next pass walks editModel →
 * leads → value → lead (→ address) and writes each value into its field, turning cost and staff
 * strength into strings. View-to-model runs through the ten InverseBindingListener fields, which
 * are attached as text watchers and write typed text back along the same chain. mDirtyFlags,
 * guarded by synchronizing on the binding, is the state the setters, the LiveData callback and the
 * binding pass share; the constructor must map the views and call invalidateAll before any of this
 * runs.
 */
package com.jalvovex.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalvovex.core.R;

/**
 * Holds one bound variable, editModel, and observes one LiveData, its leads. Every field the form
 * edits is read from and written to the LeadModel inside that LiveData's current value, never to a
 * copy kept here.
 */
public class AddLeadFragmentBindingImpl extends AddLeadFragmentBinding  {

    /**
     * Null means the layout has no included sub-layouts to map, so mapBindings only has to fill
     * the slots listed below plus the tagged views.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to its slot in the bindings array that mapBindings fills. Slots 11 to 41 come
     * from here; slots 0 to 10 (the root coordinator and the ten edit texts) have no entry and are
     * found through their binding tags instead.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // For example, the view with id app_bar_layout lands in slot 11, and the constructor later
        // casts bindings[11] to AppBarLayout, so a slot number here and its cast there must stay
        // in step.
        sViewsWithIds.put(R.id.app_bar_layout, 11);
        sViewsWithIds.put(com.bqecore.R.id.toolbar, 12);
        sViewsWithIds.put(com.bqecore.R.id.selectionLeadType, 13);
        sViewsWithIds.put(com.bqecore.R.id.textInputLayoutLeadCompanyName, 14);
        sViewsWithIds.put(com.bqecore.R.id.textInputLayoutLeadDisplayAs, 15);
        sViewsWithIds.put(com.bqecore.R.id.textInputLayoutLeadName, 16);
        // Ids come from two resource classes, R and com.bqecore.R. SparseIntArray keeps one slot
        // per key, so if two of these ids were ever equal the later put would overwrite the
        // earlier one and one view would go unmapped.
        sViewsWithIds.put(R.id.textInputLayoutLeadMiddleName, 17);
        sViewsWithIds.put(com.bqecore.R.id.textInputLayoutLeadLastName, 18);
        sViewsWithIds.put(R.id.frameLayoutCommunicationsContainer, 19);
        sViewsWithIds.put(R.id.textInputLayoutLeadStreet, 20);
        sViewsWithIds.put(com.bqecore.R.id.selectionViewLeadCity, 21);
        sViewsWithIds.put(com.bqecore.R.id.imageViewAddCity, 22);
        sViewsWithIds.put(com.bqecore.R.id.selectionViewLeadState, 23);
        sViewsWithIds.put(com.bqecore.R.id.imageViewAddState, 24);
        sViewsWithIds.put(com.bqecore.R.id.textInputLayoutLeadZip, 25);
        sViewsWithIds.put(com.bqecore.R.id.selectionViewLeadCountry, 26);
        sViewsWithIds.put(com.bqecore.R.id.imageViewAddCountry, 27);
        sViewsWithIds.put(com.bqecore.R.id.moreOptionsLeads, 28);
        sViewsWithIds.put(com.bqecore.R.id.moreItemsLeads, 29);
        sViewsWithIds.put(R.id.otherDetailsLeads, 30);
        sViewsWithIds.put(com.bqecore.R.id.selectionViewAssignedBy, 31);
        sViewsWithIds.put(com.bqecore.R.id.selectionViewtRefferedBy, 32);
        sViewsWithIds.put(com.bqecore.R.id.imageViewRefferedBy, 33);
        sViewsWithIds.put(com.bqecore.R.id.selectionViewLeadStatus, 34);
        sViewsWithIds.put(com.bqecore.R.id.selectionViewLeadIndustry, 35);
        sViewsWithIds.put(R.id.textInputLayoutNoOfEmployees, 36);
        sViewsWithIds.put(com.bqecore.R.id.selectionViewLeadRegion, 37);
        sViewsWithIds.put(com.bqecore.R.id.selectionViewLeadSource, 38);
        sViewsWithIds.put(com.bqecore.R.id.textInputLayoutLeadCost, 39);
        sViewsWithIds.put(com.bqecore.R.id.selectionViewLeadScore, 40);
        // Slot 41 is the highest, which is why the constructor asks mapBindings for 42 slots (0
        // through 41).
        sViewsWithIds.put(R.id.textInputLayoutMemo, 41);
    }
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener editTextLeadCompanyNameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Copies the company-name field's text into lead.companyName each time the text changes.
        // The text is read first, then each link of editModel → leads → value → lead is
        // null-checked. If any link is null, for instance before the view model has posted a lead,
        // the typed text is dropped and the model is untouched.
        @Override
        public void onChange() {
            // Inverse of editModel.leads.value.lead.companyName
            //         is editModel.leads.value.lead.setCompanyName((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editTextLeadCompanyName);
            // localize variables for thread safety
            // editModel.leads
            androidx.lifecycle.MutableLiveData<com.jalvovex.core.crm.models.relations.LeadWithDetails> editModelLeads = null;
            // editModel != null
            boolean editModelJavaLangObjectNull = false;
            // editModel.leads.value
            com.jalvovex.core.crm.models.relations.LeadWithDetails editModelLeadsValue = null;
            // editModel.leads.value != null
            boolean editModelLeadsValueJavaLangObjectNull = false;
            // editModel.leads.value.lead
            com.jalvovex.core.crm.models.LeadModel editModelLeadsLead = null;
            // editModel.leads != null
            boolean editModelLeadsJavaLangObjectNull = false;
            // editModel
            com.jalvovex.core.crm.ui.AddLeadViewModel editModel = mEditModel;
            // editModel.leads.value.lead != null
            boolean editModelLeadsLeadJavaLangObjectNull = false;
            // editModel != null
            editModelJavaLangObjectNull = (editModel) != (null);

            // mEditModel was copied into a local once above, so a setEditModel call from elsewhere
            // cannot swap the model between this check and the reads below it.
            if (editModelJavaLangObjectNull) {

                // editModel.leads
                editModelLeads = editModel.getLeads();

                // editModel.leads != null
                editModelLeadsJavaLangObjectNull = (editModelLeads) != (null);
                // getLeads() may return null, and the LiveData's value is null until something
                // posts one, so each step is checked before it is dereferenced.
                if (editModelLeadsJavaLangObjectNull) {

                    // editModel.leads.value
                    editModelLeadsValue = editModelLeads.getValue();

                    // editModel.leads.value != null
                    editModelLeadsValueJavaLangObjectNull = (editModelLeadsValue) != (null);
                    if (editModelLeadsValueJavaLangObjectNull) {

                        // editModel.leads.value.lead
                        editModelLeadsLead = editModelLeadsValue.getLead();

                        // editModel.leads.value.lead != null
                        editModelLeadsLeadJavaLangObjectNull = (editModelLeadsLead) != (null);
                        // The lead object is changed in place. Nothing here calls setValue on the
                        // LiveData or raises a dirty flag, so this write by itself does not start
                        // a rebind.
                        if (editModelLeadsLeadJavaLangObjectNull) {

                            editModelLeadsLead.setCompanyName(((java.lang.String) (callbackArg_0)));
                        }
                    }
                }
            }
        }
    };
    /**
     * Writes the cost field back to lead.leadCost. Unlike the string fields, it needs the lead's
     * current cost as the fallback handed to parse, so it reads the lead twice.
     */
    private androidx.databinding.InverseBindingListener editTextLeadCostandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // The text is parsed as a double. Text that does not parse keeps the lead's current cost.
        // With a current cost of 250.0, "1200" stores 1200.0, while "abc" or "12,5" leaves 250.0.
        // An unset cost counts as 0.0 here.
        @Override
        public void onChange() {
            // Inverse of editModel.leads.value.lead.leadCost
            //         is editModel.leads.value.lead.setLeadCost(parse(callbackArg_0, editModel.leads.value.lead.getLeadCost()))
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editTextLeadCost);
            // localize variables for thread safety
            // editModel.leads.value.lead
            com.jalvovex.core.crm.models.LeadModel editModelLeadsLead = null;
            // editModel
            com.jalvovex.core.crm.ui.AddLeadViewModel editModel = mEditModel;
            // editModel.leads
            androidx.lifecycle.MutableLiveData<com.jalvovex.core.crm.models.relations.LeadWithDetails> editModelLeads = null;
            // editModel.leads.value
            com.jalvovex.core.crm.models.relations.LeadWithDetails editModelLeadsValue = null;
            // editModel.leads.value != null
            boolean editModelLeadsValueJavaLangObjectNull = false;
            // editModel.leads.value.lead != null
            boolean editModelLeadsLeadJavaLangObjectNull = false;
            // editModel != null
            boolean editModelJavaLangObjectNull = false;
            // editModel.leads != null
            boolean editModelLeadsJavaLangObjectNull = false;
            // editModel.leads.value.lead, read again for the current cost
            com.jalvovex.core.crm.models.LeadModel editModelLeadsLead2 = null;
            // editModel.leads.value.lead (second read) != null
            boolean editModelLeadsLeadJavaLangObjectNull2 = false;
            // editModel != null
            editModelJavaLangObjectNull = (editModel) != (null);

            // The same null walk as the string listeners. A null at any level drops the typed cost
            // without calling parse.
            if (editModelJavaLangObjectNull) {

                // editModel.leads
                editModelLeads = editModel.getLeads();

                // editModel.leads != null
                editModelLeadsJavaLangObjectNull = (editModelLeads) != (null);
                if (editModelLeadsJavaLangObjectNull) {

                    // editModel.leads.value
                    editModelLeadsValue = editModelLeads.getValue();

                    // editModel.leads.value != null
                    editModelLeadsValueJavaLangObjectNull = (editModelLeadsValue) != (null);
                    if (editModelLeadsValueJavaLangObjectNull) {

                        // editModel.leads.value.lead
                        editModelLeadsLead = editModelLeadsValue.getLead();

                        // editModel.leads.value.lead != null
                        editModelLeadsLeadJavaLangObjectNull = (editModelLeadsLead) != (null);
                        if (editModelLeadsLeadJavaLangObjectNull) {

                            // Reads the lead a second time from the same value object to get the
                            // cost that is passed as the fallback. Both reads come from
                            // editModelLeadsValue, so within one call they return the lead already
                            // checked above unless getLead changes between calls.
                            editModelLeadsLead2 = editModelLeadsValue.getLead();
                            editModelLeadsLeadJavaLangObjectNull2 = (editModelLeadsLead2) != (null);
                            if (editModelLeadsLeadJavaLangObjectNull2) {

                                // safeUnbox turns a null Double into 0.0 before it reaches parse.
                                // The parsed result is then boxed back into setLeadCost.
                                editModelLeadsLead.setLeadCost(AddLeadFragmentBindingImpl.parse(callbackArg_0,
                                        androidx.databinding.ViewDataBinding.safeUnbox(editModelLeadsLead2.getLeadCost())));
                            }
                        }
                    }
                }
            }
        }
    };
    /**
     * Writes the display-as field back to lead.displayName, following the same null-checked chain
     * as the company-name listener.
     */
    private androidx.databinding.InverseBindingListener editTextLeadDisplayAsandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of editModel.leads.value.lead.displayName
            //         is editModel.leads.value.lead.setDisplayName((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editTextLeadDisplayAs);
            // localize variables for thread safety
            // editModel.leads
            androidx.lifecycle.MutableLiveData<com.jalvovex.core.crm.models.relations.LeadWithDetails> editModelLeads = null;
            // editModel.leads != null
            boolean editModelLeadsJavaLangObjectNull = false;
            // editModel.leads.value
            com.jalvovex.core.crm.models.relations.LeadWithDetails editModelLeadsValue = null;
            // editModel.leads.value != null
            boolean editModelLeadsValueJavaLangObjectNull = false;
            // editModel.leads.value.lead
            com.jalvovex.core.crm.models.LeadModel editModelLeadsLead = null;
            // editModel
            com.jalvovex.core.crm.ui.AddLeadViewModel editModel = mEditModel;
            // editModel.leads.value.lead != null
            boolean editModelLeadsLeadJavaLangObjectNull = false;
            // editModel != null
            boolean editModelJavaLangObjectNull = false;

            // editModel != null
            editModelJavaLangObjectNull = (editModel) != (null);
            // If editModel is null (before setEditModel runs, or after it is set to null) the
            // whole callback does nothing.
            if (editModelJavaLangObjectNull) {

                // editModel.leads
                editModelLeads = editModel.getLeads();

                // editModel.leads != null
                editModelLeadsJavaLangObjectNull = (editModelLeads) != (null);
                if (editModelLeadsJavaLangObjectNull) {

                    // editModel.leads.value
                    editModelLeadsValue = editModelLeads.getValue();

                    // editModel.leads.value != null
                    editModelLeadsValueJavaLangObjectNull = (editModelLeadsValue) != (null);
                    if (editModelLeadsValueJavaLangObjectNull) {

                        // editModel.leads.value.lead
                        editModelLeadsLead = editModelLeadsValue.getLead();

                        // editModel.leads.value.lead != null
                        editModelLeadsLeadJavaLangObjectNull = (editModelLeadsLead) != (null);
                        if (editModelLeadsLeadJavaLangObjectNull) {

                            // The string is stored as typed, including an empty string when the
                            // field is cleared; there is no trimming or conversion.
                            editModelLeadsLead.setDisplayName(((java.lang.String) (callbackArg_0)));
                        }
                    }
                }
            }
        }
    };
    /**
     * Writes the last-name field back to lead.lastName, with the usual null walk from editModel
     * down to the lead.
     */
    private androidx.databinding.InverseBindingListener editTextLeadLastNameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of editModel.leads.value.lead.lastName
            //         is editModel.leads.value.lead.setLastName((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editTextLeadLastName);
            // localize variables for thread safety
            // editModel.leads.value.lead != null
            boolean editModelLeadsLeadJavaLangObjectNull = false;
            // editModel.leads.value.lead
            com.jalvovex.core.crm.models.LeadModel editModelLeadsLead = null;
            // editModel.leads.value
            com.jalvovex.core.crm.models.relations.LeadWithDetails editModelLeadsValue = null;
            // editModel.leads.value != null
            boolean editModelLeadsValueJavaLangObjectNull = false;
            // editModel.leads != null
            boolean editModelLeadsJavaLangObjectNull = false;
            // editModel != null
            boolean editModelJavaLangObjectNull = false;
            // editModel
            com.jalvovex.core.crm.ui.AddLeadViewModel editModel = mEditModel;
            // editModel.leads
            androidx.lifecycle.MutableLiveData<com.jalvovex.core.crm.models.relations.LeadWithDetails> editModelLeads = null;

            // editModel != null
            editModelJavaLangObjectNull = (editModel) != (null);
            if (editModelJavaLangObjectNull) {

                // editModel.leads
                editModelLeads = editModel.getLeads();

                // editModel.leads != null
                editModelLeadsJavaLangObjectNull = (editModelLeads) != (null);
                if (editModelLeadsJavaLangObjectNull) {

                    // editModel.leads.value
                    editModelLeadsValue = editModelLeads.getValue();

                    // editModel.leads.value != null
                    editModelLeadsValueJavaLangObjectNull = (editModelLeadsValue) != (null);
                    if (editModelLeadsValueJavaLangObjectNull) {

                        // editModel.leads.value.lead
                        editModelLeadsLead = editModelLeadsValue.getLead();

                        // editModel.leads.value.lead != null
                        editModelLeadsLeadJavaLangObjectNull = (editModelLeadsLead) != (null);
                        if (editModelLeadsLeadJavaLangObjectNull) {

                            // Only reached when all four links are non-null; otherwise the edit is
                            // discarded.
                            editModelLeadsLead.setLastName(((java.lang.String) (callbackArg_0)));
                        }
                    }
                }
            }
        }
    };
    /**
     * Writes the memo field back to lead.memo, stopping without effect at the first null in the
     * chain.
     */
    private androidx.databinding.InverseBindingListener editTextLeadMemoandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of editModel.leads.value.lead.memo
            //         is editModel.leads.value.lead.setMemo((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editTextLeadMemo);
            // localize variables for thread safety
            // editModel.leads != null
            boolean editModelLeadsJavaLangObjectNull = false;
            // editModel.leads.value
            com.jalvovex.core.crm.models.relations.LeadWithDetails editModelLeadsValue = null;
            // editModel.leads.value != null
            boolean editModelLeadsValueJavaLangObjectNull = false;
            // editModel.leads.value.lead
            com.jalvovex.core.crm.models.LeadModel editModelLeadsLead = null;
            // editModel.leads
            androidx.lifecycle.MutableLiveData<com.jalvovex.core.crm.models.relations.LeadWithDetails> editModelLeads = null;
            // editModel
            com.jalvovex.core.crm.ui.AddLeadViewModel editModel = mEditModel;
            // editModel.leads.value.lead != null
            boolean editModelLeadsLeadJavaLangObjectNull = false;
            // editModel != null
            boolean editModelJavaLangObjectNull = false;

            // editModel != null
            editModelJavaLangObjectNull = (editModel) != (null);
            if (editModelJavaLangObjectNull) {

                // editModel.leads
                editModelLeads = editModel.getLeads();

                // editModel.leads != null
                editModelLeadsJavaLangObjectNull = (editModelLeads) != (null);
                if (editModelLeadsJavaLangObjectNull) {

                    // editModel.leads.value
                    editModelLeadsValue = editModelLeads.getValue();

                    // editModel.leads.value != null
                    editModelLeadsValueJavaLangObjectNull = (editModelLeadsValue) != (null);
                    if (editModelLeadsValueJavaLangObjectNull) {

                        // editModel.leads.value.lead
                        editModelLeadsLead = editModelLeadsValue.getLead();

                        // editModel.leads.value.lead != null
                        editModelLeadsLeadJavaLangObjectNull = (editModelLeadsLead) != (null);
                        if (editModelLeadsLeadJavaLangObjectNull) {

                            // The memo text goes in unchanged, so an empty field stores "" rather
                            // than null.
                            editModelLeadsLead.setMemo(((java.lang.String) (callbackArg_0)));
                        }
                    }
                }
            }
        }
    };
    /**
     * The field named for a middle name feeds lead.middleInitial. The text is stored whole, with
     * no cut to one character here.
     */
    private androidx.databinding.InverseBindingListener editTextLeadMiddleNameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of editModel.leads.value.lead.middleInitial
            //         is editModel.leads.value.lead.setMiddleInitial((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editTextLeadMiddleName);
            // localize variables for thread safety
            // editModel.leads != null
            boolean editModelLeadsJavaLangObjectNull = false;
            // editModel.leads.value
            com.jalvovex.core.crm.models.relations.LeadWithDetails editModelLeadsValue = null;
            // editModel.leads.value != null
            boolean editModelLeadsValueJavaLangObjectNull = false;
            // editModel.leads.value.lead
            com.jalvovex.core.crm.models.LeadModel editModelLeadsLead = null;
            // editModel.leads
            androidx.lifecycle.MutableLiveData<com.jalvovex.core.crm.models.relations.LeadWithDetails> editModelLeads = null;
            // editModel != null
            boolean editModelJavaLangObjectNull = false;
            // editModel.leads.value.lead != null
            boolean editModelLeadsLeadJavaLangObjectNull = false;
            // editModel
            com.jalvovex.core.crm.ui.AddLeadViewModel editModel = mEditModel;

            // editModel != null
            editModelJavaLangObjectNull = (editModel) != (null);
            if (editModelJavaLangObjectNull) {

                // editModel.leads
                editModelLeads = editModel.getLeads();

                // editModel.leads != null
                editModelLeadsJavaLangObjectNull = (editModelLeads) != (null);
                if (editModelLeadsJavaLangObjectNull) {

                    // editModel.leads.value
                    editModelLeadsValue = editModelLeads.getValue();

                    // editModel.leads.value != null
                    editModelLeadsValueJavaLangObjectNull = (editModelLeadsValue) != (null);
                    if (editModelLeadsValueJavaLangObjectNull) {

                        // editModel.leads.value.lead
                        editModelLeadsLead = editModelLeadsValue.getLead();

                        // editModel.leads.value.lead != null
                        editModelLeadsLeadJavaLangObjectNull = (editModelLeadsLead) != (null);
                        if (editModelLeadsLeadJavaLangObjectNull) {

                            // Written only when editModel, leads, its value and the lead all
                            // exist.
                            editModelLeadsLead.setMiddleInitial(((java.lang.String) (callbackArg_0)));
                        }
                    }
                }
            }
        }
    };
    /**
     * Writes the name field back to lead.firstName, with the same four null checks.
     */
    private androidx.databinding.InverseBindingListener editTextLeadNameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of editModel.leads.value.lead.firstName
            //         is editModel.leads.value.lead.setFirstName((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editTextLeadName);
            // localize variables for thread safety
            // editModel.leads.value.lead != null
            boolean editModelLeadsLeadJavaLangObjectNull = false;
            // editModel.leads.value.lead
            com.jalvovex.core.crm.models.LeadModel editModelLeadsLead = null;
            // editModel.leads.value
            com.jalvovex.core.crm.models.relations.LeadWithDetails editModelLeadsValue = null;
            // editModel.leads.value != null
            boolean editModelLeadsValueJavaLangObjectNull = false;
            // editModel.leads != null
            boolean editModelLeadsJavaLangObjectNull = false;
            // editModel.leads
            androidx.lifecycle.MutableLiveData<com.jalvovex.core.crm.models.relations.LeadWithDetails> editModelLeads = null;
            // editModel != null
            boolean editModelJavaLangObjectNull = false;
            // editModel
            com.jalvovex.core.crm.ui.AddLeadViewModel editModel = mEditModel;

            // editModel != null
            editModelJavaLangObjectNull = (editModel) != (null);
            if (editModelJavaLangObjectNull) {

                // editModel.leads
                editModelLeads = editModel.getLeads();

                // editModel.leads != null
                editModelLeadsJavaLangObjectNull = (editModelLeads) != (null);
                if (editModelLeadsJavaLangObjectNull) {

                    // editModel.leads.value
                    editModelLeadsValue = editModelLeads.getValue();

                    // editModel.leads.value != null
                    editModelLeadsValueJavaLangObjectNull = (editModelLeadsValue) != (null);
                    if (editModelLeadsValueJavaLangObjectNull) {

                        // editModel.leads.value.lead
                        editModelLeadsLead = editModelLeadsValue.getLead();

                        // editModel.leads.value.lead != null
                        editModelLeadsLeadJavaLangObjectNull = (editModelLeadsLead) != (null);
                        if (editModelLeadsLeadJavaLangObjectNull) {

                            // The lead is updated in place. The on-screen value and the model
                            // match after this call without a rebind.
                            editModelLeadsLead.setFirstName(((java.lang.String) (callbackArg_0)));
                        }
                    }
                }
            }
        }
    };
    /**
     * Writes the employees field back to lead.staffStrength through parse. As with cost, it needs
     * the current value as a fallback and so reads the lead twice.
     */
    private androidx.databinding.InverseBindingListener editTextLeadNoOfEmployeesandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // The text is parsed as an int, with the current staff strength as the fallback. "40"
        // stores 40, while "4.5", "abc" or a value beyond int range keeps the existing count. An
        // unset count counts as 0 here.
        @Override
        public void onChange() {
            // Inverse of editModel.leads.value.lead.staffStrength
            //         is editModel.leads.value.lead.setStaffStrength(parse(callbackArg_0, editModel.leads.value.lead.getStaffStrength()))
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editTextLeadNoOfEmployees);
            // localize variables for thread safety
            // editModel.leads.value.lead
            com.jalvovex.core.crm.models.LeadModel editModelLeadsLead = null;
            // editModel.leads.value
            com.jalvovex.core.crm.models.relations.LeadWithDetails editModelLeadsValue = null;
            // editModel.leads.value != null
            boolean editModelLeadsValueJavaLangObjectNull = false;
            // editModel.leads != null
            boolean editModelLeadsJavaLangObjectNull = false;
            // editModel.leads.value.lead != null
            boolean editModelLeadsLeadJavaLangObjectNull = false;
            // editModel.leads.value.lead, read again for the current staff strength
            com.jalvovex.core.crm.models.LeadModel editModelLeadsLead2 = null;
            // editModel.leads.value.lead (second read) != null
            boolean editModelLeadsLeadJavaLangObjectNull2 = false;
            // editModel.leads
            androidx.lifecycle.MutableLiveData<com.jalvovex.core.crm.models.relations.LeadWithDetails> editModelLeads = null;
            // editModel != null
            boolean editModelJavaLangObjectNull = false;
            // editModel
            com.jalvovex.core.crm.ui.AddLeadViewModel editModel = mEditModel;

            // editModel != null
            editModelJavaLangObjectNull = (editModel) != (null);
            if (editModelJavaLangObjectNull) {

                // editModel.leads
                editModelLeads = editModel.getLeads();

                // editModel.leads != null
                editModelLeadsJavaLangObjectNull = (editModelLeads) != (null);
                if (editModelLeadsJavaLangObjectNull) {

                    // editModel.leads.value
                    editModelLeadsValue = editModelLeads.getValue();

                    // editModel.leads.value != null
                    editModelLeadsValueJavaLangObjectNull = (editModelLeadsValue) != (null);
                    if (editModelLeadsValueJavaLangObjectNull) {

                        // editModel.leads.value.lead
                        editModelLeadsLead = editModelLeadsValue.getLead();

                        // editModel.leads.value.lead != null
                        editModelLeadsLeadJavaLangObjectNull = (editModelLeadsLead) != (null);
                        if (editModelLeadsLeadJavaLangObjectNull) {

                            // The second read supplies the current staff strength. It is taken
                            // from the same LeadWithDetails value checked above.
                            editModelLeadsLead2 = editModelLeadsValue.getLead();
                            editModelLeadsLeadJavaLangObjectNull2 = (editModelLeadsLead2) != (null);
                            if (editModelLeadsLeadJavaLangObjectNull2) {

                                // safeUnbox turns a null Integer into 0 for the fallback, and
                                // parse's int result is stored through setStaffStrength.
                                editModelLeadsLead.setStaffStrength(AddLeadFragmentBindingImpl.parse(callbackArg_0,
                                        androidx.databinding.ViewDataBinding.safeUnbox(editModelLeadsLead2.getStaffStrength())));
                            }
                        }
                    }
                }
            }
        }
    };
    /**
     * Writes the street field into lead.address.street1. This walk has a fifth link: the address
     * itself must be non-null, or the street text is dropped.
     */
    private androidx.databinding.InverseBindingListener editTextLeadStreetandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of editModel.leads.value.lead.address.street1
            //         is editModel.leads.value.lead.address.setStreet1((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editTextLeadStreet);
            // localize variables for thread safety
            // editModel
            com.jalvovex.core.crm.ui.AddLeadViewModel editModel = mEditModel;
            // editModel.leads.value.lead.address
            com.jalvovex.core.model.AddressModel editModelLeadsLeadAddress = null;
            // editModel.leads.value.lead
            com.jalvovex.core.crm.models.LeadModel editModelLeadsLead = null;
            // editModel.leads.value
            com.jalvovex.core.crm.models.relations.LeadWithDetails editModelLeadsValue = null;
            // editModel.leads.value != null
            boolean editModelLeadsValueJavaLangObjectNull = false;
            // editModel.leads != null
            boolean editModelLeadsJavaLangObjectNull = false;
            // editModel.leads
            androidx.lifecycle.MutableLiveData<com.jalvovex.core.crm.models.relations.LeadWithDetails> editModelLeads = null;
            // editModel != null
            boolean editModelJavaLangObjectNull = false;
            // editModel.leads.value.lead != null
            boolean editModelLeadsLeadJavaLangObjectNull = false;
            // editModel.leads.value.lead.address != null
            boolean editModelLeadsLeadAddressJavaLangObjectNull = false;

            // editModel != null
            editModelJavaLangObjectNull = (editModel) != (null);
            if (editModelJavaLangObjectNull) {

                // editModel.leads
                editModelLeads = editModel.getLeads();

                // editModel.leads != null
                editModelLeadsJavaLangObjectNull = (editModelLeads) != (null);
                if (editModelLeadsJavaLangObjectNull) {

                    // editModel.leads.value
                    editModelLeadsValue = editModelLeads.getValue();

                    // editModel.leads.value != null
                    editModelLeadsValueJavaLangObjectNull = (editModelLeadsValue) != (null);
                    if (editModelLeadsValueJavaLangObjectNull) {

                        // editModel.leads.value.lead
                        editModelLeadsLead = editModelLeadsValue.getLead();

                        // editModel.leads.value.lead != null
                        editModelLeadsLeadJavaLangObjectNull = (editModelLeadsLead) != (null);
                        // A lead without an address object keeps no street or zip typed into the
                        // form. This listener only edits an existing address; it does not create
                        // one.
                        if (editModelLeadsLeadJavaLangObjectNull) {

                            // editModel.leads.value.lead.address
                            editModelLeadsLeadAddress = editModelLeadsLead.getAddress();

                            // editModel.leads.value.lead.address != null
                            editModelLeadsLeadAddressJavaLangObjectNull = (editModelLeadsLeadAddress) != (null);
                            if (editModelLeadsLeadAddressJavaLangObjectNull) {

                                // Sets the first street line only; the address object is the
                                // lead's own, not a copy.
                                editModelLeadsLeadAddress.setStreet1(((java.lang.String) (callbackArg_0)));
                            }
                        }
                    }
                }
            }
        }
    };
    /**
     * Writes the zip field into lead.address.zip, with the same five-level null walk as the street
     * listener.
     */
    private androidx.databinding.InverseBindingListener editTextLeadZipandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of editModel.leads.value.lead.address.zip
            //         is editModel.leads.value.lead.address.setZip((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editTextLeadZip);
            // localize variables for thread safety
            // editModel.leads.value.lead != null
            boolean editModelLeadsLeadJavaLangObjectNull = false;
            // editModel
            com.jalvovex.core.crm.ui.AddLeadViewModel editModel = mEditModel;
            // editModel != null
            boolean editModelJavaLangObjectNull = false;
            // editModel.leads != null
            boolean editModelLeadsJavaLangObjectNull = false;
            // editModel.leads.value != null
            boolean editModelLeadsValueJavaLangObjectNull = false;
            // editModel.leads.value.lead.address != null
            boolean editModelLeadsLeadAddressJavaLangObjectNull = false;
            // editModel.leads.value.lead.address
            com.jalvovex.core.model.AddressModel editModelLeadsLeadAddress = null;
            // editModel.leads.value.lead
            com.jalvovex.core.crm.models.LeadModel editModelLeadsLead = null;
            // editModel.leads.value
            com.jalvovex.core.crm.models.relations.LeadWithDetails editModelLeadsValue = null;
            // editModel.leads
            androidx.lifecycle.MutableLiveData<com.jalvovex.core.crm.models.relations.LeadWithDetails> editModelLeads = null;

            // editModel != null
            editModelJavaLangObjectNull = (editModel) != (null);
            if (editModelJavaLangObjectNull) {

                // editModel.leads
                editModelLeads = editModel.getLeads();

                // editModel.leads != null
                editModelLeadsJavaLangObjectNull = (editModelLeads) != (null);
                if (editModelLeadsJavaLangObjectNull) {

                    // editModel.leads.value
                    editModelLeadsValue = editModelLeads.getValue();

                    // editModel.leads.value != null
                    editModelLeadsValueJavaLangObjectNull = (editModelLeadsValue) != (null);
                    if (editModelLeadsValueJavaLangObjectNull) {

                        // editModel.leads.value.lead
                        editModelLeadsLead = editModelLeadsValue.getLead();

                        // editModel.leads.value.lead != null
                        editModelLeadsLeadJavaLangObjectNull = (editModelLeadsLead) != (null);
                        // Zip is kept as text, so values with leading zeros or letters are stored
                        // exactly as typed.
                        if (editModelLeadsLeadJavaLangObjectNull) {

                            // editModel.leads.value.lead.address
                            editModelLeadsLeadAddress = editModelLeadsLead.getAddress();

                            // editModel.leads.value.lead.address != null
                            editModelLeadsLeadAddressJavaLangObjectNull = (editModelLeadsLeadAddress) != (null);
                            if (editModelLeadsLeadAddressJavaLangObjectNull) {

                                editModelLeadsLeadAddress.setZip(((java.lang.String) (callbackArg_0)));
                            }
                        }
                    }
                }
            }
        }
    };

    /**
     * Public entry point: maps the inflated view tree into 42 slots using the id table above, then
     * hands the array to the private constructor.
     */
    public AddLeadFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills slots 11 to 41 from sViewsWithIds and slots 0 to 10 from the views'
        // binding tags. The cast at each index in the next constructor must match the view type
        // found at that slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds));
    }
    /**
     * Hands each mapped view to the base class in the order its constructor expects, then clears
     * the tags and schedules the first binding pass.
     */
    private AddLeadFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; it matches the single slot 0 that
        // executeBindings registers for the leads LiveData and that onFieldChange handles.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[11]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (com.google.android.material.textfield.TextInputEditText) bindings[9]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (com.google.android.material.textfield.TextInputEditText) bindings[10]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[8]
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            , (android.widget.FrameLayout) bindings[19]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[33]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
            , (com.google.android.material.textview.MaterialTextView) bindings[28]
            , (android.widget.TextView) bindings[30]
            , (com.garreno.gmspinner.CoreSpinnerView) bindings[13]
            , (com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView) bindings[31]
            , (com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView) bindings[21]
            , (com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView) bindings[26]
            , (com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView) bindings[35]
            , (com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView) bindings[37]
            , (com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView) bindings[40]
            , (com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView) bindings[38]
            , (com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView) bindings[23]
            , (com.garreno.gmspinner.CoreSpinnerView) bindings[34]
            , (com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView) bindings[32]
            , (com.google.android.material.textfield.TextInputLayout) bindings[14]
            , (com.google.android.material.textfield.TextInputLayout) bindings[39]
            , (com.google.android.material.textfield.TextInputLayout) bindings[15]
            , (com.google.android.material.textfield.TextInputLayout) bindings[18]
            , (com.google.android.material.textfield.TextInputLayout) bindings[17]
            , (com.google.android.material.textfield.TextInputLayout) bindings[16]
            , (com.google.android.material.textfield.TextInputLayout) bindings[20]
            , (com.google.android.material.textfield.TextInputLayout) bindings[25]
            , (com.google.android.material.textfield.TextInputLayout) bindings[41]
            , (com.google.android.material.textfield.TextInputLayout) bindings[36]
            , (androidx.appcompat.widget.Toolbar) bindings[12]
            );
        // The root and the ten edit texts were found through their binding tags. Clearing them
        // here leaves each view's tag free once mapping is done.
        this.coordinatorLayout.setTag(null);
        this.editTextLeadCompanyName.setTag(null);
        this.editTextLeadCost.setTag(null);
        this.editTextLeadDisplayAs.setTag(null);
        this.editTextLeadLastName.setTag(null);
        this.editTextLeadMemo.setTag(null);
        this.editTextLeadMiddleName.setTag(null);
        this.editTextLeadName.setTag(null);
        this.editTextLeadNoOfEmployees.setTag(null);
        this.editTextLeadStreet.setTag(null);
        this.editTextLeadZip.setTag(null);
        // Ties the root view to this binding so the binding can later be looked up from the view.
        setRootTag(root);
        // Must run last. It sets the invalidate-all bit, so the first executeBindings both fills
        // the fields and attaches the ten text watchers.
        invalidateAll();
    }

    /**
     * Marks everything as stale and asks for a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. This replaces the all-ones starting value with just the
                // invalidate-all bit, and executeBindings treats bit 0x4 as covering both the data
                // block and the watcher block.
                mDirtyFlags = 0x4L;
        }
        // The rebind is requested, not run here; the work happens in executeBindings on a later
        // pass.
        requestRebind();
    }

    /**
     * True while any dirty bit is set. Because mDirtyFlags starts as all ones and the constructor
     * sets 0x4, a freshly built binding reports pending work until its first pass.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock the setters and executeBindings use, so a bit raised by
            // another thread is not missed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Variable id 5 is the only one this binding accepts; it is routed to setEditModel. Any other
     * id returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The cast assumes a value passed under id 5 is an AddLeadViewModel or null; any other
        // type fails here with a ClassCastException.
        if (5 == variableId) {
            setEditModel((com.jalvovex.core.crm.ui.AddLeadViewModel) variable);
        }
        else {
            // Returning false tells the caller this binding has no variable with that id.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the view model, raises bit 0x2, notifies observers of this binding, and schedules a
     * rebind. The next pass re-reads the leads LiveData from the new model and moves the observer
     * to it.
     */
    @Override
    public void setEditModel(@Nullable com.jalvovex.core.crm.ui.AddLeadViewModel EditModel) {
        // The field is written before the lock is taken. The inverse listeners read mEditModel
        // into a local once per call, so each callback sees either the old model or the new one,
        // never a mix.
        this.mEditModel = EditModel;
        synchronized(this) {
            // ORed in so bits already pending, such as 0x4 before the first pass, are kept.
            mDirtyFlags |= 0x2L;
        }
        // Uses the same id 5 as setVariable, so listeners registered on this binding for that
        // property hear about the change.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    /**
     * Called by the base class when an observed field changes. localFieldId 0 is the slot
     * executeBindings uses for the leads LiveData, and a true result makes the base class schedule
     * a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The object is the LiveData registered in slot 0; its change is handed on with
                // the fieldId the base class supplied.
                return onChangeEditModelLeads((androidx.lifecycle.MutableLiveData<com.jalvovex.core.crm.models.relations.LeadWithDetails>) object, fieldId);
        }
        // Any other slot id is ignored; this binding registers only slot 0.
        return false;
    }
    /**
     * Raises bit 0x1 for a leads LiveData change, so the next pass re-reads the lead and refreshes
     * all ten fields.
     */
    private boolean onChangeEditModelLeads(androidx.lifecycle.MutableLiveData<com.jalvovex.core.crm.models.relations.LeadWithDetails> EditModelLeads, int fieldId) {
        // Only fieldId 0 is acted on; any other id leaves the flags alone and returns false, so no
        // rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 falls inside the 0x7 mask that executeBindings tests before
                    // re-reading the model.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Takes a snapshot of the dirty bits, then runs two blocks. Any bit in 0x7 re-reads the whole
     * chain and resets all ten texts; bit 0x4 alone also attaches the text watchers. The data
     * block runs before the watcher block, so on the first pass the initial texts are written
     * while no watcher is attached yet.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under one lock means a bit raised by another thread after this
            // point survives for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field names
        java.lang.String editModelLeadsLeadCompanyName = null;
        java.lang.String editModelLeadsLeadMiddleInitial = null;
        java.lang.String editModelLeadsLeadMemo = null;
        java.lang.String editModelLeadsLeadFirstName = null;
        java.lang.String editModelLeadsLeadLastName = null;
        java.lang.String editModelLeadsLeadAddressZip = null;
        java.lang.String editModelLeadsLeadAddressStreet1 = null;
        java.lang.String editModelLeadsLeadDisplayName = null;
        java.lang.String editModelLeadsValueLeadLeadCostString = null;
        java.lang.String editModelLeadsValueLeadStaffStrengthString = null;
        // object fields
        com.jalvovex.core.crm.ui.AddLeadViewModel editModel = mEditModel;
        // Every value starts as null, so any break in the chain below leaves the later values null
        // and the matching fields are set to null text.
        androidx.lifecycle.MutableLiveData<com.jalvovex.core.crm.models.relations.LeadWithDetails> editModelLeads = null;
        com.jalvovex.core.crm.models.relations.LeadWithDetails editModelLeadsValue = null;
        com.jalvovex.core.crm.models.LeadModel editModelLeadsValueLead = null;
        java.lang.Double editModelLeadsValueLeadLeadCost = null;
        com.jalvovex.core.model.AddressModel editModelLeadsValueLeadAddress = null;
        java.lang.Integer editModelLeadsValueLeadStaffStrength = null;

        // Bits 0x1, 0x2 and 0x4 together make 0x7, so a LiveData change, a new view model or a
        // full invalidate each lead to a fresh read.
        if ((dirtyFlags & 0x7L) != 0) {

                // With no view model, editModelLeads stays null, and the registration below then
                // drops any observer left on a previous LiveData.
                if (editModel != null) {
                    // read editModel.leads
                    editModelLeads = editModel.getLeads();
                }
                // Observes the current leads LiveData in slot 0. Passing a different instance
                // moves the observer, and passing null removes it, so a replaced view model's
                // LiveData no longer triggers rebinds.
                updateLiveDataRegistration(0, editModelLeads);

                // getValue is null until something posts a value, in which case every field below
                // is cleared.
                if (editModelLeads != null) {
                    // read editModel.leads.getValue()
                    editModelLeadsValue = editModelLeads.getValue();
                }

                // LeadWithDetails may hold no lead; then cost, staff strength, address and all
                // names stay null.
                if (editModelLeadsValue != null) {
                    // read editModel.leads.getValue().lead
                    editModelLeadsValueLead = editModelLeadsValue.getLead();
                }

                // All nine lead properties are read at once, so the fields always show a single
                // lead's values from the same pass.
                if (editModelLeadsValueLead != null) {
                    // read editModel.leads.lead.leadCost
                    editModelLeadsValueLeadLeadCost = editModelLeadsValueLead.getLeadCost();
                    // read editModel.leads.lead.companyName
                    editModelLeadsLeadCompanyName = editModelLeadsValueLead.getCompanyName();
                    // read editModel.leads.lead.middleInitial
                    editModelLeadsLeadMiddleInitial = editModelLeadsValueLead.getMiddleInitial();
                    // read editModel.leads.lead.memo
                    editModelLeadsLeadMemo = editModelLeadsValueLead.getMemo();
                    // read editModel.leads.lead.firstName
                    editModelLeadsLeadFirstName = editModelLeadsValueLead.getFirstName();
                    // read editModel.leads.lead.lastName
                    editModelLeadsLeadLastName = editModelLeadsValueLead.getLastName();
                    // read editModel.leads.lead.address
                    editModelLeadsValueLeadAddress = editModelLeadsValueLead.getAddress();
                    // read editModel.leads.lead.staffStrength
                    editModelLeadsValueLeadStaffStrength = editModelLeadsValueLead.getStaffStrength();
                    // read editModel.leads.lead.displayName
                    editModelLeadsLeadDisplayName = editModelLeadsValueLead.getDisplayName();
                }

                // read (editModel.leads.lead.leadCost)+("")
                editModelLeadsValueLeadLeadCostString = editModelLeadsValueLeadLeadCost == null ? null : (editModelLeadsValueLeadLeadCost) + ("");
                // read (editModel.leads.lead.staffStrength)+("")
                editModelLeadsValueLeadStaffStrengthString = editModelLeadsValueLeadStaffStrength == null ? null : (editModelLeadsValueLeadStaffStrength) + ("");

                // A null address leaves street and zip null, so those two fields are cleared even
                // when the rest of the lead is present.
                if (editModelLeadsValueLeadAddress != null) {
                    // read editModel.leads.lead.address.zip
                    editModelLeadsLeadAddressZip = editModelLeadsValueLeadAddress.getZip();
                    // read editModel.leads.lead.address.street1
                    editModelLeadsLeadAddressStreet1 = editModelLeadsValueLeadAddress.getStreet1();
                }
        }
        // Same mask as the read block, so every read result is pushed to the screen in the same
        // pass.
        if ((dirtyFlags & 0x7L) != 0) {

            // TextViewBindingAdapter.setText returns early when the new text matches what the
            // field already shows, or when null meets an empty field, so unchanged fields keep
            // their cursor and fire no watcher.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextLeadCompanyName, editModelLeadsLeadCompanyName);
            // The cost string is built by Double concatenation, so a cost of 1200 displays as
            // "1200.0", and a null cost clears the field. Once watchers are attached, a changed
            // text here runs the cost listener, which parses it straight back into the lead.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextLeadCost, editModelLeadsValueLeadLeadCostString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextLeadDisplayAs, editModelLeadsLeadDisplayName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextLeadLastName, editModelLeadsLeadLastName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextLeadMemo, editModelLeadsLeadMemo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextLeadMiddleName, editModelLeadsLeadMiddleInitial);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextLeadName, editModelLeadsLeadFirstName);
            // Integer concatenation gives plain digits, so a staff strength of 40 shows as "40";
            // null clears the field.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextLeadNoOfEmployees, editModelLeadsValueLeadStaffStrengthString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextLeadStreet, editModelLeadsLeadAddressStreet1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextLeadZip, editModelLeadsLeadAddressZip);
        }
        // Only the invalidate-all bit attaches watchers. setEditModel and LiveData changes refresh
        // text but leave the watchers as they are.
        if ((dirtyFlags & 0x4L) != 0) {

            // setTextWatcher swaps out any watcher it attached earlier to the same view, so a
            // later invalidateAll re-attaches rather than stacking a second listener. Only the
            // final argument is set, so each text change is reported to its inverse listener and
            // nothing else.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editTextLeadCompanyName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextLeadCompanyNameandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editTextLeadCost, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextLeadCostandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editTextLeadDisplayAs, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextLeadDisplayAsandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editTextLeadLastName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextLeadLastNameandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editTextLeadMemo, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextLeadMemoandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editTextLeadMiddleName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextLeadMiddleNameandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editTextLeadName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextLeadNameandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editTextLeadNoOfEmployees, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextLeadNoOfEmployeesandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editTextLeadStreet, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextLeadStreetandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editTextLeadZip, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextLeadZipandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): editModel.leads
        flag 1 (0x2L): editModel
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
