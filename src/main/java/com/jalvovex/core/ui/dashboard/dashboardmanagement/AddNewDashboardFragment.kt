/*
 * A screen for creating a dashboard: the user names it, browses and searches widget categories
 * that arrive by local broadcast, and saves it through an upload service. One receiver is
 * registered in onCreate and unregistered in onDestroy. The receiver's download broadcasts fill
 * the shared category array, rebuild the list and dismiss the loading dialog. The search callbacks
 * filter that array, and the close button restores it. Saving numbers the widgets in
 * newDashboardWithWidgets, and the save-success broadcast finishes the host activity.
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
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jalvovex.core.R
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.Utils
import com.jalvovex.core.model.dashboard.DashBoardWidgetTemplateModel
import com.jalvovex.core.model.dashboard.Widget
import com.jalvovex.core.poseidon.sync.broadcastreceivers.BroadcastUtils
import com.jalvovex.core.ui.dashboard.dashboardmanagement.services.DashboardUploadIntentService
import com.jalvovex.core.ui.uiutils.UIutils
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText

class AddNewDashboardFragment : Fragment(), View.OnClickListener {
    private var searchView: SearchView? = null
    /**
     * Created in onAttach and replaced whenever an add-dashboard started broadcast arrives; the
     * receiver dereferences it with !!, so it relies on onAttach having run before any broadcast.
     */
    private var myLoadingDialog: ProgressDialog? = null
    /**
     * Set only by the download success broadcast; the search callbacks and the close button read
     * it, and find it empty until that broadcast has arrived.
     */
    private var dashboardWidgetCategoriesModels: Array<DashboardWidgetCategoriesModel> = arrayOf()
    /**
     * Kept as a field so that the same instance passed to registerReceiver can be unregistered in
     * onDestroy.
     */
    private val addDashBoardWidgetCategoriesBroadcastReceiver = AddDashBoardWidgetCategoriesBroadcastReceiver()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call onCreateOptionsMenu is never invoked, so neither the search box nor
        // the add item would appear.
        setHasOptionsMenu(true)
        (activity as AppCompatActivity).supportActionBar!!.title = "Add Dashboard"
        val broadcastManager = LocalBroadcastManager.getInstance(requireContext())
        val actions = ArrayList<String>()
        // The three all-widget actions report the category download, and the three
        // add-new-dashboard actions report the save; onReceive has no branch for the all-widget
        // started action.
        actions.add("com.jalvovex.core.poseidon.sync.pagedsync.action.BROADCAST_DASHBOARD_ALL_WIDGET_DOWNLOAD_STARTED_ACTION")
        actions.add("com.jalvovex.core.poseidon.sync.pagedsync.action.BROADCAST_DASHBOARD_ALL_WIDGET_DOWNLOAD_SUCCESS_ACTION")
        actions.add("com.jalvovex.core.poseidon.sync.pagedsync.action.BROADCAST_DASHBOARD_ALL_WIDGET_DOWNLOAD_FAILURE_ACTION")
        actions.add("com.jalvovex.core.poseidon.sync.pagedsync.action.BROADCAST_ADD_NEW_DASHBOARD_DOWNLOAD_STARTED_ACTION")
        actions.add("com.jalvovex.core.poseidon.sync.pagedsync.action.BROADCAST_ADD_NEW_DASHBOARD_DOWNLOAD_SUCCESS_ACTION")
        actions.add("com.jalvovex.core.poseidon.sync.pagedsync.action.BROADCAST_ADD_NEW_DASHBOARD_DOWNLOAD_FAILURE_ACTION")

        // Registered in onCreate rather than onStart, so broadcasts are still handled while the
        // fragment is stopped.
        broadcastManager.registerReceiver(addDashBoardWidgetCategoriesBroadcastReceiver, BroadcastUtils.buildIntentFilter(actions))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_dashboard_widget_list, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Forces the name entry row visible on every resume, whatever its state in the inflated
        // layout.
        requireView().findViewById<ConstraintLayout>(R.id.dashboardNameConstraintLayout).visibility = View.VISIBLE
    }

    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(addDashBoardWidgetCategoriesBroadcastReceiver)
    }

    /**
     * Each call builds a new layout manager and adapter instead of updating the old ones, so the
     * list returns to the top on every search keystroke.
     */
    private fun setUpAdapter(dashboardWidgetCategoriesModels: Array<DashboardWidgetCategoriesModel>) {
        requireView().findViewById<RecyclerView>(R.id.dashboardWidgetListRecyclerView).layoutManager = LinearLayoutManager(context)
        val addNewDashboardRecyclerViewAdapter = AddNewDashboardRecyclerViewAdapter(requireContext(),
                dashboardWidgetCategoriesModels)
        requireView().findViewById<RecyclerView>(R.id.dashboardWidgetListRecyclerView).adapter = addNewDashboardRecyclerViewAdapter
    }

    private fun showProgressDialog() {
        myLoadingDialog = ProgressDialog(context)
        myLoadingDialog?.isIndeterminate = true
        // The user may cancel the dialog; the receiver checks isShowing before dismissing it.
        myLoadingDialog?.setCancelable(true)
        myLoadingDialog?.setMessage("Please wait...")
        myLoadingDialog?.show()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Shown on attach, before any view exists, so it covers the screen until a category
        // download success or failure broadcast dismisses it.
        showProgressDialog()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.add_dashboard_menu, menu)

        // The search menu item must declare a SearchView as its action view, or this cast throws.
        searchView = menu.findItem(R.id.list_search).actionView as SearchView
        searchView!!.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Submit and change run the same filter, so submit only repeats the last result. For
            // example, "sal" keeps "Sales" and "Wholesale". An empty query keeps every named
            // category but still hides those whose name is null.
            override fun onQueryTextSubmit(newText: String): Boolean {
                // Case-insensitive substring match; a category without a name never matches.
                val filterList = dashboardWidgetCategoriesModels.filter { it.name?.contains(newText, ignoreCase = true) == true }

                setUpAdapter(filterList.toTypedArray())
                return true
            }

            override fun onQueryTextChange(newText: String): Boolean {
                val filterList = dashboardWidgetCategoriesModels.filter { it.name?.contains(newText, ignoreCase = true) == true }

                setUpAdapter(filterList.toTypedArray())
                return true
            }
        })
        // The fragment's onClick is empty, so opening the search box triggers no extra action.
        searchView!!.setOnSearchClickListener(this)

        val searchCloseButton = searchView!!.findViewById<ImageView>(R.id.search_close_btn)
        // Collapses the search box and restores the full unfiltered array, including categories
        // whose name is null, which every search hides.
        searchCloseButton.setOnClickListener {
            if (!searchView!!.isIconified) {
                searchView!!.isIconified = true
            }
            setUpAdapter(dashboardWidgetCategoriesModels)
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Empties the shared selection, so the next time this screen opens it starts with no
        // widgets.
        newDashboardWithWidgets.clear();
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                //if clicked item is back button
                activity?.onBackPressed()
                return true
            }
            R.id.add_dash_widget -> {

                //if clicked item is add widget
                if (!requireView().findViewById<TextInputEditText>(R.id.editTextNewDashboardName).text.isNullOrBlank()) {

                    val widgets = ArrayList<Widget>()
                    // Positions follow iteration order and are written onto the widget objects
                    // themselves; three selected widgets get positions 0, 1 and 2.
                    var index = 0
                    for (widget in newDashboardWithWidgets) {
                        widget.position = index
                        widgets.add(widget)
                        index++
                    }
                    val model = DashBoardWidgetTemplateModel()
                    model.name = requireView().findViewById<TextInputEditText>(R.id.editTextNewDashboardName).text.toString()
                    model.myState = Enums.MyState.getCode(Enums.MyState.New)
                    model.widgets = widgets;

                    // Connectivity is checked before the widget count, so an offline user gets the
                    // offline message even when no widget is selected.
                    if (Utils.isInternetAvailablity(requireContext())!!) {
                        if (model.widgets != null && model.widgets!!.size > 0) {
                            // The outcome comes back as the ADD_NEW_DASHBOARD broadcasts handled
                            // in the receiver below.
                            DashboardUploadIntentService.startActionSaveDashboard(context, model)
                        } else {
                            Toast.makeText(context, "Please add at least one widget to dashboard.", Toast.LENGTH_SHORT).show()
                        }
                    } else {
                        UIutils.snackBarOfflineMessage(context, getView(), Enums.SnackBarMessage.offline)
                    }
                } else {
                    Toast.makeText(context, "Please provide dashboard name.", Toast.LENGTH_SHORT)
                            .show()
                }
            }
            else -> return super.onOptionsItemSelected(item)
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Intentionally empty; it exists only to serve as the search-open listener.
     */
    override fun onClick(p0: View?) {}

    inner class AddDashBoardWidgetCategoriesBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "com.jalvovex.core.poseidon.sync.pagedsync.action.BROADCAST_DASHBOARD_ALL_WIDGET_DOWNLOAD_SUCCESS_ACTION" -> {
                    // If the extra is missing or is not such an array, this falls back to empty;
                    // the list then keeps its current adapter, but the dialog is still dismissed.
                    dashboardWidgetCategoriesModels = intent.getSerializableExtra("com.jalvovex.core.ui.KEY_MODELS") as? Array<DashboardWidgetCategoriesModel> ?: arrayOf()
                    if (dashboardWidgetCategoriesModels.isNotEmpty()) {
                        setUpAdapter(dashboardWidgetCategoriesModels)
                    }
                    if (myLoadingDialog!!.isShowing)
                        myLoadingDialog!!.dismiss()
                }

                "com.jalvovex.core.poseidon.sync.pagedsync.action.BROADCAST_DASHBOARD_ALL_WIDGET_DOWNLOAD_FAILURE_ACTION" -> {
                    if (myLoadingDialog!!.isShowing)
                        myLoadingDialog!!.dismiss()
                }

                "com.jalvovex.core.poseidon.sync.pagedsync.action.BROADCAST_ADD_NEW_DASHBOARD_DOWNLOAD_STARTED_ACTION" -> showProgressDialog()
                "com.jalvovex.core.poseidon.sync.pagedsync.action.BROADCAST_ADD_NEW_DASHBOARD_DOWNLOAD_SUCCESS_ACTION" -> {
                    if (myLoadingDialog!!.isShowing)
                        myLoadingDialog!!.dismiss()
                    // The toast uses onReceive's own context parameter, which shadows the
                    // fragment's context, so it is still shown after the activity finishes.
                    activity?.finish()
                    Toast.makeText(context, "New dashboard saved successfully.", Toast.LENGTH_SHORT).show()
                }
                "com.jalvovex.core.poseidon.sync.pagedsync.action.BROADCAST_ADD_NEW_DASHBOARD_DOWNLOAD_FAILURE_ACTION" -> {
                    if (myLoadingDialog!!.isShowing)
                        myLoadingDialog!!.dismiss()
                    // The snackbar is attached to the activity's content view and stays until
                    // DISMISS is tapped; it shows "Error" when the broadcast carries no message.
                    Snackbar.make(
                            activity!!.findViewById(android.R.id.content),
                            intent.getStringExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE") ?: "Error",
                            Snackbar.LENGTH_INDEFINITE
                    ).apply {
                        setAction("DISMISS") {
                            dismiss()
                        }
                        show()
                    }
                }
            }
        }

    }

    companion object {

        /**
         * Creates a new instance of this fragment.
         *
         * @return A new instance of fragment AddNewDashboardFragment.
         */

        fun newInstance(): AddNewDashboardFragment {
            return AddNewDashboardFragment()
        }

    }
}
