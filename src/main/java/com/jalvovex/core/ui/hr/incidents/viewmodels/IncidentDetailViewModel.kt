/*
 * Holds the state of an incident detail screen as LiveData fields, and loads or deletes one
 * incident. The text fields start as empty strings and are filled through setters, most of which
 * ignore empty input. fetchEntity posts the locally stored incident first. When a connection is
 * available, it then fetches the incident from the server on the IO dispatcher, posts it and saves
 * it locally. deleteEntity sends a delete request and reports the outcome through deleteFinish or
 * exception, with isRefreshing true while either network call runs.
 */
package com.jalvovex.core.ui.hr.incidents.viewmodels

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.Utils
import com.jalvovex.core.poseidon.http.CoreNetworkUtils
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils
import com.jalvovex.core.ui.hr.incidents.crud.IncidentCRUD
import com.jalvovex.core.ui.hr.models.IncidentModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class IncidentDetailViewModel : ViewModel() {
    /**
     * Must be non-null before setIncidentModel or fetchEntity is called, since both read it with a
     * non-null assertion and would throw otherwise.
     */
    var entity_ID: String? = null
    var desc: MutableLiveData<String> = MutableLiveData()
    var benefit: MutableLiveData<String> = MutableLiveData()
    var incidentDate: MutableLiveData<String> = MutableLiveData()
    var incidentTime: MutableLiveData<String> = MutableLiveData()
    var endDate: MutableLiveData<String> = MutableLiveData()

    var fromModule: Enums.ModuleNames = Enums.ModuleNames.Employee
    var incidentModel: MutableLiveData<IncidentModel?> = MutableLiveData()

    var isRefreshing: MutableLiveData<Boolean> = MutableLiveData()
    var deleteFinish: MutableLiveData<Boolean> = MutableLiveData()
    var exception: MutableLiveData<String> = MutableLiveData()

    /**
     * Seeds every field so observers get a defined first value: empty strings for the text fields,
     * false for both flags, and null for the model and the error message.
     */
    init {
        desc.value = ""
        benefit.value = ""
        incidentDate.value = ""
        incidentTime.value = ""
        endDate.value = ""

        incidentModel.value = null
        isRefreshing.value = false
        deleteFinish.value = false
        exception.value = null
    }

    /**
     * An empty value is ignored, so a cleared input keeps the previous description; setBenefit,
     * setIncidentDate and setIncidentTime follow the same rule.
     */
    fun setDescription(value: String) {
        if (value != "") {
            desc.value = value
        }
    }

    fun setBenefit(value: String) {
        if (value != "") {
            this.benefit.value = value
        }
    }

    fun setIncidentDate(value: String) {
        if (value != "") this.incidentDate.value = value
    }

    fun setIncidentTime(value: String) {
        if (value != "") this.incidentTime.value = value
    }

    /**
     * Unlike the other setters, this one accepts an empty string, so the end date can be cleared.
     */
    fun setEndDate(value: String) {
        this.endDate.value = value
    }

    /**
     * Reads the incident from the local store on the calling thread and posts it, so observers
     * receive it on the main thread afterwards.
     */
    fun setIncidentModel(context: Context) {
        incidentModel.postValue(IncidentCRUD.get(context, this.entity_ID!!))
    }

    fun fetchEntity(guid: String, context: Context) {
        viewModelScope.launch {
            // Set directly because viewModelScope launches on the main thread; the IO block below
            // must use postValue instead.
            isRefreshing.value = true
            // Show the locally stored incident first, then refresh it from the server when online
            incidentModel.postValue(IncidentCRUD.get(context, this@IncidentDetailViewModel.entity_ID!!))
            if (Utils.isInternetAvailablity(context)) {
                withContext(Dispatchers.IO) {
                    try {
                        val utils = CoreNetworkUtils()
                        val endpoint =
                            AuthenticationUtils.getCoreBaseUrl(
                                context,
                                false
                            ) + "/api//EmployeeIncident/GetEmployeeIncident/${this@IncidentDetailViewModel.entity_ID}"
                        // A GET request with no body; a null result leaves the local copy that was
                        // already posted in place.
                        val entity = utils.post(
                            endpoint,
                            context,
                            null,
                            IncidentModel::class.java,
                            "GET",
                            false,
                            false,
                            null
                        ) as IncidentModel?
                        entity?.let {
                            // Posted before the insert, so the screen updates even if saving
                            // locally throws; such a failure reaches the catch, which only clears
                            // the refresh flag.
                            incidentModel.postValue(it)
                            IncidentCRUD.insert(context, it)
                        }
                        isRefreshing.postValue(false)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        isRefreshing.postValue(false)
                    }
                }
            } else {
                // Offline, the local record is read and posted again, and refreshing ends without
                // any error being reported.
                incidentModel.postValue(IncidentCRUD.get(context, this@IncidentDetailViewModel.entity_ID!!))
                isRefreshing.postValue(false)
            }
        }
    }

    /**
     * Builds the delete URL from guid rather than entity_ID.
     */
    fun deleteEntity(guid: String, context: Context) {
        viewModelScope.launch {
            isRefreshing.value = true
            if (Utils.isInternetAvailablity(context)) {
                withContext(Dispatchers.IO) {
                    try {
                        val utils = CoreNetworkUtils()
                        val endpoint =
                            AuthenticationUtils.getCoreBaseUrl(
                                context,
                                false
                            ) + "/api//EmployeeIncident/DeleteEmployeeIncident/${guid}"
                        utils.post(
                            endpoint,
                            context,
                            null,
                            IncidentModel::class.java,
                            "DELETE",
                            false,
                            false,
                            null
                        )
                        isRefreshing.postValue(false)
                        // Set only after the DELETE request returns without throwing.
                        deleteFinish.postValue(true)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        isRefreshing.postValue(false)
                        // Failures surface as the exception's localized message, which may be
                        // null.
                        exception.postValue(e.localizedMessage)
                    }
                }
            } else {
                // Offline, no delete is attempted, and neither deleteFinish nor exception changes.
                isRefreshing.postValue(false)
            }
        }
    }
}
