/*
 * Lets the user pick a week to copy time entries from or to, and reports the choice through
 * OnClick.onCopy to the target fragment. The copyTo argument sets the mode. In copy-from mode the
 * option group is hidden and the user steps a week cursor with the arrows, starting one week back.
 * In copy-to mode the user chooses Next week, Previous week or a custom cursor week, with Next
 * week preselected. From onCreate, weekly period totals from 52 weeks before to 52 weeks after the
 * week are fetched on a background thread. Each selection change looks its week up in them to show
 * the hours.
 */
package com.jalvovex.core.ui.timeexpense.timeentry.timecard

import android.app.Activity
import android.os.Bundle
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import com.jalvovex.core.R
import com.jalvovex.core.global.DateUtils
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.Utils
import com.google.android.material.radiobutton.MaterialRadioButton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.joda.time.DateTime

private const val KEY_COPY_TO =
    "com.jalvovex.core.ui.timeexpense.timeentry.timecard.KEY_COPY_TO"
private const val START_DATE = "com.jalvovex.core.ui.timeexpense.timeentry.timecard.start_date"
private const val END_DATE = "com.jalvovex.core.ui.timeexpense.timeentry.timecard.end_date"

class TimeCardCopyPasteDialogFragment : DialogFragment() {


    /**
     * Assigned from the first matching period just before each bindHours call; bindHours reads it
     * unchecked, so a lateinit exception follows if it runs before any match.
     */
    private lateinit var timePeriodInfo: TimePeriodTotals


    /**
     * Weekly periods loaded by fetchTimecardTotals; until that finishes it is empty, so every
     * lookup finds nothing and hides the details text.
     */
    private var timecardTotalModels = arrayListOf<TimePeriodTotals>()

    /**
     * Receives the chosen week's start and end as produced by DateUtils.formatDate for a week
     * period, plus the mode flag the dialog was created with.
     */
    interface OnClick {
        fun onCopy(startDate: String, endDate: String, copyTo: Boolean)
    }

    /**
     * Set in onAttach from the target fragment; while null, Continue only dismisses the dialog.
     */
    var onInputListener: OnClick? = null
    /**
     * Fixed anchor week the dialog was opened for; the Next and Previous week options are always
     * computed from it, seven days either side.
     */
    var originalStartDateTime: DateTime = DateTime().withTimeAtStartOfDay()
    var originalEndDateTime: DateTime = DateTime().withTimeAtStartOfDay().plusDays(6)
    /**
     * Moving cursor week used by the custom option and by copy-from mode; the arrows shift start
     * and end together, so the span stays the same length as the one read from the arguments.
     */
    var startDateTime: DateTime = DateTime().withTimeAtStartOfDay()
    var endDateTime: DateTime = DateTime().withTimeAtStartOfDay().plusDays(6)
    var copyTo: Boolean = false

    /**
     * The fetch runs in a standalone IO scope, not the fragment's lifecycle, so it can finish
     * after the dialog has closed; its result handler reaches views only through view?.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CoroutineScope(Dispatchers.IO).launch {
            fetchTimecardTotals()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // Retrieve arguments passed from the parent
        arguments?.let {
            // The date arguments are required: the !! throws if the dialog was created without
            // them, which newInstance always supplies.
            originalStartDateTime =
                DateUtils.tryToParseCoreFormattedDate(it.getString("com.jalvovex.core.ui.timeexpense.timeentry.timecard.start_date")!!)
            originalEndDateTime =
                DateUtils.tryToParseCoreFormattedDate(it.getString("com.jalvovex.core.ui.timeexpense.timeentry.timecard.end_date")!!)
            startDateTime = DateUtils.tryToParseCoreFormattedDate(it.getString("com.jalvovex.core.ui.timeexpense.timeentry.timecard.start_date")!!)
            endDateTime = DateUtils.tryToParseCoreFormattedDate(it.getString("com.jalvovex.core.ui.timeexpense.timeentry.timecard.end_date")!!)
            copyTo = it.getBoolean("com.jalvovex.core.ui.timeexpense.timeentry.timecard.KEY_COPY_TO")
            // Copy-from mode opens on the preceding week; e.g. a week passed in as the 8th to the
            // 14th starts as the 1st to the 7th, with anchor and cursor both moved.
            if (!copyTo) {
                originalStartDateTime = originalStartDateTime.minusDays(7)
                startDateTime = originalStartDateTime
                originalEndDateTime = originalEndDateTime.minusDays(7)
                endDateTime = originalEndDateTime
            }
        }


        val view = inflater.inflate(R.layout.fragment_time_card_copy_paste_dialog, container, false)

        // The left arrow moves the cursor back seven days and refreshes the label. If the custom
        // option is checked, it looks the new week up in the fetched totals.
        view.findViewById<View>(R.id.imgLeft).setOnClickListener {
            startDateTime = startDateTime.minusDays(7)
            endDateTime = endDateTime.minusDays(7)
            updateUi()
            if (view.findViewById<RadioButton>(R.id.rbCustomWeek).isChecked) {
                // A period matches when its startDate contains the cursor's DateTime.toString()
                // with the last five characters removed; distinctBy on _ID keeps one item per
                // period, and the first is shown.
                val list = timecardTotalModels.filter { it.startDate!!.contains(startDateTime.toString().dropLast(5)) }
                    .distinctBy { it._ID }
                if (list.isNotEmpty()) {
                    timePeriodInfo = list[0]
                    view.findViewById<TextView>(R.id.tvTimeCardDetails).isVisible = true
                    bindHours()
                } else view.findViewById<TextView>(R.id.tvTimeCardDetails).isVisible = false
            }
        }

        // Mirrors the left arrow with plusDays(7); nothing bounds the cursor, so it can move past
        // the 52-week window that was fetched, where no match is found.
        view.findViewById<View>(R.id.imgRight).setOnClickListener{
            startDateTime = startDateTime.plusDays(7)
            endDateTime = endDateTime.plusDays(7)
            updateUi()
            if (view.findViewById<RadioButton>(R.id.rbCustomWeek).isChecked){
                val list = timecardTotalModels.filter { it.startDate!!.contains(startDateTime.toString().dropLast(5)) }
                    .distinctBy { it._ID }
                if (list.isNotEmpty()) {
                    view.findViewById<TextView>(R.id.tvTimeCardDetails).isVisible = true
                    timePeriodInfo = list[0]
                    bindHours()
                } else view.findViewById<TextView>(R.id.tvTimeCardDetails).isVisible = false
            }
        }

        // Each option looks up the week it stands for: custom uses the moving cursor, Next and
        // Previous use the anchor plus or minus seven days. When no fetched period matches, the
        // details text is hidden.
        view.findViewById<RadioGroup>(com.bqecore.R.id.rgTimePeriod).setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.rbCustomWeek -> {
                    val list = timecardTotalModels.filter { it.startDate!!.contains(startDateTime.toString().dropLast(5)) }.distinctBy { it._ID }
                    if (list.isNotEmpty()) {
                        view.findViewById<TextView>(R.id.tvTimeCardDetails).isVisible = true
                        timePeriodInfo = list[0]
                        bindHours()
                    } else view.findViewById<TextView>(R.id.tvTimeCardDetails).isVisible = false
                }
                com.bqecore.R.id.rbNextWeek -> {
                    val list = timecardTotalModels.filter { it.startDate!!.contains(originalStartDateTime.plusDays(7).toString().dropLast(5)) }.distinctBy { it._ID }
                    if (list.isNotEmpty()) {
                        view.findViewById<TextView>(R.id.tvTimeCardDetails).isVisible = true
                        timePeriodInfo = list[0]
                        bindHours()
                    } else view.findViewById<TextView>(R.id.tvTimeCardDetails).isVisible = false
                }
                R.id.rbPrevWeek -> {
                    val list = timecardTotalModels.filter { it.startDate!!.contains(originalStartDateTime.minusDays(7).toString().dropLast(5)) }.distinctBy { it._ID }
                    if (list.isNotEmpty()) {
                        view.findViewById<TextView>(R.id.tvTimeCardDetails).isVisible = true
                        timePeriodInfo = list[0]
                        bindHours()
                    } else view.findViewById<TextView>(R.id.tvTimeCardDetails).isVisible = false
                }
            }
        }

        // Continue sends the chosen week to the listener, if there is one, and then dismisses the
        // dialog in every case.
        view.findViewById<View>(R.id.btContinue).setOnClickListener {
            // Copy-from mode shows no options, so the cursor week is sent as is.
            if (!copyTo){
                onInputListener?.let {
                    val start = DateUtils.formatDate(startDateTime, requireContext(), Enums.TimePeriod.Week)
                    val end = DateUtils.formatDate(endDateTime, requireContext(), Enums.TimePeriod.Week)
                    it.onCopy(
                        start, end, copyTo = copyTo
                    )
                }
            } else {
                // The checked option is read at click time; if it matches none of the three ids,
                // no callback is made, but the dialog still closes below.
                when(this.view?.findViewById<RadioGroup>(R.id.rgTimePeriod)?.checkedRadioButtonId){
                    com.bqecore.R.id.rbNextWeek -> {
                        onInputListener?.let {
                            // Built from the anchor, not the cursor, so arrow presses made earlier
                            // under the custom option do not shift the Next week result.
                            val start = DateUtils.formatDate(originalStartDateTime.plusDays(7), requireContext(), Enums.TimePeriod.Week)
                            val end = DateUtils.formatDate(originalEndDateTime.plusDays(7), requireContext(), Enums.TimePeriod.Week)
                            it.onCopy(
                                start, end, copyTo = copyTo
                            )
                        }
                    }
                    R.id.rbPrevWeek -> {
                        onInputListener?.let {
                            val start = DateUtils.formatDate(originalStartDateTime.minusDays(7), requireContext(), Enums.TimePeriod.Week)
                            val end = DateUtils.formatDate(originalEndDateTime.minusDays(7), requireContext(), Enums.TimePeriod.Week)

                            it.onCopy(
                                start, end, copyTo = copyTo
                            )
                        }
                    }
                    R.id.rbCustomWeek -> {
                        onInputListener?.let {
                            val start = DateUtils.formatDate(startDateTime, requireContext(), Enums.TimePeriod.Week)
                            val end = DateUtils.formatDate(endDateTime, requireContext(), Enums.TimePeriod.Week)

                            it.onCopy(
                                start, end, copyTo = copyTo
                            )
                        }
                    }
                }
            }
            dialog?.dismiss()
        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView has read the arguments, so the label shows the already shifted
        // dates.
        updateUi()
        // Checking a button here fires the group listener set in onCreateView, which runs a lookup
        // against whatever totals have arrived so far. Copy-from forces the custom option, because
        // the arrow handlers only look up weeks while it is checked.
        if (!copyTo) {
            view.findViewById<RadioGroup>(com.bqecore.R.id.rgTimePeriod).isVisible = false
            view.findViewById<TextView>(R.id.copyHeader).text = "Copy From"
            view.findViewById<TextView>(R.id.tvCopyDetails).text =
                "Select the period of time entries to copy on to this week."
            view.findViewById<RadioButton>(R.id.rbCustomWeek).isChecked = true
        } else {
            view.findViewById<MaterialRadioButton>(R.id.rbNextWeek).isChecked = true
        }
    }
    /**
     * Does nothing when offline. Otherwise it asks TimeCardRepository for weekly periods spanning
     * 52 weeks either side of the cursor as it stands when the request is built. On the main
     * thread it then shows the totals for the mode's default week: the cursor week for copy-from,
     * or the anchor plus seven days for copy-to. Any exception is swallowed and leaves the list as
     * it was.
     */
    private suspend fun fetchTimecardTotals() {
        if (Utils.isInternetAvailablity(context)) {
            withContext(Dispatchers.IO){
                try{
                    val timeCardRepository = TimeCardRepository(requireContext())
                    timecardTotalModels =
                        timeCardRepository.getTimeCardPeriodList(-1,
                            startDateTime.minusWeeks(52).toString(), endDateTime.plusWeeks(52).toString(), SimpleTimeCard.WEEKLY)

                    // View updates must run on the main thread, so the lookup and binding switch
                    // back from IO here.
                    withContext(Dispatchers.Main){
                        if (!copyTo) {
                            val list =
                                timecardTotalModels.filter { it.startDate!!.contains(startDateTime.toString().dropLast(5)) }
                                    .distinctBy { it._ID }
                            if (list.isNotEmpty()) {
                                view?.findViewById<TextView>(R.id.tvTimeCardDetails)?.isVisible = true
                                timePeriodInfo = list[0]
                                bindHours()
                            } else view?.findViewById<TextView>(R.id.tvTimeCardDetails)?.isVisible =
                                false
                        } else {
                            val list =
                                timecardTotalModels.filter { it.startDate!!.contains(originalStartDateTime.plusDays(7).toString().dropLast(5)) }
                                    .distinctBy { it._ID }
                            if (list.isNotEmpty()) {
                                view?.findViewById<TextView>(R.id.tvTimeCardDetails)?.isVisible = true
                                timePeriodInfo = list[0]
                                bindHours()
                            } else view?.findViewById<TextView>(R.id.tvTimeCardDetails)?.isVisible =
                                false
                        }
                    }
                } catch (_ : Exception){

                }
            }

        }
    }
    /**
     * Writes the cursor week as "start - end" into the label; before the view exists the lookup
     * returns null and nothing changes.
     */
    private fun updateUi() {
            view?.findViewById<TextView>(R.id.tvTimeLabel)?.let {
                val start = DateUtils.formatDate(startDateTime, requireContext(), Enums.TimePeriod.Week)
                val end = DateUtils.formatDate(endDateTime, requireContext(), Enums.TimePeriod.Week)
                it.text = "$start - $end"
            }

    }

    /**
     * Takes the listener from the fragment set with setTargetFragment. A null target leaves it
     * null, and a target that does not implement OnClick is dropped by the caught
     * ClassCastException.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        try {
            onInputListener = targetFragment as OnClick?
        } catch (_: ClassCastException) {
        }
    }

    companion object {

        @JvmStatic // Marks this function as a static function for Java interoperability
        fun newInstance(
            startDate: String,
            endDate: String,
            copyTo: Boolean
        ): TimeCardCopyPasteDialogFragment {
            // The dates and mode travel in the arguments Bundle, which the framework restores on
            // recreation, and onCreateView reads them back into the fields.
            val fragment = TimeCardCopyPasteDialogFragment()
            val args = Bundle().apply {
                putString("com.jalvovex.core.ui.timeexpense.timeentry.timecard.start_date", startDate)
                putString("com.jalvovex.core.ui.timeexpense.timeentry.timecard.end_date", endDate)
                putBoolean("com.jalvovex.core.ui.timeexpense.timeentry.timecard.KEY_COPY_TO", copyTo)
            }
            fragment.arguments = args
            return fragment
        }

    }
    /**
     * Shows the matched period's totalHours followed by a sentence for the mode. Adding the
     * SpannableString to a String gives plain text, e.g. 12.5 becomes "12.5 hrs will be copied."
     * in copy-from mode.
     */
    fun bindHours(){
        if (!copyTo) {
            view?.findViewById<TextView>(R.id.tvTimeCardDetails)?.let {
                var span = SpannableString(" hrs will be copied.")
                it.text = timePeriodInfo.totalHours.toString() + span
            }
        } else {
            view?.findViewById<TextView>(R.id.tvTimeCardDetails)?.let {
                var span = SpannableString(" hrs already logged for the selected week.")
                it.text = timePeriodInfo.totalHours.toString() + span
            }
        }
    }
}
