/*
 * Shows one employee benefit assignment and lets the user refresh, edit or delete it. onCreate
 * takes the entity id from the host activity's intent, and onResume and swipe-to-refresh both ask
 * the view model to fetch it. Observers set up in onActivityCreated copy the loaded benefit into
 * view-model fields and a few labels. Deleting runs from the menu item through a connectivity
 * check and a bottom-sheet confirmation to deleteEntity. The deleteFinish observer then closes the
 * screen and reports the id to the host activity, which must implement
 * OnDeleteBenefitAssignmentListener.
 */
package com.jalvovex.core.ui.hr.benefit_eligibility

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.jalvovex.core.R
import com.jalvovex.core.databinding.HrBenefitEligibilityDetailViewBinding
import com.jalvovex.core.global.DateUtils
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.Utils
import com.jalvovex.core.ui.BaseDetailViewFragment
import com.jalvovex.core.ui.BottomSheetYesNoHelperDialog
import com.jalvovex.core.ui.hr.benefit_eligibility.viewmodels.BenefitEligibilityDetailViewModel
import com.jalvovex.core.ui.uiutils.UIutils
import com.google.android.material.snackbar.Snackbar
import java.util.Observable

class BenefitEligibilityDetailFragment : BaseDetailViewFragment(), androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener, BottomSheetYesNoHelperDialog.OnYesNoUserInteraction  {
    override fun onYesButtonSelectedListener(guid: String?, action: Enums.Action) {
        // Only the delete action is handled; a yes answer for any other action does nothing.
        if (action === Enums.Action._delete) {
            detailViewModel!!.deleteEntity(guid!!, context!!)
        }
    }
    /**
     * The java.util.Observable callback is not used here.
     */
    override fun update(o: Observable?, arg: Any?) {}

    override fun onNoButtonSelectedListener() {

    }

    /**
     * Created on first use and scoped to this fragment through ViewModelProviders, so it outlives
     * configuration changes of the fragment.
     */
    private val detailViewModel: BenefitEligibilityDetailViewModel by lazy {
        ViewModelProviders.of(this).get(BenefitEligibilityDetailViewModel::class.java)
    }

    /**
     * Pull-to-refresh reloads the same entity; the spinner stops through the isRefreshing
     * observer.
     */
    override fun onRefresh() {
        detailViewModel!!.fetchEntity(entity_id!!, context!!)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is the extra the list adapter sets when a row is tapped; a missing extra leaves
        // entity_id null, and the later entity_id!! calls then throw.
        entity_id = requireActivity().intent.getStringExtra("com.jalvovex.core.ui.key_parent_guid")

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val binding : HrBenefitEligibilityDetailViewBinding =  DataBindingUtil.inflate(inflater, com.jalvovex.core.R.layout.hr_benefit_eligibility_detail_view, container, false)
        binding.lifecycleOwner = this
        swipeListView = binding.swipeRefreshLayoutDetail
        binding.benefitEligibilityDetailModel = detailViewModel
        // Without setHasOptionsMenu(true), onCreateOptionsMenu would never be called and the edit
        // and delete items would not appear.
        swipeListView!!.setOnRefreshListener(this)
        setHasOptionsMenu(true)
        return binding.root
    }

    private var listener: OnDeleteBenefitAssignmentListener? = null

    override fun onResume() {
        super.onResume()
        // Fetching on every resume means the detail reloads after returning from the edit screen.
        detailViewModel!!.fetchEntity(entity_id!!, context!!)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        detailViewModel!!.entity_ID = entity_id
        // A null posted to isRefreshing would throw at aBoolean!!.
        detailViewModel!!.isRefreshing.observe(viewLifecycleOwner, Observer { aBoolean -> if(swipeListView != null){ swipeListView?.isRefreshing = aBoolean!!} })
        detailViewModel!!.employeeBenefit.observe(viewLifecycleOwner, Observer { employeeBenefit ->
            if (employeeBenefit != null) {
                detailViewModel!!.setDescription(employeeBenefit.description ?: "")
                detailViewModel!!.setBenefit(employeeBenefit.benefitName ?: "")

                detailViewModel!!.setStartDate(DateUtils.parseAndFormatAsShortDate(employeeBenefit.startDate, context))

                // A null end date is shown blank instead of being passed to the date formatter.
                if (employeeBenefit.endDate == null) {
                    detailViewModel!!.setEndDate("")
                } else {
                    detailViewModel!!.setEndDate(DateUtils.parseAndFormatAsShortDate(employeeBenefit.endDate, context))
                }
                // The opening balance is shown as text, or "N/A" when it is null.
                detailViewModel!!.setEndDuration(employeeBenefit.openingBalance?.toString() ?: "N/A")
                // For a fixed benefit the duration row is relabelled "Value" and shows the
                // benefit's value; any other type only sets the type label to "Accrual", leaving
                // the duration row as bound.
                if (employeeBenefit.benefitType == Enums.BenefitType.fixed.code) {
                    val tvDuration = view?.findViewById<TextView>(R.id.tvHRBenefitEligibilityDetailDurationLabel)
                    tvDuration?.text = "Value"
                    val tvVal = view?.findViewById<TextView>(R.id.tvHRBenefitEligibilityDetailDuration)
                    tvVal?.text = employeeBenefit.value.toString()
                    val tvType = view?.findViewById<TextView>(R.id.tvHRBenefitEligibilityDetailBenefitType)
                    tvType?.text = "Fixed"
                }else{
                    var tvBenType = view?.findViewById<TextView>(R.id.tvHRBenefitEligibilityDetailBenefitType)
                    tvBenType?.text = "Accrual"
                }
            }
        })

        // On success the screen is closed first, then the toast is shown and the host is given the
        // deleted id so it can update itself.
        detailViewModel!!.deleteFinish.observe(this, Observer { s ->
            if (s == true) {
                activity?.onBackPressed()
                Toast.makeText(context, "Benefit Assignment deleted successfully", Toast.LENGTH_SHORT).show()
                if (listener != null) {
                    listener!!.onDeleteBenefitAssignment(entity_id!!)
                }
            }
        })

        detailViewModel!!.exception.observe(this, Observer { s ->
            if (s != null) {
                // The error stays on screen until the user taps Dismiss.
                val snackbar = Snackbar.make(requireActivity().findViewById(android.R.id.content), s, Snackbar.LENGTH_INDEFINITE)
                snackbar.setAction("Dismiss") { snackbar.dismiss() }.show()
            }
        })
    }

    /* Ask the user to confirm deleting the benefit assignment */
    private fun showDeleteConfirmationDialog() {
        // Create our string for our dialog message
        val bottomSheetMessageDisplay = String.format(context!!.getString(R.string.dialog_msg_delete), "Benefit Assignment", detailViewModel!!.benefit.value)

        // Create an instance of the BottomSheetYesNoHelperDialog custom alert dialog for deleting the entity
        val alertYesNoDialog = BottomSheetYesNoHelperDialog.newInstance(bottomSheetMessageDisplay, entity_id!!, Enums.Action._delete,this, "Benefit Assign")
        // The dialog reports the user's choice back through onYesButtonSelectedListener or
        // onNoButtonSelectedListener.
        alertYesNoDialog!!.show(fragmentManager!!, "BottomSheetYesNoHelperDialog")
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: android.view.MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_hr_detail, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            android.R.id.home -> {
                requireActivity().finish()
                return true
            }
            R.id.menu_item_delete -> {
                // Offline, only a snackbar is shown and no dialog opens; in both cases this branch
                // falls through to the superclass result.
                if (Utils.isInternetAvailablity(context)) {
                    showDeleteConfirmationDialog()
                } else {
                    UIutils.snackBarOfflineMessage(context, activity?.findViewById(android.R.id.content), Enums.SnackBarMessage.offlineDeleteMessage)
                }
            }
            R.id.menu_item_edit -> {
                // The edit screen is opened in Edit mode with the current id under KEY_GUID.
                val intent = Intent(activity, BenefitAssignmentEditActivity::class.java)
                intent.putExtra("com.jalvovex.core.ui.KEY_GUID", entity_id)
                intent.putExtra("com.jalvovex.core.ui.KEY_MODE", Enums.EditMode.Edit)
                startActivity(intent)
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity has to implement the delete callback, otherwise attaching fails at
        // once with a RuntimeException.
        if (context is OnDeleteBenefitAssignmentListener)
            listener = context
        else
            throw RuntimeException("$context must implement OnDeleteSalaryHistoryListener")
    }

    override fun onDetach() {
        super.onDetach()
        // Clearing the reference stops the fragment from holding the activity after it detaches.
        listener = null
    }

    interface OnDeleteBenefitAssignmentListener {
        fun onDeleteBenefitAssignment(id: String)
    }

    companion object {
        @JvmStatic
        fun newInstance(entity_id: String): BenefitEligibilityDetailFragment {
            val fragment = BenefitEligibilityDetailFragment()
            val bundle = Bundle()
            bundle.putString("com.jalvovex.core.ui.KEY_GUID", entity_id)
            fragment.arguments = bundle
            return fragment
        }
    }


}
