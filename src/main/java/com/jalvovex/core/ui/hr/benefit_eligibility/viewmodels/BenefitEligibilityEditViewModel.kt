/*
 * Holds the state of a screen that creates or edits an employee benefit record and sends it to the
 * server. setEmployeeBenefitModel must run first: it fills employeeBenefit, either with a blank
 * model tied to entity_ID or with the locally stored record. The UI then updates the LiveData
 * fields, checks validate and calls pushEntity. pushEntity serializes the current model to JSON
 * and sends it as POST or PUT; a returned model replaces the local one and is written to storage.
 * isRefreshing, exception and hasBeenUploaded report progress back to the observers.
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
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.ObjectMapper

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BenefitEligibilityEditViewModel : ViewModel() {



    var hasRequiredFieldsPending = MutableLiveData<Boolean>().apply { value = true }

    /**
     * Starts as Unknown, which setEmployeeBenefitModel handles like an edit, loading from storage
     * rather than creating a model.
     */
    var editMode = MutableLiveData<Enums.EditMode>().apply { value = Enums.EditMode.Unknown }

    /**
     * In New mode this is copied into the model's employee_ID; in any other mode it is the key for
     * the storage lookup, and a null here throws at the non-null assertion.
     */
    var entity_ID: String? = ""

    var benefitName: String? = ""

    var benefit_ID: String? = ""

    var exception = MutableLiveData<String?>().apply { value = null }

    /**
     * Becomes true only after the server has answered pushEntity with a non-null model.
     */
    var hasBeenUploaded = MutableLiveData<Boolean>().apply { value = false }

    var fromModule: Enums.ModuleNames = Enums.ModuleNames.Employee

    var employeeBenefit = MutableLiveData<EmployeeBenefit?>().apply { value = null }

    var _startDate = MutableLiveData<String>().apply { value = "" }

    var _endDate = MutableLiveData<String>().apply { value = "" }

    var duration = MutableLiveData<String>().apply { value = "" }

    var isRefreshing = MutableLiveData<Boolean>().apply { value = false }





    fun setEmployeeBenefitModel(context: Context): Unit {

        // postValue delivers on the main thread later, so employeeBenefit.value may still be the
        // old model right after this call returns.
        if (this@BenefitEligibilityEditViewModel.editMode.value == Enums.EditMode.New)
        {
            val model = EmployeeBenefit()

            model.employee_ID = this@BenefitEligibilityEditViewModel.entity_ID

            employeeBenefit.postValue(model)
        }
        else
        {
            employeeBenefit.postValue(BenefitEligibiltyCRUD.get(context, this@BenefitEligibilityEditViewModel.entity_ID!!))
        }

    }

    fun validate(): Boolean {

        // Both benefit_ID and startDate must hold non-blank text; a null model fails the check
        // because both reads give null.
        return !employeeBenefit.value?.benefit_ID.isNullOrBlank() && !employeeBenefit.value?.startDate.isNullOrBlank()

    }

    fun setStartDate(value: String) {

        // An empty value is ignored, so these setters cannot clear a date or duration once it has
        // been set.
        if (value != "") {
            _startDate.value = value
        }

    }

    fun setEndDate(value: String) {

        if (value != "") {
            _endDate.value = value
        }

    }

    fun setDuration(value: String) {

        if (value != "") {
            duration.value = value
        }

    }

    fun setHasRequiredFieldsPending(value: Boolean) {

        // The value is set synchronously, which requires the main thread, and then the same value
        // is posted again. Observers can therefore be notified twice.
        hasRequiredFieldsPending.value = value

        if (hasRequiredFieldsPending.value == true)
        {
            hasRequiredFieldsPending.postValue(true)
        }
        else
        {
            hasRequiredFieldsPending.postValue(false)
        }

    }

    private fun fetchEntity(context: Context) {
        // viewModelScope runs on the main dispatcher, which is why the flag can be set with value
        // here and not postValue.
        this@BenefitEligibilityEditViewModel.viewModelScope.launch {

            this@BenefitEligibilityEditViewModel.isRefreshing.value = true

            this@BenefitEligibilityEditViewModel.employeeBenefit.postValue(BenefitEligibiltyCRUD.get(context, this@BenefitEligibilityEditViewModel.entity_ID!!))

            if (!Utils.isInternetAvailablity(context)){
                // When offline, the stored record is read and posted a second time and the refresh
                // flag is cleared.
                this@BenefitEligibilityEditViewModel.employeeBenefit.postValue(BenefitEligibiltyCRUD.get(context, this@BenefitEligibilityEditViewModel.entity_ID!!))
                this@BenefitEligibilityEditViewModel.isRefreshing.postValue(false)
            }
        }
    }

    private fun createNewModel() {
        val employeeBenefit = EmployeeBenefit()
        this@BenefitEligibilityEditViewModel.employeeBenefit.postValue(employeeBenefit)
    }

    fun pushEntity(context: Context, verb: Enums.HttpVerb) {
        this@BenefitEligibilityEditViewModel.viewModelScope.launch {

            this@BenefitEligibilityEditViewModel.isRefreshing.value = true

            if (Utils.isInternetAvailablity(context))
            {
                val mapper = ObjectMapper()
                var requestPath: String? = AuthenticationUtils.getCoreBaseUrl(context, false)

                // POST leaves null fields out of the JSON. PUT writes every field, including
                // nulls. Any other verb keeps the base URL and the mapper's default settings.
                if (verb == Enums.HttpVerb.Post) {
                    requestPath += "/api//EmployeeBenefit/PostEmployeeBenefit/"
                    mapper.setSerializationInclusion(JsonInclude.Include.NON_NULL)

                } else if (verb == Enums.HttpVerb.Put) {
                    requestPath += "/api//EmployeeBenefit/PutEmployeeBenefit/"
                    mapper.setSerializationInclusion(JsonInclude.Include.ALWAYS)
                }

                var jsonString = ""

                // If serialization fails, the error is only printed and the request still goes out
                // with an empty string as its body.
                try {
                    jsonString = mapper.writeValueAsString(this@BenefitEligibilityEditViewModel.employeeBenefit.value)
                } catch (jsonException: JsonProcessingException) {
                    jsonException.printStackTrace()
                }

                // The network call and the local insert run on the IO dispatcher, so all state
                // changes inside this block use postValue.
                withContext(Dispatchers.IO) {
                    try {
                        val poseidonBenefitsHttpClient = CoreNetworkUtils()

                        val serverModel = poseidonBenefitsHttpClient.post(
                            requestPath,
                            context,
                            jsonString,
                            EmployeeBenefit::class.java,
                            if (verb == Enums.HttpVerb.Post) "POST" else "PUT",
                            false,
                            false,
                            null
                        ) as EmployeeBenefit?

                        if (serverModel != null) {
                            // The server's copy replaces the edited model and is saved locally
                            // before the flags change. An observer of hasBeenUploaded will
                            // therefore find the stored record already in place.
                            employeeBenefit.postValue(serverModel)
                            BenefitEligibiltyCRUD.insert(context, serverModel)
                            this@BenefitEligibilityEditViewModel.isRefreshing.postValue(false)
                            this@BenefitEligibilityEditViewModel.hasBeenUploaded.postValue(true)
                        } else {
                            this@BenefitEligibilityEditViewModel.isRefreshing.postValue(false)
                        }

                    } catch (ex: Exception) {
                        ex.printStackTrace()
                        this@BenefitEligibilityEditViewModel.isRefreshing.postValue(false)
                        // The error message is put in exception for the UI; the model keeps its
                        // edits.
                        exception.postValue(ex.localizedMessage)
                    }
                }
            }
            else
            {
                // Offline, the edited model is kept.
                this@BenefitEligibilityEditViewModel.isRefreshing.postValue(false)
            }
        }
    }

    fun updateViewModel() {
        // Posting the same instance again makes observers re-run after fields of the model were
        // changed in place.
        this.employeeBenefit.postValue(this.employeeBenefit.value)
    }

}
