/*
 * Supplies the paging header or footer rows that show load progress or a load failure for a list,
 * by pairing with another list adapter passed in as an untyped object. The module value selects
 * the concrete adapter type that this object is cast to. Each row's retry button then calls that
 * adapter's retry(). The isHeader flag is passed through on every bind, so the same class can
 * serve as a header that never shows the spinner.
 */
package com.jalvovex.core.crm.adapters

import android.view.ViewGroup
import androidx.paging.LoadState
import com.jalvovex.core.crm.adapters.list.CampaignListAdapter
import com.jalvovex.core.crm.adapters.list.DocumentsAdapter
import com.jalvovex.core.crm.adapters.list.FollowUpAdapter
import com.jalvovex.core.crm.adapters.list.NotesAdapter
import com.jalvovex.core.crm.adapters.list.ProspectListAdapter
import com.jalvovex.core.crm.adapters.list.QuotesAdapter
import com.jalvovex.core.crm.adapters.list.ToDosAdapter
import com.jalvovex.core.global.Enums
import com.jalvovex.core.ui.creditcards.CreditCardAdapter
import com.jalvovex.core.ui.custom.selectiondialog.enetityselection.EmployeeSelectionListAdapter
import com.jalvovex.core.ui.timeexpense.timeentry.calendar.eventlist.ScheduledEventsAdapter

/**
 * This class is intended to be used with a RecyclerView.Adapter to show an
 * error/loading state while network requests are in-flight.
 */
class LoadStateAdapter(
    private val adapter: Any,
    val module: Enums.ModuleNames,
    var isHeader: Boolean
) :
    androidx.paging.LoadStateAdapter<NetworkStateItemViewHolder>() {

    /**
     * The paging library calls this whenever the load state shown by this adapter changes. Because
     * isHeader is a var read at bind time, changing it affects only rows bound afterwards.
     */
    override fun onBindViewHolder(holder: NetworkStateItemViewHolder, loadState: LoadState) {
        holder.bindTo(loadState, isHeader)
    }

    /**
     * The module value must match the real class of adapter. Each cast sits inside the retry
     * lambda, so it is checked only when the retry button is clicked, and a mismatch throws
     * ClassCastException at that moment rather than here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState) =
        when (module) {
            Enums.ModuleNames.ToDo ->
                NetworkStateItemViewHolder(parent) { (adapter as ToDosAdapter).retry() }
            Enums.ModuleNames.Quote ->
                NetworkStateItemViewHolder(parent) { (adapter as QuotesAdapter).retry() }
            Enums.ModuleNames.Lead ->
                NetworkStateItemViewHolder(parent) { (adapter as LeadsAdapter).retry() }
            Enums.ModuleNames.Campaign ->
                NetworkStateItemViewHolder(parent) { (adapter as CampaignListAdapter).retry() }
            Enums.ModuleNames.Prospect ->
                NetworkStateItemViewHolder(parent) { (adapter as ProspectListAdapter).retry() }
            Enums.ModuleNames.Opportunity ->
                NetworkStateItemViewHolder(parent) { (adapter as OpportunitiesAdapter).retry() }
            Enums.ModuleNames.FollowUp ->
                NetworkStateItemViewHolder(parent) { (adapter as FollowUpAdapter).retry() }
            Enums.ModuleNames.Notes ->
                NetworkStateItemViewHolder(parent) { (adapter as NotesAdapter).retry() }
            Enums.ModuleNames.Attachments ->
                NetworkStateItemViewHolder(parent) { (adapter as DocumentsAdapter).retry() }
            Enums.ModuleNames.Proposal ->
                NetworkStateItemViewHolder(parent) { (adapter as ProposalsAdapter).retry() }
            Enums.ModuleNames.ResourceLibrary ->
                NetworkStateItemViewHolder(parent) { (adapter as ResourceLibraryAdapter).retry() }
            // Employee, CalendarEvents and CreditCard map to adapters outside the crm list
            // package, so this class is shared beyond the CRM screens.
            Enums.ModuleNames.Employee ->
                NetworkStateItemViewHolder(parent) { (adapter as EmployeeSelectionListAdapter).retry() }
            Enums.ModuleNames.CalendarEvents ->
                NetworkStateItemViewHolder(parent) { (adapter as ScheduledEventsAdapter).retry() }
            Enums.ModuleNames.CreditCard ->
                NetworkStateItemViewHolder(parent) { (adapter as CreditCardAdapter).retry() }
            else ->
                NetworkStateItemViewHolder(parent) { (adapter as QuotesAdapter).retry() }
        }
}
