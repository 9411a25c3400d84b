/*
 * Lists purchase order line items in a RecyclerView, one row per item showing the project, the
 * item ID and the amount formatted for the locale. Rows read from the base adapter's backing list.
 * updateNextPage swaps that list out, and tapping a row sends the item and its position to
 * clickHandler.
 */
package com.jalvovex.core.ui.purchaseorder

import android.content.Context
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

class PurchaseOrderLineItemRecyclerViewAdapter(
    private var context: Context,
    private val mItems: List<PurchaseOrderItem>?,
    var clickHandler: CommunicationDelegate?
) : RecyclerViewArrayAdapter<Any, PurchaseOrderLineItemRecyclerViewAdapter.ViewHolder>(mItems?.toList()) {


    override fun getItemCount(): Int {
        // The count comes from the current backing list, including the one set by updateNextPage.
        return mObjects!!.size
    }

    override fun update(updatedModel: Any?) {
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The base adapter is typed on Any, so the item is cast back here. Any other object in the
        // list throws ClassCastException.
        val itemDetail = getItem(position) as PurchaseOrderItem
        // A new listener is set on every bind, so a recycled row reports the item and position it
        // was last bound to.
        holder.mView.setOnClickListener(View.OnClickListener {
            clickHandler?.onItemSelected(
                itemDetail,
                position
            )
        })


        holder.textViewProjectID.text = itemDetail.displayProject
        holder.textViewExpenseItem.text = itemDetail.itemID
        // The amount is turned into a string first, then formatted with the Amount decimal-places
        // setting.
        holder.textViewAmount.text = CurrencyUtils.formatCurrencyBasedOnLocale(
            itemDetail.amount.toString(),
            context,
            true,
            false,
            null,
            Enums.GlobalSettingDecimalPlaces.Amount,
            true
        )

    }

    /**
     * Replaces the whole list rather than appending to it, then redraws every row. An empty list
     * leaves zero rows.
     */
    fun updateNextPage(items: List<PurchaseOrderItem>) {
        mObjects = items
        notifyDataSetChanged()
    }

    inner class ViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {
        val textViewProjectID: TextView = mView.findViewById(R.id.textViewProjectID)
        val textViewExpenseItem: TextView = mView.findViewById(R.id.textViewExpenseItem)
        val textViewAmount: TextView = mView.findViewById(R.id.textViewAmount)

    }



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.check_line_item, parent, false)
        return ViewHolder(view)
    }

}
