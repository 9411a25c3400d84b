/*
 * Shows a list of visits and lets the user filter, select, delete or merge them. The view model's
 * raw visits trigger filtering, and the filtered list rebuilds the adapter through setData. Long
 * selection in the adapter starts the mDeleteMode action mode, whose delete and merge actions ask
 * for confirmation and then work on a background coroutine. The adapter is changed on the main
 * thread, and the database is changed through the view model. The filter screen is opened for a
 * result, and filtering runs again when it returns.
 */
package com.jalvovex.core.ui.movement.visits

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ActionMode
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalvovex.core.R
import com.jalvovex.core.global.DateUtils
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.SharedPrefs
import com.jalvovex.core.ui.dashboard.DashBoard
import com.jalvovex.core.ui.movement.LocationOptionsActivity
import com.jalvovex.core.ui.movement.TripFilterActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.joda.time.DateTime
import org.joda.time.Period

class VisitListFragment : Fragment(), VisitsRecyclerViewAdapter.VisitInteractionListener {


    /**
     * Filled in onCreateView, which also builds the other views here.
     */
    private var showFilter: ImageView? = null
    private var recyclerViewVisits: RecyclerView? = null
    private var infobarDescription2: TextView? = null
    private var confirmationDialogBuilder: MaterialAlertDialogBuilder? = null
    /**
     * Replaced with a new instance each time setData gets a non-empty list, so any selection state
     * it holds is lost when the data changes.
     */
    var adapter: VisitsRecyclerViewAdapter? = null
    /**
     * Request code passed when the filter screen is started; onActivityResult does not check it.
     */
    private val REQUEST_ON_VISIT_FILTER_SAVED = 122
    private lateinit var tVVisitEventDate: TextView
    private lateinit var textViewVisitEventDate: TextView
    /**
     * Passed to every adapter built in setData; the adapter uses it to start selection mode.
     */
    lateinit var mDeleteMode: ActionMode.Callback
    /**
     * Set in onCreateActionMode so that a tap on the date header can close an open selection
     * before the filter screen opens.
     */
    private var actionModeTop: ActionMode? = null

    companion object {
        fun newInstance(): VisitListFragment {
            return VisitListFragment()
        }
    }

    /**
     * Created on first use and scoped to this fragment, so it survives configuration changes
     * together with the fragment.
     */
    internal val viewModel : VisitViewModel by lazy {
        ViewModelProviders.of(this).get(VisitViewModel::class.java)
    }
    /**
     * Root view inflated in onCreateView; after that method returns, the fragment's own view
     * refers to the same view.
     */
    var vieww: View? =null
    @Override
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        vieww =  inflater.inflate(R.layout.fragment_visits_list, container, false)

        confirmationDialogBuilder = MaterialAlertDialogBuilder(requireContext())

        // Resets the stored visit type to all each time the view is created, so an earlier filter
        // choice is not carried over.
        SharedPrefs.setVisitType(Enums.TripTypes._all,context)
        setHasOptionsMenu(true)
        // Assumes the host activity is DashBoard; any other host throws ClassCastException here.
        val supportActionBar = (activity as DashBoard).supportActionBar
        supportActionBar?.title = "Visits"
        recyclerViewVisits = vieww?.findViewById<View>(R.id.rvVisits) as RecyclerView

        showFilter = vieww?.findViewById<View>(R.id.imageViewShowFilter) as ImageView

        tVVisitEventDate = vieww?.findViewById<View>(R.id.textViewVisitEventDate) as TextView

        textViewVisitEventDate = vieww?.findViewById<View>(R.id.textViewVisitEventDate) as TextView

        textViewVisitEventDate.setOnClickListener {
            actionModeTop?.finish()
            val intent = Intent(activity, TripFilterActivity::class.java).putExtra("com.jalvovex.core.ui.KEY_MODULE",Enums.ModuleNames.VisitTracking)
            startActivityForResult(intent, REQUEST_ON_VISIT_FILTER_SAVED)
        }

        // LiveData delivers only while the view lifecycle is started, so these observers first run
        // after mDeleteMode below has been assigned, which setData needs.
        viewModel.visits.observe(viewLifecycleOwner) { data ->
            run {
                // A non-null raw list does not reach the screen directly; it triggers filtering,
                // and the result arrives through filteredVisits.
                if (data != null) {
                    viewModel.setFilteredDataForVisits(requireContext())
                }
            }
        }

        viewModel.filteredVisits.observe(viewLifecycleOwner, Observer { items ->
            items?.let {

                setData (it)


            }
        })

        viewModel.headerText.observe(viewLifecycleOwner, Observer {
            tVVisitEventDate.text = it

        })

        // Drives multi-select mode. Merge and delete first copy the selected fencIds, then show a
        // dialog, then clear the selection and finish the mode at once; the dialog callbacks use
        // only the copied ids.
        mDeleteMode = object : ActionMode.Callback {
            override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
                val inflater = mode.menuInflater
                inflater.inflate(R.menu.menu_locations, menu)
                actionModeTop = mode
                return true
            }

            override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
                adapter!!.isSelectable = true
                val item = menu.findItem(R.id.phase_delete)
                item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                // Archived visits can only be deleted, so the merge action is hidden in that view.
                if (SharedPrefs.getVisitType(context) == Enums.TripTypes._archived) {
                    menu.findItem(R.id.merge).isVisible = false
                }
                return false
            }

            override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
                val id = item.itemId
                if (id == R.id.merge) {
                    val selectedIds = ArrayList<String>()
                    val selectedItems = ArrayList<Any>()
                    // Collects the checked rows by position; a null fencId on a checked row throws
                    // here.
                    for (i in 0 until adapter!!.mObjects.size) {
                        if (adapter!!.isItemChecked(i)) {
                            selectedItems.add(adapter!!.mObjects[i])
                            selectedIds.add((adapter!!.mObjects[i] as VisitModel).fencId!!)
                        }
                    }

                    confirmationDialogBuilder!!.setTitle("Confirm Merge")
                        .setMessage("Are you sure to merge these records? All your records will be merged into the most recent record on your selection list")
                        .setPositiveButton(R.string.yes) { dialog, _ ->

                            CoroutineScope(Dispatchers.IO).launch {

                                // Written inside the async block and read after await, so these
                                // are vars shared between the two steps of the coroutine.
                                var updateVisit: VisitModel? = null
                                var entries: List<VisitModel> = ArrayList()
                                var currentDay: List<VisitModel> = ArrayList()

                                val def = async {
                                    entries = viewModel.repository.loadByIDs(selectedIds.toTypedArray())

                                    // The visit that survives the merge is element 0 after sorting
                                    // descending by the epoch milliseconds of departureDatetime. The
                                    // others on its day are folded into it.
                                    updateVisit = entries.sortedByDescending { it.departureDatetime?.toLongOrNull() }[0]

                                    // Only visits on the same day as the chosen visit are merged
                                    currentDay = entries.filter {
                                        // Visits count as the same day when DateUtils.getDate,
                                        // called with MM/dd/yyyy, returns equal values. Visits on
                                        // other days stay untouched and cause the snackbar below.
                                        DateUtils.getDate(updateVisit?.departureDatetime,
                                            "MM/dd/yyyy") == DateUtils.getDate(
                                            it.departureDatetime,
                                           "MM/dd/yyyy")
                                    }

                                    // Total time spent on that day, in hours. Each visit adds the
                                    // hours and minutes of its arrival-to-departure Period; for
                                    // example, 9:00–10:30 gives 1 + 30/60 = 1.5, and a 45-minute
                                    // visit adds 0.75, for 2.25 in total.
                                    var newScheduled = 0.0

                                    for (visitModel in currentDay){

                                        var sTimeInitNotNull:Boolean = false
                                        var sTimeEndNotNull:Boolean = false

                                        var sTime = if (!visitModel.arrivalDatetime.isNullOrEmpty()) DateTime(visitModel.arrivalDatetime?.toLong()) else null
                                        sTimeInitNotNull = (sTime != null)

                                        var sTimeEnd = if (!visitModel.departureDatetime.isNullOrEmpty()) DateTime(visitModel.departureDatetime?.toLong()) else null
                                        sTimeEndNotNull = (sTimeEnd != null)

                                        // A visit missing either timestamp adds nothing to the
                                        // total.
                                        if (sTimeInitNotNull && sTimeEndNotNull) {
                                            val period = Period(sTime, sTimeEnd)
                                            val minutes = period.minutes
                                            val hours = period.hours
                                            newScheduled += hours + minutes / 60.0
                                        }

                                    }

                                    for(visitModel in currentDay){
                                        // The adapter is a UI object, so each removal is switched
                                        // to the main thread while the rest of the work stays on
                                        // IO.
                                        withContext(Dispatchers.Main){
                                            adapter?.remove(visitModel)
                                        }
                                    }

                                    // This deletes every visit of that day, including the
                                    // surviving one, which is written back after await.
                                    viewModel.bulkDeleteVisits(currentDay.map {it.fencId}.toTypedArray())

                                    // Continuing the example, 2.25 hours becomes 8,100,000 ms. The
                                    // survivor's departure is set to its arrival plus this span,
                                    // and its arrival must be non-null or the !! throws.
                                    val newScheduledMillis = newScheduled * 60 * 60 * 1000
                                    updateVisit?.departureDatetime =
                                        DateTime(Date(updateVisit?.arrivalDatetime!!.toLong())).plusMillis(
                                            newScheduledMillis.toInt()).millis.toString()

                                    true
                                }

                                // Deleting and then saving the survivor stores it again with its
                                // new departure time after the bulk delete.
                                if(def.await()){
                                    updateVisit?.let {
                                        viewModel.deleteVisit(it)
                                        viewModel.saveVisit(it)
                                    }
                                    // More loaded entries than same-day entries means part of the
                                    // selection was on other days and was not merged.
                                    if (entries.size > currentDay.size) {
                                        withContext(Dispatchers.Main) {
                                            view?.let {
                                                Snackbar.make(it, "Records not in the latest date have not been merged.", Snackbar.LENGTH_LONG).show()
                                            }
                                        }
                                    }
                                }
                            }
                            // Runs on the main thread as soon as the coroutine is launched, not
                            // when it finishes.
                            adapter?.notifyDataSetChanged()
                        }.setNegativeButton(R.string.cancel) { dialog: DialogInterface, which: Int -> dialog.dismiss() }
                        .show()
                    // Runs right after the dialog is shown, before the user answers it.
                    adapter!!.clearSelection()
                    mode.finish()
                } else if (id == R.id.phase_delete) {
                    val selectedIds = ArrayList<String>()
                    val selectedItems = ArrayList<Any>()
                    for (i in 0 until adapter!!.mObjects.size) {
                        if (adapter!!.isItemChecked(i)) {
                            selectedItems.add(adapter!!.mObjects[i])
                            selectedIds.add((adapter!!.mObjects[i] as VisitModel).fencId!!)
                        }
                    }
                    confirmationDialogBuilder!!.setTitle(R.string.delete_confirmation)
                        .setMessage(
                            String.format(
                                requireContext().getString(R.string.dialog_msg_delete),
                                "selected", " item(s)"
                            )
                        )
                        .setPositiveButton(R.string.yes) { dialog, _ ->

                            CoroutineScope(Dispatchers.IO).launch {

                                // Loads the selected visits so they can be removed from the
                                // adapter one by one on the main thread, then deletes them in bulk
                                // by the same ids.
                                val entries = async {
                                    viewModel.repository.loadByIDs(selectedIds.toTypedArray()).forEach {
                                        withContext(Dispatchers.Main){
                                            adapter?.remove(it)
                                        }
                                    }
                                    true
                                }

                                if(entries.await()){
                                    viewModel.bulkDeleteVisits(selectedIds.toTypedArray())
                                }
                            }
                            adapter?.notifyDataSetChanged()
                        }
                        .setNegativeButton(R.string.cancel) { dialog: DialogInterface, which: Int -> dialog.dismiss() }
                        .show()
                    adapter!!.clearSelection()
                    mode.finish()
                }
                return true
            }

            // Runs however the mode ends, including the mode.finish calls above, and returns the
            // adapter to normal taps.
            override fun onDestroyActionMode(mode: ActionMode) {
                adapter!!.clearSelection()
                adapter!!.isSelectable = false
            }
        }

        return vieww

    }

    @Override
    override fun onViewCreated(view: View,  savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sets a layout manager before any data arrives; setData sets a new one each time it
        // builds an adapter.
        recyclerViewVisits!!.setLayoutManager( LinearLayoutManager(context))    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.trips_option_menu, menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // Hides reopen every time the menu is prepared.
        menu.findItem(R.id.reopen).isVisible = false
        super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        // Opens the location options screen for the visit tracking module; it is not started for a
        // result.
        if (id == R.id.menu_item_trip_options) {
            val intent = Intent(activity, LocationOptionsActivity::class.java).putExtra("com.jalvovex.core.ui.KEY_MODULE",Enums.ModuleNames.VisitTracking)
            startActivity(intent)
            return true
        } else if (id == R.id.trips_mark_all) {
            // Checks each row by position, then calls markAll. Does nothing while no adapter
            // exists, which is the case until the first non-empty list arrives.
            if (adapter != null) {
                for (i in 0 until adapter!!.mObjects.size) {
                    adapter!!.setItemChecked(i, true)
                }
                adapter!!.markAll()
            }
            return true
        }

        // Returns false so that items not handled here are left to others.
        return false
    }

    /**
     * Runs filtering again and pushes the stored visit type code to the view model, whatever the
     * request or result code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        viewModel.setFilteredDataForVisits(requireContext())
        viewModel.locationType.value = SharedPrefs.getVisitType(context).code
    }

    override fun onVisitClicked(fenceId: String?, item: VisitModel?) {
        TODO("Not yet implemented")
    }

    override fun onVisitDeleted(visitModel: VisitModel) {
        TODO("Not yet implemented")
    }

    /**
     * An empty or null list hides the list and shows the include3 placeholder. Otherwise a new
     * adapter is built over the list, which must be an ArrayList at runtime because of the cast.
     * The view must exist, or the !! lookup throws.
     */
    private fun setData(items: List<VisitModel>?){
        if(items.isNullOrEmpty()){
            recyclerViewVisits?.visibility = View.GONE
            view?.findViewById<View>(R.id.include3)!!.visibility = View.VISIBLE

        }
        else{
            recyclerViewVisits?.visibility = View.VISIBLE
            view?.findViewById<View>(R.id.include3)!!.visibility = View.GONE
            adapter = VisitsRecyclerViewAdapter(activity as AppCompatActivity, requireContext(),this, items as ArrayList<VisitModel?>,mDeleteMode)
            recyclerViewVisits!!.layoutManager = LinearLayoutManager(context)

            recyclerViewVisits!!.adapter = adapter

            adapter?.notifyDataSetChanged()
        }
    }

}
