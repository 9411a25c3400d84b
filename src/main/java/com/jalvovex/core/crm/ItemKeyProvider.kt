/*
 * Maps between adapter positions and stable String keys so the RecyclerView selection library can
 * track selected rows in the paged lists for CRM records, cheques, credit card transactions,
 * journal entries, attendees and employees. The adapter given at construction decides every
 * lookup. getKey and getPosition each test its concrete type, read the adapter's current snapshot,
 * and use that type's ID field as the key. The two methods must stay in step: provided IDs are
 * unique, the key returned for a position leads back to that same position while the snapshot is
 * unchanged. Supporting another adapter means adding a matching branch to both methods, reading
 * the same field.
 */
package com.jalvovex.core.crm

import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView

import com.jalvovex.core.crm.adapters.LeadsAdapter
import com.jalvovex.core.crm.adapters.OpportunitiesAdapter
import com.jalvovex.core.crm.adapters.ProposalsAdapter
import com.jalvovex.core.crm.adapters.ResourceLibraryAdapter
import com.jalvovex.core.crm.adapters.list.CampaignListAdapter
import com.jalvovex.core.crm.adapters.list.DocumentsAdapter
import com.jalvovex.core.crm.adapters.list.FollowUpAdapter
import com.jalvovex.core.crm.adapters.list.NotesAdapter
import com.jalvovex.core.crm.adapters.list.ProspectListAdapter
import com.jalvovex.core.crm.adapters.list.QuotesAdapter
import com.jalvovex.core.crm.adapters.list.ToDosAdapter
import com.jalvovex.core.crm.models.FollowUpModel
import com.jalvovex.core.crm.models.QuoteModel
import com.jalvovex.core.crm.models.ResourceLibrary
import com.jalvovex.core.crm.models.relations.CampaignWithNotes
import com.jalvovex.core.crm.models.relations.LeadWithDetails
import com.jalvovex.core.crm.models.relations.OpportunityWithNotes
import com.jalvovex.core.crm.models.relations.ProposalWithNotesAndWorkFlows
import com.jalvovex.core.crm.models.relations.ProspectWithNotes
import com.jalvovex.core.model.EmployeeVendorCoreUserCompact
import com.jalvovex.core.model.LinkedFileModel
import com.jalvovex.core.model.ToDoModel
import com.jalvovex.core.model.auxilary.NoteModel
import com.jalvovex.core.ui.cheques.ChequesAdapter
import com.jalvovex.core.ui.cheques.models.CheckModel
import com.jalvovex.core.ui.creditcards.CreditCardAdapter
import com.jalvovex.core.ui.creditcards.CreditCardCompatModel
import com.jalvovex.core.ui.custom.selectiondialog.enetityselection.EmployeeSelectionListAdapter
import com.jalvovex.core.ui.generaljournal.GeneralJournalAdapter
import com.jalvovex.core.ui.generaljournal.GeneralJournalListModel
import com.jalvovex.core.ui.timeexpense.timeentry.calendar.eventlist.AttendeesAdapter
import com.jalvovex.core.ui.timeexpense.timeentry.calendar.eventlist.AttendeesModel

/**
 * SCOPE_CACHED tells the selection library that keys are only needed for items the RecyclerView
 * currently has bound or cached, which fits lookups made against the loaded snapshot rather than
 * against the whole data set.
 */
class ItemKeyProvider(private val rvAdapter: PagingDataAdapter<out Any, out RecyclerView.ViewHolder>) :
    androidx.recyclerview.selection.ItemKeyProvider<String>(
        androidx.recyclerview.selection.ItemKeyProvider.SCOPE_CACHED
    ) {

    /**
     * Reads the item at the position from the adapter's current snapshot items and returns its ID.
     * For example, if a QuotesAdapter snapshot holds quotes with IDs "A" and "B", getKey(1)
     * returns "B". A position outside the loaded items makes the list lookup throw.
     */
    override fun getKey(position: Int): String {
        return when (rvAdapter) {
            is ChequesAdapter -> {
                // Taking the snapshot inside the smart-cast branch types rvAdapter as the concrete
                // adapter, so each item has that adapter's model type and its ID field can be read
                // directly.
                val currentSnapshot = rvAdapter.snapshot()
                val item = currentSnapshot.items[position]
                // check_ID becomes the selection key as it is, so it has to be unique within the
                // list for the selection to follow the right row.
                item.check_ID
            }
            is ProspectListAdapter -> {
                val currentSnapshot = rvAdapter.snapshot()
                val item = currentSnapshot.items[position]
                // Wrapper rows such as ProspectWithNotes are keyed by the nested entity's ID, so
                // getPosition must compare against the same nested field.
                item.prospect.prospect_ID
            }
            is OpportunitiesAdapter -> {
                val currentSnapshot = rvAdapter.snapshot()
                val item = currentSnapshot.items[position]
                item.opportunity.opportunity_ID
            }
            is QuotesAdapter -> {
                val currentSnapshot = rvAdapter.snapshot()
                val item = currentSnapshot.items[position]
                item.quote_ID
            }
            is FollowUpAdapter -> {
                val currentSnapshot = rvAdapter.snapshot()
                val item = currentSnapshot.items[position]
                item.toDoTask_ID
            }
            is NotesAdapter -> {
                val currentSnapshot = rvAdapter.snapshot()
                val item = currentSnapshot.items[position]
                item.note_ID
            }
            is ToDosAdapter -> {
                val currentSnapshot = rvAdapter.snapshot()
                val item = currentSnapshot.items[position]
                item.toDoTask_ID
            }
            is DocumentsAdapter -> {
                val currentSnapshot = rvAdapter.snapshot()
                val item = currentSnapshot.items[position]
                item.linkedFile_ID
            }
            is LeadsAdapter -> {
                val currentSnapshot = rvAdapter.snapshot()
                val item = currentSnapshot.items[position]
                item.lead.lead_ID
            }
            is CampaignListAdapter -> {
                val currentSnapshot = rvAdapter.snapshot()
                val item = currentSnapshot.items[position]
                item.campaign.campaign_ID
            }
            is ProposalsAdapter -> {
                val currentSnapshot = rvAdapter.snapshot()
                val item = currentSnapshot.items[position]
                item.proposal.proposal_ID
            }
            is ResourceLibraryAdapter -> {
                val currentSnapshot = rvAdapter.snapshot()
                val item = currentSnapshot.items[position]
                item.resourceLibrary_ID
            }
            is EmployeeSelectionListAdapter -> {
                val currentSnapshot = rvAdapter.snapshot()
                val item = currentSnapshot.items[position]
                // The !! here and in the next three branches turns a null ID into a
                // NullPointerException instead of a null key, because the method must return a
                // non-null String.
                item._ID!!
            }
            is AttendeesAdapter -> {
                val currentSnapshot = rvAdapter.snapshot()
                val item = currentSnapshot.items[position]
                item.payee_ID!!
            }
            is CreditCardAdapter -> {
                val currentSnapshot = rvAdapter.snapshot()
                val item = currentSnapshot.items[position]
                item.transaction_ID!!
            }
            is GeneralJournalAdapter -> {
                val currentSnapshot = rvAdapter.snapshot()
                val item = currentSnapshot.items[position]
                item.generalJournal_ID!!
            }
            else -> {
                ""
            }
        }
    }

    // Returns -1 when a known adapter's snapshot holds no item with the given key.
    override fun getPosition(key: String): Int {
        if (rvAdapter is ChequesAdapter) {
            // Scans the snapshot from front to back and returns the first index whose ID equals
            // the key. A duplicated ID therefore always resolves to its earliest row, and each
            // call costs time proportional to the number of loaded items.
            for ((index, model: CheckModel) in rvAdapter.snapshot().items.withIndex()) {
                if (model.check_ID == key) {
                    return index
                }
            }
        } else if (rvAdapter is ProspectListAdapter) {
            for ((index, notes: ProspectWithNotes) in rvAdapter.snapshot().items.withIndex()) {
                if (notes.prospect.prospect_ID == key) {
                    return index
                }
            }
        } else if (rvAdapter is OpportunitiesAdapter) {
            for ((index, notes: OpportunityWithNotes) in rvAdapter.snapshot().items.withIndex()) {
                if (notes.opportunity.opportunity_ID == key) {
                    return index
                }
            }
        } else if (rvAdapter is QuotesAdapter) {
            // With quotes "A" and "B" in the snapshot, getPosition("B") matches at index 1, which
            // is the inverse of getKey(1).
            for ((index, model: QuoteModel) in rvAdapter.snapshot().items.withIndex()) {
                if (model.quote_ID == key) {
                    return index
                }
            }
        } else if (rvAdapter is FollowUpAdapter) {
            for ((index, model: FollowUpModel) in rvAdapter.snapshot().items.withIndex()) {
                if (model.toDoTask_ID == key) {
                    return index
                }
            }
        } else if (rvAdapter is NotesAdapter) {
            for ((index, model: NoteModel) in rvAdapter.snapshot().items.withIndex()) {
                if (model.note_ID == key) {
                    return index
                }
            }
        } else if (rvAdapter is ToDosAdapter) {
            for ((index, model: ToDoModel) in rvAdapter.snapshot().items.withIndex()) {
                if (model.toDoTask_ID == key) {
                    return index
                }
            }
        } else if (rvAdapter is DocumentsAdapter) {
            for ((index, model: LinkedFileModel) in rvAdapter.snapshot().items.withIndex()) {
                if (model.linkedFile_ID == key) {
                    return index
                }
            }
        } else if (rvAdapter is LeadsAdapter) {
            for ((index, model: LeadWithDetails) in rvAdapter.snapshot().items.withIndex()) {
                // Leads are matched on the nested lead's ID, the same field getKey returns for
                // this adapter.
                if (model.lead.lead_ID == key) {
                    return index
                }
            }
        } else if (rvAdapter is ProposalsAdapter) {
            for ((index, model: ProposalWithNotesAndWorkFlows) in rvAdapter.snapshot().items.withIndex()) {
                if (model.proposal.proposal_ID == key) {
                    return index
                }
            }
        } else if (rvAdapter is ResourceLibraryAdapter) {
            for ((index, model: ResourceLibrary) in rvAdapter.snapshot().items.withIndex()) {
                if (model.resourceLibrary_ID == key) {
                    return index
                }
            }
        } else if (rvAdapter is CampaignListAdapter) {
            for ((index, notes: CampaignWithNotes) in rvAdapter.snapshot().items.withIndex()) {
                if (notes.campaign.campaign_ID == key) {
                    return index
                }
            }
        } else if (rvAdapter is EmployeeSelectionListAdapter) {
            for ((index, model: EmployeeVendorCoreUserCompact) in rvAdapter.snapshot().items.withIndex()) {
                // A null _ID never equals the non-null key, so such rows are skipped here, whereas
                // getKey throws on them.
                if (model._ID == key) {
                    return index
                }
            }
        } else if (rvAdapter is AttendeesAdapter) {
            for ((index, model: AttendeesModel) in rvAdapter.snapshot().items.withIndex()) {
                if (model.payee_ID == key) {
                    return index
                }
            }
        } else if (rvAdapter is CreditCardAdapter) {
            for ((index, model: CreditCardCompatModel) in rvAdapter.snapshot().items.withIndex()) {
                if (model.transaction_ID == key) {
                    return index
                }
            }
        } else if (rvAdapter is GeneralJournalAdapter) {
            for ((index, model: GeneralJournalListModel) in rvAdapter.snapshot().items.withIndex()) {
                if (model.generalJournal_ID == key) {
                    return index
                }
            }
        } else {
            return 1
        }
        return -1
    }
}
