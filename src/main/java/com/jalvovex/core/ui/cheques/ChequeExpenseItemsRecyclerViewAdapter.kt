/*
 * Binds expense line items to rows showing account, class and formatted amount, and forwards taps
 * to an optional delegate. The constructor hands the base adapter a copy of the given list.
 * updateNextPage later replaces that list wholesale and redraws every row.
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
import com.jalvovex.core.ui.cheques.models.ExpenseLineItem

class ChequeExpenseItemsRecyclerViewAdapter(private val context: Context, private val mItems: List<ExpenseLineItem>?, var clickHandler: CommunicationDelegate?) : RecyclerViewArrayAdapter<Any, ChequeExpenseItemsRecyclerViewAdapter.ViewHolder?>(
    mItems?.toList()
) {

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The base adapter stores entries as Any, so this cast assumes every entry is an
        // ExpenseLineItem.
        val model = getItem(position) as ExpenseLineItem
        holder.mView.setOnClickListener {
            // The delegate receives the item and the position it had at bind time; with no
            // delegate the tap is ignored.
            clickHandler?.onItemSelected(model,position)
        }

        holder.textViewProjectID.text = model.displayAccount
        holder.textViewExpenseItem.text = model.classID


        // The amount is formatted for the locale and for the amount decimal-places setting.
        holder.textViewAmount.text = CurrencyUtils.formatCurrencyBasedOnLocale(
            model.amount,
            context,
            true,
            false,
            null,
            Enums.GlobalSettingDecimalPlaces.Amount,
            true
        )


    }

    fun updateNextPage(items: List<ExpenseLineItem>) {
        // Replaces rather than appends: the cast makes the given list itself the backing store,
        // and every row is then rebound.
        mObjects = items as MutableList<Any>?
        notifyDataSetChanged()
    }

    override fun update(updatedModel: Any?) {
        //not implemented

    }

    inner class ViewHolder(val mView: View) :
        RecyclerView.ViewHolder(mView) {
        val textViewProjectID: TextView = mView.findViewById(R.id.textViewProjectID)
        val textViewExpenseItem: TextView = mView.findViewById(R.id.textViewExpenseItem)
        val textViewAmount: TextView = mView.findViewById(R.id.textViewAmount)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.check_line_item, parent, false)
        return ViewHolder(view)
    }


}
