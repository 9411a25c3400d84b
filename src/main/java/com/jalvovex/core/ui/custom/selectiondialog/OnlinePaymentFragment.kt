/*
 * Shows the online payment accounts as a full-screen selectable list inside a dialog, and hands
 * the chosen accounts back to whoever opened it. newInstance stores the accounts already selected
 * in the arguments. onCreateView reads them and starts the first page fetch on the view model, and
 * onActivityCreated subscribes to its list, refreshing flag and error text. Each emitted list
 * rebuilds the adapter, which is given the earlier selection. The assign menu item sends the
 * adapter's saved selection to a listener host, if there is one, or else as a local broadcast, and
 * then closes the dialog.
 */
package com.jalvovex.core.ui.custom.selectiondialog

import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.jalvovex.core.R
import com.jalvovex.core.global.Utils
import com.jalvovex.core.model.OnlinePayAccountModel
import com.jalvovex.core.model.exceptions.ServerException
import com.jalvovex.core.ui.custom.endlessscroll.GilgameshEndlessRecyclerView2
import com.jalvovex.core.ui.payments.EPaymentRecyclerViewAdapter
import com.jalvovex.core.ui.payments.OnlinePaymentsListViewModel
import com.jalvovex.core.ui.uiutils.UIutils
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class OnlinePaymentFragment : DialogFragment() ,MenuItem.OnMenuItemClickListener,SwipeRefreshLayout.OnRefreshListener{

    /**
     * Holds the latest list emitted by the view model; each emission replaces it wholesale.
     */
    var models: ArrayList<OnlinePayAccountModel> = ArrayList()
    private var layoutManager: LinearLayoutManager? = null
    private var recyclerView: GilgameshEndlessRecyclerView2? = null
    private var swipeListView: androidx.swiperefreshlayout.widget.SwipeRefreshLayout? = null
    private lateinit var adapter: EPaymentRecyclerViewAdapter
    private var toolbar: Toolbar? = null
    /**
     * Set only in onAttach when the host implements the listener, so it is checked with
     * isInitialized before use.
     */
    lateinit var mListener: OnListFragmentInteractionListener

    private val ePaymentViewModel by viewModels<OnlinePaymentsListViewModel>()
    var userPrompt: ArrayList<ServerException> = ArrayList()
    private lateinit var myLoadingDialog: ProgressDialog
    /**
     * Accounts passed through newInstance, or null when no list was given.
     */
    private var alreadySelectedItems: ArrayList<OnlinePayAccountModel>? = null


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

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(
            R.layout.dialog_fragment_rv_selection_list,
            container, false
        )
        swipeListView = view.findViewById<View>(R.id.swipeRefreshLayoutSelection) as SwipeRefreshLayout
        recyclerView = view.findViewById<View>(R.id.listViewSelectionList) as GilgameshEndlessRecyclerView2
        toolbar = view.findViewById<View>(R.id.toolbarSelectionList) as Toolbar
        // Must be read before the first list arrives, because setAdapter hands this list to every
        // adapter it builds.
        alreadySelectedItems = arguments?.getParcelableArrayList(KEY_MODELS)
        // The first request starts here, before the observers in onActivityCreated are registered.
        ePaymentViewModel.fetchPage(this.context!!)
        swipeListView?.setOnRefreshListener(this)
        this.setHasOptionsMenu(true)
        // The spinner shows at once; the isRefreshing observer turns it off later.
        swipeListView?.isRefreshing = true
        toolbar!!.inflateMenu(R.menu.menu_selection_list_menu)
        toolbar!!.setNavigationIcon(R.drawable.ic_menu_back_24dp)
        // The shared selection-list menu is reused with its sort and search items hidden, so only
        // back navigation and the assign item added below stay usable.
        toolbar!!.menu.findItem(R.id.sort_az).isVisible = false
        toolbar!!.menu.findItem(R.id.sort_za).isVisible = false
        toolbar!!.setNavigationOnClickListener { dialog?.dismiss() }
        toolbar!!.menu.findItem(R.id.menu_item_selection_list_search).isVisible =false
        // Inflating a second menu resource adds its items to the toolbar's existing menu.
        toolbar!!.inflateMenu(R.menu.menu_assign)
        toolbar!!.menu.findItem(R.id.menu_assign).setOnMenuItemClickListener(this)


        return view
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        // Until the first list arrives there is no adapter and so no selection, so the click is
        // consumed without sending anything or closing the dialog.
        if (!::adapter.isInitialized) return true
                    if(::mListener.isInitialized){
                        mListener.onMultipleListItemsSelected(adapter.savedModels)
                    }
                    else {
                        // With no listener host, the selection travels as a local broadcast with
                        // this action, under KEY_MODELS, to receivers in the same process.
                        val paymentsIntent = Intent("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_PAYMODELS")
                        paymentsIntent.putParcelableArrayListExtra(KEY_MODELS,adapter.savedModels)
                        LocalBroadcastManager.getInstance(context!!).sendBroadcast(paymentsIntent)
                    }
                    // Runs after either delivery path, so every assign that gets past the adapter
                    // check closes the dialog.
                    this.dismiss()
        return true
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        layoutManager = LinearLayoutManager(context)
        // Each non-null list builds a new adapter, which starts again from alreadySelectedItems.
        ePaymentViewModel.ePaymentList.observe(viewLifecycleOwner, Observer {
            it?.let {
                models = it
                this.setAdapter(it)
            }
        })
        ePaymentViewModel.isRefreshing.observe(viewLifecycleOwner, Observer {
            if (swipeListView != null)
                swipeListView?.isRefreshing = it
        })
        ePaymentViewModel.exception.observe(viewLifecycleOwner, Observer {
            // Empty messages are skipped; any other value is shown in a long snackbar with a
            // Dismiss action.
            if (it + "" != "") UIutils.showSnackbarInFragment(
                view, "Dismiss",
                it, Snackbar.LENGTH_LONG, true
            )
        })



        super.onActivityCreated(savedInstanceState)
    }

    private fun setAdapter(models: MutableList<OnlinePayAccountModel>) {
        // A fresh adapter replaces the old one on every list emission, so savedModels always comes
        // from the adapter built for the latest list.
        adapter =
            EPaymentRecyclerViewAdapter(
                requireContext(),
                models as MutableList<OnlinePayAccountModel?>,
                activity as AppCompatActivity?,this,alreadySelectedItems
            )
        val mDividerItemDecoration = DividerItemDecoration(
            context,
            layoutManager!!.orientation
        )
        ContextCompat.getDrawable(
            requireContext(),
            R.drawable.divider
        )?.let { mDividerItemDecoration.setDrawable(it) }
        // The divider is added only while no adapter is attached, which means on the first list,
        // so refreshes do not stack more dividers.
        if (recyclerView?.adapter == null) recyclerView?.addItemDecoration(mDividerItemDecoration)
        recyclerView?.layoutManager = layoutManager
        recyclerView?.adapter = adapter


    }
    /**
     * To listen to selection changes in the dialog
     */
    interface OnListFragmentInteractionListener {
        /**
         * Called with the adapter's saved selection when the assign item is tapped.
         */
        fun onMultipleListItemsSelected(models: ArrayList<OnlinePayAccountModel>)
    }



    override fun getDialog(): Dialog? {
        return super.getDialog()
    }
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If the host does not implement the listener, mListener stays uninitialized and the
        // selection goes out as a broadcast instead.
        if (context is OnListFragmentInteractionListener) {
            mListener = context
        }
    }


    override fun onRefresh() {
        // When offline, no request is made, so the spinner started by the swipe gesture is cleared
        // here directly.
        if (Utils.isInternetAvailablity(context)) {
            this.ePaymentViewModel.fetchPage(this.requireContext())

        } else {
            Snackbar.make(
                requireActivity().findViewById(android.R.id.content),
                R.string.offline_message, Snackbar.LENGTH_SHORT
            ).show()
            swipeListView?.isRefreshing = false

        }
    }


    private suspend fun showProgressDialog() = withContext(Dispatchers.Main) {
        myLoadingDialog = ProgressDialog(context)
        myLoadingDialog.isIndeterminate = true
        myLoadingDialog.setCancelable(false)
        myLoadingDialog.setMessage("Please wait...")
        myLoadingDialog.show()
    }

    companion object {
        const val KEY_MODELS = "com.jalvovex.core.ui.KEY_MODELS"
        @JvmStatic
        fun newInstance(models: ArrayList<OnlinePayAccountModel>?): OnlinePaymentFragment {
            val fragment = OnlinePaymentFragment()
            fragment.arguments = bundleOf(KEY_MODELS to models)
            return fragment
        }
    }
}
