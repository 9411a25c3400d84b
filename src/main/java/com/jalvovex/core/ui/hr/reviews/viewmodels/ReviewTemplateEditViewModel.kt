/*
 * Loads, creates, uploads and batch-deletes review templates against the core REST API, and
 * publishes results and errors to observers through LiveData fields. fetchEntity either GETs the
 * template named by entity_ID when editMode is Edit, or builds a new local model with a random ID.
 * pushEntity serializes reviewTemplateModel and sends it with POST or PUT. For PUT it first
 * re-fetches the server copy as a JsonNode, overwrites only the properties listed in
 * REVIEW_TEMPLATE_ELEMENTS_TOUCHED_IN_UI with local values, and uploads that merged tree. Callers
 * set editMode and entity_ID before fetching, and each operation sets isRefreshing true when it
 * starts.
 */
package com.jalvovex.core.ui.hr.reviews.viewmodels

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.Utils
import com.jalvovex.core.model.DeleteBatchEntitiesResponseModel
import com.jalvovex.core.model.DeleteBatchEntityListModel
import com.jalvovex.core.model.exceptions.ServerException
import com.jalvovex.core.poseidon.http.CoreNetworkUtils
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils
import com.jalvovex.core.ui.hr.models.ReviewTemplateCompactModel
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ReviewTemplateEditViewModel : ViewModel() {
    /**
     * JSON property names copied from the local model into the server copy during a PUT; any key
     * not listed keeps the server's value. Entries must match the serialized property names,
     * because they are looked up in the tree built by valueToTree.
     */
    var REVIEW_TEMPLATE_ELEMENTS_TOUCHED_IN_UI: ArrayList<String> = ArrayList<String>(
        listOf(
            "ReviewTemplateDetails",
            "ReviewTemplate_ID",
            "TemplateDescription",
            "TemplateName",
            "UserPrompts",
            "Status"
        )
    )
    var editMode: MutableLiveData<Enums.EditMode> = MutableLiveData(Enums.EditMode.Unknown)
    /**
     * Appended unencoded to the GetReviewTemplate query string, so it must be set before
     * fetchEntity runs in Edit mode.
     */
    var entity_ID: String? = ""
    var exception: MutableLiveData<String?> = MutableLiveData(null)
    /**
     * Receives the per-entity results of a batch delete, converted from the response array.
     */
    var deleteFinish: MutableLiveData<List<DeleteBatchEntitiesResponseModel>> = MutableLiveData(ArrayList())
    /**
     * Posted true only after a POST or PUT returns a non-null model.
     */
    var hasBeenUploaded: MutableLiveData<Boolean> = MutableLiveData(false)
    var fromModule: Enums.ModuleNames = Enums.ModuleNames.Employee
    var reviewTemplateModel: MutableLiveData<ReviewTemplateCompactModel?> =
        MutableLiveData<ReviewTemplateCompactModel?>(null)
    /**
     * Kept apart from exception so observers get the whole ServerException rather than only a
     * message string.
     */
    var serverException: MutableLiveData<ServerException?> = MutableLiveData<ServerException?>(null)
    var isRefreshing: MutableLiveData<Boolean> = MutableLiveData(false)

    fun fetchEntity(context: Context) {
        viewModelScope.launch {
            // Only Edit mode contacts the server; any other mode, Unknown included, produces a
            // fresh local model.
            if (editMode.value === Enums.EditMode.Edit) {
                isRefreshing.value = true
                // When offline, refreshing is cleared and no error is posted.
                if (Utils.isInternetAvailablity(context)) {
                    withContext(Dispatchers.IO) {
                        try {
                            val networkUtils = CoreNetworkUtils()
                            val res = networkUtils.post(
                                AuthenticationUtils.getCoreBaseUrl(context, false)
                                        + "/api//ReviewTemplate/GetReviewTemplate?ReviewTemplate_Id=" + entity_ID,
                                context, null, ReviewTemplateCompactModel::class.java,
                                "GET", false, false, null
                            )
                            // A null response leaves the current model untouched but still clears
                            // refreshing.
                            res?.let {
                                reviewTemplateModel.postValue(it)
                            }
                            isRefreshing.postValue(false)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            isRefreshing.postValue(false)
                            exception.postValue(e.localizedMessage)
                        }
                    }
                } else {
                    isRefreshing.postValue(false)
                }
            } else {
                // A new template gets a random UUID as its ID and the ordinal of MyState.New as
                // its state.
                val model = ReviewTemplateCompactModel()
                model.reviewTemplate_ID = UUID.randomUUID().toString()
                model.myState = Enums.MyState.New.ordinal
                reviewTemplateModel.postValue(model)
            }
        }
    }

     /**
      * Blocks on the network, so it must run off the main thread, as pushEntity does inside
      * Dispatchers.IO. It returns null when offline, when the response is null, or after any
      * exception, which is logged and swallowed.
      */
     fun fetchEntitySynchrnous(context: Context):JsonNode? {
            if (Utils.isInternetAvailablity(context)) {
                try {
                    val networkUtils = CoreNetworkUtils()


                    val res = networkUtils.post(
                        AuthenticationUtils.getCoreBaseUrl(context, false)
                                + "/api//ReviewTemplate/GetReviewTemplate?ReviewTemplate_Id=" + entity_ID,
                        context, null, JsonNode::class.java,
                        "GET", true, false, null
                    )

                    // This is the same request as fetchEntity except for the sixth argument, and
                    // here the result is read as a JsonNode rather than as the model.
                    if (res != null) return  res
                } catch (e: Exception) {
                    e.printStackTrace()

                }
            }
        return null
    }

    /**
     * A null model also fails, since the safe call yields null and isNullOrBlank is true for null.
     */
    fun validate(): Boolean {
        if(reviewTemplateModel.value?.templateName.isNullOrBlank() ||  reviewTemplateModel.value?.templateDescription.isNullOrBlank() ) return false
        return true
    }

    fun pushEntity(context: Context, verb: Enums.HttpVerb) {
        viewModelScope.launch {
            isRefreshing.value = true
            if (Utils.isInternetAvailablity(context)) {
                val mapper = ObjectMapper()
                // NON_NULL omits null properties from the body, so they are not sent as explicit
                // JSON nulls.
                mapper.setSerializationInclusion(JsonInclude.Include.NON_NULL)
                var body = ""
                try {
                    // If serialization fails, body stays an empty string and the POST still goes
                    // ahead with it.
                    body = mapper.writeValueAsString(reviewTemplateModel.value)

                } catch (e: JsonProcessingException) {
                    e.printStackTrace()
                }
                val urlString: String
                // Any verb other than Post goes to PutReviewTemplate.
                urlString = if (verb === Enums.HttpVerb.Post) {
                    (AuthenticationUtils.getCoreBaseUrl(context, false)
                            + "/api//ReviewTemplate/PostReviewTemplate")
                } else {
                    (AuthenticationUtils.getCoreBaseUrl(context, false)
                            + "/api//ReviewTemplate/PutReviewTemplate")
                }
                if (verb == Enums.HttpVerb.Put) {
                    // Merge the fields edited in the UI into the latest server copy before uploading
                    val deferred = async {

                        var res : JsonNode? = null
                        withContext(Dispatchers.IO) {
                            res =fetchEntitySynchrnous(context)
                        }
                        // With no server copy the upload is skipped, refreshing is cleared and no
                        // error is posted.
                        if (res == null) {
                            isRefreshing.postValue(false)
                            return@async false
                        }
                        val mapper2 = ObjectMapper()
                        mapper2.setSerializationInclusion(JsonInclude.Include.NON_NULL)
                        // valueToTree uses mapper2's NON_NULL setting, so a property that is null
                        // locally is missing from nodeTree. Its lookup returns null, and replace
                        // then writes JSON null over the server's value.
                        val nodeTree = mapper2.valueToTree<JsonNode>(reviewTemplateModel.value)

                        for (propertyName in REVIEW_TEMPLATE_ELEMENTS_TOUCHED_IN_UI) {
                            // Removing and re-putting ReviewTemplateDetails moves that key to the
                            // end of the object. replace keeps the other keys where they were.
                            if (propertyName == "ReviewTemplateDetails") {
                                (res as ObjectNode?)!!.remove(propertyName)
                                (res as ObjectNode?)!!.put(propertyName, (nodeTree as ObjectNode?)!![propertyName])
                            } else {
                                (res as ObjectNode?)!!.replace(propertyName, (nodeTree as ObjectNode?)!![propertyName])
                            }
                        }
                        try {
                            // The merged server tree replaces the body built from the local model
                            // earlier.
                            body = mapper2.writeValueAsString(res)
                        } catch (e: JsonProcessingException) {
                            e.printStackTrace()
                            throw Exception(e.message)
                        }
                        return@async true
                    }
                    // The block returns false when no server copy was fetched. A serialization failure is rethrown and
                    // leaves await as an exception instead.
                    val async=deferred.await()
                    // Only a true result uploads; false means the server copy could not be
                    // fetched.
                    if(async==true)
                        uploadToServer(null, urlString, context, body, verb)

                } else {
                    uploadToServer(null, urlString, context, body, verb)
                }
            } else {
                isRefreshing.postValue(false)
            }
        }
    }
    /**
     * The incoming post argument is overwritten by the response before it is read, so callers pass
     * null.
     */
    private suspend fun uploadToServer(post: Any?, url: String, context: Context, body: String, verb: Enums.HttpVerb) {
        var post = post
        withContext(Dispatchers.IO) {
            try {
                val networkUtils = CoreNetworkUtils()
                // The verb picks the HTTP method, and the response is deserialized as
                // ReviewTemplateCompactModel.
                post = networkUtils.post(
                    url, context, body, ReviewTemplateCompactModel::class.java,
                    if (verb === Enums.HttpVerb.Post) "POST" else "PUT", false, false, null
                )
                // Only a non-null response replaces the model, clears refreshing and raises
                // hasBeenUploaded.
                if (post != null) {
                    reviewTemplateModel.postValue(post as ReviewTemplateCompactModel)
                    isRefreshing.postValue(false)
                    hasBeenUploaded.postValue(true)
                }
            } catch (e: ServerException) {
                isRefreshing.postValue(false)
                serverException.postValue(e)
            } catch (e: Exception) {
                e.printStackTrace()
                isRefreshing.postValue(false)
                exception.postValue(e.localizedMessage)
            }


        }
    }
    /**
     * Serializes the batch list, sends it by PUT to BatchDeleteReviewTemplates and publishes the
     * per-entity results through deleteFinish.
     */
    fun deleteReviewTemplate(
        deleteBatchEntityListModel: DeleteBatchEntityListModel,

        context: Context
    ) {
        viewModelScope.launch {
            isRefreshing.value = true
            if (Utils.isInternetAvailablity(context)) {
                var body: String = ""
                val mapper = ObjectMapper()
                try {
                    body = mapper.writeValueAsString(deleteBatchEntityListModel)

                } catch (e: IOException) {
                    e.printStackTrace()
                }


                withContext(Dispatchers.IO) {
                    var employees: Any?
                    try {
                        val networkUtils = CoreNetworkUtils()
                        employees =
                            networkUtils.post(
                                AuthenticationUtils.getCoreBaseUrl(
                                    context,
                                    false
                                ) +
                                        "/api//ReviewTemplate/BatchDeleteReviewTemplates",
                                context,
                                body,
                                Array<DeleteBatchEntitiesResponseModel>::class.java,
                                "PUT",
                                false,
                                false,
                                null
                            )
                        if (employees != null) {
                            // A null response posts nothing to deleteFinish, but refreshing is
                            // still cleared below.
                            deleteFinish.postValue((employees as Array<DeleteBatchEntitiesResponseModel>).asList())

                        }
                        isRefreshing.postValue(false)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        isRefreshing.postValue(false)
                        exception.postValue(e.localizedMessage)
                    }
                }
            } else {
                // When offline, refreshing is cleared without posting an error or sending the
                // delete.
                isRefreshing.postValue(false)
            }
        }
    }
}
