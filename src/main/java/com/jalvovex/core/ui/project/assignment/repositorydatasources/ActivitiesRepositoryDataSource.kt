/*
 * Serves pages of assigned activities or assigned expenses to the Android Paging library by
 * posting a server-side filter built from the page index, page size, entity id, module and active
 * flag. loadInitial asks for page 0 and loadAfter asks for the page named by its key, and both go
 * through fetchFromNetwork. fetchFromNetwork picks the endpoint from the module, runs a blocking
 * post and publishes LOADING, then LOADED or FAILED, to networkState. Pages are only appended, and
 * each delivered page hands back its key plus one.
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
import com.jalvovex.core.ui.project.assignment.models.AssignedActivityExpenseModel

/**
 * The isActive LiveData is read once during construction and is not observed after that.
 */
class ActivitiesRepositoryDataSource(private val context : Context?,private val module: Enums.ModuleNames,
                                     private val entityId :String?,isActive : MutableLiveData<Boolean>?) : PageKeyedDataSource<Long, AssignedActivityExpenseModel>() {

    /**
     * Public state for observers. It is set with postValue, so the paging worker thread can
     * publish while observers receive the values on the main thread.
     */
    @JvmField
    val networkState = MutableLiveData<NetworkState>()
    private val initialLoading = MutableLiveData<NetworkState>()
    /**
     * Holds the flag's value at construction time, or null when either the LiveData or its value
     * is null. A later change to the LiveData has no effect on this instance.
     */
    private var isActive : Boolean?=null
    init {
        this.isActive = isActive?.value
    }



    override fun loadInitial(
        params: LoadInitialParams<Long>,
        callback: LoadInitialCallback<Long, AssignedActivityExpenseModel>
    ) {
        // Always asks for page 0 and uses the requested initial load size as the page size.
        val items = fetchFromNetwork(null,
            CoreSyncFilterUtil.buildFilterForActivivties(0,params.requestedLoadSize,entityId,module,isActive))
        // fetchFromNetwork returns null only when one of its caught exceptions occurred, because
        // this call passes null as the fallback.
        if(items != null) {
            // The next key is 1L, so the first loadAfter asks for page 1. No previous key is
            // given, which means nothing is ever prepended.
            callback.onResult((items as Array<AssignedActivityExpenseModel>).toMutableList() as ArrayList<AssignedActivityExpenseModel>, null, 1L)
        }
    }

    /**
     * Empty, so the list only grows forward from the first page.
     */
    override fun loadBefore(
        params: LoadParams<Long>,
        callback: LoadCallback<Long, AssignedActivityExpenseModel>
    ) {
    }

    override fun loadAfter(
        params: LoadParams<Long>,
        callback: LoadCallback<Long, AssignedActivityExpenseModel>
    ) {
        // The page key is used as the page index of the server-side filter
        val items = fetchFromNetwork(null,
            CoreSyncFilterUtil.buildFilterForActivivties(params.key.toInt(),params.requestedLoadSize,entityId,module,isActive))
        // If the request fails, the callback is not invoked for this page.
        if(items != null) {
            // A page loaded with key 3 hands back 4 as the next key. The key is turned into an Int
            // for the filter.
            callback.onResult((items as Array<AssignedActivityExpenseModel>).toMutableList() as ArrayList<AssignedActivityExpenseModel>, params.key + 1L)
        }
    }


    /**
     * Posts the filter to the assigned activities or expenses endpoint; returns the given response when the request fails.
     */
    private fun fetchFromNetwork(response : Any?,filter : String?) : Any? {
        // Stays as the caller's fallback value unless the post returns.
        var response1 = response
        var apiRoute = "/api/" +  "/ProjectControl/AssignedActivities/"

        // Activity uses the assigned-activities route. Every other module uses the
        // assigned-expenses route.
        if(module != Enums.ModuleNames.Activity){
            apiRoute = "/api/" +  "/ProjectControl/AssignedExpenses/"
        }

        // Each request first posts LOADING, so observers see a new request start even when an
        // earlier one ended in FAILED.
        initialLoading.postValue(NetworkState.LOADING)
        networkState.postValue(NetworkState.LOADING)
        val coreNetworkUtils = CoreNetworkUtils()
        try{
            // Runs synchronously on the calling thread and decodes the response body as an array
            // of AssignedActivityExpenseModel.
            response1 = coreNetworkUtils.post(AuthenticationUtils.getCoreBaseUrl(context,false) + apiRoute
                , AuthenticationUtils.getAuthTokenIfAny(context),filter,Array<AssignedActivityExpenseModel>::class.java,"POST",false,false ,null)
            // LOADED is posted once the request has returned; a caught exception leaves FAILED.
            initialLoading.postValue(NetworkState.LOADED)
            networkState.postValue(NetworkState.LOADED)
        }catch (cge: IOGeneralException){
            cge.printStackTrace()
            // Each handled exception type gets the same treatment: a printed stack trace and a
            // FAILED state carrying the exception message. Exception types not listed here pass
            // straight out to the paging caller.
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
        // Holds the decoded array on success, or the fallback argument when a listed exception was
        // caught.
        return response1
    }
}
