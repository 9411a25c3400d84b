/*
 * Holds one employee incident while it is created or edited, and exposes its state to the screen
 * through LiveData. The caller sets editMode, fromModule and entity_ID before setIncidentModel,
 * which builds a fresh model only in New mode. validate checks the required fields. pushEntity
 * serializes the model with Jackson and sends it as POST or PUT; a returned copy replaces the
 * model, is stored through IncidentCRUD and raises hasBeenUploaded. fetchLocations saves the
 * location list as JSON text in NonPersistantPrefs. isRefreshing is raised at the start of each
 * call, and exception carries failure messages.
 */
package com.jalvovex.core.ui.hr.incidents.viewmodels

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.jalvovex.core.global.Enums.EditMode
import com.jalvovex.core.global.Enums.HttpVerb
import com.jalvovex.core.global.Enums.ModuleNames
import com.jalvovex.core.global.NonPersistantPrefs
import com.jalvovex.core.global.Utils
import com.jalvovex.core.model.TitleDepartmentModel
import com.jalvovex.core.poseidon.http.CoreNetworkUtils
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils
import com.jalvovex.core.ui.hr.incidents.crud.IncidentCRUD
import com.jalvovex.core.ui.hr.models.IncidentModel
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.node.ArrayNode

import java.util.UUID

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class IncidentEditViewModel : ViewModel() {

    /**
     * The model being edited is replaced in three ways: by setIncidentModel, by the server's
     * response after a push, or by the locally stored copy when offline.
     */
    var incidentModel: MutableLiveData<IncidentModel> = MutableLiveData()
    var fromModule: ModuleNames = ModuleNames.Employee
    /**
     * Read only by setIncidentModel. It is copied into employee_ID only when fromModule is
     * Employee and the mode is New.
     */
    var entity_ID: String? = ""
    var hasBeenUploaded : MutableLiveData<Boolean> = MutableLiveData(false)
    var editMode: MutableLiveData<EditMode> = MutableLiveData(EditMode.Unknown)
    var exception: MutableLiveData<String?> = MutableLiveData(null)

    var isRefreshing = MutableLiveData(false)
    var startDateError = MutableLiveData(false)

    fun setIncidentModel(context: Context) {
        // Other modes leave incidentModel untouched, so an existing incident must be supplied to
        // the LiveData elsewhere.
        if (this.editMode.value == EditMode.New) {
            val model = IncidentModel()
            if (this.fromModule == ModuleNames.Employee) { model.employee_ID = entity_ID}
            model.employeeIncident_ID = UUID.randomUUID().toString()

            // postValue delivers on the main thread later, so reading incidentModel.value right
            // after this call may still return the previous model.
            incidentModel.postValue(model)
        }
    }

    fun validate():Boolean {

        // employee_ID is required only for the EmployeeIncident module. On the Employee path,
        // setIncidentModel fills it from entity_ID.
        if (fromModule == ModuleNames.EmployeeIncident) {
            if (incidentModel.value?.employee_ID == null) { return false }
            if (incidentModel.value?.employee_ID == "") { return false }
        }
        // Each field must be non-null and non-empty, and the first failing check returns false.
        // For example, a set type and reporter with incidentDate "" still fails.
        if (incidentModel.value?.incidentType_ID == null) { return false }
        if (incidentModel.value?.incidentType_ID == "") { return false }
        if (incidentModel.value?.reportedBy_ID == null) { return false }
        if (incidentModel.value?.reportedBy_ID == "") { return false }
        if (incidentModel.value?.incidentDate == null) { return false }
        if (incidentModel.value?.incidentDate == "") { return false }
        return true
    }

    fun pushEntity(context: Context, verb: HttpVerb) {

        viewModelScope.launch {
            // This is set directly because viewModelScope starts on the main thread. The updates
            // inside the IO block use postValue instead, since setValue is not allowed off the
            // main thread.
            isRefreshing.value = true
            if (Utils.isInternetAvailablity(context)) {
                    val jsonObject = ObjectMapper()
                    var baseUrl = AuthenticationUtils.getCoreBaseUrl(context, false)
                    if (verb == HttpVerb.Post) {
                        baseUrl += "/api//EmployeeIncident/PostEmployeeIncident"
                        // POST leaves null fields out of the JSON. PUT writes every field, so a
                        // field cleared during editing reaches the server as an explicit null.
                        jsonObject.setSerializationInclusion(JsonInclude.Include.NON_NULL)
                    } else if (verb == HttpVerb.Put) {
                        baseUrl += "/api//EmployeeIncident/PutEmployeeIncident"
                        jsonObject.setSerializationInclusion(JsonInclude.Include.ALWAYS)
                    }
                    var JsonPayload = ""
                    try {
                        JsonPayload = jsonObject.writeValueAsString(incidentModel.value)
                    } catch (e: JsonProcessingException) {
                        e.printStackTrace()
                    }
                    var jsonResult: Any? = null
                    withContext(Dispatchers.IO) {
                        try {
                            jsonResult = CoreNetworkUtils().post(
                                baseUrl,
                                context,
                                JsonPayload,
                                IncidentModel::class.java,
                                if (verb == HttpVerb.Post) "POST" else "PUT",
                                false,
                                false,
                                null
                            )
                            // A null response posts nothing but clears the refresh flag.
                            if (jsonResult != null) {
                                // The cast relies on post returning an instance of the class
                                // passed in. A wrong type lands in the catch below.
                                val incidentModelResult: IncidentModel = jsonResult as IncidentModel

                                incidentModel.postValue(incidentModelResult)

                                // The server copy is posted before hasBeenUploaded. An observer
                                // reacting to the upload flag therefore already sees the returned
                                // model.
                                IncidentCRUD.insert(context, incidentModelResult)
                                isRefreshing.postValue(false)
                                hasBeenUploaded.postValue(true)
                            } else {
                                isRefreshing.postValue(false)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            isRefreshing.postValue(false)
                            val error = e.localizedMessage
                            exception.postValue(error)
                        }
                    }
                } else {
                    // Offline: reload the locally stored incident
                    val stored = incidentModel.value?.employeeIncident_ID?.let { IncidentCRUD.get(context, it) }
                    // If no local copy exists, or the model has no id, the current model stays as
                    // it is.
                    if (stored != null) { incidentModel.postValue(stored) }
                    isRefreshing.postValue(false)
                }
        }
    }

    fun fetchLocations(context: Context) {
        viewModelScope.launch {
            isRefreshing.value = true

            if (Utils.isInternetAvailablity(context)) {
                withContext(Dispatchers.IO) {
                    try {
                        val jsonResult: Any? = CoreNetworkUtils().post(
                            AuthenticationUtils.getCoreBaseUrl(
                                context,
                                false
                            ) + "/api//EmployeeIncident/IncidentLocations",
                            context,
                            null,
                            Array<TitleDepartmentModel>::class.java,
                            "POST",
                            true,
                            false,
                            null
                        )
                        // A null result keeps the previously saved location list.
                        if (jsonResult != null) {
                            // The response is treated as a Jackson ArrayNode, and its JSON text is
                            // saved rather than parsed objects.
                            NonPersistantPrefs.setLocationList(
                                (jsonResult as ArrayNode).toString(),
                                context
                            )
                        }
                        isRefreshing.postValue(false)
                    } catch (e: Exception) {
                        exception.postValue(e.localizedMessage)
                        isRefreshing.postValue(false)
                    }
                }
            } else {
                // When offline, no request is made. Only the refresh flag is cleared, and the
                // stored list is left as it was.
                isRefreshing.postValue(false)
            }
        }
    }

}
