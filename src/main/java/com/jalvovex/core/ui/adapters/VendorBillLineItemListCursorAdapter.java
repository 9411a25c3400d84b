/*
 * Lists line items from a cursor in a RecyclerView, with item, project, description, units, rate
 * and amount in each row. RecyclerViewCursorAdapter moves its cursor to each row's position before
 * onBindViewHolder. The holder reads those columns by name and formats the three numbers for the
 * context. Rows share this adapter as their click listener; a click maps the view to its layout
 * position, moves the cursor there and hands it to the registered OnItemClickListener.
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

public class VendorBillLineItemListCursorAdapter extends RecyclerViewCursorAdapter<VendorBillLineItemListCursorAdapter.LineItemListViewItemHolder> implements View.OnClickListener {

    private final LayoutInflater layoutInflater;
    /**
     * Passed to each holder, which needs it to format units, rate and amount.
     */
    public Context mContext;
    private OnItemClickListener onItemClickListener;

    /**
     * OnItemClickListener interface that callers can implement to respond to item clicks
     */
    public interface OnItemClickListener {
        /**
         * Gets the adapter's shared cursor on the clicked row. Read from it inside the callback,
         * since later binds reposition it.
         */
        void onItemClicked(Cursor cursor);
    }

    /**
     * Sets the event listener for when the row is clicked
     *
     * @param onItemClickListener Callback interface which will be called for all row clicks here
     */
    @SuppressWarnings("all")
    public void setOnItemClickListener(final OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public VendorBillLineItemListCursorAdapter(final Context context) {
        layoutInflater = LayoutInflater.from(context);
        mContext = context;
    }

    @Override
    public LineItemListViewItemHolder onCreateViewHolder(final ViewGroup viewGroup, final int i) {
        final View view = layoutInflater.inflate(R.layout.vb_lineitem_list_item, viewGroup, false);
        // A single listener serves all rows, and onClick finds the tapped row.
        view.setOnClickListener(this);

        return new LineItemListViewItemHolder(view, mContext);
    }

    @Override
    public void onBindViewHolder(final LineItemListViewItemHolder viewHolder, final Cursor cursor) {
        viewHolder.bindData(cursor);
    }

    @Override
    public void onClick(final View view) {
        if (onItemClickListener != null) {
            // Expects the row view to sit directly in the RecyclerView.
            final RecyclerView recyclerView = (RecyclerView) view.getParent();
            final int position = recyclerView.getChildLayoutPosition(view);
            // NO_POSITION means the view has no layout position, so no callback is made.
            if (position != RecyclerView.NO_POSITION) {
                final Cursor cursor = getItem(position);
                onItemClickListener.onItemClicked(cursor);
            }
        }
    }

    /**
     * Looks up the six text views once per row view, so each bind only sets text.
     */
    public static class LineItemListViewItemHolder extends RecyclerView.ViewHolder {
        TextView textViewLineItemItemID;
        TextView textViewLineItemProjectID;
        TextView textViewLineItemDesc;
        TextView textViewLineItemUnits;
        TextView textViewLineItemRate;
        TextView textViewLineItemAmount;
        Context mContext;

        public LineItemListViewItemHolder(final View itemView, Context context) {
            super(itemView);

            textViewLineItemItemID = itemView.findViewById(R.id.textViewLineItemItemID);
            textViewLineItemProjectID = itemView.findViewById(R.id.textViewLineItemProjectID);
            textViewLineItemDesc = itemView.findViewById(R.id.textViewLineItemDesc);
            textViewLineItemUnits = itemView.findViewById(R.id.textViewLineItemUnits);
            textViewLineItemRate = itemView.findViewById(R.id.textViewLineItemRate);
            textViewLineItemAmount = itemView.findViewById(R.id.textViewLineItemAmount);

            this.mContext = context;
        }

        public void bindData(final Cursor cursor) {
            // Item, DisplayProject and Description are shown as read from the cursor.
            final String itemID = cursor.getString(cursor.getColumnIndex("Item"));
            final String dispProject = cursor.getString(cursor.getColumnIndex("DisplayProject"));
            final String desc = cursor.getString(cursor.getColumnIndex("Description"));
            // Units pass false as the third argument where rate and amount pass true. Each of the
            // three takes its own decimal-places setting: Units, Rate and Amount.
            final String units = CurrencyUtils.formatCurrencyBasedOnLocale(cursor.getString(cursor.getColumnIndex("Units")), mContext, false, false, null, Enums.GlobalSettingDecimalPlaces.Units, true);
            final String rate = CurrencyUtils.formatCurrencyBasedOnLocale(cursor.getString(cursor.getColumnIndex("Rate")), mContext, true, false, null, Enums.GlobalSettingDecimalPlaces.Rate, true);
            final String amount = CurrencyUtils.formatCurrencyBasedOnLocale(cursor.getString(cursor.getColumnIndex("Amount")), mContext, true, false, null, Enums.GlobalSettingDecimalPlaces.Amount, true);

            textViewLineItemItemID.setText(itemID);
            textViewLineItemProjectID.setText(dispProject);
            textViewLineItemDesc.setText(desc);
            textViewLineItemUnits.setText(units);
            textViewLineItemRate.setText(rate);
            textViewLineItemAmount.setText(amount);

        }
    }
}
