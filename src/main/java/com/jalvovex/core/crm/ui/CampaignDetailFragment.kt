/*
 * Shows one campaign's details and lets the user delete or edit it from the toolbar menu.
 * onCreateView reads the campaign id from the arguments, builds the view model for that id, binds
 * it to the layout and asks it to load the campaign. onActivityCreated then observes the view
 * model's live data to fill the date text, swap in the info bar child fragment, show errors and
 * leave the screen after a delete. campaign_id must be set before viewModelDetail is first read,
 * because the view model factory captures the id at that moment.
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
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import com.jalvovex.core.R
import com.jalvovex.core.crm.ServiceLocator
import com.jalvovex.core.crm.models.CampaignSummaryDetail
import com.jalvovex.core.crm.viewmodel.CRMViewModelFactory
import com.jalvovex.core.databinding.CampaignDetailFragmentBinding
import com.jalvovex.core.global.DateUtils
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.Utils
import com.jalvovex.core.model.security.Module
import com.jalvovex.core.ui.dashboard.DashBoard
import com.jalvovex.core.ui.uiutils.UIutils
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textview.MaterialTextView

class CampaignDetailFragment : Fragment() {

    /**
     * Stays empty until onCreateView reads the argument, and the view model factory reads it on
     * first access.
     */
    private var campaign_id: String = ""
    private lateinit var sharedVM: SharedViewModel
    /**
     * Read once when the fragment is constructed; if it is null, both delete and edit fall through
     * to the security snackbar.
     */
    private var securityModel: Module? = DashBoard.securityModuleModel.campaignTypeSecurityModule

    /**
     * Lazy and fragment-scoped: the factory lambda runs only on first access, which happens in
     * onCreateView after campaign_id is assigned, so the repository is keyed to this campaign.
     */
    val viewModelDetail: CampaignDetailViewModel by viewModels {
        val repository = ServiceLocator.instance(requireContext())
            .getRepository(Enums.ModuleNames.Campaign, campaign_id, null)
        CRMViewModelFactory(repository)
    }

    companion object {
        /**
         * Stores guid under the same key that onCreateView reads back.
         */
        fun newInstance(guid: String): CampaignDetailFragment {
            val frag = CampaignDetailFragment()
            val args = Bundle()
            args.putString("com.jalvovex.core.ui.KEY_GUID", guid)
            frag.arguments = args
            return frag
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Missing arguments or a missing key give an empty id rather than null.
        campaign_id = arguments?.getString("com.jalvovex.core.ui.KEY_GUID").orEmpty()

        setHasOptionsMenu(true)

        val binding: CampaignDetailFragmentBinding = DataBindingUtil.inflate(
            inflater, R.layout.campaign_detail_fragment, container, false
        )

        // Lets LiveData expressions in the layout refresh with this fragment's lifecycle.
        binding.lifecycleOwner = this

        // Starts loading before the binding gets the view model; results reach the UI only through
        // the observed LiveData.
        viewModelDetail.getCampaign()

        binding.viewModel = viewModelDetail

        setHasOptionsMenu(true)

        return binding.root
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.crm_detail_menu, menu);
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        val id = item.itemId

        when (id) {

            // Consumed here with no action of its own.
            android.R.id.home -> {
                return true
            }

            R.id.delete -> {

                // Connectivity is checked before permission, so an offline user sees the offline
                // message even when delete permission is also missing.
                if (Utils.isInternetAvailablity(context)) {

                    // A null module or a null allow_Delete fails this comparison with true, so
                    // delete is refused.
                    if (securityModel?.allow_Delete?.isAccessible == true) {

                        // Yes calls delete with the campaign id; the result comes back through
                        // deleteFinish, which is observed in onActivityCreated.
                        MaterialAlertDialogBuilder(requireContext())
                            .setTitle(R.string.delete_confirmation)
                            .setMessage(
                                String.format(
                                    requireContext().getString(R.string.dialog_msg_delete),
                                    "selected",
                                    " item(s)"
                                )
                            )
                            .setPositiveButton(R.string.yes) { dialog, _ ->
                                viewModelDetail.delete(campaign_id)
                            }.setNegativeButton(R.string.cancel) { dialog, _ ->
                                dialog.dismiss()
                            }
                            .show()
                    } else {
                        UIutils.snackBarOfflineMessage(
                            context,
                            view,
                            Enums.SnackBarMessage.security
                        )
                    }
                } else {
                    UIutils.snackBarOfflineMessage(context, view, Enums.SnackBarMessage.offline)
                }

            }

            R.id.edit -> {
                // Editing is allowed only when update access is explicitly granted
                if (securityModel?.allow_Update?.isAccessible == true) {
                    // Sends the same id key plus the edit mode, so the add-campaign screen opens
                    // on this campaign for editing.
                    val bundle = bundleOf(
                        "com.jalvovex.core.ui.KEY_GUID" to campaign_id,
                        "com.jalvovex.core.ui.KEY_MODE" to Enums.EditMode.Edit
                    )
                    val navController = Navigation.findNavController(requireView())
                    navController.navigate(
                        R.id.action_view_pager_fragment_campaign_to_addCampaignFragment,
                        bundle
                    )
                } else {
                    UIutils.snackBarOfflineMessage(context, view, Enums.SnackBarMessage.security)
                }
            }
        }

        // Every branch except home falls through to the superclass result, even after handling the
        // item.
        return super.onOptionsItemSelected(item)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Activity-scoped, so the same instance is shared with other fragments in this activity.
        sharedVM = ViewModelProvider(requireActivity()).get(SharedViewModel::class.java)

        with(viewModelDetail) {

            campaignWithDetails.observe(viewLifecycleOwner, Observer {

                if (it != null) {
                    // Shows "start to end" as medium-format dates; startDate and endDate must be
                    // non-null, and the view must still exist.
                    view?.findViewById<MaterialTextView>(R.id.tvIndustryLeadsListItem)!!.text =
                        "${
                            DateUtils.parseAndFormatAsMediumDate(
                                it.campaign.startDate!!,
                                requireContext()
                            )
                        } to ${
                            DateUtils.parseAndFormatAsMediumDate(
                                it.campaign.endDate!!,
                                requireContext()
                            )
                        }"

                    // Shows the campaign's createdOn date in medium format; createdOn must be
                    // non-null.
                    view?.findViewById<MaterialTextView>(R.id.textViewLeadCostValue)!!.text =
                        DateUtils.parseAndFormatAsMediumDate(
                            it.campaign.createdOn!!,
                            requireContext()
                        )
                }
            })

            // Null values are ignored; otherwise any loading dialog that is showing is dismissed
            // before the message appears in a snackbar.
            exception.observe(viewLifecycleOwner, Observer { it?.let {
                if (myLoadingDialog != null) {
                    if (myLoadingDialog!!.isShowing) myLoadingDialog!!.dismiss()
                }

                Snackbar.make(requireActivity().findViewById(android.R.id.content), it, Snackbar.LENGTH_SHORT).show()}
            })

            // Each non-null summary replaces whatever is in the info bar container and adds an
            // entry to the child back stack; it reads campaignInfobar.value, which here is the
            // same object as it.
            campaignInfobar.observe(viewLifecycleOwner) { it?.let {
                childFragmentManager.beginTransaction()
                    .replace(
                        R.id.fragmentCampaignInfoBar,
                        CampaignInfoBarFragment.newInstance(campaignInfobar.value as CampaignSummaryDetail),
                        "CampaignInfoBarFragment"
                    )
                    .addToBackStack("CampaignInfoBarFragment")
                    .commit()
            }}

            // Only true acts: after the confirmation snackbar, navigating up leaves this detail
            // screen.
            deleteFinish.observe(viewLifecycleOwner, Observer {
                if (it == true) {
                    Snackbar.make(
                        requireActivity().findViewById(android.R.id.content),
                        "Record deleted successfully", Snackbar.LENGTH_SHORT
                    ).show()

                    Navigation.findNavController(requireView()).navigateUp()
                }
            })

        }

        // Clears the shared finish value once all observers are registered.
        sharedVM.finish.value = null

    }

    /**
     * Assigned only by showProgressDialog; the exception observer dismisses it if it is showing.
     */
    private var myLoadingDialog: ProgressDialog? = null

    /**
     * Overwrites any earlier reference with a new indeterminate dialog that the user cannot
     * cancel.
     */
    private fun showProgressDialog(messageString: String?) {
        myLoadingDialog = ProgressDialog(context)
        myLoadingDialog?.setIndeterminate(true)
        myLoadingDialog?.setCancelable(false)
        myLoadingDialog?.setMessage(messageString)
        myLoadingDialog?.show()
    }

    private fun showSavedDialog(dialogMessage: String) {

        // The message is parsed as HTML, and the dismiss button's empty handler still closes the
        // dialog on click.
        MaterialAlertDialogBuilder(requireContext())
            .setCancelable(true)
            .setTitle(R.string.batch_delete_alert_title)
            .setNegativeButton(R.string.dismiss) { dialog, _ -> }
            .setMessage(Html.fromHtml(dialogMessage))
            .show()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

    }
}
