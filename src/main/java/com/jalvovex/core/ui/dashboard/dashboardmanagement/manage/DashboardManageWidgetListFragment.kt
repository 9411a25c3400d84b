/*
 * Lets the user edit one stored dashboard: the one flagged default, or the first stored one when
 * none is flagged. The user can reorder and remove its widgets in a drag-enabled list, rename it,
 * set its privacy and shared users, and save or delete it. onCreate picks the model from
 * DashboardPref and registers a local broadcast receiver, and the view callbacks build the list
 * and privacy controls from that model. Saving rewrites widget positions and states, applies the
 * privacy choice and passes the model to DashboardUploadIntentService; deleting passes only its
 * ID. Started, success and failure broadcasts for both actions drive a progress dialog, messages,
 * and finishing the activity.
 */
package com.jalvovex.core.ui.dashboard.dashboardmanagement.manage

import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalvovex.core.R
import com.jalvovex.core.global.DashboardPref
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.Utils
import com.jalvovex.core.model.dashboard.DashBoardWidgetTemplateModel
import com.jalvovex.core.model.dashboard.ShareType
import com.jalvovex.core.model.dashboard.User
import com.jalvovex.core.model.dashboard.Widget
import com.jalvovex.core.poseidon.sync.broadcastreceivers.BroadcastUtils
import com.jalvovex.core.ui.custom.selectiondialog.enetityselection.EmployeeSelectionFragment
import com.jalvovex.core.ui.custom.selectiondialog.enetityselection.SelectionSharedViewModel
import com.jalvovex.core.ui.dashboard.dashboardmanagement.selectedWidgets
import com.jalvovex.core.ui.dashboard.dashboardmanagement.services.DashboardUploadIntentService
import com.jalvovex.core.ui.uiutils.UIutils
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textview.MaterialTextView

/**
 * Implements OnStartDragListener so the adapter, which receives this fragment, can ask the
 * ItemTouchHelper to start dragging a row.
 */
class DashboardManageWidgetListFragment : Fragment(), OnStartDragListener{
     /**
      * The dashboard being edited. It is chosen once in onCreate and then mutated in place by
      * saving and by the delete dialog.
      */
     private var defaultDashBoardToUse: DashBoardWidgetTemplateModel? = null
     /**
      * Lives for the whole fragment, from onCreate to onDestroy, not just while the view exists.
      */
     private val dashboardManageBroadcastReceiver = DashboardManageBroadcastReceiver()
     private lateinit var dashboardManageWidgetListRecyclerView: RecyclerView
     private lateinit var adapter: ManageDashboardElementRecyclerViewAdapter
     /**
      * Set only by setUpManageWidgetListAdapter, so it stays null when the dashboard has no widget
      * list and onStartDrag then does nothing.
      */
     private var mItemTouchHelper: ItemTouchHelper? = null
     /**
      * Users for the SHARED option: seeded from the model's owners, replaced by each non-empty
      * selection, and written to ownerShip.users on save.
      */
     private var selectedUserIDs: ArrayList<User>? = null
     private lateinit var sharedVM: SelectionSharedViewModel
    /**
     * Replaced by a new dialog on every STARTED broadcast; the success and failure handlers
     * dismiss whichever one was created last.
     */
    private var myLoadingDialog: ProgressDialog? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        (activity as AppCompatActivity).supportActionBar!!.title = getString(R.string.title_manage_dashboard)
        val allDashboardItems = DashboardPref.readAllDashboardSchema(getContext())
        val defaultDashboardItem= allDashboardItems?.filter {
            it.isDefault
        }
        // Example: for stored dashboards [A, B] with only B default, the filter gives [B] and B is
        // used; with neither default it falls back to A. When readAllDashboardSchema returns null,
        // both sides are null and the model stays null.
        defaultDashBoardToUse=if(defaultDashboardItem?.size==0){
            allDashboardItems?.get(0)
        } else{
            defaultDashboardItem?.get(0)
        }
        // The six action strings here must match the ones the receiver's when block compares
        // against, or those broadcasts are never handled.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(
            dashboardManageBroadcastReceiver,
            BroadcastUtils.buildIntentFilter(
                arrayListOf(
                    "com.jalvovex.core.poseidon.sync.pagedsync.action.BROADCAST_MANAGE_DASHBOARD_DOWNLOAD_STARTED_ACTION",
                    "com.jalvovex.core.poseidon.sync.pagedsync.action.BROADCAST_MANAGE_DASHBOARD_DOWNLOAD_SUCCESS_ACTION",
                    "com.jalvovex.core.poseidon.sync.pagedsync.action.BROADCAST_MANAGE_DASHBOARD_DOWNLOAD_FAILURE_ACTION",
                    "com.jalvovex.core.poseidon.sync.pagedsync.action.BROADCAST_DELETE_DASHBOARD_STARTED_ACTION",
                    "com.jalvovex.core.poseidon.sync.pagedsync.action.BROADCAST_DELETE_DASHBOARD_SUCCESS_ACTION",
                    "com.jalvovex.core.poseidon.sync.pagedsync.action.BROADCAST_DELETE_DASHBOARD_FAILURE_ACTION"
                )
            )
        )


    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_dashboard_widget_manage_list, container, false)
        dashboardManageWidgetListRecyclerView=rootView.findViewById(R.id.dashboardManageWidgetListRecyclerView)
        // Scoped to the activity, so the same instance is reachable from other fragments of that
        // activity rather than only from this one.
        sharedVM = ViewModelProvider(requireActivity()).get(SelectionSharedViewModel::class.java)
        // The adapter is built only for a non-null widget list; the save path touches adapter only
        // in that case. The list is copied, so drags and removals change the copy and the model's
        // list stays as loaded until save.
        defaultDashBoardToUse?.widgets?.let {
            setUpManageWidgetListAdapter(ArrayList(it))
        }


        return rootView
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Null or empty owners show the placeholder hint; otherwise the count is shown and the
        // owners become the starting selection.
        val users: ArrayList<User>? = defaultDashBoardToUse?.ownerShip?.users
        if (users == null || users.isEmpty()) {
            view.findViewById<EditText>(R.id.etSharedDashboard).hint = "Select record(s)"
        } else {
            selectedUserIDs = users
            view.findViewById<EditText>(R.id.etSharedDashboard).setText("${users.size} item(s) selected")
        }

        // Clears any value left in the activity-scoped model before observing, so an earlier
        // selection is not replayed here; the observer skips null.
        sharedVM.liveDataItems.value = null

        sharedVM.liveDataItems.observe(viewLifecycleOwner) {
            if (it != null) {
                // An empty selection only resets the field's text and hint. A non-empty one keeps
                // its non-null users, while the count shown is it.size, which includes any nulls.
                if (it.isEmpty()) {
                    view.findViewById<EditText>(R.id.etSharedDashboard).hint =
                        "Select record(s)"
                    view.findViewById<EditText>(R.id.etSharedDashboard).setText("")
                } else {
                    selectedUserIDs = ArrayList(it.filterNotNull())
                    view.findViewById<EditText>(R.id.etSharedDashboard).setText("${it.size} item(s) selected")
                }
            }
        }
        // shareType is stored as the enum ordinal in text form. Any other value, null included,
        // leaves the radio buttons and the shared-users field as the layout sets them.
        when (defaultDashBoardToUse?.ownerShip?.shareType) {
            ShareType.PUBLIC.ordinal.toString() -> {
                view.findViewById<RadioButton>(R.id.rbDashboardPublic).isChecked=true
            }
            ShareType.PRIVATE.ordinal.toString() -> {
                view.findViewById<RadioButton>(R.id.rbDashboardPrivate).isChecked=true
            }
            ShareType.SHARED.ordinal.toString() -> {
                view.findViewById<RadioButton>(R.id.rbDashboardShared).isChecked=true
                view.findViewById<EditText>(R.id.etSharedDashboard).visibility = View.VISIBLE
            }
        }
        // Toggles the privacy card; the arrow points up while the card is open and down while it
        // is hidden.
        view.findViewById<MaterialTextView>(R.id.tVPrivacyOptions).setOnClickListener {
            if(view.findViewById<View>(R.id.cardViewPrivacyOptions).visibility== View.VISIBLE) {
                view.findViewById<MaterialTextView>(R.id.tVPrivacyOptions).setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.ic_keyboard_arrow_down_white_24dp,
                    0
                )
                view.findViewById<MaterialCardView>(R.id.cardViewPrivacyOptions).visibility= View.GONE
            }else{
                view.findViewById<MaterialTextView>(R.id.tVPrivacyOptions).setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.ic_baseline_keyboard_arrow_up_24,
                    0
                )
                view.findViewById<MaterialCardView>(R.id.cardViewPrivacyOptions).visibility= View.VISIBLE

            }

        }
        view.findViewById<EditText>(R.id.etSharedDashboard).setOnClickListener {
            // Opens the employee picker preloaded with the current selection, or an empty list
            // when there is none yet.
            EmployeeSelectionFragment.newInstance(selectedUserIDs ?: ArrayList()).show(
                requireFragmentManager(),
                "EmployeeSelectionFragment"
            )
        }
        // Only SHARED shows the users field. Hiding it does not clear selectedUserIDs, so a saved
        // PUBLIC or PRIVATE dashboard still carries the selected users.
        view.findViewById<RadioGroup>(R.id.rGPrivacyOptions).setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rbDashboardPublic -> {
                    view.findViewById<EditText>(R.id.etSharedDashboard).visibility = View.GONE
                }
                R.id.rbDashboardPrivate -> {
                    view.findViewById<EditText>(R.id.etSharedDashboard).visibility = View.GONE
                }
                R.id.rbDashboardShared -> {
                    view.findViewById<EditText>(R.id.etSharedDashboard).visibility = View.VISIBLE
                }
            }
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate; the receiver outlives the view, so it is
        // removed here rather than in onDestroyView.
        LocalBroadcastManager.getInstance(requireContext())
            .unregisterReceiver(dashboardManageBroadcastReceiver)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.manage_dashboard_menu, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                activity?.onBackPressed()
                return true
            }
            R.id.manage_dash_widget -> {
                // Offline, only the offline snackbar is shown and nothing is saved.
                if (Utils.isInternetAvailablity(requireContext())) {
                    val dashBoardName=view!!.findViewById<TextInputEditText>(R.id.textViewDashboardNameManageDashboard).text.toString()
                    val dashboardNameLength=dashBoardName.length
                    // The check uses the raw length, so a name of only spaces passes. An empty
                    // name returns false without reaching super.
                    if(dashboardNameLength==0){
                        val snackbar = Snackbar.make(
                            requireActivity().findViewById(android.R.id.content),
                            "Please Provide Dashboard Name.",
                            Snackbar.LENGTH_INDEFINITE
                        )
                        snackbar.setAction("Dismiss") {
                            snackbar.dismiss()
                        }
                        snackbar.show()
                        return false
                    }
                    // Three cases: a non-empty widget list rebuilds states and positions; a null
                    // list saves only name and privacy; an empty but non-null list matches neither
                    // branch, so nothing is uploaded.
                    if(defaultDashBoardToUse?.widgets !=null && defaultDashBoardToUse!!.widgets!!.size > 0) {
                        var updatedWidgetList =
                            adapter.widgets!!
                        var newWidgetList = ArrayList<Widget>()
                        // Every stored widget starts as deleted; the ones still listed are re-added as dirty with new positions
                        defaultDashBoardToUse?.widgets!!.forEach {
                            it.myState = Enums.MyState.getCode(Enums.MyState.Deleted)
                        }
                        // Positions are 1-based and follow the adapter's current order, so a drag
                        // changes them only here, at save time.
                        var counter = 0
                        updatedWidgetList.forEach {
                            var widget = it
                            counter++
                            widget.position = counter
                            widget.myState = Enums.MyState.getCode(Enums.MyState.Dirty)
                            newWidgetList.add(widget)
                        }

                        // subtract is a set difference by equals: widgets still in the model that
                        // are no longer in the adapter's list.
                        val deletedWidgetList: Set<Widget>? =
                            defaultDashBoardToUse?.widgets?.subtract(updatedWidgetList)
                        deletedWidgetList?.forEach {
                            it.myState = Enums.MyState.getCode(Enums.MyState.Deleted)
                        }

                        // Example: stored [A, B, C], the user removes B and drags C above A.
                        // newWidgetList becomes [C at 1, A at 2], deletedWidgetList is {B}, and
                        // the model's widgets become [C, A, B].
                        defaultDashBoardToUse?.widgets = newWidgetList + deletedWidgetList!!
                        defaultDashBoardToUse?.name=view!!.findViewById<TextInputEditText>(R.id.textViewDashboardNameManageDashboard).text.toString()
                        // Privacy and users must be copied into the model before the upload
                        // service receives it.
                        getPrivacyOptions(defaultDashBoardToUse)
                        DashboardUploadIntentService.startActionDashboardUpdate(
                            getContext(),
                            defaultDashBoardToUse
                        )
                    }else if(defaultDashBoardToUse?.widgets ==null ){
                        defaultDashBoardToUse?.name=view!!.findViewById<TextInputEditText>(R.id.textViewDashboardNameManageDashboard).text.toString()
                        getPrivacyOptions(defaultDashBoardToUse)
                        DashboardUploadIntentService.startActionDashboardUpdate(
                            getContext(),
                            defaultDashBoardToUse
                        )
                    }



                } else {
                    UIutils.snackBarOfflineMessage(
                        getContext(),
                        getView(),
                        Enums.SnackBarMessage.offline
                    )
                }

            }
        }


        // The save path also falls through to here, so the superclass result is returned for that
        // menu item.
        return super.onOptionsItemSelected(item)
    }

    companion object {
        @JvmStatic
        fun newInstance() =
             DashboardManageWidgetListFragment()
    }

    /**
     * Maps the checked button to the ShareType ordinal as text, as the ownership model stores it and
     * onViewCreated reads it, for example PRIVATE to "1". With no button checked it falls back to
     * "1". Does nothing when ownerShip is null.
     */
    private fun getPrivacyOptions(defaultDashBoardToUse:DashBoardWidgetTemplateModel?){
        // With a null ownerShip, neither the share type nor the users (below) are written.
        defaultDashBoardToUse?.ownerShip?.apply {
            // Reads the live RadioGroup, so the view must still exist when this is called.
            val shareType= when(view!!.findViewById<RadioGroup>(R.id.rGPrivacyOptions).checkedRadioButtonId){
                R.id.rbDashboardPrivate->{
                    defaultDashBoardToUse?.isShared=false
                    // Only the PRIVATE branch sets the dashboard's myState to Dirty; the other
                    // branches change only isShared.
                    defaultDashBoardToUse?.myState=Enums.MyState.Dirty.ordinal
                    ShareType.PRIVATE.ordinal.toString()

                }
                R.id.rbDashboardPublic->{
                    defaultDashBoardToUse?.isShared=true
                    ShareType.PUBLIC.ordinal.toString()
                }
                R.id.rbDashboardShared->{
                    defaultDashBoardToUse?.isShared=false
                    ShareType.SHARED.ordinal.toString()
                }
                else->{
                    ShareType.PRIVATE.ordinal.toString()
                }

            }
            this.shareType=shareType

        }
        // Users are written for every share type. The value is null when no owners were loaded and
        // nothing was picked.
        defaultDashBoardToUse?.ownerShip?.users=selectedUserIDs}


    private fun setUpManageWidgetListAdapter(widgetList: ArrayList<Widget>) {
        dashboardManageWidgetListRecyclerView.layoutManager = LinearLayoutManager(context)
        // Passing this fragment gives the adapter its OnStartDragListener, so a row can start a
        // drag through onStartDrag.
        adapter = ManageDashboardElementRecyclerViewAdapter(
            requireContext(), widgetList,this
        )
        dashboardManageWidgetListRecyclerView.adapter = adapter
        // The callback wraps the adapter so touch gestures handled by the ItemTouchHelper reach
        // the adapter's data.
        val callback: ItemTouchHelper.Callback = SimpleItemTouchHelperCallback(
            adapter
        )
        mItemTouchHelper = ItemTouchHelper(callback)
        mItemTouchHelper?.attachToRecyclerView(dashboardManageWidgetListRecyclerView)
    }
    override fun onStartDrag(viewHolder: RecyclerView.ViewHolder) {
        // Does nothing when no adapter was built, because mItemTouchHelper is then still null.
        if (mItemTouchHelper != null) {
            mItemTouchHelper!!.startDrag(viewHolder)
        }
    }
    override fun onResume() {
        super.onResume()
        // Runs on every resume, so a typed but unsaved name is replaced by the model's name after
        // the fragment is paused and resumed.
        defaultDashBoardToUse?.let {
            view!!.findViewById<TextInputEditText>(R.id.textViewDashboardNameManageDashboard).setText(
                defaultDashBoardToUse?.name
            )
        }
        // Closes a progress dialog left open while the fragment was paused.
        if (myLoadingDialog != null && myLoadingDialog!!.isShowing) {
            myLoadingDialog!!.dismiss()
        }

        // The listener is set again on each resume and replaces the previous one.
        view!!.findViewById<MaterialButton>(R.id.deleteDashboardButton).setOnClickListener {
            // With no dashboard loaded, a tap on the button does nothing.
            if (defaultDashBoardToUse != null) {
                val alertDialogBuilder = MaterialAlertDialogBuilder(requireContext())
                alertDialogBuilder.setTitle(resources.getString(R.string.alert))
                // Escapes < and > so Html.fromHtml shows the name as literal text inside the bold
                // tag. The escaped string is assigned back to the model's name.
                defaultDashBoardToUse?.name = defaultDashBoardToUse?.name?.let {
                    it.replace("<","&lt;").replace(">","&gt;")
                }
                alertDialogBuilder.setMessage(
                    Html.fromHtml(
                        "Are you sure, you want to delete <b>${defaultDashBoardToUse?.name}</b> dashboard."
                    )
                )
                // Only the ID is sent. Progress and outcome come back through the DELETE
                // broadcasts handled by the receiver.
                alertDialogBuilder.setPositiveButton(resources.getString(R.string.yes)) { dialog, _ ->

                    DashboardUploadIntentService.startActionDashboardDelete(
                        getContext(),
                        defaultDashBoardToUse?.dashboard_ID
                    )
                    dialog.dismiss()
                }
                alertDialogBuilder.setNegativeButton(resources.getString(R.string.cancel)) { dialog, _ ->

                    dialog.dismiss()
                }
                alertDialogBuilder.show()
            }
        }
    }
    override fun onDetach() {
        super.onDetach()
        // Clears the selectedWidgets collection from the dashboardmanagement package when this
        // fragment leaves its activity.
        selectedWidgets.clear()
    }
    private fun showProgressDialog() {
        // Builds a new dialog on each call and replaces the reference. It is cancelable, so the
        // user can dismiss it before a result arrives.
        myLoadingDialog = ProgressDialog(context)
        myLoadingDialog!!.isIndeterminate = true
        myLoadingDialog!!.setCancelable(true)
        myLoadingDialog!!.setMessage("Updating Dashboard...")
        myLoadingDialog!!.show()
    }
    inner class DashboardManageBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {

            // The when block compares the action against the same six strings registered in
            // onCreate; any other action is ignored.
            when (intent.action) {
                "com.jalvovex.core.poseidon.sync.pagedsync.action.BROADCAST_MANAGE_DASHBOARD_DOWNLOAD_STARTED_ACTION" -> {
                    showProgressDialog()
                }
                "com.jalvovex.core.poseidon.sync.pagedsync.action.BROADCAST_DELETE_DASHBOARD_STARTED_ACTION" -> {
                    showProgressDialog()
                }
                "com.jalvovex.core.poseidon.sync.pagedsync.action.BROADCAST_MANAGE_DASHBOARD_DOWNLOAD_SUCCESS_ACTION" -> {
                    // Dereferences the dialog, which requires a matching STARTED broadcast to have
                    // created it first; otherwise myLoadingDialog is null.
                    if (myLoadingDialog!!.isShowing) {
                        myLoadingDialog!!.dismiss()
                    }

                    // After a successful save, finishing the activity closes the manage screen.
                    activity?.finish()
                }
                "com.jalvovex.core.poseidon.sync.pagedsync.action.BROADCAST_DELETE_DASHBOARD_SUCCESS_ACTION" -> {
                    if (myLoadingDialog!!.isShowing) {
                        myLoadingDialog!!.dismiss()
                    }
                    Toast.makeText(context, "Dashboard deleted successfully.", Toast.LENGTH_SHORT)
                        .show()
                    activity?.finish()
                }
                "com.jalvovex.core.poseidon.sync.pagedsync.action.BROADCAST_MANAGE_DASHBOARD_DOWNLOAD_FAILURE_ACTION" -> {
                    if (myLoadingDialog!!.isShowing) {
                        myLoadingDialog!!.dismiss()
                    }
                    // Shows the message sent with the broadcast, or "Error" when the extra is
                    // missing, in a snackbar that stays until dismissed.
                    val results =
                        intent.getStringExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE") ?: "Error"
                    val snackbar = Snackbar.make(
                        requireActivity().findViewById(android.R.id.content),
                        results,
                        Snackbar.LENGTH_INDEFINITE
                    )
                    snackbar.setAction("DISMISS") {
                        snackbar.dismiss()
                    }
                    snackbar.show()
                }
                "com.jalvovex.core.poseidon.sync.pagedsync.action.BROADCAST_DELETE_DASHBOARD_FAILURE_ACTION" -> {
                    if (myLoadingDialog!!.isShowing) {
                        myLoadingDialog!!.dismiss()
                    }
                    // Same handling as the save failure: the broadcast's message, or "Error", in
                    // an indefinite snackbar; the activity stays open.
                    val results =
                        intent.getStringExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE") ?: "Error"
                    val snackbar = Snackbar.make(
                        requireActivity().findViewById(android.R.id.content),
                        results,
                        Snackbar.LENGTH_INDEFINITE
                    )
                    snackbar.setAction("DISMISS") {
                        snackbar.dismiss()
                    }
                    snackbar.show()
                }
            }
        }
    }
}
