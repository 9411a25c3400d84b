/*
 * Loads pages of review templates for a list screen and deletes templates in batches. When the
 * device is online it posts a filter body to the server on the IO dispatcher; otherwise it reads
 * stored templates. Both fetchPage and delete run in viewModelScope, set isRefreshing to true
 * first, and publish results through LiveData: pages go to reviewTemplateCompactModelList, delete
 * outcomes to deleteFinish and error messages to exception. Each fetched page is also saved with
 * ReviewTemplatesCRUD.insertBulk, which gives the offline branch data to read. entity_ID must be
 * non-null before fetchPage runs, because both of its branches dereference it with !!.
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
import com.jalvovex.core.poseidon.storage.crud.hr.ReviewTemplatesCRUD
import com.jalvovex.core.poseidon.sync.CoreSyncFilterUtil
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils
import com.jalvovex.core.ui.custom.endlessscroll.GilgameshEndlessRecyclerView2
import com.jalvovex.core.ui.filter.utils.FilterUtils
import com.jalvovex.core.ui.hr.models.ReviewTemplateCompactModel
import com.fasterxml.jackson.databind.ObjectMapper
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ReviewTemplatesListViewModel: ViewModel() {
    var pageNum = MutableLiveData<Int>()
    var pageSize = MutableLiveData<Int>()
    var fromModule: Enums.ModuleNames = Enums.ModuleNames.Employee
    var entity_ID:String? = null
    var reviewTemplateCompactModelList: MutableLiveData<ArrayList<ReviewTemplateCompactModel>> = MutableLiveData(ArrayList())
    var isRefreshing = MutableLiveData(true)
    var exception = MutableLiveData("")
    /**
     * Appends values to the current list, starting from an empty list when value is null, then
     * reassigns value so observers are notified; because it uses setValue, it must be called on
     * the main thread.
     */
    operator fun <T: Any> MutableLiveData<ArrayList<T>>.plusAssign(values: List<T>) {
        val value = this.value ?: arrayListOf()
        value.addAll(values)
        this.value = value
    }

    var deleteFinish: MutableLiveData<List<DeleteBatchEntitiesResponseModel>> = MutableLiveData(java.util.ArrayList())



    override fun onCleared() {
        super.onCleared()
        GilgameshEndlessRecyclerView2.resetPaging()
    }
    fun fetchPage(pageSize: Int, pageNumber: Int, context: Context, resetEverythig: Boolean, searchPropertyValue: String) {
        viewModelScope.launch {
            // The launch starts on the main dispatcher, so setValue works here; inside
            // withContext(Dispatchers.IO) below, only postValue may be used.
            isRefreshing.value = true

            if (Utils.isInternetAvailablity(context)) {


                withContext(Dispatchers.IO) {
                    try {
                        val networkUtils = CoreNetworkUtils()

                        val shouldUseFilters =
                            HRFilterPref.getShouldUseFiltersForReviewTemplates(context)
                        var filterItems = ArrayList<FilterItem>()

                        // Saved filters apply only when the preference is on and entity_ID is
                        // exactly empty. A null entity_ID skips this block but then throws at
                        // entity_ID!! further down, which the catch block reports through
                        // exception.
                        if (shouldUseFilters && entity_ID == "") {
                            val savedFilterForBill =
                                HRFilterPref.getReviewTemplatesSavedFilter(context, true)
                            filterItems = FilterUtils.getFilterItemsForFilterTobeApplied(
                                savedFilterForBill!!,
                                false,
                                false
                            )
                        }





                        val searchColumn = arrayOf(
                            "TemplateName",
                            "TemplateDescription"
                        )

                        // The search text is matched against the two columns above. The trailing
                        // !! turns a null body into an exception, which is caught below.
                        var filterBody = CoreSyncFilterUtil.buildFilterForHr(
                            filterItems,
                            entity_ID!!,
                            fromModule,
                            pageSize,
                            pageNumber,
                            searchPropertyValue,
                            searchColumn
                        )!!

                        // Review templates are filtered on CreatedOn rather than EffectiveDate
                        filterBody = filterBody.replace("EffectiveDate", "CreatedOn")

                        val url = "${AuthenticationUtils.getCoreBaseUrl(context, false)}/api//ReviewTemplate/ReviewTemplateCompact"
                        val response = networkUtils.post(
                            url,
                            context,
                            filterBody,
                            Array<ReviewTemplateCompactModel>::class.java,
                            "POST",
                            false,
                            false,
                            null
                        )


                        // postValue keeps only the latest pending value, so when a response
                        // follows, observers may never see this empty list and see only the
                        // fetched page.
                        if (resetEverythig) {
                            reviewTemplateCompactModelList.postValue(java.util.ArrayList())
                        }

                        response?.let {
                            val list = it.toMutableList() as ArrayList<ReviewTemplateCompactModel>
                            // Each fetched page replaces the list value rather than being appended
                            // to it, whether or not resetEverythig is set.
                            reviewTemplateCompactModelList.postValue(list)
                            // Caches the page so the offline branch can return it later.
                            ReviewTemplatesCRUD.insertBulk(context, list)

                        }
                        isRefreshing.postValue(false)

                    } catch (e: Exception) {
                        // Network, parsing and !! failures all end here. localizedMessage may be
                        // null, in which case null is posted.
                        exception.postValue(e.localizedMessage)
                        isRefreshing.postValue(false)
                    }
                }

            } else {
                // Offline, all stored templates for entity_ID are returned. pageSize, pageNumber
                // and the search text are ignored, and this read runs on the main dispatcher, not
                // IO.
                val list = ReviewTemplatesCRUD.getReviewTemplateModels(context, entity_ID!!)
                reviewTemplateCompactModelList.postValue(list as ArrayList<ReviewTemplateCompactModel>?)
                isRefreshing.postValue(false)
            }
        }
    }

    fun delete(
        list: DeleteBatchEntityListModel,
        context: Context
    ) {
        viewModelScope.launch {
            isRefreshing.value = true

            if (Utils.isInternetAvailablity(context)) {
                var deleteRecord: Array<DeleteBatchEntitiesResponseModel>? = null
                // If serialization fails, body stays empty and the request is still sent with it.
                var body = ""
                val mapper = ObjectMapper()
                try {
                    body = mapper.writeValueAsString(list)

                } catch (e1: IOException) {
                    e1.printStackTrace()
                }
                withContext(Dispatchers.IO) {
                    try {
                        val networkUtils = CoreNetworkUtils()
                         // The method argument is PUT, even though the helper is named post.
                         deleteRecord = networkUtils.post(
                            "${AuthenticationUtils.getCoreBaseUrl(context, false)}/api//ReviewTemplate/BatchDeleteReviewTemplates",
                            context,
                            body,
                            Array<DeleteBatchEntitiesResponseModel>::class.java,
                            "PUT",
                            false,
                            false,
                            null
                        )
                        deleteRecord?.let {
                            // Spreads the array into a List for observers. A null response posts
                            // nothing, but isRefreshing is still cleared.
                            deleteFinish.postValue(listOf(*it))
                        }

                        isRefreshing.postValue(false)

                    } catch (e: Exception) {
                        e.printStackTrace()
                        isRefreshing.postValue(false)
                        exception.postValue(e.localizedMessage)
                    }
                }

            }else{isRefreshing.postValue(false)}
        }
    }

}
