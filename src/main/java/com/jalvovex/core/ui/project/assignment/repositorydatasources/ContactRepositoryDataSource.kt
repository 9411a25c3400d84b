/*
 * Loads contacts for one entity and module page by page for the Android paging library, fetching
 * each page with a POST whose body comes from CoreSyncFilterUtil. Both loadInitial and loadAfter
 * build a filter body and hand it to fetchFromNetwork. fetchFromNetwork performs the request and
 * posts LOADING, then LOADED or FAILED, to two LiveData holders. The page key is a Long that
 * starts at 1 after the initial load and grows by one for each appended page. loadBefore adds
 * nothing, so the list only extends forward.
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

class ContactRepositoryDataSource constructor(
    private val context: Context?,
    private val module: Enums.ModuleNames,
    private val entityId: String?,
) :
    PageKeyedDataSource<Long, ContactModel>() {


    @JvmField
    val networkState = MutableLiveData<NetworkState>()
    /**
     * Receives every state that networkState receives, in the same order.
     */
    private val initialLoading = MutableLiveData<NetworkState>()

    override fun loadInitial(
        params: LoadInitialParams<Long>,
        callback: LoadInitialCallback<Long, ContactModel>
    ) {

        // The initial request always passes 0 as the first argument of the filter builder and asks
        // for requestedLoadSize items. After any caught failure fetchFromNetwork returns null, and
        // then callback.onResult is not called.
        val result = fetchFromNetwork(
            null,
            CoreSyncFilterUtil.buildFilterForPickContactstest(
                0,
                params.requestedLoadSize,
                entityId,
                module
            )
        )?.toMutableList()
        // Passes null as the previous key and 1 as the next, so the first loadAfter call receives
        // key 1.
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

        // The current key is narrowed to Int and passed where loadInitial passes 0. For example,
        // key 1 builds the filter with 1, and that page is delivered with next key 2.
        fetchFromNetwork(
            null,
            CoreSyncFilterUtil.buildFilterForPickContactstest(
                params.key.toInt(),
                params.requestedLoadSize,
                entityId,
                module
            )
        )?.let {
            it.toMutableList().apply {
                callback.onResult(this, params.key + 1)
            }
        }

    }


    /**
     * Returns the array that post gives back, or resp (null by default) when one of the seven
     * listed exceptions is caught. Any other exception propagates to the caller with LOADING as
     * the last posted state.
     */
    private fun fetchFromNetwork(resp: Array<ContactModel>? = null, body: String): Array<ContactModel>? {
        initialLoading.postValue(NetworkState.LOADING)
        networkState.postValue(NetworkState.LOADING)
        var t = resp
        val networkUtils = CoreNetworkUtils()
        try {
            t = networkUtils.post(AuthenticationUtils.getCoreBaseUrl(context, false) + "/api/Contact/EntityContactList/",
                AuthenticationUtils.getAuthTokenIfAny(context), body, Array<ContactModel>::class.java, "POST", false, false, null)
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
