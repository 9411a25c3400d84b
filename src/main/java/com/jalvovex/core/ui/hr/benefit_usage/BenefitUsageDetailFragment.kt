/*
 * Shows one benefit usage record on a detail screen backed by BenefitUsageDetailViewModel, with
 * pull-to-refresh, edit and delete. onCreate resolves the record id, onCreateView binds the layout
 * to the view model and wires the swipe layout, and onActivityCreated hands the id to the view
 * model and observes its live data. onResume and each swipe fetch the record again. Deleting runs
 * through a connectivity check, a yes/no bottom sheet whose callback calls deleteEntity, and a
 * deleteFinish observer that closes the screen and tells the host. The host must implement
 * OnDeleteBenefitUsageListener, or onAttach throws.
 */
package com.jalvovex.core.ui.hr.benefit_usage

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.jalvovex.core.R
import com.jalvovex.core.databinding.HrBenefitUsageDetailViewBinding
import com.jalvovex.core.global.DateUtils
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.Utils
import com.jalvovex.core.ui.BaseDetailViewFragment
import com.jalvovex.core.ui.BottomSheetYesNoHelperDialog
import com.jalvovex.core.ui.hr.benefit_usage.viewmodels.BenefitUsageDetailViewModel
import com.jalvovex.core.ui.uiutils.UIutils
import com.google.android.material.snackbar.Snackbar
import java.util.Observable

class BenefitUsageDetailFragment  : BaseDetailViewFragment(), SwipeRefreshLayout.OnRefreshListener,
    BottomSheetYesNoHelperDialog.OnYesNoUserInteraction {

    /**
     * Set in onAttach and cleared in onDetach, so it is null while detached and is only called
     * through a safe call.
     */
    private var listener: OnDeleteBenefitUsageListener? = null

    override fun onNoButtonSelectedListener() {

    }

    /**
     * Called back by the bottom sheet built in showDeleteConfirmationDialog, which passes
     * entity_id as guid; only the delete action starts deleteEntity, and every other action is
     * ignored.
     */
    override fun onYesButtonSelectedListener(
        guid: String?,
        action: Enums.Action,
    ) {
        if (action == Enums.Action._delete)
        {  detailViewModel.deleteEntity(guid!!,context!!)}
    }

    /**
     * Created on first use and scoped to this fragment, so the same view model instance outlives
     * configuration changes.
     */
    private val detailViewModel by lazy {
        ViewModelProviders.of(this).get(BenefitUsageDetailViewModel::class.java)
    }

    companion object {
        @JvmStatic
        fun newInstance( entity_id: String): BenefitUsageDetailFragment {
            val fragment =BenefitUsageDetailFragment()
            val args = Bundle()
            args.putString("com.jalvovex.core.ui.KEY_GUID", entity_id)
            fragment.setArguments(args)
            return fragment
        }
    }
    /**
     * Reloads the same record; the spinner stops through the isRefreshing observer, not here.
     */
    override fun onRefresh() {
        detailViewModel.fetchEntity(entity_id, context!!)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The id comes from the fragment arguments set by newInstance, or else from the host
        // activity's intent, under the parent-guid key that the list adapter sets when a row is tapped.
        entity_id = arguments?.getString("com.jalvovex.core.ui.KEY_GUID")
            ?: requireActivity().intent.getStringExtra("com.jalvovex.core.ui.key_parent_guid")

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val binding: HrBenefitUsageDetailViewBinding = DataBindingUtil.inflate(inflater,
            R.layout.hr_benefit_usage_detail_view, container, false)
        // Bound expressions only follow the view model's LiveData when a lifecycle owner is set.
        binding.lifecycleOwner = this
        // Kept so that the isRefreshing observer can turn the spinner on and off.
        swipeListView = binding.swipeRefreshLayoutDetail
        binding.benefitUsageDetailViewModel = detailViewModel
        swipeListView.setOnRefreshListener(this)
        // Without this, onCreateOptionsMenu is never called and the edit and delete items do not
        // appear.
        setHasOptionsMenu(true)
        return binding.getRoot()
    }

    override fun onResume() {
        super.onResume()
        // Fetching on every resume makes the screen show saved changes after returning from
        // BenefitUsageEditActivity.
        detailViewModel.fetchEntity(entity_id, context!!)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Set before the observers are attached, so later fetches and deletes in the view model
        // can use the id.
        detailViewModel.entity_ID = entity_id

        // Progress Indicator Refreshing
        detailViewModel.isRefreshing.observe(viewLifecycleOwner) { isRefreshing ->  swipeListView?.setRefreshing(isRefreshing)}
        // Fill in defaults and formatted dates for the loaded usage
        detailViewModel.employeeBenefit.observe(viewLifecycleOwner)
        { benefitusage ->
            if (benefitusage != null) {
                if (benefitusage.description != null) {benefitusage.description!!}
                else {
                    detailViewModel.setDescription("")
                };
                if(benefitusage.benefitName != null) {benefitusage.benefitName!!}
                else {
                    detailViewModel.setBenefit("")
                }

                // A null or unparsable start date leaves the previous start date as it is, while a
                // null end date below is cleared to an empty string.
                if(benefitusage.startDate != null)
                {
                    val startDate = DateUtils.parseAndFormatAsShortDate(benefitusage.startDate!!,context)
                    if(startDate != null){detailViewModel.setStartDate(startDate)}

                }
                 if (benefitusage.endDate == null)
                {
                    detailViewModel.setEndDate("")
                }
                else {
                     val endDate =DateUtils.parseAndFormatAsShortDate(benefitusage.endDate!!,context)
                     if (endDate != null){
                         detailViewModel.setEndDate(endDate)
                     }
                }
            }
        }
        // When deletion finishes, the screen closes, a toast is shown and the host gets the
        // deleted id so it can update its own list.
        detailViewModel.deleteFinish.observe(this){ aBoolean ->  if(aBoolean == true)
        {
            activity?.onBackPressed()
            Toast.makeText(context,"Benefit Usage deleted successfully",Toast.LENGTH_SHORT).show()
            listener?.let { it.OnDeleteBenefitUsage(entity_id) }
        }
        }
        //Exception
        detailViewModel.exception.observe(this) { string ->
           if (string != null) {
               // An indefinite snackbar stays until Dismiss is tapped; each non-null exception
               // message shows a new one.
               var snackbar = Snackbar
                   .make(requireActivity().findViewById(android.R.id.content), string, Snackbar.LENGTH_INDEFINITE)
               snackbar.setAction(
                   "Dismiss"
               ) { snackbar.dismiss() }.show()
            }
       }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_hr_detail, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.getItemId()) {  // Respond to the action bar's Up/Home button
            android.R.id.home -> {
                requireActivity().finish()
                return true
            } // delete the currently viewed item.
            R.id.menu_item_delete ->  {
                // Delete needs a connection: offline, only a snackbar is shown and no confirmation
                // dialog opens.
                val hasInternet = Utils.isInternetAvailablity(context)
                if (hasInternet){ showDeleteConfirmationDialog() }
                else{UIutils.snackBarOfflineMessage(context, activity?.findViewById(android.R.id.content), Enums.SnackBarMessage.offlineDeleteMessage) }
            }
            R.id.menu_item_edit ->  {
                // Opens the editor for the same record in Edit mode; onResume reloads the record
                // on return.
                val intent = Intent(activity, BenefitUsageEditActivity::class.java)
                intent.putExtra("com.jalvovex.core.ui.KEY_GUID", entity_id)
                intent.putExtra("com.jalvovex.core.ui.KEY_MODE", Enums.EditMode.Edit)
                startActivity(intent)
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun showDeleteConfirmationDialog(){
        // Fills the two placeholders with the type label and the benefit name currently held by
        // the view model.
        var message = String.format(context!!.getString(R.string.dialog_msg_delete),"Benefit Usage",detailViewModel.benefit.value)
        // Passing this as the callback routes the Yes and No taps back to
        // onYesButtonSelectedListener and onNoButtonSelectedListener.
        val dialog = BottomSheetYesNoHelperDialog.newInstance(message, entity_id,Enums.Action._delete, this,"Benefit Usage")
        dialog.show(fragmentManager!!, "BottomSheetYesNoHelperDialog")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Attaching to a context that does not implement the interface fails at once, not later
        // when a delete completes.
        if (context is OnDeleteBenefitUsageListener) {
            listener = context
        } else {
            throw RuntimeException(
                "$context must implement OnDeleteBenefitUsageListener"
            )
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun update(o: Observable?, arg: Any?) {
    }

    /**
     * Implemented by the host so it learns which record id was deleted.
     */
    interface OnDeleteBenefitUsageListener {
        fun OnDeleteBenefitUsage(id: String?)
    }
}
