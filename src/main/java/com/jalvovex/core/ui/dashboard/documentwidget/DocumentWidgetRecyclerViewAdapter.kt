/*
 * Shows linked files as dashboard list rows and turns a tap on a row into a cloud download or a
 * web-link view. onCreateViewHolder inflates each row, and onBindViewHolder fills in the name,
 * description and modified date and wires the click. handleSingleTapSelection then picks the
 * action from the file's storage type. updateNextPage swaps the whole backing list and redraws
 * every row.
 */
package com.jalvovex.core.ui.dashboard.documentwidget

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView

import com.jalvovex.core.R
import com.jalvovex.core.global.DateUtils
import com.jalvovex.core.global.Enums
import com.jalvovex.core.model.LinkedFileModel
import com.jalvovex.core.ui.adapters.RecyclerViewArrayAdapter
import com.jalvovex.core.ui.documents.aws.AWSCloudIntentService
import com.jalvovex.core.ui.documents.box.BoxCloudIntentService
import com.jalvovex.core.ui.documents.dropbox.DropBoxCloudCloudIntentService
import com.jalvovex.core.ui.documents.googledrive.GoogleCloudCloudIntentService
import com.jalvovex.core.ui.documents.onedrive.OneDriveCloudIntentService

class DocumentWidgetRecyclerViewAdapter(
        private val mContext: Context,
        items: List<LinkedFileModel>,
        val listener: WebLinkViewListener) : RecyclerViewArrayAdapter<Any, RecyclerView.ViewHolder>(items) {
    fun updateNextPage(items: List<LinkedFileModel>) {
        // Replaces rather than appends, so callers must pass the full list to show;
        // notifyDataSetChanged then rebinds every visible row.
        mObjects = items
        notifyDataSetChanged()
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.dash_documnet_list_item, parent, false)


        return ViewHolder(view)
    }

    override fun onBindViewHolder(_holder: RecyclerView.ViewHolder, position: Int) {

        // Any failure while binding, such as an item that is not a LinkedFileModel, is only
        // printed, and the row keeps whatever it last showed.
        try {
            val holder = _holder as ViewHolder

            // Kept on the holder so the click handler reads the model bound most recently, not the
            // one from when the view was created.
            holder.mLinkedFileModel = getItem(position) as LinkedFileModel
            holder.textViewDashBoardDocumentName.text = holder.mLinkedFileModel?.fileName
            holder.tvDocDesc.text = holder.mLinkedFileModel?.description
            holder.tvDocDate.text = "Modified on " + DateUtils.getlocalDateTime(holder.mLinkedFileModel?.lastUpdated, mContext, true)

            // The listener is set again on each bind because recycled holders must act on their
            // current model.
            holder.mView.setOnClickListener {
                handleSingleTapSelection(holder)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    inner class ViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {
        val tvDocDesc: TextView = mView.findViewById(R.id.tvDocDesc)
        val textViewDashBoardDocumentName: TextView = mView.findViewById(R.id.textViewDashBoardDocumentName)
        val tvDocDate: TextView = mView.findViewById(R.id.tvDocDate)

        /**
         * Null until the first bind; handleSingleTapSelection requires it to be set.
         */
        var mLinkedFileModel: LinkedFileModel? = null


    }


    private fun handleSingleTapSelection(holder: ViewHolder) {
        // Broadcast locally just before each of the five cloud downloads starts; web links send
        // nothing.
        val intent = Intent("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_DOCUMENT_DOWNLOAD_STARTED_ACTION")
        // Requires both the model and its storageType to be non-null; codes matching none of the
        // branches fall to else and do nothing.
        when (Enums.ThirdPartySettings.fromCode(holder.mLinkedFileModel!!.storageType!!)) {
            Enums.ThirdPartySettings.AWSS3 -> {
                LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent)
                // AWS downloads by linkedFile_ID alone, while the other providers take the file
                // name and cloudStorage_ID.
                AWSCloudIntentService.startDownload(mContext, holder.mLinkedFileModel!!.linkedFile_ID)
            }
            Enums.ThirdPartySettings.GoogleDrive -> {
                LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent)
                GoogleCloudCloudIntentService.startDownload(mContext, holder.mLinkedFileModel!!.fileName, holder.mLinkedFileModel!!.cloudStorage_ID)
            }
            Enums.ThirdPartySettings.Dropbox -> {
                LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent)
                DropBoxCloudCloudIntentService.startDownload(mContext, holder.mLinkedFileModel!!.fileName, holder.mLinkedFileModel!!.cloudStorage_ID)
            }
            Enums.ThirdPartySettings.OneDrive -> {
                LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent)
                OneDriveCloudIntentService.startDownload(mContext, holder.mLinkedFileModel!!.fileName, holder.mLinkedFileModel!!.cloudStorage_ID)
            }
            Enums.ThirdPartySettings.Box -> {
                LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent)
                BoxCloudIntentService.startDownload(mContext, holder.mLinkedFileModel!!.fileName, holder.mLinkedFileModel!!.cloudStorage_ID)
            }
            Enums.ThirdPartySettings.WebLink -> {
                // Web links are handed to the listener instead of being downloaded.
                listener.onWebLinkView(holder.mLinkedFileModel!!)
            }
            else -> {
            }
        }
    }

    /**
     * Left empty, so an update call changes nothing in the list.
     */
    override fun update(updatedModel: Any) {

    }
}
