/*
 * Lists a cheque's line items in a RecyclerView, showing each one's project, item ID and
 * locale-formatted amount. Items live in the base class's mObjects and are read back as Any, so
 * each one is cast to CheckItem while binding. A tap on a row passes the item and its position to
 * the CommunicationDelegate.
 */
package com.jalvovex.core.ui.cheques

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
import com.jalvovex.core.ui.cheques.models.CheckItem

/**
 * The base adapter is given a copy of the list, and its count follows updateNextPage.
 */
class ChequesLineItemRecyclerViewAdapter(
    private var context: Context,
    private val mItems: List<CheckItem>?,
    var clickHandler: CommunicationDelegate?
) : RecyclerViewArrayAdapter<Any, ChequesLineItemRecyclerViewAdapter.ViewHolder>(mItems?.toList()) {
    inner class ViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {
        val textViewProjectID: TextView = mView.findViewById(R.id.textViewProjectID)
        val textViewExpenseItem: TextView = mView.findViewById(R.id.textViewExpenseItem)
        val textViewAmount: TextView = mView.findViewById(R.id.textViewAmount)
   }

    override fun update(updatedModel: Any) {

    }


    /**
     * Replaces the whole list rather than appending to it, then redraws every row.
     */
    fun updateNextPage(items: List<CheckItem>) {
        this.mObjects = items;
        notifyDataSetChanged();
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChequesLineItemRecyclerViewAdapter.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.check_line_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val model = getItem(position);


        // Throws if an element is not a CheckItem, and after the cast model is smart-cast for the
        // lines below.
        model as CheckItem;

        // Captures the position given at bind time.
        holder.mView.setOnClickListener {
            clickHandler?.onItemSelected(model, position)
        }


        holder.textViewProjectID.setText(model?.displayProject)
        holder.textViewExpenseItem.setText(model.itemID)


        // Uses the same currency settings as the cheque list rows.
        holder.textViewAmount.setText(
            CurrencyUtils.formatCurrencyBasedOnLocale(
                model?.amount.toString(),
                context,
                true, false,
                null,
                Enums.GlobalSettingDecimalPlaces.Amount,
                true
            )
        );

    }
}
