package com.jalvovex.core.ui.creditcards

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.jalvovex.core.R
import com.jalvovex.core.global.CurrencyUtils
import com.jalvovex.core.global.Enums
import com.jalvovex.core.ui.cheques.CommunicationDelegate

/**
 * Shows each CreditCardAccountLineItem as an expenselineitem_list_item row and reports taps to
 * clickHandler with the item and its adapter position.
 */
class CreditCardAccountItemsRVAdapter(private val dataSet: ArrayList<CreditCardAccountLineItem>, val context: Context, val clickHandler: CommunicationDelegate) :
    RecyclerView.Adapter<CreditCardAccountItemsRVAdapter.ViewHolder>() {

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder.
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvAccount: TextView = view.findViewById(R.id.textViewExpenseLineItemAccountID)
        val tvItem: TextView = view.findViewById(R.id.textViewExpenseLineItemMemo)
        val tvAmount: TextView = view.findViewById(R.id.textViewExpenseLineItemAmount)
    }


    // Create new views (invoked by the layout manager)
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        // Create a new view, which defines the UI of the list item
        val view = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.expenselineitem_list_item, viewGroup, false)

        return ViewHolder(view)
    }

    // Replace the contents of a view (invoked by the layout manager)
    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {

        // Get element from your dataset at this position and replace the
        // contents of the view with that element
        val item:CreditCardAccountLineItem = dataSet[position]
        viewHolder.tvAccount.text = item.displayAccount

        // The amount is passed as a string, so a null amount reaches the formatter as null;
        // decimal places follow the Amount setting.
        viewHolder.tvAmount.text = CurrencyUtils.formatCurrencyBasedOnLocale(item.amount?.toString(), context, true, false, null, Enums.GlobalSettingDecimalPlaces.Amount, true)

        // The listener is replaced on every bind so a recycled row reports the item now bound to
        // it, not an earlier one.
        viewHolder.itemView.setOnClickListener(View.OnClickListener {
            clickHandler.onItemSelected(item, position)
        })

    }

    // Return the size of your dataset (invoked by the layout manager)
    override fun getItemCount() = dataSet.size

}
