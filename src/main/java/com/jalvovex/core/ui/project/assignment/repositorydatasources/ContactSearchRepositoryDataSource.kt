/*
 * Filters contacts already held in another paged list by a search string, entirely in memory and
 * without any network call. loadInitial copies the list's current value, keeps the contacts that
 * match and delivers them as one page with next key 1. It then posts LOADED to both state holders.
 * loadBefore and loadAfter add nothing.
 */
package com.jalvovex.core.ui.project.assignment.repositorydatasources

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import androidx.paging.PagedList
import com.jalvovex.core.model.ContactModel
import com.jalvovex.core.ui.filter.utils.NetworkState

class ContactSearchRepositoryDataSource constructor(
    private val context: Context?,
    private val list: LiveData<PagedList<ContactModel>>?,
    private val search: String?
) :
    PageKeyedDataSource<Long, ContactModel>() {


    @JvmField
    val networkState = MutableLiveData<NetworkState>()
    private val initialLoading = MutableLiveData<NetworkState>()

    override fun loadInitial(
        params: LoadInitialParams<Long>,
        callback: LoadInitialCallback<Long, ContactModel>
    ) {


        // Stays empty when list or its current value is null, and in that case an empty page is
        // delivered.
        var working: MutableList<ContactModel> = mutableListOf()
        list?.value?.let {
            working = it.toMutableList()
        }

        val result = mutableListOf<ContactModel>()

        // A contact matches when its first name, last name or ID contains the search text, ignoring case
        for (contact in working) {

            var isValid = false

            // return@let leaves only this lambda, and each later field is still checked, but
            // isValid never goes back to false. For search "an", a contact with first name "Dana"
            // matches.
            contact.firstName?.let {
                if (it.contains(search!!, true)) {
                    isValid = true
                    return@let
                }
            }

            contact.lastName?.let {
                if (it.contains(search!!, true)) {
                    isValid = true
                    return@let
                }
            }

            contact.contactID?.let {
                if (it.contains(search!!, true)) {
                    isValid = true
                    return@let
                }
            }

            if (isValid)
                result.add(contact)
        }

        callback.onResult(result.toMutableList(), null, 1)


        // State is posted only after the page has been handed to the callback, and this class
        // never posts LOADING.
        initialLoading.postValue(NetworkState.LOADED)
        networkState.postValue(NetworkState.LOADED)

    }

    override fun loadBefore(
        params: LoadParams<Long>,
        callback: LoadCallback<Long, ContactModel>
    ) {

    }

    override fun loadAfter(
        params: LoadParams<Long>,
        callback: LoadCallback<Long, ContactModel>
    ) {

    }
}
