/*
 * Shows retainer balances in a RecyclerView, one row per RetainerBalanceModel with client id,
 * client name and three formatted amounts. The rows are held twice: the base adapter gets a copy
 * of the list at construction, while retainerBalanceModels is what binding and item counting read.
 * updateNextPage swaps in a new list for both and redraws every row. Each amount is formatted
 * through CurrencyUtils with the same arguments before it is shown.
 */
package com.jalvovex.core.ui.dashboard.retainerbalancewidget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.jalvovex.core.R
import com.jalvovex.core.global.CurrencyUtils
import com.jalvovex.core.global.Enums
import com.jalvovex.core.model.dashboard.RetainerBalanceModel
import com.jalvovex.core.ui.adapters.RecyclerViewArrayAdapter

class RetainerBalanceWidgetRecyclerViewAdapter (
    private val mContext: Context,
    internal var retainerBalanceModels: ArrayList<RetainerBalanceModel>
) : RecyclerViewArrayAdapter<Any, RecyclerView.ViewHolder>(retainerBalanceModels.toList()) {

    override fun update(updatedModel: Any?) {
        TODO("not implemented")
    }
    fun updateNextPage(items: List<RetainerBalanceModel>) {
        // The base-class list and the local list are set from the same items so both describe the
        // same rows. notifyDataSetChanged then rebinds every visible row instead of animating
        // individual changes.
        mObjects = items
        retainerBalanceModels = ArrayList(items)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RetainerBalanceViewHolder {
        // attachToRoot is false because RecyclerView adds the row view itself. The parent is still
        // passed so the layout params from the item layout apply.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.retainer_balance_item, parent, false)
        return RetainerBalanceViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates RetainerBalanceViewHolder.
        var holder = viewHolder as RetainerBalanceViewHolder

        val remainderModel = retainerBalanceModels[position]
        holder.textViewId.text = remainderModel.clientID
        holder.textViewName.text = remainderModel.clientName
        // All three amounts use identical formatting arguments, so the received, used and
        // remaining columns read alike. Each value is turned into a string with toString before
        // formatting.
        var totalRetainer = CurrencyUtils.formatCurrencyBasedOnLocale(
            remainderModel.totalRetainer.toString(),
            mContext,
            true,
            false,
            null,
            Enums.GlobalSettingDecimalPlaces.None, true)

        var retainerUsed = CurrencyUtils.formatCurrencyBasedOnLocale(
            remainderModel.retainerUsed.toString(),
            mContext,
            true,
            false,
            null,
            Enums.GlobalSettingDecimalPlaces.None,
            true
        )

        var remaningAmount = CurrencyUtils.formatCurrencyBasedOnLocale(
            remainderModel.remaining.toString(),
            mContext,
            true,
            false,
            null,
            Enums.GlobalSettingDecimalPlaces.None,
            true
        )

        holder.textViewReceivedValue.text = totalRetainer
        holder.textViewUsedValue.text = retainerUsed

        holder.textViewRemainingValue.text = remaningAmount
    }

    override fun getItemCount(): Int {
        return retainerBalanceModels.size
    }

    inner class RetainerBalanceViewHolder(val mView: View) : RecyclerView.ViewHolder(
        mView
    ) {
        val textViewId: TextView
        val textViewName: TextView
        val textViewReceivedValue: TextView
        val textViewUsedValue: TextView
        val textViewRemainingValue: TextView

        /**
         * The views are looked up once, when the holder is created, and reused on every bind.
         */
        init {
            textViewId = mView.findViewById(R.id.textViewId) as TextView
            textViewName = mView.findViewById(R.id.textViewName) as TextView
            textViewReceivedValue = mView.findViewById(R.id.textViewReceivedValue) as TextView
            textViewUsedValue = mView.findViewById(R.id.textViewUsedValue) as TextView
            textViewRemainingValue = mView.findViewById(R.id.textViewRemainingValue) as TextView
        }
    }
}
