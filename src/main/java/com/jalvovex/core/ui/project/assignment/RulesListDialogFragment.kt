/*
 * Shows a full-screen dialog that lists rules for one entity, lets the user search and select
 * them, and posts the selection to the server's AssignRules endpoint. onCreateView sets up the
 * toolbar and starts the first fetch through RulesAssignedListViewModel. onActivityCreated
 * observes that view model and rebuilds the adapter whenever a list arrives. The assign menu item
 * copies the adapter's saved selection into a RulesAssignEntityModel and runs addRules on a
 * background coroutine. When the server answers with a ServerException, the user's choice in a
 * prompt dialog is appended to userPrompts and the same model is sent again.
 */
package com.jalvovex.core.ui.project.assignment

import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.jalvovex.core.R
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.UserInteractionDialogUtils
import com.jalvovex.core.global.Utils
import com.jalvovex.core.model.DeleteBatchEntitiesResponseModel
import com.jalvovex.core.model.auxilary.RuleModel
import com.jalvovex.core.model.exceptions.ServerException
import com.jalvovex.core.poseidon.http.CoreNetworkUtils
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils
import com.jalvovex.core.ui.custom.OnItemSelectedListener
import com.jalvovex.core.ui.custom.endlessscroll.GilgameshEndlessRecyclerView2
import com.jalvovex.core.ui.project.assignment.models.RulesAssignEntityModel
import com.jalvovex.core.ui.project.assignment.viewmodels.RulesAssignedListViewModel
import com.jalvovex.core.ui.uiutils.UIutils
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.ObjectMapper
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.snackbar.Snackbar

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RulesListDialogFragment : DialogFragment(), MenuItem.OnMenuItemClickListener,
        SwipeRefreshLayout.OnRefreshListener, RulesRecyclerViewAdapter.OnAllSelected {

    /**
     * Last unfiltered list from the view model; search filters from this copy, so an empty query
     * can restore every row.
     */
    var models: ArrayList<RuleModel> = ArrayList()
    /**
     * Passed into every new adapter, so a rebuilt list keeps the select-all state.
     */
    private var selectAll: Boolean = false
    /**
     * Collects each answered ServerException for one assign attempt; cleared on the next tap of
     * the assign item.
     */
    var userPrompt = ArrayList<ServerException>()

    /**
     * Built anew by showProgressDialog on each addRules call; every dismiss in addRules runs after
     * that call.
     */
    internal lateinit var myLoadingDialog: ProgressDialog
    internal var serverException: ServerException? = null
    /**
     * Assigned in onAttach only when the host context implements
     * OnListFragmentInteractionListener.
     */
    lateinit var mListener: OnListFragmentInteractionListener
    private var swipeListView: SwipeRefreshLayout? = null
    private var recyclerView: GilgameshEndlessRecyclerView2? = null
    /**
     * Replaced by setAdapter on each list delivery and each select-all toggle; search and assign
     * read whichever instance is current.
     */
    private lateinit var adapter: RulesRecyclerViewAdapter
    private var toolbar: Toolbar? = null
    private var layoutManager: LinearLayoutManager? = null
    private var onItemSelectedListener: OnItemSelectedListener? = null
    /**
     * Created on each assign tap; addUserPrompts reuses the same instance when it resends.
     */
    lateinit var rulesAssignEntityModel: RulesAssignEntityModel
    private lateinit var cbxRules: MaterialCheckBox


    /**
     * Scoped to this fragment and created on first access, which happens in onCreateView.
     */
    private val rulesAssignedListViewModel: RulesAssignedListViewModel by lazy { ViewModelProviders.of(this).get(RulesAssignedListViewModel::class.java) }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.Theme_CoreOverlayDialog)
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

    }

    /**
     * Binds the views, starts the first page fetch and wires the search, select-all and assign
     * handlers; observers are added later in onActivityCreated.
     */
    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_fragment_rv_selection_list, parent, false)
        swipeListView = view.findViewById<View>(R.id.swipeRefreshLayoutSelection) as SwipeRefreshLayout
        recyclerView = view.findViewById<View>(R.id.listViewSelectionList) as GilgameshEndlessRecyclerView2
        toolbar = view.findViewById<View>(R.id.toolbarSelectionList) as Toolbar
        // Reads the key written by newInstance; if the key is missing, Bundle.get returns null and
        // toString yields the text "null".
        rulesAssignedListViewModel.entity_ID = requireArguments().get("com.jalvovex.core.ui.KEY_GUID").toString()

        // The fetch starts before the observers exist; LiveData hands the latest value to an
        // observer when it registers, so an early result is still delivered.
        rulesAssignedListViewModel.fetchPage(context!!, false)

        swipeListView?.setOnRefreshListener(this)
        setHasOptionsMenu(true)
        // The spinner shows at once; the view model's isRefreshing value turns it off later.
        swipeListView?.isRefreshing = true

        toolbar!!.inflateMenu(R.menu.menu_selection_list_menu)
        toolbar!!.setNavigationIcon(R.drawable.ic_menu_back_24dp)
        toolbar!!.menu.findItem(R.id.sort_az).isVisible = false
        toolbar!!.menu.findItem(R.id.sort_za).isVisible = false
        toolbar!!.setNavigationOnClickListener { dialog?.dismiss() }
        toolbar?.title = "Add Rules"

        //region SearchAdapter
        val searchView = toolbar!!.menu.findItem(R.id.menu_item_selection_list_search).actionView
        (searchView as SearchView).setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                return true
            }

            override fun onQueryTextChange(query: String?): Boolean {
                // A blank or null query restores the full list; any other query keeps rules whose
                // description contains it, ignoring case. For example, "tax" matches "Sales Tax".
                if ((query.isNullOrBlank())) {
                    adapter.updateNextPage(models)
                } else
                    adapter.updateNextPage(models.filter { query?.let { it1 -> it.description.contains(it1, true) }!! })
                return true
            }
        })
        // Closing the search restores the full list; returning false lets SearchView run its
        // default close behaviour.
        searchView.setOnCloseListener {
            adapter.updateNextPage(models)
            false
        }
        //endregion
        toolbar!!.inflateMenu(R.menu.menu_assign)
        val assignMenu = toolbar!!.menu.findItem(R.id.menu_assign)

        cbxRules = view.findViewById(R.id.cbxSelectAll)
        view.findViewById<View>(R.id.dividerSelectAll).visibility = View.VISIBLE
        cbxRules.visibility = View.VISIBLE

        // A toggle rebuilds the adapter from the full models list, so any active search filter is
        // dropped.
        cbxRules.setOnCheckedChangeListener { buttonView, isChecked -> selectAll = isChecked
            setAdapter(models,selectAll) }
        assignMenu.setOnMenuItemClickListener(this)


        return view
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    companion object {
        /**
         * Stores entity_id under the key that onCreateView reads back.
         */
        fun newInstance(entity_id: String): RulesListDialogFragment {
            val rulesListDialogFragment = RulesListDialogFragment()
            val args = Bundle()
            args.putString("com.jalvovex.core.ui.KEY_GUID", entity_id)
            rulesListDialogFragment.arguments = args
            return rulesListDialogFragment
        }

    }

    interface OnListFragmentInteractionListener {
        fun onMultipleListItemsSelected(models: ArrayList<RuleModel>)
    }

    /**
     * With at least one rule selected, each rule is stamped with the entity id and the Project
     * entity type and then sent. With none selected, only a toast is shown. The method always
     * returns true, which consumes the click.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        if (adapter.savedModels.size > 0) {
            CoroutineScope(Dispatchers.IO).launch {
                rulesAssignEntityModel = RulesAssignEntityModel()
                userPrompt.clear()
                for (model: RuleModel in adapter.savedModels) {
                    model.entity_ID = rulesAssignedListViewModel.entity_ID
                    model.setEntityType(Enums.ModuleNames.Project.name)
                    rulesAssignEntityModel.rules?.add(model)
                }
                addRules()
            }
        } else Toast.makeText(activity, "No records selected", Toast.LENGTH_SHORT).show()
        return true
    }

    /**
     * Runs on a background dispatcher. When offline, it shows a snackbar on the UI thread and
     * closes this dialog without sending anything. Otherwise it shows progress, serializes the
     * model and posts it; the reply is parsed as an array of DeleteBatchEntitiesResponseModel.
     */
    private suspend fun addRules() {
        if (!Utils.isInternetAvailablity(context)) {

            requireActivity().runOnUiThread {
                Snackbar.make(requireActivity().findViewById(android.R.id.content),
                        R.string.offline_message, Snackbar.LENGTH_SHORT)
                        .show()
            }

            dialog?.dismiss()
            return
        }

        showProgressDialog()

        var response: Any?
        var body: String = ""
        val mapper = ObjectMapper()
        try {
            // A serialization failure is only logged, and the request below still runs.
            body = mapper.writeValueAsString(rulesAssignEntityModel)
        } catch (e: JsonProcessingException) {
            e.printStackTrace()
        }


        //Run Server call
        withContext(Dispatchers.IO) {
            try {
                var coreNetworkUtils = CoreNetworkUtils()
                // The URL is the core base URL followed by "/api/" and "/Rules/AssignRules/".
                response = coreNetworkUtils.post(
                        AuthenticationUtils.getCoreBaseUrl(context!!, false) + "/api/" + "/Rules/AssignRules/",
                        context!!,
                        body,
                        Array<DeleteBatchEntitiesResponseModel>::class.java,
                        "POST", false, false, null)

                // The success toast needs a non-null response, but both dialogs close either way.
                if (response != null)
                    requireActivity().runOnUiThread { Toast.makeText(activity, "Rules  Assigned successfully ", Toast.LENGTH_SHORT).show() }

                myLoadingDialog.dismiss()
                dialog?.dismiss()

            } catch (se: ServerException) {
                // Closes the progress dialog and, on the UI thread, shows a prompt for the
                // exception; each of the four buttons follows the same steps.
                myLoadingDialog.dismiss()

                requireActivity().runOnUiThread {

                    val eu = UserInteractionDialogUtils()
                    // This local dialog shadows the fragment's dialog property, so inside the
                    // listeners below "dialog" is the prompt and not this fragment's dialog.
                    val dialog = eu.showDialog(requireActivity(), se)
                    dialog?.findViewById<Button>(R.id.button)?.setOnClickListener {
                        // The button's label picks the answer; the returned exception is stored
                        // for addUserPrompts, which resends.
                        serverException = eu.handleUserSelection(dialog?.findViewById<Button>(R.id.button)?.text.toString(), se)
                        addUserPrompts()
                        dialog!!.dismiss()
                    }
                    dialog?.findViewById<Button>(R.id.button2)?.setOnClickListener {
                        serverException = eu.handleUserSelection(dialog?.findViewById<Button>(R.id.button2)?.text.toString(), se)
                        addUserPrompts()
                        dialog!!.dismiss()
                    }
                    dialog?.findViewById<Button>(R.id.button3)?.setOnClickListener {
                        serverException = eu.handleUserSelection(dialog?.findViewById<Button>(R.id.button3)?.text.toString(), se)
                        addUserPrompts()
                        dialog!!.dismiss()
                    }
                    dialog?.findViewById<Button>(R.id.button4)?.setOnClickListener {
                        serverException = eu.handleUserSelection(dialog?.findViewById<Button>(R.id.button4)?.text.toString(), se)
                        addUserPrompts()
                        dialog!!.dismiss()
                    }
                }


            } catch (e: Exception) {
                // Any other failure shows its message in a toast and closes this dialog.
                e.printStackTrace()
                myLoadingDialog.dismiss()
                requireActivity().runOnUiThread {
                    Toast.makeText(activity, e.message, Toast.LENGTH_SHORT).show()
                }
                dialog?.dismiss()
            }


        }

    }

    /**
     * Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed.
     * layoutManager is created first because setAdapter needs it.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        layoutManager = LinearLayoutManager(context)
        rulesAssignedListViewModel.rulesList.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                models = it
                setAdapter(it,selectAll)
            }


        })
        rulesAssignedListViewModel.isRefreshing.observe(viewLifecycleOwner, Observer {
            swipeListView?.isRefreshing = it
        })
        rulesAssignedListViewModel.exception.observe(viewLifecycleOwner, Observer {
            // Compares the message as text, so an empty message shows no snackbar.
            if (it + "" != "")
                UIutils.showSnackbarInFragment(view, "Dismiss", it, Snackbar.LENGTH_LONG, true)
        })


        super.onActivityCreated(savedInstanceState)
    }

    /**
     * Builds a new adapter each time and passes this fragment as its OnAllSelected callback.
     */
    private fun setAdapter(tasks: List<RuleModel?>,selectAll:Boolean) {

        adapter = RulesRecyclerViewAdapter(context!!, tasks, activity as AppCompatActivity?, selectAll, this)
        val dividerItemDecoration = DividerItemDecoration(context, layoutManager!!.orientation)
        ContextCompat.getDrawable(context!!, R.drawable.divider)?.let { dividerItemDecoration.setDrawable(it) }
        recyclerView!!.addItemDecoration(dividerItemDecoration)
        recyclerView!!.setLayoutManager(layoutManager)
        recyclerView!!.setAdapter(adapter)
    }


    override fun getDialog(): Dialog? {

        return super.getDialog()
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnListFragmentInteractionListener) {
            mListener = context
        }
    }

    /**
     * When online, it fetches again, and the view model's isRefreshing value clears the spinner.
     * When offline, no fetch runs, so the spinner is stopped here.
     */
    override fun onRefresh() {
        if (Utils.isInternetAvailablity(context)) {
            rulesAssignedListViewModel.fetchPage(requireContext(), false)
        } else {
            Snackbar.make(requireActivity().findViewById(android.R.id.content),
                    R.string.offline_message, Snackbar.LENGTH_SHORT)
                    .show()
            swipeListView?.setRefreshing(false)
        }

    }

    /**
     * Add the user selected prompt to the rules assign model and send the rules again
     */
    internal fun addUserPrompts() {



        // serverException was set by the button handler just before this call. The list keeps
        // growing across retries: after two answered prompts, the third request carries both.
        userPrompt.add(serverException!!)
        rulesAssignEntityModel.setUserPrompts(userPrompt as ArrayList<ServerException>)
        // Resends on a new IO coroutine; addRules shows its own progress dialog again.
        CoroutineScope(Dispatchers.IO).launch { addRules() }

    }

    private suspend fun showProgressDialog() {

        // addRules calls this from an IO coroutine, so the work switches to Main, where the
        // ProgressDialog is built and shown.
        withContext(Dispatchers.Main) {
            myLoadingDialog = ProgressDialog(context)
            myLoadingDialog.isIndeterminate = true
            myLoadingDialog.setCancelable(false)
            myLoadingDialog.setMessage("Please wait...")
            myLoadingDialog.show()
        }

    }

    /**
     * Called by the adapter. Only checked=true changes the checkbox; unchecking a row leaves it as
     * it was. A real change to checked fires the listener set in onCreateView, which rebuilds the
     * list with selectAll true.
     */
    override fun onRulesSelected(checked: Boolean) {
        cbxRules.isFocusable = false
        cbxRules.clearFocus()
        if(checked)
            cbxRules.isChecked = checked
    }


}
