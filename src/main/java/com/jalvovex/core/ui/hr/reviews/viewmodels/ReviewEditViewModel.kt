/*
 * Holds one review being edited. It loads the review and its nested sections, questions and
 * responses from local storage, and sends the review back to the server as a PUT. fetchEntity and
 * the offline branch of pushEntity both look the review up by entity_ID, so entity_ID must be set
 * before either is called. Results reach the screen only through the LiveData fields: reviewsModel
 * carries the review, isRefreshing the busy state, hasBeenUploaded a successful upload, and
 * exception the message of a failed request. validateAnswers reads reviewsModel.value, so it
 * judges whatever model was last delivered.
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
import com.jalvovex.core.poseidon.storage.crud.hr.ReviewQuestionsCRUD
import com.jalvovex.core.poseidon.storage.crud.hr.ReviewResponseCRUD
import com.jalvovex.core.poseidon.storage.crud.hr.ReviewsCRUD
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils
import com.jalvovex.core.ui.hr.models.ReviewsModel
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.ObjectMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ReviewEditViewModel : ViewModel() {

    var entity_ID: String? = ""
    var exception: MutableLiveData<String?> = MutableLiveData<String?>().apply {
        value = null
    }
    var hasBeenUploaded = MutableLiveData<Boolean>().apply {
        value = false
    }!!
    var fromModule= Enums.ModuleNames.Employee
    var reviewsModel: MutableLiveData<ReviewsModel?> = MutableLiveData<ReviewsModel?>().apply {
        value = null
    }
    var isRefreshing: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply {
        value = false
    }

    fun fetchEntity(context: Context) {
        viewModelScope.launch {
            // Both `!!` throw if entity_ID is null or if no stored review matches it.
            val currentEntity = ReviewsCRUD.get(context, entity_ID!!)!!
            val currentEmployeeReviewID = currentEntity.employeeReview_ID
            currentEntity.employeeReviewDetails =
                ReviewDetailsCRUD.getReviewDetails(context, currentEmployeeReviewID!!)
            // Fills the tree top-down. Each section gets its questions by its detail ID, then each
            // question gets its responses by its question ID. A null section, question, ID or
            // returned list throws here.
            currentEntity.employeeReviewDetails!!.forEach { reviewDetails ->
                val currentEmployeeReviewDetailID = reviewDetails!!.employeeReviewDetail_ID
                reviewDetails.reviewQuestions =
                    ReviewQuestionsCRUD.getReviewQuestions(context, currentEmployeeReviewDetailID!!)
                reviewDetails.reviewQuestions!!.forEach { reviewQuestions ->
                    val currentEmployeeReviewQuestionID = reviewQuestions!!.reviewQuestion_ID
                    reviewQuestions.reviewResponses =
                        ReviewResponseCRUD.getReviewResponses(context, currentEmployeeReviewQuestionID!!)

                }
            }
            // isRefreshing is cleared only after the whole tree is attached, so observers get the
            // complete model before the busy state ends.
            reviewsModel.postValue(currentEntity)
            isRefreshing.postValue(false)
        }
    }

    fun pushEntity(context: Context, verb: Enums.HttpVerb) {
        viewModelScope.launch {
            // Set directly rather than posted, because viewModelScope starts this coroutine on the
            // main dispatcher.
            isRefreshing.value = true
            if (Utils.isInternetAvailablity(context)) {
                val mapper = ObjectMapper()
                var strReviewsModel = ""
                try {
                    // If serialization fails, the body stays an empty string and the PUT is still
                    // sent.
                    strReviewsModel = mapper.writeValueAsString(reviewsModel.value)
                } catch (e: JsonProcessingException) {
                    e.printStackTrace()
                }

                var putUrl: String?
                putUrl = AuthenticationUtils.getCoreBaseUrl(context, false)
                putUrl += "/api/" + "/EmployeeReview/PutEmployeeReview/" + " "

                var post: Any? = null
                // The network call and the local insert run on the IO dispatcher, so every
                // LiveData update below uses postValue.
                withContext(Dispatchers.IO) {
                    try {
                        val coreNetworkUtils = CoreNetworkUtils()
                        post = coreNetworkUtils.post(
                            putUrl,
                            context,
                            strReviewsModel,
                            ReviewsModel::class.java,
                            "PUT",
                            false,
                            false,
                            null
                        )
                        if (post != null) {
                            // The server's returned object is cast to ReviewsModel, posted to
                            // observers and written through ReviewsCRUD.insert.
                            val updatedModel = post as ReviewsModel
                            reviewsModel.postValue(updatedModel)
                            ReviewsCRUD.insert(context, updatedModel)
                            isRefreshing.postValue(false)
                            hasBeenUploaded.postValue(true)
                        } else {
                            // A null result clears the busy state without setting exception or
                            // hasBeenUploaded.
                            isRefreshing.postValue(false)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        isRefreshing.postValue(false)
                        // Any exception, including a failed cast, is reported as its localized
                        // message.
                        exception.postValue(e.localizedMessage)
                    }
                }

            } else {
                // When offline, nothing is sent. The stored review is read by entity_ID and
                // posted, which replaces the edited in-memory model. This read skips the section,
                // question and response lookups that fetchEntity performs.
                reviewsModel.postValue(ReviewsCRUD.get(context, entity_ID!!))
                isRefreshing.postValue(false)
            }
        }

    }

    // Invalid when a section's free-form questions are all unanswered
    // or a fixed-response question has no selected response.
    fun validateAnswers(): Boolean {
        reviewsModel.value?.employeeReviewDetails?.forEach {
            // The `!!` throws when a section's question list is null. Sections without free-form
            // questions are skipped. Example: 3 free-form questions, all with null or empty
            // answers, give 3 == 3 and fail; one answered gives 2 != 3 and passes.
            if (    it?.reviewQuestions?.filter { it?.type==Enums.QuestionTypes.freeFormText.code }!!.isNotEmpty()) {
                if(it?.reviewQuestions?.filter { it?.type==Enums.QuestionTypes.freeFormText.code
                                && it?.answer.isNullOrEmpty() }!!.size
                        ==it?.reviewQuestions?.filter { it?.type==Enums.QuestionTypes.freeFormText.code }!!.size)
                    return false
            }

        }
        reviewsModel.value?.employeeReviewDetails?.forEach {
            it?.reviewQuestions?.forEach {
                if (it?.type == Enums.QuestionTypes.fixedResponses.code) {
                    // Only responses whose selected value is exactly false are counted, so a null
                    // selected value lets the question pass. A question with no responses gives 0
                    // == 0 and fails.
                    if (it?.reviewResponses?.filter { it?.selected == false }!!.size
                            == it?.reviewResponses?.size)
                        return false
                }
            }
        }
        return true
    }
}
