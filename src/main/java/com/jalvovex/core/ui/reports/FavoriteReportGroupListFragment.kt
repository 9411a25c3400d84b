/*
 * Shows the user's favorite reports in a list, lets them search, multi-select and delete saved
 * reports, and drives the customize-then-view flow for a report. Background intent services do the
 * work, and their results come back as local broadcasts. The inner receiver turns those broadcasts
 * into adapter swaps, dialogs, toasts or new activities. The receiver is registered in onResume,
 * which also starts a favorites fetch, and unregistered in onPause, so results reach the screen
 * only while it is resumed. Every adapter built here shares the one action-mode callback from
 * onCreateView, and a customization result comes back through onActivityResult, where the chosen
 * options are packed into the report model before the file request.
 */
package com.jalvovex.core.ui.reports

import android.app.Activity
import android.app.ProgressDialog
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

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ActionMode
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.jalvovex.core.R
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.Utils
import com.jalvovex.core.ui.filter.add.FilterSaveModel
import com.jalvovex.core.model.reports.ReportGroupDetailModel
import com.jalvovex.core.model.reports.ReportGroupModel
import com.jalvovex.core.model.reports.customization.ParameterDetail
import com.jalvovex.core.model.reports.customization.ReportParameterModel
import com.jalvovex.core.poseidon.sync.broadcastreceivers.BroadcastUtils
import com.jalvovex.core.poseidon.sync.pagedsync.ReportDetailedListIntentService
import com.jalvovex.core.poseidon.sync.pagedsync.ReportDownloadIntentService
import com.jalvovex.core.poseidon.sync.pagedsync.ReportGroupListIntentService
import com.jalvovex.core.ui.filter.utils.FilterUtils
import com.jalvovex.core.ui.reports.adapter.FavReportDetailListRecyclerViewAdapter
import com.jalvovex.core.ui.reports.customization.ReportCustomizationActivity
import com.jalvovex.core.ui.reports.viewing.ReportViewingActivity
import com.jalvovex.core.ui.uiutils.UIutils
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar

import java.util.ArrayList
import java.util.HashMap

import org.apache.commons.lang3.text.WordUtils

/**
 * A fragment showing the list of favorite reports.
 */
class FavoriteReportGroupListFragment : Fragment(), SearchView.OnQueryTextListener {

    private lateinit var recyclerViewStandardReportsGroupList: RecyclerView
    private lateinit var swipeToRefreshStandardReports: SwipeRefreshLayout
    private lateinit var confirmationDialogBuilder: MaterialAlertDialogBuilder
    private lateinit var myLoadingDialog: ProgressDialog
    /**
     * Set only from the fragment arguments in onCreateView; create the fragment with newInstance
     * so it is set before onResume, the swipe handler or any adapter reads it.
     */
    lateinit var mode: ReportFragment.Mode
    /**
     * Built in onCreateView and passed to every adapter created here; its delete action works on
     * whatever adapter the adapter field holds at that moment.
     */
    lateinit var mDeleteMode:ActionMode.Callback
    private lateinit var favReportDetailListRecyclerViewAdapter:FavReportDetailListRecyclerViewAdapter
    /**
     * One instance for the fragment's lifetime, so the object registered in onResume is the same
     * one onPause unregisters; being inner lets its handlers reach the views and fields.
     */
    internal var downloadMemorizedReportGroupBroadcastReceiver: DownloadMemorizedReportGroupBroadcastReceiver = DownloadMemorizedReportGroupBroadcastReceiver()
    private lateinit var emptyLinearlayoutDashboardWidget: ViewGroup
    private lateinit var textViewEmptyDashboardWidget: TextView
    private lateinit var imageViewEmptyDashboardWidget:ImageView
    /**
     * Last favorites list delivered by the fetch broadcast; onQueryTextChange shows it again when
     * the search text is cleared. Null or empty means the placeholder is shown.
     */
    internal var favGroups: List<ReportGroupDetailModel>? = ArrayList()
    /**
     * Last list delivered by the detail-list broadcast; its names are capitalized in place before
     * display.
     */
    private var detailModels: List<ReportGroupDetailModel>? = ArrayList()


    /**
     * Only wires views, the refresh handler and the action-mode callback; no data is requested
     * here, since the fetch starts in onResume.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View = inflater.inflate(R.layout.report_standard_group_list, container, false)

        confirmationDialogBuilder = MaterialAlertDialogBuilder(requireContext())

        setHasOptionsMenu(true)
        // When there are no arguments, mode stays uninitialized and the first read of it throws.
        if (arguments != null) {
            mode = requireArguments().getSerializable("com.jalvovex.core.ui.KEY_MODULE") as ReportFragment.Mode
        }
        recyclerViewStandardReportsGroupList = view.findViewById(R.id.recyclerViewStandardReportsGroupList)
        swipeToRefreshStandardReports = view.findViewById(R.id.swipeToRefreshStandardReports)
        emptyLinearlayoutDashboardWidget = view.findViewById(com.bqecore.R.id.emptyLinearlayoutDashboardWidget)
        textViewEmptyDashboardWidget = view.findViewById(com.bqecore.R.id.textViewEmptyDashboardWidget)
        imageViewEmptyDashboardWidget = view.findViewById(com.bqecore.R.id.imageViewEmptyDashboardWidget)
        // The placeholder starts hidden; handleEmptyList toggles it against the list once data
        // arrives.
        emptyLinearlayoutDashboardWidget.visibility = View.GONE


        swipeToRefreshStandardReports.setOnRefreshListener {
            // Online, the spinner stays on until the receiver gets a broadcast, because onReceive
            // clears it first for every action. Offline, nothing is requested and the spinner is
            // stopped at once.
            if (Utils.isInternetAvailablity(requireContext())) {
                ReportGroupListIntentService.startActionFetchReportGroupList(view.context, mode)
                swipeToRefreshStandardReports.isRefreshing = true
            } else {
                UIutils.snackBarOfflineMessage(context, view, Enums.SnackBarMessage.offline)
                swipeToRefreshStandardReports.isRefreshing = false
            }
        }


        mDeleteMode = object : ActionMode.Callback {
            override fun onCreateActionMode(actionMode: ActionMode, menu: Menu): Boolean {
                val menuInflater: MenuInflater = actionMode.menuInflater
                menuInflater.inflate(R.menu.todo_widget_cab, menu)
                return true // Return true to display menu
            }

            // Returning false tells the action mode the menu was not changed; the call is used to
            // switch the adapter into selection mode.
            override fun onPrepareActionMode(actionMode: ActionMode, menu: Menu): Boolean {
                favReportDetailListRecyclerViewAdapter.setSelectable(true)
                return false
            }

            override fun onActionItemClicked(actionMode: ActionMode, menuItem: MenuItem): Boolean {
                // Only the delete item is handled; any other item just returns true.
                if (menuItem.itemId == R.id.todo_widget_delete) {

                    val selected_id = arrayListOf<String>()
                    val selectedList = arrayListOf<Any>()


                    // Walks every position of the adapter's backing list and copies the ids of
                    // checked rows, so the dialog lambda below keeps its own list of ids.
                    val lastIndex = favReportDetailListRecyclerViewAdapter.mObjects.size - 1
                    var i = 0
                    while (i <= lastIndex){
                        if(favReportDetailListRecyclerViewAdapter.isItemChecked(i)) {
                            selectedList.add(favReportDetailListRecyclerViewAdapter.mObjects[i]!!)
                            selected_id.add((favReportDetailListRecyclerViewAdapter.mObjects[i] as ReportGroupDetailModel).memorizedReport_ID)
                        }
                        ++i
                    }

                    // The dialog does not block, so the selection is cleared and the action mode
                    // finished right after show. The Yes button then sends the ids already
                    // captured in selected_id, while Cancel sends nothing.
                    confirmationDialogBuilder.setTitle(R.string.delete_confirmation)
                            .setMessage(String.format(requireContext().getString(R.string.dialog_msg_delete),"selected"," item(s)"))

                            .setPositiveButton(R.string.yes) { _, _ ->
                                ReportDownloadIntentService.startActionDeleteMemorisedReport(requireContext(),selected_id)
                            }
                            .setNegativeButton(R.string.cancel) {
                                dialogInterface, _ -> dialogInterface.dismiss()
                            }
                            .show()
                    favReportDetailListRecyclerViewAdapter.clearSelection()
                    actionMode.finish()
                }
                return true
            }

            // Runs both when the delete item finishes the mode and when the user closes it,
            // leaving the adapter unselectable with nothing checked.
            override fun onDestroyActionMode(actionMode: ActionMode) {
                favReportDetailListRecyclerViewAdapter.clearSelection()
                favReportDetailListRecyclerViewAdapter.setSelectable(false)
            }

        }
        return view
    }


    /**
     * Pairs with the registration in onResume; broadcasts sent while paused are not received by
     * this fragment.
     */
    override fun onPause() {
        super.onPause()
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(downloadMemorizedReportGroupBroadcastReceiver)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // The search item may be absent or carry another view type; the listener is attached only
        // when its action view is a SearchView.
        val searchViewMenuItem = menu.findItem(R.id.menu_item_report_list_search)
        var searchView: SearchView? = null
        val actionView = searchViewMenuItem?.actionView
        if (actionView is SearchView) {
            searchView = actionView
        }
        searchView?.setOnQueryTextListener(this)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return super.onOptionsItemSelected(item)
    }

    /**
     * The server search runs only on submit, not while typing; results arrive as the detail-list
     * broadcast. Returning false leaves the SearchView's default submit handling in place.
     */
    override fun onQueryTextSubmit(query: String): Boolean {
        ReportDetailedListIntentService.startActionStandardReportDetail(
            context,
            query,
            ReportFragment.Mode.SearchFavoriteReport
        )
        return false
    }

    /**
     * Reacts only to cleared text, rebuilding the adapter from favGroups to undo a search. Any
     * other text, or null, leaves the list as it is.
     */
    override fun onQueryTextChange(newText: String?): Boolean {
        if (newText.equals("", ignoreCase = true) ) {
            // With no stored favorites, an adapter over an empty list is still installed, so the
            // adapter field points at the displayed, empty list while the placeholder is shown.
            if (favGroups == null || favGroups?.size == 0) {
                handleEmptyList(false)
                recyclerViewStandardReportsGroupList.layoutManager = LinearLayoutManager(context)
                recyclerViewStandardReportsGroupList.adapter = FavReportDetailListRecyclerViewAdapter(
                    ArrayList(),
                    activity,
                    TAG,
                    mode,
                    mDeleteMode,
                    activity as AppCompatActivity?
                ).also { favReportDetailListRecyclerViewAdapter = it }
                return false
            }

            handleEmptyList(true)
            recyclerViewStandardReportsGroupList.layoutManager = LinearLayoutManager(context)
            recyclerViewStandardReportsGroupList.adapter = FavReportDetailListRecyclerViewAdapter(
                favGroups!!,
                activity,
                TAG,
                mode,
                mDeleteMode,
                activity as AppCompatActivity?
            ).also { favReportDetailListRecyclerViewAdapter = it }
        }
        return false
    }

    /**
     * Keeps entries whose lowered reportFileName contains newText; entries with a null name are
     * skipped and a null list gives an empty result. Example: names "Sales.pdf" and "Tax.pdf" with
     * newText "sal" keep only "Sales.pdf", because "sales.pdf" contains "sal".
     */
    private fun filterGroups(standardGroups: List<ReportGroupDetailModel>?, newText: String): List<ReportGroupDetailModel> {
        val filterList = ArrayList<ReportGroupDetailModel>()
        if (standardGroups != null) {
            for(detail in standardGroups) {
                if (detail.reportFileName != null && detail.reportFileName!!.toLowerCase().contains(newText))
                    filterList.add(detail)

            }
        }
        return filterList
    }

    /**
     * Dispatches on the intent action. Each action it handles is one registered in onResume; an
     * action with no matching branch, such as the downloaded-file-path one, only stops the refresh
     * spinner.
     */
    inner class DownloadMemorizedReportGroupBroadcastReceiver :BroadcastReceiver(){
        override fun onReceive(context: Context, intent: Intent) {
            // Cleared for every broadcast, success or failure; the mark-favorite branch turns it
            // back on because it starts a new fetch.
            swipeToRefreshStandardReports.isRefreshing = false
            if(intent.action == "com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_FAV_REPORT_GROUP_DOWNLOAD_SUCCESS_ACTION") {

                // Without the extra, the current list is kept. With the extra present but null,
                // favGroups becomes null and the placeholder appears.
                if (intent.hasExtra("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_SUCCESS_EXTENDED_DATA")) {
                    favGroups = if (intent.getSerializableExtra("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_SUCCESS_EXTENDED_DATA") != null) {
                        intent.getSerializableExtra("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_SUCCESS_EXTENDED_DATA") as List<ReportGroupDetailModel>
                    } else {
                        null
                    }
                    if (favGroups == null || favGroups?.size == 0) {
                        handleEmptyList(false)
                    } else {
                        recyclerViewStandardReportsGroupList.layoutManager = LinearLayoutManager(context)
                        // The field is assigned wherever a new adapter is shown. The action-mode
                        // callbacks read it, so selection and deletion work on the list currently
                        // shown.
                        favReportDetailListRecyclerViewAdapter = FavReportDetailListRecyclerViewAdapter(favGroups!!, activity, TAG, mode, mDeleteMode, activity as AppCompatActivity?)
                        recyclerViewStandardReportsGroupList.adapter = favReportDetailListRecyclerViewAdapter
                        handleEmptyList(true)

                    }
                }

            } else if (intent.action == "com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_REPORT_CUSTOMIZATION_OPTION_DOWNLOAD_SUCCESS_ACTION${TAG}") {

                // Reached only for the action ending in TAG, so customization options sent under
                // another tag do not open the editor here. Each extra is read only if present:
                // missing models become null, a missing guid is sent as an empty string, and
                // everything is forwarded unchanged to ReportCustomizationActivity.
                val parameterModels: List<ReportParameterModel>? =
                    if (intent.hasExtra("com.jalvovex.core.ui.KEY_MODELS")) {
                        intent.getParcelableArrayListExtra("com.jalvovex.core.ui.KEY_MODELS")
                    } else {
                        null
                    }
                val guid: String = if (intent.hasExtra("com.jalvovex.core.ui.KEY_GUID")) {
                    intent.getStringExtra("com.jalvovex.core.ui.KEY_GUID")!!
                } else {
                    ""
                }
                val reportGroupDetailModel: ReportGroupDetailModel? =
                    if (intent.hasExtra("com.jalvovex.core.ui.key_model")) {
                        intent.getParcelableExtra("com.jalvovex.core.ui.key_model")
                    }else {
                        null
                    }
                val reportCustomizationActivity = Intent(activity, ReportCustomizationActivity::class.java)
                reportCustomizationActivity.putParcelableArrayListExtra(
                    "com.jalvovex.core.ui.KEY_MODELS",
                    parameterModels as java.util.ArrayList<out Parcelable>?
                )
                reportCustomizationActivity.putExtra("com.jalvovex.core.ui.KEY_GUID", guid)
                reportCustomizationActivity.putExtra("com.jalvovex.core.ui.key_model", reportGroupDetailModel as Parcelable?)
                reportCustomizationActivity.putExtra("com.jalvovex.core.ui.KEY_MODULE", mode)
                reportCustomizationActivity.putExtra("com.jalvovex.core.ui.KEY_TAG", TAG)
                // The same request code is checked in onActivityResult to pick up the edited
                // options, filters and model.
                startActivityForResult(reportCustomizationActivity, 8524)// report customization request code
            } else if (intent.action == "com.jalvovex.core.ui.reports.adapter.BROADCAST_REPORT_FAV_ACTION_STARTED") {
                // Shows a non-cancelable, indeterminate dialog with the message carried in the
                // extra; the extra must be present or the !! throws.
                showProgressDialog(intent.getStringExtra("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_SUCCESS_EXTENDED_DATA")!!)
            } else if (intent.action == "com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_REPORT_MARK_FAV") {
                // The started broadcast may not have come first, so the dialog field is checked
                // for initialization before it is dismissed.
                if (::myLoadingDialog.isInitialized  && myLoadingDialog.isShowing) {
                    myLoadingDialog.dismiss()
                }
                // A changed favorite alters the list, so a new fetch is started with the current
                // mode and the spinner is shown until a broadcast clears it. A missing result
                // message gives empty toast text.
                ReportGroupListIntentService.startActionFetchReportGroupList(
                    this@FavoriteReportGroupListFragment.context,
                    mode
                )
                swipeToRefreshStandardReports.isRefreshing = true
                Toast.makeText(context, intent.getStringExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE") ?: "", Toast.LENGTH_SHORT)
                    .show()
            }else if (intent.action == "com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_DOWNLOAD_FAILURE") {
                // Only a toast; the current list and empty state stay as they were.
                Toast.makeText(context, "Can't connect to server", Toast.LENGTH_SHORT).show()
            } else if (intent.action == "com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_REPORT_DETAIL_LIST_DOWNLOAD_SUCCESS_ACTION") {
                if (intent.hasExtra("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_SUCCESS_EXTENDED_DATA")) {
                    // Names are rewritten with capitalizeFully, which changes the models
                    // themselves: "MONTHLY sales report" becomes "Monthly Sales Report".
                    detailModels = intent.getSerializableExtra("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_SUCCESS_EXTENDED_DATA") as List<ReportGroupDetailModel>
                    val detailModelsCamelCase = ArrayList<ReportGroupDetailModel>()
                    if (detailModels != null && !detailModels!!.isEmpty()) {
                        for (detailModel in detailModels!!) {
                            detailModel.name = WordUtils.capitalizeFully(detailModel.name)
                            detailModelsCamelCase.add(detailModel)
                        }
                    }
                    // This local mode comes from the broadcast and shadows the field, so the
                    // adapter gets the mode sent with the results; a missing extra makes the cast
                    // throw.
                    val mode = intent.getSerializableExtra("com.jalvovex.core.ui.KEY_MODULE") as ReportFragment.Mode
                    recyclerViewStandardReportsGroupList.layoutManager =
                        LinearLayoutManager(context)

                    // An empty or absent result list shows the placeholder and leaves the previous
                    // adapter attached but hidden.
                    if (detailModelsCamelCase.size > 0) {
                        handleEmptyList(true)
                        recyclerViewStandardReportsGroupList.adapter =
                            FavReportDetailListRecyclerViewAdapter(detailModelsCamelCase, activity, FavoriteReportGroupListFragment.TAG, mode, mDeleteMode,activity as AppCompatActivity?).also { favReportDetailListRecyclerViewAdapter = it }
                    } else {
                        handleEmptyList(false)
                    }
                }
            }else if(intent.action == "com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_MEMORIZED_REPORT_GROUP_BATCH_DELETE_SUCCESS_ACTION") {
                // After a batch delete, the favorites are fetched again with Mode.Favorites given
                // explicitly rather than the mode field.
                ReportGroupListIntentService.startActionFetchReportGroupList(this@FavoriteReportGroupListFragment.context, ReportFragment.Mode.Favorites)
            }
        }
    }

    /**
     * Each time the screen resumes, the favorites are fetched and the receiver is registered for
     * the actions listed below; onPause undoes the registration.
     */
    override fun onResume() {
        super.onResume()
        ReportGroupListIntentService.startActionFetchReportGroupList(context, mode)
        val broadCastActionList = arrayListOf<String>().apply {
                add("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_FAV_REPORT_GROUP_DOWNLOAD_SUCCESS_ACTION")
                add("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_REPORT_FILE_DOWNLOADED_ABSOLUTE_FILE_PATH")
                add("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_REPORT_MARK_FAV")
                add("com.jalvovex.core.ui.reports.adapter.BROADCAST_REPORT_FAV_ACTION_STARTED")
                // Suffixed with TAG to match the per-screen action checked in onReceive.
                add("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_REPORT_CUSTOMIZATION_OPTION_DOWNLOAD_SUCCESS_ACTION$TAG")
                add("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_DOWNLOAD_FAILURE")
                add("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_REPORT_DETAIL_LIST_DOWNLOAD_SUCCESS_ACTION")
                add("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_MEMORIZED_REPORT_GROUP_BATCH_DELETE_SUCCESS_ACTION")
        }
        val intentFilter = BroadcastUtils.buildIntentFilter(broadCastActionList)
        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(downloadMemorizedReportGroupBroadcastReceiver, intentFilter)
    }

    /**
     * Handles only the customization result. On RESULT_OK the data, its option models and the
     * returned model's report_ID must all be present, since each is read with !!.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 8524) {
            if (resultCode == Activity.RESULT_OK) {
                var optionModels: ArrayList<ReportParameterModel>? = null
                if (data!!.hasExtra("com.jalvovex.core.ui.KEY_REPORT_OPTIONS_MODELS")) {
                    optionModels = data.getParcelableArrayListExtra("com.jalvovex.core.ui.KEY_REPORT_OPTIONS_MODELS")
                }
                var filterItems: ArrayList<FilterSaveModel>? = null
                if (data.hasExtra("com.jalvovex.core.ui.KEY_REPORT_FILTER_MODELS")) {
                    filterItems = data.getParcelableArrayListExtra("com.jalvovex.core.ui.KEY_REPORT_FILTER_MODELS")
                }
                // Maps each parameter name to the string value of its selected detail. Example: a
                // parameter named "Period" whose details are Month (not selected) and Year
                // (selected) adds "Period" -> "Year".
                val map: HashMap<Any, Any> = HashMap()
                for (parameterModel: ReportParameterModel? in optionModels!!) {
                    map.put(parameterModel!!.reportParameterName!!, getSelectedValue(parameterModel))
                }
                val reportGroupDetailModel = data.getParcelableExtra<ReportGroupDetailModel>("com.jalvovex.core.ui.key_model")
                reportGroupDetailModel?.param = map
                // Filters are converted and attached only when the activity returned some;
                // otherwise the model keeps the filters it came back with.
                if (filterItems != null) {
                    val filtersApply = FilterUtils.getFilterItemsForFilterTobeApplied(filterItems, true, false)
                    reportGroupDetailModel?.filters = filtersApply
                }


                // Online, the file URL request is started and the viewing screen is opened right
                // away, without waiting for a reply. Offline, only a snackbar is shown and nothing
                // is requested.
                if (Utils.isInternetAvailablity(requireContext())) {

                    val reportTypeID = reportGroupDetailModel?.report_ID

                    ReportDownloadIntentService.startActionGetReportFileURL(requireContext(), reportGroupDetailModel, mode, reportTypeID!!, optionModels)
                    val invoiceViewingIntent = Intent(context, ReportViewingActivity::class.java)
                    startActivity(invoiceViewingIntent)
                } else {
                    Snackbar.make(requireView(), getString(R.string.invoice_preview_offline_message), Snackbar.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Returns the stringValue of the last selected detail, or an empty string when none is
     * selected. With details A (selected), B (not selected) and C (selected), it returns C's
     * value.
     */
    private fun getSelectedValue(parameterModel: ReportParameterModel): String {
        var value: String = ""
        for (detail: ParameterDetail in parameterModel.parameterDetails) {
            if (detail.isSelected == true) value = detail.stringValue
        }
        return value
    }
    /**
     * Builds a new dialog on each call and assigns it to the field, so the mark-favorite branch
     * dismisses the most recent one.
     */
    private fun showProgressDialog(message:String) {
        myLoadingDialog = ProgressDialog(activity)
        myLoadingDialog.isIndeterminate = true
        myLoadingDialog.setCancelable(false)
        myLoadingDialog.setMessage(message)
        if (!myLoadingDialog.isShowing) myLoadingDialog.show()
    }


    /**
     * True shows the list and hides the placeholder; false hides the list and shows the
     * placeholder with fixed text and icon.
     */
    private fun handleEmptyList(enable: Boolean) {
        if (enable) {
            recyclerViewStandardReportsGroupList.visibility = View.VISIBLE
            emptyLinearlayoutDashboardWidget.visibility = View.GONE
        } else {
            recyclerViewStandardReportsGroupList.visibility = View.GONE
            emptyLinearlayoutDashboardWidget.visibility = View.VISIBLE
            textViewEmptyDashboardWidget.text = "Your Favorite reports will live here."
            imageViewEmptyDashboardWidget.setImageResource(R.drawable.ic_billing)
        }
    }


    /**
     * Callback for hosts that want to be told about interactions with this list.
     */
    interface OnListFragmentInteractionListener {
        fun onListFragmentInteraction(item: ReportGroupModel)
    }

    companion object {

        /**
         * Passed to every adapter as its tag and appended to the customization action, which ties
         * those broadcasts to this fragment.
         */
        val TAG = "FavoriteReportGroupListFragment"

        /**
         * Returns a new instance of this fragment for the given report mode.
         */
        fun newInstance(mode: ReportFragment.Mode): FavoriteReportGroupListFragment {
            // Stores mode under the key that onCreateView reads, so the mode field is set when the
            // view is created.
            val fragment = FavoriteReportGroupListFragment()
            val args = Bundle()
            args.putSerializable("com.jalvovex.core.ui.KEY_MODULE", mode)
            fragment.arguments = args
            return fragment
        }
    }

}
