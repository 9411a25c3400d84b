/*
 * Shows paged leads in a RecyclerView, one row per LeadWithDetails, with name, company, industry,
 * follow-up and note counts, initials, and email and call shortcut icons. PagingDataAdapter
 * compares items with LEAD_COMPARATOR, onCreateViewHolder inflates leads_list_item, and
 * onBindViewHolder passes each item and its selection state from tracker to LeadsViewHolder.bind.
 * Selection keys are lead_ID strings, the same key that getItemDetails reports. Row taps go to
 * clickHandler, which starts out as the owning fragment.
 */
package com.jalvovex.core.crm.adapters

import android.content.Intent
import android.net.Uri
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.selection.ItemDetailsLookup
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.jalvovex.core.R
import com.jalvovex.core.crm.models.relations.LeadWithDetails
import com.jalvovex.core.crm.ui.LeadsListFragment
import com.jalvovex.core.crm.ui.ListItemClickHandler
import com.google.android.material.snackbar.Snackbar

class LeadsAdapter(val leadsListFragment: LeadsListFragment) :
    PagingDataAdapter<LeadWithDetails, LeadsAdapter.LeadsViewHolder>(LEAD_COMPARATOR) {

    /**
     * Selection state keyed by lead_ID. It must be assigned before rows bind, because
     * onBindViewHolder skips binding while it is null.
     */
    var tracker: SelectionTracker<String>? = null

    /**
     * Receives the lead_ID of a tapped row. It defaults to the fragment passed in; if it is set to
     * null, row taps do nothing.
     */
    var clickHandler: ListItemClickHandler? =
        leadsListFragment

    companion object {
        /**
         * DiffUtil callback: identity is decided by lead_ID and content by equals, so it controls
         * whether a row is moved, rebound or left alone.
         */
        val LEAD_COMPARATOR = object : DiffUtil.ItemCallback<LeadWithDetails>() {
            override fun areContentsTheSame(
                oldItem: LeadWithDetails,
                newItem: LeadWithDetails
            ): Boolean {
                return oldItem == newItem
            }

            override fun areItemsTheSame(
                oldItem: LeadWithDetails,
                newItem: LeadWithDetails
            ): Boolean {
                // The same lead_ID means the same row, so a lead whose fields changed is updated
                // in place instead of removed and reinserted.
                return oldItem.lead.lead_ID == newItem.lead.lead_ID
            }
        }
    }

    inner class LeadsViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        private var leadWithDetails: LeadWithDetails? = null
        private val imgEmailLeadsListItem: ImageView = view.findViewById(R.id.imgEmailLeadsListItem)
        private val imgCallLeadsListItem: ImageView = view.findViewById(R.id.imgCallLeadsListItem)

        private val name: TextView = view.findViewById(R.id.tvNameLeadsListItem)
        private val company: TextView = view.findViewById(R.id.tvCompanyNameLeadsListItem)
        private val industry: TextView = view.findViewById(com.bqecore.R.id.tvIndustryLeadsListItem)
        private val followUpCount: TextView = view.findViewById(R.id.tvFollowUpCount)
        private val notesCount: TextView = view.findViewById(R.id.tvNotesCount)
        private val tvLeadAcronymForFirstLastName: TextView =
            view.findViewById(com.bqecore.R.id.tvLeadAcronymForFirstLastName)

        private val cLLeadsRoot: ConstraintLayout = view.findViewById(R.id.cLLeadsRoot)

        init {
            view.setOnClickListener {
            }
        }

        /**
         * isActivated defaults to false. The adapter passes tracker.isSelected for this lead,
         * which lets activated-state styling mark selected rows.
         */
        fun bind(details: LeadWithDetails?, isActivated: Boolean = false) {
            itemView.isActivated = isActivated

            leadWithDetails = details

            // The listener is reset on every bind so it captures this bind's details, not those of
            // an item this recycled holder showed earlier.
            cLLeadsRoot.setOnClickListener {
                clickHandler?.onListItemClickedListener(details?.lead?.lead_ID!!)
            }

            name.text = details?.lead?.displayName
            company.text = details?.lead?.companyName
            // A null industryID falls back to italic placeholder text rendered from HTML.
            industry.text =
                details?.lead?.industryID ?: Html.fromHtml("<html><i>Industry not available</i></html>")

            // Counts are inserted as-is, for example followUpCount 3 gives "3 Follow-Ups"; no
            // singular form is chosen.
            followUpCount.text = "${details?.lead?.followUpCount} Follow-Ups"
            notesCount.text = "${details?.lead?.noteCount} Notes"

            val leadFirstName = details?.lead?.firstName
            val leadLastName = details?.lead?.lastName
            // Initials need both names to be non-empty: "Ada" and "Lovelace" give "AL". If either
            // name is null or empty, the badge shows "N/A".
            if (leadFirstName.isNullOrEmpty()) {
                tvLeadAcronymForFirstLastName.text = "N/A"
            } else {
                if (leadLastName.isNullOrEmpty()) {
                    tvLeadAcronymForFirstLastName.text = "N/A"
                } else {
                    val lastNameAcronym = leadFirstName[0].toString() + leadLastName[0].toString()
                    tvLeadAcronymForFirstLastName.text = lastNameAcronym as CharSequence?
                }
            }

            listActions(details)

        }

        /**
         * Wires the email and call icons and sets their drawables. A null or blank value gets the
         * deactivated icon, and tapping it shows a Snackbar instead of starting an activity.
         */
        private fun listActions(details: LeadWithDetails?) {
            /*EMAIL action*/
            imgEmailLeadsListItem.setOnClickListener {
                val primaryEmail = details?.lead?.email
                if (!primaryEmail.isNullOrBlank()) {
                    // ACTION_SENDTO with a bare mailto: URI limits the chooser to email apps. The
                    // address travels in EXTRA_EMAIL as a one-element array.
                    val intent = Intent(Intent.ACTION_SENDTO).apply {
                        putExtra(Intent.EXTRA_EMAIL, arrayOf(primaryEmail))
                        data = Uri.parse("mailto:")
                    }
                    imgEmailLeadsListItem.context.startActivity(
                        Intent.createChooser(
                            intent,
                            "Send Email to: $primaryEmail"
                        )
                    )
                } else {
                    Snackbar.make(
                        imgEmailLeadsListItem,
                        "Email not associated",
                        Snackbar.LENGTH_SHORT
                    ).show()
                }

            }
            /*CALL action*/
            imgCallLeadsListItem.setOnClickListener {
                val primaryPhone = details?.lead?.phone
                if (!primaryPhone.isNullOrBlank()) {
                    // ACTION_DIAL opens the dialer with the number filled in; it does not place
                    // the call itself.
                    Intent(Intent.ACTION_DIAL).apply {
                        data = Uri.parse("tel:$primaryPhone")
                        imgCallLeadsListItem.context.startActivity(this)
                    }
                } else {
                    Snackbar.make(
                        imgEmailLeadsListItem,
                        "Phone number not associated",
                        Snackbar.LENGTH_SHORT
                    ).show()
                }
            }

            /*SET ACTION ICON images*/
            val primaryPhone = details?.lead?.phone
            // Uses the same isNullOrBlank test as the click handlers, so the icon state matches
            // what a tap will do.
            if (primaryPhone.isNullOrBlank()) {
                imgCallLeadsListItem.setImageDrawable(
                    imgEmailLeadsListItem.context.resources
                        .getDrawable(R.drawable.ic_call_deactivated)
                )
            } else {
                imgCallLeadsListItem.setImageDrawable(
                    imgEmailLeadsListItem.context.resources
                        .getDrawable(R.drawable.ic_call_activated)
                )
            }

            val primaryEmail = details?.lead?.email
            if (primaryEmail.isNullOrBlank()) {
                imgEmailLeadsListItem.setImageDrawable(
                    imgEmailLeadsListItem.context.resources
                        .getDrawable(R.drawable.ic_action_email_deactivated)
                )
            } else {
                imgEmailLeadsListItem.setImageDrawable(
                    imgEmailLeadsListItem.context.resources
                        .getDrawable(R.drawable.ic_action_email_activated)
                )
            }
        }

        /**
         * The selection library's ItemDetailsLookup uses this to map a touched row to its position
         * and lead_ID key. The key must match the one onBindViewHolder checks with isSelected.
         */
        fun getItemDetails(): ItemDetailsLookup.ItemDetails<String> =
            object : ItemDetailsLookup.ItemDetails<String>() {
                override fun getPosition(): Int = adapterPosition
                override fun getSelectionKey(): String = getItem(adapterPosition)!!.lead.lead_ID
            }

    }

    /**
     * Binding happens only inside tracker?.let, so tracker must be set before rows bind. Each
     * row's activated state comes from isSelected on its lead_ID.
     */
    override fun onBindViewHolder(holder: LeadsViewHolder, position: Int) {
        tracker?.let {
            holder.bind(getItem(position), it.isSelected(getItem(position)?.lead?.lead_ID))
        }
    }

    /**
     * attachToRoot is false because RecyclerView adds the inflated view to its parent itself; the
     * parent is passed only so the layout params resolve.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LeadsViewHolder {
        val view = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.leads_list_item, parent, false)
        return LeadsViewHolder(view)
    }
}
