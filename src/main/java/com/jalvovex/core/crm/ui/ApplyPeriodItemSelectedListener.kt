/*
 * Reacts to item selection in an AdapterView by showing, hiding and prefilling the start and end
 * date pickers held in dialogView. Each selection clears both pickers and records the position on
 * the fragment. The branch for that position then decides which pickers are visible, taking dates
 * from the fragment's startDate and endDate strings or falling back to the current moment.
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
    private val fragment: OpportunityListFragment
) :
    AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Both pickers are reset before branching so a date from an earlier choice never lingers;
        // in the else branch they stay null as well as hidden.
        dialogView.findViewById<CoreSpinnerDialogView>(R.id.coreSpinnerDialogStartDate)
            .setDate(null)
        dialogView.findViewById<CoreSpinnerDialogView>(R.id.coreSpinnerDialogEndDate)
            .setDate(null)

        // Stored for every position, including ones that hide both pickers.
        fragment.selectedItem = position
        when (position) {
            // Both start and end date pickers are shown
            23 -> {
                dialogView.findViewById<CoreSpinnerDialogView>(R.id.coreSpinnerDialogStartDate).visibility =
                    View.VISIBLE
                dialogView.findViewById<CoreSpinnerDialogView>(R.id.coreSpinnerDialogEndDate).visibility =
                    View.VISIBLE
                // A non-empty saved string is parsed with DateUtils; an empty one fills the picker
                // with DateTime(), the current time in the default zone.
                if (fragment.endDate != "")
                    dialogView.findViewById<CoreSpinnerDialogView>(R.id.coreSpinnerDialogEndDate)
                        .setDate(DateUtils.tryToParseCoreFormattedDate(fragment.endDate))
                else
                    dialogView.findViewById<CoreSpinnerDialogView>(R.id.coreSpinnerDialogEndDate)
                        .setDate(
                            DateTime()
                        )

                if (fragment.startDate != "")
                    dialogView.findViewById<CoreSpinnerDialogView>(R.id.coreSpinnerDialogStartDate)
                        .setDate(DateUtils.tryToParseCoreFormattedDate(fragment.startDate))
                else
                    dialogView.findViewById<CoreSpinnerDialogView>(R.id.coreSpinnerDialogStartDate)
                        .setDate(
                            DateTime()
                        )
            }
            // Only the end date picker is shown
            2 -> {
                // Example: choosing position 2 with an empty endDate hides the cleared start
                // picker and shows the end picker set to now.
                dialogView.findViewById<CoreSpinnerDialogView>(R.id.coreSpinnerDialogStartDate).visibility =
                    View.GONE
                dialogView.findViewById<CoreSpinnerDialogView>(R.id.coreSpinnerDialogEndDate).visibility =
                    View.VISIBLE
                if (fragment.endDate != "")
                    dialogView.findViewById<CoreSpinnerDialogView>(R.id.coreSpinnerDialogEndDate)
                        .setDate(DateUtils.tryToParseCoreFormattedDate(fragment.endDate))
                else
                    dialogView.findViewById<CoreSpinnerDialogView>(R.id.coreSpinnerDialogEndDate)
                        .setDate(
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
     * Nothing happens here, so the pickers and selectedItem keep their last state.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {
    }
}
