/*
 * Responds to a period choice in a dialog spinner by showing or hiding the dialog's start and end
 * date pickers and filling them from the fragment's stored date strings. Each selection first
 * clears both pickers and records the position on the fragment. The chosen position then decides
 * which pickers are visible and which stored dates are loaded into them.
 */
package com.jalvovex.core.crm.ui

import android.view.View
import android.widget.AdapterView
import com.jalvovex.core.R
import com.jalvovex.core.global.DateUtils
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView
import org.joda.time.DateTime

internal class PeriodItemSelectedListener(private val dialogView: View,
                                          private val fragment: QuotesListFragment) :
    AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Both pickers are cleared before any branch runs, so a picker left hidden keeps no date
        // from an earlier choice.
        dialogView.findViewById<CoreSpinnerDialogView>(R.id.coreSpinnerDialogStartDate).setDate(null)
        dialogView.findViewById<CoreSpinnerDialogView>(R.id.coreSpinnerDialogEndDate).setDate(null)
        // Recorded on every call, even for positions that hide both pickers.
        fragment.selectedItem = position
        // Position 2 shows only the end date, position 23 shows a start/end range.
        when (position) {
            23 -> {
                dialogView.findViewById<CoreSpinnerDialogView>(R.id.coreSpinnerDialogStartDate).visibility = View.VISIBLE
                dialogView.findViewById<CoreSpinnerDialogView>(R.id.coreSpinnerDialogEndDate).visibility = View.VISIBLE
                with(dialogView) {
                    // An empty stored end date falls back to DateTime(), the current moment;
                    // otherwise the string is parsed with the core-format parser.
                    if(fragment.endDate!="")
                        findViewById<CoreSpinnerDialogView>(R.id.coreSpinnerDialogEndDate).setDate(
                            DateUtils.tryToParseCoreFormattedDate(fragment.endDate))
                    else findViewById<CoreSpinnerDialogView>(R.id.coreSpinnerDialogEndDate).setDate(
                        DateTime())
                    // The start picker follows the same rule and is filled after the end picker.
                    if(fragment.startDate!="")
                        findViewById<CoreSpinnerDialogView>(R.id.coreSpinnerDialogStartDate).setDate(
                            DateUtils.tryToParseCoreFormattedDate(fragment.startDate))
                    else findViewById<CoreSpinnerDialogView>(R.id.coreSpinnerDialogStartDate).setDate(
                        DateTime())
                }
            }
            2 -> {
                dialogView.findViewById<CoreSpinnerDialogView>(R.id.coreSpinnerDialogStartDate).visibility = View.GONE
                dialogView.findViewById<CoreSpinnerDialogView>(R.id.coreSpinnerDialogEndDate).visibility = View.VISIBLE
                with(dialogView) {
                    // Same end-date rule as the range case; the start picker stays cleared and
                    // hidden.
                    if(fragment.endDate!="")
                        findViewById<CoreSpinnerDialogView>(R.id.coreSpinnerDialogEndDate).setDate(
                            DateUtils.tryToParseCoreFormattedDate(fragment.endDate))
                    else findViewById<CoreSpinnerDialogView>(R.id.coreSpinnerDialogEndDate).setDate(
                        DateTime())
                }
            }
            else -> {
                // Covers every other position, such as 0 or 1; both pickers were already cleared
                // above.
                dialogView.findViewById<CoreSpinnerDialogView>(R.id.coreSpinnerDialogStartDate).visibility = View.GONE
                dialogView.findViewById<CoreSpinnerDialogView>(R.id.coreSpinnerDialogEndDate).visibility = View.GONE
            }
        }
    }

    /**
     * Left empty, so losing the selection leaves the pickers and the fragment's selectedItem
     * unchanged.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {

    }
}
