/*
 * Fills the credit-card detail screen from a CreditCardModel and keeps it current. Construction
 * maps the layout's views into an array of 31 slots, passes them to the parent constructor in its
 * declared order and marks everything dirty. setVmCreditCard stores the model, sets a dirty bit
 * and schedules a rebind. executeBindings later takes a snapshot of the bits, clears them, reads
 * the model, formats the amount and the payment date, and writes five text views. The dirty-flag
 * field, guarded by this object's lock, is the state shared between the setter and the rebind
 * pass.
 */
package com.jalvovex.core.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jalvovex.core.R;
import com.jalvovex.core.global.DateUtils;

public class FragmentCcDetailBindingImpl extends FragmentCcDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so no nested bindings are created.
        sIncludes = null;
        // Slots 6 to 30 hold views reached by resource id. Slots 0 to 5 hold the root and the five
        // views that receive bound text, and the base class fills those without this table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipeRefreshLayoutDetail, 6);
        sViewsWithIds.put(R.id.tvCCNoLabel, 7);
        sViewsWithIds.put(R.id.tvCCPurchasedFromLabel, 8);
        sViewsWithIds.put(R.id.tvCCTypeLabel, 9);
        sViewsWithIds.put(R.id.tvCCType, 10);
        sViewsWithIds.put(R.id.view01, 11);
        sViewsWithIds.put(R.id.guideline33, 12);
        sViewsWithIds.put(R.id.tvCCAmountLabel, 13);
        sViewsWithIds.put(R.id.tvCCAmountBalanceLabel, 14);
        sViewsWithIds.put(R.id.tvCCDateLabel, 15);
        sViewsWithIds.put(R.id.view03, 16);
        sViewsWithIds.put(R.id.lblMemo, 17);
        sViewsWithIds.put(R.id.textViewVBMemo, 18);
        sViewsWithIds.put(R.id.lblRefNum, 19);
        sViewsWithIds.put(R.id.tvCCRefNum, 20);
        sViewsWithIds.put(com.bqecore.R.id.buttonCustomFieldEdit, 21);
        sViewsWithIds.put(R.id.view04, 22);
        sViewsWithIds.put(com.bqecore.R.id.lineItemsHeader, 23);
        sViewsWithIds.put(R.id.rvCCItems, 24);
        sViewsWithIds.put(R.id.lblTotal, 25);
        sViewsWithIds.put(R.id.rvCCLineItemTotal, 26);
        sViewsWithIds.put(R.id.lblAccountLinesHeader, 27);
        sViewsWithIds.put(R.id.rvCCAccountItems, 28);
        sViewsWithIds.put(R.id.lblTotalAccount, 29);
        sViewsWithIds.put(R.id.rvCCAccountLineItemTotal, 30);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    /**
     * 31 is the array length: one more than the highest index, 30, in the id table.
     */
    public FragmentCcDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast index must match the slot mapBindings filled for that view; for example,
     * bindings[21] is the edit-button text view. A mismatch throws ClassCastException at
     * construction or silently swaps two views of the same type.
     */
    private FragmentCcDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 passed here means no observable local fields are tracked, which is why
        // onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (com.google.android.material.textview.MaterialTextView) bindings[21]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (com.google.android.material.textview.MaterialTextView) bindings[27]
            , (com.google.android.material.textview.MaterialTextView) bindings[17]
            , (com.google.android.material.textview.MaterialTextView) bindings[19]
            , (com.google.android.material.textview.MaterialTextView) bindings[25]
            , (com.google.android.material.textview.MaterialTextView) bindings[29]
            , (com.google.android.material.textview.MaterialTextView) bindings[23]
            , (androidx.recyclerview.widget.RecyclerView) bindings[28]
            , (com.google.android.material.textview.MaterialTextView) bindings[30]
            , (androidx.recyclerview.widget.RecyclerView) bindings[24]
            , (com.google.android.material.textview.MaterialTextView) bindings[26]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[6]
            , (com.google.android.material.textview.MaterialTextView) bindings[18]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            , (com.google.android.material.textview.MaterialTextView) bindings[14]
            , (com.google.android.material.textview.MaterialTextView) bindings[13]
            , (com.google.android.material.textview.MaterialTextView) bindings[5]
            , (com.google.android.material.textview.MaterialTextView) bindings[15]
            , (com.google.android.material.textview.MaterialTextView) bindings[7]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[8]
            , (com.google.android.material.textview.MaterialTextView) bindings[20]
            , (com.google.android.material.textview.MaterialTextView) bindings[10]
            , (com.google.android.material.textview.MaterialTextView) bindings[9]
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[22]
            );
        // bindings[0] is the root CoordinatorLayout. It has no public field and is kept only here.
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // The root and slots 1 to 5 are the views without an entry in the id table. Their tags are
        // cleared once the views are in hand.
        this.mboundView0.setTag(null);
        this.tvCCAmount.setTag(null);
        this.tvCCAmountBalance.setTag(null);
        this.tvCCDate.setTag(null);
        this.tvCCPurchasedFrom.setTag(null);
        this.tvCCValue.setTag(null);
        // Stores this binding on the root view so that a later bind on the same view can find it.
        setRootTag(root);
        // Sets the full-refresh bit, so the first executeBindings writes all five text views even
        // if no model is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assignment replaces the flags rather than ORing them. 0x2 alone already
                // passes the 0x3 mask in executeBindings, so any pending model bit adds nothing.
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
        // Only id 22 is accepted, and it is routed to setVmCreditCard with a cast. A value that is
        // not a CreditCardModel throws ClassCastException. Any other id returns false and changes
        // nothing.
        if (22 == variableId) {
            setVmCreditCard((com.jalvovex.core.ui.creditcards.CreditCardModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVmCreditCard(@Nullable com.jalvovex.core.ui.creditcards.CreditCardModel VmCreditCard) {
        // The field is written before the bit is set under the lock. A rebind that later takes the
        // lock and sees the bit therefore also sees the new model.
        this.mVmCreditCard = VmCreditCard;
        synchronized(this) {
            // ORs in bit 0, so a full-refresh bit that is already pending is kept.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of property id 22, the same id setVariable accepts, before scheduling
        // the rebind.
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and the clear happen under one lock. A setter call that arrives during this
        // pass sets a fresh bit and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the model once. Later steps use this local even if setVmCreditCard replaces the
        // field meanwhile.
        com.jalvovex.core.ui.creditcards.CreditCardModel vmCreditCard = mVmCreditCard;
        java.lang.String vmCreditCardPurchaseFromID = null;
        java.lang.String stringToFormattedDoubleLocalWithSymbolVmCreditCardAmountToString = null;
        java.lang.String vmCreditCardDisplayAccount = null;
        java.lang.String stringToFormattedDoubleLocalWithSymbolTvCCAmountVmCreditCardAmountToStringComBqeCoreGlobalEnumsGlobalSettingDecimalPlacesAmountBoolean = null;
        java.lang.String vmCreditCardPaymentDate = null;
        java.lang.String vmCreditCardPaymentDateToString = null;
        java.lang.String datePaymentDate = null;
        java.lang.Double vmCreditCardAmount = null;

        // The mask 0x3 covers both the model bit and the full-refresh bit. For example,
        // construction (0x2) followed by setVmCreditCard (0x1) gives a snapshot of 0x3, and one
        // pass serves both.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model the four reads are skipped and stay null, and those nulls flow
                // on into the converter and the date formatter. The Double amount reaches the
                // converter as its toString text, so 1250.5 becomes "1250.5", together with the
                // Amount decimal-places setting and the tvCCAmount view.
                if (vmCreditCard != null) {
                    // read vmCreditCard.purchaseFromID
                    vmCreditCardPurchaseFromID = vmCreditCard.getPurchaseFromID();
                    // read vmCreditCard.amount
                    vmCreditCardAmount = vmCreditCard.getAmount();
                    // read vmCreditCard.paymentDate
                    vmCreditCardPaymentDate = vmCreditCard.getPaymentDate();
                    // read vmCreditCard.displayAccount
                    vmCreditCardDisplayAccount = vmCreditCard.getDisplayAccount();
                }


                // read (vmCreditCard.amount).toString()
                stringToFormattedDoubleLocalWithSymbolVmCreditCardAmountToString = (vmCreditCardAmount) != null ? (vmCreditCardAmount).toString() : null;
                // read (vmCreditCard.paymentDate).toString()
                vmCreditCardPaymentDateToString = (vmCreditCardPaymentDate) != null ? (vmCreditCardPaymentDate).toString() : null;
                // read Converter.stringToFormattedDoubleLocalWithSymbol(tvCCAmount, (vmCreditCard.amount).toString(), com.jalvovex.core.global.Enums.GlobalSettingDecimalPlaces.Amount, true)
                stringToFormattedDoubleLocalWithSymbolTvCCAmountVmCreditCardAmountToStringComBqeCoreGlobalEnumsGlobalSettingDecimalPlacesAmountBoolean = com.jalvovex.core.ui.hr.salary_history.Converter.stringToFormattedDoubleLocalWithSymbol(tvCCAmount, stringToFormattedDoubleLocalWithSymbolVmCreditCardAmountToString, com.jalvovex.core.global.Enums.GlobalSettingDecimalPlaces.Amount, true);
            // The date is parsed and formatted with the root view's context. This call sits
            // outside the null check, so it also runs when the date is null.
            datePaymentDate = DateUtils.parseAndFormatAsMediumDate(vmCreditCardPaymentDateToString, getRoot().getContext());
        }
        // Values are computed first and then written, so the views change only on a pass whose
        // snapshot had a dirty bit.
        if ((dirtyFlags & 0x3L) != 0) {

            // The same formatted amount string goes to both the amount view and the balance view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCCAmount, stringToFormattedDoubleLocalWithSymbolTvCCAmountVmCreditCardAmountToStringComBqeCoreGlobalEnumsGlobalSettingDecimalPlacesAmountBoolean);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCCAmountBalance, stringToFormattedDoubleLocalWithSymbolTvCCAmountVmCreditCardAmountToStringComBqeCoreGlobalEnumsGlobalSettingDecimalPlacesAmountBoolean);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCCDate, datePaymentDate);
            // The purchase-from id and the display account are shown as read, with no formatting.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCCPurchasedFrom, vmCreditCardPurchaseFromID);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCCValue, vmCreditCardDisplayAccount);
        }
    }

    /**
     * No observable fields are registered, because the local field count is 0. There is never a
     * field change to react to, so this returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vmCreditCard
        flag 1 (0x2L): null
    flag mapping end*/
}
