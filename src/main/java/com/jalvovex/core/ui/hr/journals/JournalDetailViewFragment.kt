/*
 * Shows one journal record on a swipe-to-refresh detail screen backed by JournalDetailViewModel,
 * and offers edit and delete from the options menu. onCreate reads the entity id and module,
 * onCreateView binds the view model into the layout, and onActivityCreated subscribes to its
 * LiveData; onResume and each swipe start a fetch. Delete goes through a bottom-sheet confirmation
 * whose yes answer comes back to this fragment. After a successful delete the screen closes, a
 * toast appears and the host activity, which onAttach requires to implement
 * OnDeleteJournalListener, gets the deleted id.
 */
package com.jalvovex.core.ui.hr.journals

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.jalvovex.core.R
import com.jalvovex.core.databinding.HrJournalDetailViewBinding
import com.jalvovex.core.global.DateUtils
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.Utils
import com.jalvovex.core.ui.BaseDetailViewFragment
import com.jalvovex.core.ui.BottomSheetYesNoHelperDialog
import com.jalvovex.core.ui.hr.journals.viewmodels.JournalDetailViewModel
import com.jalvovex.core.ui.hr.models.JournalModel
import com.jalvovex.core.ui.uiutils.UIutils
import com.google.android.material.snackbar.Snackbar
import java.util.Observable

class JournalDetailViewFragment : BaseDetailViewFragment(),
    SwipeRefreshLayout.OnRefreshListener,
    BottomSheetYesNoHelperDialog.OnYesNoUserInteraction {

    /**
     * Set from the host context in onAttach and cleared in onDetach, so it is non-null only while
     * attached.
     */
    private var listener: OnDeleteJournalListener? = null
    /**
     * Not used for display; it is handed on unchanged to the edit screen.
     */
    private var fromModule: Enums.ModuleNames? = null

    /**
     * Resolved lazily on first use and scoped to this fragment, so every call here shares one
     * instance.
     */
    private val detailViewModel: JournalDetailViewModel by lazy {
        ViewModelProviders.of(this).get(JournalDetailViewModel::class.java)
    }

    override fun onRefresh() {
        // The spinner is turned off by the isRefreshing observer, not here.
        detailViewModel.fetchEntity(entity_id, context!!)
    }


    /**
     * Called by the confirmation dialog, where guid is the entity_id given in
     * showDeleteConfirmationDialog; any action other than delete is ignored.
     */
    override fun onYesButtonSelectedListener(guid: String?, action: Enums.Action) {
        if (action == Enums.Action._delete) {
            detailViewModel.deleteEntity(guid!!, context!!)
        }
    }

    override fun onNoButtonSelectedListener() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The id is read from the KEY_GUID argument set in newInstance, falling back to the host
        // activity's intent under key_parent_guid when no argument was supplied.
        entity_id = arguments?.getString("com.jalvovex.core.ui.KEY_GUID")
            ?: requireActivity().intent.getStringExtra("com.jalvovex.core.ui.key_parent_guid")
        // Unlike the id, the module has no fallback: arguments must exist and carry KEY_MODULE, as
        // newInstance ensures.
        fromModule = requireArguments().getSerializable("com.jalvovex.core.ui.KEY_MODULE") as Enums.ModuleNames
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // The generic inflate result is cast to the generated binding so its typed properties can
        // be set.
        val binding =
            DataBindingUtil.inflate<ViewDataBinding>(
                inflater,
                R.layout.hr_journal_detail_view,
                container,
                false
            ) as HrJournalDetailViewBinding


        // Lets LiveData used in the layout's binding expressions update with this fragment's
        // lifecycle.
        binding.lifecycleOwner = this
        swipeListView = binding.swipeRefreshLayoutDetail
        binding.journalDetailViewModel = detailViewModel
        swipeListView.setOnRefreshListener(this)

        setHasOptionsMenu(true)

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Fetching on every resume also reloads after returning from JournalEditActivity, so saved
        // edits show up.
        detailViewModel.fetchEntity(entity_id, context!!)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        detailViewModel.setEntity_ID(entity_id)

        detailViewModel.isRefreshing().observe(viewLifecycleOwner, Observer<Boolean> { refreshing ->
            swipeListView?.setRefreshing(refreshing)
        })

        // Each non-null model has its recordDate, assumed non-null, turned into a short date and
        // stored back in the view model.
        detailViewModel.getJournalModel().observe(viewLifecycleOwner, Observer<JournalModel?> {
            if (it != null) {
                val journalDate = DateUtils.parseAndFormatAsShortDate(it.recordDate!!, context)
                detailViewModel.setJournalDate(journalDate)
            }
        })

        //delete finish
        detailViewModel.getDeleteFinish().observe(this, Observer<Boolean> {
            // Only a true value acts: the screen is left first, then the toast is shown and the
            // host is told the id.
            if (it == true) {
                activity?.onBackPressed()
                Toast.makeText(context, "Journal deleted successfully", Toast.LENGTH_SHORT).show()
                listener?.OnDeleteJournal(entity_id)
            }
        })

        detailViewModel.getException().observe(this, Observer<String?> {
            // Any non-null message becomes a snackbar that stays until Dismiss is tapped.
            if (it != null) {
                val snackbar = Snackbar
                    .make(
                        requireActivity().findViewById<View>(android.R.id.content),
                        it,
                        Snackbar.LENGTH_INDEFINITE
                    )
                snackbar.setAction("Dismiss") { snackbar.dismiss() }.show()
            }
        })


    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_hr_detail, menu)

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home and edit report the item as handled; delete falls through to the superclass result.
        when (item.itemId) {
            android.R.id.home -> {
                requireActivity().finish()
                return true
            }
            R.id.menu_item_delete -> {
                // The confirmation is offered only when online; offline, a snackbar is shown and
                // nothing is deleted.
                if (Utils.isInternetAvailablity(context)) showDeleteConfirmationDialog() else {
                    UIutils.snackBarOfflineMessage(
                        context,
                        activity?.findViewById(android.R.id.content),
                        Enums.SnackBarMessage.offlineDeleteMessage
                    )
                }
            }
            R.id.menu_item_edit -> {
                val intent = Intent(activity, JournalEditActivity::class.java).apply {
                    putExtra("com.jalvovex.core.ui.KEY_GUID", entity_id)
                    putExtra("com.jalvovex.core.ui.KEY_MODE", Enums.EditMode.Edit)
                    // Sends the currently loaded model, which is null if no fetch has finished
                    // yet, so the editor can start prefilled.
                    putExtra("com.jalvovex.core.ui.key_model", detailViewModel.getJournalModel().value as Parcelable?)
                    putExtra("com.jalvovex.core.ui.KEY_MODULE", fromModule)
                }
                startActivity(intent)

                return true
            }


        }

        return super.onOptionsItemSelected(item)
    }


    private fun showDeleteConfirmationDialog() {
        // The journal's type name, or an empty string if it has not loaded, fills the message.
        val message = String.format(
            context!!.getString(R.string.dialog_msg_delete),
            "Journal",
            detailViewModel.getJournalModel().value?.journalTypeName ?: ""
        )

        // Passing this as the interaction callback routes the yes and no answers back to this
        // fragment.
        BottomSheetYesNoHelperDialog.newInstance(
            message,
            entity_id,
            Enums.Action._delete,
            this,
            "Journal"
        ).show(fragmentManager!!, "BottomSheetYesNoHelperDialog")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Failing fast here means any host that can show this fragment must handle delete
        // notifications.
        if (context is OnDeleteJournalListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement OnDeleteJournalListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    /**
     * Left empty, so Observable notifications have no effect on this screen.
     */
    override fun update(o: Observable?, arg: Any?) {

    }


    /**
     * Implemented by the host activity, which receives the id of the journal just deleted.
     */
    interface OnDeleteJournalListener {
        fun OnDeleteJournal(id: String)
    }


    companion object {

        @JvmStatic
        fun newInstance(entity_id: String, fromModule: Enums.ModuleNames): JournalDetailViewFragment {
            return JournalDetailViewFragment().apply {
                arguments = Bundle().apply {
                    putString("com.jalvovex.core.ui.KEY_GUID", entity_id)
                    putSerializable("com.jalvovex.core.ui.KEY_MODULE", fromModule)
                }
            }
        }
    }


}
