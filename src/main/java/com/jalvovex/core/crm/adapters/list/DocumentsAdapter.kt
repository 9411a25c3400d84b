/*
 * Shows a paged list of linked documents in a RecyclerView, one inflated row per item, with a
 * selection tracker deciding which rows are drawn as activated. PagingDataAdapter supplies the
 * items, DOC_COMPARATOR decides between rebinding and moving rows, and each ViewHolder fills its
 * text views, a storage-provider label and a tap handler. The tracker must be assigned before rows
 * bind, because onBindViewHolder does nothing while it is null. The same linkedFile_ID serves as
 * diff identity, selection key and the value passed to the click handler.
 */
package com.jalvovex.core.crm.adapters.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.selection.ItemDetailsLookup
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.jalvovex.core.R
import com.jalvovex.core.crm.ui.DocumentsFragment
import com.jalvovex.core.crm.ui.ListItemClickHandler
import com.jalvovex.core.global.DateUtils
import com.jalvovex.core.global.Enums
import com.jalvovex.core.model.LinkedFileModel

class DocumentsAdapter(val documentsFragment: DocumentsFragment) :
    PagingDataAdapter<LinkedFileModel, DocumentsAdapter.ViewHolder>(DOC_COMPARATOR) {

    /**
     * Starts as the owning fragment, which must therefore implement ListItemClickHandler; reassign
     * it to send row taps elsewhere.
     */
    var clickHandler: ListItemClickHandler? = documentsFragment
    /**
     * Set from outside after construction; until then no row is bound.
     */
    var tracker: SelectionTracker<String>? = null
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // getItem can return null for a placeholder, in which case the selection lookup uses a
        // null key and bind shows empty texts.
        tracker?.let {
            holder.bind(getItem(position), it.isSelected(getItem(position)?.linkedFile_ID))
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.document_list_item, parent, false)
        return ViewHolder(view)
    }

    inner class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        private val docName: TextView = view.findViewById(R.id.docName)
        private val fileName: TextView = view.findViewById(R.id.fileName)
        private val docDescription: TextView = view.findViewById(R.id.docDescription)
        private val dateDocument: TextView = view.findViewById(R.id.dateDocument)
        private val vgDocumentItem: ConstraintLayout = view.findViewById(R.id.vgDocumentItem)
        private var document: LinkedFileModel? = null

        /**
         * An empty listener still marks the row view clickable, while the real tap action is
         * attached per item in bind to the inner layout.
         */
        init {
            view.setOnClickListener { }
        }

        /**
         * Recycled holders keep whatever the previous item set, so every field that varies by item
         * is written on each call.
         */
        fun bind(document: LinkedFileModel?, isActivated: Boolean = false) {
            view.isActivated = isActivated
            // Reset on every bind because the unknown-provider branch below hides this view and a
            // recycled row would otherwise stay hidden.
            docDescription.visibility = View.VISIBLE
            this.document = document
            vgDocumentItem.setOnClickListener { clickHandler?.onListItemClickedListener(document?.linkedFile_ID!!) }
            // The docName view shows the file name and the fileName view shows the description.
            docName.text = document?.fileName
            fileName.text = document?.description
            // With lastUpdated present the text becomes "Added " followed by the short-formatted
            // date; without it the text is set to null and clears.
            dateDocument.text = document?.lastUpdated?.let {
                "Added ${
                    DateUtils.parseAndFormatAsShortDate(
                        it,
                        documentsFragment.context
                    )
                }"
            }
            if (document != null){
                val storageType = document.storageType
                if (storageType != null){
                    // Maps the stored code to a provider label; Box is shown without the
                    // "Provider:" prefix the other four use.
                    when (Enums.ThirdPartySettings.fromCode(storageType)) {

                        Enums.ThirdPartySettings.AWSS3 -> {
                            docDescription.text = "Provider: Amazon"
                        }

                        Enums.ThirdPartySettings.GoogleDrive -> {
                            docDescription.text = "Provider: Google Drive"
                        }

                        Enums.ThirdPartySettings.Dropbox -> {
                            docDescription.text = "Provider: Dropbox"
                        }

                        Enums.ThirdPartySettings.OneDrive -> {
                            docDescription.text = "Provider: One Drive"
                        }

                        Enums.ThirdPartySettings.Box -> {
                            docDescription.text = "Box"
                        }

                        else -> {
                            docDescription.visibility = View.GONE
                        }
                    }

                }
            }
        }

        /**
         * Gives the selection library the position and key for this holder; the key is
         * linkedFile_ID, the same key isSelected is queried with in onBindViewHolder.
         */
        fun getItemDetails(): ItemDetailsLookup.ItemDetails<String> {
            return object : ItemDetailsLookup.ItemDetails<String>() {
                override fun getPosition(): Int = adapterPosition
                override fun getSelectionKey(): String? = getItem(adapterPosition)!!.linkedFile_ID
            }
        }
    }

    companion object {
        /**
         * A document whose ID stays the same but whose fields change, say a new description,
         * counts as the same item with changed contents and is rebound in place instead of removed
         * and inserted.
         */
        val DOC_COMPARATOR = object : DiffUtil.ItemCallback<LinkedFileModel>() {
            override fun areItemsTheSame(oldItem: LinkedFileModel, newItem: LinkedFileModel) =
                oldItem.linkedFile_ID == newItem.linkedFile_ID

            override fun areContentsTheSame(oldItem: LinkedFileModel, newItem: LinkedFileModel) =
                oldItem == newItem
        }
    }
}
