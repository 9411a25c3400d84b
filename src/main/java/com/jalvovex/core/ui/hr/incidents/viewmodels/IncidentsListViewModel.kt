/*
 * Loads employee incidents page by page from the server and deletes them in batches, publishing
 * results through LiveData for a screen to observe. fetchPage builds a filtered request, posts it,
 * caches the returned page through IncidentCRUD and pushes it to incidentList; offline, it reads
 * the cached incidents instead. delete serializes the chosen entities, sends them as a PUT and
 * reports the per-entity results in deleteFinish. Both methods set isRefreshing on the main thread
 * before starting, and the paths shown clear it after the work. Errors are reported as messages in
 * exception or deniedByServerException. entity_ID must be set before fetchPage runs, because it is
 * force-unwrapped.
 */
package com.jalvovex.core.ui.hr.incidents.viewmodels

import android.content.Context
import android.media.DeniedByServerException
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.Utils
import com.jalvovex.core.global.filters.IncidentFilterPref
import com.jalvovex.core.model.DeleteBatchEntitiesResponseModel
import com.jalvovex.core.model.DeleteBatchEntityListModel
import com.jalvovex.core.model.apifilter.FilterItem
import com.jalvovex.core.poseidon.http.CoreNetworkUtils
import com.jalvovex.core.poseidon.sync.CoreSyncFilterUtil
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils
import com.jalvovex.core.ui.custom.endlessscroll.GilgameshEndlessRecyclerView2
import com.jalvovex.core.ui.filter.utils.FilterUtils
import com.jalvovex.core.ui.hr.incidents.crud.IncidentCRUD
import com.jalvovex.core.ui.hr.models.IncidentModel
import com.fasterxml.jackson.databind.ObjectMapper
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class IncidentsListViewModel : ViewModel() {
    /**
     * Appends to the current list, or to a new one if none is set, then reassigns the value so
     * observers are notified. Because it uses the value setter, it must run on the main thread.
     */
    operator fun <T> MutableLiveData<ArrayList<T>>.plusAssign(values: List<T>) {
        val value = this.value ?: arrayListOf()
        value.addAll(values)
        this.value = value
    }

    var entity_ID: String? = null
    var fromModule = Enums.ModuleNames.Employee
    var pageNum = MutableLiveData<Int>()
    var pageSize = MutableLiveData<Int>()
    var incidentList = MutableLiveData<ArrayList<IncidentModel>>(arrayListOf())
    var isRefreshing = MutableLiveData<Boolean>(true)
    var exception = MutableLiveData<String>("")
    var deniedByServerException = MutableLiveData<String>("")
    var deleteFinish = MutableLiveData<List<DeleteBatchEntitiesResponseModel>>(arrayListOf())

    override fun onCleared() {
        super.onCleared()
        GilgameshEndlessRecyclerView2.resetPaging()
    }

    fun fetchPage(
        pageSize: Int,
        pageNumber: Int,
        context: Context,
        resetEverythig: Boolean,
        searchPropertyValue: String,
    ) {
        viewModelScope.launch {
            // viewModelScope starts on the main dispatcher, so the value can be set directly here;
            // inside the IO block below, postValue is used instead.
            isRefreshing.value = true
            if (Utils.isInternetAvailablity(context)) {
                withContext(Dispatchers.IO) {
                    try {
                        val networkUtils = CoreNetworkUtils()
                        val shouldUseFiltersInList = IncidentFilterPref.getShouldUseFiltersForIncidentList(context)
                        var filterItemList: ArrayList<FilterItem> = arrayListOf()
                        // Saved filters apply only to the full list, not to a single entity's incidents
                        if (shouldUseFiltersInList && entity_ID == "") {
                            // If no saved filter exists, the force-unwrap throws, and the general
                            // catch below turns this into a message in exception.
                            filterItemList = FilterUtils.getFilterItemsForFilterTobeApplied(
                                IncidentFilterPref.getIncidentSavedFilter(context, true)!!, false, false
                            )
                        }

                        // Incidents are filtered by their incident date instead of the effective date
                        val dataToUpdate = CoreSyncFilterUtil.buildFilterForHr(
                            filterItemList,
                            entity_ID!!,
                            fromModule,
                            pageSize,
                            pageNumber,
                            searchPropertyValue,
                            arrayOf("TypeName")
                        )!!.replace("EffectiveDate", "IncidentDate")

                        // The body is the filter JSON with EffectiveDate renamed, and the response
                        // is parsed as an array of IncidentModel.
                        val fetchPageResponse = networkUtils.post(
                            AuthenticationUtils.getCoreBaseUrl(context, false) + "/api//EmployeeIncident/EmployeeIncidents" +
                                    "",
                            context,
                            dataToUpdate,
                            Array<IncidentModel>::class.java,
                            "POST",
                            false,
                            false,
                            null
                        )

                        // The cache is cleared only after the request has returned, so a failed
                        // request leaves the earlier cached data in place.
                        if (resetEverythig) {
                            IncidentCRUD.removeAll(context)
                            incidentList.postValue(arrayListOf())
                        }

                        fetchPageResponse?.let {
                            it as Array<IncidentModel>
                            val newList = ArrayList(it.toList())
                            // The list is replaced with this page alone, not appended to. Because
                            // postValue delivers only the latest pending value, observers may
                            // never see the empty list posted just above.
                            incidentList.postValue(newList)
                            IncidentCRUD.insertBulk(context, newList)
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
                // Offline, the view shows the cached incidents for entity_ID; these are not paged,
                // searched or filtered.
                incidentList.postValue(IncidentCRUD.getIncidentModels(context, entity_ID!!) as ArrayList<IncidentModel>)
                isRefreshing.postValue(false)
            }
        }
    }

    fun delete(list: DeleteBatchEntityListModel, context: Context) {
        viewModelScope.launch {
            isRefreshing.value = true
            if (Utils.isInternetAvailablity(context)) {
                var deleteBatchEntityListModelString = ""
                val jsonMapper = ObjectMapper()
                try {
                    // If serialization fails, the empty string stays in place and is still sent as
                    // the request body.
                    deleteBatchEntityListModelString = jsonMapper.writeValueAsString(list)
                } catch (iOException: IOException) {
                    iOException.printStackTrace()
                }

                withContext(Dispatchers.IO) {
                    try {
                        val networkUtils = CoreNetworkUtils()
                        // The request is sent through post, but the method argument makes it a
                        // PUT.
                        val deleteResponse = networkUtils.post(
                            AuthenticationUtils.getCoreBaseUrl(context, false) + "/api//EmployeeIncident/BatchDeleteEmployeeIncidents/" +
                            "",
                            context,
                            deleteBatchEntityListModelString,
                            Array<DeleteBatchEntitiesResponseModel>::class.java,
                            "PUT",
                            false,
                            false,
                            null
                        ) as Array<DeleteBatchEntitiesResponseModel>?
                        deleteResponse?.let {
                            // Observers get one response model per deleted entity. A null response
                            // posts nothing, but refreshing is still cleared.
                            deleteFinish.postValue(it.toList())
                        }
                        isRefreshing.postValue(false)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        isRefreshing.postValue(false)
                        exception.postValue(e.localizedMessage)
                    }
                }
            } else {
                // Offline, nothing is deleted, either remotely or from the local cache, and no
                // error is posted; only the spinner stops.
                isRefreshing.postValue(false)
            }
        }
    }
}
