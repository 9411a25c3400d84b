/*
 * Shows one HR incident in a swipe-to-refresh detail screen bound to IncidentDetailViewModel, with
 * edit and delete actions in the options menu. The incident id and module come from the fragment
 * arguments and are handed to the view model, which loads the record on every resume and on each
 * pull-to-refresh. LiveData observers push refresh state, formatted date and time, delete
 * completion and error text back into the UI. Delete needs a network connection and a yes in a
 * bottom-sheet dialog; the host activity must implement OnDeleteIncidentListener or attaching
 * throws.
 */
package com.jalvovex.core.ui.hr.incidents

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.jalvovex.core.R
import com.jalvovex.core.databinding.HrIncidentDetailViewBinding
import com.jalvovex.core.global.DateUtils
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.Utils
import com.jalvovex.core.ui.BaseDetailViewFragment
import com.jalvovex.core.ui.BottomSheetYesNoHelperDialog
import com.jalvovex.core.ui.hr.incidents.viewmodels.IncidentDetailViewModel
import com.jalvovex.core.ui.uiutils.UIutils
import com.google.android.material.snackbar.Snackbar
import java.io.Serializable
import java.util.Observable
import org.joda.time.DateTime

class IncidentDetailFragment : BaseDetailViewFragment(),
    SwipeRefreshLayout.OnRefreshListener, BottomSheetYesNoHelperDialog.OnYesNoUserInteraction {

    override fun update(o: Observable?, arg: Any?) {

    }

    /**
     * Set from the host activity in onAttach and cleared in onDetach; after a delete finishes it
     * receives the deleted id.
     */
    private var listener: OnDeleteIncidentListener? = null
    /**
     * Read in onCreate and forwarded unchanged to IncidentEditActivity.
     */
    private lateinit var fromModule: Enums.ModuleNames


    /**
     * Created on first access and scoped to this fragment through ViewModelProviders, so one
     * instance serves every observer and call below.
     */
    private val detailViewModel: IncidentDetailViewModel by lazy {
        ViewModelProviders.of(this).get(IncidentDetailViewModel::class.java)
    }

    companion object {

        @JvmStatic
        fun newInstance(entity_id: String, fromModule: Enums.ModuleNames): IncidentDetailFragment {

            val fragment = IncidentDetailFragment()

            val args = Bundle()
            args.putString("com.jalvovex.core.ui.KEY_GUID", entity_id)
            args.putSerializable("com.jalvovex.core.ui.KEY_MODULE", fromModule as Serializable)
            fragment.arguments = args
            return fragment

        }

    }

    override fun onRefresh() {
        // context!! throws if the fragment has been detached.
        detailViewModel.fetchEntity(entity_id, context!!)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The id comes from the KEY_GUID argument set in newInstance, falling back to the host
        // activity's intent extra when no argument was supplied.
        this.entity_id = arguments?.getString("com.jalvovex.core.ui.KEY_GUID")
            ?: requireActivity().intent.getStringExtra("com.jalvovex.core.ui.key_parent_guid")
        // requireArguments throws when the fragment has no arguments, so it must be built with
        // arguments, as newInstance does, even when the id comes from the intent.
        fromModule = requireArguments().getSerializable("com.jalvovex.core.ui.KEY_MODULE") as Enums.ModuleNames

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val binding = DataBindingUtil.inflate<HrIncidentDetailViewBinding>(inflater, R.layout.hr_incident_detail_view, container, false)
        binding.lifecycleOwner = this
        swipeListView = binding.swipeRefreshLayoutDetail
        binding.incidentDetailViewModel = detailViewModel
        // Pulling the list down calls onRefresh, which fetches the entity again.
        swipeListView!!.setOnRefreshListener(this)
        // Without this call onCreateOptionsMenu would not run and the edit and delete items would
        // not appear.
        setHasOptionsMenu(true)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Fetching on each resume means the screen shows changes saved in IncidentEditActivity
        // when the user comes back.
        detailViewModel.fetchEntity(entity_id, context!!)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // entity_id was already set in onCreate, which runs before this method.
        detailViewModel.entity_ID = this.entity_id

        // Bound to the view lifecycle, so this observer stops when the view is destroyed;
        // swipeListView is still checked for null before use.
        detailViewModel.isRefreshing.observe(viewLifecycleOwner, Observer { isRefreshing ->

            if (swipeListView != null) {
                swipeListView!!.isRefreshing = isRefreshing
            }

        })

        detailViewModel.incidentModel.observe(viewLifecycleOwner, Observer { hrData ->

            if (hrData != null) {
                // Both fields must be present; incidentDate!! throws on null, and DateTime.parse
                // throws on a missing or badly formed incidentTime.
                detailViewModel.setIncidentDate(DateUtils.parseAndFormatAsShortDate(hrData.incidentDate!!, context))
                detailViewModel.setIncidentTime(DateUtils.getShortTimeFormatter(context).print(DateTime.parse(hrData.incidentTime)))
            }

        })



        // Bound to the fragment rather than its view. On true it leaves the screen, shows a toast,
        // and then reports the id to the host.
        detailViewModel.deleteFinish.observe(this, Observer<Boolean> { deleteFinish ->

            if (deleteFinish == true) {

                if (activity != null) {
                    activity!!.onBackPressed()
                }

                Toast.makeText(context, "Incident deleted successfully", Toast.LENGTH_SHORT).show()

                if (listener != null) {
                    listener!!.OnDeleteIncident(entity_id!!)
                }

            }

        })

        // The message stays on screen until the user taps Dismiss.
        detailViewModel.exception.observe(this, Observer { exception ->

            if (exception != null) {
                val snackbar = Snackbar.make(requireActivity().findViewById(android.R.id.content), exception, Snackbar.LENGTH_INDEFINITE)

                snackbar.setAction("Dismiss") { snackbar.dismiss() }.show()
            }

        })

    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        inflater.inflate(R.menu.menu_hr_detail, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home and edit return true; delete falls through to the superclass result.
        when (item.itemId) {
            android.R.id.home -> {
                requireActivity().finish()
                return true
            }
            R.id.menu_item_edit -> {
                val intent = Intent(activity as Context, IncidentEditActivity::class.java)
                intent.putExtra("com.jalvovex.core.ui.KEY_GUID", this.entity_id)
                intent.putExtra("com.jalvovex.core.ui.KEY_MODE", Enums.EditMode.Edit as Serializable)
                intent.putExtra("com.jalvovex.core.ui.KEY_MODULE", fromModule as Serializable)
                // This is null if the incident has not loaded yet.
                intent.putExtra("com.jalvovex.core.ui.key_model", detailViewModel.incidentModel.value as Parcelable?)
                startActivity(intent)
                return true
            }
            R.id.menu_item_delete -> {

                // When offline, a snackbar explains that deleting is not possible instead of
                // opening the dialog.
                if (Utils.isInternetAvailablity(context)) {
                    showDeleteConfirmationDialog()
                } else {
                    UIutils.snackBarOfflineMessage(context, activity?.findViewById(android.R.id.content), Enums.SnackBarMessage.offlineDeleteMessage)
                }
            }

        }

        return super.onOptionsItemSelected(item)
    }


    private fun showDeleteConfirmationDialog() {
        // The incident's typeName, or an empty string if it has not loaded, fills the second
        // placeholder of the delete message.
        BottomSheetYesNoHelperDialog.newInstance(
            String.format(context!!.getString(R.string.dialog_msg_delete), "Incident", detailViewModel.incidentModel.value?.typeName ?: ""),
            this.entity_id!!, Enums.Action._delete, this, "Incident").show(fragmentManager!!, "BottomSheetYesNoHelperDialog")

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnDeleteIncidentListener) {
            listener = context
        } else {
            // A host that does not implement the interface stops the fragment from attaching.
            throw RuntimeException("$context must implement OnDeleteSalaryHistoryListener")
        }

    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    /**
     * The dialog passes back the entity_id it was given, and only the delete action is handled.
     */
    override fun onYesButtonSelectedListener(guid: String?, action: Enums.Action) {

        if (action == Enums.Action._delete) {
            detailViewModel.deleteEntity(guid!!, context!!)

        }

    }

    override fun onNoButtonSelectedListener() {
    }


    interface OnDeleteIncidentListener {
        fun OnDeleteIncident(id: String)
    }
}
