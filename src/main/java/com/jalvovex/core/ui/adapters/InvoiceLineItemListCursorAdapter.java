/*
 * Lists line items from a cursor in a RecyclerView. RecyclerViewCursorAdapter moves its cursor to
 * each row's position and passes it to onBindViewHolder, where the holder reads item id,
 * description, units, rate and amount by column name. Every row view shares this adapter as its
 * click listener. A click maps the view back to its layout position, moves the cursor there and
 * hands it to the registered OnItemClickListener.
 */
package com.jalvovex.core.ui.adapters;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvovex.core.R;
import com.jalvovex.core.global.CurrencyUtils;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.ui.uiutils.UIutils;

public class InvoiceLineItemListCursorAdapter extends RecyclerViewCursorAdapter<InvoiceLineItemListCursorAdapter.InvoiceLineItemListViewItemHolder> implements View.OnClickListener {

    private final LayoutInflater layoutInflater;
    /**
     * Handed to every holder, which needs it for locale-based currency formatting.
     */
    public Context mContext;
    private OnItemClickListener onItemClickListener;

    /**
     * OnItemClickListener interface that callers can implement to respond to item clicks
     */
    public interface OnItemClickListener {
        /**
         * The cursor given is the adapter's shared one, moved to the clicked row. Later binds and
         * clicks move it again, so values should be read during the callback.
         */
        void onItemClicked(Cursor cursor);
    }

    /**
     * Sets the event listener for when the row is clicked
     * @param onItemClickListener Callback interface which will be called for all row clicks here
     */
    @SuppressWarnings("all")
    public void setOnItemClickListener(final OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public InvoiceLineItemListCursorAdapter(final Context context) {
        layoutInflater = LayoutInflater.from(context);
        mContext = context;
    }

    @Override
    public InvoiceLineItemListViewItemHolder onCreateViewHolder(final ViewGroup viewGroup, final int i) {
        final View view = layoutInflater.inflate(R.layout.invoice_lineitem_list_item, viewGroup, false);
        // One listener serves all rows, and onClick works out which row was tapped.
        view.setOnClickListener(this);

        return new InvoiceLineItemListViewItemHolder(view, mContext);
    }

    @Override
    public void onBindViewHolder(final InvoiceLineItemListViewItemHolder viewHolder, final Cursor cursor) {
        viewHolder.bindData(cursor);
    }

    @Override
    public void onClick(final View view) {
        // Without a registered listener, row clicks are ignored.
        if (onItemClickListener != null) {
            // Relies on the row view being a direct child of the RecyclerView.
            final RecyclerView recyclerView = (RecyclerView) view.getParent();
            final int position = recyclerView.getChildLayoutPosition(view);
            // A view that has no layout position is skipped, so the cursor is never moved for it.
            if (position != RecyclerView.NO_POSITION) {
                final Cursor cursor = getItem(position);
                onItemClickListener.onItemClicked(cursor);
            }
        }
    }

    public static class InvoiceLineItemListViewItemHolder extends RecyclerView.ViewHolder {
        TextView textViewLineItemItemID;
        TextView textViewLineItemDesc;
        TextView textViewLineItemUnits;
        TextView textViewLineItemRate;
        TextView textViewLineItemAmount;
        Context mContext;

        public InvoiceLineItemListViewItemHolder(final View itemView, Context context) {
            super(itemView);

            textViewLineItemItemID = itemView.findViewById(R.id.textViewInvoiceLineItemID);
            textViewLineItemDesc = itemView.findViewById(R.id.textViewInvoiceLineItemDesc);
            textViewLineItemUnits = itemView.findViewById(R.id.textViewInvoiceLineItemUnits);
            textViewLineItemRate = itemView.findViewById(R.id.textViewInvoiceLineItemRate);
            textViewLineItemAmount = itemView.findViewById(R.id.textViewInvoiceLineItemAmount);

            this.mContext = context;
        }

        public void bindData(final Cursor cursor) {
            // Column names must match those of the query that produced the cursor.
            final String itemID = cursor.getString(cursor.getColumnIndex("ItemID"));
            final String desc = cursor.getString(cursor.getColumnIndex("ManInvDetailDesc"));
            final String units = cursor.getString(cursor.getColumnIndex("ItemUnits"));

            // Rate and amount are formatted with identical arguments, while item id and units are
            // shown as read.
            final String rate = CurrencyUtils.formatCurrencyBasedOnLocale(cursor.getString(cursor.getColumnIndex("ItemRate")),mContext,true,false,null, Enums.GlobalSettingDecimalPlaces.None,true);
            final String amount = CurrencyUtils.formatCurrencyBasedOnLocale(cursor.getString(cursor.getColumnIndex("ManInvDetailAmt")),mContext,true,false,null, Enums.GlobalSettingDecimalPlaces.None,true);

            textViewLineItemItemID.setText(itemID);
            // The description goes through HTML-to-text conversion before display.
            textViewLineItemDesc.setText(UIutils.convertHtmlToText(desc));
            textViewLineItemUnits.setText(units);
            textViewLineItemRate.setText(rate);
            textViewLineItemAmount.setText(amount);

        }
    }
}
