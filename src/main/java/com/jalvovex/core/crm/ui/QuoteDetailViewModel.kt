/*
 * Backs a quote detail screen with LiveData: construction starts loading the quote for repo.guid
 * and posts a LabelStore built from repo.context. Deletion sends IDs to the repository, posts
 * entries that came back with an error to deleteFinish, and removes the rest from the local
 * campaign table.
 */
package com.jalvovex.core.crm.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.jalvovex.core.crm.models.QuoteModel
import com.jalvovex.core.crm.repositories.QuotesRepository
import com.jalvovex.core.global.customlabels.LabelStore
import com.jalvovex.core.model.DeleteBatchEntitiesResponseModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class QuoteDetailViewModel(private val repo: QuotesRepository) : ViewModel() {
    var campaignWithDetails: LiveData<QuoteModel>? = null
    var labelStore = MutableLiveData<LabelStore>().apply { value = null }

    var hasBeenUploaded = MutableLiveData<Boolean>().apply { value = false }

    var exception = MutableLiveData<String>().apply { value = null }

    var deleteFinish = MutableLiveData<List<DeleteBatchEntitiesResponseModel>>().apply { value = null }

    init {
        getQuote()
        labelStore.postValue(LabelStore(repo.context) )
    }

    fun getQuote() {
        // When repo.guid is null no load starts and campaignWithDetails stays null.
        repo.guid?.let {
        viewModelScope.launch {
            async {
                // The field is replaced from inside the coroutine, so it can still be null right
                // after construction.
                campaignWithDetails = repo.getQuote(it)
                true
            }
        }
        }
    }
    fun deleteByIDs(leadIDs: List<String>) {
        // Runs on the IO dispatcher, which is why results go through postValue.
        viewModelScope.launch (Dispatchers.IO){
            try {
                val result = repo.deleteByIDs(leadIDs)
                result?.let {
                    // failed deletions are reported, successful ones are removed locally
                    deleteFinish.postValue( it.filter { it.error != null } )
                    repo.db.campaignDao().deleteByIds(
                        it.filter { it.error == null }.map {it.entity.entity_ID }
                    )
                }
            } catch (e: Exception) {
                // errors are ignored
            }
        }
    }
}
