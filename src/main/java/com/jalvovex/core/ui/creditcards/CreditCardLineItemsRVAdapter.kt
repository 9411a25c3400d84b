/*
 * Shows each CreditCardLineItem as a list row with its project, item, units, rate and amount, and
 * forwards taps to a CommunicationDelegate. ViewHolder looks up the five text views once per
 * inflated row, and onBindViewHolder fills them for each position as rows are recycled. The
 * adapter uses dataSet directly without copying it, so changes to the list appear only after the
 * caller notifies the adapter.
 */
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

class CreditCardLineItemsRVAdapter(
    private val dataSet: ArrayList<CreditCardLineItem>,
    val context: Context,
    val clickHandler: CommunicationDelegate
) :
    RecyclerView.Adapter<CreditCardLineItemsRVAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvProject: TextView = view.findViewById(R.id.textViewLineItemProjectID)
        val tvItem: TextView = view.findViewById(R.id.textViewLineItemDesc)
        val tvUnits: TextView = view.findViewById(R.id.textViewLineItemUnits)
        val tvRate: TextView = view.findViewById(R.id.textViewLineItemRate)
        val tvAmt: TextView = view.findViewById(R.id.textViewLineItemAmount)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.vb_lineitem_list_item, viewGroup, false)

        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val item = dataSet[position]

        viewHolder.tvProject.text = item.projectID
        viewHolder.tvItem.text = item.itemID
        // Each number is turned into a string, or stays null if missing, and then formatted with
        // its own decimal-place setting: Units for quantity, Rate for cost and Amount for amount.
        viewHolder.tvUnits.text = CurrencyUtils.formatCurrencyBasedOnLocale(item.quantity?.toString(), context, false, false, null, Enums.GlobalSettingDecimalPlaces.Units, true)
        viewHolder.tvRate.text = CurrencyUtils.formatCurrencyBasedOnLocale(item.cost?.toString(), context, true, false, null, Enums.GlobalSettingDecimalPlaces.Rate, true)
        viewHolder.tvAmt.text = CurrencyUtils.formatCurrencyBasedOnLocale(item.amount?.toString(), context, true, false, null,
            Enums.GlobalSettingDecimalPlaces.Amount, true)

        // A tap passes the item and position captured at bind time to clickHandler.onItemSelected.
        viewHolder.itemView.setOnClickListener { clickHandler.onItemSelected(item, position) }

    }

    /**
     * The row count always follows the current size of dataSet.
     */
    override fun getItemCount() = dataSet.size
}
