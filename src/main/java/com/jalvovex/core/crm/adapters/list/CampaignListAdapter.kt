/*
 * Shows a paged list of campaigns in a RecyclerView, with each row giving the campaign ID, type,
 * status, follow-up and note counts and a colored workflow state label. PagingDataAdapter diffs
 * incoming pages with CAMPAIGN_COMPARATOR, keyed on campaign_ID. The same campaign_ID is the
 * SelectionTracker key and the value passed to the click handler when a row is tapped.
 * onBindViewHolder binds nothing while tracker is null, so the tracker has to be assigned for rows
 * to show their data.
 */
package com.jalvovex.core.crm.adapters.list

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.selection.ItemDetailsLookup
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.jalvovex.core.R
import com.jalvovex.core.crm.models.relations.CampaignWithNotes
import com.jalvovex.core.crm.ui.CampaignListFragment
import com.jalvovex.core.crm.ui.ListItemClickHandler
import com.jalvovex.core.global.Enums
import com.jalvovex.core.model.auxilary.workflow.WorkflowStateModel
import java.util.Locale

class CampaignListAdapter(val listFragment: CampaignListFragment) :
    PagingDataAdapter<CampaignWithNotes, CampaignListAdapter.CampaignViewHolder>(CAMPAIGN_COMPARATOR ) {
    /**
     * Looked up on every bind to tell each row whether its campaign_ID is selected; while this is
     * null, rows are left unbound.
     */
    var tracker: SelectionTracker<String>? = null
    /**
     * Starts as the owning fragment and receives the campaign_ID of whichever row is tapped.
     */
    var clickHandler: ListItemClickHandler? = listFragment
    override fun onBindViewHolder(holder: CampaignViewHolder, position: Int) {
        tracker?.run {
            // getItem can return null for a page placeholder, and bind accepts a null item.
            holder.bind(getItem(position), isSelected(getItem(position)?.campaign?.campaign_ID))
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CampaignViewHolder {
        // attachToRoot is false because the RecyclerView adds the row view itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.campaign_list_item, parent, false)
        return CampaignViewHolder(view)
    }

    inner class CampaignViewHolder(val view: android.view.View) : RecyclerView.ViewHolder(view) {
        private val name: TextView = view.findViewById(R.id.tvNameLeadsListItem)
        private val company: TextView = view.findViewById(R.id.tvCompanyNameLeadsListItem)
        private val industry: TextView = view.findViewById(com.bqecore.R.id.tvIndustryLeadsListItem)
        private val tvWorkflowStatus: TextView = view.findViewById(R.id.tvWorkflowStatus)
        private val followUpCount: TextView = view.findViewById(R.id.tvFollowUpCount)
        private val notesCount: TextView = view.findViewById(R.id.tvNotesCount)
        private val cLLeadsRoot: ConstraintLayout = view.findViewById(R.id.cLLeadsRoot)

        private var leadWithNotes: CampaignWithNotes? = null

        init {
            view.setOnClickListener {
            }
        }

        fun bind(leadWithNotes: CampaignWithNotes?,isActivated: Boolean = false) {
            // Setting the activated state lets activated-state drawables in the layout mark a
            // selected row.
            view.isActivated = isActivated

            this.leadWithNotes = leadWithNotes


            // The listener is set again on every bind so it captures the item now shown in a
            // recycled view, and the !! throws if that item or its campaign_ID is null when
            // tapped.
            cLLeadsRoot.setOnClickListener {
                clickHandler?.onListItemClickedListener(leadWithNotes?.campaign?.campaign_ID!!)
            }
            name.text = leadWithNotes?.campaign?.campaignID

            // Visibility is set in both branches because recycled views keep the state of their
            // last binding, and a null or blank type hides the field.
            if(leadWithNotes?.campaign?.campaignTypeID.isNullOrBlank()){
                company.visibility = View.GONE
            } else{
                company.visibility = View.VISIBLE
                company.text = leadWithNotes?.campaign?.campaignTypeID
            }

            // The italic placeholder appears only when the status ID is null, so an empty string
            // is shown as is.
            industry.text = leadWithNotes?.campaign?.campaignStatusID
                ?: Html.fromHtml("<html><i>Status not available</i></html>")

            // A count of 3 gives "3 Follow-Ups", and a null count gives "null Follow-Ups".
            followUpCount.text = "${leadWithNotes?.campaign?.followUpCount} " + "Follow-Ups"
            notesCount.text = "${leadWithNotes?.campaign?.noteCount} " + "Notes"
            bindWorkFlowState(leadWithNotes?.workFlows)

            listActions(leadWithNotes)

        }

        /**
         * Only the first workflow entry decides the label, and a null or empty list shows the
         * uppercased un_submitted text. Reject is red, Approve green and Submit violet, while
         * every other action uses colorOnSurface. UnApprove is the one label that is not
         * uppercased. The else branch keeps whatever text and color the recycled view already had.
         */
        private fun bindWorkFlowState(workFlows: List<WorkflowStateModel>?) {
            if(workFlows.isNullOrEmpty()) {

                // context is null once the fragment is detached, which leaves the text null, and
                // requireContext throws in that case.
                tvWorkflowStatus.text = listFragment.context?.getString(R.string.un_submitted)?.uppercase(Locale.getDefault())
                tvWorkflowStatus.setTextColor(ContextCompat.getColor(listFragment.requireContext(), R.color.colorOnSurface))
            } else {
                val stateModel: WorkflowStateModel? = workFlows.get(0)
                // The !! throws if the first entry or its workflowAction is null.
                when (Enums.WorkflowAction.fromCode(stateModel?.workflowAction!!)) {
                    Enums.WorkflowAction.All -> {
                        tvWorkflowStatus.text = listFragment.context?.getString(R.string.all)?.uppercase(Locale.getDefault())
                        tvWorkflowStatus.setTextColor(ContextCompat.getColor(listFragment.requireContext(), R.color.colorOnSurface))
                    }

                    Enums.WorkflowAction.Reject -> {
                        tvWorkflowStatus.text = listFragment.context?.getString(R.string.rejected)?.uppercase(Locale.getDefault())
                        tvWorkflowStatus.setTextColor(ContextCompat.getColor(listFragment.requireContext(), R.color.color_red))
                    }

                    Enums.WorkflowAction.UnSubmit -> {
                        tvWorkflowStatus.text = listFragment.context?.getString(R.string.un_submitted)?.uppercase(Locale.getDefault())
                        tvWorkflowStatus.setTextColor(ContextCompat.getColor(listFragment.requireContext(), R.color.colorOnSurface))
                    }

                    Enums.WorkflowAction.Approve -> {
                        tvWorkflowStatus.text = listFragment.context?.getString(R.string.approved)?.uppercase(Locale.getDefault())
                        tvWorkflowStatus.setTextColor(ContextCompat.getColor(listFragment.requireContext(), R.color.pie_green_color))
                    }

                    Enums.WorkflowAction.UnApprove -> {
                        tvWorkflowStatus.text = listFragment.context?.getString(R.string.un_approved)
                        tvWorkflowStatus.setTextColor(ContextCompat.getColor(listFragment.requireContext(), R.color.colorOnSurface))
                    }

                    Enums.WorkflowAction.Forward -> {
                        tvWorkflowStatus.text = listFragment.context?.getString(R.string.forwarded)?.uppercase(Locale.getDefault())
                        tvWorkflowStatus.setTextColor(ContextCompat.getColor(listFragment.requireContext(), R.color.colorOnSurface))
                    }

                    Enums.WorkflowAction.Submit -> {
                        tvWorkflowStatus.text = listFragment.context?.getString(R.string.submitted)?.uppercase(Locale.getDefault())
                        tvWorkflowStatus.setTextColor(ContextCompat.getColor(listFragment.requireContext(), R.color.pie_violet_color))
                    }

                    else -> {
                    }
                }
            }
        }

        private fun listActions(notes: CampaignWithNotes?){
        }

        /**
         * Lets an ItemDetailsLookup map a touched row to its adapter position and campaign_ID
         * selection key for the SelectionTracker. The cast throws if the item at that position is
         * a null placeholder.
         */
        fun getItemDetails(): ItemDetailsLookup.ItemDetails<String> = object : ItemDetailsLookup.ItemDetails<String>() {
            override fun getPosition(): Int = adapterPosition
            override fun getSelectionKey(): String? = (this@CampaignListAdapter.getItem(adapterPosition) as CampaignWithNotes).campaign?.campaign_ID
        }
    }
    companion object {
        /**
         * Rows count as the same item when their campaign_ID matches, so an edited campaign is
         * updated in place and not removed and reinserted. areContentsTheSame relies on equals, so
         * a row is rebound only when equals reports a difference.
         */
        val CAMPAIGN_COMPARATOR = object : DiffUtil.ItemCallback<CampaignWithNotes>() {
            override fun areItemsTheSame(
                oldItem: CampaignWithNotes,
                newItem: CampaignWithNotes
            ) =
                oldItem.campaign?.campaign_ID == newItem.campaign?.campaign_ID

            override fun areContentsTheSame(
                oldItem: CampaignWithNotes,
                newItem: CampaignWithNotes
            ) =
                oldItem == newItem
        }
    }
}
