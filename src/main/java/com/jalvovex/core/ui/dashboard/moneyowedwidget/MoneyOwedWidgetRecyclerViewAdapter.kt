/*
 * Shows the clients who owe money as rows of a RecyclerView in the dashboard widget, one
 * money_owed_list_item view per MoneyOwedModel. The adapter keeps its own moneyOwedModels list
 * next to the base adapter's mObjects, and both the row count and the binding read from
 * moneyOwedModels. updateNextPage swaps both lists at once and redraws. Binding formats the amount
 * through CurrencyUtils.minifyLargeNumbers and shows the oldest open invoice as an age in days.
 */
package com.jalvovex.core.ui.dashboard.moneyowedwidget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.jalvovex.core.R
import com.jalvovex.core.global.CurrencyUtils
import com.jalvovex.core.model.dashboard.MoneyOwedModel
import com.jalvovex.core.ui.adapters.RecyclerViewArrayAdapter

/**
 * [RecyclerView.Adapter] that shows the clients owing money in the dashboard widget.
 */
class MoneyOwedWidgetRecyclerViewAdapter(private val mContext: Context, internal var moneyOwedModels: java.util.ArrayList<MoneyOwedModel>) :
        RecyclerViewArrayAdapter<Any, RecyclerView.ViewHolder>(moneyOwedModels) {
    override fun update(`object`: Any) {
        TODO("not implemented")
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast is sound because onCreateViewHolder only ever returns this adapter's
        // ViewHolder. Both amount and oldestOpenInvoice must be non-null, because the !! operators
        // below throw otherwise.
        val moneyOwedModel = moneyOwedModels[position]
        val viewHolder = holder as ViewHolder
        viewHolder.textViewClientID.text = moneyOwedModel.recordID
        viewHolder.textViewClientName.text = moneyOwedModel.clientName
        viewHolder.textViewBalance.text = CurrencyUtils.minifyLargeNumbers(moneyOwedModel.amount!!.toString(), mContext, true)
        // For example, an oldestOpenInvoice of 45 shows as "45 days".
        viewHolder.textViewAge.text = moneyOwedModel.oldestOpenInvoice!!.toString() + " days"
    }

    fun updateNextPage(items: List<MoneyOwedModel>) {
        // Replaces the whole list rather than appending to it. Both fields are set so the base
        // class and getItemCount agree, and the copy keeps later changes to items out of the
        // adapter.
        this.mObjects = items
        this.moneyOwedModels = java.util.ArrayList(items)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(parent.context)
                .inflate(R.layout.money_owed_list_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        // The count comes from moneyOwedModels, not from mObjects.
        return moneyOwedModels.size
    }

    inner class ViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {
        val textViewClientID: TextView = mView.findViewById(R.id.textViewClientID)
        val textViewClientName: TextView = mView.findViewById(R.id.textViewClientName)
        val textViewBalance: TextView = mView.findViewById(com.bqecore.R.id.textViewBalance)
        val textViewAge: TextView = mView.findViewById(R.id.textViewAge)

    }
}
