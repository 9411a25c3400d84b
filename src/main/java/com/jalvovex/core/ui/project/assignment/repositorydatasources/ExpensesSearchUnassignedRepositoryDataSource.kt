/*
 * Loads one list of expense compact models for a paging list, either by posting a filter to the
 * AvailableExpenses endpoint or by filtering rows already held in another paged list. The choice
 * is fixed when the object is built, because localSearch is read once in the constructor, while
 * the other list is read only when loadInitial runs. fetchFromNetwork posts LOADING, makes the
 * blocking request, and on a caught failure posts FAILED and leaves networkFailed set. loadInitial
 * then reads that flag to decide whether to overwrite the state with LOADED.
 */
package com.jalvovex.core.ui.project.assignment.repositorydatasources

import android.content.Context
import android.media.DeniedByServerException
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import androidx.paging.PagedList
import com.jalvovex.core.global.Enums
import com.jalvovex.core.model.compact.ExpenseCompactModel
import com.jalvovex.core.model.exceptions.ExpectationFailedException
import com.jalvovex.core.model.exceptions.IOGeneralException
import com.jalvovex.core.model.exceptions.NotFound404Exception
import com.jalvovex.core.model.exceptions.ServerException
import com.jalvovex.core.model.exceptions.TimeoutException
import com.jalvovex.core.model.exceptions.UnauthorizedException
import com.jalvovex.core.poseidon.http.CoreNetworkUtils
import com.jalvovex.core.poseidon.sync.CoreSyncFilterUtil
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils
import com.jalvovex.core.ui.filter.utils.NetworkState

/**
 * Takes the search text, entity and module used for the request, plus the paged list that a local
 * search filters.
 */
class ExpensesSearchUnassignedRepositoryDataSource(private val context: Context?, private val module: Enums.ModuleNames, private val entityId: String?, private val search: String?,
                                                   localSearch: MutableLiveData<Boolean>?, private val list: LiveData<PagedList<ExpenseCompactModel>>?)
    : PageKeyedDataSource<Long, ExpenseCompactModel>() {
    /**
     * Observed state. Values are posted, so they reach observers later on the main thread, and
     * quick successive posts such as LOADING then LOADED may arrive only as the last one.
     */
    val networkState = MutableLiveData<NetworkState>()
    private val initialLoading = MutableLiveData<NetworkState>()
    /**
     * Set true before each request and cleared only when post returns. It stays false when no
     * request is made, so the local branch also ends with LOADED.
     */
    private var networkFailed = false
    /**
     * Snapshot of the flag at construction. A null LiveData or null value is not false, so
     * loadInitial treats it like true and filters locally.
     */
    private val localSearch = localSearch?.value

    override fun loadInitial(params: LoadInitialParams<Long>, callback: LoadInitialCallback<Long, ExpenseCompactModel>) {
        var items: MutableList<ExpenseCompactModel> = mutableListOf()
        if (localSearch == false) {
            // Both leading arguments are null here, where ExpensesUnassignedRepositoryDataSource
            // passes a page index and the requested load size; entityId, module and the search
            // text go into the request body.
            val filterString = CoreSyncFilterUtil.buildFilterForUnassignedItems(null, null,
                    entityId, module, search)
            // A null result, meaning a caught failure, leaves items empty, so the load still
            // completes with zero rows.
            fetchFromNetwork(null, filterString)?.let {
                items = (it as Array<ExpenseCompactModel>).toMutableList()
            }
            callback.onResult(items, null, 1L)
        } else {
            // Read at load time, so it reflects whatever the other list holds at that moment; a
            // null list or value gives an empty result.
            val list = list?.value?.toMutableList()
            val temp = mutableListOf<ExpenseCompactModel>()
            // Keeps an item when expenseID or description contains the search text ignoring case.
            // For search "tax", an item with ID "TAX-07" or description "Taxi fare" is kept, and
            // null fields never match.
            list?.forEach { item ->
                if (item.expenseID?.contains(search!!, true) == true || item.description?.contains(search!!, true) == true)
                        temp.add(item)
            }
            items = temp
            callback.onResult(items, null, 1L)
        }
        // After a failed request the FAILED state from fetchFromNetwork is left in place instead
        // of being overwritten.
        if (!networkFailed) {
            initialLoading.postValue(NetworkState.LOADED)
            networkState.postValue(NetworkState.LOADED)
        }
    }

    /**
     * Posts LOADING, then blocks on a POST of the body to the base URL plus the AvailableExpenses
     * path with the current auth token, and reads the reply as an array. Returns that array, or
     * resp unchanged (null from the only caller) when a listed exception is caught; any other
     * exception propagates out of loadInitial.
     */
    private fun fetchFromNetwork(resp: Any?, body: String?): Any? {
        initialLoading.postValue(NetworkState.LOADING)
        networkState.postValue(NetworkState.LOADING)
        var response: Any? = resp
        val networkUtils = CoreNetworkUtils()
        networkFailed = true
        try {
            response = networkUtils.post(
                    AuthenticationUtils.getCoreBaseUrl(context, false) + "/api//ProjectControl/AvailableExpenses/",
                    AuthenticationUtils.getAuthTokenIfAny(context),
                    body, Array<ExpenseCompactModel>::class.java,
                    "POST", false, false, null)
            networkFailed = false
        } catch (e: IOGeneralException) {
            // Every catch branch does the same: it logs the trace and posts FAILED with the
            // exception message to both LiveData fields.
            e.printStackTrace()
            initialLoading.postValue(NetworkState(NetworkState.Status.FAILED, e.message))
            networkState.postValue(NetworkState(NetworkState.Status.FAILED, e.message))
        } catch (e: UnauthorizedException) {
            e.printStackTrace()
            initialLoading.postValue(NetworkState(NetworkState.Status.FAILED, e.message))
            networkState.postValue(NetworkState(NetworkState.Status.FAILED, e.message))
        } catch (e: NotFound404Exception) {
            e.printStackTrace()
            initialLoading.postValue(NetworkState(NetworkState.Status.FAILED, e.message))
            networkState.postValue(NetworkState(NetworkState.Status.FAILED, e.message))
        } catch (e: TimeoutException) {
            e.printStackTrace()
            initialLoading.postValue(NetworkState(NetworkState.Status.FAILED, e.message))
            networkState.postValue(NetworkState(NetworkState.Status.FAILED, e.message))
        } catch (e: ServerException) {
            e.printStackTrace()
            initialLoading.postValue(NetworkState(NetworkState.Status.FAILED, e.message))
            networkState.postValue(NetworkState(NetworkState.Status.FAILED, e.message))
        } catch (e: DeniedByServerException) {
            e.printStackTrace()
            initialLoading.postValue(NetworkState(NetworkState.Status.FAILED, e.message))
            networkState.postValue(NetworkState(NetworkState.Status.FAILED, e.message))
        } catch (e: ExpectationFailedException) {
            e.printStackTrace()
            initialLoading.postValue(NetworkState(NetworkState.Status.FAILED, e.message))
            networkState.postValue(NetworkState(NetworkState.Status.FAILED, e.message))
        }
        return response
    }

    override fun loadAfter(params: LoadParams<Long>, callback: LoadCallback<Long, ExpenseCompactModel>) {

    }

    /**
     * The paging library does not request earlier pages, because loadInitial passes null as the
     * previous key.
     */
    override fun loadBefore(params: LoadParams<Long>, callback: LoadCallback<Long, ExpenseCompactModel>) {
    }

}
