/*
 * Builds a paged stream of selection records, 25 per page, and each page is loaded by
 * SelectionPagingSource with the module and search text. cachedIn keeps loaded pages for the life
 * of viewModelScope.
 */
package com.jalvovex.core.ui.custom.selectiondialog.enetityselection

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn

import com.jalvovex.core.global.Enums
import com.jalvovex.core.model.EmployeeVendorCoreUserCompact

import kotlinx.coroutines.flow.Flow

class EmployeeViewModel(val context: Context, val module: Enums.ModuleNames, val query: String? = null) :
    ViewModel() {

    /**
     * Each call makes a new Pager, so a new search text starts again from page 0.
     */
    fun getItems(searchQuery: String? = null): Flow<PagingData<EmployeeVendorCoreUserCompact>> {
        return Pager(
            config = PagingConfig(pageSize = 25),
            pagingSourceFactory = { SelectionPagingSource(context, module, searchQuery) }
        ).flow
            .cachedIn(viewModelScope)

    }

}
