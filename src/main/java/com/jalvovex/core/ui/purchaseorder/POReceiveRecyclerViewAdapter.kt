/*
 * Binds purchase order line items into rows that show the project, item, entry type, formatted
 * rate and amount, units requested and received, and an editable quantity to receive. Each edit in
 * that field writes unitsToReceive on the bound item and reports the item and its position through
 * clickHandler. Rows are recycled, so each bind detaches the previous row's text watcher before it
 * attaches a new one. updateNextPage replaces the whole backing list and redraws every row.
 */
package com.jalvovex.core.ui.purchaseorder

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalvovex.core.R
import com.jalvovex.core.global.CurrencyUtils
import com.jalvovex.core.global.Enums
import com.jalvovex.core.ui.adapters.RecyclerViewArrayAdapter
import com.jalvovex.core.ui.cheques.CommunicationDelegate
import com.jalvovex.core.ui.purchaseorder.models.PurchaseOrderItem
import com.jalvovex.core.ui.uiutils.UIutils
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textview.MaterialTextView

/**
 * The base adapter gets its own copy of mItems, and the item count reads that copy, so mItems must be
 * non-null.
 */
class POReceiveRecyclerViewAdapter(val context: Context, private val mItems: List<PurchaseOrderItem>?, var clickHandler: CommunicationDelegate?) :
    RecyclerViewArrayAdapter<Any, POReceiveRecyclerViewAdapter.ViewHolder>(mItems?.toList()) {

    /**
     * Holds the looked-up views of one row. receiveWatcher remembers the watcher currently on
     * etlReceive so that the next bind can remove it.
     */
    inner class ViewHolder (val mView: View) : RecyclerView.ViewHolder(mView) {
        val tvProjectID: TextView = mView.findViewById(R.id.tvProjectID) as MaterialTextView
        val tvItemID: TextView = mView.findViewById(R.id.tvItemID) as MaterialTextView
        val tvRate: TextView = mView.findViewById(R.id.tvRate) as MaterialTextView
        val tvAmount: TextView = mView.findViewById(R.id.tvAmount) as MaterialTextView
        val tvUnitsRequested: TextView = mView.findViewById(R.id.tvUnitsRequested) as MaterialTextView
        val tvUnitsReceived: TextView = mView.findViewById(R.id.tvUnitsReceived) as MaterialTextView
        val etlReceive: TextInputEditText = mView.findViewById(R.id.etlReceive) as TextInputEditText
        val tvActivity: TextView = mView.findViewById(R.id.tvActivity) as TextView
        var receiveWatcher: TextWatcher? = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.po_receive_line_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // getItem returns Any, and this cast assumes every stored object is a PurchaseOrderItem.
        val item = getItem(position) as PurchaseOrderItem

        holder.mView.setOnClickListener {
        }

        holder.tvProjectID.text = item.displayProject
        holder.tvItemID.text = item.itemID
        // Only the Activity module code shows the activity label; every other entry type shows the
        // expense label.
        holder.tvActivity.text = if (item.entryType == Enums.ModuleNames.Activity.code) context.getString(
            R.string.activity) else context.getString(R.string.expense)
        holder.tvRate.text = "Rate: " + CurrencyUtils.formatCurrencyBasedOnLocale(item.rate.toString(), context,
            true, false, null, Enums.GlobalSettingDecimalPlaces.Amount, true)
        holder.tvAmount.text = "Amount: " + CurrencyUtils.formatCurrencyBasedOnLocale(item.amount.toString(),
            context, true, false,null, Enums.GlobalSettingDecimalPlaces.Amount, true)
        holder.tvUnitsRequested.text = "Units/Hours Requested: " + CurrencyUtils.formatCurrencyBasedOnLocale(
            item.units.toString(), context, false, false, null, Enums.GlobalSettingDecimalPlaces.Amount, true)
        holder.tvUnitsReceived.text = "Units/Hours Received: " + CurrencyUtils.formatCurrencyBasedOnLocale(
            item.unitsReceived.toString(), context, false, false, null, Enums.GlobalSettingDecimalPlaces.Amount,
            true)

        // Without this removal, a recycled row would keep its old watcher, and typing would also
        // overwrite unitsToReceive on the item the row showed before.
        holder.receiveWatcher?.let { holder.etlReceive.removeTextChangedListener(it) }
        holder.receiveWatcher = object :  TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Unparsable input counts as zero units
                item.unitsToReceive =  UIutils.tryParseDouble(s.toString()) ?: 0.0
                // position is captured when the row is bound, so the callback gets the row's
                // position from the last bind, not the current one.
                clickHandler?.onItemSelected(item, position)
            }
        }
        holder.etlReceive.addTextChangedListener(holder.receiveWatcher)
    }

    /**
     * mObjects is the base adapter's list; updateNextPage reassigns it, so the count follows the
     * newest list.
     */
    override fun getItemCount(): Int = mObjects!!.size

    
    /**
     * The given list replaces mObjects rather than adding to it, so callers must pass every item
     * to show. notifyDataSetChanged rebinds all visible rows, which also gives each row a fresh
     * watcher.
     */
    fun updateNextPage(items:List<PurchaseOrderItem>): Unit {
        mObjects = items
        notifyDataSetChanged()
    }
    
    override fun update(updatedModel: Any?) {

    }

}
