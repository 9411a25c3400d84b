/*
 * Displays question types in a list whose rows double as a multi-select for an action mode.
 * Binding fills each row from a QuestionTypeModel and rebuilds its highlight from the base
 * adapter's checked positions, so a recycled row never keeps another row's colour. A long press,
 * while the adapter is not selectable, starts the action mode with the supplied callback and
 * checks that row; after that, taps toggle rows, and the mode ends when the last one is unchecked.
 * Outside selection, a tap opens the edit screen for the tapped model when online, and otherwise
 * shows an offline snackbar.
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
import com.jalvovex.core.ui.hr.models.QuestionTypeModel
import com.google.android.material.snackbar.Snackbar

/**
 * [RecyclerViewArrayAdapter] that can display a [QuestionTypeModel] and supports selecting items
 * through an action mode.
 */
class QuestionTypesRecyclerViewAdapter(private val mContext: Context, items: List<Any?>?, moduleName: Enums.ModuleNames, mDeleteMode: ActionMode.Callback, activity: AppCompatActivity?) : RecyclerViewArrayAdapter<Any?, QuestionTypesRecyclerViewAdapter.ViewHolder?>(items?.toList()) {
    /**
     * Set by markAll or a long press; handleSingleTapSelection calls finish on it through !!, so
     * it must already hold a mode whenever a tap empties the selection.
     */
    private var actionMode: ActionMode? = null
    fun markAll() {
        // Starts the action mode with the delete callback and rebinds every row; no row is checked
        // here, and a null appCompatActivity makes the !! throw.
        actionMode = appCompatActivity!!.startSupportActionMode(mDeleteMode)
        notifyDataSetChanged()
    }

    val mDeleteMode: ActionMode.Callback
    val appCompatActivity: AppCompatActivity?
    fun updateNextPage(items: List<QuestionTypeModel>) {
        // Replaces the whole backing list rather than appending to it, then redraws every row.
        mObjects = items
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.fragment_reviews_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.mView.setOnClickListener { view: View? ->
            val intent = Intent(mContext, HrDetailHostActivity::class.java)
            intent.putExtra("com.jalvovex.core.ui.key_entrytype", Enums.HrModules.Reviews)
            mContext.startActivity(intent)
        }
    }

    /**
     * RecyclerView binds through this payload overload; the payloads are ignored and the row is
     * always fully rebound.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: List<Any>) {
        val questionTypeModel = getItem(position) as QuestionTypeModel
        holder.textViewReviewName.text = questionTypeModel.name
        // type must be non-null; whatever fromCode returns for the stored code becomes the status
        // text.
        holder.textViewReviewsStatus.text = Enums.QuestionTypes.fromCode(questionTypeModel.type!!)
        // A missing creation date leaves the date view empty instead of formatting it.
        holder.textViewReviewDate.text = if (questionTypeModel.createdOn == null) null else DateUtils.parseAndFormatAsShortDate(questionTypeModel.createdOn!!, mContext)
        // Replaces any listener from an earlier bind, so a tap uses this bind's position and
        // model.
        holder.mView.setOnClickListener { view: View? ->
            handleSingleTapSelection(holder, position, questionTypeModel)
        }
        setSelectable(isSelectable)
        // The highlight is derived from the checked state on every bind; without this, a reused
        // view would show the colour of the row it last displayed.
        val isChecked = isItemChecked(position)
        holder.mView.isActivated = isChecked
        if (isChecked) {
            holder.itemView.setBackgroundColor(mContext.getColor(R.color.button_color_light))
        } else {
            holder.itemView.setBackgroundColor(Color.TRANSPARENT)
        }
        // A long press starts selection only when the adapter is not already selectable; returning
        // true consumes the press, so the click listener does not also fire.
        holder.mView.setOnLongClickListener { view: View? ->
            if (!isSelectable) {
                holder.itemView.setBackgroundColor(mContext.getColor(R.color.button_color_light))
                actionMode = appCompatActivity!!.startSupportActionMode(mDeleteMode)
                holder.mView.isActivated = !holder.mView.isActivated
                setItemChecked(position, true)
            }
            true
        }
    }

    private fun handleSingleTapSelection(holder: ViewHolder, position: Int, questionTypeModel: QuestionTypeModel) {
        if (isSelectable) {
            holder.mView.isActivated = !holder.mView.isActivated
            if (holder.mView.isActivated) {
                holder.itemView.setBackgroundColor(mContext.getColor(R.color.button_color_light))
                setItemChecked(position, holder.mView.isActivated)
            } else {
                holder.itemView.setBackgroundColor(Color.TRANSPARENT)
                setItemUnChecked(position)
            }
            // Unchecking the last row, for example going from one selected position to zero,
            // closes the action mode.
            if (getmSelectedPositions().size == 0) {
                actionMode!!.finish()
            }
        } else {
            // Editing needs a connection; when offline, the tap only shows a snackbar on the
            // activity's content root.
            if (Utils.isInternetAvailablity(mContext)) {
                val intent = Intent(mContext, QuestionTypeEditActivivty::class.java)
                // The model travels as a Parcelable extra, alongside the Edit mode.
                intent.putExtra("com.jalvovex.core.ui.key_model", questionTypeModel as Parcelable)
                intent.putExtra("com.jalvovex.core.ui.KEY_MODE", Enums.EditMode.Edit)
                mContext.startActivity(intent)
            } else {
                Snackbar.make(appCompatActivity!!.findViewById(android.R.id.content), R.string.offline_message, Snackbar.LENGTH_SHORT).show()
            }
        }
    }

    override fun update(updatedModel: Any?) {}

    inner class ViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {
        val textViewReviewName: TextView
        val textViewReviewsStatus: TextView
        val textViewReviewDate: TextView
        val textViewReviewPercentageComplete: TextView

        init {
            textViewReviewName = mView.findViewById(R.id.textViewReviewName)
            textViewReviewsStatus = mView.findViewById(R.id.textViewReviewsStatus)
            textViewReviewDate = mView.findViewById(R.id.textViewReviewDate)
            textViewReviewPercentageComplete = mView.findViewById(R.id.textViewReviewPercentageComplete)
        }

    }

    /**
     * items and the module go into companion fields, which every instance of this adapter shares,
     * so each new adapter overwrites them; the callback and the activity stay per instance.
     */
    init {
        mValues = items
        module = moduleName
        this.mDeleteMode = mDeleteMode
        appCompatActivity = activity
    }

    companion object {
        private var mValues: List<Any?>? = null
        private var module: Enums.ModuleNames? = null
    }
}
