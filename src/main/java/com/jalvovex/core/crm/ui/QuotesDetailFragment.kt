/*
 * Shows one quote, picked by a GUID passed in the fragment arguments, through a data-bound layout
 * and a QuoteDetailViewModel, and offers edit and delete from the options menu. onCreateView reads
 * the security flags and the quote id before it first touches the lazily built view model, because
 * the view model's repository is keyed by that id. onActivityCreated then adds observers that
 * write the formatted date and amounts, apply custom module labels, report exceptions and handle
 * delete results. A delete result with errors lists them in a dialog; an empty result shows a
 * toast and navigates up.
 */
package com.jalvovex.core.crm.ui

import android.app.ProgressDialog
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import com.jalvovex.core.R
import com.jalvovex.core.crm.ServiceLocator
import com.jalvovex.core.crm.models.QuoteModel
import com.jalvovex.core.crm.viewmodel.CRMViewModelFactory
import com.jalvovex.core.databinding.QuoteDetailFragmentBinding
import com.jalvovex.core.global.CurrencyUtils
import com.jalvovex.core.global.DateUtils
import com.jalvovex.core.global.Enums.EditMode
import com.jalvovex.core.global.Enums.ModuleNames
import com.jalvovex.core.global.Enums.SnackBarMessage
import com.jalvovex.core.global.Utils
import com.jalvovex.core.global.customlabels.LabelStore
import com.jalvovex.core.ui.activitycode.ActivitiesListFragment
import com.jalvovex.core.ui.dashboard.DashBoard
import com.jalvovex.core.ui.uiutils.UIutils
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar

class QuotesDetailFragment : Fragment() {


    /**
     * Kotlin companion
     */
    companion object {
        /**
         * Stores the GUID under the same key that onCreateView reads back, so the two key strings
         * must stay identical.
         */
        fun newInstance(guid: String): QuotesDetailFragment {
            val fragment = QuotesDetailFragment()

            val extras = Bundle()
            extras.putString("com.jalvovex.core.ui.KEY_GUID", guid)

            fragment.arguments = extras

            return fragment
        }
    }

    /**
     * Activity-scoped shared model, assigned in onActivityCreated; this fragment only clears its
     * finish value.
     */
    private lateinit var sharedVM: SharedViewModel
    /**
     * Built lazily on first access, and the factory captures quote_id at that moment, so the first
     * access must come after onCreateView has set quote_id or the repository gets an empty id.
     */
    val viewModelDetail: QuoteDetailViewModel by viewModels {
        CRMViewModelFactory(
            ServiceLocator.instance(requireContext()).getRepository(ModuleNames.Quote, quote_id, null)
        )
    }

    //region Kotlin variable
    private var myLoadingDialog: ProgressDialog? = null
    /**
     * Both flags start as true, and setSecurity replaces them only when the security profile
     * supplies a non-null value, so with no profile entry, update and delete stay allowed.
     */
    private var allowUpdate: Boolean? = true
    private var allowDelete: Boolean? = true
    private var allow: Boolean? = true
    private var convertToProject: Boolean = true
    /**
     * Empty until onCreateView reads the arguments, and also empty when no GUID was passed.
     */
    private var quote_id = ""

    /**
     *  Get the handel on module access for the user's security profile
     *  and check for the CRM role specific access.
     */
    private var securityModel = DashBoard.securityModuleModel.quotesTypeSecurityModule

    //endregion Kotlin variable

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Runs before the menu can be used, so the allowDelete and allowUpdate checks in
        // onOptionsItemSelected see the profile's values.
        setSecurity()
        quote_id = arguments?.getString("com.jalvovex.core.ui.KEY_GUID") ?: ""

        // Without this the framework never calls onCreateOptionsMenu or onOptionsItemSelected for
        // this fragment.
        setHasOptionsMenu(true)

        val binding: QuoteDetailFragmentBinding =
            DataBindingUtil.inflate(inflater, R.layout.quote_detail_fragment, container, false)
        // Gives the binding a lifecycle so that LiveData expressions in the layout update while
        // the fragment is active.
        binding.lifecycleOwner = this
        binding.viewModel = viewModelDetail

        setHasOptionsMenu(true)

        return binding.root
    }

    /**
     * Copies each access flag from the quotes security module only when the whole safe-call chain
     * yields a non-null value; otherwise the default of true remains.
     */
    private fun setSecurity() {
        if (securityModel?.allow_Update?.isAccessible != null) {
            allowUpdate = securityModel?.allow_Update?.isAccessible
        }

        if (securityModel?.allow_Delete?.isAccessible != null) {
            allowDelete = securityModel?.allow_Delete?.isAccessible
        }
    }



    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // This menu resource supplies the delete and edit item ids handled in
        // onOptionsItemSelected.
        inflater.inflate(R.menu.crm_detail_menu, menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)

    }

    /**
     * Home returns true at once; delete and edit do their work and then fall through to the super
     * call at the end.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                return true
            }

            // Network availability is checked first and permission second, so an offline user sees
            // the offline message even without delete rights.
            R.id.delete -> {
                // Check for network availability.
                if (Utils.isInternetAvailablity(context)) {
                    // Check security
                    if (allowDelete!!) {
                        // The positive button asks the view model to delete a one-element list
                        // holding this quote's id; the outcome arrives later through the
                        // deleteFinish observer.
                        val builder = MaterialAlertDialogBuilder(requireContext())
                            .setTitle(R.string.delete_confirmation)
                            .setMessage(String.format(requireContext().getString(R.string.dialog_msg_delete), "selected", " item(s)"))
                            .setPositiveButton(R.string.yes) { dialog, which ->
                                viewModelDetail.deleteByIDs(arrayListOf(quote_id))
                            }
                            .setNegativeButton(R.string.cancel) { dialog, which ->
                                dialog.dismiss()
                            }.show()

                    } else {
                        UIutils.snackBarOfflineMessage(context, view, SnackBarMessage.security)
                    }
                } else {
                    UIutils.snackBarOfflineMessage(context, view, SnackBarMessage.offline)
                }
            }

            R.id.edit -> {

                // Check for the security access
                if (allowUpdate!!) {
                    // The add-quote screen receives the same GUID key together with EditMode.Edit,
                    // so it opens the existing quote instead of a new one.
                    val bundle = bundleOf(
                        "com.jalvovex.core.ui.KEY_GUID" to quote_id,
                        "com.jalvovex.core.ui.KEY_MODE" to EditMode.Edit
                    )

                    Navigation.findNavController(requireView())
                        .navigate(R.id.action_view_pager_fragment_quote_to_addQuoteFragment, bundle)
                } else {
                    UIutils.snackBarOfflineMessage(context, view, SnackBarMessage.security)
                }
            }
        }

        // Delete and edit reach this line, so their return value is whatever the base
        // implementation gives.
        return super.onOptionsItemSelected(item)
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)


        // Scoped to the activity, so other fragments in the same activity share this instance.
        sharedVM = ViewModelProvider(requireActivity()).get(SharedViewModel::class.java)

        /**
         * Observe exception
         */
        viewModelDetail.exception.observe(viewLifecycleOwner, Observer {
            it?.let {
                // Closes a progress dialog if one is open, so an error does not leave the screen
                // blocked behind the non-cancellable dialog.
                if (myLoadingDialog != null && myLoadingDialog!!.isShowing) {
                    myLoadingDialog?.dismiss()
                }

                // Anchored to the activity's content view rather than this fragment's view.
                Snackbar.make(requireActivity().findViewById(android.R.id.content), it, Snackbar.LENGTH_SHORT).show()
            }
        })

        // If campaignWithDetails is null, no observer is attached and these fields are never
        // filled in code. Each field is written only when its value is non-null, so a null value
        // leaves the layout's existing text in place.
        viewModelDetail.campaignWithDetails?.observe(viewLifecycleOwner, Observer { quoteDetailModel ->
            quoteDetailModel?.let { it ->

                if (it.date != null) {
                    // The date goes through DateUtils as a medium date; the amounts below are
                    // passed to CurrencyUtils as strings.
                    view?.findViewById<TextView>(R.id.textViewLeadCostValue)?.text = DateUtils.parseAndFormatAsMediumDate(
                        it.date!!,
                        context
                    )
                }

                // Total expenses
                if (it.totalExpenses != null) {
                    view?.findViewById<TextView>(R.id.textViewExpensesCost)?.text =
                        CurrencyUtils.minifyLargeNumbers("${it.totalExpenses}", context, true)
                }

                // Total Services
                if (it.totalServices != null) {
                    view?.findViewById<TextView>(R.id.textViewServicesCost)?.text =
                        CurrencyUtils.minifyLargeNumbers("${it.totalServices}", context, true)
                }

                // Discount
                if (it.discount != null) {
                    view?.findViewById<TextView>(R.id.textViewDiscountCost)?.text =
                        CurrencyUtils.minifyLargeNumbers("${it.discount}", context, true)
                }

                // Miscellaneous
                if (it.quoteMiscAmt != null) {
                    view?.findViewById<TextView>(R.id.textViewMiscellaneousCost)?.text =
                        CurrencyUtils.minifyLargeNumbers("${it.quoteMiscAmt}", context, true)
                }

                // Total Cost
                if (it.quoteTotal != null) {
                    view?.findViewById<TextView>(R.id.textViewTotalCost)?.text =
                        CurrencyUtils.minifyLargeNumbers("${it.quoteTotal}", context, true)
                }
            }
        })


        /**
         * Create and observe for the LabelStore instance and apply label to the view.
         */

        viewModelDetail.labelStore.observe(viewLifecycleOwner, Observer { labelStore ->
            labelStore?.let {
                applyCustomLabel(labelStore)
            }
        })

        /**
         * Delete response
         */
        viewModelDetail.deleteFinish.observe(viewLifecycleOwner, Observer {
            it?.let {
                // Builds a map from entity_ID to error message, so if an id repeats, only its last
                // message is kept, and an empty list counts as success.
                val messages = it.map { it.entity.entity_ID to it.error.message }.toMap()

                if (messages.isNotEmpty()) {
                    var messageBody = ""

                    for (key in messages.keys) {
                        // Every error line is labelled with the loaded quote's quoteID, or with an
                        // empty string if no quote has been loaded.
                        var leadName = viewModelDetail.campaignWithDetails?.value?.quoteID ?: ""
                        messageBody += (ActivitiesListFragment.formatAsHtml(
                            leadName,
                            messages[key]!!
                        )
                                )
                    }

                    // The concatenated HTML fragments are shown together in one dialog.
                    showSavedDialog(messageBody)

                } else {
                    Toast.makeText(
                        context,
                        R.string.delete_success_message,
                        Toast.LENGTH_SHORT
                    ).show()

                    // Leaves the detail screen only after a delete with no errors.
                    Navigation.findNavController(requireView())
                        .navigateUp()
                }
            }
        })

        // Clears the shared finish value after the observers are registered.
        sharedVM.finish.value = null
    }


    /**
     * Uses each module's configured main label to build the captions. For example, if the Quote
     * label is "Estimate", the captions read "Estimate Template", "Estimate Date", "Total
     * Estimate" and "Estimate Amounts".
     */
    private fun applyCustomLabel(labelStore: LabelStore) {
        view?.findViewById<TextView>(R.id.textViewQuoteTemplateLabel)?.text = "${labelStore.getMainLabelFor(ModuleNames.Quote)} Template"
        view?.findViewById<TextView>(R.id.textViewProspectLabel)?.text = "${labelStore.getMainLabelFor(ModuleNames.Prospect)}"
        view?.findViewById<TextView>(R.id.textViewProjectTemplateLabel)?.text = "${labelStore.getMainLabelFor(ModuleNames.Project)} Template"
        view?.findViewById<TextView>(R.id.textViewQuoteDateLabel)?.text = "${labelStore.getMainLabelFor(ModuleNames.Quote)} Date"
        view?.findViewById<TextView>(R.id.textViewTotalCostLabel)?.text = "Total ${labelStore.getMainLabelFor(ModuleNames.Quote)}"
        view?.findViewById<MaterialButton>(R.id.textViewSectionLabel)?.text = "${labelStore.getMainLabelFor(ModuleNames.Quote)} Amounts"
    }


    /**
     * Show response dialog
     *
     * @param body HTML text of the delete error messages
     */
    private fun showSavedDialog(body: String) {
        // The dismiss button has an empty handler, and the dialog closes on its own when it is
        // tapped. The body is rendered with Html.fromHtml so the formatted error fragments show as
        // rich text.
        MaterialAlertDialogBuilder(requireContext())
            .setCancelable(true)
            .setTitle(R.string.batch_delete_alert_title)
            .setNegativeButton(R.string.dismiss) { dialog, which ->
            }
            .setMessage(Html.fromHtml(body))
            .show()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }



    /**
     * Creates an indeterminate dialog that cannot be cancelled and keeps it in myLoadingDialog,
     * which the exception observer checks and dismisses.
     */
    private fun showProgressDialog(message: String) {
        myLoadingDialog = ProgressDialog(context).apply {
            isIndeterminate = true
            setCancelable(false)
            setMessage(message)

            show()
        }
    }
}
