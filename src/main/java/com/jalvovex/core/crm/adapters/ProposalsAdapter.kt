/*
 * Shows paged proposals in a RecyclerView, one row per proposal, with its ID, description,
 * formatted date, follow-up and note counts, amount, and a coloured workflow status label. The
 * paging library supplies the items. The diff callback decides which rows change, onBindViewHolder
 * passes each item and its selection state to the ViewHolder, and bind fills the views and routes
 * row taps to the click handler. The selection tracker must be assigned before any row is bound,
 * and itemDetails gives the selection library each row's position and proposal_ID key. Binding
 * reads strings and colours through the fragment, so the fragment must be attached while rows
 * bind.
 */
package com.jalvovex.core.crm.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.selection.ItemDetailsLookup
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.jalvovex.core.R
import com.jalvovex.core.crm.models.relations.ProposalWithNotesAndWorkFlows
import com.jalvovex.core.crm.ui.ListItemClickHandler
import com.jalvovex.core.crm.ui.ProposalsFragment
import com.jalvovex.core.global.CurrencyUtils
import com.jalvovex.core.global.DateUtils
import com.jalvovex.core.global.Enums.WorkflowAction
import com.jalvovex.core.model.auxilary.workflow.WorkflowStateModel

import java.util.Locale

class ProposalsAdapter(
    val proposalsFragment: ProposalsFragment
) : PagingDataAdapter<ProposalWithNotesAndWorkFlows, ProposalsAdapter.ViewHolder>(
    PROPOSAL_COMPARATOR
) {
    /**
     * Taps go to the fragment unless another handler is assigned; when this is null, taps are
     * dropped by the safe call in bind.
     */
    var clickHandler: ListItemClickHandler? = proposalsFragment
    /**
     * Selection keys are proposal_ID strings. While this is null, onBindViewHolder does nothing,
     * so rows keep whatever they last showed.
     */
    var tracker: SelectionTracker<String>? = null

    companion object {
        /**
         * Rows are the same item when their proposal_ID matches. Contents are compared with equals
         * on the whole relation, so a change in notes or workflows also triggers a rebind.
         */
        val PROPOSAL_COMPARATOR = object : DiffUtil.ItemCallback<ProposalWithNotesAndWorkFlows>() {
            override fun areContentsTheSame(oldItem: ProposalWithNotesAndWorkFlows, newItem: ProposalWithNotesAndWorkFlows) =
                oldItem == newItem

            override fun areItemsTheSame(oldItem: ProposalWithNotesAndWorkFlows, newItem: ProposalWithNotesAndWorkFlows) =
                oldItem.proposal.proposal_ID == newItem.proposal.proposal_ID
        }
    }

    /**
     * getItem can return null for a row that is not loaded yet; bind accepts null and then shows
     * empty or "null" text.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        tracker?.let { selectTracker ->
            holder.bind(
                getItem(position),
                selectTracker.isSelected(getItem(position)?.proposal?.proposal_ID)
            )
        }
    }


    /**
     * Passing the parent with attachToRoot false applies the parent's layout params while leaving
     * attachment to the RecyclerView.
     */
    @SuppressLint("InflateParams")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.proposal_list_item, parent, false)
        return ViewHolder(view)
    }

    /**
     * Declared inner so it can use the adapter's getItem, clickHandler and proposalsFragment.
     */
    inner class ViewHolder(val view: View) :
        RecyclerView.ViewHolder(view) {
        /**
         * Views are looked up once per holder and reused on every rebind. name shows proposalID,
         * company the description and industry the date.
         */
        private val name: TextView = view.findViewById(R.id.tvNameLeadsListItem)
        private val company: TextView = view.findViewById(R.id.tvCompanyNameLeadsListItem)
        private val industry: TextView = view.findViewById(R.id.tvIndustryLeadsListItem)
        private val followUpCount: TextView = view.findViewById(R.id.tvFollowUpCount)
        private val tvIndustryAmount: TextView = view.findViewById(R.id.tvIndustryAmount)
        private val notesCount: TextView = view.findViewById(R.id.tvNotesCount)
        private val workflowstate: TextView = view.findViewById(R.id.workflowstate)
        private val linearLayout2: LinearLayout = view.findViewById(R.id.linearLayout2)
        private val tvLeadAcronymForFirstLastName: TextView =
            view.findViewById(R.id.tvLeadAcronymForFirstLastName)

        /**
         * Holds the item from the most recent bind.
         */
        private var proposalWithNotes: ProposalWithNotesAndWorkFlows? = null
        private val cLLeadsRoot: ConstraintLayout = view.findViewById(R.id.cLLeadsRoot)
        init {
            view.setOnClickListener {
            }
        }

        /**
         * Every visibility and text is set again on each call because holders are recycled between
         * rows.
         */
        fun bind(leadWithNotes: ProposalWithNotesAndWorkFlows?, isActivated: Boolean = false) {
            itemView.isActivated = isActivated
            linearLayout2.visibility = View.GONE
            workflowstate.visibility = View.VISIBLE
            proposalWithNotes = leadWithNotes
            // The listener is replaced on each bind so it carries this row's item. The ID is
            // asserted non-null when the row is tapped.
            cLLeadsRoot.setOnClickListener {
                clickHandler?.onListItemClickedListener(leadWithNotes?.proposal?.proposal_ID!!)

            }

            name.text = leadWithNotes?.proposal?.proposalID
            company.text = leadWithNotes?.proposal?.description
            // A missing date leaves the text null, so the view shows nothing.
            industry.text =
                leadWithNotes?.proposal?.proposalDate?.let {
                    DateUtils.parseAndFormatAsMediumDate(
                        it,
                        proposalsFragment.requireContext()
                    )
                }
            // StringBuilder writes a null count as "null". A count of 3 gives "3 Follow-Ups",
            // while a missing proposal gives "null Follow-Ups".
            followUpCount.text = StringBuilder().append(leadWithNotes?.proposal?.followUpCount)
                .append(" Follow-Ups").toString()
            notesCount.text = StringBuilder().append(leadWithNotes?.proposal?.noteCount)
                .append(" Notes").toString()
            // The amount's string form, or null when absent, goes to
            // CurrencyUtils.minifyLargeNumbers, and the result is prefixed with "Amount ".
            tvIndustryAmount.text = "Amount " + CurrencyUtils.minifyLargeNumbers(
                leadWithNotes?.proposal?.amount?.toString(),
                proposalsFragment.context,
                true
            )
            tvLeadAcronymForFirstLastName.visibility = View.GONE
            bindWorkFlowState(leadWithNotes?.workFlows)
        }
        /**
         * A new ItemDetails is built on each access. Its key comes from the item currently at
         * adapterPosition, which must be loaded because of the assertion.
         */
        val itemDetails: ItemDetailsLookup.ItemDetails<String>
            get() = object : ItemDetailsLookup.ItemDetails<String>() {
                override fun getPosition(): Int = adapterPosition
                override fun getSelectionKey(): String {
                    val delPickupData: ProposalWithNotesAndWorkFlows = getItem(adapterPosition)!!
                    return delPickupData.proposal.proposal_ID
                }
            }


        /**
         * Each label is a string resource uppercased with the default locale and paired with one
         * colour.
         */
        @SuppressLint("SetTextI18n")
        private fun bindWorkFlowState(workFlows: List<WorkflowStateModel>?) {
            // With no workflow history, the row is labelled as unsubmitted in the surface text
            // colour.
            if (workFlows.isNullOrEmpty()) {
                workflowstate.text =
                    proposalsFragment.context?.getString(R.string.un_submitted)?.uppercase(Locale.getDefault())
                workflowstate.setTextColor(
                    ContextCompat.getColor(
                        proposalsFragment.requireContext(),
                        R.color.colorOnSurface
                    )
                )
            } else {
                // Only the first entry in the list decides the label, and its workflowAction must
                // be non-null. For example, a first entry whose code maps to Reject gives
                // "REJECTED" in color_red.
                when (
                    WorkflowAction.fromCode(
                        workFlows[0].workflowAction!!
                    )
                ) {

                    WorkflowAction.UnSubmit -> {
                        workflowstate.text =
                            proposalsFragment.context?.getString(R.string.un_submitted)?.uppercase(Locale.getDefault())
                        workflowstate.setTextColor(
                            ContextCompat.getColor(
                                proposalsFragment.requireContext(),
                                R.color.colorOnSurface
                            )
                        )
                    }
                    // Submitted rows use the violet colour.
                    WorkflowAction.Submit -> {
                        workflowstate.text =
                            proposalsFragment.context?.getString(R.string.submitted)?.uppercase(Locale.getDefault())
                        workflowstate.setTextColor(
                            ContextCompat.getColor(
                                proposalsFragment.requireContext(),
                                R.color.pie_violet_color
                            )
                        )
                    }
                    WorkflowAction.Reject -> {
                        workflowstate.text =
                            proposalsFragment.context?.getString(R.string.rejected)?.uppercase(Locale.getDefault())
                        workflowstate.setTextColor(
                            ContextCompat.getColor(
                                proposalsFragment.requireContext(),
                                R.color.color_red
                            )
                        )

                    }
                    // This label is shown as the resource text, without uppercasing.
                    WorkflowAction.UnApprove -> {
                        workflowstate.text =
                            proposalsFragment.context?.getString(R.string.un_approved)
                        workflowstate.setTextColor(
                            ContextCompat.getColor(
                                proposalsFragment.requireContext(),
                                R.color.colorOnSurface
                            )
                        )
                    }
                    WorkflowAction.All -> {
                        workflowstate.text =
                            proposalsFragment.context?.getString(R.string.all)?.uppercase(Locale.getDefault())
                        workflowstate.setTextColor(
                            ContextCompat.getColor(
                                proposalsFragment.requireContext(),
                                R.color.colorOnSurface
                            )
                        )

                    }
                    // Approved rows use the green colour.
                    WorkflowAction.Approve -> {
                        workflowstate.text =
                            proposalsFragment.context?.getString(R.string.approved)?.uppercase(Locale.getDefault())
                        workflowstate.setTextColor(
                            ContextCompat.getColor(
                                proposalsFragment.requireContext(),
                                R.color.pie_green_color
                            )
                        )

                    }
                    WorkflowAction.Forward -> {
                        workflowstate.text =
                            proposalsFragment.context?.getString(R.string.forwarded)?.uppercase(Locale.getDefault())
                        workflowstate.setTextColor(
                            ContextCompat.getColor(
                                proposalsFragment.requireContext(),
                                R.color.colorOnSurface
                            )
                        )

                    }
                    else -> {

                    }
                }
            }
        }
    }


}
