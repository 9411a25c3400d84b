/*
 * Holds the state behind a benefit usage detail screen: editable text fields, the loaded
 * EmployeeBenefitUsage, and flags for refreshing, finished deletion and error messages.
 * fetchEntity first posts the locally cached record for entity_ID, then, when online, requests it
 * from the server, posts the result and writes it back to the local store. deleteEntity sends a
 * DELETE request for the given guid and reports the outcome through deleteFinish or exception.
 * entity_ID must be set before fetchEntity or setEmployeeBenefitEligibiltyModel runs, because both
 * dereference it with !!.
 */
package com.jalvovex.core.ui.hr.benefit_usage.viewmodels

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.Utils
import com.jalvovex.core.poseidon.http.CoreNetworkUtils
import com.jalvovex.core.poseidon.storage.crud.BenefitUsageCRUD
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils
import com.jalvovex.core.ui.hr.models.EmployeeBenefitUsage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BenefitUsageDetailViewModel : ViewModel() {

    var desc : MutableLiveData<String> = MutableLiveData<String>().apply { value = "" }
    var benefit : MutableLiveData<String> = MutableLiveData<String>().apply { value = "" }
    var startDate : MutableLiveData<String> = MutableLiveData<String>().apply { value = "" }
    var endDate : MutableLiveData<String> = MutableLiveData<String>().apply { value = "" }
    var fromModule : Enums.ModuleNames = Enums.ModuleNames.Employee

    // Data entity
    var entity_ID: String? = null
    /**
     * Stays null until a cached or server copy is posted by one of the load methods.
     */
    var employeeBenefit = MutableLiveData<EmployeeBenefitUsage>().apply { value = null }

    // Behavior Controller
    var isRefreshing = MutableLiveData<Boolean>().apply { value = false }
    /**
     * Becomes true once the server delete call returns without throwing, letting the screen close.
     */
    var deleteFinish = MutableLiveData<Boolean>().apply { value = false }

    // Handling Exception
    var exception = MutableLiveData<String>().apply { value = null }

    /**
     * Empty input is ignored so a shown value is not blanked; setEndDate has no such check and can
     * clear the end date.
     */
    fun setDescription(value: String) { if (value!= "") desc.value = value }
    fun setBenefit(value: String) { if (value!= "") benefit.value = value }
    fun setStartDate(value: String) { if (value!= "") startDate.value = value }
    fun setEndDate(value: String) { endDate.value = value }

    /**
     * FUNC: Set employee benefit eligibility model
     */
    fun setEmployeeBenefitEligibiltyModel(context : Context) {

        // Uses postValue, so this can be called off the main thread; the record comes only from
        // the local store.
        employeeBenefit.postValue(BenefitUsageCRUD.get(context, entity_ID!!))
    }

    fun fetchEntity(guid: String, context: Context) {
         viewModelScope.launch {
             // Set directly because viewModelScope starts on the main thread; updates from inside
             // the IO block use postValue instead.
             isRefreshing.value = true

             // Get local entity cache first
             employeeBenefit.postValue(BenefitUsageCRUD.get(context, entity_ID!!))

             // The cached copy posted above lets the screen show data before the network answers;
             // offline, the cache is read and posted again.
             if (Utils.isInternetAvailablity(context)) {
                 var result: Any? = null
                 withContext(Dispatchers.IO) {
                     try {
                         val cn = CoreNetworkUtils()
                         result = cn.post(AuthenticationUtils.getCoreBaseUrl(context, false) + "/api//EmployeeBenefitUsage/GetEmployeeBenefitUsage/" + entity_ID, context, null, EmployeeBenefitUsage::class.java, "GET", false, false, null)

                         // A non-null response replaces the cached copy on screen and is stored
                         // locally, so later offline loads see the fresh data.
                         if (result != null) {
                             val usage = result as EmployeeBenefitUsage
                             employeeBenefit.postValue(usage)

                             BenefitUsageCRUD.insert(context, usage)

                             isRefreshing.postValue(false)
                         }
                     } catch (e : Exception){
                         e.printStackTrace()
                         isRefreshing.postValue(false)
                     }
                 }
             }
             else {
                 employeeBenefit.postValue(BenefitUsageCRUD.get(context, entity_ID!!))
                 isRefreshing.postValue(false)
             }
         }
    }

    fun deleteEntity(guid: String, context: Context) {
        viewModelScope.launch {
            isRefreshing.value = true
            // Deletion needs the network; offline, only the refresh flag is cleared and nothing is
            // deleted or reported.
            if (Utils.isInternetAvailablity(context)) { // If user is at online mode
                var result: Any? = null
                withContext(Dispatchers.IO) {
                    try {
                        val cn = CoreNetworkUtils()
                        result = cn.post(AuthenticationUtils.getCoreBaseUrl(context, false) + "/api//EmployeeBenefitUsage/DeleteEmployeeBenefitUsage/" + guid, context, null, EmployeeBenefitUsage::class.java, "DELETE", false, false, null)

                        isRefreshing.postValue(false)
                        deleteFinish.postValue(true)

                    } catch (e : Exception){
                        e.printStackTrace()
                        isRefreshing.postValue(false)
                        // The error text reaches observers of exception, while deleteFinish stays
                        // false.
                        exception.postValue(e.localizedMessage)
                    }
                }
            } else {
                // Offline mode
                isRefreshing.postValue(false)
            }
        }
    }
}
