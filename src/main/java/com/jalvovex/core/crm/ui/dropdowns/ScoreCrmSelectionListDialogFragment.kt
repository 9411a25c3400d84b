/*
 * Shows a paged, searchable list of lead scores for one employee ID in a selection dialog.
 * newInstance puts the ID and module into the arguments, and onCreate reads them back. Before each
 * page loads, prepareParametersForNetwork sets the view model's response type, entity, filter body
 * and URL. onActivityCreated attaches the adapter and then adds observers that append unseen
 * scores, mirror refresh state, restart from page 0 on a new search and show errors in a snackbar.
 */
package com.jalvovex.core.crm.ui.dropdowns

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.jalvovex.core.crm.adapters.dropdown.ScoreCrmRecyclerViewAdapter
import com.jalvovex.core.crm.models.LeadScoreCrmModel
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.setting.UserPreferencesSettingsUtils
import com.jalvovex.core.poseidon.sync.CoreSyncFilterUtil
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils
import com.jalvovex.core.ui.custom.selectiondialog.BaseSelectionRvDialogFragment
import com.jalvovex.core.ui.uiutils.UIutils

class ScoreCrmSelectionListDialogFragment : BaseSelectionRvDialogFragment(){

    private var pCEmployee_ID: String?=null
    set(value) {field=value}
    get() {return field}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the GUID key is absent, the ID stays null and is passed on as the view model's
        // entity_ID.
        pCEmployee_ID= requireArguments().getString("com.jalvovex.core.ui.KEY_GUID")
        if (arguments!=null){
            // The module is stored as a Serializable by newInstance and feeds the filter built in
            // prepareParametersForNetwork.
            fromModule=requireArguments().getSerializable("com.jalvovex.core.ui.KEY_MODULE") as Enums.ModuleNames
        }

    }

     /**
      * Holds every score shown so far across pages; it is emptied only when the search value
      * changes.
      */
     var models: ArrayList<LeadScoreCrmModel> =ArrayList<LeadScoreCrmModel>()

    override fun onPageNext(pageSize: Int, pageNumber: Int,numberOfPagesThousandWise:Int,showProgress:Boolean) {
        // Rebuilds the request before the base class continues, so the body carries this page's
        // size and number.
        prepareParametersForNetwork(pageSize, pageNumber)
        super.onPageNext(pageSize, pageNumber,numberOfPagesThousandWise, showProgress)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The default title is used only when no titleItem was given.
        if (titleItem==null){
            toolbar!!.title = "Choose Score"
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        setHasOptionsMenu(true)
        return view
    }



    override fun onActivityCreated(savedInstanceState: Bundle?) {
        val adapter = ScoreCrmRecyclerViewAdapter(this.onItemSelectedListener, requireContext(), ArrayList<Any>(),this)
        recyclerView!!.adapter=adapter
        // Request state for a first page of 25 is set before super.onActivityCreated at the end of
        // this method.
        prepareParametersForNetwork(25, 0)
        lististViewModel!!.list!!.observe(viewLifecycleOwner) { incidentModels ->
            // Skip scores already shown, keyed by their ID
            for (model in incidentModels as ArrayList<LeadScoreCrmModel>){
                // hashSet.add returns false for an ID already seen, so a score repeated on a later
                // page is not added twice.
                if (hashSet!!.add(model!!.score_ID!!)){
                    models.add(model!!)
                }
            }
            // The adapter receives the whole accumulated list, not just the new page.
            adapter!!.updateNextPage(models)

        }
        lististViewModel!!.isRefreshing!!.observe(viewLifecycleOwner) { b ->
            if (swipeListView!=null){
                swipeListView!!.setRefreshing(b!!)
            }
        }
        lististViewModel!!.searchPropertyValue!!.observe(viewLifecycleOwner) {
            // A new search empties the seen-ID set and the list, clears the adapter, then fetches
            // page 0 with the new filter.
            hashSet!!.clear()
            models.clear()
            adapter!!.updateNextPage(models)
            prepareParametersForNetwork(25,0)
            lististViewModel!!.fetchPage(25, 0, requireContext(),false)

        }
        lististViewModel!!.exception!!.observe(viewLifecycleOwner) {
            if (it + "" != "") {
                UIutils.showSnackbarInFragment(view, "Dismiss", it, 0, true)
            }
        }



        super.onActivityCreated(savedInstanceState)

    }

    private fun prepareParametersForNetwork(pageSize: Int?, pageNumber: Int?) {
        lististViewModel!!.responseType = Array<LeadScoreCrmModel>::class.java
        lististViewModel!!.entity_ID = pCEmployee_ID

        // ScoreID is the only key and is also passed as a separate argument to the filter builder.
        var keys: Array<String> = arrayOf("ScoreID")

        // The user's dropdown search setting is parsed to an Int and passed as
        // applyDefaultSettings.
        val applyDefaultSettings = UserPreferencesSettingsUtils.getDropdownSearchSetting(context).toInt()
        var body = CoreSyncFilterUtil.buildFilterForIndustries(fromModule, pageSize,pageNumber, searchPropertyValue,keys,applyDefaultSettings,"ScoreID", null, null)
        lististViewModel!!.body = body!!
        lististViewModel!!.url = AuthenticationUtils.getCoreBaseUrl(requireContext(),false)+"/api//Score/GetScoreList/"

    }


    companion object {

        fun newInstance(
            pCEmployee_ID: String?,
            listTitle: String?,
            fromModule: Enums.ModuleNames
        ): ScoreCrmSelectionListDialogFragment {
            val fragment = ScoreCrmSelectionListDialogFragment()
            val args = Bundle()
            args.putString("com.jalvovex.core.ui.KEY_GUID", pCEmployee_ID)
            args.putSerializable("com.jalvovex.core.ui.KEY_MODULE", fromModule)
            fragment.arguments = args
            return fragment
        }

    }

}
