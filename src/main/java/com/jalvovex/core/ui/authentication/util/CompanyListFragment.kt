/*
 * Shows a list of company files in a vertical RecyclerView. newInstance stores the list in the
 * fragment's arguments bundle. onCreate reads it back into param1, and onViewCreated hands a copy
 * of it to CompanyListRecyclerViewAdapter. The list has to arrive through the arguments, because
 * onViewCreated needs both param1 and the context to be non-null.
 */
package com.jalvovex.core.ui.authentication.util

import android.app.Fragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalvovex.core.R
import com.jalvovex.core.model.auxilary.auth.CompanyFileModel
import com.jalvovex.core.ui.authentication.CompanyListRecyclerViewAdapter

/**
 * Bundle key that newInstance writes the list under and onCreate reads it from.
 */
private const val ARG_PARAM1 = "param1"

class CompanyListFragment : Fragment() {
    /**
     * Null until onCreate runs, and stays null if the arguments carry no list under ARG_PARAM1.
     */
    private var param1: ArrayList<CompanyFileModel>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Fragment arguments are kept when the framework re-creates the fragment, so the list
            // is restored from here each time.
            param1 = it.getParcelableArrayList(ARG_PARAM1)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_company_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        var rvCompanyList: RecyclerView = view.findViewById(com.bqecore.R.id.rvCompanyList);
        rvCompanyList.layoutManager = LinearLayoutManager(context)
        // toList copies the ArrayList into a read-only List for the adapter.
        rvCompanyList.adapter = CompanyListRecyclerViewAdapter(context!!, param1?.toList()!!)
    }

    companion object {
        @JvmStatic
        fun newInstance(companyFiles: ArrayList<CompanyFileModel>) =
            CompanyListFragment().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList(ARG_PARAM1, companyFiles)
                }
            }
    }
}
