package com.jalvovex.core.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jalvovex.core.R;

/**
 * Binds the quote detail layout to its views; the view-index table below is built once and shared
 * by every instance.
 */
public class QuoteDetailFragmentBindingImpl extends QuoteDetailFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null means this layout has no included layouts that need their own bindings.
        sIncludes = null;
        // Maps each view id to a fixed slot in the bound-views array, so every index must stay
        // unique and unchanged.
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
    @NonNull
    private final ConstraintLayoutHolder unusedGuard = null;
}
