/*
 * Shows a searchable list of dashboard widget categories passed in through the fragment arguments,
 * and uploads the user's chosen widgets to one dashboard. onCreate reads the arguments, picks the
 * target dashboard id from the stored schemas and registers a local broadcast receiver. onResume
 * sets the title and builds the list adapter. The options menu filters that list, and its add item
 * renumbers selectedWidgets and starts DashboardUploadIntentService. The receiver then shows a
 * progress dialog when the upload starts, finishes the activity on success, or shows the result
 * message in a snackbar on failure; it stays registered from onCreate until onDestroy.
 */
package com.jalvovex.core.ui.dashboard.dashboardmanagement

import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jalvovex.core.R
import com.jalvovex.core.global.DashboardPref
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.Utils
import com.jalvovex.core.model.dashboard.DashBoardWidgetTemplateModel
import com.jalvovex.core.model.dashboard.Widget
import com.jalvovex.core.poseidon.sync.broadcastreceivers.BroadcastUtils
import com.jalvovex.core.ui.dashboard.dashboardmanagement.services.DashboardUploadIntentService
import com.jalvovex.core.ui.uiutils.UIutils
import com.google.android.material.snackbar.Snackbar

class DashboardWidgetListFragment : Fragment(), View.OnClickListener {
    /**
     * One instance is created with the fragment so that the same object is registered in onCreate
     * and unregistered in onDestroy.
     */
    private val dashBoardWidgetAddRemoveBroadcastReceiver = DashBoardWidgetAddRemoveBroadcastReceiver()
    /**
     * Full, unfiltered list; search builds filtered copies from it, and closing search shows it
     * again.
     */
    private lateinit var dashboardWidgetCategoriesModels: Array<DashboardWidgetCategoriesModel>
    private lateinit var adapter: AddDashboardElementRecyclerViewAdapter
    private var searchView: SearchView? = null
    private var myLoadingDialog: ProgressDialog? = null
    /**
     * Target dashboard for the adapter and the upload service; may be an empty string when no
     * schema is stored.
     */
    lateinit var dashBoard_id: String
    /**
     * Holds a DashboardAction value as an Int; stays null when the fragment has no arguments.
     */
    private var action: Int? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        arguments?.let {
            // filterIsInstance drops any element of another type, and a missing array becomes an
            // empty one.
            val data = it.getParcelableArray("com.jalvovex.core.ui.KEY_MODELS")
            dashboardWidgetCategoriesModels =
                data?.filterIsInstance<DashboardWidgetCategoriesModel>()?.toTypedArray() ?: arrayOf()
            // getInt yields 0 when the key is absent.
            action = it.getInt("com.jalvovex.core.ui.KEY_VALUE")
        }
        val dashBoardsUnderChange = DashboardPref.readAllDashboardSchema(context)
        // Example: with stored schemas A (not default) and B (default) the id of B is used; with
        // neither marked default the id of A is used.
        val dashBoardTabCAtegoryModel =
            dashBoardsUnderChange
                ?.filter { obj: DashBoardWidgetTemplateModel -> obj.isDefault }
        // Falls back to the first dashboard when none is marked as default, and to an empty id
        // when none is stored
        dashBoard_id = if (dashBoardTabCAtegoryModel?.isEmpty() == true) {
            dashBoardsUnderChange.firstOrNull()?.dashboard_ID ?: ""
        } else {
            // When several schemas are default, the first one in stored order wins.
            dashBoardTabCAtegoryModel?.get(0)?.dashboard_ID ?: ""
        }
        // These three actions match the three branches handled in
        // DashBoardWidgetAddRemoveBroadcastReceiver.
        val intentFilter = ArrayList<String>()
        intentFilter.add("com.jalvovex.core.poseidon.sync.pagedsync.action.BROADCAST_ADD_REMOVE_DASHBOARD_DOWNLOAD_STARTED_ACTION")
        intentFilter.add("com.jalvovex.core.poseidon.sync.pagedsync.action.BROADCAST_ADD_REMOVE_DASHBOARD_DOWNLOAD_SUCCESS_ACTION")
        intentFilter.add("com.jalvovex.core.poseidon.sync.pagedsync.action.BROADCAST_ADD_REMOVE_DASHBOARD_DOWNLOAD_FAILURE_ACTION")
        // Registering through LocalBroadcastManager limits delivery to broadcasts sent within this
        // app's process.
        LocalBroadcastManager.getInstance(context!!).registerReceiver(
            dashBoardWidgetAddRemoveBroadcastReceiver,
            BroadcastUtils.buildIntentFilter(intentFilter)
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_dashboard_widget_list, container, false)
    }

    override fun onResume() {
        super.onResume()
        // ADD_DASHBOARD_ELEMENT keeps the current title; ADD_NEW_DASHBOARD also reveals the
        // dashboard-name layout.
        if (action != DashboardAction.ADD_DASHBOARD_ELEMENT.value) {
            if (action == DashboardAction.ADD_NEW_DASHBOARD.value) {
                (activity as AppCompatActivity).supportActionBar!!.title =
                    getString(R.string.title_add_dashboard)
                (view?.findViewById<View>(R.id.dashboardNameConstraintLayout) as ConstraintLayout).visibility =
                    View.VISIBLE
            } else if (action == DashboardAction.MANAGE_DASHBOARD.value) {
                (activity as AppCompatActivity).supportActionBar!!.title =
                    getString(R.string.title_manage_dashboard)
            }
        }
        // With an empty list no adapter is built, so the recycler view keeps whatever it showed
        // before.
        if (dashboardWidgetCategoriesModels.isNotEmpty()) {
            setUpWidgetListAdapter(dashboardWidgetCategoriesModels)
        }
        // Closes a progress dialog still showing when the fragment comes back to the foreground.
        if (myLoadingDialog != null && myLoadingDialog?.isShowing == true) {
            myLoadingDialog!!.dismiss()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(context!!).unregisterReceiver(dashBoardWidgetAddRemoveBroadcastReceiver)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.add_dashboard_menu, menu)
        // The cast requires the list_search menu item to use a SearchView as its action view.
        val actionView: SearchView = menu.findItem(R.id.list_search).actionView as SearchView
        searchView = actionView
        searchView!!.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                // Case-insensitive substring match on the name; a category with a null name never
                // matches. Example: "sal" matches "Sales".
                val filteredWidget = dashboardWidgetCategoriesModels.filter {
                    it.name?.contains(query, ignoreCase = true) == true }
                setUpWidgetListAdapter(filteredWidget.toTypedArray())
                return true
            }

            // Refilters on every keystroke; cleared text matches every category with a non-null
            // name, because contains("") is true.
            override fun onQueryTextChange(newText: String): Boolean {
                val filteredWidget = dashboardWidgetCategoriesModels.filter {
                    it.name?.contains( newText, ignoreCase = true) == true }
                setUpWidgetListAdapter(filteredWidget.toTypedArray())
                return true
            }
        })
        actionView.setOnSearchClickListener(this)
        val closeSearch = actionView.findViewById<ImageView>(R.id.search_close_btn)
        // Collapses the search view and shows the full list again, since the last filtered list
        // would otherwise stay on screen.
        closeSearch.setOnClickListener {
            if (!searchView!!.isIconified) {
                searchView!!.isIconified = true
            }
            setUpWidgetListAdapter(dashboardWidgetCategoriesModels)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // In manage mode the add item is only relabelled as save; onOptionsItemSelected handles it
        // the same way.
        if (action == DashboardAction.MANAGE_DASHBOARD.value) {
            val addDash = menu.findItem(R.id.add_dash_widget)
            addDash?.title = getString(R.string.save)
        }
        super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == android.R.id.home) {
            activity?.onBackPressed()
            return true
        }
        if (id == R.id.add_dash_widget) {
            // Positions follow iteration order over selectedWidgets: three selected widgets get
            // positions 0, 1 and 2.
            val updateWidgetList = ArrayList<Widget>()
            var count = 0
            for (selectedWidget in selectedWidgets) {
                selectedWidget.position = count
                updateWidgetList.add(selectedWidget)
                count++
            }
            // Without a connection only the offline snackbar is shown and nothing is uploaded.
            if (Utils.isInternetAvailablity(context!!)) {
                DashboardUploadIntentService.startActionAddRemoveWidgets(context, updateWidgetList, dashBoard_id)
            } else {
                UIutils.snackBarOfflineMessage(context, view, Enums.SnackBarMessage.offline)
            }
        }
        // Handled items still fall through to the superclass call, and its result is returned.
        return super.onOptionsItemSelected(item)
    }

    override fun onClick(v: View) {
        // On Search View Click
    }

    private fun setUpWidgetListAdapter(dashboardWidgetCategoriesModels: Array<DashboardWidgetCategoriesModel>) {
        // Each call builds a new layout manager and adapter instead of updating the old ones; it
        // runs on resume, on each search change and on close.
        val recyclerView = view?.findViewById<View>(R.id.dashboardWidgetListRecyclerView) as RecyclerView
        recyclerView.layoutManager = LinearLayoutManager(context)
        adapter = AddDashboardElementRecyclerViewAdapter(context!!,
                dashboardWidgetCategoriesModels, dashBoard_id)
        (view?.findViewById<View>(R.id.dashboardWidgetListRecyclerView) as RecyclerView)
            .setAdapter(adapter)
    }
    /**
     * The dialog can be cancelled by the user; the reference is kept so that the receiver and
     * onResume can dismiss it.
     */
    private fun showProgressDialog() {
        myLoadingDialog = ProgressDialog(context)
        myLoadingDialog?.setIndeterminate(true)
        myLoadingDialog?.setCancelable(true)
        myLoadingDialog?.setMessage("Updating Dashboard...")
        myLoadingDialog?.show()
    }
    inner class DashBoardWidgetAddRemoveBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Started shows the dialog; success dismisses it and finishes the host activity;
            // failure dismisses it and shows the service's message.
            when (intent.action) {
                "com.jalvovex.core.poseidon.sync.pagedsync.action.BROADCAST_ADD_REMOVE_DASHBOARD_DOWNLOAD_STARTED_ACTION" -> showProgressDialog()
                "com.jalvovex.core.poseidon.sync.pagedsync.action.BROADCAST_ADD_REMOVE_DASHBOARD_DOWNLOAD_SUCCESS_ACTION" -> {
                    // Expects the dialog to have been created by an earlier started broadcast.
                    if (myLoadingDialog!!.isShowing) {
                        myLoadingDialog!!.dismiss()
                    }
                    activity?.finish()
                }

                "com.jalvovex.core.poseidon.sync.pagedsync.action.BROADCAST_ADD_REMOVE_DASHBOARD_DOWNLOAD_FAILURE_ACTION" -> {
                    if (myLoadingDialog!!.isShowing) {
                        myLoadingDialog!!.dismiss()
                    }
                    // A missing message extra gives a snackbar with empty text.
                    val result = intent.getStringExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE") ?: ""
                    // LENGTH_INDEFINITE keeps the snackbar on screen until the DISMISS action is
                    // pressed.
                    val snackBar = Snackbar.make(
                        requireActivity().findViewById(android.R.id.content),
                        result,
                        Snackbar.LENGTH_INDEFINITE
                    )
                    snackBar.setAction("DISMISS") { snackBar.dismiss() }
                    snackBar.show()
                }
            }
        }

    }

    override fun onDetach() {
        super.onDetach()
        // Clears the selection so that the next list opened starts with no widgets chosen.
        selectedWidgets.clear()
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param action                          the dashboard action the list is opened for.
         * @param dashboardWidgetCategoriesModels the widget categories to list.
         * @return A new instance of fragment DashboardWidgetListFragment.
         */
        @JvmStatic
        fun newInstance(
            action: DashboardAction, dashboardWidgetCategoriesModels: Array<DashboardWidgetCategoriesModel>,
        ): DashboardWidgetListFragment {
            // The values are stored in the arguments Bundle, which Android keeps when it recreates
            // the fragment; the keys match those read in onCreate.
            val fragment = DashboardWidgetListFragment()
            val args = Bundle()
            args.putParcelableArray("com.jalvovex.core.ui.KEY_MODELS", dashboardWidgetCategoriesModels)
            args.putInt("com.jalvovex.core.ui.KEY_VALUE", action.value)
            fragment.arguments = args
            return fragment
        }
    }
}
