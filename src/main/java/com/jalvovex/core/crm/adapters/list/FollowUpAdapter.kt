package com.jalvovex.core.crm.adapters.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.selection.ItemDetailsLookup
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.jalvovex.core.R
import com.jalvovex.core.crm.models.FollowUpModel
import com.jalvovex.core.crm.ui.FollowUpListFragment
import com.jalvovex.core.crm.ui.ListItemClickHandler
import com.jalvovex.core.global.DateUtils

class FollowUpAdapter(val followUpListFragment: FollowUpListFragment) : PagingDataAdapter<FollowUpModel, FollowUpAdapter.FollowUpViewHolder>(FOLLOWUP_COMPARATOR) {


    /**
     * Defaults to the owning fragment, so that fragment has to implement ListItemClickHandler.
     */
    var clickHandler : ListItemClickHandler? = followUpListFragment
    var tracker: SelectionTracker<String>? = null
    override fun onBindViewHolder(holder: FollowUpViewHolder, position: Int) {
        // With no tracker assigned the holder is left unbound; a null placeholder item is bound
        // with empty texts.
        tracker?.let {
            holder.bind(getItem(position), it.isSelected(getItem(position)?.toDoTask_ID))
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FollowUpViewHolder {
        val view = LayoutInflater.from( parent.context).inflate(R.layout.followup_list_item, parent, false)
        return FollowUpViewHolder(view)
    }

    inner class FollowUpViewHolder(val view: View): RecyclerView.ViewHolder(view) {
        private var followUp: FollowUpModel? = null
        private val followUpType: TextView = view.findViewById(R.id.tvFollowUpTypeListItem)
        private val tvFollowUpDescListItem: TextView = view.findViewById(R.id.tvFollowUpDescListItem)
        private val date: TextView = view.findViewById(R.id.tvFollowUpDateOnListItem)
        private val cLLeadsRoot: ConstraintLayout = view.findViewById(R.id.cLLeadsRoot)
        private val mailImg: ImageView = view.findViewById(R.id.imgCallFollowUpListItem)

        /**
         * The empty listener only makes the row clickable; the item-specific tap goes on
         * cLLeadsRoot in bind.
         */
        init {
            view.setOnClickListener { }
        }

        fun bind(followUp: FollowUpModel?, isActivated: Boolean = false){
            view.isActivated = isActivated
            this.followUp = followUp
            // The listener captures this bind's followUp, so a recycled row reports the task it
            // now shows.
            cLLeadsRoot.setOnClickListener {
                clickHandler?.onListItemClickedListener(followUp?.toDoTask_ID!!)
            }
            followUpType.text = followUp?.toDoTypeID
            // Uses the medium date format; a missing startDate sets the text to null.
            date.text = followUp?.startDate?.let { DateUtils.parseAndFormatAsMediumDate(it,followUpListFragment.context) }
            // Hidden on every bind, so this icon never appears in the list.
            mailImg.visibility = View.GONE
            tvFollowUpDescListItem.text = followUp?.subject
        }

        fun getItemDetails(): ItemDetailsLookup.ItemDetails<String> {
            return object : ItemDetailsLookup.ItemDetails<String>() {
                override fun getPosition(): Int = adapterPosition
                override fun getSelectionKey(): String? = getItem(adapterPosition)!!.toDoTask_ID
            }
        }
    }

    companion object {
        /**
         * Same-ID items compare by equality, so an edited subject rebinds the existing row instead
         * of replacing it.
         */
        val FOLLOWUP_COMPARATOR = object : DiffUtil.ItemCallback<FollowUpModel>() {
            override fun areItemsTheSame(oldItem: FollowUpModel, newItem: FollowUpModel) =
                oldItem.toDoTask_ID == newItem.toDoTask_ID

            override fun areContentsTheSame(oldItem: FollowUpModel, newItem: FollowUpModel) =
                oldItem == newItem
        }
    }

}
