/*
 * Declares the typed view fields and the GeneralJournalModel variable for the general journal
 * detail layout, plus static factories that inflate or bind that layout. A subclass fills the
 * final view fields through the constructor and implements setVmGeneralJournal.
 * getVmGeneralJournal only returns the stored field. The overloads without a component pass
 * DataBindingUtil's default component to the deprecated overloads, which hand
 * R.layout.fragment_gj_detail to ViewDataBinding.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalvovex.core.R;
import com.jalvovex.core.ui.generaljournal.GeneralJournalModel;
import com.google.android.material.textview.MaterialTextView;

public abstract class FragmentGjDetailBinding extends ViewDataBinding {
    @NonNull
    public final MaterialTextView buttonCustomFieldEdit;
    @NonNull
    public final Guideline guideline33;
    @NonNull
    public final MaterialTextView lblTotal;
    @NonNull
    public final MaterialTextView lineItemsHeader;
    @NonNull
    public final RecyclerView rvCCItems;
    @NonNull
    public final MaterialTextView rvCCLineItemTotal;
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayoutDetail;
    @NonNull
    public final MaterialTextView tvCCNoLabel;
    @NonNull
    public final MaterialTextView tvCCPurchasedFrom;
    @NonNull
    public final MaterialTextView tvCCPurchasedFromLabel;
    @NonNull
    public final MaterialTextView tvCCType;
    @NonNull
    public final MaterialTextView tvCCTypeLabel;
    @NonNull
    public final MaterialTextView tvCCValue;
    @NonNull
    public final View view04;
    /**
     * Holds the model last passed to setVmGeneralJournal, and stays null until then.
     */
    @Bindable
    protected GeneralJournalModel mVmGeneralJournal;

    /**
     * _localFieldCount is passed straight to ViewDataBinding. Each view is stored once in a final
     * field, so the references stay fixed for the life of the binding.
     */
    protected FragmentGjDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
        MaterialTextView buttonCustomFieldEdit, Guideline guideline33, MaterialTextView lblTotal,
        MaterialTextView lineItemsHeader, RecyclerView rvCCItems,
        MaterialTextView rvCCLineItemTotal, SwipeRefreshLayout swipeRefreshLayoutDetail,
        MaterialTextView tvCCNoLabel, MaterialTextView tvCCPurchasedFrom,
        MaterialTextView tvCCPurchasedFromLabel, MaterialTextView tvCCType,
        MaterialTextView tvCCTypeLabel, MaterialTextView tvCCValue, View view04) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonCustomFieldEdit = buttonCustomFieldEdit;
        this.guideline33 = guideline33;
        this.lblTotal = lblTotal;
        this.lineItemsHeader = lineItemsHeader;
        this.rvCCItems = rvCCItems;
        this.rvCCLineItemTotal = rvCCLineItemTotal;
        this.swipeRefreshLayoutDetail = swipeRefreshLayoutDetail;
        this.tvCCNoLabel = tvCCNoLabel;
        this.tvCCPurchasedFrom = tvCCPurchasedFrom;
        this.tvCCPurchasedFromLabel = tvCCPurchasedFromLabel;
        this.tvCCType = tvCCType;
        this.tvCCTypeLabel = tvCCTypeLabel;
        this.tvCCValue = tvCCValue;
        this.view04 = view04;
    }

    /**
     * The implementation stores the model and schedules a rebind. This class does not define how
     * the model is shown.
     */
    public abstract void setVmGeneralJournal(@Nullable GeneralJournalModel vmGeneralJournal);

    @Nullable
    public GeneralJournalModel getVmGeneralJournal() {
        return mVmGeneralJournal;
    }

    /**
     * Uses the default component. With attachToRoot false, root is only a parent for layout
     * parameters and the view is not added to it.
     */
    @NonNull
    public static FragmentGjDetailBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentGjDetailBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast assumes that inflating this layout id yields a FragmentGjDetailBinding; a
        // different layout behind the id would fail here with ClassCastException.
        return ((FragmentGjDetailBinding)ViewDataBinding.<FragmentGjDetailBinding>inflateInternal(inflater, R.layout.fragment_gj_detail, root, attachToRoot, component));
    }

    /**
     * Inflates with no parent, passing a null root and attachToRoot false through the component
     * overload below.
     */
    @NonNull
    public static FragmentGjDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentGjDetailBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ((FragmentGjDetailBinding)ViewDataBinding.<FragmentGjDetailBinding>inflateInternal(inflater, R.layout.fragment_gj_detail, null, false, component));
    }

    /**
     * Binds a view that is already inflated from this layout, using the default component.
     */
    public static FragmentGjDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentGjDetailBinding bind(@NonNull View view, @Nullable Object component) {
        return ((FragmentGjDetailBinding)bind(component, view, R.layout.fragment_gj_detail));
    }
}
