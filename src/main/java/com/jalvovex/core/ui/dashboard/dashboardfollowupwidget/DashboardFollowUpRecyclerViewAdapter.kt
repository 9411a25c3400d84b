/*
 * Lists follow-up tasks on the dashboard, each row showing a subject, a start date, the owner and
 * assignee, a related-record line with the record ID in blue, and a completion checkbox. Tapping a
 * row opens the CRM home screen filtered to that task. Ticking the box builds a one-entity batch
 * update, serializes it to JSON with Jackson and sends it as a PUT on an IO coroutine. On success
 * the task model takes the new status; on failure, or when offline, the list is rebound on the
 * main thread and a toast gives the reason.
 */
package com.jalvovex.core.ui.dashboard.dashboardfollowupwidget

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.jalvovex.core.R
import com.jalvovex.core.crm.CRMHomeActivity
import com.jalvovex.core.crm.models.FollowUpModel
import com.jalvovex.core.global.DateUtils
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.Utils
import com.jalvovex.core.model.EntityItem
import com.jalvovex.core.model.EntityListModel
import com.jalvovex.core.model.apifilter.ApiFilter
import com.jalvovex.core.model.apifilter.FilterItem
import com.jalvovex.core.poseidon.http.CoreNetworkUtils
import com.jalvovex.core.ui.adapters.RecyclerViewArrayAdapter
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.ObjectMapper

import java.io.Serializable

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DashboardFollowUpRecyclerViewAdapter(private val mContext: Context, items: ArrayList<FollowUpModel>) :
    RecyclerViewArrayAdapter<Any?, RecyclerView.ViewHolder>(items.toList()) {

    companion object {
        private var mValues: List<Any>? = null
    }

    init {
        mValues = items
    }

    /**
     * Only mObjects changes here, which is enough because onBindViewHolder reads rows through
     * getItem.
     */
    fun updateNextPage(items: List<FollowUpModel>) {
        mObjects = items
        this.notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.dashboard_followup_list_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ViewHolder
        // getItem returns Any?, so every item must be a FollowUpModel or the cast throws
        // ClassCastException.
        val model = getItem(position) as FollowUpModel

        viewHolder.followUpType.text = model.subject
        // A null startDate sets the text to null, which the TextView shows as empty.
        viewHolder.date.text = model.startDate?.let { DateUtils.parseAndFormatAsMediumDate(it, mContext) }
        viewHolder.assignedBy.text = "Assigned by " + model.ownerID + " to " + model.assignedToID
        val recordID = model.recordID ?: ""
        var entityStr = "Related to " + model.entryTypeLabel + " " + recordID
        var spannable: Spannable = SpannableString.valueOf(entityStr)
        // Highlight the record ID at the end of the description
        val range = IntRange(entityStr.length - recordID.length, entityStr.length)
        spannable.setSpan(
            ForegroundColorSpan(Color.BLUE),
            range.first, range.last,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )

        viewHolder.tvFollowUpDescListItem.text = spannable

        viewHolder.followUp = model
        // The box is set from the model's saved status on every bind, which is what restores it
        // when the list is rebound.
        viewHolder.checkBoxMarkComplete.isChecked = model.status == Enums.ToDoStatus.complete.code

        viewHolder.itemView.setOnClickListener {
            ApiFilter()
            val config = ApiFilter()

            config.withAddFilter(
                FilterItem()
                    .withConjunction(FilterItem.Conjunction.AND)
                    .withOperatorFieldStartEndValue(
                        "ToDoTask_ID",
                        FilterItem.Operator.EqualTo, model.toDoTask_ID, ""
                    )
            )

            val newIntent = Intent(mContext, CRMHomeActivity::class.java)
            // The casts choose the Parcelable and Serializable putExtra overloads, so ApiFilter
            // must implement Parcelable or the cast throws.
            newIntent.putExtra("com.jalvovex.core.ui.KEY_FILTER", config as Parcelable)
            newIntent.putExtra("com.jalvovex.core.ui.KEY_MODULE", Enums.ModuleNames.AllCrmActivities as Serializable)
            newIntent.putExtra("com.jalvovex.core.ui.key_entrytype", Enums.ModuleNames.Reminders as Serializable)
            mContext.startActivity(newIntent)
        }

        // The checkbox has already toggled when the click arrives, so isChecked is the status the
        // user asked for.
        viewHolder.checkBoxMarkComplete.setOnClickListener {
            markAsCompleteInComplete(
                model,
                mContext,
                viewHolder.checkBoxMarkComplete.isChecked
            )
        }
    }

    /**
     * Builds a request with a single entity for the task, marked as an existing record and
     * carrying the model's recordTimeStamp, plus the target status code.
     */
    private fun markAsCompleteInComplete(followUpModel: FollowUpModel, cxt: Context, isComplete: Boolean) {
        val entityListModel = EntityListModel()

        val lstEntity = ArrayList<EntityItem>()

        val entityItem = EntityItem()
        entityItem.entity_ID = followUpModel.toDoTask_ID
        entityItem.myState = Enums.MyState.Old.ordinal
        entityItem.recordTimeStamp = followUpModel.recordTimeStamp
        lstEntity.add(entityItem)

        entityListModel.entities = lstEntity
        if (isComplete)
            entityListModel.status = Enums.ToDoStatus.complete.code
        else
            entityListModel.status = Enums.ToDoStatus.incomplete.code

        entityListModel.userPrompts = null

        val mapper = ObjectMapper()
        // NON_NULL leaves null properties out of the JSON, so userPrompts, set to null above, is
        // not sent.
        mapper.setSerializationInclusion(JsonInclude.Include.NON_NULL)


        var strJson: String = ""
        try {
            strJson = mapper.writeValueAsString(entityListModel)
        } catch (e: JsonProcessingException) {
            e.printStackTrace()
        }

        // Send the status update in the background when online. The answer is read as text, as
        // only whether the status was taken matters here.
        CoroutineScope(Dispatchers.IO).launch {
            // The offline message is the default error, so it is what the toast shows when no
            // connection is found and the request is skipped.
            var error = cxt.getString(R.string.offline_message)
            if (Utils.isInternetAvailablity(cxt)) {
                try {
                    CoreNetworkUtils().post(
                        AuthenticationUtils.getCoreBaseUrl(
                            cxt,
                            false
                        ) + "/api//ToDoTask/BatchUpdateNotes/",
                        cxt, strJson,
                        String::class.java, "PUT",
                        false, true, null
                    )
                    // The model changes only after post returns without throwing. The return then
                    // skips the rebind and toast below, so the checkbox keeps the user's choice.
                    followUpModel.status = entityListModel.status
                    return@launch
                } catch (e: Exception) {
                    e.printStackTrace()
                    // An exception with no message falls back to its toString text for the toast.
                    error = e.message ?: e.toString()
                }
            }
            // Not saved: the row shows its saved status again and the user is told why.
            withContext(Dispatchers.Main) {
                // Rebinding runs onBindViewHolder again, which sets each checkbox from its model's
                // unchanged status.
                notifyDataSetChanged()
                Toast.makeText(cxt, error, Toast.LENGTH_SHORT).show()
            }
        }

    }

    override fun update(updatedModel: Any?) {
    }

    inner class ViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {
        /**
         * Set to the bound model on every bind.
         */
        var followUp: FollowUpModel? = null

        val followUpType: TextView = mView.findViewById(R.id.tvFollowUpTypeListItem)
        val tvFollowUpDescListItem: TextView = mView.findViewById(R.id.tvFollowUpDescListItem)
        val assignedBy: TextView = mView.findViewById(R.id.tvFollowUpDateOnListItem)
        val date: TextView = mView.findViewById(R.id.tvDueFollowUp)
        val checkBoxMarkComplete: CheckBox = mView.findViewById(R.id.checkBoxMarkComplete)
        val cLLeadsRoot: ConstraintLayout = mView.findViewById(R.id.cLLeadsRoot)
    }
}
