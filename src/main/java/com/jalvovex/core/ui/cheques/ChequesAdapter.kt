/*
 * Shows a paged list of cheques, one row per CheckModel, and ties each row to a string selection
 * key. Rows are bound only after tracker is set, and each row's activated state comes from whether
 * the tracker holds that cheque's check_ID. A tap on a row's inner item sends the check_ID to the
 * owning fragment through ListItemClickHandler. The same check_ID serves as the DiffUtil identity
 * and as the selection key that getItemDetails reports, so paging updates and selection agree on
 * which row is which.
 */
package com.jalvovex.core.ui.cheques

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.selection.ItemDetailsLookup
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.jalvovex.core.R
import com.jalvovex.core.crm.ui.ListItemClickHandler
import com.jalvovex.core.global.CurrencyUtils
import com.jalvovex.core.global.DateUtils
import com.jalvovex.core.global.Enums
import com.jalvovex.core.ui.cheques.models.CheckModel

/**
 * The fragment supplies the context for formatting and must implement ListItemClickHandler, since
 * the cast below throws otherwise.
 */
class ChequesAdapter(val chequesListFragment: ChequesListFragment) :
    PagingDataAdapter<CheckModel, ChequesAdapter.LeadsViewHolder>(LEAD_COMPARATOR) {

    /**
     * While this is null, onBindViewHolder leaves rows unbound, so it must be assigned before the
     * list is shown.
     */
    var tracker: SelectionTracker<String>? = null
    var clickHandler: ListItemClickHandler? = chequesListFragment as ListItemClickHandler;

    override fun onBindViewHolder(holder: LeadsViewHolder, position: Int) {
        // A local copy keeps the smart cast valid even though the property is a mutable var.
        val _tracker = tracker
        _tracker?.let {
            val item = getItem(position)
            holder.bind(getItem(position), _tracker.isSelected(item?.check_ID))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LeadsViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.cheques_list_item, parent, false)
        return LeadsViewHolder(view)
    }

    inner class LeadsViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

        private val textViewChequeRef: TextView = view.findViewById(R.id.textViewChequeRef)
        private val textViewChquePayee: TextView = view.findViewById(R.id.textViewChquePayee)
        private val textViewChqueDate: TextView = view.findViewById(R.id.textViewChqueDate)
        private val textViewBankAccount: TextView = view.findViewById(R.id.textViewBankAccount)
        private val textViewAmount: TextView = view.findViewById(R.id.textViewAmount)

        private val imageViewVendBillList: ImageView = view.findViewById(R.id.imageViewVendBillList)

        private val cbBillPayment: CheckBox = view.findViewById(R.id.cbBillPayment)
        private val cbCfLinked: CheckBox = view.findViewById(R.id.cbCfLinked)

        private val item: ConstraintLayout = view.findViewById(R.id.item)


        init {
            // The whole row accepts clicks but does nothing; the inner item handles them.
            view.setOnClickListener {
            }
        }

        private var checkModel: CheckModel? = null
        /**
         * Every field is written on each bind, with null clearing the text, so a recycled row
         * never keeps the previous cheque's values.
         */
        fun bind(
            model: CheckModel?,
            isActivated: Boolean = false
        ) {
            view.isActivated = isActivated
            checkModel = model;

            // The listener is set on each bind so it reports the cheque currently shown, not the
            // one the holder first held.
            item.setOnClickListener {
                clickHandler?.onListItemClickedListener(model?.check_ID!!);
            }

            if (model?.checkNumber != null) {
                textViewChequeRef.text = model.checkNumber + " ";
            } else {
                textViewChequeRef.text = null
            }

            if (model?.payeeFullName != null) {
                textViewChquePayee.text = " " + model.payeeFullName;
            } else {
                textViewChquePayee.text = null
            }

            textViewBankAccount.text =
                model?.displayAccount;


            textViewAmount.text = CurrencyUtils.formatCurrencyBasedOnLocale(
                model?.amount.toString(),
                chequesListFragment.context,
                true,
                false,
                null,
                Enums.GlobalSettingDecimalPlaces.Amount,
                true
            )


            val value = model?.attachments;
            // Only an explicit zero hides the attachment icon
            val isZero =
                if (model == null || value == null) false else if (value == 0) true else false;


            // Either branch resets visibility for recycled rows: attachments of 3 or null shows
            // the icon, and 0 hides it.
            if (isZero) {
                imageViewVendBillList.visibility = View.GONE
            } else {
                imageViewVendBillList.visibility = View.VISIBLE
            }

            // This stays null when checkDate is absent, which clears the date text.
            var formattedDueDate: String? = null

            if (model?.checkDate != null) {
                formattedDueDate = DateUtils.parseAndFormatAsMediumDate(
                    checkModel?.checkDate!!,
                    chequesListFragment.context
                )
            }

            textViewChqueDate.text = formattedDueDate;


            // The two check boxes only display the model's flags, and none of this code reads them
            // back.
            cbBillPayment.isChecked = checkModel?.isBillPayment!!;

            cbCfLinked.isChecked = checkModel?.cloudFeedLinked!!;


            listActions(model)
        }

        /**
         * Gives the selection library the holder's current adapter position and the check_ID at
         * that position, the same key onBindViewHolder asks the tracker about.
         */
        fun getItemDetails(): ItemDetailsLookup.ItemDetails<String> =
            object : ItemDetailsLookup.ItemDetails<String>() {
                override fun getPosition(): Int = adapterPosition
                override fun getSelectionKey(): String? {
                    val item = getItem(adapterPosition);
                    return item!!.check_ID;
                }
            }


        private fun listActions(model: CheckModel?) {
        }
    }

    companion object {
        /**
         * Rows match by check_ID, and a matched row is rebound only when equals reports a change.
         */
        val LEAD_COMPARATOR = object : DiffUtil.ItemCallback<CheckModel>() {
            override fun areItemsTheSame(oldItem: CheckModel, newItem: CheckModel): Boolean =
                oldItem.check_ID == newItem.check_ID

            override fun areContentsTheSame(oldItem: CheckModel, newItem: CheckModel): Boolean =
                oldItem == newItem
        }
    }

}
