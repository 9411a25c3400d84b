/*
 * Shows a paged dialog for picking a country, state or city. newInstance packs an entity id and an
 * address type into the arguments, and onCreate reads them back. The address type then picks the
 * toolbar title, the adapter mode and the request URL. prepareParametersForNetwork sets the view
 * model's request and asks for a page. The list observer drops entries already recorded in
 * hashSet, adds the rest to models and hands the whole list to the adapter. A new search value
 * clears both collections and reloads from the start.
 */
package com.jalvovex.core.crm.ui.dropdowns

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.jalvovex.core.R
import com.jalvovex.core.crm.adapters.dropdown.StateCityCrmRecyclerViewAdapter
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.SharedPrefs
import com.jalvovex.core.model.CityStateModel
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils
import com.jalvovex.core.ui.custom.selectiondialog.BaseSelectionRvDialogFragment
import com.jalvovex.core.ui.uiutils.UIutils
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class StateCityCountryCrmSelectionListDialogFragment  :  BaseSelectionRvDialogFragment() {

    private var pCEmployee_ID: String? = null

    var models: ArrayList<CityStateModel> = arrayListOf()

    private  lateinit var addressType : Enums.AddressType
    lateinit var baseurl: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These keys must match the ones written in newInstance.
        pCEmployee_ID = requireArguments().getString("com.jalvovex.core.ui.KEY_GUID")
        if (arguments != null) {
            // addressType is lateinit and set only here, so it must be set before onViewCreated,
            // onActivityCreated or prepareParametersForNetwork read it.
            addressType = requireArguments().getSerializable("com.jalvovex.core.ui.KEY_MODULE") as Enums.AddressType
        }
    }

    override fun onPageNext(
        pageSize: Int,
        pageNumber: Int,
        numberOfPagesThousandWise: Int,
        showProgress: Boolean
    ) {
        // Queues the request for the current address type before the base class does its own
        // paging work.
        prepareParametersForNetwork(pageSize, pageNumber)

        super.onPageNext(pageSize, pageNumber, numberOfPagesThousandWise, showProgress)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The default title is applied only when no titleItem is present; any other address type
        // leaves the title unchanged.
        if (titleItem == null) {
            when(addressType) {
                Enums.AddressType.Country ->{
                    toolbar!!.title="Choose Country"

                }
                Enums.AddressType.City -> {
                    toolbar!!.title="Choose City"

                }
                Enums.AddressType.State -> {
                    toolbar!!.title="Choose State"

                }
                else -> {}
            }

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)


        setHasOptionsMenu(true)


        // Hides the search entry in this dialog's toolbar; setHasOptionsMenu above keeps the
        // options menu callbacks active.
        toolbar?.menu?.findItem(R.id.menu_item_selection_list_search)?.isVisible = false
        return view
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // The adapter starts empty and is given addressType so it can tell the three lists apart;
        // it is filled only from the list observer below.
        val adapter = StateCityCrmRecyclerViewAdapter(onItemSelectedListener, requireContext(), arrayListOf(),this@StateCityCountryCrmSelectionListDialogFragment,addressType)
        recyclerView!!.adapter = adapter

        // Initial load with a page size of 25, starting at page 0.
        prepareParametersForNetwork(25, 0)


        lististViewModel.list.observe(viewLifecycleOwner) { pList: List<Any?> ->
            pList.forEachIndexed{index: Int, item: Any?  ->
                val cityState = (item as CityStateModel)
                when(addressType) {

                    Enums.AddressType.Country -> {
                        // Countries are keyed by iD and the other types by value. For example, if
                        // a later page repeats an entry already seen, hashSet.add returns false
                        // and the item is not added again. A null iD throws here.
                        if (hashSet.add(cityState.iD!!)) {
                            models.add(item )
                        }
                    }
                    else ->{
                        if (hashSet.add(cityState.value)) {
                            models.add(item )
                        }
                    }
                }



            }

            // Passes the whole accumulated list each time, not only the items from the newest
            // page.
            adapter.updateNextPage(models)
        }

        lististViewModel.isRefreshing.observe(viewLifecycleOwner, {
            swipeListView?.isRefreshing = it
        })

        lististViewModel.searchPropertyValue.observe(viewLifecycleOwner, {
            // Every change to the search value resets the seen keys and the list before
            // refetching, so results from the old search are not kept.
            hashSet.clear()
             models.clear()
            adapter.updateNextPage(models)
            prepareParametersForNetwork(25, 0)
        })

        lististViewModel.exception.observe(viewLifecycleOwner, { exceptionMessage: String? ->
            if ("" + exceptionMessage != "")
                // The snackbar is skipped only when the message is an empty string.
                UIutils.showSnackbarInFragment(
                    view,
                    "Dismiss",
                    exceptionMessage,
                    Snackbar.LENGTH_LONG,
                    true
                )
        })

        // The base class is called only after the adapter and all observers are in place.
        super.onActivityCreated(savedInstanceState)
    }



    private fun prepareParametersForNetwork(pageSize: Int?, pageNumber: Int?) {
        // Tells the view model to parse each response as an array of CityStateModel.
        lististViewModel.responseType = Array<CityStateModel>::class.java
        lististViewModel.entity_ID = pCEmployee_ID
       when(addressType) {
           Enums.AddressType.Country ->{
               // The context is captured before launching, because the coroutine runs outside the
               // fragment's lifecycle.
               val ctx = requireContext()
               // The country URL is built in a new standalone scope on Dispatchers.IO, and
               // fetchPage is then called from that coroutine.
               CoroutineScope(Dispatchers.IO).launch {
                   val load = async {
                       baseurl  = AuthenticationUtils.getHostBaseUrl(
                           ctx,
                           AuthenticationUtils.pingHost(SharedPrefs.getHostUri1(ctx) )
                       ) + "/api/" + "/Country" + "/CountryCompact" + "/"
                       return@async true
                   }

                   // The async block always returns true, so awaiting it only waits for baseurl to
                   // be assigned.
                   if (load.await()) {
                       lististViewModel.url = baseurl
                       lististViewModel.fetchPage(25, 0, ctx, false)
                   }
               }
           }
           Enums.AddressType.City -> {
               // City and state use the same list endpoint with a different listName, and their
               // requests start directly on the calling thread.
               lististViewModel.url = AuthenticationUtils.getCoreBaseUrl(requireContext(), false)+"/api/"+"/GeneralApi/GetListItems?listName=CITYLIST"
               lististViewModel.fetchPage(25, 0, requireContext(), false)
           }
           Enums.AddressType.State -> {
               lististViewModel.url =  AuthenticationUtils.getCoreBaseUrl(requireContext(), false)+"/api/"+"/GeneralApi/GetListItems?listName=STATELIST"
               lististViewModel.fetchPage(25, 0, requireContext(), false)
           }
           else -> {}
       }



    }

    companion object {

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @return A new instance of this fragment.
         */
        fun newInstance(pCEmployee_ID: String?, fromModule: Enums.AddressType):  StateCityCountryCrmSelectionListDialogFragment {
            val dialog =  StateCityCountryCrmSelectionListDialogFragment()
            val fragmentArguments = Bundle()
            fragmentArguments.putString("com.jalvovex.core.ui.KEY_GUID", pCEmployee_ID)
            fragmentArguments.putSerializable("com.jalvovex.core.ui.KEY_MODULE", fromModule)
            dialog.arguments = fragmentArguments
            return dialog
        }
    }


}
