/*
 * Loads the rules for one entity from the core server and unassigns rules in a batch, publishing
 * results through LiveData. Both fetchPage and delete launch in viewModelScope, raise isRefreshing
 * on the main thread, check connectivity, then run the blocking network call on Dispatchers.IO and
 * report back with postValue. entity_ID is appended to the fetch URL, so it should be set before
 * fetchPage runs. Failures reach observers as a message in exception, or as the ServerException
 * object in serverException when delete hits one.
 */
package com.jalvovex.core.ui.project.assignment.viewmodels

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.jalvovex.core.global.Utils
import com.jalvovex.core.model.DeleteBatchEntitiesResponseModel
import com.jalvovex.core.model.auxilary.RuleModel
import com.jalvovex.core.model.exceptions.ServerException
import com.jalvovex.core.ui.custom.endlessscroll.GilgameshEndlessRecyclerView2
import com.jalvovex.core.ui.project.assignment.models.RulesUnAssignEntityModel
import com.jalvovex.core.poseidon.http.CoreNetworkUtils
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.ObjectMapper

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RulesAssignedListViewModel : ViewModel() {

    /**
     * Starts as an empty list; fetchPage replaces the whole list rather than appending to it.
     */
    var rulesList: MutableLiveData<ArrayList<RuleModel>> =
        MutableLiveData<ArrayList<RuleModel>>().apply { value = ArrayList() }
    /**
     * Starts true, so observers show loading before the first fetch completes.
     */
    var isRefreshing: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply { value = true }

    var exception: MutableLiveData<String> = MutableLiveData<String>().apply { value = "" }
    /**
     * Receives the per-entity results returned by the unassign call.
     */
    var deleteFinish: MutableLiveData<List<DeleteBatchEntitiesResponseModel>> = MutableLiveData<List<DeleteBatchEntitiesResponseModel>>().apply { value = ArrayList() }

    var entity_ID: String? = null
    /**
     * Lets `liveData += items` append to the current list, creating one if the value is null, then
     * reassigns value so observers are notified; it uses setValue, so it must run on the main
     * thread.
     */
    operator fun <T : Any> MutableLiveData<ArrayList<T>>.plusAssign(values: List<T>) {
        val value = this.value ?: ArrayList()
        value.addAll(values)
        this.value = value
    }
    override fun onCleared() {
        super.onCleared()
        // Resets paging state kept at class level by the endless recycler view whenever this
        // ViewModel is cleared.
        GilgameshEndlessRecyclerView2.resetPaging()
    }

    /**
     * Only delete posts to this; fetchPage reports every failure through exception instead.
     */
    var serverException: MutableLiveData<ServerException> = MutableLiveData<ServerException>().apply { value = null }

    fun fetchPage(context: Context?,assignedRules: Boolean) {
        viewModelScope.launch {
            // Set directly because this part of the coroutine runs on the main dispatcher; inside
            // the IO block, postValue is used instead.
            isRefreshing.value = true


            if (Utils.isInternetAvailablity(context)) {
                withContext(Dispatchers.IO) {

                    try {
                        var coreNetworkUtils = CoreNetworkUtils()
                        // For example, with assignedRules true and entity_ID "42", the request
                        // goes to the base URL plus "/api//Rules/GetProjectRules/42".
                        var url =
                            if(assignedRules){
                                "/api//Rules/GetProjectRules/"
                            }else{
                                "/api//Rules/GetUnAssignedProjectRules/"
                            }
                        // Sends a GET with no body, deserializing the reply as an array of
                        // RuleModel.
                        var response = coreNetworkUtils.post(
                            AuthenticationUtils.getCoreBaseUrl(
                                context,
                                false
                            ) + url + entity_ID,
                            context,
                            null,
                            Array<RuleModel>::class.java,
                            "GET",
                            false,
                            false,null
                        )
                        if (null != response) {
                            rulesList.postValue((response as Array<RuleModel>).toMutableList() as ArrayList<RuleModel>)
                        } else {
                            // A null response clears the list rather than keeping the previous
                            // rules.
                            rulesList.postValue(ArrayList<RuleModel>())
                        }

                        isRefreshing.postValue((false))

                    } catch (e: Exception) {
                        // Any failure, ServerException included, is reported only by its localized
                        // message.
                        exception.postValue(e.localizedMessage)
                        isRefreshing.postValue(false)
                    }
                }

            } else {

                // When offline, loading simply stops with no error message, unlike delete.
                isRefreshing.postValue(false)
            }

        }
    }

    /**
     * Serializes the unassign request to JSON on the main thread, then POSTs it on IO.
     */
    fun delete(rulesUnAssignEntityModel: RulesUnAssignEntityModel,context: Context?){


        viewModelScope.launch {
            isRefreshing.value = true

            if (Utils.isInternetAvailablity(context)) {
                val ow = ObjectMapper()
                var json = ""
                try {
                     json = ow.writeValueAsString(rulesUnAssignEntityModel)
                } catch (e: JsonProcessingException) {
                    e.printStackTrace()
                }

                withContext(Dispatchers.IO) {

                    try {
                        var coreNetworkUtils = CoreNetworkUtils()
                        var response = coreNetworkUtils.post(
                            AuthenticationUtils.getCoreBaseUrl(
                                context,
                                false
                            ) + "/api//Rules/UnAssignRules/",
                            context, json,

                            Array<DeleteBatchEntitiesResponseModel>::class.java,
                            "POST", false, false, null

                        )
                        // With a null response nothing is posted to deleteFinish; isRefreshing is
                        // still cleared below.
                        if (null != response) {
                            response as Array<DeleteBatchEntitiesResponseModel>
                            deleteFinish.postValue((response.toList()))
                            isRefreshing.postValue((false))
                        }




                    } catch (dockingServerException: ServerException) {
                        // Caught before the generic Exception handler so observers get the full
                        // server error object.
                        serverException.postValue(dockingServerException)
                    } catch (pipException: Exception) {
                        pipException.printStackTrace()
                        exception.postValue(pipException.message)
                    }
                    // Runs after success and after either catch, so loading always ends once the
                    // request finishes.
                    isRefreshing.postValue(false)
                }
            } else {
                exception.postValue("You are offline.")
                isRefreshing.postValue(false)
            }



        }



    }
}
