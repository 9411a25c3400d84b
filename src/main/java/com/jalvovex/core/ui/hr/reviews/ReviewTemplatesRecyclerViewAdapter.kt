/*
 * Lists compact review templates and supports multi-select through a support action mode that a
 * long press or markAll starts. Selection state lives in the base adapter (setItemChecked,
 * setItemUnChecked, getmSelectedPositions), and each bind repaints the highlight from it because
 * row views are recycled. A tap toggles selection while in selection mode, otherwise it opens
 * ReviewTemplateEditActivity for that template if the device is online, or shows an offline
 * snackbar. The action mode is finished when the last selected row is deselected.
 */
package com.jalvovex.core.ui.hr.reviews

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ActionMode
import androidx.recyclerview.widget.RecyclerView
import com.jalvovex.core.R
import com.jalvovex.core.global.DateUtils
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.Utils
import com.jalvovex.core.ui.adapters.RecyclerViewArrayAdapter
import com.jalvovex.core.ui.hr.models.ReviewTemplateCompactModel
import com.google.android.material.snackbar.Snackbar

class ReviewTemplatesRecyclerViewAdapter(
    private val mContext: Context,
    items: List<Any>?,
    val mDeleteMode: ActionMode.Callback,
    private val appCompatActivity: AppCompatActivity?,
) : RecyclerViewArrayAdapter<Any, ReviewTemplatesRecyclerViewAdapter.ViewHolder>(items?.toList()) {

    /**
     * Set whenever this adapter starts selection mode; a single tap needs it to be non-null when
     * the selection becomes empty.
     */
    private var actionMode: androidx.appcompat.view.ActionMode? = null

    /**
     * Starts selection mode and rebinds every row without checking any row itself.
     */
    fun markAll() {
        actionMode = appCompatActivity?.startSupportActionMode(mDeleteMode)
        notifyDataSetChanged()
    }

    /**
     * Replaces the whole data set instead of appending to it.
     */
    fun updateNextPage(items: List<ReviewTemplateCompactModel>) {
        mObjects = items
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.fragment_review_template_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position) as ReviewTemplateCompactModel
        holder?.textViewReviewTemplateName?.text = item.templateName
        holder?.textViewReviewTemplateDesc?.text = item.templateDescription
        holder?.textViewReviewTemplateDate?.text = item.lastUpdated?.let {
            DateUtils.parseAndFormatAsShortDate(it, mContext)
        }
        // True shows "Active", false shows "Inactive" and null shows an empty label.
        holder?.rtStatus?.text = item.status?.let {
            if (it) "Active" else "Inactive"
        } ?: ""
        // The click handler keeps the position from this bind.
        holder.mView.setOnClickListener {
            handleSingleTapSelection(holder, position, item)
        }
        isSelectable = isSelectable()
        val isSelected = isItemChecked(position)
        holder.mView.isActivated = isSelected
        // Each bind repaints the background explicitly, so a recycled view does not keep another
        // row's highlight.
        if (isSelected) {
            holder?.itemView?.setBackgroundColor(mContext.getColor(R.color.button_color_light));
        } else
            holder?.itemView?.setBackgroundColor(Color.TRANSPARENT);
        // Only the first long press outside selection mode checks the row and starts the action
        // mode; returning true consumes the press, so the tap handler does not also run.
        holder.mView.setOnLongClickListener {
            if (!isSelectable()) {
                holder?.itemView?.setBackgroundColor(mContext.getColor(R.color.button_color_light));
                actionMode =
                    (appCompatActivity)?.startSupportActionMode(mDeleteMode)
                holder.mView.isActivated = !holder.mView.isActivated
                setItemChecked(position, true)
            }
            true
        }
    }

    /**
     * In selection mode a tap flips the row's activated flag and checks or unchecks the row to
     * match; otherwise it opens the editor.
     */
    private fun handleSingleTapSelection(
        holder: ViewHolder,
        position: Int,
        reviewTemplateCompactModel: ReviewTemplateCompactModel
    ) {
        if (isSelectable()) {
            holder.mView.isActivated = !holder.mView.isActivated
            if (holder.mView.isActivated) {
                holder?.itemView?.setBackgroundColor(mContext.getColor(R.color.button_color_light));
                setItemChecked(position, holder.mView.isActivated)
            } else {
                holder?.itemView?.setBackgroundColor(Color.TRANSPARENT);
                setItemUnChecked(position)
            }
            // Deselecting the last row ends selection mode, and this requires an action mode to
            // have been started.
            if (getmSelectedPositions().size == 0) actionMode!!.finish()
        } else {
            // The snackbar path needs appCompatActivity to be non-null.
            if (Utils.isInternetAvailablity(mContext)) {
                val intent = Intent(mContext, ReviewTemplateEditActivity::class.java)
                intent.putExtra(
                    "com.jalvovex.core.ui.KEY_GUID",
                    reviewTemplateCompactModel?.reviewTemplate_ID
                )
                intent.putExtra(
                    "com.jalvovex.core.ui.KEY_MODE", Enums.EditMode.Edit
                )
                mContext.startActivity(intent)
            } else {
                Snackbar.make(
                    (appCompatActivity)!!.findViewById<View>(android.R.id.content),
                    R.string.offline_message,
                    Snackbar.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * Does nothing, so data changes reach the list only through updateNextPage or markAll.
     */
    override fun update(updatedModel: Any?) {

    }

    inner class ViewHolder(val mView: View) :
        RecyclerView.ViewHolder(mView) {
        val textViewReviewTemplateName: TextView =
            mView.findViewById(R.id.textViewReviewTemplateName)
        val textViewReviewTemplateDesc: TextView =
            mView.findViewById(R.id.textViewReviewTemplateDesc)
        val rtStatus: TextView =
            mView.findViewById(R.id.rtStatus)
        val textViewReviewTemplateDate: TextView =
            mView.findViewById(R.id.textViewReviewTemplateDate)
    }

    /**
     * This field is static, so every adapter instance shares it and each new construction
     * overwrites it.
     */
    companion object {
        private var values: List<Any>? = null
    }

    init {
        Companion.values = items
    }
}
