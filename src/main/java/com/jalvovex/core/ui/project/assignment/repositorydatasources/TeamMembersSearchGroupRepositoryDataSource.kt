/*
 * Loads one page of assignment groups for a team-member picker, either by posting a filter to the
 * server or by filtering the groups already held in the supplied paged list. The mode and the
 * active flag are read once when the source is built. loadInitial picks the mode, and the network
 * path goes through fetchFromNetwork, which posts LOADING and then FAILED on a caught error.
 * networkState and initialLoading get the same state at each step, so observers see LOADING, then
 * LOADED or FAILED.
 */
package com.jalvovex.core.ui.project.assignment.repositorydatasources

import android.content.Context
import android.media.DeniedByServerException
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import androidx.paging.PagedList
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

/**
 * A new instance is needed whenever the mode, active flag or search text changes, since each is
 * fixed at construction.
 */
class TeamMembersSearchGroupRepositoryDataSource constructor(
    private val context: Context?,
    private val module: Enums.ModuleNames,
    private val entityId: String?,
    isActive: MutableLiveData<Boolean>?,
    private val search: String?,
    localSearch: MutableLiveData<Boolean>?,
    private val list: LiveData<PagedList<AssignmentGroupModel>>?
) :
    PageKeyedDataSource<Long, AssignmentGroupModel>() {
    /**
     * Observers read load progress here, and initialLoading gets the same values.
     */
    val networkState = MutableLiveData<NetworkState>()
    private val initialLoading = MutableLiveData<NetworkState>()
    /**
     * Holds the value the LiveData had at construction, so later changes to it do not reach this
     * instance.
     */
    private var isActive: Boolean? = null
    private var localSearch: Boolean? = null

    init {
        this.isActive = isActive?.value
        this.localSearch = localSearch?.value
    }

    override fun loadAfter(params: LoadParams<Long>, callback: LoadCallback<Long, AssignmentGroupModel>) {}

    override fun loadBefore(params: LoadParams<Long>, callback: LoadCallback<Long, AssignmentGroupModel>) {}

    override fun loadInitial(
        params: LoadInitialParams<Long>,
        callback: LoadInitialCallback<Long, AssignmentGroupModel>
    ) {
        // Only an explicit false takes the network path; a null localSearch falls through to local
        // filtering.
        if (localSearch == false) {
            // The filter is built with first argument 0 and the page size Paging requested, along
            // with the entity, module, active flag and search text.
            val list = fetchFromNetwork(
                null,
                CoreSyncFilterUtil.buildFilterForPickGroupsTeamMembers(
                    0,
                    params.requestedLoadSize,
                    entityId,
                    module,
                    isActive,
                    search
                )
            )
            if (list != null) {
                callback.onResult(
                    list.toMutableList(),
                    null,
                    1L
                )
            } else {
                // A failed search ends the load with no rows and no next key; its FAILED state stays.
                callback.onResult(emptyList(), null, null)
                return
            }
        } else {
            // Copies the rows currently in the observed paged list; a null list or an unloaded
            // value gives an empty result.
            var mutLi: MutableList<AssignmentGroupModel>? = if (list?.value == null) null else list.value!!.toMutableList()
            // Filter the already loaded groups locally by id or description
            val filtered = (mutLi ?: ArrayList()).filter {
                (it.groupID?.contains(search!!, true) ?: false) || (it.description?.contains(search!!, true) ?: false)
            }
            // Both branches return a single page with previous key null and next key 1 (none after a failed search), and
            // loadAfter/loadBefore do nothing, so no further pages are ever requested.
            callback.onResult(
                filtered,
                null,
                1L
            )
        }

        // Reached after a successful fetch or a local filter, replacing the LOADING state that
        // fetchFromNetwork posted.
        initialLoading.postValue(NetworkState.LOADED)
        networkState.postValue(NetworkState.LOADED)
    }

    /**
     * Returns the server's array, or the passed resp (null from loadInitial) when one of the
     * listed exceptions is caught. Any other exception passes through to the loadInitial caller.
     */
    private fun fetchFromNetwork(resp: Array<AssignmentGroupModel>?, body: String?): Array<AssignmentGroupModel>? {
        var resp = resp
        // postValue is used because it can be called from a background thread.
        initialLoading.postValue(NetworkState.LOADING)
        networkState.postValue(NetworkState.LOADING)

        val util = CoreNetworkUtils()

        try {
            resp = util.post(
                AuthenticationUtils.getCoreBaseUrl(
                    context,
                    false
                ) + "/api//ProjectControl/AvailableGroups/",
                AuthenticationUtils.getAuthTokenIfAny(context),
                body,
                Array<AssignmentGroupModel>::class.java,
                "POST",
                false,
                false,
                null
            )
        } catch (e: IOGeneralException) {
            e.printStackTrace()
            // Each caught exception posts FAILED with its message to both states and leaves resp
            // unchanged.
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

        return resp
    }
}
