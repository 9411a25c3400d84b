/*
 * Pages the team members already assigned, as TeamMemberModel rows from a server endpoint, through
 * the Paging library's PageKeyedDataSource. The load methods build a filter from a page number,
 * the requested size, the entity id, the module and an active flag captured at construction, then
 * call fetchFromNetwork for the POST. fetchFromNetwork posts only LOADING and FAILED and records
 * the outcome in fetchFailed. Each load method reads that flag after handing its page to the
 * callback and posts LOADED only when the flag is false. loadBefore is a no-op.
 */
package com.jalvovex.core.ui.project.assignment.repositorydatasources

import android.content.Context
import android.media.DeniedByServerException
import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import com.jalvovex.core.global.Enums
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
import com.jalvovex.core.ui.project.assignment.models.TeamMemberModel

class TeamMembersRepositoryDataSource(
    private val context: Context?,
    private val module: Enums.ModuleNames,
    private val entityId: String?,
    isActive: MutableLiveData<Boolean>?
) : PageKeyedDataSource<Long, TeamMemberModel>() {
    /**
     * Taken once from the given LiveData in init, so later changes there do not alter the filters
     * built here.
     */
    private var isActive: Boolean? = null
    private val initialLoading = MutableLiveData<NetworkState>()
    /**
     * Receives LOADING at the start of each fetch and FAILED with the exception message on a
     * caught failure. It receives LOADED from the load methods after a fetch that returned
     * normally.
     */
    val networkState = MutableLiveData<NetworkState>()
    /**
     * Written by fetchFromNetwork and read by the load method that called it. It must therefore be
     * read after that fetch and before the next one on this instance, since it describes only the
     * most recent fetch.
     */
    private var fetchFailed = false

    init {
        this.isActive = isActive?.value
    }

    /**
     * Always delivers a first page, even when the fetch failed: a null result becomes an empty
     * list, and the next key is 1 either way, so the paging library may still request page 1.
     */
    override fun loadInitial(
        params: LoadInitialParams<Long>,
        callback: LoadInitialCallback<Long, TeamMemberModel>
    ) {

        var assignedEmployee: Array<TeamMemberModel>? = null
        assignedEmployee = fetchFromNetwork(
            assignedEmployee,
            CoreSyncFilterUtil.buildFilterForPickTeamMembers(
                0,
                params.requestedLoadSize, entityId, module, this.isActive
            )
        ) as Array<TeamMemberModel>?

        var teamMember: MutableList<TeamMemberModel> = mutableListOf()
        assignedEmployee?.let {
            teamMember = it.toMutableList()
        }
        // The callback runs before LOADED is posted, so the rows are handed over first.
        callback.onResult(
            teamMember,
            null,
            1L
        )

        // LOADED is posted only after a fetch that no caught exception ended.
        if (!fetchFailed) {
            initialLoading.postValue(NetworkState.LOADED)
            networkState.postValue(NetworkState.LOADED)
        }
    }

    override fun loadBefore(
        params: LoadParams<Long>,
        callback: LoadCallback<Long, TeamMemberModel>
    ) {
        //ignore
    }

    /**
     * Fetches the page named by params.key and passes key + 1 onward, so key 3 yields a next key
     * of 4.
     */
    override fun loadAfter(
        params: LoadParams<Long>,
        callback: LoadCallback<Long, TeamMemberModel>
    ) {
        var assignedEmployee: Array<TeamMemberModel>? = null
        assignedEmployee = fetchFromNetwork(
            assignedEmployee,
            CoreSyncFilterUtil.buildFilterForPickTeamMembers(
                params.key.toInt(),
                params.requestedLoadSize, entityId, module, this.isActive
            )
        ) as Array<TeamMemberModel>?

        assignedEmployee?.let {
            // The callback is invoked only for a non-null array; a null result leaves this load
            // without an onResult call.
            callback.onResult(
                it.toMutableList(),
                params.key + 1
            )

        }

        // Same check as in loadInitial, so a reply parsed as null still posts LOADED here even
        // though no rows were delivered.
        if (!fetchFailed) {
            initialLoading.postValue(NetworkState.LOADED)
            networkState.postValue(NetworkState.LOADED)
        }
    }

    /**
     * Returns the parsed array, or after a caught exception the passed-in value, which both
     * callers pass as null. It does not post LOADED itself; the caller does that based on
     * fetchFailed.
     */
    private fun fetchFromNetwork(
        assignedEmployee: Array<TeamMemberModel>?,
        filter: String?
    ): Array<TeamMemberModel>? {
        var assignedEmployee = assignedEmployee
        initialLoading.postValue(NetworkState.LOADING)
        networkState.postValue(NetworkState.LOADING)
        val networkUtils = CoreNetworkUtils()
        // Set before the request so that any exit other than a normal return, whether caught below
        // or not, leaves it true. Only the line after the POST clears it.
        fetchFailed = true
        try {
            assignedEmployee = networkUtils.post(
                AuthenticationUtils.getCoreBaseUrl(context, false) + "/api//ProjectControl/AssignedEmployees/",
                AuthenticationUtils.getAuthTokenIfAny(context),
                filter,
                Array<TeamMemberModel>::class.java,
                "POST", false, false,
                null
            ) as Array<TeamMemberModel>?
            fetchFailed = false
        } catch (e: IOGeneralException) {
            // All handlers below share one body: print the trace and post FAILED with the
            // exception message to both LiveData fields, while fetchFailed stays true.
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
            // This is android.media's DeniedByServerException, imported alongside the app's own
            // exception types.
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

        // This is null after a caught failure and also for a reply parsed as null; fetchFailed is
        // what distinguishes the two for the caller.
        return assignedEmployee
    }

}
