/*
 * Loads one list of employee compact models for picking team members, either from the
 * AvailableEmployees endpoint or by filtering rows of another paged list by employee ID.
 * localSearch and isActive are snapshotted from their LiveData at construction, and only an
 * explicit false for localSearch sends a request. fetchFromNetwork posts LOADING, and FAILED on a
 * caught failure, but never LOADED. loadInitial posts LOADED itself after handing rows to the
 * callback, and returns early on a failed request.
 */
package com.jalvovex.core.ui.project.assignment.repositorydatasources

import android.content.Context
import android.media.DeniedByServerException
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import androidx.paging.PagedList
import com.jalvovex.core.global.Enums
import com.jalvovex.core.model.compact.EmployeeCompactModel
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
 * The network filter uses entityId, module, isActive and search; the list is used only by the
 * local search.
 */
class TeamMemberSearchRepositoryDataSource(private val context: Context?, private val list: LiveData<PagedList<EmployeeCompactModel>>?, private val search: String?,
                                           private val entityId: String?, isActive: MutableLiveData<Boolean>?, private val module: Enums.ModuleNames,
                                           localSearch: MutableLiveData<Boolean>?)
    : PageKeyedDataSource<Long, EmployeeCompactModel>() {
    /**
     * Observed state, updated by posting, so observers receive values later on the main thread.
     */
    val networkState = MutableLiveData<NetworkState>()
    /**
     * Read once here, so later changes to the LiveData do not reach this instance; a null value is
     * passed on to the filter builder as it is.
     */
    private val isActive = isActive?.value
    /**
     * Null counts as a local search, because loadInitial takes the network branch only on an
     * explicit false.
     */
    private val localSearch = localSearch?.value
    private val initialLoading = MutableLiveData<NetworkState>()

    override fun loadInitial(params: LoadInitialParams<Long>, callback: LoadInitialCallback<Long, EmployeeCompactModel>) {
        var items: MutableList<EmployeeCompactModel> = mutableListOf()
        if (localSearch == false) {
            // The first argument is null and the second is the requested load size, together with
            // entityId, module, the active flag and the search text.
            val filterString = CoreSyncFilterUtil.buildFilterForPickEmployeeTeamMembers(null,
                    params.requestedLoadSize, entityId, module, isActive, search)
            val response = fetchFromNetwork(null, filterString)
            if (response == null) {
                // The FAILED state posted by fetchFromNetwork is kept; the load completes empty.
                callback.onResult(items, null, null)
                return
            }
            items = (response as Array<EmployeeCompactModel>).toMutableList()
            // The previous key is null, so the paging library never calls loadBefore.
            callback.onResult(items, null, 1L)
        } else {
            // Read at load time; a null list or value leaves the result empty.
            val list = list?.value?.toMutableList()
            val temp = mutableListOf<EmployeeCompactModel>()
            // Matches only on employeeID, ignoring case. With search "e10", IDs "E100" and "e105"
            // are kept, and an item with a null ID is dropped.
            list?.forEach { item ->
                if (item.employeeID?.contains(search!!, true) == true)
                    temp.add(item)
            }
            items = temp
            callback.onResult(items, null, 1L)
        }
        // Reached after either branch delivers rows; the local branch gets LOADED without any
        // LOADING before it.
        initialLoading.postValue(NetworkState.LOADED)
        networkState.postValue(NetworkState.LOADED)
    }

    /**
     * Posts LOADING, then blocks on a POST of the body to the AvailableEmployees path with the
     * current auth token, read as an array. Returns resp (null from the only caller) when a listed
     * exception is caught; other exceptions propagate out of loadInitial.
     */
    private fun fetchFromNetwork(resp: Any?, body: String?): Any? {
        initialLoading.postValue(NetworkState.LOADING)
        networkState.postValue(NetworkState.LOADING)
        var response: Any? = resp
        val networkUtils = CoreNetworkUtils()
        try {
            response = networkUtils.post(
                    AuthenticationUtils.getCoreBaseUrl(context, false) + "/api//ProjectControl/AvailableEmployees/",
                    AuthenticationUtils.getAuthTokenIfAny(context),
                    body, Array<EmployeeCompactModel>::class.java,
                    "POST", false, false, null)
        } catch (e: IOGeneralException) {
            // Every catch branch logs the trace and posts FAILED with the exception message to
            // both fields.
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

    override fun loadAfter(params: LoadParams<Long>, callback: LoadCallback<Long, EmployeeCompactModel>) {

    }

    /**
     * Not requested by the paging library, because every loadInitial result passes null as the
     * previous key.
     */
    override fun loadBefore(params: LoadParams<Long>, callback: LoadCallback<Long, EmployeeCompactModel>) {
    }

}
