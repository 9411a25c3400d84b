/*
 * Shows a read-only list of invoices, one PaymentLineDetailModel per row, with number, project,
 * date, total, paid and balance. Unlike the other payment adapters, it needs no callback interface
 * and attaches no click listeners, so the Context is used only to format dates and amounts. Rows
 * are read by position from the list passed in at bind time.
 */
package com.jalvovex.core.ui.payments.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvovex.core.R;
import com.jalvovex.core.global.CurrencyUtils;
import com.jalvovex.core.global.DateUtils;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.model.payment.PaymentLineDetailModel;
import com.jalvovex.core.ui.adapters.RecyclerViewArrayAdapter;

import java.util.ArrayList;

public class SeeAllInvoicesListRecyclerViewAdapter extends RecyclerViewArrayAdapter {

    private final Context mContext;
    /**
     * Holds the same reference as the constructor argument and mObjects, and getItemCount and
     * binding read it directly, so a changed list shows after update.
     */
    private ArrayList<PaymentLineDetailModel> mItems;


    public SeeAllInvoicesListRecyclerViewAdapter(Context cxt, ArrayList<PaymentLineDetailModel> lineDetailModels) {
        super(lineDetailModels);

        mObjects = lineDetailModels;
        mContext = cxt;
        mItems = lineDetailModels;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is not used: every row inflates the show-all invoice layout, whatever
        // per-position type getItemViewType returns.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.payment_show_all_invoice_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        final SeeAllInvoicesListRecyclerViewAdapter.ViewHolder holder = (SeeAllInvoicesListRecyclerViewAdapter.ViewHolder) viewHolder;

        // The item is kept on the holder, though no listener in this adapter reads it.
        holder.mItem = this.mItems.get(position);
        holder.textViewInvoiceNumber.setText(holder.mItem.getInvoiceNumber());

        holder.textViewProjectName.setText(holder.mItem.getDisplayProject());
        holder.textViewInvoiceDatePayment.setText(DateUtils.parseAndFormatAsMediumDate(holder.mItem.getInvoiceDate(), mContext));

        // Balance, invoice amount and paid are each passed as toString text, so none of them may
        // be null, and no default is substituted here.
        holder.textViewBalance.setText(CurrencyUtils.formatCurrencyBasedOnLocale(holder.mItem.getBalance().toString(), mContext, true, false, null, Enums.GlobalSettingDecimalPlaces.Amount, true));

        holder.textViewTotal.setText(CurrencyUtils.formatCurrencyBasedOnLocale(holder.mItem.getInvoiceAmount().toString(), mContext, true, false, null, Enums.GlobalSettingDecimalPlaces.Amount, true));
        holder.textViewPaid.setText(CurrencyUtils.formatCurrencyBasedOnLocale(holder.mItem.getPaid().toString(), mContext, true, false, null, Enums.GlobalSettingDecimalPlaces.Amount, true));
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
        public final TextView textViewTotal;
        public final TextView textViewPaid;
        public final TextView textViewBalance;
        public final TextView textViewProjectName;
        public final TextView textViewInvoiceDatePayment;
        public PaymentLineDetailModel mItem;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            textViewInvoiceNumber = (TextView) view.findViewById(R.id.textViewInvoiceNumber);
            // The total, paid and balance views use ids named differently from their fields, so
            // the layout must define invoiceTotal, invoicePaid and invoiceBalance.
            textViewTotal = (TextView) view.findViewById(R.id.invoiceTotal);
            textViewPaid = (TextView) view.findViewById(R.id.invoicePaid);
            textViewBalance = (TextView) view.findViewById(R.id.invoiceBalance);
            textViewProjectName = (TextView) view.findViewById(R.id.textViewProjectName);
            textViewInvoiceDatePayment = (TextView) view.findViewById(R.id.textViewInvoiceDatePayment);
        }
    }
}
