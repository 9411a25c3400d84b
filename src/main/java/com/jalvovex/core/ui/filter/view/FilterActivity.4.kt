package com.jalvovex.core.ui.filter.view

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.jalvovex.core.R
import com.jalvovex.core.global.Enums.ModuleNames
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
import com.jalvovex.core.model.dashboard.Widget
import com.jalvovex.core.poseidon.sync.broadcastreceivers.BroadcastUtils
import com.jalvovex.core.ui.dashboard.filters.DashBoardFilterPref
import com.jalvovex.core.ui.dashboard.filters.DashBoardFilterPrefUtil
import com.jalvovex.core.ui.filter.add.FilterSaveModel
import java.util.ArrayList

/**
 * Screen that shows the saved filters for one module. moduleNames picks which filter preference
 * store is read and written. widget is only needed when the module is Dashboard.
 */
class FilterActivity : AppCompatActivity(), FilterViewFragment.OnListFragmentInteractionListener, FilterViewFragment.OnListScroll {

    private var moduleNames: ModuleNames? = null

    private var widget: Widget? = null

    private var downloadBroadcastReceiver: DownloadFilterOptionBroadcastReceiver = DownloadFilterOptionBroadcastReceiver()

    private var filterSaveModels: ArrayList<FilterSaveModel> = ArrayList()

    override fun onStart() {
        super.onStart()

        // These action strings must match exactly the actions sent for filter option download
        // success and failure, or the receiver never fires.
        val actions = ArrayList<String>()
        actions.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_FILTER_DOWNLOAD_SUCCESS_ACTION")
        actions.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_FILTER_DOWNLOAD_FAILURE")
        val intentFilter = BroadcastUtils.buildIntentFilter(actions)
        // Registration goes through LocalBroadcastManager, so only broadcasts sent in this process
        // through the same manager reach the receiver.
        LocalBroadcastManager.getInstance(this).registerReceiver(downloadBroadcastReceiver, intentFilter)

    }

    /**
     * Turns every filter of the module off and writes the result to that module's preference
     * store. The choice of store depends only on module, not on moduleNames.
     */
    fun toggleInnerFilters(filterItems: ArrayList<FilterSaveModel>?, module: ModuleNames) {

        // Turn every filter off and store the copied list for the module.
        val list = ArrayList<FilterSaveModel>()
        for (model in filterItems!!) {
            // This changes the caller's own FilterSaveModel objects, not copies. The new list
            // holds the same references, so the caller's filterItems also end up with useFilter
            // false. A null filterItems throws here before anything is saved; an empty one saves
            // an empty list.
            model.setUseFilter(false)
            list.add(model)
        }

        when (module) {
            ModuleNames.Project ->
                    ProjectFilterPref.setProjectFilter(list, applicationContext)
            ModuleNames.Employee ->
                    EmployeeFilterPref.setEmployeeFilter(list, applicationContext)
            ModuleNames.Client ->
                    ClientFilterPref.setClientFilter(list, applicationContext)
            ModuleNames.Vendor ->
                    VendorFilterPref.setVendorFilter(list, applicationContext)
            ModuleNames.Expense ->
                    ExpenseFilterPref.setExpenseFilter(list, applicationContext)
            ModuleNames.ToDos ->
                    ToDoFilterPref.setToDosFilter(list, applicationContext)
            ModuleNames.Leads ->
                    CRMFilterPref.setLeadsFilter(list, applicationContext)
            ModuleNames.Notes ->
                    NotesFilterPref.setNotesFilter(list, applicationContext)
            ModuleNames.Activity ->
                    ActivityFilterPref.setActivityFilter(list, applicationContext)
            ModuleNames.Opportunity ->
                    CRMFilterPref.setOpportunityFilter(list, applicationContext)
            ModuleNames.Quotes ->
                    CRMFilterPref.setQuotesFilter(list, applicationContext)
            ModuleNames.FollowUps ->
                    CRMFilterPref.setFollowUpsFilter(list, applicationContext)
            ModuleNames.Prospects ->
                    CRMFilterPref.setProspectsFilter(list, applicationContext)
            ModuleNames.Campaigns ->
                    CRMFilterPref.setCampaignFilter(list, applicationContext)
            ModuleNames.Invoice ->
                    InvoiceFilterPref.setInvoiceFilter(list, applicationContext)
            ModuleNames.Payment ->
                    PaymentFilterPref.setPaymentFilter(list, applicationContext)
            ModuleNames.Proposal ->
                    CRMFilterPref.setProposalFilter(list, applicationContext)
            ModuleNames.Reviewer ->
                    ReviewerFilterPref.setReviewerFilter(list, applicationContext)
            ModuleNames.Review ->
                    HRFilterPref.setReviewFilter(list, applicationContext)
            ModuleNames.Incident ->
                    IncidentFilterPref.setIncidentFilter(list, applicationContext)
            ModuleNames.Benefits->
                    HRFilterPref.setBenefitsFilter(list, applicationContext)
            ModuleNames.Journal ->
                    JournalFilterPref.setJournalFilter(list, applicationContext)
            ModuleNames.QualificationTypes->
                    HRFilterPref.setQTFilter(list, applicationContext)
            ModuleNames.ReviewTemplates->
                    HRFilterPref.setReviewTemplatesFilter(list, applicationContext)
            ModuleNames.Documents->
                DocumentsFilterPref.setDocumentsFilter(list, applicationContext)
            // The Dashboard branch needs widget to be set, or the !! throws. Saved filters for
            // this module are keyed by the widget's dashboardWidget_ID, not by module.
            ModuleNames.Dashboard->DashBoardFilterPrefUtil(list,false,widget!!.dashboardWidget_ID,applicationContext)
            ModuleNames.ReimbursableExpenses->ReimbursableExpensesFilterPref.setREFilter(list, applicationContext)
            ModuleNames.Pto->PtoFilterPref.setPtoFilter(list, applicationContext)
            ModuleNames.Reports->ReportFilterPref.setReportFilter(list, applicationContext)
            ModuleNames.Cheque->CheckFilterPref.setChequeFilter(list, applicationContext)
            ModuleNames.CreditCard->CreditCardFilterPref.setCCFilter(list, applicationContext)
            ModuleNames.GeneralJournal->GeneralJournalFilterPref.setGJFilter(list, applicationContext)
            ModuleNames.PurchaseOrder->PurchaseOrderFilterPref.setPurchaseOrderFilter(list, applicationContext)
            ModuleNames.VendorBill->VendorBillFilterPref.setVendorBillFilter(list, applicationContext)
            else -> {}
        }
    }


    /**
     * Loads the module's saved filters into filterSaveModels, then rebuilds the filter list
     * fragment from them.
     */
    private fun bindModelToView() {
        val savedFilters = when (moduleNames) {
            ModuleNames.Employee -> {
                EmployeeFilterPref.getEmployeeSavedFilter(applicationContext, false)
            }
            ModuleNames.Project -> {
                ProjectFilterPref.getProjectSavedFilter(applicationContext, false)
            }
            ModuleNames.ToDos -> {
                ToDoFilterPref.getToDosSavedFilter(applicationContext, false)
            }
            ModuleNames.Notes -> {
                NotesFilterPref.getNotesSavedFilter(applicationContext, false)
            }
            ModuleNames.Client -> {
                ClientFilterPref.getClientSavedFilter(applicationContext, false)
            }
            ModuleNames.Vendor -> {
                VendorFilterPref.getVendorSavedFilter(applicationContext, false)
            }
            ModuleNames.Activity -> {
                ActivityFilterPref.getActivitySavedFilter(applicationContext, false)
            }
            ModuleNames.Expense -> {
                ExpenseFilterPref.getExpenseSavedFilter(applicationContext, false)
            }
            ModuleNames.Leads -> {
                CRMFilterPref.getLeadsSavedFilter(applicationContext, false)
            }
            ModuleNames.Prospects -> {
                CRMFilterPref.getProspectsSavedFilter(applicationContext, false)
            }
            ModuleNames.Opportunity -> {
                CRMFilterPref.getOpportunitySavedFilter(applicationContext, false)
            }
            ModuleNames.Proposal -> {
                CRMFilterPref.getProposalSavedFilter(applicationContext, false)
            }
            ModuleNames.Quotes -> {
                CRMFilterPref.getQuotesSavedFilter(applicationContext, false)
            }
            ModuleNames.FollowUps -> {
                CRMFilterPref.getFollowUpsSavedFilter(applicationContext, false)
            }
            ModuleNames.Invoice -> {
                InvoiceFilterPref.getInvoiceSavedFilter(applicationContext, false)
            }
            ModuleNames.Payment -> {
                PaymentFilterPref.getPaymentSavedFilter(applicationContext, false)
            }
            ModuleNames.Campaigns -> {
                CRMFilterPref.getCampaignsSavedFilter(applicationContext, false)
            }
            ModuleNames.Review -> {
                HRFilterPref.getReviewSavedFilter(applicationContext, false)
            }
            ModuleNames.Reviewer -> {
                ReviewerFilterPref.getReviewerSavedFilter(applicationContext, false)
            }
            ModuleNames.Incident -> {
                IncidentFilterPref.getIncidentSavedFilter(applicationContext, false)
            }
            ModuleNames.Benefits->{
                HRFilterPref.getBenefitsSavedFilter(applicationContext, false)
            }
            ModuleNames.Journal -> {
                JournalFilterPref.getJournalSavedFilter(applicationContext, false)
            }
            ModuleNames.QualificationTypes->{
                HRFilterPref.getQTSavedFilter(applicationContext, false)
            }
            ModuleNames.ReviewTemplates->{
                HRFilterPref.getReviewTemplatesSavedFilter(applicationContext, false)
            }
            ModuleNames.Documents ->{
                DocumentsFilterPref.getDocumentsSavedFilter(applicationContext, false)
            }
            ModuleNames.Dashboard->{
                // Dashboard reads by widget ID, matching the key used when saving in
                // toggleInnerFilters. All other modules pass false as the second argument.
                DashBoardFilterPref.getDashboardSavedWidgetFilter(applicationContext, widget!!.dashboardWidget_ID)
            }
            ModuleNames.ReimbursableExpenses->{
                ReimbursableExpensesFilterPref.getRESavedFilter(applicationContext, false)
            }
            ModuleNames.Pto->{
                PtoFilterPref.getPtoSavedFilter(applicationContext, false)
            }
            ModuleNames.Cheque->{
                CheckFilterPref.getChequeSavedFilter(applicationContext, false)

            }
            ModuleNames.CreditCard->{
                CreditCardFilterPref.getCCSavedFilter(applicationContext, false)
            }
            ModuleNames.GeneralJournal->{
                GeneralJournalFilterPref.getGJSavedFilter(applicationContext, false)
            }
            ModuleNames.PurchaseOrder->{
                PurchaseOrderFilterPref.getPurchaseOrderSavedFilter(applicationContext, false)
            }
            ModuleNames.VendorBill->{
                VendorBillFilterPref.getVendorBillSavedFilter(applicationContext, false)
            }
            ModuleNames.TimeEntry->{
                TimeEntryFilterPref.getTESavedFilter(applicationContext, false)
            }
            ModuleNames.TimeCard->{
                TimeCardFilterPref.getTimeCardSavedFilter(applicationContext, false)
            }
            ModuleNames.ExpenseLog->{
                ExpenseLogFilterPref.getELSavedFilter(applicationContext, false)
            }
            ModuleNames.TimeEntryDetail->{
                TimeEntryDetailFilterPref.getTEDSavedFilter(applicationContext, false)
            }
            ModuleNames.ExpenseLogDetail->{
                ExpenseLogEntryDetailFilterPref.getELDSavedFilter(applicationContext, false)
            }
            else -> {
              null
            }
        }
        // Falling back to an empty list means filterSaveModels is never null when it is passed to
        // the fragment.
        if (savedFilters != null) {
            filterSaveModels = savedFilters
        } else {
            filterSaveModels = ArrayList()
        }

        setUpFilterListFragment()
    }

    private fun setUpFilterListFragment() {
        // Clear the back stack before showing the filter list.
        val backStackCount = supportFragmentManager.backStackEntryCount
        if (backStackCount > 0) {
            for (i in 0 until backStackCount) {
                val fragmentManager = supportFragmentManager
                // popBackStack only queues the pop, so backStackEntryCount read above stays the
                // same for the whole loop. With a null name and POP_BACK_STACK_INCLUSIVE, each
                // call asks to pop every entry, so the first call already empties the stack.
                fragmentManager?.popBackStack(
                    null,
                    FragmentManager.POP_BACK_STACK_INCLUSIVE
                )
            }
        }
        // Clearing the stack first leaves this as the only back stack entry. Back then removes the
        // filter list once before the activity itself is left.
        supportFragmentManager.beginTransaction().replace(
            R.id.content_filter,
            FilterViewFragment.newInstance(filterSaveModels, module),
            "FilterViewFragment"
        ).addToBackStack("FilterViewFragment")
            .commit()

    }
}
