/*
 * Lists expense log entries as tappable rows, built from the purchase-order receive layout, so the
 * user can mark entries. Binding fills each row's text from one ExpenseLogModel and picks a
 * checked or empty box from its isSelected flag. A tap flips that flag in the shared list,
 * notifies the ElItemSelectionListener, then redraws every row, so the checkbox column that
 * checkIfAnySelected shows or hides stays the same across rows. Callers read the selection back
 * through getmValues, which returns the very list the adapter changes.
 */
package com.jalvovex.core.ui.vendorbill.lineitemhelper

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.jalvovex.core.R
import com.jalvovex.core.global.CurrencyUtils
import com.jalvovex.core.global.DateUtils
import com.jalvovex.core.global.Enums
import com.jalvovex.core.model.ExpenseLogModel
import com.jalvovex.core.model.dashboard.Widget

/**
 * The list is typed nullable, but getItemCount and onBindViewHolder dereference it with !!, so a
 * null list throws as soon as RecyclerView asks for the item count.
 */
class VendorElReceiveItemsRecyclerViewAdapter(val context: Context,
                                              val ellist: ArrayList<ExpenseLogModel>?,
                                              val mListner: ElItemSelectionListener)
    : RecyclerView.Adapter<VendorElReceiveItemsRecyclerViewAdapter.ViewHolder>() {

    /**
     * Returns the adapter's own list, not a copy, so isSelected changes made by taps are visible
     * to whoever holds it.
     */
    fun getmValues(): ArrayList<ExpenseLogModel>? = ellist

    override fun onCreateViewHolder(parent: ViewGroup,
                                    viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.po_receive_list_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder,
                                  position: Int) {
        holder.textViewVendorBillPoProjectId.text = ellist!![position].displayProject
        holder.textViewVendorBillPoNumber.text = ellist[position].employeeID
        holder.textViewVendorBillPoDate.text = DateUtils.parseAndFormatAsLongDate(ellist[position].date, context)
        holder.textViewVendorBillPoItem.text = ellist[position].expenseID
        holder.textViewVendorBillPoUnitValue.text = ellist[position].description
        // The layout's rate and amount slots are relabelled to carry units and cost rate. The unit
        // label is hidden below because its value slot now holds the description.
        holder.textViewVendorBillPoRateLabel.text = "Units"
        // Units are rounded by the Units decimal-place setting and the cost rate by the Rate
        // setting. Only the cost rate call passes true as its first flag.
        holder.textViewVendorBillPoRateValue.text = CurrencyUtils.formatCurrencyBasedOnLocale(ellist[position].units?.toString(), context, false, false,
                null, Enums.GlobalSettingDecimalPlaces.Units, true)
        holder.textViewVendorBillPoAmountLabel.text = "Cost Rate"
        holder.textViewVendorBillPoAmountValue.text = CurrencyUtils.formatCurrencyBasedOnLocale(ellist[position].costRate?.toString(), context, true, false,
                null, Enums.GlobalSettingDecimalPlaces.Rate, true)
        holder.textViewVendorBillPoUnitLabel.visibility = View.GONE

        //imageview
        if (ellist[position].isSelected) {
            holder.imageViewVendorBillPOReceive.setImageResource(R.drawable.ic_check_box_black_24dp)
        } else {
            holder.imageViewVendorBillPOReceive.setImageResource(R.drawable.ic_check_box_outline_blank_black_24dp)
        }
        // Visibility depends on the whole list, not this row. For example, with 3 entries and only
        // the second selected, all 3 rows show their box, and once it is cleared all 3 hide it.
        checkIfAnySelected(holder, ellist)
        holder.mView.setOnClickListener {
            // The listener runs after the flag flips, so it sees the new state. A full
            // notifyDataSetChanged is needed because the first selection, or clearing the last
            // one, changes the checkbox visibility of every other row.
            ellist[position].isSelected = !ellist[position].isSelected
            mListner.ElItemsSelectionListener()
            notifyDataSetChanged()
        }
    }

    private fun checkIfAnySelected(holder: ViewHolder, ellist: ArrayList<ExpenseLogModel>?) {
        // The list is scanned again on every bind. The icon and its LinearLayout container are
        // shown or hidden together.
        if (ellist?.filter { it.isSelected }?.isNotEmpty()!!) {
            holder.imageViewVendorBillPOReceive.visibility = View.VISIBLE
            holder.llImageView.visibility = View.VISIBLE
        } else {
            holder.imageViewVendorBillPOReceive.visibility = View.GONE
            holder.llImageView.visibility = View.GONE
        }
    }

    override fun getItemCount(): Int = ellist!!.size

    /**
     * Every view is looked up once when the holder is created, so binding only assigns values.
     */
    inner class ViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {
        val textViewVendorBillPoProjectId: TextView = mView.findViewById(R.id.textViewVendorBillPoProjectId)
        val textViewVendorBillPoNumber: TextView = mView.findViewById(R.id.textViewVendorBillPoNumber)
        val textViewVendorBillPoDate: TextView = mView.findViewById(R.id.textViewVendorBillPoDate)
        val textViewVendorBillPoItem: TextView = mView.findViewById(R.id.textViewVendorBillPoItem)
        val textViewVendorBillPoUnitValue: TextView = mView.findViewById(R.id.textViewVendorBillPoUnitValue)
        val textViewVendorBillPoRateValue: TextView = mView.findViewById(R.id.textViewVendorBillPoRateValue)
        val textViewVendorBillPoAmountValue: TextView = mView.findViewById(R.id.textViewVendorBillPoAmountValue)
        val textViewVendorBillPoRateLabel: TextView = mView.findViewById(R.id.textViewVendorBillPoRateLabel)
        val textViewVendorBillPoAmountLabel: TextView = mView.findViewById(R.id.textViewVendorBillPoAmountLabel)
        val textViewVendorBillPoUnitLabel: TextView = mView.findViewById(R.id.textViewVendorBillPoUnitLabel)
        val imageViewVendorBillPOReceive: ImageView = mView.findViewById(R.id.imageViewVendorBillPOReceive)
        val llImageView: LinearLayout = mView.findViewById(R.id.llImageView)
        lateinit var widget: Widget
    }

    /**
     * The callback takes no arguments, so implementations learn which entries are selected through
     * getmValues. It fires before the rows are redrawn.
     */
    interface ElItemSelectionListener {
        /**
         * Called after an item's selection has been toggled.
         */
        fun ElItemsSelectionListener()
    }
}
