/*
 * Fetches the contacts available for one entity as a single page for the Android paging library.
 * loadInitial builds a filter body from 0 and the requested size. fetchFromNetwork sends that body
 * with a GET to a URL ending in entityId, posting LOADING, then LOADED or FAILED, to two LiveData
 * holders. loadBefore and loadAfter return nothing, so the result is the initial page alone.
 */
package com.jalvovex.core.ui.project.assignment.repositorydatasources

import android.content.Context
import android.media.DeniedByServerException
import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import com.jalvovex.core.global.Enums
import com.jalvovex.core.model.ContactModel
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

class ContactsUnassignedRepositoryDataSource constructor(
    private val context: Context?,
    private val module: Enums.ModuleNames,
    private val entityId: String?,
) :
    PageKeyedDataSource<Long, ContactModel>() {


    /**
     * Public status stream for observers. postValue delivers on the main thread, so LOADING and
     * LOADED posted close together may reach an observer only as LOADED.
     */
    @JvmField
    val networkState = MutableLiveData<NetworkState>()
    /**
     * Receives the same states as networkState, in the same order.
     */
    private val initialLoading = MutableLiveData<NetworkState>()

    override fun loadInitial(
        params: LoadInitialParams<Long>,
        callback: LoadInitialCallback<Long, ContactModel>
    ) {

        // Returns null after any caught failure, and then callback.onResult is not called.
        val result = fetchFromNetwork(
            null,
            CoreSyncFilterUtil.buildFilterForPickContactstest(
                0,
                params.requestedLoadSize,
                entityId,
                module
            )
        )?.toMutableList()
        result?.let { callback.onResult(it, null, 1) }

    }

    override fun loadBefore(
        params: LoadParams<Long>,
        callback: LoadCallback<Long, ContactModel>
    ) {

    }

    override fun loadAfter(
        params: LoadParams<Long>,
        callback: LoadCallback<Long, ContactModel>
    ) {

    }


    /**
     * The entity id goes into the path, and the filter body is still passed to post. Returns the
     * array that post gives back, or resp (null by default) when one of the seven listed
     * exceptions is caught. Any other exception propagates with LOADING as the last posted state.
     */
    private fun fetchFromNetwork(resp: Array<ContactModel>? = null, body: String): Array<ContactModel>? {
        initialLoading.postValue(NetworkState.LOADING)
        networkState.postValue(NetworkState.LOADING)
        var t = resp
        val networkUtils = CoreNetworkUtils()
        try {
            t = networkUtils.post(AuthenticationUtils.getCoreBaseUrl(context, false) + "/api/Contact/GetAvailableContacts/" + entityId,
                AuthenticationUtils.getAuthTokenIfAny(context), body, Array<ContactModel>::class.java, "GET", false, false, null)
            // LOADED is posted once the request has returned; a caught exception leaves FAILED.
            initialLoading.postValue(NetworkState.LOADED)
            networkState.postValue(NetworkState.LOADED)
        } catch (e: IOGeneralException) {
            // Each catch prints the stack trace and posts FAILED with the exception message to
            // both holders; the branches differ only in exception type.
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
        return t
    }
}
