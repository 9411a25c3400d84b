/*
 * Resets and then shows, hides and pre-fills the start and end date pickers inside a dialog view
 * whenever a spinner period is chosen. Each selection first clears both pickers and records the
 * position on the fragment, so no picker keeps a date from an earlier choice. Which pickers are
 * shown depends only on the position, and stored fragment dates fill them, or the current time
 * when none is stored.
 */
package com.jalvovex.core.crm.ui

import android.view.View
import android.widget.AdapterView
import com.jalvovex.core.R
import com.jalvovex.core.global.DateUtils
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView
import org.joda.time.DateTime

class ApplyPeriodItemSelectedListener(
    private val dialogView: View,
    private val fragment: ProposalsFragment,
) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(
        parent: AdapterView<*>?,
        view: View,
        position: Int,
        id: Long,
    ) {
        // Both pickers are cleared before the branch below runs, so a hidden picker holds no stale
        // date and every visible one is set afresh.
        dialogView.findViewById<CoreSpinnerDialogView>(R.id.coreSpinnerDialogStartDate).setDate(
            null,
        )
        dialogView.findViewById<CoreSpinnerDialogView>(R.id.coreSpinnerDialogEndDate)
            .setDate(null)
        // The raw spinner position is saved, so any reader of selectedItem relies on the same
        // entry order as the when below.
        fragment.selectedItem = position

        when (position) {
            // This period only needs an end date
            2,
            -> {
                dialogView.findViewById<CoreSpinnerDialogView>(R.id.coreSpinnerDialogStartDate)
                    .visibility = View.GONE
                dialogView.findViewById<CoreSpinnerDialogView>(R.id.coreSpinnerDialogEndDate)
                    .visibility = View.VISIBLE

                // A stored end date is parsed back into the picker; with none stored, the picker
                // starts at the current moment.
                if (fragment.endDate != "") {
                    dialogView.findViewById<CoreSpinnerDialogView>(R.id.coreSpinnerDialogEndDate)
                        .setDate(
                            DateUtils.tryToParseCoreFormattedDate(fragment.endDate),
                        )
                } else {
                    dialogView.findViewById<CoreSpinnerDialogView>(R.id.coreSpinnerDialogEndDate)
                        .setDate(DateTime())
                }
            }
            // This period needs both a start and an end date
            23 -> {
                dialogView.findViewById<CoreSpinnerDialogView>(R.id.coreSpinnerDialogStartDate)
                    .visibility = View.VISIBLE
                dialogView.findViewById<CoreSpinnerDialogView>(R.id.coreSpinnerDialogEndDate)
                    .visibility = View.VISIBLE

                if (fragment.endDate != "") {
                    dialogView.findViewById<CoreSpinnerDialogView>(R.id.coreSpinnerDialogEndDate)
                        .setDate(
                            DateUtils.tryToParseCoreFormattedDate(fragment.endDate),
                        )
                } else {
                    dialogView.findViewById<CoreSpinnerDialogView>(R.id.coreSpinnerDialogEndDate)
                        .setDate(DateTime())
                }
                // The start date follows the same rule on its own, so a stored end with no stored
                // start gives a parsed end and a start of now.
                if (fragment.startDate != "") {
                    dialogView.findViewById<CoreSpinnerDialogView>(R.id.coreSpinnerDialogStartDate)
                        .setDate(
                            DateUtils.tryToParseCoreFormattedDate(fragment.startDate),
                        )
                } else {
                    dialogView.findViewById<CoreSpinnerDialogView>(R.id.coreSpinnerDialogStartDate)
                        .setDate(DateTime())
                }
            }
            else -> {
                // Every other position, including 0, hides both pickers, which keep the null dates
                // set at the top.
                dialogView.findViewById<CoreSpinnerDialogView>(R.id.coreSpinnerDialogStartDate)
                    .visibility = View.GONE
                dialogView.findViewById<CoreSpinnerDialogView>(R.id.coreSpinnerDialogEndDate)
                    .visibility = View.GONE
            }
        }
    }

    /**
     * Nothing is reset when the selection clears, so the pickers keep their current state.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {}
}
