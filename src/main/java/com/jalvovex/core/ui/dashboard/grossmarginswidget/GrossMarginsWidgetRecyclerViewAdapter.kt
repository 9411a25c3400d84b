/*
 * Shows one gross-margin row per client in a RecyclerView, filling six text fields from each
 * model. The adapter's own grossMarginModels list decides the item count and what each position
 * binds, while the base adapter receives a separate copy. updateNextPage replaces both lists and
 * redraws every row. Amounts and the margin percentage are shortened through CurrencyUtils before
 * display.
 */
package com.jalvovex.core.ui.dashboard.grossmarginswidget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalvovex.core.R
import com.jalvovex.core.global.CurrencyUtils
import com.jalvovex.core.model.dashboard.GrossMarginModel
import com.jalvovex.core.ui.adapters.RecyclerViewArrayAdapter

/**
 * The base class gets a read-only copy of the initial list, so later changes to grossMarginModels
 * do not reach it.
 */
class GrossMarginsWidgetRecyclerViewAdapter(private val mContext: Context, internal var grossMarginModels: ArrayList<GrossMarginModel>) :
    RecyclerViewArrayAdapter<Any, RecyclerView.ViewHolder>(grossMarginModels.toTypedArray().toList()) {
    private var holder: ViewHolder? = null


    override fun update(updatedModel: Any) {
        TODO("not implemented")
    }

    /**
     * Replaces the rows rather than appending, so callers must pass every row to keep earlier
     * pages on screen.
     */
    fun updateNextPage(items: List<GrossMarginModel>) {
        this.mObjects = items
        // A new ArrayList is made from items, while mObjects keeps the caller's list itself.
        this.grossMarginModels = ArrayList(items)
        // Rebinds every visible row, since the whole list may have changed.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.gross_margins_list_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as ViewHolder
        // Positions index grossMarginModels, the same list getItemCount uses, so the two always
        // agree.
        val clientInfoModel = grossMarginModels[position]

        val clientID = clientInfoModel.clientID
        holder.textViewClientID.text = clientID
        val clientName = clientInfoModel.clientName
        holder.textViewClientName.text = clientName
        // Revenue, cost, margin and marginPercent must be non-null; a null value throws at the !!
        // during binding.
        holder.textViewRevenue.text = CurrencyUtils.minifyLargeNumbers(clientInfoModel.revenue!!.toString(), mContext, true)
        holder.textViewCost.text = CurrencyUtils.minifyLargeNumbers(clientInfoModel.cost!!.toString(), mContext, true)
        holder.textViewMargin.text = CurrencyUtils.minifyLargeNumbers(clientInfoModel.margin!!.toString(), mContext, true)
        // The percent sign is added after shortening, and this call passes false where the amount
        // fields pass true.
        holder.textViewMarginPercent.text = CurrencyUtils.minifyLargeNumbers(clientInfoModel.marginPercent!!.toString(), mContext, false) + "%"
    }

    override fun getItemCount(): Int {
        return grossMarginModels.size
    }

    /**
     * Views are looked up once per holder and reused each time the holder is rebound.
     */
    inner class ViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {
        val textViewClientID = mView.findViewById<View>(R.id.textViewClientID) as TextView
        val textViewClientName = mView.findViewById<View>(R.id.textViewClientName) as TextView
        val textViewRevenue = mView.findViewById<View>(R.id.textViewRevenue) as TextView
        val textViewCost = mView.findViewById<View>(R.id.textViewCost) as TextView
        val textViewMargin = mView.findViewById<View>(R.id.textViewMargin) as TextView
        val textViewMarginPercent = mView.findViewById<View>(R.id.textViewMarginPercent) as TextView
    }
}
