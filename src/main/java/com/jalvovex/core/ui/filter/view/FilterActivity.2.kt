package com.jalvovex.core.ui.filter.view

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentManager
import com.jalvovex.core.R
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.Enums.ModuleNames
import com.jalvovex.core.global.customlabels.CompanyLabelStore
import com.jalvovex.core.global.customlabels.LabelStore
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
import com.jalvovex.core.model.apifilter.ApiFilter
import com.jalvovex.core.model.dashboard.Widget
import com.jalvovex.core.poseidon.sync.pagedsync.FilterOptionsIntentService
import com.jalvovex.core.ui.filter.periodfilter.PeriodFilterModel
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.switchmaterial.SwitchMaterial

/**
 * Screen for one module's filters. The module comes from the launching intent. Besides the filter
 * list it shows a master switch whose checked state is stored per module through that module's
 * FilterPref class.
 */
class FilterActivity : AppCompatActivity(), FilterViewFragment.OnListFragmentInteractionListener, FilterViewFragment.OnListScroll {


    /**
     * Stays az unless the intent carries KEY_SORT_ORDER.
     */
    private var sortOrder = Enums.SortOrder.az
    private var moduleNames: Enums.ModuleNames? = null

    private var fragMan: FragmentManager? = null
    private var companyLabelStore: CompanyLabelStore? = null
    private var labelStore: LabelStore? = null

    private var widget: Widget? = null
    private var keyParentGuid: String? = null
    /**
     * Null means the caller passed no entry type. Because the extra is read only when present, a
     * real 0 is not confused with absence.
     */
    private var keyEntryType: Int? = null
    private var reminderFilterObject: ApiFilter? = null
    private var periodFilterModel: PeriodFilterModel? = null
    private var switchMasterUseFilter: SwitchMaterial? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.filter_activity_filter)


        // The toolbar and fab ids come from com.bqecore.R, while the layout and switch come from
        // com.jalvovex.core.R. Both must resolve in the inflated layout, or the cast throws.
        val toolbar = findViewById<View>(com.bqecore.R.id.toolbar) as Toolbar
        switchMasterUseFilter = findViewById<View>(R.id.switchMasterUseFilter) as SwitchMaterial
        // Both label stores are created before the title branches below, which dereference them
        // with !!.
        labelStore = LabelStore(this)
        companyLabelStore = CompanyLabelStore(this)
        // This must run before any supportActionBar!! below. Without it supportActionBar is null
        // and every title assignment throws.
        setSupportActionBar(toolbar)

        // The module extra is required. If it is missing, casting null to the non-null enum type
        // throws here, before anything else is read.
        moduleNames = intent.getSerializableExtra("com.jalvovex.core.ui.KEY_MODULE") as Enums.ModuleNames
        if (intent.hasExtra("com.jalvovex.core.ui.KEY_WIDGET")) {
            widget = intent.getParcelableExtra<Widget>("com.jalvovex.core.ui.KEY_WIDGET")
        }
        if (intent.hasExtra("com.jalvovex.core.ui.key_parent_guid")) {
            keyParentGuid = intent.getStringExtra("com.jalvovex.core.ui.key_parent_guid")
        }
        if (intent.hasExtra("com.jalvovex.core.ui.key_entrytype")) {
            // The 0 default is never used, because the call only runs when hasExtra confirmed the
            // key.
            keyEntryType = intent.getIntExtra("com.jalvovex.core.ui.key_entrytype", 0)
        }
        if (intent.hasExtra("com.jalvovex.core.ui.key_model")) {
            reminderFilterObject = intent.getParcelableExtra<ApiFilter>("com.jalvovex.core.ui.key_model")
        }
        if (intent.hasExtra("com.jalvovex.core.ui.KEY_PERIOD_MODEL")) {
            periodFilterModel = intent.getParcelableExtra<PeriodFilterModel>("com.jalvovex.core.ui.KEY_PERIOD_MODEL")
        }
        if (intent.hasExtra("com.jalvovex.core.ui.KEY_SORT_ORDER")) {
            // The stored value must be an Enums.SortOrder, or the cast throws.
            sortOrder = intent.getSerializableExtra("com.jalvovex.core.ui.KEY_SORT_ORDER") as Enums.SortOrder
        }
        fragMan = supportFragmentManager

        if (intent.hasExtra("com.jalvovex.core.ui.KEY_MODULE")) {
            // This reads the same extra as moduleNames above, so both always hold the same module.
            module = intent.getSerializableExtra("com.jalvovex.core.ui.KEY_MODULE") as Enums.ModuleNames
            findApiBasedOnModule((module as Enums.ModuleNames))

            // Enum constants are singletons, so === matches == here. The Dashboard branch needs
            // the KEY_WIDGET extra, because widget!! throws when it was not supplied.
            if (module === Enums.ModuleNames.Dashboard) {
                // Starting Intent Service for the filter options.
                FilterOptionsIntentService.startActionDashbOardFilterOptions(applicationContext, widget!!.dashboardWidget_ID, "")
            } else if (module === Enums.ModuleNames.CheckReimbursable) {
                // Reimbursable expenses use a dedicated service action that takes no module
                // argument. Routing them through the generic call below would skip it.
                FilterOptionsIntentService.startActionReimbursableExpensesFilterOptions(applicationContext)
            } else {
                // Every other module loads its filter options through the generic action, keyed by
                // the module value.
                FilterOptionsIntentService.startActionFilterOptions(applicationContext, (module as Enums.ModuleNames))
            }

        }
        // set title based on module
        when (module) {

            ModuleNames.Invoice -> {
                // Invoice is the only title built from the company custom label rather than
                // labelStore. For example, a custom label "Bill" gives "Bill Filters". A null
                // label makes !! throw.
                supportActionBar!!.title = companyLabelStore!!.getCustomLabel("Invoice")!! + " Filters"
                val shouldUseFiltersForInvoiceList: Boolean
                shouldUseFiltersForInvoiceList = InvoiceFilterPref.getShouldUseFiltersForInvoiceList(applicationContext)
                switchMasterUseFilter!!.isChecked = shouldUseFiltersForInvoiceList
            }

            ModuleNames.Payment -> {
                supportActionBar!!.setTitle(R.string.payment_filters)
                val shouldUseFiltersForPaymentList: Boolean
                shouldUseFiltersForPaymentList = PaymentFilterPref.getShouldUseFiltersForPaymentList(applicationContext)
                switchMasterUseFilter!!.isChecked = shouldUseFiltersForPaymentList
            }

            ModuleNames.Project -> {
                supportActionBar!!.title = labelStore!!.getMainLabelFor(ModuleNames.Project)!! + " Filters"
                val shouldUseFiltersForProjectList: Boolean
                shouldUseFiltersForProjectList = ProjectFilterPref.getShouldUseFiltersForProjectList(applicationContext)
                switchMasterUseFilter!!.isChecked = shouldUseFiltersForProjectList
            }

            ModuleNames.Employee -> {
                supportActionBar!!.title = labelStore!!.getMainLabelFor(ModuleNames.Employee)!! + " Filters"
                val shouldUseFiltersForEmployeeList: Boolean
                shouldUseFiltersForEmployeeList = EmployeeFilterPref.getShouldUseFiltersForEmployeeList(applicationContext)
                switchMasterUseFilter!!.isChecked = shouldUseFiltersForEmployeeList
            }

            // EmployeeIncident through CheckReimbursable set no title, so the action bar keeps the
            // title it already had. Only the switch state is restored.
            ModuleNames.EmployeeIncident -> {
                val shouldUseFiltersForIncidentList: Boolean
                shouldUseFiltersForIncidentList = IncidentFilterPref.getShouldUseFiltersForIncidentList(applicationContext)
                switchMasterUseFilter!!.isChecked = shouldUseFiltersForIncidentList
            }

            ModuleNames.Journal -> {
                val shouldUseFiltersForJournalList: Boolean
                shouldUseFiltersForJournalList = JournalFilterPref.getShouldUseFiltersForJournalList(applicationContext)
                switchMasterUseFilter!!.isChecked = shouldUseFiltersForJournalList
            }

            ModuleNames.EmployeeReview -> {
                val shouldUseFiltersForReviewList: Boolean
                shouldUseFiltersForReviewList = HRFilterPref.getShouldUseFiltersForReviewList(applicationContext)
                switchMasterUseFilter!!.isChecked = shouldUseFiltersForReviewList
            }

            ModuleNames.Lead -> {
                val shouldUseFiltersForLeads: Boolean
                shouldUseFiltersForLeads = CRMFilterPref.getShouldUseFiltersForLeads(applicationContext)
                switchMasterUseFilter!!.isChecked = shouldUseFiltersForLeads
            }

            ModuleNames.Campaign -> {
                val shouldUseFiltersForCampaigns: Boolean
                shouldUseFiltersForCampaigns = CRMFilterPref.getShouldUseFiltersForCampaigns(applicationContext)
                switchMasterUseFilter!!.isChecked = shouldUseFiltersForCampaigns
            }

            ModuleNames.FollowUp -> {
                val shouldUseFiltersForFollowUps: Boolean
                shouldUseFiltersForFollowUps = CRMFilterPref.getShouldUseFiltersForFollowUps(applicationContext)
                switchMasterUseFilter!!.isChecked = shouldUseFiltersForFollowUps
            }

            ModuleNames.Prospect -> {
                val shouldUseFiltersForProspects: Boolean
                shouldUseFiltersForProspects = CRMFilterPref.getShouldUseFiltersForProspects(applicationContext)
                switchMasterUseFilter!!.isChecked = shouldUseFiltersForProspects
            }

            ModuleNames.Opportunity -> {
                val shouldUseFiltersForOpportunity: Boolean
                shouldUseFiltersForOpportunity = CRMFilterPref.getShouldUseFiltersForOpportunity(applicationContext)
                switchMasterUseFilter!!.isChecked = shouldUseFiltersForOpportunity
            }

            ModuleNames.Proposal -> {
                val shouldUseFiltersForProposals: Boolean
                shouldUseFiltersForProposals = CRMFilterPref.getShouldUseFiltersForProposals(applicationContext)
                switchMasterUseFilter!!.isChecked = shouldUseFiltersForProposals
            }

            ModuleNames.Quote -> {
                val shouldUseFiltersForQuotes: Boolean
                shouldUseFiltersForQuotes = CRMFilterPref.getShouldUseFiltersForQuotes(applicationContext)
                switchMasterUseFilter!!.isChecked = shouldUseFiltersForQuotes
            }

            ModuleNames.ToDo -> {
                val shouldUseFiltersForToDosList: Boolean
                shouldUseFiltersForToDosList = ToDoFilterPref.getShouldUseFiltersForToDosList(applicationContext)
                switchMasterUseFilter!!.isChecked = shouldUseFiltersForToDosList
            }

            ModuleNames.Notes -> {
                val shouldUseFiltersForNotesList: Boolean
                shouldUseFiltersForNotesList = NotesFilterPref.getShouldUseFiltersForNotesList(applicationContext)
                switchMasterUseFilter!!.isChecked = shouldUseFiltersForNotesList
            }

            ModuleNames.DocumentManagement -> {
                val shouldUseFiltersForDocumentsList: Boolean
                shouldUseFiltersForDocumentsList = DocumentsFilterPref.getShouldUseFiltersForDocumentsList(applicationContext)
                switchMasterUseFilter!!.isChecked = shouldUseFiltersForDocumentsList
            }

            ModuleNames.QuestionTypes -> {
                val shouldUseFiltersForQT: Boolean
                shouldUseFiltersForQT = HRFilterPref.getShouldUseFiltersForQT(applicationContext)
                switchMasterUseFilter!!.isChecked = shouldUseFiltersForQT
            }

            ModuleNames.ReviewTemplates -> {
                val shouldUseFiltersForReviewTemplates: Boolean
                shouldUseFiltersForReviewTemplates = HRFilterPref.getShouldUseFiltersForReviewTemplates(applicationContext)
                switchMasterUseFilter!!.isChecked = shouldUseFiltersForReviewTemplates
            }

            ModuleNames.Benefit -> {
                val shouldUseFiltersForBenefits: Boolean
                shouldUseFiltersForBenefits = HRFilterPref.getShouldUseFiltersForBenefits(applicationContext)
                switchMasterUseFilter!!.isChecked = shouldUseFiltersForBenefits
            }

            // Check reads the ChequeList flag. The listener below must write the same ChequeList
            // setter, or the switch and the stored value drift apart.
            ModuleNames.Check -> {
                val shouldUseFiltersForChequeList: Boolean
                shouldUseFiltersForChequeList = CheckFilterPref.getShouldUseFiltersForChequeList(applicationContext)
                switchMasterUseFilter!!.isChecked = shouldUseFiltersForChequeList
            }

            ModuleNames.CreditCard -> {
                val shouldUseFiltersForCCList: Boolean
                shouldUseFiltersForCCList = CreditCardFilterPref.getShouldUseFiltersForCCList(applicationContext)
                switchMasterUseFilter!!.isChecked = shouldUseFiltersForCCList
            }

            ModuleNames.GeneralJournal -> {
                val shouldUseFiltersForGJList: Boolean
                shouldUseFiltersForGJList = GeneralJournalFilterPref.getShouldUseFiltersForGJList(applicationContext)
                switchMasterUseFilter!!.isChecked = shouldUseFiltersForGJList
            }

            ModuleNames.PurchaseOrder -> {
                val shouldUseFiltersForPurchaseOrderList: Boolean
                shouldUseFiltersForPurchaseOrderList = PurchaseOrderFilterPref.getShouldUseFiltersForPurchaseOrderList(applicationContext)
                switchMasterUseFilter!!.isChecked = shouldUseFiltersForPurchaseOrderList
            }

            ModuleNames.CheckReimbursable -> {
                val shouldUseFiltersForREList: Boolean
                shouldUseFiltersForREList = ReimbursableExpensesFilterPref.getShouldUseFiltersForREList(applicationContext)
                switchMasterUseFilter!!.isChecked = shouldUseFiltersForREList
            }

            ModuleNames.Client -> {
                supportActionBar!!.title = labelStore!!.getMainLabelFor(ModuleNames.Client)!! + " Filters"
                val shouldUseFiltersForClientList: Boolean
                shouldUseFiltersForClientList = ClientFilterPref.getShouldUseFiltersForClientList(applicationContext)
                switchMasterUseFilter!!.isChecked = shouldUseFiltersForClientList
            }

            ModuleNames.Vendor -> {
                supportActionBar!!.title = labelStore!!.getMainLabelFor(ModuleNames.Vendor)!! + " Filters"
                val shouldUseFiltersForVendorList: Boolean
                shouldUseFiltersForVendorList = VendorFilterPref.getShouldUseFiltersForVendorList(applicationContext)
                switchMasterUseFilter!!.isChecked = shouldUseFiltersForVendorList
            }

            ModuleNames.Activity -> {
                supportActionBar!!.title = labelStore!!.getMainLabelFor(ModuleNames.Activity)!! + " Filters"
                val shouldUseFiltersForActivityList: Boolean
                shouldUseFiltersForActivityList = ActivityFilterPref.getShouldUseFiltersForActivityList(applicationContext)
                switchMasterUseFilter!!.isChecked = shouldUseFiltersForActivityList
            }

            ModuleNames.ExpenseCode -> {
                supportActionBar!!.title = labelStore!!.getMainLabelFor(ModuleNames.ExpenseCode)!! + " Filters"
                val shouldUseFiltersForExpenseList: Boolean
                shouldUseFiltersForExpenseList = ExpenseFilterPref.getShouldUseFiltersForExpenseList(applicationContext)
                switchMasterUseFilter!!.isChecked = shouldUseFiltersForExpenseList
            }

            ModuleNames.PersonalTimeOff -> {
                supportActionBar!!.title = "Personal Time Off Filters"
                val shouldUseFiltersForPtoList: Boolean
                shouldUseFiltersForPtoList = PtoFilterPref.getShouldUseFiltersForPtoList(applicationContext)
                switchMasterUseFilter!!.isChecked = shouldUseFiltersForPtoList
            }

            ModuleNames.VendorBill -> {
                // The title is built from the Vendor label plus " Bill Filters". For example, a
                // Vendor label "Supplier" gives "Supplier Bill Filters".
                supportActionBar!!.title = labelStore!!.getMainLabelFor(ModuleNames.Vendor)!! + " Bill Filters"
                val shouldUseFiltersForVendorBillList: Boolean
                shouldUseFiltersForVendorBillList = VendorBillFilterPref.getShouldUseFiltersForVendorBillList(applicationContext)
                switchMasterUseFilter!!.isChecked = shouldUseFiltersForVendorBillList
            }

            ModuleNames.ReportCenter -> {
                supportActionBar!!.title = labelStore!!.getMainLabelFor(ModuleNames.ReportCenter)!! + " Filters"
                val shouldUseFiltersForReportList: Boolean
                shouldUseFiltersForReportList = ReportFilterPref.getShouldUseFiltersForReportList(applicationContext)
                switchMasterUseFilter!!.isChecked = shouldUseFiltersForReportList
            }

            ModuleNames.Reviewer -> {
                supportActionBar!!.title = labelStore!!.getMainLabelFor(ModuleNames.Reviewer)!! + " Filters"
                val shouldUseFiltersForReviewerList: Boolean
                shouldUseFiltersForReviewerList = ReviewerFilterPref.getShouldUseFiltersForReviewerList(applicationContext)
                switchMasterUseFilter!!.isChecked = shouldUseFiltersForReviewerList
            }

            ModuleNames.TimeEntry -> {
                // TimeEntry and TimeEntryDetail share this title but read separate flags, TE and
                // TED. Toggling one never changes the other.
                supportActionBar!!.title = "Time Entry Filters"
                val shouldUseFiltersForTEList: Boolean
                shouldUseFiltersForTEList = TimeEntryFilterPref.getShouldUseFiltersForTEList(applicationContext)
                switchMasterUseFilter!!.isChecked = shouldUseFiltersForTEList
            }

            ModuleNames.TimeCard -> {
                supportActionBar!!.title = "Time Card Filters"
                val shouldUseFiltersForTimeCard: Boolean
                shouldUseFiltersForTimeCard = TimeCardFilterPref.getShouldUseFiltersForTimeCard(applicationContext)
                switchMasterUseFilter!!.isChecked = shouldUseFiltersForTimeCard
            }

            ModuleNames.ExpenseLog -> {
                // ExpenseLog and ExpenseEntryDetail share a title but keep separate EL and ELD
                // flags.
                supportActionBar!!.title = "Expense Entry Filters"
                val shouldUseFiltersForELList: Boolean
                shouldUseFiltersForELList = ExpenseLogFilterPref.getShouldUseFiltersForELList(applicationContext)
                switchMasterUseFilter!!.isChecked = shouldUseFiltersForELList
            }

            ModuleNames.TimeEntryDetail -> {
                supportActionBar!!.title = "Time Entry Filters"
                val shouldUseFiltersForTEDList: Boolean
                shouldUseFiltersForTEDList = TimeEntryDetailFilterPref.getShouldUseFiltersForTEDList(applicationContext)
                switchMasterUseFilter!!.isChecked = shouldUseFiltersForTEDList
            }

            ModuleNames.ExpenseEntryDetail -> {
                supportActionBar!!.title = "Expense Entry Filters"
                val shouldUseFiltersForELDList: Boolean
                shouldUseFiltersForELDList = ExpenseLogEntryDetailFilterPref.getShouldUseFiltersForELDList(applicationContext)
                switchMasterUseFilter!!.isChecked = shouldUseFiltersForELDList
            }

            // Dashboard sets a title only. It has no stored use-filters flag, so the switch is
            // left in its default state and is hidden at the end of onCreate.
            ModuleNames.Dashboard -> supportActionBar!!.title = "Filters"

            else -> {}
        }

        // This is attached only after the initial isChecked assignments, so it fires only on user
        // changes. Each module here must pair with the getter used in the branch above. A module
        // added to one when but not the other either shows a stale state or never saves.
        switchMasterUseFilter!!.setOnCheckedChangeListener { compoundButton, isChecked ->
            when (module) {

                // Each toggle is written immediately. No save action is needed for the master
                // switch to persist.
                ModuleNames.Invoice -> InvoiceFilterPref.setShouldUseFiltersForInvoiceList(applicationContext, isChecked)
                ModuleNames.Payment -> PaymentFilterPref.setShouldUseFiltersForPaymentList(applicationContext, isChecked)
                ModuleNames.Project -> ProjectFilterPref.setShouldUseFiltersForProjectList(applicationContext, isChecked)
                ModuleNames.Employee -> EmployeeFilterPref.setShouldUseFiltersForEmployeeList(applicationContext, isChecked)
                ModuleNames.EmployeeIncident -> IncidentFilterPref.setShouldUseFiltersForIncidentList(applicationContext, isChecked)
                ModuleNames.Journal -> JournalFilterPref.setShouldUseFiltersForJournalList(applicationContext, isChecked)
                // EmployeeReview, QuestionTypes, ReviewTemplates and Benefit all live in
                // HRFilterPref under distinct keys. Swapping setters here would move one module's
                // flag into another's.
                ModuleNames.EmployeeReview -> HRFilterPref.setShouldUseFiltersForReviewList(applicationContext, isChecked)
                // The CRM modules share CRMFilterPref. Each one has its own setter, matched
                // one-to-one with the getters read above.
                ModuleNames.FollowUp -> CRMFilterPref.setShouldUseFiltersForFollowUps(applicationContext, isChecked)
                ModuleNames.Lead -> CRMFilterPref.setShouldUseFiltersForLeads(applicationContext, isChecked)
                ModuleNames.Campaign -> CRMFilterPref.setShouldUseFiltersForCampaigns(applicationContext, isChecked)
                ModuleNames.Prospect -> CRMFilterPref.setShouldUseFiltersForProspects(applicationContext, isChecked)
                ModuleNames.Proposal -> CRMFilterPref.setShouldUseFiltersForProposals(applicationContext, isChecked)
                ModuleNames.Quote -> CRMFilterPref.setShouldUseFiltersForQuotes(applicationContext, isChecked)
                ModuleNames.Opportunity -> CRMFilterPref.setShouldUseFiltersForOpportunity(applicationContext, isChecked)
                ModuleNames.ToDo -> ToDoFilterPref.setShouldUseFiltersForToDosList(applicationContext, isChecked)
                ModuleNames.Notes -> NotesFilterPref.setShouldUseFiltersForNotesList(applicationContext, isChecked)
                ModuleNames.DocumentManagement -> DocumentsFilterPref.setShouldUseFiltersForDocumentsList(applicationContext, isChecked)
                ModuleNames.QuestionTypes -> HRFilterPref.setShouldUseFiltersForQT(applicationContext, isChecked)
                ModuleNames.ReviewTemplates -> HRFilterPref.setShouldUseFiltersForReviewTemplates(applicationContext, isChecked)
                ModuleNames.Benefit -> HRFilterPref.setShouldUseFiltersForBenefits(applicationContext, isChecked)
                ModuleNames.Check -> CheckFilterPref.setShouldUseFiltersForChequeList(applicationContext, isChecked)
                ModuleNames.CreditCard -> CreditCardFilterPref.setShouldUseFiltersForCCList(applicationContext, isChecked)
                ModuleNames.GeneralJournal -> GeneralJournalFilterPref.setShouldUseFiltersForGJList(applicationContext, isChecked)
                ModuleNames.PurchaseOrder -> PurchaseOrderFilterPref.setShouldUseFiltersForPurchaseOrderList(applicationContext, isChecked)
                ModuleNames.CheckReimbursable -> ReimbursableExpensesFilterPref.setShouldUseFiltersForREList(applicationContext, isChecked)
                ModuleNames.Client -> ClientFilterPref.setShouldUseFiltersForClientList(applicationContext, isChecked)
                ModuleNames.Vendor -> VendorFilterPref.setShouldUseFiltersForVendorList(applicationContext, isChecked)
                ModuleNames.Activity -> ActivityFilterPref.setShouldUseFiltersForActivityList(applicationContext, isChecked)
                ModuleNames.ExpenseCode -> ExpenseFilterPref.setShouldUseFiltersForExpenseList(applicationContext, isChecked)
                ModuleNames.PersonalTimeOff -> PtoFilterPref.setShouldUseFiltersForPtoList(applicationContext, isChecked)
                ModuleNames.VendorBill -> VendorBillFilterPref.setShouldUseFiltersForVendorBillList(applicationContext, isChecked)
                ModuleNames.ReportCenter -> ReportFilterPref.setShouldUseFiltersForReportList(applicationContext, isChecked)
                ModuleNames.Reviewer -> ReviewerFilterPref.setShouldUseFiltersForReviewerList(applicationContext, isChecked)
                ModuleNames.TimeEntry -> TimeEntryFilterPref.setShouldUseFiltersForTEList(applicationContext, isChecked)
                ModuleNames.TimeEntryDetail -> TimeEntryDetailFilterPref.setShouldUseFiltersForTEDList(applicationContext, isChecked)
                ModuleNames.TimeCard -> TimeCardFilterPref.setShouldUseFiltersForTimeCard(applicationContext, isChecked)
                ModuleNames.ExpenseLog -> ExpenseLogFilterPref.setShouldUseFiltersForELList(applicationContext, isChecked)
                ModuleNames.ExpenseEntryDetail -> ExpenseLogEntryDetailFilterPref.setShouldUseFiltersForELDList(applicationContext, isChecked)
                else -> {}
            }
        }

        // This is called only after every intent extra, fragMan and the switch state have been
        // assigned above.
        bindModelToView()

        fab = findViewById<View>(com.bqecore.R.id.fab) as FloatingActionButton
        // The fab is always hidden on this screen, whatever the module.
        fab.setVisibility(View.GONE)

        // Only Dashboard hides the master switch, since it has no per-module use-filters flag to
        // read or write. Every other module shows it, including modules that fell to the else
        // branches and therefore neither read nor save a flag.
        if (module === ModuleNames.Dashboard) {
            switchMasterUseFilter!!.visibility = View.GONE
        } else {
            switchMasterUseFilter!!.visibility = View.VISIBLE
        }
    }
}
