/*
 * Shows a paged list of question types from QuestionTypesListViewModel, with search, a filter
 * screen, a create button and batch delete through an action mode. Requests go out through
 * fetchPage; results come back on the questionTypeList LiveData, where the observer merges them
 * into models, using hashSet to keep one row per questionType_ID, and hands the whole list to the
 * adapter. models and hashSet are shared by paging, search, resume and delete handling, and
 * resetAdapter clears them together. Lifecycle order matters: onCreate reads the module,
 * onCreateView builds mDeleteMode, and only then can onActivityCreated create the first adapter.
 */
package com.jalvovex.core.ui.hr.reviews

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ActionMode
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.jalvovex.core.R
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.Utils
import com.jalvovex.core.model.DeleteBatchEntitiesResponseModel
import com.jalvovex.core.model.DeleteBatchEntityListModel
import com.jalvovex.core.ui.activitycode.ActivitiesListFragment
import com.jalvovex.core.ui.custom.endlessscroll.GilgameshEndlessRecyclerView2
import com.jalvovex.core.ui.custom.endlessscroll.OnPageScrolled
import com.jalvovex.core.ui.filter.view.FilterActivity
import com.jalvovex.core.ui.hr.guid
import com.jalvovex.core.ui.hr.models.QuestionTypeModel
import com.jalvovex.core.ui.hr.reviews.viewmodels.QuestionTypesListViewModel
import com.jalvovex.core.ui.uiutils.UIutils
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar

class QuestionTypesListFragment : Fragment(), OnPageScrolled,
    SwipeRefreshLayout.OnRefreshListener {


    private lateinit var moduleName: Enums.ModuleNames

    private var recyclerView: GilgameshEndlessRecyclerView2? = null
    private var layoutManager: LinearLayoutManager? = null
    private var adapter: QuestionTypesRecyclerViewAdapter? = null
    private var dialogBuilder: MaterialAlertDialogBuilder? = null
    private var confirmationDialogBuilder: MaterialAlertDialogBuilder? = null

    private var swipeListView: SwipeRefreshLayout? = null

    /**
     * Request code for FilterActivity; onActivityResult reloads only for this code.
     */
    private val REQUEST_APPLY_QUESTIONTYPES_FILTER = 4565
    private var searchPropertyValue: String = ""

    /**
     * IDs already merged into models; add returning false is how the list observer spots a row it
     * has seen before.
     */
    var hashSet : LinkedHashSet<String> =  LinkedHashSet()
    /**
     * Merged rows from every page so far; the search box filters this list locally instead of
     * asking the server.
     */
    var models: ArrayList<QuestionTypeModel> = ArrayList()
    private val questionTypesListViewModel: QuestionTypesListViewModel by lazy {
        ViewModelProviders.of(this).get(QuestionTypesListViewModel::class.java)
    }
    private var searchView: SearchView? = null
    var allowReviewsAdd = true
    private var entity_ID: String? = null
    internal var getMenu: Menu? = null

    /**
     * Rounds up to the next multiple of 25, and an exact multiple still moves up a step: 30 gives
     * 30/25*25+25 = 50, and 50 gives 75.
     */
    private fun findNearestHighMultipleOfNumber(number: Int): Int {
        return number / 25 * 25 + 25
    }

    /**
     * Called by the endless RecyclerView through the listener added in onCreateView, and passes
     * the page size and number on with the current server-side search text.
     */
    override fun onPageNext(
        pageSize: Int,
        pageNumber: Int,
        numberOfPagesThousandWise: Int,
        showProgress: Boolean
    ) {
        // searchView is only set in onCreateOptionsMenu. Without the options menu, further
        // pages are always requested. While search text is typed, paging stops, so the local filter
        // result is not mixed with server pages.
        if (searchView == null || searchView!!.query == null || searchView!!.query.isBlank())
            questionTypesListViewModel.fetchPage(
                pageSize,
                pageNumber,
                requireContext(),
                false,
                searchPropertyValue
            )
    }

    /**
     * Swipe-to-refresh handler: reloads from page 0 with the current search text, after clearing
     * the merged rows so stale entries are not kept.
     */
    override fun onRefresh() {
        if(Utils.isInternetAvailablity(context)) {
            resetAdapter()
            questionTypesListViewModel.fetchPage(
                25, 0, requireContext(),
                true,
                searchPropertyValue
            )
        }else{
            Snackbar.make(
                requireActivity().findViewById(android.R.id.content), R.string.offline_message,Snackbar.LENGTH_SHORT
            ).show()
            // No fetch starts here, so the isRefreshing observer will not switch the spinner off;
            // it has to be stopped by hand.
            swipeListView?.setRefreshing(false)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_reviews_item_list, container, false)
        confirmationDialogBuilder = MaterialAlertDialogBuilder(requireContext())
        // Kotlin's toString on a missing argument gives "null", not an empty string, so the
        // options menu below is turned off in that case too.
        questionTypesListViewModel.entity_ID =
            requireArguments().get("com.jalvovex.core.ui.KEY_GUID").toString()
        // getBoolean falls back to false when the key is absent, which blocks the create button.
        allowReviewsAdd = requireArguments().getBoolean("com.jalvovex.core.ui.KEY_BOOLEAN")
        recyclerView = view.findViewById<View>(R.id.rv_Reviews) as GilgameshEndlessRecyclerView2
        swipeListView = view.findViewById(com.bqecore.R.id.swipeRefreshLayoutDashBoardListWidget)
        // The options menu, and with it the search box, is enabled only when the entity ID is an
        // empty string.
        setHasOptionsMenu(questionTypesListViewModel.entity_ID == "")
        recyclerView?.addPagingListener(this)
        swipeListView?.setOnRefreshListener(this)

        // Handed to every adapter built by resetAdapter and setAdapter; rows can be checked only
        // while this mode is active.
        mDeleteMode = object : ActionMode.Callback {
            override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
                menu.findItem(R.id.activity_save_menu_item).setTitle("Delete")
                adapter!!.isSelectable = true
                return false
            }

            // Undoes onPrepareActionMode so that rows stop being checkable once the mode closes.
            override fun onDestroyActionMode(mode: ActionMode) {
                adapter!!.clearSelection()
                adapter!!.isSelectable = false
            }

            override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
                val inflater: MenuInflater = mode.menuInflater
                inflater.inflate(R.menu.activity_activity_save_menu, menu)
                return true
            }

            override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
                when (item.itemId) {

                    R.id.activity_save_menu_item -> {
                        if(Utils.isInternetAvailablity(context)) {
                            // Collects the IDs of checked rows now, because the selection is
                            // cleared right after the dialog opens.
                            val listIds = ArrayList<String>()
                            val dataList = arrayListOf<Any?>()

                            for (i in adapter!!.mObjects.indices) {
                                if (adapter!!.isItemChecked(i)) {
                                    dataList.add(adapter!!.mObjects[i])
                                    listIds.add((adapter!!.mObjects[i] as QuestionTypeModel).questionType_ID!!)
                                }
                            }
                            // The dialog does not block, so the lines after it run at once; the
                            // Yes handler works from the captured listIds rather than from the
                            // adapter's selection.
                            confirmationDialogBuilder!!.let {
                                it.setTitle(R.string.delete_confirmation)
                                    .setMessage(
                                        String.format(
                                            requireContext().getString(R.string.dialog_msg_delete),
                                            "selected",
                                            " item(s)"
                                        )
                                    )
                                    .setPositiveButton(
                                        R.string.yes
                                    ) { _, _ ->
                                        run {
                                            // The outcome arrives later on deleteFinish, whose
                                            // observer updates models and reports any errors.
                                            questionTypesListViewModel.delete(
                                                DeleteBatchEntityListModel().also {
                                                    it.entityList = listIds
                                                },
                                                requireContext())
                                            adapter!!.notifyDataSetChanged()
                                        }
                                    }.setNegativeButton(
                                        R.string.cancel
                                    ) { dialog, _ -> dialog.dismiss() }
                                    .show()
                            }
                            adapter!!.clearSelection()
                            mode.finish()
                        }else{
                            UIutils.snackBarOfflineMessage(context,view, Enums.SnackBarMessage.offline)
                        }
                    }
                }
                return true
            }
        }

        return view
    }

    /**
     * lateinit: it must be set in onCreateView before resetAdapter or setAdapter reads it, or an
     * UninitializedPropertyAccessException is thrown.
     */
    lateinit var mDeleteMode: ActionMode.Callback
    override fun onResume() {
        super.onResume()


        /** Removes the item that was deleted from the detail screen */
        var list = models.filter { it.questionType_ID == guid }
        if (!list.isEmpty()) {
            // The LiveData list is changed in place, which does not notify observers, so models,
            // hashSet and the adapter each have to be updated by hand.
            questionTypesListViewModel.questionTypeList.value!!.remove(list[0])
            models.remove(list[0])
            hashSet.remove(guid)
            adapter?.remove(list[0])
            if (adapter?.itemCount == 0) {
                handleEmptyList(false)
            }
        }

        // searchView is set only once the options menu exists; from then on every resume reloads
        // page 0, using the text in the search box rather than searchPropertyValue.
        if (searchView != null) {
            resetAdapter()
            questionTypesListViewModel.fetchPage(
                25,
                0,
                requireContext(),
                true,
                searchView!!.query.toString()
            )
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The module argument is required; casting a missing value to the non-null type throws.
        moduleName = requireArguments().getSerializable("com.jalvovex.core.ui.KEY_MODULE") as Enums.ModuleNames
        questionTypesListViewModel.fromModule = moduleName
        dialogBuilder = MaterialAlertDialogBuilder(requireContext())
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // One layout manager is created here and reused by every adapter that resetAdapter and
        // setAdapter attach.
        layoutManager = LinearLayoutManager(context)

        // The observer is registered after this fetch, but LiveData still delivers its latest
        // value to an observer that becomes active.
        questionTypesListViewModel.fetchPage(25, 0, requireContext(), false, searchPropertyValue)
        resetAdapter()

        // Each emission is merged into models. With models [A, B] and an emission [B', C], B is
        // replaced and C is appended, giving [A, B', C], and then the whole list is passed to the
        // adapter.
        questionTypesListViewModel.questionTypeList.observe(viewLifecycleOwner, Observer {
            it.forEach { incidentModel ->
                if(hashSet.add(incidentModel.questionType_ID!!)){
                    models.add(incidentModel)
                }else{
                    // The row in models with the same ID is replaced by a copy.
                    val i = models.indexOfFirst { it.questionType_ID == incidentModel.questionType_ID }
                    // i can be negative: the delete observer removes rows from models but leaves
                    // their IDs in hashSet, so a row that comes back with such an ID is appended.
                    if (i >= 0) models[i] = incidentModel.copy() else models.add(incidentModel.copy())
                }
            }
            adapter!!.updateNextPage(models)
            if (models.size > 0) handleEmptyList(true)
            else handleEmptyList(false)
        })

        // observe swipe
        questionTypesListViewModel.isRefreshing
            .observe(viewLifecycleOwner) { s -> swipeListView?.setRefreshing(s) }

        // error messages
        questionTypesListViewModel.exception.observe(viewLifecycleOwner, Observer {
            // Compares the string form of the value with an empty string, so a blank message shows
            // no snackbar.
            if ("$it" != "")
                UIutils.showSnackbarInFragment(this.view, "Dismiss", it, 0, true)
        })

        // Successful deletions are removed from models; failures are gathered by entity ID, and a
        // repeated ID keeps its last message.
        questionTypesListViewModel.deleteFinish.observe(viewLifecycleOwner, Observer {
            if (it != null && it.isNotEmpty()) {
                var errorHashMap = hashMapOf<String, String?>();
                for (deleted: DeleteBatchEntitiesResponseModel in it) {
                    if (deleted.error == null) {
                        if (models.size > 0) {
                            var delete = models.firstOrNull { it.questionType_ID == deleted.entity.entity_ID }
                            delete?.let{ models.remove(delete) }
                        }
                        continue
                    }

                    errorHashMap.put(deleted.entity.entity_ID, deleted.error.message)
                }
                var fullErrors = "";
                for (s in errorHashMap.keys) {
                    // Names are looked up in the view model's current list; an ID not found there
                    // gets an empty name.
                    val activityName =
                        questionTypesListViewModel.questionTypeList.value?.firstOrNull {
                            it.questionType_ID == s
                        }?.name.orEmpty()
                    // Each failure becomes an HTML fragment, and the joined text is rendered by
                    // Html.fromHtml in showSavedDialog.
                    fullErrors += ActivitiesListFragment.formatAsHtml(activityName, errorHashMap[s]!!)
                }
                // No failures: shows a toast and reloads page 0 with an empty search string,
                // whatever searchPropertyValue holds.
                if (fullErrors == "") {
                    questionTypesListViewModel.deleteFinish.value
                    Toast.makeText(
                        context,
                        R.string.delete_success_message,
                        Toast.LENGTH_SHORT
                    ).show()
                    questionTypesListViewModel.fetchPage(
                        25,
                        0,
                        requireContext(),
                        true,
                        ""
                    )
                    return@Observer
                }
                questionTypesListViewModel.deleteFinish.value
                showSavedDialog(fullErrors)
            }

        })



        // The view exists here because onActivityCreated runs after onCreateView returns it.
        view?.findViewById<FloatingActionButton>(R.id.fab)!!.setOnClickListener {
            if (allowReviewsAdd) {
                startActivity(
                    Intent(context, QuestionTypeEditActivivty::class.java)
                        .putExtra("com.jalvovex.core.ui.KEY_MODE", Enums.EditMode.New)
                        .putExtra("com.jalvovex.core.ui.KEY_GUID", questionTypesListViewModel.entity_ID)
                        .putExtra("com.jalvovex.core.ui.KEY_MODULE", moduleName)
                )
            } else {
                // Without create permission a security snackbar is shown in place of the editor.
                UIutils.snackBarOfflineMessage(context, view, Enums.SnackBarMessage.security)
            }
        }
    }

    /**
     * The single builder from onCreate is reused, so each call sets the title, button and message
     * again before showing it; the parameter holds the joined HTML text.
     */
    private fun showSavedDialog(errorHashMap: String) {
        dialogBuilder?.let {
            it.setCancelable(true)
                .setTitle(R.string.batch_delete_alert_title)
                .setNegativeButton(
                    R.string.dismiss
                ) { dialog, which -> }
                .setMessage(
                    Html.fromHtml(errorHashMap)
                )
                .show()
        }

    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result code for the filter request reloads the list, a cancelled filter included.
        if (requestCode == REQUEST_APPLY_QUESTIONTYPES_FILTER) {
            resetAdapter()
            questionTypesListViewModel.fetchPage(25, 0, requireContext(), false, searchPropertyValue)
        }
    }

    /**
     * Clears models and hashSet together so duplicate detection starts fresh, then attaches a new
     * empty adapter that later pages fill through updateNextPage.
     */
    private fun resetAdapter() {
        models.clear()
        hashSet.clear()
        adapter = QuestionTypesRecyclerViewAdapter(
            requireContext(),
            ArrayList(),
            moduleName,
            mDeleteMode,
            activity as AppCompatActivity?
        )
        recyclerView?.setLayoutManager(layoutManager)
        recyclerView?.setAdapter(adapter)
    }

    /**
     * true shows the list and hides the placeholder; false hides the list and shows the
     * placeholder's icon and message.
     */
    private fun handleEmptyList(hideEmptyView: Boolean) {
        if (hideEmptyView) {
            recyclerView?.setVisibility(View.VISIBLE)
            view?.findViewById<LinearLayout>(R.id.emptyLinearlayoutDashboardWidget)?.setVisibility(
                View.GONE
            )
        } else {
            recyclerView?.setVisibility(View.GONE)
            view?.findViewById<LinearLayout>(R.id.emptyLinearlayoutDashboardWidget)?.setVisibility(
                View.VISIBLE
            )
            view?.findViewById<ImageView>(R.id.imageViewEmptyDashboardWidget)
                ?.setImageDrawable(
                    requireContext().resources.getDrawable(R.drawable.ic_question_types)
                )
            view?.findViewById<TextView>(R.id.textViewEmptyDashboardWidget)?.text= String.format(
                getString(R.string.hr_msg_empty),
                "Question Types"
            )
        }
    }


    /**
     * Runs only when setHasOptionsMenu(true) was called, and is the only place searchView is set.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.hr_list_menu, menu)

        val mSearchMenuItem: MenuItem = menu.findItem(R.id.list_search)
        searchView = mSearchMenuItem.actionView as SearchView
        searchView!!.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Submitting sends the query to the server: it becomes searchPropertyValue and the
            // list restarts from page 0.
            override fun onQueryTextSubmit(query: String): Boolean {
                searchPropertyValue = query
                resetAdapter()
                questionTypesListViewModel.fetchPage(25, 0, requireContext(), false, searchPropertyValue)
                return true
            }

            // Typing filters models locally with a case-insensitive match on name or description,
            // so "lead" matches a name such as "Leadership"; blank text shows models again.
            override fun onQueryTextChange(newText: String?): Boolean {
                if (newText.isNullOrBlank()) {
                    // This passes models itself, not a copy, so the adapter shares the list that
                    // later pages are merged into.
                    setAdapter(models)
                } else {
                    val filteredOrders = mutableListOf<QuestionTypeModel>()
                    models.forEach { it ->
                        val name = it.name ?: ""
                        val description = it.description ?: ""
                        if (name.contains(newText, true) || description.contains(newText, true)) {
                            filteredOrders.add(it)
                        }
                    }

                    setAdapter(filteredOrders.toList())
                }
                return true
            }

        })

        // Closing clears the server search and reloads; returning false lets SearchView carry out
        // its normal close behaviour.
        searchView!!.setOnCloseListener {
            searchPropertyValue = ""
            resetAdapter()
            questionTypesListViewModel.fetchPage(25, 0, requireContext(), false, searchPropertyValue)
            return@setOnCloseListener false
        }
    }



    /**
     * Unlike resetAdapter, this leaves models and hashSet alone, so local filtering does not lose
     * merged data.
     */
    private fun setAdapter(insidePro: List<QuestionTypeModel>) {
        adapter = QuestionTypesRecyclerViewAdapter(
            requireContext(),
            insidePro,
            moduleName,
            mDeleteMode,
            activity as AppCompatActivity?
        )
        recyclerView?.setLayoutManager(layoutManager)
        recyclerView?.setAdapter(adapter)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // The reopen item may be absent from this menu, hence the safe call.
        menu.findItem(R.id.reopen)?.setVisible(false)
        super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_item_list_filter -> {
                val intent = Intent(activity, FilterActivity::class.java)
                // The filter screen always receives the QuestionTypes module, not the fragment's
                // moduleName.
                intent.putExtra("com.jalvovex.core.ui.KEY_MODULE", Enums.ModuleNames.QuestionTypes)
                startActivityForResult(intent, REQUEST_APPLY_QUESTIONTYPES_FILTER)

            }
            R.id.list_select_all -> {

            }
            else -> return false
        }
        return true
    }

    companion object {
        /**
         * The bundle keys must match those read in onCreate and onCreateView; a null
         * allowReviewsAdd throws here because of the !!.
         */
        fun newInstance(
            entity_id: String,
            allowReviewsAdd: Boolean?,
            module: Enums.ModuleNames
        ): QuestionTypesListFragment {
            val activityFragment = QuestionTypesListFragment()
            val bundle = Bundle()
            bundle.putString("com.jalvovex.core.ui.KEY_GUID", entity_id)
            bundle.putBoolean("com.jalvovex.core.ui.KEY_BOOLEAN", allowReviewsAdd!!)
            bundle.putSerializable("com.jalvovex.core.ui.KEY_MODULE", module)
            activityFragment.arguments = bundle
            return activityFragment
        }
    }
}
