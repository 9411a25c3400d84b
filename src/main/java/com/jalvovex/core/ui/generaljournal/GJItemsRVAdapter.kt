package com.jalvovex.core.ui.generaljournal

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

import java.util.ArrayList

/**
 * The list is kept by reference, not copied, so outside changes to it show up here.
 */
class GJItemsRVAdapter(
    private val dataSet: ArrayList<LineItem>,
    val context: Context,
    val clickHandler: CommunicationDelegate
) : RecyclerView.Adapter<GJItemsRVAdapter.ViewHolder>() {

    /**
     * Provide a reference to the type of views that you are using
     * (custom ViewHolder)
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val accountID: TextView
        val debitAmt: TextView
        val creditAmt: TextView
        val gjLinkedRecord: TextView

        /**
         * The views are looked up once per holder, so binding does not repeat the findViewById
         * calls.
         */
        init {
            accountID = view.findViewById(R.id.accountID)
            debitAmt = view.findViewById(R.id.debitAmt)
            creditAmt = view.findViewById(R.id.creditAmt)
            gjLinkedRecord = view.findViewById(R.id.gjLinkedRecord)
        }
    }

    // Create new views (invoked by the layout manager)
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        // Create a new view, which defines the UI of the list item
        val view = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.gj_list_item, viewGroup, false)

        return ViewHolder(view)
    }

    // Replace the contents of a view (invoked by the layout manager)
    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {

        // Get element from your dataset at this position and replace the
        // contents of the view with that element
        val obj = dataSet[position]
        viewHolder.accountID.text = obj.displayAccount
        // A null amount reaches the formatter as null rather than the text "null", because ?.
        // skips toString.
        viewHolder.debitAmt.text = "Debit:" +
                CurrencyUtils.formatCurrencyBasedOnLocale(
                    obj.debitAmount?.toString(), context, true, false,
                    null, Enums.GlobalSettingDecimalPlaces.Units, true
                )


        viewHolder.creditAmt.text = "Credit:" +
                CurrencyUtils.formatCurrencyBasedOnLocale(
                    obj.creditAmount?.toString(), context, true, false,
                    null, Enums.GlobalSettingDecimalPlaces.Units, true
                )


        viewHolder.gjLinkedRecord.text = obj.entityID
        // The listener keeps the position from when this row was bound, along with the item.
        viewHolder.itemView.setOnClickListener {
            clickHandler.onItemSelected(obj, position)
        }
    }

    // Return the size of your dataset (invoked by the layout manager)
    override fun getItemCount() = dataSet.size

}
