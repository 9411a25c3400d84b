/*
 * Loads question types page by page from the server, with saved filters and a text search applied,
 * or from local storage when offline, and deletes them in batches through the server. Both
 * fetchPage and delete launch on viewModelScope, set isRefreshing on the main thread and then do
 * their network work on the IO dispatcher. Results reach the UI only through the LiveData fields,
 * by postValue: questionTypeList, deleteFinish, exception and isRefreshing. entity_ID and
 * fromModule must be set before fetchPage runs, since both of its branches force-unwrap entity_ID.
 */
package com.jalvovex.core.ui.hr.reviews.viewmodels

import android.content.Context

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
import com.jalvovex.core.poseidon.storage.crud.hr.QuestionTypesCRUD
import com.jalvovex.core.poseidon.sync.CoreSyncFilterUtil
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils
import com.jalvovex.core.ui.custom.endlessscroll.GilgameshEndlessRecyclerView2
import com.jalvovex.core.ui.filter.add.FilterSaveModel
import com.jalvovex.core.ui.filter.utils.FilterUtils
import com.jalvovex.core.ui.hr.models.QuestionTypeModel
import com.fasterxml.jackson.databind.ObjectMapper

import java.io.IOException
import java.util.Arrays

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class QuestionTypesListViewModel : ViewModel() {

    var pageNum = MutableLiveData<Int>()
    var pageSize = MutableLiveData<Int>()
    var questionTypeList: MutableLiveData<ArrayList<QuestionTypeModel>> =
        MutableLiveData<ArrayList<QuestionTypeModel>>().apply { value = ArrayList() }
    var isRefreshing: MutableLiveData<Boolean> =
        MutableLiveData<Boolean>().apply { value = true }
    var exception: MutableLiveData<String> =
        MutableLiveData<String>().apply { value = "" }
    /**
     * Must be non-null before fetchPage is called. The empty string is the one value that lets
     * saved filters apply.
     */
    var entity_ID: String? = null
    var fromModule = Enums.ModuleNames.Employee
    var deleteFinish: MutableLiveData<List<DeleteBatchEntitiesResponseModel>> =
        MutableLiveData<List<DeleteBatchEntitiesResponseModel>>().apply { value = ArrayList() }

    /**
     * Appends to the current list in place, or to a new list when the value is null, then
     * reassigns value so observers are notified. It uses the setter rather than postValue, so it
     * must run on the main thread.
     */
    operator fun <T> MutableLiveData<ArrayList<T>>.plusAssign(values: List<T>) {
        val list = value ?: ArrayList()
        list.addAll(values)
        value = list
    }

    override fun onCleared() {
        super.onCleared()
        // Calls the recycler view's static resetPaging each time this ViewModel is destroyed.
        GilgameshEndlessRecyclerView2.resetPaging()
    }

    /**
     * Posts one page as the whole new value of questionTypeList, replacing what was there rather
     * than appending to it. When resetEverythig is true, the local store is also wiped before the
     * page is inserted. Offline, pageSize, pageNumber, search and filters are all ignored.
     */
    fun fetchPage(
        pageSize: Int,
        pageNumber: Int,
        context: Context,
        resetEverythig: Boolean,
        searchPropertyValue: String
    ) {

        viewModelScope.launch {
            // viewModelScope runs on the main dispatcher, so setValue is allowed here. The flag is
            // raised before any I/O starts.
            isRefreshing.setValue(true)
            if (Utils.isInternetAvailablity(context)) {
                withContext(Dispatchers.IO) {
                    try {
                        val basicFilterString: String
                        var filteredEntities: ArrayList<FilterItem>

                        val networkUtils =
                            CoreNetworkUtils()
                        filteredEntities = ArrayList()
                        // Saved filters are used only when the preference is on and entity_ID is
                        // empty. In every other case filteredEntities stays an empty list.
                        if (HRFilterPref.getShouldUseFiltersForQT(context)) {
                            if (entity_ID == "") {
                                val savedFilters: ArrayList<FilterSaveModel> =
                                    HRFilterPref.getQTSavedFilter(context, true)!!
                                filteredEntities =
                                    FilterUtils.getFilterItemsForFilterTobeApplied(
                                        savedFilters,
                                        false,
                                        false
                                    )
                            }
                        }

                        // The searchPropertyValue text is matched against these two columns.
                        val searchOnColumns =
                            arrayOf<String>("Name", "Description")

                        basicFilterString = CoreSyncFilterUtil.buildFilterForHr(
                            filteredEntities,
                            entity_ID!!,
                            fromModule,
                            pageSize,
                            pageNumber,
                            searchPropertyValue,
                            searchOnColumns
                        )!!

                        var updateBasicFilterString = ""
                        // Every occurrence of the text EffectiveDate in the built filter becomes
                        // CreatedOn, including where it is part of a longer word.
                        updateBasicFilterString =
                            basicFilterString.replace("EffectiveDate", "CreatedOn")

                        // Sends the filter string as the body and reads the reply as an array of
                        // QuestionTypeModel. A null reply means there is no data for this page.
                        var annTypeArray = networkUtils.post(
                            AuthenticationUtils.getCoreBaseUrl(
                                context,
                                false
                            ) + "/api//QuestionType/QuestionTypes", context,
                            updateBasicFilterString,
                            Array<QuestionTypeModel>::class.java, "POST", false, false, null
                        ) as Array<QuestionTypeModel>?

                        if (resetEverythig) {
                            // The store is wiped only after the request has returned. If the post
                            // throws, the catch runs instead and the stored rows and the list stay
                            // as they were.
                            QuestionTypesCRUD.removeAll(context)
                            questionTypeList.postValue(ArrayList())
                        }
                        // On a null reply the list and the store are left unchanged, but
                        // isRefreshing is still cleared below.
                        if (annTypeArray != null) {
                            val annTypeList =
                                ArrayList(
                                    Arrays.asList(
                                        *annTypeArray
                                    )
                                )
                            questionTypeList.postValue(annTypeList)


                            QuestionTypesCRUD.insertBulk(context, annTypeList)
                        }

                        isRefreshing.postValue(false)
                    } catch (ex: Exception) {
                        // Any failure in this block lands here, including a null entity_ID hitting
                        // its !!. The UI receives only the message text.
                        exception.postValue(ex.localizedMessage)
                        isRefreshing.postValue(false)
                    }
                }
            } else {
                // Offline: fall back to the locally stored question types
                questionTypeList.postValue(
                    QuestionTypesCRUD.getQuestionTypeModels(
                        context,
                        entity_ID!!
                    ) as ArrayList<QuestionTypeModel>
                )
                isRefreshing.postValue(false)
            }
        }
    }

    /**
     * Serializes the batch with Jackson, sends it by PUT to the BatchDelete endpoint and posts the
     * per-entity results to deleteFinish. It does not touch questionTypeList or the local store.
     */
    fun delete(list: DeleteBatchEntityListModel, context: Context) {

        viewModelScope.launch {
            isRefreshing.setValue(true)
            if (Utils.isInternetAvailablity(context)) {
                var deleteWeb: String = ""
                val objectMapper = ObjectMapper()


                try {
                    // Serialization runs on the main thread, before the switch to IO.
                    deleteWeb = objectMapper.writeValueAsString(list)
                } catch (e: IOException) {
                    e.printStackTrace()
                }

                withContext(Dispatchers.IO) {
                    try {
                        val networkUtils =
                            CoreNetworkUtils()
                        val deleteresponse: Array<DeleteBatchEntitiesResponseModel>? =
                            networkUtils.post(
                                AuthenticationUtils.getCoreBaseUrl(
                                    context,
                                    false
                                ) + "/api//QuestionType/BatchDelete", context,
                                deleteWeb, Array<DeleteBatchEntitiesResponseModel>::class.java,
                                "PUT", false, false, null
                            ) as Array<DeleteBatchEntitiesResponseModel>?
                        if (deleteresponse != null) {
                            // deleteFinish is updated only when the reply is non-null. A null
                            // reply just clears isRefreshing.
                            deleteFinish.postValue(deleteresponse.asList())
                        }
                        isRefreshing.postValue(false)
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                        isRefreshing.postValue(false)
                        exception.postValue(e.localizedMessage)
                    }
                }
            } else {
                // Offline, nothing is deleted and no exception message is posted. Only the refresh
                // flag is cleared.
                isRefreshing.postValue(false)

            }
        }
    }
}
