/*
 * Fills each row with the activity's ID, description and a billable label, leaving the checkbox
 * and the footer to CheckablePagedListAdapter.
 */
package com.jalvovex.core.ui.project.adapter

import android.content.Context

import androidx.recyclerview.widget.DiffUtil

import com.jalvovex.core.databinding.TeamMemberItemBinding
import com.jalvovex.core.model.compact.ActivityCompactModel

/**
 * Paged list of the activities not yet assigned to a project with checkbox selection kept in savedModels, like TeamMemberListAdapter.
 */
class UnassignedActivitiesListAdapter(private val context: Context?) :
    CheckablePagedListAdapter<ActivityCompactModel, TeamMemberItemBinding>(DIFF_CALLBACK, TeamMemberItemBinding::inflate, { it.checkbox }) {

    override fun bindItem(binding: TeamMemberItemBinding, model: ActivityCompactModel?) {
        binding.textViewItemName.text = model?.activityID
        binding.textViewItemNameEntity.text = model?.description
        // A null billable flag and a null placeholder model both show Non-Billable.
        binding.textViewItemNameClassification.text = if (model?.billable == true) "Billable" else "Non-Billable"
    }

    companion object {
        /**
         * Rows count as the same item when activity_ID matches; contents compare only the ID and
         * description, so a change in billable alone does not make the differ rebind the row.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ActivityCompactModel>() {
            override fun areItemsTheSame(oldItem: ActivityCompactModel, newItem: ActivityCompactModel): Boolean = oldItem.activity_ID == newItem.activity_ID
            override fun areContentsTheSame(oldItem: ActivityCompactModel, newItem: ActivityCompactModel): Boolean =
                oldItem.activity_ID == newItem.activity_ID && oldItem.description == newItem.description
        }
    }
}
