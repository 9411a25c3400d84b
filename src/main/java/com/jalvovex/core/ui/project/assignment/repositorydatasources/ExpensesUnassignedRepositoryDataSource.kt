/*
 * Pages through unassigned expenses from the AvailableExpenses endpoint, making one request per
 * page. loadInitial asks for page 0 and hands back key 1, and each loadAfter sends its key as the
 * page index and returns key + 1. Pages 0, 1 and 2 are therefore fetched in order until a request
 * fails. fetchFromNetwork does the blocking POST and handles every state change: LOADING before
 * the call, then LOADED or FAILED on both LiveData fields. A null from it, meaning a caught
 * failure, ends paging with an empty page.
 */
package com.jalvovex.core.ui.project.assignment.repositorydatasources

import android.content.Context
import android.media.DeniedByServerException
import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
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
 * Unlike the search variant, it sends no search text and always goes to the network.
 */
class ExpensesUnassignedRepositoryDataSource(private val context: Context?, private val module: Enums.ModuleNames, private val entityId: String?)
    : PageKeyedDataSource<Long, ExpenseCompactModel>() {
    /**
     * Observed state. Posts from the loading thread reach observers asynchronously, so a fast
     * LOADING then LOADED may be seen only as LOADED.
     */
    val networkState = MutableLiveData<NetworkState>()
    private val initialLoading = MutableLiveData<NetworkState>()

    override fun loadInitial(params: LoadInitialParams<Long>, callback: LoadInitialCallback<Long, ExpenseCompactModel>) {
        var items: MutableList<ExpenseCompactModel> = mutableListOf()
        // Page index 0 and the size the paging library asked for are passed with entityId and
        // module; the search argument is null.
        val filterString = CoreSyncFilterUtil.buildFilterForUnassignedItems(0,
                params.requestedLoadSize, entityId, module, null)
        fetchFromNetwork(null, filterString)?.let {
            items = (it as Array<ExpenseCompactModel>).toMutableList()
            // Next key 1 means the first loadAfter call requests page 1.
            callback.onResult(items, null, 1L)
        } ?: callback.onResult(items, null, null) // a failed request ends the load with no rows; FAILED stays shown
    }

    override fun loadAfter(params: LoadParams<Long>, callback: LoadCallback<Long, ExpenseCompactModel>) {
        var items: MutableList<ExpenseCompactModel>
        // params.key is the page index handed on by the previous result, narrowed to Int. After
        // the initial load the key is 1, so this requests page 1 and returns 2 as the next key.
        val filterString = CoreSyncFilterUtil.buildFilterForUnassignedItems(params.key.toInt(),
                params.requestedLoadSize, entityId, module, null)
        // A null response yields an empty page with a null next key, which stops further loadAfter
        // calls.
        fetchFromNetwork(null, filterString)?.let {
            items = (it as Array<ExpenseCompactModel>).toMutableList()
            callback.onResult(items, params.key + 1L)
        } ?: callback.onResult(mutableListOf(), null)
    }

    /**
     * Blocking POST of the filter body to the AvailableExpenses path with the current auth token,
     * read as an array. Returns resp (null from both callers) when a listed exception is caught;
     * other exceptions propagate to the paging call.
     */
    private fun fetchFromNetwork(resp: Any?, body: String?): Any? {
        initialLoading.postValue(NetworkState.LOADING)
        networkState.postValue(NetworkState.LOADING)
        var response: Any? = resp
        val networkUtils = CoreNetworkUtils()
        try {
            response = networkUtils.post(
                    AuthenticationUtils.getCoreBaseUrl(context, false) + "/api//ProjectControl/AvailableExpenses/",
                    AuthenticationUtils.getAuthTokenIfAny(context),
                    body, Array<ExpenseCompactModel>::class.java,
                    "POST", false, false, null)
            // Replaces the LOADING state posted before the request; a caught failure keeps FAILED.
            initialLoading.postValue(NetworkState.LOADED)
            networkState.postValue(NetworkState.LOADED)
        } catch (e: IOGeneralException) {
            // Each catch branch logs the trace and posts FAILED with the exception message to both
            // fields.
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

    /**
     * Not requested by the paging library, since loadInitial's previous key is null.
     */
    override fun loadBefore(params: LoadParams<Long>, callback: LoadCallback<Long, ExpenseCompactModel>) {
    }

}
