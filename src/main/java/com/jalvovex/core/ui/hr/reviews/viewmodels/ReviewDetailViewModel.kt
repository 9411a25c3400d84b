/*
 * Holds the observable state for one review detail screen: the review itself, its dates, a
 * refreshing flag and flags for server deletion and errors. Callers set entity_ID first, then
 * fetchEntity posts the locally stored review at once and, when online, replaces it with the
 * server copy on the IO dispatcher. If the server returns nothing, modelDeletedOnServer is set
 * instead. deleteEntity sends a DELETE request and reports through deleteFinish or exception.
 */
package com.jalvovex.core.ui.hr.reviews.viewmodels

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.Utils
import com.jalvovex.core.poseidon.http.CoreNetworkUtils
import com.jalvovex.core.poseidon.storage.crud.hr.ReviewDetailsCRUD
import com.jalvovex.core.poseidon.storage.crud.hr.ReviewsCRUD
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils
import com.jalvovex.core.ui.hr.models.ReviewsModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ReviewDetailViewModel : ViewModel() {

    private var startDate: MutableLiveData<String> = MutableLiveData("")
    fun getStartDate(): MutableLiveData<String> {
        return startDate
    }
    /**
     * Swapping in a new LiveData object means observers still attached to the old instance receive
     * no later values.
     */
    fun setStartDate(startDate: MutableLiveData<String>) {
        this.startDate = startDate
    }
    private var dueDate: MutableLiveData<String> = MutableLiveData("")
    fun getDueDate(): MutableLiveData<String> {
        return dueDate
    }
    fun setDueDate(dueDate: MutableLiveData<String>) {
        this.dueDate = dueDate
    }

    /**
     * An empty string is ignored, so the previous date stays. This writes value directly, which
     * LiveData only allows on the main thread.
     */
    fun setStartDate(startDate: String) {
        if(startDate != "")
            this.startDate.value = startDate
    }
    fun setDueDate(dueDate: String) {
        if(dueDate != "")
            this.dueDate.value = dueDate
    }
    /**
     * fetchEntity and setIncidentModel read this with !!, so it must be set before either is
     * called, or they throw NullPointerException.
     */
    private var entity_ID : String? = null
    fun getEntity_ID() : String? {
        return this.entity_ID
    }
    fun setEntity_ID(entity_ID : String?) {
        this.entity_ID =  entity_ID
    }

    private var fromModule : Enums.ModuleNames = Enums.ModuleNames.Employee
    fun getFromModule() : Enums.ModuleNames {
        return this.fromModule
    }
    fun setFromModule(fromModule : Enums.ModuleNames) {
        this.fromModule =  fromModule
    }

    /**
     * Starts as null until a local or server copy is posted.
     */
    private var reviewModel : MutableLiveData<ReviewsModel?> = MutableLiveData(null)
    fun getReviewModel() : MutableLiveData<ReviewsModel?> {
        return this.reviewModel
    }
    fun setReviewModel(reviewModel : MutableLiveData<ReviewsModel?>) {
        this.reviewModel = reviewModel
    }

    /**
     * Stays null until a fetch gets a null response, then becomes true.
     */
    private var modelDeletedOnServer = MutableLiveData<Boolean?>(null)
    fun getModelDeletedOnServer(): MutableLiveData<Boolean?> {
        return modelDeletedOnServer
    }

    fun setModelDeletedOnServer(modelDeletedOnServer: MutableLiveData<Boolean?>) {
        this.modelDeletedOnServer = modelDeletedOnServer
    }

    private var serverException = MutableLiveData<String?>(null)
    fun getServerException(): MutableLiveData<String?> {
        return serverException
    }

    fun setServerException(serverException: MutableLiveData<String?>) {
        this.serverException = serverException
    }


    /**
     * Loads the stored review for entity_ID and posts it. postValue lets this run off the main
     * thread.
     */
    fun setIncidentModel(context: Context) {
        reviewModel.postValue(ReviewsCRUD.get(context, entity_ID!!))
    }

    private var isRefreshing = MutableLiveData(false)
    fun isRefreshing(): MutableLiveData<Boolean> {
        return isRefreshing
    }

    fun setRefreshing(isRefreshing: MutableLiveData<Boolean>) {
        this.isRefreshing = isRefreshing
    }

    private var deleteFinish : MutableLiveData<Boolean> = MutableLiveData(false)
    fun getDeleteFinish(): MutableLiveData<Boolean> {
        return deleteFinish
    }
    fun setDeleteFinish(deleteFinish: MutableLiveData<Boolean>) {
        this.deleteFinish = deleteFinish
    }

    private var exception : MutableLiveData<String?> = MutableLiveData(null)
    fun getException(): MutableLiveData<String?> {
        return exception
    }

    fun setException(exception: MutableLiveData<String?>) {
        this.exception = exception
    }

    /**
     * The request URL and local lookups are built from entity_ID.
     */
    fun fetchEntity(guid: String, context: Context) {
        this.viewModelScope.launch {
            // viewModelScope runs on the main dispatcher, so setValue is allowed here. After the
            // switch to IO below, only postValue is used.
            isRefreshing().setValue(true)
            // Shows the cached copy before any network call, so the screen has data even if the
            // request is slow or fails.
            getReviewModel().postValue(ReviewsCRUD.get(context, entity_ID!!))

            if(Utils.isInternetAvailablity(context)) {
                    // Both the network call and the database writes run on the IO dispatcher, off
                    // the main thread.
                    withContext(Dispatchers.IO) {

                        try {
                            val coreNetworkUtils = CoreNetworkUtils()

                            // The shared post helper performs a GET here because the method
                            // argument is "GET", and its result is cast to ReviewsModel.
                            val responseObject = coreNetworkUtils.post(
                                AuthenticationUtils.getCoreBaseUrl(
                                    context,
                                    false
                                ) + "/api//EmployeeReview/GetEmployeeReview/" + getEntity_ID(),
                                context,
                                null,
                                ReviewsModel::class.java,
                                "GET",
                                false,
                                false,
                                null
                            )

                            // A null response is read as the review no longer existing on the
                            // server.
                            if (responseObject != null) {
                                val reviewResponse = responseObject as ReviewsModel
                                getReviewModel().postValue(reviewResponse)
                                // The server copy is stored with the Dirty state code.
                                reviewResponse.myState = Enums.MyState.getCode(Enums.MyState.Dirty)
                                // Replace the local copy and its details with the server version
                                ReviewsCRUD.remove(context,entity_ID!!)
                                // Details are cleared by the employeeReview_ID from the response.
                                // If that ID is null, !! throws and the catch below reports it.
                                ReviewDetailsCRUD.removeAllForEntity(context,reviewResponse.employeeReview_ID!!)
                                ReviewsCRUD.insert(context,reviewResponse)
                                isRefreshing().postValue(false)
                            } else {
                                getModelDeletedOnServer().postValue(true)
                            }
                        } catch (e: Exception) {
                            // Any failure, including a bad cast or a null ID, stops refreshing and
                            // posts the message to serverException.
                            e.printStackTrace()
                            isRefreshing().postValue(false)
                            getServerException().postValue(e.localizedMessage)
                        }

                    }
                } else {
                    // Offline, the cached copy is posted again and refreshing ends.
                    getReviewModel().postValue(ReviewsCRUD.get(context, entity_ID!!))
                    isRefreshing().postValue(false)
                }
        }

    }


    /**
     * Unlike fetchEntity, the URL here is built from the guid argument. The local record is not
     * removed in this method.
     */
    fun deleteEntity(guid: String, context: Context) {
        this.viewModelScope.launch {
            isRefreshing().setValue(true)
            if(Utils.isInternetAvailablity(context)){
                withContext(Dispatchers.IO) {

                    try {
                        val coreNetworkUtils = CoreNetworkUtils()

                        // The response is not read. Success means only that no exception was
                        // thrown.
                        coreNetworkUtils.post(
                            AuthenticationUtils.getCoreBaseUrl(
                                context,
                                false
                            ) + "/api//EmployeeReview/DeleteEmployeeReview/" + guid,
                            context,
                            null,
                            ReviewsModel::class.java,
                            "DELETE",
                            false,
                            false,
                            null
                        )

                        isRefreshing().postValue(false)
                        // Posted after refreshing ends, so the screen can close once the delete is
                        // done.
                        getDeleteFinish().postValue(true)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        isRefreshing().postValue(false)
                        // Delete errors go to exception, not to serverException as fetch errors
                        // do.
                        getException().postValue(e.localizedMessage)
                    }

                }
            } else {
                // Offline, the delete is not attempted and no message is posted.
                isRefreshing().postValue(false)
            }
        }

    }
}
