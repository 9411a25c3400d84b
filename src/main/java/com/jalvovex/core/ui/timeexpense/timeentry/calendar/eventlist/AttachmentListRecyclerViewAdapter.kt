/*
 * Lists attachments by file name, reading each path from a KeyValueModel value. Each row has a
 * remove button. It deletes the entry from the same ArrayList the caller passed in, so the caller
 * sees the removal, then redraws every row.
 */
package com.jalvovex.core.ui.timeexpense.timeentry.calendar.eventlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.jalvovex.core.R
import com.jalvovex.core.model.KeyValueModel

import java.io.File
import java.util.ArrayList

/**
 * [AttachmentListRecyclerViewAdapter] lists attached files by name, each removable from [filePath]
 *
 * @param filePath
 */
class AttachmentListRecyclerViewAdapter(private val filePath: ArrayList<KeyValueModel>) : RecyclerView.Adapter<AttachmentListRecyclerViewAdapter.AttachmentViewHolder>() {

    inner class AttachmentViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {
        val imageViewAttachmentNameListItem: TextView = mView.findViewById(R.id.tvMessageEditDocumentName) as TextView
        val imageViewAttachmentListItemRemove: ImageView = mView.findViewById(R.id.iVMessageEditDocumentRemove) as ImageView
        var mItem: String? = null
    }

    /**
     * [RecyclerView.Adapter.onCreateViewHolder] of the adapter
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttachmentViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.messaeg_fragment_attachment_list_item, parent, false)
        return AttachmentViewHolder(view)
    }

    /**
     * [RecyclerView.Adapter.onBindViewHolder] to bind the UI with data
     */
    override fun onBindViewHolder(holder: AttachmentViewHolder, pos: Int) {

        // Only the last path segment is shown. For example, "/storage/docs/report.pdf" shows as
        // "report.pdf".
        holder.imageViewAttachmentNameListItem.text = File(filePath[pos].value).name

        holder.imageViewAttachmentListItemRemove.setOnClickListener {
            // The listener keeps the position it was bound with. Rebinding all rows afterwards
            // gives every remaining row a listener with its new index.
            filePath.removeAt(pos)
            notifyDataSetChanged()
        }
    }

    override fun getItemCount() = filePath.size
}
