/*
 * Binds employee rows with a checkbox and records in entityList only those checkbox states that
 * differ from each employee's stored assigned flag. onBindViewHolder first shows the stored flag
 * and then overrides it with any pending entry. The click listener adds or removes entries so that
 * toggling back to the stored state leaves no entry.
 */
package com.jalvovex.core.ui.custom.adapter

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalvovex.core.R
import com.jalvovex.core.model.Entity
import com.jalvovex.core.model.compact.EmployeeCompactModel
import com.jalvovex.core.ui.adapters.RecyclerViewArrayAdapter

class AssignEmployeesListRecyclerViewAdapter(items: List<Any>?) :
    RecyclerViewArrayAdapter<Any?, AssignEmployeesListRecyclerViewAdapter.ViewHolder>(items?.toList()) {
    /**
     * Pending changes keyed by employee_ID; set is the desired assignment, true to assign and
     * false to unassign.
     */
    internal var entityList = ArrayList<Entity>()

    inner class ViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {
        val textViewQuestionText: TextView
        val textViewQuestionType: TextView
        val checkbox: CheckBox

        init {
            textViewQuestionText =
                mView.findViewById<View>(R.id.textViewQuestionText) as TextView
            textViewQuestionType =
                mView.findViewById<View>(R.id.textViewQuestionType) as TextView
            checkbox = mView.findViewById<View>(R.id.imageViewSelectedAssignmentTabRules) as CheckBox

        }
    }

    fun updateNextPage(items: List<EmployeeCompactModel>) {
        // Replaces the whole list and redraws every row.
        this.mObjects = items
        notifyDataSetChanged()
    }

    override fun update(updatedModel: Any?) {}
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val startSnapView: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.questions_list_item, parent, false)
        return ViewHolder(startSnapView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model: EmployeeCompactModel = getItem(position) as EmployeeCompactModel
        // The question text view shows the employee ID, and the type view shows the first and last
        // name joined by a space.
        holder.textViewQuestionText.text = Html.fromHtml(model.employeeID)
        holder.textViewQuestionType.text = model.firstName + " " + model.lastName
        // Reset from the model first so a recycled holder does not keep another row's checkbox
        // state.
        holder.checkbox.setChecked(model.assigned)

        // Check if in list.
        val matches = entityList
            .filter { it.entity_ID == model.employee_ID }
        // A pending entry wins over the stored flag, so the checkbox keeps the user's choice after
        // the row is scrolled away and rebound.
        if (matches.isNotEmpty()) {
            val data = entityList
                .filter { it.entity_ID == model.employee_ID }
            holder.checkbox.isChecked = data[0].set == true
        }

        holder.checkbox.setOnClickListener { view->
            if (holder.checkbox.isChecked) {
                // Example: with assigned false, checking adds Entity(id, true); unchecking again
                // removes it, restoring the unassigned state with no entry.
                if (!model.assigned) {
                    entityList.add(Entity(model.employee_ID, true))
                } else {
                    entityList.removeAt(entityList.indexOf(entityList
                        .filter { x -> x.entity_ID == model.employee_ID }[0]))
                }
            } else {
                // Unchecking an assigned employee records Entity(id, false); checking it again
                // removes that entry through the branch above.
                if (model.assigned) {
                    entityList.add(Entity(model.employee_ID, false))
                } else {
                    entityList.removeAt(entityList.indexOf(entityList
                        .filter { x -> x.entity_ID == model.employee_ID }[0]))
                }
            }
        }
    }


    companion object {
        private var mValues: List<Any>? = null
    }

    init {
        // mValues lives in the companion, so it holds the items of the most recently constructed
        // adapter.
        Companion.mValues = items
    }


}
