/*
 * Reacts to a period spinner selection in three steps: it clears both date pickers in the dialog,
 * records the chosen position on the fragment, and then shows the pickers that position calls for.
 * Each visible picker is refilled from the fragment's saved date string, parsed by DateUtils, or
 * set to the current time when that string is empty. Hidden pickers keep no date.
 */
package com.jalvovex.core.crm.ui

import android.view.View
import android.widget.AdapterView

import com.jalvovex.core.R
import com.jalvovex.core.global.DateUtils
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView

import org.joda.time.DateTime

class PeriodSpinnerListener(val dialogView: View, val fragment: CampaignListFragment)
    : AdapterView.OnItemSelectedListener {
    /**
     * Both dates are cleared first, so a picker that this selection hides never keeps a date from
     * an earlier choice.
     */
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        dialogView.findViewById<CoreSpinnerDialogView>(R.id.coreSpinnerDialogStartDate).setDate(null)
        dialogView.findViewById<CoreSpinnerDialogView>(R.id.coreSpinnerDialogEndDate).setDate(null)
        // The raw spinner position is stored on the fragment for every selection, including
        // selections that hide both pickers.
        fragment.selectedItem = position
        // Position 23 shows both date pickers, position 2 only the end date, all others hide them
        when (position) {
            23 -> {
                dialogView.findViewById<CoreSpinnerDialogView>(R.id.coreSpinnerDialogStartDate).visibility =
                    View.VISIBLE
                dialogView.findViewById<CoreSpinnerDialogView>(R.id.coreSpinnerDialogEndDate).visibility =
                    View.VISIBLE
                // A non-empty saved end date is parsed back into the picker; an empty string falls
                // back to DateTime(), so an endDate of "" shows the current moment.
                if (fragment.endDate != "")
                    dialogView.findViewById<CoreSpinnerDialogView>(R.id.coreSpinnerDialogEndDate).setDate(
                        DateUtils.tryToParseCoreFormattedDate(fragment.endDate)
                    )
                else
                    dialogView.findViewById<CoreSpinnerDialogView>(R.id.coreSpinnerDialogEndDate).setDate(
                        DateTime()
                    )
                if (fragment.startDate != "")
                    dialogView.findViewById<CoreSpinnerDialogView>(R.id.coreSpinnerDialogStartDate).setDate(
                        DateUtils.tryToParseCoreFormattedDate(fragment.startDate)
                    )
                else
                    dialogView.findViewById<CoreSpinnerDialogView>(R.id.coreSpinnerDialogStartDate).setDate(
                        DateTime()
                    )
            }
            // Only the end date is offered here; the start picker is hidden and stays cleared by
            // the reset above.
            2 -> {
                dialogView.findViewById<CoreSpinnerDialogView>(R.id.coreSpinnerDialogStartDate).visibility =
                    View.GONE
                dialogView.findViewById<CoreSpinnerDialogView>(R.id.coreSpinnerDialogEndDate).visibility =
                    View.VISIBLE
                if (fragment.endDate != "")
                    dialogView.findViewById<CoreSpinnerDialogView>(R.id.coreSpinnerDialogEndDate).setDate(
                        DateUtils.tryToParseCoreFormattedDate(fragment.endDate)
                    )
                else
                    dialogView.findViewById<CoreSpinnerDialogView>(R.id.coreSpinnerDialogEndDate).setDate(
                        DateTime()
                    )
            }
            else -> {
                dialogView.findViewById<CoreSpinnerDialogView>(R.id.coreSpinnerDialogStartDate).visibility =
                    View.GONE
                dialogView.findViewById<CoreSpinnerDialogView>(R.id.coreSpinnerDialogEndDate).visibility =
                    View.GONE
            }
        }
    }

    /**
     * When nothing is selected, the pickers and the fragment state stay as they were.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {
    }
}
