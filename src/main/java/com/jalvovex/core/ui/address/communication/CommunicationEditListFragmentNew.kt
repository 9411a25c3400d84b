/*
 * Shows an editable list of communications belonging to one parent record, identified by the ID
 * passed through the fragment arguments. onCreateView starts an IO coroutine that reads all
 * communication types and the record's communications from the Room database, then binds an
 * adapter on the main thread. The add button appends a new blank communication to the same shared
 * list and rebuilds the adapter with its flag set to true. The fragment keeps the load job so
 * onDestroyView can cancel it.
 */
package com.jalvovex.core.ui.address.communication

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalvovex.core.R
import com.jalvovex.core.global.DateUtils
import com.jalvovex.core.global.Enums
import com.jalvovex.core.model.CommunicationModel
import com.jalvovex.core.ui.timeexpense.timer.smart_timers.CoreRoomDatabase
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.joda.time.DateTime

class CommunicationEditListFragmentNew : Fragment() {

    /**
     * Parent record ID read from the arguments in onCreate; the load dereferences it with !!, so
     * the fragment needs an ID set through newInstance.
     */
    var parent_id: String? = null
    /**
     * Type descriptions in DAO order, so index i matches comm_type_list[i].
     */
    private var commArray: Array<String?> = arrayOf()

    var buttonCommunicationEditListAddCommunication: MaterialButton? = null
    var recyclerView: RecyclerView? = null
    var db: CoreRoomDatabase? = null
    /**
     * Only the initial load job is kept; add-button coroutines are not tracked.
     */
    private var loadJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            parent_id = arguments?.getString("com.jalvovex.core.ui.KEY_GUID")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.comm_fragment_item_list_new, container, false)

        recyclerView = view.findViewById<View>(R.id.rVCommunicationAddEditList) as RecyclerView
        buttonCommunicationEditListAddCommunication =
            view.findViewById<View>(R.id.buttonCommunicationEditListAddCommunication) as MaterialButton
        db = CoreRoomDatabase.getDatabase(requireContext())

        val comm_type_list = ArrayList<CommunicationType>()
        // Shared by the load coroutine and the add button, and passed to every adapter this
        // fragment creates.
        var list: MutableList<CommunicationModel>? = ArrayList()

        // Loads the communication types and the record's communications off the main thread, then binds the list
        loadJob = CoroutineScope(Dispatchers.IO).launch {
            val job1 = async {
                val list2 = db?.communicationTypeDao()?.getCommunicationTypes()
                // Sized from the DAO result so the loop below can fill each slot by index.
                commArray = arrayOfNulls<String>(list2!!.size)
                for (count in list2.indices) {
                    comm_type_list.add(
                        CommunicationType(list2[count]?.SystemTypeID.toString(),
                            list2[count]?.description?: "")
                    )
                    commArray[count] = list2[count]?.description?: ""
                }

                var list1 = db?.communicationDao()?.getCommunicationsForId(parent_id!!)

                for (proj in list1!!) {
                    // Skips records whose state code equals Deleted; every other state is shown.
                    if (proj.communication?.myState != Enums.MyState.getCode(Enums.MyState.Deleted)) {
                        var test = CommunicationModel()
                        test = proj.communication
                        // Attaches the joined type model and copies its ID so the adapter sees
                        // both on the communication itself.
                        test!!.communicationType = proj.communicationTypeModel
                        test.communication_type_ID = proj.communicationTypeModel.communicationType_ID

                        list?.add(test)
                    }
                }
                // When nothing was loaded, list is replaced by a new empty ArrayList.
                if (list.isNullOrEmpty()) {
                    list = ArrayList()
                }
                true
            }

            if (job1.await()) {
                withContext(Dispatchers.Main) {
                    recyclerView?.layoutManager = LinearLayoutManager(context)
                    recyclerView?.adapter =
                        CommunicationEditListRecyclerViewAdapterNew(requireContext(), parent_id, false, commArray, list, comm_type_list)
                }
            }
        }

        buttonCommunicationEditListAddCommunication!!.setOnClickListener {
            CoroutineScope(Dispatchers.IO).launch {
                val job2 = async {
                    // async returns the Boolean from add, which the await check below tests before
                    // rebinding.
                    list!!.add(getNewCommunicationModel(parent_id))
                }

                if (job2.await()) {
                    withContext(Dispatchers.Main) {
                        recyclerView?.layoutManager = LinearLayoutManager(context)
                        // Rebuilds the adapter with flag true after the list has grown by one
                        // entry.
                        recyclerView?.adapter =
                            CommunicationEditListRecyclerViewAdapterNew(requireContext(), parent_id, true, commArray, list, comm_type_list)
                    }
                }
            }
        }

        return view
    }

    override fun onDestroyView() {
        // Cancels the load so it cannot bind the adapter after the view is gone.
        loadJob?.cancel()
        loadJob = null
        super.onDestroyView()
    }

    /**
     * Queries the type DAO, so callers run it from the IO coroutine, because Room does not allow
     * queries on the main thread by default.
     */
    private fun getNewCommunicationModel(parent_id: String?): CommunicationModel {

        val communication = CommunicationModel()
        communication.address_ID = parent_id

        // Uses the type whose system ID is 0 as the default; the same lookup runs again for its
        // ID.
        communication.communicationType = db?.communicationTypeDao()?.getCommunicationsForSystemId(0)
        communication.communication_type_ID = db?.communicationTypeDao()?.getCommunicationsForSystemId(0)?.communicationType_ID

        // The New state code lets the save path treat this record as new.
        communication.myState = Enums.MyState.getCode(Enums.MyState.New)
        communication.recordTimeStamp = "AAAAAA+lhi0="
        // Both timestamps use the current time in the formatted string that DateUtils produces.
        communication.retrievalTimeStamp = DateUtils.printAsCoreFormattedString(DateTime())
        communication.lastUpdated = DateUtils.printAsCoreFormattedString(DateTime())
        communication.sortOrder = 0
        return communication
    }

    companion object {
        /**
         * Stores the ID under the same key that onCreate reads.
         */
        fun newInstance(parent_record_id: String?): CommunicationEditListFragmentNew {
            val communicationEditListFragmentNew = CommunicationEditListFragmentNew()
            val bundle = Bundle()
            bundle.putString("com.jalvovex.core.ui.KEY_GUID", parent_record_id)
            communicationEditListFragmentNew.arguments = bundle
            return communicationEditListFragmentNew
        }
    }
}
