/*
 * Shows prospects from a paged source as list rows with name, company, industry, follow-up and
 * note counts, an initials badge, and email and call buttons. PagingDataAdapter supplies items to
 * onBindViewHolder, which passes each one, with its selection state from the SelectionTracker, to
 * ProspectViewHolder.bind. LEAD_COMPARATOR lets the paging diff match rows by prospect_ID and
 * redraw a row when its ProspectWithNotes is no longer equal. The fragment given to the
 * constructor is the default click handler, and getItemDetails maps a touched row to its
 * prospect_ID selection key.
 */
package com.jalvovex.core.crm.adapters.list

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
import com.jalvovex.core.crm.models.ProspectModel
import com.jalvovex.core.crm.models.relations.ProspectWithNotes
import com.jalvovex.core.crm.ui.ListItemClickHandler
import com.jalvovex.core.crm.ui.ProspectListFragment
import com.google.android.material.snackbar.Snackbar

class ProspectListAdapter(val listFragment: ProspectListFragment) :
    PagingDataAdapter<ProspectWithNotes, ProspectListAdapter.ProspectViewHolder>(
        LEAD_COMPARATOR
    ) {
    /**
     * Keyed by prospect_ID strings; assign it before items are bound, because onBindViewHolder
     * binds a row only inside tracker?.let.
     */
    var tracker: SelectionTracker<String>? = null
    /**
     * Receives the prospect_ID of a tapped row; it defaults to the fragment passed in and may be
     * replaced, or set to null so taps are ignored.
     */
    var clickHandler: ListItemClickHandler? = listFragment

    override fun onBindViewHolder(holder: ProspectViewHolder, position: Int) {
        tracker?.let {
            // isSelected is asked with the row's prospect_ID, so the row is drawn activated
            // exactly when that key is in the tracker's selection.
            holder.bind(
                getItem(position),
                it.isSelected(getItem(position)?.prospect?.prospect_ID)
            )
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ProspectViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself, while passing the
        // parent still lets the XML layout params apply.
        val view: View =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.leads_list_item, parent, false)
        return ProspectViewHolder(view)
    }

    inner class ProspectViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Keeps a reference to the item this holder currently shows, replaced on each bind.
         */
        private var leadWithNotes: ProspectWithNotes? = null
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
            // An empty listener makes the row view clickable; the real tap handling is set on
            // cLLeadsRoot in bind.
            view.setOnClickListener { }
        }

        fun bind(leadWithNotes: ProspectWithNotes?, isActivated: Boolean = false) {
            // Mirrors the tracker's selection onto the view's activated flag so the row can be
            // styled as selected.
            view.isActivated = isActivated
            this.leadWithNotes = leadWithNotes
            val lead: ProspectModel? = leadWithNotes?.prospect

            // Set on every bind because holders are reused; the lambda captures this bind's item,
            // so a tap reports the prospect currently shown.
            cLLeadsRoot.setOnClickListener {
                clickHandler?.onListItemClickedListener(leadWithNotes?.prospect?.prospect_ID!!)
            }

            name.text = lead?.displayName
            company.text = lead?.companyName
            // A null industryID shows an italic placeholder parsed by Html.fromHtml instead of
            // leaving the field empty.
            industry.text = lead?.industryID
                ?: Html.fromHtml("<html><i>Industry not available</i></html>")
            followUpCount.text = "${lead?.followUpCount} Follow-Ups"
            notesCount.text = "${lead?.noteCount} Notes"

            // Initials from the first and last name
            val firstName = lead?.firstName
            val lastName = lead?.lastName
            // Both names must be non-empty so subSequence(0, 1) has a character to take; firstName
            // "Ann" and lastName "Ray" give "A R", with case kept.
            if (!firstName.isNullOrEmpty() && !lastName.isNullOrEmpty()) {
                val f: CharSequence = firstName.subSequence(0, 1)
                val l: CharSequence = lastName.subSequence(0, 1)
                tvLeadAcronymForFirstLastName.text = "$f $l"
            } else {
                // Any missing or empty part falls back to N/A, so a lead with only a first name
                // gets no initial.
                tvLeadAcronymForFirstLastName.text = "N/A"
            }

            // Run on each bind so the button listeners and icons match this item's contact data.
            this.listActions(leadWithNotes)
        }

        private fun listActions(lead: ProspectWithNotes?) {
            // The email is read when the button is tapped, from the item captured at this bind.
            imgEmailLeadsListItem.setOnClickListener {
                val emailID = lead?.prospect?.email
                if (!emailID.isNullOrBlank()) {
                    // ACTION_SENDTO with a bare mailto: URI limits handlers to email apps, and the
                    // address goes in EXTRA_EMAIL as an array, as that extra expects.
                    val emailIntent = Intent(Intent.ACTION_SENDTO)
                    emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(emailID))
                    emailIntent.data = Uri.parse("mailto:")
                    // createChooser shows a picker titled with the address instead of opening a
                    // default app directly.
                    imgEmailLeadsListItem.context.startActivity(
                        Intent.createChooser(
                            emailIntent,
                            "Send Email to: $emailID"
                        )
                    )
                } else {
                    Snackbar.make(imgEmailLeadsListItem, "Email not associated", Snackbar.LENGTH_SHORT)
                        .show()
                }
            }

            imgCallLeadsListItem.setOnClickListener {
                val phone = lead?.prospect?.phone
                if (!phone.isNullOrBlank()) {
                    // ACTION_DIAL opens the dialer with the number filled in without placing the
                    // call, so no call permission is needed.
                    val phoneIntent =
                        Intent(Intent.ACTION_DIAL)
                    phoneIntent.data = Uri.parse("tel:$phone")
                    imgCallLeadsListItem.context.startActivity(phoneIntent)
                } else {
                    Snackbar.make(
                        imgEmailLeadsListItem,
                        "Phone number not associated",
                        Snackbar.LENGTH_SHORT
                    )
                        .show()
                }
            }

            // Icons use the same isNullOrBlank test as the listeners, so a deactivated icon marks
            // a button that will show a Snackbar instead.
            val phone = lead?.prospect?.phone
            if (phone.isNullOrBlank()) {
                imgCallLeadsListItem.setImageDrawable(
                    imgEmailLeadsListItem.context.resources.getDrawable(
                        R.drawable.ic_call_deactivated
                    )
                )
            } else {
                imgCallLeadsListItem.setImageDrawable(
                    imgEmailLeadsListItem.context.resources.getDrawable(
                        R.drawable.ic_call_activated
                    )
                )
            }

            val email = lead?.prospect?.email
            if (email.isNullOrBlank()) {
                imgEmailLeadsListItem.setImageDrawable(
                    imgEmailLeadsListItem.context.resources.getDrawable(
                        R.drawable.ic_action_email_deactivated
                    )
                )
            } else {
                imgEmailLeadsListItem.setImageDrawable(
                    imgEmailLeadsListItem.context.resources.getDrawable(
                        R.drawable.ic_action_email_activated
                    )
                )
            }
        }

        /**
         * An ItemDetailsLookup uses this to turn a touched row into its position and its
         * prospect_ID selection key for the tracker.
         */
        fun getItemDetails(): ItemDetailsLookup.ItemDetails<String> =
            object : ItemDetailsLookup.ItemDetails<String>() {
                override fun getPosition(): Int = adapterPosition
                override fun getSelectionKey(): String? =
                    getItem(adapterPosition)!!.prospect?.prospect_ID
            }
    }

    companion object {
        val LEAD_COMPARATOR = object : DiffUtil.ItemCallback<ProspectWithNotes>() {
            override fun areItemsTheSame(oldItem: ProspectWithNotes, newItem: ProspectWithNotes): Boolean {
                // Identity is the prospect_ID, so an edited prospect keeps its row and is rebound
                // in place rather than removed and re-added.
                return oldItem.prospect?.prospect_ID == newItem.prospect?.prospect_ID
            }
            // Relies on ProspectWithNotes.equals; any inequality counts as changed content and
            // triggers a rebind of that row.
            override fun areContentsTheSame(oldItem: ProspectWithNotes, newItem: ProspectWithNotes): Boolean =
                oldItem == newItem
        }
    }
}
