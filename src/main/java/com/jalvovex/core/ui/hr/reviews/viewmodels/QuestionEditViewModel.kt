/*
 * Holds one review question while it is created or edited, and uploads it. Callers set editMode
 * first, because fetchEntity and pushEntity both branch on it. fetchEntity fills
 * reviewSectionDetail, validate checks the required fields, and pushEntity sends the question and
 * stores the server's reply. The outcome of the upload is reported through hasBeenUploaded.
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
import com.jalvovex.core.ui.hr.models.QuestionPostModel
import com.jalvovex.core.ui.hr.models.ReviewSectionDetail
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.ObjectMapper

import java.util.UUID

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class QuestionEditViewModel: ViewModel() {
    var editMode = MutableLiveData<Enums.EditMode>()
    var fromModule = Enums.ModuleNames.Employee
    var reviewSectionDetail = MutableLiveData<ReviewSectionDetail?>()
    /**
     * Set to true after a non-null server response and to false after an exception. It stays
     * unchanged when offline or when the response is null.
     */
    var hasBeenUploaded = MutableLiveData<Boolean>()

    init {
        editMode.value = Enums.EditMode.Unknown
        reviewSectionDetail.value = null
        hasBeenUploaded.value = false
    }

    fun fetchEntity(context: Context, model: ReviewSectionDetail?) {
        viewModelScope.launch {
            if (editMode.value == Enums.EditMode.New) {
                val temp = ReviewSectionDetail()
                temp.myState = Enums.MyState.New.ordinal
                // A new question gets a random ID locally, before the server has seen it.
                temp.question_ID = UUID.randomUUID().toString()
                reviewSectionDetail.postValue(temp)
            } else if (editMode.value == Enums.EditMode.Edit) {
                // A question that is still New stays New, and any other state, null included,
                // becomes Dirty. In Edit mode model must be non-null, or the !! throws.
                if (model!!.myState == null || model.myState != Enums.MyState.New.ordinal) {
                    model.myState = Enums.MyState.Dirty.ordinal
                }
                reviewSectionDetail.postValue(model)
            } else {
                // In any other mode, including Unknown, the model is posted unchanged, even when
                // it is null.
                reviewSectionDetail.postValue(model)
            }
        }
    }

    fun validate(): Boolean {
        // A null reviewSectionDetail also fails, because the safe call yields null, which
        // isNullOrBlank accepts.
        if (reviewSectionDetail.value?.questionText.isNullOrBlank()
            || reviewSectionDetail.value?.questionType_ID.isNullOrBlank()
        ) {
            return false
        }

        return true
    }

    fun pushEntity(context: Context, verb: Enums.HttpVerb) {
        viewModelScope.launch {
            var model = QuestionPostModel()
            // The value must already be delivered. postValue in fetchEntity is asynchronous, so
            // calling this too early makes the !! throw.
            model.questionText = reviewSectionDetail.value!!.questionText
            model.name = reviewSectionDetail.value!!.questionTypeName
            model.questionType_ID = reviewSectionDetail.value!!.questionType_ID
            model.revieweeAssigned = reviewSectionDetail.value!!.revieweeAssigned
            model.reviewerAssigned = reviewSectionDetail.value!!.reviewerAssigned

            // When offline, nothing is sent and no result is reported.
            if (Utils.isInternetAvailablity(context)) {
                var payLoad = ""
                val objectMapper = ObjectMapper()
                objectMapper.setSerializationInclusion(JsonInclude.Include.NON_NULL)

                try {
                    payLoad = objectMapper.writeValueAsString(model)

                } catch (e: JsonProcessingException) {
                    e.printStackTrace()
                }

                var url = AuthenticationUtils.getCoreBaseUrl(context, false) + "/api//Question/PostQuestion"

                withContext(Dispatchers.IO) {
                    try {
                        // Any verb other than Post is sent as PUT.
                        var method = if (verb == Enums.HttpVerb.Post) { "POST" } else { "PUT" }

                        var response: ReviewSectionDetail? = CoreNetworkUtils().post(
                            url, context, payLoad, ReviewSectionDetail::class.java,
                            method, false, false, null
                        )
                        if (response != null) {
                            // The server copy carries no local state, so myState is derived again.
                            // In New mode it is New, an existing question already marked New stays
                            // New, and every other question becomes Dirty.
                            if (editMode.value == Enums.EditMode.New) {
                                response.myState = Enums.MyState.New.ordinal
                            } else if (reviewSectionDetail.value!!.myState == null
                                || reviewSectionDetail.value!!.myState != Enums.MyState.New.ordinal) {
                                response.myState = Enums.MyState.Dirty.ordinal
                            } else if (reviewSectionDetail.value!!.myState == Enums.MyState.New.ordinal) {
                                response.myState = Enums.MyState.New.ordinal
                            }

                            // postValue is used because this code runs on the IO dispatcher.
                            reviewSectionDetail.postValue(response)
                            hasBeenUploaded.postValue(true)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        hasBeenUploaded.postValue(false)
                    }
                }
            }
        }
    }
}
