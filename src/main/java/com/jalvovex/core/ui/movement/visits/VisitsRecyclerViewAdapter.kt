/*
 * Binds a list of visits to rows that show the address, the arrival time, the hours spent and an
 * "In Progress" tag when there is no departure time. The rows also support a multi-select delete
 * mode driven by an ActionMode. Items passed to the constructor are stored in the companion list
 * that onBindViewHolder reads by position. Checked positions and the selectable flag come from
 * RecyclerViewArrayAdapter. A long press starts the action mode and checks its row, and later taps
 * toggle rows until none remain. Outside that mode, a tap opens VisitDetailActivity when the
 * network is available and otherwise shows a snackbar.
 */
package com.jalvovex.core.ui.movement.visits

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ActionMode
import androidx.recyclerview.widget.RecyclerView

import com.jalvovex.core.R
import com.jalvovex.core.global.CurrencyUtils
import com.jalvovex.core.global.DateUtils
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.Utils
import com.jalvovex.core.ui.adapters.RecyclerViewArrayAdapter
import com.jalvovex.core.ui.visit.VisitDetailActivity
import com.google.android.material.snackbar.Snackbar

import org.joda.time.DateTime
import org.joda.time.Period
import org.joda.time.PeriodType

/**
 * [RecyclerView.Adapter] that can display a [VisitModel].
 *
 */
class VisitsRecyclerViewAdapter(
    var activity: AppCompatActivity,
    var context: Context,
    fragment: VisitListFragment,
    items: ArrayList<VisitModel?>?,
    val mDeleteMode: ActionMode.Callback
) : RecyclerViewArrayAdapter<Any, VisitsRecyclerViewAdapter.VisitsViewHolder>(items) {

    companion object {
        /**
         * Because it lives in the companion object, one list is shared by every instance of this
         * adapter, and each construction overwrites it in init.
         */
        private var mValues: ArrayList<VisitModel>? = null
    }

    /**
     * Assigned whenever markAll or a long press starts the delete mode; handleSingleTapSelection
     * finishes it once the last checked row is cleared.
     */
    var actionMode: ActionMode? = null
    /**
     * The fragment must implement VisitInteractionListener, or this cast throws ClassCastException
     * when the adapter is built.
     */
    private var visitInteractionListener: VisitInteractionListener? = fragment as VisitInteractionListener


    init {
        mValues = items as ArrayList<VisitModel>?
    }


    /**
     * Starts the delete mode and rebinds every row so each one redraws from the current selection
     * state.
     */
    fun markAll() {
        actionMode = activity.startSupportActionMode(mDeleteMode)
        notifyDataSetChanged()
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VisitsViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.visit_list_item, parent, false)
        return VisitsViewHolder(view)
    }

    override fun onBindViewHolder(holder: VisitsViewHolder, position: Int) {
        val model: VisitModel = mValues!![position]
        holder.textViewVisitListItemAddress.text = model.detailedAddress + ""

        var arrvalDateTime = model.arrivalDatetime
        // The arrival time is read as epoch milliseconds; a null value becomes a null instant,
        // which Joda treats as the current time.
        var dateTime = DateTime(arrvalDateTime?.toLong()).toString()
        holder.textViewVisitListItemFromTo.text = DateUtils.parseAndFormatAsMediumDateTime(dateTime, true, this.context)
        var startDateTime: DateTime? = null
        if (!arrvalDateTime.isNullOrEmpty()) {
            startDateTime = DateTime(arrvalDateTime?.toLong())
        }
        var departOn = model.departureDatetime
        var endDateTime: DateTime? = null
        if (!departOn.isNullOrEmpty()) {
            endDateTime = DateTime(departOn?.toLong())
        }
        // Stays 0.0 unless both times are present, so in-progress visits show zero hours.
        var HoursSpent = 0.0
        if (startDateTime != null && endDateTime != null) {
            // Only the hours and minutes fields are summed: 2 h 45 min gives 2.75; whole days count
            // as hours, and seconds of the period are not added.
            var interval = Period(startDateTime, endDateTime, PeriodType.time())
            var minute = interval.minutes
            var hours = interval.hours
            HoursSpent = (minute / 60.0) + hours

            holder.visitStatus.visibility = View.GONE
        } else {
            holder.visitStatus.text = "In Progress"
            holder.visitStatus.visibility = View.VISIBLE
        }
        // The hours value goes through the locale-aware currency formatter with unit decimal
        // places, then gets " hrs" appended.
        var formattedCurrency=CurrencyUtils.formatCurrencyBasedOnLocale(HoursSpent.toString(),this.context,false,false,null, Enums.GlobalSettingDecimalPlaces.Units,true)
        holder.textViewVisitListItemHoursSpent.text = "$formattedCurrency"+" hrs"
        // The position is captured at bind time and reused by the click and long-press handlers.
        holder.mView.setOnClickListener {
            handleSingleTapSelection(holder, position, model)
        }
        setSelectable(isSelectable)
        val checked: Boolean = isItemChecked(position)
        holder.mView.setActivated(checked)
        // Rows are recycled, so both branches set the background; otherwise a reused view could
        // keep the highlight of a row checked earlier.
        if (checked) {
            holder.itemView.setBackgroundColor(this.context.getColor(R.color.button_color_light))
        } else {
            holder.itemView.setBackgroundColor(Color.TRANSPARENT)
        }

        // Selection starts only when the list is not already selectable, and returning true
        // consumes the long press.
        holder.mView.setOnLongClickListener { view: View? ->
            if (!isSelectable) {
                holder.itemView.setBackgroundColor(this.context.getColor(R.color.button_color_light))
                actionMode = activity.startSupportActionMode(mDeleteMode)
                holder.mView.isActivated = !holder.mView.isActivated
                setItemChecked(position,true)
            }
            true
        }
    }
    private fun handleSingleTapSelection(holder: VisitsViewHolder, position: Int, item: VisitModel) {
        if (isSelectable) {
            holder.mView.setActivated(!holder.mView.isActivated)
            if (holder.mView.isActivated) {
                holder.itemView.setBackgroundColor(this.context.getColor(R.color.button_color_light))
                setItemChecked(position, holder.mView.isActivated)

            } else {
                holder.itemView.setBackgroundColor(Color.TRANSPARENT)
                setItemUnChecked(position)

            }
            // Finishing relies on actionMode having been set by a long press or markAll before the
            // list became selectable.
            if (getmSelectedPositions().size == 0) actionMode!!.finish()
        } else {
            // The model is sent under a fixed extra key and must be Parcelable, or the cast
            // throws.
            if (Utils.isInternetAvailablity(context)) {
                context.startActivity(
                    Intent(
                        context,
                        VisitDetailActivity::class.java
                    ).putExtra(
                        "com.jalvovex.core.ui.key_model",
                        item as Parcelable
                    )
                )

            } else {
                Snackbar.make(
                    activity.findViewById(android.R.id.content),
                    R.string.offline_message,
                    Snackbar.LENGTH_SHORT
                ).show()
            }

        }

    }

    /**
     * Looks up the four text views once per inflated row so binding can reuse them.
     */
    inner class VisitsViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {
        val textViewVisitListItemHoursSpent: TextView = mView.findViewById(R.id.textViewVisitListItemHoursSpent)
        val textViewVisitListItemAddress: TextView = mView.findViewById(R.id.textViewVisitListItemAddress)
        val textViewVisitListItemFromTo: TextView = mView.findViewById(R.id.textViewVisitListItemFromTo)
        val visitStatus: TextView =mView.findViewById(R.id.VisitStatus)


    }

    override fun update(updatedModel: Any?) {

    }

    /**
     * The hosting fragment implements these callbacks, and the constructor casts the fragment to
     * this type.
     */
    interface VisitInteractionListener {
        fun onVisitClicked(fenceId: String?, item: VisitModel?)
        fun onVisitDeleted(visitModel: VisitModel)
    }


}
