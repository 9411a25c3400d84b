/*
 * Builds a single-page list of unassigned activities for a search term, either from the server or
 * by filtering a list that is already loaded. The choice between the two is fixed when the source
 * is created, from the value localSearch holds at that moment. The server path posts a filter
 * built from the entity id, module and search text through fetchFromNetwork. The local path
 * matches the search against each loaded item's id and description. Both paths report progress
 * through networkState. loadBefore and loadAfter do nothing, so only the first page ever appears.
 */
package com.jalvovex.core.ui.project.assignment.repositorydatasources

import android.content.Context
import android.media.DeniedByServerException

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import androidx.paging.PagedList

import com.jalvovex.core.global.Enums
import com.jalvovex.core.model.compact.ActivityCompactModel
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
 * The list parameter holds the current paged list. The local search path reads its contents.
 */
class ActivitiesSearchUnassignedRepositoryDataSource(
    private val context: Context?, private val module: Enums.ModuleNames,
    private val entityId: String?, private val search: String?, localSearch: MutableLiveData<Boolean>?,private val list: LiveData<PagedList<ActivityCompactModel>>?) : PageKeyedDataSource<Long, ActivityCompactModel>() {

    /**
     * Observed state. The server path sets it inside fetchFromNetwork, and the local path sets it
     * to LOADED once filtering ends.
     */
    @JvmField
    val networkState = MutableLiveData<NetworkState>()
    private val initialLoading = MutableLiveData<NetworkState>()
    /**
     * A snapshot of the flag from construction. false selects the server path, while true or null
     * selects local filtering.
     */
    private var localSearch : Boolean?=null
    init {
        this.localSearch = localSearch?.value
    }



    override fun loadInitial(
        params: LoadInitialParams<Long>,
        callback: LoadInitialCallback<Long, ActivityCompactModel>
    ) {
        // Starts out empty, so a failed request or a missing loaded list gives an empty page
        // instead of skipping the callback.
        var items : MutableList<ActivityCompactModel> = mutableListOf()
        if(localSearch == false){
            // The page index and size are passed as null, so the server is asked for a single
            // unpaged result set that matches search.
            val listItems = fetchFromNetwork(null,CoreSyncFilterUtil.buildFilterForUnassignedItems(null,null,entityId,module,search))
            if(listItems != null)
                // Replaces the empty default only when the post returned an array.
                items = (listItems as Array<ActivityCompactModel>).toMutableList() as ArrayList<ActivityCompactModel>
            // The callback always runs here, even after a failed request. The FAILED state posted
            // by fetchFromNetwork stays visible.
            callback.onResult(items, null, 1L)
        } else {
            // Filter the already loaded items locally by id or description
            if(list?.value != null)
            // Copies the snapshot of the paged list's current items.
            items = list?.value?.toMutableList() as ArrayList<ActivityCompactModel>


            // Keeps an item when its activityID or its description contains search, ignoring case.
            // For search "ab", an item with id "XAB1" is kept from its id alone, and the
            // description is never checked. An item whose id and description are both null is
            // dropped.
            val filteredItems = items.flatMap {
                when {
                    it.activityID?.contains(search!!, true) == true -> listOf(it)
                    it.description?.contains(search!!, true) == true -> listOf(it)
                    else -> { emptyList<ActivityCompactModel>() }
                }
            }
            // The next key is 1L, but loadAfter is empty, so these filtered results are the whole
            // list.
            callback.onResult(filteredItems, null, 1L)
            // No request runs on this path, so LOADED is posted straight away with no LOADING
            // before it.
            initialLoading.postValue(NetworkState.LOADED)
            networkState.postValue(NetworkState.LOADED)
        }
    }

    /**
     * Empty, so no earlier pages are loaded.
     */
    override fun loadBefore(
        params: LoadParams<Long>,
        callback: LoadCallback<Long, ActivityCompactModel>
    ) {
    }

    /**
     * Empty, so no further pages load after the first.
     */
    override fun loadAfter(
        params: LoadParams<Long>,
        callback: LoadCallback<Long, ActivityCompactModel>
    ) {
    }


    /**
     * Posts the filter to the available activities endpoint; returns the given response when the request fails.
     */
    private fun fetchFromNetwork(response : Any?,filter : String?) : Any? {
        // Stays as the caller's fallback value, which is null from loadInitial, unless the post
        // returns.
        var response1 = response
        var apiRoute = "/api/" +  "/ProjectControl/AvailableActivities/"


        // LOADING is posted before the blocking request, so an observer sees the search in
        // progress.
        initialLoading.postValue(NetworkState.LOADING)
        networkState.postValue(NetworkState.LOADING)
        val coreNetworkUtils = CoreNetworkUtils()
        try{
            // Runs synchronously on the paging thread and decodes the body as an array of
            // ActivityCompactModel.
            response1 = coreNetworkUtils.post(AuthenticationUtils.getCoreBaseUrl(context,false) + apiRoute
                , AuthenticationUtils.getAuthTokenIfAny(context),filter,Array<ActivityCompactModel>::class.java,"POST",false,false ,null)
            initialLoading.postValue(NetworkState.LOADED)
            networkState.postValue(NetworkState.LOADED)
        }catch (cge: IOGeneralException){
            cge.printStackTrace()
            // Every listed failure logs its stack trace and posts FAILED carrying the exception's
            // message. Other exception types pass through to the caller.
            initialLoading.postValue(NetworkState(NetworkState.Status.FAILED,cge.message))
            networkState.postValue(NetworkState(NetworkState.Status.FAILED,cge.message))
        } catch (uae: UnauthorizedException) {
            uae.printStackTrace()
            initialLoading.postValue(NetworkState(NetworkState.Status.FAILED,uae.message))
            networkState.postValue(NetworkState(NetworkState.Status.FAILED,uae.message))
        } catch (nte: NotFound404Exception) {
            nte.printStackTrace()
            initialLoading.postValue(NetworkState(NetworkState.Status.FAILED,nte.message))
            networkState.postValue(NetworkState(NetworkState.Status.FAILED,nte.message))
        } catch (te: TimeoutException) {
            te.printStackTrace()
            initialLoading.postValue(NetworkState(NetworkState.Status.FAILED,te.message))
            networkState.postValue(NetworkState(NetworkState.Status.FAILED,te.message))
        } catch (se: ServerException) {
            se.printStackTrace()
            initialLoading.postValue(NetworkState(NetworkState.Status.FAILED,se.message))
            networkState.postValue(NetworkState(NetworkState.Status.FAILED,se.message))
        } catch (de : DeniedByServerException) {
            de.printStackTrace()
            initialLoading.postValue(NetworkState(NetworkState.Status.FAILED,de.message))
            networkState.postValue(NetworkState(NetworkState.Status.FAILED,de.message))
        } catch (ef : ExpectationFailedException) {
            ef.printStackTrace()
            initialLoading.postValue(NetworkState(NetworkState.Status.FAILED,ef.message))
            networkState.postValue(NetworkState(NetworkState.Status.FAILED,ef.message))
        }
        // Holds the decoded array on success, or the fallback when a listed exception was caught.
        return response1
    }
}
