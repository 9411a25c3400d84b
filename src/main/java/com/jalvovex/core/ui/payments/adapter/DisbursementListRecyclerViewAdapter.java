/*
 * Shows disbursement rows in a list, filling each row from a PaymentDisbursementModel and passing
 * row taps and auto-apply button taps back to the hosting Context. The Context given to the
 * constructor serves as both callback targets, so it must implement both nested interfaces. Each
 * bind stores the model on the holder, writes the text fields, and attaches new click listeners
 * that read that stored model when tapped.
 */
package com.jalvovex.core.ui.payments.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvovex.core.R;
import com.jalvovex.core.global.CurrencyUtils;
import com.jalvovex.core.global.DateUtils;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.model.payment.PaymentDisbursementModel;
import com.jalvovex.core.ui.adapters.RecyclerViewArrayAdapter;

import java.util.List;

public class DisbursementListRecyclerViewAdapter extends RecyclerViewArrayAdapter {

    /**
     * Used to format dates and currency while binding, and cast to both callback interfaces in the
     * constructor.
     */
    private final Context cxt;
    /**
     * Holds the same list reference that was passed in and assigned to mObjects, so edits to the
     * caller's list appear once update triggers a refresh.
     */
    List<PaymentDisbursementModel> mItems;
    BottomSheetDisbursementItemClick listener;
    AutoApply listenerAutoApply;

    public interface BottomSheetDisbursementItemClick {
        void onBottomSheetDisbursementItemClick(PaymentDisbursementModel item);
    }

    public interface AutoApply {
        void onAutoApply(PaymentDisbursementModel item);
    }

    /**
     * The Context must implement both BottomSheetDisbursementItemClick and AutoApply, or one of
     * these casts throws ClassCastException.
     */
    public DisbursementListRecyclerViewAdapter(Context cxt, List<PaymentDisbursementModel> lineDetailModels) {
        super(lineDetailModels);

        mObjects = lineDetailModels;
        this.cxt = cxt;
        listener = (BottomSheetDisbursementItemClick) cxt;
        listenerAutoApply = (AutoApply) cxt;
        mItems = lineDetailModels;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.payment_invoice_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {

        final ViewHolder holder = (ViewHolder) viewHolder;

        // The holder keeps its model so the click listeners below read the row's current item
        // rather than a position that can shift.
        holder.mItem = mItems.get(position);
        holder.textViewInvoiceNumber.setText(holder.mItem.getItemID());
        holder.textViewInvoiceDate.setText(DateUtils.parseAndFormatAsMediumDate(holder.mItem.getDate(), cxt));
        holder.textViewProject.setText(holder.mItem.getEmployeeID());

        // A null paid amount is replaced with 0.00 on the model itself, not only for display, so
        // toString below has a value and the auto-apply check compares a real number; for example,
        // null becomes 0.0, and a later auto-apply tap then fires.
        if (holder.mItem.get_paid() == null) {
            holder.mItem.set_paid(0.00);
        }

        holder.textViewAmount.setText(CurrencyUtils.formatCurrencyBasedOnLocale(holder.mItem.get_paid().toString(), cxt, true, false, null, Enums.GlobalSettingDecimalPlaces.Amount, true));
        // getBalance gets no null default, so the balance must already be set when the row binds.
        holder.textViewBalance.setText(CurrencyUtils.formatCurrencyBasedOnLocale(holder.mItem.getBalance().toString(), cxt, true, false, null, Enums.GlobalSettingDecimalPlaces.Amount, true));

        // Listeners are replaced on every bind, so a recycled holder never reports the item from a
        // former position.
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onBottomSheetDisbursementItemClick(holder.mItem);
            }
        });

        holder.autoApplyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Auto apply only when nothing has been paid yet
                if (holder.mItem.get_paid() == 0.0) {
                    // Any nonzero paid amount, negative ones included, makes the tap do nothing
                    // and gives no feedback.
                    listenerAutoApply.onAutoApply(holder.mItem);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public void update(Object updatedModel) {
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView textViewInvoiceNumber;
        public final TextView textViewInvoiceDate;
        public final TextView textViewProject;
        public final TextView textViewAmount;
        public final TextView textViewBalance;
        public final Button autoApplyButton;
        public PaymentDisbursementModel mItem;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            textViewInvoiceNumber = (TextView) view.findViewById(R.id.textViewInvoiceNumber);
            textViewInvoiceDate = (TextView) view.findViewById(R.id.textViewInvoiceDate);
            textViewProject = (TextView) view.findViewById(R.id.textViewProject);
            textViewAmount = (TextView) view.findViewById(R.id.textViewAmount);
            textViewBalance = (TextView) view.findViewById(com.bqecore.R.id.textViewBalance);
            autoApplyButton = (Button) view.findViewById(R.id.autoApplyButton);
        }
    }
}
