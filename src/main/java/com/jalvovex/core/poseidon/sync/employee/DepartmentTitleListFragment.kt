/*
 * Lists the choices for one Mode in a RecyclerView, using lists held in NonPersistantPrefs and
 * drawn by DepartmentTitleRecyclerViewAdapter. The mode arrives through arguments that newInstance
 * sets, and onCreate reads it. The hosting context must implement
 * OnListFragmentInteractionListener; onAttach stores it and the adapter receives it, so a tapped
 * value reaches the host. When the list for the current mode is null, the fragment shows a toast
 * and finishes its activity.
 */
package com.jalvovex.core.poseidon.sync.employee

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalvovex.core.R
import com.jalvovex.core.global.NonPersistantPrefs
import java.util.Locale

class DepartmentTitleListFragment : Fragment() {
    /**
     * Null unless the fragment was built with arguments, as newInstance does.
     */
    private var mode: Mode? = null
    /**
     * Holds the host only between onAttach and onDetach.
     */
    private var mListener: OnListFragmentInteractionListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // The key must match the one written in newInstance.
            mode = requireArguments().getSerializable("com.jalvovex.core.ui.KEY_MODE") as Mode
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.country_city_state_fragment_item_list, container, false)

        // The list is set up only when the inflated root is a RecyclerView; otherwise the view is
        // returned unchanged.
        if (view is RecyclerView) {
            val context = view.context
            val countries = NonPersistantPrefs.getCountryList(this.context)
            val states = NonPersistantPrefs.getStateList(this.context)
            val cities = NonPersistantPrefs.getCityList(this.context)
            val locations = NonPersistantPrefs.getLocationList(this.context)
            // Only a null list triggers this; an empty list passes. The toast names the mode in
            // lowercase, so DEPARTMENT reads "department".
            if (mode == Mode.DEPARTMENT && NonPersistantPrefs.getDepartmentList(this.context) == null) {
                Toast.makeText(context, String.format(getString(R.string.empty_depart_message), mode?.name?.lowercase(Locale.getDefault())), Toast.LENGTH_SHORT).show()
                activity!!.finish()
            }

            if (mode == Mode.TITLE && NonPersistantPrefs.getTitleList(this.context) == null) {
                Toast.makeText(context, String.format(getString(R.string.empty_depart_message), mode?.name?.lowercase(Locale.getDefault())), Toast.LENGTH_SHORT).show()
                activity!!.finish()
            }

            if (mode == Mode.CLASSIFICATION && NonPersistantPrefs.getClassificationList(this.context) == null) {
                Toast.makeText(context, String.format(getString(R.string.empty_depart_message), mode?.name?.lowercase(Locale.getDefault())), Toast.LENGTH_SHORT).show()
                activity!!.finish()
            }

            if (mode == Mode.TITLE_SALARYLIST && NonPersistantPrefs.getSalaryHistoryTitleList(this.context) == null) {
                // A literal is used because the lowercased enum name would read
                // "title_salarylist".
                Toast.makeText(context, String.format(getString(R.string.empty_depart_message), "title"), Toast.LENGTH_SHORT).show()
                activity!!.finish()
            }
            if (mode == Mode.LOCATION && NonPersistantPrefs.getLocationList(this.context) == null) {
                Toast.makeText(context, String.format(getString(R.string.empty_depart_message), "location"), Toast.LENGTH_SHORT).show()
                activity!!.finish()
            }
            view.layoutManager = LinearLayoutManager(context)
            // mode!! requires that onCreate found the mode argument, which means the fragment must
            // be created through newInstance.
            view.adapter = DepartmentTitleRecyclerViewAdapter(requireContext(), mode!!, mListener)
        }
        return view
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throwing here makes a host without the listener fail at attach time rather than on the
        // first tap.
        if (context is OnListFragmentInteractionListener) {
            mListener = context
        } else {
            throw RuntimeException(context.toString() + " must implement OnListFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so the fragment stops holding the activity once detached.
        mListener = null
    }

    interface OnListFragmentInteractionListener {
        fun onListFragmentInteraction(value: String)
    }

    enum class Mode {
        DEPARTMENT,
        TITLE,
        CLASSIFICATION,
        TITLE_SALARYLIST,
        LOCATION
    }

    companion object {
        /**
         * Stores the mode in the arguments bundle, which the system keeps across recreation, so
         * onCreate can read it again.
         */
        fun newInstance(mode: Mode): DepartmentTitleListFragment {
            val fragment = DepartmentTitleListFragment()
            val args = Bundle()
            args.putSerializable("com.jalvovex.core.ui.KEY_MODE", mode)
            fragment.arguments = args
            return fragment
        }
    }
}
