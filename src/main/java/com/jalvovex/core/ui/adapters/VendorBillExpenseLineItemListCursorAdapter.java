/*
 * Lists account, memo and amount rows from a cursor in a RecyclerView. RecyclerViewCursorAdapter
 * positions its cursor on each row before onBindViewHolder. The holder then shows the three
 * columns, with the amount formatted for the context's locale. All rows share this adapter as
 * their click listener; a click finds the row's layout position, moves the cursor there and passes
 * it to the registered OnItemClickListener.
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

public class VendorBillExpenseLineItemListCursorAdapter extends RecyclerViewCursorAdapter<VendorBillExpenseLineItemListCursorAdapter.ExpenseLineItemListViewItemHolder> implements View.OnClickListener {

    private final LayoutInflater layoutInflater;
    /**
     * Given to each holder for currency formatting.
     */
    public Context mContext;
    private OnItemClickListener onItemClickListener;

    /**
     * OnItemClickListener interface that callers can implement to respond to item clicks
     */
    public interface OnItemClickListener {
        /**
         * Receives the shared cursor positioned on the clicked row. It moves again on the next
         * bind or click, so read values inside the callback.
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

    public VendorBillExpenseLineItemListCursorAdapter(final Context context) {
        layoutInflater = LayoutInflater.from(context);
        mContext = context;
    }

    @Override
    public ExpenseLineItemListViewItemHolder onCreateViewHolder(final ViewGroup viewGroup, final int i) {
        final View view = layoutInflater.inflate(R.layout.expenselineitem_list_item, viewGroup, false);
        // The adapter itself handles clicks for every row.
        view.setOnClickListener(this);

        return new ExpenseLineItemListViewItemHolder(view, mContext);
    }

    @Override
    public void onBindViewHolder(final ExpenseLineItemListViewItemHolder viewHolder, final Cursor cursor) {
        viewHolder.bindData(cursor);
    }

    @Override
    public void onClick(final View view) {
        if (onItemClickListener != null) {
            // The row view's parent is assumed to be the RecyclerView.
            final RecyclerView recyclerView = (RecyclerView) view.getParent();
            final int position = recyclerView.getChildLayoutPosition(view);
            // Rows without a layout position produce no callback.
            if (position != RecyclerView.NO_POSITION) {
                final Cursor cursor = getItem(position);
                onItemClickListener.onItemClicked(cursor);
            }
        }
    }

    /**
     * Finds the three text views once per row view, so each bind only sets text.
     */
    public static class ExpenseLineItemListViewItemHolder extends RecyclerView.ViewHolder {
        TextView textViewExpenseLineItemAccountID;
        TextView textViewExpenseLineItemMemo;
        TextView textViewExpenseLineItemAmount;
        Context mContext;

        public ExpenseLineItemListViewItemHolder(final View itemView, Context context) {
            super(itemView);

            textViewExpenseLineItemAccountID = itemView.findViewById(R.id.textViewExpenseLineItemAccountID);
            textViewExpenseLineItemMemo = itemView.findViewById(R.id.textViewExpenseLineItemMemo);
            textViewExpenseLineItemAmount = itemView.findViewById(R.id.textViewExpenseLineItemAmount);

            this.mContext = context;
        }

        public void bindData(final Cursor cursor) {
            // DisplayAccount and Memo are shown as read, and only Amount is formatted.
            final String accountID = cursor.getString(cursor.getColumnIndex("DisplayAccount"));
            final String memo = cursor.getString(cursor.getColumnIndex("Memo"));

            // Formatted with the same arguments the invoice adapter uses for its rate and amount.
            final String amount = CurrencyUtils.formatCurrencyBasedOnLocale(cursor.getString(cursor.getColumnIndex("Amount")), mContext, true, false, null, Enums.GlobalSettingDecimalPlaces.None, true);

            textViewExpenseLineItemAccountID.setText(accountID);
            textViewExpenseLineItemMemo.setText(memo);
            textViewExpenseLineItemAmount.setText(amount);

        }
    }
}
