/*
 * Loads pages of benefits and batch-deletes benefits, publishing results, errors and a refreshing
 * flag through LiveData for the screen to observe. When a connection is available, fetchPage
 * builds a filtered request body, posts it on the IO dispatcher, caches the returned page in local
 * storage and posts it as the list; offline, it posts the locally stored benefits instead. delete
 * serializes the batch with Jackson and sends it as a PUT, posting the per-entity results to
 * deleteFinish. Each handled path sets isRefreshing back to false, and caught errors go to
 * exception or deniedByServerException.
 */
package com.jalvovex.core.ui.hr.benefits.viewmodels

import android.content.Context
import android.media.DeniedByServerException
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.Utils
import com.jalvovex.core.global.filters.HRFilterPref
import com.jalvovex.core.model.DeleteBatchEntitiesResponseModel
import com.jalvovex.core.model.DeleteBatchEntityListModel
import com.jalvovex.core.model.apifilter.FilterItem
import com.jalvovex.core.poseidon.http.CoreNetworkUtils
import com.jalvovex.core.poseidon.storage.crud.BenefitCRUD
import com.jalvovex.core.poseidon.sync.CoreSyncFilterUtil
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils
import com.jalvovex.core.ui.custom.endlessscroll.GilgameshEndlessRecyclerView2
import com.jalvovex.core.ui.filter.utils.FilterUtils
import com.jalvovex.core.ui.hr.models.BenefitModel
import com.fasterxml.jackson.databind.ObjectMapper
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BenefitsListViewModel : ViewModel() {
    var pageNum = MutableLiveData<Int>()
    var pageSize = MutableLiveData<Int>()
    /**
     * fetchPage posts each page as the whole list, replacing what was there rather than appending
     * to it.
     */
    var benefitsList = MutableLiveData<ArrayList<BenefitModel>>().apply { value = arrayListOf() }
    var isRefreshing = MutableLiveData<Boolean>().apply { value = true }
    var fromModule: Enums.ModuleNames = Enums.ModuleNames.Benefit
    /**
     * An empty string turns on the saved benefit filters in fetchPage, and both fetchPage branches
     * assert this is non-null.
     */
    var entity_ID: String? = null
    var exception = MutableLiveData<String>().apply { value = "" }
    var deniedByServerException = MutableLiveData<String>().apply { value = "" }
    var deleteFinish = MutableLiveData<List<DeleteBatchEntitiesResponseModel>>().apply { value = arrayListOf() }

    override fun onCleared() {
        super.onCleared()
        // Resets the shared paging state of the endless scroll list when this model is discarded.
        GilgameshEndlessRecyclerView2.resetPaging()
    }

    /**
     * Appends to the current list, creating one if it is null, then reassigns it so observers are
     * notified; this uses setValue, so it must run on the main thread.
     */
    operator fun <T> MutableLiveData<ArrayList<T>>.plusAssign(values: List<T>) {
        val value = this.value ?: arrayListOf()
        value.addAll(values)
        this.value = value
    }

    fun fetchPage(pageSize: Int, pageNumber: Int, context: Context, resetEverythig: Boolean, searchPropertyValue: String) {
        viewModelScope.launch {
            // This is set directly rather than posted because viewModelScope starts on the main
            // dispatcher.
            isRefreshing.value = true
            if (Utils.isInternetAvailablity(context)) {
                withContext(Dispatchers.IO) {
                    try {
                        val core = CoreNetworkUtils()
                        val shouldUseFiltersForBenefits = HRFilterPref.getShouldUseFiltersForBenefits(context)
                        var benefitfilterModels: ArrayList<FilterItem> = arrayListOf()
                        // Saved filters apply only when the preference is on and entity_ID is
                        // exactly empty; otherwise an empty filter list is passed.
                        if (shouldUseFiltersForBenefits && entity_ID == "") {
                            val savedfilter = HRFilterPref.getBenefitsSavedFilter(context, true)
                            benefitfilterModels = FilterUtils.getFilterItemsForFilterTobeApplied(savedfilter!!, false, false)
                        }
                        val requestPostBody = CoreSyncFilterUtil.buildFilterForHr(benefitfilterModels, entity_ID!!, fromModule, pageSize, pageNumber, searchPropertyValue, arrayOf("BenefitName"))
                        // Benefits are filtered on LastUpdated instead of EffectiveDate
                        val sanitizedRequestPostBody = requestPostBody!!.replace("EffectiveDate", "LastUpdated")
                        // The response is deserialized as an array of BenefitModel.
                        val response = core.post(
                            "${AuthenticationUtils.getCoreBaseUrl(context, false)}/api//Benefit/Benefits/",
                            context, sanitizedRequestPostBody, Array<BenefitModel>::class.java,
                            "POST", false, false, null
                        )
                        // postValue keeps only the latest pending value, so when a page arrives,
                        // observers may see only that page and not this cleared list; the cleared
                        // list remains only when the response is null.
                        if (resetEverythig) {
                            benefitsList.postValue(arrayListOf())
                        }
                        if (response != null) {
                            (response as Array<*>).toMutableList().let {
                                benefitsList.postValue(it as ArrayList<BenefitModel>?)
                                // Caches the fetched page so the offline branch can serve it
                                // later.
                                BenefitCRUD.insertBulk(context, it)
                            }
                        }
                        isRefreshing.postValue(false)
                    } catch (e: DeniedByServerException) {
                        deniedByServerException.postValue(e.localizedMessage)
                        isRefreshing.postValue(false)
                    } catch (e: Exception) {
                        exception.postValue(e.localizedMessage)
                        isRefreshing.postValue(false)
                    }

                }
            } else {
                // Offline, the list comes from local storage for the current entity_ID, and no
                // search text or filters are applied.
                benefitsList.postValue(BenefitCRUD.getBenefitModelList(context, entity_ID!!) as ArrayList<BenefitModel>?)
                isRefreshing.postValue(false)
            }

        }
    }

    fun delete(list: DeleteBatchEntityListModel, context: Context) {
        viewModelScope.launch {
            isRefreshing.value = true
            if (Utils.isInternetAvailablity(context)) {
                var model = ""
                // Serialization runs on the main thread before the switch to the IO dispatcher.
                val mapper = ObjectMapper()
                try {
                    model = mapper.writeValueAsString(list)
                } catch (e: IOException) {
                    e.printStackTrace()
                }

                withContext(Dispatchers.IO) {
                    try {
                        var core = CoreNetworkUtils()
                        // The same post helper is given "PUT" as the method, and it returns one
                        // result per entity in the batch.
                        val response = core.post(
                            "${AuthenticationUtils.getCoreBaseUrl(context, false)}/api//Benefit/BatchDeleteBenefit/",
                            context, model, Array<DeleteBatchEntitiesResponseModel>::class.java, "PUT", false, false, null
                        )

                        response?.let {
                            // Spreads the result array into a list for observers of deleteFinish.
                            deleteFinish.postValue(listOf(*(it as Array<DeleteBatchEntitiesResponseModel>)))
                        }
                        isRefreshing.postValue(false)

                    } catch (e: Exception) {
                        e.printStackTrace()
                        isRefreshing.postValue(false)
                        exception.postValue(e.localizedMessage)
                    }
                }
            } else {
                // Offline, nothing is sent and no error is posted; only the refreshing flag is
                // cleared.
                isRefreshing.postValue(false)
            }
        }
    }
}
