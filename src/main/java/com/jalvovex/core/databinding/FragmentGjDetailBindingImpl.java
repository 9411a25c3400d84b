/*
 * Fills two text views of the general journal detail layout from a GeneralJournalModel: the number
 * as it is, and the date reformatted by DateUtils.parseAndFormatAsMediumDate. setVmGeneralJournal
 * stores the model, sets dirty bit 0x1 and requests a rebind, and invalidateAll sets bit 0x2.
 * executeBindings takes and clears those bits and rewrites both views when either one is set. No
 * fields are observed, so a change inside the model after it is set appears only after another
 * setVmGeneralJournal or invalidateAll.
 */
package com.jalvovex.core.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jalvovex.core.R;

public class FragmentGjDetailBindingImpl extends FragmentGjDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Maps view ids to slots 3 through 14. Slot 0 is the root, and slots 1 and 2 hold
        // tvCCValue and tvCCPurchasedFrom, which are found by tag.
        sViewsWithIds.put(R.id.swipeRefreshLayoutDetail, 3);
        sViewsWithIds.put(R.id.tvCCNoLabel, 4);
        sViewsWithIds.put(R.id.tvCCPurchasedFromLabel, 5);
        sViewsWithIds.put(R.id.tvCCTypeLabel, 6);
        sViewsWithIds.put(R.id.tvCCType, 7);
        sViewsWithIds.put(R.id.guideline33, 8);
        sViewsWithIds.put(com.bqecore.R.id.buttonCustomFieldEdit, 9);
        sViewsWithIds.put(R.id.view04, 10);
        sViewsWithIds.put(com.bqecore.R.id.lineItemsHeader, 11);
        sViewsWithIds.put(R.id.rvCCItems, 12);
        sViewsWithIds.put(R.id.lblTotal, 13);
        sViewsWithIds.put(R.id.rvCCLineItemTotal, 14);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    /**
     * mapBindings fills a 15-slot array, slots 0 to 14, from the view tree under root.
     */
    public FragmentGjDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentGjDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no local fields are observed, which is why onFieldChange below always
        // returns false.
        super(bindingComponent, root, 0
            , (com.google.android.material.textview.MaterialTextView) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (com.google.android.material.textview.MaterialTextView) bindings[13]
            , (com.google.android.material.textview.MaterialTextView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (com.google.android.material.textview.MaterialTextView) bindings[14]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3]
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[5]
            , (com.google.android.material.textview.MaterialTextView) bindings[7]
            , (com.google.android.material.textview.MaterialTextView) bindings[6]
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            , (android.view.View) bindings[10]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the tags used to find the two bound text views during mapping.
        this.tvCCPurchasedFrom.setTag(null);
        this.tvCCValue.setTag(null);
        setRootTag(root);
        // The first pass sets bit 0x2, so the two views are filled even if no model is ever set;
        // both then get null text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The all-ones initial value of mDirtyFlags is assigned before this constructor
                // body runs. Here it is narrowed to 0x2, and any pending 0x1 is dropped because
                // 0x2 alone already passes the 0x3 test.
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
        // Only variable id 24 is accepted. Any other id returns false and changes nothing.
        if (24 == variableId) {
            setVmGeneralJournal((com.jalvovex.core.ui.generaljournal.GeneralJournalModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVmGeneralJournal(@Nullable com.jalvovex.core.ui.generaljournal.GeneralJournalModel VmGeneralJournal) {
        this.mVmGeneralJournal = VmGeneralJournal;
        synchronized(this) {
            // Bit 0x1 passes the 0x3 test, so the next pass rewrites both views from the new
            // model, or with nulls if the model is null.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are registered, so no change notice can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits under the lock, so a model set during this pass triggers
        // another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmGeneralJournalDate = null;
        java.lang.String ConverterParseAndFormatAsMediumDateVmGeneralJournalDateGetRootContext = null;
        java.lang.String vmGeneralJournalDateJavaLangObjectToString = null;
        java.lang.String vmGeneralJournalNumber = null;
        com.jalvovex.core.ui.generaljournal.GeneralJournalModel vmGeneralJournal = mVmGeneralJournal;

        // Either bit leads to rereading both values; there is no separate path for the number or
        // the date.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model, the date and number stay null, so tvCCPurchasedFrom gets null
                // text and the date formatter is given null.
                if (vmGeneralJournal != null) {
                    // read vmGeneralJournal.date
                    vmGeneralJournalDate = vmGeneralJournal.getDate();
                    // read vmGeneralJournal.number
                    vmGeneralJournalNumber = vmGeneralJournal.getNumber();
                }


                // getDate returns a String, so toString yields the same text. A null date skips
                // this step and null is passed to parseAndFormatAsMediumDate with the root view's
                // Context.
                if (vmGeneralJournalDate != null) {
                    // read vmGeneralJournal.date.toString()
                    vmGeneralJournalDateJavaLangObjectToString = vmGeneralJournalDate.toString();
                }
                // read DateUtils.parseAndFormatAsMediumDate(vmGeneralJournal.date.toString(), getRoot().getContext())
                ConverterParseAndFormatAsMediumDateVmGeneralJournalDateGetRootContext = com.jalvovex.core.global.DateUtils.parseAndFormatAsMediumDate(vmGeneralJournalDateJavaLangObjectToString, getRoot().getContext());
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCCPurchasedFrom, vmGeneralJournalNumber);
            // The formatted date goes into tvCCValue, while the number goes into tvCCPurchasedFrom
            // on the line above.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCCValue, ConverterParseAndFormatAsMediumDateVmGeneralJournalDateGetRootContext);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vmGeneralJournal
        flag 1 (0x2L): null
    flag mapping end*/
}
