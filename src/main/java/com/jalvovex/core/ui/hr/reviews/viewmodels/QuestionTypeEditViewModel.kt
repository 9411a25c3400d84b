/*
 * Holds the editing state of one question type and sends it to the server. Callers set editMode
 * before calling setQuestionModel, which either builds a fresh model or marks the loaded one
 * Dirty. pushEntity serializes the current model, sends it as POST or PUT on an IO thread, and
 * reports the outcome through LiveData: the server's returned model, the refreshing and uploaded
 * flags, or an error message. validate checks only that a name is present.
 */
package com.jalvovex.core.ui.hr.reviews.viewmodels

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.Utils
import com.jalvovex.core.poseidon.http.CoreNetworkUtils
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils
import com.jalvovex.core.ui.hr.models.QuestionTypeModel
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.ObjectMapper
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class QuestionTypeEditViewModel : ViewModel() {

    var entity_ID: String? = ""

    var fromModule: Enums.ModuleNames = Enums.ModuleNames.Employee

    var questionTypeModel = MutableLiveData<QuestionTypeModel>().apply {
        value = null
    }

    var editMode = MutableLiveData<Enums.EditMode>().apply {
        value = Enums.EditMode.Unknown
    }

    var exception = MutableLiveData<String>().apply {
        value = null
    }

    var isRefreshing = MutableLiveData<Boolean>().apply {
        value = false
    }

    var hasBeenUploaded = MutableLiveData<Boolean>().apply {
        value = false
    }

    fun setQuestionModel(context: Context) {
        // Any mode other than New, including the initial Unknown, expects a model to be loaded
        // already; otherwise the !! below throws.
        if (editMode.value == Enums.EditMode.New) {
            val model = QuestionTypeModel().apply {
                questionType_ID = UUID.randomUUID().toString()
                type = Enums.QuestionTypes.fixedResponses.code
            }
            // postValue delivers on a later main-thread pass, so questionTypeModel.value is still
            // the old model right after this call.
            questionTypeModel.postValue(model)
        } else {
            questionTypeModel.value!!.myState = Enums.MyState.Dirty.ordinal
            // Reposting the same instance is what tells observers that its state changed.
            questionTypeModel.postValue(questionTypeModel.value)
        }
    }

    fun pushEntity(context: Context, verb: Enums.HttpVerb) {
        viewModelScope.launch {
            // viewModelScope runs on the main thread here, so value can be set directly.
            isRefreshing.value = true

            if (Utils.isInternetAvailablity(context)) {
                val objectMapper = ObjectMapper()

                var uri = AuthenticationUtils.getCoreBaseUrl(context, false)

                if (verb == Enums.HttpVerb.Post) {
                    uri += "/api//QuestionType/PostQuestionType"
                    // New records omit null fields, while the PUT branch sends them, so nulls can
                    // overwrite what the server has.
                    objectMapper.setSerializationInclusion(JsonInclude.Include.NON_NULL)
                } else if (verb == Enums.HttpVerb.Put) {
                    uri += "/api//QuestionType/PutQuestionType"
                    objectMapper.setSerializationInclusion(JsonInclude.Include.ALWAYS)
                }

                // If serialization throws, the request still goes out with this empty body.
                var accountJson = ""
                try {
                    accountJson = objectMapper.writeValueAsString(questionTypeModel.value)
                } catch (e: JsonProcessingException) {
                    e.printStackTrace()
                }

                // Runs the blocking network call off the main thread, which is why every update
                // inside uses postValue.
                withContext(Dispatchers.IO) {
                    try {
                        val networkUtils = CoreNetworkUtils()
                        val theModelObject: Any? = networkUtils.post(
                            uri, context, accountJson,
                            QuestionTypeModel::class.java,
                            if (verb == Enums.HttpVerb.Post) "POST" else "PUT",
                            false,
                            false, null
                        )

                        // The model and upload flag change only when the server returns an
                        // object; the refresh flag is cleared either way.
                        if (theModelObject != null) {
                            // The call was given QuestionTypeModel::class.java, so a non-null
                            // result is cast to that type.
                            val model: QuestionTypeModel = theModelObject as QuestionTypeModel
                            questionTypeModel.postValue(model)
                            isRefreshing.postValue(false)
                            hasBeenUploaded.postValue(true)
                        } else {
                            isRefreshing.postValue(false)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        isRefreshing.postValue(false)
                        // Observers of exception receive only the message text, which may be null.
                        exception.postValue(e.localizedMessage)
                    }
                }
            } else {
                // Without a connection nothing is sent and no error is posted; only the refresh
                // flag is cleared.
                isRefreshing.value = false
            }
        }
    }

    /**
     * A name of only spaces passes, since only null and "" are rejected.
     */
    fun validate(): Boolean {
        return !(questionTypeModel.value?.name == null
                || questionTypeModel.value?.name == "")
    }


}
