/*
 * Shows one review's details and lets the user continue it, edit it or delete it. onCreate takes
 * the review id from the host activity's intent and the module from the fragment arguments. Each
 * onResume opens a blocking progress dialog and asks ReviewDetailViewModel to fetch the review.
 * Observers registered in onActivityCreated close that dialog when the model or a server error
 * arrives, reformat the dates and react to deletion. A delete goes through a bottom-sheet yes/no
 * dialog that calls back onYesButtonSelectedListener, and a successful delete is reported to the
 * host activity through OnDeleteReviewListener.
 */
package com.jalvovex.core.ui.hr.reviews

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.jalvovex.core.R
import com.jalvovex.core.databinding.ReviewDetailViewBinding
import com.jalvovex.core.global.DateUtils
import com.jalvovex.core.global.Enums.Action
import com.jalvovex.core.global.Enums.EditMode
import com.jalvovex.core.global.Enums.ModuleNames
import com.jalvovex.core.global.Enums.SnackBarMessage
import com.jalvovex.core.global.Utils
import com.jalvovex.core.ui.BaseDetailViewFragment
import com.jalvovex.core.ui.BottomSheetYesNoHelperDialog
import com.jalvovex.core.ui.hr.reviews.viewmodels.ReviewDetailViewModel
import com.jalvovex.core.ui.uiutils.UIutils
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import java.util.Observable

class ReviewDetailFragment : BaseDetailViewFragment(), SwipeRefreshLayout.OnRefreshListener, BottomSheetYesNoHelperDialog.OnYesNoUserInteraction {


    /**
     * Created lazily on first use and scoped to this fragment through ViewModelProviders.of(this).
     */
    private val detailViewModel: ReviewDetailViewModel by lazy{
        ViewModelProviders.of(this).get(ReviewDetailViewModel::class.java)
    }
    private var dialogBuilder: MaterialAlertDialogBuilder? = null
    private var listener: OnDeleteReviewListener? = null
    private var fromModule: ModuleNames? = null
    /**
     * Assigned only in showProgressDialog, which is why the observers check isInitialized before
     * they dismiss it.
     */
    private lateinit var myLoadingDialog: ProgressDialog


    /**
     * The bottom sheet from showDeleteConfirmationDialog calls this with the entity_id it was
     * given as guid. Only Action._delete starts a delete, and the outcome arrives later through
     * getDeleteFinish or getException.
     */
    override fun onYesButtonSelectedListener(guid: String?, action: Action) {
        if (action === Action._delete) {
            detailViewModel.deleteEntity(guid!!, context!!)
        }
    }


    override fun onNoButtonSelectedListener() {}


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // One builder is shared by the deleted-on-server alert and the server-error alert.
        dialogBuilder = MaterialAlertDialogBuilder(context!!)
        // The id is read from the host activity's intent, not from the arguments set in
        // newInstance.
        entity_id = requireActivity().intent.getStringExtra("com.jalvovex.core.ui.key_parent_guid")
       //pass guid from activity  to fragment
        fromModule = requireArguments().getSerializable("com.jalvovex.core.ui.KEY_MODULE") as ModuleNames
       //pass module from activity  to fragment
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding: ReviewDetailViewBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.review_detail_view, container, false
        )
        binding.lifecycleOwner = this
        binding.reviewDetailViewModel = detailViewModel
        // Without this call the fragment does not receive onCreateOptionsMenu, so the edit and
        // delete items would not appear.
        setHasOptionsMenu(true)
        // Continue opens ReviewEditActivity in Edit mode with only the id, whereas the menu edit
        // item opens ReviewAddActivity and also passes the module.
        binding.buttonContinueReview.setOnClickListener {
            val intent = Intent(getActivity(), ReviewEditActivity::class.java)
            intent.putExtra("com.jalvovex.core.ui.KEY_GUID",entity_id)
            intent.putExtra("com.jalvovex.core.ui.KEY_MODE", EditMode.Edit)
            startActivity(intent)
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Refetching on every resume shows changes made in the edit screens after returning; each
        // call creates a new non-cancelable progress dialog.
        showProgressDialog("Fetching...")
        detailViewModel.fetchEntity(entity_id!!, context!!)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        detailViewModel.setEntity_ID(entity_id)
        // The refresh state is observed with an empty body, so it drives no UI here.
        detailViewModel.isRefreshing().observe(viewLifecycleOwner, Observer {
        })

        // When the review no longer exists on the server, an alert appears whose dismiss button
        // closes the whole activity.
        detailViewModel.getModelDeletedOnServer().observe(viewLifecycleOwner, Observer {
            if(it == true){
                dialogBuilder?.setCancelable(true)?.setTitle("Alert")
                    ?.setNegativeButton(R.string.dismiss) { _, _ ->
                        activity?.finish()
                    }?.setMessage("Review has been deleted.")?.show()
            }
        })

        // A server error ends loading, then shows both an indefinite snackbar and an alert titled
        // Security whose dismiss button finishes the activity.
        detailViewModel.getServerException().observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            if (it != null) {
                if (::myLoadingDialog.isInitialized) myLoadingDialog.dismiss()
                val contextView = requireView()
                Snackbar.make(contextView, it, Snackbar.LENGTH_INDEFINITE).show()
                dialogBuilder?.setCancelable(true)?.setTitle("Security")
                    ?.setNegativeButton(R.string.dismiss) { _, _ ->
                        activity?.finish()
                    }?.setMessage(it)?.show()
            }
        })

        // Dates arrive as stored strings. Each non-null date is reformatted as a short date and
        // written back to the view model for the binding, while a null date leaves whatever value
        // was set before.
        detailViewModel.getReviewModel().observe(viewLifecycleOwner, Observer {
            if (it != null) {
                if (::myLoadingDialog.isInitialized) myLoadingDialog.dismiss()
                if(it.reviewDate!=null)
                {
                    var reviewDate: String = it.reviewDate!!
                    var steReviewDate :String = DateUtils.parseAndFormatAsShortDate(reviewDate, context)
                    detailViewModel.setStartDate(steReviewDate)
                }

                if(it.dueDate !=null)
                {
                    var dueDate: String = it.dueDate!!
                    var steDueDate: String = DateUtils.parseAndFormatAsShortDate(dueDate, context)
                    detailViewModel.setDueDate(steDueDate)
                }

            }


        })


        // This observer uses the fragment itself as owner rather than viewLifecycleOwner. On true
        // it navigates back, shows a toast and passes the deleted id to the host listener.
        val deleteFinish = detailViewModel.getDeleteFinish()
        deleteFinish.observe(this,
            Observer<Boolean?> { deleted: Boolean? ->
                if (deleted == true) {
                    activity?.onBackPressed()
                    Toast.makeText(context, "Review deleted successfully", Toast.LENGTH_SHORT).show()
                    listener?.OnDeleteReview(entity_id!!)
                }
            })
        // Delete or fetch errors from the view model appear as an indefinite snackbar on the
        // activity's content view, with a Dismiss action.
        detailViewModel.getException().observe(
            this,
            Observer{ s: String? ->
                if (s != null) {
                    val snackbar = Snackbar.make(requireActivity().findViewById(android.R.id.content), s, Snackbar.LENGTH_INDEFINITE)
                    snackbar.setAction("Dismiss", View.OnClickListener { snackbar.dismiss() }).show()
                }
            })
    }


    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_hr_detail, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Edit mode plus the module lets the add screen load this review by its id.
            R.id.menu_item_edit -> {
                val intent = Intent(getActivity(), ReviewAddActivity::class.java)
                intent.putExtra("com.jalvovex.core.ui.KEY_GUID", entity_id)
                intent.putExtra("com.jalvovex.core.ui.KEY_MODE", EditMode.Edit)
                intent.putExtra("com.jalvovex.core.ui.KEY_MODULE", fromModule)
                startActivity(intent)
                return true
            }
            // This branch has no return of its own, so it falls through to the superclass result
            // after showing the dialog or the offline message.
            R.id.menu_item_delete -> {
                // Offline, the delete dialog is not shown and a snackbar explains the delete is
                // unavailable.
                if (Utils.isInternetAvailablity(context)) {
                    showDeleteConfirmationDialog()
                } else {
                    UIutils.snackBarOfflineMessage(context, activity?.findViewById(android.R.id.content), SnackBarMessage.offlineDeleteMessage)
                }
            }
            android.R.id.home ->
            {
                requireActivity().finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }



    private fun showDeleteConfirmationDialog() {
        // The review's name, or an empty string if it has not loaded, fills the message.
        val msg =
            String.format(context!!.getString(R.string.dialog_msg_delete), "Review", detailViewModel.getReviewModel().value?.reviewName ?: "")
        // This fragment is passed as the callback and entity_id as the guid, and both come back in
        // onYesButtonSelectedListener.
        val dialog = msg.let {
            BottomSheetYesNoHelperDialog.newInstance(
                it, // message
                entity_id!!,
                Action._delete,
                this,
                "Review"
            )
        }
        dialog.show(getFragmentManager()!!, "BottomSheetYesNoHelperDialog")
    }

    /**
     * No handling for java.util.Observable updates.
     */
    override fun update(p0: Observable?, p1: Any?) {
    }

    /**
     * The host activity must implement OnDeleteReviewListener or attaching throws, because that
     * listener is the only route for reporting a successful delete.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnDeleteReviewListener) {
            listener = context
        } else {
            throw RuntimeException(
                context.toString() + " must implement OnDeleteSalaryHistoryListener"
            )
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so that a late delete result does not call into a detached activity.
        listener = null
    }

    override fun onRefresh() {

    }

    private fun showProgressDialog(message: String) {
        // Indeterminate and non-cancelable, so the user cannot close it; only the model or
        // server-error observers dismiss it.
        myLoadingDialog = ProgressDialog(context)
        myLoadingDialog.isIndeterminate = true
        myLoadingDialog.setCancelable(false)
        myLoadingDialog.setMessage(message)
        myLoadingDialog.show()
    }
    /**
     * Implemented by the host activity, which receives the id of the review just deleted.
     */
    interface OnDeleteReviewListener {
        fun OnDeleteReview(id: String)
    }
    companion object {
        @JvmStatic
        fun newInstance(entity_id: String, fromModule: ModuleNames)=
           ReviewDetailFragment().apply {
                // The module stored here is what onCreate reads back with requireArguments.
                arguments = Bundle().apply {
                    putString("com.jalvovex.core.ui.KEY_GUID",entity_id)
                    putSerializable("com.jalvovex.core.ui.KEY_MODULE", fromModule)
                }

            }
    }
}
