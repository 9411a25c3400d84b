package com.jalvovex.core.ui.filter.periodfilter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.view.ActionMode
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.jalvovex.core.R
import com.jalvovex.core.crm.ui.ListItemClickHandlerItem
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.Enums.ModuleNames
import com.jalvovex.core.global.customlabels.LabelStore
import com.jalvovex.core.model.auxilary.NoteCategoryModel

/**
 * Serves as its own list click handler, passed to each adapter it creates, so row taps arrive in
 * onListItemClickedListenerItem.
 */
class ProductivityCategoriesFragment : DialogFragment(), ListItemClickHandlerItem, MenuItem.OnMenuItemClickListener {
    private lateinit var module: ModuleNames
    private lateinit var sharedVM: PeriodFilterViewModel
    lateinit var viewModel: PeriodFilterViewModel
    /**
     * Reassigned each time a list is built, either from the fixed lists or from each non-null
     * Notes category emission.
     */
    lateinit var adapter: ProductivityCategoriesRecycleViewAdapter
    lateinit var mDeleteMode: ActionMode.Callback
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.Theme_CoreOverlayDialog)
        // A missing argument or a value that is not a ModuleNames falls back to Notes, so a bare
        // constructor call behaves like the Notes picker.
        module = (arguments?.getSerializable("com.jalvovex.core.ui.KEY_MODULE") as? ModuleNames) ?: ModuleNames.Notes
        // Scoped to the activity rather than the fragment, so the caller shares this instance and
        // sees what the dialog posts after it is gone.
        sharedVM = ViewModelProvider(requireActivity()).get(PeriodFilterViewModel::class.java)
        // Only Notes fetches categories remotely; the other modules use lists built in
        // onViewCreated.
        if (module == ModuleNames.Notes) sharedVM.getNoteCategories(requireContext())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Reuses the time card totals layout, which is why its period label is hidden below.
        return inflater.inflate(R.layout.fragment_time_card_totals, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setHasOptionsMenu(true)

        requireView().findViewById<Toolbar>(R.id.toolbar).setNavigationIcon(R.drawable.ic_menu_back_24dp)
        // Back navigation closes the dialog without posting a selection.
        requireView().findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { dialog?.dismiss() }
        if (module == ModuleNames.Notes) {
            // The spinner is shown only for Notes and is cleared once the category list arrives;
            // other modules never start it.
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).isRefreshing = true
            requireView().findViewById<Toolbar>(R.id.toolbar).title = "Note Categories"
        } else if (module == ModuleNames.ToDo) {
            requireView().findViewById<Toolbar>(R.id.toolbar).title = "To-Do Categories"
        } else {
            requireView().findViewById<Toolbar>(R.id.toolbar).title = "Document Type"
        }
        // The reused layout's period label has no use in this picker.
        view.findViewById<TextView>(R.id.tvPeriodLabel).visibility = View.GONE
        val rv = view.findViewById<RecyclerView>(com.bqecore.R.id.listRV)

        if(module == ModuleNames.ToDo) {
            // Built as a map keyed by display text, so two entries with the same label collapse
            // into one row, keeping the first position but the later code; toList then yields the
            // Pair rows the adapter shows. The -1 code marks the "All" row.
            val dataList = mapOf(
                "All to-dos" to -1,
                "Campaign" to ModuleNames.Campaign.code,
                LabelStore(context).getMainLabelFor(ModuleNames.Client) to ModuleNames.Client.code,
                LabelStore(context).getMainLabelFor(ModuleNames.Vendor) to ModuleNames.Vendor.code,
                LabelStore(context).getMainLabelFor(ModuleNames.Employee) to ModuleNames.Employee.code,
                LabelStore(context).getMainLabelFor(ModuleNames.Project) to ModuleNames.Project.code,
                LabelStore(context).getMainLabelFor(ModuleNames.Invoice) to ModuleNames.Invoice.code,
                LabelStore(context).getMainLabelFor(ModuleNames.Lead) to ModuleNames.Lead.code,
                LabelStore(context).getMainLabelFor(ModuleNames.Opportunity) to ModuleNames.Opportunity.code,
                LabelStore(context).getMainLabelFor(ModuleNames.Proposal) to ModuleNames.Proposal.code,
                LabelStore(context).getMainLabelFor(ModuleNames.Prospect) to ModuleNames.Prospect.code,
                LabelStore(context).getMainLabelFor(ModuleNames.Quote) to ModuleNames.Quote.code,
            ).toList()
            // Gives the adapter these Pair rows and this fragment as the click handler.
            adapter = ProductivityCategoriesRecycleViewAdapter(dataList, this)
            rv.adapter = adapter
        } else if (module == ModuleNames.DocumentManagement) {
            val dataList = mapOf(
                "All Documents" to -1,
                LabelStore(context).getMainLabelFor(ModuleNames.Activity) to ModuleNames.Activity.code,
                "Benefit Usage" to Enums.HrDocuments.EmployeeBenefitUsageDocuments.code,
                LabelStore(context).getMainLabelFor(ModuleNames.Budget) to ModuleNames.Budget.code,
                "Calendar" to ModuleNames.CalendarEvents.code,
                "Campaign" to ModuleNames.Campaign.code,
                "Chart Of Accounts" to ModuleNames.ChartOfAccounts.code,
                LabelStore(context).getMainLabelFor(ModuleNames.Check) to ModuleNames.Check.code,
                LabelStore(context).getMainLabelFor(ModuleNames.Client) to ModuleNames.Client.code,
                LabelStore(context).getMainLabelFor(ModuleNames.Company) to ModuleNames.Company.code,
                "Credit Card" to 66,
                "Credit Memo" to 41,
                "Deposit" to 57,
                "Drawing" to 116,
                LabelStore(context).getMainLabelFor(ModuleNames.Employee) to ModuleNames.Employee.code,
                LabelStore(context).getMainLabelFor(ModuleNames.Employee) + " Termination" to 114,
                LabelStore(context).getMainLabelFor(ModuleNames.Estimate) to ModuleNames.Estimate.code,
                "Expense" to ModuleNames.ExpenseCode.code,
                "Expense Entry" to ModuleNames.ExpenseLog.code,
                "Fee Schedule" to ModuleNames.FeeSchedule.code,
                "Fund Transfer" to 60,
                "General Journal" to 61,
                "Incident" to Enums.HrDocuments.EmployeeIncidentDocuments.code,
                LabelStore(context).getMainLabelFor(ModuleNames.Invoice) to ModuleNames.Invoice.code,
                "Journal" to Enums.HrDocuments.EmployeeJournalDocuments.code,
                LabelStore(context).getMainLabelFor(ModuleNames.Lead) to ModuleNames.Lead.code,
                LabelStore(context).getMainLabelFor(ModuleNames.Message) to ModuleNames.Message.code,
                "Note" to ModuleNames.Notes.code,
                LabelStore(context).getMainLabelFor(ModuleNames.Opportunity) to ModuleNames.Opportunity.code,
                LabelStore(context).getMainLabelFor(ModuleNames.Payment) to ModuleNames.Payment.code,
                "Personal Time Off" to ModuleNames.PersonalTimeOff.code,
                LabelStore(context).getMainLabelFor(ModuleNames.Project) to ModuleNames.Project.code,
                LabelStore(context).getMainLabelFor(ModuleNames.Prospect) to ModuleNames.Prospect.code,
                "Purchase Order" to ModuleNames.PurchaseOrder.code,
                LabelStore(context).getMainLabelFor(ModuleNames.Quote) to ModuleNames.Quote.code,
                "Quote Template" to 341,
                "Review" to Enums.HrDocuments.EmployeeReviewDocuments.code,
                "RFI" to 117,
                "Salary History" to Enums.HrDocuments.EmployeeSalaryHistoryDocuments.code,
                "Submittal" to 118,
                LabelStore(context).getMainLabelFor(ModuleNames.TimeEntry) to ModuleNames.TimeEntry.code,
                "TO-DO" to ModuleNames.ToDo.code,
                LabelStore(context).getMainLabelFor(ModuleNames.Vendor) to ModuleNames.Vendor.code,
                LabelStore(context).getMainLabelFor(ModuleNames.Vendor) + " Bill" to ModuleNames.VendorBill.code,
                LabelStore(context).getMainLabelFor(ModuleNames.Vendor) + " Credit" to 82,
            ).toList()
            adapter = ProductivityCategoriesRecycleViewAdapter(dataList, this)
            rv.adapter = adapter
        }


        // Registered for every module; any non-null value, including one already held by the
        // shared view model, replaces whichever adapter was set above with NoteCategoryModel rows.
        sharedVM.noteCategories.observe(this) { list ->
            list?.let {
                requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).isRefreshing = false
                adapter = ProductivityCategoriesRecycleViewAdapter(list, this)
                rv.adapter = adapter
            }

        }
    }

    /**
     * Receives either a NoteCategoryModel from the Notes list or a label-to-code Pair from the
     * fixed lists; both are posted to the same noteCategory value.
     */
    override fun onListItemClickedListenerItem(id: String, model: Any) {

        if( model is NoteCategoryModel) {
            // postValue delivers on the main thread later, so observers get the value after
            // dismiss has already run.
            sharedVM.noteCategory.postValue(model)
        } else if (model is Pair<*, *>) {
            sharedVM.noteCategory.postValue(model as Pair<String, Int>)
        }
        // Runs for every tap, so a model of any other type closes the dialog without posting
        // anything.
        dismiss()
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        // Reports every menu click as handled without taking any action.
        return true
    }


    companion object {

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @return A new instance of fragment ProductivityCategoriesFragment.
         */
        @JvmStatic
        fun newInstance(notes: ModuleNames) =
            ProductivityCategoriesFragment().apply {
                // The key must match the one read in onCreate, otherwise the module falls back to
                // Notes.
                arguments = bundleOf("com.jalvovex.core.ui.KEY_MODULE" to notes)
            }
    }
}
