/*
 * Pages the assignment groups available for team-member picking from a server endpoint, through
 * the Paging library's PageKeyedDataSource. Both load methods build a group filter from a page
 * number, the requested size, the entity id, the module and an active flag fixed at construction.
 * They pass it to fetchFromNetwork, which posts the request and reports LOADING, then LOADED or
 * FAILED, on two LiveData fields. The returned array becomes the page, each non-null page hands on
 * the next page number, and nothing is ever loaded backwards.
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
import com.jalvovex.core.ui.project.assignment.models.AssignmentGroupModel

class TeamMembersGroupRepositoryDataSource(
    private val context: Context?,
    private val module: Enums.ModuleNames,
    private val entityId: String?,
    isActive: MutableLiveData<Boolean>?
) : PageKeyedDataSource<Long, AssignmentGroupModel>() {
    /**
     * Copied from the constructor's LiveData in init, so it holds only the value at creation time.
     * It is null when no LiveData or no value was given.
     */
    private var isActive: Boolean? = null
    private val initialLoading = MutableLiveData<NetworkState>()
    /**
     * The state to observe for this source; initialLoading gets an identical copy of each post.
     */
    val networkState = MutableLiveData<NetworkState>()

    init {
        this.isActive = isActive?.value
    }

    /**
     * Requests page 0 and, when groups arrive, reports 1 as the key for the next page.
     */
    override fun loadInitial(
        params: LoadInitialParams<Long>,
        callback: LoadInitialCallback<Long, AssignmentGroupModel>
    ) {

        var assignmentGroupModel: Array<AssignmentGroupModel>? = null
        assignmentGroupModel = fetchFromNetwork(
            assignmentGroupModel,
            CoreSyncFilterUtil.buildFilterForPickGroupsTeamMembers(
                0,
                params.requestedLoadSize, entityId, module, this.isActive, null
            )
        ) as Array<AssignmentGroupModel>?

        assignmentGroupModel?.let {
            // This runs only for a non-null response. Null means a caught failure or an empty
            // reply; that load ends with no rows and no next key, and a FAILED state stays shown.
            callback.onResult(
                it.toMutableList(),
                null,
                1L
            )
        } ?: callback.onResult(ArrayList(), null, null)
    }

    /**
     * Left empty without calling the callback, so the first page is always the start of the list.
     */
    override fun loadBefore(
        params: LoadParams<Long>,
        callback: LoadCallback<Long, AssignmentGroupModel>
    ) {
        //ignore
    }

    /**
     * Requests the page given by params.key and returns key + 1 for the following one, so key 1
     * requests page 1 and yields 2. An empty but non-null array still passes on a next key.
     */
    override fun loadAfter(
        params: LoadParams<Long>,
        callback: LoadCallback<Long, AssignmentGroupModel>
    ) {
        var assignmentGroupModel: Array<AssignmentGroupModel>? = null
        assignmentGroupModel = fetchFromNetwork(
            assignmentGroupModel,
            CoreSyncFilterUtil.buildFilterForPickGroupsTeamMembers(
                params.key.toInt(),
                params.requestedLoadSize, entityId, module, this.isActive, null
            )
        ) as Array<AssignmentGroupModel>?

        assignmentGroupModel?.let {
            // Only reached with a non-null array. A null one ends the load with an empty list and
            // a null next key, after which the paging library requests no further loadAfter.
            callback.onResult(
                it.toMutableList(),
                params.key + 1
            )

        } ?: callback.onResult(ArrayList(), null)
    }

    /**
     * Both loads share this method: it posts LOADING, sends the POST and returns the parsed
     * groups. After a caught exception it returns the argument it was given, which both callers
     * pass as null. Exception types that are not caught propagate with LOADING left posted.
     */
    private fun fetchFromNetwork(
        assignmentGroupModel: Array<AssignmentGroupModel>?,
        filter: String?
    ): Array<AssignmentGroupModel>? {
        var assignmentGroupModel = assignmentGroupModel
        initialLoading.postValue(NetworkState.LOADING)
        networkState.postValue(NetworkState.LOADING)
        val networkUtils = CoreNetworkUtils()
        try {
            // The URL, token and filter go to CoreNetworkUtils.post, which either returns the
            // reply parsed as an AssignmentGroupModel array or throws.
            assignmentGroupModel = networkUtils.post(
                AuthenticationUtils.getCoreBaseUrl(context, false) + "/api//ProjectControl/AvailableGroups/",
                AuthenticationUtils.getAuthTokenIfAny(context),
                filter,
                Array<AssignmentGroupModel>::class.java,
                "POST", false, false,
                null
            ) as Array<AssignmentGroupModel>?
            // LOADED is posted once the request has returned; a caught exception leaves FAILED.
            initialLoading.postValue(NetworkState.LOADED)
            networkState.postValue(NetworkState.LOADED)
        } catch (e: IOGeneralException) {
            // Every handler below has the same body: log the trace, post FAILED with the message
            // to initialLoading and networkState, then continue to the return.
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

        // After a caught exception this is still the caller's null, so the load methods see the
        // same value they would for a null reply.
        return assignmentGroupModel
    }

}
