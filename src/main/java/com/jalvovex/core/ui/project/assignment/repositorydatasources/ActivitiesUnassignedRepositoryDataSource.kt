/*
 * Pages the unassigned activities for an entity and module from the server into the Android Paging
 * library, with no search text. loadInitial asks for page 0, and loadAfter asks for the page given
 * by its key, handing back the key plus one. Both go through fetchFromNetwork, which posts
 * LOADING, then LOADED or FAILED, to networkState around a blocking post. A failed request is
 * turned into an empty page with no next key, and that stops further paging instead of leaving the
 * load unanswered.
 */
package com.jalvovex.core.ui.project.assignment.repositorydatasources

import android.content.Context
import android.media.DeniedByServerException

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource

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
 * Takes no search term and no local list. Every page comes from the server.
 */
class ActivitiesUnassignedRepositoryDataSource(private val context: Context?, private val module: Enums.ModuleNames,
                                               private val entityId :String?) : PageKeyedDataSource<Long, ActivityCompactModel>() {

    /**
     * Observers read request progress here. Values are set with postValue, so the background
     * paging thread can publish them.
     */
    @JvmField
    val networkState = MutableLiveData<NetworkState>()
    private val initialLoading = MutableLiveData<NetworkState>()



    override fun loadInitial(
        params: LoadInitialParams<Long>,
        callback: LoadInitialCallback<Long, ActivityCompactModel>
    ) {
        // Page 0 uses the requested initial size, and the null search argument leaves the filter
        // with no search text.
        val items = fetchFromNetwork(null,CoreSyncFilterUtil.buildFilterForUnassignedItems(0,params.requestedLoadSize,entityId,module,null))
        if(items != null) {
            // The next key 1L makes the first append ask for page 1.
            callback.onResult((items as Array<ActivityCompactModel>).toMutableList() as ArrayList<ActivityCompactModel>, null, 1L)
        } else {
            // A failed request ends the load with no rows and no next key; its FAILED state stays shown.
            callback.onResult(ArrayList(), null, null)
        }
    }

    /**
     * Empty, so pages are only appended after the first.
     */
    override fun loadBefore(
        params: LoadParams<Long>,
        callback: LoadCallback<Long, ActivityCompactModel>
    ) {
    }

    override fun loadAfter(
        params: LoadParams<Long>,
        callback: LoadCallback<Long, ActivityCompactModel>
    ) {
        // The page key is used as the page index of the server-side filter
        val items = fetchFromNetwork(null,CoreSyncFilterUtil.buildFilterForUnassignedItems(params.key.toInt(),params.requestedLoadSize,entityId,module,null))
        if(items != null) {
            // For example, key 2 loads page 2 and hands back 3 as the next key.
            callback.onResult((items as Array<ActivityCompactModel>).toMutableList() as ArrayList<ActivityCompactModel>, params.key + 1L)
        } else {
            // A null next key tells the paging library there is nothing more to append after a
            // failure.
            callback.onResult(ArrayList(), null)
        }
    }


    /**
     * Posts the filter to the available activities endpoint; returns the given response when the request fails.
     */
    private fun fetchFromNetwork(response : Any?,filter : String?) : Any? {
        // Stays as the caller's null fallback unless the post returns, and that null is what the
        // loaders test for.
        var response1 = response
        var apiRoute = "/api/" +  "/ProjectControl/AvailableActivities/"


        // Each request resets the state to LOADING before the blocking call.
        initialLoading.postValue(NetworkState.LOADING)
        networkState.postValue(NetworkState.LOADING)
        val coreNetworkUtils = CoreNetworkUtils()
        try{
            // Synchronous request, with the body decoded as an array of ActivityCompactModel.
            response1 = coreNetworkUtils.post(AuthenticationUtils.getCoreBaseUrl(context,false) + apiRoute
                , AuthenticationUtils.getAuthTokenIfAny(context),filter,Array<ActivityCompactModel>::class.java,"POST",false,false ,null)
            initialLoading.postValue(NetworkState.LOADED)
            networkState.postValue(NetworkState.LOADED)
        }catch (cge: IOGeneralException){
            cge.printStackTrace()
            // Each listed failure prints its trace and posts FAILED with the exception's message.
            // Exceptions of other types propagate to the paging caller.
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
        // Returns the decoded array on success, or the fallback after a caught failure.
        return response1
    }
}
