/*
 * Loads pages of employee reviews from the server into LiveData, keeps a local copy through
 * ReviewsCRUD, and sends batch deletes. fetchPage and delete both run on viewModelScope: they set
 * isRefreshing on the main thread, check connectivity, do the network call on the IO dispatcher,
 * and publish results with postValue. Failures are routed to the exception or
 * deniedByServerException LiveData, and isRefreshing is posted false at the end of every path.
 * entity_ID and fromModule have to be set before fetchPage runs, because the request body and the
 * offline lookup read them.
 */
package com.jalvovex.core.ui.hr.reviews.viewmodels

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
import com.jalvovex.core.model.apifilter.ApiFilter
import com.jalvovex.core.model.apifilter.FilterItem
import com.jalvovex.core.model.apifilter.SortList
import com.jalvovex.core.poseidon.http.CoreNetworkUtils
import com.jalvovex.core.poseidon.storage.crud.hr.ReviewsCRUD
import com.jalvovex.core.poseidon.sync.CoreSyncFilterUtil
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils
import com.jalvovex.core.ui.custom.endlessscroll.GilgameshEndlessRecyclerView2
import com.jalvovex.core.ui.filter.utils.FilterUtils
import com.jalvovex.core.ui.hr.models.ReviewsModel
import com.fasterxml.jackson.databind.ObjectMapper
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ReviewsListViewModel() : ViewModel() {
    var pageNum = MutableLiveData<Int>()
    var pageSize = MutableLiveData<Int>()
    /**
     * This must be non-null before fetchPage builds its default body or reads offline data,
     * because both paths dereference it with !!. Only an exactly empty value allows the saved list
     * filters to be applied.
     */
    var entity_ID: String? = null

    //The module this list is opened from
    var fromModule = Enums.ModuleNames.Employee

    /**
     * This starts as an empty list, so observers never get a null list before the first load.
     */
    var reviewsList = MutableLiveData<ArrayList<ReviewsModel>>().apply { value = ArrayList() }
    var isRefreshing: MutableLiveData<Boolean> =
        MutableLiveData<Boolean>().apply { value = true }
    var exception: MutableLiveData<String?> =
        MutableLiveData<String?>().apply { value = ("") }

    var deniedByServerException: MutableLiveData<String?> =
        MutableLiveData<String?>().apply { value = ("") }

    var deleteFinish: MutableLiveData<List<DeleteBatchEntitiesResponseModel>?> =
        MutableLiveData<List<DeleteBatchEntitiesResponseModel>?>().apply { value = ArrayList() }


    /**
     * Appends to the current list, or to a new one when the value is null, and reassigns it so
     * observers are notified. It uses setValue, so it must be called on the main thread.
     */
    operator fun <T> MutableLiveData<ArrayList<T>>.plusAssign(values: List<T>) {
        val value = this.value ?: arrayListOf()
        value.addAll(values)
        this.value = value
    }

    override fun onCleared() {
        super.onCleared()
        // Calls the static resetPaging of the endless list when this ViewModel is destroyed.
        GilgameshEndlessRecyclerView2.resetPaging()

    }

    fun fetchPage(
        pageSize: Int,
        pageNumber: Int,
        context: Context,
        resetEverythig: Boolean,
        searchPropertyValue: String,
        reminderFilerModel: ApiFilter?
    ) {
        viewModelScope.launch {

            // setValue is allowed here because viewModelScope launches on the main dispatcher.
            // Inside the IO block only postValue is used.
            isRefreshing.value = true
            if (Utils.isInternetAvailablity(context)) {
                withContext(Dispatchers.IO)
                {
                    try {
                        val mAPIManager =
                            CoreNetworkUtils()
                        var reviewsModels:Array<ReviewsModel>?=null
                        val UseFiltersForReviewsListPref: Boolean =
                            HRFilterPref.getShouldUseFiltersForReviewList(context)
                        var filterItemArrayList =  ArrayList<FilterItem>()

                        /**If preference of "apply filter" is true and entity id is empty we will add filter to our requests*/
                        if (UseFiltersForReviewsListPref && entity_ID == "") {
                            val savedFilterDetailobj =
                                HRFilterPref.getReviewSavedFilter(context,true)

                            filterItemArrayList =
                                FilterUtils.getFilterItemsForFilterTobeApplied(
                                    savedFilterDetailobj!!, false, false
                                ) as ArrayList<FilterItem>

                        }
                        var body: String? = null

                        val reSearchColumns:Array<String>

                        reSearchColumns = arrayOf("ReviewName","EmployeeID")
                        if (reminderFilerModel==null)
                        {
                             // After the filter body is built, every occurrence of "EffectiveDate"
                             // is replaced with "ReviewDate". A date filter built for
                             // EffectiveDate therefore targets the review date instead.
                             body = CoreSyncFilterUtil.buildFilterForHr(
                                filterItemArrayList,
                                entity_ID!!,
                                fromModule,
                                pageSize,
                                pageNumber,
                                searchPropertyValue,
                                reSearchColumns
                            )!!.replace("EffectiveDate","ReviewDate")
                             
                        }
                        else
                        {
                            // When the caller supplies an ApiFilter, pageSize, pageNumber,
                            // searchPropertyValue and the saved filters are not used. The body is
                            // that filter's toString() after a single ascending ReviewName sort is
                            // attached.
                            val sortlist = SortList().withOrderType("Asc").withOrderBy("ReviewName")
                            val dummySortList = ArrayList<SortList>()
                            dummySortList.add(sortlist)
                            reminderFilerModel!!.withSortList(dummySortList)
                            body=reminderFilerModel!!.toString()
                        }

                        reviewsModels = mAPIManager.post<Array<ReviewsModel>>(
                            AuthenticationUtils.getCoreBaseUrl(context, false) + "/api//EmployeeReview/EmployeeReviews",
                            context, body,
                            Array<ReviewsModel>::class.java,
                            "POST",
                            false,
                            false, null
                        )
                          // The reset runs only after the post has returned, so a request that
                          // throws leaves the cached reviews in place.
                          if (resetEverythig) {

                            ReviewsCRUD.removeAll(context);
                            reviewsList.postValue(arrayListOf())
                        }
                        if (reviewsModels != null) {
                            val fetchedReviews = reviewsModels.toMutableList() as ArrayList<ReviewsModel>
                            // The LiveData is replaced with the fetched page, not appended to,
                            // while insertBulk adds the same rows to local storage. If postValue
                            // is called twice before the main thread runs, only the later value
                            // may reach observers.
                            reviewsList.postValue(fetchedReviews)
                            ReviewsCRUD.insertBulk(context,fetchedReviews)
                        }

                        isRefreshing.postValue(false)
                    } catch (d: DeniedByServerException) {
                        deniedByServerException.postValue(d.localizedMessage)
                        isRefreshing.postValue(false)

                    } catch (ex: Exception) {
                       exception.postValue(ex.localizedMessage)
                        isRefreshing.postValue(false)

                    }


                }
            } else {
                // Offline, the cached reviews for entity_ID are returned whatever page, size or
                // search text was requested.
                reviewsList.postValue(
                    ReviewsCRUD.getReviewModels(
                        context,
                        entity_ID!!
                    ) as ArrayList<ReviewsModel>?
                )

                isRefreshing.postValue(false)

            }
        }


    }

    /**
     * Sends a batch delete for the given list and posts the server's per-entity results to
     * deleteFinish.
     */
    fun delete(list: DeleteBatchEntityListModel, context: Context) {
        viewModelScope.launch {

            isRefreshing.value = true
            if (Utils.isInternetAvailablity(context)) {

                var serializedData = ""

                val mapper = ObjectMapper()
                try {
                    // Serialization runs on the main thread. If it throws IOException,
                    // serializedData stays at its initial value and the request is still sent.
                    serializedData = mapper.writeValueAsString(list)
                } catch (e1: IOException) {
                    e1.printStackTrace()
                }
                withContext(Dispatchers.IO)
                {
                    try {
                        val mAPIManager =
                            CoreNetworkUtils()
                        // The delete goes out as a PUT. If the response is null, deleteFinish
                        // keeps its previous value and only the refresh flag changes.
                        val employeesDeleteType = mAPIManager.post<Array<DeleteBatchEntitiesResponseModel>>(
                            AuthenticationUtils.getCoreBaseUrl(context, false) + "/api//EmployeeReview/BatchDeleteEmployeeReviews/",
                            context, serializedData,
                            Array<DeleteBatchEntitiesResponseModel>::class.java,
                            "PUT",
                            false,
                            false, null
                        )
                        employeesDeleteType?.let {
                            deleteFinish.postValue(it.toList())
                        }
                        isRefreshing.postValue(false)
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                        isRefreshing.postValue(false)
                        exception.postValue(ex.localizedMessage)

                    }

                }

            } else {
                // Offline, no request is made and no error is posted; only the refresh indicator
                // is cleared.
                isRefreshing.postValue(false)


            }
        }

    }


}
