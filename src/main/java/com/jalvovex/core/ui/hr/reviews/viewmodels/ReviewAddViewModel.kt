/*
 * Holds one employee review in LiveData for an add/edit screen. It either builds a blank record in
 * New mode or loads a stored review with its details, questions and responses, and sends the
 * record to the server by POST or PUT. Callers must set editMode, entity_ID and fromModule before
 * fetchEntity or validate, because those fields choose the branch taken. isRefreshing marks work
 * in progress, exception carries failure text, and hasBeenUploaded turns true once the server
 * returns a record. fetchLocations stores a location list in NonPersistantPrefs and does not touch
 * the held review.
 */
package com.jalvovex.core.ui.hr.reviews.viewmodels

import com.fasterxml.jackson.databind.JsonNode
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.NonPersistantPrefs
import com.jalvovex.core.global.Utils
import com.jalvovex.core.model.TitleDepartmentModel
import com.jalvovex.core.poseidon.http.CoreNetworkUtils
import com.jalvovex.core.poseidon.storage.crud.hr.ReviewDetailsCRUD
import com.jalvovex.core.poseidon.storage.crud.hr.ReviewQuestionsCRUD
import com.jalvovex.core.poseidon.storage.crud.hr.ReviewResponseCRUD
import com.jalvovex.core.poseidon.storage.crud.hr.ReviewsCRUD
import com.jalvovex.core.poseidon.sync.CoreSyncFilterUtil
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils
import com.jalvovex.core.ui.hr.models.ReviewsModel
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.node.ArrayNode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ReviewAddViewModel : ViewModel() {

    /**
     * Only New takes the blank-record path in fetchEntity and setJournalModel; any other value,
     * Unknown included, makes fetchEntity load from storage.
     */
    var editMode = MutableLiveData<Enums.EditMode>().apply { value = Enums.EditMode.Unknown }
    /**
     * In New mode this becomes the record's employee_ID; otherwise fetchEntity asserts it non-null
     * and looks up the stored review by it.
     */
    var entity_ID: String? = ""

    var exception = MutableLiveData<String?>().apply { value = null }
    var hasBeenUploaded = MutableLiveData<Boolean>().apply { value = false }
    /**
     * Only EmployeeReview makes validate also require an employee_ID.
     */
    var fromModule = Enums.ModuleNames.Employee
    var reviewsModel = MutableLiveData<ReviewsModel?>().apply { value = null }

    var isRefreshing = MutableLiveData<Boolean>().apply { value = false }

    /**
     * Posts asynchronously, so reviewsModel.value still holds the old record right after this
     * returns; does nothing outside New mode.
     */
    fun setJournalModel(context: Context) {

        if (editMode.value == Enums.EditMode.New) {

            val journalModel = ReviewsModel()

            journalModel.employee_ID = entity_ID;

            reviewsModel.postValue(journalModel)

        }

    }

//    validation

    fun validate(): Boolean {

        // Both null and empty employee_ID fail for this module.
        if (fromModule == Enums.ModuleNames.EmployeeReview) {

            if (reviewsModel.value?.employee_ID == null) {
                return false
            }

            if (reviewsModel.value?.employee_ID == "") {
                return false
            }
        }

        // Every listed field must be non-null and non-empty, e.g. a record whose reviewName is ""
        // returns false even with all other fields set.
        return reviewsModel.value != null
                && reviewsModel.value?.reviewer_ID != null
                && reviewsModel.value?.reviewer_ID != ""
                && reviewsModel.value?.reviewName != null
                && reviewsModel.value?.reviewName != ""
                && reviewsModel.value?.reviewTemplate_ID != null
                && reviewsModel.value?.reviewTemplate_ID != ""
                && reviewsModel.value?.reviewDate != null
                && reviewsModel.value?.reviewDate != ""

    }

//    end validation

//    get review locations from server

    fun fetchLocations(context: Context) {
        viewModelScope.launch {

            // Set directly because launch runs on the main dispatcher; inside the IO block below
            // only postValue is used.
            isRefreshing.value = true

            val isSuccess: Boolean = Utils.isInternetAvailablity(context)

            if (isSuccess) {

                withContext(Dispatchers.IO) {
                    try {

                        val utils = CoreNetworkUtils()

                        // Passes the fixed arguments 50 and 0 to the location filter builder and
                        // asks for a generic JsonNode reply.
                        val data = utils.post(AuthenticationUtils.getCoreBaseUrl(context, false) + "/api/" + "/EmployeeReview/ReviewLocations", context, CoreSyncFilterUtil.buildFilterForReviewLocations(50, 0, Enums.ModuleNames.EmployeeReview), JsonNode::class.java, "POST", true, false, null)

                        if (data != null) {

                            // The cast throws if the reply is not a JSON array; the catch below
                            // then reports the message through exception.
                            NonPersistantPrefs.setLocationList((data as ArrayNode).toString(), context)

                        }

                        isRefreshing.postValue(false)

                    } catch (e: Exception) {
                        exception.postValue(e.localizedMessage)

                        isRefreshing.postValue(false)
                    }
                }

            } else {
                // With no connection nothing is fetched and no error is posted.
                isRefreshing.postValue(false)
            }

        }
    }

    fun fetchEntity(context: Context) {

        viewModelScope.launch {

            if (editMode.value == Enums.EditMode.New) {

                val journalModel = ReviewsModel()

                journalModel.employee_ID = entity_ID;

                reviewsModel.postValue(journalModel)

            } else {

                // Fills the tree three levels deep, details by review ID, questions by detail ID,
                // responses by question ID; a missing record or null ID at any level throws out of
                // the coroutine.
                val entity = ReviewsCRUD.get(context, entity_ID!!)

                entity!!.employeeReviewDetails = ReviewDetailsCRUD.getReviewDetails(context, entity.employeeReview_ID!!)

                for (element in entity.employeeReviewDetails!!) {

                    element!!.reviewQuestions = ReviewQuestionsCRUD.getReviewQuestions(context, element.employeeReviewDetail_ID!!)

                    for (element1 in element.reviewQuestions!!) {

                        element1!!.reviewResponses = ReviewResponseCRUD.getReviewResponses(context,element1.reviewQuestion_ID!!)

                    }

                }

                // isRefreshing is cleared only on this stored-record path.
                reviewsModel.postValue(entity)

                isRefreshing.postValue(false)
            }
        }
    }

    fun pushEntity(context: Context, verb: Enums.HttpVerb) {

        viewModelScope.launch {

            isRefreshing.value = true

            val isSuccess: Boolean = Utils.isInternetAvailablity(context)

            if (isSuccess) {

                val mapper = ObjectMapper()

                var urlString = AuthenticationUtils.getCoreBaseUrl(context, false)

                if (verb==Enums.HttpVerb.Post) {
                    // The template ID goes in the query string; POST omits null fields while PUT
                    // serialises every field, nulls included.
                    urlString += "/api/" + "/EmployeeReview/PostEmployeeReview/?template_ID=" + reviewsModel.value!!.reviewTemplate_ID
                    mapper.setSerializationInclusion(JsonInclude.Include.NON_NULL)
                } else if(verb == Enums.HttpVerb.Put) {

                    urlString += "/api/" + "/EmployeeReview/PutEmployeeReview/"

                    mapper.setSerializationInclusion(JsonInclude.Include.ALWAYS)

                }

                // If serialisation fails, the request is still sent with this empty body.
                var json=""

                try {

                    json = mapper.writeValueAsString(reviewsModel.value)

                } catch (e1: JsonProcessingException) {
                    e1.printStackTrace()
                }

                withContext(Dispatchers.IO) {
                    try {

                        val utils = CoreNetworkUtils()

                        val data = utils.post(urlString, context, json, ReviewsModel::class.java, if (verb==Enums.HttpVerb.Post) "POST" else "PUT", false, false, null)

                        if (data != null) {

                            // The server's copy replaces the held record, so fields the server
                            // fills in become visible to observers.
                            reviewsModel.postValue( data)

                            isRefreshing.postValue(false)

                            hasBeenUploaded.postValue(true)

                        } else {
                            // A null reply clears the spinner without an error or the upload flag.
                            isRefreshing.postValue(false)
                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                        isRefreshing.postValue(false)
                        exception.postValue(e.localizedMessage)
                    }
                }
            } else {
                isRefreshing.postValue(false)
            }
        }
    }

}
