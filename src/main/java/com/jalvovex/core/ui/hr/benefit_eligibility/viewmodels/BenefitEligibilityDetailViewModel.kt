/*
 * Holds the state of a benefit eligibility detail screen as LiveData: text fields, the loaded
 * EmployeeBenefit, and flags for refreshing, errors and delete completion. fetchEntity first posts
 * the locally stored record for entity_ID, then, when online, requests it from the server on the
 * IO dispatcher, posts the result and writes it back to local storage. deleteEntity sends a DELETE
 * request for the given guid and signals success through deleteFinish. entity_ID must be set
 * before fetchEntity or setEmployeeBenefitEligibiltyModel runs.
 */
package com.jalvovex.core.ui.hr.benefit_eligibility.viewmodels

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.Utils
import com.jalvovex.core.poseidon.http.CoreNetworkUtils
import com.jalvovex.core.poseidon.storage.crud.BenefitEligibiltyCRUD
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils
import com.jalvovex.core.ui.hr.models.EmployeeBenefit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BenefitEligibilityDetailViewModel: ViewModel() {
    /**
     * Key of the record to load; setEmployeeBenefitEligibiltyModel and fetchEntity read it with
     * !!, so a null here throws NullPointerException.
     */
    var entity_ID: String? = null
    var desc = MutableLiveData<String>().apply { value = "" }
    var benefit = MutableLiveData<String>().apply { value = "" }
    var startDate=MutableLiveData<String>().apply { value = "" }
    var endDate=MutableLiveData<String>().apply { value = "" }
    var duration=MutableLiveData<String>().apply { value = "" }
    var fromModule=Enums.ModuleNames.Employee
    var employeeBenefit = MutableLiveData<EmployeeBenefit?>().apply { value = null }
    /**
     * Flips to true after the DELETE call returns without throwing.
     */
    var deleteFinish = MutableLiveData<Boolean>().apply { value = false }

    /**
     * Empty input is dropped, so a blank value never overwrites a field; setDescription("") leaves
     * desc at its previous value.
     */
    fun setDescription(value: String) {
        if (value != "")
            desc.value = value
    }

    fun setBenefit(value: String) {
        if (value != "")
            benefit.value = value
    }

    fun setStartDate(value: String) {
        if (value != "")
            startDate.value=value
    }

    /**
     * Unlike the other setters, any value, including "", is written.
     */
    fun setEndDate(value: String) {
            endDate.value=value
    }

    fun setEndDuration(value: String) {
        if (value != "")
            duration.value=value
    }

    /**
     * Reads the local record synchronously and posts it, so observers receive it on a later
     * main-thread pass.
     */
    fun setEmployeeBenefitEligibiltyModel(context: Context){
        employeeBenefit.postValue(BenefitEligibiltyCRUD.get(context,entity_ID!!))
    }

    /**
     * True while fetchEntity or deleteEntity runs; every branch of both, including the catch
     * blocks, posts false at the end.
     */
    var isRefreshing = MutableLiveData<Boolean>().apply { value = false }
    /**
     * Only deleteEntity's failure path fills this; fetchEntity only prints its exceptions.
     */
    var exception = MutableLiveData<String?>().apply { value = null }
    fun fetchEntity(guid: String, context: Context) {
        viewModelScope.launch {  //call main thread
            // Assigned directly because viewModelScope starts the coroutine on the main
            // dispatcher.
            isRefreshing.value = true

            //fetch from local db and post

            employeeBenefit.postValue(BenefitEligibiltyCRUD.get(context,entity_ID!!))

            // The cached record is posted before the connectivity check, so local data is shown
            // while the server request runs.
            val isInternetAvailable = Utils.isInternetAvailablity(context = context)
            if (isInternetAvailable) {
                // Network and database work run off the main thread, which is why postValue is
                // used inside; setValue would throw there.
                withContext(Dispatchers.IO) { //call IO thread
                    try {
                        val apiCall = CoreNetworkUtils()

                        //call get api and read the item, insert into db
                        val response = apiCall.post(
                            AuthenticationUtils.getCoreBaseUrl(
                                context,
                                false
                            ) +"/api//EmployeeBenefit/GetEmployeeBenefit/" + entity_ID,
                            context,
                            null,
                            EmployeeBenefit::class.java,
                            "GET",
                            false,
                            false,
                            null
                        )
                        // A null response leaves the cached record in place and skips the local
                        // insert.
                        response?.let {
                            employeeBenefit.postValue(response as EmployeeBenefit)

                            //update local db
                            BenefitEligibiltyCRUD.insert(context, response)
                        }
                        isRefreshing.postValue(false)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        isRefreshing.postValue(false)
                    }
                }
            } else {
                //fetch from local db and post
                employeeBenefit.postValue(BenefitEligibiltyCRUD.get(context,entity_ID!!))
                isRefreshing.postValue(false)
            }
        }
    }

    fun deleteEntity(guid: String, context: Context) {
        viewModelScope.launch {  //call main thread
            isRefreshing.value = true

            val isInternetAvailable = Utils.isInternetAvailablity(context = context)
            // When offline, no request is sent and deleteFinish stays false; only the refreshing
            // flag is cleared.
            if (isInternetAvailable) {
                withContext(Dispatchers.IO) { //call IO thread
                    try {
                        val apiCall = CoreNetworkUtils()

                        //call delete api
                        apiCall.post(
                            AuthenticationUtils.getCoreBaseUrl(
                                context,
                                false
                            ) + "/api//EmployeeBenefit/DeleteEmployeeBenefit/" + guid,
                            context,
                            null,
                            EmployeeBenefit::class.java,
                            "DELETE",
                            false,
                            false,
                            null
                        )

                            // Reached whenever post returns without throwing; its return value is
                            // not inspected.
                            isRefreshing.postValue(false)
                            deleteFinish.postValue(true)

                    } catch (e: Exception) {
                        e.printStackTrace()
                        isRefreshing.postValue(false)
                        // localizedMessage may be null, which the String? type of exception
                        // allows.
                        exception.postValue(e.localizedMessage)
                    }
                }
            } else {
                isRefreshing.postValue(false)
            }
        }
    }

}
