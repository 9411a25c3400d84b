/*
 * Binds a QuoteDetailViewModel to the quote detail layout, filling text views and a checkbox from
 * the QuoteModel held in the view model's campaignWithDetails LiveData. The constructor collects
 * the layout's views into one array, hands them to the parent binding, and marks everything dirty.
 * setViewModel, invalidateAll and LiveData change callbacks each set a bit in mDirtyFlags under
 * the object's lock. executeBindings later takes and clears those bits, re-subscribes to the
 * LiveData and, when a quote is present, writes its fields into the views.
 */
package com.jalvovex.core.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jalvovex.core.R;

/**
 * View fields are declared in the parent binding and filled through the super call; this class
 * adds only the root layout and the dirty-flag bookkeeping.
 */
public class QuoteDetailFragmentBindingImpl extends QuoteDetailFragmentBinding  {

    /**
     * Null because the layout pulls in no included layouts, so mapBindings has no include slots to
     * fill.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each id-bearing view to its slot in the bindings array; for example the view with
        // id fragmentCampaignInfoBar lands at bindings[11] and is then cast to
        // FragmentContainerView in the super call.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fragmentCampaignInfoBar, 11);
        sViewsWithIds.put(R.id.textViewCreatedByLabel, 12);
        sViewsWithIds.put(R.id.textViewLeadStatusLabel, 13);
        sViewsWithIds.put(R.id.textViewOpportunityLabel, 14);
        sViewsWithIds.put(R.id.textViewReferredByLabel, 15);
        // These ids come from com.bqecore.R rather than com.jalvovex.core.R, so each must exist in that
        // package.
        sViewsWithIds.put(com.bqecore.R.id.textViewProspectLabel, 16);
        sViewsWithIds.put(com.bqecore.R.id.textViewQuoteTemplateLabel, 17);
        sViewsWithIds.put(com.bqecore.R.id.textViewProjectTemplateLabel, 18);
        sViewsWithIds.put(com.bqecore.R.id.textViewQuoteDateLabel, 19);
        sViewsWithIds.put(com.bqecore.R.id.textViewLeadCostValue, 20);
        sViewsWithIds.put(com.bqecore.R.id.textViewSectionLabel, 21);
        sViewsWithIds.put(R.id.viewBenifitFiliterSeperator, 22);
        sViewsWithIds.put(R.id.textViewServicesLabel, 23);
        sViewsWithIds.put(com.bqecore.R.id.textViewServicesCost, 24);
        sViewsWithIds.put(R.id.textViewExpensesLabel, 25);
        sViewsWithIds.put(com.bqecore.R.id.textViewExpensesCost, 26);
        sViewsWithIds.put(R.id.textViewMiscellaneousLabel, 27);
        sViewsWithIds.put(com.bqecore.R.id.textViewMiscellaneousCost, 28);
        sViewsWithIds.put(R.id.textViewDiscountLabel, 29);
        sViewsWithIds.put(com.bqecore.R.id.textViewDiscountCost, 30);
        sViewsWithIds.put(R.id.viewBenifitFiliterSeperator1, 31);
        sViewsWithIds.put(com.bqecore.R.id.textViewTotalCostLabel, 32);
        sViewsWithIds.put(com.bqecore.R.id.textViewTotalCost, 33);
        sViewsWithIds.put(R.id.guideline18, 34);
    }
    /**
     * Slot 0 of the bindings array, the layout root, which the parent binding does not expose as a
     * field.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public QuoteDetailFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 35 must cover the highest slot used, 34 for guideline18, or indexing it
        // would fail.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    private QuoteDetailFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field: viewModel.campaignWithDetails (local field 0).
        super(bindingComponent, root, 1
            , (androidx.fragment.app.FragmentContainerView) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) bindings[34]
            , (com.google.android.material.checkbox.MaterialCheckBox) bindings[1]
            , (com.google.android.material.textview.MaterialTextView) bindings[12]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[7]
            , (com.google.android.material.button.MaterialButton) bindings[21]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[8]
            , (com.google.android.material.textview.MaterialTextView) bindings[9]
            , (com.google.android.material.textview.MaterialTextView) bindings[10]
            , (android.view.View) bindings[22]
            , (android.view.View) bindings[31]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Slots 1 to 10 have no id entry in sViewsWithIds, so mapBindings finds them by their
        // layout tags; the tags are cleared once the views are found.
        for (int i = 1; i <= 10; i++) ((View) bindings[i]).setTag(null);
        setRootTag(root);
        // Schedules the first binding pass so the views are filled as soon as a view model is
        // available.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the flags; since executeBindings tests the mask 0x7,
                // this one bit is enough to rerun every binding (0x4 & 0x7 = 4).
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock the writers use, so a flag set on another thread is seen.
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
        // Only the viewModel variable is handled; any other id returns false so the caller knows
        // it was not bound.
        if (com.jalvovex.core.BR.viewModel == variableId) {
            setViewModel((com.jalvovex.core.crm.ui.QuoteDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.jalvovex.core.crm.ui.QuoteDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 1 is ORed in so that pending LiveData changes are kept.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.jalvovex.core.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Reacts only to a whole-object change from local field 0, the LiveData registered in
        // executeBindings; a true result tells the base class the binding is dirty.
        if (localFieldId == 0 && fieldId == com.jalvovex.core.BR._all) {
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
        // Taking and clearing the flags together means a change that arrives mid-pass sets fresh
        // bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.jalvovex.core.crm.ui.QuoteDetailViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<com.jalvovex.core.crm.models.QuoteModel> quoteLD = null;
        com.jalvovex.core.crm.models.QuoteModel quote = null;
        // Every flag leads to the same work, so a new view model, a new LiveData value or a full
        // invalidation all reread the whole quote.
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                // read viewModel.campaignWithDetails
                quoteLD = viewModel.getCampaignWithDetails();
            }
            // Called even when quoteLD is null, which drops any earlier registration, so replacing
            // the view model stops observation of the old LiveData.
            updateLiveDataRegistration(0, quoteLD);
            if (quoteLD != null) {
                quote = quoteLD.getValue();
            }
            // With no quote, none of the views below are written and they keep whatever they
            // showed before.
            if (quote != null) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNameQuoteName, quote.getQuoteID());
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNameQuoteDesc, quote.getDescription());
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewOpportunityValue, quote.getOpportunityID());
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewProspectValue, quote.getProspectID());
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewQuoteTemplateValue, quote.getQuoteTemplateID());
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewProjectTempValue, quote.getProjectTemplateID());
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNameQuoteCreatedByValue, quote.getCreatedByID());
                // Boolean.TRUE.equals leaves the box unchecked when isPrimary yields null or
                // false.
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.selectionIsPrimary, Boolean.TRUE.equals(quote.isPrimary()));
            }
        }
    }
    /**
     * Starts with every bit set so the binding counts as pending before the constructor's
     * invalidateAll narrows it to 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.campaignWithDetails
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
