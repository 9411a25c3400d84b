/*
 * Lists the files attached to a message being edited, one row per attachment showing its file name
 * and a remove button. Rows come from the shared attachedDocGuidList and filePath in
 * MessageEditActivity, which must stay index-aligned: entry pos in one belongs with entry pos in
 * the other.
 */
package com.jalvovex.core.ui.messages.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.jalvovex.core.R
import com.jalvovex.core.ui.messages.edit.MessageEditActivity

import java.io.File
import java.util.ArrayList

class MessageAttachmentListRecyclerViewAdapter(
    private val mContext: Context,
    private val filePath: ArrayList<String>
) :

    RecyclerView.Adapter<MessageAttachmentListRecyclerViewAdapter.MessageAttachmentViewHolder>() {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MessageAttachmentViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.messaeg_fragment_attachment_list_item, parent, false)
        return MessageAttachmentViewHolder(view)
    }

    override fun onBindViewHolder(holder: MessageAttachmentViewHolder, pos: Int) {
        // The row count follows attachedDocGuidList, so filePath needs at least as many entries
        // for this lookup to succeed.
        holder.mItem = MessageEditActivity.attachedDocGuidList.get(pos)
        holder.imageViewAttachmentNameListItem.text =
            File(MessageEditActivity.filePath.get(pos)).name
        holder.imageViewAttachmentListItemRemove.setOnClickListener {
            // Both lists drop the same index to stay aligned; the full refresh then rebinds every
            // row, so each remove handler picks up its new position.
            MessageEditActivity.attachedDocGuidList.removeAt(pos)
            MessageEditActivity.filePath.removeAt(pos)
            this.notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        val attachedDocGuidList = MessageEditActivity.attachedDocGuidList
        // A null list counts as empty.
        return if (attachedDocGuidList == null) 0 else attachedDocGuidList.size
    }

    inner class MessageAttachmentViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {

        var mItem: String? = null

        val imageViewAttachmentNameListItem: TextView =
            mView.findViewById(R.id.tvMessageEditDocumentName)
        val imageViewAttachmentListItemRemove: ImageView =
            mView.findViewById(R.id.iVMessageEditDocumentRemove)
    }
}
