/*
 * Holds the state for a journals list screen and loads it page by page: from the local journal
 * store when offline, or from the server's Journal API when online. fetchPage builds an HR filter
 * from the entity ID, module, paging values and search text, plus a saved journal filter when
 * entity_ID is empty. It posts that filter, stores the results locally and publishes them through
 * journalsList. delete serializes a batch model to JSON, sends it as a PUT and publishes the
 * returned response models through deleteFinish. Both operations raise isRefreshing at the start,
 * lower it on every exit path, and report failures through the exception LiveData.
 */
package com.jalvovex.core.ui.hr.journals.viewmodels

import android.content.Context
import android.media.DeniedByServerException
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.Utils
import com.jalvovex.core.global.filters.JournalFilterPref
import com.jalvovex.core.model.DeleteBatchEntitiesResponseModel
import com.jalvovex.core.model.DeleteBatchEntityListModel
import com.jalvovex.core.model.apifilter.FilterItem
import com.jalvovex.core.poseidon.http.CoreNetworkUtils
import com.jalvovex.core.poseidon.sync.CoreSyncFilterUtil
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils
import com.jalvovex.core.ui.custom.endlessscroll.GilgameshEndlessRecyclerView2
import com.jalvovex.core.ui.filter.utils.FilterUtils
import com.jalvovex.core.ui.hr.journals.crud.JournalCRUD
import com.jalvovex.core.ui.hr.models.JournalModel
import com.fasterxml.jackson.databind.ObjectMapper
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class JournalsListViewModel : ViewModel() {

    /**
     * Must be non-null before fetchPage, which dereferences it with !!; an empty string is the
     * only value for which the saved journal filter is applied.
     */
    var entity_ID: String? = null
    /**
     * Passed to buildFilterForHr together with entity_ID; defaults to Employee.
     */
    var fromModule: Enums.ModuleNames = Enums.ModuleNames.Employee

    /**
     * Calls resetPaging on the recycler view class when this model is destroyed, so paging kept
     * there does not outlive the model.
     */
    override fun onCleared() {
        super.onCleared()
        GilgameshEndlessRecyclerView2.resetPaging()
    }

    var pageNum = MutableLiveData<Int>()
    var pageSize = MutableLiveData<Int>()
    var journalsList = MutableLiveData<ArrayList<JournalModel>>(ArrayList())

    /**
     * Appends to the current list, starting from an empty list when the value is null, then
     * reassigns it so observers are notified; assigning value requires the main thread.
     */
    operator fun <T> MutableLiveData<ArrayList<T>>.plusAssign(values: List<T>) {
        val value = this.value ?: ArrayList()
        value.addAll(values)
        this.value = value
    }

    /**
     * Starts true so the screen shows loading before the first fetch completes.
     */
    var isRefreshing = MutableLiveData(true)
    /**
     * An empty string means no error has been reported; failures post their localized message.
     */
    var exception = MutableLiveData("")
    var deniedByServerException = MutableLiveData("")
    var deleteFinish = MutableLiveData<List<DeleteBatchEntitiesResponseModel>>(ArrayList())


    fun fetchPage(
        pageSize: Int,
        pageNumber: Int,
        context: Context,
        resetEverythig: Boolean,
        searchPropertyValue: String
    ) {
        this.viewModelScope.launch to@{
            // Set synchronously because viewModelScope launches on the main thread; updates inside
            // the IO block use postValue instead.
            isRefreshing.value = true
            if (!Utils.isInternetAvailablity(context)) {

                // Offline, every stored journal for the entity replaces journalsList, ignoring
                // page number, page size and search text.
                journalsList.postValue(
                    JournalCRUD.getJournalModels(
                        context,
                        this@JournalsListViewModel.entity_ID!!
                    ) as ArrayList<JournalModel>?
                )
                isRefreshing.postValue(false)
                return@to
            }
            withContext(Dispatchers.IO) to@{
                try {

                    val helpin = CoreNetworkUtils()

                    // Passed to buildFilterForHr alongside searchPropertyValue.
                    var filter_AR_PropertyName = arrayOf(
                        "JournalTypeName",
                        "StatusName",
                        "Description"
                    )

                    var filterListToBeSent = ArrayList<FilterItem>()

                    // Without both conditions the list stays empty, so only entity, module, paging
                    // and search go into the filter.
                    if (JournalFilterPref.getShouldUseFiltersForJournalList(context) && this@JournalsListViewModel.entity_ID=="") {
                        val moduleFilterName =
                            JournalFilterPref.getJournalSavedFilter(context, true)
                        filterListToBeSent =
                            FilterUtils.getFilterItemsForFilterTobeApplied(
                                moduleFilterName!!,
                                false,
                               false
                            );


                    }

                    var filter = CoreSyncFilterUtil.buildFilterForHr(
                        filterListToBeSent,
                        this@JournalsListViewModel.entity_ID!!,
                        this@JournalsListViewModel.fromModule,
                        pageSize,
                        pageNumber,
                        searchPropertyValue,
                        filter_AR_PropertyName
                    )!!

                    // Journals are filtered on RecordDate instead of EffectiveDate

                    filter = filter.replace("EffectiveDate", "RecordDate")


                    var results =
                        helpin.post(
                            AuthenticationUtils.getCoreBaseUrl(context, false) + "/api//Journal/Journals",
                            context,
                            filter,
                            Array<JournalModel>::class.java,
                            "POST",
                            false,
                            false,
                            null
                        )


                    // Clears the local store and the displayed list before the new page is posted;
                    // because postValue can merge pending values, observers may see only the final
                    // list.
                    if (resetEverythig){
                        JournalCRUD.removeAll(context)
                        this@JournalsListViewModel.journalsList.postValue(ArrayList())
                    }



                    results?.let {
                        // The posted list holds only this page's results and replaces the previous
                        // value; the same list is then inserted locally for offline use.
                        val list: ArrayList<JournalModel> = (it as Array<JournalModel>).toMutableList() as ArrayList<JournalModel>

                        this@JournalsListViewModel.journalsList.postValue(list)




                        JournalCRUD.insertBulk(context, list)

                    }



                    this@JournalsListViewModel.isRefreshing.postValue(false)

                } catch (dbs: DeniedByServerException) {
                    // This catch comes before the general Exception catch so the error reaches its
                    // own LiveData; in the reverse order the general catch would take it.
                    this@JournalsListViewModel.deniedByServerException.postValue(dbs.localizedMessage)
                    this@JournalsListViewModel.isRefreshing.postValue(false)
                } catch (ex: Exception) {
                    this@JournalsListViewModel.exception.postValue(ex.localizedMessage)
                    this@JournalsListViewModel.isRefreshing.postValue(false)
                }
            }
        }
    }


    fun delete(list: DeleteBatchEntityListModel, context: Context) {
        this.viewModelScope.launch to@{

            isRefreshing.value = true

            // Offline, delete only stops the refresh indicator: no request is sent and no error
            // message is posted.
            if (!Utils.isInternetAvailablity(context)) {
                this@JournalsListViewModel.isRefreshing.postValue(false)
                return@to
            }
            var listInJSON: String = ""
            val mapper = ObjectMapper()

            try {
                // Jackson serializes the whole batch model as the request body.
                listInJSON = mapper.writeValueAsString(list)

            } catch (e: IOException) {
                e.printStackTrace()
            }


            withContext(Dispatchers.IO) to@{
                try {

                    val helpin = CoreNetworkUtils()

                    // Sent with method "PUT" through the same post helper, and the response is
                    // parsed as an array of DeleteBatchEntitiesResponseModel.
                    val deleteBatchResult =
                        helpin.post(
                            AuthenticationUtils.getCoreBaseUrl(context, false) + "/api//Journal/BatchDeleteJournals/",
                            context,
                            listInJSON,
                            Array<DeleteBatchEntitiesResponseModel>::class.java,
                            "PUT",
                            false,
                            false,
                            null
                        )

                    deleteBatchResult?.let {

                        // Spreads the returned array into a read-only list for observers.
                        this@JournalsListViewModel.deleteFinish.postValue(
                            listOf(*(it as Array<DeleteBatchEntitiesResponseModel>))
                        )
                    }

                    this@JournalsListViewModel.isRefreshing.postValue(false)

                } catch (ex: Exception) {
                    ex.printStackTrace()
                    // The refresh indicator is stopped before the error message is posted.
                    this@JournalsListViewModel.isRefreshing.postValue(false)
                    this@JournalsListViewModel.exception.postValue(ex.localizedMessage)
                }
            }
        }
    }
}
