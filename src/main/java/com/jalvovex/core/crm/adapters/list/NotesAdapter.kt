/*
 * Shows paged NoteModel rows in a RecyclerView, inflating one row layout per holder and filling it
 * from each note. A SelectionTracker keyed by note_ID, assigned from outside, decides each row's
 * activated state. Clicks on a row's inner layout pass the note's ID to the owning fragment, which
 * the init block installs as click handler. Paging updates are diffed with NOTE_COMPARATOR.
 */
package com.jalvovex.core.crm.adapters.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.selection.ItemDetailsLookup
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.jalvovex.core.R
import com.jalvovex.core.crm.ui.ListItemClickHandler
import com.jalvovex.core.crm.ui.NotesFragment
import com.jalvovex.core.model.auxilary.NoteModel
import com.jalvovex.core.ui.notes.NotesListFragment

class NotesAdapter(val notesFragment: NotesFragment) :
    PagingDataAdapter<NoteModel, NotesAdapter.ViewHolder>(
        NOTE_COMPARATOR
    ) {
    /**
     * Must be assigned before rows bind, because onBindViewHolder only fills a holder while this
     * is non-null.
     */
    var tracker: SelectionTracker<String>? = null
    var clickHandler: ListItemClickHandler? = null

    init {
        clickHandler = notesFragment
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.note_note_list_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        tracker?.let {
            val item: NoteModel? = getItem(position)
            holder.bind(item, it.isSelected(getItem(position)?.note_ID))
        }
    }

    inner class ViewHolder(val view: View) :
        RecyclerView.ViewHolder(view) {
        private val description: TextView =
            view.findViewById<TextView>(R.id.textViewNoteListItemDesciption)

        private var noteModel: NoteModel? = null
        private val noteType: TextView = view.findViewById<TextView>(R.id.textViewNotesListItemType)
        private val date: TextView = view.findViewById<TextView>(R.id.textViewNoteListItemDate)
        private val vgNotesListItem: LinearLayout = view.findViewById<LinearLayout>(R.id.vgNotesListItem)

        init {
            view.setOnClickListener {
            }
        }

        /**
         * Gives the selection library a row's position and key; the key lookup throws if the item
         * at that position is still a null placeholder.
         */
        fun getItemDetails(): ItemDetailsLookup.ItemDetails<String> =
            object : ItemDetailsLookup.ItemDetails<String>() {
                override fun getPosition(): Int = adapterPosition
                override fun getSelectionKey(): String? = getItem(adapterPosition)!!.note_ID
            }

        /**
         * isActivated drives the selected look; the listener is set again on every bind so it
         * captures the current note, and a click while the note is null throws at the !! call.
         */
        fun bind(note: NoteModel?, isActivated: Boolean = false) {
            view.isActivated = isActivated
            noteModel = note
            vgNotesListItem.setOnClickListener {
                clickHandler?.onListItemClickedListener(note?.note_ID!!)
            }
            description.text = note?.notes1
            // The type field shows the note's date, formatted by NotesListFragment.fetchNotesDate
            // with the fragment's context.
            noteType.text =
                NotesListFragment.fetchNotesDate(note?.noteDate, notesFragment.context)
        }
    }

    companion object {
        val NOTE_COMPARATOR = object : DiffUtil.ItemCallback<NoteModel>() {
            // A matching note_ID marks the same row, so an edited note is shown as a change rather
            // than a removal plus an insertion.
            override fun areItemsTheSame(oldItem: NoteModel, newItem: NoteModel): Boolean =
                oldItem.note_ID == newItem.note_ID

            // Content equality relies on NoteModel's equals.
            override fun areContentsTheSame(oldItem: NoteModel, newItem: NoteModel): Boolean =
                oldItem == newItem
        }
    }
}
