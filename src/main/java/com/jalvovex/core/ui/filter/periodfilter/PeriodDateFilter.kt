/*
 * Shows a dialog where the user picks a time period from a spinner and, for some choices, start
 * and end dates, then publishes the choice through a PeriodFilterViewModel shared with the owning
 * screen. Selecting a spinner item decides which date fields are visible and prefills them.
 * Pressing apply turns the spinner label into a numeric period code and posts the code, then both
 * dates as formatted strings, then fetchResult as true. Cancel only dismisses the dialog, so
 * nothing is posted.
 */
package com.jalvovex.core.ui.filter.periodfilter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.Spinner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.jalvovex.core.R
import com.jalvovex.core.global.DateUtils.printAsCoreFormattedString
import com.jalvovex.core.global.DateUtils.tryToParseCoreFormattedDate
import com.jalvovex.core.global.Enums
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView
import com.jalvovex.core.ui.timeexpense.timeentry.timecard.SingleLiveEvent
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import org.joda.time.DateTime
import java.util.Locale

class PeriodDateFilter(
    activity: ViewModelStoreOwner
) {
    /**
     * This comes from the owner's ViewModelProvider, so every filter built with the same owner
     * works on the same instance as the screen that observes it.
     */
    val sharedVM =
        ViewModelProvider(activity).get(PeriodFilterViewModel::class.java)
    /**
     * selectedItemPeriod is the spinner position shown first. The two strings prefill the date
     * fields when position 2 or 23 is chosen; when they are empty, those fields start at the
     * current date and time.
     */
    fun applyPeriod(
        activity: Activity,
        selectedItemPeriod: Int = 0,
        startDatePeriod: String = "",
        endDatePeriod: String = ""
    ) {
        // The button and spinner callbacks below capture these locals and read and update them
        // after applyPeriod has returned.
        var selectedItem = selectedItemPeriod
        var timePeriod: Int = 0
        var startDate: String = startDatePeriod
        var endDate: String = endDatePeriod
        val builder = MaterialAlertDialogBuilder(activity)
        val inflater: LayoutInflater = activity.layoutInflater;
        val dialogView: View = inflater.inflate(R.layout.dialog_transaction_date_filter, null)
        val periodFilterWrapper = (dialogView.findViewById(R.id.spinnerDateFilter) as Spinner)
        // This is set before the listener is attached, but Spinner still reports its current
        // position to that listener once it is laid out, which applies the matching date-field
        // visibility.
        periodFilterWrapper.setSelection(selectedItem)
        // On apply, the selected label has its spaces removed and is uppercased before lookup in
        // Enums.FilterTimePeriod, so "This Week" becomes "THISWEEK".
        builder.setView(dialogView)
            .setTitle(R.string.period_filter)
            .setPositiveButton(
                R.string.apply,
            ) { _, _ ->
                timePeriod = when (Enums.FilterTimePeriod.fromCode(
                    Enums.FilterTimePeriod.fromString(
                        periodFilterWrapper.selectedItem.toString().replace(" ", "")
                            .uppercase(Locale.getDefault())
                    )
                )
                ) {
                    // Codes 27 to 29, 36 and 40 are never produced. Any value not listed falls to
                    // 0, the same code as allDates.
                    Enums.FilterTimePeriod.allDates -> 0
                    Enums.FilterTimePeriod.today -> 1
                    Enums.FilterTimePeriod.asOf -> 2
                    Enums.FilterTimePeriod.asOfToday -> 3
                    Enums.FilterTimePeriod.asofLastMonth -> 4
                    Enums.FilterTimePeriod.asofLastYear -> 5
                    Enums.FilterTimePeriod.thisWeektoDate -> 6
                    Enums.FilterTimePeriod.thisMonthtoDate -> 7
                    Enums.FilterTimePeriod.thisQuartertoDate -> 8
                    Enums.FilterTimePeriod.thisYeartoDate -> 9
                    Enums.FilterTimePeriod.thisYear -> 10
                    Enums.FilterTimePeriod.thisFiscalYeartoDate -> 11
                    Enums.FilterTimePeriod.thisFiscalYear -> 12
                    Enums.FilterTimePeriod.thisMonth -> 13
                    Enums.FilterTimePeriod.thisWeek -> 14
                    Enums.FilterTimePeriod.thisQuarter -> 15
                    Enums.FilterTimePeriod.lastFiscalYear -> 16
                    Enums.FilterTimePeriod.lastFiscalQuarter -> 17
                    Enums.FilterTimePeriod.thisFiscalQuarter -> 18
                    Enums.FilterTimePeriod.lastWeek -> 19
                    Enums.FilterTimePeriod.lastMonth -> 20
                    Enums.FilterTimePeriod.lastQuarter -> 21
                    Enums.FilterTimePeriod.lastYear -> 22
                    Enums.FilterTimePeriod.custom -> 23
                    Enums.FilterTimePeriod.last12Months -> 24
                    Enums.FilterTimePeriod.last12Weeks -> 25
                    Enums.FilterTimePeriod.last12Quarters -> 26
                    Enums.FilterTimePeriod.last7Days -> 30
                    Enums.FilterTimePeriod.next7Days -> 31
                    Enums.FilterTimePeriod.nextWeek -> 32
                    Enums.FilterTimePeriod.asOfNextWeek -> 33
                    Enums.FilterTimePeriod.nextQuarter -> 34
                    Enums.FilterTimePeriod.nextMonth -> 35
                    Enums.FilterTimePeriod.last2Weeks -> 37
                    Enums.FilterTimePeriod.thisBiWeekly -> 38
                    Enums.FilterTimePeriod.thisSemiMonthly -> 39
                    Enums.FilterTimePeriod.lastBiWeekly -> 41
                    Enums.FilterTimePeriod.lastSemiMonthly -> 42
                    else -> 0
                }

                // setValue delivers null to active observers at once; the real code follows later
                // through postValue on the main thread.
                sharedVM.timePeriod.value = null
                sharedVM.timePeriod.postValue(timePeriod)
                // A field with no date gives an empty string. Because onItemSelected clears both
                // dates and refills them only for positions 2 and 23, other periods post empty
                // strings for both dates, and position 2 posts an empty start date.
                startDate =
                    if (dialogView.findViewById<CoreSpinnerDialogView>(R.id.coreSpinnerDialogStartDate).date != null)
                        dialogView.findViewById<CoreSpinnerDialogView>(R.id.coreSpinnerDialogStartDate).date?.let {
                            printAsCoreFormattedString(
                                it
                            )
                        } as String
                    else {
                        ""
                    }
                endDate =
                    if (dialogView.findViewById<CoreSpinnerDialogView>(R.id.coreSpinnerDialogEndDate).date != null)
                        dialogView.findViewById<CoreSpinnerDialogView>(R.id.coreSpinnerDialogEndDate).date?.let {
                            printAsCoreFormattedString(
                                it
                            )
                        } as String
                    else {
                        ""
                    }
                (sharedVM.startDate as SingleLiveEvent<String>).postValue(startDate)
                (sharedVM.endDate as SingleLiveEvent<String>).postValue(endDate)
                // This is posted last, so it is dispatched on the main thread after the period and
                // date updates queued above.
                sharedVM.fetchResult.postValue(true)
            }.setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }

        periodFilterWrapper.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                val startDateFilter =
                    dialogView.findViewById<CoreSpinnerDialogView>(R.id.coreSpinnerDialogStartDate)
                val endDateFilter =
                    dialogView.findViewById<CoreSpinnerDialogView>(R.id.coreSpinnerDialogEndDate)
                // Both dates are cleared on every selection so that a date picked under one period
                // never carries into another, including periods whose fields are hidden.
                startDateFilter.date = null
                endDateFilter.date = null
                selectedItem = position
                // Only the local copy and the view model change here; the period code itself is
                // computed only on apply.
                sharedVM.selectedItem.postValue(selectedItem)
                // Position 2 ("as of") needs only an end date, position 23 ("custom") needs both dates
                when (position) {
                    2 -> {
                        startDateFilter.visibility = View.GONE
                        endDateFilter.visibility = View.VISIBLE
                        // Uses the captured endDate string when it is not empty, otherwise the
                        // current moment.
                        endDateFilter.date = if (endDate != "") {
                            tryToParseCoreFormattedDate(endDate)
                        } else DateTime()
                    }
                    23 -> {
                        startDateFilter.visibility = View.VISIBLE
                        endDateFilter.visibility = View.VISIBLE
                        endDateFilter.date = if (endDate != "") {
                            tryToParseCoreFormattedDate(endDate)
                        } else DateTime()
                        // The start date follows the same rule; both fields are shown, so apply
                        // posts both dates.
                        startDateFilter.date = if (startDate != "") {
                            tryToParseCoreFormattedDate(startDate)
                        } else DateTime()
                    }
                    else -> {
                        startDateFilter.visibility = View.GONE
                        endDateFilter.visibility = View.GONE
                    }
                }
            }

            // Leaves the fields as they are when the selection goes away.
            override fun onNothingSelected(parent: AdapterView<*>?) {
                return
            }
        }

        builder.create()
        builder.show()
    }
}
