/*
 * Shows a row of numeric totals with one cell per value, each formatted by
 * CurrencyUtils.minifyLargeNumbers into the single text view of the time_card_bottom_total layout.
 * Binding and item count read the constructor's list directly, while the base adapter receives a
 * separate copy made by toList.
 */
package com.jalvovex.core.ui.timeexpense.timeentry.timecard

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.jalvovex.core.R
import com.jalvovex.core.global.CurrencyUtils
import com.jalvovex.core.ui.adapters.RecyclerViewArrayAdapter

class TimeCardBottomTotalRecycleViewAdapter(
    private val timeCards: List<Double>?,
    val context: Context?
) : RecyclerViewArrayAdapter<Any?, TimeCardBottomTotalRecycleViewAdapter.ViewHolder>(
    timeCards?.toList()
) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.time_card_bottom_total, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(timeCards?.get(position))
    }

    /**
     * A null list yields no cells, so onBindViewHolder never reads it.
     */
    override fun getItemCount(): Int = timeCards?.size ?: 0
    override fun update(updatedModel: Any?) {}

    inner class ViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {

        fun bind(value: Double?) {
            // A null value is formatted from the string "0.0", so a missing total still fills its
            // cell.
            itemView.findViewById<TextView>(R.id.tvCellBottomTotalSingleCell).text =
                CurrencyUtils.minifyLargeNumbers(value?.toString() ?: "0.0", context, false)
        }
    }
}
