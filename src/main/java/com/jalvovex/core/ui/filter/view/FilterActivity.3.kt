package com.jalvovex.core.ui.filter.view

import android.widget.CompoundButton
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.filters.ActivityFilterPref
import com.jalvovex.core.global.filters.CRMFilterPref
import com.jalvovex.core.global.filters.CheckFilterPref
import com.jalvovex.core.global.filters.ClientFilterPref
import com.jalvovex.core.global.filters.CreditCardFilterPref
import com.jalvovex.core.global.filters.DocumentsFilterPref
import com.jalvovex.core.global.filters.EmployeeFilterPref
import com.jalvovex.core.global.filters.ExpenseFilterPref
import com.jalvovex.core.global.filters.ExpenseLogEntryDetailFilterPref
import com.jalvovex.core.global.filters.ExpenseLogFilterPref
import com.jalvovex.core.global.filters.GeneralJournalFilterPref
import com.jalvovex.core.global.filters.HRFilterPref
import com.jalvovex.core.global.filters.IncidentFilterPref
import com.jalvovex.core.global.filters.InvoiceFilterPref
import com.jalvovex.core.global.filters.JournalFilterPref
import com.jalvovex.core.global.filters.NotesFilterPref
import com.jalvovex.core.global.filters.PaymentFilterPref
import com.jalvovex.core.global.filters.ProjectFilterPref
import com.jalvovex.core.global.filters.PtoFilterPref
import com.jalvovex.core.global.filters.PurchaseOrderFilterPref
import com.jalvovex.core.global.filters.ReimbursableExpensesFilterPref
import com.jalvovex.core.global.filters.ReportFilterPref
import com.jalvovex.core.global.filters.ReviewerFilterPref
import com.jalvovex.core.global.filters.TimeCardFilterPref
import com.jalvovex.core.global.filters.TimeEntryDetailFilterPref
import com.jalvovex.core.global.filters.TimeEntryFilterPref
import com.jalvovex.core.global.filters.ToDoFilterPref
import com.jalvovex.core.global.filters.VendorBillFilterPref
import com.jalvovex.core.global.filters.VendorFilterPref
import com.jalvovex.core.ui.filter.add.FilterSaveModel
import com.google.android.material.switchmaterial.SwitchMaterial
import java.util.ArrayList

/**
 * Hosts the saved filters for one module, chosen by module, and implements the list interaction
 * and scroll callbacks declared in FilterViewFragment.
 */
class FilterActivity : AppCompatActivity(),
    FilterViewFragment.OnListFragmentInteractionListener, FilterViewFragment.OnListScroll {

    /**
     * Picks the branch in setMasterFilterActions. While it stays Unknown, no branch matches, so
     * the master switch stores no flag and refuses nothing.
     */
    internal var module: Enums.ModuleNames = Enums.ModuleNames.Unknown

    /**
     * Read with !! when a turn-on is refused in setMasterFilterActions, so it must be assigned
     * before the user can turn the switch on.
     */
    private var switchMasterUseFilter: SwitchMaterial?= null

    internal var mIsFilterApplied = false
    /**
     * Both child position fields start at -1, which no list or adapter position can take, until a
     * real value is set.
     */
    internal var childIndex = -1
    internal var childAdapterPosition = -1
    internal var filter: ArrayList<FilterSaveModel>? = null
    private val mFragMap = HashMap<String, Fragment>()


    // The master switch can only be turned on when the current module has saved filters.
    private fun setMasterFilterActions(checkBox: SwitchMaterial) {
        // Every change reads the module's saved filters again from its preference helper through
        // applicationContext, so the check uses what is stored at the moment of the toggle. Inside
        // this lambda, this is the activity, and the Toast uses it as its context.
        checkBox.setOnCheckedChangeListener { button, isChecked ->
            when (module) {
                Enums.ModuleNames.Client -> {
                    val currentFilter = ClientFilterPref.getClientSavedFilter(applicationContext, false)
                    // A list that exists but has no entries counts as having no filters. If the
                    // list is null or has size 0 while the switch goes on, the turn-on is refused.
                    // With, say, 3 saved filters and the switch going on, only the use-filters
                    // flag is stored as true; toggleInnerFilters is not called on this path in any
                    // branch.
                    if (currentFilter != null && currentFilter.size != 0 && isChecked) {
                        ClientFilterPref.setShouldUseFiltersForClientList(isChecked, applicationContext)
                    } else {
                        // Reached in two cases: the switch is going off, whatever is saved, or it
                        // is going on while no filters are saved.
                        if (isChecked) {
                            // This undoes the turn-on through the field switchMasterUseFilter, not
                            // through the checkBox parameter, and the !! throws if that field was
                            // never assigned. A CompoundButton calls its OnCheckedChangeListener
                            // whenever setChecked changes its state. So if the field holds this
                            // same switch, this listener runs again at once with isChecked false.
                            // That nested call takes the turn-off branch below: it stores false,
                            // calls toggleInnerFilters with the null or empty list, and calls
                            // bindModelToView. All of this happens before the outer call reaches
                            // its own bindModelToView. The same sequence applies in every branch
                            // below.
                            switchMasterUseFilter!!.isChecked = false
                            Toast.makeText(this, "Please add some filters first.", Toast.LENGTH_SHORT).show()
                        } else {
                            // The turn-off path runs even when nothing is saved, so the list
                            // handed to toggleInnerFilters may be null or empty. This holds for
                            // every branch that calls toggleInnerFilters.
                            ClientFilterPref.setShouldUseFiltersForClientList(isChecked, applicationContext)
                            toggleInnerFilters(currentFilter, Enums.ModuleNames.Client)
                        }

                    }
                }
                Enums.ModuleNames.Employee -> {
                    val employeeSavedFilter = EmployeeFilterPref.getEmployeeSavedFilter(applicationContext, false)
                    if (employeeSavedFilter != null && employeeSavedFilter.size != 0 && isChecked) {
                        EmployeeFilterPref.setShouldUseFiltersForEmployeeList(isChecked, applicationContext)
                    } else {
                        if (isChecked) {
                            switchMasterUseFilter!!.isChecked = false
                            Toast.makeText(this, "Please add some filters first.", Toast.LENGTH_SHORT).show()
                        } else {
                            EmployeeFilterPref.setShouldUseFiltersForEmployeeList(isChecked, applicationContext)
                            toggleInnerFilters(employeeSavedFilter, Enums.ModuleNames.Employee)
                        }

                    }
                }
                Enums.ModuleNames.Activity -> {
                    val activitySavedFilter = ActivityFilterPref.getActivitySavedFilter(applicationContext, false)
                    val currentFilterLoaded = ActivityFilterPref.getActivitySavedFilter(applicationContext, false)
                    if (currentFilterLoaded != null && currentFilterLoaded.size != 0 && isChecked) {
                        ActivityFilterPref.setShouldUseFiltersForActivityList(isChecked, applicationContext)
                    } else {
                        if (isChecked) {
                            switchMasterUseFilter!!.isChecked = false
                            Toast.makeText(this, "Please add some filters first.", Toast.LENGTH_SHORT).show()
                        } else {
                            ActivityFilterPref.setShouldUseFiltersForActivityList(isChecked, applicationContext)
                            toggleInnerFilters(currentFilterLoaded, Enums.ModuleNames.Activity)
                        }

                    }
                }
                Enums.ModuleNames.Project -> {
                    val projectSavedFilter = ProjectFilterPref.getProjectSavedFilter(applicationContext, false)
                    if (projectSavedFilter != null && projectSavedFilter.size != 0 && isChecked) {
                        ProjectFilterPref.setShouldUseFiltersForProjectList(isChecked, applicationContext)
                    } else {
                        if (isChecked) {
                            switchMasterUseFilter!!.isChecked = false
                            Toast.makeText(this, "Please add some filters first.", Toast.LENGTH_SHORT).show()
                        } else {
                            ProjectFilterPref.setShouldUseFiltersForProjectList(isChecked, applicationContext)
                            toggleInnerFilters(projectSavedFilter, Enums.ModuleNames.Project)
                        }

                    }
                }
                Enums.ModuleNames.Invoice -> {
                    val invoiceSavedFilter = InvoiceFilterPref.getInvoiceSavedFilter(applicationContext, false)
                    if (invoiceSavedFilter != null && invoiceSavedFilter.size != 0 && isChecked) {
                        InvoiceFilterPref.setShouldUseFiltersForInvoiceList(isChecked, applicationContext)
                    } else {
                        if (isChecked) {
                            switchMasterUseFilter!!.isChecked = false
                            Toast.makeText(this, "Please add some filters first.", Toast.LENGTH_SHORT).show()
                        } else {
                            InvoiceFilterPref.setShouldUseFiltersForInvoiceList(isChecked, applicationContext)
                            toggleInnerFilters(invoiceSavedFilter, Enums.ModuleNames.Invoice)
                        }

                    }
                }
                Enums.ModuleNames.Payment -> {
                    val paymentSavedFilter = PaymentFilterPref.getPaymentSavedFilter(applicationContext, false)
                    if (paymentSavedFilter != null && paymentSavedFilter.size != 0 && isChecked) {
                        PaymentFilterPref.setShouldUseFiltersForPaymentList(isChecked, applicationContext)
                    } else {
                        if (isChecked) {
                            switchMasterUseFilter!!.isChecked = false
                            Toast.makeText(this, "Please add some filters first.", Toast.LENGTH_SHORT).show()
                        } else {
                            PaymentFilterPref.setShouldUseFiltersForPaymentList(isChecked, applicationContext)
                            toggleInnerFilters(paymentSavedFilter, Enums.ModuleNames.Payment)
                        }

                    }

                }
                Enums.ModuleNames.ToDo -> {
                    val toDosSavedFilter = ToDoFilterPref.getToDosSavedFilter(applicationContext, false)
                    if (toDosSavedFilter != null && toDosSavedFilter.size != 0 && isChecked) {
                        ToDoFilterPref.setShouldUseFiltersForToDosList(isChecked, applicationContext)
                    } else {
                        if (isChecked) {
                            switchMasterUseFilter!!.isChecked = false
                            Toast.makeText(this, "Please add some filters first.", Toast.LENGTH_SHORT).show()
                        } else {
                            ToDoFilterPref.setShouldUseFiltersForToDosList(isChecked, applicationContext)
                            toggleInnerFilters(toDosSavedFilter, Enums.ModuleNames.ToDo)
                        }

                    }
                }
                Enums.ModuleNames.VendorBill -> {
                    val vendorBillSavedFilter = VendorBillFilterPref.getVendorBillSavedFilter(applicationContext, false)
                    if (vendorBillSavedFilter != null && vendorBillSavedFilter.size != 0 && isChecked) {
                        VendorBillFilterPref.setShouldUseFiltersForVendorBillList(isChecked, applicationContext)
                    } else {
                        if (isChecked) {
                            switchMasterUseFilter!!.isChecked = false
                            Toast.makeText(this, "Please add some filters first.", Toast.LENGTH_SHORT).show()
                        } else {
                            VendorBillFilterPref.setShouldUseFiltersForVendorBillList(isChecked, applicationContext)
                            toggleInnerFilters(vendorBillSavedFilter, Enums.ModuleNames.VendorBill)
                        }

                    }
                }
                Enums.ModuleNames.Journal -> {
                    val journalSavedFilter = JournalFilterPref.getJournalSavedFilter(applicationContext, false)
                    if (journalSavedFilter != null && journalSavedFilter.size != 0 && isChecked) {
                        JournalFilterPref.setShouldUseFiltersForJournalList(isChecked, applicationContext)
                    } else {
                        if (isChecked) {
                            switchMasterUseFilter!!.isChecked = false
                            Toast.makeText(this, "Please add some filters first.", Toast.LENGTH_SHORT).show()
                        } else {
                            JournalFilterPref.setShouldUseFiltersForJournalList(isChecked, applicationContext)
                            toggleInnerFilters(journalSavedFilter, Enums.ModuleNames.Journal)
                        }

                    }
                }
                // EmployeeIncident is backed by IncidentFilterPref.
                Enums.ModuleNames.EmployeeIncident -> {
                    val incidentSavedFilter = IncidentFilterPref.getIncidentSavedFilter(applicationContext, false)
                    if (incidentSavedFilter != null && incidentSavedFilter.size != 0 && isChecked) {
                        IncidentFilterPref.setShouldUseFiltersForIncidentList(isChecked, applicationContext)
                    } else {
                        if (isChecked) {
                            switchMasterUseFilter!!.isChecked = false
                            Toast.makeText(this, "Please add some filters first.", Toast.LENGTH_SHORT).show()
                        } else {
                            IncidentFilterPref.setShouldUseFiltersForIncidentList(isChecked, applicationContext)
                            toggleInnerFilters(incidentSavedFilter, Enums.ModuleNames.EmployeeIncident)
                        }

                    }
                }
                Enums.ModuleNames.Vendor -> {
                    val filterVendor = VendorFilterPref.getVendorSavedFilter(applicationContext, false)
                    if (filterVendor != null && filterVendor.size != 0 && isChecked) {
                        VendorFilterPref.setShouldUseFiltersForVendorList(isChecked, applicationContext)
                    } else {
                        if (isChecked) {
                            switchMasterUseFilter!!.isChecked = false
                            Toast.makeText(this, "Please add some filters first.", Toast.LENGTH_SHORT).show()
                        } else {
                            VendorFilterPref.setShouldUseFiltersForVendorList(isChecked, applicationContext)
                            toggleInnerFilters(filterVendor, Enums.ModuleNames.Vendor)
                        }

                    }
                }
                // The Check module reads and writes through the Cheque-named methods of
                // CheckFilterPref.
                Enums.ModuleNames.Check -> {
                    val filterCheque = CheckFilterPref.getChequeSavedFilter(applicationContext, false)
                    if (filterCheque != null && filterCheque.size != 0 && isChecked){
                        CheckFilterPref.setShouldUseFiltersForChequeList(isChecked, applicationContext)
                    }else{
                        if (isChecked) {
                            switchMasterUseFilter!!.isChecked = false
                            Toast.makeText(this, "Please add some filters first.", Toast.LENGTH_SHORT).show()
                        } else {
                            CheckFilterPref.setShouldUseFiltersForChequeList(isChecked, applicationContext)
                            toggleInnerFilters(filterCheque, Enums.ModuleNames.Check)
                        }

                    }
                }
                // CreditCard uses the CC-named methods of CreditCardFilterPref.
                Enums.ModuleNames.CreditCard -> {
                    val filterCC = CreditCardFilterPref.getCCSavedFilter(applicationContext, false)
                    if (filterCC != null && filterCC.size != 0 && isChecked){
                        CreditCardFilterPref.setShouldUseFiltersForCCList(isChecked, applicationContext)
                    }else{
                        if (isChecked) {
                            switchMasterUseFilter!!.isChecked = false
                            Toast.makeText(this, "Please add some filters first.", Toast.LENGTH_SHORT).show()
                        } else {
                            CreditCardFilterPref.setShouldUseFiltersForCCList(isChecked, applicationContext)
                            toggleInnerFilters(filterCC, Enums.ModuleNames.CreditCard)
                        }

                    }
                }
                // GeneralJournal uses the GJ-named methods of GeneralJournalFilterPref, which are
                // separate from JournalFilterPref used by the Journal module.
                Enums.ModuleNames.GeneralJournal -> {
                    val filterGJ = GeneralJournalFilterPref.getGJSavedFilter(applicationContext, false)
                    if (filterGJ != null && filterGJ.size != 0 && isChecked){
                        GeneralJournalFilterPref.setShouldUseFiltersForGJList(isChecked, applicationContext)
                    }else{
                        if (isChecked) {
                            switchMasterUseFilter!!.isChecked = false
                            Toast.makeText(this, "Please add some filters first.", Toast.LENGTH_SHORT).show()
                        } else {
                            GeneralJournalFilterPref.setShouldUseFiltersForGJList(isChecked, applicationContext)
                            toggleInnerFilters(filterGJ, Enums.ModuleNames.GeneralJournal)
                        }

                    }
                }
                Enums.ModuleNames.PurchaseOrder -> {
                    val filterPO = PurchaseOrderFilterPref.getPurchaseOrderSavedFilter(applicationContext, false)
                    if (filterPO != null && filterPO.size != 0 && isChecked){
                        PurchaseOrderFilterPref.setShouldUseFiltersForPurchaseOrderList(isChecked, applicationContext)
                    }else{
                        if (isChecked) {
                            switchMasterUseFilter!!.isChecked = false
                            Toast.makeText(this, "Please add some filters first.", Toast.LENGTH_SHORT).show()
                        } else {
                            PurchaseOrderFilterPref.setShouldUseFiltersForPurchaseOrderList(isChecked, applicationContext)
                            toggleInnerFilters(filterPO, Enums.ModuleNames.PurchaseOrder)
                        }

                    }
                }
                // CheckReimbursable is backed by ReimbursableExpensesFilterPref and its RE-named
                // methods, not by CheckFilterPref.
                Enums.ModuleNames.CheckReimbursable -> {
                    val filterRE = ReimbursableExpensesFilterPref.getRESavedFilter(applicationContext, false)
                    if (filterRE != null && filterRE.size != 0 && isChecked){
                        ReimbursableExpensesFilterPref.setShouldUseFiltersForREList(isChecked, applicationContext)
                    }else{
                        if (isChecked) {
                            switchMasterUseFilter!!.isChecked = false
                            Toast.makeText(this, "Please add some filters first.", Toast.LENGTH_SHORT).show()
                        } else {
                            ReimbursableExpensesFilterPref.setShouldUseFiltersForREList(isChecked, applicationContext)
                            toggleInnerFilters(filterRE, Enums.ModuleNames.CheckReimbursable)
                        }

                    }
                }
                Enums.ModuleNames.Notes -> {
                    val filterNotes = NotesFilterPref.getNotesSavedFilter(applicationContext, false)
                    if (filterNotes != null && filterNotes.size != 0 && isChecked){
                        NotesFilterPref.setShouldUseFiltersForNotesList(isChecked, applicationContext)
                    }else{
                        if (isChecked) {
                            switchMasterUseFilter!!.isChecked = false
                            Toast.makeText(this, "Please add some filters first.", Toast.LENGTH_SHORT).show()
                        } else {
                            NotesFilterPref.setShouldUseFiltersForNotesList(isChecked, applicationContext)
                            toggleInnerFilters(filterNotes, Enums.ModuleNames.Notes)
                        }
                    }
                }
                // Prospect, Opportunity, Proposal, Quote, FollowUp, Campaign and Lead all store
                // through CRMFilterPref, each with its own getter and setter pair. Mixing pairs
                // across branches would check one module's filters and write another module's
                // flag.
                Enums.ModuleNames.Prospect -> {
                    val filterProspect = CRMFilterPref.getProspectsSavedFilter(applicationContext, false)
                    if (filterProspect != null && filterProspect.size != 0 && isChecked){
                        CRMFilterPref.setShouldUseFiltersForProspects(isChecked,applicationContext)
                    }else{
                        if(isChecked){
                            switchMasterUseFilter!!.isChecked = false
                            Toast.makeText(this, "Please add some filters first.", Toast.LENGTH_SHORT).show()
                        } else {
                            CRMFilterPref.setShouldUseFiltersForProspects(isChecked,applicationContext)
                            toggleInnerFilters(filterProspect, Enums.ModuleNames.Prospect)
                        }
                    }
                }
                Enums.ModuleNames.Opportunity -> {
                    val filterOpportunity = CRMFilterPref.getOpportunitySavedFilter(applicationContext, false)
                    if (filterOpportunity != null && filterOpportunity.size != 0 && isChecked){
                        CRMFilterPref.setShouldUseFiltersForOpportunity(isChecked,applicationContext)
                    }else{
                        if(isChecked){
                            switchMasterUseFilter!!.isChecked = false
                            Toast.makeText(this, "Please add some filters first.", Toast.LENGTH_SHORT).show()
                        } else {
                            CRMFilterPref.setShouldUseFiltersForOpportunity(isChecked,applicationContext)
                            toggleInnerFilters(filterOpportunity, Enums.ModuleNames.Opportunity)
                        }
                    }
                }
                Enums.ModuleNames.Proposal -> {
                    val filterProposal = CRMFilterPref.getProposalSavedFilter(applicationContext, false)
                    if (filterProposal != null && filterProposal.size != 0 && isChecked){
                        CRMFilterPref.setShouldUseFiltersForProposals(isChecked,applicationContext)
                    }else{
                        if(isChecked){
                            switchMasterUseFilter!!.isChecked = false
                            Toast.makeText(this, "Please add some filters first.", Toast.LENGTH_SHORT).show()
                        } else {
                            CRMFilterPref.setShouldUseFiltersForProposals(isChecked,applicationContext)
                            toggleInnerFilters(filterProposal, Enums.ModuleNames.Proposal)
                        }
                    }
                }
                Enums.ModuleNames.Quote -> {
                    val filterQuote = CRMFilterPref.getQuotesSavedFilter(applicationContext, false)
                    if (filterQuote != null && filterQuote.size != 0 && isChecked){
                        CRMFilterPref.setShouldUseFiltersForQuotes(isChecked,applicationContext)
                    }else{
                        if(isChecked){
                            switchMasterUseFilter!!.isChecked = false
                            Toast.makeText(this, "Please add some filters first.", Toast.LENGTH_SHORT).show()
                        } else {
                            CRMFilterPref.setShouldUseFiltersForQuotes(isChecked,applicationContext)
                            toggleInnerFilters(filterQuote, Enums.ModuleNames.Quote)
                        }
                    }
                }
                // ExpenseLog uses the EL-named methods of ExpenseLogFilterPref. ExpenseEntryDetail
                // below keeps separate ELD-named storage, and ExpenseCode uses ExpenseFilterPref.
                Enums.ModuleNames.ExpenseLog -> {
                    val filterCurrent = ExpenseLogFilterPref.getELSavedFilter(applicationContext, false)
                    if (filterCurrent != null && filterCurrent.size != 0 && isChecked){
                        ExpenseLogFilterPref.setShouldUseFiltersForELList(isChecked, applicationContext)
                    }else{
                        if (isChecked){
                            switchMasterUseFilter!!.isChecked = false
                            Toast.makeText(this, "Please add some filters first.", Toast.LENGTH_SHORT).show()
                        }else{
                            // For ExpenseLog, TimeCard, TimeEntry, TimeEntryDetail and
                            // ExpenseEntryDetail, turning the switch off only stores false;
                            // toggleInnerFilters is not called for these modules.
                            ExpenseLogFilterPref.setShouldUseFiltersForELList(isChecked, applicationContext)
                        }
                    }
                }
                Enums.ModuleNames.TimeCard -> {
                    val filterCurrent = TimeCardFilterPref.getTimeCardSavedFilter(applicationContext, false)
                    if (filterCurrent != null && filterCurrent.size != 0 && isChecked){
                        TimeCardFilterPref.setShouldUseFiltersForTimeCard(isChecked, applicationContext)
                    }else{
                        if (isChecked){
                            switchMasterUseFilter!!.isChecked = false
                            Toast.makeText(this, "Please add some filters first.", Toast.LENGTH_SHORT).show()
                        }else{
                            // As with ExpenseLog, only the flag is stored when turning off; there
                            // is no toggleInnerFilters call.
                            TimeCardFilterPref.setShouldUseFiltersForTimeCard(isChecked, applicationContext)
                        }
                    }
                }
                // TimeEntry uses the TE-named methods; TimeEntryDetail below has its own TED-named
                // storage.
                Enums.ModuleNames.TimeEntry -> {
                    val filterCurrent = TimeEntryFilterPref.getTESavedFilter(applicationContext, false)
                    if (filterCurrent != null && filterCurrent.size != 0 && isChecked){
                        TimeEntryFilterPref.setShouldUseFiltersForTEList(isChecked, applicationContext)
                    }else{
                        if (isChecked) {
                            switchMasterUseFilter!!.isChecked = false
                            Toast.makeText(this, "Please add some filters first.", Toast.LENGTH_SHORT).show()
                        } else {
                            // Only the flag is stored on turn-off; there is no toggleInnerFilters
                            // call.
                            TimeEntryFilterPref.setShouldUseFiltersForTEList(isChecked, applicationContext)
                        }
                    }
                }
                Enums.ModuleNames.TimeEntryDetail -> {
                    val filterCurrent = TimeEntryDetailFilterPref.getTEDSavedFilter(applicationContext, false)
                    if (filterCurrent != null && filterCurrent.size != 0 && isChecked){
                        TimeEntryDetailFilterPref.setShouldUseFiltersForTEDList(isChecked, applicationContext)
                    }else{
                        if (isChecked) {
                            switchMasterUseFilter!!.isChecked = false
                            Toast.makeText(this, "Please add some filters first.", Toast.LENGTH_SHORT).show()
                        } else {
                            // Only the flag is stored on turn-off; there is no toggleInnerFilters
                            // call.
                            TimeEntryDetailFilterPref.setShouldUseFiltersForTEDList(isChecked, applicationContext)
                        }
                    }
                }
                // ExpenseEntryDetail is backed by ExpenseLogEntryDetailFilterPref, whose flag is
                // separate from the ExpenseLog flag.
                Enums.ModuleNames.ExpenseEntryDetail -> {
                    val filterCurrent = ExpenseLogEntryDetailFilterPref.getELDSavedFilter(applicationContext, false)
                    if (filterCurrent != null && filterCurrent.size != 0 && isChecked){
                        ExpenseLogEntryDetailFilterPref.setShouldUseFiltersForELDList(isChecked, applicationContext)
                    }else{
                        if (isChecked) {
                            switchMasterUseFilter!!.isChecked = false
                            Toast.makeText(this, "Please add some filters first.", Toast.LENGTH_SHORT).show()
                        } else {
                            // Only the flag is stored on turn-off; there is no toggleInnerFilters
                            // call.
                            ExpenseLogEntryDetailFilterPref.setShouldUseFiltersForELDList(isChecked, applicationContext)
                        }
                    }
                }
                Enums.ModuleNames.Reviewer -> {
                    val filterCurrent = ReviewerFilterPref.getReviewerSavedFilter(applicationContext, false)
                    if (filterCurrent != null && filterCurrent.size != 0 && isChecked){
                        ReviewerFilterPref.setShouldUseFiltersForReviewerList(isChecked, applicationContext)
                    }else{
                        if (isChecked) {
                            switchMasterUseFilter!!.isChecked = false
                            Toast.makeText(this, "Please add some filters first.", Toast.LENGTH_SHORT).show()
                        } else {
                            ReviewerFilterPref.setShouldUseFiltersForReviewerList(isChecked, applicationContext)
                            toggleInnerFilters(filterCurrent, Enums.ModuleNames.Reviewer)
                        }
                    }
                }
                // ReportCenter is backed by ReportFilterPref.
                Enums.ModuleNames.ReportCenter -> {
                    val filterCurrent = ReportFilterPref.getReportSavedFilter(applicationContext, false)
                    if (filterCurrent != null && filterCurrent.size != 0 && isChecked){
                        ReportFilterPref.setShouldUseFiltersForReportList(isChecked, applicationContext)
                    }else{
                        if (isChecked) {
                            switchMasterUseFilter!!.isChecked = false
                            Toast.makeText(this, "Please add some filters first.", Toast.LENGTH_SHORT).show()
                        } else {
                            ReportFilterPref.setShouldUseFiltersForReportList(isChecked, applicationContext)
                            toggleInnerFilters(filterCurrent, Enums.ModuleNames.ReportCenter)
                        }
                    }
                }
                // PersonalTimeOff is backed by PtoFilterPref.
                Enums.ModuleNames.PersonalTimeOff -> {
                    val filterCurrent = PtoFilterPref.getPtoSavedFilter(applicationContext, false)
                    if (filterCurrent != null && filterCurrent.size != 0 && isChecked){
                        PtoFilterPref.setShouldUseFiltersForPtoList(isChecked, applicationContext)
                    }else{
                        if (isChecked) {
                            switchMasterUseFilter!!.isChecked = false
                            Toast.makeText(this, "Please add some filters first.", Toast.LENGTH_SHORT).show()
                        } else {
                            PtoFilterPref.setShouldUseFiltersForPtoList(isChecked, applicationContext)
                            toggleInnerFilters(filterCurrent, Enums.ModuleNames.PersonalTimeOff)
                        }
                    }
                }
                // ExpenseCode is backed by ExpenseFilterPref, not by ExpenseLogFilterPref.
                Enums.ModuleNames.ExpenseCode -> {
                    val filterCurrent = ExpenseFilterPref.getExpenseSavedFilter(applicationContext, false)
                    if (filterCurrent != null && filterCurrent.size != 0 && isChecked){
                        ExpenseFilterPref.setShouldUseFiltersForExpenseList(isChecked, applicationContext)
                    }else{
                        if (isChecked){
                            switchMasterUseFilter!!.isChecked = false
                            Toast.makeText(this, "Please add some filters first.", Toast.LENGTH_SHORT).show()
                        }else{
                            ExpenseFilterPref.setShouldUseFiltersForExpenseList(isChecked, applicationContext)
                            toggleInnerFilters(filterCurrent, Enums.ModuleNames.ExpenseCode)
                        }
                    }
                }
                // Benefit, ReviewTemplates, QuestionTypes and EmployeeReview share HRFilterPref,
                // each with its own getter and setter pair. Keep each pair with its module.
                Enums.ModuleNames.Benefit -> {
                    val filterCurrent = HRFilterPref.getBenefitsSavedFilter(applicationContext, false)
                    if (filterCurrent != null && filterCurrent.size != 0 && isChecked){
                        HRFilterPref.setShouldUseFiltersForBenefit(isChecked, applicationContext)
                    }else{
                        if (isChecked){
                            switchMasterUseFilter!!.isChecked = false
                            Toast.makeText(this, "Please add some filters first.", Toast.LENGTH_SHORT).show()
                        }else{
                            HRFilterPref.setShouldUseFiltersForBenefit(isChecked, applicationContext)
                            toggleInnerFilters(filterCurrent, Enums.ModuleNames.Benefit)
                        }
                    }
                }
                Enums.ModuleNames.ReviewTemplates -> {
                    val filterCurrent = HRFilterPref.getReviewTemplatesSavedFilter(applicationContext, false)
                    if (filterCurrent != null && filterCurrent.size != 0 && isChecked){
                        HRFilterPref.setShouldUseFiltersForReviewTemplates(isChecked, applicationContext)
                    }else{
                        if (isChecked){
                            switchMasterUseFilter!!.isChecked = false
                            Toast.makeText(this, "Please add some filters first.", Toast.LENGTH_SHORT).show()
                        }else{
                            HRFilterPref.setShouldUseFiltersForReviewTemplates(isChecked, applicationContext)
                            toggleInnerFilters(filterCurrent, Enums.ModuleNames.ReviewTemplates)
                        }
                    }
                }
                Enums.ModuleNames.QuestionTypes ->{
                    val filterCurrent = HRFilterPref.getQTSavedFilter(applicationContext, false)
                    if (filterCurrent != null && filterCurrent.size != 0 && isChecked){
                        HRFilterPref.setShouldUseFiltersForQT(isChecked, applicationContext)
                    }else{
                        if (isChecked){
                            switchMasterUseFilter!!.isChecked = false
                            Toast.makeText(this, "Please add some filters first.", Toast.LENGTH_SHORT).show()
                        }else{
                            HRFilterPref.setShouldUseFiltersForQT(isChecked, applicationContext)
                            toggleInnerFilters(filterCurrent, Enums.ModuleNames.QuestionTypes)
                        }
                    }
                }
                Enums.ModuleNames.DocumentManagement ->{
                    val filterCurrent = DocumentsFilterPref.getDocumentsSavedFilter(applicationContext, false)
                    if (filterCurrent != null && filterCurrent.size != 0 && isChecked){
                        DocumentsFilterPref.setShouldUseFiltersForDocumentsList(isChecked, applicationContext)
                    }else{
                        if (isChecked){
                            switchMasterUseFilter!!.isChecked = false
                            Toast.makeText(this, "Please add some filters first.", Toast.LENGTH_SHORT).show()
                        }else{
                            DocumentsFilterPref.setShouldUseFiltersForDocumentsList(isChecked, applicationContext)
                            toggleInnerFilters(filterCurrent, Enums.ModuleNames.DocumentManagement)
                        }
                    }
                }
                Enums.ModuleNames.FollowUp ->{
                    val filterCurrent = CRMFilterPref.getFollowUpsSavedFilter(applicationContext, false)
                    if (filterCurrent != null && filterCurrent.size != 0 && isChecked){
                        CRMFilterPref.setShouldUseFiltersForFollowUps(isChecked, applicationContext)
                    }else{
                        if (isChecked){
                            switchMasterUseFilter!!.isChecked = false
                            Toast.makeText(this, "Please add some filters first.", Toast.LENGTH_SHORT).show()
                        }else{
                            CRMFilterPref.setShouldUseFiltersForFollowUps(isChecked, applicationContext)
                            toggleInnerFilters(filterCurrent, Enums.ModuleNames.FollowUp)
                        }
                    }
                }
                Enums.ModuleNames.Campaign->{
                    val filterCurrent = CRMFilterPref.getCampaignsSavedFilter(applicationContext, false)
                    if (filterCurrent != null && filterCurrent.size != 0 && isChecked){
                        CRMFilterPref.setShouldUseFiltersForCampaigns(isChecked, applicationContext)
                    }else{
                        if (isChecked){
                            switchMasterUseFilter!!.isChecked = false
                            Toast.makeText(this, "Please add some filters first.", Toast.LENGTH_SHORT).show()
                        }else{
                            CRMFilterPref.setShouldUseFiltersForCampaigns(isChecked, applicationContext)
                            toggleInnerFilters(filterCurrent, Enums.ModuleNames.Campaign)

                        }
                    }
                }
                Enums.ModuleNames.Lead ->{
                    val filterCurrent = CRMFilterPref.getLeadsSavedFilter(applicationContext, false)
                    if (filterCurrent != null && filterCurrent.size != 0 && isChecked){
                        CRMFilterPref.setShouldUseFiltersForLeads(isChecked, applicationContext)
                    }else{
                        if (isChecked){
                            switchMasterUseFilter!!.isChecked = false
                            Toast.makeText(this, "Please add some filters first.", Toast.LENGTH_SHORT).show()
                        }else{
                            CRMFilterPref.setShouldUseFiltersForLeads(isChecked, applicationContext)
                            toggleInnerFilters(filterCurrent, Enums.ModuleNames.Lead)
                        }
                    }
                }
                Enums.ModuleNames.EmployeeReview ->{
                    val filterCurrent = HRFilterPref.getReviewSavedFilter(applicationContext, false)
                    if (filterCurrent != null && filterCurrent.size != 0 && isChecked){
                        HRFilterPref.setShouldUseFiltersForReviewList(isChecked, applicationContext)
                    }else{
                        if (isChecked){
                            switchMasterUseFilter!!.isChecked = false
                            Toast.makeText(this, "Please add some filters first.", Toast.LENGTH_SHORT).show()
                        }else{
                            HRFilterPref.setShouldUseFiltersForReviewList(isChecked, applicationContext)
                            toggleInnerFilters(filterCurrent, Enums.ModuleNames.EmployeeReview)
                        }
                    }
                }
                else->{

                }
            }
            // Runs after every change, once the module's flag has been written. For a module with
            // no branch above, including the default Unknown, nothing is stored and nothing is
            // refused, so a turn-on leaves the switch on with no flag saved. A module added to the
            // list screens needs its own branch here to get the empty-filter check.
            bindModelToView()
        }
    }




}
