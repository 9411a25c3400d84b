package com.jalvovex.core.ui.timeexpense.timer.smart_timers

import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Chronometer
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ActionMode
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.jalvovex.core.R
import com.jalvovex.core.global.DateUtils
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.Utils
import com.jalvovex.core.ui.adapters.RecyclerViewArrayAdapter
import com.jalvovex.core.ui.custom.CustomChronometer
import com.jalvovex.core.ui.timeexpense.timer.TimerListFragment
import com.chauthai.swipereveallayout.SwipeRevealLayout
import com.chauthai.swipereveallayout.ViewBinderHelper

import org.joda.time.DateTime

class SmartTimerRecyclerViewAdapter(
    var activity: AppCompatActivity,
    var actionModeCallBack: ActionMode.Callback,
    var allowUpdate: Boolean,
    var context: Context,
    timerListFragment: TimerListFragment,
    items: List<Any>?
) : RecyclerViewArrayAdapter<Any, SmartTimerRecyclerViewAdapter.SmartTimerViewHolder>(items?.toList()) {
    /**
     * Set when selection mode starts on a long press or in selectAll; timerCount writes its title
     * and the click handler finishes it once no position is checked.
     */
    var actionMode: ActionMode? = null
    /**
     * Keeps each row's open or closed swipe state keyed by timer ID, so the state follows the
     * timer rather than the recycled view.
     */
    val viewBinderHelper: ViewBinderHelper = ViewBinderHelper()
    // Items as passed to this adapter; used for binding and selection
    private var mValues: List<Any>? = null
    /**
     * The `as` cast makes construction throw ClassCastException if the fragment does not implement
     * TimerInteractionListener.
     */
    private var timerInteractionListener: TimerInteractionListener = timerListFragment as TimerInteractionListener

    init {
        // mValues belongs to this instance, and binding and selection read it rather than the
        // copy handed to the superclass.
        mValues = items
    }

    override fun update(updatedModel: Any) {

    }


    /**
     * Looks every child view up once when the row is inflated, so onBindViewHolder only assigns
     * values and listeners.
     */
    inner class SmartTimerViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {
        val textViewTimerListItemProjectID: TextView = mView.findViewById(R.id.textViewTimerListItemProjectID)
        val textViewTimerListItemActivityID: TextView = mView.findViewById(R.id.textViewTimerListItemActivityID)
        val textViewTimerListItemDescription: TextView = mView.findViewById(R.id.textViewTimerListItemDescription)
        val textViewTimerListItemEmployee: TextView = mView.findViewById(R.id.textViewTimerListItemEmployee)
        val chronometerTimerListItem: Chronometer = mView.findViewById(R.id.chronometerTimerListItem)
        val imageViewTimerListItemPause: ImageView = mView.findViewById(R.id.imageViewTimerListItemPause)
        val textViewTimerListItemReset: TextView = mView.findViewById(R.id.textViewTimerListItemReset)
        val textViewTimerListItemCreate: TextView = mView.findViewById(R.id.textViewTimerListItemCreate)
        val textViewTimerListItemDelete: TextView = mView.findViewById(R.id.textViewTimerListItemDelete)
        val swipeLayout: SwipeRevealLayout = mView.findViewById(R.id.swipeToLeftLayout)
        val surfaceView: ConstraintLayout = mView.findViewById(R.id.front)
    }

    /**
     * The adapter reports intended changes through these callbacks and never edits a
     * SmartTimerModel itself; onTimerSlide fires both when a row's swipe opens and when it closes.
     */
    interface TimerInteractionListener {
        fun onTimerStateChanged(timer: SmartTimerModel, timerState: Enums.TimerStatus, isSmartTimer: Boolean)
        fun onTimerInteracted(timer: SmartTimerModel, timerAction: Enums.TimerAction)
        fun onTimerClicked(timer_ID: String, item: SmartTimerModel)
        fun onTimerSlide()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SmartTimerViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.timer_timers_list_item, parent, false)
        return SmartTimerViewHolder(view)
    }

    override fun onBindViewHolder(holder: SmartTimerViewHolder, position: Int) {

        // With open-only-one enabled, opening one row's swipe layout closes any other row the
        // helper has bound.
        viewBinderHelper.setOpenOnlyOne(true)
        holder.swipeLayout.setSwipeListener(object : SwipeRevealLayout.SwipeListener {
            override fun onOpened(view: SwipeRevealLayout?) {
                timerInteractionListener.onTimerSlide()
            }

            override fun onClosed(view: SwipeRevealLayout?) {
                timerInteractionListener.onTimerSlide()
            }

            override fun onSlide(view: SwipeRevealLayout?, slideOffset: Float) {

            }

        })

        // A null mValues gives a null item, and any item that is not a SmartTimerModel is skipped,
        // so such rows keep whatever the recycled view last showed.
        val item = mValues?.get(position)


        if (item is SmartTimerModel) {


            // Acting only on ACTION_UP sends one callback per tap, and returning true consumes
            // every event of the gesture on this button.
            holder.textViewTimerListItemReset.setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_UP) {
                    if (!item.isAutoGenerated) {
                        timerInteractionListener.onTimerInteracted(item, Enums.TimerAction.Reset)
                    } else
                        Toast.makeText(context, context.getString(R.string.msg_timer_autos), Toast.LENGTH_SHORT)
                            .show()
                }
                true
            }

            holder.textViewTimerListItemCreate.setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_UP) {
                    if (!item.isAutoGenerated) {
                        timerInteractionListener.onTimerInteracted(item, Enums.TimerAction.Create)
                    } else
                        Toast.makeText(context, context.getString(R.string.msg_timer_autos), Toast.LENGTH_SHORT)
                            .show()
                }
                true
            }

            holder.textViewTimerListItemDelete.setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_UP) {
                    if (!item.isAutoGenerated) {
                        timerInteractionListener.onTimerInteracted(item, Enums.TimerAction.Delete)
                    } else
                        Toast.makeText(context, context.getString(R.string.msg_timer_autos), Toast.LENGTH_SHORT)
                            .show()
                }
                true
            }

            // The first row is opened with animation, and then the helper is bound to this timer's
            // ID and asked to close that ID.
            if (position == 0) {
                holder.swipeLayout.open(true)
            }

            viewBinderHelper.bind(holder.swipeLayout, item.timer_ID)
            viewBinderHelper.closeLayout(item.timer_ID)

            // Activation mirrors the superclass's checked positions, so a recycled view shows the
            // selection of the item it now holds.
            val checked = isItemChecked(position)
            holder.mView.isActivated = checked

            holder.textViewTimerListItemProjectID.text = item.displayProject
            holder.textViewTimerListItemActivityID.text = item.activityID
            holder.textViewTimerListItemEmployee.text = item.employeeID
            holder.textViewTimerListItemDescription.text = item.description

            // Running timers get bold text, while paused and stopped timers get the default
            // typeface.
            when (item.status) {
                Enums.TimerStatus.Running.code -> {
                    holder.textViewTimerListItemProjectID.typeface = Typeface.DEFAULT_BOLD
                    holder.textViewTimerListItemActivityID.typeface = Typeface.DEFAULT_BOLD
                    holder.textViewTimerListItemEmployee.typeface = Typeface.DEFAULT_BOLD
                    holder.textViewTimerListItemDescription.typeface = Typeface.DEFAULT_BOLD
                }
                Enums.TimerStatus.Pause.code -> {
                    holder.textViewTimerListItemProjectID.typeface = Typeface.DEFAULT
                    holder.textViewTimerListItemActivityID.typeface = Typeface.DEFAULT
                    holder.textViewTimerListItemEmployee.typeface = Typeface.DEFAULT
                    holder.textViewTimerListItemDescription.typeface = Typeface.DEFAULT
                }
                Enums.TimerStatus.Stop.code -> {
                    holder.textViewTimerListItemProjectID.typeface = Typeface.DEFAULT
                    holder.textViewTimerListItemActivityID.typeface = Typeface.DEFAULT
                    holder.textViewTimerListItemEmployee.typeface = Typeface.DEFAULT
                    holder.textViewTimerListItemDescription.typeface = Typeface.DEFAULT
                }
            }

            bindChronometerWithState(holder, item)
            timerClickListeners(holder, item)

            // A long press only starts selection mode when none is active; once isSelectable is
            // true, a further long press is consumed without changing anything.
            holder.surfaceView.setOnLongClickListener { v ->
                if (item.isAutoGenerated) {
                    Toast.makeText(context, context.getString(R.string.msg_timer_autos), Toast.LENGTH_SHORT).show()
                } else if (!isSelectable) {
                    actionMode = activity.startSupportActionMode(actionModeCallBack)!!
                    holder.mView.isActivated = !holder.mView.isActivated
                    setItemChecked(position, true)
                    timerCount()
                }
                true
            }


            holder.surfaceView.setOnClickListener { v ->

                if (isSelectable && !item.isAutoGenerated) {
                    holder.mView.isActivated = !holder.mView.isActivated
                    if (holder.mView.isActivated) {
                        setItemChecked(position, holder.mView.isActivated)
                        timerCount()
                    } else {
                        // On deselection, !isActivated is true here, so the position goes through
                        // setItemChecked with true and then setItemUnChecked before the title is
                        // recounted.
                        setItemChecked(position, !holder.mView.isActivated)
                        setItemUnChecked(position)
                        timerCount()
                    }

                    // Leave selection mode once nothing is selected any more
                    if (getmSelectedPositions().size == 0) {
                        if (actionMode != null) {
                            actionMode!!.finish()
                        }
                    }
                } else if (isSelectable && item.isAutoGenerated) {
                    Toast.makeText(context, context.getString(R.string.msg_timer_autos), Toast.LENGTH_SHORT).show()
                } else run {
                    if (Utils.isInternetAvailablity(context)) {
                        timerInteractionListener.onTimerClicked(item.timer_ID, item)
                    } else {
                        Toast.makeText(context, "You are offline", Toast.LENGTH_SHORT).show()
                    }

                }
            }


        }


    }

    fun selectAll() {
        if (mValues != null && mValues!!.isNotEmpty()) {
            val arrayList = mValues?.filter { updatedTimer ->
                (updatedTimer as SmartTimerModel).isAutoGenerated != true
            }

            if (arrayList != null && arrayList.isNotEmpty()) {
                // The filtered list only decides whether to start selection, and the loop below
                // checks positions by index in mValues so they match adapter positions.
                actionMode = activity.startSupportActionMode(actionModeCallBack)
                // Check the adapter positions of all timers that are not auto-generated
                for (i in mValues!!.indices) {
                    if ((mValues!![i] as SmartTimerModel).isAutoGenerated != true) {
                        setItemChecked(i, true)
                    }
                }
                timerCount()
                // A full redraw is needed because only rebinding updates each row's activated
                // state from the newly checked positions.
                notifyDataSetChanged()
            } else {
                Toast.makeText(context, context.getString(R.string.msg_timer_autos), Toast.LENGTH_SHORT)
                    .show()
            }
        }
    }

    /**
     * The plural form is used only above one, so 3 checked positions give "3 Timers selected",
     * while 1 or 0 give "1 Timer selected" or "0 Timer selected".
     */
    private fun timerCount() {
        val title = if (getmSelectedPositions().size > 1) "Timers" else "Timer"
        if (actionMode != null) {
            actionMode!!.title = getmSelectedPositions().size.toString() + " " + title + " selected"
        }
    }


    private fun timerClickListeners(holder: SmartTimerViewHolder, item: SmartTimerModel) {

        holder.imageViewTimerListItemPause.setOnClickListener { v ->
            if (allowUpdate || item.isAutoGenerated) {
                // Running maps to Pause, and both Stop and Pause map to Resume, so the icon acts
                // as a play/pause toggle.
                when (item.status) {
                    Enums.TimerStatus.Running.code -> timerInteractionListener.onTimerStateChanged(
                        item,
                        Enums.TimerStatus.Pause,
                        item.isAutoGenerated
                    )
                    Enums.TimerStatus.Stop.code -> timerInteractionListener.onTimerStateChanged(
                        item,
                        Enums.TimerStatus.Resume,
                        item.isAutoGenerated
                    )
                    Enums.TimerStatus.Pause.code -> timerInteractionListener.onTimerStateChanged(
                        item,
                        Enums.TimerStatus.Resume,
                        item.isAutoGenerated
                    )
                }
            } else if (!allowUpdate && item.myState != Enums.MyState.New.ordinal) {
                Toast.makeText(
                    context,
                    "Your security settings don't allow you to update records.",
                    Toast.LENGTH_SHORT
                )
                    .show()
            }
        }
    }


    /**
     * Sets the icon, typeface and elapsed milliseconds for the three status codes, and starts or
     * stops the chronometer to match.
     */
    private fun bindChronometerWithState(holder: SmartTimerViewHolder, item: SmartTimerModel) {

        when (item.status) {
            Enums.TimerStatus.Running.code -> {

                holder.imageViewTimerListItemPause.visibility = View.VISIBLE
                holder.imageViewTimerListItemPause.setImageResource(R.drawable.ic_pause_circle_outline_timer)

                holder.chronometerTimerListItem.typeface = Typeface.DEFAULT_BOLD
                // Elapsed time is now minus the parsed start in milliseconds, so a timer started
                // 90 seconds ago shows 90000 ms; an unparseable or missing start shows the
                // invalid-time string instead.
                val dateTimeStart = item.startTime?.let { DateUtils.tryToParseCoreFormattedDate(it) }

                if (dateTimeStart != null) {
                    (holder.chronometerTimerListItem as CustomChronometer).setMsElapsed((DateTime().millis - dateTimeStart.millis).toInt())
                } else {
                    (holder.chronometerTimerListItem as CustomChronometer).text = context.getString(R.string.invalid_time)
                }
                // From Android O on, start and stop are posted to the view's message queue, so
                // they run after the current binding pass rather than during it.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    holder.chronometerTimerListItem.start()
                } else holder.chronometerTimerListItem.post { holder.chronometerTimerListItem.start() }
            }
            Enums.TimerStatus.Pause.code -> {
                holder.imageViewTimerListItemPause.visibility = View.VISIBLE
                holder.imageViewTimerListItemPause.setImageResource(R.drawable.ic_play_circle_outline_timer)
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    holder.chronometerTimerListItem.stop()
                } else holder.chronometerTimerListItem.post { holder.chronometerTimerListItem.stop() }
                holder.chronometerTimerListItem.typeface = Typeface.DEFAULT

                // A paused timer shows a fixed span of end minus start, so a start of 10:00:00 and
                // an end of 10:05:30 give 330000 ms; that span is only written when both times
                // parse.
                val endDate = item.endTime?.let { DateUtils.tryToParseCoreFormattedDate(it) }
                if (endDate != null) {
                    val dateTimeStart = item.startTime?.let { DateUtils.tryToParseCoreFormattedDate(it) }
                    if (dateTimeStart != null) {
                        (holder.chronometerTimerListItem as CustomChronometer).setMsElapsed((endDate.millis - dateTimeStart.millis).toInt())
                    }
                }

            }
            // A stopped timer shows zero elapsed time, the play icon and a regular typeface.
            Enums.TimerStatus.Stop.code -> {
                (holder.chronometerTimerListItem as CustomChronometer).setMsElapsed(0)
                holder.imageViewTimerListItemPause.visibility = View.VISIBLE
                holder.imageViewTimerListItemPause.setImageResource(R.drawable.ic_play_circle_outline_timer)
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    holder.chronometerTimerListItem.stop()
                } else holder.chronometerTimerListItem.post { holder.chronometerTimerListItem.stop() }
                holder.chronometerTimerListItem.typeface = Typeface.DEFAULT
            }
        }
    }

    /**
     * Replaces the superclass's mObjects and this adapter's mValues with the same list, so checked
     * positions and binding refer to the same items, and then redraws every row.
     */
    fun updateNextPage(items: List<SmartTimerModel>) {
        mObjects = items
        mValues = items
        notifyDataSetChanged()
    }


}
