/*
 * Binds ReviewsModel rows for a RecyclerView and switches between two tap behaviours using the
 * base adapter's isSelectable state. When the adapter is not selectable, a tap opens
 * HrDetailHostActivity for that review if the device is online, or shows an offline snackbar if
 * not. A long press starts the contextual action mode from mDeleteMode and checks the pressed row.
 * While selectable, taps toggle each row's checked state and highlight, and the action mode ends
 * once no rows are checked. All row binding happens in the payload overload of onBindViewHolder.
 */
package com.jalvovex.core.ui.hr.reviews

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Parcelable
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
import com.jalvovex.core.ui.hr.HrDetailHostActivity
import com.jalvovex.core.ui.hr.models.ReviewsModel
import com.google.android.material.snackbar.Snackbar
import java.io.Serializable

/**
 * Every element in items must be a ReviewsModel, because binding casts each element to that type
 * without a check.
 */
class ReviewsRecyclerViewAdapter(
    private val mContext: Context,
    items: List<Any?>?,
    moduleName: Enums.ModuleNames,
    val mDeleteMode: ActionMode.Callback,
    private val appCompatActivity: AppCompatActivity?
) :
    RecyclerViewArrayAdapter<Any?, ReviewsRecyclerViewAdapter.ViewHolder?>(
        items?.toList()
    ) {
    /**
     * Holds the list passed to the constructor. The superclass receives a copy made with toList,
     * but init then assigns the original list to mObjects.
     */
    val items: List<Any?>?
    private var actionMode: ActionMode? = null
    /**
     * Starts the contextual action mode and rebinds every row; this method does not change any
     * row's checked state itself.
     */
    fun markAll() {
        actionMode = appCompatActivity?.startSupportActionMode(mDeleteMode)
        notifyDataSetChanged()
    }

    override fun update(updatedModel: Any?) {}
    /**
     * Assigns the passed list to mObjects and rebinds all rows; this method keeps nothing from the
     * previous list.
     */
    fun updateNextPage(items: List<ReviewsModel>) {
        mObjects = items
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.fragment_reviews_item, parent, false)
        return ViewHolder(view)
    }

    /**
     * The path depends on isSelectable. In selection mode the tap flips the view's activated
     * state, and the row's background colour and checked state follow that flag. Otherwise the tap
     * navigates to the review detail screen.
     */
    private fun handleSingleTapSelection(holder: ViewHolder, position: Int, reviewsModel: ReviewsModel) {
        if (isSelectable){
            holder.mView.isActivated = !holder.mView.isActivated
            if (holder.mView.isActivated) {
                holder.itemView.setBackgroundColor(mContext.getColor(R.color.button_color_light))
                setItemChecked(position, holder.mView.isActivated)
            } else {
                holder.itemView.setBackgroundColor(Color.TRANSPARENT)
                setItemUnChecked(position)
            }

            //terminate contextual menu if no more items selected
            if (getmSelectedPositions().size == 0) {
                actionMode!!.finish()
            }
        }else {
            // When online, the detail screen receives four extras: the Reviews entry type, the
            // review's employeeReview_ID as the parent guid, the shared companion module, and the
            // whole model. The model is cast to Parcelable for that extra.
            if (Utils.isInternetAvailablity(mContext)) {
                //redirect to review detail
                val intent = Intent(mContext, HrDetailHostActivity::class.java)
                intent.putExtra(
                    "com.jalvovex.core.ui.key_entrytype",
                    Enums.HrModules.Reviews as Serializable
                )
                intent.putExtra("com.jalvovex.core.ui.key_parent_guid", reviewsModel.employeeReview_ID)
                intent.putExtra("com.jalvovex.core.ui.KEY_MODULE", module as Serializable?)
                intent.putExtra("com.jalvovex.core.ui.KEY_GUID", reviewsModel as Parcelable)
                mContext.startActivity(intent)

            } else {
                // The snackbar is attached to the activity's content view, so appCompatActivity
                // must be non-null on this path.
                Snackbar.make(
                    appCompatActivity!!.findViewById(android.R.id.content),
                    R.string.offline_message,
                    Snackbar.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * The click and long-click lambdas capture this position and this model as they were at bind
     * time.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: List<Any>) {
        val item = getItem(position)
        val reviewsModel = item as ReviewsModel
        holder.textViewReviewName.text = reviewsModel.reviewName
        // status must be non-null here, because it is passed to ReviewStatus.fromCode to get the
        // label.
        holder.textViewReviewsStatus.text = Enums.ReviewStatus.fromCode(reviewsModel.status!!)

        // For example, a score of 75 is shown as "75 %".
        holder.textViewReviewPercentageComplete.text = "${reviewsModel.score} %"
        // When reviewDate is null the date text is set to null instead of a formatted date.
        holder.textViewReviewDate.text = reviewsModel.reviewDate?.let { DateUtils.parseAndFormatAsShortDate(it, mContext) }
        holder.mView.setOnClickListener { handleSingleTapSelection(holder,position,reviewsModel) }

        //Contextual Delete option starts
        this.isSelectable = isSelectable
        // Views are recycled, so each bind resets the activated state and the background from the
        // base adapter's checked state for this position.
        holder.mView.isActivated = isItemChecked(position)
        if (isItemChecked(position)) {
            holder.itemView.setBackgroundColor(mContext.getColor(R.color.button_color_light))
        } else {
            holder.itemView.setBackgroundColor(Color.TRANSPARENT)
        }
        // Only starts selection when the adapter is not already selectable. Returning true
        // consumes the long press, so no click follows it.
        holder.mView.setOnLongClickListener {
            if (!isSelectable) {
                holder.itemView.setBackgroundColor(mContext.getColor(R.color.button_color_light))
                actionMode = appCompatActivity?.startSupportActionMode(mDeleteMode)
                holder.mView.isActivated = !holder.mView.isActivated
                setItemChecked(position, true)
            }
            true
        }
        //Contextual Delete option ends
    }

    /**
     * RecyclerView calls the payload overload above, so rows are never bound through this empty
     * method.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

    }

    inner class ViewHolder(val mView: View) : RecyclerView.ViewHolder(
        mView
    ) {
        val textViewReviewName: TextView = mView.findViewById(R.id.textViewReviewName)
        val textViewReviewsStatus: TextView = mView.findViewById(R.id.textViewReviewsStatus)
        val textViewReviewDate: TextView = mView.findViewById(R.id.textViewReviewDate)
        val textViewReviewPercentageComplete: TextView =
            mView.findViewById(R.id.textViewReviewPercentageComplete)

    }

    companion object {
        /**
         * Lives in the companion object, so every adapter instance shares it, and each new adapter
         * overwrites it with its own moduleName.
         */
        private var module: Enums.ModuleNames? = null
    }

    init {
        this.items = items
        mObjects = items
        Companion.module = moduleName
    }
}
