/*
 * Lists, creates and edits the saved filters of one module, or of one dashboard widget, chosen by
 * the KEY_MODULE intent extra. onCreate reads the launch extras, asks a background service for the
 * module's filter options, loads the stored "use filters" flag into a master switch, and shows the
 * saved filters in a FilterViewFragment. The options arrive as a local broadcast: on success the
 * receiver keeps them, arms the add button and, for the modules it lists, drops saved filters
 * whose filter bank is no longer offered. Tapping a filter or the add button opens
 * FilterAddEditActivity under request code 2014, and onActivityResult merges the returned filter
 * by guid, stores the list and redraws. The apply menu action sends a local broadcast and, when
 * online, clears the module's local rows and starts a fresh page sync before closing.
 */
package com.jalvovex.core.ui.filter.view

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.CompoundButton
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.switchmaterial.SwitchMaterial
import com.jalvovex.core.R
import com.jalvovex.core.global.DashboardWidgetDataPref
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.Enums.ModuleNames
import com.jalvovex.core.global.SharedPrefs
import com.jalvovex.core.global.Utils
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
import com.jalvovex.core.model.filter.FilterOptionsModel
import com.jalvovex.core.poseidon.storage.crud.ActivityCRUD
import com.jalvovex.core.poseidon.storage.crud.ClientCRUD
import com.jalvovex.core.poseidon.storage.crud.EmployeeCRUD
import com.jalvovex.core.poseidon.storage.crud.ExpenseCRUD
import com.jalvovex.core.poseidon.storage.crud.ExpenseLogCRUD
import com.jalvovex.core.poseidon.storage.crud.InvoiceCRUD
import com.jalvovex.core.poseidon.storage.crud.LinkedFileCRUD
import com.jalvovex.core.poseidon.storage.crud.NoteCRUD
import com.jalvovex.core.poseidon.storage.crud.PTORequestCRUD
import com.jalvovex.core.poseidon.storage.crud.PaymentCRUD
import com.jalvovex.core.poseidon.storage.crud.ProjectCRUD
import com.jalvovex.core.poseidon.storage.crud.ReviewerCRUD
import com.jalvovex.core.poseidon.storage.crud.TimeEntryCRUD
import com.jalvovex.core.poseidon.storage.crud.ToDoCRUD
import com.jalvovex.core.poseidon.storage.crud.VendorBillCRUD
import com.jalvovex.core.poseidon.storage.crud.VendorCRUD
import com.jalvovex.core.poseidon.sync.broadcastreceivers.BroadcastUtils
import com.jalvovex.core.poseidon.sync.pagedsync.ActivityPageSyncIntentService
import com.jalvovex.core.poseidon.sync.pagedsync.ClientPageSyncIntentService
import com.jalvovex.core.poseidon.sync.pagedsync.EmployeePageSyncIntentService
import com.jalvovex.core.poseidon.sync.pagedsync.ExpenseLogPageSyncIntentService
import com.jalvovex.core.poseidon.sync.pagedsync.ExpensePageSyncIntentService
import com.jalvovex.core.poseidon.sync.pagedsync.FilterOptionsIntentService
import com.jalvovex.core.poseidon.sync.pagedsync.InvoicePageSyncIntentService
import com.jalvovex.core.poseidon.sync.pagedsync.LinkedFilesPageSyncIntentService
import com.jalvovex.core.poseidon.sync.pagedsync.NotesPageSyncIntentService
import com.jalvovex.core.poseidon.sync.pagedsync.PaymentPageSyncIntentService
import com.jalvovex.core.poseidon.sync.pagedsync.ProjectPageSyncIntentService
import com.jalvovex.core.poseidon.sync.pagedsync.PtoPageSyncIntentService
import com.jalvovex.core.poseidon.sync.pagedsync.ReviewerPageSyncIntentService
import com.jalvovex.core.poseidon.sync.pagedsync.TimeEntryPageSyncIntentService
import com.jalvovex.core.poseidon.sync.pagedsync.ToDoPageSyncIntentService
import com.jalvovex.core.poseidon.sync.pagedsync.VendorBillPageSyncIntentService
import com.jalvovex.core.poseidon.sync.pagedsync.VendorPageSyncIntentService
import com.jalvovex.core.ui.dashboard.barchartwidget.aging.DashboardAgingWidgetPageSyncIntentService
import com.jalvovex.core.ui.dashboard.barchartwidget.billing.DashboardBillingWidgetPageSyncIntentService
import com.jalvovex.core.ui.dashboard.barchartwidget.cashflow.DashboardCashFlowWidgetPageSyncIntentService
import com.jalvovex.core.ui.dashboard.barchartwidget.dualbarchartwidgets.hours.DashboardHoursDualWidgetPageSyncIntentService
import com.jalvovex.core.ui.dashboard.barchartwidget.dualbarchartwidgets.incomeVSexpense.DashboardIncomeVSExpenseDualBarChartWidgetPageSyncIntentService
import com.jalvovex.core.ui.dashboard.barchartwidget.unbilledtime.DashboardUnbilledTimeWidgetPageSyncIntentService
import com.jalvovex.core.ui.dashboard.documentwidget.DashboardDocumentWidgetPageSyncIntentService
import com.jalvovex.core.ui.dashboard.filters.DashBoardFilterPref
import com.jalvovex.core.ui.dashboard.filters.DashBoardFilterPrefUtil
import com.jalvovex.core.ui.dashboard.linechart.earnedvalue.DashboardEarnedValueWidgetPageSyncIntentService
import com.jalvovex.core.ui.dashboard.piechartwidget.accountreceivablewidgets.expenseswidget.DashboardExpensesWidgetPageSyncIntentService
import com.jalvovex.core.ui.dashboard.piechartwidget.accountreceivablewidgets.incomewidget.DashboardIncomeWidgetPageSyncIntentService
import com.jalvovex.core.ui.dashboard.piechartwidget.services.DashboardAgedReceivablesWidgetPageSyncIntentService
import com.jalvovex.core.ui.dashboard.piechartwidget.services.DashboardPaidTimeOffCompHoursWidgetPageSyncIntentService
import com.jalvovex.core.ui.dashboard.piechartwidget.services.DashboardTimePerformanceWidgetPageSyncIntentService
import com.jalvovex.core.ui.dashboard.todowidget.DashboardToDoWidgetPageSyncIntentService
import com.jalvovex.core.ui.filter.add.FilterAddEditActivity
import com.jalvovex.core.ui.filter.add.FilterSaveModel
import com.jalvovex.core.ui.filter.add.filtertype.SelectedFilterIdsModel
import com.jalvovex.core.ui.filter.periodfilter.PeriodFilterModel
import com.jalvovex.core.ui.filter.utils.FilterUtils
import com.jalvovex.core.ui.timeexpense.PageContainerFragment
import java.util.ArrayList
import java.util.UUID

/**
 * Acts as the fragment's listener for item taps and list scrolls, and keeps all per-screen state
 * in fields: the module taken from the intent, the downloaded filter options, the saved list shown
 * in the fragment, and the optional widget, period, reminder, parent and entry-type inputs that
 * later sync calls need. Each module maps to its own preference helper object, so most when blocks
 * below pair a module with that helper's getter or setter; a module missing from one of those
 * blocks simply gets no action in that step.
 */
class FilterActivity : AppCompatActivity(), FilterViewFragment.OnListFragmentInteractionListener, FilterViewFragment.OnListScroll {
    private var reminderFilterObject: ApiFilter? = null

    private var periodFilterModel: PeriodFilterModel? = null

    /**
     * Filter options that the add and edit screens need. It is null until a download success
     * broadcast arrives, or, for the dashboard, until a filter is tapped, in which case it holds
     * just that filter's own options. onListFragmentInteraction opens the editor only when it is
     * non-null and non-empty, and otherwise asks the service for the options again.
     */
    private var filterOptionModelsArray: Array<FilterOptionsModel>? = null
    private var fragMan: FragmentManager? = null

    /**
     * Nullable copy of the module extra. bindModelToView and onOptionsItemSelected switch on this
     * field, while the rest of the class switches on module; both are read from the same extra in
     * onCreate, so they hold the same value.
     */
    internal var moduleNames: Enums.ModuleNames? = null
    /**
     * Set in onCreate only inside the hasExtra check. The earlier cast of the same extra into
     * moduleNames already throws when the extra is missing, so by the time any later code reads
     * this lateinit field it has been assigned.
     */
    internal lateinit var module: Enums.ModuleNames
    private var keyEntryType: Int? = null
    private var keyParentGuid: String? = null
    /**
     * Master switch bound to the module's stored "should use filters" flag. onCreate loads the
     * flag into it and then attaches a listener that writes every toggle back; the switch is
     * hidden for the dashboard, which has no such per-module flag here.
     */
    private var switchMasterUseFilter: SwitchMaterial? = null

    /**
     * Add button. It is made GONE in onCreate and becomes visible with a click action when a
     * download success broadcast arrives, because the add screen needs filterOptionModelsArray.
     * The lateinit value is assigned after bindModelToView; the download receiver that touches it
     * is registered only in onStart, after onCreate returns.
     */
    internal lateinit var fab: FloatingActionButton
    /**
     * Supplies the Invoice title through getCustomLabel; no other module reads it.
     */
    private var companyLabelStore: CompanyLabelStore? = null
    /**
     * Supplies the titles built with getMainLabelFor for Project, Employee, Client, Vendor,
     * Activity, ExpenseCode, VendorBill, ReportCenter and Reviewer.
     */
    private var labelStore: LabelStore? = null

    /**
     * Dashboard widget from the KEY_WIDGET extra, or null. Dashboard paths unwrap it with !! to
     * read dashboardWidget_ID, so opening this screen for the dashboard requires the extra; for
     * other modules it only adds the KEY_GUID extra when present.
     */
    private var widget: Widget? = null


    /**
     * Sort order handed to the Employee, Project, Client, ExpenseCode, Vendor and Activity page
     * syncs when filters are applied; az unless the caller sends KEY_SORT_ORDER.
     */
    private var sortOrder = Enums.SortOrder.az
    /**
     * Saved filters currently shown by FilterViewFragment. bindModelToView replaces it with a
     * fresh read from the module's store, onActivityResult merges an edited or new filter into it
     * before storing it, and the dashboard download path replaces it with the rebuilt widget
     * filters.
     */
    var filterSaveModels: ArrayList<FilterSaveModel>? = ArrayList()
    /**
     * Receiver for the filter-option download result. It is registered in onStart and unregistered
     * in onStop, so it reacts only while the activity is started; being an inner class, it reads
     * and writes this activity's fields directly.
     */
    internal var downloadBroadcastReceiver: DownloadFilterOptionBroadcastReceiver = DownloadFilterOptionBroadcastReceiver()

    internal var mIsFilterApplied = false
    internal var childIndex = -1
    internal var childAdapterPosition = -1
    internal var filter: ArrayList<FilterSaveModel>? = null
    private val mFragMap = HashMap<String, Fragment>()

    /**
     * Reads the launch extras, starts the option download and prepares the UI in a fixed order.
     * The switch is loaded from the stored flag before its change listener is attached, so the
     * initial state does not write back to preferences, and the filter list is committed before
     * the fab is looked up. The module extra is required; the widget extra is required only for
     * the dashboard.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.filter_activity_filter)


        // The toolbar and fab ids come from com.bqecore.R, while the layout and switch come from
        // com.jalvovex.core.R. Both must resolve in the inflated layout, or the cast throws.
        val toolbar = findViewById<View>(com.bqecore.R.id.toolbar) as Toolbar
        // The non-null cast means this view must exist in filter_activity_filter; later uses
        // unwrap the field with !!, so they rely on this assignment having run.
        switchMasterUseFilter = findViewById<View>(R.id.switchMasterUseFilter) as SwitchMaterial
        // Both label stores are created before the title block below, which dereferences them with
        // !!.
        labelStore = LabelStore(this)
        companyLabelStore = CompanyLabelStore(this)
        // Once the toolbar is the support action bar, supportActionBar is non-null, which the
        // title assignments below depend on when they unwrap it with !!.
        setSupportActionBar(toolbar)

        // Casting to a non-null type throws when KEY_MODULE is missing or holds another type, so
        // the module extra is a precondition for this whole screen.
        moduleNames = intent.getSerializableExtra("com.jalvovex.core.ui.KEY_MODULE") as Enums.ModuleNames
        // Each optional extra is read only when present, leaving its field at the default
        // otherwise: null for the widget, parent guid, entry type, reminder filter and period
        // model, and az for the sort order.
        if (intent.hasExtra("com.jalvovex.core.ui.KEY_WIDGET")) {
            widget = intent.getParcelableExtra<Widget>("com.jalvovex.core.ui.KEY_WIDGET")
        }
        if (intent.hasExtra("com.jalvovex.core.ui.key_parent_guid")) {
            keyParentGuid = intent.getStringExtra("com.jalvovex.core.ui.key_parent_guid")
        }
        if (intent.hasExtra("com.jalvovex.core.ui.key_entrytype")) {
            keyEntryType = intent.getIntExtra("com.jalvovex.core.ui.key_entrytype", 0)
        }
        if (intent.hasExtra("com.jalvovex.core.ui.key_model")) {
            reminderFilterObject = intent.getParcelableExtra<ApiFilter>("com.jalvovex.core.ui.key_model")
        }
        if (intent.hasExtra("com.jalvovex.core.ui.KEY_PERIOD_MODEL")) {
            periodFilterModel = intent.getParcelableExtra<PeriodFilterModel>("com.jalvovex.core.ui.KEY_PERIOD_MODEL")
        }
        // The value under KEY_SORT_ORDER must be an Enums.SortOrder; anything else makes this cast
        // throw.
        if (intent.hasExtra("com.jalvovex.core.ui.KEY_SORT_ORDER")) {
            sortOrder = intent.getSerializableExtra("com.jalvovex.core.ui.KEY_SORT_ORDER") as Enums.SortOrder
        }
        fragMan = supportFragmentManager

        // Always true at this point, because the read above would already have thrown without the
        // extra; module is assigned only inside this block, and the title block after it reads
        // module.
        if (intent.hasExtra("com.jalvovex.core.ui.KEY_MODULE")) {
            module = intent.getSerializableExtra("com.jalvovex.core.ui.KEY_MODULE") as Enums.ModuleNames
            findApiBasedOnModule((module as Enums.ModuleNames))

            // Starts the background download whose result returns as a local broadcast to
            // downloadBroadcastReceiver. The dashboard asks for the options of its one widget by
            // id, CheckReimbursable has its own entry point, and every other module goes through
            // the generic call with its module name. LocalBroadcastManager delivers only to
            // receivers registered at send time, and this one is registered in onStart.
            if (module === Enums.ModuleNames.Dashboard) {
                // Starting Intent Service for the filter options.
                FilterOptionsIntentService.startActionDashbOardFilterOptions(applicationContext, widget!!.dashboardWidget_ID, "")
            } else if (module === Enums.ModuleNames.CheckReimbursable) {
                FilterOptionsIntentService.startActionReimbursableExpensesFilterOptions(applicationContext)
            } else {
                // This branch covers modules that have no case in the title block as well, so
                // every non-dashboard module starts an option download.
                FilterOptionsIntentService.startActionFilterOptions(applicationContext, (module as Enums.ModuleNames))
            }

        }
        // set title based on module
        when (module) {

            // Each branch loads the module's stored flag into the switch and, in some branches,
            // sets the title. Invoice builds its title from the company custom label, so a custom
            // label of "Bill" gives "Bill Filters"; a null label throws on the !!.
            ModuleNames.Invoice -> {
                // The title is set before the switch state; neither step depends on the other.
                supportActionBar!!.title = companyLabelStore!!.getCustomLabel("Invoice")!! + " Filters"
                val shouldUseFiltersForInvoiceList: Boolean
                shouldUseFiltersForInvoiceList = InvoiceFilterPref.getShouldUseFiltersForInvoiceList(applicationContext)
                switchMasterUseFilter!!.isChecked = shouldUseFiltersForInvoiceList
            }

            ModuleNames.Payment -> {
                // Payment takes its title from a string resource rather than from a label store.
                supportActionBar!!.setTitle(R.string.payment_filters)
                val shouldUseFiltersForPaymentList: Boolean
                shouldUseFiltersForPaymentList = PaymentFilterPref.getShouldUseFiltersForPaymentList(applicationContext)
                switchMasterUseFilter!!.isChecked = shouldUseFiltersForPaymentList
            }

            ModuleNames.Project -> {
                // Project, Employee, Client, Vendor, Activity, ExpenseCode, ReportCenter and
                // Reviewer append " Filters" to the module's main label; a null label from
                // getMainLabelFor throws on the !!.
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

            // EmployeeIncident and the branches that follow it down to CheckReimbursable set no
            // title, so the action bar keeps whatever title it showed before this block; they only
            // load the stored flag into the switch.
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

            // Lead, Campaign, FollowUp, Prospect, Opportunity, Proposal and Quote share
            // CRMFilterPref, but each has its own flag getter, so the switch state is kept per
            // module even though the helper object is shared.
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

            // CheckReimbursable reads its own flag here, matching the separate option request it
            // gets in onCreate and in onListFragmentInteraction.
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
                // PersonalTimeOff, TimeEntry, TimeCard, ExpenseLog and the two detail modules use
                // fixed English titles instead of label-store text, so a custom module label does
                // not change them.
                supportActionBar!!.title = "Personal Time Off Filters"
                val shouldUseFiltersForPtoList: Boolean
                shouldUseFiltersForPtoList = PtoFilterPref.getShouldUseFiltersForPtoList(applicationContext)
                switchMasterUseFilter!!.isChecked = shouldUseFiltersForPtoList
            }

            ModuleNames.VendorBill -> {
                // VendorBill reuses the Vendor main label, so a Vendor label of "Supplier" gives
                // the title "Supplier Bill Filters".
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
                supportActionBar!!.title = "Expense Entry Filters"
                val shouldUseFiltersForELList: Boolean
                shouldUseFiltersForELList = ExpenseLogFilterPref.getShouldUseFiltersForELList(applicationContext)
                switchMasterUseFilter!!.isChecked = shouldUseFiltersForELList
            }

            ModuleNames.TimeEntryDetail -> {
                // TimeEntryDetail shows the same title as TimeEntry but loads a separate flag from
                // TimeEntryDetailFilterPref, so the two screens can keep different switch states.
                supportActionBar!!.title = "Time Entry Filters"
                val shouldUseFiltersForTEDList: Boolean
                shouldUseFiltersForTEDList = TimeEntryDetailFilterPref.getShouldUseFiltersForTEDList(applicationContext)
                switchMasterUseFilter!!.isChecked = shouldUseFiltersForTEDList
            }

            ModuleNames.ExpenseEntryDetail -> {
                // ExpenseEntryDetail shares the ExpenseLog title but loads its own flag from
                // ExpenseLogEntryDetailFilterPref.
                supportActionBar!!.title = "Expense Entry Filters"
                val shouldUseFiltersForELDList: Boolean
                shouldUseFiltersForELDList = ExpenseLogEntryDetailFilterPref.getShouldUseFiltersForELDList(applicationContext)
                switchMasterUseFilter!!.isChecked = shouldUseFiltersForELDList
            }

            // The dashboard sets only a generic title and loads no flag; the switch keeps its
            // layout default and is hidden at the end of onCreate.
            ModuleNames.Dashboard -> supportActionBar!!.title = "Filters"

            else -> {}
        }

        // Attached after the initial isChecked assignments, so loading the stored flag above does
        // not trigger a write. From now on each toggle writes the new state straight to the
        // module's flag, without checking whether any filters are saved. A CompoundButton holds
        // one checked-change listener, so a later setMasterFilterActions call on this switch would
        // replace this one.
        switchMasterUseFilter!!.setOnCheckedChangeListener { compoundButton, isChecked ->
            when (module) {

                // Modules without a branch here, the dashboard among them, fall to the empty else,
                // and toggling stores nothing for them.
                ModuleNames.Invoice -> InvoiceFilterPref.setShouldUseFiltersForInvoiceList(isChecked, applicationContext)
                ModuleNames.Payment -> PaymentFilterPref.setShouldUseFiltersForPaymentList(isChecked, applicationContext)
                ModuleNames.Project -> ProjectFilterPref.setShouldUseFiltersForProjectList(isChecked, applicationContext)
                ModuleNames.Employee -> EmployeeFilterPref.setShouldUseFiltersForEmployeeList(isChecked, applicationContext)
                ModuleNames.EmployeeIncident -> IncidentFilterPref.setShouldUseFiltersForIncidentList(isChecked, applicationContext)
                ModuleNames.Journal -> JournalFilterPref.setShouldUseFiltersForJournalList(isChecked, applicationContext)
                ModuleNames.EmployeeReview -> HRFilterPref.setShouldUseFiltersForReviewList(isChecked, applicationContext)
                ModuleNames.FollowUp -> CRMFilterPref.setShouldUseFiltersForFollowUps(isChecked, applicationContext)
                ModuleNames.Lead -> CRMFilterPref.setShouldUseFiltersForLeads(isChecked, applicationContext)
                ModuleNames.Campaign -> CRMFilterPref.setShouldUseFiltersForCampaigns(isChecked, applicationContext)
                ModuleNames.Prospect -> CRMFilterPref.setShouldUseFiltersForProspects(isChecked, applicationContext)
                ModuleNames.Proposal -> CRMFilterPref.setShouldUseFiltersForProposals(isChecked, applicationContext)
                ModuleNames.Quote -> CRMFilterPref.setShouldUseFiltersForQuotes(isChecked, applicationContext)
                ModuleNames.Opportunity -> CRMFilterPref.setShouldUseFiltersForOpportunity(isChecked, applicationContext)
                ModuleNames.ToDo -> ToDoFilterPref.setShouldUseFiltersForToDosList(isChecked, applicationContext)
                ModuleNames.Notes -> NotesFilterPref.setShouldUseFiltersForNotesList(isChecked, applicationContext)
                ModuleNames.DocumentManagement -> DocumentsFilterPref.setShouldUseFiltersForDocumentsList(isChecked, applicationContext)
                ModuleNames.QuestionTypes -> HRFilterPref.setShouldUseFiltersForQT(isChecked, applicationContext)
                ModuleNames.ReviewTemplates -> HRFilterPref.setShouldUseFiltersForReviewTemplates(isChecked, applicationContext)
                ModuleNames.Benefit -> HRFilterPref.setShouldUseFiltersForBenefit(isChecked, applicationContext)
                ModuleNames.Check -> CheckFilterPref.setShouldUseFiltersForChequeList(isChecked, applicationContext)
                ModuleNames.CreditCard -> CreditCardFilterPref.setShouldUseFiltersForCCList(isChecked, applicationContext)
                ModuleNames.GeneralJournal -> GeneralJournalFilterPref.setShouldUseFiltersForGJList(isChecked, applicationContext)
                ModuleNames.PurchaseOrder -> PurchaseOrderFilterPref.setShouldUseFiltersForPurchaseOrderList(isChecked, applicationContext)
                ModuleNames.CheckReimbursable -> ReimbursableExpensesFilterPref.setShouldUseFiltersForREList(isChecked, applicationContext)
                ModuleNames.Client -> ClientFilterPref.setShouldUseFiltersForClientList(isChecked, applicationContext)
                ModuleNames.Vendor -> VendorFilterPref.setShouldUseFiltersForVendorList(isChecked, applicationContext)
                ModuleNames.Activity -> ActivityFilterPref.setShouldUseFiltersForActivityList(isChecked, applicationContext)
                ModuleNames.ExpenseCode -> ExpenseFilterPref.setShouldUseFiltersForExpenseList(isChecked, applicationContext)
                ModuleNames.PersonalTimeOff -> PtoFilterPref.setShouldUseFiltersForPtoList(isChecked, applicationContext)
                ModuleNames.VendorBill -> VendorBillFilterPref.setShouldUseFiltersForVendorBillList(isChecked, applicationContext)
                ModuleNames.ReportCenter -> ReportFilterPref.setShouldUseFiltersForReportList(isChecked, applicationContext)
                ModuleNames.Reviewer -> ReviewerFilterPref.setShouldUseFiltersForReviewerList(isChecked, applicationContext)
                ModuleNames.TimeEntry -> TimeEntryFilterPref.setShouldUseFiltersForTEList(isChecked, applicationContext)
                ModuleNames.TimeEntryDetail -> TimeEntryDetailFilterPref.setShouldUseFiltersForTEDList(isChecked, applicationContext)
                ModuleNames.TimeCard -> TimeCardFilterPref.setShouldUseFiltersForTimeCard(isChecked, applicationContext)
                ModuleNames.ExpenseLog -> ExpenseLogFilterPref.setShouldUseFiltersForELList(isChecked, applicationContext)
                ModuleNames.ExpenseEntryDetail -> ExpenseLogEntryDetailFilterPref.setShouldUseFiltersForELDList(isChecked, applicationContext)
                else -> {}
            }
        }

        // Loads the saved filters for the module and commits the list fragment. It runs on every
        // creation, including recreation after a configuration change, and first clears any
        // restored back stack before adding its own fragment.
        bindModelToView()

        // The fab starts GONE; the download success handler makes it visible and gives it its
        // click action, and onListScroll later shows or hides it while the list scrolls.
        fab = findViewById<View>(com.bqecore.R.id.fab) as FloatingActionButton
        fab.setVisibility(View.GONE)

        // The dashboard has no master flag, so its switch is hidden; every other module shows it,
        // including modules whose title block branch loaded nothing.
        if (module === ModuleNames.Dashboard) {
            switchMasterUseFilter!!.visibility = View.GONE
        } else {
            switchMasterUseFilter!!.visibility = View.VISIBLE
        }
    }

    // The master switch can only be turned on when the current module has saved filters.
    private fun setMasterFilterActions(checkBox: SwitchMaterial) {
        // Toggling is guarded: turning the switch on is accepted only when the module's saved list
        // is non-null and non-empty, and then only the flag is stored as true. A request to turn
        // on with no saved filters sets the switch back to off and shows a toast. Turning off
        // stores false and, for most modules, clears each saved filter's own use flag through
        // toggleInnerFilters. The listener ends with bindModelToView, which re-reads the store and
        // rebuilds the list.
        checkBox.setOnCheckedChangeListener { button, isChecked ->
            when (module) {
                // Worked case for Client: with two saved filters and the switch turned on, only
                // the flag is stored as true. With none saved, the switch goes back to off and the
                // toast appears. Turning it off stores false and passes the same two filters to
                // toggleInnerFilters, which stores them with their use flags set to false.
                Enums.ModuleNames.Client -> {
                    val currentFilter = ClientFilterPref.getClientSavedFilter(applicationContext, false)
                    if (currentFilter != null && currentFilter.size != 0 && isChecked) {
                        ClientFilterPref.setShouldUseFiltersForClientList(isChecked, applicationContext)
                    } else {
                        if (isChecked) {
                            // The switch is reset through the field rather than the checkBox
                            // parameter; the two refer to the same view only when this method is
                            // given switchMasterUseFilter.
                            switchMasterUseFilter!!.isChecked = false
                            Toast.makeText(this, "Please add some filters first.", Toast.LENGTH_SHORT).show()
                        } else {
                            ClientFilterPref.setShouldUseFiltersForClientList(isChecked, applicationContext)
                            // The off path passes the list read above, so toggleInnerFilters
                            // rewrites exactly what the store held at the time of the toggle.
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
                // ExpenseLog, TimeCard, TimeEntry, TimeEntryDetail and ExpenseEntryDetail store
                // only the master flag when turned off; their saved filters keep their own use
                // flags, and toggleInnerFilters has no branch for these modules either.
                Enums.ModuleNames.ExpenseLog -> {
                    val filterCurrent = ExpenseLogFilterPref.getELSavedFilter(applicationContext, false)
                    if (filterCurrent != null && filterCurrent.size != 0 && isChecked){
                        ExpenseLogFilterPref.setShouldUseFiltersForELList(isChecked, applicationContext)
                    }else{
                        if (isChecked){
                            switchMasterUseFilter!!.isChecked = false
                            Toast.makeText(this, "Please add some filters first.", Toast.LENGTH_SHORT).show()
                        }else{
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
                            TimeCardFilterPref.setShouldUseFiltersForTimeCard(isChecked, applicationContext)
                        }
                    }
                }
                Enums.ModuleNames.TimeEntry -> {
                    val filterCurrent = TimeEntryFilterPref.getTESavedFilter(applicationContext, false)
                    if (filterCurrent != null && filterCurrent.size != 0 && isChecked){
                        TimeEntryFilterPref.setShouldUseFiltersForTEList(isChecked, applicationContext)
                    }else{
                        if (isChecked) {
                            switchMasterUseFilter!!.isChecked = false
                            Toast.makeText(this, "Please add some filters first.", Toast.LENGTH_SHORT).show()
                        } else {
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
                            TimeEntryDetailFilterPref.setShouldUseFiltersForTEDList(isChecked, applicationContext)
                        }
                    }
                }
                Enums.ModuleNames.ExpenseEntryDetail -> {
                    val filterCurrent = ExpenseLogEntryDetailFilterPref.getELDSavedFilter(applicationContext, false)
                    if (filterCurrent != null && filterCurrent.size != 0 && isChecked){
                        ExpenseLogEntryDetailFilterPref.setShouldUseFiltersForELDList(isChecked, applicationContext)
                    }else{
                        if (isChecked) {
                            switchMasterUseFilter!!.isChecked = false
                            Toast.makeText(this, "Please add some filters first.", Toast.LENGTH_SHORT).show()
                        } else {
                            ExpenseLogEntryDetailFilterPref.setShouldUseFiltersForELDList(isChecked, applicationContext)
                        }
                    }
                }
                // Reviewer, ReportCenter, PersonalTimeOff and the HR, document and CRM branches
                // after it clear the inner flags on turn-off, like the branches before ExpenseLog.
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
                // Lead follows the same guard as the other CRM branches, each reading and writing
                // its own saved list in CRMFilterPref.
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
            // Runs after every branch, including a rejected turn-on and modules with no branch, so
            // the fragment is rebuilt from what the store now holds rather than from the in-memory
            // list.
            bindModelToView()
        }
    }





    /**
     * Registration is tied to the started state: it begins here and ends in onStop, so the
     * receiver is registered once per start and a broadcast sent while the screen is stopped does
     * not reach it.
     */
    override fun onStart() {
        super.onStart()

        val actions = ArrayList<String>()
        actions.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_FILTER_DOWNLOAD_SUCCESS_ACTION")
        actions.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_FILTER_DOWNLOAD_FAILURE")
        // The two action strings given here are the same ones onReceive compares against, so the
        // two sets must stay in step for a result to be handled.
        val intentFilter = BroadcastUtils.buildIntentFilter(actions)
        LocalBroadcastManager.getInstance(this).registerReceiver(downloadBroadcastReceiver, intentFilter)

    }

    /**
     * Clears the per-filter use flag on each saved filter and stores the list for the module. The
     * FilterSaveModel objects are changed in place, so the caller's list also sees the cleared
     * flags even though a new list is what gets stored. Modules without a branch, such as
     * TimeEntry or ExpenseLog, get their models changed in memory but nothing is written.
     */
    fun toggleInnerFilters(filterItems: ArrayList<FilterSaveModel>?, module: ModuleNames) {

        // Turn every filter off and store the copied list for the module.
        val list = ArrayList<FilterSaveModel>()
        // A null filterItems throws on the !! before anything is stored, so callers pass the list
        // they just read.
        for (model in filterItems!!) {
            // setUseFilter(false) changes the shared model object, so the same change shows in any
            // list that holds it, including the one passed in.
            model.setUseFilter(false)
            list.add(model)
        }

        // Example: a Project list of three filters, two of them in use, is stored as the same
        // three filters all with use off; order is kept because the copy appends in iteration
        // order.
        when (module) {
            ModuleNames.Project ->
                    ProjectFilterPref.setProjectFilter(list, applicationContext)
            ModuleNames.Employee ->
                    EmployeeFilterPref.setEmployeeFilter(list, applicationContext)
            ModuleNames.Client ->
                    ClientFilterPref.setClientFilter(list, applicationContext)
            ModuleNames.Vendor ->
                    VendorFilterPref.setVendorFilter(list, applicationContext)
            ModuleNames.ExpenseCode ->
                    ExpenseFilterPref.setExpenseFilter(list, applicationContext)
            ModuleNames.ToDo ->
                    ToDoFilterPref.setToDosFilter(list, applicationContext)
            ModuleNames.Lead ->
                    CRMFilterPref.setLeadsFilter(list, applicationContext)
            ModuleNames.Notes ->
                    NotesFilterPref.setNotesFilter(list, applicationContext)
            ModuleNames.Activity ->
                    ActivityFilterPref.setActivityFilter(list, applicationContext)
            ModuleNames.Opportunity ->
                    CRMFilterPref.setOpportunityFilter(list, applicationContext)
            ModuleNames.Quote ->
                    CRMFilterPref.setQuotesFilter(list, applicationContext)
            ModuleNames.FollowUp ->
                    CRMFilterPref.setFollowUpsFilter(list, applicationContext)
            ModuleNames.Prospect ->
                    CRMFilterPref.setProspectsFilter(list, applicationContext)
            ModuleNames.Campaign ->
                    CRMFilterPref.setCampaignFilter(list, applicationContext)
            ModuleNames.Invoice ->
                    InvoiceFilterPref.setInvoiceFilter(list, applicationContext)
            ModuleNames.Payment ->
                    PaymentFilterPref.setPaymentFilter(list, applicationContext)
            ModuleNames.Proposal ->
                    CRMFilterPref.setProposalFilter(list, applicationContext)
            ModuleNames.Reviewer ->
                    ReviewerFilterPref.setReviewerFilter(list, applicationContext)
            ModuleNames.EmployeeReview ->
                    HRFilterPref.setReviewFilter(list, applicationContext)
            ModuleNames.EmployeeIncident ->
                    IncidentFilterPref.setIncidentFilter(list, applicationContext)
            ModuleNames.Benefit->
                    HRFilterPref.setBenefitsFilter(list, applicationContext)
            ModuleNames.Journal ->
                    JournalFilterPref.setJournalFilter(list, applicationContext)
            ModuleNames.QuestionTypes->
                    HRFilterPref.setQTFilter(list, applicationContext)
            ModuleNames.ReviewTemplates->
                    HRFilterPref.setReviewTemplatesFilter(list, applicationContext)
            ModuleNames.DocumentManagement->
                DocumentsFilterPref.setDocumentsFilter(list, applicationContext)
            // For the dashboard the list goes to a DashBoardFilterPrefUtil constructed with the
            // list, false and the widget id; the instance is not kept, and widget must be
            // non-null.
            ModuleNames.Dashboard->DashBoardFilterPrefUtil(list,false,widget!!.dashboardWidget_ID,applicationContext)
            ModuleNames.CheckReimbursable->ReimbursableExpensesFilterPref.setREFilter(list, applicationContext)
            ModuleNames.PersonalTimeOff->PtoFilterPref.setPtoFilter(list, applicationContext)
            ModuleNames.ReportCenter->ReportFilterPref.setReportFilter(list, applicationContext)
            ModuleNames.Check->CheckFilterPref.setChequeFilter(list, applicationContext)
            ModuleNames.CreditCard->CreditCardFilterPref.setCCFilter(list, applicationContext)
            ModuleNames.GeneralJournal->GeneralJournalFilterPref.setGJFilter(list, applicationContext)
            ModuleNames.PurchaseOrder->PurchaseOrderFilterPref.setPurchaseOrderFilter(list, applicationContext)
            ModuleNames.VendorBill->VendorBillFilterPref.setVendorBillFilter(list, applicationContext)
            else -> {}
        }
    }


    /**
     * Reloads filterSaveModels from the module's store and redraws the list. It switches on
     * moduleNames, which holds the same value as module. A null read, or a module with no branch,
     * gives an empty list, so the fragment shows no filters rather than ones left from an earlier
     * read.
     */
    private fun bindModelToView() {
        // Every read passes false as the second argument, so each module's list is fetched the
        // same way that the switch handlers and the download pruning fetch it.
        val savedFilters = when (moduleNames) {
            ModuleNames.Employee -> {
                EmployeeFilterPref.getEmployeeSavedFilter(applicationContext, false)
            }
            ModuleNames.Project -> {
                ProjectFilterPref.getProjectSavedFilter(applicationContext, false)
            }
            ModuleNames.ToDo -> {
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
            ModuleNames.ExpenseCode -> {
                ExpenseFilterPref.getExpenseSavedFilter(applicationContext, false)
            }
            ModuleNames.Lead -> {
                CRMFilterPref.getLeadsSavedFilter(applicationContext, false)
            }
            ModuleNames.Prospect -> {
                CRMFilterPref.getProspectsSavedFilter(applicationContext, false)
            }
            ModuleNames.Opportunity -> {
                CRMFilterPref.getOpportunitySavedFilter(applicationContext, false)
            }
            ModuleNames.Proposal -> {
                CRMFilterPref.getProposalSavedFilter(applicationContext, false)
            }
            ModuleNames.Quote -> {
                CRMFilterPref.getQuotesSavedFilter(applicationContext, false)
            }
            ModuleNames.FollowUp -> {
                CRMFilterPref.getFollowUpsSavedFilter(applicationContext, false)
            }
            ModuleNames.Invoice -> {
                InvoiceFilterPref.getInvoiceSavedFilter(applicationContext, false)
            }
            ModuleNames.Payment -> {
                PaymentFilterPref.getPaymentSavedFilter(applicationContext, false)
            }
            ModuleNames.Campaign -> {
                CRMFilterPref.getCampaignsSavedFilter(applicationContext, false)
            }
            ModuleNames.EmployeeReview -> {
                HRFilterPref.getReviewSavedFilter(applicationContext, false)
            }
            ModuleNames.Reviewer -> {
                ReviewerFilterPref.getReviewerSavedFilter(applicationContext, false)
            }
            ModuleNames.EmployeeIncident -> {
                IncidentFilterPref.getIncidentSavedFilter(applicationContext, false)
            }
            ModuleNames.Benefit->{
                HRFilterPref.getBenefitsSavedFilter(applicationContext, false)
            }
            ModuleNames.Journal -> {
                JournalFilterPref.getJournalSavedFilter(applicationContext, false)
            }
            ModuleNames.QuestionTypes->{
                HRFilterPref.getQTSavedFilter(applicationContext, false)
            }
            ModuleNames.ReviewTemplates->{
                HRFilterPref.getReviewTemplatesSavedFilter(applicationContext, false)
            }
            ModuleNames.DocumentManagement ->{
                DocumentsFilterPref.getDocumentsSavedFilter(applicationContext, false)
            }
            // The dashboard reads per widget, keyed by the widget id, instead of per module, and
            // requires widget to be set.
            ModuleNames.Dashboard->{
                DashBoardFilterPref.getDashboardSavedWidgetFilter(applicationContext, widget!!.dashboardWidget_ID)
            }
            ModuleNames.CheckReimbursable->{
                ReimbursableExpensesFilterPref.getRESavedFilter(applicationContext, false)
            }
            ModuleNames.PersonalTimeOff->{
                PtoFilterPref.getPtoSavedFilter(applicationContext, false)
            }
            ModuleNames.Check->{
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
            ModuleNames.ExpenseEntryDetail->{
                ExpenseLogEntryDetailFilterPref.getELDSavedFilter(applicationContext, false)
            }
            else -> {
              // ReportCenter and any other module without a branch end up here with null, which
              // becomes an empty list below.
              null
            }
        }
        // After this step filterSaveModels is never null on this path, which onActivityResult and
        // the fragment rely on.
        if (savedFilters != null) {
            filterSaveModels = savedFilters
        } else {
            filterSaveModels = ArrayList()
        }

        // Redraws on every call, even when the stored list did not change.
        setUpFilterListFragment()
    }

    /**
     * Shows a fresh FilterViewFragment built from the current filterSaveModels and module. It
     * replaces whatever is in content_filter under the tag "FilterViewFragment" and adds one
     * back-stack entry, so once the queued operations run the back stack holds that single entry.
     */
    private fun setUpFilterListFragment() {
        // Clear the back stack before showing the filter list.
        val backStackCount = supportFragmentManager.backStackEntryCount
        // Each popBackStack(null, POP_BACK_STACK_INCLUSIVE) request targets the whole stack; the
        // requests are queued and run before the transaction below, which is committed after them.
        if (backStackCount > 0) {
            for (i in 0 until backStackCount) {
                val fragmentManager = supportFragmentManager
                fragmentManager?.popBackStack(
                    null,
                    FragmentManager.POP_BACK_STACK_INCLUSIVE
                )
            }
        }
        // The fragment receives filterSaveModels when it is created; later changes to the field
        // appear only after this method runs again.
        supportFragmentManager.beginTransaction().replace(
            R.id.content_filter,
            FilterViewFragment.newInstance(filterSaveModels, module),
            "FilterViewFragment"
        ).addToBackStack("FilterViewFragment")
            .commit()

    }

    /**
     * Pairs with the registration in onStart, so register and unregister calls stay balanced
     * across restarts.
     */
    override fun onStop() {
        super.onStop()
        LocalBroadcastManager.getInstance(this)
                .unregisterReceiver(downloadBroadcastReceiver)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.filter_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }


    /**
     * Home cancels and closes. Any other menu item applies the filters: it sends the apply
     * broadcast to local listeners, then, only when online, clears the module's local rows and
     * starts a fresh page sync so the list reloads under the new filters. The screen closes in
     * both the online and offline case; offline, only the broadcast is sent.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val list = ArrayList<Any>()
        if (item.itemId == android.R.id.home) {
            // The launching intent is returned as the data with RESULT_CANCELED.
            setResult(Activity.RESULT_CANCELED, intent)
            finish()
        } else {
            // Same action string as the BROADCAST_APPLY_FILTER_ON_INVOICE_LIST constant; it is
            // sent for every module, not only Invoice.
            val dataIntent = Intent("com.jalvovex.core.ui.filter.view.BROADCAST_APPLY_FILTER_ON_INVOICE_LIST")
            LocalBroadcastManager.getInstance(this@FilterActivity)
                    .sendBroadcast(dataIntent)

            if (Utils.isInternetAvailablity(applicationContext)) {

                // Only the Dashboard branch calls setResult with RESULT_OK; other modules set no
                // result here, so their caller receives the default RESULT_CANCELED when the
                // screen finishes.
                when (moduleNames) {
                    Enums.ModuleNames.Dashboard -> {
                        val dashboardFilterModels = DashBoardFilterPrefUtil.dashboardFilterModels
                        // Saves the in-memory list for this widget and turns its use flag on, so
                        // applying from the dashboard always enables the widget's filters
                        // regardless of earlier state.
                        DashBoardFilterPrefUtil(filterSaveModels, false, widget!!.dashboardWidget_ID, applicationContext)
                        DashBoardFilterPref.setShouldUseFiltersForDashboardList(true, applicationContext, widget!!.dashboardWidget_ID)

                        // When readWidgets returns null nothing is written. Otherwise, with cached
                        // widgets whose ids are A, B and C and this widget being B, only A and C
                        // are saved back.
                        val arrayList = DashboardWidgetDataPref.readWidgets(applicationContext)
                        // Drop the cached data of this widget so it gets reloaded with the new filters
                        if (arrayList != null)
                            DashboardWidgetDataPref.saveWidgets(applicationContext, arrayList.filter { it.widget_ID != widget?.dashboardWidget_ID })
                        // Picks the sync service by the widget's kind code, which must be non-null
                        // for the !!. A kind without a branch starts no sync, but RESULT_OK is
                        // still set below.
                        when (Enums.DashBoardWidgetName.fromCode(widget?.widgetID!!)) {
                            Enums.DashBoardWidgetName.CashFlowBarChart -> {
                                DashboardCashFlowWidgetPageSyncIntentService.startActionGetPage(applicationContext, widget)
                            }
                            Enums.DashBoardWidgetName.BillingBarChart -> {
                                DashboardBillingWidgetPageSyncIntentService.startActionGetPage(applicationContext, widget)
                            }
                            Enums.DashBoardWidgetName.AgingBarChart -> {
                                DashboardAgingWidgetPageSyncIntentService.startActionGetPage(applicationContext, widget)
                            }
                            Enums.DashBoardWidgetName.UnbilledTimeBarChart -> {
                                DashboardUnbilledTimeWidgetPageSyncIntentService.startActionGetPage(applicationContext, widget)
                            }
                            Enums.DashBoardWidgetName.PaidTimeOffAndCompHoursBarChart -> {
                                DashboardPaidTimeOffCompHoursWidgetPageSyncIntentService.startActionGetPage(applicationContext, widget!!)
                            }
                            Enums.DashBoardWidgetName.HoursDualBarChart -> {
                                DashboardHoursDualWidgetPageSyncIntentService.startActionGetPage(applicationContext, widget)
                            }
                            Enums.DashBoardWidgetName.IncomeVsExpensesDualBarChart -> {
                                DashboardIncomeVSExpenseDualBarChartWidgetPageSyncIntentService.startActionGetPage(applicationContext, widget)
                            }
                            Enums.DashBoardWidgetName.IncomePieChart -> {
                                DashboardIncomeWidgetPageSyncIntentService.startActionGetPage(applicationContext, widget)
                            }
                            Enums.DashBoardWidgetName.ExpensesPieChart -> {
                                DashboardExpensesWidgetPageSyncIntentService.startActionGetPage(applicationContext, widget)
                            }
                            Enums.DashBoardWidgetName.AgedReceivablesPieChart -> {
                                DashboardAgedReceivablesWidgetPageSyncIntentService.startActionGetPage(applicationContext, widget)
                            }
                            Enums.DashBoardWidgetName.TimePerformancePieChart -> {
                                DashboardTimePerformanceWidgetPageSyncIntentService.startActionGetPage(applicationContext, widget)
                            }

                            Enums.DashBoardWidgetName.EarnedValueTripleLineGraph -> {
                                DashboardEarnedValueWidgetPageSyncIntentService.startActionGetPage(applicationContext, widget)
                            }
                            Enums.DashBoardWidgetName.DocumentsInteractiveList -> {
                                // The two list widgets take 25, 0 and true besides the widget,
                                // while the chart widgets take only the context and the widget.
                                DashboardDocumentWidgetPageSyncIntentService.startActionGetPage(applicationContext, 25, 0, widget, true)
                            }
                            Enums.DashBoardWidgetName.ToDosList -> {
                                DashboardToDoWidgetPageSyncIntentService.startActionGetPage(applicationContext, 25, 0, widget!!, true)
                            }
                            Enums.DashBoardWidgetName.WorkflowsList -> {
                                // The workflow list starts no sync here; it only records a
                                // workflow code taken from this widget's saved filters, which were
                                // stored a few lines above.
                                var widgetSaveFilterList = DashBoardFilterPref.getDashboardSavedWidgetFilter(applicationContext, widget?.dashboardWidget_ID)
                                if (widgetSaveFilterList != null && widgetSaveFilterList.size > 0) {
                                    // Only the first selected id of the first saved filter is
                                    // read. No id, or a guid that does not parse as an Int, leaves
                                    // the stored workflow selection as it was.
                                    val code = widgetSaveFilterList[0].selectedModelIds?.firstOrNull()?.guid?.toIntOrNull()
                                    if (code != null) {
                                        SharedPrefs.setSelectedWorkFlowWidget(code, applicationContext)
                                    }
                                }

                            }
                            else -> {
                            }
                        }
                        // Set for the dashboard only, after its sync, if any, has been started.
                        setResult(Activity.RESULT_OK, intent);
                    }
                    // Each list module calls removeAll on its local store before queuing the sync,
                    // so the store is emptied first and the sync then fills it; the sync calls
                    // start with 25 and 0 and differ only in their remaining arguments.
                    Enums.ModuleNames.Invoice -> {
                        InvoiceCRUD.removeAll(applicationContext)
                        InvoicePageSyncIntentService.startActionGetPage(applicationContext, 25, 0, true, null)
                    }
                    // Employee, Project, Client, ExpenseCode, Vendor and Activity pass the sort
                    // order received at launch, so the reloaded list keeps the caller's ordering.
                    Enums.ModuleNames.Employee -> {
                        EmployeeCRUD.removeAll(applicationContext)
                        EmployeePageSyncIntentService.startActionGetPage(applicationContext, 25, 0, true, sortOrder)
                    }
                    Enums.ModuleNames.Reviewer -> {
                        ReviewerCRUD.removeAll(applicationContext)
                        // Reviewer, TimeEntry and ExpenseLog read the date range from
                        // PageContainerFragment's startDateTime and endDateTime, so the range is
                        // whatever that screen last left in those shared values.
                        ReviewerPageSyncIntentService.startActionGetPage(applicationContext, 25, 0, PageContainerFragment.startDateTime, PageContainerFragment.endDateTime, null)
                    }
                    Enums.ModuleNames.Payment -> {
                        PaymentCRUD.removeAll(applicationContext)
                        // Payment takes no sort order or trailing null, unlike Invoice, VendorBill
                        // and PersonalTimeOff.
                        PaymentPageSyncIntentService.startActionGetPage(applicationContext, 25, 0, true)
                    }
                    Enums.ModuleNames.Project -> {
                        ProjectCRUD.removeAll(applicationContext)
                        ProjectPageSyncIntentService.startActionGetPage(applicationContext, 25, 0, true, sortOrder)
                    }
                    Enums.ModuleNames.Client -> {
                        ClientCRUD.removeAll(applicationContext)
                        ClientPageSyncIntentService.startActionGetPage(applicationContext, 25, 0, true, sortOrder)
                    }
                    Enums.ModuleNames.Notes -> {
                        NoteCRUD.removeAll(applicationContext)
                        NotesPageSyncIntentService.startActionGetPage(applicationContext, 25, 0, keyParentGuid, keyEntryType!!, periodFilterModel)
                    }
                    Enums.ModuleNames.ToDo -> {
                        ToDoCRUD.removeAll(applicationContext)
                        ToDoPageSyncIntentService.startActionGetPage(applicationContext, 25, 0, keyParentGuid, keyEntryType!!, reminderFilterObject, periodFilterModel)
                    }
                    Enums.ModuleNames.ExpenseCode -> {
                        ExpenseCRUD.removeAll(applicationContext)
                        ExpensePageSyncIntentService.startActionGetPage(applicationContext, 25, 0, true, sortOrder)
                    }
                    Enums.ModuleNames.Vendor -> {
                        VendorCRUD.removeAll(applicationContext)
                        VendorPageSyncIntentService.startActionGetPage(applicationContext, 25, 0, true, sortOrder)
                    }
                    Enums.ModuleNames.TimeEntry -> {
                        TimeEntryCRUD.removeAll(applicationContext)
                        // TimeEntry and ExpenseLog take their arguments in a different order from
                        // the other modules: the two dates come between 25 and 0.
                        TimeEntryPageSyncIntentService.startActionGetPage(applicationContext, 25, PageContainerFragment.startDateTime, PageContainerFragment.endDateTime, 0, true)
                    }
                    Enums.ModuleNames.Activity -> {
                        ActivityCRUD.removeAll(applicationContext)
                        ActivityPageSyncIntentService.startActionGetPage(applicationContext, 25, 0, true, sortOrder)
                    }
                    Enums.ModuleNames.ExpenseLog -> {
                        ExpenseLogCRUD.removeAll(applicationContext)
                        ExpenseLogPageSyncIntentService.startActionGetPage(applicationContext, 25, PageContainerFragment.startDateTime, PageContainerFragment.endDateTime, 0, true)
                    }
                    Enums.ModuleNames.VendorBill -> {
                        VendorBillCRUD.removeAll(applicationContext)
                        // VendorBill and PersonalTimeOff pass null as the last argument, as
                        // Invoice does.
                        VendorBillPageSyncIntentService.startActionGetPage(applicationContext, 25, 0, true, null)
                    }
                    Enums.ModuleNames.PersonalTimeOff -> {
                        PTORequestCRUD.removeAll(applicationContext)
                        PtoPageSyncIntentService.startActionGetPage(applicationContext, 25, 0, true, null)
                    }
                    else -> {
                    }

                }
            }
            // Closes after both the online and offline paths. Modules without a sync branch, such
            // as Lead or Check, get only the apply broadcast sent above.
            finish()

        }
        // Reached for home and apply alike; the activity is already finishing, and the superclass
        // result is returned.
        return super.onOptionsItemSelected(item)
    }

    /**
     * Receives the filter returned by FilterAddEditActivity for both add and edit, since both
     * start it with request code 2014. The returned model is merged into filterSaveModels by
     * filterGuid, the list and the switch state are stored for the module, and the list is
     * reloaded from the store.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 2014 && resultCode == RESULT_OK) {
            // The result must carry KEY_SAVED_FILTER_MODEL; a null model that matches no existing
            // guid reaches the !! below and throws.
            val model = data?.getParcelableExtra<FilterSaveModel>("com.jalvovex.core.ui.KEY_SAVED_FILTER_MODEL")

            // A null list becomes an empty one so the merge below always has a list to work on.
            if (filterSaveModels == null)
                filterSaveModels = arrayListOf()

            // Work on a copy so that a saved filter with the same guid replaces the existing one
            val models = filterSaveModels!!.toTypedArray<FilterSaveModel?>()

            // Each entry whose guid equals the returned model's guid is replaced in place.
            // Example: entries with guids g1 and g2 and a returned model with g2 give [g1,
            // returned model].
            var filterAlreadyExist = false
            for (index in models.indices) {
                if (models[index]?.filterGuid == model?.filterGuid) {
                    models[index] = model
                    filterAlreadyExist = true
                }
            }

            // On a match the list is cleared and refilled from the array, so positions stay as
            // they were and no entry is duplicated.
            if (filterAlreadyExist) {
                filterSaveModels!!.clear()
                for (filterSaveModel in models)
                    filterSaveModels!!.add(filterSaveModel!!)

            } else {
                // With no match the model gets a fresh random guid even if it arrived with one,
                // and is appended at the end. Example: [g1, g2] plus a model carrying g3 becomes
                // [g1, g2, new guid].
                model?.filterGuid = UUID.randomUUID().toString()
                filterSaveModels!!.add(model!!)
            }

            // Module branches write the master flag from the switch's current state and then store
            // the merged list for the module; the dashboard branch stores the list only.
            when (module) {
                Enums.ModuleNames.Activity -> {
                    ActivityFilterPref.setShouldUseFiltersForActivityList(
                        switchMasterUseFilter!!.isChecked,
                        applicationContext
                    )
                    // Storing the whole list, not just the changed model, means the store always
                    // matches the list this screen holds after the merge.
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

                // TimeCard stores through setTImeCardFilter, the same setter used when the
                // download pruning rewrites its list.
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

                // For the dashboard only the list is stored, through a DashBoardFilterPrefUtil
                // built with false and the widget id; the widget's use flag is not touched here.
                Enums.ModuleNames.Dashboard -> {
                    DashBoardFilterPrefUtil(filterSaveModels, false, widget!!.getDashboardWidget_ID(), applicationContext)

                }
                else -> {
                }
            }

            // Re-reads filterSaveModels from the store, so the list shown matches what was just
            // saved, then rebuilds the fragment.
            bindModelToView()

        }
    }


    /**
     * With a FilterViewFragment on the back stack, the superclass call can consume the press by
     * popping that entry; the explicit finish below closes the screen in any case, with the
     * launching intent as data.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        setResult(RESULT_CANCELED, intent)
        finish()
    }

    /**
     * Opens the editor for a tapped filter, but only once filter options are available. For the
     * dashboard the options array is rebuilt from the tapped filter's own options model, so it has
     * one element and the editor opens at once. For other modules a missing or empty array means
     * no download has succeeded yet, so another download is requested instead and the tap does
     * nothing else.
     */
    override fun onListFragmentInteraction(item: FilterSaveModel) {
        item.let {
            if (module == Enums.ModuleNames.Dashboard) {
                // The placeholder element only sizes the one-slot array; it is overwritten on the
                // next line.
                filterOptionModelsArray = arrayOf(FilterOptionsModel())
                filterOptionModelsArray!![0] = it.getFilterOptionsModel()
            }

            // For non-dashboard modules this array is the one stored by the last success
            // broadcast, so every edit uses the latest downloaded options.
            if (filterOptionModelsArray != null && filterOptionModelsArray!!.size > 0) {
                val intent = Intent(this@FilterActivity, FilterAddEditActivity::class.java)
                intent.putExtra("com.jalvovex.core.ui.KEY_MODULE", module)
                intent.putExtra("com.jalvovex.core.ui.KEY_FILTER_OPTION_MODEL", filterOptionModelsArray)
                intent.putExtra("com.jalvovex.core.ui.KEY_SAVED_FILTER_MODEL", it as Parcelable)
                // Edit mode with the tapped model; the result returns to onActivityResult under
                // 2014, where the model is matched by its filterGuid.
                intent.putExtra("com.jalvovex.core.ui.KEY_MODE", FilterAddEditActivity.Mode.edit)
                // The widget id is sent only when the screen was opened for a widget.
                if (widget != null) {
                    intent.putExtra("com.jalvovex.core.ui.KEY_GUID", widget!!.dashboardWidget_ID)
                }
                startActivityForResult(intent, 2014)
            } else {
                // Repeats the option request from onCreate without the dashboard case, which
                // cannot reach here because its array always has one element.
                if (module == Enums.ModuleNames.CheckReimbursable) {
                    FilterOptionsIntentService.startActionReimbursableExpensesFilterOptions(applicationContext)
                } else {
                    FilterOptionsIntentService.startActionFilterOptions(applicationContext, module)
                }
            }
        }
    }

    /**
     * Shows the add button when scrolling up, but only while online; scrolling down always hides
     * it. A null isScrollingUp throws on the !!.
     */
    override fun onListScroll(isScrollingUp: Boolean?) {
        if (isScrollingUp!!) {
            if (Utils.isInternetAvailablity(applicationContext)) {
                fab.show()
            }
        } else {
            // Hiding does not depend on connectivity, so going offline never leaves the button
            // stuck visible after a downward scroll.
            fab.hide()
        }
    }

    private fun findApiBasedOnModule(moduleNames: Enums.ModuleNames): String {
        return ""
    }

    // Reacts to filter option download success or failure and prunes saved filters
    // whose filter bank is no longer among the downloaded filter options.
    inner class DownloadFilterOptionBroadcastReceiver : BroadcastReceiver() {
        /**
         * Handles the two download actions. On success it keeps the downloaded options, rebuilds
         * the widget filters for the dashboard, arms the add button and prunes saved filters for
         * the modules listed below. On failure it shows the message from the broadcast. In both
         * cases the list fragment is rebuilt afterwards unless the activity is finishing.
         */
        override fun onReceive(context: Context, intent: Intent) {
            // Any other action matches neither branch and only reaches the fragment rebuild at the
            // end; the filter built in onStart registers just these two.
            when (intent.action) {
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_FILTER_DOWNLOAD_SUCCESS_ACTION" -> {
                    // The safe cast gives null when the extra is missing. In that case the
                    // dashboard rebuild and the pruning are skipped, but the button step below
                    // still runs.
                    filterOptionModelsArray =
                        intent.getParcelableArrayExtra("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_SUCCESS_EXTENDED_DATA") as? Array<FilterOptionsModel>
                    // For the dashboard, the widget's saved filters are rebuilt from the downloaded options
                    if (module == ModuleNames.Dashboard && filterOptionModelsArray != null) {
                        // Dashboard saved filters are replaced by ones derived from the downloaded
                        // options through FilterUtils and stored for this widget.
                        val dashBoardFilterModel =
                            FilterUtils.getWebFilterDashSaveModels(filterOptionModelsArray)
                        DashBoardFilterPrefUtil(
                            dashBoardFilterModel,
                            false,
                            widget!!.dashboardWidget_ID, applicationContext
                        )
                        // Reading back from the store makes filterSaveModels hold exactly what was
                        // stored for the widget, which the fragment rebuild at the end then shows.
                        filterSaveModels = (
                            DashBoardFilterPref.getDashboardSavedWidgetFilter(
                                applicationContext,
                                widget!!.dashboardWidget_ID
                            )
                        )
                    }
                    // The button is armed on every success, even when the options extra was
                    // missing; in that case the add screen receives a null options array.
                    fab.visibility = View.VISIBLE
                    // The click listener is set again on each success; it reads
                    // filterOptionModelsArray when clicked, so it always passes the latest
                    // download.
                    fab.setOnClickListener {
                        val intent = Intent(this@FilterActivity, FilterAddEditActivity::class.java)
                        // The add screen takes the extras the other opener of FilterAddEditActivity
                        // passes, and returns to onActivityResult under REQUEST_ADD_FILTER.
                        intent.putExtra(KEY_MODULE, module)
                        // The options array is the one kept by this success broadcast, shared with
                        // edit taps through the field.
                        intent.putExtra(KEY_FILTER_OPTION_MODEL, filterOptionModelsArray)
                        intent.putExtra(MODE, FilterAddEditActivity.Mode.add)
                        widget?.let { intent.putExtra("com.jalvovex.core.ui.KEY_GUID", it.dashboardWidget_ID) }
                        startActivityForResult(intent, REQUEST_ADD_FILTER)
                    }
                    // The toast depends only on the extra being present, not on whether the cast
                    // to the array succeeded.
                    if (intent.hasExtra("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_SUCCESS_EXTENDED_DATA")) {
                        Toast.makeText(
                            context,
                            "Filter options downloaded, you can now add new or edit filters. ",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    if (filterOptionModelsArray != null) when (module) {
                        // Each branch follows the same steps: read the module's saved filters,
                        // drop those whose filter bank is no longer offered, and store the result
                        // back, even when the read returned null.
                        ModuleNames.Employee -> {
                            val downloadedFilters =
                                EmployeeFilterPref.getEmployeeSavedFilter(context, false)


                            // The loop walks a copy so that removing from the original during
                            // iteration does not throw a ConcurrentModificationException. The
                            // lambda parameter shadows the filterSaveModels field, so removals
                            // affect the list read from the store, not the field.
                            downloadedFilters?.let { filterSaveModels ->
                                for (filterSaveModel in ArrayList(
                                    filterSaveModels
                                )) {
                                    val tempFilterOptionsModals = ArrayList<FilterOptionsModel>()
                                    for (filterOptionsModel in filterOptionModelsArray!!) {
                                        // A saved filter survives when at least one downloaded
                                        // option has the same filterBank_ID as the saved filter's
                                        // options model. Example: downloaded ids 5 and 7 with
                                        // saved filters on banks 5, 9 and 7 leave the filters on 5
                                        // and 7.
                                        if (filterOptionsModel.filterBank_ID == filterSaveModel.filterOptionsModel?.filterBank_ID) {
                                            tempFilterOptionsModals.add(filterOptionsModel)
                                        }
                                    }
                                    // Only whether the match list is empty is tested; the number
                                    // of matches makes no difference.
                                    if (tempFilterOptionsModals.size == 0) {
                                        filterSaveModels.remove(filterSaveModel)
                                    }
                                }
                            }



                            // Writes the pruned list back; when the read returned null, null is
                            // passed to the setter.
                            EmployeeFilterPref.setEmployeeFilter(downloadedFilters, context)
                        }
                        // Client repeats the Employee steps against ClientFilterPref, with the
                        // same copy-and-remove loop.
                        ModuleNames.Client -> {
                            val downloadedFilters =
                                ClientFilterPref.getClientSavedFilter(context, false)

                            downloadedFilters?.let { filterSaveModels ->
                                for (filterSaveModel in ArrayList(
                                    filterSaveModels
                                )) {
                                    val tempFilterOptionsModals = ArrayList<FilterOptionsModel>()
                                    for (filterOptionsModel in filterOptionModelsArray!!) {
                                        if (filterOptionsModel.filterBank_ID == filterSaveModel.filterOptionsModel?.filterBank_ID) {
                                            tempFilterOptionsModals.add(filterOptionsModel)
                                        }
                                    }
                                    if (tempFilterOptionsModals.size == 0) {
                                        filterSaveModels.remove(filterSaveModel)
                                    }
                                }
                            }


                            ClientFilterPref.setClientFilter(downloadedFilters, context)
                        }
                        // Project is pruned the same way, and a Project filter whose bank is gone
                        // disappears from the store here.
                        ModuleNames.Project -> {
                            val downloadedFilters =
                                ProjectFilterPref.getProjectSavedFilter(context, false)

                            downloadedFilters?.let { filterSaveModels ->
                                for (filterSaveModel in ArrayList(
                                    filterSaveModels
                                )) {
                                    val tempFilterOptionsModals = ArrayList<FilterOptionsModel>()
                                    for (filterOptionsModel in filterOptionModelsArray!!) {
                                        if (filterOptionsModel.filterBank_ID == filterSaveModel.filterOptionsModel?.filterBank_ID) {
                                            tempFilterOptionsModals.add(filterOptionsModel)
                                        }
                                    }
                                    if (tempFilterOptionsModals.size == 0) {
                                        filterSaveModels.remove(filterSaveModel)
                                    }
                                }
                            }

                            ProjectFilterPref.setProjectFilter(downloadedFilters, context)
                        }
                        ModuleNames.Vendor -> {

                            val downloadedFilters =
                                VendorFilterPref.getVendorSavedFilter(context, false)

                            downloadedFilters?.let { filterSaveModels ->
                                for (filterSaveModel in ArrayList(
                                    filterSaveModels
                                )) {
                                    val tempFilterOptionsModals = ArrayList<FilterOptionsModel>()
                                    for (filterOptionsModel in filterOptionModelsArray!!) {
                                        if (filterOptionsModel.filterBank_ID == filterSaveModel.filterOptionsModel?.filterBank_ID) {
                                            tempFilterOptionsModals.add(filterOptionsModel)
                                        }
                                    }
                                    if (tempFilterOptionsModals.size == 0) {
                                        filterSaveModels.remove(filterSaveModel)
                                    }
                                }
                            }


                            VendorFilterPref.setVendorFilter(downloadedFilters, context)

                        }
                        // Activity reads its saved list once here, unlike the switch handler, and
                        // stores the pruned result.
                        ModuleNames.Activity -> {
                            val downloadedFilters =
                                ActivityFilterPref.getActivitySavedFilter(context, false)

                            downloadedFilters?.let { filterSaveModels ->
                                for (filterSaveModel in ArrayList(
                                    filterSaveModels
                                )) {
                                    val tempFilterOptionsModals = ArrayList<FilterOptionsModel>()
                                    for (filterOptionsModel in filterOptionModelsArray!!) {
                                        if (filterOptionsModel.filterBank_ID == filterSaveModel.filterOptionsModel?.filterBank_ID) {
                                            tempFilterOptionsModals.add(filterOptionsModel)
                                        }
                                    }
                                    if (tempFilterOptionsModals.size == 0) {
                                        filterSaveModels.remove(filterSaveModel)
                                    }
                                }
                            }

                            ActivityFilterPref.setActivityFilter(downloadedFilters, context)
                        }
                        ModuleNames.ExpenseCode -> {
                            val downloadedFilters =
                                ExpenseFilterPref.getExpenseSavedFilter(context, false)

                            downloadedFilters?.let { filterSaveModels ->
                                for (filterSaveModel in ArrayList(
                                    filterSaveModels
                                )) {
                                    val tempFilterOptionsModals = ArrayList<FilterOptionsModel>()
                                    for (filterOptionsModel in filterOptionModelsArray!!) {
                                        if (filterOptionsModel.filterBank_ID == filterSaveModel.filterOptionsModel?.filterBank_ID) {
                                            tempFilterOptionsModals.add(filterOptionsModel)
                                        }
                                    }
                                    if (tempFilterOptionsModals.size == 0) {
                                        filterSaveModels.remove(filterSaveModel)
                                    }
                                }
                            }

                            ExpenseFilterPref.setExpenseFilter(downloadedFilters, context)
                        }
                        // TimeEntry and TimeCard are pruned here even though toggleInnerFilters
                        // has no branch for them, so their stored lists change only through this
                        // path, onActivityResult and the editor.
                        ModuleNames.TimeEntry -> {
                            val downloadedFilters =
                                TimeEntryFilterPref.getTESavedFilter(context, false)

                            downloadedFilters?.let { filterSaveModels ->
                                for (filterSaveModel in ArrayList(
                                    filterSaveModels
                                )) {
                                    val tempFilterOptionsModals = ArrayList<FilterOptionsModel>()
                                    for (filterOptionsModel in filterOptionModelsArray!!) {
                                        if (filterOptionsModel.filterBank_ID == filterSaveModel.filterOptionsModel?.filterBank_ID) {
                                            tempFilterOptionsModals.add(filterOptionsModel)
                                        }
                                    }
                                    if (tempFilterOptionsModals.size == 0) {
                                        filterSaveModels.remove(filterSaveModel)
                                    }
                                }
                            }

                            TimeEntryFilterPref.setTEFilter(downloadedFilters, context)
                        }
                        // TimeCard stores through setTImeCardFilter, matching onActivityResult.
                        ModuleNames.TimeCard -> {
                            val downloadedFilters =
                                TimeCardFilterPref.getTimeCardSavedFilter(context, false)

                            downloadedFilters?.let { filterSaveModels ->
                                for (filterSaveModel in ArrayList(
                                    filterSaveModels
                                )) {
                                    val tempFilterOptionsModals = ArrayList<FilterOptionsModel>()
                                    for (filterOptionsModel in filterOptionModelsArray!!) {
                                        if (filterOptionsModel.filterBank_ID == filterSaveModel.filterOptionsModel?.filterBank_ID) {
                                            tempFilterOptionsModals.add(filterOptionsModel)
                                        }
                                    }
                                    if (tempFilterOptionsModals.size == 0) {
                                        filterSaveModels.remove(filterSaveModel)
                                    }
                                }
                            }

                            TimeCardFilterPref.setTImeCardFilter(downloadedFilters, context)
                        }
                        ModuleNames.ExpenseLog -> {
                            val downloadedFilters =
                                ExpenseLogFilterPref.getELSavedFilter(context, false)

                            downloadedFilters?.let { filterSaveModels ->
                                for (filterSaveModel in ArrayList(
                                    filterSaveModels
                                )) {
                                    val tempFilterOptionsModals = ArrayList<FilterOptionsModel>()
                                    for (filterOptionsModel in filterOptionModelsArray!!) {
                                        if (filterOptionsModel.filterBank_ID == filterSaveModel.filterOptionsModel?.filterBank_ID) {
                                            tempFilterOptionsModals.add(filterOptionsModel)
                                        }
                                    }
                                    if (tempFilterOptionsModals.size == 0) {
                                        filterSaveModels.remove(filterSaveModel)
                                    }
                                }
                            }

                            ExpenseLogFilterPref.setELFilter(downloadedFilters, context)
                        }

                        // Reviewer is pruned the same way against ReviewerFilterPref.
                        ModuleNames.Reviewer -> {
                            val downloadedFilters =
                                ReviewerFilterPref.getReviewerSavedFilter(context, false)

                            downloadedFilters?.let { filterSaveModels ->
                                for (filterSaveModel in ArrayList(
                                    filterSaveModels
                                )) {
                                    val tempFilterOptionsModals = ArrayList<FilterOptionsModel>()
                                    for (filterOptionsModel in filterOptionModelsArray!!) {
                                        if (filterOptionsModel.filterBank_ID == filterSaveModel.filterOptionsModel?.filterBank_ID) {
                                            tempFilterOptionsModals.add(filterOptionsModel)
                                        }
                                    }
                                    if (tempFilterOptionsModals.size == 0) {
                                        filterSaveModels.remove(filterSaveModel)
                                    }
                                }
                            }

                            ReviewerFilterPref.setReviewerFilter(downloadedFilters, context)
                        }
                        ModuleNames.PersonalTimeOff -> {
                            val downloadedFilters =
                                PtoFilterPref.getPtoSavedFilter(context, false)

                            downloadedFilters?.let { filterSaveModels ->
                                for (filterSaveModel in ArrayList(
                                    filterSaveModels
                                )) {
                                    val tempFilterOptionsModals = ArrayList<FilterOptionsModel>()
                                    for (filterOptionsModel in filterOptionModelsArray!!) {
                                        if (filterOptionsModel.filterBank_ID == filterSaveModel.filterOptionsModel?.filterBank_ID) {
                                            tempFilterOptionsModals.add(filterOptionsModel)
                                        }
                                    }
                                    if (tempFilterOptionsModals.size == 0) {
                                        filterSaveModels.remove(filterSaveModel)
                                    }
                                }
                            }

                            PtoFilterPref.setPtoFilter(downloadedFilters, context)
                        }
                        // Benefit is the one HR module pruned here; review, question-type and
                        // review-template filters keep their entries.
                        ModuleNames.Benefit -> {
                            val downloadedFilters =
                                HRFilterPref.getBenefitsSavedFilter(context, false)

                            downloadedFilters?.let { filterSaveModels ->
                                for (filterSaveModel in ArrayList(
                                    filterSaveModels
                                )) {
                                    val tempFilterOptionsModals = ArrayList<FilterOptionsModel>()
                                    for (filterOptionsModel in filterOptionModelsArray!!) {
                                        if (filterOptionsModel.filterBank_ID == filterSaveModel.filterOptionsModel?.filterBank_ID) {
                                            tempFilterOptionsModals.add(filterOptionsModel)
                                        }
                                    }
                                    if (tempFilterOptionsModals.size == 0) {
                                        filterSaveModels.remove(filterSaveModel)
                                    }
                                }
                            }

                            HRFilterPref.setBenefitsFilter(downloadedFilters, context)
                        }
                        ModuleNames.Journal -> {
                            val downloadedFilters =
                                JournalFilterPref.getJournalSavedFilter(context, false)

                            downloadedFilters?.let { filterSaveModels ->
                                for (filterSaveModel in ArrayList(
                                    filterSaveModels
                                )) {
                                    val tempFilterOptionsModals = ArrayList<FilterOptionsModel>()
                                    for (filterOptionsModel in filterOptionModelsArray!!) {
                                        if (filterOptionsModel.filterBank_ID == filterSaveModel.filterOptionsModel?.filterBank_ID) {
                                            tempFilterOptionsModals.add(filterOptionsModel)
                                        }
                                    }
                                    if (tempFilterOptionsModals.size == 0) {
                                        filterSaveModels.remove(filterSaveModel)
                                    }
                                }
                            }

                            JournalFilterPref.setJournalFilter(downloadedFilters, context)
                        }
                        // Check uses the cheque-named getter and setter of CheckFilterPref, as the
                        // rest of the class does.
                        ModuleNames.Check -> {
                            val downloadedFilters =
                                CheckFilterPref.getChequeSavedFilter(context, false)

                            downloadedFilters?.let { filterSaveModels ->
                                for (filterSaveModel in ArrayList(
                                    filterSaveModels
                                )) {
                                    val tempFilterOptionsModals = ArrayList<FilterOptionsModel>()
                                    for (filterOptionsModel in filterOptionModelsArray!!) {
                                        if (filterOptionsModel.filterBank_ID == filterSaveModel.filterOptionsModel?.filterBank_ID) {
                                            tempFilterOptionsModals.add(filterOptionsModel)
                                        }
                                    }
                                    if (tempFilterOptionsModals.size == 0) {
                                        filterSaveModels.remove(filterSaveModel)
                                    }
                                }
                            }

                            CheckFilterPref.setChequeFilter(downloadedFilters, context)
                        }
                        ModuleNames.PurchaseOrder -> {
                            val downloadedFilters =
                                PurchaseOrderFilterPref.getPurchaseOrderSavedFilter(context, false)

                            downloadedFilters?.let { filterSaveModels ->
                                for (filterSaveModel in ArrayList(
                                    filterSaveModels
                                )) {
                                    val tempFilterOptionsModals = ArrayList<FilterOptionsModel>()
                                    for (filterOptionsModel in filterOptionModelsArray!!) {
                                        if (filterOptionsModel.filterBank_ID == filterSaveModel.filterOptionsModel?.filterBank_ID) {
                                            tempFilterOptionsModals.add(filterOptionsModel)
                                        }
                                    }
                                    if (tempFilterOptionsModals.size == 0) {
                                        filterSaveModels.remove(filterSaveModel)
                                    }
                                }
                            }

                            PurchaseOrderFilterPref.setPurchaseOrderFilter(
                                downloadedFilters,
                                context
                            )
                        }
                        ModuleNames.CreditCard -> {
                            val downloadedFilters =
                                CreditCardFilterPref.getCCSavedFilter(context, false)

                            downloadedFilters?.let { filterSaveModels ->
                                for (filterSaveModel in ArrayList(
                                    filterSaveModels
                                )) {
                                    val tempFilterOptionsModals = ArrayList<FilterOptionsModel>()
                                    for (filterOptionsModel in filterOptionModelsArray!!) {
                                        if (filterOptionsModel.filterBank_ID == filterSaveModel.filterOptionsModel?.filterBank_ID) {
                                            tempFilterOptionsModals.add(filterOptionsModel)
                                        }
                                    }
                                    if (tempFilterOptionsModals.size == 0) {
                                        filterSaveModels.remove(filterSaveModel)
                                    }
                                }
                            }
                            CreditCardFilterPref.setCCFilter(
                                downloadedFilters,
                                context
                            )
                        }
                        ModuleNames.GeneralJournal -> {
                            val downloadedFilters =
                                GeneralJournalFilterPref.getGJSavedFilter(context, false)
                            downloadedFilters?.let { filterSaveModels ->
                                for (filterSaveModel in ArrayList(
                                    filterSaveModels
                                )) {
                                    val tempFilterOptionsModals = ArrayList<FilterOptionsModel>()
                                    for (filterOptionsModel in filterOptionModelsArray!!) {
                                        if (filterOptionsModel.filterBank_ID == filterSaveModel.filterOptionsModel?.filterBank_ID) {
                                            tempFilterOptionsModals.add(filterOptionsModel)
                                        }
                                    }
                                    if (tempFilterOptionsModals.size == 0) {
                                        filterSaveModels.remove(filterSaveModel)
                                    }
                                }
                            }
                            GeneralJournalFilterPref.setGJFilter(downloadedFilters, context)
                        }
                        // CheckReimbursable prunes against the options from its own download entry
                        // point, since that is the array this broadcast carries for it.
                        ModuleNames.CheckReimbursable -> {
                            val downloadedFilters =
                                ReimbursableExpensesFilterPref.getRESavedFilter(context, false)
                            downloadedFilters?.let { filterSaveModels ->
                                for (filterSaveModel in ArrayList(
                                    filterSaveModels
                                )) {
                                    val tempFilterOptionsModals = ArrayList<FilterOptionsModel>()
                                    for (filterOptionsModel in filterOptionModelsArray!!) {
                                        if (filterOptionsModel.filterBank_ID == filterSaveModel.filterOptionsModel?.filterBank_ID) {
                                            tempFilterOptionsModals.add(filterOptionsModel)
                                        }
                                    }
                                    if (tempFilterOptionsModals.size == 0) {
                                        filterSaveModels.remove(filterSaveModel)
                                    }
                                }
                            }
                            ReimbursableExpensesFilterPref.setREFilter(
                                downloadedFilters,
                                context
                            )
                        }
                        // Invoice is the last pruned module; Payment, although next to it in other
                        // blocks, has no branch here.
                        ModuleNames.Invoice -> {
                            val downloadedFilters =
                                InvoiceFilterPref.getInvoiceSavedFilter(context, false)

                            downloadedFilters?.let { filterSaveModels ->
                                for (filterSaveModel in ArrayList(
                                    filterSaveModels
                                )) {
                                    val tempFilterOptionsModals = ArrayList<FilterOptionsModel>()
                                    for (filterOptionsModel in filterOptionModelsArray!!) {
                                        if (filterOptionsModel.filterBank_ID == filterSaveModel.filterOptionsModel?.filterBank_ID) {
                                            tempFilterOptionsModals.add(filterOptionsModel)
                                        }
                                    }
                                    if (tempFilterOptionsModals.size == 0) {
                                        filterSaveModels.remove(filterSaveModel)
                                    }
                                }
                            }

                            InvoiceFilterPref.setInvoiceFilter(
                                downloadedFilters,
                                context
                            )
                        }
                        else -> {
                        }
                    }
                }
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_FILTER_DOWNLOAD_FAILURE" -> {
                    // A missing message falls back to the elvis default, so the toast is shown
                    // either way.
                    Toast.makeText(
                        context, intent.getStringExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE") ?: "",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            // Runs after either action. The fragment is rebuilt from filterSaveModels as held in
            // memory, which the dashboard branch has just refreshed; for other modules the pruned
            // lists are in the store and show in the list after the next bindModelToView.
            if (!isFinishing)
                setUpFilterListFragment()
        }
    }


    /**
     * Keys and codes shared with the launching and edit screens; several are also written as
     * literals elsewhere in this class.
     */
    companion object {
        /**
         * Same action string that onOptionsItemSelected sends as a literal when filters are
         * applied.
         */
        const val BROADCAST_APPLY_FILTER_ON_INVOICE_LIST = "com.jalvovex.core.ui.filter.view.BROADCAST_APPLY_FILTER_ON_INVOICE_LIST"
        /**
         * Equal to the literal 2014 used for edit requests and checked in onActivityResult, so add
         * and edit results share one path.
         */
        private const val REQUEST_ADD_FILTER = 2014
        /**
         * Same key as the literal KEY_MODE string sent with edit mode in
         * onListFragmentInteraction.
         */
        const val MODE: String = "com.jalvovex.core.ui.KEY_MODE"
        /**
         * Same key onCreate reads the module from and the editor receives it under.
         */
        const val KEY_MODULE: String = "com.jalvovex.core.ui.KEY_MODULE"
        /**
         * Key under which the options array reaches the editor in both add and edit.
         */
        const val KEY_FILTER_OPTION_MODEL: String = "com.jalvovex.core.ui.KEY_FILTER_OPTION_MODEL"
    }

}
