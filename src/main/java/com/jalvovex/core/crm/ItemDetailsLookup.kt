/*
 * Turns a touch on the list into the selection library's details for the row under it, so the
 * RecyclerView selection tracker can work out which keyed row was touched. The method finds the
 * child view under the touch point and leaves out network-state rows. It then casts the row's view
 * holder to the type tied to the module code fixed at construction, and returns whatever details
 * that holder builds. A touch that misses every row, lands on a network-state row, or comes with a
 * module code that has no branch gives null.
 */
package com.jalvovex.core.crm

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.jalvovex.core.crm.adapters.LeadsAdapter
import com.jalvovex.core.crm.adapters.NetworkStateItemViewHolder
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
import com.jalvovex.core.global.Enums
import com.jalvovex.core.ui.cheques.ChequesAdapter
import com.jalvovex.core.ui.creditcards.CreditCardAdapter
import com.jalvovex.core.ui.custom.selectiondialog.enetityselection.EmployeeSelectionListAdapter
import com.jalvovex.core.ui.generaljournal.GeneralJournalAdapter
import com.jalvovex.core.ui.timeexpense.timeentry.calendar.eventlist.AttendeesAdapter

// Resolves selection item details from the view holder type that belongs to the given module.
class ItemDetailsLookup(private val recyclerView: RecyclerView, val module: Int) :
    androidx.recyclerview.selection.ItemDetailsLookup<String>() {
    /**
     * The selection library treats a null result as no item under the event, so taps on
     * non-selectable areas start no selection.
     */
    override fun getItemDetails(event: MotionEvent): androidx.recyclerview.selection.ItemDetailsLookup.ItemDetails<String>? {
        // Coordinates come straight from the event, relative to this RecyclerView. A touch in
        // empty space, such as below the last visible row, finds no child and drops to the final
        // return.
        val view = recyclerView.findChildViewUnder(event.x, event.y)
        if (view != null) {
            // This check runs before the module switch, so a network-state row never reaches the
            // module casts and is never offered to the tracker as an item.
            if (recyclerView.getChildViewHolder(view) is NetworkStateItemViewHolder) {
                return null
            }
            // The module code picks the holder type, so the adapter attached to this list must
            // create that holder for its rows. Any other holder type makes the cast throw
            // ClassCastException. Key and position come from each holder's own details.
            when (Enums.ModuleNames.fromCode(module)) {
                Enums.ModuleNames.Lead -> {
                    return (recyclerView.getChildViewHolder(view) as LeadsAdapter.LeadsViewHolder).getItemDetails()
                }
                Enums.ModuleNames.Check -> {
                    return (recyclerView.getChildViewHolder(view) as ChequesAdapter.LeadsViewHolder).getItemDetails()
                }
                Enums.ModuleNames.CreditCard -> {
                    return (recyclerView.getChildViewHolder(view) as CreditCardAdapter.CCViewHolder).getItemDetails()
                }
                Enums.ModuleNames.GeneralJournal -> {
                    return (recyclerView.getChildViewHolder(view) as GeneralJournalAdapter.CCViewHolder).getItemDetails()
                }
                Enums.ModuleNames.Prospect -> {
                    return (recyclerView.getChildViewHolder(view) as ProspectListAdapter.ProspectViewHolder).getItemDetails()
                }
                Enums.ModuleNames.Campaign -> {
                    return (recyclerView.getChildViewHolder(view) as CampaignListAdapter.CampaignViewHolder).getItemDetails()
                }
                Enums.ModuleNames.Quote -> {
                    return (recyclerView.getChildViewHolder(view) as QuotesAdapter.QuotesViewHolder).getItemDetails()
                }
                Enums.ModuleNames.Opportunity -> {
                    return (recyclerView.getChildViewHolder(view) as OpportunitiesAdapter.OpportunitiesViewHolder).getItemDetails()
                }
                Enums.ModuleNames.FollowUp -> {
                    return (recyclerView.getChildViewHolder(view) as FollowUpAdapter.FollowUpViewHolder).getItemDetails()
                }
                Enums.ModuleNames.Notes -> {
                    return (recyclerView.getChildViewHolder(view) as NotesAdapter.ViewHolder).getItemDetails()
                }
                Enums.ModuleNames.ToDo -> {
                    return (recyclerView.getChildViewHolder(view) as ToDosAdapter.ViewHolder).getItemDetails()
                }
                Enums.ModuleNames.Attachments -> {
                    return (recyclerView.getChildViewHolder(view) as DocumentsAdapter.ViewHolder).getItemDetails()
                }
                Enums.ModuleNames.Proposal -> {
                    // Unlike the other branches, this holder's details are read with property
                    // syntax.
                    return (recyclerView.getChildViewHolder(view) as ProposalsAdapter.ViewHolder).itemDetails
                }
                Enums.ModuleNames.ResourceLibrary -> {
                    return (recyclerView.getChildViewHolder(view) as ResourceLibraryAdapter.ResourceLibraryViewHolder).getItemDetails()
                }
                Enums.ModuleNames.Employee -> {
                    return (recyclerView.getChildViewHolder(view) as EmployeeSelectionListAdapter.ViewHolder).getItemDetails()
                }
                Enums.ModuleNames.CalendarEvents -> {
                    return (recyclerView.getChildViewHolder(view) as AttendeesAdapter.ViewHolder).getItemDetails()
                }
                else -> {
                }
            }
        }
        // Reached when no child is under the touch, and when the module code matches none of the
        // listed modules and lands in the empty else branch.
        return null
    }
}
