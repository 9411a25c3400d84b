/*
 * Shows a dialog of the filter fields the user can still add for one module. It starts from
 * FilterAddEditActivity.filterOptionsModels and drops every option whose filter_ID the module's
 * preference helper reports as already used. Standard fields are listed before custom ones.
 * Callers build the fragment through newInstance, which stores the module and an optional widget
 * id in the arguments that onCreateDialog reads back. The host context must implement
 * OnFilterByListener, and a tap on a row comes back through the adapter callback and is forwarded
 * to that host. If no option remains, a dialog with the no-filter title is returned instead.
 */
package com.jalvovex.core.ui.filter.add

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.jalvovex.core.R
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.Enums.CustomFieldType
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
import com.jalvovex.core.model.filter.FilterOptionsModel
import com.jalvovex.core.ui.dashboard.filters.DashBoardFilterPref
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Dialog that lets the user pick a filter field that is not yet in use for the given module.
 */
class FilterByChooserDialogFragment : DialogFragment(),
        FilterByListRecyclerViewAdapter.OnFilterOptionListInteraction {
    /**
     * Set to this fragment in onCreateDialog and handed to the adapter, so row taps come back to
     * onFilterOptionListInteraction.
     */
    private var mListener: FilterByListRecyclerViewAdapter.OnFilterOptionListInteraction? = null
    /**
     * Host context, captured in onAttach and cleared in onDetach; it receives every chosen option.
     */
    private var mFilterByListener: OnFilterByListener? = null
    /**
     * Read from the KEY_MODULE argument; it selects which preference helper supplies the used
     * options.
     */
    private var module: Enums.ModuleNames? = null
    /**
     * Read from the KEY_GUID argument and may be null; only the Dashboard lookup uses it.
     */
    private var widgetId: String? = null
    /**
     * Both builders are prepared up front, but only one dialog is created: the list dialog when at
     * least one option remains, otherwise the empty one.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder: MaterialAlertDialogBuilder = MaterialAlertDialogBuilder(
            requireActivity()
        )
        val inflater = requireActivity().layoutInflater
        val dialoglayout = inflater.inflate(R.layout.filter_by_chooser_dialog_fragment_list, null)
        builder.setView(dialoglayout)
        builder.setTitle(resources.getString(R.string.choose_filter_type))
        // Fallback builder; its inflated layout never gets an adapter, so it shows only the title.
        val builder2: MaterialAlertDialogBuilder = MaterialAlertDialogBuilder(
            requireActivity()
        )
        val noFelementDdailog = inflater.inflate(R.layout.filter_by_chooser_dialog_fragment_list, null)
        builder2.setView(noFelementDdailog)
        builder2.setTitle(resources.getString(R.string.no_filter_found))
        val recyclerView = dialoglayout.findViewById<View>(R.id.listFilterBy) as RecyclerView
        mListener = this
        val args = arguments
        // Read through args?, so missing arguments give a null widgetId rather than an exception.
        widgetId = args?.getString("com.jalvovex.core.ui.KEY_GUID")
        // requireArguments throws when no arguments were set, and the cast fails if the value is
        // absent or is not a ModuleNames, so the fragment must be created through newInstance.
        module = requireArguments().getSerializable("com.jalvovex.core.ui.KEY_MODULE") as ModuleNames
        val models: ArrayList<FilterOptionsModel> = ArrayList()
        // Each module maps to its own preference helper, which returns the options already in use.
        // Any module not listed yields null, so nothing is excluded and every option is offered.
        val modelsForFields: Array<FilterOptionsModel>? = when (module) {
            ModuleNames.Activity -> {
                ActivityFilterPref.getFilterOptionsIdForActivityAlreadyUsed(context)
            }
            ModuleNames.Client -> {
                ClientFilterPref.getFilterOptionsIdForClientAlreadyUsed(context)
            }
            ModuleNames.ToDo -> {
                ToDoFilterPref.getFilterOptionsIdForToDosAlreadyUsed(context)
            }
            ModuleNames.Notes -> {
                NotesFilterPref.getFilterOptionsIdForNotesAlreadyUsed(context)
            }
            ModuleNames.DocumentManagement -> {
                DocumentsFilterPref.getFilterOptionsIdForDocumentsAlreadyUsed(context)
            }
            ModuleNames.Employee -> {
                EmployeeFilterPref.getFilterOptionsIdForEmployeeAlreadyUsed(context)
            }
            ModuleNames.EmployeeIncident -> {
                IncidentFilterPref.getFilterOptionsIdForIncidentAlreadyUsed(context)
            }

            ModuleNames.EmployeeReview -> {
                HRFilterPref.getFilterOptionsIdForReviewAlreadyUsed(context)
            }

            ModuleNames.Campaign -> {
                CRMFilterPref.getFilterOptionsIdForCampaignsAlreadyUsed(context)
            }

            ModuleNames.Lead -> {
                CRMFilterPref.getFilterOptionsIdForLeadsAlreadyUsed(context)
            }

            ModuleNames.FollowUp -> {
                CRMFilterPref.getFilterOptionsIdForFollowUpsAlreadyUsed(context)
            }

            ModuleNames.Prospect -> {
                CRMFilterPref.getFilterOptionsIdForProspectsAlreadyUsed(context)
            }

            ModuleNames.Opportunity -> {
                CRMFilterPref.getFilterOptionsIdForOpportunityAlreadyUsed(context)
            }

            ModuleNames.Proposal -> {
                CRMFilterPref.getFilterOptionsIdForProposalAlreadyUsed(context)
            }

            ModuleNames.Quote -> {
                CRMFilterPref.getFilterOptionsIdForQuotesAlreadyUsed(context)
            }
            ModuleNames.ReviewTemplates -> {
                HRFilterPref.getFilterOptionsIdForReviewTemplatesAlreadyUsed(context)
            }
            ModuleNames.QuestionTypes -> {
                HRFilterPref.getFilterOptionsIdForQTAlreadyUsed(context)
            }

            ModuleNames.Benefit -> {
                HRFilterPref.getFilterOptionsIdForBenefitsAlreadyUsed(context)
            }

            ModuleNames.Journal -> {
                JournalFilterPref.getFilterOptionsIdForJournalAlreadyUsed(context)
            }

            ModuleNames.Project -> {
                ProjectFilterPref.getFilterOptionsIdForProjectAlreadyUsed(context)
            }

            ModuleNames.ExpenseCode -> {
                ExpenseFilterPref.getFilterOptionsIdForExpenseAlreadyUsed(context)
            }

            ModuleNames.Vendor -> {
                VendorFilterPref.getFilterOptionsIdForVendorAlreadyUsed(context)
            }

            ModuleNames.Check -> {
                CheckFilterPref.getFilterOptionsIdForChequeAlreadyUsed(context)
            }

            ModuleNames.CreditCard -> {
                CreditCardFilterPref.getFilterOptionsIdForCCAlreadyUsed(context)
            }

            ModuleNames.GeneralJournal -> {
                GeneralJournalFilterPref.getFilterOptionsIdForGJAlreadyUsed(context)
            }

            ModuleNames.PurchaseOrder -> {
                PurchaseOrderFilterPref.getFilterOptionsIdForPurchaseOrderAlreadyUsed(context)
            }

            ModuleNames.CheckReimbursable -> {
                ReimbursableExpensesFilterPref.getFilterOptionsIdForREAlreadyUsed(context)
            }

            ModuleNames.PersonalTimeOff -> {
                PtoFilterPref.getFilterOptionsIdForPtoAlreadyUsed(context)
            }

            ModuleNames.VendorBill -> {
                VendorBillFilterPref.getFilterOptionsIdForVendorBillAlreadyUsed(context)
            }

            ModuleNames.Invoice -> {
                InvoiceFilterPref.getFilterOptionsIdForInvoiceAlreadyUsed(context)
            }

            ModuleNames.Payment -> {
                PaymentFilterPref.getFilterOptionsIdForPaymentAlreadyUsed(context)
            }

            ModuleNames.ReportCenter -> {
                ReportFilterPref.getFilterOptionsIdForReportAlreadyUsed(context)
            }
            ModuleNames.Reviewer -> {
                ReviewerFilterPref.getFilterOptionsIdForReviewerAlreadyUsed(context)
            }
            ModuleNames.TimeEntry -> {
                TimeEntryFilterPref.getFilterOptionsIdForTEAlreadyUsed(context)
            }
            ModuleNames.TimeCard -> {
                TimeCardFilterPref.getFilterOptionsIdForTimecardAlreadyUsed(context)
            }
            ModuleNames.TimeEntryDetail -> {
                TimeEntryDetailFilterPref.getFilterOptionsIdForTEDAlreadyUsed(context)
            }
            ModuleNames.ExpenseEntryDetail -> {
                ExpenseLogEntryDetailFilterPref.getFilterOptionsIdForELDAlreadyUsed(context)
            }
            ModuleNames.ExpenseLog -> {
                ExpenseLogFilterPref.getFilterOptionsIdForELAlreadyUsed(context)
            }
            ModuleNames.Dashboard -> {
                // Only this lookup also receives widgetId.
                DashBoardFilterPref.getFilterOptionsIdForDashboardAlreadyUsed(context, widgetId)
            }
            else -> null
        }
        // toTypedArray copies the array but not its elements, so the type change below alters the
        // same objects that FilterAddEditActivity.filterOptionsModels holds.
        val models1 = FilterAddEditActivity.filterOptionsModels.toTypedArray()
        // Skip filters already in use; list-type fields are offered as text fields
        for (i in 0 until models1.size) {
            // flag ends true only if some used option has the same filter_ID. For example,
            // candidates A, B and C with A in use leave B and C.
            var flag = false
            if (modelsForFields != null) {
                for (model2 in modelsForFields) {
                    flag = models1[i]?.filter_ID == model2.filter_ID
                    if (flag) {
                        break
                    }
                }
            }
            if (!flag) {
                // A List-typed option is switched to Text before it is offered; the non-null
                // assertions throw if the source list holds a null element.
                if (models1[i]?.type == CustomFieldType.List.code) {
                    models1[i]?.type = CustomFieldType.Text.code
                    models.add(models1[i]!!)
                } else {
                    models.add(models1[i]!!)
                }
            }
        }
        if (models.size > 0) {
            val list: ArrayList<Any> = ArrayList()
            list.addAll(models.filter { it.customField == false })
            // The separator and the custom group are added only when a custom field exists.
            // Standard X and Y plus custom Z become [X, Y, 1, Z]; with no custom fields the list
            // stays [X, Y].
            if (models.any { it.customField == true }) {
                // Separator item placed ahead of the custom fields
                list.add(1)
                list.addAll(models.filter { it.customField == true })
            }
            // The list mixes FilterOptionsModel entries with the Int separator, which is why it is
            // a List<Any>.
            recyclerView.adapter =
                FilterByListRecyclerViewAdapter(list, mListener, context)
            return builder.create()
        } else {
            return builder2.create()
        }
    }

    /**
     * The cast throws ClassCastException if the host context does not implement
     * OnFilterByListener.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mFilterByListener = context as OnFilterByListener?
    }

    /**
     * After this runs, the !! in onFilterOptionListInteraction would throw, so taps are handled
     * only while the fragment is attached.
     */
    override fun onDetach() {
        super.onDetach()
        mFilterByListener = null
    }

    /**
     * Forwards the tapped option unchanged to the host; the dialog is not dismissed here.
     */
    override fun onFilterOptionListInteraction(filterOptionsModel: FilterOptionsModel) {
        mFilterByListener!!.onFilterByChosedListner(filterOptionsModel)
    }

    /**
     * Implemented by the host context; it receives the option the user picked.
     */
    interface OnFilterByListener {
        fun onFilterByChosedListner(filterOptionsModel: FilterOptionsModel?)
    }

    companion object {
        /**
         * The only path that sets the module argument that onCreateDialog requires.
         */
        fun newInstance(
                moduleNames: Enums.ModuleNames, widgetId: String?
        ): FilterByChooserDialogFragment {
            val fragment = FilterByChooserDialogFragment()
            val args = Bundle()
            // These keys must match the ones read in onCreateDialog; the module is stored as a
            // Serializable.
            args.putSerializable("com.jalvovex.core.ui.KEY_MODULE", moduleNames)
            args.putString("com.jalvovex.core.ui.KEY_GUID", widgetId)
            fragment.arguments = args
            return fragment
        }
    }
}
