/*
 * Loads one benefit record and deletes benefits for a detail screen, publishing every result
 * through LiveData fields that a view observes. fetchEntity reads from a remote GET endpoint when
 * the device is online, and from local storage through BenefitCRUD otherwise. deleteEntity
 * serializes the given id into a batch-delete body, sends it with PUT, and posts either the
 * per-entity responses or the error message. Each call sets isRefreshing true at its start and
 * posts false when it finishes. entity_ID must be set before fetchEntity runs, because both the
 * request URL and the local lookup use it.
 */
package com.jalvovex.core.ui.hr.benefits.viewmodels

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.Utils
import com.jalvovex.core.model.DeleteBatchEntitiesResponseModel
import com.jalvovex.core.model.DeleteBatchEntityListModel
import com.jalvovex.core.poseidon.http.CoreNetworkUtils
import com.jalvovex.core.poseidon.storage.crud.BenefitCRUD
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils
import com.jalvovex.core.ui.hr.models.BenefitModel
import com.fasterxml.jackson.databind.ObjectMapper
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

public class BenefitDetailViewModel : ViewModel() {

    /**
     * Identifier that fetchEntity appends to the GetBenefit URL and passes to BenefitCRUD.get.
     */
    var entity_ID: String? = null
    var desc = MutableLiveData("")

    var fromModule: Enums.ModuleNames = Enums.ModuleNames.Employee

    var employeeBenefit: MutableLiveData<BenefitModel?> = MutableLiveData(null)
    var isRefreshing = MutableLiveData(false)
    var deleteFinish: MutableLiveData<List<DeleteBatchEntitiesResponseModel>> = MutableLiveData(mutableListOf())
    var exception: MutableLiveData<String?> = MutableLiveData(null)

    public fun fetchEntity(guid: String, context: Context) {
        viewModelScope.launch {
            // setValue is allowed here because viewModelScope runs on the main thread; the updates
            // inside Dispatchers.IO must use postValue instead.
            isRefreshing.setValue(true)
            if (Utils.isInternetAvailablity(context)) {
                withContext(Dispatchers.IO)
                {
                    try {
                        var coreNetworkUtils: com.jalvovex.core.poseidon.http.CoreNetworkUtils = CoreNetworkUtils()
                        var resObject: Any? = coreNetworkUtils.post(
                            AuthenticationUtils.getCoreBaseUrl(context, false) + "/api//Benefit/GetBenefit/" + entity_ID,
                            context,
                            null,
                            BenefitModel::class.java,
                            "GET",
                            false,
                            false,
                            null
                        )
                        // A null response leaves employeeBenefit unchanged, so the view keeps what
                        // it last showed, and only the refresh flag is cleared.
                        if(resObject != null) {
                            val res = resObject as BenefitModel
                            employeeBenefit.postValue(res)
                        }
                        isRefreshing.postValue(false)
                    } catch (e: java.lang.Exception) {
                        // Failures here are only logged and clear the flag; nothing is posted to
                        // exception.
                        e.printStackTrace()
                        isRefreshing.postValue(false)
                    }
                }
            } else {
                // This offline path reads the stored copy and requires entity_ID to be non-null.
                employeeBenefit.postValue(BenefitCRUD.get(context, entity_ID!!))
                isRefreshing.postValue(false)
            }
        }
    }

    public fun deleteEntity(guid: String, context: Context) {
        viewModelScope.launch {
            isRefreshing.setValue(true)
            if (Utils.isInternetAvailablity(context)) {
                var entities = DeleteBatchEntityListModel()
                entities.entityList = arrayListOf(guid)

                var resString: String = ""
                var om = ObjectMapper()
                try {
                    val entities = DeleteBatchEntityListModel()
                    entities.entityList = arrayListOf(guid)
                    // The body holds a single-element entityList containing guid. If serialization
                    // fails, resString stays empty and the request is still sent.
                    resString = om.writeValueAsString(entities)
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                withContext(Dispatchers.IO) {
                    //check if api connection can established.
                    try {
                        var coreNetworkUtils: com.jalvovex.core.poseidon.http.CoreNetworkUtils = CoreNetworkUtils()
                        var resObject: Any? = coreNetworkUtils.post(
                            AuthenticationUtils.getCoreBaseUrl(context, false) + "/api//Benefit/BatchDeleteBenefit/",
                            context,
                            resString,
                            Array<DeleteBatchEntitiesResponseModel>::class.java,
                            "PUT",
                            false,
                            false,
                            null
                        )
                        isRefreshing.postValue(false)
                        // A failed cast or request lands in the catch below, which posts the
                        // message to exception for the view.
                        val res = resObject as Array<DeleteBatchEntitiesResponseModel>
                        // The spread copies the response array into a List for observers.
                        deleteFinish.postValue(listOf(*res))
                    } catch (e: Exception) {
                        e.printStackTrace()
                        isRefreshing.postValue(false)
                        exception.postValue(e.localizedMessage)
                    }
                }
            } else {
                // While offline, no delete is attempted and no error is posted, so observers only
                // see the refresh flag drop.
                isRefreshing.postValue(false)
            }
        }
    }

    fun getText(unit: Int): String {
        // The value that fromCode returns is joined to the sentence by string concatenation, so
        // its string form ends the text.
        return "Front Load benefits at the beginning of the " + Enums.PeriodUnits.fromCode(unit)
    }
}
