/*
 * Shows a list of memorized report groups and swaps it for search results, using background
 * fetches and local broadcasts. onCreateView binds the views and, when online, starts
 * ReportGroupListIntentService. onResume registers one inner receiver for four actions, and
 * onPause unregisters it. The receiver turns each result into a new RecyclerView adapter or into
 * the empty-state placeholder. A submitted search starts ReportDetailedListIntentService, whose
 * result replaces the group list with detail rows. Clearing the search text rebuilds the group
 * list from the cached memGroups.
 */
package com.jalvovex.core.ui.reports

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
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
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.jalvovex.core.R
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.Utils
import com.jalvovex.core.model.reports.ReportGroupDetailModel
import com.jalvovex.core.model.reports.ReportGroupModel
import com.jalvovex.core.poseidon.sync.broadcastreceivers.BroadcastUtils
import com.jalvovex.core.poseidon.sync.pagedsync.ReportDetailedListIntentService
import com.jalvovex.core.poseidon.sync.pagedsync.ReportGroupListIntentService
import com.jalvovex.core.ui.reports.adapter.MemorizedReportGroupListRecyclerViewAdapter
import com.jalvovex.core.ui.reports.adapter.ReportDetailListRecyclerViewAdapter
import com.jalvovex.core.ui.reports.customization.ReportCustomizationActivity
import com.jalvovex.core.ui.uiutils.UIutils

import kotlin.jvm.JvmStatic

import org.apache.commons.lang3.text.WordUtils

/**
 * Acts as the SearchView listener for its own options menu, so query callbacks arrive here and no
 * separate listener object exists.
 */
class MemorizedReportGroupListFragment : Fragment(), SearchView.OnQueryTextListener {

    /**
     * Filled from the "KEY_MODULE" argument set by newInstance; passed to the group fetch and to
     * ReportCustomizationActivity.
     */
    var mode: ReportFragment.Mode? = null
    private var recyclerViewStandardReportsGroupList: RecyclerView? = null
    private var swipeToRefreshStandardReports: SwipeRefreshLayout? = null
    private var emptyLinearlayoutDashboardWidget: ViewGroup? = null
    private var textViewEmptyDashboardWidget: TextView? = null
    private var imageViewEmptyDashboardWidget: ImageView? = null
    /**
     * One instance is created per fragment, and the same object is registered in onResume and
     * unregistered in onPause.
     */
    var downloadMemorizedReportGroupBroadcastReceiver: DownloadMemorizedReportGroupBroadcastReceiver = DownloadMemorizedReportGroupBroadcastReceiver()
    /**
     * Holds the last group list received from a broadcast. It starts empty, so clearing the search
     * before any download shows the placeholder instead of crashing on null.
     */
    var memGroups: List<ReportGroupModel>? = ArrayList()
    /**
     * Holds the last search result; it is only written by the receiver's detail branch.
     */
    private var detailModels: List<ReportGroupDetailModel>? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.report_standard_group_list, container, false)
        setHasOptionsMenu(true)
        // Without arguments, mode stays null and null is passed on to the fetch service.
        if (arguments != null) {
            this.mode = requireArguments().getSerializable("com.jalvovex.core.ui.KEY_MODULE") as ReportFragment.Mode?
        }
        this.recyclerViewStandardReportsGroupList = view.findViewById<View>(R.id.recyclerViewStandardReportsGroupList) as RecyclerView
        this.swipeToRefreshStandardReports = view.findViewById<View>(R.id.swipeToRefreshStandardReports) as SwipeRefreshLayout
        this.emptyLinearlayoutDashboardWidget = view.findViewById<View>(com.bqecore.R.id.emptyLinearlayoutDashboardWidget) as ViewGroup
        this.textViewEmptyDashboardWidget = view.findViewById<View>(com.bqecore.R.id.textViewEmptyDashboardWidget) as TextView
        this.imageViewEmptyDashboardWidget = view.findViewById<View>(com.bqecore.R.id.imageViewEmptyDashboardWidget) as ImageView
        // Keeps the placeholder hidden until a broadcast decides between list and empty state.
        this.emptyLinearlayoutDashboardWidget!!.visibility = View.GONE
        // On a pull-to-refresh, the same fetch is started again when online. When offline, the
        // spinner is stopped at once, because no broadcast will arrive to stop it.
        swipeToRefreshStandardReports!!.setOnRefreshListener {
            if (Utils.isInternetAvailablity(context)) {
                ReportGroupListIntentService.startActionFetchReportGroupList(view.context, mode)
                swipeToRefreshStandardReports!!.isRefreshing = true
            } else {
                UIutils.snackBarOfflineMessage(context, view, Enums.SnackBarMessage.offline)
                swipeToRefreshStandardReports!!.isRefreshing = false
            }
        }
        // Starts the first fetch as soon as the view exists. The spinner stays on until any of the
        // receiver's broadcasts arrives.
        if (Utils.isInternetAvailablity(context)) {
            ReportGroupListIntentService.startActionFetchReportGroupList(view.context, mode)
            swipeToRefreshStandardReports!!.isRefreshing = true
        } else {
            // The offline snackbar here is anchored to the activity's content view, while the
            // refresh handler above anchors it to this fragment's view.
            UIutils.snackBarOfflineMessage(context, requireActivity().findViewById<View>(android.R.id.content), Enums.SnackBarMessage.offline)
        }
        return view
    }

    override fun onPause() {
        super.onPause()
        // Balances the registration in onResume, so no broadcast updates the views while the
        // fragment is paused.
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(downloadMemorizedReportGroupBroadcastReceiver!!)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        var searchView: SearchView? = null
        // If the menu has no search item, or its action view is not a SearchView, no query
        // listener is attached and search does nothing.
        val searchItem: MenuItem? = menu.findItem(R.id.menu_item_report_list_search)
        val menuItemView: View? = searchItem?.actionView
        if (menuItemView is SearchView) {
            searchView = menuItemView as SearchView?
        }
        if (searchView != null) {
            searchView!!.setOnQueryTextListener(this)
        }
    }

    override fun onQueryTextChange(s: String): Boolean {
        // Only a fully cleared query is handled here; typing other text changes nothing until
        // submit. For example, typing "ab" and then deleting it restores the cached memGroups
        // list, or the placeholder if that list is empty.
        if (s.equals("", ignoreCase = true)) {
            if (memGroups != null && memGroups!!.size != 0) {
                handleEmptyList(true)
                recyclerViewStandardReportsGroupList!!.setLayoutManager(LinearLayoutManager(context))
                recyclerViewStandardReportsGroupList!!.setAdapter(MemorizedReportGroupListRecyclerViewAdapter(memGroups!!, activity))
            } else {
                handleEmptyList(false)
                recyclerViewStandardReportsGroupList!!.setLayoutManager(LinearLayoutManager(context))
                recyclerViewStandardReportsGroupList!!.setAdapter(MemorizedReportGroupListRecyclerViewAdapter(ArrayList(), activity))
            }
        }
        // Returning false lets the SearchView keep its default handling.
        return false
    }

    override fun onQueryTextSubmit(query: String): Boolean {
        // Searching is done by the service, not by filtering locally. Its result comes back as the
        // DETAIL_MEMORIZED_LIST broadcast, which replaces the adapter with
        // ReportDetailListRecyclerViewAdapter.
        ReportDetailedListIntentService.startActionStandardReportDetail(context, query, ReportFragment.Mode.SearchMemorizedReport)
        return false
    }


    @SuppressLint("RestrictedApi")
    override fun onResume() {
        super.onResume()
        val intentFilterActions = ArrayList<String>()
        // These actions must match the when branches in the receiver; an action left out here is
        // never delivered to it.
        intentFilterActions.add("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_MEMORIZED_REPORT_GROUP_DOWNLOAD_SUCCESS_ACTION")
        intentFilterActions.add("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_DOWNLOAD_FAILURE")
        intentFilterActions.add("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_REPORT_DETAIL_MEMORIZED_LIST_DOWNLOAD_SUCCESS_ACTION")
        // TAG is appended so that this receiver only matches customization broadcasts sent for
        // this fragment's TAG, which the adapter receives below.
        intentFilterActions.add("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_REPORT_CUSTOMIZATION_OPTION_DOWNLOAD_SUCCESS_ACTION" + TAG)
        val localIntenFilter = BroadcastUtils.buildIntentFilter(intentFilterActions)
        LocalBroadcastManager.getInstance(activity!!).registerReceiver(downloadMemorizedReportGroupBroadcastReceiver!!, localIntenFilter)
    }

    interface OnListFragmentInteractionListener {
        fun onListFragmentInteraction(item: ReportGroupModel)
    }

    // true shows the list, false shows the empty-state placeholder
    private fun handleEmptyList(setEmptyList: Boolean) {
        if (setEmptyList) {
            recyclerViewStandardReportsGroupList!!.visibility = View.VISIBLE
            emptyLinearlayoutDashboardWidget!!.visibility = View.GONE
        } else {
            recyclerViewStandardReportsGroupList!!.visibility = View.GONE
            emptyLinearlayoutDashboardWidget!!.visibility = View.VISIBLE
            textViewEmptyDashboardWidget!!.text = getString(R.string.memorised_rpts)
            imageViewEmptyDashboardWidget!!.setImageResource(R.drawable.ic_billing)
        }
    }

    inner class DownloadMemorizedReportGroupBroadcastReceiver : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            // Stops the spinner first, for every action, since any response ends the pending
            // fetch.
            swipeToRefreshStandardReports!!.isRefreshing = false
            val action = intent.action
            if (action != null) {
                when (action) {
                    "com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_REPORT_DETAIL_MEMORIZED_LIST_DOWNLOAD_SUCCESS_ACTION" -> if (intent.hasExtra("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_SUCCESS_EXTENDED_DATA")) {
                        // The safe cast gives null for a missing or non-list extra; the loop is
                        // then skipped and the empty state is shown.
                        detailModels = intent.getSerializableExtra("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_SUCCESS_EXTENDED_DATA") as? List<ReportGroupDetailModel>
                        val capitalizedResultModels: ArrayList<ReportGroupDetailModel> = ArrayList()
                        if (detailModels != null) {
                            for (model in detailModels!!) {
                                // Changes each model's name in place, for example "PROFIT AND
                                // LOSS" becomes "Profit And Loss", and then adds the same object
                                // to the new list.
                                model.name = WordUtils.capitalizeFully(model.name)
                                capitalizedResultModels.add(model)
                            }
                        }
                        // This local mode comes from the broadcast and shadows the fragment's mode
                        // only inside this branch; it is handed to the detail adapter.
                        val mode = intent.getSerializableExtra("com.jalvovex.core.ui.KEY_MODULE") as ReportFragment.Mode
                        recyclerViewStandardReportsGroupList!!.setLayoutManager(LinearLayoutManager(context))
                        if (capitalizedResultModels.size > 0) {
                            recyclerViewStandardReportsGroupList!!.setAdapter(ReportDetailListRecyclerViewAdapter(capitalizedResultModels, activity, null, mode, TAG))
                            handleEmptyList(true)
                        } else {
                            handleEmptyList(false)
                        }
                    }
                    "com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_MEMORIZED_REPORT_GROUP_DOWNLOAD_SUCCESS_ACTION" -> if (intent.hasExtra("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_SUCCESS_EXTENDED_DATA")) {
                        // Stored so that onQueryTextChange can restore this list when the search
                        // is cleared.
                        memGroups = intent.getSerializableExtra("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_SUCCESS_EXTENDED_DATA") as? List<ReportGroupModel>
                        if (memGroups != null && !memGroups!!.isEmpty()) {
                            recyclerViewStandardReportsGroupList!!.setLayoutManager(LinearLayoutManager(context))
                            recyclerViewStandardReportsGroupList!!.setAdapter(MemorizedReportGroupListRecyclerViewAdapter(memGroups!!, activity))
                            handleEmptyList(true)
                        } else {
                            handleEmptyList(false)
                        }
                    }
                    "com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_DOWNLOAD_FAILURE" -> {
                        // The failure text is read from the same extra key that success broadcasts
                        // use for their data.
                        val failureMessage = intent.getStringExtra("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_SUCCESS_EXTENDED_DATA")
                        Toast.makeText(context, failureMessage, Toast.LENGTH_SHORT).show()
                        handleEmptyList(false)
                    }
                    "com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_REPORT_CUSTOMIZATION_OPTION_DOWNLOAD_SUCCESS_ACTION" + TAG -> {
                        // Each extra is read only if present. A missing model list or group model
                        // is forwarded as null, and a missing GUID is forwarded as an empty
                        // string.
                        val customFieldModels = if (intent.hasExtra("com.jalvovex.core.ui.KEY_MODELS")) intent.getParcelableArrayListExtra<Parcelable?>("com.jalvovex.core.ui.KEY_MODELS") else null
                        val groupGUID = if (intent.hasExtra("com.jalvovex.core.ui.KEY_GUID")) intent.getStringExtra("com.jalvovex.core.ui.KEY_GUID") else ""
                        val reportGroupModel = if (intent.hasExtra("com.jalvovex.core.ui.key_model")) intent.getParcelableExtra<ReportGroupDetailModel>("com.jalvovex.core.ui.key_model") else null
                        val reportCustomizationIntent = Intent(activity, ReportCustomizationActivity::class.java)
                        reportCustomizationIntent.putParcelableArrayListExtra("com.jalvovex.core.ui.KEY_MODELS", customFieldModels)
                        reportCustomizationIntent.putExtra("com.jalvovex.core.ui.KEY_GUID", groupGUID)
                        reportCustomizationIntent.putExtra("com.jalvovex.core.ui.KEY_TAG", TAG)
                        reportCustomizationIntent.putExtra("com.jalvovex.core.ui.key_model", reportGroupModel as Parcelable?)
                        // Here mode is the fragment's own field, because the shadowing val exists
                        // only in the detail branch.
                        reportCustomizationIntent.putExtra("com.jalvovex.core.ui.KEY_MODULE", mode)
                        // Started from the fragment, so the result returns to this fragment's
                        // onActivityResult with request code 8524.
                        startActivityForResult(reportCustomizationIntent, 8524)
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Used as the suffix on the customization action and passed to the detail adapter and the
         * customization activity, which ties their broadcasts back to this receiver.
         */
        const val TAG = "MemorizedReportGroupListFragment"

        @JvmStatic
        fun newInstance(mode: ReportFragment.Mode?): MemorizedReportGroupListFragment {
            val fragment = MemorizedReportGroupListFragment()
            val args = Bundle()
            args.putSerializable("com.jalvovex.core.ui.KEY_MODULE", mode)
            fragment.arguments = args
            return fragment
        }
    }
}
