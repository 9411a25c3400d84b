/*
 * Loads employee benefit eligibility records for entity_ID one page at a time and exposes them
 * through LiveData to a list screen. When the device is online, fetchPage posts a page filter to
 * the core server and caches the returned records locally. When offline, it shows the list cached
 * for that entity instead. isRefreshing turns true at the start of each fetch and back to false
 * when it finishes, and request errors are reported through exception. entity_ID and fromModule
 * must be set before fetchPage is called.
 */
package com.jalvovex.core.ui.hr.benefit_eligibility.viewmodels

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.Utils
import com.jalvovex.core.poseidon.http.CoreNetworkUtils
import com.jalvovex.core.poseidon.storage.crud.BenefitEligibiltyCRUD
import com.jalvovex.core.poseidon.sync.CoreSyncFilterUtil
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils
import com.jalvovex.core.ui.custom.endlessscroll.GilgameshEndlessRecyclerView2
import com.jalvovex.core.ui.hr.models.EmployeeBenefit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BenefitEligibilityListViewModel : ViewModel() {
    var entity_ID: String? = null
    var fromModule: Enums.ModuleNames = Enums.ModuleNames.Employee
    var pageNum: MutableLiveData<Int> = MutableLiveData<Int>()
    var pageSize: MutableLiveData<Int> = MutableLiveData<Int>()
    var benefitEligibilityList: MutableLiveData<ArrayList<EmployeeBenefit>?> =
        MutableLiveData<ArrayList<EmployeeBenefit>?>(arrayListOf())
    var isRefreshing: MutableLiveData<Boolean> = MutableLiveData(true)
    var exception: MutableLiveData<String> = MutableLiveData("")

    /**
     * Appends values to the current list, creating one if the value is null, then reassigns it so
     * observers are notified; it uses setValue, so it must run on the main thread.
     */
    operator fun <T> MutableLiveData<ArrayList<T>?>.plusAssign(values: List<T>) {
        val value = this.value ?: ArrayList()
        value.addAll(values)
        this.value = value
    }

    override fun onCleared() {
        super.onCleared()
        GilgameshEndlessRecyclerView2.resetPaging()
    }

    fun fetchPage(
        pageSize: Int, pageNumber: Int,
        context: Context,
        resetEverythig: Boolean
    ) {
        viewModelScope.launch {
            // Set directly because viewModelScope launches on the main thread, while the IO block
            // below has to use postValue.
            isRefreshing.value = true
            if(Utils.isInternetAvailablity(context)) {
                withContext(Dispatchers.IO) {
                    try {
                        val nUtils = CoreNetworkUtils()

                        val filter = CoreSyncFilterUtil.buildFilterForHr(
                            null,
                            entity_ID!!,
                            fromModule,
                            pageSize,
                            pageNumber,
                            "",
                            null
                        )!!

                        val endpointUrl =
                            AuthenticationUtils.getCoreBaseUrl(context, false) + "/api/" + "/EmployeeBenefit/EmployeeBenefits/"

                        // The benefits endpoint filters on StartDate instead of EffectiveDate
                        val updatedFilter = filter.replace("EffectiveDate", "StartDate")
                        val benefitArray: Array<EmployeeBenefit>? =
                            nUtils.post(endpointUrl, context, updatedFilter, Array<EmployeeBenefit>::class.java, "POST", false, false, null) as Array<EmployeeBenefit>?

                        if (resetEverythig) {
                            // With resetEverythig, the cache and the shown list are cleared before
                            // the new page is stored, so both end up holding only this page's
                            // records.
                            BenefitEligibiltyCRUD.removeAll(context)
                            benefitEligibilityList.postValue(ArrayList())
                        }

                        if (benefitArray != null) {
                            val benefitList = benefitArray.toMutableList() as ArrayList<EmployeeBenefit>
                            benefitEligibilityList.postValue(benefitList)
                            BenefitEligibiltyCRUD.insertBulk(context, benefitList)
                        }
                        isRefreshing.postValue(false)
                    } catch (e: Exception) {
                        // A failed request, a null filter or an unset entity_ID all end here, and
                        // each still clears isRefreshing.
                        exception.postValue(e.localizedMessage)
                        isRefreshing.postValue(false)
                    }

                }
            }else{
                // Offline, the list is rebuilt from the rows that earlier online fetches cached
                // for entity_ID.
                benefitEligibilityList.postValue(BenefitEligibiltyCRUD.getEmployeeBenefitList(context, entity_ID!!) as ArrayList<EmployeeBenefit>)
                isRefreshing.postValue(false)
            }
        }
    }

}
