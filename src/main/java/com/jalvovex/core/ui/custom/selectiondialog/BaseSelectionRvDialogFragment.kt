/*
 * A base dialog fragment that shows a paged, searchable list for picking an entry. onCreate reads
 * the title argument and onViewCreated shows it. onCreateView wires the toolbar, search view,
 * swipe refresh and paging listener. Search text is pushed into ListViewModel's
 * searchPropertyValue. onActivityCreated requests the first page, and later pages arrive through
 * onPageNext when the recycler view scrolls. Subclasses share the protected view references, which
 * stay null until onCreateView has run.
 */
package com.jalvovex.core.ui.custom.selectiondialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.jalvovex.core.R
import com.jalvovex.core.global.Enums
import com.jalvovex.core.ui.custom.OnEntityChoosedListener
import com.jalvovex.core.ui.custom.OnItemSelectedListener
import com.jalvovex.core.ui.custom.adapter.CoreSelectionListAdapter
import com.jalvovex.core.ui.custom.endlessscroll.GilgameshEndlessRecyclerView2
import com.jalvovex.core.ui.custom.endlessscroll.OnPageScrolled
import com.jalvovex.core.ui.hr.incidents.viewmodels.ListViewModel
import com.jalvovex.core.ui.observers.NetworkChangeReceiver
import com.google.android.material.floatingactionbutton.FloatingActionButton

abstract class BaseSelectionRvDialogFragment : DialogFragment(), SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, OnPageScrolled {
    /**
     * Holds the latest search text, copied into the view model on every change or submit; null
     * text from the search view is stored as an empty string.
     */
    protected var searchPropertyValue: String = ""

    /**
     * The view model is created lazily on first use and scoped to this fragment through
     * ViewModelProvider(this), so every access returns the same instance.
     */
    protected val lististViewModel: ListViewModel by lazy {
        ViewModelProvider(this).get(ListViewModel::class.java)
    }
    protected var recyclerView: GilgameshEndlessRecyclerView2? = null
    protected var swipeListView: SwipeRefreshLayout? = null
    protected var simpleCursorAdapter: CoreSelectionListAdapter? = null
    protected var onItemSelectedListener: OnItemSelectedListener? = null
    protected var sortOrder: Enums.SortOrder = Enums.SortOrder.az
    protected var toolbar: Toolbar? = null
    protected var titleItem: String? = null
    protected var fab: FloatingActionButton? = null
    protected var fromModule: Enums.ModuleNames? = null
    protected var employeeType: Enums.EmployeeType? = null

    /**
     * A LinkedHashSet keeps strings in insertion order and ignores duplicates, so adding the same
     * value twice leaves one entry.
     */
    protected var hashSet = LinkedHashSet<String>()

    /**
     * The keys are private constants, exposed to subclasses only through the protected getters
     * below.
     */
    companion object {
        private val KEY_QUERY_STRING = "com.jalvovex.core.ui.custom.selectiondialog.q"
        private val LOADER_ID_LIST = 0

        protected fun getKEY_QUERY_STRING(): String {
            return KEY_QUERY_STRING
        }

        protected fun getLOADER_ID_LIST(): Int {
            return LOADER_ID_LIST
        }

        private val KEY_ITEM_TITLE = "com.jalvovex.core.ui.custom.selectiondialog.title"

        protected fun getKEY_ITEM_TITLE(): String {
            return KEY_ITEM_TITLE
        }

    }

    var isOnline: Boolean = false

    internal var networkReceiver: NetworkChangeReceiver? = null

    /**
     * Called by the recycler view's paging listener; only pageSize and pageNumber are forwarded to
     * the view model, while numberOfPagesThousandWise and showProgress are not used.
     */
    override fun onPageNext(pageSize: Int, pageNumber: Int, numberOfPagesThousandWise: Int, showProgress: Boolean) {
        lististViewModel.fetchPage(pageSize, pageNumber, requireContext(), false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is built, which is why it sits in onCreate.
        setStyle(STYLE_NO_FRAME, R.style.Theme_CoreOverlayDialog)
        if (arguments != null) {
            // If the title key is absent, titleItem stays null and onViewCreated leaves the
            // toolbar without a title.
            titleItem = requireArguments().getString(KEY_ITEM_TITLE)
        }

    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(
            R.layout.dialog_fragment_rv_selection_list,
            container, false
        )

        // Each findViewById result is cast without a null check, so every one of these ids must
        // exist in the inflated view or the cast throws.
        swipeListView = view.findViewById<View>(R.id.swipeRefreshLayoutSelection) as SwipeRefreshLayout

        recyclerView = view.findViewById<View>(R.id.listViewSelectionList) as GilgameshEndlessRecyclerView2

        toolbar = view.findViewById<View>(R.id.toolbarSelectionList) as Toolbar

        fab = view.findViewById<View>(com.bqecore.R.id.fab) as FloatingActionButton

        fab!!.setOnClickListener(this)

        swipeListView?.setOnRefreshListener(this)

        swipeListView?.setDistanceToTriggerSync(9989)

        setHasOptionsMenu(true)

        // Registers this fragment as the paging listener, so scrolling down the list leads to
        // onPageNext.
        recyclerView?.addPagingListener(this)
        swipeListView?.setOnRefreshListener(this)
        toolbar!!.inflateMenu(R.menu.menu_selection_list_menu)
        toolbar!!.setNavigationIcon(R.drawable.ic_menu_back_24dp)

        // Both sort menu items are hidden, so the user cannot change sortOrder from this toolbar.
        toolbar!!.menu.findItem(R.id.sort_az).isVisible = false
        toolbar!!.menu.findItem(R.id.sort_za).isVisible = false

        // The back arrow dismisses the dialog first and then tells the listener nothing was
        // chosen, passing two empty strings and -1.
        toolbar!!.setNavigationOnClickListener {

            this.dismiss()
            onItemSelectedListener?.onNothingSelected("", "", -1)
        }

        val searchView = toolbar!!.menu.findItem(R.id.menu_item_selection_list_search).actionView as SearchView

        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                searchPropertyValue = query
                lististViewModel.searchPropertyValue.value = searchPropertyValue
                return true

            }

            // Runs on every keystroke, so the view model sees each partial query; clearing the
            // field sends an empty string.
            override fun onQueryTextChange(s: String?): Boolean {
                searchPropertyValue = s ?: ""
                lististViewModel.searchPropertyValue.value = searchPropertyValue
                return true
            }
        })

        // Returning false lets SearchView run its own close handling after the filter in the view
        // model is reset to an empty string.
        searchView.setOnCloseListener {
            lististViewModel.searchPropertyValue.value = ""
            false
        }

        return view
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (titleItem != null) {
            // For example, a titleItem of "Client" gives the toolbar title "Choose Client".
            toolbar!!.setTitle("Choose " + titleItem!!)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val mLayoutManager = LinearLayoutManager(context)

        // Requests the first page, page 0 with 25 items; every later page is requested through
        // onPageNext with the values the paging listener supplies.
        lististViewModel.fetchPage(25, 0, requireContext(), false)

        recyclerView?.setLayoutManager(mLayoutManager)

    }


    fun setOnEntityChoosedListenerListener(onEntityChoosedListenerListener: OnEntityChoosedListener) {

        // Both entity listeners are stored in private fields declared further down and are not
        // visible to subclasses.
        this.onEntityChoosedListenerListener = onEntityChoosedListenerListener
    }

    fun setOnEntityChoosedCloseListenerListener(onEntityChoosedCloseListenerListener: OnEntityChoosedCloseListener) {
        this.onEntityChoosedCloseListenerListener = onEntityChoosedCloseListenerListener
    }

    fun setonItemSelectedListener(onItemSelectedListener: OnItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener
    }

    private var onEntityChoosedCloseListenerListener: OnEntityChoosedCloseListener? = null
    private var onEntityChoosedListenerListener: OnEntityChoosedListener? = null

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onClick(v: View) {
    }

    override fun onRefresh() {
    }

}
