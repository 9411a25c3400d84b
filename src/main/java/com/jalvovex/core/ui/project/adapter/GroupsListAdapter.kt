package com.jalvovex.core.ui.project.adapter

import android.content.Context

import com.jalvovex.core.databinding.GroupEmployeeVendorItemBinding
import com.jalvovex.core.ui.project.assignment.models.AssignmentGroupModel

/**
 * Paged list of employee or vendor groups that can be assigned as team members with checkbox selection kept in savedModels, like TeamMemberListAdapter.
 */
class GroupsListAdapter(private val context: Context?) :
    CheckablePagedListAdapter<AssignmentGroupModel, GroupEmployeeVendorItemBinding>(
        AssignmentGroupModel.DIFF_CALLBACK, GroupEmployeeVendorItemBinding::inflate, { it.checkbox }) {

    override fun bindItem(binding: GroupEmployeeVendorItemBinding, model: AssignmentGroupModel?) {
        binding.textViewGroupName.text = model?.groupID
        binding.textViewGroupDesc.text = model?.description
    }
}
