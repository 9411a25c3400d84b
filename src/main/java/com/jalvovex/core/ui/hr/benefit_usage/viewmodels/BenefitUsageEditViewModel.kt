/*
 * Backs a screen that creates or edits one employee benefit usage record and sends it to the
 * server. The record lives in employeeBenefitUsageModel. setEmployeeBenefitModel fills it from
 * entity_ID and editMode, so both must be set before it is called. validate checks the required
 * fields and raises per-field error flags. pushEntity turns the record into JSON, sends it, and
 * writes the server's reply back to the model and to local storage, reporting progress through
 * isRefreshing, exception and hasBeenUploaded.
 */
package com.jalvovex.core.ui.hr.benefit_usage.viewmodels

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.Utils
import com.jalvovex.core.poseidon.http.CoreNetworkUtils
import com.jalvovex.core.poseidon.storage.crud.BenefitUsageCRUD
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils
import com.jalvovex.core.ui.hr.models.EmployeeBenefitUsage
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.ObjectMapper
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.joda.time.DateTime

class BenefitUsageEditViewModel : ViewModel() {
    /**
     * In New mode this is copied into employee_ID; in every other mode it is the key for
     * BenefitUsageCRUD.get, and a null value then throws at the !! calls.
     */
    var entity_ID: String? = ""

    var assignedBenefitEndDate : MutableLiveData<String?> = MutableLiveData<String?>()
        .apply {
            value = null
        }
    var UNITS: MutableLiveData<Int> = MutableLiveData<Int>().apply { value = 1 }
    var assignedBenefitStartDate : MutableLiveData<String?> = MutableLiveData<String?>()
        .apply {
            value = null
        }


    var editMode: MutableLiveData<Enums.EditMode> = MutableLiveData<Enums.EditMode>().apply {
        value = Enums.EditMode.Unknown
    }
    var benefitName: String? = ""
    var exception: MutableLiveData<String> = MutableLiveData<String>()
        .apply { value = null }
    var descriptionError: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
        .apply { value = false }
    var startDateError: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
        .apply { value = false }

    var timeOffError: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
        .apply { value = false }

    /**
     * Set to true only after the server returns a non-null record in pushEntity.
     */
    var hasBeenUploaded:
            MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply { value = false }

    var fromModule:
            Enums.ModuleNames = Enums.ModuleNames.Employee

    var employeeBenefitUsageModel: MutableLiveData<EmployeeBenefitUsage> = MutableLiveData<EmployeeBenefitUsage>()
        .apply {
            value = null
        }

    var isRefreshing: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply {
        value = false
    }

    /**
     * postValue delivers the record later on the main thread, so employeeBenefitUsageModel.value
     * is not yet updated right after this call. A new record gets a random UUID and is not stored
     * locally until pushEntity succeeds.
     */
    fun setEmployeeBenefitModel(context: Context) {
        if (editMode.value === Enums.EditMode.New) {
            val employeeBenefitUsage = EmployeeBenefitUsage().apply {
                employee_ID = this@BenefitUsageEditViewModel.entity_ID;
                employeeBenefitUsage_ID = UUID.randomUUID().toString()
            }
            employeeBenefitUsageModel.postValue(employeeBenefitUsage)
        } else {
            employeeBenefitUsageModel.postValue(BenefitUsageCRUD.get(context, entity_ID!!))
        }
    }

    /**
     * Fails if any of benefit_ID, startDate, timeOff or description is null or empty. Only timeOff
     * and description raise a flag, and flags are never cleared here. For example, description "x"
     * with timeOff "" posts timeOffError true and returns false. A missing benefit_ID or startDate
     * returns false with no flag set.
     */
    fun validate(): Boolean {
        if (employeeBenefitUsageModel.value?.benefit_ID == null ||
            employeeBenefitUsageModel.value?.benefit_ID == "" ||
            employeeBenefitUsageModel.value?.startDate == null ||
            employeeBenefitUsageModel.value?.startDate == "" ||
            employeeBenefitUsageModel.value?.timeOff == null ||
            employeeBenefitUsageModel.value?.timeOff == "" ||
            employeeBenefitUsageModel.value?.description == null ||
            employeeBenefitUsageModel.value?.description == "") {

            if (employeeBenefitUsageModel.value?.timeOff == null || employeeBenefitUsageModel.value?.timeOff == "") {
                timeOffError.postValue(true)
            }
            if (employeeBenefitUsageModel.value?.description == null || employeeBenefitUsageModel.value?.description == "") {
                descriptionError.postValue(true)
            }
            return false
        }
        return true
    }

    /**
     * Gives false whenever the model has no endDate or validationEndDate is null. Otherwise it
     * compares calendar days through their local-date strings, so 10:00 against 09:00 on the same
     * day counts as equal and gives true. endDateUser must be non-null here.
     */
    private fun isBeforeOrEqualTo(validationEndDate: DateTime?, endDateUser: DateTime?): Boolean {
        return if (employeeBenefitUsageModel.value!!.endDate == null || validationEndDate == null) {
            false
        } else {
            endDateUser!!.isBefore(validationEndDate) || endDateUser.toLocalDate()
                .toString() == validationEndDate.toLocalDate().toString()
        }
    }

    /**
     * Mirrors isBeforeOrEqualTo, but is gated on the model's startDate instead. newDate on the
     * same day as startDate counts as equal.
     */
    private fun isAfterOrEqualTo(startDate: DateTime?, newDate: DateTime): Boolean {
        return if (employeeBenefitUsageModel.value!!.startDate == null || startDate == null) false else newDate.isAfter(
            startDate
        ) ||
                newDate.toLocalDate().toString() == startDate.toLocalDate().toString()
    }

    private fun fetchEntity(context: Context) {
        viewModelScope.launch {
            // Direct assignment works because viewModelScope coroutines start on the main thread.
            isRefreshing.value = true
            employeeBenefitUsageModel.postValue(BenefitUsageCRUD.get(context, entity_ID!!))
            // Offline, the stored record is posted a second time and the refresh indicator is
            // cleared.
            if (!Utils.isInternetAvailablity(context)) {
                //User has no internet connection- return so that we use the cached value
                employeeBenefitUsageModel.postValue(BenefitUsageCRUD.get(context, entity_ID!!))
                isRefreshing.postValue(false)
                return@launch
            }
        }
    }

    /**
     * Unlike setEmployeeBenefitModel, this record carries no employee_ID and no
     * employeeBenefitUsage_ID.
     */
    private fun createNewModel() {
        val employeeBenefitUsage = EmployeeBenefitUsage()
        employeeBenefitUsageModel.postValue(employeeBenefitUsage)
    }

    fun pushEntity(context: Context, verb: Enums.HttpVerb) {
        viewModelScope.launch {
            isRefreshing.value = true
            if (Utils.isInternetAvailablity(context)) {
                val objectMapper = ObjectMapper()
                var endpoint = AuthenticationUtils.getCoreBaseUrl(context, false)
                // Post leaves null fields out of the JSON, while Put writes every field, so a
                // cleared field reaches the server as an explicit null.
                if (verb === Enums.HttpVerb.Post) {
                    endpoint =
                        "$endpoint/api//EmployeeBenefitUsage/PostEmployeeBenefitUsage/"
                    objectMapper.setSerializationInclusion(JsonInclude.Include.NON_NULL)
                } else if (verb === Enums.HttpVerb.Put) {
                    endpoint =
                        "$endpoint/api//EmployeeBenefitUsage/PutEmployeeBenefitUsage/"
                    objectMapper.setSerializationInclusion(JsonInclude.Include.ALWAYS)
                }
                var json: String? = ""
                try {
                    json = objectMapper.writeValueAsString(employeeBenefitUsageModel.value)
                } catch (e: JsonProcessingException) {
                    e.printStackTrace()
                }
                // The network call runs on the IO dispatcher. Because of that, every LiveData
                // update inside this block uses postValue.
                withContext(Dispatchers.IO) {
                    try {
                        val coreNetworkUtils = CoreNetworkUtils()
                        // One call serves both verbs; only the method string passed in differs.
                        // The reply is read back as an EmployeeBenefitUsage.
                        val result = coreNetworkUtils.post(
                            endpoint,
                            context,
                            json,
                            EmployeeBenefitUsage::class.java,
                            if (verb === Enums.HttpVerb.Post) "POST" else "PUT",
                            false,
                            false,
                            null
                        )
                        // The server's copy replaces the edited model and is stored locally, so
                        // any fields the server filled in become visible. A null reply only stops
                        // the refresh indicator and leaves exception unchanged.
                        if (result != null) {
                            val resultSerialized : EmployeeBenefitUsage = result
                            employeeBenefitUsageModel.postValue(resultSerialized)
                            BenefitUsageCRUD.insert(context, resultSerialized)
                            isRefreshing.postValue(false)
                            hasBeenUploaded.postValue(true)
                        } else {
                            isRefreshing.postValue(false)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        isRefreshing.postValue(false)
                        exception.postValue(e.localizedMessage)
                        return@withContext
                    }
                }
            } else {
                //User has no internet connection- return so that the edited model is kept
                isRefreshing.postValue(false)
                return@launch
            }
        }
    }
}
