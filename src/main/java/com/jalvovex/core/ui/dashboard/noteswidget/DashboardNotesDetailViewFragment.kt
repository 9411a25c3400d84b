/*
 * Shows one note's description, date, category and reporter, and refreshes them from a background
 * download while the fragment is visible. newInstance stores the NoteModel in the arguments,
 * onCreate reads it back along with the security flags, and onCreateView finds the text views.
 * onResume registers a local receiver for the three single-note download actions, starts
 * NotesPageSyncIntentService for that note's ID and binds the cached copy. A success broadcast
 * replaces noteModel and binds it again, and onPause unregisters the receiver. Upload-service
 * callbacks go through mHandler, which closes the hosting activity.
 */
package com.jalvovex.core.ui.dashboard.noteswidget

import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.jalvovex.core.R
import com.jalvovex.core.global.Enums
import com.jalvovex.core.model.auxilary.NoteModel
import com.jalvovex.core.model.exceptions.ServerException
import com.jalvovex.core.poseidon.sync.broadcastreceivers.BroadcastUtils
import com.jalvovex.core.poseidon.sync.pagedsync.NotesPageSyncIntentService
import com.jalvovex.core.poseidon.sync.uploadsync.NotesSyncUploadIntentService
import com.jalvovex.core.ui.BaseDetailViewFragment
import com.jalvovex.core.ui.dashboard.DashBoard
import com.jalvovex.core.ui.notes.NotesListFragment
import com.jalvovex.core.ui.uiutils.UIutils
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar

import java.util.Observable

class DashboardNotesDetailViewFragment : BaseDetailViewFragment(), NotesSyncUploadIntentService.OnErrorListener, NotesSyncUploadIntentService.OnSucessListener {

    private var contentView: View? = null
    private var mDescriptionTextView: TextView? = null
    private var mDateTextView: TextView? = null
    private var mNoteTypeTextView: TextView? = null
    private var mNoteReportedTextView: TextView? = null
    private var noteModel: NoteModel? = null
    private var dialogBuilder: MaterialAlertDialogBuilder? = null

    override fun onResume() {
        super.onResume()

        // The receiver lives only from onResume to onPause, so broadcasts reach it only while the
        // fragment is visible. These three actions are the same strings that
        // NoteDetailBroadcastReceiver switches on.
        val filterActions: java.util.ArrayList<String> = java.util.ArrayList()
        filterActions.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_SIGNLE_NOTE_DOWNLOAD_STARTED_ACTION")
        filterActions.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_SIGNLE_NOTE_DOWNLOAD_SUCCESS_ACTION")
        filterActions.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_SIGNLE_NOTE_DOWNLOAD_FAILURE_ACTION")
        LocalBroadcastManager.getInstance(this.requireActivity())
                .registerReceiver(downloadNoteDetailBroadcastReceiver,
                        BroadcastUtils.buildIntentFilter(filterActions))
        // noteModel must already be set from the arguments. Its note_ID keys the background fetch,
        // whose result comes back as the success broadcast.
        NotesPageSyncIntentService.startActionGetNote(context, noteModel!!.note_ID) // Start background sync
        // Binding the cached copy now fills the views before the download finishes.
        if (noteModel != null) bindModelToViews(noteModel)
    }

    override fun onPause() {
        LocalBroadcastManager.getInstance(this.requireActivity())
                .unregisterReceiver(downloadNoteDetailBroadcastReceiver)
        super.onPause()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSecurity()
        if (arguments != null) {
            // This key matches the one used by newInstance and by the edit intent.
            noteModel = requireArguments().getParcelable<NoteModel>("com.jalvovex.core.ui.key_model")
        }
        dialogBuilder = MaterialAlertDialogBuilder(requireContext())
    }

    var allowDelete = true
    var allowUpdate = true


    /**
     * Both flags default to true, so when notesSecurityModule is null, editing and deleting stay
     * allowed. Otherwise each flag takes the isAccessible value of its permission.
     */
    private fun setSecurity() {
        if (DashBoard.securityModuleModel.notesSecurityModule != null) {
            allowDelete = DashBoard.securityModuleModel.notesSecurityModule.allow_Delete
                    .isAccessible
            allowUpdate = DashBoard.securityModuleModel.notesSecurityModule.allow_Update
                    .isAccessible
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        val view = inflater.inflate(R.layout.notes_detail_view, container, false)
        contentView = view
        setHasOptionsMenu(true)
        super.initCommonViews(view)

        initViews(view)
        // This binds the separate model field, not noteModel. onResume binds noteModel after this
        // step.
        if (model != null) {
            bindModelToViews(model)
        }
        return view
    }

    /**
     * This must run before bindModelToViews, which dereferences these views with !!.
     */
    private fun initViews(view: View) {
        mDescriptionTextView = view.findViewById(R.id.notes_detail_description)
        mDateTextView = view.findViewById(R.id.notes_detail_date)
        mNoteTypeTextView = view.findViewById(R.id.notes_detail_note_type)
        mNoteReportedTextView = view.findViewById(R.id.notes_detail_reported_by)
    }

    private fun bindModelToViews(noteModel: NoteModel?) {
        // Null fields show as empty strings, and the note text is converted from HTML to plain
        // text.
        mDescriptionTextView!!.text = if (noteModel!!.notes1 != null) UIutils.convertHtmlToText(noteModel!!.notes1) else ""
        mDateTextView?.text = NotesListFragment.fetchNotesDate(noteModel!!.noteDate, context)
                ?: ""
        mNoteTypeTextView!!.text = if (noteModel!!.noteCategoryID != null) noteModel!!.noteCategoryID else ""
        mNoteReportedTextView!!.text = if (noteModel!!.reportedByID != null) noteModel!!.reportedByID else ""
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_dashbaord_note_detail, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the edit item counts as handled, even when the edit is refused. Other items return
        // false so the host can handle them.
        var handled = false
        val id = item.itemId
        if (id == R.id.menu_item_note_edit) {
            handled = true
            // With allowUpdate false, the security message wins whether or not the device is
            // online. With it true but offline, the offline edit message shows instead.
            if (isOnline && allowUpdate) {
                val intent = Intent(activity, DashboardNoteEditActivity::class.java)
                intent.putExtra("com.jalvovex.core.ui.key_model", noteModel)
                intent.putExtra("notes_code_opening_mode_value", "edit_mode")
                startActivity(intent)
            } else if (!allowUpdate) {
                UIutils.snackBarOfflineMessage(context, view, Enums.SnackBarMessage.security)
            } else
                UIutils.snackBarOfflineMessage(
                        context,
                        view,
                        Enums.SnackBarMessage.offlineEditMessage)
        }
        return handled
    }

    override fun update(observable: Observable, o: Any) {
        // The observable is expected to deliver a Boolean online state. A snackbar shows only when
        // that state is offline, and it needs contentView, which onCreateView sets.
        isOnline = (o as Boolean)
        if (!isOnline) {
            Snackbar.make(contentView!!, R.string.internet_offline_status, Snackbar.LENGTH_LONG).show()
        }
    }

    override fun onErrorOccurred(err: String) {
        // Errors are posted with what = -1 under "msg_err", and successes with what = 1 under
        // "msg". The handler gets both onto the thread that created the fragment.
        val msg = mHandler.obtainMessage()
        msg.what = -1
        val b = Bundle()
        b.putString("msg_err", err)
        msg.data = b
        msg.sendToTarget()
    }

    override fun onSucessOccurred(message: String) {
        val msg = mHandler.obtainMessage()
        msg.what = 1
        val b = Bundle()
        b.putString("msg", message)
        msg.data = b
        msg.sendToTarget()
    }

    /**
     * Both outcomes dismiss the loading dialog, if one is set, and finish the activity. Returning
     * false lets the Handler's own handleMessage run as well.
     */
    var mHandler = Handler {
        myLoadingDialog?.dismiss()
        requireActivity().finish()
        false
    }


    private var myLoadingDialog: ProgressDialog? = null

    /**
     * Data object that encapsulates the component that are being used to display a User
     */
    var model: NoteModel? = null

    var downloadNoteDetailBroadcastReceiver: NoteDetailBroadcastReceiver =
            NoteDetailBroadcastReceiver()

    var userPrompt: List<ServerException> = ArrayList()

    /**
     * Being an inner class lets the receiver replace the enclosing fragment's noteModel and rebind
     * the views. The started and failure actions are ignored.
     */
    inner class NoteDetailBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_SIGNLE_NOTE_DOWNLOAD_STARTED_ACTION" -> {
                }
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_SIGNLE_NOTE_DOWNLOAD_SUCCESS_ACTION" -> {
                    // Keeping the downloaded note in noteModel means a later edit sends this fresh
                    // copy.
                    noteModel = intent.getParcelableExtra("com.jalvovex.core.ui.key_model")
                    bindModelToViews(noteModel)
                }
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_SIGNLE_NOTE_DOWNLOAD_FAILURE_ACTION" -> {
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(noteModel: NoteModel?): DashboardNotesDetailViewFragment {
            val frag = DashboardNotesDetailViewFragment()
            val args = Bundle()
            args.putParcelable("com.jalvovex.core.ui.key_model", noteModel)
            frag.arguments = args
            return frag
        }
    }
}
