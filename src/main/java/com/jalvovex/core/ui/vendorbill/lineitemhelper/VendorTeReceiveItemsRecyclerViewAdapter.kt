/*
 * Shows time entries as selectable rows in a RecyclerView, reusing the purchase-order receive row
 * layout with hours and cost rate placed in its rate and amount slots. Each bind fills one row
 * from the shared list and draws a checked or empty box from that entry's isSelected flag. Tapping
 * a row flips the flag on the entry in the caller's own list, notifies the listener, then rebinds
 * every row. The caller can read the selection back from that same list.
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
import com.jalvovex.core.model.TimeEntryModel
import com.jalvovex.core.model.dashboard.Widget

class VendorTeReceiveItemsRecyclerViewAdapter(
    val context: Context,
    val telist: ArrayList<TimeEntryModel>?,
    val mListner: TeItemSelectionListener
) : RecyclerView.Adapter<VendorTeReceiveItemsRecyclerViewAdapter.ViewHolder>() {
    /**
     * Refers to the same list as telist; the JvmName annotation gives Java callers a getter named
     * getmValues.
     */
    @get:JvmName("getmValues")
    val mValues = telist

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.po_receive_list_item, parent, false)
        return ViewHolder(view)
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The !! throws if the list is null; after it, the later telist reads in this method need
        // no assertion.
        holder.textViewVendorBillPoProjectId.text = telist!![position].getDisplayProject()
        holder.textViewVendorBillPoNumber.text = telist[position].employeeID
        holder.textViewVendorBillPoDate.text =
            DateUtils.parseAndFormatAsLongDate(telist[position].getDate(), context)
        holder.textViewVendorBillPoItem.text = telist[position].activityID
        holder.textViewVendorBillPoUnitValue.text = telist[position].description


        // The reused layout's rate and amount slots are relabeled to carry hours and cost rate,
        // using fixed English text rather than string resources.
        holder.textViewVendorBillPoRateLabel.text = "Hours"
        holder.textViewVendorBillPoRateValue.text =
            CurrencyUtils.formatCurrencyBasedOnLocale(
                telist[position].actualHours?.toString(),
                context,
                false, false, null, Enums.GlobalSettingDecimalPlaces.Units, true
            )

        holder.textViewVendorBillPoAmountLabel.text = "Cost Rate"
        holder.textViewVendorBillPoAmountValue.text =
            CurrencyUtils.formatCurrencyBasedOnLocale(
                telist[position].costRate?.toString(),
                context, true, false, null, Enums.GlobalSettingDecimalPlaces.Rate, true
            )

        // The unit value slot holds the description, so its label is hidden.
        holder.textViewVendorBillPoUnitLabel.visibility = View.GONE

        if (telist[position].isSelected) {
            holder.imageViewVendorBillPOReceive.setImageResource(R.drawable.ic_check_box_black_24dp)
        } else {
            holder.imageViewVendorBillPOReceive.setImageResource(R.drawable.ic_check_box_outline_blank_black_24dp)
        }
        // Visibility depends on the whole list, not this row. A row bound before another row's
        // toggle would be stale, which is why the click handler rebinds everything.
        checkIfAnySelected(holder, telist)
        // Trace: with three entries and none selected, tapping row 1 sets its flag, the listener
        // runs, and the rebind shows boxes on all three rows with row 1 checked. Tapping row 1
        // again leaves nothing selected, so the boxes hide on every row.
        holder.mView.setOnClickListener {
            telist[position].isSelected = !telist[position].isSelected
            mListner.TeItemsSelectionListener()
            notifyDataSetChanged()
        }

    }

    // Checkboxes are only shown once at least one item is selected
    private fun checkIfAnySelected(holder: ViewHolder, telist: ArrayList<TimeEntryModel>?) {
        // Scans the full list on every bind. The !! below throws if the list is null.
        val listSelected = telist?.filter { it.isSelected }
        if (listSelected!!.isNotEmpty()) {
            holder.imageViewVendorBillPOReceive.visibility = View.VISIBLE
            // The container is hidden along with the image, so the row reserves no space for the
            // box while nothing is selected.
            holder.llImageView.visibility = View.VISIBLE
        } else {

            holder.imageViewVendorBillPOReceive.visibility = View.GONE
            holder.llImageView.visibility = View.GONE
        }

    }

    /**
     * Throws if the list passed in was null.
     */
    override fun getItemCount(): Int = mValues!!.size


    inner class ViewHolder(val mView: View) :
        RecyclerView.ViewHolder(mView) {
        val textViewVendorBillPoProjectId: TextView
        val textViewVendorBillPoNumber: TextView
        val textViewVendorBillPoDate: TextView
        val textViewVendorBillPoItem: TextView
        val textViewVendorBillPoUnitValue: TextView
        val textViewVendorBillPoRateValue: TextView
        val textViewVendorBillPoAmountValue: TextView
        val textViewVendorBillPoRateLabel: TextView
        val textViewVendorBillPoAmountLabel: TextView
        val textViewVendorBillPoUnitLabel: TextView
        val imageViewVendorBillPOReceive: ImageView
        lateinit var widget: Widget
        val llImageView: LinearLayout
        /**
         * View lookups run once per holder, so recycled rows skip findViewById on rebind.
         */
        init {
            textViewVendorBillPoProjectId =
                mView.findViewById(R.id.textViewVendorBillPoProjectId)
            textViewVendorBillPoNumber = mView.findViewById(R.id.textViewVendorBillPoNumber)
            textViewVendorBillPoDate = mView.findViewById(R.id.textViewVendorBillPoDate)
            textViewVendorBillPoItem = mView.findViewById(R.id.textViewVendorBillPoItem)
            textViewVendorBillPoUnitValue = mView.findViewById(R.id.textViewVendorBillPoUnitValue)
            textViewVendorBillPoRateValue = mView.findViewById(R.id.textViewVendorBillPoRateValue)
            textViewVendorBillPoAmountValue = mView.findViewById(R.id.textViewVendorBillPoAmountValue)
            textViewVendorBillPoRateLabel = mView.findViewById(R.id.textViewVendorBillPoRateLabel)
            textViewVendorBillPoAmountLabel = mView.findViewById(R.id.textViewVendorBillPoAmountLabel)
            textViewVendorBillPoUnitLabel = mView.findViewById(R.id.textViewVendorBillPoUnitLabel)
            imageViewVendorBillPOReceive = mView.findViewById(R.id.imageViewVendorBillPOReceive)
            llImageView = mView.findViewById(R.id.llImageView)
        }
    }

    /**
     * The callback carries no arguments, so an implementer learns what is selected by reading the
     * list it passed to this adapter.
     */
    interface TeItemSelectionListener {
        fun TeItemsSelectionListener()
    }
}
