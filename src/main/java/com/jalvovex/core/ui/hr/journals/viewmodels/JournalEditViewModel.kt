/*
 * Holds the state of a journal edit screen as LiveData and moves a JournalModel between local
 * storage, the screen and the server. The caller sets editMode, entity_ID and fromModule before
 * calling setJournalModel, which either builds a fresh model or loads the stored one through
 * JournalCRUD. validate checks the required fields, and pushEntity serializes the model and sends
 * it as POST or PUT. A non-null reply replaces the model, is stored locally and sets
 * hasBeenUploaded, while isRefreshing tracks loading and exception carries any error message.
 */
package com.jalvovex.core.ui.hr.journals.viewmodels

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalvovex.core.global.Enums.EditMode
import com.jalvovex.core.global.Enums.HttpVerb
import com.jalvovex.core.global.Enums.ModuleNames
import com.jalvovex.core.global.Utils
import com.jalvovex.core.poseidon.http.CoreNetworkUtils
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils
import com.jalvovex.core.ui.hr.journals.crud.JournalCRUD
import com.jalvovex.core.ui.hr.models.JournalModel
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.ObjectMapper
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class JournalEditViewModel: ViewModel() {

    var editMode = MutableLiveData<EditMode>().apply { value = EditMode.Unknown }
    /**
     * In New mode this is copied into the model as the employee ID; in any other mode it is the
     * key passed to JournalCRUD.get, and a null there throws on the !! operator.
     */
    var entity_ID: String? = ""
    var exception = MutableLiveData<String?>().apply { value = null }

    var descriptionError = MutableLiveData<Boolean>().apply { value = false }
    var startDateError = MutableLiveData<Boolean>().apply { value = false }
    var timeOffError = MutableLiveData<Boolean>().apply { value = false }

    var hasBeenUploaded = MutableLiveData<Boolean>().apply{ value = false}

    var fromModule: ModuleNames = ModuleNames.Employee

    var journalModel = MutableLiveData<JournalModel?>().apply { value = null }

    var isRefreshing = MutableLiveData<Boolean>().apply { value = false }

    fun setJournalModel(context: Context) {
        // Any value other than New, including the initial Unknown, takes the load branch below.
        if (editMode.value == EditMode.New) { // Creating A New Journal
            val model = JournalModel( ).apply {
                employee_ID = entity_ID
                journal_ID = UUID.randomUUID().toString()
            }
            // postValue delivers later on the main thread, so journalModel.value still holds the
            // old value right after this call returns.
            journalModel.postValue(model)
        }
        else { // EditMode == Existing
            // JournalCRUD.get runs on whatever thread calls setJournalModel.
            journalModel.postValue(JournalCRUD.get(context, entity_ID!!))
            isRefreshing.postValue(false)
        }
    }

    /**
     * Ensures the model has pertinent fields filled before attempting to call API
     */
    fun validate(): Boolean {
        // The employee check applies only when fromModule is Journal; from other modules a missing
        // employee_ID still passes.
        if (fromModule == ModuleNames.Journal){
            if (journalModel.value?.employee_ID.isNullOrEmpty()) return false
        }
        // Each required field must be non-null and non-empty, so a description of "" fails while "
        // " passes; a null model returns false.
        return journalModel.value?.run{
            when {
                journalType_ID == null -> false
                journalType_ID == "" -> false
                reportedBy_ID == null -> false
                reportedBy_ID == "" -> false
                recordDate == null -> false
                recordDate == "" -> false
                journalStatus_ID == null -> false
                journalStatus_ID == "" -> false
                description == null -> false
                description == "" -> false
                else -> true
            }
        } ?: false
    }


    /**
     * Methods that load, create or push the journal
     */
    private fun fetchEntity(context: Context) {
        viewModelScope.launch {
            // Setting value directly works here because viewModelScope launches on the main
            // thread.
            isRefreshing.value = true // Enable Loading Bar

            if (!Utils.isInternetAvailablity(context)) { // Disconnected From Network
                isRefreshing.postValue(false)
            }
        }
    }
    private fun createNewModel() {
        JournalModel().also {
            journalModel.postValue(it)
        }
    }

    fun pushEntity(context: Context, verb: HttpVerb){
        viewModelScope.launch {
            isRefreshing.value = true

            // Only when the device reports a connection does anything get sent.
            if (Utils.isInternetAvailablity(context)) { // True: Online

                val jsonMapper = ObjectMapper()
                var urlPath = AuthenticationUtils.getCoreBaseUrl(context,false)
                // POST leaves null fields out of the JSON, while PUT writes them as explicit
                // nulls. Any other verb adds no endpoint path and keeps the mapper's default
                // inclusion.
                if (verb == HttpVerb.Post) {
                    urlPath += "/api//Journal/PostJournal/"
                    jsonMapper.setSerializationInclusion(JsonInclude.Include.NON_NULL)
                }
                else if (verb == HttpVerb.Put) {
                    urlPath += "/api//Journal/PutJournal/"
                    jsonMapper.setSerializationInclusion(JsonInclude.Include.ALWAYS)
                }

                // Convert to JSON String
                var jsonString = ""
                // If serialization throws, only the stack trace is printed and the request still
                // goes out with the empty string as its body.
                try {
                    jsonString = jsonMapper.writeValueAsString(journalModel.value)
                }
                catch (ex: JsonProcessingException) {
                    ex.printStackTrace()
                }

                // The request runs on the IO dispatcher, so every LiveData update inside this
                // block uses postValue.
                withContext(Dispatchers.IO) {
                    try {
                        val utils = CoreNetworkUtils()
                        val response = utils.post(
                            urlPath,
                            context,
                            jsonString,
                            JournalModel::class.java,
                            if (verb == HttpVerb.Post) "POST" else "PUT",
                            false,
                            false,
                            null
                        ) as JournalModel?

                        if (response != null) {
                            // The server's reply replaces the edited model and is saved locally
                            // before hasBeenUploaded signals success.
                            journalModel.postValue(response)
                            JournalCRUD.insert(context, response)
                            isRefreshing.postValue(false)
                            hasBeenUploaded.postValue(true)
                        }
                        else {
                            // A null reply only ends loading and leaves exception unchanged.
                            isRefreshing.postValue(false)
                        }
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                        isRefreshing.postValue(false)
                        // localizedMessage may be null, which observers of exception receive as
                        // is.
                        exception.postValue( ex.localizedMessage )
                    }
                }
            }
            else { // Force Populate From Local
                // Offline, the edited model is kept and nothing is sent.
                isRefreshing.postValue(false)
            }
        }
    }
}
