/*
 * Shows dashboard notes in a RecyclerView and opens a note's detail screen when it is tapped. The
 * base adapter gets a copy of the initial list, and updateNextPage swaps in a whole new list and
 * redraws. Each bind fills a NotesViewHolder with the note's converted text, formatted date,
 * reporter and category, and attaches the click handlers.
 */
package com.jalvovex.core.ui.dashboard.noteswidget

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.view.ActionMode
import androidx.recyclerview.widget.RecyclerView
import com.jalvovex.core.R
import com.jalvovex.core.global.DateUtils
import com.jalvovex.core.model.auxilary.NoteModel
import com.jalvovex.core.ui.adapters.RecyclerViewArrayAdapter
import com.jalvovex.core.ui.uiutils.UIutils

/**
 * Adapter that displays notes in the dashboard notes widget.
 *
 */
class NotesWidgetRecyclerViewAdapter(
        private val mContext: Context, items: ArrayList<NoteModel>) : RecyclerViewArrayAdapter<Any, RecyclerView.ViewHolder>(items.toList()) {

    private var holder: NotesViewHolder? = null
    private var mode: ActionMode? = null

    /**
     * The list is replaced, not appended to, so callers paging in more notes must pass every note
     * loaded so far; passing only the new page would drop the earlier ones from view.
     */
    fun updateNextPage(items: List<NoteModel>) {
        mObjects = items;
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotesViewHolder {
        // Inflate a new view and wrap it in a holder.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.dashboard_note_list_item, parent, false)
        return NotesViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as NotesViewHolder
        // The cast assumes every item in the list is a NoteModel; anything else put into the list
        // throws here.
        val timeOff = getItem(position) as NoteModel
        holder.noteModel = timeOff

        setSelectable(isSelectable)
        val itemChecked = isItemChecked(position)
        // The activated state mirrors the base adapter's checked state for this position, so a
        // selected row is drawn as activated.
        holder.mView.isActivated = itemChecked

        holder.textViewNoteWidgetDesciption.text = UIutils.convertHtmlToText(holder.noteModel!!.notes1)
        holder.textViewNoteWidgetCreated.text = DateUtils.parseAndFormatAsLongDate(holder.noteModel!!.noteDate, mContext)
        // When reportedByID is null the label reads "Created By " with nothing after it, rather
        // than showing "null".
        if (holder.noteModel!!.reportedByID != null)
            holder.textViewNoteWidgetCreatedBy.text = "Created By " + holder.noteModel!!.reportedByID
        else
            holder.textViewNoteWidgetCreatedBy.text = "Created By "
        holder.textViewNoteWidgetType.text = holder.noteModel!!.noteCategoryID

        // Returning true consumes long presses, so a long press does not also trigger the click
        // below.
        holder.mView.setOnLongClickListener {
            true
        }
        // The listener reads holder.noteModel at tap time, so it opens whichever note the holder
        // was most recently bound to.
        holder.mView.setOnClickListener { handleSingleTapSelection(holder.noteModel) }
    }

    private fun handleSingleTapSelection(noteModel: NoteModel?) {
        // The note goes to DashboardNotesActivity under the same key string the sync service uses
        // for its widget extra.
        val notesActivityIntent = Intent(mContext, DashboardNotesActivity::class.java)
        notesActivityIntent.putExtra("com.jalvovex.core.ui.key_model", noteModel as Parcelable?)
        mContext.startActivity(notesActivityIntent)
    }

    override fun getItemViewType(position: Int): Int {
        return super.getItemViewType(position)
    }

    override fun update(updatedModel: Any) {}
    inner class NotesViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {

        var noteModel: NoteModel? = null
        val textViewNoteWidgetDesciption: TextView
        val textViewNoteWidgetType: TextView
        val textViewNoteWidgetCreated: TextView
        val textViewNoteWidgetCreatedBy: TextView

        /**
         * The four text views are looked up once when the holder is created, so binding a recycled
         * row only sets text.
         */
        init {
            textViewNoteWidgetDesciption = mView.findViewById<View>(R.id.textViewNoteWidgetDesciption) as TextView
            textViewNoteWidgetType = mView.findViewById<View>(R.id.textViewNoteWidgetType) as TextView
            textViewNoteWidgetCreated = mView.findViewById<View>(R.id.textViewNoteWidgetCreated) as TextView
            textViewNoteWidgetCreatedBy = mView.findViewById<View>(R.id.textViewNoteWidgetCreatedBy) as TextView
        }


    }
}
