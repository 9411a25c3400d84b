/*
 * Handles a choice in the transaction list's date filter spinner by deciding which of the dialog's
 * start and end date pickers stay visible and which dates they show. Each selection first clears
 * both pickers and records the position on the fragment, so the fragment's selectedItem always
 * matches the last choice. The pickers are looked up on every call through the Ref wrapper, so
 * whatever view the wrapper holds at that moment is used. The fragment's stored startDate and
 * endDate strings supply the pickers' initial dates.
 */
package com.jalvovex.core.poseidon.sync.transactions

import android.view.View
import android.widget.AdapterView
import com.jalvovex.core.R
import com.jalvovex.core.global.DateUtils
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView
import kotlin.jvm.internal.Ref
import org.joda.time.DateTime

class TransactionListDateFilterListener(private val dialogView: Ref.ObjectRef<View>,private val fragment: TransactionListFragment) : AdapterView.OnItemSelectedListener {
    /**
     * Both pickers are cleared before branching, so a picker this choice hides keeps no date left
     * over from an earlier choice.
     */
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        this.dialogView.element.findViewById<CoreSpinnerDialogView>(R.id.coreSpinnerDialogStartDate).setDate(
            null
        )
        this.dialogView.element.findViewById<CoreSpinnerDialogView>(R.id.coreSpinnerDialogEndDate).setDate(
            null
        )
        this.fragment.selectedItem = position
        if (position != 2) {
            // Every position other than 2 and 23 hides both pickers (8 is View.GONE and 0 is
            // View.VISIBLE), so only those two positions let the user enter dates.
            if (position != 23) {
                this.dialogView.element.findViewById<CoreSpinnerDialogView>(R.id.coreSpinnerDialogStartDate).visibility = 8
                this.dialogView.element.findViewById<CoreSpinnerDialogView>(R.id.coreSpinnerDialogEndDate).visibility = 8
            } else {
                // Position 23 shows both the start and the end date pickers
                this.dialogView.element.findViewById<CoreSpinnerDialogView>(R.id.coreSpinnerDialogStartDate).visibility = 0
                this.dialogView.element.findViewById<CoreSpinnerDialogView>(R.id.coreSpinnerDialogEndDate).visibility = 0
                // A stored non-empty end date is parsed back into the picker, so a previously
                // stored range reappears. With nothing stored, the picker starts at the current
                // moment.
                if (fragment.endDate != "") {
                    this.dialogView.element.findViewById<CoreSpinnerDialogView>(R.id.coreSpinnerDialogEndDate).setDate(
                        DateUtils.tryToParseCoreFormattedDate(fragment.endDate))
                } else {
                    this.dialogView.element.findViewById<CoreSpinnerDialogView>(R.id.coreSpinnerDialogEndDate).setDate(
                        DateTime())
                }
                if (fragment.startDate != "") {
                    this.dialogView.element.findViewById<CoreSpinnerDialogView>(R.id.coreSpinnerDialogStartDate).setDate(
                        DateUtils.tryToParseCoreFormattedDate(fragment.startDate))
                } else {
                    this.dialogView.element.findViewById<CoreSpinnerDialogView>(R.id.coreSpinnerDialogStartDate).setDate(
                        DateTime())
                }
            }
        } else {
            // Position 2 shows only the end date picker
            this.dialogView.element.findViewById<CoreSpinnerDialogView>(R.id.coreSpinnerDialogStartDate).visibility = 8
            this.dialogView.element.findViewById<CoreSpinnerDialogView>(R.id.coreSpinnerDialogEndDate).visibility = 0
            if (fragment.endDate != "") {
                this.dialogView.element.findViewById<CoreSpinnerDialogView>(R.id.coreSpinnerDialogEndDate).setDate(
                    DateUtils.tryToParseCoreFormattedDate(fragment.endDate))
            } else {
                this.dialogView.element.findViewById<CoreSpinnerDialogView>(R.id.coreSpinnerDialogEndDate).setDate(
                    DateTime())
            }
        }
    }

    /**
     * Nothing happens when the selection is cleared, so the pickers and selectedItem keep their
     * last state.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {
    }
}
