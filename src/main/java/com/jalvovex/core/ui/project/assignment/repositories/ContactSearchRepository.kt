/*
 * Supplies paged ContactModel search results built from an existing contacts LiveData and a fixed
 * search string. Each create() builds a new ContactSearchRepositoryDataSource from those same
 * inputs and posts it to contactSearchRepositoryLiveData. No module or entity is involved, and
 * because search is fixed, a new query requires a new factory.
 */
package com.jalvovex.core.ui.project.assignment.repositories

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import androidx.paging.PagedList
import com.jalvovex.core.model.ContactModel
import com.jalvovex.core.ui.project.assignment.repositorydatasources.ContactSearchRepositoryDataSource

class ContactSearchRepository(
    private val context: Context?, private val contactsLiveData: LiveData<PagedList<ContactModel>>?,
    private val search: String
) : DataSource.Factory<Long, ContactModel>() {
    var contactSearchRepositoryLiveData: MutableLiveData<ContactSearchRepositoryDataSource> = MutableLiveData()
    private var contactSearchRepositoryDataSource: ContactSearchRepositoryDataSource? = null

    override fun create(): DataSource<Long, ContactModel> {
        contactSearchRepositoryDataSource = ContactSearchRepositoryDataSource((context), contactsLiveData, search)
        contactSearchRepositoryLiveData.postValue(contactSearchRepositoryDataSource)
        return contactSearchRepositoryDataSource as DataSource<Long, ContactModel>
    }

}
