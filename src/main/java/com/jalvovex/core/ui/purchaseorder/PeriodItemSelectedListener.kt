/*
 * Reacts to the period spinner in a filter dialog by showing or hiding the dialog's start and end
 * date pickers and seeding them with dates. Both pickers are cleared first, and then the chosen
 * position is stored on the fragment. Position 23 shows both pickers, position 2 shows only the
 * end picker, and any other position hides both. A picker that is shown gets the fragment's stored
 * date parsed back from text, or the current time when that stored text is empty.
 */
package com.jalvovex.core.ui.purchaseorder

import android.view.View
import android.widget.AdapterView

import com.jalvovex.core.R
import com.jalvovex.core.global.DateUtils
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView

import org.joda.time.DateTime

data class PeriodItemSelectedListener(val dialogView: View, val fragment: PurchaseOrdersListFragment) : AdapterView.OnItemSelectedListener{
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Clearing both dates first means a picker hidden by this selection keeps no stale date
        // from an earlier choice.
        dialogView.findViewById<CoreSpinnerDialogView>(R.id.coreSpinnerDialogStartDate).setDate(null)
        dialogView.findViewById<CoreSpinnerDialogView>(R.id.coreSpinnerDialogEndDate).setDate(null)
        fragment.selectedItem = position
        when (position) {
            // Custom range: both start and end dates are shown
            23 ->
            {
                dialogView.findViewById<CoreSpinnerDialogView>(R.id.coreSpinnerDialogStartDate).setVisibility(View.VISIBLE)
                dialogView.findViewById<CoreSpinnerDialogView>(R.id.coreSpinnerDialogEndDate).setVisibility(View.VISIBLE)
                // An empty stored end date falls back to the current time, and any other text is
                // parsed with tryToParseCoreFormattedDate.
                if (fragment.endDate != "")
                {
                    dialogView.findViewById<CoreSpinnerDialogView>(R.id.coreSpinnerDialogEndDate).setDate(
                        DateUtils.tryToParseCoreFormattedDate(fragment.endDate)
                    )
                }
                else
                {
                    dialogView.findViewById<CoreSpinnerDialogView>(R.id.coreSpinnerDialogEndDate).setDate(DateTime())
                }
                if (fragment.startDate != "")
                {
                    dialogView.findViewById<CoreSpinnerDialogView>(R.id.coreSpinnerDialogStartDate).setDate(
                        DateUtils.tryToParseCoreFormattedDate(fragment.startDate)
                    )
                }
                else
                {
                    dialogView.findViewById<CoreSpinnerDialogView>(R.id.coreSpinnerDialogStartDate).setDate(DateTime())
                }
            }
            // Only the end date is shown
            2 ->
            {
                dialogView.findViewById<CoreSpinnerDialogView>(R.id.coreSpinnerDialogStartDate).setVisibility(View.GONE)
                dialogView.findViewById<CoreSpinnerDialogView>(R.id.coreSpinnerDialogEndDate).setVisibility(View.VISIBLE)
                if (fragment.endDate != "")
                {
                    dialogView.findViewById<CoreSpinnerDialogView>(R.id.coreSpinnerDialogEndDate).setDate(
                        DateUtils.tryToParseCoreFormattedDate(fragment.endDate)
                    )
                }
                else
                {
                    dialogView.findViewById<CoreSpinnerDialogView>(R.id.coreSpinnerDialogEndDate).setDate(DateTime())
                }
            }
            else -> {
                // Hidden pickers keep the null date that was set at the top of this method.
                dialogView.findViewById<CoreSpinnerDialogView>(R.id.coreSpinnerDialogStartDate).setVisibility(View.GONE)
                dialogView.findViewById<CoreSpinnerDialogView>(R.id.coreSpinnerDialogEndDate).setVisibility(View.GONE)
            }
        }
    }

    /**
     * Nothing is reset when the selection clears, so the last stored position stays on the
     * fragment.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {}

}
