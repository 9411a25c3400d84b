/*
 * Loads one entity's salary history a page at a time for a list screen, and exposes the rows, a
 * refreshing flag and any error text as LiveData. When a connection is available, fetchPage posts
 * a filtered request, stores the returned rows locally and publishes them. Offline, it publishes
 * the stored rows instead. entity_ID must be set before fetchPage is called, and fromModule
 * selects the filter scope. Clearing the model resets the endless-scroll paging.
 */
package com.jalvovex.core.ui.hr.salary_history.viewmodels

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.Utils
import com.jalvovex.core.poseidon.http.CoreNetworkUtils
import com.jalvovex.core.poseidon.storage.crud.SalaryHistoryCRUD
import com.jalvovex.core.poseidon.sync.CoreSyncFilterUtil
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils
import com.jalvovex.core.ui.custom.endlessscroll.GilgameshEndlessRecyclerView2
import com.jalvovex.core.ui.hr.models.SalaryHistoryModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SalaryHistoryListViewModel : ViewModel() {
    var fromModule: Enums.ModuleNames = Enums.ModuleNames.Employee
    var entity_ID: String? = null

    var pageNum: MutableLiveData<Int> = MutableLiveData<Int>() //active page number
    var pageSize: MutableLiveData<Int> = MutableLiveData<Int>() //page size

    var salaryHistoryList:MutableLiveData<ArrayList<SalaryHistoryModel>> = MutableLiveData<ArrayList<SalaryHistoryModel>>()

    var isRefreshing: MutableLiveData<Boolean> = MutableLiveData<Boolean>()

    //Any exceptions
    var exception: MutableLiveData<String> = MutableLiveData<String>()

    /**
     * Starts with an empty list and isRefreshing true, so observers see a loading state before the
     * first fetch.
     */
    init {
        salaryHistoryList.value = ArrayList()
        isRefreshing.value = true
        exception.value = ""
    }

    override fun onCleared() {
        super.onCleared()
        // Paging is reset through a static call on the scroll view, so the next list opened starts
        // again from its first page.
        GilgameshEndlessRecyclerView2.resetPaging()
    }

    fun fetchPage(pageSize: Int, pageNumber: Int, context: Context, resetEverythig: Boolean) {
        viewModelScope.launch {
            // Set directly because launch runs on the main dispatcher; later updates use postValue
            // because they may run on the IO context.
            isRefreshing.value = true

            if (Utils.isInternetAvailablity(context)) {
                withContext(Dispatchers.IO) {
                    try {
                        // The request body is a filter built from entity_ID, fromModule and the
                        // paging arguments; a null entity_ID throws here and is caught below.
                        val res = CoreNetworkUtils().post(
                            AuthenticationUtils.getCoreBaseUrl(context, false) + "/api/" + "/EmployeeSalaryHistory/EmployeeSalaryHistories", context,
                            CoreSyncFilterUtil.buildFilterForHr(null, entity_ID!!, fromModule,
                                pageSize, pageNumber, "", null),
                            Array<SalaryHistoryModel>::class.java,
                            "POST", false, false, null
                        )

                        // Cleared only after the request returns, so a failed request keeps the
                        // employee's stored rows and the current list.
                        if (resetEverythig) {
                            // Removes the entity's stored rows before the new page is inserted, so
                            // a reset reload replaces rather than adds to local data.
                            SalaryHistoryCRUD.removeAll(context, entity_ID)
                            salaryHistoryList.postValue(ArrayList())
                        }

                        if (res != null) {
                            val fetchedList = (res as Array<SalaryHistoryModel>).toMutableList() as ArrayList<SalaryHistoryModel>
                            // Each page replaces the whole list value rather than appending, e.g.
                            // fetching page 2 publishes only page 2's rows.
                            salaryHistoryList.postValue(fetchedList)
                            // These stored rows are what the offline branch serves on later calls.
                            SalaryHistoryCRUD.insertBulk(context, fetchedList)
                        }
                        isRefreshing.postValue(false)
                    } catch (e: Exception) {
                        // Any failure is reported as text, and the refreshing state still ends.
                        exception.postValue(e.localizedMessage)
                        isRefreshing.postValue(false)
                    }
                }
            } else {
                // Offline: serve the locally stored salary history
                salaryHistoryList.postValue(SalaryHistoryCRUD.getSalaryHistory(context, entity_ID!!) as ArrayList<SalaryHistoryModel>)
                isRefreshing.postValue(false)
            }
        }
    }
}
