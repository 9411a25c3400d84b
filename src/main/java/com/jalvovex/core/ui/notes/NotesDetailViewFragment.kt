/*
 * Shows one stored note read-only and offers edit and delete actions, each gated by a security
 * permission and by connectivity. The note is looked up by the GUID taken from the fragment
 * arguments in onCreate, bound into four text views once the layout is inflated, and reloaded in
 * onResume. Delete first asks for confirmation in a yes/no bottom sheet. The upload service's
 * error and success callbacks post a message to mHandler, which dismisses the progress dialog and
 * finishes the host activity. Edit starts a separate activity with the same GUID, owner ID and
 * entry type.
 */
package com.jalvovex.core.ui.notes

import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.jalvovex.core.R
import com.jalvovex.core.global.Enums
import com.jalvovex.core.model.auxilary.NoteModel
import com.jalvovex.core.model.exceptions.ServerException
import com.jalvovex.core.poseidon.storage.crud.NoteCRUD
import com.jalvovex.core.poseidon.sync.broadcastreceivers.BroadcastUtils
import com.jalvovex.core.poseidon.sync.uploadsync.NotesSyncUploadIntentService
import com.jalvovex.core.ui.BaseDetailViewFragment
import com.jalvovex.core.ui.BottomSheetYesNoHelperDialog
import com.jalvovex.core.ui.dashboard.DashBoard
import com.jalvovex.core.ui.uiutils.UIutils
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import java.io.Serializable
import java.util.ArrayList
import java.util.Observable

class NotesDetailViewFragment : BaseDetailViewFragment(), NotesSyncUploadIntentService.OnErrorListener, NotesSyncUploadIntentService.OnSucessListener {
    private var contentView: View? = null
    private var mDescriptionTextView: TextView? = null
    private var mDateTextView: TextView? = null
    private var mNoteTypeTextView: TextView? = null
    private var mNoteReportedTextView: TextView? = null
    var userPrompt: List<ServerException> = ArrayList<ServerException>()
    private lateinit var dialogBuilder: MaterialAlertDialogBuilder
    var model: NoteModel? = null
    /**
     * Both permission flags default to true and are lowered only by setSecurity when the dashboard
     * holds a notes security module.
     */
    var allowDelete: Boolean = true
    var allowUpdate: Boolean = true
    /**
     * Created anew on each showProgressDialog call and dismissed by the mHandler callback.
     */
    private lateinit var myLoadingDialog: ProgressDialog

    /**
     * Read from the arguments and only forwarded to the edit activity.
     */
    private var entryType: Int? = null


    override fun onResume() {
        super.onResume()
        // Re-reading here means that, when the user comes back from the edit activity, the edited
        // values replace the stale ones loaded in onCreate.
        model = NoteCRUD.get(context, entity_id)
        if (model != null)
            bindModelToViews(model!!)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        BroadcastUtils.buildIntentFilter(ArrayList<String>())

        // Runs before the arguments are read, so the flags are settled before any menu action can
        // check them.
        setSecurity()

        if (arguments != null) {
            entity_id = requireArguments().getString("com.jalvovex.core.ui.KEY_GUID")
            if (entity_id != null)
                model = NoteCRUD.get(context, entity_id)
            // Bundle.getInt yields 0 when the key is absent.
            entryType = requireArguments().getInt("com.jalvovex.core.ui.key_entrytype")
        }


        dialogBuilder = MaterialAlertDialogBuilder(requireContext())

    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun setSecurity() {
        if (DashBoard.securityModuleModel.notesSecurityModule != null) {
            allowDelete = DashBoard.securityModuleModel.notesSecurityModule.allow_Delete.isAccessible
            allowUpdate = DashBoard.securityModuleModel.notesSecurityModule.allow_Update.isAccessible
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.notes_detail_view, container, false)
        contentView = rootView
        setHasOptionsMenu(true)
        super.initCommonViews(rootView)
        initViews(rootView)
        // The model is null when no GUID was passed or no stored note matches it, and the views
        // then keep their layout defaults.
        if (model != null) {
            bindModelToViews(model!!)
        }
        return rootView
    }

    private fun initViews(rootView: View) {
        mDescriptionTextView = rootView.findViewById<TextView>(R.id.notes_detail_description)
        mDateTextView = rootView.findViewById<TextView>(R.id.notes_detail_date);
        mNoteTypeTextView = rootView.findViewById<TextView>(R.id.notes_detail_note_type);
        mNoteReportedTextView = rootView.findViewById<TextView>(R.id.notes_detail_reported_by);

    }

    private fun bindModelToViews(model: NoteModel) {

        // Null fields become empty strings, so a view never keeps text left over from an earlier
        // bind.
        mDescriptionTextView!!.text = if (model.notes1 != null) UIutils.convertHtmlToText(model.notes1) else ""
        if (mDateTextView != null) {
            // A null result from the date formatter is shown as an empty string.
            mDateTextView!!.text = NotesListFragment.fetchNotesDate(model.noteDate, context) ?: ""
        }
        mNoteTypeTextView!!.text = if (model.noteCategoryID != null) model.noteCategoryID else ""
        mNoteReportedTextView!!.text = if (model.reportedByID != null) model.reportedByID else ""

    }


    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_note_detail, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The permission check runs before the connectivity check. For example, when offline with
        // allowDelete false, the user gets the security message rather than the offline one. Both
        // handled items return true whatever the outcome.
        return when (item.getItemId()) {
            R.id.menu_item_note_delete -> {
                if (isOnline && allowDelete)
                    showDeleteConfirmationDialog()
                else if (!allowDelete)
                    UIutils.snackBarOfflineMessage(context, view, Enums.SnackBarMessage.security)
                else UIutils.snackBarOfflineMessage(context, view, Enums.SnackBarMessage.offlineDeleteMessage)
                true
            }
            R.id.menu_item_note_edit -> {
                if (isOnline && allowUpdate) {
                    // launch the edit screen as a new activity
                    val intent: Intent = Intent(activity, NoteDetailEditActivity::class.java)
                    intent.putExtra("notes_code_opening_mode_value", "edit_mode")
                    intent.putExtra("com.jalvovex.core.ui.KEY_GUID", entity_id)
                    intent.putExtra("com.jalvovex.core.ui.key_parent_guid", model?.owner_ID)
                    // The cast selects the Serializable overload of putExtra, because entryType is
                    // a nullable Int.
                    intent.putExtra("com.jalvovex.core.ui.key_entrytype", entryType as Serializable?)
                    startActivity(intent)
                } else if (!allowUpdate) {
                    UIutils.snackBarOfflineMessage(context, view, Enums.SnackBarMessage.security)
                } else {
                    UIutils.snackBarOfflineMessage(context, view, Enums.SnackBarMessage.offlineEditMessage)
                }
                true
            }
            else -> false
        }
    }

    private fun showDeleteConfirmationDialog() {
        // The note text is converted from HTML and its newlines are removed, so the confirmation
        // shows it on a single line after the word "note".
        val formatedString = java.lang.String.format(requireContext().getString(R.string.dialog_msg_delete),
                "note", UIutils.convertHtmlToText(model!!.notes1).toString().replace("\n", ""))
        // The note's own ID and the delete action are handed to the bottom sheet along with the
        // message.
        var bottomSheetYesNoHelperDialog = BottomSheetYesNoHelperDialog.newInstance(formatedString, model!!.note_ID, Enums.Action._delete, null)
        bottomSheetYesNoHelperDialog.show(getChildFragmentManager(), "BottomSheetYesNoHelperDialog")
    }


    private fun deleteCheckedEntries(tobeDeletedID: String) {
        // This fragment is passed to the service call, and the blocking dialog is shown right
        // after the call.
        NotesSyncUploadIntentService.startActionDelete(context, tobeDeletedID, null, this, null)
        showProgressDialog()
    }

    private fun showProgressDialog() {
        myLoadingDialog = ProgressDialog(context)
        myLoadingDialog.isIndeterminate = true
        // Because it is not cancelable, the dialog stays up until the handler callback dismisses
        // it.
        myLoadingDialog.setCancelable(false)
        myLoadingDialog.setMessage("Deleting.")
        myLoadingDialog.show()
    }

    override fun update(observable: Observable, arg: Any) {
        // The observable's argument is taken as the new online state. Only the change to offline
        // is announced.
        isOnline = arg as Boolean
        if (!isOnline)
            Snackbar.make(contentView!!, R.string.internet_offline_status, Snackbar.LENGTH_SHORT).show()
    }

    /**
     * Posts what = -1 with the error text under "msg_err", so the handling happens on the
     * handler's thread.
     */
    public open override fun onErrorOccurred(err: String) {
        var msg: Message = mHandler!!.obtainMessage()
        msg.what = -1
        val bundle = Bundle()
        bundle.putString("msg_err", err)
        msg.setData(bundle)
        msg.sendToTarget()
    }

    /**
     * Posts what = 1 with the text under "msg". The callback handles success and error the same
     * way.
     */
    public open override fun onSucessOccurred(message: String) {
        val msg: Message = mHandler!!.obtainMessage()
        msg.what = 1
        val bundle = Bundle()
        bundle.putString("msg", message)
        msg.setData(bundle)
        msg.sendToTarget()
    }

    /**
     * The Handler is built during field initialisation and binds to the looper of the thread that
     * creates the fragment. Returning false passes each message on to the Handler's own
     * handleMessage as well.
     */
    var mHandler = Handler(Handler.Callback { msg ->
        myLoadingDialog!!.dismiss()
        requireActivity().finish()
        false
    })

    companion object {
        @JvmStatic
        fun newInstance(guid: String?, entryType: Int): NotesDetailViewFragment {
            val fragment = NotesDetailViewFragment()
            val args = Bundle()
            args.putString("com.jalvovex.core.ui.KEY_GUID", guid)
            args.putInt("com.jalvovex.core.ui.key_entrytype", entryType)
            fragment.arguments = args
            return fragment
        }
    }
}
