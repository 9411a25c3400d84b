/*
 * Binds each purchase order model to a row that shows its project, number, date and item, plus its
 * units, rate and amount formatted for the locale, and a checkbox icon for isSelected. A row tap
 * flips isSelected on the model itself, notifies the listener and redraws every row. The listener
 * reads the selection back through getmValues. The checkbox column is shown on all rows only while
 * at least one model is selected. polist must not be null, because getItemCount and
 * onBindViewHolder dereference it.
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
import com.jalvovex.core.model.dashboard.Widget
import com.jalvovex.core.ui.vendorbill.lineitemhelper.models.PurchaseOrderModel
import org.joda.time.DateTime
import java.util.HashSet

var selectedPOs: HashSet<String> = HashSet()

class VendorPOReceiveItemsRecyclerViewAdapter(
    val context: Context,
    val polist: ArrayList<PurchaseOrderModel>?,
    val mListner: PoItemSelectionListener
) : RecyclerView.Adapter<VendorPOReceiveItemsRecyclerViewAdapter.ViewHolder>() {

    // Returns the same list the adapter changes on taps, so the caller sees the current isSelected
    // flags.
    fun getmValues(): ArrayList<PurchaseOrderModel>? {
        return polist
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.po_receive_list_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        holder.textViewVendorBillPoProjectId.text = polist!![position].displayProject

        holder.textViewVendorBillPoNumber.text = polist[position].purchaseOrderNumber

        // When the model date is null, today's date is formatted first, and that string is passed
        // through parseAndFormatAsLongDate a second time.
        holder.textViewVendorBillPoDate.text = DateUtils.parseAndFormatAsLongDate(polist[position].date ?: DateUtils.parseAndFormatAsLongDate(DateTime.now().toString(),context),context)

        holder.textViewVendorBillPoItem.text = polist[position].itemID

        // Units use the Units decimal-place setting. Rate and amount below use their own settings
        // and pass true rather than false as the third argument.
        holder.textViewVendorBillPoUnitValue.text = CurrencyUtils.formatCurrencyBasedOnLocale(
           polist[position].units.toString(),
            context,
            false,
            false,
            null,
            Enums.GlobalSettingDecimalPlaces.Units,
            true
        )

        holder.textViewVendorBillPoRateValue.text =  CurrencyUtils.formatCurrencyBasedOnLocale(polist[position].rate.toString(),
            context,
            true,
            false,
            null,
            Enums.GlobalSettingDecimalPlaces.Rate,
            true)

        holder.textViewVendorBillPoAmountValue.text =  CurrencyUtils.formatCurrencyBasedOnLocale(polist[position].amount.toString(),
            context,
            true,
            false,
            null,
            Enums.GlobalSettingDecimalPlaces.Amount,
            true)


        if (polist[position].isSelected){
            holder.imageViewVendorBillPOReceive.setImageResource(R.drawable.ic_check_box_black_24dp)
        }
        else{
            holder.imageViewVendorBillPOReceive.setImageResource(R.drawable.ic_check_box_outline_blank_black_24dp)
        }

        // Checks the whole list for every row, so all rows get the same visibility. For example,
        // if only row 3 is selected, every row shows its checkbox column, and once nothing is
        // selected all of them hide it.
        checkIfAnySelected(holder,polist)

        // The position is captured at bind time. The full refresh after each tap rebinds every
        // row, so each listener is replaced with the current position.
        holder.mView.setOnClickListener {
            polist[position].isSelected = !(polist[position].isSelected)
            mListner.PoItemsSelectionListener()
            // A full refresh is needed because toggling one item can change the checkbox
            // visibility on every row, not just the tapped one.
            notifyDataSetChanged()
        }
    }

    private fun checkIfAnySelected(holder: ViewHolder, telist: java.util.ArrayList<PurchaseOrderModel>?) {

        // Counts the selected models across the whole list; a null list throws at the !!.
        if (telist?.filter {it.isSelected == true }?.isNotEmpty()!!) {
            holder.imageViewVendorBillPOReceive.visibility = View.VISIBLE
            holder.llImageView.visibility = View.VISIBLE
        }
        else{
            holder.imageViewVendorBillPOReceive.visibility = View.GONE
            holder.llImageView.visibility = View.GONE
        }

    }

    override fun getItemCount(): Int {
        return polist!!.size
    }

    inner class ViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {

        lateinit var widget: Widget
        val textViewVendorBillPoProjectId: TextView = mView.findViewById(R.id.textViewVendorBillPoProjectId)
        val textViewVendorBillPoNumber: TextView = mView.findViewById(R.id.textViewVendorBillPoNumber)
        val textViewVendorBillPoDate: TextView = mView.findViewById(R.id.textViewVendorBillPoDate)
        val textViewVendorBillPoItem: TextView = mView.findViewById(R.id.textViewVendorBillPoItem)
        val textViewVendorBillPoUnitValue: TextView = mView.findViewById(R.id.textViewVendorBillPoUnitValue)
        val textViewVendorBillPoRateValue: TextView = mView.findViewById(R.id.textViewVendorBillPoRateValue)
        val textViewVendorBillPoAmountValue: TextView = mView.findViewById(R.id.textViewVendorBillPoAmountValue)
        val imageViewVendorBillPOReceive: ImageView = mView.findViewById(R.id.imageViewVendorBillPOReceive)
        val llImageView: LinearLayout = mView.findViewById((R.id.llImageView))
    }

    // Implemented by the fragment and called after each toggle with no arguments, so the receiver
    // must read the selection through getmValues.
    public interface PoItemSelectionListener{
        fun PoItemsSelectionListener()
    }


}
