/*
 * Fills dashboard rows from a list of accounting values, one row per item. Each row shows a
 * colored marker and a label chosen by the item's type, a shortened amount with its sign, and a
 * percentage with a trend icon. onCreateViewHolder inflates the row layout, and ViewHolder looks
 * up its five views once per row. onBindViewHolder then reads lineItems by position, and
 * getItemCount reports the size of that same field. mContext is only used when formatting amounts.
 */
package com.jalvovex.core.ui.dashboard.barchartwidget.balancesheetcomperative

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.jalvovex.core.R
import com.jalvovex.core.global.CurrencyUtils
import com.jalvovex.core.ui.adapters.RecyclerViewArrayAdapter

class DashboardBalanceSheetValuesRecyclerViewAdapter(
        internal var mContext: Context,
        internal var lineItems: List<AccountingValues>
) : RecyclerViewArrayAdapter<Any, RecyclerView.ViewHolder>(lineItems.toList()) {

    override fun update(updatedModel: Any) {
        TODO("not implemented")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.dashboard_account_item, parent, false)
        return ViewHolder(view)
    }

    /**
     * Every branch below sets the marker color, label, value text, percent text and icon
     * visibility, because a recycled holder keeps whatever the previous item left in its views.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ViewHolder
        val lineItem = lineItems[position]
        // ASSETS and INCOME share one color string, and LIABILITY and EXPENSE share another; the
        // label text is the enum constant's name rather than a display string.
        when (lineItem.type) {
            AccountingWidgetEnum.ASSETS -> {
                viewHolder.viewAccountWidget.setBackgroundColor(Color.parseColor("#2C99F0"))
                viewHolder.tvDashAccountWidgetLabel.text = AccountingWidgetEnum.ASSETS.name
            }
            AccountingWidgetEnum.EQUITY -> {
                viewHolder.viewAccountWidget.setBackgroundColor(Color.parseColor("#47af4a"))
                viewHolder.tvDashAccountWidgetLabel.text = AccountingWidgetEnum.EQUITY.name
            }
            AccountingWidgetEnum.LIABILITY -> {
                viewHolder.viewAccountWidget.setBackgroundColor(Color.parseColor("#ffc200"))
                viewHolder.tvDashAccountWidgetLabel.text = AccountingWidgetEnum.LIABILITY.name
            }
            AccountingWidgetEnum.INCOME -> {
                viewHolder.viewAccountWidget.setBackgroundColor(Color.parseColor("#2C99F0"))
                viewHolder.tvDashAccountWidgetLabel.text = AccountingWidgetEnum.INCOME.name
            }
            AccountingWidgetEnum.EXPENSE -> {
                viewHolder.viewAccountWidget.setBackgroundColor(Color.parseColor("#ffc200"))
                viewHolder.tvDashAccountWidgetLabel.text = AccountingWidgetEnum.EXPENSE.name
            }
        }
        // The formatter receives the absolute value as text, so the sign is handled separately:
        // for -1500 it gets the text of 1500, and the negative branch below puts "-" in front of
        // its result.
        val value = CurrencyUtils.minifyLargeNumbers(Math.abs(lineItem.value).toString(), mContext, true)
        if (lineItem.value < 0) {
            viewHolder.tvDashAccountWidgetVal.text = when(lineItem.value.toString().startsWith("-")) {
                true -> "-$value"
                false -> value
            }
        } else {
            viewHolder.tvDashAccountWidgetVal.text = value
        }

        // A missing percentage hides the trend icon; it shows "N/A" for CURRENTYEAR items but
        // blank text for PREVIOUSTEAR items.
        if (lineItem.percentage == null && lineItem.accountingWidgetValueType == AccountingWidgetValueType.CURRENTYEAR) {
            viewHolder.tvDashAccountWidgetPercentLabel.text = "N/A"
            viewHolder.ivDashAccountWidgetTrend.visibility = View.GONE
        } else if (lineItem.percentage == null && lineItem.accountingWidgetValueType == AccountingWidgetValueType.PREVIOUSTEAR) {
            viewHolder.tvDashAccountWidgetPercentLabel.text = ""
            viewHolder.ivDashAccountWidgetTrend.visibility = View.GONE
        } else {
            // A zero percentage hides the icon, a positive one shows the up icon and a negative
            // one the down icon; for example -4 gives the down icon and the text "-4%".
            if (lineItem.percentage != 0) {
                viewHolder.ivDashAccountWidgetTrend.visibility = View.VISIBLE
                if (lineItem.percentage!! > 0) {
                    viewHolder.ivDashAccountWidgetTrend.setImageResource(R.drawable.ic_trending_up_black_24dp)
                } else {
                    viewHolder.ivDashAccountWidgetTrend.setImageResource(R.drawable.ic_trending_down_black_24dp)
                }
            } else {
                viewHolder.ivDashAccountWidgetTrend.visibility = View.GONE
            }
            if (lineItem.percentage == null) {
                lineItem.percentage = 0
            }

            viewHolder.tvDashAccountWidgetPercentLabel.text = "${lineItem.percentage}%"
        }
    }

    override fun getItemCount(): Int {
        return lineItems.size
    }

    /**
     * Resolves its views by id once when the row is created, so each bind only assigns to the
     * cached fields.
     */
    inner class ViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {
        var viewAccountWidget: View = mView.findViewById(R.id.viewAccountWidget)
        var tvDashAccountWidgetVal: TextView = mView.findViewById(R.id.tvDashAccountWidgetVal)
        var ivDashAccountWidgetTrend: ImageView = mView.findViewById(R.id.ivDashAccountWidgetTrend)
        var tvDashAccountWidgetLabel: TextView = mView.findViewById(R.id.tvDashAccountWidgetLabel)
        var tvDashAccountWidgetPercentLabel: TextView = mView.findViewById(R.id.tvDashAccountWidgetPercentLabel)
    }
}
