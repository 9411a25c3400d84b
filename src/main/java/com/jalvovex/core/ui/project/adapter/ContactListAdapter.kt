package com.jalvovex.core.ui.project.adapter

import android.content.Context

import com.jalvovex.core.databinding.ContactItemBinding
import com.jalvovex.core.model.ContactModel

/**
 * Paged contact list of a project's contact assignment, with checkbox selection kept in
 * savedModels, like TeamMemberListAdapter.
 */
class ContactListAdapter(private val context: Context?) :
    CheckablePagedListAdapter<ContactModel, ContactItemBinding>(ContactModel.DIFF_CALLBACK, ContactItemBinding::inflate, { it.checkbox }) {

    override fun bindItem(binding: ContactItemBinding, model: ContactModel?) {
        binding.textViewContactListItemFirstName.text = model?.firstName
        binding.textViewContactListItemLastName.text = model?.lastName
        binding.textViewEntryType.text = model?.company
    }
}
