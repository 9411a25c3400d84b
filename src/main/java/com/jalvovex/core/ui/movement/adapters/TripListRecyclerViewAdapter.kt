/*
 * Shows a list of trips as a RecyclerView, mixing date header rows with trip rows that show the
 * route, distance and start time. Selection state (isSelectable, setItemChecked, setItemUnChecked,
 * getmSelectedPositions) comes from RecyclerViewArrayAdapter. A long press on a trip row starts a
 * contextual action mode and checks that row. While selecting, taps toggle rows; otherwise a tap
 * opens TripsDetailActivity. Counting and binding read lineItems, while the base class is given a
 * copy, so remove re-points lineItems at the base's mObjects to keep both lists in step.
 */
package com.jalvovex.core.ui.movement.adapters

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ActionMode
import androidx.recyclerview.widget.RecyclerView

import com.jalvovex.core.R
import com.jalvovex.core.global.DateUtils
import com.jalvovex.core.global.NonPersistantPrefs
import com.jalvovex.core.ui.adapters.RecyclerViewArrayAdapter
import com.jalvovex.core.ui.movement.TransitionEnums
import com.jalvovex.core.ui.movement.TripEntryViewType
import com.jalvovex.core.ui.movement.TripModel
import com.jalvovex.core.ui.movement.TripsDetailActivity

/**
 * The base class receives a copy of lineItems, so until remove runs the two lists are separate
 * objects.
 */
class TripListRecyclerViewAdapter(

    internal var mContext: Context,
    internal var lineItems: List<TripModel>, internal var mDeleteMode: ActionMode.Callback,

    internal var appCompatActivity: AppCompatActivity?
) : RecyclerViewArrayAdapter<TripModel, RecyclerView.ViewHolder>(
        lineItems.toList()
    ) {
    /**
     * Holds the mode started by markAll or by a long press, and is finished by
     * handleSingleTapSelection once no positions remain selected.
     */
    private var actionMode: ActionMode? = null

    /**
     * Starts the delete action mode and rebinds every row, so onBindViewHolder reapplies each
     * row's checked highlight.
     */
    fun markAll() {
        actionMode = appCompatActivity?.startSupportActionMode(mDeleteMode)
        notifyDataSetChanged()
    }

    override fun remove(item: TripModel?) {
        super.remove(item)
        // After the base class drops the item, lineItems points at the base's list, so
        // getItemCount and binding see the shorter list.
        lineItems = mObjects

    }

    override fun update(updatedModel: Any?) {
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Anything other than the two known view types throws, so getItemViewType must only return
        // these two ordinals.
        if (viewType == TripEntryViewType.DATE_VIEW.ordinal) {
            return ViewHolderDate(
                LayoutInflater.from(
                    parent.context
                ).inflate(R.layout.trip_date_item, parent, false)
            )
        } else if (viewType == TripEntryViewType.TEXT_VIEW.ordinal) {
            return ViewHolderMilagePoints(
                LayoutInflater.from(
                    parent.context
                ).inflate(R.layout.fragment_trip_list_item, parent, false)
            )
        } else {
            throw NullPointerException()
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The layout is chosen from the model's viewType at this position, so it must match what
        // getItemViewType returned for the holder.
        if (lineItems[position].viewType == TripEntryViewType.DATE_VIEW.ordinal) {
            dateViewUISetUp(holder as ViewHolderDate, position)
        } else if (lineItems[position].viewType == TripEntryViewType.TEXT_VIEW.ordinal) {
            val holder1 = holder as ViewHolderMilagePoints
            val ls = isSelectable
            setSelectable(ls)
            // Holders are recycled, so both the activated flag and the background are set in every
            // bind, with 0 clearing any earlier highlight.
            val `is` = isItemChecked(position)
            holder1.mView.isActivated = `is`
            if (`is`) {
                holder.itemView.setBackgroundColor(
                    mContext.getColor(R.color.button_color_light)
                )
            } else {
                holder.itemView.setBackgroundColor(0)
            }
            addressViewUISetUp(holder1, position)
        }
    }

    //trips UIs setting methods
    private fun addressViewUISetUp(holder: ViewHolderMilagePoints, position: Int) {
        val model = lineItems[position]
        // This listener captures the position from this bind call.
        holder.mView.setOnClickListener { handleSingleTapSelection(holder, position) }

//        Trip Launch Long Click Event to start the contextual actionMode
        holder.mView.setOnLongClickListener {
            // A long press only acts outside selection mode: it highlights the row, starts the
            // action mode and checks this position. Returning true consumes the event so no click
            // follows.
            if (!isSelectable) {
                holder.itemView.setBackgroundColor(
                    mContext.getColor(R.color.button_color_light)
                )
                actionMode = appCompatActivity?.startSupportActionMode(mDeleteMode)
                holder.mView.isActivated = !holder.mView.isActivated
                setItemChecked(position, true)
            }
            true
        }
        holder.textViewDestAddress.text = getSpannedText(
            java.lang.String.valueOf(model.shortStartAddress),
            java.lang.String.valueOf(model.shortStopAddress)
        )
        // Cleared first so a recycled row shows nothing when the distance is blank or the unit
        // system is neither metric nor imperial.
        holder.textViewDriveMiles.text = ""
        if (!model.distance.isNullOrBlank()) {
            val unitSystem = NonPersistantPrefs.getTripSettings(mContext).unitSystem
            // Distance is parsed as meters, so "5000" shows as 5.00 km, or as 3.11 miles after
            // dividing by 1609.34.
            if (unitSystem == TransitionEnums.UnitSystem.METRIC.ordinal) {
                holder.textViewDriveMiles.setText(
                    String.format(
                        "%.2f",
                        model.distance?.let { it.toDouble() / 1000 }
                    ).toString() + " " + mContext.getString(R.string.kms_string)
                )
            } else if (unitSystem == TransitionEnums.UnitSystem.IMPERIAL.ordinal) {
                holder.textViewDriveMiles.setText(
                    String.format(
                        "%.2f",
                        model.distance?.let { it.toDouble() / 1609.34 }
                    ).toString() + " " + mContext.getString(R.string.miles_string)
                )
            }
        }
        // The view with the textViewTripsRate id is always left empty here.
        holder.textViewDriveExpense.text = ""
        // Start time is shown on a 12-hour clock with an AM/PM marker.
        holder.textViewStartTime.text = DateUtils.getDate(model.startTime, "hh:mm a")
    }

    private fun handleSingleTapSelection(holder: ViewHolderMilagePoints, position: Int) {
        val model = lineItems[position]

        // In selection mode a tap toggles the row's checked state; otherwise it opens the detail
        // screen with the model passed under the key_model extra.
        if (isSelectable) {
            holder.mView.isActivated = !holder.mView.isActivated
            if (holder.mView.isActivated) {
                holder.itemView.setBackgroundColor(
                    mContext.getColor(R.color.button_color_light)
                )
                setItemChecked(position, holder.mView.isActivated)
            } else {
                holder.itemView.setBackgroundColor(0)
                setItemUnChecked(position)
            }
            // Unchecking the last selected row ends the action mode.
            if (getmSelectedPositions().size == 0) {
                actionMode!!.finish()
            }
        } else {
            mContext.startActivity(
                Intent(mContext, TripsDetailActivity::class.java)
                    .putExtra("com.jalvovex.core.ui.key_model", model)
            )
        }
    }

    /*------------ Highlight the key string in the address -----------------------*/
    fun getSpannedText(startAddress: String, stopAddress: String): SpannableString {
        // The separator " to " starts right after the start address, so the spans run from
        // length+1 to length+4. For "Home to Work" that is indices 5 to 8, which covers "to" and
        // the space after it. The same range is styled both italic and bold.
        val str = SpannableString("$startAddress to $stopAddress")
        str.setSpan(
            StyleSpan(Typeface.ITALIC),
            startAddress.length + 1,
            startAddress.length + 4,
            0
        )
        str.setSpan(
            StyleSpan(Typeface.BOLD),
            startAddress.length + 1,
            startAddress.length + 4,
            0
        )
        return str
    }

    private fun dateViewUISetUp(holder: ViewHolderDate, position: Int) {
        // Header rows show the trip's start time as weekday, month name and day.
        holder.tvTripDate.text = DateUtils.getDate(lineItems[position].startTime, "EEEE, MMMM dd")
    }

    override fun getItemCount(): Int {
        return lineItems.size
    }

    /**
     * Raw viewType 0 maps to a date header and 1 to a trip row, and any other value falls back to
     * a date header. This method therefore only returns the two ordinals that onCreateViewHolder
     * accepts.
     */
    override fun getItemViewType(position: Int): Int {
        return if (lineItems[position].viewType == 0) {
            TripEntryViewType.DATE_VIEW.ordinal
        } else if (lineItems[position].viewType == 1) {
            TripEntryViewType.TEXT_VIEW.ordinal
        } else {
            TripEntryViewType.DATE_VIEW.ordinal
        }
    }

    inner class ViewHolderDate(val mView: View) : RecyclerView.ViewHolder(mView) {
        var tvTripDate: TextView = mView.findViewById<View>(R.id.tvTripDate) as TextView
    }

    inner class ViewHolderMilagePoints(val mView: View) : RecyclerView.ViewHolder(mView) {
        val textViewDestAddress = mView.findViewById<View>(R.id.textViewDestAddress) as TextView
        val textViewStartTime = mView.findViewById<View>(R.id.textViewStartTime) as TextView
        val textViewDriveMiles = mView.findViewById<View>(R.id.textViewDriveMiles) as TextView
        /**
         * This field is bound to the textViewTripsRate id and is cleared in every bind.
         */
        val textViewDriveExpense = mView.findViewById<View>(R.id.textViewTripsRate) as TextView
    }
}
