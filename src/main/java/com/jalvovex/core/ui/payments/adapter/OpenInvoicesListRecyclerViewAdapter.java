/*
 * Lists the invoices tied to a payment, binding each PaymentLineDetailModel into the shared
 * invoice row layout and reporting row taps to the hosting Context through
 * AvailableInvoiceItemClick. Binding stores the item on the holder, sets the icon from showImage,
 * fills the text, and attaches a tap listener. A later check on the Payment can then remove that
 * listener and hide the icon, so the order of these steps decides what the user sees. An unpaid
 * tag is shown or hidden from the item's paid amount.
 */
package com.jalvovex.core.ui.payments.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvovex.core.R;
import com.jalvovex.core.global.CurrencyUtils;
import com.jalvovex.core.global.DateUtils;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.model.payment.Payment;
import com.jalvovex.core.model.payment.PaymentLineDetailModel;
import com.jalvovex.core.ui.adapters.RecyclerViewArrayAdapter;

import java.util.ArrayList;

public class OpenInvoicesListRecyclerViewAdapter extends RecyclerViewArrayAdapter {

    private final Context mContext;
    /**
     * Read at bind time for its online payment ID and at tap time for its paid-on-invoice flag, so
     * a change to that flag affects later taps without a refresh.
     */
    private Payment payment;
    private ArrayList<PaymentLineDetailModel> mItems;

    /**
     * Sets the starting visibility of imageView9 for every row, which an online payment then
     * overrides to hidden.
     */
    private boolean showImage;

    private AvailableInvoiceItemClick listener;
    private AvailableInvoiceItemClick listenerAutoApply;

    /**
     * cxt must implement AvailableInvoiceItemClick or the cast throws ClassCastException, and the
     * same object is also stored as listenerAutoApply.
     */
    public OpenInvoicesListRecyclerViewAdapter(Context cxt, ArrayList<PaymentLineDetailModel> lineDetailModels, Payment payment, boolean showImage) {
        super(lineDetailModels);

        this.showImage = showImage;
        mObjects = lineDetailModels;
        mContext = cxt;
        this.payment = payment;
        listener = (AvailableInvoiceItemClick) cxt;
        listenerAutoApply = listener;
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

        // Both branches set visibility explicitly because a recycled holder may still carry the
        // visibility from an earlier bind.
        if (!showImage) {
            holder.imageView9.setVisibility(View.GONE);
        } else {
            holder.imageView9.setVisibility(View.VISIBLE);
        }

        holder.mItem = mItems.get(position);
        holder.textViewInvoiceNumber.setText(holder.mItem.getInvoiceNumber());
        holder.textViewInvoiceDate.setText(DateUtils.parseAndFormatAsMediumDate(holder.mItem.getInvoiceDate(), mContext));
        holder.textViewProject.setText(holder.mItem.getDisplayProject());

        // getAmountPaid and getBalance are turned into strings with toString, so both must be
        // non-null at bind time.
        holder.textViewAmount.setText(CurrencyUtils.formatCurrencyBasedOnLocale(
                holder.mItem.getAmountPaid().toString(), mContext, true, false, null, Enums.GlobalSettingDecimalPlaces.Amount, true));
        holder.textViewBalance.setText(CurrencyUtils.formatCurrencyBasedOnLocale(holder.mItem.getBalance().toString(), mContext, true, false, null, Enums.GlobalSettingDecimalPlaces.Amount, true));

        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is checked at tap time, so tapping a row after the payment becomes paid
                // on invoice does nothing.
                if (!payment.getIsPaidOnInvoice()) {
                    listener.onAvailableInvoiceItemClick(holder.mItem);
                }
            }
        });

        // This must stay after the listener above, because it clears that listener and overrides
        // the visibility set from showImage.
        if (payment.getOnlinePaymentID() != null) { // invoices of an online payment are not clickable
            holder.mView.setOnClickListener(null);
            holder.imageView9.setVisibility(View.GONE);
        }

        // getPaid is compared as a number: 12.50 hides the unpaid tag, while 0.00 or any negative
        // value shows it.
        if( holder.mItem.getPaid() > 0.00)
        {
            holder.textViewUnPaidTag.setVisibility(View.GONE);
        }
        else
        {
            holder.textViewUnPaidTag.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public void update(Object updatedModel) {
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView textViewInvoiceNumber;
        public final TextView textViewInvoiceDate;
        public final TextView textViewProject;
        public final TextView textViewAmount;
        public final TextView textViewBalance;
        public final TextView textViewUnPaidTag;
        public final ImageView imageView9;
        public PaymentLineDetailModel mItem;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            textViewInvoiceNumber = (TextView) view.findViewById(R.id.textViewInvoiceNumber);
            textViewInvoiceDate = (TextView) view.findViewById(R.id.textViewInvoiceDate);
            textViewProject = (TextView) view.findViewById(R.id.textViewProject);
            textViewAmount = (TextView) view.findViewById(R.id.textViewAmount);
            textViewBalance = (TextView) view.findViewById(com.bqecore.R.id.textViewBalance);
            textViewUnPaidTag = (TextView) view.findViewById(R.id.textViewUnPaidTag);
            imageView9 = (ImageView) view.findViewById(R.id.imageView9);
        }
    }

    /**
     * Implemented by the hosting Context, which receives the tapped row's model.
     */
    public interface AvailableInvoiceItemClick {
        void onAvailableInvoiceItemClick(PaymentLineDetailModel item);
    }
}
