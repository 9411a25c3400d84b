/*
 * Loads, shows and deletes one journal entry for a detail screen, exposing its state as LiveData
 * that the view observes. fetchEntity first posts the locally stored copy of the journal
 * identified by entity_ID. When a connection is available it then requests the server copy on the
 * IO dispatcher, posts it and saves it locally. deleteEntity sends a delete request for the given
 * guid and signals completion through deleteFinish, or passes an error message through exception.
 * isRefreshing is true while either operation runs.
 */
package com.jalvovex.core.ui.hr.journals.viewmodels

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.Utils
import com.jalvovex.core.poseidon.http.CoreNetworkUtils
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils
import com.jalvovex.core.ui.hr.journals.crud.JournalCRUD
import com.jalvovex.core.ui.hr.models.JournalModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class JournalDetailViewModel : ViewModel() {

    private var desc: MutableLiveData<String> = MutableLiveData("")
    private var journalDate: MutableLiveData<String> = MutableLiveData("")

    /**
     * fetchEntity and setIncidentModel read this with !!, so it must be set before either is
     * called or they throw NullPointerException.
     */
    private var entity_ID: String? = null
    private var fromModule = Enums.ModuleNames.Employee

    private var journalModel: MutableLiveData<JournalModel> =  MutableLiveData(null)
    private var isRefreshing: MutableLiveData<Boolean> =  MutableLiveData(false)
    private var deleteFinish: MutableLiveData<Boolean> = MutableLiveData(false)
    private var exception: MutableLiveData<String?> =  MutableLiveData(null)


    fun getDesc(): MutableLiveData<String> {
        return desc
    }

    /**
     * Swapping in a new LiveData instance leaves observers attached to the old one, so the setters
     * of this kind should run before the view starts observing.
     */
    fun setDesc(desc: MutableLiveData<String>) {
        this.desc = desc
    }

    fun getJournalDate(): MutableLiveData<String> {
        return journalDate
    }

    fun setJournalDate(journalDate: MutableLiveData<String>) {
        this.journalDate = journalDate
    }

    /**
     * An empty string is ignored, so the date already held stays; for example "" after "2" leaves
     * "2" in place.
     */
    fun setJournalDate(value: String) {
        if (value!="") {
            journalDate.value = value
        }
    }

    fun getEntity_ID(): String? {
        return entity_ID
    }

    fun setEntity_ID(entity_ID: String?) {
        this.entity_ID = entity_ID
    }

    fun getFromModule(): Enums.ModuleNames {
        return fromModule
    }

    fun setFromModule(fromModule: Enums.ModuleNames) {
        this.fromModule = fromModule
    }

    fun getJournalModel(): MutableLiveData<JournalModel> {
        return journalModel
    }

    fun setJournalModel(journalModel: MutableLiveData<JournalModel>) {
        this.journalModel = journalModel
    }

    /**
     * Reads only the local store, on the calling thread, and posts the result without any network
     * request.
     */
    fun setIncidentModel(context: Context) {
        journalModel.postValue(JournalCRUD.get(context,entity_ID!!))
    }

    fun isRefreshing(): MutableLiveData<Boolean> {
        return isRefreshing
    }

    fun setRefreshing(isRefreshing: MutableLiveData<Boolean>) {
        this.isRefreshing = isRefreshing
    }

    fun getDeleteFinish(): MutableLiveData<Boolean> {
        return deleteFinish
    }

    fun setDeleteFinish(deleteFinish: MutableLiveData<Boolean>) {
        this.deleteFinish = deleteFinish
    }


    fun getException(): MutableLiveData<String?> {
        return exception
    }

    fun setException(exception: MutableLiveData<String?>) {
        this.exception = exception
    }

    fun fetchEntity(guid: String, context: Context) {
        viewModelScope.launch {
            // Set directly with value because viewModelScope launches on the main dispatcher; the
            // updates made inside the IO block must use postValue instead.
            isRefreshing.value=true
            // Posts the cached copy first so the screen has data before the network reply arrives.
            journalModel.postValue(JournalCRUD.get(context, entity_ID!!))
            if (Utils.isInternetAvailablity(context)) {
                withContext(Dispatchers.IO) {
                    try {
                        val networkUtils = CoreNetworkUtils()
                        val response: Any? = networkUtils.post(
                            (AuthenticationUtils.getCoreBaseUrl(
                                context,
                                false
                            ) + "/api//Journal/GetJournal/" + entity_ID).toString(),
                            context,
                            null, JournalModel::class.java, "GET",false, false,null
                        )
                        if (response != null) {
                            // The cast relies on post returning an instance of the JournalModel
                            // class passed to it.
                            val result: JournalModel = response as JournalModel
                            journalModel.postValue(result)
                            // Saved locally so that a later offline fetch or setIncidentModel
                            // returns this server copy.
                            JournalCRUD.insert(
                                context, result
                            )
                            isRefreshing.postValue(false)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        isRefreshing.postValue(false)
                    }
                }

            } else {

                //fetches latest info from db and posts it
                journalModel.postValue(JournalCRUD.get(context,entity_ID!!))
                isRefreshing.postValue(false)
            }
        }
    }

    /**
     * The request uses the guid argument, not entity_ID.
     */
    fun deleteEntity(guid: String, context: Context) {
        viewModelScope.launch {
            isRefreshing.value=true
            if (Utils.isInternetAvailablity(context)) {

                withContext(Dispatchers.IO) {
                    try {
                        val networkUtils = CoreNetworkUtils()
                        val response: Any? = networkUtils.post(
                            (AuthenticationUtils.getCoreBaseUrl(
                                context,
                                false
                            ) + "/api//Journal/DeleteJournal/" + guid).toString(),
                            context,
                            null, JournalModel::class.java, "DELETE",false,false,null
                        )
                        isRefreshing.postValue(false)
                        // deleteFinish becomes true whenever post returns without throwing; the
                        // response value is not examined.
                        deleteFinish.postValue(true)

                    } catch (e: Exception) {
                        e.printStackTrace()
                        isRefreshing.postValue(false)
                        // Gives the view the error text to show, and deleteFinish stays false.
                        exception.postValue(e.localizedMessage)
                    }
                }

            }else{
                // Offline, no request is sent and neither deleteFinish nor exception is posted, so
                // the view only sees refreshing stop.
                isRefreshing.postValue(false)
            }
        }
    }
}
