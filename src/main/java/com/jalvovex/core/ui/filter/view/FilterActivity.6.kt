package com.jalvovex.core.ui.filter.view

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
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
import com.jalvovex.core.global.filters.ReviewerFilterPref
import com.jalvovex.core.global.filters.TimeCardFilterPref
import com.jalvovex.core.global.filters.TimeEntryDetailFilterPref
import com.jalvovex.core.global.filters.TimeEntryFilterPref
import com.jalvovex.core.global.filters.ToDoFilterPref
import com.jalvovex.core.global.filters.VendorBillFilterPref
import com.jalvovex.core.global.filters.VendorFilterPref
import com.jalvovex.core.model.dashboard.Widget
import com.jalvovex.core.ui.dashboard.filters.DashBoardFilterPrefUtil
import com.jalvovex.core.ui.filter.add.FilterSaveModel
import com.google.android.material.switchmaterial.SwitchMaterial
import java.util.UUID

/**
 * Shows the saved filters for one module and merges a filter returned from the add/edit screen
 * into that module's stored list, together with the module's "use filters" switch.
 */
class FilterActivity : AppCompatActivity(), FilterViewFragment.OnListFragmentInteractionListener,
        FilterViewFragment.OnListScroll {

    /**
     * This holds the filters for the current module in display order. Entries are identified by
     * filterGuid, and a returned filter with a matching guid replaces the existing entry rather
     * than adding a second one.
     */
    private var filterSaveModels: ArrayList<FilterSaveModel>? = arrayListOf()
    private var switchMasterUseFilter: SwitchMaterial? = null
    /**
     * This is read only when the module is Dashboard, to key the stored filters to that widget.
     */
    private var widget: Widget? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only results for request code 2014 that return RESULT_OK are merged. A cancelled or
        // unrelated result leaves the list and the stored preferences unchanged.
        if (requestCode == 2014 && resultCode == RESULT_OK) {
            // The extra key must match the one the sending screen writes. If it is absent, model
            // is null.
            val model = data?.getParcelableExtra<FilterSaveModel>("com.jalvovex.core.ui.KEY_SAVED_FILTER_MODEL")

            // The list is nullable, so it is recreated empty before the merge rather than
            // dereferenced.
            if (filterSaveModels == null)
                filterSaveModels = arrayListOf()

            // Work on a copy so that a saved filter with the same guid replaces the existing one
            val models = filterSaveModels!!.toTypedArray<FilterSaveModel?>()

            var filterAlreadyExist = false
            for (index in models.indices) {
                // There is no break, so every entry whose guid matches is replaced. If none match,
                // the list is left untouched and the else branch appends instead. For example,
                // [A(g1), B(g2)] with an incoming B'(g2) becomes [A, B'], keeping the original
                // order.
                if (models[index]?.filterGuid == model?.filterGuid) {
                    models[index] = model
                    filterAlreadyExist = true
                }
            }

            if (filterAlreadyExist) {
                // The list is cleared and refilled rather than reassigned, so the same ArrayList
                // instance is kept and only its contents change.
                filterSaveModels!!.clear()
                for (filterSaveModel in models)
                    filterSaveModels!!.add(filterSaveModel!!)

            } else {
                // A new filter always gets a fresh random guid here, replacing any guid it arrived
                // with, so a later edit of the same filter is matched by this value in the loop
                // above.
                model?.filterGuid = UUID.randomUUID().toString()
                // New filters are appended at the end, after all existing ones.
                filterSaveModels!!.add(model!!)
            }

            // Each module branch stores the switch state first and then the whole list, so the
            // on/off flag is written on every save, not only when the switch is toggled. A module
            // with no branch here gets the merged list in memory only and nothing persisted,
            // though the view is still rebound below.
            when (getModule()) {
                Enums.ModuleNames.Activity -> {
                    // switchMasterUseFilter must already be bound when a result arrives; every
                    // branch except Dashboard dereferences it with !!.
                    ActivityFilterPref.setShouldUseFiltersForActivityList(
                        switchMasterUseFilter!!.isChecked,
                        applicationContext
                    )
                    ActivityFilterPref.setActivityFilter(filterSaveModels, applicationContext)
                }

                Enums.ModuleNames.Client -> {
                    ClientFilterPref.setShouldUseFiltersForClientList(
                        switchMasterUseFilter!!.isChecked,
                        applicationContext
                    )
                    ClientFilterPref.setClientFilter(filterSaveModels, applicationContext)
                }

                Enums.ModuleNames.Vendor -> {
                    VendorFilterPref.setShouldUseFiltersForVendorList(
                        switchMasterUseFilter!!.isChecked,
                        applicationContext
                    )
                    VendorFilterPref.setVendorFilter(filterSaveModels, applicationContext)
                }

                Enums.ModuleNames.VendorBill -> {
                    VendorBillFilterPref.setShouldUseFiltersForVendorBillList(
                        switchMasterUseFilter!!.isChecked,
                        applicationContext
                    )
                    VendorBillFilterPref.setVendorBillFilter(filterSaveModels, applicationContext)
                }

                Enums.ModuleNames.Invoice -> {
                    InvoiceFilterPref.setShouldUseFiltersForInvoiceList(
                        switchMasterUseFilter!!.isChecked,
                        applicationContext
                    )
                    InvoiceFilterPref.setInvoiceFilter(filterSaveModels, applicationContext)
                }

                Enums.ModuleNames.Payment -> {
                    PaymentFilterPref.setShouldUseFiltersForPaymentList(
                        switchMasterUseFilter!!.isChecked,
                        applicationContext
                    )
                    PaymentFilterPref.setPaymentFilter(filterSaveModels, applicationContext)
                }

                Enums.ModuleNames.TimeEntry -> {
                    TimeEntryFilterPref.setShouldUseFiltersForTEList(
                        switchMasterUseFilter!!.isChecked,
                        applicationContext
                    )
                    TimeEntryFilterPref.setTEFilter(filterSaveModels, applicationContext)
                }

                Enums.ModuleNames.Project -> {
                    ProjectFilterPref.setShouldUseFiltersForProjectList(
                        switchMasterUseFilter!!.isChecked,
                        applicationContext
                    )
                    ProjectFilterPref.setProjectFilter(filterSaveModels, applicationContext)
                }

                Enums.ModuleNames.ExpenseLog -> {
                    ExpenseLogFilterPref.setShouldUseFiltersForELList(
                        switchMasterUseFilter!!.isChecked,
                        applicationContext
                    )
                    ExpenseLogFilterPref.setELFilter(filterSaveModels, applicationContext)
                }

                Enums.ModuleNames.ExpenseEntryDetail -> {
                    ExpenseLogEntryDetailFilterPref.setShouldUseFiltersForELDList(
                        switchMasterUseFilter!!.isChecked,
                        applicationContext
                    )
                    ExpenseLogEntryDetailFilterPref.setELDFilter(filterSaveModels, applicationContext)
                }

                Enums.ModuleNames.Notes -> {
                    NotesFilterPref.setShouldUseFiltersForNotesList(
                        switchMasterUseFilter!!.isChecked,
                        applicationContext
                    )
                    NotesFilterPref.setNotesFilter(filterSaveModels, applicationContext)
                }

                Enums.ModuleNames.ToDo -> {
                    ToDoFilterPref.setShouldUseFiltersForToDosList(
                        switchMasterUseFilter!!.isChecked,
                        applicationContext
                    )
                    ToDoFilterPref.setToDosFilter(filterSaveModels, applicationContext)
                }

                Enums.ModuleNames.Employee -> {
                    EmployeeFilterPref.setShouldUseFiltersForEmployeeList(
                        switchMasterUseFilter!!.isChecked,
                        applicationContext
                    )
                    EmployeeFilterPref.setEmployeeFilter(filterSaveModels, applicationContext)
                }

                // Several modules share one preference holder. Prospect, Proposal, Lead, Campaign,
                // FollowUp, Quote and Opportunity all go through CRMFilterPref, each with its own
                // setter pair, so swapping a setter between branches would mix filter lists across
                // modules.
                Enums.ModuleNames.Prospect -> {
                    CRMFilterPref.setShouldUseFiltersForProspects(
                        switchMasterUseFilter!!.isChecked,
                        applicationContext
                    )
                    CRMFilterPref.setProspectsFilter(filterSaveModels, applicationContext)
                }

                Enums.ModuleNames.Proposal -> {
                    CRMFilterPref.setShouldUseFiltersForProposals(
                        switchMasterUseFilter!!.isChecked,
                        applicationContext
                    )
                    CRMFilterPref.setProposalFilter(filterSaveModels, applicationContext)
                }

                Enums.ModuleNames.Lead -> {
                    CRMFilterPref.setShouldUseFiltersForLeads(
                        switchMasterUseFilter!!.isChecked,
                        applicationContext
                    )
                    CRMFilterPref.setLeadsFilter(filterSaveModels, applicationContext)
                }

                Enums.ModuleNames.Campaign -> {
                    CRMFilterPref.setShouldUseFiltersForCampaigns(
                        switchMasterUseFilter!!.isChecked,
                        applicationContext
                    )
                    CRMFilterPref.setCampaignFilter(filterSaveModels, applicationContext)
                }

                Enums.ModuleNames.FollowUp -> {
                    CRMFilterPref.setShouldUseFiltersForFollowUps(
                        switchMasterUseFilter!!.isChecked,
                        applicationContext
                    )
                    CRMFilterPref.setFollowUpsFilter(filterSaveModels, applicationContext)
                }

                Enums.ModuleNames.Journal -> {
                    JournalFilterPref.setShouldUseFiltersForJournalList(
                        switchMasterUseFilter!!.isChecked,
                        applicationContext
                    )
                    JournalFilterPref.setJournalFilter(filterSaveModels, applicationContext)
                }

                Enums.ModuleNames.Quote -> {
                    CRMFilterPref.setShouldUseFiltersForQuotes(
                        switchMasterUseFilter!!.isChecked,
                        applicationContext
                    )
                    CRMFilterPref.setQuotesFilter(filterSaveModels, applicationContext)
                }

                Enums.ModuleNames.Opportunity -> {
                    CRMFilterPref.setShouldUseFiltersForOpportunity(
                        switchMasterUseFilter!!.isChecked,
                        applicationContext
                    )
                    CRMFilterPref.setOpportunityFilter(filterSaveModels, applicationContext)
                }

                // EmployeeReview, QuestionTypes, ReviewTemplates and Benefit share HRFilterPref in
                // the same way, each with its own setter pair.
                Enums.ModuleNames.EmployeeReview -> {
                    HRFilterPref.setShouldUseFiltersForReviewList(
                        switchMasterUseFilter!!.isChecked,
                        applicationContext
                    )
                    HRFilterPref.setReviewFilter(filterSaveModels, applicationContext)
                }

                Enums.ModuleNames.DocumentManagement -> {
                    DocumentsFilterPref.setShouldUseFiltersForDocumentsList(
                        switchMasterUseFilter!!.isChecked,
                        applicationContext
                    )
                    DocumentsFilterPref.setDocumentsFilter(filterSaveModels, applicationContext)
                }

                Enums.ModuleNames.QuestionTypes -> {
                    HRFilterPref.setShouldUseFiltersForQT(
                        switchMasterUseFilter!!.isChecked,
                        applicationContext
                    )
                    HRFilterPref.setQTFilter(filterSaveModels, applicationContext)
                }

                Enums.ModuleNames.ReviewTemplates -> {
                    HRFilterPref.setShouldUseFiltersForReviewTemplates(
                        switchMasterUseFilter!!.isChecked,
                        applicationContext
                    )
                    HRFilterPref.setReviewTemplatesFilter(filterSaveModels, applicationContext)
                }

                Enums.ModuleNames.Benefit -> {
                    HRFilterPref.setShouldUseFiltersForBenefit(
                        switchMasterUseFilter!!.isChecked,
                        applicationContext
                    )
                    HRFilterPref.setBenefitsFilter(filterSaveModels, applicationContext)
                }

                Enums.ModuleNames.EmployeeIncident -> {
                    IncidentFilterPref.setShouldUseFiltersForIncidentList(
                        switchMasterUseFilter!!.isChecked,
                        applicationContext
                    )
                    IncidentFilterPref.setIncidentFilter(filterSaveModels, applicationContext)
                }

                Enums.ModuleNames.ExpenseCode -> {
                    ExpenseFilterPref.setShouldUseFiltersForExpenseList(
                        switchMasterUseFilter!!.isChecked,
                        applicationContext
                    )
                    ExpenseFilterPref.setExpenseFilter(filterSaveModels, applicationContext)
                }

                Enums.ModuleNames.Check -> {
                    CheckFilterPref.setShouldUseFiltersForChequeList(
                        switchMasterUseFilter!!.isChecked,
                        applicationContext
                    )
                    CheckFilterPref.setChequeFilter(filterSaveModels, applicationContext)
                }

                Enums.ModuleNames.CreditCard -> {
                    CreditCardFilterPref.setShouldUseFiltersForCCList(
                        switchMasterUseFilter!!.isChecked,
                        applicationContext
                    )
                    CreditCardFilterPref.setCCFilter(filterSaveModels, applicationContext)
                }

                Enums.ModuleNames.GeneralJournal -> {
                    GeneralJournalFilterPref.setShouldUseFiltersForGJList(
                        switchMasterUseFilter!!.isChecked,
                        applicationContext
                    )
                    GeneralJournalFilterPref.setGJFilter(filterSaveModels, applicationContext)
                }

                Enums.ModuleNames.TimeEntryDetail -> {
                    TimeEntryDetailFilterPref.setShouldUseFiltersForTEDList(
                        switchMasterUseFilter!!.isChecked,
                        applicationContext
                    )
                    TimeEntryDetailFilterPref.setTEDFilter(filterSaveModels, applicationContext)
                }

                Enums.ModuleNames.PurchaseOrder -> {
                    PurchaseOrderFilterPref.setShouldUseFiltersForPurchaseOrderList(
                        switchMasterUseFilter!!.isChecked,
                        applicationContext
                    )
                    PurchaseOrderFilterPref.setPurchaseOrderFilter(filterSaveModels, applicationContext)
                }

                Enums.ModuleNames.PersonalTimeOff -> {
                    PtoFilterPref.setShouldUseFiltersForPtoList(
                        switchMasterUseFilter!!.isChecked,
                        applicationContext
                    )
                    PtoFilterPref.setPtoFilter(filterSaveModels, applicationContext)
                }

                Enums.ModuleNames.CheckReimbursable -> {
                    ReimbursableExpensesFilterPref.setShouldUseFiltersForREList(
                        switchMasterUseFilter!!.isChecked,
                        applicationContext
                    )
                    ReimbursableExpensesFilterPref.setREFilter(filterSaveModels, applicationContext)
                }

                Enums.ModuleNames.TimeCard -> {
                    TimeCardFilterPref.setShouldUseFiltersForTimeCard(
                        switchMasterUseFilter!!.isChecked,
                        applicationContext
                    )
                    TimeCardFilterPref.setTImeCardFilter(filterSaveModels, applicationContext)
                }

                Enums.ModuleNames.Reviewer -> {
                    ReviewerFilterPref.setShouldUseFiltersForReviewerList(
                        switchMasterUseFilter!!.isChecked,
                        applicationContext
                    )
                    ReviewerFilterPref.setReviewerFilter(filterSaveModels, applicationContext)
                }

                // Dashboard filters are keyed by the widget's id instead of a module-wide store,
                // and no switch state is written for them. widget must be non-null on this path.
                Enums.ModuleNames.Dashboard -> {
                    DashBoardFilterPrefUtil(filterSaveModels, false, widget!!.getDashboardWidget_ID(), applicationContext)

                }
                else -> {
                }
            }

            // The view is rebound only after the list has been merged and saved, so it shows the
            // replaced or appended entry.
            bindModelToView()

        }
    }

}
