/*
 * Pages employees that a team-member picker can choose from into the Android Paging library, using
 * PageKeyedDataSource over a server endpoint. loadInitial and loadAfter each build a filter string
 * from a page number, the requested size, the entity id, the module and an active flag captured at
 * construction. Both then call fetchFromNetwork, which performs the POST, posts LOADING and then
 * LOADED or FAILED to two LiveData fields, and returns the parsed array that becomes the page.
 * Page keys start at 1 after the first load and grow by one; loadBefore does nothing, so the list
 * only extends forward.
 */
package com.jalvovex.core.ui.project.assignment.repositorydatasources

import android.content.Context
import android.media.DeniedByServerException
import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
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

class TeamMembersEmployeeVendorRepositoryDataSource(
    private val context: Context?,
    private val module: Enums.ModuleNames,
    private val entityId: String?,
    isActive: MutableLiveData<Boolean>?
) : PageKeyedDataSource<Long, EmployeeCompactModel>() {
    /**
     * Set once in init from the LiveData's current value, so later changes to that LiveData do not
     * reach this instance. A null LiveData or an unset value gives null, which is passed to the
     * filter builder as is.
     */
    private var isActive: Boolean? = null
    private val initialLoading = MutableLiveData<NetworkState>()
    /**
     * Each fetch posts LOADING, then LOADED or FAILED with the exception message, and
     * initialLoading receives the same sequence. Because postValue keeps only the latest pending
     * value, an observer may see LOADED without ever having seen LOADING.
     */
    val networkState = MutableLiveData<NetworkState>()

    init {
        this.isActive = isActive?.value
    }

    /**
     * First page: the filter gets 0 as its page argument, and a non-null result is handed back
     * with no previous key and 1 as the next key, so the first loadAfter asks for page 1.
     */
    override fun loadInitial(
        params: LoadInitialParams<Long>,
        callback: LoadInitialCallback<Long, EmployeeCompactModel>
    ) {

        var employees: Array<EmployeeCompactModel>? = null
        // fetchFromNetwork returns the parsed array directly, so the callback is invoked within
        // this same call.
        employees = fetchFromNetwork(
            employees,
            CoreSyncFilterUtil.buildFilterForPickEmployeeTeamMembers(
                0,
                params.requestedLoadSize, entityId, module, this.isActive, null
            )
        ) as Array<EmployeeCompactModel>?

       // A failed request ends the load with no rows and no next key; its FAILED state stays.
       employees?.let {value ->
            callback.onResult(
                value.toMutableList(),
                null,
                1L
            )
        } ?: callback.onResult(ArrayList(), null, null)
    }

    /**
     * Never calls the callback, so nothing is ever loaded before the first page.
     */
    override fun loadBefore(
        params: LoadParams<Long>,
        callback: LoadCallback<Long, EmployeeCompactModel>
    ) {
        //ignore
    }

    /**
     * Loads the page named by params.key: for key 2 the filter is built with 2 and, on success, 3
     * is passed as the next key. Keys come only from loadInitial (1) and from earlier loadAfter
     * results.
     */
    override fun loadAfter(
        params: LoadParams<Long>,
        callback: LoadCallback<Long, EmployeeCompactModel>
    ) {
        var employees: Array<EmployeeCompactModel>? = null
        employees = fetchFromNetwork(
            employees,
            CoreSyncFilterUtil.buildFilterForPickEmployeeTeamMembers(
                params.key.toInt(),
                params.requestedLoadSize, entityId, module, this.isActive, null
            )
        ) as Array<EmployeeCompactModel>?


            employees?.let {
                // A caught failure instead ends this load with no rows and no next key.
                callback.onResult(
                    it.toMutableList(),
                    params.key + 1
                )

            } ?: callback.onResult(ArrayList(), null)
    }

    /**
     * Posts LOADING to both fields, performs the POST and returns the parsed array. When one of
     * the listed exceptions is caught, it returns the passed-in array instead, which both callers
     * pass as null. Exception types not listed leave this method, and the load, with LOADING still
     * posted.
     */
    private fun fetchFromNetwork(
        employees: Array<EmployeeCompactModel>?,
        filter: String?
    ): Array<EmployeeCompactModel>? {
        var employees = employees
        initialLoading.postValue(NetworkState.LOADING)
        networkState.postValue(NetworkState.LOADING)
        val networkUtils = CoreNetworkUtils()
        try {
            // The base URL and auth token are looked up from the possibly null context on every
            // fetch, and the response is parsed as an array of EmployeeCompactModel.
            employees = networkUtils.post(
                AuthenticationUtils.getCoreBaseUrl(context, false) + "/api//ProjectControl/AvailableEmployees/",
                AuthenticationUtils.getAuthTokenIfAny(context),
                filter,
                Array<EmployeeCompactModel>::class.java,
                "POST", false, false,
                null
            ) as Array<EmployeeCompactModel>?
            // Both states become LOADED once the request has returned; a caught exception leaves
            // FAILED in place.
            initialLoading.postValue(NetworkState.LOADED)
            networkState.postValue(NetworkState.LOADED)
        } catch (e: IOGeneralException) {
            // Each catch block below does the same two things: it prints the stack trace and posts
            // FAILED with the exception's message to both fields, then falls through to return the
            // unchanged input.
            e.printStackTrace()
            initialLoading.postValue(
                NetworkState(
                    NetworkState.Status.FAILED,
                    e.message
                )
            )
            networkState.postValue(
                NetworkState(
                    NetworkState.Status.FAILED,
                    e.message
                )
            )
        } catch (e: UnauthorizedException) {
            e.printStackTrace()
            initialLoading.postValue(
                NetworkState(
                    NetworkState.Status.FAILED,
                    e.message
                )
            )
            networkState.postValue(
                NetworkState(
                    NetworkState.Status.FAILED,
                    e.message
                )
            )
        } catch (e: NotFound404Exception) {
            e.printStackTrace()
            initialLoading.postValue(
                NetworkState(
                    NetworkState.Status.FAILED,
                    e.message
                )
            )
            networkState.postValue(
                NetworkState(
                    NetworkState.Status.FAILED,
                    e.message
                )
            )
        } catch (e: TimeoutException) {
            e.printStackTrace()
            initialLoading.postValue(
                NetworkState(
                    NetworkState.Status.FAILED,
                    e.message
                )
            )
            networkState.postValue(
                NetworkState(
                    NetworkState.Status.FAILED,
                    e.message
                )
            )
        } catch (e: ServerException) {
            e.printStackTrace()
            initialLoading.postValue(
                NetworkState(
                    NetworkState.Status.FAILED,
                    e.message
                )
            )
            networkState.postValue(
                NetworkState(
                    NetworkState.Status.FAILED,
                    e.message
                )
            )
        } catch (e: DeniedByServerException) {
            // This DeniedByServerException is the android.media class, not one of the app's model
            // exceptions.
            e.printStackTrace()
            initialLoading.postValue(
                NetworkState(
                    NetworkState.Status.FAILED,
                    e.message
                )
            )
            networkState.postValue(
                NetworkState(
                    NetworkState.Status.FAILED,
                    e.message
                )
            )
        } catch (e: ExpectationFailedException) {
            e.printStackTrace()
            initialLoading.postValue(
                NetworkState(
                    NetworkState.Status.FAILED,
                    e.message
                )
            )
            networkState.postValue(
                NetworkState(
                    NetworkState.Status.FAILED,
                    e.message
                )
            )
        }

        // A caught failure and a reply parsed as null both return null, so the load methods cannot
        // tell them apart by this value; only the posted state differs.
        return employees
    }

}
