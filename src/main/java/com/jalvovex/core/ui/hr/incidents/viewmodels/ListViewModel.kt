/*
 * Loads one list of records from a configured endpoint and exposes it, with refresh state and
 * error text, through LiveData. Callers set url, body and responseType, then call fetchPage, which
 * posts results to list and errors to exception. Clearing the view model resets paging in
 * GilgameshEndlessRecyclerView.
 */
package com.jalvovex.core.ui.hr.incidents.viewmodels

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.Utils
import com.jalvovex.core.poseidon.http.CoreNetworkUtils
import com.jalvovex.core.ui.custom.endlessscroll.GilgameshEndlessRecyclerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ListViewModel : ViewModel() {
    /**
     * The result of the call is cast to Array<Any>, so a non-array response type makes the cast
     * throw, and the catch posts the message.
     */
    var responseType: Class<*>? = null
    var body: String? = null
    var url: String? = null
    var fromModule: Enums.ModuleNames = Enums.ModuleNames.Employee
    var entity_ID: String? = null

    var pageNum = MutableLiveData<Int>()
    var pageSize = MutableLiveData<Int>()
    var list: MutableLiveData<ArrayList<Any>> = MutableLiveData(ArrayList())
    var isRefreshing = MutableLiveData<Boolean>(true)
    var searchPropertyValue = MutableLiveData<String>("")
    var exception = MutableLiveData<String>("")

    /**
     * Appends in place and then reassigns value so observers are notified; a null value starts
     * from an empty list.
     */
    operator fun <T> MutableLiveData<ArrayList<T>>.plusAssign(values: List<T>) {
        val value = this.value ?: arrayListOf()
        value.addAll(values)
        this.value = value
    }

    override fun onCleared() {
        super.onCleared()
        GilgameshEndlessRecyclerView.resetPaging()
    }

    fun fetchPage(
        pageSize: Int, pageNumber: Int, context: Context,
        resetEverythig: Boolean
    ) {
        // With no url nothing is launched and isRefreshing keeps its current value.
        if (url != null) {
            viewModelScope.launch {
                isRefreshing.value = true
                // When offline, refreshing stops without a request and without posting to
                // exception.
                if (Utils.isInternetAvailablity(context)) {
                    withContext(Dispatchers.IO) {
                        try {
                            // Enum endpoints are fetched with GET, everything else with POST
                            val endPoint = if (url?.contains("Enum") == true)
                                "GET"
                            else
                                "POST"
                            val result = CoreNetworkUtils().post(
                                url,
                                context,
                                body,
                                responseType,
                                endPoint,
                                false,
                                false,
                                null
                            )
                            if (resetEverythig)
                                list.postValue(arrayListOf())
                            result?.let {
                                // A non-null result replaces the whole list rather than appending
                                // to it; a null result leaves the list as it was, or empty if
                                // resetEverythig was set.
                                list.postValue((result as Array<Any>?)?.toMutableList() as ArrayList<Any>)
                            }
                            isRefreshing.postValue(false)
                        } catch (ex: Exception) {
                            exception.postValue(ex.localizedMessage)
                            isRefreshing.postValue(false)
                        }
                    }
                } else {
                    isRefreshing.postValue(false)
                }
            }
        }
    }
}
