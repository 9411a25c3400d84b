/*
 * Shows the reminder list in a swipe-to-refresh view, fed only by broadcasts from
 * RemindersPageSyncIntentService. Creating the view asks the service for a download. The inner
 * receiver is registered from onResume until onPause and turns the STARTED, SUCCESS and FAILURE
 * broadcasts into spinner state, a new adapter, the empty-state layout or a snackbar.
 * Pull-to-refresh repeats the request only when a connection is reported.
 */
package com.jalvovex.core.ui.reminders

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.jalvovex.core.R
import com.jalvovex.core.global.Utils
import com.jalvovex.core.poseidon.sync.broadcastreceivers.BroadcastUtils
import com.jalvovex.core.ui.uiutils.UIutils
import com.google.android.material.snackbar.Snackbar

class RemindersListFragment : Fragment(), View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Holds the last array from a SUCCESS broadcast; null and empty both lead to the empty-state
     * layout.
     */
    internal var models: Array<ReminderModel>? = null

    private var recyclerViewRemindersList: RecyclerView? = null
    private var reminderRecyclerViewAdapter: ReminderRecyclerViewAdapter? = null
    private var swipeListView: SwipeRefreshLayout? = null
    internal var remindersBroadcastReceiver: RemindersBroadcastReceiver = RemindersBroadcastReceiver()

    inner class RemindersBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            if (action!!.equals(RemindersPageSyncIntentService.BROADCAST_REMINDER_DOWNLOAD_SUCCESS_ACTION, ignoreCase = true)) {
                swipeListView!!.isRefreshing = false
                // No extra gives an empty array, and an extra that is null or not an
                // Array<ReminderModel> gives null through the safe cast. The service puts this key
                // on every success, so the no-account case arrives here as null.
                models = if (intent.hasExtra("com.jalvovex.core.ui.KEY_MODELS"))
                    intent.getSerializableExtra("com.jalvovex.core.ui.KEY_MODELS") as? Array<ReminderModel>
                else
                    emptyArray()

                if (models != null) {
                    if (models!!.isNotEmpty()) {
                        // A new layout manager and adapter are built on each non-empty result. The
                        // adapter gets its own ArrayList copy, so reassigning models later does
                        // not change the list.
                        recyclerViewRemindersList!!.layoutManager = LinearLayoutManager(context)
                        reminderRecyclerViewAdapter = ReminderRecyclerViewAdapter(this@RemindersListFragment.context, ArrayList(models!!.asList()))
                        recyclerViewRemindersList!!.adapter = reminderRecyclerViewAdapter
                        handleEmptyList(true)
                    } else
                        handleEmptyList(false)
                } else
                    handleEmptyList(false)
                swipeListView!!.isRefreshing = false

            } else if (action.equals(RemindersPageSyncIntentService.BROADCAST_REMINDER_DOWNLOAD_STARTED_ACTION, ignoreCase = true)) {

                swipeListView!!.isRefreshing = true
            } else if (action.equals(RemindersPageSyncIntentService.BROADCAST_REMINDER_DOWNLOAD_FAILURE_ACTION, ignoreCase = true)) {
                swipeListView!!.isRefreshing = false
                if (intent.hasExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE")) {
                    // The message extra can hold null when the exception had no message, and then
                    // an empty text is shown.
                    UIutils.showSnackbarInFragment(view,
                            "Dismiss", intent.getStringExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE")
                            ?: "", Snackbar.LENGTH_LONG, true)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        val view = inflater.inflate(R.layout.reminders_list, container, false)
        setHasOptionsMenu(true)
        recyclerViewRemindersList = view.findViewById(R.id.recyclerViewReminderList)
        swipeListView = view.findViewById(R.id.swipeRefreshLayoutReminderList)
        swipeListView!!.setOnRefreshListener(this)

        // Every view creation starts a download. Its result reaches the list only if the receiver
        // is registered, from onResume on, at the moment it is broadcast.
        RemindersPageSyncIntentService.startActionGetPage(requireContext())
        return view
    }

    override fun onRefresh() {
        // When offline, no request is sent and refreshing is reset to false, because the swipe
        // gesture itself turned the spinner on before this callback.
        if (Utils.isInternetAvailablity(requireContext())) {
            RemindersPageSyncIntentService.startActionGetPage(requireContext())
            swipeListView!!.isRefreshing = true
        } else {
            Snackbar
                    .make(requireActivity().findViewById(android.R.id.content), R.string.offline_message, Snackbar.LENGTH_SHORT)
                    .show()
            swipeListView!!.isRefreshing = false
        }
    }

    override fun onClick(v: View) {
    }

    override fun onResume() {
        val intentFilter = BroadcastUtils.buildIntentFilter(arrayListOf(
                RemindersPageSyncIntentService.BROADCAST_REMINDER_DOWNLOAD_STARTED_ACTION,
                RemindersPageSyncIntentService.BROADCAST_REMINDER_DOWNLOAD_SUCCESS_ACTION,
                RemindersPageSyncIntentService.BROADCAST_REMINDER_DOWNLOAD_FAILURE_ACTION))
        // Broadcasts sent while the fragment is paused are not delivered to this receiver, so the
        // list keeps its previous state until the next request.
        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(remindersBroadcastReceiver, intentFilter)
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(remindersBroadcastReceiver)
    }

    /**
     * true shows the RecyclerView and hides the empty-state layout, and false does the reverse.
     * The empty layout is looked up in the root view on each call, and missing views are skipped.
     */
    private fun handleEmptyList(showList: Boolean) {
        if (showList) {
            recyclerViewRemindersList?.visibility = View.VISIBLE
            view?.findViewById<ConstraintLayout>(R.id.emptyLayoutGeneralList)?.visibility = View.GONE
        } else {
            recyclerViewRemindersList?.visibility = View.GONE
            view?.findViewById<ConstraintLayout>(R.id.emptyLayoutGeneralList)?.visibility = View.VISIBLE
        }
    }

    companion object {
        fun newInstance(): RemindersListFragment {
            val fragment = RemindersListFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }
}
