/*
 * Hands the resource library screen a paging flow of items, optionally narrowed by a search query,
 * and keeps no other state.
 */
package com.jalvovex.core.crm.viewmodel

import androidx.lifecycle.ViewModel
import androidx.paging.ExperimentalPagingApi
import androidx.paging.PagingData

import com.jalvovex.core.crm.models.ResourceLibrary
import com.jalvovex.core.crm.repositories.PagingRepository
import com.jalvovex.core.crm.repositories.ResourceLibraryRepository

import kotlinx.coroutines.flow.Flow

class ResourceLibraryViewModel(val repo: ResourceLibraryRepository) : ViewModel() {

    /**
     * Retrieve a list of resource library items from the repository
     */
    @ExperimentalPagingApi
    fun getItems(searchQuery: String? = null): Flow<PagingData<ResourceLibrary>> {
        // The repository is reached through its PagingRepository interface, and the flow is cast
        // to the element type the screen expects.
        return (repo as PagingRepository).pagedItems(searchQuery) as Flow<PagingData<ResourceLibrary>>
    }
}
