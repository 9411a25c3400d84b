/*
 * Shows a list of rules, each row a description with a checkbox, and keeps the checked rules in
 * savedModels. The full list is held in mValues. Each checkbox tap adds or removes its model, then
 * tells the optional OnAllSelected listener whether every rule is now checked. With selectAll, the
 * first bind copies the whole list into savedModels, so each row bound after it reads as checked.
 * Row highlighting is driven separately, by the base adapter's checked positions.
 */
package com.jalvovex.core.ui.project.assignment

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ActionMode
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.jalvovex.core.R
import com.jalvovex.core.global.Enums
import com.jalvovex.core.model.auxilary.RuleModel
import com.jalvovex.core.ui.adapters.RecyclerViewArrayAdapter
import com.jalvovex.core.ui.hr.HrDetailHostActivity

class RulesRecyclerViewAdapter(
        private val mContext: Context,
        items: List<*>?,
        val appCompatActivity: AppCompatActivity?,
        private val selectAll: Boolean = false,
        fragment: Fragment? = null
): RecyclerViewArrayAdapter<Any, RulesRecyclerViewAdapter.ViewHolder>(items?.toList()) {


    private var actionMode: ActionMode? = null

    fun updateNextPage(items: List<RuleModel>) {
        mObjects=items
        notifyDataSetChanged()
    }

    /**
     * Set only when the passed fragment implements OnAllSelected; otherwise taps still update
     * savedModels but nothing is told.
     */
    var listener: OnAllSelected? = if(fragment is OnAllSelected) fragment else null


    /**
     * Checked rules, matched by equals in contains and remove; internal, so it can be read from
     * elsewhere in the module.
     */
    internal var savedModels = ArrayList<RuleModel>()

    // Select all fills savedModels on the first bind only, so later taps and rebinds keep the
    // user's changes.
    private var selectAllApplied = false

    // This adapter's own list, so another adapter (the rules picker's) cannot replace it.
    private var mValues: List<*>? = null

    init {
        mValues = items
    }



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.rules_list_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.mView.setOnClickListener {
            val i = Intent(mContext, HrDetailHostActivity::class.java)
            i.putExtra("com.jalvovex.core.ui.key_entrytype", Enums.HrModules.Reviews)
            mContext.startActivity(i)
        }

    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: List<Any?>) {
        val model = getItem(position) as RuleModel
        holder.textViewQuestionText.text = model.description

        // Rows are recycled, so the checkbox is restored from savedModels on every bind; selectAll
        // overrides it on the first bind only.
        holder.checkbox.isChecked = savedModels.contains(model)

        // Example: with three rules and selectAll, the row bound first sets the flag, is checked
        // here and fills savedModels with all three, so rows two and three pass the contains check
        // above and show checked.
        if (selectAll && !selectAllApplied) {
            selectAllApplied = true
            holder.checkbox.isChecked = true
            // with select all, every item of the list counts as selected, in a copy of the list
            savedModels = ArrayList(mValues as? List<RuleModel> ?: arrayListOf())

        }

        holder.mView.setOnClickListener {  }

        holder.checkbox.setOnClickListener {
            if (holder.checkbox.isChecked){
                savedModels.add(model)
            } else {
                savedModels.remove(model)
            }

            // True only when the counts match, e.g. 3 of 3 checked; unchecking one leaves 2 of 3
            // and reports false.
            listener?.onRulesSelected(mValues?.size == savedModels.size)

        }

        setSelectable(isSelectable)

        // Activation follows the base adapter's checked positions, not savedModels, so the
        // highlight and the checkbox can differ.
        val isChecked = isItemChecked(position)




        holder.mView.isActivated = isChecked

    }



    /**
     * Each position is its own view type, so a ViewHolder is only reused for a row at the same
     * position.
     */
    override fun getItemViewType(position: Int) = position

    override fun update(updatedModel: Any?) {
    }

    inner class ViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {
        val textViewQuestionText: TextView = mView.findViewById(R.id.textViewQuestionText)

        val checkbox: CheckBox = mView.findViewById(R.id.imageViewSelectedAssignmentTabRules)
    }

    /**
     * Implemented by the hosting fragment to learn, after each tap, whether all rules are checked.
     */
    interface OnAllSelected {
        fun onRulesSelected(checked: Boolean)
    }

}
