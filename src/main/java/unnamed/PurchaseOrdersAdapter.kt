/*
 * Shows a paged list of purchase orders with their workflow history, one row per order, and ties
 * each row to a selection tracker and a click handler. Paging supplies items, the comparator
 * decides which rows changed, and onCreateViewHolder inflates a row that bind then fills from the
 * item. The tracker and the holder's item details share one selection key, the order's
 * purchaseOrder_ID string, so selection shows as the row's activated state. Clicks go to
 * clickHandler, which starts out as the owning fragment. The fragment also supplies the context
 * used for formatting, strings and colours.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.selection.ItemDetailsLookup
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.jalvovex.core.crm.models.relations.PurchaseOrderWithWorkflow
import com.jalvovex.core.crm.ui.ListItemClickHandler
import com.jalvovex.core.global.CurrencyUtils
import com.jalvovex.core.global.DateUtils
import com.jalvovex.core.global.Enums
import com.jalvovex.core.model.auxilary.workflow.WorkflowStateModel
import com.jalvovex.core.ui.purchaseorder.PurchaseOrdersListFragment
import com.bqecore.R

class PurchaseOrdersAdapter(
    val purchaseOrdersListFragment: PurchaseOrdersListFragment
) : PagingDataAdapter<PurchaseOrderWithWorkflow, PurchaseOrdersAdapter.PurchaseOrderViewHolder>(
    PURCHASEORDER_COMPARATOR
) {

    /**
     * Gets the order ID when a row's inner layout is tapped; it starts as the fragment and may be
     * replaced or cleared, and a null handler drops clicks.
     */
    var clickHandler: ListItemClickHandler? =
        purchaseOrdersListFragment

    companion object {
        /**
         * Paging diffs with this: areItemsTheSame matches rows by order ID, and areContentsTheSame
         * then decides by equality whether a matched row must be rebound.
         */
        val PURCHASEORDER_COMPARATOR =
            object : DiffUtil.ItemCallback<PurchaseOrderWithWorkflow>() {
                override fun areContentsTheSame(
                    oldItem: PurchaseOrderWithWorkflow,
                    newItem: PurchaseOrderWithWorkflow
                ): Boolean =
                    oldItem == newItem

                override fun areItemsTheSame(
                    oldItem: PurchaseOrderWithWorkflow,
                    newItem: PurchaseOrderWithWorkflow
                ): Boolean =
                    oldItem.purchaseOrder.purchaseOrder_ID == newItem.purchaseOrder.purchaseOrder_ID
            }
    }

    /**
     * Must be assigned before rows are bound, since onBindViewHolder binds nothing while this is
     * null; its keys are order IDs, matching getSelectionKey.
     */
    var tracker : SelectionTracker<String>? = null

    /**
     * getItem can return null for a placeholder, and bind accepts that; the selection check then
     * receives a null key.
     */
    override fun onBindViewHolder(holder: PurchaseOrderViewHolder, position: Int) {
        tracker?.let {
            holder.bind(getItem(position), it.isSelected(getItem(position)?.purchaseOrder?.purchaseOrder_ID))
        }

    }

    /**
     * Each row is inflated unattached (false) so the RecyclerView can attach it and apply its own
     * layout params.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PurchaseOrderViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.purchase_order_list_item, parent, false)
        return PurchaseOrderViewHolder(view)
    }

    /**
     * Inner so it can reach clickHandler, the fragment and getItem of the enclosing adapter.
     */
    inner class PurchaseOrderViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        private val textViewPurchaseOrderNumber: TextView =
            view.findViewById(R.id.textViewPurchaseOrderNumber)
        private val textViewPurchaseOrderDate: TextView =
            view.findViewById(R.id.textViewPurchaseOrderDate)
        private val textViewVendor: TextView = view.findViewById(R.id.textViewVendor)
        private val textViewAmount: TextView = view.findViewById(R.id.textViewAmount)
        private val imageViewVendBillList: ImageView =
            view.findViewById(R.id.imageViewVendBillList)
        private val item: ConstraintLayout =
            view.findViewById(R.id.item)
        private val tvWorkflowStatus: TextView = view.findViewById(R.id.tvWorkflowStatus)
        private val tvPoStatus: TextView = view.findViewById(R.id.tvPoStatus)

        /**
         * The item last bound to this holder, replaced on every bind.
         */
        private var purchaseOrderWithWorkflow: PurchaseOrderWithWorkflow? = null

        init {
            // Setting a listener, even an empty one, marks the whole row view clickable; the real
            // click handling is set on the inner item layout in bind.
            view.setOnClickListener { }

        }

        /**
         * Sets every field of a reused row on each call, so the order of these steps does not
         * matter except that the selection state comes first.
         */
        fun bind(purchaseOrderWithWorkflow: PurchaseOrderWithWorkflow?, isActivated: Boolean = false) {
            // Row styles can react to the activated state, so a selected order looks different
            // from the others.
            view.isActivated = isActivated
            this.purchaseOrderWithWorkflow = purchaseOrderWithWorkflow
            item.setOnClickListener {
                // The ID is force-unwrapped, so a click on a row bound to a null item or an order
                // with no ID throws.
                clickHandler?.onListItemClickedListener(purchaseOrderWithWorkflow?.purchaseOrder?.purchaseOrder_ID!!)
            }
            // When the number is null the view is not written, so it keeps whatever text it
            // already had.
            if (purchaseOrderWithWorkflow?.purchaseOrder?.purchaseOrderNumber != null) {
                textViewPurchaseOrderNumber.text =
                    purchaseOrderWithWorkflow.purchaseOrder.purchaseOrderNumber + " "
            }
            textViewVendor.text = purchaseOrderWithWorkflow?.purchaseOrder?.vendorID
            textViewAmount.text = CurrencyUtils.formatCurrencyBasedOnLocale(
                purchaseOrderWithWorkflow?.purchaseOrder?.amount.toString(),
                purchaseOrdersListFragment.context,
                true,
                false,
                null,
                Enums.GlobalSettingDecimalPlaces.Amount,
                true
            )

            // The icon is hidden only when the attachment count is exactly 0; a null count or any
            // other value, for example 3, shows it.
            if (purchaseOrderWithWorkflow?.purchaseOrder?.attachments != null && purchaseOrderWithWorkflow.purchaseOrder.attachments == 0) {
                imageViewVendBillList.visibility = View.GONE
            } else {
                imageViewVendBillList.visibility = View.VISIBLE
            }
            // A null date yields null text, which clears the view instead of leaving an old date.
            textViewPurchaseOrderDate.text =
                purchaseOrderWithWorkflow?.purchaseOrder?.date?.let {
                    DateUtils.parseAndFormatAsMediumDate(
                        it,
                        purchaseOrdersListFragment.context
                    )
                }

            // Needs a non-null item and poStatus: the status is converted to an Int code, and the
            // matching label comes from Enums.PurchaseOrderStatus.
            tvPoStatus.text = Enums.PurchaseOrderStatus.fromCode(
                purchaseOrderWithWorkflow?.purchaseOrder?.poStatus!!.toInt()
            )

            listActions(purchaseOrderWithWorkflow)
            // Passes the order's workflow list, or null when the item itself is null, which falls
            // into the no-history branch.
            bindWorkFlowState(purchaseOrderWithWorkflow?.workFlows)
        }

        private fun listActions(purchaseOrderWithWorkflow: PurchaseOrderWithWorkflow?) {
        }

        /**
         * Only the first entry of the list decides the label and colour. A null or empty list is
         * shown as un-submitted.
         */
        private fun bindWorkFlowState(workFlows: List<WorkflowStateModel>?) {
            if (workFlows != null && workFlows.isNotEmpty()) {
                // workflowAction is force-unwrapped, so a first entry without an action throws
                // here.
                val workflowAction =
                    Enums.WorkflowAction.fromCode(workFlows[0].workflowAction!!.toInt())
                when (workflowAction) {
                    // Each action gets its own upper-cased label. Submit is shown in violet,
                    // Approve in green and Reject in red, and the other actions use the normal
                    // surface text colour.
                    Enums.WorkflowAction.UnSubmit -> {
                        tvWorkflowStatus.text = purchaseOrdersListFragment.context?.getString(
                            R.string.un_submitted
                        )?.toUpperCase()
                        tvWorkflowStatus.setTextColor(
                            ContextCompat.getColor(
                                purchaseOrdersListFragment.requireContext(),
                                R.color.colorOnSurface
                            )
                        )
                    }
                    Enums.WorkflowAction.Submit -> {
                        tvWorkflowStatus.text = purchaseOrdersListFragment.context?.getString(
                            R.string.submitted
                        )?.toUpperCase()
                        tvWorkflowStatus.setTextColor(
                            ContextCompat.getColor(
                                purchaseOrdersListFragment.requireContext(),
                                R.color.pie_violet_color
                            )
                        )
                    }
                    Enums.WorkflowAction.Forward -> {
                        tvWorkflowStatus.text = purchaseOrdersListFragment.context?.getString(
                            R.string.forwarded
                        )?.toUpperCase()
                        tvWorkflowStatus.setTextColor(
                            ContextCompat.getColor(
                                purchaseOrdersListFragment.requireContext(),
                                R.color.colorOnSurface
                            )
                        )
                    }
                    Enums.WorkflowAction.Approve -> {
                        tvWorkflowStatus.text = purchaseOrdersListFragment.context?.getString(
                            R.string.approved
                        )?.toUpperCase()
                        tvWorkflowStatus.setTextColor(
                            ContextCompat.getColor(
                                purchaseOrdersListFragment.requireContext(),
                                R.color.pie_green_color
                            )
                        )
                    }
                    Enums.WorkflowAction.Reject -> {
                        tvWorkflowStatus.text = purchaseOrdersListFragment.context?.getString(
                            R.string.rejected
                        )?.toUpperCase()
                        tvWorkflowStatus.setTextColor(
                            ContextCompat.getColor(
                                purchaseOrdersListFragment.requireContext(),
                                R.color.color_red
                            )
                        )
                    }
                    // Unlike the other branches, this label is shown as stored, without
                    // upper-casing.
                    Enums.WorkflowAction.UnApprove -> {
                        tvWorkflowStatus.text =
                            purchaseOrdersListFragment.context?.getString(
                                R.string.un_approved
                            )
                        tvWorkflowStatus.setTextColor(
                            ContextCompat.getColor(
                                purchaseOrdersListFragment.requireContext(),
                                R.color.colorOnSurface
                            )
                        )
                    }
                    Enums.WorkflowAction.All -> {
                        tvWorkflowStatus.text = purchaseOrdersListFragment.context?.getString(
                            R.string.all
                        )?.toUpperCase()
                        tvWorkflowStatus.setTextColor(
                            ContextCompat.getColor(
                                purchaseOrdersListFragment.requireContext(),
                                R.color.colorOnSurface
                            )
                        )
                    }
                    else -> {
                    }
                }

            } else {
                // A missing workflow history is shown the same way as an explicit UnSubmit action.
                tvWorkflowStatus.text =
                    purchaseOrdersListFragment.context?.getString(R.string.un_submitted)
                        ?.toUpperCase()
                tvWorkflowStatus.setTextColor(
                    ContextCompat.getColor(
                        purchaseOrdersListFragment.requireContext(),
                        R.color.colorOnSurface
                    )
                )
            }

        }


        /**
         * Gives the selection library the position and key of the row under a touch; the key must
         * match the one onBindViewHolder checks with the tracker.
         */
        fun getItemDetails(): ItemDetailsLookup.ItemDetails<String> =
            object : ItemDetailsLookup.ItemDetails<String>() {
                // adapterPosition can be RecyclerView.NO_POSITION (-1) while the holder is being
                // removed or its position is pending.
                override fun getPosition(): Int = adapterPosition
                override fun getSelectionKey(): String? {
                    // The cast fails on a null placeholder item, so selection needs loaded rows at
                    // that position.
                    val workflow : PurchaseOrderWithWorkflow = getItem(adapterPosition) as PurchaseOrderWithWorkflow
                    return workflow.purchaseOrder.purchaseOrder_ID
                }

            }
    }
}
